/*
 * Builds and styles MPAndroidChart line charts for monthly series. createChart makes a chart that
 * fills its parent, sets up its legend and passes it to styleChart, which sets the axes, colors,
 * label formatting, the tap listener and the marker. createDataSet turns a list of monthly items
 * into one line series, and on a chart with no data yet it also labels the x-axis with the months.
 * buildLabel returns a format pattern with a string slot and an integer slot.
 */
package com.aldelix.lib.choose.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.view.MPLineMarkerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.components.AxisBase;
import com.ixlezo.entity.AnalysisItemData;
import com.ixlezo.util.Util;
import com.lib.app.AppApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class LineChartHelper {

    private static SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");

    /**
     * Fixes the chart at its initial viewport.
     */
    private void disableInteraction(LineChart chart) {
        chart.setScaleEnabled(false);
        chart.setDragEnabled(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
    }

    /**
     * Empty text stops the chart from drawing its default description label.
     */
    private Description createDescription() {
        Description description = new Description();
        description.setText("");
        return description;
    }


    private boolean hasData(List<AnalysisItemData> items) {
        return !items.isEmpty();
    }

    /**
     * Returns null when items is empty or when no item has a positive value, so callers must check
     * for null. Each item keeps its list position as x, which keeps points lined up with the month
     * labels even where points are skipped.
     */
    public LineDataSet createDataSet(LineChart chart,
                                     String label,
                                     List<AnalysisItemData> items,
                                     String extra,
                                     int color) {
        if (items.size() <= 0)
            return null;
        ArrayList<Entry> labels = new ArrayList<>();
        ArrayList<String> months = new ArrayList<String>();
        if (!this.hasData(items))
            return null;

        // 设置X轴的月份

        int index = 0;
        for (AnalysisItemData item : items) {
            float data = (float) item.getData();
            // Values that are zero or negative leave a gap, but their month is still added so
            // indexes and labels stay aligned. For example, data 5, 0, 7 give entries at x=0 and
            // x=2 and labels for all three months.
            if (data > 0) {
                labels.add(new Entry(index, Float.valueOf(data), extra));
            }
            months.add(item.getMonth());
            index++;
        }
        if (labels.size() == 0)
            return null;
        // 创建LineDataSet对象
        LineDataSet lineDataSet = new LineDataSet(labels, label);
        String[] monthList = new String[months.size()];
        months.toArray(monthList);
        // The axis labels are set only while the chart holds no data. Sets built later reuse those
        // labels, so their months must match the first list index by index.
        if (chart.getData() == null) {
            chart.getXAxis().setAxisMinimum(0);
            chart.getXAxis().setLabelCount(index);
            IndexAxisValueFormatter valueFormatter = new IndexAxisValueFormatter(monthList);
            chart.getXAxis().setValueFormatter(valueFormatter);
        }

        lineDataSet.setColor(color);// 折线的颜色
        lineDataSet.setLineWidth(2);// 设置折线的宽度
        lineDataSet.setDrawValues(false); // don't draw value, otherwise, label will be hidden
        lineDataSet.setDrawCircles(false); // don't draw circles;
        return lineDataSet;
    }

    /**
     * @param ubit "月份"
     * @return eg:[月份]:2350(万元)
     */
    public String buildLabel(String ubit) {
        // Builds a String.format pattern, for example ubit "万元" gives "[%1$s]:%2$d(万元)". The unit
        // part is added only for a non-empty ubit, and the second argument must be an integral
        // type because %d rejects a float.
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append("%1$s");
        sb.append("]:");
        sb.append("%2$d");
        if (!TextUtils.isEmpty(ubit)) {
            sb.append("(");
            sb.append(ubit);
            sb.append(")");
        }

        return sb.toString();
    }

    public LineChart createChart(Context context, int lineType) {
        LineChart chart = new LineChart(context.getApplicationContext());
        chart.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setFormSize(2);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setXOffset(20);

        // 31 selects the TRENDING_TOTAL marker, and 30 or any other value selects TRENDING.
        if (lineType == 30) {
            styleChart(chart, MPLineMarkerView.Type.TRENDING);
        } else if (lineType == 31) {
            styleChart(chart, MPLineMarkerView.Type.TRENDING_TOTAL);
        } else {
            styleChart(chart, MPLineMarkerView.Type.TRENDING);
        }

        return chart;
    }

    /**
     * Gives a chart the common look: x-axis at the bottom with no grid or axis line, only the left
     * y-axis shown, both axes starting at 0, and a marker of the given type. The colors are read
     * through AppApplication.instance, so that instance must be set before this runs.
     */
    public void styleChart(final LineChart chart, MPLineMarkerView.Type type) {

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextSize(10);
        xAxis.setAxisMinimum(0);
        xAxis.setTextColor(AppApplication.instance.getResources().getColor(R.color.trend_label_color));

        Legend legend = chart.getLegend();
        legend.setTextColor(AppApplication.instance.getResources().getColor(R.color.trend_legend_text_color));

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The marker is drawn only when the tapped entry's x is a multiple of 12, such as
                // 0, 12 or 24. A tap on any other point turns markers off.
                boolean showMarker = (e.getX() % 12) == 0;
                chart.setDrawMarkers(showMarker);
            }

            @Override
            public void onNothingSelected() {

            }
        });

        chart.setExtraLeftOffset(10f);
        chart.setExtraRightOffset(20f);
        chart.getAxisRight().setEnabled(false);

        YAxis yAxis = chart.getAxisLeft();
        yAxis.setTextSize(10);
        yAxis.setAxisMinimum(0);
        yAxis.setTextColor(AppApplication.instance.getResources().getColor(R.color.trend_label_color));
        chart.getAxisRight().setTextColor(AppApplication.instance.getResources().getColor(R.color.trend_label_color));

        // Values are not clipped to the content area, so points near the edges can draw past it.
        chart.setClipValuesToContent(false);
        // Zero is shown as "0", and every other value goes through Util.formatWan.
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value == 0) {
                    return "0";
                } else {
                    return Util.formatWan(value);
                }
            }
        });

        chart.getAxisRight().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value == 0) {
                    return "0";
                } else {
                    return Util.formatWan(value);
                }
            }
        });

        chart.setDescription(createDescription());

        // Zoom, drag and pinch are all off; a tap still selects a value.
        disableInteraction(chart);
        // The marker uses the chart's context, which is the application context from createChart.
        // setChartView lets the marker read the chart's bounds when it places itself.
        MPLineMarkerView marker = new MPLineMarkerView(chart.getContext(), R.layout.custom_marker_view, type);
        marker.setChartView(chart);
        chart.setMarker(marker);
    }
}
