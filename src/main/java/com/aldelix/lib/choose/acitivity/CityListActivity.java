/*
 * Shows a city picker and returns the choice with result code 100 and an Intent extra "cityinfo".
 * It also copies the choice into the static LocationHelper.locationInfo selection fields, with the
 * district cleared. City data comes from the shared static Util.provinces. initViews, run on every
 * onResume, flattens that data into a pinyin-sorted list and a province-grouped list, each with
 * its own adapter. Two tabs swap which adapter and which side index strip (letters or province
 * names) drive the main ListView. A search box prefix-matches city names into a second list, and
 * any "broadcast.city" broadcast closes the screen.
 */
package com.aldelix.lib.choose.acitivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldelix.lib.choose.R;
import com.ixlezo.entity.CityInfo;
import com.ixlezo.entity.ProvinceInfo;
import com.ixlezo.location.LocationHelper;
import com.ixlezo.util.PreferenceUtils;
import com.ixlezo.util.Util;
import com.lib.activity.BasicActivity;
import com.lib.citylist.City;
import com.lib.citylist.CityComparator;
import com.lib.citylist.CityIndexAdapter;
import com.lib.citylist.CityListAdapter;
import com.lib.citylist.MyLetterAlistView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lifecycle order matters: onCreate only sets the layout and reads the noLocation extra, while
 * every view lookup, data build and listener is done in initViews, which onResume calls each time
 * the screen comes back.
 */
public class CityListActivity extends BasicActivity {

    /**
     * Assigned in initViews and used by SearchAdapter.getView to inflate search rows; rows only
     * render after text is typed, by which point initViews has set it.
     */
    private LayoutInflater inflater;

    // 右侧的字母列表
    private MyLetterAlistView letterListView;
    // 中间主体部分，显示首字母对应的城市
    private ListView countryListView;
    // 右侧字母，滑动鼠标到某个字母时，中部显示对应的字母（制造弹出框的效果）
    private TextView overlayText;
    // 隐藏弹出框的任务
    private HideOverlayTask hideOverlayTask;
    // 更新UI的handler
    private Handler handler;

    // 主体部分拼音起始列表的适配器
    private CityListAdapter cityAdapter;
    // 主体部分省份起始列表的适配器
    private CityIndexAdapter provinceAdapter;
    // 城市列表按拼音排序的比对器
    private CityComparator pinyinComparator;
    // 首字母列表
    private String[] letters = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
            "X", "Y", "Z"};
    /**
     * Filled by loadAllCities in Util.provinces order; these names become the index strip labels
     * in province mode and the keys passed to provinceAdapter.getPositionOf.
     */
    private String[] provinceNames;
    //当前城市
    private TextView currentCityView;

    /**
     * First remembered city from PreferenceUtils.getCurrentCity; tapping it returns that city.
     */
    private TextView commonCityView;
    /**
     * Second remembered city from PreferenceUtils.getSecondCity; it takes the old first city
     * whenever a new city is picked from a list.
     */
    private TextView commonCityView2;
    // 显示所有以拼音为索引的城市列表
    private List<City> cityItems;
    // 显示所有以省份为索引的城市列表
    private List<City> provinceItems;
    /**
     * Typing here drives searchCities through the TextWatcher added in initViews.
     */
    private AutoCompleteTextView searchEdit;
    /**
     * Hidden while the query is empty and shown once searchCities finds at least one match.
     */
    private ListView searchListView;
    private SearchAdapter searchAdapter;
    /**
     * Pinyin tab; its click restores letter indexing and the pinyin-sorted adapter.
     */
    private TextView pinyinTab;
    /**
     * Province tab; its click switches the strip to province names and the province adapter.
     */
    private TextView provinceTab;
    // 显示省份列表的标记
    private boolean provinceMode = false;

    /**
     * Clear button for the search box; its click empties results, hides the list and clears the
     * text.
     */
    private LinearLayout closeLayout;
    /**
     * Holds the located-city row; hidden when noLocation is true.
     */
    private LinearLayout cityLayout;

    /**
     * Read from the "noLocation" extra in onCreate, defaulting to false.
     */
    private boolean noLocation;
    /**
     * Flat list of every province's cities, rebuilt by loadAllCities and turned into cityItems.
     */
    private ArrayList<CityInfo> allCities;

    /**
     * Kept so that a later initViews call and onDestroy can unregister the same instance that was
     * registered.
     */
    private CityBroadCastReceiver receiver;

    /**
     * Overwritten in initViews from the "fromflg" extra; a missing extra reads as 0, which hides
     * the back view.
     */
    private int fromFlg = 1;

    //手指移开letter后,overlayText消失所需时间间隔.单位:毫秒
    private final static int DISMISS_TIME = 1500;

    /**
     * Turns each CityInfo into a City row for the pinyin list. The city code is stored as the
     * pinyin, and its first character, upper-cased, picks the section.
     */
    private List<City> buildCityItems(ArrayList<CityInfo> cityInfos) {
        List<City> cityItems = new ArrayList<>();
        try {
            for (int i = 0; i < cityInfos.size(); i++) {
                City city = new City();
                city.setName(cityInfos.get(i).getName());
                String pinyin = cityInfos.get(i).getCode();
                city.setPinyin(pinyin);
                // Example: code "beijing" gives "B", which matches [A-Z], so the catalog is "B";
                // code "9x" gives "9", which does not match, so the catalog falls back to "#".
                String firstWord = pinyin.substring(0, 1).toUpperCase();
                //设置目录
                if (firstWord.matches("[A-Z]")) {// 简单的以拼音第一个字母来归类，如果要使用其他更复杂的归类方式，则在这里进行
                    city.setCatalog(firstWord.toUpperCase());
                } else {
                    city.setCatalog("#");
                }
                cityItems.add(city);
            }
        } catch (Exception e) {
            // An exception stops the loop, for example a null list or an empty code making
            // substring throw. The method still returns the rows built before it, so a null input
            // yields an empty list.
            e.printStackTrace();
        }
        return cityItems;
    }

    /**
     * Builds the province-mode rows: each city's catalog is its province name, so rows group by
     * province in Util.provinces order. This list is never sorted.
     */
    private List<City> buildProvinceItems(ArrayList<ProvinceInfo> provinceInfos) {
        List<City> cityItems = new ArrayList<>();
        try {
            for (int i = 0; i < provinceInfos.size(); i++) {

                ArrayList<CityInfo> cityInfos = provinceInfos.get(i).getCitys();
                // Provinces with no cities are skipped, so no province header is produced without
                // rows.
                if (Util.isEmptyList(cityInfos)) {
                    continue;
                }
                for (int j = 0; j < cityInfos.size(); j++) {
                    City city = new City();
                    city.setName(cityInfos.get(j).getName());
                    city.setCatalog(provinceInfos.get(i).getName());
                    // Both builders put the city code in the pinyin field, and both item click
                    // paths read getPinyin() back as the code to return.
                    city.setPinyin(cityInfos.get(j).getCode());//暂时借个字段
                    cityItems.add(city);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cityItems;
    }

    /**
     * Handles every tap registered with this activity. Each branch that returns a city sets result
     * code 100, writes the city into locationInfo, clears the district, and finishes.
     */
    @Override
    public void onClick(View v) {
        try {
            super.onClick(v);
            if (v.getId() == R.id.ll_back) {// 返回
                // Back returns 100 with no Intent data, so the caller gets no "cityinfo" extra.
                setResult(100);
                finish();

            } else if (v.getId() == R.id.tv_pinyin) {
                pinyinTab.setBackgroundResource(R.drawable.selector_city_bg_left);
                pinyinTab.setTextColor(getResources().getColor(R.color.basic));
                provinceTab.setBackgroundResource(R.drawable.selector_city_bg_right_yujing);
                provinceTab.setTextColor(getResources().getColor(R.color.white));
                provinceMode = false;
                // The letter strip is 30dp wide for single characters; province mode widens it to
                // 50dp for names.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Util.dip2px(this, 30), RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                letterListView.setLayoutParams(params);
                letterListView.setArr(letters);
                letterListView.invalidate();
                // A fresh CityLetterListener makes strip touches look up sections in cityAdapter
                // instead of provinceAdapter.
                letterListView.setOnTouchingLetterChangedListener(new CityLetterListener());
                showCityList();

            } else if (v.getId() == R.id.tv_shengfen) {
                pinyinTab.setBackgroundResource(R.drawable.selector_city_bg_left_yujing);
                pinyinTab.setTextColor(getResources().getColor(R.color.white));
                provinceTab.setBackgroundResource(R.drawable.selector_city_bg_right);
                provinceTab.setTextColor(getResources().getColor(R.color.basic));
                provinceMode = true;
                // Wider strip so province names fit, anchored to the right edge like the letter
                // strip.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Util.dip2px(this, 50), RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                letterListView.setLayoutParams(params);
                letterListView.setArr(provinceNames);
                letterListView.invalidate();
                // Strip touches now resolve through provinceAdapter.getPositionOf on the touched
                // name.
                letterListView.setOnTouchingLetterChangedListener(new ProvinceLetterListener());
                showProvinceList();

            } else if (v.getId() == R.id.tv_current) {
                CityInfo cityInfo = new CityInfo();
                // Returns the located city from the static locationInfo rather than a saved
                // preference.
                cityInfo.setCode(LocationHelper.locationInfo.getCityCode());
                cityInfo.setName(LocationHelper.locationInfo.getCityName());
                setResult(100, new Intent().putExtra("cityinfo", cityInfo));

                LocationHelper.locationInfo.setSelectCityCode_choose(LocationHelper.locationInfo.getCityCode());
                LocationHelper.locationInfo.setSelectCityName_choose(LocationHelper.locationInfo.getCityName());

                // District selection is reset to empty so a district picked for a previous city is
                // not kept.
                LocationHelper.locationInfo.setSelectDistCode_choose("");
                LocationHelper.locationInfo.setSelectDistName_choose("");
                finish();

            } else if (v.getId() == R.id.tv_city_changyong) {
                // Returns the first remembered city as stored; the remembered pair is not
                // reordered here.
                CityInfo currentCity = PreferenceUtils.getCurrentCity(this);
                setResult(100, new Intent().putExtra("cityinfo", currentCity));

                LocationHelper.locationInfo.setSelectCityCode_choose(currentCity.getCode());
                LocationHelper.locationInfo.setSelectCityName_choose(currentCity.getName());

                LocationHelper.locationInfo.setSelectDistCode_choose("");
                LocationHelper.locationInfo.setSelectDistName_choose("");
                finish();
            } else if (v.getId() == R.id.tv_city_changyong2) {

                // Same as the first remembered city, but for the second slot; the pair stays
                // unchanged.
                CityInfo secondCity = PreferenceUtils.getSecondCity(this);
                setResult(100, new Intent().putExtra("cityinfo", secondCity));

                LocationHelper.locationInfo.setSelectCityCode_choose(secondCity.getCode());
                LocationHelper.locationInfo.setSelectCityName_choose(secondCity.getName());

                LocationHelper.locationInfo.setSelectDistCode_choose("");
                LocationHelper.locationInfo.setSelectDistName_choose("");
                finish();
            } else if (v.getId() == R.id.ll_close) {
                // Setting the text to "" also fires onTextChanged, which clears the results again.
                searchAdapter.setResults(new ArrayList<CityInfo>());
                searchListView.setVisibility(View.GONE);
                searchEdit.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attached to the search results list.
     */
    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // Any change of scroll state, including the start of a drag, hides the soft keyboard
            // from the focused window.
            imm.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }

    };

    /**
     * Only swaps the adapter; the prebuilt cityItems and adapter are reused, not rebuilt.
     */
    void showCityList() {

        countryListView.setAdapter(cityAdapter);

    }

    /**
     * Swaps in the province-grouped adapter built once in initViews.
     */
    void showProvinceList() {

        countryListView.setAdapter(provinceAdapter);

    }

    /**
     * Maps a touched province name on the strip to its first row in provinceAdapter.
     */
    private class ProvinceLetterListener
            implements MyLetterAlistView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(String s) {
            try {
                int position = provinceAdapter.getPositionOf(s);
                // A position of -1 is treated as no match, and the list and overlay are left as
                // they are.
                if (position != -1) {
                    countryListView.setSelection(position);
                    overlayText.setText(s);
                    overlayText.setVisibility(View.VISIBLE);
                    // Removing the pending hide before posting restarts the timer. If the finger
                    // moves to a new entry at 1000 ms, the overlay now hides at 2500 ms rather
                    // than 1500 ms.
                    handler.removeCallbacks(hideOverlayTask);
                    handler.postDelayed(hideOverlayTask, DISMISS_TIME);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps a touched letter to the first row of that section in cityAdapter, using only its first
     * character.
     */
    private class CityLetterListener
            implements MyLetterAlistView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(String s) {
            try {
                int position = cityAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    countryListView.setSelection(position);
                    // The overlay shows the catalog of the row actually reached. cityItems is the
                    // same sorted list given to cityAdapter, so the position indexes it directly.
                    overlayText.setText(cityItems.get(position).getCatalog());
                    overlayText.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(hideOverlayTask);
                    handler.postDelayed(hideOverlayTask, DISMISS_TIME);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Caches the name TextView of a recycled search row so findViewById runs once per row view.
     */
    class ViewHolder {
        TextView nameView;
    }

    /**
     * Backs the search results list with its own ArrayList of CityInfo.
     */
    class SearchAdapter
            extends BaseAdapter {

        ArrayList<CityInfo> results = new ArrayList<CityInfo>();

        public ArrayList<CityInfo> getResults() {
            return results;
        }

        /**
         * Copies the given items into the adapter's own list and then refreshes, so the caller's
         * list is not kept.
         */
        public void setResults(ArrayList<CityInfo> results) {
            this.results.clear();
            this.results.addAll(results);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return results.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                ViewHolder holder;
                // A new row is inflated only when no recycled view is offered; otherwise its
                // tagged holder is reused.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.citylist_item_search, null);
                    holder = new ViewHolder();
                    holder.nameView = (TextView) convertView.findViewById(R.id.tv_title);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.nameView.setText(results.get(position).getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }

    /**
     * 初始化城市列表数据和省份名称
     *
     */
    ArrayList<CityInfo> loadAllCities() {
        // Returns null and leaves allCities and provinceNames as they were when there is no
        // province data; initViews ignores the return value and reads the allCities field.
        if (Util.isEmptyList(Util.provinces)) {
            return null;
        }
        allCities = new ArrayList<CityInfo>();
        try {
            // provinceNames gets exactly one slot per province, in the same order as
            // Util.provinces.
            provinceNames = new String[Util.provinces.size()];
            for (int i = 0; i < Util.provinces.size(); i++) {
                allCities.addAll(Util.provinces.get(i).getCitys());
                provinceNames[i] = Util.provinces.get(i).getName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allCities;
    }

    /**
     * Called from onResume, so it can run several times on one activity. Because of this, it tears
     * down the previous broadcast receiver and overlay window before creating new ones.
     */
    public void initViews() {
        try {
            // fromflg 0 hides the back button; the default argument makes a missing extra behave
            // the same way.
            fromFlg = getIntent().getIntExtra("fromflg", 0);
            if (fromFlg == 0) {
                backView.setVisibility(View.INVISIBLE);
            }
            // 注册CityReceiver广播监听器
            if (null != receiver) {
                // Unregistering the receiver from the previous resume keeps only one receiver
                // active per activity.
                unregisterReceiver(receiver);
            }
            receiver = new CityBroadCastReceiver();
            IntentFilter filter = new IntentFilter("broadcast.city");
            CityListActivity.this.registerReceiver(receiver, filter);

            // Must run before buildCityItems, which reads the allCities field this call fills.
            loadAllCities();
            handler = new Handler();
            hideOverlayTask = new HideOverlayTask();

            //根据a-z进行排序源数据
            pinyinComparator = new CityComparator();

            pinyinTab = (TextView) findViewById(R.id.tv_pinyin);
            provinceTab = (TextView) findViewById(R.id.tv_shengfen);
            closeLayout = (LinearLayout) findViewById(R.id.ll_close);
            cityLayout = (LinearLayout) findViewById(R.id.ll_city);
            closeLayout.setOnClickListener(this);
            pinyinTab.setOnClickListener(this);
            provinceTab.setOnClickListener(this);

            countryListView = (ListView) findViewById(R.id.country_lvcountry);
            letterListView = (MyLetterAlistView) findViewById(R.id.cityLetterListView);

            letterListView.setBackgroundResource(R.color.lightred);

            // 显示所有以拼音为索引的的城市信息
            cityItems = buildCityItems(allCities);
            // Province rows come straight from Util.provinces, not from allCities, so their order
            // follows the province list.
            provinceItems = buildProvinceItems(Util.provinces);
            // 根据a-z进行排序
            Collections.sort(cityItems, pinyinComparator);
            // 主体部分拼音城市列表适配器
            cityAdapter = new CityListAdapter(this, cityItems);
            provinceAdapter = new CityIndexAdapter(this, provinceItems);
            // The screen always opens in pinyin mode, so provinceMode is reset to false.
            provinceMode = false;
            // The pinyin adapter is installed even if the province tab was active before; the tab
            // styling and strip are not reset here.
            countryListView.setAdapter(cityAdapter);
            // 搜索框部分
            searchEdit = (AutoCompleteTextView) findViewById(R.id.et_search);
            searchListView = (ListView) findViewById(R.id.lv_search);
            // Scrolling the results hides the keyboard so more rows are visible.
            searchListView.setOnScrollListener(scrollListener);

            searchAdapter = new SearchAdapter();
            searchListView.setAdapter(searchAdapter);

            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // An empty query clears and hides the results; any other text runs a fresh
                    // prefix search.
                    String str = s.toString();
                    if (Util.isEmpty(str)) {
                        searchAdapter.setResults(new ArrayList<CityInfo>());
                        searchListView.setVisibility(View.GONE);
                    } else {
                        searchCities(str);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            // The inflater is recreated here. An overlay left from an earlier resume is removed
            // from the WindowManager first, so only one overlay view is attached at a time.
            inflater = LayoutInflater.from(this);
            if (null != overlayText) {
                ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(overlayText);
            }
            overlayText = (TextView) inflater.inflate(R.layout.citylist_overlay, null);
            overlayText.setTextColor(getResources().getColor(R.color.morelightred));
            overlayText.setVisibility(View.INVISIBLE);
            // The overlay is its own application window, sized to its content, not focusable and
            // not touchable. Touches therefore pass through to the strip and list underneath.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            + WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            WindowManager windowManager = (WindowManager) this
                    .getSystemService(Context.WINDOW_SERVICE);
            // Added outside the activity layout, so it must be removed explicitly in onDestroy and
            // before re-adding.
            windowManager.addView(overlayText, lp);

            currentCityView = (TextView) findViewById(R.id.tv_current);

            String currentCityName = LocationHelper.getInstance(this).getLocationInfo().getCityName();
            // Drops one trailing 市 character for display; names without it are shown unchanged.
            if (Util.isNotEmpty(currentCityName) && currentCityName.endsWith("市")) {
                currentCityName = currentCityName.substring(0, currentCityName.length() - 1);
            }
            currentCityView.setText(currentCityName);
            // With noLocation set, the located-city row is hidden, even though its text was
            // already set.
            if (noLocation) {
                cityLayout.setVisibility(View.GONE);
            }

            commonCityView = (TextView) findViewById(R.id.tv_city_changyong);
            commonCityView2 = (TextView) findViewById(R.id.tv_city_changyong2);
            currentCityView.setOnClickListener(this);
            commonCityView.setOnClickListener(this);
            commonCityView2.setOnClickListener(this);

            // Fills the two shortcut buttons from saved preferences each time the screen resumes.
            CityInfo currentCity = PreferenceUtils.getCurrentCity(this);
            CityInfo secondCity = PreferenceUtils.getSecondCity(this);
            commonCityView.setText(currentCity.getName());
            commonCityView2.setText(secondCity.getName());
            // Strip touches start in letter mode, matching the pinyin adapter installed above.
            letterListView.setOnTouchingLetterChangedListener(new CityLetterListener());

            // ListView列表点击事件
            countryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    String cityName = "";
                    String cityCode = "";
                    // provinceMode decides which adapter the clicked position belongs to, because
                    // both modes share countryListView.
                    if (provinceMode) {
                        cityName = ((City) provinceAdapter.getItem(position)).getName();
                        cityCode = ((City) provinceAdapter.getItem(position)).getPinyin();//暂时借用下这个字段
                    } else {
                        cityName = ((City) cityAdapter.getItem(position)).getName();
                        cityCode = ((City) cityAdapter.getItem(position)).getPinyin();
                    }

                    CityInfo cityInfo = new CityInfo();
                    cityInfo.setCode(cityCode);
                    cityInfo.setName(cityName);
                    CityInfo currentC = PreferenceUtils.getCurrentCity(CityListActivity.this);
                    CityInfo secondCity = PreferenceUtils.getSecondCity(CityListActivity.this);
                    // Rotates the remembered cities only for a new code. With current A and second
                    // B, picking C saves second A and current C; picking A or B changes nothing.
                    if (!currentC.getCode().equals(cityCode) && !secondCity.getCode().equals(cityCode)) {
                        PreferenceUtils.saveSecondCity(CityListActivity.this, currentC);
                        CityInfo tempCity = new CityInfo(cityCode, cityName);
                        PreferenceUtils.saveCity(CityListActivity.this, tempCity);
                    }

                    // The chosen city is also written to the static locationInfo, and the district
                    // is cleared so it does not refer to another city.
                    LocationHelper.locationInfo.setSelectCityCode_choose(cityCode);
                    LocationHelper.locationInfo.setSelectCityName_choose(cityName);

                    LocationHelper.locationInfo.setSelectDistCode_choose("");
                    LocationHelper.locationInfo.setSelectDistName_choose("");

                    // Result code 100 with the chosen code and name under "cityinfo".
                    setResult(100, new Intent().putExtra("cityinfo", cityInfo));

                    finish();
                }
            });

            // ListView列表点击事件
            searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    // Positions index the adapter's own results list, which matches the rows
                    // shown.
                    String cityName = searchAdapter.getResults().get(position).getName();
                    String cityCode = searchAdapter.getResults().get(position).getCode();
                    CityInfo cityInfo = new CityInfo();
                    cityInfo.setCode(cityCode);
                    cityInfo.setName(cityName);
                    CityInfo currentC = PreferenceUtils.getCurrentCity(CityListActivity.this);
                    CityInfo secondCity = PreferenceUtils.getSecondCity(CityListActivity.this);
                    // Same two-slot rotation as the main list: a code not already remembered
                    // pushes the old current city to second place.
                    if (!currentC.getCode().equals(cityCode) && !secondCity.getCode().equals(cityCode)) {
                        PreferenceUtils.saveSecondCity(CityListActivity.this, currentC);
                        CityInfo tempCity = new CityInfo(cityCode, cityName);
                        PreferenceUtils.saveCity(CityListActivity.this, tempCity);
                    }
                    setResult(100, new Intent().putExtra("cityinfo", cityInfo));
                    LocationHelper.locationInfo.setSelectCityCode_choose(cityCode);
                    LocationHelper.locationInfo.setSelectCityName_choose(cityName);

                    LocationHelper.locationInfo.setSelectDistCode_choose("");
                    LocationHelper.locationInfo.setSelectDistName_choose("");
                    finish();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans every city of every province in order and keeps those whose name starts with the
     * query, so the results follow province order.
     */
    private void searchCities(String str) {
        if (Util.isEmptyList(Util.provinces)) {
            return;
        }
        ArrayList<CityInfo> results = new ArrayList<CityInfo>();
        for (int i = 0; i < Util.provinces.size(); i++) {
            for (int j = 0; j < Util.provinces.get(i).getCitys().size(); j++) {
                // Matching is a case-sensitive startsWith on the display name only; codes are not
                // searched.
                if (Util.provinces.get(i).getCitys().get(j).getName().startsWith(str)) {
                    results.add(Util.provinces.get(i).getCitys().get(j));
                }
            }
        }
        // When nothing matches, the previous results and list visibility are left unchanged.
        if (results.size() > 0) {
            searchAdapter.setResults(results);
            searchListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏弹出框的任务
     *
     */
    private class HideOverlayTask implements Runnable {
        @Override
        public void run() {
            // Runs on the handler's thread after DISMISS_TIME; GONE hides the overlay until the
            // next strip touch shows it again.
            overlayText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // 设置没有标题
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Only the layout is set here; every view lookup waits for initViews in onResume.
            setContentView(R.layout.activity_citylist);
            super.onCreate(savedInstanceState);
            Intent intent = getIntent();
            // Stored for initViews, which hides the located-city row when this is true.
            noLocation = intent.getBooleanExtra("noLocation", false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            // Both the receiver and the overlay window live outside the activity's own views, so
            // both are released here; an exception in either step is printed and not rethrown.
            if (null != receiver) {
                unregisterReceiver(receiver);
            }
            if (null != overlayText) {
                ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(overlayText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any "broadcast.city" broadcast closes the screen without setting a result.
     */
    public class CityBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Rebuilds data, adapters, receiver and overlay on every resume, so changes to
            // Util.provinces or saved cities show up when the screen returns.
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
