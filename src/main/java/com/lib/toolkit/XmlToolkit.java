package com.lib.toolkit;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlSerializer;

/**
 * DOM reading and XmlSerializer writing helpers for the XML the servers send and the caches keep.
 */
public class XmlToolkit {

	/** Parses an XML text; null when it is null or not well formed. */
	public static Document openDocumentFromString(String xml) {
		if (xml == null)
			return null;
		try {
			// Any failure, in encoding or parsing, is printed and gives null.
			return openStram(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Parses an XML file; null when it can't be read or parsed. */
	public static Document openFile(File file) {
		try {
			// openStram closes the stream. A missing file fails before that and gives null.
			return openStram(new FileInputStream(file));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Parses an XML stream and closes it; null when it can't be parsed. */
	public static Document openStram(InputStream in) {
		try {
			// A new factory each call, so calls on different threads share no builder. Namespace
			// awareness is left at the factory's default.
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			return builder.parse(in);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				// Closed even when parsing fails. Close errors are ignored.
				in.close();
			} catch (Exception e) {
			}
		}
	}

	/** The text held by a node (its text and CDATA children), or null when it holds none. */
	public static String getNodeValue(Node node) {
		if (node == null)
			return null;
		// Text, CDATA and attribute nodes return their own value.
		if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE
				|| node.getNodeType() == Node.ATTRIBUTE_NODE)
			return node.getNodeValue();
		StringBuilder sb = null;
		// Only direct children count: <a>x<b>y</b>z</a> gives "xz".
		for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
				// Created lazily, so an element without text children gives null, while an empty
				// text child gives "".
				if (sb == null)
					sb = new StringBuilder();
				sb.append(n.getNodeValue());
			}
		}
		return sb == null ? null : sb.toString();
	}

	/** Like getNodeValue, but "" where the node holds no text. */
	public static String getNodeText(Node node) {
		String s = getNodeValue(node);
		return s == null ? "" : s;
	}

	/** The value of the named attribute, or null. */
	public static String getAttributeValue(NamedNodeMap attrs, String name) {
		if (attrs == null || name == null)
			return null;
		Node n = attrs.getNamedItem(name);
		// Looked up by the full name, prefix included.
		return n == null ? null : n.getNodeValue();
	}

	/** Collects a node's name, text, attributes and child elements (children one level deep, recursively). */
	public static NodeInfo resolveNode(Node node) {
		NodeInfo info = new NodeInfo();
		info.node = node;
		if (node == null)
			return info;
		info.name = node.getNodeName();
		info.value = getNodeValue(node);
		NamedNodeMap attrs = node.getAttributes();
		// Only elements have attributes. For other nodes, info.attrs is not set here.
		if (attrs != null) {
			info.attrs = new HashMap<String, String>();
			for (int i = 0; i < attrs.getLength(); i++) {
				info.attrs.put(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
			}
		}
		NodeList list = node.getChildNodes();
		// For a non-null node, both maps are set even when it has no child elements.
		info.childs = new HashMap<String, NodeInfo>();
		info.sameNodes = new HashMap<String, Vector<NodeInfo>>();
		for (int i = 0; i < list.getLength(); i++) {
			Node child = list.item(i);
			if (child.getNodeType() != Node.ELEMENT_NODE)
				continue;
			NodeInfo ci = resolveNode(child);
			// childs keeps the first child of each name. sameNodes keeps all of them, in document
			// order.
			if (!info.childs.containsKey(ci.name))
				info.childs.put(ci.name, ci);
			Vector<NodeInfo> same = info.sameNodes.get(ci.name);
			if (same == null) {
				same = new Vector<NodeInfo>();
				info.sameNodes.put(ci.name, same);
			}
			same.add(ci);
		}
		return info;
	}

	/** Writes &lt;tag&gt;value&lt;/tag&gt;; a null value writes nothing. */
	public static void writeTag(XmlSerializer xml, String tag, String value) throws IOException {
		// A null value writes no element at all, not an empty one.
		if (value == null)
			return;
		xml.startTag(null, tag);
		xml.text(value);
		xml.endTag(null, tag);
	}

	public static void writeTag(XmlSerializer xml, String tag, int value) throws IOException {
		writeTag(xml, tag, String.valueOf(value));
	}

	public static void writeTag(XmlSerializer xml, String tag, long value) throws IOException {
		writeTag(xml, tag, String.valueOf(value));
	}

	public static void writeTag(XmlSerializer xml, String tag, float value) throws IOException {
		writeTag(xml, tag, String.valueOf(value));
	}

	public static void writeTag(XmlSerializer xml, String tag, double value) throws IOException {
		writeTag(xml, tag, String.valueOf(value));
	}

	public static void writeTag(XmlSerializer xml, String tag, boolean value) throws IOException {
		writeTag(xml, tag, String.valueOf(value));
	}

	/** Writes &lt;tag attrName="attrValue"&gt;text&lt;/tag&gt; in namespace; a null text leaves the element empty. */
	public static void writeTag(XmlSerializer xml, String tag, String namespace, String attrName, String attrValue,
			String text) throws IOException {
		// A null namespace writes no prefix. The attribute is written only when its value is
		// non-null.
		xml.startTag(namespace, tag);
		if (attrValue != null)
			xml.attribute(namespace, attrName, attrValue);
		if (text != null)
			xml.text(text);
		xml.endTag(namespace, tag);
	}

	/** Writes the tag only when value is greater than min, in the given radix. */
	public static void writeTagBiggerThanNumber(XmlSerializer xml, String tag, long value, long min, int radix)
			throws IOException {
		// A value equal to min writes nothing. 255 in radix 16 writes "ff".
		if (value > min)
			writeTag(xml, tag, Long.toString(value, radix));
	}

	/** Writes the tag only when value is greater than min; asInteger writes it rounded to a whole number. */
	public static void writeTagBiggerThanDoubleNumber(XmlSerializer xml, String tag, double value, double min,
			boolean asInteger) throws IOException {
		if (value > min)
			writeTag(xml, tag, asInteger ? String.valueOf(Math.round(value)) : String.valueOf(value));
	}

	/** Writes name="value" on the open tag; a null value writes nothing. */
	public static void writeAttribute(XmlSerializer xml, String name, String value) throws IOException {
		if (value == null)
			return;
		// Legal only right after startTag, before any text or child of that tag.
		xml.attribute(null, name, value);
	}
	/** The text a node holds, or null (as getNodeValue). */
	public static String readText(Node node) {
		return getNodeValue(node);
	}

	/** Writes &lt;tag&gt;value&lt;/tag&gt;; a null value writes nothing. */
	public static void writeString(XmlSerializer xml, String tag, String value) throws IOException {
		writeTag(xml, tag, value);
	}

	public static void writeInt(XmlSerializer xml, String tag, int value) throws IOException {
		writeTag(xml, tag, value);
	}

	/** Writes the tag only when value is greater than min, in the given radix. */
	public static void writeInt(XmlSerializer xml, String tag, int value, int min, int radix) throws IOException {
		// The int is widened to long.
		writeTagBiggerThanNumber(xml, tag, value, min, radix);
	}

	public static void writeFloat(XmlSerializer xml, String tag, float value) throws IOException {
		// Written as a float, so 0.1f gives "0.1".
		writeTag(xml, tag, value);
	}

	/** Writes the tag only when value is greater than min; asInteger writes it rounded. */
	public static void writeFloat(XmlSerializer xml, String tag, float value, double min, boolean asInteger)
			throws IOException {
		// Widened to double, so 0.1f gives "0.10000000149011612" unless asInteger is set.
		writeTagBiggerThanDoubleNumber(xml, tag, value, min, asInteger);
	}
}
