/*
 * Describes one image file with an int type, an int main flag, a time string and a separate string
 * type that the constructor presets to "image.exist".
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;

public class ImageInfo2 implements Serializable {
	
	private String imageFile;
	private int imagetype;
	/**
	 * An int rather than a boolean, so it reads 0 until set.
	 */
	private int isMain;
	private String time;
	
	/**
	 * Separate from the int imagetype; the two are set and read independently, and nothing keeps
	 * them consistent.
	 */
	private String image_type;
	
	public ImageInfo2()
	{
		this.image_type="image.exist";
	}
	public String getImageFile() {
		return imageFile;
	}
	public String getImage_type() {
		return image_type;
	}
	public int getImagetype() {
		return imagetype;
	}
	public int getIsMain() {
		return isMain;
	}
	public String getTime() {
		return time;
	}
	public void setImageFile(String imageFile) {
		this.imageFile = imageFile;
	}
	
	public void setImage_type(String image_type) {
		this.image_type = image_type;
	}
	public void setImagetype(int imagetype) {
		this.imagetype = imagetype;
	}
	public void setIsMain(int isMain) {
		this.isMain = isMain;
	}
	public void setTime(String time) {
		this.time = time;
	}
	
}
