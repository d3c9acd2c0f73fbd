/*
 * Tracks downloads of image-URL lists per item, keyed by a string built from type, city and id.
 * getImageList creates an ImageListInfo in the downloadding state and starts a Protocol_ImageList
 * whose cache path is listCacheFloder followed by the key. protocolListener.onExcuted fills in
 * status, result and images and notifies listeners. stopDownloadImageList marks an entry finished
 * and may remove it; cleanImageList drops every entry and the task stack.
 */
package com.belvetra.fytperson.Data.beans;

import com.belvetra.fytperson.protocol.Protocol_ImageList;
import com.belvetra.general.Data.DataType.EDataItemType;
import com.belvetra.general.Data.ImageList;
import com.lib.framework_controller.protocol.ExcuteResultData;
import com.lib.framework_controller.protocol.Protocol;
import com.lib.framework_controller.protocol.ProtocolStack;

import java.util.HashMap;
import java.util.Vector;

/**
 * 此对象负责从服务器获取房源的图片URL图片地址信息
 */
public final class ImageUrlsDownloader
{
	/**
	 * Leaves listCacheFloder null.
	 */
	protected ImageUrlsDownloader()
	{
		;
	}
	
	/**
	 * status stays downloadding until a result or a stop arrives; images is set only on success,
	 * and result keeps the whole reply.
	 */
	public class ImageListInfo
	{
		public String id = null;
		public String cityCode = null;
		public EDataItemType type = null;
		/**
		 * Set only by getImageList, to the same key used in imageLists.
		 */
		protected String uuid = null;
		
		public String getUUID() { return uuid; }
		public EDownloadStatus status = null;
		public ImageList images = null;
		public ExcuteResultData result = null;
	}
	
	public interface OnImageListEventListener
	{
		void onImageListEvent(ImageListInfo info);
		void onClean();
	}
	public enum EDownloadStatus { downloadding, downloadSuccess, downloadFailed };
	
	/**
	 * One entry per key, created on first request.
	 */
	private HashMap<String, ImageListInfo> imageLists = new HashMap<String, ImageListInfo>(6);
	private String listCacheFloder = null;
	/**
	 * Receives a protocol only when its load() throws; emptied by cleanImageList.
	 */
	private ProtocolStack imageListStack = new ProtocolStack();
	private Vector<OnImageListEventListener> imageListListeners = new Vector<OnImageListEventListener>();
	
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
			// Locks the outer instance so a result cannot interleave with stopDownloadImageList or
			// cleanImageList.
			synchronized (ImageUrlsDownloader.this)
			{
				Protocol_ImageList imgProtocol = (Protocol_ImageList)protocol;
				imgProtocol.registExcuteListener(protocolListener);
				
				// The key is rebuilt from the protocol's fields; if the entry was removed in the
				// meantime, the result is dropped.
				String uuid = getUUID(imgProtocol.cityCode, imgProtocol.itemId, imgProtocol.type);
				ImageListInfo item = imageLists.get(uuid);
				if (item != null)
				{
					item.result = result;
					if (result.success)
					{
						item.status = EDownloadStatus.downloadSuccess;
						// The image list sits at index 3 of the results.
						item.images = (ImageList)result.results[3];
					}
					else
					{
						item.status = EDownloadStatus.downloadFailed;
						item.images = null;
					}
					
					sendImageListDownloadEvent(item);
				}
			}
		}
	};
	
	/**
	 * The prefix is joined to the key with no separator, so a folder prefix needs its trailing
	 * separator.
	 */
	public ImageUrlsDownloader(String listCacheFloder)
	{
		this.listCacheFloder = listCacheFloder;
	}
	
	public void addImageListEventListener(OnImageListEventListener listener)
	{
		if (!imageListListeners.contains(listener))
			imageListListeners.add(listener);
	}
	
	public void removeImageListEventListener(OnImageListEventListener listener)
	{
		imageListListeners.remove(listener);
	}
	
	/**
	 * A request starts only when no entry exists; later calls return that entry whatever its
	 * status. An empty city or id, or a null type, throws through getUUID.
	 */
	public ImageListInfo getImageList(String cityCode, String id, EDataItemType type)
	{
		String uuid = getUUID(cityCode, id, type);
		ImageListInfo item = imageLists.get(uuid);
		if (item == null)
		{
			item = new ImageListInfo();
			item.id = id;
			item.cityCode = cityCode;
			item.type = type;
			item.uuid = uuid;
			item.status = EDownloadStatus.downloadding;
			item.result = null;
			imageLists.put(uuid, item);
			
			// 请求数据
			createImageListThread(cityCode, id, type);
		}
		
		return item;
	}
	
	/**
	 * stopDownloadImageList keeps the entry but marks it downloadSuccess, so a new request starts
	 * here. When no entry existed, getImageList has already started one and left it downloadding,
	 * so no second request is made.
	 */
	public void refreshImageList(String cityCode, String id, EDataItemType type)
	{
		stopDownloadImageList(cityCode, id, type, false);
		ImageListInfo item = getImageList(cityCode, id, type);
		
		if (item.status != EDownloadStatus.downloadding)
			createImageListThread(cityCode, id, type);
	}
	
	private void createImageListThread(String cityCode, String id, EDataItemType type)
	{
		String uuid = getUUID(cityCode, id, type);
		Protocol_ImageList protocol = new Protocol_ImageList(type, cityCode, id, listCacheFloder + uuid);
		protocol.registExcuteListener(protocolListener);
		
		try
		{
			protocol.load();
		}
		catch (Exception exp)
		{
			exp.printStackTrace();
			imageListStack.AddTask(uuid, protocol);
		}
	}
	
	/**
	 * Does not cancel the request: it marks the entry downloadSuccess and notifies listeners. With
	 * deleteInfo the entry is removed, so a later result for it is ignored.
	 */
	public synchronized void stopDownloadImageList(String cityCode, String id, EDataItemType type, boolean deleteInfo)
	{
		String uuid = getUUID(cityCode, id, type);
		ImageListInfo item = null;
		if (deleteInfo)
			item = imageLists.remove(uuid);
		else
			item = imageLists.get(uuid);
		if (item != null)
		{
			item.status = EDownloadStatus.downloadSuccess;
			sendImageListDownloadEvent(item);
		}
	}
	
	public synchronized void cleanImageList()
	{
		imageLists.clear();
		imageListStack.removeAll();
		sendImageListCleanEvent();
	}
	
	/**
	 * Example: type name T, city 010 and id 42 give T_010_42. Empty or null parts throw
	 * NullPointerException.
	 */
	private String getUUID(String cityCode, String id, EDataItemType type)
	{
		if (cityCode == null || cityCode.length() == 0)
			throw new NullPointerException("can not generate uuid, param cityCode is empty!");
		
		if (id == null || id.length() == 0)
			throw new NullPointerException("can not generate uuid, param id empty!");
		
		if (type == null)
			throw new NullPointerException("can not generate uuid, param type is empty!");
		
		return new StringBuilder(type.name())
				.append('_')
				.append(cityCode)
				.append('_')
				.append(id)
				.toString();
	}
	
	/**
	 * The try wraps the whole loop, so an exception in one listener skips the listeners after it.
	 */
	private void sendImageListDownloadEvent(ImageListInfo item)
	{
		if (!imageListListeners.isEmpty())
		{
			OnImageListEventListener[] items = null;
			try
			{
				items = new OnImageListEventListener[imageListListeners.size()];
				imageListListeners.toArray(items);
				for (OnImageListEventListener info : items)
					info.onImageListEvent(item);
			}
			catch (Exception exp)
			{
				exp.printStackTrace();
			}
		}
	}
	
	private void sendImageListCleanEvent()
	{
		if (!imageListListeners.isEmpty())
		{
			OnImageListEventListener[] items = null;
			try
			{
				items = new OnImageListEventListener[imageListListeners.size()];
				imageListListeners.toArray(items);
				for (OnImageListEventListener info : items)
					info.onClean();
			}
			catch (Exception exp)
			{
				exp.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Has an empty body and releases nothing.
	 */
	public void destroy()
	{
		
	}
}
