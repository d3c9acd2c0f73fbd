/*
 * Captures an element's name, unit attribute and text value; resolveXml needs an Element, since
 * the cast throws for other node types.
 */
package com.belvetra.general.Data;

import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SimplePriceTagInfo implements Serializable {

	public String tag = null;
	public String unit = null;
	public String value = null;

	public void resolveXml(Node node) throws Exception {

		tag = node.getNodeName();
		unit = ((Element) node).getAttribute("unit");

		value = XmlToolkit.getNodeValue(node);
	}

}
