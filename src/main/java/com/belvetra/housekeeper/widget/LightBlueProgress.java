/*
 * A ProgressBar that draws its progress drawable itself. For a LayerDrawable, layer 0 fills the
 * whole bar, and layer 1, when present, spans from the left edge to the progress width. Any other
 * drawable is drawn only across the progress width.
 */
package com.belvetra.housekeeper.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class LightBlueProgress extends ProgressBar {

    public LightBlueProgress(Context context) {
        super(context);
    }

    public LightBlueProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LightBlueProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        
        Drawable pic = getProgressDrawable();
        // Converts progress into pixels. Example: progress 30 out of 100 on a 200-wide bar gives
        // 60.
        int progress = (int)(getProgress() * w * 1f / getMax());
        if (pic instanceof LayerDrawable) {
            LayerDrawable ld = (LayerDrawable)pic;
            Drawable bg = ld.getDrawable(0);
            bg.setBounds(0, 0, w, h);
            bg.draw(canvas);
            if (ld.getNumberOfLayers() >= 2) {
                Drawable fg = ld.getDrawable(1);
                // The bounds end at the progress width, so the foreground is squeezed to fit that
                // width rather than cut off.
                fg.setBounds(0, 0, progress, h);
                fg.draw(canvas);
            }
        } else {
            pic.setBounds(0, 0, progress, h);
            pic.draw(canvas);
        }
        
    }
}
