/*
 * Static helpers wrap Android system services and intents: opening the browser, SMS, camera, map,
 * settings and installer screens, building dialogs, querying running services and package info,
 * vibrating, playing the notification sound, sending SMS and killing the process. Most methods
 * take a Context and act at once with no shared state. The one exception is the installation
 * identifier: getAppID caches it in the static AppId after reading it from a file in the app's
 * private files directory, or after writing that file on first use. Several methods return early
 * or null on a null context, while others use it directly.
 */
package com.lib.toolkit;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 *  Function near system
 */
public class SystemFunctionToolkit
{
    /**
     * Cached installation identifier, null until getAppID first loads it and then reused for the
     * life of the process. It is only read and written inside the synchronized getAppID, so two
     * threads cannot both create the file.
     */
    private static String AppId=null;


    /**
     * show the open the default web browser
     * @param context
     * @param strUrl
     */
    public static void showWebBrowser(Context context, String strUrl)
    {
        // Null input is ignored silently, so the caller gets no sign that nothing was opened.
        if (context == null || strUrl == null) {
            return;
        }
        // The VIEW intent lets the system pick whichever app handles the URL's scheme.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strUrl)));
    }

    /**
     * Create one alert dialog
     * @param context
     * @param alertDialog
     * @param title
     * @param message
     * @param isProgress Whether to use the progressdialog.
     * @return
     */
    public static AlertDialog createAlertDialog(Context context, AlertDialog alertDialog,
            String title, String message, boolean... isProgress) {
        AlertDialog mAlert = null;

        if (context == null) {
            return null;
        }

        // Cancelling the previous dialog first lets callers pass in their current dialog and
        // replace it in one call; the old instance is not reused.
        if (alertDialog != null) {
            alertDialog.cancel();
        }

        // The varargs flag is optional: with no argument or false a plain AlertDialog is built,
        // and with true a ProgressDialog, which is a subclass of AlertDialog, is returned.
        if (isProgress != null && isProgress.length > 0 && isProgress[0] == true) {
            mAlert = new ProgressDialog(context);
        } else {
            mAlert = new AlertDialog.Builder(context).create();
        }

        if (title != null) {
            mAlert.setTitle(title);
        }

        if (message != null) {
            mAlert.setMessage(message);
        }

        // The dialog comes back unshown and without buttons; callers add buttons and call show, as
        // installApk does.
        return mAlert;
    }

    /**
     *  shield the dialog backkey action
     */
    public static void shieldDialogBackKey(Dialog dialog) {
        if (dialog != null) {
            // Only the back key is consumed, so back cannot close the dialog, while every other
            // key returns false and is handled normally.
            dialog.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * shutdown the current process;
     */
    public static void exitProgram()
    {
    	// Killing the process's own pid ends it at once, without finishing activities or running
    	// their lifecycle callbacks.
    	int myPid=android.os.Process.myPid();
    	android.os.Process.killProcess(myPid);
    }

    /**
     *
     * @param activity
     * @param appShortcutName   set the ApplicationShortcutName(app name)
     */
    public static void createApplicationShortcut(Activity activity, String appShortcutName)
    {
    	try {
			if(null!=activity){
				String className=null;//get the launch activity className
				String packageName=activity.getPackageName();
				int appIconID = 0;
				List<ResolveInfo> resolveinfoList;
				String shortcutName=appShortcutName;

				//get the PackageManager
				PackageManager packageManager = activity.getPackageManager();

				Intent resolveIntent = new Intent(Intent.ACTION_MAIN,null);
				resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);

				// Every launcher-category activity on the device is returned, so the loop below
				// keeps only the first one that belongs to this package.
				resolveinfoList = packageManager.queryIntentActivities(resolveIntent,PackageManager.GET_ACTIVITIES);
				int i=0;
				while (i<resolveinfoList.size()) {
					ResolveInfo resolveinfo = resolveinfoList.get(i);
					String currentpackagename=resolveinfo.activityInfo.packageName;

					// The first match supplies the application icon and the class to launch. It
					// also supplies the activity's label as the shortcut name when none was
					// passed.
					if(currentpackagename.equals(packageName)){
						appIconID=resolveinfo.activityInfo.applicationInfo.icon;
						if(shortcutName==null){
							shortcutName=resolveinfo.loadLabel(packageManager).toString();
						}
						className=resolveinfo.activityInfo.name;

						break;
					}
					i++;
				}
				// If the package has no launcher activity, className stays null and no shortcut
				// request is sent.
				if(className!=null){
					Intent shortCutIntent=new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
					shortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
					// The duplicate extra set to false asks the launcher not to add a second
					// shortcut when one already exists.
					shortCutIntent.putExtra("duplicate",false);

					ComponentName comp=new ComponentName(packageName, className);

					shortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,new Intent(Intent.ACTION_MAIN).setComponent(comp));

					Intent.ShortcutIconResource iconRes= Intent.ShortcutIconResource.fromContext(activity, appIconID);

					shortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);

					// The request is only a broadcast to the launcher, so the method cannot tell
					// whether a shortcut was actually created.
					activity.sendBroadcast(shortCutIntent);
				}
			}
		} catch (Exception e) {
			// Any exception is only logged, so callers see no error.
			e.printStackTrace();
		}

    }

    /**
     * install the apk
     * @param context
     * @param apkPath apk path
     * @param isClearTop unused
     */
    public static void installApk(Context context, String apkPath, boolean isClearTop) {
        if (context != null) {
            try {
                // 系统级调用安装界面
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets a non-Activity context start the installer, NO_HISTORY keeps the
                // installer off the back stack, and GRANT_READ_URI_PERMISSION lets it read the
                // content URI.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The path must be absolute. From Android 7 a file URI may not leave the app, so the
                // package is shared through the FileProvider.
                intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(apkPath))
                        : Uri.parse("file://" + apkPath),
                        "application/vnd.android.package-archive");
                // On N and above the URI comes from FileProvider, which needs a declared provider
                // with authority packageName + ".fileprovider" whose paths cover apkPath. Without
                // one, getUriForFile throws and the catch below shows the error dialog.
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                // The failure is reported in a one-button dialog built with createAlertDialog that
                // shows both the localized and the plain exception message.
                AlertDialog ad = createAlertDialog(context, null, "apk installer", "安装apk时发成错误: "
                        + e.getLocalizedMessage() + "\n" + e.getMessage());
                // A null listener makes the OK button simply dismiss the dialog.
                ad.setButton("OK", (DialogInterface.OnClickListener) null);
                ad.show();
            }
        }
    }

    /**
     *  get current application service
     * @param context
     * @return
     */
    public static List<RunningServiceInfo> getCurrentAppServiceInfo(Context context) {
        if (context == null) {
            return null;
        }

        // The 999 limit caps how many running services ActivityManager returns.
        List<RunningServiceInfo> serviceList = ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(999);

        List<RunningServiceInfo> targetList = new ArrayList<RunningServiceInfo>();
        // Services are matched by process id, so only services running in this process are kept;
        // services of the same app that run in other processes are left out.
        int pid = android.os.Process.myPid();
        for (RunningServiceInfo servceInfo : serviceList) {
            if (pid == servceInfo.pid) {
                targetList.add(servceInfo);
            }
        }

        // An empty list, not null, is returned when nothing matches; null is returned only for a
        // null context.
        return targetList;
    }

    /**
     *  get the system all service
     * @param context
     * @return
     */
    public static List<RunningServiceInfo> getAllServiceInfo(Context context) {
        // A null context gives null; otherwise the unfiltered list of up to 999 running services
        // is returned.
        return context == null ? null : ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(999);
    }

    /***
     *  check is the service running
     * @param context
     * @param _class
     * @return
     */
    public static boolean isServiceRunning(Context context, Class<?> _class) {
        // Unlike the other service queries, a null context or class is not checked and throws a
        // NullPointerException here.
        List<RunningServiceInfo> serviceList = ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(999);
        String serviceName = _class.getName();

        for (RunningServiceInfo servceInfo : serviceList) {
            // The fully qualified class name of each running service is compared with the given
            // class name.
            if (servceInfo.service.getClassName().equals(serviceName)) {
                // Only the class name is compared, so a running service with that class name in
                // any app or process makes this true.
                return true;
            }
        }
        return false;
    }

    /**
     * get the PackageInfo
     * @param context
     * @return
     */
    public static PackageInfo getPacakgeInfo(Context context) {
        PackageInfo packageInfoRet = null;

        if (context == null) {
            return null;
        }

        Application myApp;
        // Any context is reduced to its Application before querying, so every kind of context
        // gives the same result.
        if (context instanceof Application) {
            myApp = (Application) context;
        } else {
            myApp = (Application) context.getApplicationContext();
        }

        PackageManager pm = myApp.getPackageManager();
        try {
            // Flag 0 asks for only the basic fields, such as versionName and versionCode. If the
            // lookup fails, the error is logged and null is returned.
            packageInfoRet = pm.getPackageInfo(myApp.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfoRet;
    }

    /**
     * start the system Camera
     * @param activity
     * @param picFileFullName
     * @param requestCode
     */
    public static void StartCamera(Activity activity,  String picFileFullName, int requestCode)
    {
    	Intent intent  = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    	 if(picFileFullName.indexOf("file://")==-1)
    	        {
    	            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file://" + picFileFullName));
    	        }else{

    	            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse(picFileFullName));
    	        }

    	// The result reaches the activity's onActivityResult under requestCode, and the photo is
    	// written to the output URI rather than returned in the intent.
    	activity.startActivityForResult(intent,requestCode);
    }

    /**
     *
     * show send sms ui
     * @param context
     * @param numberString sms number
     * @param msgBody  sms content
     */
    public static  void StartSmsActivity(Context context,String numberString,String msgBody)
    {
        if(context!=null)
        {
            Uri uri;
            if(numberString==null)
                uri=Uri.parse("smsto://");
            else
                uri=Uri.parse("smsto://"+numberString);

            try {
                Intent it= new Intent(Intent.ACTION_SENDTO, uri);
                // The body extra is added only when non-empty, so an empty string leaves the
                // compose field blank.
                if(msgBody!=null&&msgBody.length()!=0)
                {
                    it.putExtra("sms_body", msgBody);
                }
                context.startActivity(it);
            }
            catch (Exception e) {
                e.printStackTrace();
                // A failure to start, for example when no app handles SENDTO, is reported only by
                // a short toast.
                Toast.makeText(context, "您的系统中未安装短信发送程序!", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * check the SDcard is exist, if not exist, exit system
      * @param context
     * @return true  SDcard not exist
     *         false SDcard exist
     */
    public static boolean checkAndExitSDCardNotExist(Context context)
    {
    	boolean isSDcardInVaild=false;
    	 /** Is there are no storage card? */
        if (!Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
        {
        	// The result is set before the dialog is shown, so the caller gets true at once while
        	// the dialog waits for the user.
        	isSDcardInVaild=true;
        	 try {
                 AlertDialog ad = new AlertDialog.Builder(context).create();
                 ad.setTitle("提示");
                 ad.setMessage("    未检测到您的存储卡，请确保存储卡已被插入!");
                 ad.setButton("退出",
                         new DialogInterface.OnClickListener()
                         {
                             public void onClick(DialogInterface dialog, int which)
                             {

                                 // The exit button kills the process outright.
                                 android.os.Process.killProcess(android.os.Process.myPid());
                             }
                         });
                 ad.setOnKeyListener(new OnKeyListener()
                 {
                     public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event)
                     {
                         boolean flag = false;
                         if (keyCode == KeyEvent.KEYCODE_BACK) // back key exits the process
                         {
                             android.os.Process.killProcess(android.os.Process.myPid());
                             flag = true;
                         }
                         // Keys other than back return false and are handled normally.
                         return flag;
                     }
                 });
                 ad.show();
             } catch (Exception e) {
                 // If the dialog cannot be shown, the error is only logged and true is still
                 // returned.
                 e.printStackTrace();
             }
        }
        return isSDcardInVaild;
    }

    /**
     * Registered in the configuration file <br>
     * &lt;uses-permission id="android.permission.VIBRATE" /&gt;
     *
     * @param milliseconds
     *            The number of milliseconds to vibrate
     */
    public static void Vibrate(Context context, long milliseconds) {
        Vibrator vib = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    /**
     * Registered in the configuration file <br>
     * &lt;uses-permission id="android.permission.VIBRATE" /&gt;
     *
     * @param pattern
     *            The number of milliseconds to vibrate
     * @param isRepeat
     */
    public static void Vibrate(Context context, long[] pattern, boolean isRepeat) {
        Vibrator vib = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
        // Android's repeat argument is an index into the pattern: -1 plays it once and 1 loops
        // from the second element. For example, with {0,200,100} it waits 0 ms and then repeats
        // 200 ms on, 100 ms off.
        vib.vibrate(pattern, isRepeat ? 1 : -1);
    }

    /**
     *   get the terminal IMEI code
     * @param context
     * @return
     */
    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Reading the device id needs the READ_PHONE_STATE permission, and the result may be null
        // when no id is available.
        return tm.getDeviceId();
    }

    /**
     * play the 系统通知音
     * @param context
     */
    public static void playSystemNotificationSound(Context context) {
        Uri noti = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The default notification sound plays once through a new Ringtone; no reference is kept,
        // so it cannot be stopped from here.
        Ringtone ringTone = RingtoneManager.getRingtone(context, noti);
        ringTone.play();
    }

    /**
     * 判断Gps是否打开
     * @param context
     * @return boolean
     */
    public static boolean isGpsOpened(Context context)
    {
    	LocationManager manager = (LocationManager)context.getSystemService(context.LOCATION_SERVICE);
    	// Only the GPS provider is checked, so network location being on does not make this return
    	// true.
    	return manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);

    }

    /**
     * 显示GPS配置界面
     * @param context
     * @return boolean
     */
    public static boolean showGpsConfig(Context context)
    {
    	boolean isGpsConfigSuccess=true;
    	Intent intent=new Intent();
    	intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    	// NEW_TASK allows starting the settings screen from a non-Activity context.
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    	try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// When the location-settings screen is missing, the general settings screen is tried
			// with the same intent; false comes back only if that also fails.
			intent.setAction(android.provider.Settings.ACTION_SETTINGS);
			try {
				context.startActivity(intent);
			} catch (Exception e1) {
				isGpsConfigSuccess=false;
			}
		}

		return isGpsConfigSuccess;

    }

    public static boolean sendSmsText(String _smsNumber,String msg,PendingIntent sentIntent,PendingIntent deliveryIntent)
    {
    	boolean isPassedParam=false;
    	// A null or empty number or text returns false without sending anything.
    	if(_smsNumber==null||_smsNumber.length()==0||msg==null||msg.length()==0)
    		{
    			return isPassedParam;
    		}

    		SmsManager smsmanager = SmsManager.getDefault();
        smsmanager.sendTextMessage(_smsNumber, null, msg, sentIntent, deliveryIntent);
        // True only means the message was handed to SmsManager, not that it was delivered;
        // sentIntent and deliveryIntent report those outcomes, and sending needs the SEND_SMS
        // permission.
        return true;

    }

    /**
     * call map software<br>
     *
     * @param context
     *            context
     * @param dlatitude
     *            latitude
     * @param dlongitude
     *            longitude
     * @param searchKey
     *            search key
     * @return true 打开成功</br> false 打开失败</br>
     */
    public static boolean showNavigation(Context context, float dlatitude, float dlongitude,
            String searchKey) {

        if (context == null) {
            // Unlike most helpers here, a null context throws rather than returning.
            throw new NullPointerException("can not open navigation activity , param context is null!");
        }


        // The geo URI is latitude,longitude plus an optional query. For example, 39.9, 116.4 and
        // the key "cafe" give geo:39.9,116.4?q=cafe.
        StringBuffer url = new StringBuffer("geo:");
        url.append(dlatitude + "," + dlongitude);
        if (searchKey != null && searchKey.length() != 0) {
            url.append("?q=" + searchKey);
        }

        boolean result = true;


        try {
        	context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url.toString())));
		} catch (Exception e) {
			// Any start failure, such as no app handling geo URIs, makes the result false.
			result=false;
			e.printStackTrace();
		}


        return result;

    }

    /**
     * start another app
     * @param context
     * @param packageName
     * @throws Exception
     */
    public static void startOtherApp(Context context,String packageName)throws Exception
    {

    	// The launch intent is null when the package is not installed or has no launcher entry;
    	// any exception from starting reaches the caller through the throws clause.
    	Intent intent=context.getPackageManager().getLaunchIntentForPackage(packageName);
    	context.startActivity(intent);
    }

    /**
     * Returns a unique identifier for this app installation, creating and storing one on first use.
     * @param context
     * @return
     */
    public synchronized static String getAppID(Context context) {
        // On the first call the id is read from installGuid in the private files directory, which
        // is first created with a random UUID if absent. The file outlives restarts but not
        // uninstalling or clearing app data.
        if ( AppId == null ) {
            File installation = new File(context.getFilesDir(), "installGuid");
            try {
                if ( !installation.exists() ) {
                    writeInstallationFile(installation);
                }
                AppId = readInstallationFile(installation);
            } catch ( Exception e ) {
                // I/O errors are rethrown unchecked, so a caller never receives null.
                throw new RuntimeException(e);
            }
        }
        return AppId;
    }

    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        // The whole file is read in one go; it holds only the 36-character UUID string, so its
        // length fits an int.
        byte[] bytes = new byte[ ( int ) f.length() ];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    private static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        // A random UUID in its standard 8-4-4-4-12 hex form is written as bytes, with no newline
        // after it.
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }



    /**
     *   start system capture activity
     * @param activity
     * @param bmpPath
     */
    public static void startCaptureActivity(Activity activity, String bmpPath) {
        // 调用系统拍照
        Intent i = new Intent("android.media.action.IMAGE_CAPTURE");
        i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file://" + bmpPath));
        activity.startActivityForResult(i, 0);
    }

}
