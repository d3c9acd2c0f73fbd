/*
 * Holds the aggregate figures of an assessment (overall price, unit price with its bounds,
 * distance and sample count), read from and written to child elements of one XML node. AssessInfo
 * reads unitPrice_min from it to adjust its result bar.
 */
package com.belvetra.housekeeper.analyze;

import com.belvetra.housekeeper.lib.Data.XmlSerializer;
import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;

import org.w3c.dom.Node;

public class AssesInfoSummary implements Serializable, XmlSerializer{
	private static final long serialVersionUID = -2002916067539549144L;

	/**
	 * Default wrapper name; readFromXml replaces it with the element name it is given.
	 */
	public String tag="summary";
	public float price=0;
	public float unitPrice=0;
	public float unitPrice_max=0;
	public float unitPrice_min=0;
	public float distance=0;
	public int sampleCount=0;

	@Override
	public void readFromXml(Node node) throws Exception {
		readFromXml(node,node.getNodeName());
	}

	@Override
	public void readFromXml(Node node, String tag) throws Exception {
		this.tag=tag;
		// The checks are independent ifs rather than a chain, but each name matches at most one of
		// them, so the result is the same. A missing element leaves the field's earlier value.
		for(Node n=node.getFirstChild();n!=null;n=n.getNextSibling()){
			if(n.getNodeType()!=Node.ELEMENT_NODE)continue;
			String name=n.getNodeName();
			if(name.equals("price"))
				price=StringToolkit.getFloatFromString(XmlToolkit.getNodeValue(n));
			if(name.equals("unitprice"))
				unitPrice=StringToolkit.getFloatFromString(XmlToolkit.getNodeValue(n));
			if(name.equals("unitprice-max"))
				unitPrice_max=StringToolkit.getFloatFromString(XmlToolkit.getNodeValue(n));
			if(name.equals("unitprice-min"))
				unitPrice_min=StringToolkit.getFloatFromString(XmlToolkit.getNodeValue(n));
			if(name.equals("distance"))
				distance=StringToolkit.getFloatFromString(XmlToolkit.getNodeValue(n));
			if(name.equals("count"))
				sampleCount=StringToolkit.getIntegerFromString(XmlToolkit.getNodeValue(n), 10);
		}
	}

	@Override
	public void writeToXml(org.xmlpull.v1.XmlSerializer xml) throws Exception {
		boolean writeTag=(tag!=null&&(tag.length()!=0));
		if(writeTag){
			xml.startTag(null, tag);
		}
		// Zero values are omitted; a fresh object reading this output still gets 0 for them from
		// its defaults.
		if(price!=0) XmlToolkit.writeTag(xml,"price", price);
		if(unitPrice!=0) XmlToolkit.writeTag(xml,"unitprice", unitPrice);
		if(unitPrice_max!=0) XmlToolkit.writeTag(xml,"unitprice-max", unitPrice_max);
		if(unitPrice_min!=0) XmlToolkit.writeTag(xml,"unitprice-min", unitPrice_min);
		if(distance!=0) XmlToolkit.writeTag(xml,"distance", distance);
		if(sampleCount!=0) XmlToolkit.writeTag(xml,"count", sampleCount);
		if(writeTag) xml.endTag(null, tag);
	}

}
