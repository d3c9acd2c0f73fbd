/*
 * Abstract broadcast receiver that passes an "APK ready to install" event from any sender to a
 * subclass. sendReadyToInstallApkBroadcast packs the app's PackageInfo, a message and an APK path
 * into a broadcast. The broadcast's action is the package name plus a fixed suffix. A subclass
 * instance registered with regist on that action receives it in onReceive, which unpacks the
 * extras and calls readyToInstallApk. unregist, called directly or from finalize, removes the
 * registration from the stored context.
 */
package com.lib.receiver;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 通过广播的方式来协助处理安装下载完毕的apk，自己的Activity不需要通过
 * 其它方式事先注册，也不用关心需要处理安装的Activity是哪个。
 * 本类自动将<code>getBroadcastFilterName<code/>所获取的唯一Action作为监听广播类型，
 * 即以包名加安装器标记的形式。
 *
 */
public abstract class ApkInstallActionReceiver extends BroadcastReceiver{
	
	
	/**
	 * This context registers and unregisters the receiver, so both calls use the same one.
	 */
	private Context context=null;
	/**
	 * The private no-argument constructor keeps any instance from being built without a context.
	 */
	@SuppressWarnings("unused")
	private ApkInstallActionReceiver(){}
	
	public ApkInstallActionReceiver(Context context){
		this.context = context;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Any of these may be null. The sender adds message and path only when they are non-null,
		// and skips packinfo if the package lookup fails.
		PackageInfo pack = intent.getParcelableExtra("packinfo");
		String message = intent.getStringExtra("message");
		String path = intent.getStringExtra("apkFile");
		this.readyToInstallApk(pack, message, path);
	}

	/**
	 * 从某个Context里面发送准备安装apk的广播。
	 * 
	 * @param context 发送广播来自的context，非Application时使用其ApplicationContext获取包信息。
	 * @param message 显示给用户的安装提示
	 * @param apkFilePath 下载并保存好的apk文件路径
	 */
	public static void sendReadyToInstallApkBroadcast(Context context, String message, String apkFilePath){
		Intent intent = new Intent(getBroadcastFilterName(context));
		
		// Package info is read from the Application, whether the caller passed the Application
		// itself or another context such as an Activity.
		Application app = context instanceof Application? (Application)context : (Application)context.getApplicationContext();
		
		PackageManager pm = app.getPackageManager();    
		// A failed lookup is only logged. The broadcast is still sent, without the extras that had
		// not yet been added.
		try {    
			PackageInfo pack = pm.getPackageInfo(app.getPackageName(), 0);    
			intent.putExtra("packinfo", pack); 
			if (message!=null) {
				intent.putExtra("message", message);
			}					
			if (apkFilePath!=null) {
				intent.putExtra("apkFile", apkFilePath);
			}
			
		} catch (Exception e) {  
			e.printStackTrace();
		}

		context.sendBroadcast(intent);
	}
	/**
	 * 收到安装apk请求时的处理方法。参数都是收到广播后根据intent的参数解析来的。
	 * 需要安装apk时可使用下例代码实现安装：<p>
	 * 
	 * 	Intent intent = new Intent();               
	 *	intent.setAction(Intent.ACTION_VIEW);                   
	 *  intent.setDataAndType(Uri.fromFile(new File(apkFile)), "application/vnd.android.package-archive");           
	 *  startActivity(intent);
	 * 
	 * @param pack
	 * @param message
	 * @param apkFile
	 */
	public abstract void readyToInstallApk(PackageInfo pack, String message, String apkFile);

	public void unregist(){
		try {
			context.unregisterReceiver(this);
		} catch (Exception e) {
			//未注册或已被反注册时会出现异常
			e.printStackTrace();
		}
	}
	
	public void regist(){
		try {
			IntentFilter filter = new IntentFilter(getBroadcastFilterName(context));
			// On Android 13 and above the receiver is registered as not exported, so broadcasts
			// from other apps are not delivered to it. Older versions lack that flag.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				context.registerReceiver(this, filter);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取Apk安装广播的过滤Action。采用包名加安装器标记，以区分不同程序的广播。
	 * @param context
	 * @return
	 */
	public static String getBroadcastFilterName(Context context){
		return context.getPackageName()+"_apkInstaller";
	}

	/**
	 * Unregisters on finalization in case regist was called without a matching unregist. unregist
	 * swallows the exception raised when the receiver is not registered.
	 */
	@Override
	protected void finalize() throws Throwable {
		// 自动反注册
		unregist();
		
		super.finalize();
	}
}
