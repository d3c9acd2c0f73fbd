/*
 * Bar chart entry from MPAndroidChart that also carries a label and a unit string, exposed
 * read-only through getters.
 */
package cn.ixrelia.creprice.trend.view;

import com.github.mikephil.charting.data.BarEntry;

public class SupplyBarEntry extends BarEntry {


    private String label;
    private String unit;

    public SupplyBarEntry(float x, float y) {
        super(x, y);
    }

    public String getLabel() {
        return label;
    }

    public String getUnit() {
        return unit;
    }
}
