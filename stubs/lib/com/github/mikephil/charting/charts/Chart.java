// Replacement in stubs/ for MPAndroidChart (not the real library).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * A view that holds chart data and draws it. A tap selects the nearest value: the listener is told
 * and the marker (if any) is drawn at it.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    protected final Legend mLegend = new Legend();
    protected Description mDescription = new Description();
    protected MarkerView mMarker;
    protected boolean mDrawMarkers = true;
    protected OnChartValueSelectedListener mSelectionListener;
    protected Highlight mHighlight;
    protected final RectF mContent = new RectF();
    protected float mExtraLeftOffset, mExtraRightOffset, mExtraTopOffset, mExtraBottomOffset;
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mNoDataText = "No chart data available.";

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        if (data != null) {
            data.calcMinMax();
        }
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Re-reads the data's ranges after it was changed. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.calcMinMax();
        }
    }

    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public MarkerView getMarker() {
        return mMarker;
    }

    public void setDrawMarkers(boolean enabled) {
        mDrawMarkers = enabled;
    }

    public boolean isDrawMarkersEnabled() {
        return mDrawMarkers;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setExtraLeftOffset(float offset) {
        mExtraLeftOffset = offset;
    }

    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = offset;
    }

    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = offset;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
    }

    public Highlight getHighlight() {
        return mHighlight;
    }

    /** Selects a value (null clears) and tells the listener. */
    public void highlightValue(Highlight h, boolean callListener) {
        Entry e = h == null ? null : entryFor(h);
        mHighlight = e == null ? null : h;
        if (callListener && mSelectionListener != null) {
            if (mHighlight == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, mHighlight);
            }
        }
        invalidate();
    }

    protected Entry entryFor(Highlight h) {
        if (mData == null) {
            return null;
        }
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) {
            return null;
        }
        for (Entry e : set.getEntriesForXValue(h.getX())) {
            if (e.getY() == h.getY()) {
                return e;
            }
        }
        return null;
    }

    /** The value drawn nearest to the touched point, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) {
            return false;
        }
        // Only the finger lifting is handled, so there is none of the dragging, pinching or
        // double-tap that MPAndroidChart's touch listener handles. A tap on a point whose x and
        // data set match the current selection clears it, whereas MPAndroidChart also compares y
        // and the stack index.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            if (h == null || (mHighlight != null && h.getX() == mHighlight.getX()
                    && h.getDataSetIndex() == mHighlight.getDataSetIndex())) {
                highlightValue(null, true);
            } else {
                highlightValue(h, true);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isEmpty()) {
            mTextPaint.setColor(0xfff7bd33);
            mTextPaint.setTextSize(dp(12));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        drawChart(canvas);
        drawDescription(canvas);
        drawMarker(canvas);
    }

    protected abstract void drawChart(Canvas canvas);

    protected void drawDescription(Canvas canvas) {
        if (mDescription == null || !mDescription.isEnabled() || mDescription.getText() == null) {
            return;
        }
        mTextPaint.setColor(mDescription.getTextColor());
        mTextPaint.setTextSize(dp(mDescription.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        // The text is placed from the view's bottom right corner alone, while MPAndroidChart also
        // subtracts the content offsets.
        canvas.drawText(mDescription.getText(), getWidth() - dp(mDescription.getXOffset()),
                getHeight() - dp(mDescription.getYOffset()), mTextPaint);
    }

    protected void drawMarker(Canvas canvas) {
        // This draws a single selection, unlike MPAndroidChart, which loops over all highlighted
        // values and skips any that fall outside the content area.
        if (mMarker == null || !mDrawMarkers || mHighlight == null) {
            return;
        }
        Entry e = entryFor(mHighlight);
        if (e == null) {
            return;
        }
        mMarker.refreshContent(e, mHighlight);
        mMarker.draw(canvas, mHighlight.getDrawX(), mHighlight.getDrawY());
    }
}
