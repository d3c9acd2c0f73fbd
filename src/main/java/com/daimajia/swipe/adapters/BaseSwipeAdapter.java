package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.implments.SwipeItemAdapterMangerImpl;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;

/**
 * 以BaseAdapter实现的Swipe适配器基类
 */

public abstract class BaseSwipeAdapter extends BaseAdapter implements SwipeItemMangerInterface, SwipeAdapterInterface {
    /**
     * Shared binding helper; it receives this adapter so it can bind SwipeLayouts found in the
     * views this adapter returns.
     */
    protected SwipeItemAdapterMangerImpl a_4 = new SwipeItemAdapterMangerImpl(this);

    public void closeAllItems() {
        a_4.c();
    }

    public void e(int position) {
        a_4.f(position);
    }

    public void setMode(Attributes.Mode mode) {
        a_4.g(mode);
    }

    public abstract View d(int position, ViewGroup parent);

    public abstract void c(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = d(position, parent);
            a_4.h(convertView,position);
        }else{
            a_4.i(convertView,position);

        }
        // Runs after the swipe binding, so subclasses always fill a view whose SwipeLayout already
        // tracks this position.
        c(position, convertView);
        return convertView;
    }
}
