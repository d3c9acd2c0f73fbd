/*
 * Collects a new residential compound's name, district, street, description and photos, then
 * submits them to a city-specific web service in two stages: one GET request registers the
 * compound and returns its id, then each listed photo is posted separately under that id. Location
 * comes from a one-shot GPS broadcast and from matching the located city against the cached
 * province list, which fills the district picker. Network callbacks and activity results post
 * numbered messages to mHandler, which updates the photo grid, progress view, dialogs and toasts.
 * mPhotosListSize counts outstanding photo uploads, so completion is reported once, after the last
 * success, and a second batch is refused while one is running.
 */
package com.galnero.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galnero.R;
import com.lib.account.AccountManager;
import com.lib.activity.BasicActivity;
import com.lib.entity.BasicInfo;
import com.ixlezo.entity.CityInfo;
import com.ixlezo.entity.DistrictInfo;
import com.ixlezo.entity.UserInfo;
import com.lib.map.LocationManager;
import com.lib.user.LoginActivity;
import com.lib.util.Constants;
import com.lib.util.LC;
import com.lib.util.StringUtils;
import com.lib.util.ToastUtil;
import com.lib.util.Util;
import com.lib.view.PhotosGridGroupView;
import com.lib.view.ProgressView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 发现新小区界面
 *
 */
public class FaXianActivity extends BasicActivity implements PhotosGridGroupView.PhotoCallback {

    /**
     * Photo row; tapping it checks the camera permission before asking the photo grid to start
     * taking a picture.
     */
    private RelativeLayout mPhotoButton;
    private EditText mHousingTitleView;
    private TextView mDistrictView;
    private TextView mStreetView;
    private EditText mHousingDescriptionView;
    /**
     * Upload-record entry, shown only to logged-in users (see onResume).
     */
    private RelativeLayout rl_shangchuanjilu;
    private Button btn_upload;
    /**
     * Grid of chosen photos; its path list drives both the empty-photo check and the per-photo
     * uploads.
     */
    private PhotosGridGroupView mPhotosGroup;
    /**
     * Progress overlay toggled by showOrHideLoading; it may be absent from the layout, hence the
     * null check there.
     */
    private ProgressView mLoadingView;

    /**
     * Set true when an upload stage starts and back to false when photo uploading finishes or
     * fails.
     */
    private boolean mDisableUserInterface = false;
    /**
     * Parallel arrays filled by getDists: index k of mDistName is the label shown in the district
     * dialog and index k of mDistCode is the code used for it.
     */
    private String[] mDistName = null;
    private String[] mDistCode = null;
    /**
     * distcode and distname hold the current district choice, set by getDists, by the location
     * broadcast or by the district dialog; distcode is what the register request sends as
     * dist_code.
     */
    private String distcode = "";//行政区code
    private String distname = "";//行政区名称

    /**
     * Built anew for each submission; its haid is set from the id the register request returns.
     */
    private BasicInfo info;

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION_PERMISSION = 668;

    protected void onCreate(Bundle savedInstanceState) {
        // Because the layout is set first, the views already exist by the time super.onCreate
        // runs.
        setContentView(R.layout.activity_faxian);
        super.onCreate(savedInstanceState);
        // GPS is started here and stopped either by the first address broadcast or in onStop.
        LocationManager.getInstance(this).startGPS();
        MobclickAgent.openActivityDurationTrack(false);
        mPhotoButton = (RelativeLayout) findViewById(R.id.new_housing_info_view_id_photo);
        mPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the camera permission granted the grid starts capture directly; otherwise
                // Android 6.0 and later ask at runtime and the answer arrives in
                // onRequestPermissionsResult, while older versions only show a toast.
                if (ContextCompat.checkSelfPermission(FaXianActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    mPhotosGroup.setClick();
                } else {
                    if (Build.VERSION.SDK_INT >= 23) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_PERMISSION);
                    } else {
                        ToastUtil.show("请打开拍照权限");
                    }
                }
            }
        });
        rl_shangchuanjilu = (RelativeLayout) findViewById(R.id.rl_shangchuanjilu);
        // These views share this activity's onClick, which dispatches by view id.
        rl_shangchuanjilu.setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
        mDistrictView = (TextView) findViewById(R.id.new_housing_info_view_location_id_district);
        mDistrictView.setOnClickListener(this);
        mStreetView = (TextView) findViewById(R.id.new_housing_info_view_location_id_street);
        mHousingTitleView = (EditText) findViewById(R.id.new_housing_info_view_id_title);
        mHousingDescriptionView = (EditText) findViewById(R.id.new_housing_info_view_id_description);
        btn_upload = (Button) findViewById(R.id.btn_upload);
        btn_upload.setOnClickListener(this);
        mPhotosGroup = (PhotosGridGroupView) findViewById(R.id.new_housing_info_id_photos_group);
        if (null != mPhotosGroup) {
            mPhotosGroup.setCallback(this);
        }
        mLoadingView = (ProgressView) findViewById(R.id.new_housing_info_view_id_loading);
        // Runs once, using whatever location LocationManager already holds; a location that
        // arrives later sets the district through the broadcast receiver but does not refill the
        // dialog choices.
        getDists();
        receiver_address = new AddressBroadCastReceiver();
        IntentFilter filter = new IntentFilter(Constants.GET_GPS_CITY);
        // Registered for the GPS city broadcast and unregistered in onDestroy.
        this.registerReceiver(receiver_address, filter);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("发现新小区"); // 保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(this);
    }

    protected void onStart() {
        super.onStart();
    }

    protected void onStop() {
        super.onStop();
        // Stops GPS whenever the activity leaves the screen and clears requestFlg on the shared
        // LocationManager.
        LocationManager.getInstance(this).stopGPS();
        LocationManager.getInstance(this).requestFlg = false;
    }

    protected void onDestroy() {
        super.onDestroy();
        if (receiver_address != null) {
            this.unregisterReceiver(receiver_address);
        }
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("发现新小区"); //统计页面
        if (!AccountManager.getInstance(this).isLogin()) {
            // INVISIBLE rather than GONE hides the entry from guests while keeping its space in
            // the layout.
            rl_shangchuanjilu.setVisibility(View.INVISIBLE);
        } else {
            rl_shangchuanjilu.setVisibility(View.VISIBLE);
        }
        MobclickAgent.onResume(this);
    }

    public void setDisableUserInterface(boolean disable) {
        mDisableUserInterface = disable;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Does nothing when the layout has no loading view.
     */
    public void showOrHideLoading(boolean show, String loadingMessage) {
        if (null != mLoadingView) {
            if (show) {
                mLoadingView.startProgress(loadingMessage);
            } else {
                mLoadingView.stopProgress();
            }
        }
    }

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * every message is handled there, which lets network callbacks change views by posting to it.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1012) {// 已经拍照完毕,更新照片缩略图
                // The bitmap is null when the message comes from the no-data branch of
                // onActivityResult.
                mPhotosGroup.updatePhotoGridWithBitmap((Bitmap) msg.obj);

            } else if (msg.what == 1013) {// 删除缩略图
                if (msg.obj != null) {
                    // msg.obj is the list position from onContextItemSelected, boxed as an
                    // Integer.
                    mPhotosGroup.deleteThumbnailAt((Integer) msg.obj);
                }
            } else if (msg.what == 1015) {// 准备删除
                showOrHideLoading(true, getResources().getString(R.string.string_hint_deleting_file));
            } else if (msg.what == 1016) {// 删除完毕
                showOrHideLoading(false, "");
                Toast.makeText(FaXianActivity.this, getResources().getString(R.string.string_hint_has_deleted_a_photo), Toast.LENGTH_SHORT).show();
            } else if (msg.what == 1017) {// 开始上传新房源
                // Both upload stages disable input and show the loading view; only 1018 shows the
                // photo-upload text.
                setDisableUserInterface(true);
                showOrHideLoading(true, "");
            } else if (msg.what == 1018) {// 开始上传照片
                setDisableUserInterface(true);
                showOrHideLoading(true, getResources().getString(R.string.string_hint_start_uploading_photo));
            } else if (msg.what == 1019) {// 照片上传完毕
                setDisableUserInterface(false);
                showOrHideLoading(false, "");
                // The success dialog appears only when a response body came with the message; 1019
                // without one just hides the loading view.
                if (msg.obj != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(FaXianActivity.this);
                    if (builder != null) {
                        // Not cancelable, so the form is reset only through the button.
                        builder.setCancelable(false);
                        builder.setTitle("上传成功");
                        builder.setPositiveButton("返回", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clears photos, hides the grid and empties title and description,
                                // but keeps street and district for another submission.
                                mPhotosGroup.clearHousingPhotoList(true);
                                mPhotosGroup.setVisibility(View.GONE);
                                mHousingTitleView.setText("");
                                mHousingDescriptionView.setText("");
                                dialog.cancel();
                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                }

            } else if (msg.what == 1020) {// 上传失败,显示错误信息
                showOrHideLoading(false, "");
                setDisableUserInterface(false);
                // msg.obj carries the text to show, either a server message or a resource string.
                if (msg.obj != null) {
                    Toast.makeText(FaXianActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Posts to mHandler so callers on any thread have their UI change run on the main thread.
     */
    public void sendMessage(int msgCode, Object msgValue) {
        mHandler.obtainMessage(msgCode, msgValue).sendToTarget();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 is taken as the camera result; other codes and cancelled captures are
        // ignored here.
        if (Activity.RESULT_OK == resultCode && requestCode == 1001) {// 拍照
            if (data != null) {// 照片在一个“垃圾桶”中,需要根据退回的照片,生成一个存留的文件"要保留的文件名的缩略图"
                try {
                    // The "data" extra holds the bitmap the capture returned.
                    Bitmap cachedBitmap = (Bitmap) data.getExtras().get("data");
                    // Without a cache file name from the photo grid there is nowhere to save the
                    // picture, so the result is dropped.
                    if (Util.isEmpty(PhotosGridGroupView.mPhotoCacheFileName)) {
                        return;
                    }
                    String photoCacheFileName = PhotosGridGroupView.mPhotoCacheFileName;
                    File file = new File(photoCacheFileName);
                    FileOutputStream fos = new FileOutputStream(file);
                    // Saved as JPEG at quality 100 to the grid's cache path; any exception in this
                    // block is only printed.
                    boolean result =
                            cachedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    // The thumbnail reaches the grid through message 1012, and the grid is made
                    // visible.
                    sendMessage(1012, cachedBitmap);
                    mPhotosGroup.setVisibility(View.VISIBLE);
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {// 照片在系统图库中,可以取得图片.
                // With no intent data, the grid is shown and updated with a null bitmap only when
                // external storage is present; otherwise a toast says there is no SD card.
                if (Util.hasSDCard()) {
                    mPhotosGroup.setVisibility(View.VISIBLE);
                    sendMessage(1012, null);
                } else {
                    Toast.makeText(this, R.string.string_tips_no_sdcard, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public boolean onContextItemSelected(MenuItem item) {
        // Item id 11 is the delete entry; menuInfo.id, narrowed to int, is used as the grid
        // position to delete.
        if (item.getItemId() == 11) {// 无论是系统图片还是照片都有可能被删除
            AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            int position = (int) menuInfo.id;
            sendMessage(1013, position);
            return true;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * 定位地址广播接收
     */
    public class AddressBroadCastReceiver extends BroadcastReceiver {
        /**
         * Acts only on the first broadcast: it copies the located district code and name into the
         * current choice and fills the street field with city name plus address detail. The
         * district view text is not changed here; onClick copies distname into it at upload time.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isShowLocationAddress) {
                isShowLocationAddress = false;
                LocationManager.getInstance(FaXianActivity.this).stopGPS();//定位一次即关闭.
                distcode = LocationManager.mLocationInfo.getDistCode();//取得行政区编码
                distname = LocationManager.mLocationInfo.getDistName();//取得行政区名称
                mStreetView.setText(LocationManager.mLocationInfo.getCityName() + LocationManager.mLocationInfo.getAddressDetail());
            }
        }
    }

    private AddressBroadCastReceiver receiver_address;
    /**
     * One-shot flag, cleared by the first address broadcast so later ones are ignored.
     */
    private boolean isShowLocationAddress = true;

    /**
     * 行政区
     */
    void getDists() {
        // Needs a located city code and a province list with more than one entry; otherwise the
        // district arrays stay null and the district dialog will not open.
        if (LocationManager.mLocationInfo != null && !Util.isEmpty(LocationManager.mLocationInfo.getCityCode())) {
            String districtname = LocationManager.mLocationInfo.getDistName();//取得定位行政区名字
            // Walks every province and city; for each city whose code matches the located city
            // code ignoring case, the district arrays are rebuilt from that city's districts.
            if (Util.provincelist != null && Util.provincelist.size() > 1) {
                for (int i = 0; i < Util.provincelist.size(); i++) {
                    ArrayList<CityInfo> citylist = Util.provincelist.get(i).getCitys();
                    for (int j = 0; j < citylist.size(); j++) {
                        CityInfo city = citylist.get(j);

                        if (city.getCityCode().equalsIgnoreCase(LocationManager.mLocationInfo.getCityCode())) {
                            ArrayList<DistrictInfo> distlist = citylist.get(j).getDists();
                            int len = distlist.size();
                            mDistCode = new String[len];
                            mDistName = new String[len];
                            for (int k = 0; k < len; k++) {
                                mDistCode[k] = distlist.get(k).getDistCode();
                                mDistName[k] = distlist.get(k).getDistName();
                                // A district whose name equals the located district name becomes
                                // the preselected choice; e.g. a match at index 2 sets distcode to
                                // mDistCode[2] and shows that name.
                                if (districtname.equals(mDistName[k])) {
                                    distcode = mDistCode[k];
                                    distname = districtname;
                                    mDistrictView.setText(districtname);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 上传一张照片
     *
     * @param url    文件的路径
     * @param hacode 新小区id
     */
    private void doUploadingAPhoto(String url, String hacode) {
        // Uploads one photo file as a multipart POST to the city's upload service under hacode; a
        // path whose file does not exist sends nothing.
        AsyncHttpClient client = new AsyncHttpClient();
        File file = new File(url);
        if (file.exists()) {
            try {
                RequestParams params = new RequestParams();
                try {
                    // The photo's EXIF date goes along as photo_time when readable; an IOException
                    // is logged and the upload continues without it.
                    ExifInterface exifInterface = new ExifInterface(url);
                    String dateTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
                    params.put("photo_time", dateTime);
                } catch (IOException e) {
                    e.printStackTrace();
                    LC.e(e);
                }

                UserInfo _user = AccountManager.getInstance(this).getUserInfo();
                // 900000 ms is 15 minutes.
                client.setTimeout(900000);
                params.put("uid", _user.getUserId());
                params.put("key", Util.getAppKey());
                params.put("hacode", hacode);
                params.put("imagefile", file, "application/octet-stream");
                String urlString = "http://" + LocationManager.getInstance(this).getLocationInfo().getCityCode() + ".housing.example/webservice/uploadimagefile_sec.html";
                LC.n(urlString, params);
                client.post(urlString, params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // Every finished request, failed or not, lowers the outstanding count.
                        mPhotosListSize--;
                        FaXianActivity.this.sendMessage(1020, getResources().getString(R.string.string_request_failed));
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        mPhotosListSize--;
                        // A non-200 reply reports failure at once through onUploadingFinished; 200
                        // replies report only when the count reaches zero. Example: with 3 photos
                        // the count goes 3, 2, 1, 0 and only the third success sends 1019 with
                        // that reply's body.
                        if (statusCode != 200) {
                            onUploadingFinished(statusCode, null);
                        } else {
                            // 全部照片上传完毕后才结束
                            if (mPhotosListSize <= 0) {
                                onUploadingFinished(statusCode, new String(responseBody));
                            }
                        }

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                LC.e(e);
            }
        }
    }

    /**
     * 上传完成请求
     *
     * @param statusCode HTTP状态码
     * @param result     返回内容
     */
    public void onUploadingFinished(int statusCode, Object result) {
        // Turns a status code into a message: 200 sends 1019 with the result, other positive codes
        // send 1020 with the request-failed text, and zero or negative codes send 1020 with the
        // network-error text.
        if (statusCode > 0) {// 通讯成功
            if (statusCode == 200) {// 上传照片成功
                sendMessage(1019, result);
            } else {// 上传照片请求失败
                sendMessage(1020, getResources().getString(R.string.string_request_failed));
            }
        } else {// 通讯失败
            sendMessage(1020, getResources().getString(R.string.string_net_error));
        }
    }

    /**
     * Number of photo uploads still in flight; above zero means a batch is running, which blocks
     * starting another.
     */
    private int mPhotosListSize = 0;

    /**
     * Shared click handler for every view registered with this activity; any exception raised
     * while handling a click is printed and logged instead of propagating.
     */
    public void onClick(View v) {

        try {
            super.onClick(v);
            int vid = v.getId();
            if (vid == R.id.ll_back) {
                this.finish();
            } else if (vid == R.id.rl_shangchuanjilu) {
                // Guests are sent to the login screen instead of the upload-record screen.
                if (!AccountManager.getInstance(this).isLogin()) {
                    NextActivity(LoginActivity.class);
                } else {
                    NextActivity(MyPhotoActivity.class);
                }
            } else if (vid == R.id.new_housing_info_view_location_id_district) {
                // The dialog opens only with at least two districts loaded; with none or one,
                // tapping does nothing.
                if (mDistName != null && mDistName.length > 1) {
                    // tlistner handles both list taps and the cancel button.
                    new AlertDialog.Builder(this)
                            .setTitle("行政区")
                            .setItems(mDistName, tlistner)
                            .setNegativeButton("取消", tlistner)
                            .show();
                }
            } else if (vid == R.id.btn_upload) {
                // Guests get a dialog offering login, and the upload stops here.
                if (!AccountManager.getInstance(this).isLogin()) {//判断是否登录用户
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);//定义弹出提示框
                    builder.setTitle("没有权限");
                    builder.setMessage("登录用户才可关注房源").setCancelable(false).setPositiveButton("登录", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            NextActivity(LoginActivity.class);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                    return;
                }
                if (!Util.checkNetwork(this)) {
                    ToastUtil.show("请检查当前网络状态");
                    return;
                }
                final String title = mHousingTitleView.getText().toString();
                // Copies the current distname into the view before reading it back, so the
                // district check below tests distname itself.
                mDistrictView.setText(distname);
                final String dist = (String) mDistrictView.getText();
                final String street = mStreetView.getText().toString();
                final String remark = mHousingDescriptionView.getText().toString();

                // Checks run in order: title, district, street, photos; the first empty one shows
                // its hint and stops the upload.
                if (StringUtils.isEmpty(title)) {
                    Toast.makeText(this, getResources().getString(R.string.string_hint_no_title), Toast.LENGTH_SHORT).show();
                    return;
                } else if (StringUtils.isEmpty(dist)) {
                    Toast.makeText(this, getResources().getString(R.string.string_hint_no_district), Toast.LENGTH_SHORT).show();
                    return;
                } else if (StringUtils.isEmpty(street)) {
                    Toast.makeText(this, getResources().getString(R.string.string_hint_no_street), Toast.LENGTH_SHORT).show();
                    return;
                } else if (mPhotosGroup.getHousingPhotosList().size() <= 0) {
                    Toast.makeText(this, getResources().getString(R.string.string_hint_no_photo), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Location values are read from LocationManager at submit time.
                info = new BasicInfo();
                info.setHaname(title);
                info.setCitycode(LocationManager.getInstance(this).getLocationInfo().getCityCode());
                info.setRegioncode(distcode);
                info.setLatitude(LocationManager.getInstance(this).getLocationInfo().getLatitude());
                info.setLongitude(LocationManager.getInstance(this).getLocationInfo().getLongitude());

                // Disables input and shows the loading view before the register request is sent.
                sendMessage(1017, "正在上传");

                AsyncHttpClient client = new AsyncHttpClient();
                RequestParams params = new RequestParams();
                // haname:小区名称
                // street:小区地址
                // remark:小区的备注信息
                // haclcode:pa
                // dist_code:addrcode
                // key:appkey
                // uid:uid
                params.put("haname", title);
                params.put("street", street);
                params.put("remark", remark);
                // haclcode is sent as the fixed value pa.
                params.put("haclcode", "pa");
                params.put("dist_code", distcode);
                params.put("key", Util.getAppKey());
                params.put("uid", AccountManager.getInstance(this).getUserInfo().getUserId());
                // Sent as "(longitude,latitude)", e.g. longitude 121.5 and latitude 31.2 give
                // (121.5,31.2).
                params.put("gps", "(" + LocationManager.getInstance(this).getLocationInfo().getLongitude() + "," + LocationManager.getInstance(this).getLocationInfo().getLatitude() + ")");//新小区提供经纬度
                String urlString2 = "http://" + LocationManager.getInstance(this).getLocationInfo().getCityCode() + ".housing.example/webservice/insertha_sec.html";
                LC.n(urlString2, params);
                // Registers the compound with a GET; photos are uploaded only after this reply
                // yields an id.
                client.get(urlString2, params, new AsyncHttpResponseHandler() {

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
                        // The error body, if any, goes only to the log; the user sees a fixed
                        // failure text.
                        if (responseBody != null)
                            Log.d("upload", new String(responseBody));
                        FaXianActivity.this.sendMessage(1020, "上传失败");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] header, byte[] responseBody) {
                        // An empty body ends handling without posting any message.
                        if (responseBody == null) {
                            return;
                        }
                        String rtnString = new String(responseBody);
                        // The reply is read as code=value; e.g. "0=123" splits into code 0 and id
                        // 123, while text without '=' gives one part, which is shown as the error.
                        String[] result = rtnString.split("=");
                        if (result.length < 2) {
                            FaXianActivity.this.sendMessage(1020, result[0]);
                            return;
                        }
                        // Codes 0, 3050 and 3051 are all accepted and take result[1] as the
                        // compound id; any other code shows result[1] as the error text.
                        if (result[0].equals("0") || result[0].equals("3050") || result[0].equals("3051")) {// "0"上传成功
                            info.setHaid(result[1]);
                            ArrayList<String> photos = mPhotosGroup.getHousingPhotosList();

                            // A new batch starts only when no earlier batch is outstanding;
                            // otherwise an already-uploading hint is shown.
                            if (photos != null && mPhotosListSize <= 0) {
                                // The counter is set to the full photo count before any upload
                                // starts, so the replies can count it down to zero.
                                mPhotosListSize = photos.size();

                                if (mPhotosListSize > 0) {
                                    FaXianActivity.this.sendMessage(1018, null);

                                    // Each path gets its own asynchronous request, so replies can
                                    // arrive in any order.
                                    for (String url : photos) {
                                        doUploadingAPhoto(url, result[1]);
                                    }
                                }
                            } else {
                                Toast.makeText(FaXianActivity.this, FaXianActivity.this.getResources().getString(R.string.string_hint_error_already_uploading), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            // result has at least two parts here, so result[1] exists.
                            FaXianActivity.this.sendMessage(1020, result[1]);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_PERMISSION) {
            // Continues only when exactly one result came back and it is a grant.
            if (grantResults != null && grantResults.length == 1) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mPhotosGroup.setClick();
                } else {
                    ToastUtil.show("授权失败，无法进行操作");
                }
            }
        }
    }

    /**
     * 选择行政区点击事件
     */
    DialogInterface.OnClickListener tlistner = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The cancel button passes DialogInterface.BUTTON_NEGATIVE, which is negative and
            // fails this range check, so cancelling keeps the current choice; a list tap at index
            // 1 picks mDistCode[1] and mDistName[1].
            if (which >= 0 && which < mDistName.length) {
                distcode = mDistCode[which];//选择的行政区code
                distname = mDistName[which];//选择的行政区name
                mDistrictView.setText(distname);
            }
        }
    };
}
