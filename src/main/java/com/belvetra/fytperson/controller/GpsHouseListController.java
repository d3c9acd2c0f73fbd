/*
 * Resolves the device's position to a city before loading a house result list, and only then runs
 * the inherited paged download. refresh() clears the list, sets page 1, reports the Operatting
 * status, and starts the locator. The locator's first callback stops it. A missing fix, a timeout
 * or an unknown city finishes the operation as Failed. A matched city stores its code and rounded
 * coordinates in the condition, which must then be a GpsHouseCondition, and starts a download with
 * a clone of it. downloadNext() locates again while no city code is set.
 */
package com.belvetra.fytperson.controller;

import android.app.Application;
import android.content.Context;

import com.belvetra.fytperson.Data.CityInfo;
import com.belvetra.fytperson.Data.Condition.GpsHouseCondition;
import com.belvetra.fytperson.Data.Condition.HouseCondition;
import com.belvetra.fytperson.Data.beans.CityListBean;
import com.lib.GPS.BDLocation;
import com.lib.GPS.GpsMultyTypeLocator;
import com.lib.GPS.LocationCorrectorCreator;
import com.lib.framework_controller.Data.ExcuteResult;
import com.lib.toolkit.GeneralToolkit;
import com.lib.toolkit.StringToolkit;
import com.lib.util.LC;

public class GpsHouseListController extends HouseListController {
	private CityListBean cityList = null;
	private GpsMultyTypeLocator locator = null;
	private Application app = null;
	/**
	 * Last successful fix; only refresh() clears it, so it survives cancel and release.
	 */
	private BDLocation location = null;
	private LocationCorrectorCreator locCorrector = null;
	private Object lastOriginalLocation = null;

	/**
	 * Leaves app and cityList null, and startGps() and the listener read both.
	 */
	protected GpsHouseListController(Context context) {
		super(context);
	}
	
	public GpsHouseListController(Context context,CityListBean cityList){
		super(context);
		if(context == null)
			throw new NullPointerException("can not create GpsHouseListController instance, param context is null!");
		if(cityList == null)
			throw new NullPointerException("can not create GpsHouseListController instance, param cityList is null!");
		
		// The locator is built from this application object, not from the context passed in.
		app = GeneralToolkit.getApplication(context);
		this.cityList = cityList;
	}
	
	public BDLocation getLastLocation(){
		return location;
	}
	
	public Object getLastOriginalLocation(){
		return lastOriginalLocation;
	}
	
	/**
	 * Always clears the list and locates before any download, unlike the base refresh(boolean).
	 */
	public void refresh(){
		if(condition == null)
			throw new NullPointerException("can not refresh house list, query condition is null!");
		
		// Cancelling first stops an older locator run or download before the list is cleared.
		cancel();
		if(houselist != null)
			houselist.clear();
		
		if(condition != null)
			condition.page = 1;
		
		status = EOperationStatus.Operatting;
		sendStatusChangedNotice();
		location = null;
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
	
	private void startGps(){
		LC.e("lib:startGps");
		// Creates and registers the locator on first use, keyed by this controller's toString();
		// an existing one is stopped before it is restarted.
		if(locator == null){
			locator = new GpsMultyTypeLocator(app, toString());
			locator.addLocationListener(gpsListener);
		}else{
			locator.stop();
		}
		
		locator.start(true,1000,1000);
	}
	
	/**
	 * Nulls the locator, so getLocator() returns null once a fix, timeout, cancel or release has
	 * happened.
	 */
	private void stopGps(){
		if(locator != null){
			locator.stop();
			locator.removeLocationListener(gpsListener);
			locator = null;
		}
	}
	
	/**
	 * Non-null only between startGps() and the next stopGps().
	 */
	public GpsMultyTypeLocator getLocator() {
		return locator;
	}
	
	private GpsMultyTypeLocator.LocationListener gpsListener = new  GpsMultyTypeLocator.LocationListener() {
		
		@Override
		public void onLocationChanged(BDLocation location,Object originLocation, boolean isGps) {
			LC.e("lib:onLocationChanged");
			// Stopping first means each start handles a single fix or timeout.
			stopGps();
			if(location == null){
				ExcuteResult result = new ExcuteResult(1);
				result.errorDescription = "gps定位失败，请确保gps定位被启用";
				excuteFinished(EOperationStatus.Failed, result);
			}else{
				// The qualified name is needed because the callback parameter has the same name as
				// this field.
				GpsHouseListController.this.location = location;
				GpsHouseListController.this.lastOriginalLocation = originLocation;
				String city = location.getProvince();
				String disName = location.getCity();
				// The province is passed as the first name and the city as the second.
				CityInfo cityInfo = cityList.getCityInfoByName(location.getProvince(), location.getCity());
				if(cityInfo == null){
					// Clearing the code makes the next downloadNext() call refresh() instead of
					// requesting a further page.
					condition.cityCode = null;
					ExcuteResult result = new ExcuteResult(1);
					result.putValue("city", city);
					result.putValue("city", cityInfo);
					result.errorDescription = "暂不支持城市: " + StringToolkit.getFormatedAddress(city, disName, null, null);
					excuteFinished(EOperationStatus.Failed, result);
				}else{
					condition.cityCode = cityInfo.code;
					GpsHouseCondition cond = (GpsHouseCondition) condition;
					// Coordinates pass through formatDoubleValue with 4 and are then narrowed to
					// float.
					cond.longitude = (float)GeneralToolkit.formatDoubleValue(location.getLongitude(), 4);
					cond.latitude = (float)GeneralToolkit.formatDoubleValue(location.getLatitude(), 4);
					createPrococol();
					// A clone goes to the protocol, so the running request keeps its own copy of
					// the query.
					protocol.startDownload((HouseCondition)condition.clone());
				}	
			}
		}
		
		@Override
		public void onLocateTimeOut() {
			LC.e("lib:onLocateTimeOut");
			stopGps();
			ExcuteResult result = new ExcuteResult(1);
			result.errorDescription = "gps定位失败，请确保gps定位被启用";
			excuteFinished(EOperationStatus.Failed, result);
		}
	};
	/**
	 * When the city code is null or empty, starts a new location run and returns true; otherwise
	 * the base class pages.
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
