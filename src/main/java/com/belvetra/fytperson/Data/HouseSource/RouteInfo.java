/*
 * Holds one route record, which pairs a route with one station on it, and moves it to and from
 * XML. resolveXml walks the element children of a node and fills the fields from the tags rc, rn,
 * sc, sn, gps and gps_wgs2000, matched without regard to case. writeXml writes the same tags
 * inside a route element, so a written record reads back the same way. Each coordinate pair
 * travels as a "(longitude,latitude)" string. A missing, empty or malformed pair leaves both of
 * its parts at zero.
 */
package com.belvetra.fytperson.Data.HouseSource;

import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;

import org.w3c.dom.Node;
import org.xmlpull.v1.XmlSerializer;

public class RouteInfo implements Serializable
{
	//{{中文
	// <tags>
	public static final String TAG="route";
	// </tags>

	private static final long serialVersionUID = -2886966245482150297L;
	//}}
	
	//{{Common
	public String id=null;//id or lineCode
	public String name=null;//name or lineName,分站,stationName
	public String stationCode=null;
	public String stationName=null;
	public float longitude=0,latitude=0;
	public float latitude_wgs2000=0,longitude_wgs2000=0;
	//}}
	
	//{{For
	public void resolveXml(Node root) throws Exception
	{
		for(Node child=root.getFirstChild();child!=null;child=child.getNextSibling())
		{
			String tag=child.getNodeName();
			// Text, whitespace and comment children are skipped, and unknown element tags are
			// ignored; if a tag repeats, its last value wins.
			if(child.getNodeType()==Node.ELEMENT_NODE)
			{
				if(tag.equalsIgnoreCase("rc"))
				{
					//route code(id)
					id=XmlToolkit.getNodeValue(child);
				}
				else if(tag.equalsIgnoreCase("rn"))
				{
					//route name
					name=XmlToolkit.getNodeValue(child);
				}
				else if(tag.equalsIgnoreCase("sc"))
				{
					//station code
					stationCode=XmlToolkit.getNodeValue(child);
				}
				else if(tag.equalsIgnoreCase("sn"))
				{
					//station name
					stationName=XmlToolkit.getNodeValue(child);
				}
				else if(tag.equalsIgnoreCase("gps"))
				{
					String nodevalue=XmlToolkit.getNodeValue(child);
					if(nodevalue==null||nodevalue.length()==0)
					{
						longitude=0;
						latitude=0;
					}
					else
					{
						try
						{
							// Both brackets are removed and the rest is split on commas, so
							// "(116.4,39.9)" gives longitude 116.4 and latitude 39.9; any parts
							// after the second are ignored.
							nodevalue=nodevalue.replaceAll("[(]", "");
							nodevalue=nodevalue.replaceAll("[)]","");
							String[] strs=nodevalue.split("[,]");
							longitude=Float.parseFloat(strs[0]);
							latitude=Float.parseFloat(strs[1]);
						}
						catch(Exception exp)
						{
							// A value such as "(116.4)" sets longitude and then fails on strs[1].
							// Resetting both keeps the pair from being half set.
							exp.printStackTrace();
							longitude=0;
							latitude=0;
						}
					}
				}
				else if(tag.equalsIgnoreCase("gps_wgs2000"))
				{
					String nodevalue=XmlToolkit.getNodeValue(child);
					if(nodevalue==null||nodevalue.length()==0)
					{
						longitude_wgs2000=0;
						latitude_wgs2000=0;
					}
					else
					{
						try
						{
							nodevalue=nodevalue.replaceAll("[(]", "");
							nodevalue=nodevalue.replaceAll("[)]","");
							String[] strs=nodevalue.split("[,]");
							longitude_wgs2000=Float.parseFloat(strs[0]);
							latitude_wgs2000=Float.parseFloat(strs[1]);
						}
						catch(Exception exp)
						{
							exp.printStackTrace();
							longitude_wgs2000=0;
							latitude_wgs2000=0;
						}
					}
				}
			}
		}
	}
	
	public void writeXml(XmlSerializer ser) throws Exception
	{
		ser.startTag(null,TAG);
		XmlToolkit.writeTag(ser,"rc",id);
		XmlToolkit.writeTag(ser,"rn",name);
		XmlToolkit.writeTag(ser,"sc",stationCode);
		XmlToolkit.writeTag(ser,"sn",stationName);
		// Float concatenation writes unset coordinates as "(0.0,0.0)" rather than an empty tag;
		// both forms read back as zero.
		XmlToolkit.writeTag(ser,"gps","("+longitude+","+latitude+")");
		XmlToolkit.writeTag(ser,"gps_wgs2000","("+longitude_wgs2000+","+latitude_wgs2000+")");
		ser.endTag(null,TAG);
	}
	//}}
}
