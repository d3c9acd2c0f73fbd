/*
 * Holds a page of house listings parsed from one XML element. List-level attributes (type, title,
 * page, count, city) go into fields, and each element child becomes an AssesHouseInfo that takes
 * the list's city. writeToXml writes the attributes and then each house; the header and its
 * attributes appear only when tag is non-empty.
 */
package com.manager.analyze;

import com.lib.data.XmlSerializer;
import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;
import java.util.ArrayList;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class AssesHouseInfoList implements Serializable, XmlSerializer {

	private static final long serialVersionUID = -885857466454082678L;
	public String tag;
	public String title;
	public boolean isSale = false;
	public String city;
	public short page = 0;
	public int totalCount = 0;
	public int size() {
		return houses.size();
	}

	public AssesHouseInfo getItemAt(int index) {
		return houses.get(index);
	}

	/**
	 * Read access goes through size() and getItemAt(), which throws IndexOutOfBoundsException for
	 * an index outside 0..size()-1.
	 */
	private ArrayList<AssesHouseInfo> houses = new ArrayList<AssesHouseInfo>();

	public AssesHouseInfoList() {
	}

	@Override
	public void readFromXml(Node root) throws Exception {
		String tag = root.getNodeName();
		readFromXml(root, tag);
	}

	@Override
	public void readFromXml(Node root, String tag) throws Exception {
		this.tag = tag;
		NamedNodeMap attrs = root.getAttributes();
		String text = XmlToolkit.getAttributeValue(attrs, "type");
		// Any type other than forsalelist in any case, including a missing one, gives isSale
		// false.
		if (text != null && text.equalsIgnoreCase("forsalelist"))
			isSale = true;
		else
			isSale = false;
		title = XmlToolkit.getAttributeValue(attrs, "title");
		page = StringToolkit.getShortFromString(XmlToolkit.getAttributeValue(
				attrs, "page"), 10);
		
		totalCount = StringToolkit.getIntegerFromString(
				XmlToolkit.getAttributeValue(attrs, "count"), 10);
		
		// keep the previously assigned city when the attribute is missing
		String _city = city;
		city = XmlToolkit.getAttributeValue(attrs, "city");
		if(city == null || city.length() == 0)
			city = _city;

		// Previous items are dropped, so reading into the same object twice does not duplicate
		// houses.
		houses.clear();
		AssesHouseInfo item;
		for (Node node = root.getFirstChild(); node != null; node = node
				.getNextSibling()) {
			if (node.getNodeType() != Node.ELEMENT_NODE)
				continue;
			// Every element child is taken as a house whatever its name, and the house stores that
			// name as its own tag.
			item = new AssesHouseInfo();
			item.readFromXml(node);
			// Assigned after item.readFromXml, so each house holds the list's city, including one
			// kept from before.
			item.city = city;
			houses.add(item);
		}
	}

	@Override
	public void writeToXml(org.xmlpull.v1.XmlSerializer serializer)
			throws Exception {
		boolean writeHead = (tag != null) && (tag.length() != 0);
		if (writeHead) {
			serializer.startTag(null, tag);
			
			XmlToolkit.writeAttribute(serializer, "city", city);
			
			// A false isSale is written as leaselist; reading that back gives false again because
			// only forsalelist sets true.
			if (isSale)
				XmlToolkit.writeAttribute(serializer, "type", "forsalelist");
			else
				XmlToolkit.writeAttribute(serializer, "type", "leaselist");
			XmlToolkit.writeAttribute(serializer, "title", title);
			if (page > 0)
				serializer.attribute(null, "page", Short.toString(page));
			if (totalCount != 0)
				serializer.attribute(null, "count",
						Integer.toString(totalCount));
		}
		
		if (houses != null && !houses.isEmpty())
			for (AssesHouseInfo hi : houses)
				hi.writeToXml(serializer);
		
		if (writeHead)
			serializer.endTag(null, tag);
	}

}
