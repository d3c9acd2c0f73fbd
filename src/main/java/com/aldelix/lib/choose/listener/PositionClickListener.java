/*
 * Binds a fixed list position to a click, so one callback can serve many views; each click
 * forwards that stored position and the clicked view to the callback.
 */
package com.aldelix.lib.choose.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener{


    public static interface PositionClickCallback{
        void onPositionClick(int position, View view);
    }

    final PositionClickCallback callback;
    final int position;

    public PositionClickListener(PositionClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onPositionClick(position, view);
    }
}
