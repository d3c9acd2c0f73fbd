/*
 * Holds one saved search with community, district and street names, and stores it as an XML file
 * at a path given earlier through setSavePath. save wraps the item's XML in a resultlist element.
 * load parses the file and reads only the first forsale or lease element, choosing the tag by
 * isSale. The three name fields are written and read by the unknown-node overrides, and the JSON
 * override sets none of them.
 */
package com.belvetra.fytperson.Data.HouseSource;

import com.lib.toolkit.GeneralToolkit;
import com.lib.toolkit.XmlToolkit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Serializable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class SearchHistoryInfo extends ResultItem implements Serializable
{
	//{{中文
	// <tags>
	public static final String TAG_SALE="forsale", TAG_LEASE="lease";
	// </tags>
	
	private static final long serialVersionUID = 8127300532320306935L;
	//}}
	
	//{{Common
	public String commName,distrName,streetName;
	/**
	 * Chooses the element that load looks for: forsale when true, lease when false.
	 */
	private boolean isSale;
	//}}
	
	//{{Implements
	private String savePath=null;
	public void setSavePath(String path)
	{
		savePath=path;
	}
	
	public String getSavePath()
	{
		return savePath;
	}
	
	public void save() throws Exception
	{
		Exception exp = null; 
		// File creation runs before the try, so its failure reaches the caller directly and no
		// stream is opened.
		File file = GeneralToolkit.createFile(savePath, false, true);
		FileOutputStream fos = null;
		try
		{
			fos = new FileOutputStream(file);
			XmlSerializer ser = XmlPullParserFactory.newInstance().newSerializer();
			ser.setOutput(fos, "UTF-8");
			// The resultlist wrapper gives the file one root element around the item.
			ser.startTag(null, "resultlist");
			writeToXml(ser);
			ser.endTag(null, "resultlist");
			// Flushing before the finally closes the stream makes sure the buffered XML reaches
			// the file.
			ser.flush();
		}
		catch( Exception e )
		{
			exp = e;
			e.printStackTrace();
		}
		finally
		{
			GeneralToolkit.closeOutputStream(fos);
		}
		if( exp!=null )
			throw exp;
	}
	
	public void load() throws Exception
	{
		// savePath must be set first; new File throws NullPointerException on null.
		File file = new File(savePath);
		FileInputStream fis = null;
		Exception exp = null;
		try
		{
			fis = new FileInputStream(file);
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(fis);
			NodeList list = null;
			if( isSale )
				list=doc.getElementsByTagName(TAG_SALE);
			else
				list=doc.getElementsByTagName(TAG_LEASE);
			int len=list.getLength();
			for(int i=0;i<len;i++)
			{
				Node nodes=list.item(i);
				// Only the first matching element is read. If there is none, the fields keep their
				// earlier values.
				if(nodes.getNodeType()==Node.ELEMENT_NODE)
				{
					readFromXml(nodes);
					break;
				}
			}
		}
		catch( Exception e )
		{
			exp = e;
			e.printStackTrace();
		}
		finally
		{
			GeneralToolkit.closeInputStream(fis);
		}
		// The original failure is rethrown only after the input stream is closed.
		if( exp!=null )
			throw exp;
	}
	
	@Override
	protected void onWriteUnknownNodeToXml(XmlSerializer ser) throws Exception
	{
		XmlToolkit.writeTag(ser, "commname",commName);
		XmlToolkit.writeTag(ser, "districtname",distrName);
		XmlToolkit.writeTag(ser, "streetname",streetName);
	}
	
	@Override
	protected void onResolveUnknownNode(Node node, String nodeName) throws Exception
	{
		// Names match without regard to case, and other node names are ignored here.
		if( nodeName.equalsIgnoreCase("commname") )
		{
			commName = XmlToolkit.getNodeValue(node);
		}
		else if( nodeName.equalsIgnoreCase("districtname") )
		{
			distrName = XmlToolkit.getNodeValue(node);
		}
		else if( nodeName.equalsIgnoreCase("streetname") )
		{
			streetName = XmlToolkit.getNodeValue(node);
		}
	}
	
	@Override
	protected void onResolveUnknownNode(JSONObject jo) throws Exception
	{
	}
	//}}
	
	
}
