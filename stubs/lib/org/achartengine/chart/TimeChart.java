// Replacement in stubs/ for AChartEngine (not the real library).
package org.achartengine.chart;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import java.text.SimpleDateFormat;
import java.util.Date;

/** A line chart whose x values are times, labelled with a date format. */
public class TimeChart extends LineChart {
    private String dateFormat;

    public TimeChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(dataset, renderer);
    }

    public void setDateFormat(String format) {
        dateFormat = format;
    }

    @Override
    protected String xLabel(double x) {
        // When no format is set, this stub always shows MM/dd/yyyy, while AChartEngine picks a
        // date or time format from the span shown.
        return new SimpleDateFormat(dateFormat == null ? "MM/dd/yyyy" : dateFormat).format(new Date((long) x));
    }
}
