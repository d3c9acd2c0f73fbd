/*
 * ImageView whose drawing is always clipped to a rounded rectangle with cornerRadius pixels on
 * both axes. With clipEnabled off it draws as a normal ImageView inside that clip. With
 * clipEnabled on, draw paints the background and then the image, each scaled to cover the view
 * from its top-left corner. Each constructor turns off hardware acceleration through DisplayUtil.
 */
package cn.ixrelia.creprice.basic.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.ixrelia.creprice.basic.toolkit.Graphics.DisplayUtil;

public class RoundRectImageView extends ImageView {

    /**
     * Public and read on every draw, so a change shows on the next redraw.
     */
    public int cornerRadius = 12;
    private boolean clipEnabled = false;

    public RoundRectImageView(Context context) {
        super(context);
        DisplayUtil.disableHardwareAcceleration(this);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayUtil.disableHardwareAcceleration(this);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        DisplayUtil.disableHardwareAcceleration(this);
    }

    /**
     * Scales by the larger ratio so the view is covered: a 100 × 50 image in a 200 × 200 view
     * scales by 4 to 400 × 200, and the clip cuts off the right part. A drawable without an
     * intrinsic size is stretched to the view.
     */
    private void drawCover(Canvas canvas, Drawable drawable, int width, int height) {
        if (null == canvas)       { return; }
        if (null == drawable)     { return; }
        if (width == 0)           { return; }
        if (height == 0)          { return; }

        //等比缩放至铺满视图
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return;
        }
        float scaleX = (width * 1.0f) / drawableWidth;
        float scaleY = (height * 1.0f) / drawableHeight;
        float scale = scaleX > scaleY ? scaleX : scaleY;
        drawable.setBounds(0, 0, (int)(drawableWidth * scale), (int)(drawableHeight * scale));
        drawable.draw(canvas);
    }//end : drawCover


    public void setClipEnabled(boolean clipEnabled, boolean repaint) {
        this.clipEnabled = clipEnabled;
        if (repaint) {
            // postInvalidate may be called from any thread.
            postInvalidate();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        Path path = new Path();
        path.reset();
        // save and restore keep the clip from affecting later drawing on the same canvas.
        canvas.save();

        path.addRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(path);
        if (!clipEnabled) {
            super.draw(canvas);
        }
        else {
            drawCover(canvas, getBackground(), width, height);
            drawCover(canvas, getDrawable(), width, height);
        }
        canvas.restore();
    }//end : draw

}//end class : RoundRectImageView
