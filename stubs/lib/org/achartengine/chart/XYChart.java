// Replacement in stubs/ for AChartEngine (not the real library).
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Map;

/** Draws the background, grid, axes, labels and legend, then each series through drawSeries. */
public abstract class XYChart {
    protected final XYMultipleSeriesDataset mDataset;
    protected final XYMultipleSeriesRenderer mRenderer;
    protected final Paint paint = new Paint();
    protected double minX, maxX, minY, maxY;
    protected Rect area;

    protected XYChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        mDataset = dataset;
        mRenderer = renderer;
    }

    protected String xLabel(double x) {
        return format(x);
    }

    protected static String format(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.1f", v);
    }

    protected float px(double x) {
        return (float) (area.left + (maxX == minX ? 0 : (x - minX) / (maxX - minX) * area.width()));
    }

    protected float py(double y) {
        return (float) (area.bottom - (maxY == minY ? 0 : (y - minY) / (maxY - minY) * area.height()));
    }

    private void range() {
        double dMinX = Double.MAX_VALUE, dMaxX = -Double.MAX_VALUE, dMinY = Double.MAX_VALUE, dMaxY = -Double.MAX_VALUE;
        for (int i = 0; i < mDataset.getSeriesCount(); i++) {
            XYSeries s = mDataset.getSeriesAt(i);
            if (s.getItemCount() == 0) {
                continue;
            }
            dMinX = Math.min(dMinX, s.getMinX());
            dMaxX = Math.max(dMaxX, s.getMaxX());
            dMinY = Math.min(dMinY, s.getMinY());
            dMaxY = Math.max(dMaxY, s.getMaxY());
        }
        minX = mRenderer.getXAxisMin() != Double.MAX_VALUE ? mRenderer.getXAxisMin() : dMinX;
        maxX = mRenderer.getXAxisMax() != -Double.MAX_VALUE ? mRenderer.getXAxisMax() : dMaxX;
        // An unset y minimum becomes min(0, data minimum), so the axis always reaches zero. The
        // library's XYChart starts the axis at the data's own minimum.
        minY = mRenderer.getYAxisMin() != Double.MAX_VALUE ? mRenderer.getYAxisMin() : Math.min(0, dMinY);
        maxY = mRenderer.getYAxisMax() != -Double.MAX_VALUE ? mRenderer.getYAxisMax() : dMaxY;
        if (minX > maxX) {
            minX = 0;
            maxX = 1;
        }
        if (minY >= maxY) {
            maxY = minY + 1;
        }
        adjustRange();
    }

    protected void adjustRange() {
    }

    /**
     * No chart or axis titles are drawn here, although the renderer stores them. The library's
     * XYChart draws both.
     */
    public void draw(Canvas canvas, int x, int y, int width, int height) {
        XYMultipleSeriesRenderer r = mRenderer;
        paint.setAntiAlias(r.isAntialiasing());
        int[] m = r.getMargins();
        float legend = r.isShowLegend() ? r.getLegendTextSize() * 2 : 0;
        area = new Rect(x + m[1], y + m[0], x + width - m[3], (int) (y + height - m[2] - legend));
        if (r.isApplyBackgroundColor()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(r.getMarginsColor());
            canvas.drawRect(x, y, x + width, y + height, paint);
            paint.setColor(r.getBackgroundColor());
            canvas.drawRect(area, paint);
        }
        range();
        paint.setTextSize(r.getLabelsTextSize());
        paint.setStrokeWidth(1);
        // There are always five evenly split y steps. The library takes the count from the
        // renderer's y-label setting and rounds the steps to tidy values.
        int yLabels = 5;
        for (int i = 0; i <= yLabels; i++) {
            double v = minY + (maxY - minY) * i / yLabels;
            float yy = py(v);
            if (r.isShowGridY()) {
                paint.setColor(r.getGridColor());
                canvas.drawLine(area.left, yy, area.right, yy, paint);
            }
            paint.setColor(r.getYLabelsColor());
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(format(v), area.left - 4, yy + r.getLabelsTextSize() / 3, paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        if (!r.getXTextLabels().isEmpty()) {
            for (Map.Entry<Double, String> label : r.getXTextLabels().entrySet()) {
                xLabelAt(canvas, label.getKey(), label.getValue());
            }
        } else {
            for (int i = 0; i <= r.getXLabels() && r.getXLabels() > 0; i++) {
                double v = minX + (maxX - minX) * i / r.getXLabels();
                xLabelAt(canvas, v, xLabel(v));
            }
        }
        paint.setColor(r.getAxesColor());
        canvas.drawLine(area.left, area.bottom, area.right, area.bottom, paint);
        canvas.drawLine(area.left, area.top, area.left, area.bottom, paint);
        for (int i = 0; i < mDataset.getSeriesCount() && i < r.getSeriesRendererCount(); i++) {
            drawSeries(canvas, mDataset.getSeriesAt(i), (XYSeriesRenderer) r.getSeriesRendererAt(i), i);
        }
        if (r.isShowLegend()) {
            float lx = area.left;
            float ly = y + height - r.getLegendTextSize() / 2;
            paint.setTextSize(r.getLegendTextSize());
            paint.setTextAlign(Paint.Align.LEFT);
            for (int i = 0; i < mDataset.getSeriesCount() && i < r.getSeriesRendererCount(); i++) {
                String title = mDataset.getSeriesAt(i).getTitle();
                paint.setColor(r.getSeriesRendererAt(i).getColor());
                canvas.drawRect(lx, ly - r.getLegendTextSize() / 2, lx + r.getLegendTextSize(), ly, paint);
                lx += r.getLegendTextSize() * 1.5f;
                paint.setColor(r.getLabelsColor());
                canvas.drawText(title == null ? "" : title, lx, ly, paint);
                lx += paint.measureText(title == null ? "" : title) + r.getLegendTextSize();
            }
        }
    }

    private void xLabelAt(Canvas canvas, double v, String text) {
        float xx = px(v);
        if (mRenderer.isShowGridX()) {
            paint.setColor(mRenderer.getGridColor());
            canvas.drawLine(xx, area.top, xx, area.bottom, paint);
        }
        paint.setColor(mRenderer.getXLabelsColor());
        canvas.drawText(text, xx, area.bottom + mRenderer.getLabelsTextSize() + 4, paint);
    }

    protected abstract void drawSeries(Canvas canvas, XYSeries series, XYSeriesRenderer renderer, int index);
}
