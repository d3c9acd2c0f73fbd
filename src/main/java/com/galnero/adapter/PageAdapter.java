/*
 * Feeds a ViewPager from a list of pre-built pages. Each InflatedPage inflates its layout and
 * fills it once, during its constructor. The adapter then only attaches and detaches those same
 * root views as the pager asks. Because each page's root view is also returned as its item key,
 * isViewFromObject can compare by identity.
 */
package com.galnero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.ixlezo.util.Util;

import java.util.List;

public class PageAdapter extends PagerAdapter {

	public static abstract class InflatedPage {
		// 填充内容
		public abstract void fillContent(String url);

		/**
		 * fillContent is called from this superclass constructor, so a subclass's own fields are
		 * not yet initialised when it runs. Only context, inflater and rootView, set just above,
		 * are usable there.
		 */
		public InflatedPage(Context context, int layoutId, String url) {
			try {
				this.context = context;
				inflater = LayoutInflater.from(context);
				rootView = inflater.inflate(layoutId, null);
				fillContent(url);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public View getView2() {
			return rootView;
		}

		protected Context context;
		protected View rootView;
		protected LayoutInflater inflater;
	}

	private List<InflatedPage> items;

	public PageAdapter(Context context, List<InflatedPage> items) {
		this.items = items;
	}

	/**
	 * 删除条目或页面
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object arg2) {

		try {
			if (Util.isListEmptyRaw(items)) {
				return;
			}
			// Removes exactly the view that instantiateItem added for this position.
			container.removeView(items.get(position).getView2());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public int getCount() {
		if (Util.isListEmptyRaw(items)) {
			return 0;
		}
		return items.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v = null;
		try {
			// With an empty list, null is returned as the item key.
			if (Util.isListEmptyRaw(items)) {
				return null;
			}
			View pt = items.get(position).getView2();
			v = pt;
			container.addView(pt);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return v;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Identity comparison works because instantiateItem returns the page's root view itself as
		// the key.
		return arg0 == arg1;
	}

}
