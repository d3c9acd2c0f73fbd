// Replacement in stubs/ for MPAndroidChart (not the real library).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

/** A labelled, coloured series of entries, sorted by x. */
public interface IDataSet<T extends Entry> {
    String getLabel();

    int getColor();

    int getEntryCount();

    T getEntryForIndex(int index);

    int getEntryIndex(Entry e);

    List<T> getEntriesForXValue(float xValue);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    YAxis.AxisDependency getAxisDependency();

    boolean isDrawValuesEnabled();

    boolean isVisible();

    void calcMinMax();
}
