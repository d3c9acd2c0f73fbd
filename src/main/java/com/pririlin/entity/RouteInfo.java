/*
 * Route and station record read from and written to XML with child tags rc, rn, sc, sn, gps and
 * gps_wgs2000. resolveXml walks the given node's direct children, matching names
 * case-insensitively and skipping non-element and unknown nodes. writeXml emits the same tags in a
 * fixed order under TAG, so its output can be read back by resolveXml. Each coordinate pair is
 * held as floats and written as "(longitude,latitude)".
 */
package com.pririlin.entity;

import com.lib.toolkit.XmlToolkit;

import java.io.IOException;
import java.io.Serializable;

import org.w3c.dom.Node;
import org.xmlpull.v1.XmlSerializer;

public class RouteInfo implements Serializable {

	/**
	 * Wrapper element written by writeXml; resolveXml does not check the name of the node it is
	 * given.
	 */
	public static final String TAG = "route";
	
	private static final long serialVersionUID = -2886966245482150297L;
	public String id = null;
	public String name = null;
	public String stationCode = null;
	public String stationName = null;
	/**
	 * 0f is also the value used when a gps tag is empty or cannot be parsed.
	 */
	public float longitude = 0f;
	public float latitude = 0f;
	public float latitude_wgs2000 = 0f;
	public float longitude_wgs2000 = 0f;

	/**
	 * Only direct children are read, and a repeated tag overwrites the value from an earlier one.
	 */
	public void resolveXml(Node node) {
		Node n = node.getFirstChild();
		while(n != null) {
			String name = n.getNodeName();
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				if (name.equalsIgnoreCase("rc"))
					this.id = XmlToolkit.getNodeText(n);
				else if (name.equalsIgnoreCase("rn"))
					this.name = XmlToolkit.getNodeText(n);
				else if (name.equalsIgnoreCase("sc"))
					this.stationCode = XmlToolkit.getNodeText(n);
				else if (name.equalsIgnoreCase("sn"))
					this.stationName = XmlToolkit.getNodeText(n);
				else if (name.equalsIgnoreCase("gps")) {
					String text = XmlToolkit.getNodeText(n);
					if (text == null || text.length() == 0) {
						longitude = 0.0f;
						latitude = 0.0f;
					} else
					try {
						// Parentheses are stripped before splitting on the comma, e.g.
						// "(121.5,31.2)" becomes "121.5,31.2", giving longitude 121.5 and latitude
						// 31.2. Text with fewer than two parts, or a bad number, throws and resets
						// both to 0.
						text = text.replaceAll("[(]","");
						text = text.replaceAll("[)]","");
						String array[] = text.split("[,]");
						longitude = Float.parseFloat(array[0]);
						latitude = Float.parseFloat(array[1]);
					} catch (Exception e) {
						e.printStackTrace();
						longitude = 0.0f;
						latitude = 0.0f;
					}
				} else if (name.equalsIgnoreCase("gps_wgs2000")) {
					String text = XmlToolkit.getNodeText(n);
					if (text == null || text.length() == 0) {
						longitude_wgs2000 = 0.0f;
						latitude_wgs2000 = 0.0f;
					} else
					try {
						text = text.replaceAll("[(]","");
						text = text.replaceAll("[)]","");
						String array[] = text.split("[,]");
						longitude_wgs2000 = Float.parseFloat(array[0]);
						latitude_wgs2000 = Float.parseFloat(array[1]);
					} catch (Exception e) {
						e.printStackTrace();
						longitude_wgs2000 = 0.0f;
						latitude_wgs2000 = 0.0f;
					}
				}
			}
			n = n.getNextSibling();
		}
	}

	public void writeXml(XmlSerializer serializer) throws IOException {
		serializer.startTag(null, TAG);
		XmlToolkit.writeTag(serializer, "rc", id);
		XmlToolkit.writeTag(serializer, "rn", name);
		XmlToolkit.writeTag(serializer, "sc", stationCode);
		XmlToolkit.writeTag(serializer, "sn", stationName);
		// Float string forms are written, e.g. unset values give "(0.0,0.0)", which resolveXml
		// reads back as 0.
		XmlToolkit.writeTag(serializer, "gps", "("+longitude+","+latitude+")");
		XmlToolkit.writeTag(serializer, "gps_wgs2000", "("+longitude_wgs2000+","+latitude_wgs2000+")");
		serializer.endTag(null, TAG);
	}
	
}
