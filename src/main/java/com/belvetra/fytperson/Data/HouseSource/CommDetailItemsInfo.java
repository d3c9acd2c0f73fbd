/*
 * Reads and writes the "items" block of a community's details. Each item element carries a name
 * attribute that selects which field its text fills: property types, land area, building area or
 * building type.
 */
package com.belvetra.fytperson.Data.HouseSource;

import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlSerializer;

/**
 * 小区详细信息-items对象
 */
public class CommDetailItemsInfo implements Serializable
{
	private static final long serialVersionUID = 4546162982693403055L;
	/**下列常量在存储文件时使用*/
	public static final String TAG = "items";

	public Vector<String> propTypes = new Vector<String>();// 房屋类型,以空格为分隔的多个数据
	public float area = 0;			//小区占地面积
	public float buildArea = 0;		//小区建筑面积
	public String buildType = null;		//建筑类型

	public void readXml(Node node) throws Exception
	{
		//item 标签
		String value;
		
		// getElementsByTagName matches item elements at any depth below the node, not only direct
		// children, and items with unknown names are ignored.
		NodeList list = ((Element) node).getElementsByTagName("item");
		int len = list.getLength();
		for (int i = 0; i < len; i++)
		{
			Node item = list.item(i);
			if (item.getNodeType() == Node.ELEMENT_NODE)
			{
				value = XmlToolkit.getNodeValue(item);
				String text = ((Element) item).getAttribute("name");
				if (text != null && text.length() != 0)
				{
					if (text.equals("房屋类型"))
					{
						if (value != null)
						{
							String[] ss = value.split(" ");
							if (ss != null)
							{
								for(String s: ss)
								{
									// Types are appended without clearing, so reading twice into
									// the same object repeats them.
									propTypes.add(s);
								}
							}
						}
					} else if (text.equals("占地面积"))
					{
						this.area =StringToolkit.getFloatFromString(value, 0);
					} else if (text.equals("建筑面积"))
					{
						this.buildArea =StringToolkit.getFloatFromString(value, 0);
					} else if (text.equals("建筑类型"))
					{
						this.buildType = value;
					}

				}
			}
		}
	}

	/**
	 * 保存成特定节点
	 */
	public void writeXml(XmlSerializer xml) throws Exception
	{
		xml.startTag(null, TAG);
		
		StringBuffer sb = new StringBuffer();
		for(String s:propTypes)
		{
			// Each type is followed by a space; for example, "A B " is written, and on reading,
			// split(" ") drops the trailing empty piece and gives back A and B.
			sb.append(s+" ");
		}
		XmlToolkit.writeTag(xml, "item", null, "name", "房屋类型", sb.toString());
		XmlToolkit.writeTag(xml, "item", null, "name", "占地面积", Float.toString(area));
		XmlToolkit.writeTag(xml, "item", null, "name", "建筑面积", Float.toString(buildArea));
		XmlToolkit.writeTag(xml, "item", null, "name", "建筑类型", buildType);
		
		xml.endTag(null, TAG);
	}
	
}
