/*
 * Runs a side menu for the host activity. It shows the signed-in user's name, price and listing
 * summaries for the current city, and per-user counts, and sends menu picks to the host through
 * ToPassCheckedID. onCreateView inflates the layout, binds views, and wires the city spinner, GPS
 * listener, login button and share clients. onActivityCreated then attaches the menu click
 * handlers and starts the first two requests, so it relies on findView having run first. City
 * changes come from the spinner, the city list result, the GPS listener and the shared
 * DataContainer listener, and each of these ends by refreshing the summary views.
 */
package com.aldelix.fytperson.fragement;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixrelia.fytpersonal.R;

import cn.ixrelia.creprice.trend.activity.RankingActivity;
import com.aldelix.fytperson.activities.login.LoginActivity;
import com.aldelix.fytperson.core.Data.DataContainer;
import com.aldelix.fytperson.core.FytpersonApplication;
import com.aldelix.fytperson.core.controller.GpsController;
import com.aldelix.fytperson.core.controller.MainController;
import com.aldelix.fytperson.entity.BasicInfo;
import com.ixlezo.entity.ErrorInfo;
import com.aldelix.fytperson.entity.PriceSummaryInfo;
import com.aldelix.fytperson.entity.SummaryInfo;
import com.aldelix.fytperson.entity.UserInfo;
import com.aldelix.fytperson.entity.UserSummaryInfo;
import com.aldelix.fytperson.evaluate.CityListActivity;
import com.aldelix.fytperson.manager.AccountManager;
import com.aldelix.fytperson.network.Network;
import com.aldelix.fytperson.util.Util;
import com.aldelix.fytperson.widget.PopGridView;
import com.belvetra.fytperson.Data.CityInfo;
import com.belvetra.fytperson.Data.beans.CityCountBean;
import com.belvetra.housekeeper.activity.CityActivity;
import com.belvetra.housekeeper.activity.RegionActivity;
import com.lib.framework_controller.controller.ControlListener;
import com.lib.framework_controller.controller.Controller;
import com.lib.toolkit.StringToolkit;
import com.lib.util.ToastUtil;
import com.lib.widgets.IndexSpinner;
import com.lib.widgets.IndexView;
import com.loopj.android.http.RequestParams;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Implements the Weibo share response callback, so onResponse can report the outcome of a share
 * that was started from this menu.
 */
public class LeftFragment extends Fragment implements
		IWeiboHandler.Response {
	/**
	 * The application object. Its data container holds the user config (city and district codes
	 * and names), the city list and the controller manager. Several callbacks reassign this field
	 * before they use it.
	 */
	private FytpersonApplication app;

	// 关于左标菜单页面的跳转ID
	public static final int SALE_NEAR = 1;
	public static final int SALE_AREA = 2;
	public static final int SALE_SEARCH = 3;

	public static final int LEASE_NEAR = 4;
	public static final int LEASE_AREA = 5;
	public static final int LEASE_SERCH = 6;

	public static final int HA_NEAR = 7;
	
	public static final int HA_AREA = 9;
	public static final int HA_SEARCH = 10;

	/**
	 * These IDs go to the host through getCheckID and are also stored in lastMenu. The shown
	 * handlers send only MYHOUSE, CHUSHOU, CALCULATOR, SET, ABOUT, HA_NEAR, SALE_NEAR, LEASE_NEAR,
	 * XFD, MYFAVOR and SHEQU.
	 */
	public static final int MYFAVOR = 11;
	public static final int ABOUT = 12;
	public static final int CALCULATOR = 13;
	public static final int CHUSHOU = 14;
	public static final int XFD = 15;
	public static final int SHEQU = 16;
	public static final int SET = 17;
	public static final int MYHOUSE = 18;
	
	/**
	 * The host activity must implement this interface. onActivityCreated casts getActivity() to
	 * it, so any other host fails with a ClassCastException.
	 */
	public interface ToPassCheckedID {
		void getCheckID(int checkID);
	}

	private ToPassCheckedID callback;

	/**
	 * Created lazily by setTitleByState while GPS is still pending. It is cancelled and set back
	 * to null once a city is known or location fails, so a later pending state builds a fresh
	 * dialog.
	 */
	private LocationDialog locationDialog;
	/**
	 * Root of the inflated menu. It also serves as the anchor view when the share popup is shown
	 * at the bottom of the screen.
	 */
	private View layoutView;

	/**
	 * Opens the city picker and lets the back key close it. After a location failure,
	 * setTitleByState calls this and then turns back-cancel off again, which forces the user to
	 * choose a city.
	 */
	public void showCitySelection() {
		citySpinner.showSpinner();
		citySpinner.enableKeyBackCancel(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		app=(FytpersonApplication)getActivity().getApplication();
		CityCountBean cityCount = app.data.cityCount;
		callback = (ToPassCheckedID)getActivity();
		SharedPreferences preferences = getActivity().getSharedPreferences(
				"menuItem", Context.MODE_PRIVATE);
		// Reads the value that saveMenuID writes, using the same preferences file and key. When
		// nothing has been stored, 1 is returned, which equals SALE_NEAR.
		int defaultMenuId = preferences.getInt("menuitem", 1);
		if (defaultMenuId==-1) {
		}
		
		
		// The ll_ and rl_ views were bound by findView in onCreateView, which runs before
		// onActivityCreated, so they are not null here. For the login-gated entries, a signed-out
		// tap simulates a tap on tv_login. That handler signs out or opens LoginActivity depending
		// on isUserLogin.
		ll_fangchan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {		
				if(!AccountManager.getInstance(getActivity()).isLogin()){
					tv_login.performClick();
				}else{
					// lastMenu is set before the host is notified, so saveMenuID in onPause stores
					// the most recent pick.
					lastMenu = MYHOUSE;
					callback.getCheckID(MYHOUSE);
				}
			}
		});
		
		ll_chushou.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				if(!AccountManager.getInstance(getActivity()).isLogin()){
					tv_login.performClick();
				}else{
					lastMenu = CHUSHOU;
					callback.getCheckID(CHUSHOU);
				}
			}
		});
		
		ll_calc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				if(!AccountManager.getInstance(getActivity()).isLogin()){
					tv_login.performClick();					
				}else{
					lastMenu = CALCULATOR;
					callback.getCheckID(CALCULATOR);
				}
			}
		});
		
		ll_set.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				if(!AccountManager.getInstance(getActivity()).isLogin()){
					tv_login.performClick();
				}else{
					lastMenu = SET;
					callback.getCheckID(SET);
				}
			}
		});
		
		// About needs no login, so it goes straight to the host.
		ll_about.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {			
				lastMenu = ABOUT;
				callback.getCheckID(ABOUT);
			}
		});
		
		// The three summary rows open the NEAR menus for new projects, sales and leases without
		// any login check.
		rl_loupan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {			
				lastMenu = HA_NEAR;
				callback.getCheckID(HA_NEAR);
			}
		});
		
		rl_ershoufang.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {			
				lastMenu = SALE_NEAR;
				callback.getCheckID(SALE_NEAR);
			}
		});
		
		rl_chuzu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				lastMenu = LEASE_NEAR;
				callback.getCheckID(LEASE_NEAR);
			}
		});
		// The share popup is built on the first long press and then reused. Returning false
		// reports the long press as not consumed.
		ll_code.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {

				if (popGridView == null) {
					popGridView = new PopGridView(getActivity(), getGridData());

					// Three columns, matching the three share entries that getGridData builds.
					popGridView.setItemNum(3);
					popGridView.setOnItemClickListener(shareClickListener);
				}

				popGridView.showAtLocation(layoutView, Gravity.BOTTOM, 0, 0);

				return false;
			}
		});
		
		
		ll_xuanfangdan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				if(!AccountManager.getInstance(getActivity()).isLogin()){
					tv_login.performClick();					
				}else{
					lastMenu = XFD;
					callback.getCheckID(XFD);
				}
			}
		});
		
		ll_myshoucang.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				if(!AccountManager.getInstance(getActivity()).isLogin()){
					tv_login.performClick();
				}else{
					lastMenu = MYFAVOR;
					callback.getCheckID(MYFAVOR);
				}
			}
		});
		
		ll_myshequ.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				if(!AccountManager.getInstance(getActivity()).isLogin()){
					tv_login.performClick();					
				}else{
					lastMenu = SHEQU;
					callback.getCheckID(SHEQU);
				}
			}
		});

		// Both requests read the city from app.data.userConfig at call time. requestData quietly
		// does nothing until a user token exists.
		requestCityData();
		requestData();
	}

	private ImageView iv_fengxian;
	private LinearLayout ll_myshequ;
	private LinearLayout ll_about;
	private RelativeLayout rl_chuzu;
	private RelativeLayout rl_price;
	private RelativeLayout rl_ershoufang;
	private RelativeLayout rl_loupan;
	private RelativeLayout rl_city;
	private TextView tv_fangjia;
	private TextView tv_fangjia_unit;
	private TextView tv_fangjia_baifen;
	private TextView tv_zujin;
	private TextView tv_zujin_unit;
	private TextView tv_zujin_baifen;
	private TextView tv_fengxian;
	private TextView tv_name;
	private TextView tv_login;

	private TextView tv_loupan;
	private TextView tv_ershoufang;
	private TextView tv_chuzu;

	/**
	 * Binds every view, decides the login label, wires the city controls and share clients, and
	 * registers dataListener. The final calls are ordered: setTitleByState uses citySpinner and
	 * tv_citySpinner, which are bound above it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		app = (FytpersonApplication) getActivity().getApplication();

		layoutView = inflater.inflate(R.layout.act_menu, null);

		this.cityButton = (ImageView) layoutView
				.findViewById(R.id.btnSelectcity);
		View.OnClickListener l = new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showCitySelection();
			}
		};

		this.citySpinner = (IndexSpinner) layoutView
				.findViewById(R.id.citySpinner);
		tv_citySpinner = (TextView) layoutView.findViewById(R.id.tv_citySpinner);
		
		rl_city = (RelativeLayout) layoutView.findViewById(R.id.rl_city);
		
		tv_name = (TextView) layoutView.findViewById(R.id.tv_name);
		tv_login  = (TextView) layoutView.findViewById(R.id.tv_login);
		tv_fangjia = (TextView) layoutView.findViewById(R.id.tv_fangjia);
		tv_fangjia_unit = (TextView) layoutView.findViewById(R.id.tv_fangjia_unit);
		tv_fangjia_baifen = (TextView) layoutView.findViewById(R.id.tv_fangjia_baifen);
		tv_zujin = (TextView) layoutView.findViewById(R.id.tv_zujin);
		tv_zujin_unit = (TextView) layoutView.findViewById(R.id.tv_zujin_unit);
		tv_zujin_baifen = (TextView) layoutView.findViewById(R.id.tv_zujin_baifen);
		tv_fengxian = (TextView) layoutView.findViewById(R.id.tv_fengxian);
		
		rl_price = (RelativeLayout) layoutView.findViewById(R.id.rl_price);
		// Builds a BasicInfo from the configured city with product type 11. When a district name
		// is set, RegionActivity opens with the district code and name added. Otherwise
		// CityActivity opens with only the city fields. Example: districtName empty →
		// CityActivity.
		rl_price.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				BasicInfo basicInfo = new BasicInfo();
				basicInfo.setCitycode(app.data.userConfig.cityCode);
				basicInfo.setCityname(app.data.userConfig.cityName);
				basicInfo.setProducttype(11);
				Intent intent;
				if (Util.notEmpty(app.data.userConfig.districtName)) {
					intent = new Intent(getActivity(), RegionActivity.class);
					basicInfo.setRegioncode(app.data.userConfig.districtCode);
					basicInfo.setRegionname(app.data.userConfig.districtName);
				} else {
					intent = new Intent(getActivity(), CityActivity.class);
				}
				intent.putExtra("info", basicInfo);
				startActivity(intent);
			}
		});
		
		// The risk text and its icon both open the same ranking screen.
		tv_fengxian.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				startActivity(new Intent(getActivity(),RankingActivity.class));		
			}
		});
		
		iv_fengxian = (ImageView) layoutView.findViewById(R.id.iv_fengxian);
		iv_fengxian.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				startActivity(new Intent(getActivity(),RankingActivity.class));		
			}
		});
		
		
		tv_loupan = (TextView) layoutView.findViewById(R.id.tv_loupan);
		tv_ershoufang = (TextView) layoutView.findViewById(R.id.tv_ershoufang);
		tv_chuzu = (TextView) layoutView.findViewById(R.id.tv_chuzu);

		this.citySpinner.setPrompt(getString(R.string.pleaseSelectCity));

		// Picks the display name by fallback: username, then phone, then email, then uid. Each
		// step is taken only when the previous value is empty. Example: no username and no phone
		// but an email → the email is shown after the greeting.
		if(AccountManager.getInstance(getActivity()).isUserLogin()) {
			UserInfo info = AccountManager.getInstance(getActivity())
					.getUserInfo();
			String username = info.getUsername();
			
			if(Util.isEmpty(username)){
				username = AccountManager.getInstance(getActivity())
						.getUserInfo().getTel();
				if(Util.isEmpty(username)){
					username = AccountManager.getInstance(getActivity())
							.getUserInfo().getEmail();
					if(Util.isEmpty(username)){
						username = AccountManager.getInstance(getActivity())
								.getUserInfo().getUid();
					}
				}
			}
			
			tv_name.setText("欢迎，"+username);
			tv_login.setText("注销");
		}else{
			tv_name.setText("我的");
			tv_login.setText("登录");
		}
		
		// When signed in, this clears both stored user records, resets the labels and hides the
		// three per-user badges that requestData fills. When signed out, it starts LoginActivity
		// with request code 100, which onActivityResult handles.
		tv_login.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(AccountManager.getInstance(getActivity()).isUserLogin()){
					//退出
					AccountManager.getInstance(getActivity()).setUserInfo(null);
					AccountManager.getInstance(getActivity()).setUserYkInfo(null);
					tv_name.setText("我的");
					tv_login.setText("登录");
					tv_myshoucang.setVisibility(View.GONE);
					tv_fangchan.setVisibility(View.GONE);
					tv_chushou.setVisibility(View.GONE);
				}else{
					startActivityForResult(new Intent(getActivity(),LoginActivity.class), 100);
				}
				
				
			}
		});

		// Opens the city list with fromflg 3. The chosen city comes back under request code 10010.
		rl_city.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {	

	            Intent cityintent = new Intent(getActivity(),CityListActivity.class);
			    cityintent.putExtra("fromflg", 3);
			    startActivityForResult(cityintent, 10010);
			}
		});
		
		// Fills the spinner, binds the menu views, attaches the GPS listener, then sets the city
		// labels from the current GPS and config state.
		this.updateCitySpinner();
		findView(layoutView);
		bindGpsLocator();
		setTitleByState();

		// 创建微博API接口类对象
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(getActivity(),
				"YOUR_WEIBO_APP_KEY");

		// 注册第三方应用到微博客户端中
		mWeiboShareAPI.registerApp();
		// A share response is read from the activity's intent only when the fragment is being
		// recreated. Results are reported through onResponse.
		if (savedInstanceState != null) {
			mWeiboShareAPI.handleWeiboResponse(getActivity().getIntent(), this);
		}
		//微信分享
		api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", false);
		
		// A spinner pick looks up the city by its display name, stops GPS so the fix cannot
		// overwrite the manual choice, and makes the city current through MainController. A null
		// item is ignored.
		citySpinner.setActionListener(new IndexSpinner.ActionListener() {

			@Override
			public void onIndexorCreated(String[] items, IndexView view) {
			}

			@Override
			public void onItemSelected(String item, int position) {
				app = (FytpersonApplication) getActivity().getApplication();
				if (item != null) {
					CityInfo cityInfo = app.data.cityList.getCityInfoByName(
							null, item);
					
					GpsController gc = (GpsController) app.controllerManager
							.getController(GpsController.class, null);
					// 避免不必要的通知
					gpsListener.owner = null;
					gc.stopGps();
					gpsListener.owner = this;

					MainController mc = (MainController) app.controllerManager
							.getController(MainController.class, null);
					mc.setCurrentCity(cityInfo);
					citySpinner.setText(item);
				}
			}

		});
		
		// Converts the container's CityInfo to the entity CityInfo (code becomes jm; name and
		// district are copied) and reuses changeCityData to refresh the labels and requests. It is
		// registered here and removed in onDestroyView, so each created view has exactly one
		// registration.
		dataListener = new DataContainer.ActionListener(){

			@Override
			public void onCityChanged(com.belvetra.fytperson.Data.CityInfo city,
					int flag) {
				com.aldelix.fytperson.entity.CityInfo cityinfo = new com.aldelix.fytperson.entity.CityInfo();
				
				cityinfo.jm = city.code;
				cityinfo.name = city.name;
				cityinfo.distCode = city.distCode;
				cityinfo.distName = city.distName;
				
				changeCityData(cityinfo);
			}
			
		};
		app.data.addActionListener(dataListener);
		return layoutView;
	}

	private DataContainer.ActionListener dataListener;

	@Override
	public void onDestroyView() {
		app.data.removeActionListener(dataListener);
		super.onDestroyView();
	}
	

	/**
	 * Request 100 checks only whether a user is now signed in, and resultCode is not consulted. On
	 * success it redraws the name with the same fallback chain as onCreateView and reloads the
	 * user summary.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode==100) {
			if (AccountManager.getInstance(getActivity()).isUserLogin()) {
				
				UserInfo info = AccountManager.getInstance(getActivity())
						.getUserInfo();
				String username = info.getUsername();
				
				if(Util.isEmpty(username)){
					username = AccountManager.getInstance(getActivity())
							.getUserInfo().getTel();
					if(Util.isEmpty(username)){
						username = AccountManager.getInstance(getActivity())
								.getUserInfo().getEmail();
						if(Util.isEmpty(username)){
							username = AccountManager.getInstance(getActivity())
									.getUserInfo().getUid();
						}
					}
				}
				
				tv_name.setText("欢迎，"+username);
				tv_login.setText("注销");
				requestData();
			}
		}else if (requestCode==10010) {
			 // The returned entity is matched by name against the shared city list. Its district
			 // is copied onto that shared CityInfo, so MainController receives the chosen district
			 // together with the city.
			 if (data!=null) {
				
					com.aldelix.fytperson.entity.CityInfo cityinfo = (com.aldelix.fytperson.entity.CityInfo) data.getSerializableExtra("cityinfo");
					if (cityinfo!=null) {
						app = (FytpersonApplication) getActivity().getApplication();
						CityInfo ts = app.data.cityList.getCityInfoByName(null,
								cityinfo.name);
						
						ts.distCode = cityinfo.distCode;
						ts.distName = cityinfo.distName;
						
						GpsController gc = (GpsController) app.controllerManager
								.getController(GpsController.class, null);
						// 避免不必要的通知
						gpsListener.owner = null;
						gc.stopGps();

						gpsListener.owner = this;

						MainController mc = (MainController) app.controllerManager
								.getController(MainController.class, null);
						mc.setCurrentCity(ts);
						
						changeCityData(cityinfo);
					}
			}
		}
	}
	
	/**
	 * The label shows the district name, or the city name when no district is given. The price,
	 * rent and count views are cleared first, so figures from the old city are not shown while the
	 * new requests are in flight.
	 */
	public void changeCityData(com.aldelix.fytperson.entity.CityInfo city) {
		String distName = city.distName;
		if (Util.isEmpty(distName)) {
			distName = city.name;
		}
		tv_citySpinner.setText(distName);
		tv_fangjia.setText("");
		tv_fangjia_unit.setText("");
		tv_fangjia_baifen.setText("");
		tv_zujin.setText("");
		tv_zujin_unit.setText("");
		tv_zujin_baifen.setText("");

		tv_loupan.setText("");
		tv_ershoufang.setText("");
		tv_chuzu.setText("");
		
		requestCityData();
		requestData();
	}
	
	/**
	 * Returns early when the fragment is detached or no user token exists, and the badges then
	 * keep their previous state. A code from 200 to 299 means data is a UserSummaryInfo. Any other
	 * code means data is an ErrorInfo whose message is toasted.
	 */
	void requestData() {

		
		if(getActivity()==null)return;
		
		UserInfo ui = AccountManager.getInstance(getActivity()).getUserInfo();
		if (Util.isEmpty(ui.getUserToken())) {
			return;
		}
		
		RequestParams params = new RequestParams();
		params.put("apiKey", Util.getAppKey());
		params.put("userToken", ui.getUserToken());
		params.put("cityCode",app.data.userConfig.cityCode);

		Network.getData(params, Network.RequestID.userSummary, new Network.IData_Code_Listener(){

			@Override
			public void onAchieved(int code, Object data) {
				if (code >= 200 && code <= 299) {
					UserSummaryInfo info = (UserSummaryInfo) data;
					if (info!=null) {

						// Each badge is shown only for a positive value and hidden otherwise.
						// Example: 2 for sale and 0 leased → the sale badge shows "2|0". When both
						// are 0, it is hidden.
						int faves = info.getCollectionCount();
						if (faves>0) {
							tv_myshoucang.setVisibility(View.VISIBLE);
							tv_myshoucang.setText(faves+"套");
						}else {
							tv_myshoucang.setVisibility(View.GONE);
						}
						
						
						int marketValue = info.getMarketValue();
						if (marketValue>0) {
							tv_fangchan.setVisibility(View.VISIBLE);
							tv_fangchan.setText(Util.to2XiaoShuWan(marketValue+""));
						}else {
							tv_fangchan.setVisibility(View.GONE);
						}
						
						int salenum = info.getHouseCountForsale();
						int leanum = info.getHouseCountLease();
						if (salenum>0||leanum>0) {
							tv_chushou.setVisibility(View.VISIBLE);
							tv_chushou.setText(salenum+"|"+leanum);
						}else {
							tv_chushou.setVisibility(View.GONE);
						}
						
					}
				}else {
					ErrorInfo errorInfo = (ErrorInfo) data;
					ToastUtil.show(getActivity(), errorInfo.getMessage());
				}
			}
		
		});
	}
	
	@Override
	public void onResume() {
		
		super.onResume();
	}

	public static abstract interface onCityChangedListenner {
		void onCityChanged(CityInfo cityInfo);
	}

	/**
	 * Set through setCityListenner. The shown code does not read it.
	 */
	private onCityChangedListenner cityChangedListenner;

	public void setCityListenner(onCityChangedListenner cityListenner) {
		this.cityChangedListenner = cityListenner;
	}

	private PopGridView popGridView;
	private LinearLayout ll_set;
	private LinearLayout ll_calc;
	private LinearLayout ll_code;
	private LinearLayout ll_chushou;
	private LinearLayout ll_myshoucang;
	private LinearLayout ll_fangchan;
	private LinearLayout ll_xuanfangdan;
	private TextView tv_xuanfangdan;
	private TextView tv_myshequ;
	private TextView tv_myshoucang;
	private TextView tv_fangchan;
	private TextView tv_chushou;
	private TextView tv_price_sale;
	private TextView tv_count_sale;
	private int saleColor = 0xffea323e;
	private int haColor = 0xff0086bf;
	private int leaseColor = 0xff739a16;
	private int moreColor = 0xffff971d;

	private IndexSpinner citySpinner = null;
	private TextView tv_citySpinner = null;
	private ImageView cityButton = null;

	/**
	 * Stays at -1 until a menu item is picked, and saveMenuID stores whatever value it holds.
	 */
	private int lastMenu = -1;

	private IWeiboShareAPI mWeiboShareAPI = null;
	static final int IMG_MYFAVOR = 4;
	static final int IMG_SERCH = 3;
	static final int IMG_ABOUT = 5;
	static final int IMG_CAL = 6;
	static final int IMG_NERA = R.drawable.near_pressed;
	static final int IMG_AREA = R.drawable.area_pressed;

	/**
	 * Address of the page that the WeChat share and the Weibo text both carry.
	 */
	private String regUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=cn.ixrelia.fytpersonal";
	private IWXAPI api;
	
	/**
	 * Positions follow the order of ItemsText: 0 is Weibo, 1 is a WeChat chat, 2 is the WeChat
	 * timeline. Without a network the popup stays open and only a toast appears. After any share
	 * attempt it is dismissed.
	 */
	private AdapterView.OnItemClickListener shareClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (!Util.checkNetwork(getActivity())) {
				ToastUtil.show(R.string.no_active_network);
			} else {
				switch (position) {
				case 0:
					doWeiBoShare();				
					break;
				
				case 1:
					doWeiXinShare(false);
					break;
				case 2:
					doWeiXinShare(true);
					break;
				default:
					break;
				}
				
				if (popGridView != null)
					popGridView.dismiss();
			}
		}
	};
	/**微信分享
	 * @param b  是否分享到朋友圈
	 */
	protected void doWeiXinShare(boolean b) {

		// Stops with a toast when the WeChat client is missing, so no request is built.
		if (!api.isWXAppInstalled()) {
			ToastUtil.show("请先安装微信客户端");
			return;
		}
        
		Util.weixinFlag = 3;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = regUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "城市房产";
        msg.description = "基于大数据的房产交易服务平台，覆盖大、中、小城市及其周边县市，年服务用户5000万人次，提供新楼盘、二手房、租房服务。帮您找到性价比更好的房子，房源全面、使用方便。";
        // The app icon is decoded and converted to bytes to serve as the share thumbnail.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), com.fytlib.R.drawable.icon);
        msg.thumbData = Util.bmpToByteArray(thumb, true);
        
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A type prefix plus the current milliseconds tags this request.
        req.transaction = buildTransaction("webpage");
        req.message = msg;

        //分享朋友还是朋友圈
        req.scene = b?SendMessageToWX.Req.WXSceneTimeline:SendMessageToWX.Req.WXSceneSession;
        
        api.sendReq(req);		
	}
	
	/**
	 * A null type yields only the millisecond count. Otherwise the type comes first, for example
	 * "webpage" followed by the milliseconds.
	 */
	private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

	/**
	 * When the installed Weibo client reports a support level of at least 10351, text and image
	 * are sent together. Below that level only the text is sent. If the client does not support
	 * the API at all, a toast appears and nothing is sent.
	 */
	protected void doWeiBoShare() {

			if (mWeiboShareAPI.isWeiboAppSupportAPI()) {
				int supportApi = mWeiboShareAPI.getWeiboAppSupportAPI();
				if (supportApi >= 10351) {
					sendMultiMessage();
				} else {
					sendSingleMessage();
				}
			} else {
				Toast.makeText(getActivity(),
						R.string.weibosdk_demo_not_support_api_hint,
						Toast.LENGTH_SHORT).show();
			}
		
	}
	
	/**
	 * Sends the text object alone, for clients below the multi-message threshold in doWeiBoShare.
	 */
	private void sendSingleMessage() {

		// 1. 初始化微博的分享消息
		// 用户可以分享文本、图片、网页、音乐、视频中的一种
		WeiboMessage weiboMessage = new WeiboMessage();
		weiboMessage.mediaObject = getTextObj();

		// 2. 初始化从第三方到微博的消息请求
		SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
		// 用transaction唯一标识一个请求
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.message = weiboMessage;

		// 3. 发送请求消息到微博，唤起微博分享界面
		mWeiboShareAPI.sendRequest(getActivity(), request);
	}

	/**
	 * 创建文本消息对象。
	 * 
	 * @return 文本消息对象。
	 */
	private TextObject getTextObj() {
		TextObject textObject = new TextObject();
        // The shared text ends with regUrl, so the page address travels inside the message body.
        textObject.text = "基于大数据的房产交易服务，覆盖大、中、小城市及其周边县市，年服务用户5000万人次，提供新楼盘、二手房、租房服务。"+regUrl;
		return textObject;
	}

	private ImageObject getImageObj() {
		ImageObject imageObject = new ImageObject();
		// The same icon used as the WeChat thumbnail, attached as the Weibo image.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), com.fytlib.R.drawable.icon);
		imageObject.setImageObject(bitmap);
		return imageObject;
	}
	/**
	 * Sends text and image together in one request. This path is used only when doWeiBoShare finds
	 * a high enough support level.
	 */
	private void sendMultiMessage() {
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();// 初始化微博的分享消息
		weiboMessage.textObject = getTextObj();// 设置文本
		weiboMessage.imageObject = getImageObj();// 设置图片
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();// 初始化从第三方到微博的消息请求
		request.transaction = String.valueOf(System.currentTimeMillis());// 用transaction唯一标识一个请求
		request.multiMessage = weiboMessage;
		mWeiboShareAPI.sendRequest(getActivity(), request);// 发送请求消息到微博，唤起微博分享界面
	}

	/**
	 * ItemsText and ItemsImage are parallel arrays. Their order must stay in line with the switch
	 * in shareClickListener.
	 */
	private static String[] ItemsText = { "微博", "微信好友", "微信朋友圈" };

	private static Integer[] ItemsImage = { R.drawable.share_wb,
			R.drawable.share_wx, R.drawable.share_pyq};

	/** 封装分享菜单的数据 **/
	private static List<HashMap<String, Object>> getGridData() {
		// Builds one map per share entry under the keys item_image and item_text. The loop runs to
		// the length of ItemsText, so ItemsImage must be at least as long.
		List<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();

		for (int ii = 0; ii < ItemsText.length; ii++) {
			HashMap<String, Object> map = new HashMap<String, Object>(2);

			map.put("item_image", ItemsImage[ii]);
			map.put("item_text", ItemsText[ii]);

			data.add(map);
		}
		return data;
	}

	/**
	 * An inner, non-static class, so showFailedView can call the fragment's showCitySelection.
	 */
	class LocationDialog extends AlertDialog {

		private ProgressBar pro_location;
		private TextView tvStatue;
		private ImageView imgSucceed;

		protected LocationDialog(Context context) {
			super(context);
		}

		public LocationDialog(Context context, int theme) {
			super(context, theme);
		}

		/**
		 * The status views are looked up only here. The show methods below therefore need the
		 * dialog to have been shown first, or their fields are still null.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.dialog_locating);

			pro_location = (ProgressBar) findViewById(R.id.pro_download);
			tvStatue = (TextView) findViewById(R.id.tvStatue);
			tvStatue.setText(getString(R.string.locating));
			imgSucceed = (ImageView) findViewById(R.id.imgSucceed);
		}

		/**
		 * Switches to the success view, then closes the dialog after two seconds. Because cancel
		 * sits in finally, it runs even if the sleep is interrupted.
		 */
		public void showSucceedView(String cityName) {
			imgSucceed.setVisibility(View.VISIBLE);
			pro_location.setVisibility(View.GONE);
			tvStatue.setText("你的城市是【" + cityName + "】");

			new Thread() {
				public void run() {
					try {
						sleep(2000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					} finally {
						LocationDialog.this.cancel();
					}
				};
			}.start();
		}

		/**
		 * After one second, closes the dialog and opens the city picker, so the user can choose a
		 * city by hand.
		 */
		public void showFailedView() {
			// 定位失败
			pro_location.setVisibility(View.GONE);
			tvStatue.setText(getString(R.string.loctationfailed));

			new Thread() {
				public void run() {
					try {
						sleep(1000);
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						LocationDialog.this.cancel();
						showCitySelection();
					}
				}
			}.start();
		}

	}

	private ControlListener gpsListener = null;

	/**
	 * The listener is created once and reused across view recreations. Only its owner is reset
	 * here. Exceptions from registering are printed and otherwise ignored.
	 */
	private void bindGpsLocator() {
		final FytpersonApplication application = (FytpersonApplication) getActivity()
				.getApplication();

		GpsController gc = (GpsController) application.controllerManager
				.getController(GpsController.class, null);

		if (gpsListener == null) {
			gpsListener = new ControlListener() {

				@Override
				public void onStatusChanged(Controller controller,
						Controller.EOperationStatus operationStatus) {
					// The labels are refreshed on every status change, before the result is
					// examined.
					setTitleByState();
					if (operationStatus == Controller.EOperationStatus.Succeed) {
						CityInfo city = (CityInfo) controller
								.getLastResult().getValue("city");
						if (city != null) {

							// With no configured city, the GPS city is only displayed and copied
							// into the three Util fields, without switching cities. A configured
							// city that matches the fix is left alone. A different one is
							// replaced. Example: configured code A, fix B → MainController
							// switches to B.
							if (application.data.userConfig.cityCode == null
									|| application.data.userConfig.cityCode
											.length() == 0) {
								citySpinner.setText(city.name);
								String distName = city.distName;
								if (Util.isEmpty(distName)) {
									distName = city.name;
								}
								tv_citySpinner.setText(distName);
								
								Util.one_city=city.code;
								Util.two_city = city.code;
								Util.three_city = city.code;
							} else {
								if (StringToolkit.stringEquals(
										application.data.userConfig.cityCode,
										city.code)) {
									return;
								} else {
									MainController mc = (MainController) application.controllerManager
											.getController(
													MainController.class, null);
									mc.setCurrentCity(city);
									citySpinner.setText(city.name);
									String distName = city.distName;
									if (Util.isEmpty(distName)) {
										distName = city.name;
									}
									tv_citySpinner.setText(distName);
								
									Util.one_city=city.code;
									Util.two_city = city.code;
									Util.three_city = city.code;
								}
							}

						}
					}
				}
			};
		}

		gpsListener.owner = this;
		try {
			gc.addExcuteListener(gpsListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only a null city code counts as "no city" here, so an empty code takes the final branch.
	 * Without a city and without a GPS success, a pending state shows the locating dialog, and a
	 * failure shows the failure text and opens the picker.
	 */
	private void setTitleByState() {
		FytpersonApplication application = (FytpersonApplication) getActivity()
				.getApplication();
		GpsController gc = (GpsController) application.controllerManager
				.getController(GpsController.class, null);

		Controller.EOperationStatus status = gc.getOperationStatus();

		if (application.data.userConfig.cityCode == null
				&& status != Controller.EOperationStatus.Succeed) {
			if (status == null
					|| status == Controller.EOperationStatus.NoOperation
					|| status == Controller.EOperationStatus.Operatting) {
				if (locationDialog == null) {
					locationDialog = new LocationDialog(getActivity(),
							R.style.style_dialogLocation);
					locationDialog.setCanceledOnTouchOutside(false);

					locationDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

						@Override
						public boolean onKey(DialogInterface dialog,
								int keyCode, KeyEvent event) {
							// The back key is consumed, so the locating dialog cannot be dismissed
							// by the user. Outside touches are also disabled above.
							if (keyCode == KeyEvent.KEYCODE_BACK) {
								return true;
							}
							return false;
						}
					});
				}
				tv_citySpinner.setText(R.string.locatting);
				citySpinner.setText(R.string.locatting);
				locationDialog.show();

			} else if (status == Controller.EOperationStatus.Failed) {
				// The failure toast appears only if a locating dialog was up, so repeated Failed
				// updates do not toast again.
				if (locationDialog != null) {
					locationDialog.cancel();
					locationDialog = null;

					Toast.makeText(getActivity(),
							getString(R.string.locationFailedNotice),
							Toast.LENGTH_LONG).show();
				}
				citySpinner.setText(getString(R.string.loctationfailed));
				tv_citySpinner.setText(getString(R.string.loctationfailed));
				showCitySelection();
				// Turns off back-cancel after showCitySelection enabled it, so the user has to
				// pick a city.
				citySpinner.enableKeyBackCancel(false);
			}
		} else {
			// A city is known from the config or from a GPS success. The dialog and picker are
			// closed and the labels are taken from userConfig, with the district falling back to
			// the city name.
			if (locationDialog != null) {
				locationDialog.cancel();
				locationDialog = null;
			}
			citySpinner.hide();

			citySpinner.setText(application.data.userConfig.cityName);
			String distName = application.data.userConfig.districtName;
			if (Util.isEmpty(distName)) {
				distName = application.data.userConfig.cityName;
			}
			tv_citySpinner.setText(distName);
		
			Util.one_city=application.data.userConfig.cityCode;
			Util.two_city = application.data.userConfig.cityCode;
			Util.three_city = application.data.userConfig.cityCode;
		}
	}

	/**
	 * Persists the last menu pick each time the fragment pauses.
	 */
	@Override
	public void onPause() {
		saveMenuID();
		super.onPause();
	}

	/**
	 * City names are sorted with SortCHSString before they fill the spinner. The array is sized
	 * from cityList, which has one name per city. Both steps are timed under the perfTest log tag.
	 */
	public void updateCitySpinner() {
		long beginTime = System.currentTimeMillis();

		FytpersonApplication app = (FytpersonApplication) getActivity()
				.getApplication();
		Vector<CityInfo> cityList = app.data.cityList.getAllCities();
		ArrayList<String> cityNames = new ArrayList<String>();
		for (CityInfo ci : cityList) {
			cityNames.add(ci.name);
		}

		StringToolkit.SortCHSString(cityNames);

		String[] tempArray = new String[cityList.size()];
		cityNames.toArray(tempArray);
		Log.v("perfTest",
				"city sort time: "
						+ (System.currentTimeMillis() - beginTime));

		beginTime = System.currentTimeMillis();
		citySpinner.setItems(tempArray);
		Log.v("perfTest",
				"city sort time2: "
						+ (System.currentTimeMillis() - beginTime));

	}

	/**
	 * Codes other than 0, 1 and 2 produce no toast.
	 */
	@Override
	public void onResponse(BaseResponse baseResp) {
		// 0：成功，1：取消，2：失败
		switch (baseResp.errCode) {
		case 0:
			Toast.makeText(getActivity(), R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_LONG).show();
			break;
		case 1:
			Toast.makeText(getActivity(), R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(getActivity(), 
					getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: " + baseResp.errMsg, 
					Toast.LENGTH_LONG).show();
			break;
    	}	
		
	}
	
	/**
	 * Clears the owner and detaches the GPS listener that bindGpsLocator registered.
	 */
	@Override
	public void onDestroy() {
		FytpersonApplication application = (FytpersonApplication) getActivity()
				.getApplication();
		GpsController gc = (GpsController) application.controllerManager
				.getController(GpsController.class, null);
		if (gpsListener != null) {
			gpsListener.owner = null;
			gc.removeListener(gpsListener);

		}

		super.onDestroy();

	}

	/**
	 * Binds the menu rows and badge views. onActivityCreated and the request callbacks assume this
	 * has already run.
	 */
	private void findView(View v) {
		ll_myshequ = (LinearLayout) v.findViewById(R.id.ll_myshequ);
		ll_xuanfangdan =  (LinearLayout) v.findViewById(R.id.ll_xuanfangdan);
		ll_myshoucang = (LinearLayout) v.findViewById(R.id.ll_myshoucang);
		ll_fangchan = (LinearLayout) v.findViewById(R.id.ll_fangchan);
		ll_chushou = (LinearLayout) v.findViewById(R.id.ll_chushou);
		ll_calc = (LinearLayout) v.findViewById(R.id.ll_calc);
		ll_set = (LinearLayout) v.findViewById(R.id.ll_set);
		ll_about = (LinearLayout) v.findViewById(R.id.ll_about);
		ll_code = (LinearLayout) v.findViewById(R.id.ll_code);
		rl_loupan = (RelativeLayout) v.findViewById(R.id.rl_loupan);
		rl_ershoufang = (RelativeLayout) v.findViewById(R.id.rl_ershoufang);
		rl_chuzu = (RelativeLayout) v.findViewById(R.id.rl_chuzu);
		tv_count_sale = (TextView) v.findViewById(R.id.tv_total_sale);
		tv_price_sale = (TextView) v.findViewById(R.id.tv_price_sale);
		tv_xuanfangdan = (TextView) v.findViewById(R.id.tv_xuanfangdan);
		tv_myshequ = (TextView) v.findViewById(R.id.tv_myshequ);
		tv_myshoucang = (TextView) v.findViewById(R.id.tv_myshoucang);
		tv_fangchan = (TextView) v.findViewById(R.id.tv_fangchan);
		tv_chushou = (TextView) v.findViewById(R.id.tv_chushou);
		
	}

	/**
	 * Sends two independent requests for the configured city. The price summary sends the district
	 * only when one is set. The count summary always sends distCode.
	 */
	private void requestCityData() {
		
		RequestParams params = new RequestParams();
		 params.put("apiKey", Util.getAppKey());
		 params.put("city", app.data.userConfig.cityCode);
		 if(Util.notEmpty(app.data.userConfig.districtCode)){
			 params.put("dist", app.data.userConfig.districtCode);
		 }
		  
		Network.getData(params, Network.RequestID.pricesummary, new Network.IDataListener() {
				
				@Override
				public void onAchieved(Object data) {
					PriceSummaryInfo info = (PriceSummaryInfo) data;
					if (info!=null) {
						tv_fengxian.setText("风险系数"+Util.get2XiaoShu(info.getMardata())+"%");
						tv_fangjia.setText(Util.get2XiaoShuToWan(info.getS_month_mardata()));
						tv_fangjia_unit.setText(info.getS_month_unit());
						// An up arrow turns the text red and a down arrow turns it green. Any
						// other prefix leaves the color that was set before.
						String baifenBi = Util.toBaiFen(info.getS_month_link());
						//设置百分比的颜色
						if (baifenBi.startsWith("↑")) {
							tv_fangjia_baifen.setTextColor(getActivity().getResources().getColor(com.fytlib.R.color.red_baifen));
						}else if (baifenBi.startsWith("↓")) {
							tv_fangjia_baifen.setTextColor(getActivity().getResources().getColor(com.fytlib.R.color.green_baifen));
						}
						
						tv_fangjia_baifen.setText(baifenBi);
						
						tv_zujin.setText(Util.get2XiaoShuToWan(info.getR_month_mardata()));
						tv_zujin_unit.setText(info.getR_month_unit());
						
						String mlinkBi = Util.toBaiFen(info.getR_month_link());
						//设置百分比的颜色
						if (mlinkBi.startsWith("↑")) {
							tv_zujin_baifen.setTextColor(getActivity().getResources().getColor(com.fytlib.R.color.red_baifen));
						}else if (mlinkBi.startsWith("↓")) {
							tv_zujin_baifen.setTextColor(getActivity().getResources().getColor(com.fytlib.R.color.green_baifen));
						}
						
						tv_zujin_baifen.setText(mlinkBi);
					}
				}
			});
		
		RequestParams params_summary = new RequestParams();
		 params_summary.put("cityCode", app.data.userConfig.cityCode);
		 params_summary.put("apiKey", Util.getAppKey());
		 params_summary.put("distCode", app.data.userConfig.districtCode);
		 
		 Network.getData(params_summary, Network.RequestID.summary, new Network.IDataListener() {
				
				@Override
				public void onAchieved(Object data) {
					SummaryInfo info = (SummaryInfo) data;
					if (info!=null) {
						// The project count adds pa and oa. Example: 3 + 4 = 7, which is then
						// formatted and shown with its unit suffix.
						int num1 = info.getPa()+info.getOa();
						
						String num_loupan = Util.to2XiaoShuWan(num1+"");
						
						tv_loupan.setText(num_loupan+"个");
						
						int num2 = info.getForsale();
						String num_forsale = Util.to2XiaoShuWan(num2+"");
						tv_ershoufang.setText(num_forsale+"套");
						
						int num3 = info.getLease();
						String num_lease = Util.to2XiaoShuWan(num3+"");
						tv_chuzu.setText(num_lease+"套");
					}
				}
			});
	 }
	
	/**
	 * commit writes synchronously. The value is read back by onActivityCreated under the same file
	 * and key.
	 */
	public void saveMenuID() {
		SharedPreferences menuItemPreferences = getActivity()
				.getSharedPreferences("menuItem", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = menuItemPreferences.edit();
		edit.putInt("menuitem", lastMenu);
		edit.commit();
	}
	
}
