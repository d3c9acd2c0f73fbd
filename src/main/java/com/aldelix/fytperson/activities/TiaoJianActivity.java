/*
 * Lets the user edit a house-search condition for sale or lease and returns it to the caller. The
 * condition arrives as the "condition" intent extra and is changed in place by every pick. Each
 * tab shows one selector group. A pick lands in onRectLayoutGroupClick, which updates currentCondi
 * and calls getTJCount, and the reply's totalSize fills tv_jieguo. Option lists come first from a
 * SharedPreferences cache or built-in presets in initDefaultData, then from the server in
 * getSupply; both end in initData, which rebinds every group to the index matching the current
 * condition. Location is set by district, by a neighborhood keyword search (startSearching into
 * haList and myBaseAdapter), or by the last GPS fix that gpsListener kept in x and y.
 */
package com.aldelix.fytperson.activities;

import android.app.AlertDialog;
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
import com.belvetra.fytperson.Data.Condition.GpsHouseCondition;
import com.belvetra.general.Data.DataType;
import com.lib.GPS.BDLocation;
import com.lib.GPS.GpsMultyTypeLocator;
import com.lib.Logger;
import com.lib.util.LC;
import com.lib.util.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;

/**
 * Both group types get this activity as their listener, and onRectLayoutGroupClick dispatches on
 * the RectType that each group was given in initData. onClick overrides BasicActivity's and
 * handles every tab and button click in the activity.
 */
public class TiaoJianActivity extends BasicActivity implements
		RectLayoutGroup.onRectLayoutGroupClickListenner,
		TextViewLayoutGroup.onTextViewLayoutGroupClickListenner {
	// 每个按钮
	private TextView tv_yongtu;// 用途
	private TextView tv_location;// 位置
	private TextView tv_jiage;// 价格
	private TextView tv_mianji;// 面积
	private TextView tv_huxing;// 户型
	private TextView tv_lougao;// 楼高
	private TextView tv_laiyuan;// 来源类型
	private TextView tv_shijian;// 时间
	private TextView tv_leixing;// 租赁类型
	// rectlayout
	private RectLayoutGroup rlg_dist;// 行政区域/附近的
	private RectLayoutGroup rlg_area;// 面积
	private RectLayoutGroup rlg_totalprice;// 价格
	private RectLayoutGroup rlg_br;// 户型
	private TextViewLayoutGroup tlg_prop;// 用途
	private TextViewLayoutGroup tlg_lx;// 租赁类型
	private TextViewLayoutGroup tlg_floor;// 楼层
	private TextViewLayoutGroup tlg_offercls;// 来源
	private TextViewLayoutGroup tlg_time;// 时间
	// 小区搜索
	private Button btn_search;
	private TextView tv_cancel;
	private ListView lv_ha;
	private EditText et_search;
	private ImageView iv_cancel;
	private LinearLayout ll_location_ha_before, ll_location_ha_after;
	private Button btn_location;// 定位
	private LinearLayout ll_location_ha, ll_nearby;// location下面
	/**
	 * The tv_top_* views are summary chips at the top showing each condition's current pick. They
	 * are set to GONE when a pick clears that condition.
	 */
	private TextView tv_nearby, tv_distict, tv_ha, tv_location_ha,
			tv_top_location, tv_top_lx;// location
	private TextView tv_top_lg, tv_top_ly, tv_top_sj, tv_top_yongtu, tv_top_jg,
			tv_top_mj, tv_top_hx;
	private TextView tv_address;
	private FlowLayout flayout;// location
	private ScrollView sv_district, sv_most;// location
	private ProgressView mLoadingView;
	private RelativeLayout rl_location;
	private TextView qingkong, tv_jieguo, tv_load, sousuo;
	// 对象定义
	private GpsHouseCondition currentCondi;
	private FytpersonApplication application;
	// 行政区域
	private ArrayList<RectInfo> districtList;
	private ArrayList<RectInfo> brList;
	// 位置部分
	private String br, address, location_district, location_ha;
	/**
	 * Longitude and latitude of the latest fix whose city matched the condition's city. Both stay
	 * 0 until such a fix arrives, and they reach currentCondi only when btn_location is tapped.
	 */
	private double x, y;
	// 面积
	private ArrayList<RectInfo> areaList;
	// 价格
	private ArrayList<RectInfo> totalpriceList;
	private ArrayList<String> priceList;
	// 用途
	private ArrayList<RectInfo> propList;
	// 来源
	private ArrayList<RectInfo> offerclsList;
	/**
	 * Numeric value of the last purpose pick. currentCondi itself stores the purpose description,
	 * not this value.
	 */
	private int prop;
	// 租赁类型
	private ArrayList<RectInfo> lxList;
	// 楼层
	private ArrayList<RectInfo> floorList;
	// 时间
	private ArrayList<RectInfo> timeList;
	// 请求序号，只显示最新一次请求的结果
	private int price_flag, area_flag, floor_flag;
	//
	private int exprie_time = 3;
	/**
	 * onCreate overwrites syswidth with the screen width and sets rightwidth to that width minus
	 * Util.dipToPix(this, 110). It does this before initDefaultData first reads rightwidth, so
	 * these starting numbers are never passed to setData.
	 */
	private int syswidth = 700;
	private double rightwidth = 600;
	
	/**
	 * 根据筛选条件获得筛选后的房源个数
	 */
	void getTJCount(final int req_flag, final Constants.RectType type) {
		try {
			StringBuffer url = new StringBuffer(
					"http://api-test.example/v2/rest/ixrelia/deal/search");
			// The query string comes from currentCondi. When it is null or empty, the bare URL is
			// requested and no dryRun flag is added.
			String params = currentCondi.toHttpParam();
			if (params != null && params.length() != 0) {
				// "?" is added only when the params do not already contain one, so a param string
				// that carries its own "?" is appended as it is.
				boolean t = params.indexOf("?") == -1;
				if (t) {
					url.append("?");
				}
				url.append(params);
				// dryRun=1 follows the params. The reply is read here only for its totalSize
				// field.
				url.append("&dryRun=1");
			}
			// Each call builds a new client with a 60-second timeout and never cancels earlier
			// calls. Several requests can be in flight at once and finish in any order, which is
			// why the flag checks below exist.
			AsyncHttpClient httpClient = new AsyncHttpClient();
			httpClient.setTimeout(60 * 1000);
			final String url1 = url.toString();
			LC.n(url1);

			httpClient.get(url1, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					try {
						// Only a 2xx reply with a body updates the count. A 2xx reply without a
						// body, a non-2xx status, or onFailure all set tv_jieguo back to 查询条件,
						// under the same staleness test.
						if (arg0 >= 200 && arg0 <= 299) {
							if (arg2 != null) {
								String xml = new String(arg2);
								JSONObject jo = new JSONObject(xml);
								// Price, area and floor picks raise their own flag before sending
								// and pass it as req_flag, so a reply counts only if no newer pick
								// of that type has followed. Example: two price picks send flags 1
								// and 2; if reply 1 arrives after price_flag became 2, then 1 != 2
								// and it is dropped. Every other type passes 0 and always shows.
								if ((price_flag == req_flag && (type == Constants.RectType.totalprice))
										|| (area_flag == req_flag && (type == Constants.RectType.area))
										|| (floor_flag == req_flag && (type == Constants.RectType.floor))
										|| (type == Constants.RectType.dist)
										|| (type == Constants.RectType.br)
										|| (type == Constants.RectType.prop)
										|| (type == Constants.RectType.offercls)
										|| (type == Constants.RectType.time)
										|| (type == Constants.RectType.lx)
										|| (type == Constants.RectType.ha)
										|| (type == Constants.RectType.gps)) {
									// getString returns "" when totalSize is missing, so the text
									// then shows an empty count between the two phrases.
									tv_jieguo.setText("共查到"
											+ TiaoJianActivity.getString(jo,
													"totalSize") + "条结果");
								}

							} else {
								if ((price_flag == req_flag && (type == Constants.RectType.totalprice))
										|| (area_flag == req_flag && (type == Constants.RectType.area))
										|| (floor_flag == req_flag && (type == Constants.RectType.floor))
										|| (type == Constants.RectType.dist)
										|| (type == Constants.RectType.br)
										|| (type == Constants.RectType.prop)
										|| (type == Constants.RectType.offercls)
										|| (type == Constants.RectType.time)
										|| (type == Constants.RectType.lx)
										|| (type == Constants.RectType.ha)
										|| (type == Constants.RectType.gps))
									tv_jieguo.setText("查询条件");
							}

						} else {

							if ((price_flag == req_flag && (type == Constants.RectType.totalprice))
									|| (area_flag == req_flag && (type == Constants.RectType.area))
									|| (floor_flag == req_flag && (type == Constants.RectType.floor))
									|| (type == Constants.RectType.dist)
									|| (type == Constants.RectType.br)
									|| (type == Constants.RectType.prop)
									|| (type == Constants.RectType.offercls)
									|| (type == Constants.RectType.time)
									|| (type == Constants.RectType.lx)
									|| (type == Constants.RectType.ha)
									|| (type == Constants.RectType.gps)) {
								tv_jieguo.setText("查询条件");
							}
							if (arg2 != null) {
								String result = new String(arg2);
							}

						}
					} catch (Exception e) {
						// A body that is not valid JSON is printed here and leaves the previous
						// text in tv_jieguo.
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2,
						Throwable arg3) {
					if ((price_flag == req_flag && (type == Constants.RectType.totalprice))
							|| (area_flag == req_flag && (type == Constants.RectType.area))
							|| (floor_flag == req_flag && (type == Constants.RectType.floor))
							|| (type == Constants.RectType.dist)
							|| (type == Constants.RectType.br)
							|| (type == Constants.RectType.prop)
							|| (type == Constants.RectType.offercls)
							|| (type == Constants.RectType.time)
							|| (type == Constants.RectType.lx)
							|| (type == Constants.RectType.ha)
							|| (type == Constants.RectType.gps)) {
						tv_jieguo.setText("查询条件");
					}

				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * position is the index into that type's option list. In the area, price and floor branches,
	 * -1 means the user typed a custom range, and low and high carry the typed bounds. Each branch
	 * updates its chip and currentCondi, then asks getTJCount for a fresh count.
	 */
	@Override
	public void onRectLayoutGroupClick(final int position,
			Constants.RectType rectType, String low, String high) {

		// Picking a district clears the GPS point and the neighborhood and sets locationflag 1.
		// initData reads that flag and reselects the district by this title.
		if (rectType == Constants.RectType.dist) { // 行政区域
			tv_top_location.setVisibility(View.VISIBLE);
			tv_top_location.setText(districtList.get(position).getTitle());
			location_district = districtList.get(position).getTitle();
			currentCondi.districtCode = districtList
					.get(position).getCode();
			currentCondi.longitude = 0;
			currentCondi.latitude = 0;
			currentCondi.district = districtList.get(position).getTitle();
			currentCondi.ha = "";
			currentCondi.locationflag = 1;
			getTJCount(0, Constants.RectType.dist);

		} else if (rectType == Constants.RectType.area) { // 面积

			// Raised before the request so that a slower reply to an earlier area pick is ignored.
			area_flag++;
			tv_top_mj.setVisibility(View.VISIBLE);
			String totalprice = "";
			// Custom range: the label uses whichever bounds were typed, for example low 50 and
			// high 90 give 50-90㎡. Both empty hides the chip, but the empty bounds are still
			// stored and a count is still requested.
			if (position == -1) {
				if (Util.isEmpty(low) && Util.isEmpty(high))
					tv_top_mj.setVisibility(View.GONE);
				else if (Util.notEmpty(low) && Util.isEmpty(high))
					totalprice = low + "㎡以上";
				else if (Util.isEmpty(low) && Util.notEmpty(high))
					totalprice = high + "㎡以下";
				else if (Util.notEmpty(low) && Util.notEmpty(high))
					totalprice = low + "-" + high + "㎡";
				currentCondi.bldgArea1 = low;
				currentCondi.bldgArea2 = high;
			} else {
				// Preset: the title is shown, and the preset's start and end become the stored
				// bounds as text through string concatenation.
				totalprice = areaList.get(position).getTitle();
				currentCondi.bldgArea1 = areaList.get(position).start + "";
				currentCondi.bldgArea2 = areaList.get(position).end + "";
			}
			tv_top_mj.setText(totalprice);
			getTJCount(area_flag, Constants.RectType.area);
		} else if (rectType == Constants.RectType.totalprice) { // 价格
			price_flag++;
			tv_top_jg.setVisibility(View.VISIBLE);
			String totalprice = "";
			if (position == -1) {
				if (Util.isEmpty(low) && Util.isEmpty(high))
					tv_top_jg.setVisibility(View.GONE);
				else if (Util.notEmpty(low) && Util.isEmpty(high))
					totalprice = low + "万以上";
				else if (Util.isEmpty(low) && Util.notEmpty(high))
					totalprice = high + "万以下";
				else if (Util.notEmpty(low) && Util.notEmpty(high))
					totalprice = low + "-" + high + "万元";

				// Stored as parsed numbers. initData later turns them back into text with + "",
				// and getPosition strips a trailing .0 before matching them to a preset.
				currentCondi.getPrice().priceLow = (Util.pareFloat(low));
				currentCondi.getPrice().priceHeight = (Util.pareFloat(high));
			} else {
				totalprice = totalpriceList.get(position).getTitle();
				currentCondi.getPrice().priceLow = (Util
						.pareFloat(totalpriceList.get(position).start + ""));
				currentCondi.getPrice().priceHeight = (Util
						.pareFloat(totalpriceList.get(position).end + ""));

			}
			tv_top_jg.setText(totalprice);
			getTJCount(price_flag, Constants.RectType.totalprice);
		} else if (rectType == Constants.RectType.floor) { // 楼层
			// Floor picks use floor_flag for the same stale-reply test that area and price use.
			floor_flag++;
			tv_top_lg.setVisibility(View.VISIBLE);
			String floor = "";
			if (position == -1) {
				if (Util.isEmpty(low) && Util.isEmpty(high))
					tv_top_lg.setVisibility(View.GONE);
				else if (Util.notEmpty(low) && Util.isEmpty(high))
					floor = low + "层以上";
				else if (Util.isEmpty(low) && Util.notEmpty(high))
					floor = "低于" + high + "层";
				else if (Util.notEmpty(low) && Util.notEmpty(high))
					floor = low + "-" + high + "层";
				currentCondi.floor1 = low;
				currentCondi.floor2 = high;
			} else {
				floor = floorList.get(position).getTitle();
				// A zero start or end is stored as "", which leaves that side of the range open.
				// For example, a preset with no start keeps floor1 empty.
				currentCondi.floor1 = floorList.get(position).getStart() == 0 ? "" : Util.getDoubleText(floorList.get(position).getStart());
				currentCondi.floor2 = floorList.get(position).getEnd() == 0 ? "" : Util.getDoubleText(floorList.get(position).getEnd());
			}
			// The 不限 preset hides the chip, the same as a custom range with both bounds empty.
			if (floor.equals("不限"))
				tv_top_lg.setVisibility(View.GONE);
			tv_top_lg.setText(floor);
			getTJCount(floor_flag, Constants.RectType.floor);
		} else if (rectType == Constants.RectType.br) { // 户型
			tv_top_hx.setVisibility(View.VISIBLE);
			tv_top_hx.setText(brList.get(position).getTitle());
			br = brList.get(position).getCode();
			// roomCount is the option's code parsed as an int. initData matches the code, not the
			// title, through getPositionCode.
			currentCondi.roomCount = Util.pareInt(br);
			getTJCount(0, Constants.RectType.br);
		} else if (rectType == Constants.RectType.prop) { // 用途
			tv_top_yongtu.setVisibility(View.VISIBLE);
			tv_top_yongtu.setText(propList.get(position).getTitle());
			prop = propList.get(position).getValue();
			// propType is taken from the option's title through DataType, while the field prop
			// keeps the option's numeric value.
			currentCondi.propType = DataType.getProyTypeDesc(propList
					.get(position).getTitle());
			getTJCount(0, Constants.RectType.prop);
		} else if (rectType == Constants.RectType.lx) { // 租赁类型
			// The chip text changes but its visibility is not touched here. chummage keeps the
			// title, which getPosition_lx matches later.
			tv_top_lx.setText(lxList.get(position).getTitle());
			currentCondi.chummage = lxList.get(position).getTitle();
			getTJCount(0, Constants.RectType.lx);
		} else if (rectType == Constants.RectType.offercls) { // 来源
			tv_top_ly.setVisibility(View.VISIBLE);
			tv_top_ly.setText(offerclsList.get(position).getTitle());
			if (offerclsList.get(position).getTitle().equals("不限"))
				tv_top_ly.setVisibility(View.GONE);
			// offerType takes the option's value, so 不限 stores -1. getPositionValue2 maps -1 back
			// to index 0.
			currentCondi.offerType = (offerclsList.get(position).getValue());
			getTJCount(0, Constants.RectType.offercls);
		} else if (rectType == Constants.RectType.time) { // 时间
			tv_top_sj.setVisibility(View.VISIBLE);
			tv_top_sj.setText(timeList.get(position).getTitle());
			// The option's value is stored as a number of months. For example, 6个月内 gives
			// exprie_time 6 and beginTime "6".
			exprie_time = timeList.get(position).getValue();
			currentCondi.beginTime = exprie_time + "";
			getTJCount(0, Constants.RectType.time);
		}
	}

	/**
	 * Returns the field as a string. It returns "" when the object is null, the key is missing, or
	 * reading throws, so it never returns null.
	 */
	static String getString(JSONObject jObject, String s) {
		try {
			if (jObject != null) {
				if (jObject.has(s)) {
					return jObject.getString(s);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Scans the price presets in order and returns true on the first title exactly equal to the
	 * argument, false otherwise.
	 */
	boolean getPrice(String totalprice) {
		boolean flag = false;
		for (int i = 0; i < totalpriceList.size(); i++) {
			if (totalpriceList.get(i).getTitle().equals(totalprice)) {
				flag = true;
				break;
			}

		}

		return flag;
	}

	/**
	 * Steps depend on order. currentCondi must be read before any code uses it. Views must be
	 * looked up before initDefaultData binds them. rightwidth must be set before initData passes
	 * it to the groups.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_tiaojian);
		currentCondi = (GpsHouseCondition) getIntent().getSerializableExtra(
                "condition");
		syswidth = Util.getScreenWidth(this);
		// 以下是控件
		qingkong = (TextView) findViewById(R.id.qingkong);// 清空
		tv_jieguo = (TextView) findViewById(R.id.tv_jieguo);// tjgeshu
		tv_load = (TextView) findViewById(R.id.tv_load);
		sousuo = (TextView) findViewById(R.id.sousuo);// 搜索按钮
		tv_top_yongtu = (TextView) findViewById(R.id.tv_top_yongtu);// 用途
		tv_top_lx = (TextView) findViewById(R.id.tv_top_lx);
		// 位置
		rl_location = (RelativeLayout) findViewById(R.id.rl_location);
		sv_district = (ScrollView) findViewById(R.id.sv_district);
		tv_top_lg = (TextView) findViewById(R.id.tv_top_lg);// 楼高
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_top_ly = (TextView) findViewById(R.id.tv_top_ly);// 来源
		tv_top_sj = (TextView) findViewById(R.id.tv_top_sj);// 时间
		tv_top_location = (TextView) findViewById(R.id.tv_top_location);// 位置
		tv_top_jg = (TextView) findViewById(R.id.tv_top_jg);// 价格
		tv_top_mj = (TextView) findViewById(R.id.tv_top_mj);// 面积
		tv_top_hx = (TextView) findViewById(R.id.tv_top_hx);// 户型

		tv_yongtu = (TextView) findViewById(R.id.tv_yongtu);// 用途
		tv_nearby = (TextView) findViewById(R.id.tv_nearby);// 附近
		tv_location_ha = (TextView) findViewById(R.id.tv_location_ha);
		tv_distict = (TextView) findViewById(R.id.tv_distict);// 行政区域
		btn_search = (Button) findViewById(R.id.btn_search);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
		// The clear icon empties the keyword and the result list. et_search is assigned further
		// down, and this handler runs only on a later click, when it is already set.
		iv_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				et_search.setText("");
				haList.clear();
				searchAdapter.notifyDataSetChanged();
			}
		});

		lv_ha = (ListView) findViewById(R.id.lv_ha);// 小区列表

		// haList is the same list object the adapter holds, so clearing or refilling it and then
		// calling notifyDataSetChanged redraws lv_ha.
		haList = new ArrayList<HaInfo>();

		searchAdapter = new myBaseAdapter(false, haList);
		application = (FytpersonApplication) getApplication();
		lv_ha.setAdapter(searchAdapter);
		// btn_search and tv_cancel switch between the "before" panel and the "after" panel that
		// holds the search box and results.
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
		// Picking a neighborhood clears the GPS point, copies district, name, id and district id
		// into currentCondi, and sets locationflag 2. It then goes back to the before panel, hides
		// the keyboard and asks for a count.
		lv_ha.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				tv_location_ha.setText("小区："
						+ haList.get(position).getName());
				location_ha = haList.get(position).getName();
				tv_top_location.setText(haList.get(position).getName());
				tv_top_location.setVisibility(View.VISIBLE);
				ll_location_ha_before.setVisibility(View.VISIBLE);
				ll_location_ha_after.setVisibility(View.GONE);
				getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
				// 清除经纬度
				currentCondi.longitude = 0;
				currentCondi.latitude = 0;
				if (searchAdapter.getCount() > 0)
					currentCondi.district = haList.get(position).getDistrict();
				currentCondi.ha = haList.get(position).getName();
				currentCondi.hacode = haList.get(position).getId();
				currentCondi.districtCode = haList.get(position).getDistrictid();
				currentCondi.locationflag = 2;
				getTJCount(0, Constants.RectType.ha);
			}
		});
		lv_ha.setOnScrollListener(onScrollListener);
		// 输入搜索栏
		et_search = (EditText) findViewById(R.id.et_search);
		et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		et_search.setInputType(InputType.TYPE_CLASS_TEXT);
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean handled = false;
				// The event is consumed only for the send or search action or the Enter key. An
				// empty keyword or no network shows a toast and sends no request.
				if (actionId == EditorInfo.IME_ACTION_SEND
						|| actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					if (Util.isEmpty(et_search.getText().toString())) {
						ToastUtil.show("请输入小区或房产位置");
					} else if (Util.checkNetwork(TiaoJianActivity.this) == false) {
						ToastUtil.show(R.string.no_active_network);
					} else {
						if (mLoadingView != null)
							mLoadingView.startProgress(getResources()
									.getString(R.string.string_search));
						startSearching();
					}
					handled = true;
				}
				return handled;
			}
		});
		tv_ha = (TextView) findViewById(R.id.tv_ha);// 小区
		sv_most = (ScrollView) findViewById(R.id.sv_most);// 滚动
		// The purpose tab starts painted with bg_page, the same color onClick gives the selected
		// tab.
		tv_yongtu.setBackgroundColor(getResources().getColor(
				com.fytlib.R.color.bg_page));// 默认用途是选中的
		tv_location = (TextView) findViewById(R.id.tv_location);// 位置
		//
		mLoadingView = (ProgressView) findViewById(R.id.xfd_progress);
		tv_jiage = (TextView) findViewById(R.id.tv_jiage);// 价格
		tv_mianji = (TextView) findViewById(R.id.tv_mianji);// 面积
		tv_huxing = (TextView) findViewById(R.id.tv_huxing);// 户型
		tv_lougao = (TextView) findViewById(R.id.tv_lougao);// 楼高
		tv_leixing = (TextView) findViewById(R.id.tv_leixing);// 租赁类型
		//
		rlg_dist = (RectLayoutGroup) findViewById(R.id.rlg_dist);// 位置条件
		rlg_area = (RectLayoutGroup) findViewById(R.id.rlg_area);// 面积条件
		rlg_totalprice = (RectLayoutGroup) findViewById(R.id.rlg_totalprice);// 价格条件
		rlg_br = (RectLayoutGroup) findViewById(R.id.rlg_br);// 户型条件
		ll_location_ha_after = (LinearLayout) findViewById(R.id.ll_location_ha_after);
		ll_location_ha_before = (LinearLayout) findViewById(R.id.ll_location_ha_before);
		ll_location_ha = (LinearLayout) findViewById(R.id.ll_location_ha);// 小区位置
		btn_location = (Button) findViewById(R.id.btn_location);// 定位
		//
		tv_laiyuan = (TextView) findViewById(R.id.tv_laiyuan);// 来源
		tv_shijian = (TextView) findViewById(R.id.tv_shijian);// 时间
		flayout = (FlowLayout) findViewById(R.id.flayout);
		//
		tlg_prop = (TextViewLayoutGroup) findViewById(R.id.tlg_prop);// 用途条件
		tlg_lx = (TextViewLayoutGroup) findViewById(R.id.tlg_lx);// 租赁类型条件
		tlg_floor = (TextViewLayoutGroup) findViewById(R.id.tlg_floor);// 楼层条件
		tlg_offercls = (TextViewLayoutGroup) findViewById(R.id.tlg_offercls);// 来源条件
		tlg_time = (TextViewLayoutGroup) findViewById(R.id.tlg_time);// 时间条件
		// Registering this activity here sends every group pick to onRectLayoutGroupClick.
		rlg_dist.setRectLayoutListenner(this);
		rlg_area.setRectLayoutListenner(this);
		rlg_totalprice.setRectLayoutListenner(this);
		rlg_br.setRectLayoutListenner(this);
		et_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The clear icon shows only while the box has text. INVISIBLE keeps its space in
				// the layout.
				if (Util.notEmpty(s.toString()))
					iv_cancel.setVisibility(View.VISIBLE);
				else
					iv_cancel.setVisibility(View.INVISIBLE);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
		//
		tlg_prop.setTextViewLayoutListenner(this);
		tlg_lx.setTextViewLayoutListenner(this);
		tlg_floor.setTextViewLayoutListenner(this);
		tlg_offercls.setTextViewLayoutListenner(this);
		tlg_time.setTextViewLayoutListenner(this);
		// 位置条件
		ll_nearby = (LinearLayout) findViewById(R.id.ll_nearby);// 附近
		// 回退
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		// 设置监听器 OnClick
		tv_nearby.setOnClickListener(this);
		btn_location.setOnClickListener(this);
		tv_distict.setOnClickListener(this);
		tv_ha.setOnClickListener(this);
		tv_yongtu.setOnClickListener(this);
		tv_location.setOnClickListener(this);
		tv_leixing.setOnClickListener(this);
		tv_jiage.setOnClickListener(this);
		tv_mianji.setOnClickListener(this);
		tv_huxing.setOnClickListener(this);
		tv_lougao.setOnClickListener(this);
		tv_laiyuan.setOnClickListener(this);
		tv_shijian.setOnClickListener(this);
		ll_back.setOnClickListener(this);
		qingkong.setOnClickListener(this);
		sousuo.setOnClickListener(this);
		// The width every group receives in initData is the screen width minus the pixel value
		// Util.dipToPix gives for 110.
		rightwidth = syswidth - Util.dipToPix(this, 110);
		// initDefaultData binds cached or preset lists at once. getSupply then refetches and, on a
		// 2xx reply, rebinds through initData.
		initDefaultData();
		getSupply();
		// A sale condition hides the lease-type tab. A lease condition hides the floor, source and
		// time tabs.
		if (currentCondi.isSale)// 出售
		{
			tv_leixing.setVisibility(View.GONE);
		} else {
			tv_lougao.setVisibility(View.GONE);
			tv_laiyuan.setVisibility(View.GONE);
			tv_shijian.setVisibility(View.GONE);
		}
		// Location starts when the screen opens. A kept fix only fills x, y and the address label
		// until btn_location applies it.
		startGps();
	}

	// 小区搜索

	private myBaseAdapter searchAdapter;
	private ArrayList<HaInfo> haList;

	/**
	 * Requests up to 100 neighborhoods that match the keyword in the condition's city. The reply
	 * goes to updateMapView, which replaces haList.
	 */
	private void startSearching() {
		try {
			RequestParams params = new RequestParams();
			params.put("apiKey", Util.getAppKey());
			params.put("percount", 100);
			params.put("ob", "d1");
			params.put("ver", 2);
			params.put("keyword", et_search.getText().toString());
			params.put("city", currentCondi.cityCode);
			Network.getData(params, Network.RequestID.search_list,
					new Network.IDataListener() {
						@Override
						public void onAchieved(Object obj) {
							// The spinner started in the editor-action handler stops on any reply,
							// before the list updates.
							mLoadingView.stopProgress();
							updateMapView(obj);
						}
					});
		} catch (Exception ex) {
			ex.printStackTrace();
			LC.e(ex);
		}
	}

	/**
	 * Expects an ArrayList<HaInfo>. If the reply is not an ArrayList, the cast throws before
	 * clear, so the old results stay on screen and the error is only logged.
	 */
	void updateMapView(Object obj) {
		try {
			ArrayList<HaInfo> list = (ArrayList<HaInfo>) obj;
			haList.clear();
			haList.addAll(list);
			searchAdapter.notifyDataSetChanged();
		} catch (Exception ex) {
			ex.printStackTrace();
			LC.e(ex);
		}
	}

	/**
	 * Fetches option lists for the city, sale or lease, and property type, with distCode added
	 * only when a district name is set. On a 2xx reply it copies each list present in the map,
	 * sorts area and price by start, caches the whole map, and rebinds through initData.
	 */
	void getSupply() {
		try {
			final String saleOrLease = currentCondi.isSale ? "forsale" : "lease";
			String url = "http://api-test.example/v2/rest/ixrelia/params/supply?apiKey=" + Util.getAppKey()
					+ "&cityCode=" + currentCondi.cityCode + "&saleOrLease="
					+ saleOrLease + "&propType="
					+ DataType.getPropTypeNumber(currentCondi.propType);
			if (Util.notEmpty(currentCondi.district))
				url += "&distCode=" + currentCondi.districtCode;
			LC.n(url);
			Network.getData(url, Network.RequestID.supply_get,
					new Network.IData_Code_Listener() {
						@Override
						public void onAchieved(int code, Object obj) {
							if (code >= 200 && code <= 299) {
								HashMap<String, ArrayList<RectInfo>> map = (HashMap<String, ArrayList<RectInfo>>) obj;
								//
								ArrayList<RectInfo> districts = map
										.get("districtList");
								if (districts != null) {
									districtList.clear();
									districtList.addAll(districts);
								}
								//
								ArrayList<RectInfo> brs = map.get("brList");
								if (brs != null) {
									brList.clear();
									brList.addAll(brs);
								}
								//
								ArrayList<RectInfo> areas = map
										.get("areasizeList");
								if (areas != null) {
									try {
										// Orders by start, ascending, compared as doubles after a
										// round trip through text. Example: starts 100, 40 and 200
										// end up as 40, 100, 200.
										Collections.sort(areas,
												new Comparator<RectInfo>() {
													@Override
													public int compare(
															RectInfo object1,
															RectInfo object2) {
														String saleprice = object1
																.getStart() + "";
														String rentprice = object2
																.getStart() + "";
														double saleprice_d = Util
																.pareDouble(saleprice);
														double rentprice_d = Util
																.pareDouble(rentprice);
														return new Double(
																saleprice_d)
																.compareTo(new Double(
																		rentprice_d));
													}
												});
									} catch (Exception ex) {
										ex.printStackTrace();
										LC.e(ex);
									}
									areaList.clear();
									areaList.addAll(areas);
								}
								//
								ArrayList<RectInfo> totals = map
										.get("totalPriceList");
								if (totals != null) {
									try {
										Collections.sort(totals,
												new Comparator<RectInfo>() {
													@Override
													public int compare(
															RectInfo obj1,
															RectInfo obj2) {
														String saleprice = obj1
																.getStart() + "";
														String rentprice = obj2
																.getStart() + "";
														double saleprice_d = Util
																.pareDouble(saleprice);
														double rentprice_d = Util
																.pareDouble(rentprice);
														return new Double(
																saleprice_d)
																.compareTo(new Double(
																		rentprice_d));
													}
												});
									} catch (Exception ex) {
										ex.printStackTrace();
										LC.e(ex);
									}
									totalpriceList.clear();
									totalpriceList.addAll(totals);
								}
								// sharedpreference save
								SharedPreferencesUtil
										.setObj(TiaoJianActivity.this,
												"tjmap"
														+ currentCondi.cityCode
														+ saleOrLease
														+ DataType
																.getPropTypeNumber(currentCondi.propType)
														+ currentCondi.district,
												map);
								//
								initData();
							} else {
								ErrorInfo errinfo = (ErrorInfo) obj;
							}
							// The loading label is hidden after any reply, success or not.
							tv_load.setVisibility(View.INVISIBLE);
						}
					});
		} catch (Exception ex) {
			LC.e(ex);
		}
	}

	/**
	 * Creates new option lists on each call. District, room, area and price come from the cached
	 * map, or from the presets below when no map is found. Purpose, lease type, floor, source and
	 * time are always built in. It ends with initData, so calling it again, as the reset dialog
	 * does, rebinds everything.
	 */
	private void initDefaultData() {
		String saleOrLease = currentCondi.isSale ? "forsale" : "lease";
		HashMap<String, ArrayList<RectInfo>> map = (HashMap<String, ArrayList<RectInfo>>) SharedPreferencesUtil
				.getObj(this, "tjmap" + currentCondi.cityCode + saleOrLease
								+ currentCondi.district);
		LC.a("map:" + map);
		// When the key that includes the district has no map, it tries the city-wide key without
		// the district.
		if (map == null)
			map = (HashMap<String, ArrayList<RectInfo>>) SharedPreferencesUtil
					.getObj(this, "tjmap" + currentCondi.cityCode
							+ saleOrLease);
		districtList = new ArrayList<RectInfo>();
		brList = new ArrayList<RectInfo>();
		areaList = new ArrayList<RectInfo>();
		totalpriceList = new ArrayList<RectInfo>();
		if (map != null) {
			//
			ArrayList<RectInfo> districts = map.get("districtList");
			if (districts != null) {
				districtList.clear();
				districtList.addAll(districts);
			}
			//
			ArrayList<RectInfo> brs = map.get("brList");
			if (brs != null) {
				brList.clear();
				brList.addAll(brs);
			}
			//
			ArrayList<RectInfo> areas = map.get("areasizeList");
			if (areas != null) {
				areaList.clear();
				areaList.addAll(areas);
			}
			//
			ArrayList<RectInfo> totals = map.get("totalPriceList");
			if (totals != null) {
				totalpriceList.clear();
				totalpriceList.addAll(totals);
			}
		} else {
			//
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
			//
			brList.add(new RectInfo("1", "1室", 100));
			brList.add(new RectInfo("2", "2室", 300));
			brList.add(new RectInfo("3", "3室", 100));
			brList.add(new RectInfo("4", "3室以上", 70));
			//
			areaList.add(new RectInfo("20~40㎡", "30", "40", 100));
			areaList.add(new RectInfo("40~100㎡", "40", "100", 700));
			areaList.add(new RectInfo("100~200㎡", "100", "200", 200));
			areaList.add(new RectInfo("200~300㎡", "200", "300", 0));
			areaList.add(new RectInfo("300以上", "300", "1000", 0));
			totalpriceList.add(new RectInfo("50万以下", "0", "50", 20));
			totalpriceList.add(new RectInfo("50~100万", "50", "100", 200));
			totalpriceList.add(new RectInfo("100~150万", "100", "150", 100));
			totalpriceList.add(new RectInfo("150~200万", "150", "200", 100));
			totalpriceList.add(new RectInfo("200万以上", "200", "20000", 100));
		}
		// Fixed options. The values and titles here are what the getPosition* helpers compare with
		// the stored condition.
		propList = new ArrayList<RectInfo>();
		propList.add(new RectInfo("住宅", 11));
		propList.add(new RectInfo("商铺", 21));
		propList.add(new RectInfo("办公", 22));
		propList.add(new RectInfo("普通公寓", 12));
		propList.add(new RectInfo("酒店式公寓", 16));
		propList.add(new RectInfo("商住", 13));
		lxList = new ArrayList<RectInfo>();
		lxList.add(new RectInfo("不限", 11));
		lxList.add(new RectInfo("整租", 21));
		lxList.add(new RectInfo("合租", 22));
		floorList = new ArrayList<RectInfo>();
		// The 不限 floor option has empty bounds, and getPosition2 returns index 0 for it when both
		// stored floors are empty.
		floorList.add(new RectInfo("不限", "", ""));
		floorList.add(new RectInfo("低于6层", "", "6"));
		floorList.add(new RectInfo("6~12层", "6", "12"));
		floorList.add(new RectInfo("12层以上", "12", ""));
		offerclsList = new ArrayList<RectInfo>();
		// The source 不限 option is value -1, which onRectLayoutGroupClick stores as offerType.
		offerclsList.add(new RectInfo("不限", -1));
		offerclsList.add(new RectInfo("个人", 0));
		offerclsList.add(new RectInfo("中介", 1));
		offerclsList.add(new RectInfo("开发商", 2));
		timeList = new ArrayList<RectInfo>();
		timeList.add(new RectInfo("3个月内", 3));
		timeList.add(new RectInfo("6个月内", 6));
		//
		initData();
	}

	/**
	 * Binds each group to its list, together with the index that matches currentCondi, so a
	 * reopened screen shows the earlier picks. On no match, the helpers return 0 (the first
	 * option) for floor, source, time and lease type, and -1 for the others.
	 */
	void initData() {
		if (currentCondi != null) {
			tlg_floor.setData(floorList, rightwidth,
					Constants.RectType.floor, true, getPosition2(floorList,
							currentCondi.floor1, currentCondi.floor2));
			tlg_offercls.setData(offerclsList, rightwidth,
					Constants.RectType.offercls, false, getPositionValue2(
							offerclsList, currentCondi.offerType));
			tlg_time.setData(timeList, rightwidth, Constants.RectType.time,
					false, getPositionValue(timeList, currentCondi.beginTime));
			String prop = DataType.getProyTypeDesc(currentCondi.propType);
			tlg_prop.setData(propList, rightwidth, Constants.RectType.prop,
					false, getPosition(propList, prop));
			tlg_lx.setData(lxList, rightwidth, Constants.RectType.lx, false,
					getPosition_lx(lxList, currentCondi.chummage));
			// For a lease condition, the price group's setData gets an extra false argument. A
			// sale condition uses the five-argument form.
			if (currentCondi.isSale) {
				rlg_totalprice.setData(totalpriceList, rightwidth,
						Constants.RectType.totalprice, true, getPosition(
								totalpriceList,
								currentCondi.getPrice().priceLow + "",
								currentCondi.getPrice().priceHeight + ""));
			} else {
				rlg_totalprice.setData(totalpriceList, rightwidth,
						Constants.RectType.totalprice, true, getPosition(
								totalpriceList,
								currentCondi.getPrice().priceLow + "",
								currentCondi.getPrice().priceHeight + ""),
						false);
			}
			rlg_area.setData(areaList, rightwidth, Constants.RectType.area,
					true, getPosition(areaList, currentCondi.bldgArea1,
							currentCondi.bldgArea2));
			tv_top_location.setVisibility(View.VISIBLE);
			// locationflag 0 is set by btn_location, 1 by a district pick and 2 by a neighborhood
			// pick. With 0, the chip reads 附近 when a longitude or neighborhood is stored and is
			// hidden otherwise. Any other value hides it.
			if (currentCondi.locationflag == 0) {
				if ((currentCondi.longitude > 0) || Util.notEmpty(currentCondi.ha)) {
					tv_top_location.setText("附近");
				} else {
					tv_top_location.setVisibility(View.GONE);
				}
				rlg_dist.setData(districtList, rightwidth,
						Constants.RectType.dist, false, -1);
			} else if (currentCondi.locationflag == 1) {
				rlg_dist.setData(districtList, rightwidth,
						Constants.RectType.dist, false, getPosition(
								districtList, currentCondi.district));
				if (Util.notEmpty(currentCondi.district)) {
					tv_top_location.setText(currentCondi.district);
				} else {
					tv_top_location.setVisibility(View.GONE);
				}
			} else if (currentCondi.locationflag == 2) {
				tv_location_ha.setText("小区：" + currentCondi.ha);
				rlg_dist.setData(districtList, rightwidth,
						Constants.RectType.dist, false, -1);
				if (Util.notEmpty(currentCondi.ha)) {
					tv_top_location.setText(currentCondi.ha);
				} else {
					tv_top_location.setVisibility(View.GONE);
				}
			} else {
				tv_top_location.setVisibility(View.GONE);
				rlg_dist.setData(districtList, rightwidth,
						Constants.RectType.dist, false, -1);
			}
			// roomCount becomes text and is compared with the option codes. For example, 2 gives
			// "2" and selects 2室, while 0 gives "0", matches no code, and yields -1.
			rlg_br.setData(brList, rightwidth, Constants.RectType.br, false,
					getPositionCode(brList, currentCondi.roomCount + ""));
		}

	}

	/**
	 * Returns the index of the first option whose value equals the number. Both -1 and no match
	 * give 0. Example: offerType 1 gives index 2 (中介), and offerType -1 gives 0 (不限).
	 */
	private int getPositionValue2(ArrayList<RectInfo> list, int startprice) {
		if (startprice != -1

				) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getValue() == startprice) {
					return i;
				}
			}
			return 0;
		} else
			return 0;
	}

	/**
	 * Parses the text with Util.pareInt and then works like getPositionValue2. Example: beginTime
	 * "6" gives index 1, and any number not found gives 0.
	 */
	private int getPositionValue(ArrayList<RectInfo> list, String startprice_s) {
		int startprice = 0;
		startprice = Util.pareInt(startprice_s);
		if (startprice != -1

		) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getValue() == startprice) {
					return i;
				}
			}
			return 0;
		} else
			return 0;
	}

	/**
	 * Both bounds empty gives 0. Otherwise it returns the first option whose int-cast start and
	 * end equal the parsed bounds, or 0 when none match. Example: "6" and "12" select 6~12层 when
	 * that option's start and end read back as 6 and 12.
	 */
	private int getPosition2(ArrayList<RectInfo> list, String startprice,
			String endprice) {
		if (Util.isEmpty(startprice) && Util.isEmpty(endprice))
			return 0;
		else {
			for (int i = 0; i < list.size(); i++) {
				if ((int) list.get(i).getStart() == Util.pareInt_Float(startprice)
						&& (int) list.get(i).getEnd() == Util.pareInt_Float(endprice))
					return i;
			}
			return 0;
		}
	}

	/**
	 * Returns -1 when both bounds are empty or nothing matches. A trailing .0 is removed first, so
	 * "50.0" and "100.0" become "50" and "100" before they are compared with each option's
	 * int-cast start and end.
	 */
	private int getPosition(ArrayList<RectInfo> list, String startprice,
			String endprice) {
		if (Util.isEmpty(startprice) && Util.isEmpty(endprice))
			return -1;
		else {
			if ((Util.notEmpty(startprice))&&(startprice.endsWith(".0")))
			{
				startprice=startprice.substring(0, startprice.length()-2);
			}
			if ((Util.notEmpty(endprice))&&(endprice.endsWith(".0")))
			{
				endprice=endprice.substring(0, endprice.length()-2);
			}
			for (int i = 0; i < list.size(); i++) {
				if (((int) list.get(i).getStart() == Util
						.pareInt_Float(startprice))
						&& ((int) list.get(i).getEnd() == Util
								.pareInt_Float(endprice)))
					return i;
			}
			return -1;
		}
	}

	/**
	 * Compares codes by exact string match. An empty argument or no match gives -1.
	 */
	private int getPositionCode(ArrayList<RectInfo> list, String totalprice) {
		if (Util.isEmpty(totalprice))
			return -1;
		else {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getCode().equals(totalprice))
					return i;
			}
			return -1;
		}
	}

	/**
	 * Looks up the lease type by exact title. An empty title or no match selects index 0, the 不限
	 * option.
	 */
	private int getPosition_lx(ArrayList<RectInfo> list, String title) {
		if (Util.isEmpty(title))
			return 0;
		else {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getTitle().equals(title))
					return i;
			}
			return 0;
		}
	}

	/**
	 * Looks up by exact title, as used for districts and purpose. An empty title or no match gives
	 * -1.
	 */
	private int getPosition(ArrayList<RectInfo> list, String title) {
		if (Util.isEmpty(title))
			return -1;
		else {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getTitle().equals(title))
					return i;
			}
			return -1;
		}
	}

	// 重置所有条件按钮的背景
	void resetbg() {
		// Callers paint the chosen tab with bg_page right after this, so exactly one tab differs.
		tv_yongtu.setBackgroundColor(getResources().getColor(
				com.fytlib.R.color.bg_tiaojian));
		tv_location.setBackgroundColor(getResources().getColor(
				com.fytlib.R.color.bg_tiaojian));
		tv_jiage.setBackgroundColor(getResources().getColor(
				com.fytlib.R.color.bg_tiaojian));
		tv_mianji.setBackgroundColor(getResources().getColor(
				com.fytlib.R.color.bg_tiaojian));
		tv_huxing.setBackgroundColor(getResources().getColor(
				com.fytlib.R.color.bg_tiaojian));
		tv_lougao.setBackgroundColor(getResources().getColor(
				com.fytlib.R.color.bg_tiaojian));
		tv_laiyuan.setBackgroundColor(getResources().getColor(
				com.fytlib.R.color.bg_tiaojian));
		tv_shijian.setBackgroundColor(getResources().getColor(
				com.fytlib.R.color.bg_tiaojian));
		tv_leixing.setBackgroundColor(getResources().getColor(
				com.fytlib.R.color.bg_tiaojian));
	}

	/**
	 * Hides every panel, including sv_most. Each tab case then shows sv_most and its own group,
	 * except location, which shows rl_location alone.
	 */
	private void resetView() {
		tlg_prop.setVisibility(View.GONE);
		tlg_lx.setVisibility(View.GONE);
		rl_location.setVisibility(View.GONE);
		rlg_totalprice.setVisibility(View.GONE);
		rlg_area.setVisibility(View.GONE);
		rlg_br.setVisibility(View.GONE);
		tlg_floor.setVisibility(View.GONE);
		tlg_offercls.setVisibility(View.GONE);
		tlg_time.setVisibility(View.GONE);
		sv_most.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View view) {
		// BasicActivity's handler runs first for every click, before the switch on the id.
		super.onClick(view);
		AlertDialog.Builder builder;

		switch (view.getId()) {
		case R.id.ll_back: {
			finish();
			break;
		}
		// Saves the condition under a sale or rent key, returns it in the result with code 0, and
		// closes the screen.
		case R.id.sousuo: {
			// 在这里获得条件
			if (currentCondi.isSale) {
				SharedPreferencesUtil.setObj(this, "tjcurrentCondi_sale",
						currentCondi);
			} else {
				SharedPreferencesUtil.setObj(this, "tjcurrentCondi_rent",
						currentCondi);
			}
			Intent intent = new Intent();
			intent.putExtra("condition", currentCondi);
			this.setResult(0, intent);
			finish();
			break;
		}
		// A confirm dialog. Only the positive button changes anything.
		case R.id.qingkong: {
			builder = new AlertDialog.Builder(this);
			builder.setMessage("确定要将条件重置为初始条件吗？");
			builder.setTitle("清空");
			builder.setPositiveButton("确认",
					new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// After the reset, the lease, price, area, room, floor and source
							// chips are hidden. The location, purpose and time chips keep their
							// current state.
							currentCondi.reset();
							// 把top的值都去掉
							tv_top_lx.setVisibility(View.GONE);
							tv_top_jg.setVisibility(View.GONE);
							tv_top_mj.setVisibility(View.GONE);
							tv_top_hx.setVisibility(View.GONE);
							tv_top_lg.setVisibility(View.GONE);
							tv_top_ly.setVisibility(View.GONE);
							//
							initDefaultData();// 刷新条件
							if (currentCondi.isSale) {
								SharedPreferencesUtil.setObj(
										TiaoJianActivity.this,
										"tjcurrentCondi_sale",
										currentCondi);
							} else {
								SharedPreferencesUtil.setObj(
										TiaoJianActivity.this,
										"tjcurrentCondi_rent",
										currentCondi);
							}

						}
					});

			builder.setNegativeButton("取消",
					new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}

					});
			builder.create().show();
			break;
		}
		case R.id.tv_yongtu: {
			resetView();
			sv_most.setVisibility(View.VISIBLE);
			tlg_prop.setVisibility(View.VISIBLE);
			resetbg();
			tv_yongtu.setBackgroundColor(getResources().getColor(
					com.fytlib.R.color.bg_page));
			break;
		}
		// Location shows rl_location without sv_most, unlike the other tabs.
		case R.id.tv_location: {
			resetView();
			rl_location.setVisibility(View.VISIBLE);
			resetbg();
			tv_location.setBackgroundColor(getResources().getColor(
					com.fytlib.R.color.bg_page));
			break;
		}
		case R.id.tv_jiage: {

			resetView();
			sv_most.setVisibility(View.VISIBLE);
			rlg_totalprice.setVisibility(View.VISIBLE);
			resetbg();
			tv_jiage.setBackgroundColor(getResources().getColor(
					com.fytlib.R.color.bg_page));

			break;
		}
		case R.id.tv_mianji: {

			resetView();
			sv_most.setVisibility(View.VISIBLE);
			rlg_area.setVisibility(View.VISIBLE);
			resetbg();
			tv_mianji.setBackgroundColor(getResources().getColor(
					com.fytlib.R.color.bg_page));

			break;
		}
		case R.id.tv_huxing: {

			resetView();
			sv_most.setVisibility(View.VISIBLE);
			rlg_br.setVisibility(View.VISIBLE);
			resetbg();
			tv_huxing.setBackgroundColor(getResources().getColor(
					com.fytlib.R.color.bg_page));

			break;
		}
		case R.id.tv_lougao: {

			resetView();
			sv_most.setVisibility(View.VISIBLE);
			tlg_floor.setVisibility(View.VISIBLE);
			resetbg();
			tv_lougao.setBackgroundColor(getResources().getColor(
					com.fytlib.R.color.bg_page));

			break;
		}
		case R.id.tv_laiyuan: {

			resetView();
			sv_most.setVisibility(View.VISIBLE);
			tlg_offercls.setVisibility(View.VISIBLE);
			resetbg();
			tv_laiyuan.setBackgroundColor(getResources().getColor(
					com.fytlib.R.color.bg_page));

			break;
		}

		case R.id.tv_shijian: {

			resetView();
			sv_most.setVisibility(View.VISIBLE);
			tlg_time.setVisibility(View.VISIBLE);
			resetbg();
			tv_shijian.setBackgroundColor(getResources().getColor(
					com.fytlib.R.color.bg_page));

			break;
		}

		case R.id.tv_leixing: {

			resetView();
			sv_most.setVisibility(View.VISIBLE);
			tlg_lx.setVisibility(View.VISIBLE);
			resetbg();
			tv_leixing.setBackgroundColor(getResources().getColor(
					com.fytlib.R.color.bg_page));

			break;
		}

		// 位置里的几个按钮
		case R.id.tv_nearby: {
			// In the three location sub-tabs, the chosen one gets a highlighted background and
			// white text, the other two get red text and no background, and only the chosen one's
			// panel stays visible.
			tv_nearby.setBackgroundResource(R.drawable.selector_condition_bg_left);
			tv_nearby.setTextColor(getResources().getColor(
					com.fytlib.R.color.white));
			tv_distict.setBackgroundResource(0);
			tv_distict.setTextColor(getResources().getColor(
					com.fytlib.R.color.red_bg));
			tv_ha.setBackgroundResource(0);
			tv_ha.setTextColor(getResources().getColor(
					com.fytlib.R.color.red_bg));
			sv_district.setVisibility(View.GONE);
			ll_nearby.setVisibility(View.VISIBLE);
			ll_location_ha.setVisibility(View.GONE);
			break;
		}
		case R.id.tv_distict: {
			tv_nearby.setBackgroundResource(0);
			tv_nearby.setTextColor(getResources().getColor(
					com.fytlib.R.color.red_bg));
			tv_distict.setBackgroundColor(getResources().getColor(
					com.fytlib.R.color.red_bg));
			tv_distict.setTextColor(getResources().getColor(
					com.fytlib.R.color.white));
			tv_ha.setBackgroundResource(0);
			tv_ha.setTextColor(getResources().getColor(
					com.fytlib.R.color.red_bg));
			sv_district.setVisibility(View.VISIBLE);
			ll_nearby.setVisibility(View.GONE);
			ll_location_ha.setVisibility(View.GONE);
			break;
		}
		case R.id.tv_ha: {
			tv_nearby.setBackgroundResource(0);
			tv_nearby.setTextColor(getResources().getColor(
					com.fytlib.R.color.red_bg));
			tv_distict.setBackgroundResource(0);
			tv_distict.setTextColor(getResources().getColor(
					com.fytlib.R.color.red_bg));
			tv_ha.setBackgroundResource(R.drawable.selector_condition_bg_right);
			tv_ha.setTextColor(getResources().getColor(
					com.fytlib.R.color.white));
			sv_district.setVisibility(View.GONE);
			ll_nearby.setVisibility(View.GONE);
			ll_location_ha.setVisibility(View.VISIBLE);
			break;
		}
		// Applies the last kept fix as a float pair. If no fix has matched yet, x and y are still
		// 0. District and neighborhood are cleared, and locationflag 0 marks the condition as
		// nearby.
		case R.id.btn_location: {
			currentCondi.longitude = (float) x;
			currentCondi.latitude = (float) y;
			currentCondi.district = "";
			currentCondi.ha = "";
			tv_top_location.setVisibility(View.VISIBLE);
			tv_top_location.setText("附近");
			currentCondi.locationflag = 0;
			getTJCount(0, Constants.RectType.gps);
			break;
		}
		default: {
			break;
		}
		}

	}

	// 下面是关于定位的内容
	private GpsMultyTypeLocator locator = null;

	/**
	 * Creates the locator only when none exists and stops any earlier run before starting again.
	 * gpsListener stops and discards the locator after the first fix or timeout, so each call gets
	 * at most one update.
	 */
	public void startGps() {
		if (locator == null) {
			locator = new GpsMultyTypeLocator(this, null);
			locator.addLocationListener(gpsListener);
		}
		locator.stop();
		try {
			locator.start(true, 2000, 500f);
			Logger.d(this, "开始定位");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing when there is no locator. Otherwise it detaches the listener, stops the locator
	 * and clears the field, which makes the next startGps build a fresh one.
	 */
	public void stopGps() {
		if (locator != null) {
			Logger.d(this, "停止定位");
			locator.removeLocationListener(gpsListener);
			locator.stop();
			locator = null;
		}
	}

	/**
	 * One-shot listener: any callback stops GPS first. A fix is kept only if its city contains or
	 * starts with the condition's city name, and the label shows its district followed by its
	 * street.
	 */
	private GpsMultyTypeLocator.LocationListener gpsListener = new GpsMultyTypeLocator.LocationListener() {
		@Override
		public void onLocationChanged(final BDLocation loc, Object objLoc,
				boolean isFromArc) {
			stopGps();
			if (loc != null) {
				if (loc.city.contains(currentCondi.city)
						|| loc.city.startsWith(currentCondi.city)) {
					x = loc.getLongitude();
					y = loc.getLatitude();
					address = loc.getDistrict() + loc.getStreet();
					if (Util.notEmpty(address)) {
						tv_address.setText(address);
					}
				}
			}
		}

		@Override
		public void onLocateTimeOut() {
			stopGps();
		}

	};

	/**
	 * Adapter over the shared haList. onCreate builds it with needdistance false, so each row's
	 * ll_togo area is INVISIBLE.
	 */
	class myBaseAdapter extends BaseAdapter {
		boolean needdistance;
		ArrayList<HaInfo> infos;

		public myBaseAdapter(boolean needdistance, ArrayList<HaInfo> infos) {
			this.needdistance = needdistance;
			this.infos = infos;
		}

		@Override
		public int getCount() {
			return infos.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the HaInfo. The item-click code reads haList
			// directly.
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
				// Inflates a row only when no recycled view is given, and keeps its looked-up
				// views in the tag for reuse.
				if (convertView == null) {
					convertView = LayoutInflater.from(TiaoJianActivity.this)
							.inflate(R.layout.search_item, null);
					holder = new ViewHolder();
					holder.tv_ha = (TextView) convertView.findViewById(R.id.tv_ha);
					holder.tv_addr = (TextView) convertView
							.findViewById(R.id.tv_addr);
					holder.ll_togo = (LinearLayout) convertView.findViewById(R.id.ll_togo);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				HaInfo info = infos.get(position);
				holder.tv_ha.setText(info.getName());
				String tv_color = "";
				if (needdistance) {
					double distance = Util.pareFloat(info.getDistance());
					holder.ll_togo.setVisibility(View.VISIBLE);
				} else {
					holder.ll_togo.setVisibility(View.INVISIBLE);
				}
				String district = "";
				if (!Util.isEmpty(info.getDistrict())) {
					district = info.getDistrict();
				}
				String address = "";
				if (!Util.isEmpty(info.getAddress())) {
					address = info.getAddress();
				}
				// The address line is district followed by address. When both are empty, it falls
				// back to the selected city name from LocationManager.
				String locationInfo = district + address + tv_color;
				if (Util.isEmpty(locationInfo)) {
					locationInfo = LocationManager.mLocationInfo
							.getSelectCityname();
				}
				holder.tv_addr.setText(locationInfo);

			} catch (Exception e) {
				e.printStackTrace();
				LC.e(e);
			}
			return convertView;
		}

	}

	/**
	 * Holds the three views of one row so a recycled row skips findViewById.
	 */
	class ViewHolder {
		TextView tv_ha;
		TextView tv_addr;
		LinearLayout ll_togo;
	}

	/**
	 * Any scroll state change, including going back to idle, hides the soft keyboard that the
	 * search box opened.
	 */
	AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}

	};
}
