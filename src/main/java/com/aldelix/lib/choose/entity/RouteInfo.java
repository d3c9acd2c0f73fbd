/*
 * Serializable description of a route and a station, read from and written to the XML child tags
 * rc, rn, sc, sn, gps and gps_wgs2000. resolveXml walks the direct element children and fills the
 * matching fields, parsing coordinate text of the form "(lon,lat)" into floats. writeXml emits the
 * same tags inside a route element.
 */
package com.aldelix.lib.choose.entity;

import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;

import org.w3c.dom.Node;
import org.xmlpull.v1.XmlSerializer;

public class RouteInfo implements Serializable {
  public static final String TAG              = "route";
  /**
   * ID
   */
  private static final long  serialVersionUID = -2886966245482150297L;

  public String              id               = null;

  /**
   * 路线的名称(<rn>)
   */
  public String              name             = null;

  /**
   * 地铁站点码
   */
  public String              stationCode      = null;

  /**
   * 地铁站点名
   */
  public String              stationName      = null;

  // 经纬度，由 "(经度,纬度)" 格式解析
  public float               longitude        = 0;
  public float               latitude         = 0;
  public float               longitude_wgs2000        = 0;
  public float               latitude_wgs2000         = 0;

  

  /**
   * Tag names are compared without regard to case; unknown tags are ignored, and absent tags leave
   * their fields unchanged.
   */
  public void resolveXml(Node _node) throws Exception {
    Node child = _node.getFirstChild();
    String itemName = null;
    String sTmp = null;
    while (child != null) {
      itemName = child.getNodeName();
      if (child.getNodeType() == Node.ELEMENT_NODE) {
        if (itemName.equalsIgnoreCase("rc")) {
          id = XmlToolkit.getNodeValue(child);
        } else if (itemName.equalsIgnoreCase("rn")) {
          name = XmlToolkit.getNodeValue(child);
        } else if (itemName.equalsIgnoreCase("sc")) {
          stationCode = XmlToolkit.getNodeValue(child);
        } else if (itemName.equalsIgnoreCase("sn")) {
          stationName = XmlToolkit.getNodeValue(child);
        } else if (itemName.equalsIgnoreCase("gps")) {
          sTmp = XmlToolkit.getNodeValue(child);
          // Empty or missing text resets both coordinates to 0.
          if (sTmp == null || sTmp.length() == 0) {
            longitude = 0;
            latitude = 0;
          } else {
            try {
              // For example, "(121.5,31.2)" loses its parentheses, splits on the comma and gives
              // longitude 121.5 and latitude 31.2. Text without a comma or with a bad number is
              // caught and resets both to 0.
              sTmp = sTmp.replaceAll("[(]", "");
              sTmp = sTmp.replaceAll("[)]", "");
              String[] gps = sTmp.split("[,]");
              longitude = Float.parseFloat(gps[0]);
              latitude = Float.parseFloat(gps[1]);
            } catch (Exception e) {
              e.printStackTrace();
              longitude = 0;
              latitude = 0;
            }
          }
        }else if (itemName.equalsIgnoreCase("gps_wgs2000")) {
          sTmp = XmlToolkit.getNodeValue(child);
          if (sTmp == null || sTmp.length() == 0) {
            longitude_wgs2000 = 0;
            latitude_wgs2000 = 0;
          } else {
            try {
              sTmp = sTmp.replaceAll("[(]", "");
              sTmp = sTmp.replaceAll("[)]", "");
              String[] gps = sTmp.split("[,]");
              longitude_wgs2000 = Float.parseFloat(gps[0]);
              latitude_wgs2000 = Float.parseFloat(gps[1]);
            } catch (Exception e) {
              e.printStackTrace();
              longitude_wgs2000 = 0;
              latitude_wgs2000 = 0;
            }
          }
        }
      }
      child = child.getNextSibling();
    }
  }

  public void writeXml(XmlSerializer _serializer) throws Exception {
    String sTag = TAG;
    _serializer.startTag(null, sTag);
    XmlToolkit.writeTag(_serializer, "rc", id);
    XmlToolkit.writeTag(_serializer, "rn", name);
    XmlToolkit.writeTag(_serializer, "sc", stationCode);
    XmlToolkit.writeTag(_serializer, "sn", stationName);
    // Coordinates are written in the "(lon,lat)" form that resolveXml parses; unset values come
    // out as "(0.0,0.0)".
    XmlToolkit.writeTag(_serializer, "gps", "(" + longitude + "," + latitude + ")");
    XmlToolkit.writeTag(_serializer, "gps_wgs2000", "(" + longitude_wgs2000 + "," + latitude_wgs2000 + ")");
    _serializer.endTag(null, TAG);
  }
}
