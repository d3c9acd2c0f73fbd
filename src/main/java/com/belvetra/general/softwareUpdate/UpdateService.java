/*
 * Downloads one file over HTTP in a started Android service, shows its progress in a single
 * notification, and broadcasts the progress and the stop to listeners. The static methods
 * setServiceInfo or init first write the broadcast action names, app name and icon into the
 * "updateServiceInfo" preferences, and onCreate reads them back and refuses to start without them.
 * startService passes the url and the forceInstall flag; onStart derives the file name and the
 * save path, posts the notification and runs UpdateTask. UpdateTask streams the file to disk and
 * reports through updateProgress, udpateErrMsg or updateDownloaded, all of which reuse the
 * notification fields set by startNotify. Stopping goes through an UPDATE_STOP broadcast handled
 * by StopBroadcast, and an "isRun" preference records the running state.
 */
package com.belvetra.general.softwareUpdate;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.lib.Data.ResourceId;
import com.lib.service.UpdateIntentInfo;
import com.lib.toolkit.SystemFunctionToolkit;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class UpdateService extends Service {
	/**
	 * Broadcast action names; null until setServiceInfo, restoreInfo or onCreate assigns them, and
	 * onCreate always overwrites them from the preferences.
	 */
	public static String UPDATE_PROGRESS = null;
	public static String UPDATE_STOP = null;
  /**
   * One notification id is used for progress, error and finished notices, so each notify replaces
   * the previous one and clearNotice removes whichever is shown.
   */
  private static int notificationRef = 150; // notificationReference
	private static String appName = null;
	private static int iconRes = 0;
	private String SERVICE_NAME = "";
	private UpdateTask task = null;
	private StopBroadcast stoper = null;
	private UpdateIntentInfo downloadInfo = null;
	ResourceId res = null;
	/**
	 * lastTime, lastSize and speed are the sampling state for updateProgress; doInBackground
	 * resets lastTime and lastSize before its read loop.
	 */
	long lastTime = 0;
	int lastSize = 0;
	int speed = 0;

	/**
	 * global set service info
	 * @param context
	 * @param resIcon icon resourceId!
	 */
	public static void setServiceInfo(Context context, int resIcon) {
		
		// With a null context nothing is stored and the static fields keep their old values.
		if (context != null) {
			ApplicationInfo info = context.getApplicationInfo();
			// The action names are built from ApplicationInfo.name, the application class name,
			// with fixed suffixes.
			UPDATE_PROGRESS = info.name + "_Update_Progress";
			UPDATE_STOP = info.name + "_Update_Stop";
			appName = context.getString(info.labelRes);
			iconRes = resIcon;
            
			SharedPreferences sp = context.getSharedPreferences("updateServiceInfo", Context.MODE_PRIVATE);
			SharedPreferences.Editor ed = sp.edit();
			ed.putString("UPDATE_PROGRESS", UPDATE_PROGRESS);
			ed.putString("UPDATE_STOP", UPDATE_STOP);
			ed.putString("appName", appName);
			ed.putInt("icon", iconRes);
			// Stored as false here; onCreate sets it to true.
			ed.putBoolean("isRun", false);
			// commit writes synchronously, so a service started right after this call reads the
			// new values in onCreate.
			ed.commit();
		}
	}

  public static void restoreInfo(Context context){
    SharedPreferences sp = context.getSharedPreferences("updateServiceInfo", Context.MODE_PRIVATE);
    UPDATE_PROGRESS = sp.getString("UPDATE_PROGRESS", null);
    UPDATE_STOP = sp.getString("UPDATE_STOP", null);
    appName = sp.getString("appName", null);
    // A missing icon is read as -1, which makes the drawable check in onCreate fail.
    iconRes = sp.getInt("icon", -1);    
  }

	@Override
	public IBinder onBind(final Intent intent) {
		// The service supports starting only, not binding.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		SharedPreferences sp = getSharedPreferences("updateServiceInfo", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();

    // isException, excepDesc and line collect the result of both checks so that a single exception
    // is thrown afterwards.
    boolean isException = false;
    String excepDesc = "";
    int line = 0;
    // get resource manager
    res = new ResourceId();
    res.setContext(getApplicationContext());

    // restore info
    this.UPDATE_PROGRESS = sp.getString("UPDATE_PROGRESS", null);
    this.UPDATE_STOP = sp.getString("UPDATE_STOP", null);
    this.appName = sp.getString("appName", null);
    this.iconRes = sp.getInt("icon",-1);
    // Any of the three strings missing fails creation; the icon is checked separately below.
    if (this.appName == null || this.UPDATE_PROGRESS == null || this.UPDATE_STOP == null) {
      isException = true;
      excepDesc = "service info is null, you must call UpdateService.init() for global before start updateService!";
      line = 85;
    }else{
      try {
        // The drawable is loaded only to prove that the id resolves; an invalid id such as the
        // default -1 throws and is reported as a missing icon.
        this.getResources().getDrawable(this.iconRes);
        System.gc();
      } catch (Exception e) {
        e.printStackTrace();
        isException = true;
        excepDesc = "can not find icon res " + this.iconRes +", you must call UpdateService.init() for global before start updateService and make sure this icon is exist!";
        line = 95;
      }
    }

    if (isException) { // invalid init info, throw exception
      // The stack trace is replaced with one synthetic element that points to onCreate, and the
      // throw aborts service creation.
      NullPointerException exception = new NullPointerException(excepDesc); 
      StackTraceElement[] stack = { new StackTraceElement("UpdataService", "onCreate()",    
          "com.lib.service.UpdataService.java", line) };    
      exception.setStackTrace(stack);    
      // 抛出exception    
      throw exception;    
    }

		// The receiver lives until a stop broadcast arrives, at which point StopBroadcast
		// unregisters itself.
		stoper = new StopBroadcast();
		IntentFilter filter = new IntentFilter(this.UPDATE_STOP);
		registerReceiver(stoper, filter);

		// get name define from R.java
		ResourceId res = new ResourceId();
		SERVICE_NAME = appName + getString(res.getId(this, "R.string.autoupdate"));
    
    // refresh service running state
		editor.remove("isRun");
		editor.putBoolean("isRun", true);
    editor.commit();
	}

	/**
	 * Reports only the stored flag, whereas startService asks SystemFunctionToolkit whether the
	 * service is actually running.
	 */
	public static boolean isRunning(Context context) {
		SharedPreferences sp = context.getSharedPreferences("updateServiceInfo", Context.MODE_PRIVATE);
		return sp.getBoolean("isRun", false);
	}

	/**
	 * start notication information panel
	 */
	void startNotify() {
		// manager and notification are stored in fields that the later progress, error and
		// finished updates reuse, so this must run first; onStart calls it only after downloadInfo
		// is set.
		manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		notification = new Notification(iconRes, SERVICE_NAME, System.currentTimeMillis());
    // set ongoing event,let user can't clean it.
		notification.flags |= Notification.FLAG_ONGOING_EVENT;

		// The custom layout supplies the txt_info, progressBar and progressText views that
		// updateProgress fills in.
		notification.contentView = new RemoteViews(getApplicationContext().getPackageName(), res.getId(this, "R.layout.notify_page"));

		Intent notificationIntent = new Intent(this, UpdateActivity.class);
    downloadInfo.writeIntent(notificationIntent);
		notification.contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

		manager.notify(notificationRef, notification);
	}

	Notification notification;
	NotificationManager manager;

	/**
	 * when download progress changed ,call this
	 * @param downloaded downloaded size
	 * @param total file total length
	 */
	void updateProgress(int downloaded, int total) {
		// Runs on the task's worker thread for every 4 KB buffer written.
		boolean update = false;

		long curtm = System.currentTimeMillis();
		// The lengths are recorded on every call, even when the notification is not refreshed.
		downloadInfo.setFileLengthInfo(total, downloaded);

		if (lastTime > 0) {
			int time = (int) (curtm - lastTime);
			// Refreshing at most about once per second limits the notification and broadcast rate;
			// for example, 300000 bytes more after 1500 ms gives speed = 300000*1000/1500 = 200000
			// bytes per second.
			if (time > 1000) { // 1s refresh speed value!
				speed = (downloaded - lastSize) * 1000 / time;
				lastTime = curtm;
				lastSize = downloaded;
				downloadInfo.setSpeed(speed);
				update = true;
			}
		} else {
			// Without an earlier sample, this call only sets the baseline and no speed is
			// computed.
			lastTime = curtm;
			lastSize = 0;
		}

		String str = getString(res.getId(this, "R.string.downloaddingUpdate"));
		str += downloadInfo.getSpeedText();

    if (update) {
			Log.v("mylog", "remove view: " + notification.contentView);
			notification.contentView.setTextViewText(res.getId(this, "R.id.txt_info"), str);
			notification.contentView.setProgressBar(res.getId(this, "R.id.progressBar"), total, downloaded, false);
			// A total of 0 or less, such as the -1 that getContentLength returns for an unknown
			// length, shows "0%" rather than a computed percentage.
			if (total > 0) notification.contentView.setTextViewText(res.getId(this, "R.id.progressText"), downloadInfo.getPercentText());
			else
				notification.contentView.setTextViewText(res.getId(this, "R.id.progressText"), "0%");

      // reset the intent action
      Intent notificationIntent = new Intent(this, UpdateActivity.class);
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			notificationIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

      downloadInfo.writeIntent(notificationIntent);

      // Request code 0 together with FLAG_UPDATE_CURRENT replaces the extras of the existing
      // pending intent, so a tap opens UpdateActivity with the latest progress.
      notification.contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			manager.notify(notificationRef, notification);
			// Listeners registered for UPDATE_PROGRESS receive the same info that was written into
			// the notification intent.
			Intent bin = new Intent(UPDATE_PROGRESS);
			downloadInfo.writeIntent(bin);
			sendBroadcast(bin);
		}
	}

  /** 
   * init information for update, you must call it before start UpdateService
   * @note we just use global one update service now, so event if you start two update service,
   * the UI and activity is not diff ,but will influence the service running state!
   */
	public static void init(final Context context, final String appName, final int icon) {
		// get pref handle
		SharedPreferences sp = context.getSharedPreferences("updateServiceInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor et = sp.edit();
		// clear also drops isRun, and the new names use "_progress" and "_stop" suffixes; the
		// static fields take these values only at the next restoreInfo or onCreate.
		et.clear();
		et.putString("UPDATE_PROGRESS", appName + "_progress");
		et.putString("UPDATE_STOP", appName + "_stop");
		et.putString("appName", appName);
		et.putInt("icon", icon);
		et.commit();
	}

  /**
   * call this when you want clear notice info
   */
  public static void clearNotice(Context context){
    // Works without a service instance, which lets stopService call it from any context.
    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(notificationRef);
  }

	/**
	 * Called from the catch blocks on the worker thread; it replaces the progress notice with a
	 * failure notice that cannot be swiped away but disappears when tapped.
	 */
	void udpateErrMsg(String str) {
		manager.cancel(notificationRef);

		notification = new Notification(iconRes, SERVICE_NAME, System.currentTimeMillis());
    // let user can't clean it, cancel it when clicked
    notification.flags |= Notification.FLAG_NO_CLEAR;
    notification.flags |= Notification.FLAG_AUTO_CANCEL;
    Intent notificationIntent = new Intent(this, UpdateActivity.class);
    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		notificationIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

		// Storing the message in downloadInfo lets both UpdateActivity and the progress broadcast
		// receive it.
		downloadInfo.errorMsg = str;
		downloadInfo.writeIntent(notificationIntent);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		// setLatestEventInfo uses the standard layout, so the custom progress view is not shown
		// for the failure notice.
		notification.setLatestEventInfo(getApplicationContext(), getString(res.getId(this, "R.string.updateFailed")), str, contentIntent);

		manager.notify(notificationRef, notification);
		Intent bin = new Intent(UPDATE_PROGRESS);
		downloadInfo.writeIntent(bin);
		sendBroadcast(bin);
	}

	/**
	 * when download finished ,call this
	 */
	void updateDownloaded() {
		// Called from onPostExecute on the main thread once the read loop has completed without
		// being stopped.
		manager.cancel(notificationRef);

		notification = new Notification(iconRes, appName + getString(res.getId(this, "R.string.newVersionDownloaded")), System.currentTimeMillis());
    notification.flags |= Notification.FLAG_NO_CLEAR;

    Intent notificationIntent = new Intent(this, UpdateActivity.class);
    downloadInfo.writeIntent(notificationIntent);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		notificationIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		notification.setLatestEventInfo(getApplicationContext(), appName + getString(res.getId(this, "R.string.newVersionDownloaded")), getString(res.getId(this, "R.string.clickToInstall")), contentIntent);

		// Setting downloaded equal to total marks the transfer complete; for example, a total of
		// 5000000 is stored as (5000000, 5000000).
		downloadInfo.setFileLengthInfo(downloadInfo.getTotalLen(), downloadInfo.getTotalLen());
    downloadInfo.writeIntent(notificationIntent);

		manager.notify(notificationRef, notification);
		Intent bin = new Intent(UPDATE_PROGRESS);
		downloadInfo.writeIntent(bin);
		sendBroadcast(bin);
	}

	private String getSavedPath(String file) {
		File f = Environment.getExternalStorageDirectory();
		String path = f.getPath() + "/Android/data/" + getPackageName() + "/cache";
		try {
			File floder = new File(path);
			if (!floder.exists() || !floder.isDirectory()) {
				floder.mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return path + "/" + file;
	}

	@Override
	public void onStart(final Intent intent, final int startId) {
		super.onStart(intent, startId);

		// A start with no extras stops the service at once.
		if (intent == null || intent.getExtras() == null) {
			stopSelf();
			return;
		}
		Bundle b = intent.getExtras();
		String url = b.getString("url");

		downloadInfo = new UpdateIntentInfo();
		downloadInfo.url = url; // store download real URL here

		downloadInfo.forceInstall = b.getBoolean("forceInstall");

		int idx = url.lastIndexOf('/');
		if (idx != -1) downloadInfo.fileName = url.substring(idx + 1);
		else
			downloadInfo.fileName = url;

		downloadInfo.savedPath = getSavedPath(downloadInfo.fileName);

		startNotify();

		// Only one task runs at a time; a repeated start replaces downloadInfo and reposts the
		// notification but does not start a second download.
		if (task == null) {
			task = new UpdateTask();
			task.execute();
		}
	}

	public static boolean startService(Context context, String url, boolean forceInstall) {
		boolean ret = false;

		// The start intent is sent only when the service is not already running, and the return
		// value says whether it was sent.
		if (SystemFunctionToolkit.isServiceRunning(context, UpdateService.class) == false) {
			// not running!
			Intent myIntent = new Intent(context, UpdateService.class);
			myIntent.putExtra("url", url);
			myIntent.putExtra("forceInstall", forceInstall);
			context.startService(myIntent);

			ret = true;
		}

		return ret;
	}

	public static void stopService(Context context) {
		// The stop broadcast goes out first so that the service's receiver halts the task; the
		// preference flag is then reset here because onDestroy leaves it alone.
		Intent inte = new Intent(UPDATE_STOP);
		context.sendBroadcast(inte);

		Intent myIntent = new Intent(context, UpdateService.class);
		context.stopService(myIntent);

    clearNotice(context);
        
    // refresh service running state
    SharedPreferences sp = context.getSharedPreferences("updateServiceInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.remove("isRun");
		ed.putBoolean("isRun", false);
		ed.commit();
	}

	public class StopBroadcast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Clearing running makes the read loop exit at its next check, and cancel(true) also
			// interrupts the worker; exceptions, such as those from unregistering, are only
			// printed.
			try {
				if (task != null) {
          task.running = false;
          task.cancel(true);
          task = null;
        }
				unregisterReceiver(stoper);
				stopSelf();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDestroy() {
		if (task != null) {
      // The task is not cancelled here; only the flag is cleared, so the loop ends at its next
      // check.
      task.running = false; // force quick out!
      task = null;
      } 

    // for some process force canceled and not download completed, we clear notice here
    if (downloadInfo == null || downloadInfo.isDownloaded() == false) {
      clearNotice(this);
    }

		Intent intent = new Intent(UPDATE_STOP);
		// The stop broadcast carries the download info when there is any.
		if (downloadInfo != null) downloadInfo.writeIntent(intent);
		sendBroadcast(intent);
		super.onDestroy();
	}

	/**
	 * {@link AsyncTask} to download file from Internet
	 */
	private class UpdateTask extends AsyncTask<Integer, Integer, String> {
    /**
     * Cleared by StopBroadcast and onDestroy; it is checked before each read and each progress
     * update, and onPostExecute reports success only while it is still true.
     */
    public boolean running = true;
		@Override
		protected String doInBackground(Integer... params) {
			try {
				URL url = new URL(downloadInfo.url);
				Log.v("update_service", "file: " + downloadInfo.url);
				HttpURLConnection urlConnection;
				urlConnection = (HttpURLConnection) url.openConnection();
				urlConnection.setRequestMethod("GET");
				urlConnection.connect();

				downloadInfo.savedPath = getSavedPath(downloadInfo.fileName);
				InputStream inputStream = urlConnection.getInputStream();
				int totalSize = urlConnection.getContentLength();
				int downloadedSize = 0;
				downloadInfo.setFileLengthInfo(totalSize, 0);
				downloadInfo.errorMsg = null;
				downloadInfo.setSpeed(0); // default
				File outputfile = new File(downloadInfo.savedPath);
				// Opening with append set to false overwrites any earlier file at the same path.
				FileOutputStream fileOutput = new FileOutputStream(outputfile, false);
				byte[] buffer = new byte[1024 * 4];
				int bufferLength = 0;
				lastTime = System.currentTimeMillis();
				lastSize = 0;
        // The loop ends at end of stream, when read returns -1, or as soon as running is cleared.
        while (this.running == true && (bufferLength = inputStream.read(buffer)) > 0) {
					fileOutput.write(buffer, 0, bufferLength);
					downloadedSize += bufferLength;
          // Checked again after the write so that no progress is posted once the task has been
          // stopped.
          if(this.running == true) updateProgress(downloadedSize, totalSize);
				}
				fileOutput.close();
			} catch (MalformedURLException e) {
				e.printStackTrace();
				udpateErrMsg(e.toString());
				return null;
			} catch (ProtocolException e) {
				e.printStackTrace();
				udpateErrMsg(e.toString());
				return null;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				udpateErrMsg(getString(res.getId(null, "R.string.cannotFoundFile")) + e.toString());
				return null;
			} catch (IOException e) {
				e.printStackTrace();
				udpateErrMsg("IO Error:" + e.toString());
				return null;
			} catch (Exception e) {
				e.printStackTrace();
				udpateErrMsg("unknown err:" + e.toString());
				return null;
			}

			// The path is returned even when the loop ended because of a stop; onPostExecute
			// filters that case out with the running flag.
			return downloadInfo.savedPath;
		}

		protected void onPostExecute(String result) {
			if (result != null && this.running == true) { // downloaded
				updateDownloaded();
			}
			// Clearing the task lets a later onStart begin a new download.
			task = null;
			super.onPostExecute(result);
		}
	}
};
