/*
 * Shows MyGalleryItem entries as one horizontally scrolling row. A GridView with a very large
 * column count sits in a LinearLayout inside this HorizontalScrollView, and onMeasure sets the
 * grid's width to the sum of cell widths and spacings. ItemAdapter binds each cell from the shared
 * items vector. It takes each image from a resource id, from a soft-reference drawable cache keyed
 * by picPath, from a direct decode for small files, or from an ImageLoader whose callback fills
 * the caches and posts a refresh through refreshHandler. Scrolling and grid size changes feed
 * updateVisibleRange and updateCurrentPage, which report changes to the OnActionListener. When no
 * size is set, cell width falls back to cell height, and cell height to this view's inner height.
 */
package cn.ixrelia.creprice.basic.widgets;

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

import cn.ixrelia.creprice.R;
import cn.ixrelia.creprice.basic.toolkit.Graphics.DisplayUtil;
import com.lib.toolkit.Graphics.ImageLoader;
import cn.ixrelia.creprice.basic.widget.MyGalleryItem;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * 图片列表浏览组件
 */
public class MyGallery extends HorizontalScrollView {

    /**
     * Set through setOnActionListener. The click callbacks receive the grid position and the item
     * at that index in items. The range and page callbacks fire only when the computed values
     * differ from the last recorded ones.
     */
    public  interface OnActionListener {
        void onItemClick2(int index, MyGalleryItem item);
        void onItemLongClick2(int index, MyGalleryItem item);
        void onVisibleRangeChanged(int visibleStart, int visibleCount);
        void onPageChanged(int currentPage, int totalCount, int pageSize);
    }

    private LinearLayout    container;
    private MyGridView      gridView;
    /**
     * Shared by gridView and refreshHandler; calling notifyDataSetChanged on it rebinds the cells
     * after items, sizes or spacing change.
     */
    public  ItemAdapter     adapter = new ItemAdapter();
    /**
     * Read from the material_text view of the store_element layout in init and applied to every
     * caption in getView; textSize is in pixels.
     */
    public  int             textColor = 0;
    public  int             textSize = 0;

    /**
     * Cell sizes in pixels, or -1 to derive them: width falls back to height, and height to this
     * view's height minus vertical padding.
     */
    private int             itemHeight = -1;
    private int             itemWidth = -1;
    /**
     * Upper bound in pixels on this view's measured width; -1 means no bound.
     */
    private int             maxWidth = -1;

    /**
     * getItems returns this same vector, so edits made through it show once the adapter is
     * notified; indices in it match grid positions.
     */
    private Vector<MyGalleryItem> items = new Vector<MyGalleryItem>();
    /**
     * Kept with a trailing slash; getView starts asynchronous loads of large images only when this
     * is non-null.
     */
    private String          cacheFolder;

    //末项显示后的滚动方式：0 滚动到末尾，1 滚动到开头，2 不滚动
    private byte            scrollMode = 2;
    /**
     * The last range passed to updateVisibleRange; the -1 start values make the first non-negative
     * range count as a change.
     */
    private int             firstVisible = -1;
    private int             visibleCount = -1;
    /**
     * The page index and item count last recorded by updateCurrentPage; a change in either
     * triggers a new onPageChanged report.
     */
    private int             currentPage  = -1;
    private int             pageItemCount = -1;
    /**
     * Passed to the RoundRectImageView of each picPath cell through setClipEnabled in getView.
     */
    private boolean         roundClip   = false;

    private ImageLoader     imageLoader;
    private OnActionListener actionListener;

    /**
     * Keyed by picPath. Soft references let the garbage collector drop decoded images under memory
     * pressure, and pathCache then lets getView decode the loader's file again without starting a
     * new load.
     */
    private Map<String, SoftReference<Drawable>> drawableCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Drawable>>());
    /**
     * Maps picPath to the file the ImageLoader produced. Both maps are synchronized wrappers, so
     * the loader callback and getView can use them from different threads.
     */
    private Map<String, String> pathCache = Collections.synchronizedMap(new HashMap<String, String>());


    /**
     * Every constructor ends in init, which builds the child views and the image loader.
     */
    public MyGallery(Context context) {
        super(context);
        init(context);
    }

    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    //初始化
    private void init(Context context) {
        // Results are stored under the id given to loadImage, which getView sets to picPath;
        // refreshHandler then rebinds the cells on the handler's thread.
        imageLoader = new ImageLoader(new ImageLoader.ImageLoadListener() {
            @Override public void onImageLoaded(String id, String filePath, BitmapDrawable drawable, Exception e) {
                // A failed load is not cached and refreshes nothing, as getView would request it again.
                if (null == drawable) { return; }
                pathCache.put(id, filePath);
                drawableCache.put(id, new SoftReference<Drawable>(drawable));
                refreshHandler.sendEmptyMessage(0);
            }//end : onLoadFinished
        });
        // Requests a 128 by 128 scale size, the same limit getView uses to choose between decoding
        // directly and using the loader.
        imageLoader.setScaleSize(128, 128);
        imageLoader.setResizeEnabled(true);

        container = new LinearLayout(context);
        // Wraps the grid so the scroll view has a single child; it fills the height and wraps the
        // width that onMeasure gives the grid.
        ViewGroup.LayoutParams LP = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(LP);
        container.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        addView(container);//end : init container

        gridView = new MyGridView(context);
        LP = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gridView.setLayoutParams(LP);
        container.addView(gridView);//end : init gridView

        //init text property
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A throwaway inflation of the cell layout supplies the default caption size and colour.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.store_element, null, false);
        TextView textView = (TextView) view.findViewById(R.id.material_text);
        if (null != textView) {
            textSize = (int) textView.getTextSize();
            textColor = textView.getTextColors().getDefaultColor();
        }

        // Must come after gridView is created, because setHorizontalSpacing only reaches the grid
        // when it exists; 10 dip is converted to pixels there.
        setHorizontalSpacing(10);
        setItemSize(-1, -1); //使用默认宽度、高度

        // With 199 columns, up to 199 cells share one row; NO_STRETCH keeps each column at the
        // width that getView sets.
        gridView.setNumColumns(199);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        gridView.setBackgroundColor(Color.TRANSPARENT);
        container.setBackgroundColor(Color.WHITE);
        gridView.setAdapter(adapter);

        // The grid position equals the index into items, because the adapter reads items directly.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (actionListener != null) {
                    actionListener.onItemClick2(position, items.elementAt(position));
                }
            }
        });

        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (actionListener != null) {
                    actionListener.onItemLongClick2(position, items.elementAt(position));
                }
                // Returning false reports the long press to the grid as not handled.
                return false;
            }
        });
    }//end : init

    /**
     * 重新设置当前可见区域记录
     */
    private void updateVisibleRange(int firstVisible, int visibleCount) {
        if (null != actionListener) {
            if (this.firstVisible != firstVisible || this.visibleCount != visibleCount) {
                actionListener.onVisibleRangeChanged(firstVisible, visibleCount);
            }
        }
        this.firstVisible = firstVisible;
        this.visibleCount = visibleCount;
    }//end : updateVisibleRange

    /**
     * 更新当前页码
     * @param scrollX
     */
    private void updateCurrentPage(int scrollX) {
        // Skips the work until this view has a width; the local itemWidth is used here only for
        // that zero check and is reused below for the cell width.
        int itemWidth = getWidth();
        if (itemWidth == 0) {
            return;
        }
        int addSize = 1;
        // The cell width resolves as in onMeasure: the field itemWidth if it is set, else
        // itemHeight, else this view's height minus vertical padding.
        itemWidth = this.itemHeight;
        if (itemWidth < 0) {
            itemWidth = getHeight() - getPaddingTop() - getPaddingBottom();
        }
        itemWidth = (this.itemWidth >= 0) ? this.itemWidth : itemWidth;
        int totalCount = getItemCount();
        // Counts the whole cells that fit, plus one when a partial cell remains; e.g. width 500
        // with cell 90 and spacing 10 gives 500 / 100 = 5, and 5 × 100 = 500 is not below 500, so
        // the count stays 5.
        int visibleCount = getWidth() / (itemWidth + gridView.horizontalSpacing);
        int visibleWidth = (itemWidth + gridView.horizontalSpacing) * visibleCount;
        if (visibleWidth < getWidth()) {
            visibleCount += addSize;
        }
        // Items beyond one screen: 12 items with 5 visible give 7, which is passed as the third
        // onPageChanged argument. When everything fits, the full item count is passed instead.
        totalCount -= visibleCount;
        // Index of the cell at the left edge; scrollX 250 with a 100-pixel stride gives page 2.
        int currentPage = scrollX / (itemWidth + gridView.horizontalSpacing);
        if (totalCount <= 0) {
            totalCount = this.getItemCount();
        }
        // Reports only when the page or the item count has changed, and records both even when no
        // listener is set.
        if (currentPage!= this.currentPage || pageItemCount != getItemCount()) {
            this.currentPage = currentPage;
            this.pageItemCount = getItemCount();
            if (null != actionListener) {
                actionListener.onPageChanged(currentPage, getItemCount(), totalCount);
            }
        }
    }//end : updateCurrentPage

    /**
     * 计算当前可见区域范围
     */
    public int[] getVisibleRange(int... width) {
        int[] visibleRange = new int[2];
        int scrollX = getScrollX();
        int containerWidth = gridView.getWidth();
        int selfWidth = getWidth();
        // A passed width replaces this view's own width as the divisor; onSizeChanged passes it
        // explicitly.
        if (null != width && width.length > 0) {
            selfWidth = width[0];
        }
        if (selfWidth == 0) {
            visibleRange[0] = 0;
            visibleRange[1] = 0;
        }
        else {
            int beginIndex, visibleCount;
            // e.g. grid width 1000 and divisor 500 give a count of 1 + 2 = 3. With spacing 10, the
            // begin index is (0 + 500 - 10) / 500 = 0 at scrollX 0 and 1 from scrollX 10.
            visibleCount = 1 + (containerWidth / selfWidth);
            int scrollX2 = scrollX + selfWidth - gridView.horizontalSpacing;
            beginIndex = scrollX2 / selfWidth;
            // A grid with no width yet yields an empty range whatever was computed above.
            if (containerWidth == 0) {
                beginIndex = 0;
                visibleCount = 0;
            }
            visibleRange[0] = beginIndex;
            visibleRange[1] = visibleCount;
        }
        return visibleRange;
    }//end : getVisibleRange


    /**
     * 修改单元格大小
     */
    public void setItemSize(int width, int height) {
        Context context = getContext();
        // Sizes arrive in dip and are converted to pixels, while negative values stay as they are
        // and mean the size is derived. getView sizes only newly inflated cells, so reused cells
        // keep their old layout params.
        itemWidth = width >= 0 ? DisplayUtil.dipToPx(context, width) : width;
        itemHeight = height >= 0 ? DisplayUtil.dipToPx(context, height) : height;
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }//end : setItemSize


    public void setOnActionListener(OnActionListener listener) {
        this.actionListener = listener;
    }

    //设置图片缓存文件夹
    public void setCacheFloder(String path) {
        // A null path clears the loader's cache directory and cacheFolder, which also stops
        // getView from loading large images asynchronously.
        if (path == null) {
            this.cacheFolder = null;
            imageLoader.setCacheDir(true, null);
        }
        else {
            // Adds a slash unless the path already ends with one, so a/b becomes a/b/; the loader
            // still receives the path without the added slash.
            if (path.lastIndexOf("/") != (path.length() - 1)) {
                this.cacheFolder = path + "/";
            } else {
                this.cacheFolder = path;
            }
            imageLoader.setCacheDir(true, path);
        }
    }//end : setCacheFolder


    //获取数据项数量
    public int getItemCount() { return items == null ? 0 : items.size(); }

    //获取数据列表
    public Vector<MyGalleryItem> getItems() { return items; }

    //设置单元格水平间距(单位:dip)
    public void setHorizontalSpacing(int horizontalSpacing) {
        // Goes through MyGridView.setHorizontalSpacing, so the pixel value is also kept in the
        // grid's horizontalSpacing field that the measure, range and page code read.
        if (gridView != null) {
            gridView.setHorizontalSpacing(DisplayUtil.dipToPx(this.getContext(), horizontalSpacing));
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    //设置最大宽度(单位:dip)
    public void setMaxWidth(int initWidth) {
        // A negative value clears the bound and sets the layout width back to wrap content.
        // Otherwise the layout width is lowered, never raised: with a bound of 300 px, a width of
        // 400 becomes 300 and 200 stays 200.
        if (initWidth < 0) {
            maxWidth = -1;
        }
        else {
            maxWidth = DisplayUtil.dipToPx(getContext(), initWidth);
        }
        ViewGroup.LayoutParams LP = getLayoutParams();
        if (null != LP) {
            if (initWidth < 0) {
                LP.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            else if (LP.width >= maxWidth) {
                LP.width = maxWidth;
            }
            setLayoutParams(LP);
        }
    }//end : setMaxWidth

    //设置最大宽度(单位:pixel)
    public void setMaxWidthPix(int initWidth) {
        // Same as setMaxWidth but takes pixels, so there is no dip conversion.
        if (initWidth < 0) {
            maxWidth = -1;
        }
        else {
            maxWidth = initWidth;
        }
        ViewGroup.LayoutParams LP = getLayoutParams();
        if (null != LP) {
            if (initWidth < 0) {
                LP.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            else if (LP.width >= maxWidth) {
                LP.width = maxWidth;
            }
            setLayoutParams(LP);
        }
    }//end : setMaxWidthPix


    /**
     * 计算组件大小
     */
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures from the item count instead of from the children: the width is count cells plus
        // count - 1 spacings. This view gets that width exactly, capped at maxWidth, while the
        // grid always gets the full width.
        int count = adapter.getCount();
        int totalWidth = 0;

        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        // Before the first layout, getHeight is 0, so this fallback can be zero or negative; the
        // clamp below then keeps totalWidth at 0.
        int itemWidth = this.itemWidth;
        if (itemWidth < 0) {
            itemWidth = this.itemHeight;
            if (itemWidth < 0) {
                itemWidth = getHeight() - paddingTop - paddingBottom;
            }
        }
        // e.g. 3 cells of 90 with spacing 10 give 3 × 100 - 10 = 290.
        if (count > 0) {
            for (int i=0; i<count; ++i) {
                totalWidth += itemWidth + gridView.horizontalSpacing;
            }
            if (count != 0) {
                totalWidth -= gridView.horizontalSpacing;
            }
        }
        if (totalWidth < 0) {
            totalWidth = 0;
        }
        ViewGroup.LayoutParams LP = gridView.getLayoutParams();
        if (LP == null) {
            LP = new ViewGroup.LayoutParams(0, 0);
        }
        // A total above maxWidth makes this view exactly maxWidth wide, and the rest of the row is
        // reached by scrolling.
        if (this.maxWidth != -1 && totalWidth > maxWidth) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
        else {
            super.onMeasure(MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
        LP.width = totalWidth;
        gridView.setLayoutParams(LP);

        // A spec of 0 is UNSPECIFIED with size 0, so the container measures to wrap the grid's
        // full width.
        container.measure(0, 0);
    }//end : onMeasure


    /**
     * Computes the range the way getVisibleRange does, using this view's width, then updates the
     * page; super is called only on this last path.
     */
    @Override protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int containerWidth = container.getWidth();
        int selfWidth = getWidth();
        // Scroll positions at or beyond the container width change nothing, including the page.
        if (scrollX >= containerWidth) { return; }
        if (items == null || items.isEmpty()) {
            updateVisibleRange(0, 0);
           return;
        }
        int visibleCount = 1 + (containerWidth / selfWidth);
        int scrollX2 = scrollX + selfWidth - gridView.horizontalSpacing;
        int beginIndex = scrollX2 / selfWidth;
        updateVisibleRange(beginIndex, visibleCount);
        updateCurrentPage(scrollX);
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
    }//end : onScrollChanged


    //绑定图片列表（横向）
    public class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items == null ? null : items.elementAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * New cells are sized once, from the item size current at inflation; the caption and image
         * are set on every call, whether the cell is new or reused.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewGroup itemView = (ViewGroup) view;
            if (itemView == null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                itemView = (ViewGroup) inflater.inflate(R.layout.store_element, null);

                //自动根据所在的父窗口指定宽度
                int height = MyGallery.this.itemHeight >= 0 ? MyGallery.this.itemHeight : (MyGallery.this.getHeight() - getPaddingTop() - getPaddingBottom());
                // Width falls back to height, so default cells are square; each new cell also sets
                // the grid's column width to match.
                int width = MyGallery.this.itemWidth >= 0 ? MyGallery.this.itemWidth : height;
                MyGallery.this.gridView.setColumnWidth(width);
                itemView.setLayoutParams(new AbsListView.LayoutParams(width, height));
                itemView.setBackgroundColor(Color.TRANSPARENT);
            }
            RoundRectImageView imageView = (RoundRectImageView) itemView.findViewById(R.id.image);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            TextView textView = (TextView) itemView.findViewById(R.id.material_text);
            // A position at or past the end of items makes elementAt throw, so items must not
            // shrink before the adapter is notified.
            MyGalleryItem item = items.elementAt(position);

            //设置标题
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setTextColor(textColor);
            // A null caption is shown as empty, so a reused cell does not keep its previous
            // caption.
            if (null == item.text) {textView.setText("");}
            else                   {textView.setText(item.text);}

            // A resource id takes precedence over picPath; with neither, the image is cleared.
            if (item.picRes != -1) {
                imageView.setImageResource(item.picRes);
            }
            else if (null != item.picPath) {
                Drawable drawable = null;
                SoftReference<Drawable> softRef = null;
                // Lookup order: the live soft reference, then a decode of the loader's file from
                // pathCache, then the loader or a direct read of picPath.
                softRef = drawableCache.get(item.picPath);
                if (null != softRef) {
                    drawable = softRef.get();
                }
                if (null == drawable) {
                    String path = pathCache.get(item.picPath);
                    if (null != path) {
                        drawable = Drawable.createFromPath(path);
                        if (null != drawable) { drawableCache.put(item.picPath, new SoftReference<Drawable>(drawable)); }
                    }
                }
                // Sets the clip mode without a repaint request; the image set below follows in the
                // same pass.
                imageView.setClipEnabled(roundClip, false);
                if (null == drawable) {
                    // A load already in progress only clears the cell; the loader callback
                    // refreshes the adapter if the load succeeds.
                    if (imageLoader.isLoading(item.picPath)) {
                        //图片正在异步加载中
                        imageView.setImageDrawable(null);
                    }
                    else {
                        //读取图片大小
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Decodes only the bounds, so the size is known without allocating pixels.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(item.picPath, options);

                        //如果为小图，直接读取图片
                        if (options.outHeight <= 128 && options.outWidth <= 128) {
                            // Images of at most 128 × 128 are decoded synchronously here; a 100 ×
                            // 200 image fails that test and goes to the loader.
                            drawable = Drawable.createFromPath(item.picPath);
                            drawableCache.put(item.picPath, new SoftReference<Drawable>(drawable));
                            imageView.setImageDrawable(drawable);
                        }
                        else {
                            //大图使用异步方式加载
                            if (null != cacheFolder) {
                                // Uses picPath as both the id and the source, which is the key the
                                // callback stores under in both caches.
                                imageLoader.loadImage(item.picPath, item.picPath);
                                imageView.setImageDrawable(null);
                            }
                            else {
                                // Without a cache folder, a large image is never loaded and the
                                // cell stays empty.
                                imageView.setImageDrawable(null);
                            }
                        }
                    }
                }
                else {
                    imageView.setImageDrawable(drawable);
                }
            }
            else {
                imageView.setImageDrawable(null);
            }
            // Applied once, when the last position is bound; the mode is then 2.
            if (scrollMode != 2 && position == items.size() - 1) {
                //调整滚动位置
                if (scrollMode == 1) {
                    MyGallery.this.scrollTo(0, itemView.getScrollY());
                }
                else if (scrollMode == 0) {
                    // HorizontalScrollView limits scrollTo to the farthest scrollable position.
                    MyGallery.this.scrollTo(container.getWidth(), itemView.getScrollY());
                }
                scrollMode = 2;
            }
            return itemView;
        }//end : getView
    }//end class : ItemAdapter


    /**
     * 图片列表显示组件
     */
    public class MyGridView extends GridView {
        /**
         * Pixel copy of the spacing, kept so the measure, range and page code can read it
         * directly.
         */
        public int              horizontalSpacing = 0;

        public MyGridView(Context context) {
            super(context);
        }

        /**
         * When the grid is resized, e.g. after onMeasure changes its width, the range and page are
         * recomputed, so listeners hear of changes without any scrolling.
         */
        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            int[] range = getVisibleRange(MyGallery.this.getWidth());
            Log.v("page", "change page by size changed: " + w + " , " + MyGallery.this.getWidth());
            updateVisibleRange(range[0], range[1]);
            updateCurrentPage(MyGallery.this.getScrollX());
        }

        @Override
        public void setHorizontalSpacing(int horizontalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            super.setHorizontalSpacing(horizontalSpacing);
        }

    }//end : MyGridView


    //刷新图片显示
    private Handler refreshHandler = new Handler() {
        // Built with the default constructor, so messages run on the looper of the thread that
        // constructed this view, and notifyDataSetChanged runs there.
        @Override
        public void handleMessage(Message msg) {
            if (null != adapter) { adapter.notifyDataSetChanged(); }
            super.handleMessage(msg);
        }
    };//end : refreshHandler

}//end class : MyGallery
