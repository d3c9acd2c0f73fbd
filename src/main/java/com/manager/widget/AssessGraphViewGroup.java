/*
 * Builds a linear chart container. addDataSourceItem picks a chart view from the runtime type of a
 * data object (FytBeta, FytDrawPoly or FytResultBar), hands the object to that view and appends
 * it, sized to fill the cross axis and wrap along the main one. Callers can then read a child's
 * data back by position, or ask whether any HistogramBarView child is still loading. Before each
 * measure pass, onMeasure rewrites every child's bottom margin. In vertical layout all but the
 * last child are separated by itemMargin; in horizontal layout, and for the last child, the margin
 * is 0.
 */
package com.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lib.util.LC;
import com.manager.R;
import com.manager.graphView.BetaGraphView;
import com.manager.graphView.HistogramBarView;
import com.manager.lib.general.Data.graph.FytBeta;
import com.manager.lib.general.Data.graph.FytDrawPoly;
import com.manager.lib.general.Data.graph.FytResultBar;
import com.manager.lib.general.widget.GraphItemView;
import com.manager.lib.general.widget.graph.PolygonView;

/**
 * 估值系统的图表布局这group
 *
 */
public class AssessGraphViewGroup extends LinearLayout{

	// 子控件的间隔值, 只有在垂直方向上布局才有用
	private int itemMargin = 0;

	public AssessGraphViewGroup(Context context)
	{
		super(context);
		LC.i("AssessGraphViewGroup:1");
	}

	public AssessGraphViewGroup(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		LC.i("AssessGraphViewGroup:2");
	}

	public AssessGraphViewGroup(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		LC.i("AssessGraphViewGroup:3");
	}

	/**
	 * 添加一个数据源对象
	 * @param obj
	 * @return 返回盛放数据源的view控件 
	 */
	public GraphItemView addDataSourceItem(Object obj)
	{
		LC.i("AssessGraphViewGroup:addDataSourceItem");

		// A null source adds nothing and returns null, so callers must check the result.
		if (obj == null)
			return null;
		Context context = getContext();
		GraphItemView dataSourceView = null;
		// The first matching type wins. An object of any other type creates no view, nothing is
		// added and null is returned.
		if (obj instanceof FytBeta){
			BetaGraphView betav = new BetaGraphView(context);
			dataSourceView = betav;
			LC.i("AssessGraphViewGroup:before");
			betav.setTitle(context.getString(R.string.titleSaleBeta));
			try{
				// The beta chart is switched to software layering. Any Throwable from this call is
				// caught and printed, so adding the chart still goes ahead.
				betav.setLayerType(android.view.View.LAYER_TYPE_SOFTWARE, null);
			}catch (Throwable t){
				t.printStackTrace();
			} 
		}else if (obj instanceof FytDrawPoly){
			dataSourceView = new PolygonView(context);
			((PolygonView) dataSourceView).enableDrawWhenYZero(false); // 不绘制y坐标为0的点
		}else if (obj instanceof FytResultBar){
			HistogramBarView bar = new HistogramBarView(context);
			dataSourceView = bar;
			bar.enableChangeGraphicMode(true);
		}
		
		if (dataSourceView != null){
			dataSourceView.setDataSource(obj);
			// Width and height start at 0 and are always replaced below. In a HORIZONTAL row each
			// chart wraps its width and fills the height; in a vertical column it fills the width
			// and wraps its height.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
			if (this.getOrientation() == HORIZONTAL){
				params.width = LayoutParams.WRAP_CONTENT;
				params.height = LayoutParams.MATCH_PARENT;
			}else{
				params.width = LayoutParams.MATCH_PARENT;
				params.height = LayoutParams.WRAP_CONTENT;
			}
			// The view is appended after the existing children, so its position for
			// getDataSourceItem equals the child count before this call.
			addView(dataSourceView, params);
		}
		
		return dataSourceView;
	}	
	
	/**
	 * 当前是否有view是从数据源中加载
	 * @return TRUE
	 */
	public boolean isLoaddViewFromData(){
		LC.i("AssessGraphViewGroup:isLoaddViewFromData");
		
		// Only HistogramBarView children are checked. The first one whose isLoaddingView is true
		// returns true at once; no children, or none loading, gives false.
		int childCount = this.getChildCount();
		if (childCount <= 0)
			return false;
		
		View v = null;
		for (int i = 0; i < childCount; i++) {
			v = this.getChildAt(i);
			if (v instanceof HistogramBarView){
				if (((HistogramBarView)v).isLoaddingView()){
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * 获取指定位置的数据对象
	 * 
	 * @param position
	 * @return
	 */
	public Object getDataSourceItem(int position)
	{
		LC.i("AssessGraphViewGroup:getDataSourceItem");
		
		// An out-of-range position gives null rather than an exception, as does a child that is
		// not a GraphItemView.
		if (position < 0 || position >= getChildCount())
			return null;

		View itemView = getChildAt(position);
		if (itemView instanceof GraphItemView) {
			return ((GraphItemView) itemView).getDataSource();
		}

		return null;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int childCount = getChildCount();
    	LC.i("AssessGraphViewGroup:onMeasure-count:" + childCount);
    	
		if (childCount > 0){
			int orientation = this.getOrientation();
			// index marks the last child, the only one that keeps a zero bottom margin in vertical
			// layout. Example: three vertical children with itemMargin 8 end with bottom margins
			// 8, 8, 0.
			int index = childCount - 1;
			
			View child = null;
			LayoutParams params = null;
			for (int i = 0; i < childCount; i++) {
				child = getChildAt(i);
				params = (LayoutParams) child.getLayoutParams();
				if (orientation == LinearLayout.HORIZONTAL){
					if (params.bottomMargin != 0){
						params.bottomMargin = 0;
						// setLayoutParams is called only when the margin actually differs, because
						// each call requests a new layout and would otherwise repeat on every
						// measure.
						child.setLayoutParams(params);
					}
				}else{
					if (i != index){
						if (params.bottomMargin != itemMargin){
							params.bottomMargin = itemMargin;
							child.setLayoutParams(params);
						}
					}else{
						if (params.bottomMargin != 0){
							params.bottomMargin = 0;
							child.setLayoutParams(params);
						}
					}
				}
			}
		}

		// Margins are set before the base measure, so LinearLayout already uses them in this same
		// pass.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
