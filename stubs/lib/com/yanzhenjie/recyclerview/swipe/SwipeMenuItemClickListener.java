// Replacement in stubs/ for yanzhenjie SwipeRecyclerView's SwipeMenuItemClickListener (not the real library).
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition);
}
