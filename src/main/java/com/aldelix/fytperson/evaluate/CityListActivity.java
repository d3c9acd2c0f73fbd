/*
 * Shows a city picker that lists every city from the shared province list in one of two groupings:
 * by the first letter of each city's short code, or by province. A side index bar jumps to a group
 * and briefly shows its label in a floating overlay window. getAllCityList flattens the provinces
 * into one city list and a province-name array. filledData and filledDataShengfen build a group
 * model for each grouping, and the flg field decides which adapter the list, the click handlers
 * and the index bar use. A city picked from the list, the located city or one of two recent cities
 * is delivered in the way the fromflg intent extra selects, and list picks also refresh the two
 * recent-city slots kept in SharedPreferences.
 */
package com.aldelix.fytperson.evaluate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.activities.basic.BasicActivity;
import com.aldelix.fytperson.entity.CityInfo;
import com.aldelix.fytperson.entity.DistrictInfo;
import com.aldelix.fytperson.entity.ProvinceInfo;
import com.lib.citylist.MyLetterAlistView;
import com.lib.citylist.PinyinComparator;
import com.lib.citylist.SortModel;
import com.aldelix.fytperson.evaluate.citylist.SortPinYinAdapter;
import com.aldelix.fytperson.evaluate.citylist.SortShengFenAdapter;
import com.aldelix.fytperson.manager.AccountManager;
import com.aldelix.fytperson.map.LocationManager;
import com.aldelix.fytperson.util.Constants;
import com.aldelix.fytperson.util.SharedPreferencesUtil;
import com.aldelix.fytperson.util.Util;
import com.lib.util.LC;
import com.lib.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 城市列表界面
 *
 */
public class CityListActivity extends BasicActivity {
    private ExpandableListView sortListView;
    private MyLetterAlistView letterListView;
    private TextView overlay;
    private OverlayThread overlayThread;
    private SortPinYinAdapter adapter;
    private SortShengFenAdapter shengFenAdapter;
    /**
     * false while the pinyin grouping is shown and true while the province grouping is shown; the
     * click handlers read it to pick the adapter that owns the clicked position.
     */
    private boolean flg = false;
    /**
     * One SortModel per city from allList, sorted by its sort letter; the pinyin adapter and the
     * pinyin index listener both index into it.
     */
    private List<SortModel> SourceDateList;
    /**
     * One SortModel per city, grouped under its province name in the order of Util.provincelist
     * and left unsorted.
     */
    private List<SortModel> SourceDateListShengfen;
    private PinyinComparator pinyinComparator;
    private CityBroadCastReceiver receiver;
    private TextView tv_pinyin, tv_shengfen;
    private Handler handler;
    /**
     * Index entries for pinyin mode; "#" is the group filledData gives any city whose short code
     * does not start with a Latin letter.
     */
    private String[] pinyin = new String[]{"#", "A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z"};//拼音数组
    /**
     * Province names in the same order as Util.provincelist, filled by getAllCityList and used as
     * the index bar entries in province mode.
     */
    private String[] shengfen;
    /**
     * Flat list of every city from all provinces; it stays null when Util.provincelist is empty.
     */
    private ArrayList<CityInfo> allList;
    /**
     * 调用来源：0 时必须先选择城市，其余值决定选择结果的返回方式
     */
    private int fromflg = 0;
    private TextView tv_current, tv_city_changyong, tv_city_changyong2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Android requires window features to be requested before any content is added, so
            // this call has to come before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.activity_citylist);
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // In the mandatory mode the screen closes on resume if a city with a non-empty short
            // code is already stored. It also closes when there is no network, after showing a
            // message.
            if (fromflg == 0) {
                CityInfo cityInfo = SharedPreferencesUtil.getSelectCityInfo(this);
                if (cityInfo != null && !Util.isEmpty(cityInfo.getJm()))
                    finish();
                if (!Util.checkNetwork(this)) {
                    ToastUtil.show(R.string.no_active_network);
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    @Override
    public void initView() {
        try {
            // Read first, because later steps in this method and every click handler branch on it.
            fromflg = getIntent().getIntExtra("fromflg", 0);
            receiver = new CityBroadCastReceiver();
            IntentFilter intentFilter = new IntentFilter("broadcast.city");
            // The receiver is unregistered in onDestroy; any "broadcast.city" broadcast closes
            // this screen.
            registerReceiver(receiver, intentFilter);
            // Must run before filledData and before the province index is used, since it fills
            // allList and shengfen.
            getAllCityList();
            handler = new Handler();
            if (fromflg == 0)
                ll_back.setVisibility(View.INVISIBLE);
            overlayThread = new OverlayThread();
            pinyinComparator = new PinyinComparator();
            tv_pinyin = (TextView) findViewById(R.id.tv_pinyin);
            tv_shengfen = (TextView) findViewById(R.id.tv_shengfen);
            tv_pinyin.setOnClickListener(this);
            tv_shengfen.setOnClickListener(this);
            sortListView = (ExpandableListView) findViewById(R.id.country_lvcountry);
            letterListView = (MyLetterAlistView) findViewById(R.id.cityLetterListView);
            letterListView.setBackgroundResource(R.color.lightred);

            SourceDateList = filledData(allList);
            SourceDateListShengfen = filledDataShengfen(Util.provincelist);
            // Only the pinyin list is sorted; the province list keeps the province order.
            Collections.sort(SourceDateList, pinyinComparator);// 根据a-z进行排序源数据
            adapter = new SortPinYinAdapter(CityListActivity.this, SourceDateList);
            shengFenAdapter = new SortShengFenAdapter(CityListActivity.this, SourceDateListShengfen);
            // The list starts in pinyin mode, which matches the initial value of flg.
            sortListView.setAdapter(adapter);
            // The overlay must exist before the index bar listener can set its text.
            initOverlay();
            tv_current = (TextView) findViewById(R.id.tv_current);
            // A trailing "市" is stripped for display, so "杭州市" is shown as "杭州"; a name without
            // that suffix is shown unchanged.
            String currentCity = LocationManager.getInstance(CityListActivity.this).mLocationInfo.getCity();
            if (Util.notEmpty(currentCity) && currentCity.endsWith("市"))
                currentCity = currentCity.substring(0, currentCity.length() - 1);
            tv_current.setText(currentCity);

            tv_city_changyong = (TextView) findViewById(R.id.tv_city_changyong);
            tv_city_changyong2 = (TextView) findViewById(R.id.tv_city_changyong2);
            tv_current.setOnClickListener(this);
            tv_city_changyong.setOnClickListener(this);
            tv_city_changyong2.setOnClickListener(this);
            CityInfo cityInfo = SharedPreferencesUtil.getCYCityInfo(CityListActivity.this);
            CityInfo cityInfotwo = SharedPreferencesUtil.getCYCityTwoInfo(CityListActivity.this);
            // The two recent-city buttons show the two slots that onChildClick keeps up to date.
            tv_city_changyong.setText(cityInfo.getName());
            tv_city_changyong2.setText(cityInfotwo.getName());
            letterListView
                    .setOnTouchingLetterChangedListener(new LetterListViewListener());
            // Resolves the clicked group (a city) and child (a district) from whichever adapter
            // flg selects, then delivers the choice according to fromflg.
            sortListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    DistrictInfo districtInfo = null;
                    SortModel sortModel = null;
                    DistrictInfo districtInfoShengFen = null;
                    SortModel sortModelShengfen = null;
                    if (flg) {
                        districtInfoShengFen = (DistrictInfo) shengFenAdapter.getChild(groupPosition, childPosition);
                        sortModelShengfen = (SortModel) shengFenAdapter.getGroup(groupPosition);
                    } else {
                        districtInfo = (DistrictInfo) adapter.getChild(groupPosition, childPosition);
                        sortModel = (SortModel) adapter.getGroup(groupPosition);
                    }
                    String cityname = "", citycode = "", distname = "", distcode = "";
                    // Child 0 stands for the whole city. In pinyin mode it is the "全市" entry that
                    // filledData guarantees at the top of every district list, so no district is
                    // sent.
                    if (childPosition == 0) {// 点击城市
                        if (flg) {
                            cityname = sortModelShengfen.getName();
                            citycode = sortModelShengfen.getJm();
                        } else {
                            cityname = sortModel.getName();
                            citycode = sortModel.getJm();
                        }

                        // Mode 1 writes into the shared location info and returns result code 10.
                        // Mode 2 writes into the logged-in user's info. Mode 3 returns a CityInfo
                        // extra with result code 100. Any other value stores the choice in
                        // SharedPreferences and shows a message.
                        if (fromflg == 1) {
                            LocationManager.mLocationInfo.setSelectCityname(cityname);
                            LocationManager.mLocationInfo.setSelectCitycode(citycode);
                            LocationManager.mLocationInfo.setSelectRegioncode("");
                            LocationManager.mLocationInfo.setSelectRegionname("");
                            setResult(10);
                            finish();
                        } else if (fromflg == 2) {
                            AccountManager.getInstance(CityListActivity.this).getUserInfo().setCitycode(citycode);
                            AccountManager.getInstance(CityListActivity.this).getUserInfo().setCity(cityname);
                            finish();
                        } else if (fromflg == 3) {
                            CityInfo cityInfo = new CityInfo();
                            cityInfo.setJm(citycode);
                            cityInfo.setName(cityname);
                            setResult(100, new Intent().putExtra("cityinfo", cityInfo));
                            finish();
                        } else {
                            CityInfo cityInfo = new CityInfo();
                            cityInfo.setJm(citycode);
                            cityInfo.setName(cityname);
                            SharedPreferencesUtil.setSelectCityInfo(CityListActivity.this, cityInfo);
                            ToastUtil.show("当前城市为：" + cityname);
                            finish();
                        }
                    } else {// 点击区县
                        if (flg) {
                            cityname = sortModelShengfen.getName();
                            citycode = sortModelShengfen.getJm();
                        } else {
                            cityname = sortModel.getName();
                            citycode = sortModel.getJm();
                        }
                        if (flg) {
                            distcode = districtInfoShengFen.getId();
                            distname = districtInfoShengFen.getName();
                        } else {
                            distcode = districtInfo.getId();
                            distname = districtInfo.getName();
                        }
                        if (fromflg == 1) {
                            LocationManager.mLocationInfo.setSelectCitycode(citycode);
                            LocationManager.mLocationInfo.setSelectCityname(cityname);
                            LocationManager.mLocationInfo.setSelectRegioncode(distcode);
                            LocationManager.mLocationInfo.setSelectRegionname(distname);
                            setResult(10);
                            finish();
                        } else if (fromflg == 2) {
                            AccountManager.getInstance(CityListActivity.this).getUserInfo().setCitycode(citycode);
                            AccountManager.getInstance(CityListActivity.this).getUserInfo().setCity(cityname);
                            finish();
                        } else if (fromflg == 3) {
                            CityInfo cityInfo = new CityInfo();
                            cityInfo.setJm(citycode);
                            cityInfo.setName(cityname);
                            cityInfo.distCode = distcode;
                            cityInfo.distName = distname;
                            setResult(100, new Intent().putExtra("cityinfo", cityInfo));
                            finish();
                        } else {
                            CityInfo cityInfo = new CityInfo();
                            cityInfo.setJm(citycode);
                            cityInfo.setName(cityname);
                            SharedPreferencesUtil.setSelectCityInfo(CityListActivity.this, cityInfo);
                            SharedPreferencesUtil.setSelectRegionInfo(CityListActivity.this, new DistrictInfo(distcode, distname));
                            finish();
                        }
                    }
                    // finish() only schedules the close, so execution continues here after every
                    // branch. If the picked code matches neither recent slot, slot one moves to
                    // slot two and the pick takes slot one. For example, with slots (A, B),
                    // picking C gives (C, A), while picking B leaves both slots unchanged.
                    CityInfo cityInfo = SharedPreferencesUtil.getCYCityInfo(CityListActivity.this);
                    CityInfo cityInfotwo = SharedPreferencesUtil.getCYCityTwoInfo(CityListActivity.this);
                    if (!cityInfo.getJm().equals(citycode) && !cityInfotwo.getJm().equals(citycode)) {
                        SharedPreferencesUtil.setCYCityTwoInfo(CityListActivity.this, cityInfo);
                        SharedPreferencesUtil.setCYCityInfo(CityListActivity.this, new CityInfo(citycode, cityname));
                    }
                    // Returning true marks the child click as handled.
                    return true;
                }
            });
            // 点击筛选列表
            sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    String cityname, citycode;
                    if (flg) {
                        cityname = ((SortModel) shengFenAdapter.getItem(position)).getName();
                        citycode = ((SortModel) shengFenAdapter.getItem(position)).getJm();
                    } else {
                        cityname = ((SortModel) adapter.getGroup(position)).getName();
                        citycode = ((SortModel) adapter.getGroup(position)).getJm();
                    }

                    // Unlike the child handler, mode 1 here does not clear the region code or
                    // region name in the location info.
                    if (fromflg == 1) {
                        LocationManager.mLocationInfo.setSelectCityname(cityname);
                        LocationManager.mLocationInfo.setSelectCitycode(citycode);
                        setResult(10);
                        finish();
                    } else if (fromflg == 2) {
                        AccountManager.getInstance(CityListActivity.this).getUserInfo().setCitycode(citycode);
                        AccountManager.getInstance(CityListActivity.this).getUserInfo().setCity(cityname);
                        finish();
                    } else if (fromflg == 3) {
                        CityInfo cityInfo = new CityInfo();
                        cityInfo.setJm(citycode);
                        cityInfo.setName(cityname);
                        setResult(100, new Intent().putExtra("cityinfo", cityInfo));
                        finish();
                    } else {
                        CityInfo cityInfo = new CityInfo();
                        cityInfo.setJm(citycode);
                        cityInfo.setName(cityname);
                        SharedPreferencesUtil.setSelectCityInfo(CityListActivity.this, cityInfo);
                        ToastUtil.show("当前城市为：" + cityname);
                        finish();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Flattens every province's cities into allList and records each province name at the same
     * index in shengfen. It returns null without touching either field when the province list is
     * empty; a failure part way through leaves the entries gathered so far.
     */
    ArrayList<CityInfo> getAllCityList() {
        if (Util.isListEmpty(Util.provincelist)) {
            return null;
        }
        allList = new ArrayList<CityInfo>();
        try {
            shengfen = new String[Util.provincelist.size()];
            for (int i = 0; i < Util.provincelist.size(); i++) {
                // addAll copies only references, so the CityInfo objects in allList are the same
                // objects held by Util.provincelist.
                allList.addAll(Util.provincelist.get(i).getCitylist());
                shengfen[i] = Util.provincelist.get(i).getName();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
        return allList;
    }

    /**
     * Only swaps the adapter; the caller must set flg, the index entries and the index listener to
     * match.
     */
    void changeShengfen() {
        sortListView.setAdapter(shengFenAdapter);
    }

    void changePinyin() {
        sortListView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        try {
            // The receiver registered in initView and the overlay added in initOverlay are
            // released here. A view added directly to the WindowManager is otherwise leaked when
            // the activity's window goes away.
            super.onDestroy();
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
            if (overlay != null) {
                ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(overlay);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Closes the screen on any broadcast it receives, whatever the intent carries.
     */
    public class CityBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    /**
     * Index bar handler for pinyin mode: it maps the touched letter to the first group with that
     * sort letter and scrolls there.
     */
    private class LetterListViewListener implements
            MyLetterAlistView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            try {
                // Only the first character of the touched entry is used; -1 means no city falls
                // under that letter, and the touch is then ignored.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                    overlay.setText(SourceDateList.get(position).getSortLetters());
                    overlay.setVisibility(View.VISIBLE);
                    // Removing the pending hide before posting a new one restarts the timer.
                    // Touching "B" and then "C" 1000 ms later keeps the overlay up until 1500 ms
                    // after "C".
                    handler.removeCallbacks(overlayThread);
                    handler.postDelayed(overlayThread, 1500);

                }
            } catch (Exception e) {
                e.printStackTrace();
                LC.e(e);
            }
        }
    }

    /**
     * Index bar handler for province mode: it looks a group up by the full province name and shows
     * that name in the overlay.
     */
    private class LetterListViewShengfenListener implements
            MyLetterAlistView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            try {
                int position = shengFenAdapter.getPositionForSection(s);
                if (position != -1) {
                    sortListView.setSelection(position);
                    overlay.setText(s);
                    overlay.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(overlayThread);
                    handler.postDelayed(overlayThread, 1500);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LC.e(e);
            }
        }
    }

    /**
     * Runs on the main thread through handler and hides the letter overlay once the delay posted
     * by either index listener has passed.
     */
    private class OverlayThread implements Runnable {

        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }

    }

    /**
     * 为ListView填充数据
     */
    private List<SortModel> filledData(ArrayList<CityInfo> date) {
        // Builds one SortModel per city carrying its name, its short code, its district list and a
        // sort letter taken from the code. An exception such as a null input or an empty code ends
        // the loop and returns the models built so far.
        List<SortModel> mSortList = new ArrayList<SortModel>();
        try {
            for (int i = 0; i < date.size(); i++) {
                SortModel sortModel = new SortModel();
                sortModel.setName(date.get(i).getName());

                ArrayList<DistrictInfo> list = date.get(i).getDistlist();
                // Ensures the district list starts with a "全市" entry so that child position 0
                // means the whole city. The check keeps repeated calls from adding a second entry,
                // but it inserts into the city's own list, and an empty district list throws here.
                if (!list.get(0).getName().equals("全市")) {
                    DistrictInfo info = new DistrictInfo();
                    info.setName("全市");
                    list.add(0, info);
                }
                sortModel.setDistlist(list);
                // 简拼
                String pinyin = date.get(i).getJm();
                sortModel.setJm(pinyin);
                // The sort letter is the upper-cased first character of the short code, so "bj"
                // becomes "B" and a code starting with a digit falls into "#".
                String sortString = pinyin.substring(0, 1).toUpperCase();// 取简拼首字母
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }
                mSortList.add(sortModel);
            }
            return mSortList;
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
        return mSortList;
    }

    /**
     * Builds one SortModel per city, province by province, with the province name as its group
     * label so that the province index can locate it. Provinces whose city list is empty are
     * skipped.
     */
    private List<SortModel> filledDataShengfen(ArrayList<ProvinceInfo> date) {
        List<SortModel> mSortList = new ArrayList<SortModel>();
        try {
            for (int i = 0; i < date.size(); i++) {
                ArrayList<CityInfo> cityInfos = date.get(i).getCitylist();
                if (Util.isListEmpty(cityInfos))
                    continue;
                for (int j = 0; j < cityInfos.size(); j++) {
                    SortModel sortModel = new SortModel();
                    sortModel.setName(cityInfos.get(j).getName());
                    ArrayList<DistrictInfo> list = cityInfos.get(j).getDistlist();

                    // No "全市" entry is inserted here; the district list is used as the city
                    // provides it.
                    sortModel.setDistlist(list);
                    // 以省份名作为分组
                    String pinyin = date.get(i).getName();
                    sortModel.setSortLetters(pinyin);
                    sortModel.setJm(cityInfos.get(j).getJm());
                    mSortList.add(sortModel);
                }

            }
            return mSortList;
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
        return mSortList;
    }

    /**
     * 初始化覆盖视图
     */
    private void initOverlay() {
        // Inflates the overlay that shows the touched index label and adds it as its own window
        // above the activity.
        try {
            overlay = (TextView) LayoutInflater.from(this).inflate(
                    R.layout.citylist_overlay, null);
            if (Constants.app_client == Constants.client.lvdi)
                overlay.setTextColor(getResources().getColor(R.color.morelightred));
            else if (Constants.app_client == Constants.client.jinzheng)
                overlay.setTextColor(getResources().getColor(R.color.morelightred));
            else
                overlay.setTextColor(getResources().getColor(R.color.morelightred));
            // It starts hidden and is only shown by the index listeners.
            overlay.setVisibility(View.INVISIBLE);
            // Wrap-content size, translucent, and neither touchable nor focusable, so touches and
            // key input still reach the list and index bar underneath.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
            WindowManager wm = (WindowManager) this
                    .getSystemService(Context.WINDOW_SERVICE);
            wm.addView(overlay, lp);
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    @Override
    public void onBackPressed() {
        // In mode 0 back only shows a prompt, so the screen can only be left by choosing a city.
        if (fromflg == 0) {
            ToastUtil.show("请先选择城市");
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Handles the mode tabs, the header back button, the located city and the two recent-city
     * buttons.
     */
    @Override
    public void onClick(View v) {
        try {
            super.onClick(v);
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.tv_pinyin:
                    tv_pinyin
                            .setBackgroundResource(R.drawable.selector_city_bg_left);
                    tv_pinyin.setTextColor(getResources().getColor(com.fytlib.R.color.basic));
                    tv_shengfen
                            .setBackgroundResource(R.drawable.selector_city_bg_right_yujing);
                    tv_shengfen.setTextColor(getResources().getColor(com.fytlib.R.color.white));
                    // Switching to pinyin mode resets flg, narrows the index bar to 30dp, loads
                    // the letter entries and its listener, then swaps in the pinyin adapter.
                    flg = false;
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            Util.dipToPix(this, 30), RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    letterListView.setLayoutParams(params);
                    letterListView.setArr(pinyin);
                    letterListView.invalidate();
                    letterListView
                            .setOnTouchingLetterChangedListener(new LetterListViewListener());
                    changePinyin();
                    break;
                case R.id.tv_shengfen:
                    tv_pinyin
                            .setBackgroundResource(R.drawable.selector_city_bg_left_yujing);
                    tv_pinyin.setTextColor(getResources().getColor(com.fytlib.R.color.white));
                    tv_shengfen
                            .setBackgroundResource(R.drawable.selector_city_bg_right);
                    tv_shengfen.setTextColor(getResources().getColor(com.fytlib.R.color.basic));
                    // Province mode widens the index bar to 50dp to fit province names, uses the
                    // province list as entries with its own listener, then swaps in the province
                    // adapter.
                    flg = true;
                    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                            Util.dipToPix(this, 50), RelativeLayout.LayoutParams.MATCH_PARENT);
                    params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    letterListView.setLayoutParams(params2);
                    letterListView.setArr(shengfen);
                    letterListView.invalidate();
                    letterListView
                            .setOnTouchingLetterChangedListener(new LetterListViewShengfenListener());
                    changeShengfen();
                    break;
                // Delivers the located city with the same fromflg branches as the list; it does
                // not update the recent-city slots.
                case R.id.tv_current:
                    if (fromflg == 1) {
                        LocationManager.mLocationInfo.setSelectCityname(LocationManager.mLocationInfo.getCity());
                        LocationManager.mLocationInfo.setSelectCitycode(LocationManager.mLocationInfo.getCityCode());
                        LocationManager.mLocationInfo.setSelectRegioncode("");
                        LocationManager.mLocationInfo.setSelectRegionname("");
                        setResult(10);
                        finish();
                    } else if (fromflg == 2) {
                        AccountManager.getInstance(CityListActivity.this).getUserInfo().setCitycode(LocationManager.mLocationInfo.getCityCode());
                        AccountManager.getInstance(CityListActivity.this).getUserInfo().setCity(LocationManager.mLocationInfo.getCity());
                        finish();
                    } else if (fromflg == 3) {
                        CityInfo cityInfo = new CityInfo();
                        cityInfo.setJm(LocationManager.mLocationInfo.getCityCode());
                        cityInfo.setName(LocationManager.mLocationInfo.getCity());
                        setResult(100, new Intent().putExtra("cityinfo", cityInfo));
                        finish();
                    } else {
                        CityInfo cityInfo = new CityInfo();
                        cityInfo.setJm(LocationManager.mLocationInfo.getCityCode());
                        cityInfo.setName(LocationManager.mLocationInfo.getCity());
                        SharedPreferencesUtil.setSelectCityInfo(CityListActivity.this, cityInfo);
                        ToastUtil.show("当前城市为：" + LocationManager.mLocationInfo.getCity());
                        finish();
                    }
                    break;
                // Delivers the first recent city; mode 3 sends a copy holding only its code and
                // name.
                case R.id.tv_city_changyong:
                    CityInfo cityInfo = SharedPreferencesUtil.getCYCityInfo(CityListActivity.this);
                    if (fromflg == 1) {
                        LocationManager.mLocationInfo.setSelectCityname(cityInfo.getName());
                        LocationManager.mLocationInfo.setSelectCitycode(cityInfo.getJm());
                        LocationManager.mLocationInfo.setSelectRegioncode("");
                        LocationManager.mLocationInfo.setSelectRegionname("");
                        setResult(10);
                        finish();
                    } else if (fromflg == 2) {
                        AccountManager.getInstance(CityListActivity.this).getUserInfo().setCitycode(cityInfo.getJm());
                        AccountManager.getInstance(CityListActivity.this).getUserInfo().setCity(cityInfo.getName());
                        finish();
                    } else if (fromflg == 3) {
                        CityInfo cityInfo2 = new CityInfo();
                        cityInfo2.setJm(cityInfo.getJm());
                        cityInfo2.setName(cityInfo.getName());
                        setResult(100, new Intent().putExtra("cityinfo", cityInfo2));
                        finish();
                    } else {

                        // Stores the saved recent-city object as the current city as it is.
                        SharedPreferencesUtil.setSelectCityInfo(CityListActivity.this, cityInfo);
                        ToastUtil.show("当前城市为：" + cityInfo.getName());
                        finish();
                    }
                    break;
                // Same handling as the first recent-city button, but for the second slot.
                case R.id.tv_city_changyong2:
                    CityInfo cityInfotwo = SharedPreferencesUtil.getCYCityTwoInfo(CityListActivity.this);
                    if (fromflg == 1) {
                        LocationManager.mLocationInfo.setSelectCityname(cityInfotwo.getName());
                        LocationManager.mLocationInfo.setSelectCitycode(cityInfotwo.getJm());
                        LocationManager.mLocationInfo.setSelectRegioncode("");
                        LocationManager.mLocationInfo.setSelectRegionname("");
                        setResult(10);
                        finish();
                    } else if (fromflg == 2) {
                        AccountManager.getInstance(CityListActivity.this).getUserInfo().setCitycode(cityInfotwo.getJm());
                        AccountManager.getInstance(CityListActivity.this).getUserInfo().setCity(cityInfotwo.getName());
                        finish();
                    } else if (fromflg == 3) {
                        CityInfo cityInfo3 = new CityInfo();
                        cityInfo3.setJm(cityInfotwo.getJm());
                        cityInfo3.setName(cityInfotwo.getName());
                        setResult(100, new Intent().putExtra("cityinfo", cityInfo3));
                        finish();
                    } else {

                        SharedPreferencesUtil.setSelectCityInfo(CityListActivity.this, cityInfotwo);
                        ToastUtil.show("当前城市为：" + cityInfotwo.getName());
                        finish();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

}
