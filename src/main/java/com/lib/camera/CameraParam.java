/*
 * Serializable settings for one capture session: the target picture size, lower bounds on the
 * compressed size, autofocus, and the title, city code and path under which pictures are stored.
 */
package com.lib.camera;

import java.io.Serializable;

public class CameraParam implements Serializable {


	private static final long serialVersionUID = 2649544621631310081L;

	public String id  = "";
	
	public boolean autoFocus = true;
	
	/**
	 * 图片宽度
	 */
	public int picWidth = -1;
	
	/**
	 * 图片高度
	 */
	public int picHeight = -1;
	
	
	/**
	 * 拍照时允许最小压缩后宽度
	 */
	public int minPicWidth = 240;
	
	public int minPicHeight = 320;
	
	
	/**
	 * 拍摄目录的名称
	 */
	public String title = "";
	
	/**
	 * 城市行政区划编号
	 */
	public String cityCode = "";
	
	/**
	 * 存放路径
	 */
	public String savedPath = null;
	
	/**
	 * Leaves every field at its default, including picWidth and picHeight at -1.
	 */
	public CameraParam() {	}
	
	public CameraParam(String id, String title, String cityCode,
						  String savePath,int w, int h,boolean autoFocus) 
	{
		this.id = id;
		this.title = title;
		this.savedPath = savePath;
		
		this.picWidth = w;
		this.picHeight = h;
		
		this.autoFocus = autoFocus;
		
		this.cityCode = cityCode;
	}
	
	/**
	 * Lists only id, title, savedPath, size and autoFocus; cityCode and the minimum sizes are left
	 * out.
	 */
	@Override
	public String toString() 
	{
		StringBuffer sb = new StringBuffer();
		sb.append("[id] ");
		sb.append(this.id);
		sb.append("[title] ");
		sb.append(this.title);
		sb.append("[savedPath] ");
		sb.append(this.savedPath);
		
		sb.append("[size] ");
		sb.append(this.picWidth +" , "+this.picHeight);
		
		sb.append("[autoFocus] ");
		sb.append(this.autoFocus);
		
		return sb.toString();
	}

}
