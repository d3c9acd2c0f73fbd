/*
 * Android service that shows one ongoing notification for each picture being sent, keyed by the
 * picture's string id, with a thumbnail, a title and a progress bar. Callers bind through
 * PicBinder, then call addPicSendNotice, setPicNoticeInfo and deletePicSendNotice. Additions are
 * built directly. Progress updates travel as broadcasts on an action derived from the package
 * name, and NotifyReceiver, registered in onCreate, handles them. Three maps keyed by picture id
 * hold the notification number, the Notification object and the thumbnail. addNotice fills all
 * three together, and clear and onDestroy cancel the notifications and recycle the thumbnails.
 */
package com.lib.service;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.lib.Data.ResourceId;
import com.lib.camera.CaptureInfo;
import com.lib.toolkit.Graphics.ImageToolkit;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PicSendNotifaction extends Service {
	public static final String SERVICE_SIGN = "pic_send";
	/**
	 * Values of the "type" extra that NotifyReceiver switches on. code_add is accepted but does
	 * nothing.
	 */
	private static final int code_add = 0;
	private static final int code_delete = 1;
	private static final int code_progress = 2;
	/**
	 * Static counter for notification numbers, so numbers keep growing across service instances in
	 * the same process. The same number is the request code of Activity-mode PendingIntents.
	 */
	private static int noticeId = 0;
	
	public static void start(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, PicSendNotifaction.class);
		context.startService(intent);
	}
	public static void stop(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, PicSendNotifaction.class);
		context.stopService(intent);
	}

	private NotificationManager manager;
	Application app = null;
	/**
	 * Maps picture id to notification number. This map decides whether a notification exists for
	 * that id.
	 */
	private HashMap<String, Integer > map = new HashMap<String, Integer>();
	/**
	 * Keeps the posted Notification so progress updates can change and re-post the same object.
	 */
	private HashMap<String, Notification> noticeMap = new HashMap<String, Notification>();
	/**
	 * Thumbnails by picture id. The add and delete methods check this map, and entries are
	 * recycled on removal.
	 */
	private HashMap<String, Bitmap> pics = new HashMap<String, Bitmap>();
	private NotifyReceiver receiver = null;
	private String serviceName = null;
	
	private Class<?> answerClass = null;
	
	private PicBinder binder = new PicBinder();
	
	public static final String Key_ItemClickType = "noticeItemType";
	
	/**
	 * Example: package "com.example.app" gives "com.example.app.pic_send", the same result as the
	 * String overload.
	 */
	public static String getServiceName(Application app){
		if (app ==null) {
			return null;
		}
		
		ApplicationInfo info = app.getApplicationInfo();
		return info.packageName+"."+SERVICE_SIGN;
	}
	public static String getServiceName(String packageName){
		if (packageName ==null) {
			return null;
		}
		
		return packageName+"."+SERVICE_SIGN;
	}
	
	/**
	 * Returns false for null info or for an id that already has a thumbnail. Otherwise it builds
	 * the intent and calls addNotice directly, not through a broadcast.
	 */
	public  boolean addPicSendNotice(CaptureInfo info){
		boolean ret = false;
		if(info!=null && !pics.containsKey(info.id)){
			Intent intent = new Intent(serviceName);
			this.setIntentInfo(intent, info);
			
			addNotice(intent);
			ret = true;
		}
		return ret;
	}
	public  boolean deletePicSendNotice(CaptureInfo info){
		boolean ret = false;
		if(info!=null && pics.containsKey(info.id)){
			deleteNotice(info.id);
			ret = true;
		}
		return ret;
	}
	public  boolean deletePicSendNotice(String id){
		boolean ret = false;
		if(id!=null && pics.containsKey(id)){ 
			deleteNotice(id);
			ret = true;
		}
		return ret;
	}
	
	/**
	 * With progress -1 the intent carries no type, so NotifyReceiver reads its default of -1 and
	 * ignores it. The method still returns true. Other values are drawn against a bar whose
	 * maximum is 100.
	 */
	public  boolean setPicNoticeInfo(CaptureInfo info, int progress){
		boolean ret = false;
		
		if(info!=null && pics.containsKey(info.id)){
			Intent intent = new Intent(serviceName);
			if(progress!=-1){
				intent.putExtra("type", code_progress);
				intent.putExtra("progress", progress);
			}
			
			this.setIntentInfo(intent, info);
			
			sendBroadcast(intent);			
			ret = true;
		}
		
		return ret;
	}
	/**
	 * Example: description null, belongToName "A", name "p1" gives the title "A p1" and a notice
	 * of the sending-picture string followed by "A p1". With a description, sb stays empty and the
	 * notice is the string alone.
	 */
	public void setIntentInfo(Intent intent, CaptureInfo info){
		if(intent==null || info==null)
			return;
		
		intent.putExtra("id", info.id);
		StringBuffer sb = new StringBuffer();
		if (info.description==null) {
			if(info.belongToName!=null)
				sb.append(info.belongToName);
			sb.append(" ");
			sb.append(info.name);
			intent.putExtra("title", sb.toString());
		}
		else {
			intent.putExtra("title", info.description);
		}
		
		// res is only set in onCreate, so this needs the service to be created first.
		sb.insert(0,getString(res.getId("R.string.senddingPic"))); 
		intent.putExtra("notice", sb.toString());
		intent.putExtra("path", info.path);
		
		intent.putExtra("name", info.name);
		intent.putExtra("belongTo", info.belongTo);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		app = getApplication();
		manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		
		// The receiver listens on the same action that setPicNoticeInfo broadcasts to. That is how
		// progress updates reach it.
		serviceName = getServiceName(app);
		res = new ResourceId();
		res.setContext(getApplicationContext());
		receiver = new NotifyReceiver();
		   
		IntentFilter filter = new IntentFilter(serviceName);
		registerReceiver(receiver, filter);
		super.onCreate();
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}
	
	/**
	 * 设置点击通知时响应的Activity类。点击方式固定为Activity，type参数不使用。
	 * @param name 点击通知后启动的类，以"id"为key将通知ID传入
	 * @param type
	 * @param activitySingleTop 是否以SingleTop方式启动
	 */
	public void setAnwserActivity(Class<?> name, ENoticeClickAnswer type, boolean activitySingleTop){
		 // The type argument is ignored and the mode is always set to Activity, so clicks then
		 // start answerClass.
		 answer = ENoticeClickAnswer.Activity;
		 answerClass = name;
		 this.useSingleTopActivity  = activitySingleTop;
	}

	/**
	 * In the default Service mode a click starts answerClass when it is set and differs from this
	 * class, and otherwise starts this service.
	 */
	private ENoticeClickAnswer answer = ENoticeClickAnswer.Service;
	private boolean useSingleTopActivity = false;
	
	/**
	 * 
	 * @param intent 需要包含的数据有 id, title, notice, path
	 */
	public void addNotice(Intent intent){
		Log.v("notification", "add notice: "+intent); 
		if(intent!=null){
			String id = intent.getStringExtra("id");
			String title = intent.getStringExtra("title");
			String notice = intent.getStringExtra("notice");
			String path = intent.getStringExtra("path");
			// The progress is read here only for logging. A new notification's bar is filled only
			// by later progress broadcasts.
			Integer progres = intent.getIntExtra("progress", 0);
		
			Log.v("notification", "add notice param: "+id+" , "+map.containsKey(id));  
			Log.v("notificationProgress", "progress: "+progres);  
			// A picture id that already has a notification is ignored, so repeated adds post
			// nothing.
			if(!map.containsKey(id)){
				int icon = res.getId("R.drawable.icon");
				Notification notification = new Notification(
						icon
						, notice
						, System.currentTimeMillis());
				// 持续显示的通知
				notification.flags |= Notification.FLAG_ONGOING_EVENT;
				
				// The thumbnail is scaled to fit within 80 by 80. It is used for the image view
				// and kept in pics until it is recycled.
				Bitmap bmp = ImageToolkit.createScaledBitmapSamllerThan(path, 80, 80);
				
				PendingIntent pi = null;
				if (answer == ENoticeClickAnswer.Service) {
					if(answerClass!=null && answerClass != PicSendNotifaction.class){
						Intent notificationIntent = new Intent(app, answerClass);
						notificationIntent.putExtra("id", id);
						pi = PendingIntent.getService(this, 0, notificationIntent, 0);
					}else{
						Intent notificationIntent = new Intent(app, PicSendNotifaction.class);
						notificationIntent.putExtra("id", id);
						pi = PendingIntent.getService(this, 0, notificationIntent, 0);
					}
				}
				else if (answer == ENoticeClickAnswer.Activity) {
					Intent notificationIntent = new Intent(app, answerClass);
					notificationIntent.putExtra("id", id);
					// The request code is the notification number, so each notification gets its
					// own PendingIntent with its own id extra instead of replacing another's.
					pi = PendingIntent.getActivity(this, noticeId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					if (useSingleTopActivity) {
						notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					}
					
					notificationIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				}
				else if (answer == ENoticeClickAnswer.BroadCast) {
					Intent notificationIntent = new Intent(app, answerClass);
					notificationIntent.putExtra("id", id);
					pi = PendingIntent.getBroadcast(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				}
				
				notification.setLatestEventInfo(app
						, ""
						, notice,
					    pi);
				// The default content view is replaced by the notice_send layout. Its text, image
				// and progress bar views are filled here and in NotifyReceiver.
				notification.contentView = new RemoteViews(
						getPackageName()
						, res.getId("R.layout.notice_send"));  
				notification
					.contentView
						.setTextViewText(
								res.getId("R.id.txt_info")
								, title);
				notification
					.contentView
                        .setImageViewBitmap(
                        		res.getId("R.id.imageView")
                        		, bmp);
				
				// The number is posted, stored under the picture id and only then incremented.
				// Later cancel and progress calls look that number up.
				manager.notify(noticeId, notification);
				map.put(id, noticeId);
				pics.put(id, bmp);
				noticeMap.put(id, notification);
				
				noticeId ++;
			}
		}
	}
	private ResourceId res = null;

	public class NotifyReceiver extends BroadcastReceiver {
		public NotifyReceiver(){
			super();
		}
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing type gives -1, which matches no case, and the broadcast is ignored.
			int type = intent.getIntExtra("type", -1);
			String id = intent.getStringExtra("id");
			Integer progres = intent.getIntExtra("progress", 0);
			
			switch(type){
				case code_add:
					break;
				// Cancels the notification and drops its number and Notification.
				case code_delete:
					if(map.containsKey(id)){
						int nid = map.remove(id);
						noticeMap.remove(id);
						
						manager.cancel(nid);
					}
					break;
				case code_progress:
					if(map.containsKey(id))
					{
						// The stored Notification is changed and re-posted under the same number,
						// so the existing notification is replaced rather than duplicated.
						Notification notice = noticeMap.get(id);  
						notice.flags |= Notification.FLAG_NO_CLEAR;		
						
						int nid = map.get(id);
						PendingIntent pi = null;
						if (answer == ENoticeClickAnswer.Service) {
							if(answerClass!=null && answerClass != PicSendNotifaction.class){
								Intent notificationIntent = new Intent(app, answerClass);
								notificationIntent.putExtra("id", id);
								pi = PendingIntent.getService(PicSendNotifaction.this, 0, notificationIntent, 0);
							}else{
								Intent notificationIntent = new Intent(app, PicSendNotifaction.class);
								notificationIntent.putExtra("id", id);
								pi = PendingIntent.getService(PicSendNotifaction.this, 0, notificationIntent, 0);
							}
						}
						else if (answer == ENoticeClickAnswer.Activity) {
							Intent notificationIntent = new Intent(app, answerClass);
							notificationIntent.putExtra("id", id);
							// The request code nid equals the one used in addNotice, so
							// FLAG_UPDATE_CURRENT updates that same PendingIntent.
							pi = PendingIntent.getActivity(PicSendNotifaction.this, nid, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
							if (useSingleTopActivity) {
								notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							}
							
							notificationIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
						}
						else if (answer == ENoticeClickAnswer.BroadCast) {
							Intent notificationIntent = new Intent(app, answerClass);
							notificationIntent.putExtra("id", id);
							pi = PendingIntent.getBroadcast(PicSendNotifaction.this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
						}
						
						// Progress is drawn against a maximum of 100, so callers pass a
						// percentage.
						notice.contentView.setProgressBar(res.getId("R.id.progressBar"), 100, progres, false);  
						notice.contentIntent = pi;
						
						manager.notify(nid, notice);
					}
					break;
			}
		}
	}
	
	
	/**
	 * Returns the enclosing service to local clients. The method is package-private, and
	 * PicSendNoticeServiceConnector in this package calls it.
	 */
	public  class PicBinder extends Binder
	{
		PicSendNotifaction getService()
		{
			return PicSendNotifaction.this;
		}
	}
	
	@Override
	public void onDestroy() {
		// The receiver is unregistered before clearing, so a late progress broadcast cannot
		// re-post a notification that is being cancelled.
		unregisterReceiver(receiver);
		clear();
		super.onDestroy();
	}
	public void clear(){
		// For each picture id in map, cancels its notification and recycles its thumbnail. The
		// maps are emptied afterwards, and System.gc is requested.
		Iterator<Map.Entry<String, Integer>> itr = map.entrySet().iterator();
	      while (itr.hasNext()) {
	    	Map.Entry<String, Integer> entry = itr.next();
	    	int id = entry.getValue();
			manager.cancel(id);
			Bitmap pic = pics.remove(entry.getKey());
			if(pic!=null)
				pic.recycle();
	      }
	      map.clear();   noticeMap.clear(); 
	      System.gc();
		
	}
	/**
	 * 移掉指定ID的通知及其图片。
	 * @param id
	 */
	private void deleteNotice(String id){
		
		Log.v("notification", "delete: "+id+" , map: "+map+" , ----> "+this);
		
		// Acts only while the id is still in map. It then removes it from all three maps and
		// recycles the thumbnail.
		if(id!=null && map.containsKey(id)){
			int nid = map.remove(id);
			noticeMap.remove(id);
			
			manager.cancel(nid);
			Bitmap pic = pics.remove(id);
			if(pic!=null)
				pic.recycle();
		}
	}
	
	/**
	 * 点击通知时的响应方式。
	 */
	public enum ENoticeClickAnswer {
		/**
		 * Activity is the mode chosen by setAnwserActivity.
		 */
		Activity,
		BroadCast,
		Service,
	}
	
}
