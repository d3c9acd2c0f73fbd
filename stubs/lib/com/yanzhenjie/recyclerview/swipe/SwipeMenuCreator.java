// Replacement in stubs/ for yanzhenjie SwipeRecyclerView's SwipeMenuCreator (not the real library).
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
