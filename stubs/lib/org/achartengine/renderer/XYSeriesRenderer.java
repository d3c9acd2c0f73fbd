// Replacement in stubs/ for AChartEngine (not the real library).
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

import java.util.ArrayList;
import java.util.List;

/** How one series is drawn: colour, line width, point marks and filled areas. */
public class XYSeriesRenderer extends SimpleSeriesRenderer {
    private float lineWidth = 1f;
    private PointStyle pointStyle = PointStyle.POINT;
    private float pointStrokeWidth = 1f;
    private final List<FillOutsideLine> fills = new ArrayList<>();

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setPointStyle(PointStyle style) {
        this.pointStyle = style;
    }

    public PointStyle getPointStyle() {
        return pointStyle;
    }

    public void setPointStrokeWidth(float width) {
        this.pointStrokeWidth = width;
    }

    public float getPointStrokeWidth() {
        return pointStrokeWidth;
    }

    public void addFillOutsideLine(FillOutsideLine fill) {
        fills.add(fill);
    }

    public FillOutsideLine[] getFillOutsideLine() {
        return fills.toArray(new FillOutsideLine[0]);
    }

    /** An area between the line and the chart's edge, filled with a colour. */
    public static class FillOutsideLine {
        public enum Type { NONE, BOUNDS_ALL, BOUNDS_BELOW, BOUNDS_ABOVE, BELOW, ABOVE }

        private final Type type;
        private int color = 0x7d00c8ff;

        public FillOutsideLine(Type type) {
            this.type = type;
        }

        public Type getType() {
            return type;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }
    }
}
