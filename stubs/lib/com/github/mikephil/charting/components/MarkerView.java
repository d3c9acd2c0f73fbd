// Replacement in stubs/ for MPAndroidChart (not the real library).
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * A layout shown over the selected value. Near the chart's left or right edge it is placed by
 * getOffsetLeft / getOffsetRight instead of getOffset, so it stays inside the chart.
 */
public class MarkerView extends RelativeLayout {
    private MPPointF offset = new MPPointF();
    private Chart chartView;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        if (layoutResource != 0) {
            View inflated = LayoutInflater.from(getContext()).inflate(layoutResource, this);
            inflated.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            inflated.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            inflated.layout(0, 0, inflated.getMeasuredWidth(), inflated.getMeasuredHeight());
        }
    }

    public void setOffset(MPPointF offset) {
        this.offset = offset == null ? new MPPointF() : offset;
    }

    public void setOffset(float offsetX, float offsetY) {
        offset = new MPPointF(offsetX, offsetY);
    }

    public MPPointF getOffset() {
        return offset;
    }

    /** The offset used when the marker would leave the chart on the left. */
    public MPPointF getOffsetLeft(float posX, float posY) {
        return getOffset();
    }

    /** The offset used when the marker would leave the chart on the right. */
    public MPPointF getOffsetRight(float posX, float posY) {
        return getOffset();
    }

    public void setChartView(Chart chart) {
        chartView = chart;
    }

    public Chart getChartView() {
        return chartView;
    }

    /** Where to draw the marker for the value at posX, posY. */
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF o = getOffset();
        int width = getWidth();
        if (chartView != null) {
            // The library clamps x to the chart edge itself; here getOffsetLeft and getOffsetRight
            // just return the offset.
            if (posX + o.x < 0) {
                o = getOffsetLeft(posX, posY);
            } else if (posX + o.x + width > chartView.getWidth()) {
                o = getOffsetRight(posX, posY);
            }
        }
        MPPointF result = new MPPointF(o.x, o.y);
        // Only the top edge is clamped; the library also keeps the bottom inside the chart.
        if (posY + result.y < 0) {
            result.y = -posY;
        }
        return result;
    }

    /** Called with the selected entry before the marker is drawn; subclasses fill in their views. */
    public void refreshContent(Entry e, Highlight highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF o = getOffsetForDrawingAtPoint(posX, posY);
        int saveId = canvas.save();
        canvas.translate(posX + o.x, posY + o.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
