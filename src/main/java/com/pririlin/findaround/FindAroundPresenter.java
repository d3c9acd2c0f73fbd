/*
 * Sends a find-around GET request with the given city, GPS position, distance and optional
 * property type, then hands the result to a weakly held listener. A transport 200 whose response
 * status is also 200 delivers the data. A transport 200 with any other response status, or a
 * failure that returns an ErrorInfo, delivers null. If the listener has already been collected,
 * the result is dropped.
 */
package com.pririlin.findaround;

import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.entity.FindAround;
import com.ixlezo.entity.FindResponse;
import com.ixlezo.net.Network;
import com.ixlezo.util.Util;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class FindAroundPresenter{

    /**
     * Weak reference, so a pending request does not keep the listener reachable.
     */
    private WeakReference<FindAroundListener> listenerRef;

    public FindAroundPresenter(FindAroundListener listener){
        listenerRef = new WeakReference<>(listener);
    }

    public void findAround(String cityCode, int propType, String gps, int distance){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("apiKey", Util.getApiKey());
        paramsMap.put("gps", gps);
        paramsMap.put("cityCode", cityCode);
        // A propType of 0 means no type filter, so the key is omitted.
        if(propType != 0){
            paramsMap.put("propType", propType);
        }
        paramsMap.put("distance", distance);
        Network.get(Network.RequestID.find_around, paramsMap, new Network.Callback() {
            @Override
            public void onResult(int status, Object result) {
                // A transport status of 200 means the result is a FindResponse, whose own status
                // chooses between its data and null.
                if(status == 200){
                    FindResponse response = (FindResponse)result;
                    if(listenerRef != null && listenerRef.get() != null){
                        if(response.getStatus() == 200){
                            listenerRef.get().onFindAround((FindAround)response.getData());
                        }
                        else{
                            listenerRef.get().onFindAround(null);
                        }
                    }
                }
                else if(result != null && result instanceof ErrorInfo &&
                        (ErrorInfo)result != null && listenerRef != null &&
                        listenerRef.get() != null){
                    listenerRef.get().onFindAround(null);
                }
            }
        });
    }
}
