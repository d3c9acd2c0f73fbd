/*
 * Shows a property's sale (flag 1) or rent valuation result, with its charts and follow-up actions
 * such as listing, asset management and sharing. initView binds the views from the intent's
 * EstateInfo. A stored record is parsed at once by fillTableData(null); otherwise assess() gets a
 * report id and requestHistoryData polls once a second until a result arrives or continueWaitLog
 * gives up. fillTableData caches the parsed AssessInfoGroup in DataManager's HQList and draws it
 * through fillTableDataToGraph, while absent trend data is fetched on a worker thread and handed
 * back through UiUpdateHandler. Sharing captures the chart group to a JPEG via ViewSnipper, then
 * offers Weibo and WeChat targets.
 */
package com.manager.activity;

import cn.ixrelia.fytpersonal.activity.EditReleasedHouseActivity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lib.account.AccountManager;
import com.lib.activity.BasicActivity;
import com.lib.entity.AssessParam;
import com.lib.entity.BasicInfo;
import com.ixlezo.entity.ErrorInfo;
import com.lib.entity.EstateInfo;
import cn.ixrelia.creprice.basic.entity.HistoryListInfo;
import com.belvetra.housekeeper.entity.NoticeInfo;
import com.lib.entity.ResultInfo;
import com.ixlezo.entity.UserInfo;
import com.lib.net.Network;
import com.lib.toolkit.StringToolkit;
import com.lib.util.Constants;
import com.lib.util.LC;
import com.lib.util.SharedPreferencesUtil;
import com.lib.util.ToastUtil;
import com.lib.util.Util;
import com.loopj.android.http.RequestParams;
import com.manager.R;
import com.manager.analyze.AssessInfo;
import com.manager.analyze.AssessInfoGroup;
import com.manager.data.DataManager;
import com.manager.graphView.BetaGraphView;
import com.manager.graphView.HistogramBarView;
import com.manager.lib.Data.ExcuteResultData;
import com.manager.lib.Data.TrendParam;
import com.manager.lib.general.Data.graph.FytDraw;
import com.manager.lib.general.Data.graph.FytDrawPoly;
import com.manager.lib.general.Data.graph.FytDrawSection;
import com.manager.lib.general.widget.GraphItemView;
import com.manager.lib.general.widget.graph.PolygonView;
import com.manager.lib.toolkit.Graphics.snap.ViewSnipper;
import com.manager.net.Network_Manager;
import com.manager.parse.ParseUtil_Manager;
import com.manager.toolkit.FytDimensionViewCapture;
import com.manager.widget.AssessGraphViewGroup;
import com.manager.widget.CustomProgress;
import com.manager.widget.MultpleBlockTextView;
import com.manager.widget.PopGridView;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 评估结果页
 */
public class EstatePriceDetailActivity extends BasicActivity implements ViewSnipper.CaptureEventListener, IWeiboHandler.Response {
    /**
     * Request codes for the listing screen and the listing-edit screen. onActivityResult tells
     * their results apart by these values, so they must differ from each other and from the code
     * 100 that it also checks.
     */
    private static final int REQUEST_FABU = 8888;
    private static final int REQUEST_EDIT = 8889;
    /**
     * Property on display, read from the "estateInfo" extra in initView. Nearly every method reads
     * its term (AssessParam), and the status, price, time and result fields written back here are
     * what backClick hands to the caller.
     */
    public EstateInfo estateInfo;
    private IWXAPI api;
    private UserInfo userInfo;
    /**
     * 1 selects the sale valuation and any other value is treated as rent, except in trend
     * requests, which map 2 to rent and anything else to 0.
     */
    private int flag;// 出售还是出租
    private TextView textCalculate;
    private RadioButton rb_year;
    private TextView textFailed;
    private TextView textFailed_go_region;
    private TextView textFailed_go_city;

    private TextView txt_totalmoney;
    private TextView iv_tip;
    private Button btnpiangao, btnpiandi, btnqita;
    private Button btnsubmit;
    private Button positiveButton, negativeButton;
    private View v_bottom;
    private MultpleBlockTextView detailText;
    private ImageView iv_yiyi;
    private LinearLayout ll_trend;
    private TextView tv_address;
    private TextView tv_addtime;
    private TextView tv_manage;
    private TextView tv_title;
    private LinearLayout ll_tjsx;
    private TextView tv_tjsx_zhu;
    private TextView tv_tjsx_value;
    private ImageView iv_xsal;
    private RelativeLayout rl_all;
    private AssessGraphViewGroup layoutGraph;
    private EditText realPrice1;
    private EditText realPrice2;
    /**
     * What value of the message that all three capture callbacks post, so that updateUiByCapture
     * runs on the main thread.
     */
    private final int MSG_CAPTURE = 1;
    private ViewSnipper viewSnipper;
    /**
     * Application-wide memory store. A capture in progress is kept there under getViewSnipperId,
     * so onResume can pick it up again in a new instance of this activity.
     */
    private com.lib.app.AppApplication app = com.lib.app.AppApplication.instance;
    private FytDimensionViewCapture viewCapture;

    /**
     * Time shown on the result card. For stored records it is taken from the assessment date or
     * the result time. Otherwise the first render fills it with the current time in "yyyy-MM-dd
     * HH:mm" form.
     */
    private String assessTime = null;
    /**
     * Product type passed to the beta chart and to the trend screen. initView overwrites this
     * default with the term's proptype.
     */
    private int productType = 11;
    /**
     * True when the result comes from a stored record rather than being computed now.
     * requestHistoryData also sets it once polling finds a result, which changes how fillTableData
     * treats its argument and stops updateEvaLog from running.
     */
    private boolean isFromHistroy = false;
    private boolean hasAssess = false;
    /**
     * assinfo holds the whole parsed group (sale and lease parts). aInfo is the part chosen by
     * flag, and it is what the similar-cases screen receives.
     */
    private AssessInfoGroup assinfo = null;
    private AssessInfo aInfo = null;
    private ImageView iv_share;
    private IWeiboShareAPI mWeiboShareAPI = null;
    private RelativeLayout rl_share;//分享弹出框界面
    private Intent dataIntent = null;
    private boolean isFromAddEstate = false;
    private TextView tv_dia_title;
    private TextView tv_dia_detail;
    private LinearLayout ll_singleprice;
    private LinearLayout ll_push_item;
    private LinearLayout ll_manage_item;

    /**
     * Listing price returned by the listing screen for REQUEST_FABU. It is copied into the sale or
     * rent listing price, depending on the returned isSale.
     */
    private String faBuPrice = "";

    private PopGridView popGridView = null;
    /**
     * Positions follow the order of getGridData: 0 Weibo, 1 WeChat chat, 2 WeChat timeline. With
     * no network only the toast is shown and the popup stays open; after a share attempt the popup
     * is dismissed.
     */
    private AdapterView.OnItemClickListener shareClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (!Util.checkNetwork(EstatePriceDetailActivity.this)) {
                ToastUtil.show(R.string.no_active_network);
                return;
            }
            switch (position) {
                case 0:
                    doWeiBoShare();
                    break;
                case 1:
                    doWeiXinShare(false);
                    break;
                case 2:
                    doWeiXinShare(true);
                    break;
            }
            if(popGridView!=null)
                popGridView.dismiss();
        }
    };

    /**
     * Created with the no-argument constructor while the activity is being built on the main
     * thread, so it handles messages on that thread's looper. That lets worker threads and capture
     * callbacks hand work back to code that touches views.
     */
    private Handler UiUpdateHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_CAPTURE:
                    updateUiByCapture();
                    break;
                // 10086 is sent by the trend-fetch threads in comdata_php_req and fillTableData
                // after they store the group in aig. fillTableData(aig) then caches the group and
                // redraws it with the trend attached. An exception is only printed, so the page
                // keeps what it already shows.
                case 10086:
                    try {
                        fillTableData(aig);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        ;
    };
    private CustomProgress progress;
    private LinearLayout ll_xsal;
    /**
     * Number of polls that found no result yet. continueWaitLog fails the page when it reaches
     * TIME_OUT, so with one second between polls the wait lasts about two minutes plus the request
     * times.
     */
    private int count = 0;
    private static final int TIME_OUT = 120;
    private LinearLayout ll_showyiyi;
    private RelativeLayout rl_top;
    private LinearLayout ll_notice;
    private ImageView iv_notice;
    private LinearLayout ll_bottom;
    private ImageView imgFailed;

    /**
     * Formatted unit and total price strings and their units, set while rendering in
     * fillTableDataToGraph. zongjia2 holds the raw, unformatted rent figure.
     */
    String danjia = "";
    String danjia_unit = "";
    String zongjia = "";
    String zongjia2 = "";
    String zongjia_unit = "";
    String zongjia_unit2 = "";
    private LinearLayout ll_gujiayiyi;
    private RelativeLayout rl_gujiayiyi;
    /**
     * City and district names found in Util.provincelist during initView. Both stay null when
     * nothing matches, and then the address line falls back to the estate name.
     */
    private String regionname;
    private String cityname;
    private ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_estateprice_detail);
        super.onCreate(savedInstanceState);
        // True when this page was opened right after adding a property. backClick then opens
        // EstateInfoActivity instead of returning result 101.
        isFromAddEstate = getIntent().getBooleanExtra("isFromAddEstate", false);
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        mWeiboShareAPI.registerApp();
        // The launching intent is given to the Weibo SDK here only when the activity is recreated.
        // A share reply reaching a running instance arrives through onNewIntent instead.
        if (savedInstanceState != null) {
            mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
        }
        getIntent().getBooleanExtra("show", false);
        initView();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Binds every view, fills the header from the estate, and then chooses between showing a
     * stored result and starting a new assessment. All of this sits in one try block, so an
     * exception at any step is logged and every later step is skipped.
     */
    public void initView() {
        try {
            Intent intent = getIntent();
            estateInfo = (EstateInfo) intent.getSerializableExtra("estateInfo");
            AccountManager accountManager = AccountManager.getInstance(this);
            userInfo = accountManager.getUserInfo();
            flag = intent.getIntExtra("flag", 1);
            isFromHistroy = intent.getBooleanExtra("isFromHistroy", false);
            rl_all = (RelativeLayout) findViewById(R.id.rl_all);
            hasAssess = checkHasAssess(estateInfo);
            ll_push_item = (LinearLayout) findViewById(R.id.ll_push);
            ll_push_item.setOnClickListener(this);

            iv_share = (ImageView) findViewById(R.id.iv_share);
            ll_trend = (LinearLayout) findViewById(R.id.ll_trend);
            tv_title = (TextView) findViewById(R.id.tv_title);
            ll_tjsx = (LinearLayout) findViewById(R.id.ll_tjsx);
            tv_tjsx_zhu = (TextView) findViewById(R.id.tv_tjsx_zhu);
            tv_tjsx_value = (TextView) findViewById(R.id.tv_tjsx_value);
            iv_xsal = (ImageView) findViewById(R.id.iv_xsal);
            ll_notice = (LinearLayout) findViewById(R.id.ll_notice);
            rl_top = (RelativeLayout) findViewById(R.id.rl_top);

            iv_notice = (ImageView) findViewById(R.id.iv_notice);
            // A notice cached in shared preferences under "notice" supplies the banner image bytes
            // and a link. The banner stays invisible until fillTableData has a result.
            final NoticeInfo lastInfo = (NoticeInfo) SharedPreferencesUtil.getObj(this, "notice");
            if (lastInfo != null) {
                byte[] buffer = lastInfo.getBytes();
                Bitmap bitmap = buffer != null ? BitmapFactory.decodeByteArray(buffer, 0, buffer.length) : null;
                if (bitmap != null) {
                    iv_notice.setBackgroundDrawable(new BitmapDrawable(bitmap));
                    int width = this.getWindowManager().getDefaultDisplay().getWidth();
                    // Scales the banner to the full screen width and keeps its aspect ratio.
                    // Multiplying before dividing keeps integer precision: a 600x300 image on a
                    // 1080-pixel-wide screen gives 300*1080/600 = 540.
                    int height = bitmap.getHeight() * width / bitmap.getWidth();
                    ll_notice.setMinimumHeight(height);
                    iv_notice.setMinimumHeight(height);
                    ll_notice.getLayoutParams().height = height;
                }
                iv_notice.setVisibility(View.INVISIBLE);
                iv_notice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The link opens only when the notice has content. A bad link, or no
                            // app to open it, throws an exception that is caught and printed.
                            if (Util.notEmpty(lastInfo.getContent())) {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(lastInfo.getNoticelink());
                                intent.setData(content_url);
                                EstatePriceDetailActivity.this.startActivity(intent);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }

            // The title prefers the suit name. Without one, an estate that has a hacode uses its
            // estate name, and a property placed only by position uses the location text, falling
            // back to the estate name.
            if (isHa()) {
                if (!Util.isEmpty(estateInfo.getSuitname())) {
                    tv_title.setText(estateInfo.getSuitname());
                } else {
                    tv_title.setText(estateInfo.getTerm().getHaname());
                }
            } else {
                if (!Util.isEmpty(estateInfo.getSuitname())) {
                    tv_title.setText(estateInfo.getSuitname());
                } else {
                    String location = estateInfo.getTerm().getLocation();
                    if (Util.isEmpty(location))
                        location = estateInfo.getTerm().getHaname();
                    tv_title.setText(location);
                }
            }

            tv_manage = (TextView) findViewById(R.id.tv_manage);
            // A hacode means the page describes a named estate, so the market row reads "本小区行情".
            // Without a hacode it reads "附近行情", the surrounding area.
            if (Util.isEmpty(estateInfo.getTerm().getHacode()))
                tv_manage.setText("附近行情");
            else
                tv_manage.setText("本小区行情");
            productType = estateInfo.getTerm().getProptype();
            layoutGraph = (AssessGraphViewGroup) findViewById(R.id.layoutGraph);
            realPrice1 = (EditText) findViewById(R.id.realPrice);
            realPrice2 = (EditText) findViewById(R.id.realPrice2);
            etyijian = (EditText) findViewById(R.id.etyijian);
            etprice = (EditText) findViewById(R.id.etprice);
            etprice.setInputType(InputType.TYPE_CLASS_PHONE);

            rl_gujiayiyi = (RelativeLayout) findViewById(R.id.rl_gujiayiyi);
            iv_yiyi = (ImageView) findViewById(R.id.iv_yiyi);
            iv_tip = (TextView) findViewById(R.id.iv_tip);
            iv_tip.setOnClickListener(this);

            progress = (CustomProgress) findViewById(R.id.progress);

            rl_manage = (RelativeLayout) findViewById(R.id.rl_manage);
            ll_manage_item = (LinearLayout)findViewById(R.id.ll_manage_item);

            textCalculate = (TextView) findViewById(R.id.textCalculate);
            rl_notice = findViewById(R.id.rl_notice);
            textFailed = (TextView) findViewById(R.id.textFailed);
            textFailed_go_region = (TextView) findViewById(R.id.textFailed_go_region);
            textFailed_go_city = (TextView) findViewById(R.id.textFailed_go_city);

            // Finds the property's city in the global province list to label the city and district
            // market links. The break leaves only the district loop, so the search goes on through
            // later cities and provinces. The district code comes from the term, and when that is
            // empty from the estate's own district code.
            for (int i = 0; i < Util.provincelist.size(); i++) {
                for (int j = 0; j < Util.provincelist.get(i).getCitys().size(); j++) {
                    if (Util.provincelist.get(i).getCitys().get(j).getCityCode().equalsIgnoreCase(estateInfo.getTerm().getCity())) {
                        textFailed_go_city.setText(Util.provincelist.get(i).getCitys().get(j).getCityName() + "行情 >");
                        cityname = Util.provincelist.get(i).getCitys().get(j).getCityName();
                        for (int k = 0; k < Util.provincelist.get(i).getCitys().get(j).getDists().size(); k++) {
                            String distCode = Util.provincelist.get(i).getCitys().get(j).getDists().get(k).getDistCode();
                            if (Util.notEmpty(distCode)) {
                                String dist_code = estateInfo.getTerm().getDist_code();
                                if (Util.isEmpty(dist_code)) {
                                    dist_code = estateInfo.getDistcode();
                                }
                                if (!Util.isEmpty(dist_code) && distCode.equalsIgnoreCase(dist_code)) {
                                    textFailed_go_region.setText(Util.provincelist.get(i).getCitys().get(j).getDists().get(k).getDistName() + "行情 >");
                                    this.regionname = Util.provincelist.get(i).getCitys().get(j).getDists().get(k).getDistName();
                                    break;
                                }
                            }

                        }
                    }
                }
            }

            rl_xiangsianli = (RelativeLayout) findViewById(R.id.rl_xiangsianli);
            rl_share = (RelativeLayout) findViewById(R.id.rl_share);
            rl_share.setOnClickListener(this);
            rl_xiangsianli.setOnClickListener(this);

            ll_singleprice = (LinearLayout) findViewById(R.id.ll_singleprice);
            scrollView = (ScrollView) findViewById(R.id.scrollView);

            // For a stored record the report id comes from the record itself. When that is empty
            // it comes from the sale id or rent id, chosen by flag. The same id is kept in
            // reportid_Objection for the price-objection screen.
            if (isFromHistroy) {
                reportid = estateInfo.getReportid();
                if (Util.isEmpty(reportid)) {
                    if (flag == 1) {
                        reportid = estateInfo.getSaleid();
                    } else {
                        reportid = estateInfo.getRentid();
                    }
                }
                reportid_Objection = reportid;
            }
            ll_singleprice.setVisibility(View.VISIBLE);
            ll_tjsx.setVisibility(View.GONE);
            tv_tjsx_zhu.setVisibility(View.GONE);

            imgFailed = (ImageView) findViewById(R.id.imgFailed);
            String mgtflag = getIntent().getStringExtra("mgtflag");
            // && binds tighter than ||, so the management entry hides when the mgtflag extra is
            // "1" or when this is a rent valuation. The next two checks also hide it when a sale
            // or rent deal code exists, or when the estate is already marked as managed.
            if (!Util.isEmpty(mgtflag) && mgtflag.equals("1") || flag != 1) {
                ll_manage_item.setVisibility(View.GONE);
            }else{
                ll_manage_item.setVisibility(View.VISIBLE);
            }
            if(Util.notEmpty(estateInfo.getRentDealCode()) || Util.notEmpty(estateInfo.getSaleDealCode())){
                ll_manage_item.setVisibility(View.GONE);
            }
            if(Util.notEmpty(estateInfo.getMgtflag()) && estateInfo.getMgtflag().equals("1")){
                ll_manage_item.setVisibility(View.GONE);
            }
            btnpiangao = (Button) findViewById(R.id.btnpiangao);
            btnpiandi = (Button) findViewById(R.id.btnpiandi);
            btnqita = (Button) findViewById(R.id.btnqita);

            btnsubmit = (Button) findViewById(R.id.btnsubmit);
            rl_yjtj = (RelativeLayout) findViewById(R.id.rl_yjtj);
            ll_showyiyi = (LinearLayout) findViewById(R.id.ll_showyiyi);

            ll_gujiayiyi = (LinearLayout) findViewById(R.id.ll_gujiayiyi);
            rl_gujiayiyi = (RelativeLayout) findViewById(R.id.rl_gujiayiyi);

            ll_trend.setOnClickListener(this);
            rl_gujiayiyi.setOnClickListener(this);
            btnsubmit.setOnClickListener(this);
            btnpiangao.setOnClickListener(this);
            btnpiandi.setOnClickListener(this);
            btnqita.setOnClickListener(this);
            rl_manage.setOnClickListener(this);
            rl_notice.setVisibility(View.VISIBLE);
            // For the lvdi client the trend entry is hidden here for users whose isHqzx is false;
            // further down it is hidden for every lvdi user.
            if(Constants.app_client == Constants.client.lvdi
                    && !AccountManager.getInstance(this).getUserInfo().isHqzx()){
                ll_trend.setVisibility(View.INVISIBLE);
            }

            LinearLayout memoryData = new LinearLayout(this);
            memoryData.setOrientation(LinearLayout.VERTICAL);
            memoryData.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Capture wrapper around the chart group. It is reused when present, so the snapshot
            // always targets the current layoutGraph.
            if (viewCapture == null) {
                viewCapture = new FytDimensionViewCapture(layoutGraph);
            } else {
                viewCapture.setView(layoutGraph);
            }
            // The page starts in the calculating state, which also marks the estate's status as
            // Operatting until fillTableData or fail changes it.
            showCaulating();

            // Without a network connection no new assessment is requested, and the page stays in
            // the calculating state.
            if (isFromHistroy) {
                fillTableData(null);
                rl_notice.setVisibility(View.GONE);
            } else {
                if (Util.checkNetwork(this))
                    assess();
            }
            // Checks the network, then prepares a BasicInfo for the district market: city and
            // district codes and names, product type, price type 2 for sale or 1 for rent, and
            // housing flag flag - 1, which is 0 for sale.
            textFailed_go_region.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!Util.checkNetwork(EstatePriceDetailActivity.this)) {
                        ToastUtil.show(R.string.no_active_network);
                        return;
                    }
                    AssessParam term = estateInfo.getTerm();

                    BasicInfo info = new BasicInfo();
                    info.setCitycode(estateInfo.getTerm().getCity());
                    info.setCityname(cityname);
                    info.setRegioncode(estateInfo.getTerm().getDist_code());
                    info.setRegionname(regionname);
                    info.setProducttype(term.getProptype());
                    if (flag == 1) {
                        info.setPricetype(2);
                    } else {
                        info.setPricetype(1);
                    }
                    info.setHousingflag(flag - 1);
                }
            });


            // Same preparation as the district link, for the whole city, without district fields.
            textFailed_go_city.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!Util.checkNetwork(EstatePriceDetailActivity.this)) {
                        ToastUtil.show(R.string.no_active_network);
                        return;
                    }

                    BasicInfo info = new BasicInfo();
                    info.setCitycode(estateInfo.getTerm().getCity());
                    info.setCityname(cityname);
                    info.setProducttype(estateInfo.getTerm().getProptype());
                    if (flag == 1) {
                        info.setPricetype(2);
                    } else {
                        info.setPricetype(1);
                    }
                    info.setHousingflag(flag - 1);
                }
            });
            api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
            ll_xsal = (LinearLayout) findViewById(R.id.ll_xsal);
            ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
            ll_bottom.setVisibility(View.VISIBLE);
            v_bottom = findViewById(R.id.v_bottom);
            // For lvdi the trend entry is hidden. On a sale valuation the manage row is shown and
            // relabelled "申请审批", and dialog() then opens the approval form instead of joining
            // asset management directly.
            if (Constants.app_client == Constants.client.lvdi) {
                ll_trend.setVisibility(View.INVISIBLE);
                if (flag == 1) {
                    rl_manage.setVisibility(View.VISIBLE);
                    tv_manage.setText("申请审批");
                }
            }
            tv_address = (TextView) findViewById(R.id.tv_address);
            // The address is "district estate-name" when the district was found, otherwise the
            // estate name alone. If both are empty it falls back to the term location, then to the
            // cached HQList copy's location, then to the title text.
            String address = regionname;
            if (Util.notEmpty(address)) {
                address += " " + estateInfo.getTerm().getHaname();
            } else {
                address = estateInfo.getTerm().getHaname();
            }
            if (TextUtils.isEmpty(address)) {
                String location = estateInfo.getTerm().getLocation();
                if (Util.isEmpty(location)) {
                    location = DataManager.getData().getHQList().get(estateInfo.getSuitcode()).getTerm().getLocation();
                    if (Util.isEmpty(location)) {
                        tv_address.setText(tv_title.getText());
                    } else {
                        tv_address.setText(location);
                    }
                } else {
                    tv_address.setText(location);
                }

            } else {
                tv_address.setText(address);
            }
            tv_addtime = (TextView) findViewById(R.id.tv_addtime);
            SimpleDateFormat parseSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat formatSDF = new SimpleDateFormat("yyyy-MM-dd");
            Date date;
            String dateStr;
            // The add time is stored as "yyyy-MM-dd HH:mm:ss" and shown as the date part only. A
            // string in another form throws ParseException, and the outer catch then skips the
            // size chips and the listing-entry check below.
            if (Util.notEmpty(estateInfo.getAddtime())) {
                date = parseSDF.parse(estateInfo.getAddtime());
                dateStr = formatSDF.format(date);
                tv_addtime.setText(dateStr + "");
            }

            // Size chips built from the estate by StringToolkit, each with the same background
            // selector and text colour and fixed padding and spacing.
            detailText = (MultpleBlockTextView) findViewById(R.id.detailText);
            detailText.setBackgrounds(new int[]{R.drawable.selector_multple_bg});
            detailText.setTextColors(new int[]{R.color.default_text});
            detailText.setSubTextPadding(8, 4);
            detailText.setSubTextDistance(2, 3);
            detailText.setTexts(StringToolkit.getEstateSizeUIText(this, estateInfo));


            // The listing entry hides only when both a sale deal code and a rent deal code exist.
            // With just one, tapping it opens the edit screen for that side or the listing screen
            // for the other.
            if(!TextUtils.isEmpty(estateInfo.getSaleDealCode()) && !TextUtils.isEmpty(estateInfo.getRentDealCode()))
                ll_push_item.setVisibility(View.GONE);


        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Encodes a bitmap as PNG and, if asked, recycles it afterwards. The quality value has no
     * effect for lossless PNG. Recycling happens after compression, so a caller passing true must
     * not use the bitmap again.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Labels and icons of the share targets, matched by index. Their order sets the positions that
     * shareClickListener switches on.
     */
    private static String[] ItemsText = new String[]{"微博", "微信好友", "微信朋友圈"};
    private static Integer[] ItemsImage = new Integer[]{R.drawable.share_wb,
            R.drawable.share_wx, R.drawable.share_pyq};

    /**
     * Returns one map per share target, with keys item_image and item_text, in ItemsText order, as
     * the data for PopGridView.
     */
    private static List<HashMap<String, Object>> getGridData() {
        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < ItemsText.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>(2);
            map.put("item_image", ItemsImage[i]);
            map.put("item_text", ItemsText[i]);
            list.add(map);
        }
        return list;
    }

    /**
     * True when the term has an estate code, meaning the property belongs to a named estate rather
     * than just a GPS point.
     */
    boolean isHa() {
        return !Util.isEmpty(estateInfo.getTerm().getHacode());
    }

    /**
     * Calculating state: spinner and text visible, failure views hidden, and status set to
     * Operatting.
     */
    private void showCaulating() {
        textCalculate.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
        textFailed.setVisibility(View.GONE);
        textFailed_go_region.setVisibility(View.GONE);
        textFailed_go_city.setVisibility(View.GONE);
        imgFailed.setVisibility(View.GONE);
        estateInfo.setStatus(Constants.EOperationStatus.Operatting);
    }

    /**
     * Failure views only; fail() builds on this and also sets the status and hides the scroll
     * view.
     */
    private void showFailed() {
        textCalculate.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        textFailed.setVisibility(View.VISIBLE);
        textFailed_go_region.setVisibility(View.GONE);
        textFailed_go_city.setVisibility(View.GONE);
        imgFailed.setVisibility(View.VISIBLE);
    }

    /**
     * Group handed from worker threads to UiUpdateHandler. It must be assigned before message
     * 10086 is sent, because the handler reads it when the message runs.
     */
    AssessInfoGroup aig;

    /**
     * Builds the comdata request from the term. Numeric fields are added only when positive and
     * text fields only when non-empty, so unset values are left out. lr is sent only for product
     * type 11, and ba for any other type.
     */
    private void comdata_php_req() {
        RequestParams params = new RequestParams();
        final AssessParam term_f = estateInfo.getTerm();
        params.put("key", Util.getAppKey());
        params.put("city", term_f.getCity());
        params.put("uid", userInfo.getUserId());
        params.put("flag", flag);
        String gps = "";
        String latitude = "";
        String longitudes = "";
        // The GPS text has its brackets removed, is split on the comma, and each part is rounded
        // half-up to four decimals, e.g. "(31.234567,121.456789)" becomes "(31.2346,121.4568)". If
        // the split does not give two parts, "(,)" is sent. A non-numeric part makes BigDecimal
        // throw NumberFormatException, which this method does not catch.
        if (!Util.isEmpty(term_f.getGps())) {
            gps = term_f.getGps();
            gps = gps.replace("(", "");
            gps = gps.replace(")", "");
            String[] ss = gps.split(",");
            if (ss != null && ss.length == 2) {
                latitude = new BigDecimal(ss[0]).setScale(4, BigDecimal.ROUND_HALF_UP).toString();
                longitudes = new BigDecimal(ss[1]).setScale(4, BigDecimal.ROUND_HALF_UP).toString();
            }
            params.put("gps", "(" + latitude + "," + longitudes + ")");
        }
        if (isHa()) {
            params.put("hacode", term_f.getHacode());
            if (!Util.isEmpty(term_f.getHaname())) {
                params.put("haname", term_f.getHaname());
            }
        }
        if (!Util.isEmpty(term_f.getDist_code())) {
            params.put("dist_code", term_f.getDist_code());
        }
        if (term_f.getBldgarea() > 0) {
            params.put("bldgarea", term_f.getBldgarea());
        }
        if (term_f.getFacecode() > 0) {
            params.put("facecode", term_f.getFacecode());
        }
        if (term_f.getBr() > 0) {
            params.put("br", term_f.getBr());
        }
        if (term_f.getProptype() == 11) {
            if (term_f.getLr() > 0) {
                params.put("lr", term_f.getLr());
            }
        } else {
            if (term_f.getBa() > 0) {
                params.put("ba", term_f.getBa());
            }
        }
        if (!Util.isEmpty(term_f.getBuildno())) {
            params.put("buildno", term_f.getBuildno());
        }
        if (!Util.isEmpty(term_f.getUnit())) {
            params.put("unit", term_f.getUnit());
        }
        if (!Util.isEmpty(term_f.getRoomno())) {
            params.put("roomno", term_f.getRoomno());
        }
        if (term_f.getBuildyear() > 0) {
            params.put("buildyear", term_f.getBuildyear());
        }
        if (!Util.isEmpty(term_f.getInt_deco())) {
            params.put("int_deco", term_f.getInt_deco());
        }
        if (term_f.getBldgtype() > 0) {
            params.put("bldgtype", term_f.getBldgtype());
        }
        if (term_f.getProptype() > 0) {
            params.put("proptype", term_f.getProptype());
        }
        if (term_f.getStrucode() > 0) {
            params.put("strucode", term_f.getStrucode());
        }
        if (term_f.getProprt() > 0) {
            params.put("proprt", term_f.getProprt());
        }
        if (term_f.getFloor() > 0) {
            params.put("floor", term_f.getFloor());
        }
        if (term_f.getHeight() > 0) {
            params.put("height", term_f.getHeight());
        }
        if (!Util.isEmpty(term_f.getLocation())) {
            params.put("location", term_f.getLocation());
        }
        if (!Util.isEmpty(estateInfo.getSuitcode())) {
            params.put("suitcode", estateInfo.getSuitcode());
        }
        if (!Util.isEmpty(reportid)) {
            params.put("reportid", reportid);
        }
        // Fixed source and test-update values. The device id goes in as sn only when Util.getAppID
        // returns something.
        params.put("source", 7);
        params.put("test-update", 1);
        if (!Util.isEmpty(Util.getAppID(this))) {
            params.put("sn", Util.getAppID(this));
        }
        Network_Manager.getData(params, Network_Manager.RequestID.comdata,
                new Network_Manager.IDataListener() {
                    public void onAchieved(Object data) {
                        try {
                            // A response that is not a group is ignored, and the page keeps its
                            // current state. queryTrendFromNetwork returns its result directly, so
                            // it runs on a worker thread instead of the UI thread.
                            if (data instanceof AssessInfoGroup) {
                                aig = (AssessInfoGroup) data;
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            TrendParam param = new TrendParam();
                                            AssessParam term = term_f;
                                            param.ha = term.getHacode();
                                            param.city = term.getCity();
                                            param.productType = (byte) term.getProptype();
                                            // Five years of price trend within 1000 m. The GPS
                                            // type is used when there is no estate code. Here the
                                            // GPS text is split on the comma without removing
                                            // brackets, and the first part is assigned to
                                            // longitude and the second to latitude.
                                            param.year = 5;
                                            String gps = term.getGps();
                                            if (!Util.isEmpty(gps)) {
                                                String[] ss = gps.split(",");
                                                if (ss != null && ss.length == 2) {
                                                    param.longitude = Util.pareFloat(ss[0]);
                                                    param.latidude = Util.pareFloat(ss[1]);
                                                }
                                            }
                                            param.distance = 1000;
                                            param.baseType = "price";
                                            param.type = Util.isEmpty(term.getHacode()) ? TrendParam.EType.GPS : TrendParam.EType.Normal;
                                            if (flag == 1) {
                                                param.flag = 1;
                                            } else if (flag == 2) {
                                                param.flag = 2;
                                            } else {
                                                param.flag = 0;
                                            }
                                            // The trend is attached to the part matching flag. For
                                            // any flag other than 1 or 2 it is fetched but not
                                            // attached.
                                            FytDraw trend = ParseUtil_Manager.queryTrendFromNetwork(param);
                                            if (flag == 1) {
                                                aig.saleInfo.fytDraw = trend;
                                            } else if (flag == 2) {
                                                aig.leaseInfo.fytDraw = trend;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            LC.e(e);
                                        }
                                        // The message is sent whether or not the trend call
                                        // failed, so the result is always shown, without a trend
                                        // line when the fetch failed.
                                        try {
                                            UiUpdateHandler.sendEmptyMessage(10086);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LC.e(e);
                            fail();
                        }
                    }
                });
    }

    private View rl_notice;
    private RelativeLayout rl_xiangsianli;
    private RelativeLayout rl_yjtj;
    private RelativeLayout rl_manage;

    /**
     * Central path from a result to the screen. For a stored record with null data it parses the
     * saved result text. A group passed in is cached in HQList and on estateInfo. Whatever the
     * path, it then chooses the sale or lease part, draws it, and records price and time, or shows
     * failure.
     */
    private void fillTableData(Object data) {
        try {
            if (isFromHistroy) {
                // Picks the sale or rent result text by flag. When that text is null it falls back
                // to the generic evaluate_result and stores it back on the side-specific field.
                if (data == null) {
                    String content = null;
                    if (flag == 1) {
                        content = estateInfo.getEvaluate_sale_result();
                        if (content == null) {
                            content = estateInfo.getEvaluate_result();
                            estateInfo.setEvaluate_sale_result(content);
                        }
                    } else {
                        content = estateInfo.getEvaluate_rent_result();
                        if (content == null) {
                            content = estateInfo.getEvaluate_result();
                            estateInfo.setEvaluate_rent_result(content);
                        }
                    }
                    assinfo = (AssessInfoGroup) ParseUtil_Manager.getComdata(content);
                    // If the part for this flag has no trend, a worker fetches one (500 m radius
                    // here, against 1000 m in comdata_php_req) and re-enters through message
                    // 10086. This call does not wait: it goes on and renders at once without the
                    // trend. The later render replaces the charts because fillTableDataToGraph
                    // clears layoutGraph first.
                    if ((assinfo.saleInfo != null && assinfo.saleInfo.fytDraw == null && flag == 1) ||
                            (assinfo.leaseInfo != null && assinfo.leaseInfo.fytDraw == null && flag == 2)) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    TrendParam param = new TrendParam();
                                    AssessParam term = estateInfo.getTerm();
                                    param.ha = term.getHacode();
                                    param.city = term.getCity();
                                    param.productType = (byte) term.getProptype();
                                    param.year = 5;
                                    String gps = term.getGps();
                                    if (!Util.isEmpty(gps)) {
                                        String[] ss = gps.split(",");
                                        if (ss != null && ss.length == 2) {
                                            param.longitude = Util.pareFloat(ss[0]);
                                            param.latidude = Util.pareFloat(ss[1]);
                                        }
                                    }
                                    param.distance = 500;
                                    param.baseType = "price";
                                    param.type = Util.isEmpty(term.getHacode()) ? TrendParam.EType.GPS : TrendParam.EType.Normal;
                                    if (flag == 1) {
                                        param.flag = 1;
                                    } else if (flag == 2) {
                                        param.flag = 2;
                                    } else {
                                        param.flag = 0;
                                    }
                                    FytDraw trend = ParseUtil_Manager.queryTrendFromNetwork(param);
                                    if (flag == 1) {
                                        assinfo.saleInfo.fytDraw = trend;
                                    } else if (flag == 2) {
                                        assinfo.leaseInfo.fytDraw = trend;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LC.e(e);
                                }
                                try {
                                    aig = assinfo;
                                    UiUpdateHandler.sendEmptyMessage(10086);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();

                    }
                } else if (data instanceof AssessInfoGroup) {
                    assinfo = (AssessInfoGroup) data;
                    try {
                        // HQList, keyed by suit code, is a shared cache. A clone of the estate is
                        // put in when none exists, so the get calls below do not return null. The
                        // result text and its update date are then written to both the cached copy
                        // and estateInfo.
                        Object state = DataManager.getData().getHQList().get(estateInfo.getSuitcode());
                        if (state == null)
                            DataManager.getData().getHQList().put(estateInfo.getSuitcode(), estateInfo.clone());
                        if (flag == 1) {
                            DataManager.getData().getHQList().get(estateInfo.getSuitcode()).setEvaluate_sale_result(assinfo.getContent());
                            DataManager.getData().getHQList().get(estateInfo.getSuitcode()).setEvaluate_sale_result_time(assinfo.updateDate);
                            estateInfo.setEvaluate_sale_result(assinfo.getContent());
                        } else {
                            DataManager.getData().getHQList().get(estateInfo.getSuitcode()).setEvaluate_rent_result(assinfo.getContent());
                            DataManager.getData().getHQList().get(estateInfo.getSuitcode()).setEvaluate_rent_result_time(assinfo.updateDate);
                            estateInfo.setEvaluate_rent_result(assinfo.getContent());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LC.e(e);
                    }
                }
            } else {
                if (data instanceof AssessInfoGroup) {
                    assinfo = (AssessInfoGroup) data;
                    try {
                        // Same caching as the stored-record branch, for a fresh group.
                        Object state = DataManager.getData().getHQList().get(estateInfo.getSuitcode());
                        if (state == null)
                            DataManager.getData().getHQList().put(estateInfo.getSuitcode(), estateInfo.clone());
                        if (flag == 1) {
                            DataManager.getData().getHQList().get(estateInfo.getSuitcode()).setEvaluate_sale_result(assinfo.getContent());
                            DataManager.getData().getHQList().get(estateInfo.getSuitcode()).setEvaluate_sale_result_time(assinfo.updateDate);
                            estateInfo.setEvaluate_sale_result(assinfo.getContent());
                        } else {
                            DataManager.getData().getHQList().get(estateInfo.getSuitcode()).setEvaluate_rent_result(assinfo.getContent());
                            DataManager.getData().getHQList().get(estateInfo.getSuitcode()).setEvaluate_rent_result_time(assinfo.updateDate);
                            estateInfo.setEvaluate_rent_result(assinfo.getContent());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LC.e(e);
                    }
                } else if (data instanceof ExcuteResultData) {
                    // An ExcuteResultData response ends in the failure view. The error text is
                    // read but not shown.
                    String errMsg = ((ExcuteResultData) data).errMsg;
                    if (Util.isEmpty(errMsg)) {
                        errMsg = "";
                    }
                    fail();
                    return;
                }
            }
            // Any path that leaves assinfo unset ends here in the failure view, including a stored
            // record whose trend fetch was started but not finished.
            if (assinfo == null) {
                fail();
                return;
            }
            rl_notice.setVisibility(View.GONE);
            if (flag == 1)
                aInfo = assinfo.saleInfo;
            else
                aInfo = assinfo.leaseInfo;
            // The evaluation log is uploaded only for fresh, non-stored results with a network
            // connection. Because requestHistoryData sets isFromHistroy before calling back in,
            // results reached through polling skip this upload.
            if (!isFromHistroy && Util.checkNetwork(this))
                updateEvaLog(assinfo);
            iv_notice.setVisibility(View.VISIBLE);
            fillTableDataToGraph(aInfo);
            // fillTableDataToGraph sets priceFailed, and shows failure itself, when the summary
            // price is 0. In that case the status and prices must not be recorded as a success.
            if (priceFailed) {
                return;
            }
            estateInfo.setStatus(Constants.EOperationStatus.Succeed);

            // The float price is stored as text by string concatenation, so 2356000f becomes
            // "2356000.0".
            if (flag == 1) {
                estateInfo.setSaleprice(saleprice + "");
            } else {
                estateInfo.setRentprice(rentprice + "");
            }

            try {
                // Stamps the sale or rent time with the current time in "yyyy-MM-dd HH:mm:ss" and
                // stores the price on both estateInfo and the cached copy. The cache entry is
                // recreated first in case nothing was cached earlier.
                Object state = DataManager.getData().getHQList().get(estateInfo.getSuitcode());
                if (state == null)
                    DataManager.getData().getHQList().put(estateInfo.getSuitcode(), estateInfo.clone());
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                if (flag == 1) {
                    estateInfo.setSaletime(dateFormat.format(new Date()));
                    estateInfo.setSaleprice(saleprice + "");
                    DataManager.getData().getHQList().get(estateInfo.getSuitcode()).setSaletime(dateFormat.format(new Date()));
                    DataManager.getData().getHQList().get(estateInfo.getSuitcode()).setSaleprice(saleprice + "");
                } else {
                    estateInfo.setRenttime(dateFormat.format(new Date()));
                    estateInfo.setRentprice(rentprice + "");
                    DataManager.getData().getHQList().get(estateInfo.getSuitcode()).setRenttime(dateFormat.format(new Date()));
                    DataManager.getData().getHQList().get(estateInfo.getSuitcode()).setRentprice(rentprice + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
                LC.e(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
            fail();
        }
    }

    /**
     * Copies the sale and rent price from info onto the first list entry with the same suit code,
     * then stops. An empty list does nothing. info's suit code must not be null, since equals is
     * called on it.
     */
    void updateEstate(ArrayList<EstateInfo> dataList, EstateInfo info) {
        if (Util.isListEmpty(dataList)) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            if (info.getSuitcode().equals(dataList.get(i).getSuitcode())) {
                dataList.get(i).setSaleprice(info.getSaleprice());
                dataList.get(i).setRentprice(info.getRentprice());
                break;
            }
        }
    }

    /**
     * Failure view. It repeats showFailed's visibility settings, marks the status Failed, shows
     * the notice area and hides the scroll view, so no part of a result stays visible.
     */
    void fail() {
        showFailed();
        estateInfo.setStatus(Constants.EOperationStatus.Failed);
        rl_notice.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        textCalculate.setVisibility(View.GONE);
        imgFailed.setVisibility(View.VISIBLE);
        textFailed.setVisibility(View.VISIBLE);
        textFailed_go_region.setVisibility(View.GONE);
        textFailed_go_city.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
    }

    /**
     * reportid identifies the report used for logs, feedback and comdata requests.
     * reportid_Objection is the id that continueWaitLog polls and that the objection screen
     * receives.
     */
    private String reportid, reportid_Objection;

    /**
     * Counts as assessed when the suit code is set and the parsed sale and rent prices add up to
     * more than zero; "120" and "0" give 120 > 0, which is true. A null estate returns false.
     */
    boolean checkHasAssess(EstateInfo e) {
        boolean has = false;
        if (e == null) {
            return false;
        }
        has = (!Util.isEmpty(e.getSuitcode()) && (Util.pareFloat(e.getSaleprice()) + Util.pareFloat(e.getRentprice()) > 0));
        return has;
    }

    /**
     * Asks the log service for this suit's report with status 2. It is called repeatedly until a
     * record appears. The random parameter is a fresh integer below 1,000,000 on each call, so no
     * two poll requests are identical.
     */
    void requestHistoryData(final String reportid) {
        RequestParams params = new RequestParams();
        params.put("apiKey", Util.getAppKey());
        params.put("buyuid", AccountManager.getInstance(this).getUserInfo().getUserId());
        params.put("matchrand", "a0b92382");
        params.put("flag", flag);
        params.put("ptype", "client");
        params.put("usertype", "fjgj");
        params.put("reportstatus", "2");
        params.put("reportid", reportid);
        params.put("suitcode", estateInfo.getSuitcode());
        params.put("random", (int) (Math.random() * 1000000));
        Network.getData(params, Network.RequestID.getevaluatinglog,
                new Network.IDataListener() {
                    public void onAchieved(Object data) {
                        // A null response counts as "no result yet" and schedules another poll
                        // instead of failing at once.
                        if (data == null) {
                            continueWaitLog();
                            return;
                        }
                        HistoryListInfo hscl = (HistoryListInfo) data;
                        ArrayList<EstateInfo> historylist = hscl.getHistorylist();
                        if (hscl == null || historylist == null || historylist.size() < 1) {// 无评估结果则1秒后再尝试
                            continueWaitLog();
                        } else {
                            // 有结果则停止循环，成功。
                            isFromHistroy = true;
                            // The first record in the returned list is taken as the assessment.
                            // Its add time is copied only when the estate has none, so an existing
                            // add time is never overwritten.
                            EstateInfo mlog = historylist.get(0);
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            SimpleDateFormat formatSDF = new SimpleDateFormat("yyyy-MM-dd");

                            Date date;
                            String dateStr;
                            if (Util.notEmpty(mlog.getAddtime()) && TextUtils.isEmpty(estateInfo.getAddtime())) {
                                try {
                                    date = dateFormat.parse(mlog.getAddtime());
                                    dateStr = formatSDF.format(date);
                                    tv_addtime.setText("" + dateStr + "");
                                    estateInfo.setAddtime(mlog.getAddtime());
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            }
                            // Copies the assessment date, unit price, total price and result text
                            // onto the estate. The result text also goes into the sale or rent
                            // field chosen by flag, because fillTableData(null) reads from there.
                            estateInfo.setAssessdate(mlog.getAssessdate());
                            estateInfo.setAssessprice(mlog.getAssessprice());
                            estateInfo.setAssesstotal(mlog.getAssesstotal()); // 总价
                            estateInfo.setEvaluate_result(mlog.getEvaluate_result()); // 评估结果
                            rl_notice.setVisibility(View.GONE);
                            if (flag == 1)
                                estateInfo.setEvaluate_sale_result(mlog.getEvaluate_result()); // 评估结果
                            else
                                estateInfo.setEvaluate_rent_result(mlog.getEvaluate_result()); // 评估结果
                            // isFromHistroy is already true, so fillTableData parses the text just
                            // stored, as it would for a stored record.
                            fillTableData(null);
                        }
                    }
                });
    }

    /**
     * Counts an empty poll and either fails on the 120th or schedules another poll 1000 ms later.
     * The retry uses reportid_Objection rather than the id of the previous request. new Handler()
     * attaches to the looper of the calling thread.
     */
    void continueWaitLog() {
        count++;
        if (count == TIME_OUT) {
            fail();
        } else {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    requestHistoryData(reportid_Objection);
                }
            }, 1000);
        }

    }

    /**
     * 发起评估请求，成功后轮询评估结果
     */
    void assess() {
        try {
            final String key = Util.getAppKey();
            final String suitcode = estateInfo.getSuitcode();
            final RequestParams params = new RequestParams();
            params.put("apiKey", key);
            params.put("suitCode", suitcode);
            if (flag == 1) {
                params.put("flag", "forsale");
            } else {
                params.put("flag", "lease");
            }
            params.put("reporttype", 1);
            params.put("userToken", AccountManager.getInstance(this).getUserInfo().getUserToken());
            // Sends the suit code, "forsale" or "lease" and the user token. A 2xx response carries
            // both a sale id and a lease id; the one matching flag starts polling and is kept in
            // reportid_Objection. The lease id is stored just after the first request is sent,
            // which is still before any retry, since retries wait a second.
            Network_Manager.getData(params, Network_Manager.RequestID.assess,
                    new Network_Manager.IData_Code_Listener() {

                        @Override
                        public void onAchieved(int code, Object object) {
                            if (code >= 200 && code <= 299) {
                                com.manager.entity.AssessInfo info = (com.manager.entity.AssessInfo) object;
                                if (flag == 1) {
                                    reportid_Objection = info.getForsaleId();
                                    requestHistoryData(info.getForsaleId());
                                } else {
                                    requestHistoryData(info.getLeaseId());
                                    reportid_Objection = info.getLeaseId();
                                }
                            } else {
                                // A non-2xx code shows the failure views with the server's detail
                                // text when there is one. The estate status is not set to Failed
                                // on this path.
                                ErrorInfo errInfo = (ErrorInfo) object;
                                rl_notice.setVisibility(View.VISIBLE);
                                progress.setVisibility(View.GONE);
                                textCalculate.setVisibility(View.GONE);
                                imgFailed.setVisibility(View.VISIBLE);
                                textFailed.setVisibility(View.VISIBLE);
                                textFailed_go_region.setVisibility(View.GONE);
                                textFailed_go_city.setVisibility(View.GONE);
                                scrollView.setVisibility(View.GONE);
                                if (errInfo != null) {
                                    textFailed.setText(errInfo.getDetail());
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * 评估时上传评估日志 <P>
     * 上传后可通过reportid获取最新评估状态。
     */
    void uploadAssessLog() {
        // Posts an evaluation log built from jsonfromHouseInfo. The code sent is the estate code,
        // or the GPS text when there is none. The name is the location (or the estate name)
        // followed by "出售" for sale or "出租" for rent.
        try {
            RequestParams params = new RequestParams();
            params.put("apiKey", Util.getAppKey());
            params.put("matchrand", "a0b92382");
            params.put("buyuid", userInfo.getUserId());
            params.put("ptype", "client");
            params.put("usertype", "fjgj");
            params.put("suitcode", estateInfo.getSuitcode());
            params.put("flag", flag);
            params.put("reportquery", jsonfromHouseInfo());
            params.put("citycode", estateInfo.getTerm().getCity());
            if (!Util.isEmpty(estateInfo.getTerm().getHacode())) {
                params.put("code", estateInfo.getTerm().getHacode());
            } else {
                params.put("code", estateInfo.getTerm().getGps());
            }
            String location = estateInfo.getTerm().getLocation();
            if (Util.isEmpty(location))
                location = estateInfo.getTerm().getHaname();
            params.put("name", location + ((flag == 1) ? "出售" : "出租"));
            Network.postData(params, Network.RequestID.addevaluatinglog,
                    new Network.IDataListener() {
                        public void onAchieved(Object data) {
                            String content = (String) data;
                            if (Util.isEmpty(content)) {
                                return;
                            }
                            // The reply has the form "status|text". Status 1 means the text is the
                            // new report id, which is stored before comdata is requested. Any
                            // other status shows the text and closes the page. A non-numeric
                            // status throws NumberFormatException inside this listener, where
                            // nothing catches it.
                            String[] result = content.trim().split("\\|");
                            if (result != null && result.length == 2) {
                                if (Integer.parseInt(result[0]) == 1) {// 如果上传评估日志成功
                                    reportid = result[1];
                                    comdata_php_req();
                                } else {
                                    if (Constants.app_client == Constants.client.fangjiaguanjia) {
                                        ToastUtil.show("" + result[1]);
                                        finish();
                                    } else {
                                        ToastUtil.show("" + result[1]);
                                        finish();
                                    }

                                }
                            }
                        }

                    });

        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Result 101 for request 100 closes this page, and 102 is passed on to the caller before
     * closing. A listing result stores the deal code, price and time on the side given by isSale
     * (true when absent) and hides the management entry. An edit result can clear that side's
     * listing fields, or replace its price.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 101) {
            finish();
        } else if (requestCode == 100 && resultCode == 102) {
            setResult(102);
            finish();
        } else if (requestCode == REQUEST_FABU && resultCode == RESULT_OK) {
            // Marks the estate as changed, so backClick reports hasChanged true, and as published.
            // data must not be null here, since extras are read from it directly.
            estateInfo.setTransData(true);
            estateInfo.setFabu(true);
            boolean isSale = data.getBooleanExtra("isSale", true);
            faBuPrice = data.getStringExtra("price");
            String dealCode = data.getStringExtra("dealCode");
            estateInfo.setTransSale(isSale);
            String time = data.getStringExtra("time");
            ll_manage_item.setVisibility(View.GONE);
            if (isSale) {
                estateInfo.setSaleDealCode(dealCode);
                estateInfo.setSaleFabuPrice(faBuPrice);
                estateInfo.setSaleFaBuTime(time);
            } else {
                estateInfo.setRentDealCode(dealCode);
                estateInfo.setRentFabuPrice(faBuPrice);
                estateInfo.setRentFaBuTime(time);
            }

        } else if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            estateInfo.setTransData(true);
            estateInfo.setFabu(false);
            boolean isSale = data.getBooleanExtra("isSale", true);
            boolean isDelete = data.getBooleanExtra("delete", false);
            boolean isUpdate = data.getBooleanExtra("isUpdate", false);
            estateInfo.setTransSale(isSale);
            // A delete clears the time, price and deal code of that side, which lets the next
            // listing tap open the listing screen again. An update only replaces the listing
            // price.
            if (isDelete) {
                if (isSale) {
                    estateInfo.setSaleFaBuTime(null);
                    estateInfo.setSaleFabuPrice(null);
                    estateInfo.setSaleDealCode(null);
                } else {
                    estateInfo.setRentFaBuTime(null);
                    estateInfo.setRentDealCode(null);
                    estateInfo.setRentFabuPrice(null);
                }
            }
            if (isUpdate) {
                String newPrice = data.getStringExtra("price");
                if (isSale) {
                    estateInfo.setSaleFabuPrice(newPrice);
                } else {
                    estateInfo.setRentFabuPrice(newPrice);
                }

            }
        }
    }

    /**
     * 评估完成后上传日志
     *
     * @param group 评估结果
     */
    protected void updateEvaLog(AssessInfoGroup group) {
        // Sends status 2 with the full result text, plus the total price and unit price of the
        // part chosen by flag. group's part for that flag and its summary must not be null.
        RequestParams params = new RequestParams();
        params.put("apiKey", Util.getAppKey());
        params.put("matchrand", "a0b92382");
        params.put("buyuid", userInfo.getUserId());
        params.put("ptype", "client");
        params.put("usertype", "fjgj");
        params.put("suitcode", estateInfo.getSuitcode());
        params.put("reportid", reportid);
        params.put("reportstatus", 2);
        AssessInfo sinfo;
        if (flag == 1)
            sinfo = group.saleInfo;
        else
            sinfo = group.leaseInfo;
        params.put("evaluate_result", group.content);
        params.put("evaluate_price", sinfo.summary.price);
        params.put("evaluate_unitprice", sinfo.summary.unitPrice);
        params.put("updateuid", userInfo.getUserId());
        Network.postData(params, Network.RequestID.updatevalog,
                new Network.IDataListener() {
                    public void onAchieved(Object data) {
                        try {
                            String content = (String) data;
                            content = content.trim();
                            if (Util.isEmpty(content)) {
                                return;
                            }
                            String[] result = content.split("\\|");
                            if (result != null && result.length == 2 && Integer.parseInt(result[0]) == 1) {// 如果上传评估日志成功
                                // A "1|..." reply increments DataManager's Ypgts counter by one.
                                // Any failure or unexpected reply leaves the counter unchanged.
                                int value = DataManager.getData().getYpgts();
                                value++;
                                DataManager.getData().setYpgts(value);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LC.e(e);
                        }
                    }
                });
    }

    /**
     * 从房产信息转换成评估服务能识别Json字符串。
     */
    protected String jsonfromHouseInfo() {
        // Turns the term into a JSON object of strings with fastjson. The estate code takes
        // precedence over GPS, the location falls back to the estate name, and numbers are added
        // as text only when positive. The two test keys are always present.
        AssessParam term = estateInfo.getTerm();
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("city", term.getCity());
        if (!Util.isEmpty(term.getHacode())) {
            maps.put("hacode", term.getHacode());
            if (!Util.isEmpty(term.getHaname())) {
                maps.put("haname", term.getHaname());
            }
        } else if (!Util.isEmpty(term.getGps())) {
            maps.put("gps", term.getGps());
        }
        if (!Util.isEmpty(term.getLocation())) {
            maps.put("location", term.getLocation());
        } else {
            maps.put("location", term.getHaname());
        }
        if (!Util.isEmpty(term.getDist_code())) {
            maps.put("dist_code", term.getDist_code());
        }
        if (term.getProptype() > 0) {
            maps.put("proptype", term.getProptype() + "");
        }
        if (term.getBldgarea() > 0) {
            maps.put("bldgarea", term.getBldgarea() + "");
        }
        if (term.getFloor() > 0) {
            maps.put("floor", term.getFloor() + "");
        }
        if (term.getHeight() > 0) {
            maps.put("height", term.getHeight() + "");
        }
        if (term.getFacecode() > 0) {
            maps.put("facecode", term.getFacecode() + "");
        }
        if (!Util.isEmpty(term.getInt_deco())) {
            maps.put("int_deco", term.getInt_deco());
        }
        if (term.getBr() > 0) {
            maps.put("br", term.getBr() + "");
        }
        if (term.getLr() > 0) {
            maps.put("lr", term.getLr() + "");
        }
        if (term.getBa() > 0) {
            maps.put("ba", term.getBa() + "");
        }
        if (term.getBuildyear() > 0) {
            maps.put("buildyear", term.getBuildyear() + "");
        }
        if (term.getProprt() > 0) {
            maps.put("proprt", term.getProprt() + "");
        }
        if (term.getStrucode() > 0) {
            maps.put("strucode", term.getStrucode() + "");
        }
        if (term.getBldgtype() > 0) {
            maps.put("bldgtype", term.getBldgtype() + "");
        }
        maps.put("test-update", "1");
        maps.put("test", "test");
        return JSON.toJSONString(maps);
    }

    /**
     * Static, so the values are shared by every instance of this page. They hold the last rendered
     * sale price in units of 10,000 and the last formatted rent, which the objection screen
     * receives.
     */
    private static String wanyuan;
    private static String yuan;

    /**
     * 显示UI
     */
    private void fillTableDataToGraph(AssessInfo info) {
        // Reset at the start so an earlier zero price does not carry over. A null info returns
        // before touching the UI and leaves priceFailed false, so fillTableData goes on to record
        // a success.
        priceFailed = false;

        if (info == null) {
            return;
        }
        try {
            AssessInfo sinfo = info;
            // Clears charts from an earlier render, so the second pass after a trend arrives does
            // not add the graphs twice.
            if (layoutGraph.getChildCount() != 0) {
                layoutGraph.removeAllViews();
            }
            realPrice1.setText(sinfo.realPrice1);
            realPrice2.setText(sinfo.realPrice2);
            View layoutTotalMoney = findViewById(R.id.layoutTotalMoney);
            layoutTotalMoney.setVisibility(View.VISIBLE);

            TextView txt_noh = (TextView) layoutTotalMoney.findViewById(R.id.txt_noh);
            TextView txt_title = (TextView) layoutTotalMoney.findViewById(R.id.txt_title);
            TextView txt_singlemoney = (TextView) layoutTotalMoney.findViewById(R.id.txt_singlemoney);
            txt_totalmoney = (TextView) layoutTotalMoney.findViewById(R.id.txt_totalmoney);
            TextView txt_unit = (TextView) layoutTotalMoney.findViewById(R.id.txt_unit);
            TextView txt_singlemoney_title = (TextView) layoutTotalMoney.findViewById(R.id.txt_singlemoney_title);
            TextView tv_tjsx_unit = (TextView) layoutTotalMoney.findViewById(R.id.tv_tjsx_unit);
            TextView txt_noh2 = (TextView) layoutTotalMoney.findViewById(R.id.txt_noh2);

            txt_noh2.setVisibility(View.GONE);

            // The jinzheng client draws every price text in its basic colour.
            if (Constants.app_client == Constants.client.jinzheng) {
                txt_totalmoney
                        .setTextColor(getResources().getColor(R.color.basic));
                txt_unit.setTextColor(getResources().getColor(R.color.basic));
                txt_singlemoney.setTextColor(getResources().getColor(R.color.basic));
                txt_singlemoney_title.setTextColor(getResources().getColor(R.color.basic));
                tv_tjsx_value.setTextColor(getResources().getColor(R.color.basic));
                tv_tjsx_unit.setTextColor(getResources().getColor(R.color.basic));
            }

            // For stored records the assessment date is used, falling back to the stored result
            // time for this side. A fresh result keeps a value set by an earlier render, or gets
            // the current time.
            if (isFromHistroy) {
                assessTime = estateInfo.getAssessdate();
                if (assessTime == null) {
                    if (flag == 1) {
                        assessTime = estateInfo.getEvaluate_sale_result_time();
                    } else {
                        assessTime = estateInfo.getEvaluate_rent_result_time();
                    }
                }
            }
            if (assessTime == null) {
                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm");
                Date date = new Date();
                assessTime = dateFormat.format(date);
            }
            txt_noh.setText("评估时间：" + assessTime);
            txt_noh.setVisibility(View.GONE);
            if (flag == 1) {
                txt_title.setText("总价");
                if (sinfo.summary != null) {
                    // A positive summary distance shows the "仅供参考" tip icon.
                    if (sinfo.summary.distance > 0) {
                        iv_tip.setVisibility(View.VISIBLE);
                    }

                    saleprice = sinfo.summary.price;
                    // A zero sale price is treated as a failed assessment: the failure view is
                    // shown and nothing more is drawn.
                    if (saleprice == 0) {
                        priceFailed = true;
                        fail();
                        return;
                    }
                    // The hint is the price in units of 10,000, rounded: 2,356,000 / 10000 =
                    // 235.6, which becomes 236.
                    wanyuan = Math.round(sinfo.summary.price / 10000) + "";
                    etprice.setHint(wanyuan + "");
                    txt_totalmoney.setText(Util.form(sinfo.summary.price));
                    zongjia = Util.form(sinfo.summary.price);
                    zongjia_unit = "元";
                    // The font shrinks as the text grows: over 10 characters 20sp, 8 to 10 24sp, 7
                    // 34sp, 6 31sp, 5 45sp, 4 50sp; 3 or fewer keep the layout size. A 9-character
                    // amount gets 24sp.
                    int length = txt_totalmoney.getText().toString().length();
                    if (length > 10) {
                        txt_totalmoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    } else if (length > 7) {
                        txt_totalmoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    } else if (length > 6) {
                        txt_totalmoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
                    } else if (length > 5) {
                        txt_totalmoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 31);
                    } else if (length > 4) {
                        txt_totalmoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
                    } else if (length > 3) {
                        txt_totalmoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
                    }

                    txt_singlemoney.setText(Util.form(sinfo.summary.unitPrice));
                    danjia = Util.form(sinfo.summary.unitPrice);
                    danjia_unit = "元/m²";
                } else {
                    txt_totalmoney.setText("--");
                    txt_singlemoney.setText("--");
                }
                txt_unit.setText("元");
            } else {
                txt_title.setText("租金");
                if (sinfo.summary != null) {
                    rentprice = sinfo.summary.price;
                    if (rentprice == 0) {
                        priceFailed = true;
                        fail();
                        return;
                    }
                    yuan = Util.form(sinfo.summary.price);
                    etprice.setHint(yuan + "");
                    txt_totalmoney.setText(Util.form(sinfo.summary.price) + "");
                    zongjia = Util.form(sinfo.summary.price) + "";
                    zongjia2 = sinfo.summary.price + "";
                    zongjia_unit = "元/月";
                    int length = txt_totalmoney.getText().toString().length();
                    if (length > 10) {
                        txt_totalmoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    } else if (length > 7) {
                        txt_totalmoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    } else if (length > 6) {
                        txt_totalmoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
                    } else if (length > 5) {
                        txt_totalmoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 31);
                    } else if (length > 4) {
                        txt_totalmoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
                    } else if (length > 3) {
                        txt_totalmoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
                    }
                    String tjsx = "";
                    // Twenty years of rent: 3000 a month gives 3000 * 12 * 20 = 720000. Below 100
                    // the row is hidden and the value text is set to empty.
                    float yearprice = sinfo.summary.price * 12 * 20;
                    if (yearprice >= 10000) {
                        tjsx = Util.form_2(yearprice);
                    } else if (yearprice >= 100) {
                        tjsx = Util.form_2(yearprice);
                    } else {
                        ll_tjsx.setVisibility(View.GONE);
                        tv_tjsx_zhu.setVisibility(View.GONE);
                    }

                    tv_tjsx_value.setText(tjsx);
                }
                // Unit rent per month per square metre. It is read outside the summary null check.
                danjia = Util.form(sinfo.summary.unitPrice);
                danjia_unit = "元/月/㎡";

                txt_unit.setText("元/月");
            }
            // Price histogram; when a summary exists it is given the price, unit price and the
            // unit-price range to mark.
            if (sinfo.bar != null) {
                GraphItemView gview = layoutGraph
                        .addDataSourceItem(sinfo.bar);
                if (gview != null) {
                    if (flag == 1) {
                        gview.setTitle(EstatePriceDetailActivity.this
                                .getString(R.string.titleSaleDistributeStructor));
                    } else {
                        gview.setTitle(EstatePriceDetailActivity.this
                                .getString(R.string.titleLeaseDistributeStructor));
                    }
                    HistogramBarView dview = (HistogramBarView) gview;
                    if (sinfo.summary != null) {
                        dview.setAssistPriceInfo(sinfo.summary.price,
                                sinfo.summary.unitPrice,
                                sinfo.summary.unitPrice_max,
                                sinfo.summary.unitPrice_min);
                    }
                }
            }
            // Clients other than lvdi also get the beta chart, sorted before it is added, and the
            // trend chart when trend data exists.
            if (Constants.app_client != Constants.client.lvdi) {
                sinfo.beta.sort();
                GraphItemView gview = layoutGraph
                        .addDataSourceItem(sinfo.beta);
                if (flag == 1) {
                    gview.setTitle(EstatePriceDetailActivity.this
                            .getString(R.string.titleSaleBeta));
                } else {
                    gview.setTitle(EstatePriceDetailActivity.this
                            .getString(R.string.titleLeaseBeta));
                }
                BetaGraphView betaView = (BetaGraphView) gview;
                betaView.setProductType(productType);
                TextView trendNote = (TextView) findViewById(R.id.trend_note);
                if (sinfo.fytDraw != null && sinfo.fytDraw.sections != null && !sinfo.fytDraw.isEmpty()) {
                    Vector<FytDrawSection> sections = sinfo.fytDraw.sections;
                    boolean hasPoly = false;
                    String title = null;
                    // The note title depends on product type 11, 22 or any other type, and on
                    // whether the trend is for the area around the estate (1000 m) or the estate
                    // itself.
                    if (sinfo.fytDraw.producttype == 11) {
                        title = sinfo.fytDraw.isHAAround ? "小区附近1000米住宅行情走势" : "同小区住宅行情走势";
                    } else if (sinfo.fytDraw.producttype == 22) {
                        title = sinfo.fytDraw.isHAAround ? "附近1000米商铺房产行情走势" : "附近商铺房产行情走势";
                    } else {
                        title = sinfo.fytDraw.isHAAround ? "附近物业1000米行情走势" : "同物业行情走势";
                    }
                    // 折线在各分段之间沿用，取最后找到的一条
                    FytDrawPoly polyds = null;
                    for (FytDrawSection drawSection : sections) {
                        int count = drawSection.count();
                        if (drawSection.count() != 0) {
                            for (int i = 0; i < count; i++) {
                                if (drawSection.getItemAt(i) instanceof FytDrawPoly) {
                                    polyds = (FytDrawPoly) drawSection
                                            .getItemAt(i);
                                }
                            }
                            if (polyds != null) {
                                // Each chart shows at least 13 points, samples every 10 units and
                                // clips its x labels. The note is shown once any chart is added
                                // and hidden when none was.
                                GraphItemView gview_recent = layoutGraph
                                        .addDataSourceItem(polyds);
                                ((PolygonView)gview_recent).setLastValidPointCount(Math.max(polyds.count(), 13));
                                ((PolygonView)gview_recent).setHorizontalSampleDistance(10);
                                ((PolygonView)gview_recent).setXTextClipIndex(2, 0);
                                if (gview_recent != null) {
                                    if (flag == 1) {
                                        gview_recent.setTitle(EstatePriceDetailActivity.this
                                                .getString(R.string.titleSaleTrend));
                                    } else {
                                        gview_recent.setTitle(EstatePriceDetailActivity.this
                                                .getString(R.string.titleLeaseTrend));
                                    }
                                }
                                trendNote.setText(title);
                                trendNote.setVisibility(View.VISIBLE);
                                hasPoly = true;
                            }
                        }
                    }
                    if (!hasPoly) {
                        trendNote.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Sends a price-feedback record for the current report. It needs reportid and refuses while an
     * earlier send is pending. On success the keyboard is hidden, the confirmation panel is shown,
     * and the flag stays set so the form cannot be sent again. On failure the server's message, or
     * a default, is shown and the flag is cleared.
     */
    protected void subyiyi(int flag, int appraisalflag, double exprice,
                           String note) {
        try {

            if (Util.isEmpty(reportid)) {
                ToastUtil.show("正在获取数据，请稍等一下");
                return;
            }
            if (yirequstflag) {
                return;
            }
            yirequstflag = true;
            RequestParams params = new RequestParams();
            params.put("apiKey", Util.getAppKey());
            params.put("suitcode", estateInfo.getSuitcode());
            params.put("reportid", reportid);
            params.put("yyflag", flag);
            params.put("appraisalflag", appraisalflag);
            params.put("exprice", exprice);
            params.put("note", note);
            params.put("uid", userInfo.getUserId());
            Network.postData(params, Network.RequestID.add_feedback,
                    new Network.IDataListener() {
                        public void onAchieved(Object data) {
                            ResultInfo re = (ResultInfo) data;
                            String info = "提交失败，请稍后再试";
                            if (re != null && re.getStatus() != null) {
                                if (re.getStatus().equals("success")) {// 成功
                                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                    rl_yjtj.setVisibility(View.VISIBLE);
                                    ll_showyiyi.setVisibility(View.GONE);
                                    return;
                                } else {
                                    info = re.getDataInfo();
                                }
                            }
                            ToastUtil.show(info);
                            yirequstflag = false;
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
            yirequstflag = false;

        }
    }

    /**
     * Puts all three objection-type buttons back to the grey background before the chosen one is
     * highlighted.
     */
    void resetBtn() {
        btnpiangao.setBackgroundResource(R.drawable.selector_bg_lightgray);
        btnpiandi.setBackgroundResource(R.drawable.selector_bg_lightgray);
        btnqita.setBackgroundResource(R.drawable.selector_bg_lightgray);
    }

    /**
     * Last summary prices drawn for sale and rent, stored on the estate after a successful render.
     * priceFailed tells fillTableData that the render ended in failure.
     */
    private float saleprice;
    private float rentprice;
    private boolean priceFailed = false;

    /**
     * deleteflag 2 sends an approval request with loan amount and years; 0 deletes the suit; 1
     * marks it managed by this user. The cycle and mortgage are written to the estate even when
     * the request is then skipped for an empty user id or suit code, in which case the progress
     * dialog is never dismissed.
     */
    protected void updateHouseFromServer(final ProgressDialog p,
                                         final int deleteflag, final double mortgage, final int years) {
        try {
            String useruid = userInfo.getUserId();
            final String suitcode = estateInfo.getSuitcode();
            estateInfo.setMgtcycle(years + "");
            estateInfo.setMortgage(mortgage + "");
            if (Util.isEmpty(useruid) || Util.isEmpty(suitcode)) {
                return;
            }
            RequestParams params = new RequestParams();
            params.put("apiKey", Util.getAppKey());
            params.put("suitcode", suitcode);
            // An approval reply with any status closes the page and marks the estate managed. A
            // null reply or null status only shows "添加失败".
            if (deleteflag == 2) {
                params.put("uid", useruid);
                params.put("loanprice", mortgage);
                params.put("loanyears", years);
                Network.getData(params, Network.RequestID.addapplylog,
                        new Network.IDataListener() {
                            public void onAchieved(Object data) {
                                ResultInfo re = (ResultInfo) data;
                                if (re != null && re.getStatus() != null) {
                                    if (!Util.isEmpty(re.getDataInfo())) {
                                        ToastUtil.show(re.getDataInfo());
                                    }
                                    estateInfo.setMgtflag("1");
                                    p.dismiss();
                                    finish();
                                } else {
                                    ToastUtil.show("添加失败");
                                    p.dismiss();
                                }
                            }
                        });
                return;
            } else {
                params.put("updateuid", useruid);
                params.put("ptype", "client");
                params.put("usertype", "fjgj");

                if (deleteflag == 0) {
                    params.put("delflag", 1);
                } else if (deleteflag == 1) {
                    params.put("mgtflag", 1);
                    params.put("mgtuid", useruid);
                }

            }
            Network.getData(params, Network.RequestID.updatesuit,
                    new Network.IDataListener() {
                        public void onAchieved(Object data) {
                            // Success means a "1|..." reply. The local flag shadows the activity's
                            // field inside this listener.
                            String result = (String) data;
                            int flag = 0;
                            if (result != null) {
                                String[] res = result.trim().split("\\|");
                                if (res != null && res.length == 2
                                        && res[0].equalsIgnoreCase("1")) {
                                    flag = 1;
                                }
                            }
                            // A delete returns result 1. Joining asset management marks the
                            // estate, returns result 2 with it, and hides the entry. The spinner
                            // is dismissed in every case.
                            if (flag == 1) {
                                if (deleteflag == 0) {
                                    setResult(1);
                                } else {
                                    estateInfo.setMgtflag("1");
                                    Intent intent = new Intent();
                                    intent.putExtra("estateInfo", estateInfo);
                                    setResult(2, intent);
                                    ToastUtil.show("已成功加入资产管理");
                                    ll_manage_item.setVisibility(View.GONE);

                                }

                            } else {
                                if (deleteflag == 0) {
                                    ToastUtil.show("删除房产失败");
                                } else {
                                    if (Constants.app_client == Constants.client.lvdi) {
                                        ToastUtil.show("申请审批失败");
                                    } else {
                                        ToastUtil.show("加入资产管理失败，请重新尝试。");
                                    }

                                }
                            }
                            p.dismiss();

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Clients other than lvdi join asset management at once, with zero loan values. lvdi opens a
     * form asking for the approval cycle and loan amount.
     */
    private void dialog() {
        if (Constants.app_client != Constants.client.lvdi) {
            // The request is sent before the spinner is shown. The spinner can be cancelled, and
            // the response dismisses it.
            ProgressDialog p = new ProgressDialog(this);
            p.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            p.setTitle("请稍候");
            p.setMessage("正在进入资产管理");
            updateHouseFromServer(p, 1, 0, 0);
            p.setIndeterminate(true);
            p.setCancelable(true);
            p.show();
        } else {
            final ManageCustomDialog dialog = new ManageCustomDialog(this);

            dialog.setOnPositiveListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!Util.checkNetwork(EstatePriceDetailActivity.this)) {
                        ToastUtil.show(R.string.no_active_network);
                        return;
                    }
                    String mgtcycletext = et_mgtcycle.getText().toString();
                    int mgtcycle = 0;
                    boolean isShu = false;
                    try {
                        // The cycle must parse as a whole number from 1 to 36: "12" passes, while
                        // "0", "37" and "1.5" are refused with a toast.
                        mgtcycle = Integer.parseInt(mgtcycletext);
                        if (mgtcycle > 0 && mgtcycle <= 36) {
                            isShu = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        isShu = false;
                    }

                    if (!isShu) {
                        ToastUtil.show("请输入大于0小于等于36的整数");
                        return;
                    }
                    String houseMortgatePrice = et_mprice.getText().toString();
                    if (Util.isEmpty(houseMortgatePrice)) {
                        if (Constants.app_client != Constants.client.lvdi) {
                            Toast.makeText(EstatePriceDetailActivity.this,
                                    "请输入正确的抵押价格", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(EstatePriceDetailActivity.this,
                                    "请输入正确的贷款金额", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    // Rounded half-up to two decimals, so "123.456" becomes 123.46. Input that is
                    // not a number makes parseDouble throw NumberFormatException inside this
                    // listener.
                    double doubleHouseMortgatePrice = Double
                            .parseDouble(houseMortgatePrice);
                    BigDecimal b = new BigDecimal(doubleHouseMortgatePrice);
                    doubleHouseMortgatePrice = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    boolean isZhengchang = false;
                    if (Constants.app_client != Constants.client.lvdi) {
                        if (doubleHouseMortgatePrice >= 0.5 * doubleHouseMortgatePrice && doubleHouseMortgatePrice <= 1.5 * doubleHouseMortgatePrice) {
                            isZhengchang = true;
                        }
                        if (!isZhengchang) {
                            Toast.makeText(EstatePriceDetailActivity.this,
                                    "请输入正确的抵押价格", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        if (doubleHouseMortgatePrice > 0 && doubleHouseMortgatePrice <= 1.5 * doubleHouseMortgatePrice) {
                            isZhengchang = true;
                        }
                        if (!isZhengchang) {
                            Toast.makeText(EstatePriceDetailActivity.this,
                                    "请输入正确的贷款金额", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // A spinner that cannot be cancelled is shown first. lvdi then sends an
                    // approval (deleteflag 2) and other clients join management (deleteflag 1),
                    // both with the entered values.
                    final ProgressDialog p = new ProgressDialog(
                            EstatePriceDetailActivity.this);
                    p.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    p.setTitle("请稍候");
                    if (Constants.app_client == Constants.client.lvdi) {
                        p.setMessage("正在申请审批");
                    } else {
                        p.setMessage("正在进入资产管理");
                    }
                    p.setIndeterminate(true);
                    p.setCancelable(false);
                    p.show();
                    if (Constants.app_client == Constants.client.lvdi) {
                        p.setMessage("正在申请审批");
                        updateHouseFromServer(p, 2,
                                doubleHouseMortgatePrice, mgtcycle);
                    } else {
                        p.setMessage("正在进入资产管理");
                        updateHouseFromServer(p, 1,
                                doubleHouseMortgatePrice, mgtcycle);
                    }

                }
            });
            dialog.setOnNegativeListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

    }

    private EditText etyijian;
    private EditText et_mgtcycle, et_mprice;
    private EditText etprice;
    /**
     * Set while a feedback submission is in flight, and left set after a successful one.
     */
    private boolean yirequstflag;
    /**
     * Objection type chosen with the three buttons: 1 for btnpiangao, 2 for btnpiandi, 3 for
     * btnqita.
     */
    private int yiyiflg;

    @Override
    public void onBackPressed() {
        backClick();
    }

    /**
     * Refuses while no result exists and the charts are still loading. A capture starts only when
     * none is pending; it writes to getSnapFilePath and reports back to this activity.
     */
    private void showShare() {
        if (assinfo == null && layoutGraph.isLoaddViewFromData()) {
            Toast.makeText(this, getString(R.string.loaddingViewPleaseWait),
                    Toast.LENGTH_LONG).show();
            return;
        }
        if (viewSnipper == null) {
            viewSnipper = new ViewSnipper();
            viewSnipper.capture(viewCapture, this, getSnapFilePath(), this);
        }

    }

    /**
     * Joins the temp folder and the snapshot id with exactly one slash, so folder "g" and folder
     * "g/" both give "g/EstatePriceSnipper_....jpeg".
     */
    private String getSnapFilePath() {
        String floder = DataManager.getData().tempFloderGraphis;
        if (floder.lastIndexOf("/") != floder.length() - 1) {
            floder += "/" + getViewSnipperId();
        } else {
            floder += getViewSnipperId();
        }
        return floder + ".jpeg";
    }

    /**
     * Only a Success status acts: it opens the share popup and then releases the capture. NotRun,
     * Running and other statuses return without changes.
     */
    private void updateUiByCapture() {
        try {
            if (viewSnipper == null) {
                return;
            }
            ViewSnipper.EStatus estate = viewSnipper.getCaptureStatus();
            if (estate == null || estate == ViewSnipper.EStatus.NotRun) {
                return;
            }
            if (estate == ViewSnipper.EStatus.Running) {
                return;
            }
            if (estate == ViewSnipper.EStatus.Success) {
                onShareAction();
                destroySnapper();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Looks the capture up in the application store by its id rather than trusting the field,
     * detaches the listener, cancels it and removes the entry.
     */
    private void destroySnapper() {
        try {
            String id = getViewSnipperId();
            viewSnipper = (ViewSnipper) app.getMemoryData(id);
            if (viewSnipper != null) {
                viewSnipper.setCaptureListener(null);
                viewSnipper.cancel();
                viewSnipper = null;
                app.removeMemoryData(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Analytics page tracking: every onPageEnd here has a matching onPageStart in onResume under
     * the same page name.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("评估结果页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("评估结果页");
        MobclickAgent.onResume(this);
        // Reattaches to a capture that outlived a pause or recreation, and checks its status, so a
        // capture that finished meanwhile still opens the share popup.
        viewSnipper = (ViewSnipper) app.getMemoryData(getViewSnipperId());
        if (viewSnipper != null) {
            viewSnipper.setCaptureListener(this);
            updateUiByCapture();
        }
    }

    /**
     * Form for the management or approval request used by dialog(); its title depends on the
     * client.
     */
    class ManageCustomDialog extends Dialog {

        public ManageCustomDialog(Context context) {
            super(context);
            if (Constants.app_client == Constants.client.lvdi) {
                setTitle("审批要素");
            } else {
                setTitle("管理要素");
            }
            setCustomDialog();
        }

        private void setCustomDialog() {

        }

        public void setOnPositiveListener(View.OnClickListener listener) {
            positiveButton.setOnClickListener(listener);
        }

        public void setOnNegativeListener(View.OnClickListener listener) {
            negativeButton.setOnClickListener(listener);
        }

        @Override
        public void setContentView(View view, ViewGroup.LayoutParams params) {
        }

        @Override
        public void setContentView(View view) {
        }

        @Override
        public void setContentView(int layoutResID) {
        }
    }

    /**
     * The id combines the suit code (when there is an estate), flag and the day, so each property,
     * side and day gets its own snapshot file and memory slot.
     */
    private String getViewSnipperId() {
        if (estateInfo != null)
            return "EstatePriceSnipper_" + estateInfo.getSuitcode() + "_" + flag + "_" + getDataFlag();
        else
            return "EstatePriceSnipper_" + flag + "_" + getDataFlag();
    }

    /**
     * Year, month (1-based) and day are joined without zero padding; in the third month, on the
     * seventh, the suffix ends in "37".
     */
    private String getDataFlag() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) + "" + (calendar.get(Calendar.MONTH) + 1) + calendar.get(Calendar.DAY_OF_MONTH);
    }

    // 更新服务器上的房产信息
    protected void updateHouseFromServ(final String contact, final String tel) {
        // Updates the stored suit with the current report JSON and the contact name and phone. A
        // "1|..." reply shows a success toast; any other reply is silent.
        try {
            String useruid = userInfo.getUserId();
            final String suitcode = estateInfo.getSuitcode();
            if (Util.isEmpty(useruid) || Util.isEmpty(suitcode)) {
                return;
            }
            RequestParams params = new RequestParams();
            params.put("apiKey", Util.getAppKey());
            params.put("suitcode", suitcode);
            params.put("updateuid", useruid);
            params.put("ptype", "client");
            params.put("usertype", "fjgj");
            params.put("reportquery", jsonfromHouseInfo());
            params.put("contact", contact);
            params.put("tel", tel);

            Network.getData(params, Network.RequestID.updatesuit,
                    new Network.IDataListener() {
                        public void onAchieved(Object data) {
                            String result = (String) data;
                            int flag = 0;
                            if (result != null) {
                                String[] res = result.trim().split("\\|");
                                if (res != null && res.length == 2
                                        && res[0].equalsIgnoreCase("1")) {
                                    flag = 1;
                                }
                            }
                            if (flag == 1) {
                                ToastUtil.show("分享成功！");
                            }

                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * The bitmap is recycled at once because sharing reads the snapshot back from the file path.
     * Each capture callback only posts MSG_CAPTURE, and updateUiByCapture decides from the capture
     * status what to do.
     */
    @Override
    public void onCaptured(View v, Bitmap b, String p) {
        b.recycle();
        UiUpdateHandler.sendEmptyMessage(MSG_CAPTURE);
    }

    @Override
    public void onCaptureStart(View cv) {
        UiUpdateHandler.sendEmptyMessage(MSG_CAPTURE);
    }

    @Override
    public void onCaptureFailed(View v, Exception ex) {
        UiUpdateHandler.sendEmptyMessage(MSG_CAPTURE);
    }

    /**
     * Title for share captions: the estate name when there is an estate code, otherwise the
     * location, falling back to the estate name.
     */
    public String getSharedTitle() {
        if (!Util.isEmpty(estateInfo.getTerm().getHacode())) {
            return estateInfo.getTerm().getHaname();
        }

        String location = estateInfo.getTerm().getLocation();
        if (Util.isEmpty(location))
            location = estateInfo.getTerm().getHaname();
        return location;
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // Turns the Weibo reply code into a toast; other codes show nothing.
        switch (baseResp.errCode) {
            case WBConstants.ErrorCode.ERR_OK:
                Toast.makeText(this, R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_LONG).show();
                break;
            case WBConstants.ErrorCode.ERR_CANCEL:
                Toast.makeText(this, R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_LONG).show();
                break;
            case WBConstants.ErrorCode.ERR_FAIL:
                Toast.makeText(this,
                        getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: " + baseResp.errMsg,
                        Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Shares the snapshot file as an image, with a 150x150 thumbnail and a caption. It stops with
     * a toast when WeChat is not installed or the snapshot file does not exist.
     */
    protected void doWeiXinShare(boolean wxFlag) {
        if (!api.isWXAppInstalled()) {
            ToastUtil.show("请先安装微信客户端");
            return;
        }
        // Sets the global weixinFlag to 3 before sending.
        com.lib.util.Util.weixinFlag = 3;
        String floder = getSnapFilePath();
        File file = new File(floder);
        if (!file.exists()) {
            Toast.makeText(this, "分享内容不存在 path = " + floder, Toast.LENGTH_LONG).show();
            return;
        }

        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(floder);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // 设置缩略图
        Bitmap bmp = BitmapFactory.decodeFile(floder);
        // The full image is recycled after scaling, and bmpToByteArray recycles the thumbnail
        // after encoding it. If decodeFile returns null for a file it cannot decode,
        // createScaledBitmap throws.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        bmp.recycle();
        msg.thumbData = bmpToByteArray(thumbBmp, true);

        // Caption: "#title#" when there is a title, then the text resource, "#app name#," and the
        // web address resource.
        StringBuffer sb = new StringBuffer();
        String title = getSharedTitle();
        if (title != null && title.length() != 0) {
            sb.append("#" + title + "#");
        }
        sb.append(getString(R.string.assistPart1));
        sb.append("#" + getString(R.string.app_name) + "#,");
        sb.append(getString(R.string.houseKeeperWeb));
        msg.title = sb.toString();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        // true posts to the timeline (menu position 2); false sends to a chat (position 1).
        req.scene = wxFlag ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Transaction id: the type followed by the current milliseconds, e.g. "img" plus the time.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Clients whose support level is 10351 or higher get the combined text-and-image message;
     * lower levels get the single-message form. A client without API support gets a toast.
     */
    protected void doWeiBoShare() {
        if (mWeiboShareAPI.isWeiboAppSupportAPI()) {
            int supportApi = mWeiboShareAPI.getWeiboAppSupportAPI();
            if (supportApi >= 10351) {
                sendMultiMessage();
            } else {
                sendSingleMessage();
            }
        } else {
            Toast.makeText(this, R.string.weibosdk_demo_not_support_api_hint, Toast.LENGTH_SHORT).show();
        }
    }

    private void sendSingleMessage() {
        WeiboMessage weiboMessage = new WeiboMessage();
        weiboMessage.mediaObject = getTextObj();
        weiboMessage.mediaObject = getImageObj();

        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;
        mWeiboShareAPI.sendRequest(this, request);
    }

    public void moveToEmailShare() {
        Intent share = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
        share.setType("message/rfc822");

        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.shareTitle));
        StringBuffer sb = new StringBuffer();

        String title = getSharedTitle();
        if (title != null && title.length() != 0) {
            sb.append("#" + title + "#");
        }
        sb.append(getString(R.string.assistPart1));
        sb.append("#" + getString(R.string.app_name) + "#,");
        sb.append(getString(R.string.houseKeeperWeb));
        share.putExtra(Intent.EXTRA_TEXT, sb.toString());
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + getSnapFilePath()));

        startActivity(Intent.createChooser(share, "选择邮件客户端"));
    }

    /**
     * 创建图片消息对象。
     *
     * @return 图片消息对象。
     */
    private ImageObject getImageObj() {
        // Decodes the snapshot from getSnapFilePath; the bitmap is null when the file is absent or
        // cannot be decoded.
        ImageObject imageObject = new ImageObject();
        Bitmap bitmap = BitmapFactory.decodeFile(getSnapFilePath());
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

    /**
     * 创建文本消息对象。
     *
     * @return 文本消息对象。
     */
    private TextObject getTextObj() {
        // Same caption as the WeChat share.
        TextObject textObject = new TextObject();
        StringBuffer sb = new StringBuffer();

        String title = getSharedTitle();
        if (title != null && title.length() != 0) {
            sb.append("#" + title + "#");
        }
        sb.append(getString(R.string.assistPart1));
        sb.append("#" + getString(R.string.app_name) + "#,");
        sb.append(getString(R.string.houseKeeperWeb));
        textObject.text = sb.toString();
        return textObject;
    }

    /**
     * Text and snapshot image go in one multi-message request, with the current milliseconds as
     * the transaction id.
     */
    private void sendMultiMessage() {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = getTextObj();
        weiboMessage.imageObject = getImageObj();

        // 发送请求消息到微博，唤起微博分享界面
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        mWeiboShareAPI.sendRequest(this, request);
    }

    /**
     * The popup is built once and reused, anchored to the bottom of the root layout.
     */
    private void onShareAction() {  //分享
        if (popGridView == null) {
            popGridView = new PopGridView(this, getGridData());
            popGridView.setOnItemClickListener(shareClickListener);
        }
        popGridView.showAtLocation(rl_all, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 从当前应用唤起微博并进行分享后，返回到当前应用时，需要在此处调用该函数
        // 来接收微博客户端返回的数据；执行成功，返回 true，并调用
        // {@link IWeiboHandler.Response#onResponse(BaseResponse)}；失败返回 false，不调用上述回调
        mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

    /**
     * Returns true only for non-empty text that matches regex; otherwise it shows emptyStr or
     * errorStr and returns false.
     */
    private boolean StringMatches(String text, String regex, String emptyStr, String errorStr) {
        if (!TextUtils.isEmpty(text)) {
            if (text.matches(regex)) {
                return true;
            } else {
                ToastUtil.show(errorStr);
                return false;
            }
        } else {
            ToastUtil.show(emptyStr);
            return false;
        }
    }

    /**
     * Handles the base class's clicks first, then dispatches on the view id. Any exception is
     * logged, so a failed tap leaves the page as it was.
     */
    @Override
    public void onClick(View v) {
        try {
            super.onClick(v);
            int id = v.getId();
            if (id == R.id.ll_push) {
                String rentDealCode = estateInfo.getRentDealCode();
                String saleDealCode = estateInfo.getSaleDealCode();
                // With no deal code for this side the listing screen opens for REQUEST_FABU; with
                // one, the edit screen opens for REQUEST_EDIT. The rent listing also passes
                // isMarketHouse false.
                if (flag == 1) {
                    if (TextUtils.isEmpty(saleDealCode)) {
                        Intent intent = new Intent(this, FabuActivity.class);
                        intent.putExtra("estateInfo", estateInfo);
                        startActivityForResult(intent, REQUEST_FABU);
                    } else {
                        Intent intent = new Intent(this, EditReleasedHouseActivity.class);
                        intent.putExtra("isSale", true);
                        intent.putExtra("estateInfo", estateInfo);
                        startActivityForResult(intent, REQUEST_EDIT);
                    }
                } else if (TextUtils.isEmpty(rentDealCode)) {
                    Intent intent = new Intent(this, FabuActivity.class);
                    intent.putExtra("isMarketHouse", false);
                    intent.putExtra("estateInfo", estateInfo);
                    startActivityForResult(intent, REQUEST_FABU);
                } else {
                    Intent intent = new Intent(this, EditReleasedHouseActivity.class);
                    intent.putExtra("isSale", false);
                    intent.putExtra("estateInfo", estateInfo);
                    startActivityForResult(intent, REQUEST_EDIT);
                }
            } else if (id == R.id.rl_manage || id == R.id.tv_manage) {
                // Needs a network connection; opens the management path and logs an analytics
                // event.
                if (!Util.checkNetwork(this)) {
                    ToastUtil.show(R.string.no_active_network);
                    return;
                }
                dialog();
                MobclickAgent.onEvent(this, "jiaruzichanguanli");
            } else if (id == R.id.rl_xiangsianli) {
                Intent intent = new Intent();
                intent.setClass(this, EstateCompareActivity.class);
                // aInfo is null until a result has been drawn.
                intent.putExtra("info", aInfo);
                startActivity(intent);
            } else if (id == R.id.ll_back) {
                backClick();
            } else if (id == R.id.ll_trend) {
                if (!Util.checkNetwork(this)) {
                    ToastUtil.show(R.string.no_active_network);
                    return;
                }
                // Without an estate code, the trend screen opens only when GPS text exists; the
                // second part goes to latitude and the first to longitude. With an estate code,
                // the estate detail screen opens, and its housing flag ends up as flag - 1.
                AssessParam term = estateInfo.getTerm();
                if (Util.isEmpty(term.getHacode())) {
                    BasicInfo info = new BasicInfo();
                    info.setProducttype(productType);
                    info.setCitycode(term.getCity());
                    if (flag == 1) {
                        info.setPricetype(2);
                    } else {
                        info.setPricetype(1);
                    }
                    info.setHousingflag(flag - 1);
                    info.setHaFJlocation(term.getGps());
                    if (Util.notEmpty(term.getGps())) {
                        String[] ss = term.getGps().split(",");
                        if (ss != null && ss.length == 2) {
                            info.setLatitude(Util.pareDouble(ss[1]));
                            info.setLongitude(Util.pareDouble(ss[0]));
                        }
                        Intent intent = new Intent(this, TrendActivity.class);
                        intent.putExtra("info", info);
                        intent.putExtra("isFromSearch", true);
                        startActivity(intent);
                    }
                } else {
                    BasicInfo info = new BasicInfo();
                    info.setHaid(term.getHacode());
                    info.setProducttype(term.getProptype());
                    info.setCitycode(term.getCity());
                    if (flag == 1) {
                        info.setPricetype(2);
                        info.setHousingflag(0);
                    } else {
                        info.setPricetype(1);
                        info.setHousingflag(1);
                    }
                    info.setHousingflag(flag - 1);
                    info.setHaname(term.getHaname());
                    info.setHaFJlocation(term.getGps());
                    Intent intent = new Intent(this, HousingInfoDetailActivity.class);
                    intent.putExtra("info", info);
                    startActivity(intent);
                }
            } else if (id == R.id.rl_gujiayiyi) {
                // Sends the suit code, the static price values from the last render, the polled
                // report id and flag.
                Intent intent = new Intent(this, EvaluateObjectionActivity.class);
                intent.putExtra("suitCode", estateInfo.getSuitcode());
                intent.putExtra("wanyuan", wanyuan);
                intent.putExtra("yuan", yuan);
                intent.putExtra("reportid", reportid_Objection);
                intent.putExtra("flag", flag);
                startActivity(intent);
            } else if (id == R.id.btnpiangao) {
                // Each objection-type button stores its type, resets the others and shows its
                // pressed background in the client's style.
                yiyiflg = 1;
                resetBtn();
                if (Constants.app_client == Constants.client.lvdi) {
                    btnpiangao.setBackgroundResource(R.drawable.btn_yiyi_ld_press);
                } else if (Constants.app_client == Constants.client.jinzheng) {
                    btnpiangao.setBackgroundResource(R.drawable.btn_yiyi_jz_press);
                } else {
                    btnpiangao.setBackgroundResource(R.drawable.btn_yiyi_press);
                }
            } else if (id == R.id.btnpiandi) {
                yiyiflg = 2;
                resetBtn();
                if (Constants.app_client == Constants.client.lvdi) {
                    btnpiandi.setBackgroundResource(R.drawable.btn_yiyi_ld_press);
                } else if (Constants.app_client == Constants.client.jinzheng) {
                    btnpiandi.setBackgroundResource(R.drawable.btn_yiyi_jz_press);
                } else {
                    btnpiandi.setBackgroundResource(R.drawable.btn_yiyi_press);
                }
            } else if (id == R.id.btnqita) {
                yiyiflg = 3;
                resetBtn();
                if (Constants.app_client == Constants.client.lvdi) {
                    btnqita.setBackgroundResource(R.drawable.btn_yiyi_ld_press);
                } else if (Constants.app_client == Constants.client.jinzheng) {
                    btnqita.setBackgroundResource(R.drawable.btn_yiyi_jz_press);
                } else {
                    btnqita.setBackgroundResource(R.drawable.btn_yiyi_press);
                }
            } else if (id == R.id.rl_share) {
                showShare();
            } else if (id == R.id.iv_tip) {
                ToastUtil.show("仅供参考");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * After adding a property it opens EstateInfoActivity; otherwise it returns result 101 with
     * the estate and its change flag. The page closes in both cases.
     */
    private void backClick() {
        if (isFromAddEstate) {
            Intent intent = new Intent(this, EstateInfoActivity.class);
            intent.putExtra("estateInfo", estateInfo);
            startActivityForResult(intent, 0);
        } else {
            Intent intent = new Intent();
            intent.putExtra("estateInfo", estateInfo);
            intent.putExtra("hasChanged", estateInfo.isTransData());
            setResult(101, intent);
        }
        finish();
    }

}
