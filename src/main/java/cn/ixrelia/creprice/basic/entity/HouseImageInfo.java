/*
 * Holds the same six image strings as HouseImageEntity (upload time, type and four URLs) but keeps
 * them private, so only the accessors reach them. Every field starts null, and setters store
 * values unchanged with no URL or time checks. The class is not Serializable.
 */
package cn.ixrelia.creprice.basic.entity;

/**
 * 房屋图片信息实体
 *
 */
public class HouseImageInfo 
{
	private String createTime;//上传时间
	private String imageType;//图片类型
	private String imageUrl;//图片地址
	private String imageUrlBig;//大图片地址
	private String imageUrlLarge;//超大图片地址
	private String imageUrlMiddle;//中图片地址
	
	
	/**
	 * Does nothing, so all six fields keep their null defaults.
	 */
	public HouseImageInfo(){
		
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getImageType() {
		return imageType;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public String getImageUrlBig() {
		return imageUrlBig;
	}
	public String getImageUrlLarge() {
		return imageUrlLarge;
	}
	public String getImageUrlMiddle() {
		return imageUrlMiddle;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setImageType(String imageType) {
		this.imageType = imageType;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setImageUrlBig(String imageUrlBig) {
		this.imageUrlBig = imageUrlBig;
	}
	public void setImageUrlLarge(String imageUrlLarge) {
		this.imageUrlLarge = imageUrlLarge;
	}
	public void setImageUrlMiddle(String imageUrlMiddle) {
		this.imageUrlMiddle = imageUrlMiddle;
	}
}
