/*
 * Holds the app's shared state: the user config, the city list and city counts, one saved search
 * condition for each search mode (GPS, district, keyword) for sale houses, lease houses and
 * communities, and list controllers that are created only when first requested. The constructor
 * only resolves the application. init() must run before anything else because it builds the
 * folders, loads the config and reads the conditions from disk. initInMainThread() then creates
 * the image downloaders. replaceCity() writes a new city into the config, resets the district and
 * keyword conditions, refreshes their controllers and notifies listeners added through
 * addActionListener(). saveAll() persists the config and the city list.
 */
package com.aldelix.fytperson.core.Data;

import android.content.Context;

import com.aldelix.fytperson.beans.CollectionsManager;
import com.aldelix.fytperson.beans.SearchHistoryBean;
import com.aldelix.fytperson.core.FytpersonApplication;
import com.aldelix.fytperson.core.controller.GpsHaListController;
import com.aldelix.fytperson.core.controller.GpsHouseListController;
import com.aldelix.fytperson.core.controller.HaListController;
import com.aldelix.fytperson.core.controller.HouseListController;
import com.aldelix.fytperson.util.Util;
import com.belvetra.fytperson.Data.CityInfo;
import com.belvetra.fytperson.Data.Condition.CommCondition;
import com.belvetra.fytperson.Data.Condition.DistrctCommCondition;
import com.belvetra.fytperson.Data.Condition.DistrictHouseCondition;
import com.belvetra.fytperson.Data.Condition.GpsCommCondition;
import com.belvetra.fytperson.Data.Condition.GpsHouseCondition;
import com.belvetra.fytperson.Data.Condition.HouseCondition;
import com.belvetra.fytperson.Data.DistrictInfo;
import com.belvetra.fytperson.Data.HouseSource.CommItem;
import com.belvetra.fytperson.Data.beans.CityCountBean;
import com.belvetra.fytperson.Data.beans.CityListBean;
import com.belvetra.fytperson.Data.beans.HotAreaListBeanManager;
import com.belvetra.fytperson.Data.beans.ImageUrlsDownloader;
import com.belvetra.general.Data.DataType;
import com.lib.Data.Condition.AbstractCondition;
import com.lib.GPS.BDLocation;
import com.lib.GPS.LocationCorrectorCreator;
import com.lib.Logger;
import com.lib.framework_controller.controller.Controller;
import com.lib.toolkit.GeneralToolkit;
import com.lib.toolkit.Graphics.ImageLoadAndDownloader;
import com.lib.toolkit.StringToolkit;

import java.util.ArrayList;
import java.util.Vector;

public final class DataContainer {

	
	/**
	 * Callback for city changes; replaceCity() invokes onCityChanged on every registered listener,
	 * in registration order, once the city has actually changed.
	 */
	public interface ActionListener{
		
		/**
		 * isGPSChange is passed through unchanged from replaceCity(city, isGPS): 1 means the GPS
		 * fix changed the city, 0 means it did not.
		 */
		public void onCityChanged(CityInfo newCity, int isGPSChange);
	}
	
	/**
	 * Name under which UserConfig stores its data; passed to the UserConfig constructor in init().
	 */
	public static final String PATH_CONFIG = "userConfig";
	/**
	 * Name under which CityCountBean stores the per-city counts; passed to its constructor in
	 * init().
	 */
	public static final String PATH_CITY_COUNT = "cityCount";

	public FytpersonApplication app = null;

	public CityListBean cityList = null;
	
	public CityCountBean cityCount = null;
	
	public HotAreaListBeanManager hotAreaList = null;

	public DetailManager detailManager = null;

	public UserConfig userConfig = null;

	public BDLocation currentLocation = null;

	public GpsHouseCondition condition_gpsSaleHouse = null;

	public DistrictHouseCondition condition_distSaleHouse = null;

	public HouseCondition condition_keySaleHouse = null;

	public GpsHouseCondition condition_gpsLeaseHouse = null;

	public DistrictHouseCondition condition_distLeaseHouse = null;

	public HouseCondition condition_keyLeaseHouse = null;

	public GpsCommCondition condition_gpsComm = null;

	public DistrctCommCondition condition_distComm = null;

	public CommCondition condition_keyComm = null;

	public Vector<CommItem> searchHistory; 
	public SearchHistoryBean sHistoryBean; 

	/**
	 * Application files directory with a trailing "/" appended in init(); parent of the conditions
	 * and data folders.
	 */
	public String appFloderInSdcard = null;
	
	/**
	 * The same files directory, also with a trailing "/"; parent of the cache, ha, house, image,
	 * route and imageList folders.
	 */
	public String appFloderInSdcard_Temp = null;
	//app catch data
	public String conditionFloder = null;
	public String CacheFloder = null;
	public String dataFloder = null;
	
	public String CachedHaFloder = null;
	public String CachedHouseFloder = null;
	public String CachedImageFloder = null;
	public String CachedImageListFloder = null;
	public String CachedRouteFloder = null;

	public LocationCorrectorCreator locationCorrector = null;

	private GpsHouseListController houseList_gps_sale = null;
	private GpsHouseListController houseList_gps_lease = null;

	private HouseListController houseList_dist_sale = null;
	private HouseListController houseList_dist_lease = null;

	private HouseListController houseList_key_sale = null;
	private HouseListController houseList_key_lease = null;

	private GpsHaListController haList_gps = null;

	private HaListController haList_dist = null;

	private HaListController haList_key = null;

	public ImageUrlsDownloader imageManager = null;

	public ImageLoadAndDownloader imageDownloadder = null;
	public ImageLoadAndDownloader contactImageDownloader = null;
	
	public HouseListController saleHouseListController_ha = null;

	public HouseListController leaseHouseListController_ha = null;

	public CollectionsManager collectionManager = null;

	private ActionListener listener = null;
	private ArrayList<ActionListener> listenerlist;
	/**
	 * Leaves listenerlist null, which is why addActionListener() and removeActionListener() check
	 * it for null.
	 */
	protected DataContainer() {

	}

	/**
	 * listenerlist is created before the null check, so the exception is the only effect of a null
	 * context; the application is then resolved from the context and cast.
	 */
	public DataContainer(Context context) {
		listenerlist = new ArrayList<DataContainer.ActionListener>();
		if (context == null) {
			throw new NullPointerException(
					"can not create DataContainer, param context is null!");
		}

		app = (FytpersonApplication) GeneralToolkit.getApplication(context);
	}

	/**
	 * Order matters: the folders are built first because every condition file path below is
	 * conditionFloder plus a name, and userConfig must be loaded before the location corrector,
	 * the cache cleanups and loadCommConditino(), which all read it.
	 */
	public void init() {
		appFloderInSdcard_Temp = app.getFilesDir().getPath();
		appFloderInSdcard = app.getFilesDir().getPath();

		// Appends "/" only when the last character is not already "/", e.g. ".../files" becomes
		// ".../files/" while ".../files/" is left unchanged.
		if (this.appFloderInSdcard != null) {
			if (this.appFloderInSdcard.lastIndexOf("/") != (this.appFloderInSdcard
					.length() - 1)) {
				this.appFloderInSdcard += "/";
			}
		}
		if (this.appFloderInSdcard_Temp != null) {
			if (this.appFloderInSdcard_Temp.lastIndexOf("/") != (this.appFloderInSdcard_Temp
					.length() - 1)) {
				this.appFloderInSdcard_Temp += "/";
			}
		}
		this.conditionFloder = GeneralToolkit.createSubFloder(
				this.appFloderInSdcard, "conditions");
		this.dataFloder = GeneralToolkit.createSubFloder(this.appFloderInSdcard, 
				"data");
		this.CacheFloder = GeneralToolkit.createSubFloder(
				this.appFloderInSdcard_Temp, "cache");
		this.CachedHaFloder = GeneralToolkit.createSubFloder(this.appFloderInSdcard_Temp,
				"ha");
		this.CachedHouseFloder = GeneralToolkit.createSubFloder(
				this.appFloderInSdcard_Temp, "house");
		this.CachedImageFloder = GeneralToolkit.createSubFloder(
				this.appFloderInSdcard_Temp, "image");
		this.CachedRouteFloder = GeneralToolkit.createSubFloder(
				this.appFloderInSdcard_Temp, "route");
		this.CachedImageListFloder = GeneralToolkit.createSubFloder(
				this.appFloderInSdcard_Temp, "imageList");

		if (userConfig == null) {
			userConfig = new UserConfig(app, PATH_CONFIG);
			userConfig.load();
			String code = userConfig.cityCode;
		}

		// Location corrector that reads its data from "citygps/" with ".dat" files; it is switched
		// to the saved city only when a city code is known.
		locationCorrector = new LocationCorrectorCreator(app, "citygps/",
				".dat", null);
		if (userConfig.cityCode != null && userConfig.cityCode.length() != 0) {
			// 获取城市纠偏坐标文件
			locationCorrector.changeDefaultCity(userConfig.cityCode);
		}

		if (detailManager == null) {
			detailManager = new DetailManager(app);
		}

		if (imageManager == null) {
			imageManager = new ImageUrlsDownloader(CachedImageListFloder);
		}

		// Set when any of the cleanups below runs, so the config is written once at most and is
		// not written at all when no cleanup is due.
		boolean isNeedToSaveConfig = false;
		long current = System.currentTimeMillis();
		// 超过一周则清理路线缓存目录
		if (current - userConfig.lastRouteCleanUp >= 604800000L) {
			// 无论如何，更新时间，防止再次进入软件又产生清除时间
			userConfig.lastRouteCleanUp = current;
			// 清理缓存目录
			clearFloder(CachedRouteFloder);
			// 604800000 ms is 7 days. The timestamp is updated before the clear, and clearFloder()
			// swallows errors, so a failed clear does not run again on the next start.
			isNeedToSaveConfig = true;
		}

		// 超过一周则清理图片缓存目录
		if (current - userConfig.lastImageCleanUp >= 604800000L) {
			userConfig.lastImageCleanUp = current;
			// 清理图片缓存
			clearFloder(CachedImageFloder);
			clearFloder(CachedImageListFloder);
			// Both image folders share one 7-day timer.
			isNeedToSaveConfig = true;
		}

		// 超过1天则清理房源、中介信息缓存目录
		if (current - userConfig.lastDetailCleanUp >= 86400000L) {
			userConfig.lastDetailCleanUp = current;
			// 清理缓存
			clearFloder(CachedHouseFloder);
			clearFloder(CachedHaFloder);
			// 86400000 ms is one day; the house and agency caches expire faster than the image and
			// route caches.
			isNeedToSaveConfig = true;
		}

		if (isNeedToSaveConfig) {
			userConfig.save();
		}

		if (cityList == null) {
			cityList = new CityListBean(app);
			cityList.load();
		}
		
		if(hotAreaList == null){
			hotAreaList = new HotAreaListBeanManager(app);
		}
		
		// If the saved counts load, nothing more happens here. If loading throws and a city code
		// is known, the bean is given that code and an update(false) is started, unless an update
		// is already running.
		if(cityCount == null){
			
			cityCount = new CityCountBean(app, PATH_CITY_COUNT);
			boolean cityCountLoadSuccess = true;
			try {
				
				cityCount.load();
				
			} catch (Exception e) {
				cityCountLoadSuccess = false;
			}
		
			//we have get cityCode, then set the code and update the data ..
			if(!cityCountLoadSuccess){
				
				if(userConfig.cityCode != null && 
						userConfig.cityCode.length() != 0){
					
					//set and load
					cityCount.setCityCode(userConfig.cityCode);
					if(!cityCount.isUpdatting()){
						
						this.cityCount.update(false);						
					}
				}
				
			}
			
		}

		// Each condition is created with the path conditionFloder + its file name, then read back
		// by loadHouseCondition(). A condition that already exists is not reloaded.
		if (condition_gpsSaleHouse == null) {
			condition_gpsSaleHouse = new GpsHouseCondition(conditionFloder
					+ "condition_gpsSale");
			loadHouseCondition(condition_gpsSaleHouse, true);
		}
		if (condition_gpsLeaseHouse == null) {
			condition_gpsLeaseHouse = new GpsHouseCondition(conditionFloder
					+ "condition_gpsLease");
			loadHouseCondition(condition_gpsLeaseHouse, false);
		}

		if (condition_distSaleHouse == null) {
			condition_distSaleHouse = new DistrictHouseCondition(
					conditionFloder
							+ "condition_distSale");
			loadHouseCondition(condition_distSaleHouse, true);
		}
		if (condition_distLeaseHouse == null) {
			condition_distLeaseHouse = new DistrictHouseCondition(
					conditionFloder
							+ "condition_distLease");
			loadHouseCondition(condition_distLeaseHouse, false);
		}

		if (condition_keySaleHouse == null) {
			condition_keySaleHouse = new HouseCondition(conditionFloder
					+ "condition_keySale");
			// Keyword house conditions get ignoreKeywordWhenHaExist = true before they are loaded.
			condition_keySaleHouse.ignoreKeywordWhenHaExist = true;
			loadHouseCondition(condition_keySaleHouse, true);
		}
		if (condition_keyLeaseHouse == null) {
			condition_keyLeaseHouse = new HouseCondition(conditionFloder
					+ "condition_keyLease");
			condition_keyLeaseHouse.ignoreKeywordWhenHaExist = true;
			loadHouseCondition(condition_keyLeaseHouse, false);
		}

		if (condition_gpsComm == null) {
			condition_gpsComm = new GpsCommCondition(conditionFloder
					+ "condition_gpsComm");
			loadCommConditino(condition_gpsComm);
		}

		if (condition_distComm == null) {
			condition_distComm = new DistrctCommCondition(conditionFloder
					+ "condition_distComm");
			loadCommConditino(condition_distComm);
		}

		if (condition_keyComm == null) {
			condition_keyComm = new CommCondition(conditionFloder
					+ "condition_keyComm");
			loadCommConditino(condition_keyComm);
		}

		// Unlike the other members, the collections manager, the search history and its bean are
		// recreated on every call to init().
		collectionManager = new CollectionsManager(dataFloder);
		collectionManager.load();
		searchHistory = new Vector<CommItem>();
		sHistoryBean = new SearchHistoryBean(CacheFloder+"searchResult.xml");
		try {
			// A failure to read the stored search history is printed and ignored, leaving the bean
			// as constructed.
			sHistoryBean.load();
		} catch (Exception e) {
			System.err.println("进入异常");
			e.printStackTrace();
		}

	}
	public void setActionListener(ActionListener listener){
		
		this.listener = listener;
	}
	/**
	 * Ignores a listener that is already registered, using equals() through contains(); the
	 * empty-list branch adds directly.
	 */
	public void addActionListener(ActionListener listener){
		
		if(listenerlist != null){
			if(listenerlist.size()>0){
				
				if(!listenerlist.contains(listener)){
						listenerlist.add(listener);						
				}
			}else{
				
				listenerlist.add(listener);						
			}
		}
	}
	/**
	 * A listener that is not registered is left alone; remove() simply returns false.
	 */
	public void removeActionListener(ActionListener listener){
		if(listenerlist != null){
			listenerlist.remove(listener);
		}
	}
	/**
	 * 因为图片加载过程中有handler，所以对其进行初始化时候，应该运行在UI线程中
	 */
	public void initInMainThread() {
		// Both downloaders use the image cache folder, so init() must have run first. They differ
		// only in their size arguments: 600x800 for general images and 400x400 for contact images.
		// Each is created at most once.
		if(imageDownloadder==null){
			
			imageDownloadder = new ImageLoadAndDownloader(
					this.CachedImageFloder,
					2,
					600, 800);
		}
		if(contactImageDownloader==null){
			contactImageDownloader = new ImageLoadAndDownloader(
					this.CachedImageFloder,
					2,
					400, 400);
		}
	}

	/**
	 * A failed load is only printed, so the condition keeps whatever values it was constructed
	 * with. isSale is assigned after loading, so the caller's sale or lease choice always
	 * overrides any stored value.
	 */
	private void loadHouseCondition(HouseCondition condition, boolean isSale) {
		try {
			condition.Load();
		} catch (Exception e) {
			e.printStackTrace();
		}

		String city = condition.cityCode;
		int length = city == null ? 0 : city.length();

		condition.isSale = isSale;

		if (condition instanceof GpsHouseCondition) {
			GpsHouseCondition gc = (GpsHouseCondition) condition;
			// Forces the radius into 500..2000 by replacing out-of-range values with 1000; e.g. a
			// stored 300 becomes 1000, while 1500 is kept.
			if (gc.gpsRange < 500 || gc.gpsRange > 2000) {
				gc.gpsRange = 1000;
			}
		}

	}

	/**
	 * A failed load is only printed. An empty or null city code is filled from the user config,
	 * and a GPS community condition always takes its latitude and longitude from the user config,
	 * overwriting any loaded coordinates. The radius uses the same 500..2000 check, falling back
	 * to 1000.
	 */
	private void loadCommConditino(CommCondition condition) {
		try {
			condition.Load();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (condition.cityCode == null || condition.cityCode.length() == 0) {
			condition.cityCode = userConfig.cityCode;
		}
		
		if (condition instanceof GpsCommCondition) {
			((GpsCommCondition) condition).latitude = userConfig.latitude;
			((GpsCommCondition) condition).longitude = userConfig.longitude;

			GpsCommCondition gc = (GpsCommCondition) condition;
			if (gc.gpsRange < 500 || gc.gpsRange > 2000) {
				gc.gpsRange = 1000;
			}
		}
	}

	/**
	 * Returns the controller for the given sale or lease mode and search type, creating it on
	 * first use. The matching condition is handed to the controller only when createNew is true.
	 * An unknown type returns null.
	 */
	public HouseListController getHouseList(boolean isSale,
			DataType.EHouseAndCommType type) {
		HouseListController controller = null;
		HouseCondition condition = null;
		boolean createNew = false;

		// GPS
		if (type == DataType.EHouseAndCommType.GPS) {

			GpsHouseListController house;
			GpsHouseCondition gcondition;
			if (isSale) {
				house = this.houseList_gps_sale;
				gcondition = this.condition_gpsSaleHouse;
				// isSale is reassigned on every call, so the shared GPS condition always matches
				// the controller requested.
				gcondition.isSale = true;
			} else {
				house = this.houseList_gps_lease;
				gcondition = this.condition_gpsLeaseHouse;
				gcondition.isSale = false;
			}

			condition = gcondition;

			if (house == null) {
				house = new GpsHouseListController(this.app, cityList);
				createNew = true;
				if (isSale) {
					this.houseList_gps_sale = house;
				} else {
					this.houseList_gps_lease = house;
				}
			}

			String city = gcondition.city;

			if (condition.cityCode == null || Util.isEmpty(city)
					|| condition.cityCode.length() == 0) {

				// nothing can do ..
			} else if (!StringToolkit.stringEquals(condition.cityCode,
					userConfig.cityCode)) {

			}
			controller = house;

		}
		// District
		else if (type == DataType.EHouseAndCommType.District) {

			// createNew is always true for the district branch, so the condition is handed to the
			// controller on every call, not only when the controller is first created.
			createNew = true;
			HouseListController house;
			DistrictHouseCondition dhc;
			if (isSale) {
				house = this.houseList_dist_sale;
				dhc = this.condition_distSaleHouse;

			} else {

				house = this.houseList_dist_lease;
				dhc = this.condition_distLeaseHouse;
			}

			condition = dhc;

			// When the condition has no city, or a city other than the user's, it is moved to the
			// user's city and its district and hot-area selections are cleared.
			if (condition.cityCode == null || condition.cityCode.length() == 0
					|| !StringToolkit.stringEquals(condition.cityCode,
							userConfig.cityCode)) {

				if (createNew) {
					dhc.cityCode = userConfig.cityCode;
					dhc.districtCode = null;
					dhc.hotAreaCode = null;
				}
			}

			if (house == null) {
				house = new HouseListController(this.app);
				if (isSale) {
					this.houseList_dist_sale = house;
				} else {
					this.houseList_dist_lease = house;
				}
			}

			controller = house;
		}
		// KEY
		else if (type == DataType.EHouseAndCommType.Key) {
			HouseListController house;
			if (isSale) {
				condition = this.condition_keySaleHouse;
				house = this.houseList_key_sale;
			} else {
				condition = this.condition_keyLeaseHouse;
				house = this.houseList_key_lease;
			}
			if (house == null) {
				house = new HouseListController(this.app);

				createNew = true;

				if (isSale) {

					this.houseList_key_sale = house;
				} else {
					this.houseList_key_lease = house;
				}
			}

			// Because && binds tighter than ||, this reads (null || empty || (different city &&
			// createNew)). An empty city code is always replaced, but a differing city is replaced
			// only when the controller was just created. Replacing the city also clears the
			// keyword.
			if (condition.cityCode == null || condition.cityCode.length() == 0
					|| !StringToolkit.stringEquals(condition.cityCode,
							userConfig.cityCode) && createNew) {

				condition.cityCode = userConfig.cityCode;
				condition.keyword = null;
			}

			controller = house;
		}

		if (controller != null && condition != null) {
			if (createNew) {

				controller.setCondition(condition);
			}
		}

		return controller;
	}

	/**
	 * Community counterpart of getHouseList(): controllers are created on first use and receive
	 * their condition only then. The GPS condition is never altered here, and an unknown type
	 * returns null.
	 */
	public HaListController getHaList(DataType.EHouseAndCommType type) {
		HaListController controller = null;
		CommCondition condition = null;

		boolean createNew = false;
		// GPS
		if (type == DataType.EHouseAndCommType.GPS) {

			if (haList_gps == null) {
				createNew = true;
				haList_gps = new GpsHaListController(this.app, cityList);
			}

			condition = this.condition_gpsComm;
			controller = this.haList_gps;

		}
		// District
		else if (type == DataType.EHouseAndCommType.District) {

			if (this.haList_dist == null) {
				createNew = true;
				this.haList_dist = new HaListController(this.app);
			}

			// Same precedence as the keyword house case: an empty city always resets the
			// condition, while a different city resets it only for a new controller. A reset
			// clears the district and hot area.
			if (condition_distComm.cityCode == null
					|| condition_distComm.cityCode.length() == 0
					|| !StringToolkit.stringEquals(condition_distComm.cityCode,
							userConfig.cityCode) && createNew) {
				condition_distComm.cityCode = userConfig.cityCode;
				condition_distComm.districtCode = null;
				condition_distComm.hotAreaCode = null;
			}
			condition = this.condition_distComm;
			controller = this.haList_dist;
		}
		// KEY
		else if (type == DataType.EHouseAndCommType.Key) {
			if (this.haList_key == null) {
				createNew = true;
				this.haList_key = new HaListController(this.app);
			}
			// Resetting the keyword community condition clears its keyword along with setting the
			// user's city.
			if (condition_keyComm.cityCode == null
					|| condition_keyComm.cityCode.length() == 0
					|| !StringToolkit.stringEquals(condition_keyComm.cityCode,
							userConfig.cityCode) && createNew) {
				condition_keyComm.cityCode = userConfig.cityCode;
				condition_keyComm.keyword = null;
			}
			condition = this.condition_keyComm;
			controller = this.haList_key;
		}

		if (controller != null && condition != null) {

			if (createNew) {

				controller.setCondition(condition);
			}
		}

		return controller;
	}

	public void replaceCity(CityInfo city) {
		
		// A city change requested by this overload is reported to listeners as not GPS-driven (0).
		replaceCity(city, 0);
	}
	/**
	 * Replace the cityinfo and update the view and bean
	 * @param city
	 * @param isGPS 是不是在gps定位改变city时调用的  1 表示是gps定位改变  0表示不是
	 * */
	public void replaceCity(CityInfo city, int isGPS) {
		// A null city is ignored.
		if (city == null) {
			return;
		}
		
		// When both the city and district codes are unchanged, only the names and province are
		// refreshed in memory. Nothing is saved, refreshed or notified.
		if (StringToolkit.stringEquals(userConfig.cityCode, city.code)
				&& StringToolkit.stringEquals(userConfig.districtCode,
						city.distCode)) {
			userConfig.cityCode = city.code;
			userConfig.cityName = city.name;
			if(city.province != null){
				userConfig.province = city.province.name;
			}
			userConfig.districtCode = city.distCode;
			userConfig.districtName = city.distName;
			
		} else {
			userConfig.cityCode = city.code;
			userConfig.cityName = city.name;
			
			userConfig.districtCode = city.distCode;
			userConfig.districtName = city.distName;
			
			if(city.province != null){
				
				userConfig.province = city.province.name;
			}
			
			// Written right away so the new city is kept even if the steps below fail.
			userConfig.save();
			
			// With no city code yet the count bean is only given the code; otherwise it is given
			// the new code and then updated.
			if(StringToolkit.isStringEmpty(this.cityCount.getCityCode())){
				
				this.cityCount.setCityCode(city.code);
			}else{
				this.cityCount.setCityCode(city.code);
				this.cityCount.update(true);				
			}
			
			// The province's name, not a code, is used as the province key for the city list
			// lookups below.
			String provinceCode = null;
			if (city.province != null) {
				provinceCode = city.province.name;
			}
			CityInfo srcCity = this.cityList.getCityInfo(provinceCode, city.code);
			Vector<DistrictInfo> districts = null;
			if (srcCity != null) {
				districts = srcCity.getAllDistrict();
			}
			// City details are fetched again when the city has no known districts, or when the
			// price data has no group for it.
			if (districts == null || districts.isEmpty()) {
				// 重新获取跟新城市条件
				this.cityList.updateCityInfo(provinceCode, city.code);
			}else{
				
				if(!this.cityList.priceBean.hasInfoGroup(provinceCode, city.code)){
					
					this.cityList.updateCityInfo(provinceCode, city.code);
				}
			}
			// Only the district and keyword lists follow the city; the GPS conditions and
			// controllers are left as they are. Controllers not yet created by the getters get
			// only their condition reset, which then already matches the new city when a getter
			// creates them.
			refreshHouseAndHaListByCity(this.haList_dist,
					this.condition_distComm, city.code);
			
			refreshHouseAndHaListByCity(this.haList_key,                    //列表控制器
					this.condition_keyComm, city.code);					    //搜索条件
			
			refreshHouseAndHaListByCity(this.houseList_dist_sale,
					this.condition_distSaleHouse, city.code);
			
			refreshHouseAndHaListByCity(this.houseList_dist_lease,
					this.condition_distLeaseHouse, city.code);
			
			refreshHouseAndHaListByCity(this.houseList_key_sale,
					this.condition_keySaleHouse, city.code);
			
			refreshHouseAndHaListByCity(this.houseList_key_lease,
					this.condition_keyLeaseHouse, city.code);
			
			// Switches the location corrector to the new city's data.
			this.locationCorrector.changeDefaultCity(city.code);  
			
			this.cityCount.setCityCode(city.code);				
			
			// 重置搜索界面的历史记录
			sHistoryBean.reset();
			
			/**
			 * 城市已更改，通知所有监听城市变化的listener
			 * */
			for (int i = 0; i < listenerlist.size(); i++) {
				// Listeners run synchronously on the caller's thread, in the order they were
				// added.
				listenerlist.get(i).onCityChanged(city,isGPS);
			}
		}
	}

	/**
	 * Resets the condition and sets the new city code. If the controller exists, it is then given
	 * the condition and refreshed. The casts expect each controller to be paired with its own
	 * condition type: house controllers with HouseCondition, community controllers with
	 * CommCondition.
	 */
	private void refreshHouseAndHaListByCity(Controller controller,
			AbstractCondition condition, String cityCode) {
		condition.reset();
		if (condition instanceof HouseCondition) {
			HouseCondition cond = (HouseCondition) condition;
			cond.cityCode = cityCode;
		} else if (condition instanceof CommCondition) {
			CommCondition cond = (CommCondition) condition;
			cond.cityCode = cityCode;
		}

		if (controller != null) {
			if (controller instanceof HouseListController) {
				HouseListController hlc = (HouseListController) controller;
				hlc.setCondition((HouseCondition) condition);

				hlc.refresh(true);
			} else if (controller instanceof HaListController) {
				HaListController hlc = (HaListController) controller;
				hlc.setCondition((CommCondition) condition);

				hlc.refresh(true);
			}
		}
	}

	/**
	 * Any error while cleaning is printed and swallowed, so callers continue with their next step.
	 */
	private void clearFloder(String floder) {
		try {
			GeneralToolkit.cleanFloder(floder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Records the exit time as lastStartUp, saves the config, stops the city-list updates and
	 * writes the city list only if it changed. Any exception is logged and the remaining steps are
	 * skipped.
	 */
	public void saveAll() {
		try {
			userConfig.lastStartUp = System.currentTimeMillis();
			userConfig.save();

			this.cityList.stopUpdate();
			this.cityList.stopUpdateCity();

			if (cityList.isCityUpdated()) {
				{
					cityList.save(false);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			Logger.v(this, "application data save failed!");
		}
	}
}
