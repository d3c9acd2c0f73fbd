/*
 * Wraps a ViewPager in a RelativeLayout with a horizontal row of dot images anchored at the
 * bottom, one dot per page, and the dot for the current page drawn with a different background.
 * setAdapter hands the adapter to the inner pager and then rebuilds the dots through
 * notifyDataSetChanged. Page changes reported by the pager, which has this view as its listener,
 * go to an optional SimpleOnPageSelectedListener and move the highlight. mDotsList mirrors the
 * ImageViews in mDotsViewGroup in page order, so a dot's list index is its page index.
 */
package cn.ixrelia.fytpersonal.tmp;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.ixrelia.fytpersonal.R;

import java.util.ArrayList;

public class HintViewPager extends RelativeLayout implements
		ViewPager.OnPageChangeListener {
	private ViewPager mViewPager;
	private LinearLayout mDotsViewGroup;
	/**
	 * Kept in the same order as the children of mDotsViewGroup; setDotsSelected(int) relies on
	 * index i being the dot for page i.
	 */
	private ArrayList<ImageView> mDotsList = new ArrayList<ImageView>();
	private SimpleOnPageSelectedListener mOnPageSelectedListener;
	/**
	 * The no-argument Handler binds to the constructing thread's Looper, so posted callbacks run
	 * on that thread.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Receives only the selected position, both from pager page changes and from setCurrentItem.
	 */
	public interface SimpleOnPageSelectedListener {
		public void onPageSelected(int postionId);
	}

	/**
	 * Builds the subviews here, so an instance created in code has mViewPager and mDotsViewGroup
	 * ready before setAdapter is called.
	 */
	public HintViewPager(Context context) {
		super(context);
		initSubviews();
	}

	public HintViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSubviews();
	}

	/**
	 * Skips a view already in the list, so adding the same ImageView twice cannot create a
	 * duplicate entry.
	 */
	private void addDotsToList(ImageView dotView) {
		if(!mDotsList.contains(dotView)) {
			mDotsList.add(dotView);
		}
	}

	/**
	 * All dots share one LayoutParams with the small margin on both sides. Callers clear the row
	 * and the list first; otherwise the new dots would follow the old ones.
	 */
	private void attachDotsView(int dotCount) {
		LinearLayout.LayoutParams childLP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		childLP.leftMargin = getContext().getResources()
				.getDimensionPixelSize(R.dimen.margin_small);
		childLP.rightMargin = getContext().getResources()
				.getDimensionPixelSize(R.dimen.margin_small);
		for (int i = 0; i < dotCount; i++) {
			ImageView dotView=new ImageView(getContext());
			dotView.setBackgroundResource(R.drawable.focus_dot_n);
			mDotsViewGroup.addView(dotView,childLP);
			addDotsToList(dotView);
		}
		setDotsSelected(0);
	}

	/**
	 * The pager fills the parent minus a bottom margin of bottom_layout_height, and the dot row is
	 * exactly that height and aligned to the parent bottom, so the dots sit in the strip below the
	 * pager rather than over it.
	 */
	private void initSubviews() {
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		lp.bottomMargin = getContext().getResources().getDimensionPixelSize(
				R.dimen.bottom_layout_height);
		lp.addRule(CENTER_HORIZONTAL, TRUE);
		mViewPager = new ViewPager(getContext());
		mViewPager.setOnPageChangeListener(this);
		this.addView(mViewPager, lp);
		LayoutParams dotLP = new LayoutParams(LayoutParams.WRAP_CONTENT,
				getContext().getResources().getDimensionPixelSize(
						R.dimen.bottom_layout_height));
		dotLP.addRule(CENTER_HORIZONTAL, TRUE);
		dotLP.addRule(ALIGN_PARENT_BOTTOM, TRUE);
		mDotsViewGroup = new LinearLayout(getContext());
		mDotsViewGroup.setOrientation(LinearLayout.HORIZONTAL);
		this.addView(mDotsViewGroup, dotLP);
	}

	/**
	 * Compares by reference: only the target gets focus_dot, and every other dot is reset to
	 * focus_dot_n.
	 */
	private void setDotsSelected(ImageView target) {
		for (ImageView dotView : mDotsList) {
			if(dotView!=target){
				dotView.setBackgroundResource(R.drawable.focus_dot_n);
			}else{
				dotView.setBackgroundResource(R.drawable.focus_dot);
			}
		}
	}
	
	/**
	 * postionId must be below the dot count, because List.get throws IndexOutOfBoundsException
	 * otherwise; with no dots the call does nothing.
	 */
	private void setDotsSelected(int postionId) {
		if (mDotsList!=null&&mDotsList.size()>0) {
			ImageView postionView = mDotsList.get(postionId);
			if (postionView!=null) {
				setDotsSelected(postionView);
			}
		}
	}

	public PagerAdapter getAdapter() {
		if(mViewPager!=null){
			return mViewPager.getAdapter();
		}
		return null;
	}

	public int getCurrentItem() {
		if(mViewPager!=null){
			return mViewPager.getCurrentItem();
		}
		return 0;
	}
	
	/**
	 * Dots are rebuilt only for two or more pages; with zero or one page the existing row is left
	 * untouched. For example, a count of 3 yields three dots with the first highlighted.
	 */
	public void notifyDataSetChanged() {
		if(getAdapter()!=null){
			getAdapter().notifyDataSetChanged();
			if(getAdapter().getCount()>1){
				mDotsViewGroup.removeAllViews();
				mDotsList.clear();
				attachDotsView(getAdapter().getCount());
			}
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initSubviews();
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	/**
	 * The listener runs before the highlight moves, so during the callback the previous dot is
	 * still marked.
	 */
	@Override
	public void onPageSelected(int position) {
		if (mOnPageSelectedListener!=null) {
			mOnPageSelectedListener.onPageSelected(position);
		}
		setDotsSelected(position);
	}

	/**
	 * mViewPager already exists because both constructors build it.
	 */
	public void setAdapter(PagerAdapter adapter) {
		mViewPager.setAdapter(adapter);
		notifyDataSetChanged();
	}

	/**
	 * Sets the highlight directly instead of waiting for a pager callback.
	 */
	public void setCurrentItem(final int item) {
	    if(mViewPager!=null){
	        mViewPager.setCurrentItem(item);
	        setDotsSelected(item);
            // Notify the listener on a later pass of the message loop
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnPageSelectedListener!=null) {
                        mOnPageSelectedListener.onPageSelected(item);
                    }
                }
            });
	    }
	}

	public void setOnPageSelectedListener(
			SimpleOnPageSelectedListener listener) {
		mOnPageSelectedListener = listener;
	}
	
	/**
	 * Writes the params back with setLayoutParams, which also requests a new layout.
	 */
	public void setPageGroupMarginBottom(int bottom) {
		if(mViewPager!=null){
		   LayoutParams margin = (LayoutParams)mViewPager.getLayoutParams();
		   margin.bottomMargin=bottom;
		   mViewPager.setLayoutParams(margin);
		}
	}

	/**
	 * Changes the params in place, so requestLayout is needed for the new margin to take effect.
	 */
	public void setViewPagerMarginBottom(int bottom) {
		if(mViewPager!=null){
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
			params.bottomMargin = bottom;
			mViewPager.requestLayout();
		}
	}
	
	/**
	 * GONE lets the row take no space, but the pager's bottom margin is unchanged.
	 */
	public void showHintDots(boolean show) {
		if(mDotsViewGroup!=null){
			mDotsViewGroup.setVisibility(show ? View.VISIBLE:View.GONE);
		}
	}
}
