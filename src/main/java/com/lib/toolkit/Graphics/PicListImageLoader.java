/*
 * Loads images for list items in the background and refreshes the bound adapter as they arrive.
 * Pending items sit in data, keyed by id. When a load finishes, the callback stores the bitmap and
 * zoomed path on that id's item and removes the entry. Methods that change data or drive the
 * loader hold this object's lock, and so does the callback. Refreshes are batched and posted
 * through a Handler.
 */
package com.lib.toolkit.Graphics;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.BaseAdapter;

import com.lib.Data.ui.BasePicListData;
import com.lib.toolkit.GeneralToolkit;

import java.lang.ref.SoftReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class PicListImageLoader
{
	/**
	 * 临时图像文件的保存位置,相对于应用程序主文件夹(SD卡)	
	 */
	public static final String tmpFloder = "tmpImage";	
	
	/**
	 * 与图像加载器关联的适配器
	 */
	private BaseAdapter adapter = null;
	
	/**
	 * 当前待加载以及已加载的数据
	 */
	private HashMap<String,BasePicListData> data = new HashMap<String,BasePicListData>();
	
	/**
	 * 用于通知派发UI更新消息的句柄
	 */
	private Handler handler = null;
	
	/**
	 * 当前使用图像加载器
	 */
	private ImageLoader loader = null;
	
	/**
	 * 暂缓UI更新计数
	 */
	private int cachedCount = 0;
	
	/**
	 * 创建
	 * @param _adapter	关联到的适配器
	 * @param context	基于的上下文
	 */
	public PicListImageLoader(BaseAdapter _adapter,Context context)
	{
		adapter = _adapter;
		
		// The no-argument Handler binds to the constructing thread's looper, so build this object
		// on the UI thread for notifyDataSetChanged to run there.
		handler = new Handler()
		{			
			@Override
			public void handleMessage(Message msg)
			{	
				if ( adapter != null )
				{
					adapter.notifyDataSetChanged();
				}			
				
				super.handleMessage(msg);
			}
		};
		
		loader = new ImageLoader(new ImageLoader.OnImageLoadFinishListener()
		{			
			public void onImageLoaded(String id,String zoomedFilePath, BitmapDrawable image, Exception exception)
			{
				if ( id != null )
				{
					// This locks the outer instance, the same lock taken by loadImage,
					// stopLoadImage and LoadImages.
					synchronized(PicListImageLoader.this)
					{
						// Counts every callback that has an id, even when stopLoadImage or a newer
						// batch has already removed its entry.
						cachedCount++;
						
						if ( data.containsKey(id) )
						{
							BasePicListData obj = data.remove(id);
							if ( obj != null )
							{
								obj.pic = null;
								// Only a soft reference is kept, so the bitmap can be reclaimed;
								// loadImage and LoadImages then treat the item as needing another
								// load.
								obj.pic = new SoftReference<BitmapDrawable>(image);
								obj.zoomedFilePath = zoomedFilePath;
							}						
						}
						
						//每3个图像加载完毕或全部加载完毕时刷新一次
						if ( cachedCount == 3 || data.isEmpty())
						{
							// Example: with five items submitted, the third callback refreshes by
							// count and the fifth because data is now empty; resetting starts the
							// next group of three.
							cachedCount = 0;
							//暂时缓存一下，防止在一个时间轴内反复刷新
							handler.sendEmptyMessageDelayed(0, 20);						
						}
					}					
				}
			}
		});
		
		loader.enableCreateTmpImageAfterLoad(true, GeneralToolkit.createApplactionFloderInStorageCard(context)+"/"+tmpFloder);
	}
	
	/**
	 * 在加载是否使用缓存的数据<br>
	 * 这将在BasePicListData的imageFilePath属性指向的文件存在时生效<br>
	 * @param enable
	 */
	public void enableToUseExistShortcut(boolean enable)
	{
		loader.enableUseExistShortcutFile(enable);
	}
	
	/**
	 * 当获取网络上(或本地文件系统上)图像数据后，将图像数据波动到的该尺寸(仅当该尺寸大于0时生效)
	 * @param width		缩放宽度
	 * @param height	缩放高度	
	 */
	public void setScaleSize(int width,int height)
	{
		if ( loader != null )
		{
			loader.setScaleSize(width, height);
		}	
	}
	
	/**
	 * 加载图片列表中的图片
	 * @param pic
	 */
	public void loadImage(BasePicListData pic)
	{
		// An item is queued only with no live bitmap, a non-empty imageFilePath and useImageFile
		// set; otherwise data is left untouched.
		if ( pic != null 
				&&
				(pic.pic == null || pic.pic.get() == null )
				&& 
				( pic.imageFilePath != null && pic.imageFilePath.length() != 0)
				&&
				pic.useImageFile 
			)
		{
			synchronized(this)
			{
				this.data.remove(pic.id);
				this.data.put(pic.id,pic);
				
				loader.loadImage(pic.id, pic.imageFilePath);
			}			
		}		
	}
	
	/**
	 * 停止加载由指定的标识所标记的对象
	 * @param id
	 */
	public void stopLoadImage(String id)
	{
		if ( id != null && this.data.containsKey(id))
		{
			synchronized(this)
			{
				// With the entry gone, a late callback for this id still counts toward a refresh
				// but no longer updates the item.
				data.remove(id);
				loader.stopLoad(id);				
			}			
		}
	}
	
	public void stopAll()
	{
		synchronized(this)
		{
			data.clear();
			loader.stopAll();			
		}
		
		//便于已停止加载的对象快速回收
		System.gc();
	}
	
	/**
	 * 批量加载图片列表中的图片(它将在新对列表列表到来时自动停止前一次提交的对象加载)
	 * @param pics
	 */
	public void LoadImages(Collection<BasePicListData> pics)
	{	
		if ( pics != null )
		{
			// Id-to-path pairs are gathered under the lock and handed to the loader after it is
			// released; a duplicate id keeps the last path.
			HashMap<String,String> filePaths = new HashMap<String,String>();
			
			synchronized(this)
			{
				//每次加载时都应该停止原先未加载完毕的图片加载任务
				data.clear();	
				loader.stopAll();
				
				Iterator<BasePicListData> i = pics.iterator();
				
				while(i.hasNext())
				{			
					BasePicListData pic = i.next();
					
					// Items with a live bitmap or an empty path are skipped; this batch path does
					// not check useImageFile.
					if ( pic.pic != null && pic.pic.get() != null )
					{
						//如果数据已具有图片，则不纳入加载
						continue;
					}
					
					if ( pic.imageFilePath == null || pic.imageFilePath.length() == 0)
					{
						//没有网络图片路径的对象，不加入加载队列
						continue;
					}
					
					//该数据在以后的更新时将被用到
					this.data.put(pic.id,pic);					
					//该数据将被用首次加载
					filePaths.put(pic.id,pic.imageFilePath);
				}
			}

			//启动加载任务(它是异步的)
			loader.LoadImages(filePaths);			
		}		
	}
	
	/**
	 * 析构
	 */
	protected void finalize() throws Throwable 
	{
		if ( loader != null )
		{
			loader.stopAll();
			
		}
		
		loader = null;
		
		data.clear();
		data = null;
		
		super.finalize();
	}

}
