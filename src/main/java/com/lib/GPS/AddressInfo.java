/*
 * Plain holder for a geocoded address split into province, city, city code, district, street and
 * house number, plus one combined address string.
 */
package com.lib.GPS;

import java.io.Serializable;

public class AddressInfo implements Serializable {
	public String address; // e.g.:城市+街道
	public String province; //省份
	public String cityName;//城市
	public String cityCode;//城市编码
	public String districtName;//区县
	public String street;//街道
	public String builddingNo;//门牌号
	
	 /**
	  * Prints each field on its own line, followed by a bracketed Chinese label, and writes the
	  * text null for unset fields; address comes last although it is declared first.
	  */
	 public String toString() {
		 StringBuffer sb = new StringBuffer();
		 sb.append("address info: \n");
		 if(province != null) sb.append(province);
		 else sb.append("null");
		 sb.append(" [省]\n");
		 if(cityName != null) sb.append(cityName);
		 else sb.append("null");
		 sb.append(" [市]\n");
		 if(cityCode != null) sb.append(cityCode);
		 else sb.append("null");
		 sb.append(" [市简码]\n");
		 if(districtName != null) sb.append(districtName);
		 else sb.append("null");
		 sb.append(" [行政区]\n");
		 if(street != null) sb.append(street);
		 else sb.append("null");
		 sb.append(" [街道]\n");
		 if(builddingNo != null) sb.append(builddingNo);
		 else sb.append("null");
		 sb.append(" [门牌号]\n");
		 if(address != null) sb.append(address);
		 else sb.append("null");
		 sb.append(" [地址]\n");
		return sb.toString();
	}
}
