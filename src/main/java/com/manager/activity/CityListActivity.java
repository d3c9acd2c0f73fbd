/*
 * Shows a city picker built from Util.provincelist. Cities are listed either sorted by the first
 * letter of each city code or grouped under province names, with a prefix search over the same
 * cities plus shortcuts for the located current city and two remembered cities (CYCity one and
 * two). initView runs on every onResume and rebuilds the lists, adapters, listeners, broadcast
 * receiver and a floating overlay window; onDestroy removes the last receiver and overlay. A side
 * index jumps the main list to a section and briefly shows that section in the overlay, which
 * OverlayThread hides later through the shared handler. Each pick is stored in
 * LocationManager.mLocationInfo and returned as the "cityinfo" extra with result code 100, and
 * then the screen finishes.
 */
package com.manager.activity;

import android.annotation.SuppressLint;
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

import com.lib.activity.BasicActivity;
import com.lib.citylist.MyLetterAlistView;
import com.lib.citylist.PinyinComparator;
import com.lib.citylist.SortModel;
import com.lib.citylist.SortPinYinAdapter;
import com.lib.citylist.SortShengFenAdapter;
import com.lib.entity.CityInfo;
import com.ixlezo.entity.ProvinceInfo;
import com.lib.map.LocationManager;
import com.lib.util.LC;
import com.lib.util.SharedPreferencesUtil;
import com.lib.util.Util;
import com.manager.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 城市选择页面
 */
public class CityListActivity extends BasicActivity {

    private ListView sortListView;
    private LinearLayout ll_close;
    /**
     * Side index beside the main list; its entries, width and touch listener are all replaced
     * whenever the letter/province tab changes.
     */
    private MyLetterAlistView letterListView;

    private SortShengFenAdapter shengFenAdapter;
    private SortPinYinAdapter adapter;
    private CityBroadCastReceiver receiver;
    private Handler handler;
    /**
     * A single Runnable instance is reused so that handler.removeCallbacks can cancel a pending
     * hide before a new one is posted.
     */
    private OverlayThread overlayThread;
    private TextView overlay, tv_pinyin, tv_shengfen;
    private PinyinComparator pinyinComparator;
    /**
     * One SortModel per city, sorted by pinyinComparator; the letter listener indexes it with
     * positions from adapter, so it must stay the very list and order that adapter was built with.
     */
    private List<SortModel> SourceDateList;
    /**
     * Same cities in provincelist order, each tagged with its province name as sort letters; it is
     * never sorted, which keeps each province's cities together.
     */
    private List<SortModel> SourceDateListShengfen;
    /**
     * All cities of all provinces flattened in provincelist order; refilled by getAllCityList.
     */
    private ArrayList<com.ixlezo.entity.CityInfo> allList;

    /**
     * Side index entries in letter mode; "#" matches the sort letter filledData gives to codes
     * that do not start with a letter.
     */
    private String[] pinyin = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * One province name per entry of Util.provincelist, in the same order; filled by
     * getAllCityList and used as side index entries in province mode.
     */
    private String[] shengfen;

    /**
     * True while shengFenAdapter is attached to sortListView, false for the letter adapter; the
     * item click handler reads it to decide which adapter a position belongs to, so it must change
     * together with changeShengfen or changePinyin.
     */
    private boolean flg = false;
    private TextView tv_current;
    private LayoutInflater inflater;
    private TextView tv_city_changyong;
    private TextView tv_city_changyong2;
    private AutoCompleteTextView et_search;
    private ListView lv_search;
    private myBaseAdapter searchAdapter;

    /**
     * Taken from the "fromflg" intent extra in initView; a value of 0 hides the back button.
     */
    private int fromflg = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // requestWindowFeature must come before setContentView, which Android enforces by
            // throwing; views are bound later in initView rather than here.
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

            // Everything is built in onResume; the previous receiver and overlay window are
            // removed first, and the last ones are removed in onDestroy.
            initView();
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    public void initView() {
        try {
            // A missing extra reads as 0, so only callers that pass a non-zero value keep the back
            // button visible.
            fromflg = getIntent().getIntExtra("fromflg", 0);

            if (fromflg == 0) {
                ll_back.setVisibility(View.INVISIBLE);
            }

            //注册广播接收者
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
            // The receiver from an earlier onResume is unregistered just above, so only one
            // instance stays registered; any "broadcast.city" intent then finishes this screen.
            receiver = new CityBroadCastReceiver();
            IntentFilter intentFilter = new IntentFilter("broadcast.city");// 定义一个过滤器
            registerReceiver(receiver, intentFilter);

            // Must run before filledData and the province tab, because it fills allList and the
            // shengfen entries from Util.provincelist.
            getAllCityList();

            handler = new Handler();
            overlayThread = new OverlayThread();
            pinyinComparator = new PinyinComparator();

            tv_pinyin = (TextView) findViewById(R.id.tv_pinyin);
            tv_shengfen = (TextView) findViewById(R.id.tv_shengfen);
            ll_close = (LinearLayout) findViewById(R.id.ll_close);
            ll_close.setOnClickListener(this);
            tv_pinyin.setOnClickListener(this);
            tv_shengfen.setOnClickListener(this);

            sortListView = (ListView) findViewById(R.id.country_lvcountry);
            letterListView = (MyLetterAlistView) findViewById(R.id.cityLetterListView);
            letterListView.setBackgroundResource(R.color.lightred);

            // Only the letter list is sorted; the province list keeps provincelist order so the
            // province sections match the order of the shengfen entries.
            SourceDateList = filledData(allList);
            SourceDateListShengfen = filledDataShengfen(Util.provincelist);
            Collections.sort(SourceDateList, pinyinComparator);

            adapter = new SortPinYinAdapter(this, SourceDateList);
            shengFenAdapter = new SortShengFenAdapter(this, SourceDateListShengfen);

            sortListView.setAdapter(adapter);
            // Reset because the letter adapter was just attached, keeping item clicks in step with
            // what is shown.
            flg = false;

            et_search = (AutoCompleteTextView) findViewById(R.id.et_search);
            lv_search = (ListView) findViewById(R.id.lv_search);
            lv_search.setOnScrollListener(onScrollListener);
            searchAdapter = new myBaseAdapter();
            lv_search.setAdapter(searchAdapter);

            et_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Empty text clears and hides the results; any other text reruns updateList on
                    // every change.
                    if (Util.isEmpty(s.toString())) {
                        searchAdapter.setLists(new ArrayList<com.ixlezo.entity.CityInfo>());
                        lv_search.setVisibility(View.GONE);
                    } else {
                        updateList(s.toString());
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            inflater = LayoutInflater.from(this);
            // An overlay attached during an earlier onResume has a parent, and is removed before a
            // new one is inflated so that only one floating window exists.
            if (overlay != null && overlay.getParent() != null) {
                ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(overlay);
            }
            overlay = (TextView) inflater.inflate(R.layout.citylist_overlay, null);
            overlay.setTextColor(getResources().getColor(R.color.morelightred));

            overlay.setVisibility(View.INVISIBLE);
            // Application window sized to its text, neither touchable nor focusable, so touches
            // and key input pass through to the activity below; it starts invisible and is shown
            // only while the side index is used.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
            WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            windowManager.addView(overlay, lp);

            tv_current = (TextView) findViewById(R.id.tv_current);
            // A trailing 市 is stripped for display only; the tv_current click returns
            // mLocationInfo's untrimmed name and code.
            String currentCity = LocationManager.getInstance(this).getLocationInfo().getCityName();
            if (Util.notEmpty(currentCity) && currentCity.endsWith("市")) {
                currentCity = currentCity.substring(0, currentCity.length() - 1);
            }
            tv_current.setText(currentCity);

            tv_city_changyong = (TextView) findViewById(R.id.tv_city_changyong);
            tv_city_changyong2 = (TextView) findViewById(R.id.tv_city_changyong2);

            tv_current.setOnClickListener(this);
            tv_city_changyong.setOnClickListener(this);
            tv_city_changyong2.setOnClickListener(this);

            // The two remembered cities come from shared preferences, and only their names are
            // shown here.
            CityInfo cyCityInfo = SharedPreferencesUtil.getCYCityInfo(this);
            CityInfo cyCityTwoInfo = SharedPreferencesUtil.getCYCityTwoInfo(this);
            tv_city_changyong.setText(cyCityInfo.getCityName());
            tv_city_changyong2.setText(cyCityTwoInfo.getCityName());

            // Letter mode is the starting state, so the listener matches the pinyin entries and
            // the letter adapter.
            letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
            sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String name = "";
                    String code = "";
                    // The position refers to whichever adapter is attached, so flg chooses the
                    // adapter to read the name and the code (Jm) from.
                    if (flg) {
                        name = ((SortModel) shengFenAdapter.getItem(position)).getName();
                        code = ((SortModel) shengFenAdapter.getItem(position)).getJm();
                    } else {
                        name = ((SortModel) adapter.getItem(position)).getName();
                        code = ((SortModel) adapter.getItem(position)).getJm();
                    }


                    CityInfo cityInfo = new CityInfo();
                    cityInfo.setCityCode(code);
                    cityInfo.setCityName(name);

                    CityInfo cyCityInfo = SharedPreferencesUtil.getCYCityInfo(CityListActivity.this);
                    CityInfo cyCityTwoInfo = SharedPreferencesUtil.getCYCityTwoInfo(CityListActivity.this);
                    // Rotation happens only when the picked code matches neither remembered city.
                    // Example: remembered first A and second B; picking C stores first C and
                    // second A, and B is dropped. Picking A or B changes nothing.
                    if (!cyCityInfo.getCityCode().equals(code) && !cyCityTwoInfo.getCityCode().equals(code)) {
                        SharedPreferencesUtil.setCYCityTwoInfo(CityListActivity.this, cyCityInfo);
                        SharedPreferencesUtil.setCYCityInfo(CityListActivity.this, new CityInfo(code, name));
                    }

                    // Stored in the shared location info as well as in the result, so code reading
                    // mLocationInfo sees the choice after this screen closes.
                    LocationManager.mLocationInfo.setSelectCityCode_manager(code);
                    LocationManager.mLocationInfo.setSelectCityName_manager(name);

                    setResult(100, new Intent().putExtra("cityinfo", cityInfo));
                    finish();


                }
            });

            lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position maps straight into the adapter's own list, because getItem
                    // returns the position rather than the city.
                    String name = searchAdapter.getLists().get(position).getCityName();
                    String code = searchAdapter.getLists().get(position).getCityCode();
                    CityInfo cityInfo = new CityInfo();
                    cityInfo.setCityCode(code);
                    cityInfo.setCityName(name);

                    CityInfo cyCityInfo = SharedPreferencesUtil.getCYCityInfo(CityListActivity.this);
                    CityInfo cyCityTwoInfo = SharedPreferencesUtil.getCYCityTwoInfo(CityListActivity.this);
                    if (!cyCityInfo.getCityCode().equals(code) && !cyCityTwoInfo.getCityCode().equals(code)) {
                        SharedPreferencesUtil.setCYCityTwoInfo(CityListActivity.this, cyCityInfo);
                        SharedPreferencesUtil.setCYCityInfo(CityListActivity.this, new CityInfo(code, name));
                    }

                    setResult(100, new Intent().putExtra("cityinfo", cityInfo));
                    LocationManager.mLocationInfo.setSelectCityCode_manager(code);
                    LocationManager.mLocationInfo.setSelectCityName_manager(name);

                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    class myBaseAdapter extends BaseAdapter {

        /**
         * setLists clears and refills this one list instead of keeping the caller's, so the
         * adapter always reads from the same object it notified about.
         */
        ArrayList<com.ixlezo.entity.CityInfo> lists = new ArrayList<com.ixlezo.entity.CityInfo>();

        public void setLists(ArrayList<com.ixlezo.entity.CityInfo> lists) {
            this.lists.clear();
            this.lists.addAll(lists);
            notifyDataSetChanged();
        }

        public ArrayList<com.ixlezo.entity.CityInfo> getLists() {
            return lists;
        }

        @Override
        public int getCount() {
            return lists.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the city; callers read cities through getLists.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their ViewHolder in the view tag, so findViewById runs only when
            // a row is first inflated.
            ViewHolder holder = null;
            try {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.citylist_item_search,
                            null);
                    holder = new ViewHolder();
                    holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                holder.tv_title.setText(lists.get(position).getCityName());
            } catch (Exception e) {
                e.printStackTrace();
                LC.e(e);
            }

            return convertView;
        }


    }

    class ViewHolder {
        TextView tv_title;

    }

    /**
     * Case-sensitive prefix match (startsWith) on city names, scanning every province in
     * provincelist order. When nothing matches, the earlier results and their visibility are left
     * as they were; the results are cleared and hidden only for empty text or through ll_close.
     */
    private void updateList(String s) {
        if (Util.isListEmpty(Util.provincelist)) {
            return;
        }
        ArrayList<com.ixlezo.entity.CityInfo> list = new ArrayList<com.ixlezo.entity.CityInfo>();
        for (int i = 0; i < Util.provincelist.size(); i++) {
            for (int j = 0; j < Util.provincelist.get(i).getCitys().size(); j++) {
                if (Util.provincelist.get(i).getCitys().get(j).getCityName().startsWith(s)) {
                    list.add(Util.provincelist.get(i).getCitys().get(j));
                }
            }
        }


        if (list.size() > 0) {
            searchAdapter.setLists(list);
            lv_search.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 得到所有城市List
     */
    ArrayList<com.ixlezo.entity.CityInfo> getAllCityList() {
        // With no province data it returns null and leaves allList and shengfen as they were.
        if (Util.isListEmpty(Util.provincelist)) {
            return null;
        }
        allList = new ArrayList<com.ixlezo.entity.CityInfo>();

        try {
            // Sized to the province count so that index i holds the name of province i, the same
            // order the province adapter's sections use.
            shengfen = new String[Util.provincelist.size()];
            for (int i = 0; i < Util.provincelist.size(); i++) {
                allList.addAll(Util.provincelist.get(i).getCitys());
                shengfen[i] = Util.provincelist.get(i).getProvinceName();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }

        return allList;

    }

    void changeShengfen() {
        // Only the adapter is swapped; onClick sets flg, the side index entries and the listener
        // around this call.
        sortListView.setAdapter(shengFenAdapter);
    }

    void changePinyin() {
        sortListView.setAdapter(adapter);
    }


    @Override
    protected void onDestroy() {
        try {
            // Releases the last receiver and overlay window created in initView; the parent check
            // makes sure only an attached overlay is removed, since removing an unattached view
            // from the window manager throws.
            super.onDestroy();
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
            if (overlay != null && overlay.getParent() != null) {
                ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(overlay);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }

    }

    private class LetterListViewShengfenListener implements
            MyLetterAlistView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(final String s) {
            try {
                // In province mode the whole touched entry (a province name) is the section key;
                // -1 means no city carries that section, and then neither the list nor the overlay
                // changes.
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

    private class LetterListViewListener implements
            MyLetterAlistView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(final String s) {
            //该字母首次出现的位置
            try {
                // Only the first character of the touched entry is used; the overlay shows the
                // sort letter of the model at the found position, which works because adapter was
                // built from SourceDateList in the same order.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                    overlay.setText(SourceDateList.get(position).getSortLetters());
                    overlay.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(overlayThread);
                    //延迟1.5秒后执行，让overlay为不可见
                    handler.postDelayed(overlayThread, 1500);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LC.e(e);
            }
        }
    }

    /**
     * Hides the overlay with GONE; it is posted on the handler created in initView, so it runs on
     * the UI thread.
     */
    private class OverlayThread implements Runnable {
        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }
    }

    public class CityBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Closes the screen without setting a result, whatever the intent carries.
            finish();
        }
    }

    @SuppressLint("DefaultLocale")
    private List<SortModel> filledDataShengfen(
            ArrayList<ProvinceInfo> provincelist) {
        // Provinces with an empty city list are skipped. Each remaining city gets its province
        // name as sort letters and its city code as Jm, in provincelist order.
        List<SortModel> mSortList = new ArrayList<SortModel>();

        try {
            for (int i = 0; i < provincelist.size(); i++) {
                ArrayList<com.ixlezo.entity.CityInfo> citys = provincelist.get(i).getCitys();
                if (Util.isListEmpty(citys)) {
                    continue;
                }
                for (int j = 0; j < citys.size(); j++) {
                    SortModel sortModel = new SortModel();
                    sortModel.setName(citys.get(j).getCityName());
                    sortModel.setSortLetters(provincelist.get(i).getProvinceName());
                    sortModel.setJm(citys.get(j).getCityCode());

                    mSortList.add(sortModel);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }

        return mSortList;
    }

    /**
     * 为ListView填充数据
     */
    @SuppressLint("DefaultLocale")
    private List<SortModel> filledData(ArrayList<com.ixlezo.entity.CityInfo> date) {
        // The sort letter is the uppercased first character of the city code: "sz01" gives "S",
        // and "1001" gives "#". A null or empty code throws, and the catch returns only the models
        // built before it.
        List<SortModel> mSortList = new ArrayList<SortModel>();

        try {
            for (int i = 0; i < date.size(); i++) {
                SortModel sortModel = new SortModel();
                sortModel.setName(date.get(i).getCityName());
                String code = date.get(i).getCityCode();
                sortModel.setJm(code);
                // 取城市代码首字母作为排序字母
                String word = code.substring(0, 1);
                String sortString = word.toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }

                mSortList.add(sortModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }

        return mSortList;
    }

    @Override
    public void onClick(View v) {
        try {
            // Ids not handled here fall through to BasicActivity's own handling, which runs first.
            super.onClick(v);
            switch (v.getId()) {
                case R.id.ll_back:
                    // Back returns result code 100 with no "cityinfo" extra.
                    setResult(100);
                    finish();
                    break;
                case R.id.tv_pinyin:
                    // Letter mode: highlights the left tab, narrows the side index to 30dp at the
                    // right edge, loads the pinyin entries and the letter listener, then attaches
                    // the letter adapter.
                    tv_pinyin.setBackgroundResource(R.drawable.selector_city_bg_left);
                    tv_pinyin.setTextColor(getResources().getColor(R.color.basic));
                    tv_shengfen.setBackgroundResource(R.drawable.selector_city_bg_right_yujing);
                    tv_shengfen.setTextColor(getResources().getColor(R.color.white));
                    flg = false;
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Util.dipToPix(this, 30), RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    letterListView.setLayoutParams(params);
                    letterListView.setArr(pinyin);
                    letterListView.invalidate();
                    letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
                    changePinyin();
                    break;
                case R.id.tv_shengfen:
                    // Province mode: the side index widens to 50dp to fit province names and
                    // switches to the shengfen entries, its listener and the province adapter.
                    tv_pinyin.setBackgroundResource(R.drawable.selector_city_bg_left_yujing);
                    tv_pinyin.setTextColor(getResources().getColor(R.color.white));
                    tv_shengfen.setBackgroundResource(R.drawable.selector_city_bg_right);
                    tv_shengfen.setTextColor(getResources().getColor(R.color.basic));
                    flg = true;
                    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(Util.dipToPix(this, 50), RelativeLayout.LayoutParams.MATCH_PARENT);
                    params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    letterListView.setLayoutParams(params2);
                    letterListView.setArr(shengfen);
                    letterListView.invalidate();
                    letterListView.setOnTouchingLetterChangedListener(new LetterListViewShengfenListener());
                    changeShengfen();
                    break;
                case R.id.tv_current:
                    // Returns the located city from mLocationInfo without rotating the remembered
                    // cities.
                    CityInfo cityInfo = new CityInfo();
                    cityInfo.setCityCode(LocationManager.mLocationInfo.getCityCode());
                    cityInfo.setCityName(LocationManager.mLocationInfo.getCityName());
                    setResult(100, new Intent().putExtra("cityinfo", cityInfo));
                    LocationManager.mLocationInfo.setSelectCityCode_manager(LocationManager.mLocationInfo.getCityCode());
                    LocationManager.mLocationInfo.setSelectCityName_manager(LocationManager.mLocationInfo.getCityName());
                    finish();
                    break;
                case R.id.tv_city_changyong:
                    // Returns a remembered city exactly as stored, again without rotating the
                    // pair.
                    CityInfo cyCityInfo = SharedPreferencesUtil.getCYCityInfo(this);
                    setResult(100, new Intent().putExtra("cityinfo", cyCityInfo));
                    LocationManager.mLocationInfo.setSelectCityCode_manager(cyCityInfo.getCityCode());
                    LocationManager.mLocationInfo.setSelectCityName_manager(cyCityInfo.getCityName());
                    finish();
                    break;
                case R.id.tv_city_changyong2:
                    CityInfo cyCityTwoInfo = SharedPreferencesUtil.getCYCityTwoInfo(this);
                    setResult(100, new Intent().putExtra("cityinfo", cyCityTwoInfo));
                    LocationManager.mLocationInfo.setSelectCityCode_manager(cyCityTwoInfo.getCityCode());
                    LocationManager.mLocationInfo.setSelectCityName_manager(cyCityTwoInfo.getCityName());
                    finish();
                    break;

                case R.id.ll_close:
                    // Setting the text to empty also fires the watcher, which clears the results a
                    // second time.
                    searchAdapter.setLists(new ArrayList<com.ixlezo.entity.CityInfo>());
                    lv_search.setVisibility(View.GONE);
                    et_search.setText("");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Attached to the search results: any change in scroll state hides the soft keyboard using the
     * window token of the currently focused view.
     */
    AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(CityListActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

}
