// Replacement in stubs/ for AigeStudio WheelPicker (not the real library).
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A picker that holds a list of items and shows the selected one and its neighbours. */
public class WheelPicker extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> data = new ArrayList<>();
    private int selected;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        selected = Math.min(selected, Math.max(0, this.data.size() - 1));
        invalidate();
    }

    public List<?> getData() {
        return data;
    }

    public void setSelectedItemPosition(int position) {
        selected = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public int getCurrentItemPosition() {
        return selected;
    }

    /**
     * This stub only draws and handles no touch, so only setSelectedItemPosition moves the
     * selection; the library's picker scrolls on drag and fling.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float line = paint.getTextSize() * 2;
        float cy = getHeight() / 2f;
        for (int i = Math.max(0, selected - 2); i <= Math.min(data.size() - 1, selected + 2); i++) {
            paint.setAlpha(i == selected ? 255 : 110);
            canvas.drawText(String.valueOf(data.get(i)), getWidth() / 2f, cy + (i - selected) * line, paint);
        }
    }
}
