// Replacement in stubs/ for MPAndroidChart (not the real library).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

/** Data of the charts drawn between an x axis and y axes. */
public abstract class BarLineScatterCandleBubbleData<T extends IDataSet<? extends Entry>> extends ChartData<T> {
    public BarLineScatterCandleBubbleData() {
        super();
    }

    public BarLineScatterCandleBubbleData(List<T> sets) {
        super(sets);
    }
}
