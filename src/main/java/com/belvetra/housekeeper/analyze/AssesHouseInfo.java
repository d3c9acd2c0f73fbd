/*
 * Holds one sampled house listing and maps it to and from XML. readFromXml walks the element
 * children of a DOM node into public fields, and writeToXml emits the same element names through
 * an XmlPull serializer. The tag captured on read is reused as the wrapper element on write. city
 * is never read or written here; an owning list assigns it after parsing.
 */
package com.belvetra.housekeeper.analyze;

import android.text.TextUtils;

import com.belvetra.housekeeper.lib.Data.XmlSerializer;
import com.belvetra.housekeeper.lib.general.Data.SimpleIDTagInfo;
import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;

import org.w3c.dom.Node;

public class AssesHouseInfo implements Serializable, XmlSerializer{
	private static final long serialVersionUID = -3256277301909042576L;
	public SimpleIDTagInfo haInfo;
	public String haName;
	public String id;
	public String tag;
	public String beginDate;
	public String endDate;
	public float totalPrice=0;
	public float size=0;
	public short floor=0;
	public short  floorHeight=0;
	public short bedRoom=0;
	public short hall=0;
	public short bathRoom=0;
	public short kitchen=0;
	public String propType;
	public SimpleIDTagInfo face;
	public String districtName;
	public String streetName;
	public String stNo;
	public String offertm;
	public String city;
	
	/**
	 * Joins district, street and street number with no separator, skipping null or empty parts.
	 * For example, district "A", no street and number "5" gives "A5", and all three empty gives an
	 * empty string.
	 */
	public String location(){
		StringBuilder sb=new StringBuilder();
		if(!TextUtils.isEmpty(districtName))sb.append(districtName);
		if(!TextUtils.isEmpty(streetName))sb.append(streetName);
		if(!TextUtils.isEmpty(stNo))sb.append(stNo);
		return sb.toString();
	}

	@Override
	public void readFromXml(Node node) throws Exception {
		readFromXml(node,node.getNodeName());
	}

	@Override
	public void readFromXml(Node node, String tag) throws Exception {
		this.tag=tag;
		for(Node n=node.getFirstChild();n!=null;n=n.getNextSibling()){
			if(n.getNodeType()!=Node.ELEMENT_NODE)continue;
			String name=n.getNodeName();
			if(name.equals("id")){
				id=XmlToolkit.getNodeValue(n);
			}else if(name.equals("ha")){
				// The ha element feeds two fields: its parsed id/tag pair and its whole text value
				// as haName.
				haInfo=new SimpleIDTagInfo();
				haInfo.resolveXml(n);
				haName=XmlToolkit.getNodeValue(n);
			}else if(name.equalsIgnoreCase("dist")){
				districtName=XmlToolkit.getNodeValue(n);
			}else if(name.equalsIgnoreCase("street")){
				streetName=XmlToolkit.getNodeValue(n);
			}else if(name.equalsIgnoreCase("stno")){
				stNo=XmlToolkit.getNodeValue(n);
			}else if(name.equalsIgnoreCase("proptype")){
				propType=XmlToolkit.getNodeValue(n);
			}else if(name.equalsIgnoreCase("offertm")){
				offertm=XmlToolkit.getNodeValue(n);
			}else if(name.equals("samplebegin")){
				beginDate=XmlToolkit.getNodeValue(n);
			}else if(name.equals("sampleend")){
				endDate=XmlToolkit.getNodeValue(n);
			}else if(name.equals("totalprice")){
				totalPrice=StringToolkit.getFloatFromString(XmlToolkit.getNodeValue(n), 0);
			}else if(name.equals("areasize")){
				size=StringToolkit.getFloatFromString(XmlToolkit.getNodeValue(n), 0);
			}else if(name.equals("floor")){
				floor=StringToolkit.getShortFromString(XmlToolkit.getNodeValue(n), 10);
			}else if(name.equals("bheight")){
				floorHeight=StringToolkit.getShortFromString(XmlToolkit.getNodeValue(n), 10);
			}else if(name.equals("face")){
				face=new SimpleIDTagInfo();
				face.resolveXml(n);
			}else if(name.equals("br")){
				bedRoom=StringToolkit.getShortFromString(XmlToolkit.getNodeValue(n), 10);
			}else if(name.equals("lr")){
				hall=StringToolkit.getShortFromString(XmlToolkit.getNodeValue(n), 10);
			}else if(name.equals("cr")){
				kitchen=StringToolkit.getShortFromString(XmlToolkit.getNodeValue(n), 10);
			}else if(name.equals("ba")){
				bathRoom=StringToolkit.getShortFromString(XmlToolkit.getNodeValue(n), 10);
			}
		}
	}

	@Override
	public void writeToXml(org.xmlpull.v1.XmlSerializer xml) throws Exception {
		// A null or empty tag writes the children with no wrapper element.
		boolean writeTag=(tag!=null && tag.length()!=0);
		if(writeTag) xml.startTag(null, tag);
		XmlToolkit.writeTag(xml,"id", id);
		XmlToolkit.writeTag(xml,"samplebegin", beginDate);
		XmlToolkit.writeTag(xml,"sampleend", endDate);
		if(haInfo!=null) haInfo.saveToXml(xml);
		if(totalPrice!=0) XmlToolkit.writeTag(xml,"totalprice", totalPrice);
		if(size!=0) XmlToolkit.writeTag(xml,"areasize", size);
		if(floor!=0)  XmlToolkit.writeTag(xml,"floor", floor);
		if(floorHeight!=0)  XmlToolkit.writeTag(xml,"bheight", floorHeight);
		if(face!=null) face.saveToXml(xml);
		if(bedRoom!=0) XmlToolkit.writeTag(xml,"br", bedRoom);
		if(hall!=0) XmlToolkit.writeTag(xml,"lr", hall);
		if(kitchen!=0) XmlToolkit.writeTag(xml,"cr", kitchen);
		if(bathRoom!=0) XmlToolkit.writeTag(xml,"ba", bathRoom);
		if(districtName!=null) XmlToolkit.writeTag(xml,"dist", districtName);
		if(streetName!=null) XmlToolkit.writeTag(xml,"street", streetName);
		if(stNo!=null) XmlToolkit.writeTag(xml,"stno", stNo);
		if(propType!=null) XmlToolkit.writeTag(xml,"proptype", propType);
		if(offertm!=null) XmlToolkit.writeTag(xml,"offertm", offertm);
		if(writeTag) xml.endTag(null, tag);
	}
}
