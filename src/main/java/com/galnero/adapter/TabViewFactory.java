/*
 * Contract for producing the view shown as the tab at a given position.
 */
package com.galnero.adapter;

import android.view.View;

public interface TabViewFactory {
	public abstract View createTabView(int index);
}
