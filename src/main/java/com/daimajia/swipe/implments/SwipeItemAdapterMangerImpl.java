package com.daimajia.swipe.implments;

import android.view.View;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;

/**
 * BaseAdapter使用的SwipeLayout绑定辅助类
 */

public class SwipeItemAdapterMangerImpl extends SwipeItemMangerImpl {

    /**
     * The adapter is passed on to the base class.
     */
    public SwipeItemAdapterMangerImpl(BaseAdapter swipeAdapter) {
        super(swipeAdapter);
    }

    /**
     * create swipe layout instance for item view of adapter
     *
     * @param itemView
     * @param position
     */
    public void initialize(View itemView,int position){
        // The id comes from getSwipeLayoutId(position), so each row layout must contain a SwipeLayout with that
        // id.
        int swipeLayoutId = getSwipeLayoutId(position);
        SwipeMemory swipeStateListener = new SwipeMemory(position);
        SwipeLayout swipeLayout = (SwipeLayout) itemView.findViewById(swipeLayoutId);
        //判断swipeLayout是否存在，否则动画报错
        if (swipeLayout == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }
        // Both listeners are created with the row position and stored in the tag, so later
        // recycling can update them in place instead of adding new ones.
        OnLayoutListener positionListener = new OnLayoutListener(position);
        swipeLayout.addOnLayoutListener(positionListener);
        swipeLayout.addSwipeListener(swipeStateListener);
        // The tag is keyed by the SwipeLayout id; updateConvertView() reads it back with the same key and casts it
        // to ValueBox.
        swipeLayout.setTag(swipeLayoutId, new ValueBox(position, positionListener, swipeStateListener));//记录位置以及对应的监听器
        // Each newly created row's SwipeLayout is added to mShownLayouts; recycled rows never pass through
        // here, so they are not added again.
        this.mShownLayouts.add(swipeLayout);
    }

    /**
     * update swipe layout instance for item view of adapter
     *
     */
    public void updateConvertView(View itemView,int position){
        int swipeLayoutId = getSwipeLayoutId(position);
        // The id is looked up for the new position. It must match the id the view was built with,
        // or the layout or tag lookup fails.
        SwipeLayout swipeLayout = (SwipeLayout) itemView.findViewById(swipeLayoutId);
        //判断swipeLayout是否存在
        if (swipeLayout == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }
        // The tag is set only in initialize(), so a convertView that was not first built by getView here
        // has no tag and the next line fails.
        ValueBox tag = (ValueBox) swipeLayout.getTag(swipeLayoutId);
        // The existing listeners are moved to the new position rather than replaced, so a reused
        // layout never gains extra listeners.
        tag.swipeMemory.setPosition(position);
        tag.onLayoutListener.setPosition(position);
        // The box's own position is updated as well, so it and both listeners agree.
        tag.position = position;
    }


}
