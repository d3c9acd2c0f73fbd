/*
 * Extends the second-hand listing controller so that a refresh first locates the device and only
 * then downloads the list. refresh resets paging and starts a GpsMultyTypeLocator. Its listener
 * stops locating and matches the reported province and city against the cityList given at
 * construction. It may then switch the MainController's current city, writes the city code and
 * coordinates into the shared condition, and downloads with a clone of it. requestCityDate and
 * requestDataAgain download straight away without locating, and downloadNext falls back to refresh
 * while no city code is known.
 */
package com.aldelix.fytperson.core.controller;

import android.app.Application;
import android.content.Context;

import com.aldelix.fytperson.core.FytpersonApplication;
import com.aldelix.fytperson.util.Util;
import com.belvetra.fytperson.Data.CityInfo;
import com.belvetra.fytperson.Data.Condition.CommCondition;
import com.belvetra.fytperson.Data.Condition.GpsCommCondition;
import com.belvetra.fytperson.Data.beans.CityListBean;
import com.lib.GPS.BDLocation;
import com.lib.GPS.GpsMultyTypeLocator;
import com.lib.GPS.LocationCorrectorCreator;
import com.lib.framework_controller.Data.ExcuteParam;
import com.lib.framework_controller.Data.ExcuteResult;
import com.lib.framework_controller.controller.Controller;
import com.lib.toolkit.GeneralToolkit;
import com.lib.toolkit.StringToolkit;

/**
 * 二手房列表控制器
 * 
 */
public class GpsHaListController extends HaListController {

	/**
	 * Searched by province and city name on each fix; only the two-argument constructor sets it
	 * and app, so an instance made with the one-argument constructor cannot locate.
	 */
	private CityListBean cityList = null;// 城市列表
	// 定位
	private GpsMultyTypeLocator locator = null;
	private Application app = null;
	/**
	 * Set from each fix that carries a location and cleared by stopGps, so it is null while
	 * locating runs, after a cancel and after a fix with no location.
	 */
	private BDLocation lastLocation = null;
	private LocationCorrectorCreator locCorrector = null;
	@Override
	protected LocationCorrectorCreator getLocationCorrector() {
		FytpersonApplication app = (FytpersonApplication) this.app;
		// Built from the application corrector's clone() on first use, then reused for every
		// protocol this controller creates.
		if (locCorrector == null)
			locCorrector = app.data.locationCorrector.clone();
		return locCorrector;
	}

	protected GpsHaListController(Context context) {
		super(context);
	}

	public GpsHaListController(Context context, CityListBean cityList) {
		super(context);
		if (context == null)
			throw new NullPointerException(
					"can not create GpsHaListController instance, param context is null!");
		if (cityList == null)
			throw new NullPointerException(
					"can not create GpsHaListController instance, param cityList is null!");
		this.app = GeneralToolkit.getApplication(context);
		this.cityList = cityList;
	}

	public void requestCityDate(CityInfo cityInfo) {
		if (this.condition == null)
			throw new NullPointerException(
					"can not refresh house list, query condition is null!");
		cancel();
		if (this.haList != null)
			this.haList.clear();
		if (this.condition != null)
			this.condition.page = 1;
		this.status = EOperationStatus.Operatting;
		sendStatusChangedNotice();
		// 设置查询的city
		this.condition.cityCode = cityInfo.code;
		// createPrococol destroys any previous protocol first, so the listener accepts only this
		// download's result.
		createPrococol();
		this.protocol.startDownload((CommCondition) this.condition.clone());
	}
	/**
     * 刷新列表
     */
    public void refresh() {
        if (condition == null)
            throw new NullPointerException("can not refresh house list, query condition is null!");

        cancel();
        if (haList != null) {
            haList.clear();
        }
        if (condition != null) {
            condition.page = 1;
        }

        status = Controller.EOperationStatus.Operatting;
        sendStatusChangedNotice();

        lastLocation = null;

        // No download starts here; the list is fetched from the locator listener once a fix
        // arrives, or a failure is reported on timeout.
        startGps();
    }

	/**
	 * Reloads everything already paged in a single request: for example, 20 per page with the
	 * parameter at page 3 sets pageCount to 60. The enlarged pageCount is applied to the request
	 * only; the live condition keeps its page size.
	 */
	public void requestDataAgain2(ExcuteParam eparam) {
		if (this.condition == null)
			throw new NullPointerException(
					"can not refresh house list, query condition is null!");
		if (this.haList != null)
			this.haList.clear();
		CommCondition request = (CommCondition) this.condition.clone();
		if (this.condition != null){
			// The page number comes from the parameter, not the live condition, so param must hold
			// a CommCondition.
			CommCondition condition = (CommCondition)eparam.param;
			request.pageCount = this.condition.pageCount*condition.page;
		}

		status = EOperationStatus.Operatting;
		sendStatusChangedNotice();

		createPrococol();
		this.protocol.startDownload(request);
	}

	public void requestDataAgain() {
		if (this.condition == null)
			throw new NullPointerException(
					"can not refresh house list, query condition is null!");
		if (this.haList != null)
			this.haList.clear();
		if (this.condition != null)
			this.condition.page = 1;

		status = EOperationStatus.Operatting;
		sendStatusChangedNotice();

		createPrococol();
		this.protocol.startDownload((CommCondition) this.condition.clone());
	}

	@Override
	protected void excute(ExcuteParam param) {
		// Every ExcuteParam reaching this controller reloads all pages up to the requested one
		// instead of only that page.
		requestDataAgain2(param);
	}

	@Override
	protected void onCancel() {
		// Locating stops before the protocol is destroyed, so a cancelled refresh neither keeps
		// the locator running nor downloads from a late fix.
		stopGps();
		super.onCancel();
	}

	@Override
	protected void onRelease() {
		stopGps();
		this.locator = null;
		super.onRelease();
	}

	private void startGps() {
		// A locator is created and given the listener only when none exists; an existing one is
		// stopped first, so start begins a fresh run.
		if (this.locator == null) {
			this.locator = new GpsMultyTypeLocator(this.app, this.toString());
			this.locator.addLocationListener(this.gpsListener);
		} else {
			this.locator.stop();
		}
		this.locator.start(true, 1000, 1000);
	}

	public void stopGps() {
		if (this.locator != null) {
			this.locator.stop();
			this.locator.removeLocationListener(this.gpsListener);
			this.locator = null;
		}
		this.lastLocation = null;
	}

	private GpsMultyTypeLocator.LocationListener gpsListener = new GpsMultyTypeLocator.LocationListener() {
		/**
		 * 成功定位回调
		 */
		public void onLocationChanged(BDLocation location,
				Object originalLocation, boolean isDefaultLocation) {
			// Only the first callback is used, so each refresh handles one fix; stopGps also
			// clears lastLocation, which is set again below.
			stopGps();
			if (location == null) {
				// 没有定位成功
				ExcuteResult er = new ExcuteResult(1);
				er.errorDescription = "gps定位失败，请确保gps定位被启用";
				excuteFinished(EOperationStatus.Failed, er);
				return;
			}
			lastLocation = location;

			String province = location.getProvince();
			String cityName = location.getCity();

			// 查找城市信息
			CityInfo city = cityList.getCityInfoByName(province, cityName);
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
			// 重置缩放级别 (设置在setCurrentCity前面)
			Util.zoom_2 = 15.0F;
			Util.zoom_2_2 = 15.0F;
			Util.zoom_2_original = 15.0F;
			// 这里判断一下新城市和当前城市是否有变化，如果没有变化，就不用改变地图视图了
			if (Util.isEmpty(condition.cityCode) || !condition.cityCode.equals(city.code)) {
				// 存在
				try {
					// Any exception while fetching the MainController or switching its city is
					// printed and ignored, so the download below still starts.
					FytpersonApplication fapp = (FytpersonApplication) GpsHaListController.this.app;
					MainController mc = (MainController) fapp.controllerManager.getController(
							MainController.class, null);
					mc.setCurrentCity(city, 30);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			condition.cityCode = city.code;

			// 设置经纬度
			GpsCommCondition gpsCon = (GpsCommCondition) condition;
			// The cast requires the condition set on this controller to be a GpsCommCondition; any
			// other CommCondition throws ClassCastException.
			gpsCon.longitude = (float) GeneralToolkit.formatDoubleValue(
					location.getLongitude(), 4);
			gpsCon.latitude = (float) GeneralToolkit.formatDoubleValue(
					location.getLatitude(), 4);
			createPrococol();
			// A clone is sent, so later edits to the live condition do not change the running
			// request.
			protocol.startDownload((CommCondition) condition
					.clone());
		}

		public void onLocateTimeOut() {
			// A timeout is reported with the same failure as a fix with no location.
			stopGps();
			// 没有定位成功
			ExcuteResult er = new ExcuteResult(1);
			er.errorDescription = "gps定位失败，请确保gps定位被启用";
			excuteFinished(EOperationStatus.Failed, er);
		}
	};

	public BDLocation getLastLocation() {
		return this.lastLocation;
	}

	@Override
	public boolean downloadNext() {
		boolean result = false;
		// Without a city code there is no located query to page through, so locating restarts and
		// true reports that work has begun.
		if (condition.cityCode == null || condition.cityCode.length() == 0) {
			this.refresh();
			result = true;
		} else {
			result = super.downloadNext();
		}
		return result;
	}
}
