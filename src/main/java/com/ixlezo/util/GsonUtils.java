package com.ixlezo.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson reading of server answers, by class or by a TypeToken's type (for lists).
 */
public class GsonUtils {

	/**
	 * Gson instances are thread-safe, so every caller shares this one.
	 */
	private static final Gson gson = new Gson();

	public static <T> T fromJson(String json, Class<T> clazz) {
		return gson.fromJson(json, clazz);
	}

	/**
	 * The Type keeps generic arguments, for example new TypeToken<List<X>>(){}.getType().
	 */
	public static <T> T fromJsonWithType(String json, Type type) {
		return gson.fromJson(json, type);
	}
}
