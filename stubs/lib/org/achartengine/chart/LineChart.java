// Replacement in stubs/ for AChartEngine (not the real library).
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/** Joins each series' points with a line; fills and point marks as its renderer says. */
public class LineChart extends XYChart {
    public LineChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(dataset, renderer);
    }

    @Override
    protected void drawSeries(Canvas canvas, XYSeries series, XYSeriesRenderer renderer, int index) {
        if (series.getItemCount() == 0) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < series.getItemCount(); i++) {
            float x = px(series.getX(i));
            float y = py(series.getY(i));
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
        }
        for (XYSeriesRenderer.FillOutsideLine fill : renderer.getFillOutsideLine()) {
            if (fill.getType() == XYSeriesRenderer.FillOutsideLine.Type.NONE) {
                continue;
            }
            // Every fill type other than NONE is drawn down to the plot's bottom edge;
            // AChartEngine fills the ABOVE types upward instead.
            Path area = new Path(line);
            area.lineTo(px(series.getX(series.getItemCount() - 1)), area().bottom);
            area.lineTo(px(series.getX(0)), area().bottom);
            area.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fill.getColor());
            canvas.drawPath(area, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(renderer.getColor());
        paint.setStrokeWidth(renderer.getLineWidth());
        canvas.drawPath(line, paint);
        // Every style other than POINT is drawn as a filled circle; AChartEngine draws squares,
        // triangles, diamonds and crosses for those styles.
        if (renderer.getPointStyle() != PointStyle.POINT) {
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < series.getItemCount(); i++) {
                canvas.drawCircle(px(series.getX(i)), py(series.getY(i)),
                        Math.max(3f, renderer.getPointStrokeWidth()), paint);
            }
        }
        paint.setStrokeWidth(1);
    }

    private android.graphics.Rect area() {
        return area;
    }
}
