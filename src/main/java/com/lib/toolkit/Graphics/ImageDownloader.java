/*
 * Keeps at most one live ImageDownloadTask per id, records which ids have finished, and fans each
 * outcome out to any number of registered listeners. downlaod builds each task around one shared
 * internal listener and replaces any task already stored under the same id. When a task completes,
 * that listener updates successMap and downloadMap, notifies a snapshot of outsideListeners, and
 * then drops the task from map through renoveTask. stopAll cancels everything and forgets all
 * recorded results.
 */
package com.lib.toolkit.Graphics;

import com.lib.toolkit.Graphics.ImageDownloadTask.ImageDownloadTaskResult;

import java.util.HashMap;
import java.util.Vector;

/**
 * 图片异步下载器<br>
 */
public class ImageDownloader
{

	//---------------------------------------------------------------------------------------
	//字段
	//---------------------------------------------------------------------------------------
	/**
	 * 下载器事件监听器
	 */
	private ImageDownloadTaskResult listener	= null;
	/**
	 * 外部事件监听器集合
	 */
	private Vector<ImageDownloadTaskResult> outsideListeners = new Vector<ImageDownloadTask.ImageDownloadTaskResult>();
	/**
	 * 正在下载任务列表
	 */
	private HashMap<String, ImageDownloadTask> map = new HashMap<String, ImageDownloadTask>();
	/**
	 * 下载成功的任务列表<br>
	 * key:	任务id<br>
	 * value:	任务url
	 */
	private HashMap<String, String> successMap = new HashMap<String, String>();
	/**
	 * 已经下载过的任务列表<br>
	 * key:	任务id<br>
	 * value:	任务url
	 */
	private HashMap<String, String> downloadMap = new HashMap<String, String>();
	
	//---------------------------------------------------------------------------------------
	//构造函数
	//---------------------------------------------------------------------------------------

	/**
	 * 创建一个下载器
	 */
	public ImageDownloader()
	{
		// This listener runs from each task's onPostExecute, so the map bookkeeping and the
		// outside callbacks all happen on the thread AsyncTask delivers results to.
		this.listener = new ImageDownloadTask.ImageDownloadTaskResult()
		{
			@Override
			public void downloadSuccess(String id, String savePath, String url)
			{
				// After a success the id is in both successMap and downloadMap, while a failure
				// adds it only to downloadMap. isDownloaded is therefore true after either outcome
				// and isDownloadSuccessed only after a success. A later failure for the same id
				// leaves its earlier success entry in place.
				successMap.remove(id);
				successMap.put(id, url);
				downloadMap.put(id, url);
				
				if(outsideListeners != null && !outsideListeners.isEmpty())
				{
					try
					{
						// Looping over an array copy lets a callback add or remove listeners
						// without disturbing this loop. The catch wraps the whole loop, so one
						// throwing listener stops the listeners after it.
						for(ImageDownloadTaskResult r : outsideListeners.toArray(new ImageDownloadTaskResult[0]))
						{
							if(r != null)
							{
								r.downloadSuccess(id, savePath, url);
							}
						}
					}
					catch(Exception ex)
					{
						ex.printStackTrace();
					}
				}
				
				// 删除任务
				ImageDownloader.this.renoveTask(id);
			}
		
			@Override
			public void downloadFailed(String id, int errCode, String errText, String savePath, String url)
			{
				// The failure path leaves successMap untouched and otherwise mirrors the success
				// path.
				downloadMap.put(id, url);
				
				if(outsideListeners != null && !outsideListeners.isEmpty())
				{
					try
					{
						for(ImageDownloadTaskResult r : outsideListeners.toArray(new ImageDownloadTaskResult[0]))
						{
							if(r != null)
							{
								r.downloadFailed(id, errCode, errText, savePath, url);
							}
						}
					}
					catch(Exception ex)
					{
						ex.printStackTrace();
					}
				}
				
				// 删除任务
				ImageDownloader.this.renoveTask(id);
			}
		};
	}

	//---------------------------------------------------------------------------------------
	//事件--相关方法
	//---------------------------------------------------------------------------------------

	/**
	 * 添加一个事件监听器
	 *
	 * param [listener]
	 * 
	 * notice:可以重复添加事件但不会重复通知事件
	 */
	public synchronized void addDownloadListener(ImageDownloadTaskResult listener)
	{
		if(listener == null)
		{
			return;
		}
		
		// contains compares with equals, so adding the same listener again stores it only once and
		// it is notified once per event.
		if(this.outsideListeners.contains(listener))
		{
			return;
		}
		
		this.outsideListeners.add(listener);
	}

	/**
	 * 移除指定事件监听器
	 *
	 * param [listener]
	 * 
	 * return	移除成功返回true反之返回false
	 */
	public synchronized boolean removeDownloadListener(ImageDownloadTaskResult listener)
	{
		if(listener == null)
		{
			return false;
		}
		
		// Returns false when the listener was never registered.
		return this.outsideListeners.remove(listener);
	}

	/**
	 * 清除所有事件监听器
	 */
	public void clearDownloadListener()
	{
		// Unlike add and remove, this does not synchronize on the downloader and relies only on
		// the Vector's own locking.
		this.outsideListeners.clear();
	}

	//---------------------------------------------------------------------------------------
	//下载--相关方法
	//---------------------------------------------------------------------------------------

	/**
	 * 添加一个下载任务
	 * 
	 * param [id]		下载请求的id
	 * param [path]		下载图片存放的本地路径
	 * param [url]		下载图片的url
	 * 
	 * return	返回下载任务实例,如果创建任务失败则返回null
	 */
	public synchronized ImageDownloadTask downlaod(String id, String path, String url)
	{
		// If createTask returns null for an empty id, path or url, nothing is cancelled or started
		// and null is passed back.
		ImageDownloadTask task = ImageDownloadTask.createTask(id, path, url, this.listener);
		if(task != null)
		{
			// The task previously stored under this id is cancelled before being replaced. A
			// cancelled AsyncTask gets onCancelled instead of onPostExecute, so its outcome never
			// reaches the maps or listeners.
			ImageDownloadTask localTask = this.map.remove(id);
			if(localTask != null)
			{
				localTask.cancel(true);
			}
			this.map.put(id, task);
			
			// 开始下载
			task.start();
		}

		return task;
	}

	/**
	 * 放弃一个下载任务
	 * 
	 * param [id]		任务id
	 */
	public synchronized void stopDownload(String id)
	{
		ImageDownloadTask task = this.map.remove(id);
		if(task != null)
		{
			task.cancel(true);
		}
	}

	/**
	 * 放弃所有下载任务
	 */
	public synchronized void stopAll()
	{
		// Keys are copied to an array first because removing entries while iterating the keySet
		// directly would throw ConcurrentModificationException.
		String[] keys = new String[this.map.size()];
		this.map.keySet().toArray(keys);
		
		int len = keys.length;
		for(int i = 0; i < len; i++)
		{
			ImageDownloadTask task = this.map.remove(keys[i]);
			if(task != null)
			{
				task.cancel(true);
			}
		}
		// Once both result maps are cleared, isDownloaded and isDownloadSuccessed return false for
		// every id.
		this.successMap.clear();
		this.downloadMap.clear();
		System.gc();
	}

	/**
	 * 默认析构函数
	 */
	protected void finalize() throws Throwable
	{
		// Runs only if the garbage collector finalizes this object; it cancels any tasks still
		// held at that point.
		this.stopAll();
		
		super.finalize();
	}

	/**
	 * 删除任务列表
	 * 
	 * param [id]		任务id
	 */
	private synchronized void renoveTask(String id)
	{
		if(id == null)
		{
			return;
		}
		// When reached from the internal listener, this removes the id's entry from map, so
		// hasTask turns false for that id.
		ImageDownloadTask task = this.map.remove(id);
		if(task != null)
		{
			task.cancel(true);
		}
	}
	
	//---------------------------------------------------------------------------------------
	//其他方法
	//---------------------------------------------------------------------------------------
	
	/**
	 * 是否存在下载任务
	 * 
	 * param [id]	任务id
	 * 
	 * return	如果存在任务返回true 
	 */
	public boolean hasTask(String id)
	{
		// True from downlaod until the task reports its result or is stopped.
		if(id == null || id.length() == 0)
		{
			return false;
		}
		return this.map.containsKey(id);
	}
	
	/**
	 * 指定id的任务是否在成功下载任务列表中
	 * 
	 * param [id]	任务id
	 * 
	 * return	如果存在任务返回true 
	 */
	public boolean isDownloadSuccessed(String id)
	{
		if(id == null)
		{
			return false;
		}
		if(this.successMap.containsKey(id))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * 指定id的任务是否够曾经下载过
	 * 
	 * param [id]	任务id
	 * 
	 * return	如果曾经下载返回true 
	 */
	public boolean isDownloaded(String id)
	{
		if(id == null)
		{
			return false;
		}
		return this.downloadMap.containsKey(id);
	}
}
