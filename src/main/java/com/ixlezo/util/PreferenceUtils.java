package com.ixlezo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.ixlezo.entity.CityInfo;
import com.ixlezo.entity.VersionInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The app's settings in one SharedPreferences file: plain values, serializable objects (stored
 * as Base64 text), the chosen and the previous city, the latest version info, the last location,
 * the news already read and the facility choices of the house editor.
 */
public class PreferenceUtils {

	/**
	 * Every helper here shares this one file, so key names must be unique across all of them.
	 */
	private static final String PREFS = "fytpersonal_prefs";
	/** Codes of the public facilities ("配套设施") the house editor keeps as booleans. */
	private static final String[] DATA_KEYS = {"mq", "nq", "chw", "dt", "yxds", "kd"};
	/** Codes of the household items ("其他") the house editor keeps as booleans. */
	private static final String[] OTHER_KEYS = {"ch", "jj", "dh", "rshq", "dsh", "kt", "xyj", "bx"};

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).apply();
	}

	/** False when nothing is stored. */
	public static boolean getBoolean(Context context, String key) {
		// getBoolean and readBoolean differ only in their default, so switching a caller between
		// them flips the value of keys that were never written.
		return prefs(context).getBoolean(key, false);
	}

	/** True when nothing is stored. */
	public static boolean readBoolean(Context context, String key) {
		return prefs(context).getBoolean(key, true);
	}

	/**
	 * This is the same as readBoolean.
	 */
	public static boolean getBooleanDefaultTrue(Context context, String key) {
		return prefs(context).getBoolean(key, true);
	}

	public static void putInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).apply();
	}

	public static int getInt(Context context, String key, int defValue) {
		return prefs(context).getInt(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).apply();
	}

	/** Empty when nothing is stored. */
	public static String getString(Context context, String key) {
		// The result is "" rather than null, so a key never written cannot be told apart from one
		// holding an empty string.
		return prefs(context).getString(key, "");
	}

	/** Stores a serializable object; null removes the key. */
	public static void putObject(Context context, String key, Object value) {
		// Removing the key makes getObject return null, so the typed getters fall back to their
		// defaults.
		if (value == null) {
			prefs(context).edit().remove(key).apply();
			return;
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// The value and its fields must be Serializable. Otherwise the write throws, the error
			// is only logged, and the old stored value stays.
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(value);
			out.close();
			// The bytes are turned into Base64 text because SharedPreferences stores strings.
			// Decoding uses the same DEFAULT flag.
			prefs(context).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The stored object, or null when nothing (readable) is stored. */
	public static Object getObject(Context context, String key) {
		String text = prefs(context).getString(key, null);
		if (text == null) {
			return null;
		}
		try {
			// Data that cannot be decoded or read, for example after a class changes its
			// serialVersionUID, ends as null below.
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
			Object value = in.readObject();
			in.close();
			return value;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void saveCity(Context context, CityInfo city) {
		putObject(context, "sp_current_city", city);
	}

	/** The chosen city; a city with empty code and name before any choice. */
	public static CityInfo getCurrentCity(Context context) {
		// The cast throws ClassCastException when the key holds another serialized type.
		CityInfo city = (CityInfo) getObject(context, "sp_current_city");
		return city != null ? city : new CityInfo("", "");
	}

	public static void saveSecondCity(Context context, CityInfo city) {
		putObject(context, "sp_second_city", city);
	}

	/** The city chosen before the current one; empty code and name when there is none. */
	public static CityInfo getSecondCity(Context context) {
		CityInfo city = (CityInfo) getObject(context, "sp_second_city");
		return city != null ? city : new CityInfo("", "");
	}

	public static void saveVersionInfo(Context context, VersionInfo info) {
		putObject(context, "sp_version_info", info);
	}

	/** The last version info the server sent; an empty one before any. */
	public static VersionInfo getVersionInfo(Context context) {
		VersionInfo info = (VersionInfo) getObject(context, "sp_version_info");
		return info != null ? info : new VersionInfo();
	}

	public static void saveLocation(Context context, double longitude, double latitude) {
		// Both values are stored as strings, so readers must parse them back.
		prefs(context).edit().putString("location_lon", String.valueOf(longitude))
				.putString("location_lat", String.valueOf(latitude)).apply();
	}

	public static void markNewsRead(Context context, String articleId) {
		// Each article gets its own key, so the file grows with every article read.
		putBoolean(context, "news_read_" + articleId, true);
	}

	public static boolean isNewsRead(Context context, String articleId) {
		return getBoolean(context, "news_read_" + articleId);
	}

	/** Unticks the public facilities. */
	public static void clearDataPrefs(Context context) {
		SharedPreferences.Editor editor = prefs(context).edit();
		// Removed keys read back as their getter's default: false through getBoolean and true
		// through readBoolean.
		for (String key : DATA_KEYS) {
			editor.remove(key);
		}
		editor.apply();
	}

	/** Unticks the household items. */
	public static void clearOtherPrefs(Context context) {
		SharedPreferences.Editor editor = prefs(context).edit();
		for (String key : OTHER_KEYS) {
			editor.remove(key);
		}
		editor.apply();
	}
}
