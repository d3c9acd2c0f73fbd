/*
 * Holds the aggregate figures of an assessment (price, unit price and its range, distance, sample
 * count) and converts them to and from child elements of a summary element. Values of 0 are left
 * out on writing and stay 0 on reading.
 */
package com.manager.analyze;

import com.lib.data.XmlSerializer;
import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;

import org.w3c.dom.Node;

public class AssesInfoSummary implements Serializable, XmlSerializer {

	private static final long serialVersionUID = -2002916067539549144L;

	public String tag;
	public float price;
	public float unitPrice;
	public float unitPrice_max;
	public float unitPrice_min;
	public float distance;
	public int sampleCount;

	/**
	 * The default tag means a freshly built summary still writes a summary element around its
	 * values.
	 */
	public AssesInfoSummary() {
		tag = "summary";
		price = 0F;
		unitPrice = 0F;
		unitPrice_max = 0F;
		unitPrice_min = 0F;
		distance = 0F;
		sampleCount = 0;
	}

	@Override
	public void readFromXml(Node root) throws Exception {
		String tag = root.getNodeName();
		readFromXml(root, tag);
	}

	@Override
	public void readFromXml(Node root, String tag) throws Exception {
		// Fields are not reset first, so an element missing from the input keeps the value from
		// before.
		this.tag = tag;
		
		for (Node node = root.getFirstChild(); node != null; node = node
				.getNextSibling()) {
			if (node.getNodeType() != Node.ELEMENT_NODE)
				continue;
			tag = node.getNodeName();
			// These checks are separate ifs rather than else-ifs; since each child name matches at
			// most one of them, the effect is the same.
			if (tag.equals("price"))
				price = StringToolkit.getFloatFromString(XmlToolkit
						.getNodeValue(node));
			if (tag.equals("unitprice"))
				unitPrice = StringToolkit.getFloatFromString(XmlToolkit
						.getNodeValue(node));
			// The hyphenated names unitprice-max and unitprice-min map to unitPrice_max and
			// unitPrice_min.
			if (tag.equals("unitprice-max"))
				unitPrice_max = StringToolkit.getFloatFromString(XmlToolkit
						.getNodeValue(node));
			if (tag.equals("unitprice-min"))
				unitPrice_min = StringToolkit.getFloatFromString(XmlToolkit
						.getNodeValue(node));
			if (tag.equals("distance"))
				distance = StringToolkit.getFloatFromString(XmlToolkit
						.getNodeValue(node));
			if (tag.equals("count"))
				sampleCount = StringToolkit.getIntegerFromString(XmlToolkit
						.getNodeValue(node), 10);
		}

	}
	
	@Override
	public void writeToXml(org.xmlpull.v1.XmlSerializer serializer) throws Exception{
		// Without a tag the values are written as bare children of whatever element the caller has
		// open.
		boolean writeHead = (tag != null) && (tag.length() != 0);
		if (writeHead)
			serializer.startTag(null, tag);
		if(price != 0)	
			XmlToolkit.writeTag(serializer, "price", price);
		if(unitPrice != 0)	
			XmlToolkit.writeTag(serializer, "unitprice", unitPrice);
		if(unitPrice_max != 0)	
			XmlToolkit.writeTag(serializer, "unitprice-max", unitPrice_max);
		if(unitPrice_min != 0)	
			XmlToolkit.writeTag(serializer, "unitprice-min", unitPrice_min);
		if(distance != 0)	
			XmlToolkit.writeTag(serializer, "distance", distance);
		if(sampleCount != 0)	
			XmlToolkit.writeTag(serializer, "count", sampleCount);
		
		if (writeHead)
			serializer.endTag(null, tag);
	}

}
