/*
 * A horizontally scrolling strip of picture-and-caption cells. A one-row GridView sits inside a
 * LinearLayout inside this HorizontalScrollView and is filled by GalleryAdapter from the items
 * Vector. Cell size comes from itemWidth and fixedHeight, falling back to the view's inner height;
 * onMeasure sizes the grid to the total cell width and caps this view at maxWidth. Pictures come
 * from a resource id or a file path. Large files go through ImageLoader, whose callback fills the
 * caches and messages refreshHandler so the adapter rebinds. Scrolling and resizing report page
 * changes to the OnActionListener.
 */
package com.lib.widgets;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.R;
import com.lib.toolkit.Graphics.DensityUtils;
import com.lib.toolkit.Graphics.ImageLoader;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class MyGallery extends HorizontalScrollView {
	/**
	 * Keeps its horizontal spacing in a field so MyGallery's width and page arithmetic can use it.
	 */
	public class MyGridView extends GridView {
		public int spacing =0;
		public MyGridView(Context context) {
			super(context);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			
			// Uses the outer scroll view's width, not the grid's, as the page width.
			int w1=MyGallery.this.getWidth();
			
			int[] page=getVisiblePages(w1);
			Log.v("page","change page by size changed: "+w+" , "+w1);
			updateVisiblePages(page[0],page[1]);
			updatePageInfo(MyGallery.this.getScrollX());
		}
		@Override
		public void setHorizontalSpacing(int horizontalSpacing) {
			// The value arrives already converted to pixels by MyGallery.setHorizontalSpacing.
			spacing=horizontalSpacing;
			super.setHorizontalSpacing(horizontalSpacing);
		}
	}

	public class GalleryAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// items can become null through repleaseItems(null), which is reported as zero cells.
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			if (items != null) {
				return items.elementAt(position);
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		@SuppressWarnings("unchecked")
		public View getView(int position, View convertView,
				final ViewGroup parent) {
			ViewGroup view=(ViewGroup) convertView;
			// Only newly inflated cells get the current size; a recycled cell keeps the size it
			// was given when inflated.
			if (view == null) {
				LayoutInflater factory = (LayoutInflater) getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = (ViewGroup) factory
						.inflate(R.layout.mygallery_view, null);
				// Height is fixedHeight when set, otherwise this view's height inside its padding;
				// width is itemWidth when set, otherwise the height, giving square cells. Example:
				// height 120 with 10 padding top and bottom and no sizes set gives 100 by 100
				// cells.
				int h = fixedHeight >= 0 ? fixedHeight
						: (getHeight() - getPaddingTop() - getPaddingBottom());
				int w= itemWidth >= 0 ? itemWidth :h;

				
				// The column width is set on the shared grid so that it matches the new cell's
				// width.
				gridView.setColumnWidth(w);
				AbsListView.LayoutParams lp=new AbsListView.LayoutParams(w, h);
				view.setLayoutParams(lp);
				view.setBackgroundColor(Color.TRANSPARENT);
			}

			final RoundRectImageView image = (RoundRectImageView) view.findViewById(R.id.image);
			image.setScaleType(fillImageView ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
			final TextView text = (TextView) view.findViewById(R.id.text);

			final MyGalleryItem item = items.elementAt(position);
			text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			text.setTextColor(textColor);

			if (item.text == null) {
				text.setText("");
			} else {
				text.setText(item.text);
			}
			// A resource id takes priority over a path; -1 means there is none.
			if (item.picRes != -1) {
				image.setImageResource(item.picRes);
			} else if (item.picPath != null) {
				// Looks up the soft-referenced drawable first. If it was never cached or has been
				// cleared, it is rebuilt from the file the loader saved, whose path is kept in
				// pathCache.
				SoftReference<Drawable> softDrawable = drawableCache
						.get(item.picPath);
				Drawable drawable = softDrawable == null ? null
						: softDrawable.get();
				if (drawable == null) {
					String p = pathCache.get(item.picPath);
					if (p != null) {
						drawable = Drawable.createFromPath(p);
						if (drawable != null) {
							drawableCache.put(item.picPath,
									new SoftReference<Drawable>(drawable));
						}
					}
				}
				image.setLoading(loadingEnabled, false);
				if (drawable == null) {
					// While a load for this path is running the cell stays blank; the load
					// callback later triggers a rebind.
					boolean b = imageLoader.isLoading(item.picPath);
					if (b) {
						image.setImageDrawable(null);
					} else {
						{
							BitmapFactory.Options options = new BitmapFactory.Options();
				            // inJustDecodeBounds reads only the image dimensions into options, not
				            // its pixels.
				            options.inJustDecodeBounds = true;
							BitmapFactory.decodeFile(item.picPath,options);
							// Images over 128 pixels on either side go to the loader, which init
							// sets to resize to 128 by 128. Without a cache folder such an image
							// is left blank. Smaller images are decoded directly and cached.
							if(options.outHeight>128||options.outWidth>128){
								if(cacheFolder!=null)
								{
									imageLoader.loadImage(item.picPath, item.picPath);
									image.setImageDrawable(null);
								}else
								{
									image.setImageDrawable(null);
								}
							}else
							{
								Drawable dr =  Drawable.createFromPath(item.picPath);
								drawableCache.put(item.picPath,
										new SoftReference<Drawable>(dr));
								image.setImageDrawable(dr);
							}
						}
					}

				} else {
					image.setImageDrawable(drawable);
				}
			} else {
				image.setImageDrawable(null);
			}

			if (scrollDirection != SCROLL_NONE
					&& position == items.size() - 1) {

				if (scrollDirection == SCROLL_RIGHT_LEFT) {
					MyGallery.this.scrollTo(0, view.getScrollY());
				} else if (scrollDirection == SCROLL_LEFT_RIGHT) {
					MyGallery.this.scrollTo(contentLayout.getWidth(),
							view.getScrollY());
				}
				scrollDirection = SCROLL_NONE;
			}

			return view;
		}
	}

	public interface OnActionListener {
		void onPageChanged(int currPage, int pageCount, int visiblePageCount);
		void onVisiblePagesChanged(int start,int end);
		void onItemClick2(int position, MyGalleryItem item);
		void onItemLongClick2(int position, MyGalleryItem item);
	}
	// variables
	private MyGridView gridView;

	private LinearLayout contentLayout;
	private OnActionListener actionListener;
	/**
	 * A non-null value enables loading of large pictures; when set, it always ends with a slash.
	 */
	private String cacheFolder;
	/**
	 * -1 means unset; after setItemSize these fields hold pixels.
	 */
	private int fixedHeight = -1;
	private int itemWidth = -1;
	/**
	 * -1 means no limit; otherwise the value is in pixels.
	 */
	private int maxWidth = -1;

	public GalleryAdapter adapter = new GalleryAdapter();
	public int textColor = 0x0;
	public int textSize = 0;

	private static final byte SCROLL_NONE = 2;
	private static final byte SCROLL_RIGHT_LEFT = 1;
	private static final byte SCROLL_LEFT_RIGHT = 0;

	private byte scrollDirection = SCROLL_NONE;
	private Vector<MyGalleryItem> items = new Vector<MyGalleryItem>();
	/**
	 * Soft references let the garbage collector reclaim decoded drawables when memory runs short.
	 * Both maps are wrapped for synchronized access because the loader callback writes to them.
	 */
	private Map<String, SoftReference<Drawable>> drawableCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Drawable>>());
	/**
	 * Maps a picture path to the file the loader produced for it.
	 */
	private Map<String, String> pathCache = Collections.synchronizedMap(new HashMap<String, String>());

	/**
	 * -1 marks "not yet reported", so the first computed values differ from them and reach the
	 * listener.
	 */
	private int visibleStartPage=-1,visibleEndPage = -1, currentPage=-1, itemCount=-1;

	private boolean loadingEnabled = false;
	private boolean fillImageView = false;
	private ImageLoader imageLoader = new ImageLoader(
			new ImageLoader.ImageLoadListener() {
				@Override
				public void onImageLoaded(String url, String path,
						BitmapDrawable drawable, Exception e) {
					// A failed load is not cached and refreshes nothing, as getView would
					// request it again.
					if (drawable == null)
						return;
					pathCache.put(url, path);
					drawableCache.put(url,
							new SoftReference<Drawable>(drawable));
					// The Handler delivers the refresh on the thread that created this view.
					refreshHandler.sendEmptyMessage(0);
				}
			});

	/**
	 * Any message triggers a full adapter rebind.
	 */
	private Handler refreshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			super.handleMessage(msg);
		}
	};

	// constructs
	public MyGallery(Context context) {
		super(context);
		init(context);
	}

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MyGallery(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	// private methods
	private void init(Context context) {
		// Loader output is resized to 128 by 128, matching the size threshold used in getView.
		imageLoader.setImageSize(128, 128);
		imageLoader.setResizeEnabled(true);
		contentLayout = new LinearLayout(context);
		ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		contentLayout.setLayoutParams(params);
		contentLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		addView(contentLayout);

		gridView = new MyGridView(context);
		ViewGroup.MarginLayoutParams g_params = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		gridView.setLayoutParams(g_params);
		contentLayout.addView(gridView);

		LayoutInflater factory = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates one throwaway cell only to read the layout's default caption size and colour
		// into textSize and textColor.
		ViewGroup viewGroup = (ViewGroup) factory.inflate(
				R.layout.mygallery_view, null, false);
		TextView textView = (TextView) viewGroup.findViewById(R.id.text);
		if (textView != null) {
			textSize = (int) textView.getTextSize();
			textColor = textView.getTextColors().getDefaultColor();
		}

		// gridView already exists at this point, so the 10 dp spacing reaches it.
		setHorizontalSpacing(10);
		// Both sizes negative: cells take the view's inner height and are square.
		setItemSize(-1, -1);
		// A large fixed column count keeps up to 199 items in a single row.
		gridView.setNumColumns(199);
		gridView.setStretchMode(GridView.NO_STRETCH);
		gridView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		gridView.setBackgroundColor(Color.TRANSPARENT);
		contentLayout.setBackgroundColor(Color.WHITE);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (actionListener != null) {
					actionListener.onItemClick2(position, items.elementAt(position));
				}
				
			}});
		gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (actionListener != null) {
					actionListener.onItemLongClick2(position, items.elementAt(position));
				}
				// Reports the long press as not consumed.
				return false;
			}});
		
	}

	/**
	 * 刷新当前显示的页数
	 */
	private void updateVisiblePages(int start, int count) {
		// Notifies only when start or count differs from the last reported pair, then stores the
		// new pair.
		final int end = count;
		if (actionListener != null
				&& (visibleStartPage != start || visibleEndPage != count))
			actionListener.onVisiblePagesChanged(start, end);
		visibleStartPage = start;
		visibleEndPage = count;
	}

	/**
	 * 更新当前页面信息
	 */
	private void updatePageInfo(int scrollX) {
		// Nothing is reported until the view has a width.
		int w = getWidth();
		if (w == 0)
			return;

		int h = fixedHeight >= 0 ? fixedHeight
				: (getHeight() - getPaddingTop() - getPaddingBottom());
		int iw = itemWidth >= 0 ? itemWidth : h;

		int c = getItemCount();
		// spw is how many whole cells fit in the width, and spw1 adds one when a partial cell also
		// shows. Example: width 500 with cell 100 plus spacing 20 gives spw 4 and spw1 5. With 12
		// items and scrollX 250 the result is page 2 and t 7.
		int spw = getWidth() / (iw + gridView.spacing);
		int spw1 = (iw + gridView.spacing) * spw < getWidth() ? spw + 1 : spw;
		int p = scrollX / (iw + gridView.spacing);
		int t = c - spw1;//底部多出 的格子数
		// When everything fits, the full item count is reported instead.
		if (t <= 0) {
			t = c;
		}
		// Reports only when the scrolled-to cell index or the item count changes.
		if (p != currentPage || itemCount != c) {
			currentPage = p;
			itemCount = c;
			if (actionListener != null)
				actionListener.onPageChanged(p,c, t);
		}
	}
	
	/**
	 * 获取适配器item集合
	 */
	public Vector<MyGalleryItem> getItems() {
		return items;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width is count cells plus spacing, minus one trailing gap. Example: 3 cells of 100
		// with spacing 20 give 340. Before the first layout getHeight() is 0, so with no sizes set
		// the cells count as zero width until a later measure.
		int count = adapter.getCount();
		int paddingTop = getPaddingTop();
		int paddingBottom = getPaddingBottom();
		int width = 0;
		int w = itemWidth >= 0 ? itemWidth
				: (fixedHeight >= 0 ? fixedHeight : (getHeight() - paddingTop - paddingBottom));
		if (count > 0) {  //有内容
			for (int i = 0; i < count; i++) {  //适配子View
				width += (w + gridView.spacing);
			}
			if(count!=0)
			{
				width-=gridView.spacing;
			}
		}
		if (width < 0)
			width = 0;

		ViewGroup.LayoutParams lp = this.gridView.getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(0, 0);
		}
		// This view is measured at the content width, capped at maxWidth when set; the grid still
		// gets the full content width so it can scroll inside.
		if (maxWidth != -1
				&& width > maxWidth) {
			super.onMeasure(MeasureSpec.makeMeasureSpec(maxWidth,
					MeasureSpec.EXACTLY), heightMeasureSpec);
		} else {
			super.onMeasure(MeasureSpec.makeMeasureSpec(width,
					MeasureSpec.EXACTLY), heightMeasureSpec);
		}
		lp.width = width;
		this.gridView.setLayoutParams(lp);
		// A zero spec is UNSPECIFIED, so the content layout measures to whatever its children
		// want.
		this.contentLayout.measure(0,0);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		int w = contentLayout.getWidth();
		int ww = getWidth();
		// Positions at or past the content width are ignored.
		if (l >= w)
			return;
		if (items == null || items.isEmpty()) {
			updateVisiblePages(0, 0);
			return;
		}
		
		// sp is the number of view widths the content spans, plus one. Example: content 1000 and
		// view 400 give sp 3; with spacing 20, l 0 gives start 0 and l 50 gives start 1.
		int sp = w / ww+1;
		updateVisiblePages((l+ww-gridView.spacing)/ww,sp );
		updatePageInfo(l);
		super.onScrollChanged(l, t, oldl, oldt);
	}

	
	
	/**
	 * 根据items和Scroll情况得到可见页数范围
	 * @return 两个元素的整型数组,[0]:第一个可见页，[1]:, 可见的最后一页=[0]+[1]
	 */
	public int[] getVisiblePages(int... p) {
		int[] result = new int[2];
		int scrollX = getScrollX();
		int w = gridView.getWidth();
		int pw = getWidth();
		if (p != null && p.length > 0) {
			pw = p[0];
		}
		if (pw == 0) {
			result[0] = 0;
			result[1] = 0;
		} else {
			int sp = w / pw+1;
			int start = scrollX/pw;
			if(w==0)
			{
				start=0;
				sp=0;
			}else
			{
				 start=(scrollX+pw-gridView.spacing)/pw;
			}
			result[0] = start;
			result[1] = sp;
		}
		return result;
	}

	
	

	/**
	 * 设置保存的文件夹
	 */
	public void setCacheFloder(String folder) {
		// null clears the folder, which leaves large pictures blank in getView.
		if (folder == null) {
			cacheFolder = null;
			imageLoader.setCacheDir(true, null);
		} else {
			// The stored path always ends with a slash, but the loader receives the folder as
			// passed.
			if (folder.lastIndexOf("/") == (folder.length() - 1)) {
				cacheFolder = folder;
			} else {
				cacheFolder = folder + "/";
			}
			imageLoader.setCacheDir(true, folder);
		}
	}
	
	/**
	 * 设置item水平间隔距离
	 */
	public void setHorizontalSpacing(int value) {
		if (gridView != null) {
			// The value is in dp and is converted before reaching the grid; the adapter is then
			// notified so cells rebind.
			gridView.setHorizontalSpacing(DensityUtils.dp2px(
					getContext(), value));
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 设置自身最大宽度
	 */
	public void setMaxWidth(int value) {
		// The value is in dp; a negative value removes the limit and resets the width to
		// WRAP_CONTENT. Otherwise an existing layout width at or above the limit is cut down to
		// it.
		if (value < 0) {
			maxWidth = -1;
		} else {
			maxWidth = DensityUtils.dp2px(getContext(), value);
		}

		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		if (layoutParams != null) {
			if (value >= 0) {
				if (layoutParams.width >= maxWidth) {
					layoutParams.width = maxWidth;
				}
			} else {
				layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			}
			setLayoutParams(layoutParams);
		}
	}
	
	/**
	 * 设置自身最大宽度
	 */
	public void setMaxWidthPix(int value) {
		// Same as setMaxWidth, but the value is taken as pixels.
		if (value < 0) {
			maxWidth = -1;
		} else {
			maxWidth = value;
		}

		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		if (layoutParams != null) {
			if (value >= 0) {
				if (layoutParams.width >= maxWidth) {
					layoutParams.width = maxWidth;
				}
			} else {
				layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			}
			setLayoutParams(layoutParams);
		}
	}
	
	/**
	 * Shows the given items in place of the current ones.
	 */
	public void repleaseItems(Vector<MyGalleryItem> items) {
		// The vector is kept by reference, so later changes to it show after the next adapter
		// refresh.
		this.items = items;
		adapter.notifyDataSetChanged();
		requestLayout();
	}

	/**
	 * With true each picture fills its cell (cropped to it) instead of fitting inside it.
	 */
	public void enableFillImageView(boolean fill) {
		fillImageView = fill;
		adapter.notifyDataSetChanged();
	}

	/**
	 * 设置监听器
	 */
	public void setOnActionListener(OnActionListener listener) {
		actionListener = listener;
	}
	
	/**
	 * 设置item大小 	 
	 * @param width 小于0则使用默认宽度
	 * @param height 小于0则使用当前高度
	 */
	public void setItemSize(int width, int height) {
		Context context = getContext();
		// Non-negative sizes are dp converted to pixels; negative ones are stored as-is and select
		// the fallbacks used in getView and onMeasure.
		if (width >= 0) {
			itemWidth = DensityUtils.dp2px(context, width);
		} else {
			itemWidth = width;
		}
		if (height >= 0) {
			fixedHeight = DensityUtils.dp2px(context, height);
		} else {
			fixedHeight = height;
		}
		
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 获取items个数
	 */
	public int getItemCount()
	{
		if(items==null)
		{return 0;}
		return items.size();
	}


}
