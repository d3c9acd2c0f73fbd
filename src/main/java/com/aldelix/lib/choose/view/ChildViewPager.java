/*
 * Provides a ViewPager whose height follows the page registered for the current position and whose
 * swiping can be turned off. Callers register page views by position with addPageView and report
 * the shown page with setCurrentPosition, which sets the layout height to pageHeight. onMeasure
 * measures the registered view with unbounded height and fixes the pager's height to the result.
 * pageViews and currentPosition are shared by both methods, and removeAllViews clears them
 * together.
 */
package com.aldelix.lib.choose.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 
 * AutoHeight Viewpager
 * 
 */
public class ChildViewPager extends ViewPager {
	private boolean scrollable;
    private int currentPosition;
    /**
     * A position-to-view map kept separately from the pager's children; the size checks compare
     * its entry count, not its keys, against currentPosition.
     */
    private final HashMap<Integer, View> pageViews;
    /**
     * Holds the height from the last onMeasure, so setCurrentPosition applies the most recently
     * measured page's height and the relayout it triggers measures again.
     */
    private int pageHeight = 0;

    public ChildViewPager(Context context) {
        super(context);
        pageViews = new LinkedHashMap<Integer, View>();
        scrollable = true;
    }

    public ChildViewPager(Context context, AttributeSet set) {
        super(context, set);
        pageViews = new LinkedHashMap<Integer, View>();
        scrollable = true;
    }

    public void setCurrentPosition(int currentPosition) {
       this.currentPosition = currentPosition;

       // Only positions below the number of registered pages change the layout; others only store
       // the position.
       if(this.pageViews.size() > currentPosition) {
	       ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
	       if (layoutParams == null) {
	           // With no layout params yet, new ones are made with full width and the last
	           // measured page height.
	           layoutParams = new ViewGroup.LayoutParams(
	               ViewGroup.LayoutParams.FILL_PARENT, pageHeight);
	       } else {
	           layoutParams.height = pageHeight;
	       }
	       this.setLayoutParams(layoutParams);
       }
    }

    public void addPageView(View view, int position) {
    	pageViews.put(position, view);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	if(this.pageViews.size() > currentPosition) {
	        // The view is measured with UNSPECIFIED height to get its natural height, and that
	        // height is then forced as an EXACTLY spec. A page measuring 0 gives the pager 10
	        // pixels instead.
	        View view = pageViews.get(currentPosition);
	        if(view != null) {
	            view.measure(widthMeasureSpec,
	                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
	            pageHeight = view.getMeasuredHeight();
	            heightMeasureSpec = MeasureSpec.makeMeasureSpec(pageHeight == 0 ? 10 : pageHeight, MeasureSpec.EXACTLY);
	        }
    	}
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     *
     * Description: remove all views in the pager
     *
     */
    public void removeAllViews() {
    	super.removeAllViews();
        // The page map is cleared with the children so onMeasure cannot measure a removed view.
        this.pageViews.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
    	// When scrolling is off, touches are consumed here but never reach the paging logic, so
    	// swipes do nothing.
    	if(!scrollable) {
    		return true;
    	}
        return super.onTouchEvent(arg0);
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
    	// When scrolling is disabled, the pager never takes the gesture from its children.
    	if(!scrollable) {
    		return false;
    	}
        return super.onInterceptTouchEvent(arg0);
    }

    public void setScrollble(boolean scrollable) {
    	this.scrollable = scrollable;
    }
}
