/*
 * Abstract base for an item that round-trips through XML with shared key attributes: id, a
 * millisecond date, and a numeric status code for the pending local operation. loadNode reads
 * those attributes, lets the subclass read the rest through readXml, then fills privateData from
 * the first privatedata child; saveToXml writes the attributes and hands the body to writeXml. The
 * status attribute is written only when saving offline, so online output carries no pending
 * operation. Subclasses also supply combileData to merge downloaded data into local data.
 */
package com.lib.data.updateable;

import com.lib.toolkit.StringToolkit;

import java.io.IOException;
import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlSerializer;

/**
 * 关键字用于根据对象状态醒目同步云端数据到本地
 * 
 * @tagName 关键字，标签名称（对象自己的节点名称，子类重写）
 * @id 关键字，对象的id号
 * @date 关键字，本地醒目时间
 * @status 本地操作关键字，仅在本地保存过程中才用
 */
public abstract class UpdateableObject implements Serializable {

	private static final long serialVersionUID = 5894017145110362698L;

	/**
	 * 对象操作类型
	 */
	public enum EOperationType {
		ADD, // 待添加
		MODIFY, // 待修改
		DELETE, // 待删除
		NOTHING, // 操作无变动
	};

	public String mID = null;
	/**
	 * Milliseconds; 0 means unset and is not written, and negative values read from XML are
	 * clamped to 0.
	 */
	public long date = 0;
	public String tagName = "item";
	/**
	 * Mapped to and from the status attribute by OperationTypeConverter.
	 */
	public EOperationType optType = EOperationType.NOTHING; // 对象操作类型

	/** 本地成员 */
	public HashMap<String, String> privateData = new HashMap<String, String>();

	private final static String STR_PRIVATE_DATA = "privatedata";
	private final static String STR_ITEM = "item";

	/**
	 * 读取xml文档中的本节点包含的信息
	 * 
	 * @param node
	 *            当前节点
	 */
	protected abstract void readXml(Node node);

	/**
	 * 由子类继承实现。 本基类在writeXml时用于辅助xml节点数据自动生成
	 * 
	 * @param serializer
	 *            本节点xml解析器
	 */
	protected abstract void writeXml(XmlSerializer serializer);

	/**
	 * 读取本地扩展的成员
	 */
	protected boolean onResolvePrivateData(String key, String value) {
		// Returning true tells resolvePrivateNode the pair was consumed, so it is not stored in
		// privateData; this default lets every pair be stored.
		return false;
	}

	/**
	 * 写本地扩展的成员
	 */
	protected abstract void onWritePrivateData(XmlSerializer serializer) throws IOException;

	/**
	 * 读取xml文档中的本节点包含的信息（关键字），由基类实现部分自动调用。
	 * 
	 * @param node
	 *            当前节点
	 */
	public void loadNode(Node node) {

		NamedNodeMap nodeMap = node.getAttributes();
		if (nodeMap == null) {
			return;
		}

		// read attribute
		Node nodeId = nodeMap.getNamedItem("id");
		if (nodeId != null) {
			mID = nodeId.getNodeValue();
		}

		// read date
		Node nodeDate = nodeMap.getNamedItem("date");
		if (nodeDate != null) {
			// Base-10 milliseconds, matching Long.toString in saveToXml.
			date = StringToolkit.parseLong(nodeDate.getNodeValue(), 10);
		}

		// read operation type
		Node nodeOptType = nodeMap.getNamedItem("status");
		if (nodeOptType != null) {
			int code = StringToolkit.parseInt(nodeOptType.getNodeValue(), 10);
			optType = OperationTypeConverter.fromCode(code);
		}

		// store node name
		tagName = node.getNodeName();

		// check date
		if (date < 0) {
			date = 0;
		}

		// read child
		Node child = node.getFirstChild();

		// 由子类继承实现。子类在此读取本节点xml中的关键字以外部分
		readXml(node);

		// search private node
		while (child != null) {

			// 查找成员
			if (child.getNodeType() == Node.ELEMENT_NODE
					&& child.getNodeName().equals(STR_PRIVATE_DATA)) // 此处必须使用equals方法
			{
				// Only the first privatedata child is read; the method returns after it, and
				// without one privateData keeps its previous entries.
				resolvePrivateNode(child);
				return;
			}

			child = child.getNextSibling();
		}
	}

	/**
	 * Replaces privateData with the name/value pairs from the item children of a privatedata
	 * element. Items missing either attribute are skipped, as are pairs claimed by
	 * onResolvePrivateData, and a repeated name overwrites the earlier value.
	 */
	protected void resolvePrivateNode(Node node) {

		if (node == null) {
			return;
		}

		// 检查
		if (node.getNodeType() != Node.ELEMENT_NODE || !node.getNodeName().equals(STR_PRIVATE_DATA)) {
			return;
		}

		// 初始化
		if (privateData == null) {
			privateData = new HashMap<String, String>();
		} else {
			privateData.clear();
		}

		// 查找xml节点
		Node nodeItem = node.getFirstChild();
		NamedNodeMap nodeMap; // map
		String key; // name
		String value; // value

		while (nodeItem != null) {

			if (nodeItem.getNodeType() == Node.ELEMENT_NODE && nodeItem.getNodeName().equals(STR_ITEM)) {

				// The do/while(false) block lets each failed check break straight to the next
				// sibling without deeper nesting.
				do {
					// 读取标签内容
					nodeMap = nodeItem.getAttributes();
					if (nodeMap == null) {
						break;
					}

					// 读取key
					Node nodeName = nodeMap.getNamedItem("name");
					Node nodeValue = nodeMap.getNamedItem("value");

					if (nodeName == null || nodeValue == null) {
						break;
					}

					// 获取key value
					key = nodeName.getNodeValue();
					value = nodeValue.getNodeValue();

					if (key == null || value == null) {
						break;
					}

					// 由子类继承实现。子类在此读取本节点下的privatedata
					if (onResolvePrivateData(key, value) == true) {
						break;
					}

					privateData.put(key, value);
				} while (false);
			}

			// 查找下一个节点
			nodeItem = nodeItem.getNextSibling();
		}

	}

	/**
	 * 写xml格式文档
	 * 
	 * @param serializer
	 *            xml自动生成器
	 */
	public void saveToXml(XmlSerializer serializer, boolean online) throws IOException {

		// write tag
		serializer.startTag(null, tagName);

		// write attribute
		if (mID != null) {
			serializer.attribute(null, "id", mID);
		}

		{
			// write date
			if (date > 0) {
				serializer.attribute(null, "date", Long.toString(date));
			}

			// write operation type
			if (!online) {
				// Offline saves keep the pending operation code in the file; online output omits
				// it.
				serializer.attribute(null, "status", Integer.toString(OperationTypeConverter.toCode(optType)));
			}
		}

		// write child node
		writeXml(serializer); // 由子类实现。子类在此写xml关键字以外的标签

		serializer.endTag(null, tagName); // end tag
	}

	/**
	 * 本地修改或操作后，需要调用此方法更新时间。
	 */
	public void updateTime() {

		Calendar cal = Calendar.getInstance();
		// Stamps the current time in milliseconds, the value sort orders groups by.
		date = cal.getTimeInMillis();
	}

	/**
	 * 写本地扩展的成员
	 * 
	 * @param serializer
	 * @throws IOException
	 */
	protected void writePrivate(XmlSerializer serializer) throws IOException {

		if (serializer == null) {
			return;
		}

		// 保存到xml格式
		serializer.startTag(null, STR_PRIVATE_DATA);

		// 由子类继承实现。子类在此写私有节点数据
		onWritePrivateData(serializer);

		// Subclass members come before the generic pairs, all inside one privatedata element that
		// resolvePrivateNode reads back; pairs with a null name or value are skipped and HashMap
		// iteration decides the item order.
		if (privateData != null) {
			Set<Entry<String, String>> mSet = privateData.entrySet();
			Iterator<Entry<String, String>> iterator = mSet.iterator();

			String key;
			String value;

			while (iterator.hasNext()) {
				Map.Entry<String, String> entry = iterator.next();

				key = entry.getKey();
				value = entry.getValue();

				if (key == null || value == null) {
					continue;
				}

				serializer.startTag(null, STR_ITEM);
				serializer.attribute(null, "name", key);
				serializer.attribute(null, "value", value);
				serializer.endTag(null, STR_ITEM);
			}
		}

		serializer.endTag(null, STR_PRIVATE_DATA);
	}

	/**
	 * 由子类实现。在子类中合并最新下载数据和本地数据。
	 * 
	 * @param object
	 */
	public abstract void combileData(UpdateableObject object);
	
}
