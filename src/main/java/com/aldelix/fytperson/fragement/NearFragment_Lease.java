/*
 * Shows rental listings around a location as either a list or a map, and lets the user narrow them
 * by distance, rent, rooms, source, sort order and location. Every filter change writes into the
 * shared GpsHouseCondition, hands it to the GpsHouseListController and asks it to refresh or
 * request again. The controller's status callback then rebuilds the community price list and
 * redraws the map, and in coordinate mode it starts a reverse geocode whose result relabels the
 * summary tab. The condition is also persisted to shared preferences, passed to and read back from
 * the condition and search screens, and can be saved to the server under a name. Static zoom
 * levels in Util are set alongside each location change.
 */
package com.aldelix.fytperson.fragement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.aldelix.fytperson.activities.Activity_main;
import com.aldelix.fytperson.activities.NearFragment_LeaseActivity;
import com.aldelix.fytperson.activities.TiaoJianActivity;
import com.aldelix.fytperson.activities.nearList.NearHouseListActivity;
import com.aldelix.fytperson.activities.search.SearchHaActivity;
import com.aldelix.fytperson.core.Data.DataContainer;
import com.aldelix.fytperson.core.FytpersonApplication;
import com.aldelix.fytperson.core.controller.GpsController;
import com.aldelix.fytperson.core.controller.GpsHouseListController;
import com.ixlezo.entity.HaInfo;
import com.aldelix.fytperson.entity.ResultInfo;
import com.aldelix.fytperson.entity.UserInfo;
import com.aldelix.fytperson.manager.AccountManager;
import com.aldelix.fytperson.network.Network;
import com.aldelix.fytperson.util.SharedPreferencesUtil;
import com.aldelix.fytperson.util.Util;
import com.aldelix.fytperson.view.ConditionNear_Lease;
import com.aldelix.fytperson.view.CustomListView;
import com.aldelix.fytperson.view.PopDistance;
import com.aldelix.fytperson.view.PopLease_Right;
import com.aldelix.fytperson.view.PopPrice;
import com.aldelix.fytperson.view.ProgressView;
import com.aldelix.fytperson.view.SlidingView;
import com.aldelix.fytperson.view.resultList.HouseResultListMapViewController;
import com.aldelix.fytperson.view.resultList.ResultListMapViewController;
import com.belvetra.fytperson.Data.CityInfo;
import com.belvetra.fytperson.Data.Condition.GpsHouseCondition;
import com.belvetra.fytperson.Data.HouseSource.CommItem;
import com.belvetra.fytperson.Data.HouseSource.HouseCommPriceList;
import com.belvetra.fytperson.Data.HouseSource.ResultItem;
import com.belvetra.fytperson.Data.HouseSource.ResultItemList;
import com.belvetra.fytperson.Data.PriceInfo;
import com.belvetra.fytperson.Data.PriceInfoGroup;
import com.belvetra.fytperson.Data.beans.CityListBean;
import com.belvetra.fytperson.Data.beans.CityPriceInfoBean;
import com.belvetra.general.Data.DataType;
import com.lib.GPS.BDLocation;
import com.lib.GPS.LocationCorrectorCreator;
import com.lib.framework_controller.controller.ControlListener;
import com.lib.framework_controller.controller.Controller;
import com.lib.util.LC;
import com.lib.util.ToastUtil;
import com.lib.widgets.RotatedRelativeLayout;
import com.loopj.android.http.RequestParams;

import java.util.List;
import java.util.Vector;

public class NearFragment_Lease extends HouseListFragment implements PopDistance.onDistanceChangedListenner, PopPrice.onPriceChangeListenner, 
PopLease_Right.onMoreConditionChangedListenner_lease, ResultListMapViewController.onLongListenner,  GeocodeSearch.OnGeocodeSearchListener{
	private LayoutInflater layoutInflater;
	private FytpersonApplication application;
	
	private RotatedRelativeLayout rotateLayout = null;
	/**
	 * Source of list data and operation status for this screen, obtained lazily in getController.
	 */
	private GpsHouseListController gpsHouseListController;
	private CityListBean citylistBean;
	private LinearLayout ll_search;
	public static boolean isPopShow;
	/**
	 * Community-level aggregate of the controller's last successful house list; it is cleared and
	 * refilled in the status listener and read by updateMap for markers and the map center.
	 */
	private HouseCommPriceList housePriceList = new HouseCommPriceList();
	/**
	 * Built once in initView, only when null, so it survives view rebuilds; onPause, onResume and
	 * onDestroy forward to it.
	 */
	private HouseResultListMapViewController mapController = null;
	private ViewGroup mapLayout = null;
	private LocationCorrectorCreator corrector = null;
	private TextView mapBtn = null;
	private LinearLayout ll_tj;
	private TextView tv_address;
	private TextView tv_nearby;
	private TextView tv_sort;
	private TextView tv_save;
	private PopMenu popMenu;
	/**
	 * Sort labels shown by the sort popup; entry i is paired with selects_id[i], so both arrays
	 * must keep the same length and order.
	 */
	private String[] selects = {"默认(更新时间)", "总价由低到高", "总价由高到低", "单价由低到高", "单价由高到低", "面积由低到高", "面积由高到低"};
	/**
	 * Server sort codes in label order. For example, tapping position 1 sets orderBy to 7 while
	 * orderBy_poi keeps 1 for the checkmark.
	 */
	private int[] selects_id = {1, 7, 6, 5, 4, 3, 2};
	private RelativeLayout rl_tj;
	/**
	 * Single shared filter state; nearly every handler mutates it in place and then pushes it to
	 * the controller.
	 */
	private GpsHouseCondition currentCondi; // 当前条件
	private ProgressView mLoadingView;
	private ConditionNear_Lease conditionNear;
	// 地址与经纬度转换
	private GeocodeSearch geocoderSearch;
	/**
	 * Registered with the application's DataContainer in initView and removed in onDestroy, so
	 * city changes stop reaching this fragment once it is destroyed.
	 */
	private DataContainer.ActionListener dataListener;

	
	/**
	 * Centers the map and draws community markers. If the controller has not succeeded, the map
	 * gets no location and no markers. Otherwise the start location is the controller's last fix,
	 * falling back to the GpsController's. An empty community list then takes the condition's
	 * coordinates, while a non-empty one takes the list's lat/lng converted from GPS to the map's
	 * coordinate type.
	 */
	private void updateMap(){
		LC.i("NearFragment_Lease-updateMap");
		Controller.EOperationStatus status = gpsHouseListController.getOperationStatus();
		if(status != Controller.EOperationStatus.Succeed)
		{
			// 更新地图参数，以及边界
			mapController.updateLocation(null, null, Util.zoom_1, 
					1, this);
		}
		else
		{
			BDLocation location = gpsHouseListController.getLastLocation();
			
			// Fallback fix from the app-wide GPS controller.
			GpsController gc = (GpsController)application.controllerManager.getController(GpsController.class,null);
			if(location==null)
			{
				location = gc.getLastLocation();
			}
			// With no fix from either source the map is reset here, but execution continues below
			// and normally ends in a second updateLocation with the coordinates chosen next.
			if(location==null)
				mapController.updateLocation(null, null, Util.zoom_1, 
						1, this);
			
			try{
			CoordinateConverter converter  = new CoordinateConverter(getActivity());
			// CoordType.GPS 待转换坐标类型
			converter.from(CoordinateConverter.CoordType.GPS);
			
	           // With no communities there is nothing to convert, so the search point stored in
	           // the condition becomes the center.
	           if(housePriceList.getAllCommunity().size() == 0){
	        			if(location != null)
	        			{
	        					location.latitude = currentCondi.latitude;
	        					location.longitude = currentCondi.longitude;
	        			}
	        			else
	        				location = new BDLocation(currentCondi.latitude, currentCondi.longitude);
	            	
	            }
	           else{
			// 待转换坐标
	            converter.coord(new DPoint(housePriceList.getLat(), housePriceList.getLng()));
				// 执行转换操作
	            DPoint desLatLng = converter.convert();
	            	// The converted point overwrites the fix's coordinates, or creates a location
	            	// if none was found; both values are narrowed to float.
	            	if(location != null)
	    			{
	    					location.latitude = (float) desLatLng.getLatitude();
	    					location.longitude = (float) desLatLng.getLongitude();
	    			}
	    			else
	    				location = new BDLocation((float) desLatLng.getLatitude(),(float) desLatLng.getLongitude());
	           }
	}catch(Exception e){
		// A conversion failure is only logged; location then stays as fetched, and if it is null
		// the map is reset below.
		e.printStackTrace();
	}
			if(location == null)
				mapController.updateLocation(null, null, Util.zoom_1, 1, this);
			else
				mapController.updateLocation(location, (Vector) housePriceList.getAllCommunity(), Util.zoom_1, 1, this);
			
		}
	}
	
	/**
	 * Sends the current condition to the server as a named saved search. Which location fields are
	 * sent depends on locationflag: 0 sends x as longitude and y as latitude, 1 sends the district
	 * code, 2 sends the ha code plus the district code, and any other value sends no location. An
	 * offerType of -1 sends offercls "all"; any other value is sent as the number.
	 */
	void save(String title) {
		if(mLoadingView != null){
			mLoadingView.startProgress(getResources().getString(R.string.string_save));
		}
		// The only caller path checks isUserLogin before opening the dialog that calls this, so
		// user info is expected to be present.
		UserInfo userInfo = AccountManager.getInstance(getActivity()).getUserInfo();
		
		RequestParams params = new RequestParams();
		params.put("apiKey", "YOUR_API_KEY");
		params.put("uid", userInfo.getUid());
		params.put("proptype", DataType.getPropTypeNumber(currentCondi.propType));
		if(currentCondi.isSale)
			params.put("deal", "出售");
		else
			params.put("deal", "出租");
		
		params.put("id", 0);
		int tmpoffer = currentCondi.offerType;
		if(tmpoffer == -1){
			params.put("offercls", "all");
		}else{
			params.put("offercls", tmpoffer);
		}
		
		if(currentCondi.locationflag == 0){
			params.put("x", currentCondi.longitude);
			params.put("y", currentCondi.latitude);
		}
		else if(currentCondi.locationflag == 1){
			params.put("district", currentCondi.districtCode);
		}else if(currentCondi.locationflag == 2){
			params.put("ha", currentCondi.hacode);
			params.put("district", currentCondi.districtCode);				
		}
		params.put("price1", currentCondi.price.priceLow);
		params.put("price2", currentCondi.price.priceHeight);
		
		params.put("bldgarea1", currentCondi.bldgArea1);
		params.put("bldgarea2", currentCondi.bldgArea2);
		params.put("floor1", currentCondi.floor1);
		params.put("floor2", currentCondi.floor2);		
		params.put("br", currentCondi.roomCount);
		params.put("title", title);
		
		// beginTime has already been filled by initTab, which writes "3" into an empty value, so
		// the expiry is never empty once initView has run.
		params.put("exprie_time", currentCondi.beginTime);
		
		// The request is routed by the condition's city code. The listener stops the spinner
		// first, shows a toast on success "1" or the server's message when there is one, and
		// otherwise stays silent.
		Network.getData(params, currentCondi.cityCode, Network.RequestID.addorder,
				new Network.IDataListener() {
					
					@Override
					public void onAchieved(Object obj) {
						mLoadingView.stopProgress();
							ResultInfo resultInfo = (ResultInfo) obj;
							if(resultInfo != null && resultInfo.getSuccess().equals("1")){
								ToastUtil.show(getActivity(), "保存选房单成功");
							}else if(resultInfo != null && Util.notEmpty(resultInfo.getMessage())){
								ToastUtil.show(getActivity(), resultInfo.getMessage());
							}
					}
				});
	}

	
	/**
	 * Picks the map zoom from how specific the location is. Coordinates (positive longitude) or a
	 * named ha give zoom_gps 14, a district alone gives zoom_dist 12, and anything else gives
	 * zoom_city 11. Example: after picking an ha from search, longitude is 0 but ha is set, so the
	 * result is 14.
	 */
	int getZoom()
	{
		if(currentCondi.longitude > 0 ||Util.notEmpty(currentCondi.ha)){
			return zoom_gps;
		}else if(Util.notEmpty(currentCondi.district)){
			return zoom_dist;
		}else{
			return zoom_city;
		} 
		
	}
	/**
	 * Runs the same tests as getZoom but returns 0, 1 or 2; initTab uses 2 to drop the location
	 * text when only a city is known.
	 */
	int getCon()
	{
		if(currentCondi.longitude > 0 ||Util.notEmpty(currentCondi.ha)){
			return 0;
		}else if(Util.notEmpty(currentCondi.district)){
			return 1;
		}else{
			return 2;
		} 
		
	}
	
	/*
	 * 刷新页面，更新数据
	 */
	public void refresh(){
		// Returns the search to the device location: zoom is forced to 15 and locationflag to 0,
		// so the controller searches by coordinates again. Without a network only a toast is shown
		// and the condition is left unchanged.
		if (!Util.checkNetwork(getActivity())) {
			ToastUtil.show(R.string.no_active_network);
		} else {
			LC.i("refresh");
			Util.zoom_1 = 15;
			Util.zoom_1_1 = 15;
			Util.zoom_1_original = 15;
			currentCondi.locationflag = 0;
			currentCondi.userToken = AccountManager.getInstance(getActivity()).getUserInfo().getUserToken();
			gpsHouseListController.setCondition(currentCondi);
			gpsHouseListController.refresh();
		}
		
	}

	/**
	 * Cached child views of one sort row, stored as the row's tag.
	 */
	class ViewHolder {
		TextView tv_title;
		ImageView iv_select;
		ImageView iv_sort;
	}
	
	/**
	 * Feeds the sort popup one row per label in selects.
	 */
	class myBaseAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return selects.length;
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
				// Icons are set only when a row is first inflated. Positions 1, 3 and 5 get the up
				// arrow, 2, 4 and 6 the down arrow, and 0 gets none; the checkmark goes on the row
				// whose position equals orderBy_poi.
				if (convertView == null) {
					convertView = layoutInflater.inflate(R.layout.listview_item_sort, null);
					ViewHolder viewHolder = new ViewHolder();
					viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
					viewHolder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
					viewHolder.iv_sort = (ImageView) convertView.findViewById(R.id.iv_sort);
					if(position == 1){
						viewHolder.iv_sort.setVisibility(View.VISIBLE);
						viewHolder.iv_sort.setImageResource(R.drawable.sort_up);
					}else if(position == 2){
						viewHolder.iv_sort.setVisibility(View.VISIBLE);
						viewHolder.iv_sort.setImageResource(R.drawable.sort_down);
					}else if(position == 3){
						viewHolder.iv_sort.setVisibility(View.VISIBLE);
						viewHolder.iv_sort.setImageResource(R.drawable.sort_up);
					}else if(position == 4){
						viewHolder.iv_sort.setVisibility(View.VISIBLE);
						viewHolder.iv_sort.setImageResource(R.drawable.sort_down);
					}else if(position == 5){
						viewHolder.iv_sort.setVisibility(View.VISIBLE);
						viewHolder.iv_sort.setImageResource(R.drawable.sort_up);
					}else if(position == 6){
						viewHolder.iv_sort.setVisibility(View.VISIBLE);
						viewHolder.iv_sort.setImageResource(R.drawable.sort_down);
					}
					if(position == currentCondi.orderBy_poi){
						viewHolder.iv_select.setVisibility(View.VISIBLE);
					}else{
						viewHolder.iv_select.setVisibility(View.INVISIBLE);
					}
					convertView.setTag(viewHolder);
				}
				// Only the title is rebound on every call; the tag was attached when this view was
				// inflated.
				ViewHolder holdler = (ViewHolder) convertView.getTag();
				holdler.tv_title.setText(selects[position]);
			} catch (Exception e) {
				e.printStackTrace();
				LC.e(e);
			}
			return convertView;
		}
		
	}

	/**
	 * Sort dropdown, built anew on each tap of the sort button. A choice updates both sort fields,
	 * persists the condition and re-requests data.
	 */
	public class PopMenu{
		private PopupWindow popupWindow;
		public PopMenu(Context context){
			try{
					LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.popmenu, null);
					ListView lv_select = (ListView) view.findViewById(R.id.lv_select);
					lv_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							dismiss();
							// The position indexes both arrays: orderBy goes to the server, and
							// orderBy_poi drives the checkmark in myBaseAdapter.
							currentCondi.orderBy = selects_id[position];
							currentCondi.orderBy_poi = position;
							// The saved copy goes under the sale key or the rent key depending on
							// isSale; initView reads back only the rent key.
							if(currentCondi.isSale){
								SharedPreferencesUtil.setObj(getActivity(), "tjcurrentCondi_sale", currentCondi);
							}else{
								SharedPreferencesUtil.setObj(getActivity(), "tjcurrentCondi_rent", currentCondi);
							}
							gpsHouseListController.setCondition(currentCondi);
							// Only the sort changed, so the same condition is requested again
							// rather than refreshed.
							gpsHouseListController.requestDataAgain();
						}
					});
					myBaseAdapter baseAdapter = new myBaseAdapter();
					lv_select.setAdapter(baseAdapter);
					// The popup is half the screen wide and as tall as its rows.
					popupWindow = new PopupWindow(view, Util.getScreenWidth(getActivity())/2, ViewGroup.LayoutParams.WRAP_CONTENT);
					popupWindow.setBackgroundDrawable(new BitmapDrawable());
					popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
						
						@Override
						public void onDismiss() {
							
						}
					});
			}catch(Exception e){
				e.printStackTrace();
				LC.e(e);
			}
		}
		
		public void showAsDropDown(View parent){
			try{
				// Anchored at the bottom-left of the window holding tv_sort and lifted 52dp from
				// the bottom edge. Focus and outside touch are set after showing, and update()
				// then applies them.
				popupWindow.showAtLocation(tv_sort, Gravity.BOTTOM | Gravity.LEFT, 0, Util.dipToPix(getActivity(), 52f));
				popupWindow.setFocusable(true);
				popupWindow.setOutsideTouchable(true);
				popupWindow.update();
			}catch(Exception e){
				e.printStackTrace();
				LC.e(e);
			}
		}
		
		public void dismiss(){
			popupWindow.dismiss();
		}
		
	}

	/**
	 * Request code 10086 returns from TiaoJianActivity with a whole new condition, and 100 returns
	 * from SearchHaActivity with an HaInfo. A null Intent, as when the user backs out, leaves
	 * everything untouched.
	 */
	@Override
    public void onActivityResult(int requestCode,int resultCode,Intent data)
    {
		LC.i("onActivityResult");
		super.onActivityResult(requestCode, resultCode,data);
    	  if(requestCode == 10086 && data != null){
  			// The returned condition replaces the old object outright, so the user token has to be
  			// set on it again.
  			currentCondi = (GpsHouseCondition) data.getSerializableExtra("condition");
  			currentCondi.userToken = AccountManager.getInstance(getActivity()).getUserInfo().getUserToken();
  			gpsHouseListController.setCondition(currentCondi);
  			initTab();
  			gpsHouseListController.requestDataAgain();
  			Util.zoom_1 = getZoom();
  			Util.zoom_1_1 = getZoom();
  			Util.zoom_1_original = getZoom();
          }else if(requestCode == 100 && data != null){
        	  currentCondi.userToken = AccountManager.getInstance(getActivity()).getUserInfo().getUserToken();
      		// Switches to ha mode: flag 2 and zeroed coordinates. getZoom then picks zoom_gps
      		// because ha is set, and save will send the ha code plus the district code.
      		HaInfo info = (HaInfo) data.getSerializableExtra("ha");
        	currentCondi.ha = info.getName();
			currentCondi.hacode = info.getId();
			currentCondi.districtCode = info.getDistrictid();
			currentCondi.longitude = 0;
			currentCondi.latitude = 0;
			currentCondi.district = info.getDistrict();
			currentCondi.locationflag = 2;
			gpsHouseListController.setCondition(currentCondi);
			initTab();
			gpsHouseListController.requestDataAgain();
			Util.zoom_1_1 = getZoom();
  			Util.zoom_1 = getZoom();
  			Util.zoom_1_original = getZoom();
          }
    }
	
	/**
	 * Syncs the three condition buttons from the controller's condition: the distance label, the
	 * rent price list and selection, and the more-conditions popup. Labels exist only for 500,
	 * 1000 and 2000; any other gpsRange keeps the 1000 label.
	 */
	@Override
	protected void setCondition()
	{
        String textLeft = "1000米内"; // 距离文本
        String textMiddle = "租金不限";

        // Replaces currentCondi with the controller's copy, so anything initView set just before
        // is read back through the controller.
        currentCondi = (GpsHouseCondition) gpsHouseListController
                .getCondition(true);

		switch (currentCondi.gpsRange) {
		case 500:
			textLeft = "500米内";
			break;
		case 1000:
			textLeft = "1000米内";
			break;
		case 2000:
			textLeft = "2000米内";
			break;
		default:
			break;
		}
		
		currentCondi.userToken = AccountManager.getInstance(getActivity()).getUserInfo().getUserToken();

	
        // Price choices come from the city's lease price group, looked up by cityCode.
        CityPriceInfoBean cityPriceInfoBean = citylistBean.priceBean;
        PriceInfoGroup priceInfoGroup = cityPriceInfoBean.getInfoGroup(null,
        		currentCondi.cityCode);
        Vector<PriceInfo> priceInfos = priceInfoGroup
                .getPriceInfos(PriceInfoGroup.EPriceType.LEASE);
        PriceInfo priceInfo = currentCondi.price;
        // With no chosen price, the middle button keeps the unlimited-rent label.
        if(priceInfo != null)
        	textMiddle = currentCondi.price.description;
        
		PopDistance distanceView = (PopDistance) conditionNear.viewLeft;
		distanceView.setDistanceListenner(this);
		distanceView.setState(currentCondi.gpsRange);
		
		PopPrice price = conditionNear.getPrice();
		price.setDefaultPriceText("租金不限");
		price.setLVdata(priceInfos, priceInfo);
		price.setConditionListenner(this);
		
		int roomCount = currentCondi.roomCount;
		// A null propType is shown as House in the popup; the condition itself is not changed.
		DataType.EPropType propType = DataType.EPropType.House;
		if(currentCondi.propType != null)
			propType = currentCondi.propType;

		int src = currentCondi.offerType;
		
		boolean isLease_co = currentCondi.isPartnyLease;
		
		DataType.EOrderType orderType = currentCondi.orderType;
		
		PopLease_Right moreCondition = conditionNear.getPopLease_Right();
		moreCondition.setMoreConditionListenner(this);
	    moreCondition.setState(roomCount, propType, src, orderType, isLease_co);
        conditionNear.setBtnText(textLeft, textMiddle);
	}
	
    public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Lazily fetches the GPS house-list controller from the application's DataContainer and caches
	 * the city list beside it; later calls return the cached controller. initView and the handlers
	 * use gpsHouseListController directly, so this must have run first.
	 */
	@Override
	public Controller getController()
	{
		if(gpsHouseListController==null)
		{
			FytpersonApplication application = FytpersonApplication.getInstance();
			DataContainer data = application.data;
			citylistBean = data.cityList;
	
        	  
        	this.gpsHouseListController = (GpsHouseListController) data
               .getHouseList(false, DataType.EHouseAndCommType.GPS);
		}
        return gpsHouseListController;
	}
	
	/**
	 * Index 0 of the rotating layout is the list; any other index is treated as the map.
	 */
	public boolean isMapVisiable(){
		return rotateLayout.getCurrentViewIndex()!=0;
	}

	/**
	 * On success the community list is rebuilt from the controller's house list and sorted before
	 * drawing. On other statuses housePriceList is left as it is, and updateMap then draws no
	 * markers.
	 */
	@Override
    protected ControlListener createControlListener()
	{
		return new ControlListener()
		{
			@Override
			public void onStatusChanged(Controller controller,
					Controller.EOperationStatus status)
			{
				updateListByControllerStatus(controller);

				if(status == Controller.EOperationStatus.Succeed)
				{
					housePriceList.clear();
					ResultItemList list = gpsHouseListController.houselist;
				    if(list != null){
				    	housePriceList.addHouses((Vector) list.getAllItems());
				    	housePriceList.sortAndCalculate();
				    }
				}
				
				if (mapController != null) {
					LC.i("b3:updateMap");
					updateMap();
					try{
					GpsHouseListController gcController = ((GpsHouseListController)controller);
					// Only coordinate mode with a positive latitude triggers a reverse geocode;
					// its result arrives in onRegeocodeSearched and relabels the tab.
					if(currentCondi.locationflag == 0 && gcController.getLastLocation() != null && gcController.getLastLocation().latitude>0)
					{
						// 第一个参数表示一个Latlng(如经纬度(39.90,116/40))，第二个参数表示范围多少米，GeocodeSearch.AMAP表示是国测局坐标系还是GPS原生坐标系
					    LatLonPoint latLonPoint = new LatLonPoint(gcController.getLastLocation().latitude,gcController.getLastLocation().longitude);
						RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
						geocoderSearch.getFromLocationAsyn(query);
					}
					}catch(Exception e){
						e.printStackTrace();
					}
				}

			}
		};
	}

	/**
	 * Each of the three popup callbacks writes its fields into the condition, then setCondition
	 * plus refresh re-runs the search from the start.
	 */
	@Override
	public void onMoreConditionChanged_lease(int roomCount,
			DataType.EPropType propType, int offerType, DataType.EOrderType orderType, boolean isLease_co) {
		currentCondi.roomCount = roomCount;
		currentCondi.propType = propType;
		currentCondi.offerType = offerType;
		currentCondi.orderType = orderType;
		currentCondi.isPartnyLease = isLease_co;
		
		gpsHouseListController.setCondition(currentCondi);
		gpsHouseListController.refresh();
	}

	@Override
	public void onPriceChanged(PriceInfo priceInfo)
	{
		currentCondi.price = priceInfo;
		gpsHouseListController.setCondition(currentCondi);
		gpsHouseListController.refresh();
	}

	@Override
	public void onDistanceChanged(int distance) {
		currentCondi.gpsRange = distance;
		gpsHouseListController.setCondition(currentCondi);
		gpsHouseListController.refresh();
	}
	
	@Override
	public SlidingView.ScrollerJudge getSlideJudger()
	{
		// Horizontal sliding is allowed only while the list face is showing.
		return this.scrollJudger = new SlidingView.ScrollerJudge(){
			@Override
			public boolean scrollEnable()
			{
				return !isMapVisiable();
			}};
	}
	
    /**
     * Zoom levels returned by getZoom and used on city changes; a larger number zooms closer.
     */
    private int zoom_city = 11;
	private int zoom_dist = 12;
	private int zoom_gps = 14;
	
	void initTab()
	{
		initTab("");
	}
	
	/**
	 * Builds the one-line summary in tv_address from location, property type, price, area, rooms,
	 * floors, source and time window, joined by " , ". Example: in district mode with roomCount 2
	 * and offerType 0, the text starts with the district and the type description, then adds the
	 * price and area parts, "2室", the personal-source label and the three-month label.
	 */
	void initTab(String address)
	{	
		// Returns early once detached, because geocode and city callbacks can call this at any
		// time.
		if(getActivity() == null)
			return;
		
		String con = "";
		if(currentCondi.locationflag == 0){
			if(Util.notEmpty(address)){
				con = address;
			}else{
				con = "附近";
			}
		}else if(currentCondi.locationflag == 1){
			if(Util.notEmpty(currentCondi.district)){
				con = currentCondi.district;
			}
		}else if(currentCondi.locationflag == 2){
			con = currentCondi.ha;
		}
		// Without coordinates, an ha or a district, no location text is shown, even if
		// locationflag says otherwise.
		if(getCon() == 2){
			con = "";
		}
		if(Util.isEmpty(con)){
			con += DataType.getProyTypeDesc(currentCondi.propType);
		}else{
			// A separator is added only when the location text does not already contain a comma.
			if(con.indexOf(",") == -1){
				con += " , " ;
			}
			con += DataType.getProyTypeDesc(currentCondi.propType);
		}
		
		// Both price limits become strings by concatenation before the emptiness checks.
		String price1 = currentCondi.getPrice().priceLow + "";
    	String price2 = currentCondi.getPrice().priceHeight + "";
    	if (Util.isEmpty(price1) && Util.isEmpty(price2)) {
    		con += " , 价格不限";
    	}else if(Util.notEmpty(price1) && Util.isEmpty(price2)){
    		con += " , "+price1+"元/月以上";
    	}else if( Util.isEmpty(price1) && Util.notEmpty(price2)){
    		con += " , "+price2+"元/月以下";
    	}else if(Util.notEmpty(price1) && Util.notEmpty(price2)){
    		con += " , "+price1+"~"+price2+"元/月";
    	}
    	
    	String low = currentCondi.bldgArea1 + "";
    	String high = currentCondi.bldgArea2 + "";
    	
    	if (!Util.isEmpty(low) || !Util.isEmpty(high)) {
    		if(Util.notEmpty(low) && Util.isEmpty(high)){
    			con += " , "+low+"㎡以上";
    		}else if(Util.isEmpty(low) && Util.notEmpty(high)){
    			con += " , "+high+"㎡以下";
    		}else if(Util.notEmpty(low) && Util.notEmpty(high)){
    			con += " , "+low+"~"+high+"㎡";
    		}
    	}
    	
    	if(currentCondi.roomCount > 0){
    		con += " , "+currentCondi.roomCount+"室";
    	}
    	
		low = currentCondi.floor1;
    	high = currentCondi.floor2;
    	if (!Util.isEmpty(low) || !Util.isEmpty(high)) {
    		if(Util.notEmpty(low) && Util.isEmpty(high)){
    			con += " , "+low+"层以上";
    		}else if(Util.isEmpty(low) && Util.notEmpty(high)){
    			con += " , 低于"+high+"层";
    		}else if(Util.notEmpty(low) && Util.notEmpty(high)){
    			con += " , "+low+"~"+high+"层";
    		}
    	}
    	
    	if(currentCondi.offerType == 0){
    		con += " , 个人";
    	}else if(currentCondi.offerType == 1){
    		con += " , 中介";
    	}else if(currentCondi.offerType == 2){
    		con += " , 开发商";
    	}
    	
    	// An empty beginTime is written back into the condition as "3", and save later sends it as
    	// the expiry.
    	if(Util.isEmpty(currentCondi.beginTime)){
    		currentCondi.beginTime = "3";
    	}
    	if(currentCondi.beginTime.equals("3")){
    		con += " , 3个月内";
    	}else if(currentCondi.beginTime.equals("6")){
    		con += " , 6个月内";
    	}
    	
		// The label is replaced only when something was built.
		if(Util.notEmpty(con))
			tv_address.setText(con);		
	}

	/**
	 * Wires the whole screen and settles the starting condition in this order. It takes the
	 * controller's condition, then replaces it with one passed as the "xfd" extra or, failing
	 * that, the saved rent condition. If neither exists it falls back to the user's configured
	 * district in district mode. City defaults, the summary tab, distance, token and the hand-off
	 * to the controller all happen before the buttons, map and listeners are set up.
	 */
	@Override
    protected void initView(View v)
    {
		Util.curr_near = 1;
		LC.i("nearfragment_lease:initView");
		mLoadingView = (ProgressView)v.findViewById(R.id.xfd_progress);
		application = (FytpersonApplication)getActivity().getApplication();
		
    	tv_address = (TextView) v.findViewById(R.id.tv_address);
    	tv_nearby = (TextView) v.findViewById(R.id.tv_nearby);
		ll_tj = (LinearLayout) v.findViewById(R.id.ll_tj);
		tv_sort = (TextView) v.findViewById(R.id.tv_sort);
		tv_save = (TextView) v.findViewById(R.id.tv_save);
		layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		currentCondi =(GpsHouseCondition)gpsHouseListController.getCondition(true);
		GpsHouseCondition ghc = (GpsHouseCondition) getActivity().getIntent().getSerializableExtra("xfd");
		GpsHouseCondition tmp = null;

		if(ghc == null){
			tmp = (GpsHouseCondition)SharedPreferencesUtil.getObj(getActivity(), "tjcurrentCondi_rent");
		}else{
			tmp = ghc;
		}
        if(tmp == null){
			currentCondi.district = application.data.userConfig.districtName;
			currentCondi.districtCode = application.data.userConfig.districtCode;
			currentCondi.cityCode = application.data.userConfig.cityCode;
			currentCondi.city = application.data.userConfig.cityName;
			currentCondi.locationflag = 1;
		}else{
			currentCondi = tmp;			
		}
		
		if(Util.isEmpty(currentCondi.cityCode)){
			currentCondi.cityCode = application.data.userConfig.cityCode;
			currentCondi.city = application.data.userConfig.cityName;
		}
		
		initTab();
		
    	// A stored distance below 500 becomes 1000; for example, 0 gives 1000.
    	currentCondi.gpsRange = SharedPreferencesUtil.getInt(getActivity(), "distance");
		
		if(currentCondi.gpsRange < 500){
			currentCondi.gpsRange = 1000;
		}

		currentCondi.userToken = AccountManager.getInstance(getActivity()).getUserInfo().getUserToken();

		gpsHouseListController.setCondition(currentCondi);
		
		conditionNear = (ConditionNear_Lease) v.findViewById(R.id.con_near_lease);
		conditionZone = conditionNear;
		this.noresultLayout = (LinearLayout)v.findViewById(R.id.layout_noresult);

		
		slideButton = (ImageButton) v.findViewById(R.id.imgSlideBtn);
		Activity activity = getActivity();
		// The same fragment can run inside Activity_main, where this button opens the side menu,
		// or inside NearFragment_LeaseActivity, where it closes that activity.
		if(activity instanceof Activity_main)
		{
			slideButton.setImageResource(R.drawable.selector_todrawn);
		}
		else
		{
			slideButton.setImageResource(R.drawable.selector_back);
		}
		slideButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v)
			{
				Activity activity = getActivity();
				if(activity instanceof Activity_main)
				{
					Activity_main mainActivity = (Activity_main)getActivity();
					mainActivity.showLeft();
				}
				else
				{
					NearFragment_LeaseActivity leaseActivity  = (NearFragment_LeaseActivity)getActivity();
					leaseActivity.finish();
				}
			}});
		
		this.setCondition();
        
    	rotateLayout = (RotatedRelativeLayout) v.findViewById(R.id.rotationLayoutLease);
        rotateLayout.init();
    	rotateLayout.setActionListener(new RotatedRelativeLayout.ActionListener(){
			@Override
			public void onViewChanged(RotatedRelativeLayout parent, View view) {
        		Log.v("rotate", "on change view: "+ view);
        		// Showing the map redraws it and lets fromMenu dispatch touches; showing the list
        		// hides the map and turns that dispatch off.
        		if(view==mapLayout&&mapLayout!=null ){
        			mapController.show();
        			if(fromMenu!=null){
        				fromMenu.enableDispitchTouchEvent(true);
        			}
        			LC.i("b2:updateMap");
    				updateMap(); // 显示地图时触发
        		}
        		else{
        			mapController.hide();
        			if(fromMenu!=null){
        				fromMenu.enableDispitchTouchEvent(false);
        			}

        		}
			}
        });
        
        ll_search = (LinearLayout) v.findViewById(R.id.ll_search);
        ll_search.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), SearchHaActivity.class);
					startActivityForResult(intent, 100);
				}
        	
        });
		mapBtn = (TextView) v.findViewById(R.id.tv_map_list);
		mapBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The button shows the face the user would switch to, and sorting is hidden while
				// the map is up.
				if(mapBtn.getText().equals("地图")){
					mapBtn.setText("列表");
					tv_sort.setVisibility(View.GONE);
				}else if(mapBtn.getText().equals("列表")){
					mapBtn.setText("地图");
					tv_sort.setVisibility(View.VISIBLE);
				}
				rotateLayout.startNextAnimation();
			}
		
		});
		tv_sort.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				popMenu = new PopMenu(getActivity());
				popMenu.showAsDropDown(v);
			}
		});
		
		mapLayout = (ViewGroup) v.findViewById(R.id.mapLayout);
		FytpersonApplication app = ((FytpersonApplication)getActivity().getApplication());
		// Built only once; tapping a community opens its house list with the current condition.
		if(mapController==null)
		{
			mapController = new HouseResultListMapViewController(app, null, null, mapLayout ,R.id.mapView,false);
	    	mapController.setActionListener(new ResultListMapViewController.ActionListener(){
				@Override
				public void onResultItemClick(ResultItem item) {
					CommItem ha = (CommItem)item;
					NearHouseListActivity.showActivity(getActivity(), ha.cityCode, ha.id, ha.name, false, currentCondi);
					
				}
	    	});
		}
		LC.i("b1:updateMap");
		// Draws whatever is already known so the map has a center before the first result arrives.
		this.updateMap(); // 默认显示列表不会有数据
    	
        /*------------挑剔人参数设置部分------------*/
        
        rl_tj = (RelativeLayout) v.findViewById(R.id.rl_tj);
        // Both condition entries open TiaoJianActivity with request code 10086; this one also
        // passes isHa as true.
        rl_tj.setOnClickListener(new View.OnClickListener(){

        	@Override
			public void onClick(View v) {
				if (!Util.checkNetwork(getActivity())) {
					ToastUtil.show(R.string.no_active_network);
				}else{
	      	      Intent intent = new Intent(getActivity(),TiaoJianActivity.class);
	            	intent.putExtra("condition", currentCondi);//挑剔人
	            	intent.putExtra("isHa", true);
	      	      startActivityForResult(intent,10086);
				}
      	    	
			}
    		
    	});
        
         ll_tj.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if (!Util.checkNetwork(getActivity())) {
					ToastUtil.show(R.string.no_active_network);
				}else{
	          	    Intent intent = new Intent(getActivity(),TiaoJianActivity.class);
	          	    intent.putExtra("condition", currentCondi);//挑剔人
	          	    startActivityForResult(intent,10086);
				}
       	    	
			}
        	
        });
         
         tv_nearby.setOnClickListener(new View.OnClickListener(){
        	 @Override
 			public void onClick(View v) {
				 refresh();
				 
 			}

         });
         
		 tv_save.setOnClickListener(new View.OnClickListener(){
        	 @Override
 			public void onClick(View v) {
				 // Saving needs a network and a login; the dialog then calls save with the title
				 // the user enters.
				 if (!Util.checkNetwork(getActivity())) {
						ToastUtil.show(R.string.no_active_network);
					}else{
						AccountManager.getInstance(getActivity()).getUserInfo();
						if(!AccountManager.getInstance(getActivity()).isUserLogin()){
							ToastUtil.show(getActivity(), "请先登录");
						}else{
							XYD_Dialog dlg = new XYD_Dialog(getActivity());
							dlg.show();		
						}
					}
			}
         });

        	if(fromMenu!=null){
	   			 fromMenu.enableDispitchTouchEvent(false);
	   		}

		// Reacts to city changes from the DataContainer. The new city's codes are always copied.
		// Unless isGPS is 20, the condition is also reset and the city re-applied: district mode
		// at zoom 12 when a district code exists, otherwise flag 3 at zoom 11. The city's data is
		// then requested.
		dataListener = new DataContainer.ActionListener()
		{
			@Override
			public void onCityChanged(CityInfo newCity, int isGPS)
			{
				try{
					currentCondi.cityCode = newCity.code;
					currentCondi.city = newCity.name;	
					currentCondi.district = newCity.distName;
					currentCondi.districtCode = newCity.distCode;
					if ((isGPS != 20)) {
						
						currentCondi.reset();
						currentCondi.cityCode = newCity.code;
						currentCondi.city = newCity.name;
						currentCondi.district = newCity.distName;
						currentCondi.districtCode = newCity.distCode;
						if(Util.notEmpty(currentCondi.districtCode))
						{
							currentCondi.locationflag = 1;
							Util.zoom_1 =  zoom_dist;
				  			Util.zoom_1_1 = zoom_dist;
				  			Util.zoom_1_original = zoom_dist;
						}
						else{
							currentCondi.locationflag = 3;
							Util.zoom_1 = zoom_city;
				  			Util.zoom_1_1 = zoom_city;
				  			Util.zoom_1_original = zoom_city;
						}
						gpsHouseListController.setCondition(currentCondi);
						
	
						if (gpsHouseListController != null)
						{
							gpsHouseListController.requestCityDate(newCity);
						}
						
						initTab("");
				}
				}catch(Exception e)
				{
					e.printStackTrace();
				}

			}
		};
		app.data.addActionListener(dataListener);

		mapController.setRectLayoutListenner(this);
		
		// Geocode results come back to this fragment through onRegeocodeSearched.
		geocoderSearch = new GeocodeSearch(getActivity());
		geocoderSearch.setOnGeocodeSearchListener(this);
		LatLonPoint latLonPoint = new LatLonPoint(currentCondi.latitude, currentCondi.longitude);
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,GeocodeSearch.AMAP);
		geocoderSearch.getFromLocationAsyn(query);
		
  			Util.zoom_1 = getZoom();
  			Util.zoom_1_1 = getZoom();
  			Util.zoom_1_original = getZoom();
	
  			// If the condition belongs to a city other than the user's configured one, it is reset
  			// to that city and the zoom and tab are rebuilt, so a saved condition from another
  			// city is discarded.
  			if(Util.isEmpty(currentCondi.cityCode) || !currentCondi.cityCode.equals(application.data.userConfig.cityCode)){
  			try{
			currentCondi.reset();
			currentCondi.cityCode = application.data.userConfig.cityCode;
			currentCondi.city = application.data.userConfig.cityName;
			gpsHouseListController.setCondition(currentCondi);
  			Util.zoom_1_1 = getZoom();
  			Util.zoom_1 = getZoom();
  			Util.zoom_1_original = getZoom();
  			initTab("");
  			}catch(Exception e){
  			e.printStackTrace();
  			}
  			}
  			// Only a condition passed in through the intent triggers an immediate request here.
  			if(ghc != null){
  				gpsHouseListController.requestDataAgain();
  			}
    }

	@Override
	protected CustomListView inflanceList(View v) {
		// List view that the base class fills with rows.
		return (CustomListView)v.findViewById(R.id.lvhouseLease);
	}

	
	
	@Override
	protected View createRootView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_near_lease, null);
	}
	
	@Override
	protected DataType.EDataItemType getDataType() {
		return DataType.EDataItemType.LeaseHouse;
	}
	
	/**
	 * Asks for a name before saving the condition; the field is pre-filled with a sale or rent
	 * prefix and a three-digit number.
	 */
	public class XYD_Dialog extends Dialog{
		
		private TextView tv_confirm;
		private TextView tv_cancel;
		private EditText et_xfd;

		public XYD_Dialog(Context context) {
			super(context, com.sina.weibo.sdk.R.style.dialog_noframe);
			init(context);
		}

		public XYD_Dialog(Context context, int theme) {
			super(context, theme);
			init(context);
		}

		protected XYD_Dialog(Context context, boolean cancelable,
				DialogInterface.OnCancelListener cancelListener) {
			super(context, cancelable, cancelListener);
			init(context);
		}

		/**
		 * Draws until the number has three digits. Math.random() times 1000 truncates to 0 through
		 * 999, and anything below 100 is drawn again: 0.073 gives 73 and loops, while 0.582 gives
		 * 582 and returns.
		 */
		public int getRandom(){
			int n = 0;
			while(true){
				n =  (int) (Math.random()*1000);
				if(n >= 100 && n < 1000){
					break;
				}
			}
			return n;
		}
		
		private void init(Context context) {
			setContentView(R.layout.dialog_xfd_add);
			et_xfd = (EditText) findViewById(R.id.et_xfd);
			tv_confirm = (TextView) findViewById(R.id.tv_confirm);
			tv_cancel = (TextView) findViewById(R.id.tv_cancel);
			if(currentCondi.isSale){
				 et_xfd.setText("二手房 "+getRandom());
			}else{
				 et_xfd.setText("租房 "+getRandom());
			}
			
			tv_confirm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String xfd = et_xfd.getText().toString();
					// save reads currentCondi as it stands at the moment confirm is tapped.
					save(xfd);
					dismiss();
				}
			});
			tv_cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			
		}
		
	}

	@Override
	public void onPause() {
		
		
		// Map lifecycle calls are forwarded, and failures are only logged so that super.onPause
		// still runs.
		try{
		if(mapController != null)
		{
			mapController.onPause();
		}}catch(Exception e){
			e.printStackTrace();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		
		
		try{
			// The token is read again on each resume, so a login made while paused reaches the
			// controller.
			currentCondi.userToken = AccountManager.getInstance(getActivity()).getUserInfo().getUserToken();
			gpsHouseListController.setCondition(currentCondi);
		if(mapController != null)
		{
			mapController.onResume();
		}}catch(Exception e){
			e.printStackTrace();
		}
		super.onResume();
	}
	@Override
	public void onDestroy() {
		
		
		try{
		if(mapController != null)
		{
			mapController.destroy();
		}}catch(Exception e){
			e.printStackTrace();
		}
		// Unregisters the city listener added in initView.
		if(application != null)
			application.data.removeActionListener(dataListener);
		super.onDestroy();
	}


	@Override
	public void bringToFront()
	{
				// Redraws the map on return to the front, only while attached.
				if(getActivity() !=null)
				updateMap();
	}
	@Override
	public void sendToBackground()
	{
		super.sendToBackground();
		// Restores the working zoom from zoom_1_1 when leaving.
		Util.zoom_1 = Util.zoom_1_1;
	}
	
	/**
	 * A long press on the map moves the search to the pressed point. It sets coordinate mode,
	 * clears the ha, sets zoom to 15, makes a fresh request, persists the condition under the sale
	 * or rent key, and starts a reverse geocode to relabel the tab.
	 */
	@Override
	public void onLong(LatLng loc) {
		currentCondi.locationflag = 0;
		
		currentCondi.longitude = (float) loc.longitude;
		currentCondi.latitude = (float) loc.latitude;
		currentCondi.ha = "";
		currentCondi.hacode = "";

		gpsHouseListController.setCondition(currentCondi);
		
		Util.zoom_1 = 15;
		Util.zoom_1_1 = 15;
		Util.zoom_1_original = 15;

		if(gpsHouseListController != null)
			gpsHouseListController.requestDataAgain();	
		if(currentCondi.isSale){
			SharedPreferencesUtil.setObj(getActivity(), "tjcurrentCondi_sale", currentCondi);
		}else{
			SharedPreferencesUtil.setObj(getActivity(), "tjcurrentCondi_rent", currentCondi);
		}
		LatLonPoint latLonPoint = new LatLonPoint(loc.latitude,loc.longitude);
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,GeocodeSearch.AMAP);
		geocoderSearch.getFromLocationAsyn(query);
	}

	@Override
	public void onGeocodeSearched(GeocodeResult arg0, int arg1) {
		
	}
	
	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// Only result code 1000 with a formatted address is used. The first POI whose title has at
		// most six characters becomes the tab's place name with a suffix added. Later POIs are
		// ignored, and if none qualifies the tab is left as it is.
		if(rCode == 1000){
			if(result ==null ||result.getRegeocodeAddress() == null || result.getRegeocodeAddress().getFormatAddress() == null){
				return;
			}
			List<PoiItem> poiItems =  result.getRegeocodeAddress().getPois();
			for(PoiItem poiItem:poiItems){
				if(Util.notEmpty(poiItem.getTitle())){
					if(poiItem.getTitle().length()<=6){
						String addressName = poiItem.getTitle();
						addressName += "附近";
						initTab(addressName);
						return;
					}
				}
				else{
					// Entries with an empty title are only logged and skipped.
					LC.i(poiItem.getTitle());
				}
			}
		}
	}

}
