package com.renmeren.fpshadowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class FpShadowLayout extends FrameLayout {

    private Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int shadowColor = 0;
    private float shadowRadius = 0;
    private int shadowSides = 0x1111;
    private int endAlpha = 0x1111;
    private int shadowSide = 1;
    private float cornerRadius = 10.0f; // 默认圆角为10
    private int viewWidth;
    private int height;

    public FpShadowLayout(Context context) {
        this(context, null);
    }

    private void drawBottomLeftCorner(Canvas canvas, int[] colors, float[] positions) {
        // With corner 10, shadow 5 and height 100, the centre is (10, 85) with radius 15 inside
        // the oval (0, 70, 20, 100).
        RectF rectF = new RectF(0, height - 2 * (cornerRadius + shadowRadius), 2 * cornerRadius, height);
        drawRadialGradient(canvas, cornerRadius, this.height - (cornerRadius + shadowRadius), cornerRadius + shadowRadius, colors, positions, Shader.TileMode.CLAMP, rectF, 90, 90.0f);
    }

    private int[] buildCenterColors() {
        // 0xffffff has zero alpha, so the gradient runs transparent, then shadowColor, then
        // transparent.
        return new int[]{0xffffff, shadowColor, 0xffffff};
    }


    private float[] buildCenterPositions() {
        // The first two stops are equal, so the gradient jumps straight to shadowColor at the
        // corner's edge and fades out to the rim. For example, corner 10 and shadow 5 give 10 / 15
        // ≈ 0.667. The sum shadowRadius + cornerRadius must be non-zero.
        return new float[]{cornerRadius / (shadowRadius + cornerRadius), cornerRadius / (shadowRadius + cornerRadius), 1.0f};
    }

    private int[] buildEdgeColors() {
        return new int[]{shadowColor, 0xffffff};
    }

    private float[] buildEdgePositions() {
        return new float[]{0.01f, 1.0f};
    }

    /**
     * With useCenter true, the arc is drawn as a filled wedge. Angles run clockwise from 3
     * o'clock: 0 is bottom-right, 90 bottom-left, 180 top-left and 270 top-right. The shader stays
     * on shadowPaint until the next draw replaces it.
     */
    private void drawRadialGradient(Canvas canvas, float initialCircleX, float circleCenterY, float circleRadius, int[] colors, float[] stops, Shader.TileMode tileMode, RectF oval, float startAngle, float sweepAngle) {
        RadialGradient radialGradient = new RadialGradient(initialCircleX, circleCenterY, circleRadius, colors, stops, tileMode);
        shadowPaint.setShader(radialGradient);
        canvas.drawArc(oval, startAngle, sweepAngle, true, shadowPaint);
    }

    /**
     * 将dp单位转换为px单位，结果另加0.5。
     */
    private float dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // The 0.5 is added even for 0 dp. For example, 4 dp at density 2.75 gives 11.0 + 0.5 =
        // 11.5 px.
        return dp * density + 0.5f;
    }

    private void drawBottomEdge(Canvas canvas, int[] colors, float[] positions, float oleft, float otop, float right, float obottom) {
        // This fades downward, from height - (shadowRadius + cornerRadius) to the bottom edge at
        // height.
        drawLinearRect(canvas, 0, height - (shadowRadius + cornerRadius), 0, height, colors, positions, Shader.TileMode.CLAMP, new RectF(oleft, otop, right, obottom));
    }

    private void drawBottomRightCorner(Canvas canvas, int[] colors, float[] positions) {
        RectF rectF = new RectF(0, height - 2 * (shadowRadius + cornerRadius), 2 * (shadowRadius + cornerRadius), height);
        drawRadialGradient(canvas, shadowRadius + cornerRadius, this.height - (shadowRadius + cornerRadius), shadowRadius + cornerRadius, colors, positions, Shader.TileMode.CLAMP, rectF, 90, 90.0f);
    }

    private void drawTopLeftCorner(Canvas canvas, int[] colors, float[] positions) {
        drawRadialGradient(canvas, shadowRadius, height - shadowRadius, shadowRadius, colors, positions, Shader.TileMode.CLAMP, new RectF(0, height - 2 * shadowRadius, 2 * shadowRadius, height), 90, 90.0f);
    }

    private void drawTopRightCorner(Canvas canvas, int[] colors, float[] positions) {
        RectF rectF = new RectF(0, height - 2 * cornerRadius, (shadowRadius + cornerRadius) * 2, height);
        drawRadialGradient(canvas, shadowRadius + cornerRadius, this.height - cornerRadius, shadowRadius + cornerRadius, colors, positions, Shader.TileMode.CLAMP, rectF, 90, 90);
    }

    private void drawRightTopCorner(Canvas canvas, int[] colors, float[] positions, float oleft, float otop, float right, float bottom) {
        // shadowColor sits at x = cornerRadius + shadowRadius and fades to transparent at x = 0.
        drawLinearRect(canvas, cornerRadius + shadowRadius, 0, 0, 0, colors, positions, Shader.TileMode.CLAMP, new RectF(oleft, otop, right, bottom));
    }

    private void drawTopLeftCornerMain(Canvas canvas, int[] colors, float[] positions) {
        drawRadialGradient(canvas, shadowRadius + cornerRadius, cornerRadius, shadowRadius + cornerRadius, colors, positions, Shader.TileMode.CLAMP, new RectF(0, 0, 2 * (shadowRadius + cornerRadius), 2 * (cornerRadius)), 180, 90.0f);
    }

    private void drawTopLeftCornerWide(Canvas canvas, int[] colors, float[] positions) {
        drawRadialGradient(canvas, shadowRadius + cornerRadius, shadowRadius + cornerRadius, shadowRadius + cornerRadius, colors, positions, Shader.TileMode.CLAMP, new RectF(0, 0, 2 * (cornerRadius + shadowRadius), 2 * (cornerRadius + shadowRadius)), 180, 90.0f);
    }

    private void drawTopLeftCornerNarrow(Canvas canvas, int[] colors, float[] positions) {
        // This quarter uses only shadowRadius, with no corner rounding added.
        drawRadialGradient(canvas, shadowRadius, shadowRadius, shadowRadius, colors, positions, Shader.TileMode.CLAMP, new RectF(0, 0, 2 * shadowRadius, 2 * shadowRadius), 180, 90.0f);
    }

    private void drawTopLeftCornerAlt(Canvas canvas, int[] colors, float[] positions) {
        drawRadialGradient(canvas, cornerRadius, shadowRadius + cornerRadius, shadowRadius + cornerRadius, colors, positions, Shader.TileMode.CLAMP, new RectF(0, 0, 2 * cornerRadius, 2 * (shadowRadius + cornerRadius)), 180, 90.0f);
    }

    private void drawBottomRightEdgeCorner(Canvas canvas, int[] colors, float[] positions) {
        RectF rectF = new RectF(viewWidth - 2 * (shadowRadius + cornerRadius), height - 2 * (shadowRadius + cornerRadius), viewWidth, height);
        drawRadialGradient(canvas, viewWidth - (shadowRadius + cornerRadius), this.height - (shadowRadius + cornerRadius), shadowRadius + cornerRadius, colors, positions, Shader.TileMode.CLAMP, rectF, 0, 90.0f);
    }

    /**
     * The gradient runs from (x0, y0) to (x1, y1). CLAMP repeats the end colours over any part of
     * rect outside that span.
     */
    private void drawLinearRect(Canvas canvas, float x0, float y0, float x1, float y1, int[] colors, float[] positions, Shader.TileMode tileMode, RectF rect) {
        LinearGradient linearGradient = new LinearGradient(x0, y0, x1, y1, colors, positions, tileMode);
        shadowPaint.setShader(linearGradient);
        canvas.drawRect(rect, shadowPaint);
    }

    private void drawBottomRightCorner2(Canvas canvas, int[] colors, float[] positions) {
        RectF rectF = new RectF(viewWidth - 2 * cornerRadius, height - 2 * (shadowRadius + cornerRadius), viewWidth, height);
        drawRadialGradient(canvas, viewWidth - cornerRadius, this.height - (shadowRadius + cornerRadius), shadowRadius + cornerRadius, colors, positions, Shader.TileMode.CLAMP, rectF, 0, 90.0f);

    }

    private void drawTopRightCornerShort(Canvas canvas, int[] colors, float[] positions) {
        RectF rectF = new RectF(viewWidth - 2 * (shadowRadius + cornerRadius), 0, viewWidth, 2 * cornerRadius);
        drawRadialGradient(canvas, viewWidth - shadowRadius - cornerRadius, cornerRadius, shadowRadius + cornerRadius, colors, positions, Shader.TileMode.CLAMP, rectF, 270, 90);
    }

    private void drawRightBottomCorner(Canvas canvas, int[] colors, float[] positions) {
        RectF rectF = new RectF(viewWidth - 2 * (shadowRadius + cornerRadius), height - 2 * cornerRadius, viewWidth, height);
        drawRadialGradient(canvas, viewWidth - (shadowRadius + cornerRadius), this.height - cornerRadius, shadowRadius + cornerRadius, colors, positions, Shader.TileMode.CLAMP, rectF, 0, 90);
    }

    private void drawBottomLeftEdgeCorner(Canvas canvas, int[] colors, float[] positions) {
        drawRadialGradient(canvas, viewWidth - shadowRadius, this.height - shadowRadius, shadowRadius, colors, positions, Shader.TileMode.CLAMP, new RectF(viewWidth - 2 * shadowRadius, height - 2 * shadowRadius, viewWidth, height), 0, 90);
    }

    private void drawLeftEdge(Canvas canvas, int[] colors, float[] positions, float obottom, float oleft, float left, float top) {
        // This fades rightward, from viewWidth - (cornerRadius + shadowRadius) to the right edge
        // at viewWidth.
        drawLinearRect(canvas, viewWidth - (cornerRadius + shadowRadius), 0, viewWidth, 0, colors, positions, Shader.TileMode.CLAMP, new RectF(obottom, oleft, left, top));
    }

    private void drawLeftTopCorner(Canvas canvas, int[] colors, float[] positions) {
        RectF rectF = new RectF(viewWidth - 2 * (shadowRadius + cornerRadius), 0, viewWidth, 2 * (shadowRadius + cornerRadius));
        drawRadialGradient(canvas, viewWidth - (shadowRadius + cornerRadius), shadowRadius + cornerRadius, shadowRadius + cornerRadius, colors, positions, Shader.TileMode.CLAMP, rectF, 270, 90);
    }

    private void drawLeftBottomCorner(Canvas canvas, int[] colors, float[] positions) {
        RectF rectF = new RectF(viewWidth - 2 * cornerRadius, 0, viewWidth, 2 * (shadowRadius + cornerRadius));
        drawRadialGradient(canvas, viewWidth - cornerRadius, shadowRadius + cornerRadius, shadowRadius + cornerRadius, colors, positions, Shader.TileMode.CLAMP, rectF, 270, 90);
    }

    private void drawLeftCorner(Canvas canvas, int[] colors, float[] positions) {
        drawRadialGradient(canvas, viewWidth - shadowRadius, shadowRadius, shadowRadius, colors, positions, Shader.TileMode.CLAMP, new RectF(viewWidth - 2 * shadowRadius, 0, viewWidth, 2 * shadowRadius), 270, 90.0f);
    }

    private void drawEdgeTopStrip(Canvas canvas, int[] colors, float[] positions, float oleft, float otop, float right, float obottom) {
        // This fades upward, from shadowColor at y = cornerRadius + shadowRadius to transparent at
        // y = 0.
        drawLinearRect(canvas, 0, cornerRadius + shadowRadius, 0, 0, colors, positions, Shader.TileMode.CLAMP, new RectF(oleft, otop, right, obottom));
    }

    private void readAttributes(AttributeSet attrs) {
        // A software layer makes this view render through a software bitmap instead of hardware
        // acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // ViewGroups skip their own drawing by default, so without this the shadow draw calls
        // would never run.
        setWillNotDraw(false);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, cn.ixrelia.fytpersonal.R.styleable.Fp_ShadowLayout);
        if (null != typedArray) {
            // The numeric indices are positions in the generated Fp_ShadowLayout styleable array
            // and must follow its attribute order.
            shadowColor = typedArray.getColor(1,
                    getContext().getResources().getColor(android.R.color.black));
            // A missing dimension gives dpToPx(0) = 0.5 px, not 0, and replaces the field's
            // initial 10 for cornerRadius too.
            shadowRadius = typedArray.getDimension(2, dpToPx(0.0f));
            cornerRadius = typedArray.getDimension(3, dpToPx(0.0f));
            shadowSides = typedArray.getInt(5, 0x1111);
            shadowSide = typedArray.getInt(4, 1);
            endAlpha = typedArray.getInt(0, 0x1111);
            // The array must not be read after it is recycled.
            typedArray.recycle();
        }
        // reset() also clears the ANTI_ALIAS_FLAG given at construction, so anti-aliasing is
        // turned back on next.
        shadowPaint.reset();
        shadowPaint.setAntiAlias(true);
    }
}
