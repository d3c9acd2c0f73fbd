/*
 * Bar chart entry that carries a string tag; the protected constructor places it at x 0, y 0 with
 * no attached data.
 */
package com.aldelix.lib.choose.entity;

import com.github.mikephil.charting.data.BarEntry;

public class CustomBarEntry extends BarEntry {

    private String tag;

    public String getTag() {
        return tag;
    }

    protected CustomBarEntry() {
        super(0.0F,0.0F,null);
    }
}
