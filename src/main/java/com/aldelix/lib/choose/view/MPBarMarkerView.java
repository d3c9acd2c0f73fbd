/*
 * Provides chart marker text for bars whose entries are CustomBarEntry, showing the bar's tag
 * range and its share. refreshContent finds the entry's index in its highlighted data set and
 * reads the next entry's tag to form the range. The offset methods then place the bubble and pick
 * its background for the centre, left and right cases.
 */
package com.aldelix.lib.choose.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.entity.CustomBarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MPPointF;
import com.ixlezo.util.Util;

/**
 * Custom implementation of the MarkerView.
 * 
 */
public class MPBarMarkerView extends MarkerView {
	private TextView valueText;
	private RelativeLayout container;
    private StringBuilder builder;

	protected MPBarMarkerView(Context context, int layoutResource) {
		super(context, layoutResource);
		valueText = (TextView) findViewById(R.id.tvContent);
		container = (RelativeLayout) findViewById(R.id.rl_container);
	}

	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		setVisibility(View.VISIBLE);
        builder = new StringBuilder();
        
        // Candle entries leave the text and the base refresh untouched; only the CustomBarEntry
        // branch updates the marker.
        if(e instanceof CandleEntry) {
            final CandleEntry valueCandle = (CandleEntry) e;

        } else if(e instanceof CustomBarEntry) {
            BarChart barChart = (BarChart)this.getChartView();
            barChart.getXAxis().getValueFormatter();
            com.github.mikephil.charting.data.BarData chartData = barChart.getData();
            com.github.mikephil.charting.data.BarDataSet set = (com.github.mikephil.charting.data.BarDataSet)chartData.getDataSetByIndex(highlight.getDataSetIndex());
            // The entry's index in its highlighted data set decides the text. The last bar shows
            // its tag followed by "以上", an open-ended range. Any other bar shows its tag, then "-"
            // and the next bar's tag, so the bar at index i covers tag i to tag i+1.
            int index = set.getEntryIndex(e);
            CustomBarEntry customBarEntry = (CustomBarEntry)e;
            String threshold;
            if(index == set.getEntryCount()-1) {
                // last bar: open-ended range
                builder.append(Util.formatPriceString(customBarEntry.getTag())).append(e.getData().toString())
                        .append("以上");
            } else {
                CustomBarEntry followedEntry = (CustomBarEntry)set.getEntryForIndex(index+1);
                threshold = Util.formatPriceString(customBarEntry.getTag());
                // An empty formatted start tag is shown as "0", so the first range still reads as
                // a span from zero.
                builder.append(TextUtils.isEmpty(threshold) ? "0" : threshold).append("-").append(Util.formatPriceString(followedEntry.getTag()))
                    .append(e.getData().toString());
            }
            // The second line shows "占比" followed by the entry's y value and a percent sign.
            builder.append("\n").append("占比").append(e.getY()).append("%");
            valueText.setText(builder.toString());
            super.refreshContent(e, highlight);
        }		
	}

	@Override
	public MPPointF getOffset() {
		container.setBackgroundResource(R.drawable.c);
		// this will center the marker-view horizontally
		return new MPPointF(-(getWidth() / 2), -getHeight());
	}
	
	@Override
	public MPPointF getOffsetLeft(float arg0, float arg1) {
		container.setBackgroundResource(R.drawable.l);
		// A left shift of only a tenth of the width keeps the point near the marker's left edge.
		// With a width of 200 the shift is -20.
		return new MPPointF(-getWidth() / 10, -getHeight());
	}

	@Override
	public MPPointF getOffsetRight(float posX, float posY) {
		container.setBackgroundResource(R.drawable.r);
		// With a measured width of 200 and a height of 90, the offset is (-180, -120): the point
		// sits near the right edge, and the marker is raised a third higher than in the centred
		// case.
		return new MPPointF(-getMeasuredWidth() + getMeasuredWidth()/10, -getHeight() - getHeight()/3);
	}
}
