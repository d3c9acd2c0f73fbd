/*
 * Holds one housing-area record: its prices, scores, codes, coordinates, routes and nested child
 * records, together with list-view state such as expansion flags, a promotions page counter and
 * pending photo URLs. Gson's SerializedName annotations let several fields accept either of two
 * JSON keys. Almost every method is a plain accessor. The two that compute something are
 * getRealPrice, which picks one of three price fields from a page type and the isnew string, and
 * getWebUrl, which builds a page address from cityCode and haCode. clone gives a shallow copy, so
 * copies share every list and object the original refers to.
 */
package cn.ixrelia.creprice.basic.entity;

import cn.ixrelia.creprice.basic.util.Util;

import com.google.gson.annotations.SerializedName;
import com.ixlezo.entity.Route;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Copies made by clone share childBean, routes, route, mPoint and photoList_unUnload with the
 * original. A change to one of those lists through either instance is seen by both.
 */
public class HaInfo implements Serializable, Cloneable {

	/**
	 * Java serialization checks this value against the one stored with a serialized instance.
	 * Changing it makes previously written instances fail to deserialize.
	 */
	private static final long serialVersionUID = 8633096918417518695L;

	/**
	 * These 0 and 1 constants are returned by the static getParentItem and getChildItem methods.
	 * Nothing in this class compares them to any field.
	 */
	public static final int PARENT_ITEM = 0;
	public static final int CHILD_ITEM = 1;

	/**
	 * Gson writes this field under the key mainStreet. On reading it also accepts the key address.
	 */
	@SerializedName(alternate = "address", value = "mainStreet")
	private String address;
	private double aroundScore;
	private double around_price;
	private String bdlocation;
	/**
	 * bldgtype and bldgType are separate fields because Java and Gson names are case-sensitive.
	 * Each has its own getter and setter pair (getBldgtype versus getBldgType), so the lower- or
	 * upper-case accessor must match the intended field.
	 */
	private String bldgtype;
	private String brInfo;
	private String bldgType;
	private double buildScore;
	private String buildyear;
	private double buildyearScore;
	private double busScore;
	/**
	 * Nested records of the same type, null until setChildBean is called. getChildBean returns the
	 * live list, not a copy.
	 */
	private ArrayList<HaInfo> childBean;
	private String cityCode;
	private String cityName;
    private String content;
	private String createTime;
	private int db_id;
	private double demandScore;
	private String direction;
	private String distCode;
	private String distName;
	private String distance;
	private String gps;
	private double greeningScore;
	private String haClCode;
	private String haClName;
	private String haCode;
	private String haName;
	private String haPropType;
	private String hafocus;
	private double hospitalScore;
	private String id;
	private int imageCount;
	private String imageUrl;
	private boolean isAllow;
	private int isClose;
	/**
	 * These initial values stay in place when a JSON document omits the matching keys, because
	 * Gson builds the object through the implicit no-argument constructor.
	 */
	private boolean isExpand = false;
    private boolean isMore = false;
    private boolean isFirstMore = true;
	/**
	 * getRealPrice reads this string and uses newPrice only when it equals exactly "true".
	 */
	private String isnew = "";
	private double lodistance;
	/**
	 * Written by both setIsNewPrice and the boolean overload of setNewPrice. getRealPrice does not
	 * read it and relies on the isnew string instead.
	 */
	private boolean isNewPrice; // 是否是新房

	/**
	 * Gson's primary key for this field is lat, with latitude as the alternate. The next field
	 * follows the same pattern with lon and longitude.
	 */
	@SerializedName(alternate = "latitude", value = "lat")
	private double latitude;

	@SerializedName(alternate = "longitude", value = "lon")
	private double longitude;

	private double leasePrice;
	private String leasePriceRise;
	private int leaseSum;
	/**
	 * These string fields are separate from the double leasePrice and the leasePriceRise field
	 * above. Setting one does not change the other.
	 */
	private String leaseprice;
	private String leasepricerise;
	private String location;
	private String name;
	private double newPrice; // 新房均价
	private String offerTime;

	private int page;
	private int pageSize;
	private String phases;
	private String phasesName;
	private double pic_latitude;
	private double pic_longitude;

	/**
	 * Assigned only by setPoint, which builds a new CoordsPoint. It does not follow later changes
	 * to latitude or longitude, and getPoint returns null until setPoint has run.
	 */
	private CoordsPoint mPoint;
	private double price;
	private String priceRise;
	private double ratioScore;
	private String remark;
	private Route route;
	private int rentCount;// 租房
	private double rentTotalPrice;
	private double rentunitprcelike;// 租房行情估算
	private ArrayList<Route> routes;
	private int saleCount;
	private String salePhase;
	private int saleSum;
	private double saleTotalPrice;
	private double saleunitprcelike;
	private double schoolScore;
	private double score;
	private double shoppingScore;
	private String street;
	private String streetCode;
	private String streetName;
	private String streetNo;
	private int totalSize;
	private int type;
	private String updateTime;

	private double volumeScore;

	/**
	 * Defaults to true when the source data does not set it.
	 */
	private boolean hasName = true; // 此ha下的房源小区名是否都一样

	/**
	 * Starts at 1 rather than Java's default of 0. Only the getter and setter below read or write
	 * it.
	 */
	private int Promotions_Page = 1;

	/**
	 * ha_type and its companion ha_type_original both start as "ha.exist" and have independent
	 * setters. Changing one leaves the other unchanged.
	 */
	private String ha_type = "ha.exist"; // 此字段表示此房源是出售 还是 出租

	private String ha_type_original = "ha.exist"; // 此字段表示此房源的原始房源类型

	/** 照片url 没有加载的列表存放在这里 */
	public ArrayList<String> photoList_unUnload = new ArrayList<String>();

	/**
	 * Uses Object.clone, which copies every field value as it stands. The copy therefore refers to
	 * the same lists, Route and CoordsPoint as the source.
	 */
	@Override
	public Object clone() {
		HaInfo temp = null;
		try {
			temp = (HaInfo) super.clone();// 浅复制
		} catch (Exception e) {
			// Reached only if super.clone throws. The class implements Cloneable, so this is not
			// expected, but if it does happen the method returns null.
			e.printStackTrace();
		}

		return temp;
	}

	public String getAddress() {
		return address;
	}

	public double getAroundScore() {
		return aroundScore;
	}

	public double getAround_price() {
		return around_price;
	}

	public String getBdlocation() {
		return bdlocation;
	}

	public String getBldgType() {
		return bldgType;
	}

	public String getBldgtype() {
		return bldgtype;
	}

	public String getBrInfo() {
		return brInfo;
	}

	public double getBuildScore() {
		return buildScore;
	}

	public String getBuildyear() {
		return buildyear;
	}

	public double getBuildyearScore() {
		return buildyearScore;
	}

	public double getBusScore() {
		return busScore;
	}

	public ArrayList<HaInfo> getChildBean() {
		return childBean;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getDb_id() {
		return db_id;
	}

	public double getDemandScore() {
		return demandScore;
	}

	public String getDirection() {
		return direction;
	}

	public String getDistCode() {
		return distCode;
	}

	public String getDistName() {
		return distName;
	}

	public String getDistance() {
		return distance;
	}

	public String getGps() {
		return gps;
	}

	public double getGreeningScore() {
		return greeningScore;
	}

	public String getHaClCode() {
		return haClCode;
	}

	public String getHaClName() {
		return haClName;
	}

	public String getHaCode() {
		return haCode;
	}

	public String getHaName() {
		return haName;
	}

	public String getHaPropType() {
		return haPropType;
	}

	public String getHa_type() {
		return ha_type;
	}

	public String getHa_type_original() {
		return ha_type_original;
	}

	public String getHafocus() {
		return hafocus;
	}

	public double getHospitalScore() {
		return hospitalScore;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	public int getImageCount() {
		return imageCount;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public int getIsClose() {
		return isClose;
	}

	public String getIsnew() {
		return isnew;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLeasePrice() {
		return leasePrice;
	}

	public String getLeasePriceRise() {
		return leasePriceRise;
	}

	public int getLeaseSum() {
		return leaseSum;
	}

	public String getLeaseprice() {
		return leaseprice;
	}

	public String getLeasepricerise() {
		return leasepricerise;
	}

	public String getLocation() {
		return location;
	}

	public double getLodistance() {
		return lodistance;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getName() {
		return name;
	}

	public double getNewPrice() {
		return newPrice;
	}

	/**
	 * @return the offerTime
	 */
	public String getOfferTime() {
		return offerTime;
	}

	public int getPage() {
		return page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public String getPhases() {
		return phases;
	}

	public String getPhasesName() {
		return phasesName;
	}

	/**
	 * When the field is null, for example after a public assignment or
	 * setPhotoList_unUnload(null), this returns a new empty list that is not stored. Items added
	 * to that list are lost. Otherwise callers receive the live list, so edits change this record.
	 */
	public ArrayList<String> getPhotoList_unUnload() {
		if (photoList_unUnload == null)
			return new ArrayList<String>();
		return photoList_unUnload;
	}

	public double getPic_latitude() {
		return pic_latitude;
	}

	public double getPic_longitude() {
		return pic_longitude;
	}

	/**
	 * Returns null until setPoint has been called.
	 */
	public CoordsPoint getPoint() {
		return mPoint;
	}

	public double getPrice() {
		return price;
	}

	public String getPriceRise() {
		return priceRise;
	}

	/**
	 * The field starts at 1.
	 */
	public int getPromotions_Page() {
		return Promotions_Page;
	}

	public double getRatioScore() {
		return ratioScore;
	}

	/**
	 * 根据当前页面状态类型选择不同的显示价格 如果有新房价格 则显示新房价格 反之显示二手房价格
	 * 
	 * @return 租房或者二手房价
	 */
	public double getRealPrice(int type) {

		// Starts at zero, but every branch below assigns a value, so zero is returned only when
		// the chosen price field itself holds zero.
		double value = 0;

		// Only type 0 takes this branch; any other value, such as 1 or -1, falls through to
		// leasePrice. Example: with type 0, isnew "true", newPrice 25000 and price 18000, the
		// result is 25000. With isnew "false" it is 18000. With type 1 it is leasePrice.
		if (type == 0) {

			// Util.isNotEmptyValue checks the string before equals runs. The comparison is
			// case-sensitive, so "TRUE" selects price rather than newPrice.
			if (Util.isNotEmptyValue(getIsnew())
					&& getIsnew().equals("true")) {
				value = newPrice;
			} else {
				value = price;
			}

		} else {
			value = leasePrice;
		}

		return value;
	}

	public String getRemark() {
		return remark;
	}

	public int getRentCount() {
		return rentCount;
	}

	public double getRentTotalPrice() {
		return rentTotalPrice;
	}

	public double getRentunitprcelike() {
		return rentunitprcelike;
	}

	public Route getRoute() {
		return route;
	}

	public ArrayList<Route> getRoutes() {
		return routes;
	}

	public int getSaleCount() {
		return saleCount;
	}

	public String getSalePhase() {
		return salePhase;
	}

	public int getSaleSum() {
		return saleSum;
	}

	public double getSaleTotalPrice() {
		return saleTotalPrice;
	}

	public double getSaleunitprcelike() {
		return saleunitprcelike;
	}

	public double getSchoolScore() {
		return schoolScore;
	}

	public double getScore() {
		return score;
	}

	public double getShoppingScore() {
		return shoppingScore;
	}

	public String getStreet() {
		return street;
	}

	public String getStreetCode() {
		return streetCode;
	}

	public String getStreetName() {
		return streetName;
	}

	public String getStreetNo() {
		return streetNo;
	}

	public int getTotalSize() {
		return totalSize;
	}

	public int getType() {
		return type;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public double getVolumeScore() {
		return volumeScore;
	}

	public String getWebUrl() {
		StringBuffer ZdatStr = new StringBuffer();
		ZdatStr.append("http://").append(cityCode).append(".realestate.example/ha/")
				.append(haCode).append(".html");
		return ZdatStr.toString();
	}

	public boolean isAllow() {
		return isAllow;
	}

	public boolean isExpand() {
		return isExpand;
	}

	public boolean isFirstMore() {
		return isFirstMore;
	}

	public boolean isHasName() {
		return hasName;
	}

	public boolean isMore() {
		return isMore;
	}

	public boolean isNewPrice() {
		return isNewPrice;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAllow(boolean isAllow) {
		this.isAllow = isAllow;
	}

	public void setAroundScore(double aroundScore) {
		this.aroundScore = aroundScore;
	}

	public void setAround_price(double around_price) {
		this.around_price = around_price;
	}

	public void setBdlocation(String bdlocation) {
		this.bdlocation = bdlocation;
	}

	public void setBldgType(String bldgType) {
		this.bldgType = bldgType;
	}

	public void setBldgtype(String bldgtype) {
		this.bldgtype = bldgtype;
	}
	
	public void setBrInfo(String brInfo) {
		this.brInfo = brInfo;
	}

	public void setBuildScore(double buildScore) {
		this.buildScore = buildScore;
	}

	public void setBuildyear(String buildyear) {
		this.buildyear = buildyear;
	}

	public void setBuildyearScore(double buildyearScore) {
		this.buildyearScore = buildyearScore;
	}

	public void setBusScore(double busScore) {
		this.busScore = busScore;
	}

	/**
	 * Stores the caller's list itself, so later changes the caller makes to it are visible here.
	 */
	public void setChildBean(ArrayList<HaInfo> childBean) {
		this.childBean = childBean;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDb_id(int db_id) {
		this.db_id = db_id;
	}

	public void setDemandScore(double demandScore) {
		this.demandScore = demandScore;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public void setDistCode(String distCode) {
		this.distCode = distCode;
	}

	public void setDistName(String distName) {
		this.distName = distName;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setExpand(boolean isExpand) {
		this.isExpand = isExpand;
	}

	public void setFirstMore(boolean isFirstMore) {
		this.isFirstMore = isFirstMore;
	}

	public void setGps(String gps) {
		this.gps = gps;
	}

	public void setGreeningScore(double greeningScore) {
		this.greeningScore = greeningScore;
	}

	public void setHaClCode(String haClCode) {
		this.haClCode = haClCode;
	}

	public void setHaClName(String haClName) {
		this.haClName = haClName;
	}

	public void setHaCode(String haCode) {
		this.haCode = haCode;
	}

	public void setHaName(String haName) {
		this.haName = haName;
	}

	public void setHaPropType(String haPropType) {
		this.haPropType = haPropType;
	}

	public void setHa_type(String ha_type) {
		this.ha_type = ha_type;
	}

	public void setHa_type_original(String ha_type_original) {
		this.ha_type_original = ha_type_original;
	}

	public void setHafocus(String hafocus) {
		this.hafocus = hafocus;
	}

	public void setHasName(boolean hasName) {
		this.hasName = hasName;
	}

	public void setHospitalScore(double hospitalScore) {
		this.hospitalScore = hospitalScore;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	public void setImageCount(int imageCount) {
		this.imageCount = imageCount;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setIsClose(int isClose) {
		this.isClose = isClose;
	}

	public void setIsNewPrice(boolean isNewPrice) {
		this.isNewPrice = isNewPrice;
	}

	public void setIsnew(String isnew) {
		this.isnew = isnew;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLeasePrice(double leasePrice) {
		this.leasePrice = leasePrice;
	}

	public void setLeasePriceRise(String leasePriceRise) {
		this.leasePriceRise = leasePriceRise;
	}

	public void setLeaseSum(int leaseSum) {
		this.leaseSum = leaseSum;
	}

	public void setLeaseprice(String leaseprice) {
		this.leaseprice = leaseprice;
	}

	public void setLeasepricerise(String leasepricerise) {
		this.leasepricerise = leasepricerise;
	}

	/**
	 * Marked deprecated. getLocation still returns whatever value was last stored.
	 */
	@Deprecated
	public void setLocation(String location) {
		this.location = location;
	}

	public void setLodistance(double lodistance) {
		this.lodistance = lodistance;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setMore(boolean isMore) {
		this.isMore = isMore;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * This boolean overload writes the isNewPrice flag, not the newPrice amount; the argument type
	 * decides which overload runs. setNewPrice(true) sets the flag, while setNewPrice(25000.0), or
	 * an int such as 25000 widened to double, sets newPrice.
	 */
	public void setNewPrice(boolean isNewPrice) {
		this.isNewPrice = isNewPrice;
	}

	public void setOfferTime(String offerTime) {
		this.offerTime = offerTime;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setPhases(String phases) {
		this.phases = phases;
	}

	public void setPhasesName(String phasesName) {
		this.phasesName = phasesName;
	}

	/**
	 * Replaces the list outright. Passing null makes getPhotoList_unUnload hand out unstored empty
	 * lists from then on.
	 */
	public void setPhotoList_unUnload(ArrayList<String> photoList_unUnload) {
		this.photoList_unUnload = photoList_unUnload;
	}

	public void setPic_latitude(double pic_latitude) {
		this.pic_latitude = pic_latitude;
	}

	public void setPic_longitude(double pic_longitude) {
		this.pic_longitude = pic_longitude;
	}

	/**
	 * Replaces any earlier point and returns the new one so the caller can use it directly.
	 */
	public CoordsPoint setPoint(double lat, double lng) {
		mPoint = new CoordsPoint(lat, lng);
		return mPoint;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setPriceRise(String priceRise) {
		this.priceRise = priceRise;
	}

	public void setPromotions_Page(int promotions_Page) {
		Promotions_Page = promotions_Page;
	}

	public void setRatioScore(double ratioScore) {
		this.ratioScore = ratioScore;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setRentCount(int rentCount) {
		this.rentCount = rentCount;
	}

	public void setRentTotalPrice(double rentTotalPrice) {
		this.rentTotalPrice = rentTotalPrice;
	}

	public void setRentunitprcelike(double rentunitprcelike) {
		this.rentunitprcelike = rentunitprcelike;
	}

	public void setRoute(Route route) {
		this.route = route;
	}

	public void setRoutes(ArrayList<Route> routes) {
		this.routes = routes;
	}

	public void setSaleCount(int saleCount) {
		this.saleCount = saleCount;
	}

	public void setSalePhase(String salePhase) {
		this.salePhase = salePhase;
	}

	public void setSaleSum(int saleSum) {
		this.saleSum = saleSum;
	}

	public void setSaleTotalPrice(double saleTotalPrice) {
		this.saleTotalPrice = saleTotalPrice;
	}

	public void setSaleunitprcelike(double saleunitprcelike) {
		this.saleunitprcelike = saleunitprcelike;
	}

	public void setSchoolScore(double schoolScore) {
		this.schoolScore = schoolScore;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public void setShoppingScore(double shoppingScore) {
		this.shoppingScore = shoppingScore;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public void setStreetCode(String streetCode) {
		this.streetCode = streetCode;
	}

	public void setStreetName(String streetName) {
		this.streetName = streetName;
	}

	public void setStreetNo(String streetNo) {
		this.streetNo = streetNo;
	}

	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setVolumeScore(double volumeScore) {
		this.volumeScore = volumeScore;
	}

	/**
	 * A float argument selects this overload instead of the double one. Precision is lost before
	 * widening: 3.1f is stored as 3.0999999046325684.
	 */
	public void setLeasePrice(float leasePrice) {
		this.leasePrice = leasePrice;
	}

	public void setNewPrice(double newPrice) {
		this.newPrice = newPrice;
	}

	/**
	 * As with the float setLeasePrice, a float argument lands here and keeps float precision. For
	 * example, 18000.7f is stored as 18000.69921875.
	 */
	public void setPrice(float price) {
		this.price = price;
	}

	/**
	 * @return the parentitem
	 */
	public static int getParentItem() {
		return PARENT_ITEM;
	}

	/**
	 * @return the childitem
	 */
	public static int getChildItem() {
		return CHILD_ITEM;
	}

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

}
