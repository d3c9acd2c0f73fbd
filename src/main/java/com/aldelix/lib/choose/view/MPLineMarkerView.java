/*
 * Provides line-chart marker text chosen by the type of the highlighted entry's data object. An
 * MpRemarkEntity payload gives one line per labelled data set, showing that set's rounded value at
 * the same x. A String payload is used as a format string for the highlighted set's label and
 * value. A null payload shows the rounded y value. The base refresh then runs in every case, and
 * the offset methods place the bubble and pick its background.
 */
package com.aldelix.lib.choose.view;

import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldelix.lib.choose.R;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.ixlezo.entity.MpRemarkEntity;
import com.ixlezo.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom implementation of the MarkerView.
 */
public class MPLineMarkerView extends MarkerView{
    private TextView valueText;
    private RelativeLayout container;

    public enum Type {
        TRENDING, TRENDING_TOTAL
    }

    public MPLineMarkerView(Context context, int layoutResource, Type type) {
        super(context, layoutResource);
        valueText = (TextView) findViewById(R.id.tvContent);
        container = (RelativeLayout) findViewById(R.id.rl_container);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Object obj = e.getData();
        if(obj != null) {
            if (obj instanceof MpRemarkEntity) {
                MpRemarkEntity entity = (MpRemarkEntity) obj;
                // Every data set on the chart is cast to LineDataSet, so all must be LineDataSet;
                // sets whose label Util.isBlankOrZero rejects are dropped.
                List<ILineDataSet> dataSets = this.getChartView().getData().getDataSets();
                StringBuffer sb = new StringBuffer();

                List<LineDataSet> validDataSets = new ArrayList<LineDataSet>();
                for (ILineDataSet set : dataSets) {
                    LineDataSet lineDataSet = (LineDataSet) set;
                    if (!Util.isBlankOrZero(lineDataSet.getLabel())) {
                        validDataSets.add((LineDataSet) set);
                    }
                }

                String item = "";
                for (LineDataSet set : validDataSets) {

                    // A set with no entry at this x adds no line, so the marker lists only sets
                    // that have a value there.
                    if(Util.isListEmptyRaw(set.getEntriesForXValue(e.getX()))) {
                        continue;
                    }

                    // The entity's unit is a format string that takes the set label and the
                    // rounded value of that set's first entry at this x.
                    item = String.format(entity.getUnit(), set.getLabel(), Math.round(set.getEntriesForXValue(e.getX()).get(0).getY()));
                    // For the "售租比" set, the line is cut just before its first "(".
                    if(set.getLabel().equals("售租比")) {
                        item = item.substring(0, item.indexOf("("));
                    }

                    // A newline goes before every line except the first, so with two sets the text
                    // is the first set's line, a newline, and the second set's line.
                    if (!Util.isBlankOrZero(sb.toString())) {
                        sb.append("\n" + item);
                    } else {
                        sb.append(item);
                    }
                }

                this.valueText.setText(sb.toString());
            } else {
                // A non-MpRemarkEntity payload is cast to a String format string and given the
                // highlighted set's label and the rounded y value, as the entity's unit is.
                String item = String.format((String)e.getData(), this.getChartView().getData().getDataSetByIndex(highlight.getDataSetIndex()).getLabel(), Math.round(e.getY()));
                valueText.setText(item);
            }
        }
        else {
            // With no payload, the text is just the rounded y value; for example, 12.6 shows as
            // 13.
            if(this.valueText != null)
                valueText.setText(Math.round(e.getY()) + "");
        }
        Log.d("markerView", e.getX() + "___" + e.getY() + "___" + this.getChartView().getXAxis().getValueFormatter().getFormattedValue((int)e.getX(), this.getChartView().getXAxis()));
        // The base refresh runs for all three payload cases, after the text has been set.
        super.refreshContent(e, highlight);
    }

    @Override
    public com.github.mikephil.charting.utils.MPPointF getOffset() {
        container.setBackgroundResource(R.drawable.c);
        // this will center the marker-view horizontally
        return new com.github.mikephil.charting.utils.MPPointF(-(getWidth() / 2), -getHeight());
    }

    @Override
    public com.github.mikephil.charting.utils.MPPointF getOffsetLeft(float arg0, float arg1) {
        container.setBackgroundResource(R.drawable.l);
        return new com.github.mikephil.charting.utils.MPPointF(-getWidth() / 10, -getHeight());
    }

    @Override
    public com.github.mikephil.charting.utils.MPPointF getOffsetRight(float posX, float posY) {
        container.setBackgroundResource(R.drawable.r);
        // With a measured width of 200 and a height of 90, the offset is (-180, -120), placing the
        // point near the marker's right edge and raising the marker above the centred position.
        return new com.github.mikephil.charting.utils.MPPointF(-getMeasuredWidth() + getMeasuredWidth()/10, -getHeight() - getHeight()/3);
    }
}
