/*
 * Captures one XML element as its tag name, its id attribute and its text, and writes those three
 * back as an element.
 */
package com.belvetra.housekeeper.lib.general.Data;

import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlSerializer;

/**
 * 简单的ID,Tag,Text信息,主要用来接收XML内ID相关节点信息
 * 
 */
public class SimpleIDTagInfo implements Serializable {

	private static final long serialVersionUID = 2548246733239463389L;

	public String tag = null;
	public String id = null;
	public String text = null;

	/**
	 * 解析XML内节点信息
	 * 
	 * @param node
	 * @throws Exception
	 */
	public void resolveXml(Node node) throws Exception {
		// The node must be an Element, or the cast below throws ClassCastException.
		tag = node.getNodeName();
		// id
		id = ((Element) node).getAttribute("id");
		// 文本
		text = XmlToolkit.getNodeValue(node);
	}

	/**
	 * 生成XML内节点
	 * 
	 * @param xml
	 * @throws Exception
	 * @Description: 节点生成
	 * 
	 */
	public void saveToXml(XmlSerializer xml) throws Exception {
		// tag must be set, usually by resolveXml, before writing. When text is null the element is
		// written with no text.
		xml.startTag(null, tag);
		xml.attribute(null, "id", id);
		if (text != null) {
			xml.text(text);
		}
		xml.endTag(null, tag);
	}
}
