/*
 * Static helpers for device and app state: external storage checks, directory creation, stream
 * copy and recursive delete, SIM, Wi-Fi and connectivity probes, device identifiers, package
 * version lookup, screen metrics, and system intents for settings, package install and phone
 * calls. The methods share no state besides the two constants. The storage helpers first read the
 * external storage state and return false when it is not mounted. Many helpers catch exceptions
 * themselves and fall back to false, null or an unchanged result instead of throwing. Logging goes
 * through Loger.
 */
package com.aldelix.lib.choose.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class DevicesUtil {
  public final static int DELAYTIME = 5000;
  /**
   * Log tag used by generateUUid and isSDCardEnoughForDownload.
   */
  public static final String TAG = "DeviceTool";

  /**
   * Returns true only when external storage is mounted and the path exists, so an existing file
   * still yields false while storage is unmounted.
   */
  public static boolean isFileExits(String fileName) {
    if (isSDCardReady()) {
      File f = new File(fileName);
      if (f.exists()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Only SIM_STATE_READY counts as ready. Any exception from the telephony lookup is printed and
   * the result stays false.
   */
  public static boolean isSimCardReady(Context context) {
    boolean flag = false;
    try {
      TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      int state = telephonyManager.getSimState();
      if (TelephonyManager.SIM_STATE_READY == state) {
        flag = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return flag;
  }

  public static boolean isSDCardReady() {
    String sd = Environment.getExternalStorageState();
    if (sd.equals(Environment.MEDIA_MOUNTED)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Returns true when the directory already exists or mkdirs creates it along with any missing
   * parents. Returns false when storage is not mounted or creation fails.
   */
  public static boolean initializePaths(String filePath) {
    String sd = Environment.getExternalStorageState();
    if (sd.equals(Environment.MEDIA_MOUNTED)) {

      File f = new File(filePath);
      if (!f.exists()) {
        if (f.mkdirs()) {
          Loger.i("crate", "true--dir");
          return true;
        } else {
          Loger.i("crate", "false--dir");
          return false;
        }
      } else {
        return true;
      }
    } else {
      return false;
    }

  }

  public static void copyFileFromAssets(Context context) {
  }

  /**
   * 自定义拷贝方法,复制文件
   */
  public static void customBufferBufferedStreamCopy(File file1, File file2) {
    System.out.println("******cp  " + file1.getName() + "***********");
    // Files whose name contains "DS_Store" are skipped, and no target file is created for them.
    if (file1.getName().contains("DS_Store")) {
      return;
    }
    InputStream is = null;
    OutputStream os = null;
    try {
      is = new BufferedInputStream(new FileInputStream(file1));
      os = new BufferedOutputStream(new FileOutputStream(file2));
      // The file is copied in 4096-byte chunks. Each pass writes only len bytes, so the last
      // partial chunk is not padded. For example, a 10000-byte file is read as 4096, 4096 and 1808
      // bytes.
      byte[] bytes = new byte[1024 * 4];
      int len = 0;
      while ((len = is.read(bytes)) != -1) {
        os.write(bytes, 0, len);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        if (is != null) {
          is.close();
        }
        if (os != null) {
          os.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }

    }

  }

  /**
   * 打开wifi配置页面
   *
   * @param context
   */
  public static void jumpToWifiSetting(Context context) {
    Intent intent2 = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
    context.startActivity(intent2);
  }

  /**
   * 判断是否是wifi状态
   *
   */
  public static boolean isWifi(Context context) {
    // Returns false both when there is no active network and when the active network is not Wi-Fi.
    boolean isWifi = false;
    ConnectivityManager connectivityManager = (ConnectivityManager) context
      .getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
    if (info != null) {
      if (info.getType() == ConnectivityManager.TYPE_WIFI) {
        isWifi = true;
      } else {
        isWifi = false;
      }
    }
    return isWifi;
  }

  /**
   * Both lookups run on every call. The telephony device ID is preferred, and the ANDROID_ID
   * secure setting is returned when that ID is null, empty or its lookup threw. The fallback may
   * itself be null.
   */
  public static String getIMEI(Context context) {

    String one = null;
    try {
      TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      one = tm.getDeviceId();
    } catch (Exception e) {
      e.printStackTrace();
    }
    String two = null;
    try {
      two = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (!TextUtils.isEmpty(one)) {
      return one;
    }
    return two;

  }

  public static String getAndroidId(Context context) {
    return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  public static String getMacAddress(Context context) {
    // An emulator, detected by model name, gets a fixed string without WifiManager being touched.
    if (isEmulator()) {
      //虚拟机
      return "000000000000";
    } else {
      String macAddress = "";
      try {
        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE); // 获取WifiManager
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        macAddress = wifiInfo.getMacAddress();

      } catch (Exception e) {
        e.printStackTrace();
      }
      // Colons are stripped, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
      return macAddress.replace(":", "").trim();
    }
  }

  /**
   * Only the exact model names "sdk" and "google_sdk" count as an emulator.
   */
  private static boolean isEmulator() {
    if (Build.MODEL.equals("sdk") || Build.MODEL.equals("google_sdk")) {
      return true;
    } else {
      return false;
    }

  }

  public static String getModel() {
    String model = android.os.Build.MODEL;
    // Model names longer than 14 characters are cut to their first 14, so a 20-character model
    // keeps characters 0 to 13.
    if (model.length() > 14) {
      model = model.substring(0, 14);
    }
    return model;
  }

  public static boolean getSDstate() {
    return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
  }

  public static String getSDPath() {
    String sdPath = "/mnt/sdcard/";
    return sdPath;
  }

  public static void keepScreenOn(boolean isOn) {
  }

  /**
   * 获取设备序列号
   *
   */
  public static String getSerialNumber1() {
    return android.os.Build.SERIAL;
  }

  /**
   * 生成随机UUID
   *
   */
  public static String generateUUid() {
    String ruuid = UUID.randomUUID().toString().trim();
    Loger.i(TAG, "uuid:" + ruuid);
    return ruuid;
  }

  // 打开系统设置
  public static void openGeneralSetInternet(Context context) {
    context.startActivity(new Intent(Settings.ACTION_SETTINGS));
  }

  public static void isKeyBoardShowing() {
    Loger.i("dialog", "isShowing1");
  }

  /**
   * Deletes a file, or a directory tree with the children first and the directory last, because a
   * non-empty directory cannot be deleted. A path that is neither a file nor a directory, such as
   * a missing one, does nothing. Delete results are ignored.
   */
  public static void deleteFile(String filePath) {
    if (TextUtils.isEmpty(filePath)) {
      return;
    }
    File file = new File(filePath);
    if (file.isFile()) {
      file.delete();
      return;
    }
    if (file.isDirectory()) {
      // listFiles returns null when the directory cannot be listed. That case and an empty
      // directory both just attempt to delete the directory itself.
      File[] childFiles = file.listFiles();
      if (childFiles == null || childFiles.length == 0) {
        file.delete();
        return;
      }
      for (File childFile : childFiles) {
        deleteFile(childFile.getAbsolutePath());
      }

      file.delete();
    }
  }

  public static String getAppVersionName(Context context) {
    String versionName = "";
    PackageManager pm = context.getPackageManager();
    PackageInfo pi = null;
    try {
      pi = pm.getPackageInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    versionName = pi.versionName;
    return versionName;
  }

  /**
   * Returns a two-slot array: slot 0 holds the boxed Integer versionCode and slot 1 holds
   * versionName. When the package lookup fails, both slots stay null.
   */
  public static Object[] getVerCode(Context context) {
    Object[] obj = new Object[2];
    try {
      PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      int verCode = pi.versionCode;
      String verName = pi.versionName;
      obj[0] = verCode;
      obj[1] = verName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return obj;
  }

  /**
   * Scans every network reported by getAllNetworkInfo, skips null entries and returns true at the
   * first one in CONNECTED state. Any exception yields false.
   */
  public static boolean isConnectingToInternet(Context context) {
    try {
      ConnectivityManager connectivityManager = (ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE);
      if (connectivityManager != null) {
        NetworkInfo[] netWorkInfos = connectivityManager.getAllNetworkInfo();
        if (netWorkInfos != null) {
          for (int i = 0; i < netWorkInfos.length; i++) {
            if (netWorkInfos[i] != null && netWorkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
              return true;
            }
          }
        }
      }
    } catch (Exception e) {
      return false;
    }
    return false;
  }

  public static void installApp(Context context, String appPath) {
    File f = new File(appPath);
    Intent i = new Intent(Intent.ACTION_VIEW);
    // From Android 7 a file URI may not leave the app, so the package is shared through the FileProvider.
    Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
      ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", f) : Uri.parse("file://" + f);
    // The APK MIME type routes the intent to the package installer. On the content-URI branch,
    // getUriForFile throws unless a provider with the authority packageName + ".fileprovider" is
    // declared.
    i.setDataAndType(uri, "application/vnd.android.package-archive");
    // NEW_TASK lets a non-Activity context start the installer, and the read grant lets the
    // installer open the content URI.
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    context.startActivity(i);
  }

  /**
   * 执行shell指令
   */
  public static void execShell(String with) {
    try {
      // chmod 766 is passed as an argument array, so the path is not parsed by a shell. The
      // process is started but never waited on, and its exit status is ignored.
      Runtime.getRuntime().exec(new String[]{"chmod", "766", with});// 通过chmod修改文件权限
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  /**
   * 获取屏幕宽高（像素）
   *
   * @param context
   */
  public static int[] getWidthAndHeight(Context context, Activity activity) {
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

    DisplayMetrics dm = new DisplayMetrics();
    // 把当前显示的相关信息保存在DisplayMetrics 对象中
    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    // 屏幕密度
    double density = dm.density;
    // x、y方向每英寸的像素数
    float xdpi = dm.xdpi;
    float ydpi = dm.ydpi;
    Loger.d("DeviceInfo", "密度：" + density);
    int screenWidthDip = dm.widthPixels; // 屏幕宽度（像素）
    int screenHeightDip = dm.heightPixels; // 屏幕高度（像素）
    Loger.d("DeviceInfo", "---------------------->");
    // Adding 0.5f before the int cast rounds to the nearest integer, so 1079 × 1.5 = 1618.5, plus
    // 0.5 is 1619.
    screenWidthDip = (int) (dm.widthPixels * density + 0.5f);// 必须加上0.5f
    screenHeightDip = (int) (dm.heightPixels * density + 0.5f);// 此处为原理为四舍五入
    Loger.d("DeviceInfo", "-------------------------------->");
    Loger.d("DeviceInfo", "width=" + screenWidthDip + "height=" + screenHeightDip + " 密度：" + density
      + "screenWidthDip=" + dm.widthPixels + " screenHeightDip=" + dm.heightPixels);

    // The returned array holds the raw widthPixels and heightPixels. The density-scaled values
    // above are only logged.
    int[] result = new int[2];
    result[0] = dm.widthPixels;
    result[1] = dm.heightPixels;
    return result;
  }

  /**
   * 动态调整ListView高度
   *
   * @param listView
   */
  public static void setListViewHeightBasedOnChildren(ListView listView) {
    // 获取ListView对应的Adapter
    ListAdapter listAdapter = listView.getAdapter();
    if (listAdapter == null) {
      return;
    }

    int totalHeight = 0;
    // Each item is inflated fresh with a null convertView and measured with unspecified specs (0,
    // 0), so its natural height is summed.
    for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
      View listItem = listAdapter.getView(i, null, listView);
      listItem.measure(0, 0); // 计算子项View 的宽高
      totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
    }
    ViewGroup.LayoutParams params = listView.getLayoutParams();
    // Dividers appear only between items, so n items get n−1 dividers, and max(…, 0) keeps an
    // empty adapter at zero. For example, 3 items of 100px with 2px dividers give 304.
    params.height = totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
    // listView.getDividerHeight()获取子项间分隔符占用的高度
    // params.height最后得到整个ListView完整显示需要的高度
    listView.setLayoutParams(params);
  }

  /**
   * 隐藏软键盘
   *
   */
  public static void hiddenInputMedthod(Activity activity) {
    try {

      InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      // With no focused view, getCurrentFocus returns null. The resulting exception is caught, and
      // the keyboard is left as it is.
      imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * 判断sdcard可用空间
   *
   */
  public static boolean isSDCardEnoughForDownload(long mFileSizeLong) {
    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
      File pathFile = Environment.getExternalStorageDirectory();

      StatFs statfs = new StatFs(pathFile.getPath());

      long nBlocSize = statfs.getBlockSize();

      long nTotalBlocks = statfs.getBlockCount();

      // 得到当前可用的block数
      long nAvailaBlock = statfs.getAvailableBlocks();
      // Free bytes are the available blocks times the block size, computed in long arithmetic, so
      // 4096 × 1,000,000 does not overflow.
      long freeMem = nAvailaBlock * nBlocSize;
      // Returns false before logging when space is short. Exactly equal space passes.
      if (freeMem < mFileSizeLong) return false;
      Loger.d(TAG, "SDCard使用情况 block大小:" + nBlocSize
        + ",block数目:" + nTotalBlocks
        + ",总大小:" + nBlocSize * nTotalBlocks + "byte");
      Loger.d(TAG, "可用的block数目：:" + nAvailaBlock + ",剩余空间:" + freeMem
        + "byte");
      return true;
    } else {
      return false;
    }

  }

  /**
   * 直接拨打电话
   */
  public static void call(Context context, String phoneNo) {

    Intent intent = new Intent();
    // ACTION_CALL dials at once instead of opening the dialer, so the CALL_PHONE permission must
    // be granted.
    intent.setAction(Intent.ACTION_CALL);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setData(Uri.parse("tel:" + phoneNo));
    context.startActivity(intent);

  }

}
