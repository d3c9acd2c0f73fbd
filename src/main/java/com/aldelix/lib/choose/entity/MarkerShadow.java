/*
 * Serializable record linking a map Marker to what it shows: city, ids, a DataType item type, and
 * references to an HaItem and a RouteInfo.
 */
package com.aldelix.lib.choose.entity;

import com.baidu.mapapi.map.Marker;
import com.lib.data.DataType;

import java.io.Serializable;

public class MarkerShadow implements Serializable {
  private static final long serialVersionUID = -8465343386638066098L;
  public String             cityCode         = null;
  public String             id               = null;
  public String             markerID         = null;
  public DataType.EDataItemType      type             = null;
  public HaItem             haItem;
  public RouteInfo          route;
  public Marker          marker;
}
