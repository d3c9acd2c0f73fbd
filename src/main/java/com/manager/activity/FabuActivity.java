/*
 * Collects the details of a sale or rental listing for the estate passed in the launching intent,
 * then publishes it with its photos. Pressing submit either calls submitHouse directly or first
 * calls updateHouseFromServer, which registers the estate for asset management and calls
 * submitHouse when that succeeds. submitHouse checks the form, posts a JSON listing on a worker
 * thread and reports back through mHandler. A deal code (message 500) then starts submitImage,
 * which uploads each photo on its own thread and counts down mPhotosListSize until message 1111
 * returns a result intent and closes the page. The two amenity dialogs store their toggles in
 * SharedPreferences, and the activity reads those flags back into comma-joined summary texts that
 * are later sent with the listing.
 */
package com.manager.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.utils.HttpClient;
import com.lib.account.AccountManager;
import com.lib.activity.BasicActivity;
import com.lib.data.DataType;
import com.lib.entity.AssessParam;
import com.ixlezo.entity.ErrorInfo;
import com.lib.entity.EstateInfo;
import com.ixlezo.entity.HaInfo;
import com.lib.entity.HouseInfo;
import com.ixlezo.entity.UserInfo;
import com.lib.map.LocationManager;
import com.lib.net.Network;
import com.lib.parse.ParseUtil;
import com.lib.toolkit.StringToolkit;
import com.lib.util.LC;
import com.lib.util.SharedPreferencesUtil;
import com.lib.util.ToastUtil;
import com.lib.util.UIWorker;
import com.lib.util.Util;
import com.lib.view.ProgressView;
import com.loopj.android.http.RequestParams;
import com.manager.R;
import com.manager.parse.ParseUtil_Manager;
import com.manager.util.VTFileUtil;
import com.manager.util.VTImageCompressor;
import com.manager.widget.DecoSpinner;
import com.manager.widget.Deco_csfc_Spinner;
import com.manager.widget.DistrictSpinner;
import com.aldelix.fytperson.widget.FaceSpanner;
import com.manager.widget.MeetTimeSpanner;
import com.manager.widget.PaySpinner;
import com.manager.widget.PhotosGridGroupView;
import com.manager.widget.QuanShu_csfc_Spinner;
import com.manager.widget.RentSpinner;
import com.manager.widget.TradeTypeSpinner;
import com.manager.widget.UsageSpinner;
import com.manager.widget.YearSpinner;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class FabuActivity extends BasicActivity implements View.OnClickListener {

    private ImageButton btnSlide;
    private ImageView iv_add_shi, iv_sub_shi, iv_add_ting, iv_sub_ting, iv_add_chu, iv_sub_chu;
    private ImageView iv_add_wei, iv_sub_wei, iv_more;
    private TextView tv_shi, tv_ting, tv_chu;
    private EstateInfo estateInfo;
    private HaInfo haInfo;
    /**
     * True for a sale listing and false for a rental. It starts from the intent extra and is
     * changed by the trade-type spinner. It selects the price label and unit, which pay spinner is
     * read, the rental-only JSON fields and the saleOrLease value sent with both the listing and
     * its photos.
     */
    private boolean isMarketHouse = true;
    private TradeTypeSpinner tradeTypeSpinner;
    /**
     * Counters for bedrooms, halls, kitchens and bathrooms, changed by the plus and minus buttons
     * in onClick, which never lets them go below zero. getWaitReleaseInfo reads shi, ting and wei;
     * submitHouse takes its room counts from the estate's AssessParam instead.
     */
    private int shi = 0;
    private int ting = 0;
    private int chu = 0;
    private int wei = 0;
    private TextView tv_wei;
    private TextView tv_fwpt, tv_name, et_name, et_tel, tv_price_title;
    private ProgressView mLoadingView;
    private TextView tv_priceUnit;
    private TextView tv_tip;
    private ImageView iv_photo, tv_address_go, iv_ha;
    private boolean isShow = false;
    private LinearLayout ll_fwpt, ll_other, ll_more, ll_back;
    private LinearLayout ll_pay_sale, ll_pay_rent;
    private LinearLayout ll_czfs;
    private RelativeLayout rl_jchshsh;
    private int ptype = 11;
    private boolean mDisableUserInterface = false;
    private TextView tv_tel;
    private DistrictSpinner district = null;
    private EditText et_address;
    private EditText et_dong;
    private EditText et_danyuan;
    private EditText buildRoomEdit;
    private UsageSpinner spinnerUsage;
    private YearSpinner spinnerYear;
    private QuanShu_csfc_Spinner quanShuSpinner;
    private String[] mDistName = null, mDistCode = null;
    private String distcode = "", distname = "";
    private TextView tv_lxr_xiugai, tv_tel_xiugai, tv_submit;
    /**
     * Deal code the server returned for the published listing. It is stored when message 500
     * arrives, sent with each photo upload and returned to the caller in finishAndBack's result
     * intent.
     */
    public String mDealCode;
    private PaySpinner paySpinner;
    private PaySpinner paySpinner_rent;
    private RentSpinner spr_rent;
    private String citycode;
    /**
     * When non-null, every HouseInfo built by getMarketInfo or getWaitReleaseInfo starts as a copy
     * of it, and the form values then overwrite the copied fields.
     */
    private HouseInfo info = null;
    private EditText floorTotal = null, floor = null;
    /**
     * Read once in onCreate from the year spinner's position at that moment. Later changes to the
     * spinner do not update this field.
     */
    private int building_year;
    private EditText size = null;
    private FaceSpanner face = null;
    private DecoSpinner deco = null;
    private Deco_csfc_Spinner decoSpinner;
    private EditText houseTitle = null, haName = null, et_note = null, price = null;
    private MeetTimeSpanner meetTime = null;
    private TextView basicDev = null;
    /**
     * Current price units shown in tv_priceUnit, one per mode, replaced through changeUnit.
     * submitHouse sends whatever the label shows as priceUnit, so the label and these fields must
     * stay in step.
     */
    private String saleunit = "万元";
    private String rentunit = "元/月";

    /**
     * Number of photo uploads still outstanding. submitImage sets it to the list size, and
     * onPhotoUploadDone lowers it under the activity lock. A value of zero or less means no batch
     * is running, which is the condition submitImage checks before it starts another batch.
     */
    private int mPhotosListSize = 0;
    /**
     * Request codes that onActivityResult uses to tell a camera capture apart from a gallery pick.
     * Requests 1, 2 and 3 are checked as literals there.
     */
    private int REQUEST_CODE_PHOTO = 100;
    private int REQUEST_CODE_GALLERY = 101;
    private PhotosGridGroupView mPhotosGroup;
    private UIWorker mBaseUIWorker = null;
    /**
     * Passed to requestPermissions in goCamera and matched again in onRequestPermissionsResult to
     * resume the camera flow.
     */
    private static final int REQUEST_PERMISSION_CAMERA = 11;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_chushou);

        mBaseUIWorker = new UIWorker(this);
        Intent intent = getIntent();
        // When the extra is missing the form opens in sale mode.
        isMarketHouse = intent.getBooleanExtra("isMarketHouse", true);
        // Everything below dereferences estateInfo without a null check, so the launching intent
        // must carry the "estateInfo" extra.
        estateInfo = (EstateInfo) intent.getSerializableExtra("estateInfo");// 小区属性
        citycode = estateInfo.getCitycode();
        // Falls back to the city held in the estate's AssessParam. If getTerm fails, the exception
        // is printed and citycode stays empty, and that empty value is then sent with the listing
        // and its photos.
        if (TextUtils.isEmpty(citycode)) {
            try {
                citycode = estateInfo.getTerm().getCity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // These helpers run before the summary texts are built from the same preference flags
        // further down, so the summaries reflect whatever state they leave behind.
        SharedPreferencesUtil.cleanFWPT(FabuActivity.this);
        SharedPreferencesUtil.cleanJCHSHSH(FabuActivity.this);
        // 仅在 Android 7.0 以下启用 StrictMode
        if (android.os.Build.VERSION.SDK_INT < 24) {
            // penaltyDeath on the VM policy ends the process on any detected leaked SQLite object
            // or unclosed Closeable, while thread-policy violations are only logged.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().detectLeakedClosableObjects().penaltyLog().penaltyDeath().build());
        }

        // 设置数据
        final HouseInfo houseInfo = (HouseInfo) intent.getSerializableExtra("house");
        // 顶部tab
        tradeTypeSpinner = (TradeTypeSpinner) findViewById(R.id.tradeTypeSpinner);
        if (isMarketHouse) {
            tradeTypeSpinner.setSelection(0);
        } else {
            tradeTypeSpinner.setSelection(1);
        }
        // Android delivers onItemSelected for the initial selection after layout, so this listener
        // also sets up the first screen. That is why it may refer to views such as ll_fwpt that
        // are looked up later in onCreate.
        tradeTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 means sale and 1 means rent. Any other position keeps the previous
                // mode.
                if (position == 0) {
                    isMarketHouse = true;
                } else if (position == 1) {
                    isMarketHouse = false;
                }

                // Sale hides the furnishings row, the rental pay row and the rental-method row.
                // Rent shows all three and the rental pay text.
                if (isMarketHouse) {//销售
                    ll_fwpt.setVisibility(View.GONE);

                    ll_pay_rent.setVisibility(View.GONE);
                    TextView tvSaleSpinner = (TextView) findViewById(R.id.tv_paySpinner);
                    tvSaleSpinner.setVisibility(View.VISIBLE);
                    ll_czfs.setVisibility(View.GONE);
                    if (houseInfo != null) {
                        tvSaleSpinner.setText(houseInfo.getPay() + "");
                    }
                } else {//出租
                    ll_czfs.setVisibility(View.VISIBLE);
                    ll_fwpt.setVisibility(View.VISIBLE);
                    ll_pay_rent.setVisibility(View.VISIBLE);
                    TextView tvRentSpinner = (TextView) findViewById(R.id.tv_paySpinner_rent);
                    tvRentSpinner.setVisibility(View.VISIBLE);
                    if (houseInfo != null) {
                        tvRentSpinner.setText(houseInfo.getPay() + "");
                    }
                }

                // Sets the unit label and the price caption for the mode and reloads the matching
                // pay spinner's entries. Both pay containers are hidden in either mode, so after a
                // switch to rent the ll_pay_rent container made visible above ends up hidden
                // again.
                if (isMarketHouse) {
                    tv_priceUnit.setText(saleunit);
                    tv_price_title.setText("售价");
                    paySpinner.initData(FabuActivity.this);
                    ll_pay_sale.setVisibility(View.GONE);
                    ll_pay_rent.setVisibility(View.GONE);

                } else {
                    tv_priceUnit.setText(rentunit);
                    tv_price_title.setText("租金");
                    paySpinner_rent.init_rent_Data(FabuActivity.this);
                    ll_pay_sale.setVisibility(View.GONE);
                    ll_pay_rent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btnSlide = (ImageButton) findViewById(R.id.imgSlideBtn);
        iv_add_shi = (ImageView) findViewById(R.id.iv_add_shi);
        iv_sub_shi = (ImageView) findViewById(R.id.iv_sub_shi);
        tv_shi = (TextView) findViewById(R.id.tv_shi);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        iv_add_ting = (ImageView) findViewById(R.id.iv_add_ting);
        iv_sub_ting = (ImageView) findViewById(R.id.iv_sub_ting);
        tv_ting = (TextView) findViewById(R.id.tv_ting);

        iv_add_chu = (ImageView) findViewById(R.id.iv_add_chu);
        iv_sub_chu = (ImageView) findViewById(R.id.iv_sub_chu);
        tv_chu = (TextView) findViewById(R.id.tv_chu);

        iv_add_wei = (ImageView) findViewById(R.id.iv_add_wei);
        iv_sub_wei = (ImageView) findViewById(R.id.iv_sub_wei);


        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        iv_photo.setOnClickListener(this);

        ll_more = (LinearLayout) findViewById(R.id.ll_more);
        ll_czfs = (LinearLayout) findViewById(R.id.ll_czfs);
        ll_pay_rent = (LinearLayout) findViewById(R.id.ll_pay_rent);
        ll_pay_sale = (LinearLayout) findViewById(R.id.ll_pay_sale);
        ll_other = (LinearLayout) findViewById(R.id.ll_other);
        tv_wei = (TextView) findViewById(R.id.tv_wei);

        tv_name = (TextView) findViewById(R.id.tv_name);
        et_name = (TextView) findViewById(R.id.et_name);
        tv_price_title = (TextView) findViewById(R.id.tv_price_title);
        tv_priceUnit = (TextView) findViewById(R.id.tv_priceUnit);
        tv_priceUnit.setOnClickListener(this);
        tv_tel = (TextView) findViewById(R.id.tv_tel);
        et_tel = (EditText) findViewById(R.id.et_tel);
        district = (DistrictSpinner) findViewById(R.id.distSpinner);
        iv_ha = (ImageView) findViewById(R.id.iv_ha);
        iv_ha.setOnClickListener(this);
        et_address = (EditText) findViewById(R.id.et_address);
        et_dong = (EditText) findViewById(R.id.et_dong);
        et_note = (EditText) findViewById(R.id.et_note);
        et_danyuan = (EditText) findViewById(R.id.et_danyuan);
        buildRoomEdit = (EditText) findViewById(R.id.buildRoomEdit);
        ll_fwpt = (LinearLayout) findViewById(R.id.ll_fwpt);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_fwpt.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        rl_jchshsh = (RelativeLayout) findViewById(R.id.rl_jchshsh);
        tv_lxr_xiugai = (TextView) findViewById(R.id.tv_lxr_xiugai);
        tv_tel_xiugai = (TextView) findViewById(R.id.tv_tel_xiugai);
        tv_submit = (TextView) findViewById(R.id.tv_submit);

        size = (EditText) findViewById(R.id.sizeEdit);// 建筑面积
        floor = (EditText) findViewById(R.id.floorEdit);// 楼层
        floorTotal = (EditText) findViewById(R.id.floorHeiEdit);// 楼栋高度

        spinnerYear = (YearSpinner) findViewById(R.id.spinnerBuildingYear);// 建筑年代
        // Takes the year for the spinner's current position, which at this point is its initial
        // one.
        building_year = spinnerYear.getSelectedYear(spinnerYear.getSelectedItemPosition());
        quanShuSpinner = (QuanShu_csfc_Spinner) findViewById(R.id.spinnerquanshu);// 产权属性

        // Touching either spinner closes the soft keyboard first, so it does not cover the
        // drop-down.
        quanShuSpinner.setOnTouchListener(spinnerTouchListener);
        spinnerYear.setOnTouchListener(spinnerTouchListener);

        face = (FaceSpanner) findViewById(R.id.faceSpinner);// 朝向
        houseTitle = (EditText) findViewById(R.id.titleEdit);
        price = (EditText) findViewById(R.id.moneyEdit);
        haName = (EditText) findViewById(R.id.commNameEdit);
        basicDev = (TextView) findViewById(R.id.basicEdit);
        tv_fwpt = (TextView) findViewById(R.id.tv_fwpt);
        meetTime = (MeetTimeSpanner) findViewById(R.id.visitTimeSpinner);
        decoSpinner = (Deco_csfc_Spinner) findViewById(R.id.decoSpinner);// 装修情况
        paySpinner = (PaySpinner) findViewById(R.id.paySpinner);// 支付方式
        paySpinner_rent = (PaySpinner) findViewById(R.id.paySpinner_rent);// 支付方式
        spr_rent = (RentSpinner) findViewById(R.id.spr_rent);// 出租方式

        // Builds the facilities summary from the stored flags by prefixing each label with a comma
        // and then stripping the leading comma. For example, with mq and dt set the text becomes
        // ",煤气/天然气,电梯" and then "煤气/天然气,电梯". With no flag set it shows "请选择", which submitHouse
        // treats as no selection.
        String blist = "";
        if (SharedPreferencesUtil.getBoolean(FabuActivity.this, "mq")) {
            blist += "" + ",煤气/天然气";
        }
        if (SharedPreferencesUtil.getBoolean(FabuActivity.this, "nq")) {
            blist += "" + ",暖气";
        }
        if (SharedPreferencesUtil.getBoolean(FabuActivity.this, "chw")) {
            blist += "" + ",车位/车库";
        }
        if (SharedPreferencesUtil.getBoolean(FabuActivity.this, "dt")) {
            blist += "" + ",电梯";
        }
        if (SharedPreferencesUtil.getBoolean(FabuActivity.this, "yxds")) {
            blist += "" + ",有线电视";
        }
        if (SharedPreferencesUtil.getBoolean(FabuActivity.this, "kd")) {
            blist += "" + ",宽带网";
        }
        if (Util.notEmpty(blist)) {
            if (blist.startsWith(","))
                blist = blist.substring(1);
        } else {
            blist = "请选择";
        }
        basicDev.setText(blist);

        // Same scheme for the furnishings summary over eight flags. With only kt and bx set the
        // result is "空调,冰箱". The onDismiss handler of the furnishings dialog repeats this logic,
        // so both copies must list the same keys in the same order.
        String flist = "";
        if (SharedPreferencesUtil.getBoolean(FabuActivity.this, "ch")) {
            flist += "" + ",床";
        }
        if (SharedPreferencesUtil.getBoolean(FabuActivity.this, "jj")) {
            flist += "" + ",家具";
        }
        if (SharedPreferencesUtil.getBoolean(FabuActivity.this, "dh")) {
            flist += "" + ",电话";
        }
        if (SharedPreferencesUtil.getBoolean(FabuActivity.this, "rshq")) {
            flist += "" + ",热水器";
        }
        if (SharedPreferencesUtil.getBoolean(FabuActivity.this, "dsh")) {
            flist += "" + ",电视机";
        }
        if (SharedPreferencesUtil.getBoolean(FabuActivity.this, "kt")) {
            flist += "" + ",空调";
        }
        if (SharedPreferencesUtil.getBoolean(FabuActivity.this, "xyj")) {
            flist += "" + ",洗衣机";
        }
        if (SharedPreferencesUtil.getBoolean(FabuActivity.this, "bx")) {
            flist += "" + ",冰箱";
        }
        if (Util.notEmpty(flist)) {
            if (flist.startsWith(","))
                flist = flist.substring(1);
        } else {
            flist = "请选择";
        }
        tv_fwpt.setText(flist);

        iv_more = (ImageView) findViewById(R.id.iv_more);
        tv_address_go = (ImageView) findViewById(R.id.tv_address_go);
        rl_jchshsh.setOnClickListener(this);
        tv_address_go.setOnClickListener(this);
        spinnerUsage = (UsageSpinner) findViewById(R.id.spinnerProp);

        // The photo grid is optional in the layout. When it is present it gets a reference to this
        // activity.
        mPhotosGroup = (PhotosGridGroupView) findViewById(R.id.new_housing_info_id_photos_group);
        if (mPhotosGroup != null) {
            mPhotosGroup.setHousingParentView(this);
        }
        mLoadingView = (ProgressView) findViewById(R.id.new_housing_info_view_id_loading);


        // 设置点击监听
        btnSlide.setOnClickListener(this);
        iv_add_shi.setOnClickListener(this);
        iv_sub_shi.setOnClickListener(this);
        iv_add_ting.setOnClickListener(this);
        iv_sub_ting.setOnClickListener(this);
        tv_ting.setOnClickListener(this);
        iv_add_chu.setOnClickListener(this);
        iv_sub_chu.setOnClickListener(this);
        tv_chu.setOnClickListener(this);
        iv_add_wei.setOnClickListener(this);
        iv_sub_wei.setOnClickListener(this);
        tv_wei.setOnClickListener(this);
        ll_more.setOnClickListener(this);
        tv_lxr_xiugai.setOnClickListener(this);
        tv_tel_xiugai.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        //  个人信息
        UserInfo userInfo = AccountManager.getInstance(this).getUserInfo();
        String uname = userInfo.showName();
        tv_name.setText(uname);
        et_name.setText(uname);
        String tel;
        if (TextUtils.isEmpty(userInfo.getPhone())) {
            tel = "";
        } else {
            tel = userInfo.getPhone();
        }
        tv_tel.setText(tel);
        et_tel.setText(tel);

        // 小区有效房源交易代码
        estateInfo.getRentDealCode();
        estateInfo.getSaleDealCode();

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page session opened in onResume, so the two calls stay paired across
        // pause and resume.
        MobclickAgent.onPageEnd("发布房源页");
        MobclickAgent.onPause(this);
    }

    /**
     * Hands parallel arrays of district codes and names to the district spinner. It does nothing
     * when the spinner has not been looked up.
     */
    public void setDistrictSpannerData(String[] mDistCode2, String[] mDistName2) {
        if (district != null) {
            district.setItems(mDistCode2, mDistName2);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page session that onPause ends, then keeps the soft keyboard hidden
        // whenever the page comes back to the front.
        MobclickAgent.onPageStart("发布房源页");
        MobclickAgent.onResume(this);

        if (Build.VERSION.SDK_INT >= 3) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    /**
     * The text is used only when showing the dialog. Hiding ignores it.
     */
    public void showOrHideLoading(boolean isShow, String text) {
        if (isShow) {
            mBaseUIWorker.showNewProgressDialog(text);
        } else {
            mBaseUIWorker.hideProgressDialog();
        }
    }

    public void setDisableUserInterface(boolean disable) {
        mDisableUserInterface = disable;
    }


    /**
     * 长按删除时候的确认键。
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Menu item 11 is the delete entry of a long-pressed photo. The adapter row id is cast to
        // int and posted as message 1013, so the thumbnail is removed on the handler's thread.
        if (item.getItemId() == 11) {
            AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
                    .getMenuInfo();
            sendMessage(1013, (int) menuInfo.id);
            return true;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Worker threads call this. Because mHandler is created while the activity is being
     * constructed on the main thread, each message is handled on that thread, where views may be
     * touched.
     */
    public void sendMessage(int msgID, Object obj) {
        mHandler.obtainMessage(msgID, obj).sendToTarget();
    }

    /**
     * Every UI change caused by background work passes through this switch: photo grid updates,
     * progress dialogs, publish results and delete results.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1012: {
                    // The bitmap may be null. The camera branch of onActivityResult posts null
                    // when the intent brought no thumbnail but an SD card exists.
                    mPhotosGroup.updatePhotoGridWithBitmap((Bitmap) msg.obj);
                    break;
                }

                case 1013: {
                    if (msg.obj != null) {
                        // The object is the thumbnail index taken from the context menu's row id.
                        mPhotosGroup.deleteThumbnailAt((Integer) msg.obj);
                    }
                    break;
                }

                case 1015: {
                    showOrHideLoading(true, getResources().getString(R.string.string_hint_deleting_file));
                    break;
                }

                case 1016: {
                    showOrHideLoading(false, "");
                    Toast.makeText(FabuActivity.this, getResources().getString(
                            R.string.string_hint_has_deleted_a_photo), Toast.LENGTH_SHORT).show();
                    break;
                }

                case 1017: {
                    // Messages 1017 and 1018 mark the interface as busy and show a progress
                    // dialog, and 1019 and 1020 clear that state. 1018 shows the photo-upload
                    // hint.
                    setDisableUserInterface(true);
                    showOrHideLoading(true, "");
                    break;
                }

                case 1018: {

                    setDisableUserInterface(true);
                    showOrHideLoading(true, getResources().getString(
                            R.string.string_hint_start_uploading_photo));
                    break;
                }

                case 1019: {
                    setDisableUserInterface(false);
                    showOrHideLoading(false, "");
                    if (msg.obj != null) {
                        // The success toast appears only when a non-null object comes with the
                        // message.
                        Toast.makeText(FabuActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                    }

                    break;
                }
                case 1020: {
                    showOrHideLoading(false, "");
                    setDisableUserInterface(false);
                    if (msg.obj != null) {
                        // The object, when present, is the error text shown to the user.
                        Toast.makeText(FabuActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                case 500: {
                    // The deal code is stored before the emptiness check, so an empty code still
                    // replaces mDealCode but starts no upload. The listing thread posts 500 only
                    // with a non-empty code.
                    String code = (String) msg.obj;
                    mDealCode = code;
                    if (Util.notEmpty(code)) {
                        //如果房源有图片先去上传图片再跳转
                        submitImage(code);
                    }
                    break;
                }

                case 1111: {
                    // Posted by onPhotoUploadDone when the last upload ends, or directly by
                    // submitImage when there is nothing to upload. It closes the page with the
                    // result intent.
                    showOrHideLoading(false, "");
                    ToastUtil.show(FabuActivity.this, "发布成功");
                    finishAndBack();
                    break;
                }

                case 502: {
                    showOrHideLoading(false, "");
                    ErrorInfo error = (ErrorInfo) msg.obj;
                    // The listing counts as failed when no ErrorInfo exists or its code is
                    // outside 200–299. Only an error with a 2xx code falls through to the
                    // success branch and closes the page.
                    if (error == null || error.getCode() < 200 || error.getCode() > 299) {
                        if (error != null && Util.notEmpty(error.getDetail())) {
                            ToastUtil.show(FabuActivity.this, error.getDetail());
                        } else {
                            ToastUtil.show(FabuActivity.this, "发布失败");
                        }
                    } else {
                        ToastUtil.show(FabuActivity.this, "发布成功");
                        finish();
                    }
                    break;
                }

                case 501: {
                    // The object is an HTTP status code. A 2xx code counts as a successful delete
                    // and closes the page, and any other code shows the failure toast.
                    showOrHideLoading(false, "");
                    int code = (Integer) msg.obj;
                    if (code < 200 || code > 299) {
                        ToastUtil.show(FabuActivity.this, "删除失败");
                    } else {
                        ToastUtil.show(FabuActivity.this, "删除成功");
                        finish();
                    }
                    break;
                }

                default:
                    break;
            }

        }
    };

    /**
     * 处理拍照、相册选取及信息修改的返回结果。
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The camera returns a small preview Bitmap under the "data" extra. It is saved as a
            // quality-100 JPEG to the cache path the photo grid chose and then posted as 1012 to
            // show it.
            if (requestCode == REQUEST_CODE_PHOTO) {// 拍照时使用
                if (data != null && data.getExtras() != null && data.getExtras().get("data") != null) {
                    Bundle extras = data.getExtras();
                    Bitmap bitmap = (Bitmap) extras.get("data");
                    if (!Util.isEmpty(PhotosGridGroupView.mPhotoCacheFileName)) {
                        File f = new File(PhotosGridGroupView.mPhotoCacheFileName);
                        FileOutputStream fOut = new FileOutputStream(f);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                        sendMessage(1012, bitmap);
                        mPhotosGroup.setVisibility(View.VISIBLE);
                        tv_tip.setVisibility(View.GONE);
                        fOut.close();
                    }
                } else {
                    // With no preview bitmap in the result, a null bitmap is posted, but only when
                    // an SD card exists. Otherwise the user is told that no card is present.
                    if (Util.hasSDCard()) {
                        mPhotosGroup.setVisibility(View.VISIBLE);
                        tv_tip.setVisibility(View.GONE);
                        sendMessage(1012, null);
                    } else {
                        Toast.makeText(this, R.string.string_tips_no_sdcard, Toast.LENGTH_SHORT)
                                .show();
                    }
                }

            } else if (requestCode == REQUEST_CODE_GALLERY) {// 相册选取
                // A cancelled pick returns null data and is ignored. The cache file name is taken
                // first because the temporary copy's name is derived from it.
                if (data != null) {
                    PhotosGridGroupView.mPhotoCacheFileName = mPhotosGroup.getFileName();
                    tv_tip.setVisibility(View.GONE);
                    Uri uri = data.getData();
                    Util.ensureCacheDir(PhotosGridGroupView.mPhotosTempDir);
                    //先把文件从URI变成File格式.
                    String tempFileName = VTFileUtil.getFileName(PhotosGridGroupView.mPhotoCacheFileName);
                    // Copies the picked content URI into a temporary file, because the compressor
                    // works on file paths.
                    File file = VTFileUtil.from(FabuActivity.this, uri, PhotosGridGroupView.mPhotosTempDir, tempFileName);

                    //图片压缩相关的代码.
                    File photo = VTImageCompressor.compressFile(FabuActivity.this, file.getAbsolutePath(), PhotosGridGroupView.mPhotosCacheDir);
                    // The uncompressed temporary copy is deleted once the compressed file exists.
                    file.delete();
                    Bitmap bitmap = VTImageCompressor.compressBitmap(FabuActivity.this, photo.getAbsolutePath(), null);
                    // The cache file name is added to the upload list, and the static name is then
                    // cleared so the next capture or pick gets a new one.
                    mPhotosGroup.mHousingPhotoList.add(PhotosGridGroupView.mPhotoCacheFileName);
                    sendMessage(1012, bitmap);
                    PhotosGridGroupView.mPhotoCacheFileName = null;
                }
            } else if (requestCode == 1) {// 小区 返回
                if (data != null) {
                    // Request 1 returns the chosen residential community as the "ha" extra.
                    haInfo = (HaInfo) data.getSerializableExtra("ha");
                }
            } else if (requestCode == 2) { //个人信息修改
                // Requests 2 and 3 come back from editing the profile and refresh the contact
                // fields from the account. A missing name or phone would show as the text "null"
                // because of the string concatenation.
                UserInfo userInfo = AccountManager.getInstance(this).getUserInfo();
                tv_name.setText(userInfo.getRealName() + "");
                et_name.setText(userInfo.getRealName() + "");
                tv_tel.setText(userInfo.getPhone() + "");
                et_tel.setText(userInfo.getPhone() + "");
            } else if (requestCode == 3) {
                UserInfo userInfo = AccountManager.getInstance(this).getUserInfo();
                tv_name.setText(userInfo.getRealName() + "");
                et_name.setText(userInfo.getRealName() + "");
                tv_tel.setText(userInfo.getPhone() + "");
                et_tel.setText(userInfo.getPhone() + "");
            }

        } catch (Exception e) {
            // Any failure in these branches, such as an unreadable URI, is logged and the result
            // is dropped.
            LC.e(e);
        }
    }

    /**
     * inSampleSize shrinks the decoded image by that factor on each side. For example, 4 decodes a
     * 4000×3000 file as 1000×750, a sixteenth of the pixels. The decoder rounds other values down
     * to a power of two.
     */
    private Bitmap createThumbnail(String path, int size) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inSampleSize = size;
        return BitmapFactory.decodeFile(path, newOpts);
    }

    /**
     * 获取房源数据
     */
    public HouseInfo getInfoOne() {
        // Builds a snapshot of the form for the current mode. The rental variant also collects the
        // address, layout and property fields.
        if (isMarketHouse) {
            return getMarketInfo();
        } else {
            return getWaitReleaseInfo();
        }
    }

    public HouseInfo getMarketInfo() {
        // A new object is returned on each call, so callers may change it without affecting the
        // form.
        HouseInfo info = new HouseInfo();

        if (this.info != null) {
            info.copy(this.info);
        }

        getPublicHouseInfo(info);

        return info;

    }

    public HouseInfo getWaitReleaseInfo() {
        final HouseInfo info = new HouseInfo();

        if (this.info != null) {
            info.copy(this.info);
        }

        getPublicHouseInfo(info);

        if (district != null) {
            // The district info is read as [name, code]. A null result clears both fields instead
            // of keeping values copied from the base listing.
            String[] items = district.getDistrictInfo();
            if (items == null) {
                info.distCode = null;
                info.distName = null;
            } else {
                info.distName = items[0];
                info.distCode = items[1];
            }
        }

        info.streetName = StringToolkit.getEditText(et_address);
        info.buildNo = StringToolkit.getEditText(et_dong);
        info.unit = StringToolkit.getEditText(et_danyuan);
        info.roomno = StringToolkit.getEditText(buildRoomEdit);
        // The area falls back to 0.0 when the text is not a number. The floor and building height
        // are parsed with the same helper family.
        info.area = StringToolkit.getFloatFromString(StringToolkit.getEditText(size), 0.0f);


        info.bedRoomNum = shi;
        info.hallNum = ting;
        info.bathNum = wei;

        info.floor = StringToolkit.getIntegerFromString(StringToolkit.getEditText(floor), 10, 0);
        info.bheight = StringToolkit.getIntegerFromString(StringToolkit.getEditText(floorTotal),
                10, 0);
        // Uses the year captured in onCreate, not the spinner's current selection.
        info.year = building_year;
        if (quanShuSpinner != null) {
            int code = quanShuSpinner.getCurrentSel();
            info.propRight = DataType.getPropRightByCode(code);
        } else {
            info.propRight = null;
        }
        if (spinnerUsage != null) {
            int sel = spinnerUsage.getSelectedItemPosition();
            int code = spinnerUsage.getPropCodeBySelection(sel);
            info.propType = DataType.getPropType(code);
        } else {
            info.propType = null;
        }

        if (face != null) {
            int sel = face.getSelectedItemPosition();
            // The spinner position is shifted down by one before the lookup, so position 0 is
            // passed as -1 and position 3 as 2.
            info.face = DataType.getFaceByIndex(sel - 1);
        } else {
            info.face = null;
        }

        if (deco != null) {
            info.decoration = deco.getCurrentSel();
        } else {
            info.decoration = null;// 装修情况
        }

        return info;
    }

    public void getPublicHouseInfo(HouseInfo info) {
        // A null target is a no-op.
        if (info == null) {
            return;
        }

        String originId = "";
        if (originId != null && originId.length() != 0) {
            info.originId = originId;
        }

        info.headline = StringToolkit.getEditText(houseTitle);
        info.haName = StringToolkit.getEditText(haName);

        // The price is assigned only when the helper returns text. Otherwise any price copied from
        // the base listing is kept, and text that does not parse becomes 0.0.
        String priceText = StringToolkit.getEditText(price);
        if (priceText != null) {
            info.price = StringToolkit.getFloatFromString(priceText, 0.0f);
        }

        // The facilities summary is stored as shown, including the "请选择" placeholder when nothing
        // is chosen.
        info.goods = StringToolkit.getEditText(basicDev);

    }

    // 1.拍照
    void getPhoto() {
        // Item 0 opens the camera through goCamera, and item 1 opens the gallery picker, whose
        // result arrives in onActivityResult under REQUEST_CODE_GALLERY.
        AlertDialog.Builder builder = new AlertDialog.Builder(FabuActivity.this);
        builder.setItems(new String[]{"拍照", "从相册选取"},
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            goCamera();
                        } else if (which == 1) {
                            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(photoPickerIntent, REQUEST_CODE_GALLERY);
                        }
                    }
                });
        builder.show();

    }

    private void goCamera() {
        // Launches the grid's camera intent when permission is already granted. On API 23 and
        // above it asks for the permission, and onRequestPermissionsResult calls this method again
        // after a grant. Older versions only show a toast.
        if (ContextCompat.checkSelfPermission(FabuActivity.this
                , Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(mPhotosGroup.getTheIntent(), REQUEST_CODE_PHOTO);
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
            } else {
                ToastUtil.show(FabuActivity.this, "请授予拍照权限！");
            }
        }
    }

    // 2.价格单位
    private void changeUnit() {
        // Sale offers a single unit, while rent offers three. The chosen text goes into the
        // matching field and the label, and submitHouse sends the label's text.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (isMarketHouse) {
            final String[] items = new String[]{"万元"};
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    saleunit = items[which];
                    tv_priceUnit.setText(saleunit);
                }
            });
        } else {
            final String[] items = new String[]{"元/月", "万元/年", "元/天/㎡"};
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    rentunit = items[which];
                    tv_priceUnit.setText(rentunit);
                }
            });
        }
        builder.show();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.iv_add_shi) {
            // Plus buttons have no upper bound. Minus buttons return early when a count would drop
            // below zero, so pressing minus at 0 leaves it at 0.
            shi = shi + 1;
            tv_shi.setText(shi + " 室");
        } else if (id == R.id.iv_sub_shi) {
            if (shi - 1 < 0) {
                return;
            } else {
                shi = shi - 1;
                tv_shi.setText(shi + " 室");
            }
        } else if (id == R.id.iv_add_ting) {
            ting = ting + 1;
            tv_ting.setText(ting + " 厅");
        } else if (id == R.id.iv_sub_ting) {
            if (ting - 1 < 0) {
                return;
            } else {
                ting = ting - 1;
                tv_ting.setText(ting + " 厅");
            }
        } else if (id == R.id.iv_add_chu) {
            chu = chu + 1;
            tv_chu.setText(chu + " 厨");
        } else if (id == R.id.iv_sub_chu) {
            if (chu - 1 < 0) {
                return;
            } else {
                chu = chu - 1;
                tv_chu.setText(chu + " 厨");
            }
        } else if (id == R.id.iv_add_wei) {
            wei = wei + 1;
            tv_wei.setText(wei + " 卫");
        } else if (id == R.id.iv_sub_wei) {
            if (wei - 1 < 0) {
                return;
            } else {
                wei = wei - 1;
                tv_wei.setText(wei + " 卫");
            }
        } else if (id == R.id.ll_more) {
            // isShow true means the extra section is hidden: the first tap hides ll_other and sets
            // isShow, and the next tap shows it again.
            if (isShow) {
                isShow = false;
                ll_other.setVisibility(View.VISIBLE);
                iv_more.setImageResource(R.drawable.next);
            } else {
                isShow = true;
                ll_other.setVisibility(View.GONE);
                iv_more.setImageResource(R.drawable.last);
            }
        } else if (id == R.id.iv_photo) {
            getPhoto();
        } else if (id == R.id.tv_address_go) {
            // Fills the street field from the last location fix held by the location manager.
            et_address.setText(LocationManager.mLocationInfo.getAddr());
        } else if (id == R.id.tv_priceUnit) {
            changeUnit();
        } else if (id == R.id.rl_jchshsh) {
            // The dialog writes each toggle to SharedPreferences as it is tapped. On dismiss the
            // summary text is rebuilt from those flags using the same order and placeholder as
            // onCreate.
            final JCHSHSH_Dialog dialog = new JCHSHSH_Dialog(this);
            dialog.show();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    String blist = "";
                    if (SharedPreferencesUtil.getBoolean(FabuActivity.this, "mq")) {
                        blist += "" + ",煤气/天然气";
                    }
                    if (SharedPreferencesUtil.getBoolean(FabuActivity.this, "nq")) {
                        blist += "" + ",暖气";
                    }
                    if (SharedPreferencesUtil.getBoolean(FabuActivity.this, "chw")) {
                        blist += "" + ",车位/车库";
                    }
                    if (SharedPreferencesUtil.getBoolean(FabuActivity.this, "dt")) {
                        blist += "" + ",电梯";
                    }
                    if (SharedPreferencesUtil.getBoolean(FabuActivity.this, "yxds")) {
                        blist += "" + ",有线电视";
                    }
                    if (SharedPreferencesUtil.getBoolean(FabuActivity.this, "kd")) {
                        blist += "" + ",宽带网";
                    }
                    if (Util.notEmpty(blist)) {
                        if (blist.startsWith(","))
                            blist = blist.substring(1);
                    } else {
                        blist = "请选择";
                    }
                    basicDev.setText(blist);
                }
            });
        } else if (id == R.id.ll_fwpt) {
            // Same pattern for the furnishings dialog and the tv_fwpt summary.
            final FWPT_Dialog dialog = new FWPT_Dialog(this);
            dialog.show();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    String flist = "";
                    if (SharedPreferencesUtil.getBoolean(FabuActivity.this, "ch")) {
                        flist += "" + ",床";
                    }
                    if (SharedPreferencesUtil.getBoolean(FabuActivity.this, "jj")) {
                        flist += "" + ",家具";
                    }
                    if (SharedPreferencesUtil.getBoolean(FabuActivity.this, "dh")) {
                        flist += "" + ",电话";
                    }
                    if (SharedPreferencesUtil.getBoolean(FabuActivity.this, "rshq")) {
                        flist += "" + ",热水器";
                    }
                    if (SharedPreferencesUtil.getBoolean(FabuActivity.this, "dsh")) {
                        flist += "" + ",电视机";
                    }
                    if (SharedPreferencesUtil.getBoolean(FabuActivity.this, "kt")) {
                        flist += "" + ",空调";
                    }
                    if (SharedPreferencesUtil.getBoolean(FabuActivity.this, "xyj")) {
                        flist += "" + ",洗衣机";
                    }
                    if (SharedPreferencesUtil.getBoolean(FabuActivity.this, "bx")) {
                        flist += "" + ",冰箱";
                    }
                    if (Util.notEmpty(flist)) {
                        if (flist.startsWith(","))
                            flist = flist.substring(1);
                    } else {
                        flist = "请选择";
                    }
                    tv_fwpt.setText(flist);
                }
            });
        } else if (id == R.id.tv_submit) {
            // A management flag of "1" means the estate is already managed, so the listing is
            // posted at once. Otherwise the estate is first added to asset management with
            // mgtFlagValue 1, and that request calls submitHouse when it succeeds.
            String prength = estateInfo.getMgtflag();
            if (!TextUtils.isEmpty(prength) && prength.equals("1")) {
                submitHouse();
            } else {
                updateHouseFromServer(null, 1, 0, 0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops messages still queued for the handler, so a result that arrives after destruction
        // does not reach the views or call finish. A worker thread that posts later can still
        // queue new messages.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Each photo gets its own upload thread. A missing file, or a failure reading the token, skips
     * that photo, which still counts as done.
     */
    private void doUploadingAPhoto(String imageFilePath, final String mCode) {
        try {
            final File file = new File(imageFilePath);
            // Logs the path and whether the file exists before the check below.
            LC.n(imageFilePath);
            LC.n("file.exists():" + file.exists());
            if (!file.exists()) {
                onPhotoUploadDone();
                return;
            }

            String userToken;
            try {
                userToken = AccountManager.getInstance(this).getUserInfo()
                        .getUserToken();
            } catch (Exception e) {
                LC.e(e);
                e.printStackTrace();
                onPhotoUploadDone();
                return;
            }
            // The API key and user token go in the query string, and the form fields below add the
            // listing type, city, image type and deal code that tie the image to the listing just
            // created.
            final String reqUrl = "https://test.api.example/v2/rest/estate/house/image?apiKey="
                    + Util.getAppKey() + "&userToken=" + userToken;
            final Map<String, String> params = new HashMap<>();// 添加表单字段
            if (isMarketHouse) {
                params.put("saleOrLease", "forsale");
            } else {
                params.put("saleOrLease", "lease");
            }

            params.put("userToken", userToken);
            params.put("cityCode", citycode);
            params.put("imageType", "hu");
            params.put("dealCode", mCode);
            // The upload runs on its own thread because Android does not allow network calls on
            // the main thread. uploadImage's finally block calls onPhotoUploadDone, so a thread
            // that fails still counts down.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        uploadImage(FabuActivity.this, reqUrl, params, file);

                    } catch (Exception e) {
                        e.printStackTrace();
                        LC.e(e);
                    }
                }
            }).start();


        } catch (Exception e) {
            // Reached only for failures before the thread starts, and it counts this photo as done
            // so the batch can still finish.
            e.printStackTrace();
            LC.e(e);
            onPhotoUploadDone();
        }
    }

    /**
     * Posts the map entries as UTF-8 multipart text fields and returns the response body. Only a
     * 200 response is read, with its lines joined without separators. Any other status returns an
     * empty string.
     */
    public static String uploadSubmit(Context cxt, String url, Map<String, String> map)
            throws Exception {
        String path = url;
        HttpPost request = new HttpPost(path);
        MultipartEntity multipartEntity = new MultipartEntity(
                HttpMultipartMode.BROWSER_COMPATIBLE, null, Charset.forName("UTF-8"));
        if (map != null && !map.isEmpty()) {
            Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                StringBody bin = new StringBody(entry.getValue(), Charset.forName("UTF-8"));
                multipartEntity.addPart(entry.getKey(), bin);
            }
        }
        request.setEntity(multipartEntity);
        HttpResponse response = HttpClient.getHttpClient(cxt).execute(request);
        int code = response.getStatusLine().getStatusCode();
        StringBuffer sb = new StringBuffer();
        if (code == 200) {
            HttpEntity entity = response.getEntity();
            if (entity != null) {
                InputStream is = entity.getContent();
                BufferedReader in = new BufferedReader(new InputStreamReader(is));
                String line = "";
                while ((line = in.readLine()) != null) {
                    sb.append(line);
                }
            }
        }
        // abort releases the connection held by the request once the body has been read.
        request.abort();
        return sb.toString();
    }

    /**
     * Sends the form fields and, when the file exists, the image part named "image". Failures are
     * logged and not rethrown, and the finally block counts the photo as done in every case, so a
     * failed upload still leads to the publish-success message once the batch ends.
     */
    public void uploadImage(Context context, String actionUrl, Map<String, String> params, File file) throws Exception {
        try {
            HttpPost request = new HttpPost(actionUrl);
            MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, Charset.forName("UTF-8"));
            if (params != null && !params.isEmpty()) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    StringBody bin = new StringBody(entry.getValue(), Charset.forName("UTF-8"));
                    multipartEntity.addPart(entry.getKey(), bin);
                }
            }
            if (file != null && file.exists()) {
                FileBody bin = new FileBody(file);
                multipartEntity.addPart("image", bin);

            }

            request.setEntity(multipartEntity);
            HttpResponse response = HttpClient.getHttpClient(context).execute(request);
            int code = response.getStatusLine().getStatusCode();
            // The response body is read and logged. The status code is not used to decide the
            // outcome.
            String result = EntityUtils.toString(response.getEntity());

            LC.i(result);
            request.abort();
        } catch (Exception e) {
            LC.e(e);
        } finally {
            // 全部图片已提交时通知发布完成
            onPhotoUploadDone();
        }
    }

    /**
     * Upload threads call this at the same time. Because it is synchronized, each decrement and
     * its zero check happen together, so exactly one caller sees zero and posts 1111.
     */
    private synchronized void onPhotoUploadDone() {
        mPhotosListSize--;
        LC.i("mPhotosListSize:" + mPhotosListSize);
        if (mPhotosListSize == 0) {
            sendMessage(1111, 0);
        }
    }

    public File saveBitmapFile(Bitmap bitmap) {

        // Writes to the external storage root under a time-stamped name. An IOException is only
        // printed, and the File is still returned, so the caller may get a path that was never
        // fully written.
        File file = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());//将要保存图片的路径
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted 'IMG' is a literal, giving "IMG_" followed by an eight-digit date, an
        // underscore and a six-digit time, with ".jpeg" appended. Two calls within the same second
        // produce the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpeg";
    }


    void submitImage(String code) {
        if (Util.hasSDCard()) {
            ArrayList<String> list = mPhotosGroup.getHousingPhotosList();
            // A new batch starts only when there are photos and no batch is outstanding. In any
            // other case, 1111 is posted right away and the page closes without uploading.
            if (list != null && list.size() > 0 && mPhotosListSize <= 0) {
                mPhotosListSize = list.size();
                if (mPhotosListSize > 0) {
                    // Every photo starts its upload at once, and they finish in any order.
                    // Completion is tracked only through the counter.
                    Toast.makeText(this, "正在上传", Toast.LENGTH_LONG).show();
                    for (String str : list) {
                        // The counter is decremented as each upload finishes, so it reaches zero
                        // only after the last one. For example, three photos give 2, 1, 0 as
                        // their requests return.
                        doUploadingAPhoto(str, code);
                    }
                }
            } else {
                sendMessage(1111, 0);
            }
        }
    }

    /* 发布房源 */
    void submitHouse() {
        // Checks run in order: price, title, description, contact, phone. The first failure shows
        // its toast and stops the publish.
        String Saleprice = price.getText().toString();
        String name = et_name.getText().toString();
        String dianhua = et_tel.getText().toString();
        String biaoti = houseTitle.getText().toString();
        String remark = et_note.getText().toString();

        if (Util.isEmpty(Saleprice)) {
            if (isMarketHouse) {
                ToastUtil.show(FabuActivity.this, "售价不能为空");
            } else {
                ToastUtil.show(FabuActivity.this, "租金不能为空");
            }
            return;
        }

        if (Util.isEmpty(biaoti)) {
            ToastUtil.show(FabuActivity.this, "房源标题不能为空");
            return;
        } else {
            // length counts UTF-16 units, and each common Chinese character is one unit. A
            // 7-character title is rejected, 8 to 30 characters pass, and 31 are rejected.
            int mInt = biaoti.length();
            if (mInt < 8) {
                ToastUtil.show(FabuActivity.this, "房源标题最少8个汉字");
                return;
            } else if (mInt > 30) {
                ToastUtil.show(FabuActivity.this, "房源标题最多30个汉字");
                return;
            }
        }

        if (Util.isEmpty(remark)) {
            ToastUtil.show(FabuActivity.this, "详细描述不能为空");
            return;
        } else if (remark.length() < 15) {
            ToastUtil.show(FabuActivity.this, "详细描述最少15个汉字");
            return;
        }

        if (Util.isEmpty(name)) {
            ToastUtil.show(FabuActivity.this, "联系人不能为空");
            return;
        }
        if (Util.isEmpty(dianhua)) {
            ToastUtil.show(FabuActivity.this, "电话不能为空");
            return;
        }

        showOrHideLoading(true, "正在发布");

        try {
            UserInfo userInfo = AccountManager.getInstance(FabuActivity.this).getUserInfo();
            JSONObject jso = new JSONObject();

            String sale = "";
            if (isMarketHouse) {
                sale = "forsale";
            } else {
                sale = "lease";
            }

            // Most listing fields come from the estate's AssessParam. The room, floor and area
            // inputs on this form are not read here, and the form supplies only the price, unit,
            // contact, phone, title, description, decoration, meeting time, pay and rental choices
            // and the amenity summaries.
            AssessParam mFalsHouseInfo_mAssseParam = estateInfo.getTerm();

            jso.put("saleOrLease", sale);
            jso.put("dist", mFalsHouseInfo_mAssseParam.getDist_code());

            int ptype = mFalsHouseInfo_mAssseParam.getProptype();
            // Converts the numeric property code to its type, then to an index into the propType
            // string table, and sends that string.
            int index = DataType.getPropTypeIndex(DataType.getPropType(ptype));
            jso.put("propType", DataType.propType[index]);

            jso.put("city", citycode);

            jso.put("bldgno", mFalsHouseInfo_mAssseParam.getBuildno());
            jso.put("unit", mFalsHouseInfo_mAssseParam.getUnit());
            jso.put("roomno", mFalsHouseInfo_mAssseParam.getRoomno());
            jso.put("bldgArea", mFalsHouseInfo_mAssseParam.getBldgarea());
            jso.put("br", mFalsHouseInfo_mAssseParam.getBr());
            jso.put("lr", mFalsHouseInfo_mAssseParam.getLr());
            jso.put("ba", mFalsHouseInfo_mAssseParam.getBa());
            // The kitchen count is always sent as 0.
            jso.put("cr", 0);
            jso.put("suitCode", estateInfo.getSuitcode());
            jso.put("floor", mFalsHouseInfo_mAssseParam.getFloor());
            jso.put("bheight", mFalsHouseInfo_mAssseParam.getHeight());
            jso.put("note", remark);
            jso.put("ha", mFalsHouseInfo_mAssseParam.getHaname());
            jso.put("street", mFalsHouseInfo_mAssseParam.getLocation()); // 街路巷

            jso.put("price", Saleprice);// 价格
            // The unit is sent as the label's text, which is whatever changeUnit or the trade-type
            // switch last set.
            jso.put("priceUnit", tv_priceUnit.getText().toString());// 单位

            jso.put("contact", name);// 联系人
            jso.put("tel", dianhua);// 电话

            jso.put("headline", biaoti); // 标题

            // 建筑类型 int bldgtype
            int buildingTypeIntCode = mFalsHouseInfo_mAssseParam.getBldgtype();
            // A building type is sent only for a positive code whose string index falls strictly
            // between 0 and the table length, so index 0 is never sent.
            if (buildingTypeIntCode > 0) {
                int index2 = DataType.getBuildingTypeStrIndex(DataType.getBuildingTypeByCode(buildingTypeIntCode));
                if (index2 > 0 && index2 < DataType.builddingTypeStr.length)
                    jso.put("bldgType", DataType.builddingTypeStr[index2]);
            }

            // 朝向 int facecode
            int faceCode = mFalsHouseInfo_mAssseParam.getFacecode();
            if (faceCode > 0) {
                jso.put("face", DataType.FacesStr[DataType.getFaceStrArrayIndex(DataType
                        .getFaceByNumber(faceCode))]);
            }

            // 结构 int strucode
            int struCode = mFalsHouseInfo_mAssseParam.getStrucode();
            if (struCode > 0) {
                String strucure = DataType.getJieGouStrByCode(struCode);
                if (strucure != null) {
                    jso.put("indostru", strucure);
                }
            }

            // 装修 Str[]
            int sel = decoSpinner.getSelectedItemPosition();
            // Position 0 adds no decoration field, and position n sends entry n−1 of the
            // decoration strings. For example, position 2 sends DecoStr_csfc[1].
            if (sel > 0) {
                jso.put("intdeco", DataType.DecoStr_csfc[sel - 1]);
            }
            // 产权性质 int proprt
            int quanshuCode = mFalsHouseInfo_mAssseParam.getProprt();
            // A property right is sent only for a positive code. It is mapped to a right, then to
            // an index into propRightStr.
            if (quanshuCode > 0) {
                int index3 = DataType.getPropTypeStrIndex(DataType.getPropRightByCode(quanshuCode));
                jso.put("propRight", DataType.propRightStr[index3]);
            }
            // 建成年代 int buildyear
            int buildYearCode = mFalsHouseInfo_mAssseParam.getBuildyear();
            if (buildYearCode > 0) {
                // The build year is sent as the raw number only when it is positive.
                jso.put("buildYear", buildYearCode);

            }
            // 看房时间 int meet
            int catchTime = meetTime.getSelectedItemPosition();
            // The spinner position is turned into a meeting-time value and then into its
            // descriptive text.
            String desc = DataType.getMeetingTimeDesc(meetTime.getMeetTimeAt(catchTime));
            jso.put("meetingTime", desc);

            // 出售
            if (isMarketHouse) {
                // Each pay spinner position indexes its own string table, the sale one or the
                // rental one, so the spinner entries and the tables must line up.
                int pay = paySpinner.getSelectedItemPosition();
                jso.put("pay", DataType.Pay_sale_Str[pay]);
            }
            // 出租
            else {
                // 出租方式
                Object rents = spr_rent.getSelectedItem();
                // The selected rental-method item is put in the JSON as the object the spinner
                // returns.
                jso.put("chummage", rents);
                // 房屋配套
                String furinsh = tv_fwpt.getText().toString();
                if (Util.notEmpty(furinsh)) {
                    // The "请选择" placeholder means no furnishings were chosen, so the field is left
                    // out. The facilities summary below follows the same rule.
                    if (!furinsh.equals("请选择")) {
                        jso.put("fwpt", furinsh);
                    }
                }
                // 付款方式
                jso.put("pay", DataType.Pay_rent_Str[paySpinner_rent.getSelectedItemPosition()]);
            }


            // 基础设施
            String basiclist = basicDev.getText().toString();
            if (Util.notEmpty(basiclist)) {
                if (!basiclist.equals("请选择")) {
                    jso.put("goods", basiclist);
                }
            }


            String userToken = userInfo.getUserToken();
            String userId = userInfo.getUserId();

            String mMsg = "https://test.api.example/v2/rest/estate/house?apiKey=" + Util.getAppKey() + "&userToken=" + userToken;
            final HttpPost request = new HttpPost(mMsg);
            LC.n(jso.toString());

            // The body is JSON in UTF-8. The API key and token are also set as request parameters,
            // in addition to the query string.
            request.addHeader("Content-Type", "application/json;charset:utf-8");
            request.setHeader("Accept", "application/json");
            request.setEntity(new StringEntity(jso.toString(), "UTF-8"));

            BasicHttpParams params = new BasicHttpParams();
            params.setParameter("apiKey", Util.getAppKey());
            params.setParameter("userToken", userToken);
            request.setParams(params);

            // Runs on a new thread. A non-2xx status posts 502 with the parsed error, which may be
            // null. A 2xx status posts 500 only when a deal code can be parsed, so a 2xx reply
            // without one posts nothing. Exceptions inside the thread are only logged.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        DefaultHttpClient httpClient = new DefaultHttpClient();
                        HttpResponse response = httpClient.execute(request);
                        int stateCode = response.getStatusLine().getStatusCode();
                        HttpEntity responseEntity = response.getEntity();
                        String res = EntityUtils.toString(responseEntity);
                        LC.i("editHouse:" + res);
                        if (stateCode < 200 || stateCode > 299) {
                            sendMessage(502, getError(res));
                        } else {
                            String dealCode = ParseUtil.getDealCode(res);
                            if (Util.notEmpty(dealCode)) {
                                sendMessage(500, dealCode);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        LC.e(e);
                    }
                }
            }).start();


        } catch (Exception e) {
            // Failures while building the request, such as a missing AssessParam field, close the
            // dialog and show a failure toast.
            LC.e(e);
            showOrHideLoading(false, "");
            ToastUtil.show(FabuActivity.this, "发布房源失败");
        }
    }

    /**
     * Expects a body of the form {"error":{"code":…,"message":…,"detail":…}}. Any parse failure
     * returns null, and message 502 then shows the generic failure text.
     */
    private static Serializable getError(String res) {
        try {
            JSONObject jso = new JSONObject(res);
            jso = jso.getJSONObject("error");
            ErrorInfo info = new ErrorInfo();
            info.setCode(ParseUtil_Manager.getInt(jso, "code"));
            info.setMessage(ParseUtil_Manager.getString(jso, "message"));
            String detail = ParseUtil_Manager.getString(jso, "detail");
            // A detail that starts with the duplicate-listing prefix is cut down to its readable
            // part. For example, "{remark=errorMsg:系统已经收录了您的房源,不用重复发布…" becomes
            // "系统已经收录了您的房源,不用重复发布". Any other detail is kept as it is.
            if (Util.notEmpty(detail)
                    && detail.startsWith("{" + "remark=" + "errorMsg:系统已经收录了您的房源,不用重复发布")) {
                info.setDetail("系统已经收录了您的房源,不用重复发布");
            } else {
                info.setDetail(detail);
            }
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
        return null;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CAMERA) {
            // An empty result array, which a cancelled request can give, does nothing. On a grant,
            // goCamera checks again and opens the camera.
            if (grantResults != null && grantResults.length >= 1) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    goCamera();
                } else {
                    ToastUtil.show(FabuActivity.this, "授权失败");
                }
            }
        }
    }

    /**
     * Dialog with eight furnishing toggles. Each tap writes its flag to SharedPreferences at once,
     * so the activity's dismiss listener can rebuild tv_fwpt from the stored flags.
     */
    public class FWPT_Dialog extends Dialog {

        /**
         * Every constructor calls init, so the view and its listeners are set up whichever one is
         * used.
         */
        public FWPT_Dialog(Context context) {
            super(context, R.style.dialog_noframe);
            init(context);
        }

        public FWPT_Dialog(Context context, int theme) {
            super(context, theme);
            init(context);
        }

        @SuppressLint("NewApi")
        protected FWPT_Dialog(Context context, boolean cancelable,
                              DialogInterface.OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
            init(context);
        }


        /**
         * Each icon first shows its "_p" image when its flag is set and its "_q" image otherwise,
         * so reopening the dialog shows the stored choices.
         */
        private void init(final Context context) {
            setContentView(R.layout.dialog_chushou_fwpt);

            final ImageView iv_ch = (ImageView) findViewById(R.id.iv_ch);
            final ImageView iv_jj = (ImageView) findViewById(R.id.iv_jj);
            final ImageView iv_dh = (ImageView) findViewById(R.id.iv_dh);
            final ImageView iv_rshq = (ImageView) findViewById(R.id.iv_rshq);
            final ImageView iv_dsh = (ImageView) findViewById(R.id.iv_dsh);
            final ImageView iv_kt = (ImageView) findViewById(R.id.iv_kt);
            final ImageView iv_xyj = (ImageView) findViewById(R.id.iv_xyj);
            final ImageView iv_bx = (ImageView) findViewById(R.id.iv_bx);

            if (SharedPreferencesUtil.getBoolean(context, "ch")) {
                iv_ch.setImageResource(R.drawable.ch_p);
            } else {
                iv_ch.setImageResource(R.drawable.ch_q);
            }

            if (SharedPreferencesUtil.getBoolean(context, "jj")) {
                iv_jj.setImageResource(R.drawable.jj_p);
            } else {
                iv_jj.setImageResource(R.drawable.jj_q);
            }
            if (SharedPreferencesUtil.getBoolean(context, "dh")) {
                iv_dh.setImageResource(R.drawable.dh_p);
            } else {
                iv_dh.setImageResource(R.drawable.dh_q);
            }
            if (SharedPreferencesUtil.getBoolean(context, "rshq")) {
                iv_rshq.setImageResource(R.drawable.rshq_p);
            } else {
                iv_rshq.setImageResource(R.drawable.rshq_q);
            }
            if (SharedPreferencesUtil.getBoolean(context, "dsh")) {
                iv_dsh.setImageResource(R.drawable.dsh_p);
            } else {
                iv_dsh.setImageResource(R.drawable.dsh_q);
            }
            if (SharedPreferencesUtil.getBoolean(context, "kt")) {
                iv_kt.setImageResource(R.drawable.kt_p);
            } else {
                iv_kt.setImageResource(R.drawable.kt_q);
            }
            if (SharedPreferencesUtil.getBoolean(context, "xyj")) {
                iv_xyj.setImageResource(R.drawable.xyj_p);
            } else {
                iv_xyj.setImageResource(R.drawable.xyj_q);
            }
            if (SharedPreferencesUtil.getBoolean(context, "bx")) {
                iv_bx.setImageResource(R.drawable.bx_p);
            } else {
                iv_bx.setImageResource(R.drawable.bx_q);
            }


            // Each tap reads the stored flag, writes its opposite and swaps the icon to match. The
            // remaining seven listeners repeat this with their own keys, and these keys must match
            // the ones the activity reads.
            iv_ch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SharedPreferencesUtil.getBoolean(context, "ch")) {
                        SharedPreferencesUtil.setBoolean(context, "ch", false);
                        iv_ch.setImageResource(R.drawable.ch_q);
                    } else {
                        SharedPreferencesUtil.setBoolean(context, "ch", true);
                        iv_ch.setImageResource(R.drawable.ch_p);
                    }
                }
            });


            iv_jj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SharedPreferencesUtil.getBoolean(context, "jj")) {
                        SharedPreferencesUtil.setBoolean(context, "jj", false);
                        iv_jj.setImageResource(R.drawable.jj_q);
                    } else {
                        SharedPreferencesUtil.setBoolean(context, "jj", true);
                        iv_jj.setImageResource(R.drawable.jj_p);
                    }
                }
            });

            iv_dh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SharedPreferencesUtil.getBoolean(context, "dh")) {
                        SharedPreferencesUtil.setBoolean(context, "dh", false);
                        iv_dh.setImageResource(R.drawable.dh_q);
                    } else {
                        SharedPreferencesUtil.setBoolean(context, "dh", true);
                        iv_dh.setImageResource(R.drawable.dh_p);
                    }
                }
            });


            iv_rshq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SharedPreferencesUtil.getBoolean(context, "rshq")) {
                        SharedPreferencesUtil.setBoolean(context, "rshq", false);
                        iv_rshq.setImageResource(R.drawable.rshq_q);
                    } else {
                        SharedPreferencesUtil.setBoolean(context, "rshq", true);
                        iv_rshq.setImageResource(R.drawable.rshq_p);
                    }
                }
            });


            iv_dsh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SharedPreferencesUtil.getBoolean(context, "dsh")) {
                        SharedPreferencesUtil.setBoolean(context, "dsh", false);
                        iv_dsh.setImageResource(R.drawable.dsh_q);
                    } else {
                        SharedPreferencesUtil.setBoolean(context, "dsh", true);
                        iv_dsh.setImageResource(R.drawable.dsh_p);
                    }
                }
            });

            iv_kt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SharedPreferencesUtil.getBoolean(context, "kt")) {
                        SharedPreferencesUtil.setBoolean(context, "kt", false);
                        iv_kt.setImageResource(R.drawable.kt_q);
                    } else {
                        SharedPreferencesUtil.setBoolean(context, "kt", true);
                        iv_kt.setImageResource(R.drawable.kt_p);
                    }
                }
            });

            iv_xyj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SharedPreferencesUtil.getBoolean(context, "xyj")) {
                        SharedPreferencesUtil.setBoolean(context, "xyj", false);
                        iv_xyj.setImageResource(R.drawable.xyj_q);
                    } else {
                        SharedPreferencesUtil.setBoolean(context, "xyj", true);
                        iv_xyj.setImageResource(R.drawable.xyj_p);
                    }
                }
            });
            iv_bx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SharedPreferencesUtil.getBoolean(context, "bx")) {
                        SharedPreferencesUtil.setBoolean(context, "bx", false);
                        iv_bx.setImageResource(R.drawable.bx_q);
                    } else {
                        SharedPreferencesUtil.setBoolean(context, "bx", true);
                        iv_bx.setImageResource(R.drawable.bx_p);
                    }
                }
            });
        }
    }


    /**
     * Dialog with six facility toggles, built the same way as the furnishings dialog. The activity
     * reads its keys back into the basicDev summary.
     */
    public class JCHSHSH_Dialog extends Dialog {


        public JCHSHSH_Dialog(Context context) {
            super(context, R.style.dialog_noframe);
            init(context);
        }

        public JCHSHSH_Dialog(Context context, int theme) {
            super(context, theme);
            init(context);
        }

        @SuppressLint("NewApi")
        protected JCHSHSH_Dialog(Context context, boolean cancelable,
                                 DialogInterface.OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
            init(context);
        }


        /**
         * Initial icons mirror the stored flags: "_p" when set and "_q" when clear.
         */
        private void init(final Context context) {
            setContentView(R.layout.dialog_chushou_jchshsh);

            final ImageView iv_mq = (ImageView) findViewById(R.id.iv_mq);
            final ImageView iv_nq = (ImageView) findViewById(R.id.iv_nq);
            final ImageView iv_chw = (ImageView) findViewById(R.id.iv_chw);
            final ImageView iv_dt = (ImageView) findViewById(R.id.iv_dt);
            final ImageView iv_yxds = (ImageView) findViewById(R.id.iv_yxds);
            final ImageView iv_kd = (ImageView) findViewById(R.id.iv_kd);


            if (SharedPreferencesUtil.getBoolean(context, "mq")) {
                iv_mq.setImageResource(R.drawable.mq_p);
            } else {
                iv_mq.setImageResource(R.drawable.mq_q);
            }

            if (SharedPreferencesUtil.getBoolean(context, "nq")) {
                iv_nq.setImageResource(R.drawable.nq_p);
            } else {
                iv_nq.setImageResource(R.drawable.nq_q);
            }
            if (SharedPreferencesUtil.getBoolean(context, "chw")) {
                iv_chw.setImageResource(R.drawable.chw_p);
            } else {
                iv_chw.setImageResource(R.drawable.chw_q);
            }
            if (SharedPreferencesUtil.getBoolean(context, "dt")) {
                iv_dt.setImageResource(R.drawable.dt_p);
            } else {
                iv_dt.setImageResource(R.drawable.dt_q);
            }

            if (SharedPreferencesUtil.getBoolean(context, "yxds")) {
                iv_yxds.setImageResource(R.drawable.yxds_p);
            } else {
                iv_yxds.setImageResource(R.drawable.yxds_q);
            }
            if (SharedPreferencesUtil.getBoolean(context, "kd")) {
                iv_kd.setImageResource(R.drawable.kd_p);
            } else {
                iv_kd.setImageResource(R.drawable.kd_q);
            }


            // Each tap flips the stored flag and its icon together. The other five listeners use
            // their own keys.
            iv_mq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SharedPreferencesUtil.getBoolean(context, "mq")) {
                        SharedPreferencesUtil.setBoolean(context, "mq", false);
                        iv_mq.setImageResource(R.drawable.mq_q);
                    } else {
                        SharedPreferencesUtil.setBoolean(context, "mq", true);
                        iv_mq.setImageResource(R.drawable.mq_p);
                    }
                }
            });


            iv_nq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SharedPreferencesUtil.getBoolean(context, "nq")) {
                        SharedPreferencesUtil.setBoolean(context, "nq", false);
                        iv_nq.setImageResource(R.drawable.nq_q);
                    } else {
                        SharedPreferencesUtil.setBoolean(context, "nq", true);
                        iv_nq.setImageResource(R.drawable.nq_p);
                    }
                }
            });

            iv_chw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SharedPreferencesUtil.getBoolean(context, "chw")) {
                        SharedPreferencesUtil.setBoolean(context, "chw", false);
                        iv_chw.setImageResource(R.drawable.chw_q);
                    } else {
                        SharedPreferencesUtil.setBoolean(context, "chw", true);
                        iv_chw.setImageResource(R.drawable.chw_p);
                    }
                }
            });


            iv_dt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SharedPreferencesUtil.getBoolean(context, "dt")) {
                        SharedPreferencesUtil.setBoolean(context, "dt", false);
                        iv_dt.setImageResource(R.drawable.dt_q);
                    } else {
                        SharedPreferencesUtil.setBoolean(context, "dt", true);
                        iv_dt.setImageResource(R.drawable.dt_p);
                    }
                }
            });


            iv_yxds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SharedPreferencesUtil.getBoolean(context, "yxds")) {
                        SharedPreferencesUtil.setBoolean(context, "yxds", false);
                        iv_yxds.setImageResource(R.drawable.yxds_q);
                    } else {
                        SharedPreferencesUtil.setBoolean(context, "yxds", true);
                        iv_yxds.setImageResource(R.drawable.yxds_p);
                    }
                }
            });

            iv_kd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SharedPreferencesUtil.getBoolean(context, "kd")) {
                        SharedPreferencesUtil.setBoolean(context, "kd", false);
                        iv_kd.setImageResource(R.drawable.kd_q);
                    } else {
                        SharedPreferencesUtil.setBoolean(context, "kd", true);
                        iv_kd.setImageResource(R.drawable.kd_p);
                    }
                }
            });


        }
    }


    /**
     * Returns the listing to the caller. The price text is rounded to a whole number, so "85.6"
     * becomes "86", and text that fails to parse becomes "0".
     */
    private void finishAndBack() {
        Intent intent = new Intent();
        String aa = price.getText().toString();
        String ab = tv_priceUnit.getText().toString();
        double temp;
        try {
            temp = Double.parseDouble(aa);
        } catch (Exception e) {
            e.printStackTrace();
            temp = 0;
        }

        intent.putExtra("isSale", isMarketHouse);
        intent.putExtra("price", String.valueOf((int) Math.round(temp)));

        intent.putExtra("priceUnit", ab);
        // The hh pattern is a 12-hour clock hour, and the pattern has no AM/PM marker.
        SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        String mdate = mdateFormat.format(new Date());
        intent.putExtra("time", mdate);
        // The deal code is the one stored when message 500 arrived.
        intent.putExtra("dealCode", mDealCode);

        setResult(RESULT_OK, intent);

        finish();

    }


    /**
     * 将小区加入资产管理，成功后发布房源。
     *
     * @param mgtFlagValue 0: 删除, 1: 加入管理
     * @param mortgage     抵押金额
     * @param mgtCycle     管理周期
     */
    protected void updateHouseFromServer(final ProgressDialog progressDialog, final int mgtFlagValue, double mortgage, int mgtCycle) {
        try {
            String userId = AccountManager.getInstance(FabuActivity.this)
                    .getUserInfo().getUserId();
            // The mortgage and cycle are written onto estateInfo as strings before the check
            // below, so they change even when the request is not sent.
            String suitcode = estateInfo.getSuitcode();
            estateInfo.setMgtcycle(mgtCycle + "");
            estateInfo.setMortgage(mortgage + "");
            // Without a user id or suite code the method returns quietly, and no dialog or request
            // is started.
            if (Util.isEmpty(userId) || Util.isEmpty(suitcode)) {
                return;
            }

            RequestParams params = new RequestParams();
            params.put("apiKey", Util.getAppKey());
            params.put("suitcode", suitcode);

            mBaseUIWorker.showProgressDialog("正在加入资产管理");

            params.put("updateuid", userId);

            params.put("ptype", "client");
            params.put("usertype", "fjgj");

            // Value 0 asks for deletion with delflag, and value 1 asks for management with mgtflag
            // and the user as manager. Any other value sends neither flag.
            if (mgtFlagValue == 0) {
                params.put("delflag", 1);
            } else if (mgtFlagValue == 1) {
                params.put("mgtflag", 1);
                params.put("mgtuid", userId);
            }

            Network.getData(params, Network.RequestID.updatesuit, new Network.IDataListener() {
                @Override
                public void onAchieved(Object object) {
                    String result = (String) object;
                    if (mBaseUIWorker != null)
                        mBaseUIWorker.hideProgressDialog();

                    boolean IfSussess = false;
                    if (result != null) {
                        // The reply is treated as pipe-separated. It succeeds only with exactly
                        // two parts whose first part is "1". For example, "1|ok" succeeds, while
                        // "0|error" or a plain "1" do not and cause nothing beyond hiding the
                        // dialog.
                        String[] strs = result.trim().split("\\|");
                        if (strs != null && strs.length == 2
                                && strs[0].equalsIgnoreCase("1")) {
                            IfSussess = true;
                            // Setting the flag to "1" makes a later submit go straight to
                            // submitHouse without asking for management again.
                            estateInfo.setMgtflag("1");
                        }
                    }

                    if (IfSussess) {
                        ToastUtil.show("已成功加入资产管理");
                        estateInfo.setMgtflag("1");
                        submitHouse();
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }

    }


    /**
     * Hides the soft keyboard when a spinner is touched.
     */
    View.OnTouchListener spinnerTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves the touch unconsumed, so the spinner still opens its
            // drop-down after the keyboard is hidden.
            Util.hideInputKeyboard(v);
            return false;
        }
    };

}
