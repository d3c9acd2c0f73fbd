/*
 * Wraps the Baidu location SDK as a lazily created singleton whose state lives mostly in static
 * fields, so getInstance must run before start to create the client and set ctx. Each fix reaches
 * onReceiveLocation, which stores the coordinates in shared preferences, throttles unchanged
 * fixes, derives a WGS point and a LatLng for geocoding, and asks GeoCoder for a reverse geocode
 * while no city code is known. onGetReverseGeoCodeResult fills mLocationInfo, resolves the city
 * code from a cached or downloaded province list, and sends a "broadcast.search" intent. Static
 * helpers add distance, bearing, projection, conversion and string-parsing math, some of it
 * reading the same shared location.
 */
package com.aldelix.fytperson.map;

import android.content.Context;
import android.content.Intent;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.aldelix.fytperson.core.FytpersonApplication;
import com.aldelix.fytperson.entity.CityInfo;
import com.aldelix.fytperson.entity.LocationInfo;
import com.aldelix.fytperson.entity.ProvinceInfo;
import com.aldelix.fytperson.network.Network;
import com.aldelix.fytperson.util.SharedPreferencesUtil;
import com.aldelix.fytperson.util.Util;
import com.lib.util.LC;
import com.lib.util.StringUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Date;

/**
 * 位置管理类,具体来说是针对定位sdk  【这是一个单例】
 * 	1.提供自身的 经纬度等信息的 方法
 * 
 */
public class LocationManager implements BDLocationListener, OnGetGeoCoderResultListener{
	/**
	 * Created in the constructor; start and stop act on it only when it is non-null.
	 */
	public static LocationClient mClient;
	/**
	 * Raw last fix from the SDK, stored even when its latitude fails the positive check, so the
	 * WGS getters can fall back to it.
	 */
	public static BDLocation mlLocation;
	/**
	 * With fixes about once a second and the alternating counter in onReceiveLocation, an
	 * unchanged position is processed about every two seconds.
	 */
	private static final int SPAN = 1000;// 扫描间隔
	/**
	 * In metres, so GetDistance returns metres.
	 */
	private static final double EARTH_RADIUS = 6378137.0;//地球半径
	/**
	 * Overwritten on every getInstance call, so broadcasts and preference access use the most
	 * recent caller's context.
	 */
	public static Context ctx;
	
	 /**
	  * Reset to null when a reverse geocode fails, which makes the next fix create a new GeoCoder
	  * and retry.
	  */
	 public static GeoCoder mGeocoder ;
	 /**
	  * Single shared LocationInfo that getRTLocationInfo, selfLoc and the city-code lookup all
	  * read and write.
	  */
	 public static LocationInfo mLocationInfo;

	 private static LocationManager mInstance = null;
	 
	 /**
	  * Alternates between 0 and 1 on unchanged fixes; start resets it to 0.
	  */
	 public  static int count = 0;
	 
	 public boolean requestFlg = true;
	/**
	 * Null until the first fix with a positive latitude; until then getWGSLat and getWGSLng fall
	 * back to mlLocation.
	 */
	private static LocationCorrect.Point point;
	
	/**
	 * Target of reverse geocoding; keeps its previous value when a fix fails the latitude check,
	 * and stays null before the first valid fix, which suppresses the request.
	 */
	private LatLng rtLoc;
	
	public static boolean codeFlag = true;
	
	/**
	 * 构造函数
	 * @param ctx
	 */
	private LocationManager(Context ctx) {
		mClient = new LocationClient(ctx);
		mLocationInfo = new LocationInfo();
		

	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		try{
			mlLocation = location;
			// Only fixes with a latitude above zero are processed here; Double.MIN_VALUE is the
			// smallest positive double, so the second test also excludes that single value.
			if (location.getLatitude() > 0
					&& location.getLatitude() != Double.MIN_VALUE) {
				try {
					// Index 0 holds longitude and index 1 latitude; a shorter or unparsable list
					// throws and is caught below, after which the fix is still processed.
					ArrayList<String> loaction = SharedPreferencesUtil.getBDLocation(ctx);
					
					if(!Util.isEmpty(loaction.get(0)) && !Util.isEmpty(loaction.get(1))){
						double oldLng = Double.parseDouble(loaction.get(0));
						double oldLat = Double.parseDouble(loaction.get(1));
						
						// Identical fixes after start: the first moves count from 0 to 1 and
						// clears isStart, so it passes; the second finds count 1, resets it to 0
						// and passes; the third moves count to 1 and returns because isStart is
						// now false; so every second unchanged fix reaches geocoding.
						if(oldLng==location.getLongitude() && oldLat==location.getLatitude()){//经纬度未变化，减少获取地址信息和广播动作
							if (count == 1) {
								count = 0;
							} else {
								count++;
								if(isStart){
									isStart =false;
								}else{
									return;
								}
							}
						}else{//经纬度有变化，保存经纬度数据
							SharedPreferencesUtil.setBDLocation(ctx,location.getLongitude(),location.getLatitude() );
						}
					}else{//存入经纬度数据
						SharedPreferencesUtil.setBDLocation(ctx,location.getLongitude(),location.getLatitude() );
					}
				}catch(Exception e){
					e.printStackTrace();
					LC.e(e);
				}
				// Reached for changed fixes and for unchanged fixes that got through the counter.
				mLocationInfo.setLocationInfo(location);
				//这里拿出来的是火星坐标系，转换为wgs84坐标系
				point = LocationCorrect.Mars_to_WGS(location.getLatitude(), location.getLongitude());
				
				// Computed from the same raw coordinates as point; the resulting rtLoc is what the
				// GeoCoder receives.
				LocationCorrect.Point pt=LocationCorrect.google_bd_encrypt(location.getLatitude() ,location.getLongitude());
				rtLoc = new LatLng(pt.getLat(), pt.getLng());
				
			}
			//在这里拿到地址信息
			if(mGeocoder==null){
				// The listener is this instance, so results come back to
				// onGetReverseGeoCodeResult.
				mGeocoder = GeoCoder.newInstance();
				mGeocoder.setOnGetGeoCodeResultListener(this);
				
				ReverseGeoCodeOption op = new ReverseGeoCodeOption();
				op = op.location(rtLoc);
				
				if(rtLoc !=null){
					mGeocoder.reverseGeoCode(op);
				}
			}else if(Util.isEmpty(mLocationInfo.getCityCode())){
				mGeocoder.setOnGetGeoCodeResultListener(this);
			
				ReverseGeoCodeOption op = new ReverseGeoCodeOption();
				op = op.location(rtLoc);
				
				if(rtLoc !=null){
					mGeocoder.reverseGeoCode(op);
				}
			}
			if(Util.isEmpty(mLocationInfo.getCityCode()) ){
			
			}
		}catch(Exception e){
			e.printStackTrace();
			LC.e(e);
		}
	}
	
	/**
	 * Lets the first unchanged fix after start pass the throttle; start sets it back to true.
	 */
	private boolean isStart = true;
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// Only a successful result updates state; any error drops the GeoCoder so the next fix
		// builds a new one.
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			mLocationInfo.setLocationAddress(result);
			if(Util.isEmpty(mLocationInfo.getCityCode())){
				// getCityCode may finish later in a network callback, or immediately from the
				// cached list.
				getCityCode();
			}
			//判断下经纬度是不是未拿到
			if(mLocationInfo.getLatitude() < 0.01 || mLocationInfo.getLongitude() < 0.01 ){
				// This check runs after getCityCode, so a code set immediately from the cache is
				// cleared here when either stored coordinate is below 0.01, and the next fix
				// requests a geocode again.
				mLocationInfo.setLatitude(result.getLocation().latitude);//百度
				mLocationInfo.setLongitude(result.getLocation().longitude);
				mLocationInfo.setCityCode("");
				
			}
			//得到一次地址，就发一次广播
			Intent intent = new Intent("broadcast.search");
			// Sent for every successful geocode, including ones where the city code is still
			// empty.
			ctx.sendBroadcast(intent);
			
		} else {
			mGeocoder = null;
		}
	}
	

	/**
	 * 初始化定位参数
	 */
	private void initLocation(LocationClient mClient) {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("gcj02"); // 设置BaiduMap定位SDK输出的经纬度类型:gcj02火星坐标 ->bd09 百度 -> wgs84
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位/导航模式
		// Addresses come from the reverse geocode started in onReceiveLocation instead.
		option.setIsNeedAddress(false); //返回的定位结果不包含地址信息
		option.setScanSpan(SPAN); // 设置定位扫描间隔，单位：ms
		
		mClient.setLocOption(option);
	}

	public void start() {
		try {
			// Resetting isStart, the city code and count makes the first fix after start pass the
			// unchanged-position throttle and trigger a reverse geocode.
			isStart = true;
			mLocationInfo.setCityCode("");
			count = 0;
			if (mClient != null) {
				initLocation(mClient);
				mClient.registerLocationListener(this);
				mClient.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}

	}
	
	public void stop() {
		try {
			if (mClient != null) {
				// The listener is not unregistered here, and mLocationInfo keeps its last values.
				mClient.stop();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}
	
	
	public static LocationManager getInstance(Context context) {
		
		ctx = context;
		// The instance is created once; later calls return it and only replace ctx.
		if(mInstance == null) {
	         synchronized(LocationManager.class) {
	        	 mInstance = new LocationManager(context);
	         }
	    }
		return mInstance;
	}
	
	/**
	 * 
	 * @return 返回当前的位置信息
	 */
	public static LocationInfo getRTLocationInfo(){
		// Null until getInstance has run.
		return  mInstance != null ? mInstance.getLocationInfo(): null;
	}
	
	public LocationInfo getLocationInfo(){
		return mLocationInfo;
	}
	
	/**
	 * 
	 * @param toLoc 目标点的经纬度信息
	 * @return 目标点相对自身位置的角度值
	 */
	public static double angleFromSelfLoc(LatLng toLoc) { 
		
		// Own position is converted from COMMON and the target from GPS before the bearing is
		// taken, so the result is in degrees clockwise from north.
		LatLng selfLatLng = LocationManager.selfLoc(CoordinateConverter.CoordType.COMMON);
		
		LatLng toLatLng = LocationManager.gps2BaiduCoords(toLoc, CoordinateConverter.CoordType.GPS);
		
		return gps2d(selfLatLng.latitude, selfLatLng.longitude, toLatLng.latitude, toLatLng.longitude);
	}
	
	public String getCode() {
		return mLocationInfo.getCityCode();
	}
	
	public void setCode(String cityCode) {
		mLocationInfo.setCityCode(cityCode);
	}
	
	public static double  getWGSLat(){
		// Before the first valid fix point is null and the raw SDK latitude is returned instead.
		return point != null ? point.getLat() : mlLocation.getLatitude();
	}
	
	public static double  getWGSLng(){
		return point != null ? point.getLng() : mlLocation.getLongitude();
	}
	
	public static String getWGSLocation() {
		String location = "";
		// Produces "lng|lat|" with a trailing separator, e.g. "120.38|36.07|"; empty with no fix,
		// and also when point is still null because the exception is caught.
		try{
			if(mlLocation != null)
				location = point.getLng() + "|" + point.getLat() + "|";
		}catch(Exception e){
			e.printStackTrace();
		}
		return location;
	}
	
	/**
	 * Matches provinces, then cities, then districts, each when the located name contains the list
	 * entry's name; a district match sets both the city and district codes, a city match without
	 * one sets only the city code, and anything else ends with the code "qd".
	 */
	private void queryCityCodeFromProvinceList(ArrayList<ProvinceInfo> provincelist){
		try{
			// An empty list still reaches the fallback after the loop; a null list throws in the
			// loop and the catch sets the same code.
			if(Util.isListEmpty(provincelist)){
				mLocationInfo.setCityCode("qd");
			}
			
			for (ProvinceInfo provinceInfo : provincelist) {
				
				// A null province sets the fallback, then the contains call throws and the catch
				// sets it again.
				if(mLocationInfo.getProvince()==null){
					mLocationInfo.setCityCode("qd");
				}
				if(mLocationInfo.getProvince().contains(provinceInfo.getName())){//地址查询到的省份名，包含已有的省份名
					
					for (CityInfo cityInfo : provinceInfo.getCitylist()) {
						
						if(mLocationInfo.getCity().contains(cityInfo.getName())){
							
							if(!Util.isListEmpty(cityInfo.getDistlist())){//存在区名列表不为空，与定位地址查得的区去匹配，若有符合，才返回相应的城市简码。
								boolean flag = false;
								for(int j=0;j<cityInfo.getDistlist().size();j++){
									//这是定位，定位的地址应该是详细的不用contains
									if(mLocationInfo.getDistrict().contains(cityInfo.getDistlist().get(j).getName())){
										flag = true;
										mLocationInfo.setCityCode(cityInfo.getJm());
										mLocationInfo.setDistrictcode(cityInfo.getDistlist().get(j).getId());
										return;
									}
								}
								if(!flag){//区级匹配不上，返回城市级的简码
									// The city-level code is kept even when the city lists
									// districts and none matched.
									mLocationInfo.setCityCode(cityInfo.getJm());
								}
							}else{
								mLocationInfo.setCityCode(cityInfo.getJm());
							}
							return;
						}
					}
				}
			}
			mLocationInfo.setCityCode("qd");
		}catch(Exception e){
			e.printStackTrace();
			LC.e(e);
			mLocationInfo.setCityCode("qd");
		}
	}
	
	/**
	 * Loads the province list from preferences, downloads it when it is empty or
	 * Util.isCityListUpdate says it is due, then matches mLocationInfo against it.
	 */
	public void getCityCode() {//根据当前位置获取城市的简拼

		try{
			try{
			if (ctx == null) {
				ctx = FytpersonApplication.activity;
			}
			}catch(Exception e){
				e.printStackTrace();
			}
			boolean isupdate = false;
			Date oldtime = null;
			try {
				oldtime = (Date) SharedPreferencesUtil.getObj(ctx,"citytime");
				if (oldtime != null) {
					isupdate = Util.isCityListUpdate(new Date(), oldtime);
				}else{
					// A missing timestamp counts as due for update.
					isupdate = true;
				}
				Util.provincelist = (ArrayList<ProvinceInfo>) SharedPreferencesUtil.getObj(ctx,"citylistwith");

				if( Util.isListEmpty(Util.provincelist)|| isupdate){//城市列表为空，或者城市列表需要更新

					if(!Util.checkNetwork(ctx)){
						// Offline with an empty or stale list leaves the city code empty, so the
						// next fix's geocode leads back here.
						return;//无联网情况
					}
					//联网且列表为空 or 列表可以更新
					RequestParams params = new RequestParams();
					params.put("apiKey", Util.getAppKey());
					// The response is cached with a fresh timestamp before matching, so later
					// calls use the cache until it is due again.
					Network.getData(params, Network.RequestID.city_list,new Network.IDataListener(){

						@Override
						public void onAchieved(Object data){
							Util.provincelist = (ArrayList<ProvinceInfo>)data;
							SharedPreferencesUtil.setObj(ctx,"citylistwith",data);
							SharedPreferencesUtil.setObj(ctx,"citytime",new Date());
							queryCityCodeFromProvinceList(Util.provincelist);
						}
						
					});
					
				}else{
					
					//处理本地缓存城市列表并查询更新成员变量mLocationInfo的数据
					if(Util.provincelist!=null && Util.provincelist.size()>5){
						queryCityCodeFromProvinceList(Util.provincelist);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				LC.e(e);
			}
			
		}catch(Exception e){
			e.printStackTrace();
			LC.e(e);
		}
	}
	
	public interface ISelfLocationUpdatedListener {
		public void onSelfLocationUpdated(int type, LocationInfo locationInfo);
	}

	/**
	 * 将GPS转换成BaiduMap经纬度
	 * 
	 * @param loc
	 * @param mLisLatLngType1
	 * @return
	 */
	public static LatLng gps2BaiduCoords(LatLng loc, CoordinateConverter.CoordType mLisLatLngType1) {

		// Null input gives null; otherwise the point is converted from the given source type to
		// Baidu coordinates.
		LatLng mLatLng = null;
		if (loc != null) {
			LatLng sourceLatLng = new LatLng(loc.latitude, loc.longitude);
			CoordinateConverter converter = new CoordinateConverter();
			converter.from(mLisLatLngType1);
			converter.coord(sourceLatLng);
			mLatLng = converter.convert();
		}
		return mLatLng;
	}
	
	/***************************************************************************************************************************************************************
	 *  计算	两点间距离  
	 ***************************************************************************************************************************************************************/
	private static double rad(double d)   { 
		// Degrees to radians, e.g. 180 gives π.
		return d * Math.PI / 180.0;  
	} 
	/**
	 *  计算	两点间距离
	 * @param lng1  	经度E
	 * @param lat1 		纬度N
	 * @param lng2 	经度E
	 * @param lat2	 	纬度N
	 * @return
	 */
	public static double GetDistance(double lng1,double lat1, double lng2, double lat2)   {   
	    double radLat1 = rad(lat1);  
	    double radLat2 = rad(lat2);  
	    double a = radLat1 - radLat2;  
	    double b = rad(lng1) - rad(lng2);  
	    // Haversine formula; two points one degree of latitude apart on one meridian give
	    // 2·asin(sin 0.5°) = 0.0174533 rad, times 6378137 ≈ 111319.49 m.
	    double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) +  Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b/2),2)));  
	    s = s * EARTH_RADIUS;  
	    // Rounded to four decimal places of a metre.
	    s = Math.round(s * 10000) /  10000.0;  
	           return s;  
	}
	public static LocationCorrect.Point GetGPSToXY( double latitude,double longitude) {
		 double X,Y,L,B,B0,t,m0,N,l,g;
		 // geodetic2Cartesian uses the same semi-major axis for its 54 datum.
		 double a = 6378245;
		 double e1 = Math.sqrt(0.00669342162297);
		 double e2 = 0.00673852541468;
		 double iPI = 0.017453292519943;
		 double A,BB,d,D,E,F,x0;
		 // Both inputs are divided by 100 before use, so callers pass degrees multiplied by 100; l
		 // is the longitude's offset from 117.07°, in radians.
		 L = longitude/100;
		 B = latitude/100;
		 B0 = B*iPI;
		 l = (L - 117.07)*iPI;
		 A = 1 + (3*Math.pow(e1, 2))/4 + (45*Math.pow(e1, 4))/64 + (175*Math.pow(e1, 6))/256 +(11025*Math.pow(e1,8))/16384 +(43659*Math.pow(e1, 10))/65536;
		 BB = (3*Math.pow(e1, 2))/4 + (15*Math.pow(e1, 4))/16 + (525*Math.pow(e1, 6))/512 +(2206*Math.pow(e1, 8))/2048 + (72765*Math.pow(e1, 10))/65536;
		 d = (15*Math.pow(e1, 4))/64 + (105*Math.pow(e1, 6))/256 + (2205*Math.pow(e1, 8))/4096 + (10395*Math.pow(e1, 10))/16384;
		 D = (35*Math.pow(e1, 6))/512 + (315*Math.pow(e1, 8))/2048 + (31185*Math.pow(e1, 10))/131072;
		 E = (315*Math.pow(e1, 8))/16384 + (3465*Math.pow(e1, 10))/65536;
		 F = (693*Math.pow(e1, 10))/131072;
		 // x0 is the meridian arc length from the equator to latitude B0, as a series built from
		 // the coefficients A to F.
		 x0 = (1-Math.pow(e1, 2))*a*(A*B0 - Math.sin(2*B0)*BB/2 + Math.sin(4*B0)*d/4 - Math.sin(6*B0)*D/6 + Math.sin(8*B0)*E/8 - Math.sin(10*B0)*F/10);
		 g = Math.sqrt(e2)*Math.cos(B0);
		 t = Math.tan(B0);
		 m0 = l*Math.cos(B0);
		 N = a/Math.sqrt(1-Math.pow(e1, 2)*Math.pow(Math.sin(B0), 2));
		 // X adds even powers of m0 to the arc length, Y odd powers plus 500000; both are
		 // truncated to int for the Point.
		 X = N*t*Math.pow(m0, 2)/2 + x0 + N*t*(5 - Math.pow(t, 2) + 9*Math.pow(g, 2) + 4*Math.pow(g, 4))*Math.pow(m0, 4)/24
		                        + N*t*(61 - 58*Math.pow(t, 2) + Math.pow(t, 4) + 270*Math.pow(g, 2) - 330*Math.pow(g, 2)*Math.pow(t, 2))*Math.pow(m0, 6)/720;
		 Y = 500000 + N*m0 + (1 - Math.pow(t, 2) + Math.pow(g, 2))*N*Math.pow(m0, 3)/6
		                     		+ (5 - 18*Math.pow(t, 2) + Math.pow(t, 4) + 14*Math.pow(g, 2) - 58*Math.pow(g, 2)*Math.pow(t, 2))*N*Math.pow(m0, 5)/120;
		    int aa = (int)X;
		    int bb = (int)Y;
		    return new LocationCorrect.Point(aa,bb);
	}
	public static LocationCorrect.Point geodetic2Cartesian(LatLng BL)
    {
		// 投影带分带方法，zonewide，可取值3,6
		int ProjNo;
		double a = 0, f = 0, e2, iPI, xval, yval,
		        a1, a2, a3, a4, b1, b2, b3, b4, c0, c1, c2, c3;
		// Datum is fixed at 84 and zonewide at 3, so only the WGS84 ellipsoid and the 3-degree
		// zone branch run.
		double Datum = 84;//椭球标准，可取值54,84
		int zonewide = 3;
		double L0, L, B; 
		
		iPI = 0.017453292519943334; ////3.1415926535898/180.0;
		
		if (Datum == 54) { // 北京54
			a = 6378245.0;
			f = 1.0 / 298.3;

		} else if (Datum == 84) { // GPS 84
			a = 6378137.0;
			f = 0.0033528106647474805;

		}
		if (zonewide == 6) {
			ProjNo = (int) (BL.longitude / zonewide) + 1;
			L0 = ProjNo * zonewide - 3;
		} else {
			// Example: longitude 120.38 gives 118.88 / 3 truncated to 39, plus 1, so zone 40 with
			// central meridian 120°.
			ProjNo = (int) ((BL.longitude - 1.5) / 3) + 1;
			L0 = ProjNo * 3;
		}
		L0 = L0 * iPI;
		L = BL.longitude * iPI; // 经度转换为弧度
		B = BL.latitude * iPI; // 纬度转换为弧度
		e2 = 2 * f - f * f;// e2即为椭球的第一偏心率平方

		double N, t, m;
		/******************* 以下是3度带6度带公用代码 *********************/
		// 计算辅助函数t,m的同名变量值
		// 计算卯酉圈曲率半径
		N = a / Math.sqrt(1 - Math.sin(B) * e2 * Math.sin(B));
		// Longitude difference from the zone's central meridian, in radians.
		L = L - L0;// 经差
		t = Math.tan(B);
		m = L * Math.cos(B);
		double q2;
		q2 = (e2 / (1 - e2)) * Math.cos(B) * Math.cos(B);
		a1 = 1 + 0.75 * e2 + 0.703125 * e2 * e2 + 0.68359375 * e2 * e2 * e2
		        + 0.67291259765625 * e2 * e2 * e2 * e2 + 0.6661834716796875 * e2
		        * e2 * e2 * e2 * e2;

		a2 = 0.75 * e2 + 0.9375 * e2 * e2 + 1.025390625 * e2 * e2 * e2
		        + 1.07666015625 * e2 * e2 * e2 * e2 + 1.1103057861328125 * e2
		        * e2 * e2 * e2 * e2;

		a3 = 0.234375 * e2 * e2 + 0.41015625 * e2 * e2 * e2 + 0.538330078125
		        * e2 * e2 * e2 * e2 + 0.63226318359375 * e2 * e2 * e2 * e2 * e2;

		a4 = 0.068359375 * e2 * e2 * e2 + 0.15380859375 * e2 * e2 * e2 * e2
		        + 2.3856334149326806 * e2 * e2 * e2 * e2 * e2;
		b1 = a1 * a * (1 - e2);
		b2 = -0.5 * a2 * a * (1 - e2);
		b3 = 0.25 * a3 * a * (1 - e2);
		b4 = -1.0 / 6 * a4 * a * (1 - e2);
		c0 = b1;
		c1 = 2 * b2 + 4 * b3 + 6 * b4;
		c2 = -(8 * b3 + 32 * b4);
		c3 = 32 * b4;
		// Meridian arc length at latitude B as a series in sin B; the m terms then add the offset
		// from the central meridian.
		xval = c0 * B + Math.cos(B) * (Math.sin(B) * c1 + Math.sin(B) * c2 * Math.sin(B) * Math.sin(B) + Math.sin(B) * c3
		        * Math.sin(B) * Math.sin(B) * Math.sin(B) * Math.sin(B));
		xval = 1 / 2.0 * N * t * m * m + xval + 1 / 24.0
		        * (5 - t * t + 9 * q2 + 4 * q2 * q2) * N * t * m * m * m * m + 1 / 720.0
		        * (61 - 58 * t * t + t * t * t * t) * N * t * m * m * m * m * m * m;

		yval = N * m + 1 / 6.0 * (1 - t * t + q2) * N * m * m * m + 1 / 120.0
		        * (5 - 18 * t * t + t * t * t * t - 14 * q2 - 58 * q2 * t * t) * N * m * m * m * m * m;
		// The zone number is placed in the millions and 500000 added; subtracting 3.8e7 on return
		// leaves, for zone 40, 2500000 plus the computed offset.
		yval = 1000000 * ProjNo + yval + 500000.0;

		return new LocationCorrect.Point((int) xval, (int) (yval - 3.8e7));
    }
	/**
	 * Delegates to Baidu's DistanceUtil, which returns metres.
	 */
	public static double getDistance(LatLng p1,LatLng p2){
		return DistanceUtil.getDistance(p1, p2);
	}
	/**
	 * Returns the initial bearing from point a to point b in degrees, clockwise from north.
	 */
	public static double gps2d(double lat_a, double lng_a, double lat_b, double lng_b) {
		double pi = 3.1415926535897932384626433832795;
		double x, y, out;
		double temp;
		double a = pi * lat_a / 180;
		double b = pi * lng_a / 180;
		double c = pi * lat_b / 180;
		double d = pi * lng_b / 180;
		// Cosine of the central angle between the two points. The result is the atan2 of the
		// east-west and north-south components, so it covers -180° to 180°.
		temp = Math.sin(a) * Math.sin(c) + Math.cos(a) * Math.cos(c) * Math.cos(d - b);
		temp = Math.sqrt(1 - temp * temp);
		y = Math.cos(c) * Math.sin(d - b);
		// Coinciding points give atan2(0, 0), which is 0.
		x = Math.cos(a) * Math.sin(c) - Math.sin(a) * Math.cos(c) * Math.cos(d - b);
		// Example: two equator points with b east of a give y = sin(d−b) > 0 and x = 0, so 90°; b
		// due north gives y = 0 and x > 0, so 0°.
		out = Math.atan2(y, x) * 180 / pi;
		return out;
	}
	/**
	 * Only reverse geocoding is requested in this class, so forward geocode results have nothing
	 * to handle.
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		
	}
	/**
	 * The first part is longitude and the second latitude; e.g. "120.38|36.07|" split with "\\|"
	 * gives LatLng(36.07, 120.38); fewer than two parts or an empty part gives null, and a
	 * non-numeric part throws NumberFormatException.
	 */
	public static LatLng locStr2LatLng(String location,String regularExpression){//百度坐标系
		String[] loc = null;
		if(!StringUtils.isEmpty(location)){
			loc = location.split(regularExpression);
			if(loc!=null && loc.length>1){
				if(!StringUtils.isEmpty(loc[0]) && !StringUtils.isEmpty(loc[1])){
					return new LatLng(Double.valueOf(loc[1]), Double.valueOf(loc[0]));//先纬度后经度
				}
			}
		}
		return null;
	}
	/**
	 * Builds a LatLng from mLocationInfo and converts it from the given source type; null before
	 * getInstance has created mLocationInfo.
	 */
	public static LatLng selfLoc(CoordinateConverter.CoordType baidu){
		LatLng self = null;
		if(mLocationInfo != null){
			self = new LatLng(mLocationInfo.getLatitude(),mLocationInfo.getLongitude());//百度坐标系
			return gps2BaiduCoords(self,baidu);
		}
		return null;
	}
}
