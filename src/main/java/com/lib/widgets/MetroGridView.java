/*
 * A vertically scrolling grid of tiles, each with a background, a scaled icon, a bottom caption
 * and an optional corner badge. The outer ScrollView holds a LinearLayout, which holds one
 * GridContentView; that view paints every tile itself instead of hosting child views. Appearance
 * and layout settings live in outer fields, which the inner view reads. onMeasure derives the item
 * width, the column count, the row count and the content height. onDraw paints the visible tiles
 * through one reusable item-sized bitmap, then paints the badges straight onto the canvas. Touch
 * handling split across both classes turns a tap into a selection and notifies the listener.
 */
package com.lib.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lib.toolkit.Graphics.GraphicsToolkit;

import java.util.Vector;

/**
 * 带有尾角标的MetroUI 风格多列高自定义显示Grid控件
 */
public class MetroGridView extends ScrollView {
	/**
	 * The selected item. setItemClicked, the content view's touch handler and
	 * deleteCurrentClickedItem keep it to at most one, clearing the previous item before they
	 * replace it.
	 */
	public MetroGridItem currentClicked;
	/**
	 * The item under the finger between DOWN and UP; drawItem paints it with the pressed state
	 * unless it is also the selected item.
	 */
	public MetroGridItem currentPressed;
	/**
	 * Callback fired for each selection change: isClick is false for the item losing selection and
	 * true for the item gaining it, and the loss is reported first.
	 */
	public interface OnMetroItemClickedListener {
		void onItemClicked(MetroGridItem currentItem, boolean isClick);
	}
	private OnMetroItemClickedListener listener;

	public MetroGridItem getCurrentClickedItem() {
		return currentClicked;
	}
	/**
	 * Finds the selected item by identity, not equals. It returns -1 when nothing is selected,
	 * when the item's own flag is off, or when the item is no longer in the list, as happens right
	 * after a removal.
	 */
	public int getCurrentClickedIndex() {
		if (currentClicked == null || !currentClicked.isClicked())
			return -1;
		int i = 0;
		for (MetroGridItem item : items) {
			if (item == currentClicked) {
				return i;
			}
			i++;
		}
		return -1;
	}
	private GridContentView view;
	/**
	 * Block of w*h zero ints, one fully transparent pixel each, used by resetBufferData to wipe
	 * the item buffer; createBuffer reallocates it whenever the buffer size changes.
	 */
	private int[] zeroData;
	/**
	 * Row-major order: the item at index r*columnCount+c is drawn in row r, column c.
	 */
	private Vector<MetroGridItem> items = new Vector<MetroGridItem>();
	/**
	 * Values of 0 or less select the automatic column count in getColumnNumByWidth; setNumColumns
	 * turns 0 into 1, so only a negative value reaches that branch.
	 */
	private int colNumber = 1;	//列数量
	private int spaceH = 0;		//水平间距，单位像素
	private int spaceV = 0;		//垂直间距，单位像素
	private int textSpace = 4;	//文字与图片之间的间距，单位逻辑像素dip
	private int iw = 80;			//按钮最大宽度，单位逻辑像素dip。如果想要自动适配屏幕宽度且按钮最大为iw时，应该让列数=0.如果使用说明："获取按钮的实际宽度"
	/**
	 * init overwrites this through setItemMaxWidth(999); it caps the item width in getItemWidth
	 * and drives the automatic column count.
	 */
	private int iwPix = 9999;		//按钮最大宽度，单位像素	
	private int ih = 80;			//按钮高度，单位逻辑像素dip
	/**
	 * Read only when useSameWH is false; otherwise the item height equals the computed item width.
	 */
	private int ihPix = 0;			//按钮高度，单位像素
	private int textColor = Color.BLACK;
	private boolean useSameWH = true;	//宽度和高度是否一致，true时自适应宽度为准，高度根据宽度改变而改变。false则固定高度
	private boolean isCenterHorizontal = true;
	private Paint paint;
	private int itemPadLeft = 0;
	private int itemPadRight = 0;
	private int itemPadTop = 0;
	private int itemPadBottom = 0;
	private int textSpacePic = 0; //文字与图片之间的间距，单位是像素
	private int textSize = 0;
	private int cornerTextSize = 0;
	private int cornerTextColor = Color.WHITE;//尾标签字体颜色
	/**
	 * The outer onTouchEvent sets it on MOVE, the content view clears it on DOWN, and on UP it
	 * decides whether the gesture counts as a tap.
	 */
	private boolean scrolled = false;
	private int cornerTextPadding = 0; //尾标签相对于边线的距离
	/**
	 * Reused by every badge draw to hold measured text bounds, so no Rect is allocated per frame.
	 */
	private Rect ctextRect = new Rect(); //用来量一下文字宽度
	private int cornerFrameWidth = 3; // 绘制尾标签外框宽度
 	private int color_cornerFrame = Color.WHITE; //绘制尾标签外框颜色
	/**
	 * Top-to-bottom gradient that fills the inside of the badge.
	 */
	private int color_cornerBegin = 0xFFEF1C27;   
	private int color_cornerEnd = 0xFFE43C44; 
	/**
	 * Second gradient laid over the upper half of the badge when useCornerTopLinearColor is set.
	 */
	private int color_cornerTopBegin = 0xA0FFFFFF;   
	private int color_cornerTopEnd = 0xFFFFFF; 
	private boolean useCornerTopLinearColor = true; // 是否用过度色绘制尾标签的上半部分
	private boolean eraseLastBlock = false; //是否总是擦除以前的图片块
	
	public MetroGridView(Context context) {
		super(context);
		init(context);
	}
	
	public MetroGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MetroGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);	
		init(context);
	}
	
	/**
	 * 是否总是擦除过去绘制的图块，这样图块即使为png这样带透明度的也不会因为过去的覆盖而改变透明度，但是会影响绘制效果，并可能需
	 * 要维护一一块临时内存空间
	 * @param b
	 * @param redraw 是否重新绘制布局
	 */
	public void  eraseLastItemBlock(boolean b, boolean redraw) {
		// When set, drawItem overwrites the whole buffer with zeroData before each item; redraw
		// only schedules a repaint.
		eraseLastBlock = b;
		if (redraw) {
			view.postInvalidate();
		}
	}
	
	/**
	 * 设置居中绘制
	 * @param b
	 */
	public void setCenterDisplay(boolean b) {
		isCenterHorizontal = b;
		view.postInvalidate();
	}
	
	public void setOnMetroItemClickedListener(OnMetroItemClickedListener l) {
		listener = l;
	}
	
	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		if (view != null) {
			view.setPadding(left, top, right, bottom);
		}
	}
	
	
	public void enableCornerTopLinearColor(boolean b, boolean reDraw) {
		// drawCornerFrame reads this flag on the next draw to decide whether to add the highlight
		// gradient.
		useCornerTopLinearColor = b;
	}
	
	/**
	 * 设置尾角标边框背景色
	 * @param c
	 * @param reDraw
	 */
	public void setCornerFrameColor(int c, boolean reDraw) {
		color_cornerFrame = c;
	}
	
	/**
	 * 设置尾角标背景顶部渐变色
	 * @param cBegin
	 * @param cEnd
	 * @param reDraw
	 */
	public void setCornorTopColor(int cBegin, int cEnd, boolean reDraw) {
		color_cornerTopBegin = cBegin;
		color_cornerTopEnd = cEnd;
	}
	
	/**
	 * 设置尾角标背景底部渐变色
	 * @param cBegin
	 * @param cEnd
	 * @param reDraw
	 */
	public void setCornorBgColor(int cBegin, int cEnd, boolean reDraw) {
		color_cornerBegin = cBegin;
		color_cornerEnd = cEnd;
	}
	
	/**
	 * 设置尾角标文字据边角的边距
	 * @param padding 边距，单位是dip 
	 * @param reDraw 是否重新绘制布局
	 */
	public void setCornerTextPadding(int padding, boolean reDraw) {
		// Stored in pixels. drawCornerFrame adds it on every side of the badge text, and the badge
		// placement code adds it once more to move the badge off the edge.
		cornerTextPadding = GraphicsToolkit.dipToPix(getContext(), padding);
		if (reDraw) {
			view.postInvalidate();
		}
	}
	
	/**
	 * 设置缩略图和底部文字的间距, 单位逻辑像素dip
	 * @param space
	 * @param reDraw 是否重新绘制布局
	 */
	public void setTextSpace(int space, boolean reDraw) {
		textSpace = space;
		// Keeps both units: the dip value is what saveStatus stores, and the pixel value is the
		// gap drawItem leaves between icon and caption.
		textSpacePic = GraphicsToolkit.dipToPix(getContext(), space);
		if (reDraw) {
			view.postInvalidate();
		}
	}
	
	/**
	 * 设置文字颜色
	 * @param color
	 * @param reDraw 是否重新绘制布局
	 */
	public void setTextColor(int color, boolean reDraw) {
		textColor = color;
		if (reDraw) {
			view.postInvalidate();
		}
	}
	
	/**
	 * 设置图标在按钮中的边距。单位是像素。该方法是微调的意思，会影响所有按钮。正常情况下无需调用。此控件会自己
	 * 居中计算位置。如果想全场景控制图标位置，一般通过在源图上添加留白的方式进行微调。需要注意的是，
	 * 开启了按钮相同的宽度和高度时，按钮的实际宽度就是图片的宽度，可通过方法"获取按钮的实际宽度"
	 * @param padLeft
	 * @param padTop
	 * @param padRight
	 * @param padBottom
	 * @param reDraw 是否重新绘制布局
	 */
	public void setItemPadding(int padLeft, int padTop, int padRight, int padBottom, boolean reDraw) {
		// Taken as pixels with no conversion. drawItem applies these insets inside each tile's own
		// buffer coordinates.
		itemPadLeft = padLeft;
		itemPadBottom = padBottom;
		itemPadRight = padRight;
		itemPadTop = padTop;
		if (reDraw) {
			view.postInvalidate();
		}
	}
	
	/**
	 * 获取按钮的边距，单位是像素，这个边距是相对和按钮和图片之间的。按钮宽度和高度有所区别
	 * @return
	 */
	public Rect getItemPadding() {
		// The Rect holds the four padding amounts rather than coordinates, so right and bottom are
		// insets, not edges.
		Rect r = new Rect(itemPadLeft, itemPadTop, itemPadRight, itemPadBottom);
		return r;
	}
	
	/**
	 * 设置按钮的最大宽度，单位逻辑像素dip
	 * @param width
	 */
	public void setItemMaxWidth(int width) {
		iw = width;
		// iwPix is what layout uses. If the view has not been laid out yet, getWidth() is 0 and
		// reLocationItems returns at once; onMeasure applies the value later.
		iwPix = GraphicsToolkit.dipToPix(getContext(), width);
		view.reLocationItems(getWidth());
		view.postInvalidate();
	}
	
	/**
	 * 设置文字的大小，sp为单位
	 * @param sp
	 */
	public void setTextSize(int sp, boolean reDraw) {
		textSize = GraphicsToolkit.dipToPix(getContext(), sp);
		if (reDraw) {
			view.postInvalidate();
		}
	}
	
	/**
	 * 设置尾角标的边框宽度。单位逻辑像素
	 * @param dip
	 */
	public void setCornerFrameSize(int dip, boolean reDraw) {
		cornerFrameWidth = GraphicsToolkit.dipToPix(getContext(), dip);
		if (reDraw) {
			view.postInvalidate();
		}
	}
	/**
	 * 设置尾部文字拐角"中间对齐"模式，比如尾部文字是"圆角矩形"样式，如果该参数设置为true，"圆角矩形"的尖角可以到达
	 * 按钮的拐角处，否则，圆角矩形将在整体上偏移，这样才能保证文字在"圆角矩形"中间，index为-1时表示应用全部
	 * @param index 对应按钮索引
	 * @param isCenter 是否中间对齐
	 * @param reDraw 是否重绘界面
	 */
	public void enableCornerTextCenterAlign(int index, boolean isCenter, boolean reDraw) {
		// -1 applies the flag to every item; an index at or past the end is ignored.
		if (items == null || items.isEmpty())
			return;
		if (index == -1) {
			for (MetroGridItem item : items)
				item.drawCornerTextWithCenter = isCenter;
		} else {
			if (index < items.size()) {
				MetroGridItem item = items.elementAt(index);
				item.drawCornerTextWithCenter = isCenter;
			}
		}
		if (reDraw) {
			view.postInvalidate();
		}
	}
	
	/**
	 * 设置尾角标文字的大小，sp为单位
	 * @param sp
	 */
	public void setCornerTextSize(int sp, boolean reDraw) {
		cornerTextSize = GraphicsToolkit.dipToPix(getContext(), sp);
		if (reDraw) {
			view.postInvalidate();
		}
	}
	
	/**
	 * 设置尾角标文字的颜色
	 * @param color
	 */
	public void setCornerTextColor(int color, boolean reDraw) {
		cornerTextColor = color;
		if (reDraw) {
			view.postInvalidate();
		}
	}
	
	/**
	 * 按钮的高度，单位逻辑像素dip。如果你的按钮图片不是正方形，那么注意宽度和高度有所区别。
	 * @param ih
	 */
	public void setItemHeight(int ih) {
		this.ih = ih;
		// ihPix affects height only while useSameWH is false.
		ihPix = GraphicsToolkit.dipToPix(getContext(), ih);
		view.reLocationItems(getWidth());
		view.postInvalidate();
	}
	/**
	 * 设置按钮是否使用宽度和高度一致
	 * @param same
	 */
	public void enableSameItemWidthAndHeight(boolean same) {
		useSameWH = same;
		// Switching modes changes getItemHeight, so positions and buffer size are recomputed on
		// the next draw.
		view.reLocationItems(getWidth());
		view.postInvalidate();
	}
	
	/**
	 * 获取按钮的实际宽度。如果你指定了宽度和高度一致，那么实际中按钮的高度就要在图片加上边距获取。我们充分尊重图片的原始宽度和高度
	 * @param pix 是否是像素单位
	 * @return
	 */
	public int getMaxItemWidth(boolean pix) {
		return pix ? iwPix : iw;
	}
	
	/**
	 * 控件初始化
	 * @param context
	 */
	private void init(Context context) {
		//因为ScrollView的特殊性，只能放置一个View。所以这里工作比较交错。
		//需要先创建LinearLayout，用来让内容水平居中
		LinearLayout ll = new LinearLayout(context);
		// The wrapper fills the width and wraps its height.
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// addViewInLayout attaches the single child a ScrollView may hold without requesting a
		// layout during construction.
		addViewInLayout(ll, 0, llp);
		ll.setGravity(Gravity.CENTER);
		ll.setOrientation(LinearLayout.VERTICAL); // 一级容器一定是纵向的
		
		// Must exist before the setter calls below, since each of them dereferences view.
		view = new GridContentView(context);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ll.addView(view, lp);
		
		setFocusable(false); //抑制天生的对焦点走向滚动视图的现象
		ll.setFocusable(false);
		// During construction getWidth() is 0, so the relayout inside these setters returns early
		// and only the fields are set; the first onMeasure does the real layout.
		setCornerTextPadding(4, false);
		setTextSize(13, false);
		setCornerTextSize(13, false);
		setVerticalSpacing(3);
		setHorizontalSpacing(3);
		setItemMaxWidth(999);
		setItemHeight(120);
		setNumColumns(2);
	}
	
	
	
	/**
	 * 设置横向之间的间距，单位dip
	 * @param verticalSpacing
	 */
	public void setVerticalSpacing(int verticalSpacing) {
		// spaceV is the gap added between rows, in pixels, both when drawing and when computing
		// the content height.
		spaceV = GraphicsToolkit.dipToPix(getContext(), verticalSpacing);
		view.reLocationItems(getWidth());
		view.postInvalidate();
	}
	/**
	 * 设置纵向之间的间距，单位dip
	 * @param horizontalSpacing
	 */
	public void setHorizontalSpacing(int horizontalSpacing) {
		// spaceH is the gap between columns, in pixels, used for item width, centring and hit
		// testing.
		spaceH = GraphicsToolkit.dipToPix(getContext(), horizontalSpacing);
		view.reLocationItems(getWidth());
		view.postInvalidate();
	}
	
	/**
	 * 每行列数
	 * @param numColumns
	 */
	public void setNumColumns(int numColumns) {
		// Only the height is reapplied here. The new layout params make the framework lay the view
		// out again, and onMeasure then recomputes the item width and the column and row counts.
		colNumber = numColumns;
		if (colNumber == 0) {
			colNumber = 1;
		}
		if (view != null) {
			view.resizeByItem(getWidth());
		}
	}
	
	/**
	 * 根据ID获取按钮对象
	 * @param id
	 * @return
	 */
	public MetroGridItem getItemById(String id) {
		// Linear scan returning the first item whose id matches; a null id never matches.
		if (id == null)
			return null;
		for (MetroGridItem item : items) {
			if (item.id != null && item.id.equals(id)) {
				return item;
			}
		}
		return null;
	}
	
	/**
	 * 根据viewID获取按钮对象
	 * @param id
	 * @return
	 */
	private MetroGridItem getItemByViewId(String id) {
		if (id == null)
			return null;
		for (MetroGridItem item : items) {
			if (item.getViewId() != null && item.getViewId().equals(id)) {
				return item;
			}
		}
		return null;
	}
	
	/**
	 * 根据索引获取按钮对象
	 * @param index
	 * @return
	 */
	public MetroGridItem getItemAt(int index) {
		if (index >= 0 && index < items.size())
			return items.elementAt(index);
		return null;
	}

	/**
	 * 设置某个按钮的选择状态
	 * @param id
	 * @param checked
	 */
	public void setItemClicked(String id, boolean checked) {
		// Nothing happens, and nothing is repainted, when the id is unknown.
		MetroGridItem item = getItemById(id);
		if (item != null) {
			setItemClicked(item, checked);
			view.postInvalidate();
		}
	}
	
	/**
	 * Order of events: if a different item is being checked, the old selection is cleared and
	 * reported as false, then the target is set and reported. Checking the item that is already
	 * selected reports only one true. Unchecking an item that is not selected clears that item
	 * alone and leaves currentClicked unchanged.
	 */
	private void setItemClicked(MetroGridItem item, boolean checked) {
		if (item != null) {
			if (item != currentClicked) {
				if (currentClicked != null && checked) {
					currentClicked.setClicked(false);
					if (listener != null) {
						listener.onItemClicked(currentClicked, false);
					}
				}
			}
			item.setClicked(checked);
			if (checked) {
				currentClicked = item;
			} else if (item == currentClicked) {
				currentClicked = null;
			}
			if (listener != null) {
				listener.onItemClicked(item, checked);
			}
		}
	}
	/**
	 * 设置某个按钮的选择状态
	 * @param index
	 * @param checked
	 */
	public void setItemClicked(int index, boolean checked) {
		if (index >= 0 && index < items.size()) {
			MetroGridItem item = items.elementAt(index);
			// This overload applies checked the same way as the id overload.
			setItemClicked(item, checked);
			view.postInvalidate();
		}
	}
	
	/**
	 * 新增一个按钮对象
	 * @param item
	 */
	public void addItem(MetroGridItem item) {
		// Relocating first refreshes the row count, which resizeByItem needs to compute the new
		// height.
		items.add(item);
		view.reLocationItems(getWidth());
		view.resizeByItem(getWidth());
		view.postInvalidate();
	}
	
	/**
	 * 插入一个按钮
	 * @param item
	 * @param position
	 */
	public void insertItem(MetroGridItem item, int position) {
		// Vector.insertElementAt accepts a position from 0 to size; anything else throws.
		items.insertElementAt(item, position);
		view.reLocationItems(getWidth());
		view.postInvalidate();
	}
	/**
	 * 移除对象，如果移除的是当前激活对象，就会处理后续的选择
	 * @param index
	 */
	public MetroGridItem removeItemAt(int index) {
		// Out-of-range indices return null without touching the selection.
		if (index < 0 || index >= items.size())
			return null;
		MetroGridItem item = items.remove(index);
		if (item != null && item == currentClicked) {
			deleteCurrentClickedItem();
		}
		return item;
	}
	/**
	 * 移除Id对应的对象，如果是当前选中对象，也会处理
	 * @param id
	 * @return
	 */
	public MetroGridItem removeItemById(String id) {
		// Returning right after the remove keeps the for-each iterator from stepping past the
		// modified Vector; null, empty ids and an empty list return null at once.
		if (id != null && id.length() != 0 && !items.isEmpty()) {
			for (MetroGridItem item : items) {
				if (id.equals(item.id)) {
					items.remove(item);
					if (item == currentClicked) {
						deleteCurrentClickedItem();
					}
					return item;
				}
 			}
		}
		return null;
	}
	/**
	 * 删除当前的选中对象，会处理后续的选择
	 */
	public void deleteCurrentClickedItem() {
		// currentClicked must be non-null here, as it is dereferenced. When a removal method calls
		// this, the removed item is no longer listed, so i is -1 and is clamped to 0: the first
		// remaining item becomes selected and both changes are reported.
		int i = getCurrentClickedIndex();
		currentClicked.setClicked(false);
		if (listener != null) {
			listener.onItemClicked(currentClicked, false);
		}
		int size = items.size();
		if (size != 0) {
			if (i >= size) 
				i = size - 1;
			if (i < 0)
				i = 0;
			currentClicked = items.elementAt(i);
			currentClicked.setClicked(true);
			view.reLocationItems(getWidth());
			view.postInvalidate();
			if (listener != null) {
				listener.onItemClicked(currentClicked, true);
			}
		}
	}
	/**
	 * 保存状态
	 * @param bundle
	 */
	public void saveStatus(Bundle bundle) {
		// The items and the selection are stored as Serializable values. spaceH and spaceV are
		// stored in pixels while iw, ih and textSpace are stored in dip, and resume depends on
		// that split.
		if (bundle == null)
			return;
		if(currentClicked != null)
			bundle.putSerializable("MGVCurr", currentClicked);
		if (items != null) {
			bundle.putSerializable("MGViewItems", items);
		}
		bundle.putInt("MGVCN", colNumber);
		bundle.putInt("MGVSH", spaceH);
		bundle.putInt("MGVSV", spaceV);
		bundle.putInt("MGVTS", textSpace);
		bundle.putInt("MGVIW", iw);
		bundle.putInt("MGVIH", ih);
		bundle.putInt("MGVTC", textColor);
		bundle.putBoolean("MGVSWH", useSameWH);
		bundle.putInt("MGVPos", getScrollY());
	}
	/**
	 * 设置角标文字的对齐方式。code用来标识对齐方式，是左上角对齐，还是右下角对齐，具体代码看
	 * MetroGridItem的说明。index为-1表示应用全部
	 * @param index
	 * @param code
	 */
	public void setCornerTextAlign(int index, int code, boolean reDraw) {
		// -1 applies the code to every item; indices at or past the end return without effect.
		if (items == null || items.isEmpty() || index >= items.size())
			return;
		if (index == -1) {
			for (MetroGridItem item : items)
				item.setCornerTextAlign(code);
		} else {
			MetroGridItem item = items.elementAt(index);
			item.setCornerTextAlign(code);
		}
		if (reDraw) {
			view.postInvalidate();
		}
	}
	/**
	 * The saved pixel spacings are written back directly, while width and height go through the
	 * setters that convert from dip and relayout. The spacings are restored before those setters
	 * so their relayout sees them, and the scroll position is applied last.
	 */
	public void resume(Bundle bundle) {
		if (bundle == null)
			return;
		currentClicked = (MetroGridItem) bundle.getSerializable("MGVCurr");
		try {
			items = (Vector<MetroGridItem>) bundle.getSerializable("MGViewItems");
		} catch (Exception e) {
			e.printStackTrace();
		}
		//请严格保持这个顺序，因为有顺序要求		
		setNumColumns(bundle.getInt("MGVCN", 1));
		spaceV = bundle.getInt("MGVSV", spaceV);
		spaceH = bundle.getInt("MGVSH", spaceH);
		textSpace = bundle.getInt("MGVTS", textSpace);
		setItemMaxWidth(bundle.getInt("MGVIW", iw));
		setItemHeight(bundle.getInt("MGVIH", ih));
		textColor = bundle.getInt("MGVTC", textColor);
		useSameWH = bundle.getBoolean("MGVSWH", useSameWH);
		scrollTo(0, bundle.getInt("MGVPos", 0));
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The ScrollView measures its child first; the width spec size is then used as the layout
		// width. itemWidth is assigned before resizeByItem because getHeightByWidth reads the
		// field rather than deriving it.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int w = MeasureSpec.getSize(widthMeasureSpec);
		view.itemWidth =  view.getItemWidth(w);
		view.resizeByItem(w);
		view.reLocationItems(w);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP) {
			//强制清除点击状态，避免中途滑动等意外
			if (ev.getPointerCount() == 1) {
				currentPressed = null;
				view.postInvalidate();
			}
		} else if (action == MotionEvent.ACTION_MOVE) {
			scrolled = true;  //表示发生过滚动了
		}
		return super.onTouchEvent(ev);
	}
	
	
	public void refresh() {
		if (view != null)
			view.postInvalidate();
	}
	public class GridContentView extends View {
		/**
		 * Filled by reLocationItems; drawing and hit testing read these cached values rather than
		 * recomputing them.
		 */
		int rowCount = 0;
		int columnCount = 0;
		int itemWidth = 0;
		
		public GridContentView(Context context) {
			super(context);
			init(context);
		}

		public GridContentView(Context context, AttributeSet attrs) {
			super(context, attrs);
			init(context);
		}
		
		private void init(Context context) {
			ViewGroup.LayoutParams lp = getLayoutParams();
			if (lp == null) {
				lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			} else {
				lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			}
			setLayoutParams(lp);
		}
		/**
		 * A single item-sized bitmap, with its canvas, reused in turn for every tile, so each tile
		 * is composed off-screen and then copied to the view.
		 */
		private Bitmap buffBmp = null;
		private Canvas buff = null;
		
		/**
		 * Nothing is created while the item size is 0. A buffer of the wrong size is recycled and
		 * replaced, so for an 80x80 item the buffer and zeroData both hold 6400 pixels.
		 */
		private void createBuffer() {
			int w = itemWidth;
			int h = getItemHeight();
			if (w == 0 || h == 0)
				return;
			if (buffBmp != null && (buffBmp.getWidth() != w || buffBmp.getHeight() != h)) {
				buffBmp.recycle();
				buffBmp = null;
				buff = null;
				zeroData = null;
			}
			if (buffBmp == null) {
				zeroData = new int[w * h];
				buffBmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				buff = new Canvas(buffBmp);
			}
		}
		@Override
		public void onDraw(Canvas c) {
			if (paint == null) {
				paint = new Paint();
				paint.setAntiAlias(true);
			}
			int w = getWidth();
			int h = getHeight();
			createBuffer();
			if (buff == null)
				return;
			//画一下背景
			int pt = getPaddingTop();
			Drawable bg = getBackground();
			if (bg != null) {
				bg.setState(getDrawableState());
				bg.setBounds(0, 0, w, h);
				bg.draw(c);
			}
			
			// The background is still painted when there is nothing to lay out.
			if (items == null || items.size() == 0 ||
				rowCount == 0 ||
				colNumber == 0||
				itemWidth == 0)
			return;
			
			int left = getLeft(w);
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			int top = pt;
			int itemH = getItemHeight();
			// Clips the shared item buffer to exactly one item's area, the buffer's own size.
			buff.clipRect(0, 0, itemWidth, itemH);// 对准备绘制的图形进行裁切
			drawItemsExceptCorner(left, top, h, itemH, c);
			drawItemsCornerText(left, top, h, itemH, c);
		}
		
		/**
		 * Same row walk as drawItemsExceptCorner, so the badge pass visits exactly the items the
		 * tile pass visited. A row entirely above the scroll offset is skipped but still advances
		 * index by columnCount. With itemHeight 100, spaceV 10 and scrollY 250, rows starting at 0
		 * and 110 are skipped and the row at 220 is drawn.
		 */
		private void drawItemsCornerText(int left, int top, int viewHeight, int itemHeight, Canvas c) {
			Resources res = getContext().getResources();
			int index = 0;
			int len = items.size();
			int sy = MetroGridView.this.getScrollY();
			for (int i = 0; i < rowCount; i++) {
				int x = left;
				if (top - sy + itemHeight < 0 &&
					top - sy <= viewHeight + itemHeight) {
					index += columnCount;
				} else {
					if (top - sy > viewHeight + itemHeight)
						return; //不绘制不可见的剩余部分即可
					//遍历列
					for (int j = 0; j < columnCount; j++) {
						if (index >= len)
							return;
						drawItemCornerText(c, res, x, top, itemWidth, itemHeight, index);
						x += itemWidth;
						x += spaceH;
						index++;
					}			
				}
				top += itemHeight;
				top += spaceV;
			}
		}
		
		/**
		 * top is in content coordinates and sy is the ScrollView's offset, so top - sy is the
		 * row's position in the visible window. The walk stops at the first row more than a full
		 * view plus one item below it, or when the items run out partway through a row.
		 */
		private void drawItemsExceptCorner(int left, int top, int viewHeight, int itemHeight, Canvas c) {
			Resources res = getContext().getResources();
			int index = 0;
			int len = items.size();
			int sy = MetroGridView.this.getScrollY();
			for (int i = 0; i < rowCount; i++) {
				int x = left;
				if (top - sy + itemHeight < 0 &&
					top - sy <= viewHeight + itemHeight) {
					index += columnCount;
				} else {
					if (top - sy > viewHeight + itemHeight)
						return; //不绘制不可见的剩余部分即可
					//遍历列
					for (int j = 0; j < columnCount; j++) {
						if (index >= len)
							return;
						drawItem(c, res, x, top, itemWidth, itemHeight, index);
						x += itemWidth;
						x += spaceH;
						index++;
					}
				}
				top += itemHeight;
				top += spaceV;
			}
		}
		
		/**
		 * When centring is on, padding is ignored and the grid is centred on the full width: width
		 * 720, itemWidth 300, spaceH 10 and two columns give 610 in total and left = 360 - 305 =
		 * 55. Otherwise the grid starts at the left padding.
		 */
		public int getLeft(int width) {
			int left = 0;
			if (isCenterHorizontal) {
				//计算第一行左边，有可能按钮数量为1,这时要居中显示，看起来好看
				//多列时按所有列的总宽度居中
				if (rowCount == 1) {
					// With a single row the centring uses the width of the items actually in it.
					int n = Math.min(items.size(), columnCount);
					left = (width >> 1) - ((itemWidth * n + spaceH * (n - 1)) >> 1);
				} else {
					int allItemWidth = itemWidth * columnCount + spaceH * (columnCount - 1);
					left = (width >> 1) - (allItemWidth >> 1);
				}
			} else {
				left = getPaddingLeft();
			}
			return left;
		}
		/**
		 * In square mode the height follows the computed width; otherwise it is the fixed ihPix.
		 */
		private int getItemHeight() {
			return useSameWH? itemWidth : ihPix;
		}
		/**
		 * The stride itemWidth matches the row width because createBuffer sizes the bitmap from
		 * itemWidth.
		 */
		private void resetBufferData() {
			if (buffBmp != null && zeroData != null) {
				buffBmp.setPixels(zeroData, 0, itemWidth, 0, 0, itemWidth, buffBmp.getHeight());
			}
		}
		/**
		 * breakText cuts the badge text to the width available inside the item padding. The badge
		 * height comes from font ascent and descent rather than from glyph bounds, so every badge
		 * is the same height whatever its letters. The badge is drawn straight onto the view
		 * canvas, not into the tile buffer.
		 */
		private void drawItemCornerText(Canvas c, Resources res, int left, int top, int itemWidth, int itemHeight, int index) {
			if (c == null || index < 0 || items == null)
				return;
			MetroGridItem item = items.elementAt(index);
			if (item.cornerText != null && item.cornerText.length() != 0) {
				paint.setTextSize(cornerTextSize);
				int textLen = paint.breakText(item.cornerText, true, itemWidth - itemPadLeft - itemPadRight, null);
				if (textLen != 0) {
					String text = item.cornerText.substring(0, textLen);
					Paint.FontMetricsInt fm = paint.getFontMetricsInt();
					int fh = fm.descent - fm.ascent;
					paint.getTextBounds(text, 0, textLen, ctextRect);
					ctextRect.bottom = ctextRect.top + fh;
					
					//绘制尾文字，先要绘制一个外框。可能这个外框需要正好对齐角有点麻烦
					//可以当做点定位
					int centerX = getCornerTextXCenter(item, left, top, left + itemWidth, top + itemHeight, ctextRect);
					int centerY = getCornerTextYCenter(item, left, top, left + itemWidth, top + itemHeight, ctextRect);
					drawCornerFrame(centerX, centerY, ctextRect.width(), fh, c, paint);
					//设置区域,以最小的为准
					buff.clipRect(0, 0, itemWidth, itemHeight);
					paint.setColor(cornerTextColor);
					//绘制这个文字
					GraphicsToolkit.drawTextInAreaCenter(text, left, centerX, left + itemWidth, centerY - (fh >> 1), c, paint);
				}
			}
		}
		/**
		 * Steps: optional wipe, a clear of the buffer, the background with its state, the icon
		 * scaled to fit, the caption, then a copy of the buffer to (left, top). A resource id of
		 * -1 means the item's Drawable object is used instead of a resource.
		 */
		private void drawItem(Canvas c, Resources res, int left, int top, int itemWidth, int itemHeight, int index) {
			if (c == null || index < 0 || items == null)
				return;
			//处理清除
			if (eraseLastBlock) {
				resetBufferData();
			}
			int bottom = top + itemHeight;
			MetroGridItem item = items.elementAt(index);
			//处理背景图
			Drawable bg = null;
			if (item.bgRes != -1) {
				bg = res.getDrawable(item.bgRes);
			} else {
				bg = item.bg;
			}
			Drawable fg = null;
			if (item.fgRes != -1) {
				fg = res.getDrawable(item.fgRes);
			} else {
				fg = item.fg;
			}
			//缓冲区
			buff.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);  //以透明来清除文字
		
			int[] status = null;
			// The selected state wins over the pressed state when both point at the same item.
			if (item == currentClicked) {
				status = PRESSED_SELECTED_STATE_SET;
			} else if (item == currentPressed) {
				status = PRESSED_ENABLED_STATE_SET;
			} else {
				status = EMPTY_STATE_SET;
			}
			if (bg != null) {
				bg.setState(status);
				bg.setBounds(0, 0, itemWidth, itemHeight);
				bg.draw(buff);
			}
			
			int fh = 0;
			boolean drawText = false; //是否需要绘制文字
			if (item.text != null && item.text.length() != 0) {
				Paint.FontMetricsInt fm = paint.getFontMetricsInt();
				//整体文字要居于底部。文字高度还要固定
				drawText = true;
				fh = fm.descent - fm.ascent;
			}
			//文字区域，前景高度就应该是按钮高度-文字高度-文字间距
			int fontTop = itemHeight - itemPadBottom - fh;
			//整体居中。图标和文字都居中显示
			int centerX = itemWidth >> 1;
			//前景按原始宽高比缩放
			if (fg != null) {
				// The icon height is whatever remains above the caption; the width follows the
				// intrinsic aspect ratio. With fontTop 100, textSpacePic 4 and itemPadTop 0, bgh
				// is 96, and a 48x64 icon becomes 72 wide.
				int fgw = fg.getIntrinsicWidth();
				int fgh = fg.getIntrinsicHeight();
				int bgh = fontTop - textSpacePic - itemPadTop;
				int bgw = (int)(bgh * fgw * 1.0f / fgh);
				
				fg.setBounds(centerX - (bgw >> 1), itemPadTop, centerX + (bgw >> 1), itemPadTop + bgh);
				fg.draw(buff);
			}
			//绘制文字,如果是字数超出,就要有省略号..., 下一行的逻辑表示是判断绘制文字还是图标
			paint.setColor(textColor);
			paint.setTextAlign(Paint.Align.CENTER);
			if (drawText) {
				if (fg == null) {
					// Shift binds looser than subtraction, so (bottom - top >> 1) is half the item
					// height; without an icon the caption is centred vertically.
					GraphicsToolkit.drawTextInAreaCenter(item.text, itemPadLeft, centerX, itemWidth - itemPadRight, (bottom - top >> 1) - (fh >> 1), buff, paint);
				} else {
					GraphicsToolkit.drawTextInAreaCenter(item.text, itemPadLeft, centerX, itemWidth - itemPadRight, fontTop, buff, paint);
				}
			}
			c.drawBitmap(buffBmp, left, top, paint);
		}
		
		/**
		 * 根据中心点位置绘制文字框，注意正好传递的是中心点位置呀
		 * @param centerX
		 * @param centerY
		 * @param textWidth
		 * @param textHeight
		 * @param c
		 */
		private void drawCornerFrame(int centerX, int centerY, int textWidth, int textHeight, Canvas c, Paint paint) {
			// The extra textHeight widens the badge by one full height so the rounded ends, each
			// of radius h/2, sit beside the text. Text 30 wide and 20 high, with padding 4 and
			// frame 3, gives w = 64 and h = 34.
			int w = textWidth + textHeight + (cornerTextPadding << 1) + (cornerFrameWidth << 1);
			int h = (cornerTextPadding << 1) + textHeight + (cornerFrameWidth << 1);
			
			int left = centerX - (w >> 1);
			int top = centerY - (h >> 1);
			int right = left + w;
			int bottom = top + h;
			RectF rf = new RectF();
			rf.set(left, top, right, bottom);
			
			RectF rect = new RectF();
			rect.set(left, top, right, bottom);
			Path outsidePath = new Path();
			createPath(rect, outsidePath);
			//画一个小号填充色
			rect.set(left + cornerFrameWidth, top +cornerFrameWidth, right - cornerFrameWidth, bottom - cornerFrameWidth);
			Path insidePath = new Path();
			createPath(rect, insidePath);
		
			// The outer path is filled with the frame colour, then the inner path, inset by the
			// frame width, is filled with the gradient; the visible ring is the frame.
			paint.setColor(color_cornerFrame);
			//先画外框
			c.drawPath(outsidePath, paint);
			// Both points share the same x, so the gradient runs strictly top to bottom across the
			// inner fill.
			Shader sh = new LinearGradient(left + cornerFrameWidth, top + cornerFrameWidth, left + cornerFrameWidth,
					bottom - cornerFrameWidth, color_cornerBegin, color_cornerEnd, Shader.TileMode.REPEAT);
			paint.setShader(sh);
			c.drawPath(insidePath, paint);
			if (useCornerTopLinearColor) {
				//画一个半透明渐变修饰一下，做高光效果
				Shader sh1 = new LinearGradient(left + cornerFrameWidth, top + cornerFrameWidth, left + cornerFrameWidth,
					top + (h >> 1) - cornerFrameWidth, color_cornerTopBegin, color_cornerTopEnd, Shader.TileMode.CLAMP);
				paint.setShader(sh1);
				c.drawPath(insidePath, paint);
			}
			// The shader is reset because the same Paint draws the badge text next; left in place,
			// the gradient would colour that text.
			paint.setShader(null);
		}
		
		/**
		 * A badge narrower than it is tall becomes a rectangle with fixed radius 10. Otherwise it
		 * becomes a stadium: a half circle of diameter h at each end and a rectangle between them,
		 * each added as its own contour. With h 34 the arcs have radius 17, and filling closes
		 * each arc into a half disc.
		 */
		private void createPath(RectF rect, Path path) {
			if (rect == null || path == null)
				return;
			int h = (int)rect.height();
			int w = (int)rect.width();
			int radius = h >> 1;
			if (w < h) {
				path.addRoundRect(rect, 10, 10, Path.Direction.CW);
			} else {
				RectF tmprect = new RectF();
				tmprect.set(rect.left, rect.top, rect.left + h, rect.bottom);
				//左半圆
				path.addArc(tmprect, 90, 180);
				//中间矩形
				tmprect.left = rect.left + radius;
				tmprect.right = rect.right - radius;
				tmprect.top = rect.top;
				tmprect.bottom = rect.bottom;
				path.addRect(tmprect, Path.Direction.CW);
				//右半圆
				tmprect.set(rect.right - h, rect.top, rect.right, rect.bottom);
				path.addArc(tmprect, -90, 180);
			}
		}
		/**
		 * 计算指定文字的绘制位置。也就是方框的中心位置
		 * @param item
		 * @param left
		 * @param top
		 * @param right
		 * @param bottom
		 * @param textRect
		 * @return
		 */
		private int getCornerTextXCenter(MetroGridItem item, int left, int top, int right, int bottom, Rect textRect) {
			// The column comes from the align code: 0, 3 and 6 are left, 1, 4 and 7 middle, and 2,
			// 5 and 8 right. In center mode the badge's centre sits exactly on the edge. Otherwise
			// it moves by frame width, half the text height (the rounded end), padding and half
			// the text width, which for the left and right codes keeps the whole badge inside the
			// tile. Codes outside 0 to 8 return 0.
			int result = 0; 
			int halfW = textRect.width() >> 1;
			int halfH = textRect.height() >> 1;
			//对齐代码0~8按行排列：每行依次为左、中、右
			switch (item.getCornerTextAlign()) {
			case 0:
			case 3:
			case 6:
				if (item.drawCornerTextWithCenter)
					result = left;
				else
					result = left + cornerFrameWidth + halfH + cornerTextPadding + halfW;
				break;
			case 1:
			case 4:
			case 7:
				if (item.drawCornerTextWithCenter)
					result = left + ((right - left) >> 1);
				else
					result = left + ((right - left) >> 1) + cornerFrameWidth + halfH + cornerTextPadding + halfW;
				break;
			case 2:
			case 5:
			case 8:
				if (item.drawCornerTextWithCenter)
					result = right;
				else
					result = right - cornerFrameWidth - halfH - cornerTextPadding - halfW;
				break;
			}
			return result;
		}
		
		/**
		 * Rows follow the same scheme: codes 0 to 2 are top, 3 to 5 middle and 6 to 8 bottom, with
		 * the same inward shift by frame width, padding and half the text height when center mode
		 * is off.
		 */
		private int getCornerTextYCenter(MetroGridItem item, int left, int top, int right, int bottom, Rect textRect) {
			int result = 0; 
			int halfH = textRect.height() >> 1;
			//判断中心对齐，以及几种要素计算。0~2为顶部，3~5为中部，6~8为底部
			switch (item.getCornerTextAlign()) {
			case 0:
			case 1:
			case 2:
				if (item.drawCornerTextWithCenter)
					result = top;
				else
					result = top + cornerFrameWidth + cornerTextPadding + halfH;
				break;
			case 3:
			case 4:
			case 5:
				if (item.drawCornerTextWithCenter)
					result = top + ((bottom - top) >> 1);
				else
					result = top + ((bottom - top) >> 1) + cornerFrameWidth + cornerTextPadding + halfH;
				break;
			case 6:
			case 7:
			case 8:
				if (item.drawCornerTextWithCenter)
					result = bottom;
				else
					result = bottom - cornerFrameWidth - cornerTextPadding - halfH;
				break;
			}
			return result;
		}
		
		private long pressTime = 0;
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			int action = event.getAction();
			boolean result = true;
			if (action == MotionEvent.ACTION_DOWN) {
				if (event.getPointerCount() == 1) {
					scrolled = false;
					pressTime = System.currentTimeMillis();
					int x = (int)event.getX();
					int y = (int)event.getY();
					MetroGridItem item = getItemByPointer(x, y);
					currentPressed = item;
					postInvalidate();
				}
			} else if (action == MotionEvent.ACTION_UP) {
				if (event.getPointerCount() == 1) {
					pressTime = System.currentTimeMillis() - pressTime;
					if (!scrolled) {
						if (currentClicked != currentPressed) {
							if (currentClicked != null) {
								currentClicked.setClicked(false);
								if (listener != null) {
									listener.onItemClicked(currentClicked, false);
								}
							}
							currentClicked = currentPressed;
						}
						if (currentClicked != null) {
						 	currentClicked.setClicked(true);
							if (listener != null) {
								listener.onItemClicked(currentClicked, true);
							}
						}
					}
					pressTime = 0;
					//让按下显示清除
					currentPressed = null;
					postInvalidate();
				}
			} else {
				result = super.onTouchEvent(event);
			}
			return result;
		}
		/**
		 * 根据坐标获取按钮
		 * @param x
		 * @param y
		 */
		
		public MetroGridItem getItemByPointer(int x, int y) {
			int w = this.getWidth();
			int h = this.getHeight();
			int itemH = getItemHeight();
			//获取准确的范围
			int blockW = itemWidth + spaceH;
			int blockH = itemH + spaceV;
			int top = this.getPaddingTop();
			int left = getLeft(w);
			int right = left + columnCount * itemWidth;
			if (columnCount > 1) {
				right += spaceH * (columnCount - 1);
			}
			int bottom = h - this.getPaddingBottom();
			MetroGridItem item = null;
			//横向范围
			if (x >= left && x <= right) {
				if (y >= top && y <= bottom) {
					if (items != null && !items.isEmpty()) {
						int len = items.size();
						// With a single item, any point inside the grid band returns it, with no
						// per-cell check.
						if (len == 1) {
							item = items.elementAt(0);
						} else {
							//横向座标
							int col = (x - left) / blockW;// 列
							int itemLeft  = left + col * blockW;
							int itemRight = itemLeft + itemWidth;
							if (x >= itemLeft && x <= itemRight) {
								//纵向座标，行
								int row = (y - top) / blockH;
								int itemTop = top + row * blockH;
								int itemBottom = itemTop + blockH - spaceV;
								if (y >= itemTop && y <= itemBottom) {
									int index = columnCount * row + col;
									if (index >= len || index < 0)
										return null;
									item = items.elementAt(index);
								}
							}
						}					
					}
				}
			}
			return item;
		}
		
		/**
		 * 当外部调整横向间距、纵向间距、按钮宽度等与按钮尺寸有关的数据后，需要重排一下位置
		 * 这里有个不能绕开的问题就是高度，也就是行数。由于允许Grid控件滚动，所以高度我们按照数量计算即可
		 * @param w 要按照此宽度计算，而不是最后的实际宽度
		 */
		public void reLocationItems(int w) {
			// A width of 0 leaves the cached counts unchanged. The column count uses the width
			// without padding, while getItemWidth subtracts the padding itself, so it receives the
			// full width.
			if (w == 0)
				return;
			int pl = this.getPaddingLeft();
			int pr = this.getPaddingRight();
			columnCount = getColumnNumByWidth(w - pl - pr);
			rowCount = getRowNumber(columnCount);
			itemWidth = getItemWidth(w);
		}
		/**
		 * 当列数变化，或者位置重排后，高度需要调整。表现LayoutParams调整。请注意padding的问题。
		 * @param width
		 */
		public void resizeByItem(int width) {
			// setLayoutParams requests a new layout, so the ScrollView picks up the new content
			// height.
			if (width == 0)
				return;
				
			int h = getHeightByWidth(width);
			ViewGroup.LayoutParams lp = this.getLayoutParams();
			if (lp == null) {
				lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
			}else {
				lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
				lp.height = h;
			}
			this.setLayoutParams(lp);
		}
		
		/**
		 * 根据给定的横向宽度，计算出控件的高度，单位像素
		 * @return
		 */
		public int getHeightByWidth(int width) {
			if (width <= 0)
				return 0;
			int pl = this.getPaddingLeft();
			int pt = this.getPaddingTop();
			int pr = this.getPaddingRight();
			int pb = this.getPaddingBottom();
			
			int w = width - pl - pr;
			if (w == 0) {
				return 0;
			}
			//行数
			int col = getColumnNumByWidth(w);
			int row = getRowNumber(col);
			int h = pt + pb;
			if (row != 0) {
				if (useSameWH) {
					h += (itemWidth * row) + spaceV * (row - 1);
				} else {
					h += (ihPix * row) + spaceV * (row - 1);
				}
			}
			return h;
		}
		
		/**
		 * 根据宽度重新确定列的数量。这里有个计算逻辑。按照设置的列数以及横向间距来判断，如果列数是自动的
		 * 就按照宽度以及按钮最大的宽度
		 * @return
		 */
		public int getColumnNumByWidth(int w) {
			if (w == 0)
				return 0;
			int result = 0;
			if (colNumber <= 0) { 
				//自适应
				if (iwPix >= w) { //如果一列都满足不了
					result = 1;
				} else {
					//横向间距，这部分总宽度也可能能容下一个按钮
					result = w / (iwPix + spaceH);
					int tmp = w - ((iwPix + spaceH) * result);
					if (tmp >= iwPix)
						result++;
					if (result == 0)
						result = 1;
				}
			} else {
				result = colNumber;
			}
			return result;
		}
		
		/**
		 * 根据指定的布局宽度，获取项目宽度
		 */
		public int getItemWidth(int width) {
			if (width <= 0)
				return 0;
			int result = 0;
			int pl = this.getPaddingLeft();
			int pr = this.getPaddingRight();
			int w = width - pl - pr;
			if (w == 0) return 0;
			//列数
			int col = getColumnNumByWidth(w);
			if (col < 1)
				return 0;
			if (col == 1) {
				//防止自适应列数情况下选择只有一列的逻辑，也要判断宽度
				if (w <= iwPix) {
					result = w;
				} else {
					result = iwPix;
				}
			} else {
				result = (w - ((col -1) * spaceH)) / col;
				if (result > iwPix)
					result = iwPix;
			}
			return result;
		}
		
		/**
		 * 根据列数计算行数，最后一行不满也算一行
		 */
		public int getRowNumber(int columnCount) {
			if (items == null || items.isEmpty())
				return 0;
			int len = items.size();
			if (columnCount <= 1) {
				return len;
			}
			int result = len / columnCount;
			if (result * columnCount < len)
				result++;
			return result;
		}
	}
}
