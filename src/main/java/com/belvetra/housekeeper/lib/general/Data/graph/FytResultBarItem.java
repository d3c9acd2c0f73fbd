/*
 * Holds one bar's x and y1 values, read from x and y1 child elements and written back the same way
 * under the item's tag.
 */
package com.belvetra.housekeeper.lib.general.Data.graph;

import com.belvetra.housekeeper.lib.Data.XmlSerializer;
import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;

import org.w3c.dom.Node;

public class FytResultBarItem implements Serializable,XmlSerializer
{
	private static final long serialVersionUID = -865675789079859188L;
	
	public float x = 0;
	public float y1 = 0;
	public String tag = null;
	
	@Override
	public void readFromXml(Node node) throws Exception 
	{
		readFromXml(node,node.getNodeName());
	}

	@Override
	public void readFromXml(Node node, String tagName) throws Exception 
	{
		// Both values are reset to 0 first, so a missing child leaves 0.
		tag = tagName;
		x = 0;
		y1 = 0;
		String s;
		Node c = node.getFirstChild();
		while ( c != null )
		{
			if ( c.getNodeType() == Node.ELEMENT_NODE)
			{
				s = c.getNodeName();
				if ( s.equals("x") )
					x = StringToolkit.getFloatFromString(XmlToolkit.getNodeValue(c), 0);
				else if ( s.equals("y1") )
					y1 = StringToolkit.getFloatFromString(XmlToolkit.getNodeValue(c), 0);
			}
			c = c.getNextSibling();
		}
	}

	@Override
	public void writeToXml(org.xmlpull.v1.XmlSerializer serializer) throws Exception 
	{
		boolean isTagOk = false;
		// Nothing at all is written when the tag is null or empty, which is the state of an item
		// created without being read.
		if ( tag != null )
		{
			if ( !tag.isEmpty() )
			{
				isTagOk = true;
				serializer.startTag(null, tag);
				// Zero values are left out; reading treats a missing child as 0, so they still
				// come back unchanged.
				if ( x != 0 )
					XmlToolkit.writeTag(serializer, "x", Float.toString(x));
				if ( y1 != 0 )
					XmlToolkit.writeTag(serializer, "y1", Float.toString(y1));
			}
		}
		if ( isTagOk )
			serializer.endTag(null,tag);
	}
}
