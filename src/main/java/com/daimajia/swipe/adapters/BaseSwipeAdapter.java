/*
 * Adapts BaseAdapter to swipeable rows. On first use, getView asks the subclass for a new row
 * through generateView and registers it with mItemManger. For a recycled row, it only moves the
 * manager's stored position to the new one. Either way it then calls fillValues to bind data.
 * closeAllItems, openItem and setMode all forward to that one manager.
 */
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
    protected SwipeItemAdapterMangerImpl mItemManger = new SwipeItemAdapterMangerImpl(this);

    public void closeAllItems() {
        mItemManger.closeAllItems();
    }

    public void openItem(int position) {
        mItemManger.openItem(position);
    }

    public void setMode(Attributes.Mode mode) {
        mItemManger.setMode(mode);
    }

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    /**
     * Final so that subclasses build and bind rows only through generateView and fillValues, which
     * keeps manager registration in step with view recycling.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = generateView(position, parent);
            mItemManger.initialize(convertView,position);
        }else{
            mItemManger.updateConvertView(convertView,position);

        }
        fillValues(position, convertView);
        return convertView;
    }
}
