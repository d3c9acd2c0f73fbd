/*
 * Builds a house-search Condition one criterion at a time and then hands it on. Each criterion has
 * a tab, a chip that shows the chosen value and clears it when tapped, and an option panel; only
 * one panel is visible at a time. Tapping a tab shows its panel and calls getTree, which sends the
 * current condition in a decisiontree request and fills that panel's option list, plus the count
 * and average-price bar. A choice arrives in onRangeSelected or from Custom_Dialog, is written
 * into condition, and then next_peroform opens the next unset tab in textViews_list and drops the
 * chosen one. Tapping a chip puts its type back through inSertRectType, and the search button
 * either starts HouseListActivity or returns the condition as a result.
 */
package com.aldelix.lib.choose.acitivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lankton.flowlayout.FlowLayout;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.adapter.SubConditionGridAdapter;
import com.aldelix.lib.choose.entity.SubConditionItem;
import com.aldelix.lib.choose.view.RectLayoutGroup;
import com.aldelix.lib.choose.view.TextViewLayoutGroup;
import com.lib.activity.BasicActivity;
import com.lib.data.DataType;
import com.ixlezo.entity.CityInfo;
import com.lib.entity.Condition;
import com.ixlezo.entity.DistrictInfo;
import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.entity.RectInfo;
import com.lib.entity.RectListAllInfo;
import com.ixlezo.entity.RectListInfo;
import com.lib.map.LocationManager;
import com.lib.net.Network;
import com.ixlezo.entity.ACache;
import com.ixlezo.util.Constants;
import com.lib.util.LC;
import com.lib.util.ToastUtil;
import com.lib.util.Util;
import com.lib.view.ProgressView;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 条件选房页面。
 */
public class ConditionActivity extends BasicActivity implements RectLayoutGroup.RangeListener, TextViewLayoutGroup.RangeSubmitListener {

    /**
     * Starts at 700 but onCreate replaces it with the real screen width before anything reads it;
     * its only use is deriving rightwidth.
     */
    private int syswidth = 700; //屏幕宽度
    /**
     * Width in pixels passed to every panel's setData. It is set once in onCreate as the screen
     * width minus 110dp, and must be set before initPropData or getTree hand it to a panel.
     */
    private double rightwidth = 600;

    /**
     * Option lists behind each panel. onRangeSelected indexes them with the position a panel
     * reports, so each list must hold exactly what its panel was given. getTree clears and refills
     * all of them except propList, which initPropData fills with fixed entries.
     */
    private ArrayList<RectInfo> propList = new ArrayList<RectInfo>();   //用途。
    private ArrayList<RectInfo> totalpriceList = new ArrayList<RectInfo>(); //总价
    private ArrayList<RectInfo> districtList = new ArrayList<RectInfo>(); //位置。
    private ArrayList<RectInfo> areaList = new ArrayList<RectInfo>();   //面积
    private ArrayList<RectInfo> brList = new ArrayList<>();     //户型；
    private ArrayList<RectInfo> floorList = new ArrayList<>();   //楼层；
    private ArrayList<RectInfo> faceList = new ArrayList<>();    //朝向；
    private ArrayList<RectInfo> decoList = new ArrayList<>();   //装修；
    private ArrayList<RectInfo> bldgTypeList = new ArrayList<>(); //建筑类型；//售
    private ArrayList<RectInfo> rentcodeList = new ArrayList<>();  //出租方式//租
    private ArrayList<RectInfo> origincodeList = new ArrayList<>();  //房源来源//租
    private ArrayList<RectInfo> strucodeList = new ArrayList<>();  //室内结构//售


    /**
     * Option panels, one per criterion. resetView hides every one, and each tab click then shows
     * only its own panel.
     */
    private TextViewLayoutGroup tlg_prop;   //用途。
    private RectLayoutGroup rlg_totalprice;     //总价。
    private RectLayoutGroup rlg_dist;   //位置
    private RectLayoutGroup rlg_area;   //面积。
    private RectLayoutGroup rlg_br;     //户型。
    private RectLayoutGroup rlg_floor;  //楼层。
    private RectLayoutGroup rlg_face;   //朝向。
    private RectLayoutGroup rlg_deco;   //装修。
    private RectLayoutGroup rlg_bldgType;   //建筑类型。
    private RectLayoutGroup rlg_rentcode;   //出租方式。
    private RectLayoutGroup rlg_origincode; //房源来源。
    private RectLayoutGroup rlg_strucode;   //室内结构。


    /**
     * Result bar. The three setPriceTitle overloads write all six of these views together.
     */
    private TextView tv_reset;  //重置。
    private TextView tv_result; //结果；
    private TextView tv_result_count;   //查询结果；
    private TextView tv_result_unit;    //查询单位；
    private TextView tv_result_price_title; //均价标题；
    private TextView tv_result_price;   //均价；
    private TextView tv_result_price_unit; //均价单位；

    /**
     * Each criterion below has a tab (tv_X), a chip container (ll_X_top) with its text (tv_X_top),
     * and an icon (iv_X_top). The purpose criterion has no container, so its chip text is never
     * clickable.
     */
    private TextView tv_search; //找房；
    private ProgressView mLoadingView;
    private TextView tv_yongtu; //用途；
    private TextView tv_yongtu_top; //用途；
    private ImageView iv_yongtu_top; //用途；

    private TextView tv_zongjia;
    private TextView tv_zongjia_top;
    private LinearLayout ll_zongjia_top;
    private ImageView iv_zongjia_top;

    private TextView tv_location;
    private TextView tv_location_top;
    private LinearLayout ll_location_top;
    private ImageView iv_location_top;

    private TextView tv_mianji;
    private TextView tv_mianji_top;
    private LinearLayout ll_mianji_top;
    private ImageView iv_mianji_top;

    private TextView tv_huxing;
    private TextView tv_huxing_top;
    private LinearLayout ll_huxing_top;
    private ImageView iv_huxing_top;

    private TextView tv_louceng;
    private TextView tv_louceng_top;
    private LinearLayout ll_louceng_top;
    private ImageView iv_louceng_top;

    private TextView tv_face;
    private TextView tv_face_top;
    private LinearLayout ll_face_top;
    private ImageView iv_face_top;

    private TextView tv_deco;
    private TextView tv_deco_top;
    private LinearLayout ll_deco_top;
    private ImageView iv_deco_top;

    private TextView tv_bldgType;
    private TextView tv_bldgType_top;
    private LinearLayout ll_bldgType_top;
    private ImageView iv_bldgType_top;

    private TextView tv_strucode;
    private TextView tv_strucode_top;
    private LinearLayout ll_strucode_top;
    private ImageView iv_strucode_top;

    private TextView tv_rentcode;
    private TextView tv_rentcode_top;
    private LinearLayout ll_rentcode_top;
    private ImageView iv_rentcode_top;

    private TextView tv_origincode;
    private TextView tv_origincode_top;
    private LinearLayout ll_origincode_top;
    private ImageView iv_origincode_top;


    /**
     * Shared search state. All panels read it and write to it, getTree turns it into request
     * parameters, and the search button passes it on. It is never null once onCreate has run.
     */
    private Condition condition;
    private FlowLayout flayout;

    /**
     * Tracks the criteria still unset. textViews_cur maps each such type to its tab, and
     * textViews_list keeps the same types in display order. initTextViews rebuilds both,
     * next_peroform removes from both, and chip clicks add back to both. next_peroform assumes
     * that every type in the list has a map entry.
     */
    HashMap<Constants.RectType, TextView> textViews_cur = new HashMap<Constants.RectType, TextView>(); //根据RectType查找显示textview；
    ArrayList<Constants.RectType> textViews_list = new ArrayList<Constants.RectType>(); //显示的TextView列表，实时更新。

    /**
     * Tag for the calling screen, read from the intent. A null tag becomes "" so that the
     * equalsIgnoreCase test in the search branch always has a receiver.
     */
    private String from = "";
    /**
     * Read from the intent; 1 means sale, 2 means lease and 0 means unspecified. Only 2 selects
     * lease for a new condition, while a passed-in condition is overridden only by an explicit 1
     * or 2.
     */
    private int sale_lease = 0;  //全局使用。

    /**
     * Hides the soft keyboard whenever a scrolling list attached to this listener changes scroll
     * state. It uses the window token of the currently focused view.
     */
    AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(ConditionActivity.this.getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base onCreate runs. ll_back, assigned further down, is a
        // field of BasicActivity rather than of this class.
        setContentView(R.layout.act_tiaojian);
        super.onCreate(savedInstanceState);
        // Initialises the shared cache on first use only; later launches find the static cache
        // already set.
        if (ACache.cache == null)
            ACache.init(this);
        from = getIntent().getStringExtra("from");
        sale_lease = getIntent().getIntExtra("sale_lease", 0);
        if (from == null)
            from = "";
        syswidth = Util.getScreenWidth(this);
        tv_reset = (TextView) findViewById(R.id.tv_reset);
        // The tabs, chips, reset, search and back views all route to onClick, which dispatches on
        // the view id.
        tv_reset.setOnClickListener(this);

        tv_result = (TextView) findViewById(R.id.tv_result);
        tv_result_count = (TextView) findViewById(R.id.tv_result_count);
        tv_result_unit = (TextView) findViewById(R.id.tv_result_unit);
        tv_result_price_title = (TextView) findViewById(R.id.tv_result_price_title);
        tv_result_price = (TextView) findViewById(R.id.tv_result_price);
        tv_result_price_unit = (TextView) findViewById(R.id.tv_result_price_unit);


        tv_search = (TextView) findViewById(R.id.tv_search);

        tv_search.setOnClickListener(this);


        tv_yongtu = (TextView) findViewById(R.id.tv_yongtu);
        tv_yongtu_top = (TextView) findViewById(R.id.tv_yongtu_top);
        iv_yongtu_top = (ImageView) findViewById(R.id.iv_yongtu_top);
        tlg_prop = (TextViewLayoutGroup) findViewById(R.id.tlg_prop);
        // The activity listens to every panel itself, so all panel selections arrive in
        // onRangeSelected tagged with their RectType.
        tlg_prop.setTextViewLayoutListenner(this);

        tv_yongtu.setOnClickListener(this);

        tv_zongjia = (TextView) findViewById(R.id.tv_zongjia);
        tv_zongjia_top = (TextView) findViewById(R.id.tv_zongjia_top);
        ll_zongjia_top = (LinearLayout) findViewById(R.id.ll_zongjia_top);
        iv_zongjia_top = (ImageView) findViewById(R.id.iv_zongjia_top);
        rlg_totalprice = (RectLayoutGroup) findViewById(R.id.rlg_totalprice);
        rlg_totalprice.setRectLayoutListenner(this);

        tv_zongjia.setOnClickListener(this);
        ll_zongjia_top.setOnClickListener(this);

        tv_location = (TextView) findViewById(R.id.tv_location);
        tv_location_top = (TextView) findViewById(R.id.tv_location_top);
        ll_location_top = (LinearLayout) findViewById(R.id.ll_location_top);
        iv_location_top = (ImageView) findViewById(R.id.iv_location_top);
        rlg_dist = (RectLayoutGroup) findViewById(R.id.rlg_dist);
        rlg_dist.setRectLayoutListenner(this);

        tv_location.setOnClickListener(this);
        ll_location_top.setOnClickListener(this);

        tv_mianji = (TextView) findViewById(R.id.tv_mianji);
        tv_mianji_top = (TextView) findViewById(R.id.tv_mianji_top);
        ll_mianji_top = (LinearLayout) findViewById(R.id.ll_mianji_top);
        iv_mianji_top = (ImageView) findViewById(R.id.iv_mianji_top);
        rlg_area = (RectLayoutGroup) findViewById(R.id.rlg_area);
        rlg_area.setRectLayoutListenner(this);
        tv_mianji.setOnClickListener(this);
        ll_mianji_top.setOnClickListener(this);

        tv_huxing = (TextView) findViewById(R.id.tv_huxing);
        tv_huxing_top = (TextView) findViewById(R.id.tv_huxing_top);
        ll_huxing_top = (LinearLayout) findViewById(R.id.ll_huxing_top);
        iv_huxing_top = (ImageView) findViewById(R.id.iv_huxing_top);
        rlg_br = (RectLayoutGroup) findViewById(R.id.rlg_br);
        rlg_br.setRectLayoutListenner(this);
        tv_huxing.setOnClickListener(this);
        ll_huxing_top.setOnClickListener(this);

        tv_louceng = (TextView) findViewById(R.id.tv_louceng);
        tv_louceng_top = (TextView) findViewById(R.id.tv_louceng_top);
        ll_louceng_top = (LinearLayout) findViewById(R.id.ll_louceng_top);
        iv_louceng_top = (ImageView) findViewById(R.id.iv_louceng_top);
        rlg_floor = (RectLayoutGroup) findViewById(R.id.rlg_floor);
        rlg_floor.setRectLayoutListenner(this);
        tv_louceng.setOnClickListener(this);
        ll_louceng_top.setOnClickListener(this);

        tv_face = (TextView) findViewById(R.id.tv_face);
        tv_face_top = (TextView) findViewById(R.id.tv_face_top);
        ll_face_top = (LinearLayout) findViewById(R.id.ll_face_top);
        iv_face_top = (ImageView) findViewById(R.id.iv_face_top);
        rlg_face = (RectLayoutGroup) findViewById(R.id.rlg_face);
        rlg_face.setRectLayoutListenner(this);
        tv_face.setOnClickListener(this);
        ll_face_top.setOnClickListener(this);

        tv_deco = (TextView) findViewById(R.id.tv_deco);
        tv_deco_top = (TextView) findViewById(R.id.tv_deco_top);
        ll_deco_top = (LinearLayout) findViewById(R.id.ll_deco_top);
        iv_deco_top = (ImageView) findViewById(R.id.iv_deco_top);
        rlg_deco = (RectLayoutGroup) findViewById(R.id.rlg_deco);
        rlg_deco.setRectLayoutListenner(this);
        tv_deco.setOnClickListener(this);
        ll_deco_top.setOnClickListener(this);

        tv_bldgType = (TextView) findViewById(R.id.tv_bldgType);
        tv_bldgType_top = (TextView) findViewById(R.id.tv_bldgType_top);
        ll_bldgType_top = (LinearLayout) findViewById(R.id.ll_bldgType_top);
        iv_bldgType_top = (ImageView) findViewById(R.id.iv_bldgType_top);
        rlg_bldgType = (RectLayoutGroup) findViewById(R.id.rlg_bldgType);
        rlg_bldgType.setRectLayoutListenner(this);
        tv_bldgType.setOnClickListener(this);
        ll_bldgType_top.setOnClickListener(this);

        tv_strucode = (TextView) findViewById(R.id.tv_strucode);
        tv_strucode_top = (TextView) findViewById(R.id.tv_strucode_top);
        ll_strucode_top = (LinearLayout) findViewById(R.id.ll_strucode_top);
        iv_strucode_top = (ImageView) findViewById(R.id.iv_strucode_top);
        rlg_strucode = (RectLayoutGroup) findViewById(R.id.rlg_strucode);
        rlg_strucode.setRectLayoutListenner(this);
        tv_strucode.setOnClickListener(this);
        ll_strucode_top.setOnClickListener(this);

        tv_rentcode = (TextView) findViewById(R.id.tv_rentcode);
        tv_rentcode_top = (TextView) findViewById(R.id.tv_rentcode_top);
        ll_rentcode_top = (LinearLayout) findViewById(R.id.ll_rentcode_top);
        iv_rentcode_top = (ImageView) findViewById(R.id.iv_rentcode_top);
        rlg_rentcode = (RectLayoutGroup) findViewById(R.id.rlg_rentcode);
        rlg_rentcode.setRectLayoutListenner(this);
        tv_rentcode.setOnClickListener(this);
        ll_rentcode_top.setOnClickListener(this);

        tv_origincode = (TextView) findViewById(R.id.tv_origincode);
        tv_origincode_top = (TextView) findViewById(R.id.tv_origincode_top);
        ll_origincode_top = (LinearLayout) findViewById(R.id.ll_origincode_top);
        iv_origincode_top = (ImageView) findViewById(R.id.iv_origincode_top);
        rlg_origincode = (RectLayoutGroup) findViewById(R.id.rlg_origincode);
        rlg_origincode.setRectLayoutListenner(this);
        ll_origincode_top.setOnClickListener(this);
        tv_origincode.setOnClickListener(this);


        mLoadingView = (ProgressView) findViewById(R.id.mLoadingView);
        flayout = (FlowLayout) findViewById(R.id.flayout);

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);


        // Example: on a 1080px-wide screen at density 3, 110dp is 330px, so each panel gets 750px.
        rightwidth = syswidth - Util.dipToPix(this, 110);

        // The incoming condition is read under the extra key "contion", while both outgoing paths
        // in onClick use "condition".
        condition = (Condition) getIntent().getSerializableExtra("contion");
        // For a fresh condition, the sale flag comes from sale_lease, the city comes from the
        // location manager's choose-city fields, and the purpose panel opens at once with an
        // overview request.
        if (condition == null) {
            condition = new Condition();

            // sale_lease: 1 出售，2 出租
            if (sale_lease == 2)
                condition.setSale(false);
            else
                condition.setSale(true);

            condition.setCityCode(LocationManager.mLocationInfo.getSelectCityCode_choose());
            condition.setCityName(LocationManager.mLocationInfo.getSelectCityName_choose());

            // resetView and resetbg clear every panel and highlight before the purpose panel is
            // shown and its tab highlighted. getTree(null) is called here before initPropData sets
            // the default purpose.
            resetView();
            tlg_prop.setVisibility(View.VISIBLE);
            resetbg();
            tv_yongtu.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            getTree(null);
            initPropData();
            // initTextViews must follow initPropData, because its room-type label reads
            // getPropType, which initPropData guarantees is non-empty.
            initTextViews();   //初始化textviews
        } else {
            // For a passed-in condition, sale_lease 0 keeps whatever sale flag the condition
            // already carries. next_peroform(prop) then clicks the first unset tab, which opens
            // that panel and fetches its options with the existing criteria applied.
            if (sale_lease == 1)
                condition.setSale(true);
            else if (sale_lease == 2)
                condition.setSale(false);
            resetView();
            resetbg();
            initPropData();
            initTextViews();   //初始化textviews
            next_peroform(Constants.RectType.prop);
        }


        // The begin time is set to "6" in sale mode and "3" in lease mode. Sale mode shows the
        // building-type and structure tabs only while they are unset and hides the rental-only
        // tabs; lease mode does the reverse.
        if (condition.isSale()) {
            condition.setBeginTime("6");
            if (Util.isEmptyZero(condition.getBldgType()))
                this.tv_bldgType.setVisibility(View.VISIBLE);
            if (Util.isEmptyZero(condition.getIndostru()))
                this.tv_strucode.setVisibility(View.VISIBLE);
            this.tv_rentcode.setVisibility(View.GONE);
            this.tv_origincode.setVisibility(View.GONE);
        } else {
            condition.setBeginTime("3");
            this.tv_bldgType.setVisibility(View.GONE);
            this.tv_strucode.setVisibility(View.GONE);
            //未选出租方式时才显示该项。
            String code = condition.getChummage();
            if (Util.isEmptyZero(code)) {
                this.tv_rentcode.setVisibility(View.VISIBLE);
            } else
                this.tv_rentcode.setVisibility(View.GONE);
            //未选房源来源（或为全部）时才显示该项。
            code = condition.getOffer();
            // A source value of "all" counts as no choice, the same rule initTextViews and getTree
            // apply.
            if (Util.isEmptyZero(code) || code.equals("all")) {
                this.tv_origincode.setVisibility(View.VISIBLE);
            } else
                this.tv_origincode.setVisibility(View.GONE);
        }
    }


    /**
     * Turns a numeric range into a label. (-1,-1) gives "楼层未提供" (floor not provided) whatever the
     * unit. (100,0,"万") gives "100万以上", (0,80,"㎡") gives "80㎡以下", and (50,100,"万") gives
     * "50-100万", with numbers formatted by Util.form. Any other pair, including (0,0), gives "".
     */
    String getTitle(double d1, double d2, String unit) {
        String title = "";
        if (d1 == -1 && d2 == -1) {
            title = "楼层未提供";
        } else if (d1 > 0 && d2 == 0) {
            title = Util.form(d1) + unit + "以上";
        } else if (d1 == 0 && d2 > 0) {
            title = Util.form(d2) + unit + "以下";
        } else if (d1 > 0 && d2 > 0) {
            title = Util.form(d1) + "-" + Util.form(d2) + unit;
        }
        return title;
    }


    /**
     * Receives every panel choice. position indexes the list for rectType. A position of -1 means
     * custom input: for price, area and floor, d1 and d2 carry the typed bounds; for location,
     * face, deco, building type and structure, it opens a multi-select dialog instead. Each branch
     * writes the value into condition before next_peroform, because the tab click that
     * next_peroform fires calls getTree with the updated condition.
     */
    @Override
    public void onRangeSelected(int position, Constants.RectType rectType, double d1, double d2) {
        // A purpose tap always updates the chip and condition. Only a d2 of exactly -2.0 from the
        // panel also clears the other criteria and restarts the tab sequence.
        if (rectType == Constants.RectType.prop) {
            tv_yongtu_top.setVisibility(View.VISIBLE);
            tv_yongtu_top.setText(propList.get(position).getTitle());
            condition.setPropType(propList.get(position).getCode());
            condition.setPropType_title(propList.get(position).getTitle());
            if (d2 == -2.0) {
                // reset clears the criteria, and the purpose code and title are then written again
                // so the new purpose survives the reset. All chips are hidden because every other
                // criterion is now unset.
                condition.reset();//重置。
                ll_zongjia_top.setVisibility(View.GONE);
                this.ll_location_top.setVisibility(View.GONE);
                ll_mianji_top.setVisibility(View.GONE);
                ll_huxing_top.setVisibility(View.GONE);
                ll_louceng_top.setVisibility(View.GONE);
                ll_face_top.setVisibility(View.GONE);
                ll_deco_top.setVisibility(View.GONE);
                ll_rentcode_top.setVisibility(View.GONE);
                ll_origincode_top.setVisibility(View.GONE);
                ll_bldgType_top.setVisibility(View.GONE);
                ll_strucode_top.setVisibility(View.GONE);
                tv_yongtu_top.setVisibility(View.VISIBLE);
                tv_yongtu_top.setText(propList.get(position).getTitle());
                condition.setPropType(propList.get(position).getCode());
                condition.setPropType_title(propList.get(position).getTitle());
                // initTextViews re-registers every tab, since all criteria are unset again.
                // next_peroform(prop) then opens the first of them.
                initTextViews();    //复位
                next_peroform(rectType);
            }
        } else if (rectType == Constants.RectType.totalprice) {
            // For a typed price range, (0,0) hides the chip and leaves the label empty. Otherwise
            // the unit is 万 in sale mode and 元/月 in lease mode, so (0,5000) in lease mode reads
            // "5000元/月以下". The result bar falls back to the plain prompt because a typed range has
            // no count attached.
            ll_zongjia_top.setVisibility(View.VISIBLE);
            String totalprice = "";
            if (position == -1) {
                if (d1 == 0 && d2 == 0) {
                    ll_zongjia_top.setVisibility(View.GONE);
                } else {
                    if (condition.isSale())
                        totalprice = getTitle(d1, d2, "万");
                    else
                        totalprice = getTitle(d1, d2, "元/月");
                }
                condition.setTotalPrice1(d1);
                condition.setTotalPrice2(d2);
                setPriceTitle();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(ConditionActivity.this.getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                // A preset range takes its bounds and label from the option, and its count and
                // average price fill the result bar.
                totalprice = this.totalpriceList.get(position).getTitle();
                condition.setTotalPrice1(this.totalpriceList.get(position).getStart());
                condition.setTotalPrice2(this.totalpriceList.get(position).getEnd());
                setPriceTitle(this.totalpriceList.get(position));
            }
            // The tab advance happens before the label is stored. The bounds are already in
            // condition, so the request fired by the next tab uses them.
            next_peroform(rectType);
            condition.setTotalPrice_title(totalprice);
            this.tv_zongjia_top.setText(totalprice);


        } else if (rectType == Constants.RectType.location) {
            if (position == -1) {
                //打开自定义对话框。
                Custom_Dialog custom_dialog = new Custom_Dialog(this, Constants.RectType.location);
                custom_dialog.show();

            } else {
                ll_location_top.setVisibility(View.VISIBLE);
                tv_location_top.setText(districtList.get(position).getTitle());
                condition.setDistCode(districtList.get(position).getCode());
                condition.setDistName(districtList.get(position).getTitle());
                setPriceTitle(this.districtList.get(position));
                next_peroform(rectType);
            }
        } else if (rectType == Constants.RectType.area) {
            // Area follows the price pattern with the ㎡ unit. After advancing, the chip is hidden
            // when the label is empty or "不限" (no limit), and in that case the area title is left
            // as it was.
            ll_mianji_top.setVisibility(View.VISIBLE);
            String totalprice = "";
            if (position == -1) {
                if (d1 == 0 && d2 == 0) {
                    ll_mianji_top.setVisibility(View.GONE);
                } else {
                    totalprice = getTitle(d1, d2, "㎡");
                }
                condition.setBldgArea1(d1);
                condition.setBldgArea2(d2);
                setPriceTitle();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(ConditionActivity.this.getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                totalprice = this.areaList.get(position).getTitle();
                condition.setBldgArea1(this.areaList.get(position).getStart());
                condition.setBldgArea2(this.areaList.get(position).getEnd());
                setPriceTitle(this.areaList.get(position));
            }
            next_peroform(rectType);
            if (Util.isEmptyZero(totalprice) || totalprice.equals("不限"))
                ll_mianji_top.setVisibility(View.GONE);
            else {
                tv_mianji_top.setText(totalprice);
                condition.setBldgArea_title(totalprice);
                ll_mianji_top.setVisibility(View.VISIBLE);
            }
        } else if (rectType == Constants.RectType.br) {
            // Room type has no custom branch. An empty title hides the chip, "未提供" becomes
            // "户型未提供", and the option code is stored even when the chip stays hidden.
            String title = brList.get(position).getTitle();
            ll_huxing_top.setVisibility(View.VISIBLE);
            if (Util.isEmptyZero(this.brList.get(position).getTitle())) {
                ll_huxing_top.setVisibility(View.GONE);
            } else {
                ll_huxing_top.setVisibility(View.VISIBLE);
                if (title.equalsIgnoreCase("未提供"))
                    title = "户型未提供";
                tv_huxing_top.setText(title);
            }
            condition.setBr(brList.get(position).getCode());
            condition.setBr_title(title);
            setPriceTitle(this.brList.get(position));
            next_peroform(rectType);
        } else if (rectType == Constants.RectType.floor) {
            // Floor follows the same range pattern with the 层 unit. A "未提供" title becomes "楼层未提供",
            // matching the label getTitle gives the (-1,-1) range.
            String floor = "";
            if (position == -1) {
                if (d1 == 0 && d2 == 0) {
                    this.ll_louceng_top.setVisibility(View.GONE);
                } else {
                    floor = getTitle(d1, d2, "层");
                }
                condition.setFloor1(d1);
                condition.setFloor2(d2);
                setPriceTitle();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(ConditionActivity.this.getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                floor = this.floorList.get(position).getTitle();
                condition.setFloor1(this.floorList.get(position).getStart());
                condition.setFloor2(this.floorList.get(position).getEnd());
                setPriceTitle(this.floorList.get(position));
            }
            if (Util.isEmptyZero(floor))
                this.ll_louceng_top.setVisibility(View.GONE);
            else {
                ll_louceng_top.setVisibility(View.VISIBLE);
                if (floor.equals("未提供"))
                    floor = "楼层未提供";
                tv_louceng_top.setText(floor);
                condition.setFloor_title(floor);
            }
            next_peroform(rectType);
        } else if (rectType == Constants.RectType.face) {
            // For face, a custom tap only opens the dialog. The dialog's confirm button stores the
            // selection and advances, so nothing is written here on that path.
            String title = "";
            if (position == -1) {
                //打开自定义对话框。
                Custom_Dialog custom_dialog = new Custom_Dialog(this, Constants.RectType.face);
                custom_dialog.show();
            } else {
                ll_face_top.setVisibility(View.VISIBLE);
                if (Util.isEmptyZero(this.faceList.get(position).getTitle()))
                    ll_face_top.setVisibility(View.GONE);
                else {
                    ll_face_top.setVisibility(View.VISIBLE);
                    title = this.faceList.get(position).getTitle();
                    if (title.equals("未提供"))
                        title = "朝向未提供";
                    tv_face_top.setText(title);
                }
                condition.setFace(faceList.get(position).getCode());
                condition.setFace_title(title);
                setPriceTitle(this.faceList.get(position));
                next_peroform(rectType);
            }
        } else if (rectType == Constants.RectType.deco) {
            // Deco, like building type and structure below, also hides its chip for "不限". The
            // stored title stays "" in that case while the option's code is still recorded.
            String title = "";
            if (position == -1) {
                //打开自定义对话框。
                Custom_Dialog custom_dialog = new Custom_Dialog(this, Constants.RectType.deco);
                custom_dialog.show();
            } else {
                ll_deco_top.setVisibility(View.VISIBLE);
                if (Util.isEmptyZero(this.decoList.get(position).getTitle()) || this.decoList.get(position).getTitle().equals("不限")) {
                    ll_deco_top.setVisibility(View.GONE);
                } else {
                    ll_deco_top.setVisibility(View.VISIBLE);
                    title = this.decoList.get(position).getTitle();
                    if (title.equals("未提供"))
                        title = "装修未提供";
                    tv_deco_top.setText(title);
                }
                condition.setIntdeco(decoList.get(position).getCode());
                condition.setIntdeco_title(title);
                setPriceTitle(this.decoList.get(position));
                next_peroform(rectType);
            }
        } else if (rectType == Constants.RectType.bldgType) {
            String title = "";
            if (position == -1) {
                //打开自定义对话框。
                Custom_Dialog custom_dialog = new Custom_Dialog(this, Constants.RectType.bldgType);
                custom_dialog.show();
            } else {
                ll_bldgType_top.setVisibility(View.VISIBLE);
                if (Util.isEmptyZero(this.bldgTypeList.get(position).getTitle()) || this.bldgTypeList.get(position).getTitle().equals("不限")) {
                    ll_bldgType_top.setVisibility(View.GONE);
                } else {
                    ll_bldgType_top.setVisibility(View.VISIBLE);
                    title = this.bldgTypeList.get(position).getTitle();
                    if (title.equals("未提供"))
                        title = "建筑类型未提供";
                    tv_bldgType_top.setText(title);
                }
                condition.setBldgType(bldgTypeList.get(position).getCode());
                condition.setBldgType_title(title);
                setPriceTitle(this.bldgTypeList.get(position));
                next_peroform(rectType);
            }
        } else if (rectType == Constants.RectType.strucode) {
            String title = "";
            if (position == -1) {
                Custom_Dialog custom_dialog = new Custom_Dialog(this, Constants.RectType.strucode);
                custom_dialog.show();
            } else {
                ll_strucode_top.setVisibility(View.VISIBLE);
                if (Util.isEmptyZero(this.strucodeList.get(position).getTitle()) || this.strucodeList.get(position).getTitle().equals("不限"))
                    ll_strucode_top.setVisibility(View.GONE);
                else {
                    ll_strucode_top.setVisibility(View.VISIBLE);
                    title = this.strucodeList.get(position).getTitle();
                    if (title.equals("未提供"))
                        title = "室内结构未提供";
                    tv_strucode_top.setText(title);
                }
                condition.setIndostru(strucodeList.get(position).getCode());
                condition.setIndostru_title(title);
                setPriceTitle(this.strucodeList.get(position));
                next_peroform(rectType);
            }
        } else if (rectType == Constants.RectType.rentcode) {
            // Rental mode has no custom branch. The chip text and title come from the option, and
            // "未提供" becomes "方式未提供".
            String title = "";
            ll_rentcode_top.setVisibility(View.VISIBLE);
            if (Util.isEmptyZero(this.rentcodeList.get(position).getTitle()) || this.rentcodeList.get(position).getTitle().equals("不限"))
                ll_rentcode_top.setVisibility(View.GONE);
            else {
                ll_rentcode_top.setVisibility(View.VISIBLE);
                title = this.rentcodeList.get(position).getTitle();
                if (title.equals("未提供"))
                    title = "方式未提供";
                tv_rentcode_top.setText(title);
            }
            condition.setChummage(rentcodeList.get(position).getCode());
            condition.setChummage_title(title);
            setPriceTitle(this.rentcodeList.get(position));
            next_peroform(rectType);
        } else if (rectType == Constants.RectType.origincode) {
            // The source criterion mirrors rental mode. Its code may be "all", which initTextViews
            // and getTree treat as unset.
            String title = "";
            ll_origincode_top.setVisibility(View.VISIBLE);
            if (Util.isEmptyZero(this.origincodeList.get(position).getTitle()) || this.origincodeList.get(position).getTitle().equals("不限"))
                ll_origincode_top.setVisibility(View.GONE);
            else {
                ll_origincode_top.setVisibility(View.VISIBLE);
                title = this.origincodeList.get(position).getTitle();
                if (title.equals("未提供"))
                    title = "来源未提供";
                tv_origincode_top.setText(title);
            }
            condition.setOffer(origincodeList.get(position).getCode());
            condition.setOffer_title(title);
            setPriceTitle(this.origincodeList.get(position));
            next_peroform(rectType);
        }
    }

    /**
     * Fills the purpose panel with six fixed code and name pairs, for example "11" 住宅 and "22" 商铺.
     * It defaults the condition to "11" when no purpose is set, and preselects the entry whose
     * code matches, or the first entry.
     */
    void initPropData() {
        propList.clear();
        propList.add(new RectInfo("11", "住宅"));
        propList.add(new RectInfo("22", "商铺"));
        propList.add(new RectInfo("21", "办公"));
        propList.add(new RectInfo("12", "普通公寓"));
        propList.add(new RectInfo("16", "酒店式公寓"));
        propList.add(new RectInfo("13", "商住"));

        if (Util.isEmptyZero(condition.getPropType())) {
            condition.setPropType("11");
        }
        tlg_prop.setData(propList, rightwidth, Constants.RectType.prop, false, getPosition_code(propList, condition.getPropType()));
    }

    /**
     * Rebuilds the tab and chip state from condition. An unset criterion shows its tab, hides its
     * chip and is appended to textViews_cur and textViews_list. A set one shows a chip labelled
     * from its stored codes and hides the tab. The append order (price, location, area, rooms,
     * floor, face, deco, then building type and structure for sale or rental mode and source for
     * lease) is the order next_peroform walks.
     */
    void initTextViews() {
        this.textViews_cur.clear();
        this.textViews_list.clear();
        double d1, d2;
        // 1. 价格。
        d1 = condition.getTotalPrice1();
        d2 = condition.getTotalPrice2();
        String title;
        // Both bounds at zero means price is unset; any non-zero bound counts as set.
        if (d1 == 0 && d2 == 0) {
            this.ll_zongjia_top.setVisibility(View.GONE);
            tv_zongjia.setVisibility(View.VISIBLE);
            this.textViews_cur.put(Constants.RectType.totalprice, tv_zongjia);
            this.textViews_list.add(Constants.RectType.totalprice);
        } else {
            ll_zongjia_top.setVisibility(View.VISIBLE);
            tv_zongjia.setVisibility(View.GONE);
            if (condition.isSale())
                title = getTitle(d1, d2, "万");
            else
                title = getTitle(d1, d2, "元/月");
            this.tv_zongjia_top.setText(title);
        }
        // 2. 位置。
        if (Util.isEmptyZero(condition.getDistCode())) {
            ll_location_top.setVisibility(View.GONE);
            tv_location.setVisibility(View.VISIBLE);
            this.textViews_cur.put(Constants.RectType.location, tv_location);
            this.textViews_list.add(Constants.RectType.location);
        } else {
            ll_location_top.setVisibility(View.VISIBLE);
            tv_location.setVisibility(View.GONE);
            title = getDistNames(condition.getDistCode());
            this.tv_location_top.setText(title);
        }
        // 3. 面积。
        d1 = condition.getBldgArea1();
        d2 = condition.getBldgArea2();
        if (d1 == 0 && d2 == 0) {
            this.ll_mianji_top.setVisibility(View.GONE);
            tv_mianji.setVisibility(View.VISIBLE);
            this.textViews_cur.put(Constants.RectType.area, tv_mianji);
            this.textViews_list.add(Constants.RectType.area);
        } else {
            this.ll_mianji_top.setVisibility(View.VISIBLE);
            this.tv_mianji.setVisibility(View.GONE);
            title = getTitle(d1, d2, "㎡");
            this.tv_mianji_top.setText(title);
        }
        // 4. 户型。
        String code = condition.getBr();
        if (Util.isEmptyZero(code)) {
            this.textViews_cur.put(Constants.RectType.br, tv_huxing);
            this.textViews_list.add(Constants.RectType.br);
            this.tv_huxing.setVisibility(View.VISIBLE);
            this.ll_huxing_top.setVisibility(View.GONE);
        } else {
            this.ll_huxing_top.setVisibility(View.VISIBLE);
            this.tv_huxing.setVisibility(View.GONE);
            // Purposes "21" (办公) and "22" (商铺) count rooms with 间, all others with 室. For example,
            // "3" becomes "3室", and "0" becomes "户型未提供".
            if (condition.getPropType().equals("21") || condition.getPropType().equals("22"))
                title = getTitle(code, "间");
            else
                title = getTitle(code, "室");
            this.tv_huxing_top.setText(title);
        }
        // 5. 楼层。
        d1 = condition.getFloor1();
        d2 = condition.getFloor2();
        if (d1 == 0 && d2 == 0) {
            this.tv_louceng.setVisibility(View.VISIBLE);
            ll_louceng_top.setVisibility(View.GONE);
            this.textViews_cur.put(Constants.RectType.floor, tv_louceng);
            this.textViews_list.add(Constants.RectType.floor);
        } else {
            ll_louceng_top.setVisibility(View.VISIBLE);
            this.tv_louceng.setVisibility(View.GONE);
            title = getTitle(d1, d2, "层");
            this.tv_louceng_top.setText(title);
        }
        // 6. 朝向。
        code = condition.getFace();
        if (Util.isEmptyZero(code))
        {
            this.tv_face.setVisibility(View.VISIBLE);
            ll_face_top.setVisibility(View.GONE);
            this.textViews_cur.put(Constants.RectType.face, tv_face);
            this.textViews_list.add(Constants.RectType.face);
        } else {
            ll_face_top.setVisibility(View.VISIBLE);
            this.tv_face.setVisibility(View.GONE);
            // Face, deco, building type and structure store comma-joined codes. The four-argument
            // getTitle turns them back into comma-joined names through the matching DataType name
            // and id arrays.
            title = getTitle(code, DataType.Face_names_choose, DataType.Face_ids_choose, "朝向");
            this.tv_face_top.setText(title);
        }
        // 7. 装修。
        code = condition.getIntdeco();
        if (Util.isEmptyZero(code)) {
            this.tv_deco.setVisibility(View.VISIBLE);
            ll_deco_top.setVisibility(View.GONE);
            this.textViews_cur.put(Constants.RectType.deco, tv_deco);
            this.textViews_list.add(Constants.RectType.deco);
        } else {
            ll_deco_top.setVisibility(View.VISIBLE);
            this.tv_deco.setVisibility(View.GONE);
            title = getTitle(code, DataType.Deco_names_choose, DataType.Deco_ids_choose, "装修");
            this.tv_deco_top.setText(title);
        }

        // Only the criteria for the current mode are registered, so the tabs of the other mode
        // never enter the list.
        if (condition.isSale()) {
            // 8. 建筑类型。
            code = condition.getBldgType();
            if (Util.isEmptyZero(code)) {
                this.tv_bldgType.setVisibility(View.VISIBLE);
                ll_bldgType_top.setVisibility(View.GONE);
                this.textViews_cur.put(Constants.RectType.bldgType, tv_bldgType);
                this.textViews_list.add(Constants.RectType.bldgType);
            } else {
                this.ll_bldgType_top.setVisibility(View.VISIBLE);
                this.tv_bldgType.setVisibility(View.GONE);
                title = getTitle(code, DataType.bldgType_names_choose, DataType.bldgType_ids_choose, "建筑类型");
                this.tv_bldgType_top.setText(title);
            }
            // 9. 结构。
            code = condition.getIndostru();
            if (Util.isEmptyZero(code)) {
                this.tv_strucode.setVisibility(View.VISIBLE);
                ll_strucode_top.setVisibility(View.GONE);
                this.textViews_cur.put(Constants.RectType.strucode, tv_strucode);
                this.textViews_list.add(Constants.RectType.strucode);
            } else {
                this.ll_strucode_top.setVisibility(View.VISIBLE);
                this.tv_strucode.setVisibility(View.GONE);
                title = getTitle(code, DataType.JieGou_names_chooose, DataType.JieGou_ids_chooose, "房屋结构");
                this.tv_strucode_top.setText(title);
            }
        } else {
            // 10. 出租方式。
            code = condition.getChummage();
            if (Util.isEmptyZero(code)) {
                this.tv_rentcode.setVisibility(View.VISIBLE);
                ll_rentcode_top.setVisibility(View.GONE);
                this.textViews_cur.put(Constants.RectType.rentcode, tv_rentcode);
                this.textViews_list.add(Constants.RectType.rentcode);
            } else {
                this.ll_rentcode_top.setVisibility(View.VISIBLE);
                this.tv_rentcode.setVisibility(View.GONE);
                title = getTitle(code, DataType.ChummageStr, DataType.ChummageStr_ids, "方式");
                this.tv_rentcode_top.setText(title);
                this.tv_rentcode.setVisibility(View.GONE);
            }
            // 11，房源来源
            code = condition.getOffer();
            // The test is inverted compared with the other criteria, because "all" must count as
            // unset here.
            if (!Util.isEmptyZero(code) && !code.equals("all")) {
                this.ll_origincode_top.setVisibility(View.VISIBLE);
                this.tv_origincode.setVisibility(View.GONE);
                title = getTitle(code, DataType.offer_names, DataType.offer_ids, "来源");
                this.tv_origincode_top.setText(title);
                this.tv_origincode.setVisibility(View.GONE);
            } else {
                this.tv_origincode.setVisibility(View.VISIBLE);
                ll_origincode_top.setVisibility(View.GONE);
                this.textViews_cur.put(Constants.RectType.origincode, tv_origincode);
                this.textViews_list.add(Constants.RectType.origincode);
            }
        }
    }


    /**
     * Builds a room-type label, and only for the units 室 and 间; any other unit yields "". Code "0"
     * gives "户型未提供", and any other code is prefixed to the unit, so "2" with 间 gives "2间".
     */
    String getTitle(String code, String unit) {
        String title = "";
        if (unit.equals("室") || unit.equals("间")) {
            if (code.equals("0"))
                title = "户型未提供";
            else
                title = code + unit;
        }
        return title;
    }


    //将逗号分隔的多个代码转换为对应名称，仍以逗号分隔。
    String getTitle(String code, String[] names, String[] ids, String unit) {

        // Splits on commas, maps each code with getName_from_title and joins the results with
        // commas and no trailing comma. A code that matches nothing adds an empty segment, so with
        // the first code unknown the label starts with a comma.
        String[] arr_ = code.split(",");
        String title = "";
        if (arr_ == null)
            title = "";
        else {
            for (int i = 0; i < arr_.length; i++) {
                if (i == arr_.length - 1) {
                    {
                        title += getName_from_title(arr_[i], names, ids, unit);
                    }
                } else {
                    title += getName_from_title(arr_[i], names, ids, unit) + ",";
                }
            }
        }
        return title;
    }

    /**
     * "00" yields the unit plus "未提供", for example "朝向未提供". Otherwise it returns the name at the
     * index of the first id equal to the code, so names and ids must be parallel arrays of the
     * same length. If nothing matches it returns "".
     */
    String getName_from_title(String code, String[] names, String[] ids, String unit) {
        String name = "";
        if (code.equals("00")) {
            name = unit + "未提供";
        } else {
            for (int i = 0; i < ids.length; i++) {
                if (ids[i].equals(code))
                    return names[i];
            }
        }
        return name;
    }


    /**
     * Comma-joins the names of comma-separated district codes, keeping the order of the codes;
     * unknown codes add an empty segment.
     */
    String getDistNames(String distcodes) {
        String[] arr_dist = distcodes.split(",");
        String distname = "";
        if (arr_dist == null)
            distname = "";
        else {
            for (int i = 0; i < arr_dist.length; i++) {
                if (i == arr_dist.length - 1)
                    distname += getDistName(arr_dist[i]);
                else
                    distname += getDistName(arr_dist[i]) + ",";
            }
        }
        return distname;
    }

    /**
     * Searches the current city's district list with a case-insensitive id match, fetching that
     * list again for every code. It returns "" when there is no list or no match.
     */
    String getDistName(String distcode) {
        ArrayList<DistrictInfo> dists = getDists(condition.getCityCode());
        if (dists != null)
            for (int i = 0; i < dists.size(); i++) {
                if (distcode.equalsIgnoreCase(dists.get(i).getId()))
                    return dists.get(i).getName();
            }
        return "";
    }

    /**
     * Walks provinces and their cities looking for the city whose jm equals the condition's city
     * code, ignoring case, and returns that city's districts. It returns null when the city code
     * is empty, when the province list is null or holds one entry or none, or when no city
     * matches.
     */
    ArrayList<DistrictInfo> getDists(String citycode) {
        if (Util.isEmptyZero(condition.getCityCode()))
            return null;

        if (Util.provincelist != null && Util.provincelist.size() > 1) {
            for (int i = 0; i < Util.provincelist.size(); i++) {
                ArrayList<CityInfo> cityList = Util.provincelist.get(i).getCityList();
                for (int j = 0; j < cityList.size(); j++) {
                    if (cityList.get(j).getJm().equalsIgnoreCase(condition.getCityCode()))
                        return cityList.get(j).getDistlist();
                }
            }
        }
        return null;
    }

    /**
     * Returns the index of the first option whose code matches, ignoring case. It returns 0 when
     * the code is empty or not found, so the panel then preselects its first option.
     */
    private int getPosition_code(ArrayList<RectInfo> list, String code) {
        if (!Util.isEmptyZero(code)) {  //如果code不为空。
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getCode().equalsIgnoreCase(code)) {
                    return i;
                }
            }
            return 0;
        } else {
            return 0;
        }
    }

    /**
     * Sends the current condition as a decisiontree request. A null rectType sends no category and
     * the response's brief drives the result bar; otherwise only the panel for that category is
     * refilled. The loading view started here is stopped on success, on error status, and in the
     * catch block.
     */
    void getTree(final Constants.RectType rectType) {
        try {
            if (condition == null)
                return;
            mLoadingView.startProgress("正在请求数据");

            RequestParams params = new RequestParams();
            params.put("apiKey", Util.getAppKey());
            params.put("citycode", this.condition.getCityCode());
            params.put("proptype", this.condition.getPropType());
            if (!condition.isSale())
                params.put("saleOrLease", "lease");
            else
                params.put("saleOrLease", "forsale");
            if (rectType != null)
                params.put("category", Constants.getCategory(rectType));

            //价格
            if (condition.getTotalPrice1() > 0) {
                params.put("price1", condition.getTotalPrice1());
            }

            if (condition.getTotalPrice2() > 0) {
                params.put("price2", condition.getTotalPrice2());
            }

            //面积
            if (condition.getBldgArea1() > 0)
                params.put("bldgarea1", condition.getBldgArea1());
            if (condition.getBldgArea2() > 0)
                params.put("bldgarea2", condition.getBldgArea2());

            //户型
            if (Util.notEmptyZero(condition.getBr()))
                params.put("br", condition.getBr());

            //位置。
            if (Util.notEmptyZero(condition.getDistCode()))
                params.put("distcode", condition.getDistCode());
            //朝向
            if (Util.notEmptyZero(condition.getFace()))
                params.put("facecode", condition.getFace());

            if (condition.isSale()) {
                if (Util.notEmptyZero(condition.getBldgType()))
                    params.put("bldgcode", condition.getBldgType());
                if (Util.notEmptyZero(condition.getIndostru()))
                    params.put("strucode", condition.getIndostru());
            } else {
                // Rental mode is checked with TextUtils.isEmpty, so a "0" code is sent. Source is
                // sent for every value except "all", including an empty string.
                if (!TextUtils.isEmpty(condition.getChummage()))
                    params.put("rentcode", condition.getChummage());
                if (!condition.getOffer().equals("all"))
                    params.put("origincode", condition.getOffer());

            }


            if (Util.notEmptyZero(condition.getIntdeco()))
                params.put("int_deco", condition.getIntdeco());
            // Floor bounds are always sent, truncated to int, so 0 and the (-1,-1) not-provided
            // pair both reach the request; 5.7 would be sent as 5.
            params.put("floor1", (int) condition.getFloor1());
            params.put("floor2", (int) condition.getFloor2());


            Network.getData(params, Network.RequestID.decisiontree, new Network.IData_Code_Listener() {
                        @Override
                        public void onAchieved(int code, Object obj) {
                            // Any 2xx status is success and the payload is cast to
                            // RectListAllInfo; any other status carries an ErrorInfo whose detail
                            // is shown as a toast.
                            if (code >= 200 && code <= 299) {
                                RectListAllInfo rectListAllInfo = (RectListAllInfo) obj;
                                RectListInfo rectListInfo = null;
                                if (rectType == null) {  //什么参数都不传的情况下，直接获取brief里面的东西，
                                    if (rectListAllInfo != null)
                                        rectListInfo = rectListAllInfo.getBrief();
                                } else {

                                    // Every case clears its list before refilling it, so a failed
                                    // or empty response leaves no stale options behind. The panel
                                    // is hidden whenever the response, its section or its items
                                    // are missing. Bottom modes pair with onRangeSelected: input
                                    // lets the user type a range, custom opens the multi-select
                                    // dialog, and nobottom offers presets only. Passing -1 means
                                    // no option is preselected.
                                    switch (rectType) {
                                        case totalprice:    //价格：
                                            totalpriceList.clear();
                                            if (rectListAllInfo == null)
                                                rlg_totalprice.setVisibility(View.GONE);
                                            else {
                                                rectListInfo = rectListAllInfo.getPrice();
                                                if (rectListInfo == null) {
                                                    rlg_totalprice.setVisibility(View.GONE);
                                                } else {
                                                    if (Util.notListEmpty(rectListInfo.getItems())) {
                                                        totalpriceList.addAll(rectListInfo.getItems());
                                                        rlg_totalprice.setVisibility(View.VISIBLE);
                                                        // The price panel alone also gets the sale flag.
                                                        rlg_totalprice.setData(totalpriceList, rightwidth, Constants.RectType.totalprice, Constants.RectBottom.input, -1, condition.isSale());
                                                    } else {
                                                        rlg_totalprice.setVisibility(View.GONE);
                                                    }
                                                }
                                            }
                                            break;
                                        case location:  //位置：
                                            districtList.clear();
                                            if (rectListAllInfo == null)
                                                rlg_dist.setVisibility(View.GONE);
                                            else {
                                                rectListInfo = rectListAllInfo.getDistcode_();
                                                if (rectListInfo == null)
                                                    rlg_dist.setVisibility(View.GONE);
                                                else {
                                                    if (Util.notListEmpty(rectListInfo.getItems())) {
                                                        rlg_dist.setVisibility(View.VISIBLE);
                                                        districtList.addAll(rectListInfo.getItems());
                                                        rlg_dist.setData(districtList, rightwidth, Constants.RectType.location, Constants.RectBottom.custom, -1);
                                                    } else {
                                                        rlg_dist.setVisibility(View.GONE);
                                                    }
                                                }
                                            }
                                            break;
                                        case area:  //面积：
                                            areaList.clear();
                                            if (rectListAllInfo == null)
                                                rlg_area.setVisibility(View.GONE);
                                            else {
                                                rectListInfo = rectListAllInfo.getBldgarea();
                                                if (rectListInfo == null)
                                                    rlg_area.setVisibility(View.GONE);
                                                else {
                                                    if (Util.notListEmpty(rectListInfo.getItems())) {
                                                        areaList.addAll(rectListInfo.getItems());
                                                        rlg_area.setData(areaList, rightwidth, Constants.RectType.area, Constants.RectBottom.input, -1);
                                                        rlg_area.setVisibility(View.VISIBLE);
                                                    } else {
                                                        rlg_area.setVisibility(View.GONE);
                                                    }
                                                }
                                            }
                                            break;
                                        case br:    //户型
                                            brList.clear();
                                            if (rectListAllInfo == null)
                                                rlg_br.setVisibility(View.GONE);
                                            else {
                                                rectListInfo = rectListAllInfo.getBr_();
                                                if (rectListInfo == null) {
                                                    rlg_br.setVisibility(View.GONE);
                                                } else {
                                                    if (Util.notListEmpty(rectListInfo.getItems())) {
                                                        brList.addAll(rectListInfo.getItems());
                                                        rlg_br.setData(brList, rightwidth, Constants.RectType.br, Constants.RectBottom.nobottom, -1);
                                                        rlg_br.setVisibility(View.VISIBLE);
                                                    } else {
                                                        rlg_br.setVisibility(View.GONE);
                                                    }
                                                }
                                            }
                                            break;
                                        case bldgType:  //楼栋类型
                                            bldgTypeList.clear();
                                            if (rectListAllInfo == null)
                                                rlg_bldgType.setVisibility(View.GONE);
                                            else {
                                                rectListInfo = rectListAllInfo.getBldgcode_();
                                                if (rectListInfo == null) {
                                                    rlg_bldgType.setVisibility(View.GONE);
                                                } else {
                                                    if (Util.notListEmpty(rectListInfo.getItems())) {
                                                        bldgTypeList.addAll(rectListInfo.getItems());
                                                        rlg_bldgType.setData(bldgTypeList, rightwidth, Constants.RectType.bldgType, Constants.RectBottom.custom, -1);
                                                        rlg_bldgType.setVisibility(View.VISIBLE);
                                                    } else {
                                                        rlg_bldgType.setVisibility(View.GONE);
                                                    }
                                                }
                                            }
                                            break;
                                        case floor://楼层
                                            floorList.clear();
                                            if (rectListAllInfo == null)
                                                rlg_floor.setVisibility(View.GONE);
                                            else {
                                                rectListInfo = rectListAllInfo.getFloor_();
                                                if (rectListInfo == null) {
                                                    rlg_floor.setVisibility(View.GONE);
                                                } else {
                                                    if (Util.notListEmpty(rectListInfo.getItems())) {
                                                        floorList.addAll(rectListInfo.getItems());
                                                        rlg_floor.setData(floorList, rightwidth, Constants.RectType.floor, Constants.RectBottom.nobottom, -1);
                                                        rlg_floor.setVisibility(View.VISIBLE);
                                                    } else {
                                                        rlg_floor.setVisibility(View.GONE);
                                                    }
                                                }
                                            }
                                            break;
                                        case deco:  //装修。
                                            decoList.clear();
                                            if (rectListAllInfo == null)
                                                rlg_deco.setVisibility(View.GONE);
                                            else {
                                                rectListInfo = rectListAllInfo.getInt_deco_();
                                                if (rectListInfo == null) {
                                                    rlg_deco.setVisibility(View.GONE);
                                                } else {
                                                    if (Util.notListEmpty(rectListInfo.getItems())) {
                                                        decoList.addAll(rectListInfo.getItems());
                                                        rlg_deco.setData(decoList, rightwidth, Constants.RectType.deco, Constants.RectBottom.custom, -1);
                                                        rlg_deco.setVisibility(View.VISIBLE);
                                                    } else {
                                                        rlg_deco.setVisibility(View.GONE);
                                                    }
                                                }
                                            }
                                            break;
                                        case strucode://室内结构
                                            strucodeList.clear();
                                            if (rectListAllInfo == null)
                                                rlg_strucode.setVisibility(View.GONE);
                                            else {
                                                rectListInfo = rectListAllInfo.getStrucode_();
                                                if (rectListInfo == null) {
                                                    rlg_strucode.setVisibility(View.GONE);
                                                } else {
                                                    if (Util.notListEmpty(rectListInfo.getItems())) {
                                                        strucodeList.addAll(rectListInfo.getItems());
                                                        rlg_strucode.setData(strucodeList, rightwidth, Constants.RectType.strucode, Constants.RectBottom.custom, -1);
                                                        rlg_strucode.setVisibility(View.VISIBLE);
                                                    } else {
                                                        rlg_strucode.setVisibility(View.GONE);
                                                    }
                                                }
                                            }
                                            break;
                                        case rentcode://出租方式
                                            rentcodeList.clear();
                                            if (rectListAllInfo == null)
                                                rlg_rentcode.setVisibility(View.GONE);
                                            else {
                                                rectListInfo = rectListAllInfo.getLeasecode_();
                                                if (rectListInfo == null) {
                                                    rlg_rentcode.setVisibility(View.GONE);
                                                } else {
                                                    if (Util.notListEmpty(rectListInfo.getItems())) {
                                                        rentcodeList.addAll(rectListInfo.getItems());
                                                        rlg_rentcode.setData(rentcodeList, rightwidth, Constants.RectType.rentcode, Constants.RectBottom.nobottom, -1);
                                                        rlg_rentcode.setVisibility(View.VISIBLE);
                                                    } else {
                                                        rlg_rentcode.setVisibility(View.GONE);
                                                    }
                                                }
                                            }
                                            break;
                                        case origincode://房源来源
                                            origincodeList.clear();
                                            if (rectListAllInfo == null)
                                                rlg_origincode.setVisibility(View.GONE);
                                            else {
                                                rectListInfo = rectListAllInfo.getOffercls_();
                                                if (rectListInfo == null) {
                                                    rlg_origincode.setVisibility(View.GONE);
                                                } else {
                                                    if (Util.notListEmpty(rectListInfo.getItems())) {
                                                        origincodeList.addAll(rectListInfo.getItems());
                                                        rlg_origincode.setData(origincodeList, rightwidth, Constants.RectType.origincode, Constants.RectBottom.nobottom, -1);
                                                        rlg_origincode.setVisibility(View.VISIBLE);
                                                    } else {
                                                        rlg_origincode.setVisibility(View.GONE);
                                                    }
                                                }
                                            }
                                            break;
                                        case face://朝向
                                            faceList.clear();
                                            if (rectListAllInfo == null)
                                                rlg_face.setVisibility(View.GONE);
                                            else {
                                                rectListInfo = rectListAllInfo.getFacecode_();
                                                if (rectListInfo == null) {
                                                    rlg_face.setVisibility(View.GONE);
                                                } else {
                                                    if (Util.notListEmpty(rectListInfo.getItems())) {
                                                        faceList.addAll(rectListInfo.getItems());
                                                        rlg_face.setData(faceList, rightwidth, Constants.RectType.face, Constants.RectBottom.custom, -1);
                                                        rlg_face.setVisibility(View.VISIBLE);
                                                    } else {
                                                        rlg_face.setVisibility(View.GONE);
                                                    }
                                                }
                                            }
                                            break;
                                        // prop, and any type not listed, leaves rectListInfo null,
                                        // so the result bar shows the plain prompt.
                                        default:
                                            break;
                                    }
                                }
                                // The result bar reflects the section just loaded, or the brief
                                // for an overview request.
                                setPriceTitle(rectListInfo);
                                mLoadingView.stopProgress();

                            } else {
                                ErrorInfo errorInfo = (ErrorInfo) obj;
                                if (errorInfo != null)
                                    ToastUtil.show(errorInfo.getDetail());
                                mLoadingView.stopProgress();
                            }
                        }
                    }

            );
        } catch (Exception e) {
            // Any exception while building or sending the request is logged and the spinner is
            // stopped, so the screen never stays stuck loading.
            e.printStackTrace();
            LC.e(e);
            mLoadingView.stopProgress();
        }

    }

    /**
     * Resets the result bar to the "查询条件" prompt with the count and price blanked. It is used
     * after a custom input or a dialog selection, which comes with no precomputed figures.
     */
    void setPriceTitle() {
        tv_result.setText("查询条件");
        tv_result_count.setText("");
        this.tv_result_unit.setText("");
        this.tv_result_price_title.setText("");
        this.tv_result_price.setText("");
        this.tv_result_price_unit.setText("");
    }

    /**
     * With a positive total count, the bar reads "共 N 套" followed by "均价 X" in 元/m², or in 元/月/m²
     * in lease mode; a count of 120 shows "共120套". With a count of zero or below, every field is
     * blanked rather than showing the prompt, and the average price is then ignored.
     */
    void setPriceTitle(RectListInfo rectListInfo) {
        if (rectListInfo == null) {
            tv_result.setText("查询条件");
            tv_result_count.setText("");
            this.tv_result_unit.setText("");
            this.tv_result_price_title.setText("");
            this.tv_result_price.setText("");
            this.tv_result_price_unit.setText("");
        } else {
            double avgPrice = rectListInfo.getAvgPrice();
            double totalCount = rectListInfo.getTotalCount();
            if (totalCount > 0) {
                tv_result.setText("共");
                tv_result_count.setText("" + Util.form(totalCount));
                this.tv_result_unit.setText("套");
            } else {
                tv_result.setText("");
                tv_result_count.setText("");
                this.tv_result_unit.setText("");
            }

            if (totalCount > 0) {
                this.tv_result_price_title.setText("    均价");
                this.tv_result_price.setText("" + Util.form(avgPrice));
                String unit = "元/m\u00b2";
                if (!condition.isSale())
                    unit = "元/月/m\u00b2";
                this.tv_result_price_unit.setText(unit);
            } else {
                this.tv_result_price_title.setText("");
                this.tv_result_price.setText("");
                this.tv_result_price_unit.setText("");
            }
        }

    }

    /**
     * Same display rules as the list overload, fed from one option's own count and average price
     * after a preset is chosen.
     */
    void setPriceTitle(RectInfo rectInfo) {
        if (rectInfo == null) {
            tv_result.setText("查询条件");
            tv_result_count.setText("");
            this.tv_result_unit.setText("");
            this.tv_result_price_title.setText("");
            this.tv_result_price.setText("");
            this.tv_result_price_unit.setText("");
        } else {
            double avgPrice = rectInfo.getAvgprice();
            double totalCount = rectInfo.getCount();
            if (totalCount > 0) {
                tv_result.setText("共");
                tv_result_count.setText("" + Util.form(totalCount));
                this.tv_result_unit.setText("套");
            } else {
                tv_result.setText("");
                tv_result_count.setText("");
                this.tv_result_unit.setText("");
            }

            if (totalCount > 0) {
                this.tv_result_price_title.setText("    均价");
                this.tv_result_price.setText("" + Util.form(avgPrice));
                String unit = "元/m\u00b2";
                if (!condition.isSale())
                    unit = "元/月/m\u00b2";
                this.tv_result_price_unit.setText(unit);
            } else {
                this.tv_result_price_title.setText("");
                this.tv_result_price.setText("");
                this.tv_result_price_unit.setText("");
            }
        }
    }

    //获取下一个前台显示的TextView对应的类型
    Constants.RectType get_Next_RectType(Constants.RectType rectType) {

        // Returns the type after rectType in textViews_list, wrapping past the end. For the list
        // [totalprice, area, floor], area gives floor and floor gives totalprice. A type not in
        // the list gives prop.
        for (int i = 0; i < this.textViews_list.size(); i++) {
            if (this.textViews_list.get(i) == rectType) {
                if (i == this.textViews_list.size() - 1)
                    return this.textViews_list.get(0);
                else
                    return this.textViews_list.get(i + 1);
            }
        }
        return Constants.RectType.prop;
    }

    /**
     * Moves to the next unset criterion after rectType has been chosen. The next tab is found and
     * clicked before rectType is removed, because get_Next_RectType needs rectType still in the
     * list. For example, choosing location from [totalprice, location, area] clicks the area tab
     * and then leaves [totalprice, area]. The last remaining choice fires no click; the list
     * empties, and the purpose panel comes back with an overview request.
     */
    void next_peroform(Constants.RectType rectType) {
        // An empty list means every criterion is already set, so the purpose tab is reopened.
        if (this.textViews_list == null || this.textViews_list.size() == 0)
            tv_yongtu.performClick();
        else {
            // Purpose is never in the list, so choosing it opens the first listed tab and nothing
            // is removed.
            if (rectType == Constants.RectType.prop) //如果是用途level。 则下一个显示的就是list的第一个。
                this.textViews_cur.get(this.textViews_list.get(0)).performClick();
            else if (this.textViews_list.size() != 1) {
                this.textViews_cur.get(get_Next_RectType(rectType)).performClick();
            }
            //将已选择的这一项从前台隐藏，并从cur和list中删除，以避免再次查找下一项时找到它。
            if (rectType != Constants.RectType.prop) {  //点击的不是用途。。
                this.textViews_cur.get(rectType).setVisibility(View.GONE);
                this.textViews_cur.remove(rectType);
                this.textViews_list.remove(rectType);
            }
            if (this.textViews_list.size() == 0) //其余各项都已选择，回到用途。
            {
                resetbg();
                resetView();
                tlg_prop.setVisibility(View.VISIBLE);
                tv_yongtu.setBackgroundColor(getResources().getColor(R.color.rect_bg));

                getTree(null);
            }
        }
    }

    /**
     * Same lookup as getDists(String), used by Custom_Dialog to build the district options; it has
     * the same null cases.
     */
    ArrayList<DistrictInfo> getDists() {
        if (Util.isEmptyZero(condition.getCityCode()))
            return null;

        if (Util.provincelist != null && Util.provincelist.size() > 1) {
            for (int i = 0; i < Util.provincelist.size(); i++) {
                ArrayList<CityInfo> cityList = Util.provincelist.get(i).getCityList();
                for (int j = 0; j < cityList.size(); j++) {
                    if (cityList.get(j).getJm().equalsIgnoreCase(condition.getCityCode()))
                        return cityList.get(j).getDistlist();
                }
            }
        }
        return null;
    }


    /**
     * Clears the highlight on every tab; callers then give exactly one tab the rect_bg colour.
     */
    void resetbg() {
        this.tv_yongtu.setBackgroundColor(Color.TRANSPARENT);
        this.tv_zongjia.setBackgroundColor(Color.TRANSPARENT);
        this.tv_location.setBackgroundColor(Color.TRANSPARENT);
        this.tv_mianji.setBackgroundColor(Color.TRANSPARENT);
        this.tv_huxing.setBackgroundColor(Color.TRANSPARENT);
        this.tv_louceng.setBackgroundColor(Color.TRANSPARENT);
        this.tv_face.setBackgroundColor(Color.TRANSPARENT);
        this.tv_deco.setBackgroundColor(Color.TRANSPARENT);
        this.tv_bldgType.setBackgroundColor(Color.TRANSPARENT);
        this.tv_strucode.setBackgroundColor(Color.TRANSPARENT);
        this.tv_rentcode.setBackgroundColor(Color.TRANSPARENT);
        this.tv_origincode.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * 重置所有视图。
     */
    private void resetView() {
        // Only the option panels are hidden here; tabs and chips keep their visibility.
        tlg_prop.setVisibility(View.GONE);
        rlg_totalprice.setVisibility(View.GONE);
        this.rlg_dist.setVisibility(View.GONE);
        this.rlg_area.setVisibility(View.GONE);
        this.rlg_br.setVisibility(View.GONE);
        this.rlg_floor.setVisibility(View.GONE);
        this.rlg_face.setVisibility(View.GONE);
        this.rlg_deco.setVisibility(View.GONE);
        this.rlg_bldgType.setVisibility(View.GONE);
        this.rlg_strucode.setVisibility(View.GONE);
        this.rlg_rentcode.setVisibility(View.GONE);
        this.rlg_origincode.setVisibility(View.GONE);
    }

    /**
     * 根据RectType插入textViews_list，插入到相应的位置上面去。
     */
    void inSertRectType(Constants.RectType rectType) {
        // Puts a cleared criterion back into textViews_list relative to the entries still there.
        // Each insert helper adds right after the type it looks up, and when that anchor is absent
        // it defers to another helper, ending at the front of the list. For example, inserting
        // floor into [area, deco] finds no br and defers to insertBr, which finds area at 0 and
        // gives [area, floor, deco].
        if (rectType == Constants.RectType.totalprice)
            this.textViews_list.add(0, rectType);    //插入到最前面。
        else if (rectType == Constants.RectType.location)   //插入到总价后面。
            insertLocation(rectType);
        else if (rectType == Constants.RectType.area)
            insertArea(rectType);
        else if (rectType == Constants.RectType.br)
            insertBr(rectType);
        else if (rectType == Constants.RectType.floor)
            insertFloor(rectType);
        else if (rectType == Constants.RectType.face)
            insertFace(rectType);
        else if (rectType == Constants.RectType.deco)
            insertDeco(rectType);
        else if (rectType == Constants.RectType.bldgType)
            insertBldgType(rectType);
        else if (rectType == Constants.RectType.strucode)
            insertStrucode(rectType);
        else if (rectType == Constants.RectType.rentcode)
            insertRentcode(rectType);
        else if (rectType == Constants.RectType.origincode)
            insertOrigincode(rectType);
    }

    /**
     * Adds right after an existing origincode entry; otherwise defers to insertRentcode.
     */
    void insertOrigincode(Constants.RectType rectType) {
        if (this.textViews_list.indexOf(Constants.RectType.origincode) == -1)
            insertRentcode(rectType);
        else
            this.textViews_list.add(this.textViews_list.indexOf(Constants.RectType.origincode) + 1, rectType);
    }

    /**
     * Adds right after an existing rentcode entry; otherwise defers to insertDeco.
     */
    void insertRentcode(Constants.RectType rectType) {
        if (this.textViews_list.indexOf(Constants.RectType.rentcode) == -1)
            insertDeco(rectType);
        else
            this.textViews_list.add(this.textViews_list.indexOf(Constants.RectType.rentcode) + 1, rectType);
    }

    /**
     * Adds right after bldgType when present; otherwise defers to insertBldgType.
     */
    void insertStrucode(Constants.RectType rectType) {
        if (this.textViews_list.indexOf(Constants.RectType.bldgType) == -1)
            insertBldgType(rectType);
        else
            this.textViews_list.add(this.textViews_list.indexOf(Constants.RectType.bldgType) + 1, rectType);
    }

    /**
     * Adds right after deco when present; otherwise defers to insertDeco.
     */
    void insertBldgType(Constants.RectType rectType) {
        if (this.textViews_list.indexOf(Constants.RectType.deco) == -1)
            insertDeco(rectType);
        else
            this.textViews_list.add(this.textViews_list.indexOf(Constants.RectType.deco) + 1, rectType);
    }

    /**
     * Adds right after face when present; otherwise defers to insertFace.
     */
    void insertDeco(Constants.RectType rectType) {
        if (this.textViews_list.indexOf(Constants.RectType.face) == -1)
            insertFace(rectType);
        else
            this.textViews_list.add(this.textViews_list.indexOf(Constants.RectType.face) + 1, rectType);
    }

    /**
     * Adds right after floor when present; otherwise defers to insertFloor.
     */
    void insertFace(Constants.RectType rectType) {
        if (this.textViews_list.indexOf(Constants.RectType.floor) == -1)
            insertFloor(rectType);
        else
            this.textViews_list.add(this.textViews_list.indexOf(Constants.RectType.floor) + 1, rectType);
    }

    /**
     * Adds right after br when present; otherwise defers to insertBr.
     */
    void insertFloor(Constants.RectType rectType) {
        if (this.textViews_list.indexOf(Constants.RectType.br) == -1)
            insertBr(rectType);
        else
            this.textViews_list.add(this.textViews_list.indexOf(Constants.RectType.br) + 1, rectType);
    }

    /**
     * Adds right after area when present; otherwise defers to insertArea.
     */
    void insertBr(Constants.RectType rectType) {
        if (this.textViews_list.indexOf(Constants.RectType.area) == -1)
            insertArea(rectType);
        else
            this.textViews_list.add(this.textViews_list.indexOf(Constants.RectType.area) + 1, rectType);
    }

    /**
     * Adds right after location when present; otherwise defers to insertLocation.
     */
    void insertArea(Constants.RectType rectType) {
        if (this.textViews_list.indexOf(Constants.RectType.location) == -1)
            insertLocation(rectType);
        else
            this.textViews_list.add(this.textViews_list.indexOf(Constants.RectType.location) + 1, rectType);
    }

    /**
     * End of the chain: right after totalprice when present, otherwise at index 0.
     */
    void insertLocation(Constants.RectType rectType) {
        if (this.textViews_list.indexOf(Constants.RectType.totalprice) == -1)
            this.textViews_list.add(0, rectType);
        else
            this.textViews_list.add(this.textViews_list.indexOf(Constants.RectType.totalprice) + 1, rectType);
    }

    int getIndex(Constants.RectType rectType) {
        return -1;
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; ll_back is handled again below.
        super.onClick(v);

        int id = v.getId();
        // A tab click hides all panels, shows and highlights its own, and fetches that panel's
        // options with the current condition. Purpose fetches the overview instead.
        if (id == R.id.tv_yongtu) {
            resetView();
            tlg_prop.setVisibility(View.VISIBLE);
            resetbg();
            tv_yongtu.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            getTree(null);
        } else if (id == R.id.tv_zongjia) {
            resetView();
            rlg_totalprice.setVisibility(View.VISIBLE);
            resetbg();
            tv_zongjia.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            getTree(Constants.RectType.totalprice);
        } else if (id == R.id.ll_zongjia_top) {
            // A chip click clears the criterion in condition, swaps the chip back to its tab and
            // clicks that tab. The clearing comes first so the request the click fires no longer
            // filters on the old value. The type is then re-registered in textViews_cur and
            // reinserted into textViews_list.
            resetView();
            rlg_totalprice.setVisibility(View.VISIBLE);
            resetbg();
            this.tv_zongjia.setVisibility(View.VISIBLE);
            tv_zongjia.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            ll_zongjia_top.setVisibility(View.GONE);
            // (0,0) is the unset value that initTextViews and getTree recognise for price.
            condition.setTotalPrice1(0);
            condition.setTotalPrice2(0);
            tv_zongjia.performClick();
            this.textViews_cur.put(Constants.RectType.totalprice, tv_zongjia);
            inSertRectType(Constants.RectType.totalprice);
        } else if (id == R.id.tv_location) {
            resetView();
            rlg_dist.setVisibility(View.VISIBLE);
            resetbg();
            tv_location.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            getTree(Constants.RectType.location);
        } else if (id == R.id.ll_location_top) {
            resetView();
            rlg_dist.setVisibility(View.VISIBLE);
            this.tv_location.setVisibility(View.VISIBLE);
            ll_location_top.setVisibility(View.GONE);
            resetbg();
            tv_location.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            // An empty code makes isEmptyZero treat location as unset, both here and in getTree.
            condition.setDistCode("");
            condition.setDistName("");
            tv_location.performClick();
            this.textViews_cur.put(Constants.RectType.location, tv_location);
            inSertRectType(Constants.RectType.location);
        } else if (id == R.id.tv_mianji) {
            resetView();
            rlg_area.setVisibility(View.VISIBLE);
            resetbg();
            tv_mianji.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            getTree(Constants.RectType.area);
        } else if (id == R.id.ll_mianji_top) {
            ll_mianji_top.setVisibility(View.GONE);
            this.tv_mianji.setVisibility(View.VISIBLE);
            resetView();
            rlg_area.setVisibility(View.VISIBLE);
            resetbg();
            tv_mianji.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            condition.setBldgArea1(0);
            condition.setBldgArea2(0);
            tv_mianji.performClick();
            this.textViews_cur.put(Constants.RectType.area, tv_mianji);
            inSertRectType(Constants.RectType.area);
        } else if (id == R.id.tv_huxing) {
            resetView();
            rlg_br.setVisibility(View.VISIBLE);
            resetbg();
            tv_huxing.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            getTree(Constants.RectType.br);
        } else if (id == R.id.ll_huxing_top) {
            ll_huxing_top.setVisibility(View.GONE);
            this.tv_huxing.setVisibility(View.VISIBLE);
            resetView();
            rlg_br.setVisibility(View.VISIBLE);
            resetbg();
            tv_huxing.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            condition.setBr("");
            tv_huxing.performClick();
            this.textViews_cur.put(Constants.RectType.br, tv_huxing);
            inSertRectType(Constants.RectType.br);
        } else if (id == R.id.tv_louceng) {
            resetView();
            rlg_floor.setVisibility(View.VISIBLE);
            resetbg();
            tv_louceng.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            getTree(Constants.RectType.floor);
        } else if (id == R.id.ll_louceng_top) {
            ll_louceng_top.setVisibility(View.GONE);
            this.tv_louceng.setVisibility(View.VISIBLE);
            resetView();
            rlg_floor.setVisibility(View.VISIBLE);
            resetbg();
            tv_louceng.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            condition.setFloor1(0);
            condition.setFloor2(0);
            tv_louceng.performClick();
            this.textViews_cur.put(Constants.RectType.floor, tv_louceng);
            inSertRectType(Constants.RectType.floor);
        } else if (id == R.id.tv_face) {
            resetView();
            rlg_face.setVisibility(View.VISIBLE);
            resetbg();
            tv_face.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            getTree(Constants.RectType.face);
        } else if (id == R.id.ll_face_top) {
            ll_face_top.setVisibility(View.GONE);
            resetView();
            rlg_face.setVisibility(View.VISIBLE);
            this.tv_face.setVisibility(View.VISIBLE);
            resetbg();
            tv_face.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            condition.setFace("");
            tv_face.performClick();
            this.textViews_cur.put(Constants.RectType.face, tv_face);
            inSertRectType(Constants.RectType.face);
        } else if (id == R.id.tv_deco) {
            resetView();
            rlg_deco.setVisibility(View.VISIBLE);
            resetbg();
            tv_deco.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            getTree(Constants.RectType.deco);
        } else if (id == R.id.ll_deco_top) {
            ll_deco_top.setVisibility(View.GONE);
            resetView();
            rlg_deco.setVisibility(View.VISIBLE);
            this.tv_deco.setVisibility(View.VISIBLE);
            resetbg();
            tv_deco.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            condition.setIntdeco("");
            tv_deco.performClick();
            this.textViews_cur.put(Constants.RectType.deco, tv_deco);
            inSertRectType(Constants.RectType.deco);
        } else if (id == R.id.tv_bldgType) {
            resetView();
            rlg_bldgType.setVisibility(View.VISIBLE);
            resetbg();
            tv_bldgType.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            getTree(Constants.RectType.bldgType);
        } else if (id == R.id.ll_bldgType_top) {
            ll_bldgType_top.setVisibility(View.GONE);
            resetView();
            rlg_bldgType.setVisibility(View.VISIBLE);
            this.tv_bldgType.setVisibility(View.VISIBLE);
            resetbg();
            tv_bldgType.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            condition.setBldgType("");
            tv_bldgType.performClick();
            this.textViews_cur.put(Constants.RectType.bldgType, tv_bldgType);
            inSertRectType(Constants.RectType.bldgType);
        } else if (id == R.id.tv_strucode) {
            resetView();
            rlg_strucode.setVisibility(View.VISIBLE);
            resetbg();
            tv_strucode.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            getTree(Constants.RectType.strucode);
        } else if (id == R.id.ll_strucode_top) {
            ll_strucode_top.setVisibility(View.GONE);
            resetView();
            rlg_strucode.setVisibility(View.VISIBLE);
            this.tv_strucode.setVisibility(View.VISIBLE);
            resetbg();
            tv_strucode.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            condition.setIndostru("");
            tv_strucode.performClick();
            this.textViews_cur.put(Constants.RectType.strucode, tv_strucode);
            inSertRectType(Constants.RectType.strucode);
        } else if (id == R.id.tv_rentcode) {
            resetView();
            rlg_rentcode.setVisibility(View.VISIBLE);
            resetbg();
            tv_rentcode.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            getTree(Constants.RectType.rentcode);
        } else if (id == R.id.ll_rentcode_top) {
            ll_rentcode_top.setVisibility(View.GONE);
            resetView();
            rlg_rentcode.setVisibility(View.VISIBLE);
            this.tv_rentcode.setVisibility(View.VISIBLE);
            resetbg();
            tv_rentcode.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            condition.setChummage("");
            tv_rentcode.performClick();
            this.textViews_cur.put(Constants.RectType.rentcode, tv_rentcode);
            inSertRectType(Constants.RectType.rentcode);
        } else if (id == R.id.tv_origincode) {
            resetView();
            rlg_origincode.setVisibility(View.VISIBLE);
            resetbg();
            tv_origincode.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            getTree(Constants.RectType.origincode);
        } else if (id == R.id.ll_origincode_top) {
            ll_origincode_top.setVisibility(View.GONE);
            resetView();
            rlg_origincode.setVisibility(View.VISIBLE);
            this.tv_origincode.setVisibility(View.VISIBLE);
            resetbg();
            tv_origincode.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            condition.setOffer("");
            tv_origincode.performClick();
            this.textViews_cur.put(Constants.RectType.origincode, tv_origincode);
            inSertRectType(Constants.RectType.origincode);
        } else if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.tv_reset) {
            // Reset asks for confirmation first. On confirm, every criterion is cleared and every
            // chip hidden. The purpose chip shows 住宅 to match the default code "11" that
            // initPropData writes back, and then the tabs are rebuilt and the purpose panel
            // reopened.
            AlertDialog.Builder builder = new AlertDialog.Builder(ConditionActivity.this);
            builder.setMessage("确定要将条件重置为初始条件吗？");
            builder.setTitle("清空");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    condition.reset();
                    tv_yongtu_top.setText("住宅");
                    ll_zongjia_top.setVisibility(View.GONE);
                    ll_location_top.setVisibility(View.GONE);
                    ll_mianji_top.setVisibility(View.GONE);
                    ll_huxing_top.setVisibility(View.GONE);
                    ll_louceng_top.setVisibility(View.GONE);
                    ll_face_top.setVisibility(View.GONE);
                    ll_deco_top.setVisibility(View.GONE);
                    ll_rentcode_top.setVisibility(View.GONE);
                    ll_origincode_top.setVisibility(View.GONE);
                    ll_bldgType_top.setVisibility(View.GONE);
                    ll_strucode_top.setVisibility(View.GONE);
                    initPropData();
                    initTextViews();
                    tv_yongtu.performClick();
                    setPriceTitle();
                    getTree(null);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();

        } else if (id == R.id.tv_search) {
            // Sends an analytics event and clears the name, code and coordinate fields before
            // leaving. When launched from "ChooseEntranceFragment" it starts HouseListActivity
            // with the condition; otherwise it returns the condition to the caller with
            // HouseListActivity.RST_CONTION. Both paths finish this screen.
            MobclickAgent.onEvent(this, "chakanfangyuan");
            condition.setHaName("");
            condition.setHaCode("");
            condition.setLatitude(0.0);
            condition.setLongitude(0.0);
            if (from.equalsIgnoreCase("ChooseEntranceFragment")) {
                Intent intent = new Intent(this, HouseListActivity.class);
                condition.setFrom_page("ConditionActivity");
                intent.putExtra("condition", condition);
                startActivity(intent);
            } else {
                condition.setFrom_page("ConditionActivity");
                setResult(HouseListActivity.RST_CONTION, new Intent().putExtra("condition", condition));
            }
            finish();
        }
    }

    /**
     * Returns the int under key, or 0 when the object is null, the key is absent or the value
     * cannot be read as an int; the exception is caught and printed.
     */
    static int getInt(JSONObject jObject, String key) {
        try {
            if (jObject != null) {
                if (jObject.has(key)) {
                    return jObject.getInt(key);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the nested object under key, or null when the object is null, the key is absent or
     * the value is not an object.
     */
    static JSONObject getJSONObject(JSONObject jObject, String key) {
        try {
            if (jObject != null) {
                if (jObject.has(key)) {
                    return jObject.getJSONObject(key);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the array under key, or null when the object is null, the key is absent or the value
     * is not an array.
     */
    static JSONArray getJSONArray(JSONObject jObject, String key) {
        try {
            if (jObject != null) {
                if (jObject.has(key)) {
                    return jObject.getJSONArray(key);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the string under key, or "" when the object is null, the key is absent or reading
     * fails.
     */
    static String getString(JSONObject jObject, String key) {
        try {
            if (jObject != null) {
                if (jObject.has(key)) {
                    return jObject.getString(key);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * True when any loaded price option has a title exactly equal to the given text; it is always
     * false before the price panel has been loaded.
     */
    boolean getPrice(String totalprice) {
        for (int i = 0; i < this.totalpriceList.size(); i++) {
            if (this.totalpriceList.get(i).getTitle().equals(totalprice))
                return true;
        }
        return false;
    }


    /**
     * Multi-select grid used for custom location, face, structure, deco and building-type choices.
     * Confirming writes the comma-joined ids and names into condition and the chip, then advances
     * like a panel choice. As an inner class it updates the activity's fields and calls its
     * next_peroform directly.
     */
    public class Custom_Dialog extends Dialog {

        private GridView gv_custom;
        /**
         * Option order here matches the grid positions, and the confirm handler maps selected
         * positions back through this list.
         */
        final ArrayList<SubConditionItem> arrayList = new ArrayList<>();
        private SubConditionGridAdapter adapter;
        private TextView tv_confirm;
        private ImageView iv_close;
        private Constants.RectType rectType;

        /**
         * This constructor and the cancelable one leave rectType null, so init adds no options and
         * the grid is empty.
         */
        public Custom_Dialog(Context context, int theme) {
            super(context, theme);
            init(context);
        }

        /**
         * The constructor onRangeSelected uses; the type must be set before init, because init
         * branches on it.
         */
        public Custom_Dialog(Context context, Constants.RectType _rectType) {
            super(context, R.style.dialog_noframe);
            rectType = _rectType;
            init(context);
        }

        protected Custom_Dialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
            init(context);
        }

        private void init(Context context) {
            setContentView(R.layout.dialog_custom);

            //根据类型初始化可选项。
            if (rectType == Constants.RectType.location) {

                // With no district list for the city, the dialog dismisses itself and returns
                // before the grid and buttons are set up.
                if (getDists() == null) {
                    dismiss();
                    return;
                }
                for (DistrictInfo d : getDists()) {
                    arrayList.add(new SubConditionItem(d.getName(), d.getId()));
                }
            } else if (rectType == Constants.RectType.face) {
                // The DataType name and id arrays are read in parallel, so each item pairs a
                // display name with the code stored in condition.
                for (int i = 0; i < DataType.Face_names_choose.length; i++) {
                    arrayList.add(new SubConditionItem(DataType.Face_names_choose[i], DataType.Face_ids_choose[i]));
                }
            } else if (rectType == Constants.RectType.strucode) {

                for (int i = 0; i < DataType.JieGou_names_chooose.length; i++) {
                    arrayList.add(new SubConditionItem(DataType.JieGou_names_chooose[i], DataType.JieGou_ids_chooose[i]));
                }
            } else if (rectType == Constants.RectType.deco) {
                for (int i = 0; i < DataType.Deco_names_choose.length; i++) {
                    arrayList.add(new SubConditionItem(DataType.Deco_names_choose[i], DataType.Deco_ids_choose[i]));
                }
            } else if (rectType == Constants.RectType.bldgType) {
                for (int i = 0; i < DataType.bldgType_names_choose.length; i++) {
                    arrayList.add(new SubConditionItem(DataType.bldgType_names_choose[i], DataType.bldgType_ids_choose[i]));
                }
            }


            // Grid taps go to the adapter through notifyIndexClick, and getMultiSelected later
            // returns the picked positions as map keys.
            adapter = new SubConditionGridAdapter(arrayList, true);
            gv_custom = (GridView) findViewById(R.id.gv_custom);
            tv_confirm = (TextView) findViewById(R.id.tv_confirm);
            iv_close = (ImageView) findViewById(R.id.iv_close);

            gv_custom.setAdapter(adapter);
            gv_custom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    ((SubConditionGridAdapter) adapterView.getAdapter()).notifyIndexClick(i);
                }
            });

            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Custom_Dialog.this.dismiss();
                }
            });

            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty selection just closes the dialog, leaving condition untouched and
                    // the tab still pending.
                    Map<Integer, String> districts = adapter.getMultiSelected();
                    if (districts == null || districts.size() == 0) {
                        Custom_Dialog.this.dismiss();
                    } else {

                        StringBuilder sb_names = new StringBuilder();
                        StringBuilder sb_ids = new StringBuilder();
                        // Names and ids are appended in the same loop, so the n-th name and n-th
                        // id stay paired. The trailing comma is then cut, which is possible
                        // because the selection holds at least one entry; two picks give "A,B" and
                        // the matching "x,y".
                        for (int i : districts.keySet()) {
                            sb_names.append(arrayList.get(i).getDisplayText()).append(",");
                            sb_ids.append(arrayList.get(i).getValue()).append(",");
                        }
                        //去掉末尾的逗号。
                        sb_names.deleteCharAt(sb_names.length() - 1);
                        sb_ids.deleteCharAt(sb_ids.length() - 1);

                        // Location keeps the joined names in the district name, while the other
                        // types use their title setters. Each branch advances with its own type so
                        // that type leaves textViews_list.
                        if (rectType == Constants.RectType.location) {
                            ll_location_top.setVisibility(View.VISIBLE);
                            tv_location_top.setText(sb_names.toString());
                            condition.setDistCode(sb_ids.toString());
                            condition.setDistName(sb_names.toString());
                            next_peroform(Constants.RectType.location);
                        } else if (rectType == Constants.RectType.face) {
                            ll_face_top.setVisibility(View.VISIBLE);
                            tv_face_top.setText(sb_names.toString());
                            condition.setFace(sb_ids.toString());
                            condition.setFace_title(sb_names.toString());
                            next_peroform(Constants.RectType.face);

                        } else if (rectType == Constants.RectType.strucode) {
                            ll_strucode_top.setVisibility(View.VISIBLE);
                            tv_strucode_top.setText(sb_names.toString());
                            condition.setIndostru_title(sb_names.toString());
                            condition.setIndostru(sb_ids.toString());
                            next_peroform(Constants.RectType.strucode);
                        } else if (rectType == Constants.RectType.deco) {
                            ll_deco_top.setVisibility(View.VISIBLE);
                            tv_deco_top.setText(sb_names.toString());
                            condition.setIntdeco_title(sb_names.toString());
                            condition.setIntdeco(sb_ids.toString());
                            next_peroform(Constants.RectType.deco);
                        } else if (rectType == Constants.RectType.bldgType) {
                            ll_bldgType_top.setVisibility(View.VISIBLE);
                            tv_bldgType_top.setText(sb_names.toString());
                            condition.setBldgType_title(sb_names.toString());
                            condition.setBldgType(sb_ids.toString());
                            next_peroform(Constants.RectType.bldgType);

                        }

                        //选择结束后，重置结果显示。
                        setPriceTitle();
                        Custom_Dialog.this.dismiss();
                    }
                }
            });


        }

    }

    /**
     * Starts the analytics page timer under "二手房智能选房" (second-hand housing smart search); onPause
     * ends it under the same label.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("二手房智能选房");
        MobclickAgent.onResume(this);
    }

    /**
     * Ends the analytics page and session that onResume started; the two labels must match for the
     * page to be paired.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("二手房智能选房");
        MobclickAgent.onPause(this);
    }
}
