/*
 * Captures an element's name, id attribute and text so that saveToXml can write the same element
 * back out.
 */
package com.belvetra.general.Data;

import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlSerializer;

public class SimpleIDTagInfo implements Serializable {

	private static final long serialVersionUID = 2548246733239463389L;

	public String tag = null;
	public String id = null;
	public String text = null;

	public void resolveXml(Node node) throws Exception {

		tag = node.getNodeName();
		// The node must be an Element or the cast throws; a missing id reads as the empty string.
		id = ((Element) node).getAttribute("id");

		text = XmlToolkit.getNodeValue(node);
	}

	public void saveToXml(XmlSerializer xml) throws Exception {

		xml.startTag(null, tag);
		xml.attribute(null, "id", id);
		if (text != null) {
			xml.text(text);
		}
		xml.endTag(null, tag);
	}

}
