/*
 * Holds one house listing in two sets of fields: private ones with plain getters and setters, and
 * public ones that clone, copy and the XML methods work on. readXml finds the first "houseinfo"
 * element under a node and hands its first child to readFromXml, which walks that child and its
 * siblings and stores each known tag in a public field, passing any other element to
 * resolvePrivateNode. writeToXml writes the same tags back inside a "houseinfo" element, then the
 * private data through writePrivate. isPublishedMySelf travels as a private item named ad_pubMine,
 * written by onWritePrivateData and read by onResolvePrivateData.
 */
package com.aldelix.fytperson.entity;

import com.belvetra.general.Data.DataType;
import com.lib.data.updateable.UpdateableObject;
import com.lib.data.XmlSerializer;
import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

import org.w3c.dom.Node;

public class HouseInfo extends UpdateableObject implements Serializable,XmlSerializer{
	private static final long serialVersionUID = 1L;
	/**************服务器返回  begin*******************/
	private double distance;//距离
	public String headline;//标题
	private String pay;//付款方式
	private String meetingTime;//约看时间
	private String flushTime;//刷新时间
	private String imageUrl;//图片地址
	private double totalPrice;//总价
	private String totalPriceUnit;//总价单位
	private double unitPrice;//单价
	private String unitPriceUnit;//单价单位
	private String dealCode;//1:出售2:出租
	private String city;//城市编码
	private String dist;//地区编码
	private String ha;//小区编码
	private String tel;//电话
	private String fwpt;//房屋配套
	private String myCollectionyyk;//是否收藏已预约
	private String myCollectionID;//我的收藏的ID
	private double bldgArea;
	private String propRigh;
	private String offer;//出租或者出售
	private String saleOrLease; //houseType
	private String indostru; 
	private String priceUnit; 
	private String intdeco;//装修
	private String buildYear;//建造年代
	private String fac;//所在楼层
	/**
	 * getBr returns this field, and only setBr writes it; the XML tag "br" is parsed into
	 * bedRoomNum instead, and the same holds for lr with hallNum and ba with bathNum.
	 */
	private int br;
	private String chummag;//适合人群
	private int lr;
	private int ba;
	private int cr;//行业
	private int code;
	private String propTyp;
	private String infoLevel;
	private String gps;
	private String streetCode;//街道编码
	private String haCode;
	private String bldgType;
	private String contact;//联系人
	/**
	 * getAddress does not read this field; it builds its result from cityName, distName and
	 * streetName, so a value given to setAddress is never returned.
	 */
	private String address;
	private String createTime;//发布时间
	private String bldgno; //楼号
	private String stno;
	private String street;
	
	
	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * date is inherited; it starts as the creation time in milliseconds, clone overwrites it with
	 * the source's date, and copy(null) sets it to 0.
	 */
	public HouseInfo(){
		date = System.currentTimeMillis();
	}
	
	public void setAddress(String address){
		this.address = address;
	}

	public String getHaCode() {
		return haCode;
	}

	public void setHaCode(String haCode) {
		this.haCode = haCode;
	}

	public String getStreetCode() {
		return streetCode;
	}

	public void setStreetCode(String streetCode) {
		this.streetCode = streetCode;
	}

	public String getGps() {
		return gps;
	}

	public void setGps(String gps) {
		this.gps = gps;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getTotalPriceUnit() {
		return totalPriceUnit;
	}

	public void setTotalPriceUnit(String totalPriceUnit) {
		this.totalPriceUnit = totalPriceUnit;
	}

	public double getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(double unitPrice) {
		this.unitPrice = unitPrice;
	}

	public String getUnitPriceUnit() {
		return unitPriceUnit;
	}

	public void setUnitPriceUnit(String unitPriceUnit) {
		this.unitPriceUnit = unitPriceUnit;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getOffer() {
		return offer;
	}

	public void setOffer(String offer) {
		this.offer = offer;
	}

	public String getInfoLevel() {
		return infoLevel;
	}

	public void setInfoLevel(String infoLevel) {
		this.infoLevel = infoLevel;
	}


	public String getFlushTime() {
		return flushTime;
	}

	public void setFlushTime(String flushTime) {
		this.flushTime = flushTime;
	}

	public String getMyCollectionyyk() {
		return myCollectionyyk;
	}

	public void setMyCollectionyyk(String myCollectionyyk) {
		this.myCollectionyyk = myCollectionyyk;
	}

	public String getMyCollectionID() {
		return myCollectionID;
	}

	public void setMyCollectionID(String myCollectionID) {
		this.myCollectionID = myCollectionID;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getChummag() {
		return chummag;
	}

	public void setChummag(String chummag) {
		this.chummag = chummag;
	}

	public String getPropRigh() {
		return propRigh;
	}

	public void setPropRigh(String propRigh) {
		this.propRigh = propRigh;
	}

	public double getBldgArea() {
		return bldgArea;
	}

	public void setBldgArea(double bldgArea) {
		this.bldgArea = bldgArea;
	}

	public void setBr(int br) {
		this.br = br;
	}
	
	public void setLr(int lr) {
		this.lr = lr;
	}
	
	public void setBa(int ba) {
		this.ba = ba;
	}

	public void setCr(int cr) {
		this.cr = cr;
	}
	
	public String getPropTyp() {
		return propTyp;
	}
	public void setPropTyp(String propTyp) {
		this.propTyp = propTyp;
	}
	public String getSaleOrLease() {
		return saleOrLease;
	}
	public void setSaleOrLease(String saleOrLease) {
		this.saleOrLease = saleOrLease;
	}
	public String getDealCode() {
		return dealCode;
	}
	public void setDealCode(String dealCode) {
		this.dealCode = dealCode;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getDist() {
		return dist;
	}
	public void setDist(String dist) {
		this.dist = dist;
	}
	public String getHa() {
		return ha;
	}
	public void setHa(String ha) {
		this.ha = ha;
	}
	public String getStreet() {
		return street;
	}
	public void setStreet(String street) {
		this.street = street;
	}
	public String getStno() {
		return stno;
	}
	public void setStno(String stno) {
		this.stno = stno;
	}
	public String getBldgno() {
		return bldgno;
	}
	public void setBldgno(String bldgno) {
		this.bldgno = bldgno;
	}
	/**
	 * Reads the public roomno field declared further down, the one that readFromXml fills from the
	 * "roomno" tag.
	 */
	public String getRoomno() {
		return roomno;
	}
	public void setRoomno(String roomno) {
		this.roomno = roomno;
	}
	public String getBldgType() {
		return bldgType;
	}
	public void setBldgType(String bldgType) {
		this.bldgType = bldgType;
	}
	public String getIndostru() {
		return indostru;
	}
	public void setIndostru(String indostru) {
		this.indostru = indostru;
	}
	public String getPriceUnit() {
		return priceUnit;
	}
	public void setPriceUnit(String priceUnit) {
		this.priceUnit = priceUnit;
	}
	public String getIntdeco() {
		return intdeco;
	}
	public void setIntdeco(String intdeco) {
		this.intdeco = intdeco;
	}
	public String getBuildYear() {
		return buildYear;
	}
	public void setBuildYear(String buildYear) {
		this.buildYear = buildYear;
	}
	public String getContact() {
		return contact;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getHeadline() {
		return headline;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public String getPay() {
		return pay;
	}

	public void setPay(String pay) {
		this.pay = pay;
	}

	public String getMeetingTime() {
		return meetingTime;
	}

	public void setMeetingTime(String meetingTime) {
		this.meetingTime = meetingTime;
	}

	public String getFwpt() {
		return fwpt;
	}

	public void setFwpt(String fwpt) {
		this.fwpt = fwpt;
	}
	/**
	 * These short accessors work on the public fields declared below, not on the private server
	 * fields above.
	 */
	public String getHouseId() { return houseId; }
	public String getOriginId() { return originId; }
	public void setOriginId(String originId) { this.originId = originId; }
	public void setUnit(String unit) { this.unit = unit; }
	public void setFloor(int floor) { this.floor = floor; }
	public void setBheight(int bheight) { this.bheight = bheight; }
	public float getPrice() { return price; }
	public void setPrice(float price) { this.price = price; }
	public String getNote() { return note; }
	public void setNote(String note) { this.note = note; }
	public void setGoods(String goods) { this.goods = goods; }
	public String getCityCode() { return cityCode; }
	public void setCityCode(String cityCode) { this.cityCode = cityCode; }
	public void setCityName(String cityName) { this.cityName = cityName; }
	public void setDistCode(String distCode) { this.distCode = distCode; }
	public void setDistName(String distName) { this.distName = distName; }
	public String getHaName() { return haName; }
	public void setHaName(String haName) { this.haName = haName; }
	public void setStreetName(String streetName) { this.streetName = streetName; }
	public void setImageCount(int imageCount) { this.imageCount = imageCount; }
	public void setPublishTime(String publishTime) { this.publishTime = publishTime; }
	/**************服务器返回  end*******************/
	public DataType.EDecoration decoration = null;
	public DataType.EFace face = null;
	public int bedRoomNum = 0;
	public int hallNum = 0;
	public int bathNum = 0;
	public int kitchenNum = 0;
	/**
	 * This float is the price that is read and written as the "price" tag; it is separate from
	 * totalPrice and unitPrice.
	 */
	public float price = 0.0f;
	public DataType.ESaleType saleType = null;
	/**
	 * originId maps to the "originid" tag and houseId to "localid".
	 */
	public String originId = null;
	public String houseId = null;
	public String haName = null;//区域名称
	public String haId =null;//区号
	public String cityName = null;
	public String cityCode = null;
	public String distName = null;
	public String distCode = null;
	public String streetName = null;
	public String unit = null;
	public String buildNo = null;
	public String sno = null;
	public String u = null;
	public float area = 0.0f;
	public int floor = 0;
	public int bheight = 0;
	public int year = 0;
	public DataType.EPropType propType = null;
	public DataType.EPropRight propRight = null;
	public DataType.EBuildingType buildType = null;
	public String goods = null;
	public DataType.EMeetTime meetTime = null;
	public String note = null;
	/**
	 * Read by splitting the "chummage" text on "/" and written by joining the elements with "/".
	 */
	public String[] chummage = null;
	/**
	 * Each element is created during readFromXml with this object's mID and the text of one
	 * "image" element as its path.
	 */
	public Vector<PictureInfo> images = null;
	/**
	 * Not handled by clone, copy or either XML method, so it only lives in memory.
	 */
	public String mainPic = null;//非查询
	/**
	 * Carried in the "published" tag, which writeToXml always writes as "true" or "false".
	 */
	public boolean isMarketHouse = false;//如果是市场房源，则值为true
	public boolean isPublishedMySelf = false;
	/**
	 * clone and copy carry this flag, but no XML method writes or reads it.
	 */
	public boolean isNetHouse = false;//是互联网房源的时候为true
	/**
	 * publishTime, refreshTime and haId are not handled by clone, copy or the XML methods.
	 */
	public String publishTime = null;
	public String refreshTime = null;
	public int imageCount = 0;
	public String roomno; 
	
	/**
	 * Builds a new object rather than calling super.clone. Strings and enums are shared by
	 * reference. privateData, chummage and images get new containers, so adding to or removing
	 * from them on the clone leaves the original unchanged, but the PictureInfo objects inside
	 * images are still shared.
	 */
	@Override
	public HouseInfo clone(){
		// Carries over only the fields assigned below. Fields not listed, such as the private
		// server fields, keep the values of a new object.
		HouseInfo theObj = new HouseInfo();
		
		theObj.isPublishedMySelf = this.isPublishedMySelf;
		theObj.isMarketHouse = this.isMarketHouse;
		theObj.isNetHouse = this.isNetHouse;
		
		theObj.decoration = this.decoration;
		theObj.face = this.face;
		theObj.bedRoomNum = this.bedRoomNum;
		theObj.hallNum = this.hallNum;
		theObj.bathNum = this.bathNum;
		theObj.kitchenNum = this.kitchenNum;
		theObj.price = this.price;
		theObj.saleType = this.saleType;
		theObj.originId = this.originId;
		theObj.houseId = this.houseId;
		theObj.headline = this.headline;
		theObj.haName = this.haName;
		theObj.distCode = this.distCode;
		theObj.cityName = this.cityName;
		theObj.cityCode = this.cityCode;
		theObj.distName = this.distName;
		theObj.streetName = this.streetName;
		theObj.sno = this.sno;
		theObj.u = this.u;
		theObj.area = this.area;
		theObj.floor = this.floor;
		theObj.bheight = this.bheight;
		theObj.year = this.year;
		theObj.propType = this.propType;
		theObj.propRight = this.propRight;
		theObj.buildNo = this.buildNo;
		theObj.unit = this.unit;
		theObj.roomno = this.roomno;
		theObj.buildType = this.buildType;
		theObj.goods = this.goods;
		theObj.meetTime = this.meetTime;
		theObj.note = this.note;
		// Replaces the creation time that the constructor just set, so the clone reports the
		// source's timestamp.
		theObj.date = this.date;
		theObj.mID = this.mID;
		theObj.imageCount = this.imageCount;
		
		// When the source has no private map, the clone keeps whatever privateData a new object
		// starts with.
		if(privateData != null)
			theObj.privateData = new HashMap<String, String>(privateData);
		
		// The array gets its own copy, so assigning an element on the clone does not show in the
		// source.
		if(this.chummage == null)
			theObj.chummage = null;
		else{
			theObj.chummage = new String[this.chummage.length];
			System.arraycopy(this.chummage, 0, theObj.chummage, 0, this.chummage.length);	
		}
		
		if(this.images != null)
			theObj.images = new Vector<PictureInfo>(this.images);
		
		return theObj;
	}
	
	/**
	 * @return the fac
	 */
	public String getFac() {
		return fac;
	}

	/**
	 * @param fac the fac to set
	 */
	public void setFac(String fac) {
		this.fac = fac;
	}

	/**
	 * @return the br
	 */
	public int getBr() {
		return br;
	}

	/**
	 * @return the lr
	 */
	public int getLr() {
		return lr;
	}

	/**
	 * @return the ba
	 */
	public int getBa() {
		return ba;
	}

	/**
	 * @return the cr
	 */
	public int getCr() {
		return cr;
	}

	/**
	 * Joins the non-empty parts with no separator, skipping any that are null or empty; for
	 * example, cityName "A", distName "B" and a null streetName give "AB", and three missing parts
	 * give "".
	 */
	public String getAddress(){
		StringBuffer theAddress = new StringBuffer();
		// 城市
		if(this.cityName != null && this.cityName.length() > 0){
			theAddress.append(this.cityName);
		}

		// 区县
		if(this.distName != null && this.distName.length() > 0){
			theAddress.append(this.distName);
		}

		// 街道
		if(this.streetName != null && this.streetName.length() > 0){
			theAddress.append(this.streetName);
		}

		return theAddress.toString();
	}

	/**
	 * Overwrites this object's public listing fields with those of data. Unlike clone, it leaves
	 * mID alone, and it does not touch the private server fields, haId, mainPic, publishTime or
	 * refreshTime. Copying an object onto itself returns at once, which keeps the later steps from
	 * clearing the very images it would copy.
	 */
	public void copy(HouseInfo data){
		if(this == data)
			return;
		
		// A null source resets every field that this method copies to null, 0 or false, including
		// date and privateData.
		if(data == null){
			this.isMarketHouse = false;
			this.isPublishedMySelf = false;
			this.isNetHouse = false;
			this.decoration = null;
			this.face = null;
			this.bedRoomNum = 0;
			this.hallNum = 0;
			this.bathNum = 0;
			this.kitchenNum = 0;
			this.price = 0.0f;
			this.saleType = null;
			this.originId = null;
			this.houseId = null;
			this.headline = null;
			this.haName = null;
			this.distCode = null;
			this.streetName = null;
			this.sno = null;
			this.u = null;
			this.area = 0;
			this.floor = 0;
			this.bheight = 0;
			this.year = 0;
			this.propType = null;
			this.propRight = null;
			this.buildNo = null;
			this.unit = null;
			this.roomno = null;
			this.meetTime = null;
			this.note = null;
			this.chummage = null;
			this.buildType = null;
			this.cityName = null;
			this.cityCode = null;
			this.distName = null;
			this.date = 0;
			this.imageCount = 0;
			this.privateData = null;
			
			// Clearing before dropping the reference empties the vector for any other holder of
			// the same instance.
			if(this.images != null){
				this.images.clear();
				this.images = null;
			}
			
			this.goods = null;
		}
		else{
			this.isPublishedMySelf = data.isPublishedMySelf;
			this.isMarketHouse = data.isMarketHouse;
			this.isNetHouse = data.isNetHouse;
			this.decoration = data.decoration;
			this.face = data.face;
			this.bedRoomNum = data.bedRoomNum;
			this.hallNum = data.hallNum;
			this.bathNum = data.bathNum;
			this.kitchenNum = data.kitchenNum;
			this.price = data.price;
			this.saleType = data.saleType;
			this.originId = data.originId;
			this.houseId = data.houseId;
			this.headline = data.headline;
			this.haName = data.haName;
			this.distCode = data.distCode;
			this.streetName = data.streetName;
			this.sno = data.sno;
			this.u = data.u;
			this.area = data.area;
			this.floor = data.floor;
			this.bheight = data.bheight;
			this.year = data.year;
			this.propType = data.propType;
			this.propRight = data.propRight;
			this.buildNo = data.buildNo;
			this.unit = data.unit;
			this.roomno = data.roomno;
			this.meetTime = data.meetTime;
			this.note = data.note;
			this.buildType = data.buildType;
			this.goods = data.goods;
			this.cityName = data.cityName;
			this.cityCode = data.cityCode;
			this.distName = data.distName;
			this.date = data.date;
			this.imageCount = data.imageCount;
			
			// The old array is dropped first; it stays null when the source has none, and
			// otherwise the block below gives it a fresh copy.
			if(this.chummage != null){
				// delete old
			
				this.chummage = null;
			}
			
			if(data.privateData == null){
				this.privateData = null;
			}
			else{
				// An existing map that is not the source's own is refilled in place, so anyone
				// holding this.privateData sees the new contents.
				if(privateData == null || privateData == data.privateData){
					// When both objects share one map, clear() followed by putAll would empty the
					// source before copying it, so a new map is built instead.
					this.privateData = new HashMap<String, String>(data.privateData);
				}
				else{
					this.privateData.clear();
					this.privateData.putAll(data.privateData);
				}
			}
			
			if(data.chummage != null){
				int theLen = data.chummage.length;
				chummage = new String[theLen];
				System.arraycopy(data.chummage, 0, chummage, 0, theLen);
			}
			
			// The identity check keeps clear() from emptying the source's own vector when both
			// objects hold the same one.
			if(this.images != null && this.images != data.images){
				this.images.clear();
				this.images = null;
			}
			
			// The new vector holds the same PictureInfo references as the source; when the source
			// has no images, this object's images is left null by the step above.
			if(data.images != null){
				this.images = new Vector<PictureInfo>();
				this.images.addAll(data.images);
			}
			
		}
	}
	/**
	 * node must be the first child of a "houseinfo" element, because the loop visits node and then
	 * each following sibling. A null node resets the object through copy(null). Fields whose tags
	 * are absent keep their earlier values, so reading into a used object merges rather than
	 * replaces.
	 */
	@Override
	public void readFromXml(Node node) throws Exception{
		if(node == null){
			copy(null);
			return;
		}

		Node theItem = null;
		String theName = null;
		String theText = null;

		for(theItem = node; theItem != null; theItem = theItem.getNextSibling()){
			if(theItem.getNodeType() != Node.ELEMENT_NODE)
				continue;

			// get item name
			theName = theItem.getNodeName();

			theText = theItem.getTextContent();
			// "forsale" gives SALE and "lease" gives LEASE. Any other text, or none, clears
			// saleType.
			if(theName.equals("param")){
				if(theText == null){
					saleType = null;
				}
				else if(theText.equals("forsale")){
					saleType = DataType.ESaleType.SALE;
				}
				else if(theText.equals("lease")){
					saleType = DataType.ESaleType.LEASE;
				}
				else{
					saleType = null;
				}
			}
			else if(theName.equals("originid")){
				originId = theText;
			}
			else if(theName.equals("localid")){
				houseId = theText;
			}
			else if(theName.equals("headline")){
				headline = theText;
			}
			else if(theName.equals("haname")){
				haName = theText;
			}
			else if(theName.equals("dist_code")){
				distCode = theText;
			}

			else if(theName.equals("street_name")){
				streetName = theText;
			}
			else if(theName.equals("stno")){
				sno = theText;
			}
			else if(theName.equals("bldgno")){
				buildNo = theText;
			}
			else if(theName.equals("unit")){
				unit = theText;
			}
			else if(theName.equals("roomno")){
				roomno = theText;
			}
			else if(theName.equals("price")){
				// Numbers that cannot be parsed fall back to the last argument: 0 for counts,
				// sizes and years, and -1 for the codes passed to the DataType lookups below.
				price = StringToolkit.getFloatFromString(theText, 0.0f);
			}
			else if(theName.equals("u")){
				u = theText;
			}
			else if(theName.equals("br")){
				bedRoomNum = StringToolkit.getIntegerFromString(theText, 10, 0);
			}
			else if(theName.equals("lr")){
				hallNum = StringToolkit.getIntegerFromString(theText, 10, 0);
			}
			else if(theName.equals("ba")){
				bathNum = StringToolkit.getIntegerFromString(theText, 10, 0);
			}
			else if(theName.equals("area")){
				area = StringToolkit.getFloatFromString(theText, 0.0f);
			}
			else if(theName.equals("floor")){
				floor = StringToolkit.getIntegerFromString(theText, 10, 0);
			}
			else if(theName.equals("bheight")){
				bheight = StringToolkit.getIntegerFromString(theText, 10, 0);
			}
			else if(theName.equals("buildyear")){
				year = StringToolkit.getIntegerFromString(theText, 10, 0);
			}
			else if(theName.equals("propright")){
				propRight = DataType.getPropRightByCode(StringToolkit.getIntegerFromString(theText, 10, -1));
			}
			else if(theName.equals("proptype")){
				propType = DataType.getPropType(StringToolkit.getIntegerFromString(theText, 10, -1));
			}
			else if(theName.equals("face")){
				face = DataType.getFaceByNumber(StringToolkit.getIntegerFromString(theText, 10, -1));
			}
			else if(theName.equals("intdeco")){
				decoration = DataType.getDecorationByNumber(StringToolkit.getIntegerFromString(theText, 10, -1));
			}
			else if(theName.equals("bldgtype")){
				buildType = DataType.getBuildingTypeByCode(StringToolkit.getIntegerFromString(theText, 10, -1));
			}
			else if(theName.equals("goods")){
				goods = theText;
			}
			
			else if(theName.equals("city_code")){
				cityCode = theText;
			}
			else if(theName.equals("city_name")){
				cityName = theText;
			}
			else if(theName.equals("dist_name")){
				distName = theText;
			}
			else if(theName.equals("published")){
				// The "published" tag sets isMarketHouse, not isPublishedMySelf, which comes only
				// from the private ad_pubMine item.
				isMarketHouse = StringToolkit.getBooleanFromStr(theText, false);
			}
			else if(theName.equals("meetingtime")){
				if(theText == null)
					meetTime = null;
				else
					meetTime = DataType.getMeetingTimeByCode(StringToolkit.getIntegerFromString(theText, 10, -1));
			}
			else if(theName.equals("note")){
				note = theText;
			}
			else if(theName.equals("chummage")){
				chummage = StringToolkit.spliteText(theText, "/");
			}
			else if(theName.equals("imagelist")){
				// Any previous list is always dropped. An imagelist element with no children
				// leaves images null, while one whose children hold no usable image gives an empty
				// vector.
				if(images != null){
					images.clear();
					images = null;
				}

				Node theSubItem = theItem.getFirstChild();
				if(theSubItem != null){
					String theSubName = null;
					String theSubText = null;
					images = new Vector<PictureInfo>();

					while(theSubItem != null){
						if(theSubItem.getNodeType() == Node.ELEMENT_NODE){
							theSubName = theSubItem.getNodeName();
							theSubText = XmlToolkit.getNodeValue(theSubItem);

							// Only child elements named "image" with non-empty text become
							// pictures; other children are skipped.
							if(theSubName.equals("image") && theSubText != null && theSubText.length() != 0){
								// Each picture takes mID as it is at this moment, so mID should be
								// set before the XML is read.
								PictureInfo thePic = new PictureInfo(this.mID);
								thePic.path = theSubText;
								images.add(thePic);
							}
						}

						theSubItem = theSubItem.getNextSibling();
					}

				}
			}
			else{
				// Tags with no branch above, including the "item" elements written by
				// writePrivate, go to the private-data handling.
				resolvePrivateNode(theItem);
			}
		}
	}

	/**
	 * Every tag written here has a matching branch in readFromXml, so a write followed by a read
	 * brings these fields back. kitchenNum, isNetHouse and mainPic are not written. The "param"
	 * tag is left out when saleType is null, which makes a later read leave saleType as it was
	 * rather than clear it.
	 */
	@Override
	public void writeToXml(org.xmlpull.v1.XmlSerializer xml) throws Exception{
		xml.startTag(null, "houseinfo");

		if(this.saleType != null)
			XmlToolkit.writeTag(xml, "param", DataType.getSaleTypeString(this.saleType));
		
		// originid
		XmlToolkit.writeTag(xml, "originid", this.originId);
		// localid
		XmlToolkit.writeTag(xml, "localid", this.houseId);
		// headline
		XmlToolkit.writeTag(xml, "headline", this.headline);
		// houseName
		XmlToolkit.writeTag(xml, "haname", this.haName);
		// distCode
		XmlToolkit.writeTag(xml, "dist_code", this.distCode);
		// streetName
		XmlToolkit.writeTag(xml, "street_name", this.streetName);
		// stno
		XmlToolkit.writeTag(xml, "stno", this.sno);
		// bldgno
		XmlToolkit.writeTag(xml, "bldgno", this.buildNo);
		// bldgtype
		XmlToolkit.writeTagBiggerThanNumber(xml, "bldgtype", DataType.getBuildingTypeCode(this.buildType), -1, 10);

		// unit
		XmlToolkit.writeTag(xml, "unit", this.unit);
		// roomno
		XmlToolkit.writeTag(xml, "roomno", this.roomno);
		// price
		XmlToolkit.writeTag(xml, "price", this.price);
		// U
		XmlToolkit.writeTag(xml, "u", this.u);
		// bedroom num
		XmlToolkit.writeTag(xml, "br", this.bedRoomNum);
		// hall num
		XmlToolkit.writeTag(xml, "lr", this.hallNum);
		// bathroom num
		XmlToolkit.writeTag(xml, "ba", this.bathNum);
		// City Code
		XmlToolkit.writeTag(xml, "city_code", this.cityCode);
		// City Name
		XmlToolkit.writeTag(xml, "city_name", this.cityName);
		// District Name
		XmlToolkit.writeTag(xml, "dist_name", this.distName);
		// area
		XmlToolkit.writeTagBiggerThanDoubleNumber(xml, "area", this.area, 0.0, false);

		// floor
		XmlToolkit.writeTagBiggerThanNumber(xml, "floor", this.floor, -100, 10);
		// building high
		XmlToolkit.writeTagBiggerThanNumber(xml, "bheight", this.bheight, 0, 10);
		// build year
		XmlToolkit.writeTagBiggerThanNumber(xml, "buildyear", this.year, 0, 10);

		// prop right
		XmlToolkit.writeTagBiggerThanNumber(xml, "propright", DataType.getPropRightCode(this.propRight), -1, 10);
		// prop type
		XmlToolkit.writeTagBiggerThanNumber(xml, "proptype", DataType.getPropTypeNumber(this.propType), -1, 10);

		// face type
		XmlToolkit.writeTagBiggerThanNumber(xml, "face", DataType.getFaceNumber(this.face), -1, 10);

		// decoration
		XmlToolkit.writeTagBiggerThanNumber(xml, "intdeco", DataType.getDecoNumber(this.decoration), -1, 10);

		// goods
		XmlToolkit.writeTag(xml, "goods", this.goods);

		// meet time
		XmlToolkit.writeTagBiggerThanNumber(xml, "meetingtime", DataType.getMeetingTimeCode(this.meetTime), -1, 10);

		// note
		XmlToolkit.writeTag(xml, "note", this.note);

		// chummage
		XmlToolkit.writeTag(xml, "chummage", StringToolkit.combineStrArrayToString(this.chummage, "/"));

		//published
		xml.startTag(null, "published");
		if(this.isMarketHouse)
			xml.text("true");
		else
			xml.text("false");
		xml.endTag(null, "published");

		// An empty or null list writes no imagelist element at all; reading that back leaves
		// images unchanged instead of emptying it.
		if(this.images != null && !this.images.isEmpty()){
			xml.startTag(null, "imagelist");
			for(PictureInfo thePic : this.images){
				XmlToolkit.writeTag(xml, "image", thePic.path);
			}
			xml.endTag(null, "imagelist");
		}

		// Private data goes inside the houseinfo element, before its end tag, which is where
		// readFromXml looks for siblings to pass to resolvePrivateNode.
		this.writePrivate(xml);

		xml.endTag(null, "houseinfo");

	}

	/**
	 * The boolean flag is ignored; the output is always the full writeToXml form.
	 */
	public void writeXml(org.xmlpull.v1.XmlSerializer xml,boolean whithtouSignAndDelete) throws Exception{
		this.writeToXml(xml);
	}
	
	/**
	 * The superclass loads its part of the node first, and then readXml looks for the houseinfo
	 * child in the same node.
	 */
	@Override
	public void loadNode(Node node){
		super.loadNode(node);
		
		this.readXml(node);
	}
	
	/**
	 * Merging another UpdateableObject into this one changes nothing.
	 */
	@Override
	public void combileData(UpdateableObject data){
		return;
	}

	/**
	 * node must not be null, since getFirstChild is called on it at once. Only the first
	 * "houseinfo" element among node's direct children is read. If there is none, the object stays
	 * unchanged. An exception from readFromXml is printed and swallowed, so the fields assigned
	 * before the failure keep their new values.
	 */
	@Override
	public void readXml(Node node){
		// find house info
		Node theItem = node.getFirstChild();
		while(theItem != null){
			if(theItem.getNodeType() == Node.ELEMENT_NODE && theItem.getNodeName().equals("houseinfo"))
				break;

			theItem = theItem.getNextSibling();
		}

		if(theItem != null){
			try { this.readFromXml(theItem.getFirstChild()); } catch (Exception e) { e.printStackTrace(); } // load house info
		}
	}
	/**
	 * Writes nothing; the listing is written by writeToXml.
	 */
	@Override
	protected void writeXml(org.xmlpull.v1.XmlSerializer xml) {
		
	}

    /**
     * This two-argument form reads nothing.
     */
    @Override
    public void readFromXml(Node node, String tag) throws Exception {

    }
	
    /**
     * The item is written only when the flag is true. When it is false nothing is written, and a
     * later read leaves isPublishedMySelf at its earlier value unless the item appears.
     */
    @Override
    protected void onWritePrivateData(org.xmlpull.v1.XmlSerializer xml) throws java.io.IOException {
        if(this.isPublishedMySelf){
            xml.startTag(null, "item");
            xml.attribute(null, "name", "ad_pubMine");
            xml.attribute(null, "value", "true");
            xml.endTag(null, "item");
        }
    }

    /**
     * name must not be null. For ad_pubMine, a value of "true" in any letter case sets the flag,
     * and any other value, including null, clears it; the method then returns true to report that
     * the item was handled. Every other name is passed to the superclass.
     */
    @Override
    protected boolean onResolvePrivateData(String name,String value){
        if(name.equals("ad_pubMine")){
            if(value != null && value.equalsIgnoreCase("true")){
                this.isPublishedMySelf = true;
            }
            else
                this.isPublishedMySelf = false;
        }
        else{
            return super.onResolvePrivateData(name, value);
        }
        return true;
    }
}
