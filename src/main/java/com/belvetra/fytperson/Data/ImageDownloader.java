/*
 * Tracks image-list downloads keyed by item type, city code and item id, so each key has one
 * ImageListInfo entry and one download started on its first request. getImageList creates the
 * entry and starts a Protocol_ImageList load; protocolListener later stores the outcome in that
 * entry and notifies registered listeners. Stopping, refreshing and cleaning act on the same map
 * under this object's lock, which the completion callback also takes.
 */
package com.belvetra.fytperson.Data;

import com.belvetra.fytperson.protocol.Protocol_ImageList;
import com.belvetra.general.Data.DataType;
import com.belvetra.general.Data.ImageList;
import com.lib.framework_controller.protocol.ExcuteResultData;
import com.lib.framework_controller.protocol.Protocol;
import com.lib.framework_controller.protocol.ProtocolStack;

import java.util.HashMap;
import java.util.Vector;

/**
 * 图片列表下载管理类
 * 
 * 同一条目的图片列表只会发起一次下载，下载结果通过监听器通知
 */
public final class ImageDownloader
{
	/**
	 * Receivers of clean events and per-entry status changes; onImageListEvent gets the stored
	 * entry itself, not a copy.
	 */
	public interface OnImageListEventListener
	{
		void onClean();
		
		void onImageListEvent( ImageListInfo info );
	}
	
	public enum EDownloadStatus
	{
		downloadding,
		downloadSuccess,
		downloadFailed	
	}
	
	/**
	 * 图片列表信息
	 */
	public class ImageListInfo
	{
		public String					id		= null;
		public String					cityCode = null;
		public DataType.EDataItemType	type	= null;
		
		protected String				uuid	= null;
		public EDownloadStatus			status	= null;
		public ImageList				images	= null;
		public ExcuteResultData 		result	= null;	// 协议执行数据
	}
	
	/**
	 * Entries keyed by getUUID, guarded by this object's monitor.
	 */
	private HashMap<String, ImageListInfo>			imageLists			= new HashMap<String, ImageListInfo>(6);
	private String									listCacheFloder		= null;
	private String									imageCacheFloder	= null;
	/**
	 * Holds protocols whose load threw, keyed by uuid; cleanImageList empties it.
	 */
	private ProtocolStack							imageListStack		= new ProtocolStack();
	private Vector<OnImageListEventListener>		imageListListeners	= new Vector<ImageDownloader.OnImageListEventListener>();
	
	protected ImageDownloader()
	{
	}
	
	/**
	 * Only the image cache folder is required; the list cache path is that folder string followed
	 * directly by the uuid, with no separator added.
	 */
	public ImageDownloader( String imageListCacheFolder, String imageCacheFloder )
	{
		if( imageCacheFloder == null )
		{
			throw new NullPointerException("can not create ImageDownloader, param imageCacheFloder is null!");
		}
		
		this.listCacheFloder = imageListCacheFolder;
		this.imageCacheFloder = imageCacheFloder;
	}
	
	public void addImageListEventListener( OnImageListEventListener listener )
	{
		// A listener that is already present is not added twice.
		if( !imageListListeners.contains(listener) )
		{
			imageListListeners.add(listener);
		}
	}
	
	public void removeImageListEventListener( OnImageListEventListener listener )
	{
		imageListListeners.remove(listener);
	}
	
	/**
	 * 获取图片列表信息
	 */
	public synchronized ImageListInfo getImageList( String cityCode, String id, DataType.EDataItemType type )
	{
		String uuid = getUUID(cityCode, id, type);
		
		ImageListInfo imageInfo = imageLists.get(uuid);
		
		// Existing entries are returned whatever their status, so a failed download is not retried
		// here; refreshImageList does that.
		if( imageInfo == null )
		{
			// 创建图片下载信息
			imageInfo = new ImageListInfo();
			imageInfo.id = id;
			imageInfo.cityCode = cityCode;
			imageInfo.type = type;
			imageInfo.uuid = uuid;
			imageInfo.status = EDownloadStatus.downloadding;
			imageInfo.result = null;
			
			imageLists.put(uuid, imageInfo);
			
			// 开始获取图片列表信息
			createImageListThread( cityCode, id, type );
		}
		
		return imageInfo;
	}
	
	/**
	 * Stopping without delete marks any existing entry downloadSuccess and notifies; getImageList
	 * then returns it, and since it is no longer downloadding, a new load starts. If no entry
	 * existed, getImageList has already started one and the status check prevents a second.
	 */
	public void refreshImageList( String cityCode, String id, DataType.EDataItemType type )
	{
		stopDownloadImageList(cityCode, id, type, false);
		
		ImageListInfo imageInfo = getImageList(cityCode, id, type);
		if( imageInfo.status != EDownloadStatus.downloadding )
		{
			// 重新下载列表信息
			createImageListThread( cityCode, id, type );
		}
	}

	/**
	 * Starts the load directly; when load throws, the protocol is queued on imageListStack under
	 * the uuid instead.
	 */
	private void createImageListThread( String cityCode, String id, DataType.EDataItemType type )
	{
		String uuid = getUUID(cityCode, id, type);
		
		Protocol_ImageList protolclImageList = new Protocol_ImageList(type, cityCode, id, listCacheFloder + uuid );
		// 注册执行监听器
		protolclImageList.registExcuteListener(protocolListener);
		
		try
		{
			protolclImageList.load();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			imageListStack.AddTask( uuid, protolclImageList );
		}
	}
	
	/**
	 * 停止下载列表信息
	 * @param cityCode
	 * @param id
	 * @param type
	 * @param delete	删除已取得列表信息
	 */
	public synchronized void stopDownloadImageList(String cityCode, String id, DataType.EDataItemType type, boolean delete )
	{
		String uuid = getUUID(cityCode, id, type);
		
		ImageListInfo info = null;
		
		if( delete )
		{
			info = imageLists.remove(uuid);
		}
		else
		{
			info = imageLists.get(uuid);
		}
		
		if( info != null )
		{
			// Marks the entry finished as downloadSuccess, leaving images as it was, and notifies
			// listeners with it; with delete the entry is removed from the map first, so a later
			// getImageList call starts a fresh download.
			info.status = EDownloadStatus.downloadSuccess;
			sendImageListDownloadEvent(info);
		}
	}
	
	/**
	 * 清除所有下载图片列表
	 */
	public synchronized void cleanImageList()
	{
		// Drops every entry and every queued protocol before listeners get onClean.
		imageLists.clear();
		imageListStack.removeAll();

		sendImageListCleanEvent();
	}
	
	private String getUUID( String cityCode, String id, DataType.EDataItemType type  )
	{
		if( cityCode == null || cityCode.length() == 0 )
		{
			throw new NullPointerException( "can not generate uuid, param cityCode is empty!" );
		}
		
		if( id == null || id.length() == 0 )
		{
			throw new NullPointerException( "can not generate uuid, param id empty!" );
		}
		
		if( type == null )
		{
			throw new NullPointerException( "can not generate uuid, param type is empty!" );
		}
		
		// Example: a type constant named T, city "bj" and id "42" give "T_bj_42"; a null or empty
		// part throws NullPointerException instead.
		return type.name() + "_" + cityCode + "_" + id;
	}
	
	/**
	 * 发送图片下载列表事件
	 * @param info
	 */
	private void sendImageListDownloadEvent( ImageListInfo info )
	{
		
		if( !imageListListeners.isEmpty() )
		{
			try
			{
				// Dispatches over a snapshot array so listeners may add or remove themselves
				// meanwhile; an exception from one listener is printed and skips the remaining
				// ones.
				OnImageListEventListener [] listeners = new OnImageListEventListener[imageListListeners.size()];
				imageListListeners.toArray(listeners);
				
				for( OnImageListEventListener each : listeners )
				{
					each.onImageListEvent(info);
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 发送清除图片列表事件
	 */
	private void sendImageListCleanEvent()
	{
		if( !imageListListeners.isEmpty() )
		{
			try
			{
				OnImageListEventListener [] listeners = new OnImageListEventListener[imageListListeners.size()];
				imageListListeners.toArray(listeners);
				
				for( OnImageListEventListener each : listeners )
				{
					each.onClean();
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private Protocol.ExcuteListener protocolListener = new Protocol.ExcuteListener()
	{
		@Override
		public void onPreExcuted(Protocol protocol, ExcuteResultData result)
		{
		}
		
		@Override
		public void onExcutting(Protocol protocol)
		{
		}
		
		@Override
		public void onExcuted(Protocol protocol, ExcuteResultData result)
		{
			// Uses the same monitor as the public methods, so an entry can't be cleared or
			// replaced mid-update.
			synchronized (ImageDownloader.this)
			{
				Protocol_ImageList protocolImageList = (Protocol_ImageList)protocol;
				protocolImageList.registExcuteListener(protocolListener);
				
				String uuid = getUUID(protocolImageList.cityCode, protocolImageList.itemId, protocolImageList.type);
				
				// A missing entry means it was deleted or cleaned meanwhile, and the result is
				// discarded.
				ImageListInfo listInfo = imageLists.get( uuid );
				if( listInfo != null )
				{
					listInfo.result = result;
					
					if( listInfo.result.success )
					{
						listInfo.status = EDownloadStatus.downloadSuccess;
						// The parsed ImageList is taken from slot 3 of the protocol results.
						listInfo.images = (ImageList)result.results[3];
					}
					else
					{
						listInfo.status = EDownloadStatus.downloadFailed;
						listInfo.images = null;
					}
					
					sendImageListDownloadEvent( listInfo );
				}
				
			}

				
		}
	};

}
