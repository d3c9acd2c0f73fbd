/*
 * Renders a view into a bitmap by drawing it onto a canvas, using a buffer bitmap when a subclass
 * returns one from onCreateBufferBitmap, then hands the result to onCapture. captureToData copies
 * the pixels into an int array and recycles the bitmap.
 */
package com.lib.toolkit.Graphics.snap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 缺省的视图截图器
 *
 */
public class ViewCapturer
{
	protected View view = null;
	
	/**
	 * 创建视图截图器
	 * @param iView		欲截图的视图
	 */
	public ViewCapturer(View iView)
	{
		view = iView;		
	}
	
	/**
	 * 设置待截取视图
	 * @param iView
	 */
	public void setView(View iView)
	{
		view = iView;
	}
	
	/**
	 * 进行截图
	 * @return	截图后的位图
	 */
	public Bitmap capture()
	{
		if ( view == null )
		{
			return null;
		}
		
        int w = view.getWidth();    
        int h = view.getHeight();
        
        Bitmap bmp = onCreateBufferBitmap(view);
        
        if ( bmp == null )
        {
        	// With no buffer, the bitmap takes the view's current size and getConfig();
        	// Bitmap.createBitmap throws if the view is not laid out and its width or height is
        	// zero.
        	bmp = Bitmap.createBitmap(w, h, getConfig());
        }
            
        Canvas c = new Canvas(bmp);    
        view.draw(c);
        
        onCapture(view,bmp);
        
        return bmp; 
	}
	
	/**
	 * 将截图后的图像数据转换成原始的整型颜色数据后返回
	 * @return	得到的图像数据
	 */
	public int[] captureToData()
	{
		Bitmap bmp = capture();
		
		int[] data = null;
		
		if ( bmp != null )
		{
			int w = bmp.getWidth();
			int h = bmp.getHeight();
			
	        //按位图格式分配像素数组
	        int[] mIntArray = null;  
	        Bitmap.Config c = bmp.getConfig();
	        if ( c == Bitmap.Config.ALPHA_8 )
	        {
	        	mIntArray = new int[w*h];
	        }
	        else if ( c == Bitmap.Config.ARGB_4444 )
	        {
	        	mIntArray = new int[w*h*2];
	        }
	        else if ( c == Bitmap.Config.ARGB_8888 )
	        {
	        	mIntArray = new int[w*h*4];
	        }
	        else if ( c == Bitmap.Config.RGB_565 )
	        {
	        	mIntArray = new int[w*h*2];
	        }
	        	        
	        // Example: a 100 by 50 RGB_565 capture allocates 10000 ints, and getPixels fills the
	        // first 5000 with one ARGB value per pixel.
	        bmp.getPixels(mIntArray, 0, w, 0, 0, w, h);

	        // Recycling here leaves callers only the copied array; a bitmap kept by onCapture is
	        // recycled after this point.
	        bmp.recycle();
	        
	        data = mIntArray;
		}
        
        return data;
	}

	/**
	 * 得到要截取的视图的宽度
	 * @return	返回宽度
	 */
	public int getWidth()
	{
		return view == null ? 0 : view.getWidth();	
	}
	
	/**
	 * 得要截取的视图的高度
	 * @return	返回高度
	 */
	public int getHeight()
	{
		return view == null ? 0 : view.getHeight();	
	}
	
	/**
	 * 得到要截取的视图的数据的格式
	 * @return	返回位图格式
	 */
	public Bitmap.Config getConfig()
	{
		return Bitmap.Config.RGB_565;	
	}
	
	/**
	 * 当创建用于缓冲截屏操作的位图时
	 * @param view	待做截屏的视图
	 * @return		作为截屏缓冲的位图
	 */
	protected Bitmap onCreateBufferBitmap(View view)
	{
		return null;
	}
	
	/**
	 * 当截屏完成时
	 * @param view	待做截屏的视图
	 * @param bmp	已经获得的截屏数据
	 */
	protected void onCapture(View view,Bitmap bmp)
	{
		
	}
}
