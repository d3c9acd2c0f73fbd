/*
 * Parses an <item> element into its type attribute and up to three price tags (sum, unitpriceavg
 * and today), each read by SimplePriceTagInfo from one child element.
 */
package com.belvetra.fytperson.Data;

import java.io.Serializable;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CityCountItem implements Serializable
{
	private static final long serialVersionUID = 2464870449850975778L;

	public static final String NAME = "item";	
	
	public SimplePriceTagInfo	sum				= null;
	public SimplePriceTagInfo	averagePrice	= null;
	public SimplePriceTagInfo	today			= null;
	public String				type			= null;

	public CityCountItem()
	{
	}

	/**
	 * 解析城市的价格信息XML
	 * 
	 * @param nodeItem
	 * @throws Exception
	 */
	public void resolveXml( Node nodeItem ) throws Exception
	{
		// Reset first, so tags absent from this node don't keep values from an earlier parse.
		this.sum = null;
		this.averagePrice = null;
		this.today = null;
		this.type = null;
		
		// The node must be an Element; any other node fails this cast.
		Element eleItem = (Element) nodeItem;

		this.type = eleItem.getAttribute("type");

		// 遍历子节点---求和 均价 今天三个节点
		Node subEach = nodeItem.getFirstChild();
		while (subEach != null)
		{
			if (subEach.getNodeType() != Node.ELEMENT_NODE)
			{
				subEach = subEach.getNextSibling();
				continue;
			}

			SimplePriceTagInfo tagInfo = new SimplePriceTagInfo();
			tagInfo.resolveXml(subEach);

			// Children whose tag matches none of the three are parsed but dropped; a later child
			// with the same tag replaces an earlier one.
			if (tagInfo.tag.equalsIgnoreCase("sum"))
			{
				this.sum = tagInfo;
			}
			else if (tagInfo.tag.equalsIgnoreCase("unitpriceavg"))
			{
				this.averagePrice = tagInfo;
			}
			else if (tagInfo.tag.equals("today"))
			{
				this.today = tagInfo;
			}

			subEach = subEach.getNextSibling();
		}

	}
}
