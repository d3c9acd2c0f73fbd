/*
 * Holds a serializable image record with creation time, type and URL strings, all null after the
 * empty constructor.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;

public class ImageEntity implements Serializable 
{
	/**
	 * Fixed at 1L; the static getSerialversionuid at the end of the class returns this same value.
	 */
	private static final long serialVersionUID = 1L;

	private String createTime;
	private String imageType;
	private String imageUrl;
	
	public ImageEntity()
	{
		
	}
	
	public String getCreateTime() 
	{
		return createTime;
	}
	
	public String getImageType() 
	{
		return imageType;
	}
	
	public String getImageUrl() 
	{
		return imageUrl;
	}
	
	public void setCreateTime(String createTime)
	{
		this.createTime = createTime;
	}
	public void setImageType(String imageType) {
		this.imageType = imageType;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
