package com.daimajia.swipe.d;

/**
 * ID提供者，用于获取SwipeLayout的ID
 *
 */
public interface a {
    /**
     * Must return the view id of the SwipeLayout inside the row at this position.
     */
    public int a(int position);
}
