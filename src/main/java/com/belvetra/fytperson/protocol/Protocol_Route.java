/*
 * Fetches the route list for one item in a city, backed by a file cache. The constructor registers
 * loopListener, tries to load the cached RouteList and publishes it as a three-slot result (city,
 * id, list). If loading fails, it starts a download via refresh. resulveData parses the first
 * resultlist, converts coordinates through the city's corrector and saves the list to savedPath.
 * loopListener swaps list for the third slot of each successful result.
 */
package com.belvetra.fytperson.protocol;

import com.belvetra.fytperson.Data.HouseSource.RouteList;
import com.lib.GPS.LocationCorrector;
import com.lib.GPS.LocationCorrectorCreator;
import com.lib.framework_controller.protocol.ExcuteResultData;
import com.lib.framework_controller.protocol.Protocol;
import com.lib.toolkit.GeneralToolkit;
import com.lib.toolkit.XmlToolkit;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Protocol_Route extends Protocol
{
	public final static String URL = ".estatedata.example/webservice/getroutelist.html";
	
	public String id = null;
	public String cityCode = null;
	public String savedPath = null;
	
	
	private RouteList list = null;
	private LocationCorrectorCreator corrector = null;
	
	protected Protocol_Route()
	{
		super();
	}
	
	/**
	 * cityCode must be non-empty or a NullPointerException is thrown. id is stored as given; when
	 * it is null or empty, getUrl adds no query.
	 */
	public Protocol_Route(String cityCode, String id, String savePath, LocationCorrectorCreator correctorCreator)
	{
		super();
		
		if ( cityCode == null || cityCode.length() == 0 )
		{
			throw new NullPointerException("can not create Protocol_Route instace, param cityCode is null!");
		}
		
		if ( cityCode == null || cityCode.length() == 0 )
		{
			throw new NullPointerException("can not create Protocol_Route instace, param id is null!");
		}
		
		this.id = id;
		this.cityCode = cityCode;
		this.savedPath = savePath;
		this.corrector = correctorCreator;
		
		this.list = new RouteList();
		
		// Registered before the cached result is published below, so it is already among the
		// listeners at that point.
		this.registExcuteListener(loopListener);
		
		try 
		{
			// 首先尝试直接读取缓存
			if ( savePath != null && savePath.length() != 0 )
			{
				this.list.setSavePath(savePath);
				this.list.load();
			}
		
			// 然后触发各监听者，处理、更新缓存
			ExcuteResultData result = new ExcuteResultData();
			
			result.success = true;
			result.results = new Object[3];
			
			result.results[0] = cityCode;
			result.results[1] = id;
			result.results[2] = this.list;
			
			publishExcuteResult(result);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			// Any load or publish failure triggers a network refresh, while list keeps the
			// RouteList created above.
			this.refresh();
		}
	}
	
	
	public void refresh()
	{
		// Any running request is cancelled first; null params are passed because getUrl and
		// resulveData read the instance fields.
		cancel();
		excute(null, null);
	}
	
	public RouteList getRoutes()
	{
		return this.list;
	}
	
	@Override
	protected ExcuteResultData doBackGround(Object params) 
	{
		// Deletes the cache file and returns null.
		GeneralToolkit.deleteFile(this.savedPath);
		
		return null;
	}
	
	@Override
	protected String getUrl(Object params)
	{
		StringBuffer url = new StringBuffer("http://");
		url.append(this.cityCode);
		url.append(URL);

		if ( this.id != null && this.id.length() != 0 )
		{
			url.append("?id=" + this.id);
		}
		
		return url.toString();
	}
	

	@Override
	protected ExcuteResultData resulveData(Object params, String data)	throws Exception 
	{
		
		
		String id = this.id;
		String cityCode = this.cityCode;
		String savePath = this.savedPath;
		
		ExcuteResultData result = new ExcuteResultData();
		
		LocationCorrector locc = null;
		if ( corrector != null )
		{
			// This changes the default city on the passed-in creator before taking its corrector.
			corrector.changeDefaultCity(cityCode);
			locc = corrector.getDefaultCorrector();
		}
		
		RouteList route = new RouteList();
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
			
			route.resolveXml(nT);
			// Conversion happens before saving, so the cache file holds the converted coordinates.
			route.convertToWGS(locc);
			
			break;
		}

		// 组装保存结果
		result.success = true;
		result.results = new Object[3];
		
		result.results[0] = cityCode;
		result.results[1] = id;
		result.results[2] = route;
		
		// 若下载结果成功，则保存至缓存中
		if ( result.success && savePath != null && savePath.length() != 0 )
		{
			try 
			{
				route.setSavePath(savePath);
				// A save failure is only logged; the result is still returned as a success.
				route.save();
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}

		return result;
	}
	
	private ExcuteListener loopListener = new ExcuteListener()
	{
		@Override
		public void onPreExcuted(Protocol protocol, ExcuteResultData data)
		{
			if ( data.success )
			{
				try 
				{
					// If slot 2 does not hold a RouteList, the cast throws and is logged, and list
					// keeps its previous value.
					list = (RouteList) data.results[2];
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onExcutting(Protocol protocol)
		{
		}

		@Override
		public void onExcuted(Protocol protocol, ExcuteResultData data)
		{
		}

	};
}
