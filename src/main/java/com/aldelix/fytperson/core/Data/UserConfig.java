/*
 * Holds the user's chosen place (city, district, street, coordinates) and cleanup timestamps as
 * public fields, mirrored to a named SharedPreferences file. load() fills the fields from the file
 * and save() writes them all back in one commit; both synchronize on the instance, but direct
 * field access does not. Fields keep their declared defaults until load() runs.
 */
package com.aldelix.fytperson.core.Data;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public  class UserConfig {
	/**
	 * Milliseconds: one day is 86,400,000 and seven days are 604,800,000, which still fits the int
	 * arithmetic before widening to long.
	 */
	public static final long TIME_DETAIL_CLEAN = 24 * 60 * 60 * 1000;
	public static final long TIME_IMAGE_CLEAN = 7 * 24 * 60 * 60 * 1000;
	public static final long TIME_ROUTE_CLEAN = 7 * 24 * 60 * 60 * 1000;// 路线缓存7天清除一次

	public String province = null;
	public String cityCode = null;
	public String cityName = null;

	public String districtCode = null;
	public String districtName = null;
	public String street = null;

	public float longitude = 0;
	public float latitude = 0;

	/**
	 * Used as the SharedPreferences file name by load, save and getPrefrence.
	 */
	private String savedPath = null;
	private Context appContext = null;

	public boolean isGpsAsked = false;
	public long lastStartUp = 0;
	public long lastDetailCleanUp = 0;
	public long lastImageCleanUp = 0;
	public long lastRouteCleanUp = 0;

	protected UserConfig() {
	}

	public UserConfig(Context context, final String path) {
		if(path == null || path.length() == 0)
			throw new  NullPointerException("can not create UserConfig instance, param path is null or empty!");
		// Keeping the application context avoids holding an Activity; a null context reaches
		// getApplicationContext and throws NullPointerException.
		if (context instanceof Application)
		{
			appContext = context;
		}
		else
			appContext = context.getApplicationContext();
		savedPath = path;
	}

	synchronized public void load() {
		SharedPreferences sp = appContext.getSharedPreferences(savedPath, Context.MODE_PRIVATE);

		cityCode = sp.getString("city", null);
		cityName = sp.getString("cityName", null);
		longitude = sp.getFloat("longitude", 0);
		latitude = sp.getFloat("latitude", 0);

		districtCode = sp.getString("dist", null);
		districtName = sp.getString("distName", null);
		street = sp.getString("street", null);

		isGpsAsked = sp.getBoolean("gpsAsked", false);
		// Missing timestamps default to the load time rather than 0, so a first run reads as if
		// each cleanup had just happened.
		lastStartUp = sp.getLong("lastSartUp", System.currentTimeMillis());
		lastDetailCleanUp = sp.getLong("detailClean", System.currentTimeMillis());
		lastImageCleanUp = sp.getLong("imageClean", System.currentTimeMillis());
		lastRouteCleanUp = sp.getLong("routeClean",System.currentTimeMillis());
	}

	synchronized public void save() {
		SharedPreferences sp = appContext.getSharedPreferences(savedPath, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();

		savePrefrence("dist", districtCode, edit);
		savePrefrence("distName", districtName, edit);
		savePrefrence("street", street, edit);

		savePrefrence("city", cityCode, edit);
		savePrefrence("cityName", cityName, edit);

		edit.putFloat("longitude", longitude);
		edit.putFloat("latitude", latitude);
		edit.putBoolean("gpsAsked", isGpsAsked);

		edit.putLong("lastSartUp", lastStartUp);
		edit.putLong("detailClean", lastDetailCleanUp);
		edit.putLong("imageClean", lastImageCleanUp);
		edit.putLong("routeClean", lastRouteCleanUp);
		// commit() writes synchronously before returning.
		edit.commit();
	}

	public SharedPreferences getPrefrence() {
		SharedPreferences sp = appContext.getSharedPreferences(savedPath, Context.MODE_PRIVATE);
		return sp;
	}

	/**
	 * Null and empty strings both remove the key, so after a save and load an empty value comes
	 * back as null.
	 */
	private void savePrefrence(final String key, final String value, SharedPreferences.Editor editor) {
		if (value == null || value.length() == 0) {
			editor.remove(key);
		} else {
			editor.putString(key, value);
		}
	}
}
