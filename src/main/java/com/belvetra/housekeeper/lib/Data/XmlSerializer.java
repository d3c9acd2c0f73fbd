package com.belvetra.housekeeper.lib.Data;

import org.w3c.dom.Node;

/**
 * Project interface for DOM reading and XmlPull writing; not the XmlPull interface of the same
 * simple name.
 */
public interface XmlSerializer {
	/**
	 * 从XML节点内生成对象数据,节点名称为对象标签
	 * 
	 * @param node
	 * @throws Exception
	 */
	public void readFromXml(Node node) throws Exception;

	/**
	 * 从XML节点内生成对象数据,指定标签
	 * 
	 * @param node
	 * @param name
	 *            标签名
	 * @throws Exception
	 */
	public void readFromXml(Node node, String name) throws Exception;

	/**
	 * 写入xml,标签为设置的标签
	 * 
	 * @param xml
	 * @throws Exception
	 */
	public void writeToXml(org.xmlpull.v1.XmlSerializer xml) throws Exception;
}
