package com.aldelix.fytperson.util;

import android.content.Context;
import android.provider.Settings;

import com.aldelix.fytperson.entity.ProvinceInfo;
import com.lib.entity.AssessParam;

import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The old app's Util: the shared helpers of com.lib.util.Util (inherited), plus the map zoom
 * levels remembered per tab, the cities last chosen per screen, the current valuation request and
 * the JSON field readers of its parsers.
 */
public class Util extends com.lib.util.Util {

	/** The city list of this app (provinces with their cities and districts). */
	public static ArrayList<ProvinceInfo> provincelist;

	/** Zoom levels per map tab (0 sale, 1 lease, 2 estates): current, last set and the original. */
	public static float zoom_0 = 15.0F, zoom_0_0 = 15.0F, zoom_0_original = 15.0F;
	public static float zoom_1 = 15.0F, zoom_1_1 = 15.0F, zoom_1_original = 15.0F;
	public static float zoom_2 = 15.0F, zoom_2_2 = 15.0F, zoom_2_original = 15.0F;

	/** City codes last used by the three search screens. */
	public static String one_city = "";
	public static String two_city = "";
	public static String three_city = "";

	/** Which nearby list is showing: 1 houses, 2 estates. */
	public static int curr_near;

	/** The valuation request in flight and its flag (1 or 2), read by its parser. */
	public static AssessParam curParams;
	public static int flag;

	/** Device serial sent as "sn". */
	public static String getAppID(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/** Rounded to whole hundreds, with grouping. */
	public static String quzhengbaiwei(float original) {
		float f = Math.round(original / 100) * 100;
		return DecimalFormat.getNumberInstance().format(f);
	}

	/** The field as text; "" when absent or null. */
	public static String getJsonString(JSONObject obj, String key) {
		if (obj == null || !obj.has(key) || obj.isNull(key))
			return "";
		return obj.optString(key, "");
	}

	/** The field as a whole number; 0 when absent or not a number. */
	public static int getJsonInt(JSONObject obj, String key) {
		return pareInt(getJsonString(obj, key));
	}

	public static float getJsonFloat(JSONObject obj, String key) {
		return pareFloat(getJsonString(obj, key));
	}
}
