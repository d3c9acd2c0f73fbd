/*
 * An ImageView that by default draws its own way: the background is stretched over the whole view,
 * then the image is scaled uniformly to cover the view and clipped to its bounds.
 * enbalePainMyself(false) switches back to ImageView's normal drawing.
 */
package com.lib.widgets.person;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScaledImageView extends ImageView {
    public ScaledImageView(Context context) {
        super(context);
        com.lib.toolkit.Graphics.GraphicsToolkit.autoEnableViewAcceleration(this);
    }

    public ScaledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        com.lib.toolkit.Graphics.GraphicsToolkit.autoEnableViewAcceleration(this);
    }

    public ScaledImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        com.lib.toolkit.Graphics.GraphicsToolkit.autoEnableViewAcceleration(this);
    }

    private boolean paintMyself=true;
    public void enbalePainMyself(boolean enable){
        paintMyself=enable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!paintMyself) {
            super.onDraw(canvas);
        } else {
            int w = getWidth();
            int h = getHeight();

            Drawable fg = getDrawable();
            Drawable bg = getBackground();
            if (bg != null) {
                bg.setBounds(0, 0, w, h);
                bg.draw(canvas);
            }

            if (fg != null) {
                canvas.save();
                int picw = fg.getIntrinsicWidth();
                int pich = fg.getIntrinsicHeight();
                float scalex = w * 1.f / picw;
                float scaley = h * 1.f / pich;
                float scale;
                int x, y;
                // The larger factor wins, so both sides reach at least the view size. A 50x200
                // image in a 100x100 view gives scalex 2 and scaley 0.5, so scale is 2 and the
                // image becomes 100x400.
                if (scalex > scaley) {
                    scale = scalex;
                } else {
                    scale = scaley;
                }
                canvas.clipRect(0, 0, w, h);
                picw = (int) (picw * scale);
                pich = (int) (pich * scale);
                // A side no larger than the view is centered, and a larger one is aligned to the
                // left or top edge. The 100x400 example is drawn at (0,0) and shows only its top
                // 100 px.
                if (picw <= w)
                    x = (w - picw) >> 1;
                else
                    x = 0;
                if (pich <= h)
                    y = (h - pich) >> 1;
                else
                    y = 0;

                fg.setBounds(x, y, x + picw, y + pich);
                fg.draw(canvas);
                canvas.restore();
            }
        }
    }
}
