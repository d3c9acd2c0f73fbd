/*
 * Lets the user edit a search condition passed in under the intent extra "condition" and hands the
 * edited object back when the search button is pressed. onCreate binds the views, sizes the option
 * groups to the screen, and loads district options from a preferences cache or a built-in list.
 * initData then fills the groups from the condition, and getSupply fetches fresh district options,
 * caches them and runs initData again. The location choice is held in locationflag: 0 is nearby by
 * GPS, 1 is a district and 2 is a community picked from keyword search. Every click and selection
 * handler writes into the same currentCondi object.
 */
package com.aldelix.fytperson.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.activities.basic.BasicActivity;
import com.aldelix.fytperson.core.FytpersonApplication;
import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.entity.RectInfo;
import com.aldelix.fytperson.map.LocationManager;
import com.aldelix.fytperson.network.Network;
import com.aldelix.fytperson.util.Constants;
import com.aldelix.fytperson.util.SharedPreferencesUtil;
import com.aldelix.fytperson.util.Util;
import com.aldelix.fytperson.view.ProgressView;
import com.aldelix.lib.choose.view.RectLayoutGroup;
import com.aldelix.lib.choose.view.TextViewLayoutGroup;
import com.aldelix.fytperson.widget.FlowLayout;
import com.belvetra.fytperson.Data.Condition.GpsCommCondition;
import com.lib.GPS.BDLocation;
import com.lib.GPS.GpsMultyTypeLocator;
import com.lib.Logger;
import com.lib.util.LC;
import com.lib.util.ToastUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/** 小区筛选条件页 */
public class TiaoJian_ha_Activity extends BasicActivity implements
		RectLayoutGroup.onRectLayoutGroupClickListenner,
		TextViewLayoutGroup.onTextViewLayoutGroupClickListenner {
	private LinearLayout ll_nearby, ll_location_ha_after,ll_location_ha_before;
	private RelativeLayout rl_location;
	private Button btn_search, btn_location;
	private TextView tv_nearby, tv_distict, tv_ha, tv_location, tv_new, tv_lx,
			tv_cancel, tv_location_ha, tv_top_location, tv_top_new, tv_top_lx,tv_jieguo,sousuo,qingkong,
			tv_address;
	private ScrollView sv_district, sv_most;
	private ImageView iv_cancel;
	private LinearLayout ll_location_ha;
	private TextViewLayoutGroup tlg_new, tlg_lx, rlg_dist;
	private FlowLayout flayout;
	private EditText et_search;
	/**
	 * Shared by every handler and mutated in place; the same instance is saved to preferences and
	 * returned to the caller.
	 */
	private GpsCommCondition currentCondi;
	/**
	 * Option lists for the district, new-only and type groups; a list's index is the position
	 * passed back by its group's click callback.
	 */
	private ArrayList<RectInfo> districtList, newList, lxList;
	private GpsMultyTypeLocator locator = null;
	private ListView lv_ha;
	/**
	 * Longitude and latitude of the last fix accepted by gpsListener; both stay 0 until a fix for
	 * the condition's city arrives.
	 */
	private double x, y;
	/**
	 * Replaced in onCreate by the screen width minus 110 dp, the width passed to every option
	 * group; for example 1080 px minus 330 px gives 750.
	 */
	private double rightwidth = 600.0;
	private String address, location_ha, location_district;
	private int floor_flag, area_flag, price_flag;
	/**
	 * Built over haList itself, so refilling haList and calling notifyDataSetChanged is enough to
	 * redraw the results.
	 */
	private myBaseAdapter searchAdapter;
	private ArrayList<HaInfo> haList;
	private ProgressView mLoadingView;
	private FytpersonApplication application;
	private int syswidth = 700;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_tiaojian_ha);
		// The caller must put a GpsCommCondition under "condition"; initDefaultData and getSupply
		// read its cityCode.
		currentCondi = (GpsCommCondition) this.getIntent().getSerializableExtra(
				"condition");
		syswidth = Util.getScreenWidth(TiaoJian_ha_Activity.this);
		// Runs first because initDefaultData ends in initData, which writes to these views.
		this.findyidongView();
		// Must be set before initDefaultData, because the groups take their width when setData is
		// called.
		rightwidth = syswidth - Util.dipToPix(this, 110);
		initDefaultData();
		// Asynchronous; its reply can replace the district list that initDefaultData just showed.
		getSupply();
	}
	/**
	 * Binds the views and wires the listeners, then opens the location tab and starts a GPS fix.
	 */
	private void findyidongView() {
		qingkong=(TextView) findViewById(R.id.qingkong);
		tv_jieguo=(TextView) findViewById(R.id.tv_jieguo);
		sousuo=(TextView) findViewById(R.id.sousuo);
		tv_top_new=(TextView) findViewById(R.id.tv_top_new);
		tv_top_lx=(TextView) findViewById(R.id.tv_top_lx);
		rl_location = (RelativeLayout) findViewById(R.id.rl_location);
		sv_district = (ScrollView) findViewById(R.id.sv_district);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_top_location = (TextView) findViewById(R.id.tv_top_location);
		tv_nearby = (TextView) findViewById(R.id.tv_nearby);
		tv_location_ha = (TextView) findViewById(R.id.tv_location_ha);
		tv_distict = (TextView) findViewById(R.id.tv_distict);
		tlg_lx = (TextViewLayoutGroup) findViewById(R.id.tlg_lx);
		btn_search = (Button) findViewById(R.id.btn_search);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
		// Clears the keyword and empties the result list in place, so the adapter shows no rows.
		iv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				et_search.setText("");
				haList.clear();
				searchAdapter.notifyDataSetChanged();
			}
		});
		lv_ha = (ListView) findViewById(R.id.lv_ha);
		haList = new ArrayList<HaInfo>();
		// needdistance is false, so every row hides its ll_togo view.
		searchAdapter = new myBaseAdapter(false, haList);
		application = ((FytpersonApplication) this.getApplication());
		lv_ha.setAdapter(searchAdapter);
		// The search and cancel buttons switch between the summary view and the keyword search
		// view of the community panel.
		btn_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ll_location_ha_before.setVisibility(View.GONE);
				ll_location_ha_after.setVisibility(View.VISIBLE);
			}
		});
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ll_location_ha_before.setVisibility(View.VISIBLE);
				ll_location_ha_after.setVisibility(View.GONE);
			}
		});
		// Picking a result puts the condition in community mode: ha holds the item id, and
		// coordinates and district are cleared so only the community applies.
		lv_ha.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				tv_location_ha.setText("小区："+haList.get(position).getName());
				location_ha = haList.get(position).getName();
				tv_top_location.setText(haList.get(position).getName());
				tv_top_location.setVisibility(View.VISIBLE);
				currentCondi.ha = haList.get(position).getId();
				ll_location_ha_before.setVisibility(View.VISIBLE);
				ll_location_ha_after.setVisibility(View.GONE);
				// Sets the window's soft input state to hidden once a result has been picked.
				getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

				currentCondi.longitude = 0;
				currentCondi.latitude = 0;
				currentCondi.district = "";
				currentCondi.haName = haList.get(position).getName();
				currentCondi.locationflag = 2;
			}
		});
		lv_ha.setOnScrollListener(onScrollListener);

		et_search = (EditText) findViewById(R.id.et_search);
		et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		et_search.setInputType(InputType.TYPE_CLASS_TEXT);
		// Searches on the keyboard's search action or on an Enter key event; both cases return
		// true, even when the empty-text toast is shown, so the keyboard does not act on the key
		// itself.
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean isok = false;
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					if (Util.isEmpty(et_search.getText().toString())) {
						ToastUtil.show("请输入小区或房产位置");

					} else {
						if (!Util.checkNetwork(TiaoJian_ha_Activity.this)) {
							ToastUtil.show(R.string.no_active_network);
						} else {
							// The listener runs only after this method has finished, by which time
							// mLoadingView has been looked up below.
							if (mLoadingView != null)
								mLoadingView.startProgress(getResources()
										.getString(R.string.string_search));
							startSearching();
						}
					}

					isok = true;
				}
				return isok;
			}
		});

		tv_ha = (TextView) findViewById(R.id.tv_ha);
		sv_most = (ScrollView) findViewById(R.id.sv_most);
		tv_location = (TextView) findViewById(R.id.tv_location);
		tv_new = (TextView) findViewById(R.id.tv_new);
		tv_lx = (TextView) findViewById(R.id.tv_leixing);
		mLoadingView = (ProgressView) findViewById(R.id.xfd_progress);
		rlg_dist = (TextViewLayoutGroup) findViewById(R.id.rlg_dist);
		ll_location_ha_after= (LinearLayout) findViewById(R.id.ll_location_ha_after);
		ll_location_ha_before= (LinearLayout) findViewById(R.id.ll_location_ha_before);
		ll_location_ha = (LinearLayout) findViewById(R.id.ll_location_ha);
		btn_location = (Button) findViewById(R.id.btn_location);
		flayout = (FlowLayout) findViewById(R.id.flayout);
		tlg_new = (TextViewLayoutGroup) findViewById(R.id.tlg_new);
		tlg_lx = (TextViewLayoutGroup) findViewById(R.id.tlg_lx);
		rlg_dist.setTextViewLayoutListenner(this);

		// Shows the clear icon only while the box holds text; INVISIBLE keeps its space in the
		// layout.
		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (Util.notEmpty(s.toString()))
					iv_cancel.setVisibility(View.VISIBLE);
				else
					iv_cancel.setVisibility(View.INVISIBLE);
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {

			}
		});
		tlg_new.setTextViewLayoutListenner(this);
		tlg_lx.setTextViewLayoutListenner(this);
		ll_nearby = (LinearLayout) findViewById(R.id.ll_nearby);
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		tv_nearby.setOnClickListener(this);
		btn_location.setOnClickListener(this);
		tv_distict.setOnClickListener(this);
		tv_ha.setOnClickListener(this);
		tv_location.setOnClickListener(this);
		tv_new.setOnClickListener(this);
		tv_lx.setOnClickListener(this);
		ll_back.setOnClickListener(this);
		qingkong.setOnClickListener(this);
		sousuo.setOnClickListener(this);
		// Goes through onClick, so the location panel starts visible and its tab highlighted.
		tv_location.performClick();
		this.startGps();
	}
	/**
	 * Asks for up to 100 matches of the keyword in the condition's city; the reply stops the
	 * progress view and goes to updateMapView.
	 */
	private void startSearching() {
		try {
			RequestParams params = new RequestParams();
			params.put("apiKey", Util.getAppKey());
			params.put("percount", 100);
			params.put("ob", "d1");
			params.put("ver", 2);
			params.put("keyword", et_search.getText().toString());
			// The city code comes from the condition, so results are limited to the city the
			// caller chose.
			params.put("city", currentCondi.cityCode);

			Network.getData(params, Network.RequestID.search_list,
					new Network.IDataListener() {
						@Override
						public void onAchieved(Object obj) {
							mLoadingView.stopProgress();
							updateMapView(obj);
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}
	/**
	 * 用搜索结果刷新小区列表
	 */
	void updateMapView(Object obj) {
		try {
			ArrayList<HaInfo> lst = (ArrayList<HaInfo>) obj;
			haList.clear();
			haList.addAll(lst);
			searchAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}

	}
	/**
	 * Returns the named value as text, or "" when the object is null, the key is absent or reading
	 * it throws.
	 */
	static String getString(JSONObject jObject, String strName) {
		try {
			if (jObject != null && jObject.has(strName)) {
				return jObject.getString(strName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Caches a row's subviews in the row's tag, so recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView tv_ha, tv_addr;
		LinearLayout ll_togo;
	}

	/**
	 * infos is the activity's haList; getItem and getItemId both return the position, not the
	 * HaInfo.
	 */
	class myBaseAdapter extends BaseAdapter {
		boolean needdistance;
		ArrayList<HaInfo> infos;

		public myBaseAdapter(boolean nd, ArrayList<HaInfo> ifs) {
			needdistance = nd;
			infos = ifs;
		}

		@Override
		public int getCount() {
			return infos.size();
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
		public View getView(int position, View recycledView, ViewGroup parent) {
			// A new row is inflated only when there is no recycled view; after that the holder is
			// always read back from the tag.
			View convertView = recycledView;
			try {
				if (recycledView == null) {
					convertView = LayoutInflater.from(
							TiaoJian_ha_Activity.this).inflate(
							R.layout.search_item, null);
					ViewHolder viewHolder = new ViewHolder();
					viewHolder.tv_ha = (TextView) convertView
							.findViewById(R.id.tv_ha);
					viewHolder.tv_addr = (TextView) convertView
							.findViewById(R.id.tv_addr);
					viewHolder.ll_togo = (LinearLayout) convertView
							.findViewById(R.id.ll_togo);
					convertView.setTag(viewHolder);
				}
				ViewHolder viewHolder = (ViewHolder) convertView.getTag();
				HaInfo ha = infos.get(position);

				viewHolder.tv_ha.setText(ha.getName());

				// ss is always empty here, so the address line is the district followed by the
				// address.
				String ss = "";
				if (needdistance) {

					double distance = Util.pareFloat(ha.getDistance());
					viewHolder.ll_togo.setVisibility(View.VISIBLE);
				} else {
					viewHolder.ll_togo.setVisibility(View.INVISIBLE);
				}
				String addrpro = "";
				if (!Util.isEmpty(ha.getDistrict())) {
					addrpro = ha.getDistrict();
				}
				String addr = "";
				if (!Util.isEmpty(ha.getAddress())) {
					addr = ha.getAddress();
				}
				// For example district "A" with an empty address shows "A"; when both are empty
				// the selected city name is shown.
				String ppsp = addrpro + addr + ss;
				if (Util.isEmpty(ppsp)) {
					ppsp = LocationManager.mLocationInfo.getSelectCityname();
				}
				viewHolder.tv_addr.setText(ppsp);
			} catch (Exception e) {
				e.printStackTrace();
				LC.e(e);
			}
			return convertView;
		}
	}

	/**
	 * Any change in scroll state hides the keyboard from the focused view.
	 */
	AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// getCurrentFocus() can return null when no view has focus, and then nothing is hidden.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			View focus = getCurrentFocus();
			if (focus != null)
				imm.hideSoftInputFromWindow(focus.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}
	};

	/**
	 * Builds the district list and the two fixed option lists, then fills the view through
	 * initData; qingkong's confirm also calls it after reset.
	 */
	private void initDefaultData() {
		String strSaleOrLease = "forsale";
		// The key is "tjmap2" plus cityCode, "forsale" and the district name; with city "x" and no
		// district it is "tjmap2xforsale".
		String key = "tjmap2" + currentCondi.cityCode + strSaleOrLease
				+ currentCondi.district;

		HashMap<String, ArrayList<RectInfo>> maptmp = (HashMap<String, ArrayList<RectInfo>>) SharedPreferencesUtil
				.getObj(this, key);
		LC.a("map:" + maptmp);
		// Second try: the key without the district, "tjmap" plus cityCode plus "forsale".
		if (maptmp == null) {
			maptmp = (HashMap<String, ArrayList<RectInfo>>) SharedPreferencesUtil
					.getObj(this, "tjmap" + currentCondi.cityCode
							+ strSaleOrLease);
		}

		districtList = new ArrayList<RectInfo>();
		// A cached map with no "districtList" entry leaves districtList empty; the built-in
		// districts are used only when no map is found under either key.
		if (maptmp != null) {
			ArrayList<RectInfo> tmpList = maptmp.get("districtList");
			if (tmpList != null) {
				districtList.clear();
				districtList.addAll(tmpList);
			}

		} else {
			districtList.add(new RectInfo("SNE", "市南区", 100));
			districtList.add(new RectInfo("SBE", "市北区", 50));
			districtList.add(new RectInfo("SBE", "四方区", 30));
			districtList.add(new RectInfo("SBE", "李沧区", 30));
			districtList.add(new RectInfo("SBE", "崂山区", 20));
			districtList.add(new RectInfo("SBE", "城阳区", 40));
			districtList.add(new RectInfo("SBE", "黄岛区", 70));
			districtList.add(new RectInfo("SBE", "即墨市", 80));
			districtList.add(new RectInfo("SBE", "胶州市", 70));
			districtList.add(new RectInfo("SBE", "胶南市", 10));
			districtList.add(new RectInfo("SBE", "平度市", 90));
			districtList.add(new RectInfo("SBE", "莱西市", 1));
		}
		newList = new ArrayList<RectInfo>();
		// Index 0 means no limit and index 1 means new only, the order initData uses when it maps
		// onlyShowNew to a position.
		newList.add(new RectInfo("不限", 0));
		newList.add(new RectInfo("只查新盘", 1));
		lxList = new ArrayList<RectInfo>();
		// Codes are matched against currentCondi.haclcode to preselect a type.
		lxList.add(new RectInfo("pa", "楼盘小区", 0));
		lxList.add(new RectInfo("ob", "写字楼", 0));
		lxList.add(new RectInfo("sa", "商业", 0));
		lxList.add(new RectInfo("hp", "医疗", 0));
		lxList.add(new RectInfo("ed", "教育", 0));
		lxList.add(new RectInfo("ht", "宾馆", 0));
		lxList.add(new RectInfo("rg", "餐饮娱乐", 0));
		lxList.add(new RectInfo("gz", "公共场所", 0));
		lxList.add(new RectInfo("cz", "站场码头", 0));
		lxList.add(new RectInfo("gz", "公共场所", 0));
		lxList.add(new RectInfo("se", "服务", 0));
		lxList.add(new RectInfo("dm", "地名", 0));
		lxList.add(new RectInfo("ot", "其它", 0));
		initData();

	}

	/**
	 * Does nothing when there is no condition; otherwise it selects each group's entry from the
	 * condition and sets the summary labels.
	 */
	void initData() {
		if (currentCondi != null) {
			tv_top_lx.setVisibility(View.GONE);
			// Position -1 selects no type when haclcode is empty or matches no code.
			tlg_lx.setData(lxList, rightwidth, Constants.RectType.lx, false,
					getPositionValue(lxList, currentCondi.haclcode));
			if (currentCondi.onlyShowNew) {// 只查新盘
				this.tlg_new.setData(newList, rightwidth, Constants.RectType.newpa, false,
						1);
			} else {
				this.tlg_new.setData(newList, rightwidth, Constants.RectType.newpa, false,
						0);

			}
			// Nearby mode shows "附近" only when coordinates or a community id are present; no
			// district is preselected.
			if (currentCondi.locationflag == 0) {
				if (currentCondi.longitude > 0 || Util.notEmpty(currentCondi.ha)) {
					tv_top_location.setText("附近");
				}else{
					tv_top_location.setVisibility(View.GONE);
				}
				this.rlg_dist.setData(districtList, rightwidth,
						Constants.RectType.dist, false, -1);

			} else if (currentCondi.locationflag == 1) {
				// In district mode the district is found by title, since the condition stores the
				// district name rather than its index.
				this.rlg_dist.setData(districtList, rightwidth,
						Constants.RectType.dist, false,
						getPosition(districtList, currentCondi.district));
				if (Util.notEmpty(currentCondi.district)) {
					tv_top_location.setText(currentCondi.district);
				}else {
					tv_top_location.setVisibility(View.GONE);
				}
			} else if (currentCondi.locationflag == 2) {
				tv_location_ha.setText("小区："+currentCondi.haName);
				this.rlg_dist.setData(districtList, rightwidth,
						Constants.RectType.dist, false, -1);
				if (Util.notEmpty(currentCondi.haName)) {
					tv_top_location.setText(currentCondi.haName);
				}else {
					tv_top_location.setVisibility(View.GONE);
				}
			}
		else {
			tv_top_location.setVisibility(View.GONE);
				this.rlg_dist.setData(districtList, rightwidth,
						Constants.RectType.dist, false, -1);
			}		
		}
	}

	/**
	 * Index of the first entry whose value equals count; 0 when count is -1 or nothing matches,
	 * for example value 30 in the values 100, 50, 30 gives 2.
	 */
	private int getPositionValue2(ArrayList<RectInfo> tmpList, int count) {
		int position = 0;
		if (count != -1) {
			for (int i = 0; i < tmpList.size(); i++) {
				if (tmpList.get(i).getValue() == count) {

					position = i;
					break;
				}
			}
		}
		return position;
	}

	/**
	 * Index of the first entry whose code equals count; -1 when count is empty or nothing matches.
	 */
	private int getPositionValue(ArrayList<RectInfo> tmpList, String count) {
		int position = -1;
		if (!Util.isEmpty(count)) {

			for (int i = 0; i < tmpList.size(); i++) {
				if (tmpList.get(i).getCode().equals(count)) {
					position = i;
					break;
				}
			}
		}
		return position;
	}

	/**
	 * Parses both bounds and looks for an entry with exactly that start and end; 0 when both are
	 * empty or nothing matches.
	 */
	private int getPosition2(ArrayList<RectInfo> tmpList, String start,
			String end) {
		int position = 0;
		if (Util.isEmpty(start) && Util.isEmpty(end)) {
			position = 0;
		} else {

			for (int i = 0; i < tmpList.size(); i++) {
				if (tmpList.get(i).getStart() == Util.pareInt(start)
						&& tmpList.get(i).getEnd() == Util.pareInt(end)) {

					position = i;
					break;
				}
			}
		}
		return position;
	}

	/**
	 * Same match as getPosition2, but returns -1 when both bounds are empty or nothing matches, so
	 * the group shows no selection.
	 */
	private int getPosition(ArrayList<RectInfo> tmpList, String start,
			String end) {
		int position = -1;
		if (!Util.isEmpty(start) || !Util.isEmpty(end)) {

			for (int i = 0; i < tmpList.size(); i++) {
				if (tmpList.get(i).getStart() == Util.pareInt(start)
						&& tmpList.get(i).getEnd() == Util.pareInt(end)) {
					position = i;
					break;
				}
			}
		}
		return position;
	}

	/**
	 * 获取区县数据并缓存
	 */
	void getSupply() {
		try {
			String strSaleOrLease = "forsale";
			String url = "http://test.api.example/v2/rest/estate/params/supply?apiKey="
					+ Util.getAppKey() + "&cityCode=" + currentCondi.cityCode
					+ "&saleOrLease=" + strSaleOrLease + "&propType=11&distCode="
					+ (Util.notEmpty(currentCondi.district) ? currentCondi.districtCode : "");
			LC.n(url);
			Network.getData(url, Network.RequestID.supply_get,
					new Network.IData_Code_Listener() {
						@SuppressWarnings("unchecked")
						@Override
						public void onAchieved(int code, Object response) {
							// Any status from 200 to 299 counts as success; any other code makes
							// the reply an ErrorInfo whose message is shown.
							if (code >= 200 && code <= 299) {

								HashMap<String, ArrayList<RectInfo>> map = (HashMap<String, ArrayList<RectInfo>>) response;
								ArrayList<RectInfo> tmpList = map
										.get("districtList");
								// A reply with no district list keeps the current entries, but the
								// map is still cached below.
								if (tmpList != null) {
									districtList.clear();
									districtList.addAll(tmpList);
								}

								// Cached under "tjmap2" plus cityCode, "forsale", "11" and the
								// district name.
								SharedPreferencesUtil.setObj(
										TiaoJian_ha_Activity.this, "tjmap2"
												+ currentCondi.cityCode
												+ "forsale"
												+ "11"
												+ currentCondi.district, map);
								initData();
							} else {
								ErrorInfo errorInfo = (ErrorInfo) response;
								if (errorInfo != null) {

									ToastUtil.show(TiaoJian_ha_Activity.this,
											errorInfo.getMessage() + "");
								}
							}

						}
					});
		} catch (Exception e) {
		}

	}

	/**
	 * Matches on getCode, the same way getPositionValue does: -1 for an empty key or no match.
	 */
	private int getPositionCode(ArrayList<RectInfo> tmpList, String count) {
		int position = -1;
		if (!Util.isEmpty(count)) {

			for (int i = 0; i < tmpList.size(); i++) {
				if (tmpList.get(i).getCode().equals(count)) {
					position = i;
					break;
				}
			}
		}
		return position;
	}

	/**
	 * Matches on getTitle; initData uses it to find the condition's district name in districtList.
	 */
	private int getPosition(ArrayList<RectInfo> tmpList, String count) {
		int position = -1;
		if (!Util.isEmpty(count)) {

			for (int i = 0; i < tmpList.size(); i++) {
				if (tmpList.get(i).getTitle().equals(count)) {
					position = i;
					break;
				}
			}
		}
		return position;
	}

	/**
	 * Clears the highlight on all three tabs so that onClick can highlight only the chosen one.
	 */
	void resetbg() {
		tv_location.setBackgroundColor(getResources().getColor(com.fytlib.R.color.bg_tiaojian));
		tv_new.setBackgroundColor(getResources().getColor(com.fytlib.R.color.bg_tiaojian));
		tv_lx.setBackgroundColor(getResources()
				.getColor(com.fytlib.R.color.bg_tiaojian));
	}

	/**
	 * Hides every right-hand panel so that each tab case shows just its own.
	 */
	private void resetView() {
		this.tlg_new.setVisibility(View.GONE);
		this.tlg_lx.setVisibility(View.GONE);
		rl_location.setVisibility(View.GONE);
		sv_most.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// The base class runs first; ll_back is also handled below by finishing.
		super.onClick(v);
		switch (v.getId()) {
		// 我的位置
		case R.id.tv_location:
			resetView();
			rl_location.setVisibility(View.VISIBLE);
			resetbg();
			tv_location.setBackgroundColor(getResources().getColor(
					com.fytlib.R.color.bg_page));
			break;
		// 类型
		case R.id.tv_leixing:
			resetView();
			sv_most.setVisibility(View.VISIBLE);
			tlg_lx.setVisibility(View.VISIBLE);
			resetbg();
			tv_lx.setBackgroundColor(getResources().getColor(com.fytlib.R.color.bg_page));
			break;
		// The nearby, district and community tabs only switch sub-panels; the condition changes
		// when the user picks a district, a result or the locate button.
		case R.id.tv_nearby:
			tv_nearby.setBackgroundResource(R.drawable.selector_condition_bg_left);
			tv_nearby.setTextColor(getResources()
					.getColor(com.fytlib.R.color.white));
			tv_distict.setBackgroundResource(0);
			tv_distict
					.setTextColor(getResources().getColor(com.fytlib.R.color.red_bg));
			tv_ha.setBackgroundResource(0);
			tv_ha.setTextColor(getResources().getColor(com.fytlib.R.color.red_bg));
			sv_district.setVisibility(View.GONE);
			ll_nearby.setVisibility(View.VISIBLE);
			ll_location_ha.setVisibility(View.GONE);
			break;
		case R.id.tv_distict:
			tv_nearby.setBackgroundResource(0);
			tv_nearby.setTextColor(getResources().getColor(com.fytlib.R.color.red_bg));
			tv_distict.setBackgroundColor(getResources().getColor(
					com.fytlib.R.color.red_bg));
			tv_distict
					.setTextColor(getResources().getColor(com.fytlib.R.color.white));
			tv_ha.setBackgroundResource(0);
			tv_ha.setTextColor(getResources().getColor(com.fytlib.R.color.red_bg));
			sv_district.setVisibility(View.VISIBLE);
			ll_nearby.setVisibility(View.GONE);
			ll_location_ha.setVisibility(View.GONE);
			break;
		case R.id.tv_ha:
			tv_nearby.setBackgroundResource(0);
			tv_nearby.setTextColor(getResources().getColor(com.fytlib.R.color.red_bg));
			tv_distict.setBackgroundResource(0);
			tv_distict
					.setTextColor(getResources().getColor(com.fytlib.R.color.red_bg));
			tv_ha.setBackgroundResource(R.drawable.selector_condition_bg_right);
			tv_ha.setTextColor(getResources()
					.getColor(com.fytlib.R.color.white));
			sv_district.setVisibility(View.GONE);
			ll_nearby.setVisibility(View.GONE);
			ll_location_ha.setVisibility(View.VISIBLE);
			break;
		// Restarts the locator and copies the last accepted fix; x and y are still 0 if no fix for
		// this city has arrived yet.
		case R.id.btn_location:

			startGps();
			currentCondi.longitude =  (float) x;
			currentCondi.latitude =  (float) y;
			currentCondi.district = "";
			currentCondi.ha = "";
			tv_top_location.setVisibility(View.VISIBLE);
			tv_top_location.setText("附近");
			currentCondi.locationflag = 0;
			break;
		case R.id.tv_new:
			resetView();
			sv_most.setVisibility(View.VISIBLE);
			tlg_new.setVisibility(View.VISIBLE);

			resetbg();
			tv_new.setBackgroundColor(getResources().getColor(com.fytlib.R.color.bg_page));
			break;
		case R.id.ll_back:
			finish();
			break;
		// After confirmation, resets the condition, rebuilds the lists and stores the reset
		// condition under "tjcurrentCondi_rent2".
		case R.id.qingkong:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确定要将条件重置为初始条件吗？");
			builder.setTitle("清空");
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					currentCondi.reset();

					initDefaultData();
					SharedPreferencesUtil.setObj(TiaoJian_ha_Activity.this, "tjcurrentCondi_rent2",
							currentCondi);
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();

			break;
		// Saves the condition under the same key and returns it to the caller under "condition"
		// with result code 0.
		case R.id.sousuo:
			SharedPreferencesUtil.setObj(TiaoJian_ha_Activity.this, "tjcurrentCondi_rent2",
					currentCondi);
			Intent it = new Intent();// 创建Intent对象
			it.putExtra("condition", currentCondi);
			setResult(0, it);
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Handles a choice in any group; the branch is picked by the group's type and position indexes
	 * the matching list.
	 */
	@Override
	public void onRectLayoutGroupClick(int position, Constants.RectType type, String low,
			String high) {
		// Choosing a district enters district mode: name and code are stored, and coordinates and
		// community are cleared.
		if (type == Constants.RectType.dist) {
			tv_top_location.setVisibility(View.VISIBLE);
			tv_top_location.setText(districtList.get(position).getTitle());
			location_district = districtList.get(position).getTitle();
			currentCondi.districtCode =  districtList.get(position).getCode();
			currentCondi.longitude =  0;
			currentCondi.latitude =  0;
			currentCondi.district = districtList.get(position).getTitle();
			currentCondi.ha = "";
			currentCondi.locationflag = 1;
		}
		// onlyShowNew is set by comparing titles, so a title other than the two in newList leaves
		// it unchanged.
		if (type == Constants.RectType.newpa) {
			tv_top_new.setText(newList.get(position).getTitle());
			if (newList.get(position).getTitle().equals("不限")) {
				currentCondi.onlyShowNew = false;
			} else if (newList.get(position).getTitle().equals("只查新盘")) {
				currentCondi.onlyShowNew = true;

			}
		}
		// Stores both the type's code, which initData matches, and its title.
		if (type == Constants.RectType.lx) {
			tv_top_lx.setVisibility(View.VISIBLE);
			tv_top_lx.setText(lxList.get(position).getTitle());
			currentCondi.haclcode =  lxList.get(position).getCode();
			currentCondi.haclcode_name = lxList.get(position).getTitle();
		}
	}

	/**
	 * Wants a single fix: every callback, timeouts included, stops and drops the locator.
	 */
	private GpsMultyTypeLocator.LocationListener gpsListener = new GpsMultyTypeLocator.LocationListener() {

		@Override
		public void onLocationChanged(BDLocation bDLocation, Object loc,
				boolean isFromGps) {
			stopGps();

			// Accepts a fix only when its city contains or starts with the condition's city, for
			// example "青岛市" for "青岛"; any other fix leaves x, y and the address as they were.
			if (bDLocation != null
					&& (bDLocation.city.contains(currentCondi.city)
							|| bDLocation.city.startsWith(currentCondi.city))) {
				x = bDLocation.getLongitude();
				y = bDLocation.getLatitude();

				// District plus street is shown only when the result is non-empty.
				address = bDLocation.getDistrict() + bDLocation.getStreet();
				if (Util.notEmpty(address)) {
					tv_address.setText(address);
				}
			}
		}

		@Override
		public void onLocateTimeOut() {
			stopGps();
		}
	};

	/**
	 * Creates the locator and attaches gpsListener only when stopGps has dropped it, so the
	 * listener is never added twice; stop is called before start to begin a new request.
	 */
	public void startGps() {

		if (this.locator == null) {
			this.locator = new GpsMultyTypeLocator(this, null);
			locator.addLocationListener(gpsListener);
		}
		locator.stop();
		try {
			locator.start(true, 2 * 1000, 500);
			Logger.d(this, "开始定位");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes the listener and nulls the locator so that the next startGps builds a fresh one.
	 */
	public void stopGps() {
		if (locator != null) {
			Logger.d(this, "停止定位");
			locator.removeLocationListener(gpsListener);
			locator.stop();
			locator = null;
		}

	}

}
