package com.lib.toolkit;

import java.util.HashMap;
import java.util.Vector;

import org.w3c.dom.Node;

/**
 * 关于XML节点的信息记录类
 */
public class NodeInfo
{
	/**
	 * 节点名称
	 */
	public String							name		= null;
	/**
	 * 节点值
	 */
	public String							value		= null;
	/**
	 * 属性列表
	 */
	public HashMap<String, String>			attrs		= null;
	/**
	 * 重名节点列表
	 */
	public HashMap<String, Vector<NodeInfo>>sameNodes	= null;
	/**
	 * 子节点列表
	 */
	public HashMap<String, NodeInfo>		childs		= null;
	/**
	 * 节点对象
	 */
	public Node								node		= null;

	/**
	 * 获取子节点
	 * 
	 * @param name
	 *            子节点名称
	 * @return 会返回一个NodeInfo对象，如果找不到对应子节点则会返回null
	 */
	public NodeInfo getChild(String name)
	{
		// Returns null both for a missing child and for a node with no child map, so callers
		// cannot tell the two apart.
		if (name == null || childs == null)
		{
			return null;
		}

		return childs.get(name);
	}

	/**
	 * 获取重名子节点
	 * 
	 * @param name
	 *            子节点名称
	 * @return 会返回多个NodeInfo对象用以标识重名节点
	 */
	public Vector<NodeInfo> getChilds(String name)
	{
		if (name == null || sameNodes == null)
		{
			return null;
		}

		// Like the other lookups, this returns null when sameNodes is null.
		return sameNodes.get(name);
	}

	/**
	 * 获取子节点值
	 * 
	 * @param name
	 *            子节点名
	 * @return 返回子节点的值，如果子节点不存在或者没有子节点将返回null
	 */
	public String getChildValue(String name)
	{
		if (name == null || childs == null)
		{
			return null;
		}

		NodeInfo nodeInfo = childs.get(name);

		if (nodeInfo == null)
			return null;

		return nodeInfo.value;
	}

	/**
	 * 获取子节点的属性
	 * 
	 * @param name
	 *            子节点名
	 * @return 以键值对的方式返回子节点的属性，对应节点不存在或者没有子节点将返回null
	 */
	public HashMap<String, String> getChildAttribute(String name)
	{
		if (name == null || childs == null)
		{
			return null;
		}

		NodeInfo nodeInfo = childs.get(name);

		if (nodeInfo == null)
			return null;

		return nodeInfo.attrs;
	}

	/**
	 * 获取节点的指定名称的属性值
	 * 
	 * @param name
	 *            节点属性名
	 * @return 如果属性名称存在将返回对应的值，否则返回null
	 */
	public String getAttributeValue(String name)
	{
		// Null name and missing attribute map both yield null, same as an absent attribute.
		if (name == null)
		{
			return null;
		}
		if (attrs == null)
		{
			return null;
		}
		return attrs.get(name);
	}
}
