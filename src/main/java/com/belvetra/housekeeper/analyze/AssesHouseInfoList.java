/*
 * Parses a list element of house samples. Its attributes give the sale or lease kind, title, page,
 * total count and city, and each element child becomes an AssesHouseInfo carrying the list's city.
 * writeToXml writes the attributes back and delegates each house to its own writer.
 */
package com.belvetra.housekeeper.analyze;

import com.belvetra.housekeeper.lib.Data.XmlSerializer;
import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;
import java.util.ArrayList;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class AssesHouseInfoList implements Serializable, XmlSerializer{
	private static final long serialVersionUID = -885857466454082678L;
	public boolean isSale=false;
	public String title;
	public short page=0;
	public int totalCount=0;
	private ArrayList<AssesHouseInfo> houses=new ArrayList<>();
	public String city;
	public String tag;

	public int size() {
		return houses.size();
	}

	public AssesHouseInfo getItemAt(int index) {
		return houses.get(index);
	}
	
	@Override
	public void readFromXml(Node node) throws Exception {
		readFromXml(node,node.getNodeName());
		
	}

	@Override
	public void readFromXml(Node node, String tag) throws Exception {
		this.tag=tag;
		NamedNodeMap map=node.getAttributes();
		String value=XmlToolkit.getAttributeValue(map, "type");
		// Only a type of forsalelist, in any case, marks a sale list. A missing or other value
		// means lease, which writeToXml writes back as leaselist.
		if(value!=null && value.equalsIgnoreCase("forsalelist")) isSale=true;
		else isSale=false;
		
		title=XmlToolkit.getAttributeValue(map, "title");
		page=StringToolkit.getShortFromString(XmlToolkit.getAttributeValue(map, "page"), 10);
		totalCount=StringToolkit.getIntegerFromString(XmlToolkit.getAttributeValue(map, "count"), 10);
		// A city set by the caller before reading survives when the city attribute is missing or
		// empty, and a non-empty attribute replaces it. AssessInfo relies on this by presetting
		// its city code.
		String s=city;
		city=XmlToolkit.getAttributeValue(map, "city");
		if(city==null || city.length()==0)
			city=s;
		// Earlier houses are dropped. Every element child is parsed as a house whatever its name,
		// with that name as the house's tag.
		houses.clear();
		for(Node n=node.getFirstChild();n!=null;n=n.getNextSibling()){
			if(n.getNodeType()!=Node.ELEMENT_NODE)continue;
			AssesHouseInfo info=new AssesHouseInfo();
			info.readFromXml(n);
			info.city=city;
			houses.add(info);
		}
	}

	@Override
	public void writeToXml(org.xmlpull.v1.XmlSerializer xml) throws Exception {
		boolean writeTag=(tag!=null && tag.length()!=0);
		if(writeTag){
			xml.startTag(null, tag);
			XmlToolkit.writeAttribute(xml,"city", city);
			if(isSale) XmlToolkit.writeAttribute(xml,"type", "forsalelist");
			else XmlToolkit.writeAttribute(xml,"type", "leaselist");
			XmlToolkit.writeAttribute(xml,"title", title);
			if(page>0) xml.attribute(null, "page", Short.toString(page));
			if(totalCount!=0) xml.attribute(null, "count", Integer.toString(totalCount));
		}
		if(houses!=null && !houses.isEmpty()){
			for(AssesHouseInfo info:houses)
				info.writeToXml(xml);
		}
		if(writeTag){
			xml.endTag(null, tag);
		}
		
	}
}
