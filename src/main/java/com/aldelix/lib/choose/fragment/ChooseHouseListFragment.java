/*
 * Lets a user narrow a house search through filter tabs, shows the matching list in a child
 * HouseListFragment, and saves the chosen filters as a named order through a remote save call.
 * Tapping a tab opens its option group and asks the decision tree endpoint for the options valid
 * under the current condition. A pick comes back through onRangeSelected, which writes the field
 * into condition, hides the tab, and reloads the child list when condition differs from the
 * lastCondition snapshot. resetData picks the starting condition from a preset, the user's stored
 * orders or defaults, then rebuilds the views and the child list; a broadcast receiver runs it
 * again when orders change. typeViewMap and unsetTypes record which tabs are still unset, so that
 * clearing a chip can put its tab back in the fixed display order.
 */
package com.aldelix.lib.choose.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import com.aldelix.lib.choose.acitivity.HouseListMapActivity;
import com.aldelix.lib.choose.acitivity.HouseListNewActivity;
import com.aldelix.lib.choose.acitivity.SearchActivity;
import com.aldelix.lib.choose.adapter.HouseInfoAdapter;
import com.aldelix.lib.choose.adapter.SubConditionAdapter;
import com.aldelix.lib.choose.data.DistSearchCallback;
import com.aldelix.lib.choose.data.DistSearchContract;
import com.aldelix.lib.choose.data.DistSearchModel;
import com.aldelix.lib.choose.data.OrderSaveCallback;
import com.aldelix.lib.choose.data.OrderSaveContract;
import com.aldelix.lib.choose.data.OrderSaveModel;
import com.aldelix.lib.choose.entity.CodeLabelPair;
import com.aldelix.lib.choose.order.OrderManager;
import com.aldelix.lib.choose.view.RectLayoutGroup;
import com.aldelix.lib.choose.view.TextViewLayoutGroup;
import com.ixlezo.broadcast.BroadcastHelper;
import com.ixlezo.config.AppConfig;
import com.ixlezo.entity.CityInfo;
import com.ixlezo.entity.DistSearchList;
import com.ixlezo.entity.DistrictInfo;
import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.entity.HouseInfo;
import com.ixlezo.entity.OrderInfo;
import com.ixlezo.entity.OrderListInfo;
import com.ixlezo.entity.ProvinceInfo;
import com.ixlezo.entity.RectInfo;
import com.ixlezo.entity.RectListAllInfo;
import com.ixlezo.entity.RectListInfo;
import com.ixlezo.entity.UserInfo;
import com.ixlezo.net.Network;
import com.ixlezo.util.Constants;
import com.ixlezo.util.LogUtils;
import com.ixlezo.util.PreferenceUtils;
import com.ixlezo.util.Util;
import com.valrolio.view.VerticalScrollLayout;
import com.seltarel.UserSession;
import com.lib.entity.Condition;
import com.lib.fragment.BaseFragment;
import com.lib.helper.DialogHelper;
import com.lib.helper.ToastHelper;
import com.lib.helper.ToastUtils;
import com.lib.service.MainService;
import com.lib.user.LoginActivity;
import com.umeng.analytics.MobclickAgent;
import com.mivenia.module.net.HttpManager;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResponseCallback;
import com.mivenia.module.net.UrlParams;

import data.DataType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Callbacks arrive from several sources and all land on this one class: DistSearchCallback from
 * the newest-houses request, OrderSaveCallback from saving, SummaryCallback from the child list,
 * and RangeListener/RangeSubmitListener from the option groups. All of them read or replace the
 * shared condition field. Every view field is bound in initViews, so any handler that touches
 * views assumes onCreateView has already run.
 */
public class ChooseHouseListFragment extends BaseFragment implements DistSearchCallback, View.OnClickListener,
        RectLayoutGroup.RangeListener, TextViewLayoutGroup.RangeSubmitListener, OrderSaveCallback,
        HouseListFragment.SummaryCallback {
    private TextView totalPriceTop;
    private RectLayoutGroup rentCodeGroup;
    private LinearLayout totalPriceLayout;
    private RectLayoutGroup totalPriceGroup;
    private TextView originCodeView;
    private TextView originCodeTop;
    private LinearLayout originCodeLayout;
    private RectLayoutGroup originCodeGroup;
    private TextView strucodeView;
    private TextView strucodeTop;
    private LinearLayout strucodeLayout;
    private RectLayoutGroup strucodeGroup;
    private TextView locationView;
    private TextView locationTop;
    private LinearLayout locationLayout;
    private RectLayoutGroup distGroup;
    private DialogHelper loadingDialog;
    private OrderPopupWindow orderPopup;
    private LinearLayout distanceLayout;
    private TextView summaryText;
    private TextView areaView;
    private View mapButton;
    private TextView areaTop;
    private RelativeLayout summaryLayout;
    private LinearLayout areaLayout;
    /**
     * Latest list the child fragment reported through onSummaryChanged; the map button passes it
     * on as is, so it is null until the first summary arrives.
     */
    private ArrayList<HouseInfo> houseList;
    private RectLayoutGroup areaGroup;
    private View backButton;
    private TextView brView;
    private TextView brTop;
    private LinearLayout brLayout;
    private RectLayoutGroup brGroup;
    /**
     * Child list fragment created by resetData; many click handlers call reloadWithCondition on it
     * directly, so resetData has to have committed it before those tabs are used.
     */
    private HouseListFragment houseListFragment;
    private LinearLayout searchLayout;
    private TextView floorView;
    /**
     * Clone of condition taken after each applied change; onRangeSelected and CustomSelectDialog
     * call condition.isChange against it to decide whether the list must reload.
     */
    private Condition lastCondition;
    private View saveButton;
    private TextView floorTop;
    private TextView defaultOrderView;
    private LinearLayout floorLayout;
    private TextView scoreOrderView;
    private RectLayoutGroup floorGroup;
    private TextView chooseTopTitle;
    private Choose_XFDBroadCastReceiver orderReceiver;
    private TextView chooseTopRight;
    private TextView orderPopButton;
    private TextView faceView;
    private LinearLayout includeLayout;
    private TextView faceTop;
    private LinearLayout faceLayout;
    private LinearLayout chooseTopLayout;
    View rootView;
    private RectLayoutGroup faceGroup;
    private VerticalScrollLayout newsScroll;
    private HouseInfoAdapter newsAdapter;
    private TextView decoView;
    private TextView saleTop;
    private TextView decoTop;
    private ListView orderListView;
    private TextView saleTop2;
    private LinearLayout decoLayout;
    private LinearLayout emptyLayout;
    private TextView purposeView;
    private RectLayoutGroup decoGroup;
    /**
     * Kept so onOrderSaved can dismiss the dialog once the server confirms the save.
     */
    private ChooseHouseListFragment.AddOrderDialog addDialog;
    private TextView purposeTop;
    private OrderListAdapter orderAdapter;
    private TextViewLayoutGroup propGroup;
    private TextView bldgTypeView;
    /**
     * Toggled by the popup's edit button; OrderListAdapter reads it on every getView call to show
     * or hide the per-row delete buttons.
     */
    private boolean editMode;
    private TextView bldgTypeTop;
    private View saleTopLayout;
    private LinearLayout bldgTypeLayout;
    private View saleTopLayout2;
    private RectLayoutGroup bldgTypeGroup;
    private TextView saleLeaseView;
    private TextViewLayoutGroup saleGroup;
    private TextView rentCodeView;
    private TextView rentCodeTop;
    private TextView totalPriceView;
    private LinearLayout rentCodeLayout;
    /**
     * Working condition that every tab and picker edits in place; applyOrder, resetData and
     * onActivityResult replace the whole object, so do not hold a reference to it across those
     * calls.
     */
    private Condition condition = new Condition();
    /**
     * Set only by the second constructor; when non-null, resetData starts from a clone of it
     * instead of the stored orders, so the preset object itself is never edited.
     */
    private Condition presetCondition = null;
    /**
     * Orders filtered by forSale and isSecondHand; it backs OrderListAdapter and the popup's empty
     * state, resetData refills it, and the delete button removes entries from it before the server
     * confirms.
     */
    private ArrayList<OrderInfo> orderItems = new ArrayList<>();
    /**
     * Placeholder width; initViews overwrites it with the real screen width in pixels.
     */
    private int screenWidth = 700;
    /**
     * Width limit handed to every option group's setData/setRectData; initViews sets it to the
     * screen width minus 110dp.
     */
    private double maxRectWidth = 600.0;
    /**
     * Each of these item lists backs exactly one option group. The decision tree callback clears
     * and refills the list, and onRangeSelected indexes into it with the position the group
     * reports, so the list must still match what the group is showing.
     */
    private ArrayList<RectInfo> propItems = new ArrayList<>();
    private ArrayList<RectInfo> saleItems = new ArrayList<>();
    private ArrayList<RectInfo> totalPriceItems = new ArrayList<>();
    private ArrayList<RectInfo> distItems = new ArrayList<>();
    private ArrayList<RectInfo> areaItems = new ArrayList<>();
    private ArrayList<RectInfo> brItems = new ArrayList<>();
    private ArrayList<RectInfo> floorItems = new ArrayList<>();
    private ArrayList<RectInfo> faceItems = new ArrayList<>();
    private ArrayList<RectInfo> decoItems = new ArrayList<>();
    private ArrayList<RectInfo> bldgTypeItems = new ArrayList<>();
    private ArrayList<RectInfo> rentCodeItems = new ArrayList<>();
    private ArrayList<RectInfo> originCodeItems = new ArrayList<>();
    private ArrayList<RectInfo> strucodeItems = new ArrayList<>();
    // tab views of condition types that are not set yet
    private HashMap<Constants.RectType, TextView> typeViewMap = new HashMap<>();
    // display order of the condition types that are not set yet
    private ArrayList<Constants.RectType> unsetTypes = new ArrayList<>();
    /**
     * Requester and weakly held callback for saving orders; the result comes back through
     * onOrderSaved or onOrderError.
     */
    private OrderSaveContract searchRequester = new OrderSaveModel();
    private WeakReference<OrderSaveCallback> searchCallback = new WeakReference<>(this);
    /**
     * Starts from the constructor; the sale group flips it, and resetData, the newest-houses
     * request and the order filter all read it.
     */
    private boolean forSale = true;
    /**
     * True selects the residential mode (four prop types, sale label shown) and false the
     * commercial mode (two prop types plus a sale/lease tab); the preset constructor leaves it at
     * true.
     */
    private boolean isSecondHand = true;
    /**
     * Set by AddOrderDialog's constructor and by commercial sale picks. In resetData it forces the
     * branch that reapplies an order and rebuilds views; in refreshConditionViews, in commercial
     * mode, it makes initPropItems be skipped. resetData clears it after the rebuild.
     */
    private boolean addingMode = false;
    /**
     * One-shot flag: the popup sets it just before refreshConditionViews so that, in commercial
     * mode, the prop group keeps its state; refreshConditionViews clears it on the same call.
     */
    private boolean skipPropUpdate = false;
    /**
     * When true, resetData replaces the child list fragment and then clears this flag. saveOrder
     * sets it for new orders and clears it for updates; onActivityResult and commercial sale picks
     * set it too.
     */
    private boolean listNeedsReload = true;
    /**
     * Requester for the newest-houses list; its result comes back through onHousesFound.
     */
    private DistSearchContract listRequester = new DistSearchModel();
    private WeakReference<DistSearchCallback> listCallback = new WeakReference<>(this);
    /**
     * Set first thing in onDestroy so the receiver ignores broadcasts that are still in flight.
     */
    private boolean destroyedFlag = false;
    /**
     * Remembers the commercial prop type before saveOrder resets condition, so a new commercial
     * order is created with the prop type the user last chose.
     */
    private String defaultPropType = "22";
    /**
     * 1 for the default order and 2 for the score order; it is passed with every reload so tab
     * changes keep the chosen sort.
     */
    private int sortType = 1;

    /**
     * Condition starts empty and presetCondition stays null, so resetData builds the starting
     * state from stored orders or defaults.
     */
    public ChooseHouseListFragment(boolean forSale, boolean isSecondHand) {
        this.forSale = forSale;
        this.isSecondHand = isSecondHand;
    }

    /**
     * Case-insensitive linear search over the item codes. It returns 0 both for an empty code and
     * for no match, so callers fall back to the first item. Example: with codes 11, 12, 16, 13 and
     * code "16", the result is 2.
     */
    private int findRectIndex(ArrayList<RectInfo> list, String code) {
        if (Util.isEmpty(code)) {
            return 0;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCode().equalsIgnoreCase(code)) {
                return i;
            }
        }
        return 0;
    }

    private void initViews(View view) {
        (backButton = view.findViewById(R.id.ll_back)).setOnClickListener(this);
        chooseTopLayout = (LinearLayout) view.findViewById(R.id.ll_choose_top);
        (saveButton = view.findViewById(R.id.tv_order_save)).setOnClickListener(this);
        newsScroll = (VerticalScrollLayout) view.findViewById(R.id.verticalNews);
        (orderPopButton = (TextView) view.findViewById(R.id.tv_xfd_pop)).setOnClickListener(this);
        includeLayout = (LinearLayout) view.findViewById(R.id.include_second_house_list_tj);
        summaryText = (TextView) view.findViewById(R.id.tv_summary_choose_house);
        summaryLayout = (RelativeLayout) view.findViewById(R.id.rl_summary_choose_house);
        defaultOrderView = (TextView) view.findViewById(R.id.tv_default_order);
        scoreOrderView = (TextView) view.findViewById(R.id.tv_score_order);
        chooseTopTitle = (TextView) view.findViewById(R.id.tv_choose_top);
        (chooseTopRight = (TextView) view.findViewById(R.id.tv_choose_top_right)).setOnClickListener(this);
        defaultOrderView.setOnClickListener(this);
        scoreOrderView.setOnClickListener(this);
        (mapButton = view.findViewById(R.id.ll_map_choose_house)).setOnClickListener(this);
        (searchLayout = (LinearLayout) view.findViewById(R.id.ll_search)).setOnClickListener(this);
        // Registered here and unregistered in onDestroy, so these two calls must stay paired; the
        // receiver calls resetData(false) on each matching action.
        BroadcastHelper.register(orderReceiver = new Choose_XFDBroadCastReceiver(), "ACTION_ORDERS_CHANGED");
        // The screen width is stored, then 110dp is subtracted for the group width. Example: a
        // 1080px screen at density 3 gives 1080 - 330 = 750 pixels.
        maxRectWidth = (screenWidth = Util.getScreenWidth(activity)) - Util.dp2px(activity, 110.0F);
        saleTop = (TextView) view.findViewById(R.id.tv_sale_top);
        saleTop2 = (TextView) view.findViewById(R.id.tv_sale_top_2);
        (purposeView = (TextView) view.findViewById(R.id.tv_yongtu)).setOnClickListener(this);
        purposeTop = (TextView) view.findViewById(R.id.tv_yongtu_top);
        (propGroup = (TextViewLayoutGroup) view.findViewById(R.id.tlg_prop)).setTextViewLayoutListenner(this);
        saleTopLayout = view.findViewById(R.id.ll_sale_top);
        saleTopLayout2 = view.findViewById(R.id.ll_sale_top_2);
        (saleLeaseView = (TextView) view.findViewById(R.id.tv_sale_lease)).setOnClickListener(this);
        (saleGroup = (TextViewLayoutGroup) view.findViewById(R.id.tlg_sale)).setTextViewLayoutListenner(this);
        // Residential mode hides the sale/lease tab and shows the first top label; commercial mode
        // does the reverse. applyOrder and updateConditionViews write the sale label into
        // whichever of the two is shown.
        if (isSecondHand) {
            saleLeaseView.setVisibility(View.GONE);
            saleTopLayout.setVisibility(View.VISIBLE);
            saleTopLayout2.setVisibility(View.GONE);
        } else {
            saleLeaseView.setVisibility(View.VISIBLE);
            saleTopLayout.setVisibility(View.GONE);
            saleTopLayout2.setVisibility(View.VISIBLE);
        }
        (totalPriceView = (TextView) view.findViewById(R.id.tv_zongjia)).setOnClickListener(this);
        totalPriceTop = (TextView) view.findViewById(R.id.tv_zongjia_top);
        (totalPriceLayout = (LinearLayout) view.findViewById(R.id.ll_zongjia_top)).setOnClickListener(this);
        (totalPriceGroup = (RectLayoutGroup) view.findViewById(R.id.rlg_totalprice)).setRectLayoutListenner(this);
        (locationView = (TextView) view.findViewById(R.id.tv_location)).setOnClickListener(this);
        locationTop = (TextView) view.findViewById(R.id.tv_location_top);
        locationLayout = (LinearLayout) view.findViewById(R.id.ll_location_top);
        distanceLayout = (LinearLayout) view.findViewById(R.id.ll_location_top_distance);
        locationLayout.setOnClickListener(this);
        distanceLayout.setOnClickListener(this);
        (distGroup = (RectLayoutGroup) view.findViewById(R.id.rlg_dist)).setRectLayoutListenner(this);
        areaView = (TextView) view.findViewById(R.id.tv_mianji);
        areaTop = (TextView) view.findViewById(R.id.tv_mianji_top);
        areaLayout = (LinearLayout) view.findViewById(R.id.ll_mianji_top);
        (areaGroup = (RectLayoutGroup) view.findViewById(R.id.rlg_area)).setRectLayoutListenner(this);
        areaView.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
        brView = (TextView) view.findViewById(R.id.tv_huxing);
        brTop = (TextView) view.findViewById(R.id.tv_huxing_top);
        brLayout = (LinearLayout) view.findViewById(R.id.ll_huxing_top);
        (brGroup = (RectLayoutGroup) view.findViewById(R.id.rlg_br)).setRectLayoutListenner(this);
        brView.setOnClickListener(this);
        brLayout.setOnClickListener(this);
        floorView = (TextView) view.findViewById(R.id.tv_louceng);
        floorTop = (TextView) view.findViewById(R.id.tv_louceng_top);
        floorLayout = (LinearLayout) view.findViewById(R.id.ll_louceng_top);
        (floorGroup = (RectLayoutGroup) view.findViewById(R.id.rlg_floor)).setRectLayoutListenner(this);
        floorView.setOnClickListener(this);
        floorLayout.setOnClickListener(this);
        faceView = (TextView) view.findViewById(R.id.tv_face);
        faceTop = (TextView) view.findViewById(R.id.tv_face_top);
        faceLayout = (LinearLayout) view.findViewById(R.id.ll_face_top);
        (faceGroup = (RectLayoutGroup) view.findViewById(R.id.rlg_face)).setRectLayoutListenner(this);
        faceView.setOnClickListener(this);
        faceLayout.setOnClickListener(this);
        decoView = (TextView) view.findViewById(R.id.tv_deco);
        decoTop = (TextView) view.findViewById(R.id.tv_deco_top);
        decoLayout = (LinearLayout) view.findViewById(R.id.ll_deco_top);
        (decoGroup = (RectLayoutGroup) view.findViewById(R.id.rlg_deco)).setRectLayoutListenner(this);
        decoView.setOnClickListener(this);
        decoLayout.setOnClickListener(this);
        bldgTypeView = (TextView) view.findViewById(R.id.tv_bldgType);
        bldgTypeTop = (TextView) view.findViewById(R.id.tv_bldgType_top);
        bldgTypeLayout = (LinearLayout) view.findViewById(R.id.ll_bldgType_top);
        (bldgTypeGroup = (RectLayoutGroup) view.findViewById(R.id.rlg_bldgType)).setRectLayoutListenner(this);
        bldgTypeView.setOnClickListener(this);
        bldgTypeLayout.setOnClickListener(this);
        strucodeView = (TextView) view.findViewById(R.id.tv_strucode);
        strucodeTop = (TextView) view.findViewById(R.id.tv_strucode_top);
        strucodeLayout = (LinearLayout) view.findViewById(R.id.ll_strucode_top);
        (strucodeGroup = (RectLayoutGroup) view.findViewById(R.id.rlg_strucode)).setRectLayoutListenner(this);
        strucodeView.setOnClickListener(this);
        strucodeLayout.setOnClickListener(this);
        rentCodeView = (TextView) view.findViewById(R.id.tv_rentcode);
        rentCodeTop = (TextView) view.findViewById(R.id.tv_rentcode_top);
        rentCodeLayout = (LinearLayout) view.findViewById(R.id.ll_rentcode_top);
        (rentCodeGroup = (RectLayoutGroup) view.findViewById(R.id.rlg_rentcode)).setRectLayoutListenner(this);
        rentCodeView.setOnClickListener(this);
        rentCodeLayout.setOnClickListener(this);
        originCodeView = (TextView) view.findViewById(R.id.tv_origincode);
        originCodeTop = (TextView) view.findViewById(R.id.tv_origincode_top);
        originCodeLayout = (LinearLayout) view.findViewById(R.id.ll_origincode_top);
        (originCodeGroup = (RectLayoutGroup) view.findViewById(R.id.rlg_origincode)).setRectLayoutListenner(this);
        originCodeLayout.setOnClickListener(this);
        originCodeView.setOnClickListener(this);
    }

    /**
     * Collapses every option group. The tab handlers call it before showing one group, so at most
     * one group is open at a time.
     */
    private void hideAllGroups() {
        propGroup.setVisibility(View.GONE);
        saleGroup.setVisibility(View.GONE);
        totalPriceGroup.setVisibility(View.GONE);
        distGroup.setVisibility(View.GONE);
        areaGroup.setVisibility(View.GONE);
        brGroup.setVisibility(View.GONE);
        floorGroup.setVisibility(View.GONE);
        faceGroup.setVisibility(View.GONE);
        decoGroup.setVisibility(View.GONE);
        bldgTypeGroup.setVisibility(View.GONE);
        strucodeGroup.setVisibility(View.GONE);
        rentCodeGroup.setVisibility(View.GONE);
        originCodeGroup.setVisibility(View.GONE);
    }

    /**
     * Looks the code up in the district list of condition's city. It returns "" when that list is
     * null or no district matches; distCode must be non-null because it is the receiver of
     * equalsIgnoreCase.
     */
    String getDistName(String distCode) {
        ArrayList<DistrictInfo> list = getCityDists(condition.getCityCode());
        if (list == null) {
            return "";
        }
        for (int i = 0; i < list.size(); i++) {
            if (distCode.equalsIgnoreCase(list.get(i).getDistCode())) {
                return list.get(i).getDistName();
            }
        }
        return "";
    }

    /**
     * Splits on commas and joins the names with commas. A code that is not found adds an empty
     * segment. Example: "a,b" gives name(a) + "," + name(b); if "a" is unknown the result is "," +
     * name(b).
     */
    String getDistNames(String distCodes) {
        String[] codes = distCodes.split(",");
        String names = "";
        if (codes == null) {
            return "";
        }
        // The last code gets no trailing comma, so n codes produce exactly n - 1 separators.
        for (int i = 0; i < codes.length; i++) {
            if (i == codes.length - 1) {
                names = names + getDistName(codes[i]);
            } else {
                names = names + getDistName(codes[i]) + ",";
            }
        }
        return names;
    }

    /**
     * Walks every province's cities in Util.provinces for the city whose code matches condition's
     * city code, ignoring case, and returns that city's district list. It returns null when the
     * city code is empty or nothing matches; CustomSelectDialog relies on that null to close
     * itself.
     */
    ArrayList<DistrictInfo> getDists() {
        if (Util.isEmpty(condition.getCityCode())) {
            return null;
        }
        ArrayList<ProvinceInfo> provinces = Util.provinces;
        if (provinces != null && provinces.size() > 1) {
            for (int i = 0; i < Util.provinces.size(); i++) {
                ArrayList<CityInfo> citys = Util.provinces.get(i).getCitys();
                for (int j = 0; j < citys.size(); j++) {
                    if (citys.get(j).getCode().equalsIgnoreCase(condition.getCityCode())) {
                        return citys.get(j).getDists();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same lookup as getDists, keyed on condition's city code; getDistName uses it to turn
     * district codes into names.
     */
    ArrayList<DistrictInfo> getCityDists(String cityCode) {
        if (Util.isEmpty(condition.getCityCode())) {
            return null;
        }
        ArrayList<ProvinceInfo> provinces = Util.provinces;
        if (provinces != null && provinces.size() > 1) {
            for (int i = 0; i < Util.provinces.size(); i++) {
                ArrayList<CityInfo> citys = Util.provinces.get(i).getCitys();
                for (int j = 0; j < citys.size(); j++) {
                    if (citys.get(j).getCode().equalsIgnoreCase(condition.getCityCode())) {
                        return citys.get(j).getDists();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Maps one code to its title through two parallel arrays: position i of codes gives position i
     * of titles. Code "00" short-circuits to prefix plus a fixed suffix literal. An unknown code
     * gives "". code must be non-null and both arrays must be equally long at the matched index.
     */
    String getTitleByCode(String code, String[] titles, String[] codes, String prefix) {
        if (code.equals("00")) {
            return prefix + "\u672a\u63d0\u4f9b";
        }
        for (int i = 0; i < codes.length; i++) {
            if (codes[i].equals(code)) {
                return titles[i];
            }
        }
        return "";
    }

    /**
     * Math.random() * 1000 truncated gives 0..999; the loop redraws anything below 100, so the
     * result always has three digits, 100..999. About one draw in ten is retried.
     */
    public int randomNumber() {
        int number;
        do {
            number = (int) (Math.random() * 1000.0);
        } while (number < 100 || number >= 1000);
        return number;
    }

    /**
     * Builds a range label. Only both bounds equal to -1 keep the default literal. Lower bound
     * only (start > 0, end 0) gives start + unit + one suffix; upper bound only gives end + unit +
     * another suffix; both positive gives "start-end" + unit; every other pair, both zero
     * included, gives "".
     */
    String formatRange(double start, double end, String unit) {
        boolean equals = unit.equals("\u4e07");
        String text = "\u697c\u5c42\u672a\u63d0\u4f9b";
        // The sale price unit truncates to int while every other unit goes through
        // Util.formatNumber. Example: 99.9 to 300 with the sale unit gives "99-300" plus the unit.
        if (equals) {
            if (start != -1.0 || end != -1.0) {
                if (start > 0.0 && end == 0.0) {
                    text = (int) start + unit + "\u53ca\u4ee5\u4e0a";
                } else if (start == 0.0 && end > 0.0) {
                    text = (int) end + unit + "\u4ee5\u4e0b";
                } else if (start > 0.0 && end > 0.0) {
                    text = (int) start + "-" + (int) end + unit;
                } else {
                    text = "";
                }
            }
            return text;
        }
        if (start != -1.0 || end != -1.0) {
            if (start > 0.0 && end == 0.0) {
                text = Util.formatNumber(start) + unit + "\u53ca\u4ee5\u4e0a";
            } else if (start == 0.0 && end > 0.0) {
                text = Util.formatNumber(end) + unit + "\u4ee5\u4e0b";
            } else if (start > 0.0 && end > 0.0) {
                text = Util.formatNumber(start) + "-" + Util.formatNumber(end) + unit;
            } else {
                text = "";
            }
        }
        return text;
    }

    /**
     * Accepts only the two room-count units and returns "" for any other. "0" and "5" map to fixed
     * labels, where "5" means five and up. Any other value becomes br + unit; for example "3" with
     * the room unit gives "3" followed by the unit.
     */
    String formatRoomCount(String br, String unit) {
        if (!unit.equals("\u5ba4") && !unit.equals("\u95f4")) {
            return "";
        }
        if (br.equals("0")) {
            return "\u6237\u578b\u672a\u63d0\u4f9b";
        }
        if (br.equals("5")) {
            return "5\u5ba4\u53ca\u4ee5\u4e0a";
        }
        return br + unit;
    }

    /**
     * Comma-separated version of getTitleByCode. Example: "1,3" gives title(1) + "," + title(3).
     * An unknown code leaves an empty segment between the commas.
     */
    String getTitlesByCodes(String codeList, String[] titles, String[] codes, String prefix) {
        String[] items = codeList.split(",");
        String text = "";
        if (items == null) {
            return "";
        }
        for (int i = 0; i < items.length; i++) {
            if (i == items.length - 1) {
                text = text + getTitleByCode(items[i], titles, codes, prefix);
            } else {
                text = text + getTitleByCode(items[i], titles, codes, prefix) + ",";
            }
        }
        return text;
    }

    // loads the selectable items of the given condition type for the current condition
    void loadDecisionTree(Constants.RectType type) {
        // Sends only the fields that are set: zero prices, zero areas, blank codes and the
        // sentinels "-1" and "all" are left out. The server then narrows its options to the rest
        // of condition. A null type still sends the request but no group is refilled. Any
        // exception while the query is built is caught and printed, so a failure here leaves the
        // groups as they were.
        try {
            if (condition == null) {
                return;
            }
            Map map = new HashMap<>();
            map.put("apiKey", Util.getApiKey());
            map.put("citycode", condition.getCityCode());
            map.put("proptype", condition.getPropType());
            // The server expects the literal strings "lease" and "forsale", the same codes the
            // sale group uses.
            if (!condition.isSale()) {
                map.put("saleOrLease", "lease");
            } else {
                map.put("saleOrLease", "forsale");
            }
            // The category is added only for a real type; with null the query carries no category
            // at all.
            if (type != null) {
                map.put("category", Constants.getCategory(type));
            }
            // Zero means unset throughout condition, so only positive bounds are sent; a lower
            // bound alone gives the server an open upper end.
            if (condition.getTotalPrice1() > 0.0) {
                map.put("price1", condition.getTotalPrice1());
            }
            if (condition.getTotalPrice2() > 0.0) {
                map.put("price2", condition.getTotalPrice2());
            }
            if (condition.getBldgArea1() > 0.0) {
                map.put("bldgarea1", condition.getBldgArea1());
            }
            if (condition.getBldgArea2() > 0.0) {
                map.put("bldgarea2", condition.getBldgArea2());
            }
            // br "-1" is skipped just like a blank value.
            if (Util.isNotBlank(condition.getBr()) && !condition.getBr().equals("-1")) {
                map.put("br", condition.getBr());
            }
            // Only one location form is sent, chosen by locationFlag: 1 sends "longitude,latitude"
            // as gps when latitude is positive, 2 sends the ha code, anything else sends the
            // district codes.
            if (condition.getLocationFlag() == 1) {
                if (condition.getLatitude() > 0.0) {
                    map.put("gps", condition.getLongitude() + "," + condition.getLatitude());
                }
            } else if (condition.getLocationFlag() == 2) {
                if (Util.notEmpty(condition.getHaCode())) {
                    map.put("hacode", condition.getHaCode());
                }
            } else if (Util.isNotBlank(condition.getDistCode())) {
                map.put("distcode", condition.getDistCode());
            }
            if (Util.isNotBlank(condition.getFace())) {
                map.put("facecode", condition.getFace());
            }
            // Building type and structure are sent only for sale, and rent code and origin only
            // for lease; this matches the tabs that refreshConditionViews shows in each mode.
            if (condition.isSale()) {
                if (Util.isNotBlank(condition.getBldgType())) {
                    map.put("bldgcode", condition.getBldgType());
                }
                if (Util.isNotBlank(condition.getIndostru())) {
                    map.put("strucode", condition.getIndostru());
                }
            } else {
                // "-1" is the unset rent code and "all" the unset origin; both stay out of the
                // query.
                if (!"-1".equals(condition.getChummage())) {
                    map.put("rentcode", condition.getChummage());
                }
                if (!condition.getOffer().equals("all")) {
                    map.put("origincode", condition.getOffer());
                }
            }
            if (Util.isNotBlank(condition.getIntdeco())) {
                map.put("int_deco", condition.getIntdeco());
            }
            // Floors are cast to int before sending, so 3.7 goes out as 3, and a floor whose
            // truncated value is 0 is not sent at all.
            if ((int) condition.getFloor1() != 0) {
                map.put("floor1", (int) condition.getFloor1());
            }
            if ((int) condition.getFloor2() != 0) {
                map.put("floor2", (int) condition.getFloor2());
            }
            // Asynchronous; the callback reads the captured type to decide which group to fill, so
            // a slow reply refills the group that was asked for even if another tab is open by
            // then.
            Network.get(Network.RequestID.decision_tree, map, new Network.Callback() {
                @Override
                public void onResult(int code, Object result) {
                    // Any 2xx code counts as success and result is cast to RectListAllInfo; any
                    // other code casts result to ErrorInfo instead.
                    if (code >= 200 && code <= 299) {
                        RectListAllInfo info = (RectListAllInfo) result;
                        Constants.RectType rectType = type;
                        // With no type there is no group to fill; only getBrief is read from the
                        // response.
                        if (rectType == null) {
                            if (info != null) {
                                info.getBrief();
                            }
                        } else {
                            // Each case follows the same pattern: clear the backing list first so
                            // repeated opens do not stack items, hide the group when the response,
                            // its section or the section's items are missing or empty, and
                            // otherwise fill and show it.
                            switch (rectType) {
                                case totalprice:
                                    {
                                        ChooseHouseListFragment.this.totalPriceItems.clear();
                                        if (info == null) {
                                            ChooseHouseListFragment.this.totalPriceGroup.setVisibility(View.GONE);
                                            break;
                                        }
                                        RectListInfo price = info.getPrice();
                                        if (price == null) {
                                            ChooseHouseListFragment.this.totalPriceGroup.setVisibility(View.GONE);
                                            break;
                                        }
                                        if (Util.isListNotEmpty(price.getItems())) {
                                            ChooseHouseListFragment.this.totalPriceItems.addAll(price.getItems());
                                            ChooseHouseListFragment.this.totalPriceGroup.setVisibility(View.VISIBLE);
                                            // The bottom style differs by type: input for total
                                            // price and area, custom for location, building type,
                                            // decoration, structure and face, and nobottom for
                                            // room count, floor, rent code and origin.
                                            ChooseHouseListFragment.this.totalPriceGroup.setRectData(
                                                    ChooseHouseListFragment.this.totalPriceItems,
                                                    ChooseHouseListFragment.this.maxRectWidth,
                                                    Constants.RectType.totalprice, Constants.RectBottom.input, -1,
                                                    ChooseHouseListFragment.this.condition.isSale());
                                            break;
                                        }
                                        ChooseHouseListFragment.this.totalPriceGroup.setVisibility(View.GONE);
                                        break;
                                    }
                                // Location is one of the custom-bottom types. For these,
                                // onRangeSelected treats index -1 as a request to open
                                // CustomSelectDialog instead of a list pick.
                                case location:
                                    {
                                        ChooseHouseListFragment.this.distItems.clear();
                                        if (info == null) {
                                            ChooseHouseListFragment.this.distGroup.setVisibility(View.GONE);
                                            break;
                                        }
                                        RectListInfo distcode_ = info.getDistcode_();
                                        if (distcode_ == null) {
                                            ChooseHouseListFragment.this.distGroup.setVisibility(View.GONE);
                                            break;
                                        }
                                        if (Util.isListNotEmpty(distcode_.getItems())) {
                                            ChooseHouseListFragment.this.distGroup.setVisibility(View.VISIBLE);
                                            ChooseHouseListFragment.this.distItems.addAll(distcode_.getItems());
                                            ChooseHouseListFragment.this.distGroup.setRectData(
                                                    ChooseHouseListFragment.this.distItems,
                                                    ChooseHouseListFragment.this.maxRectWidth,
                                                    Constants.RectType.location, Constants.RectBottom.custom, -1,
                                                    ChooseHouseListFragment.this.condition.isSale());
                                            break;
                                        }
                                        ChooseHouseListFragment.this.distGroup.setVisibility(View.GONE);
                                        break;
                                    }
                                case area:
                                    {
                                        ChooseHouseListFragment.this.areaItems.clear();
                                        if (info == null) {
                                            ChooseHouseListFragment.this.areaGroup.setVisibility(View.GONE);
                                            break;
                                        }
                                        RectListInfo bldgarea = info.getBldgarea();
                                        if (bldgarea == null) {
                                            ChooseHouseListFragment.this.areaGroup.setVisibility(View.GONE);
                                            break;
                                        }
                                        if (Util.isListNotEmpty(bldgarea.getItems())) {
                                            ChooseHouseListFragment.this.areaItems.addAll(bldgarea.getItems());
                                            ChooseHouseListFragment.this.areaGroup.setRectData(
                                                    ChooseHouseListFragment.this.areaItems,
                                                    ChooseHouseListFragment.this.maxRectWidth,
                                                    Constants.RectType.area, Constants.RectBottom.input, -1,
                                                    ChooseHouseListFragment.this.condition.isSale());
                                            ChooseHouseListFragment.this.areaGroup.setVisibility(View.VISIBLE);
                                            break;
                                        }
                                        ChooseHouseListFragment.this.areaGroup.setVisibility(View.GONE);
                                        break;
                                    }
                                case br:
                                    {
                                        ChooseHouseListFragment.this.brItems.clear();
                                        if (info == null) {
                                            ChooseHouseListFragment.this.brGroup.setVisibility(View.GONE);
                                            break;
                                        }
                                        RectListInfo br_ = info.getBr_();
                                        if (br_ == null) {
                                            ChooseHouseListFragment.this.brGroup.setVisibility(View.GONE);
                                            break;
                                        }
                                        // Only the presence of server items is checked; the group
                                        // is then filled with a fixed list, an empty code first
                                        // and codes "1" to "5" after it. Group position 3
                                        // therefore stores br "3", and position 0 stores an empty
                                        // br, which later counts as unset.
                                        if (Util.isListNotEmpty(br_.getItems())) {
                                            ChooseHouseListFragment.this.brItems.add(new RectInfo("",
                                                    "\u6237\u578b\u4e0d\u9650"));
                                            ChooseHouseListFragment.this.brItems.add(new RectInfo("1", "1\u5ba4"));
                                            ChooseHouseListFragment.this.brItems.add(new RectInfo("2", "2\u5ba4"));
                                            ChooseHouseListFragment.this.brItems.add(new RectInfo("3", "3\u5ba4"));
                                            ChooseHouseListFragment.this.brItems.add(new RectInfo("4", "4\u5ba4"));
                                            ChooseHouseListFragment.this.brItems.add(new RectInfo("5",
                                                    "5\u5ba4\u53ca\u4ee5\u4e0a"));
                                            ChooseHouseListFragment.this.brGroup.setRectData(
                                                    ChooseHouseListFragment.this.brItems,
                                                    ChooseHouseListFragment.this.maxRectWidth,
                                                    Constants.RectType.br, Constants.RectBottom.nobottom, -1,
                                                    ChooseHouseListFragment.this.condition.isSale());
                                            ChooseHouseListFragment.this.brGroup.setVisibility(View.VISIBLE);
                                            break;
                                        }
                                        ChooseHouseListFragment.this.brGroup.setVisibility(View.GONE);
                                        break;
                                    }
                                case bldgType:
                                    {
                                        ChooseHouseListFragment.this.bldgTypeItems.clear();
                                        if (info == null) {
                                            ChooseHouseListFragment.this.bldgTypeGroup.setVisibility(View.GONE);
                                            break;
                                        }
                                        RectListInfo bldgcode_ = info.getBldgcode_();
                                        if (bldgcode_ == null) {
                                            ChooseHouseListFragment.this.bldgTypeGroup.setVisibility(View.GONE);
                                            break;
                                        }
                                        if (Util.isListNotEmpty(bldgcode_.getItems())) {
                                            ChooseHouseListFragment.this.bldgTypeItems.addAll(bldgcode_.getItems());
                                            ChooseHouseListFragment.this.bldgTypeGroup.setRectData(
                                                    ChooseHouseListFragment.this.bldgTypeItems,
                                                    ChooseHouseListFragment.this.maxRectWidth,
                                                    Constants.RectType.bldgType, Constants.RectBottom.custom, -1,
                                                    ChooseHouseListFragment.this.condition.isSale());
                                            ChooseHouseListFragment.this.bldgTypeGroup.setVisibility(View.VISIBLE);
                                            break;
                                        }
                                        ChooseHouseListFragment.this.bldgTypeGroup.setVisibility(View.GONE);
                                        break;
                                    }
                                case floor:
                                    {
                                        ChooseHouseListFragment.this.floorItems.clear();
                                        if (info == null) {
                                            ChooseHouseListFragment.this.floorGroup.setVisibility(View.GONE);
                                            break;
                                        }
                                        RectListInfo floor_ = info.getFloor_();
                                        if (floor_ == null) {
                                            ChooseHouseListFragment.this.floorGroup.setVisibility(View.GONE);
                                            break;
                                        }
                                        if (Util.isListNotEmpty(floor_.getItems())) {
                                            ChooseHouseListFragment.this.floorItems.addAll(floor_.getItems());
                                            ChooseHouseListFragment.this.floorGroup.setRectData(
                                                    ChooseHouseListFragment.this.floorItems,
                                                    ChooseHouseListFragment.this.maxRectWidth,
                                                    Constants.RectType.floor, Constants.RectBottom.nobottom, -1,
                                                    ChooseHouseListFragment.this.condition.isSale());
                                            ChooseHouseListFragment.this.floorGroup.setVisibility(View.VISIBLE);
                                            break;
                                        }
                                        ChooseHouseListFragment.this.floorGroup.setVisibility(View.GONE);
                                        break;
                                    }
                                case deco:
                                    {
                                        ChooseHouseListFragment.this.decoItems.clear();
                                        if (info == null) {
                                            ChooseHouseListFragment.this.decoGroup.setVisibility(View.GONE);
                                            break;
                                        }
                                        RectListInfo int_deco_ = info.getInt_deco_();
                                        if (int_deco_ == null) {
                                            ChooseHouseListFragment.this.decoGroup.setVisibility(View.GONE);
                                            break;
                                        }
                                        if (Util.isListNotEmpty(int_deco_.getItems())) {
                                            ChooseHouseListFragment.this.decoItems.addAll(int_deco_.getItems());
                                            ChooseHouseListFragment.this.decoGroup.setRectData(
                                                    ChooseHouseListFragment.this.decoItems,
                                                    ChooseHouseListFragment.this.maxRectWidth,
                                                    Constants.RectType.deco, Constants.RectBottom.custom, -1,
                                                    ChooseHouseListFragment.this.condition.isSale());
                                            ChooseHouseListFragment.this.decoGroup.setVisibility(View.VISIBLE);
                                            break;
                                        }
                                        ChooseHouseListFragment.this.decoGroup.setVisibility(View.GONE);
                                        break;
                                    }
                                case strucode:
                                    {
                                        ChooseHouseListFragment.this.strucodeItems.clear();
                                        if (info == null) {
                                            ChooseHouseListFragment.this.strucodeGroup.setVisibility(View.GONE);
                                            break;
                                        }
                                        RectListInfo strucode_ = info.getStrucode_();
                                        if (strucode_ == null) {
                                            ChooseHouseListFragment.this.strucodeGroup.setVisibility(View.GONE);
                                            break;
                                        }
                                        if (Util.isListNotEmpty(strucode_.getItems())) {
                                            ChooseHouseListFragment.this.strucodeItems.addAll(strucode_.getItems());
                                            ChooseHouseListFragment.this.strucodeGroup.setRectData(
                                                    ChooseHouseListFragment.this.strucodeItems,
                                                    ChooseHouseListFragment.this.maxRectWidth,
                                                    Constants.RectType.strucode, Constants.RectBottom.custom, -1,
                                                    ChooseHouseListFragment.this.condition.isSale());
                                            ChooseHouseListFragment.this.strucodeGroup.setVisibility(View.VISIBLE);
                                            break;
                                        }
                                        ChooseHouseListFragment.this.strucodeGroup.setVisibility(View.GONE);
                                        break;
                                    }
                                case rentcode:
                                    {
                                        ChooseHouseListFragment.this.rentCodeItems.clear();
                                        if (info == null) {
                                            ChooseHouseListFragment.this.rentCodeGroup.setVisibility(View.GONE);
                                            break;
                                        }
                                        RectListInfo leasecode_ = info.getLeasecode_();
                                        if (leasecode_ == null) {
                                            ChooseHouseListFragment.this.rentCodeGroup.setVisibility(View.GONE);
                                            break;
                                        }
                                        if (Util.isListNotEmpty(leasecode_.getItems())) {
                                            ChooseHouseListFragment.this.rentCodeItems.addAll(leasecode_.getItems());
                                            ChooseHouseListFragment.this.rentCodeGroup.setRectData(
                                                    ChooseHouseListFragment.this.rentCodeItems,
                                                    ChooseHouseListFragment.this.maxRectWidth,
                                                    Constants.RectType.rentcode, Constants.RectBottom.nobottom, -1,
                                                    ChooseHouseListFragment.this.condition.isSale());
                                            ChooseHouseListFragment.this.rentCodeGroup.setVisibility(View.VISIBLE);
                                            break;
                                        }
                                        ChooseHouseListFragment.this.rentCodeGroup.setVisibility(View.GONE);
                                        break;
                                    }
                                case origincode:
                                    {
                                        ChooseHouseListFragment.this.originCodeItems.clear();
                                        if (info == null) {
                                            ChooseHouseListFragment.this.originCodeGroup.setVisibility(View.GONE);
                                            break;
                                        }
                                        RectListInfo offercls_ = info.getOffercls_();
                                        if (offercls_ == null) {
                                            ChooseHouseListFragment.this.originCodeGroup.setVisibility(View.GONE);
                                            break;
                                        }
                                        if (Util.isListNotEmpty(offercls_.getItems())) {
                                            ChooseHouseListFragment.this.originCodeItems.addAll(offercls_.getItems());
                                            ChooseHouseListFragment.this.originCodeGroup.setRectData(
                                                    ChooseHouseListFragment.this.originCodeItems,
                                                    ChooseHouseListFragment.this.maxRectWidth,
                                                    Constants.RectType.origincode, Constants.RectBottom.nobottom, -1,
                                                    ChooseHouseListFragment.this.condition.isSale());
                                            ChooseHouseListFragment.this.originCodeGroup.setVisibility(View.VISIBLE);
                                            break;
                                        }
                                        ChooseHouseListFragment.this.originCodeGroup.setVisibility(View.GONE);
                                        break;
                                    }
                                case face:
                                    {
                                        ChooseHouseListFragment.this.faceItems.clear();
                                        if (info == null) {
                                            ChooseHouseListFragment.this.faceGroup.setVisibility(View.GONE);
                                            break;
                                        }
                                        RectListInfo facecode_ = info.getFacecode_();
                                        if (facecode_ == null) {
                                            ChooseHouseListFragment.this.faceGroup.setVisibility(View.GONE);
                                            break;
                                        }
                                        if (Util.isListNotEmpty(facecode_.getItems())) {
                                            ChooseHouseListFragment.this.faceItems.addAll(facecode_.getItems());
                                            ChooseHouseListFragment.this.faceGroup.setRectData(
                                                    ChooseHouseListFragment.this.faceItems,
                                                    ChooseHouseListFragment.this.maxRectWidth,
                                                    Constants.RectType.face, Constants.RectBottom.custom, -1,
                                                    ChooseHouseListFragment.this.condition.isSale());
                                            ChooseHouseListFragment.this.faceGroup.setVisibility(View.VISIBLE);
                                            break;
                                        }
                                        ChooseHouseListFragment.this.faceGroup.setVisibility(View.GONE);
                                        break;
                                    }
                                // prop and sale groups are filled locally by initPropItems, so no
                                // case for them is needed.
                                default:
                                    break;
                            }
                        }
                    } else {
                        // The error detail is toasted and the summary text is cleared, so a failed
                        // request leaves no stale count shown.
                        ErrorInfo info = (ErrorInfo) result;
                        if (info != null) {
                            ToastUtils.showToastText(info.getDetail());
                        }
                        ChooseHouseListFragment.this.summaryText.setText("");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts a cleared type back into unsetTypes at its display position. Each type is inserted
     * after its nearest earlier neighbour that is still unset, walking back along the chain; total
     * price always goes to the front. Example: with [location, floor], adding area goes right
     * after location, giving [location, area, floor].
     */
    void addUnsetType(Constants.RectType type) {
        if (type == Constants.RectType.totalprice) {
            unsetTypes.add(0, type);
        } else if (type == Constants.RectType.location) {
            insertAfterTotalPrice(type);
        } else if (type == Constants.RectType.area) {
            insertAfterLocation(type);
        } else if (type == Constants.RectType.br) {
            insertAfterArea(type);
        } else if (type == Constants.RectType.floor) {
            insertAfterBr(type);
        } else if (type == Constants.RectType.face) {
            insertAfterFloor(type);
        } else if (type == Constants.RectType.deco) {
            insertAfterFace(type);
        } else if (type == Constants.RectType.bldgType) {
            insertAfterDeco(type);
        } else if (type == Constants.RectType.strucode) {
            insertAfterBldgType(type);
        } else if (type == Constants.RectType.rentcode) {
            insertAfterRentCode(type);
        } else if (type == Constants.RectType.origincode) {
            insertAfterOriginCode(type);
        }
    }

    /**
     * Builds a fresh condition from a stored order and snapshots it into lastCondition, so later
     * picks compare against the applied order. Location is taken in priority order: coordinates,
     * then ha, then district. info and its deal must be non-null, since both are read before any
     * check.
     */
    void applyOrder(OrderInfo info) {
        (condition = new Condition()).setId_xfd(info.getId());
        condition.setTitle_xfd(info.getTitle());
        if (Util.notEmpty(info.getX())) {
            // The smaller coordinate becomes the latitude whatever the order of the fields.
            // Example: x = 116.4 and y = 39.9 give latitude 39.9 and longitude 116.4.
            float x = Util.parseFloat(info.getX());
            float y = Util.parseFloat(info.getY());
            if (x < y) {
                condition.setLatitude(x);
                condition.setLongitude(y);
            } else {
                condition.setLatitude(y);
                condition.setLongitude(x);
            }
            condition.setLocationFlag(1);
        } else if (Util.notEmpty(info.getHa())) {
            condition.setHaName(info.getHaName());
            condition.setHaCode(info.getHa());
            condition.setDistName(info.getDistrictName());
            condition.setDistCode(info.getDistrict());
            // Only a distance of exactly 1000 is kept; any other value leaves the distance unset,
            // matching the single distance chip that updateConditionViews can show.
            int distance = Util.parseInt(info.getDistance());
            if (distance == 1000) {
                condition.setDistance(distance);
            }
            condition.setLocationFlag(2);
        } else if (Util.notEmpty(info.getDistrict())) {
            condition.setDistName(info.getDistrictName());
            condition.setDistCode(info.getDistrict());
            condition.setLocationFlag(0);
        }
        condition.setPropType(info.getProptype());
        condition.setTotalPrice1(Util.parseFloat(info.getPrice1()));
        condition.setTotalPrice2(Util.parseFloat(info.getPrice2()));
        // The sale deal literal sets sale; the three lease deal literals map to rent code "0", "1"
        // and "2", and any other deal value falls back to "0".
        if (info.getDeal().equals("\u51fa\u552e")) {
            condition.setSale(true);
        } else {
            condition.setSale(false);
            condition.setOffer(info.getOffercls());
            if (info.getDeal() != null) {
                if (info.getDeal().equals("\u6574\u79df")) {
                    condition.setChummage("0");
                } else if (info.getDeal().equals("\u5408\u79df")) {
                    condition.setChummage("1");
                } else if (info.getDeal().equals("\u8f6c\u79df")) {
                    condition.setChummage("2");
                } else {
                    condition.setChummage("0");
                }
            } else {
                condition.setChummage("0");
            }
        }
        condition.setFace(info.getFacecode());
        condition.setIndostru(info.getStrucode());
        condition.setIntdeco(info.getIntdeco());
        condition.setBldgType(info.getBldgcode());
        condition.setBldgArea1(Util.parseDouble(info.getBldgarea1()));
        condition.setBldgArea2(Util.parseDouble(info.getBldgarea2()));
        condition.setBr(info.getBr());
        condition.setFloor1(Util.parseDouble(info.getFloor1()));
        condition.setFloor2(Util.parseDouble(info.getFloor2()));
        // The city comes from the saved settings only when the fresh condition has none; callers
        // such as resetData and the popup also overwrite it afterwards.
        if (Util.isNullOrEmpty(condition.getCityCode())) {
            condition.setCityCode(AppConfig.getInstance(activity).getSettings().getSelectCityCode_choose());
            condition.setCityName(AppConfig.getInstance(activity).getSettings().getSelectCityName_choose());
        }
        // Taken before the label update so that the next pick's isChange compares against the
        // order exactly as loaded.
        lastCondition = (Condition) condition.clone();
        if (isSecondHand) {
            if (saleTop != null) {
                if (condition.isSale()) {
                    saleTop.setText("\u51fa\u552e");
                } else {
                    saleTop.setText("\u51fa\u79df");
                }
            }
        } else if (saleTop2 != null) {
            if (condition.isSale()) {
                saleTop2.setText("\u51fa\u552e");
            } else {
                saleTop2.setText("\u51fa\u79df");
            }
        }
    }

    /**
     * Rebuilds the prop items, plus the sale items in commercial mode, and preselects the prop
     * group from condition. Residential mode defaults prop type to "11". Commercial mode defaults
     * to "22" when the type is empty or still the residential "11", and preselects sale index 1
     * when forSale is false. Example: prop type "21" preselects index 1.
     */
    void initPropItems() {
        propItems.clear();
        saleItems.clear();
        if (isSecondHand) {
            propItems.add(new RectInfo("11", "\u4f4f\u5b85"));
            propItems.add(new RectInfo("12", "\u666e\u901a\u516c\u5bd3"));
            propItems.add(new RectInfo("16", "\u9152\u5e97\u5f0f\u516c\u5bd3"));
            propItems.add(new RectInfo("13", "\u5546\u4f4f"));
            if (Util.isEmpty(condition.getPropType())) {
                condition.setPropType("11");
            }
        } else {
            propItems.add(new RectInfo("22", "\u5546\u94fa"));
            propItems.add(new RectInfo("21", "\u529e\u516c"));
            if (Util.isEmpty(condition.getPropType()) || condition.getPropType().equals("11")) {
                condition.setPropType("22");
            }
            saleItems.add(new RectInfo("forsale", "\u51fa\u552e"));
            saleItems.add(new RectInfo("lease", "\u51fa\u79df"));
            saleGroup.setData(saleItems, maxRectWidth, Constants.RectType.sale, false, !forSale ? 1 : 0);
        }
        TextViewLayoutGroup group = propGroup;
        ArrayList<RectInfo> items = propItems;
        group.setData(items, maxRectWidth, Constants.RectType.prop, false, findRectIndex(items, condition.getPropType()));
    }

    /**
     * Rebuilds typeViewMap and unsetTypes from scratch. For each type it shows either the unset
     * tab view or the set chip layout with a formatted label. The order of the adds below sets the
     * display order that the insertAfter chain assumes: total price, location, area, room count,
     * floor, face, decoration, then building type and structure for sale, or rent code and origin
     * for lease. Types the prop type excludes are neither shown nor tracked.
     */
    void updateConditionViews() {
        typeViewMap.clear();
        unsetTypes.clear();
        if (isSecondHand) {
            if (saleTop != null) {
                if (condition.isSale()) {
                    saleTop.setText("\u51fa\u552e");
                } else {
                    saleTop.setText("\u51fa\u79df");
                }
            }
        } else if (saleTop2 != null) {
            if (condition.isSale()) {
                saleTop2.setText("\u51fa\u552e");
            } else {
                saleTop2.setText("\u51fa\u79df");
            }
        }
        double totalPrice1 = condition.getTotalPrice1();
        double totalPrice2 = condition.getTotalPrice2();
        String text;
        // Both bounds zero counts as unset; a single nonzero bound is enough to show the chip with
        // an open-ended label.
        if (totalPrice1 == 0.0 && totalPrice2 == 0.0) {
            totalPriceLayout.setVisibility(View.GONE);
            totalPriceView.setVisibility(View.VISIBLE);
            HashMap<Constants.RectType, TextView> map = typeViewMap;
            Constants.RectType totalprice = Constants.RectType.totalprice;
            map.put(totalprice, totalPriceView);
            unsetTypes.add(totalprice);
            text = "";
        } else {
            totalPriceLayout.setVisibility(View.VISIBLE);
            totalPriceView.setVisibility(View.GONE);
            if (condition.isSale()) {
                text = formatRange(totalPrice1, totalPrice2, "\u4e07");
            } else {
                text = formatRange(totalPrice1, totalPrice2, "\u5143/\u6708");
            }
            totalPriceTop.setText(text);
        }
        // Location counts as set only when the field matching the flag is filled: districts for
        // flag 0, a positive latitude for flag 1, an ha code for flag 2.
        if (condition.getLocationFlag() == 0 && Util.isNotBlank(condition.getDistCode())
                || condition.getLocationFlag() == 1 && condition.getLatitude() > 0.0
                || condition.getLocationFlag() == 2 && Util.notEmpty(condition.getHaCode())) {
            distanceLayout.setVisibility(View.GONE);
            locationLayout.setVisibility(View.VISIBLE);
            locationView.setVisibility(View.GONE);
            // Flag 0 shows the district names, flag 1 a fixed label, flag 2 the ha name; the extra
            // distance chip appears only for an ha with distance 1000.
            if (condition.getLocationFlag() == 0) {
                text = getDistNames(condition.getDistCode());
            } else if (condition.getLocationFlag() == 1) {
                text = "\u9644\u8fd1";
            } else if (condition.getLocationFlag() == 2) {
                text = condition.getHaName();
                if (condition.getDistance() == 1000) {
                    distanceLayout.setVisibility(View.VISIBLE);
                }
            }
            locationTop.setText(text);
        } else {
            locationLayout.setVisibility(View.GONE);
            distanceLayout.setVisibility(View.GONE);
            locationView.setVisibility(View.VISIBLE);
            HashMap<Constants.RectType, TextView> map = typeViewMap;
            Constants.RectType location = Constants.RectType.location;
            map.put(location, locationView);
            unsetTypes.add(location);
        }
        double bldgArea1 = condition.getBldgArea1();
        double bldgArea2 = condition.getBldgArea2();
        if (bldgArea1 == 0.0 && bldgArea2 == 0.0) {
            areaLayout.setVisibility(View.GONE);
            areaView.setVisibility(View.VISIBLE);
            HashMap<Constants.RectType, TextView> map = typeViewMap;
            Constants.RectType area = Constants.RectType.area;
            map.put(area, areaView);
            unsetTypes.add(area);
        } else {
            areaLayout.setVisibility(View.VISIBLE);
            areaView.setVisibility(View.GONE);
            String label = formatRange(bldgArea1, bldgArea2, "\u33a1");
            areaTop.setText(label);
        }
        // Room count is not offered for prop types 22 and 21; for those its tab is neither shown
        // nor tracked as unset.
        if (!condition.getPropType().equals("22") && !condition.getPropType().equals("21")) {
            String br = condition.getBr();
            // Empty and "-1" both count as unset room count.
            if (!Util.isEmpty(br) && !br.equals("-1")) {
                brLayout.setVisibility(View.VISIBLE);
                brView.setVisibility(View.GONE);
                String label = !condition.getPropType().equals("21") && !condition.getPropType().equals("22")
                        ? formatRoomCount(br, "\u5ba4")
                        : formatRoomCount(br, "\u95f4");
                brTop.setText(label);
            } else {
                HashMap<Constants.RectType, TextView> map = typeViewMap;
                Constants.RectType brType = Constants.RectType.br;
                map.put(brType, brView);
                unsetTypes.add(brType);
                brView.setVisibility(View.VISIBLE);
                brLayout.setVisibility(View.GONE);
            }
        }
        double floor1 = condition.getFloor1();
        double floor2 = condition.getFloor2();
        if (floor1 == 0.0 && floor2 == 0.0) {
            floorView.setVisibility(View.VISIBLE);
            floorLayout.setVisibility(View.GONE);
            HashMap<Constants.RectType, TextView> map = typeViewMap;
            Constants.RectType floor = Constants.RectType.floor;
            map.put(floor, floorView);
            unsetTypes.add(floor);
        } else {
            floorLayout.setVisibility(View.VISIBLE);
            floorView.setVisibility(View.GONE);
            String label = formatRange(floor1, floor2, "\u5c42");
            floorTop.setText(label);
        }
        // Face is skipped for prop type 22 in both sale and lease.
        if (!condition.getPropType().equals("22")) {
            String face = condition.getFace();
            if (Util.isEmpty(face)) {
                faceView.setVisibility(View.VISIBLE);
                faceLayout.setVisibility(View.GONE);
                HashMap<Constants.RectType, TextView> map = typeViewMap;
                Constants.RectType faceType = Constants.RectType.face;
                map.put(faceType, faceView);
                unsetTypes.add(faceType);
            } else {
                faceLayout.setVisibility(View.VISIBLE);
                faceView.setVisibility(View.GONE);
                String label = getTitlesByCodes(face, DataType.directionNames, DataType.floorCodes, "\u671d\u5411");
                faceTop.setText(label);
            }
        }
        // Decoration is skipped only for sale of prop type 22.
        if (!condition.isSale() || !condition.getPropType().equals("22")) {
            String intdeco = condition.getIntdeco();
            if (Util.isEmpty(intdeco)) {
                decoView.setVisibility(View.VISIBLE);
                decoLayout.setVisibility(View.GONE);
                HashMap<Constants.RectType, TextView> map = typeViewMap;
                Constants.RectType deco = Constants.RectType.deco;
                map.put(deco, decoView);
                unsetTypes.add(deco);
            } else {
                decoLayout.setVisibility(View.VISIBLE);
                decoView.setVisibility(View.GONE);
                String label = getTitlesByCodes(intdeco, DataType.decorationLevelWithOtherNames, DataType.digitCodes, "\u88c5\u4fee");
                decoTop.setText(label);
            }
        }
        // In sale mode building type is always tracked and structure is skipped for prop type 21;
        // in lease mode the rent code and origin tabs are tracked instead.
        if (condition.isSale()) {
            String bldgType = condition.getBldgType();
            if (Util.isEmpty(bldgType)) {
                bldgTypeView.setVisibility(View.VISIBLE);
                bldgTypeLayout.setVisibility(View.GONE);
                HashMap<Constants.RectType, TextView> map = typeViewMap;
                Constants.RectType bldgTypeType = Constants.RectType.bldgType;
                map.put(bldgTypeType, bldgTypeView);
                unsetTypes.add(bldgTypeType);
            } else {
                bldgTypeLayout.setVisibility(View.VISIBLE);
                bldgTypeView.setVisibility(View.GONE);
                String label = getTitlesByCodes(bldgType, DataType.buildingTypeNamesFull, DataType.propTypeCodes,
                        "\u5efa\u7b51\u7c7b\u578b");
                bldgTypeTop.setText(label);
            }
            if (!condition.getPropType().equals("21")) {
                String indostru = condition.getIndostru();
                if (Util.isEmpty(indostru)) {
                    strucodeView.setVisibility(View.VISIBLE);
                    strucodeLayout.setVisibility(View.GONE);
                    HashMap<Constants.RectType, TextView> map = typeViewMap;
                    Constants.RectType strucode = Constants.RectType.strucode;
                    map.put(strucode, strucodeView);
                    unsetTypes.add(strucode);
                } else {
                    strucodeLayout.setVisibility(View.VISIBLE);
                    strucodeView.setVisibility(View.GONE);
                    String label = getTitlesByCodes(indostru, DataType.buildingStructureNames, DataType.propTypeCodesShort,
                            "\u623f\u5c4b\u7ed3\u6784");
                    strucodeTop.setText(label);
                }
            }
        } else {
            String chummage = condition.getChummage();
            // "-1" is the unset rent code, the same sentinel that loadDecisionTree leaves out of
            // the query.
            if ("-1".equals(chummage)) {
                rentCodeView.setVisibility(View.VISIBLE);
                rentCodeLayout.setVisibility(View.GONE);
                HashMap<Constants.RectType, TextView> map = typeViewMap;
                Constants.RectType rentcode = Constants.RectType.rentcode;
                map.put(rentcode, rentCodeView);
                unsetTypes.add(rentcode);
            } else {
                rentCodeLayout.setVisibility(View.VISIBLE);
                rentCodeView.setVisibility(View.GONE);
                String label = getTitlesByCodes(chummage, DataType.leaseTypeNames, DataType.rentTypeCodes, "\u65b9\u5f0f");
                rentCodeTop.setText(label);
                rentCodeView.setVisibility(View.GONE);
            }
            String offer = condition.getOffer();
            // Empty and "all" both count as unset origin.
            if (!Util.isEmpty(offer) && !offer.equals("all")) {
                originCodeLayout.setVisibility(View.VISIBLE);
                originCodeView.setVisibility(View.GONE);
                String label = getTitlesByCodes(offer, DataType.offerTypeNames, DataType.digitCodesShort, "\u6765\u6e90");
                originCodeTop.setText(label);
                originCodeView.setVisibility(View.GONE);
            } else {
                originCodeView.setVisibility(View.VISIBLE);
                originCodeLayout.setVisibility(View.GONE);
                HashMap<Constants.RectType, TextView> map = typeViewMap;
                Constants.RectType origincode = Constants.RectType.origincode;
                map.put(origincode, originCodeView);
                unsetTypes.add(origincode);
            }
        }
    }

    /**
     * Hides the tab views that do not apply to commercial prop types 22 and 21 in the current sale
     * mode. It only touches visibility: typeViewMap, unsetTypes and condition are left as they
     * are. For any other prop type nothing changes.
     */
    void hideCommercialViews() {
        if (condition.isSale() && condition.getPropType().equals("22")) {
            brView.setVisibility(View.GONE);
            faceView.setVisibility(View.GONE);
            decoView.setVisibility(View.GONE);
            rentCodeView.setVisibility(View.GONE);
            originCodeView.setVisibility(View.GONE);
        } else if (!condition.isSale() && condition.getPropType().equals("22")) {
            brView.setVisibility(View.GONE);
            faceView.setVisibility(View.GONE);
            bldgTypeView.setVisibility(View.GONE);
            strucodeView.setVisibility(View.GONE);
        } else if (condition.isSale() && condition.getPropType().equals("21")) {
            brView.setVisibility(View.GONE);
            strucodeView.setVisibility(View.GONE);
            rentCodeView.setVisibility(View.GONE);
            originCodeView.setVisibility(View.GONE);
        } else if (!condition.isSale() && condition.getPropType().equals("21")) {
            brView.setVisibility(View.GONE);
            bldgTypeView.setVisibility(View.GONE);
            strucodeView.setVisibility(View.GONE);
        }
    }

    /**
     * Inserts after location when location is unset; otherwise it falls back to inserting after
     * total price.
     */
    void insertAfterLocation(Constants.RectType type) {
        ArrayList<Constants.RectType> list = unsetTypes;
        Constants.RectType location = Constants.RectType.location;
        if (list.indexOf(location) == -1) {
            insertAfterTotalPrice(type);
        } else {
            ArrayList<Constants.RectType> types = unsetTypes;
            types.add(types.indexOf(location) + 1, type);
        }
    }

    /**
     * Single entry point for every group pick. prop and sale picks come with end == -2.0 to reset
     * all other filters. Range types take index -1 as a typed range with start and end, and index
     * >= 0 as an item of their list. Custom types take index -1 as a request for the multi-select
     * dialog, and location also takes -2 for nearby and -3 for the search screen. Any path that
     * reaches the end reloads the child list only if condition changed, then snapshots it.
     */
    @Override
    public void onRangeSelected(int index, Constants.RectType type, double start, double end) {
        if (type == Constants.RectType.prop) {
            purposeTop.setVisibility(View.VISIBLE);
            purposeTop.setText(propItems.get(index).getTitle());
            condition.setPropType(propItems.get(index).getCode());
            condition.setPropType_title(propItems.get(index).getTitle());
            // end == -2.0 resets condition and hides every chip. The prop type and its title are
            // written again after the reset, so the pick survives whatever reset stores, and
            // updateConditionViews then rebuilds the unset tabs.
            if (end == -2.0) {
                condition.reset(isSecondHand);
                totalPriceLayout.setVisibility(View.GONE);
                locationLayout.setVisibility(View.GONE);
                distanceLayout.setVisibility(View.GONE);
                areaLayout.setVisibility(View.GONE);
                brLayout.setVisibility(View.GONE);
                floorLayout.setVisibility(View.GONE);
                faceLayout.setVisibility(View.GONE);
                decoLayout.setVisibility(View.GONE);
                rentCodeLayout.setVisibility(View.GONE);
                originCodeLayout.setVisibility(View.GONE);
                bldgTypeLayout.setVisibility(View.GONE);
                strucodeLayout.setVisibility(View.GONE);
                purposeTop.setVisibility(View.VISIBLE);
                purposeTop.setText(propItems.get(index).getTitle());
                condition.setPropType(propItems.get(index).getCode());
                condition.setPropType_title(propItems.get(index).getTitle());
                updateConditionViews();
                markTypeSet(type);
            }
            if (!isSecondHand) {
                hideCommercialViews();
            }
        } else if (type == Constants.RectType.sale) {
            if (isSecondHand) {
                saleTop.setVisibility(View.VISIBLE);
                saleTop.setText(saleItems.get(index).getTitle());
            } else {
                saleTop2.setVisibility(View.VISIBLE);
                saleTop2.setText(saleItems.get(index).getTitle());
            }
            // forSale follows the picked item's code, and condition.setSale mirrors it before the
            // optional reset below.
            if (saleItems.get(index).getCode().equals("forsale")) {
                forSale = true;
                saleLeaseView.setText("\u51fa\u552e");
            } else {
                forSale = false;
                saleLeaseView.setText("\u51fa\u79df");
            }
            condition.setSale(forSale);
            if (end == -2.0) {
                totalPriceLayout.setVisibility(View.GONE);
                locationLayout.setVisibility(View.GONE);
                distanceLayout.setVisibility(View.GONE);
                areaLayout.setVisibility(View.GONE);
                brLayout.setVisibility(View.GONE);
                floorLayout.setVisibility(View.GONE);
                faceLayout.setVisibility(View.GONE);
                decoLayout.setVisibility(View.GONE);
                rentCodeLayout.setVisibility(View.GONE);
                originCodeLayout.setVisibility(View.GONE);
                bldgTypeLayout.setVisibility(View.GONE);
                strucodeLayout.setVisibility(View.GONE);
                if (isSecondHand) {
                    saleTop.setVisibility(View.VISIBLE);
                    saleTop.setText(saleItems.get(index).getTitle());
                } else {
                    saleTop2.setVisibility(View.VISIBLE);
                }
                condition.setSale(forSale);
                updateConditionViews();
                markTypeSet(type);
            }
            // In commercial mode, once the popup adapter exists, a sale change restarts through
            // resetData with addingMode and listNeedsReload set. The early return skips the
            // isChange reload and snapshot at the end, because resetData rebuilds both.
            if (!isSecondHand) {
                hideCommercialViews();
                if (orderAdapter != null) {
                    addingMode = true;
                    listNeedsReload = true;
                    resetData(false);
                    return;
                }
            }
        } else {
            Constants.RectType totalprice = Constants.RectType.totalprice;
            String text = "";
            if (type == totalprice) {
                totalPriceLayout.setVisibility(View.VISIBLE);
                // A typed range hides the chip when both bounds are zero, but still stores the
                // zeros, which updateConditionViews reads as unset.
                if (index == -1) {
                    if (start == 0.0 && end == 0.0) {
                        totalPriceLayout.setVisibility(View.GONE);
                    } else if (condition.isSale()) {
                        text = formatRange(start, end, "\u4e07");
                    } else {
                        text = formatRange(start, end, "\u5143/\u6708");
                    }
                    condition.setTotalPrice1(start);
                    condition.setTotalPrice2(end);
                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    // An item pick takes the item's own start and end, so the label comes from the
                    // server title and not from formatRange.
                    text = totalPriceItems.get(index).getTitle();
                    condition.setTotalPrice1(totalPriceItems.get(index).start);
                    condition.setTotalPrice2(totalPriceItems.get(index).end);
                }
                markTypeSet(type);
                condition.setTotalPrice_title(text);
                totalPriceTop.setText(text);
            } else if (type == Constants.RectType.area) {
                areaLayout.setVisibility(View.VISIBLE);
                if (index == -1) {
                    if (start == 0.0 && end == 0.0) {
                        areaLayout.setVisibility(View.GONE);
                    } else {
                        text = formatRange(start, end, "\u33a1");
                    }
                    condition.setBldgArea1(start);
                    condition.setBldgArea2(end);
                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    text = areaItems.get(index).getTitle();
                    condition.setBldgArea1(areaItems.get(index).start);
                    condition.setBldgArea2(areaItems.get(index).end);
                }
                markTypeSet(type);
                // The chip is shown only when the title is non-empty and differs from one fixed
                // literal; otherwise it is hidden, although the bounds are stored either way.
                if (!Util.isEmpty(text) && !text.equals("\u4e0d\u9650")) {
                    areaTop.setText(text);
                    condition.setBldgArea_title(text);
                    areaLayout.setVisibility(View.VISIBLE);
                } else {
                    areaLayout.setVisibility(View.GONE);
                }
            } else if (type == Constants.RectType.br) {
                // Room count has no dialog path, so index must be a valid position in brItems. The
                // code is stored even when the chip stays hidden.
                String title = brItems.get(index).getTitle();
                brLayout.setVisibility(View.VISIBLE);
                if (Util.isEmpty(brItems.get(index).getTitle())) {
                    brLayout.setVisibility(View.GONE);
                } else {
                    brLayout.setVisibility(View.VISIBLE);
                    if (title.equalsIgnoreCase("\u672a\u63d0\u4f9b")) {
                        title = "\u6237\u578b\u672a\u63d0\u4f9b";
                    }
                    brTop.setText(title);
                }
                condition.setBr(brItems.get(index).getCode());
                condition.setBr_title(title);
                markTypeSet(type);
            } else if (type == Constants.RectType.floor) {
                // For floors the chip visibility follows whether the resulting text is empty; the
                // not-provided literal is replaced by a prefixed one before display.
                if (index == -1) {
                    if (start == 0.0 && end == 0.0) {
                        floorLayout.setVisibility(View.GONE);
                    } else {
                        text = formatRange(start, end, "\u5c42");
                    }
                    condition.setFloor1(start);
                    condition.setFloor2(end);
                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    text = floorItems.get(index).getTitle();
                    condition.setFloor1(floorItems.get(index).getStart());
                    condition.setFloor2(floorItems.get(index).getEnd());
                }
                if (Util.isEmpty(text)) {
                    floorLayout.setVisibility(View.GONE);
                } else {
                    floorLayout.setVisibility(View.VISIBLE);
                    if (text.equals("\u672a\u63d0\u4f9b")) {
                        text = "\u697c\u5c42\u672a\u63d0\u4f9b";
                    }
                    floorTop.setText(text);
                    condition.setFloor_title(text);
                }
                markTypeSet(type);
            } else {
                Constants.RectType face = Constants.RectType.face;
                // Index -1 only opens the dialog; condition stays unchanged here, so the isChange
                // check at the end finds nothing, and the dialog's confirm performs the reload.
                if (type == face) {
                    if (index == -1) {
                        new ChooseHouseListFragment.CustomSelectDialog(activity, face).show();
                    } else {
                        faceLayout.setVisibility(View.VISIBLE);
                        String faceTitle;
                        if (Util.isEmpty(faceItems.get(index).getTitle())) {
                            faceLayout.setVisibility(View.GONE);
                            faceTitle = "";
                        } else {
                            faceLayout.setVisibility(View.VISIBLE);
                            faceTitle = faceItems.get(index).getTitle();
                            if (faceTitle.equals("\u672a\u63d0\u4f9b")) {
                                faceTitle = "\u671d\u5411\u672a\u63d0\u4f9b";
                            }
                            faceTop.setText(faceTitle);
                        }
                        condition.setFace(faceItems.get(index).getCode());
                        condition.setFace_title(faceTitle);
                        markTypeSet(type);
                    }
                } else {
                    Constants.RectType deco = Constants.RectType.deco;
                    if (type == deco) {
                        if (index == -1) {
                            new ChooseHouseListFragment.CustomSelectDialog(activity, deco).show();
                        } else {
                            decoLayout.setVisibility(View.VISIBLE);
                            String title;
                            if (!Util.isEmpty(decoItems.get(index).getTitle())
                                    && !decoItems.get(index).getTitle().equals("\u4e0d\u9650")) {
                                decoLayout.setVisibility(View.VISIBLE);
                                title = decoItems.get(index).getTitle();
                                if (title.equals("\u672a\u63d0\u4f9b")) {
                                    title = "\u88c5\u4fee\u672a\u63d0\u4f9b";
                                }
                                decoTop.setText(title);
                            } else {
                                decoLayout.setVisibility(View.GONE);
                                title = "";
                            }
                            condition.setIntdeco(decoItems.get(index).getCode());
                            condition.setIntdeco_title(title);
                            markTypeSet(type);
                        }
                    } else {
                        Constants.RectType bldgType = Constants.RectType.bldgType;
                        if (type == bldgType) {
                            if (index == -1) {
                                new ChooseHouseListFragment.CustomSelectDialog(activity, bldgType).show();
                            } else {
                                bldgTypeLayout.setVisibility(View.VISIBLE);
                                String title;
                                if (!Util.isEmpty(bldgTypeItems.get(index).getTitle())
                                        && !bldgTypeItems.get(index).getTitle().equals("\u4e0d\u9650")) {
                                    bldgTypeLayout.setVisibility(View.VISIBLE);
                                    title = bldgTypeItems.get(index).getTitle();
                                    if (title.equals("\u672a\u63d0\u4f9b")) {
                                        title = "\u5efa\u7b51\u7c7b\u578b\u672a\u63d0\u4f9b";
                                    }
                                    bldgTypeTop.setText(title);
                                } else {
                                    bldgTypeLayout.setVisibility(View.GONE);
                                    title = "";
                                }
                                condition.setBldgType(bldgTypeItems.get(index).getCode());
                                condition.setBldgType_title(title);
                                markTypeSet(type);
                            }
                        } else {
                            Constants.RectType strucode = Constants.RectType.strucode;
                            if (type == strucode) {
                                if (index == -1) {
                                    new ChooseHouseListFragment.CustomSelectDialog(activity, strucode).show();
                                } else {
                                    strucodeLayout.setVisibility(View.VISIBLE);
                                    String title;
                                    if (!Util.isEmpty(strucodeItems.get(index).getTitle())
                                            && !strucodeItems.get(index).getTitle().equals("\u4e0d\u9650")) {
                                        strucodeLayout.setVisibility(View.VISIBLE);
                                        title = strucodeItems.get(index).getTitle();
                                        if (title.equals("\u672a\u63d0\u4f9b")) {
                                            title = "\u5ba4\u5185\u7ed3\u6784\u672a\u63d0\u4f9b";
                                        }
                                        strucodeTop.setText(title);
                                    } else {
                                        strucodeLayout.setVisibility(View.GONE);
                                        title = "";
                                    }
                                    condition.setIndostru(strucodeItems.get(index).getCode());
                                    condition.setIndostru_title(title);
                                    markTypeSet(type);
                                }
                            } else if (type == Constants.RectType.rentcode) {
                                rentCodeLayout.setVisibility(View.VISIBLE);
                                String title;
                                if (!Util.isEmpty(rentCodeItems.get(index).getTitle())
                                        && !rentCodeItems.get(index).getTitle().equals("\u4e0d\u9650")) {
                                    rentCodeLayout.setVisibility(View.VISIBLE);
                                    title = rentCodeItems.get(index).getTitle();
                                    if (title.equals("\u672a\u63d0\u4f9b")) {
                                        title = "\u65b9\u5f0f\u672a\u63d0\u4f9b";
                                    }
                                    rentCodeTop.setText(title);
                                } else {
                                    rentCodeLayout.setVisibility(View.GONE);
                                    title = "";
                                }
                                condition.setChummage(rentCodeItems.get(index).getCode());
                                condition.setChummage_title(title);
                                markTypeSet(type);
                            } else if (type == Constants.RectType.origincode) {
                                originCodeLayout.setVisibility(View.VISIBLE);
                                String title;
                                if (!Util.isEmpty(originCodeItems.get(index).getTitle())
                                        && !originCodeItems.get(index).getTitle().equals("\u4e0d\u9650")) {
                                    originCodeLayout.setVisibility(View.VISIBLE);
                                    title = originCodeItems.get(index).getTitle();
                                    if (title.equals("\u672a\u63d0\u4f9b")) {
                                        title = "\u6765\u6e90\u672a\u63d0\u4f9b";
                                    }
                                    originCodeTop.setText(title);
                                } else {
                                    originCodeLayout.setVisibility(View.GONE);
                                    title = "";
                                }
                                condition.setOffer(originCodeItems.get(index).getCode());
                                condition.setOffer_title(title);
                                markTypeSet(type);
                            } else {
                                Constants.RectType location = Constants.RectType.location;
                                if (type == location) {
                                    // Location flag 0 is set before the district dialog opens, so
                                    // the district codes the dialog writes are read as districts.
                                    if (index == -1) {
                                        condition.setLocationFlag(0);
                                        new ChooseHouseListFragment.CustomSelectDialog(activity, location).show();
                                    } else if (index == -2) {
                                        // Nearby takes the coordinates stored in the saved
                                        // settings and does not query the device.
                                        condition.setLocationFlag(1);
                                        condition.setLatitude(AppConfig.settings.getLatitude());
                                        condition.setLongitude(AppConfig.settings.getLongitude());
                                        locationLayout.setVisibility(View.VISIBLE);
                                        locationTop.setText("\u9644\u8fd1");
                                        markTypeSet(type);
                                    } else {
                                        // Index -3 hands off to SearchActivity under request code
                                        // 1001 and returns at once; onActivityResult applies the
                                        // chosen ha and reloads.
                                        if (index == -3) {
                                            condition.setLocationFlag(2);
                                            Intent intent = new Intent(activity, SearchActivity.class);
                                            intent.putExtra("homePage", true);
                                            intent.putExtra("noSelect", true);
                                            intent.putExtra("cityCode",
                                                    AppConfig.settings.getSelectCityCode_choose());
                                            intent.putExtra("condition", condition);
                                            if (condition.isSale()) {
                                                intent.putExtra("type", Constants.Type.Second_Hand);
                                            } else {
                                                intent.putExtra("type", Constants.Type.Rent);
                                            }
                                            startActivityForResult(intent, 1001);
                                            return;
                                        }
                                        locationLayout.setVisibility(View.VISIBLE);
                                        locationTop.setText(distItems.get(index).getTitle());
                                        condition.setDistCode(distItems.get(index).getCode());
                                        condition.setDistName(distItems.get(index).getTitle());
                                        markTypeSet(type);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The reload happens only when condition differs from the last snapshot, and the snapshot
        // is refreshed either way, so the next pick compares against this state.
        if (houseListFragment != null && condition.isChange(this.lastCondition)) {
            houseListFragment.reloadWithCondition(condition, sortType);
        }
        this.lastCondition = (Condition) condition.clone();
    }

    /**
     * Result of loadNewestHouses. A non-empty list fills the vertical ticker and picks its title
     * by forSale; null or empty hides the whole top block.
     */
    @Override
    public void onHousesFound(List<HouseInfo> list) {
        if (list != null && list.size() != 0) {
            chooseTopLayout.setVisibility(View.VISIBLE);
            if (forSale) {
                chooseTopTitle.setText("\u6700\u65b0\u53d1\u5e03\u4e8c\u624b\u623f\u6e90");
            } else {
                chooseTopTitle.setText("\u6700\u65b0\u53d1\u5e03\u51fa\u79df\u623f\u6e90");
            }
            HouseInfoAdapter adapter = this.newsAdapter = new HouseInfoAdapter(list);
            newsScroll.setAdapter(adapter);
            newsScroll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {}
            });
            return;
        }
        chooseTopLayout.setVisibility(View.GONE);
    }

    /**
     * Inserts after decoration when decoration is unset, otherwise falls back to inserting after
     * face.
     */
    void insertAfterDeco(Constants.RectType type) {
        ArrayList<Constants.RectType> list = unsetTypes;
        Constants.RectType deco = Constants.RectType.deco;
        if (list.indexOf(deco) == -1) {
            insertAfterFace(type);
        } else {
            ArrayList<Constants.RectType> types = unsetTypes;
            types.add(types.indexOf(deco) + 1, type);
        }
    }

    /**
     * Inserts after area when area is unset, otherwise falls back to inserting after location.
     */
    void insertAfterArea(Constants.RectType type) {
        ArrayList<Constants.RectType> list = unsetTypes;
        Constants.RectType area = Constants.RectType.area;
        if (list.indexOf(area) == -1) {
            insertAfterLocation(type);
        } else {
            ArrayList<Constants.RectType> types = unsetTypes;
            types.add(types.indexOf(area) + 1, type);
        }
    }

    /**
     * Inserts after face when face is unset, otherwise falls back to inserting after floor.
     */
    void insertAfterFace(Constants.RectType type) {
        ArrayList<Constants.RectType> list = unsetTypes;
        Constants.RectType face = Constants.RectType.face;
        if (list.indexOf(face) == -1) {
            insertAfterFloor(type);
        } else {
            ArrayList<Constants.RectType> types = unsetTypes;
            types.add(types.indexOf(face) + 1, type);
        }
    }

    /**
     * Inserts after floor when floor is unset, otherwise falls back to inserting after room count.
     */
    void insertAfterFloor(Constants.RectType type) {
        ArrayList<Constants.RectType> list = unsetTypes;
        Constants.RectType floor = Constants.RectType.floor;
        if (list.indexOf(floor) == -1) {
            insertAfterBr(type);
        } else {
            ArrayList<Constants.RectType> types = unsetTypes;
            types.add(types.indexOf(floor) + 1, type);
        }
    }

    /**
     * Inserts after room count when it is unset, otherwise falls back to inserting after area.
     */
    void insertAfterBr(Constants.RectType type) {
        ArrayList<Constants.RectType> list = unsetTypes;
        Constants.RectType br = Constants.RectType.br;
        if (list.indexOf(br) == -1) {
            insertAfterArea(type);
        } else {
            ArrayList<Constants.RectType> types = unsetTypes;
            types.add(types.indexOf(br) + 1, type);
        }
    }

    /**
     * Only the loading indicator is closed; addDialog stays open, so the user can change the name
     * and confirm again.
     */
    @Override
    public void onOrderError(String message) {
        ToastHelper.showToast(getActivity(), message);
        loadingDialog.dismissLoading();
    }

    /**
     * Base of the insert chain: after total price when it is unset, otherwise at the front of the
     * list.
     */
    void insertAfterTotalPrice(Constants.RectType type) {
        ArrayList<Constants.RectType> list = unsetTypes;
        Constants.RectType totalprice = Constants.RectType.totalprice;
        if (list.indexOf(totalprice) == -1) {
            unsetTypes.add(0, type);
        } else {
            ArrayList<Constants.RectType> types = unsetTypes;
            types.add(types.indexOf(totalprice) + 1, type);
        }
    }

    /**
     * Closes the loading indicator and addDialog. For a new order (listNeedsReload) it clears the
     * summary and the child list. It keeps the current order id, or adopts the returned one when
     * there is none. It starts MainService when that service is not running, and broadcasts a
     * request to fetch the orders again.
     */
    @Override
    public void onOrderSaved(String id) {
        loadingDialog.dismissLoading();
        Dialog dialog = this.addDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (listNeedsReload) {
            summaryText.setText("");
            HouseListFragment fragment = this.houseListFragment;
            if (fragment != null) {
                fragment.clearHouseList();
            }
        }
        // An update keeps the id it already has; only a condition without an id takes the id the
        // server returned.
        if (Util.isNullOrEmpty(condition.getId_xfd())) {
            condition.setId_xfd(id);
        }
        boolean serviceRunning = Util.isServiceRunning(activity, "com.lib.service.MainService");
        LogUtils.print(serviceRunning);
        if (!serviceRunning) {
            activity.startService(new Intent(activity, MainService.class));
        }
        BroadcastHelper.sendAction("action_re_get_orders");
        ToastUtils.showToastText("\u4fdd\u5b58\u6210\u529f");
    }

    /**
     * Looks for origin in the list and inserts after it when present; when absent it falls back to
     * insertAfterRentCode.
     */
    void insertAfterOriginCode(Constants.RectType type) {
        ArrayList<Constants.RectType> list = unsetTypes;
        Constants.RectType origincode = Constants.RectType.origincode;
        if (list.indexOf(origincode) == -1) {
            insertAfterRentCode(type);
        } else {
            ArrayList<Constants.RectType> types = unsetTypes;
            types.add(types.indexOf(origincode) + 1, type);
        }
    }

    /**
     * Looks for rent code in the list and inserts after it when present; when absent it falls back
     * to insertAfterFace.
     */
    void insertAfterRentCode(Constants.RectType type) {
        ArrayList<Constants.RectType> list = unsetTypes;
        Constants.RectType rentcode = Constants.RectType.rentcode;
        if (list.indexOf(rentcode) == -1) {
            insertAfterFace(type);
        } else {
            ArrayList<Constants.RectType> types = unsetTypes;
            types.add(types.indexOf(rentcode) + 1, type);
        }
    }

    /**
     * Inserts after building type when it is unset, otherwise falls back to inserting after
     * decoration.
     */
    void insertAfterBldgType(Constants.RectType type) {
        ArrayList<Constants.RectType> list = unsetTypes;
        Constants.RectType bldgType = Constants.RectType.bldgType;
        if (list.indexOf(bldgType) == -1) {
            insertAfterDeco(type);
        } else {
            ArrayList<Constants.RectType> types = unsetTypes;
            types.add(types.indexOf(bldgType) + 1, type);
        }
    }

    /**
     * Hides the unset tab view of a type and drops the type from both tracking structures; prop is
     * never tracked, so for prop only the last two calls have any effect. Every pick therefore
     * collapses the open group and resets the tab highlight.
     */
    void markTypeSet(Constants.RectType type) {
        if (type != Constants.RectType.prop && typeViewMap.get(type) != null) {
            typeViewMap.get(type).setVisibility(View.GONE);
            typeViewMap.remove(type);
            unsetTypes.remove(type);
        }
        hideAllGroups();
        resetTabStyles();
    }

    /**
     * Residential mode only: requests the first page of ten houses for the selected city and sale
     * mode, with the fixed orderby and tmflags values. The result comes back through
     * onHousesFound.
     */
    public void loadNewestHouses() {
        if (!isSecondHand) {
            return;
        }
        Map map = UrlParams.createParams(Util.getApiKey());
        map.put("saleOrLease", forSale ? "forsale" : "lease");
        map.put("city", AppConfig.settings.getSelectCityCode_choose());
        map.put("page", 1);
        map.put("pageSize", 10);
        map.put("orderby", 9);
        map.put("tmflags", 24);
        listRequester.searchHouse(map, listCallback, false);
    }

    /**
     * Chooses the starting condition and rebuilds views and the child list. Logged in without a
     * preset, it uses the stored orders filtered by mode, or defaults when there are none. With a
     * preset, whether logged in or not, it clones the preset. Logged out without a preset, it
     * keeps the current condition and only sets the sale mode and the city. City code and name are
     * always overwritten from the saved settings.
     */
    void resetData(boolean firstLoad) {
        LogUtils.log("resetData");
        if (UserSession.getInstance().isLoggedIn()) {
            Condition preset = presetCondition;
            if (preset == null) {
                if (OrderManager.getInstance().getOrdersByFilter(forSale, isSecondHand).size() > 0) {
                    // A later call, outside adding mode, only refreshes the order list and
                    // reapplies the current order by id; it does not rebuild views, replace the
                    // child list or query the decision tree.
                    if (!firstLoad && !addingMode) {
                        orderItems.clear();
                        orderItems.addAll(OrderManager.getInstance().getOrdersByFilter(forSale, isSecondHand));
                        if (Util.notEmpty(condition.getId_xfd())) {
                            applyOrder(OrderManager.getInstance().getOrderById(condition.getId_xfd()));
                            orderPopButton.setText("" + condition.getTitle_xfd());
                        }
                    } else {
                        // A one-shot id left in Util.selectedOrderId wins over the first filtered
                        // order and is cleared after use, so it applies only once.
                        if (Util.notEmpty(Util.selectedOrderId)) {
                            applyOrder(OrderManager.getInstance().getOrderById(Util.selectedOrderId));
                            Util.selectedOrderId = "";
                        } else {
                            applyOrder(OrderManager.getInstance().getOrdersByFilter(forSale, isSecondHand).get(0));
                        }
                        orderItems.clear();
                        orderItems.addAll(OrderManager.getInstance().getOrdersByFilter(forSale, isSecondHand));
                        orderPopButton.setText("" + condition.getTitle_xfd());
                        // Set after applyOrder, so the stored order's own city fallback is
                        // replaced by the currently selected city.
                        condition.setCityCode(AppConfig.settings.getSelectCityCode_choose());
                        condition.setCityName(AppConfig.settings.getSelectCityName_choose());
                        refreshConditionViews();
                        if (listNeedsReload) {
                            // The child fragment manager is usable only while this fragment is
                            // added, so the method returns before the transaction when it is not.
                            if (!isAdded()) {
                                return;
                            }
                            houseListFragment = HouseListFragment.newChooseInstance(this, condition);
                            androidx.fragment.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                            transaction.replace(R.id.frag_content, houseListFragment);
                            // commitAllowingStateLoss lets the replacement go through even when
                            // this runs from the broadcast receiver after the activity has saved
                            // its state.
                            transaction.commitAllowingStateLoss();
                            listNeedsReload = false;
                        }
                        // The null type refreshes no group; it only sends the current condition to
                        // the server.
                        loadDecisionTree(null);
                        addingMode = false;
                    }
                } else {
                    // With no stored orders the condition is reset to defaults and the child list
                    // is always replaced, whatever listNeedsReload says.
                    orderItems.clear();
                    orderItems.addAll(OrderManager.getInstance().getOrdersByFilter(forSale, isSecondHand));
                    orderPopButton.setText("\u9009\u623f\u5355");
                    condition.reset(isSecondHand);
                    condition.setSale(forSale);
                    condition.setCityCode(AppConfig.settings.getSelectCityCode_choose());
                    condition.setCityName(AppConfig.settings.getSelectCityName_choose());
                    refreshConditionViews();
                    if (!isAdded()) {
                        return;
                    }
                    houseListFragment = HouseListFragment.newChooseInstance(this, condition);
                    androidx.fragment.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.replace(R.id.frag_content, houseListFragment);
                    transaction.commitAllowingStateLoss();
                    loadDecisionTree(null);
                    addingMode = false;
                }
            } else {
                // A clone is taken so that edits made through the tabs never change the preset
                // passed to the constructor.
                condition = (Condition) preset.clone();
                orderItems.clear();
                orderItems.addAll(OrderManager.getInstance().getOrdersByFilter(forSale, isSecondHand));
                condition.setCityCode(AppConfig.settings.getSelectCityCode_choose());
                condition.setCityName(AppConfig.settings.getSelectCityName_choose());
                refreshConditionViews();
                if (listNeedsReload) {
                    if (!isAdded()) {
                        return;
                    }
                    houseListFragment = HouseListFragment.newChooseInstance(this, condition);
                    androidx.fragment.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.replace(R.id.frag_content, houseListFragment);
                    transaction.commitAllowingStateLoss();
                    listNeedsReload = false;
                }
                loadDecisionTree(null);
            }
        } else {
            Condition preset = presetCondition;
            if (preset == null) {
                condition.setSale(forSale);
                condition.setCityCode(AppConfig.settings.getSelectCityCode_choose());
                condition.setCityName(AppConfig.settings.getSelectCityName_choose());
                refreshConditionViews();
                if (!isAdded()) {
                    return;
                }
                houseListFragment = HouseListFragment.newChooseInstance(this, condition);
                androidx.fragment.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.frag_content, houseListFragment);
                transaction.commitAllowingStateLoss();
                loadDecisionTree(null);
            } else {
                (condition = (Condition) preset.clone()).setCityCode(AppConfig.settings.getSelectCityCode_choose());
                condition.setCityName(AppConfig.settings.getSelectCityName_choose());
                refreshConditionViews();
                if (listNeedsReload) {
                    if (!isAdded()) {
                        return;
                    }
                    houseListFragment = HouseListFragment.newChooseInstance(this, condition);
                    androidx.fragment.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.replace(R.id.frag_content, houseListFragment);
                    transaction.commitAllowingStateLoss();
                    listNeedsReload = false;
                }
                loadDecisionTree(null);
            }
        }
    }

    /**
     * Handles request 1001 from SearchActivity, reached both from location index -3 and from the
     * search bar. The returned condition replaces the working one with distance 1000 and location
     * marked as set, and the list reloads at once without an isChange check. When the user is
     * logged in and the orders cached in preferences for this user and city are missing or empty,
     * an extra reload happens first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1001 && intent != null) {
            listNeedsReload = true;
            Condition serializableExtra = (Condition) intent.getSerializableExtra("condition");
            if (serializableExtra != null) {
                if (UserSession.getInstance().isLoggedIn()) {
                    // The preference key is "xfd" followed by the user id and the selected city
                    // code.
                    OrderListInfo info = (OrderListInfo) PreferenceUtils.getObject(activity,
                            "xfd" + UserSession.getInstance().getCurrentUser().getUserId()
                            + AppConfig.settings.getSelectCityCode_choose());
                    if (info == null || info.getItems() == null || info.getItems().size() <= 0) {
                        if ((condition = (Condition) serializableExtra.clone()).isSale()) {
                            houseListFragment.reloadWithCondition(condition, sortType);
                        } else {
                            houseListFragment.reloadWithCondition(condition, sortType);
                        }
                    }
                }
                locationLayout.setVisibility(View.VISIBLE);
                distanceLayout.setVisibility(View.VISIBLE);
                condition = (Condition) serializableExtra.clone();
                locationTop.setText("" + condition.getHaName());
                condition.setDistance(1000);
                markTypeSet(Constants.RectType.location);
                houseListFragment.reloadWithCondition(condition, sortType);
                lastCondition = (Condition) condition.clone();
            }
        }
    }

    /**
     * Dispatches on the identity of the tapped view. Tab views toggle their group: when the group
     * is already open it is collapsed; otherwise the other groups are collapsed, this one is shown
     * and highlighted, and the decision tree is asked for its options. Chip layouts clear their
     * field, put the tab back into the unset tracking, and reload the list without an isChange
     * check.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == backButton) {
            activity.finish();
        } else if (view == saveButton) {
            if (!UserSession.getInstance().isLoggedIn()) {
                startActivity(new Intent(activity, LoginActivity.class));
                return;
            }
            if (Util.notEmpty(condition.getId_xfd())) {
                new UpdateOrderDialog(activity).show();
            } else {
                (addDialog = new ChooseHouseListFragment.AddOrderDialog(activity, false)).show();
            }
        } else if (view == chooseTopRight) {
            // Opens the full list screen with a fresh condition that carries only the city and
            // sale mode, not the current filters.
            Intent intent = new Intent(activity, HouseListNewActivity.class);
            Condition newCondition = new Condition();
            newCondition.setCityCode(AppConfig.settings.getSelectCityCode_choose());
            newCondition.setSale(forSale);
            intent.putExtra("condition", newCondition);
            startActivity(intent);
        } else if (view == mapButton) {
            // Passes the last summarized list and the current condition to the map screen; the
            // list is null until the child has reported once.
            Intent intent = new Intent(activity, HouseListMapActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", houseList);
            intent.putExtras(bundle);
            intent.putExtra("condition", condition);
            startActivity(intent);
        } else if (view == searchLayout) {
            Intent intent = new Intent(activity, SearchActivity.class);
            intent.putExtra("homePage", true);
            intent.putExtra("noSelect", true);
            intent.putExtra("cityCode", AppConfig.settings.getSelectCityCode_choose());
            intent.putExtra("condition", condition);
            if (condition.isSale()) {
                intent.putExtra("type", Constants.Type.Second_Hand);
            } else {
                intent.putExtra("type", Constants.Type.Rent);
            }
            startActivityForResult(intent, 1001);
        } else if (view == orderPopButton) {
            if (!UserSession.getInstance().isLoggedIn()) {
                startActivity(new Intent(activity, LoginActivity.class));
                return;
            }
            orderPopButton.setTextColor(getResources().getColor(R.color.tj_p));
            orderPopButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.drawable.xfd_down_p), null);
            (orderPopup = new OrderPopupWindow(activity)).show(includeLayout);
        } else if (view == purposeView) {
            if (propGroup.getVisibility() == View.VISIBLE) {
                hideAllGroups();
                resetTabStyles();
                return;
            }
            hideAllGroups();
            propGroup.setVisibility(View.VISIBLE);
            resetTabStyles();
            purposeView.setTextColor(getResources().getColor(R.color.tj_p));
            purposeView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.drawable.xfd_down_p), null);
            purposeView.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            // prop and sale groups are filled locally, so null only sends the current condition
            // and refreshes no group.
            loadDecisionTree(null);
        } else if (view == saleLeaseView) {
            if (saleGroup.getVisibility() == View.VISIBLE) {
                hideAllGroups();
                resetTabStyles();
                return;
            }
            hideAllGroups();
            saleGroup.setVisibility(View.VISIBLE);
            resetTabStyles();
            saleLeaseView.setTextColor(getResources().getColor(R.color.tj_p));
            saleLeaseView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.drawable.xfd_down_p), null);
            saleLeaseView.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            loadDecisionTree(null);
        } else if (view == totalPriceView) {
            if (totalPriceGroup.getVisibility() == View.VISIBLE) {
                hideAllGroups();
                resetTabStyles();
                return;
            }
            hideAllGroups();
            totalPriceGroup.setVisibility(View.VISIBLE);
            resetTabStyles();
            totalPriceView.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            totalPriceView.setTextColor(getResources().getColor(R.color.tj_p));
            totalPriceView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.drawable.xfd_down_p), null);
            loadDecisionTree(Constants.RectType.totalprice);
        } else if (view == totalPriceLayout) {
            // Clears the price and makes the tab visible again. Because the group was shown just
            // before, performClick on the tab takes its collapse branch.
            hideAllGroups();
            totalPriceGroup.setVisibility(View.VISIBLE);
            resetTabStyles();
            totalPriceView.setVisibility(View.VISIBLE);
            totalPriceView.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            totalPriceLayout.setVisibility(View.GONE);
            condition.setTotalPrice1(0.0);
            condition.setTotalPrice2(0.0);
            totalPriceView.performClick();
            HashMap<Constants.RectType, TextView> map = typeViewMap;
            Constants.RectType totalprice = Constants.RectType.totalprice;
            map.put(totalprice, totalPriceView);
            // addUnsetType restores the tab's display position; the typeViewMap entry lets a later
            // pick hide the tab again through markTypeSet.
            addUnsetType(totalprice);
            // lastCondition is not refreshed here, so the next pick compares against the snapshot
            // taken before the chip was cleared.
            houseListFragment.reloadWithCondition(condition, sortType);
        } else if (view == locationView) {
            if (distGroup.getVisibility() == View.VISIBLE) {
                hideAllGroups();
                resetTabStyles();
                return;
            }
            hideAllGroups();
            distGroup.setVisibility(View.VISIBLE);
            resetTabStyles();
            locationView.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            loadDecisionTree(Constants.RectType.location);
            locationView.setTextColor(getResources().getColor(R.color.tj_p));
            locationView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.drawable.xfd_down_p), null);
        } else if (view == locationLayout) {
            hideAllGroups();
            distGroup.setVisibility(View.VISIBLE);
            locationView.setVisibility(View.VISIBLE);
            locationLayout.setVisibility(View.GONE);
            resetTabStyles();
            locationView.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            // Clears every location field together and sets flag 0, so no leftover coordinates or
            // ha code remain in the query or in the saved order.
            condition.setDistCode("");
            condition.setDistName("");
            condition.setLatitude(0.0);
            condition.setLongitude(0.0);
            condition.setHaCode("");
            condition.setHaName("");
            condition.setLocationFlag(0);
            condition.setDistance(0);
            distanceLayout.setVisibility(View.GONE);
            locationView.performClick();
            HashMap<Constants.RectType, TextView> map = typeViewMap;
            Constants.RectType location = Constants.RectType.location;
            map.put(location, locationView);
            addUnsetType(location);
            houseListFragment.reloadWithCondition(condition, sortType);
        } else if (view == distanceLayout) {
            // Only the distance is dropped; the ha stays selected and the list reloads at once.
            condition.setDistance(0);
            distanceLayout.setVisibility(View.GONE);
            houseListFragment.reloadWithCondition(condition, sortType);
        } else if (view == areaView) {
            if (areaGroup.getVisibility() == View.VISIBLE) {
                hideAllGroups();
                resetTabStyles();
                return;
            }
            hideAllGroups();
            areaGroup.setVisibility(View.VISIBLE);
            resetTabStyles();
            areaView.setBackgroundColor(getResources().getColor(R.color.rect_bg));
            loadDecisionTree(Constants.RectType.area);
            areaView.setTextColor(getResources().getColor(R.color.tj_p));
            areaView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.drawable.xfd_down_p), null);
        } else {
            LinearLayout areaLayout = this.areaLayout;
            if (view == areaLayout) {
                areaLayout.setVisibility(View.GONE);
                areaView.setVisibility(View.VISIBLE);
                hideAllGroups();
                areaGroup.setVisibility(View.VISIBLE);
                resetTabStyles();
                areaView.setBackgroundColor(getResources().getColor(R.color.rect_bg));
                // As with price, setting the group visible before performClick sends the tab
                // handler down its collapse branch.
                condition.setBldgArea1(0.0);
                condition.setBldgArea2(0.0);
                areaView.performClick();
                HashMap<Constants.RectType, TextView> map = typeViewMap;
                Constants.RectType area = Constants.RectType.area;
                map.put(area, areaView);
                addUnsetType(area);
                houseListFragment.reloadWithCondition(condition, sortType);
            } else if (view == brView) {
                if (brGroup.getVisibility() == View.VISIBLE) {
                    hideAllGroups();
                    resetTabStyles();
                    return;
                }
                hideAllGroups();
                brGroup.setVisibility(View.VISIBLE);
                resetTabStyles();
                brView.setBackgroundColor(getResources().getColor(R.color.rect_bg));
                brView.setTextColor(getResources().getColor(R.color.tj_p));
                brView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.xfd_down_p), null);
                loadDecisionTree(Constants.RectType.br);
            } else {
                LinearLayout brLayout = this.brLayout;
                if (view == brLayout) {
                    brLayout.setVisibility(View.GONE);
                    brView.setVisibility(View.VISIBLE);
                    hideAllGroups();
                    brGroup.setVisibility(View.VISIBLE);
                    resetTabStyles();
                    brView.setBackgroundColor(getResources().getColor(R.color.rect_bg));
                    // An empty br counts as unset in updateConditionViews, loadDecisionTree and
                    // saveOrder alike.
                    condition.setBr("");
                    brView.performClick();
                    HashMap<Constants.RectType, TextView> map = typeViewMap;
                    Constants.RectType br = Constants.RectType.br;
                    map.put(br, brView);
                    addUnsetType(br);
                    houseListFragment.reloadWithCondition(condition, sortType);
                } else if (view == floorView) {
                    if (floorGroup.getVisibility() == View.VISIBLE) {
                        hideAllGroups();
                        resetTabStyles();
                        return;
                    }
                    hideAllGroups();
                    floorGroup.setVisibility(View.VISIBLE);
                    resetTabStyles();
                    floorView.setBackgroundColor(getResources().getColor(R.color.rect_bg));
                    floorView.setTextColor(getResources().getColor(R.color.tj_p));
                    floorView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.xfd_down_p), null);
                    loadDecisionTree(Constants.RectType.floor);
                } else {
                    LinearLayout floorLayout = this.floorLayout;
                    if (view == floorLayout) {
                        floorLayout.setVisibility(View.GONE);
                        floorView.setVisibility(View.VISIBLE);
                        hideAllGroups();
                        floorGroup.setVisibility(View.VISIBLE);
                        resetTabStyles();
                        floorView.setBackgroundColor(getResources().getColor(R.color.rect_bg));
                        condition.setFloor1(0.0);
                        condition.setFloor2(0.0);
                        floorView.performClick();
                        HashMap<Constants.RectType, TextView> map = typeViewMap;
                        Constants.RectType floor = Constants.RectType.floor;
                        map.put(floor, floorView);
                        addUnsetType(floor);
                        houseListFragment.reloadWithCondition(condition, sortType);
                    } else if (view == faceView) {
                        if (faceGroup.getVisibility() == View.VISIBLE) {
                            hideAllGroups();
                            resetTabStyles();
                            return;
                        }
                        hideAllGroups();
                        faceGroup.setVisibility(View.VISIBLE);
                        resetTabStyles();
                        faceView.setBackgroundColor(getResources().getColor(R.color.rect_bg));
                        faceView.setTextColor(getResources().getColor(R.color.tj_p));
                        faceView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                getResources().getDrawable(R.drawable.xfd_down_p), null);
                        loadDecisionTree(Constants.RectType.face);
                    } else {
                        LinearLayout faceLayout = this.faceLayout;
                        if (view == faceLayout) {
                            faceLayout.setVisibility(View.GONE);
                            hideAllGroups();
                            faceGroup.setVisibility(View.VISIBLE);
                            faceView.setVisibility(View.VISIBLE);
                            resetTabStyles();
                            faceView.setBackgroundColor(getResources().getColor(R.color.rect_bg));
                            condition.setFace("");
                            faceView.performClick();
                            HashMap<Constants.RectType, TextView> map = typeViewMap;
                            Constants.RectType face = Constants.RectType.face;
                            map.put(face, faceView);
                            addUnsetType(face);
                            houseListFragment.reloadWithCondition(condition, sortType);
                        } else if (view == decoView) {
                            if (decoGroup.getVisibility() == View.VISIBLE) {
                                hideAllGroups();
                                resetTabStyles();
                                return;
                            }
                            hideAllGroups();
                            decoGroup.setVisibility(View.VISIBLE);
                            resetTabStyles();
                            decoView.setBackgroundColor(getResources().getColor(R.color.rect_bg));
                            decoView.setTextColor(getResources().getColor(R.color.tj_p));
                            decoView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    getResources().getDrawable(R.drawable.xfd_down_p), null);
                            loadDecisionTree(Constants.RectType.deco);
                        } else {
                            LinearLayout decoLayout = this.decoLayout;
                            if (view == decoLayout) {
                                decoLayout.setVisibility(View.GONE);
                                hideAllGroups();
                                decoGroup.setVisibility(View.VISIBLE);
                                decoView.setVisibility(View.VISIBLE);
                                resetTabStyles();
                                decoView.setBackgroundColor(getResources().getColor(R.color.rect_bg));
                                condition.setIntdeco("");
                                decoView.performClick();
                                HashMap<Constants.RectType, TextView> map = typeViewMap;
                                Constants.RectType deco = Constants.RectType.deco;
                                map.put(deco, decoView);
                                addUnsetType(deco);
                                houseListFragment.reloadWithCondition(condition, sortType);
                            } else if (view == bldgTypeView) {
                                if (bldgTypeGroup.getVisibility() == View.VISIBLE) {
                                    hideAllGroups();
                                    resetTabStyles();
                                    return;
                                }
                                hideAllGroups();
                                bldgTypeGroup.setVisibility(View.VISIBLE);
                                resetTabStyles();
                                bldgTypeView.setBackgroundColor(getResources().getColor(R.color.rect_bg));
                                bldgTypeView.setTextColor(getResources().getColor(R.color.tj_p));
                                bldgTypeView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                        getResources().getDrawable(R.drawable.xfd_down_p), null);
                                loadDecisionTree(Constants.RectType.bldgType);
                            } else {
                                LinearLayout bldgTypeLayout = this.bldgTypeLayout;
                                if (view == bldgTypeLayout) {
                                    bldgTypeLayout.setVisibility(View.GONE);
                                    hideAllGroups();
                                    bldgTypeGroup.setVisibility(View.VISIBLE);
                                    bldgTypeView.setVisibility(View.VISIBLE);
                                    resetTabStyles();
                                    bldgTypeView.setBackgroundColor(getResources().getColor(R.color.rect_bg));
                                    condition.setBldgType("");
                                    bldgTypeView.performClick();
                                    HashMap<Constants.RectType, TextView> map = typeViewMap;
                                    Constants.RectType bldgType = Constants.RectType.bldgType;
                                    map.put(bldgType, bldgTypeView);
                                    addUnsetType(bldgType);
                                    houseListFragment.reloadWithCondition(condition, sortType);
                                } else if (view == strucodeView) {
                                    if (strucodeGroup.getVisibility() == View.VISIBLE) {
                                        hideAllGroups();
                                        resetTabStyles();
                                        return;
                                    }
                                    hideAllGroups();
                                    strucodeGroup.setVisibility(View.VISIBLE);
                                    resetTabStyles();
                                    strucodeView.setBackgroundColor(getResources().getColor(R.color.rect_bg));
                                    strucodeView.setTextColor(getResources().getColor(R.color.tj_p));
                                    strucodeView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                            getResources().getDrawable(R.drawable.xfd_down_p), null);
                                    loadDecisionTree(Constants.RectType.strucode);
                                } else {
                                    LinearLayout strucodeLayout = this.strucodeLayout;
                                    if (view == strucodeLayout) {
                                        strucodeLayout.setVisibility(View.GONE);
                                        hideAllGroups();
                                        strucodeGroup.setVisibility(View.VISIBLE);
                                        strucodeView.setVisibility(View.VISIBLE);
                                        resetTabStyles();
                                        strucodeView.setBackgroundColor(getResources().getColor(R.color.rect_bg));
                                        condition.setIndostru("");
                                        strucodeView.performClick();
                                        HashMap<Constants.RectType, TextView> map = typeViewMap;
                                        Constants.RectType strucode = Constants.RectType.strucode;
                                        map.put(strucode, strucodeView);
                                        addUnsetType(strucode);
                                        houseListFragment.reloadWithCondition(condition, sortType);
                                    } else if (view == rentCodeView) {
                                        if (rentCodeGroup.getVisibility() == View.VISIBLE) {
                                            hideAllGroups();
                                            resetTabStyles();
                                            return;
                                        }
                                        hideAllGroups();
                                        rentCodeGroup.setVisibility(View.VISIBLE);
                                        resetTabStyles();
                                        rentCodeView.setBackgroundColor(getResources().getColor(R.color.rect_bg));
                                        rentCodeView.setTextColor(getResources().getColor(R.color.tj_p));
                                        rentCodeView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                                getResources().getDrawable(R.drawable.xfd_down_p), null);
                                        loadDecisionTree(Constants.RectType.rentcode);
                                    } else {
                                        LinearLayout rentCodeLayout = this.rentCodeLayout;
                                        if (view == rentCodeLayout) {
                                            rentCodeLayout.setVisibility(View.GONE);
                                            hideAllGroups();
                                            rentCodeGroup.setVisibility(View.VISIBLE);
                                            rentCodeView.setVisibility(View.VISIBLE);
                                            resetTabStyles();
                                            rentCodeView.setBackgroundColor(getResources().getColor(R.color.rect_bg));
                                            // An empty rent code is not the "-1" sentinel, so
                                            // loadDecisionTree still sends it as rentcode.
                                            condition.setChummage("");
                                            rentCodeView.performClick();
                                            HashMap<Constants.RectType, TextView> map = typeViewMap;
                                            Constants.RectType rentcode = Constants.RectType.rentcode;
                                            map.put(rentcode, rentCodeView);
                                            addUnsetType(rentcode);
                                            houseListFragment.reloadWithCondition(condition, sortType);
                                        } else if (view == originCodeView) {
                                            if (originCodeGroup.getVisibility() == View.VISIBLE) {
                                                hideAllGroups();
                                                resetTabStyles();
                                                return;
                                            }
                                            hideAllGroups();
                                            originCodeGroup.setVisibility(View.VISIBLE);
                                            resetTabStyles();
                                            originCodeView.setBackgroundColor(getResources().getColor(R.color.rect_bg));
                                            originCodeView.setTextColor(getResources().getColor(R.color.tj_p));
                                            originCodeView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                                    getResources().getDrawable(R.drawable.xfd_down_p), null);
                                            loadDecisionTree(Constants.RectType.origincode);
                                        } else {
                                            LinearLayout originCodeLayout = this.originCodeLayout;
                                            if (view == originCodeLayout) {
                                                originCodeLayout.setVisibility(View.GONE);
                                                hideAllGroups();
                                                originCodeGroup.setVisibility(View.VISIBLE);
                                                originCodeView.setVisibility(View.VISIBLE);
                                                resetTabStyles();
                                                originCodeView.setBackgroundColor(
                                                        getResources().getColor(R.color.rect_bg));
                                                // An empty origin is treated as unset by
                                                // updateConditionViews, but loadDecisionTree still
                                                // sends it because it differs from "all".
                                                condition.setOffer("");
                                                originCodeView.performClick();
                                                HashMap<Constants.RectType, TextView> map = typeViewMap;
                                                Constants.RectType origincode = Constants.RectType.origincode;
                                                map.put(origincode, originCodeView);
                                                addUnsetType(origincode);
                                                houseListFragment.reloadWithCondition(condition, sortType);
                                            } else {
                                                TextView defaultOrderView = this.defaultOrderView;
                                                if (view == defaultOrderView) {
                                                    defaultOrderView.setTextColor(getResources().getColor(R.color.basic));
                                                    scoreOrderView.setTextColor(
                                                            getResources().getColor(R.color.default_text));
                                                    // The sort is stored before the reload so that later
                                                    // filter changes keep it.
                                                    sortType = 1;
                                                    houseListFragment.reloadWithCondition(condition, 1);
                                                } else if (view == scoreOrderView) {
                                                    defaultOrderView.setTextColor(
                                                            getResources().getColor(R.color.default_text));
                                                    scoreOrderView.setTextColor(getResources().getColor(R.color.basic));
                                                    sortType = 2;
                                                    houseListFragment.reloadWithCondition(condition, 2);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * rootView is built once and reused on later calls, so views, receiver registration, the
     * adapter and the first resetData(true) run only the first time. The layout is inflated
     * without a parent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_choose_house_list, null);
            loadingDialog = new DialogHelper(activity);
            initViews(rootView);
            orderAdapter = new OrderListAdapter(activity);
            if (isSecondHand) {
                loadNewestHouses();
            } else {
                chooseTopLayout.setVisibility(View.GONE);
            }
            resetData(true);
        }
        return rootView;
    }

    /**
     * The flag is set before unregistering, so a broadcast that is already being delivered skips
     * resetData.
     */
    @Override
    public void onDestroy() {
        destroyedFlag = true;
        Choose_XFDBroadCastReceiver receiver = orderReceiver;
        if (receiver != null) {
            BroadcastHelper.unregister(receiver);
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Ends the analytics page session begun in onResume, using the same page name literal.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("\u9009\u623f\u4e3b\u9875");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("\u9009\u623f\u4e3b\u9875");
    }

    /**
     * Callback from the child list. It keeps the list for the map button and shows the total count
     * only from the first page: for later pages it returns after showing the layout, so the page-1
     * count stays. Null or empty hides the layout as INVISIBLE, which keeps its space.
     */
    @Override
    public void onSummaryChanged(ArrayList<HouseInfo> list) {
        houseList = list;
        if (list != null && list.size() != 0) {
            summaryLayout.setVisibility(View.VISIBLE);
            HouseInfo info = list.get(0);
            if (info.getPage() > 1) {
                return;
            }
            // The count is formatted by Util.formatNumber plus a suffix literal; 0 hides the text
            // view while the layout stays visible.
            int totalSize = info.getTotalSize();
            String summary = totalSize > 0 ? Util.formatNumber(totalSize) + "\u4e2a\u5c0f\u533a" : "";
            if (totalSize > 0) {
                summaryText.setVisibility(View.VISIBLE);
                summaryText.setText(summary);
            } else {
                summaryText.setVisibility(View.GONE);
            }
        } else {
            summaryLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Full view rebuild: collapse groups, reset styles, refill prop items unless skipped, rebuild
     * the tracking, then force the sale- or lease-specific tabs. It also stores beginTime "6" for
     * sale and "3" for lease, which saveOrder sends as the expiry field.
     */
    protected void refreshConditionViews() {
        if (condition != null) {
            hideAllGroups();
            resetTabStyles();
            boolean secondHand = isSecondHand;
            // In commercial mode, adding mode or the one-shot skipPropUpdate keeps the prop and
            // sale groups as they are; the flag is cleared here, so it never carries over to a
            // later call.
            if (!secondHand && addingMode || !secondHand && skipPropUpdate) {
                skipPropUpdate = false;
            } else {
                initPropItems();
            }
            updateConditionViews();
            // prop is never tracked, so this call only repeats the collapse and the style reset.
            markTypeSet(Constants.RectType.prop);
        }
        // The explicit visibility below overrides what updateConditionViews set for the
        // mode-specific tabs.
        if (condition.isSale()) {
            condition.setBeginTime("6");
            if (Util.isEmpty(condition.getBldgType())) {
                bldgTypeView.setVisibility(View.VISIBLE);
                bldgTypeLayout.setVisibility(View.GONE);
            } else {
                bldgTypeView.setVisibility(View.GONE);
                bldgTypeLayout.setVisibility(View.VISIBLE);
            }
            if (Util.isEmpty(condition.getIndostru())) {
                strucodeView.setVisibility(View.VISIBLE);
                strucodeLayout.setVisibility(View.GONE);
            } else {
                strucodeView.setVisibility(View.GONE);
                strucodeLayout.setVisibility(View.VISIBLE);
            }
            rentCodeView.setVisibility(View.GONE);
            originCodeView.setVisibility(View.GONE);
            rentCodeLayout.setVisibility(View.GONE);
            originCodeLayout.setVisibility(View.GONE);
        } else {
            condition.setBeginTime("3");
            bldgTypeView.setVisibility(View.GONE);
            strucodeView.setVisibility(View.GONE);
            bldgTypeLayout.setVisibility(View.GONE);
            strucodeLayout.setVisibility(View.GONE);
            if ("-1".equals(condition.getChummage())) {
                rentCodeView.setVisibility(View.VISIBLE);
                rentCodeLayout.setVisibility(View.GONE);
            } else {
                rentCodeView.setVisibility(View.GONE);
                rentCodeLayout.setVisibility(View.VISIBLE);
            }
            String offer = condition.getOffer();
            if (!Util.isEmpty(offer) && !offer.equals("all")) {
                originCodeView.setVisibility(View.GONE);
                originCodeLayout.setVisibility(View.VISIBLE);
            } else {
                originCodeView.setVisibility(View.VISIBLE);
                originCodeLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Undoes the highlight that onClick applies: transparent background, gray text and the default
     * down arrow on every tab. Each tab handler calls it before highlighting its own tab.
     */
    void resetTabStyles() {
        this.purposeView.setBackgroundColor(Color.TRANSPARENT);
        TextView purposeText = this.purposeView;
        Resources resources = getResources();
        int gray = R.color.gray;
        purposeText.setTextColor(resources.getColor(gray));
        TextView purposeLabel = this.purposeView;
        Resources resources1 = getResources();
        int downIcon = R.drawable.tj_down;
        purposeLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, resources1.getDrawable(downIcon), null);
        saleLeaseView.setBackgroundColor(Color.TRANSPARENT);
        saleLeaseView.setTextColor(getResources().getColor(gray));
        saleLeaseView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(downIcon), null);
        totalPriceView.setBackgroundColor(Color.TRANSPARENT);
        totalPriceView.setTextColor(getResources().getColor(gray));
        totalPriceView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(downIcon), null);
        locationView.setBackgroundColor(Color.TRANSPARENT);
        locationView.setTextColor(getResources().getColor(gray));
        locationView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(downIcon), null);
        areaView.setBackgroundColor(Color.TRANSPARENT);
        areaView.setTextColor(getResources().getColor(gray));
        areaView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(downIcon), null);
        brView.setBackgroundColor(Color.TRANSPARENT);
        brView.setTextColor(getResources().getColor(gray));
        brView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(downIcon), null);
        floorView.setBackgroundColor(Color.TRANSPARENT);
        floorView.setTextColor(getResources().getColor(gray));
        floorView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(downIcon), null);
        faceView.setBackgroundColor(Color.TRANSPARENT);
        faceView.setTextColor(getResources().getColor(gray));
        faceView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(downIcon), null);
        decoView.setBackgroundColor(Color.TRANSPARENT);
        decoView.setTextColor(getResources().getColor(gray));
        decoView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(downIcon), null);
        bldgTypeView.setBackgroundColor(Color.TRANSPARENT);
        bldgTypeView.setTextColor(getResources().getColor(gray));
        bldgTypeView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(downIcon), null);
        strucodeView.setBackgroundColor(Color.TRANSPARENT);
        strucodeView.setTextColor(getResources().getColor(gray));
        strucodeView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(downIcon), null);
        rentCodeView.setBackgroundColor(Color.TRANSPARENT);
        rentCodeView.setTextColor(getResources().getColor(gray));
        rentCodeView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(downIcon), null);
        originCodeView.setBackgroundColor(Color.TRANSPARENT);
        originCodeView.setTextColor(getResources().getColor(gray));
        originCodeView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(downIcon), null);
    }

    /**
     * Sends one order save request. A new order (isNew) resets condition and sends only the prop
     * type, the deal and any ha, so the stored order starts blank. An update serializes every set
     * field of the current condition under the given id. The title is checked by
     * Util.containsIllegalChars first, and the result returns through onOrderSaved or
     * onOrderError.
     */
    public void saveOrder(String title, String id, boolean isNew) {
        if (Util.containsIllegalChars(title)) {
            ToastUtils.showToastText("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u540d\u79f0");
            return;
        }
        loadingDialog.showLoadingWithMessage("\u8bf7\u6c42\u6570\u636e\u4e2d...");
        UserInfo info = UserSession.getInstance().getCurrentUser();
        Map map = new HashMap<>();
        map.put("apiKey", Util.getApiKey());
        map.put("userToken", info.getUserToken());
        String orderTitle;
        if (isNew) {
            // An empty title becomes a mode prefix plus randomNumber, for example the lease prefix
            // followed by 437.
            orderTitle = Util.isNullOrEmpty(title)
                    ? condition.isSale() ? "\u4e8c\u624b\u623f " + randomNumber() : "\u79df\u623f " + randomNumber()
                    : title;
            listNeedsReload = true;
            // The commercial prop type is read before condition.reset clears the filters, so the
            // new order keeps it.
            if (!isSecondHand && Util.notEmpty(condition.getPropType())) {
                defaultPropType = condition.getPropType();
            }
            condition.reset(isSecondHand);
            condition.setSale(forSale);
            condition.setCityCode(AppConfig.getInstance(activity).getSettings().getSelectCityCode_choose());
            if (isSecondHand) {
                map.put("proptype", "11");
            } else {
                map.put("proptype", defaultPropType);
            }
            // The deal is sent as a literal: the sale deal or the generic lease deal.
            if (condition.isSale()) {
                map.put("deal", "\u51fa\u552e");
            } else {
                map.put("deal", "\u51fa\u79df");
            }
            if (!TextUtils.isEmpty(condition.getHaName())) {
                map.put("ha", condition.getHaCode());
                if (!TextUtils.isEmpty(condition.getDistCode())) {
                    map.put("district", condition.getDistCode());
                }
                map.remove("x");
                map.remove("y");
                map.remove("coordtype");
            }
        } else {
            listNeedsReload = false;
            // Location precedence works by overwriting: the district goes in first, positive
            // coordinates replace it, and an ha name puts the district back and removes the
            // coordinates. Example: district d1, coordinates and an ha all set give ha, district
            // d1 and no x/y.
            if (!TextUtils.isEmpty(condition.getDistCode())) {
                map.put("district", condition.getDistCode());
            }
            if (condition.getLongitude() > 0.0 && condition.getLatitude() > 0.0) {
                map.put("x", "" + condition.getLongitude());
                map.put("y", "" + condition.getLatitude());
                map.remove("district");
            }
            if (!TextUtils.isEmpty(condition.getHaName())) {
                map.put("ha", condition.getHaCode());
                if (condition.getDistance() == 1000) {
                    map.put("distance", "" + condition.getDistance());
                }
                if (!TextUtils.isEmpty(condition.getDistCode())) {
                    map.put("district", condition.getDistCode());
                }
                map.remove("x");
                map.remove("y");
                map.remove("coordtype");
            }
            if (!TextUtils.isEmpty(condition.getPropType())) {
                map.put("proptype", condition.getPropType());
            }
            if (condition.isSale()) {
                map.put("deal", "\u51fa\u552e");
            } else {
                // Rent codes "0", "1" and "2" map to the three lease deal literals; anything else,
                // including null, sends the generic lease deal.
                if (condition.getChummage() != null) {
                    if (condition.getChummage().equals("0")) {
                        map.put("deal", "\u6574\u79df");
                    } else if (condition.getChummage().equals("1")) {
                        map.put("deal", "\u5408\u79df");
                    } else if (condition.getChummage().equals("2")) {
                        map.put("deal", "\u8f6c\u79df");
                    } else {
                        map.put("deal", "\u51fa\u79df");
                    }
                } else {
                    map.put("deal", "\u51fa\u79df");
                }
                // An empty origin is saved as "all", the same sentinel loadDecisionTree leaves
                // out.
                String offer = condition.getOffer();
                if (TextUtils.isEmpty(offer)) {
                    map.put("offercls", "all");
                } else {
                    map.put("offercls", offer);
                }
            }
            if (condition.getTotalPrice1() > 0.0) {
                map.put("price1", "" + condition.getTotalPrice1());
            }
            if (condition.getTotalPrice2() > 0.0) {
                map.put("price2", "" + condition.getTotalPrice2());
            }
            if (condition.getBldgArea1() > 0.0) {
                map.put("bldgarea1", "" + condition.getBldgArea1());
            }
            if (condition.getBldgArea2() > 0.0) {
                map.put("bldgarea2", "" + condition.getBldgArea2());
            }
            // A floor title containing the not-provided marker saves -1/-1; otherwise the floors
            // are converted with Util.doubleToInt, so an unset floor goes out as 0.
            if (condition.getFloor_title() != null && condition.getFloor_title().contains("\u672a\u63d0\u4f9b")) {
                map.put("floor1", "-1");
                map.put("floor2", "-1");
            } else {
                map.put("floor1", "" + Util.doubleToInt(condition.getFloor1()));
                map.put("floor2", "" + Util.doubleToInt(condition.getFloor2()));
            }
            // Likewise a room-count title containing the marker saves br "0", the code
            // formatRoomCount shows as not provided.
            if (condition.getBr_title() != null && condition.getBr_title().contains("\u672a\u63d0\u4f9b")) {
                map.put("br", "0");
            } else if (Util.notEmpty(condition.getBr())) {
                map.put("br", condition.getBr());
            }
            map.put("exprie_time", condition.getBeginTime());
            if (Util.notEmpty(condition.getBldgType())) {
                map.put("bldgcode", condition.getBldgType());
            }
            if (Util.notEmpty(condition.getFace())) {
                map.put("facecode", condition.getFace());
            }
            // The structure code is sent under two keys, indostru and strucode.
            if (Util.notEmpty(condition.getIndostru())) {
                map.put("indostru", condition.getIndostru());
                map.put("strucode", condition.getIndostru());
            }
            if (Util.isNotBlank(condition.getIntdeco())) {
                map.put("intdeco", condition.getIntdeco());
            }
            orderTitle = title;
        }
        // id is "0" from AddOrderDialog and the existing order id from UpdateOrderDialog.
        map.put("id", id);
        map.put("title", orderTitle);
        map.put("city", condition.getCityCode());
        searchRequester.saveHouseOrder(map, searchCallback);
    }

    /**
     * Used for a preset search: isSecondHand keeps its default of true, and presetCondition must
     * be non-null because a method is called on it right away.
     */
    public ChooseHouseListFragment(boolean forSale, Condition presetCondition) {
        this.forSale = forSale;
        this.presetCondition = presetCondition;
        presetCondition.isPeiTao();
    }

    /**
     * The remaining DistSearchCallback results are not used by this screen and are ignored.
     */
    @Override
    public void onHaHousesFound(List<HouseInfo> list) {}

    @Override
    public void onDistFound(DistSearchList list) {}

    @Override
    public void onSearchError(String message) {}

    @Override
    public void onHaHousesError(String message) {}

    @Override
    public void onDistError(String message) {}

    /**
     * Dropdown listing orderItems with edit, add and pick actions. Its constructor stores the list
     * and empty views in fragment fields so the adapter's delete handler can switch between them
     * later. If building the popup throws, the exception is printed and popupWindow stays null.
     */
    public class OrderPopupWindow {
        private PopupWindow popupWindow;

        public OrderPopupWindow(Context context) {
            try {
                LinearLayout layout = (LinearLayout) LayoutInflater.from(context)
                        .inflate(R.layout.item_popmenu_choose_xfd, null);
                ChooseHouseListFragment.this.orderListView = (ListView) layout.findViewById(R.id.lv_select);
                ChooseHouseListFragment.this.emptyLayout = (LinearLayout) layout.findViewById(R.id.ll_empty_xfd);
                // The empty-state view is chosen from orderItems as it is when the popup opens.
                if (ChooseHouseListFragment.this.orderItems != null && ChooseHouseListFragment.this.orderItems.size() > 0) {
                    ChooseHouseListFragment.this.orderListView.setVisibility(View.VISIBLE);
                    ChooseHouseListFragment.this.emptyLayout.setVisibility(View.GONE);
                } else {
                    ChooseHouseListFragment.this.orderListView.setVisibility(View.GONE);
                    ChooseHouseListFragment.this.emptyLayout.setVisibility(View.VISIBLE);
                }
                TextView editView = (TextView) layout.findViewById(R.id.tv_edit);
                TextView addView = (TextView) layout.findViewById(R.id.tv_add);
                ChooseHouseListFragment.this.orderListView.setAdapter(ChooseHouseListFragment.this.orderAdapter);
                // Switches edit mode and its label, then redraws the rows so their delete buttons
                // appear or disappear.
                editView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ChooseHouseListFragment.this.editMode) {
                            ChooseHouseListFragment.this.editMode = false;
                            editView.setText("\u7f16\u8f91\u9009\u623f\u5355");
                        } else {
                            ChooseHouseListFragment.this.editMode = true;
                            editView.setText("\u5b8c\u6210");
                        }
                        ChooseHouseListFragment.this.orderAdapter.notifyDataSetChanged();
                    }
                });
                // Needs a network connection and a login. It opens AddOrderDialog with isNew true,
                // which sets addingMode, and closes the popup.
                addView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!Util.isNetworkAvailable(context)) {
                            ToastHelper.showToastText(ChooseHouseListFragment.this.getString(R.string.no_active_network));
                            return;
                        }
                        if (!UserSession.getInstance().isLoggedIn()) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            ChooseHouseListFragment.this.startActivity(intent);
                            return;
                        }
                        ChooseHouseListFragment.this.addDialog = new ChooseHouseListFragment.AddOrderDialog(context, true);
                        ChooseHouseListFragment.this.addDialog.show();
                        OrderPopupWindow.this.dismiss();
                    }
                });
                // Applies the picked order. The id is stored in preferences under "orderId", the
                // city is taken from settings, and the list reloads. skipPropUpdate is set just
                // before refreshConditionViews because that call consumes the flag at once.
                ChooseHouseListFragment.this.orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                        OrderPopupWindow.this.dismiss();
                        ChooseHouseListFragment.this.orderPopButton.setText(""
                                + ChooseHouseListFragment.this.orderItems.get(position).getTitle());
                        PreferenceUtils.putString(context, "orderId",
                                ChooseHouseListFragment.this.orderItems.get(position).getId());
                        ChooseHouseListFragment fragment = ChooseHouseListFragment.this;
                        fragment.applyOrder(fragment.orderItems.get(position));
                        ChooseHouseListFragment.this.condition.setCityCode(
                                AppConfig.settings.getSelectCityCode_choose());
                        ChooseHouseListFragment.this.condition.setCityName(
                                AppConfig.settings.getSelectCityName_choose());
                        ChooseHouseListFragment.this.houseListFragment.reloadWithCondition(ChooseHouseListFragment.this.condition,
                                ChooseHouseListFragment.this.sortType);
                        ChooseHouseListFragment.this.skipPropUpdate = true;
                        ChooseHouseListFragment.this.refreshConditionViews();
                    }
                });
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. A background drawable
                // is set so that touches outside the popup close it.
                popupWindow = new PopupWindow(layout, -1, -2);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOutsideTouchable(true);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ChooseHouseListFragment.this.orderPopButton.setTextColor(ChooseHouseListFragment.this
                                .getResources().getColor(R.color.default_text));
                        ChooseHouseListFragment.this.orderPopButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ChooseHouseListFragment.this.getResources().getDrawable(R.drawable.xfd_down), null);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void dismiss() {
            popupWindow.dismiss();
        }

        /**
         * Shows the popup below the anchor, then makes it focusable; update applies the changed
         * flags to the window already shown.
         */
        public void show(View anchor) {
            try {
                popupWindow.showAsDropDown(anchor);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.update();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rows come straight from the fragment's orderItems by position; getItem and getItemId are not
     * used for lookups.
     */
    class OrderListAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public OrderListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Removes the order on the server. On success OrderManager drops it as well; success and
         * error both close the loading indicator that the delete handler opened.
         */
        void deleteOrder(String orderId) {
            UserInfo info = UserSession.getInstance().getCurrentUser();
            String url = Network.getUrl(Network.RequestID.delete_order);
            Map<String, Object> map = new HashMap<>();
            map.put("apiKey", Util.getApiKey());
            map.put("userToken", info.getUserToken());
            map.put("id", orderId);
            map.put("city", AppConfig.settings.getSelectCityCode_choose());
            HttpRequest request = new HttpRequest(url, map, 1);
            HttpManager.getInstance().enqueueWithResponseCallback(request.buildRequest(), new ResponseCallback() {
                @Override
                public void onError(int code, String message) {
                    ChooseHouseListFragment.this.loadingDialog.dismissLoading();
                }

                @Override
                public void onSuccess(String response) {
                    OrderManager.getInstance().removeOrder(orderId);
                    ChooseHouseListFragment.this.loadingDialog.dismissLoading();
                }
            });
        }

        @Override
        public int getCount() {
            return ChooseHouseListFragment.this.orderItems.size();
        }

        /**
         * Reuses rows through ViewHolder and builds one comma-joined summary per order. Its parts
         * follow a fixed order: deal and prop type, location, price, area, room count, floor,
         * specific lease deal, origin, face, decoration, building type, structure. info.getDeal()
         * must be non-null.
         */
        @Override
        public View getView(int position, View view, ViewGroup group) {
            ViewHolder holder;
            if (view == null) {
                view = inflater.inflate(R.layout.lv_item_xfd_pop, null);
                holder = new ViewHolder();
                holder.title = (TextView) view.findViewById(R.id.tv_title);
                holder.summary = (TextView) view.findViewById(R.id.tv_tj);
                holder.deleteButton = (ImageButton) view.findViewById(R.id.itemDeleltebtn);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            if (ChooseHouseListFragment.this.editMode) {
                holder.deleteButton.setVisibility(View.VISIBLE);
            } else {
                holder.deleteButton.setVisibility(View.GONE);
            }
            OrderInfo info = ChooseHouseListFragment.this.orderItems.get(position);
            String title = info.getTitle();
            String displayTitle = Util.isNullOrEmpty(title) ? "\u9009\u623f\u5355" : title;
            holder.title.setText(displayTitle);
            String deal = info.getDeal();
            String dealText;
            if (deal.equals("\u51fa\u552e")) {
                dealText = "\u51fa\u552e";
            } else {
                dealText = "\u51fa\u79df";
            }
            // An order with no prop type is given "11" in place, so the room-count unit chosen
            // below treats it as residential.
            if (Util.isNullOrEmpty(info.getProptype())) {
                info.setProptype("11");
            }
            if (Util.notEmpty(DataType.propTypeName(DataType.propTypeFromCode(Util.stringToInt(info.getProptype()))))) {
                if (Util.notEmpty(dealText)) {
                    dealText = dealText + ","
                            + DataType.propTypeName(DataType.propTypeFromCode(Util.stringToInt(info.getProptype())));
                } else {
                    dealText = DataType.propTypeName(DataType.propTypeFromCode(Util.stringToInt(info.getProptype())));
                }
            }
            String summary;
            // Location uses the same priority as applyOrder: coordinates give a fixed nearby
            // label, an ha gives its name, with a 1000m suffix when a distance is stored, then
            // districts, and otherwise a whole-city label.
            if (Util.notEmpty(info.getX())) {
                summary = dealText + ",\u9644\u8fd1";
            } else if (Util.notEmpty(info.getHa())) {
                if (Util.notEmpty(info.getDistance())) {
                    summary = dealText + "," + info.getHaName() + "\u9644\u8fd11000m";
                } else {
                    summary = dealText + "," + info.getHaName();
                }
            } else if (Util.notEmpty(info.getDistrict())) {
                summary = dealText + "," + ChooseHouseListFragment.this.getDistNames(info.getDistrict());
            } else {
                summary = dealText + ",\u5168\u5e02";
            }
            String price1 = "" + info.getPrice1();
            String price2 = "" + info.getPrice2();
            // Sale prices are parsed to int with a unit suffix; lease prices go through
            // Util.formatDecimal. Example: sale price1 "100" with an empty price2 gives ",100"
            // followed by the open-ended suffix.
            if (deal.equals("\u51fa\u552e")) {
                if (!Util.isNullOrEmpty(price1) || !Util.isNullOrEmpty(price2)) {
                    if (Util.notEmpty(price1) && Util.isNullOrEmpty(price2)) {
                        summary = summary + "," + Util.parseInt(price1) + "\u4e07\u53ca\u4ee5\u4e0a";
                    } else if (Util.isNullOrEmpty(price1) && Util.notEmpty(price2)) {
                        summary = summary + "," + Util.parseInt(price2) + "\u4e07\u4ee5\u4e0b";
                    } else if (Util.notEmpty(price1) && Util.notEmpty(price2)) {
                        summary = summary + "," + Util.parseInt(price1) + "~" + Util.parseInt(price2) + "\u4e07\u5143";
                    }
                }
            } else if (!Util.isNullOrEmpty(price1) || !Util.isNullOrEmpty(price2)) {
                if (Util.notEmpty(price1) && Util.isNullOrEmpty(price2)) {
                    summary = summary + "," + Util.formatDecimal(price1) + "\u5143/\u6708\u53ca\u4ee5\u4e0a";
                } else if (Util.isNullOrEmpty(price1) && Util.notEmpty(price2)) {
                    summary = summary + "," + Util.formatDecimal(price2) + "\u5143/\u6708\u4ee5\u4e0b";
                } else if (Util.notEmpty(price1) && Util.notEmpty(price2)) {
                    summary = summary + "," + Util.formatDecimal(price1) + "~" + Util.formatDecimal(price2)
                            + "\u5143/\u6708";
                }
            }
            String area1 = "" + info.getBldgarea1();
            String area2 = "" + info.getBldgarea2();
            if (!Util.isNullOrEmpty(area1) || !Util.isNullOrEmpty(area2)) {
                if (Util.notEmpty(area1) && Util.isNullOrEmpty(area2)) {
                    summary = summary + "," + Util.formatDecimal(area1) + "\u33a1\u53ca\u4ee5\u4e0a";
                } else if (Util.isNullOrEmpty(area1) && Util.notEmpty(area2)) {
                    summary = summary + "," + Util.formatDecimal(area2) + "\u33a1\u4ee5\u4e0b";
                } else if (Util.notEmpty(area1) && Util.notEmpty(area2)) {
                    summary = summary + "," + Util.formatDecimal(area1) + "~" + Util.formatDecimal(area2) + "\u33a1";
                }
            }
            if (Util.notEmpty(info.getBr())) {
                if (!info.getProptype().equals("21") && !info.getProptype().equals("22")) {
                    summary = summary + "," + ChooseHouseListFragment.this.formatRoomCount(info.getBr(), "\u5ba4");
                } else {
                    summary = summary + "," + ChooseHouseListFragment.this.formatRoomCount(info.getBr(), "\u95f4");
                }
            }
            String floor1 = info.getFloor1();
            String floor2 = info.getFloor2();
            if (!Util.isNullOrEmpty(floor1) || !Util.isNullOrEmpty(floor2)) {
                if (Util.notEmpty(floor1) && Util.isNullOrEmpty(floor2)) {
                    summary = summary + "," + floor1 + "\u5c42\u53ca\u4ee5\u4e0a";
                } else if (Util.isNullOrEmpty(floor1) && Util.notEmpty(floor2)) {
                    summary = summary + ",\u4f4e\u4e8e" + floor2 + "\u5c42";
                } else if (Util.notEmpty(floor1) && Util.notEmpty(floor2)) {
                    summary = summary + "," + floor1 + "~" + floor2 + "\u5c42";
                }
            }
            // A specific lease deal, meaning neither of the two generic deals, is appended as is.
            if (deal != null && !deal.equals("\u51fa\u552e") && !deal.equals("\u51fa\u79df")
                    && Util.isNotBlank(info.getDeal())) {
                summary = summary + "," + info.getDeal();
            }
            // Origin codes "0" to "3" map to four fixed labels; any other code adds nothing.
            if (Util.notEmpty(info.getOffercls())) {
                if (info.getOffercls().equals("0")) {
                    summary = summary + ",\u4e2a\u4eba";
                } else if (info.getOffercls().equals("1")) {
                    summary = summary + ",\u4e2d\u4ecb";
                } else if (info.getOffercls().equals("2")) {
                    summary = summary + ",\u5f00\u53d1\u5546";
                } else if (info.getOffercls().equals("3")) {
                    summary = summary + ",\u94f6\u884c";
                }
            }
            String facecode = info.getFacecode();
            if (Util.notEmpty(facecode)) {
                summary = summary + "," + ChooseHouseListFragment.this.getTitlesByCodes(facecode,
                        DataType.directionNames, DataType.floorCodes, "\u671d\u5411");
            }
            String intdeco = info.getIntdeco();
            if (Util.isNotBlank(intdeco)) {
                summary = summary + "," + ChooseHouseListFragment.this.getTitlesByCodes(intdeco,
                        DataType.decorationLevelWithOtherNames, DataType.digitCodes, "\u88c5\u4fee");
            }
            String bldgcode = info.getBldgcode();
            if (Util.notEmpty(bldgcode)) {
                summary = summary + "," + ChooseHouseListFragment.this.getTitlesByCodes(bldgcode,
                        DataType.buildingTypeNamesFull, DataType.propTypeCodes, "\u5efa\u7b51\u7c7b\u578b");
            }
            String strucode = info.getStrucode();
            if (Util.notEmpty(strucode)) {
                summary = summary + "," + ChooseHouseListFragment.this.getTitlesByCodes(strucode,
                        DataType.buildingStructureNames, DataType.propTypeCodesShort, "\u623f\u5c4b\u7ed3\u6784");
            }
            if (Util.notEmpty(summary)) {
                holder.summary.setText(summary);
            }
            // Deleting needs a network connection. The row is removed locally and the server call
            // starts right after, so the list updates before the server answers. When the deleted
            // order is the current one, the button label and condition's order id are cleared, and
            // the empty state is switched to match the list that remains.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!Util.isNetworkAvailable(ChooseHouseListFragment.this.activity)) {
                        ToastUtils.showToastRes(R.string.no_active_network);
                        return;
                    }
                    String orderId = ChooseHouseListFragment.this.orderItems.get(position).getId();
                    ChooseHouseListFragment.this.orderItems.remove(position);
                    OrderListAdapter.this.deleteOrder(orderId);
                    ChooseHouseListFragment.this.loadingDialog.showLoadingWithMessage("\u8bf7\u6c42\u6570\u636e\u4e2d...");
                    ChooseHouseListFragment.this.orderAdapter.notifyDataSetChanged();
                    if (orderId.equals(ChooseHouseListFragment.this.condition.getId_xfd())) {
                        ChooseHouseListFragment.this.orderPopButton.setText("\u9009\u623f\u5355");
                        ChooseHouseListFragment.this.condition.setId_xfd("");
                    }
                    if (ChooseHouseListFragment.this.orderItems != null
                            && ChooseHouseListFragment.this.orderItems.size() > 0) {
                        ChooseHouseListFragment.this.orderListView.setVisibility(View.VISIBLE);
                        ChooseHouseListFragment.this.emptyLayout.setVisibility(View.GONE);
                    } else {
                        ChooseHouseListFragment.this.orderListView.setVisibility(View.GONE);
                        ChooseHouseListFragment.this.emptyLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            return view;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0L;
        }

        /**
         * Caches the row's views in the row tag so recycled rows skip findViewById.
         */
        public final class ViewHolder {
            public TextView title;
            public TextView summary;
            public ImageButton deleteButton;
        }
    }

    /**
     * Asks for a name for a new order. The constructor writes isNew into the fragment's
     * addingMode, which the confirm button then passes to saveOrder. The dialog does not close
     * itself on confirm; onOrderSaved dismisses it through addDialog.
     */
    class AddOrderDialog extends Dialog {
        private TextView confirmView;
        private TextView cancelView;
        private EditText nameEdit;

        public AddOrderDialog(Context context, boolean isNew) {
            super(context, R.style.dialog_noframe);
            ChooseHouseListFragment.this.addingMode = isNew;
            init();
        }

        private void init() {
            setContentView(R.layout.dialog_xfd_add_ixrelia_new);
            nameEdit = (EditText) findViewById(R.id.et_xfd);
            confirmView = (TextView) findViewById(R.id.tv_confirm_add);
            cancelView = (TextView) findViewById(R.id.tv_cancel);
            // The default name is a prefix chosen by mode and sale state, followed by a
            // three-digit random number.
            String defaultName = ChooseHouseListFragment.this.isSecondHand
                    ? ChooseHouseListFragment.this.condition.isSale() ? "\u4e8c\u624b\u623f " + randomNumber()
                            : "\u79df\u623f " + randomNumber()
                    : "\u9009\u623f\u5355 " + randomNumber();
            nameEdit.setText(defaultName);
            // The update hint is shown only when a current order id exists.
            if (Util.isNullOrEmpty(ChooseHouseListFragment.this.condition.getId_xfd())) {
                findViewById(R.id.v_confirm_update).setVisibility(View.GONE);
            }
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty input falls back to a fixed name literal; id "0" marks a new order
                    // for the server.
                    String input = ChooseHouseListFragment.AddOrderDialog.this.nameEdit.getText().toString();
                    String name = Util.isNullOrEmpty(input) ? "\u9009\u623f\u5355" : input;
                    ChooseHouseListFragment fragment = ChooseHouseListFragment.this;
                    fragment.saveOrder(name, "0", fragment.addingMode);
                }
            });
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChooseHouseListFragment.AddOrderDialog.this.dismiss();
                }
            });
        }

        /**
         * Same draw as the fragment's randomNumber: a value from 100 to 999.
         */
        public int randomNumber() {
            int number;
            do {
                number = (int) (Math.random() * 1000.0);
            } while (number < 100 || number >= 1000);
            return number;
        }
    }

    /**
     * Confirms saving the current filters into the current order. Confirm calls saveOrder with the
     * current title and id and isNew false, then closes at once without waiting for the server.
     */
    class UpdateOrderDialog extends Dialog {
        private TextView titleView;
        private TextView confirmView;
        private TextView cancelView;

        public UpdateOrderDialog(Context context) {
            super(context, R.style.dialog_noframe);
            setContentView(R.layout.dialog_xfd_choose);
            titleView = (TextView) findViewById(R.id.tv_xfd_update);
            confirmView = (TextView) findViewById(R.id.tv_confirm_add);
            cancelView = (TextView) findViewById(R.id.tv_cancel);
            titleView.setText("\u786e\u5b9a\u4fdd\u5b58\u81f3\"" + ChooseHouseListFragment.this.condition.getTitle_xfd() + "\"");
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChooseHouseListFragment fragment = ChooseHouseListFragment.this;
                    fragment.saveOrder(fragment.condition.getTitle_xfd(),
                            ChooseHouseListFragment.this.condition.getId_xfd(), false);
                    UpdateOrderDialog.this.dismiss();
                }
            });
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UpdateOrderDialog.this.dismiss();
                }
            });
        }
    }

    /**
     * Reruns resetData(false) on the orders-changed action. Without addingMode this only refreshes
     * the order list and reapplies the current order; it does nothing once onDestroy has set
     * destroyedFlag.
     */
    public class Choose_XFDBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!ChooseHouseListFragment.this.destroyedFlag && intent.getAction().equals("ACTION_ORDERS_CHANGED")) {
                ChooseHouseListFragment.this.resetData(false);
            }
        }
    }

    /**
     * Multi-select grid for location, face, structure, decoration and building type. Its items
     * come from the city's district list or from the matching parallel DataType arrays. On
     * confirm, the selected labels and codes are joined with commas and written into condition,
     * the list reloads if the condition changed, and the snapshot is taken.
     */
    public class CustomSelectDialog extends Dialog {
        private GridView gridView;
        private SubConditionAdapter adapter;
        private TextView confirmView;
        private ImageView closeView;
        final ArrayList<CodeLabelPair> items = new ArrayList<>();
        private Constants.RectType type;

        public CustomSelectDialog(Context context, Constants.RectType type) {
            super(context, R.style.dialog_noframe);
            this.type = type;
            init(context);
        }

        private void init(Context context) {
            setContentView(R.layout.dialog_custom);
            Constants.RectType rectType = type;
            fill: {
                // Location items come from getDists; when it returns null the dialog dismisses
                // itself before anything else is set up.
                if (rectType == Constants.RectType.location) {
                    if (ChooseHouseListFragment.this.getDists() == null) {
                        dismiss();
                        return;
                    }
                    for (DistrictInfo info : ChooseHouseListFragment.this.getDists()) {
                        items.add(new CodeLabelPair(info.getDistName(), info.getDistCode()));
                    }
                } else {
                    Constants.RectType face = Constants.RectType.face;
                    int i = 0;
                    // Only the branch matching the type fills items; the labeled break leaves the
                    // whole block once its array is exhausted, so the other branches are skipped.
                    if (rectType == face) {
                        while (true) {
                            String[] titles = DataType.directionNames;
                            if (i >= titles.length) {
                                break fill;
                            }
                            items.add(new CodeLabelPair(titles[i], DataType.floorCodes[i]));
                            i++;
                        }
                    }
                    if (rectType == Constants.RectType.strucode) {
                        while (true) {
                            String[] titles = DataType.buildingStructureNames;
                            if (i >= titles.length) {
                                break fill;
                            }
                            items.add(new CodeLabelPair(titles[i], DataType.propTypeCodesShort[i]));
                            i++;
                        }
                    }
                    if (rectType == Constants.RectType.deco) {
                        while (true) {
                            String[] titles = DataType.decorationLevelWithOtherNames;
                            if (i >= titles.length) {
                                break fill;
                            }
                            items.add(new CodeLabelPair(titles[i], DataType.digitCodes[i]));
                            i++;
                        }
                    }
                    if (rectType == Constants.RectType.bldgType) {
                        while (true) {
                            String[] titles = DataType.buildingTypeNamesFull;
                            if (i >= titles.length) {
                                break;
                            }
                            items.add(new CodeLabelPair(titles[i], DataType.propTypeCodes[i]));
                            i++;
                        }
                    }
                }
            }
            adapter = new SubConditionAdapter(items, true);
            gridView = (GridView) findViewById(R.id.gv_custom);
            confirmView = (TextView) findViewById(R.id.tv_confirm);
            closeView = (ImageView) findViewById(R.id.iv_close);
            gridView.setAdapter(adapter);
            // A tap toggles the item in the adapter's selection map; nothing reaches condition
            // until confirm.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ((SubConditionAdapter) parent.getAdapter()).toggleSelect(position);
                }
            });
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChooseHouseListFragment.CustomSelectDialog.this.dismiss();
                }
            });
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty selection only closes the dialog and leaves condition unchanged.
                    Map<Integer, String> map = ChooseHouseListFragment.CustomSelectDialog.this.adapter.getSelectedMap();
                    if (map != null && map.size() != 0) {
                        StringBuilder names = new StringBuilder();
                        StringBuilder codes = new StringBuilder();
                        for (Integer integer : map.keySet()) {
                            int intValue = integer;
                            names.append(ChooseHouseListFragment.CustomSelectDialog.this.items.get(intValue).getLabel());
                            names.append(",");
                            codes.append(ChooseHouseListFragment.CustomSelectDialog.this.items.get(intValue).getCode());
                            codes.append(",");
                        }
                        // Each append added a trailing comma, and this removes the last one.
                        // Example: two picks give "L1,L2" and "C1,C2".
                        names.deleteCharAt(names.length() - 1);
                        codes.deleteCharAt(codes.length() - 1);
                        Constants.RectType selectedType = ChooseHouseListFragment.CustomSelectDialog.this.type;
                        Constants.RectType location = Constants.RectType.location;
                        // For location only the district code and name are written; the flag was
                        // already set to 0 when the dialog opened.
                        if (selectedType == location) {
                            ChooseHouseListFragment.this.locationLayout.setVisibility(View.VISIBLE);
                            ChooseHouseListFragment.this.locationTop.setText(names.toString());
                            ChooseHouseListFragment.this.condition.setDistCode(codes.toString());
                            ChooseHouseListFragment.this.condition.setDistName(names.toString());
                            ChooseHouseListFragment.this.markTypeSet(location);
                        } else {
                            Constants.RectType typeForFace = ChooseHouseListFragment.CustomSelectDialog.this.type;
                            Constants.RectType face = Constants.RectType.face;
                            if (typeForFace == face) {
                                ChooseHouseListFragment.this.faceLayout.setVisibility(View.VISIBLE);
                                ChooseHouseListFragment.this.faceTop.setText(names.toString());
                                ChooseHouseListFragment.this.condition.setFace(codes.toString());
                                ChooseHouseListFragment.this.condition.setFace_title(names.toString());
                                ChooseHouseListFragment.this.markTypeSet(face);
                            } else {
                                Constants.RectType typeForStrucode = ChooseHouseListFragment.CustomSelectDialog.this.type;
                                Constants.RectType strucode = Constants.RectType.strucode;
                                if (typeForStrucode == strucode) {
                                    ChooseHouseListFragment.this.strucodeLayout.setVisibility(View.VISIBLE);
                                    ChooseHouseListFragment.this.strucodeTop.setText(names.toString());
                                    ChooseHouseListFragment.this.condition.setIndostru_title(names.toString());
                                    ChooseHouseListFragment.this.condition.setIndostru(codes.toString());
                                    ChooseHouseListFragment.this.markTypeSet(strucode);
                                } else {
                                    Constants.RectType typeForDeco = ChooseHouseListFragment.CustomSelectDialog.this.type;
                                    Constants.RectType deco = Constants.RectType.deco;
                                    if (typeForDeco == deco) {
                                        ChooseHouseListFragment.this.decoLayout.setVisibility(View.VISIBLE);
                                        ChooseHouseListFragment.this.decoTop.setText(names.toString());
                                        ChooseHouseListFragment.this.condition.setIntdeco_title(names.toString());
                                        ChooseHouseListFragment.this.condition.setIntdeco(codes.toString());
                                        ChooseHouseListFragment.this.markTypeSet(deco);
                                    } else {
                                        Constants.RectType typeForBldgType =
                                                ChooseHouseListFragment.CustomSelectDialog.this.type;
                                        Constants.RectType bldgType = Constants.RectType.bldgType;
                                        if (typeForBldgType == bldgType) {
                                            ChooseHouseListFragment.this.bldgTypeLayout.setVisibility(View.VISIBLE);
                                            ChooseHouseListFragment.this.bldgTypeTop.setText(names.toString());
                                            ChooseHouseListFragment.this.condition.setBldgType_title(names.toString());
                                            ChooseHouseListFragment.this.condition.setBldgType(codes.toString());
                                            ChooseHouseListFragment.this.markTypeSet(bldgType);
                                        }
                                    }
                                }
                            }
                        }
                        // Same tail as onRangeSelected: reload only on an actual change, then
                        // snapshot so the next pick compares against this state.
                        if (ChooseHouseListFragment.this.condition.isChange(ChooseHouseListFragment.this.lastCondition)) {
                            ChooseHouseListFragment.this.houseListFragment.reloadWithCondition(
                                    ChooseHouseListFragment.this.condition, ChooseHouseListFragment.this.sortType);
                        }
                        ChooseHouseListFragment fragment = ChooseHouseListFragment.this;
                        fragment.lastCondition = (Condition) fragment.condition.clone();
                        ChooseHouseListFragment.CustomSelectDialog.this.dismiss();
                        return;
                    }
                    ChooseHouseListFragment.CustomSelectDialog.this.dismiss();
                }
            });
        }
    }
}
