/*
 * Models a bar chart series read from XML: the element's type, title, unit and y1 attributes
 * become string fields, and each child element named data becomes a FytResultBarItem. writeToXml
 * writes the same shape back and wraps the items in the stored tag only when that tag is
 * non-empty. The index and range helpers scan the items' float y1 values for the chart's extremes.
 */
package com.belvetra.housekeeper.lib.general.Data.graph;

import com.belvetra.housekeeper.lib.Data.XmlSerializer;
import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;
import java.util.Vector;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class FytResultBar implements Serializable, XmlSerializer
{   
	private static final long serialVersionUID = -3348213424231380923L;
	public String type = null;
	public String title = null;
	public String unit = null;
	public String y1 = null;
	public String tag = null;
	public Vector<FytResultBarItem> items = new Vector<FytResultBarItem>();
	
	@Override
	public void readFromXml(Node node) throws Exception 
	{
		readFromXml(node,node.getNodeName());
	}

	@Override
	public void readFromXml(Node node, String tagName) throws Exception 
	{
		tag = tagName;
		// Every field is reset before reading, so nothing from an earlier read survives, and the
		// attribute fields stay null when the node has no attributes.
		type = null;
		title = null;
		unit = null;
		y1 = null;
		items.clear();
		NamedNodeMap cc = node.getAttributes();
		if ( cc != null )
		{
			type = XmlToolkit.getAttributeValue(cc, "type");
			title = XmlToolkit.getAttributeValue(cc, "title");
			unit = XmlToolkit.getAttributeValue(cc, "unit");
			y1 = XmlToolkit.getAttributeValue(cc, "y1");
		}
		
		String s;
		Node c = node.getFirstChild();
		while ( c != null )
		{
			if ( c.getNodeType() == Node.ELEMENT_NODE)
			{
				s = c.getNodeName();
				if ( s.equals("data"))
				{
					FytResultBarItem item = new FytResultBarItem();
					// Passing the child name sets each item's tag to data, which the item's
					// writeToXml needs before it writes anything.
					item.readFromXml(c,s);
					items.add(item);
				}
			}
			c = c.getNextSibling();
		}
	}

	@Override
	public void writeToXml(org.xmlpull.v1.XmlSerializer serializer) throws Exception 
	{		
		boolean isTagOk = false;
		// With no tag the items are written bare, with no enclosing element and no attributes.
		if ( tag != null && !tag.isEmpty())
		{
			isTagOk = true;
			serializer.startTag(null, tag);
			XmlToolkit.writeAttribute(serializer, "type", type);
			XmlToolkit.writeAttribute(serializer, "title", title);
			XmlToolkit.writeAttribute(serializer, "unit", unit);
			XmlToolkit.writeAttribute(serializer, "y1", y1);
		}
		if ( items != null && !items.isEmpty())
		{
			for ( FytResultBarItem i : items )
			{
				i.writeToXml(serializer);
			}
		}
		if ( isTagOk )
			serializer.endTag(null,tag);
	}
	
	/**
	 * Returns -1 when empty. The search starts from the first item, so e.g. y1 values 5,3 give 1.
	 */
	public int getMinYIndex()
	{
		int r = -1;
		if ( items.isEmpty())
			return r;
		r = 0;
		int i = 0;
		float v = items.get(0).y1;
		for ( FytResultBarItem item : items )
		{
			// Strict comparison keeps the earliest index when several items share the minimum.
			if ( item.y1 < v )
			{
				r = i;
				v = item.y1;
			}
			i++;
		}
		return r;
	}
	/**
	 * The search starts from 0: with all y1 values at or below 0 the result is 0.
	 */
	public int getMaxYIndex()
	{
		int r = -1;
		if ( items.isEmpty())
			return r;
		r = 0;
		int i = 0;
		float v = 0;
		for ( FytResultBarItem item : items )
		{
			if ( item.y1 > v )
			{
				r = i;
				v = item.y1;
			}
			i++;
		}
		return r;		
	}
	public float[] getMinAndMaxY()
	{
		float[] v = null;
		if ( items.isEmpty())
			return v;
		// Both bounds start at 0, so the returned range always includes 0; y1 values 2 and 5 give
		// {0, 5}, and -3 alone gives {-3, 0}.
		v = new float[]{0,0};
		for ( FytResultBarItem item : items )
		{
			if ( item.y1 < v[0] )
			{
				v[0] = item.y1;
			}
			if ( item.y1 > v[1] )
			{
				v[1] = item.y1;
			}
		}
		return v;		
	}
	
	@Override
	public FytResultBar clone()
	{
		FytResultBar a = new FytResultBar();
		a.title = title;
		a.tag = tag;
		a.type = type;
		a.unit = unit;
		a.y1 = y1;
		
		// The clone gets its own list but the same item objects, so editing an item through either
		// bar changes both.
		a.items.addAll(items);	
		return a;
	}
}
