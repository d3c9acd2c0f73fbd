/*
 * Keeps route-station records loaded from an XML file and builds lookup indexes from them. onLoad
 * parses the file at savedPath and passes the first resultlist element to resolveXml. resolveXml
 * rebuilds every collection: raw records, one merged route per name with direction words removed,
 * one station per distinct name and position, and the routes that stop at each station. onSave
 * writes only the raw records, so the derived indexes are rebuilt on each load. convertToWGS fills
 * the second coordinate pair in place on the raw, route and station lists.
 */
package com.belvetra.fytperson.Data.HouseSource;

import com.lib.Data.SavableObject;
import com.lib.GPS.LocationCorrector;
import com.lib.toolkit.GeneralToolkit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.Collator;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class RouteList extends SavableObject
{
	/**
	 * Raw records in file order, one per route element; only this list is saved.
	 */
	private Vector<RouteInfo> items = new Vector<RouteInfo>();
	/**
	 * One merged route per short name, sorted by name after each resolve; getRoutes hands out this
	 * vector itself.
	 */
	private Vector<RouteInfo> shortNameItems = new Vector<RouteInfo>();  
	/**
	 * Keyed by the id of the first record that created each merged route.
	 */
	private HashMap<String,RouteInfo> lineCodeMap = new HashMap<String,RouteInfo>();
	private HashMap<String,RouteInfo> lineNameMap = new HashMap<String,RouteInfo>();
	private Vector<RouteInfo> stations = new Vector<RouteInfo>();
	/**
	 * Stations keyed by their id, which is the station code of the record that first created them.
	 */
	private HashMap<String,RouteInfo> stationCodeMap = new HashMap<String,RouteInfo>();
	/**
	 * Station id to the merged routes stopping there, each route at most once, sorted by name.
	 */
	private HashMap<String,Vector<RouteInfo>> stationRoutesMap = new HashMap<String,Vector<RouteInfo>>();
	
	// 序列化回调函数
	@Override
	public void onSave() throws Exception
	{
		if( savedPath==null )
			throw new NullPointerException("can not save routlist , save file path is empty!");
		Exception exp = null;
		FileOutputStream fos = null;
		// The serializer is created before the try, so a factory failure reaches the caller
		// directly.
		XmlSerializer ser = XmlPullParserFactory.newInstance().newSerializer();
		try
		{
			File file = GeneralToolkit.createFile(savedPath, false, true);
			fos = new FileOutputStream(file);
			ser.setOutput(fos, "UTF-8");
			writeXml(ser);
			ser.flush();
			fos.close();
		}
		catch(Exception except)
		{
			exp = except;
			except.printStackTrace();
		}
		finally
		{
			GeneralToolkit.closeOutputStream(fos);
		}
		// Rethrowing after the finally closes the stream lets the caller see the original failure.
		if (exp != null)
			throw exp;
	}
	
	// 反序列化回调函数
	@Override
	public void onLoad() throws Exception
	{
		if( savedPath==null )
			throw new NullPointerException("can not load routlist , save file path is empty!");
		FileInputStream fis = null;
		Exception exp=null;
		try
		{
			File file = new File(savedPath);
			fis = new FileInputStream(file);
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(fis);
			// Only the first resultlist element anywhere in the document is resolved. If there is
			// none, resolveXml never runs and the current contents stay.
			NodeList list=doc.getElementsByTagName("resultlist");
			int len=list.getLength();
			for(int i=0;i<len;i++)
			{
				Node nodes=list.item(i);
				if(nodes.getNodeType()==Node.ELEMENT_NODE)
				{
					resolveXml(nodes);
					break;
				}
			}
			fis.close();
		}
		catch(Exception e)
		{
			exp=e;
			e.printStackTrace();
		}
		finally
		{
			GeneralToolkit.closeInputStream(fis);
		}
		if(exp!=null)
			throw exp;
	}
	
	public void clear()
	{
		items.clear();
		shortNameItems.clear();
		lineNameMap.clear();
		lineCodeMap.clear();
		stationCodeMap.clear();
		stationRoutesMap.clear();
		stations.clear();
	}
	
	public void resolveXml(Node root) throws Exception
	{
		// Clearing first makes a reload replace the indexes instead of merging into them.
		clear();
		for(Node child=root.getFirstChild();child!=null;child=child.getNextSibling())
		{
			if(child.getNodeType()==Node.ELEMENT_NODE&&child.getNodeName().equalsIgnoreCase(RouteInfo.TAG))
			{
				RouteInfo newItem = new RouteInfo();
				newItem.resolveXml(child);
				items.add(newItem);
			}
		}
		// statonNameMap groups stations that share a name but sit at different positions.
		// statonRoutesMap serves as a set of "stationId_x_routeId" keys that stops a route being
		// listed twice for one station.
		HashMap<String,Vector<RouteInfo>> statonNameMap = new HashMap<String,Vector<RouteInfo>>();
		HashMap<String,String> statonRoutesMap = new HashMap<String,String>();
		// A scratch object that is refilled for each record and only compared; it is never stored.
		RouteInfo tmpStation = new RouteInfo();
		for( RouteInfo item:items )
		{
			// "3路上行" and "3路下行" both shorten to "3路" and merge into one route, which keeps the id
			// and coordinates of the first such record.
			String shortName = getShortLineName(item.name);
			boolean isCreateNewRoute = false;
			RouteInfo route = lineNameMap.get(shortName);
			tmpStation.id = item.stationCode;
			tmpStation.name = item.stationName;
			tmpStation.stationCode = item.stationCode;
			tmpStation.stationName = item.stationName;
			tmpStation.latitude = item.latitude;
			tmpStation.longitude = item.longitude;
			tmpStation.latitude_wgs2000=item.latitude_wgs2000;
			tmpStation.longitude_wgs2000=item.longitude_wgs2000;
			if(route==null)
			{
				isCreateNewRoute = true; 
				route = new RouteInfo();
				route.id=item.id;
				route.name=shortName;
				route.stationName=item.stationName;
				route.stationCode=item.stationCode;
				route.latitude=item.latitude;
				route.longitude=item.longitude;
				route.latitude_wgs2000=item.latitude_wgs2000;
				route.longitude_wgs2000=item.longitude_wgs2000;
				lineNameMap.put(shortName, route);
				lineCodeMap.put(route.id, route);
				shortNameItems.add(route);
			}
			
			//检测短站
			RouteInfo station = null;
			// This local shadows the stations field, which is reached as this.stations.
			Vector<RouteInfo> stations = statonNameMap.get(tmpStation.name);
			if( stations!=null )
			{
				boolean isCreateNew = true;
				for( RouteInfo st:stations )
				{
					// A record joins the first earlier station with the same name that lies within
					// 0.05 in both latitude and longitude; otherwise a new station is made.
					if( isSameStation(st,tmpStation) )
					{
						station = st;
						isCreateNew = false;
						break;
					}
				}
				if( isCreateNew )
				{
					// Station objects carry the code in id and the name in name; their stationCode
					// and stationName stay null.
					station = new RouteInfo();
					station.id = tmpStation.id;
					station.name = tmpStation.name;
					station.latitude = tmpStation.latitude;
					station.longitude = tmpStation.longitude;
					
					station.latitude_wgs2000=tmpStation.latitude_wgs2000;
					station.longitude_wgs2000=tmpStation.longitude_wgs2000;
					
					stations.add(station);
					this.stations.add(station);
					stationCodeMap.put(station.id, station);
				}
			}
			else
			{
				stations=new Vector<RouteInfo>();
				statonNameMap.put(tmpStation.name,stations);
				
				station = new RouteInfo();
				station.id = tmpStation.id;
				station.name = tmpStation.name;
				station.latitude = tmpStation.latitude;
				station.longitude = tmpStation.longitude;
			
				station.latitude_wgs2000=tmpStation.latitude_wgs2000;
				station.longitude_wgs2000=tmpStation.longitude_wgs2000;
				
				stations.add(station);
				this.stations.add(station);
				stationCodeMap.put(station.id, station);
			}
			
			Vector<RouteInfo> vroutes = stationRoutesMap.get(station.id);
			if( vroutes==null )
			{
				Vector<RouteInfo> routes=new Vector<RouteInfo>();
				stationRoutesMap.put(station.id, routes);
				routes.add(route);
				// For station "S01" and route "R7" the key is "S01_x_R7".
				String rid=station.id+"_x_"+route.id;
				statonRoutesMap.put(rid, rid);
			}
			else
			{
				String rid=station.id+"_x_"+route.id;
				if( !statonRoutesMap.containsKey(rid) )
				{
					statonRoutesMap.put(rid, rid);
					vroutes.add(route);
				}
			}
			// Only a route made in this pass is pointed at the matched station. Its stationCode
			// can then differ from the record's own code when the record was merged into an
			// earlier station.
			if( isCreateNewRoute )
			{
				route.stationCode = station.id;
				route.stationName = station.name;
			}
		}
		
		sortRoutes(shortNameItems);
		// Every station got a stationRoutesMap entry when it was added, so each list here is
		// sorted.
		for( RouteInfo station:stations )
		{
			Vector<RouteInfo> routes = stationRoutesMap.get(station.id);
			sortRoutes(routes);
		}
	}
	
	private boolean isSameStation( RouteInfo station1 , RouteInfo station2 )
	{
		boolean result = false;
		if( station1==null || station2==null )
			return false;
		// Compares the first coordinate pair only. For example, latitudes 39.90 and 39.94 differ
		// by 0.04, which is under 0.05 and counts as close.
		float verr = Math.abs(station1.latitude-station2.latitude); 
		float herr = Math.abs(station1.longitude-station2.longitude);
		if( station1.name.equals(station2.name) && verr<0.05f && herr<0.05f )
		{
			result = true;
		}
		return result;
	}
	
	private String getShortLineName( String linename )
	{
		// Removes every occurrence of either direction word, not just a trailing one.
		linename = linename.replace("上行", "");
		linename = linename.replace("下行", "");
		return linename;
	}
	
	public void writeXml(XmlSerializer ser) throws Exception
	{
		ser.startTag(null,"resultlist");
		for(RouteInfo ri:items)
			ri.writeXml(ser);
		ser.endTag(null,"resultlist");
	}
	
	public Vector<RouteInfo> getRoutes(){ return shortNameItems; }//返回短路由
	
	public Vector<RouteInfo> getStations(){ return stations; }
	
	public Vector<RouteInfo> getRoutesFromStation(String code)
	{
		// A null or unknown code both give null.
		return code==null ? null : stationRoutesMap.get(code);
	}
	
	public RouteInfo getStation(String stationCode)
	{
		return stationCode==null ? null : stationCodeMap.get(stationCode);
	}
	
	public int getRouteSize(){ return shortNameItems.size(); }
	
	public int getStationSize(){ return stations.size(); }
	
	public RouteInfo getLineByLineCode(String lineCode){ return lineCodeMap.get(lineCode); }
	
	public RouteInfo getLineByLineName(String lineName){ return lineNameMap.get(lineName); }
	
	private void sortRoutes(Vector<RouteInfo> routes)
	{
		if(routes==null)
			return;
		try
		{
			// The collator orders Chinese names by the Locale.CHINA rules, and the comparator
			// narrows its result to -1, 0 or 1.
			Comparator<RouteInfo> comp=new Comparator<RouteInfo>()//对结果排序
			{
				Collator myCollator=Collator.getInstance(Locale.CHINA);
				public int compare(RouteInfo str1,RouteInfo str2)
				{
					int value = myCollator.compare(str1.name, str2.name);
					if( value<0 ) return -1;
					else if( value>0 ) return 1;
					return 0;
				}
			};
			Collections.sort(routes,comp);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void convertToWGS( LocationCorrector lc )
	{
		// A null corrector does nothing.
		if( lc!=null )
		{
			// Route and station objects are separate copies, not shared with items, so each list
			// needs its own conversion. The per-station route lists hold the same objects as
			// shortNameItems and change with them.
			convertToWGS( lc,items );
			convertToWGS( lc,shortNameItems );
			convertToWGS( lc,stations );
		}
	}
	
	private void convertToWGS( LocationCorrector lc , Collection<RouteInfo> routes )
	{
		for( RouteInfo ri:routes )
		{
			// The corrector's result is read as longitude at index 0 and latitude at index 1.
			float[] t=lc.convertGPSToWGS(ri.longitude,ri.latitude);
			ri.longitude_wgs2000=t[0];
			ri.latitude_wgs2000=t[1];
		}
	}
	
}
