/*
 * Keeps app settings as public fields and copies them to and from a private SharedPreferences file
 * named by the caller. save and load must use the same key names, which differ from the field
 * names in places, such as citiesUpdate for citysUpdateTime.
 */
package com.lib.Data;

import android.content.Context;
import android.content.SharedPreferences;

import com.lib.Data.configure.ConfigureInterface;

public class SystemConfigure implements ConfigureInterface {
	public static final byte PicSendType_userSelect = 0;
	public static final byte PicSendType_sendNow = 1;
	public static final byte PicSendType_addToWaitSend = 2;
	public boolean autoLogin = true;
	public String cityCode = "qd";
	public String cityName = "青岛";
	public long citysUpdateTime = 0;
	public byte sendType = PicSendType_userSelect;//发布图片时的发送方式
	public boolean cleanCacheOnexit = false; //关闭应用时是否立即清除缓存
	
	public void save(Context context, String fileName) {
		SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		// The file is cleared first, so keys that are no longer written, including null city
		// fields, do not survive.
		ed.clear();
		ed.putBoolean("autoLogin", autoLogin);
		if(cityCode != null){
			ed.putString("cityCode", cityCode);
		}else{
			ed.remove("cityCode");
		}
		
		if(cityName != null){
			ed.putString("cityName", cityName);
		}else{
			ed.remove("cityName");
		}
		
		ed.putLong("citiesUpdate", citysUpdateTime);
		// The byte is stored widened to an int and narrowed back in load.
		ed.putInt("picSendType", (int)sendType);
		ed.putBoolean("cleanCacheOnexit", cleanCacheOnexit);
		ed.commit();
	}

	public SystemConfigure load(Context context, String fileName) {
		SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		autoLogin = sp.getBoolean("autoLogin", true);
		cityCode = sp.getString("cityCode", "");
		cityName = sp.getString("cityName", "");
		// getInt throws if the key holds another type, and that case falls back to letting the
		// user choose.
		try {
			sendType = (byte) sp.getInt("picSendType",
					(int) PicSendType_userSelect);
		} catch (Exception e) {
			e.printStackTrace();
			sendType = PicSendType_userSelect;
		}
		citysUpdateTime = sp.getLong("citiesUpdate", (long) 0);
		cleanCacheOnexit = sp.getBoolean("cleanCacheOnexit", false);

		// Missing or empty city values fall back to the defaults, so a load after clear and save
		// restores qd and its name.
		if (cityCode == null || cityCode.length() == 0) {
			cityCode = "qd";
		}

		if (cityName == null || cityName.length() == 0) {
			cityName = "青岛";
		}

		return this;
	}

	public void clear() {
		cityCode = "";
		cityName = "";
	}
}
