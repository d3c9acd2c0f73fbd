/*
 * Shows the signed-in user's saved house-search orders for the selected city, lets the user delete
 * them, and opens a filtered house list when an order is tapped. onResume calls getOrderList,
 * whose network callback refills orderlist and tells MyAdapter to redraw. getView turns each
 * OrderInfo into a one-line summary of its criteria, resolving district and option codes through
 * getDistNames and the getTitle helpers. A tap converts the order into a Condition through
 * initCondition and hands it to HouseListOneActivity. The selected city code in the shared
 * LocationManager.mLocationInfo drives the requests, the cache key and the district lookups.
 */
package com.aldelix.lib.choose.acitivity;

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

import com.aldelix.lib.choose.R;
import com.lib.account.AccountManager;
import com.lib.activity.BasicActivity;
import com.lib.data.DataType;
import com.ixlezo.entity.CityInfo;
import com.lib.entity.Condition;
import com.ixlezo.entity.DistrictInfo;
import com.ixlezo.entity.OrderInfo;
import com.ixlezo.entity.OrderListInfo;
import com.lib.entity.ResultInfo;
import com.ixlezo.entity.UserInfo;
import com.lib.map.LocationManager;
import com.lib.net.Network;
import com.lib.util.Constants;
import com.lib.util.SharedPreferencesUtil;
import com.lib.util.ToastUtil;
import com.lib.util.Util;
import com.lib.view.ProgressView;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class XFDActivity extends BasicActivity {

	private ListView lv_xfd;
	private MyAdapter adapter;
	/**
	 * Backing list for the adapter. It is replaced on each successful load and shrunk in place by
	 * a row's delete button, so adapter positions index straight into it.
	 */
	private ArrayList<OrderInfo> orderlist = new ArrayList<OrderInfo>();
	/**
	 * Edit-mode flag toggled by btnEdit; while true, every bound row shows its delete button.
	 */
	private boolean isShow;
	private Button btnEdit;
	/**
	 * Filter built by the latest initCondition call and passed to the next screen; each tap
	 * overwrites it.
	 */
	private Condition currentCondi;
	private ProgressView mLoadingView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_xfd);
		super.onCreate(savedInstanceState);
		
		
		// When no city or district has been chosen for this screen, the located one becomes the
		// selection, so the order request and district lookups below have codes to use.
		if (Util.isEmpty(LocationManager.mLocationInfo.getSelectCityCode_choose())){
			LocationManager.mLocationInfo.setSelectCityCode_choose(LocationManager.mLocationInfo.getCityCode());
			LocationManager.mLocationInfo.setSelectCityName_choose(LocationManager.mLocationInfo.getCityName());
		}
		
		if (Util.isEmpty(LocationManager.mLocationInfo.getSelectDistCode_choose())){
			LocationManager.mLocationInfo.setSelectDistCode_choose(LocationManager.mLocationInfo.getDistCode());
			LocationManager.mLocationInfo.setSelectDistName_choose(LocationManager.mLocationInfo.getDistName());
		}
		
		lv_xfd = (ListView) findViewById(R.id.lv_xfd);
		btnEdit = (Button) findViewById(R.id.btnEdit);
		btnEdit.setOnClickListener(this);
		
		// The spinner started here is stopped by the first network reply, in getOrderList or
		// delorder.
		mLoadingView = (ProgressView) findViewById(R.id.xfd_progress);
		if (mLoadingView != null) {
			mLoadingView.startProgress(getResources().getString(R.string.string_load));
		}
		
		adapter = new MyAdapter(this);
		lv_xfd.setAdapter(adapter);

		lv_xfd.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				// The order supplies the filter fields, but city code and name come from the
				// current selection, not from the order.
				initCondition(orderlist.get(position));
				intent.putExtra("condition", currentCondi);
				
				currentCondi.setCityCode(LocationManager.mLocationInfo.getSelectCityCode_choose());
				currentCondi.setCityName(LocationManager.mLocationInfo.getSelectCityName_choose());
				
				intent.setClass(XFDActivity.this, HouseListOneActivity.class);
				startActivity(intent);
			}

		});

	}

	/**
	 * Translates a saved order into a search Condition. Location comes from one source, in
	 * priority order: X/Y coordinates, else housing area plus its district, else district alone;
	 * with none set, no location is applied. A null, empty or "出售" deal marks a sale. Any other
	 * deal marks a rental with the offer class and a chummage code: "整租" gives "0", "合租" gives
	 * "1", "转租" gives "2", anything else "". For example, deal "合租" yields setSale(false) and
	 * chummage "1". Numeric bounds are parsed with Util.pareFloat and Util.pareDouble.
	 */
	void initCondition(OrderInfo orderInfo){
		currentCondi = new Condition();
		currentCondi.setId_xfd(orderInfo.getId());
		currentCondi.setTitle_xfd(orderInfo.getTitle());
		if (Util.notEmpty(orderInfo.getX())){
			
			float x = Util.pareFloat(orderInfo.getX());
			float y = Util.pareFloat(orderInfo.getY());
			
			// the smaller of the two coordinates is taken as the latitude
			if (x < y){
				currentCondi.setLatitude(x);
				currentCondi.setLongitude(y);
			}else{
				currentCondi.setLatitude(y);
				currentCondi.setLongitude(x);
			}
			
		}else if (Util.notEmpty(orderInfo.getHa())){
			currentCondi.setHaName(orderInfo.getHaname());
			currentCondi.setHaCode(orderInfo.getHa());
			
			currentCondi.setDistName(orderInfo.getDistrictName());
			currentCondi.setDistCode(orderInfo.getDistrict());
			
		}else if (Util.notEmpty(orderInfo.getDistrict())){
			
			currentCondi.setDistName(orderInfo.getDistrictName());
			currentCondi.setDistCode(orderInfo.getDistrict());
			
		}
		
		currentCondi.setPropType(orderInfo.getProptype());
		
		currentCondi.setTotalPrice1(Util.pareFloat(orderInfo.getPrice1()));
		currentCondi.setTotalPrice2(Util.pareFloat(orderInfo.getPrice2()));
		
		String deal = orderInfo.getDeal();
		if (deal == null || deal.equals("") || deal.equals("出售")) {
			currentCondi.setSale(true);

		} else {
			currentCondi.setSale(false);
			currentCondi.setOffer(orderInfo.getOffercls());
			if (orderInfo.getDeal() != null) {
				if (orderInfo.getDeal().equals("整租")) {
					currentCondi.setChummage("0");
				} else if (orderInfo.getDeal().equals("合租")) {
					currentCondi.setChummage("1");
				} else if (orderInfo.getDeal().equals("转租")) {
					currentCondi.setChummage("2");
				} else {
					currentCondi.setChummage("");
				}
			}else{
				currentCondi.setChummage("");
			}
		}
		currentCondi.setFace(orderInfo.getFace());
		
		currentCondi.setIndostru(orderInfo.getIndostru());
		currentCondi.setIntdeco(orderInfo.getIntdeco());
		currentCondi.setBldgType(orderInfo.getBldgcode());
		
		currentCondi.setBldgArea1(Util.pareDouble(orderInfo.getBldgarea1()));
		currentCondi.setBldgArea2(Util.pareDouble(orderInfo.getBldgarea2()));
		
		currentCondi.setBr(orderInfo.getBr());
		
		currentCondi.setFloor1(Util.pareDouble(orderInfo.getFloor1()));
		currentCondi.setFloor2(Util.pareDouble(orderInfo.getFloor2()));
	}
	
	
	/**
	 * Requests the user's orders for the selected city. The user id from AccountManager is used
	 * both as a request parameter and in the cache key. When success is 1, the list is replaced; a
	 * missing or empty list clears the rows and shows a hint toast. The received object is then
	 * written to shared preferences under "xfd-" + user id + city code, whether or not success was
	 * 1.
	 */
	void getOrderList() {

		final UserInfo userInfo = AccountManager.getInstance(XFDActivity.this)
				.getUserInfo();
		RequestParams params = new RequestParams();

		params.put("apiKey", Util.getAppKey());
		params.put("uid", userInfo.getUserId());
		
		Network.getData(params,LocationManager.mLocationInfo.getSelectCityCode_choose(), Network.RequestID.getorder,
				new Network.IDataListener() {

					@Override
					public void onAchieved(Object obj) {
						mLoadingView.stopProgress();
						OrderListInfo orderInfo = (OrderListInfo) obj;
						if (orderInfo != null && orderInfo.getSuccess() == 1) {
							orderlist.clear();
							if (orderInfo.getOrderlist() != null && orderInfo.getOrderlist().size() > 0){
								orderlist.addAll(orderInfo.getOrderlist());
							}else{
								ToastUtil.show("暂无选房单，请先添加选房单");
							}
							adapter.notifyDataSetChanged();
						}
						
						SharedPreferencesUtil.setObj(XFDActivity.this, "xfd-"+userInfo.getUserId()+LocationManager.mLocationInfo.getSelectCityCode_choose(), orderInfo);

					}

				});

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Reloading on every resume refreshes the list whenever the user comes back, for example
		// from the house list opened by a tap.
		getOrderList();
		
		// The page name started here is ended under the same name in onPause.
		MobclickAgent.onPageStart("选房单列表");
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("选房单列表");
		MobclickAgent.onPause(this);
	}

	/**
	 * Caches a row's child views in the row's tag, so recycled rows skip findViewById.
	 */
	public final class ViewHolder {
		public TextView tv_title;
		public ImageView iv_icon;
		public TextView tv_date;
		public TextView tv_tj;

		public ImageButton itemDeleltebtn;
	}

	/**
	 * Reads orderlist from the enclosing activity directly; getCount follows its current size.
	 */
	class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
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
		public View getView(final int position, View view, ViewGroup parent) {
			ViewHolder holder = null;
			if (view == null) {
				view = mInflater.inflate(R.layout.lv_item_xfd, null);
				holder = new ViewHolder();
				holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
				holder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
				holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
				holder.tv_tj = (TextView) view.findViewById(R.id.tv_tj);

				
				holder.itemDeleltebtn = (ImageButton) view.findViewById(R.id.itemDeleltebtn);
				
				
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			
			// Both branches set visibility on every bind, because a recycled row would otherwise
			// keep an earlier row's state.
			if (isShow){
				holder.itemDeleltebtn.setVisibility(View.VISIBLE);
			}else{
				holder.itemDeleltebtn.setVisibility(View.GONE);
			}

			OrderInfo orderInfo = orderlist.get(position);
			String title = orderInfo.getTitle();
			if (Util.isEmpty(title))
				title = "选房单";

			holder.tv_title.setText(title);

			String updatetime = orderInfo.getUpdatetime();
			if (Util.notEmpty(updatetime)) {
				holder.tv_date.setText(updatetime);
			}

			// The summary is built from comma-joined pieces, and each piece is appended only when
			// its field has a value.
			String str_tj = "";
			
			// An empty property type is defaulted to "11" on the OrderInfo itself, so the
			// description lookup and the "21"/"22" check further down always see a code.
			if (Util.isEmpty(orderInfo.getProptype())){
				orderInfo.setProptype("11");
			}
			
			if (Util.notEmpty(DataType.getProyTypeDesc(DataType.getPropType(Util.pareInt_Float(orderInfo.getProptype()))))){
				if (Util.notEmpty(str_tj)){
					str_tj = " , " + DataType.getProyTypeDesc(DataType.getPropType(Util.pareInt_Float(orderInfo.getProptype())));
				}else{
					str_tj = DataType.getProyTypeDesc(DataType.getPropType(Util.pareInt_Float(orderInfo.getProptype())));
				}
			}

			// The location piece follows the same priority as initCondition: "附近" for coordinates,
			// then the housing-area name, then district names, and otherwise "全市".
			if (Util.notEmpty(orderInfo.getX())){
				
				str_tj+= ","+"附近";
			}else if (Util.notEmpty(orderInfo.getHa())){
				String haname = orderInfo.getHaname();
				str_tj+= ","+haname;
			}else if (Util.notEmpty(orderInfo.getDistrict())){
				
				str_tj+= ","+getDistNames(orderInfo.getDistrict());
			}else{
				str_tj+= ","+"全市";
			}
				
			
			// Sale prices are shown as integers in 万, and rental prices as raw text per month. For
			// example, sale bounds "100" and "200" give ",100~200万元", and a rental with only
			// price2 "3000" gives ",3000元/月以下".
			String price1 = orderInfo.getPrice1() + "";
			String price2 = orderInfo.getPrice2() + "";

			String deal = orderInfo.getDeal();
			// A null deal counts as a sale here, as it does in initCondition.
			if (deal == null || deal.equals("出售")) {
				holder.iv_icon.setImageResource(R.drawable.s_ershoufang);
				if (Util.isEmpty(price1) && Util.isEmpty(price2)) {

				} else if (Util.notEmpty(price1)
						&& Util.isEmpty(price2)) {
					str_tj += ","
							+ Util.pareInt(price1)
							+ "万以上";
				} else if (Util.isEmpty(price1)
						&& Util.notEmpty(price2)) {
					str_tj += ","
							+ Util.pareInt(price2)
							+ "万以下";
				} else if (Util.notEmpty(price1)
						&& Util.notEmpty(price2)) {
					str_tj += ","
							+ Util.pareInt(price1)
							+ "~"
							+ Util.pareInt(price2)
							+ "万元";
				}

			} else {
				holder.iv_icon.setImageResource(R.drawable.s_chuzu);
				if (Util.isEmpty(price1) && Util.isEmpty(price2)) {

				} else if (Util.notEmpty(price1)
						&& Util.isEmpty(price2)) {
					str_tj += "," + price1 + "元/月"
							+ "以上";
				} else if (Util.isEmpty(price1)
						&& Util.notEmpty(price2)) {
					str_tj += "," + price2 + "元/月"
							+ "以下";
				} else if (Util.notEmpty(price1)
						&& Util.notEmpty(price2)) {
					str_tj += "," + price1 + "~"
							+ price2
							+ "元/月";
				}
			}

			// Area bounds use the same pattern: lower bound only adds "以上", upper only adds "以下",
			// and both give a range such as "80~120㎡".
			String bldgArea1 = orderInfo.getBldgarea1() + "";
			String bldgArea2 = orderInfo.getBldgarea2() + "";

			if (Util.isEmpty(bldgArea1) && Util.isEmpty(bldgArea2)) {
			} else if (Util.notEmpty(bldgArea1)
					&& Util.isEmpty(bldgArea2)) {
				str_tj += "," + bldgArea1
						+ "㎡以上";
			} else if (Util.isEmpty(bldgArea1)
					&& Util.notEmpty(bldgArea2)) {
				str_tj += "," + bldgArea2
						+ "㎡以下";
			} else if (Util.notEmpty(bldgArea1)
					&& Util.notEmpty(bldgArea2)) {
				str_tj += "," + bldgArea1 + "~"
						+ bldgArea2 + "㎡";
			}

			// Room counts use 间 for property types "21" and "22" and 室 otherwise; getTitle turns
			// code "0" into "户型未提供".
			if (Util.notEmpty(orderInfo.getBr())) {

				if (orderInfo.getProptype().equals("21")
						|| orderInfo.getProptype().equals("22")) {
					str_tj += ","+getTitle(orderInfo.getBr(), "间");
				} else {
					str_tj += ","+getTitle(orderInfo.getBr(), "室");
				}
			}

			String floor1 = orderInfo.getFloor1();
			String floor2 = orderInfo.getFloor2();

			if (Util.isEmpty(floor1) && Util.isEmpty(floor2)) {
			} else if (Util.notEmpty(floor1)
					&& Util.isEmpty(floor2)) {
				str_tj += "," + floor1
						+ "层以上";
			} else if (Util.isEmpty(floor1)
					&& Util.notEmpty(floor2)) {
				str_tj += ","+"低于" + floor2 + "层";
			} else if (Util.notEmpty(floor1)
					&& Util.notEmpty(floor2)) {
				str_tj += "," + floor1 + "~"
						+ floor2 + "层";
			}

			// The deal text itself is appended only when it is neither "出售" nor "出租", for example
			// "合租".
			if (deal != null) {
				if (!deal.equals("出售") && !deal.equals("出租")) {
					if (Util.notEmptyZero(orderInfo.getDeal()))
					str_tj += ","+ orderInfo.getDeal();
				}
			}

			// Offer-class codes "0" to "3" map to individual, agent, developer and bank labels;
			// any other code adds nothing.
			if (Util.notEmptyZero(orderInfo.getOffercls())) {
				if (orderInfo.getOffercls().equals("0")) {
					str_tj += ","+"个人";
				} else if (orderInfo.getOffercls().equals("1")) {
					str_tj += ","+"中介";
				} else if (orderInfo.getOffercls().equals("2")) {
					str_tj += ","+"开发商";
				} else if (orderInfo.getOffercls().equals("3")) {
					str_tj += ","+"银行";
				}
			}

			// Face, decoration, building type and structure may hold several comma-separated
			// codes, each resolved through the matching DataType name and id tables.
			String face = orderInfo.getFace();
			if (Util.notEmpty(face)){
				str_tj += ","+getTitle(face, DataType.Face_names_choose, DataType.Face_ids_choose, "朝向");
			}

			String intdeco = orderInfo.getIntdeco();
			if (Util.notEmpty(intdeco)){
				str_tj += ","+getTitle(intdeco, DataType.Deco_names_choose, DataType.Deco_ids_choose, "装修");
			}

			String bldgcode = orderInfo.getBldgcode();
			if (Util.notEmpty(bldgcode)){
				str_tj += ","+getTitle(bldgcode, DataType.bldgType_names_choose, DataType.bldgType_ids_choose, "建筑类型");
			}

			String indostru = orderInfo.getIndostru();
			if (Util.notEmpty(indostru)){
				str_tj += ","+getTitle(indostru, DataType.JieGou_names_chooose, DataType.JieGou_ids_chooose, "房屋结构");
			}
			
			if (Util.notEmpty(str_tj)){
				holder.tv_tj.setText(str_tj);
			}
			

			// The listener is rebound on every bind so that it captures this row's position.
			// Deleting requires a network connection, and the row is removed locally as soon as
			// the request is sent, without waiting for the server's reply.
			holder.itemDeleltebtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					if (!Util.checkNetwork(XFDActivity.this)){
						 ToastUtil.show(R.string.no_active_network);
						 return;
					 }

					delorder(orderlist.get(position).getId());
					orderlist.remove(position);
					adapter.notifyDataSetChanged();
				}
			});

			return view;
		}

	}

	/**
	 * Sends a delete for one order id. On a reply whose success equals the string "1"
	 * (getOrderList compares an integer instead), it redraws, shows a toast and broadcasts a
	 * Constants.LOGIN_IN intent.
	 */
	void delorder(String id) {
		final UserInfo userInfo = AccountManager.getInstance(XFDActivity.this)
				.getUserInfo();
		RequestParams params = new RequestParams();

		params.put("apiKey", Util.getAppKey());
		params.put("uid", userInfo.getUserId());
		params.put("id", id);
		Network.getData(params,LocationManager.mLocationInfo.getSelectCityCode_choose(), Network.RequestID.delorder,
				new Network.IDataListener() {

					@Override
					public void onAchieved(Object obj) {
						mLoadingView.stopProgress();
						ResultInfo orderInfo = (ResultInfo) obj;
						if (orderInfo != null
								&& orderInfo.getSuccess().equals("1")) {
							adapter.notifyDataSetChanged();

							ToastUtil.show(XFDActivity.this, "删除成功");
							Intent refresh = new Intent(Constants.LOGIN_IN);
							sendBroadcast(refresh);
						}
					}
				});
	}

	/**
	 * Splits comma-separated district codes and replaces each code with its name from the selected
	 * city's district list, keeping the commas. A code that is not found becomes an empty string,
	 * so "A,B" with only A known gives "NameA,".
	 */
	String getDistNames(String dist) {
		String[] districts = dist.split(",");
		String result = "";
		if (districts == null) {
			return "";
		}

		
		for (int i = 0; i < districts.length; i++) {
			if (i == districts.length - 1) {
				String tmp = getDistName(districts[i]);
				result += tmp;
			} else {
				String tmp = getDistName(districts[i]);
				result += tmp + ",";
			}
		}

		return result;
	}

	/**
	 * Case-insensitive linear search by district code; returns "" when the list is unavailable or
	 * the code is absent.
	 */
	String getDistName(String dist) {
		ArrayList<DistrictInfo> districtList = getDists(LocationManager.mLocationInfo.getSelectCityCode_choose());
		if (districtList == null) {
			return "";
		}
		for (int k = 0; k < districtList.size(); k++) {
			if (dist.equalsIgnoreCase(districtList.get(k).getDistCode())) {
				return districtList.get(k).getDistName();
			}
		}
		return "";
	}

	/**
	 * Walks Util.provincelist for the city whose code equals the selected city code in
	 * mLocationInfo. Returns null when no city is selected, when the province list has fewer than
	 * two entries, or when no city matches.
	 */
	ArrayList<DistrictInfo> getDists(String cityCode) {
		
		if (Util.isEmpty(LocationManager.mLocationInfo.getSelectCityCode_choose())) {
			return null;
		}

		if (Util.provincelist != null && Util.provincelist.size() > 1) {
			for (int i = 0; i < Util.provincelist.size(); i++) {
				ArrayList<CityInfo> cityList = Util.provincelist.get(i).getCitys();
				for (int j = 0; j < cityList.size(); j++) {
					if (cityList.get(j).getCityCode()
							.equalsIgnoreCase(LocationManager.mLocationInfo.getSelectCityCode_choose())) {
						return cityList.get(j).getDists();
					}
				}
			}

		}
		return null;
	}
	
	/**
	 * Builds a room label only for the suffixes 室 and 间; any other suffix returns "". Code "0"
	 * becomes "户型未提供", and "3" with 间 becomes "3间".
	 */
	String getTitle(String code, String suffix) {
		if (!suffix.equals("室") && !suffix.equals("间"))
			return "";
		
		String name = "";
		if (code.equals("0")){
			name = "户型未提供";
		}else{
			name = code + suffix;
		}
		return name;
	}
	
	
	/**
	 * Splits comma-separated codes, maps each one through getName_from_title and rejoins the
	 * results with commas, so "1,2" becomes the two names separated by a comma.
	 */
	String getTitle(String codes, String[] names, String[] ids, String type) {

		String[] Nos = codes.split(",");
		String result = "";
		if (Nos == null) {
			return "";
		}

		for (int i = 0; i < Nos.length; i++) {

			if (i == Nos.length - 1) {
				String tmp = getName_from_title(Nos[i], names, ids, type);
				result += tmp;
			} else {
				String tmp = getName_from_title(Nos[i], names, ids, type);
				result += tmp + ",";
			}
		}

		return result;
	}

	/**
	 * Code "00" means not provided and yields type + "未提供", such as "朝向未提供". Otherwise the first
	 * matching index in ids selects the name at the same index in names, so the two arrays must be
	 * parallel. An unknown code yields "".
	 */
	String getName_from_title(String no, String[] names, String[] ids, String type) {
		String name = "";
		
		if (no.equals("00"))
			return type+"未提供";
		
		for (int k = 0; k < ids.length; k++) {
			if (ids[k].equals(no)) {
				name = names[k];
				break;
			}
		}
		return name;
	}

	/**
	 * btnEdit toggles edit mode and switches its label between "编辑" and "完成". It then redraws the
	 * list so every row updates its delete button; ll_back closes the screen.
	 */
	@Override
	public void onClick(View v) {

		int id = v.getId();

		if (id == R.id.btnEdit) {
			if (isShow) {
				isShow = false;
				btnEdit.setText("编辑");
			} else {
				isShow = true;
				btnEdit.setText("完成");
			}
			adapter.notifyDataSetChanged();

		}else if (id == R.id.ll_back) {
			finish();
		}

	}

}
