/*
 * A ViewPager that shows neighbouring pages shrunk and pulled toward the centred page, with the
 * nearest page drawn on top. The transformer scales each page between minScale and maxScale by its
 * offset from centre, and shifts it sideways so neighbours overlap by coverWidth.
 * getChildDrawingOrder sorts children by their on-screen distance from the pager centre and draws
 * the farthest first. The transformer caches the padding fraction and page width on first use.
 */
package com.galnero.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.galnero.R;

import java.util.ArrayList;
import java.util.Collections;

public class ScaleViewPager extends ViewPager {

	class ScalePageTransformer implements ViewPager.PageTransformer {
		private float overlapOffset = 0.0f; // x轴方向上的位移量
		private float pageWidth = 0.0f; // 页面的宽度
		private float paddingFraction = 0.0f;// 左边padding所占的比例

		@Override
		public void transformPage(View view, float position) {
			// 1)初始化以下变量值
			if (paddingFraction == 0.0f) {
				int paddingLeft = getPaddingLeft();
				int paddingRight = getPaddingRight();
				int width = getMeasuredWidth();
				// ViewPager measures position over the padded client area, so left padding divided
				// by client width is subtracted to put the visually centred page at 0. Example:
				// left and right padding 60 with width 720 gives 60/600 = 0.1. This is computed
				// only while the value is still zero.
				paddingFraction = ((float) paddingLeft)
						/ (float) (width - paddingLeft - paddingRight);
			}
			// 扣除左边padding带来的偏移
			position -= paddingFraction;

			if (pageWidth == 0f) {
				pageWidth = view.getWidth();
				// Half of the width lost to scaling on both sides. With the default scales and a
				// 600 px page: 600*(2-1-0.914)/2 = 25.8 px. It is computed once, so later
				// setMaxScale or setMinScale calls do not change it.
				overlapOffset = pageWidth * (2 - maxScale - minScale)
						/ 2;
			}

			// 2）开始调整x,y轴的缩放比例，x,y轴上的位移量
			if (position <= -1.0f) {// 最左边的页
				view.setTranslationX(overlapOffset + coverWidth);
				view.setScaleX(minScale);
				view.setScaleY(minScale);
			} else if (position <= 1.0f) {// [-1,1]
				// Scale runs linearly from maxScale at 0 to minScale at ±1. Example with the
				// defaults at position 0.5: 0.914 + 0.086*0.5 = 0.957.
				float scaleX = (maxScale - minScale)
						* Math.abs(1.0f - Math.abs(position));
				view.setScaleX(minScale + scaleX);
				view.setScaleY(minScale + scaleX);
				float transitionX = -overlapOffset * position;
				// From 0.5 to 1 away from centre, an extra share of coverWidth ramps from 0 to
				// full. This makes the translation at ±1 match the edge pages'
				// overlapOffset+coverWidth. Example: at -0.75 the extra is 40*0.25/0.5 = 20.
				if (position <= -0.5f) {// [-1,-0.5]
					// 这里有一个很明显的移动跨度，所以需要特殊处理一下
					view.setTranslationX(transitionX
							+ coverWidth
							* Math.abs(Math.abs(position) - 0.5f)
							/ 0.5f);
				} else if (position <= 0.0f) {// [-0.5,0]
					view.setTranslationX(transitionX);
				} else if (position >= 0.5f) {// [0.5,1]
					// 这里有一个很明显的移动跨度，所以需要特殊处理一下
					view.setTranslationX(transitionX
							- coverWidth
							* Math.abs(Math.abs(position) - 0.5f)
							/ 0.5f);
				} else if (position <= 1.0f) {// [0,0.5]
					view.setTranslationX(transitionX);
				}
			} else { // 最右边的页面
				view.setScaleX(minScale);
				view.setScaleY(minScale);
				view.setTranslationX(-overlapOffset - coverWidth);
			}
		}

	}

	/**
	 * childDistances holds each child's distance sorted ascending, and distanceToIndex maps a
	 * distance back to its child index.
	 */
	private ArrayList<Integer> childDistances;
	private SparseArray<Integer> distanceToIndex;
	private float maxScale = 1.0f;
	private float minScale = 0.914f;
	private float coverWidth = 40.0f;

	public ScaleViewPager(Context context) {
		super(context);
		this.childDistances = new ArrayList<Integer>();
		this.distanceToIndex = new SparseArray<Integer>();
		initAttributes(context, null);
	}

	public ScaleViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.childDistances = new ArrayList<Integer>();
		this.distanceToIndex = new SparseArray<Integer>();
		initAttributes(context, attrs);
	}

	/**
	 * Screen coordinates let the pager and its children be compared in one space.
	 */
	private int getViewCenterX(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		return location[0] + view.getWidth() / 2;
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.ScaleViewPager);
			this.maxScale = a.getFloat(R.styleable.ScaleViewPager_svp_maxScale,
					1.0f);
			this.minScale = a.getFloat(R.styleable.ScaleViewPager_svp_minScale,
					0.914f);
			this.coverWidth = a.getDimension(
					R.styleable.ScaleViewPager_svp_coverWidth, 40.0f);
			a.recycle();
		}
		// ViewPager's setPageTransformer also enables custom child drawing order, which is what
		// makes getChildDrawingOrder below take effect.
		this.setPageTransformer(true, new ScalePageTransformer());
		// Without this, neighbouring pages would be clipped at the padding instead of peeking in
		// from the sides.
		this.setClipToPadding(false);
		this.setOverScrollMode(OVER_SCROLL_NEVER);
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		// The ordering is rebuilt at the start of each drawing pass (i == 0), or when the child
		// count no longer matches.
		if (i == 0 || distanceToIndex.size() != childCount) {
			childDistances.clear();
			distanceToIndex.clear();
			int center = getViewCenterX(this); // 这个ScaleViewPager的中心
			int childCenter;
			int childDistance;
			for (int j = 0; j < childCount; j++) {
				childCenter = getViewCenterX(getChildAt(j));// 每一个childView的中心
				childDistance = Math.abs(center - childCenter); // 绝对值===>childDistance
				// 1）如果此次的childDistance已经存在了，就加一避免重复
				if (distanceToIndex.get(childDistance) != null) {
					childDistance += 1;
				}
				// 2）保存当前childView的相应数据
				childDistances.add(childDistance);
				distanceToIndex.append(childDistance, j);
			}
			// 3）按距离从小到大排序
			Collections.sort(childDistances);
		}

		// Reading from the end makes i = 0 the farthest child, so the nearest child is drawn last,
		// on top. Example: distances 300, 0 and 300 (stored as 301) sort to [0, 300, 301]. Then i
		// = 0 gives child 2 and i = 2 gives child 1.
		int farestDistance = childDistances.get(childCount - 1 - i);// 距离越远越先绘制
		int index = distanceToIndex.get(farestDistance);// 该距离对应的childView的索引
		return index;
	}

	/**
	 * New values apply from the next transformPage call, but the cached overlap offset keeps the
	 * old scales.
	 */
	public void setCoverWidth(float coverWidth) {
		this.coverWidth = coverWidth;
	}

	public void setMaxScale(float maxScale) {
		this.maxScale = maxScale;
	}

	public void setMinScale(float minScale) {
		this.minScale = minScale;
	}

}
