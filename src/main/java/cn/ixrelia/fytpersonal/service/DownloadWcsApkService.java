/*
 * Downloads an APK from the address in Util.label into the app's external cache, shows its
 * progress, and then opens the system installer. A binder's start2 builds the progress
 * notification and starts a worker thread, and the download loop sends coded messages (13
 * progress, 11 cancelled, 12 finished, 14 error) to the main-thread handler. The handler updates
 * or removes notification 0 and calls installApk on code 12. Progress also goes to
 * PersonalFragment or SplashActivity, depending on the "from" extra read in onBind, and to any
 * listener set through the binder. The static running reference lets cancelDownload reach the live
 * instance.
 */
package cn.ixrelia.fytpersonal.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import androidx.core.content.FileProvider;

import app.activity.MainActivity;
import app.activity.SplashActivity;

import cn.ixrelia.fytpersonal.R;
import cn.ixrelia.fytpersonal.fragment.PersonalFragment;

import com.ixlezo.util.Util;
import com.lib.service.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载服务
 */
@SuppressLint("NewApi")
public class DownloadWcsApkService extends Service {

	/**
	 * Set in onCreate to the external cache directory plus a separator; apkPath is that directory
	 * plus a fixed file name.
	 */
	private static String cacheDir = "";
	private static String apkPath = "";
	private Thread downloadThread;
	/**
	 * Read by the download loop after each chunk, so setting it stops the transfer at the next
	 * read; startDownload resets it to false.
	 */
	private boolean cancelled;
	private static NotificationManager notificationManager;
	/**
	 * Stays false until enableNotifications runs; until then, case 13 changes the notification
	 * object but never posts it.
	 */
	private static boolean notificationsEnabled;
	static Notification notification;
	
	private DownloadBinder binder;
	private DownloadListener listener;
	private com.lib.service.ICallbackResult callback;
	private String cancelAction = "action_cancel_download_apk";
	private String pauseAction = "action_pause_download_apk";
	private boolean completed;
	private Context context = this;
	
	private int progress;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message codes come from the download loop and the binder: 13 carries a percentage in
			// arg1, 11 means cancelled, 12 means finished, and 14 means an exception was caught.
			switch (msg.what) {
				case 13:
					int temp = msg.arg1;
					// Below 100 only the custom layout's text and bar change; at 100 the custom
					// view is replaced by a plain auto-cancel "download complete" notification and
					// the service stops itself.
					if(temp<100){
						RemoteViews contentView = notification.contentView;
						contentView.setTextViewText(R.id.tv_progress, temp+"%");
						contentView.setProgressBar(R.id.pb_down, 100, temp, false);
					}else{
						System.out.println("下载完毕!!!!!!!!!!!");
						notification.flags = Notification.FLAG_AUTO_CANCEL;
						notification.contentView = null;
						
						Intent intent_ = null;
						// A non-blank "from" (taken from the bind intent) means the download was
						// started from the main screen, so tapping opens MainActivity; otherwise
						// it opens SplashActivity.
						if(Util.isNotBlankOrZero(from)){
							intent_ = new Intent(context, MainActivity.class);
						}else{
							intent_ = new Intent(context, SplashActivity.class);
						}
						
						intent_.putExtra("completed", "yes");
						PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent_, PendingIntent.FLAG_UPDATE_CURRENT);
						Notification.Builder builder = new Notification.Builder(context)
														.setSmallIcon(R.drawable.small_icon)
														.setContentIntent(pendingIntent)
														.setContentTitle("下载完成")
														.setContentText("文件已下载完毕");
						notification = builder.getNotification();
						notification.flags = Notification.FLAG_AUTO_CANCEL;
						notification.contentView = null;
						completed = true;
						stopSelf();
					}
					if(notificationsEnabled){
						notificationManager.notify(0, notification);
					}
				break;
				case 11:
					notificationManager.cancel(0);
				break;
				case 14://捕获异常
					notificationManager.cancel(0);
				break;
				case 12://下载完成
					notificationManager.cancel(0);
					installApk();
				break;
			}
		};
	};

	
	public DownloadWcsApkService() {
		super();
	}
	
	
	/**
	 * On the cancel action it removes the notification, flags the worker to stop, posts code 11,
	 * stops the service, and reports "cancel" to the listener and "finish" to the callback.
	 */
	private BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			//取消下载
			if(action.equals(cancelAction)){
				notificationManager.cancel(0);
				binder.cancel();
				binder.sendCancelMessage();
				
				if (binder != null) {
					if(binder.isCancelled()){//取消，所以销毁服务
						stopSelf();
					}
		        }
				listener.onStateChanged("cancel");
		if (callback != null) callback.OnBackResult("finish");
			}
		}
	};
	
	private BroadcastReceiver pauseReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, android.content.Intent intent) {
			String action = intent.getAction();
			//暂停下载
			if(action.equals(pauseAction)){
				listener.onStateChanged("cancel");
			}
		};
	};

	private int lastProgress = 0;
	/**
	 * Assigned in onCreate and cleared in onDestroy, so cancelDownload does nothing when no
	 * service instance exists.
	 */
	private static DownloadWcsApkService running;
	private MessageCallback messageCallback;
	private Handler progressHandler;
	/**
	 * Sits between the service's listener interface and the page-side hooks: states go to
	 * messageCallback, and each percentage goes to progressHandler as an empty message whose what
	 * is that percentage.
	 */
	private final DownloadListener pageListener = new DownloadListener() {
		@Override
		public void onStateChanged(String state) {
			if (messageCallback != null) {
				messageCallback.onMessage(state);
			}
		}

		@Override
		public void onProgress(int progress) {
			if (progressHandler != null) {
				progressHandler.sendEmptyMessage(progress);
			}
		}
	};

	/** Stops the running download, if there is one. */
	public static void cancelDownload() {
		if (running != null) {
			// This only raises the flag; the worker notices it after its current 1024-byte chunk
			// and then posts code 11.
			running.binder.cancel();
		}
	}
	public class DownloadBinder extends Binder{
		public void setListener(DownloadListener listener){
			DownloadWcsApkService.this.listener = listener;
		}
		public void cancel(){
			cancelled = true;
		}
		
		public void sendCancelMessage(){
			handler.sendEmptyMessage(11);
			
		}
		public boolean isCancelled(){
            return cancelled;
        }

		public void addCallback(com.lib.service.ICallbackResult callback) {
			DownloadWcsApkService.this.callback = callback;
		}

		public void start() {
			start2();
		}

		/** Download states go to the callback (the older settings page). */
		public void setMessageCallback(MessageCallback callback) {
			messageCallback = callback;
			setListener(pageListener);
		}

		/** The percentage goes to the handler as each message's what. */
		public void setHandler(Handler handler) {
			progressHandler = handler;
			setListener(pageListener);
		}

		/** Starts the download of the address the settings page saved (creprice Util.versionUrl) when none is set. */
		public void startDownload() {
			// A blank Util.label is filled from the other Util's versionUrl before starting, so
			// downloadTask does not return at once.
			if (Util.isBlankOrZero(Util.label)) {
				Util.label = cn.ixrelia.creprice.basic.util.Util.versionUrl;
			}
			start2();
		}
		
		// 未在下载时才开始新的下载
		public void start2() {
			// A second call while a download thread is alive does nothing, so repeated taps cannot
			// start parallel writes to the same file.
			if (downloadThread == null || !downloadThread.isAlive()) {
				progress = 0;
				showNotification();
				new Thread(){
					public void run() {
						// The explicit outer-instance qualifier selects the service's private
						// startDownload, not this binder's method of the same name; that method
						// resets the flag and starts the worker thread.
						DownloadWcsApkService.this.startDownload();
					};
				}.start();
			}
		}
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		System.out.println("是否执行了 onBind");
		// Kept for showNotification, the completion notification and the progress routing in
		// downloadTask.
		from = intent.getStringExtra("from");
		return binder;
	}
	
	private String from = "";
	@Override
	public void onCreate() {
		super.onCreate();
		cacheDir = this.getExternalCacheDir().getAbsolutePath()+File.separator;
		apkPath = cacheDir+"ixreLia.apk";
		File f = new File(apkPath);
		// A stale APK left from an earlier run is removed when the service is created.
		if(f.exists()){
			f.delete();
		}
		Util.makeDirs(cacheDir);
		 binder = new DownloadBinder();
		running = this;
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		IntentFilter cancelFilter = new IntentFilter();
		cancelFilter.addAction(cancelAction);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		running = null;
		System.out.println("downloadservice ondestroy");
	}
	
	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
		System.out.println("downloadservice onRebind");
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		System.out.println("downloadservice onUnbind");
		return super.onUnbind(intent);
	}
	
	public void showNotification() {
		int icon = R.drawable.small_icon;		//通知图标
	    CharSequence tickerText = "开始下载";	//状态栏显示的通知文本提示
	    long when = System.currentTimeMillis();	//通知产生的时间，会在通知信息里显示
	    notification = new Notification(icon, tickerText, when);
	    
	    // The ongoing-event flag keeps the notification in place while bytes are arriving; the
	    // handler replaces it with an auto-cancel one at 100%.
	    notification.flags = Notification.FLAG_ONGOING_EVENT;
       
	    RemoteViews  contentView = new RemoteViews(getPackageName(),R.layout.notification_wcs_download);
	    notification.contentView = contentView;
	    
	    Intent pauseIntent = new Intent(cancelAction);
	    PendingIntent pausePendingIntent = PendingIntent.getBroadcast(this, 0, pauseIntent, 0);
	    
	    Intent intent;
	    if(Util.isNotBlankOrZero(from)){
	    	intent = new Intent(this, MainActivity.class);
	    }else{
	    	intent = new Intent(this, SplashActivity.class);
	    }
	    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	    
	    notification.contentIntent = contentIntent;
	}
	
	

	/**
	 * 下载安装包到缓存目录
	 */
	private Runnable downloadTask = new Runnable() {
		public void run() {
			try {
				if(Util.isBlankOrZero(Util.label)){
					return;
				}
				URL url = new URL(Util.label);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setDoInput(true);
				conn.setUseCaches(true);
				conn.setConnectTimeout(2000);
				conn.setRequestMethod("GET");
				
				long contentLength = conn.getContentLength();
				File f = new File(cacheDir);
				if(!f.exists()){
					f.mkdir();
				}
				File file = new File(apkPath);
				if(!file.exists()){
					try {
						file.createNewFile();
					} catch (Exception e) {
					}
				}
				// Deleting and recreating the file starts it empty, so file.length() counts only
				// the bytes written in this run.
				file.delete();
				file.createNewFile();
				if (conn.getResponseCode() == 200) {
					InputStream in = conn.getInputStream();
					FileOutputStream out = new FileOutputStream(file);
					try {
						int read = -1;
						byte[] buffer = new byte[1024];
						while ((read = in.read(buffer)) != -1 && !cancelled) {
							// Progress is taken from the bytes already on disk before the current
							// chunk is written; for example, 500,000 of 2,000,000 bytes gives 0.25
							// × 100 = 25.
							progress = (int) ((file.length() * 1.0f / contentLength) * 100);
							if(Util.isNotBlankOrZero(from)){
								// The value of the assignment expression is progress itself, so
								// the page handler gets an empty message whose what is the
								// percentage.
								PersonalFragment.progressHandler.sendEmptyMessage( PersonalFragment.progressHandler.obtainMessage().what = progress);
							}else{
								SplashActivity.handler.sendEmptyMessage( SplashActivity.handler.obtainMessage().what = progress );
							}
							
							Message message = handler.obtainMessage();
							message.what = 13;
							message.arg1 = progress;
							// Updates are throttled to whole-point rises: with lastProgress at 25,
							// a value of 25 is dropped and a value of 26 is sent and recorded.
							if (progress >= lastProgress + 1) {
								handler.sendMessage(message);
								lastProgress = progress;
								if (listener != null) {
									listener.onProgress(progress);
								}
							}
						
							out.write(buffer, 0, read);
						}
						
						if (cancelled) {
							Message message = new Message();
							message.what = 11;
							handler.sendMessage(message);
	            		}else{
	            			handler.sendEmptyMessage(12);
	            			cancelled = true;
	            		}
					} catch (Exception e123) {
						e123.printStackTrace();
						Message message = new Message();
						message.what = 14;
						handler.sendMessage(message);
					} finally {
						if (in != null)
							in.close();
						if (conn != null)
							conn.disconnect();
						out.flush();
						out.close();
					}
				}
			} catch (Exception ef) {
				Message message = new Message();
				message.what = 14;
				handler.sendMessage(message);
			}
		}
	};

	private void startDownload() {
		cancelled = false;
		startThread();

	}
	
	private void startThread() {
		downloadThread = new Thread(downloadTask);
		downloadThread.start();
	}

	/**
	 * It ends the service first (cancel flag, code 11, stopSelf, "cancel" to the listener) and
	 * then launches the installer, but only if the APK file exists.
	 */
	private void installApk() {
		notificationManager.cancel(0);
		binder.cancel();
		binder.sendCancelMessage();
		
		if (binder != null) {
			if(binder.isCancelled()){//取消，所以销毁服务
				stopSelf();
			}
        }
		if (listener != null) {
			listener.onStateChanged("cancel");
		}
		File file = new File(apkPath);
		if (!file.exists())
			return;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			Uri uri = FileProvider.getUriForFile(this, context.getPackageName()+".fileprovider", file);
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
		} else {
			intent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
		}
		// A new-task flag is required because the activity is started from a service context and
		// not from an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void enableNotifications() {
	    notificationsEnabled = true;
	}

	/**
	 * Does the same as enableNotifications.
	 */
	public static void showNofify() {
		enableNotifications();
	}
	
}
