/*
 * Shows the signed-in user's saved orders, each a set of house-search criteria fetched from the
 * server, and lets the user open one as a search or delete it. Both onResume and requestData call
 * getOrderList, whose callback replaces orderlist and refreshes MyAdapter, which renders each
 * OrderInfo as a one-line summary. Tapping a row runs initTab to turn that OrderInfo into a
 * GpsHouseCondition in currentCondi. That condition is passed in an Intent to a sale or lease
 * activity, chosen by its isSale flag. The edit button toggles isShow, which the adapter reads to
 * show per-row delete buttons that call delorder.
 */
package com.aldelix.fytperson.fragement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.activities.Activity_main;
import com.aldelix.fytperson.activities.NearFragmentActivity;
import com.aldelix.fytperson.activities.NearFragment_LeaseActivity;
import com.aldelix.fytperson.core.FytpersonApplication;
import cn.ixrelia.creprice.basic.entity.OrderInfo;
import cn.ixrelia.creprice.basic.entity.OrderListInfo;
import com.aldelix.fytperson.entity.ResultInfo;
import com.aldelix.fytperson.entity.UserInfo;
import com.aldelix.fytperson.manager.AccountManager;
import com.aldelix.fytperson.network.Network;
import com.aldelix.fytperson.util.Util;
import com.aldelix.fytperson.view.ProgressView;
import com.belvetra.fytperson.Data.Condition.GpsHouseCondition;
import com.belvetra.general.Data.DataType;
import com.lib.toolkit.GeneralToolkit;
import com.lib.util.LC;
import com.lib.util.ToastUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

public class XFDFragment extends ReqFragment implements View.OnClickListener {
	private ImageButton btnSlide;
	private Button btnEdit;

	private ListView lv_xfd;
	private MyAdapter adapter;
	/**
	 * Edit-mode flag: when true, getView shows the delete button on every row; it is flipped only
	 * by btnEdit in onClick.
	 */
	private boolean isShow;

	private ProgressView mLoadingView;
	private View view;
	/**
	 * Rebuilt from scratch by initTab on every row tap; the item click listener reads isSale from
	 * it right after.
	 */
	private GpsHouseCondition currentCondi;
	/**
	 * Backing list for the adapter; getView and onItemClick index it by position, and each change
	 * is followed by notifyDataSetChanged so the ListView's count matches.
	 */
	private ArrayList<OrderInfo> orderlist = new ArrayList<OrderInfo>();

	/**
	 * Holds the app's internal files directory path with a trailing slash, set in onCreateView
	 * before initTab can run.
	 */
	public String appFloderInSdcard = null;
	public FytpersonApplication app = null;
	public String conditionFloder = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_xfd, null);

		btnSlide = (ImageButton) view.findViewById(R.id.imgSlideBtn);
		lv_xfd = (ListView) view.findViewById(R.id.lv_xfd);
		btnEdit = (Button) view.findViewById(R.id.btnEdit);

		btnSlide.setOnClickListener(this);
		btnEdit.setOnClickListener(this);

		app = (FytpersonApplication) GeneralToolkit
				.getApplication(getActivity());
		appFloderInSdcard = app.getFilesDir().getPath();
		// A path such as a/files becomes a/files/, so later string concatenation yields a child
		// path; a path already ending in a slash is left unchanged.
		if (appFloderInSdcard != null
				&& appFloderInSdcard.lastIndexOf("/") != appFloderInSdcard
						.length() - 1) {
			appFloderInSdcard += "/";
		}

		mLoadingView = (ProgressView) view.findViewById(R.id.xfd_progress);
		// The spinner started here is stopped only inside the network callbacks of getOrderList
		// and delorder.
		if (mLoadingView != null) {
			mLoadingView.startProgress(getResources()
					.getString(R.string.string_load));
		}
		adapter = new MyAdapter(getActivity());
		lv_xfd.setAdapter(adapter);

		lv_xfd.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();

				// initTab must run before putExtra because it replaces currentCondi with a new
				// object for this row.
				initTab(orderlist.get(position));

				intent.putExtra("xfd", currentCondi);
				if (currentCondi.isSale) {
					intent.setClass(getActivity(), NearFragmentActivity.class);
				} else {
					intent.setClass(getActivity(),
							NearFragment_LeaseActivity.class);
				}

				startActivity(intent);
			}
		});
		return view;
	}

	/**
	 * Location precedence is coordinates, then housing area, then district, else none
	 * (locationflag 0, 2, 1, 3). Latitude comes from X and longitude from Y. Example: empty X, ha
	 * "H1" and district "D1" give flag 2, with both ha and district fields filled.
	 */
	void initTab(OrderInfo orderInfo) {
		conditionFloder = GeneralToolkit.createSubFloder(appFloderInSdcard,
				"conditions");

		// Every tap uses the same condition_tmp path inside the conditions subfolder.
		currentCondi = new GpsHouseCondition(conditionFloder + "condition_tmp");

		if (Util.notEmpty(orderInfo.getX())) {
			currentCondi.locationflag = 0;
			currentCondi.latitude = Util.pareFloat(orderInfo.getX());
			currentCondi.longitude = Util.pareFloat(orderInfo.getY());
		} else if (Util.notEmpty(orderInfo.getHa())) {
			currentCondi.locationflag = 2;
			currentCondi.ha = orderInfo.getHaname();
			currentCondi.hacode = orderInfo.getHa();
			currentCondi.district = orderInfo.getDistrictName();
			currentCondi.districtCode = orderInfo
					.getDistrict();
		} else if (Util.notEmpty(orderInfo.getDistrict())) {
			currentCondi.locationflag = 1;
			currentCondi.district = orderInfo.getDistrictName();
			currentCondi.districtCode = orderInfo
					.getDistrict();
		} else {
			currentCondi.locationflag = 3;
		}

		// The property type string is parsed by pareInt_Float and then mapped through DataType
		// before storing.
		currentCondi.propType = DataType.getPropType(Util.pareInt_Float(orderInfo.getProptype()));
		currentCondi.getPrice().priceLow = Util.pareFloat(orderInfo.getPrice1()); 
		currentCondi.getPrice().priceHeight = Util.pareFloat(orderInfo.getPrice2()); 
		// Only a deal value equal to this exact literal marks a sale; any other text is treated as
		// a lease.
		if (orderInfo.getDeal().equals("出售")) {
			currentCondi.isSale = true;
		} else {
			currentCondi.isSale = false;
		}

		currentCondi.bldgArea1 = orderInfo.getBldgarea1() + "";
		currentCondi.bldgArea2 = orderInfo.getBldgarea2() + "";
		currentCondi.roomCount = Util.pareInt_Float(orderInfo.getBr());
		currentCondi.floor1 = orderInfo.getFloor1() + "";
		currentCondi.floor2 = orderInfo.getFloor2() + "";

		// Only offercls "0", "1" or "2" set offerType; other values leave whatever
		// GpsHouseCondition's constructor set.
		if (Util.notEmpty(orderInfo.getOffercls())) {
			if (orderInfo.getOffercls().equals("0")) {
				currentCondi.offerType = 0;
			} else if (orderInfo.getOffercls().equals("1")) {
				currentCondi.offerType = 1;
			} else if (orderInfo.getOffercls().equals("2")) {
				currentCondi.offerType = 2;
			}
		}
	}

	/**
	 * Does nothing when the fragment is detached, because getActivity() is null. Otherwise it asks
	 * for the user's orders in the configured city.
	 */
	void getOrderList() {
		if (getActivity() != null) {

			FytpersonApplication app = (FytpersonApplication) getActivity().getApplication();
			String citycode = app.data.userConfig.cityCode;
			
			UserInfo userInfo = AccountManager.getInstance(getActivity()).getUserInfo();
			RequestParams params = new RequestParams();
			params.put("apiKey", "YOUR_API_KEY");
			params.put("uid", userInfo.getUid());
			
			Network.getData(params, citycode, Network.RequestID.getorder, new Network.IDataListener() {

				@Override
				public void onAchieved(Object obj) {
					mLoadingView.stopProgress();
					
					OrderListInfo retInfo = (OrderListInfo) obj;

					// On a null result or a success code other than 1, the spinner is stopped but
					// the current list is kept.
					if(retInfo == null || retInfo.getSuccess() != 1){
						return;
					}
					
					// Clear before addAll so each reload replaces the list rather than appending
					// duplicates.
					orderlist.clear();
					if (retInfo.getOrderlist() != null) {
						orderlist.addAll(retInfo.getOrderlist());
					}
					adapter.notifyDataSetChanged();
				}
			});
		}
	}

	@Override
	public void onStart() {
		LC.i("xfd-onStart");
		super.onStart();
	}

	@Override
	public void onResume() {
		LC.i("xfd-onResume");
		super.onResume();
		// Reloads every time the fragment resumes, for example when returning from the opened
		// search activity.
		getOrderList();
	}

	@Override
	public void requestData() {
		// Same reload as onResume, for callers going through ReqFragment.
		getOrderList();
	}

	/**
	 * Row count follows orderlist; getView reads items straight from orderlist rather than through
	 * getItem.
	 */
	class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public MyAdapter(Context c) {
			mInflater = LayoutInflater.from(c);
		}

		@Override
		public int getCount() {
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			ViewHolder holder = null;

			// The first use of a row view inflates it and caches its child views in a ViewHolder
			// tag; recycled views reuse that holder.
			if (convertView == null) {

				convertView = mInflater.inflate(R.layout.lv_item_xfd, null);
				holder = new ViewHolder();

				holder.tv_title = (TextView) convertView
						.findViewById(R.id.tv_title);
				holder.iv_icon = (ImageView) convertView
						.findViewById(R.id.iv_icon);
				holder.tv_date = (TextView) convertView
						.findViewById(R.id.tv_date);
				holder.tv_tj = (TextView) convertView.findViewById(R.id.tv_tj);
				holder.itemDeleltebtn=(ImageButton) convertView.findViewById(R.id.itemDeleltebtn);
				convertView.setTag(holder);

			} else {

				holder = (ViewHolder) convertView.getTag();
			}
			// Set on every bind, because a recycled row keeps the visibility from its previous
			// use.
			if(isShow){
				holder.itemDeleltebtn.setVisibility(View.VISIBLE);
			}else{
				holder.itemDeleltebtn.setVisibility(View.GONE);
			}
			final OrderInfo item = orderlist.get(position);

			String title = item.getTitle();
			if (Util.notEmpty(title)) {
				holder.tv_title.setText(title);
			}

			String date = item.getUpdatetime();
			if (Util.notEmpty(date)) {
				holder.tv_date.setText(date);
			}

			String condition = null;

			// The location label uses the same precedence as initTab: a fixed nearby label when X
			// is set, else the housing area name, else the district name.
			if (Util.notEmpty(item.getX())) {
				condition = "附近";
			} else if (Util.notEmpty(item.getHa())) {
				condition = item.getHaname();
			} else {
				condition = item.getDistrictName();
			}

			// Example: location label "A" and property description "T" give "A , T"; an empty
			// location gives just "T".
			if (Util.notEmpty(condition)) {
				condition += " , " + DataType.getProyTypeDesc(DataType.getPropType(Util.pareInt_Float(item.getProptype())));
			} else {
				condition = DataType.getProyTypeDesc(DataType.getPropType(Util.pareInt_Float(item.getProptype())));
			}

			String price1 = item.getPrice1() + "";
			String price2 = item.getPrice2() + "";

			// Sale rows parse prices with pareInt and use units of ten thousand. Lease rows print
			// the raw text per month. Example: a sale with price1 "100" and price2 empty appends "
			// , 100万以上".
			if (item.getDeal().equals("出售")) {

				holder.iv_icon.setImageResource(R.drawable.s_ershoufang);

				if (Util.isEmpty(price1) && Util.isEmpty(price2)) {
					condition += " , 价格不限";
				} else if (Util.notEmpty(price1) && Util.isEmpty(price2)) {
					condition += " , " + Util.pareInt(price1) + "万以上";
				} else if (Util.isEmpty(price1) && Util.notEmpty(price2)) {
					condition += " , " + Util.pareInt(price2) + "万以下";
				} else if (Util.notEmpty(price1) && Util.notEmpty(price2)) {
					condition += " , " + Util.pareInt(price1) + "~"
							+ Util.pareInt(price2) + "万元";
				}

			} else {

				holder.iv_icon.setImageResource(R.drawable.s_chuzu);
				if (Util.isEmpty(price1) && Util.isEmpty(price2)) {
					condition += " , 价格不限";
				} else if (Util.notEmpty(price1) && Util.isEmpty(price2)) {
					condition += " , " + price1 + "元/月以上";
				} else if (Util.isEmpty(price1) && Util.notEmpty(price2)) {
					condition += " , " + price2 + "元/月以下";
				} else if (Util.notEmpty(price1) && Util.notEmpty(price2)) {
					condition += " , " + price1 + "~" + price2 + "元/月";
				}
			}

			// Example: areas "50" and "90" append " , 50~90㎡"; when both are empty, nothing is
			// added.
			String buildingArea1 = item.getBldgarea1() + "";
			String buildingArea2 = item.getBldgarea2() + "";

			if (Util.isEmpty(buildingArea1) && Util.isEmpty(buildingArea2)) {

			} else if (Util.notEmpty(buildingArea1)
					&& Util.isEmpty(buildingArea2)) {
				condition += " , " + buildingArea1 + "㎡以上";
			} else if (Util.isEmpty(buildingArea1)
					&& Util.notEmpty(buildingArea2)) {
				condition += " , " + buildingArea2 + "㎡以下";
			} else if (Util.notEmpty(buildingArea1)
					&& Util.notEmpty(buildingArea2)) {
				condition += " , " + buildingArea1 + "~" + buildingArea2 + "㎡";
			}

			// Property types 21 and 22 count rooms with the 间 unit; every other type uses 室.
			if (Util.notEmpty(item.getBr())) {
				if (!item.getProptype().equals("21")
						&& !item.getProptype().equals("22")) {
					condition += " , " + item.getBr() + "室";
				} else {
					condition += " , " + item.getBr() + "间";
				}
			}

			String floor1 = item.getFloor1();
			String floor2 = item.getFloor2();

			// Only an upper floor bound gives the prefixed 低于N层 form; both empty adds nothing.
			if (Util.isEmpty(floor1) && Util.isEmpty(floor2)) {

			} else if (Util.notEmpty(floor1) && Util.isEmpty(floor2)) {
				condition += " , " + floor1 + "层以上";
			} else if (Util.isEmpty(floor1) && Util.notEmpty(floor2)) {
				condition += " , 低于" + floor2 + "层";
			} else if (Util.notEmpty(floor1) && Util.notEmpty(floor2)) {
				condition += " , " + floor1 + "~" + floor2 + "层";
			}

			// Offer classes "0", "1" and "2" append one of three labels; any other value adds
			// nothing.
			if (Util.notEmpty(item.getOffercls())) {
				if (item.getOffercls().equals("0")) {
					condition += " , 个人";
				} else if (item.getOffercls().equals("1")) {
					condition += " , 中介";
				} else if (item.getOffercls().equals("2")) {
					condition += " , 开发商";
				}
			}

			if (Util.notEmpty(condition)) {
				holder.tv_tj.setText(condition);
			}
			//删除意向单
			holder.itemDeleltebtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// 检测网络
					if (!Util.checkNetwork(getActivity())) {
						ToastUtil.show(R.string.no_active_network);
						return;
					}
					// Sends the server delete, then removes the row locally and redraws right
					// away, without waiting for the response. Runs only after the network check
					// passes.
					delorder(orderlist.get(position).getId());
					orderlist.remove(position);
					adapter.notifyDataSetChanged(); 
					
				}
			});

			return convertView;
		}
	}
	/**
	 * 删除意向单
	 * */
	void delorder(String id){
		// The click handler has already removed the row, so this request's callback only stops the
		// spinner, refreshes and shows a toast on success. On failure it returns silently.
		FytpersonApplication app = (FytpersonApplication) getActivity().getApplication();
		String citycode = app.data.userConfig.cityCode;
		
		UserInfo userInfo = AccountManager.getInstance(getActivity()).getUserInfo();
		RequestParams params = new RequestParams();
		params.put("apiKey", "YOUR_API_KEY");
		params.put("uid", userInfo.getUid());
		params.put("id", id);
		
		Network.getData(params, citycode, Network.RequestID.delorder, new Network.IDataListener() {
			@Override
			public void onAchieved(Object obj) {
				mLoadingView.stopProgress();
				
				ResultInfo retInfo = (ResultInfo) obj;

				// Here success is a string compared with "1", unlike the integer check in
				// getOrderList.
				if(retInfo == null || !retInfo.getSuccess().equals("1")){
					return;
				}
				adapter.notifyDataSetChanged(); 
				ToastUtil.show(getActivity(), "删除成功");
			}
		});
		
	}

	/**
	 * Caches the five child views of one list row so getView avoids repeated findViewById calls.
	 */
	public final class ViewHolder {
		public TextView tv_title;
		public ImageView iv_icon;
		public TextView tv_date;
		public TextView tv_tj;
		public ImageButton itemDeleltebtn;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgSlideBtn:
			// Assumes the host activity is Activity_main; any other host throws ClassCastException
			// here.
			Activity_main activity = (Activity_main) getActivity();
			activity.showLeft();
			break;
		case R.id.btnEdit:
				// Toggles edit mode and swaps the button label between its two texts. The notify
				// redraws every visible row so delete buttons appear or disappear.
				if(isShow){
					//设为不可见
					isShow=false;
					btnEdit.setText("编辑");
				}else{
					isShow=true;
					btnEdit.setText("完成");
				
				}
				adapter.notifyDataSetChanged(); 
			break;
		default:
			break;
		}
		
	}
}
