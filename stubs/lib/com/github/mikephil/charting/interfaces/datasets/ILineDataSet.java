// Replacement in stubs/ for MPAndroidChart (not the real library).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
    float getLineWidth();

    boolean isDrawCirclesEnabled();

    int getCircleColor();

    boolean isDrawCircleHoleEnabled();

    float getCircleRadius();
}
