/*
 * Draws a wrapped grid of facility icons loaded from the app's assets. setGoods maps each facility
 * name through shadowMap to a file under "goods/", decodes one drawable per name into imgs, then
 * requests layout and a redraw. onMeasure keeps the offered width and takes its height from
 * getContentHeight. draw places the icons left to right and paints the background itself. Icon
 * size and spacing are set in dp and stored in pixels.
 */
package com.aldelix.fytperson.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.lib.toolkit.GeneralToolkit;
import com.lib.toolkit.Graphics.GraphicsToolkit;

import java.io.InputStream;
import java.util.HashMap;

/**
 * 设施-图标矩阵控件
 *
 */
public class GoodsIconView extends View {
	private Paint paint = null;
	private Drawable[] imgs = null;
	/**
	 * Measured in dp, like the spacing fallback of 3.
	 */
	private final int DEFAULT_SIZE = 50;
	private int imageSizePix = 0; //图标尺寸像素,默认50dp
	private int iconDistance = 0; //图标间距 像素,默认3dp
	private HashMap<String,String> shadowMap = new HashMap<String,String>();
	
	/**
	 * 显示矩阵内容，根据view宽度自动计算要达到的矩阵行和列
	 * @param context
	 */
	public GoodsIconView(Context context) {
		super(context);
		// imageSizePix is always 0 while the constructor runs, so every instance starts at 50dp
		// icons with 3dp spacing; false skips the measure call.
		if(imageSizePix==0)
		{
			this.setImageSize(DEFAULT_SIZE,false);
			this.setIconDistance(3,false);
		}
		initShadowMap();
	}

	/**
	 * 显示矩阵内容，根据view宽度自动计算要达到的矩阵行和列
	 * @param context
	 * @param setting
	 */
	public GoodsIconView(Context context, AttributeSet setting) {
		super(context, setting);
		if(imageSizePix==0)
		{
			this.setImageSize(DEFAULT_SIZE,false);
			this.setIconDistance(3,false);
		}
		initShadowMap();
	}
	public GoodsIconView(Context context, AttributeSet setting, int st) {
        super(context, setting, st);
        if(imageSizePix==0)
		{
			this.setImageSize(DEFAULT_SIZE,false);
			this.setIconDistance(3,false);
		}
        initShadowMap();
    }
	private void initShadowMap()
	{
		if(shadowMap.isEmpty())
		{
			shadowMap.put("冰箱", "bx.png");
			shadowMap.put("床", "ch.png");
			shadowMap.put("车位/车库", "chw.png");
			shadowMap.put("电话", "dh.png");
			shadowMap.put("电视机", "dsh.png");
			shadowMap.put("电梯", "dt.png");
			shadowMap.put("家具", "jj.png");
			shadowMap.put("宽带网", "kd.png");
			shadowMap.put("空调", "kt.png");
			shadowMap.put("煤气/天然气", "mq.png");
			shadowMap.put("暖气", "nq.png");
			shadowMap.put("热水器", "rshq.png");
			shadowMap.put("有线电视", "yxdsh.png");
			shadowMap.put("洗衣机", "xyj.png");
		}
	}
	
	/****
	 *  @return void 设置图标的显示尺寸
	 *  @param sizeDp 尺寸 单位：dp
	 *  @param refresh 设置尺寸后是否刷新控件
	 */
	public void setImageSize(int sizeDp,boolean... refresh)
	{
		// A size of zero or less falls back to 50dp rather than being rejected.
		if(sizeDp<=0)
			imageSizePix = GraphicsToolkit.dipToPix(getContext(), DEFAULT_SIZE);
		else
			imageSizePix = GraphicsToolkit.dipToPix(getContext(), sizeDp);
		// An omitted flag or true calls measure; only an explicit false skips it.
		if(refresh!=null && refresh.length!=0)
		{
			if(refresh[0]==true)
				this.measure(this.getMeasuredWidth(), this.getMeasuredHeight());
		}else
			this.measure(this.getMeasuredWidth(), this.getMeasuredHeight());
		
	}
	/****
	 *  @return void 设置图标的间距
	 *  @param dp 间距 单位：dp
	 *  @param refresh 设置从距离后是否刷新控件
	 */
	public void setIconDistance(int dp,boolean... refresh)
	{
		if(dp<=0)
			iconDistance = GraphicsToolkit.dipToPix(getContext(), 3);
		else
			iconDistance = GraphicsToolkit.dipToPix(getContext(), dp);
		if(refresh!=null && refresh.length!=0)
		{
			if(refresh[0]==true)
				this.measure(this.getMeasuredWidth(), this.getMeasuredHeight());
		}else
			this.measure(this.getMeasuredWidth(), this.getMeasuredHeight());
	}
	/**
	 * 设置本控件显示的内容，以空格分隔
	 * @param mark
	 */
	public void setGoods(String mark) {
		if(mark==null || mark.length()==0)
		{
			setGoods((String[])null);
		}else
		{
			// Splits on single spaces: "a b" gives two names, while "a  b" gives "a", "" and "b",
			// and the empty name has no entry in the map.
			String[] m = mark.split("[ ]");
			setGoods(m);
		}
	}

	/**
	 * 设置本控件显示的内容
	 * @param marks
	 */
	public void setGoods(String[] marks) {
		Context context = this.getContext();
		AssetManager am = context.getAssets();
		InputStream is = null;
		// An empty list clears the icons and relayouts only when icons were already shown.
		if(marks==null || marks.length==0)
		{
			if(imgs!=null)
			{
				imgs = null;
				System.gc();
				this.requestLayout();
				this.postInvalidate();
			}
			return;
		}
		
		int n = marks.length;
		if(imgs!=null)
		{
			imgs=null;
			System.gc();
		}
		// The array has one slot per name. If opening or decoding an asset fails, its slot stays
		// null. draw skips null slots but still leaves their space, and getContentHeight counts
		// them.
		imgs = new BitmapDrawable[n];
		int i =0;
		for(String m : marks)
		{
			try {
				is = am.open("goods/" + shadowMap.get(m));
				imgs[i] = BitmapDrawable.createFromStream(is, null);
				GeneralToolkit.closeInputStream(is);
			} catch (Throwable e) {
				e.printStackTrace();
				GeneralToolkit.closeInputStream(is);
			}
			i++;
		}
		this.requestLayout();
		this.postInvalidate();
	}
	private int measureHeight(){
		ViewGroup.LayoutParams p = this.getLayoutParams();
		int w = this.getWidth();
		if(w<=0)
			w = MeasureSpec.getSize(this.getMeasuredWidth());
		int h;
		if(p==null)
			return 0;
		else
		{
			//计算按排列出图标后所占的总高度
			h = getContentHeight(w);
			if(imgs!=null)
				Log.v("mylog","measure goods: "+ imgs.length + ": " + h);
			else
				Log.v("mylog","measure goods: " + 0 + ": " + h);
			p.height = h;
			this.setLayoutParams(p);
		}
		return h;
	}
	private int getContentHeight(int width){
		int h=0,x=0;
		// A width of 0 gives a height of 0.
		if(imgs==null || width == 0)
			return 0;
		int n=imgs.length;
		// A new row starts when the next icon would pass the right edge, as in draw. Example: width
		// 160, size 50, spacing 3, three icons. They sit at x 0, 53 and 106, so h stays 0 and the
		// result is one row of 50.
		for(int i=0;i<n;i++)
		{
			x = x + imageSizePix + iconDistance;
			// The i < n-1 test stops the last icon from adding an empty row. Example: width 100,
			// size 50, spacing 3, three icons. Each icon makes x 53, and 103 > 100 wraps after
			// icons one and two, so h becomes 106. Adding the last row of 50 gives 156.
			if(x + imageSizePix > width && i < n-1)
			{
				x=0;
				h = h + imageSizePix + iconDistance;
			}
		}
		if(h==0)
		{
			if(imgs==null)
				return 0;
			else
				h = imageSizePix;
		}else
			h=h+imageSizePix;
		return h;
	}
	/**
	 * The width and height modes are ignored. The height is always the content height, and an
	 * offered width of 0 measures to zero height.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w,h;
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		w=widthSize;
		h=getContentHeight(w);
		setMeasuredDimension(w, h);
	}
	
	/**
	 * Left empty because draw paints everything.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		
	}
	
	/**
	 * super.draw is not called, so only the background and the icons are drawn, with the
	 * background stretched to the full view size.
	 */
	@Override
	public void draw(Canvas canvas) {
		int w = this.getWidth();
		int h = this.getHeight();
		Drawable bg = this.getBackground();
		if(bg!=null)
		{
			bg.setBounds(0, 0, w, h);
			bg.draw(canvas);
		}
		if(imgs!=null)
		{
			if(paint ==null)
			{
				paint =new Paint();
				paint.setAntiAlias(true);
			}
			Drawable pic = null;
			int x=0,y=0,n=imgs.length;
			for(int i=0;i<n;i++)
			{
				try {
					pic = imgs[i];
					if(pic!=null)
					{
						pic.setBounds(x, y, x+imageSizePix, y+imageSizePix);
						pic.draw(canvas);
					}
					x = x + imageSizePix + iconDistance;
					// The same wrap rule as getContentHeight, so the drawn rows match the measured
					// height.
					if(x + imageSizePix  > w)
					{
						x=0;
						y = y + imageSizePix + iconDistance;
					}
				} catch (Throwable e) {
					e.printStackTrace();
					return;
				}
			}
		}
	}
}
