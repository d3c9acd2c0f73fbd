/*
 * Draws an ImageView clipped to a rounded rectangle the size of the view. draw sets the clip
 * first. With rounding off, it lets ImageView render normally inside that clip. With rounding on,
 * it skips ImageView's own drawing and instead paints the background and then the image through
 * drawCover, each scaled to cover the whole view. setRoundEnabled and setLoading only store flags
 * and can post a redraw.
 */
package com.lib.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lib.toolkit.Graphics.DensityUtils;

public class RoundRectImageView extends ImageView {
    public RoundRectImageView(Context context) {
        super(context);
        DensityUtils.prepareView(this);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DensityUtils.prepareView(this);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        DensityUtils.prepareView(this);
    }

    /**
     * Radius in pixels for both corner axes, read on every draw; a change shows at the next
     * invalidate.
     */
    public int cornerRadius = 12;
    private boolean roundEnabled = false;

    // Scales the drawable from the top-left corner and draws it onto the canvas.
    private void drawCover(Canvas canvas, Drawable drawable, int width, int height) {
        if (canvas == null) return;
        if (drawable == null) return;
        if (width == 0) return;
        if (height == 0) return;
        int rawWidth = drawable.getIntrinsicWidth();
        int rawHeight = drawable.getIntrinsicHeight();
        // A drawable with no intrinsic size, such as a plain color, is stretched to the view.
        if (rawWidth <= 0 || rawHeight <= 0) {
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return;
        }

        // Takes the larger of the two axis ratios so both sides reach the view. For a 200x100 view
        // and a 50x50 image the ratios are 4 and 2, giving a 200x200 image whose lower half is cut
        // off by the clip.
        float bounds_scale = 1.0f;
        bounds_scale = bounds_scale * (float) width / (float) rawWidth;
        float temp = 1.0f * (float) height / (float) rawHeight;
        if (temp > bounds_scale)
            bounds_scale = temp;

        int actualw = (int) (((float) rawWidth) * bounds_scale);
        int actualh = (int) (((float) rawHeight) * bounds_scale);
        drawable.setBounds(0, 0, actualw, actualh);
        drawable.draw(canvas);
    }

    private boolean loading = false;

    /** Marks the image as still loading (MyGallery sets it before each bind). */
    public void setLoading(boolean loading, boolean refresh) {
        this.loading = loading;
        if (refresh) postInvalidate();
    }

    public void setRoundEnabled(boolean enabled, boolean refresh) {
        this.roundEnabled = enabled;
        if (refresh) postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        Path clipPath = new Path();
        clipPath.reset();

        canvas.save();
        clipPath.addRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, Path.Direction.CW);
        // Newer releases use the one-argument clip, which intersects; older ones keep the REPLACE
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipPath(clipPath);
        } else {
            canvas.clipPath(clipPath, Region.Op.REPLACE);
        }

        if (!roundEnabled) {
            super.draw(canvas);
            canvas.restore();
            return;
        }

        drawCover(canvas, this.getBackground(), width, height);
        drawCover(canvas, this.getDrawable(), width, height);

        canvas.restore();
    }
}
