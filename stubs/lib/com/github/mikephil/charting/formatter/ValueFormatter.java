// Replacement in stubs/ for MPAndroidChart (not the real library).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

/** Labels for axis values; override getFormattedValue(float) or getFormattedValue(float, AxisBase). */
public abstract class ValueFormatter implements IAxisValueFormatter {
    private static final DecimalFormat DEFAULT = new DecimalFormat("###,###,##0.#");

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    public String getFormattedValue(float value) {
        // MPAndroidChart returns String.valueOf(value) here, not this pattern.
        return DEFAULT.format(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value, axis);
    }
}
