/*
 * A bar series read from one XML element: type, title, unit and y1 come from attributes, and each
 * child named data becomes a FytResultBarItem. A read resets every field first, and a write
 * reproduces the attributes and items under the stored tag. The min/max helpers scan the items' y1
 * values to locate the chart extremes.
 */
package com.belvetra.general.Data.graph;

import com.lib.data.XmlSerializer;
import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;
import java.util.Vector;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class FytResultBar implements Serializable, XmlSerializer {
	private static final long serialVersionUID = -3348213424231380923L;
	
	public String type = null;
    public String title = null;		//名称
    public String unit = null;
    public String y1 = null;		//单位
    public String tag = null;
    public Vector<FytResultBarItem> items = new Vector<FytResultBarItem>();
    
	@Override
	public void readFromXml(Node node) throws Exception {
		readFromXml(node, node.getNodeName());
	}

	@Override
	public void readFromXml(Node node, String nodeName) throws Exception {
		// Every field is reset so that attributes missing from this element do not keep values
		// from an earlier read.
		this.tag = nodeName;
		type = null;
		title = null;
		unit = null;
		y1 = null;
		items.clear();
		
		NamedNodeMap attrs = node.getAttributes();
		if (attrs != null){
			type = XmlToolkit.getAttributeValue(attrs, "type");
			title = XmlToolkit.getAttributeValue(attrs, "title");
			unit = XmlToolkit.getAttributeValue(attrs, "unit");
			y1 = XmlToolkit.getAttributeValue(attrs, "y1");
		}

		FytResultBarItem data;
		String name;
		node = node.getFirstChild();
		while(node != null){
			// Text and other non-element children are skipped, and element children not named data
			// are ignored.
			if (node.getNodeType() != Node.ELEMENT_NODE){
				node = node.getNextSibling();
				continue;
			}
			
			name = node.getNodeName();
			if (name.equals("data")){
				data = new FytResultBarItem();
				data.readFromXml(node, name);
				items.add(data);
			}
			
			node = node.getNextSibling();
		}
	}

	@Override
	public void writeToXml(org.xmlpull.v1.XmlSerializer xmlBuilder) throws Exception {
		boolean insEnd = false;
		// With no tag, the items are written with no wrapping element and the attributes are not
		// written.
		if (tag != null && tag.length() != 0){
			insEnd = true;
			xmlBuilder.startTag(null, tag);

			XmlToolkit.writeAttribute(xmlBuilder, "type", type);
			XmlToolkit.writeAttribute(xmlBuilder, "title", title);
			XmlToolkit.writeAttribute(xmlBuilder, "unit", unit);
			XmlToolkit.writeAttribute(xmlBuilder, "y1", y1);
		}
		
		if (items != null && !items.isEmpty()){
			for (FytResultBarItem item : items){
				item.writeToXml(xmlBuilder);
			}
		}
		
		if (insEnd)
			xmlBuilder.endTag(null, tag);
	}

	/**
	 * 获取最小Y值所在的索引
	 * @return	返回-1，表示没有数据
	 */
	public int getMinYIndex(){
		// Returns the first index holding the smallest y1, because the comparison is strict; y1
		// values [3,1,1] give 1.
		if (items.isEmpty())
			return -1;
		
		int idx = 0, rslt = 0;
		float curr = items.get(0).y1;

		for (FytResultBarItem item : items){
			if (item.y1 < curr){
				curr = item.y1;
				rslt = idx;
			}
			idx++;
		}

		return rslt;
	}
	
	/**
	 * 获取最大Y值所在的索引
	 * @return	返回-1，表示没有数据
	 */
	public int getMaxYIndex(){
		if (items.isEmpty())
			return -1;
		
		int idx = 0, rslt = 0;
		// The scan starts from 0 rather than from the first item, so an item is picked only when
		// its y1 is above 0; [1,5,5] gives 1, and [-2,-1] gives 0.
		float curr = 0;

		for (FytResultBarItem item : items){
			if (item.y1 > curr){
				curr = item.y1;
				rslt = idx;
			}
			idx++;
		}

		return rslt;		
	}
	
	/**
	 * 获取最小及最大Y值<br>
	 * @return	[0] 最小Y值<br> [1] 最大Y值; 没有数据时返回null
	 */
	public float[] getMinAndMaxY(){
		if (items.isEmpty())
			return null;
		
		float[] rslt = new float[2];
		// Both bounds start at 0, so the returned range always includes zero; y1 values [2,5] give
		// [0,5].
		rslt[0] = rslt[1] = 0;

		for (FytResultBarItem item : items){
			if (item.y1 < rslt[0])
				rslt[0] = item.y1;
			if (item.y1 > rslt[1])
				rslt[1] = item.y1;
		}

		return rslt;		
	}
	
	@Override
	public FytResultBar clone(){
		FytResultBar rslt = new FytResultBar();
		rslt.title = title;
		rslt.tag = tag;
		rslt.type = type;
		rslt.unit = unit;
		rslt.y1 = y1;
		// Only the vector is new; the clone holds the same FytResultBarItem objects as the
		// original.
		rslt.items.addAll(items);
		
		return rslt;
	}
}
