/*
 * Builds and styles MPAndroidChart line charts for trend data. createChart makes a full-size chart
 * with a line legend and passes a marker type, chosen from its numeric argument, to styleChart.
 * styleChart sets the axes, colours and offsets, turns off zoom and drag, and attaches a marker
 * view. createLineDataSet turns monthly values into indexed entries and, on a chart with no data
 * yet, labels the x axis with the months. addRemarkEntriesWithAxis then adds a dots-only set at
 * every twelfth x index, which matches styleChart's rule for when the marker is drawn.
 */
package com.galnero.trend;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.aldelix.lib.choose.view.MPLineMarkerView;
import com.galnero.R;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.ixlezo.entity.AnalysisItemData;
import com.ixlezo.entity.MpRemarkEntity;
import com.ixlezo.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TrendChartBuilder {
    private static SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM");
    /**
     * Used by styleChart for colours; createChart and the remark methods take their own context.
     */
    private Context context;

    public TrendChartBuilder(Context context) {
        this.context = context;
    }

    private void disableInteraction(LineChart chart) {
        chart.setScaleEnabled(false);
        chart.setDragEnabled(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
    }

    private MarkerView createMarkerView(MPLineMarkerView.Type type, Context context) {
        return new MPLineMarkerView(
                context,
                R.layout.custom_marker_view,
                type
        );
    }

    private Description createDescription() {
        Description desc = new Description();
        desc.setText("");
        return desc;
    }

    private boolean hasData(List<AnalysisItemData> origins) {
        return !origins.isEmpty();
    }

    private void attachMarker(Chart<?> chart, MarkerView marker) {
        marker.setChartView(chart);
        chart.setMarker(marker);
    }

    /**
     * Each month gets x equal to its index, but only values above zero become entries, while every
     * month still gets a label. Values 5, 0, 7 give entries at x 0 and 2, three labels, and an
     * axis maximum of 3. entryData is stored as each entry's data for the remark pass. An empty
     * list returns null.
     */
    public LineDataSet createLineDataSet(
            LineChart chart,
            String label,
            List<AnalysisItemData> origins,
            String entryData,
            int entryColor
    ) {
        if (origins.size() <= 0)
            return null;
        ArrayList<Entry> entryList = new ArrayList<>();
        ArrayList<String> dateList = new ArrayList<>();

        if (!hasData(origins)) return null;

        int i = 0;
        for (AnalysisItemData dt : origins) {
            float item = (float) dt.getData();
            if (item > 0)
                entryList.add(new Entry(i, Float.valueOf(item), entryData));
            dateList.add(dt.getMonth());
            i++;
        }

        LineDataSet dataSet = new LineDataSet(entryList, label);
        String[] valStrs = new String[dateList.size()];
        dateList.toArray(valStrs);
        // Only the first data set added to a chart decides the axis range and labels; later sets
        // reuse them.
        if (chart.getData() == null) {
            chart.getXAxis().setAxisMinimum(0);
            chart.getXAxis().setAxisMaximum(i);
            chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(valStrs));
        }

        dataSet.setColor(entryColor);
        dataSet.setLineWidth(1.5f);
        dataSet.setDrawValues(false);
        dataSet.setDrawCircles(false);
        return dataSet;
    }

    /**
     * 在每第12个数据点处添加标记点，并加入图表数据。
     */
    public void addRemarkEntries(Context context, LineDataSet dataSet, LineData chartData) {
        // Puts the remark dots on the left axis, the only one styleChart leaves on.
        addRemarkEntriesWithAxis(context, dataSet, chartData, YAxis.AxisDependency.LEFT);
    }

    /**
     * Entries at x 0, 12, 24 and so on are marked as circles. Existing MpRemarkEntity data is
     * flagged, and other data is cast to String and wrapped. The source entry's data is replaced
     * before the copy is taken. A month skipped for a non-positive value has no entry, so it gets
     * no dot. The new set has a transparent line and circles in the source colour, so only the
     * dots show.
     */
    public void addRemarkEntriesWithAxis(
            Context context,
            LineDataSet dataSet,
            LineData chartData,
            YAxis.AxisDependency axis
    ) {
        List<Entry> remarkEntries = new ArrayList<>();
        for (int idx = 0; idx < dataSet.getEntryCount(); idx++) {
            if (idx >= dataSet.getEntryCount()) continue;
            Entry entry = dataSet.getEntryForIndex(idx);
            if (entry.getX() % 12 != 0) continue;

            if (entry.getData() instanceof MpRemarkEntity) {
                MpRemarkEntity remarkEntity = (MpRemarkEntity) entry.getData();
                remarkEntity.setCircle(true);
                entry.setData(remarkEntity);
            } else {
                entry.setData(new MpRemarkEntity((String) entry.getData(), true));
            }
            remarkEntries.add(entry.copy());
        }

        LineDataSet remarksDataSet = new LineDataSet(remarkEntries, "");
        remarksDataSet.setFormLineWidth(0f);
        remarksDataSet.setDrawValues(false);
        remarksDataSet.setAxisDependency(axis);
        remarksDataSet.setDrawCircles(true);
        remarksDataSet.setDrawCircleHole(true);
        remarksDataSet.setCircleColor(dataSet.getColor());
        remarksDataSet.setColor(context.getResources().getColor(R.color.transparent));
        chartData.addDataSet(remarksDataSet);
    }

    /**
     * Returns a format pattern rather than text: "[%1$s]:%2$d", plus "(type)" when type is not
     * empty. Argument 2 must be an integer when the pattern is used with String.format.
     */
    public String buildMarkerLabel(String type) {
        StringBuilder labelBuilder = new StringBuilder();
        labelBuilder.append("[")
                .append("%1$s")
                .append("]:")
                .append("%2$d");
        if (!TextUtils.isEmpty(type)) labelBuilder.append("(").append(type).append(")");
        return labelBuilder.toString();
    }

    public LineChart createChart(Context context, int type) {
        LineChart chart = new LineChart(context.getApplicationContext());
        chart.setLayoutParams(
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                )
        );

        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setFormLineWidth(1.5f);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);

        // 31 selects TRENDING_TOTAL markers; 30 and every other value select TRENDING.
        if (type == 30) {
            styleChart(chart, MPLineMarkerView.Type.TRENDING);
        } else if (type == 31) {
            styleChart(chart, MPLineMarkerView.Type.TRENDING_TOTAL);
        } else {
            styleChart(chart, MPLineMarkerView.Type.TRENDING);
        }
        return chart;
    }

    public void styleChart(LineChart chart, MPLineMarkerView.Type type) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setTextSize(10f);
        xAxis.setAxisMinimum(0);
        xAxis.setTextColor(context.getResources().getColor(R.color.trend_label_color));

        chart.getLegend().setTextColor(context.getResources().getColor(R.color.trend_legend_text_color));
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {
                // The marker is drawn only when the selected entry's x is a multiple of 12, the
                // same points addRemarkEntriesWithAxis circles.
                chart.setDrawMarkers(entry.getX() % 12 == 0);
            }

            @Override
            public void onNothingSelected() {

            }
        });

        chart.setExtraLeftOffset(10);
        chart.setExtraRightOffset(20);
        chart.getAxisRight().setEnabled(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTextSize(10f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextColor(context.getResources().getColor(R.color.trend_label_color));
        // Values are not clipped to the content area, so circles on the chart edge are drawn
        // whole.
        chart.setClipValuesToContent(false);

        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String result = "";
                if (value == 0) {
                    result = "0";
                } else {
                    result = Util.formatWan(value);
                }

                return result;
            }
        });

        leftAxis.setDrawLabels(true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        chart.setDescription(createDescription());
        // Touch stays enabled, so taps still select values and can bring up the marker.
        disableInteraction(chart);
        MarkerView marko_ma = createMarkerView(type, chart.getContext());
        // setChartView gives the marker the chart it positions itself against.
        attachMarker(chart, marko_ma);
    }
}
