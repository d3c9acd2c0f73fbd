/*
 * Builds a community list from XML by turning each direct child element of the root named "ha"
 * (any case) into a CommItem and adding it to the list. Text and other nodes between items are
 * skipped.
 */
package com.belvetra.fytperson.Data.HouseSource;

import org.json.JSONArray;
import org.w3c.dom.Node;

/**
 * 小区列表
 *
 */
public class CommList extends ResultItemList
{
	@Override
	public void onResolveXml(Node root) throws Exception
	{
		Node child = root.getFirstChild();
		String tag;

		while (child != null)
		{
			tag = child.getNodeName();
			if (child.getNodeType() == Node.ELEMENT_NODE && tag.equalsIgnoreCase("ha"))
			{
				CommItem item = new CommItem();
				item.readFromXml(child);
				addASync(item);
			}

			child = child.getNextSibling();
		}
	}

	@Override
	public void onResolveXmlC(JSONArray json) throws Exception {
		
	}
}
