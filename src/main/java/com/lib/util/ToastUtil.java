package com.lib.util;

import android.content.Context;
import android.widget.Toast;

import com.lib.app.AppApplication;

public class ToastUtil 
{
	/**
	 * Shared context for the overloads without a context; it should be the application context so
	 * it outlives any Activity.
	 */
	static Context context=null;//must
	
	public static void init(Context c){context=c;}
	
	public static void show(Context c, String s){if(Util.isEmpty(s)==true)return;Toast.makeText(c, s, Toast.LENGTH_SHORT).show();}
	public static void show(Context c, int resid){Toast.makeText(c, resid, Toast.LENGTH_SHORT).show();}

	public static void show(String s){
		if(Util.isEmpty(s)==true)return;
		// Lazy fallback for when init was not called; this relies on AppApplication.instance
		// already being set.
		if(context==null)context=AppApplication.instance.getApplicationContext();//must
		Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Unlike the string overload, there is no empty check here; an invalid resource id throws.
	 */
	public static void show(int resid){
		if(context==null)context=AppApplication.instance.getApplicationContext();//must
		Toast.makeText(context, resid, Toast.LENGTH_SHORT).show();
	}
}
