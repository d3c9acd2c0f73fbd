/*
 * Extends the property listing controller so that a refresh locates the device before downloading.
 * refresh clears the list and the stored location, then starts a GpsMultyTypeLocator. Its listener
 * stops locating and looks up the reported city in the cityList from the constructor. When the
 * city changed, it resets the sale or rent zoom values and the MainController's current city, then
 * writes city code and coordinates into the condition and downloads a clone of it. requestCityDate
 * and requestDataAgain download without locating, and downloadNext restarts locating while no city
 * code is set.
 */
package com.aldelix.fytperson.core.controller;

import android.app.Application;
import android.content.Context;

import com.aldelix.fytperson.core.FytpersonApplication;
import com.aldelix.fytperson.util.Util;
import com.belvetra.fytperson.Data.CityInfo;
import com.belvetra.fytperson.Data.Condition.GpsHouseCondition;
import com.belvetra.fytperson.Data.Condition.HouseCondition;
import com.belvetra.fytperson.Data.beans.CityListBean;
import com.lib.GPS.BDLocation;
import com.lib.GPS.GpsMultyTypeLocator;
import com.lib.GPS.LocationCorrectorCreator;
import com.lib.framework_controller.Data.ExcuteResult;
import com.lib.framework_controller.controller.Controller;
import com.lib.toolkit.GeneralToolkit;
import com.lib.toolkit.StringToolkit;
import com.lib.util.LC;

/**
 * 物业列表控制器
 * 
 * 
 */
public class GpsHouseListController extends HouseListController {
	/**
	 * Searched by province and city name on each fix; only the two-argument constructor sets it
	 * and app.
	 */
	private CityListBean cityList = null;// 城市列表
	// 定位
	private GpsMultyTypeLocator locator = null;
	private Application app = null;
	/**
	 * Public and settable; stopGps does not clear it, so refresh sets it to null itself before
	 * locating.
	 */
	public BDLocation location = null;
	private LocationCorrectorCreator locCorrector = null;

	@Override
	protected LocationCorrectorCreator getLocationCorrector() {
		FytpersonApplication app = (FytpersonApplication) this.app;
		if (locCorrector == null)
			locCorrector = app.data.locationCorrector.clone();
		return locCorrector;
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 */
	protected GpsHouseListController(Context context) {
		super(context);
	}

	public GpsHouseListController(Context context, CityListBean cityList) {
		super(context);
		if (context == null)
			throw new NullPointerException(
					"can not create GpsHouseListController instance, param context is null!");
		if (cityList == null)
			throw new NullPointerException(
					"can not create GpsHouseListController instance, param cityList is null!");
		this.app = GeneralToolkit.getApplication(context);
		this.cityList = cityList;
	}

	public BDLocation getLastLocation() {
		return this.location;
	}

	public BDLocation getLocation() {
		return this.location;
	}

	public void setLocation(BDLocation location) {
		this.location = location;
	}

	/**
	 * 刷新列表
	 */
	public void refresh() {
		if (this.condition == null)
			throw new NullPointerException(
					"can not refresh house list, query condition is null!");
		cancel();
		if (this.houselist != null)
			this.houselist.clear();

		if (this.condition != null)
			this.condition.page = 1;

		status = EOperationStatus.Operatting;
		sendStatusChangedNotice();
		this.location = null;
		// getLocation returns null until the new fix arrives.
		startGps();
		// 不立即执行刷新，等待位置确定后再执行，这里放在了onLocationChanged里面了
	}

	/**
	 * 取消操作，停止定位
	 */
	@Override
	protected void onCancel() {
		// Locating stops before the parent's cancel handling runs, so a late fix cannot start a
		// download after a cancel.
		stopGps();
		super.onCancel();
	}

	/**
	 * 释放控制器资源
	 */
	@Override
	protected void onRelease() {
		stopGps();
		this.locator = null;
		super.onRelease();
	}

	private void startGps() {
		LC.e("startGps");
		// A locator is created and given the listener only when none exists; an existing one is
		// stopped so start begins a fresh run.
		if (this.locator == null) {
			this.locator = new GpsMultyTypeLocator(this.app, this.toString());
			this.locator.addLocationListener(this.gpsListener);
		} else {
			this.locator.stop();
		}
		this.locator.start(true, 1000, 1000);
	}

	private void stopGps() {
		if (this.locator != null) {
			this.locator.stop();
			this.locator.removeLocationListener(this.gpsListener);
			this.locator = null;
		}
	}

	/**
	 * Null whenever no locating run is active, because stopGps drops the locator.
	 */
	public GpsMultyTypeLocator getLocator() {
		return this.locator;
	}

	private GpsMultyTypeLocator.LocationListener gpsListener = new GpsMultyTypeLocator.LocationListener() {
		/**
		 * 成功定位回调
		 */
		public void onLocationChanged(BDLocation location,
				Object originalLocation, boolean isDefaultLocation) {
			LC.e("onLocationChanged");
			// Only the first callback is used: the locator is stopped and released before the fix
			// is examined.
			stopGps();
			if (location == null) {
				// 没有定位成功
				ExcuteResult er = new ExcuteResult(1);
				er.errorDescription = "gps定位失败，请确保gps定位被启用";
				excuteFinished(EOperationStatus.Failed, er);
				return;
			}

			// The outer field must be named explicitly because the parameter of the same name
			// hides it.
			GpsHouseListController.this.location = location;

			String province = location.getProvince();
			String cityName = location.getCity();

			// 查找城市信息
			CityInfo city = cityList.getCityInfoByName(location.getProvince(),
					location.getCity());
			if (city == null) {
				// 不存在该城市信息
				condition.cityCode = null;
				ExcuteResult er = new ExcuteResult(1);
				er.putValue("city", province);
				er.putValue("city", city);
				er.errorDescription = "暂不支持城市: "
						+ StringToolkit.getFormatedAddress(province, cityName,
								null, null);
				excuteFinished(EOperationStatus.Failed, er);
				return;
			}
			// 这里判断一下新城市和当前城市是否有变化，如果没有变化，就不用改变地图视图了
			if (Util.isEmpty(condition.cityCode) || !condition.cityCode.equals(city.code)) {
				// 存在
				try {
					// Any exception here is printed and ignored, so the download below still
					// starts.
					FytpersonApplication fapp = (FytpersonApplication) GpsHouseListController.this.app;
					MainController mc = (MainController) fapp.controllerManager.getController(
							MainController.class, null);
					// Which zoom values are reset, and the number passed to setCurrentCity, depend
					// on isSale; both happen only when the condition had no city code or a
					// different one.
					if(GpsHouseListController.this.condition.isSale)
					{
						Util.zoom_0 = 15.0F;
						Util.zoom_0_0 = 15.0F;
						Util.zoom_0_original=15.0F;
						mc.setCurrentCity(city, 10);
					}
					else
					{
						Util.zoom_1 = 15.0F;
						Util.zoom_1_1 = 15.0F;
						Util.zoom_1_original=15.0F;
						mc.setCurrentCity(city, 20);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			condition.cityCode = city.code;

			// 设置经纬度
			GpsHouseCondition gpsCon = (GpsHouseCondition) condition;
			gpsCon.longitude = (float) GeneralToolkit.formatDoubleValue(
					location.getLongitude(), 4);
			gpsCon.latitude = (float) GeneralToolkit.formatDoubleValue(
					location.getLatitude(), 4);

			setCondition(gpsCon);
			createPrococol();
			// A clone is sent, so later edits to the live condition do not change the running
			// request.
			protocol.startDownload((HouseCondition) condition
					.clone());

		}

		public void onLocateTimeOut() {
			LC.e("onLocateTimeOut");
			// A timeout is reported with the same failure as a fix with no location.
			stopGps();
			// 没有定位成功
			ExcuteResult er = new ExcuteResult(1);
			er.errorDescription = "gps定位失败，请确保gps定位被启用";
			excuteFinished(EOperationStatus.Failed, er);
		}
	};

	public void requestCityDate(CityInfo cityInfo) {
		if (this.condition == null)
			throw new NullPointerException(
					"can not refresh house list, query condition is null!");
		cancel();
		if (this.houselist != null)
			this.houselist.clear();
		if (this.condition != null)
			this.condition.page = 1;
		this.status = EOperationStatus.Operatting;
		sendStatusChangedNotice();
		// 设置查询的city
		this.condition.cityCode = cityInfo.code;
		createPrococol();
		this.protocol.startDownload((HouseCondition) this.condition.clone());
	}

	public void requestDataAgain() {
		if (this.condition == null)
			throw new NullPointerException(
					"can not refresh house list, query condition is null!");
		// Repeats the current query from page 1, keeping the city and coordinates already in the
		// condition.
		cancel();
		if (this.houselist != null)
			this.houselist.clear();
		if (this.condition != null)
			this.condition.page = 1;

		status = EOperationStatus.Operatting;
		sendStatusChangedNotice();

		createPrococol();
		this.protocol.startDownload((HouseCondition) this.condition.clone());
	}

	@Override
	public boolean downloadNext() {
		boolean result = false;
		// Without a city code, paging restarts locating instead and returns true because work has
		// begun.
		if (condition.cityCode == null || condition.cityCode.length() == 0) {
			this.refresh();
			result = true;
		} else {
			result = super.downloadNext();
		}
		return result;
	}
}
