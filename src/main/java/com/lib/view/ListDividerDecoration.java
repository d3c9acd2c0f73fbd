/*
 * Draws a divider between RecyclerView items. getItemOffsets reserves dividerSize pixels below
 * each item for orientation 0, or to its right for orientation 1, and onDraw paints into that gap.
 * It paints with the theme's listDivider drawable and, when a colour was given, a filled rectangle
 * drawn over it. Both the reserved gap and the painted strip read the same dividerSize, so they
 * stay the same thickness.
 */
package com.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * A single-attribute array, so obtainStyledAttributes returns the theme's listDivider at index
     * 0.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * Thickness in pixels of both the reserved gap and the painted strip; it stays 10 unless the
     * four-argument constructor sets it.
     */
    private int dividerSize = 10;
    /**
     * The theme drawable; when it is null only dividerPaint draws.
     */
    private Drawable divider;
    /**
     * Set only by the four-argument constructor; null means no colour fill is drawn.
     */
    private Paint dividerPaint;
    // 0: dividers below items, 1: dividers to the right of items
    private int orientation;

    /**
     * Default divider will be used
     */
    public ListDividerDecoration(Context context, int orientation) {
        // Only 0 and 1 are accepted, and anything else is rejected before any state is set.
        if (orientation != 1 && orientation != 0) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // The TypedArray must be recycled after reading; the drawable has already been pulled out
        // of it.
        a.recycle();
    }

    /**
     * Custom divider will be used
     */
    public ListDividerDecoration(Context context, int orientation, int dividerSize, int dividerColor) {
        // Chains to the first constructor, so the theme drawable is still loaded and is drawn
        // under the colour rectangle.
        this(context, orientation);
        this.dividerSize = dividerSize;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * The strip spans the parent's width inside its padding and starts just below each attached
     * child's bottom margin. Example: child bottom 100, bottomMargin 4 and dividerSize 1 give a
     * strip from y 104 to 105.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    /**
     * Mirror of drawVertical: the strip spans the parent's height inside its padding and starts
     * right of each child's right margin.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {//这里需要注意getItemOffsets方法，所传入的参数并不是基于itemDecoration作为画布那么简单，所以并不能很方便的在这里绘画分割线，而是在getItemOffsets中为item位置添加偏移。
        super.getItemOffsets(outRect, view, parent, state);
        // The offset is below the item for orientation 0 and to its right for orientation 1.
        if (orientation == 1) {
            // Offset on the right edge, the edge drawHorizontal paints.
            outRect.set(0, 0, dividerSize, 0);
        } else {
            outRect.set(0, 0, 0, dividerSize);//只能设置偏移量，并不能传入一个画布用来绘制任意想要的东西
        }

    }

    /**
     * The decoration's onDraw runs before the item views are drawn, so dividers only show in the
     * gap that getItemOffsets reserved.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == 1) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }
}
