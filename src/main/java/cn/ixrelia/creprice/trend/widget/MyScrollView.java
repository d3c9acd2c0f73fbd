/*
 * ScrollView that calls a listener whenever a scroll leaves the bottom of its first child at or
 * above the viewport's bottom edge. The child is captured only when a non-null listener is set, so
 * the listener must be set after the child is attached. Every scroll event at the bottom fires the
 * callback again.
 */
package cn.ixrelia.creprice.trend.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
	
	private View contentView;

    private OnBorderListener borderListener;

    public interface OnBorderListener {
        // 可以加上上方到顶部  底部到达 几个监听
        void onBottomReached();
    }

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void checkBorder() {
        try {
            // The bottom counts as reached when content height ≤ scrollY + viewport height; e.g.
            // with content 2000 and viewport 800, it fires once scrollY reaches 1200.
            if (contentView != null
                    && contentView.getMeasuredHeight() <= getScrollY() + getHeight()
                    && borderListener != null) {
                borderListener.onBottomReached();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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
    
    
    public void setOnBorderListener(OnBorderListener listener) {
        try {
            this.borderListener = listener;
            if (listener == null) {
                return;
            }
            // Only the first child is captured, and only once; if that child is replaced later,
            // the old reference is kept.
            if (contentView == null) {
                contentView = getChildAt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
