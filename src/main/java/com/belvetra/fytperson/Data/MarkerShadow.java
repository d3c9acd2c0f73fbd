/*
 * Serializable holder pairing a marker id with the city code, item id and item type it refers to.
 */
package com.belvetra.fytperson.Data;

import com.belvetra.general.Data.DataType;

import java.io.Serializable;

public class MarkerShadow implements Serializable
{
	private static final long serialVersionUID = -8465343386638066098L;
	
	// ---------------- info数据 --------------
	public String cityCode = null;
	public String id = null;
	public String markerID = null;
	public DataType.EDataItemType type = null;
	
}
