/*
 * Declares a single method returning an int resource id for a list position.
 */
package com.daimajia.swipe.interfaces;

/**
 * ID提供者，用于获取SwipeLayout的ID
 *
 */
public interface SwipeAdapterInterface {
    public int getSwipeLayoutResourceId(int position);
}
