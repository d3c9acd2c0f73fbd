/*
 * Holds one bar of a chart, with x and y1 floats read from child elements named "x" and "y1".
 * writeToXml writes them back as child elements under the tag that was stored when the item was
 * read.
 */
package com.manager.lib.general.Data.graph;

import com.lib.data.XmlSerializer;
import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;

import org.w3c.dom.Node;

public class FytResultBarItem implements Serializable, XmlSerializer{
	private static final long serialVersionUID = -865675789079859188L;
	public float x = 0f;
	public float y1 = 0f;
	public String tag = null;
	@Override
	public void readFromXml(Node featureNode) throws Exception {
		readFromXml(featureNode, featureNode.getNodeName());
	}

	@Override
	public void readFromXml(Node featureNode, String tagname) throws Exception {
		this.tag = tagname;
		// Both values are reset first, so a missing "x" or "y1" child leaves that value at 0.
		x = 0f;
		y1 = 0f;
		Node node = featureNode.getFirstChild();
        String val = null;
        String name = null;
        while(node != null)
        {
            if(node.getNodeType() != Node.ELEMENT_NODE)
            {
                node = node.getNextSibling();
                continue;
            }
            name = node.getNodeName();
            if(name.equals("x")) // x值
            {
                val = XmlToolkit.getNodeValue(node);
                this.x = StringToolkit.getFloatFromString(val, 0f);
            }
            else if(name.equals("y1")) // y1
            {
            	val = XmlToolkit.getNodeValue(node);
            	this.y1 = StringToolkit.getFloatFromString(val, 0f);
            }
            node = node.getNextSibling();
        }
	}

	@Override
	public void writeToXml(org.xmlpull.v1.XmlSerializer serializer) throws Exception {
		boolean ok = false;
		// With no tag, nothing is written at all, not even x or y1.
		if(tag != null && tag.length() != 0)
		{
			ok = true;
			serializer.startTag(null, tag);
			//写出具体的子点
			if(x != 0f){
				XmlToolkit.writeTag(serializer, "x", Float.toString(x));
			}
			if(y1 != 0f){
				XmlToolkit.writeTag(serializer, "y1", Float.toString(y1));
			}
		}
		if(ok)
        {
            serializer.endTag(null, tag);
        }
	}
	
}
