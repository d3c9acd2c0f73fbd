/*
 * Holds five optional string attributes of one image entry; each starts as null and is exchanged
 * only through its own getter and setter.
 */
package com.lib.entity;

import java.io.Serializable;

public class DetailImgEntity implements Serializable
{

	/**
	 * The setters do no checking, so any value, null included, is stored as given.
	 */
	private String            mItem_big        = null;
	private String            mItem_small      = null;
	private String            mItem_large      = null;
	private String            mPhototime       = null;
	private String            mPhotostatus     = null;

	public String getmItem_big()
	{
		return mItem_big;
	}

	public String getmItem_large()
	{
		return mItem_large;
	}

	public String getmItem_small()
	{
		return mItem_small;
	}

	public String getmPhotostatus()
	{
		return mPhotostatus;
	}

	public String getmPhototime()
	{
		return mPhototime;
	}

	public void setmItem_big(String mItem_big)
	{
		this.mItem_big = mItem_big;
	}

	public void setmItem_large(String mItem_large)
	{
		this.mItem_large = mItem_large;
	}

	public void setmItem_small(String mItem_small)
	{
		this.mItem_small = mItem_small;
	}

	public void setmPhotostatus(String mPhotostatus)
	{
		this.mPhotostatus = mPhotostatus;
	}

	public void setmPhototime(String mPhototime)
	{
		this.mPhototime = mPhototime;
	}

	@Override
	public String toString()
	{
		// Lists every field under the ItemsEntity label, and unset fields print as the text null.
		return "ItemsEntity [mItem_big=" + mItem_big + ", mItem_small=" + mItem_small
				+ ", mItem_large=" + mItem_large + ", mPhototime=" + mPhototime
				+ ", mPhotostatus=" + mPhotostatus + "]";
	}

}
