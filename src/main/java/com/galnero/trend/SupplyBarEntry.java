/*
 * A bar chart entry fixed at x 0 and y 0, with no attached data.
 */
package com.galnero.trend;

import com.github.mikephil.charting.data.BarEntry;

public class SupplyBarEntry extends BarEntry {
    protected SupplyBarEntry() {
        super(
                0f,
                0f,
                null
        );
    }
}
