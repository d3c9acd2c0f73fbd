/*
 * Builds each tab as a freshly inflated ViewPagerTabButton, with no recycling, labeled from the
 * title array given at construction.
 */
package com.galnero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.galnero.R;
import com.galnero.view.ViewPagerTabButton;

public class TopFixedTabsAdapter implements TabsAdapter {
    private Context mContext;
    private String[] mTitle;

    public TopFixedTabsAdapter(Context context, String[] title) {
        mContext = context;
        mTitle = title;
    }

    @Override
    public View getView(int position) {
        ViewPagerTabButton tab = (ViewPagerTabButton) LayoutInflater.from(mContext).inflate(R.layout.fixedtab, null); // 标签布局
        // A position outside the array gets an unlabeled tab instead of an exception.
        if (position >= 0 && position < mTitle.length) {
            tab.setText(mTitle[position]);
        }

        return tab;
    }
}
