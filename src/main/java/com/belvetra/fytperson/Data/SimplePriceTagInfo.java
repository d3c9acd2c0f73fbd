/*
 * Reads one price tag element: its element name becomes tag, its unit attribute becomes unit, and
 * its node value becomes value.
 */
package com.belvetra.fytperson.Data;

import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 简单价格标签信息
 */
public class SimplePriceTagInfo implements Serializable {
	private static final long serialVersionUID = 6458134397272570277L;
	public String tag = null;	//标签
    public String unit = null;	//单位
    public String value = null;	//值
    
    public void resolveXml(Node node) throws Exception {
    	this.tag = node.getNodeName();
    	// The node must be an element, because this cast fails for any other node type.
    	this.unit = ((Element)node).getAttribute("unit");
    	this.value = XmlToolkit.getNodeValue(node);
    }
}
