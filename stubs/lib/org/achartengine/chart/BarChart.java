// Replacement in stubs/ for AChartEngine (not the real library).
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/** A bar from the bottom to each value; series side by side (DEFAULT) or over each other (STACKED). */
public class BarChart extends XYChart {
    /**
     * Only two types; AChartEngine's BarChart also has HEAPED.
     */
    public enum Type { DEFAULT, STACKED }

    private final Type type;

    public BarChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, Type type) {
        super(dataset, renderer);
        this.type = type;
    }

    @Override
    protected void adjustRange() {
        minX -= 0.5;
        maxX += 0.5;
    }

    @Override
    protected void drawSeries(Canvas canvas, XYSeries series, XYSeriesRenderer renderer, int index) {
        int count = type == Type.STACKED ? 1 : Math.max(1, mDataset.getSeriesCount());
        float slot = series.getItemCount() == 0 ? 0 : area.width() / (float) (maxX - minX);
        float width = mRenderer.getBarWidth() > 0 ? mRenderer.getBarWidth()
                : (float) (slot / (1 + mRenderer.getBarSpacing()) / count);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(renderer.getColor());
        for (int i = 0; i < series.getItemCount(); i++) {
            float center = px(series.getX(i));
            float left = center - width * count / 2f + (type == Type.STACKED ? 0 : index * width);
            canvas.drawRect(left, py(series.getY(i)), left + width, area.bottom, paint);
        }
    }
}
