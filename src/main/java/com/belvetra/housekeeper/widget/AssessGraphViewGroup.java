/*
 * A LinearLayout that holds one chart view per data object. addDataSourceItem picks the view class
 * from the data object's type, attaches the data and sizes the view along the layout's orientation
 * before adding it. getDataSourceItem reads the data back by child index. isLoaddViewFromData asks
 * each histogram child whether it is loading. onMeasure rewrites the children's bottom margins
 * before the normal LinearLayout measuring, so spacing follows the current orientation and child
 * count.
 */
package com.belvetra.housekeeper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.ixrelia.fytpersonal.R;

import com.belvetra.housekeeper.graphView.BetaGraphView;
import com.belvetra.housekeeper.graphView.HistogramBarView;
import com.belvetra.housekeeper.lib.general.Data.graph.FytBeta;
import com.belvetra.housekeeper.lib.general.Data.graph.FytDrawPoly;
import com.belvetra.housekeeper.lib.general.Data.graph.FytResultBar;
import com.belvetra.housekeeper.lib.general.widget.graph.GraphItemView;
import com.belvetra.housekeeper.lib.general.widget.graph.PolygonView;
import com.lib.util.LC;

public class AssessGraphViewGroup extends LinearLayout {
    
    /**
     * Bottom margin that onMeasure gives every child except the last in vertical orientation; it
     * starts at 0.
     */
    private int itemMargin = 0;

    public AssessGraphViewGroup(Context context) {
        super(context);
        LC.i("AssessGraphViewGroup:1");
    }

    public AssessGraphViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        LC.i("AssessGraphViewGroup:2");
    }

    public AssessGraphViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LC.i("AssessGraphViewGroup:3");
    }
    
    /**
     * Returns the created view, or null when the data is null or of an unrecognised type; in those
     * cases nothing is added.
     */
    public GraphItemView addDataSourceItem(Object dataSourceItem) {
        LC.i("AssessGraphViewGroup:addDataSourceItem");
        GraphItemView view = null;
        if(dataSourceItem != null) {
            Context context = getContext();
            if(dataSourceItem instanceof FytBeta) {
                BetaGraphView v = new BetaGraphView(context);
                LC.i("AssessGraphViewGroup:before");
                v.setTitle(context.getString(R.string.titleSaleBeta));
                view = v;
                // Puts the beta chart on a software layer. Any Throwable is printed and swallowed,
                // so the view is still attached and added.
                try {
                    view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else if(dataSourceItem instanceof FytDrawPoly) {
                PolygonView  v = new PolygonView(context);
                v.enableDrawWhenYZero(false);
                view = v;
            } else if(dataSourceItem instanceof FytResultBar) {
                HistogramBarView v = new HistogramBarView(context);
                v.enableChangeGraphicMode(true);
                view = v;
            }
            if (view != null) {
                view.setDataSource(dataSourceItem);
                // The zero size is only a starting value. Horizontal layouts get wrap-content
                // width and match-parent height, and vertical layouts get the reverse, so each
                // chart fills the cross axis.
                LayoutParams lp = new LayoutParams(0, 0);
                if (getOrientation() == LinearLayout.HORIZONTAL) {
                    lp.width = LayoutParams.WRAP_CONTENT;
                    lp.height = LayoutParams.MATCH_PARENT;
                } else {
                    lp.width = LayoutParams.MATCH_PARENT;
                    lp.height = LayoutParams.WRAP_CONTENT;
                }
                addView(view, lp);
            }
        }
        return view;
    }
    
    
    /**
     * Returns true as soon as any HistogramBarView child reports it is loading. Other child types
     * never count, and a group with no children returns false.
     */
    public boolean isLoaddViewFromData(){
        LC.i("AssessGraphViewGroup:isLoaddViewFromData");
        int count = getChildCount();
        for(int i=0;i<count;i++){
            View view = this.getChildAt(i);
            if(view instanceof HistogramBarView){
                HistogramBarView v = (HistogramBarView)view;
                if(v.isLoaddingView()){
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * 获取数据源
     * 
     * @param position
     * @return
     */
    public Object getDataSourceItem(int position) {
        LC.i("AssessGraphViewGroup:getDataSourceItem");
        Object dataSourceItem = null;
        if (position >= 0 && position < getChildCount()) {
            View view = getChildAt(position);
            if (view instanceof GraphItemView) {
                dataSourceItem = ((GraphItemView) view).getDataSource();
            }
        }
        return dataSourceItem;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Margins are fixed before super.onMeasure so the measuring pass already sees them.
        // setLayoutParams is called only when a value differs, because setting layout params
        // requests another layout. Example: with three vertical children and itemMargin 12,
        // children 0 and 1 get 12 and child 2 gets 0.
        int count = getChildCount();
        LC.i("AssessGraphViewGroup:onMeasure-count:"+count);
        if (count > 0) {
            int orientataion = getOrientation();
            int end = count - 1;
            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);
                // The cast needs LinearLayout.LayoutParams on every child, which addDataSourceItem
                // supplies.
                LayoutParams lp = (LayoutParams) view.getLayoutParams();
                // 如果是横向布局，没有margin布局;如果是纵向布局，则每个item都有一个margin，除了最后一个
                if (orientataion == HORIZONTAL) {
                    if (lp.bottomMargin != 0) {
                        lp.bottomMargin = 0;
                        view.setLayoutParams(lp);
                    }
                } else {
                    if (i != end) {
                        if (lp.bottomMargin != itemMargin) {
                            lp.bottomMargin = itemMargin;
                            view.setLayoutParams(lp);
                        }
                    } else {
                        if (lp.bottomMargin != 0) {
                            lp.bottomMargin = 0;
                            view.setLayoutParams(lp);
                        }
                    }
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
