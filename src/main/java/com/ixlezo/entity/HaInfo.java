/*
 * Holds one listing record: location, prices, scores, address codes, list-display state and a list
 * of child records of the same type. Gson fills it from JSON by field name, and three fields also
 * accept an alternate key. Most methods just read or write one field, but several pairs of
 * accessors share a field (code and haCode, citycode and cityCode, district and distName, point
 * and mPoint, imageUrl and imageFile), so writing through either name changes both. getRealPrice
 * chooses between newPrice, price and leasePrice, and getWebUrl builds a page link from cityCode
 * and haCode. clone makes a shallow copy, so a copy shares its lists and point objects with the
 * original.
 */
package com.ixlezo.entity;

import com.google.gson.annotations.SerializedName;
import com.ixlezo.util.Util;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implementing Cloneable is what lets Object.clone succeed in clone() below; without it
 * super.clone throws CloneNotSupportedException and clone() would return null.
 */
public class HaInfo implements Serializable ,Cloneable{

	/**
	 * Changing this value makes earlier serialized instances fail to deserialize;
	 * getSerialVersionUID repeats the same literal, so change both together.
	 */
	private static final long serialVersionUID = 8633096918417518695L;

	/**
	 * getParentItem and getChildItem return 0 and 1 as literals rather than reading these
	 * constants, so keep them in step if either value changes.
	 */
	public static final int PARENT_ITEM = 0;

	public static final int CHILD_ITEM = 1;

	private String direction;

	private String gps;

	public String getGps() {
		return gps;
	}

	public void setGps(String gps) {
		this.gps = gps;
	}

	/**
	 * Gson reads this field from either "lon" or "longitude" but always writes it as "lon".
	 */
	@SerializedName(alternate = "longitude", value = "lon")
	private double longitude;

	/**
	 * Read from "lat" or "latitude" and written as "lat"; it is separate from pic_latitude, which
	 * has no alternate key.
	 */
	@SerializedName(alternate = "latitude", value = "lat")
	private double latitude;
	
	private double pic_latitude;

	public double getPic_latitude() {
		return pic_latitude;
	}

	public void setPic_latitude(double pic_latitude) {
		this.pic_latitude = pic_latitude;
	}

	public double getPic_longitude() {
		return pic_longitude;
	}

	public void setPic_longitude(double pic_longitude) {
		this.pic_longitude = pic_longitude;
	}

	private double pic_longitude;
	private double score;
	private double hascore;

	private double buildyearScore;
	private double schoolScore;
	private double busScore;
	private double buildScore;
	private double hospitalScore;
	private double greeningScore;
	private double volumeScore;
	private double aroundScore;
	private double shoppingScore;
	private double ratioScore;
	private double demandScore;

	private int totalSize;

	private double price;
	private double around_price;

	private int saleCount;

	private String salePhase;
	/**
	 * Read from "mainStreet" or "address" and written as "mainStreet", so the JSON key differs
	 * from the field name.
	 */
	@SerializedName(alternate = "address", value = "mainStreet")
	private String address;
	private String phases;
	private String phasesName;

	private String createTime;
	private String updateTime;
	private String buildyear;
	private String hafocus;
	/**
	 * bldgtype and bldgType are two separate fields that differ only in case; Gson matches each by
	 * its exact name, and getBldgtype and getBldgType return different values.
	 */
	private String bldgtype;
	private String bldgType;

	private String haPropType;

	public String getLeaseprice() {
		return leaseprice;
	}

	public void setLeaseprice(String leaseprice) {
		this.leaseprice = leaseprice;
	}

	/**
	 * The String leaseprice is separate from the double leasePrice below, and leasepricerise from
	 * leasePriceRise; getLeaseprice returns this String, not the number used by getRealPrice.
	 */
	private String leaseprice;
	private String leasepricerise;
	private String remark;

	/**
	 * Defaults to true, so a record counts as named until setHasName(false) is called.
	 */
	private boolean hasName = true;

	private double leasePrice;
	private String leasePriceRise;
	private String leasePriceWithUnit;

	private String haCode;

	public String getHa_type() {
		return ha_type;
	}

	public void setHa_type(String ha_type) {
		this.ha_type = ha_type;
	}

	/**
	 * ha_type and ha_type_original start with the same value, but their setters are independent,
	 * so changing one never updates the other.
	 */
	private String ha_type = "ha.exist";
	private String ha_type_original = "ha.exist";

	public String getHa_type_original() {
		return ha_type_original;
	}

	public void setHa_type_original(String ha_type_original) {
		this.ha_type_original = ha_type_original;
	}

	private String haName;

	private String haClCode;
	private String haClName;
	private String distName;
	private String streetName;
	private String streetNo;
	private String streetCode;
	private String distCode;
	private String cityCode;
	private String cityName;
	private String content;
	private int rentCount;
	private String street;

	private String brInfo;
	private String imageFile;
	/**
	 * Starts as an empty string, so getRealPrice(0) returns price until isnew is set to exactly
	 * "true".
	 */
	private String isnew = "";
	private double newPrice;
	/**
	 * Both setNewPrice(boolean) and setIsNewPrice write this flag, while setNewPrice(double)
	 * writes newPrice; a call such as setNewPrice(1) widens the int to double and sets newPrice,
	 * not this flag.
	 */
	private boolean isNewPrice;

	private String newPriceWithUnit;

	private int pageSize;

	private int page;
	private String priceType;
	private String bdlocation;
	private int imageCount;

	private String priceWithUnit;

	/**
	 * Public and created non-empty-capable at construction, but it can still be set to null
	 * through the setter.
	 */
	public ArrayList<String> photoList_unUnload = new ArrayList<String>();

	/**
	 * When the field is null this returns a new empty list that is not stored, so items added to
	 * it are lost; add to the field or call the setter instead.
	 */
	public ArrayList<String> getPhotoList_unUnload() {
		if (photoList_unUnload == null) {

			return new ArrayList<String>();
		} else {

			return photoList_unUnload;
		}
	}

	public void setPhotoList_unUnload(ArrayList<String> photoList_unUnload) {
		this.photoList_unUnload = photoList_unUnload;
	}


	private int db_id;

	private String id;

	private String salePrice;
	private String salePriceUnit;

	private String priceRise;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	private String name;

	public String getHafocus() {
		return hafocus;
	}

	public void setHafocus(String hafocus) {
		this.hafocus = hafocus;
	}

	public String getBldgtype() {
		return bldgtype;
	}

	public void setBldgtype(String bldgtype) {
		this.bldgtype = bldgtype;
	}

	public boolean isHasName() {
		return hasName;
	}

	public void setHasName(boolean hasName) {
		this.hasName = hasName;
	}

	/**
	 * childBean has no initial value, so this returns null until setChildBean is called, unlike
	 * getPhotoList_unUnload.
	 */
	public ArrayList<HaInfo> getChildBean() {
		return childBean;
	}

	public void setChildBean(ArrayList<HaInfo> childBean) {
		this.childBean = childBean;
	}

	public boolean isExpand() {
		return isExpand;
	}

	public void setExpand(boolean isExpand) {
		this.isExpand = isExpand;
	}

	public boolean isMore() {
		return isMore;
	}

	public void setMore(boolean isMore) {
		this.isMore = isMore;
	}

	public boolean isFirstMore() {
		return isFirstMore;
	}

	public void setFirstMore(boolean isFirstMore) {
		this.isFirstMore = isFirstMore;
	}

	/**
	 * Starts at 1; isExpand and isMore start false and isFirstMore starts true.
	 */
	private int Promotions_Page = 1;

	private boolean isExpand = false;

	private boolean isMore = false;

	private boolean isFirstMore = true;

	private int saleSum;

	public String getBdlocation() {
		return bdlocation;
	}

	public void setBdlocation(String bdlocation) {
		this.bdlocation = bdlocation;
	}

	public double getAround_price() {
		return around_price;
	}

	public void setAround_price(double around_price) {
		this.around_price = around_price;
	}

	/**
	 * getmPoint and getPoint both return this field, and setmPoint and setPoint both replace it.
	 */
	private CoordsPoint mPoint;

	private ArrayList<HaInfo> childBean;

	public HaInfo() {

	}

	public double getScore() {
		return score;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public double getHascore() {
		return hascore;
	}

	public void setHascore(double hascore) {
		this.hascore = hascore;
	}

	public double getDemandScore() {
		return demandScore;
	}

	public void setDemandScore(double demandScore) {
		this.demandScore = demandScore;
	}

	public double getRatioScore() {
		return ratioScore;
	}

	public void setRatioScore(double ratioScore) {
		this.ratioScore = ratioScore;
	}

	public double getBuildyearScore() {
		return buildyearScore;
	}

	public void setBuildyearScore(double buildyearScore) {
		this.buildyearScore = buildyearScore;
	}

	public double getSchoolScore() {
		return schoolScore;
	}

	public void setSchoolScore(double schoolScore) {
		this.schoolScore = schoolScore;
	}

	public double getBusScore() {
		return busScore;
	}

	public void setBusScore(double busScore) {
		this.busScore = busScore;
	}

	public double getBuildScore() {
		return buildScore;
	}

	public void setBuildScore(double buildScore) {
		this.buildScore = buildScore;
	}

	public double getHospitalScore() {
		return hospitalScore;
	}

	public void setHospitalScore(double hospitalScore) {
		this.hospitalScore = hospitalScore;
	}

	public double getGreeningScore() {
		return greeningScore;
	}

	public void setGreeningScore(double greeningScore) {
		this.greeningScore = greeningScore;
	}

	public double getVolumeScore() {
		return volumeScore;
	}

	public void setVolumeScore(double volumeScore) {
		this.volumeScore = volumeScore;
	}

	public double getAroundScore() {
		return aroundScore;
	}

	public void setAroundScore(double aroundScore) {
		this.aroundScore = aroundScore;
	}

	public double getShoppingScore() {
		return shoppingScore;
	}

	public CoordsPoint getmPoint() {
		return mPoint;
	}

	public void setmPoint(CoordsPoint mPoint) {
		this.mPoint = mPoint;
	}

	public CoordsPoint getPoint() {
		return mPoint;
	}

	/**
	 * Replaces mPoint with a new CoordsPoint and returns it; references taken earlier through
	 * getPoint keep the old object.
	 */
	public CoordsPoint setPoint(double x, double y) {
		return mPoint = new CoordsPoint(x, y);
	}

	public void setShoppingScore(double shoppingScore) {
		this.shoppingScore = shoppingScore;
	}

	public String getPriceWithUnit() {
		return priceWithUnit;
	}

	public void setPriceWithUnit(String priceWithUnit) {
		this.priceWithUnit = priceWithUnit;
	}

	public double getRentunitprcelike() {
		return rentunitprcelike;
	}

	public void setRentunitprcelike(double rentunitprcelike) {
		this.rentunitprcelike = rentunitprcelike;
	}

	public double getSaleunitprcelike() {
		return saleunitprcelike;
	}

	public void setSaleunitprcelike(double saleunitprcelike) {
		this.saleunitprcelike = saleunitprcelike;
	}

	public int getSaleSum() {
		return saleSum;
	}

	public void setSaleSum(int saleSum) {
		this.saleSum = saleSum;
	}

	public int getLeaseSum() {
		return leaseSum;
	}

	public void setLeaseSum(int leaseSum) {
		this.leaseSum = leaseSum;
	}

	public double getSaleTotalPrice() {
		return saleTotalPrice;
	}

	public void setSaleTotalPrice(double saleTotalPrice) {
		this.saleTotalPrice = saleTotalPrice;
	}

	private int leaseSum;

	private double saleTotalPrice;
	private double rentTotalPrice;

	private double rentunitprcelike;

	private double saleunitprcelike;

	public String getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public String getSalePriceUnit() {

		return salePriceUnit;
	}

	public void setSalePriceUnit(String salePriceUnit) {
		this.salePriceUnit = salePriceUnit;
	}

	public double getLeasePrice() {
		return leasePrice;
	}

	public void setLeasePrice(double leasePrice) {
		this.leasePrice = leasePrice;
	}

	/**
	 * The float overload widens to double, so 1.1f is stored as about 1.100000023841858, not 1.1.
	 */
	public void setLeasePrice(float value) {
		leasePrice = value;

	}

	/**
	 * Joins the scheme, cityCode as the first host label, the fixed domain and path, and haCode
	 * plus ".html"; for example, cityCode "sh" and haCode "123" give a host starting "sh." and a
	 * page "123.html". A null field appends the text "null".
	 */
	public String getWebUrl() {

		StringBuffer sb = new StringBuffer();
		sb.append("http://").append(cityCode).append(".estate-portal.example/ha/")
				.append(haCode).append(".html");
		return sb.toString();
	}

	public String getPhases() {
		return phases;
	}

	public void setPhases(String phases) {
		this.phases = phases;
	}

	public String getPhasesName() {
		return phasesName;
	}

	public void setPhasesName(String phasesName) {
		this.phasesName = phasesName;
	}

	public double getLodistance() {
		return lodistance;
	}

	public void setLodistance(double lodistance) {
		this.lodistance = lodistance;
	}

	private String note;
	private String newPricePropTypeCode;
	private String newPricePropTypeName;
	private double lodistance;
	private int type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getBuildyear() {
		return buildyear;
	}

	public void setBuildyear(String buildyear) {
		this.buildyear = buildyear;
	}

	public String getHaClName() {
		return haClName;
	}

	public void setHaClName(String haClName) {
		this.haClName = haClName;
	}

	public String getHaCode() {
		return haCode;
	}

	public void setHaCode(String haCode) {
		this.haCode = haCode;
	}

	public String getHaName() {
		return haName;
	}

	public void setHaName(String haName) {
		this.haName = haName;
	}

	public String getPriceType() {
		return priceType;
	}

	public void setPriceType(String priceType) {
		this.priceType = priceType;
	}

	public String getHaClCode() {
		return haClCode;
	}

	public void setHaClCode(String haClCode) {
		this.haClCode = haClCode;
	}

	public String getDistName() {
		return distName;
	}

	public void setDistName(String distName) {
		this.distName = distName;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	private String distance;

	public String getBrInfo() {
		return brInfo;
	}

	public void setBrInfo(String brInfo) {
		this.brInfo = brInfo;
	}

	public String getImageFile() {
		return imageFile;
	}

	public void setImageFile(String imageFile) {
		this.imageFile = imageFile;
	}

	public int getImageCount() {
		return imageCount;
	}

	public void setImageCount(int imageCount) {
		this.imageCount = imageCount;
	}

	public int getDb_id() {
		return db_id;
	}

	public void setDb_id(int db_id) {
		this.db_id = db_id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIsnew() {
		return isnew;
	}

	public void setIsnew(String param) {
		this.isnew = param;
	}

	public boolean isNewPrice() {
		return isNewPrice;
	}

	public void setNewPrice(boolean isNewPrice) {
		this.isNewPrice = isNewPrice;
	}

	public void setIsNewPrice(boolean isNewPrice) {
		this.isNewPrice = isNewPrice;
	}

	public double getRentTotalPrice() {
		return rentTotalPrice;
	}

	public void setRentTotalPrice(double rentTotalPrice) {
		this.rentTotalPrice = rentTotalPrice;
	}

	public void setNewPrice(double newPrice) {
		this.newPrice = newPrice;
	}

	public String getNewPriceWithUnit() {
		return newPriceWithUnit;
	}

	public void setNewPriceWithUnit(String newPriceWithUnit) {
		this.newPriceWithUnit = newPriceWithUnit;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getRentCount() {
		return rentCount;
	}

	public void setRentCount(int rentCount) {
		this.rentCount = rentCount;
	}

	public String getStreetName() {
		return streetName;
	}

	public void setStreetName(String streetName) {
		this.streetName = streetName;
	}

	public String getStreetNo() {
		return streetNo;
	}

	public void setStreetNo(String streetNo) {
		this.streetNo = streetNo;
	}

	public String getStreetCode() {
		return streetCode;
	}

	public void setStreetCode(String streetCode) {
		this.streetCode = streetCode;
	}

	public String getDistCode() {
		return distCode;
	}

	public void setDistCode(String distCode) {
		this.distCode = distCode;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLocation() {
		return location;
	}

	@Deprecated
	public void setLocation(String location) {
		this.location = location;
	}

	public boolean isAllow() {
		return isAllow;
	}

	public void setAllow(boolean isAllow) {
		this.isAllow = isAllow;
	}

	private int isClose;


	public int getIsClose() {
		return isClose;
	}

	public void setIsClose(int isClose) {
		this.isClose = isClose;
	}

	private boolean isAllow;
	private String location;

	public int getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getSaleCount() {
		return saleCount;
	}

	public void setSaleCount(int saleCount) {
		this.saleCount = saleCount;
	}

	public String getSalePhase() {
		return salePhase;
	}

	public void setSalePhase(String salePhase) {
		this.salePhase = salePhase;
	}

	public int getPromotions_Page() {
		return Promotions_Page;
	}

	public void setPromotions_Page(int promotions_Page) {
		Promotions_Page = promotions_Page;
	}


	// type 0 is sale (new price when flagged as new), anything else is lease
	public double getRealPrice(int type) {
		// The local price hides the field of the same name, which is why the else branch reads
		// this.price; the parameter type likewise hides the field type.
		double price=0;
		if (type == 0) {
			// The comparison is case-sensitive. For example, with type 0, newPrice 5000 and price
			// 4000, isnew "true" gives 5000, while "TRUE" or any other value gives 4000.
			if (Util.isNotBlankOrZero(getIsnew()) && getIsnew().equals("true")) {
				price = newPrice;
			}else{
				price = this.price;
			}

		} else {
			// Any type other than 0, such as 1 or -1, returns leasePrice whatever isnew holds.
			price = leasePrice;
		}
		return price;

	}


	/**
	 * Like setLeasePrice(float), this widens the float to double before storing it in price.
	 */
	public void setPrice(float value) {
		this.price = value;
	}

	public String getPriceRise() {
		return priceRise;
	}

	public void setPriceRise(String priceRise) {
		this.priceRise = priceRise;
	}


	public java.lang.String getLeasePriceRise() {
		return leasePriceRise;
	}

	public void setLeasePriceRise(java.lang.String leasepriceRise) {
		this.leasePriceRise = leasepriceRise;
	}

	public double getNewPrice() {
		return newPrice;
	}

	public String getNewPricePropTypeCode() {
		return newPricePropTypeCode;
	}

	public void setNewPricePropTypeCode(String newPricePropTypeCode) {
		this.newPricePropTypeCode = newPricePropTypeCode;
	}

	public String getNewPricePropTypeName() {
		return newPricePropTypeName;
	}

	public void setNewPricePropTypeName(String newPricePropTypeName) {
		this.newPricePropTypeName = newPricePropTypeName;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getOfferTime() {
		return offerTime;
	}

	public void setOfferTime(String offerTime) {
		this.offerTime = offerTime;
	}

	public String getHaPropType() {
		return haPropType;
	}

	public void setHaPropType(String haPropType) {
		this.haPropType = haPropType;
	}

	private String tel;
	private String offerTime;

	public String getLeasePriceWithUnit() {
		return leasePriceWithUnit;
	}

	public void setLeasePriceWithUnit(String leasePriceWithUnit) {
		this.leasePriceWithUnit = leasePriceWithUnit;
	}

	public ArrayList<Route> getRoutes() {
		return routes;
	}

	public void setRoutes(ArrayList<Route> routes) {
		this.routes = routes;
	}

	private ArrayList<Route> routes;

	public Route getRoute() {
		return route;
	}

	public void setRoute(Route route) {
		this.route = route;
	}

	private Route route;

	public String getLeasepricerise() {
		return leasepricerise;
	}

	public void setLeasepricerise(String leasepricerise) {
		this.leasepricerise = leasepricerise;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getBldgType() {
		return bldgType;
	}

	public void setBldgType(String bldgType) {
		this.bldgType = bldgType;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	@Override
	public Object clone() {
		HaInfo stu = null;
		try {
			stu = (HaInfo) super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return stu;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public static int getChildItem() {
		return 1;
	}

	public static int getParentItem() {
		return 0;
	}

	/**
	 * Returns the same literal as serialVersionUID rather than the field itself.
	 */
	public static long getSerialVersionUID() {
		return 8633096918417518695L;
	}

	/**
	 * getCitycode and setCitycode differ from getCityCode only in case and act on the same
	 * cityCode field; Gson maps JSON by field name, not by accessor, so these aliases do not
	 * change parsing.
	 */
	public String getCitycode() {
		return cityCode;
	}

	public void setCitycode(String citycode) {
		this.cityCode = citycode;
	}

	/**
	 * district and districtid are aliases for distName and distCode, so setDistrict changes
	 * getDistName as well.
	 */
	public String getDistrict() {
		return distName;
	}

	public String getDistrictid() {
		return distCode;
	}

	public void setDistrict(String district) {
		this.distName = district;
	}

	public void setDistrictid(String districtid) {
		this.distCode = districtid;
	}

	public void setCityname(String cityname) {
		this.cityName = cityname;
	}

	/**
	 * Aliases haCode, so setCode also changes what getWebUrl builds.
	 */
	public String getCode() {
		return haCode;
	}

	public void setCode(String code) {
		this.haCode = code;
	}

	/**
	 * Writes imageFile, so getImageFile returns the value set here; there is no separate imageUrl
	 * field.
	 */
	public void setImageUrl(String imageUrl) {
		this.imageFile = imageUrl;
	}

}
