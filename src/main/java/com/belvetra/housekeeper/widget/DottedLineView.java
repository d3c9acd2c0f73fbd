/*
 * A View that draws a dashed line as a row of filled vertical bars across its width. Every
 * background setter is routed to capture a colour and then clear the real background, so only the
 * bars are painted, in that colour. Bar width and gap default to 2dp the first time the view is
 * drawn.
 */
package com.belvetra.housekeeper.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.lib.toolkit.Graphics.GraphicsToolkit;

public class DottedLineView extends View {
    /**
     * A value of 0 or less means the 2dp default is filled in during onDraw.
     */
    private int lineWidth = 0;
    private int lineDistance = 0;
    private Path path;
    private Paint paint;
    /**
     * Starts at 0, which is fully transparent, until a colour background is set.
     */
    private int color;
    
    public DottedLineView(Context context) {
        super(context);
        path = new Path();
        paint = new Paint();
        GraphicsToolkit.autoEnableViewAcceleration(this);
    }

    public DottedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        path = new Path();
        paint = new Paint();
        GraphicsToolkit.autoEnableViewAcceleration(this);
    }

    public DottedLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        path = new Path();
        paint = new Paint();
        GraphicsToolkit.autoEnableViewAcceleration(this);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (lineWidth <= 0) {
            lineWidth = GraphicsToolkit.dipToPix(getContext(), 2);
        }
        if (lineDistance <= 0) {
            lineDistance = GraphicsToolkit.dipToPix(getContext(), 2);
        }
        path.reset();
        paint.setStyle(Paint.Style.FILL);
        // Each step advances by one bar plus one gap. Example: bar 4, gap 4 and width 20 give bars
        // at x = 0, 8 and 16.
        for (int x = 0; x < w; x += lineWidth, x+= lineDistance) {
            path.addRect(x, 0, x + lineWidth, h, Path.Direction.CW);
        }
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }
    
    @Override
    public void setBackgroundColor(int color) {
        // Keeps the colour for the bars and makes the real background transparent so it is not
        // painted behind them.
        this.color = color;
        super.setBackgroundColor(Color.TRANSPARENT);
    } 
    
    @Override
    public void setBackgroundDrawable(Drawable background) {
        // The colour is read by drawing the ColorDrawable into a 1x1 bitmap and reading that
        // pixel. Other drawable types leave the colour unchanged, but the background is still
        // cleared.
        if (background instanceof ColorDrawable) {
            ColorDrawable cd = (ColorDrawable)background;
            cd.setBounds(0, 0, 1, 1);
            Bitmap bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            cd.draw(canvas);
            int[] colors = new int[1];
            bmp.getPixels(colors, 0, 1, 0, 0, 1, 1);
            color = colors[0];
            try {
                bmp.recycle();
            } catch (Throwable e) {
                e.toString();
            }
        }
        super.setBackgroundDrawable(null);
    }
    
    @Override
    public void setBackgroundResource(int resid) {
        // A resid of 0 passes null, which clears the background and keeps the current bar colour.
        setBackgroundDrawable(resid != 0 ? getResources().getDrawable(resid) : null);
    }
}
