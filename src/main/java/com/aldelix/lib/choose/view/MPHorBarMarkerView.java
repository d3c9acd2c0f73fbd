/*
 * Provides chart marker text for bar entries: the x-axis label for the entry's x value, then its
 * share as a percentage. Candle entries are left unchanged. The offset methods place the bubble
 * and choose its background for the centre, left and right cases.
 */
package com.aldelix.lib.choose.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldelix.lib.choose.R;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Custom implementation of the MarkerView.
 * 
 */
public class MPHorBarMarkerView extends MarkerView {
	private TextView valueText;
	private RelativeLayout container;
    private StringBuilder builder;

	protected MPHorBarMarkerView(Context context, int layoutResource) {
		super(context, layoutResource);
		valueText = (TextView) findViewById(R.id.tvContent);
		container = (RelativeLayout) findViewById(R.id.rl_container);
	}

	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		setVisibility(View.VISIBLE);
        builder = new StringBuilder();

        if(e instanceof CandleEntry) {
            final CandleEntry valueCandle = (CandleEntry) e;
        } else {
            BarChart barChart = (BarChart)this.getChartView();
            // The label comes from the chart's x-axis formatter, so it matches the axis text; an
            // empty label leaves the first line blank.
            String desc = barChart.getXAxis().getValueFormatter().getFormattedValue(e.getX(), barChart.getXAxis());
            builder.append(TextUtils.isEmpty(desc) ? "" : desc);
            builder.append("\n").append("占比").append(e.getY()).append("%");
            valueText.setText(builder.toString());
            super.refreshContent(e, highlight);
        }		
	}

	@Override
	public MPPointF getOffset() {
		container.setBackgroundResource(R.drawable.c);
		// this will center the marker-view horizontally
		return new MPPointF(-(getWidth() / 2), -getHeight() - getHeight()/6);
	}
	
	@Override
	public MPPointF getOffsetLeft(float arg0, float arg1) {
		container.setBackgroundResource(R.drawable.l);
		return new MPPointF(-getWidth() / 10, -getHeight());
	}

	@Override
	public MPPointF getOffsetRight(float posX, float posY) {
		container.setBackgroundResource(R.drawable.r);
		// With a measured width of 200 and a height of 90, the offset is (-180, -120), keeping the
		// point near the marker's right edge.
		return new MPPointF(-getMeasuredWidth() + getMeasuredWidth()/10, -getHeight() - getHeight()/3);
	}
}
