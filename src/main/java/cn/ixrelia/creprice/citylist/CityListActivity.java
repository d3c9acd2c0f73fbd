/*
 * Lets the user pick a city from the shared province list Util.provincelist. The cities can be
 * shown as one flat list grouped by the first letter of each city code (jm), or grouped by
 * province, with a side index bar that jumps to a section. A search box also lists cities whose
 * names start with the typed text. The chosen city goes back to the caller with result code 100
 * under the extra "cityinfo". Two "common city" slots in shared preferences are rotated so the
 * newest pick comes first. Views, adapters, the receiver and a floating overlay window are rebuilt
 * in initView on every resume, and the flg field keeps item clicks and the index bar in step with
 * the active grouping.
 */
package cn.ixrelia.creprice.citylist;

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
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.citylist.MyLetterAlistView;
import com.lib.citylist.MyLetterAlistView.OnTouchingLetterChangedListener;
import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.activities.basic.BasicActivity;
import com.aldelix.fytperson.entity.CityInfo;
import com.aldelix.fytperson.entity.ProvinceInfo;
import com.aldelix.fytperson.map.LocationManager;
import com.aldelix.fytperson.util.SharedPreferencesUtil;
import com.aldelix.fytperson.util.Util;
import com.lib.util.LC;
import com.lib.citylist.PinyinComparator;
import com.lib.citylist.SortModel;
import com.lib.citylist.SortPinYinAdapter;
import com.lib.citylist.SortShengFenAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityListActivity extends BasicActivity{
	private SortShengFenAdapter shengFenAdapter;
	private SortPinYinAdapter adapter;
	private ListView sortListView;
	private MyLetterAlistView letterListView;
	private TextView overlay;
	private Handler handler;
	private OverlayThread overlayThread;
	/**
	 * One entry per city, in province order, whose sort letters hold the full name of the city's
	 * province.
	 */
	private List<SortModel> SourceDateListShengfen;
	/**
	 * One entry per city, sorted by PinyinComparator, whose sort letter is the first letter of its
	 * code, or "#".
	 */
	private List<SortModel> SourceDateList;
	private PinyinComparator pinyinComparator;
	private LayoutInflater inflater;
	private ArrayList<CityInfo> allList;
	/**
	 * Index bar labels for pinyin mode; "#" gathers every city whose code does not start with A–Z.
	 */
	private String[] pinyin = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
	/**
	 * Province names indexed like Util.provincelist, filled by getAllCityList and used as index
	 * bar labels in province mode.
	 */
	private String[] shengfen;
	private TextView tv_pinyin, tv_shengfen, tv_current, tv_city_changyong,tv_city_changyong2;

	/**
	 * false means the list shows the pinyin grouping and true means the province grouping; item
	 * clicks read from the adapter this flag selects.
	 */
	private boolean flg = false;
/**
 * Closes the activity on any broadcast it receives; initView registers it for the "broadcast.city"
 * action.
 */
public class CityBroadCastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		finish();
	}

}
	private CityBroadCastReceiver receiver;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			// Android requires window features to be requested before content is set, so this call
			// has to come before setContentView.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.activity_citylist2);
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
			// Because setup runs here and not in onCreate, every return to the screen rebuilds the
			// adapters, listeners and overlay from the current province data.
			initView();
		} catch(Exception e) {
			 e.printStackTrace();
			 LC.e(e);
		 }
	}
	/**
	 * 初始化资源文件
	 */
	@Override
	public void initView() {
		try{
			// A missing extra reads as 0, so the back control is hidden unless the caller passes a
			// non-zero "fromflg".
			fromflg = getIntent().getIntExtra("fromflg", 0);
			if (fromflg==0) {
				ll_back.setVisibility(View.INVISIBLE);
			}
			if (receiver != null) {
				unregisterReceiver(receiver);
			}
			receiver =new CityBroadCastReceiver();
			IntentFilter mFilter = new IntentFilter("broadcast.city");
			// Registered on each resume; the previous instance is unregistered first, and the last
			// one is removed in onDestroy.
			registerReceiver(receiver, mFilter);
			// Must run before filledData and the province index bar, which read allList and
			// shengfen that it fills.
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
			SourceDateList = filledData(allList);
			// Not sorted afterwards, so province mode keeps the order of Util.provincelist and
			// each province's cities stay together.
			SourceDateListShengfen = filledDataShengfen(Util.provincelist);
			Collections.sort(SourceDateList, pinyinComparator);
			adapter = new SortPinYinAdapter(this, SourceDateList);
			shengFenAdapter = new SortShengFenAdapter(this, SourceDateListShengfen);
			sortListView.setAdapter(adapter);
			// Each rebuild starts in pinyin mode, matching the adapter just set on the list.
			flg = false;

			et_search = (AutoCompleteTextView) findViewById(R.id.et_search);
			lv_search = (ListView) findViewById(R.id.lv_search);
			lv_search.setOnScrollListener(onScrollListener);
			searchAdapter = new myBaseAdapter();
			lv_search.setAdapter(searchAdapter);

			et_search.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Clearing the box empties the results and hides them; any other text runs a
					// name prefix search.
					if (Util.isEmpty(s.toString())) {
                        searchAdapter.setLists(new ArrayList<CityInfo>());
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
			// Removes the overlay window from a previous resume before a new one is added, so
			// repeated resumes do not stack overlay windows.
			if (overlay != null && overlay.getParent() != null) {
				((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(overlay);
			}
			overlay = (TextView) inflater.inflate(R.layout.citylist_overlay, null);
			overlay.setTextColor(getResources().getColor(R.color.morelightred));
			overlay.setVisibility(View.INVISIBLE);
			// The overlay is its own application window sized to its text; it cannot be touched or
			// focused, so touches reach the list beneath it.
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.TYPE_APPLICATION,
					WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
					PixelFormat.TRANSLUCENT);
			WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			windowManager.addView(overlay, lp);

			tv_current = (TextView) findViewById(R.id.tv_current);

			// A trailing "市" is stripped for display only; tapping this view returns the location
			// name without that stripping.
			String cur = LocationManager.getInstance(this).getLocationInfo().getCity();
			if (Util.notEmpty(cur) && cur.endsWith("市")) {
				cur = cur.substring(0, cur.length() -1);
			}
			tv_current.setText(cur);
			tv_city_changyong = (TextView) findViewById(R.id.tv_city_changyong);
			tv_city_changyong2 =(TextView) findViewById(R.id.tv_city_changyong2);
			tv_current.setOnClickListener(this);
			tv_city_changyong.setOnClickListener(this);
 			tv_city_changyong2.setOnClickListener(this);
			 // The two common city slots saved by earlier picks are shown as shortcuts.
			 CityInfo info = SharedPreferencesUtil.getCYCityInfo(this);
			 CityInfo infotwo =SharedPreferencesUtil.getCYCityTwoInfo(this);
			 tv_city_changyong.setText(info.getName());
			 tv_city_changyong2.setText(infotwo.getName());
			letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
			sortListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String cityname ="";
				String citycode="";
				// The position refers to whichever adapter is on the list, so flg decides which
				// adapter is read.
				if(flg){
					cityname = ((SortModel) shengFenAdapter.getItem(position)).getName();
					citycode = ((SortModel) shengFenAdapter.getItem(position)).getJm();
				}else{
					cityname = ((SortModel) adapter.getItem(position)).getName();
					citycode = ((SortModel) adapter.getItem(position)).getJm();
				}
				CityInfo info = new CityInfo();
				info.setJm(citycode);
				info.setName(cityname);
				//判断点的名字和城市市不是最近访问的城市
				CityInfo citycorrent= SharedPreferencesUtil.getCYCityInfo(CityListActivity.this);
				CityInfo citycorrenttwo = SharedPreferencesUtil.getCYCityTwoInfo(CityListActivity.this);
				// The slots change only when the picked code matches neither slot; for example,
				// slots (A, B) with pick C become (C, A), while picking A or B leaves them as they
				// are.
				if(!citycorrent.getJm().equals(citycode)&&!citycorrenttwo.getJm().equals(citycode)) {
					//修改常用的城市和第二常用城市----(本业先将上次选取的城市变成最新文城市，然后将这次选取的变联成最近的)
					SharedPreferencesUtil.setCYCityTwoInfo(CityListActivity.this, citycorrent);
					SharedPreferencesUtil.setCYCityInfo(CityListActivity.this, new CityInfo(citycode,cityname));
				}
				// Code 100 with the CityInfo under "cityinfo" is what the caller receives for
				// every pick made from the lists.
				setResult(100, new Intent().putExtra("cityinfo", info));
				finish();
				}
			});
			// 从页面搜索
			lv_search.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Reads from the adapter's own list, because its getItem returns the position
					// and not the city.
					String cityname = searchAdapter.getLists().get(position).getName();
					String citycode = searchAdapter.getLists().get(position).getJm();
					CityInfo info = new CityInfo();
					info.setJm(citycode);
					info.setName(cityname);
					CityInfo citycorrent= SharedPreferencesUtil.getCYCityInfo(CityListActivity.this);
					CityInfo citycorrenttwo = SharedPreferencesUtil.getCYCityTwoInfo(CityListActivity.this);
					if(!citycorrent.getJm().equals(citycode)&&!citycorrenttwo.getJm().equals(citycode)) {
						//修改常用的城市和第二常用城市----(本业先将上次选取的城市变成最新文城市，然后将这次选取的变联成最近的)
						SharedPreferencesUtil.setCYCityTwoInfo(CityListActivity.this, citycorrent);
						SharedPreferencesUtil.setCYCityInfo(CityListActivity.this, new CityInfo(citycode,cityname));
					}
					setResult(100, new Intent().putExtra("cityinfo", info));
					finish();
				}
			});
		} catch(Exception e) {
		 e.printStackTrace();
		 LC.e(e);
		 }
	}

	private ListView lv_search;
	private myBaseAdapter searchAdapter;

	/**
	 * Collects, in province order and then city order, every city whose name starts with the text.
	 * When nothing matches, the earlier results and their visibility stay as they were; for
	 * example, typing "Ab" after "A" with no "Ab" match still shows the "A" results.
	 */
	private void updateList(String s) {
		// With no province data loaded, the search changes nothing.
		if (Util.isListEmpty(Util.provincelist)) {
			return;
		}
		ArrayList<CityInfo> list = new ArrayList<CityInfo>();
		for (int i = 0; i < Util.provincelist.size(); i++) {
			for (int j = 0; j < Util.provincelist.get(i).getCitylist().size(); j++) {
				if (Util.provincelist.get(i).getCitylist().get(j).getName().startsWith(s)) {
					list.add(Util.provincelist.get(i).getCitylist().get(j));
				}
			}
		}
		if (list.size() > 0) {
			searchAdapter.setLists(list);
			lv_search.setVisibility(View.VISIBLE);
		}
	}


	private AutoCompleteTextView et_search;
	private LinearLayout ll_close;
	/**
	 * Adapter for the search results that keeps its own list; setLists replaces its contents and
	 * refreshes the view.
	 */
	class myBaseAdapter extends BaseAdapter {
		ArrayList<CityInfo> lists = new ArrayList<CityInfo>();

		public myBaseAdapter() {

		}
		public void setLists(ArrayList<CityInfo> ls) {
			// Clearing and then copying means the adapter never holds the caller's list object.
			lists.clear();
			lists.addAll(ls);
			notifyDataSetChanged();
		}
		public ArrayList<CityInfo> getLists() {
			return lists;
		}

		@Override
		public int getCount() {
			return lists.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the CityInfo, so click handlers go through getLists()
			// instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			try{
				ViewHolder holder = null;
				// Inflates a row and its holder only when no recycled view is offered; recycled
				// rows reuse the holder stored in their tag.
				if (convertView == null) {
					view = inflater.inflate(R.layout.citylist_item_search, null);
					holder = new ViewHolder();
					holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
					view.setTag(holder);
				} else {
					holder = (ViewHolder) view.getTag();
				}
				holder.tv_title.setText(lists.get(position).getName());
			} catch(Exception e){
			 e.printStackTrace();
			 LC.e(e);
			}
			return view;
		}

	}

	class ViewHolder {
		TextView tv_title;
	}

	/**
	 * Returns null and leaves allList and shengfen untouched when there are no provinces.
	 * Otherwise it flattens every province's cities into a new allList and puts province i's name
	 * in shengfen[i].
	 */
	ArrayList<CityInfo> getAllCityList() {
		if (Util.isListEmpty(Util.provincelist)) {
			return null;
		} else {
			allList = new ArrayList<CityInfo>();
			try{
				shengfen = new String[Util.provincelist.size()];
				for (int i = 0; i < Util.provincelist.size(); i++) {
					allList.addAll(Util.provincelist.get(i).getCitylist());
					shengfen[i] = Util.provincelist.get(i).getName();
				}
			}catch(Exception e){
				e.printStackTrace();
				LC.e(e);
			}
		}
		return allList;
	}

	/**
	 * Swapping the adapter is all it takes to switch the visible grouping, since both adapters are
	 * kept built.
	 */
	void changeShengfen() {
		sortListView.setAdapter(shengFenAdapter);
	}

	void changePinyin() {
		sortListView.setAdapter(adapter);
	}
	@Override
	protected void onDestroy() {
		 try{
			 // Unregisters the last receiver registered by initView and removes the overlay
			 // window; both steps are skipped when there is nothing to remove.
			 super.onDestroy();
				if (receiver != null)
					unregisterReceiver(receiver);
				if (overlay != null && overlay.getParent() != null)
					((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(overlay);
		 }catch(Exception e){
			 e.printStackTrace();
			 LC.e(e);
		 }
		
	}

	/**
	 * 为ListView填充省份数据
	 */
	private List<SortModel> filledDataShengfen(ArrayList<ProvinceInfo> data){
		// Makes one entry per city, giving it the name and code of the city and its province's
		// full name as sort letters; LetterListViewShengfenListener looks up sections by that
		// name.
		List<SortModel> mSortList = new ArrayList<SortModel>();
		try{
			for(int i=0 ; i<data.size(); i++) {
				ArrayList<CityInfo> citys = data.get(i).getCitylist();
				// A province with a null or empty city list adds no entries.
				if (!Util.isListEmpty(citys)) {
					for (int j=0; j<citys.size(); j++) {
						SortModel sortModel = new SortModel();
						sortModel.setName(citys.get(j).getName());
						String pinyin =data.get(i).getName();
						String sortString = pinyin;
						sortModel.setSortLetters(sortString);
						sortModel.setJm(citys.get(j).getJm());
						mSortList.add(sortModel);
					}
				}

			}
		} catch(Exception e){
			 e.printStackTrace();
			 LC.e(e);
		}
		return mSortList;
	}

	/**
	 * 为ListView填充数据
	 */
	private List<SortModel> filledData(ArrayList<CityInfo> data){
		// Derives each sort letter from the code: for example, code "sh" gives "S" and a code
		// starting with a digit gives "#". A null or empty code throws, and the catch then returns
		// the entries built so far.
		List<SortModel> mSortList = new ArrayList<SortModel>();
		try{
        for(int i=0; i<data.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(data.get(i).getName());
            // 将拼音给予关键词
            String pinyin = data.get(i).getJm();
            sortModel.setJm(pinyin);
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if(sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
		}catch(Exception e){
			 e.printStackTrace();
			 LC.e(e);
		 }
		return mSortList;
	}
	/**
	 * Overwritten from the intent in every initView call.
	 */
	private int fromflg = 1;//来自哪一个页面的标识

	@Override
	public void onClick(View v) {
		try{
			super.onClick(v);
			switch(v.getId()){
			case R.id.ll_back:
				// The back control returns code 100 with no "cityinfo" extra.
				setResult(100);
				finish();
				break;
			case R.id.tv_pinyin:
				tv_pinyin.setBackgroundResource(R.drawable.selector_city_bg_left);
				tv_pinyin.setTextColor(getResources().getColor(com.fytlib.R.color.basic));
				tv_shengfen.setBackgroundResource(R.drawable.selector_city_bg_right_yujing);
				tv_shengfen.setTextColor(getResources().getColor(com.fytlib.R.color.white));
				flg = false;

				// In pinyin mode the index bar is 30dp wide and shows single letters; province
				// mode below uses 50dp and shows province names.
				android.widget.RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
						Util.dipToPix(this, 30), LayoutParams.FILL_PARENT);
				params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				letterListView.setLayoutParams(params1);
				letterListView.setArr(pinyin);
				letterListView.invalidate();
				// The listener is swapped together with the labels, so a touch is looked up in the
				// adapter that matches the labels shown.
				letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
				changePinyin();
				break;
			case R.id.tv_shengfen:
				tv_pinyin.setBackgroundResource(R.drawable.selector_city_bg_left_yujing);
				tv_pinyin.setTextColor(getResources().getColor(com.fytlib.R.color.white));
				tv_shengfen.setBackgroundResource(R.drawable.selector_city_bg_right);
				tv_shengfen.setTextColor(getResources().getColor(com.fytlib.R.color.basic));
				flg = true;

				android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						Util.dipToPix(this, 50), LayoutParams.FILL_PARENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				letterListView.setLayoutParams(params);
				letterListView.setArr(shengfen);
				letterListView.invalidate();
				letterListView.setOnTouchingLetterChangedListener(new LetterListViewShengfenListener());
				changeShengfen();
				break;
			case R.id.tv_current:
				CityInfo info = new CityInfo();
				// Reads the static location info directly, and the name is returned with its "市"
				// suffix still in place.
				info.setJm(LocationManager.mLocationInfo.getCityCode());
				info.setName(LocationManager.mLocationInfo.getCity());
				setResult(100, new Intent().putExtra("cityinfo", info));
				finish();
				break;
			case R.id.tv_city_changyong:
				// Returns the stored common city as it is, without rotating the slots.
				CityInfo info1 = SharedPreferencesUtil.getCYCityInfo(this);
				setResult(100, new Intent().putExtra("cityinfo", info1));
				finish();
				break;
			case R.id.tv_city_changyong2:
				CityInfo info3 =SharedPreferencesUtil.getCYCityTwoInfo(this);
				setResult(100, new Intent().putExtra("cityinfo", info3));
				finish();
				break;
			case R.id.ll_close:
				   // Clears the results, hides them and empties the search text.
				   searchAdapter.setLists(new ArrayList<CityInfo>());
				lv_search.setVisibility(View.GONE);
				et_search.setText("");
				break;
			}
		}
		 catch(Exception e){
			 e.printStackTrace();
			 LC.e(e);
		 }
	}

	private class LetterListViewListener implements OnTouchingLetterChangedListener {
		@Override
		public void onTouchingLetterChanged(final String s) {
			try{
			// Looks up the section by the first character of the touched label, so "#" looks up
			// '#'. A result of -1 means no city falls in that section, and then nothing happens.
			int position = adapter.getPositionForSection(s.charAt(0));
			if(position != -1) {
				sortListView.setSelection(position);
				// The overlay shows the sort letter of the row that was jumped to.
				overlay.setText(SourceDateList.get(position).getSortLetters());
				overlay.setVisibility(View.VISIBLE);
				handler.removeCallbacks(overlayThread);
				// Cancelling the pending hide before posting a new one restarts the timer, so the
				// overlay hides 1500 ms after the last label change.
				handler.postDelayed(overlayThread, 1500);
			}
		 }
		 catch(Exception e){
			 e.printStackTrace();
			 LC.e(e);
		 }



		}
	}
	private class LetterListViewShengfenListener implements OnTouchingLetterChangedListener {
		@Override
		public void onTouchingLetterChanged(final String s) {
					try{
					// Uses the String lookup with the full province name, which matches the sort
					// letters set by filledDataShengfen.
					int position = shengFenAdapter.getPositionForSection(s);
						if(position != -1) {
							sortListView.setSelection(position);
							overlay.setText(s);
							overlay.setVisibility(View.VISIBLE);
							handler.removeCallbacks(overlayThread);
							handler.postDelayed(overlayThread, 1500);
						}
					}
					 catch(Exception e){
					 e.printStackTrace();
					 LC.e(e);
					 }

		}
	}
	/**
	 * Despite its name, this is a Runnable posted to the Handler made in initView, so it runs on
	 * the main thread and hides the overlay.
	 */
	private class OverlayThread implements Runnable {
		@Override
		public void run() {
			overlay.setVisibility(View.GONE);
		}
	}
	/**
	 * Scrolling the search results hides the soft keyboard so the results are not covered.
	 */
	OnScrollListener onScrollListener = new OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// getCurrentFocus() may be null when nothing holds focus; then nothing is hidden.
			if (getCurrentFocus() != null)
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}
	};

}
