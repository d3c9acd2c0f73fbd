/*
 * Keeps one process-wide Data: it is loaded from shared preferences under key "data" on first
 * access, or built new if nothing is stored, and saveData writes it back.
 */
package com.manager.data;

import com.lib.app.MainApplication;
import com.lib.util.SharedPreferencesUtil;

public class DataManager {

	private static Data data;
	public static Data getData(){
		if(data==null){
			data=(Data)SharedPreferencesUtil.getObj(MainApplication.instance, "data");
		}
		if(data==null){
			data= new Data(MainApplication.instance);
		}
		return data;
	}
	public static void saveData(){
		SharedPreferencesUtil.setObj(MainApplication.instance, "data",data);
	}
}
