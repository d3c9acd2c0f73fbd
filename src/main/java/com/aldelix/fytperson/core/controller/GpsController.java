/*
 * Runs one location fix through GpsMultyTypeLocator and reports it as a controller result.
 * startGps creates the locator if needed, restarts it and reports MESSAGE_LOCATTING; the listener
 * stops the locator on its first callback and finishes with success or one of the failure codes.
 * cancel and onRelease also call stopGps, which unregisters the listener and drops the locator.
 */
package com.aldelix.fytperson.core.controller;

import android.content.Context;

import com.aldelix.fytperson.core.FytpersonApplication;
import com.belvetra.fytperson.Data.CityInfo;
import com.lib.GPS.BDLocation;
import com.lib.GPS.GpsMultyTypeLocator;
import com.lib.Logger;
import com.lib.framework_controller.Data.ExcuteParam;
import com.lib.framework_controller.Data.ExcuteResult;
import com.lib.framework_controller.controller.Controller;
import com.lib.toolkit.GeneralToolkit;
import com.lib.toolkit.StringToolkit;

public class GpsController extends Controller {
	/**
	 * Codes carried in each ExcuteResult; MESSAGE_LOCATE_FAILED covers both a start exception and
	 * a timeout.
	 */
	private static final int MESSAGE_LOCATE_SUCCESS = 0;
	public static final int MESSAGE_LOCATE_FAILED_UNSUPPORTEDCITY = 1;
	public static final int MESSAGE_SERVICE_OFF = 2;
	public static final int MESSAGE_LOCATTING = 3;
	private static final int MESSAGE_LOCATE_FAILED = 4;

	
	private GpsMultyTypeLocator locator = null;
	/**
	 * Set only on a fix in a supported city; failures leave the previous value in place.
	 */
	private BDLocation lastLocation = null;

	public GpsController(Context context) {
		super(context);
		
	}



	@Override
	protected void onCancel() {

	}

	@Override
	protected void onRelease() {
		stopGps();
	}

	@Override
	protected void excute(ExcuteParam param) {

	}

	@Override
	public void cancel() {
		super.cancel();
		stopGps();
	}

	public void startGps() {
		// Created on demand; stopGps nulls it, so each start after a stop builds a new locator and
		// registers the listener again.
		if (locator == null) {
			locator = new GpsMultyTypeLocator(app,null);
			locator.addLocationListener(gpsListener);
		}
		// Stopping first means a second startGps call on a live locator restarts it.
		locator.stop();

		try {
			locator.start(true, 2000, 500);

			Logger.d(this, "开始定位");

			excute(MESSAGE_LOCATTING, null);

		} catch (Exception e) {
			e.printStackTrace();
			// A start failure is reported through excuteFinished with the exception attached.
			ExcuteResult result = new ExcuteResult(MESSAGE_LOCATE_FAILED);
			result.exception = e;
			result.errorDescription = e.toString();
			excuteFinished(Controller.EOperationStatus.Failed, result);
		}
	}

	public void stopGps() {
		if (locator != null) {
			Logger.d(this, "停止定位");
			locator.removeLocationListener(gpsListener);
			locator.stop();
			locator = null;
		}
	}
	


	public BDLocation getLastLocation() {
		return lastLocation;
	}

	private GpsMultyTypeLocator.LocationListener gpsListener = new GpsMultyTypeLocator.LocationListener() {

		@Override
		public void onLocationChanged(BDLocation location, Object origLocation,boolean tag) {
			// Stopping at the first callback means one fix yields one finished result and no
			// further callbacks reach this listener.
			stopGps();

			// A null location is reported as MESSAGE_SERVICE_OFF.
			if (location == null) {
				ExcuteResult result = new ExcuteResult(MESSAGE_SERVICE_OFF);
				result.errorDescription = "定位服务被禁用";
				excuteFinished(Controller.EOperationStatus.Failed, result);
				Logger.d(GpsController.this, "定位失败:" + result.errorDescription);
			}

			else {
				FytpersonApplication app = (FytpersonApplication) GpsController.this.app;
				String city = location.getCity();
				String province = location.getProvince();
				// Lookup is by province and city name; null means the city is not in the supported
				// list and the fix is rejected.
				CityInfo cityInfo = app.data.cityList.getCityInfoByName(province, city);
				
				if (cityInfo == null) {
					ExcuteResult result = new ExcuteResult(MESSAGE_LOCATE_FAILED_UNSUPPORTEDCITY);
					result.errorDescription = StringToolkit.getFormatedAddress(province, city,
							location.getDistrict(), location.getStreet()) + "未开通服务器，请选择其他城市";
					Logger.d(GpsController.this, "定位失败:" + result.errorDescription);
					excuteFinished(Controller.EOperationStatus.Failed,result);
				} else {
					lastLocation = location;

					ExcuteResult result = new ExcuteResult(MESSAGE_LOCATE_SUCCESS);
					result.putValue("city", cityInfo);
					// Coordinates are cut to three decimals in place, e.g. 121.4731 becomes
					// 121.473; the same object is stored in lastLocation and the result.
					lastLocation.setLongitude((float) GeneralToolkit.formatDoubleValue(
							lastLocation.getLongitude(), 3));
					lastLocation.setLatitude((float) GeneralToolkit.formatDoubleValue(
							lastLocation.getLatitude(), 3));


					result.putValue("location", lastLocation);

					Logger.d(GpsController.this, "定位成功:"
							+ StringToolkit.getFormatedAddress(province, city,
									location.getDistrict(), location.getStreet()));
					excuteFinished(Controller.EOperationStatus.Succeed, result);
				}
			}
		}

		@Override
		public void onLocateTimeOut() {
			// A timeout also stops the locator and reports MESSAGE_LOCATE_FAILED with the text
			// "time out!".
			stopGps();
			ExcuteResult result = new ExcuteResult(MESSAGE_LOCATE_FAILED);
			result.errorDescription = "time out!";
			excuteFinished(Controller.EOperationStatus.Failed, result);
		}
	};

}
