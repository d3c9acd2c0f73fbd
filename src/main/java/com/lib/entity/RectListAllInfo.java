/*
 * Groups twelve RectListInfo values, one per field, behind plain getters and setters, with no
 * logic linking them.
 */
package com.lib.entity;

import com.ixlezo.entity.RectListInfo;
import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding or renaming a
 * field changes it and makes older serialized copies unreadable.
 */
public class RectListAllInfo implements Serializable{
	/**
	 * Every field starts null and no setter checks its argument, so callers of any getter must
	 * handle null; serializing also requires each stored RectListInfo to be Serializable.
	 */
	private RectListInfo leasecode_;
	private RectListInfo offercls_;
	private RectListInfo brief;
	private RectListInfo price;
	private RectListInfo distcode_;
	private RectListInfo bldgarea;
	private RectListInfo br_;
	private RectListInfo bldgcode_;
	private RectListInfo facecode_;
	private RectListInfo int_deco_;
	private RectListInfo strucode_;
	private RectListInfo floor_;
	
	/**
	 * Accessor names keep their field's trailing underscore, so renaming a field means renaming
	 * its getter and setter together to keep the bean property names matching.
	 */
	public RectListInfo getLeasecode_() {
		return leasecode_;
	}
	public void setLeasecode_(RectListInfo leasecode_) {
		this.leasecode_ = leasecode_;
	}
	public RectListInfo getOffercls_() {
		return offercls_;
	}
	public void setOffercls_(RectListInfo offercls_) {
		this.offercls_ = offercls_;
	}
	public RectListInfo getBrief() {
		return brief;
	}
	public void setBrief(RectListInfo brief) {
		this.brief = brief;
	}
	public RectListInfo getPrice() {
		return price;
	}
	public void setPrice(RectListInfo price) {
		this.price = price;
	}
	public RectListInfo getDistcode_() {
		return distcode_;
	}
	public void setDistcode_(RectListInfo distcode_) {
		this.distcode_ = distcode_;
	}
	public RectListInfo getBldgarea() {
		return bldgarea;
	}
	public void setBldgarea(RectListInfo bldgarea) {
		this.bldgarea = bldgarea;
	}
	public RectListInfo getBr_() {
		return br_;
	}
	public void setBr_(RectListInfo br_) {
		this.br_ = br_;
	}
	public RectListInfo getBldgcode_() {
		return bldgcode_;
	}
	public void setBldgcode_(RectListInfo bldgcode_) {
		this.bldgcode_ = bldgcode_;
	}
	public RectListInfo getFacecode_() {
		return facecode_;
	}
	public void setFacecode_(RectListInfo facecode_) {
		this.facecode_ = facecode_;
	}
	public RectListInfo getInt_deco_() {
		return int_deco_;
	}
	public void setInt_deco_(RectListInfo int_deco_) {
		this.int_deco_ = int_deco_;
	}
	public RectListInfo getStrucode_() {
		return strucode_;
	}
	public void setStrucode_(RectListInfo strucode_) {
		this.strucode_ = strucode_;
	}
	public RectListInfo getFloor_() {
		return floor_;
	}
	public void setFloor_(RectListInfo floor_) {
		this.floor_ = floor_;
	}

}
