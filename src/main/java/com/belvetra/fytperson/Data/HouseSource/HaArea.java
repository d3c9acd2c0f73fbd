/*
 * Holds one landmark area of a community as a code and a name. It is read from a node and written
 * back under that node's own element name.
 */
package com.belvetra.fytperson.Data.HouseSource;

import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;

import org.w3c.dom.Node;
import org.xmlpull.v1.XmlSerializer;

/**
 * 小区标签区域信息（编码与名称）
 */
public class HaArea implements Serializable
{
	private static final long serialVersionUID = -936496204757326175L;
	public String tag = null;		// 节点标签
	public String code = null;
	public String name = null; 

	/**
	 * 从节点解析
	 */
	public void resolveNode(Node node) throws Exception
	{
		// The element's own name is kept so that saveToXml writes it back under the same name,
		// such as haarea.
		this.tag = node.getNodeName();
		String cname;
		Node child = node.getFirstChild();
		
		while (child != null)
		{
			if (child.getNodeType() == Node.ELEMENT_NODE)
			{
				// Only direct child elements are read. If code or name appears twice, the last one
				// wins.
				cname = child.getNodeName();
				if (cname.equalsIgnoreCase("code"))
				{
					this.code = XmlToolkit.getNodeValue(child);
				}
				else if (cname.equalsIgnoreCase("name"))
				{
					this.name = XmlToolkit.getNodeValue(child);
				}
			}
			child = child.getNextSibling();
		}
	}

	/**
	 * 
	 * 输出到XML
	 */
	public void saveToXml(XmlSerializer xml) throws Exception
	{
		xml.startTag(null, tag);
		XmlToolkit.writeTag(xml, "code", code);
		XmlToolkit.writeTag(xml, "name", name);
		xml.endTag(null, tag);
	}
}
