/*
 * Loads the province and city list through a cached network request. It stores the result both in
 * the shared field Util.provinces and in preferences under "sp_city_list_new". One instance is
 * shared. getInstance overwrites the static context on every call, and the callback reads that
 * field when it runs, so the preference write uses whichever context was passed last.
 */
package com.lib.citydata;

import android.content.Context;

import com.ixlezo.net.Network;
import com.ixlezo.parser.ResponseParser;
import com.ixlezo.util.PreferenceUtils;
import com.ixlezo.util.Util;
import com.lib.app.AppApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CityListLoader {
    private static Context context;
    private static CityListLoader instance;

    private CityListLoader(Context context) {
    }

    public static CityListLoader getInstance(Context newContext) {
        context = newContext;
        if (instance == null) {
            synchronized (CityListLoader.class) {
                if (instance == null) {
                    instance = new CityListLoader(context);
                }
            }
        }
        return instance;
    }

    /**
     * Exceptions thrown while building or issuing the request are printed and swallowed.
     */
    public void loadCityList() {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("apiKey", Util.getApiKey());
            Network.getCachedRefresh(Network.RequestID.city_list, params, new Network.Callback() {
                @Override
                public void onResult(int resultCode, Object object) {
                    Object provinces = object;
                    // fall back to the bundled city list when the request gives nothing
                    if (provinces == null) {
                        provinces = ResponseParser.parseCityList(Util.readAssetFile(AppApplication.instance, "citylist"));
                    }
                    // If both the response and the parsed asset are null, neither Util.provinces
                    // nor the preference is touched.
                    if (provinces != null) {
                        // The result must be an ArrayList, or the cast throws. The same list
                        // object is both assigned to Util.provinces and saved.
                        ArrayList cityList = Util.provinces = (ArrayList) provinces;
                        PreferenceUtils.putObject(CityListLoader.context, "sp_city_list_new", cityList);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
