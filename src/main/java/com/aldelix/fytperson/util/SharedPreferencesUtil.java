package com.aldelix.fytperson.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.aldelix.fytperson.entity.CityInfo;
import com.aldelix.fytperson.entity.DistrictInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Settings of the old app: serialized objects (one preferences file per key), plain values in
 * "data", the cities chosen on the two city screens and the selected city and district (a city's
 * code is its jm), the first-install flag and the last Baidu location.
 */
public class SharedPreferencesUtil {

	/** The object stored under this key, or null when there is none or it cannot be read. */
	public static Object getObj(Context ctx, String key) {
		try {
			// Each key has its own preferences file, and the value sits under the same key inside
			// it.
			String data = ctx.getSharedPreferences(key, Context.MODE_PRIVATE).getString(key, "");
			if (data.length() == 0)
				return null;
			// The value is Base64 of Java serialization. A class whose form no longer matches
			// fails here, and the catch returns null.
			ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)));
			return ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** Stores a Serializable object (and all it references) under the key. */
	public static void setObj(Context ctx, String key, Object obj) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			// obj and everything it references must be Serializable. Otherwise this throws, the
			// catch logs it, and the earlier value stays stored.
			oos.writeObject(obj);
			oos.close();
			ctx.getSharedPreferences(key, Context.MODE_PRIVATE).edit()
					.putString(key, Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** An absent key reads as 1. */
	public static int getInt(Context ctx, String key) {
		return ctx.getSharedPreferences("data", Context.MODE_PRIVATE).getInt(key, 1);
	}

	public static void setInt(Context ctx, String key, int value) {
		ctx.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}

	public static boolean getBoolean(Context ctx, String key) {
		// An absent key reads as false.
		return ctx.getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean(key, false);
	}

	public static void setBoolean(Context ctx, String key, boolean value) {
		ctx.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
	}

	private static void putCity(Context ctx, String file, String codeKey, String nameKey, CityInfo city) {
		// A city's jm is saved as its code.
		ctx.getSharedPreferences(file, Context.MODE_PRIVATE).edit()
				.putString(codeKey, city.getJm()).putString(nameKey, city.getName()).commit();
	}

	private static CityInfo getCity(Context ctx, String file, String codeKey, String nameKey, String code, String name) {
		SharedPreferences prefs = ctx.getSharedPreferences(file, Context.MODE_PRIVATE);
		// The given defaults apply only while nothing is stored under these keys.
		return new CityInfo(prefs.getString(codeKey, code), prefs.getString(nameKey, name));
	}

	/** City of the first city screen; Beijing until one is chosen. */
	public static void setCYCityInfo(Context ctx, CityInfo city) {
		putCity(ctx, "fjgj", "citycode", "cityname", city);
	}

	public static CityInfo getCYCityInfo(Context ctx) {
		return getCity(ctx, "fjgj", "citycode", "cityname", "bj", "北京");
	}

	/** City of the second city screen; Guangzhou until one is chosen. */
	public static void setCYCityTwoInfo(Context ctx, CityInfo city) {
		// Both city screens share "fjgj" with separate keys, so setting one leaves the other
		// unchanged.
		putCity(ctx, "fjgj", "citycode2", "cityname2", city);
	}

	public static CityInfo getCYCityTwoInfo(Context ctx) {
		return getCity(ctx, "fjgj", "citycode2", "cityname2", "gz", "广州");
	}

	public static void setSelectCityInfo(Context ctx, CityInfo city) {
		putCity(ctx, "selectcityinfo", "citycode", "cityname", city);
	}

	public static CityInfo getSelectCityInfo(Context ctx) {
		// Never null. Code and name are empty strings until a city is selected.
		return getCity(ctx, "selectcityinfo", "citycode", "cityname", "", "");
	}

	public static void setSelectRegionInfo(Context ctx, DistrictInfo info) {
		// A district's id is saved as its code.
		ctx.getSharedPreferences("selectregioninfo", Context.MODE_PRIVATE).edit()
				.putString("regioncode", info.getId()).putString("regionname", info.getName()).commit();
	}

	/** Kept in the file of the selected city, so clearing that file resets it too. */
	public static void setFirstInstall(Context ctx) {
		ctx.getSharedPreferences("selectcityinfo", Context.MODE_PRIVATE).edit().putBoolean("isFirstInstall", false).commit();
	}

	public static boolean getFirstInstall(Context ctx) {
		// true until setFirstInstall has run.
		return ctx.getSharedPreferences("selectcityinfo", Context.MODE_PRIVATE).getBoolean("isFirstInstall", true);
	}

	public static void setBDLocation(Context ctx, double lng, double lat) {
		// Stored as text. For example, 116.4 becomes "116.4", so readers must parse it back.
		ctx.getSharedPreferences("bdlocation", Context.MODE_PRIVATE).edit()
				.putString("lng", lng + "").putString("lat", lat + "").commit();
	}

	/** [lng, lat] as text; empty strings before the first location. */
	public static ArrayList<String> getBDLocation(Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences("bdlocation", Context.MODE_PRIVATE);
		ArrayList<String> list = new ArrayList<String>();
		// The order is fixed: longitude at index 0, latitude at index 1.
		list.add(prefs.getString("lng", ""));
		list.add(prefs.getString("lat", ""));
		return list;
	}
}
