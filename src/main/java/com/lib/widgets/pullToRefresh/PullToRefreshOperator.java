/*
 * Adds pull-to-refresh to a ListView by setting the list's touch and scroll listeners. A down
 * touch lays the header out collapsed, and each move turns pointer travel into header top padding.
 * On release, the header either enters progress and notifies the listener, or animates away.
 * Scroll events record the first visible item, set the arrow direction from how far the header
 * bottom reaches, and hide a header that should not be showing. lastY and isPointerDown carry
 * touch state into the scroll listener. When the list holds no items besides header and footer
 * views, pulls are ignored and the header is hidden.
 */
package com.lib.widgets.pullToRefresh;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.lib.toolkit.Graphics.GraphicsToolkit;

public class PullToRefreshOperator {
	public interface OnRefreshNoticeListener {
		public void onRefreshNotice(ListView list, ListItemHeader view);
	}

	private float lastY = 0.0f;

	private ListView list;
	private ListItemHeader header;

	private int defaultHeight = 0;
	private int scrollY = 0;
	private boolean isPointerDown = false;

	private OnRefreshNoticeListener listener;

	/**
	 * defaultHeight is copied here and re-read on a move if it was still 0 or less.
	 */
	public PullToRefreshOperator(ListView list, ListItemHeader header) {
		this.list = list;
		this.header = header;
		defaultHeight = header.getDefaultHeight();

		setTouchListener();
		setScrollListener();
	}

	private void setTouchListener() {
		list.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					// While refreshing or animating, the header is left alone; otherwise it is
					// shown collapsed at top -defaultHeight so a pull starts from nothing. lastY
					// is recorded in every case.
					if (!header.isShowProgress()
							&& !header.isPaddingAnimatting()) {
						header.stopPaddingAnimation();
						if (!header.isShown()) {
							header.setVisibility(View.VISIBLE);
							list.invalidateViews();
						}

						// the padding should be reset
						header.setPadding(header.getPaddingLeft(),
								-(header.getDefaultHeight()),
								header.getPaddingRight(),
								-(header.getDefaultPaddingBottom()));
					}

					lastY = event.getY();
					isPointerDown = true;
					break;
				}
				case MotionEvent.ACTION_MOVE: {
					if (checkAndSetHeaderByListCount()) {
						if (defaultHeight <= 0) {
							defaultHeight = header.getDefaultHeight();
						}

						if (defaultHeight > 0 && !header.isShowProgress())
							setHeaderPaddingByPointer(event);
					}
					break;
				}
				case MotionEvent.ACTION_UP: {
					// With the header row scrolled off, a release only clears the pointer flag.
					if (list.getFirstVisiblePosition() != 0) {
						isPointerDown = false;
						break;
					}

					isPointerDown = false;
					if (header.isShown()) {
						// The arrow points up only once the header has been pulled past the
						// threshold set in onScroll, so this is the release that starts a refresh.
						if (header.isShowUpAnimation()) {
							header.showProgress(true);
							if (listener != null)
								listener.onRefreshNotice(list, header);
						} else {
							if (!header.isShowProgress()) {
								header.hideAndAnim();
							}
						}
					}
					break;
				}
				}
				// Returning false leaves the event to the ListView, so normal scrolling still
				// happens.
				return false;
			}
		});
	}

	/**
	 * Each sample gives top = (y - lastY - defaultHeight) / 1.7. For example, lastY 100, y 300 and
	 * defaultHeight 80 give 70. With paddingTop 20 and 20dip at 40 pixels, the cap is 60. At y
	 * equal to lastY the result is -defaultHeight, matching the collapsed start.
	 */
	private void setHeaderPaddingByPointer(MotionEvent e) {
		int defaultBtmPad = header.getDefaultPaddingBottom();
		// Historical samples are applied first, then the newest position in the event.
		int pointerCount = e.getHistorySize();
		for (int p = 0; p <= pointerCount; p++) {
			int historicalY = (int) (p < pointerCount ? e.getHistoricalY(p) : e.getY());
			int topPadding = (int) ((historicalY - lastY - header
					.getDefaultHeight()) / 1.7);

			// cap the top padding at the default padding plus 20dip
			int defaultTop = header.getDefaultPaddingTop()
					+ GraphicsToolkit.dipToPix(list.getContext(), 20);
			if (topPadding > defaultTop) {
				topPadding = defaultTop;
			}
			header.setPadding(header.getPaddingLeft(), topPadding,
					header.getPaddingRight(), defaultBtmPad);
		}
	}

	/**
	 * Returns the first visible item position from the last scroll event, not a pixel offset.
	 */
	public int getFirstScrollItemPosition() {
		return scrollY;
	}

	private void setScrollListener() {
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				scrollY = firstVisibleItem;

				if (!list.isVerticalScrollBarEnabled()) {
					list.setHorizontalScrollBarEnabled(true);
				}

				/*
				 * When the list is empty, and the header is visible, we should
				 * hide it.
				 */
				if (checkAndSetHeaderByListCount()) {
					// Acts only while the header row is in view.
					if (firstVisibleItem == 0 && header.isShown()) {
						// With no finger down, no refresh and no animation, a visible header is
						// left over, so it is hidden and the list moved past it.
						if (!isPointerDown && !header.isShowProgress()
								&& !header.isPaddingAnimatting()) {
							header.setVisibility(View.GONE);
							list.invalidateViews();
							list.setSelection(1);
						} else {
							// While animating, a header above the top is forced out of view.
							// Otherwise the threshold is defaultHeight + 10. For example, with 80,
							// a bottom past 90 with no finger down resets the padding, and during
							// a pull it turns the arrow up.
							if (header.isPaddingAnimatting()) {
								if (header.getBottom() < 0) {
									// move to outer of the list view
									ViewGroup vg = header.getView();
									header.getView().layout(vg.getLeft(),
											-vg.getHeight(), vg.getRight(), 0);
									header.setVisibility(View.GONE);
								}
							} else if (header.getBottom() > (defaultHeight + 10)
									&& !isPointerDown
									&& !header.isPaddingAnimatting()) {
								// restore the default padding
								header.resetSize(false);
							} else if (!header.isShowProgress()) {
								// rotate the arrow depending on how far the
								// header has been pulled
								if (header.getBottom() <= (defaultHeight + 10))
									header.startAnimation(false);
								else
									header.startAnimation(true);
							}
						}
					}
				}
			}
		});
	}

	/**
	 * Counts rows minus header and footer views. Zero or fewer hides the header, unless it is in
	 * progress, and returns false so that move and scroll handling skip the pull logic.
	 */
	private boolean checkAndSetHeaderByListCount() {
		int listItems = list.getCount() - list.getHeaderViewsCount()
				- list.getFooterViewsCount();
		if (listItems <= 0) {
			if (header.isShown() && !header.isShowProgress()) {
				Log.v("mylog", "header has shown");
				header.resetSize(false);
				header.setVisibility(View.GONE);
			}
			return false;
		} else {
			return true;
		}
	}

	/**
	 * The listener may be null, and it is called only when a release starts a refresh.
	 */
	public void setOnRefreshListener(OnRefreshNoticeListener l) {
		listener = l;
	}
}
