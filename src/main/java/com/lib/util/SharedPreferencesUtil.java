/*
 * Reads and writes small values in Android SharedPreferences, opening a named private preference
 * file through the given Context on each call and committing writes synchronously with commit().
 * Arbitrary objects are stored by Java-serializing them and Base64-encoding the bytes into one
 * string. Strings, ints and booleans share one "data" file under caller-supplied keys. The city,
 * region, location, version, first-install and read-flag helpers bind fixed keys in their own
 * files, so each getter only sees what its paired setter wrote. Failures in the generic helpers
 * are logged and swallowed, and a fallback value is returned.
 */
package com.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lib.app.MainApplication;
import com.lib.entity.CityInfo;
import com.ixlezo.entity.DistrictInfo;
import com.ixlezo.entity.VersionInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import org.apache.commons.codec.binary.Base64;

public class SharedPreferencesUtil {

	/**
	 * The name serves both as the preference file name and as the key inside it, so this reads
	 * what setObj stored when given the same string. The Base64 text is decoded and read back with
	 * ObjectInputStream, and the caller must cast the result to the type that was written. Any
	 * failure, such as malformed Base64 or a class that no longer matches the serialized form, is
	 * logged and yields null, the same result as a missing entry.
	 */
	public static Object getObj(Context ctx, String sharePreferences_name) {
		try {
			SharedPreferences sharedPrefs = ctx.getSharedPreferences(sharePreferences_name, Context.MODE_PRIVATE);
			String datauser = sharedPrefs.getString(sharePreferences_name, "");

			if (datauser == "")
				return null;

			byte[] userdata = Base64.decodeBase64(datauser.getBytes());

			ByteArrayInputStream bais = new ByteArrayInputStream(userdata);

			ObjectInputStream ois = new ObjectInputStream(bais);

			Object obj = ois.readObject();
			return obj;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}

	/**
	 * The object must implement Serializable, or writeObject throws NotSerializableException,
	 * which is caught and logged, and nothing is saved. The key also serves as the file name,
	 * mirroring getObj.
	 */
	public static void setObj(Context ctx, String key, Object user) {
		try {
			SharedPreferences sharedPrefs = ctx.getSharedPreferences(key, Context.MODE_PRIVATE);

			// 创建字节输出流
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			// 创建对象输出流，并封装字节流
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(user);

			// 将字节流编码成base64的字符窜
			String userbase64 = new String(Base64.encodeBase64(baos.toByteArray()));

			// 保存该字符串到share中
			SharedPreferences.Editor editor = sharedPrefs.edit();
			// Overwrites any earlier value under this key. commit() writes synchronously, and its
			// success flag is ignored.
			editor.putString(key, userbase64);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * Returns "" when the key is absent, and null only if reading the preferences throws.
	 */
	public static String getString(Context ctx, String key) {
		try {
			SharedPreferences sp = ctx.getSharedPreferences("data", Context.MODE_PRIVATE);
			return sp.getString(key, "");
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}

	public static void setString(Context context, String key, String value) {
		try {
			SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(key, value);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * A missing key yields 1, not 0. 0 is returned only when an exception is caught, so callers
	 * cannot tell an unset key from a stored 1.
	 */
	public static int getInt(Context ctx, String key) {
		try {
			SharedPreferences sp = ctx.getSharedPreferences("data", Context.MODE_PRIVATE);
			return sp.getInt(key, 1);
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return 0;
	}

	public static void setInt(Context context, String key, int value) {
		try {
			SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt(key, value);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	public static boolean getBoolean(Context ctx, String key) {
		try {
			SharedPreferences sp = ctx.getSharedPreferences("data", Context.MODE_PRIVATE);
			return sp.getBoolean(key, false);
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return false;
	}

	/**
	 * Same as getBoolean, except a missing key reads as true. An exception still returns false.
	 */
	public static boolean getBoolean_DefaultTrue(Context ctx, String key) {
		try {
			SharedPreferences sp = ctx.getSharedPreferences("data", Context.MODE_PRIVATE);
			return sp.getBoolean(key, true);
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return false;
	}

	public static void setBoolean(Context context, String key, boolean value) {
		try {
			SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean(key, value);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * 第二次选择的城市
	 * 
	 * @param context
	 * @param cityInfo
	 */
	public static void setCYCityTwoInfo(Context context, CityInfo cityInfo) {
		// A null context falls back to the application instance, so this setter works without an
		// Activity. cityInfo itself must be non-null.
		if (context == null)
			context = MainApplication.instance;
		SharedPreferences.Editor editor = context.getSharedPreferences("fjgj", Context.MODE_PRIVATE).edit();
		editor.putString("citycode2", cityInfo.getCityCode());
		editor.putString("cityname2", cityInfo.getCityName());
		editor.commit();
	}

	/**
	 * Unlike the setter, ctx must be non-null here. Returns a fresh CityInfo on every call,
	 * carrying the default code "gz" and its paired name if nothing was stored.
	 */
	public static CityInfo getCYCityTwoInfo(Context ctx) {
		CityInfo city = new CityInfo();
		SharedPreferences prefs = ctx.getSharedPreferences("fjgj", Context.MODE_PRIVATE);
		city.setCityCode(prefs.getString("citycode2", "gz"));
		city.setCityName(prefs.getString("cityname2", "广州"));
		return city;
	}

	/**
	 * 当前的城市
	 * 
	 * @param context
	 * @param cityInfo
	 */
	public static void setCYCityInfo(Context context, CityInfo cityInfo) {
		if (context == null)
			context = MainApplication.instance;
		SharedPreferences.Editor editor = context.getSharedPreferences("fjgj", Context.MODE_PRIVATE).edit();
		// Uses the same key names as setSelectCityInfo but in the "fjgj" file, so the two never
		// overwrite each other.
		editor.putString("citycode", cityInfo.getCityCode());
		editor.putString("cityname", cityInfo.getCityName());
		editor.commit();
	}

	public static CityInfo getCYCityInfo(Context ctx) {
		CityInfo city = new CityInfo();
		SharedPreferences prefs = ctx.getSharedPreferences("fjgj", Context.MODE_PRIVATE);
		// Defaults to code "bj" when no current city has been saved.
		city.setCityCode(prefs.getString("citycode", "bj"));
		city.setCityName(prefs.getString("cityname", "北京"));
		return city;
	}

	/**
	 * 选择的城市
	 * 
	 * @param context
	 * @param cityInfo
	 */
	public static void setSelectCityInfo(Context context, CityInfo cityInfo) {
		if (context == null)
			context = MainApplication.instance;
		SharedPreferences.Editor editor = context.getSharedPreferences("selectcityinfo", Context.MODE_PRIVATE).edit();
		editor.putString("citycode", cityInfo.getCityCode());
		editor.putString("cityname", cityInfo.getCityName());
		editor.commit();
	}

	public static CityInfo getSelectCityInfo(Context ctx) {
		CityInfo city = new CityInfo();
		SharedPreferences prefs = ctx.getSharedPreferences("selectcityinfo", Context.MODE_PRIVATE);
		// Empty strings mean no city has been selected yet, so callers can test the code for
		// emptiness.
		city.setCityCode(prefs.getString("citycode", ""));
		city.setCityName(prefs.getString("cityname", ""));
		return city;
	}

	/**
	 * 选择的区域
	 * 
	 * @param context
	 * @param info
	 */
	public static void setSelectRegionInfo(Context context, DistrictInfo info) {
		if (context == null)
			context = MainApplication.instance;
		SharedPreferences.Editor editor = context.getSharedPreferences("selectregioninfo", Context.MODE_PRIVATE).edit();
		editor.putString("regioncode", info.getDistCode());
		editor.putString("regionname", info.getDistName());
		editor.commit();
	}

	/**
	 * Returns a CityInfo, not a DistrictInfo. The stored region code and name go into its
	 * city-code and city-name fields, with empty strings when unset.
	 */
	public static CityInfo getSelectRegionInfo(Context ctx) {
		CityInfo city = new CityInfo();
		SharedPreferences prefs = ctx.getSharedPreferences("selectregioninfo", Context.MODE_PRIVATE);
		city.setCityCode(prefs.getString("regioncode", ""));
		city.setCityName(prefs.getString("regionname", ""));
		return city;
	}

	public static void setLeft(Context context, int left) {
		SharedPreferences.Editor editor = context.getSharedPreferences("left", Context.MODE_PRIVATE).edit();
		editor.putInt("left", left);
		editor.commit();
	}

	public static int getLeft(Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences("left", Context.MODE_PRIVATE);
		// Returns 0 until setLeft has been called.
		return prefs.getInt("left", 0);
	}

	/**
	 * 是否第一次安装
	 * 
	 * @param context
	 */
	public static void setFirstInstall(Context context) {
		// Stores false in the "selectcityinfo" file, which also holds the selected city. Clearing
		// that file would make getFirstInstall report true again.
		SharedPreferences.Editor editor = context.getSharedPreferences("selectcityinfo", Context.MODE_PRIVATE).edit();
		editor.putBoolean("isFirstInstall", false);
		editor.commit();
	}

	public static boolean getFirstInstall(Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences("selectcityinfo", Context.MODE_PRIVATE);
		// Returns true until setFirstInstall has run once.
		return prefs.getBoolean("isFirstInstall", true);
	}

	/**
	 * 存储定位的经纬度
	 * 
	 * @param context
	 * @param lng
	 *            经度
	 * @param lat
	 *            纬度
	 */
	public static void setBDLocation(Context context, double lng, double lat) {
		SharedPreferences.Editor editor = context.getSharedPreferences("bdlocation", Context.MODE_PRIVATE).edit();
		// Doubles are stored in string form, e.g. 113.26 becomes "113.26", so readers must parse
		// them back.
		editor.putString("lng", lng + "");
		editor.putString("lat", lat + "");
		editor.commit();
	}

	/**
	 * The list always has two entries in fixed order: index 0 is longitude and index 1 is
	 * latitude, each "" if never saved.
	 */
	public static ArrayList<String> getBDLocation(Context ctx) {
		ArrayList<String> bdList = new ArrayList<String>();
		SharedPreferences prefs = ctx.getSharedPreferences("bdlocation", Context.MODE_PRIVATE);
		bdList.add(prefs.getString("lng", ""));
		bdList.add(prefs.getString("lat", ""));
		return bdList;
	}

	public static void setVersion(Context context, VersionInfo info) {
		SharedPreferences.Editor editor = context.getSharedPreferences("version", Context.MODE_PRIVATE).edit();
		editor.putString("version", info.getVersion());
		editor.putString("build", info.getBuild());
		editor.putString("updateTime", info.getUpdateTime());
		editor.putString("versionUrl", info.getVersionUrl());
		editor.putString("message", info.getMessage());
		editor.commit();
	}

	public static VersionInfo getVersion(Context ctx) {
		VersionInfo info = new VersionInfo();

		SharedPreferences prefs = ctx.getSharedPreferences("version", Context.MODE_PRIVATE);
		info.setVersion(prefs.getString("version", ""));
		info.setBuild(prefs.getString("build", ""));
		info.setUpdateTime(prefs.getString("updateTime", ""));
		info.setVersionUrl(prefs.getString("versionUrl", ""));
		info.setMessage(prefs.getString("message", ""));
		return info;
	}

	/**
	 * Removes only these eight keys from the shared "data" file, resetting values written under
	 * those names by setString, setInt or setBoolean. Every other key is left in place.
	 */
	public static void cleanFWPT(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
		editor.remove("ch");
		editor.remove("jj");
		editor.remove("dh");
		editor.remove("rsq");
		editor.remove("dsj");
		editor.remove("kt");
		editor.remove("xyj");
		editor.remove("bx");
		editor.commit();
	}

	public static void cleanJCHSHSH(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
		editor.remove("mq");
		editor.remove("nq");
		editor.remove("chw");
		editor.remove("dt");
		editor.remove("yxds");
		editor.remove("kd");
		editor.commit();
	}

	/**
	 * Read flags live in their own file, and a key never passed to setRead reads as false.
	 */
	public static boolean getRead(Context ctx, String key) {
		VersionInfo info = new VersionInfo();
		SharedPreferences prefs = ctx.getSharedPreferences("newsead", Context.MODE_PRIVATE);
		return prefs.getBoolean(key, false);
	}

	public static void setRead(Context context, String key) {
		SharedPreferences.Editor editor = context.getSharedPreferences("newsead", Context.MODE_PRIVATE).edit();
		editor.putBoolean(key, true);
		editor.commit();
	}

}
