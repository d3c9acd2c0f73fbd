// Replacement in stubs/ for AChartEngine (not the real library).
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import org.achartengine.chart.XYChart;

/** A view that draws its chart over its whole area. */
public class GraphicalView extends View {
    private final XYChart chart;

    public GraphicalView(Context context, XYChart chart) {
        super(context);
        this.chart = chart;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        chart.draw(canvas, 0, 0, getWidth(), getHeight());
    }

    /** Draws again with the current data (callable from any thread). */
    public void repaint() {
        postInvalidate();
    }
}
