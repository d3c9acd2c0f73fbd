/*
 * Groups twelve RectListInfo results into one serializable object under fixed field names such as
 * distcode_, price, br_ and bldgarea. Each field is independent and null until set. There is no
 * iteration and no lookup by name, so code that reads one of them must call its own getter and
 * handle a null result.
 */
package com.ixlezo.entity;

import java.io.Serializable;

public class RectListAllInfo implements Serializable
{
	/**
	 * Most field names end in an underscore and their getters and setters keep it, for example
	 * getDistcode_ and setInt_deco_. price, brief and bldgarea have no underscore.
	 */
	private RectListInfo distcode_;
	private RectListInfo price;
	private RectListInfo br_;
	private RectListInfo offercls_;
	private RectListInfo brief;
	private RectListInfo bldgcode_;
	private RectListInfo facecode_;
	private RectListInfo int_deco_;
	private RectListInfo bldgarea;
	private RectListInfo floor_;
	private RectListInfo leasecode_;
	private RectListInfo strucode_;

	public RectListInfo getBldgarea()
	{
		return bldgarea;
	}

	public RectListInfo getBldgcode_()
	{
		return bldgcode_;
	}

	public RectListInfo getBr_()
	{
		return br_;
	}

	public RectListInfo getBrief()
	{
		return brief;
	}

	public RectListInfo getDistcode_()
	{
		return distcode_;
	}

	public RectListInfo getFacecode_()
	{
		return facecode_;
	}

	public RectListInfo getFloor_()
	{
		return floor_;
	}

	public RectListInfo getInt_deco_()
	{
		return int_deco_;
	}

	public RectListInfo getLeasecode_()
	{
		return leasecode_;
	}

	public RectListInfo getOffercls_()
	{
		return offercls_;
	}

	public RectListInfo getPrice()
	{
		return price;
	}

	public RectListInfo getStrucode_()
	{
		return strucode_;
	}

	public void setBldgarea(RectListInfo bldgarea)
	{
		this.bldgarea = bldgarea;
	}

	public void setBldgcode_(RectListInfo bldgcode_)
	{
		this.bldgcode_ = bldgcode_;
	}

	public void setBr_(RectListInfo br_)
	{
		this.br_ = br_;
	}

	public void setBrief(RectListInfo brief)
	{
		this.brief = brief;
	}

	public void setDistcode_(RectListInfo distcode_)
	{
		this.distcode_ = distcode_;
	}

	public void setFacecode_(RectListInfo facecode_)
	{
		this.facecode_ = facecode_;
	}

	public void setFloor_(RectListInfo floor_)
	{
		this.floor_ = floor_;
	}

	public void setInt_deco_(RectListInfo int_deco_)
	{
		this.int_deco_ = int_deco_;
	}

	public void setLeasecode_(RectListInfo leasecode_)
	{
		this.leasecode_ = leasecode_;
	}

	public void setOffercls_(RectListInfo offercls_)
	{
		this.offercls_ = offercls_;
	}

	public void setPrice(RectListInfo price)
	{
		this.price = price;
	}

	public void setStrucode_(RectListInfo strucode_)
	{
		this.strucode_ = strucode_;
	}

}
