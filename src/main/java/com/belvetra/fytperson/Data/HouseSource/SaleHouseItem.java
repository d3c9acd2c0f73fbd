/*
 * Represents a for-sale listing as a HouseItem subtype. All three overrides only delegate to
 * HouseItem, so reading and writing behave exactly as in the base class.
 */
package com.belvetra.fytperson.Data.HouseSource;

import java.io.Serializable;

import org.json.JSONObject;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlSerializer;

//出售房源
public class SaleHouseItem extends HouseItem implements Serializable
{
	private static final long serialVersionUID = 2332507137881388768L;

	@Override
	protected void onWriteUnknownNodeToXml(XmlSerializer ser) throws Exception
	{
		super.onWriteUnknownNodeToXml(ser);
	}
	
	@Override
	protected void onResolveUnknownNode(Node node, String nodeName) throws Exception
	{
		super.onResolveUnknownNode(node, nodeName);
	}
	
	@Override
	protected void onResolveUnknownNode(JSONObject jo) throws Exception
	{
		super.onResolveUnknownNode(jo);
	}
}
