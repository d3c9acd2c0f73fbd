/*
 * Supplies one tab view for each position of a tab strip.
 */
package com.galnero.adapter;

import android.view.View;

public interface TabsAdapter {

    public View getView(int position);
}
