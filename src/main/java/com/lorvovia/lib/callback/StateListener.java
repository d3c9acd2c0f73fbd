package com.lorvovia.lib.callback;

/**
 * Expanded state shared by the toggle views (ToggleFrameLayout expands, ToggleScrollView collapses).
 */
public interface StateListener {
	boolean isExpanded();

	void setExpanded(boolean expanded);
}
