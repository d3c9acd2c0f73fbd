/*
 * Serializable description of one captured file: its id, the directory it belongs to, its name and
 * path, its location, an optional PictureInfo and a free-form attached object.
 */
package com.lib.camera;

import com.lib.toolkit.exif.PictureInfo;

import java.io.Serializable;

public class CaptureFileData implements Serializable{
	public String id = "";
	
	/**
	 * 文件所属保存目录
	 */
	public String belongTo = "";
	
	public String belongToName = null;
	
	/**
	 * 文件名称
	 */
	public String fileName = "";
	
	/**
	 *  文件保存路径
	 */
	public String path = "";
	
	/**
	 * 经度
	 */
	public float longitude = 0.0f;
	
	/**
	 * 纬度
	 */
	public float latitude = 0.0f;
	
	
	/**
	 * 附属，自定义数据
	 */
	public Object addition = null;
	
	/**
	 * 文件数据
	 */
	public PictureInfo exif = null; 
	
	
	/**
	 * Sets only the four identifying fields; location, exif and addition keep their defaults.
	 */
	public CaptureFileData(final String id,final String belongTo, final String fileName,final String path)
	{
		this.id = id;
		this.belongTo = belongTo;
		this.fileName = fileName;
		this.path = path;
	}
	
	/**
	 * Shows only id, name and path.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("[id] ");
		sb.append(this.id);
		sb.append("[name] ");
		sb.append(this.fileName);
		sb.append("[path] ");
		sb.append(this.path);
		return sb.toString();
	}
}
