/*
 * One named float entry: resolveXml takes the name from the element's tag and the value from its
 * text, passing 0 as the fallback for the parse; writeXml writes it back as an element named after
 * the entry.
 */
package com.belvetra.housekeeper.lib.general.Data.graph;

import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;

import org.w3c.dom.Node;
import org.xmlpull.v1.XmlSerializer;

/**
 * 数据分项
 *
 * 
 */
public class FytBetaItem implements Serializable {

	/** 数据分项的键值，name不可重复 **/
	public String name = null;

	/** 数据分项 **/
	public float value = 0;

	private static final long serialVersionUID = -8563779944813521753L;

	public FytBetaItem() {

	}

	public FytBetaItem(String key, float val) {
		this.name = key;
		this.value = val;
	}

	/**
	 * 解析信息
	 * 
	 * @param node
	 */
	public void resolveXml(Node node) throws Exception {
		// name
		name = node.getNodeName();

		// value
		String s = XmlToolkit.getNodeValue(node);
		value = StringToolkit.getFloatFromString(s, 0);
	}

	public void writeXml(XmlSerializer xml) throws Exception {
		xml.startTag(null, name);
		// Float.toString writes 2.5 as "2.5" and 3 as "3.0".
		xml.text(Float.toString(value));
		xml.endTag(null, name);
	}

}
