/*
 * Extends a community entry with its detail text, page views, daily price change and contacts, and
 * can persist itself as an XML file at savedPath. save writes the entry inside a resultlist root,
 * and load reads back the first "ha" element it finds. setSavedPath must be called before either
 * one. Both methods close their stream in finally and rethrow any failure after cleanup.
 */
package com.belvetra.fytperson.Data.HouseSource;

import com.lib.toolkit.GeneralToolkit;
import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * 小区信息
 * 
 */
public class HaInfo extends CommItem implements Serializable
{
	private static final long serialVersionUID = 148893738949348688L;
	public String detail = null;

	public int pageView = 0;	//浏览数
	public float newPrice = 0;	//较前一天

	public Vector<HouseContactInfo> contacts = new Vector<HouseContactInfo>();

	/**
	 * Target file for save and load; it is null until setSavedPath is called.
	 */
	private String savedPath = null;

	public String getSubCaption()
	{
		// For example, pageView 25 gives "浏览次数: 25".
		return "浏览次数: " + pageView;
	}

	public void setSavedPath(String path)
	{
		savedPath = path;
	}

	public String getSavedPath()
	{
		return savedPath;
	}

	/**
	 * 保存成为本地文件
	 * 
	 * @throws Exception
	 */
	public void save() throws Exception
	{
		FileOutputStream os = null;
		Exception exp = null;

		// The file comes from GeneralToolkit.createFile before the stream is opened.
		File file = GeneralToolkit.createFile(savedPath, false, true);
		try
		{
			os = new FileOutputStream(file);
			XmlSerializer xml = XmlPullParserFactory.newInstance().newSerializer();
			xml.setOutput(os, "UTF-8");

			xml.startTag(null, "resultlist");
			this.writeToXml(xml);
			xml.endTag(null, "resultlist");

			xml.flush();
		} catch (Exception e)
		{
			e.printStackTrace();
			exp = e;
		} finally
		{
			GeneralToolkit.closeOutputStream(os);
		}

		// The failure is rethrown only after the stream has been closed.
		if (exp != null)
		{
			throw exp;
		}
	}

	/**
	 * 从本地文件加载数据
	 * 
	 * @throws Exception
	 */
	public void load() throws Exception
	{
		File file = new File(savedPath);
		DocumentBuilder builder = null;
		Document doc;
		NodeList list;
		Node node;
		FileInputStream is = null;
		Exception exp = null;
		int len = 0;

		try
		{
			is = new FileInputStream(file);
			builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			doc = builder.parse(is);

			// The search matches "ha" elements at any depth. Only the first element found is read,
			// into this object; the rest are ignored.
			list = doc.getElementsByTagName("ha");
			len = list.getLength();
			for (int i = 0; i < len; i++)
			{
				node = list.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE)
				{
					this.readFromXml(node);
					break;
				}
			}

		} catch (Exception e)
		{
			e.printStackTrace();
			exp = e;
		} finally
		{
			GeneralToolkit.closeInputStream(is);
		}

		if (exp != null)
		{
			throw exp;
		}
	}

	@Override
	protected void onResolveUnknownNode(Node node, String tag) throws Exception
	{
		// Calling the parent first keeps the CommItem tags handled; the tags below add HaInfo's
		// own fields.
		super.onResolveUnknownNode(node, tag);

		if (tag.equalsIgnoreCase("detail"))
		{
			detail = XmlToolkit.getNodeValue(node);
		} else if (tag.equalsIgnoreCase("pageview"))
		{
			pageView = StringToolkit.getIntegerFromString(XmlToolkit.getNodeValue(node), 10, 0);
		} else if (tag.equalsIgnoreCase("newprice"))
		{
			newPrice = StringToolkit.getFloatFromString(XmlToolkit.getNodeValue(node), 0);
		} else if (tag.equalsIgnoreCase("cos"))
		{
			// Contacts are appended without clearing, so each cos element read adds to the
			// existing ones.
			HouseContactInfo tmp;
			Node item;
			item =  node.getFirstChild();
			while (item != null)
			{
				if (item.getNodeType() == Node.ELEMENT_NODE
						&& item.getNodeName().equalsIgnoreCase("co"))
				{
					tmp = new HouseContactInfo();
					tmp.readXml(item);
					contacts.add(tmp);
				}
				item = item.getNextSibling();
			}
		}
	}

	@Override
	public void writeToXml(XmlSerializer xml) throws Exception
	{
		// The parent sets the element name to "ha" when it is unset, which is the name load
		// searches for.
		super.writeToXml(xml);
	}

	@Override
	protected void onWriteUnknownNodeToXml(XmlSerializer xml) throws Exception
	{
		// The CommItem fields are written first, then detail, page views, price change and the
		// contact list; the cos wrapper is written only when there are contacts.
		super.onWriteUnknownNodeToXml(xml);

		XmlToolkit.writeTag(xml, "detail", detail);
		XmlToolkit.writeTag(xml, "pageview", pageView);
		XmlToolkit.writeTagBiggerThanDoubleNumber(xml, "newprice", newPrice, 0, false);

		if (contacts != null && !contacts.isEmpty())
		{
			xml.startTag(null, "cos");
			for (HouseContactInfo one : contacts)
			{
				one.writeXml(xml);
			}
			xml.endTag(null, "cos");
		}
	}
}
