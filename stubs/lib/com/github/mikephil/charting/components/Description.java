// Replacement in stubs/ for MPAndroidChart (not the real library).
package com.github.mikephil.charting.components;

/** Text drawn at the chart's bottom right. */
public class Description extends ComponentBase {
    private String text = "Description Label";

    public Description() {
        mTextSize = 8f;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
