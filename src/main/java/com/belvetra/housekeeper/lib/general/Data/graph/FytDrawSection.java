/*
 * Groups a caption with an ordered list of chart items, each built from a child named
 * FytDrawPoly.TAG or FytDrawTable.TAG; other children are ignored. Items are held through the
 * XmlSerializer interface, so writeToXml delegates to each one in order, and callers such as
 * FytDraw.isEmpty check the concrete type.
 */
package com.belvetra.housekeeper.lib.general.Data.graph;

import com.belvetra.housekeeper.lib.Data.XmlSerializer;
import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;
import java.util.Vector;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * 走势图分项
 *
 * 
 */
public class FytDrawSection implements Serializable, XmlSerializer {
	private static final long serialVersionUID = 5016569159157982782L;

	public static final String TAG = "drawsection";

	public String tag = TAG;
	/** 类别：交易量，均价等 **/
	private Vector<XmlSerializer> items = new Vector<XmlSerializer>();

	/** 标题 **/
	public String caption = null;

	public void clear() {
		items.clear();
		caption = null;
	}

	@Override
	public void readFromXml(Node node) throws Exception {
		readFromXml(node, node.getNodeName());
	}

	@Override
	public void readFromXml(Node node, String tag) throws Exception {
		// Earlier items and caption are discarded before reading.
		clear();
		this.tag = tag;

		NamedNodeMap map = node.getAttributes();
		caption = XmlToolkit.getAttributeValue(map, "caption");

		Node itemNode = node.getFirstChild();
		while (itemNode != null) {
			// Text and comment nodes also have names, but the type check below skips them.
			String name = itemNode.getNodeName();
			if (itemNode.getNodeType() == Node.ELEMENT_NODE) {
				if (name.equals(FytDrawPoly.TAG)) {
					FytDrawPoly poly = new FytDrawPoly();
					poly.readFromXml(itemNode);
					items.add(poly);
				} else if (name.equals(FytDrawTable.TAG)) {
					FytDrawTable table = new FytDrawTable();
					table.readFromXml(itemNode);
					items.add(table);
				}
			}
			itemNode = itemNode.getNextSibling();
		}
	}

	@Override
	public void writeToXml(org.xmlpull.v1.XmlSerializer xml) throws Exception {
		xml.startTag(null, tag);
		// The caption attribute is left out when it is null.
		if (caption != null) {
			xml.attribute(null, "caption", caption);
		}

		if (!items.isEmpty()) {
			for (XmlSerializer item : items) {
				item.writeToXml(xml);
			}
		}

		xml.endTag(null, tag);
	}

	public int count() {
		return items.size();
	}

	/**
	 * i must be in range, or Vector.elementAt throws ArrayIndexOutOfBoundsException.
	 */
	public XmlSerializer getItemAt(int i) {
		return items.elementAt(i);
	}

}
