/*
 * Pages a fixed list of prebuilt TabPagerView objects in a ViewPager, each owning one inflated
 * view for its whole life. instantiateItem adds that page's view to the container and returns the
 * view itself as the page key. isViewFromObject is therefore a plain identity check, and
 * destroyItem removes the same view. getItem returns null for positions outside the list.
 */
package com.galnero.adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lib.util.Util;

import java.util.List;

public class TabPagerAdapter extends PagerAdapter {
	private Context mContext;
	private List<TabPagerView> mViewList;

	public static abstract class TabPagerView {
		protected Context mContext;
		protected LayoutInflater mInflater;
		protected View mView;

		/**
		 * Because the layout is inflated and setViewsProperty is called from this constructor, a
		 * subclass override runs before that subclass's own field initializers.
		 */
		public TabPagerView(Context context, int layoutRes, String type) {
			mContext = context;
			mInflater = LayoutInflater.from(mContext);
			mView = mInflater.inflate(layoutRes, null);
			setViewsProperty(type);
		}

		// 必须要的方法
		public abstract void setViewsProperty(String type);

		public void refreshData(boolean firstEnter) {
		}

		public void clearData() {
		}

		public View getView() {
			return mView;
		}
	}

	public TabPagerAdapter(Context context, List<TabPagerView> viewList) {
		mContext = context;
		mViewList = viewList;
	}

	public TabPagerView getItem(int position) {
		if (position < 0 || position > mViewList.size() - 1) {
			return null;
		}
		return mViewList.get(position);
	}

	@Override
	public int getCount() {
		return Util.isListEmpty(mViewList) ? 0 : mViewList.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (Util.isListEmpty(mViewList)) {
			return;
		}

		container.removeView(mViewList.get(position).getView());
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (Util.isListEmpty(mViewList)) {
			return null;
		}

		final View view = mViewList.get(position).getView();
		container.addView(view);

		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
