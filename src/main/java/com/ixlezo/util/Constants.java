package com.ixlezo.util;

import android.Manifest;

/**
 * Shared constants and enums of the listing screens. Enum values are matched by name, so keep
 * the names as they are.
 */
public class Constants {

	/** Unit appended to areas. */
	public static final String areaUnit = "平米";

	public static final String[] locationAndStoragePermissions = {
			Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

	public static final String[] callPhonePermissions = {Manifest.permission.CALL_PHONE};

	public enum EOperationStatus {
		NoOperation,
		Operatting,
		Succeed,
		Failed,
		Canceled,
	}

	public enum client_city {
		ixrelia,
		bank,
		intro,
		creprice,
		fangjiaguanjia,
		lvdi,
		jinzheng,
	}

	/** Kind of listing a screen shows. */
	public enum Type {
		Second_Hand,
		Rent,
		New
	}

	public enum RectBottom {
		nobottom,
		input,
		custom
	}

	/** The condition groups of the filter panels. */
	public enum RectType {
		prop, totalprice, location, area, br, floor, face, deco, bldgType, strucode, rentcode, origincode, sale
	}

	/** The "category" request parameter naming a condition group: the group's name. */
	public static String getCategory(RectType type) {
		return type.name();
	}
}
