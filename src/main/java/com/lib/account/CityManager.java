/*
 * Keeps the shared `Util.provincelist` filled with the province and city list, using the copy
 * cached in preferences under "city_list". It refetches when that cache is empty or when the saved
 * "city_time" says an update is due. The network result is preferred. When the result is null, the
 * bundled "citylist" asset is parsed instead. Either way, the list and a new timestamp are saved.
 */
package com.lib.account;

import android.content.Context;

import com.lib.app.MainApplication;
import com.lib.entity.CityListInfo;
import com.lib.net.Network;
import com.lib.parse.ParseUtil;
import com.lib.util.LC;
import com.lib.util.SharedPreferencesUtil;
import com.lib.util.Util;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Date;

public class CityManager {
	private static CityManager mInstance;
	private static Context context;

	/**
	 * Stores the given context as-is and replaces it on every call; the private constructor
	 * ignores its argument.
	 */
	public static CityManager getInstance(Context context) {
		CityManager.context = context;
		if (mInstance == null) {
			synchronized (CityManager.class) {
				if (mInstance == null) {
					mInstance = new CityManager(CityManager.context);
				}
			}
		}
		return mInstance;
	}

	private CityManager(Context context) {
	}

	public void loadCityInfo() {
		try {
			Date date1 = (Date) SharedPreferencesUtil.getObj(context, "city_time");
			// A missing timestamp forces a refresh; otherwise `Util.isCityListUpdate` compares now
			// with the saved time.
			boolean flag = date1==null?true:Util.isCityListUpdate(new Date(), date1);
			// The cached list is published first, so callers see the old list until the callback
			// replaces it.
			Util.provincelist = (ArrayList) SharedPreferencesUtil.getObj(context,"city_list");
			if (Util.isListEmpty(Util.provincelist) ||flag) {
					RequestParams params = new RequestParams();
					params.put("apiKey", Util.getAppKey());
					// The third argument is 60*60*24*14 = 1,209,600, the number of seconds in 14
					// days.
					Network.getData(params, Network.RequestID.city_list, 60 * 60 * 24 * 14, new Network.IDataListener() {
						@Override
						public void onAchieved(Object data) {
							CityListInfo cityListInfo = null;
							// A null result falls back to the bundled asset. The timestamp is
							// still renewed below, so this fallback also postpones the next
							// refetch.
							if (data == null) {
								String city_local = Util.readAssets(MainApplication.instance, "citylist");
								cityListInfo = ParseUtil.getCityList(city_local);
							} else {
								cityListInfo = (CityListInfo) data;
							}
							Util.provincelist = cityListInfo.getItems();
							SharedPreferencesUtil.setObj(context, "city_list", Util.provincelist);
							SharedPreferencesUtil.setObj(context, "city_time", new Date());
						}
					});

			}
		} catch (Exception e) {
			// Only errors raised while issuing the request are caught here; the callback runs
			// later, outside this try.
			e.printStackTrace();
			LC.e(e);
		}
	}
}
