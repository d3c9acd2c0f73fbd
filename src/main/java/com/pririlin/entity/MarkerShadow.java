/*
 * Serializable holder that links a map Marker to its place (HaInfo), route, ids, data-item type
 * and an open flag.
 */
package com.pririlin.entity;

import com.baidu.mapapi.map.Marker;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.entity.Route;

import data.DataType;

import java.io.Serializable;

public class MarkerShadow implements Serializable{

	private static final long serialVersionUID = -8465343386638066098L;
	public HaInfo haItem;
	public String cityCode=null;
	public String id=null;
	public Marker marker;
	public String markerID=null;
	public boolean isOPen;
	public DataType.EDataItemType type=null;

	public Route route;
	
}
