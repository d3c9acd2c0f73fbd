/*
 * Pages a ViewPager through a fixed list of Page objects, each of which inflates its view once
 * when it is constructed. instantiateItem adds a page's view to the container and returns that
 * same view as the page key, which is why isViewFromObject compares by identity and destroyItem
 * removes the view again by position.
 */
package com.lanlavio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Description:页面滑动viewpager适配器
 */
public class PageAdapter extends PagerAdapter {

    private List<Page> pages;

    public PageAdapter(Context mContext, List<Page> pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (pages == null || pages.isEmpty()) {
            return;
        }
        container.removeView(pages.get(position).getView());
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    /**
     * 页面初始化
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (pages == null || pages.isEmpty()) {
            return null;
        }
        View view = pages.get(position).getView();
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity check matching the key returned by instantiateItem.
        return arg0 == arg1;
    }

    public static abstract class Page {

        protected LayoutInflater inflater;

        protected View view;
        protected Context context;

        /**
         * setTitle runs from here, before any subclass field initializers or constructor body, so
         * an override can rely only on view, inflater and context.
         */
        public Page(Context mContext, int layoutId, String title) {

            this.context = mContext;
            this.inflater = LayoutInflater.from(context);
            view = inflater.inflate(layoutId, null);
            setTitle(title);
        }


        public abstract void setTitle(String title);

        public View getView() {
            return view;
        }
    }
}
