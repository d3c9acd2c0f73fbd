/*
 * Keeps the user's location settings in step with GPS results. The constructor subscribes
 * gpsListener to GpsController. On each successful fix the listener stores the location, writes
 * district, street, province and coordinates into UserConfig, and switches the current city
 * through data.replaceCity only if no city code is configured yet. onRelease unsubscribes without
 * creating a GpsController.
 */
package com.aldelix.fytperson.core.controller;

import android.content.Context;

import com.aldelix.fytperson.core.Data.UserConfig;
import com.aldelix.fytperson.core.FytpersonApplication;
import com.belvetra.fytperson.Data.CityInfo;
import com.lib.GPS.BDLocation;
import com.lib.framework_controller.Data.ExcuteParam;
import com.lib.framework_controller.Data.ExcuteResult;
import com.lib.framework_controller.controller.ControlListener;
import com.lib.framework_controller.controller.Controller;

public class MainController extends Controller
{
	//GPS监听器
	private ControlListener gpsListener = new ControlListener()
	{
		@Override
		public void onStatusChanged(Controller controller, EOperationStatus status)
		{
			// Other statuses leave the configuration unchanged, and a Succeed result without a
			// city is ignored as well.
			if(status == EOperationStatus.Succeed)
			{
				FytpersonApplication application = (FytpersonApplication)MainController.this.app;
				UserConfig config = application.data.userConfig;
				
				ExcuteResult result = controller.getLastResult();
				
				CityInfo city = (CityInfo) result.getValue("city");
				BDLocation location = (BDLocation) result.getValue("location");
				if(city != null)
				{
					application.data.currentLocation = location;
					
					config.districtName = location.getDistrict();//区
					// The district code is looked up by the district name from the location, then
					// also written into the CityInfo that may become the current city.
					config.districtCode = city.getDisctrictCodeByName(config.districtName);
					city.distCode = config.districtCode;
					city.distName = config.districtName;
					config.street = location.getStreet();
					config.province = location.getProvince();//省

					config.latitude = location.getLatitude();//纬度
					config.longitude = location.getLongitude();//经度
					
					// An existing city code is kept, so a GPS fix only picks the city when none
					// was configured.
					if(config.cityCode == null || config.cityCode.length() ==  0)
						MainController.this.setCurrentCity(city);
				}
			}
		}
	};
	
	public MainController(Context context)
	{
		super(context);
		
		FytpersonApplication application = (FytpersonApplication) app;
		GpsController controller = (GpsController) application.controllerManager.getController(GpsController.class);
		// If registration throws, the error is printed and this controller stays unbound from GPS.
		try
		{
			gpsListener.owner = this;
			controller.addExcuteListener(gpsListener);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void excute(ExcuteParam param)
	{
	}

	@Override
	protected void onCancel()
	{
	}

	@Override
	protected void onRelease()
	{
		unBindGpsController();
	}
	
	/**
	 * 扯断与GPS定位相关控制器的关系
	 */
	private void unBindGpsController()
	{
		FytpersonApplication application = (FytpersonApplication) app;
		// getControllerNoCreate avoids creating a GpsController just to unsubscribe; nothing
		// happens when none exists.
		GpsController controller = (GpsController) application.controllerManager.getControllerNoCreate(GpsController.class);
		if(controller != null)controller.removeListener(gpsListener);
	}
	
	/**
	 * 改变当前城市配置
	 * @param city 要更换的城市
	 */
	public void setCurrentCity(CityInfo city)
	{
		// Passes 0 as the isGPS flag, which is also the value used when the GPS listener sets the
		// city.
		this.setCurrentCity(city, 0);
	}
	
	/**
	 * 改变当前城市配置
	 * @param city 要更换的城市
	 * @param isGPS 传给replaceCity的标记
	 */
	public void setCurrentCity(CityInfo city, int isGPS)
	{
		// A null city fails before any application data is changed.
		if(city == null)throw new NullPointerException("can not replease current city, param city is null!");
		FytpersonApplication application = (FytpersonApplication) app;
		application.data.replaceCity(city, isGPS);
	}
}
