/*
 * Abstract Android view that lays out an optional title strip above a content area and leaves the
 * content's measuring and drawing to subclasses. In onMeasure, measureTitle sizes the text,
 * padding and margins turn that into the title frame, the subclass's measureDataSet sizes the
 * content, and getFinalSize fits the totals to the measure spec. draw then paints the background
 * and the title, and calls onDrawDataSource with the bounds left below the title and inside the
 * content margins. titleFrameSize and contentSize are filled only during measurement, so
 * getTitleRect, getContentRect and onDrawTitle see zeros before the first measure pass.
 */
package com.belvetra.housekeeper.lib.general.widget.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.lib.toolkit.Graphics.GraphicsToolkit;
import com.lib.util.LC;

public abstract class GraphItemView extends View {
    // UI Design
    public int[] contentMargin;
    // Attributes
    protected Object dataSource;
    /**
     * Shared by title measuring and drawing and open to subclasses; onDrawTitle resets it and
     * leaves its own text size, color and alignment on it, so onDrawDataSource receives whatever
     * state the title pass left.
     */
    protected TextPaint paint;
    // 标题背景色 颜色
    private int titleBgColor = 0xffefeff4;
    // 标题文本颜色
    private int titleColor = 0xff999999;
    /** 标题标识 */
    private String title;
    /** 标题字体大小 */
    private float titleSize;
    /** 度量单位为SP的标题字体大小 */
    private float titleSizeSp;
    // 标题背景圆角大小
    private int titleBgRandius;

    // [width , height]
    private int[] titleSizeRect = new int[2];
    // [width , height]
    private int[] titleFrameSize = new int[2];

    // [width ,height]
    private int[] contentSize = new int[2];
    // 是否绘制在中间
    private boolean drawTitleInCenter = false;
    // Draw buffers
    protected Rect drawRect = new Rect();
    /**
     * Drawing buffers reused in every pass instead of allocating new rectangles per frame.
     */
    protected RectF drawRectF = new RectF();
    // 边距 [Left,Top,Right,Bottom]
    private int[] titleMargin;
    /**
     * Title padding in pixels, ordered left, top, right, bottom; onMeasure adds it to the measured
     * text size to form titleFrameSize.
     */
    private int[] titlePadding;
    /**
     * Repeat hands the background to GraphicsToolkit.drawImageLoop; Strech sets the drawable's
     * bounds to the whole view.
     */
    private EBgScelType bgFillType = EBgScelType.Repeat;

    public GraphItemView(Context context) {
        super(context);
        LC.i("GraphItemView:1");
        init(context);
    }

    public GraphItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LC.i("GraphItemView:3");
        init(context);
    }

    public GraphItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LC.i("GraphItemView:2");
        init(context);
    }

    /**
     * Only invalidates, with no relayout, and does nothing while the view is invisible or gone;
     * postInvalidate also works when called off the UI thread.
     */
    public void refresh() {
        LC.i("GraphItemView:refresh");
        if (getVisibility() == View.VISIBLE) {
            this.postInvalidate();
        }
    }

    private void init(Context context) {
        LC.i("GraphItemView:init");
        GraphicsToolkit.autoEnableViewAcceleration(this);
        paint = new TextPaint();
        paint.setAntiAlias(true);

        GraphicsToolkit.dipToPix(context, 12);
        GraphicsToolkit.dipToPix(context, 8);
        int dataSetMarginLeft = GraphicsToolkit.dipToPix(context, 25);
        int dataSetMarginTop = GraphicsToolkit.dipToPix(context, 10);
        // Default content margin ordered left, top, right, bottom: 33dp, 10dp, 25dp, 10dp.
        contentMargin = new int[] { GraphicsToolkit.dipToPix(context, 33), dataSetMarginTop, dataSetMarginLeft, dataSetMarginTop };

        titleSizeSp = 15.0F;
        // Pixel size is kept next to the sp value so getTitleSize can return either; the paint's
        // text size is applied later, in measureTitle and onDrawTitle.
        titleSize = GraphicsToolkit.getSpSize(context, titleSizeSp);
        titleBgRandius = GraphicsToolkit.dipToPix(context, 6);

        // {left,top,right,bottom}
        int width4Size = GraphicsToolkit.dipToPix(context, 12);
        int height4Size = GraphicsToolkit.dipToPix(context, 4);
        // Default title padding is 12dp horizontally and 4dp vertically; the title margin below is
        // 12dp on each side, 8dp on top and 0 at the bottom.
        titlePadding = new int[] { width4Size, height4Size, width4Size, height4Size };
        width4Size = GraphicsToolkit.dipToPix(context, 12);
        int topSize = GraphicsToolkit.dipToPix(context, 8);
        titleMargin = new int[] { width4Size, topSize, width4Size, 0 };

        // Runs inside the superclass constructor, before a subclass's own field initializers, so
        // values that onInited assigns to fields that have initializers are overwritten once
        // construction continues.
        onInited(context);
    }

    /**
     * 设置背景填充的模式
     *
     * @param type
     */
    public void setBackgroundType(EBgScelType type) {
        LC.i("GraphItemView:setBackgroundType");
        // Only a redraw is posted, since the fill mode changes nothing that onMeasure computes.
        this.bgFillType = type;
        if (getVisibility() == View.VISIBLE) {
            this.postInvalidate();
        }
    }

    /**
     * Set Whether Draw Title In Center.
     *
     * @param center
     */
    public void setTitleInCenter(boolean center) {
        LC.i("GraphItemView:setTitleInCenter");
        drawTitleInCenter = center;
        this.requestLayout();
    }

    /**
     * Get Title Area.
     *
     * @param isMarginArea
     *            Whether the margin area of the title.
     * @return Array of area.[LEFT,TOP,RIGHT,BOTTOM].
     */
    public int[] getTitleRect(boolean isMarginArea) {
        LC.i("GraphItemView:getTitleRect");
        int[] rect = new int[4];
        int left = 0;
        int top = 0;
        rect[0] = left;
        rect[1] = top;
        // With no title frame measured, the rectangle collapses to (0,0,0,0) and content starts at
        // the view's top.
        if ((titleFrameSize[0] == 0) || (titleFrameSize[1] == 0)) {
            rect[2] = left;
            rect[3] = top;
            return rect;
        }
        // Example: margins 24,16,24,0 and frame 200x40 give a margin area of (0,0,248,56) and a
        // frame area of (24,16,224,56).
        if (isMarginArea) {
            // The margin area starts at the origin and includes all four margins around the
            // frame.
            rect[2] = left + titleMargin[0] + titleFrameSize[0] + titleMargin[2];
            rect[3] = top + titleMargin[1] + titleFrameSize[1] + titleMargin[3];
        } else {
            rect[0] += titleMargin[0];
            rect[1] += titleMargin[1];
            rect[2] = rect[0] + titleFrameSize[0];
            rect[3] = rect[1] + titleFrameSize[1];
        }
        return rect;
    }

    /**
     * Get content area's size.
     */
    public int[] getContentSize() {
        LC.i("GraphItemView:getContentSize");
        // Returns the live array, so changes a caller makes to it alter layout state until the
        // next measure pass rewrites it.
        return contentSize;
    }

    /**
     * 设置图标标题
     *
     * @param title
     */
    public void setTitle(String title) {
        LC.i("GraphItemView:setTitle");
        this.title = title;
        requestLayout();
    }

    /**
     * 设置字体大小 度量单位为SP
     *
     * @param titleSize
     *            字体大小 度量单位为SP
     */
    public void setTitleSize(int titleSize) {
        LC.i("GraphItemView:setTitleSize");
        titleSizeSp = titleSize;
        // Converts sp to pixels and applies the result to the paint at once; the following layout
        // pass re-measures the title with it.
        this.titleSize = GraphicsToolkit.getSpSize(getContext(), titleSize);
        paint.setTextSize(this.titleSize);
        this.requestLayout();
    }

    /**
     * 获取字体度量大小
     *
     * @param valueInSP
     * @return
     */
    public float getTitleSize(boolean valueInSP) {
        LC.i("GraphItemView:getTitleSize");
        return valueInSP ? titleSizeSp : titleSize;
    }

    /**
     * 设置颜色
     *
     * @param titleColor
     */
    public void setTitleColor(int titleColor) {
        LC.i("GraphItemView:setTitleColor");
        // No redraw is requested here; the color shows on the next draw, as with the title
        // background color and radius setters.
        this.titleColor = titleColor;
    }

    /**
     * Set Content Area Margin.
     * 
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setContentMargin(int left, int top, int right, int bottom, boolean isDip) {
        LC.i("GraphItemView:setContentMargin");
        Context context = getContext();
        if (isDip) {
            // With isDip each value goes through dipToPix; otherwise the values are used as
            // pixels. The array is changed in place, so arrays returned earlier by
            // getContentMargin see the change.
            contentMargin[0] = GraphicsToolkit.dipToPix(context, left);
            contentMargin[1] = GraphicsToolkit.dipToPix(context, top);
            contentMargin[2] = GraphicsToolkit.dipToPix(context, right);
            contentMargin[3] = GraphicsToolkit.dipToPix(context, bottom);
        } else {
            contentMargin[0] = left;
            contentMargin[1] = top;
            contentMargin[2] = right;
            contentMargin[3] = bottom;
        }
        requestLayout();
    }

    /**
     * Get Content Area's Margin
     *
     * @return
     */
    public int[] getContentMargin() {
        LC.i("GraphItemView:getContentMargin");
        return contentMargin;
    }

    /**
     * Get Content Area. Array of area.[LEFT,TOP,RIGHT,BOTTOM].
     *
     * @return
     */
    public int[] getContentRect() {
        LC.i("GraphItemView:getContentRect");
        // Starts from the title margin area so the content top sits at that area's bottom plus the
        // top content margin. Example: area bottom 56, top margin 20, no left padding, left margin
        // 66 and content 300x200 give (66,76,366,276).
        int[] contentRect = getTitleRect(true);
        contentRect[0] = getPaddingLeft() + contentMargin[0];
        contentRect[1] = contentRect[3] + contentMargin[1];
        contentRect[2] = contentRect[0] + contentSize[0];
        contentRect[3] = contentRect[1] + contentSize[1];
        return contentRect;
    }

    /**
     * Set Title Padding.
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     * @param isDip
     */
    public void setTitlePadding(int left, int top, int right, int bottom, boolean isDip) {
        LC.i("GraphItemView:setTitlePadding");
        Context context = getContext();
        if (isDip) {
            titlePadding[0] = GraphicsToolkit.dipToPix(context, left);
            titlePadding[1] = GraphicsToolkit.dipToPix(context, top);
            titlePadding[2] = GraphicsToolkit.dipToPix(context, right);
            titlePadding[3] = GraphicsToolkit.dipToPix(context, bottom);
        } else {
            titlePadding[0] = left;
            titlePadding[1] = top;
            titlePadding[2] = right;
            titlePadding[3] = bottom;
        }
        requestLayout();
    }

    /**
     * Get Title Padding.
     * 
     * @return
     */
    public int[] getTitlePadding() {
        LC.i("GraphItemView:getTitlePadding");
        return titlePadding;
    }

    /**
     * Set Title Margin.
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     * @param isDip
     */
    public void setTitleMargin(int left, int top, int right, int bottom, boolean isDip) {
        LC.i("GraphItemView:setTitleMargin");
        Context context = getContext();
        if (isDip) {
            titleMargin[0] = GraphicsToolkit.dipToPix(context, left);
            titleMargin[1] = GraphicsToolkit.dipToPix(context, top);
            titleMargin[2] = GraphicsToolkit.dipToPix(context, right);
            titleMargin[3] = GraphicsToolkit.dipToPix(context, bottom);
        } else {
            titleMargin[0] = left;
            titleMargin[1] = top;
            titleMargin[2] = right;
            titleMargin[3] = bottom;
        }
        requestLayout();
    }

    /**
     * Get Title Margin.
     *
     * @return
     */
    public int[] getTitleMargin() {
        LC.i("GraphItemView:getTitleMargin");
        return titleMargin;
    }

    /**
     * 获取图标标题
     */
    public String getTitle() {
        LC.i("GraphItemView:getTitle");
        return title;
    }

    /**
     * 设置自定义数据
     *
     * @param dataSource
     */
    public void setDataSource(Object dataSource) {
        LC.i("GraphItemView:setDataSource");
        this.dataSource = dataSource;
        // The subclass hook runs before requestLayout, so state it updates is ready when
        // measureDataSet runs in the next pass.
        onDataSourceChanged();
        this.requestLayout();
    }

    /**
     * 获取自定义数据
     *
     * @return
     */
    public Object getDataSource() {
        LC.i("GraphItemView:getDataSource");
        return dataSource;
    }

    /**
     * 设置标题背景色
     *
     * @param color
     */
    public void setTitleBackgroundColor(int color) {
        LC.i("GraphItemView:setTitleBackgroundColor");
        titleBgColor = color;
    }

    /**
     * 设置背景圆角大小，默认是6dip
     */
    public void setTitleBackgroundRadius(int radius, boolean isPix) {
        LC.i("GraphItemView:setTitleBackgroundRadius");
        // A pixel value is stored as given; otherwise the radius is converted from dip.
        if (isPix) titleBgRandius = radius;
        else titleBgRandius = GraphicsToolkit.dipToPix(getContext(), radius);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LC.i("GraphItemView:onMeasure");
        int mw = View.MeasureSpec.getSize(widthMeasureSpec);
        int mh = View.MeasureSpec.getSize(heightMeasureSpec);
        int mwMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int mhMode = View.MeasureSpec.getMode(heightMeasureSpec);
        // Title
        int[] size = measureTitle(mw, mh, mwMode, mhMode, widthMeasureSpec, heightMeasureSpec);
        int tmpWidth = 0;
        int tmpHeight = 0;
        // Frame width is the text width plus left and right title padding.
        titleFrameSize[0] = size[0] + titlePadding[0] + titlePadding[2];
        // A zero text width means no title: both frame dimensions are cleared so getTitleRect and
        // onDrawTitle skip it, and titleSizeRect keeps its previous values.
        if ((size == null) || (size[0] == 0)) {
            titleFrameSize[0] = 0;
            titleFrameSize[1] = 0;
        } else {
            titleSizeRect[0] = size[0];
            titleSizeRect[1] = size[1];
            titleFrameSize[1] = titleSizeRect[1] + titlePadding[1] + titlePadding[3];
        }
        // Update Measured Size.
        int tmpValue0 = titleFrameSize[0] + titleMargin[0] + titleMargin[2];
        int tmpValue1 = titleFrameSize[1] + titleMargin[1] + titleMargin[3];
        if (tmpWidth < tmpValue0) tmpWidth = tmpValue0;
        if (tmpHeight < tmpValue1) tmpHeight = tmpValue1;
        // DataSet
        size = measureDataSet(mw, mh, mwMode, mhMode, widthMeasureSpec, heightMeasureSpec);
        // Content counts only if both dimensions are nonzero; its width competes with the title's
        // while its height is stacked under it. Example: title 248x56 with content 300x200 and
        // margins 66,20,50,20 gives width max(248,416)=416 and height 56+240=296.
        if ((size[0] == 0) || (size[1] == 0)) {
            contentSize[0] = 0;
            contentSize[1] = 0;
        } else {
            contentSize[0] = size[0];
            contentSize[1] = size[1];
            // Update Measured Size.
            tmpValue0 = contentSize[0] + contentMargin[0] + contentMargin[2];
            tmpValue1 = contentSize[1] + contentMargin[1] + contentMargin[3];
            if (tmpWidth < tmpValue0) tmpWidth = tmpValue0;
            tmpHeight += tmpValue1;
        }
        // ReAlign
        tmpWidth = getFinalSize(tmpWidth, mw, mwMode);
        tmpHeight = getFinalSize(tmpHeight, mh, mhMode);
        // After the width is fitted, the title frame is stretched to the full width minus side
        // margins so its background spans the view; with no title the frame height stays 0, so it
        // is still skipped.
        titleFrameSize[0] = tmpWidth - titleMargin[0] - titleMargin[2];
        setMeasuredDimension(tmpWidth, tmpHeight);
    }

    /**
     * AT_MOST caps the desired size at the spec size, EXACTLY takes the spec size, and any other
     * mode keeps the desired size. Example: desired 416 with AT_MOST 360 gives 360.
     */
    protected int getFinalSize(int size, int maxSize, int measureMode) {
        LC.i("GraphItemView:getFinalSize");
        int tmp;
        switch (measureMode) {
            case View.MeasureSpec.AT_MOST:
                tmp = (size <= maxSize) ? size : maxSize;
                break;
            case View.MeasureSpec.EXACTLY:
                tmp = maxSize;
                break;
            case View.MeasureSpec.UNSPECIFIED:
                tmp = size;
                break;
            default:
                tmp = size;
                break;
        }
        return tmp;
    }

    @Override
    public void draw(Canvas canvas) {
        LC.i("GraphItemView:draw");
        super.draw(canvas);
        Rect rect = new Rect();
        canvas.getClipBounds(rect);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0f);
        paint.setAlpha(255);
        int realWidth = getWidth();
        int realHeight = getHeight();
        onDrawBackground(canvas);
        int[] rw = onDrawTitle(canvas);
        // Content bounds: left and right come from the content margins, top is the title height
        // plus the top content margin, and bottom is the height minus the bottom margin. Example:
        // a 360x296 view with a 56px title gives (66,76,310,276).
        onDrawDataSource(canvas, contentMargin[0], rw[1] + contentMargin[1], realWidth - contentMargin[2], realHeight
                        - contentMargin[3]
        );
    }

    /**
     * Draw Background.
     *
     * @param canvas
     */
    protected void onDrawBackground(Canvas canvas) {
        LC.i("GraphItemView:onDrawBackground");
        final int tWidth = getWidth();
        final int tHeight = getHeight();
        final Drawable bg = getBackground();
        // Without a background drawable nothing is painted.
        if (bg == null) return;
        if (bgFillType == EBgScelType.Strech) {
            bg.setBounds(0, 0, tWidth, tHeight);
            bg.draw(canvas);
        } else GraphicsToolkit.drawImageLoop(canvas, bg, 0, 0, tWidth, tHeight);
    }

    /**
     * Draw Title.
     *
     * @param canvas
     *            Canvas.
     * @return [0, height of the title area including its margin].
     */
    protected int[] onDrawTitle(Canvas canvas) {
        LC.i("GraphItemView:onDrawTitle");
        // Reset clears the state set in draw and in earlier passes before the title's own settings
        // are applied.
        paint.reset();
        paint.setAntiAlias(true);
        int[] rw = new int[2];
        // With no title frame, [0,0] is returned and the content begins right after its top
        // margin.
        if ((titleFrameSize[0] == 0) || (titleFrameSize[1] == 0)) return rw;
        // Title Background
        int x = titleMargin[0];
        int y = titleMargin[1];
        // The rounded background uses the frame width that onMeasure stretched to the view width
        // minus side margins.
        paint.setColor(titleBgColor);
        // Title BG Rect
        drawRectF.set(x, y - 25, x + titleFrameSize[0], y + (titleFrameSize[1]));
        // Draw Title BG
        canvas.drawRoundRect(drawRectF, titleBgRandius, titleBgRandius, paint);
        // Draw Title Text
        paint.setTextSize(titleSize);
        paint.setColor(titleColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0f);
        // The text baseline is computed by GraphicsToolkit from the frame's top and bottom edges.
        int tmpY = GraphicsToolkit.getTextYCenterDrawPosition(paint, y, y + titleFrameSize[1]
        );
        canvas.save();
        drawRect.set(x, y, x + titleFrameSize[0], y + titleFrameSize[1]);
        // The clip keeps title text inside the frame; the matching restore below removes it before
        // the subclass draws content.
        canvas.clipRect(drawRect);
        int tmpX;
        if (drawTitleInCenter) {
            // Centers the measured text inside the frame, then clamps it to start after the left
            // padding. Example: frame x 24, width 312, text 100 gives 24+106=130.
            tmpX = x + ((titleFrameSize[0] - titleSizeRect[0]) >> 1);
            // Title Position
            int startX = x + titlePadding[0];
            int endX = x + titleFrameSize[0] - titlePadding[2];
            if (tmpX < startX) tmpX = startX;
            paint.setTextAlign(Paint.Align.LEFT);
            // Text that would run past the right padding is handed to drawTextInArea between the
            // padded edges instead of being drawn directly.
            if ((tmpX + titleSizeRect[0]) > endX) {
                GraphicsToolkit.drawTextInArea(title, startX, endX, tmpY, canvas, paint);
            } else canvas.drawText(title, tmpX, tmpY, paint);
        } else {
            paint.setTextAlign(Paint.Align.LEFT);
            // This branch centers on the whole view width using the current text width, moves the
            // baseline down 10px, and draws a 0xffcccccc line across the view one text height
            // above the baseline.
            tmpX = (int) (getWidth() / 2 - paint.measureText(title) / 2);
            canvas.drawText(title, tmpX, tmpY + 10, paint);
            paint.setColor(0xffcccccc);
            canvas.drawLine(0,
                            tmpY - (int) (-paint.ascent() + paint.descent()),
                            getWidth(),
                            tmpY - (int) (-paint.ascent() + paint.descent()),
                            paint
            );
        }
        canvas.restore();
        // The returned height is the frame plus top and bottom title margins, the same as
        // getTitleRect(true)'s bottom.
        rw[1] = titleFrameSize[1] + titleMargin[1] + titleMargin[3];
        return rw;
    }

    /**
     * 获取文字宽高
     *
     * @return [width,height]
     */
    protected int[] measureTitle(int maxWidth,
                                 int maxHeight,
                                 int modeWidth,
                                 int modeHeight,
                                 int widthMeasureSpec,
                                 int heightMeasureSpec
    ) {
        LC.i("GraphItemView:measureTitle");
        int[] rw = new int[2];
        // Sets the text size first so the measured width and height match what onDrawTitle will
        // draw.
        paint.setTextSize(titleSize);
        int tmpWidth = (int) GraphicsToolkit.getExactlyTextWidth(paint, title);
        // A zero width leaves [0,0], which onMeasure treats as no title.
        if (tmpWidth != 0) {
            rw[0] = tmpWidth;
            rw[1] = GraphicsToolkit.getTextHeight(paint);
        }
        return rw;
    }

    /**
     * Must return the content's [width, height] in pixels; if either is 0 the content adds no
     * space. It is called after the title is measured, with the raw spec parts and the full specs.
     */
    protected abstract int[] measureDataSet(int maxWidth,
                                            int maxHeight,
                                            int modeWidth,
                                            int modeHeight,
                                            int widthMeasureSpec,
                                            int heightMeasureSpec
    );

    /**
     * Receives the content bounds in view coordinates, computed in draw from the content margins
     * and the title height.
     */
    protected abstract void onDrawDataSource(Canvas canvas, int left, int top, int right, int bottom);

    /**
     * Called once, at the end of init, while the view is still being constructed.
     */
    protected abstract void onInited(Context context);

    /**
     * Called from setDataSource after the new source is stored and before the layout request.
     */
    protected abstract void onDataSourceChanged();

    /**
     * Config Background Type.
     */
    public static enum EBgScelType {
        /** Default type. */
        Repeat,
        /** Strech type. */
        Strech;
    }
}
