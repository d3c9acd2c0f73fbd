/*
 * ImageView with rounded corners. Each draw renders the view into an offscreen bitmap, erases the
 * four corner areas outside a quarter ellipse with a destination-out paint, and then copies the
 * bitmap to the real canvas. The radii come from XML dimensions when attributes are present;
 * otherwise 5 is scaled by screen density. Both paints are built once in initAttrs and shared by
 * every draw.
 */
package cn.ixrelia.creprice.trend.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.ixrelia.fytpersonal.R;

public class RoundAngleImageView extends ImageView {

    /**
     * Replaced by XML values or multiplied by density, e.g. 5 × 3.0 = 15 px on a density-3 screen;
     * if attributes are present but give no radius, the unscaled 5 px is kept.
     */
    private int radiusX = 5; // X方向圆角 px
    private int radiusY = 5; // Y方向圆角 px
    private Paint cornerPaint; // 画角的画笔
    private Paint bitmapPaint; // bitmap画笔

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public RoundAngleImageView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    /**
     * 左下角
     */
    private void drawBottomLeftCorner(Canvas canvas) {
        // Traces the corner square's left and bottom edges, then arcs from the ellipse's bottom
        // point at 90° to its left point at 180°, enclosing only the sliver outside the rounded
        // edge.
        Path path = new Path();
        path.moveTo(0, getHeight() - radiusY);
        path.lineTo(0, getHeight());
        path.lineTo(radiusX, getHeight());
        RectF rectF = new RectF(0, getHeight() - 2 * radiusY, 0 + 2 * radiusX,
                getHeight());
        path.arcTo(rectF, 90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);

    }

    /**
     * 左上角
     */
    private void drawTopLeftCorner(Canvas canvas) {
        // Start angle −90 is the ellipse's top point (radiusX, 0), and the negative sweep runs
        // counterclockwise to its left point (0, radiusY).
        Path path = new Path();
        path.moveTo(0, radiusY);
        path.lineTo(0, 0);
        path.lineTo(radiusX, 0);
        RectF rectF = new RectF(0, 0, 0 + 2 * radiusX, 0 + 2 * radiusY);
        path.arcTo(rectF, -90, -90);
        path.close();
        canvas.drawPath(path, cornerPaint);

    }

    /**
     * 右下角
     */
    private void drawBottomRightCorner(Canvas canvas) {
        // The arc runs clockwise from 0° at (width, height − radiusY) to 90° at (width − radiusX,
        // height), and close returns to the starting corner.
        Path path = new Path();
        path.moveTo(getWidth() - radiusX, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - radiusY);
        RectF rectF = new RectF(getWidth() - 2 * radiusX, getHeight() - 2
                * radiusY, getWidth(), getHeight());
        path.arcTo(rectF, 0, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);

    }

    /**
     * 右上角
     */
    private void drawTopRightCorner(Canvas canvas) {
        // The arc runs from the ellipse's top point (width − radiusX, 0) at −90° to its right
        // point (width, radiusY) at 0°.
        Path path = new Path();
        path.moveTo(getWidth(), radiusY);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - radiusX, 0);
        RectF rectF = new RectF(getWidth() - 2 * radiusX, 0, 0
                + getWidth(), 0 + 2 * radiusY);
        path.arcTo(rectF, -90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);

    }

    private void initAttrs(Context context, AttributeSet attrs) {
        if(attrs!=null){
        	TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
        	// Indices follow the styleable's attribute order; the current field values serve as
        	// pixel defaults.
        	radiusX = a.getDimensionPixelSize(1, radiusX);
        	radiusY = a.getDimensionPixelSize(0, radiusY);
        }else{
        	// Views created in code have no attributes, so the defaults are treated as dp and
        	// converted using the display density.
        	float scale = context.getResources().getDisplayMetrics().density;
        	radiusX = (int) (radiusX * scale);
			radiusY = (int) (radiusY * scale);
        }
        
        cornerPaint = new Paint();
        cornerPaint.setColor(android.graphics.Color.WHITE);
        cornerPaint.setAntiAlias(true);
        // DST_OUT clears the destination wherever the path is painted, so the corner shapes become
        // transparent whatever the paint colour.
        cornerPaint.setXfermode(new PorterDuffXfermode(
                PorterDuff.Mode.DST_OUT));
        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }

    @Override
    public void draw(Canvas canvas) {
        // Bitmap.createBitmap rejects zero sizes, so a view not yet sized draws normally, without
        // rounding.
        if (getWidth() <= 0 || getHeight() <= 0) {
            super.draw(canvas);
            return;
        }
        // A new ARGB_8888 bitmap is allocated on every draw so the erased corners keep their
        // alpha; it is recycled as soon as it has been copied.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(bitmap);
        // The full ImageView output is drawn offscreen first, so the corners are erased from the
        // finished content.
        super.draw(canvas2);

        // 4个角
        drawTopLeftCorner(canvas2);
        drawTopRightCorner(canvas2);
        drawBottomLeftCorner(canvas2);
        drawBottomRightCorner(canvas2);

        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        bitmap.recycle();
    }


}
