/*
 * Reads a small XML element with code and name children into public fields and writes it back
 * under the same element name.
 */
package com.aldelix.lib.choose.entity;

import com.lib.toolkit.XmlToolkit;

import java.io.IOException;
import java.io.Serializable;

import org.w3c.dom.Node;
import org.xmlpull.v1.XmlSerializer;

public class HaArea implements Serializable
{
	private static final long serialVersionUID = -936496204757326175L;
	public String tag = null;
	
	public String code = null;
	public String name = null;
	
	/**
	 * Stores the element's own name in tag so saveToXml can reuse it. Only direct element children
	 * named code or name (in any case) are read, other children are skipped, and a later duplicate
	 * overwrites an earlier one.
	 */
	public void resolveNode(Node node)
	{
		tag = node.getNodeName();
		Node child = node.getFirstChild();
		while(child != null)
		{
			if(child.getNodeType() == Node.ELEMENT_NODE)
			{
				String typeName = child.getNodeName();
				if (typeName.equalsIgnoreCase("code"))
					code = XmlToolkit.getNodeValue(child);
				else if (typeName.equalsIgnoreCase("name"))
					name = XmlToolkit.getNodeValue(child);
			}
			
			child = child.getNextSibling();
		}
	}

	/**
	 * tag must already be set, normally by resolveNode, because it becomes the name of the element
	 * written here.
	 */
	public void saveToXml(XmlSerializer serializer) throws IOException 
	{
		serializer.startTag(null, tag);
		
		XmlToolkit.writeTag(serializer, "code", code);
		XmlToolkit.writeTag(serializer, "name", name);
		serializer.endTag(null, tag);
	}
}
