package com.lib.toolkit.Graphics.snap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lib.toolkit.GeneralToolkit;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 视图截屏捕捉器<br>
 * 对指定的视图<br>
 * 原理如下 Bitmap.createBitmap() ---> new Canvas(Bitmap) ---> View.draw(Canvas)
 */
public final class ViewSnipper
{
	/**
	 * 捕获状态
	 */
	public enum EStatus
	{
		/**
		 * 运行中
		 */
		Running,
		/**
		 * 发生了错误
		 */
		Failed,
		/**
		 * 捕获截屏并成功保存
		 */
		Success,
		/**
		 * 未执行过
		 */
		NotRun,
		
		
	}
	
	/**
	 * 捕捉事件处理器<br>
	 */
	public interface CaptureEventListener
	{
		/**
		 * 截屏开始(UI 线程)
		 * @param view	要截屏的视图
		 */
		void onCaptureStart(View view);
		
		/**
		 * 截屏完成(UI 线程)<br>
		 * 如果指定了保存路径，则截屏已经保存到该路径
		 * @param view		要截屏的视图
		 * @param bmp		被截屏的位图
		 * @param path		截屏后被保存的位置
		 */
		void onCaptured(View view,Bitmap bmp,String path);
		
		/**
		 * 截屏失败(UI 线程)
		 * @param view		要截屏的视图
		 * @param ex		截屏失败的异常
		 */
		void onCaptureFailed(View view,Exception ex);
	}
	
	/**
	 * 捕获截屏到像素数据
	 * @param view		要截屏的视图
	 * @return			得到的整型颜色数据
	 */
	public static int[] captureToData(View view)
	{
		// The view must already have a nonzero size, otherwise createBitmap throws.
		int w = view.getWidth();    
        int h = view.getHeight();
        
        Bitmap bmp = captureToBmp(view);	
        	        
        //分配像素数组并读取像素
        int[] mIntArray = new int[w*h*2];      
        bmp.getPixels(mIntArray, 0, w, 0, 0, w, h);

        bmp.recycle();        
        
        return mIntArray;
	}
	
	/**
	 * 捕获截屏到位图
	 * @param view		要截屏的视图
	 * @return			得到的BitMap类型的截屏(BMP)
	 */
	public static Bitmap captureToBmp(View view)
	{
		int w = view.getWidth();    
        int h = view.getHeight();    
            
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);    
        Canvas c = new Canvas(bmp);    
        
        view.draw(c);
        
        return bmp;
	}
	
	/**
	 * 捕获截屏到文件
	 * @param view			要截屏的视图
	 * @param path			要保存到的文件路径
	 * @return				得到文件戴安
	 * @throws Exception	捕获时遇到了异常
	 */
	public static File captureToFile(View view,String path) throws Exception
	{
		Bitmap bmp = captureToBmp(view);		
		// Unlike SaveThread, the bitmap is not recycled and the stream is not closed if compress
		// throws.
		File file = GeneralToolkit.createFile(path, false, true);		
		
		FileOutputStream f = new FileOutputStream(file);
		
		try
		{
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, f);			
		}
		catch(Exception ex)
		{		
			throw ex;
		}		
		
		GeneralToolkit.closeOutputStream(f);
		bmp.recycle();			
		
		return file;
	}
	
	/**
	 * 用于保存文件的线程
	 *
	 */
	class SaveThread extends Thread
	{
		/**
		 * 是否运行
		 */
		boolean isRunning = false;
	
		/**
		 * 存放路径
		 */
		String savePath = null;
		
		/**
		 * 位图数据
		 */
		Bitmap bmp = null;
		
		public void start(Bitmap bmp,String path)
		{
			if ( !isRunning )
			{
				isRunning = true;
				this.bmp = bmp;
				this.savePath = path;
				
				super.start();
			}
		}
		
		public void run()
		{		
			// isRunning is set only in start(Bitmap,String). A plain start() takes this branch and
			// exits without saving.
			if ( !isRunning )
			{
				if ( captureThread == this )
				{
					captureThread = null;
				}
			}
			else
			{
				FileOutputStream f = null;
				
				try
				{
					if ( savedPath != null )
					{
						File file = new File(savedPath);			
						if ( file.exists() )
						{
							file.delete();
						}
						
						file.createNewFile();
						
						f = new FileOutputStream(file);					
						bmp.compress(Bitmap.CompressFormat.JPEG, 100, f);
						
						f.flush();
						f.close();
						
						f = null;
					}					
					
					// Cancelled or superseded runs free their bitmap instead of reporting it.
					if ( !isRunning || captureThread != this || status != EStatus.Running || captureListener == null )
					{
						bmp.recycle();
						bmp = null;
					}
					else
					{
						// The start message was already sent by capture(); only success is sent here.
						status = EStatus.Success;
						captureHandler.sendEmptyMessage(1);
					}	
					
					// Clears the field only if no newer thread has replaced this one.
					synchronized ( ViewSnipper.this )
					{
						if ( captureThread == this )
						{
							captureThread = null;
						}
					}
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
					
					GeneralToolkit.closeOutputStream(f);
					
					if ( bmp != null && !bmp.isRecycled() )
					{
						bmp.recycle();					
					}
					
					bmp = null;
					
					if ( isRunning && captureThread == this && status == EStatus.Running && captureListener != null )
					{
						status = EStatus.Failed;
						exception = ex;					
						captureHandler.sendEmptyMessage(2);
					}
					
					synchronized ( ViewSnipper.this )
					{
						if ( captureThread == this )
						{
							captureThread = null;
						}
					}
				}				
			}			
		}
	}
	
	/**
	 * Only the thread stored here may report results. cancel and a new capture replace it, which
	 * silences older threads.
	 */
	private SaveThread captureThread = null;	
	
	/**
	 * 待保存路径
	 */
	private String savedPath = null;
	
	/**
	 * 被捕获的位图(被缓存着)
	 */
	private Bitmap bmp = null; 
	
	/**
	 * 当前正在被捕获的视图
	 */
	private View view = null;; 
	
	/**
	 * 状态
	 */
	private EStatus status = EStatus.NotRun;
	
	/**
	 * 最近一次发生的异常
	 */
	private Exception exception = null;
	
	/**
	 * 事件监听器
	 */
	private CaptureEventListener captureListener = null;
	
	/**
	 * 事件监听器调度句柄
	 */
	private Handler captureHandler = new Handler()
	{
		// Runs on the thread that created this object, so construct ViewSnipper on the UI thread.
		// Each message names its event (0 start, 1 success, 2 failure); status is checked when it is handled.
		public void handleMessage(Message msg)
		{
			if ( captureListener != null )
			{
				if ( msg.what == 0 && status != EStatus.NotRun )
				{
					captureListener.onCaptureStart(view);
				}
				else if ( msg.what == 1 && status == EStatus.Success )
				{
					captureListener.onCaptured(view,bmp,savedPath);
				}
				else if ( msg.what == 2 && status == EStatus.Failed )
				{
					captureListener.onCaptureFailed(view, exception);
				}
			}
		}
		
	};
	
	/**
	 * 设置事件
	 * @param listener
	 */
	public void setCaptureListener(CaptureEventListener listener)
	{
		captureListener = listener;
	}
	
	/**
	 * 捕获指定的视图
	 * @param view		要被捕获的视图
	 * @param listener	事件处理
	 * @param path		捕获后要存放的路径(如果为null则没有得到截屏数据后不会写入到文件)
	 * @return			true因为开始进行捕获了;false因为已经开始或参数无效而没有捕获
	 */
	public synchronized boolean capture(View view,CaptureEventListener listener,String path)
	{
		if ( view == null )
		{
			return false;
		}
		
		if ( listener == null )
		{
			return false;
		}
		
		if ( status == EStatus.Running  )
		{
			return false;
		}
		
		status = EStatus.Running;
		this.view = view;
		this.exception = null;
		this.savedPath = path;
		
		if ( bmp != null )
		{
			if ( !bmp.isRecycled() )
			{
				bmp.recycle();
			}
			
			bmp = null;
		}		
		
		try
		{
			bmp = captureToBmp(view);
		}
		catch(RuntimeException ex)
		{
			status = EStatus.Failed;
			exception = ex;
			throw ex;
		}
		// The capture runs synchronously on the calling thread. Only saving is done on the
		// background thread.
		status = EStatus.Running;
		
		captureListener = listener;
		
		captureHandler.sendEmptyMessage(0);
		
		//进行保存
		captureThread = new SaveThread();
		captureThread.start(bmp,path);				
		
		return true;
	}
	
	/**
	 * 捕获指定的视图
	 * @param capture		要被捕获的视图截屏器
	 * @param listener	事件处理
	 * @param path		捕获后要存放的路径(如果为null则没有得到截屏数据后不会写入到文件)
	 * @return			true因为开始进行捕获了;false因为已经开始或参数无效而没有捕获
	 */
	public synchronized boolean capture(ViewCapturer capture,CaptureEventListener listener,String path)
	{	
		// A null capture throws at capture(), with status already left at Running.
		if ( listener == null )
		{
			return false;
		}
		
		if ( status == EStatus.Running  )
		{
			return false;
		}
		
		status = EStatus.Running;
		this.exception = null;
		this.savedPath = path;
		
		if ( bmp != null )
		{
			if ( !bmp.isRecycled() )
			{
				bmp.recycle();
			}
			
			bmp = null;
		}		
		
		// May be null when the capturer has no view. It is still passed on, and the save thread
		// then fails on compress.
		bmp = capture.capture();
		status = EStatus.Running;
		
		captureListener = listener;
		
		captureHandler.sendEmptyMessage(0);
		
		//进行保存
		captureThread = new SaveThread();
		captureThread.start(bmp,path);				
		
		return true;
	}
	
	/**
	 * 取消当前操作并回收所有资源
	 */
	public synchronized void cancel()
	{
		// The old thread is not interrupted. It sees the flag later, then discards its bitmap.
		if ( captureThread != null )
		{
			captureThread.isRunning = false;
			captureThread = null;
		}	
		
		savedPath = null;
		
		if ( bmp != null )
		{
			if ( !bmp.isRecycled() )
			{
				bmp.recycle();
			}
			bmp = null;
		}
		
		status = EStatus.NotRun;
	}
	
	/**
	 * 得到捕获状态
	 * @return
	 */
	public EStatus getCaptureStatus()
	{
		return this.status;
	}
	
	/**
	 * 得到截屏位图
	 * @return
	 */
	public Bitmap getCapturedBmp()
	{
		return bmp;
	}
	
	/**
	 * 得到本次截屏保存的位置
	 * @return
	 */
	public String getSavedPath()
	{
		return savedPath;
	}
	
	/**
	 * 当捕获操作失败时，得到失败的原因
	 * @return
	 */
	public Exception getException()
	{
		return exception;
	}
	
	/**
	 * 析构
	 */
	protected void finalize() throws Throwable 
	{
		// Releases the cached bitmap and stops callbacks if the object is collected mid-capture.
		cancel();
		exception = null;
		super.finalize();
	}	
}
