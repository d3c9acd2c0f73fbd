/*
 * Fills a result list with SaleHouseItem objects, one for each forsale child element of an XML
 * node or each object in a JSON array. Each item parses itself and is added through addASync.
 */
package com.belvetra.fytperson.Data.HouseSource;

import org.json.JSONArray;
import org.w3c.dom.Node;

public class SaleHouseList extends ResultItemList
{
	@Override
	public void onResolveXml(Node root) throws Exception
	{
		for(Node child=root.getFirstChild();child!=null;child=child.getNextSibling())
		{
			String tag=child.getNodeName();
			// Children with any other tag are skipped without error.
			if(child.getNodeType()==Node.ELEMENT_NODE&&tag.equalsIgnoreCase("forsale"))
			{
				SaleHouseItem item=new SaleHouseItem();
				item.readFromXml(child);
				addASync(item);
			}
		}
	}
	
	@Override
	public void onResolveXmlC(JSONArray ja) throws Exception
	{
		// A null or empty array adds nothing.
		if(ja==null||ja.length()<=0)
			return;
		for(int i=0;i<ja.length();i++)
		{
			SaleHouseItem item=new SaleHouseItem();
			item.readFromXml(ja.getJSONObject(i));
			addASync(item);
		}
	}
}
