/*
 * Holds one sample house listing and converts it to and from XML. readFromXml walks the element
 * children of a DOM node and fills the matching fields, and writeToXml emits the same element
 * names through an XmlPull serializer, wrapped in the stored tag when that tag is non-empty.
 * Numeric fields left at 0 and string or object fields left null are not written, and readFromXml
 * leaves any field whose element is absent unchanged. The city field is never read from XML here;
 * the owning list assigns it after parsing.
 */
package com.manager.analyze;

import android.text.TextUtils;

import com.lib.data.XmlSerializer;
import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;
import com.manager.lib.general.Data.SimpleIDTagInfo;

import java.io.Serializable;

import org.w3c.dom.Node;

public class AssesHouseInfo implements Serializable, XmlSerializer {

	private static final long serialVersionUID = -3256277301909042576L;
	public String tag;
	public SimpleIDTagInfo haInfo;
	public String id;
	public String haName;
	public float totalPrice = 0.0F;
	public float size = 0.0F;
	public short floor = 0;
	public short floorHeight = 0;
	public SimpleIDTagInfo face;
	public short bedRoom = 0;
	public short hall = 0;
	public short bathRoom = 0;
	public short kitchen = 0;
	public String city;
	public String districtName;
	public String streetName;
	public String stNo;
	public String propType;
	public String offertm;
	public String beginDate;
	public String endDate;
	
	/**
	 * Joins district, street and street number with no separator, skipping null or empty parts;
	 * for example district "A", street "B" and number "12" give "AB12", and all three empty give
	 * an empty string.
	 */
	public String location() {
		StringBuilder s = new StringBuilder();
		if (!TextUtils.isEmpty(districtName))
			s.append(districtName);
		if (!TextUtils.isEmpty(streetName))
			s.append(streetName);
		if (!TextUtils.isEmpty(stNo))
			s.append(stNo);
		return s.toString();
	}

	public AssesHouseInfo() {
	}

	@Override
	public void readFromXml(Node root) throws Exception {
		// Uses the node's own name as the tag, so writeToXml later reopens an element with the
		// same name.
		String tag = root.getNodeName();
		readFromXml(root, tag);
	}

	@Override
	public void readFromXml(Node root, String tag) throws Exception {
		this.tag = tag;
		for (Node node = root.getFirstChild(); node != null; node = node
				.getNextSibling()) {
			if (node.getNodeType() != Node.ELEMENT_NODE)
				continue;
			// The names dist, street, stno, proptype and offertm match in any letter case, while
			// every other name here must match exactly.
			tag = node.getNodeName();
			if (tag.equals("id"))
				id = XmlToolkit.getNodeValue(node);
			else if (tag.equals("ha")) {
				haInfo = new SimpleIDTagInfo();
				// The ha element is read twice: resolveXml fills the id/tag object, and the
				// element's text value is also kept on its own as haName.
				haInfo.resolveXml(node);
				haName = XmlToolkit.getNodeValue(node);
			}else if(tag.equalsIgnoreCase("dist")){
				districtName = XmlToolkit.getNodeValue(node);
			}else if(tag.equalsIgnoreCase("street")){
				streetName = XmlToolkit.getNodeValue(node);
			}else if(tag.equalsIgnoreCase("stno")){
				stNo = XmlToolkit.getNodeValue(node);
			}else if(tag.equalsIgnoreCase("proptype")){
				propType = XmlToolkit.getNodeValue(node);
			}else if(tag.equalsIgnoreCase("offertm")){
				offertm = XmlToolkit.getNodeValue(node);
			}else if (tag.equals("samplebegin")) {
				beginDate = XmlToolkit.getNodeValue(node);
			}else if (tag.equals("sampleend")) {
				endDate = XmlToolkit.getNodeValue(node);
			}else if (tag.equals("totalprice"))
				totalPrice = StringToolkit.getFloatFromString(
						XmlToolkit.getNodeValue(node), 0F);
			else if (tag.equals("areasize"))
				size = StringToolkit.getFloatFromString(
						XmlToolkit.getNodeValue(node), 0F);
			else if (tag.equals("floor"))
				floor = StringToolkit.getShortFromString(
						XmlToolkit.getNodeValue(node), 10);
			else if (tag.equals("bheight"))
				floorHeight = StringToolkit.getShortFromString(
						XmlToolkit.getNodeValue(node), 10);
			else if (tag.equals("face")) {
				// Each face or ha element replaces the previous object, so with repeated elements
				// only the last one survives.
				face = new SimpleIDTagInfo();
				face.resolveXml(node);
			} else if (tag.equals("br")) {
				bedRoom = StringToolkit.getShortFromString(
						XmlToolkit.getNodeValue(node), 10);
			} else if (tag.equals("lr")) {
				hall = StringToolkit.getShortFromString(
						XmlToolkit.getNodeValue(node), 10);
			} else if (tag.equals("cr")) {
				kitchen = StringToolkit.getShortFromString(
						XmlToolkit.getNodeValue(node), 10);
			} else if (tag.equals("ba")) {
				bathRoom = StringToolkit.getShortFromString(
						XmlToolkit.getNodeValue(node), 10);
			}

		}
	}

	@Override
	public void writeToXml(org.xmlpull.v1.XmlSerializer serializer)
			throws Exception {
		// Without a tag the children are written straight into whatever element the caller has
		// open.
		boolean writeTag = (tag != null) && (tag.length() != 0);
		if (writeTag)
			serializer.startTag(null, tag);
		XmlToolkit.writeTag(serializer, "id", id);
		XmlToolkit.writeTag(serializer, "samplebegin", beginDate);
		XmlToolkit.writeTag(serializer, "sampleend", endDate);
		if (haInfo != null)
			haInfo.saveToXml(serializer);
		// A zero value is skipped, so reading the output back leaves the field at its default 0.
		if (totalPrice != 0F)
			XmlToolkit.writeTag(serializer, "totalprice", totalPrice);
		if (size != 0F)
			XmlToolkit.writeTag(serializer, "areasize", size);
		if (floor != 0)
			XmlToolkit.writeTag(serializer, "floor", floor);
		if (floorHeight != 0)
			XmlToolkit.writeTag(serializer, "bheight", floorHeight);
		if (face != null)
			face.saveToXml(serializer);
		if (bedRoom != 0)
			XmlToolkit.writeTag(serializer, "br", bedRoom);
		if (hall != 0)
			XmlToolkit.writeTag(serializer, "lr", hall);
		if (kitchen != 0)
			XmlToolkit.writeTag(serializer, "cr", kitchen);
		if (bathRoom != 0)
			XmlToolkit.writeTag(serializer, "ba", bathRoom);
		// Neither haName nor city is written here.
		if(districtName!=null)
			XmlToolkit.writeTag(serializer, "dist", districtName);
		if(streetName!=null)
			XmlToolkit.writeTag(serializer, "street", streetName);
		if(stNo!=null)
			XmlToolkit.writeTag(serializer, "stno", stNo);
		if(propType!=null)
			XmlToolkit.writeTag(serializer, "proptype", propType);
		if(offertm!=null)
			XmlToolkit.writeTag(serializer, "offertm", offertm);
		if (writeTag)
			serializer.endTag(null, tag);
	}

}
