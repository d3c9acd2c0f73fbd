/*
 * Downloads the hot-area list for a city. download stores the condition and passes it to excute.
 * getUrl and resulveData both receive that same condition as params and cast it back to
 * AreaCondition, so the public condition field only records the latest accepted request.
 * resulveData turns the returned XML into a three-slot result.
 */
package com.belvetra.fytperson.protocol;

import android.annotation.SuppressLint;

import com.belvetra.fytperson.Data.AreaInfo;
import com.belvetra.fytperson.Data.Condition.AreaCondition;
import com.lib.framework_controller.protocol.ExcuteResultData;
import com.lib.framework_controller.protocol.Protocol;
import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@SuppressLint("UseValueOf")
public class Protocol_HotArea extends Protocol
{
	
	public final static String URL = ".estatedata.example/webservice/gethotarea.html";
	
	public AreaCondition condition = null;
	
	
	/**
	 * A null condition throws before any state changes. If a run is already in progress, nothing
	 * is started, the earlier condition stays in the field, and false is returned.
	 */
	public boolean download(AreaCondition condition) 
	{
		if ( condition == null )
		{
			throw new NullPointerException("can not download hot area, param condition is null!");
		}
		
		
		boolean result = false;
		
		if ( false == isRunning() )
		{
			this.condition = condition;
			excute(null, condition);
			
			result = true;
		}
		
		return result;
	}


	@Override
	protected ExcuteResultData doBackGround(Object params) 
	{
		ExcuteResultData result = null;
		
		return result;
	}


	@Override
	protected String getUrl(Object params) 
	{
		AreaCondition condition = (AreaCondition) params;
		
		StringBuffer url = new StringBuffer("http://");
		url.append(condition.cityCode);
		url.append(URL);
		
		url.append("?" + condition.toHttpParam());
		
		return url.toString();
	}


	@Override
	protected ExcuteResultData resulveData(Object params, String data)	throws Exception 
	{
		AreaCondition condition = (AreaCondition) params;
		ExcuteResultData result = new ExcuteResultData();
		
		// Slot 0 holds the request condition, slot 1 the count as an Integer and slot 2 the Vector
		// of AreaInfo. Slots 1 and 2 stay null when the XML contains no resultlist element.
		result.results = new Object[3];
		
		result.results[0] = condition;
		
		Document doc = XmlToolkit.openDocumentFromString(data);
		
		NodeList resultLists = doc.getElementsByTagName("resultlist");
		int nL_count = resultLists.getLength();
		for ( int i = 0; i < nL_count; i++ )
		{
			Node nT = resultLists.item(i);
			if ( nT.getNodeType() != Node.ELEMENT_NODE )
			{
				continue;
			}
			
			String szTemp = ((Element) nT).getAttribute("count");
			int count = StringToolkit.getIntegerFromString(szTemp, 10, 0);
			
			Vector<AreaInfo> vAreas = new Vector<AreaInfo>();
			
			for ( Node line = nT.getFirstChild(); null != line; line = line.getNextSibling() )
			{
				if ( line.getNodeType() != Node.ELEMENT_NODE 
						|| ( false == line.getNodeName().equalsIgnoreCase("area") ) )
				{
					continue;
				}
				
				AreaInfo area = new AreaInfo();
				area.resolveXml(line);
				vAreas.add(area);
			}
						
			// A count of zero or less falls back to the number of area elements actually parsed.
			// For example, count "0" with three area children reports 3.
			if ( count <= 0 )
			{
				count = vAreas.size();
			}
			
			result.results[1] = new Integer(count);
			result.results[2] = vAreas;
			
			// Only the first resultlist element is used; any later ones are ignored.
			break;
		}
		
		return result;
	}

}
