/*
 * Custom view that fills one downward-pointing triangle in a fixed colour at its top-left corner.
 * The triangle is 40 pixels wide along the top edge and 17 pixels tall. Its Paint and Path are
 * rebuilt on every draw.
 */
package com.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class SanJiao extends View {

    public SanJiao(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setColor(0xccafd1e5);
        Path path = new Path();
        path.moveTo(0, 0); // 此点为多边形的起点
        path.lineTo(40, 0);
        path.lineTo(20, 17);
        path.close(); // 使这些点构成封闭的多边形
        canvas.drawPath(path, paint);
    }

    public SanJiao(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
