/*
 * Holds one order record as a flat bean of thirty-four String fields, with no parsing or
 * validation, so every value stays text exactly as it was set. This includes the paired price,
 * floor and area fields. An instance starts either empty from the no-argument constructor or with
 * only id and title filled by the two-argument constructor. Every other field is filled through
 * its setter and read back unchanged through its getter. Because the class is Serializable without
 * a declared serialVersionUID, its stream identity is computed from the class shape, so adding,
 * removing or retyping a field makes previously serialized instances unreadable.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;

public class OrderInfo implements Serializable {

	/**
	 * bldgarea1/bldgarea2, floor1/floor2 and price1/price2 are stored as independent strings.
	 * Nothing here compares the two halves of a pair or checks that either holds a number, so a
	 * caller that needs an ordered range must check it itself.
	 */
	private String bldgarea1;
	private String bldgarea2;
	private String bldgcode;
	private String br;
	private String contact;
	private String deal;
	private String distance;
	private String district;
	private String districtName;
	/**
	 * The underscore names expire_time and location_title carry into the accessor names
	 * getExpire_time and getLocation_title. Renaming one of these fields means renaming its getter
	 * and setter as well, to keep the property name they expose.
	 */
	private String expire_time;
	private String face;
	private String floor1;
	private String floor2;
	private String ha;
	private String haname;
	private String id;
	private String indostru;
	private String intdeco;
	private String keywords;
	private String location;
	private String location_title;
	private String offercls;
	private String orderlr;
	private String price1;
	private String price2;
	private String proptype;
	private String street;
	private String streetname;
	private String tel;
	private String title;
	private String updatetime;
	private String urbanid;
	private String x;
	private String y;

	/**
	 * Leaves every field null, so a getter called before its matching setter returns null.
	 */
	public OrderInfo() {
	}

	public String getBldgarea1() {
		return bldgarea1;
	}

	public String getBldgarea2() {
		return bldgarea2;
	}

	public String getBldgcode() {
		return bldgcode;
	}

	public String getBr() {
		return br;
	}

	public String getContact() {
		return contact;
	}

	public String getDeal() {
		return deal;
	}

	public String getDistance() {
		return distance;
	}

	public String getDistrict() {
		return district;
	}

	public String getDistrictName() {
		return districtName;
	}

	public String getExpire_time() {
		return expire_time;
	}

	public String getFace() {
		return face;
	}

	public String getFloor1() {
		return floor1;
	}

	public String getFloor2() {
		return floor2;
	}

	public String getHa() {
		return ha;
	}

	public String getHaname() {
		return haname;
	}

	public String getId() {
		return id;
	}

	public String getIndostru() {
		return indostru;
	}

	public String getIntdeco() {
		return intdeco;
	}

	public String getKeywords() {
		return keywords;
	}

	public String getLocation() {
		return location;
	}

	public String getLocation_title() {
		return location_title;
	}

	public String getOffercls() {
		return offercls;
	}

	public String getOrderlr() {
		return orderlr;
	}

	public String getPrice1() {
		return price1;
	}

	public String getPrice2() {
		return price2;
	}

	public String getProptype() {
		return proptype;
	}

	public String getStreet() {
		return street;
	}

	public String getStreetname() {
		return streetname;
	}

	public String getTel() {
		return tel;
	}

	public String getTitle() {
		return title;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public String getUrbanid() {
		return urbanid;
	}

	public String getX() {
		return x;
	}

	public String getY() {
		return y;
	}

	public void setBldgarea1(String bldgarea1) {
		this.bldgarea1 = bldgarea1;
	}

	public void setBldgarea2(String bldgarea2) {
		this.bldgarea2 = bldgarea2;
	}

	public void setBldgcode(String bldgcode) {
		this.bldgcode = bldgcode;
	}

	public void setBr(String br) {
		this.br = br;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setDeal(String deal) {
		this.deal = deal;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public void setExpire_time(String expire_time) {
		this.expire_time = expire_time;
	}

	public void setFace(String face) {
		this.face = face;
	}

	public void setFloor1(String floor1) {
		this.floor1 = floor1;
	}

	public void setFloor2(String floor2) {
		this.floor2 = floor2;
	}

	public void setHa(String ha) {
		this.ha = ha;
	}

	public void setHaname(String haname) {
		this.haname = haname;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIndostru(String indostru) {
		this.indostru = indostru;
	}

	public void setIntdeco(String intdeco) {
		this.intdeco = intdeco;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setLocation_title(String location_title) {
		this.location_title = location_title;
	}

	public void setOffercls(String offercls) {
		this.offercls = offercls;
	}

	public void setOrderlr(String orderlr) {
		this.orderlr = orderlr;
	}

	/**
	 * Takes the price as text with no numeric check, so a value such as "abc" is stored and
	 * returned as is.
	 */
	public void setPrice1(String price1) {
		this.price1 = price1;
	}

	public void setPrice2(String price2) {
		this.price2 = price2;
	}

	public void setProptype(String proptype) {
		this.proptype = proptype;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public void setStreetname(String streetname) {
		this.streetname = streetname;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public void setUrbanid(String urbanid) {
		this.urbanid = urbanid;
	}

	public void setX(String x) {
		this.x = x;
	}

	public void setY(String y) {
		this.y = y;
	}

	/**
	 * Puts orderId into id and the orderDate argument into title, not into updatetime or
	 * expire_time. For example, new OrderInfo("A1", "T") gives getId() "A1" and getTitle() "T",
	 * while getUpdatetime() and every other getter return null.
	 */
	public OrderInfo(String orderId, String orderDate) {
		this.id = orderId;
		this.title = orderDate;
	}

}
