/*
 * Shows housing estates near a point as a list and as a map, with popups for distance, area type,
 * new-only, and sort order. A single GpsCommCondition, currentCondi, is shared by every handler:
 * each change edits it, hands it to the GPS list controller, and then asks for a refresh or a
 * fresh download. Some paths also save it to preferences under "tjcurrentCondi_rent2". Controller
 * status changes come back through createControlListener, which redraws the list and map and can
 * start a reverse geocode whose result sets the address label through initTab. initView reads and
 * writes the controller's condition, so the controller must already be set, as getController does.
 */
package com.aldelix.fytperson.fragement;

import android.content.Context;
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
import com.aldelix.fytperson.activities.TiaoJian_ha_Activity;
import com.aldelix.fytperson.activities.detail.DetailActivityFactory;
import com.aldelix.fytperson.activities.search.SearchHaActivity;
import com.aldelix.fytperson.core.Data.DataContainer;
import com.aldelix.fytperson.core.FytpersonApplication;
import com.aldelix.fytperson.core.controller.GpsController;
import com.aldelix.fytperson.core.controller.GpsHaListController;
import com.ixlezo.entity.HaInfo;
import com.aldelix.fytperson.util.SharedPreferencesUtil;
import com.aldelix.fytperson.util.Util;
import com.aldelix.fytperson.view.ConditionNear_ha;
import com.aldelix.fytperson.view.CustomListView;
import com.aldelix.fytperson.view.PopDistance;
import com.aldelix.fytperson.view.PopHa_Middle;
import com.aldelix.fytperson.view.PopHa_Right;
import com.aldelix.fytperson.view.ProgressView;
import com.aldelix.fytperson.view.SlidingView;
import com.aldelix.fytperson.view.resultList.HaResultListMapViewContrller;
import com.aldelix.fytperson.view.resultList.ResultListMapViewController;
import com.belvetra.fytperson.Data.CityInfo;
import com.belvetra.fytperson.Data.Condition.GpsCommCondition;
import com.belvetra.fytperson.Data.EAreaType;
import com.belvetra.fytperson.Data.HouseSource.CommItem;
import com.belvetra.fytperson.Data.HouseSource.CommList;
import com.belvetra.fytperson.Data.HouseSource.ResultItem;
import com.belvetra.fytperson.Data.beans.CityListBean;
import com.belvetra.general.Data.DataType;
import com.lib.GPS.BDLocation;
import com.lib.GPS.LocationCorrectorCreator;
import com.lib.framework_controller.controller.ControlListener;
import com.lib.framework_controller.controller.Controller;
import com.lib.util.LC;
import com.lib.util.ToastUtil;
import com.lib.widgets.RotatedRelativeLayout;
import com.lib.widgets.pullToRefresh.ListItemHeader;
import com.lib.widgets.pullToRefresh.PullToRefreshOperator;

import java.util.List;

/**
 * Implements the filter popup callbacks, the map's long-press callback and the AMap geocode
 * listener, so each of those views reports straight into this fragment and its shared condition.
 */
public class NearFargment_ha extends HaListFragment implements PopDistance.onDistanceChangedListenner, PopHa_Right.OnMoreConditionChangeListenner_ha, PopHa_Middle.onAreaChangedListenner,ResultListMapViewController.onLongListenner,GeocodeSearch.OnGeocodeSearchListener{	
		
	private PopMenu popMenu;
	private TextView tv_sort;
	private LayoutInflater layoutInflater;
	/**
	 * Sort menu labels; index i here pairs with selects_id[i], and the chosen index is kept in
	 * currentCondi.ob_poi so the adapter can tick that row.
	 */
	private String[] selects={"默认","单价由低到高","单价由高到低","距离由近至远","距离由远至近"};
	private String[] selects_id={"","p1","p2","d1","d2"};//排序标示,没有参数 默认。p1价格正序，p2,价格倒叙。d1距离正序，d2距离逆序

	private LinearLayout ll_tj;
	private RelativeLayout rl_tj;
	private LinearLayout ll_search;
	private FytpersonApplication application;
	private CityListBean cityListBean;
	/**
	 * Working filter condition, replaced wholesale when restored from preferences or returned by
	 * the conditions screen; after each replacement it has to be given to the controller again.
	 */
	private GpsCommCondition currentCondi;
	private ConditionNear_ha conditionView;
	private TextView tv_address; 
	 private TextView tv_save;
 
	private TextView tv_nearby;
	private GeocodeSearch geocoderSearch;
	private DataContainer.ActionListener dataListener;
	private GpsHaListController gpsHouseListController;
	private ProgressView mLoadingView;
	
	/**
	 * Holds the list at child index 0 and the map layout after it; isMapVisiable tests against
	 * index 0.
	 */
	private RotatedRelativeLayout rotateLayout=null;
	private TextView mapBtn=null;
	private HaResultListMapViewContrller mapController=null;
	private ViewGroup mapLayout=null;
	private LocationCorrectorCreator corrector=null;
	    
	/**
	 * Zoom levels chosen by getZoom: whole city, one district, and around a point or a chosen
	 * estate.
	 */
	private int zoom_city=11;
	private int zoom_dist=12;
	private int zoom_gps=14;

	
	   
		
	/**
	 * Centres the map on the current search and draws its results, or shows the default view when
	 * the controller's last operation did not succeed.
	 */
	private void updateMap()
	{
		LC.i("NearFargment_ha-updateMap");
		Controller.EOperationStatus status=gpsHouseListController.getOperationStatus();
		//如果不成功就联系默认地址。
		if(status!=Controller.EOperationStatus.Succeed)
		{
			this.mapController.updateLocation(null, null,Util.zoom_2,2,this);
			return;
		}		

		// The list controller's own fix is preferred; the app-wide GpsController's last fix is
		// only the fallback.
		BDLocation location=gpsHouseListController.getLastLocation();
		GpsController gc=(GpsController)this.application.controllerManager.getController(GpsController.class,null);
		if(location==null)
		{
			location=gc.getLastLocation();
		}
		
		if(location==null)
		{
			this.mapController.updateLocation(null, null,Util.zoom_2,2,this);

		}
			
		try {
			CoordinateConverter converter  = new CoordinateConverter(this.getActivity());
			// CoordType.GPS 待转换坐标类型
			converter.from(CoordinateConverter.CoordType.GPS);
			// sourceLatLng待转换坐标点 DPoint类型
				CommList cl=this.gpsHouseListController.haList;
			// With no results the centre comes from the condition's coordinates; otherwise the
			// list's centre is converted from raw GPS into AMap coordinates before it overwrites
			// the location.
			if(cl.totalSize==0){
				location.latitude=currentCondi.latitude;
				location.longitude=currentCondi.longitude;
			}else{
				converter.coord(new DPoint(cl.getLat(),cl.getLng()));				
				// 执行转换操作
				DPoint destPoint = converter.convert();
				// Converted doubles are narrowed to float to match the location's fields.
				location.latitude=(float)destPoint.getLatitude();
				location.longitude=(float)destPoint.getLongitude();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
				
		// A located map receives every item in the list as markers; the default view receives
		// none.
		if(location==null)
			this.mapController.updateLocation(null, null,Util.zoom_2,2,this);
		else
			this.mapController.updateLocation(location, this.gpsHouseListController.haList.getAllItems(),Util.zoom_2,2, this);

	} 

	/**
	 * Each popup callback follows one pattern: change a single field of currentCondi, push it to
	 * the controller, then refresh so the list reloads under the new filter.
	 */
	@Override
	public void onDistanceChanged(int distance) {
		this.currentCondi.gpsRange=distance;
		this.gpsHouseListController.setCondition(currentCondi);
		this.gpsHouseListController.refresh();
	}
	
	@Override
	public void onMoreChanged_ha(boolean isNewHa,DataType.ECommOrderType orderType) {
		this.currentCondi.onlyShowNew=isNewHa;
		this.gpsHouseListController.setCondition(currentCondi);
		this.gpsHouseListController.refresh();

	}

	@Override
	public void onAreaChanged(EAreaType type){
		this.currentCondi.areaType=type;
		this.gpsHouseListController.setCondition(currentCondi);
		this.gpsHouseListController.refresh();
	}
	
	/**
	 * Picks the zoom from how specific the condition is: a point or an estate gives 14, a district
	 * alone gives 12, anything else 11. For example, longitude 0, no estate and district set gives
	 * 12.
	 */
	int getZoom(){
		if(currentCondi.longitude>0||Util.notEmpty(currentCondi.ha)){
			return zoom_gps;
		}
		if(Util.notEmpty(currentCondi.district)){
			return zoom_dist;
		}
		return zoom_city;
	}
	
	/**
	 * Uses the same branches as getZoom but returns 0, 1 or 2; initTab blanks the location part of
	 * the label when this is 2, meaning no point, no estate and no district.
	 */
	int getCon(){
		if(currentCondi.longitude>0||Util.notEmpty(currentCondi.ha)){
			return 0;
		}
		if(Util.notEmpty(currentCondi.district)){
			return 1;
		}
		return 2;
	}
	@Override
	protected void setCondition() {
		PopDistance popLeft=(PopDistance) this.conditionView.viewLeft;
		popLeft.setDistanceListenner(this);

		String leftText="1000米内";
		currentCondi=(GpsCommCondition) this.gpsHouseListController.getCondition(true);
		// Only 500, 1000 and 2000 have labels. Any other range, for example 1500, keeps the
		// 1000-metre text while the popup still receives the raw value.
		switch(currentCondi.gpsRange)
		{
		case 500:
			leftText="500米内";
			break;
		case 1000:
			leftText="1000米内";
			break;
		case 2000:
			leftText="2000米内";
			break;
		}

		popLeft.setState(currentCondi.gpsRange);
		
		
		//区域
		PopHa_Middle popMiddle=this.conditionView.getPopHa_Middle();
		popMiddle.setListenner(this);
		//默认全部区域
		String areaText="";
		popMiddle.setState(currentCondi.areaType);
		// The area label is derived from the area type alone; null is passed as the second
		// argument.
		areaText=PopHa_Middle.getStateText(currentCondi.areaType, null);	
		 
		 PopHa_Right popRight=this.conditionView.getPopHa_Right();
		 popRight.setListenner_ha(this);		
		 	 		
		this.conditionView.setBtnText(leftText,areaText);
		
			
	}
	 /**
	  * Sort drop-down: a list of the selects labels inside a PopupWindow; picking a row changes
	  * the sort key and reloads the data.
	  */
	 public class PopMenu{
		    private PopupWindow popupWindow;
		    public PopMenu(Context context){
		        try{
		            //获取LayoutInflater实例
		            LayoutInflater inflater = LayoutInflater.from(context);
		            //调用LayoutInflater实例的inflate()来解析新建一个布局的View
		            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.popmenu, null);
		            ListView lv_select = (ListView) view.findViewById(R.id.lv_select);
		            lv_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		                @Override
		                public void onItemClick(AdapterView<?> parent, View view,
		                        int position, long id) {    
		                	// The popup closes first, then the choice is stored both as the server
		                	// sort key (ob) and as the row index (ob_poi) that getView uses for
		                	// the tick.
		                	dismiss();
		                    currentCondi.ob=selects_id[position];
		                    currentCondi.ob_poi=position;
		    				gpsHouseListController.setCondition(currentCondi);
		    				// Persisted under the key initView reads back, so the chosen sort
		    				// outlives this fragment.
		    				SharedPreferencesUtil.setObj(getActivity(), "tjcurrentCondi_rent2", currentCondi);
		    					
		    				gpsHouseListController.requestDataAgain();
		    			
		                }
		            });
		            
		            myBaseAdapter baseAdapter = new myBaseAdapter();
		            lv_select.setAdapter(baseAdapter);
		            
		            // Half the screen wide and only as tall as its rows.
		            popupWindow = new PopupWindow(view, Util.getScreenWidth(getActivity())/2, ViewGroup.LayoutParams.WRAP_CONTENT);
		            // A background drawable lets the popup be dismissed by touching outside it.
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
		    
		    class ViewHolder{
		        TextView tv_title;
		        ImageView iv_select;
		        ImageView iv_sort;
		    }
		    
		    class myBaseAdapter extends BaseAdapter{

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
		        	   View view = convertView;
		        	   try{
		        	        
		        	        // Row icons and the tick are chosen only when a row view is first
		        	        // inflated; the title below is set on every call.
		        	        if(view==null){
		        	         view = layoutInflater.inflate(R.layout.listview_item_sort, null);
		        	         ViewHolder viewHolder = new ViewHolder();
		        	         viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
		        	         viewHolder.iv_select = (ImageView) view.findViewById(R.id.iv_select);
		        	         viewHolder.iv_sort = (ImageView) view.findViewById(R.id.iv_sort);
		        	         // Price rows 1 and 2 and distance rows 3 and 4 get an up or down
		        	         // arrow for ascending or descending; row 0, the default order, gets
		        	         // none.
		        	         if(position==1 ){
		        				 viewHolder.iv_sort.setVisibility(View.VISIBLE);
		        				 viewHolder.iv_sort.setImageResource(R.drawable.sort_up);
		        			 }else if(position==2){
		        				 viewHolder.iv_sort.setVisibility(View.VISIBLE);
		        				 viewHolder.iv_sort.setImageResource(R.drawable.sort_down); 
		        			 }else if(position==3 ){
		        				 viewHolder.iv_sort.setVisibility(View.VISIBLE);
		        				 viewHolder.iv_sort.setImageResource(R.drawable.sort_up);
		        			 }else if(position==4){
		        				 viewHolder.iv_sort.setVisibility(View.VISIBLE);
		        				 viewHolder.iv_sort.setImageResource(R.drawable.sort_down); 
		        			 }else if(position==5 ){
		        				 viewHolder.iv_sort.setVisibility(View.VISIBLE);
		        				 viewHolder.iv_sort.setImageResource(R.drawable.sort_up);
		        			 }else if(position==6){
		        				 viewHolder.iv_sort.setVisibility(View.VISIBLE);
		        				 viewHolder.iv_sort.setImageResource(R.drawable.sort_down); 
		        			 }
		        	         
		        	         // Ticks the row whose index matches the saved ob_poi, e.g. 3 for
		        	         // nearest first.
		        	         if(position==currentCondi.ob_poi){
		        	        	 viewHolder.iv_select.setVisibility(View.VISIBLE);

		        	         }else{
		        	        	 viewHolder.iv_select.setVisibility(View.INVISIBLE);

		        	         }
		        	         view.setTag(viewHolder);
		        	        }
		        	        ViewHolder viewHolder = (ViewHolder) view.getTag();
		        	        viewHolder.tv_title.setText(selects[position]);
		        	        
		        	        

		        	        }catch(Exception e){
		        	            e.printStackTrace();
		        	            LC.e(e);
		        	        }
		        	        return view;
		               
		           }
		    }
		    
		    /**
		     * The parent argument is not used. The popup is placed with bottom-left gravity in
		     * tv_sort's window, raised 52 dp, and is made focusable and outside-touchable after it
		     * is shown.
		     */
		    public void showAsDropDown(View parent){
		        try{
		             popupWindow.showAtLocation(tv_sort, Gravity.LEFT|Gravity.BOTTOM, 0, Util.dipToPix( getActivity(),52));
		            popupWindow.setFocusable(true);
		            popupWindow.setOutsideTouchable(true);
		            popupWindow.update();
		        }catch(Exception e){
		            e.printStackTrace();
		            LC.e(e);
		        }
		    }
		    
		    //隐藏菜单
		    public void dismiss(){
		        popupWindow.dismiss();
		    }
		    
		    
		}

	void initTab(){
		initTab("");
	}
	/**
	 * Builds the header label from the location source, the new-only flag and haclcode_name,
	 * joined with commas.
	 */
	void initTab(String address){
		String con="";
		 // Flag 0 is a point, labelled with the given address or the "nearby" text; 1 is a
		 // district; 2 is a chosen estate. Flag 3, which onCityChanged sets, leaves the location
		 // part empty.
		 if(this.currentCondi.locationflag==0){
			 //接受本类定位
				con=Util.notEmpty(address)?address:"附近";

		 }else if(this.currentCondi.locationflag==1){
		//接受未选小区定位
		 	con=this.currentCondi.district;

		 }else if(this.currentCondi.locationflag==2){
		 //接受选中小区定位
				con=this.currentCondi.haName;

		 }
		 if(this.getCon()==2){
			 con="";
		 }
		    // Separators are added only after non-empty text. For example, district "A", new-only
		    // on and haclcode_name "B" give "A , 只查新盘 ,B".
		    if(Util.isEmpty(con)){
	     		   if(currentCondi.onlyShowNew){
	     			   con+="只查新盘";
	     		   }
     		}else
     		{
     		   if(currentCondi.onlyShowNew){
     			   con+=" , 只查新盘";
     		   }
     		}
			if(Util.isEmpty(con)){
				if(Util.notEmpty(currentCondi.haclcode_name))
					con+=currentCondi.haclcode_name;
     		}else
     		{

     		   	if(Util.notEmpty(currentCondi.haclcode_name))
     				con+=" ,"+ currentCondi.haclcode_name;
     		}
			 if(con!=null){
				 
		        tv_address.setText(con);
			 }

	}
	public boolean isMapVisiable()
	{
		// True whenever the rotating layout shows any child other than the list at index 0.
		return this.rotateLayout.getCurrentViewIndex()!=0;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
	}
	
	
	
	@Override 
	public Controller getController() {
		// Fetched lazily from the application's data container and cached, along with the city
		// list, so later calls reuse the same GPS list controller.
		if(this.gpsHouseListController==null)
		{	
			FytpersonApplication app=FytpersonApplication.getInstance();
			DataContainer dataContainer=app.data;
			this.cityListBean=dataContainer.cityList;
			this.gpsHouseListController =(GpsHaListController) dataContainer.getHaList(DataType.EHouseAndCommType.GPS);
		}
		
		return this.gpsHouseListController;
	}

	/**
	 * On every status change the list is redrawn first. The map and address label follow only once
	 * initView has built the map controller.
	 */
	@Override
	protected ControlListener createControlListener() {
		
		return new ControlListener(){

			@Override
			public void onStatusChanged(final Controller controller, Controller.EOperationStatus status) {
			
					updateListByControllerStatus(controller);

				if(mapController!=null){
						updateMap();
				    try {
				    	final GpsHaListController gcController=(GpsHaListController) controller;
				        	 
						    // A reverse geocode runs only in point mode with a positive latitude,
						    // which excludes a zero, unset fix. Its answer arrives in
						    // onRegeocodeSearched.
						    if(currentCondi.locationflag==0&&gcController.getLastLocation()!=null){
						    	 if(gcController.getLastLocation().latitude>0){
						    		LatLonPoint 	latLonPoint = new LatLonPoint(gcController.getLastLocation().latitude, gcController.getLastLocation().longitude);
						    	    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,GeocodeSearch.AMAP);// 第一个参数表示一个Latlng(经纬度)，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
						    	    geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
						    	      	
	
						    	 }
						    }
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};
	}
	
	@Override
	public SlidingView.ScrollerJudge getSlideJudger() {
		// Sliding the side menu is allowed only while the list is showing, so drags on the map are
		// left to the map.
		this.scrollJudger=new SlidingView.ScrollerJudge(){
			@Override
			public boolean scrollEnable() {		
				return !isMapVisiable();
			}
		};
		return scrollJudger;
	}
	@Override
	protected void initView(View rootView) {
		Util.curr_near=2;
		layoutInflater = (LayoutInflater) getActivity().getSystemService(  
                Context.LAYOUT_INFLATER_SERVICE);  
		 application=(FytpersonApplication) this.getActivity().getApplication();

        tv_nearby=(TextView) rootView.findViewById(R.id.tv_nearby);
		this.conditionView=(ConditionNear_ha) rootView.findViewById(R.id.con_near_ha);
		this.conditionZone=this.conditionView;
		this.noresultLayout=(LinearLayout) rootView.findViewById(R.id.layout_noresult);
		this.slideButton=(ImageButton) rootView.findViewById(R.id.imgSlideBtn);
		
		tv_address=(TextView) rootView.findViewById(R.id.tv_address);
        
		
		 ll_search = (LinearLayout) rootView.findViewById(R.id.ll_search);
		 ll_search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	                Intent intent = new Intent(getActivity(),SearchHaActivity.class);              	               
	                startActivityForResult(intent, 100);
			}
		});

		// The controller's condition is the base. A condition saved by the sort menu or a long
		// press replaces it; with none saved, the user's configured district and city are used in
		// district mode.
		currentCondi=(GpsCommCondition) this.gpsHouseListController.getCondition(true);
		GpsCommCondition currentCondi_tj=(GpsCommCondition) SharedPreferencesUtil.getObj(getActivity(), "tjcurrentCondi_rent2");

		if(currentCondi_tj==null){
			currentCondi.district=application.data.userConfig.districtName;
			currentCondi.districtCode=application.data.userConfig.districtCode;
			currentCondi.cityCode=application.data.userConfig.cityCode;
			currentCondi.city=application.data.userConfig.cityName;
			currentCondi.locationflag=1;
			 
		}else{
			 currentCondi=currentCondi_tj;
		}
		if(Util.isEmpty(currentCondi.cityCode)){
			currentCondi.cityCode=application.data.userConfig.cityCode;
			currentCondi.city=application.data.userConfig.cityName;
		}
		// The distance always comes from its own preference. A stored value below 500, such as 0,
		// becomes 1000.
		currentCondi.gpsRange=SharedPreferencesUtil.getInt(getActivity(), "distance");
		if(currentCondi.gpsRange<500){
			currentCondi.gpsRange=1000;
			
		}
        tv_sort=(TextView) rootView.findViewById(R.id.tv_sort);
        tv_sort.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popMenu=new PopMenu(getActivity());
				popMenu.showAsDropDown(v);
			}
		});
		
		gpsHouseListController.setCondition(currentCondi);
		// Util.three_city holds the last city this screen loaded. On a mismatch the point is
		// cleared, GPS stops, the condition is reset to the new city and that city's data is
		// requested.
		if(!currentCondi.cityCode.equals(Util.three_city)){
			currentCondi.longitude=0;
			currentCondi.latitude=0;
			Util.three_city=currentCondi.cityCode;
		if(this.gpsHouseListController!=null)
			this.gpsHouseListController.stopGps();
		LC.i("lease:onCityChanged");
		currentCondi.reset();
		currentCondi.cityCode=currentCondi.cityCode;
		currentCondi.city=currentCondi.city;
		 CityInfo newCity=new CityInfo();
		 newCity.code = currentCondi.cityCode;
		 newCity.name = currentCondi.city;
		 
			gpsHouseListController.setCondition(currentCondi);
		 if(this.gpsHouseListController!=null)
				this.gpsHouseListController.requestCityDate(newCity);
		 initTab("");
		}
			
		this.setSlideBtn();
		rl_tj = (RelativeLayout) rootView.findViewById(R.id.rl_tj);
		// Both condition areas open the same conditions screen with the current condition. Its
		// answer is handled under request code 10086, and nothing opens without a network
		// connection.
		rl_tj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    	  	if (!Util.checkNetwork(getActivity())) {
						ToastUtil.show(R.string.no_active_network);
			    	}else
			    	{
					Intent intent = new Intent(getActivity(),TiaoJian_ha_Activity.class);  
					intent.putExtra("condition", currentCondi);
					
					startActivityForResult(intent, 10086);	
					}

			};
		});
		ll_tj = (LinearLayout) rootView.findViewById(R.id.ll_tj);
		ll_tj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    	  	if (!Util.checkNetwork(getActivity())) {
						ToastUtil.show(R.string.no_active_network);
			    	}else
			    	{
					Intent intent = new Intent(getActivity(),TiaoJian_ha_Activity.class);  
					intent.putExtra("condition", currentCondi);
					
					startActivityForResult(intent, 10086);	
					}

			};
		});
		
		// The footer button pages in the next batch of results, and pull-to-refresh reloads from
		// the start.
		this.listFooter.setOnButtonClickedListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				gpsHouseListController.downloadNext();
			}
		});	
		this.list.setOnPullToRefreshListener(new PullToRefreshOperator.OnRefreshNoticeListener() {
			
			@Override
			public void onRefreshNotice(ListView list, ListItemHeader header) {
				gpsHouseListController.refresh();
			}
		});
		//---------------map begin-----------------//
		this.rotateLayout=(RotatedRelativeLayout) rootView.findViewById(R.id.rotationLayout);
		this.rotateLayout.init();
		// Switching to the map shows it, redraws it and lets the hosting menu pass touches
		// through. Switching back hides it and stops that pass-through.
		this.rotateLayout.setActionListener(new RotatedRelativeLayout.ActionListener(){

			@Override
			public void onViewChanged(RotatedRelativeLayout parent, View view) {
				Log.v("rotate", "on change view: "+view);
				if(view==mapLayout&&mapLayout!=null)
				{
					if(fromMenu!=null)
						fromMenu.enableDispitchTouchEvent(true);
					mapController.show();
					updateMap();
				}else{
					mapController.hide();	
					if(fromMenu!=null)
						fromMenu.enableDispitchTouchEvent(false);	
				}
				
			}
			
		});
		  
		mapBtn=(TextView) rootView.findViewById(R.id.tv_map_list);
		mapBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The button text is the toggle state: "地图" means the list is showing and "列表"
				// means the map is. The sort button is hidden while the map shows.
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
		tv_nearby.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The nearby button returns to point mode through refresh.
				refresh();				
			}
		});
		this.mapLayout=(ViewGroup)  rootView.findViewById(R.id.mapLayout);
		
		FytpersonApplication app=(FytpersonApplication) this.getActivity().getApplication();
		// The map controller is created only once, and a tapped marker opens the detail screen for
		// that estate.
		if(mapController==null)
		{
			mapController=new HaResultListMapViewContrller(app,null,null,this.mapLayout,R.id.mapView);
			mapController.setActionListener(new ResultListMapViewController.ActionListener(){

				@Override
				public void onResultItemClick(ResultItem item) {
					CommItem ha=(CommItem) item;
					DetailActivityFactory.showDetailActivity(getActivity(),ha.cityCode,ha.id, DataType.EDataItemType.Ha,item);
				}

			});
		}//---------------map end-----------------//	
  
		
		//初始化
		this.setCondition();
		// The popups, label and map are initialised only here, after both the condition and the
		// map controller exist.
		initTab();
		updateMap();

		this.mapController.setRectLayoutListenner(this);
		
		//---------------map start-----------------//	  

		geocoderSearch=new GeocodeSearch(getActivity());
		geocoderSearch.setOnGeocodeSearchListener(this);
		// Starts a reverse geocode of the condition's point with a 200 m radius, so the label can
		// show a nearby place name.
		LatLonPoint 	latLonPoint = new LatLonPoint(currentCondi.latitude, currentCondi.longitude);
	    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,GeocodeSearch.AMAP);// 第一个参数表示一个Latlng(经纬度)，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
	    geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
	    	    // Receives city changes from the shared data container. The listener stays
	    	    // registered until onDestroy removes it.
	    	    dataListener=new DataContainer.ActionListener(){
			
				

			@Override
			public void onCityChanged(CityInfo newCity,int isGPS) {
				try {

				 currentCondi.cityCode=newCity.code;
				//选择默认城市的
				currentCondi.city=newCity.name;
				currentCondi.district=newCity.distName;
				currentCondi.districtCode=newCity.distCode;
				 // The new city and district are always copied in, but the condition is reset and
				 // data requested only when isGPS is not 30.
				 if(isGPS!=30){

					 if(gpsHouseListController!=null)
							gpsHouseListController.stopGps();
							LC.i("lease:onCityChanged");
							currentCondi.reset();
							currentCondi.cityCode=newCity.code;
							currentCondi.city=newCity.name;
							currentCondi.district=newCity.distName;
							currentCondi.districtCode=newCity.distCode;
							// A city with a district selects district mode at zoom 12. Without
							// one, flag 3 and zoom 11 show the whole city.
							if(Util.notEmpty(currentCondi.districtCode)){
								currentCondi.locationflag=1;
								Util.zoom_2_2=zoom_dist;
								Util.zoom_2=zoom_dist;
								Util.zoom_2_original=zoom_dist;
							}
							else{
								currentCondi.locationflag=3;
								Util.zoom_2_2=zoom_city;
								Util.zoom_2=zoom_city;
								Util.zoom_2_original=zoom_city;
							}
							
							gpsHouseListController.setCondition(currentCondi);
							 
							 if(gpsHouseListController!=null)
									gpsHouseListController.requestCityDate(newCity);
							 initTab("");
				 }
				
			} catch (Exception e) {
				e.printStackTrace();
			}
				
			}
		
		};
		app.data.addActionListener(dataListener);
		// Sets all three map zooms from how specific the restored condition is.
		Util.zoom_2=getZoom();//地图出现在列表界面时的缩放
		Util.zoom_2_2=getZoom();//当地图放大到全屏时的缩放比例
		Util.zoom_2_original=getZoom();
		// When the condition's city is missing or differs from the user's configured city, it is
		// reset to the configured city and the zooms and label are recomputed.
		if(Util.isEmpty(currentCondi.cityCode)||!(currentCondi.cityCode.equals(application.data.userConfig.cityCode))){
			try{//避免初始化空指针错误
				currentCondi.reset();
				currentCondi.cityCode=application.data.userConfig.cityCode;
				currentCondi.city=application.data.userConfig.cityName;
				gpsHouseListController.setCondition(currentCondi);
				Util.zoom_2=getZoom();//地图出现在列表界面时的缩放
				Util.zoom_2_2=getZoom();//当地图放大到全屏时的缩放比例
				Util.zoom_2_original=getZoom();
				initTab("");
			}catch(Exception e){
				e.printStackTrace();
			}
			
			
		}
		


		
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// Only result code 1000 with a formatted address is used. The first POI whose title has at
		// most 6 characters becomes "<title>附近" in the label; a 7-character title is skipped.
		if (rCode == 1000) {
			if (result != null && result.getRegeocodeAddress() != null&& result.getRegeocodeAddress().getFormatAddress() != null) {					
				List<PoiItem> poiItems = result.getRegeocodeAddress().getPois();
			     for (PoiItem poiItem : poiItems) {
			    	 if(Util.notEmpty(poiItem.getTitle())){
				    	 if(poiItem.getTitle().length()<=6){
				    		//接受本类定位
							String addressName=poiItem.getTitle()+"附近";
							initTab(addressName);
			    			return;
				     }
			     }else{
			    	 LC.i(poiItem.getTitle());
			     }
			     }
			     
			}
		}
	}

	@Override
	public void onPause() {
		
		try {
			// The map controller gets the same pause and resume calls as the fragment, so the map
			// view follows its lifecycle.
			if(this.mapController!=null)
			this.mapController.onPause();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		
		try {
			if(this.mapController!=null)
			this.mapController.onResume();
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onResume();
	}


	/**地图销毁
	 * 
	 */
	@Override
	public void onDestroy(){
		// The map is destroyed and the city listener removed, so the data container stops calling
		// back into this fragment.
		try {
			if(this.mapController!=null)
			this.mapController.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(application!=null)
			application.data.removeActionListener(dataListener);
		super.onDestroy();

	}
	
	@Override
	protected View createRootView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_near_ha, null);
	}

	@Override
	protected CustomListView inflanceList(View rootView) {
		
		return (CustomListView) rootView.findViewById(R.id.lvhouse); // 需要自定义的列表
	}


	 
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{  
		LC.i("onActivityResult");
		super.onActivityResult(requestCode, resultCode, data);
		// 根据上面发送过去的请求吗来区别  
		
		   // 筛选条件页面 
		
		if (requestCode==10086) {  
			// Code 10086 comes from the conditions screen and replaces the whole condition with
			// the returned one, then reloads and recomputes the zooms.
			if (data!=null) {
				
				currentCondi = (GpsCommCondition) data.getSerializableExtra("condition");
				gpsHouseListController.setCondition(currentCondi);
				gpsHouseListController.requestDataAgain();
				initTab();
				
				Util.zoom_2=getZoom();
				Util.zoom_2_2=getZoom();
				Util.zoom_2_original=getZoom();
				return;  
			}   
		}
			// Code 100 comes from the estate search. The chosen estate and its district become the
			// condition in estate mode (flag 2).
			if (requestCode==100) {  
				if (data!=null) {
					 
					HaInfo ha=(HaInfo) data.getSerializableExtra("ha"); 
						currentCondi.ha=ha.getId();
						currentCondi.haName=ha.getName();
						// Clearing the point means getZoom relies on the estate id, which gives
						// zoom 14.
						currentCondi.longitude=0;
						currentCondi.latitude=0;
						currentCondi.district=ha.getDistrict();
							
						currentCondi.districtCode=ha.getDistrictid();
						currentCondi.locationflag=2;

						 
						gpsHouseListController.setCondition(currentCondi);
						 
						initTab();
						gpsHouseListController.requestDataAgain();

						Util.zoom_2=getZoom();
						Util.zoom_2_2=getZoom();
						Util.zoom_2_original=getZoom();
					return;  
				}   
			}
		

	}
	
	
	/**刷新
	 * 
	 * 
	 */
	public void refresh(){
		// Switches to point mode and reloads at zoom 15 without clearing the stored coordinates.
		// Without a network connection it only shows a toast.
		if (!Util.checkNetwork(getActivity())) {
			ToastUtil.show(R.string.no_active_network);
		}else{
			Util.zoom_2=15;
			Util.zoom_2_2=15;
			Util.zoom_2_original=15;
			currentCondi.locationflag=0;
			gpsHouseListController.setCondition(currentCondi);
			 gpsHouseListController.refresh();
		}
	}
	
	   
		@Override
		public void bringToFront() {
			// Redraws the map when the fragment comes forward, but only while it is attached to an
			// activity.
			if(this.getActivity()!=null){
				this.updateMap();
			}
		}
		@Override
		public void sendToBackground() {
			super.sendToBackground();
			// Leaving the screen restores the list-view zoom from the full-screen zoom.
			Util.zoom_2=Util.zoom_2_2;//当地图放大到全屏时的缩放比例
		}

		@Override
		public void onGeocodeSearched(GeocodeResult arg0, int arg1) {
		}

		@Override
		public void onLong(LatLng latlng) {
			
			LC.i("onLong=====================");
			this.currentCondi.locationflag=0;
			currentCondi.longitude=(float)latlng.longitude;
			currentCondi.latitude=(float)latlng.latitude;

			currentCondi.ha="";
			currentCondi.haName="";
			 
			this.gpsHouseListController.setCondition(currentCondi);
			 Util.zoom_2=15;
			 Util.zoom_2_2=15;
			 Util.zoom_2_original=15;
			if(this.gpsHouseListController!=null)
			{
				this.gpsHouseListController.requestDataAgain();
				// GPS is stopped after the reload request, so a new fix does not replace the
				// pressed point.
				this.gpsHouseListController.stopGps();
			}
			// Saved so the pressed point is restored by initView, and the point is reverse
			// geocoded to label the header.
			SharedPreferencesUtil.setObj(getActivity(), "tjcurrentCondi_rent2", currentCondi);

		    LatLonPoint 	latLonPoint = new LatLonPoint(latlng.latitude, latlng.longitude);
		    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,GeocodeSearch.AMAP);// 第一个参数表示一个Latlng(经纬度)，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
		    geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
		}
}
