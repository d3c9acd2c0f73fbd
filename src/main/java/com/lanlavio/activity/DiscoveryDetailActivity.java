/*
 * Lets a user add photos to a known place, or create a new place with photos, and then upload them
 * or save them for later upload. The intent supplies the place record, the city and district codes
 * and a position. onCreate copies the record into the form through fillForm and snapshots the
 * starting values that exitEdit compares against later. Uploads go through submitHa to the
 * presenter, which answers through the HaView callbacks: a place with no code is first registered
 * with submitNewHa, and showNewHa then calls submitHa again once the record holds a code. Photo
 * events from the photo list and popup pass through the handler, which updates the list and
 * counter views.
 */
package com.lanlavio.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lorvovia.lib.util.FileNameFactory;
import com.lorvovia.lib.presenter.HaPresenter;
import com.lorvovia.lib.view.HaView;
import com.ixlezo.appcontext.AppContextHolder;
import com.ixlezo.database.HaInfoDao;
import com.ixlezo.entity.AroundSummaryItem;
import com.ixlezo.entity.GpsToHaResult;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.entity.ImageInfo;
import com.ixlezo.entity.NewHaResult;
import com.ixlezo.entity.TrendResultWrapper;
import com.ixlezo.location.LocationHelper;
import com.ixlezo.util.Util;
import com.lanlavio.R;
import com.lanlavio.view.PhotoPopup;
import com.lanlavio.view.PhotosListShowView;
import com.lanlavio.view.PhotosListView;
import com.seltarel.UserSession;
import com.lib.activity.BasicActivity;
import com.lib.helper.DialogHelper;
import com.lib.helper.ToastUtils;
import com.lib.view.ProgressView;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DiscoveryDetailActivity extends BasicActivity implements View.OnClickListener, HaView, PhotosListView.PhotoActionListener, OnGetGeoCoderResultListener {

    /**
     * Close status of the record when the screen was opened or refilled, compared in exitEdit
     * against the status read back from the radio group.
     */
    int originalIsClose;
    private ImageView tipIcon;
    private View popTopView;
    private RelativeLayout gatedLayout;
    private RadioGroup gateRadioGroup;
    private RadioButton gateRadio;
    private RadioButton otherRadio;
    private EditText locationNameEdit;
    private EditText remarkEdit;
    private TextView inputHaText;
    private TextView haNameText;
    private TextView locationNameText;
    private TextView locationNameStar;
    private TextView inputHaStarText;
    private TextView uploadText;
    private TextView uploadLaterText;
    private View backView;
    private View infoView;

    private ProgressView loadingView;
    /**
     * City and district codes and names start empty, are replaced from the intent in onCreate, and
     * are updated from a returned record in onActivityResult only when the returned value is not
     * blank or zero.
     */
    private String cityCode="";
    private String cityName="";
    private String distCode="";
    private String distName="";

    private HaPresenter presenter;
    /**
     * Position passed in the intent as lat and lng, defaulting to 0,0 when absent. It is the
     * fallback place position for the distance check and new-place submission, and the point that
     * is reverse geocoded.
     */
    private LatLng currentLatLng;
    /**
     * Centre of the nearby search, reset to currentLatLng each time a returned record is applied.
     */
    private LatLng searchCenter;
    private LinearLayout photoEmptyLayout;
    private LinearLayout photoLayout;
    private View photoView;
    private View photoEmptyView;
    private CompressHelper compressHelper;

    /**
     * Number of photos the presenter has reported as uploaded in the current run, shown in the
     * progress and summary dialogs and reset to 0 after the summary is confirmed.
     */
    private int uploadedCount = 0;
    private ProgressDialog uploadDialog;
    /**
     * Working copy of the place being edited; fillForm stores a clone here, resetForm sets it to
     * null, and most form actions dereference it.
     */
    private HaInfo haInfo;
    private TextView photoTitleText;
    private DialogHelper loadingHelper=new DialogHelper(this);
    private PhotosListView photosListView;
    private PhotosListShowView existingPhotosView;
    private TextView photoCountText;
    private TextView existingPhotoCountText;
    /**
     * Next index that loadPhotos reads; fillPhotos resets it to 0 before a load starts.
     */
    private int photoIndex=0;

    private TextView titleText;
    private androidx.appcompat.app.AlertDialog discardDialog;
    /**
     * Close status saved into the record: 1 for the gate radio, 2 for the other radio, 0 when
     * neither is checked.
     */
    private int closeStatus=0;

    /**
     * Value of the intent's from extra, never null after onCreate; the value from_dis_photo makes
     * hasChanges look only at whether any photo was taken.
     */
    String fromSource = "";
    /**
     * Starting values captured after the form is filled, compared in hasChanges and exitEdit to
     * decide whether leaving needs confirmation. The three strings are replaced by an empty string
     * when the record has none.
     */
    ArrayList<String> originalPhotos;
    String originalHaName = "";
    String originalAddress = "";
    String originalRemark = "";

    /**
     * Created in initViews; answers reverse geocode requests through onGetReverseGeoCodeResult.
     */
    private GeoCoder geoCoder = null;

    /**
     * Removes the locally saved copy of the record by its database id; called after a successful
     * upload.
     */
    private void deleteHaFromDb(HaInfo haInfo) {
        HaInfoDao dao = HaInfoDao.getInstance();

        dao.deleteById(haInfo.getDb_id());
    }

    /**
     * Both wrappers always upload with the info flag set to true; the task variant reuses the task
     * id the server returned for a newly created place.
     */
    private void submitUpload() {
        submitHa(true, null);
    }

    private void submitUploadForTask(String taskId) {
        submitHa(true, taskId);
    }

    /**
     * Validates the form and then takes one of two routes. A record with a code has its photos
     * uploaded directly, with a progress dialog. A record without a code is first registered as a
     * new place; showNewHa later calls back here once the code is known.
     */
    private void submitHa(boolean info, String taskId) {
        String userToken = UserSession.getInstance().getCurrentUser().getUserToken();

        String remark = remarkEdit.getText().toString().trim();
        String haName = haNameText.getText().toString();

        // At least one newly taken photo is needed on both routes; the method stops here behind a
        // modal prompt.
        if (photosListView.photoPaths.size() == 0) {
            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
            alertDialog.setMessage("请至少拍摄一张照片");
            alertDialog.setTitle("提示");
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton("确定", null);
            alertDialog.create().show();
            return;
        }

        // The close question is mandatory only while its section is shown, which fillForm decides
        // from the record's class code.
        if (gatedLayout.getVisibility() == View.VISIBLE) {
            if (gateRadioGroup.getCheckedRadioButtonId() == -1) {
                ToastUtils.showToastText("请选择是否为封闭小区");
                return;
            }
        }

        // A caller-supplied task id wins; otherwise a fresh request id is generated for this
        // upload.
        String taskId2 = TextUtils.isEmpty(taskId) ? FileNameFactory.generateRequestId() : taskId;
        // Works on a clone so that reversing the order for upload does not reorder the list the
        // user sees.
        List photos = (List) photosListView.photoPaths.clone();

        if (photos != null) {
            Collections.reverse(photos);
        }

        // Upload route: the record already has a code. Progress runs from 0 to 100, and
        // showUploadedPhoto advances it once per reported photo.
        if (haInfo != null && !TextUtils.isEmpty(haInfo.getHaCode())) {
            uploadDialog = new ProgressDialog(this);
            uploadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            uploadDialog.setCanceledOnTouchOutside(false);
            uploadDialog.setTitle("提示");
            uploadDialog.setMax(100);
            uploadDialog.setProgress(0);
            uploadDialog.setCancelable(false);
            uploadDialog.setMessage(Util.joinAll("0张图片已上传(共", photos.size(), "张)"));
            uploadDialog.show();

            // A zero photo longitude means no photo position was recorded yet, so the current WGS
            // position rounded to four decimals is used for both coordinates.
            if (haInfo.getPic_longitude() == 0) {
                haInfo.setPic_longitude(Util.roundFourDecimals(LocationHelper.locationInfo.getLongitude_wgs()));
                haInfo.setPic_latitude(Util.roundFourDecimals(LocationHelper.locationInfo.getLatitude_wgs()));
            }

            // The radio group is read back into closeStatus and the record only while the section
            // is visible; otherwise the record's close status is left as it was.
            if (gatedLayout.getVisibility() == View.VISIBLE) {
                if (gateRadioGroup.getCheckedRadioButtonId() == R.id.gate_rb) {
                    closeStatus = 1;
                } else if (gateRadioGroup.getCheckedRadioButtonId() == R.id.other_rb) {
                    closeStatus = 2;
                } else {
                    closeStatus = 0;
                }
                haInfo.setIsClose(closeStatus);
            }

            presenter.uploadPhotosAndNotify(userToken, cityCode, haInfo, Util.isHaExist(haInfo), photos,
                    taskId2, remark, info);
        } else {
            if (TextUtils.isEmpty(haName)) {
                androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
                alertDialog.setMessage("请输入地点名称");
                alertDialog.setTitle("提示");
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton("确定", null);
                alertDialog.create().show();
                return;
            }
            loadingHelper.showLoadingWithMessage("加载中...");
            String locationName = locationNameEdit.getText().toString();
            // The position is sent as one "longitude,latitude" string. The intent position is the
            // default, and the record's own coordinates replace it only when both are positive, so
            // a record at 0,0 falls back to the intent position.
            String wgs84 = Util.joinAll(currentLatLng.longitude, ",", currentLatLng.latitude);

            if (haInfo.getLongitude() > 0 && haInfo.getLatitude() > 0) {
                wgs84 = Util.joinAll(haInfo.getLongitude(), ",", haInfo.getLatitude());
            }

            // The result arrives in showNewHa, which dismisses the loading dialog opened above.
            presenter.submitNewHa(userToken, cityCode, distCode, haName, wgs84, locationName);

        }
    }

    @Override
    public void showError(String message) {
        // Empty or null messages are ignored so that no blank toast appears.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToastText(message);
        }
    }

    @Override
    public void showAroundSummary(List<AroundSummaryItem> list) {

    }

    @Override
    public void showNearbyHa(List<HaInfo> list) {
        // Only closes the loading dialog; the list itself is not shown on this screen.
        loadingHelper.dismissLoading();
    }

    @Override
    public void showGpsToHa(GpsToHaResult info) {

    }


    /**
     * Called when the whole upload has finished. The local copy is deleted, then a summary shows
     * uploadedCount against the number of photos still in the list.
     */
    @Override
    public void showAddSuccess(boolean info) {
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }

        uploadDialog = null;
        // 删除本地
        deleteHaFromDb(haInfo);

        int total = photosListView.photoPaths.size();
        String message = Util.joinAll(uploadedCount, "张图片上传成功(共",
                total, "张)\n请耐心等待审核结果");

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("上传完毕")
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The form is cleared before the optional position lookup; the lookup only
                        // uses cityCode and currentLatLng, which resetForm does not touch.
                        resetForm();
                        uploadedCount = 0;

                        if (!info) {
                            loadingHelper.showLoadingWithMessage("加载中...");
                            presenter.gpsToHa(cityCode, currentLatLng.latitude, currentLatLng.longitude);
                        }

                        // Result code 1033 is set on both the upload and the save-for-later exits.
                        setResult(1033);
                        finish();
                    }
                }).create();

        dialog.show();
    }

    @Override
    public void onPhotoAction(int action, Object obj) {
        handler.obtainMessage(action, obj).sendToTarget();
    }

    @Override
    public void showUploadedPhoto(String photo) {
        int total = photosListView.photoPaths.size();

        if (!TextUtils.isEmpty(photo)) {
            String message = Util.joinAll(++uploadedCount, "张图片上传成功(共", total, "张)");

            if (uploadDialog != null) {
                uploadDialog.setMessage(message);
            }

        }

        if (uploadDialog != null) {
            uploadDialog.incrementProgressBy(100 / total);
        }
    }

    /**
     * Created on the activity's thread and bound to its looper, so photo actions posted from the
     * list or popup update views on that thread. Every branch ends in a return, and codes not
     * listed are ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int what = message.what;

            if (what == 1023) {
                // Code 1023 carries an Integer that is passed to the popup, which is anchored to
                // the upload-later view and reports back to this activity as its listener.
                PhotoPopup popup = new PhotoPopup(AppContextHolder.context, ((Integer)message.obj).intValue());
                popup.setListener(DiscoveryDetailActivity.this);
                popup.show(uploadLaterText, 80, 0, 0);
                return;
            }

            //照相完成
            if (what == 1012) { // 1012照相完成
                // Code 1012 switches from the empty placeholder to the photo strip and appends the
                // bitmap carried by the message.
                photoEmptyLayout.setVisibility(View.GONE);
                photoLayout.setVisibility(View.VISIBLE);
                photosListView.addCapturedPhoto((Bitmap) message.obj);

                return;
            }

            // 1013删除图片
            if (what == 1013) {
                // Code 1013 removes the photo at the Integer index in the message. When the list
                // ends up empty, the counter label and placeholder return to their starting state.
                if (message.obj != null) {
                    photosListView.removePhoto((Integer) message.obj);

                    if (photosListView.photoPaths == null || photosListView.photoPaths.size() == 0) {
                        photosListView.setVisibility(View.GONE);
                        photoCountText.setText("照片：");
                        photoEmptyLayout.setVisibility(View.VISIBLE);
                        photoLayout.setVisibility(View.GONE);
                    }

                }
                return;
            }

            // 1015删除图片
            if (what == 1015) {
                // Codes 1015, 1017 and 1018 show the loading view, and 1016 and 1020 hide it
                // again; 1016 adds a fixed toast and 1020 adds a toast only when the message
                // carries text.
                setLoading(true, getResources().getString(R.string.string_hint_deleting_file));

                return;
            }

            //删除图片完成
            if (what == 1016) {
                setLoading(false, "");
                Toast.makeText(DiscoveryDetailActivity.this,
                        getResources().getString(R.string.string_hint_has_deleted_a_photo), 0)
                        .show();

                return;
            }

            if (what == 1017) {
                setLoading(true, "");

                return;
            }

            // 1018正在上传图片
            if (what == 1018) {
                setLoading(true, getResources().getString(R.string.string_hint_start_uploading_photo));
                return;
            }

            if (what == 1020) {
                setLoading(false, "");
                String msg = (String) message.obj;

                if (msg != null) {
                    Toast.makeText(DiscoveryDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                }

                return;
            }

            if (what == 1024) {
                // Code 1024 carries the new photo count; with a count of 3 the label reads with
                // (3) appended, and with 0 the plain label is used.
                int size = ((Integer) message.obj).intValue();
                if (size == 0) {
                    photoCountText.setText("照片：");
                } else {
                    photoCountText.setText("照片(" + size + ")：");
                }

                return;
            }
        }
    };

    /**
     * Copies a record into the form and refreshes both photo strips. The record must not be null.
     * The close section is shown when the class code is blank or zero, or equals pa ignoring case,
     * and is hidden for any other code.
     */
    private void fillForm(final HaInfo haInfo) {
        gatedLayout.setVisibility(View.GONE);

        if (Util.isNotBlankOrZero(haInfo.getHaClCode())) {
            if (haInfo.getHaClCode().equalsIgnoreCase("pa")) {
                gatedLayout.setVisibility(View.VISIBLE);
            }
        } else {
            gatedLayout.setVisibility(View.VISIBLE);
        }

        // A blank or zero city code on the record keeps the current one, so the photo query below
        // still has a city.
        if (Util.isNotBlankOrZero(haInfo.getCityCode())) {
            cityCode = haInfo.getCityCode();
        }

        // Stores a clone, so later edits to this.haInfo do not change the caller's object. The
        // remaining reads in this method still use the parameter.
        this.haInfo = (HaInfo) haInfo.clone();
        remarkEdit.setText(TextUtils.isEmpty(haInfo.getRemark()) ? "" : haInfo.getRemark());

        // Close status 0 clears both radios. Any value other than 0, 1 or 2 leaves the radios and
        // closeStatus as they were.
        if (haInfo.getIsClose() == 0) {
            gateRadioGroup.clearCheck();
            closeStatus = 0;
        } else if (haInfo.getIsClose() == 1) {
            gateRadio.toggle();
            closeStatus = 1;
        } else if (haInfo.getIsClose() == 2) {
            otherRadio.toggle();
            closeStatus = 2;
        }

        final String haName = haInfo.getHaName(); //小区名称
        haNameText.setText(haName);
        locationNameEdit.setText(Util.getHaAddress(cityName, this.haInfo));

        //地址
        if (this.haInfo != null && !TextUtils.isEmpty(this.haInfo.getHaCode())) {
            originalAddress = Util.getHaAddress(cityName, this.haInfo);
        } else {
            originalAddress = this.haInfo.getAddress();
        }

        // Name and address cannot be edited for a place that already has a code.
        if (!TextUtils.isEmpty(haInfo.getHaCode())) {
            haNameText.setEnabled(false);
            locationNameEdit.setEnabled(false);
        } else {
            haNameText.setEnabled(true);
            locationNameEdit.setEnabled(true);
        }

        // Order matters: both strips are cleared first, then the saved photos are reloaded, and
        // then the server's existing photos are requested.
        resetPhotoViews();
        fillPhotos(haInfo);
        queryHaPhotos(haInfo);
    }

    /**
     * Requests the place's existing photos only when it has a non-blank, non-zero code. The
     * presenter receives two parameter maps, each repeating the city and place code under two key
     * names, and the photos arrive later in showImages.
     */
    void queryHaPhotos(HaInfo uploadHa) {
        if (Util.isNotBlankOrZero(uploadHa.getHaCode())) {
            Map<String, Object> queryHaQuery = new HashMap<>();

            queryHaQuery.put("apiKey", Util.getApiKey());
            queryHaQuery.put("city", cityCode);
            queryHaQuery.put("cityCode", cityCode);
            queryHaQuery.put("ha", uploadHa.getHaCode());
            queryHaQuery.put("haCode", uploadHa.getHaCode());

            Map<String, Object> queryImageQuery = new HashMap<>();

            queryImageQuery.put("apiKey", Util.getApiKey());
            queryImageQuery.put("city", cityCode);
            queryImageQuery.put("cityCode", cityCode);
            queryImageQuery.put("haCode", uploadHa.getHaCode());
            // At most 50 existing photos are requested.
            queryImageQuery.put("pageSize", "50");
            queryImageQuery.put("userToken", UserSession.getInstance().getCurrentUser().getUserToken());

            this.presenter.loadImages(queryHaQuery, queryImageQuery);
        }
    }

    /**
     * Returns both photo strips, their count labels and the title to the empty state, with the
     * placeholder visible.
     */
    void resetPhotoViews() {
        existingPhotosView.clearPhotos();
        existingPhotosView.setVisibility(View.GONE);
        existingPhotoCountText.setText("已有照片：");
        existingPhotoCountText.setVisibility(View.GONE);
        photosListView.clearPhotos();
        photosListView.setVisibility(View.GONE);
        photoTitleText.setText("请现场拍照，并至少上传一张带有该地点名称的照片");
        photoCountText.setText("照片：");
        photoLayout.setVisibility(View.GONE);
        photoEmptyLayout.setVisibility(View.VISIBLE);
    }

    private void initPhotoViews() {
        // Created once and reused for every photo, scaling images down to a height of at most 500
        // before they are shown.
        if (compressHelper == null) {
            compressHelper = new CompressHelper.Builder(this)
                    .setMaxHeight(500.0f)
                    .build();
        }

        loadingView = (ProgressView) findViewById(R.id.new_housing_info_view_id_loading);
        photoView = findViewById(R.id.iv_photo);
        photoEmptyView = findViewById(R.id.iv_photo_empty);
        photoEmptyLayout = (LinearLayout) findViewById(R.id.ll_photo_empty);
        photoLayout = (LinearLayout) findViewById(R.id.ll_photo);
        photoTitleText = (TextView) findViewById(R.id.tv_photo_title);
        photoCountText = (TextView) findViewById(R.id.tv_imagecount);
        existingPhotoCountText = (TextView) findViewById(R.id.tv_imagecount_exist);

        photoEmptyView.setOnClickListener(this);
        photoView.setOnClickListener(this);

        photosListView = (PhotosListView) findViewById(R.id.photosListView);
        existingPhotosView = (PhotosListShowView) findViewById(R.id.photosListShowView);

        // The strip of new photos scrolls horizontally.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        this.photosListView.setLayoutManager(layoutManager);

        if (this.photosListView != null) {
            this.photosListView.setCallback(this);
        }
    }

    /**
     * Binds the form views and their listeners. It must run before initPhotoViews and fillForm,
     * which rely on these fields.
     */
    private void initViews() {
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);

        infoView = findViewById(R.id.rl_info);
        infoView.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.tv_title);

        inputHaText = (TextView) findViewById(R.id.tv_input_ha);
        inputHaStarText = (TextView) findViewById(R.id.tv_input_ha_star);

        locationNameText = (TextView) findViewById(R.id.tv_location_name);
        locationNameStar = (TextView) findViewById(R.id.tv_location_name_star);

        gateRadioGroup = (RadioGroup) findViewById(R.id.gate_rg);
        // Highlights the checked radio and greys out the other. The listener only runs on later
        // check changes, after the two radio fields below have been assigned.
        gateRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.gate_rb) {
                    gateRadio.setTextColor(getResources().getColor(R.color.basic));
                    otherRadio.setTextColor(getResources().getColor(R.color.darkgray));
                } else if (checkedId == R.id.other_rb) {
                    gateRadio.setTextColor(getResources().getColor(R.color.darkgray));
                    otherRadio.setTextColor(getResources().getColor(R.color.basic));
                }
            }
        });
        gateRadio = (RadioButton) findViewById(R.id.gate_rb);
        otherRadio = (RadioButton) findViewById(R.id.other_rb);

        uploadText = (TextView) findViewById(R.id.tv_upload);
        uploadLaterText = (TextView) findViewById(R.id.tv_upload_later);
        uploadLaterText.setOnClickListener(this);

        uploadText.setOnClickListener(this);

        gatedLayout = (RelativeLayout) findViewById(R.id.rl_gated);
        tipIcon = (ImageView) findViewById(R.id.iv_tip);
        popTopView = findViewById(R.id.iv_pop_top);

        // The name field opens the search screen on tap instead of being typed into.
        haNameText = (TextView) findViewById(R.id.et_input_ha);
        haNameText.setOnClickListener(this);

        locationNameEdit = (EditText) findViewById(R.id.et_location_name);
        // 设置多行
        locationNameEdit.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        locationNameEdit.setSingleLine(false);
        locationNameEdit.setHorizontallyScrolling(false);

        // When the address field loses focus while blank or zero, the intent position is reverse
        // geocoded, and onGetReverseGeoCodeResult fills the field.
        locationNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    if (Util.isBlankOrZero(locationNameEdit.getText().toString())) {
                        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(currentLatLng);
                        geoCoder.reverseGeoCode(reverseGeoCodeOption);
                    }

                }
            }
        });

        remarkEdit = (EditText) findViewById(R.id.et_supplyment);
        backView = findViewById(R.id.ll_back);
        backView.setOnClickListener(this);
        tipIcon.setOnClickListener(this);
    }

    /**
     * A new place is a non-null record without a code; a null record counts as not new.
     */
    private boolean isNewHa() {
        return haInfo != null && TextUtils.isEmpty(haInfo.getHaCode());
    }

    private void searchNearbyHa() {
        // Searches within a radius of 500 around searchCenter, so searchCenter must be set first.
        presenter.loadAroundSummary(cityCode, searchCenter.latitude, searchCenter.longitude, 500);
    }

    /**
     * Clears the editable fields, radios and photo strips and drops the working record, leaving
     * haInfo null. City, district and position are kept.
     */
    private void resetForm() {
        remarkEdit.setText("");
        haNameText.setText("");
        closeStatus = 0;
        gateRadioGroup.clearCheck();
        haNameText.setEnabled(true);
        locationNameEdit.setEnabled(true);
        haInfo = null;
        resetPhotoViews();
    }

    private void confirmDiscard() {
        // Guards against stacking a second confirmation while one is open. Continue editing just
        // forgets the dialog, and the discard button closes the screen without setting a result.
        if (discardDialog == null || !discardDialog.isShowing()) {
            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
            alertDialog.setMessage("当前信息尚未保存或上传，是否确定放弃本次编辑?");
            alertDialog.setTitle("提示");
            alertDialog.setPositiveButton("继续编辑", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    discardDialog = null;
                }
            });
            alertDialog.setNegativeButton("确定放弃", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    discardDialog = null;
                    finish();
                }
            });
            alertDialog.setCancelable(false);
            discardDialog = alertDialog.create();
            discardDialog.show();
        }
    }

    /**
     * Loads the saved photo paths one by one, recursing with the shared photoIndex. Each path is
     * recorded as the list's current path before its compressed bitmap is added. An empty list
     * adds nothing, and the caller must reset photoIndex to 0 first.
     */
    void loadPhotos(int startIndex, ArrayList<String> photos) {
        if (startIndex < photos.size()) {
            String path = photos.get(startIndex);

            photosListView.setVisibility(View.VISIBLE);
            PhotosListView.currentPhotoPath = path;
            photosListView.addPhoto(compressHelper.compressToBitmap(new File(path)));
            loadPhotos(++photoIndex, photos);
        }
    }

    /**
     * Shows the tip panel and moves its pointer view to the tip icon's position in the window by
     * setting the left and top margins; the right and bottom margins are kept.
     */
    void showTipPopup() {
        infoView.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) popTopView.getLayoutParams();
        int[] locations = new int[]{0, 0};

        tipIcon.getLocationInWindow(locations);
        params.setMargins(locations[0], locations[1], params.rightMargin, params.bottomMargin);
        popTopView.setLayoutParams(params);
    }

    /**
     * Saves the form into the working record and hands it to the presenter as unuploaded, then
     * closes with result 1033 once the user confirms. A new place may be saved without photos, and
     * a known place needs at least one.
     */
    void saveLocal() {
        final ArrayList<String> photos = photosListView.photoPaths;

        if (!isNewHa() && photosListView.photoPaths.size() == 0) {
            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
            alertDialog.setMessage("请至少拍摄一张照片");
            alertDialog.setTitle("提示");
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton("确定", null);
            alertDialog.create().show();
            return;
        }

        haInfo.setRemark(remarkEdit.getText().toString());

        if (gatedLayout.getVisibility() == View.VISIBLE) {
            if (gateRadioGroup.getCheckedRadioButtonId() == R.id.gate_rb) {
                closeStatus = 1;
            } else if (gateRadioGroup.getCheckedRadioButtonId() == R.id.other_rb) {
                closeStatus = 2;
            } else {
                closeStatus = 0;
            }
            haInfo.setIsClose(closeStatus);
        }

        haInfo.setHaName(haNameText.getText().toString());
        haInfo.setCityName(cityName);
        haInfo.setDistName(distName);
        haInfo.setCityCode(cityCode);
        haInfo.setDistCode(distCode);

        // As in submitHa, a zero photo longitude is filled from the current position rounded to
        // four decimals; here the plain coordinates are read instead of the WGS ones.
        if (haInfo.getPic_longitude() == 0) {
            haInfo.setPic_longitude(Util.roundFourDecimals(LocationHelper.locationInfo.getLongitude()));
            haInfo.setPic_latitude(Util.roundFourDecimals(LocationHelper.locationInfo.getLatitude()));
        }

        String address = locationNameEdit.getText().toString();

        haInfo.setAddress(address);

        // The timestamp uses the pattern year-month-day hour:minute:second, and Locale.US keeps
        // the digits ASCII.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String date = dateFormat.format(new Date());
        haInfo.setOfferTime(date);
        // The record stores a new list holding the current paths, so later changes to the photo
        // list do not alter what was saved.
        haInfo.setPhotoList_unUnload(new ArrayList<String>(photosListView.photoPaths));
        presenter.saveUnloadedPhotos(haInfo, photosListView.photoPaths);

        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("已保存至未上传列表")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resetForm();
                        setResult(1033);
                        finish();
                    }
                })
                .setCancelable(false)
                .create().show();
    }

    /**
     * Reports whether the photos differ from the starting set. For the from_dis_photo source any
     * photo counts as a change. Otherwise the record's list is set to the current paths and
     * compared with originalPhotos, first by size and then path by path in order.
     */
    boolean hasChanges() {
        if (fromSource.equals("from_dis_photo")) {
            return photosListView.photoPaths.size() > 0;
        } else {
            haInfo.setPhotoList_unUnload(photosListView.photoPaths);

            if (originalPhotos.size() != haInfo.getPhotoList_unUnload().size()) {
                return true;
            }

            for (int i = 0; i < originalPhotos.size(); i ++) {
                if (!originalPhotos.get(i).equals(haInfo.getPhotoList_unUnload().get(i))) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Leaves at once only when the photos, name, remark and close status all match the starting
     * values and the address text ends with the starting address; otherwise it asks before
     * discarding. The close status is compared only while the close section is shown.
     */
    void exitEdit() {
        if (hasChanges()) {
            confirmDiscard();
        } else {
            if (originalHaName.equals(haNameText.getText().toString()) && locationNameEdit.getText().toString().endsWith(originalAddress) && originalRemark.equals(remarkEdit.getText().toString())) {
                if (gatedLayout.getVisibility() == View.VISIBLE) {
                    if (gateRadioGroup.getCheckedRadioButtonId() == R.id.gate_rb) {
                        closeStatus = 1;
                    } else if (gateRadioGroup.getCheckedRadioButtonId() == R.id.other_rb) {
                        closeStatus = 2;
                    } else {
                        closeStatus = 0;
                    }
                    haInfo.setIsClose(closeStatus);

                    if (originalIsClose == haInfo.getIsClose()) {
                        finish();
                    } else {
                        confirmDiscard();
                    }

                } else {
                    finish();
                }
            } else {
                confirmDiscard();
            }
        }
    }

    /**
     * Reloads the strip from the record's unuploaded photo paths, or shows the placeholder when
     * there are none.
     */
    public void fillPhotos(final HaInfo haInfo) {
        final ArrayList<String> photos = haInfo.getPhotoList_unUnload();

        photosListView.clearPhotos();

        if (photos != null && photos.size() > 0) {
            photoLayout.setVisibility(View.VISIBLE);
            photoEmptyLayout.setVisibility(View.GONE);
            photoIndex = 0;
            loadPhotos(0, photos);
        } else {
            photoLayout.setVisibility(View.GONE);
            photoEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showImages(ArrayList<ImageInfo> infos) {
        if (infos == null || infos.size() <= 0) {
            existingPhotoCountText.setText("已有照片：");
            existingPhotosView.clearPhotos();
            existingPhotoCountText.setVisibility(View.GONE);
            existingPhotosView.setVisibility(View.GONE);
            photoTitleText.setText("请现场拍照，并至少上传一张带有该地点名称的照片");
        } else {
            existingPhotoCountText.setVisibility(View.VISIBLE);
            existingPhotosView.setVisibility(View.VISIBLE);
            existingPhotoCountText.setText("已有照片(" + infos.size() + ")：");
            existingPhotosView.setPhotos(infos, this.haInfo);
            photoTitleText.setText("请现场拍照，尽量避免与已有照片重复");
        }
    }

    /**
     * Taking a photo is blocked when the user is more than 1000 from the place. The place, or the
     * intent position when there is no place position, is compared with the current BD position. Request
     * code 668 is handled in onRequestPermissionsResult.
     */
    void checkLocationAndTakePhoto() {
        double distance;
        // The record's coordinates are used only when both are positive; otherwise the intent
        // position is the place position.
        if (haInfo != null && haInfo.getLongitude() > 0 && haInfo.getLatitude() > 0) {
            distance = Util.calculateDistance(haInfo.getLongitude(), haInfo.getLatitude(), LocationHelper.locationInfo.getLongitude_bd(), LocationHelper.locationInfo.getLatitude_bd());
        } else {
            distance = Util.calculateDistance(currentLatLng.longitude, currentLatLng.latitude, LocationHelper.locationInfo.getLongitude_bd(), LocationHelper.locationInfo.getLatitude_bd());
        }

        if (distance > 1000) {
            AlertDialog.Builder tip = new AlertDialog.Builder(DiscoveryDetailActivity.this);
            tip.setCancelable(false);
            tip.setTitle("提示");
            tip.setMessage("当前位置距离该地点较远，请调整拍摄距离");
            tip.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            AlertDialog alertDialog = tip.create();
            alertDialog.show();

            return;
        }

        // With the camera permission granted the photo is taken at once. On API 23 and later the
        // user sees an explanation before the request; below that only a toast appears.
        boolean hasPermission = ContextCompat.checkSelfPermission(DiscoveryDetailActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (hasPermission) {
            this.photosListView.takePhoto();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new AlertDialog.Builder(DiscoveryDetailActivity.this).setTitle("提示").setMessage("为便于您添加图片，我们需要获取拍照权限。").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    DiscoveryDetailActivity.this.requestPermissions(new String[]{Manifest.permission.CAMERA}, 668);
                }
            }).setNegativeButton("取消", null).show();
        } else {
            ToastUtils.showToastIn(this, "请授予拍照权限！");
        }
    }

    /**
     * Opens the search screen with the city, the typed name, the current WGS position rounded to
     * four decimals and the working record. Its answer comes back under request code 1000 with
     * result 1001 or 1002.
     */
    void openSearch() {
        Intent intent = new Intent(this, SearchDiscoveryActivity.class);
        
        intent.putExtra("cityCode", cityCode);
        intent.putExtra("cityName", cityName);
        intent.putExtra("name", haNameText.getText().toString());
        intent.putExtra("lat", Util.roundFourDecimals(LocationHelper.locationInfo.getLatitude_wgs()));
        intent.putExtra("lng", Util.roundFourDecimals(LocationHelper.locationInfo.getLongitude_wgs()));
        intent.putExtra("uploadHa", this.haInfo);
        startActivityForResult(intent, 1000);
    }

    @Override
    public void showNewHa(NewHaResult newHaResult) {
        loadingHelper.dismissLoading();
        if (newHaResult != null) {
            String status = newHaResult.getStatus();
            List<String> haCodes = newHaResult.getHaCode();

            if (status.equals("existed")) {
                if (haCodes.size() == 1) {
                    // Setting the code before calling submitUpload sends submitHa down its upload
                    // route this time instead of registering the place again.
                    haInfo.setHaCode(haCodes.get(0));
                    haInfo.setHa_type("ha.exist");
                    haInfo.setHa_type_original("ha.exist");
                    submitUpload();
                } else {
                    ToastUtils.showToastText("存在多个小区");
                }
            } else if (status.equals("created") || status.equals("offered")) {
                String code = newHaResult.getHaCode().get(0);

                haInfo.setHaCode(code);
                haInfo.setHa_type("ha.unCheck");
                haInfo.setHa_type_original("ha.unCheck");
                submitUploadForTask(newHaResult.getTaskId());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Successful results are handled here: code 12 returns a chosen record, and code 1888
        // returns a taken photo.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 12) {
                HaInfo haInfo = (HaInfo) data.getExtras().getSerializable("haInfo");
                boolean refreshNearby = data.getExtras().getBoolean("isNeedRefresh", false);

                if (haInfo != null) {
                    // Each location field is copied from the returned record only when it is not
                    // blank or zero, so missing values keep the current ones.
                    if (Util.isNotBlankOrZero(haInfo.getCityCode())) {
                        cityCode = haInfo.getCityCode();
                    }

                    if (Util.isNotBlankOrZero(haInfo.getCityName())) {
                        cityName = haInfo.getCityName();
                    }

                    if (Util.isNotBlankOrZero(haInfo.getDistCode())) {
                        distCode = haInfo.getDistCode();
                    }

                    if (Util.isNotBlankOrZero(haInfo.getDistName())) {
                        distName = haInfo.getDistName();
                    }
                }

                // With isNeedRefresh set, the form is cleared before the returned record is
                // applied.
                if (refreshNearby) {
                    resetForm();
                }

                if (haInfo != null) {
                    fillForm(haInfo);
                    searchCenter = new LatLng(currentLatLng.latitude, currentLatLng.longitude);
                    searchNearbyHa();
                }
            } else if (requestCode == 1888) {
                // With result data the photo is read back from the list's current path,
                // compressed, added and also posted as code 1012. Any failure only prints the
                // stack trace.
                if (data != null) {
                    try {
                        Bitmap bitmap = compressHelper.compressToBitmap(new File(PhotosListView.currentPhotoPath));

                        this.photosListView.addPhoto(bitmap);
                        onPhotoAction(1012, bitmap);
                        this.photosListView.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (Util.isExternalStorageMounted()) {
                    this.photosListView.setVisibility(View.VISIBLE);
                    onPhotoAction(1012, null);
                } else {
                    Toast.makeText(DiscoveryDetailActivity.this, R.string.string_tips_no_sdcard, Toast.LENGTH_SHORT).show();
                }
            }

            return;
        }

        // The search screen answers with custom result codes: 1001 returns a whole record and 1002
        // only a name.
        if (requestCode == 1000 && data != null) {
            if (resultCode == 1001) {
                HaInfo haInfo = (HaInfo) data.getSerializableExtra("haInfo");

                if (haInfo != null) {
                    // Switches the layout between the supplement-photos and new-place modes the
                    // same way onCreate does, depending on whether the returned record has a code.
                    if (Util.isNotBlankOrZero(haInfo.getHaCode())) {
                        locationNameStar.setVisibility(View.GONE);
                        locationNameText.setVisibility(View.GONE);
                        inputHaStarText.setVisibility(View.GONE);
                        inputHaText.setVisibility(View.GONE);
                        haNameText.setTextSize(17);
                        locationNameEdit.setTextSize(13);

                        titleText.setText("补充照片");
                    } else {
                        locationNameStar.setVisibility(View.INVISIBLE);
                        locationNameText.setVisibility(View.VISIBLE);
                        inputHaStarText.setVisibility(View.VISIBLE);
                        inputHaText.setVisibility(View.VISIBLE);
                        haNameText.setTextSize(15);
                        locationNameEdit.setTextSize(15);
                        titleText.setText("新建地点");
                        locationNameEdit.setText(this.haInfo.getAddress());
                    }

                    // The returned record replaces the form, and the starting values are captured
                    // again afterwards, so leaving is compared against this record rather than the
                    // one from the intent.
                    fillForm(haInfo);
                    searchCenter = new LatLng(currentLatLng.latitude, currentLatLng.longitude);
                    searchNearbyHa();

                    originalHaName = this.haInfo.getHaName();
                    originalIsClose = this.haInfo.getIsClose();
                    originalRemark = this.haInfo.getRemark();
                    originalPhotos = this.haInfo.getPhotoList_unUnload();

                    if (originalHaName == null) originalHaName = "";
                    if (originalAddress == null) originalAddress = "";
                    if (originalRemark == null) originalRemark = "";
                }
            } else if (resultCode == 1002) {
                // Only the name field changes; the working record is updated from this text later,
                // when the form is saved.
                String haName = data.getStringExtra("haName");

                haNameText.setText(haName);
            }
        }
    }

    @Override
    public void onBackPressed() {
        exitEdit();
    }

    @Override
    public void onClick(View v) {
        if (v == backView) {
            exitEdit();
        } else if (v == tipIcon) {
            showTipPopup();
        } else if (v == infoView) {
            infoView.setVisibility(View.GONE);
        } else if (v == haNameText) {
            openSearch();
        } else if (v == photoView || v == photoEmptyView) {
            checkLocationAndTakePhoto();
        } else if (v == uploadLaterText) {
            saveLocal();
        } else if (v == uploadText) {
            submitUpload();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discovery_detail);

        this.presenter = new HaPresenter(this);
        this.haInfo = (HaInfo) getIntent().getSerializableExtra("uploadHa");
        cityCode = getIntent().getStringExtra("cityCode");
        cityName = getIntent().getStringExtra("cityName");
        distCode = getIntent().getStringExtra("distCode");
        distName = getIntent().getStringExtra("distName");
        fromSource = getIntent().getStringExtra("from");

        if (fromSource == null) {
            fromSource = "";
        }

        this.currentLatLng = new LatLng(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lng", 0));

        // The views must be bound before the mode layout and fillForm touch them.
        initViews();
        initPhotoViews();

        // A record with a code supplements photos for a known place, so the name and address input
        // labels are hidden; otherwise the new-place layout is shown.
        if (this.haInfo != null && !TextUtils.isEmpty(this.haInfo.getHaCode())) {
            locationNameStar.setVisibility(View.GONE);
            locationNameText.setVisibility(View.GONE);
            inputHaStarText.setVisibility(View.GONE);
            inputHaText.setVisibility(View.GONE);

            haNameText.setTextSize(17);
            locationNameEdit.setTextSize(13);

            titleText.setText("补充照片");
        } else {
            locationNameStar.setVisibility(View.INVISIBLE);
            locationNameText.setVisibility(View.VISIBLE);
            inputHaStarText.setVisibility(View.VISIBLE);
            inputHaText.setVisibility(View.VISIBLE);

            haNameText.setTextSize(15);
            locationNameEdit.setTextSize(15);

            titleText.setText("新建地点");

            if (this.haInfo != null) {
                locationNameEdit.setText(this.haInfo.getAddress());
            }
        }

        // The snapshot is taken after fillForm, because fillForm sets originalAddress and replaces
        // this.haInfo with its clone.
        fillForm(this.haInfo);
        originalHaName = this.haInfo.getHaName();
        originalIsClose = this.haInfo.getIsClose();
        originalRemark = this.haInfo.getRemark();
        originalPhotos = this.haInfo.getPhotoList_unUnload();

        if (originalHaName == null) originalHaName = "";
        if (originalAddress == null) originalAddress = "";
        if (originalRemark == null) originalRemark = "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }

        loadingHelper.dismissLoading();
    }

    @Override
    public void showTrend(TrendResultWrapper wrapper) {
    }

    @Override
    public void showMergedHa(ArrayList<HaInfo> haList) {

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR ) {

            String streetName = Util.joinNonEmpty(reverseGeoCodeResult.getAddressDetail().street, reverseGeoCodeResult.getAddressDetail().streetNumber);
            String address = Util.joinNonEmpty(reverseGeoCodeResult.getAddressDetail().city, reverseGeoCodeResult.getAddressDetail().district);

            if (TextUtils.isEmpty(streetName)) {
                if (Util.isNotBlankOrZero(address)) {
                    locationNameEdit.setText(address);
                }
            } else {
                locationNameEdit.setText(streetName);
            }

            String newAddress = Util.joinNonEmpty(address, streetName);
            locationNameEdit.setText(newAddress);
        }
    }

    /**
     * Does nothing when the loading view was not found in the layout.
     */
    public void setLoading(boolean isLoading, String msg) {
        if (this.loadingView != null) {
            if (isLoading) {
                this.loadingView.show(msg);
            } else {
                this.loadingView.hide();
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 668) {
            boolean hasPermission = ContextCompat.checkSelfPermission(DiscoveryDetailActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

            if (hasPermission) {
                this.photosListView.takePhoto();
            }
        }
    }
}
