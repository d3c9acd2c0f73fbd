// Replacement in stubs/ for AChartEngine (not the real library).
package org.achartengine.renderer;

public class SimpleSeriesRenderer {
    private int color = 0xff0000ff;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
