/*
 * Holds a point as longitude and latitude plus a second WGS2000 pair, parsed from a
 * comma-separated string or an XML node. writeXml emits a location element whose text is
 * "longitude,latitude", with a wgs2000 child carrying long and lati attributes. convertToWGS fills
 * the WGS2000 pair from the plain pair through a LocationCorrector.
 */
package com.belvetra.general.Data;

import com.lib.GPS.LocationCorrector;
import com.lib.toolkit.StringToolkit;
import com.lib.util.Util;
import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlSerializer;

public class LocationInfo implements Serializable {
	private static final long serialVersionUID = 2236796187486447914L;
	public static final String TAG="location";

	public float longitude = 0;
	public float latitude = 0;
	public float longitude_WGS2000 = 0;
	public float latitude_WGS2000 = 0;

	public static LocationInfo createFromUrl(String _url) throws Exception {

		if (!Util.notEmpty(_url)) {

			return null;
		}

		// Here the first number is latitude and the second longitude, the reverse of the Node
		// overload; each is truncated toward zero to three decimals, e.g. 39.90469 becomes 39904
		// and then 39.904.
		float[] fArr = StringToolkit.spliteTextToFloatArr(_url, ",", 0);

		LocationInfo loc = new LocationInfo();
		loc.latitude = ((int) (fArr[0] * 1000)) / 1000f;
		loc.longitude = ((int) (fArr[1] * 1000)) / 1000f;
		return loc;
	}

	public static LocationInfo createFromUrl(Node node) throws Exception {

		if (node == null) {
			return null;
		}
		String str = XmlToolkit.getNodeValue(node);
		if ((str == null) || (str.length() == 0)) {
			return null;
		}
		try {
			LocationInfo loc = new LocationInfo();
			// Text is read as "longitude,latitude", the same order writeXml emits, so a written
			// element reads back unchanged in order.
			float[] fArr = StringToolkit.spliteTextToFloatArr(str, ",", 0);
			loc.longitude = ((int) (fArr[0] * 1000)) / 1000f;
			loc.latitude = ((int) (fArr[1] * 1000)) / 1000f;
			node = node.getFirstChild();
			while (node != null) {
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					if (node.getNodeName().equalsIgnoreCase("wgs2000")) {
						Element elem = (Element) node;
						loc.longitude_WGS2000 = StringToolkit
								.getFloatFromString(elem.getAttribute("long"),
										0) * 1000 / 1000f;
						loc.latitude_WGS2000 = StringToolkit
								.getFloatFromString(elem.getAttribute("lati"), 0) * 1000 / 1000f;
					}
				}
				node = node.getNextSibling();
			}
			return loc;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public  void writeXml(XmlSerializer xml)
			   throws Exception {
		
		xml.startTag(null,TAG);
		xml.text(longitude+","+latitude);
	
		xml.startTag(null, "wgs2000");
		xml.attribute(null, "long", Float.toString(longitude_WGS2000));
		xml.attribute(null, "lati", Float.toString(latitude_WGS2000));
		xml.endTag(null, "wgs2000");
		xml.endTag(null, TAG);	
	}

	/**
	 * Same layout as writeXml(XmlSerializer) but under an element name chosen by the caller.
	 */
	public  void writeXml(XmlSerializer xml,String tag)
			   throws Exception {
		
		xml.startTag(null,tag);
		xml.text(longitude+","+latitude);
	
		xml.startTag(null, "wgs2000");
		xml.attribute(null, "long", Float.toString(longitude_WGS2000));
		xml.attribute(null, "lati", Float.toString(latitude_WGS2000));
		xml.endTag(null, "wgs2000");
		xml.endTag(null, tag);	
	}

	public void convertToWGS(LocationCorrector corrector) {
		// A null corrector leaves the WGS2000 pair unchanged.
		if(corrector!=null){
			
			float[] loc = corrector.convertGPSToWGS(longitude, latitude);
			longitude_WGS2000=loc[0];
			latitude_WGS2000=loc[1];
		}
		
	}

}
