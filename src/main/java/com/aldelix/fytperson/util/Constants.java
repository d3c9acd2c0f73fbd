package com.aldelix.fytperson.util;

/**
 * Constants of the old app: which client build this is, the condition types of the search
 * filters and the progress states of a valuation.
 */
public class Constants {

	public static enum client {
		fangjiaguanjia,
		lvdi,
		jinzheng,
	}

	/** The client build; colours and texts of some screens follow it. */
	public static client app_client = client.fangjiaguanjia;

	/** Condition types of the search filters (district, price, area, rooms ...). */
	public enum RectType {
		dist, prop, totalprice, area, br, floor, offercls, time, lx, ha, gps, newpa
	}

	public static enum EOperationStatus {
		NoOperation,
		Operatting,
		Succeed,
		Failed,
		Canceled,
	}
}
