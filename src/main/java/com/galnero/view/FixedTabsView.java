/*
 * Builds one tab view per page of the ViewPager's adapter, from either a TabsAdapter or a
 * TabViewFactory, and keeps the tabs' selected state in step with the pager. Both setAdapter
 * overloads and setViewPager rebuild the tabs, so they may be called in either order. Tabs appear
 * only once a pager with an adapter and one tab source are both set. Page changes come in from the
 * pager through onPageSelected, which moves the selection and notifies both listener kinds.
 */
package com.galnero.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.galnero.adapter.TabViewFactory;
import com.galnero.adapter.TabsAdapter;

/**
 * Row of equally wide tabs over a ViewPager: one tab per page, a click on a tab shows its page,
 * and the tab of the shown page is selected. A listener hears the index of each selected page.
 */
public class FixedTabsView extends LinearLayout implements ViewPager.OnPageChangeListener {

	public interface OnTabChangeListener {
		void onSelectTab(int nSelectIndex);
	}

	public interface TabChangeListener {
		void onTabChanged(int index);
	}

	private TabsAdapter mAdapter;
	private TabViewFactory mFactory;
	private ViewPager mPager;
	private OnTabChangeListener mOnTabChangeListener;
	private TabChangeListener mTabChangeListener;

	public FixedTabsView(Context context) {
		this(context, null);
	}

	public FixedTabsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setAdapter(TabsAdapter adapter) {
		mAdapter = adapter;
		// Only one tab source is kept: setting one clears the other.
		mFactory = null;
		initTabs();
	}

	public void setAdapter(TabViewFactory factory) {
		mFactory = factory;
		mAdapter = null;
		initTabs();
	}

	public void setViewPager(ViewPager pager) {
		// Detaches from the previous pager so its page changes no longer reach this view.
		if (mPager != null) {
			mPager.removeOnPageChangeListener(this);
		}
		mPager = pager;
		// A null pager throws here.
		mPager.addOnPageChangeListener(this);
		initTabs();
	}

	public void setOnTabChangeListener(OnTabChangeListener listener) {
		mOnTabChangeListener = listener;
	}

	public void setOnTabChangeListener(TabChangeListener listener) {
		mTabChangeListener = listener;
	}

	private void initTabs() {
		// Old tabs are removed first, so repeated calls never stack duplicate tabs.
		removeAllViews();
		if (mPager == null || mPager.getAdapter() == null || (mAdapter == null && mFactory == null)) {
			return;
		}
		int count = mPager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			View tab = mAdapter != null ? mAdapter.getView(i) : mFactory.createTabView(i);
			// A null view leaves that page without a tab.
			if (tab == null) {
				continue;
			}
			final int index = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mPager.setCurrentItem(index);
				}
			});
			// Width 0 with weight 1 gives every tab an equal share of the row.
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		}
		// Marks the pager's current page right away, since onPageSelected fires only on later
		// changes.
		selectTab(mPager.getCurrentItem());
	}

	private void selectTab(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		selectTab(position);
		if (mOnTabChangeListener != null) {
			mOnTabChangeListener.onSelectTab(position);
		}
		if (mTabChangeListener != null) {
			mTabChangeListener.onTabChanged(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
