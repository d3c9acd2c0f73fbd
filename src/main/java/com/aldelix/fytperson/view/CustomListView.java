package com.aldelix.fytperson.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.lib.widgets.pullToRefresh.ListItemFoot;
import com.lib.widgets.pullToRefresh.ListItemHeader;
import com.lib.widgets.pullToRefresh.PullToRefreshOperator;

/**
 * The result lists of the old app: a ListView with a pull-to-refresh header above the rows and a
 * "more" footer below them. Pulling the header down and releasing it calls the listener set
 * with setOnPullToRefreshListener.
 */
public class CustomListView extends ListView {

	private ListItemHeader header;
	private ListItemFoot footer;
	private PullToRefreshOperator operator;

	public CustomListView(Context context) {
		super(context);
		// All three constructors call init, so lists built in code and from layouts get the same
		// header and footer.
		init(context);
	}

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CustomListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		header = new ListItemHeader(this);
		// the header row is the inflated layout that holds the header's view
		android.view.View row = header.getView();
		if (row.getParent() instanceof android.view.View)
			row = (android.view.View) row.getParent();
		// Header and footer are added before any adapter is set and are not selectable. Positions
		// given to click listeners still count the header row.
		addHeaderView(row, null, false);
		footer = new ListItemFoot(context);
		addFooterView(footer, null, false);
		// Built after the header row is attached to the list.
		operator = new PullToRefreshOperator(this, header);
	}

	public ListItemHeader getHeader() {
		return header;
	}

	public ListItemFoot getFooter() {
		return footer;
	}

	public void setOnPullToRefreshListener(PullToRefreshOperator.OnRefreshNoticeListener listener) {
		operator.setOnRefreshListener(listener);
	}
}
