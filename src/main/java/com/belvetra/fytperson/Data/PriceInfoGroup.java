/*
 * Keeps per-instance sale, lease and total price-band lists parsed from XML, falling back to fixed
 * static defaults when a list is empty. resolvePrice fills one list from a node's price children,
 * getPriceInfos reads it, and saveToXml writes the non-empty lists back under saleprice,
 * leaseprice and totalprice tags.
 */
package com.belvetra.fytperson.Data;

import java.io.Serializable;
import java.util.Vector;

import org.w3c.dom.Node;
import org.xmlpull.v1.XmlSerializer;

public class PriceInfoGroup implements Serializable
{
	public enum EPriceType
	{
		SALE, LEASE, TOTAL
	}

	public static final String			NAME_SALE				= "saleprice";
	public static final String			NAME_LEASE				= "leaseprice";
	public static final String			NAME_TOTAL				= "totalprice";

	private static final long			serialVersionUID		= -5870469335146429968L;
	/**
	 * Static defaults are shared by every instance and handed out as the same Vector, so changes
	 * made by one caller show for all.
	 */
	private static Vector<PriceInfo>	g_salePrices			= new Vector<PriceInfo>();
	private static Vector<PriceInfo>	g_leasePrices			= new Vector<PriceInfo>();
	private static Vector<PriceInfo>	g_totalPrices			= new Vector<PriceInfo>();

	static
	{
		g_salePrices.clear();
		g_leasePrices.clear();
		g_totalPrices.clear();

		// -1 marks an open bound, as in PriceInfo, giving below-6000 and above-12000 bands.
		g_salePrices.add(new PriceInfo(-1, 6000, "6000元以下"));
		g_salePrices.add(new PriceInfo(6000, 8000, "6000-8000元"));
		g_salePrices.add(new PriceInfo(8000, 10000, "8000-10000元"));
		g_salePrices.add(new PriceInfo(10000, 12000, "10000-12000元"));
		g_salePrices.add(new PriceInfo(12000, -1, "12000元以上"));

		g_totalPrices.add(new PriceInfo(-1, 50, "50万以下"));
		g_totalPrices.add(new PriceInfo(50, 100, "50-100万"));
		g_totalPrices.add(new PriceInfo(100, 150, "100-150万"));
		g_totalPrices.add(new PriceInfo(150, 200, "150-200万"));
		g_totalPrices.add(new PriceInfo(200, -1, "200万以上"));

		g_leasePrices.add(new PriceInfo(-1, 500, "500元/月以下"));
		g_leasePrices.add(new PriceInfo(500, 1000, "500-1000元/月"));
		g_leasePrices.add(new PriceInfo(1000, 2000, "1000-2000元/月"));
		g_leasePrices.add(new PriceInfo(2000, 3000, "2000-3000元/月"));
		g_leasePrices.add(new PriceInfo(3000, -1, "3000元/月以上"));
	}

	private Vector<PriceInfo>			salePrices				= new Vector<PriceInfo>();
	private Vector<PriceInfo>			leasePrices				= new Vector<PriceInfo>();
	private Vector<PriceInfo>			totalPrices				= new Vector<PriceInfo>();

	public PriceInfoGroup()
	{

	}

	public Vector<PriceInfo> getPriceInfos( EPriceType type )
	{
		if( type == null )
			return null;

		Vector<PriceInfo> results = null;
		
		// Any type other than SALE or LEASE, meaning TOTAL, selects the total list.
		if( type == PriceInfoGroup.EPriceType.SALE )
		{
			results = salePrices; 
		}
		else if( type == PriceInfoGroup.EPriceType.LEASE )
		{
			results = leasePrices;
		}
		else
		{
			results = totalPrices;
		}
		
		// An empty list, as after parsing a node with no price children, yields the shared
		// defaults rather than an empty result.
		if( results == null || results.isEmpty() )
		{
			results = getDefaultPriceInfos(type);
		}

		return results;
	}

	/**
	 * 获取默认PriceInfo
	 */
	public static Vector<PriceInfo> getDefaultPriceInfos( EPriceType type )
	{
		if( type == null )
			return null;

		Vector<PriceInfo> results = null;
		
		if( type == PriceInfoGroup.EPriceType.SALE )
		{
			results = g_salePrices; 
		}
		else if( type == PriceInfoGroup.EPriceType.LEASE )
		{
			results = g_leasePrices;
		}
		else
		{
			results = g_totalPrices;
		}
		
		if( results == null || results.isEmpty() )
		{
			results = getDefaultPriceInfos(type);
		}

		return results;
	}

	/**
	 * 解析price标签
	 * 
	 * @param node
	 * @throws Exception
	 */
	public void resolvePrice( Node node, EPriceType type ) throws Exception
	{
		// Unlike getPriceInfos, a null type throws here.
		if( type == null )
		{
			throw new NullPointerException("can not resolve price list info, param type is null!");
		}

		Vector<PriceInfo> pricesSet = null;

		if( type == EPriceType.SALE )
		{
			pricesSet = salePrices;
		}
		else if( type == EPriceType.LEASE )
		{
			pricesSet = leasePrices;
		}
		else if( type == EPriceType.TOTAL )
		{
			pricesSet = totalPrices;
		}

		// Cleared before parsing, so a node with no price children leaves the list empty, and
		// getPriceInfos then returns the defaults.
		pricesSet.clear();

		Node subNode = node.getFirstChild();

		while (subNode != null)
		{
			// Non-element and non-price children come back null and are skipped.
			PriceInfo price = PriceInfo.resolveXml(subNode);
			if( price != null )
			{
				pricesSet.add(price);
			}

			subNode = subNode.getNextSibling();
		}
	}

	public void saveToXml( XmlSerializer xml ) throws Exception
	{
		// The order is sale, lease, total; empty lists write nothing, so defaults are never saved.
		savePrices(xml, salePrices, NAME_SALE);
		savePrices(xml, leasePrices, NAME_LEASE);
		savePrices(xml, totalPrices, NAME_TOTAL);
	}

	/**
	 * Example: two sale bands produce a <saleprice> element holding two <price> elements.
	 */
	private void savePrices( XmlSerializer xml, Vector<PriceInfo> prices, String tag ) throws Exception
	{
		if( prices == null || prices.isEmpty() )
			return;

		xml.startTag(null, tag);

		for( PriceInfo each : prices )
		{
			each.saveToXml(xml);
		}

		xml.endTag(null, tag);
	}

}
