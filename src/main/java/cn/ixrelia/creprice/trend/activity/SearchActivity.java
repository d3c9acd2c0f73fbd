/*
 * Runs a place search screen: the list first shows saved history, then shows the city, district,
 * town and area matches that a remote search endpoint returns for the typed text. Typing two or
 * more characters sends a silent query. The action button and pull-to-refresh call search(), which
 * also logs the term in SharedPreferences and queries non-silently. Each response replaces
 * resultEntities, which the adapter reads, and a response is dropped once the input no longer
 * matches its text. Tapping a row stores it in select and either passes a built BasicInfo to the
 * navigator or, for product type 11, calls onAllowResult directly; that method saves the entry to
 * the cached history and opens a route or a confirm dialog.
 */
package cn.ixrelia.creprice.trend.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.ixrelia.creprice.basic.json.JsonUtil;
import cn.ixrelia.creprice.basic.entity.ACache;
import com.ixlezo.entity.BasicInfo;
import cn.ixrelia.creprice.basic.entity.ErrorInfo;
import cn.ixrelia.creprice.basic.entity.SearchAllowResult;
import cn.ixrelia.creprice.basic.entity.SearchEntity;
import cn.ixrelia.creprice.basic.entity.SearchHaEntity;
import cn.ixrelia.creprice.basic.util.LoginHelper;
import cn.ixrelia.creprice.basic.util.PageTracker;
import cn.ixrelia.creprice.basic.util.ToastUtil;
import cn.ixrelia.creprice.basic.util.Util;
import cn.ixrelia.creprice.trend.navigator.TrendNavigator;
import cn.ixrelia.creprice.trend.navigator.callback.SearchAllowCallback;
import cn.ixrelia.creprice.trend.util.BuyVipLauncher;
import cn.ixrelia.creprice.trend.util.SearchTextUtil;
import cn.ixrelia.creprice.trend.widget.ConfirmDialog;
import cn.ixrelia.creprice.trend.widget.ProgressView;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.didiglobal.booster.instrument.ShadowSharedPreferences;
import com.seltarel.AccountManager;
import com.mivenia.module.net.HttpClient;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResponseCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity serves as its own geocoder listener, as a second text watcher on the search box
 * that clears and re-queries on each edit, and as the SearchAllowCallback whose onAllowResult and
 * onAllowError decide where a tapped entry leads.
 */
public class SearchActivity extends BuyActivity implements OnGetGeoCoderResultListener, TextWatcher, SearchAllowCallback {

    /**
     * Created in onCreate with this activity passed in; item taps for product types other than 11
     * go through its open method.
     */
    private TrendNavigator navigator;
    private LayoutInflater inflater;
    private ListView resultList;
    private AutoCompleteTextView searchInput;
    /**
     * Replaced in onCreate by the "info" intent extra. Each launch path below sets fields on
     * baseInfo.clone() rather than on baseInfo itself, and reads producttype and city code from
     * it.
     */
    BasicInfo baseInfo = new BasicInfo();
    private BaseAdapter adapter;
    /**
     * Backing data of the list adapter. requestSearch reassigns this field to a new list instead
     * of filling the old one, which works because SearchHaAdapter reads the field on every call.
     * clearResults, in contrast, empties it in place.
     */
    private ArrayList<SearchHaEntity> resultEntities = new ArrayList<>();
    /**
     * Entries are kept newest first, because saveHistory inserts at index 0, and the whole list is
     * written to ACache under "history" on each save.
     */
    private ArrayList<SearchHaEntity> historyList;
    private GeoCoder geoCoder;
    /**
     * Set by the item click listener before onAllowResult runs, and read both there and in the
     * confirm callback of showCityDataDialog. It must be non-null whenever onAllowResult is
     * called.
     */
    private SearchHaEntity select;
    private ImageView clearIcon;
    private Button actionButton;
    /**
     * Hides the soft keyboard whenever the list changes scroll state, so that dragging the results
     * dismisses the keyboard.
     */
    AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (SearchActivity.this.getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
        }
    };
    /**
     * Hidden once a 200 response has been parsed and accepted as current.
     */
    private ProgressView progressView;
    /**
     * Its spinner is turned on in search() and turned off on every path in the response handling
     * that updates the list.
     */
    private SwipeRefreshLayout mRefreshLayout;

    /**
     * 重试对话框
     */
    private void showRetryDialog() {
        if (!isFinishing()) {
            String text = getString(R.string.load_error_retry);
            confirmHelper.showConfirm(text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    confirmHelper.release();
                }
            });
        }
    }


    /**
     * Required by OnGetGeoCoderResultListener; no geocode request is issued in this class, so the
     * body is empty.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult geoCodeResult) {

    }

    /**
     * The inherited click handling runs first, then the back icon closes the screen. Exceptions
     * are printed rather than thrown, so a failed click does not crash the activity.
     */
    @Override
    public void onClick(View v) {
        try {
            super.onClick(v);
            if (v.getId() == R.id.iv_search_back) {
                finish();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * Empties the list in place, so the adapter keeps the same list object, and stops the refresh
     * spinner. It runs on every text change and on a failed request for the current input.
     */
    private void clearResults() {
        resultEntities.clear();
        adapter.notifyDataSetChanged();
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * Works through a Handler made on the calling thread (the main thread in onCreate), so the
     * keyboard change runs 100 ms later, after onCreate has returned.
     */
    private void toggleKeyboard(final boolean show) {
        final Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) searchInput
                        .getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);

                if (show) {

                    // toggleSoftInput flips the keyboard state, so this shows the keyboard only
                    // when it is hidden at that moment.
                    inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                } else {
                    inputManager.hideSoftInputFromWindow(
                            searchInput.getWindowToken(), 0);
                }

            }
        };
        handler.postDelayed(runnable, 100);

    }

    /**
     * 状态返回
     *
     * @param result
     */
    @Override
    public void onAllowResult(SearchAllowResult result) {
        if (!TextUtils.isEmpty(select.getHaid())) {
            saveHistory(select, 0);

        } else if (!TextUtils.isEmpty(select.getRegionid()) || !Util.isEmptyValue(select.getTownCode())) {

            // Region-level entries get flag 1, but a town code turns them into flag 3 even when
            // the region id is empty. This matches the dedup keys used in saveHistory.
            int type = 1;
            if (Util.isEmptyValue(select.getTownCode())) {
                type = 1;
            } else {
                type = 3;
            }
            saveHistory(select, type);

        } else if (!TextUtils.isEmpty(select.getCityid())) {
            saveHistory(select, 2);
        }
        if (!TextUtils.isEmpty(select.getHaid())) {

            // Area branch: the clone receives the area's city, haid, region and class code, and
            // the allow flag then decides between a confirm dialog and a direct launch.
            BasicInfo info = (BasicInfo) baseInfo.clone();
            info.setCityCode(select.getCityid());
            info.setCityName(select.getCityname());
            info.setHaid(select.getHaid());
            info.setRegioncode(select.getRegionid());
            info.setSummaryType(select.getHaClCode());
            String lng = select.getLongitude() + "";
            String lat = select.getLatitude() + "";
            // When not allowed, a confirm dialog titled with the city name is shown. Its confirm
            // action requires a login: without one it opens the login prompt and stops; with one
            // it opens the trend screen and records the tracking event. The method returns in
            // either case, so neither history nor the launch below runs again.
            if (!result.isAllow()) {
                //无数据弹窗
                if (!isFinishing()) {
                    ConfirmDialog alertDialog = new ConfirmDialog(this, info.getCityName(), "附近500米外数据", new ConfirmDialog.ConfirmListener() {

                        @Override
                        public void onConfirm() {
                            if (!AccountManager.getInstance(SearchActivity.this).isLogin()) {
                                LoginHelper.showLogin();
                                return;
                            }
                            openTrend(info, false);
                            trackEvent("202006");
                        }
                    });
                    alertDialog.show();
                }
                return;
            }
            // lng and lat are string forms of the entity's coordinates, so this emptiness test
            // runs on those strings. When it fails, a retry dialog is shown instead of a launch.
            if (Util.isEmptyValue(lng) || Util.isEmptyValue(lat)) {
                showRetryDialog();
                return;
            }
            // The location is passed as one "lng,lat" string; for example, longitude 121.5 and
            // latitude 31.2 give "121.5,31.2". The numeric fields below are then set to 0.
            info.setHaFJlocation(lng + "," + lat);
            try {
                info.setLatitude(0);
                info.setLongitude(0);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            info.setHaname(select.getHaname());
            info.setDistance(0);
            info.setSummaryType(select.getHaClCode());


            // The area launch is followed by finish(), so Back from the opened screen does not
            // return to this search page.
            BuyVipLauncher.launchHa(true, info);
            finish();

        } else if (!TextUtils.isEmpty(select.getRegionid()) || !Util.isEmptyValue(select.getTownCode())) {//为区行政区
            // The town code takes precedence over the region, so an entry with both opens
            // "router/town" and also carries the town name and code in info.
            boolean isTown = !Util.isEmptyValue(select.getTownCode()) ? true : false;
            BasicInfo info;
            if (result.isAllow()) {
                info = (BasicInfo) baseInfo.clone();
                info.setCityCode(select.getCityid());
                info.setCityName(select.getCityname());
                info.setRegioncode(select.getRegionid());
                info.setRegionname(select.getRegionname());
                info.setHaid("");
                if (isTown) {
                    info.setTownCode(select.getTownCode());
                    info.setTowname(select.getTownName());
                    BuyVipLauncher.launch("router/town", info);
                } else {
                    BuyVipLauncher.launch("router/region", info);
                }

                finish();
            } else {
                info = (BasicInfo) baseInfo.clone();
                info.setCityCode(select.getCityid());
                info.setCityName(select.getCityname());
                info.setRegioncode(select.getRegionid());
                info.setRegionname(select.getRegionname());
                String text = "";
                if (isTown) {
                    info.setTowname(select.getTownName());
                    info.setTownCode(select.getTownCode());
                    text = select.getTownName();
                } else {
                    text = select.getRegionname();
                }

                BasicInfo infoClone = (BasicInfo) info.clone();
                ConfirmDialog alertDialog = new ConfirmDialog(SearchActivity.this, select.getCityname(), text + "数据", new ConfirmDialog.ConfirmListener() {

                    @Override
                    public void onConfirm() {
                        if (!AccountManager.getInstance(SearchActivity.this).isLogin()) {
                            LoginHelper.showLogin();
                            return;
                        }
                        openTrend(infoClone, false);
                        trackEvent("202006");
                    }
                });
                alertDialog.show();

            }

        } else if (!TextUtils.isEmpty(select.getCityid())) {
            // City branch: a logged-in user with a disallowed result, or a logged-out user whose
            // product type is not 11, gets the city data dialog. A logged-out user with product
            // type 11 goes straight to "router/city_one".
            BasicInfo info;


            if (AccountManager.getInstance(this).isLogin()) {
                if (!result.isAllow()) {
                    showCityDataDialog(select);
                    return;
                }
            } else if (baseInfo.getProducttype() != 11) {
                showCityDataDialog(select);
                return;
            }
            info = (BasicInfo) baseInfo.clone();
            info.setCityCode(select.getCityid());
            info.setCityName(select.getCityname());
            // Region and haid are blanked, so the opened city screen is not narrowed by values
            // that came from baseInfo.
            info.setRegioncode("");
            info.setRegionname("");
            info.setHaid("");

            BuyVipLauncher.launch("router/city_one", info);
            finish();

        }
    }

    /**
     * The parameter supplies only the dialog title. The confirm callback reads the select field,
     * which is the same entity when it is called from onAllowResult.
     */
    private void showCityDataDialog(final SearchHaEntity select) {
        String cityName = select.getCityname();
        ConfirmDialog alertDialog = new ConfirmDialog(SearchActivity.this, cityName, cityName + "数据", new ConfirmDialog.ConfirmListener() {

            @Override
            public void onConfirm() {
                if (!AccountManager.getInstance(SearchActivity.this).isLogin()) {
                    LoginHelper.showLogin();
                    return;
                }
                BasicInfo info = (BasicInfo) baseInfo.clone();
                info.setCityCode(SearchActivity.this.select.getCityid());
                info.setCityName(SearchActivity.this.select.getCityname());
                // Region and town codes are cleared, so the trend screen opens at city level.
                info.setRegioncode("");
                info.setTownCode("");
                openTrend(info, false);
                trackEvent("202006");
            }
        });
        alertDialog.show();
    }

    @Override
    public void onAllowError() {
        showRetryDialog();
    }


    /**
     * 保存历史节点
     */
    void saveHistory(SearchHaEntity node, int flag) {
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        boolean isHaid = false;//标记在历史记录中是否有此小区

        // The flag is written onto node before comparison, so later dedup checks and the history
        // rows carry the type chosen by the caller.
        node.setFlag(flag);

        // An empty list needs no duplicate check, so the first entry is added directly.
        if (historyList.size() == 0) {
            historyList.add(0, node);
            if (ACache.cache != null) {
                ACache.cache.put("history", historyList);
            }
        } else {
            if (flag == 0) {//0--园区
                for (int i = 0; i < historyList.size(); i++) {
                    if (historyList.get(i).getFlag() == 0 && historyList.get(i).getHaid().equals(node.getHaid())) {
                        isHaid = true;
                        break;
                    }
                }
                if (!isHaid) {
                    historyList.add(0, node);
                }
                if (ACache.cache != null) {
                    ACache.cache.put("history", historyList);
                }
            } else if (flag == 1) {//1--区
                boolean isRegionid = false;
                for (int i = 0; i < historyList.size(); i++) {
                    if (historyList.get(i).getFlag() == 1 && historyList.get(i).getRegionid().equals(node.getRegionid())) {
                        isRegionid = true;
                        break;
                    }
                }
                if (!isRegionid) {
                    historyList.add(0, node);
                }
                if (ACache.cache != null) {
                    ACache.cache.put("history", historyList);
                }
            } else if (flag == 2) {//2--市
                boolean isCityid = false;
                for (int i = 0; i < historyList.size(); i++) {
                    if (historyList.get(i).getFlag() == 2 && historyList.get(i).getCityid().equals(node.getCityid())) {
                        isCityid = true;
                        break;
                    }
                }
                if (!isCityid) {
                    historyList.add(0, node);
                }
                if (ACache.cache != null) {
                    ACache.cache.put("history", historyList);
                }
            } else if (flag == 3) {//3--镇
                boolean isTown = false;
                for (int i = 0; i < historyList.size(); i++) {
                    if (historyList.get(i).getFlag() == 3 && historyList.get(i).getTownCode().equals(node.getTownCode())) {
                        isTown = true;
                        break;
                    }
                }
                if (!isTown) {
                    historyList.add(0, node);
                }
                if (ACache.cache != null) {
                    ACache.cache.put("history", historyList);
                }
            }

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The whole set-up runs inside one try, so an exception here is printed and the remaining
        // views stay unset.
        try {
            setContentView(R.layout.activity_regoin_search_layouts);
            super.onCreate(savedInstanceState);
            PageTracker.setAutoTrack(false);
            navigator = new TrendNavigator(this);
            baseInfo = (BasicInfo) getIntent().getSerializableExtra("info");
            resultList = (ListView) findViewById(R.id.lv_result);
            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(this);
            if (ACache.cache != null) {
                // Stored history is read back as an unchecked cast of whatever object ACache holds
                // under "history".
                historyList = (ArrayList<SearchHaEntity>) ACache.cache.getAsObject("history");
            }
            if (historyList == null) {
                historyList = new ArrayList<>();
            }
            // Until the first search, the list shows the saved history entries.
            resultEntities.addAll(historyList);


            mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.rfl_ha_search_result);
            mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.white, android.R.color.holo_blue_light,
                    android.R.color.white);
            // Pull-to-refresh reruns the full search(), which also logs the term. Without a
            // network it only shows a message and stops the spinner.
            mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    if (!Util.isNetworkAvailable(SearchActivity.this)) {
                        ToastUtil.showRes(SearchActivity.this, R.string.network_unavailable);
                        mRefreshLayout.setRefreshing(false);
                        return;
                    }
                    search();
                }
            });
            resultList.setOnScrollListener(onScrollListener);
            searchInput = (AutoCompleteTextView) findViewById(R.id.et_regoin_search);
            searchInput.setFocusable(true);
            searchInput.requestFocus();
            // The input has just requested focus, so this normally schedules showing the keyboard.
            toggleKeyboard(searchInput.isFocused());


            searchInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    // The action button's label is its mode: "search" while there is text, "back"
                    // when the box is empty. Its click handler compares that label to decide
                    // between finish() and search().
                    if (s.length() > 0) {
                        actionButton.setText(getString(R.string.search));
                    } else {
                        actionButton.setText(getString(R.string.back));
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            progressView = (ProgressView) findViewById(R.id.progress);
            clearIcon = (ImageView) findViewById(R.id.iv_clear_inupt_text);
            clearIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Setting empty text also fires this activity's onTextChanged, which clears
                    // the results.
                    searchInput.setText("");
                    adapter.notifyDataSetChanged();
                }
            });
            actionButton = (Button) findViewById(R.id.iv_action);

            if (actionButton != null) {
                actionButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (actionButton.getText().equals(
                                getString(R.string.back))) {
                            finish();
                        } else {
                            search();
                        }
                    }
                });
            }
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            SearchHaAdapter haAdapter = new SearchHaAdapter();
            adapter = haAdapter;
            resultList.setAdapter(haAdapter);
            resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // The clone starts with all four codes blank, and each non-empty id of the
                    // tapped entity is copied in. For example, a town row gets its city, region
                    // and town codes while haid stays "".
                    SearchHaEntity entity = resultEntities.get(position);
                    select = entity;
                    BasicInfo info = (BasicInfo) baseInfo.clone();
                    info.setCityCode("");
                    info.setRegioncode("");
                    info.setTownCode("");
                    info.setHaid("");
                    if (!Util.isEmptyValue(select.getHaid())) {
                        info.setHaid(select.getHaid());
                    }
                    if (!Util.isEmptyValue(select.getTownCode())) {
                        info.setTownCode(select.getTownCode());
                    }
                    if (!Util.isEmptyValue(select.getRegionid())) {
                        info.setRegioncode(select.getRegionid());
                    }
                    if (!Util.isEmptyValue(select.getCityid())) {
                        info.setCityCode(select.getCityid());
                    }

                    // Other product types go to the navigator. Type 11 skips that step, builds an
                    // allowed result locally and runs onAllowResult at once, so select must
                    // already be set here.
                    if (info.getProducttype() != 11) {
                        navigator.open(info);
                    } else {
                        SearchAllowResult result1 = new SearchAllowResult();
                        result1.setAllow(true);
                        onAllowResult(result1);
                    }


                }
            });

        } catch (Exception e) {

            e.printStackTrace();
        }
        // Registered after the try block; with the watcher above, each edit both updates the
        // button label and clears and re-queries.
        searchInput.addTextChangedListener(this);

    }

    private void search() {
        // Explicit search: hides the keyboard, starts the spinner, logs the trimmed term, then
        // queries with silent set to false so empty results and errors are shown.
        Util.hideKeyboard(searchInput);
        try {
            mRefreshLayout.setRefreshing(true);

            String search = searchInput.getText().toString().trim();

            if (!SearchTextUtil.isEmpty(search)) {
                SharedPreferences userInfoSpf = ShadowSharedPreferences.getSharedPreferences(SearchActivity.this,
                        "history_info",
                        Context.MODE_PRIVATE);
                if (userInfoSpf != null) {
                    // History is stored as List.toString text, for example "[foo, bar]". Brackets
                    // and spaces are stripped and the rest is split on commas to rebuild the list.
                    String history = userInfoSpf.getString("history_search", "");
                    history = history.replace("[", "");
                    history = history.replace("]", "");
                    history = history.replace(" ", "");
                    String[] histories = history.split(",");
                    List<String> histor = new ArrayList<String>();
                    histor.addAll(Arrays.asList(histories));
                    // Removing the term before adding it at the front moves a repeated term to the
                    // top. For example, "[foo, bar]" with a search for "bar" is saved as "[bar,
                    // foo]".
                    histor.remove(search);
                    histor.add(0, search);
                    try {
                        // Only one element is removed per call, which is enough to keep the list
                        // at 100 entries since each call adds one.
                        if (histor.size() > 100) {
                            histor.remove(histor.size() - 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SharedPreferences.Editor editor = userInfoSpf.edit();
                    editor.putString("history_search", histor.toString());
                    editor.commit();
                }
                // The query uses the untrimmed text, which equals the box content, so the
                // staleness check in the response handler accepts it.
                requestSearch(searchInput.getText().toString(), false);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }


    /**
     * No action is needed for a picked address on this screen.
     */
    @Override
    public void onAddressPicked(String address) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with trackPageEnd in onPause under the same page name, so each visible period is
        // recorded once.
        PageTracker.trackPageStart("搜索页面");
    }

    @Override
    protected void onPause() {
        super.onPause();

        PageTracker.trackPageEnd("搜索页面");
    }

    /**
     * Holds a row's three text views in the row's tag, so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView titleText;

        TextView detailText;

        TextView typeText;
    }

    /**
     * Every method reads the resultEntities field at call time, so the list may be reassigned or
     * cleared followed by notifyDataSetChanged. getItem returns the position, not the entity; the
     * item click listener indexes resultEntities itself.
     */
    class SearchHaAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return resultEntities.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The row type is taken from the entity's fields, not its flag: a non-empty haname makes
         * an area row, otherwise a town code makes a town row, otherwise a region name makes a
         * region row, and anything else is a city row.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                ViewHolder viewHolder;
                if (convertView == null) {
                    // No parent is passed to inflate, so the row is built without the list's
                    // layout parameters.
                    convertView = inflater.inflate(R.layout.ha_search_item_layout, null);
                    viewHolder = new ViewHolder();
                    viewHolder.titleText = (TextView) convertView
                            .findViewById(R.id.tv_result_item_title);
                    viewHolder.typeText = (TextView) convertView
                            .findViewById(R.id.tv_result_item_type);
                    viewHolder.detailText = (TextView) convertView
                            .findViewById(R.id.tv_ha_search_item_detail);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                boolean isregion = false;
                boolean isCity = false;
                boolean isTown = false;
                if (!Util.isEmptyValue(resultEntities.get(position).getHaname())) {//园区
                    isCity = false;
                    isregion = false;
                    isTown = false;

                } else {//区
                    if (!Util.isEmptyValue(resultEntities.get(position).getTownCode())) {
                        isTown = true;
                        isregion = false;
                        isCity = false;
                    } else if (!Util.isEmptyValue(resultEntities.get(position).getRegionname())) {
                        isCity = false;
                        isregion = true;
                        isTown = false;
                    } else {
                        isCity = true;
                        isregion = false;
                        isTown = false;
                    }
                }
                // Every branch sets both visibilities, because a recycled view may still carry the
                // settings of another row type. For example, a region row hides detailText, which
                // an area row had made visible.
                if (!isCity && !isregion && !isTown) {//园区
                    SearchHaEntity haEntity = resultEntities.get(position);
                    viewHolder.titleText.setText(haEntity.getHaname());
                    viewHolder.detailText.setVisibility(View.VISIBLE);
                    viewHolder.typeText.setVisibility(View.VISIBLE);
                    // For example, city "Hangzhou", region "Xihu" and no main street give
                    // "Hangzhou市Xihu".
                    viewHolder.detailText.setText(
                            haEntity.getCityname() + "市" +
                                    haEntity.getRegionname() +
                                    (TextUtils.isEmpty(haEntity.getMainStreet()) ? "" : haEntity.getMainStreet()));
                    viewHolder.typeText.setText(resultEntities.get(position).getHaPropType());

                } else if (isTown) {//镇
                    SearchHaEntity townEntity = resultEntities.get(position);
                    viewHolder.titleText.setText(townEntity.getTownName());
                    viewHolder.detailText.setText(townEntity.getCityname() + "市" + townEntity.getRegionname());
                    viewHolder.detailText.setVisibility(View.VISIBLE);
                    viewHolder.typeText.setVisibility(View.GONE);
                } else if (isregion) {
                    SearchHaEntity regionEntity = resultEntities.get(position);
                    viewHolder.titleText.setText(regionEntity.getRegionname());
                    // For region rows the type label shows the city name instead of a property
                    // type.
                    viewHolder.typeText.setText(regionEntity.getCityname());
                    viewHolder.typeText.setVisibility(View.VISIBLE);
                    viewHolder.detailText.setVisibility(View.GONE);

                } else {//市
                    SearchHaEntity cityEntity = resultEntities.get(position);
                    viewHolder.titleText
                            .setText(cityEntity.getCityname());
                    viewHolder.detailText.setVisibility(View.GONE);
                    viewHolder.typeText.setVisibility(View.GONE);
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
            return convertView;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {


    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each edit clears the list first. Only text of two or more characters triggers a silent
        // query: typing "a" just clears, and "ab" sends a request whose empty result or error
        // shows no message.
        clearResults();
        if (s.length() >= 2) {
            requestSearch(s.toString(), true);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // confirmHelper is dismissed and then released, so no dialog outlives the activity.
        confirmHelper.dismiss();
        confirmHelper.release();
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly instead of using the default handling.
        finish();
    }


    public void requestSearch(final String search, boolean silent) {
        Map<String, Object> params = new HashMap<String, Object>(2);
        params.put("s", search);
        params.put("apiKey",
                Util.getAppKey());
        // orderCity is sent empty when the current city code is empty or "ncc"; otherwise the
        // current city code is sent.
        params.put("orderCity", Util.isEmptyValue(baseInfo.getCityCode()) || "ncc".equals(baseInfo.getCityCode()) ? "" : baseInfo.getCityCode());
        HttpRequest request = new HttpRequest("https://api.housing.example/csfc/v2/ha/search", params, 0);

        HttpClient.getInstance().enqueue(request.buildRequest(), new ResponseCallback() {

            @Override
            public void onResponse(int code, String result) {
                if (code == 200) {
                    SearchEntity searchResult = new SearchEntity();
                    ArrayList<SearchHaEntity> list = new ArrayList<>();

                    JSONObject jsonObject = null;

                    try {
                        jsonObject = new JSONObject(result);

                        // Sections are parsed in a fixed order: city (flag 2), district (1), town
                        // (3), position (0). A JSON error stops the remaining sections but keeps
                        // the entries parsed so far.
                        if (jsonObject.has("city")) {
                            parseResults(jsonObject.getString("city"), 2, list);
                        }
                        if (jsonObject.has("district")) {
                            parseResults(jsonObject.getString("district"), 1, list);
                        }
                        if (jsonObject.has("town")) {
                            parseResults(jsonObject.getString("town"), 3, list);
                        }
                        if (jsonObject.has("position")) {
                            parseResults(jsonObject.getString("position"), 0, list);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    searchResult.setList(list);


                    // A response for text that is no longer in the box is dropped, so a slow reply
                    // to "ab" cannot overwrite results for "abc".
                    if (!search.equals(searchInput.getText().toString())) {
                        return;
                    }


                    resultEntities = searchResult.getList();
                    if (resultEntities == null) {
                        resultEntities = new ArrayList<SearchHaEntity>();
                    }
                    progressView.hide();
                    // An empty result still replaces the list, and a non-silent search also shows
                    // a message.
                    if (resultEntities == null || resultEntities.size() == 0) {
                        if (!silent) {
                            if (Util.isNotEmptyValue(searchResult.getDataInfo())) {
                                ToastUtil.show(SearchActivity.this, searchResult.getDataInfo());
                            } else {
                                ToastUtil.show(SearchActivity.this, "没有找到相关信息，请尝试其它位置");
                            }

                        }

                        resultEntities.clear();
                        adapter.notifyDataSetChanged();
                        mRefreshLayout.setRefreshing(false);
                        return;
                    } else {
                        // Entries in the current city move ahead of all others, and that city's
                        // own city-level entry (no haname and no region name) goes to the very
                        // front. For example, with city C1 and results [city C2, city C1, district
                        // C1/D], the list becomes [city C1, district C1/D, city C2].
                        ArrayList<SearchHaEntity> cities = new ArrayList<SearchHaEntity>();
                        ArrayList<SearchHaEntity> others = new ArrayList<SearchHaEntity>();
                        String cityCode = baseInfo.getCityCode();
                        if (!Util.isEmptyValue(cityCode)) {
                            for (int i = 0; i < resultEntities.size(); i++) {
                                if (cityCode.equalsIgnoreCase(resultEntities.get(i).getCityid())) {
                                    if (Util.isEmptyValue(resultEntities.get(i).getHaname()) && Util.isEmptyValue(resultEntities.get(i).getRegionname())) {
                                        cities.add(0, resultEntities.get(i));
                                    } else {
                                        cities.add(resultEntities.get(i));
                                    }
                                } else {
                                    others.add(resultEntities.get(i));
                                }
                            }

                            resultEntities.clear();
                            resultEntities.addAll(cities);
                            resultEntities.addAll(others);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    mRefreshLayout.setRefreshing(false);
                } else {
                    // Any non-200 code empties the list; only a non-silent search also shows a
                    // message.
                    if (!silent) {
                        Toast.makeText(SearchActivity.this, "没有找到相关信息，请尝试其它位置", Toast.LENGTH_SHORT).show();
                    }
                    resultEntities.clear();
                    adapter.notifyDataSetChanged();
                    mRefreshLayout.setRefreshing(false);
                }

            }

            @Override
            public void onError(int code, String result) {
                // When the request for the current input fails, the list is cleared and the refresh
                // spinner stopped, and only a non-silent search shows the message.
                if (search.equals(searchInput.getText().toString())) {
                    clearResults();
                }
                // A message is shown only when the parsed error is non-null.
                ErrorInfo error = JsonUtil.parseError(code, result);
                if (error != null) {
                    if (silent) {

                    } else {
                        ToastUtil.show(SearchActivity.this, error.getMessage());
                    }

                }
            }
        });
    }

    /**
     * Adds one SearchHaEntity per array element with the given flag. Flag 2 fills city fields; 1
     * adds district fields; 3 adds district and town fields; 0 adds district and area fields. An
     * empty or unparsable string adds nothing.
     */
    private void parseResults(String result, int flag, List<SearchHaEntity> list) {


        if (Util.isEmptyValue(result)) {
            return;
        }

        JSONArray jsonArray = null;
        try {
            // The caller passes the array's JSON text from getString, so it is parsed again here.
            jsonArray = new JSONArray(result);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject;
            // The try is per element: a missing key makes getString throw, which skips only that
            // element and keeps the rest.
            try {
                jsonObject = jsonArray.getJSONObject(i);

                SearchHaEntity node = new SearchHaEntity();
                if (flag == 2) {
                    node.setCityname(jsonObject.getString("cityName"));
                    node.setCityid(jsonObject.getString("cityCode"));

                } else if (flag == 1) {
                    node.setCityname(jsonObject.getString("cityName"));
                    node.setCityid(jsonObject.getString("cityCode"));

                    node.setRegionname(jsonObject.getString("distName"));
                    node.setRegionid(jsonObject.getString("distCode"));

                } else if (flag == 3) {
                    node.setCityname(jsonObject.getString("cityName"));
                    node.setCityid(jsonObject.getString("cityCode"));

                    node.setRegionname(jsonObject.getString("distName"));
                    node.setRegionid(jsonObject.getString("distCode"));

                    node.setTownName(jsonObject.getString("townName"));
                    node.setTownCode(jsonObject.getString("townCode"));
                } else if (flag == 0) {
                    node.setCityname(jsonObject.getString("cityName"));
                    node.setCityid(jsonObject.getString("cityCode"));

                    node.setRegionname(jsonObject.getString("distName"));
                    node.setRegionid(jsonObject.getString("distCode"));

                    node.setHaname(jsonObject.getString("haName"));
                    node.setHaid(jsonObject.getString("haCode"));
                    node.setHaClCode(jsonObject.getString("haClCode"));
                    node.setHaPropType(jsonObject.getString("haPropType"));//获取住宅、商住、商铺
                    node.setPropTypeName((jsonObject.getString("propTypeName")));//获取公寓、小高...
                    node.setPropTypeCode((jsonObject.getString("propTypeCode")));
                    node.setMainStreet((jsonObject.getString("mainStreet")));
                    // Coordinates are set only when both "lat" and "lon" are present and
                    // non-empty; otherwise the entity keeps its default coordinates.
                    if (!Util.isEmptyValue(jsonObject.getString("lat")) && !Util.isEmptyValue(jsonObject.getString("lon"))) {
                        node.setLatitude(jsonObject.getDouble("lat"));
                        node.setLongitude(jsonObject.getDouble("lon"));
                    }

                }
                node.setFlag(flag);
                list.add(node);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
