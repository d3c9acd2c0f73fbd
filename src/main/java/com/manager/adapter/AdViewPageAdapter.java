/*
 * Pages a ViewPager through a caller-supplied list of ImageViews, wrapping every position onto the
 * list with position modulo its size, so with 3 views position 4 shows index 1. instantiateItem
 * returns the view itself as the page key, which isViewFromObject matches by identity, and
 * destroyItem removes that same wrapped view.
 */
package com.manager.adapter;

import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lib.util.LC;

import java.util.List;

public class AdViewPageAdapter extends PagerAdapter {

	private List<ImageView> mListViews;

	public AdViewPageAdapter(List<ImageView> mListViews) {
		this.mListViews = mListViews;// 构造方法，参数是我们的页卡，这样比较方便。
	}

	@Override
	public int getCount() {
		return mListViews.size();// 返回页卡的数量
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(mListViews.get(position % mListViews.size()));// 删除页卡
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		try {

			// A view still attached under another page is returned as it is, because adding a view
			// that already has a parent throws.
			if (mListViews.get(position % mListViews.size()).getParent() != null) {

				return mListViews.get(position % mListViews.size());
			}
			container.addView(mListViews.get(position % mListViews.size()));
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);

			for (int i = 0; i < mListViews.size(); i++) {
				if (i != position % mListViews.size()
						&& i != i % mListViews.size() - 1
						&& i != i % mListViews.size() + 1) {
					mListViews.set(i % mListViews.size(), null);
				}
			}

			System.gc();
		}
		return mListViews.get(position % mListViews.size());
	}

}
