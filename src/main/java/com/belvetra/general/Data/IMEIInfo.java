/*
 * Reads the device identifier from TelephonyManager once, at construction, and imei() returns it
 * or a fixed fallback string when it is null or empty.
 */
package com.belvetra.general.Data;

import android.content.Context;
import android.telephony.TelephonyManager;

public class IMEIInfo {
    String strimei = null;
    public String imei(){
    	if(strimei==null || strimei.length()==0){
    		return "000000000000000";
    	}
    	return strimei;
    }
    public IMEIInfo(Context c){
        TelephonyManager tm = (TelephonyManager)c.getSystemService(Context.TELEPHONY_SERVICE);
        strimei = tm.getDeviceId();
        
    }
    public static IMEIInfo getInstance(){
        return inst;
    }
    static IMEIInfo inst = null;
}
