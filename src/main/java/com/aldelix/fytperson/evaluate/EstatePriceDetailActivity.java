/*
 * Shows the valuation result for one property, rebuilt from a stored history record or fetched
 * live, and lets the user dispute the price, add the property to asset management or file an
 * approval request, and share a snapshot. For a live result, initView calls uploadAssessLog. Its
 * reply supplies reportid and triggers comdata_php_req, whose callback hands the parsed result to
 * fillTableData. fillTableData logs it with updateEvaLog and draws prices and graphs through
 * fillTableDataToGraph. A history record skips the network and goes straight to
 * fillTableData(null). The capture callbacks post to UiUpdateHandler, which opens the share grid
 * once a snapshot succeeds, and the Weibo and WeChat senders read that snapshot file.
 */
package com.aldelix.fytperson.evaluate;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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

import cn.ixrelia.fytpersonal.R;

import com.alibaba.fastjson.JSON;
import com.aldelix.fytperson.activities.basic.BasicActivity;
import com.aldelix.fytperson.entity.BasicInfo;
import com.aldelix.fytperson.entity.ResultInfo;
import com.aldelix.fytperson.entity.UserInfo;
import com.aldelix.fytperson.manager.AccountManager;
import com.aldelix.fytperson.network.Network;
import com.aldelix.fytperson.parse.ParseUtil;
import com.aldelix.fytperson.util.Constants;
import com.aldelix.fytperson.util.SharedPreferencesUtil;
import com.aldelix.fytperson.util.Util;
import com.aldelix.fytperson.widget.PopGridView;
import com.belvetra.housekeeper.analyze.AssessInfo;
import com.belvetra.housekeeper.analyze.AssessInfoGroup;
import com.belvetra.housekeeper.entity.EstateInfo;
import com.belvetra.housekeeper.entity.NoticeInfo;
import com.belvetra.housekeeper.graphView.BetaGraphView;
import com.belvetra.housekeeper.graphView.HistogramBarView;
import com.belvetra.housekeeper.lib.Data.XmlSerializer;
import com.belvetra.housekeeper.lib.general.Data.graph.FytDrawPoly;
import com.belvetra.housekeeper.lib.general.Data.graph.FytDrawSection;
import com.belvetra.housekeeper.lib.general.widget.graph.GraphItemView;
import com.belvetra.housekeeper.lib.general.widget.graph.PolygonView;
import com.belvetra.housekeeper.toolkit.FytDimensionViewCapture;
import com.belvetra.housekeeper.widget.AssessGraphViewGroup;
import com.lib.entity.AssessParam;
import com.lib.framework_controller.protocol.ExcuteResultData;
import com.lib.toolkit.Graphics.snap.ViewSnipper;
import com.lib.toolkit.StringToolkit;
import com.lib.util.LC;
import com.lib.util.ToastUtil;
import com.lib.widgets.CustomProgress;
import com.loopj.android.http.RequestParams;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Most state is shared through fields. flag picks the sale result when it is 1 and the lease
 * result otherwise. reportid links every later request to the server-side log entry, and
 * estateInfo is both the input record and the object returned to the caller through setResult.
 */
public class EstatePriceDetailActivity extends BasicActivity implements
        ViewSnipper.CaptureEventListener, IWeiboHandler.Response {
    /**
     * Static, so it is shared by every instance. fillTableDataToGraph sets it to the sale price
     * rounded to ten-thousands, and submitYiyi reads it as the reference for the accepted dispute
     * range when flag is 1.
     */
    private static String wanyuan;
    /**
     * Static lease counterpart of wanyuan. It holds the formatted rent string, which submitYiyi
     * strips of commas before parsing it as the reference price when flag is not 1.
     */
    private static String yuan;
    private ImageView iv_notice;
    private LinearLayout ll_trend;
    private EditText et_mgtcycle, et_mprice;
    public EstateInfo estateInfo;
    private UserInfo userInfo;
    private AssessGraphViewGroup layoutGraph;
    /**
     * Read from the intent with a default of 1. The value 1 selects saleInfo, the unit-price row
     * and sale titles; any other value selects leaseInfo and the rent rows. It is also sent as-is
     * in several requests.
     */
    private int flag;
    private RelativeLayout rl_manage, rl_all, rl_share;
    private EditText realPrice1, realPrice2, etyijian, etprice;
    private TextView tv_title, tv_manage, tv_tjsx_zhu, tv_tjsx_value; //房产名称
    private TextView txt_totalmoney;
    private Button btnpiangao, btnpiandi, btnqita, btnsubmit;
    private RadioButton rb_year;
    private View rl_notice;
    private ScrollView scrollView;
    private Button positiveButton, negativeButton;
    private TextView textCalculate, tv_dia_title, tv_dia_detail, iv_tip, textFailed, textFailed_go_region, textFailed_go_city;

    private CustomProgress progress;
    private ImageView imgFailed, iv_share, iv_xsal, iv_yiyi, iv_manage;
    private LinearLayout ll_tjsx, ll_singleprice, ll_xsal, ll_bottom;
    private View v_bottom;

    private String cityname, regionname;
    /**
     * Comes from the history record or from the first part of a successful addevaluatinglog reply.
     * subyiyi refuses to submit while it is empty, and comdata_php_req and updateEvaLog send it so
     * the server can match the result to the log entry.
     */
    private String reportid;
    /**
     * Dispute choice set by the three buttons in onClick: 0 means nothing is chosen yet, 1 and 2
     * need a price, and 3 needs a written note.
     */
    private int yiyiflg;
    /**
     * Blocks a second feedback post while one is in flight. Only the failure paths clear it, so
     * after a successful submission further submissions are ignored.
     */
    private boolean yirequstflag;

    private final int MSG_CAPTURE = 1;
    private RelativeLayout rl_xiangsianli, rl_yjtj;
    private LinearLayout ll_showyiyi, ll_gujiayiyi;
    private RelativeLayout rl_gujiayiyi, rl_top;
    private LinearLayout ll_notice;
    private PopGridView popGridView;
    private ViewSnipper viewSnipper;
    /**
     * Null until fillTableDataToGraph fills it. Once set, the field keeps its value, so the
     * timestamp shown does not change if the method runs its body again.
     */
    private String assessTime = null;
    /**
     * Replaced in initView by the term's proptype and passed to BetaGraphView, so the default
     * matters only if initView fails before that point.
     */
    private int productType = 11;
    /**
     * Parallel to ItemsText: index i of both arrays describes share grid cell i, and
     * shareClickListener dispatches on the same positions (0 Weibo, 1 and 2 WeChat).
     */
    private static Integer[] ItemsImage = { R.drawable.share_wb,
            R.drawable.share_wx, R.drawable.share_pyq };
    private static String[] ItemsText = { "微博", "微信好友", "微信朋友圈" };

    /**
     * Builds one two-entry map per ItemsText element, keyed "item_image" and "item_text", in array
     * order. ItemsImage must be at least as long as ItemsText or the loop throws.
     */
    private static List<HashMap<String, Object>> getGridData() {
        List<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
        for (int ii = 0; ii < ItemsText.length; ii++) {
            HashMap<String, Object> map = new HashMap<String, Object>(2);
            map.put("item_image", ItemsImage[ii]);
            map.put("item_text", ItemsText[ii]);
            data.add(map);

        }
        return data;
    }

    /**
     * Monthly rent from the lease summary. A value of 0 makes fillTableDataToGraph set priceFailed
     * and show the failure view.
     */
    private float rentprice;
    private float saleprice;
    /**
     * Set only when the summary price is zero. fillTableData checks it after drawing so a zero
     * price is not recorded as a successful valuation.
     */
    private boolean priceFailed = false;


    /**
     * True when the term has a housing-area code. This choice decides whether hacode/haname or GPS
     * identify the property in requests and which name becomes the title.
     */
    boolean isHa() {
        return !Util.isEmpty(estateInfo.getTerm().getHacode());
    }

    /**
     * Switches the status area to the loading state and marks estateInfo as in progress. fail()
     * later overrides this state, and a success hides the whole area.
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
     * Shows the failure text, the two market links and the failure image. fail() calls it and then
     * repeats these steps while also hiding the scroll view.
     */
    private void showFailed() {
        textCalculate.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        textFailed.setVisibility(View.VISIBLE);
        textFailed_go_region.setVisibility(View.VISIBLE);
        textFailed_go_city.setVisibility(View.VISIBLE);
        imgFailed.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the valuation query from estateInfo's term and sends it. Optional fields are added
     * only when non-empty or positive, so a zero-valued field is left out instead of being sent as
     * 0.
     */
    private void comdata_php_req() {
        RequestParams params = new RequestParams();
        AssessParam term = estateInfo.getTerm();
        params.put("key", Util.getAppKey());
        params.put("city", term.getCity());
        params.put("uid", userInfo.getUid());
        params.put("pwd", userInfo.getPwd());
        params.put("flag", flag);

        String newLng = "";
        String newLat = "";
        // The GPS string is expected as "(lng,lat)". Each part is rounded half-up to four
        // decimals, for example "(121.473712,31.230418)" becomes "(121.4737,31.2304)". If the
        // split does not give exactly two parts, both stay empty and "(,)" is sent.
        if (!Util.isEmpty(term.getGps())) {
            String str[] = term.getGps().replace("(", "").replace(")", "")
                    .split(",");
            if (str != null && str.length == 2) {
                BigDecimal bd = new BigDecimal(str[0]);
                newLng = bd.setScale(4, BigDecimal.ROUND_HALF_UP).toString();

                BigDecimal bd2 = new BigDecimal(str[1]);
                newLat = bd2.setScale(4, BigDecimal.ROUND_HALF_UP).toString();
            }
            String fade_gps = "(" + newLng + "," + newLat + ")";
            params.put("gps", fade_gps);
        }
        if (isHa()) {
            params.put("hacode", term.getHacode());
            if (!Util.isEmpty(term.getHaname())) {
                params.put("haname", term.getHaname());
            }
        }
        if (!Util.isEmpty(term.getDist_code())) {
            params.put("dist_code", term.getDist_code());
        }
        if (term.getBldgarea() > 0) {
            params.put("bldgarea", term.getBldgarea());
        }
        if (term.getFacecode() > 0) {
            params.put("facecode", term.getFacecode());
        }
        if (term.getBr() > 0) {
            params.put("br", term.getBr());
        }
        // Only one of the two room counts is sent: lr when proptype is 11, and ba for every other
        // property type.
        if (term.getProptype() == 11) {
            if (term.getLr() > 0) {
                params.put("lr", term.getLr());
            }
        } else {
            if (term.getBa() > 0) {
                params.put("ba", term.getBa());
            }
        }

        if (!Util.isEmpty(term.getBuildno())) {
            params.put("buildno", term.getBuildno());
        }
        if (!Util.isEmpty(term.getUnit())) {
            params.put("unit", term.getUnit());
        }
        if (!Util.isEmpty(term.getRoomno())) {
            params.put("roomno", term.getRoomno());
        }
        if (term.getBuildyear() > 0) {
            params.put("buildyear", term.getBuildyear());
        }
        if (!Util.isEmpty(term.getInt_deco())) {
            params.put("int_deco", term.getInt_deco());
        }
        if (term.getBldgtype() > 0) {
            params.put("bldgtype", term.getBldgtype());
        }
        if (term.getProptype() > 0) {
            params.put("proptype", term.getProptype());
        }
        if (term.getStrucode() > 0) {
            params.put("strucode", term.getStrucode());
        }
        if (term.getProprt() > 0) {
            params.put("proprt", term.getProprt());
        }
        if (term.getFloor() > 0) {
            params.put("floor", term.getFloor());
        }
        if (term.getHeight() > 0) {
            params.put("height", term.getHeight());
        }
        if (!Util.isEmpty(term.getLocation())) {
            params.put("location", term.getLocation());
        }
        if (!Util.isEmpty(estateInfo.getSuitcode())) {
            params.put("suitcode", estateInfo.getSuitcode());
        }
        if (!Util.isEmpty(reportid)) {
            params.put("reportid", reportid);
        }

        // The source value depends on the client build constant. A client other than these three
        // sends no source field.
        if (Constants.app_client == Constants.client.fangjiaguanjia) {
            params.put("source", 1);
        } else if (Constants.app_client == Constants.client.lvdi) {
            params.put("source", 10);
        } else if (Constants.app_client == Constants.client.jinzheng) {
            params.put("source", 8);
        }

        params.put("test-update", 1);
        if (!Util.isEmpty(Util.getAppID(this))) {
            params.put("sn", Util.getAppID(this));
        }

        // Util.curParams and Util.flag are static and shared. They are written before the request
        // and again in fillTableData's history path, so other code reading them sees the property
        // currently on screen.
        Util.curParams = term;
        Util.flag = flag;
        // The callback routes any exception escaping fillTableData to fail(), so a bad reply
        // leaves the failure view visible instead of the loading spinner.
        Network.getData(params, Network.RequestID.comdata,
                new Network.IDataListener() {

                    @Override
                    public void onAchieved(Object obj) {
                        try {
                            fillTableData(obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                            LC.e(e);
                            fail();
                        }
                    }
                });
    }

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_estateprice_detail);
        // StrictMode is configured before super.onCreate, so the policies already cover the work
        // done there. The VM policy logs a leaked SQLite or closeable object.
        try {
            StrictMode
                    .setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                            .detectDiskReads().detectDiskWrites()
                            .detectNetwork().penaltyLog().build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectLeakedSqlLiteObjects().detectLeakedClosableObjects()
                    .penaltyLog().build());
        } catch (Exception ex) {
            ex.printStackTrace();
            LC.e(ex);

        }
        super.onCreate(savedInstanceState);

        // 创建微博分享接口实例
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this,
                "YOUR_WEIBO_APP_KEY");

        mWeiboShareAPI.registerApp(); // 将应用注册到微博客户端

        // A Weibo share reply is handled here only when the activity is recreated. Replies that
        // reach a running instance arrive through onNewIntent instead.
        if (savedInstanceState != null) {
            //从SDK收到分享完成回调时
            mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
        }

        // tv_manage is assigned in initView, so initView must have run before this line or the
        // call throws.
        boolean show = getIntent().getBooleanExtra("show", false);
        if (show) {
            tv_manage.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Everything runs inside one try block. An exception at any step, for example a null
     * estateInfo, logs the error and leaves the rest of the views unassigned and without
     * listeners.
     */
    @Override
    public void initView() {

        try {
            final Intent intent = getIntent();

            estateInfo = (EstateInfo) intent.getSerializableExtra("estateInfo");
            userInfo = AccountManager.getInstance(this).getUserInfo();
            flag = intent.getIntExtra("flag", 1);
            isFromHistroy = intent.getBooleanExtra("isFromHistroy", false);

            rl_all = (RelativeLayout) findViewById(R.id.rl_all);
            // Counts as assessed when the record has a suitcode and a positive sale plus rent
            // price (see checkHasAssess).
            this.hasAssess = checkHasAssess(estateInfo);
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
            // The notice banner comes from an object cached in shared preferences. Its bitmap is
            // decoded from stored bytes, and a missing or undecodable image leaves the banner
            // without a background.
            final NoticeInfo lastInfo = (NoticeInfo) SharedPreferencesUtil.getObj(EstatePriceDetailActivity.this, "notice");
            if (lastInfo != null) {
                byte[] bytes = lastInfo.getBytes();
                Bitmap bitmap = bytes != null ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
                if (bitmap != null) {
                    Drawable drawable = new BitmapDrawable(bitmap);
                    iv_notice.setBackgroundDrawable(drawable);
                    int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
                    int height = bitmap.getHeight();
                    int width = bitmap.getWidth();
                    // Keeps the image's aspect ratio at full screen width. For example, a 600×200
                    // bitmap on a 1080 px wide screen gives 200*1080/600 = 360 px. A bitmap with
                    // zero width throws here and skips the rest of initView through the outer
                    // catch.
                    int realH = height * screenWidth / width;

                    ll_notice.setMinimumHeight(realH);
                    iv_notice.setMinimumHeight(realH);
                    ll_notice.getLayoutParams().height = realH;
                }
                // INVISIBLE rather than GONE keeps the space sized above. fillTableData makes the
                // banner visible only once a valuation result is present.
                iv_notice.setVisibility(View.INVISIBLE);
                iv_notice.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            // The link is opened only when the notice has non-empty content. An
                            // unparsable link or a missing browser is swallowed by the catch.
                            if (Util.notEmpty(lastInfo.getContent())) {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(lastInfo.getNoticelink());
                                intent.setData(content_url);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
            }

            // Title choice: suitname comes first. Without it, a property with a housing-area code
            // shows haname, and any other property shows its location, falling back to haname when
            // the location is empty.
            if (isHa()) {
                if (!Util.isEmpty(estateInfo.getSuitname())) {
                    tv_title.setText(estateInfo.getSuitname());
                } else {
                    tv_title.setText(estateInfo.getTerm()
                            .getHaname());
                }

            } else {
                if (!Util.isEmpty(estateInfo.getSuitname())) {
                    tv_title.setText(estateInfo.getSuitname());
                } else {
                    String tmp = estateInfo.getTerm().getLocation();
                    if (Util.isEmpty(tmp)) {
                        tmp = estateInfo.getTerm().getHaname();
                    }
                    tv_title.setText(tmp);
                }

            }

            tv_manage = (TextView) findViewById(R.id.tv_manage);

            // Feeds BetaGraphView in fillTableDataToGraph.
            productType = estateInfo.getTerm()
                    .getProptype();
            layoutGraph = (AssessGraphViewGroup) findViewById(R.id.layoutGraph);
            realPrice1 = (EditText) findViewById(R.id.realPrice);
            realPrice2 = (EditText) findViewById(R.id.realPrice2);
            etyijian = (EditText) findViewById(R.id.etyijian);
            etprice = (EditText) findViewById(R.id.etprice);
            // The phone input type gives a numeric keypad for the expected-price field. submitYiyi
            // still parses the text and rejects anything non-numeric.
            etprice.setInputType(EditorInfo.TYPE_CLASS_PHONE);
            rl_gujiayiyi = (RelativeLayout) findViewById(R.id.rl_gujiayiyi);
            iv_yiyi = (ImageView) findViewById(R.id.iv_yiyi);
            iv_manage = (ImageView) findViewById(R.id.iv_manage);
            iv_tip = (TextView) findViewById(R.id.iv_tip);
            iv_tip.setOnClickListener(this);
            progress = (CustomProgress) findViewById(R.id.progress);

            rl_manage = (RelativeLayout) findViewById(R.id.rl_manage);

            textCalculate = (TextView) findViewById(R.id.textCalculate);

            rl_notice = findViewById(R.id.rl_notice);
            textFailed = (TextView) findViewById(R.id.textFailed);
            textFailed_go_region = (TextView) findViewById(R.id.textFailed_go_region);
            textFailed_go_city = (TextView) findViewById(R.id.textFailed_go_city);

            // Searches the static province list for the city whose jm matches the term's city code
            // (case-insensitive). Inside that city it searches for the district whose id matches
            // dist_code. The names found label the failure-view links and become cityname and
            // regionname.
            for (int i = 0; i < Util.provincelist.size(); i++) {
                for (int j = 0; j < Util.provincelist.get(i)
                        .getCitylist().size(); j++) {
                    if (Util.provincelist.get(i).getCitylist().get(j)
                            .getJm()
                            .equalsIgnoreCase(
                                    estateInfo.getTerm().getCity())) {
                        textFailed_go_city
                                .setText(Util.provincelist.get(i)
                                        .getCitylist().get(j)
                                        .getName() + "行情 >");
                        cityname = Util.provincelist.get(i)
                                .getCitylist().get(j)
                                .getName();
                        for (int k = 0; k < Util.provincelist.get(i)
                                .getCitylist().get(j).getDistlist()
                                .size(); k++) {
                            String distid = Util.provincelist.get(i)
                                    .getCitylist().get(j).getDistlist()
                                    .get(k).getId();
                            // Districts without an id are skipped so equalsIgnoreCase is not
                            // called on a null id.
                            if (!Util.notEmpty(distid)) {
                                continue;
                            }

                            if (distid
                                    .equalsIgnoreCase(estateInfo
                                            .getTerm()
                                            .getDist_code())) {
                                textFailed_go_region
                                        .setText(Util.provincelist.get(i)
                                                .getCitylist().get(j)
                                                .getDistlist().get(k)
                                                .getName() + "行情 >");
                                regionname = Util.provincelist.get(i)
                                        .getCitylist().get(j)
                                        .getDistlist().get(k)
                                        .getName();
                                // Exits only the district loop. The city loops keep running, so a
                                // later city with the same code would overwrite the labels.
                                break;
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

            // A history record may lack reportid. In that case the sale id (flag 1) or rent id is
            // used so disputes can still be submitted.
            if (isFromHistroy) {
                reportid = estateInfo.getReportid();
                if (Util.isEmpty(reportid)) {
                    if (flag == 1) {
                        reportid = estateInfo.getSaleid();
                    } else {
                        reportid = estateInfo.getRentid();
                    }
                }
            }

            // flag 1 shows the unit-price row. Other values show the rent-times-240 row filled in
            // fillTableDataToGraph.
            if (flag == 1) {
                ll_singleprice.setVisibility(View.VISIBLE);
                ll_tjsx.setVisibility(View.GONE);
                tv_tjsx_zhu.setVisibility(View.GONE);
            } else {
                ll_singleprice.setVisibility(View.GONE);
                ll_tjsx.setVisibility(View.VISIBLE);
                tv_tjsx_zhu.setVisibility(View.VISIBLE);
            }

            imgFailed = (ImageView) this.findViewById(R.id.imgFailed);

            // mgtflag "1" hides the management entry. The lvdi branch further down sets this
            // visibility again, so for that client this check has no lasting effect.
            String mgtflag = getIntent().getStringExtra("mgtflag");
            if (!Util.isEmpty(mgtflag) && mgtflag.equals("1")) {
                rl_manage.setVisibility(View.GONE);
                findViewById(R.id.manage_divider).setVisibility(View.GONE);
            } else {
                rl_manage.setVisibility(View.VISIBLE);
                findViewById(R.id.manage_divider).setVisibility(View.VISIBLE);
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
            tv_manage.setOnClickListener(this);

            // Visible while loading or on failure. fillTableData hides it once a result arrives,
            // and the history path hides it right after filling.
            rl_notice.setVisibility(View.VISIBLE);
            //绿地非总部用户去掉历史功能
            if (Constants.app_client == Constants.client.lvdi && !AccountManager.getInstance(EstatePriceDetailActivity.this).getUserInfo().isHqzx()) {
                ll_trend.setVisibility(View.INVISIBLE);
            }

            LinearLayout ll = new LinearLayout(this);
            ll.setOrientation(LinearLayout.VERTICAL);
            ll.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            LayoutInflater.from(this).inflate(R.layout.view_top, null);

            // Reuses an existing capture helper and only rebinds it to layoutGraph, which is the
            // view that gets snapshotted.
            if (viewCapture == null) {
                viewCapture = new FytDimensionViewCapture(layoutGraph);
            } else {
                viewCapture.setView(layoutGraph);
            }
            // Must run before either loading path, because fill and fail switch the views from
            // this loading state.
            showCaulating();

            // History records are parsed synchronously from stored text. Live ones start the
            // uploadAssessLog → comdata_php_req chain, and without a network no request is made
            // and the loading state stays on screen.
            if (isFromHistroy) {
                fillTableData(null);
                rl_notice.setVisibility(View.GONE);
            } else {
                if (Util.checkNetwork(this)) {
                    uploadAssessLog();
                }
            }

            // Price type is 2 for sale (flag 1) and 1 otherwise, and housingflag is flag minus 1,
            // so flag 1 gives 0 and flag 2 gives 1.
            textFailed_go_region.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!Util.checkNetwork(EstatePriceDetailActivity.this)) {
                        ToastUtil.show(R.string.no_active_network);
                    } else {
                        AssessParam term = estateInfo.getTerm();
                        BasicInfo basicInfo = new BasicInfo();
                        basicInfo.setCitycode(estateInfo
                                .getTerm().getCity());
                        basicInfo.setCityname(cityname);
                        basicInfo.setRegioncode(estateInfo
                                .getTerm().getDist_code());
                        basicInfo.setRegionname(regionname);
                        basicInfo.setProducttype(term.getProptype());
                        if (flag == 1) {
                            basicInfo.setPricetype(2);
                        } else {
                            basicInfo.setPricetype(1);
                        }
                        basicInfo.setHousingflag(flag - 1);
                    }
                }
            });

            // Same mapping as the district link, but without the region fields, because this link
            // is for the whole city.
            textFailed_go_city.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (!Util.checkNetwork(EstatePriceDetailActivity.this)) {
                        ToastUtil.show(R.string.no_active_network);
                    } else {
                        BasicInfo basicInfo = new BasicInfo();
                        basicInfo.setCitycode(estateInfo
                                .getTerm().getCity());
                        basicInfo.setCityname(cityname);
                        AssessParam term = estateInfo.getTerm();
                        basicInfo.setProducttype(term.getProptype());
                        if (flag == 1) {
                            basicInfo.setPricetype(2);
                        } else {
                            basicInfo.setPricetype(1);
                        }
                        basicInfo.setHousingflag(flag - 1);
                    }

                }
            });
            // doWeiXinShare depends on this instance. If initView throws before this line, api
            // stays null.
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

            ll_xsal = (LinearLayout) findViewById(R.id.ll_xsal);
            ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
            v_bottom = findViewById(R.id.v_bottom);

            // Client-specific layout. For lvdi the management row becomes an approval request
            // shown only for flag 1, which replaces the mgtflag choice made earlier. jinzheng
            // swaps icons and hides sharing, and every other client gets the default icons.
            if (Constants.app_client == Constants.client.lvdi) {
                ll_xsal.setVisibility(View.GONE);
                rl_share.setVisibility(View.GONE);
                v_bottom.setVisibility(View.VISIBLE);
                iv_yiyi.setImageResource(R.drawable.yiyi_ld);
                iv_manage.setImageResource(R.drawable.manage_ld);
                ll_trend.setVisibility(View.INVISIBLE);
                if (flag == 1) {
                    rl_manage.setVisibility(View.VISIBLE);
                    iv_manage.setImageResource(R.drawable.icon_shenpi);
                    tv_manage.setText("申请审批");
                    findViewById(R.id.manage_divider).setVisibility(View.VISIBLE);
                } else {
                    rl_manage.setVisibility(View.GONE);
                    findViewById(R.id.manage_divider).setVisibility(View.GONE);
                }
            } else if (Constants.app_client == Constants.client.jinzheng) {
                iv_xsal.setImageResource(R.drawable.xsal_jz);
                iv_yiyi.setImageResource(R.drawable.yiyi_jz);
                iv_manage.setImageResource(R.drawable.manage_jz);
                iv_share.setImageResource(R.drawable.share_jz);
                rl_share.setVisibility(View.GONE);
            } else {
                iv_yiyi.setImageResource(R.drawable.yiyi_fjgj);
                iv_manage.setImageResource(R.drawable.manage_fjgj);
            }

        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }

    }

    /**
     * 功能描述:将bitmap转化成byte数组
     *
     * @param bmp
     * @param needRecycle
     * @return
     */
    public static byte[] bmpToByteArray(final Bitmap bmp,
                                        final boolean needRecycle) {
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
     * Takes the result from one of three sources: the stored history text, an AssessInfoGroup from
     * the live request, or an ExcuteResultData error reply, which goes straight to fail(). Any
     * other object leaves assinfo unchanged, so on first load it stays null and fail() runs.
     */
    private void fillTableData(final Object obj) {
        try {
            if (isFromHistroy) {
                Util.curParams = estateInfo.getTerm();
                Util.flag = flag;
                String result = estateInfo.getEvaluate_result();
                if (Util.isEmpty(result)) {
                    if (flag == 1) {
                        result = estateInfo.getEvaluate_sale_result();
                    } else {
                        result = estateInfo.getEvaluate_rent_result();
                    }
                }
                // History text may sit in the general result field or, when that is empty, in the
                // sale or rent field chosen by flag. ParseUtil.getComdata turns that text back
                // into an AssessInfoGroup.
                assinfo = (AssessInfoGroup) ParseUtil.getComdata(result);

            } else {
                if (obj instanceof AssessInfoGroup) {
                    assinfo = (AssessInfoGroup) obj;
                    try {
                        // The data field's HQList caches properties by suitcode. A clone is
                        // inserted the first time so later updates do not touch estateInfo itself.
                        // The raw result text is then stored on the sale or rent side chosen by
                        // flag.
                        if (data.getHQList().get(estateInfo.getSuitcode()) == null) {
                            data.getHQList().put(estateInfo.getSuitcode(), estateInfo.clone());
                        }

                        if (flag == 1) {
                            data.getHQList().get(estateInfo.getSuitcode()).setEvaluate_sale_result(assinfo.getContent());
                        } else {
                            data.getHQList().get(estateInfo.getSuitcode()).setEvaluate_rent_result(assinfo.getContent());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LC.e(e);
                    }
                } else {
                    if (obj instanceof ExcuteResultData) {
                        ExcuteResultData excuteResultData = (ExcuteResultData) obj;
                        // The server message is read but not shown. This branch ends in the
                        // failure view and returns before assinfo is examined.
                        String info = "";
                        if (!Util.isEmpty(excuteResultData.errMsg)) {
                            info = excuteResultData.errMsg;
                        }
                        fail();
                        return;

                    }

                }
            }

            if (assinfo == null) {
                fail();
            } else {
                rl_notice.setVisibility(View.GONE);
                // Selects which half of the result group is drawn and later logged.
                if (flag == 1) {
                    aInfo = assinfo.saleInfo;
                } else {
                    aInfo = assinfo.leaseInfo;
                }

                // Only fresh results are logged. An exception thrown inside updateEvaLog, for
                // example a missing summary, lands in the outer catch and shows the failure view
                // before anything is drawn.
                if (!isFromHistroy && Util.checkNetwork(this)) {
                    updateEvaLog(assinfo);
                }

                iv_notice.setVisibility(View.VISIBLE);
                // fillTableDataToGraph may call fail() itself for a zero price and set
                // priceFailed. Returning here keeps the status Failed instead of overwriting it
                // with Succeed.
                fillTableDataToGraph(aInfo);
                if (priceFailed) {
                    return;
                }
                estateInfo.setStatus(Constants.EOperationStatus.Succeed);

                // The float is turned into text by concatenation, so a sale price of 3500000f is
                // stored as "3500000.0".
                if (flag == 1) {
                    estateInfo.setSaleprice(saleprice + "");
                } else {
                    estateInfo.setRentprice(rentprice + "");
                }

                if (!isFromHistroy) {
                    try {
                        // The same timestamp format is written to estateInfo and to the cached
                        // HQList copy. The cached copy must already exist from the step above,
                        // otherwise the catch just logs the error.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        if (flag == 1) {
                            estateInfo.setSaletime(sdf.format(new Date()));
                            estateInfo.setSaleprice(saleprice + "");
                            data.getHQList().get(estateInfo.getSuitcode()).setSaletime(sdf.format(new Date()));
                            data.getHQList().get(estateInfo.getSuitcode()).setSaleprice(saleprice + "");
                        } else {
                            estateInfo.setRenttime(sdf.format(new Date()));
                            estateInfo.setRentprice(rentprice + "");
                            data.getHQList().get(estateInfo.getSuitcode()).setRenttime(sdf.format(new Date()));
                            data.getHQList().get(estateInfo.getSuitcode()).setRentprice(rentprice + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LC.e(e);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LC.e(ex);
            fail();
            return;
        }
    }

    /**
     * Copies both prices onto the first list entry with the same suitcode and stops. An empty list
     * returns at once, and no match leaves the list unchanged.
     */
    void updateEstate(ArrayList<EstateInfo> estatelist, EstateInfo eInfo) {
        if (Util.isListEmpty(estatelist)) {
            return;
        }

        for (int i = 0; i < estatelist.size(); i++) {
            if (eInfo.getSuitcode().equals(estatelist.get(i).getSuitcode())) {
                estatelist.get(i).setSaleprice(eInfo.getSaleprice());
                estatelist.get(i).setRentprice(eInfo.getRentprice());
                return;
            }
        }

    }

    /**
     * Final failure state. Besides the views set in showFailed it shows the status area, hides the
     * scroll view that holds the result, and marks estateInfo as Failed for the caller.
     */
    void fail() {
        showFailed();
        estateInfo.setStatus(Constants.EOperationStatus.Failed);
        rl_notice.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        textCalculate.setVisibility(View.GONE);
        imgFailed.setVisibility(View.VISIBLE);
        textFailed.setVisibility(View.VISIBLE);
        textFailed_go_region.setVisibility(View.VISIBLE);
        textFailed_go_city.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    /**
     * Util.pareFloat turns each price string into a number and the two are summed. For example,
     * sale "0" and rent "2500" give 2500, which counts as assessed. A null record or an empty
     * suitcode returns false.
     */
    boolean checkHasAssess(EstateInfo info) {
        if (info != null && !Util.isEmpty(info.getSuitcode())) {
            if ((Util.pareFloat(info.getSaleprice())
                    + Util.pareFloat(info.getRentprice())) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Step one of the live path. It posts a log entry for this valuation, and the reply, expected
     * as "code|text", decides what happens next. The surrounding try covers only building and
     * sending the request, not the callback.
     */
    void uploadAssessLog() {
        try {
            RequestParams params = new RequestParams();
            params.put("apiKey", Util.getAppKey());
            params.put("matchrand", "YOUR_MATCHRAND");
            params.put("buyuid", userInfo.getUid());
            params.put("ptype", "client");
            params.put("usertype", "fjgj");
            params.put("suitcode", estateInfo.getSuitcode());
            params.put("flag", flag);
            //reportquery参数是一个json结构的字符串
            params.put("reportquery", jsonfromHouseInfo());
            // code identifies the property by hacode when present and by the raw GPS string
            // otherwise, the same preference that isHa applies elsewhere.
            params.put("citycode", estateInfo.getTerm().getCity());
            if (!Util.isEmpty(estateInfo.getTerm().getHacode())) {
                params.put("code", estateInfo.getTerm().getHacode());
            } else {
                params.put("code", estateInfo.getTerm().getGps());
            }
            String tmpname = estateInfo.getTerm().getLocation();
            if (Util.isEmpty(tmpname)) {
                tmpname = estateInfo.getTerm().getHaname();
            }
            // The name ends in 出售 (sale) when flag is 1 and 出租 (rent) otherwise.
            params.put("name", tmpname + (flag == 1 ? "出售" : "出租"));
            Network.postData(params,
                    Network.RequestID.addevaluatinglog,
                    new Network.IDataListener() {

                        @Override
                        public void onAchieved(Object obj) {
                            String str = (String) obj;
                            // Only a two-part reply is acted on. Code 1 stores the second part as
                            // reportid and starts the valuation request. Any other code shows the
                            // second part as a toast and closes the screen. A reply in any other
                            // shape leaves the loading view as it is.
                            if (!Util.isEmpty(str)) {
                                String a[] = str.trim().split("\\|");
                                if (a != null && a.length == 2) {
                                    int resultCode = Integer.parseInt(a[0]);
                                    if (resultCode == 1) {
                                        reportid = a[1];
                                        comdata_php_req();
                                    } else {
                                        if (Constants.app_client == Constants.client.fangjiaguanjia) {
                                            ToastUtil.show(a[1] + "");
                                            finish();
                                        } else {
                                            ToastUtil.show(a[1] + "");
                                            finish();
                                        }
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
     * Request code 100 answered with result 101 closes this screen too, so the two activities
     * unwind together.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == 101) {
                finish();
            }
        }
    }

    /**
     * Marks the log entry for reportid with status 2 and sends the full result text plus the price
     * and unit price of the half chosen by flag. A reply starting with code 1 increments the data
     * field's Ypgts counter by one.
     */
    protected void updateEvaLog(AssessInfoGroup assinfo) {

        RequestParams params = new RequestParams();
        params.put("apiKey", Util.getAppKey());
        params.put("matchrand", "YOUR_MATCHRAND");
        params.put("buyuid", userInfo.getUid());
        params.put("ptype", "client");
        params.put("usertype", "fjgj");
        params.put("suitcode", estateInfo.getSuitcode());
        params.put("reportid", reportid);
        params.put("reportstatus", 2);
        AssessInfo ainfo;
        if (flag == 1) {
            ainfo = assinfo.saleInfo;
        } else {
            ainfo = assinfo.leaseInfo;
        }
        params.put("evaluate_result", assinfo.content);
        params.put("evaluate_price", ainfo.summary.price);
        params.put("evaluate_unitprice", ainfo.summary.unitPrice);
        params.put("updateuid", userInfo.getUid());
        Network.postData(params, Network.RequestID.updatevalog,
                new Network.IDataListener() {

                    @Override
                    public void onAchieved(Object obj) {
                        try {
                            String str = (String) obj;
                            str = str.trim();
                            if (!Util.isEmpty(str)) {
                                String a[] = str.split("\\|");
                                if (a != null && a.length == 2) {
                                    int resultCode = Integer.parseInt(a[0]);
                                    if (resultCode == 1) {
                                        data.setYpgts(data.getYpgts() + 1);
                                    }
                                }
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                            LC.e(e);
                        }
                    }
                });

    }

    /**
     * Builds the flat JSON object sent as reportquery. Every value is a string. Unlike
     * comdata_php_req, GPS is added only when there is no hacode, location falls back to haname,
     * and lr and ba are both sent when positive.
     */
    protected String jsonfromHouseInfo() {
        AssessParam term = estateInfo.getTerm();
        Map<String, String> m = new HashMap<String, String>();
        m.put("city", term.getCity());
        if (!Util.isEmpty(term.getHacode())) {
            m.put("hacode", term.getHacode());
            if (!Util.isEmpty(term.getHaname())) {
                m.put("haname", term.getHaname());
            }
        } else if (!Util.isEmpty(term.getGps())) {
            m.put("gps", term.getGps());
        }

        if (!Util.isEmpty(term.getLocation())) {
            m.put("location", term.getLocation());
        } else {
            m.put("location", term.getHaname());
        }

        if (!Util.isEmpty(term.getDist_code())) {
            m.put("dist_code", term.getDist_code());
        }

        if (term.getProptype() > 0) {
            m.put("proptype", "" + term.getProptype());
        }

        if (term.getBldgarea() > 0) {
            m.put("bldgarea", "" + term.getBldgarea());
        }

        if (term.getFloor() > 0) {
            m.put("floor", "" + term.getFloor());
        }

        if (term.getHeight() > 0) {
            m.put("height", "" + term.getHeight());
        }

        if (term.getFacecode() > 0) {
            m.put("facecode", "" + term.getFacecode());
        }

        if (!Util.isEmpty(term.getInt_deco())) {
            m.put("int_deco", term.getInt_deco());
        }

        if (term.getBr() > 0) {
            m.put("br", "" + term.getBr());
        }

        if (term.getLr() > 0) {
            m.put("lr", "" + term.getLr());
        }

        if (term.getBa() > 0) {
            m.put("ba", "" + term.getBa());
        }

        if (term.getBuildyear() > 0) {
            m.put("buildyear", "" + term.getBuildyear());
        }

        if (term.getProprt() > 0) {
            m.put("proprt", "" + term.getProprt());
        }

        if (term.getStrucode() > 0) {
            m.put("strucode", "" + term.getStrucode());
        }

        if (term.getBldgtype() > 0) {
            m.put("bldgtype", "" + term.getBldgtype());
        }

        m.put("test-update", "1");
        m.put("test", "test");

        // fastjson serializes the map as a plain JSON object. HashMap gives no key order, so the
        // order of keys in the text can vary.
        String hausjson = JSON.toJSONString(m);
        return hausjson;
    }

    /**
     * Fills the price block and adds the graphs. The whole body runs only while layoutGraph has no
     * children, so a second call cannot add duplicate graphs or reset the prices.
     */
    private void fillTableDataToGraph(final AssessInfo info) {
        try {

            if (info != null && layoutGraph.getChildCount() == 0) {
                realPrice1.setText(info.realPrice1);
                realPrice2.setText(info.realPrice2);
                View v = findViewById(R.id.layoutTotalMoney);
                v.setVisibility(View.VISIBLE);

                TextView tv_noh = (TextView) v.findViewById(R.id.txt_noh);
                TextView tv_title = (TextView) v.findViewById(R.id.txt_title);
                TextView txt_singlemoney = (TextView) v
                        .findViewById(R.id.txt_singlemoney);
                txt_totalmoney = (TextView) v.findViewById(R.id.txt_totalmoney);
                TextView tv_unit = (TextView) v.findViewById(R.id.txt_unit);
                TextView txt_singlemoney_title = (TextView) v
                        .findViewById(R.id.txt_singlemoney_title);
                TextView tv_tjsx_unit = (TextView) v.findViewById(R.id.tv_tjsx_unit);

                View txt_noh2 = v.findViewById(R.id.txt_noh2);
                txt_noh2.setVisibility(View.GONE);

                // For jinzheng every money label, including the rent-to-sale value outside this
                // block, gets the library's basic color.
                if (Constants.app_client == Constants.client.jinzheng) {
                    txt_totalmoney.setTextColor(getResources().getColor(com.fytlib.R.color.basic));
                    tv_unit.setTextColor(getResources().getColor(com.fytlib.R.color.basic));
                    txt_singlemoney.setTextColor(getResources().getColor(com.fytlib.R.color.basic));
                    txt_singlemoney_title.setTextColor(getResources().getColor(com.fytlib.R.color.basic));
                    tv_tjsx_value.setTextColor(getResources().getColor(com.fytlib.R.color.basic));
                    tv_tjsx_unit.setTextColor(getResources().getColor(com.fytlib.R.color.basic));


                }

                String txt = "评估时间：";
                // For history records the time comes from assessdate, then from the sale or rent
                // result time chosen by flag. When none exist, or for live results, the current
                // time is used, formatted "yyyy-MM-dd HH:mm".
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
                    SimpleDateFormat format = new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm");
                    assessTime = format.format(new Date());
                }

                txt += assessTime;

                tv_noh.setText(txt);
                if (flag == 1) {
                    String sunit = "万元";
                    tv_title.setText("总价");
                    if (info.summary != null) {
                        float tmpdistance = info.summary.distance;
                        // A positive distance shows the tip icon, whose click shows a note in
                        // onClick.
                        if (tmpdistance > 0) iv_tip.setVisibility(View.VISIBLE);
                        saleprice = info.summary.price;
                        // A zero sale price counts as no valuation. fail() is shown and
                        // priceFailed stops fillTableData from recording success.
                        if (saleprice == 0) {
                            priceFailed = true;
                            fail();
                            return;
                        }
                        // Converts yuan to ten-thousands and rounds. For example, 3456789 becomes
                        // 345.6789 and then "346", which is the hint in the price field and the
                        // reference for the dispute range.
                        float tmp = info.summary.price / 10000;
                        wanyuan = Math.round(tmp) + "";
                        etprice.setHint(wanyuan + "");
                        txt_totalmoney.setText(Util
                                .quzhengwanyuan(info.summary.price));

                        String str = txt_totalmoney.getText().toString();
                        int length = str.length();
                        // Longer figures get a smaller font.
                        // For example, an 8-character text gets 24sp. The 34sp and 31sp steps are
                        // applied as written. Text of 3 characters or fewer keeps the layout size.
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
                        txt_singlemoney.setText(Util
                                .quzhengqianwei(info.summary.unitPrice));
                    } else {
                        txt_totalmoney.setText("--");
                        txt_singlemoney.setText("--");
                    }

                    tv_unit.setText(sunit);
                } else {
                    // The lease branch mirrors the sale branch: a zero rent fails the same way,
                    // and the same font-size steps are applied by text length.
                    tv_title.setText("租金");
                    if (info.summary != null) {
                        rentprice = info.summary.price;
                        if (rentprice == 0) {
                            priceFailed = true;
                            fail();
                            return;
                        }
                        // submitYiyi removes "," from this string before parsing, so any grouping
                        // commas in the formatted rent do not break the range check.
                        yuan = StringToolkit.getFormatedDouble(
                                info.summary.price, true, 2);
                        etprice.setHint(yuan + "");
                        txt_totalmoney.setText(StringToolkit.getFormatedDouble(
                                info.summary.price, true, 2));
                        String str = txt_totalmoney.getText().toString();
                        int length = str.length();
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
                        // Values the property at 240 months of rent. For example, 3000 a month
                        // gives 720000, shown through quzhengwanyuan. A rent of 5 gives 1200,
                        // shown through quzhengbaiwei. Below 100 the row is hidden and the value
                        // text is set to empty.
                        float sxmoney = info.summary.price * 12 * 20;
                        String showsxmoney = "";
                        if (sxmoney >= 10000) {
                            showsxmoney = Util.quzhengwanyuan(sxmoney);
                        } else if (sxmoney >= 100) {
                            showsxmoney = Util.quzhengbaiwei(sxmoney);
                        } else {
                            ll_tjsx.setVisibility(View.GONE);
                            tv_tjsx_zhu.setVisibility(View.GONE);
                        }

                        tv_tjsx_value.setText(showsxmoney);


                    }
                    tv_unit.setText("元/月");

                }

                GraphItemView view;
                // addDataSourceItem can return null, so the bar graph title and the reference
                // prices are set only when a view was created. The cast relies on a bar source
                // producing a HistogramBarView.
                if (info.bar != null) {
                    view = layoutGraph.addDataSourceItem(info.bar);
                    if (view != null) {
                        if (flag == 1) {
                            view
                                    .setTitle(getString(R.string.titleSaleDistributeStructor));
                        } else {
                            view
                                    .setTitle(getString(R.string.titleLeaseDistributeStructor));
                        }

                        HistogramBarView hisView = (HistogramBarView) view;
                        if (info.summary != null) {
                            hisView.setAssistPriceInfo(info.summary.price,
                                    info.summary.unitPrice,
                                    info.summary.unitPrice_max,
                                    info.summary.unitPrice_min);
                        }
                    }
                }

                // lvdi builds show only the bar graph. Other clients also get the sorted beta
                // graph and, when trend data exists, a trend line.
                if (Constants.app_client != Constants.client.lvdi) {


                    info.beta.sort();
                    view = layoutGraph.addDataSourceItem(info.beta);
                    if (flag == 1) {
                        view.setTitle(getString(R.string.titleSaleBeta));
                    } else {
                        view.setTitle(getString(R.string.titleLeaseBeta));
                    }

                    ((BetaGraphView) view).setProductType(productType);

                    FytDrawPoly poly = null;
                    boolean shownote = false;

                    TextView tv_note = (TextView) findViewById(R.id.trend_note);
                    if (info.fytDraw != null && info.fytDraw.sections != null && !info.fytDraw.isEmpty()) {
                        Vector<FytDrawSection> sections = info.fytDraw.sections;
                        String name = "同小区住宅行情走势";
                        // The trend caption depends on fytDraw's own producttype and on whether
                        // the data covers the area around the housing estate rather than the
                        // estate itself.
                        if (info.fytDraw.producttype == 11) {
                            if (info.fytDraw.isHAAround) {
                                name = "小区附近1000米住宅行情走势";
                            } else {
                                name = "同小区住宅行情走势";
                            }
                        } else if (info.fytDraw.producttype == 22) {
                            if (info.fytDraw.isHAAround) {
                                name = "附近1000米商铺房产行情走势";
                            } else {
                                name = "附近商铺房产行情走势";
                            }
                        } else {
                            if (info.fytDraw.isHAAround) {
                                name = "附近物业1000米行情走势";
                            } else {
                                name = "同物业行情走势";
                            }
                        }
                        // Sections with no items are skipped. For the others, the loop keeps the
                        // last FytDrawPoly it sees, and that line is added as a trend graph with
                        // its caption.
                        for (FytDrawSection section : sections) {
                            int count = section.count();
                            if (section.count() != 0) {
                                // 取该分段中最后一个折线图
                                for (int i = 0; i < count; ++i) {
                                    XmlSerializer graph = section.getItemAt(i);
                                    if (graph instanceof FytDrawPoly) {
                                        poly = (FytDrawPoly) graph;
                                    }


                                }

                                if (poly != null) {
                                    view = layoutGraph.addDataSourceItem(poly);
                                    ((PolygonView) view).setLastValidPointCount(Math.max(poly.count(), 13));
                                    ((PolygonView) view).setHorizontalSampleDistance(10);
                                    ((PolygonView) view).setXTextClipIndex(2, 0);
                                    if (view != null) {
                                        if (flag == 1) {
                                            view.setTitle(getString(R.string.titleSaleTrend));
                                        } else {
                                            view.setTitle(getString(R.string.titleLeaseTrend));
                                        }
                                    }
                                    tv_note.setText(name);
                                    tv_note.setVisibility(View.VISIBLE);
                                    shownote = true;
                                }
                            }
                        }
                        // The caption stays hidden when no section produced a line.
                        if (!shownote) {
                            tv_note.setVisibility(View.GONE);
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Requests the image list for the housing-area code and city. The callback casts the result to
     * Vector<String> and shows the pager only when the list is non-empty.
     */
    protected void downloadHAImageList() {
        try {
            RequestParams params = new RequestParams();
            params.put("id", estateInfo.getTerm().getHacode());
            Network.getData(params, estateInfo.getTerm()
                            .getCity(), Network.RequestID.fyt_haimages,
                    new Network.IDataListener() {

                        @Override
                        public void onAchieved(Object obj) {
                            try {
                                Vector<String> imageList = (Vector<String>) obj;
                                if (imageList != null && imageList.size() > 0) {
                                    showImageList(imageList);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LC.e(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * One adapter instance is kept and reused so onPageSelected can read its page count.
     */
    ImageListPagerAdapter adapter = new ImageListPagerAdapter();

    protected void showImageList(Vector<String> imagelist) {
        try {
            Vector<String> list = new Vector<String>();
            for (String s : imagelist) {
                // Only the first match is rewritten. For example, "images/ha/small/p1.jpg" becomes
                // "ha_pic/large/p1.jpg". Entries containing "nopic" are dropped, and if none
                // remain the pager stays hidden.
                String newstr = s.replaceFirst(
                        "images/ha/(small|big|large)", "ha_pic/large");
                if (newstr.indexOf("nopic") < 0) {
                    list.add(newstr);
                }
            }

            if (list.isEmpty()) {
                return;
            }
            ViewPager pager;
            findViewById(R.id.view_pager).setVisibility(View.VISIBLE);
            pager = (ViewPager) findViewById(R.id.pager);
            adapter.context = this;
            adapter.imageList = list;
            pager.setAdapter(adapter);
            pager.setOnPageChangeListener(pageListener);

            TextView tv = (TextView) findViewById(R.id.txt_number);
            tv.setText("1/" + list.size());
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }

    }

    ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {
            return;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            return;
        }

        @Override
        public void onPageSelected(int page) {
            // Pages are zero-based, so selecting page 2 of 5 shows "3/5".
            TextView tv = (TextView) findViewById(R.id.txt_number);

            tv.setText((page + 1) + "/" + adapter.getCount());

        }

    };

    /**
     * Posts one dispute for reportid, with appraisalflag carrying the screen's flag. On success it
     * hides the keyboard, swaps the input block for the confirmation block and keeps yirequstflag
     * set. On any other reply it shows the server message or a default text and allows a retry.
     */
    protected void subyiyi(final int yyflag, int appraisalflag,
                           final double exprice, final String note) {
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
            params.put("yyflag", yyflag);
            params.put("appraisalflag", appraisalflag);
            params.put("exprice", exprice);
            params.put("note", note);
            params.put("uid", userInfo.getUid());
            Network.postData(params, Network.RequestID.add_feedback,
                    new Network.IDataListener() {

                        @Override
                        public void onAchieved(Object obj) {
                            ResultInfo resultInfo = (ResultInfo) obj;

                            String datainfo = "";
                            datainfo = "提交失败，请稍后再试";

                            if (resultInfo != null
                                    && resultInfo.getStatus() != null) {
                                if (resultInfo.getStatus().equals("success")) {
                                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                                            .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                                    InputMethodManager.HIDE_NOT_ALWAYS);

                                    rl_yjtj.setVisibility(View.VISIBLE);
                                    ll_showyiyi.setVisibility(View.GONE);
                                    return;
                                } else {
                                    datainfo = resultInfo.getDataInfo();
                                }
                            }

                            ToastUtil.show(datainfo);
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
     * Validates the dispute before sending. Choices 1 and 2 need a price within 50% to 150% of the
     * shown value. For example, a sale hint of 346 (ten-thousands) accepts 173 to 519, so 500
     * passes and 600 is rejected. Choice 3 needs a note and checks the price only if one was
     * typed.
     */
    private void submitYiyi() {
        try {
            if (yiyiflg == 0) {
                ToastUtil.show("请选择偏高、偏低或其他");
                return;
            } else if (yiyiflg == 1 || yiyiflg == 2) {
                if (Util.isEmpty(etprice.getText().toString())) {
                    ToastUtil.show("请输入预期价格");

                } else {
                    boolean priceflg = false;
                    String priceStr = etprice.getText().toString();
                    double tmp;
                    double price = 0;
                    try {
                        // A non-numeric entry throws here, leaves priceflg false and ends in the
                        // out-of-range toast below.
                        price = Double.parseDouble(priceStr);
                        if (flag == 1) {
                            tmp = Double.parseDouble(wanyuan.replace(",", ""));
                        } else {
                            tmp = Double.parseDouble(yuan.replace(",", ""));
                        }
                        if (price > 0) {
                            double low = tmp * 0.5;
                            double hig = tmp * 1.5;
                            if (price >= low && price <= hig) {
                                priceflg = true;
                            }
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        LC.e(ex);
                    }

                    if (!priceflg) {
                        Toast.makeText(this, "您输入的数值严重偏离市场价值，请输入真实数据。", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    subyiyi(yiyiflg, flag, price, etyijian.getText()
                            .toString());
                }
            } else if (yiyiflg == 3) {
                if (Util.isEmpty(etyijian.getText().toString())) {
                    ToastUtil.show("请输入异议说明");
                } else {
                    boolean priceflg = false;
                    String priceStr = etprice.getText().toString();
                    double tmp;
                    double price = 0;

                    if (!Util.isEmpty(priceStr)) {
                        // This parse has no inner try, so a non-numeric price for choice 3 is
                        // caught only by the outer catch and no message is shown.
                        price = Double.parseDouble(priceStr);

                        if (flag == 1) {
                            tmp = Double.parseDouble(wanyuan.replace(",", ""));
                        } else {
                            tmp = Double.parseDouble(yuan.replace(",", ""));
                        }
                        if (price > 0) {
                            double low = tmp * 0.5;
                            double hig = tmp * 1.5;
                            if (price >= low && price <= hig) {
                                priceflg = true;
                            }
                        }

                        if (!priceflg && !Util.isEmpty(priceStr)) {
                            Toast.makeText(this, "您输入的数值严重偏离市场价值，请输入真实数据。", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    subyiyi(yiyiflg, flag, price, etyijian.getText()
                            .toString());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LC.e(ex);
        }
    }

    /**
     * Clears all three dispute buttons before onClick highlights the chosen one, so at most one
     * looks pressed.
     */
    void resetBtn() {
        btnpiangao.setBackgroundResource(R.drawable.selector_bg_lightgray);
        btnpiandi.setBackgroundResource(R.drawable.selector_bg_lightgray);
        btnqita.setBackgroundResource(R.drawable.selector_bg_lightgray);
    }

    /**
     * Only the title depends on the client. The button listeners are wired to positiveButton and
     * negativeButton, which are fields of the enclosing activity, not of this dialog.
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

        @Override
        public void setContentView(int layoutResID) {

        }

        public void setOnPositiveListener(View.OnClickListener onClickListener) {

            positiveButton.setOnClickListener(onClickListener);


        }

        public void setOnNegativeListener(View.OnClickListener onClickListener) {

            negativeButton.setOnClickListener(onClickListener);


        }

        @Override
        public void setContentView(View view, ViewGroup.LayoutParams params) {

        }

        @Override
        public void setContentView(View view) {

        }

        private void setCustomDialog() {

        }
    }

    /**
     * Outside lvdi, no input is asked for: the management request is sent at once with price and
     * cycle 0, and the spinner stays up until the reply callback dismisses it. For lvdi a dialog
     * first collects a loan amount and a term.
     */
    private void dialog() {

        if (Constants.app_client != Constants.client.lvdi) {
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle("请稍候");
            progressDialog.setMessage("正在进入资产管理");

            updateHouseFromServer(progressDialog, 1, 0, 0);

            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(true);
            progressDialog.show();
        } else {

            final ManageCustomDialog dialog = new ManageCustomDialog(this);
            dialog.setOnPositiveListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!Util.checkNetwork(EstatePriceDetailActivity.this)) {
                        ToastUtil.show(R.string.no_active_network);
                    } else {
                        String cycleStr = et_mgtcycle.getText().toString();
                        boolean flg = false;
                        int cycle = 0;
                        try {
                            cycle = Integer.parseInt(cycleStr);
                            // The term must be a whole number from 1 to 36. Anything else,
                            // including non-numeric text, shows the range message and keeps the
                            // dialog open.
                            if (cycle > 0 && cycle <= 36) {
                                flg = true;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        if (!flg) {
                            ToastUtil.show("请输入大于0小于等于36的整数");
                            return;
                        } else {
                            String priceStr = et_mprice.getText().toString();
                            if (Util.isEmpty(priceStr)) {
                                if (Constants.app_client != Constants.client.lvdi) {
                                    Toast.makeText(EstatePriceDetailActivity.this, "请输入正确的抵押价格", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(EstatePriceDetailActivity.this, "请输入正确的贷款金额", Toast.LENGTH_SHORT).show();
                                }

                                return;
                            }
                            double price = Double.parseDouble(priceStr);
                            // Rounds the amount to two decimals half-up before sending, for
                            // example 80.126 becomes 80.13.
                            price = new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                            if (Constants.app_client != Constants.client.lvdi) {
                                boolean priceflg = false;
                                double low = price * 0.5;
                                double hig = price * 1.5;
                                if (price >= low && price <= hig) {
                                    priceflg = true;
                                }


                                if (!priceflg) {
                                    Toast.makeText(EstatePriceDetailActivity.this, "请输入正确的抵押价格", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            } else {
                                boolean priceflg = false;
                                double hig = price * 1.5;

                                // For a positive amount this test passes. Zero or a negative
                                // amount shows the loan-amount message.
                                if (price > 0 && price <= hig) {
                                    priceflg = true;
                                }

                                if (!priceflg) {
                                    Toast.makeText(EstatePriceDetailActivity.this, "请输入正确的贷款金额", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }


                            ProgressDialog progressDialog = new ProgressDialog(EstatePriceDetailActivity.this);
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            progressDialog.setTitle("请稍候");

                            if (Constants.app_client == Constants.client.lvdi) {
                                progressDialog.setMessage("正在申请审批");
                            } else {
                                progressDialog.setMessage("正在进入资产管理");
                            }
                            progressDialog.setIndeterminate(true);
                            progressDialog.setCancelable(false);
                            progressDialog.show();

                            // lvdi files an approval request (deleteflag 2) and other clients join
                            // asset management (deleteflag 1). updateHouseFromServer dismisses
                            // this non-cancelable spinner in its callback.
                            if (Constants.app_client == Constants.client.lvdi) {
                                progressDialog.setMessage("正在申请审批");
                                updateHouseFromServer(progressDialog, 2, price, cycle);
                            } else {
                                progressDialog.setMessage("正在进入资产管理");
                                updateHouseFromServer(progressDialog, 1, price, cycle);

                            }

                        }
                    }
                }
            });
            dialog.setOnNegativeListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

    }

    /**
     * deleteflag selects the action: 2 posts to addapplylog with loan fields, 0 marks the suit
     * deleted, and 1 adds it to management. The cycle and price are written to estateInfo before
     * the uid and suitcode check, so they change even if nothing is sent.
     */
    protected void updateHouseFromServer(final ProgressDialog progressDialog,
                                         final int deleteflag, double price, int cycle) {
        try {
            String uid = userInfo.getUid();
            String suitcode = estateInfo.getSuitcode();
            estateInfo.setMgtcycle(cycle + "");
            estateInfo.setMortgage(price + "");
            if (Util.isEmpty(uid) || Util.isEmpty(suitcode)) {
                return;
            }

            RequestParams params = new RequestParams();
            params.put("apiKey", Util.getAppKey());
            params.put("suitcode", suitcode);
            if (deleteflag == 2) {	//申请审批
                params.put("uid", uid);
                params.put("loanprice", price);
                params.put("loanyears", cycle);
                Network.getData(params, Network.RequestID.addapplylog, new Network.IDataListener() {

                    @Override
                    public void onAchieved(Object obj) {
                        // A null reply or null status means the request failed. Otherwise the
                        // server message, if any, is shown and the screen closes whatever the
                        // status says.
                        ResultInfo resultInfo = (ResultInfo) obj;
                        if (resultInfo == null || resultInfo.getStatus() == null) {
                            ToastUtil.show("添加失败");
                            progressDialog.dismiss();
                            return;
                        }

                        if (!Util.isEmpty(resultInfo.getDataInfo())) {
                            ToastUtil.show(resultInfo.getDataInfo());
                        }

                        progressDialog.dismiss();
                        finish();

                    }
                });

            } else {
                params.put("updateuid", uid);
                params.put("ptype", "client");
                params.put("usertype", "fjgj");
                if (deleteflag == 0) {
                    params.put("delflag", 1);
                } else if (deleteflag == 1) {
                    params.put("mgtflag", 1);
                    params.put("mgtuid", uid);
                }

                Network.getData(params, Network.RequestID.updatesuit,
                        new Network.IDataListener() {

                            @Override
                            public void onAchieved(Object obj) {
                                boolean reqflag = false;
                                String str = (String) obj;
                                if (str != null) {
                                    // Success means a two-part reply whose first part is "1".
                                    // Deletion returns result 1. Management returns result 2 with
                                    // the updated estateInfo so the caller can refresh its list.
                                    String a[] = str.trim().split("\\|");
                                    if (a != null && a.length == 2) {
                                        if (a[0].equalsIgnoreCase("1")) {
                                            reqflag = true;
                                        }
                                    }
                                }

                                if (reqflag) {
                                    if (deleteflag == 0) {
                                        setResult(1);
                                    } else {
                                        setResult(2, new Intent().putExtra("estateInfo", estateInfo));
                                        ToastUtil.show("已成功加入资产管理");
                                    }
                                    finish();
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

                                progressDialog.dismiss();
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    private boolean hasAssess = false;
    private boolean isFromHistroy = false;
    private AssessInfoGroup assinfo = null;
    private AssessInfo aInfo = null;

    /**
     * Returns result 101 with estateInfo, the same as the on-screen back button, so the caller
     * receives the new prices and status.
     */
    @Override
    public void onBackPressed() {
        setResult(101, new Intent().putExtra("estateInfo", estateInfo));
        finish();
    }

    /**
     * Shows a wait message only while no result exists and the graph is still being built from
     * data.
     */
    private void showShare() {
        if (assinfo == null) {
            if (layoutGraph.isLoaddViewFromData()) {
                Toast.makeText(this, getString(R.string.loaddingViewPleaseWait),
                        Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Adds exactly one "/" between the data field's temp folder and the snapshot id, then ".jpg".
     * The path is rebuilt from the id on each call, so every share reader computes the same file
     * name.
     */
    private String getSnapFilePath() {
        String path = data.tempFloderGraphis;
        if (path.lastIndexOf("/") != path.length() - 1) {
            path += "/";
            path += getViewSnipperId();
        } else {
            path += getViewSnipperId();
        }
        path += ".jpg";
        return path;
    }

    /**
     * Runs on each capture event. Only a finished capture with status Success opens the share
     * grid. Failed or still-running captures do nothing here.
     */
    private void updateUiByCapture() {
        try {
            if (viewSnipper != null) {
                ViewSnipper.EStatus status = viewSnipper.getCaptureStatus();
                if (status != null && status != ViewSnipper.EStatus.NotRun
                        && status != ViewSnipper.EStatus.Running) {

                    if (status == ViewSnipper.EStatus.Success) {
                        onShareAction();
                        destroySnapper();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    private void destroySnapper() {

    }

    private IWeiboShareAPI mWeiboShareAPI = null;

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Uses the housing-area name when a code exists, otherwise the location, then the housing-area
     * name. The result can be empty, and callers then omit the #name# prefix.
     */
    public String getSharedTitle() {
        String tmp;
        if (!Util.isEmpty(estateInfo.getTerm().getHacode())) {
            tmp = estateInfo.getTerm().getHaname();
        } else {
            tmp = estateInfo.getTerm().getLocation();
            if (Util.isEmpty(tmp)) {
                tmp = estateInfo.getTerm().getHaname();
            }
        }
        return tmp;
    }

    /**
     * Error codes other than these three are ignored.
     */
    @Override
    public void onResponse(BaseResponse baseResp) {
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
     * Sends the snapshot file as an image message. It needs WeChat installed and the file present.
     * The full bitmap is scaled to a 150×150 thumbnail and recycled, and the thumbnail is recycled
     * after PNG encoding. isfriend true posts to the timeline, and false sends to a chat.
     */
    protected void doWeiXinShare(boolean isfriend) {
        if (!api.isWXAppInstalled()) {
            ToastUtil.show("请先安装微信客户端");
            return;
        } else {
            Util.weixinFlag = 3;
            String path = getSnapFilePath();
            File file = new File(path);
            if (!file.exists()) {
                Toast.makeText(this, "分享内容不存在 path = " + path, Toast.LENGTH_LONG).show();
                return;
            }

            WXImageObject imgObj = new WXImageObject();
            imgObj.setImagePath(path);

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            Bitmap bmp = BitmapFactory.decodeFile(path);
            final int THUMB_SIZE = 150;

            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
            bmp.recycle();
            msg.thumbData = bmpToByteArray(thumbBmp, true);

            //分享的文字内容
            StringBuffer sb = new StringBuffer();
            String name = getSharedTitle();
            if (name != null && name.length() != 0) {
                sb.append("#" + name + "#");
            }
            sb.append(getString(R.string.assistPart1));
            sb.append("#" + getString(R.string.app_name) + "#,");
            sb.append(getString(R.string.houseKeeperWeb));

            msg.title = sb.toString();

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = msg;
            req.scene = isfriend ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);

        }

    }

    /**
     * The prefix lets replies be matched to the kind of request. For example, "img" gives "img"
     * followed by the current milliseconds.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * The multi-message form carries text and image together. Older Weibo clients fall back to the
     * single-message form, and when no Weibo app supports the API only a toast is shown.
     */
    protected void doWeiBoShare() {
        if (mWeiboShareAPI.isWeiboAppSupportAPI()) {
            int supportVersion = mWeiboShareAPI.getWeiboAppSupportAPI();
            // 客户端版本支持时发送多消息，否则发送单消息
            if (supportVersion >= 10351) {

                sendMultiMessage();
            } else {
                sendSingleMessage();
            }

        } else {
            Toast.makeText(this, R.string.weibosdk_demo_not_support_api_hint, Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     */
    private void sendSingleMessage() {

        // 1. 初始化微博的分享消息
        // 用户可以分享文本、图片、网页、音乐、视频中的一种
        WeiboMessage weiboMessage = new WeiboMessage();

        weiboMessage.mediaObject = getTextObj();
        weiboMessage.mediaObject = getImageObj();


        // 2. 初始化从第三方到微博的消息请求
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;

        // 3. 发送请求消息到微博，唤起微博分享界面
        mWeiboShareAPI.sendRequest(this, request);

    }

    /**
     * Opens a mail chooser with the same text as the other shares and the snapshot attached as a
     * file URI.
     */
    public void moveToEmailShare() {
        Intent intent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.shareTitle));

        //分享的文字内容
        StringBuffer sb = new StringBuffer();
        String name = getSharedTitle();
        if (name != null && name.length() != 0) {
            sb.append("#" + name + "#");
        }
        sb.append(getString(R.string.assistPart1));
        sb.append("#" + getString(R.string.app_name) + "#,");
        sb.append(getString(R.string.houseKeeperWeb));
        intent.putExtra(Intent.EXTRA_TEXT, sb.toString());
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + getSnapFilePath()));
        startActivity(Intent.createChooser(intent, "选择邮件客户端"));
    }

    /**
     * BitmapFactory.decodeFile returns null when the snapshot file is missing, so the image object
     * can be empty.
     */
    private ImageObject getImageObj() {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(BitmapFactory.decodeFile(getSnapFilePath()));
        return imageObject;
    }

    /**
     * Builds the same share text as the WeChat and email paths: an optional #name# tag, the fixed
     * text, the #app name# tag and the web address.
     */
    private TextObject getTextObj() {
        TextObject textObject = new TextObject();
        StringBuffer sb = new StringBuffer();
        String name = getSharedTitle();
        if (name != null && name.length() != 0) {
            sb.append("#" + name + "#");
        }
        sb.append(getString(R.string.assistPart1));
        sb.append("#" + getString(R.string.app_name) + "#,");
        sb.append(getString(R.string.houseKeeperWeb));

        textObject.text = sb.toString();
        return textObject;
    }

    private void sendMultiMessage() {

        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        TextObject textObject = getTextObj();
        weiboMessage.textObject = textObject;

        ImageObject imageObject = getImageObj();

        weiboMessage.imageObject = imageObject;

        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        mWeiboShareAPI.sendRequest(this, request);
    }

    /**
     * Positions follow ItemsText order. Without a network the popup stays open, and after any
     * share attempt it is dismissed.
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
                default:
                    break;
            }

            if (popGridView != null) {
                popGridView.dismiss();
            }
        }
    };

    /**
     * The popup is created on first use and reused, anchored to the bottom of the root layout.
     */
    private void onShareAction() {
        if (popGridView == null) {
            popGridView = new PopGridView(EstatePriceDetailActivity.this,
                    getGridData());
            popGridView.setOnItemClickListener(shareClickListener);
        }
        popGridView.showAtLocation(rl_all, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The Weibo client returns its share result through a new intent to this activity, and
     * onResponse then receives it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mWeiboShareAPI.handleWeiboResponse(intent, (IWeiboHandler.Response) this);
    }

    /**
     * The bitmap is recycled right away, because sharing reads the saved file, not this object.
     * Each capture callback only posts MSG_CAPTURE so updateUiByCapture runs on the handler's
     * thread.
     */
    @Override
    public void onCaptured(View view, Bitmap snapshot, String filePath) {
        snapshot.recycle();
        UiUpdateHandler.sendEmptyMessage(MSG_CAPTURE);
    }

    @Override
    public void onCaptureStart(View view) {
        UiUpdateHandler.sendEmptyMessage(MSG_CAPTURE);
    }

    @Override
    public void onCaptureFailed(View view, Exception ex) {
        UiUpdateHandler.sendEmptyMessage(MSG_CAPTURE);
    }

    /**
     * The id combines suitcode, flag and the day, so each property, sale or rent mode and day gets
     * its own snapshot file.
     */
    private String getViewSnipperId() {
        return "EstatePriceSnipper_" + estateInfo.getSuitcode() + "_" + flag
                + "_" + getDataFlag();
    }

    /**
     * Year, month (made 1-based) and day are joined without zero padding, so single-digit months
     * and days give shorter strings.
     */
    private String getDataFlag() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);
        return String.valueOf(year) + month + day;
    }

    /**
     * Created with the no-argument constructor during field setup, so it uses the looper of the
     * thread that builds the activity. MSG_CAPTURE is the only message it handles.
     */
    private Handler UiUpdateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CAPTURE:
                    updateUiByCapture();
                    break;
                default:
                    break;
            }
        }
    };

    private FytDimensionViewCapture viewCapture;

    /**
     * super.onClick runs first for every view, then this switch handles this screen's own ids. Any
     * exception is logged and the click is otherwise ignored.
     */
    @Override
    public void onClick(View v) {
        try {
            super.onClick(v);
            switch (v.getId()) {
                case R.id.ll_back:
                    // Same result as onBackPressed, so both exits give the caller the updated
                    // estateInfo.
                    setResult(101, new Intent().putExtra("estateInfo", estateInfo));
                    finish();
                    break;

                case R.id.ll_trend:
                    if (!Util.checkNetwork(this)) {
                        ToastUtil.show(R.string.no_active_network);
                    }
                    break;

                case R.id.rl_manage:
                case R.id.tv_manage:
                    if (!Util.checkNetwork(this)) {
                        ToastUtil.show(R.string.no_active_network);
                    } else {
                        dialog();
                    }

                    break;

                // Replaces the collapsed dispute row with the full input block. The block stays
                // open until a successful submission swaps it out.
                case R.id.rl_gujiayiyi:
                    rl_gujiayiyi.setVisibility(View.GONE);
                    ll_gujiayiyi.setVisibility(View.VISIBLE);
                    break;

                // Each dispute button records its choice in yiyiflg, clears the others through
                // resetBtn and highlights itself with the client's pressed drawable.
                case R.id.btnpiangao:
                    yiyiflg = 1;
                    resetBtn();
                    if (Constants.app_client == Constants.client.lvdi) {
                        btnpiangao.setBackgroundResource(R.drawable.btn_yiyi_ld_press);
                    } else if (Constants.app_client == Constants.client.jinzheng) {
                        btnpiangao.setBackgroundResource(R.drawable.btn_yiyi_jz_press);
                    } else {
                        btnpiangao.setBackgroundResource(R.drawable.btn_yiyi_press);
                    }
                    break;
                case R.id.btnpiandi:
                    yiyiflg = 2;
                    resetBtn();
                    if (Constants.app_client == Constants.client.lvdi) {
                        btnpiandi.setBackgroundResource(R.drawable.btn_yiyi_ld_press);
                    } else if (Constants.app_client == Constants.client.jinzheng) {
                        btnpiandi.setBackgroundResource(R.drawable.btn_yiyi_jz_press);
                    } else {
                        btnpiandi.setBackgroundResource(R.drawable.btn_yiyi_press);
                    }

                    break;
                case R.id.btnqita:
                    yiyiflg = 3;
                    resetBtn();
                    if (Constants.app_client == Constants.client.lvdi) {
                        btnqita.setBackgroundResource(R.drawable.btn_yiyi_ld_press);
                    } else if (Constants.app_client == Constants.client.jinzheng) {
                        btnqita.setBackgroundResource(R.drawable.btn_yiyi_jz_press);
                    } else {
                        btnqita.setBackgroundResource(R.drawable.btn_yiyi_press);
                    }

                    break;

                // The network is checked before validation, so offline users see the network
                // message even if their input is invalid.
                case R.id.btnsubmit:

                    if (!Util.checkNetwork(this)) {
                        ToastUtil.show(R.string.no_active_network);
                    } else {
                        submitYiyi();
                    }

                    break;

                case R.id.rl_share:
                    showShare();
                    break;

                // Shows the note "仅供参考" (for reference only). The icon is visible only when the
                // summary distance is positive.
                case R.id.iv_tip: {

                    ToastUtil.show("仅供参考");
                }

                break;

                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LC.e(ex);
        }
    }

}
