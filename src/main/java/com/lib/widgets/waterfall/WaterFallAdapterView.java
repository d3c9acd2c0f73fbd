/*
 * Lays out adapter items in a fixed number of equal-width columns, putting each next item under
 * whichever column is currently shortest. It scrolls the resulting content vertically, with an
 * optional pull-to-refresh header above and a footer below. measureHeightOfChildren measures every
 * item once to fill mItemInfos with positions relative to the content area and to get
 * mContentHeight. layoutChildren then attaches, binds and lays out only the items that intersect
 * the visible window, reusing views per view type through RecycleBin. Touch moves either change
 * the header margin (mHeaderMarginTop) or scroll, and a release animates the header through
 * HeadreResizeThread, whose steps reach the UI thread via mHeaderResizeHandler, or reports a
 * click. Every scroll path goes through onScrollChanged, which clamps mScrollY between 0 and
 * getMaxScollY, relays out and notifies the scroll listener.
 */
package com.lib.widgets.waterfall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Adapter;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.lib.widgets.pullToRefresh.v2.AbsPullRefreshHeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 瀑布流控件，子视图按列排布，每个子视图放到当前最短的一列
 * 支持下拉刷新头视图和尾视图，滚动到顶部或底部时通过 OnScrollListener 通知，可据此加载更多数据
 */
@SuppressLint({ "HandlerLeak", "NewApi", "Override" })
public class WaterFallAdapterView extends ViewGroup implements GestureDetector.OnGestureListener {

	// headerview
	private AbsPullRefreshHeaderView mHeaderView;
	// headerview 离父容器距离顶端的高度
	private int mHeaderPaddingTop;
	// Offset of the header from its natural place. Negative values hide that many pixels of it,
	// down to minus its full height. Positive values are extra pull distance, applied as added top
	// padding.
	private int mHeaderMarginTop;
	// Full measured header height, recorded when setHeaderStatus hides the header.
	// processTouchUpWithHeader compares mHeaderMarginTop with its negation so it does not animate
	// a header that is already hidden.
	private int mHeaderHeight = 0 ;
	// 为了计算mHeaderMargin 记录了一下headerpadding的初始值
	private int[] mHeaderPaddings = new int[4];
	// Threshold on mHeaderPaddingTop at or beyond which setHeaderMargin shows the release look.
	// setHeaderMargin sets it to 60% of the header height, and setHeaderStatus resets it to the
	// header's own top padding.
	private int mHeaderPullPading;

	// 最少列数
	private final int MIN_COLMS = 2;

	// 距离
	private int mHorizontalSpacing;
	private int mVerticalSpacing;

	// Y of the previous move event. The per-event step derived from it drives the header margin
	// and cancels a pending click once the finger moves.
	private float mLastPointY;

	// 列数
	private int mColumns;

	// Pointer whose Y is followed during a drag. It is set on ACTION_DOWN and falls back to the
	// first pointer when it is no longer in the event.
	private int mActivePointerId;

	// 回收站
	private RecycleBin mRecycler = new RecycleBin();
	// 适配器
	private ListAdapter mAdapter;

	// 本次孤村的所有view的信息
	private List<ViewInfo> mItemInfos = new ArrayList<ViewInfo>();

	// 手势
	private GestureDetector mGuestureDector;

	// 布局完成之后的总高度
	private int mContentHeight = 0;
	// Drives flings. stopScroll sets it to null and onFling creates a new one on demand, which is
	// why computeScroll checks for null.
	private Scroller mScroller;

	// scrollY 按下时间 时刻
	private long pressTime;
	// Scroll offset and finger Y captured when a drag starts or is re-anchored. A move scrolls to
	// mPressScrollY plus (mPointY minus the current Y).
	private int mPressScrollY;
	private float mPointY;
	// Vertical offset kept by this view and mirrored to the framework with super.scrollTo. Every
	// scroll path passes it through trimScrollY.
	private int mScrollY;

	// Child currently drawn as pressed. setChilcPressed replaces it on ACTION_DOWN and clears it
	// on ACTION_UP.
	private View mPressedView;
	// 现行选中的下标，如果是头部的缩影为-2，，如果是尾部的缩影为-3
	private int mSelectIndex = -1;

	// Gets clicks and long clicks for items, the header and the footer. Only onTouchEvent calls
	// it, and only when the finger did not move.
	private OnItemClickListener mItemClickListener;

	// 头视图状态事件
	private OnHeaderEventListener mHeaderEventListener;

	/**
	 * @Description: 头视图状态处理接口
	 */
	public interface OnHeaderEventListener {

		/**
		 * @param headerView
		 * @param status
		 *            新的状态，根据实际需要来判断是否应该进入刷新状态，如果不应该直接调用 setHeaderStatus重置状态
		 * 
		 *            如果进入刷新状态直接在onRefresh中处理
		 * */
		public void onStatusChanged(AbsPullRefreshHeaderView headerView, byte status);

		/**
		 * @param headerView
		 *            在这里处理刷新事件
		 * */
		public void onRefresh(AbsPullRefreshHeaderView headerView);

	}

	/**
	 * @Description: 滚动到上端或者下端的监听，如果不需要处理，可以重写这两个方法时空事件即可，避免不必要的开销
	 */
	public interface OnScrollListener {
		/**
		 * @Description: 滚动到顶部
		 */
		public void onScrollToTop(WaterFallAdapterView adapterView);

		/**
		 * @Description: 滚动到底部
		 */
		public void onScrollToBottom(WaterFallAdapterView adapterView, int scrollY);

	}

	// onTouchEvent tells a click from a long click by whether the finger lifted within 600 ms of
	// going down. Neither is reported when a move of at least one pixel occurred in between.
	public static interface OnItemClickListener {

		public void onItemClick(WaterFallAdapterView parent, View view, int position, long id);

		public boolean onItemLongClick(WaterFallAdapterView parent, View view, int position, long id);
		
		public void onHeaderClick(WaterFallAdapterView parent , AbsPullRefreshHeaderView headerView) ;
		
		public void onHeaderLongClick(WaterFallAdapterView parent, AbsPullRefreshHeaderView headerView) ;
		
		public void onFooterClick(WaterFallAdapterView parent , View footerView) ;
		
		public void onFooterLongClick(WaterFallAdapterView parent, View footerView) ;

	}

	/**
	 * @Description: 保存 复位之用
	 */
	public static class SatusParcelable extends BaseSavedState {

		/**
		 * Carries this view's own values alongside the framework state. writeToParcel writes it
		 * after the superclass state, and the Parcel constructor reads it back in that order.
		 */
		private Bundle mBundle = new Bundle();

		public SatusParcelable(Parcel arg0) {
			super(arg0);
			mBundle = arg0.readBundle();
		}

		public SatusParcelable(Parcelable arg0) {
			super(arg0);
		}

		/**
		 * Creates an empty bundle when none exists, so callers always get a usable bundle.
		 */
		public Bundle getData() {
			if (this.mBundle == null)
				mBundle = new Bundle();
			return mBundle;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel arg0, int arg1) {
			super.writeToParcel(arg0, arg1);
			if (this.mBundle != null)
				arg0.writeBundle(mBundle);
		}

		/**
		 * Required by the Parcelable contract to rebuild the saved state from a Parcel.
		 */
		public static final Creator<SatusParcelable> CREATOR = new Creator<SatusParcelable>() {
			@Override
			public SatusParcelable createFromParcel(Parcel arg0) {
				return new SatusParcelable(arg0);
			}

			@Override
			public SatusParcelable[] newArray(int arg0) {
				return new SatusParcelable[arg0];
			}

		};

	}

	// 滚动监听
	public OnScrollListener mScrollListener;
	// Bound to the looper of the thread that constructs the view, so header changes from the
	// animation thread run there. Each message applies one step: the margin moves from startMargin
	// toward 0, or toward minus the full header height when isHidden, by a scale in [0,1].
	private Handler mHeaderResizeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (mHeaderView != null) {
				// A spec of size 0 with mode 0 is UNSPECIFIED, so the header is measured at its
				// natural height.
				int height = MeasureSpec.makeMeasureSpec(0, 0);
				int parentWidth = getMeasuredWidth();
				try {
					Bundle data = msg.getData();
					int startMargin = 0;
					int endMargin = 0;
					startMargin = data.getInt("startMargin");
					boolean isHidden = data.getBoolean("isHidden", false);
					float scale = data.getFloat("scale", 0);
					// Hiding targets minus the header height. Padding is reset first so the
					// measured height does not include pull padding.
					if (isHidden) {
						mHeaderView.setPadding(mHeaderPaddings[0], mHeaderPaddings[1], mHeaderPaddings[2],
								mHeaderPaddings[3]);
						mHeaderView.measure(parentWidth, height);
						endMargin  = MeasureSpec.getSize(mHeaderView.getMeasuredHeight());
						endMargin = -endMargin ;
					}
					// Linear interpolation. Start 120, end 0 and scale 0.25 give (0-120)*0.25+120
					// = 90. Hiding a 100 px header from -40 at scale 0.5 gives (-100+40)*0.5-40 =
					// -70.
					mHeaderMarginTop = (int) ((endMargin - startMargin) * scale) + startMargin;
					// A positive margin is shown as extra top padding. Otherwise the original
					// padding returns and the margin is clamped so it never passes the hidden
					// position.
					if (mHeaderMarginTop > 0) {
						mHeaderPaddingTop = mHeaderMarginTop + mHeaderPaddings[1];
						mHeaderView.setPadding(mHeaderPaddings[0], mHeaderPaddingTop, mHeaderPaddings[2],
								mHeaderPaddings[3]);
					} else {
						if (mHeaderMarginTop < endMargin) {
							mHeaderMarginTop = endMargin;
						}
						mHeaderPaddingTop = mHeaderPaddings[1];
						mHeaderView.setPadding(mHeaderPaddings[0], mHeaderPaddings[1], mHeaderPaddings[2],
								mHeaderPaddings[3]);
					}
					mHeaderView.measure(parentWidth, height);
					// Relayout with recovery true keeps the current item views and does not rebind
					// them through the adapter, which keeps each animation frame cheap.
					layoutChildren(true);
					postInvalidate();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
	};

	// The running header animation, or null. ACTION_DOWN, setHeaderStatus, visibility GONE and
	// finalize cancel it. onLayout skips full measuring while it exists but has stopped.
	private HeadreResizeThread mHeaderResizeThread;

	public WaterFallAdapterView(Context context) {
		super(context);
		init(context, null);
	}

	public WaterFallAdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public WaterFallAdapterView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	// Defaults are 2 columns and 5 dp of spacing on both axes. The scroller and gesture detector
	// are created only when absent.
	private void init(Context context, AttributeSet attrs) {
		// 总计矩阵数
		mColumns = 2;
		mHorizontalSpacing = dipToPix(context, 5);
		mVerticalSpacing = dipToPix(context, 5);
		if (mScroller == null)
			mScroller = new Scroller(context);
		if (mGuestureDector == null)
			mGuestureDector = new GestureDetector(context, this);
	}

	// Rounds to the nearest pixel. 5 dp at density 1.5 gives (int)(7.5+0.5) = 8.
	private int dipToPix(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.mItemClickListener = listener;
	}

	public void setOnHeaderEventListener(OnHeaderEventListener listener) {
		this.mHeaderEventListener = listener;
	}

	public void setOnScrollListener(OnScrollListener listener) {
		this.mScrollListener = listener;
	}

	// Returns true only when a listener exists, and plays the click sound and sends an
	// accessibility click before calling onItemClick. onTouchEvent reports its clicks to the
	// listener directly, without the sound or the accessibility event.
	public boolean performItemClick(View view, int position, long id) {
		boolean handled = false;
		if (mItemClickListener != null) {
			handled = true;
			playSoundEffect(SoundEffectConstants.CLICK);
			if (view != null) {
				view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED);
			}
			mItemClickListener.onItemClick(this, view, position, id);
		}
		return handled;
	}

	/**
	 * @param horizontal
	 *            水平间距
	 * @param vertical
	 *            垂直间距
	 * @param isDp
	 *            为true时按dip转换为像素，否则直接作为像素值
	 */
	public void setItemDistance(int horizontal, int vertical, boolean isDp) {
		// Spacing is stored in pixels. Dip values are converted with the same rounding as
		// dipToPix.
		if (isDp) {
			Context context = getContext();
			this.mHorizontalSpacing = dipToPix(context, horizontal);
			this.mVerticalSpacing = dipToPix(context, vertical);
		} else {
			this.mHorizontalSpacing = horizontal;
			this.mVerticalSpacing = vertical;
		}
		requestLayout();
	};

	/**
	 * @Description: 列数至少2列
	 * @param columns
	 */
	public void setColumns(int columns) {
		// Values below MIN_COLMS are raised to it, so setColumns(1) stores 2. Passing the current
		// count does nothing.
		if (columns != this.mColumns) {
			if (columns < MIN_COLMS)
				mColumns = MIN_COLMS;
			else
				mColumns = columns;
			requestLayout();
		}
	}

	// Consumes every touch and always returns true. DOWN stops a fling or header animation and
	// records the start. MOVE first offers the step to the header and scrolls when the header does
	// not take it. UP either finishes the header gesture or reports a click for mSelectIndex.
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final int action = ev.getAction() & MotionEvent.ACTION_MASK;
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			// 下拉滚动状态中 ，点击事件取消
			if (this.mHeaderResizeThread != null) {
				// Cancelling posts a final scale-1 step, so the header lands on its animation
				// target when the handler runs it, before this gesture moves it.
				mHeaderResizeThread.cancel(false);
				mHeaderResizeThread = null;
			}
			// Stops and discards the scroller so a fling in progress does not keep moving the
			// content under the finger.
			stopScroll();
			pressTime = System.currentTimeMillis();
			mPressScrollY = mScrollY;
			mActivePointerId = ev.getPointerId(0);
			mPointY = ev.getY();
			mLastPointY = mPointY;
			// Marks the touched child pressed and records what lies under the finger: the header
			// (-2), the footer (-3) or an adapter position.
			setChildPressed(ev.getX(), mPointY);

		}
			break;
		case MotionEvent.ACTION_MOVE: {
			int pointerIndex = ev.findPointerIndex(mActivePointerId);
			if (pointerIndex == -1) {
				pointerIndex = 0;
				mActivePointerId = ev.getPointerId(pointerIndex);
			}
			// 检查滚动距离，设置下标
			float moveY = ev.getY(pointerIndex);
			int step = (int) (moveY - mLastPointY);
			// A vertical move of at least one pixel between events cancels the pending click or
			// long click.
			if (step >= 1 || step <= -1) {
				mSelectIndex = -1;
			}


			// The header takes the move only when visible and not refreshing. Upward steps always
			// go to it, and setHeaderMargin returns false once it is fully hidden, which hands the
			// move to scrolling. Downward steps go to it only at scroll offset 0.
			boolean handledHeader = false;
			// 状态1为刷新中
			if (this.mHeaderView != null && mHeaderView.getVisibility() == View.VISIBLE
					&& mHeaderView.getStatus() != 1) {
				if (step < 0) {//上拉
					handledHeader =  setHeaderMargin(mHeaderMarginTop + step) ;
				} else {//下拉，只在滚动到顶部时处理
					if (mScrollY == 0)
					handledHeader =  setHeaderMargin(mHeaderMarginTop + step);
				}
			}
			if (handledHeader) {
				// The header changed height, so the items shift with it. mPointY is re-anchored so
				// the distance the header used is not also scrolled.
				layoutChildren(true);
				mPointY = moveY;
			} else {
				int dy = (int) (mPointY - moveY);
				// Example: pressed at offset 200 with the finger at y 500 and now at y 420, this
				// scrolls to 80+200 = 280 before clamping.
				scrollTo(0, (int) (mPointY - moveY) + mPressScrollY);

				// At either limit the anchor moves to the clamped offset, so a reverse move
				// responds at once instead of first undoing the overshoot.
				if (this.mScrollY == 0 || this.mScrollY == getMaxScollY(getHeight())) {
					mPressScrollY = mScrollY;
					mPointY = moveY;
				}
			}
			mLastPointY = moveY;
			postInvalidate();
		}
			break;
		case MotionEvent.ACTION_UP: {
			mPressScrollY = mScrollY;
			int pointerIndex = ev.findPointerIndex(mActivePointerId);
			if (pointerIndex == -1) {
				pointerIndex = 0;
				mActivePointerId = ev.getPointerId(pointerIndex);
			}
			setChilcPressed(null);

			// A header release consumes the event, skipping click handling and the gesture
			// detector, so no fling starts.
			if (processTouchUpWithHeader(ev.getX(pointerIndex), ev.getY(pointerIndex)))
				return true;
			// Taps up to 600 ms are clicks and longer ones long clicks. -2 means header, -3 means
			// footer, and other values are adapter positions whose id comes from the adapter.
			if (mItemClickListener != null && mSelectIndex != -1) {
				long c = System.currentTimeMillis();
				if ((c - pressTime) <= 600L) {
					if (mSelectIndex == -2) {
						mItemClickListener.onHeaderClick(this, this.mHeaderView) ;
					} else if (mSelectIndex == -3) {
						mItemClickListener.onFooterClick(this, mFooterView);
					} else
						mItemClickListener.onItemClick(this, mPressedView,
								mSelectIndex, mAdapter.getItemId(mSelectIndex));
				} else {
					if (mSelectIndex == -2) {
						mItemClickListener.onHeaderLongClick(this, mHeaderView);
					} else if (mSelectIndex == -3) {
						mItemClickListener.onFooterLongClick(this, mFooterView);
					} else
						mItemClickListener.onItemLongClick(this, mPressedView,
								mSelectIndex, mAdapter.getItemId(mSelectIndex));
				}
			}
		}
			break;

		default:
			break;
		}
		// onFling is the only listener callback with an effect here, so the detector serves to
		// start flings.
		mGuestureDector.onTouchEvent(ev);// 手势操作
		return true;
	}

	private void setChildPressed(float x, float y) {
		View newView = getViewAt(x, y);
		setChilcPressed(newView);
		mSelectIndex = getItemAtPosition(x, y);
	}

	// Hit test in content coordinates, using the touch y plus the framework scroll offset against
	// each child's laid-out bounds, edges included. Returns the first matching child in child
	// order, or null.
	private View getViewAt(float x, float y) {
		final int count = getChildCount();
		int ix = (int) x;
		int iy = (int) y + getScrollY();
		View newView = null;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getParent() != this)
				continue;
			int l = child.getLeft();
			int t = child.getTop();
			int r = l + child.getWidth();
			int b = t + child.getHeight();
			if (ix >= l && ix <= r && iy >= t && iy <= b) {
				newView = child;
				break;
			}
		}
		return newView;
	}

	// Returns -2 for the visible part of the header, -3 for the footer, the adapter position whose
	// stored rectangle holds the point, or -1. Example: top padding 10, header showing 50 px,
	// mScrollY 300 and a touch at y 100 give iy 400, which becomes 340 before the rectangles are
	// tested in position order.
	private int getItemAtPosition(float x, float y) {
		int paddingTop = getPaddingTop();
		int[] headerSize = getHeaderHeight(getWidth(), getHeight());
		int top = paddingTop + headerSize[1];
		int paddingLeft = getPaddingLeft();
		int paddingRight = getWidth() - getPaddingRight();
		int posit = -1;
		int ix = (int) x;
		int iy = (int) y + mScrollY;

		// A header that is scrolled into view but fully collapsed (visible height 0) is not a
		// target.
		if (this.mHeaderView != null && mHeaderView.getVisibility() == View.VISIBLE
				&& headerSize[1] > 0) {
			if (ix >= paddingLeft && ix <= paddingRight && iy >= paddingTop
					&& iy <= top) {
				posit = -2;
				return posit;
			}
		}

		// The footer's bounds are already in content coordinates, because layoutChildren places it
		// right after mContentHeight.
		if (this.mFooterView != null && mFooterView.getVisibility() == View.VISIBLE) {
			if (ix >= paddingLeft && ix <= paddingRight
					&& iy >= mFooterView.getTop()
					&& iy <= mFooterView.getBottom()) {
				posit = -3;
				return posit;
			}
		}

		if (iy <= top)
			return -1;// 在头部，潜在地作用-2
		// Item tops in mItemInfos are relative to the content area, so the top padding and the
		// shown header height are taken off first.
		iy -= top;
		posit = 0;
		try {
			// Positions follow the order of mItemInfos, which measureHeightOfChildren fills in
			// adapter order. Points in the spacing between items match no rectangle.
			for (ViewInfo info : this.mItemInfos) {
				if (ix >= info.left && ix <= (info.left + info.width)
						&& iy >= info.top && iy <= (info.top + info.height))
					return posit;
				posit++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 没有命中任何子视图
		return -1;
	}

	// Unpresses the previous view when a different view or null is given, then presses the new
	// one. Passing null only clears the pressed state.
	private void setChilcPressed(View view) {
		if (mPressedView != view && mPressedView != null) {
			if (mPressedView != this.mHeaderView
					&& mPressedView != this.mFooterView)
				mPressedView.setDrawingCacheBackgroundColor(0);
			mPressedView.setPressed(false);
			mPressedView = null;
		}
		if (view != null) {
			this.mPressedView = view;
			mPressedView.setPressed(true);
		}
		postInvalidate();
	}

	// All three scroll entry points go through onScrollChanged, so the offset is clamped, children
	// are relaid out and the listener is told. scrollBy adds to mScrollY, not to the framework
	// offset.
	@Override
	public void scrollBy(int x, int y) {
		onScrollChanged(getScrollX(), mScrollY + y, true);
	}

	@Override
	public void scrollTo(int x, int y) {
		onScrollChanged(x, y, true);
	}

	@Override
	public void setScrollY(int mScrollY) {
		onScrollChanged(getScrollX(), mScrollY, true);
	}

	// Calls onScrollToTop on every call that ends at 0 and onScrollToBottom on every call that
	// ends at the maximum, not only on arrival. When the content fits the view both limits are 0,
	// so only the top callback fires. Listener exceptions are caught and printed.
	private void onScrollChanged(int scrollX, int scrollY, boolean byMe) {
		int height = getHeight();
		int min = getMinScrollY();
		int max = getMaxScollY(height);
		mScrollY = trimScrollY(scrollY, getHeight());
		super.scrollTo(scrollX, mScrollY);
		layoutChildren(true);
		if (mScrollListener != null) {
			try {
				if (mScrollY <= min) {
					mScrollListener.onScrollToTop(this);
				} else if (mScrollY >= max) {
					mScrollListener.onScrollToBottom(this, mScrollY);
				}
			} catch (Exception e) {
                e.printStackTrace();
			}
		}
	}

	// Advances a running fling by one frame and keeps invalidating until the scroller finishes.
	// The fling bounds already match the range trimScrollY allows.
	@Override
	public void computeScroll() {
		if (mScroller != null && mScroller.computeScrollOffset()) {
			mScrollY = mScroller.getCurrY();
			onScrollChanged(mScroller.getCurrX(), mScrollY, true);
			invalidate();
		}
		super.computeScroll();
	}

	private int trimScrollY(int scrollY, int viewHeight) {
		int min = getMinScrollY();
		int max = getMaxScollY(viewHeight);
		if (scrollY < min) {
			scrollY = min;
		} else if (scrollY > max) {
			scrollY = max;
		}
		return scrollY;
	}

	public int getMinScrollY() {
		return 0;
	}

	// Maximum offset is content height plus visible header height, plus footer height when it is
	// shown, minus the view height, and never below 0. Example: content 2000, header showing 0,
	// footer 80 and view 800 give 1280.
	public int getMaxScollY(int viewHeight) {
		int maxScollY = this.mContentHeight + getHeaderHeight(0, 0)[1]
				- viewHeight;

		if (this.mFooterView != null && mFooterView.getVisibility() == View.VISIBLE)
			maxScollY = maxScollY + getFooterHeight();
		if (maxScollY < 0)
			maxScollY = 0;
		return maxScollY;
	}

	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
	};

	// Sizes itself with the default rules and measures only the header and footer with the
	// parent's specs. Items are measured later, during layout.
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		Log.v("mylog", "onMeasure water fall");
		//measure header
		if (this.mHeaderView != null) {
			measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
		}
		if (this.mFooterView != null) {
			measureChild(mFooterView, widthMeasureSpec, heightMeasureSpec);
		}
	}

	// Set by size changes and adapter notifications. onLayout consumes it to force a full
	// remeasure of every item.
	private boolean mSizeChanged = true;

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		Log.v("mylog", "size changed");
		mSizeChanged = true;
		super.onSizeChanged(w, h, oldw, oldh);
	}

	// Recomputes every item position and mContentHeight. If the content shrank below the current
	// offset, the fling stops and the offset is pulled down to the new maximum.
	private void measureAllChildren(int width, int height) {
		this.mContentHeight = measureHeightOfChildren();
		int scrollY = trimScrollY(this.mScrollY, height);
		if (scrollY < mScrollY) {
			stopScroll();
			mScrollY = scrollY;
			super.scrollTo(0, this.mScrollY);
		}
	}

	// 下标0为头视图的完整高度，下标1为当前显示出来的高度
	private int[] getHeaderHeight(int width, int viewHeight) {
		int[] size = new int[2];
		if (this.mHeaderView != null
				&& mHeaderView.getVisibility() == View.VISIBLE) {
			size[0] = MeasureSpec.getSize(mHeaderView.getMeasuredHeight());
			// Only a negative margin hides part of the header. A positive margin is padding
			// already inside the measured height, so the whole measurement is visible. Example:
			// height 120 with margin -80 gives [120, 40], and margin -150 gives [120, 0] after the
			// floor.
			if(mHeaderMarginTop < 0){
				size[1] = size[0] + mHeaderMarginTop;
			}else{
				size[1] = size[0];
			}
			
			if (size[1] < 0)
				size[1] = 0;
		} else {
			size[1] = 0;
			size[0] = 0;
		}
		
		return size;
	}

	// getMeasuredHeight carries no mode bits, so the mode reads as UNSPECIFIED. The result is
	// therefore the footer's laid-out height when positive and its measured height otherwise, or 0
	// when the footer is absent or not visible.
	private int getFooterHeight() {
		int height = 0;
		if (this.mFooterView != null
				&& mFooterView.getVisibility() == View.VISIBLE) {
			height = mFooterView.getMeasuredHeight();
			int mode = MeasureSpec.getMode(height);
			if (mode != MeasureSpec.EXACTLY) {
				if (mode == MeasureSpec.UNSPECIFIED
						|| mode == MeasureSpec.AT_MOST) {
					int currHeight = mFooterView.getHeight();
					if (currHeight <= 0) {
						height = MeasureSpec.getSize(height);
					} else {
						height = currHeight;
					}
				}
			}

		} else {
			height = 0;
		}
		return height;
	}

	// 进行预测一，判断总高度
	private int measureHeightOfChildren() {
		// Places every adapter item at the column width. Each item goes to the top of the shortest
		// column, the lowest index on ties, and that column then grows by the item height plus the
		// vertical spacing. Example with 2 columns, spacing 10 and heights 100, 60, 50: item 2
		// lands in column 1 at top 70, the tops end at 110 and 130, and the content height is
		// 130-10 = 120.
		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();
		int measureWidth = getMeasuredWidth();
		int measureHeight = getMeasuredHeight();
		int widthSpecMode = MeasureSpec.getMode(measureWidth);
		int heightSpecMode = MeasureSpec.getMode(measureHeight);
		int parentWidth = widthSpecMode == MeasureSpec.EXACTLY ? measureWidth
				: MeasureSpec.getSize(measureWidth);
		int parentHeight = heightSpecMode == MeasureSpec.EXACTLY ? measureHeight
				: MeasureSpec.getSize(measureHeight);

		int contentWidth = parentWidth - paddingLeft - paddingRight;
		// An empty or missing adapter resets the offset to 0 and drops every cached view.
		// Otherwise the current views go to the unused lists.
		if (this.mAdapter != null && mAdapter.getCount() > 0) {
			mRecycler.moveAllViewsToUnused();
		} else {
			this.mScrollY = 0;
			mRecycler.clear();
			mItemInfos.clear();
		}
		mItemInfos.clear();

		int count = this.mAdapter == null ? 0 : this.mAdapter.getCount();
		int infosCount = this.mItemInfos.size();

		if (infosCount > count) {
			mItemInfos.removeAll(mItemInfos.subList(infosCount - count,
					infosCount));
			infosCount = count;
		}

		// setCount empties the bin, unused lists included, and allocates one empty active slot per
		// item. obtainView below refills the lists, so measuring reuses one view per view type.
		this.mRecycler.setCount(count);
		int[] initTops = new int[this.mColumns];
		// Scratch pair filled by getLimitValueIndex: [0] is the shortest column and [1] the
		// tallest.
		int[] indecies = new int[2];
		int height = 0;
		for (int i = 0; i < this.mColumns; i++)
			initTops[i] = height;
		ViewInfo info;
		int width = getMaxItemWidth(contentWidth); // width
		int perWidth = width + mHorizontalSpacing; // width
		int left = getContentLeft(parentWidth, paddingLeft, paddingRight);

		// 测量出 itemView的规则
		int maxItemHeight = MeasureSpec.makeMeasureSpec(
				width, MeasureSpec.EXACTLY);

		for (int i = 0; i < count; i++) {
			getLimitValueIndex(initTops, indecies);
			View itemView = this.mRecycler.obtainView(i);
			// Width is exact at the column width, while the height comes from the item's layout
			// params through getViewMeasureHeight.
			int contentHeight = getViewMeasureHeight(itemView, maxItemHeight);
			if (i < infosCount)
				info = this.mItemInfos.get(i);
			else {
				info = new ViewInfo();
				mItemInfos.add(info);
				infosCount++;
			}
			info.index = i;
			// Column x is the column index times (item width plus spacing) plus the centred left
			// edge. Tops are relative to the content area below the padding and the visible
			// header.
			info.left = indecies[0] * perWidth + left;
			info.top = initTops[indecies[0]];
			info.width = width;
			info.height = contentHeight;
			int bottom = info.top + contentHeight;
			initTops[indecies[0]] = bottom + this.mVerticalSpacing;
		}

		getLimitValueIndex(initTops, indecies);
		// The tallest column's next free top minus the trailing spacing is the content height.
		int maxItemsY = initTops[indecies[1]] ;
		height = maxItemsY - mVerticalSpacing;
		return height;
	}

	// 计算内容区域的左边位置，使各列居中
	private int getContentLeft(int parentWidth, int paddingLeft,
			int paddingRight) {
		int left;
		// Centres the columns by splitting the remainder of getMaxItemWidth's integer division
		// over both sides. Example: inner width 1000, 3 columns, spacing 10 give item width 326
		// and a total of 3*336-10 = 998, so left is paddingLeft + 1.
		int realWidth = parentWidth - paddingLeft - paddingRight;
		int width = getMaxItemWidth(realWidth);
		int perWidth = width + mHorizontalSpacing;
		int maxWidth = perWidth * mColumns - mHorizontalSpacing;
		left = paddingLeft + ((realWidth - maxWidth) >> 1);
		return left;
	}

	// 下标0为极小值下标，下标1为极大值下标
	private int[] getLimitValueIndex(int[] values, int[] indecies) {
		// Ties keep the lower index because only strictly smaller or larger values replace the
		// pick. Tops [70, 70, 40] give shortest 2 and tallest 0. A null or too-short array is
		// swapped for a new one that only the return value carries.
		int len, i, mI, MI, mV, MV;
		if (indecies == null || indecies.length < 2) {
			indecies = new int[2];
		} else {
			indecies[0] = 0;
			indecies[1] = 0;
		}
		len = values.length;
		mI = 0;
		MI = 0;
		mV = values[0];
		MV = values[0];
		for (i = 0; i < len; i++) {
			if (mV > values[i]) {
				mV = values[i];
				mI = i;
				indecies[0] = mI;
			}
			if (MV < values[i]) {
				MV = values[i];
				MI = i;
				indecies[1] = MI;
			}
		}
		return indecies;
	}

	// Returns early while a resize animation object exists but has stopped and the size is
	// unchanged; full measuring runs when the layout bounds, the size or the data change.
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		Log.v("mylog", "on layout: " + changed);
		if (mHeaderResizeThread != null && !mHeaderResizeThread.isRunning
				&& !mSizeChanged) {
			postInvalidate(); // 测量滚动问题
			return;
		}
		boolean sizeChanged = mSizeChanged;
		mSizeChanged = false;
		int width = getWidth();
		int height = getHeight();
		// A full remeasure runs when the bounds changed or a size or data change was flagged. The
		// plain relayout with recovery false still rebinds the visible item views through the
		// adapter's getView.
		if (changed || sizeChanged) {
			mRecycler.moveAllViewsToUnused();
			measureAllChildren(width, height);
		}
	
		layoutChildren(false);
		postInvalidate(); // 测量滚动问题
	}

	// Lays out the header, the footer and the items whose rectangles meet the window [mScrollY,
	// mScrollY + height), and returns the rest to the recycler. With recovery true an active view
	// is kept as is; with false it is passed to getView again. A count that differs from the
	// stored positions triggers a remeasure first. Exceptions are caught and printed, so a failing
	// adapter leaves the layout partly done.
	private void layoutChildren(boolean recovery) {
		Log.v("mylog", "layout children");
		try {

			int width = getWidth();
			int height = getHeight();
			int[] headerSize = getHeaderHeight(width, height);
			int paddingLeft = getPaddingLeft();
			int paddingTop = getPaddingTop();
			// Item tops are shifted by the padding and the visible header height, so a partly
			// hidden header takes the items up with it.
			int contentTop = paddingTop + headerSize[1];
			int minY  = mScrollY;
			int maxY = minY + height;
			int contentLeft = paddingLeft;
			int contentRight = width - getPaddingRight();
			int i, count = this.mAdapter == null ? 0 : this.mAdapter.getCount();
			View initView;
			if (mAdapter != null) {
				if (count != mItemInfos.size()) {
					measureAllChildren(getWidth(), height);
					// Empty content, or content shorter than the view, resets scrolling to the
					// top.
					if (count == 0 || mContentHeight < getHeight()) {
						mScrollY = 0;
						super.scrollTo(0, 0);
					}
				}
			}

			//layout header
			if (this.mHeaderView != null
					&& mHeaderView.getVisibility() == View.VISIBLE) {

				// The header is laid out only to its visible height. With height 120 and margin
				// -80 it spans from paddingTop to paddingTop+40.
				int childHeight = headerSize[1] - headerSize[0] ;
				if (childHeight < 0) {
					this.mHeaderView.layout(contentLeft, paddingTop,
							contentRight, paddingTop + headerSize[1]);
				} else {
					this.mHeaderView.layout(contentLeft, paddingTop,
							contentRight, paddingTop + headerSize[1]);
	
				}
			}

			//layout footer
			if (this.mFooterView != null) {
				// The footer goes right below the content height. getFooterHeight returns 0 when
				// the footer is not visible, which makes its box empty.
				this.mFooterView
						.layout(contentLeft, mContentHeight + contentTop,
								contentRight, mContentHeight + contentTop
										+ getFooterHeight());
			}

			// layout items
			if (mAdapter != null) {
				for (i = 0; i < count; i++) {
					initView = this.mRecycler.mActivityViews[i];
					ViewInfo itemViewInfo = this.mItemInfos.get(i);
					// An item is handled if it overlaps the window. With mScrollY 300, height 800
					// and contentTop 60 the window is 300 to 1100, so an item stored at top 1050
					// starts at 1110 and is recycled.
					if (itemViewInfo.top + contentTop < maxY
							&& itemViewInfo.top + itemViewInfo.height
									+ contentTop > minY) {
						if (initView != null) {
							View child = recovery ? initView : mAdapter
									.getView(itemViewInfo.index, initView, this);
							// When the adapter returns a different view, it replaces the old one
							// among the children and the old view is removed, not recycled.
							if (child != initView) {
								detachView(initView, true);
								attachView(child);
								initView = child;
							}
							if (layoutItem(child, itemViewInfo, contentTop)) {
								layoutChildren(recovery);
								return;
							}
						} else {
							// With no active view, a view of the same type is taken from the
							// unused lists (the bin reattaches it) and rebound. A new view is
							// created only when none is available.
							initView = this.mRecycler
									.moveUnunsedViewToActivity(itemViewInfo.index);
							if (initView != null) {
								View child = mAdapter.getView(
										itemViewInfo.index, initView, this);
								if (child != initView) {
									detachView(initView, true);
									initView = child;
								}
								attachView(initView);
								if (layoutItem(initView, itemViewInfo,
										contentTop)) {
									layoutChildren(recovery);
									return;
								}
							} else {
								// 没有可复用的视图，直接创建
								initView = mAdapter.getView(
										itemViewInfo.index, null, this);
								attachView(initView);
								if (layoutItem(initView, itemViewInfo,
										contentTop)) {
									layoutChildren(recovery);
									return;
								}
							}
						}
						// Records the view now shown for this position so the next pass can keep
						// or rebind it.
						mRecycler.mActivityViews[i] = initView;
					} else {
						// Leaving the window detaches the view and puts it at the front of its
						// type's unused list.
						mRecycler.moveActivityViewToUnused(itemViewInfo.index);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Measures the child exactly at its stored size and places it at its stored position shifted
	// by contentTop. It returns false, so the callers' relayout-and-return branches are not taken.
	private boolean layoutItem(View child, ViewInfo itemInfo, int contentTop) {
		boolean changed = false;
		child.measure(
				MeasureSpec.makeMeasureSpec(itemInfo.width,
						MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(itemInfo.height,
						MeasureSpec.EXACTLY));
		child.layout(itemInfo.left, itemInfo.top + contentTop,
				itemInfo.left + itemInfo.width, itemInfo.top + contentTop
						+ itemInfo.height);
		Log.v("mylog", "layout item: " + itemInfo.index + " , " + changed);
		return false;
	}
	// Attaches at child index 0 without requesting a layout, using default params when the child
	// has none. A child already parented here stays where it is.
	public void attachView(View child) {
		android.view.ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = generateDefaultLayoutParams();
		}
        if (child.getParent() != this)
            attachViewToParent(child, 0, params);
	}

	// Detaches only when the view has a parent. With remove true the view is also finished as a
	// child through removeDetachedView.
	public void detachView(View child, boolean remove) {
		if (child.getParent() != null)
			detachViewFromParent(child);
		if (remove)
			removeDetachedView(child, false);
	}

	// Equal share of the width after the gaps between columns. Example: 720 px, 3 columns and
	// spacing 8 give (720-16)/3 = 234.
	private int getMaxItemWidth(int integral) {
		return (integral - (mColumns - 1) * mHorizontalSpacing) / mColumns;
	}

	public Adapter getAdapter() {
		return mAdapter;
	}

	// Selection is only tracked as the index mSelectIndex, so no view is returned.
	public View getSelectedView() {
		return null;
	}

	// Moves the data-set observer to the new adapter so later changes force a full remeasure. The
	// adapter is cast to ListAdapter, so any other type throws ClassCastException.
	public void setAdapter(Adapter adapter) {
		if (adapter != this.mAdapter) {			
			if (this.mAdapter != null) {
				this.mAdapter.unregisterDataSetObserver(mObserver);
			}
			this.mAdapter = (ListAdapter) adapter;
			if (adapter != null)
				adapter.registerDataSetObserver(mObserver);
			requestLayout();

		}
	}

	// Only stores the index. It neither scrolls nor presses a view, and the next touch overwrites
	// it.
	public void setSelection(int position) {
		this.mSelectIndex = position;
		postInvalidate();
	}

	private DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			super.onChanged();
			onDatasetChanged();
		};

		@Override
		public void onInvalidated() {
			super.onInvalidated();
			onDatasetChanged();
		};
	};

	// Change and invalidation are handled alike: the flag makes the next onLayout remeasure every
	// item.
	private void onDatasetChanged() {
		mSizeChanged = true ;
		requestLayout();		
	}

	// Removes by child index, so a view that is not a child here is ignored.
	@Override
	public void removeView(View view) {
		if (view != null) {
			int index = indexOfChild(view);
			if (index != -1)
				this.removeViewAt(index);
		}
	}

	private void initViewLayoutParam(View itemView) {
		android.view.ViewGroup.LayoutParams viewparam = itemView.getLayoutParams();
		if (viewparam == null) {
			viewparam = this.generateDefaultLayoutParams();
			itemView.setLayoutParams(viewparam);
		}
	}

	// Width is exactly the column width. Height is exact for a fixed layout height and unspecified
	// for WRAP_CONTENT or MATCH_PARENT, so a fixed 200 px measures as 200 while wrap lets the item
	// report its own height.
	private int getViewMeasureHeight(View itemView, int maxItemHeight) {
		initViewLayoutParam(itemView);
		android.view.ViewGroup.LayoutParams viewparam = itemView.getLayoutParams();
		int width = viewparam.height == LayoutParams.WRAP_CONTENT
				|| viewparam.height == LayoutParams.MATCH_PARENT ? MeasureSpec
				.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
				: MeasureSpec.makeMeasureSpec(viewparam.height,
						MeasureSpec.EXACTLY);
		itemView.measure(maxItemHeight, width);
		return MeasureSpec.getSize(itemView.getMeasuredHeight());
	}

	// Items without params fill the column width and wrap their content height.
	@Override
	protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new android.view.ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	// Flings only vertically, clamped to 0 through the maximum offset. Velocity is negated because
	// an upward fling has negative velocity but must increase the offset; computeScroll applies
	// the frames.
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if (mScroller == null) {
			mScroller = new Scroller(getContext());
		}
		mScroller.fling(0, mScrollY, 0, -(int) velocityY, 0, 0, 0,
				getMaxScollY(getHeight()));
		return false;
	}

	// Sets the scroller to null after stopping it, so the next fling builds a fresh one.
	private void stopScroll() {
		if (mScroller != null) {
			mScroller.forceFinished(true);
			mScroller.setFinalY(mScrollY);
			mScroller = null;
		}
	}

	/*
	 * 长按
	 */
	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	// Applies a margin from a drag and returns whether anything changed. Negative values only hide
	// part of the header and are clamped to minus its natural height; zero or positive values
	// become extra top padding. Unless refreshing, it then switches between the pulling and normal
	// look at the 60% threshold and tells the listener when getStatus changed. Example: a 100 px
	// header with top padding 0 and margin 70 gets padding 70, which is at least 60, so
	// showPulling(true) is called.
	private boolean setHeaderMargin(int viewMarginTop) {
		boolean changed = false;

		if (mHeaderView == null) {
			changed = false;
		} else {
			// 防止别人乱设置，这里需要重置
			mHeaderView.setPadding(mHeaderPaddings[0], mHeaderPaddings[1],
					mHeaderPaddings[2], mHeaderPaddings[3]);
			// 为了得到高度
			int width = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST);
			int height = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
			mHeaderView.measure(width, height);
			int hei = MeasureSpec.getSize(mHeaderView.getMeasuredHeight());
			// 下拉超过头视图高度的60%时进入可松开状态
			mHeaderPullPading = (int) (hei * 0.6f);
			int absHeight = -hei;

			if (viewMarginTop < 0) {
				mHeaderPaddingTop = mHeaderPaddings[1];
				// Dragging up past fully hidden stops at minus the height. False is returned only
				// when the header is already there, which lets onTouchEvent scroll the content
				// instead.
				if (viewMarginTop < absHeight) {
					//已经移到极限了就不移动
					if (mHeaderMarginTop == absHeight) {
						changed = false;
					} else {
						changed = true;
						// 到达极限
						mHeaderMarginTop = absHeight;
					}
				} else {
					changed = true;
					mHeaderMarginTop = viewMarginTop;
				}
			} else {
				changed = true;
				mHeaderMarginTop = viewMarginTop;
				mHeaderPaddingTop = mHeaderMarginTop + mHeaderPaddings[1];
				mHeaderView.setPadding(mHeaderPaddings[0], mHeaderPaddingTop,
						mHeaderPaddings[2], mHeaderPaddings[3]);
			}
			// The status is read before and compared after the look changes, so the listener hears
			// only real transitions.
			byte status = mHeaderView.getStatus();
			if (status != 1) {
				// 刷新中不改变状态
				if (mHeaderPaddingTop >= mHeaderPullPading) {
					// 可以松开的状态，哪怕下滑不到头，也要进入改状态
					mHeaderView.showPulling(true);
				} else if (mHeaderView.getStatus() != 3) {
					mHeaderView.showPulling(false);
				}
			}
			if (status != mHeaderView.getStatus()) {
				if (mHeaderEventListener != null)
					mHeaderEventListener.onStatusChanged(mHeaderView,
							mHeaderView.getStatus());
			}
			// Remeasures so the header size includes the padding just set.
			mHeaderView.measure(width, height); // 重置大小
		}		
		return changed;
	}

	// Replaces the header. The old one is removed, its saved padding put back and its status
	// reset. The new one's padding becomes the baseline for later margin changes, and it is added
	// and set to status 0, which hides it.
	public void setHeaderView(AbsPullRefreshHeaderView header) {
		if (mHeaderView != header) {
			if (this.mHeaderView != null) {
				if (this.mHeaderView.getParent() == this) {
					this.removeView(this.mHeaderView);
					mHeaderView.setPadding(this.mHeaderPaddings[0],
							mHeaderPaddings[1], mHeaderPaddings[2],
							mHeaderPaddings[3]);
					mHeaderView.resetStatus();
				}
				this.mHeaderView = null;
			}
			this.mHeaderPaddingTop = 0;
			this.mHeaderMarginTop = 0;
			this.mHeaderView = header;
			if (mHeaderView != null) {
				mHeaderPaddings[0] = header.getPaddingLeft(); // left
				mHeaderPaddings[1] = header.getPaddingTop(); // top
				mHeaderPaddings[2] = header.getPaddingRight(); // right
				mHeaderPaddings[3] = header.getPaddingBottom(); // bottom
				ViewGroup.LayoutParams param = mHeaderView.getLayoutParams();
				// Missing params and margin params are both replaced by new MATCH_PARENT by
				// WRAP_CONTENT margin params.
				if (param == null
						|| param instanceof ViewGroup.MarginLayoutParams) {
					param = new ViewGroup.MarginLayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
				}
				this.addView(header, param);
				this.setHeaderStatus((byte) 0);
			} else {
				mHeaderPaddings[3] = mHeaderPaddings[2] = mHeaderPaddings[1] = mHeaderPaddings[0] = 0;
			}

			requestLayout();
		}
	}

	// Forces a header state: 0 and 2 reset it, 1 shows progress, 3 shows the pulling look. 1 and 3
	// leave the header fully shown at margin 0; the others hide it at minus its height and record
	// that height in mHeaderHeight. A running animation is cancelled first, and the listener gets
	// the requested status even if it is unchanged.
	public void setHeaderStatus(byte status) {

		if (this.mHeaderView != null) {
			if (mHeaderResizeThread != null) {
				mHeaderResizeThread.cancel(false);
				mHeaderResizeThread = null;
			}
			switch (status) {
			case 0:
			case 2:
				mHeaderView.resetStatus();
				break;
			case 1:
				mHeaderView.showProgress();
				break;
			case 3:
				mHeaderView.showPulling(true);
				break;
			default:
				break;
			}
			mHeaderView.setPadding(mHeaderPaddings[0], mHeaderPaddings[1],
					mHeaderPaddings[2], mHeaderPaddings[3]); // 重置padding
			mHeaderPullPading = mHeaderPaddings[1]; // 利用该值判断松开状态
			// 重置headerview大小
			int width = getMeasuredWidth();
			int height = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
			mHeaderView.measure(width, height);
			height = MeasureSpec.getSize(mHeaderView.getMeasuredHeight());
			if (status == 1
					|| status == 3) {
				mHeaderMarginTop = 0;
				mHeaderPaddingTop = mHeaderPaddings[1];
			} else {
				mHeaderMarginTop = -height;
				mHeaderHeight = height ;
				mHeaderPaddingTop = mHeaderPaddings[1];
			}
			mHeaderView.setPadding(mHeaderPaddings[0], mHeaderPaddingTop,
					mHeaderPaddings[2], mHeaderPaddings[3]);
			mHeaderView.measure(width, height);// 重置大小
			layoutChildren(true);
			// 通知事件
			if (mHeaderEventListener != null)
				mHeaderEventListener.onStatusChanged(mHeaderView, status);
		}

	}

	// Decides what a release does to the header and returns true when it used the release. It does
	// nothing while refreshing and only resets the header when scrolled away from the top. At
	// margin 0 or less it animates to hidden over 500 ms at 40 steps a second, unless already
	// hidden. When pulled further, status 3 starts a refresh and animates back to margin 0, and
	// any other status snaps the header hidden.
	private boolean processTouchUpWithHeader(float x, float y) {
		boolean handled = false;
		if (mHeaderView != null) {
			byte status = mHeaderView.getStatus();
			// 刷新中不处理
			if (status == 1) {
				return handled;
			}
			if (mScrollY != 0) {//滚动下重置为正常状态
				mHeaderView.resetStatus();
				return handled;
			}
			if (mHeaderMarginTop <= 0) {
				// 没有超过最顶端，直接在此处处理
				mHeaderView.resetStatus();
				if (mHeaderMarginTop == -mHeaderHeight) {
					return handled;
				}
				this.mHeaderResizeThread = new HeadreResizeThread();
				mHeaderResizeThread.start(mHeaderMarginTop, true, 500, 40); // 最大差值处理
				handled = true;
				return handled;
			} else {
				if (status == 3) {
					mHeaderView.showProgress();
					if (mHeaderEventListener != null) {
						mHeaderEventListener.onRefresh(mHeaderView);
						mHeaderEventListener.onStatusChanged(mHeaderView,
								mHeaderView.getStatus());
					}
					if (mHeaderMarginTop != 0) {
						this.mHeaderResizeThread = new HeadreResizeThread();
						mHeaderResizeThread.start(mHeaderMarginTop, false,
								500, 40); // 最大差值处理
					}
				} else {// 防止改变状态
					setHeaderStatus((byte) 0);
				}
				handled = true;
			}
		}
		return handled;
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		// 关键代码
		return saveInstanceState();
	}

	// Packs spacing, columns, header geometry, selection, content height and the scroll offset
	// into the bundle of a SatusParcelable that wraps the framework state.
	public SatusParcelable saveInstanceState() {
		Parcelable state = super.onSaveInstanceState();
		SatusParcelable p = new SatusParcelable(state);

		Bundle data = p.getData();
		data.putInt("spaceVer", this.mVerticalSpacing);
		data.putInt("columns", this.mColumns);
		data.putInt("headerPadding", this.mHeaderPaddingTop);
		data.putInt("headerMargin", this.mHeaderMarginTop);
		data.putIntArray("headerPadding", this.mHeaderPaddings);
		data.putInt("headerpull", this.mHeaderPullPading);

		data.putInt("select", this.mSelectIndex);
		data.putInt("height", this.mContentHeight);
		data.putInt("scroll", this.mScrollY);
		return p;
	}

	// Casts directly, so the state must come from saveInstanceState. The superclass receives that
	// object as the BaseSavedState it extends.
	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		SatusParcelable p = (SatusParcelable) state;
		super.onRestoreInstanceState(state);
		restoreFromSavedInstanceState(p);
	}

	// Restores fields only, falling back to the current values for missing keys, and requests no
	// layout.
	public void restoreFromSavedInstanceState(SatusParcelable p) {

		Bundle data = p.getData();
		if (data != null) {
			this.mHorizontalSpacing = data.getInt("spaceHor",
					this.mHorizontalSpacing);
			this.mVerticalSpacing = data.getInt("spaceVer",
					this.mVerticalSpacing);
			this.mColumns = data.getInt("columns", this.mColumns);
			this.mHeaderPaddingTop = data.getInt("headerPadding",
					this.mHeaderPaddingTop);
			this.mHeaderMarginTop = data.getInt("headerMargin",
					this.mHeaderMarginTop);

			this.mHeaderPaddings = data.getIntArray("headerPadding");
			this.mHeaderPullPading = data.getInt("headerpull",
					this.mHeaderPullPading);
			this.mSelectIndex = data.getInt("select", this.mSelectIndex);
			this.mContentHeight = data.getInt("height", this.mContentHeight);
			this.mScrollY = data.getInt("scroll", this.mScrollY);

		}
	}

	private View mFooterView;

	// Swaps the footer, forcing it visible and not focusable, then remeasures and relays out at
	// once so the maximum offset includes it.
	public void setFooterView(View view) {
		if (this.mFooterView != view) {
			if (mFooterView != null) {
				this.removeView(mFooterView);
			}
			this.mFooterView = view;
			if (mFooterView != null) {
				mFooterView.setVisibility(View.VISIBLE);
				this.addView(mFooterView);
				mFooterView.setFocusable(false);
				mFooterView.setFocusableInTouchMode(false);
			}
			measureAllChildren(getWidth(), getHeight());
			layoutChildren(false);
		}
	}

	// Stops any fling and jumps straight to the maximum offset. Nothing happens when the view is
	// already there.
	public void scrollToBottom() {
		stopScroll();
		int max = getMaxScollY(getHeight());
		if (this.mScrollY < max) {
			onScrollChanged(0, getMaxScollY(getHeight()), true);
		}
	}

	public View getFooterView() {
		return mFooterView;
	}

	// Holds the view shown for each adapter position (mActivityViews, indexed by position) and,
	// per item view type, a list of detached views ready for reuse (mUnusedViews, indexed by
	// type). Views enter and leave each list at its front.
	class RecycleBin {
		private ArrayList<ArrayList<View>> mUnusedViews = new ArrayList<ArrayList<View>>();
		private View[] mActivityViews;

		/**
		 * Empties the bin and, for a positive count, allocates one empty slot per position. Count
		 * 0 leaves the array null.
		 */
		public void setCount(int count) {
			clear();
			if (count > 0)
				mActivityViews = new View[count];
		}

		/**
		 * Frees the slot of a position that left the window. Its view, if any, is detached but
		 * kept and put at the front of its type's list. Returns that list, or null when the
		 * adapter is missing or empty.
		 */
		public ArrayList<View> moveActivityViewToUnused(int index) {
			ArrayList<View> unused = null;
			View view = mActivityViews[index];
			if (mActivityViews == null)
				mActivityViews = new View[mAdapter.getCount()];

			mActivityViews[index] = null;
			int itemViewTypeCount = mAdapter == null ? -1 : mAdapter
					.getCount();
			if (itemViewTypeCount > 0) {
				int index2 = mAdapter.getItemViewType(index);
				unused = getUnusedViewList(index2);
				if (view != null) {
					cleanupLayoutState(view);
					detachView(view, false);
					unused.add(0, view);
				}
			}
			return unused;
		}

		/**
		 * Every active view is detached and removed from the hierarchy, then added to its type's
		 * list when the adapter has items. The array entries are left as they are.
		 */
		public void moveAllViewsToUnused() {
			if (mActivityViews == null)
				return;
			int count = mActivityViews.length;
			View item;
			int itemViewTypeCount = mAdapter == null ? -1 : mAdapter
					.getCount();
			for (int i = 0; i < count; i++) {
				item = mActivityViews[i];
				if (item != null) {
					detachView(item, true);
					if (itemViewTypeCount > 0) {
						int index = mAdapter.getItemViewType(i);
						getUnusedViewList(index).add(0, item);
					}
				}
			}
		}

		/**
		 * Takes the front view of the item's type, reattaches it at child index 0 and records it
		 * as active. Returns and records null when none is available.
		 */
		public View moveUnunsedViewToActivity(int index) {
			int viewIndeex = mAdapter.getItemViewType(index);
			ArrayList<View> list = getUnusedViewList(viewIndeex);
			View ret = null;
			if (!list.isEmpty())
				ret = list.remove(0);
			if (mActivityViews == null) {
				mActivityViews = new View[mAdapter.getCount()];
			}
			if (ret != null) {
				WaterFallAdapterView.this.attachViewToParent(ret, 0,
						ret.getLayoutParams());
			}
			mActivityViews[index] = ret;
			return ret;
		}

		/**
		 * Returns a view bound to the position, for measuring. The front unused view of its type
		 * is rebound, or a new view is made and stored in the list. A different view from getView
		 * replaces the front entry, so the list keeps one current view per type.
		 */
		public View obtainView(int index) {
			View child, temp;
			ArrayList<View> unused = getUnusedViewList(mAdapter
					.getItemViewType(index));
			if (unused.isEmpty()) {
				child = mAdapter.getView(index, null, WaterFallAdapterView.this);
				unused.add(child);
			} else {
				child = unused.get(0);
				temp = mAdapter.getView(index, child, WaterFallAdapterView.this);
				if (temp != child) {
					detachView(child, true);
					child = unused.remove(0);
					unused.add(0, temp);
					child = temp;
				}
			}
			return child;
		}

		/**
		 * Total number of views across all per-type unused lists.
		 */
		public int getCachedViewsCount() {
			int count = 0;
			if (mUnusedViews == null || mUnusedViews.isEmpty())
				return count;
			for (ArrayList<View> list : mUnusedViews) {
				count += list.size();
			}
			return count;
		}

		/**
		 * Grows the outer list until the index is valid. With 2 lists and index 4, three empty
		 * lists are added.
		 */
		public ArrayList<View> getUnusedViewList(int index) {
			int len = mUnusedViews.size();
			if (index >= len) {
				len = (index - len) + 1;
				for (int i = 0; i < len; i++)
					mUnusedViews.add(new ArrayList<View>());
			}
			return mUnusedViews.get(index);
		}

		/**
		 * Moves the active views to the unused lists, passes every unused view to
		 * removeDetachedView, then drops the active array and all lists.
		 */
		public void clear() {
			moveAllViewsToUnused();
			int typeCount = mUnusedViews.size();
			for (int i = 0; i < typeCount; ++i) {
				ArrayList<View> views = mUnusedViews.get(i);
				for (View v : views) {
					WaterFallAdapterView.this.removeDetachedView(v, false);
				}
			}
			mActivityViews = null;
			mUnusedViews.clear();
		}
	}

	// Placement of one item from measureHeightOfChildren. left is in view coordinates; top is
	// relative to the content area below the padding and the visible header.
	class ViewInfo {
		int index;
		int top;
		int left;
		int width;
		int height;
		View view;
	}

	// Cancels a running header animation before the object is collected.
	@Override
	protected void finalize() throws Throwable {
		if (mHeaderResizeThread != null) {
			mHeaderResizeThread.cancel(false);
			mHeaderResizeThread = null;
		}
		super.finalize();
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// Hiding the view ends the animation, and the header is sent straight to its target
		// margin.
		if (visibility == View.GONE) {
			if (mHeaderResizeThread != null) {
				mHeaderResizeThread.cancel(false);
				mHeaderResizeThread = null;
			}
		}
	}

	// Background timer for one header animation. It computes the elapsed fraction of the duration
	// and posts it to mHeaderResizeHandler, which changes the views on the UI thread. A Thread
	// runs only once, so callers build a new one for each animation.
	private class HeadreResizeThread extends Thread {
		private boolean isRunning = false;
		private int startMargin;
		private boolean isAboutToHidden = false;
		private long duration = 0;
		private int sleepTime = 20; // 20毫秒刷新
		private long beginTime = 0;

		/**
		 * Rejects a duration or fps below 1. 40 fps gives a 25 ms step. A call while the thread is
		 * running does nothing.
		 */
		public void start(int startMargin, boolean isHidden, int duration,
				int fps) {
			if (duration < 1)
				throw new IllegalArgumentException(
						"can not start header resize thread, duration must bigger than zero!");
			if (fps < 1)
				throw new IllegalArgumentException(
						"can not start header resize thread, fps must bigger than zero!");
			if (!isRunning) {
				this.isAboutToHidden = isHidden;
				this.duration = duration;
				this.startMargin = startMargin;
				this.sleepTime = 1000 / fps;
				if (sleepTime <= 0)
					sleepTime = 50;
				this.isRunning = true;
				this.beginTime = System.currentTimeMillis();
				super.start();
			}
		}

		@Override
		public void run() {
			float scale = 0;
			while (this.isRunning) {
				try {
					long cur = System.currentTimeMillis();
					long dValue = cur - beginTime;
					// Example: 200 ms into a 500 ms animation gives scale 0.4. Once the elapsed
					// time reaches the duration the scale becomes exactly 1, and the loop ends
					// after sending it.
					scale = dValue * 1.0f / this.duration;
					if (dValue >= duration) {
						this.isRunning = false;
						scale = 1;
					}
					sendScaleMessage(scale);
					if (isRunning) {
						Thread.sleep(sleepTime);
					} else
						break;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The field is cleared on the UI thread, which checks it and then cancels through it.
			mHeaderResizeHandler.post(new Runnable() {
				public void run() {
					if (WaterFallAdapterView.this.mHeaderResizeThread == HeadreResizeThread.this)
						WaterFallAdapterView.this.mHeaderResizeThread = null;
				}
			});
		}

		/**
		 * Each message carries its own bundle with the start margin, the direction and the scale,
		 * so the handler reads no fields of this thread.
		 */
		private void sendScaleMessage(float scale) {
			Message msg = mHeaderResizeHandler.obtainMessage();
			Bundle data = msg.getData();
			if (data == null) {
				data = new Bundle();
				msg.setData(data);
			}
			data.putInt("startMargin", startMargin);
			data.putBoolean("isHidden", isAboutToHidden);
			data.putFloat("scale", scale);
			msg.sendToTarget();
		}

		/**
		 * Sends a final scale of 1 so the header lands on its target, stops the loop at its next
		 * check, and clears the view's reference if it still points here.
		 */
		public void cancel(boolean trueCancel) {
			if (isRunning) {
				sendScaleMessage(1);
				isRunning = false;

				if (WaterFallAdapterView.this.mHeaderResizeThread == this)
					WaterFallAdapterView.this.mHeaderResizeThread = null;
			}
		}
	}

}
