/*
 * Runs the housing-choice home screen. It shows either an entry page with second-hand, rent and
 * new-home tiles, or, once the logged-in user has saved house-selection lists cached for the
 * chosen city, a filter bar above a child HouseListFragment. The first cached list becomes the
 * shared Condition mCondition, and initView_c rebuilds every filter tab, chip and the ordered list
 * of unset filters from it. Tapping a tab calls getTree to fetch that filter's options into a
 * panel. Picks come back through onRangeSelected or Custom_Dialog, change mCondition, and save()
 * posts the list whenever it differs from the condition_last snapshot; a "choose.xfd.change"
 * broadcast reruns changeCurrentPage.
 */
package com.aldelix.lib.choose.fragment;

import android.app.Dialog;
import androidx.fragment.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.acitivity.CityListActivity;
import com.aldelix.lib.choose.acitivity.CollectHouseListActivity;
import com.aldelix.lib.choose.acitivity.HouseListMapActivity;
import com.aldelix.lib.choose.acitivity.RealEstateActivity;
import com.aldelix.lib.choose.acitivity.SearchActivity;
import com.aldelix.lib.choose.acitivity.TradeListActivity;
import com.aldelix.lib.choose.adapter.SubConditionGridAdapter;
import com.aldelix.lib.choose.api.SaveCustomerImpl;
import com.aldelix.lib.choose.api.TJSearchResultContact;
import com.aldelix.lib.choose.entity.EntranceItemView;
import com.aldelix.lib.choose.entity.SubConditionItem;
import com.aldelix.lib.choose.view.RectLayoutGroup;
import com.aldelix.lib.choose.view.TextViewLayoutGroup;
import com.lib.account.AccountManager;
import com.lib.data.DataType;
import com.ixlezo.entity.CityInfo;
import com.lib.entity.Condition;
import com.ixlezo.entity.DistrictInfo;
import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.entity.HouseInfo;
import com.ixlezo.entity.OrderInfo;
import com.ixlezo.entity.OrderListInfo;
import com.ixlezo.entity.RectInfo;
import com.lib.entity.RectListAllInfo;
import com.ixlezo.entity.RectListInfo;
import com.lib.entity.ResultInfo;
import com.lib.entity.SummaryInfo;
import com.lib.entity.SurveyInfo;
import com.ixlezo.entity.UserInfo;
import com.lib.fragment.BasicFragment;
import com.lib.map.LocationManager;
import com.lib.net.Network;
import com.lib.user.LoginActivity;
import com.ixlezo.entity.ACache;
import com.lib.util.Constants;
import com.ixlezo.util.Constants.RectBottom;
import com.ixlezo.util.Constants.RectType;
import com.lib.util.LC;
import com.lib.util.SharedPreferencesUtil;
import com.lib.util.ToastUtil;
import com.lib.util.UIWorker;
import com.lib.util.Util;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 主页选房部分
 */
public class ChooseEntranceFragment extends BasicFragment implements View.OnClickListener, RectLayoutGroup.RangeListener, TextViewLayoutGroup.RangeSubmitListener, TJSearchResultContact.SaveCustomerCallback, HouseListFragment.ListSummaryCallback {
    /**
     * Tag for the debug log lines written from the click handlers.
     */
    private static final String TAG = ChooseEntranceFragment.class.getSimpleName();
    /**
     * Child list fragment. It is assigned only in changeCurrentPage when a saved list is loaded;
     * onActivityResult and the popup menus later tell it to refresh whenever mCondition is
     * replaced.
     */
    HouseListFragment fragment;
    /**
     * Root view cached across calls. onCreateView inflates and wires it only while this is null,
     * so a recreated fragment view reuses the same widgets, listeners and receiver registration.
     */
    View view;
    private TextView tx_city;

    private TextView tx_inlude_second_house_list_select;

    /**
     * Row under which PopMenu_XFD drops down when the list-selector label is tapped.
     */
    private LinearLayout include_second_house_list_tj;
    /**
     * Latest page of results handed over by setListSummary. The map button forwards it unchanged
     * to the map screen, so it is null until the child list reports its first page.
     */
    private ArrayList<HouseInfo> houseInfos;
    /**
     * Drawer icon that opens PopMenu. changeCurrentPage shows it only on the list page, where
     * items holds the five-entry set that PopMenu's position switch is written for.
     */
    private ImageView img_chouti;
    /**
     * Summary line filled by setListSummary and blanked by getTree when a decision-tree request
     * fails.
     */
    private TextView tv_summary;
    private TextView tv_map;
    /**
     * Container of the summary line. It is made INVISIBLE rather than GONE when the list is empty,
     * so it keeps its space in the layout.
     */
    private RelativeLayout rl_summary;

    /**
     * Property-type chip, set from the chosen propList entry in onRangeSelected. Unlike the other
     * chips it gets no click listener, so property type cannot be cleared, only changed.
     */
    private TextView tv_yongtu_top;
    private TextView tv_zongjia_top;
    private TextView tv_location_top;
    private TextView tv_mianji_top;
    private TextView tv_huxing_top;
    private TextView tv_louceng_top;
    private TextView tv_deco_top;
    private TextView tv_bldgType_top;
    private TextView tv_strucode_top;
    private TextView tv_rentcode_top;
    private TextView tv_origincode_top;


    /**
     * Plain filter tabs, one per filter. Each is shown only while its filter is unset and opens
     * the matching option panel when tapped.
     */
    private TextView tv_yongtu;
    private TextView tv_zongjia;
    private TextView tv_location;
    private TextView tv_mianji;
    private TextView tv_huxing;
    private TextView tv_louceng;
    private TextView tv_face;
    private TextView tv_face_top;
    private TextView tv_deco;
    private TextView tv_bldgType;
    private TextView tv_strucode;
    private TextView tv_rentcode;
    private TextView tv_origincode;


    /**
     * Chips that show the chosen value of each filter. Tapping one clears that filter in
     * mCondition, brings back the plain tab and saves the list again.
     */
    private LinearLayout ll_zongjia_top;
    private LinearLayout ll_location_top;
    private LinearLayout ll_mianji_top;
    private LinearLayout ll_huxing_top;
    private LinearLayout ll_louceng_top;
    private LinearLayout ll_face_top;
    private LinearLayout ll_deco_top;
    private LinearLayout ll_bldgType_top;
    private LinearLayout ll_strucode_top;
    private LinearLayout ll_rentcode_top;
    private LinearLayout ll_origincode_top;

    private ImageView iv_yongtu_top;
    private ImageView iv_zongjia_top;
    private ImageView iv_location_top;
    private ImageView iv_mianji_top;
    private ImageView iv_huxing_top;
    private ImageView iv_louceng_top;
    private ImageView iv_face_top;
    private ImageView iv_deco_top;
    private ImageView iv_bldgType_top;
    private ImageView iv_strucode_top;
    private ImageView iv_rentcode_top;
    private ImageView iv_origincode_top;


    /**
     * Label reading 出售 or 出租 for the loaded list, refreshed by initTextViews and initCondition.
     */
    private TextView tv_sale_top;
    /**
     * Tap target that opens the PopMenu_XFD list of saved lists; the popup's dismiss listener
     * undoes the highlight set on tap.
     */
    private TextView tv_xfd_pop;


    /**
     * Entrance tiles of the first page; requestPriceData feeds all three the same survey and
     * summary results.
     */
    private EntranceItemView mItemView_SecondHand;
    private EntranceItemView mItemView_Rent;
    private EntranceItemView mItemView_New;
    /**
     * Owns the progress dialog that save() shows and both save callbacks hide.
     */
    private UIWorker mUIWorker;

    /**
     * Two mutually exclusive pages: page one holds the entrance tiles, page two the filter bar and
     * the list. changeCurrentPage toggles them.
     */
    private LinearLayout ll_page_one;
    private LinearLayout ll_page_two;

    /**
     * Last saved-list popup opened from tv_xfd_pop, kept so changeCurrentPage can dismiss it when
     * it falls back to page one.
     */
    private PopMenu_XFD popMenu;

    /**
     * Option panels, one per filter except property type. getTree fills them from the server, and
     * resetView hides all of them, so at most one is open after a tab tap.
     */
    private RectLayoutGroup rlg_totalprice;
    private RectLayoutGroup rlg_dist;
    private RectLayoutGroup rlg_area;
    private RectLayoutGroup rlg_br;
    private RectLayoutGroup rlg_floor;
    private RectLayoutGroup rlg_face;
    private RectLayoutGroup rlg_deco;
    private RectLayoutGroup rlg_bldgType;
    private RectLayoutGroup rlg_strucode;
    private RectLayoutGroup rlg_rentcode;
    private RectLayoutGroup rlg_origincode;

    /**
     * Current filter state shared by every view, request and save in this class. It is replaced
     * wholesale by initCondition, by clones from the search result or from PopMenu, and reset in
     * place by save with id "0" and by the property reset.
     */
    private Condition mCondition = new Condition();

    /**
     * Property-type panel, fed from the fixed propList rather than from the server.
     */
    private TextViewLayoutGroup tlg_prop;
    private String from;

    /**
     * True while the entrance page is showing; onResume reports the analytics page start only in
     * that state.
     */
    private boolean isShowOne = true;
    /**
     * Search bar that opens SearchActivity for a housing-estate pick; a login is required.
     */
    private LinearLayout ll_search;

    /**
     * Labels for the PopMenu rows. changeCurrentPage swaps them between a two-entry and a
     * five-entry set, always together with items_icon, because myBaseAdapter reads both arrays
     * with the same index.
     */
    private String[] items = {"正在交易", "我收藏的房源", "二手房", "租房", "楼盘"};
    private int[] items_icon = {R.drawable.item_zhzjy, R.drawable.item_collect, R.drawable.item_second, R.drawable.item_rent, R.drawable.item_ha};
    /**
     * Anchor under which the PopMenu drawer drops down.
     */
    private LinearLayout ll_top;
    /**
     * Listener for the "choose.xfd.change" action, registered in initView and unregistered in
     * onDestroy.
     */
    private Choose_XFDBroadCastReceiver receiver;
    /**
     * Saved lists shown in PopMenu_XFD, copied from the cached OrderListInfo in changeCurrentPage.
     * PopMenu_XFD indexes it by row position when it loads or deletes an entry.
     */
    private ArrayList<OrderInfo> orderlist = new ArrayList<OrderInfo>();
    /**
     * Screen width in pixels. initView_c replaces the default with the real value before
     * rightwidth is derived from it.
     */
    private int syswidth = 700;
    /**
     * Width passed to every option panel: the screen width minus 110 dp. For example, a 1080 px
     * screen at density 3 gives 1080 - 330 = 750 px.
     */
    private double rightwidth = 600;

    /**
     * Option lists backing the panels. onRangeSelected reads them by the flag index the panel
     * reports, so the getTree callback clears and refills each one together with its panel.
     */
    private ArrayList<RectInfo> propList = new ArrayList<RectInfo>();
    private ArrayList<RectInfo> totalpriceList = new ArrayList<RectInfo>();
    private ArrayList<RectInfo> districtList = new ArrayList<RectInfo>();
    private ArrayList<RectInfo> areaList = new ArrayList<RectInfo>();
    private ArrayList<RectInfo> brList = new ArrayList<RectInfo>();
    private ArrayList<RectInfo> floorList = new ArrayList<RectInfo>();
    private ArrayList<RectInfo> faceList = new ArrayList<RectInfo>();
    private ArrayList<RectInfo> decoList = new ArrayList<RectInfo>();
    private ArrayList<RectInfo> bldgTypeList = new ArrayList<RectInfo>();
    private ArrayList<RectInfo> rentcodeList = new ArrayList<RectInfo>();
    private ArrayList<RectInfo> origincodeList = new ArrayList<RectInfo>();
    private ArrayList<RectInfo> strucodeList = new ArrayList<RectInfo>();


    /**
     * Plain tabs of filters that are still unset, keyed by filter type. textViews_list keeps the
     * same types in display order: initTextViews fills both, next_peroform drops a type once it
     * gets a value, and inSertRectType puts it back when its chip is cleared.
     */
    private HashMap<RectType, TextView> textViews_cur = new HashMap<RectType, TextView>();
    private ArrayList<RectType> textViews_list = new ArrayList<RectType>();

    private int sale_lease = 0;
    /**
     * Save endpoint wrapper, created in the constructor so save() can run before any view exists.
     */
    private TJSearchResultContact.ISaveCustomerApi mSaveApi;

    /**
     * The save API gets this fragment only through a weak reference, so a pending request does not
     * by itself keep the fragment reachable. Results arrive in onSaveCustomerSuccess and
     * onSaveCustomerFailed.
     */
    private WeakReference<TJSearchResultContact.SaveCustomerCallback> mSaveCustomerCallback;

    private boolean isFirst = false;
    /**
     * Snapshot of mCondition after the last load or save. onRangeSelected and the Custom_Dialog
     * confirm call save() only when isChange reports a difference from it, then take a new
     * snapshot.
     */
    Condition condition_last;

    /**
     * Scroll listener that closes the soft keyboard as soon as the scroll state of a list changes.
     */
    AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // With no focused view there is no window token to pass, so the keyboard call is
            // skipped.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (getActivity().getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {

        }
    };

    /**
     * Set by PopMenu when it switches between sale and lease lists.
     */
    boolean changeSale = false;

    /**
     * Creates the save API and the weak callback reference at construction, before onCreateView
     * runs.
     */
    public ChooseEntranceFragment() {
        mSaveApi = new SaveCustomerImpl();
        mSaveCustomerCallback = new WeakReference<TJSearchResultContact.SaveCustomerCallback>(this);
    }


    /**
     * Binds the filter bar. Each filter gets a plain tab, a chip, a chip icon and an option panel;
     * tab and chip both report to onClick, and the panel reports picks to onRangeSelected. The
     * method ends by deriving rightwidth and applying the current condition.
     */
    protected void initView_c(View view) {
        //只选城市不选区的初始化
        if (Util.isEmpty(LocationManager.mLocationInfo.getSelectCityCode_choose())) {
            LocationManager.mLocationInfo.setSelectCityCode_choose(LocationManager.mLocationInfo.getCityCode());
            LocationManager.mLocationInfo.setSelectCityName_choose(LocationManager.mLocationInfo.getCityName());
        }
        if (Util.isEmpty(LocationManager.mLocationInfo.getSelectDistCode_choose())) {
            LocationManager.mLocationInfo.setSelectDistCode_choose(LocationManager.mLocationInfo.getDistCode());
            LocationManager.mLocationInfo.setSelectDistName_choose(LocationManager.mLocationInfo.getDistName());
        }

        // The shared cache is created once and reused by later views.
        if (ACache.cache == null) {
            ACache.init(getActivity());
        }
        syswidth = Util.getScreenWidth(getActivity());
        tv_sale_top = (TextView) view.findViewById(R.id.tv_sale_top);

        tv_yongtu = (TextView) view.findViewById(R.id.tv_yongtu);

        tv_yongtu_top = (TextView) view.findViewById(R.id.tv_yongtu_top);

        iv_yongtu_top = (ImageView) view.findViewById(R.id.iv_yongtu_top);


        tlg_prop = (TextViewLayoutGroup) view.findViewById(R.id.tlg_prop);
        // The fragment listens for property-type picks, which reach onRangeSelected with
        // RectType.prop.
        tlg_prop.setTextViewLayoutListenner(this);

        tv_yongtu.setOnClickListener(this);

        tv_zongjia = (TextView) view.findViewById(R.id.tv_zongjia);

        tv_zongjia_top = (TextView) view.findViewById(R.id.tv_zongjia_top);

        ll_zongjia_top = (LinearLayout) view.findViewById(R.id.ll_zongjia_top);

        iv_zongjia_top = (ImageView) view.findViewById(R.id.iv_zongjia_top);

        // Total-price panel. Its picks come back as a list index or, with flag -1, as a typed
        // range.
        rlg_totalprice = (RectLayoutGroup) view.findViewById(R.id.rlg_totalprice);

        rlg_totalprice.setRectLayoutListenner(this);

        tv_zongjia.setOnClickListener(this);

        ll_zongjia_top.setOnClickListener(this);
        tv_location = (TextView) view.findViewById(R.id.tv_location);

        tv_location_top = (TextView) view.findViewById(R.id.tv_location_top);

        ll_location_top = (LinearLayout) view.findViewById(R.id.ll_location_top);

        iv_location_top = (ImageView) view.findViewById(R.id.iv_location_top);

        // District panel. onRangeSelected treats its flags -1, -2 and -3 as opening the
        // multi-district dialog, choosing nearby and opening estate search.
        rlg_dist = (RectLayoutGroup) view.findViewById(R.id.rlg_dist);

        rlg_dist.setRectLayoutListenner(this);
        tv_location.setOnClickListener(this);

        ll_location_top.setOnClickListener(this);

        tv_mianji = (TextView) view.findViewById(R.id.tv_mianji);

        tv_mianji_top = (TextView) view.findViewById(R.id.tv_mianji_top);

        ll_mianji_top = (LinearLayout) view.findViewById(R.id.ll_mianji_top);

        iv_mianji_top = (ImageView) view.findViewById(R.id.iv_mianji_top);

        rlg_area = (RectLayoutGroup) view.findViewById(R.id.rlg_area);

        rlg_area.setRectLayoutListenner(this);

        tv_mianji.setOnClickListener(this);

        ll_mianji_top.setOnClickListener(this);

        tv_huxing = (TextView) view.findViewById(R.id.tv_huxing);

        tv_huxing_top = (TextView) view.findViewById(R.id.tv_huxing_top);

        ll_huxing_top = (LinearLayout) view.findViewById(R.id.ll_huxing_top);

        iv_huxing_top = (ImageView) view.findViewById(R.id.iv_huxing_top);

        rlg_br = (RectLayoutGroup) view.findViewById(R.id.rlg_br);

        rlg_br.setRectLayoutListenner(this);

        tv_huxing.setOnClickListener(this);

        ll_huxing_top.setOnClickListener(this);

        tv_louceng = (TextView) view.findViewById(R.id.tv_louceng);

        tv_louceng_top = (TextView) view.findViewById(R.id.tv_louceng_top);

        ll_louceng_top = (LinearLayout) view.findViewById(R.id.ll_louceng_top);

        iv_louceng_top = (ImageView) view.findViewById(R.id.iv_louceng_top);

        rlg_floor = (RectLayoutGroup) view.findViewById(R.id.rlg_floor);

        rlg_floor.setRectLayoutListenner(this);

        tv_louceng.setOnClickListener(this);

        ll_louceng_top.setOnClickListener(this);

        tv_face = (TextView) view.findViewById(R.id.tv_face);

        tv_face_top = (TextView) view.findViewById(R.id.tv_face_top);

        ll_face_top = (LinearLayout) view.findViewById(R.id.ll_face_top);

        iv_face_top = (ImageView) view.findViewById(R.id.iv_face_top);

        rlg_face = (RectLayoutGroup) view.findViewById(R.id.rlg_face);

        rlg_face.setRectLayoutListenner(this);

        tv_face.setOnClickListener(this);

        ll_face_top.setOnClickListener(this);

        tv_deco = (TextView) view.findViewById(R.id.tv_deco);

        tv_deco_top = (TextView) view.findViewById(R.id.tv_deco_top);

        ll_deco_top = (LinearLayout) view.findViewById(R.id.ll_deco_top);

        iv_deco_top = (ImageView) view.findViewById(R.id.iv_deco_top);

        rlg_deco = (RectLayoutGroup) view.findViewById(R.id.rlg_deco);

        rlg_deco.setRectLayoutListenner(this);

        tv_deco.setOnClickListener(this);
        ll_deco_top.setOnClickListener(this);

        tv_bldgType = (TextView) view.findViewById(R.id.tv_bldgType);

        tv_bldgType_top = (TextView) view.findViewById(R.id.tv_bldgType_top);

        ll_bldgType_top = (LinearLayout) view.findViewById(R.id.ll_bldgType_top);

        iv_bldgType_top = (ImageView) view.findViewById(R.id.iv_bldgType_top);

        rlg_bldgType = (RectLayoutGroup) view.findViewById(R.id.rlg_bldgType);

        rlg_bldgType.setRectLayoutListenner(this);

        tv_bldgType.setOnClickListener(this);
        ll_bldgType_top.setOnClickListener(this);

        tv_strucode = (TextView) view.findViewById(R.id.tv_strucode);

        tv_strucode_top = (TextView) view.findViewById(R.id.tv_strucode_top);

        ll_strucode_top = (LinearLayout) view.findViewById(R.id.ll_strucode_top);

        iv_strucode_top = (ImageView) view.findViewById(R.id.iv_strucode_top);

        rlg_strucode = (RectLayoutGroup) view.findViewById(R.id.rlg_strucode);

        rlg_strucode.setRectLayoutListenner(this);

        tv_strucode.setOnClickListener(this);
        ll_strucode_top.setOnClickListener(this);

        tv_rentcode = (TextView) view.findViewById(R.id.tv_rentcode);

        tv_rentcode_top = (TextView) view.findViewById(R.id.tv_rentcode_top);

        ll_rentcode_top = (LinearLayout) view.findViewById(R.id.ll_rentcode_top);

        iv_rentcode_top = (ImageView) view.findViewById(R.id.iv_rentcode_top);

        rlg_rentcode = (RectLayoutGroup) view.findViewById(R.id.rlg_rentcode);

        rlg_rentcode.setRectLayoutListenner(this);

        tv_rentcode.setOnClickListener(this);
        ll_rentcode_top.setOnClickListener(this);


        tv_origincode = (TextView) view.findViewById(R.id.tv_origincode);

        tv_origincode_top = (TextView) view.findViewById(R.id.tv_origincode_top);

        ll_origincode_top = (LinearLayout) view.findViewById(R.id.ll_origincode_top);

        iv_origincode_top = (ImageView) view.findViewById(R.id.iv_origincode_top);

        rlg_origincode = (RectLayoutGroup) view.findViewById(R.id.rlg_origincode);

        rlg_origincode.setRectLayoutListenner(this);

        ll_origincode_top.setOnClickListener(this);
        tv_origincode.setOnClickListener(this);

        // Panels get the width left after a 110 dp margin, computed only now that syswidth holds
        // the real screen width.
        rightwidth = syswidth - Util.dipToPix(getActivity(), 110);
        // Applies mCondition to the freshly bound views.
        initView_c();
    }

    /**
     * Rebuilds the filter bar from mCondition. It hides panels, resets tab styles, reloads
     * property types, recomputes chips and the unset list, then shows only the filters that belong
     * to the current sale or lease mode.
     */
    protected void initView_c() {
        if (mCondition != null) {
            resetView();
            resetbg();
            initPropData();
            initTextViews();
            // For RectType.prop, next_peroform skips the tracking removal and only hides panels
            // and resets tab styles again.
            next_peroform(RectType.prop);
        }

        //出售
        if (mCondition.isSale()) {
            // Sale lists carry begin time "6" and lease lists "3"; save() sends this value as
            // exprie_time.
            mCondition.setBeginTime("6");


            // Each filter has two views: the plain tab, shown when nothing is chosen, and the
            // "_top" chip, shown with the chosen value and tapped to clear it. Exactly one of the
            // pair is visible. An empty or "0" value counts as unset, except for the lease mode,
            // where "0" is whole-rent.
            if (Util.isEmptyZero(mCondition.getBldgType())) {
                tv_bldgType.setVisibility(View.VISIBLE);
                ll_bldgType_top.setVisibility(View.GONE);
            } else {
                tv_bldgType.setVisibility(View.GONE);
                ll_bldgType_top.setVisibility(View.VISIBLE);
            }
            if (Util.isEmptyZero(mCondition.getIndostru())) {
                tv_strucode.setVisibility(View.VISIBLE);
                ll_strucode_top.setVisibility(View.GONE);
            } else {
                tv_strucode.setVisibility(View.GONE);
                ll_strucode_top.setVisibility(View.VISIBLE);
            }
            // Lease-only filters are hidden in sale mode, tab and chip alike.
            tv_rentcode.setVisibility(View.GONE);
            tv_origincode.setVisibility(View.GONE);
            ll_rentcode_top.setVisibility(View.GONE);
            ll_origincode_top.setVisibility(View.GONE);
        } else {
            mCondition.setBeginTime("3");

            // Sale-only filters are hidden in lease mode, tab and chip alike.
            tv_bldgType.setVisibility(View.GONE);
            tv_strucode.setVisibility(View.GONE);
            ll_bldgType_top.setVisibility(View.GONE);
            ll_strucode_top.setVisibility(View.GONE);

            if (TextUtils.isEmpty(mCondition.getChummage())) {
                tv_rentcode.setVisibility(View.VISIBLE);
                ll_rentcode_top.setVisibility(View.GONE);
            } else {
                tv_rentcode.setVisibility(View.GONE);
                ll_rentcode_top.setVisibility(View.VISIBLE);
            }

            String offer = mCondition.getOffer();
            // An offer of "all", which save() writes when no source is chosen, is treated like no
            // value.
            if (Util.isEmptyZero(offer) || offer.equals("all")) {
                tv_origincode.setVisibility(View.VISIBLE);
                ll_origincode_top.setVisibility(View.GONE);
            } else {
                tv_origincode.setVisibility(View.GONE);
                ll_origincode_top.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Formats a numeric range for a chip. With unit 万 the bounds are cut to integers, otherwise
     * Util.form formats them. -1/-1 gives 楼层未提供 in both branches; a lower bound with upper 0 gives
     * an open-ended label, lower 0 with an upper bound an upper-limit label, and two positive
     * bounds a span. Example: (100, 300, "万") gives "100-300万", and (150.5, 0, "万") gives
     * "150万及以上". Any other pair, 0/0 included, returns an empty string.
     */
    String getTitle(double one, double two, String dw) {
        String title = "";
        if (dw.equals("万")) {
            if (one == -1 && two == -1) {
                title = "楼层未提供";
            } else if (one > 0 && two == 0) {
                title = ((int) one + dw + "及以上");
            } else if (one == 0 && two > 0) {
                title = ((int) two + dw + "以下");
            } else if (one > 0 && two > 0) {
                title = ((int) one + "-" + (int) two + dw);
            }
        } else {
            if (one == -1 && two == -1) {
                title = "楼层未提供";
            } else if (one > 0 && two == 0) {
                title = (Util.form(one) + dw + "及以上");
            } else if (one == 0 && two > 0) {
                title = (Util.form(two) + dw + "以下");
            } else if (one > 0 && two > 0) {
                title = (Util.form(one) + "-" + Util.form(two) + dw);
            }
        }
        return title;
    }

    /**
     * The server accepted the save: hides the progress dialog and sends a Constants.LOGIN_IN
     * broadcast through the fragment context.
     */
    @Override
    public void onSaveCustomerSuccess(String data) {
        mUIWorker.hideProgressDialog();
        context.sendBroadcast(new Intent(Constants.LOGIN_IN));
    }

    @Override
    public void onSaveCustomerFailed(String msg) {
        ToastUtil.show(msg);
        mUIWorker.hideProgressDialog();
    }

    /**
     * Loads the six fixed property types and selects the one in mCondition, defaulting an empty or
     * "0" type to "11". getPosition_code falls back to index 0 for a code that is not in the list.
     */
    void initPropData() {
        propList.clear();
        propList.add(new RectInfo("11", "住宅"));
        propList.add(new RectInfo("22", "商铺"));
        propList.add(new RectInfo("21", "办公"));
        propList.add(new RectInfo("12", "普通公寓"));
        propList.add(new RectInfo("16", "酒店式公寓"));
        propList.add(new RectInfo("13", "商住"));
        if (Util.isEmptyZero(mCondition.getPropType())) {
            //默认住宅
            mCondition.setPropType("11");
        }
        tlg_prop.setData(propList, rightwidth, RectType.prop, false, getPosition_code(propList, mCondition.getPropType()));
    }

    /**
     * Recomputes, from mCondition alone, which of each filter's tab and chip is visible and what
     * the chip says. Every unset filter is added to textViews_cur and textViews_list in the order
     * price, location, area, rooms, floor, face, decoration, then building type and structure for
     * sale, or rent mode and source for lease. inSertRectType relies on that order.
     */
    void initTextViews() {
        textViews_cur.clear();
        textViews_list.clear();

        if (tv_sale_top != null) {
            if (mCondition.isSale()) {
                tv_sale_top.setText("出售");
            } else {
                tv_sale_top.setText("出租");
            }
        }
        // Both price bounds at 0 mean no price filter. Sale prices use the 万 unit and lease prices
        // 元/月.
        double totalPrice1 = mCondition.getTotalPrice1();
        double totalPrice2 = mCondition.getTotalPrice2();
        String title = "";
        if (totalPrice1 == 0 && totalPrice2 == 0) {
            ll_zongjia_top.setVisibility(View.GONE);
            tv_zongjia.setVisibility(View.VISIBLE);
            textViews_cur.put(RectType.totalprice, tv_zongjia);
            textViews_list.add(RectType.totalprice);
        } else {
            ll_zongjia_top.setVisibility(View.VISIBLE);
            tv_zongjia.setVisibility(View.GONE);
            if (mCondition.isSale())
                title = getTitle(totalPrice1, totalPrice2, "万");
            else
                title = getTitle(totalPrice1, totalPrice2, "元/月");
            tv_zongjia_top.setText(title);
        }

        // Location counts as set when its active kind has a value: district codes for flag 0, a
        // positive latitude for flag 1 (nearby), or an estate code for flag 2.
        if ((mCondition.getLocationFlag() == 0 && Util.notEmptyZero(mCondition.getDistCode()))
                || (mCondition.getLocationFlag() == 1 && mCondition.getLatitude() > 0)
                || (mCondition.getLocationFlag() == 2 && Util.notEmpty(mCondition.getHaCode()))) {
            ll_location_top.setVisibility(View.VISIBLE);
            tv_location.setVisibility(View.GONE);
            if (mCondition.getLocationFlag() == 0) {
                // A multi-district value such as "a,b" becomes the comma-joined district names of
                // the condition's city.
                title = getDistNames(mCondition.getDistCode());//初始化区域
            } else if (mCondition.getLocationFlag() == 1) {
                title = "附近";
            } else if (mCondition.getLocationFlag() == 2) {
                title = mCondition.getHaName();
            }
            tv_location_top.setText(title);
        } else {
            ll_location_top.setVisibility(View.GONE);
            tv_location.setVisibility(View.VISIBLE);
            //只对没选过的条件做筛选
            textViews_cur.put(RectType.location, tv_location);
            textViews_list.add(RectType.location);
        }

        double bldgArea1 = mCondition.getBldgArea1();
        double bldgArea2 = mCondition.getBldgArea2();
        if (bldgArea1 == 0 && bldgArea2 == 0) {
            ll_mianji_top.setVisibility(View.GONE);
            tv_mianji.setVisibility(View.VISIBLE);
            textViews_cur.put(RectType.area, tv_mianji);
            textViews_list.add(RectType.area);
        } else {
            ll_mianji_top.setVisibility(View.VISIBLE);
            tv_mianji.setVisibility(View.GONE);
            title = getTitle(bldgArea1, bldgArea2, "㎡");
            tv_mianji_top.setText(title);
        }
        String br = mCondition.getBr();
        // A rooms value of "-1" counts as unset, like an empty value or "0".
        if (Util.isEmptyZero(br) || br.equals("-1")) {
            textViews_cur.put(RectType.br, tv_huxing);
            textViews_list.add(RectType.br);
            tv_huxing.setVisibility(View.VISIBLE);
            ll_huxing_top.setVisibility(View.GONE);
        } else {
            ll_huxing_top.setVisibility(View.VISIBLE);
            tv_huxing.setVisibility(View.GONE);
            // Shops (22) and offices (21) count rooms with the 间 unit; all other types use 室.
            if (mCondition.getPropType().equals("21") || mCondition.getPropType().equals("22"))
                title = getTitle(br, "间");
            else
                title = getTitle(br, "室");
            tv_huxing_top.setText(title);
        }


        // Floor bounds of 0/0 mean unset. -1/-1 is a set value and shows as 楼层未提供.
        double floor1 = mCondition.getFloor1();
        double floor2 = mCondition.getFloor2();
        if (floor1 == 0 && floor2 == 0) {
            tv_louceng.setVisibility(View.VISIBLE);
            ll_louceng_top.setVisibility(View.GONE);
            textViews_cur.put(RectType.floor, tv_louceng);
            textViews_list.add(RectType.floor);
        } else {
            ll_louceng_top.setVisibility(View.VISIBLE);
            tv_louceng.setVisibility(View.GONE);
            title = getTitle(floor1, floor2, "层");
            tv_louceng_top.setText(title);
        }


        String face = mCondition.getFace();
        if (Util.isEmptyZero(face)) {
            tv_face.setVisibility(View.VISIBLE);
            ll_face_top.setVisibility(View.GONE);
            textViews_cur.put(RectType.face, tv_face);
            textViews_list.add(RectType.face);
        } else {
            ll_face_top.setVisibility(View.VISIBLE);
            tv_face.setVisibility(View.GONE);
            // Face, decoration, building type, structure, rent mode and source hold comma lists of
            // codes, which getTitle maps through the matching DataType name and code tables.
            title = getTitle(face, DataType.Face_names_choose, DataType.Face_ids_choose, "朝向");
            tv_face_top.setText(title);
        }

        String intdeco = mCondition.getIntdeco();
        if (Util.isEmptyZero(intdeco)) {
            tv_deco.setVisibility(View.VISIBLE);
            ll_deco_top.setVisibility(View.GONE);
            textViews_cur.put(RectType.deco, tv_deco);
            textViews_list.add(RectType.deco);
        } else {
            ll_deco_top.setVisibility(View.VISIBLE);
            tv_deco.setVisibility(View.GONE);
            title = getTitle(intdeco, DataType.Deco_names_choose, DataType.Deco_ids_choose, "装修");
            tv_deco_top.setText(title);
        }

        if (mCondition.isSale()) {
            String bldgType = mCondition.getBldgType();
            if (Util.isEmptyZero(bldgType)) {
                tv_bldgType.setVisibility(View.VISIBLE);
                ll_bldgType_top.setVisibility(View.GONE);
                textViews_cur.put(RectType.bldgType, tv_bldgType);
                textViews_list.add(RectType.bldgType);
            } else {
                ll_bldgType_top.setVisibility(View.VISIBLE);
                tv_bldgType.setVisibility(View.GONE);
                title = getTitle(bldgType, DataType.bldgType_names_choose, DataType.bldgType_ids_choose, "建筑类型");
                tv_bldgType_top.setText(title);
            }

            String indostru = mCondition.getIndostru();
            if (Util.isEmptyZero(indostru)) {
                tv_strucode.setVisibility(View.VISIBLE);
                ll_strucode_top.setVisibility(View.GONE);
                textViews_cur.put(RectType.strucode, tv_strucode);
                textViews_list.add(RectType.strucode);
            } else {
                ll_strucode_top.setVisibility(View.VISIBLE);
                tv_strucode.setVisibility(View.GONE);
                title = getTitle(indostru, DataType.JieGou_names_chooose, DataType.JieGou_ids_chooose, "房屋结构");
                tv_strucode_top.setText(title);
            }
        } else {
            String chummage = mCondition.getChummage();
            if (TextUtils.isEmpty(chummage)) {
                tv_rentcode.setVisibility(View.VISIBLE);
                ll_rentcode_top.setVisibility(View.GONE);
                textViews_cur.put(RectType.rentcode, tv_rentcode);
                textViews_list.add(RectType.rentcode);
            } else {
                ll_rentcode_top.setVisibility(View.VISIBLE);
                tv_rentcode.setVisibility(View.GONE);
                title = getTitle(chummage, DataType.ChummageStr, DataType.ChummageStr_ids, "方式");
                tv_rentcode_top.setText(title);
                tv_rentcode.setVisibility(View.GONE);
            }

            String offer = mCondition.getOffer();
            if (Util.isEmptyZero(offer) || offer.equals("all")) {
                tv_origincode.setVisibility(View.VISIBLE);
                ll_origincode_top.setVisibility(View.GONE);
                textViews_cur.put(RectType.origincode, tv_origincode);
                textViews_list.add(RectType.origincode);
            } else {
                ll_origincode_top.setVisibility(View.VISIBLE);
                tv_origincode.setVisibility(View.GONE);
                title = getTitle(offer, DataType.offer_names, DataType.offer_ids, "来源");
                tv_origincode_top.setText(title);
                tv_origincode.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Formats a room count for the rooms chip, only for the units 室 and 间. "0" gives 户型未提供, "5"
     * gives 5室及以上 whatever the unit, and any other value gets the unit appended, so ("3", "室")
     * gives "3室". Other units return an empty string.
     */
    String getTitle(String title, String dw) {
        if (dw.equals("室") || dw.equals("间")) {
            if (title.equals("0"))
                return "户型未提供";
            else if (title.equals("5"))
                return "5室及以上";
            else
                return title + dw;
        }
        return "";
    }

    /**
     * Turns a comma list of codes into a comma list of names, keeping the input order. With codes
     * {"a","b"} and names {"A","B"}, "b,a" gives "B,A". An unknown code adds an empty segment, so
     * "a,z" gives "A,".
     */
    String getTitle(String title, String[] names, String[] codes, String dw) {
        String[] splits = title.split(",");
        if (splits == null)
            return "";
        title = "";
        for (int i = 0; i < splits.length; i++) {
            if (i == splits.length - 1)
                title += getName_from_title(splits[i], names, codes, dw);
            else
                title += getName_from_title(splits[i], names, codes, dw) + ",";
        }
        return title;
    }

    /**
     * Maps one code to its name by a linear search of the parallel arrays. "00" is reserved for
     * the not-provided label built from dw, and a miss returns an empty string.
     */
    String getName_from_title(String title, String[] names, String[] codes, String dw) {
        if (title.equals("00"))
            return dw + "未提供";
        for (int i = 0; i < codes.length; i++) {
            if (codes[i].equals(title))
                return names[i];
        }
        return "";
    }

    /**
     * Same comma join as the code-list getTitle, with names taken from the district list of the
     * condition's city.
     */
    String getDistNames(String title) {
        String[] splits = title.split(",");
        if (splits == null)
            return "";
        title = "";
        for (int i = 0; i < splits.length; i++) {
            if (i == splits.length - 1)
                title += getDistName(splits[i]);
            else
                title += getDistName(splits[i]) + ",";
        }
        return title;
    }

    /**
     * Case-insensitive lookup of one district code. Returns an empty string when the city's
     * district list is missing or has no match.
     */
    String getDistName(String distCode) {
        ArrayList<DistrictInfo> dists = getDists(mCondition.getCityCode());
        if (dists == null)
            return "";
        for (int i = 0; i < dists.size(); i++) {
            if (distCode.equalsIgnoreCase(dists.get(i).getDistCode())) {
                return dists.get(i).getDistName();
            }
        }
        return "";
    }

    /**
     * Looks up the districts of the city in mCondition, which is the key used for the search. The
     * province list must hold more than one province to be searched, and the first city with a
     * matching code wins; otherwise null is returned.
     */
    ArrayList<DistrictInfo> getDists(String cityCode) {
        String selectCityCode = mCondition.getCityCode();
        if (Util.isEmptyZero(selectCityCode))
            return null;
        if (Util.provincelist != null && Util.provincelist.size() > 1) {
            for (int i = 0; i < Util.provincelist.size(); i++) {
                ArrayList<CityInfo> citys = Util.provincelist.get(i).getCitys();
                for (int j = 0; j < citys.size(); j++) {
                    if (citys.get(j).getCityCode().equalsIgnoreCase(mCondition.getCityCode())) {
                        return citys.get(j).getDists();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Index of the entry whose code matches, ignoring case. An empty or "0" code, or no match,
     * gives 0, so the first entry is selected by default.
     */
    private int getPosition_code(ArrayList<RectInfo> list, String code) {
        if (Util.isEmptyZero(code))
            return 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCode().equalsIgnoreCase(code))
                return i;
        }
        return 0;
    }

    /**
     * Requests the option tree for one filter, narrowed by every filter already set in mCondition,
     * and on a 2xx response loads that filter's panel and backing list. Only set values are sent:
     * positive numbers, codes that are not empty or "0", rooms other than "-1", and one location
     * parameter chosen by the location flag. A null rectType sends no category, and the response
     * fills no panel.
     */
    void getTree(final RectType rectType) {
        try {
            if (mCondition == null) {
                return;
            }
            RequestParams params = new RequestParams();
            params.put("apiKey", Util.getAppKey());
            params.put("citycode", mCondition.getCityCode());
            params.put("proptype", mCondition.getPropType());
            // The server tells sale and lease trees apart by saleOrLease.
            if (!mCondition.isSale())
                params.put("saleOrLease", "lease");
            else
                params.put("saleOrLease", "forsale");

            if (rectType != null)
                params.put("category", com.ixlezo.util.Constants.getCategory(rectType));
            if (mCondition.getTotalPrice1() > 0)
                params.put("price1", mCondition.getTotalPrice1());
            if (mCondition.getTotalPrice2() > 0)
                params.put("price2", mCondition.getTotalPrice2());
            if (mCondition.getBldgArea1() > 0)
                params.put("bldgarea1", mCondition.getBldgArea1());
            if (mCondition.getBldgArea2() > 0)
                params.put("bldgarea2", mCondition.getBldgArea2());
            if (Util.notEmptyZero(mCondition.getBr()) && !mCondition.getBr().equals("-1")) {
                params.put("br", mCondition.getBr());
            }
            if (mCondition.getLocationFlag() == 1) {
                // Nearby search sends "longitude,latitude" as one gps value.
                if (mCondition.getLatitude() > 0)
                    params.put("gps", mCondition.getLongitude() + "," + mCondition.getLatitude());
            } else if (mCondition.getLocationFlag() == 2) {
                if (Util.notEmpty(mCondition.getHaCode()))
                    params.put("hacode", mCondition.getHaCode());
            } else {
                if (Util.notEmptyZero(mCondition.getDistCode()))
                    params.put("distcode", mCondition.getDistCode());
            }
            if (Util.notEmptyZero(mCondition.getFace())) {
                params.put("facecode", mCondition.getFace());
            }
            if (mCondition.isSale()) {
                if (Util.notEmptyZero(mCondition.getBldgType())) {
                    params.put("bldgcode", mCondition.getBldgType());
                }
                if (Util.notEmptyZero(mCondition.getIndostru())) {
                    params.put("strucode", mCondition.getIndostru());
                }
            } else {
                if (!TextUtils.isEmpty(mCondition.getChummage())) {
                    params.put("rentcode", mCondition.getChummage());
                }
                // A missing offer, like "all", means unrestricted and is not sent.
                if (mCondition.getOffer() != null && !mCondition.getOffer().equals("all")) {
                    params.put("origincode", mCondition.getOffer());
                }
            }
            if (Util.notEmptyZero(mCondition.getIntdeco())) {
                params.put("int_deco", mCondition.getIntdeco());
            }
            // Floors are sent as integers, so a bound of 3.0 goes out as 3. A -1 bound is sent as
            // well, since only 0 is skipped.
            if ((int) mCondition.getFloor1() != 0) {
                params.put("floor1", (int) mCondition.getFloor1());
            }
            if ((int) mCondition.getFloor2() != 0) {
                params.put("floor2", (int) mCondition.getFloor2());
            }


            Network.getData(params, Network.RequestID.decisiontree, new Network.IData_Code_Listener() {
                @Override
                public void onAchieved(int code, Object object) {
                    // Any code from 200 to 299 counts as success and carries a RectListAllInfo;
                    // other codes carry an ErrorInfo.
                    if (code >= 200 && code <= 299) {
                        RectListAllInfo info = (RectListAllInfo) object;
                        // Without a filter type the response is not applied to any panel.
                        if (rectType == null) {
                            if (info != null) {
                                RectListInfo brief = info.getBrief();
                            }
                            return;
                        }
                        // Each case clears its list first, so a failed or empty response never
                        // leaves stale options behind the index a panel reports. A null section
                        // hides the panel and ends the callback.
                        switch (rectType) {
                            case totalprice:
                                totalpriceList.clear();
                                if (info == null) {
                                    rlg_totalprice.setVisibility(View.GONE);
                                    return;
                                }
                                RectListInfo price = info.getPrice();//总价
                                if (price == null) {
                                    rlg_totalprice.setVisibility(View.GONE);
                                    return;
                                }
                                if (Util.notListEmpty(price.getItems())) {
                                    totalpriceList.addAll(price.getItems());
                                    rlg_totalprice.setVisibility(View.VISIBLE);
                                    // Price and area panels use the input bottom, and picks with
                                    // flag -1 from them carry typed bounds. District, building
                                    // type, decoration, face and structure use the custom bottom,
                                    // whose flag -1 opens Custom_Dialog. The other panels have no
                                    // bottom row. Only the price panel is also given the sale
                                    // flag.
                                    rlg_totalprice.setData(totalpriceList, rightwidth, RectType.totalprice, RectBottom.input, -1, mCondition.isSale());
                                } else {
                                    rlg_totalprice.setVisibility(View.GONE);
                                }
                                break;
                            case location:
                                districtList.clear();
                                if (info == null) {
                                    rlg_dist.setVisibility(View.GONE);
                                    return;
                                }
                                RectListInfo distcode_ = info.getDistcode_();
                                if (distcode_ == null) {
                                    rlg_dist.setVisibility(View.GONE);
                                    return;
                                }
                                if (Util.notListEmpty(distcode_.getItems())) {
                                    rlg_dist.setVisibility(View.VISIBLE);
                                    districtList.addAll(distcode_.getItems());
                                    rlg_dist.setData(districtList, rightwidth, RectType.location, RectBottom.custom, -1);
                                } else {
                                    rlg_dist.setVisibility(View.GONE);
                                }
                                break;
                            case area:
                                areaList.clear();
                                if (info == null) {
                                    rlg_area.setVisibility(View.GONE);
                                    return;
                                }
                                RectListInfo bldgarea = info.getBldgarea();
                                if (bldgarea == null) {
                                    rlg_area.setVisibility(View.GONE);
                                    return;
                                }
                                if (Util.notListEmpty(bldgarea.getItems())) {
                                    areaList.addAll(bldgarea.getItems());
                                    rlg_area.setData(areaList, rightwidth, RectType.area, RectBottom.input, -1);
                                    rlg_area.setVisibility(View.VISIBLE);
                                } else {
                                    rlg_area.setVisibility(View.GONE);
                                }
                                break;
                            case br:
                                brList.clear();
                                if (info == null) {
                                    rlg_br.setVisibility(View.GONE);
                                    return;
                                }
                                RectListInfo br_ = info.getBr_();
                                if (br_ == null) {
                                    rlg_br.setVisibility(View.GONE);
                                    return;
                                }
                                if (Util.notListEmpty(br_.getItems())) {
                                    brList.addAll(br_.getItems());
                                    rlg_br.setData(brList, rightwidth, RectType.br, RectBottom.nobottom, -1);
                                    rlg_br.setVisibility(View.VISIBLE);
                                } else {
                                    rlg_br.setVisibility(View.GONE);
                                }
                                break;
                            case bldgType:
                                bldgTypeList.clear();
                                if (info == null) {
                                    rlg_bldgType.setVisibility(View.GONE);
                                    return;
                                }
                                RectListInfo bldgcode_ = info.getBldgcode_();
                                if (bldgcode_ == null) {
                                    rlg_bldgType.setVisibility(View.GONE);
                                    return;
                                }
                                if (Util.notListEmpty(bldgcode_.getItems())) {
                                    bldgTypeList.addAll(bldgcode_.getItems());
                                    rlg_bldgType.setData(bldgTypeList, rightwidth, RectType.bldgType, RectBottom.custom, -1);
                                    rlg_bldgType.setVisibility(View.VISIBLE);
                                } else {
                                    rlg_bldgType.setVisibility(View.GONE);
                                }
                                break;
                            case floor:
                                floorList.clear();
                                if (info == null) {
                                    rlg_floor.setVisibility(View.GONE);
                                    return;
                                }
                                RectListInfo floor_ = info.getFloor_();
                                if (floor_ == null) {
                                    rlg_floor.setVisibility(View.GONE);
                                    return;
                                }
                                if (Util.notListEmpty(floor_.getItems())) {
                                    floorList.addAll(floor_.getItems());
                                    rlg_floor.setData(floorList, rightwidth, RectType.floor, RectBottom.nobottom, -1);
                                    rlg_floor.setVisibility(View.VISIBLE);
                                } else {
                                    rlg_floor.setVisibility(View.GONE);
                                }
                                break;
                            case deco:
                                decoList.clear();
                                if (info == null) {
                                    rlg_deco.setVisibility(View.GONE);
                                    return;
                                }
                                RectListInfo int_deco_ = info.getInt_deco_();
                                if (int_deco_ == null) {
                                    rlg_deco.setVisibility(View.GONE);
                                    return;
                                }
                                if (Util.notListEmpty(int_deco_.getItems())) {
                                    decoList.addAll(int_deco_.getItems());
                                    rlg_deco.setData(decoList, rightwidth, RectType.deco, RectBottom.custom, -1);
                                    rlg_deco.setVisibility(View.VISIBLE);
                                } else {
                                    rlg_deco.setVisibility(View.GONE);
                                }
                                break;
                            case rentcode:
                                rentcodeList.clear();
                                if (info == null) {
                                    rlg_rentcode.setVisibility(View.GONE);
                                    return;
                                }
                                RectListInfo leasecode_ = info.getLeasecode_();
                                if (leasecode_ == null) {
                                    rlg_rentcode.setVisibility(View.GONE);
                                    return;
                                }
                                if (Util.notListEmpty(leasecode_.getItems())) {
                                    rentcodeList.addAll(leasecode_.getItems());
                                    rlg_rentcode.setData(rentcodeList, rightwidth, RectType.rentcode, RectBottom.nobottom, -1);
                                    rlg_rentcode.setVisibility(View.VISIBLE);
                                } else {
                                    rlg_rentcode.setVisibility(View.GONE);
                                }
                                break;
                            case origincode:
                                origincodeList.clear();
                                if (info == null) {
                                    rlg_origincode.setVisibility(View.GONE);
                                    return;
                                }
                                RectListInfo offercls_ = info.getOffercls_();
                                if (offercls_ == null) {
                                    rlg_origincode.setVisibility(View.GONE);
                                    return;
                                }
                                if (Util.notListEmpty(offercls_.getItems())) {
                                    origincodeList.addAll(offercls_.getItems());
                                    rlg_origincode.setData(origincodeList, rightwidth, RectType.origincode, RectBottom.nobottom, -1);
                                    rlg_origincode.setVisibility(View.VISIBLE);
                                } else {
                                    rlg_origincode.setVisibility(View.GONE);
                                }
                                break;
                            case face:
                                faceList.clear();
                                if (info == null) {
                                    rlg_face.setVisibility(View.GONE);
                                    return;
                                }
                                RectListInfo facecode_ = info.getFacecode_();
                                if (facecode_ == null) {
                                    rlg_face.setVisibility(View.GONE);
                                    return;
                                }
                                if (Util.notListEmpty(facecode_.getItems())) {
                                    faceList.addAll(facecode_.getItems());
                                    rlg_face.setData(faceList, rightwidth, RectType.face, RectBottom.custom, -1);
                                    rlg_face.setVisibility(View.VISIBLE);
                                } else {
                                    rlg_face.setVisibility(View.GONE);
                                }
                                break;
                            case strucode:// 获取"房屋结构"
                                strucodeList.clear();
                                if (info == null) {
                                    rlg_strucode.setVisibility(View.GONE);
                                    return;
                                }
                                RectListInfo strucode_ = info.getStrucode_();
                                if (strucode_ == null) {
                                    rlg_strucode.setVisibility(View.GONE);
                                    return;
                                }
                                if (Util.notListEmpty(strucode_.getItems())) {
                                    strucodeList.addAll(strucode_.getItems());
                                    rlg_strucode.setData(strucodeList, rightwidth, RectType.strucode, RectBottom.custom, -1);
                                    rlg_strucode.setVisibility(View.VISIBLE);
                                } else {
                                    rlg_strucode.setVisibility(View.GONE);
                                }
                                break;
                        }
                    } else {
                        // Non-2xx response: the error detail is shown if present, and the summary
                        // line is cleared.
                        ErrorInfo info = (ErrorInfo) object;
                        if (info != null)
                            ToastUtil.show(info.getDetail());
                        tv_summary.setText("");
                    }
                }
            });
        } catch (Exception e) {
            // Any exception while building or sending the request is printed and logged, and the
            // panels stay as they were.
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Returns the unset filter after the given one in display order, wrapping to the first. For
     * example, with [totalprice, area, floor], floor gives totalprice. A type not in the list, or
     * an empty list, gives RectType.prop.
     */
    RectType get_Next_RectType(RectType rectType) {
        for (int i = 0; i < textViews_list.size(); i++) {
            if (textViews_list.get(i) == rectType) {
                if (i == textViews_list.size() - 1)
                    return textViews_list.get(0);
                else
                    return textViews_list.get(i + 1);
            }
        }
        return RectType.prop;
    }

    /**
     * Called after a filter gets a value: its plain tab is hidden and the filter leaves the unset
     * tracking, then all panels close and tab styles reset. prop is never tracked, so for it only
     * the closing happens.
     */
    void next_peroform(final RectType rectType) {
        // A filter picked again while already set is no longer tracked, so the tracking is left
        // unchanged.
        if (rectType != RectType.prop && textViews_cur.get(rectType) != null) {
            textViews_cur.get(rectType).setVisibility(View.GONE);
            textViews_cur.remove(rectType);
            textViews_list.remove(rectType);
        }
        resetView();
        resetbg();
    }

    /**
     * Same district lookup as getDists(String); Custom_Dialog uses it to build the district grid.
     */
    ArrayList<DistrictInfo> getDists() {
        String selectCityCode = mCondition.getCityCode();
        if (Util.isEmptyZero(selectCityCode))
            return null;
        if (Util.provincelist != null && Util.provincelist.size() > 1) {
            for (int i = 0; i < Util.provincelist.size(); i++) {
                ArrayList<CityInfo> citys = Util.provincelist.get(i).getCitys();
                for (int j = 0; j < citys.size(); j++) {
                    if (citys.get(j).getCityCode().equalsIgnoreCase(mCondition.getCityCode())) {
                        return citys.get(j).getDists();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Called by the child list with its current results. An empty or null list hides the summary
     * row. Only the first page rewrites the text, with numbers from the first entry: estate count,
     * listing count, and average sale price per m² or average rent per m² per month.
     */
    @Override
    public void setListSummary(ArrayList<HouseInfo> houseInfos) {
        this.houseInfos = houseInfos;
        if (houseInfos == null || houseInfos.size() == 0) {
            rl_summary.setVisibility(View.INVISIBLE);
            return;
        }
        rl_summary.setVisibility(View.VISIBLE);
        HouseInfo houseInfo = houseInfos.get(0);
        // Later pages are ignored, so loading more rows does not overwrite the first-page totals.
        if (houseInfo.getPage() > 1) {
            return;
        }
        String description = "";
        int size = houseInfo.getTotalSize();
        // Each part is added only when positive. For example, 12 estates, 340 listings and no
        // price give the two count parts joined with a full-width comma.
        if (size > 0)
            description += Util.form(size) + "个小区";
        int totalProp = houseInfo.getTotalProp();
        if (totalProp > 0) {
            description += "，" + Util.form(totalProp) + "条房源";
        }
        double avePrice = houseInfo.getUnitprice();
        if (avePrice > 0) {
            if (mCondition.isSale()) {
                description += "，均价" + Util.form(avePrice) + "元/m²";
            } else {
                description += "，平均租金" + Util.form(avePrice) + "元/月/m²";
            }
        }
        // If none of the three numbers is positive, the text line is hidden while the row stays
        // visible.
        if (size > 0 || totalProp > 0 || avePrice > 0) {
            tv_summary.setVisibility(View.VISIBLE);
            tv_summary.setText(description);
        } else
            tv_summary.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Puts every plain tab back into its idle look: transparent background, gray text and the
     * plain down arrow. onClick then applies the selected look to the tapped tab only.
     */
    void resetbg() {
        tv_yongtu.setBackgroundColor(Color.TRANSPARENT);
        tv_yongtu.setTextColor(getResources().getColor(R.color.gray));
        tv_yongtu.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.tj_down), null);

        tv_zongjia.setBackgroundColor(Color.TRANSPARENT);
        tv_zongjia.setTextColor(getResources().getColor(R.color.gray));
        tv_zongjia.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.tj_down), null);

        tv_location.setBackgroundColor(Color.TRANSPARENT);
        tv_location.setTextColor(getResources().getColor(R.color.gray));
        tv_location.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.tj_down), null);

        tv_mianji.setBackgroundColor(Color.TRANSPARENT);
        tv_mianji.setTextColor(getResources().getColor(R.color.gray));
        tv_mianji.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.tj_down), null);

        tv_huxing.setBackgroundColor(Color.TRANSPARENT);
        tv_huxing.setTextColor(getResources().getColor(R.color.gray));
        tv_huxing.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.tj_down), null);

        tv_louceng.setBackgroundColor(Color.TRANSPARENT);
        tv_louceng.setTextColor(getResources().getColor(R.color.gray));
        tv_louceng.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.tj_down), null);

        tv_face.setBackgroundColor(Color.TRANSPARENT);
        tv_face.setTextColor(getResources().getColor(R.color.gray));
        tv_face.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.tj_down), null);

        tv_deco.setBackgroundColor(Color.TRANSPARENT);
        tv_deco.setTextColor(getResources().getColor(R.color.gray));
        tv_deco.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.tj_down), null);

        tv_bldgType.setBackgroundColor(Color.TRANSPARENT);
        tv_bldgType.setTextColor(getResources().getColor(R.color.gray));
        tv_bldgType.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.tj_down), null);

        tv_strucode.setBackgroundColor(Color.TRANSPARENT);
        tv_strucode.setTextColor(getResources().getColor(R.color.gray));
        tv_strucode.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.tj_down), null);

        tv_rentcode.setBackgroundColor(Color.TRANSPARENT);
        tv_rentcode.setTextColor(getResources().getColor(R.color.gray));
        tv_rentcode.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.tj_down), null);

        tv_origincode.setBackgroundColor(Color.TRANSPARENT);
        tv_origincode.setTextColor(getResources().getColor(R.color.gray));
        tv_origincode.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.tj_down), null);
    }

    /**
     * Hides the property panel and all eleven option panels.
     */
    private void resetView() {
        tlg_prop.setVisibility(View.GONE);
        rlg_totalprice.setVisibility(View.GONE);
        rlg_dist.setVisibility(View.GONE);
        rlg_area.setVisibility(View.GONE);
        rlg_br.setVisibility(View.GONE);
        rlg_floor.setVisibility(View.GONE);
        rlg_face.setVisibility(View.GONE);
        rlg_deco.setVisibility(View.GONE);
        rlg_bldgType.setVisibility(View.GONE);
        rlg_strucode.setVisibility(View.GONE);
        rlg_rentcode.setVisibility(View.GONE);
        rlg_origincode.setVisibility(View.GONE);
    }

    /**
     * Puts a cleared filter back into textViews_list at its place in the display order, so
     * get_Next_RectType keeps walking filters in that order. Price goes first; every other type
     * goes after its nearest predecessor still in the list, falling back step by step toward
     * position 0.
     */
    void inSertRectType(RectType rectType) {
        if (rectType == RectType.totalprice) {
            textViews_list.add(0, rectType);
        } else if (rectType == RectType.location) {
            insertLocation(rectType);
        } else if (rectType == RectType.area) {
            insertArea(rectType);
        } else if (rectType == RectType.br) {
            insertBr(rectType);
        } else if (rectType == RectType.floor) {
            insertFloor(rectType);
        } else if (rectType == RectType.face) {
            insertFace(rectType);
        } else if (rectType == RectType.deco) {
            insertDeco(rectType);
        } else if (rectType == RectType.bldgType) {
            insertBldgType(rectType);
        } else if (rectType == RectType.strucode) {
            insertStrucode(rectType);
        } else if (rectType == RectType.rentcode) {
            insertRentcode(rectType);
        } else if (rectType == RectType.origincode) {
            insertOrigincode(rectType);
        }
    }

    /**
     * Tries to place the type after an existing origincode entry; otherwise falls back to
     * insertRentcode.
     */
    void insertOrigincode(RectType rectType) {
        if (textViews_list.indexOf(RectType.origincode) == -1) {//找不到
            insertRentcode(rectType);
        } else {
            textViews_list.add(textViews_list.indexOf(RectType.origincode) + 1, rectType);
        }
    }

    /**
     * Tries to place the type after an existing rentcode entry; otherwise hands over to
     * insertDeco, which places it after face.
     */
    void insertRentcode(RectType rectType) {
        if (textViews_list.indexOf(RectType.rentcode) == -1) {//找不到
            insertDeco(rectType);
        } else {
            textViews_list.add(textViews_list.indexOf(RectType.rentcode) + 1, rectType);
        }
    }

    /**
     * Places the type after building type when that is present; otherwise falls back through
     * insertBldgType, which looks for decoration.
     */
    void insertStrucode(RectType rectType) {
        if (textViews_list.indexOf(RectType.bldgType) == -1) {//找不到
            insertBldgType(rectType);
        } else {
            textViews_list.add(textViews_list.indexOf(RectType.bldgType) + 1, rectType);
        }
    }

    void insertBldgType(RectType rectType) {
        if (textViews_list.indexOf(RectType.deco) == -1) {//找不到
            insertDeco(rectType);
        } else {
            textViews_list.add(textViews_list.indexOf(RectType.deco) + 1, rectType);
        }
    }

    /**
     * Example of the fallback chain: with [area, deco], clearing floor calls insertFloor. It finds
     * no br and hands over to insertBr, which finds area at 0 and inserts floor at 1, giving
     * [area, floor, deco].
     */
    void insertDeco(RectType rectType) {
        if (textViews_list.indexOf(RectType.face) == -1) {//找不到
            insertFace(rectType);
        } else {
            textViews_list.add(textViews_list.indexOf(RectType.face) + 1, rectType);
        }
    }

    void insertFace(RectType rectType) {
        if (textViews_list.indexOf(RectType.floor) == -1) {//找不到
            insertFloor(rectType);
        } else {
            textViews_list.add(textViews_list.indexOf(RectType.floor) + 1, rectType);
        }
    }

    void insertFloor(RectType rectType) {
        if (textViews_list.indexOf(RectType.br) == -1) {//找不到
            insertBr(rectType);
        } else {
            textViews_list.add(textViews_list.indexOf(RectType.br) + 1, rectType);
        }
    }

    void insertBr(RectType rectType) {
        if (textViews_list.indexOf(RectType.area) == -1) {//找不到
            insertArea(rectType);
        } else {
            textViews_list.add(textViews_list.indexOf(RectType.area) + 1, rectType);
        }
    }

    void insertArea(RectType rectType) {
        if (textViews_list.indexOf(RectType.location) == -1) {//找不到
            insertLocation(rectType);
        } else {
            textViews_list.add(textViews_list.indexOf(RectType.location) + 1, rectType);
        }
    }

    /**
     * End of the chain: after price when present, otherwise at the front.
     */
    void insertLocation(RectType rectType) {
        if (textViews_list.indexOf(RectType.totalprice) == -1) {//找不到
            textViews_list.add(0, rectType);
        } else {
            textViews_list.add(textViews_list.indexOf(RectType.totalprice) + 1, rectType);
        }
    }

    /**
     * JSON helpers return a default (0, null, null or an empty string) when the object is null,
     * the key is missing, or the value cannot be read as the requested type.
     */
    static int getInt(JSONObject json, String name) {
        try {
            if (json != null && json.has(name))
                return json.getInt(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Draws until Math.random() * 1000, truncated, falls in 100..999, giving a three-digit suffix
     * for default list names such as "二手房 457". About one draw in ten is rejected.
     */
    public int getRandom() {
        while (true) {
            int i = (int) (Math.random() * 1000);
            if (i >= 100 && i < 1000) {
                return i;
            }
        }
    }

    static JSONObject getJSONObject(JSONObject json, String name) {
        try {
            if (json != null && json.has(name))
                return json.getJSONObject(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    static JSONArray getJSONArray(JSONObject json, String name) {
        try {
            if (json != null && json.has(name))
                return json.getJSONArray(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    static String getString(JSONObject json, String name) {
        try {
            if (json != null && json.has(name))
                return json.getString(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Tells whether a loaded price option has exactly the given title.
     */
    boolean getPrice(String totalToast) {
        for (int i = 0; i < totalpriceList.size(); i++) {
            if (totalpriceList.get(i).getTitle().equals(totalToast)) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host activity is taken as context on every call, even when the cached view is
        // returned.
        context = getActivity();
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_choose_entrance, null);
            // Setup exceptions are printed, so a partly wired view is still returned.
            try {
                mUIWorker = new UIWorker(getActivity());
                initView(view);
                setClick();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return view;
    }

    /**
     * Binds the header and entrance page, defaults the chosen city and district, registers the
     * list-change receiver, and lets changeCurrentPage pick the page. onCreateView runs this only
     * for a new view, so the receiver is registered once per fragment instance.
     */
    private void initView(View view) throws Exception {
        ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
        tx_city = (TextView) view.findViewById(R.id.tx_city);
        //只选城市不选区的初始化
        if (Util.isEmpty(LocationManager.mLocationInfo.getSelectCityCode_choose())) {
            LocationManager.mLocationInfo.setSelectCityCode_choose(LocationManager.mLocationInfo.getCityCode());
            LocationManager.mLocationInfo.setSelectCityName_choose(LocationManager.mLocationInfo.getCityName());
        }
        if (Util.isEmpty(LocationManager.mLocationInfo.getSelectDistCode_choose())) {
            LocationManager.mLocationInfo.setSelectDistCode_choose(LocationManager.mLocationInfo.getDistCode());
            LocationManager.mLocationInfo.setSelectDistName_choose(LocationManager.mLocationInfo.getDistName());
        }
        tv_xfd_pop = (TextView) view.findViewById(R.id.tv_xfd_pop);
        tv_xfd_pop.setVisibility(View.VISIBLE);
        tx_inlude_second_house_list_select = (TextView) view.findViewById(R.id.tx_inlude_second_house_list_select);
        tx_inlude_second_house_list_select.setText("选房单");
        tx_inlude_second_house_list_select.setVisibility(View.GONE);
        include_second_house_list_tj = (LinearLayout) view.findViewById(R.id.include_second_house_list_tj);
        tv_xfd_pop.setOnClickListener(this);
        img_chouti = (ImageView) view.findViewById(R.id.img_chouti);
        tv_summary = (TextView) view.findViewById(R.id.tv_summary);
        rl_summary = (RelativeLayout) view.findViewById(R.id.rl_summary);
        tv_map = (TextView) view.findViewById(R.id.tv_map);
        // The map screen gets the latest result list and a serialized copy of mCondition.
        tv_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HouseListMapActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", houseInfos);
                intent.putExtras(bundle);
                intent.putExtra("condition",  mCondition);
                startActivity(intent);
            }
        });
        ll_search = (LinearLayout) view.findViewById(R.id.ll_search);
        mItemView_SecondHand = new EntranceItemView(view.findViewById(R.id.item_second_hand), EntranceItemView.Type.Second_Hand, context);
        mItemView_Rent = new EntranceItemView(view.findViewById(R.id.item_rent), EntranceItemView.Type.Rent, context);
        mItemView_New = new EntranceItemView(view.findViewById(R.id.item_new), EntranceItemView.Type.New, context);
        ll_page_one = (LinearLayout) view.findViewById(R.id.ll_page_one);
        ll_page_two = (LinearLayout) view.findViewById(R.id.ll_page_two);

        // The receiver reruns changeCurrentPage for every "choose.xfd.change" broadcast.
        receiver = new Choose_XFDBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter("choose.xfd.change");
        context.registerReceiver(receiver, intentFilter);
        changeCurrentPage();
    }

    /**
     * Chooses the page. Saved lists are read from preferences under "xfd-" followed directly by
     * the user id and the chosen city code, so user "7" in city "110" uses "xfd-7110". A cache
     * marked success 1 with at least one list loads the first list, pins its city to the current
     * choice, rebuilds the filter bar, swaps in a child list fragment and shows page two. Anything
     * else, a logged-out user included, shows the entrance page.
     */
    void changeCurrentPage() {
        isShowOne = true;
        if (Util.notEmpty(LocationManager.mLocationInfo.getSelectCityName_choose()))
            tx_city.setText(LocationManager.mLocationInfo.getSelectCityName_choose());
        if (AccountManager.getInstance(context).isLogin()) {
            OrderListInfo orderListInfo = (OrderListInfo) SharedPreferencesUtil.getObj(context, "xfd-" + AccountManager.getInstance(context).getUserInfo().getUserId() + LocationManager.mLocationInfo.getSelectCityCode_choose());
            if (orderListInfo != null && orderListInfo.getSuccess() == 1) {
                if (orderListInfo.getOrderlist() != null && orderListInfo.getOrderlist().size() > 0) {
                    initCondition(orderListInfo.getOrderlist().get(0));
                    orderlist.clear();
                    orderlist.addAll(orderListInfo.getOrderlist());
                    mCondition.setCityCode(LocationManager.mLocationInfo.getSelectCityCode_choose());
                    mCondition.setCityName(LocationManager.mLocationInfo.getSelectCityName_choose());
                    // initView_c must run after initCondition, so the chips reflect the loaded
                    // list rather than the previous condition.
                    initView_c(view);
                    // A new HouseListFragment is created on each pass through here. A list-page
                    // refresh after a broadcast replaces the previous child in the container.
                    fragment = HouseListFragment.newInstatnce(this, mCondition);
                    FragmentTransaction fragmentTransaction = ((androidx.fragment.app.FragmentActivity) getActivity()).getSupportFragmentManager().beginTransaction();
                    if (!fragment.isAdded()) {
                        // commitAllowingStateLoss lets the swap run even after the activity state
                        // was saved; the transaction is then not part of a later state restore.
                        fragmentTransaction.replace(R.id.frag_content, fragment).commitAllowingStateLoss();
                    }
                    getTree(null);
                    isShowOne = false;
                }
            }
        }
        if (isShowOne) {
            // The saved-list popup belongs to the list page being hidden, so it is closed first.
            if (popMenu != null)
                popMenu.dismiss();
            img_chouti.setVisibility(View.INVISIBLE);
            requestPriceData();
            ll_page_one.setVisibility(View.VISIBLE);
            ll_page_two.setVisibility(View.GONE);


            // The entrance page's drawer set has two entries and the list page's set five; both
            // arrays change together so labels and icons stay aligned.
            items = new String[]{"我收藏的房源", "我的选房单"};
            items_icon = new int[]{R.drawable.item_collect, R.drawable.item_xfd};
        } else {
            img_chouti.setVisibility(View.VISIBLE);
            ll_page_one.setVisibility(View.GONE);
            ll_page_two.setVisibility(View.VISIBLE);


            items = new String[]{"正在交易", "我收藏的房源", "二手房", "租房", "楼盘"};
            items_icon = new int[]{R.drawable.item_zhzjy, R.drawable.item_collect, R.drawable.item_second, R.drawable.item_rent, R.drawable.item_ha};
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page timing: the start is recorded only on the entrance page, the end on every
        // pause.
        if (isShowOne)
            MobclickAgent.onPageStart("选房主页");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("选房主页");
    }


    /**
     * Replaces mCondition with the filters of a saved list and snapshots it in condition_last, so
     * loading a list does not count as a change to save. Location precedence is coordinates, then
     * estate, then district. The deal 出售 means sale; the lease deals 整租, 合租 and 转租 become
     * rent-mode codes "0", "1" and "2", and anything else clears the mode, which reverses the
     * mapping in save().
     */
    void initCondition(OrderInfo orderInfo) {
        mCondition = new Condition();
        mCondition.setId_xfd(orderInfo.getId());
        mCondition.setTitle_xfd(orderInfo.getTitle());

        if (Util.notEmpty(orderInfo.getX())) {
            float x = Util.pareFloat(orderInfo.getX());
            float y = Util.pareFloat(orderInfo.getY());
            // The smaller coordinate is stored as latitude and the larger as longitude, so the
            // order of x and y in the saved list does not matter. For example, x 121.47 and y
            // 31.23 give latitude 31.23 and longitude 121.47.
            if (x < y) {
                mCondition.setLatitude(x);
                mCondition.setLongitude(y);
            } else {
                mCondition.setLatitude(y);
                mCondition.setLongitude(x);
            }
            mCondition.setLocationFlag(1);
        } else if (Util.notEmpty(orderInfo.getHa())) {
            mCondition.setHaName(orderInfo.getHaname());
            mCondition.setHaCode(orderInfo.getHa());
            mCondition.setDistName(orderInfo.getDistrictName());
            mCondition.setDistCode(orderInfo.getDistrict());
            mCondition.setLocationFlag(2);
        } else if (Util.notEmpty(orderInfo.getDistrict())) {
            mCondition.setDistName(orderInfo.getDistrictName());
            mCondition.setDistCode(orderInfo.getDistrict());
            mCondition.setLocationFlag(0);
        }

        mCondition.setPropType(orderInfo.getProptype());
        // Price bounds are parsed as floats from the stored strings; area and floor bounds are
        // parsed as doubles.
        mCondition.setTotalPrice1(Util.pareFloat(orderInfo.getPrice1()));
        mCondition.setTotalPrice2(Util.pareFloat(orderInfo.getPrice2()));
        if (orderInfo.getDeal().equals("出售"))
            mCondition.setSale(true);
        else {
            mCondition.setSale(false);
            // The source is copied only for lease lists.
            mCondition.setOffer(orderInfo.getOffercls());
            if (orderInfo.getDeal() != null) {
                if (orderInfo.getDeal().equals("整租")) {
                    mCondition.setChummage("0");
                } else if (orderInfo.getDeal().equals("合租")) {
                    mCondition.setChummage("1");
                } else if (orderInfo.getDeal().equals("转租")) {
                    mCondition.setChummage("2");
                } else
                    mCondition.setChummage("");
            } else
                mCondition.setChummage("");
        }

        mCondition.setFace(orderInfo.getFace());
        mCondition.setIndostru(orderInfo.getIndostru());
        mCondition.setIntdeco(orderInfo.getIntdeco());
        mCondition.setBldgType(orderInfo.getBldgcode());
        mCondition.setBldgArea1(Util.pareDouble(orderInfo.getBldgarea1()));
        mCondition.setBldgArea2(Util.pareDouble(orderInfo.getBldgarea2()));
        mCondition.setBr(orderInfo.getBr());
        mCondition.setFloor1(Util.pareDouble(orderInfo.getFloor1()));
        mCondition.setFloor2(Util.pareDouble(orderInfo.getFloor2()));

        // Taken before any pick, so the first real change after loading triggers a save.
        condition_last = (Condition) mCondition.clone();
        if (tv_sale_top != null) {
            if (mCondition.isSale()) {
                tv_sale_top.setText("出售");
            } else {
                tv_sale_top.setText("出租");
            }
        }
    }

    /**
     * Builds a Condition from a saved list the same way as initCondition, but leaves mCondition,
     * condition_last and the labels alone, and does not map lease deals to a rent mode. PopMenu
     * uses it to prepare a list before adopting it.
     */
    Condition getCondition(OrderInfo orderInfo) {
        Condition condition = new Condition();
        condition.setId_xfd(orderInfo.getId());
        condition.setTitle_xfd(orderInfo.getTitle());

        if (Util.notEmpty(orderInfo.getX())) {
            float x = Util.pareFloat(orderInfo.getX());
            float y = Util.pareFloat(orderInfo.getY());
            if (x < y) {
                condition.setLatitude(x);
                condition.setLongitude(y);
            } else {
                condition.setLatitude(y);
                condition.setLongitude(x);
            }
            condition.setLocationFlag(1);
        } else if (Util.notEmpty(orderInfo.getHa())) {
            condition.setHaName(orderInfo.getHaname());
            condition.setHaCode(orderInfo.getHa());
            condition.setDistName(orderInfo.getDistrictName());
            condition.setDistCode(orderInfo.getDistrict());
            condition.setLocationFlag(2);
        } else if (Util.notEmpty(orderInfo.getDistrict())) {
            condition.setDistName(orderInfo.getDistrictName());
            condition.setDistCode(orderInfo.getDistrict());
            condition.setLocationFlag(0);
        }

        condition.setPropType(orderInfo.getProptype());
        condition.setTotalPrice1(Util.pareFloat(orderInfo.getPrice1()));
        condition.setTotalPrice2(Util.pareFloat(orderInfo.getPrice2()));
        if (orderInfo.getDeal().equals("出售"))
            condition.setSale(true);
        else {
            condition.setSale(false);
            condition.setOffer(orderInfo.getOffercls());
        }

        condition.setFace(orderInfo.getFace());
        condition.setIndostru(orderInfo.getIndostru());
        condition.setIntdeco(orderInfo.getIntdeco());
        condition.setBldgType(orderInfo.getBldgcode());
        condition.setBldgArea1(Util.pareDouble(orderInfo.getBldgarea1()));
        condition.setBldgArea2(Util.pareDouble(orderInfo.getBldgarea2()));
        condition.setBr(orderInfo.getBr());
        condition.setFloor1(Util.pareDouble(orderInfo.getFloor1()));
        condition.setFloor2(Util.pareDouble(orderInfo.getFloor2()));
        return condition;
    }


    /**
     * Creates or updates a saved list on the server. Id "0" creates one: mCondition is reset, and
     * only city, property type 11, deal and any estate are sent. Any other id updates the list
     * with every set filter. The reply arrives through the weak callback, and success leads to the
     * broadcast in onSaveCustomerSuccess.
     */
    public void save(String title, String id) {

        // Titles with emoji are rejected before any request or progress dialog.
        if (Util.containsEmoji(title)) {
            ToastUtil.show("请输入正确的名称");
            return;
        }

        UserInfo userInfo = AccountManager.getInstance(context).getUserInfo();
        Map hashMap = new HashMap();
        hashMap.put("apiKey", Util.getAppKey());
        hashMap.put("uid", userInfo.getUserId());
        mUIWorker.showProgressDialog("请求数据中...");
        if (id.equals("0")) {
            //新建
            mCondition.reset();
            mCondition.setCityCode(LocationManager.getInstance(context).getLocationInfo().getSelectCityCode_choose());
            //默认住宅
            hashMap.put("proptype", "11");
            if (mCondition.isSale())
                hashMap.put("deal", "出售");
            else {
                hashMap.put("deal", "出租");
            }
            if (!TextUtils.isEmpty(mCondition.getHaName())) {
                hashMap.put("ha", mCondition.getHaCode());
                if (!TextUtils.isEmpty(mCondition.getDistCode()))
                    hashMap.put("district", mCondition.getDistCode());
                hashMap.remove("x");
                hashMap.remove("y");
                hashMap.remove("coordtype");
            }
        } else {
            // Location keys are layered. A district goes in first; coordinates then replace it; an
            // estate then replaces the coordinates and restores the district. An estate therefore
            // wins over coordinates, and coordinates over a district.
            if (!TextUtils.isEmpty(mCondition.getDistCode()))
                hashMap.put("district", mCondition.getDistCode());
            // Coordinates are used only when both are positive. x carries latitude and y
            // longitude, and initCondition sorts them back by size.
            if (mCondition.getLongitude() > 0 && mCondition.getLatitude() > 0) {
                hashMap.put("x", "" + mCondition.getLatitude());
                hashMap.put("y", "" + mCondition.getLongitude());
                hashMap.remove("district");
            }
            if (!TextUtils.isEmpty(mCondition.getHaName())) {
                hashMap.put("ha", mCondition.getHaCode());
                if (!TextUtils.isEmpty(mCondition.getDistCode()))
                    hashMap.put("district", mCondition.getDistCode());
                hashMap.remove("x");
                hashMap.remove("y");
                hashMap.remove("coordtype");
            }
            if (!TextUtils.isEmpty(mCondition.getPropType())) {
                hashMap.put("proptype", mCondition.getPropType());
            }
            if (mCondition.isSale()) {
                hashMap.put("deal", "出售");
            } else {
                // Rent-mode codes "0", "1" and "2" are sent as the lease deals 整租, 合租 and 转租; any
                // other value, or none, is sent as plain 出租. initCondition maps them back.
                if (mCondition.getChummage() != null) {
                    if (mCondition.getChummage().equals("0")) {//整租
                        hashMap.put("deal", "整租");
                    } else if (mCondition.getChummage().equals("1")) {//合租
                        hashMap.put("deal", "合租");
                    } else if (mCondition.getChummage().equals("2")) {//转租
                        hashMap.put("deal", "转租");
                    } else {
                        hashMap.put("deal", "出租");
                    }
                } else {
                    hashMap.put("deal", "出租");
                }

                String offer = mCondition.getOffer();
                // No selected source is stored as "all", which initView_c and getTree treat as
                // unrestricted.
                if (TextUtils.isEmpty(offer)) {
                    hashMap.put("offercls", "all");
                } else {
                    hashMap.put("offercls", offer);
                }
            }
            // Range bounds go out only when positive, as decimal strings such as "100.0".
            if (mCondition.getTotalPrice1() > 0)
                hashMap.put("price1", mCondition.getTotalPrice1() + "");
            if (mCondition.getTotalPrice2() > 0)
                hashMap.put("price2", mCondition.getTotalPrice2() + "");
            if (mCondition.getBldgArea1() > 0)
                hashMap.put("bldgarea1", mCondition.getBldgArea1() + "");
            if (mCondition.getBldgArea2() > 0)
                hashMap.put("bldgarea2", mCondition.getBldgArea2() + "");


            // A floor label containing 未提供 is sent as -1/-1, which getTitle shows as 楼层未提供 again
            // after reload. Other floors go out as they are, 0 included.
            if (mCondition.getFloor_title() != null && mCondition.getFloor_title().contains("未提供")) {
                hashMap.put("floor1", "-1");
                hashMap.put("floor2", "-1");
            } else {
                hashMap.put("floor1", mCondition.getFloor1() + "");
                hashMap.put("floor2", mCondition.getFloor2() + "");
            }

            // A rooms label containing 未提供 is sent as rooms "0", which the rooms getTitle shows as
            // 户型未提供.
            if (mCondition.getBr_title() != null && mCondition.getBr_title().contains("未提供")) {
                hashMap.put("br", "0");
            } else {
                if (Util.notEmpty(mCondition.getBr()))
                    hashMap.put("br", mCondition.getBr());
            }

            // The begin time set by initView_c for the current mode goes out as exprie_time.
            hashMap.put("exprie_time", mCondition.getBeginTime());
            if (Util.notEmpty(mCondition.getBldgType()))
                hashMap.put("bldgcode", mCondition.getBldgType());
            if (Util.notEmpty(mCondition.getFace()))
                hashMap.put("face", mCondition.getFace());
            if (Util.notEmpty(mCondition.getIndostru()))
                hashMap.put("indostru", mCondition.getIndostru());
            if (Util.notEmpty(mCondition.getIntdeco()))
                hashMap.put("intdeco", mCondition.getIntdeco());
        }
        // Id and title are sent in both branches; id "0" marks a new list.
        hashMap.put("id", id);
        hashMap.put("title", title);
        mSaveApi.saveCustomer(mCondition.getCityCode(), hashMap, mSaveCustomerCallback);
    }

    /**
     * Wires the header taps to onClick and sets up the entrance tiles. The second-hand and rent
     * tiles need a login; when logged in they set the mode and create a new list with a random
     * numbered name. The new-home tile opens the real-estate screen directly.
     */
    private void setClick() {
        context = getActivity();
        tx_city.setOnClickListener(this);
        img_chouti.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        mItemView_SecondHand.setClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountManager.getInstance(context).isLogin()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Log.d(TAG, " //去二手房页面");
                    MobclickAgent.onEvent(context, "ershoufang");
                    mCondition.setSale(true);
                    save("二手房 " + getRandom(), "0");
                }
            }
        });
        mItemView_Rent.setClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountManager.getInstance(context).isLogin()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Log.d(TAG, "//去租房");
                    mCondition.setSale(false);
                    save("租房 " + getRandom(), "0");
                }
            }
        });
        mItemView_New.setClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "//去楼盘");
                Intent intent = new Intent(getActivity(), RealEstateActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Loads the figures for the three entrance tiles for the chosen city. The tiles are cleared
     * first, then two independent requests run. Survey data is applied only on code 200 and when
     * not null; summary data is applied whatever arrives, null included.
     */
    private void requestPriceData() {
        mItemView_SecondHand.setSurveyData(null);
        mItemView_Rent.setSurveyData(null);
        mItemView_New.setSurveyData(null);
        mItemView_SecondHand.setSummaryData(null);
        mItemView_Rent.setSummaryData(null);
        mItemView_New.setSummaryData(null);
        String cityCode = LocationManager.mLocationInfo.getSelectCityCode_choose();
        {
            RequestParams params = new RequestParams();
            params.put("apiKey", Util.getAppKey());
            params.put("city", cityCode);
            // Survey figures are requested for property type 11 only.
            params.put("propType", 11);
            params.put("tradeType", "forsale_live,lease_live,newha_history");
            Network.getData(params, Network.RequestID.survey, new Network.IData_Code_Listener() {
                @Override
                public void onAchieved(int code, Object object) {
                    // Only code 200 is accepted here, unlike the 2xx range in getTree.
                    if (code == 200) {
                        SurveyInfo info = (SurveyInfo) object;
                        if (info == null) {
                            return;
                        }
                        mItemView_SecondHand.setSurveyData(info);
                        mItemView_Rent.setSurveyData(info);
                        mItemView_New.setSurveyData(info);
                    }
                }
            });
        }
        {
            RequestParams params = new RequestParams();
            params.put("cityCode", cityCode);
            params.put("apiKey", Util.getAppKey());
            params.put("dataType", "newHa,pa,forsaleToday,leaseToday");
            Network.getData(params, Network.RequestID.summary, new Network.IDataListener() {
                @Override
                public void onAchieved(Object object) {
                    SummaryInfo info = (SummaryInfo) object;
                    mItemView_SecondHand.setSummaryData(info);
                    mItemView_Rent.setSummaryData(info);
                    mItemView_New.setSummaryData(info);
                }
            });
        }
    }

    /**
     * Single entry point for picks from every panel. flag is the index into that filter's backing
     * list, or a negative marker: -1 for a typed range or for the multi-select dialog, and for
     * location -2 for nearby and -3 for estate search. Most branches write mCondition, set the
     * chip and call next_peroform. At the end the list is saved if it differs from condition_last,
     * and a new snapshot is taken.
     */
    @Override
    public void onRangeSelected(int flag, RectType rectType, double value1, double value2) {
        LC.i("onRectLayoutGroupClick");
        if (rectType == RectType.prop) {
            tv_yongtu_top.setVisibility(View.VISIBLE);
            // The chosen entry's code and title go into the chip and into mCondition.
            tv_yongtu_top.setText(propList.get(flag).getTitle());
            mCondition.setPropType(propList.get(flag).getCode());
            mCondition.setPropType_title(propList.get(flag).getTitle());
            // A value2 of -2 from the property panel resets every other filter. reset clears the
            // condition, so the property type is written again afterwards, all chips are hidden
            // and the tab tracking is rebuilt.
            if (value2 == -2) {
                mCondition.reset();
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
                tv_yongtu_top.setVisibility(View.VISIBLE);
                tv_yongtu_top.setText(propList.get(flag).getTitle());
                mCondition.setPropType(propList.get(flag).getCode());
                mCondition.setPropType_title(propList.get(flag).getTitle());
                initTextViews();
                next_peroform(rectType);
            }
        } else if (rectType == RectType.totalprice) {
            ll_zongjia_top.setVisibility(View.VISIBLE);
            String title = "";
            // flag -1 carries typed bounds, and 0/0 clears the chip. The keyboard opened for
            // typing is closed afterwards.
            if (flag == -1) {
                if (value1 == 0 && value2 == 0) {
                    ll_zongjia_top.setVisibility(View.GONE);
                } else {
                    if (mCondition.isSale())
                        title = getTitle(value1, value2, "万");
                    else
                        title = getTitle(value1, value2, "元/月");
                }
                mCondition.setTotalPrice1(value1);
                mCondition.setTotalPrice2(value2);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                // A preset option supplies its own start and end bounds and its title.
                title = totalpriceList.get(flag).getTitle();
                mCondition.setTotalPrice1(totalpriceList.get(flag).start);
                mCondition.setTotalPrice2(totalpriceList.get(flag).end);
            }

            next_peroform(rectType);
            mCondition.setTotalPrice_title(title);
            tv_zongjia_top.setText(title);
        } else if (rectType == RectType.area) {
            ll_mianji_top.setVisibility(View.VISIBLE);
            String title = "";
            if (flag == -1) {
                if (value1 == 0 && value2 == 0) {
                    ll_mianji_top.setVisibility(View.GONE);
                } else {
                    if (mCondition.isSale())
                        title = getTitle(value1, value2, "㎡");
                    else
                        title = getTitle(value1, value2, "㎡");
                }
                mCondition.setBldgArea1(value1);
                mCondition.setBldgArea2(value2);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                title = areaList.get(flag).getTitle();
                mCondition.setBldgArea1(areaList.get(flag).start);
                mCondition.setBldgArea2(areaList.get(flag).end);
            }

            next_peroform(rectType);
            // An empty title or 不限 from a preset means no area limit, so the chip stays hidden.
            if (Util.isEmptyZero(title) || title.equals("不限")) {
                ll_mianji_top.setVisibility(View.GONE);
            } else {
                tv_mianji_top.setText(title);
                mCondition.setBldgArea_title(title);
                ll_mianji_top.setVisibility(View.VISIBLE);
            }

        } else if (rectType == RectType.br) {
            // The chip text comes from the server option. An empty or "0" title hides the chip,
            // but the option's code is still stored.
            String title = brList.get(flag).getTitle();
            ll_huxing_top.setVisibility(View.VISIBLE);
            if (Util.isEmptyZero(brList.get(flag).getTitle())) {
                ll_huxing_top.setVisibility(View.GONE);
            } else {
                ll_huxing_top.setVisibility(View.VISIBLE);
                // The server's 未提供 option gets a filter-specific label, here 户型未提供, which save()
                // recognizes by its 未提供 part.
                if (title.equalsIgnoreCase("未提供"))//经过转换，改名
                    title = "户型未提供";
                tv_huxing_top.setText(title);

            }

            mCondition.setBr(brList.get(flag).getCode());
            mCondition.setBr_title(title);
            next_peroform(rectType);
        } else if (rectType == RectType.floor) {

            String title = "";
            if (flag == -1) {
                if (value1 == 0 && value2 == 0) {
                    tv_louceng_top.setVisibility(View.GONE);
                } else {
                    if (mCondition.isSale())
                        title = getTitle(value1, value2, "层");
                    else
                        title = getTitle(value1, value2, "层");
                }
                mCondition.setFloor1(value1);
                mCondition.setFloor2(value2);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                title = floorList.get(flag).getTitle();
                mCondition.setFloor1(floorList.get(flag).getStart());
                mCondition.setFloor2(floorList.get(flag).getEnd());
            }

            if (Util.isEmptyZero(title)) {
                ll_louceng_top.setVisibility(View.GONE);
            } else {
                ll_louceng_top.setVisibility(View.VISIBLE);
                // 楼层未提供 is the label that save() turns into floor bounds -1/-1.
                if (title.equals("未提供"))//经过转换，改名
                    title = "楼层未提供";
                tv_louceng_top.setText(title);
                mCondition.setFloor_title(title);
            }
            next_peroform(rectType);
        } else if (rectType == RectType.face) {
            String title = "";
            if (flag == -1) {
                // flag -1 opens the multi-select dialog instead. The dialog's confirm applies and
                // saves the result, so this branch leaves mCondition as it is.
                new Custom_Dialog(getActivity(), RectType.face).show();
            } else {
                ll_face_top.setVisibility(View.VISIBLE);
                if (Util.isEmptyZero(faceList.get(flag).getTitle())) {
                    ll_face_top.setVisibility(View.GONE);
                } else {
                    ll_face_top.setVisibility(View.VISIBLE);
                    title = faceList.get(flag).getTitle();
                    if (title.equals("未提供"))
                        title = "朝向未提供";
                    tv_face_top.setText(title);
                }
                // The code is stored even when its title hides the chip.
                mCondition.setFace(faceList.get(flag).getCode());
                mCondition.setFace_title(title);
                next_peroform(rectType);
            }
        } else if (rectType == RectType.deco) {
            String title = "";
            if (flag == -1) {
                new Custom_Dialog(getActivity(), RectType.deco).show();
            } else {
                ll_deco_top.setVisibility(View.VISIBLE);
                if (Util.isEmptyZero(decoList.get(flag).getTitle()) || decoList.get(flag).getTitle().equals("不限")) {
                    ll_deco_top.setVisibility(View.GONE);
                } else {
                    ll_deco_top.setVisibility(View.VISIBLE);
                    title = decoList.get(flag).getTitle();
                    if (title.equals("未提供"))
                        title = "装修未提供";
                    tv_deco_top.setText(title);
                }
                mCondition.setIntdeco(decoList.get(flag).getCode());
                mCondition.setIntdeco_title(title);
                next_peroform(rectType);
            }
        } else if (rectType == RectType.bldgType) {
            String title = "";
            if (flag == -1) {
                new Custom_Dialog(getActivity(), RectType.bldgType).show();
            } else {
                ll_bldgType_top.setVisibility(View.VISIBLE);
                if (Util.isEmptyZero(bldgTypeList.get(flag).getTitle()) || bldgTypeList.get(flag).getTitle().equals("不限")) {
                    ll_bldgType_top.setVisibility(View.GONE);
                } else {
                    ll_bldgType_top.setVisibility(View.VISIBLE);
                    title = bldgTypeList.get(flag).getTitle();
                    if (title.equals("未提供"))
                        title = "建筑类型未提供";
                    tv_bldgType_top.setText(title);
                }
                mCondition.setBldgType(bldgTypeList.get(flag).getCode());
                mCondition.setBldgType_title(title);
                next_peroform(rectType);
            }
        } else if (rectType == RectType.strucode) {
            String title = "";
            if (flag == -1) {
                new Custom_Dialog(getActivity(), RectType.strucode).show();
            } else {
                ll_strucode_top.setVisibility(View.VISIBLE);
                if (Util.isEmptyZero(strucodeList.get(flag).getTitle()) || strucodeList.get(flag).getTitle().equals("不限")) {
                    ll_strucode_top.setVisibility(View.GONE);
                } else {
                    ll_strucode_top.setVisibility(View.VISIBLE);
                    title = strucodeList.get(flag).getTitle();
                    if (title.equals("未提供"))
                        title = "室内结构未提供";
                    tv_strucode_top.setText(title);
                }
                mCondition.setIndostru(strucodeList.get(flag).getCode());
                mCondition.setIndostru_title(title);
                next_peroform(rectType);
            }
        } else if (rectType == RectType.rentcode) {
            String title = "";
            ll_rentcode_top.setVisibility(View.VISIBLE);
            // Rent mode and source have no dialog, so every flag is an index into their lists.
            if (Util.isEmptyZero(rentcodeList.get(flag).getTitle()) || rentcodeList.get(flag).getTitle().equals("不限")) {
                ll_rentcode_top.setVisibility(View.GONE);
            } else {
                ll_rentcode_top.setVisibility(View.VISIBLE);
                title = rentcodeList.get(flag).getTitle();
                if (title.equals("未提供"))
                    title = "方式未提供";
                tv_rentcode_top.setText(title);
            }
            mCondition.setChummage(rentcodeList.get(flag).getCode());
            mCondition.setChummage_title(title);
            next_peroform(rectType);
        } else if (rectType == RectType.origincode) {
            String title = "";
            ll_origincode_top.setVisibility(View.VISIBLE);
            if (Util.isEmptyZero(origincodeList.get(flag).getTitle()) || origincodeList.get(flag).getTitle().equals("不限")) {
                ll_origincode_top.setVisibility(View.GONE);
            } else {
                ll_origincode_top.setVisibility(View.VISIBLE);
                title = origincodeList.get(flag).getTitle();
                if (title.equals("未提供"))
                    title = "来源未提供";
                tv_origincode_top.setText(title);
            }
            mCondition.setOffer(origincodeList.get(flag).getCode());
            mCondition.setOffer_title(title);
            next_peroform(rectType);
        } else if (rectType == RectType.location) {
            if (flag == -1) {
                // Multi-district selection sets the location kind to districts before the dialog
                // opens, so the chosen codes become the active location.
                mCondition.setLocationFlag(0);
                new Custom_Dialog(getActivity(), RectType.location).show();
            } else if (flag == -2) {
                // Nearby takes the device's current coordinates from LocationManager.
                mCondition.setLocationFlag(1);
                mCondition.setLatitude(LocationManager.mLocationInfo.getLatitude());
                mCondition.setLongitude(LocationManager.mLocationInfo.getLongitude());
                ll_location_top.setVisibility(View.VISIBLE);
                tv_location_top.setText("附近");
            } else if (flag == -3) {
                // Estate search sets the location kind to estate and gives the search screen
                // mCondition. The method returns before the change check, because onActivityResult
                // applies and saves the chosen estate.
                mCondition.setLocationFlag(2);
                Intent intent = new Intent(context, SearchActivity.class);
                intent.putExtra("homePage", true);
                intent.putExtra("cityCode", LocationManager.mLocationInfo.getSelectCityCode_choose());
                intent.putExtra("condition", mCondition);
                if (mCondition.isSale())
                    intent.putExtra("type", EntranceItemView.Type.Second_Hand);
                else
                    intent.putExtra("type", EntranceItemView.Type.Rent);
                startActivityForResult(intent, 1001);
                return;
            } else {
                // A single district from the list replaces any earlier multi-district value.
                ll_location_top.setVisibility(View.VISIBLE);
                tv_location_top.setText(districtList.get(flag).getTitle());
                mCondition.setDistCode(districtList.get(flag).getCode());
                mCondition.setDistName(districtList.get(flag).getTitle());
            }
            next_peroform(rectType);
        }
        // Only a real difference from the last snapshot triggers a save; the snapshot is refreshed
        // either way.
        if (mCondition.isChange(condition_last)) {
            save(mCondition.getTitle_xfd(), mCondition.getId_xfd());
        }
        condition_last = (Condition) mCondition.clone();
    }

    /**
     * Handles the estate search result (request 1001). A logged-in user without cached lists gets
     * a new list built from the returned condition, named after its mode. Otherwise the returned
     * condition replaces mCondition, the location chip shows the estate name, the child list
     * refreshes, and the list is saved under the returned condition's id and title before a new
     * snapshot is taken.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (data != null) {
                // The search screen returns a serialized Condition under "condition"; a missing
                // one is ignored.
                Condition mormalCondition = (Condition) data.getSerializableExtra("condition");
                if (mormalCondition != null) {
                    if (AccountManager.getInstance(context).isLogin()) {
                        OrderListInfo orderListInfo = (OrderListInfo) SharedPreferencesUtil.getObj(context, "xfd-" + AccountManager.getInstance(context).getUserInfo().getUserId() + LocationManager.mLocationInfo.getSelectCityCode_choose());
                        if (orderListInfo == null || orderListInfo.getSuccess() != 1 || orderListInfo.getOrderlist() == null || orderListInfo.getOrderlist().size() <= 0) {
                            mCondition = (Condition) mormalCondition.clone();
                            if (mCondition.isSale())
                                save("二手房 " + getRandom(), "0");
                            else
                                save("租房 " + getRandom(), "0");
                            return;
                        }
                    }
                    ll_location_top.setVisibility(View.VISIBLE);

                    mCondition = (Condition) mormalCondition.clone();
                    tv_location_top.setText("" + mCondition.getHaName());
                    next_peroform(RectType.location);

                    // The child list reloads with the new condition.
                    fragment.refreshByCondition(mCondition);

                    save(mCondition.getTitle_xfd(), mCondition.getId_xfd());
                    condition_last = (Condition) mCondition.clone();
                }
            }
        }
    }

    /**
     * Dispatches taps. A plain tab toggles: if its panel is open, everything closes; otherwise
     * only its panel opens, the tab gets the selected look and getTree fetches its options. A chip
     * clears its filter in mCondition, shows the plain tab again, returns the type to the unset
     * tracking, and saves the list without comparing to condition_last.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == tx_city) {
            Log.d(TAG, "cityClick");
            Intent intent = new Intent(context, CityListActivity.class);
            intent.putExtra("fromflg", 1);
            // The city list opens with request code 1000 and fromflg 1.
            startActivityForResult(intent, 1000);
        } else if (view == ll_search) {
            Log.d(TAG, "searchClick");
            if (!AccountManager.getInstance(context).isLogin()) {
                ToastUtil.show("请先登录");
                startActivity(new Intent(context, LoginActivity.class));
                return;
            }
            Intent intent = new Intent(context, SearchActivity.class);
            intent.putExtra("homePage", true);
            intent.putExtra("cityCode", LocationManager.mLocationInfo.getSelectCityCode_choose());
            // The search screen is told the mode through "type": second-hand for sale, rent for
            // lease.
            intent.putExtra("condition", mCondition);
            if (mCondition.isSale())
                intent.putExtra("type", EntranceItemView.Type.Second_Hand);
            else
                intent.putExtra("type", EntranceItemView.Type.Rent);
            startActivityForResult(intent, 1001);
        } else if (view == img_chouti) {
            Log.d(TAG, "chouTiClick");
            // A new drawer menu is built on every tap.
            new PopMenu(context).showAsDropDown(ll_top);
        } else if (view == tv_xfd_pop) {
            tv_xfd_pop.setTextColor(getResources().getColor(R.color.tj_p));
            tv_xfd_pop.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.xfd_down_p), null);
            // A new saved-list popup is built on every tap and kept in popMenu.
            popMenu = new PopMenu_XFD(context);
            popMenu.showAsDropDown(include_second_house_list_tj);
        } else if (view == tv_yongtu) {
            // Tapping the property tab while its panel is open just closes it.
            if (tlg_prop.getVisibility() == View.VISIBLE) {
                resetView();
                resetbg();
                return;
            }
            resetView();
            tlg_prop.setVisibility(View.VISIBLE);
            resetbg();
            tv_yongtu.setTextColor(getResources().getColor(R.color.tj_p));
            tv_yongtu.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.xfd_down_p), null);
            tv_yongtu.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            // Property types are local, so this tree request carries no filter type.
            getTree(null);
        } else if (view == tv_zongjia) {
            if (rlg_totalprice.getVisibility() == View.VISIBLE) {
                resetView();
                resetbg();
                return;
            }
            resetView();
            rlg_totalprice.setVisibility(View.VISIBLE);
            resetbg();
            tv_zongjia.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            tv_zongjia.setTextColor(getResources().getColor(R.color.tj_p));
            tv_zongjia.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.xfd_down_p), null);
            getTree(RectType.totalprice);
        } else if (view == ll_zongjia_top) {
            resetView();
            rlg_totalprice.setVisibility(View.VISIBLE);
            resetbg();
            tv_zongjia.setVisibility(View.VISIBLE);
            tv_zongjia.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            ll_zongjia_top.setVisibility(View.GONE);
            mCondition.setTotalPrice1(0);
            mCondition.setTotalPrice2(0);

            // The panel was just made visible, so this click takes the tab's open-panel branch,
            // which closes all panels and resets tab styles.
            tv_zongjia.performClick();
            textViews_cur.put(RectType.totalprice, tv_zongjia);

            inSertRectType(RectType.totalprice);
            save(mCondition.getTitle_xfd(), mCondition.getId_xfd());
        } else if (view == tv_location) {
            if (rlg_dist.getVisibility() == View.VISIBLE) {
                resetView();
                resetbg();
                return;
            }
            resetView();
            rlg_dist.setVisibility(View.VISIBLE);
            resetbg();
            tv_location.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            getTree(RectType.location);
            tv_location.setTextColor(getResources().getColor(R.color.tj_p));
            tv_location.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.xfd_down_p), null);
        } else if (view == ll_location_top) {
            resetView();
            rlg_dist.setVisibility(View.VISIBLE);
            tv_location.setVisibility(View.VISIBLE);
            ll_location_top.setVisibility(View.GONE);
            resetbg();
            tv_location.setBackgroundColor(getResources().getColor(R.color.rect_bg));

            // Clearing the location wipes all three kinds (districts, coordinates and estate) and
            // returns the kind to districts.
            mCondition.setDistCode("");
            mCondition.setDistName("");
            mCondition.setLatitude(0);
            mCondition.setLongitude(0);
            mCondition.setHaCode("");
            mCondition.setHaName("");
            mCondition.setLocationFlag(0);

            tv_location.performClick();
            textViews_cur.put(RectType.location, tv_location);

            inSertRectType(RectType.location);
            save(mCondition.getTitle_xfd(), mCondition.getId_xfd());
        } else if (view == tv_mianji) {
            if (rlg_area.getVisibility() == View.VISIBLE) {
                resetView();
                resetbg();
                return;
            }
            resetView();
            rlg_area.setVisibility(View.VISIBLE);
            resetbg();
            tv_mianji.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            getTree(RectType.area);
            tv_mianji.setTextColor(getResources().getColor(R.color.tj_p));
            tv_mianji.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.xfd_down_p), null);
        } else if (view == ll_mianji_top) {
            ll_mianji_top.setVisibility(View.GONE);
            tv_mianji.setVisibility(View.VISIBLE);
            resetView();
            rlg_area.setVisibility(View.VISIBLE);
            resetbg();
            tv_mianji.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            mCondition.setBldgArea1(0);
            mCondition.setBldgArea2(0);
            tv_mianji.performClick();
            textViews_cur.put(RectType.area, tv_mianji);

            inSertRectType(RectType.area);
            save(mCondition.getTitle_xfd(), mCondition.getId_xfd());
        } else if (view == tv_huxing) {
            if (rlg_br.getVisibility() == View.VISIBLE) {
                resetView();
                resetbg();
                return;
            }
            resetView();
            rlg_br.setVisibility(View.VISIBLE);
            resetbg();
            tv_huxing.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            tv_huxing.setTextColor(getResources().getColor(R.color.tj_p));
            tv_huxing.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.xfd_down_p), null);
            getTree(RectType.br);
        } else if (view == ll_huxing_top) {
            ll_huxing_top.setVisibility(View.GONE);
            tv_huxing.setVisibility(View.VISIBLE);
            resetView();
            rlg_br.setVisibility(View.VISIBLE);
            resetbg();
            tv_huxing.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            // An empty rooms value counts as unset in initTextViews and getTree.
            mCondition.setBr("");
            tv_huxing.performClick();
            textViews_cur.put(RectType.br, tv_huxing);

            inSertRectType(RectType.br);
            save(mCondition.getTitle_xfd(), mCondition.getId_xfd());
        } else if (view == tv_louceng) {
            if (rlg_floor.getVisibility() == View.VISIBLE) {
                resetView();
                resetbg();
                return;
            }
            resetView();
            rlg_floor.setVisibility(View.VISIBLE);
            resetbg();
            tv_louceng.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            tv_louceng.setTextColor(getResources().getColor(R.color.tj_p));
            tv_louceng.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.xfd_down_p), null);
            getTree(RectType.floor);
        } else if (view == ll_louceng_top) {
            ll_louceng_top.setVisibility(View.GONE);
            tv_louceng.setVisibility(View.VISIBLE);
            resetView();
            rlg_floor.setVisibility(View.VISIBLE);
            resetbg();
            tv_louceng.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            mCondition.setFloor1(0);
            mCondition.setFloor2(0);
            tv_louceng.performClick();
            textViews_cur.put(RectType.floor, tv_louceng);

            inSertRectType(RectType.floor);
            save(mCondition.getTitle_xfd(), mCondition.getId_xfd());
        } else if (view == tv_face) {
            if (rlg_face.getVisibility() == View.VISIBLE) {
                resetView();
                resetbg();
                return;
            }
            resetView();
            rlg_face.setVisibility(View.VISIBLE);
            resetbg();
            tv_face.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            tv_face.setTextColor(getResources().getColor(R.color.tj_p));
            tv_face.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.xfd_down_p), null);
            getTree(RectType.face);
        } else if (view == ll_face_top) {
            ll_face_top.setVisibility(View.GONE);
            resetView();
            rlg_face.setVisibility(View.VISIBLE);
            tv_face.setVisibility(View.VISIBLE);
            resetbg();
            tv_face.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            mCondition.setFace("");
            tv_face.performClick();
            textViews_cur.put(RectType.face, tv_face);

            inSertRectType(RectType.face);
            save(mCondition.getTitle_xfd(), mCondition.getId_xfd());
        } else if (view == tv_deco) {
            if (rlg_deco.getVisibility() == View.VISIBLE) {
                resetView();
                resetbg();
                return;
            }
            resetView();
            rlg_deco.setVisibility(View.VISIBLE);
            resetbg();
            tv_deco.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            tv_deco.setTextColor(getResources().getColor(R.color.tj_p));
            tv_deco.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.xfd_down_p), null);
            getTree(RectType.deco);
        } else if (view == ll_deco_top) {
            ll_deco_top.setVisibility(View.GONE);
            resetView();
            rlg_deco.setVisibility(View.VISIBLE);
            tv_deco.setVisibility(View.VISIBLE);
            resetbg();
            tv_deco.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            mCondition.setIntdeco("");
            tv_deco.performClick();
            textViews_cur.put(RectType.deco, tv_deco);

            inSertRectType(RectType.deco);
            save(mCondition.getTitle_xfd(), mCondition.getId_xfd());
        } else if (view == tv_bldgType) {
            if (rlg_bldgType.getVisibility() == View.VISIBLE) {
                resetView();
                resetbg();
                return;
            }
            resetView();
            rlg_bldgType.setVisibility(View.VISIBLE);
            resetbg();
            tv_bldgType.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            tv_bldgType.setTextColor(getResources().getColor(R.color.tj_p));
            tv_bldgType.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.xfd_down_p), null);
            getTree(RectType.bldgType);
        } else if (view == ll_bldgType_top) {
            ll_bldgType_top.setVisibility(View.GONE);
            resetView();
            rlg_bldgType.setVisibility(View.VISIBLE);
            tv_bldgType.setVisibility(View.VISIBLE);
            resetbg();
            tv_bldgType.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            mCondition.setBldgType("");
            tv_bldgType.performClick();
            textViews_cur.put(RectType.bldgType, tv_bldgType);

            inSertRectType(RectType.bldgType);
            save(mCondition.getTitle_xfd(), mCondition.getId_xfd());
        } else if (view == tv_strucode) {
            if (rlg_strucode.getVisibility() == View.VISIBLE) {
                resetView();
                resetbg();
                return;
            }
            resetView();
            rlg_strucode.setVisibility(View.VISIBLE);
            resetbg();
            tv_strucode.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            tv_strucode.setTextColor(getResources().getColor(R.color.tj_p));
            tv_strucode.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.xfd_down_p), null);
            getTree(RectType.strucode);
        } else if (view == ll_strucode_top) {
            ll_strucode_top.setVisibility(View.GONE);
            resetView();
            rlg_strucode.setVisibility(View.VISIBLE);
            tv_strucode.setVisibility(View.VISIBLE);
            resetbg();
            tv_strucode.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            mCondition.setIndostru("");
            tv_strucode.performClick();
            textViews_cur.put(RectType.strucode, tv_strucode);

            inSertRectType(RectType.strucode);
            save(mCondition.getTitle_xfd(), mCondition.getId_xfd());
        } else if (view == tv_rentcode) {
            if (rlg_rentcode.getVisibility() == View.VISIBLE) {
                resetView();
                resetbg();
                return;
            }
            resetView();
            rlg_rentcode.setVisibility(View.VISIBLE);
            resetbg();
            tv_rentcode.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            tv_rentcode.setTextColor(getResources().getColor(R.color.tj_p));
            tv_rentcode.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.xfd_down_p), null);
            getTree(RectType.rentcode);
        } else if (view == ll_rentcode_top) {
            ll_rentcode_top.setVisibility(View.GONE);
            resetView();
            rlg_rentcode.setVisibility(View.VISIBLE);
            tv_rentcode.setVisibility(View.VISIBLE);
            resetbg();
            tv_rentcode.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            mCondition.setChummage("");
            tv_rentcode.performClick();
            textViews_cur.put(RectType.rentcode, tv_rentcode);

            inSertRectType(RectType.rentcode);
            save(mCondition.getTitle_xfd(), mCondition.getId_xfd());
        } else if (view == tv_origincode) {
            if (rlg_origincode.getVisibility() == View.VISIBLE) {
                resetView();
                resetbg();
                return;
            }
            resetView();
            rlg_origincode.setVisibility(View.VISIBLE);
            resetbg();
            tv_origincode.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            tv_origincode.setTextColor(getResources().getColor(R.color.tj_p));
            tv_origincode.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.xfd_down_p), null);
            getTree(RectType.origincode);
        } else if (view == ll_origincode_top) {
            ll_origincode_top.setVisibility(View.GONE);
            resetView();
            rlg_origincode.setVisibility(View.VISIBLE);
            tv_origincode.setVisibility(View.VISIBLE);
            resetbg();
            tv_origincode.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            // A cleared source is stored empty, and save() sends it as "all".
            mCondition.setOffer("");
            tv_origincode.performClick();
            textViews_cur.put(RectType.origincode, tv_origincode);

            inSertRectType(RectType.origincode);
            save(mCondition.getTitle_xfd(), mCondition.getId_xfd());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The receiver is unregistered only while the host activity is not finishing; any
            // exception from unregisterReceiver is printed.
            if (context != null && !getActivity().isFinishing() && receiver != null)
                context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    int getIndex(RectType rectType) {
        return -1;
    }

    /**
     * Multi-select dialog for districts, face, structure, decoration and building type. Its grid
     * lists the current city's districts or the matching DataType name and code pairs. Confirm
     * writes the joined names and codes into mCondition, updates the chip, and saves when the
     * condition changed.
     */
    public class Custom_Dialog extends Dialog {
        final ArrayList<SubConditionItem> arrayList = new ArrayList<SubConditionItem>();
        private SubConditionGridAdapter adapter;
        private TextView tv_confirm;
        private GridView gv_custom;
        private ImageView iv_close;
        private RectType rectType;

        /**
         * Only this constructor sets the filter type before init builds the grid.
         */
        public Custom_Dialog(Context context, RectType type) {
            super(context, R.style.dialog_noframe);
            this.rectType = type;
            init(context);
        }

        public Custom_Dialog(Context context, int themeResId) {
            super(context, themeResId);
            init(context);
        }

        protected Custom_Dialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
            init(context);
        }

        private void init(final Context ctx) {
            setContentView(R.layout.dialog_custom);
            if (rectType == RectType.location) {
                // Without a district list for the city, the dialog closes itself during
                // construction.
                if (getDists() == null) {
                    dismiss();
                    return;
                }
                for (DistrictInfo d : getDists()) {
                    arrayList.add(new SubConditionItem(d.getDistName(), d.getDistCode()));
                }
            } else if (rectType == RectType.face) {
                for (int i = 0; i < DataType.Face_names_choose.length; i++)
                    arrayList.add(new SubConditionItem(DataType.Face_names_choose[i], DataType.Face_ids_choose[i]));
            } else if (rectType == RectType.strucode) {
                for (int i = 0; i < DataType.JieGou_names_chooose.length; i++)
                    arrayList.add(new SubConditionItem(DataType.JieGou_names_chooose[i], DataType.JieGou_ids_chooose[i]));
            } else if (rectType == RectType.deco) {
                for (int i = 0; i < DataType.Deco_names_choose.length; i++)
                    arrayList.add(new SubConditionItem(DataType.Deco_names_choose[i], DataType.Deco_ids_choose[i]));
            } else if (rectType == RectType.bldgType) {
                for (int i = 0; i < DataType.bldgType_names_choose.length; i++)
                    arrayList.add(new SubConditionItem(DataType.bldgType_names_choose[i], DataType.bldgType_ids_choose[i]));
            }


            adapter = new SubConditionGridAdapter(arrayList, true);
            gv_custom = (GridView) findViewById(R.id.gv_custom);
            tv_confirm = (TextView) findViewById(R.id.tv_confirm);
            iv_close = (ImageView) findViewById(R.id.iv_close);
            gv_custom.setAdapter(adapter);
            // Grid taps are forwarded to the adapter, whose selection getMultiSelected returns on
            // confirm.
            gv_custom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ((SubConditionGridAdapter) parent.getAdapter()).notifyIndexClick(position);
                }
            });

            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<Integer, String> multiSelected = adapter.getMultiSelected();
                    // With nothing selected, the dialog just closes and mCondition is unchanged.
                    if (multiSelected == null || multiSelected.size() == 0) {
                        dismiss();
                        return;
                    }
                    StringBuilder sbTitle = new StringBuilder();
                    StringBuilder sbCode = new StringBuilder();
                    // Selected grid positions become parallel comma lists of names and codes, in
                    // the key order of the adapter's map, and the trailing comma is dropped.
                    // Positions 0 and 2 of {A/a, B/b, C/c} give "A,C" and "a,c".
                    for (int key : multiSelected.keySet()) {
                        sbTitle.append(arrayList.get(key).getDisplayText());
                        sbTitle.append(",");
                        sbCode.append(arrayList.get(key).getValue());
                        sbCode.append(",");
                    }
                    sbTitle.deleteCharAt(sbTitle.length() - 1);
                    sbCode.deleteCharAt(sbCode.length() - 1);

                    // The location kind was already set to districts in onRangeSelected before
                    // this dialog opened.
                    if (rectType == RectType.location) {
                        ll_location_top.setVisibility(View.VISIBLE);
                        tv_location_top.setText(sbTitle.toString());
                        mCondition.setDistCode(sbCode.toString());
                        mCondition.setDistName(sbTitle.toString());
                        next_peroform(RectType.location);
                    } else if (rectType == RectType.face) {
                        ll_face_top.setVisibility(View.VISIBLE);
                        tv_face_top.setText(sbTitle.toString());
                        mCondition.setFace(sbCode.toString());
                        mCondition.setFace_title(sbTitle.toString());
                        next_peroform(RectType.face);
                    } else if (rectType == RectType.strucode) {
                        ll_strucode_top.setVisibility(View.VISIBLE);
                        tv_strucode_top.setText(sbTitle.toString());
                        mCondition.setIndostru_title(sbTitle.toString());
                        mCondition.setIndostru(sbCode.toString());
                        next_peroform(RectType.strucode);
                    } else if (rectType == RectType.deco) {
                        ll_deco_top.setVisibility(View.VISIBLE);
                        tv_deco_top.setText(sbTitle.toString());
                        mCondition.setIntdeco_title(sbTitle.toString());
                        mCondition.setIntdeco(sbCode.toString());
                        next_peroform(RectType.deco);
                    } else if (rectType == RectType.bldgType) {
                        ll_bldgType_top.setVisibility(View.VISIBLE);
                        tv_bldgType_top.setText(sbTitle.toString());
                        mCondition.setBldgType_title(sbTitle.toString());
                        mCondition.setBldgType(sbCode.toString());
                        next_peroform(RectType.bldgType);
                    }
                    if (mCondition.isChange(condition_last)) {
                        save(mCondition.getTitle_xfd(), mCondition.getId_xfd());
                    }
                    condition_last = (Condition) mCondition.clone();
                    dismiss();
                }
            });


        }
    }

    /**
     * Popup listing the user's saved lists. Tapping a row loads it into mCondition and refreshes
     * the child list. The edit toggle shows delete buttons on every row, and the add button opens
     * the naming dialog after network and login checks.
     */
    public class PopMenu_XFD {
        private PopupWindow popupWindow;
        /**
         * Edit-mode flag, read by XFDAdapter.getView for each row.
         */
        private boolean isShow;
        private XFDAdapter baseAdapter;

        public PopMenu_XFD(final Context context) {
            try {
                LayoutInflater inflater = LayoutInflater.from(context);
                LinearLayout option = (LinearLayout) inflater
                        .inflate(R.layout.item_popmenu_choose_xfd, null);

                final ListView listView = (ListView) option.findViewById(R.id.lv_select);

                final TextView tv_edit = (TextView) option.findViewById(R.id.tv_edit);
                TextView tv_add = (TextView) option.findViewById(R.id.tv_add);
                baseAdapter = new XFDAdapter(getActivity());

                listView.setAdapter(baseAdapter);
                tv_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label toggles between 编辑选房单 and 完成, and the adapter redraws every
                        // row to show or hide its delete button.
                        if (isShow) {
                            isShow = false;
                            tv_edit.setText("编辑选房单");
                        } else {
                            isShow = true;
                            tv_edit.setText("完成");
                        }
                        baseAdapter.notifyDataSetChanged();
                    }
                });

                tv_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adding needs a network and a login; the popup closes once the naming
                        // dialog is shown.
                        if (!Util.checkNetwork(context)) {
                            ToastUtil.show(getString(R.string.no_active_network));
                            return;
                        }
                        if (!AccountManager.getInstance(context).isLogin()) {
                            ToastUtil.show("请先登录");
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            return;
                        }
                        {
                            new XYD_Dialog(context).show();
                            dismiss();
                        }

                    }
                });

                // 监听
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // The row position indexes orderlist directly, the same list the adapter
                        // draws.
                        dismiss();
                        initCondition(orderlist.get(position));
                        mCondition.setCityCode(LocationManager.mLocationInfo.getSelectCityCode_choose());
                        mCondition.setCityName(LocationManager.mLocationInfo.getSelectCityName_choose());
                        fragment.refreshByCondition(mCondition);
                        initView_c();
                    }
                });

                // 创建一个PopuWidow对象
                popupWindow = new PopupWindow(option, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // A non-null background lets the popup close on outside touches on older platform
                // versions.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());

                // Dismissal restores the list-selector label's idle color and arrow.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        tv_xfd_pop.setTextColor(getResources().getColor(R.color.default_text));
                        tv_xfd_pop.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.xfd_down), null);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                LC.e(e);
            }
        }

        /**
         * Validates a field. Empty input shows emptyremind, a mismatch with the regex shows
         * errorremind, and both return false. The phone pattern used below accepts 11 digits
         * starting with 1 and a second digit from 3 to 9, so 13912345678 passes and 12912345678
         * fails.
         */
        private boolean StringMatches(String str, String regular, String
                emptyremind, String errorremind) {
            if (!TextUtils.isEmpty(str)) {
                if (!str.matches(regular)) {
                    ToastUtil.show(errorremind);
                    return false;
                } else {
                    return true;
                }
            } else {
                ToastUtil.show(emptyremind);
                return false;
            }
        }

        // 显示
        public void showAsDropDown(View parent) {
            // The window is shown first, then made focusable and outside-touchable; update()
            // applies those settings to the window already on screen.
            try {
                popupWindow.showAsDropDown(parent);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.update();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 关闭
        public void dismiss() {
            popupWindow.dismiss();
        }

        /**
         * Variant of getDistNames for the popup rows; it resolves names in the currently chosen
         * city rather than in mCondition's city.
         */
        String getDistNames(String title) {
            String[] splits = title.split(",");
            if (splits == null)
                return "";
            title = "";
            for (int i = 0; i < splits.length; i++) {
                if (i == splits.length - 1)
                    title += getDistName(splits[i]);
                else
                    title += getDistName(splits[i]) + ",";
            }
            return title;
        }

        String getDistName(String distCode) {
            ArrayList<DistrictInfo> dists = getDists(LocationManager.mLocationInfo.getSelectCityCode_choose());
            if (dists == null)
                return "";
            for (int i = 0; i < dists.size(); i++) {
                if (distCode.equalsIgnoreCase(dists.get(i).getDistCode())) {
                    return dists.get(i).getDistName();
                }
            }
            return "";
        }

        /**
         * Same search as the outer getDists, keyed by the chosen city code from LocationManager.
         */
        ArrayList<DistrictInfo> getDists(String cityCode) {
            String selectCityCode = LocationManager.mLocationInfo.getSelectCityCode_choose();
            if (Util.isEmpty(LocationManager.mLocationInfo.getSelectCityCode_choose()))
                return null;
            if (Util.provincelist != null && Util.provincelist.size() > 1) {
                for (int i = 0; i < Util.provincelist.size(); i++) {
                    ArrayList<CityInfo> citys = Util.provincelist.get(i).getCitys();
                    for (int j = 0; j < citys.size(); j++) {
                        if (citys.get(j).getCityCode().equalsIgnoreCase(LocationManager.mLocationInfo.getSelectCityCode_choose())) {
                            return citys.get(j).getDists();
                        }
                    }
                }
            }
            return null;
        }


        /**
         * Rooms label for the popup rows. Unlike the outer version, "5" gets no special label, so
         * it shows as "5室".
         */
        String getTitle(String title, String dw) {
            if (dw.equals("室") || dw.equals("间")) {
                if (title.equals("0"))
                    return "户型未提供";
                else
                    return title + dw;
            }
            return "";
        }

        String getTitle(String title, String[] names, String[] codes, String dw) {
            String[] splits = title.split(",");
            if (splits == null)
                return "";
            title = "";
            for (int i = 0; i < splits.length; i++) {
                if (i == splits.length - 1)
                    title += getName_from_title(splits[i], names, codes, dw);
                else
                    title += getName_from_title(splits[i], names, codes, dw) + ",";
            }
            return title;
        }

        String getName_from_title(String title, String[] names, String[] codes, String dw) {
            if (title.equals("00"))
                return dw + "未提供";
            for (int i = 0; i < codes.length; i++) {
                if (codes[i].equals(title))
                    return names[i];
            }
            return "";
        }

        /**
         * Draws each saved list as its title (选房单 when empty) and a comma summary of its filters,
         * and wires the row's delete button.
         */
        class XFDAdapter extends BaseAdapter {
            private Context ctx;
            private LayoutInflater mInflater;

            public XFDAdapter(Context ctx) {
                mInflater = LayoutInflater.from(ctx);
                this.ctx = ctx;
            }

            @Override
            public int getCount() {
                // The row count follows orderlist, so removals there show up after
                // notifyDataSetChanged.
                return orderlist.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                ViewHolder holder;

                // Row views are recycled through the ViewHolder tag.
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.lv_item_xfd_pop, null);

                    holder = new ViewHolder();
                    holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.tv_tj = (TextView) convertView.findViewById(R.id.tv_tj);
                    holder.itemDeleltebtn = (ImageButton) convertView.findViewById(R.id.itemDeleltebtn);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                if (isShow) {
                    // 显示删除按钮
                    holder.itemDeleltebtn.setVisibility(View.VISIBLE);
                } else {
                    // 隐藏删除按钮
                    holder.itemDeleltebtn.setVisibility(View.GONE);
                }

                OrderInfo tempCondition = orderlist.get(position);
                String title = tempCondition.getTitle();
                if (Util.isEmpty(title))
                    title = "选房单";
                holder.tv_title.setText(title);


                // The summary starts with 出售 or 出租, then the property type description when
                // DataType has one. An empty property type is first set to "11" on the list entry
                // itself.
                String deal = tempCondition.getDeal();
                String tj;
                if (deal.equals("出售")) {
                    tj = "出售";
                } else {
                    tj = "出租";
                }
                if (Util.isEmpty(tempCondition.getProptype()))
                    tempCondition.setProptype("11");
                if (Util.notEmpty(DataType.getProyTypeDesc(DataType.getPropType(Util.pareInt_Float(tempCondition.getProptype()))))) {
                    if (Util.notEmpty(tj))
                        tj += "," + DataType.getProyTypeDesc(DataType.getPropType(Util.pareInt_Float(tempCondition.getProptype())));
                    else
                        tj = DataType.getProyTypeDesc(DataType.getPropType(Util.pareInt_Float(tempCondition.getProptype())));
                }
                // Location part, in the same precedence as initCondition: nearby, estate name,
                // district names, otherwise 全市.
                if (Util.notEmpty(tempCondition.getX())) {
                    tj += ",附近";
                } else if (Util.notEmpty(tempCondition.getHa())) {
                    tj += "," + tempCondition.getHaname();
                } else if (Util.notEmpty(tempCondition.getDistrict())) {
                    tj += "," + getDistNames(tempCondition.getDistrict());
                } else {
                    tj += ",全市";
                }


                // Sale prices are shown as whole 万 via Util.pareInt, lease prices as stored with
                // 元/月. For example, price1 "100" with an empty price2 on a sale list adds
                // ",100万及以上".
                String zongjia1 = "" + tempCondition.getPrice1();
                String zongjia2 = "" + tempCondition.getPrice2();
                if (deal.equals("出售")) {
                    if (Util.isEmpty(zongjia1) && Util.isEmpty(zongjia2)) {
                    } else if (Util.notEmpty(zongjia1) && Util.isEmpty(zongjia2)) {
                        tj += "," + Util.pareInt(zongjia1) + "万及以上";
                    } else if (Util.isEmpty(zongjia1) && Util.notEmpty(zongjia2)) {
                        tj += "," + Util.pareInt(zongjia2) + "万以下";
                    } else if (Util.notEmpty(zongjia1) && Util.notEmpty(zongjia2)) {
                        tj += "," + Util.pareInt(zongjia1) + "~" + Util.pareInt(zongjia2) + "万元";
                    }
                } else {
                    if (Util.isEmpty(zongjia1) && Util.isEmpty(zongjia2)) {
                    } else if (Util.notEmpty(zongjia1) && Util.isEmpty(zongjia2)) {
                        tj += "," + zongjia1 + "元/月及以上";
                    } else if (Util.isEmpty(zongjia1) && Util.notEmpty(zongjia2)) {
                        tj += "," + zongjia2 + "元/月以下";
                    } else if (Util.notEmpty(zongjia1) && Util.notEmpty(zongjia2)) {
                        tj += "," + zongjia1 + "~" + zongjia2 + "元/月";
                    }
                }


                String mianji1 = "" + tempCondition.getBldgarea1();
                String mianji2 = "" + tempCondition.getBldgarea2();
                if (Util.isEmpty(mianji1) && Util.isEmpty(mianji2)) {
                } else if (Util.notEmpty(mianji1) && Util.isEmpty(mianji2)) {
                    tj += "," + mianji1 + "㎡及以上";
                } else if (Util.isEmpty(mianji1) && Util.notEmpty(mianji2)) {
                    tj += "," + mianji2 + "㎡以下";
                } else if (Util.notEmpty(mianji1) && Util.notEmpty(mianji2)) {
                    tj += "," + mianji1 + "~" + mianji2 + "㎡";
                }

                if (Util.notEmpty(tempCondition.getBr())) {
                    if (tempCondition.getProptype().equals("21") || tempCondition.getProptype().equals("22"))
                        tj += "," + getTitle(tempCondition.getBr(), "间");
                    else
                        tj += "," + getTitle(tempCondition.getBr(), "室");
                }
                String str_f1 = tempCondition.getFloor1();
                String str_f2 = tempCondition.getFloor2();
                if (Util.isEmpty(str_f1) && Util.isEmpty(str_f2)) {

                } else if (Util.notEmpty(str_f1) && Util.isEmpty(str_f2)) {
                    tj += "," + str_f1 + "层及以上";
                } else if (Util.isEmpty(str_f1) && Util.notEmpty(str_f2)) {
                    tj += ",低于" + str_f2 + "层";
                } else if (Util.notEmpty(str_f1) && Util.notEmpty(str_f2)) {
                    tj += "," + str_f1 + "~" + str_f2 + "层";
                }

                // A lease deal more specific than 出租, such as 整租, is appended as it is.
                if (!(deal == null || deal.equals("出售") || deal.equals("出租"))) {
                    if (Util.notEmptyZero(tempCondition.getDeal()))
                        tj += "," + tempCondition.getDeal();
                }

                // Source codes "0" to "3" are shown as 个人, 中介, 开发商 and 银行; other codes add
                // nothing.
                if (Util.notEmpty(tempCondition.getOffercls())) {
                    if (tempCondition.getOffercls().equals("0")) {
                        tj += ",个人";
                    } else if (tempCondition.getOffercls().equals("1")) {
                        tj += ",中介";
                    } else if (tempCondition.getOffercls().equals("2")) {
                        tj += ",开发商";
                    } else if (tempCondition.getOffercls().equals("3")) {
                        tj += ",银行";
                    }
                }


                String face = tempCondition.getFace();
                if (Util.notEmpty(face)) {
                    face = getTitle(face, DataType.Face_names_choose, DataType.Face_ids_choose, "朝向");
                    tj += "," + face;
                }

                String intdeco = tempCondition.getIntdeco();
                if (Util.notEmpty(intdeco)) {
                    intdeco = getTitle(intdeco, DataType.Deco_names_choose, DataType.Deco_ids_choose, "装修");
                    tj += "," + intdeco;
                }


                String bldgcode_choose = tempCondition.getBldgcode();
                if (Util.notEmpty(bldgcode_choose)) {
                    bldgcode_choose = getTitle(bldgcode_choose, DataType.bldgType_names_choose, DataType.bldgType_ids_choose, "建筑类型");
                    tj += "," + bldgcode_choose;
                }

                String strucode_choose = tempCondition.getIndostru();
                if (Util.notEmpty(strucode_choose)) {
                    strucode_choose = getTitle(strucode_choose, DataType.JieGou_names_chooose, DataType.JieGou_ids_chooose, "房屋结构");
                    tj += "," + strucode_choose;
                }


                if (Util.notEmpty(tj))
                    holder.tv_tj.setText(tj);

                // Deleting sends the request and removes the row at once, without waiting for the
                // reply. A successful reply shows a toast and broadcasts Constants.LOGIN_IN.
                holder.itemDeleltebtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!Util.checkNetwork(context)) {
                            ToastUtil.show(R.string.no_active_network);
                            return;
                        }
                        // position is the one captured when this row was drawn;
                        // notifyDataSetChanged redraws the rows with fresh positions after the
                        // removal.
                        delorder(orderlist.get(position).getId());
                        orderlist.remove(position);
                        baseAdapter.notifyDataSetChanged();
                    }
                });
                return convertView;
            }


            public final class ViewHolder {
                public ImageButton itemDeleltebtn;
                public TextView tv_title;
                public TextView tv_tj;
            }

            /**
             * Posts the delete with the user id and list id, scoped to the chosen city. Only
             * success "1" is acted on.
             */
            void delorder(String id) {
                UserInfo userInfo = AccountManager.getInstance(context).getUserInfo();
                RequestParams params = new RequestParams();
                params.put("apiKey", Util.getAppKey());
                params.put("uid", userInfo.getUserId());
                params.put("id", id);
                Network.getData(params, LocationManager.mLocationInfo.getSelectCityCode_choose(), Network.RequestID.delorder, new Network.IDataListener() {
                    @Override
                    public void onAchieved(Object object) {
                        ResultInfo orderListInfo = (ResultInfo) object;
                        if (orderListInfo != null) {
                            if (orderListInfo.getSuccess().equals("1")) {
                                baseAdapter.notifyDataSetChanged();
                                ToastUtil.show("删除成功");
                                ctx.sendBroadcast(new Intent(Constants.LOGIN_IN));
                            }
                        }
                    }
                });
            }
        }

        /**
         * Naming dialog for a new saved list. A bank client whose user is flagged as community
         * bank "1" gets a name-and-phone form. Everyone else gets a title field prefilled with a
         * random numbered name, and confirm creates the list through save with id "0".
         */
        class XYD_Dialog extends Dialog {
            String title = "";
            String name = "";
            private TextView tv_confirm_update;
            private EditText et_xfd;
            private TextView tv_confirm_add;
            private TextView tv_cancel;

            private EditText et_tel;
            private EditText et_name;
            private Context ctx;

            public XYD_Dialog(Context context) {
                super(context, R.style.dialog_noframe);
                init(context);
                ctx = context;
            }

            public XYD_Dialog(Context context, int themeResId) {
                super(context, themeResId);
                init(context);
            }

            protected XYD_Dialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
                super(context, cancelable, cancelListener);
                init(context);
            }

            public int getRandom() {
                while (true) {
                    int i = (int) (Math.random() * 1000);
                    if (i >= 100 && i < 1000) {
                        return i;
                    }
                }
            }

            private void init(Context context) {
                // The bank form appears only for the bank client together with a user flagged "1".
                if (Util.getClient() == Constants.client_city.bank) {
                    UserInfo userInfo = AccountManager.getInstance(ctx).getUserInfo();
                    if (Util.notEmpty(userInfo.getIsCommunityBank()) && userInfo.getIsCommunityBank().equals("1")) {
                        //小区银行
                        setContentView(R.layout.dialog_xfd_add_bank);
                        et_tel = (EditText) findViewById(R.id.et_tel);
                        et_name = (EditText) findViewById(R.id.et_name);
                        tv_confirm_update = (TextView) findViewById(R.id.tv_confirm_update);
                        tv_confirm_add = (TextView) findViewById(R.id.tv_confirm);
                        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
                        if (mCondition.isSale()) {
                            title = "二手房 " + getRandom();
                        } else {
                            title = "租房 " + getRandom();
                        }
                        // Without a current list id there is nothing to update, so the update
                        // button and its divider are hidden.
                        if (Util.isEmpty(mCondition.getId_xfd())) {
                            tv_confirm_update.setVisibility(View.GONE);
                            findViewById(R.id.v_confirm_update).setVisibility(View.GONE);
                        }
                        tv_confirm_add.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The name must be 1 to 6 characters and the phone must match the
                                // mobile pattern before the dialog closes.
                                name = et_name.getText().toString();
                                if (Util.isEmpty(name)) {
                                    ToastUtil.show("称谓不能为空");
                                    return;
                                }
                                if (name.length() > 6) {
                                    ToastUtil.show("称谓不能超过6个字");
                                    return;
                                }

                                if (!StringMatches(et_tel.getText().toString(), "^1[3-9]\\d{9}$", "手机号码不能为空", "请输入正确的手机号码"))
                                    return;

                                dismiss();
                            }
                        });

                        tv_confirm_update.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                name = et_name.getText().toString();
                                if (Util.isEmpty(name)) {
                                    ToastUtil.show("称谓不能为空");
                                    return;
                                }
                                if (name.length() > 6) {
                                    ToastUtil.show("称谓不能超过6个字");
                                    return;
                                }
                                if (!StringMatches(et_tel.getText().toString(), "^1[3-9]\\d{9}$", "手机号码不能为空", "请输入正确的手机号码"))
                                    return;

                                dismiss();
                            }
                        });

                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                            }
                        });
                        return;
                    }
                }

                // Default form: one title field with add, update and cancel buttons.
                setContentView(R.layout.dialog_xfd_add_ixrelia_new);
                et_xfd = (EditText) findViewById(R.id.et_xfd);
                tv_confirm_add = (TextView) findViewById(R.id.tv_confirm_add);
                tv_confirm_update = (TextView) findViewById(R.id.tv_confirm_update);
                tv_cancel = (TextView) findViewById(R.id.tv_cancel);
                final String title;
                if (mCondition.isSale()) {
                    title = "二手房 " + getRandom();
                } else {
                    title = "租房 " + getRandom();
                }
                et_xfd.setText(title);
                if (Util.isEmpty(mCondition.getId_xfd())) {
                    tv_confirm_update.setVisibility(View.GONE);
                    findViewById(R.id.v_confirm_update).setVisibility(View.GONE);
                }
                tv_confirm_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String xfd = et_xfd.getText().toString();
                        // An empty title falls back to 选房单.
                        if (Util.isEmpty(xfd))
                            xfd = "选房单";
                        save(xfd, "0");
                        dismiss();
                    }
                });

                tv_confirm_update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String xfd = et_xfd.getText().toString();
                        if (Util.isEmpty(xfd))
                            xfd = "选房单";
                        dismiss();
                    }
                });

                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }
    }

    /**
     * Drawer menu for the list page. Rows follow the five-entry items set: ongoing trades, saved
     * houses, switch to a sale list, switch to a lease list, new homes. The first two need a
     * login; otherwise they open the login screen with the target screen in "from".
     */
    public class PopMenu {
        private PopupWindow popupWindow;

        public PopMenu(final Context context) {
            try {
                LayoutInflater inflater = LayoutInflater.from(context);
                LinearLayout option = (LinearLayout) inflater
                        .inflate(R.layout.item_popmenu_choose, null);
                final ListView listView = (ListView) option.findViewById(R.id.lv_select);

                // 监听
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // The menu closes before the chosen action runs.
                        dismiss();
                        switch (position) {
                            case 0:
                                if (AccountManager.getInstance(context).isLogin()) {
                                    startActivity(new Intent(context, TradeListActivity.class));
                                } else {
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    intent.putExtra("from", TradeListActivity.class);
                                    context.startActivity(intent);
                                }
                                break;
                            case 1:
                                if (AccountManager.getInstance(context).isLogin()) {
                                    startActivity(new Intent(getActivity(), CollectHouseListActivity.class));
                                } else {
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    intent.putExtra("from", CollectHouseListActivity.class);
                                    startActivity(intent);
                                }
                                break;
                            case 2://二手房
                                // Switching to sale adopts the first cached list whose deal is 出售
                                // and refreshes the child list; without one, a new sale list is
                                // created.
                                OrderInfo orderInfo_ = getFirtOrder("出售");
                                if (orderInfo_ != null) {
                                    Condition condition = getCondition(orderInfo_);
                                    condition.setCityCode(LocationManager.mLocationInfo.getSelectCityCode_choose());
                                    condition.setCityName(LocationManager.mLocationInfo.getSelectCityName_choose());
                                    condition.setSale(true);
                                    // changeSale records a mode switch compared with the condition
                                    // being replaced.
                                    if (condition.isSale() != mCondition.isSale()) {
                                        changeSale = true;
                                    }
                                    mCondition = (Condition) condition.clone();
                                    fragment.refreshByCondition(mCondition);
                                    initView_c();
                                } else {
                                    changeSale = true;
                                    mCondition.setSale(true);
                                    save("二手房 " + getRandom(), "0");
                                }
                                break;
                            case 3://租房
                                // A lease list is looked up by deal 出租, then 整租, 合租 and 转租, taking
                                // the first cached list found.
                                OrderInfo orderInfo = getFirtOrder("出租");
                                if (orderInfo == null)
                                    orderInfo = getFirtOrder("整租");
                                if (orderInfo == null)
                                    orderInfo = getFirtOrder("合租");
                                if (orderInfo == null)
                                    orderInfo = getFirtOrder("转租");
                                Condition condition = new Condition();
                                if (orderInfo != null) {
                                    condition = getCondition(orderInfo);
                                    condition.setCityCode(LocationManager.mLocationInfo.getSelectCityCode_choose());
                                    condition.setCityName(LocationManager.mLocationInfo.getSelectCityName_choose());
                                    condition.setSale(false);
                                    mCondition = (Condition) condition.clone();
                                    if (condition.isSale() != mCondition.isSale()) {
                                        changeSale = true;
                                    }
                                    fragment.refreshByCondition(mCondition);
                                    initView_c();
                                } else {
                                    changeSale = true;
                                    mCondition.setSale(false);
                                    save("租房 " + getRandom(), "0");
                                }

                                break;
                            case 4:
                                // New homes open without a login check.
                                Intent intent = new Intent(getActivity(), RealEstateActivity.class);
                                startActivity(intent);
                                break;
                        }
                    }
                });
                listView.setAdapter(new myBaseAdapter());
                // 创建一个PopuWidow对象
                popupWindow = new PopupWindow(option, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());

                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                LC.e(e);
            }
        }

        /**
         * Reads the same preferences cache as changeCurrentPage and returns the first list whose
         * deal equals the given text. Returns null when the cache is missing, unsuccessful or
         * empty, or has no match.
         */
        OrderInfo getFirtOrder(String deal) {
            OrderListInfo orderListInfo = (OrderListInfo) SharedPreferencesUtil.getObj(context, "xfd-" + AccountManager.getInstance(context).getUserInfo().getUserId() + LocationManager.mLocationInfo.getSelectCityCode_choose());
            if (orderListInfo != null && orderListInfo.getSuccess() == 1 && orderListInfo.getOrderlist() != null && orderListInfo.getOrderlist().size() > 0) {
                ArrayList<OrderInfo> orderInfos = orderListInfo.getOrderlist();
                for (int i = 0; i < orderInfos.size(); i++) {
                    if (Util.notEmpty(orderInfos.get(i).getDeal())) {
                        if (orderInfos.get(i).getDeal().equals(deal))
                            return orderInfos.get(i);
                    }
                }

            }
            return null;
        }

        // 显示
        public void showAsDropDown(View parent) {
            // Same show sequence as the saved-list popup: show first, then focus and outside
            // touch, then update.
            try {
                popupWindow.showAsDropDown(parent);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.update();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 关闭
        public void dismiss() {
            popupWindow.dismiss();
        }

        /**
         * Rows come from items and items_icon at the same position.
         */
        class myBaseAdapter extends BaseAdapter {
            @Override
            public int getCount() {
                return items.length;
            }

            @Override
            public Object getItem(int position) {
                // getItem and getItemId both return the row position.
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                if (convertView == null) {
                    try {
                        convertView = LayoutInflater.from(context).inflate(
                                R.layout.listview_item_search_item, null);
                        holder = new ViewHolder();
                        holder.title = (TextView) convertView.findViewById(R.id.title);
                        holder.iv_item_icon = (ImageView) convertView.findViewById(R.id.iv_item_icon);
                        convertView.setTag(holder);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LC.e(e);
                        return convertView;
                    }
                }
                try {
                    holder = (ViewHolder) convertView.getTag();
                    holder.title.setText(items[position]);
                    holder.iv_item_icon.setImageResource(items_icon[position]);
                } catch (Exception e) {
                    e.printStackTrace();
                    LC.e(e);
                }
                return convertView;
            }
        }

        class ViewHolder {
            ImageView iv_item_icon;
            TextView title;
        }
    }

    /**
     * Reacts to "choose.xfd.change" by rerunning changeCurrentPage, which rereads the cached lists
     * and may switch pages.
     */
    public class Choose_XFDBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            changeCurrentPage();
        }
    }
}
