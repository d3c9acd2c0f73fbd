/*
 * Fetches the image list for a housing area, a sale house or a lease house. Loading the cache is a
 * separate public load call rather than part of the constructor. start runs excute with null
 * params, so getUrl and resulveData read the instance fields. resulveData parses the first
 * resultlist and saves it to savedPath, and loopListener replaces images with each successful
 * result's fourth slot. downloadListSync performs the same fetch and parse on the calling thread
 * with no caching and no listeners.
 */
package com.belvetra.fytperson.protocol;

import com.belvetra.general.Data.DataType;
import com.belvetra.general.Data.ImageList;
import com.lib.framework_controller.protocol.ExcuteResultData;
import com.lib.framework_controller.protocol.Protocol;
import com.lib.framework_controller.protocol.ProtocolStackItem;
import com.lib.network.Network;
import com.lib.toolkit.GeneralToolkit;
import com.lib.toolkit.XmlToolkit;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Protocol_ImageList extends ProtocolStackItem
{
	public final static String URL_HAIMAGE = ".estatedata.example/webservice/fythaimages.html";
	public final static String URL_SALEIMAGE = ".estatedata.example/webservice/fytforsaleimages.html";
	public final static String URL_LEASEIMAGE = ".estatedata.example/webservice/fytleaseimages.html";
	
	private String savedPath = null;
	
	protected Protocol_ImageList() 
	{
		super();
	}
	
	public ImageList images = null;
	public DataType.EDataItemType type = null;
	public String cityCode = null;
	public String itemId = null;
	
	/**
	 * type, cityCode and itemId are required, or a NullPointerException is thrown. A null or empty
	 * savePath makes resulveData skip saving.
	 */
	public Protocol_ImageList(DataType.EDataItemType type, String cityCode, String itemId, String savePath)
	{
		super();
			
		if ( type == null )
		{
			throw new NullPointerException("can not create Protocal_ImageList, param type is null!");
		}
		
		if ( (cityCode == null || cityCode.length() == 0) )
		{
			throw new NullPointerException("can not create Protocal_ImageList, param cityCode is empty!");
		}
		
		if ( (itemId == null || itemId.length() == 0) )
		{
			throw new NullPointerException("can not create Protocal_ImageList, param id is empty!");
		}
		
		this.type = type;
		this.cityCode = cityCode;
		this.itemId = itemId;
		this.savedPath = savePath;
		
		// images stays null until load runs or a download succeeds.
		registExcuteListener(loopListener);
	}
	
	public void refresh()
	{
		cancel();
		start();
	}
	
	public ImageList getImageList()
	{
		return this.images;
	}
	
	/**
	 * Reuses or creates the ImageList and loads it from savedPath. It then publishes the same four
	 * slots as a download (city, item id, type, images) and records that result as lastReult. An
	 * exception from images.load propagates before anything is published, so a caller can catch it
	 * and call refresh instead.
	 */
	public void load() throws Exception
	{
		if ( images == null )
		{
			images = new ImageList();
		}
		
		images.setSavePath(this.savedPath);
		
		images.load();
		
		// 构造返回结果
		ExcuteResultData result = new ExcuteResultData();
		
		result.success = true;
		result.results = new Object[4];
		
		result.results[0] = cityCode;
		result.results[1] = itemId;
		result.results[2] = type;
		result.results[3] = this.images;
		
		this.lastReult = result;
		
		// 触发各监听者，处理“正在刷新”标志，或保存、读取的时间
		publishExcuteResult(result);
	}
	
	
	@Override
	protected ExcuteResultData doBackGround(Object params) 
	{
		// Deletes the cache file and returns null.
		GeneralToolkit.deleteFile(this.savedPath);
		
		return null;
	}


	public static ImageList downloadListSync(
			DataType.EDataItemType type, String cityCode, String itemId) throws Exception
	{
		StringBuffer url = new StringBuffer("http://");
		url.append(cityCode);
		
		if ( type == DataType.EDataItemType.Ha )
		{
			url.append(Protocol_ImageList.URL_HAIMAGE);
		} 
		else if ( type == DataType.EDataItemType.SaleHouse )
		{
			url.append(Protocol_ImageList.URL_SALEIMAGE);
		}
		else if ( type == DataType.EDataItemType.LeaseHouse )
		{
			url.append(Protocol_ImageList.URL_LEASEIMAGE);
		}

		if ( itemId != null && itemId.length() != 0 )
		{
			url.append("?id=" + itemId);
		}
		
		String szData = Network.HttpGetThrowException(url.toString());
		
		ImageList images = new ImageList();
		Document doc = XmlToolkit.openDocumentFromString(szData);
		NodeList resultLists = doc.getElementsByTagName("resultlist");
		int nL_count = resultLists.getLength();
		for ( int i = 0; i < nL_count; i++ )
		{
			Node nT = resultLists.item(i);
			if ( nT.getNodeType() != Node.ELEMENT_NODE )
			{
				continue;
			}
			
			// Only the first resultlist element is parsed. When there is none, an empty ImageList
			// is returned.
			images.resolveXml(nT);
			
			break;
		}

		
		return images;
	}
	
	/**
	 * Any params are ignored; the request is built entirely from the fields set in the
	 * constructor.
	 */
	@Override
	public void start() 
	{
		excute(null, null);
	}


	@Override
	protected String getUrl(Object params)
	{
		StringBuffer url = new StringBuffer("http://");
		url.append(cityCode);
		
		if ( type == DataType.EDataItemType.Ha )
		{
			url.append(Protocol_ImageList.URL_HAIMAGE);
		} 
		else if ( type == DataType.EDataItemType.SaleHouse )
		{
			url.append(Protocol_ImageList.URL_SALEIMAGE);
		}
		else if ( type == DataType.EDataItemType.LeaseHouse )
		{
			url.append(Protocol_ImageList.URL_LEASEIMAGE);
		}

		if ( id != null && id.length() != 0 )
		{
			url.append("?id=" + itemId);
		}
		
		return url.toString();
	}


	@Override
	protected ExcuteResultData resulveData(Object params, String data)	throws Exception 
	{
		ExcuteResultData result = new ExcuteResultData();
		
		String id = itemId;
		String cityCode = this.cityCode;
		String savePath = this.savedPath;
		DataType.EDataItemType type = this.type;
		
		ImageList images = new ImageList();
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
			
			images.resolveXml(nT);
			
			break;
		}

		// 组装保存结果
		result.success = true;
		result.results = new Object[4];
		
		result.results[0] = cityCode;
		result.results[1] = id;
		result.results[2] = type;
		result.results[3] = images;
		
		// 若下载结果成功，则保存至缓存中
		if ( result.success && savePath != null && savePath.length() != 0 )
		{
			try 
			{
				images.setSavePath(savePath);
				// A save failure is only logged, and the download is still reported as a success.
				images.save();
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
					// If slot 3 does not hold an ImageList, the cast throws and is logged, and
					// images keeps its previous value.
					images = (ImageList) data.results[3];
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
