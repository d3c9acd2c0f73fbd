/*
 * Serializable location record holding coordinates, accuracy, a GPS-or-network flag and address
 * parts. toStringParam flattens it into one string of ten values, each followed by "::", and
 * fromString parses that string back by position, so both must keep the same field order. Null or
 * empty text fields travel as the literal null and come back as null.
 */
package com.lib.GPS;

import java.io.Serializable;

public class BDLocation implements Serializable{

	private static final long serialVersionUID = 2517040624329595593L;
	
	/*
	 * this attribute is true, means this object is location got from GPS, and false means 
	 * it is from the Network.
	 */
	public boolean isGps = false;
	public float latitude = 0.0f;
	public float longitude = 0.0f;
	public String city = null;
	public String province = null;
	public String district = null;
	public String street = null;
	public String streetNo = null;
	public String address = null;
	public float accuracy = 0.0f;

	
	public BDLocation(float latitude, float longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public float getLatitude() {
		return this.latitude;
	}

	public float getLongitude() {
		return this.longitude;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public String getCity() {
		return this.city;
	}

	public String getProvince() {
		return this.province;
	}
	
	public String getDistrict() {
		return this.district;
	}
	
	public String getStreet() {
		return this.street;
	}	
	
	public String getStreetNumber() {
		return this.streetNo;
	}
	
	public float getAccuracy() {
		return this.accuracy;
	}
	
	private static final String sign = "::";

	public String toStringParam() {
		StringBuffer sb = null;
		// A zero latitude or longitude counts as no fix, so a point exactly on the equator or
		// prime meridian gives null instead of a string.
		if (this.latitude == 0.0f || this.longitude == 0.0f) {
			return null;
		} else {
			sb = new StringBuffer();
			addParam(Boolean.toString(this.isGps), sb);
			addParam(Float.toString(this.latitude), sb);
			addParam(Float.toString(this.longitude), sb);
			addParam(Float.toString(this.accuracy), sb);
			addParam(this.city, sb);
			addParam(this.province, sb);
			addParam(this.district, sb);
			addParam(this.street, sb);
			addParam(this.streetNo, sb);
			addParam(this.address, sb);
			return sb.toString();
		}
	}
	
	/**
	 * Every value gets the separator as a suffix, so isGps false, 30.5, 120.1, accuracy 0 and no
	 * address parts give false::30.5::120.1::0.0::null::null::null::null::null::null::.
	 */
	private void addParam(String param, StringBuffer sb) {
		if (param != null && param.length() != 0) {
			sb.append(param + sign);
		}else {
			sb.append("null" + sign);
		}
	}

	public static BDLocation fromString(String loc) {
		BDLocation l = null;
		if (loc == null || loc.length() == 0) { 
			return null;
		}else {
			try {
				// The separator has no regex metacharacters, so split cuts on the literal text.
				// Values past the tenth are ignored, and missing ones keep their defaults.
				String param[] = loc.split(sign);
				int step = 0;
				l = new BDLocation(0, 0);
				for (String v : param) {
					switch (step) {
					case 0:
						l.isGps = Boolean.parseBoolean(v);
						break;
					case 1:
						l.latitude = Float.parseFloat(v);
						break;
					case 2:
						l.longitude = Float.parseFloat(v);
						break;
					case 3:
						l.accuracy = Float.parseFloat(v);
						break;					
					case 4:
						l.city = converStr(v);
						break;
					case 5:
						l.province = converStr(v);
						break;
					case 6:
						l.district = converStr(v);
						break;
					case 7:
						l.street = converStr(v);
						break;
					case 8:
						l.streetNo = converStr(v);
						break;
					// The address goes through converStr, so a stored "null" comes back as
					// null. Because split drops trailing empty strings, an address
					// ending in "::" also loses its last part.
					case 9:
						l.address = converStr(v);
						break;
					}//switch
					step++;
				}
			} catch (Exception e) {
				e.printStackTrace();
				l = null;
			}
		}
		return l;
	}
	
	
	/**
	 * Turns the literal text null, written by addParam for absent values, back into a null
	 * reference.
	 */
	private static String converStr(String str) {
		if (str == null) {
			return null;
		}else {
			return str.equals("null")?null:str;
		}
	}

}
