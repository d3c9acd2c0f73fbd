/*
 * Shows a horizontal strip of image thumbnails for a list of CaptureInfo items, followed by one
 * trailing capture cell. The inner BaseAdapter gets its views from GalleryAdapter and picks a
 * failed, loading or loaded layout using two maps keyed by item id. Missing images are requested
 * from ImageLoader, whose callback fills those maps under the gallery's lock and posts to a
 * Handler that rebinds the adapter on the Handler's thread. Clicks and long clicks are routed to
 * ActionListener, and the standard listener setters are disabled. Children are drawn shifted by a
 * translation derived from the first child's width, and touch coordinates are offset the opposite
 * way so they match the drawing.
 */
package com.belvetra.general.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

import com.lib.camera.CaptureInfo;
import com.lib.toolkit.GeneralToolkit;
import com.lib.toolkit.Graphics.ImageLoader;
import com.lib.widgets.MyGalleryItem;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Vector;

public class CaptureGallery extends Gallery
{	
	public static interface ActionListener
	{
		/**
		 * The returned item is ignored by the click handlers in this class.
		 */
		MyGalleryItem onItemClicked(CaptureInfo info,int pos);
		MyGalleryItem onItemLongClicked(CaptureInfo info,int pos);
		/**
		 * Called for taps or long taps on the trailing cell, and whenever the position is not
		 * below the item count.
		 */
		void onCaptureClicked();
	}
	
	public static interface GalleryAdapter
	{
		View onGettingImageView(CaptureInfo info,int pos,View convertView);		//获取正在加载图片的Gallery Item
		View onGetImageView(BitmapDrawable imageDraw,CaptureInfo info,int pos,View convertView);	//正常情况下的图片
		View onGetImageFailedView(CaptureInfo info,int pos,View convertView,Exception exp);		//图片加载失败时所用的Gallery Item
		View onGetCaptureLayout(View convertView,View parent);		//摄取图片所用的Item
		/**
		 * Read on every count, view and load callback; the capture cell is appended after these
		 * items.
		 */
		Vector<CaptureInfo> getItems();
	}
	
	/**
	 * A reference cleared by the VM counts as a miss in getDrawable, which then starts a new load.
	 */
	private HashMap<String,SoftReference<BitmapDrawable> > images=new HashMap<String,SoftReference<BitmapDrawable> >();	//用来保存图片缓存
	/**
	 * Checked before the image cache in getView, so a failure view is shown until refreshItem
	 * clears the entry.
	 */
	private HashMap<String,Exception> exceptionMap=new HashMap<String, Exception>(); 
	private Camera camera=new Camera();	//用来计算子项的平移矩阵

	private ImageLoader imageLoadder;	//用来处理图片加载的工具
	private ActionListener listener;
	private GalleryAdapter galleryAdapter;
	/**
	 * Negative means cells are as wide as the padded inner height, which gives square cells.
	 */
	private int itemWidth = -1;
	/**
	 * Computed in onMeasure and applied to every child's LayoutParams in getView.
	 */
	private int finalItemWidth = 0;
	
	//处理图片加载结束的消息。这个函数可能在后台线程被调用
	private ImageLoader.OnImageLoadFinishListener imageLoadListener=new ImageLoader.OnImageLoadFinishListener() 
	{
		@Override
		public void onImageLoaded(String id, String filePath, BitmapDrawable image, Exception exp) 
		{
			// Stays false when the id is no longer in the list, for example an item removed while
			// loading; then no refresh is posted.
			boolean hit=false;
			try
			{
				// Same monitor as refreshItem and getDrawable, so their map updates don't
				// interleave with these.
				synchronized (CaptureGallery.this) 
				{
					Vector<CaptureInfo> items=getItems();
					if(items==null || items.isEmpty())	return ;
					for (CaptureInfo data : items) 
					{
						if(data.id.equals(id))
						{
							hit=true;
							if(exp!=null)					//加载失败
							{
								// A stale image is dropped so that getView shows the failure view.
								images.remove(data.id);
								exceptionMap.put(data.id, exp);
							}
							else
							{
								images.remove(data.id);			//加载成功
								images.put(data.id, new SoftReference<BitmapDrawable>(image));	//将图片保存到缓存
								exceptionMap.remove(data.id);
							}
							break;
						}
					}
					if(!hit)
						return ;
				}
				// Posted after leaving the lock, so the adapter is notified on the Handler's
				// thread and not the loader's.
				handler.sendEmptyMessage(0);
			}
			catch (Exception e) 
			{
				e.printStackTrace();
				// A refresh is still posted after an error, so the views are rebound anyway.
				handler.sendEmptyMessage(0);
			}
		}
	};
	
	//在主线程实现对应的刷新操作
	private Handler handler=new Handler()
	{
		public void handleMessage(Message msg) 
		{
			// The message content is ignored; every message just rebinds all visible cells.
			adapter.notifyDataSetChanged();	//设置Adapter通知Gallery刷新图片
		};
	};

	public CaptureGallery(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		init(context);
	}

	public CaptureGallery(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		init(context);
	}

	public CaptureGallery(Context context) 
	{
		super(context);
		init(context);
	}
	
	public void setScaledImageSize(int width,int height)
	{
		imageLoadder.setScaleSize(width, height);
	}
	
	/**
	 * Subclass hook, run last in init, after the adapter is attached.
	 */
	protected void onInit(Context context)
	{
	}

	//初始化操作
	private void init(Context context)
	{
		imageLoadder=new ImageLoader(imageLoadListener);
		imageLoadder.setScaleSize(120, 120);
		
		String tempPath=GeneralToolkit.createSubFloder(context.getFilesDir().getPath(), "/tmpScaled");
		// Ensures a trailing slash, e.g. ".../tmpScaled" becomes ".../tmpScaled/".
		if(tempPath.lastIndexOf("/")!=tempPath.length()-1)
		{
			tempPath=tempPath+"/";
		}
		imageLoadder.enableCreateTmpImageAfterLoad(true, tempPath);
		imageLoadder.enableUseExistShortcutFile(true);
		setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		
		// Goes through super because this class's own setter discards listeners.
		super.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position,
					long id)
			{
				if(listener!=null)
				{
					Vector<CaptureInfo> items=getItems();
					// With an empty list the only cell, position 0, is the capture cell.
					if(items==null || items.isEmpty() || (position)>=items.size())
						listener.onCaptureClicked();
					else
						listener.onItemClicked(items.elementAt(position), position);
				}
			}
		});
		
		super.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View view,
					int position, long id)
			{
				if(listener!=null)
				{
					Vector<CaptureInfo> items=getItems();
					if(items==null || items.isEmpty() || (position)>=items.size())
						listener.onCaptureClicked();
					else
						listener.onItemLongClicked(items.elementAt(position), position);
				}
				// The long click is reported as not consumed.
				return false;
			}
		});
		
		// Without this, Gallery would not call getChildStaticTransformation, and the children
		// would not be shifted.
		setStaticTransformationsEnabled(true);
		setAdapter(adapter);
		onInit(context);
	}
	
	public Exception getLoadException(String id)
	{
		if(id==null)
			return null;
		return exceptionMap.get(id);
	}
	
	public void setTempFileFloder(String floder)
	{
		// A null or empty folder turns temp image creation off.
		if(floder==null || floder.length()==0)
			imageLoadder.enableCreateTmpImageAfterLoad(false, floder);
		else
			imageLoadder.enableCreateTmpImageAfterLoad(true, floder);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int pt=getPaddingTop();
		int pb=getPaddingBottom();
		// E.g. a height spec of 200 with padding 10 and 10 gives 180-pixel cells when itemWidth is
		// negative.
		final int h=MeasureSpec.getSize(heightMeasureSpec)-pt-pb;
		if(itemWidth<0)
			finalItemWidth=h;
		else
			finalItemWidth=itemWidth;
	}

	public Vector<CaptureInfo> getItems()
	{
		return galleryAdapter==null?null:galleryAdapter.getItems();
	}
	
	public void refresh()
	{
		adapter.notifyDataSetChanged();
	}
	
	public void setItemWidth(int width)
	{
		this.itemWidth=width;
		requestLayout();
	}

	public synchronized void refreshItem(int index)
	{
		Vector<CaptureInfo> items=getItems();
		if(items!=null && index>=0 && index<items.size())
		{
			CaptureInfo data=items.elementAt(index);
			// Cancels any pending load and clears the cached result, so the next getView starts a
			// fresh load; the refresh is posted 10 ms later.
			imageLoadder.stopLoad(data.id);
			images.remove(data.id);
			exceptionMap.remove(data.id);
			handler.sendEmptyMessageDelayed(0, 10);
		}
	}
	
	//通过反射读取Gallery内部记录的按下位置和View，直接触发点击
	public boolean onSingleTapUp(android.view.MotionEvent e) 
	{
		try 
		{
			// Reads Gallery's private press state; if these fields can't be read, the exception is
			// printed and no click fires.
			Field f=Gallery.class.getDeclaredField("mDownTouchPosition");
			Field fview=Gallery.class.getDeclaredField("mDownTouchView");
			f.setAccessible(true);
			fview.setAccessible(true);
			final int position=f.getInt(this);
			final View view=(View) fview.get(this);
			if(position>=0)
			{
                final SpinnerAdapter adapter = getAdapter();
                performItemClick(view, position, adapter.getItemId(position));
            }
		} 
		catch (Exception e2) 
		{
			e2.printStackTrace();
		}
		return false;
	};

	/**
	 * Clicks reach callers only through ActionListener.
	 */
	@Override
	public void setOnItemClickListener(OnItemClickListener l) 
	{
		//不能设置
	}
	@Override
	public void setOnItemLongClickListener(OnItemLongClickListener l) 
	{
		//不能设置
	}
	
	@Override
	public void setOnItemSelectedListener(OnItemSelectedListener l) 
	{
		//直接忽略
	}
	
	public void setActionListener(ActionListener listener)
	{
		this.listener=listener;
	}
	
	public void setGalleryAdapter(GalleryAdapter adapter)
	{
		this.galleryAdapter=adapter;
		// Rebinds so that getCount and getView read the new source.
		this.adapter.notifyDataSetChanged();
	}

	private BaseAdapter adapter=new BaseAdapter() 
	{
		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			// The last position is always the capture cell, because getCount adds one to the item
			// count.
			final int count=getCount();
			View view=null;
			if(position==count-1)
				view=galleryAdapter.onGetCaptureLayout(convertView, parent);
			else	//是普通图片
			{
				Vector<CaptureInfo> items=getItems();
				CaptureInfo data=items.elementAt(position);
				// A recorded failure takes priority over any cached image.
				Exception exp=exceptionMap.get(data.id);
				if(exp!=null)
				{
					view=galleryAdapter.onGetImageFailedView(data, position, convertView, exp);
				}
				else
				{
					// On a cache miss this starts an asynchronous load and returns null, so the
					// loading view is shown until the callback refreshes.
					BitmapDrawable image=getDrawable(data);
					Log.v("mylog", "on get image : "+image);
					if(image==null)
						view=galleryAdapter.onGettingImageView(data, position, convertView);
					else
						view=galleryAdapter.onGetImageView(image,data,position,convertView);
				}
			}
			{
				int pt=getPaddingTop();
				int pb=getPaddingBottom();
				// Uses the current laid-out height, not the measure spec used in onMeasure.
				final int h=getHeight()-pt-pb;
				LayoutParams lp=new LayoutParams(finalItemWidth,h);
				lp.width=finalItemWidth;
				lp.height=h;
				view.setLayoutParams(lp);
			}
			return view;
		}
		
		@Override
		public long getItemId(int position) 
		{
			
			// Ids and items are simply positions; the data is looked up through getItems.
			return position;
		}
		
		@Override
		public Object getItem(int position) 
		{
			
			return position;
		}
		
		@Override
		public int getCount() 
		{
			// Returning 0 until a GalleryAdapter is set keeps getView from calling a null
			// galleryAdapter.
			if(galleryAdapter==null)
				return 0;
			
			Vector<CaptureInfo> items=getItems();
			// E.g. a null or empty list gives 1 (the capture cell only), and 3 items give 4.
			return items==null || items.isEmpty()?1:items.size()+1;
		}
	};
	
	//从缓存或者文件中加载图片。如果缓存中有图片并且有效，那么直接返回缓存中的图片
	private synchronized BitmapDrawable getDrawable(CaptureInfo info)
	{
		if(info==null)
			return null;
		
		BitmapDrawable image=null;
		final String id=info.id;
		// Removed first so a cleared reference doesn't stay in the map; a live one is put back
		// below.
		SoftReference<BitmapDrawable> softRef=images.remove(id);
		if(softRef==null || softRef.get()==null)	//没有hit，就加载新的图片
		{
			if(info.path==null || info.path.length()==0)
				imageLoadder.loadImage(id,"empty path");
			else
				imageLoadder.loadImage(id, info.path);
		}
		else
		{
			images.put(id, softRef);
			image=softRef.get();
		}
		return image;
	}
	
	
	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) 
	{
		// The base call resets t; its matrix is then overwritten by the camera's.
		super.getChildStaticTransformation(child, t);
		
		Matrix mat=t.getMatrix();
		int trans=getTranslate();
		
		// save and restore keep the translation from adding up across children.
		camera.save();
		
		camera.translate(trans, 0, 0);
		camera.getMatrix(mat);
		
		camera.restore();
		return true;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		// Undoes the drawing shift so that Gallery hit-tests against the children's real layout
		// positions.
		event.offsetLocation(-getTranslate(), 0);
		return super.onTouchEvent(event);
	}
	
	private int getTranslate()
	{
		final int w=getWidth();
		int trans=0;
		
		int count=getChildCount();
		if(count!=0)
		{
			View child=getChildAt(0);	//第一个
			int width=child.getWidth();
			// E.g. a width of 480 and a child of 180 give -(300>>1) = -150, which moves a cell
			// centered in the gallery to its left edge.
			trans=-((w-width)>>1);
		}
		return trans;
	}
}
