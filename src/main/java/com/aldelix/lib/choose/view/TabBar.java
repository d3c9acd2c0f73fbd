/*
 * Draws a row of equal-width tabs, each with an optional state-switched icon and a bottom-aligned
 * title, and slides the current tab's background drawable under the finger or toward the selected
 * tab. Touch handling feeds SlideAnimation: down and move pin its x to the finger, while up picks
 * the tab under the finger, makes it current, starts a slide toward it and notifies the
 * ItemClickListener. onDraw reads animation.currentX for the highlight and lays out again first
 * when the item count or text size has changed. currentIndex, the animation fields and the shared
 * Paint are changed by touches and setters and read on every draw.
 */
package com.aldelix.lib.choose.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.Button;

import com.lib.toolkit.Graphics.DensityUtils;

import java.util.Iterator;
import java.util.Vector;

/**
 * 一个左右滑动的TabBar
 */
public class TabBar extends Button {
    /**
     * Called with the tab index and item when a touch release selects a tab, or when
     * clampCurrentIndex has to move the selection.
     */
    public interface ItemClickListener {
        void onItemClicked(int index, TabItem item);
    }

    /**
     * normalDrawable is drawn only for the current item, as the sliding highlight;
     * selectedDrawable is drawn for every item as its icon, with the selected state only on the
     * current one.
     */
    public class TabItem {
        /**
         * 选中项下方滑动的背景
         */
        public Drawable normalDrawable;
        /**
         * 图标（按选中状态切换）
         */
        public Drawable selectedDrawable;
        /**
         * 标题
         */
        public String title;
    }

    /**
     * Drives the highlight position instead of transforming the view: applyTransformation only
     * writes currentX, which onDraw uses as the highlight's left edge.
     */
    public class SlideAnimation extends Animation {
        public int fromIndex = 0;
        public int toIndex = 0;
        public float startX = 0;
        public float targetX = 0;
        public float currentX = 0;
        public boolean running = false;
        public int alpha;
        public int offset;
        /**
         * When false, an ended or stopped animation leaves currentX in place; touch down clears it
         * so a dragged highlight is not snapped back to targetX.
         */
        private boolean finishOnEnd = true;

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            if (running) {
                // Linear blend over the interpolated time: startX 0, targetX 200 and time 0.5 give
                // currentX 100; the decelerate interpolator has already bent the time.
                currentX = startX + interpolatedTime * (targetX - startX);
            }
        }

        @Override
        public boolean getTransformation(long currentTime, Transformation outTransformation) {
            // The local starts from the flag, so a stopped animation skips the base step;
            // otherwise it takes the base result, which turns false once the duration has passed.
            boolean running = this.running;
            if (running) {
                running = super.getTransformation(currentTime, outTransformation);
            }
            // Finishing snaps to targetX and makes toIndex the new fromIndex.
            if (!running && finishOnEnd) {
                snapToTarget();
            }
            return running;
        }
    }

    private Vector<TabItem> items = new Vector<>();
    private int selectedColor = Color.WHITE;
    private int normalColor = Color.WHITE;
    private int selectedShadowColor = Color.WHITE;
    private int normalShadowColor = Color.WHITE;
    private int shadowRadius = 0;
    private int selectedShadowDx = 0;
    private int normalShadowDx = 0;
    private int selectedShadowDy = 0;
    private int normalShadowDy = 0;
    /**
     * Padding captured at construction; drawItem insets each tab by it, and later setPadding calls
     * do not update it.
     */
    private Rect paddingRect;
    private SlideAnimation animation;
    /**
     * -1 matches no list size, so the first onDraw always runs updateItemLayout.
     */
    private int layoutItemCount = -1;
    private boolean needsLayout = false;
    private int currentIndex = 0;
    private ItemClickListener itemClickListener;
    /**
     * Float width of one tab from updateItemLayout; onDraw steps from tab to tab by this value.
     */
    private float itemWidth = 0;
    private Paint paint = new Paint();
    private int textSize = 0;
    private int textTop = 0;
    private boolean drawDivider = false;//是否画分割线
    private int dividerWidth = 1;//分割线宽度
    public int dividerColor = Color.BLACK;

    /**
     * 重绘单个固定Item的方法
     * @param item 当前绘制的Item信息
     * @param index 当前绘制的Item下标
     * @param left Item左边缘在Canvas上的x坐标
     * @param top Item上边缘在Canvas上的y坐标
     * @param right Item右边缘在Canvas上的x坐标
     * @param bottom Item下边缘在Canvas上的y坐标
     * @param canvas 画布
     */
    private void drawItem(TabItem item, int index, float left, float top, float right, float bottom, Canvas canvas) {
        int drawHeight, drawWidth;
        int padLeft, padTop, padRight, padBottom;

        if (item.selectedDrawable != null) {
            // An icon-only item uses the item bounds inset by the padding as its box; the later
            // centering sets its position and the width and height are used for sizing.
            if (item.title == null || item.title.length() == 0) {
                padLeft = (int) (left + paddingRect.left);
                padRight = (int) (right - paddingRect.right);
                padTop = (int) (top + paddingRect.top);
                padBottom = (int) (bottom - paddingRect.bottom);
            } else {
                padLeft = (int) (left + paddingRect.left);
                padRight = (int) (right - paddingRect.right);
                padTop = (int) (top + paddingRect.top);
                // With a title, the icon box ends 3 px above textTop so the icon stays clear of
                // the text.
                padBottom = textTop - 3;
            }

            drawWidth = padRight - padLeft;
            drawHeight = padBottom - padTop;

            // The icon is square with side min(width, height); drawHeight keeps the full box
            // height for vertical centering.
            if (drawWidth > drawHeight) {
                drawWidth = drawHeight;
            }

            // Example: item 0 to 100, box 10 to 90 across and 10 to 50 down gives side 40 and
            // centerX 50, so the icon spans 30 to 70, and padTop 10 + 20 - 20 = 10 down to 50.
            int centerX = (int) left + ((int) (right - left) >> 1);
            int leftC = (drawWidth >> 1);
            padLeft = centerX - leftC;
            padRight = padLeft + drawWidth;
            padTop = padTop + (drawHeight >> 1) - leftC;
            padBottom = padTop + drawWidth;

            // Only the current item gets the selected state, so a state-list icon shows its
            // selected look there alone.
            if (index == currentIndex) {
                item.selectedDrawable.setState(SELECTED_STATE_SET);
            } else {
                item.selectedDrawable.setState(EMPTY_STATE_SET);
            }
            item.selectedDrawable.setBounds(padLeft, padTop, padRight, padBottom);
            item.selectedDrawable.draw(canvas);
        }

        if (index == currentIndex) {
            paint.setColor(selectedColor);
            // Color.WHITE, the default, means no shadow: the layer is cleared, so a white shadow
            // cannot be drawn.
            if (selectedShadowColor != Color.WHITE) {
                paint.setShadowLayer(shadowRadius, selectedShadowDx, selectedShadowDy, selectedShadowColor);
            } else {
                paint.setShadowLayer(0, 0, 0, 0);
            }
        } else {
            paint.setColor(normalColor);
            if (normalShadowColor != Color.WHITE) {
                paint.setShadowLayer(shadowRadius, normalShadowDx, normalShadowDy, normalShadowColor);
            } else {
                paint.setShadowLayer(0, 0, 0, 0);
            }
        }

        // 必须也添加上左右的padding
        if (item.title != null && item.title.length() != 0) {
            if (item.selectedDrawable != null) {
                DensityUtils.drawText(item.title, left + paddingRect.left, left + itemWidth / 2, right - paddingRect.right, top + (bottom - top) / 2 - textSize / 2 - paddingRect.bottom, canvas, paint);
            } else {
                DensityUtils.drawText(item.title, left + paddingRect.left, left + itemWidth / 2, right - paddingRect.right, top + (bottom - top) / 2 - textSize / 2 - paddingRect.bottom, canvas, paint);
            }
        }
    }

    /**
     * 把触摸到的位置转换到Tab栏里可以滚动的范围内
     *
     * @param x 原始位置
     */
    private int clampScrollX(int x) {
        // Turns a touch x into the left edge of a tab-wide box centered on it, kept inside the
        // view: width 300 and itemWidth 100 give 0 for x 20, 100 for x 150 and 200 for x 280.
        int width = getWidth();
        int halfWidth = (int) (itemWidth / 2);
        int clampedX = x - halfWidth;
        if (x + halfWidth > width) {
            clampedX = (int) (width - itemWidth);
        } else if (clampedX < 0) {
            clampedX = 0;
        }
        return clampedX;
    }

    /**
     * 更新每个item的布局状态，在数据发生变化的时候需要调用
     *
     * @param width
     * @param height
     */
    private void updateItemLayout(int width, int height) {
        // columnCount stays 1 for an empty list so the width division never divides by zero;
        // layoutItemCount records the size that onDraw compares with.
        int columnCount = 1;
        if (this.items == null) {
            layoutItemCount = 0;
        } else {
            if (items.isEmpty()) {
                layoutItemCount = 0;
            } else {
                columnCount = layoutItemCount = items.size();
            }
        }

        int padLeft = getPaddingLeft();
        int padRight = getPaddingRight();
        int padTop = getPaddingTop();
        int padBottom = getPaddingBottom();

        itemWidth = (width - padLeft - padRight) * 1.0f / columnCount;
        float textH = height - padTop - padBottom - paddingRect.top - paddingRect.bottom;

        // 获取文本top位置，因为要底对齐
        Rect rect = new Rect();
        // Titles are bottom-aligned: their top is the free height minus one glyph's height, so
        // textH 80 and a glyph 20 high give textTop 60.
        paint.getTextBounds("我", 0, 1, rect);
        textTop = (int) (textH - (rect.bottom - rect.top));

        this.needsLayout = false;
    }

    /**
     * 绘制分隔线
     *
     * @param width 宽度
     * @param height 高度
     * @param canvas 画布
     */
    private void drawDividers(int width, int height, Canvas canvas) {
        if (items == null || items.isEmpty()) {
            return;
        }

        // The shared paint gets the divider stroke and color; drawItem sets the color again for
        // each item, and the style is put back after the outline.
        paint.setStrokeWidth(dividerWidth);
        paint.setColor(dividerColor);
        Paint.Style paintStyle = paint.getStyle();
        paint.setStyle(Paint.Style.STROKE);
        // The outline spans the whole view, ignoring padding, unlike the tabs.
        canvas.drawRect(0, 0, width, height, paint);
        paint.setStyle(paintStyle);

        int columnCount = items.size();
        float itemWidth = width * 1.0f / columnCount;
        float x = 0f;
        // One line at each column's left edge over the full width: 300 wide with 3 items puts
        // lines at 0, 100 and 200, the first on top of the outline.
        for (int i = 0; i < columnCount; i++) {
            canvas.drawLine(x,0,x,height,paint);
            x = x + itemWidth;
        }

    }

    private void initView(Context context) {
        // 14 dp in pixels, so density 2 gives 28.
        this.textSize = (int) (14 * (getContext().getResources().getDisplayMetrics().density));
        paint.setTextSize(textSize);
        this.paddingRect = new Rect(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        setDividerWidth(1, false);

        StateListDrawable textDrawable = new StateListDrawable();
        GradientDrawable selDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xff075eb8, 0xff053b76});

        textDrawable.addState(SELECTED_STATE_SET, selDrawable);
        textDrawable.addState(EMPTY_STATE_SET, new ColorDrawable(0x00000000));
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);

        // Returning false lets Button's own touch handling run as well.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    // 检查点击
                    float touchX = event.getX();
                    if (items != null && !items.isEmpty()) {
                        final int size = items.size();
                        int width = getWidth();

                        int paddingLeft = getPaddingLeft();
                        int paddingRight = getPaddingRight();
                        // Releases over the padding change nothing and are passed on.
                        if (touchX < paddingLeft || touchX > width - paddingRight) {
                            return false;
                        }

                        touchX -= paddingLeft;
                        width = width - paddingLeft - paddingRight;
                        // The tab width uses integer division: 300 inner pixels and 3 tabs give
                        // 100, so touchX 250 picks tab 2.
                        int index = (int) (touchX / (width / size));
                        // Leftover pixels can overshoot: 305 wide gives 101 per tab, and touchX
                        // 305 gives 3, which is clamped to tab 2.
                        if (index >= size) {
                            index = size - 1;
                        }
                        // Releasing on the current tab still animates and notifies.
                        int lastIndex = currentIndex;
                        currentIndex = index;
                        animateToIndex(lastIndex, currentIndex);

                        if (itemClickListener != null) {
                            itemClickListener.onItemClicked(index, items.elementAt(index));
                        }
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    // Stops any slide and lets the highlight follow the finger; finishOnEnd false
                    // keeps getTransformation from snapping it back.
                    animation.running = false;
                    animation.finishOnEnd = false;
                    animation.startX = clampScrollX((int) event.getX());
                    animation.currentX = animation.startX;
                    postInvalidate();
                } else if (action == MotionEvent.ACTION_MOVE) {

                    animation.startX = clampScrollX((int) event.getX());
                    animation.currentX = animation.startX;
                    postInvalidate();
                }
                return false;
            }
        });

        // Attached here and started by each animateToIndex call: 350 ms with a decelerate curve.
        animation = new SlideAnimation();
        animation.setDuration(350);
        animation.setInterpolator(AnimationUtils.loadInterpolator(getContext(), android.R.anim.decelerate_interpolator));
        setAnimation(animation);
    }

    public TabBar(Context context) {
        super(context);
        initView(context);
    }

    public TabBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 确保当前的currentIndex没有越界，在数据产生变化的时候需要调用
     */
    private void clampCurrentIndex() {
        if (items == null) {
            return;
        }

        int lastIndex = currentIndex;
        int size = items.size();
        boolean indexSwitched = false;
        // Any index at or past the list end is moved to the last item.
        if (currentIndex >= size) {
            currentIndex = size - 1;
            indexSwitched = true;
        }
        if (currentIndex < 0) {
            currentIndex = 0;
            indexSwitched = true;
        }

        // An empty list ends with currentIndex 0, and nothing is animated or reported.
        if (size == 0) {
            return;
        }

        // A moved index animates and is reported like a tap.
        if (indexSwitched) {
            animateToIndex(lastIndex, currentIndex);

            TabItem item = items.elementAt(currentIndex);
            if (itemClickListener != null) {
                itemClickListener.onItemClicked(currentIndex, item);
            }
        }
    }

    /**
     * 启动动画以动画形式过渡到新的index位置
     *
     * @param lastIndex 原来的位置
     * @param nextIndex 目标位置
     */
    private void animateToIndex(int lastIndex, int nextIndex) {
        // Clearing running first stops a slide in progress before its fields change.
        cancelAnimation();
        if (items == null || items.isEmpty()) {
            return;
        }

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        // Starting from currentX lets a new target take over mid-slide or after a drag, never left
        // of the padding.
        float animStartX = animation.currentX;
        if (animStartX < paddingLeft) {
            animStartX = paddingLeft;
        }

        int columnCount = items.size();
        int width = getWidth();
        // The division is on ints: 320 wide, 10 px padding on each side and 3 tabs give 100, so
        // tab 2 targets x 210.
        float itemWidth = (width - paddingLeft - paddingRight) / columnCount;
        float x = paddingLeft + nextIndex * itemWidth;
        if (x < 0) {
            x = 0;
        } else if (x + itemWidth > width) {
            x = width - itemWidth;
        }
        animation.fromIndex = lastIndex;
        animation.toIndex = nextIndex;
        // Indexes outside the list are clamped to its ends.
        if (animation.fromIndex >= columnCount) {
            animation.fromIndex = columnCount - 1;
        }
        if (animation.fromIndex < 0) {
            animation.fromIndex = 0;
        }
        if (animation.toIndex >= columnCount) {
            animation.toIndex = columnCount - 1;
        }
        if (animation.toIndex < 0) {
            animation.toIndex = 0;
        }
        animation.currentX = animStartX;
        animation.startX = animStartX;
        animation.targetX = x;
        animation.running = true;
        animation.finishOnEnd = true;
        super.startAnimation(animation);
    }

    private void cancelAnimation() {
        animation.running = false;
    }

    /**
     * Stops the slide and puts startX and targetX on the current tab's left edge, leaving currentX
     * as it is; the null checks cover calls made while animation is still unset.
     */
    @Override
    public void clearAnimation() {
        if (animation != null) {
            animation.running = false;
        }
        int width = getWidth();
        int columnCount = 1;
        if (items != null && !items.isEmpty()) {
            columnCount = items.size();
        }
        int paddingLeft = getPaddingLeft();
        float itemWidth = (width - paddingLeft - getPaddingRight()) * 1.0f / columnCount;
        if (animation != null) {
            animation.fromIndex = currentIndex;
            animation.toIndex = currentIndex;
            // Left edge of the current tab: 300 inner pixels, 3 tabs, padding 10 and index 1 give
            // 110.
            animation.startX = animation.targetX = currentIndex * itemWidth + paddingLeft;
            animation.alpha = 255;
            animation.offset = 0;
        }
    }

    /**
     * 获取当前位置
     *
     * @return 当前位置
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * 获取当前Item
     *
     * @return 当前Item
     */
    public TabItem getCurrentItem() {
        // Null for an empty list; otherwise this relies on currentIndex being in range.
        if (items != null && !items.isEmpty()) {
            return items.elementAt(currentIndex);
        }
        return null;
    }

    /**
     * 把动画位置直接设到目标位置
     */
    public void snapToTarget() {
        animation.fromIndex = animation.toIndex;
        animation.alpha = 255;
        animation.offset = 0;
        animation.startX = animation.currentX = animation.targetX;
    }

    /**
     * 设置分割线的宽度
     *
     * @param width
     */
    public void setDividerWidth(int width, boolean showDivide) {
        //默认dp
        int dpToPx = DensityUtils.dpToPx(getContext(), width);
        // Width is given in dp; the redraw happens only when showDivide is true, and neither
        // argument turns dividers on.
        dividerWidth = dpToPx;
        paint.setStrokeWidth(dpToPx);
        if (showDivide) {
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Layout is redone when the item count differs from the last layout or a setter asked for
        // it.
        if ((items != null && layoutItemCount != items.size()) || this.needsLayout) {
            updateItemLayout(width, height);
        }

        int padLeft = getPaddingLeft();
        int padRight = getPaddingRight();
        int padTop = getPaddingTop();
        int padBottom = getPaddingBottom();

        Drawable bkgDrawable = getBackground();
        if (bkgDrawable != null) {
            bkgDrawable.setBounds(0, 0, width, height);
        }

        if (items == null || items.isEmpty()) {
            return;
        }

        final int columnCount = items.size();
        float left = padLeft;
        float drawTop = padTop;
        float drawBottom = height - padBottom;
        // Integer tab width for the highlight bounds, while the tab loop steps by the float
        // this.itemWidth.
        int itemWidth = (width - padLeft - padRight) / columnCount;
        float halfPadAndItemWidth = left + this.itemWidth - padRight;

        TabItem currentItem = items.elementAt(currentIndex);
        Drawable currentBkgDrawable = currentItem.normalDrawable;
        if (currentBkgDrawable != null) {
            // The highlight spans one tab from animation.currentX, from the top padding down to
            // the bottom edge minus padding.
            currentBkgDrawable.setBounds((int) animation.currentX, padTop, (int) animation.currentX + itemWidth, (int) drawBottom);
            currentBkgDrawable.draw(canvas);
        }

        // 绘制图标
        Iterator<TabItem> iterator = items.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            currentItem = iterator.next();

            // Each tab is inset by the padding again: width 320, padding 10 and 3 tabs give boxes
            // from 20 to 100, 120 to 200 and 220 to 300.
            drawItem(currentItem, index, left + padLeft, drawTop, halfPadAndItemWidth, drawBottom - padBottom, canvas);

            left += this.itemWidth;
            halfPadAndItemWidth = left + this.itemWidth - padRight;
            ++index;
        }
        //绘制分割线
        if (drawDivider) {
            drawDividers(width, height, canvas);
        }
    }

    public void setDuration(int duration) {
        animation.setDuration(duration);
    }

    public void setOnItemClickedListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // Puts the highlight back on the current tab for the new padding, then clamps the index,
        // which animates and notifies only if the index moved.
        clearAnimation();
        clampCurrentIndex();
    }

    public void setTextSize(int textSize) {
        this.textSize = DensityUtils.spToPx(textSize);
        paint.setTextSize(this.textSize);

        // needsLayout makes the next onDraw measure the title height again.
        needsLayout = true;
        postInvalidate();
    }
}
