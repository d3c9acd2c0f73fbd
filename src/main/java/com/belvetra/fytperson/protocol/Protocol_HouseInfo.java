/*
 * Fetches and caches the detail of one sale or lease house. The constructor first tries to load a
 * cached HouseInfo from savePath and publishes it as an immediate result. If that fails, it fills
 * gaps from the source list item and starts a download. getUrl picks the sale or lease endpoint.
 * resulveData parses the first element inside the first resultlist, converts its location to WGS,
 * merges in the list item's fields and writes the cache. loopListener then replaces the held house
 * with each successful result's fourth slot.
 */
package com.belvetra.fytperson.protocol;

import android.annotation.SuppressLint;

import com.belvetra.fytperson.Data.HouseSource.HouseInfo;
import com.belvetra.fytperson.Data.HouseSource.HouseItem;
import com.lib.GPS.LocationCorrector;
import com.lib.GPS.LocationCorrectorCreator;
import com.lib.framework_controller.protocol.ExcuteResultData;
import com.lib.framework_controller.protocol.Protocol;
import com.lib.toolkit.GeneralToolkit;
import com.lib.toolkit.XmlToolkit;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@SuppressLint("UseValueOf")
public class Protocol_HouseInfo extends Protocol
{
	public final static String URL_SALE = ".estatedata.example/webservice/fytforsaledetail.html";
	public final static String URL_LEASE = ".estatedata.example/webservice/fytleasedetail.html";
	
	protected Protocol_HouseInfo()
	{
		super();
	}
	
	public String cityCode = null;
	public String id = null;
	public boolean isSale = false;
	
	/**
	 * Path of the cache file. When it is null or empty, both loading in the constructor and saving
	 * in resulveData are skipped.
	 */
	private String savedPath = null;
	
	// 用于组合网络下载的数据和缓存数据（因为缓存数据中，经纬度已经是wgs格式了，而且不含发布、更新时间）
	private HouseInfo house = null; 
	private HouseItem srcItem = null; // 用于组合信息的条目
	private LocationCorrectorCreator corrector = null;
	
	/**
	 * cityCode and id must be non-empty or a NullPointerException is thrown. src may be null, in
	 * which case combineHouseInfo leaves the house unchanged.
	 */
	public Protocol_HouseInfo(String cityCode, String id, boolean isSale, HouseItem src, String savePath, LocationCorrectorCreator correctorCreator)
	{
		super();
		
		if ( (cityCode == null || cityCode.length() == 0) )
		{
			throw new NullPointerException("can not create Protocol_HouseInfo, param cityCode is empty!");
		}
		
		if ( (id == null || id.length() == 0) )
		{
			throw new NullPointerException("can not create Protocol_HouseInfo, param id is empty!");
		}
		
		this.cityCode = cityCode;
		this.id = id;
		this.isSale = isSale;
		this.savedPath = savePath;
		this.srcItem = src;
		this.corrector = correctorCreator;
		
		// The house is seeded with the request keys so it still carries them if the cache load
		// below fails.
		this.house = new HouseInfo();
		this.house.isSale = isSale;
		this.house.id = id;
		this.house.cityCode = cityCode;
		
		try 
		{
			// 首先尝试直接读取缓存
			if ( savePath != null && savePath.length() != 0 )
			{
				this.house.setSavedPath(savePath);
				this.house.load();
			}
		
			// 然后触发各监听者，处理“正在刷新”标志，或保存、读取的时间
			ExcuteResultData result = new ExcuteResultData();
			result.success = true;
			result.results = new Object[4];
			
			result.results[0] = cityCode;
			result.results[1] = id;
			result.results[2] = new Boolean(isSale);
			result.results[3] = this.house;
			
			this.lastReult = result;
			publishExcuteResult(result);
		} 
		catch (Exception e) 
		{
			// 由于保存的结果需要与节点的信息合并，享有该对象中的信息不全，故这里要手动将对象组装一下
			this.combineHouseInfo(this.house, src);
			
			e.printStackTrace();
			// On a failed cache read or publish, the partly filled house is kept and a download is
			// started at once.
			refresh();
		}
		
		
		// Registered only at the end, so it is not yet among the listeners when the cached result
		// above is published; house already refers to that loaded object.
		this.registExcuteListener(loopListener);
	}
	
	public void refresh()
	{
		// Any running request is cancelled before a new one starts, so two downloads never overlap
		// through this method.
		cancel();
		excute(null, param);
	}
	
	public HouseInfo getHouseInfo()
	{
		return this.house;
	}

	@Override
	protected ExcuteResultData doBackGround(Object params) 
	{
		// Deletes the cache file and returns null; getUrl deletes the same file as well.
		GeneralToolkit.deleteFile(savedPath);
		
		return null;
	}
	
	/**
	 * Fills id, name, cityCode and location from src only where detail lacks them. The four
	 * publish and refresh time fields are always overwritten with src's values, even when those
	 * are null. Does nothing if either argument is null.
	 */
	private void combineHouseInfo(HouseInfo detail, HouseItem src)
	{
		if ( detail == null || src == null )
		{
			return;
		}

		if ( detail.id == null || detail.id.length() == 0 )
		{
			detail.id = src.id;
		}

		if ( detail.name == null || detail.name.length() == 0 )
		{
			detail.name = src.name;
		}

		if ( detail.cityCode == null || detail.cityCode.length() == 0 )
		{
			detail.cityCode = src.cityCode;
		}

		if ( detail.location == null )
		{
			detail.location = src.location;
		}
		
		detail.publishTime = src.publishTime;
		detail.refreshTime = src.refreshTime;
		detail.publishDate = src.publishDate;
		detail.refreshDate = src.refreshDate;
		
		return;
	}

	@Override
	protected String getUrl(Object params) 
	{
		String id = this.id;
		String cityCode = this.cityCode;
		boolean isSale = this.isSale;
		String savedPath = this.savedPath;
		
		// Building the URL deletes the cache file, so no cache exists until resulveData saves the
		// new result.
		GeneralToolkit.deleteFile(savedPath);
		
		StringBuffer url = new StringBuffer("http://");
		url.append(cityCode);
		
		if ( isSale )
		{
			url.append(URL_SALE);
		}
		else
		{
			url.append(URL_LEASE);
		}
		
		if ( id !=null && id.length() != 0 )
		{
			url.append("?id=" + id);
		}
		
		return url.toString();
	}

	@Override
	protected ExcuteResultData resulveData(Object params, String text)	throws Exception 
	{
		ExcuteResultData result = new ExcuteResultData();
		
		String id = this.id;
		String cityCode = this.cityCode;
		boolean isSale = this.isSale;
		String savePath = this.savedPath;
		HouseItem src = this.srcItem;
		
		LocationCorrector locc = null;
		if ( corrector != null )
		{
			// This changes the default city on the passed-in creator before taking its corrector.
			corrector.changeDefaultCity(cityCode);
			locc = corrector.getDefaultCorrector();
		}
		
		HouseInfo detail = new HouseInfo();
		detail.isSale = isSale;
		detail.cityCode = cityCode;
		
		Document doc = XmlToolkit.openDocumentFromString(text);
		NodeList resultLists = doc.getElementsByTagName("resultlist");
		int nL_count = resultLists.getLength();
		for ( int i = 0; i < nL_count; i++ )
		{
			Node nT = resultLists.item(i);
			if ( nT.getNodeType() != Node.ELEMENT_NODE )
			{
				continue;
			}
			
			for ( Node line = nT.getFirstChild(); null != line; line = line.getNextSibling() )
			{
				if ( line.getNodeType() != Node.ELEMENT_NODE )
				{
					continue;
				}
				
				// Only the first element child of the first resultlist is read. If there is none,
				// detail keeps just isSale and cityCode and takes everything else from src.
				detail.readFromXml(line);
				if ( detail.location != null )
				{
					detail.location.convertToWGS(locc);
				}
				break;
			}
			
			break;
		}
		
		// 由于保存的结果需要与节点的信息合并，享有该对象中的信息不全，故这里要手动将对象组装一下
		this.combineHouseInfo(detail, src);

		// 组装保存结果
		result.success = true;
		result.results = new Object[4];
		
		result.results[0] = cityCode;
		result.results[1] = id;
		result.results[2] = new Boolean(isSale);
		result.results[3] = detail;
		
		// 若下载结果成功，则保存至缓存中
		if ( result.success && savePath != null && savePath.length() != 0 )
		{
			try 
			{
				detail.setSavedPath(savePath);
				// A save failure is only logged; the result is still returned as a success.
				detail.save();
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
					// If slot 3 does not hold a HouseInfo, the cast throws and is logged, and
					// house keeps its previous value.
					house = (HouseInfo) data.results[3];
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
