// Replacement in stubs/ for AndroidSwipeLayout's SimpleSwipeListener (not the real library).
package com.daimajia.swipe;

/**
 * Swipe listener with empty callbacks; subclasses override only the ones they need.
 */
public class SimpleSwipeListener implements SwipeLayout.SwipeListener {

    @Override
    public void onStartOpen(SwipeLayout layout) {
    }

    @Override
    public void onOpen(SwipeLayout layout) {
    }

    @Override
    public void onClose(SwipeLayout layout) {
    }
}
