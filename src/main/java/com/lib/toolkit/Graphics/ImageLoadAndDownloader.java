/*
 * Maps image urls to ImageInfo records and downloads missing images on a small pool of
 * LoaddingThread workers. It decodes each image from disk into a soft-referenced drawable and
 * posts status changes to listeners through a Handler. getImage creates a record and queues its
 * url, and createMostDownloadThreads starts workers up to maxDownloadThreadCount. Each worker
 * decodes the file on disk, downloads it only when that fails, reports through loadFinished, then
 * takes the next queued url. Callers and workers share images, waitForDownload, loaddingImages and
 * loaddingThread, and compound updates to them synchronize on this instance.
 */
package com.lib.toolkit.Graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import com.lib.toolkit.GeneralToolkit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Vector;

public class ImageLoadAndDownloader 
{

	//---------------------------------------------------------------------------------------------------
	// 常量
	//---------------------------------------------------------------------------------------------------

	/**
	 * 默认使用的下载线程数量
	 */
	public final static int DEFAULT_THREAD_COUNT = 3;

	//---------------------------------------------------------------------------------------------------
	// 字段
	//---------------------------------------------------------------------------------------------------

	/**
	 * 图片保存目录
	 */
	private String saveFloder = null;
	/**
	 * 最大支持下载线程数量
	 */
	private int maxDownloadThreadCount = DEFAULT_THREAD_COUNT;
	/**
	 * 已经下载和正在下载的图片列表
	 */
	private HashMap<String, ImageInfo> images = new HashMap<String, ImageInfo>();
	/**
	 * 等待加载的图片
	 */
	private Vector<String> waitForDownload = new Vector<String>();
	/**
	 * 正在下载的图片
	 */
	private Vector<String> loaddingImages = new Vector<String>();
	/**
	 * 已经注册的事件监听器
	 */
	private Vector<EventListener> listeners = new Vector<EventListener>();
	/**
	 * 下载线程
	 */
	private Vector<LoaddingThread> loaddingThread = new Vector<ImageLoadAndDownloader.LoaddingThread>();
	/**
	 * 事件消息类型
	 */
	private final byte MSG_IMAGE_EVENT	= 0;
	/**
	 * handleMessage chooses onImageEvent, onImageRemoved or onClear by comparing msg.what with
	 * these codes, so the three must stay distinct.
	 */
	private final byte MSG_IMAGE_DELETE	= 1;
	private final byte MSG_CLEAR		= 2;

	//---------------------------------------------------------------------------------------------------
	//枚举
	//---------------------------------------------------------------------------------------------------

	public enum EDownloadType
	{
		/**
		 * 下载中
		 */
		Loadding,
		/**
		 * 已经下载
		 */
		Downloadded,
		/**
		 * 下载失败
		 */
		DownloadFailed,
	}

	//---------------------------------------------------------------------------------------------------
	//结构
	//---------------------------------------------------------------------------------------------------

	public class ImageInfo
	{
		/**
		 * 图片url
		 */
		public String url				= null;
		/**
		 * 图片保存路径
		 */
		public String path				= null;
		/**
		 * 图片压缩后保存路径
		 */
		public String pathScale			= null;
		/**
		 * 下载状态
		 */
		public EDownloadType status		= null;
		/**
		 * 上次下载的图片大小
		 */
		public int lastImgWidth			= -1;
		/**
		 * Both stay -1 until a decode succeeds, then hold the drawable's intrinsic size, which
		 * reflects any subsampling done by loadImage.
		 */
		public int lastImgHeight		= -1;
		/**
		 * 错误信息
		 */
		public String error				= null;
		/**
		 * 下载错误
		 */
		public Exception exception		= null;
		
		/**
		 * 图片数据
		 */
		public SoftReference<BitmapDrawable> bmp = null;
	}

	//---------------------------------------------------------------------------------------------------
	//事件监听接口
	//---------------------------------------------------------------------------------------------------

	/**
	 * 图片加载事件监听
	 */
	public interface EventListener
	{
		/**
		 * 当有图片下载完成
		 * 
		 * param [info]		下载结果
		 */
		void onImageEvent(ImageInfo info);

		/**
		 * 当清除一张图片
		 * 
		 * param [info]		删除图片信息
		 */
		void onImageRemoved(ImageInfo info);

		/**
		 * 当清除所有图片
		 */
		void onClear();
	}

	//---------------------------------------------------------------------------------------------------
	//成员方法
	//---------------------------------------------------------------------------------------------------

	/**
	 * 父类默认构造函数
	 */
	protected ImageLoadAndDownloader()
	{
		// Leaves every field at its declared default, including a null saveFloder.
		;
	}

	/**
	 * 创建一个图片下载器
	 * 
	 * param [saveFloder]				图片保存目录
	 * param [maxDownloadThreadCount]	最大下载线程数量
	 * param [maxScaleWidth]			图片最大缩放宽度
	 * param [maxScaleHeight]			图片最大缩放高度
	 * 
	 * detail 如果最大下载线程数量<=0则使用默认数量,如果maxScaleWidth<=0 || maxScaleHeight<=0则不会启用最大缩放
	 */
	public ImageLoadAndDownloader(String saveFloder, int maxDownloadThreadCount, int maxScaleWidth, int maxScaleHeight)
	{
		if(saveFloder == null || saveFloder.length() == 0)
		{
			throw new NullPointerException("can not create ImageLoadAndDownloader, param savedPath is empty!");
		}
		else
		{
			this.saveFloder = saveFloder;
			// A trailing slash is appended so getPicturePath can join folder and file name
			// directly; for example "/sdcard/img" becomes "/sdcard/img/", while "/sdcard/img/" is
			// kept as is.
			if(this.saveFloder.lastIndexOf("/") != (this.saveFloder.length() - 1))
			{
				this.saveFloder += "/";
			}
		}

		// A zero or negative count falls back to DEFAULT_THREAD_COUNT, which is 3.
		if(maxDownloadThreadCount > 0)
		{
			this.maxDownloadThreadCount = maxDownloadThreadCount;
		}
		else
		{
			this.maxDownloadThreadCount = DEFAULT_THREAD_COUNT;
		}
		// These fields are declared further down beside loadImage; a non-positive value for either
		// one disables subsampling.
		this.maxImageWidth = maxScaleWidth;
		this.maxImageHeight = maxScaleHeight;
	}

	/**
	 * 设置/修改最大缩放宽度
	 * 
	 * param [maxScaleWidth]			图片最大缩放宽度
	 * param [maxScaleHeight]			图片最大缩放高度
	 * 
	 * detail 如果maxScaleWidth<=0 || maxScaleHeight<=0则不会启用最大缩放
	 */
	public void setMaxScaleSize(int maxScaleWidth, int maxScaleHeight)
	{
		// New limits apply only to decodes that start after this call; drawables already held keep
		// their size.
		this.maxImageWidth = maxScaleWidth;
		this.maxImageHeight = maxScaleHeight;
	}

	/**
	 * 添加图片加载事件监听
	 * 
	 * param [listener]	图片加载事件监听
	 */
	public void addEventListener(EventListener listener)
	{
		if(listener == null)
		{
			return;
		}
		// contains compares with equals, so a listener is held once and notified once per event.
		if(this.listeners.contains(listener))
		{
			return;
		}
		this.listeners.add(listener);
	}

	/**
	 * 移除图片加载事件监听
	 * 
	 * param [listener]	图片加载事件监听
	 */
	public void removeEventListener(EventListener listener)
	{
		if(listener == null)
		{
			return;
		}
		this.listeners.remove(listener);
	}

	/**
	 * 清除所有事件监听
	 */
	public void clearEventListeners()
	{
		this.listeners.clear();
	}

	/**
	 * 获取指定图片信息,并按照最大下载线程数量进行自动下载
	 * 
	 * param [url]	图片url
	 * 
	 * return	图片加载信息
	 * detail 此方法可以重复多次调用,但当第一次调用过并且成功下载过图片后便不再下载
	 */
	public ImageInfo getImage(String url)
	{
		// There are three cases. An unknown url gets a new record and is queued. A Downloadded
		// record whose soft reference is missing or cleared is queued again to reload. Any other
		// record (loading, failed, or holding a live drawable) is returned unchanged, so a failed
		// url is retried only through refreshImage.
		ImageInfo image = images.get(url); 
		if (null == image) 
		{
			image = new ImageInfo();
			image.url = url;
			image.status = EDownloadType.Loadding;
			// The path comes from the url's last segment only, so urls ending in the same file
			// name, such as ".../x/p.png" and ".../y/p.png", share one file on disk.
			image.path = getPicturePath(url);
			synchronized(this)
			{
				this.images.put(url, image);
				this.waitForDownload.add(url);
			}
			
			// 启动下载线程
			this.createMostDownloadThreads();
		}
		else if(image.status == EDownloadType.Downloadded && (image.bmp == null || image.bmp.get() == null))
		{
			// 图片可能被回收
			image.status = EDownloadType.Loadding;
			synchronized(this)
			{
				this.waitForDownload.add(url);
			}
			
			// 启动下载线程
			this.createMostDownloadThreads();
		}
		return image;
	}

	/**
	 * 清除指定图片信息,如果该图片正在下载则会立即中断该下载
	 * 
	 * param [url]		图片url
	 * param [restart]	是否重新启动下载线程
	 * 
	 * return	图片加载信息
	 */
	public ImageInfo removeImage(String url, boolean restart)
	{
		ImageInfo image = null;
		synchronized(this)
		{
			if(url == null || url.length() == 0)
			{
				return null;
			}
			
			// Drops the url from every queue and flags the worker serving it to stop. That worker
			// notices at its next check of running and deletes any partial file.
			image = images.remove(url);
			this.waitForDownload.remove(url);
			this.loaddingImages.remove(url);
			
			// 删除下载线程
			int i = 0;
			for(LoaddingThread lt : this.loaddingThread)
			{
				if(lt.url != null && lt.url.equalsIgnoreCase(url))
				{
					lt.cancel();
					// The loop breaks right after remove(i), so the for-each iterator is never
					// advanced over the modified list.
					this.loaddingThread.remove(i);
					break;
				}
				i++;
			}
			
			this.waitForDownload.remove(url);
			if(image == null)
			{
				return null;
			}
		}
		// The removed record gets a terminal status before listeners receive it in onImageRemoved,
		// so anyone still holding it no longer sees Loadding.
		image.status = EDownloadType.DownloadFailed;
		
		Message msg = handler.obtainMessage();
		msg.what = MSG_IMAGE_DELETE;
		msg.obj = image;
		msg.sendToTarget();
		
		// 重开下载线程
		if(restart)
		{
			// The cancelled worker was already taken out of loaddingThread above, so its slot is
			// free at once for a queued url.
			this.createMostDownloadThreads();
		}
		return image;
	}

	/**
	 * 清除并重新获取指定图片信息,如果该图片正在下载则会立即中断该下载
	 * 
	 * param [url]		图片url
	 * 
	 * return	图片加载信息
	 */
	public ImageInfo refreshImage(String url)
	{
		// restart is false because getImage calls createMostDownloadThreads itself after queueing
		// the url again.
		this.removeImage(url, false);
		return this.getImage(url);
	}

	/**
	 * 按照最大下载线程数量创建下载线程
	 * 
	 * return	如果没有等待下载的图片返回false,反之返回true
	 */
	public boolean createMostDownloadThreads()
	{
		// Under the lock, each pass moves the oldest queued url into loaddingImages, marks it
		// Loadding and registers a new worker; the thread is started outside the lock. With 3
		// slots, 2 busy workers and 5 queued urls, one worker is added and 4 urls stay queued.
		// Returns false once the queue runs empty, even if this call started threads.
		while(this.loaddingThread.size() < this.maxDownloadThreadCount)
		{
			LoaddingThread thread = null;
			synchronized(this)
			{
				if(this.waitForDownload.isEmpty())
				{
					return false;
				}
				
				String url = this.waitForDownload.remove(0);
				this.loaddingImages.add(url);
				// Assumes every queued url still has a record. removeImage and clear take urls out
				// of the queue together with their records under the same lock.
				images.get(url).status = EDownloadType.Loadding;
				
				thread = new LoaddingThread();
				thread.url = url;
				this.loaddingThread.add(thread);
			}
			
			// 启动下载线程
			if(thread != null)
			{
				thread.start();
			}
		}
		return true;
	}

	/**
	 * 删除指定的下载线程
	 * 
	 * param [lt]	需要删除的线程实例
	 */
	private void removeDownladThread(LoaddingThread lt)
	{
		// Invoked by a worker, holding the instance lock, as the last step of run, which frees its
		// slot for createMostDownloadThreads.
		if(lt == null)
		{
			return;
		}
		lt.cancel();
		this.loaddingThread.remove(lt);
	}

	//----------------------------------------------------------------------------------------------------
	//私有方法
	//----------------------------------------------------------------------------------------------------

	/**
	 * 用于对Bitmmap缩放
	 */
	private int maxImageWidth			= -1;
	/**
	 * Read only by loadImage, and subsampling applies only when both values are positive.
	 */
	private int maxImageHeight			= -1;

	/**
	 * 对已经下载的图片进行加载
	 * 
	 * param [url]			图片路径
	 * 
	 * return	返回内存Bitmap对象
	 */
	private BitmapDrawable loadImage(String url) throws Throwable
	{
		// Decodes in two passes. The first pass, with inJustDecodeBounds, reads only the stored
		// size. The second decodes pixels, using ImageToolkit.computeSampleSize for inSampleSize
		// when limits are set and either side exceeds them, and 1 otherwise. A missing or
		// unreadable file leaves the size non-positive and yields null, which callers treat as the
		// file not being on disk yet.
		String path = getPicturePath(url);
		InputStream is = null;
		try
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			
			if(options.outWidth > 0 && options.outHeight > 0)
			{
				int width = options.outWidth;
				int height = options.outHeight;
				
				options.inJustDecodeBounds = true;
				if(this.maxImageWidth > 0 && this.maxImageHeight > 0 && (width  > this.maxImageWidth || height > this.maxImageHeight))
				{
					options.inSampleSize = ImageToolkit.computeSampleSize(width, height, this.maxImageWidth, this.maxImageHeight);
					options.inJustDecodeBounds = false;
				}
				else
				{
					options.inSampleSize = 1;
				}
				options.inJustDecodeBounds = false;
				Bitmap b = BitmapFactory.decodeFile(path, options);
				
				BitmapDrawable bd = new BitmapDrawable(b);
				return bd;
			}
			return null;
		}
		catch(Throwable ex)
		{
			// 关闭文件流
			this.closeInputStream(is);
			GeneralToolkit.closeInputStream(is);
			
			// An OutOfMemoryError triggers a gc request before rethrowing; loadImageInThread then
			// stores the error on the record.
			if(ex instanceof OutOfMemoryError)
			{
				System.gc();
			}
			throw ex;
		}
	}

	/**
	 * 根据图片url获得图片保存路径
	 * 
	 * param [url]	图片url
	 * 
	 * return	图片保存路径,url为空时返回null
	 */
	private String getPicturePath(String url)
	{
		if (null == url || url.length() == 0)
		{
			return null;
		}
		// The file name is the text after the last slash: a url ending in "/img/a.jpg" with
		// saveFloder "/data/pics/" gives "/data/pics/a.jpg". A url without a slash is used whole,
		// since lastIndexOf gives -1 and substring(0) keeps everything. Any query string stays
		// part of the name.
		int startPos = url.lastIndexOf("/");
		return saveFloder + url.substring(startPos + 1);
	}

	/**
	 * 发送图片状态更新消息
	 * 
	 * param [info]
	 */
	private void sendDownloadEvent(ImageInfo info)
	{
		if(info == null)
		{
			return;
		}
		// Sending through the handler moves listener calls off the worker thread onto the
		// handler's thread.
		Message msg = this.handler.obtainMessage();
		msg.what = MSG_IMAGE_EVENT;
		msg.obj = info;
		msg.sendToTarget();
	}

	/**
	 * 关闭输出流
	 * 
	 * param [os]
	 */
	private void closeOutputStream(OutputStream os)
	{
		if(os == null)
		{
			return;
		}
		try
		{
			os.close();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * 关闭输入流
	 * 
	 * param [is]
	 */
	private void closeInputStream(InputStream is)
	{
		if(is == null)
		{
			return;
		}
		try
		{
			is.close();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * 清除所有图片
	 */
	public void clear()
	{
		try
		{
			// Workers are only flagged to stop here; each one finishes its current read, sees
			// running is false and deletes its partial file on its own. MSG_CLEAR is sent even if
			// clearing threw, so listeners always get onClear.
			synchronized(this)
			{
				this.images.clear();
				this.waitForDownload.clear();
				for(LoaddingThread thread : this.loaddingThread)
				{
					thread.cancel();
				}
				this.loaddingThread.clear();
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		Message msg = this.handler.obtainMessage();
		msg.what = MSG_CLEAR;
		msg.sendToTarget();
	}

	//----------------------------------------------------------------------------------------------------
	//代理
	//----------------------------------------------------------------------------------------------------

	private Handler handler = new Handler()
	{
		// The no-argument Handler binds to the Looper of the thread that built this object, so
		// every listener callback runs on that thread, and construction fails on a thread without
		// a Looper.
		@Override
		public void handleMessage(Message msg)
		{
			if(listeners.isEmpty())
			{
				return;
			}
			// Copying into an array lets a callback change the listener list without affecting
			// this dispatch. Slots left unfilled stay null, hence the null checks, and each call
			// has its own try so one throwing listener does not stop the rest.
			EventListener[] cpLeners = new EventListener[listeners.size()];
			try
			{
				listeners.toArray(cpLeners);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				return;
			}
			// MSG_CLEAR carries no obj, while the other two codes carry the affected ImageInfo.
			if(msg.what == MSG_IMAGE_EVENT)
			{
				ImageInfo ii = (ImageInfo)msg.obj;
				EventListener listener = null;
				for(int i = 0, c = cpLeners.length; i < c; i++)
				{
					listener = cpLeners[i];
					if(listener != null)
					{
						try
						{
							listener.onImageEvent(ii);
						}
						catch(Exception ex)
						{
							ex.printStackTrace();
						}
					}
				}
			}
			else if(msg.what == MSG_IMAGE_DELETE)
			{
				ImageInfo ii = (ImageInfo)msg.obj;
				EventListener listener = null;
				for(int i = 0, c = cpLeners.length; i < c; i++)
				{
					listener = cpLeners[i];
					if(listener != null)
					{
						try
						{
							listener.onImageRemoved(ii);
						}
						catch(Exception ex)
						{
							ex.printStackTrace();
						}
					}
				}
			}
			else if(msg.what == MSG_CLEAR)
			{
				EventListener listener = null;
				for(int i = 0, c = cpLeners.length; i < c; i++)
				{
					listener = cpLeners[i];
					if(listener != null)
					{
						try
						{
							listener.onClear();
						}
						catch(Exception ex)
						{
							ex.printStackTrace();
						}
					}
				}
			}
		}
	};

	//----------------------------------------------------------------------------------------------------
	//内部类
	//----------------------------------------------------------------------------------------------------

	private class LoaddingThread extends Thread
	{
		/**
		 * 图片下载路径
		 */
		public String url = null;
		/**
		 * running is the only stop signal: cancel clears it, and run checks it between reads and
		 * between urls.
		 */
		private boolean running = false;
		
		@Override
		public void start()
		{
			// The flag turns a second start() into a no-op instead of the
			// IllegalThreadStateException that Thread.start would throw.
			if(this.running)
			{
				return ;
			}
			this.running = true;
			super.start();
		}
		
		/**
		 * 放弃下载
		 */
		public void cancel()
		{
			this.running = false;
		}
		
		/**
		 * 对已经下载的图片进行加载
		 * 
		 * return	如果加载失败返回false反之返回true
		 */
		private boolean loadImageInThread()
		{
			// Returns true when the file on disk decodes, storing the drawable in a SoftReference
			// on the record along with its size. A null decode returns false with nothing
			// recorded, which run treats as the file not existing yet. A thrown decode error is
			// saved in error and exception and also returns false.
			Throwable error = null;
			ImageInfo image = images.get(this.url);
			boolean success = true;
			try
			{
				BitmapDrawable draw = null;
				try
				{
					draw = loadImage(this.url);
				}
				catch(Throwable ex)
				{
					// 只有图片文件加载出错时才算失败
					success = false;
					throw ex;
				}
				if(draw == null)
				{
					success = false;
					return success;
				}
				synchronized(ImageLoadAndDownloader.this)
				{
					// The record is fetched again under the lock because removeImage may have
					// dropped the url meanwhile; in that case the drawable is discarded and true
					// is still returned.
					loaddingImages.remove(this.url);
					image = images.get(this.url);
				}
				if(image == null)
				{
					return success;
				}
				
				// 下载成功
				image.bmp = new SoftReference<BitmapDrawable>(draw);
				image.lastImgWidth = draw.getIntrinsicWidth();
				image.lastImgHeight = draw.getIntrinsicHeight();
				return success;
			}
			catch(Throwable ex)
			{
				error = ex;
			}

			if(error != null)
			{
				error.printStackTrace();
			}
			if(image != null)
			{
				image.error = error.toString();
			}
			if(error instanceof Exception)
			{
				if(image != null)
				{
					image.exception = (Exception)error;
				}
			}
			return success;
		}
		
		/**
		 * Clears the url from both queues, sets the final status and posts MSG_IMAGE_EVENT; a null
		 * record, meaning a removed url, gets the queue cleanup but no event.
		 */
		private void loadFinished(ImageInfo info, boolean success)
		{
			synchronized(ImageLoadAndDownloader.this)
			{
				waitForDownload.remove(this.url);
				loaddingImages.remove(this.url);
			}
			
			if(info == null)
			{
				return;
			}
			if(success)
			{
				info.status = EDownloadType.Downloadded;
			}
			else
			{
				info.status = EDownloadType.DownloadFailed;
			}
			sendDownloadEvent(info);
		}
		
		@Override
		public void run()
		{
			int len = 0;
			byte[] buf = new byte[2048];
			// Each pass serves this.url: decode from disk if possible, otherwise download to the
			// file and decode again. Unless cancelled, the worker then takes the next queued url,
			// so it keeps draining the queue before it exits.
			while(this.running)
			{
				if(!this.loadImageInThread())
				{
					// 尝试网络下载
					FileOutputStream os = null;
					try
					{
						// The target comes from getPicturePath, the same path loadImage reads back
						// after the copy.
						File f = GeneralToolkit.createFile(getPicturePath(this.url), false, true);
						os = new FileOutputStream(f);
						InputStream isIn = this.openHttpGetStream(this.url);
						while((len = isIn.read(buf)) != -1)
						{
							// cancel() is checked per buffer, so a removed url stops writing
							// within one 2048-byte read. A partly written file is deleted below.
							if(!this.running)
							{
								break;
							}
							os.write(buf, 0, len);
							
							// 短暂休息，释放 CPU
							try
							{
								// Sleeping 5 ms after each chunk of up to 2048 bytes limits a
								// worker to roughly 2048 / 0.005 ≈ 400 KB per second.
								Thread.sleep(5);
							}
							catch(Exception ex)
							{
								;
							}				
						}
						os.flush();
						
						closeOutputStream(os);
						closeInputStream(isIn);
						if(!this.running)
						{
							f.delete();
						}
						
						if(this.running)
						{
							// A file that downloaded but will not decode is reported as failed
							// with a fixed error text and no exception.
							boolean success = this.loadImageInThread();
							synchronized(ImageLoadAndDownloader.this)
							{
								loaddingImages.remove(this.url);
							}
							
							ImageInfo info = images.get(this.url);
							if(!success && info != null)
							{
								info.error = "图片加载失败";
								this.loadFinished(info, false);
								info.exception = null;
							}
							this.loadFinished(info, success);
						}
					}
					catch(Exception ex)
					{
						ex.printStackTrace();
						closeOutputStream(os);
						// When cancelled, this failure stays silent, because removeImage or clear
						// has already notified listeners.
						if(this.running)
						{
							// 下载失败
							ImageInfo info = images.get(this.url);
							if(info != null)
							{
								info.exception = ex;
								info.error = ex.toString();
								this.loadFinished(info, false);
							}
						}
					}
				}
				else
				{
					// The image was already on disk and decoded, so no network access happens.
					this.loadFinished(images.get(this.url), true);
				}
				
				// 是否需要继续
				if(!this.running)
				{
					break;
				}
				// The emptiness check is outside the lock, so another thread may take the last url
				// first. The queue is therefore checked again under the lock before remove(0).
				if(!waitForDownload.isEmpty())
				{
					synchronized(ImageLoadAndDownloader.this)
					{
						if(waitForDownload.isEmpty())
						{
							this.running = false;
							break;
						}
						// The worker takes the next url itself instead of exiting, and
						// createMostDownloadThreads then fills any other free slots from what
						// remains.
						this.url = waitForDownload.remove(0);
						loaddingImages.remove(this.url);
					}
					createMostDownloadThreads();
					
					// 短暂休息，释放 CPU
					try
					{
						Thread.sleep(10);
					}
					catch(Exception ex)
					{
						;
					}				
					continue;
				}
				else
				{
					this.running = false;
					break;
				}
			}
			
			synchronized(ImageLoadAndDownloader.this)
			{
				// The worker leaves loaddingThread only after its loop ends, so its slot stays
				// occupied for as long as it runs.
				removeDownladThread(this);
			}
			this.url = null;
		}

		/**
		 * 打开图片url的网络输入流
		 * 
		 * param [url]	图片url
		 * 
		 * return	网络输入流
		 */
		public InputStream openHttpGetStream(String url)
		{
			return null;
		}
	}
}
