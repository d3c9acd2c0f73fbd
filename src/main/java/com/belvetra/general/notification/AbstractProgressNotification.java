/*
 * Runs a bound service that shows one progress notification for each caller-chosen string id,
 * mapping each id to an Android notification number, its Notification and an optional icon.
 * addNotice posts a notice at once and then queues an indeterminate update. updateNoticeInfo,
 * deleteNotice and clear only post messages to a handler, which applies them by calling the
 * subclass's updateNotice and then reposting or cancelling. Subclasses supply the service name and
 * build and redraw the RemoteViews. Tapping a notice broadcasts the click action set by
 * registerClickReceiver, carrying the notice's ids and texts.
 */
package com.belvetra.general.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;

import com.lib.toolkit.Graphics.ImageToolkit;

import java.util.HashMap;

public abstract class AbstractProgressNotification extends Service
{
	public static final short ICON_WIDTH=80;
	public static final short ICON_HEIGHT=80;
	public static final String SERVICE_PROGRESS_NOTICE="service_progress_notice";
	/**
	 * Next notification number to hand out; it is static, so every instance shares it, and each
	 * addNotice advances it by one. With setBeginNoticeId(100), notices "a" and "b" get 100 and
	 * 101, and re-adding "a" cancels 100 and gives it 102.
	 */
	private static int noticeId=0;
	public static void setBeginNoticeId(int id)
	{
		noticeId=id;
	}
	
	NotificationManager manager;
	/**
	 * Returned from onBind so bound clients can reach this service instance and call its methods
	 * directly.
	 */
	public class Binder extends android.os.Binder
	{
		public AbstractProgressNotification getServiceInstance()
		{
			return AbstractProgressNotification.this;
		}
	}
	protected final int code_add=0;
	protected final int code_delete=1;
	protected final int code_progress=2;
	protected final int code_clear=3;
	/**
	 * Created with no Looper argument, so it is bound to the thread that constructs the service,
	 * and queued updates, deletes and clears run there in the order they were sent.
	 */
	private Handler handler=new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			if(msg.what==code_clear)
			{//clear all;
				
					// Cancels every posted notice by its number, then empties the id and
					// Notification maps.
					for(Integer tmp:map.values())
					{
						int id=tmp.intValue();
						manager.cancel(id);
						Drawable drawable=  pics.remove(id);
						
					}
					map.clear();
					noticeMap.clear();
					System.gc();
				
			}
			// For a clear message the bundle is empty, so id is null and, with map just emptied,
			// nothing below runs.
			Bundle bundle=msg.getData();
			String id=bundle.getString("id");
			String title=bundle.getString("title");
			String subTitle=bundle.getString("subTitle");
			int progress=bundle.getInt("progress", 0);
			boolean cancel=bundle.getBoolean("cancel",false);
			int nid;
			// Ids removed by deleteNotice or clear are skipped here, so an update queued before
			// the removal has no effect.
			if(map.containsKey(id))
			{
				nid=map.get(id).intValue();
				if(msg.what==code_progress)
				{//update;
					Notification notification=noticeMap.get(id);
					Log.v("pisSend","on update progress : "+id+" --> "+nid+" ----> "+title+" --> "+notification);
					// After a cancelling update noticeMap loses the id while map keeps it, so
					// later updates for that id still pass updateNoticeInfo's check but stop here.
					if(notification!=null)
					{
						Intent notificationIntent =new Intent(noticeClickBroadcastName);
						notificationIntent.putExtra("noticeId", nid);
						notificationIntent.putExtra("id", id);
						if(title!=null)
							notificationIntent.putExtra("title", title);
						if(subTitle!=null)
							notificationIntent.putExtra("subTitle", subTitle);
						// A cancelling update replaces all flags with FLAG_AUTO_CANCEL, cancels
						// the old post and falls through to the repost below, so the final state
						// stays visible until it is tapped.
						if(cancel)
						{
							notification.flags=Notification.FLAG_AUTO_CANCEL;
							//cancel update;
							noticeMap.remove(id);
							manager.cancel(nid);
							Drawable drawable=  pics.remove(id);
						
						}else
							notification.flags|=Notification.FLAG_NO_CLEAR; 
						updateNotice(notification.contentView, id, title, subTitle, progress);
						// Using nid as the request code keeps each notice's PendingIntent
						// separate, and FLAG_UPDATE_CURRENT swaps in the new extras.
						notification.contentIntent=PendingIntent.getBroadcast(getApplicationContext(), nid, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
						Log.v("pisSend","on progress updated : "+id+" --> "+nid);
						manager.notify(nid, notification);
					}
				}else if(msg.what==code_delete)
				{
					map.remove(id);
					noticeMap.remove(id);
					manager.cancel(nid);
					Drawable drawable=  pics.remove(id);
					
				}
				
			}
		}
	};
	@Override
	public void onCreate()
	{
		manager=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		serviceName=getServiceName();
		// Fails at creation when the subclass gives no name, because the name is the base of the
		// default click action.
		if(serviceName==null||serviceName.length()==0)
		{
			throw new NullPointerException("notification service name can not be empty!");
		}
		super.onCreate();
	}
	@Override
	public boolean onUnbind(Intent intent)
	{
		return super.onUnbind(intent);
	}
	
	/**
	 * Registers the receiver for the click action, which defaults to serviceName plus "_Click"
	 * when the given name is null or empty. A null receiver leaves the action unchanged. Notices
	 * added earlier keep the action that was current when they were added.
	 */
	public void registerClickReceiver(ProgressNoticeClickReceiver receiver,String noticeClickBroadcastName)
	{	
		if(receiver!=null)
		{
			this.noticeClickBroadcastName=noticeClickBroadcastName;
			if(this.noticeClickBroadcastName==null||this.noticeClickBroadcastName.length()==0)
			{//broadcast name is empty
				this.noticeClickBroadcastName=this.serviceName+"_Click";
			}
			IntentFilter intentFilter =new IntentFilter(this.noticeClickBroadcastName);
			registerReceiver(receiver,intentFilter);
		}
	}
	public void unRegisterClickReceiver(ProgressNoticeClickReceiver receiver)
	{
		unregisterReceiver(receiver);
	}
	/**
	 * 
	 * @param id ID;
	 * @param title
	 * @param subTitle
	 * @param progress  -1 is indeterminate
	 * @param cancel
	 * @return
	 */
	public boolean updateNoticeInfo(String id,String title,String subTitle,int progress,boolean cancel)
	{
		boolean b=false;
		// Only ids currently in map are queued. A return of true means only that the message was
		// sent, not that it has been applied.
		if(id!=null&&id.length()!=0&&map.containsKey(id))
		{
			Message msg=handler.obtainMessage();
			Bundle bundle=new Bundle();
			msg.setData(bundle);
			bundle.putInt("type", code_progress);
			bundle.putString("id", id);
			bundle.putString("title", title);
			bundle.putString("subTitle", subTitle);
			bundle.putInt("progress", progress);
			bundle.putBoolean("cancel", cancel);
			msg.what=code_progress;
			msg.sendToTarget();
			b=true;
		}
		return b;
	}
	@Override
	public IBinder onBind(Intent intent)
	{
		return binder;
	}
	@Override
	public void onDestroy()
	{
		// clear only queues the cancellations; they run later on the handler's thread.
		clear();
		super.onDestroy();
	}
	/**
	 * start service
	 * @param context
	 */
	public static void start(Context context)
	{
		// Targets GeneralProgressNotification by class, whichever subclass the caller uses.
		Intent intent=new Intent();
		intent.setClass(context, GeneralProgressNotification.class);
		context.startService(intent);
	}
	public void clear()
	{
		Message msg=handler.obtainMessage();
		msg.what=code_clear;
		msg.sendToTarget();
	}
	/**
	 * stop service
	 * @param context
	 */
	public static void stop(Context context)
	{
		Intent intent=new Intent();
		intent.setClass(context, GeneralProgressNotification.class);
		context.stopService(intent);
	}
	/**
	 * delete notice;
	 * @param id
	 */
	public void deleteNotice(String id)
	{
		Message msg=handler.obtainMessage();
		msg.what=code_delete;
		Bundle bundle=new Bundle();
		msg.setData(bundle);
		bundle.putString("id", id);
		msg.sendToTarget();
		
	}
	
	private Binder binder=new Binder();
	private HashMap<String,Integer> map=new HashMap<String, Integer>();
	private HashMap<String,Notification> noticeMap=new HashMap<String, Notification>();
	private HashMap<String,Drawable> pics=new HashMap<String, Drawable>();
	
	private String serviceName;
	private String noticeClickBroadcastName;
	/**
	 * Posts immediately on the calling thread. An existing notice with the same id is cancelled
	 * first and gets a new number rather than its old one.
	 */
	public synchronized void addNotice(int iconId,String id,String title,String subTitle,String notice,Drawable scaleImg)
	{
		if(id==null||id.length()==0)
		{
			throw new IllegalArgumentException("can not add notice, param id is empty!");
		}
		if(map.containsKey(id))
		{
			manager.cancel(map.remove(id).intValue());
			noticeMap.remove(id);
			pics.remove(id);
		}
		Application app=getApplication();
		Notification notification=new Notification(iconId,notice,System.currentTimeMillis());
		// FLAG_NO_CLEAR keeps the notice from being removed by the user's clear-all until a
		// cancelling update replaces the flags.
		notification.flags|=Notification.FLAG_NO_CLEAR; 
		Intent notificationIntent =new Intent(noticeClickBroadcastName);
		PendingIntent pi=PendingIntent.getBroadcast(app, noticeId, notificationIntent,0);
		notificationIntent.putExtra("type", 0);
		notificationIntent.putExtra("noticeId", noticeId);
		notificationIntent.putExtra("id", id);
		if(title!=null)
			notificationIntent.putExtra("title", title);
		if(subTitle!=null)
		notificationIntent.putExtra("subTitle", subTitle);
		notification.contentView=onCreateRemoteView(id, title, subTitle,scaleImg);
		notification.contentIntent=pi;
		Log.v("pisSend","on add notice : "+noticeId+" ---> "+id+" --> "+title);
		map.put(id, noticeId);
		noticeMap.put(id, notification);
		if(scaleImg!=null)
			pics.put(id, scaleImg);
		manager.notify(noticeId, notification);
		// Incremented only after notify, so this notice keeps the number stored in map; the update
		// queued next draws it with progress -1, the indeterminate state.
		noticeId++;
		//update the notice' progress;
		updateNoticeInfo(id, title, subTitle, -1, false);
		
		
	}
	protected abstract String getServiceName();
	/**
	 * Builds the notice's layout once per add; the handler passes this same RemoteViews to
	 * updateNotice on every update.
	 */
	protected abstract RemoteViews onCreateRemoteView(String id,String title,String subTitle,Drawable iconImage);
	public void addNotice(int iconId,String id,String title,String subTitle,String notice,String scaleImagePath,boolean clickCancelable)
	{
		Drawable img=null;
		try
		{
			if(scaleImagePath!=null)
			{
				if(scaleImagePath.length()!=0)
				{
					// Loads the file scaled to fit the 80 by 80 icon bounds. Any failure is
					// printed, and the notice is added with no image.
					Bitmap bmp=ImageToolkit.createScaledBitmapSamllerThan(scaleImagePath, ICON_WIDTH, ICON_HEIGHT);
					img=new BitmapDrawable(bmp);
				}
			}
			
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		addNotice(iconId, id, title, subTitle, notice, img);
	}
	public void addNotice(int iconId,String id,String title,String subTitle,String notice,int scaleImageRes,boolean clickCancelable)
	{
		Drawable img=null;
		try
		{
			// A missing or invalid resource id throws, which leaves img null, so the notice is
			// still added with no image.
			img=getResources().getDrawable(scaleImageRes);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		if(img!=null)
			addNotice(iconId, id, title, subTitle, notice, img);
		else
			addNotice(iconId, id, title, subTitle, notice, (Drawable)null);
		
	}
	/**
	 * Called on the handler's thread with the notice's stored RemoteViews before each repost;
	 * progress is -1 for the indeterminate state.
	 */
	protected abstract void updateNotice(RemoteViews remoteView,String id,String title,String subTitle,int progress);
}
