/*
 * Resolves the device's position to a city before loading a community list, and only then runs the
 * inherited paged download. refresh() clears the list, resets the page and status, and starts the
 * locator. The locator's first fix or timeout stops it again. A failure or an unknown city ends
 * the operation as Failed. A matching city writes its code and rounded coordinates into the
 * condition, which must then be a GpsCommCondition, and downloads with a clone of it.
 * downloadNext() runs refresh() again whenever no city code is set.
 */
package com.belvetra.fytperson.controller;

import android.app.Application;
import android.content.Context;

import com.belvetra.fytperson.Data.CityInfo;
import com.belvetra.fytperson.Data.Condition.CommCondition;
import com.belvetra.fytperson.Data.Condition.GpsCommCondition;
import com.belvetra.fytperson.Data.beans.CityListBean;
import com.lib.GPS.BDLocation;
import com.lib.GPS.GpsMultyTypeLocator;
import com.lib.framework_controller.Data.ExcuteParam;
import com.lib.framework_controller.Data.ExcuteResult;
import com.lib.toolkit.GeneralToolkit;
import com.lib.toolkit.StringToolkit;

public class GpsHaListController extends HaListController{
	
	/**
	 * Lookup table for turning a located province and city into a city code; the public
	 * constructor requires it non-null.
	 */
	private CityListBean cityList = null;
	private GpsMultyTypeLocator locator = null;
	private Application app = null;
	/**
	 * Set only by a successful fix; refresh() and stopGps() clear it, so it is null while a
	 * location run is pending.
	 */
	private BDLocation lastLocation = null;
	private Object lastOriginalLocation = null;
	
	/**
	 * Leaves app and cityList null, and the locating path in this class reads both.
	 */
	protected GpsHaListController(Context context) {
		super(context);
	}
	
	public GpsHaListController(Context context,CityListBean cityList){
		super(context);
		if(context == null)
			throw new NullPointerException("can not create GpsHaListController instance, param context is null!");
		if(cityList == null)
			throw new NullPointerException("can not create GpsHaListController instance, param cityList is null!");
		
		// The locator is built from this application object, not from the context passed in.
		app = GeneralToolkit.getApplication(context);
		this.cityList = cityList;
	}
	
	
	/**
	 * Unlike the base refresh(boolean), this always clears the list and fetches a new position
	 * before any download.
	 */
	public void refresh(){
		if(condition == null)
			throw new NullPointerException("can not refresh house list, query condition is null!");
		
		// cancel() runs first so that an earlier locator run or download cannot deliver results
		// into the cleared list.
		cancel();
		if(haList != null)
			haList.clear();
		
		if(condition != null)
			condition.page = 1;
		status = EOperationStatus.Operatting;
		sendStatusChangedNotice();
		lastLocation = null;
		startGps();
	}
	
	/**
	 * The param is ignored; only a new location run starts here, and the download begins from the
	 * listener using the stored condition.
	 */
	@Override
	protected void excute(ExcuteParam param) {
		startGps();
	}
	
	@Override
	protected void onCancel() {
		stopGps();
		super.onCancel();
	}
	
	@Override
	protected void onRelease() {
		stopGps();
		locator = null;
		super.onRelease();
	}
	
	/**
	 * Creates the locator on first use, keyed by this controller's toString(), and registers the
	 * listener only then; a reused locator is stopped before it is restarted.
	 */
	private void startGps(){
		if(locator == null){
			locator = new GpsMultyTypeLocator(app, toString());
			locator.addLocationListener(gpsListener);
		}else{
			locator.stop();
		}
		
		locator.start(true,1000,1000);
	}
	
	/**
	 * Dropping the locator and its listener means the next startGps() builds a fresh one.
	 */
	private void stopGps(){
		if(locator != null){
			locator.stop();
			locator.removeLocationListener(gpsListener);
			locator = null;
		}
		lastLocation = null;
	}
	
	public BDLocation getLastLocation(){
		return lastLocation;
	}
	
	public Object getLastOriginalLocation(){
		return lastOriginalLocation;
	}
	
	private GpsMultyTypeLocator.LocationListener gpsListener = new  GpsMultyTypeLocator.LocationListener() {
		
		@Override
		public void onLocationChanged(BDLocation location,Object oriLocation, boolean isGps) {
			// Stopping first means each start handles only one fix or one timeout.
			stopGps();
			if(location == null){
				ExcuteResult result = new ExcuteResult(1);
				result.errorDescription = "gps定位失败，请确保gps定位被启用";
				excuteFinished(EOperationStatus.Failed, result);
			}else{
				lastLocation = location;
				lastOriginalLocation = oriLocation;
				String city = location.getProvince();
				String disName = location.getCity();
				// The fix's province goes into the lookup as the first name and its city as the
				// second.
				CityInfo cityInfo = cityList.getCityInfoByName(city, disName);
				if(cityInfo == null){
					// A cleared code makes the next downloadNext() locate again instead of paging.
					condition.cityCode = null;
					ExcuteResult result = new ExcuteResult(1);
					result.putValue("city",city);
					result.putValue("city",cityInfo);
					result.errorDescription = "暂不支持城市: " + StringToolkit.getFormatedAddress(city,disName,null,null);
					excuteFinished(EOperationStatus.Failed, result);
				}else{
					condition.cityCode = cityInfo.code;
					GpsCommCondition cond = (GpsCommCondition) condition;
					// Coordinates pass through formatDoubleValue with 4 and are then narrowed to
					// float before they reach the request.
					cond.longitude = (float)GeneralToolkit.formatDoubleValue(location.getLongitude(), 4);
					cond.latitude = (float)GeneralToolkit.formatDoubleValue(location.getLatitude(), 4);
					createPrococol();
					// The protocol gets a clone, so later edits to the live condition do not reach
					// the running request.
					protocol.startDownload((CommCondition)condition.clone());
				}	
			}
		}
		
		@Override
		public void onLocateTimeOut() {
			stopGps();
			ExcuteResult result = new ExcuteResult(1);
			result.errorDescription = "gps定位失败，请确保gps定位被启用";
			excuteFinished(EOperationStatus.Failed, result);
		}
	};
	/**
	 * Returns true after starting a new location run when the city code is null or empty;
	 * otherwise the base paging rules decide.
	 */
	public boolean downloadNext(){
		// no city resolved yet: locate first
		if(condition.cityCode == null || condition.cityCode.length() == 0){
			refresh();
			return true;
		}
		
		return super.downloadNext();
	}
}
