/*
 * Lays out the adapter's views in one sideways row and scrolls that row by a pixel offset. Every
 * data change, like setAdapter, goes through rebuild, which drops all children and makes a fresh
 * view for each position. onMeasure then gives each child the list's inner height and its own
 * width, and onLayout places the children left to right, shifted by offsetX. Drags reach scrollRow
 * through the gesture detector fed in dispatchTouchEvent, and a tap is matched to a child by its
 * hit rectangle.
 */
package com.valrolio.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list laid out in one row: the adapter's views side by side, at their own widths and the
 * height of the list, scrolled sideways by dragging; a tap on an item reports it to the item
 * click listener. The row is rebuilt whenever the adapter's data changes.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	/**
	 * Pixels the row is shifted left, kept between 0 and the row width minus the view width; 0
	 * shows the first item at the left edge.
	 */
	private int offsetX = 0;
	private final GestureDetector gestureDetector;

	/**
	 * Registered on whichever adapter is current; a change and an invalidation both rebuild the
	 * whole row.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			rebuild();
		}

		@Override
		public void onInvalidated() {
			rebuild();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down event is what lets the detector report the later scroll and
				// tap-up of the same gesture.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is the previous x minus the current x, so dragging the finger left
				// gives a positive value and brings later items into view.
				scrollRow((int) distanceX);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				Rect rect = new Rect();
				// Children sit in adapter order, so the index of the child that was hit is also
				// the adapter position reported.
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					child.getHitRect(rect);
					if (rect.contains((int) e.getX(), (int) e.getY())) {
						performItemClick(child, i, adapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The old adapter must lose the observer first, or its later changes would still rebuild
		// this row.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		// A new adapter starts scrolled to its first item.
		offsetX = 0;
		rebuild();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	private void rebuild() {
		removeAllViewsInLayout();
		if (adapter != null) {
			for (int i = 0; i < adapter.getCount(); i++) {
				// No convertView is passed, so each rebuild makes every item anew, and all items
				// stay attached, not just the visible ones.
				View child = adapter.getView(i, null, this);
				LayoutParams params = child.getLayoutParams();
				if (params == null) {
					params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				// Children are added with layout requests suppressed, and one request follows
				// after the loop, so adding does not trigger a layout pass per child.
				addViewInLayout(child, -1, params, true);
			}
		}
		requestLayout();
		invalidate();
	}

	private int rowWidth() {
		int width = 0;
		for (int i = 0; i < getChildCount(); i++) {
			width += getChildAt(i).getMeasuredWidth();
		}
		return width;
	}

	private void scrollRow(int dx) {
		// Example: a row 900 wide in a view 400 wide gives max 500, so at offset 480 a drag of 50
		// stops at 500; a row narrower than the view gives max 0 and cannot scroll.
		int max = Math.max(0, rowWidth() - getWidth());
		offsetX = Math.max(0, Math.min(max, offsetX + dx));
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Every child gets exactly the list's height inside its top and bottom padding.
		int childHeightSpec = MeasureSpec.makeMeasureSpec(
				Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams params = child.getLayoutParams();
			// A positive fixed width is kept; WRAP_CONTENT and MATCH_PARENT are negative, so both
			// let the child pick its own width.
			int childWidthSpec = params.width > 0
					? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			child.measure(childWidthSpec, childHeightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Clamped again here because the view's width or its children may have changed since the
		// last scroll.
		int max = Math.max(0, rowWidth() - (right - left));
		offsetX = Math.min(offsetX, max);
		int x = getPaddingLeft() - offsetX;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Children see the event first, and the detector is still called on every event, so a drag
		// that starts over a clickable item still scrolls the row.
		boolean handled = super.dispatchTouchEvent(ev);
		return gestureDetector.onTouchEvent(ev) || handled;
	}
}
