/*
 * Lets the user pick a city and returns it with result code 100, or opens CityOneActivity instead
 * when AccountManager denies access to that city. setupViews builds two lists from the shared
 * Util.provinces data: all cities sorted by pinyinComparator under a letter key, and the same
 * cities grouped under their province name. The tabs swap which list is shown and which index the
 * side strip offers. Prefix search fills a separate result list, and picks from either list rotate
 * the two stored recent cities. A letter hint view lives in the WindowManager until onDestroy
 * removes it.
 */
package cn.ixrelia.creprice.trend.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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

import com.seltarel.AccountManager;

import cn.ixrelia.creprice.R;
import com.ixlezo.entity.BasicInfo;
import cn.ixrelia.creprice.basic.entity.CityInfo;
import cn.ixrelia.creprice.basic.entity.ProvinceInfo;
import cn.ixrelia.creprice.basic.location.LocationManager2;
import cn.ixrelia.creprice.basic.util.LocalStorage;
import cn.ixrelia.creprice.basic.util.Util;
import cn.ixrelia.creprice.trend.adapter.CitySortAdapter;
import cn.ixrelia.creprice.trend.adapter.PinyinComparator;
import cn.ixrelia.creprice.trend.adapter.ProvinceCityAdapter;
import cn.ixrelia.creprice.trend.tmp.CitySortItem;
import com.lib.citylist.MyLetterAlistView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityListActivity extends TrendBasicActivity{

	/**
	 * Index strip entries for the letter tab; "#" comes first to match the key buildCityItems
	 * gives codes that do not start with A–Z.
	 */
	private String[] letterArray = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private TextView                 locationCityView, recentCityView1, recentCityView2;
	private LayoutInflater           inflater;
	private AutoCompleteTextView     searchInput;
	private ListView                 cityListView;
	private MyLetterAlistView        letterIndexView;
	private TextView                 letterHintView;
	private Handler                  handler;
	private HideHintRunnable         hideHintRunnable;

	private TextView       firstTab, secondTab;
    private LinearLayout clearButton;

	/**
	 * Holds the window manager the hint view was added to, so onDestroy can remove it; stays null
	 * until setupViews reaches that step.
	 */
	WindowManager                          windowManager;
	private CitySortAdapter  sectionAdapter;
	private ProvinceCityAdapter listAdapter;
	/**
	 * Letter-keyed items in pinyinComparator order; SectionLetterListener reads hint text from it
	 * at the position sectionAdapter returns, so it must stay the list sectionAdapter was built
	 * from.
	 */
	private List<CitySortItem>     sortedCityItems;
	private ArrayList<CityInfo>          allCities;
	private PinyinComparator        pinyinComparator;
	/**
	 * One item per city keyed by its province name, in Util.provinces order, so each province's
	 * cities sit together.
	 */
	private List<CitySortItem>     provinceCityItems;
	/**
	 * One name per province in Util.provinces order, filled by collectAllCities and used as the
	 * index strip on the province tab; stays null if the provinces list was empty.
	 */
	private String[] provinceNames;

	private ListView     searchResultView;
	private CityAdapter  searchAdapter;
    /**
     * True while cityListView shows listAdapter; the item click handler reads from the adapter
     * this names, so it must change together with the adapter, as onClick does.
     */
    private boolean showingProvinces = false;
    /**
     * Overwritten in setupViews from the "fromflg" extra, which defaults to 0 when absent.
     */
    private int fromFlag = 1;

    /**
     * Any scroll state change on the search results hides the soft keyboard. getCurrentFocus() can
     * be null when nothing has focus, and then nothing is hidden.
     */
    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
            InputMethodManager imm  = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        @Override
        public void onScroll(AbsListView absListView, int i, int i1, int i2) {

        }
    };

	/**
	 * Caches the name view on each inflated search row so recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView nameView;
	}

	/**
	 * Adapter for search results; it keeps its own list, which setCities replaces in place, and
	 * click handling reads entries through getCities because getItem returns only the position.
	 */
	class CityAdapter extends BaseAdapter {

		ArrayList<CityInfo> cities = new ArrayList<CityInfo>();

		public ArrayList<CityInfo> getCities() {
			return cities;
		}

		/**
		 * Copies the entries rather than keeping the caller's list, then tells the list view to
		 * redraw; an empty list clears the results.
		 */
		public void setCities(ArrayList<CityInfo> arrayList) {
			cities.clear();
			cities.addAll(arrayList);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return cities.size();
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
		    // An exception while binding a row is printed and swallowed, and whatever convertView
		    // holds at that point is returned.
		    try {
                ViewHolder holder;
                if (null == convertView) {
                    convertView = inflater.inflate(R.layout.citylist_item_search, null);
                    holder = new ViewHolder();
                    holder.nameView = (TextView) convertView.findViewById(R.id.tv_city_name);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.nameView.setText(cities.get(position).getCityName());
            }catch (Exception ex){
                ex.printStackTrace();
            }
			return convertView;
		}
	}

	/**
	 * Scans every city of every province in Util.provinces and keeps those whose name starts with
	 * prefix, in province order, using case-sensitive startsWith. When nothing matches, the
	 * adapter and the result view's visibility are left unchanged, so earlier results stay on
	 * screen; an empty provinces list returns at once as well.
	 */
	private void filterCitiesByPrefix(String prefix) {
		if (Util.isArrayListEmpty(Util.provinces)) {
			return;
		}
		ArrayList<CityInfo> searchedCities = new ArrayList<CityInfo>();
		for (int i = 0; i < Util.provinces.size(); i++) {
			for (int j = 0; j < Util.provinces.get(i).getCitys().size(); j++) {
				if (Util.provinces.get(i).getCitys().get(j).getCityName().startsWith(prefix)) {
					searchedCities.add(Util.provinces.get(i).getCitys().get(j));
				}
			}
		}
		if (searchedCities.size() > 0) {
			searchAdapter.setCities(searchedCities);
			searchResultView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Turns each province's cities into items whose sort key is the province name, so
	 * ListLetterListener can find a position from a touched province name. Provinces with an empty
	 * city list are skipped; an exception stops the loop and the items built so far are returned.
	 */
	private List<CitySortItem> buildProvinceItems(ArrayList<ProvinceInfo> provinces) {
        List<CitySortItem> cityItems = new ArrayList<CitySortItem>();
        try {
        ArrayList<CityInfo> cities;
        for (int i = 0; i < provinces.size(); i++) {
            cities = provinces.get(i).getCitys();
            if (Util.isArrayListEmpty(cities)) {
                continue;
            }
            for (int j = 0; j < cities.size(); j++) {
                CitySortItem cityItem = new CitySortItem();
                cityItem.setCityName(cities.get(j).getCityName());
                cityItem.setSortKey(provinces.get(i).getProvinceName());
                cityItem.setCityCode(cities.get(j).getCityCode());
                cityItems.add(cityItem);
            }
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cityItems;
	}

	/**
	 * Uses the first character of each city code, upper-cased, as sort key when it is a letter A–Z
	 * and "#" otherwise; for example a code starting "x" gets "X" and one starting "3" gets "#". A
	 * null list, or an empty code whose substring throws, ends the loop in the catch and returns
	 * the items built so far.
	 */
	private List<CitySortItem> buildCityItems(ArrayList<CityInfo> cities) {
		List<CitySortItem> cityItems = new ArrayList<CitySortItem>();
        try {
		for (int i = 0; i < cities.size(); i++) {
			CitySortItem cityItem = new CitySortItem();
			cityItem.setCityName(cities.get(i).getCityName());

			String pinyin = cities.get(i).getCityCode();
			cityItem.setCityCode(pinyin);
			String sortString = pinyin.substring(0, 1).toUpperCase();

			if (sortString.matches("[A-Z]")) {
				cityItem.setSortKey(sortString.toUpperCase());
			} else {
				cityItem.setSortKey("#");
			}

			cityItems.add(cityItem);
		}
        }catch (Exception ex){
            ex.printStackTrace();
        }
		return cityItems;
	}

	/**
	 * Flattens all provinces' cities into the allCities field and fills provinceNames in the same
	 * pass. With no provinces it returns null and leaves both fields as they were; setupViews
	 * ignores the return value and reads the field.
	 */
	ArrayList<CityInfo> collectAllCities() {
		if (Util.isArrayListEmpty(Util.provinces)) {
			return null;
		}
		allCities = new ArrayList<CityInfo>();
        try {
		provinceNames = new String[Util.provinces.size()];
		for (int i = 0; i < Util.provinces.size(); i++) {
			allCities.addAll(Util.provinces.get(i).getCitys());
			provinceNames[i] = Util.provinces.get(i).getProvinceName();
		}
        } catch (Exception e) {
            e.printStackTrace();
        }
		return allCities;
	}

    /**
     * Wires the whole screen once, from onCreate after the layout is set. Everything runs in one
     * try, so an exception at any step leaves the later views unwired.
     */
    public void setupViews() {
        try {
            fromFlag = getIntent().getIntExtra("fromflg", 0);
            if(fromFlag == 0) {
                mBackView.setVisibility(View.INVISIBLE);
            }

            // Must come before buildCityItems and before the province tab is used, since it fills
            // allCities and provinceNames.
            collectAllCities();

            handler = new Handler();
            hideHintRunnable = new HideHintRunnable();

            pinyinComparator = new PinyinComparator();

            firstTab = (TextView) findViewById(R.id.first_tab);
            secondTab = (TextView) findViewById(R.id.second_tab);

            clearButton = (LinearLayout) findViewById(R.id.ll_clear);
            clearButton.setOnClickListener(this);

            firstTab.setOnClickListener(this);
            secondTab.setOnClickListener(this);

            cityListView = (ListView) findViewById(R.id.city_list);
            letterIndexView = (MyLetterAlistView) findViewById(R.id.city_letter_list);
            letterIndexView.setBackgroundResource(R.color.lightred);

            // Only the letter list is sorted, and it is sorted before CitySortAdapter receives it
            // so section positions match sortedCityItems.
            sortedCityItems = buildCityItems(allCities);
            provinceCityItems = buildProvinceItems(Util.provinces);
            Collections.sort(sortedCityItems, pinyinComparator);
            sectionAdapter = new CitySortAdapter(this, sortedCityItems);
            listAdapter = new ProvinceCityAdapter(this, provinceCityItems);

            // The letter list is shown first, matching the initial false value of
            // showingProvinces.
            cityListView.setAdapter(sectionAdapter);

            // 查询城市相关
            searchInput = (AutoCompleteTextView) findViewById(R.id.search_input);
            searchResultView = (ListView) findViewById(R.id.city_query_result);

            searchResultView.setOnScrollListener(scrollListener);

            searchAdapter = new CityAdapter();
            searchResultView.setAdapter(searchAdapter);

            searchInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Clearing the text empties and hides the results; any other text re-runs the
                    // prefix filter on each change.
                    if (Util.isEmptyValue(s.toString())) {
                        searchAdapter.setCities(new ArrayList<CityInfo>());
                        searchResultView.setVisibility(View.GONE);
                    } else {
                        filterCitiesByPrefix(s.toString());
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
            // Inflated without a parent because it is attached to the window manager below rather
            // than to the layout.
            letterHintView = (TextView) inflater.inflate(R.layout.citylist_overlay, null);
            letterHintView.setTextColor(getResources().getColor(R.color.morelightred));
            letterHintView.setVisibility(View.INVISIBLE);

            // Floating hint that shows the touched index letter above the list
            final WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
            // The not-touchable and not-focusable flags in lp let touches and key input pass
            // through the hint to the list beneath.
            windowManager = (WindowManager) this.getSystemService(WINDOW_SERVICE);
            // Being outside the activity layout, this view is not removed with it, which is why
            // onDestroy removes it explicitly.
            windowManager.addView(letterHintView, lp);

            locationCityView = (TextView) findViewById(R.id.tv_location_city);
            String cityName = LocationManager2.getInstance(this).getLocationCity().getCityName();
            // Only names that pass Util.isNotEmptyValue and end in "市" lose that one last
            // character before display.
            if (Util.isNotEmptyValue(cityName) && cityName.endsWith("市")) {
                cityName = cityName.substring(0, cityName.length() - 1);
            }
            locationCityView.setText(cityName);

            recentCityView1 = (TextView) findViewById(R.id.tv_recent_city_1);
            recentCityView2 = (TextView) findViewById(R.id.tv_recent_city_2);

            locationCityView.setOnClickListener(this);
            recentCityView1.setOnClickListener(this);
            recentCityView2.setOnClickListener(this);

            // The stored current and backup cities fill the two recent-city shortcuts; the item
            // click handlers below rotate these same two records.
            CityInfo currentCity = LocalStorage.loadCityInfo(this);
            CityInfo backupCity = LocalStorage.loadBackupCityInfo(this);
            recentCityView1.setText(currentCity.getCityName());
            recentCityView2.setText(backupCity.getCityName());

            // Matches the initial letter list; onClick swaps this listener together with the
            // adapter.
            letterIndexView.setOnTouchingLetterChangedListener(new SectionLetterListener());

            cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String cityName, cityCode;
                    // Reads from the adapter that showingProvinces says is on screen, since each
                    // adapter indexes its own list by position.
                    if (showingProvinces) {
                        cityName = ((CitySortItem) listAdapter.getItem(position)).getCityName();
                        cityCode = ((CitySortItem) listAdapter.getItem(position)).getCityCode();
                    } else {
                        cityName = ((CitySortItem) sectionAdapter.getItem(position)).getCityName();
                        cityCode = ((CitySortItem) sectionAdapter.getItem(position)).getCityCode();
                    }
                    CityInfo selectedCity = new CityInfo();
                    selectedCity.setCityCode(cityCode);
                    selectedCity.setCityName(cityName);

                    CityInfo currentCity = LocalStorage.loadCityInfo(CityListActivity.this);
                    CityInfo backupCity = LocalStorage.loadBackupCityInfo(CityListActivity.this);

                    // A fresh BasicInfo supplies the product type and housing flag passed to the
                    // access check.
                    BasicInfo basicInfo = new BasicInfo();

                    AccountManager accountManager = AccountManager.getInstance(CityListActivity.this);
                    // When access is denied, CityOneActivity opens with this city and the screen
                    // finishes without a result and without touching the stored cities.
                    if(!accountManager.hasCityAccess(cityCode,""+basicInfo.getProducttype(),
                            basicInfo.getHousingflag())){
                        basicInfo.setCityCode(cityCode);
                        basicInfo.setCityName(cityName);
                        startActivityWithInfo(CityOneActivity.class,basicInfo);
                        finish();
                        return;
                    }

                    // Only a city that is neither stored city rotates them: current becomes backup
                    // and the pick becomes current. For example with current A and backup B,
                    // picking C stores C and A, while picking B leaves A and B as they are.
                    if (!currentCity.getCityCode().equals(cityCode) && !backupCity.getCityCode().equals(cityCode)) {
                        LocalStorage.saveBackupCityInfo(CityListActivity.this, currentCity);
                        LocalStorage.saveCityInfo(CityListActivity.this, new CityInfo(cityCode, cityName));
                    }

                    // The picked city goes under "cityinfo" with "showNationalRank" set to true.
                    setResult(100,
                            new Intent().putExtra("cityinfo", selectedCity).putExtra("showNationalRank", true));
                    finish();
                }
            });

            searchResultView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position indexes the adapter's own copy of the filtered cities, read through
                    // getCities.
                    String cityName = searchAdapter.getCities().get(position).getCityName();
                    String cityCode = searchAdapter.getCities().get(position).getCityCode();

                    CityInfo selectedCity = new CityInfo();
                    selectedCity.setCityCode(cityCode);
                    selectedCity.setCityName(cityName);

                    CityInfo currentCity = LocalStorage.loadCityInfo(CityListActivity.this);
                    CityInfo backupCity = LocalStorage.loadBackupCityInfo(CityListActivity.this);
                    BasicInfo basicInfo = new BasicInfo();

                    AccountManager accountManager = AccountManager.getInstance(CityListActivity.this);
                    if(!accountManager.hasCityAccess(cityCode,""+basicInfo.getProducttype(),
                            basicInfo.getHousingflag())){
                        basicInfo.setCityCode(cityCode);
                        basicInfo.setCityName(cityName);
                        startActivityWithInfo(CityOneActivity.class,basicInfo);
                        finish();
                        return;
                    }

                    // Same access check, rotation and result as the main list; the intent is built
                    // before the stored cities change.
                    Intent intent = new Intent().putExtra("cityinfo", selectedCity).putExtra("showNationalRank", true);
                    if (!currentCity.getCityCode().equals(cityCode) && !backupCity.getCityCode().equals(cityCode)) {
                        LocalStorage.saveBackupCityInfo(CityListActivity.this, currentCity);
                        LocalStorage.saveCityInfo(CityListActivity.this, new CityInfo(cityCode, cityName));
                    }
                    setResult(100, intent);
                    finish();
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }
	}


	/**
	 * Swaps adapters without touching showingProvinces; callers set that flag themselves.
	 */
	void showSectionList() {
		cityListView.setAdapter(sectionAdapter);
	}

	void showListAdapter() {
		cityListView.setAdapter(listAdapter);
	}

	/**
	 * Handles clicks after the base class does. The tab branches change tab styling, index strip
	 * width, entries, listener and adapter together. City shortcuts run the same access check as
	 * the list handlers, but location and recent picks return the city without rotating the stored
	 * cities.
	 */
	@Override
	public void onClick(View v) {
		try {
			super.onClick(v);
			int id = v.getId();
			if (id == R.id.tv_back) {
				// Back returns code 100 with no data intent.
				setResult(100);
				finish();
			} else if (id == R.id.first_tab) {
				firstTab.setBackgroundResource(R.drawable.selector_city_bg_left);
				firstTab.setTextColor(getResources().getColor(R.color.basic));
				secondTab.setBackgroundResource(R.drawable.selector_city_bg_right_yujing);
				secondTab.setTextColor(getResources().getColor(R.color.white));
				showingProvinces = false;
				// The letter tab uses a 30dp strip holding letterArray.
				RelativeLayout.LayoutParams lplocl = new RelativeLayout.LayoutParams(Util.dipToPx(this,30.0F), RelativeLayout.LayoutParams.MATCH_PARENT);
				lplocl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				letterIndexView.setLayoutParams(lplocl);
				letterIndexView.setArr(letterArray);
				letterIndexView.invalidate();
				letterIndexView.setOnTouchingLetterChangedListener(new SectionLetterListener());
				showSectionList();
			} else if (id == R.id.second_tab) {
				firstTab.setBackgroundResource(R.drawable.selector_city_bg_left_yujing);
				firstTab.setTextColor(getResources().getColor(R.color.white));
				secondTab.setBackgroundResource(R.drawable.selector_city_bg_right);
				secondTab.setTextColor(getResources().getColor(R.color.basic));
				showingProvinces = true;
				// The province tab uses a wider 50dp strip because its entries are whole province
				// names.
				RelativeLayout.LayoutParams lopro = new RelativeLayout.LayoutParams(Util.dipToPx(this,50.0F), RelativeLayout.LayoutParams.MATCH_PARENT);
				lopro.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				letterIndexView.setLayoutParams(lopro);
				letterIndexView.setArr(provinceNames);
				letterIndexView.invalidate();
				letterIndexView.setOnTouchingLetterChangedListener(new ListLetterListener());
				showListAdapter();
			} else if (id == R.id.tv_location_city) {
				BasicInfo basicInfo = new BasicInfo();
				AccountManager accountManager = AccountManager.getInstance(this);
				if(!accountManager.hasCityAccess(LocationManager2.locationCity.getCityCode(),
						""+basicInfo.getProducttype(),
						basicInfo.getHousingflag())){
					basicInfo.setCityCode(LocationManager2.locationCity.getCityCode());
					basicInfo.setCityName(LocationManager2.locationCity.getCityName());
					startActivityWithInfo(CityOneActivity.class,basicInfo);
					finish();
					return;
				}
				CityInfo locationCity = new CityInfo();
				locationCity.setCityCode(LocationManager2.locationCity.getCityCode());
				locationCity.setCityName(LocationManager2.locationCity.getCityName());

				setResult(100, new Intent().putExtra("cityinfo", locationCity).putExtra("showNationalRank", true));
				finish();
			} else if (id == R.id.tv_recent_city_1) {
				CityInfo recentCity = LocalStorage.loadCityInfo(this);
				BasicInfo basicInfo = new BasicInfo();
				AccountManager accountManager = AccountManager.getInstance(this);
				if(!accountManager.hasCityAccess(recentCity.getCityCode(),
						""+basicInfo.getProducttype(),
						basicInfo.getHousingflag())){
					basicInfo.setCityCode(recentCity.getCityCode());
					basicInfo.setCityName(recentCity.getCityName());
					startActivityWithInfo(CityOneActivity.class,basicInfo);
					finish();
					return;
				}

				setResult(100, new Intent().putExtra("cityinfo", recentCity).putExtra("showNationalRank", true));
				finish();
			} else if (id == R.id.tv_recent_city_2) {
				CityInfo recentCity = LocalStorage.loadBackupCityInfo(this);
				BasicInfo basicInfo = new BasicInfo();
				AccountManager accountManager = AccountManager.getInstance(this);
				if(!accountManager.hasCityAccess(recentCity.getCityCode(),
						""+basicInfo.getProducttype(),
						basicInfo.getHousingflag())){
					basicInfo.setCityCode(recentCity.getCityCode());
					basicInfo.setCityName(recentCity.getCityName());
					startActivityWithInfo(CityOneActivity.class,basicInfo);
					finish();
					return;
				}

				setResult(100, new Intent().putExtra("cityinfo", recentCity).putExtra("showNationalRank", true));
				finish();
			} else if (id == R.id.ll_clear) {
				// setText("") also fires the text watcher, which clears and hides the results
				// again.
				searchAdapter.setCities(new ArrayList<CityInfo>());
				searchResultView.setVisibility(View.GONE);
				searchInput.setText("");
			}

		}catch (Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Posted 1500 ms after each index touch to hide the floating hint.
	 */
	private class HideHintRunnable implements Runnable {
		@Override
		public void run() {
			letterHintView.setVisibility(View.GONE);
		}
	}

	private class SectionLetterListener implements MyLetterAlistView.OnTouchingLetterChangedListener {
		@Override
        public void onTouchingLetterChanged(String s) {
            try {
                // The first character of the touched entry selects the section; -1 means no item
                // has that section, and then nothing changes.
                int position = sectionAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    cityListView.setSelection(position);
                    letterHintView.setText(sortedCityItems.get(position).getSortKey());
                    letterHintView.setVisibility(View.VISIBLE);
                    // Removing the pending hide first restarts the delay on every touch, so the
                    // hint stays up while the finger moves and hides 1.5 s after the last change.
                    handler.removeCallbacks(hideHintRunnable);
                    handler.postDelayed(hideHintRunnable, 1500);
                }
            }catch(Exception ex){
                ex.printStackTrace();
            }
		}
	}

	private class ListLetterListener implements MyLetterAlistView.OnTouchingLetterChangedListener {
		@Override
        public void onTouchingLetterChanged(String s) {
            try {
                // Looks up the first item under the touched province name; -1 leaves the list and
                // hint unchanged, otherwise the name itself is shown as the hint.
                int position = listAdapter.getPositionForProvince(s);
                if (position != -1) {
                    cityListView.setSelection(position);
                    letterHintView.setText(s);
                    letterHintView.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(hideHintRunnable);
                    handler.postDelayed(hideHintRunnable, 1500);
                }
            }catch(Exception ex){
				ex.printStackTrace();
            }
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			// Android requires requestWindowFeature before content is set and throws otherwise;
			// setupViews needs the inflated layout, so it runs last.
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			setContentView(R.layout.activity_trend_citylist);

			super.onCreate(savedInstanceState);
			setupViews();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		try {
			super.onResume();
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		try {
            // The null checks cover a setupViews that failed before creating or adding the hint;
            // if removal still throws, it is caught and super.onDestroy runs regardless.
            if (windowManager != null && letterHintView != null) {
                windowManager.removeViewImmediate(letterHintView);
            }
        }catch (Exception ex){
			ex.printStackTrace();
		}
        super.onDestroy();
	}

	public class CityBroadCastReceiver extends BroadcastReceiver{
	    CityListActivity activity;
        @Override
        public void onReceive(Context context, Intent intent) {
            activity.finish();
        }
    }
}
