/*
 * Read/write contract for objects that load from a DOM Node, optionally with a default string, and
 * write through an XmlPull writer.
 */
package com.lib.data;

import org.w3c.dom.Node;

/**
 * 以XML形式读写数据
 *
 */
public interface XmlSerializer {
	public void readFromXml(Node node) throws Exception;
	
	public void readFromXml(Node node, String defaultValue) throws Exception;
	
	public void writeToXml(org.xmlpull.v1.XmlSerializer writer) throws Exception;
}
