/*
 * Holds one community entry from a list result: sale and lease prices with their change, listing
 * counts, image, phases, building type and landmark areas. Tags handed to onResolveUnknownNode
 * fill these fields, and onWriteUnknownNodeToXml writes them back, so an item can be cached as XML
 * and read again.
 */
package com.belvetra.fytperson.Data.HouseSource;

import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;
import java.util.Vector;

import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlSerializer;

/**
 * 小区列表元素
 * 
 */
public class CommItem extends ResultItem implements Serializable
{
	private static final long serialVersionUID = 8295031825402105960L;
	public boolean isNewPrice = false;
	public float price = 0;	//小区出售均价
	public String priceRise = null;	//出售均价涨跌幅度
	public float leasePrice=0;		//小区租房价格
	public String leasePriceRise = null;	//租房价格涨跌幅度
	public String imageUrl = null;
	public int saleSum = 0; 		// 出售房源数量
	public int leaseSum = 0; 		// 出租房源数量
	public String phases = null;		// 小区期数
	public String phases_time = null;	// 最新期数创建时间
	public String bldgtype = null;	// 建筑类型
	
	public float totalAreaSize = 0;//小区总建筑面积
	public float totalPrice = 0;//小区出售房源的价格总额
	public float totalLeasePrice = 0;//小区出租房源的租房价格总额
	
	public Vector<HaArea> marks = new Vector<HaArea>();//（标签集合）

	@Override
	protected void onResolveUnknownNode(Node node, String tag) throws Exception
	{
		
		Element element = (Element) node;
		String value = XmlToolkit.getNodeValue(node);
		Node child;
		String text;
		
		// Tag matching ignores case except for leasepricerise. The "new" attribute on price sets
		// isNewPrice.
		if (tag.equalsIgnoreCase("price"))
		{
			price = StringToolkit.getFloatFromString(value, 0);
			text = element.getAttribute("new");
			isNewPrice = StringToolkit.getBooleanFromStr(text, false);
		}
		else if (tag.equalsIgnoreCase("pricerise"))
		{
			priceRise = value;
		}
		else if (tag.equalsIgnoreCase("leaseprice"))
		{
			leasePrice = StringToolkit.getFloatFromString(value, 0);
		}
		else if (tag.equals("leasepricerise"))
		{
			leasePriceRise = value;
		}
		else if (tag.equalsIgnoreCase("imageurl"))
		{
			imageUrl = value;
		}
		else if (tag.equalsIgnoreCase("salesum"))
		{
			saleSum = StringToolkit.getIntegerFromString(value, 10, 0);
		}
		else if (tag.equalsIgnoreCase("leasesum"))
		{
			leaseSum = StringToolkit.getIntegerFromString(value, 10, 0);
		}
		else if (tag.equalsIgnoreCase("landmark"))
		{
			// Clearing first means a landmark element replaces any earlier marks instead of adding
			// to them. Only child elements named haarea become HaArea entries.
			marks.clear();
			child = node.getFirstChild();
			while (child != null)
			{
				if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equalsIgnoreCase("haarea"))
				{
					HaArea mark = new HaArea();
					mark.resolveNode(child);
					marks.add(mark);
				}
				child = child.getNextSibling();
			}
		}
		else if (tag.equalsIgnoreCase("phases"))
		{
			phases = value;
			phases_time = element.getAttribute("t");
		}
		else if (tag.equalsIgnoreCase("bldgtype"))
		{
			bldgtype = value;
		}
		
		if (tag != null && tag.length() == 0)
		{
			
		}
	}

	@Override
	public void writeToXml(XmlSerializer xml) throws Exception
	{
		// Defaulting the element name to "ha" matches the tag CommList and HaInfo.load look for
		// when reading items back.
		if (tag == null || tag.length() == 0)
		{
			tag = "ha";
		}
		super.writeToXml(xml);
	}

	@Override
	protected void onWriteUnknownNodeToXml(XmlSerializer xml) throws Exception
	{
		// price
		xml.startTag(null, "price");
		xml.attribute(null, "new", Boolean.toString(isNewPrice));
		// A zero price is written as an empty price element that still carries the "new"
		// attribute.
		if (price != 0)
		{
			xml.text(Float.toString(price));
		}
		xml.endTag(null, "price");

		// pricerise
		XmlToolkit.writeTag(xml, "pricerise", priceRise);

		// A zero lease price is left out entirely.
		if (leasePrice != 0)
		{
			XmlToolkit.writeTag(xml, "leaseprice", leasePrice);
		}
		XmlToolkit.writeTag(xml, "leasepricerise", leasePriceRise);

		XmlToolkit.writeTag(xml, "imageurl", imageUrl);

		XmlToolkit.writeTagBiggerThanNumber(xml, "salesum", saleSum, 0 , 10);
		XmlToolkit.writeTagBiggerThanNumber(xml, "leasesum", leaseSum, 0, 10);

		XmlToolkit.writeTag(xml, "phases", phases);
		XmlToolkit.writeTag(xml, "phases_time", phases_time);

		XmlToolkit.writeTag(xml, "bldgtype", bldgtype);

		if (!marks.isEmpty())
		{
			xml.startTag(null, "landmark");
			for (HaArea mark : marks)
			{
				mark.saveToXml(xml);
			}
			xml.endTag(null, "landmark");
		}
	}

	
	@Override
	protected void onResolveUnknownNode(JSONObject root) throws Exception
	{
		
	}

}
