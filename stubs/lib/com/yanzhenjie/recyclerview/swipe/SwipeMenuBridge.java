// Replacement in stubs/ for yanzhenjie SwipeRecyclerView's SwipeMenuBridge (not the real library).
package com.yanzhenjie.recyclerview.swipe;

import android.widget.HorizontalScrollView;

/** The clicked menu button: its side, its index, and a way to close the row's menu. */
public class SwipeMenuBridge {
    private final HorizontalScrollView row;
    private final int direction;
    private final int position;

    SwipeMenuBridge(HorizontalScrollView row, int direction, int position) {
        this.row = row;
        this.direction = direction;
        this.position = position;
    }

    public int getDirection() {
        return direction;
    }

    public int getPosition() {
        return position;
    }

    public void closeMenu() {
        row.smoothScrollTo(direction == SwipeMenu.LEFT_DIRECTION ? row.getChildAt(0).getWidth() : 0, 0);
    }
}
