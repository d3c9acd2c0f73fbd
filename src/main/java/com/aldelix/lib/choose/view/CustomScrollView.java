/*
 * Provides a ScrollView that forwards each scroll position change to one optional listener, after
 * the normal scroll handling has run.
 */
package com.aldelix.lib.choose.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports scroll changes to a listener.
 */
public class CustomScrollView extends ScrollView {
    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * Only one listener is held; setting a new one replaces the old one, and null stops the
     * callbacks.
     */
    public OnScrollChangedListener callbacks;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (this.callbacks != null) {
            // Arguments are passed through unchanged: the new horizontal and vertical scroll
            // offsets, then the old ones.
            this.callbacks.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setCallbacks(OnScrollChangedListener listener) {
        this.callbacks = listener;
    }
}
