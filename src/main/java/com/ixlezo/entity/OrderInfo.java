/*
 * Holds one property listing: id, title, prices, floors and areas as low/high pairs, structure,
 * decoration and facing codes, location names and codes, contact details and dates. All values
 * except dealNum are kept as strings, including the prices, areas, floors, distance and the x/y
 * coordinates, so callers parse them. Several alias accessors write the same fields under other
 * names: face for facecode, haname for haName, contact for ordercontact and tel for orderphone.
 * The class is Serializable with no declared serialVersionUID, so changing its fields breaks
 * reading previously serialized instances.
 */
package com.ixlezo.entity;

import java.io.Serializable;

public class OrderInfo implements Serializable{
	private String id;
	private String title;
	private String intdeco;
	private String strucode;
	private String floor2;
	private String floor1;
	/**
	 * price1/price2, floor1/floor2 and bldgarea1/bldgarea2 are separate strings; nothing here
	 * checks their order or converts them to numbers.
	 */
	private String price1;
	private String price2;
	private String bldgcode;
	private String proptype;
	private String bldgarea1;
	private String bldgarea2;
	private String facecode;
	private String deal;
	private String distance;
	private String br;

	public String getStationCode() {
		return stationCode;
	}

	public void setStationCode(String stationCode) {
		this.stationCode = stationCode;
	}

	/**
	 * Has its own accessor pair declared ahead of the other fields.
	 */
	private String stationCode;
	/**
	 * x and y are coordinate strings, passed on unchanged.
	 */
	private String x;
	private String y;
	private String district;
	private String offercls;//出售/出租
	private String location;//线路
	private String street;//区
	private String urbanid;//县/区（标识）
	private String orderlr;//楼盘号
	private String location_title;
	private String updatetime;//发布日期
	/**
	 * expire_time and expireTime are separate fields with separate accessors, so setting one
	 * leaves the other unchanged.
	 */
	private String expire_time;
	private String expireTime;
	private String ordercontact;//委托人
	private String orderphone;//电话
	private String ha;

	private String keywords;

	private String districtName;
	private String streetname;
	private String haName;
	/**
	 * The only numeric field; it reads 0 when never set.
	 */
	private int dealNum;
	private String indostru;

	/**
	 * No-arg constructor leaves every string null and dealNum 0.
	 */
	public OrderInfo() {
	}

	/**
	 * Sets only id and title; every other field stays null or 0.
	 */
	public OrderInfo(String id, String title) {
		this.id = id;
		this.title = title;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getIntdeco() {
		return intdeco;
	}

	public String getStrucode() {
		return strucode;
	}

	public String getFloor2() {
		return floor2;
	}

	public String getFloor1() {
		return floor1;
	}

	public String getPrice1() {
		return price1;
	}

	public String getPrice2() {
		return price2;
	}

	public String getBldgcode() {
		return bldgcode;
	}

	public String getProptype() {
		return proptype;
	}

	public String getBldgarea1() {
		return bldgarea1;
	}

	public String getBldgarea2() {
		return bldgarea2;
	}

	public String getFacecode() {
		return facecode;
	}

	public String getDeal() {
		return deal;
	}

	public String getDistance() {
		return distance;
	}

	public String getBr() {
		return br;
	}

	public String getX() {
		return x;
	}

	public String getY() {
		return y;
	}

	public String getDistrict() {
		return district;
	}

	public String getOffercls() {
		return offercls;
	}

	public String getLocation() {
		return location;
	}

	public String getStreet() {
		return street;
	}

	public String getUrbanid() {
		return urbanid;
	}

	public String getOrderlr() {
		return orderlr;
	}

	public String getLocation_title() {
		return location_title;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public String getExpire_time() {
		return expire_time;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public String getOrdercontact() {
		return ordercontact;
	}

	public String getOrderphone() {
		return orderphone;
	}

	public String getHa() {
		return ha;
	}


	public String getKeywords() {
		return keywords;
	}

	public String getDistrictName() {
		return districtName;
	}

	public String getStreetname() {
		return streetname;
	}

	public String getHaName() {
		return haName;
	}

	public int getDealNum() {
		return dealNum;
	}



	public void setId(String id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setIntdeco(String intdeco) {
		this.intdeco = intdeco;
	}

	public void setStrucode(String strucode) {
		this.strucode = strucode;
	}

	public void setFloor2(String floor2) {
		this.floor2 = floor2;
	}

	public void setFloor1(String floor1) {
		this.floor1 = floor1;
	}

	public void setPrice1(String price1) {
		this.price1 = price1;
	}

	public void setPrice2(String price2) {
		this.price2 = price2;
	}

	public void setBldgcode(String bldgcode) {
		this.bldgcode = bldgcode;
	}

	public void setProptype(String proptype) {
		this.proptype = proptype;
	}

	public void setBldgarea1(String bldgarea1) {
		this.bldgarea1 = bldgarea1;
	}

	public void setBldgarea2(String bldgarea2) {
		this.bldgarea2 = bldgarea2;
	}

	public void setFacecode(String facecode) {
		this.facecode = facecode;
	}

	public void setDeal(String deal) {
		this.deal = deal;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setBr(String br) {
		this.br = br;
	}

	public void setX(String x) {
		this.x = x;
	}

	public void setY(String y) {
		this.y = y;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setOffercls(String offercls) {
		this.offercls = offercls;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public void setUrbanid(String urbanid) {
		this.urbanid = urbanid;
	}

	public void setOrderlr(String orderlr) {
		this.orderlr = orderlr;
	}

	public void setLocation_title(String location_title) {
		this.location_title = location_title;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public void setExpire_time(String expire_time) {
		this.expire_time = expire_time;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	public void setOrdercontact(String ordercontact) {
		this.ordercontact = ordercontact;
	}

	public void setOrderphone(String orderphone) {
		this.orderphone = orderphone;
	}

	public void setHa(String ha) {
		this.ha = ha;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public void setStreetname(String streetname) {
		this.streetname = streetname;
	}

	public void setHaName(String haName) {
		this.haName = haName;
	}

	public void setDealNum(int dealNum) {
		this.dealNum = dealNum;
	}

	/**
	 * Alias of getFacecode/setFacecode on the same field.
	 */
	public String getFace() {
		return facecode;
	}

	public void setFace(String face) {
		this.facecode = face;
	}

	public String getIndostru() {
		return indostru;
	}

	public void setIndostru(String indostru) {
		this.indostru = indostru;
	}

	/**
	 * Alias of getHaName/setHaName on the same field.
	 */
	public String getHaname() {
		return haName;
	}

	public void setHaname(String haname) {
		this.haName = haname;
	}

	/**
	 * Writes ordercontact, which getOrdercontact reads back; there is no matching getContact.
	 */
	public void setContact(String contact) {
		this.ordercontact = contact;
	}

	/**
	 * Writes orderphone, which getOrderphone reads back; there is no matching getTel.
	 */
	public void setTel(String tel) {
		this.orderphone = tel;
	}
}
