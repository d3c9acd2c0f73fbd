/*
 * Runs the app's launch screen: it starts GPS and the main service, clears the cache on the first
 * day of a month, then compares a stored version against the installed one. A newer version opens
 * an update dialog that binds a download service, whose progress reaches the bar through a static
 * handler. Otherwise, or after the user leaves that dialog, startup passes a permission gate and
 * goes to noUpdate. noUpdate loads the province list from preferences or the network, and
 * waitCityCode then polls once a second until a city code is located. getOrderList caches the
 * user's orders when logged in and moves to MainActivity, finishing this screen; shared state
 * lives in static fields of Util, LocationManager and this class.
 */
package cn.ixrelia.fytpersonal.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;
import cn.ixrelia.fytpersonal.service.DownloadWcsApkService;

import com.lib.account.AccountManager;
import com.lib.activity.BasicActivity;
import com.lib.app.MainApplication;
import com.ixlezo.entity.CityInfo;
import com.lib.entity.CityListInfo;
import com.lib.entity.LocationInfo;
import com.ixlezo.entity.OrderListInfo;
import com.ixlezo.entity.UserInfo;
import com.ixlezo.entity.VersionInfo;
import com.lib.map.LocationManager;
import com.lib.net.Network;
import com.lib.parse.ParseUtil;
import com.lib.service.ICallbackResult;
import com.lib.service.MainService;
import com.ixlezo.entity.ACache;
import com.lib.util.Constants;
import com.lib.util.LC;
import com.lib.util.SharedPreferencesUtil;
import com.lib.util.UIWorker;
import com.lib.util.Util;
import cn.ixrelia.fytpersonal.view.SaundProgressBar;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Control passes onCreate, checkVersion, noUpdate, waitCityCode, getOrderList, with dialogs,
 * permission results, settings returns and onResume able to re-enter noUpdate.
 */
public class SplashActivity extends BasicActivity {
    private int progress = 1;

    /**
     * Number of waitCityCode polls since the last reset; more than 25 triggers the
     * location-failure dialog and resets it, and onDestroy also clears it.
     */
    private int countTime = 0;
    /**
     * Request code matched in onRequestPermissionsResult so that only this activity's own request
     * is handled there.
     */
    private static final int premission_request_code = 888;

    /**
     * All three must be granted for checkPermissionsGranted to pass, but only the first two, the
     * location entries, are consulted when deciding whether to ask again.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Static so the static handler can reach it; it is assigned only after the user presses the
     * update button.
     */
    private static SaundProgressBar mPbar;
    //downloading apk file and save path
    private final static String savePath = "/sdcard/wcs/";
    private final static String saveFileName = savePath + "wcs.apk";
    final private int SUCCESS_PROGRESS = 10;
    final private int SUCCESS_DOWN_LOAD = 12;
    final private int CANCEL_DOWNLOAD = 11;
    final private int DOWNLOAD_ERROR = 14;
    final private int SET_PROGRESS = 13;
    /**
     * Set when the user is sent to the app settings screen; onResume clears it once permissions
     * are granted, so the startup path resumes once per settings trip.
     */
    private boolean mJumpSettingFlag;

    private Message message;

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from settings with every permission granted continues startup; if any is still
        // missing, nothing happens until the next resume.
        if (mJumpSettingFlag && checkPermissionsGranted(PERMISSIONS, SplashActivity.this)) {
            mJumpSettingFlag = false;
            noUpdate();
        }
        // A last reported download progress of exactly 99 also resumes startup here; any other
        // value, including 100, does not.
        if (downloadProgress == 99) {
            noUpdate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both counters are reset because downloadProgress is static and would otherwise carry
        // into the next launch of this screen.
        countTime = 0;
        downloadProgress = 0;
        LocationManager.getInstance(getApplicationContext()).stopGPS();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        try {
            // Window features must be requested before content is set, so this runs ahead of
            // super.onCreate and setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            super.onCreate(savedInstanceState);
            // Cleared on each launch; onActivityResult sets it true after a city is picked by
            // hand.
            Util.city_tmp = false;
            setContentView(R.layout.activity_splash);

            // GPS starts early so a fix may already exist when waitCityCode polls; it is stopped
            // once a city code appears or in onDestroy.
            LocationManager.getInstance(SplashActivity.this).startGPS();
            startService(new Intent(SplashActivity.this,
                    MainService.class));
            // 创建ACache实例
            ACache.init(this);
            try {
                //每个月1号清理缓存
                Calendar calendar = Calendar.getInstance();
                // Calendar.DATE is the day of the month, so every launch on the 1st clears the
                // cache, not just the first launch that day.
                int day = calendar.get(Calendar.DATE);
                if (day == 1) {
                    // ACache.init above must run first, since this uses the cache it prepares.
                    ACache.cache.clear();
                }
            } catch (Exception e) {
                // A failed cache clear is only logged and does not stop the version check.
                e.printStackTrace();
            }

            checkVersion();
        } catch (Exception e) {
            // If the exception occurs before checkVersion runs, the startup chain never begins and
            // the screen stays as is.
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Common continuation after the version and permission steps, reached from onResume, the
     * update dialogs, the permission result and checkVersion.
     */
    void noUpdate() {
        try {
            Util.provincelist = (ArrayList) SharedPreferencesUtil
                    .getObj(this, "city_list");
            // Only when no saved list exists is the network asked; a saved list skips straight to
            // polling for the city code.
            if (Util.isListEmpty(Util.provincelist)) {
                RequestParams params = new RequestParams();
                params.put("apiKey", Util.getAppKey());

                Network.getData(params, Network.RequestID.city_list, 1209600, new Network.IDataListener() {
                    @Override
                    public void onAchieved(Object obj) {

                        // A null result falls back to the bundled asset named citylist, parsed
                        // with the same list parser, so startup proceeds offline.
                        if (obj == null) {//network failed,get local data
                            String tmpstr = Util.readAssets(MainApplication.instance, "citylist");
                            obj = ParseUtil.getCityList(tmpstr);
                        }
                        CityListInfo cityListInfo = (CityListInfo) obj;
                        Util.provincelist = cityListInfo.getItems();

                        // The list and a timestamp are persisted so the next launch finds them in
                        // preferences and avoids this request.
                        SharedPreferencesUtil.setObj(SplashActivity.this, "city_list", Util.provincelist);
                        SharedPreferencesUtil.setObj(SplashActivity.this, "city_time", new Date());

                        waitCityCode();
                    }
                });
            } else {
                waitCityCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * 查看是否获取到当前城市代码
     */
    void waitCityCode() {
        // Each call counts as one poll, whether it comes from noUpdate or from the delayed retry
        // below.
        countTime++;
        LC.a("countTime:" + countTime);
        // With no network a dialog offers only a button that finishes the activity; no retry is
        // scheduled, so polling stops here.
        if (!Util.checkNetwork(SplashActivity.this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
            builder.setTitle("提示");
            builder.setMessage("请检查网络是否已经打开！")
                    .setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialogInterface, final int i) {
                            dialogInterface.cancel();
                            finish();
                        }
                    });
            AlertDialog alert = builder.create();
            if (!SplashActivity.this.isFinishing()) {
                if (alert == null) {
                    return;
                }
                if (alert.isShowing()) {
                    return;
                }
                alert.show();
            }
        } else {
            // Calls 1 to 25 each schedule a retry one second later; call 26 shows this dialog
            // instead, so failure appears after about 25 seconds without a city code.
            if (countTime > 25) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                builder.setTitle("无法获取定位信息");
                String resaon;
                // The network is checked again here; if it dropped since the outer check, the
                // shorter network message is shown instead of the three-step advice.
                if (!Util.checkNetwork(SplashActivity.this)) {
                    resaon = "请检查网络是否已经打开";
                } else {
                    resaon = "1、请您确定已开启应用所需权限，可去设置应用程序里开启" + "\n" +
                            "2、尝试切换连接其它wifi或移动网络" + "\n" +
                            "3、请在设置中打开GPS和网络定位功能";
                }
                // Resetting before showing the dialog means a later call to this method starts a
                // fresh 25-poll window.
                countTime = 0;
                builder.setMessage(resaon)
                        .setCancelable(false)
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialogInterface, final int i) {
                                dialogInterface.cancel();
                                finish();
                            }
                        });
                AlertDialog alert = builder.create();
                if (!SplashActivity.this.isFinishing()) {
                    if (alert == null) {
                        return;
                    }
                    if (alert.isShowing()) {
                        return;
                    }
                    alert.show();
                }
            } else {
                // The retry is posted one second later on a Handler made on the main thread, and
                // it is abandoned if the activity is finishing by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (SplashActivity.this.isFinishing()) {
                            return;
                        }
                        // A location counts as ready only when the shared info exists and carries
                        // a non-empty city code; anything less loops back into another poll.
                        if (LocationManager.mLocationInfo == null || Util.isEmpty(LocationManager.mLocationInfo.getCityCode())) {
                            waitCityCode();
                        } else {
                            // GPS stops as soon as a city code is found, then the order list
                            // request runs with that code.
                            LocationManager.getInstance(SplashActivity.this).stopGPS();
                            getOrderList();
                        }
                    }
                }, 1000);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 marks a manual city choice; the result code and data are not
        // inspected, and the chosen values are read from the shared location info.
        if (requestCode == 1000) {
            if (LocationManager.mLocationInfo == null) {
                LocationManager.mLocationInfo = new LocationInfo();
            }
            // The chosen name and code replace the current ones so getOrderList and later screens
            // use the picked city.
            LocationManager.mLocationInfo.setCityName(LocationManager.mLocationInfo.getSelectCityName_choose());
            LocationManager.mLocationInfo.setCityCode(LocationManager.mLocationInfo.getSelectCityCode_choose());
            LocationManager.mLocationInfo.setCityInfo(new CityInfo(LocationManager.mLocationInfo.getSelectCityCode_choose(), LocationManager.mLocationInfo.getSelectCityName_choose()));
            getOrderList();
            Util.city_tmp = true;
        }
    }

    /**
     * A logged-out user goes straight to MainActivity; a logged-in user first fetches orders for
     * their id and the current city code.
     */
    void getOrderList() {
        if (!AccountManager.getInstance(this).isLogin()) {
            Intent it = new Intent(SplashActivity.this, MainActivity.class);
            // The push target extra received by this screen is forwarded to MainActivity on every
            // path out of this method.
            it.putExtra(Constants.EXTRA_PUSH_TO, getIntent().getStringExtra(Constants.EXTRA_PUSH_TO));
            startActivity(it);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
            return;
        }
        final UserInfo userInfo = AccountManager.getInstance(this).getUserInfo();
        RequestParams params = new RequestParams();
        params.put("apiKey", Util.getAppKey());
        params.put("uid", userInfo.getUserId());
        LC.n("citycode:" + LocationManager.mLocationInfo.getCityCode());
        Network.getData(params, LocationManager.mLocationInfo.getCityCode(), Network.RequestID.getorder, new Network.IDataListener() {
            @Override
            public void onAchieved(Object obj) {
                try {
                    OrderListInfo info = (OrderListInfo) obj;
                    // The result is cached under "xfd-" plus user id plus city code, for example
                    // user 42 in city 110000 gives "xfd-42110000".
                    SharedPreferencesUtil.setObj(SplashActivity.this, "xfd-" + userInfo.getUserId() + LocationManager.mLocationInfo.getCityCode(), info);
                    Intent it = new Intent(SplashActivity.this, MainActivity.class);
                    it.putExtra(Constants.EXTRA_PUSH_TO, getIntent().getStringExtra(Constants.EXTRA_PUSH_TO));
                    startActivity(it);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    finish();
                } catch (Exception e) {
                    // Any exception while caching, such as a result that is not an OrderListInfo,
                    // still opens MainActivity, so this step never halts startup.
                    e.printStackTrace();
                    Intent it = new Intent(SplashActivity.this, MainActivity.class);
                    it.putExtra(Constants.EXTRA_PUSH_TO, getIntent().getStringExtra(Constants.EXTRA_PUSH_TO));
                    startActivity(it);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    finish();
                }
            }
        });
    }

    /**
     * Compares the stored build string with the installed version code: stored "25" against
     * installed 24 opens the update prompt, while "24", "23" or an empty string take the
     * permission path.
     */
    private void checkVersion() {
        try {
            final VersionInfo versionInfo = SharedPreferencesUtil.getVersion(SplashActivity.this);
            final String verCode = versionInfo.getBuild();
            // A non-numeric build string makes Integer.valueOf throw; the catch below then calls
            // noUpdate directly, without the permission check.
            if (Util.notEmpty(verCode) && Integer.valueOf(verCode) > Util.getVersionCode(SplashActivity.this)) {
                AlertDialog.Builder exitDialog_updateVersion = new AlertDialog.Builder(SplashActivity.this);
                exitDialog_updateVersion.setCancelable(false);
                LayoutInflater infalter = LayoutInflater.from(SplashActivity.this);
                View clear_view = infalter.inflate(R.layout.view_update_check, null);
                exitDialog_updateVersion.setView(clear_view);
                final TextView tv_msg = (TextView) clear_view.findViewById(R.id.tv_msg);
                final TextView tv_cancel = (TextView) clear_view.findViewById(R.id.tv_cancel);
                final TextView tv_update = (TextView) clear_view.findViewById(R.id.tv_update);

                tv_msg.setText(versionInfo.message);
                final AlertDialog alert_out = exitDialog_updateVersion.create();

                // Accepting records the download URL in Util.download_url, replaces the prompt
                // with a non-cancelable progress dialog, and starts the download service.
                tv_update.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        alert_out.dismiss();
                        Util.download_url = versionInfo.getVersionUrl();
                        // create dialog
                        AlertDialog.Builder exitDialog_updateVersion = new AlertDialog.Builder(SplashActivity.this);
                        LayoutInflater infalter = LayoutInflater.from(SplashActivity.this);
                        View clear_view = infalter.inflate(R.layout.view_update, null);
                        mPbar = (SaundProgressBar) clear_view.findViewById(R.id.regularprogressbar);
                        final TextView tv_back_down = (TextView) clear_view.findViewById(R.id.tv_back_down);
                        final TextView tv_go_view = (TextView) clear_view.findViewById(R.id.tv_go_view);

                        mPbar.setMax(100);

                        // create progress style
                        Drawable d = getResources().getDrawable(R.drawable.download_text_bubble);
                        // The bubble is enlarged by 10 dp in width and 9 dp in height, converted
                        // to pixels, before it becomes the progress indicator.
                        d.setBounds(new Rect(0, 0, d.getIntrinsicWidth() + Util.dipToPix(SplashActivity.this, 10.0f), d.getIntrinsicHeight() + Util.dipToPix(SplashActivity.this, 9.0f)));
                        mPbar.setProgressIndicator(d);
                        mPbar.setProgress(0);
                        mPbar.setTextColor(getResources().getColor(R.color.blue_progress));
                        mPbar.setVisibility(View.VISIBLE);

                        exitDialog_updateVersion.setView(clear_view);
                        exitDialog_updateVersion.setCancelable(false);
                        final AlertDialog alert = exitDialog_updateVersion.create();
                        alert.show();

                        //startDownload service
                        if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext()))) {
                            try {
                                Intent intent = new Intent(SplashActivity.this, DownloadWcsApkService.class);
                                bindService(intent, conn, Context.BIND_AUTO_CREATE);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }

                        tv_go_view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the same URL in a browser or other viewer instead of
                                // waiting on the in-app download.
                                alert.dismiss();
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                        .parse(Util.download_url)));
                            }
                        });

                        tv_back_down.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alert.dismiss();
                                // Running the download in the background hands progress to a
                                // notification, and startup continues through noUpdate without the
                                // permission check.
                                DownloadWcsApkService.showNofify();
                                noUpdate();
                            }
                        });

                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining the update continues startup through noUpdate directly, also
                        // without the permission check.
                        alert_out.dismiss();
                        noUpdate();
                    }
                });
                alert_out.show();
            } else {
                // Without a newer version, startup continues only once all three permissions are
                // granted; otherwise it waits for the request result.
                if (checkPermissionsGranted(PERMISSIONS, SplashActivity.this)) {
                    noUpdate();
                } else {
                    requestPermissions();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
            // Any failure in the version check still lets startup continue.
            noUpdate();
        }
    }

    /**
     * Finds this process's name by matching its pid among the running app processes; it returns
     * null when no entry matches.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DownloadWcsApkService.DownloadBinder binder = (DownloadWcsApkService.DownloadBinder) service;
            System.out.println("服务启动!!!");
            System.out.println("服务启动!!!");
            // The callback is added before start so a result from the download can always reach
            // this activity.
            binder.addCallback(callback);
            binder.start();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    private ICallbackResult callback = new ICallbackResult() {
        @Override
        public void OnBackResult(Object s) {
            // Only the exact string "finish" closes this screen; other results are ignored.
            if ("finish".equals(s)) {
                if (!SplashActivity.this.isFinishing()) {
                    SplashActivity.this.finish();
                }
            }
        }
    };


    /**
     * Last progress value delivered to the handler; onResume reads it to detect 99, and onDestroy
     * resets it.
     */
    static int downloadProgress = 0;

    /**
     * Each message carries a percentage in message.what, which suits the bar's maximum of 100;
     * mPbar must already be assigned by the update dialog before any message is handled.
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // 设置进度条的进度值
            downloadProgress = message.what;
            mPbar.setProgress(downloadProgress);
        }
    };

    private void requestPermissions() {
        // From Android M the system permission dialog is used; on older releases the user is sent
        // to the settings screen instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(PERMISSIONS, premission_request_code);
        } else {
            jumpToSetting();
        }
    }

    /**
     * Returns false at the first permission not granted; an empty array returns true.
     */
    private boolean checkPermissionsGranted(String[] permissions, Context activity) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == premission_request_code) {
            if (checkPermissionsGranted(PERMISSIONS, SplashActivity.this)) {
                noUpdate();//授权过
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // If the system still allows a rationale for either location permission, the
                    // request is repeated; otherwise, including when only storage is refused, the
                    // user is sent to settings.
                    if (shouldShowRequestPermissionRationale(PERMISSIONS[0]) || shouldShowRequestPermissionRationale(PERMISSIONS[1])) {
                        requestPermissions();//请求权限
                    } else {
                        jumpToSetting();
                    }
                } else {
                    requestPermissions();
                }
            }
        }
    }

    /**
     * Shows a two-button dialog: confirm opens this app's detail page in the system settings, and
     * cancel finishes the activity.
     */
    private void jumpToSetting() {
        UIWorker worker = new UIWorker(SplashActivity.this);
        worker.showAlert("提示", "程序运行需要相应的权限,请设置程序获得这些权限后,在进行操作", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // From Gingerbread on, the standard application-details action with a package URI
                // is used; Froyo and older use the settings app's InstalledAppDetails class with a
                // package extra.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                }
                startActivity(intent);
                // Setting the flag after launching settings lets onResume re-check the permissions
                // once the user comes back.
                mJumpSettingFlag = true;
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }
}
