/*
 * Scroll view that calls a listener whenever a scroll change leaves it at the bottom of its first
 * child. The child is looked up once, when a non-null listener is set, so the listener must be set
 * after the child is attached. The check runs on every scroll change, so the listener can fire
 * repeatedly while the view stays at the bottom.
 */
package com.galnero.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView 滚动到底部时触发事件
 */

public class MyScrollView extends ScrollView {

    private View childView;
    private OnBorderListener borderListener;

    public void setOnBorderListener(OnBorderListener listener){
        try {
            this.borderListener = listener;
            if(borderListener == null)return;
            if(childView == null){
                childView = getChildAt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void checkBorder(){
        try {
            // The bottom is reached when the child height is at most the scroll offset plus the
            // view height; for example, with a child of 2000, a view of 800 and scrollY 1200, 2000
            // ≤ 2000 fires the listener.
            if(childView != null && childView.getMeasuredHeight() <= getScrollY() + getHeight()){
                //底部
                if(borderListener != null){
                    borderListener.onBorder();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public interface OnBorderListener{
        void onBorder();
    }

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        try {
            super.onScrollChanged(l, t, oldl, oldt);
            checkBorder();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
