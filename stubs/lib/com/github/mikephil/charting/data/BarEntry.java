// Replacement in stubs/ for MPAndroidChart (not the real library).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    @Override
    public BarEntry copy() {
        return new BarEntry(getX(), getY(), getData());
    }
}
