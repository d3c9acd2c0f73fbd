/*
 * One bar point with float x and y1 values, read from the x and y1 child elements of a data
 * element and written back under its tag.
 */
package com.belvetra.general.Data.graph;

import com.lib.data.XmlSerializer;
import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;

import org.w3c.dom.Node;

public class FytResultBarItem implements Serializable, XmlSerializer {
	private static final long serialVersionUID = -865675789079859188L;
	
	public float x = 0, y1 = 0;
	public String tag = null;
    
	@Override
	public void readFromXml(Node node) throws Exception {
		readFromXml(node, node.getNodeName());
	}

	@Override
	public void readFromXml(Node node, String nodeName) throws Exception {
		this.tag = nodeName;
		
		// Reset first, so a missing x or y1 child leaves that value at 0.
		x = y1 = 0f;

		String name;
		node = node.getFirstChild();
		while(node != null){
			if (node.getNodeType() != Node.ELEMENT_NODE){
				node = node.getNextSibling();
				continue;
			}
			
			name = node.getNodeName();
			if (name.equals("x"))
				x = StringToolkit.getFloatFromString(XmlToolkit.getNodeValue(node), 0);
			else if (name.equals("y1"))
				y1 = StringToolkit.getFloatFromString(XmlToolkit.getNodeValue(node), 0);
			
			node = node.getNextSibling();
		}
	}

	@Override
	public void writeToXml(org.xmlpull.v1.XmlSerializer xmlBuilder) throws Exception {
		boolean insEnd = false;
		// With no tag, nothing at all is written for this item.
		if (tag != null && tag.length() != 0){
			insEnd = true;
			xmlBuilder.startTag(null, tag);

			// A zero value is not written, and a read treats a missing element as 0, so a round
			// trip still gives 0.
			if (x != 0)
				XmlToolkit.writeTag(xmlBuilder, "x", Float.toString(x));
			if (y1 != 0)
				XmlToolkit.writeTag(xmlBuilder, "y1", Float.toString(y1));
		}
		
		if (insEnd)
			xmlBuilder.endTag(null, tag);
	}

}
