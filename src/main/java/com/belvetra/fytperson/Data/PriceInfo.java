/*
 * One price band, with a lower and an upper bound and a display text, read from and written to a
 * <price val="low-high"> element whose text is the description; -1 marks an open end.
 */
package com.belvetra.fytperson.Data;

import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlSerializer;

public class PriceInfo implements Serializable
{
	public static final String	NAME	= "price";
	
	private static final long	serialVersionUID	= -3066673406359610144L;

	public float				priceLow			= 0.0f;
	public float				priceHeight			= 0.0f;
	
	/**
	 * 描述：例如：50-100万
	 */
	public String				description			= null;

	public PriceInfo()
	{
	}

	public PriceInfo( float min, float max, String desc )
	{
		this.priceLow = min;
		this.priceHeight = max;
		this.description = desc;
	}

	/**
	 * Compares the two bounds only; descriptions are ignored, and null gives false.
	 */
	public boolean equalWith( PriceInfo price )
	{
		return price == null ? false : price.priceLow == this.priceLow && price.priceHeight == this.priceHeight;
	}

	/**
	 * 解析价格信息
	 */
	public static PriceInfo resolveXml( Node node )
	{
		// Returns null for null, non-element or non-price nodes, and for any exception while
		// parsing.
		if( node == null )
		{
			return null;
		}

		if( node.getNodeType() != Node.ELEMENT_NODE )
		{
			return null;
		}

		try
		{
			if( !node.getNodeName().equalsIgnoreCase(NAME) )
			{
				return null;
			}

			PriceInfo priceInfo = new PriceInfo();
			Element eleEach = (Element) node;

			// 获取val值
			String strVal = eleEach.getAttribute("val");
			// 获取节点文本
			priceInfo.description = XmlToolkit.getNodeValue(node);

			// Example: "50-100" splits into two pieces, giving 50 and 100; "12000-" loses its
			// trailing empty piece, leaving one piece without a leading dash, so low is 12000 and
			// high -1. Each piece is parsed with -1 as the fallback.
			String[] tmp = strVal.split("[-]");
			int index = strVal.indexOf("-");
			// No pieces at all, as from a lone dash, leaves both bounds at 0.
			if( tmp.length == 0 )
			{
				priceInfo.priceLow = 0.0f;
				priceInfo.priceHeight = 0.0f;
			}
			else if( tmp.length == 1 )
			{
				if( index == 0 )
				{
					priceInfo.priceLow = -1;
					priceInfo.priceHeight = StringToolkit.getFloatFromString(tmp[0], -1.0f);
				}
				else
				{
					priceInfo.priceLow = StringToolkit.getFloatFromString(tmp[0], -1.0f);
					priceInfo.priceHeight = -1;
				}
			}
			else
			{
				priceInfo.priceLow = StringToolkit.getFloatFromString(tmp[0], -1.0f);
				priceInfo.priceHeight = StringToolkit.getFloatFromString(tmp[1], -1.0f);
			}

			return priceInfo;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * 保存价格信息到XML
	 * @param xml
	 * @throws Exception
	 */
	public void saveToXml( XmlSerializer xml ) throws Exception
	{
		xml.startTag(null, NAME);

		// Floats are written with a decimal point, e.g. "50.0-100.0", and open ends are left empty.
		xml.attribute(null, "val", (priceLow == -1 ? "" : String.valueOf(priceLow)) + "-"
				+ (priceHeight == -1 ? "" : String.valueOf(priceHeight)));

		// A null description writes an empty element.
		if( description != null )
		{
			xml.text(description);
		}

		xml.endTag(null, NAME);
	}

}
