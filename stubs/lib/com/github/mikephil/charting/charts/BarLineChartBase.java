// Replacement in stubs/ for MPAndroidChart (not the real library).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

/** A chart between an x axis and a left and right y axis: grid, labels, limit lines, legend, then the data. */
public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IDataSet<? extends Entry>>>
        extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /**
     * These gesture flags are only stored and read back by getters; no touch code here uses them,
     * so the chart never zooms or pans, unlike MPAndroidChart, where they drive its gesture
     * handling.
     */
    private boolean scaleEnabled = true;
    private boolean dragEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    private boolean clipValuesToContent;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setClipValuesToContent(boolean enabled) {
        clipValuesToContent = enabled;
    }

    public boolean isClipValuesToContentEnabled() {
        return clipValuesToContent;
    }

    /** Extra x room on each side (bars need half a bar). */
    protected float xSpace() {
        return 0f;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (mData == null) {
            return;
        }
        mXAxis.calculate(mData.getXMin() - xSpace(), mData.getXMax() + xSpace());
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    protected float toPixelX(float x) {
        float range = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
        return mContent.left + (range == 0 ? 0 : (x - mXAxis.mAxisMinimum) / range * mContent.width());
    }

    protected float toPixelY(float y, YAxis.AxisDependency axis) {
        YAxis a = getAxis(axis);
        float range = a.mAxisMaximum - a.mAxisMinimum;
        return mContent.bottom - (range == 0 ? 0 : (y - a.mAxisMinimum) / range * mContent.height());
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled() || axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART) {
            return 0f;
        }
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        float width = 0;
        for (int i = 0; i < axis.mEntries.length; i++) {
            width = Math.max(width, mTextPaint.measureText(axis.getFormattedLabel(i)));
        }
        return width + dp(axis.getXOffset()) * 2;
    }

    private void computeContent() {
        notifyDataSetChanged();
        float legendHeight = mLegend.isEnabled() ? dp(mLegend.getTextSize()) + dp(mLegend.getYOffset()) * 2 : 0;
        boolean legendTop = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        float xLabelHeight = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()
                ? dp(mXAxis.getTextSize()) + dp(mXAxis.getYOffset()) * 2 : 0;
        boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        mContent.set(dp(mExtraLeftOffset) + labelWidth(mAxisLeft) + dp(5),
                dp(mExtraTopOffset) + (legendTop ? legendHeight : 0) + (xTop ? xLabelHeight : 0) + dp(5),
                getWidth() - dp(mExtraRightOffset) - labelWidth(mAxisRight) - dp(5),
                getHeight() - dp(mExtraBottomOffset) - (legendTop ? 0 : legendHeight) - (xTop ? 0 : xLabelHeight) - dp(5));
    }

    @Override
    protected void drawChart(Canvas canvas) {
        computeContent();
        drawGridAndLabels(canvas);
        // Limit lines are painted before the data, so data covers them; in MPAndroidChart they are
        // drawn over the data unless setDrawLimitLinesBehindData(true) is set.
        drawLimitLines(canvas, mAxisLeft);
        drawLimitLines(canvas, mAxisRight);
        int save = canvas.save();
        if (clipValuesToContent) {
            canvas.clipRect(mContent);
        }
        drawData(canvas);
        canvas.restoreToCount(save);
        drawLegend(canvas);
    }

    protected abstract void drawData(Canvas canvas);

    private void linePaint(AxisBase axis, boolean grid) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(grid ? axis.getGridColor() : axis.getAxisLineColor());
        mPaint.setStrokeWidth(dp(grid ? axis.getGridLineWidth() : axis.getAxisLineWidth()));
        float[] dash = axis.getGridDash();
        mPaint.setPathEffect(grid && dash != null ? new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]) : null);
    }

    private void drawGridAndLabels(Canvas canvas) {
        if (mXAxis.isEnabled()) {
            // Only TOP puts x labels above the content; BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE
            // all fall through to labels below the content, unlike the library, which draws each
            // of those positions differently.
            boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < mXAxis.mEntries.length; i++) {
                float px = toPixelX(mXAxis.mEntries[i]);
                if (mXAxis.isDrawGridLinesEnabled()) {
                    linePaint(mXAxis, true);
                    canvas.drawLine(px, mContent.top, px, mContent.bottom, mPaint);
                }
                if (mXAxis.isDrawLabelsEnabled()) {
                    float py = top ? mContent.top - dp(mXAxis.getYOffset())
                            : mContent.bottom + dp(mXAxis.getYOffset()) + dp(mXAxis.getTextSize());
                    canvas.drawText(mXAxis.getFormattedLabel(i), px, py, mTextPaint);
                }
            }
            if (mXAxis.isDrawAxisLineEnabled()) {
                linePaint(mXAxis, false);
                float py = top ? mContent.top : mContent.bottom;
                canvas.drawLine(mContent.left, py, mContent.right, py, mPaint);
            }
        }
        drawYAxis(canvas, mAxisLeft);
        drawYAxis(canvas, mAxisRight);
        mPaint.setPathEffect(null);
    }

    private void drawYAxis(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled()) {
            return;
        }
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        boolean inside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(left != inside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float edge = left ? mContent.left : mContent.right;
        float labelX = left != inside ? edge - dp(axis.getXOffset()) : edge + dp(axis.getXOffset());
        for (int i = 0; i < axis.mEntries.length; i++) {
            float py = toPixelY(axis.mEntries[i], axis.getAxisDependency());
            if (axis.isDrawGridLinesEnabled()) {
                linePaint(axis, true);
                canvas.drawLine(mContent.left, py, mContent.right, py, mPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                canvas.drawText(axis.getFormattedLabel(i), labelX, py + dp(axis.getTextSize()) / 3f, mTextPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            linePaint(axis, false);
            canvas.drawLine(edge, mContent.top, edge, mContent.bottom, mPaint);
        }
    }

    private void drawLimitLines(Canvas canvas, YAxis axis) {
        for (LimitLine line : axis.getLimitLines()) {
            if (!line.isEnabled()) {
                continue;
            }
            float py = toPixelY(line.getLimit(), axis.getAxisDependency());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setPathEffect(null);
            mPaint.setColor(line.getLineColor());
            mPaint.setStrokeWidth(dp(line.getLineWidth()));
            canvas.drawLine(mContent.left, py, mContent.right, py, mPaint);
            if (line.getLabel() != null && !line.getLabel().isEmpty()) {
                mTextPaint.setColor(line.getTextColor());
                mTextPaint.setTextSize(dp(line.getTextSize()));
                // The label always sits at the right end just above the line; the line's
                // LimitLabelPosition, which the library honours, is not read here.
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(line.getLabel(), mContent.right, py - dp(2), mTextPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled() || mData == null) {
            return;
        }
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        float form = dp(mLegend.getFormSize());
        float space = dp(mLegend.getXEntrySpace());
        float gap = dp(mLegend.getFormToTextSpace());
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float total = 0;
        for (IDataSet<? extends Entry> set : sets) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                total += form + gap + mTextPaint.measureText(set.getLabel()) + space;
            }
        }
        float x;
        // Lays every labelled entry out on one horizontal row with no wrapping, whereas the
        // library's Legend also supports vertical orientation and word wrap.
        switch (mLegend.getHorizontalAlignment()) {
            case CENTER:
                x = (getWidth() - total) / 2f;
                break;
            case RIGHT:
                x = getWidth() - total - dp(mLegend.getXOffset());
                break;
            default:
                x = dp(mLegend.getXOffset());
        }
        float textSize = dp(mLegend.getTextSize());
        float baseline = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                ? dp(mLegend.getYOffset()) + textSize : getHeight() - dp(mLegend.getYOffset());
        float centerY = baseline - textSize / 3f;
        for (IDataSet<? extends Entry> set : sets) {
            if (set.getLabel() == null || set.getLabel().isEmpty()) {
                continue;
            }
            mPaint.setPathEffect(null);
            mPaint.setColor(set.getColor());
            if (mLegend.getForm() == Legend.LegendForm.LINE) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp(mLegend.getFormLineWidth()));
                canvas.drawLine(x, centerY, x + form, centerY, mPaint);
            } else if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x + form / 2f, centerY, form / 2f, mPaint);
            } else if (mLegend.getForm() != Legend.LegendForm.NONE && mLegend.getForm() != Legend.LegendForm.EMPTY) {
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(x, centerY - form / 2f, x + form, centerY + form / 2f, mPaint);
            }
            x += form + gap;
            canvas.drawText(set.getLabel(), x, baseline, mTextPaint);
            x += mTextPaint.measureText(set.getLabel()) + space;
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            IDataSet<? extends Entry> set = sets.get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = toPixelX(e.getX());
                float py = toPixelY(e.getY(), set.getAxisDependency());
                float distance = Math.abs(px - x) * 1000 + Math.abs(py - y);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s);
                    best.setDraw(px, py);
                }
            }
        }
        return best;
    }

    @Override
    public void highlightValue(Highlight h, boolean callListener) {
        if (h != null && mData != null) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
            if (set != null) {
                h.setDraw(toPixelX(h.getX()), toPixelY(h.getY(), set.getAxisDependency()));
            }
        }
        super.highlightValue(h, callListener);
    }
}
