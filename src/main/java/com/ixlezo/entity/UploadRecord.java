/*
 * A mutable record of one upload. It ties a task id and time to a place (city and district codes
 * and names, haCode, haClCode and haName, GPS text and location text), a list of image strings, an
 * isClose int and a reason. The constructor starts images as an empty ArrayList, so a new record
 * can be added to at once; setImages replaces that list outright. The fields are package-private,
 * so code in com.ixlezo.entity can bypass the accessors.
 */
package com.ixlezo.entity;

import java.util.ArrayList;
import java.util.List;

public class UploadRecord {
	String cityCode;
	String cityName;
	String distCode;
	String distName;
	/**
	 * Both gps and location are free text; no format is enforced or parsed.
	 */
	String gps;
	String haClCode;
	String haCode;
	String haName;
	List<String> images;
	/**
	 * Kept as an int rather than a boolean, so values other than 0 and 1 can be stored; it reads 0
	 * until set.
	 */
	int isClose;
	String location;
	String reason;
	String taskId;
	String time;

	/**
	 * Giving images a fresh empty list means getImages().add(...) works on a new record without a
	 * null check, and each record owns its own list instead of sharing one.
	 */
	public UploadRecord() {
		images = new ArrayList<String>();
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public String getDistCode() {
		return distCode;
	}

	public String getDistName() {
		return distName;
	}

	public String getGps() {
		return gps;
	}

	public String getHaClCode() {
		return haClCode;
	}

	public String getHaCode() {
		return haCode;
	}

	public String getHaName() {
		return haName;
	}

	/**
	 * Returns the live list rather than a copy, so adding or removing items through it changes
	 * this record.
	 */
	public List<String> getImages() {
		return images;
	}

	public int getIsClose() {
		return isClose;
	}

	public String getLocation() {
		return location;
	}

	public String getReason() {
		return reason;
	}

	public String getTaskId() {
		return taskId;
	}

	public String getTime() {
		return time;
	}

	public void setCityCode(final String cityCode) {
		this.cityCode = cityCode;
	}

	public void setCityName(final String cityName) {
		this.cityName = cityName;
	}

	public void setDistCode(final String distCode) {
		this.distCode = distCode;
	}

	public void setDistName(final String distName) {
		this.distName = distName;
	}

	public void setGps(final String gps) {
		this.gps = gps;
	}

	public void setHaClCode(final String haClCode) {
		this.haClCode = haClCode;
	}

	public void setHaCode(final String haCode) {
		this.haCode = haCode;
	}

	public void setHaName(final String haName) {
		this.haName = haName;
	}

	public void setImages(final List<String> images) {
		this.images = images;
	}

	public void setIsClose(final int isClose) {
		this.isClose = isClose;
	}

	public void setLocation(final String location) {
		this.location = location;
	}

	public void setReason(final String reason) {
		this.reason = reason;
	}

	public void setTaskId(final String taskId) {
		this.taskId = taskId;
	}

	public void setTime(final String time) {
		this.time = time;
	}
}
