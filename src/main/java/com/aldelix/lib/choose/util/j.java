package com.aldelix.lib.choose.util;

/** String join helper (the name is the one its caller uses). */
public class j {

	/** Joins the parts in order; null parts are skipped. */
	public static String a(String[] parts) {
		StringBuilder sb = new StringBuilder();
		for (String part : parts) {
			if (part != null) {
				sb.append(part);
			}
		}
		return sb.toString();
	}
}
