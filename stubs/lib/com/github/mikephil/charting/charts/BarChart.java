// Replacement in stubs/ for MPAndroidChart (not the real library).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Draws each entry as a bar from 0 to its value; the data sets of one x stand side by side. */
public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() {
        return mData;
    }

    @Override
    protected float xSpace() {
        return mData == null ? 0.5f : mData.getBarWidth() / 2f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        int count = Math.max(1, mData.getDataSetCount());
        float width = mData.getBarWidth() / count;
        int s = 0;
        for (IBarDataSet set : mData.getDataSets()) {
            if (set.isVisible()) {
                mPaint.setPathEffect(null);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor());
                for (int i = 0; i < set.getEntryCount(); i++) {
                    BarEntry e = set.getEntryForIndex(i);
                    // Splits the bar width among the data sets so each x gets side-by-side bars
                    // automatically; in MPAndroidChart bars of different sets at one x overlap
                    // unless groupBars is called.
                    float left = e.getX() - mData.getBarWidth() / 2f + s * width;
                    float top = toPixelY(Math.max(0f, e.getY()), set.getAxisDependency());
                    float bottom = toPixelY(Math.min(0f, e.getY()), set.getAxisDependency());
                    canvas.drawRect(toPixelX(left), top, toPixelX(left + width), bottom, mPaint);
                    if (set.isDrawValuesEnabled()) {
                        mTextPaint.setColor(0xff000000);
                        mTextPaint.setTextSize(dp(9));
                        mTextPaint.setTextAlign(Paint.Align.CENTER);
                        canvas.drawText(String.valueOf(e.getY()), toPixelX(left + width / 2f), top - dp(3), mTextPaint);
                    }
                }
            }
            s++;
        }
    }
}
