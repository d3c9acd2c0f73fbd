/*
 * Lays out children like a FrameLayout while painting a soft shadow into a padding band around
 * them. The three-argument constructor reads colour, shadow width, corner radius and three integer
 * selectors into fields; onMeasure turns the side mask into padding of shadowRadius pixels on each
 * selected side, and onSizeChanged records the size that every drawing helper reads. Side bits are
 * 0x1 left, 0x10 top, 0x100 right and 0x1000 bottom. onDraw picks a style from shadowSide (1
 * plain, 256 rounded, anything else draws nothing) and then a branch from the side bits and, in
 * the rounded style, the corner bits in endAlpha. Each piece is a LinearGradient strip or a
 * RadialGradient quarter wedge painted through the one shared shadowPaint, whose shader each
 * helper replaces just before its own draw call.
 */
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

    /**
     * One Paint serves every strip and wedge; each draw helper installs its own freshly built
     * shader immediately before drawing, and onDraw resets the paint at the start of each pass, so
     * no shader carries over from one piece or frame to the next.
     */
    private Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * ARGB colour that the gradients fade from; initAttributes replaces this with the attribute
     * value, falling back to opaque black, and setShadowColor changes it at run time.
     */
    private int shadowColor = 0;
    /**
     * Width in pixels of the shadow band. onMeasure pads each selected side by its int-truncated
     * value, and the strips, wedges and gradient spans in onDraw are all sized from it; for
     * example 12.7 gives 12 px of padding.
     */
    private float shadowRadius = 0;
    /**
     * Side mask with 0x1 left, 0x10 top, 0x100 right and 0x1000 bottom. Every test masks a single
     * bit, so the default 0x1111 selects all four sides and any bits outside these four are
     * ignored by both onMeasure and onDraw.
     */
    private int shadowSides = 0x1111;
    /**
     * Read only in the rounded style, where onDraw uses it as a corner mask: 0x1 top-left, 0x10
     * bottom-left, 0x100 top-right, 0x1000 bottom-right. A set bit draws that corner as a
     * cornerRadius-based rounded piece; a clear bit gives a square radius-shadowRadius join or
     * lets the strip run on to the view edge. Default 0x1111 sets all four.
     */
    private int endAlpha = 0x1111;
    /**
     * Style selector. onDraw has branches only for 1 (plain strips with radius-shadowRadius corner
     * wedges) and 256 (pieces built from cornerRadius and the corner mask); any other value leaves
     * the shadow undrawn. Default 1.
     */
    private int shadowSide = 1;
    /**
     * initAttributes overwrites this once the styled attributes are obtained; the attribute's own
     * fallback is dpToPx(0), which is 0.5 px.
     */
    private float cornerRadius = 10.0f; // 默认圆角为10
    /**
     * Latest width and height from onSizeChanged; all right- and bottom-side geometry is measured
     * from them, and both stay 0 until the first size change.
     */
    private int viewWidth;
    private int height;

    /**
     * Code-only constructor; passes null attributes down the chain so initAttributes still runs
     * and each read falls back to its default argument.
     */
    public FpShadowLayout(Context context) {
        this(context, null);
    }

    /**
     * Rounded bottom-left end of a bottom strip, used where the left side has no shadow, so the
     * quarter is only cornerRadius wide. The gradient centre (cornerRadius, height - (cornerRadius
     * + shadowRadius)) is also the oval's centre, and the 90-to-180 sweep fills its lower-left
     * quarter. Example, height 100, shadowRadius 10, cornerRadius 6: oval (0, 68, 12, 100), centre
     * (6, 84), gradient radius 16, with the coloured ring between 6 and 16 px from the centre.
     */
    private void drawBottomLeftCorner(Canvas canvas, int[] colors, float[] positions) {
        RectF rectF = new RectF(0, height - 2 * (cornerRadius + shadowRadius), 2 * cornerRadius, height);
        drawRadialGradient(canvas, cornerRadius, this.height - (cornerRadius + shadowRadius), cornerRadius + shadowRadius, colors, positions, Shader.TileMode.CLAMP, rectF, 90, 90.0f);
    }

    /**
     * Three stops: transparent white (0xffffff has a zero alpha byte), shadowColor, transparent
     * white. With buildCenterPositions the inner part of each gradient stays clear, the colour
     * starts sharply, then fades out at the gradient's end.
     */
    private int[] buildCenterColors() {
        return new int[]{0xffffff, shadowColor, 0xffffff};
    }


    /**
     * The first two stops coincide at cornerRadius / (shadowRadius + cornerRadius), giving a hard
     * step from clear to shadowColor there; before it the gradient clamps to the first,
     * transparent colour. Example: cornerRadius 6 and shadowRadius 10 give 0.375, so over a 16 px
     * gradient the first 6 px are clear and the last 10 px fade from shadowColor to nothing. If
     * both radii are 0 the division is 0/0 and the stop is NaN.
     */
    private float[] buildCenterPositions() {
        return new float[]{cornerRadius / (shadowRadius + cornerRadius), cornerRadius / (shadowRadius + cornerRadius), 1.0f};
    }

    /**
     * Two stops, shadowColor fading to transparent white, for the square wedges and strips that
     * have no clear inner band.
     */
    private int[] buildEdgeColors() {
        return new int[]{shadowColor, 0xffffff};
    }

    /**
     * Colour is solid up to 1% of the radius (the gradient clamps below the first stop) and clear
     * at the full radius. For a 10 px radius the fade runs from 0.1 px to 10 px, so a square wedge
     * at d px from its centre is close to a centre-stop strip at d px outward from the content
     * edge, both about d / shadowRadius of the way to clear.
     */
    private float[] buildEdgePositions() {
        return new float[]{0.01f, 1.0f};
    }

    /**
     * Builds a fresh RadialGradient centred at (initialCircleX, circleCenterY), installs it on
     * shadowPaint and fills a pie wedge of the oval, since useCenter is true. Angles run clockwise
     * from the positive x axis because y grows downward: 0-90 is the lower-right quarter, 90-180
     * lower-left, 180-270 upper-left, 270-360 upper-right. The shader sits in canvas coordinates
     * independent of the oval, so the wedge's point and the gradient centre coincide only when the
     * caller passes the oval's centre, as the corner helpers do.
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
        // Example: density 2.0 and 3 dp give 6.5; 0 dp gives 0.5 at any density, and the float is
        // returned without rounding.
        float density = getContext().getResources().getDisplayMetrics().density;
        return dp * density + 0.5f;
    }

    /**
     * Bottom strip: the gradient runs downward from height - (shadowRadius + cornerRadius) to
     * height, so with the centre stops the colour turns solid at height - shadowRadius, the bottom
     * padding line, and fades out at the view's bottom edge. The rectangle only decides which part
     * is painted. Example height 100, radii 10 and 6: gradient 84 to 100, solid at 90, clear at
     * 100.
     */
    private void drawBottomEdge(Canvas canvas, int[] colors, float[] positions, float oleft, float otop, float right, float obottom) {
        drawLinearRect(canvas, 0, height - (shadowRadius + cornerRadius), 0, height, colors, positions, Shader.TileMode.CLAMP, new RectF(oleft, otop, right, obottom));
    }

    /**
     * Rounded corner where left and bottom shadows meet: a full quarter circle of radius
     * shadowRadius + cornerRadius centred that far in from the left and bottom edges. Straight
     * below the centre the ring's colour equals the bottom strip's at the same y, and straight
     * left of it equals the left strip's at the same x, so the pieces join without a step. Example
     * height 100, radii 10 and 6: oval (0, 68, 32, 100), centre (16, 84).
     */
    private void drawBottomLeftJoinedCorner(Canvas canvas, int[] colors, float[] positions) {
        RectF rectF = new RectF(0, height - 2 * (shadowRadius + cornerRadius), 2 * (shadowRadius + cornerRadius), height);
        drawRadialGradient(canvas, shadowRadius + cornerRadius, this.height - (shadowRadius + cornerRadius), shadowRadius + cornerRadius, colors, positions, Shader.TileMode.CLAMP, rectF, 90, 90.0f);
    }

    /**
     * Square-style bottom-left join: a quarter disc of radius shadowRadius centred on the padding
     * corner (shadowRadius, height - shadowRadius), filled with whatever stops the caller gives.
     * With the edge stops it is solid at the centre and clear shadowRadius away; example height
     * 100 and shadowRadius 10 gives oval (0, 80, 20, 100).
     */
    private void drawBottomLeftSquareCorner(Canvas canvas, int[] colors, float[] positions) {
        drawRadialGradient(canvas, shadowRadius, height - shadowRadius, shadowRadius, colors, positions, Shader.TileMode.CLAMP, new RectF(0, height - 2 * shadowRadius, 2 * shadowRadius, height), 90, 90.0f);
    }

    /**
     * Rounded bottom end of a left strip, used where the bottom has no shadow: the quarter spans
     * shadowRadius + cornerRadius horizontally but only cornerRadius vertically, centred at
     * (shadowRadius + cornerRadius, height - cornerRadius). Example height 100, radii 10 and 6:
     * oval (0, 88, 32, 100), centre (16, 94).
     */
    private void drawLeftBottomCorner(Canvas canvas, int[] colors, float[] positions) {
        RectF rectF = new RectF(0, height - 2 * cornerRadius, (shadowRadius + cornerRadius) * 2, height);
        drawRadialGradient(canvas, shadowRadius + cornerRadius, this.height - cornerRadius, shadowRadius + cornerRadius, colors, positions, Shader.TileMode.CLAMP, rectF, 90, 90);
    }

    /**
     * Left strip: the gradient runs from x = cornerRadius + shadowRadius back to x = 0, so with
     * the centre stops the colour turns solid at x = shadowRadius, the left padding line, and
     * fades out at the view edge, while the inner cornerRadius of the rectangle stays clear. The
     * four floats are the rectangle's left, top, right and bottom.
     */
    private void drawLeftEdge(Canvas canvas, int[] colors, float[] positions, float oleft, float otop, float right, float bottom) {
        drawLinearRect(canvas, cornerRadius + shadowRadius, 0, 0, 0, colors, positions, Shader.TileMode.CLAMP, new RectF(oleft, otop, right, bottom));
    }

    /**
     * Rounded top end of a left strip where the top has no shadow: centre (shadowRadius +
     * cornerRadius, cornerRadius), oval 2(shadowRadius + cornerRadius) wide and 2 cornerRadius
     * tall, sweep 180-270 for the upper-left quarter. Example radii 10 and 6: oval (0, 0, 32, 12),
     * centre (16, 6).
     */
    private void drawLeftTopCorner(Canvas canvas, int[] colors, float[] positions) {
        drawRadialGradient(canvas, shadowRadius + cornerRadius, cornerRadius, shadowRadius + cornerRadius, colors, positions, Shader.TileMode.CLAMP, new RectF(0, 0, 2 * (shadowRadius + cornerRadius), 2 * (cornerRadius)), 180, 90.0f);
    }

    /**
     * Rounded corner where left and top shadows meet: centre and radius both shadowRadius +
     * cornerRadius, oval (0, 0, 32, 32) for radii 10 and 6. Straight above the centre at y = 5 the
     * distance is 11, fraction 11/16, which lies halfway from the step at 6/16 to the clear end;
     * the top strip at y = 5 sits at the same fraction, so the two meet without a seam.
     */
    private void drawTopLeftJoinedCorner(Canvas canvas, int[] colors, float[] positions) {
        drawRadialGradient(canvas, shadowRadius + cornerRadius, shadowRadius + cornerRadius, shadowRadius + cornerRadius, colors, positions, Shader.TileMode.CLAMP, new RectF(0, 0, 2 * (cornerRadius + shadowRadius), 2 * (cornerRadius + shadowRadius)), 180, 90.0f);
    }

    /**
     * Square-style top-left join: quarter disc of radius shadowRadius centred on the padding
     * corner (shadowRadius, shadowRadius), oval (0, 0, 20, 20) for shadowRadius 10. Called with
     * the edge stops, so it is darkest at the padding corner where two strips begin and clear
     * shadowRadius away.
     */
    private void drawTopLeftSquareCorner(Canvas canvas, int[] colors, float[] positions) {
        drawRadialGradient(canvas, shadowRadius, shadowRadius, shadowRadius, colors, positions, Shader.TileMode.CLAMP, new RectF(0, 0, 2 * shadowRadius, 2 * shadowRadius), 180, 90.0f);
    }

    /**
     * Rounded left end of a top strip where the left has no shadow: centre (cornerRadius,
     * shadowRadius + cornerRadius), oval 2 cornerRadius wide and 2(shadowRadius + cornerRadius)
     * tall, upper-left quarter. The gradient is circular but the oval is narrower than it is tall,
     * so only the part of the ring inside the oval is painted. Example radii 10 and 6: oval (0, 0,
     * 12, 32), centre (6, 16).
     */
    private void drawTopLeftCorner(Canvas canvas, int[] colors, float[] positions) {
        drawRadialGradient(canvas, cornerRadius, shadowRadius + cornerRadius, shadowRadius + cornerRadius, colors, positions, Shader.TileMode.CLAMP, new RectF(0, 0, 2 * cornerRadius, 2 * (shadowRadius + cornerRadius)), 180, 90.0f);
    }

    /**
     * Rounded corner where right and bottom shadows meet: quarter circle of radius shadowRadius +
     * cornerRadius centred that far in from the right and bottom edges, sweep 0-90 for the
     * lower-right quarter. Example 200 x 100, radii 10 and 6: oval (168, 68, 200, 100), centre
     * (184, 84).
     */
    private void drawBottomRightJoinedCorner(Canvas canvas, int[] colors, float[] positions) {
        RectF rectF = new RectF(viewWidth - 2 * (shadowRadius + cornerRadius), height - 2 * (shadowRadius + cornerRadius), viewWidth, height);
        drawRadialGradient(canvas, viewWidth - (shadowRadius + cornerRadius), this.height - (shadowRadius + cornerRadius), shadowRadius + cornerRadius, colors, positions, Shader.TileMode.CLAMP, rectF, 0, 90.0f);
    }

    /**
     * Strip painter: a new LinearGradient from (x0, y0) to (x1, y1) goes on shadowPaint and the
     * rectangle is filled with it. Only the gradient line sets the fade direction and span; with
     * CLAMP, points before or beyond that line take the end colours, so a rectangle larger than
     * the span shows flat colour outside it. A new shader is allocated on each call.
     */
    private void drawLinearRect(Canvas canvas, float x0, float y0, float x1, float y1, int[] colors, float[] positions, Shader.TileMode tileMode, RectF rect) {
        LinearGradient linearGradient = new LinearGradient(x0, y0, x1, y1, colors, positions, tileMode);
        shadowPaint.setShader(linearGradient);
        canvas.drawRect(rect, shadowPaint);
    }

    /**
     * Rounded right end of a bottom strip where the right has no shadow: oval 2 cornerRadius wide
     * and 2(shadowRadius + cornerRadius) tall in the bottom-right, centre (viewWidth -
     * cornerRadius, height - (shadowRadius + cornerRadius)), lower-right quarter. Example 200 x
     * 100, radii 10 and 6: oval (188, 68, 200, 100), centre (194, 84).
     */
    private void drawBottomRightCorner(Canvas canvas, int[] colors, float[] positions) {
        RectF rectF = new RectF(viewWidth - 2 * cornerRadius, height - 2 * (shadowRadius + cornerRadius), viewWidth, height);
        drawRadialGradient(canvas, viewWidth - cornerRadius, this.height - (shadowRadius + cornerRadius), shadowRadius + cornerRadius, colors, positions, Shader.TileMode.CLAMP, rectF, 0, 90.0f);

    }

    /**
     * Rounded top end of a right strip where the top has no shadow: oval 2(shadowRadius +
     * cornerRadius) wide and 2 cornerRadius tall in the top-right, centre (viewWidth -
     * shadowRadius - cornerRadius, cornerRadius), sweep 270-360 for the upper-right quarter.
     * Example width 200, radii 10 and 6: oval (168, 0, 200, 12), centre (184, 6).
     */
    private void drawRightTopCorner(Canvas canvas, int[] colors, float[] positions) {
        RectF rectF = new RectF(viewWidth - 2 * (shadowRadius + cornerRadius), 0, viewWidth, 2 * cornerRadius);
        drawRadialGradient(canvas, viewWidth - shadowRadius - cornerRadius, cornerRadius, shadowRadius + cornerRadius, colors, positions, Shader.TileMode.CLAMP, rectF, 270, 90);
    }

    /**
     * Rounded bottom end of a right strip where the bottom has no shadow: oval (viewWidth -
     * 2(shadowRadius + cornerRadius), height - 2 cornerRadius, viewWidth, height), centre
     * (viewWidth - (shadowRadius + cornerRadius), height - cornerRadius), lower-right quarter.
     * Example 200 x 100, radii 10 and 6: oval (168, 88, 200, 100), centre (184, 94).
     */
    private void drawRightBottomCorner(Canvas canvas, int[] colors, float[] positions) {
        RectF rectF = new RectF(viewWidth - 2 * (shadowRadius + cornerRadius), height - 2 * cornerRadius, viewWidth, height);
        drawRadialGradient(canvas, viewWidth - (shadowRadius + cornerRadius), this.height - cornerRadius, shadowRadius + cornerRadius, colors, positions, Shader.TileMode.CLAMP, rectF, 0, 90);
    }

    /**
     * Square-style bottom-right join: quarter disc of radius shadowRadius centred on the
     * bottom-right padding corner (viewWidth - shadowRadius, height - shadowRadius); oval (180,
     * 80, 200, 100) for a 200 x 100 view and shadowRadius 10.
     */
    private void drawBottomRightSquareCorner(Canvas canvas, int[] colors, float[] positions) {
        drawRadialGradient(canvas, viewWidth - shadowRadius, this.height - shadowRadius, shadowRadius, colors, positions, Shader.TileMode.CLAMP, new RectF(viewWidth - 2 * shadowRadius, height - 2 * shadowRadius, viewWidth, height), 0, 90);
    }

    /**
     * Right strip: the gradient runs rightward from viewWidth - (cornerRadius + shadowRadius) to
     * viewWidth, so the solid step falls on viewWidth - shadowRadius, the right padding line. The
     * four trailing floats reach RectF in the order left, top, right, bottom whatever their names,
     * so callers pass the strip's left x first and its bottom y last.
     */
    private void drawRightEdge(Canvas canvas, int[] colors, float[] positions, float obottom, float oleft, float left, float top) {
        drawLinearRect(canvas, viewWidth - (cornerRadius + shadowRadius), 0, viewWidth, 0, colors, positions, Shader.TileMode.CLAMP, new RectF(obottom, oleft, left, top));
    }

    /**
     * Rounded corner where top and right shadows meet: quarter circle of radius shadowRadius +
     * cornerRadius centred at (viewWidth - (shadowRadius + cornerRadius), shadowRadius +
     * cornerRadius), upper-right quarter. Example width 200, radii 10 and 6: oval (168, 0, 200,
     * 32), centre (184, 16).
     */
    private void drawTopRightJoinedCorner(Canvas canvas, int[] colors, float[] positions) {
        RectF rectF = new RectF(viewWidth - 2 * (shadowRadius + cornerRadius), 0, viewWidth, 2 * (shadowRadius + cornerRadius));
        drawRadialGradient(canvas, viewWidth - (shadowRadius + cornerRadius), shadowRadius + cornerRadius, shadowRadius + cornerRadius, colors, positions, Shader.TileMode.CLAMP, rectF, 270, 90);
    }

    /**
     * Rounded right end of a top strip where the right has no shadow: oval 2 cornerRadius wide and
     * 2(shadowRadius + cornerRadius) tall in the top-right, centre (viewWidth - cornerRadius,
     * shadowRadius + cornerRadius), upper-right quarter. Example width 200, radii 10 and 6: oval
     * (188, 0, 200, 32), centre (194, 16).
     */
    private void drawTopRightCorner(Canvas canvas, int[] colors, float[] positions) {
        RectF rectF = new RectF(viewWidth - 2 * cornerRadius, 0, viewWidth, 2 * (shadowRadius + cornerRadius));
        drawRadialGradient(canvas, viewWidth - cornerRadius, shadowRadius + cornerRadius, shadowRadius + cornerRadius, colors, positions, Shader.TileMode.CLAMP, rectF, 270, 90);
    }

    /**
     * Square-style top-right join: quarter disc of radius shadowRadius centred on the top-right
     * padding corner (viewWidth - shadowRadius, shadowRadius); oval (180, 0, 200, 20) for width
     * 200 and shadowRadius 10.
     */
    private void drawTopRightSquareCorner(Canvas canvas, int[] colors, float[] positions) {
        drawRadialGradient(canvas, viewWidth - shadowRadius, shadowRadius, shadowRadius, colors, positions, Shader.TileMode.CLAMP, new RectF(viewWidth - 2 * shadowRadius, 0, viewWidth, 2 * shadowRadius), 270, 90.0f);
    }

    /**
     * Top strip: the gradient runs upward from y = cornerRadius + shadowRadius to 0, putting the
     * solid step on y = shadowRadius, the top padding line. Example radii 10 and 6: gradient 16 to
     * 0, clear from 16 to 10, solid at 10, clear again at 0.
     */
    private void drawTopEdge(Canvas canvas, int[] colors, float[] positions, float oleft, float otop, float right, float obottom) {
        drawLinearRect(canvas, 0, cornerRadius + shadowRadius, 0, 0, colors, positions, Shader.TileMode.CLAMP, new RectF(oleft, otop, right, obottom));
    }

    /**
     * Reads six styled attributes by position in the styleable array, so indices 0 to 5 depend on
     * that array's order: 0 endAlpha, 1 colour, 2 shadowRadius, 3 cornerRadius, 4 shadowSide, 5
     * shadowSides. It runs once, from the three-argument constructor, before any measure or draw.
     */
    private void initAttributes(AttributeSet attrs) {
        // Makes this view render through a software layer, so the gradient pieces are drawn by the
        // software canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // ViewGroups skip onDraw by default; clearing this flag makes the framework call onDraw,
        // where all the shadow painting happens.
        setWillNotDraw(false);

        // Each read below falls back to its second argument for any attribute the array does not
        // hold.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, cn.ixrelia.fytpersonal.R.styleable.Fp_ShadowLayout);
        if (null != typedArray) {
            // A missing colour falls back to opaque black from the platform resources.
            shadowColor = typedArray.getColor(1,
                    getContext().getResources().getColor(android.R.color.black));
            // Both radii fall back to dpToPx(0), which is 0.5 px because of the added 0.5;
            // getDimension already returns pixels.
            shadowRadius = typedArray.getDimension(2, dpToPx(0.0f));
            cornerRadius = typedArray.getDimension(3, dpToPx(0.0f));
            // Side mask, style and corner mask fall back to 0x1111 (all sides), 1 (plain style)
            // and 0x1111 (all corners).
            shadowSides = typedArray.getInt(5, 0x1111);
            shadowSide = typedArray.getInt(4, 1);
            endAlpha = typedArray.getInt(0, 0x1111);
            // Returns the array to the pool; it must not be read after this.
            typedArray.recycle();
        }
        // Clears any paint state and turns anti-aliasing back on; onDraw repeats this at the start
        // of each pass.
        shadowPaint.reset();
        shadowPaint.setAntiAlias(true);
    }

    /**
     * Runs before the children are drawn, so the pieces land underneath them in the padding band
     * that onMeasure reserved. Nothing is cached between frames: each pass rebuilds the colour and
     * stop arrays and allocates a new shader per piece, reading viewWidth and height as last set
     * by onSizeChanged.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Clears the shader and other state left by the previous pass; reset also drops the
        // anti-alias flag given at construction, hence the next line.
        shadowPaint.reset();
        shadowPaint.setAntiAlias(true);

        // Stops for the plain style and the fallback branches: shadowColor fading to 0x00ffffff,
        // white with zero alpha, so these strips end fully transparent.
        int[] colors = {shadowColor, 0x00ffffff};
        // Only 1 and 256 have branches below; any other value draws nothing after super.onDraw.
        int mode = shadowSide;

        // Plain style: each selected side gets a strip exactly shadowRadius wide inside the
        // padding, fading from shadowColor at the content edge to clear at the view edge, and
        // where two selected sides meet a quarter disc of radius shadowRadius centred on the
        // padding corner fills the square between them. cornerRadius and endAlpha play no part
        // here.
        if (mode == 1) {
            // Stops 0 and 1 tie shadowColor to the gradient start and transparent to its end, so
            // each strip's fade spans the full shadowRadius.
            float[] positions = {0.0F, 1.0F};

            shadowPaint.setStrokeWidth(shadowRadius);

            int sides = shadowSides;
            // Each test isolates one bit, and (sides & 0x10) is either 0 or 16, so != 16 just
            // means that bit is clear. The branches cover all fifteen non-empty combinations of
            // the four side bits, exactly one runs, and a mask with none of them draws nothing. A
            // single side gets one full-length strip: left (0, 0, shadowRadius, height), top (0,
            // 0, viewWidth, shadowRadius), right and bottom mirrored, with no corner pieces.
            if ((sides & 1) == 1 && (sides & 0x10) != 16 && (sides & 0x100) != 256 && (sides & 0x1000) != 4096) {
                // left
                drawLinearRect(canvas, shadowRadius, 0.0F, 0.0F, 0.0F, colors, positions, Shader.TileMode.CLAMP,
                        new RectF(0.0F, 0.0F, shadowRadius, height));
            } else if ((sides & 1) != 1 && (sides & 0x10) == 16 && (sides & 0x100) != 256 && (sides & 0x1000) != 4096) {
                // top
                drawLinearRect(canvas, 0.0F, shadowRadius, 0.0F, 0.0F, colors, positions, Shader.TileMode.CLAMP,
                        new RectF(0.0F, 0.0F, viewWidth, shadowRadius));
            } else if ((sides & 1) != 1 && (sides & 0x10) != 16 && (sides & 0x100) == 256 && (sides & 0x1000) != 4096) {
                // right
                drawLinearRect(canvas, viewWidth - shadowRadius, 0.0F, viewWidth, 0.0F, colors, positions,
                        Shader.TileMode.CLAMP, new RectF(viewWidth - shadowRadius, 0.0F, viewWidth, height));
            } else if ((sides & 1) != 1 && (sides & 0x10) != 16 && (sides & 0x100) != 256 && (sides & 0x1000) == 4096) {
                // bottom
                drawLinearRect(canvas, 0.0F, height - shadowRadius, 0.0F, height, colors, positions,
                        Shader.TileMode.CLAMP, new RectF(0.0F, height - shadowRadius, viewWidth, height));
            } else if ((sides & 1) == 1 && (sides & 0x10) == 16 && (sides & 0x100) != 256 && (sides & 0x1000) != 4096) {
                // left and top
                drawLinearRect(canvas, shadowRadius, 0.0F, 0.0F, 0.0F, colors, positions, Shader.TileMode.CLAMP,
                        new RectF(0.0F, shadowRadius, shadowRadius, height));
                // Left and top: the left strip above starts at y = shadowRadius and this top strip
                // at x = shadowRadius, leaving the square (0, 0, shadowRadius, shadowRadius) to
                // the wedge below, so no spot is painted twice with translucent colour.
                drawLinearRect(canvas, 0.0F, shadowRadius, 0.0F, 0.0F, colors, positions, Shader.TileMode.CLAMP,
                        new RectF(shadowRadius, 0.0F, viewWidth, shadowRadius));
                // Quarter disc centred on the padding corner (shadowRadius, shadowRadius), sweep
                // 180-270: solid there and clear shadowRadius away, so at d px from the corner it
                // matches the strips at d px from their inner edge. Example shadowRadius 10: oval
                // (0, 0, 20, 20).
                drawRadialGradient(canvas, shadowRadius, shadowRadius, shadowRadius, colors, positions,
                        Shader.TileMode.CLAMP, new RectF(0.0F, 0.0F, shadowRadius * 2.0F, shadowRadius * 2.0F),
                        180.0F, 90.0F);
            } else if ((sides & 1) == 1 && (sides & 0x100) == 256 && (sides & 0x10) != 16 && (sides & 0x1000) != 4096) {
                // left and right
                drawLinearRect(canvas, shadowRadius, 0.0F, 0.0F, 0.0F, colors, positions, Shader.TileMode.CLAMP,
                        new RectF(0.0F, 0.0F, shadowRadius, height));
                // Left and right: opposite sides never meet, so two full-height strips suffice;
                // this one's gradient runs from viewWidth - shadowRadius to viewWidth, fading
                // toward the right edge.
                drawLinearRect(canvas, viewWidth - shadowRadius, 0.0F, viewWidth, 0.0F, colors, positions,
                        Shader.TileMode.CLAMP, new RectF(viewWidth - shadowRadius, 0.0F, viewWidth, height));
            } else if ((sides & 1) == 1 && (sides & 0x100) != 256 && (sides & 0x10) != 16 && (sides & 0x1000) == 4096) {
                // left and bottom
                drawLinearRect(canvas, shadowRadius, 0.0F, 0.0F, 0.0F, colors, positions, Shader.TileMode.CLAMP,
                        new RectF(0.0F, 0.0F, shadowRadius, height - shadowRadius));
                // Left and bottom: the left strip above stops at height - shadowRadius and this
                // bottom strip starts at x = shadowRadius, leaving the bottom-left padding square
                // to the wedge. Example height 100, shadowRadius 10: bottom strip (10, 90,
                // viewWidth, 100), gradient 90 to 100.
                drawLinearRect(canvas, 0.0F, height - shadowRadius, 0.0F, height, colors, positions,
                        Shader.TileMode.CLAMP, new RectF(shadowRadius, height - shadowRadius, viewWidth, height));
                // Lower-left quarter, sweep 90-180, of the disc centred at (shadowRadius, height -
                // shadowRadius); example oval (0, 80, 20, 100) for height 100.
                drawRadialGradient(canvas, shadowRadius, height - shadowRadius, shadowRadius, colors, positions,
                        Shader.TileMode.CLAMP,
                        new RectF(0.0F, height - shadowRadius * 2.0F, shadowRadius * 2.0F, height), 90.0F, 90.0F);
            } else if ((sides & 1) == 1 && (sides & 0x100) == 256 && (sides & 0x10) == 16 && (sides & 0x1000) != 4096) {
                // left, top and right
                drawLinearRect(canvas, shadowRadius, 0.0F, 0.0F, 0.0F, colors, positions, Shader.TileMode.CLAMP,
                        new RectF(0.0F, shadowRadius, shadowRadius, height));
                // Left, top and right: the top strip is trimmed by shadowRadius at both ends while
                // both side strips start at y = shadowRadius, so each top padding corner belongs
                // only to its wedge. Example width 200, shadowRadius 10: top strip (10, 0, 190,
                // 10).
                drawLinearRect(canvas, 0.0F, shadowRadius, 0.0F, 0.0F, colors, positions, Shader.TileMode.CLAMP,
                        new RectF(shadowRadius, 0.0F, viewWidth - shadowRadius, shadowRadius));
                // Top-left wedge, upper-left quarter of the disc at (shadowRadius, shadowRadius),
                // filling the square left free between the left and top strips.
                drawRadialGradient(canvas, shadowRadius, shadowRadius, shadowRadius, colors, positions,
                        Shader.TileMode.CLAMP, new RectF(0.0F, 0.0F, shadowRadius * 2.0F, shadowRadius * 2.0F),
                        180.0F, 90.0F);
                // Right strip from y = shadowRadius down to height, clear of the top-right wedge;
                // its gradient fades rightward to the view edge.
                drawLinearRect(canvas, viewWidth - shadowRadius, 0.0F, viewWidth, 0.0F, colors, positions,
                        Shader.TileMode.CLAMP, new RectF(viewWidth - shadowRadius, shadowRadius, viewWidth, height));
                // Top-right wedge: sweep 270-360 around (viewWidth - shadowRadius, shadowRadius);
                // example oval (180, 0, 200, 20) for width 200 and shadowRadius 10.
                drawRadialGradient(canvas, viewWidth - shadowRadius, shadowRadius, shadowRadius, colors, positions,
                        Shader.TileMode.CLAMP,
                        new RectF(viewWidth - shadowRadius * 2.0F, 0.0F, viewWidth, shadowRadius * 2.0F),
                        270.0F, 90.0F);
            } else if ((sides & 1) == 1 && (sides & 0x100) != 256 && (sides & 0x10) == 16 && (sides & 0x1000) == 4096) {
                // left, top and bottom
                drawLinearRect(canvas, shadowRadius, 0.0F, 0.0F, 0.0F, colors, positions, Shader.TileMode.CLAMP,
                        new RectF(0.0F, shadowRadius, shadowRadius, height - shadowRadius));
                // Left, top and bottom: the left strip above spans y = shadowRadius to height -
                // shadowRadius, and both horizontal strips start at x = shadowRadius; with no
                // right shadow they run on to viewWidth.
                drawLinearRect(canvas, 0.0F, shadowRadius, 0.0F, 0.0F, colors, positions, Shader.TileMode.CLAMP,
                        new RectF(shadowRadius, 0.0F, viewWidth, shadowRadius));
                // Top-left wedge filling the padding square above the left strip and left of the
                // top strip.
                drawRadialGradient(canvas, shadowRadius, shadowRadius, shadowRadius, colors, positions,
                        Shader.TileMode.CLAMP, new RectF(0.0F, 0.0F, shadowRadius * 2.0F, shadowRadius * 2.0F),
                        180.0F, 90.0F);
                // Bottom strip fading downward from height - shadowRadius to height, starting at x
                // = shadowRadius beside the bottom-left wedge.
                drawLinearRect(canvas, 0.0F, height - shadowRadius, 0.0F, height, colors, positions,
                        Shader.TileMode.CLAMP, new RectF(shadowRadius, height - shadowRadius, viewWidth, height));
                // Bottom-left wedge, sweep 90-180 around (shadowRadius, height - shadowRadius),
                // completing this branch's five pieces.
                drawRadialGradient(canvas, shadowRadius, height - shadowRadius, shadowRadius, colors, positions,
                        Shader.TileMode.CLAMP,
                        new RectF(0.0F, height - shadowRadius * 2.0F, shadowRadius * 2.0F, height), 90.0F, 90.0F);
            } else if ((sides & 1) == 1 && (sides & 0x100) == 256 && (sides & 0x10) != 16 && (sides & 0x1000) == 4096) {
                // left, right and bottom
                drawLinearRect(canvas, shadowRadius, 0.0F, 0.0F, 0.0F, colors, positions, Shader.TileMode.CLAMP,
                        new RectF(0.0F, 0.0F, shadowRadius, height - shadowRadius));
                // Left, right and bottom: both side strips stop at height - shadowRadius, and the
                // bottom strip below spans shadowRadius to viewWidth - shadowRadius, leaving both
                // bottom padding squares to wedges. Example 200 x 100, shadowRadius 10: right
                // strip (190, 0, 200, 90).
                drawLinearRect(canvas, viewWidth - shadowRadius, 0.0F, viewWidth, 0.0F, colors, positions,
                        Shader.TileMode.CLAMP,
                        new RectF(viewWidth - shadowRadius, 0.0F, viewWidth, height - shadowRadius));
                // Bottom-right wedge, sweep 0-90 around (viewWidth - shadowRadius, height -
                // shadowRadius); example oval (180, 80, 200, 100) for 200 x 100.
                drawRadialGradient(canvas, viewWidth - shadowRadius, height - shadowRadius, shadowRadius, colors,
                        positions, Shader.TileMode.CLAMP,
                        new RectF(viewWidth - shadowRadius * 2.0F, height - shadowRadius * 2.0F, viewWidth, height),
                        0.0F, 90.0F);
                // Bottom strip trimmed by shadowRadius at both ends so it meets the two bottom
                // wedges edge to edge.
                drawLinearRect(canvas, 0.0F, height - shadowRadius, 0.0F, height, colors, positions,
                        Shader.TileMode.CLAMP,
                        new RectF(shadowRadius, height - shadowRadius, viewWidth - shadowRadius, height));
                // Bottom-left wedge, sweep 90-180 around (shadowRadius, height - shadowRadius),
                // the last of this branch's five pieces.
                drawRadialGradient(canvas, shadowRadius, height - shadowRadius, shadowRadius, colors, positions,
                        Shader.TileMode.CLAMP,
                        new RectF(0.0F, height - shadowRadius * 2.0F, shadowRadius * 2.0F, height), 90.0F, 90.0F);
            } else if ((sides & 1) != 1 && (sides & 0x100) == 256 && (sides & 0x10) == 16 && (sides & 0x1000) != 4096) {
                // top and right
                drawLinearRect(canvas, 0.0F, shadowRadius, 0.0F, 0.0F, colors, positions, Shader.TileMode.CLAMP,
                        new RectF(0.0F, 0.0F, viewWidth - shadowRadius, shadowRadius));
                // Top and right: the top strip above ends at viewWidth - shadowRadius and this
                // right strip starts at y = shadowRadius, so the top-right padding square goes
                // only to the wedge.
                drawLinearRect(canvas, viewWidth - shadowRadius, 0.0F, viewWidth, 0.0F, colors, positions,
                        Shader.TileMode.CLAMP, new RectF(viewWidth - shadowRadius, shadowRadius, viewWidth, height));
                // Top-right wedge, sweep 270-360 around (viewWidth - shadowRadius, shadowRadius).
                drawRadialGradient(canvas, viewWidth - shadowRadius, shadowRadius, shadowRadius, colors, positions,
                        Shader.TileMode.CLAMP,
                        new RectF(viewWidth - shadowRadius * 2.0F, 0.0F, viewWidth, shadowRadius * 2.0F),
                        270.0F, 90.0F);
            } else if ((sides & 1) != 1 && (sides & 0x100) != 256 && (sides & 0x10) == 16 && (sides & 0x1000) == 4096) {
                // top and bottom
                drawLinearRect(canvas, 0.0F, shadowRadius, 0.0F, 0.0F, colors, positions, Shader.TileMode.CLAMP,
                        new RectF(0.0F, 0.0F, viewWidth, shadowRadius));
                // Top and bottom: parallel full-width strips with no corner pieces, the top one
                // fading upward and this one downward.
                drawLinearRect(canvas, 0.0F, height - shadowRadius, 0.0F, height, colors, positions,
                        Shader.TileMode.CLAMP, new RectF(0.0F, height - shadowRadius, viewWidth, height));
            } else if ((sides & 1) != 1 && (sides & 0x100) == 256 && (sides & 0x10) == 16 && (sides & 0x1000) == 4096) {
                // top, right and bottom
                drawLinearRect(canvas, 0.0F, shadowRadius, 0.0F, 0.0F, colors, positions, Shader.TileMode.CLAMP,
                        new RectF(0.0F, 0.0F, viewWidth - shadowRadius, shadowRadius));
                // Top, right and bottom: the right strip runs between the two right-hand wedges,
                // from shadowRadius to height - shadowRadius; both horizontal strips start at 0
                // because the left side has no shadow.
                drawLinearRect(canvas, viewWidth - shadowRadius, 0.0F, viewWidth, 0.0F, colors, positions,
                        Shader.TileMode.CLAMP,
                        new RectF(viewWidth - shadowRadius, shadowRadius, viewWidth, height - shadowRadius));
                // Top-right wedge around (viewWidth - shadowRadius, shadowRadius), sweep 270-360.
                drawRadialGradient(canvas, viewWidth - shadowRadius, shadowRadius, shadowRadius, colors, positions,
                        Shader.TileMode.CLAMP,
                        new RectF(viewWidth - shadowRadius * 2.0F, 0.0F, viewWidth, shadowRadius * 2.0F),
                        270.0F, 90.0F);
                // Bottom strip from x = 0 to viewWidth - shadowRadius, fading downward and
                // stopping where the bottom-right wedge begins.
                drawLinearRect(canvas, 0.0F, height - shadowRadius, 0.0F, height, colors, positions,
                        Shader.TileMode.CLAMP,
                        new RectF(0.0F, height - shadowRadius, viewWidth - shadowRadius, height));
                // Bottom-right wedge, sweep 0-90 around (viewWidth - shadowRadius, height -
                // shadowRadius).
                drawRadialGradient(canvas, viewWidth - shadowRadius, height - shadowRadius, shadowRadius, colors,
                        positions, Shader.TileMode.CLAMP,
                        new RectF(viewWidth - shadowRadius * 2.0F, height - shadowRadius * 2.0F, viewWidth, height),
                        0.0F, 90.0F);
            } else if ((sides & 1) != 1 && (sides & 0x100) == 256 && (sides & 0x10) != 16 && (sides & 0x1000) == 4096) {
                // right and bottom
                drawLinearRect(canvas, viewWidth - shadowRadius, 0.0F, viewWidth, 0.0F, colors, positions,
                        Shader.TileMode.CLAMP,
                        new RectF(viewWidth - shadowRadius, 0.0F, viewWidth, height - shadowRadius));
                // Right and bottom: the right strip above stops at height - shadowRadius and this
                // bottom strip ends at viewWidth - shadowRadius, leaving the bottom-right padding
                // square to the wedge.
                drawLinearRect(canvas, 0.0F, height - shadowRadius, 0.0F, height, colors, positions,
                        Shader.TileMode.CLAMP,
                        new RectF(0.0F, height - shadowRadius, viewWidth - shadowRadius, height));
                // Bottom-right wedge around (viewWidth - shadowRadius, height - shadowRadius);
                // example oval (180, 80, 200, 100) for a 200 x 100 view and shadowRadius 10.
                drawRadialGradient(canvas, viewWidth - shadowRadius, height - shadowRadius, shadowRadius, colors,
                        positions, Shader.TileMode.CLAMP,
                        new RectF(viewWidth - shadowRadius * 2.0F, height - shadowRadius * 2.0F, viewWidth, height),
                        0.0F, 90.0F);
            } else if ((sides & 1) == 1 && (sides & 0x100) == 256 && (sides & 0x10) == 16 && (sides & 0x1000) == 4096) {
                // all sides
                drawLinearRect(canvas, shadowRadius, 0.0F, 0.0F, 0.0F, colors, positions, Shader.TileMode.CLAMP,
                        new RectF(0.0F, shadowRadius, shadowRadius, height - shadowRadius));
                // All four sides: each strip is trimmed by shadowRadius at both ends and each
                // padding corner gets one wedge, eight pieces with no overlaps. Example 200 x 100,
                // shadowRadius 10: left strip (0, 10, 10, 90), top strip (10, 0, 190, 10).
                drawLinearRect(canvas, 0.0F, shadowRadius, 0.0F, 0.0F, colors, positions, Shader.TileMode.CLAMP,
                        new RectF(shadowRadius, 0.0F, viewWidth - shadowRadius, shadowRadius));
                // Top-left wedge, sweep 180-270 around (shadowRadius, shadowRadius).
                drawRadialGradient(canvas, shadowRadius, shadowRadius, shadowRadius, colors, positions,
                        Shader.TileMode.CLAMP, new RectF(0.0F, 0.0F, shadowRadius * 2.0F, shadowRadius * 2.0F),
                        180.0F, 90.0F);
                // Right strip between the two right-hand wedges, from shadowRadius to height -
                // shadowRadius; example (190, 10, 200, 90).
                drawLinearRect(canvas, viewWidth - shadowRadius, 0.0F, viewWidth, 0.0F, colors, positions,
                        Shader.TileMode.CLAMP,
                        new RectF(viewWidth - shadowRadius, shadowRadius, viewWidth, height - shadowRadius));
                // Top-right wedge, sweep 270-360 around (viewWidth - shadowRadius, shadowRadius).
                drawRadialGradient(canvas, viewWidth - shadowRadius, shadowRadius, shadowRadius, colors, positions,
                        Shader.TileMode.CLAMP,
                        new RectF(viewWidth - shadowRadius * 2.0F, 0.0F, viewWidth, shadowRadius * 2.0F),
                        270.0F, 90.0F);
                // Bottom strip between the two bottom wedges; example (10, 90, 190, 100), gradient
                // 90 to 100.
                drawLinearRect(canvas, 0.0F, height - shadowRadius, 0.0F, height, colors, positions,
                        Shader.TileMode.CLAMP,
                        new RectF(shadowRadius, height - shadowRadius, viewWidth - shadowRadius, height));
                // Bottom-right wedge, sweep 0-90 around (viewWidth - shadowRadius, height -
                // shadowRadius).
                drawRadialGradient(canvas, viewWidth - shadowRadius, height - shadowRadius, shadowRadius, colors,
                        positions, Shader.TileMode.CLAMP,
                        new RectF(viewWidth - shadowRadius * 2.0F, height - shadowRadius * 2.0F, viewWidth, height),
                        0.0F, 90.0F);
                // Bottom-left wedge, sweep 90-180 around (shadowRadius, height - shadowRadius),
                // closing the frame.
                drawRadialGradient(canvas, shadowRadius, height - shadowRadius, shadowRadius, colors, positions,
                        Shader.TileMode.CLAMP,
                        new RectF(0.0F, height - shadowRadius * 2.0F, shadowRadius * 2.0F, height), 90.0F, 90.0F);
            }
        } else if (mode == 256) {
            // Rounded style. These plain stops serve only the branches that fall back to plain
            // strips or plain wedges; the rounded pieces use buildCenterColors and
            // buildCenterPositions, whose clear inner band is cornerRadius deep, and the square
            // joins use buildEdgeColors and buildEdgePositions.
            float[] positions = {0.0F, 1.0F};

            // Side selection works as in the plain style, but each side branch then tests the
            // corner mask read from endAlpha; corner bits that touch none of the selected sides
            // are never tested.
            int sides = shadowSides;
            // Left side only. Corner bit 0x1 rounds the strip's top end with drawLeftTopCorner and
            // 0x10 its bottom end with drawLeftBottomCorner; with neither bit set no inner branch
            // matches and nothing is drawn.
            if ((sides & 1) == 1 && (sides & 0x10) != 16 && (sides & 0x100) != 256 && (sides & 0x1000) != 4096) {
                // left
                int corners = endAlpha;
                if ((corners & 1) == 1 && (corners & 0x10) != 16) {
                    // Top end rounded, bottom end open: the strip starts at y = cornerRadius,
                    // where the arc's oval ends, and runs to height. Example radii 10 and 6: arc
                    // oval (0, 0, 32, 12), strip (0, 6, 16, height), colour solid at x = 10.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftTopCorner(canvas, centerColors, centerPositions);
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, cornerRadius,
                            shadowRadius + cornerRadius, height);
                } else if ((corners & 1) != 1 && (corners & 0x10) == 16) {
                    // Bottom end rounded only: the strip runs from 0 to height - cornerRadius and
                    // the arc fills the last cornerRadius at the bottom; example height 100,
                    // radius 6 gives strip bottom 94 and arc oval (0, 88, 32, 100).
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, 0.0F, shadowRadius + cornerRadius,
                            height - cornerRadius);
                    drawLeftBottomCorner(canvas, centerColors, centerPositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) == 16) {
                    // Both ends rounded: the strip is trimmed by cornerRadius at each end so it
                    // meets both arcs exactly; example (0, 6, 16, 94) for height 100 and radii 10
                    // and 6.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, cornerRadius,
                            shadowRadius + cornerRadius, height - cornerRadius);
                    drawLeftBottomCorner(canvas, centerColors, centerPositions);
                    drawLeftTopCorner(canvas, centerColors, centerPositions);
                }
            } else if ((sides & 1) != 1 && (sides & 0x10) == 16 && (sides & 0x100) != 256 && (sides & 0x1000) != 4096) {
                // top
                int corners = endAlpha;
                // Top side only: bit 0x1 rounds the strip's left end with drawTopLeftCorner and
                // 0x100 its right end with drawTopRightCorner; the strip is trimmed by
                // cornerRadius at each rounded end, and a mask with neither bit draws nothing.
                if ((corners & 1) == 1 && (corners & 0x100) == 256) {
                    // Both ends rounded: strip (cornerRadius, 0, viewWidth - cornerRadius,
                    // shadowRadius + cornerRadius); example width 200, radii 10 and 6 gives (6, 0,
                    // 194, 16).
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopEdge(canvas, centerColors, centerPositions, cornerRadius, 0.0F, viewWidth - cornerRadius,
                            shadowRadius + cornerRadius);
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                } else if ((corners & 1) == 1 && (corners & 0x100) != 256) {
                    // Left end rounded only; the strip starts at cornerRadius and runs on to
                    // viewWidth.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopEdge(canvas, centerColors, centerPositions, cornerRadius, 0.0F, viewWidth,
                            shadowRadius + cornerRadius);
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                } else if ((corners & 1) != 1 && (corners & 0x100) == 256) {
                    // Right end rounded only; the strip starts at x = 0 and stops at viewWidth -
                    // cornerRadius, where drawTopRightCorner's oval begins.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopEdge(canvas, centerColors, centerPositions, 0.0F, 0.0F, viewWidth - cornerRadius,
                            shadowRadius + cornerRadius);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                }
            } else if ((sides & 1) != 1 && (sides & 0x10) != 16 && (sides & 0x100) == 256 && (sides & 0x1000) != 4096) {
                // right
                int corners = endAlpha;
                // Right side only: bit 0x100 rounds the strip's top end and 0x1000 its bottom end;
                // drawRightEdge takes left x, top y, right x and bottom y in that order. Neither
                // bit set draws nothing.
                if ((corners & 0x100) == 256 && (corners & 0x1000) == 4096) {
                    // Both ends rounded: strip from y = cornerRadius to height - cornerRadius,
                    // starting at x = viewWidth - shadowRadius - cornerRadius. Example 200 x 100,
                    // radii 10 and 6: (184, 6, 200, 94).
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawRightTopCorner(canvas, centerColors, centerPositions);
                    drawRightEdge(canvas, centerColors, centerPositions,
                            viewWidth - shadowRadius - cornerRadius, cornerRadius, viewWidth,
                            height - cornerRadius);
                    drawRightBottomCorner(canvas, centerColors, centerPositions);
                } else if ((corners & 0x100) == 256 && (corners & 0x1000) != 4096) {
                    // Top end rounded only; the strip runs from cornerRadius down to height.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawRightTopCorner(canvas, centerColors, centerPositions);
                    drawRightEdge(canvas, centerColors, centerPositions,
                            viewWidth - shadowRadius - cornerRadius, cornerRadius, viewWidth, height);
                } else if ((corners & 0x100) != 256 && (corners & 0x1000) == 4096) {
                    // Bottom end rounded only; the strip starts at y = 0 and ends at height -
                    // cornerRadius, so the arc and strip touch without overlapping and their order
                    // does not matter.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawRightBottomCorner(canvas, centerColors, centerPositions);
                    drawRightEdge(canvas, centerColors, centerPositions,
                            viewWidth - shadowRadius - cornerRadius, 0.0F, viewWidth, height - cornerRadius);
                }
            } else if ((sides & 1) != 1 && (sides & 0x10) != 16 && (sides & 0x100) != 256 && (sides & 0x1000) == 4096) {
                // bottom
                int corners = endAlpha;
                // Bottom side only: bit 0x10 rounds the strip's left end with
                // drawBottomLeftCorner, 0x1000 its right end with drawBottomRightCorner; neither
                // bit draws nothing.
                if ((corners & 0x10) == 16 && (corners & 0x1000) == 4096) {
                    // Both ends rounded: strip (cornerRadius, height - shadowRadius -
                    // cornerRadius, viewWidth - cornerRadius, height). Example 200 x 100, radii 10
                    // and 6: (6, 84, 194, 100).
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, cornerRadius,
                            height - shadowRadius - cornerRadius, viewWidth - cornerRadius, height);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                } else if ((corners & 0x10) == 16 && (corners & 0x1000) != 4096) {
                    // Left end rounded only; the strip runs from cornerRadius to viewWidth.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, cornerRadius,
                            height - shadowRadius - cornerRadius, viewWidth, height);
                } else if ((corners & 0x10) != 16 && (corners & 0x1000) == 4096) {
                    // Right end rounded only; the strip starts at x = 0 and stops at viewWidth -
                    // cornerRadius.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawBottomEdge(canvas, centerColors, centerPositions, 0.0F,
                            height - shadowRadius - cornerRadius, viewWidth - cornerRadius, height);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                }
            } else if ((sides & 1) == 1 && (sides & 0x10) == 16 && (sides & 0x100) != 256 && (sides & 0x1000) != 4096) {
                // left and top
                int corners = endAlpha;
                // Left and top: bit 0x1 selects a joined top-left wedge, 0x10 a rounded bottom end
                // on the left strip, 0x100 a rounded right end on the top strip. With 0x1 clear a
                // wedge of radius shadowRadius sits at the top-left padding corner instead and
                // both strips start shadowRadius from the corner.
                if ((corners & 1) == 1 && (corners & 0x10) == 16 && (corners & 0x100) == 256) {
                    // All three bits: joined top-left wedge, left strip from shadowRadius +
                    // cornerRadius to height - cornerRadius, top strip from shadowRadius +
                    // cornerRadius to viewWidth - cornerRadius, plus the two one-sided end arcs.
                    // Example 200 x 100, radii 10 and 6: left (0, 16, 16, 94), top (16, 0, 194,
                    // 16).
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius + cornerRadius,
                            shadowRadius + cornerRadius, height - cornerRadius);
                    drawTopEdge(canvas, centerColors, centerPositions, cornerRadius + shadowRadius, 0.0F,
                            viewWidth - cornerRadius, shadowRadius + cornerRadius);
                    drawTopLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawLeftBottomCorner(canvas, centerColors, centerPositions);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) != 16 && (corners & 0x100) != 256) {
                    // Top-left only: the same three pieces as drawLeftEdge,
                    // drawTopLeftJoinedCorner and drawTopEdge, written out inline; both strips run
                    // from shadowRadius + cornerRadius to the far edge of the view.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLinearRect(canvas, shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, centerColors,
                            centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, shadowRadius + cornerRadius, shadowRadius + cornerRadius, height));
                    drawRadialGradient(canvas, shadowRadius + cornerRadius, shadowRadius + cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, 0.0F, (shadowRadius + cornerRadius) * 2.0F,
                                    (shadowRadius + cornerRadius) * 2.0F), 180.0F, 90.0F);
                    drawLinearRect(canvas, 0.0F, shadowRadius + cornerRadius, 0.0F, 0.0F, centerColors,
                            centerPositions, Shader.TileMode.CLAMP,
                            new RectF(shadowRadius + cornerRadius, 0.0F, viewWidth, shadowRadius + cornerRadius));
                } else if ((corners & 1) != 1 && (corners & 0x10) == 16 && (corners & 0x100) != 256) {
                    // Bottom-left only: the left strip starts at y = shadowRadius, just below the
                    // square wedge, and ends at height - cornerRadius above drawLeftBottomCorner;
                    // the top strip runs from x = shadowRadius to viewWidth.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius,
                            shadowRadius + cornerRadius, height - cornerRadius);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius, 0.0F, viewWidth,
                            shadowRadius + cornerRadius);
                    drawLeftBottomCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    // Square top-left join drawn with the edge stops, darkest at the padding
                    // corner (shadowRadius, shadowRadius) where both strips begin.
                    drawTopLeftSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 1) != 1 && (corners & 0x10) != 16 && (corners & 0x100) == 256) {
                    // Top-right only: left strip from shadowRadius to height, top strip from
                    // shadowRadius to viewWidth - cornerRadius ending at drawTopRightCorner, and a
                    // square edge-stop wedge in the top-left padding corner.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius,
                            shadowRadius + cornerRadius, height);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius, 0.0F,
                            viewWidth - cornerRadius, shadowRadius + cornerRadius);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    drawTopLeftSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) != 16 && (corners & 0x100) == 256) {
                    // Top-left and top-right: inline joined top-left wedge and left strip as in
                    // the top-left-only branch. The top strip here is only shadowRadius tall,
                    // which covers exactly the rows of its gradient that carry colour, and it
                    // stops at viewWidth - cornerRadius for the right arc.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLinearRect(canvas, shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, centerColors,
                            centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, shadowRadius + cornerRadius, shadowRadius + cornerRadius, height));
                    drawRadialGradient(canvas, shadowRadius + cornerRadius, shadowRadius + cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, 0.0F, (shadowRadius + cornerRadius) * 2.0F,
                                    (shadowRadius + cornerRadius) * 2.0F), 180.0F, 90.0F);
                    drawLinearRect(canvas, 0.0F, shadowRadius + cornerRadius, 0.0F, 0.0F, centerColors,
                            centerPositions, Shader.TileMode.CLAMP,
                            new RectF(shadowRadius + cornerRadius, 0.0F, viewWidth - cornerRadius, shadowRadius));
                    // Same oval and centre as drawTopRightCorner: 2 cornerRadius wide,
                    // 2(shadowRadius + cornerRadius) tall, centred at (viewWidth - cornerRadius,
                    // shadowRadius + cornerRadius); example (188, 0, 200, 32) for width 200.
                    RectF topRightRect = new RectF(viewWidth - cornerRadius * 2.0F, 0.0F, viewWidth,
                            (shadowRadius + cornerRadius) * 2.0F);
                    drawRadialGradient(canvas, viewWidth - cornerRadius, shadowRadius + cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            topRightRect, 270.0F, 90.0F);
                } else if ((corners & 1) == 1 && (corners & 0x10) == 16 && (corners & 0x100) != 256) {
                    // Top-left and bottom-left: left strip from shadowRadius + cornerRadius to
                    // height - cornerRadius, a shadowRadius-tall top strip from shadowRadius +
                    // cornerRadius to viewWidth, the joined top-left wedge, and the
                    // drawLeftBottomCorner geometry inline.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLinearRect(canvas, shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, centerColors,
                            centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, shadowRadius + cornerRadius, shadowRadius + cornerRadius,
                                    height - cornerRadius));
                    drawLinearRect(canvas, 0.0F, shadowRadius + cornerRadius, 0.0F, 0.0F, centerColors,
                            centerPositions, Shader.TileMode.CLAMP,
                            new RectF(cornerRadius + shadowRadius, 0.0F, viewWidth, shadowRadius));
                    drawRadialGradient(canvas, shadowRadius + cornerRadius, shadowRadius + cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, 0.0F, (shadowRadius + cornerRadius) * 2.0F,
                                    (shadowRadius + cornerRadius) * 2.0F), 180.0F, 90.0F);
                    // Same oval and centre as drawLeftBottomCorner: (0, height - 2 cornerRadius,
                    // 2(shadowRadius + cornerRadius), height) around (shadowRadius + cornerRadius,
                    // height - cornerRadius); example (0, 88, 32, 100) for height 100.
                    RectF bottomLeftRect = new RectF(0.0F, height - cornerRadius * 2.0F,
                            (shadowRadius + cornerRadius) * 2.0F, height);
                    drawRadialGradient(canvas, shadowRadius + cornerRadius, height - cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            bottomLeftRect, 90.0F, 90.0F);
                } else if ((corners & 1) != 1 && (corners & 0x10) == 16 && (corners & 0x100) == 256) {
                    // Bottom-left and top-right: both strips start at shadowRadius beside a square
                    // top-left wedge; the left strip ends at height - cornerRadius and the top
                    // strip at viewWidth - cornerRadius, each closed by its one-sided arc.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius, 0.0F,
                            viewWidth - cornerRadius, shadowRadius + cornerRadius);
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius,
                            shadowRadius + cornerRadius, height - cornerRadius);
                    drawLeftBottomCorner(canvas, centerColors, centerPositions);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    drawTopLeftSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else {
                    // None of 0x1, 0x10 or 0x100 set: falls back to the plain-style left-and-top
                    // shape, strips shadowRadius wide with the 0-to-1 stops and one plain wedge,
                    // ignoring cornerRadius.
                    drawLinearRect(canvas, shadowRadius, 0.0F, 0.0F, 0.0F, colors, positions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, shadowRadius, shadowRadius, height));
                    drawLinearRect(canvas, 0.0F, shadowRadius, 0.0F, 0.0F, colors, positions, Shader.TileMode.CLAMP,
                            new RectF(shadowRadius, 0.0F, viewWidth, shadowRadius));
                    drawRadialGradient(canvas, shadowRadius, shadowRadius, shadowRadius, colors, positions,
                            Shader.TileMode.CLAMP,
                            new RectF(0.0F, 0.0F, shadowRadius * 2.0F, shadowRadius * 2.0F), 180.0F, 90.0F);
                }
            } else if ((sides & 1) == 1 && (sides & 0x100) == 256 && (sides & 0x10) != 16 && (sides & 0x1000) != 4096) {
                // left and right
                int corners = endAlpha;
                // Left and right: all four corner bits matter. A set bit rounds that end of its
                // side's strip with a one-sided arc (the drawLeftTopCorner, drawLeftBottomCorner,
                // drawRightTopCorner or drawRightBottomCorner geometry, written inline), and the
                // strip stops cornerRadius short of that end; an unrounded end runs to the view
                // edge.
                if ((corners & 1) == 1 && (corners & 0x10) == 16 && (corners & 0x100) == 256 && (corners & 0x1000) == 4096) {
                    // All four set: both strips run from cornerRadius to height - cornerRadius and
                    // four arcs close the ends. Example 200 x 100, radii 10 and 6: left (0, 6, 16,
                    // 94), right (184, 6, 200, 94), top-left arc oval (0, 0, 32, 12).
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLinearRect(canvas, shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, centerColors,
                            centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, cornerRadius, shadowRadius + cornerRadius, height - cornerRadius));
                    // drawLeftTopCorner geometry: centre (shadowRadius + cornerRadius,
                    // cornerRadius), upper-left quarter.
                    drawRadialGradient(canvas, shadowRadius + cornerRadius, cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, 0.0F, (shadowRadius + cornerRadius) * 2.0F, cornerRadius * 2.0F),
                            180.0F, 90.0F);
                    // drawLeftBottomCorner geometry: centre (shadowRadius + cornerRadius, height -
                    // cornerRadius), lower-left quarter.
                    drawRadialGradient(canvas, shadowRadius + cornerRadius, height - cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, height - cornerRadius * 2.0F, (shadowRadius + cornerRadius) * 2.0F,
                                    height), 90.0F, 90.0F);
                    // drawRightTopCorner geometry: centre (viewWidth - (shadowRadius +
                    // cornerRadius), cornerRadius), upper-right quarter.
                    drawRadialGradient(canvas, viewWidth - (shadowRadius + cornerRadius), cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(viewWidth - (shadowRadius + cornerRadius) * 2.0F, 0.0F, viewWidth,
                                    cornerRadius * 2.0F), 270.0F, 90.0F);
                    // Right strip mirroring the left one, gradient from viewWidth - (shadowRadius
                    // + cornerRadius) rightward to viewWidth, solid at viewWidth - shadowRadius.
                    drawLinearRect(canvas, viewWidth - (shadowRadius + cornerRadius), 0.0F, viewWidth, 0.0F,
                            centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(viewWidth - (shadowRadius + cornerRadius), cornerRadius, viewWidth,
                                    height - cornerRadius));
                    // drawRightBottomCorner geometry: centre (viewWidth - (shadowRadius +
                    // cornerRadius), height - cornerRadius), lower-right quarter.
                    drawRadialGradient(canvas, viewWidth - (shadowRadius + cornerRadius), height - cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(viewWidth - (shadowRadius + cornerRadius) * 2.0F,
                                    height - cornerRadius * 2.0F, viewWidth, height), 0.0F, 90.0F);
                } else if ((corners & 1) == 1 && (corners & 0x10) != 16 && (corners & 0x100) != 256 && (corners & 0x1000) != 4096) {
                    // Only top-left: left strip from cornerRadius to height under its arc. The
                    // right side, with both its bits clear, gets a full-height strip shadowRadius
                    // wide using the edge stops, solid at viewWidth - shadowRadius and clear at
                    // viewWidth.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLinearRect(canvas, shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, centerColors,
                            centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, cornerRadius, shadowRadius + cornerRadius, height));
                    drawRadialGradient(canvas, shadowRadius + cornerRadius, cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, 0.0F, (shadowRadius + cornerRadius) * 2.0F, cornerRadius * 2.0F),
                            180.0F, 90.0F);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawLinearRect(canvas, viewWidth - shadowRadius, 0.0F, viewWidth, 0.0F, edgeColors,
                            edgePositions, Shader.TileMode.CLAMP,
                            new RectF(viewWidth - shadowRadius, 0.0F, viewWidth, height));
                } else if ((corners & 1) != 1 && (corners & 0x10) == 16 && (corners & 0x100) != 256 && (corners & 0x1000) != 4096) {
                    // Only bottom-left: left strip from 0 to height - cornerRadius above its arc;
                    // the right side gets a full-height edge-stop strip shadowRadius wide.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLinearRect(canvas, shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, centerColors,
                            centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, 0.0F, shadowRadius + cornerRadius, height - cornerRadius));
                    drawRadialGradient(canvas, shadowRadius + cornerRadius, height - cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, height - cornerRadius * 2.0F, (shadowRadius + cornerRadius) * 2.0F,
                                    height), 90.0F, 90.0F);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawLinearRect(canvas, viewWidth - shadowRadius, 0.0F, viewWidth, 0.0F, edgeColors,
                            edgePositions, Shader.TileMode.CLAMP,
                            new RectF(viewWidth - shadowRadius, 0.0F, viewWidth, height));
                } else if ((corners & 1) == 1 && (corners & 0x10) == 16 && (corners & 0x100) != 256 && (corners & 0x1000) != 4096) {
                    // Top-left and bottom-left: left strip trimmed by cornerRadius at both ends
                    // between two arcs; the right side is a full-height edge-stop strip.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLinearRect(canvas, shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, centerColors,
                            centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, cornerRadius, shadowRadius + cornerRadius, height - cornerRadius));
                    drawRadialGradient(canvas, shadowRadius + cornerRadius, cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, 0.0F, (shadowRadius + cornerRadius) * 2.0F, cornerRadius * 2.0F),
                            180.0F, 90.0F);
                    drawRadialGradient(canvas, shadowRadius + cornerRadius, height - cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, height - cornerRadius * 2.0F, (shadowRadius + cornerRadius) * 2.0F,
                                    height), 90.0F, 90.0F);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawLinearRect(canvas, viewWidth - shadowRadius, 0.0F, viewWidth, 0.0F, edgeColors,
                            edgePositions, Shader.TileMode.CLAMP,
                            new RectF(viewWidth - shadowRadius, 0.0F, viewWidth, height));
                } else if ((corners & 1) == 1 && (corners & 0x10) == 16 && (corners & 0x100) == 256 && (corners & 0x1000) != 4096) {
                    // Both left corners plus top-right: two left arcs, the top-right arc, and a
                    // right strip from cornerRadius down to height, since the bottom-right bit is
                    // clear.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLinearRect(canvas, shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, centerColors,
                            centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, cornerRadius, shadowRadius + cornerRadius, height - cornerRadius));
                    drawRadialGradient(canvas, shadowRadius + cornerRadius, cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, 0.0F, (shadowRadius + cornerRadius) * 2.0F, cornerRadius * 2.0F),
                            180.0F, 90.0F);
                    drawRadialGradient(canvas, shadowRadius + cornerRadius, height - cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, height - cornerRadius * 2.0F, (shadowRadius + cornerRadius) * 2.0F,
                                    height), 90.0F, 90.0F);
                    drawRadialGradient(canvas, viewWidth - (shadowRadius + cornerRadius), cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(viewWidth - (shadowRadius + cornerRadius) * 2.0F, 0.0F, viewWidth,
                                    cornerRadius * 2.0F), 270.0F, 90.0F);
                    drawLinearRect(canvas, viewWidth - (shadowRadius + cornerRadius), 0.0F, viewWidth, 0.0F,
                            centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(viewWidth - (shadowRadius + cornerRadius), cornerRadius, viewWidth, height));
                } else if ((corners & 1) == 1 && (corners & 0x10) == 16 && (corners & 0x100) != 256 && (corners & 0x1000) == 4096) {
                    // Both left corners plus bottom-right: right strip from 0 to height -
                    // cornerRadius, closed by the bottom-right arc; example (184, 0, 200, 94) for
                    // 200 x 100 and radii 10 and 6.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLinearRect(canvas, shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, centerColors,
                            centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, cornerRadius, shadowRadius + cornerRadius, height - cornerRadius));
                    drawRadialGradient(canvas, shadowRadius + cornerRadius, cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, 0.0F, (shadowRadius + cornerRadius) * 2.0F, cornerRadius * 2.0F),
                            180.0F, 90.0F);
                    drawRadialGradient(canvas, shadowRadius + cornerRadius, height - cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, height - cornerRadius * 2.0F, (shadowRadius + cornerRadius) * 2.0F,
                                    height), 90.0F, 90.0F);
                    drawLinearRect(canvas, viewWidth - (shadowRadius + cornerRadius), 0.0F, viewWidth, 0.0F,
                            centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(viewWidth - (shadowRadius + cornerRadius), 0.0F, viewWidth,
                                    height - cornerRadius));
                    drawRadialGradient(canvas, viewWidth - (shadowRadius + cornerRadius), height - cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(viewWidth - (shadowRadius + cornerRadius) * 2.0F,
                                    height - cornerRadius * 2.0F, viewWidth, height), 0.0F, 90.0F);
                } else if ((corners & 1) != 1 && (corners & 0x10) != 16 && (corners & 0x100) != 256 && (corners & 0x1000) == 4096) {
                    // Only bottom-right: the left side falls back to a full-height plain strip
                    // with the 0-to-1 stops, and the right strip stops at height - cornerRadius
                    // above its arc.
                    drawLinearRect(canvas, shadowRadius, 0.0F, 0.0F, 0.0F, colors, positions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, 0.0F, shadowRadius, height));
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLinearRect(canvas, viewWidth - (shadowRadius + cornerRadius), 0.0F, viewWidth, 0.0F,
                            centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(viewWidth - (shadowRadius + cornerRadius), 0.0F, viewWidth,
                                    height - cornerRadius));
                    drawRadialGradient(canvas, viewWidth - (shadowRadius + cornerRadius), height - cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(viewWidth - (shadowRadius + cornerRadius) * 2.0F,
                                    height - cornerRadius * 2.0F, viewWidth, height), 0.0F, 90.0F);
                } else if ((corners & 1) != 1 && (corners & 0x10) != 16 && (corners & 0x100) == 256 && (corners & 0x1000) != 4096) {
                    // Only top-right: full-height plain left strip; right strip from cornerRadius
                    // to height below the top-right arc.
                    drawLinearRect(canvas, shadowRadius, 0.0F, 0.0F, 0.0F, colors, positions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, 0.0F, shadowRadius, height));
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawRadialGradient(canvas, viewWidth - (shadowRadius + cornerRadius), cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(viewWidth - (shadowRadius + cornerRadius) * 2.0F, 0.0F, viewWidth,
                                    cornerRadius * 2.0F), 270.0F, 90.0F);
                    drawLinearRect(canvas, viewWidth - (shadowRadius + cornerRadius), 0.0F, viewWidth, 0.0F,
                            centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(viewWidth - (shadowRadius + cornerRadius), cornerRadius, viewWidth, height));
                } else if ((corners & 1) != 1 && (corners & 0x10) != 16 && (corners & 0x100) == 256 && (corners & 0x1000) == 4096) {
                    // Both right corners: full-height plain left strip; right strip trimmed by
                    // cornerRadius at both ends between the two right arcs.
                    drawLinearRect(canvas, shadowRadius, 0.0F, 0.0F, 0.0F, colors, positions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, 0.0F, shadowRadius, height));
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawRadialGradient(canvas, viewWidth - (shadowRadius + cornerRadius), cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(viewWidth - (shadowRadius + cornerRadius) * 2.0F, 0.0F, viewWidth,
                                    cornerRadius * 2.0F), 270.0F, 90.0F);
                    drawLinearRect(canvas, viewWidth - (shadowRadius + cornerRadius), 0.0F, viewWidth, 0.0F,
                            centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(viewWidth - (shadowRadius + cornerRadius), cornerRadius, viewWidth,
                                    height - cornerRadius));
                    drawRadialGradient(canvas, viewWidth - (shadowRadius + cornerRadius), height - cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(viewWidth - (shadowRadius + cornerRadius) * 2.0F,
                                    height - cornerRadius * 2.0F, viewWidth, height), 0.0F, 90.0F);
                } else if ((corners & 1) == 1 && (corners & 0x10) != 16 && (corners & 0x100) == 256 && (corners & 0x1000) == 4096) {
                    // Top-left, top-right and bottom-right: left strip from cornerRadius to
                    // height, right strip from cornerRadius to height - cornerRadius, three arcs.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLinearRect(canvas, shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, centerColors,
                            centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, cornerRadius, shadowRadius + cornerRadius, height));
                    drawRadialGradient(canvas, shadowRadius + cornerRadius, cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, 0.0F, (shadowRadius + cornerRadius) * 2.0F, cornerRadius * 2.0F),
                            180.0F, 90.0F);
                    drawRadialGradient(canvas, viewWidth - (shadowRadius + cornerRadius), cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(viewWidth - (shadowRadius + cornerRadius) * 2.0F, 0.0F, viewWidth,
                                    cornerRadius * 2.0F), 270.0F, 90.0F);
                    drawLinearRect(canvas, viewWidth - (shadowRadius + cornerRadius), 0.0F, viewWidth, 0.0F,
                            centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(viewWidth - (shadowRadius + cornerRadius), cornerRadius, viewWidth,
                                    height - cornerRadius));
                    drawRadialGradient(canvas, viewWidth - (shadowRadius + cornerRadius), height - cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(viewWidth - (shadowRadius + cornerRadius) * 2.0F,
                                    height - cornerRadius * 2.0F, viewWidth, height), 0.0F, 90.0F);
                } else if ((corners & 1) != 1 && (corners & 0x10) == 16 && (corners & 0x100) == 256 && (corners & 0x1000) == 4096) {
                    // Bottom-left, top-right and bottom-right: left strip from 0 to height -
                    // cornerRadius, right strip trimmed at both ends, three arcs.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLinearRect(canvas, shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, centerColors,
                            centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, 0.0F, shadowRadius + cornerRadius, height - cornerRadius));
                    drawRadialGradient(canvas, shadowRadius + cornerRadius, height - cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, height - cornerRadius * 2.0F, (shadowRadius + cornerRadius) * 2.0F,
                                    height), 90.0F, 90.0F);
                    drawRadialGradient(canvas, viewWidth - (shadowRadius + cornerRadius), cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(viewWidth - (shadowRadius + cornerRadius) * 2.0F, 0.0F, viewWidth,
                                    cornerRadius * 2.0F), 270.0F, 90.0F);
                    drawLinearRect(canvas, viewWidth - (shadowRadius + cornerRadius), 0.0F, viewWidth, 0.0F,
                            centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(viewWidth - (shadowRadius + cornerRadius), cornerRadius, viewWidth,
                                    height - cornerRadius));
                    drawRadialGradient(canvas, viewWidth - (shadowRadius + cornerRadius), height - cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(viewWidth - (shadowRadius + cornerRadius) * 2.0F,
                                    height - cornerRadius * 2.0F, viewWidth, height), 0.0F, 90.0F);
                } else if ((corners & 1) != 1 && (corners & 0x10) == 16 && (corners & 0x100) != 256 && (corners & 0x1000) == 4096) {
                    // Both bottom corners: each strip runs from 0 to height - cornerRadius and
                    // ends in its bottom arc; example left (0, 0, 16, 94) for height 100 and radii
                    // 10 and 6.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLinearRect(canvas, shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, centerColors,
                            centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, 0.0F, shadowRadius + cornerRadius, height - cornerRadius));
                    drawRadialGradient(canvas, shadowRadius + cornerRadius, height - cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, height - cornerRadius * 2.0F, (shadowRadius + cornerRadius) * 2.0F,
                                    height), 90.0F, 90.0F);
                    drawLinearRect(canvas, viewWidth - (shadowRadius + cornerRadius), 0.0F, viewWidth, 0.0F,
                            centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(viewWidth - (shadowRadius + cornerRadius), 0.0F, viewWidth,
                                    height - cornerRadius));
                    drawRadialGradient(canvas, viewWidth - (shadowRadius + cornerRadius), height - cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(viewWidth - (shadowRadius + cornerRadius) * 2.0F,
                                    height - cornerRadius * 2.0F, viewWidth, height), 0.0F, 90.0F);
                } else if ((corners & 1) != 1 && (corners & 0x10) == 16 && (corners & 0x100) == 256 && (corners & 0x1000) != 4096) {
                    // Bottom-left and top-right: left strip from 0 to height - cornerRadius, right
                    // strip from cornerRadius to height, one arc on each side at opposite ends.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLinearRect(canvas, shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, centerColors,
                            centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, 0.0F, shadowRadius + cornerRadius, height - cornerRadius));
                    drawRadialGradient(canvas, shadowRadius + cornerRadius, height - cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, height - cornerRadius * 2.0F, (shadowRadius + cornerRadius) * 2.0F,
                                    height), 90.0F, 90.0F);
                    drawRadialGradient(canvas, viewWidth - (shadowRadius + cornerRadius), cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(viewWidth - (shadowRadius + cornerRadius) * 2.0F, 0.0F, viewWidth,
                                    cornerRadius * 2.0F), 270.0F, 90.0F);
                    drawLinearRect(canvas, viewWidth - (shadowRadius + cornerRadius), 0.0F, viewWidth, 0.0F,
                            centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(viewWidth - (shadowRadius + cornerRadius), cornerRadius, viewWidth, height));
                } else if ((corners & 1) == 1 && (corners & 0x10) != 16 && (corners & 0x100) == 256 && (corners & 0x1000) != 4096) {
                    // Both top corners: each strip runs from cornerRadius down to height below its
                    // top arc.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLinearRect(canvas, shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, centerColors,
                            centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, cornerRadius, shadowRadius + cornerRadius, height));
                    drawRadialGradient(canvas, shadowRadius + cornerRadius, cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, 0.0F, (shadowRadius + cornerRadius) * 2.0F, cornerRadius * 2.0F),
                            180.0F, 90.0F);
                    drawRadialGradient(canvas, viewWidth - (shadowRadius + cornerRadius), cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(viewWidth - (shadowRadius + cornerRadius) * 2.0F, 0.0F, viewWidth,
                                    cornerRadius * 2.0F), 270.0F, 90.0F);
                    drawLinearRect(canvas, viewWidth - (shadowRadius + cornerRadius), 0.0F, viewWidth, 0.0F,
                            centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(viewWidth - (shadowRadius + cornerRadius), cornerRadius, viewWidth, height));
                } else if ((corners & 1) == 1 && (corners & 0x10) != 16 && (corners & 0x100) != 256 && (corners & 0x1000) == 4096) {
                    // Top-left and bottom-right: left strip from cornerRadius to height, right
                    // strip from 0 to height - cornerRadius, arcs at diagonally opposite corners.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLinearRect(canvas, shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, centerColors,
                            centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, cornerRadius, shadowRadius + cornerRadius, height));
                    drawRadialGradient(canvas, shadowRadius + cornerRadius, cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, 0.0F, (shadowRadius + cornerRadius) * 2.0F, cornerRadius * 2.0F),
                            180.0F, 90.0F);
                    drawLinearRect(canvas, viewWidth - (shadowRadius + cornerRadius), 0.0F, viewWidth, 0.0F,
                            centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(viewWidth - (shadowRadius + cornerRadius), 0.0F, viewWidth,
                                    height - cornerRadius));
                    drawRadialGradient(canvas, viewWidth - (shadowRadius + cornerRadius), height - cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(viewWidth - (shadowRadius + cornerRadius) * 2.0F,
                                    height - cornerRadius * 2.0F, viewWidth, height), 0.0F, 90.0F);
                } else {
                    // No corner bit set: two plain full-height strips shadowRadius wide with the
                    // 0-to-1 stops, the same as the plain style.
                    drawLinearRect(canvas, shadowRadius, 0.0F, 0.0F, 0.0F, colors, positions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, 0.0F, shadowRadius, height));
                    drawLinearRect(canvas, viewWidth - shadowRadius, 0.0F, viewWidth, 0.0F, colors, positions,
                            Shader.TileMode.CLAMP, new RectF(viewWidth - shadowRadius, 0.0F, viewWidth, height));
                }
            } else if ((sides & 1) == 1 && (sides & 0x100) != 256 && (sides & 0x10) != 16 && (sides & 0x1000) == 4096) {
                // left and bottom
                int corners = endAlpha;
                // Left and bottom: bit 0x1 rounds the top of the left strip, 0x10 joins left and
                // bottom with a wedge of radius shadowRadius + cornerRadius, 0x1000 rounds the
                // right end of the bottom strip; these pieces are written inline. With 0x10 clear
                // a radius-shadowRadius wedge sits at the bottom-left padding corner instead.
                if ((corners & 1) == 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096) {
                    // All three: left strip from cornerRadius to height - (shadowRadius +
                    // cornerRadius), bottom strip from shadowRadius + cornerRadius to viewWidth -
                    // cornerRadius, top-left arc, joined bottom-left wedge and bottom-right arc.
                    // Example 200 x 100, radii 10 and 6: left (0, 6, 16, 84), bottom (16, 84, 194,
                    // 100).
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLinearRect(canvas, shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, centerColors,
                            centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, cornerRadius, shadowRadius + cornerRadius,
                                    height - (shadowRadius + cornerRadius)));
                    drawRadialGradient(canvas, shadowRadius + cornerRadius, cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, 0.0F, (shadowRadius + cornerRadius) * 2.0F, cornerRadius * 2.0F),
                            180.0F, 90.0F);
                    drawLinearRect(canvas, 0.0F, height - (shadowRadius + cornerRadius), 0.0F, height,
                            centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius),
                                    viewWidth - cornerRadius, height));
                    // Same geometry as drawBottomLeftJoinedCorner: square oval 2(shadowRadius +
                    // cornerRadius) across in the bottom-left, centre (shadowRadius +
                    // cornerRadius, height - (shadowRadius + cornerRadius)).
                    RectF bottomLeftRect = new RectF(0.0F, height - (shadowRadius + cornerRadius) * 2.0F,
                            (shadowRadius + cornerRadius) * 2.0F, height);
                    drawRadialGradient(canvas, shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius),
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            bottomLeftRect, 90.0F, 90.0F);
                    // Same geometry as drawBottomRightCorner: oval 2 cornerRadius wide and
                    // 2(shadowRadius + cornerRadius) tall in the bottom-right, centre (viewWidth -
                    // cornerRadius, height - (shadowRadius + cornerRadius)).
                    RectF bottomRightRect = new RectF(viewWidth - cornerRadius * 2.0F,
                            height - (shadowRadius + cornerRadius) * 2.0F, viewWidth, height);
                    drawRadialGradient(canvas, viewWidth - cornerRadius, height - (shadowRadius + cornerRadius),
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            bottomRightRect, 0.0F, 90.0F);
                } else if ((corners & 1) == 1 && (corners & 0x10) != 16 && (corners & 0x1000) != 4096) {
                    // Top-left only: left strip from cornerRadius to height - shadowRadius under
                    // its arc; the bottom is a shadowRadius-tall edge-stop strip from shadowRadius
                    // to viewWidth, and a square edge-stop wedge fills the bottom-left padding
                    // corner.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLinearRect(canvas, shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, centerColors,
                            centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, cornerRadius, shadowRadius + cornerRadius, height - shadowRadius));
                    drawRadialGradient(canvas, shadowRadius + cornerRadius, cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, 0.0F, (shadowRadius + cornerRadius) * 2.0F, cornerRadius * 2.0F),
                            180.0F, 90.0F);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // This edge-stop gradient spans only shadowRadius, from height - shadowRadius
                    // to height, so its fade has the same width as the coloured band of the
                    // rounded left strip.
                    drawLinearRect(canvas, 0.0F, height - shadowRadius, 0.0F, height, edgeColors, edgePositions,
                            Shader.TileMode.CLAMP,
                            new RectF(shadowRadius, height - shadowRadius, viewWidth, height));
                    drawRadialGradient(canvas, shadowRadius, height - shadowRadius, shadowRadius, edgeColors,
                            edgePositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, height - shadowRadius * 2.0F, shadowRadius * 2.0F, height),
                            90.0F, 90.0F);
                } else if ((corners & 1) != 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096) {
                    // Bottom-left only: plain 0-to-1 strips shadowRadius wide on both sides, each
                    // stopping shadowRadius + cornerRadius from the corner, where the joined
                    // centre-stop wedge takes over. Example height 100, radii 10 and 6: left (0,
                    // 0, 10, 84), bottom (16, 90, viewWidth, 100).
                    drawLinearRect(canvas, shadowRadius, 0.0F, 0.0F, 0.0F, colors, positions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, 0.0F, shadowRadius, height - (cornerRadius + shadowRadius)));
                    drawLinearRect(canvas, 0.0F, height - shadowRadius, 0.0F, height, colors, positions,
                            Shader.TileMode.CLAMP,
                            new RectF(cornerRadius + shadowRadius, height - shadowRadius, viewWidth, height));
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    RectF bottomLeftRect = new RectF(0.0F, height - (shadowRadius + cornerRadius) * 2.0F,
                            (shadowRadius + cornerRadius) * 2.0F, height);
                    drawRadialGradient(canvas, shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius),
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            bottomLeftRect, 90.0F, 90.0F);
                } else if ((corners & 1) != 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096) {
                    // Bottom-right only: plain left and bottom strips meeting at a plain
                    // radius-shadowRadius wedge, with the bottom strip stopping at viewWidth -
                    // cornerRadius for the bottom-right arc.
                    drawLinearRect(canvas, shadowRadius, 0.0F, 0.0F, 0.0F, colors, positions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, 0.0F, shadowRadius, height - shadowRadius));
                    drawLinearRect(canvas, 0.0F, height - shadowRadius, 0.0F, height, colors, positions,
                            Shader.TileMode.CLAMP,
                            new RectF(shadowRadius, height - shadowRadius, viewWidth - cornerRadius, height));
                    drawRadialGradient(canvas, shadowRadius, height - shadowRadius, shadowRadius, colors, positions,
                            Shader.TileMode.CLAMP,
                            new RectF(0.0F, height - shadowRadius * 2.0F, shadowRadius * 2.0F, height),
                            90.0F, 90.0F);
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    RectF bottomRightRect = new RectF(viewWidth - cornerRadius * 2.0F,
                            height - (shadowRadius + cornerRadius) * 2.0F, viewWidth, height);
                    drawRadialGradient(canvas, viewWidth - cornerRadius, height - (shadowRadius + cornerRadius),
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            bottomRightRect, 0.0F, 90.0F);
                } else if ((corners & 1) == 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096) {
                    // Top-left and bottom-right: like the top-left-only branch, but the edge-stop
                    // bottom strip stops at viewWidth - cornerRadius and a bottom-right arc closes
                    // it.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLinearRect(canvas, shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, centerColors,
                            centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, cornerRadius, shadowRadius + cornerRadius, height - shadowRadius));
                    drawRadialGradient(canvas, shadowRadius + cornerRadius, cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, 0.0F, (shadowRadius + cornerRadius) * 2.0F, cornerRadius * 2.0F),
                            180.0F, 90.0F);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawLinearRect(canvas, 0.0F, height - shadowRadius, 0.0F, height, edgeColors, edgePositions,
                            Shader.TileMode.CLAMP,
                            new RectF(shadowRadius, height - shadowRadius, viewWidth - cornerRadius, height));
                    drawRadialGradient(canvas, shadowRadius, height - shadowRadius, shadowRadius, edgeColors,
                            edgePositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, height - shadowRadius * 2.0F, shadowRadius * 2.0F, height),
                            90.0F, 90.0F);
                    // A second pair of centre arrays for the bottom-right arc, holding the same
                    // values as centerColors and centerPositions above.
                    float[] cornerPositions = buildCenterPositions();
                    int[] cornerColors = buildCenterColors();
                    RectF bottomRightRect = new RectF(viewWidth - cornerRadius * 2.0F,
                            height - (shadowRadius + cornerRadius) * 2.0F, viewWidth, height);
                    drawRadialGradient(canvas, viewWidth - cornerRadius, height - (shadowRadius + cornerRadius),
                            shadowRadius + cornerRadius, cornerColors, cornerPositions, Shader.TileMode.CLAMP,
                            bottomRightRect, 0.0F, 90.0F);
                } else if ((corners & 1) == 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096) {
                    // Top-left and bottom-left: left strip between the top arc and the joined
                    // wedge, bottom strip from shadowRadius + cornerRadius on to viewWidth.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLinearRect(canvas, shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, centerColors,
                            centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, cornerRadius, shadowRadius + cornerRadius,
                                    height - (shadowRadius + cornerRadius)));
                    drawRadialGradient(canvas, shadowRadius + cornerRadius, cornerRadius,
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, 0.0F, (shadowRadius + cornerRadius) * 2.0F, cornerRadius * 2.0F),
                            180.0F, 90.0F);
                    drawLinearRect(canvas, 0.0F, height - (shadowRadius + cornerRadius), 0.0F, height,
                            centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius),
                                    viewWidth, height));
                    RectF bottomLeftRect = new RectF(0.0F, height - (shadowRadius + cornerRadius) * 2.0F,
                            (shadowRadius + cornerRadius) * 2.0F, height);
                    drawRadialGradient(canvas, shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius),
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            bottomLeftRect, 90.0F, 90.0F);
                } else if ((corners & 1) != 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096) {
                    // Bottom-left and bottom-right: left strip from 0 to height - (shadowRadius +
                    // cornerRadius), bottom strip between the joined wedge and the bottom-right
                    // arc; example bottom (16, 84, 194, 100) for 200 x 100.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLinearRect(canvas, shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, centerColors,
                            centerPositions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, 0.0F, shadowRadius + cornerRadius,
                                    height - (shadowRadius + cornerRadius)));
                    drawLinearRect(canvas, 0.0F, height - (shadowRadius + cornerRadius), 0.0F, height,
                            centerColors, centerPositions, Shader.TileMode.CLAMP,
                            new RectF(shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius),
                                    viewWidth - cornerRadius, height));
                    RectF bottomLeftRect = new RectF(0.0F, height - (shadowRadius + cornerRadius) * 2.0F,
                            (shadowRadius + cornerRadius) * 2.0F, height);
                    drawRadialGradient(canvas, shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius),
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            bottomLeftRect, 90.0F, 90.0F);
                    RectF bottomRightRect = new RectF(viewWidth - cornerRadius * 2.0F,
                            height - (shadowRadius + cornerRadius) * 2.0F, viewWidth, height);
                    drawRadialGradient(canvas, viewWidth - cornerRadius, height - (shadowRadius + cornerRadius),
                            shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                            bottomRightRect, 0.0F, 90.0F);
                } else {
                    // None of 0x1, 0x10 or 0x1000 set: the plain-style left-and-bottom shape,
                    // strips shadowRadius wide with one plain wedge at the bottom-left padding
                    // corner.
                    drawLinearRect(canvas, shadowRadius, 0.0F, 0.0F, 0.0F, colors, positions, Shader.TileMode.CLAMP,
                            new RectF(0.0F, 0.0F, shadowRadius, height - shadowRadius));
                    drawLinearRect(canvas, 0.0F, height - shadowRadius, 0.0F, height, colors, positions,
                            Shader.TileMode.CLAMP,
                            new RectF(shadowRadius, height - shadowRadius, viewWidth, height));
                    drawRadialGradient(canvas, shadowRadius, height - shadowRadius, shadowRadius, colors, positions,
                            Shader.TileMode.CLAMP,
                            new RectF(0.0F, height - shadowRadius * 2.0F, shadowRadius * 2.0F, height),
                            90.0F, 90.0F);
                }
            } else if ((sides & 1) != 1 && (sides & 0x100) == 256 && (sides & 0x10) == 16 && (sides & 0x1000) != 4096) {
                // top and right
                int corners = endAlpha;
                // Top and right: bit 0x1 rounds the left end of the top strip, 0x100 joins top and
                // right with drawTopRightJoinedCorner, 0x1000 rounds the bottom of the right
                // strip. With 0x100 clear a square edge-stop wedge sits at (viewWidth -
                // shadowRadius, shadowRadius); with none of the three bits nothing is drawn.
                if ((corners & 1) == 1 && (corners & 0x100) == 256 && (corners & 0x1000) == 4096) {
                    // All three: top strip from cornerRadius to viewWidth - (shadowRadius +
                    // cornerRadius), right strip from shadowRadius + cornerRadius to height -
                    // cornerRadius. Example 200 x 100, radii 10 and 6: top (6, 0, 184, 16), right
                    // (184, 16, 200, 94).
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, cornerRadius, 0.0F,
                            viewWidth - (shadowRadius + cornerRadius), shadowRadius + cornerRadius);
                    drawTopRightJoinedCorner(canvas, centerColors, centerPositions);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - (shadowRadius + cornerRadius),
                            shadowRadius + cornerRadius, viewWidth, height - cornerRadius);
                    drawRightBottomCorner(canvas, centerColors, centerPositions);
                } else if ((corners & 1) == 1 && (corners & 0x100) == 256 && (corners & 0x1000) != 4096) {
                    // Top-left and top-right: as the previous branch, but the right strip runs on
                    // to height with no bottom arc.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, cornerRadius, 0.0F,
                            viewWidth - (shadowRadius + cornerRadius), shadowRadius + cornerRadius);
                    drawTopRightJoinedCorner(canvas, centerColors, centerPositions);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - (shadowRadius + cornerRadius),
                            shadowRadius + cornerRadius, viewWidth, height);
                } else if ((corners & 1) == 1 && (corners & 0x100) != 256 && (corners & 0x1000) == 4096) {
                    // Top-left and bottom-right: the top strip ends at viewWidth - shadowRadius
                    // and the right strip starts at y = shadowRadius, meeting the square edge-stop
                    // wedge drawn last in the top-right padding corner.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, cornerRadius, 0.0F,
                            viewWidth - shadowRadius, shadowRadius + cornerRadius);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - (shadowRadius + cornerRadius),
                            shadowRadius, viewWidth, height - cornerRadius);
                    drawRightBottomCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawRadialGradient(canvas, viewWidth - shadowRadius, shadowRadius, shadowRadius, edgeColors,
                            edgePositions, Shader.TileMode.CLAMP,
                            new RectF(viewWidth - shadowRadius * 2.0F, 0.0F, viewWidth, shadowRadius * 2.0F),
                            270.0F, 90.0F);
                } else if ((corners & 1) != 1 && (corners & 0x100) == 256 && (corners & 0x1000) == 4096) {
                    // Top-right and bottom-right: top strip from 0 to the joined wedge, right
                    // strip between the joined wedge and the bottom arc.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopEdge(canvas, centerColors, centerPositions, 0.0F, 0.0F,
                            viewWidth - (shadowRadius + cornerRadius), shadowRadius + cornerRadius);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - (shadowRadius + cornerRadius),
                            shadowRadius + cornerRadius, viewWidth, height - cornerRadius);
                    drawRightBottomCorner(canvas, centerColors, centerPositions);
                    drawTopRightJoinedCorner(canvas, centerColors, centerPositions);
                } else if ((corners & 1) == 1 && (corners & 0x100) != 256 && (corners & 0x1000) != 4096) {
                    // Top-left only: top strip from cornerRadius to viewWidth - shadowRadius,
                    // right strip from shadowRadius to height, square wedge at the top-right
                    // padding corner.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, cornerRadius, 0.0F,
                            viewWidth - shadowRadius, shadowRadius + cornerRadius);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - (cornerRadius + shadowRadius),
                            shadowRadius, viewWidth, height);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawRadialGradient(canvas, viewWidth - shadowRadius, shadowRadius, shadowRadius, edgeColors,
                            edgePositions, Shader.TileMode.CLAMP,
                            new RectF(viewWidth - shadowRadius * 2.0F, 0.0F, viewWidth, shadowRadius * 2.0F),
                            270.0F, 90.0F);
                } else if ((corners & 1) != 1 && (corners & 0x100) == 256 && (corners & 0x1000) != 4096) {
                    // Top-right only: both strips run from the joined wedge out to the view edges,
                    // x = 0 and y = height.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopEdge(canvas, centerColors, centerPositions, 0.0F, 0.0F,
                            viewWidth - (shadowRadius + cornerRadius), shadowRadius + cornerRadius);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - (shadowRadius + cornerRadius),
                            shadowRadius + cornerRadius, viewWidth, height);
                    drawTopRightJoinedCorner(canvas, centerColors, centerPositions);
                } else if ((corners & 1) != 1 && (corners & 0x100) != 256 && (corners & 0x1000) == 4096) {
                    // Bottom-right only: top strip from 0 to viewWidth - shadowRadius, right strip
                    // from shadowRadius to height - cornerRadius, bottom arc, square top-right
                    // wedge.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopEdge(canvas, centerColors, centerPositions, 0.0F, 0.0F, viewWidth - shadowRadius,
                            shadowRadius + cornerRadius);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - (shadowRadius + cornerRadius),
                            shadowRadius, viewWidth, height - cornerRadius);
                    drawRightBottomCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawRadialGradient(canvas, viewWidth - shadowRadius, shadowRadius, shadowRadius, edgeColors,
                            edgePositions, Shader.TileMode.CLAMP,
                            new RectF(viewWidth - shadowRadius * 2.0F, 0.0F, viewWidth, shadowRadius * 2.0F),
                            270.0F, 90.0F);
                }
            } else if ((sides & 1) != 1 && (sides & 0x100) != 256 && (sides & 0x10) == 16 && (sides & 0x1000) == 4096) {
                // top and bottom
                int corners = endAlpha;
                // Top and bottom: the four bits pick the one-sided arcs at the strip ends (0x1
                // top-left, 0x100 top-right, 0x10 bottom-left, 0x1000 bottom-right). A strip stops
                // cornerRadius short of each rounded end and reaches the view edge at each open
                // end; each of the fifteen non-empty masks has a branch and a zero mask draws
                // nothing.
                if ((corners & 1) == 1 && (corners & 0x100) == 256 && (corners & 0x1000) == 4096 && (corners & 0x10) == 16) {
                    // All four: both strips trimmed by cornerRadius at both ends. Example 200 x
                    // 100, radii 10 and 6: top (6, 0, 194, 16), bottom (6, 84, 194, 100).
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, cornerRadius, 0.0F,
                            viewWidth - cornerRadius, shadowRadius + cornerRadius);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, cornerRadius,
                            height - cornerRadius - shadowRadius, viewWidth - cornerRadius, height);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                } else if ((corners & 1) != 1 && (corners & 0x100) == 256 && (corners & 0x1000) == 4096 && (corners & 0x10) == 16) {
                    // All but top-left: the top strip starts at x = 0; the other three ends are
                    // rounded.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopEdge(canvas, centerColors, centerPositions, 0.0F, 0.0F, viewWidth - cornerRadius,
                            shadowRadius + cornerRadius);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, cornerRadius,
                            height - cornerRadius - shadowRadius, viewWidth - cornerRadius, height);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                } else if ((corners & 1) == 1 && (corners & 0x100) != 256 && (corners & 0x1000) == 4096 && (corners & 0x10) == 16) {
                    // All but top-right: the top strip runs on to viewWidth; the other three ends
                    // are rounded.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, cornerRadius, 0.0F, viewWidth,
                            shadowRadius + cornerRadius);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, cornerRadius,
                            height - cornerRadius - shadowRadius, viewWidth - cornerRadius, height);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                } else if ((corners & 1) == 1 && (corners & 0x100) == 256 && (corners & 0x1000) != 4096 && (corners & 0x10) == 16) {
                    // All but bottom-right: the bottom strip runs on to viewWidth; the other three
                    // ends are rounded.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, cornerRadius, 0.0F,
                            viewWidth - cornerRadius, shadowRadius + cornerRadius);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, cornerRadius,
                            height - cornerRadius - shadowRadius, viewWidth, height);
                } else if ((corners & 1) == 1 && (corners & 0x100) == 256 && (corners & 0x1000) == 4096 && (corners & 0x10) != 16) {
                    // All but bottom-left: the bottom strip starts at x = 0; the other three ends
                    // are rounded.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, cornerRadius, 0.0F,
                            viewWidth - cornerRadius, shadowRadius + cornerRadius);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, 0.0F,
                            height - cornerRadius - shadowRadius, viewWidth - cornerRadius, height);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                } else if ((corners & 1) != 1 && (corners & 0x100) != 256 && (corners & 0x1000) == 4096 && (corners & 0x10) == 16) {
                    // Both bottom corners: full-width top strip with no arcs, bottom strip between
                    // two arcs.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopEdge(canvas, centerColors, centerPositions, 0.0F, 0.0F, viewWidth,
                            shadowRadius + cornerRadius);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, cornerRadius,
                            height - cornerRadius - shadowRadius, viewWidth - cornerRadius, height);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                } else if ((corners & 1) != 1 && (corners & 0x100) == 256 && (corners & 0x1000) != 4096 && (corners & 0x10) == 16) {
                    // Top-right and bottom-left: top strip from 0 to viewWidth - cornerRadius,
                    // bottom strip from cornerRadius to viewWidth.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopEdge(canvas, centerColors, centerPositions, 0.0F, 0.0F, viewWidth - cornerRadius,
                            shadowRadius + cornerRadius);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, cornerRadius,
                            height - cornerRadius - shadowRadius, viewWidth, height);
                } else if ((corners & 1) != 1 && (corners & 0x100) == 256 && (corners & 0x1000) == 4096 && (corners & 0x10) != 16) {
                    // Both right corners: both strips from 0 to viewWidth - cornerRadius, each
                    // closed by its right arc.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopEdge(canvas, centerColors, centerPositions, 0.0F, 0.0F, viewWidth - cornerRadius,
                            shadowRadius + cornerRadius);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, 0.0F,
                            height - cornerRadius - shadowRadius, viewWidth - cornerRadius, height);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                } else if ((corners & 1) == 1 && (corners & 0x100) != 256 && (corners & 0x1000) != 4096 && (corners & 0x10) == 16) {
                    // Both left corners: both strips from cornerRadius to viewWidth, each starting
                    // after its left arc.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, cornerRadius, 0.0F, viewWidth,
                            shadowRadius + cornerRadius);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, cornerRadius,
                            height - cornerRadius - shadowRadius, viewWidth, height);
                } else if ((corners & 1) == 1 && (corners & 0x100) != 256 && (corners & 0x1000) == 4096 && (corners & 0x10) != 16) {
                    // Top-left and bottom-right: top strip from cornerRadius to viewWidth, bottom
                    // strip from 0 to viewWidth - cornerRadius.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, cornerRadius, 0.0F, viewWidth,
                            shadowRadius + cornerRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, 0.0F,
                            height - cornerRadius - shadowRadius, viewWidth - cornerRadius, height);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                } else if ((corners & 1) == 1 && (corners & 0x100) == 256 && (corners & 0x1000) != 4096 && (corners & 0x10) != 16) {
                    // Both top corners: top strip between two arcs, full-width bottom strip with
                    // no arcs.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, cornerRadius, 0.0F,
                            viewWidth - cornerRadius, shadowRadius + cornerRadius);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, 0.0F,
                            height - cornerRadius - shadowRadius, viewWidth, height);
                } else if ((corners & 1) != 1 && (corners & 0x100) != 256 && (corners & 0x1000) != 4096 && (corners & 0x10) == 16) {
                    // Only bottom-left: full-width top strip; bottom strip from cornerRadius to
                    // viewWidth after its left arc.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopEdge(canvas, centerColors, centerPositions, 0.0F, 0.0F, viewWidth,
                            shadowRadius + cornerRadius);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, cornerRadius,
                            height - cornerRadius - shadowRadius, viewWidth, height);
                } else if ((corners & 1) != 1 && (corners & 0x100) != 256 && (corners & 0x1000) == 4096 && (corners & 0x10) != 16) {
                    // Only bottom-right: full-width top strip; bottom strip from 0 to viewWidth -
                    // cornerRadius, closed by its right arc.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopEdge(canvas, centerColors, centerPositions, 0.0F, 0.0F, viewWidth,
                            shadowRadius + cornerRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, 0.0F,
                            height - cornerRadius - shadowRadius, viewWidth - cornerRadius, height);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                } else if ((corners & 1) == 1 && (corners & 0x100) != 256 && (corners & 0x1000) != 4096 && (corners & 0x10) != 16) {
                    // Only top-left: top strip from cornerRadius to viewWidth after its left arc;
                    // full-width bottom strip.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, cornerRadius, 0.0F, viewWidth,
                            shadowRadius + cornerRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, 0.0F,
                            height - cornerRadius - shadowRadius, viewWidth, height);
                } else if ((corners & 1) != 1 && (corners & 0x100) == 256 && (corners & 0x1000) != 4096 && (corners & 0x10) != 16) {
                    // Only top-right: top strip from 0 to viewWidth - cornerRadius, closed by its
                    // right arc; full-width bottom strip.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopEdge(canvas, centerColors, centerPositions, 0.0F, 0.0F, viewWidth - cornerRadius,
                            shadowRadius + cornerRadius);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, 0.0F,
                            height - cornerRadius - shadowRadius, viewWidth, height);
                }
            } else if ((sides & 1) != 1 && (sides & 0x100) == 256 && (sides & 0x10) != 16 && (sides & 0x1000) == 4096) {
                // right and bottom
                int corners = endAlpha;
                // Right and bottom: bit 0x100 rounds the top of the right strip, 0x1000 joins
                // right and bottom with drawBottomRightJoinedCorner, 0x10 rounds the left end of
                // the bottom strip. With 0x1000 clear a square edge-stop wedge sits at (viewWidth
                // - shadowRadius, height - shadowRadius); no bit set draws nothing.
                if ((corners & 0x100) == 256 && (corners & 0x1000) == 4096 && (corners & 0x10) == 16) {
                    // All three: right strip from cornerRadius to height - cornerRadius -
                    // shadowRadius, bottom strip from cornerRadius to viewWidth - shadowRadius -
                    // cornerRadius. Example 200 x 100, radii 10 and 6: right (184, 6, 200, 84),
                    // bottom (6, 84, 184, 100).
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawRightTopCorner(canvas, centerColors, centerPositions);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            cornerRadius, viewWidth, height - cornerRadius - shadowRadius);
                    drawBottomRightJoinedCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, cornerRadius,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius - cornerRadius, height);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                } else if ((corners & 0x100) == 256 && (corners & 0x1000) != 4096 && (corners & 0x10) != 16) {
                    // Top-right only: the bottom strip's rectangle starts at height -
                    // shadowRadius, exactly where its gradient turns solid, and runs from 0 to
                    // viewWidth - shadowRadius; the right strip stops at height - shadowRadius
                    // above the square wedge.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawRightTopCorner(canvas, centerColors, centerPositions);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            cornerRadius, viewWidth, height - shadowRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, 0.0F, height - shadowRadius,
                            viewWidth - shadowRadius, height);
                    float[] edgePositions = buildEdgePositions();
                    drawBottomRightSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 0x100) != 256 && (corners & 0x1000) == 4096 && (corners & 0x10) != 16) {
                    // Bottom-right only: right strip from y = 0 and bottom strip from x = 0, both
                    // running to the joined wedge.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            0.0F, viewWidth, height - cornerRadius - shadowRadius);
                    drawBottomRightJoinedCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, 0.0F,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius - cornerRadius, height);
                } else if ((corners & 0x100) != 256 && (corners & 0x1000) != 4096 && (corners & 0x10) == 16) {
                    // Bottom-left only: right strip from 0 to height - shadowRadius, bottom strip
                    // from cornerRadius to viewWidth - shadowRadius after its left arc, square
                    // bottom-right wedge.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            0.0F, viewWidth, height - shadowRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, cornerRadius,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius, height);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    drawBottomRightSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 0x100) == 256 && (corners & 0x1000) == 4096 && (corners & 0x10) != 16) {
                    // Top-right and bottom-right: right strip between the top arc and the joined
                    // wedge, bottom strip from 0 to the wedge.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawRightTopCorner(canvas, centerColors, centerPositions);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            cornerRadius, viewWidth, height - cornerRadius - shadowRadius);
                    drawBottomRightJoinedCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, 0.0F,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius - cornerRadius, height);
                } else if ((corners & 0x100) == 256 && (corners & 0x1000) != 4096 && (corners & 0x10) == 16) {
                    // Top-right and bottom-left: both strips end at the square bottom-right wedge
                    // and are rounded at their far ends.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawRightTopCorner(canvas, centerColors, centerPositions);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            cornerRadius, viewWidth, height - shadowRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, cornerRadius,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius, height);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    drawBottomRightSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 0x100) != 256 && (corners & 0x1000) == 4096 && (corners & 0x10) == 16) {
                    // Bottom-right and bottom-left: right strip from 0 to the joined wedge, bottom
                    // strip between the left-end arc and the joined wedge.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            0.0F, viewWidth, height - cornerRadius - shadowRadius);
                    drawBottomRightJoinedCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, cornerRadius,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius - cornerRadius, height);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                }
            } else if ((sides & 1) == 1 && (sides & 0x100) == 256 && (sides & 0x10) == 16 && (sides & 0x1000) != 4096) {
                // left, top and right
                int corners = endAlpha;
                // Left, top and right: the top corners (0x1, 0x100) become joined wedges when set
                // and square edge-stop wedges when clear; the bottom bits (0x10, 0x1000) round the
                // lower ends of the side strips or let them reach height. Strips start
                // shadowRadius + cornerRadius from a joined corner and shadowRadius from a square
                // one; a zero mask draws nothing.
                if ((corners & 1) == 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                    // All four: two joined top wedges, side strips from shadowRadius +
                    // cornerRadius to height - cornerRadius closed by one-sided bottom arcs, top
                    // strip trimmed by shadowRadius + cornerRadius at both ends. Example 200 x
                    // 100, radii 10 and 6: top (16, 0, 184, 16), left (0, 16, 16, 94).
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius + cornerRadius,
                            shadowRadius + cornerRadius, height - cornerRadius);
                    drawTopLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, 0.0F,
                            viewWidth - (shadowRadius + cornerRadius), shadowRadius + cornerRadius);
                    drawLeftBottomCorner(canvas, centerColors, centerPositions);
                    drawTopRightJoinedCorner(canvas, centerColors, centerPositions);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius + cornerRadius, viewWidth, height - cornerRadius);
                    drawRightBottomCorner(canvas, centerColors, centerPositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) != 16 && (corners & 0x1000) != 4096 && (corners & 0x100) != 256) {
                    // Top-left only: joined top-left wedge, square top-right wedge, both side
                    // strips running to height; the top strip spans shadowRadius + cornerRadius to
                    // viewWidth - shadowRadius.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius + cornerRadius,
                            shadowRadius + cornerRadius, height);
                    drawTopLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, 0.0F,
                            viewWidth - shadowRadius, shadowRadius + cornerRadius);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius, viewWidth, height);
                    float[] edgePositions = buildEdgePositions();
                    drawTopRightSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 1) != 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) != 256) {
                    // Bottom-left only: both top corners square, left strip from shadowRadius to
                    // height - cornerRadius above its arc, right strip from shadowRadius to
                    // height.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius,
                            shadowRadius + cornerRadius, height - cornerRadius);
                    drawLeftBottomCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius, 0.0F,
                            viewWidth - shadowRadius, shadowRadius + cornerRadius);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius, viewWidth, height);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawTopRightSquareCorner(canvas, edgeColors, edgePositions);
                    drawTopLeftSquareCorner(canvas, edgeColors, edgePositions);
                } else if ((corners & 1) != 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                    // Bottom-right only: both top corners square, left strip to height, right
                    // strip ending at height - cornerRadius above its bottom arc.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius,
                            shadowRadius + cornerRadius, height);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius, 0.0F,
                            viewWidth - shadowRadius, shadowRadius + cornerRadius);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius, viewWidth, height - cornerRadius);
                    drawRightBottomCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawTopRightSquareCorner(canvas, edgeColors, edgePositions);
                    drawTopLeftSquareCorner(canvas, edgeColors, edgePositions);
                } else if ((corners & 1) != 1 && (corners & 0x10) != 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                    // Top-right only: joined top-right wedge, square top-left wedge, both side
                    // strips to height; the top strip spans shadowRadius to viewWidth -
                    // shadowRadius - cornerRadius.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius,
                            shadowRadius + cornerRadius, height);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius, 0.0F,
                            viewWidth - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius + cornerRadius, viewWidth, height);
                    drawTopRightJoinedCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    drawTopLeftSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) != 256) {
                    // Top-left and bottom-left: joined top-left, square top-right, left strip
                    // rounded at the bottom, right strip to height.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius + cornerRadius,
                            shadowRadius + cornerRadius, height - cornerRadius);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, 0.0F,
                            viewWidth - shadowRadius, shadowRadius + cornerRadius);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius, viewWidth, height);
                    drawTopLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawLeftBottomCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    drawTopRightSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                    // Top-left and bottom-right: joined top-left, square top-right, right strip
                    // rounded at the bottom, left strip to height.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius + cornerRadius,
                            shadowRadius + cornerRadius, height);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, 0.0F,
                            viewWidth - shadowRadius, shadowRadius + cornerRadius);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius, viewWidth, height - cornerRadius);
                    drawTopLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawRightBottomCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    drawTopRightSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) != 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                    // Both top corners joined; the top strip sits between them and both side
                    // strips run from shadowRadius + cornerRadius to height.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius + cornerRadius,
                            shadowRadius + cornerRadius, height);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, 0.0F,
                            viewWidth - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius + cornerRadius, viewWidth, height);
                    drawTopLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawTopRightJoinedCorner(canvas, centerColors, centerPositions);
                } else if ((corners & 1) != 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                    // Both bottom corners: two square top wedges, both side strips start at
                    // shadowRadius and end cornerRadius above height in one-sided arcs.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius,
                            shadowRadius + cornerRadius, height - cornerRadius);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius, 0.0F,
                            viewWidth - shadowRadius, shadowRadius + cornerRadius);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius, viewWidth, height - cornerRadius);
                    drawLeftBottomCorner(canvas, centerColors, centerPositions);
                    drawRightBottomCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawTopRightSquareCorner(canvas, edgeColors, edgePositions);
                    drawTopLeftSquareCorner(canvas, edgeColors, edgePositions);
                } else if ((corners & 1) != 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                    // Bottom-left and top-right: joined top-right, square top-left, left strip
                    // rounded at the bottom, right strip to height.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius,
                            shadowRadius + cornerRadius, height - cornerRadius);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius, 0.0F,
                            viewWidth - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius + cornerRadius, viewWidth, height);
                    drawLeftBottomCorner(canvas, centerColors, centerPositions);
                    drawTopRightJoinedCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    drawTopLeftSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 1) != 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                    // Bottom-right and top-right: the left strip's rectangle is only shadowRadius
                    // wide, matching the coloured part of its gradient; joined top-right, square
                    // top-left, right strip between the wedge and its bottom arc.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius, shadowRadius, height);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius, 0.0F,
                            viewWidth - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius + cornerRadius, viewWidth, height - cornerRadius);
                    drawTopRightJoinedCorner(canvas, centerColors, centerPositions);
                    drawRightBottomCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    drawTopLeftSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                    // All but top-right: joined top-left, square top-right, both side strips
                    // rounded at the bottom.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius + cornerRadius,
                            shadowRadius + cornerRadius, height - cornerRadius);
                    drawTopLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, 0.0F,
                            viewWidth - shadowRadius, shadowRadius + cornerRadius);
                    drawLeftBottomCorner(canvas, centerColors, centerPositions);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius, viewWidth, height - cornerRadius);
                    drawRightBottomCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    drawTopRightSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                    // All but bottom-right: both top corners joined, left strip rounded at the
                    // bottom, right strip to height.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius + cornerRadius,
                            shadowRadius + cornerRadius, height - cornerRadius);
                    drawTopLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, 0.0F,
                            viewWidth - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                    drawLeftBottomCorner(canvas, centerColors, centerPositions);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius + cornerRadius, viewWidth, height);
                    drawTopRightJoinedCorner(canvas, centerColors, centerPositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                    // All but bottom-left: both top corners joined, right strip rounded at the
                    // bottom, left strip to height.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius + cornerRadius,
                            shadowRadius + cornerRadius, height);
                    drawTopLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, 0.0F,
                            viewWidth - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius + cornerRadius, viewWidth, height - cornerRadius);
                    drawTopRightJoinedCorner(canvas, centerColors, centerPositions);
                    drawRightBottomCorner(canvas, centerColors, centerPositions);
                } else if ((corners & 1) != 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                    // All but top-left: joined top-right, square top-left, both side strips
                    // rounded at the bottom.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius,
                            shadowRadius + cornerRadius, height - cornerRadius);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius, 0.0F,
                            viewWidth - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius + cornerRadius, viewWidth, height - cornerRadius);
                    drawTopRightJoinedCorner(canvas, centerColors, centerPositions);
                    drawRightBottomCorner(canvas, centerColors, centerPositions);
                    drawLeftBottomCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    drawTopLeftSquareCorner(canvas, buildEdgeColors(), edgePositions);
                }
            } else if ((sides & 1) == 1 && (sides & 0x100) != 256 && (sides & 0x10) == 16 && (sides & 0x1000) == 4096) {
                // left, top and bottom
                int corners = endAlpha;
                // Left, top and bottom: the left corners (0x1, 0x10) become joined wedges when set
                // and square edge-stop wedges when clear; the right bits (0x100, 0x1000) round the
                // right ends of the horizontal strips or let them reach viewWidth. A zero mask
                // draws nothing.
                if ((corners & 1) == 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                    // All four: two joined left wedges with the left strip between them,
                    // horizontal strips from shadowRadius + cornerRadius to viewWidth -
                    // cornerRadius with one-sided right arcs. Example 200 x 100, radii 10 and 6:
                    // left (0, 16, 16, 84), top (16, 0, 194, 16).
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius + cornerRadius,
                            shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius));
                    drawTopLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, 0.0F,
                            viewWidth - cornerRadius, shadowRadius + cornerRadius);
                    drawBottomLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                            height - shadowRadius - cornerRadius, viewWidth - cornerRadius, height);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) != 16 && (corners & 0x1000) != 4096 && (corners & 0x100) != 256) {
                    // Top-left only: the bottom strip's rectangle is only shadowRadius tall, from
                    // height - shadowRadius, and runs from shadowRadius to viewWidth beside the
                    // square bottom-left wedge; the top strip runs from the joined wedge to
                    // viewWidth.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius + cornerRadius,
                            shadowRadius + cornerRadius, height - shadowRadius);
                    drawTopLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, 0.0F,
                            viewWidth, shadowRadius + cornerRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius, height - shadowRadius,
                            viewWidth, height);
                    float[] edgePositions = buildEdgePositions();
                    drawBottomLeftSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 1) != 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) != 256) {
                    // Bottom-left only: joined bottom-left wedge, square top-left wedge, left
                    // strip from shadowRadius to height - shadowRadius - cornerRadius, both
                    // horizontal strips reaching viewWidth.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius,
                            shadowRadius + cornerRadius, height - shadowRadius - cornerRadius);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius, 0.0F, viewWidth,
                            shadowRadius + cornerRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                            height - shadowRadius - cornerRadius, viewWidth, height);
                    drawBottomLeftJoinedCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    drawTopLeftSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 1) != 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                    // Bottom-right only: both left corners square, top strip to viewWidth, bottom
                    // strip from shadowRadius to viewWidth - cornerRadius ending in
                    // drawBottomRightCorner.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius,
                            shadowRadius + cornerRadius, height - shadowRadius);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius, 0.0F, viewWidth,
                            shadowRadius + cornerRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius,
                            height - shadowRadius - cornerRadius, viewWidth - cornerRadius, height);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawTopLeftSquareCorner(canvas, edgeColors, edgePositions);
                    drawBottomLeftSquareCorner(canvas, edgeColors, edgePositions);
                } else if ((corners & 1) != 1 && (corners & 0x10) != 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                    // Top-right only: both left corners square, top strip ending at viewWidth -
                    // cornerRadius in drawTopRightCorner, bottom strip to viewWidth.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius,
                            shadowRadius + cornerRadius, height - shadowRadius);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius, 0.0F,
                            viewWidth - cornerRadius, shadowRadius + cornerRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius,
                            height - shadowRadius - cornerRadius, viewWidth, height);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawTopLeftSquareCorner(canvas, edgeColors, edgePositions);
                    drawBottomLeftSquareCorner(canvas, edgeColors, edgePositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) != 256) {
                    // Both left corners joined with the left strip between them; both horizontal
                    // strips run from shadowRadius + cornerRadius to viewWidth.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius + cornerRadius,
                            shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius));
                    drawTopLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, 0.0F,
                            viewWidth, shadowRadius + cornerRadius);
                    drawBottomLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                            height - shadowRadius - cornerRadius, viewWidth, height);
                } else if ((corners & 1) == 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                    // Top-left and bottom-right: joined top-left, square bottom-left; top strip to
                    // viewWidth, bottom strip from shadowRadius to viewWidth - cornerRadius with a
                    // right-end arc.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius + cornerRadius,
                            shadowRadius + cornerRadius, height - shadowRadius);
                    drawTopLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, 0.0F,
                            viewWidth, shadowRadius + cornerRadius);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius,
                            height - shadowRadius - cornerRadius, viewWidth - cornerRadius, height);
                    float[] edgePositions = buildEdgePositions();
                    drawBottomLeftSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) != 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                    // Top-left and top-right: joined top-left, square bottom-left; top strip
                    // closed at viewWidth - cornerRadius by its right arc, bottom strip to
                    // viewWidth.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius + cornerRadius,
                            shadowRadius + cornerRadius, height - shadowRadius);
                    drawTopLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, 0.0F,
                            viewWidth - cornerRadius, shadowRadius + cornerRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius,
                            height - shadowRadius - cornerRadius, viewWidth, height);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    drawBottomLeftSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 1) != 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                    // Bottom-left and bottom-right: joined bottom-left, square top-left; bottom
                    // strip between the joined wedge and its right arc, top strip to viewWidth.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius,
                            shadowRadius + cornerRadius, height - shadowRadius - cornerRadius);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius, 0.0F, viewWidth,
                            shadowRadius + cornerRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                            height - shadowRadius - cornerRadius, viewWidth - cornerRadius, height);
                    drawBottomLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    drawTopLeftSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 1) != 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                    // Bottom-left and top-right: joined bottom-left, square top-left; top strip
                    // rounded at the right, bottom strip to viewWidth.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius,
                            shadowRadius + cornerRadius, height - shadowRadius - cornerRadius);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius, 0.0F,
                            viewWidth - cornerRadius, shadowRadius + cornerRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                            height - shadowRadius - cornerRadius, viewWidth, height);
                    drawBottomLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    drawTopLeftSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 1) != 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                    // Both right corners: both left corners square, left strip from shadowRadius
                    // to height - shadowRadius, both horizontal strips rounded at the right end.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius,
                            shadowRadius + cornerRadius, height - shadowRadius);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius, 0.0F,
                            viewWidth - cornerRadius, shadowRadius + cornerRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius,
                            height - shadowRadius - cornerRadius, viewWidth - cornerRadius, height);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawTopLeftSquareCorner(canvas, edgeColors, edgePositions);
                    drawBottomLeftSquareCorner(canvas, edgeColors, edgePositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                    // All but top-right: both left corners joined, top strip to viewWidth, bottom
                    // strip rounded at the right.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius + cornerRadius,
                            shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius));
                    drawTopLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, 0.0F,
                            viewWidth, shadowRadius + cornerRadius);
                    drawBottomLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                            height - shadowRadius - cornerRadius, viewWidth - cornerRadius, height);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                    // All but bottom-right: both left corners joined, top strip rounded at the
                    // right, bottom strip to viewWidth.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius + cornerRadius,
                            shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius));
                    drawTopLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, 0.0F,
                            viewWidth - cornerRadius, shadowRadius + cornerRadius);
                    drawBottomLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                            height - shadowRadius - cornerRadius, viewWidth, height);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                    // All but bottom-left: joined top-left, square bottom-left, both horizontal
                    // strips rounded at the right.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius + cornerRadius,
                            shadowRadius + cornerRadius, height - shadowRadius);
                    drawTopLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, 0.0F,
                            viewWidth - cornerRadius, shadowRadius + cornerRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius,
                            height - shadowRadius - cornerRadius, viewWidth - cornerRadius, height);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    drawBottomLeftSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 1) != 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                    // All but top-left: joined bottom-left, square top-left, both horizontal
                    // strips rounded at the right.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius,
                            shadowRadius + cornerRadius, height - shadowRadius - cornerRadius);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius, 0.0F,
                            viewWidth - cornerRadius, shadowRadius + cornerRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                            height - shadowRadius - cornerRadius, viewWidth - cornerRadius, height);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                    drawBottomLeftJoinedCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    drawTopLeftSquareCorner(canvas, buildEdgeColors(), edgePositions);
                }
            } else if ((sides & 1) == 1 && (sides & 0x100) == 256 && (sides & 0x10) != 16 && (sides & 0x1000) == 4096) {
                // left, right and bottom
                int corners = endAlpha;
                // Left, right and bottom: the bottom corners (0x10, 0x1000) become joined wedges
                // when set and square edge-stop wedges when clear; 0x1 and 0x100 round the top
                // ends of the side strips with drawLeftTopCorner and drawRightTopCorner, otherwise
                // those strips start at y = 0. A zero mask draws nothing.
                if ((corners & 1) == 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                    // All four: side strips from cornerRadius to height - (shadowRadius +
                    // cornerRadius), bottom strip between the two joined wedges. Example 200 x
                    // 100, radii 10 and 6: left (0, 6, 16, 84), bottom (16, 84, 184, 100), right
                    // (184, 6, 200, 84).
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, cornerRadius,
                            shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius));
                    drawLeftTopCorner(canvas, centerColors, centerPositions);
                    drawBottomLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, cornerRadius + shadowRadius,
                            height - shadowRadius - cornerRadius, viewWidth - cornerRadius - shadowRadius, height);
                    drawRightTopCorner(canvas, centerColors, centerPositions);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            cornerRadius, viewWidth, height - cornerRadius - shadowRadius);
                    drawBottomRightJoinedCorner(canvas, centerColors, centerPositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) != 16 && (corners & 0x1000) != 4096 && (corners & 0x100) != 256) {
                    // Top-left only: left strip from cornerRadius under drawLeftTopCorner to
                    // height - shadowRadius, right strip from 0, bottom strip from shadowRadius to
                    // viewWidth - shadowRadius, square wedges at both bottom padding corners.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, cornerRadius,
                            shadowRadius + cornerRadius, height - shadowRadius);
                    drawLeftTopCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius, height);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            0.0F, viewWidth, height - shadowRadius);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawBottomLeftSquareCorner(canvas, edgeColors, edgePositions);
                    drawBottomRightSquareCorner(canvas, edgeColors, edgePositions);
                } else if ((corners & 1) != 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) != 256) {
                    // Bottom-left only: left strip from 0 to the joined wedge, bottom strip from
                    // it to viewWidth - shadowRadius, square bottom-right wedge, right strip from
                    // 0 to height - shadowRadius.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, 0.0F, shadowRadius + cornerRadius,
                            height - shadowRadius - cornerRadius);
                    drawBottomLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius, height);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            0.0F, viewWidth, height - shadowRadius);
                    float[] edgePositions = buildEdgePositions();
                    drawBottomRightSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 1) != 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                    // Bottom-right only: right strip from 0 to the joined wedge, bottom strip from
                    // shadowRadius to it, square bottom-left wedge, left strip from 0 to height -
                    // shadowRadius.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, 0.0F, shadowRadius + cornerRadius,
                            height - shadowRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius - cornerRadius, height);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            0.0F, viewWidth, height - shadowRadius - cornerRadius);
                    drawBottomRightJoinedCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    drawBottomLeftSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 1) != 1 && (corners & 0x10) != 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                    // Top-right only: right strip from cornerRadius under drawRightTopCorner, left
                    // strip from 0, both bottom corners square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, 0.0F, shadowRadius + cornerRadius,
                            height - shadowRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius, height);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            cornerRadius, viewWidth, height - shadowRadius);
                    drawRightTopCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawBottomLeftSquareCorner(canvas, edgeColors, edgePositions);
                    drawBottomRightSquareCorner(canvas, edgeColors, edgePositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) != 256) {
                    // Top-left and bottom-left: left strip between the top arc and the joined
                    // wedge, square bottom-right, right strip from 0.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, cornerRadius,
                            shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius));
                    drawLeftTopCorner(canvas, centerColors, centerPositions);
                    drawBottomLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, cornerRadius + shadowRadius,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius, height);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            0.0F, viewWidth, height - shadowRadius);
                    float[] edgePositions = buildEdgePositions();
                    drawBottomRightSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                    // Top-left and bottom-right: left strip rounded at the top, joined
                    // bottom-right, square bottom-left, right strip from 0 to the wedge.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, cornerRadius,
                            shadowRadius + cornerRadius, height - shadowRadius);
                    drawLeftTopCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius - cornerRadius, height);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            0.0F, viewWidth, height - shadowRadius - cornerRadius);
                    drawBottomRightJoinedCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    drawBottomLeftSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) != 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                    // Both top ends rounded: side strips from cornerRadius to height -
                    // shadowRadius, both bottom corners square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, cornerRadius,
                            shadowRadius + cornerRadius, height - shadowRadius);
                    drawLeftTopCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius, height);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            cornerRadius, viewWidth, height - shadowRadius);
                    drawRightTopCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawBottomLeftSquareCorner(canvas, edgeColors, edgePositions);
                    drawBottomRightSquareCorner(canvas, edgeColors, edgePositions);
                } else if ((corners & 1) != 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                    // Both bottom corners joined: side strips from 0 to height - (shadowRadius +
                    // cornerRadius), bottom strip between the wedges; example bottom (16, 84, 184,
                    // 100) for 200 x 100.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, 0.0F, shadowRadius + cornerRadius,
                            height - (cornerRadius + shadowRadius));
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius - cornerRadius, height);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            0.0F, viewWidth, height - shadowRadius - cornerRadius);
                    drawBottomLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawBottomRightJoinedCorner(canvas, centerColors, centerPositions);
                } else if ((corners & 1) != 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                    // Bottom-left and top-right: joined bottom-left, right strip rounded at the
                    // top, square bottom-right.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, 0.0F, shadowRadius + cornerRadius,
                            height - (cornerRadius + shadowRadius));
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius, height);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            cornerRadius, viewWidth, height - shadowRadius);
                    drawBottomLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawRightTopCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    drawBottomRightSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 1) != 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                    // Bottom-right and top-right: right strip between its top arc and the joined
                    // wedge, square bottom-left, left strip from 0.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, 0.0F, shadowRadius + cornerRadius,
                            height - shadowRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius - cornerRadius, height);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            cornerRadius, viewWidth, height - shadowRadius - cornerRadius);
                    drawRightTopCorner(canvas, centerColors, centerPositions);
                    drawBottomRightJoinedCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    drawBottomLeftSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                    // All but top-right: left strip rounded at the top, both bottom corners
                    // joined, right strip from 0.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, cornerRadius,
                            shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius));
                    drawLeftTopCorner(canvas, centerColors, centerPositions);
                    drawBottomLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, cornerRadius + shadowRadius,
                            height - shadowRadius - cornerRadius, viewWidth - cornerRadius - shadowRadius, height);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            0.0F, viewWidth, height - cornerRadius - shadowRadius);
                    drawBottomRightJoinedCorner(canvas, centerColors, centerPositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                    // All but bottom-right: both side strips rounded at the top, joined
                    // bottom-left, square bottom-right.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, cornerRadius,
                            shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius));
                    drawLeftTopCorner(canvas, centerColors, centerPositions);
                    drawBottomLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, cornerRadius + shadowRadius,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius, height);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            cornerRadius, viewWidth, height - shadowRadius);
                    drawRightTopCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    drawBottomRightSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                    // All but bottom-left: both side strips rounded at the top, joined
                    // bottom-right, square bottom-left.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, cornerRadius,
                            shadowRadius + cornerRadius, height - shadowRadius);
                    drawLeftTopCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius,
                            height - shadowRadius - cornerRadius, viewWidth - cornerRadius - shadowRadius, height);
                    drawRightTopCorner(canvas, centerColors, centerPositions);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            cornerRadius, viewWidth, height - cornerRadius - shadowRadius);
                    drawBottomRightJoinedCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    drawBottomLeftSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 1) != 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                    // All but top-left: left strip from 0, right strip rounded at the top, both
                    // bottom corners joined.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, 0.0F, shadowRadius + cornerRadius,
                            height - (shadowRadius + cornerRadius));
                    drawBottomLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, cornerRadius + shadowRadius,
                            height - shadowRadius - cornerRadius, viewWidth - cornerRadius - shadowRadius, height);
                    drawRightTopCorner(canvas, centerColors, centerPositions);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            cornerRadius, viewWidth, height - cornerRadius - shadowRadius);
                    drawBottomRightJoinedCorner(canvas, centerColors, centerPositions);
                }
            } else if ((sides & 1) != 1 && (sides & 0x100) == 256 && (sides & 0x10) == 16 && (sides & 0x1000) == 4096) {
                // top, right and bottom
                int corners = endAlpha;
                // Top, right and bottom: the right corners (0x100, 0x1000) become joined wedges
                // when set and square edge-stop wedges when clear; 0x1 and 0x10 round the left
                // ends of the top and bottom strips with drawTopLeftCorner and
                // drawBottomLeftCorner, otherwise those strips start at x = 0. A zero mask draws
                // nothing.
                if ((corners & 1) == 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                    // All four: top strip from cornerRadius to viewWidth - (shadowRadius +
                    // cornerRadius), right strip between the two joined wedges, bottom strip
                    // mirroring the top. Example 200 x 100, radii 10 and 6: top (6, 0, 184, 16),
                    // right (184, 16, 200, 84), bottom (6, 84, 184, 100).
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, cornerRadius, 0.0F,
                            viewWidth - (shadowRadius + cornerRadius), shadowRadius + cornerRadius);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    drawTopRightJoinedCorner(canvas, centerColors, centerPositions);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius + cornerRadius, viewWidth, height - cornerRadius - shadowRadius);
                    drawBottomRightJoinedCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, cornerRadius,
                            height - shadowRadius - cornerRadius, viewWidth - cornerRadius - shadowRadius, height);
                } else if ((corners & 1) == 1 && (corners & 0x10) != 16 && (corners & 0x1000) != 4096 && (corners & 0x100) != 256) {
                    // Top-left only: drawTopLeftCorner with the top strip from cornerRadius to
                    // viewWidth - shadowRadius, right strip from shadowRadius to height -
                    // shadowRadius, bottom strip from 0, square wedges at both right padding
                    // corners.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, cornerRadius, 0.0F,
                            viewWidth - shadowRadius, shadowRadius + cornerRadius);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius, viewWidth, height - shadowRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, 0.0F,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius, height);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawBottomRightSquareCorner(canvas, edgeColors, edgePositions);
                    drawTopRightSquareCorner(canvas, edgeColors, edgePositions);
                } else if ((corners & 1) != 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) != 256) {
                    // Bottom-left only: bottom strip from cornerRadius after drawBottomLeftCorner,
                    // top strip from 0, both right corners square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopEdge(canvas, centerColors, centerPositions, 0.0F, 0.0F, viewWidth - shadowRadius,
                            shadowRadius + cornerRadius);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius, viewWidth, height - shadowRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, cornerRadius,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius, height);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawBottomRightSquareCorner(canvas, edgeColors, edgePositions);
                    drawTopRightSquareCorner(canvas, edgeColors, edgePositions);
                } else if ((corners & 1) != 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                    // Bottom-right only: joined bottom-right, square top-right; right strip from
                    // shadowRadius to height - shadowRadius - cornerRadius, bottom strip from 0 to
                    // the wedge.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopEdge(canvas, centerColors, centerPositions, 0.0F, 0.0F, viewWidth - shadowRadius,
                            shadowRadius + cornerRadius);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius, viewWidth, height - shadowRadius - cornerRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, 0.0F,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius - cornerRadius, height);
                    drawBottomRightJoinedCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    drawTopRightSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 1) != 1 && (corners & 0x10) != 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                    // Top-right only: joined top-right, square bottom-right; top strip from 0 to
                    // the wedge, right strip from it to height - shadowRadius.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopEdge(canvas, centerColors, centerPositions, 0.0F, 0.0F,
                            viewWidth - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius + cornerRadius, viewWidth, height - shadowRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, 0.0F,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius, height);
                    drawTopRightJoinedCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    drawBottomRightSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) != 256) {
                    // Both left ends rounded with one-sided arcs; both right corners square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopEdge(canvas, centerColors, centerPositions, cornerRadius, 0.0F,
                            viewWidth - shadowRadius, shadowRadius + cornerRadius);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius, viewWidth, height - shadowRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, cornerRadius,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius, height);
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawBottomRightSquareCorner(canvas, edgeColors, edgePositions);
                    drawTopRightSquareCorner(canvas, edgeColors, edgePositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                    // Top-left and bottom-right: top strip rounded at the left, joined
                    // bottom-right, square top-right, bottom strip from 0.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopEdge(canvas, centerColors, centerPositions, cornerRadius, 0.0F,
                            viewWidth - shadowRadius, shadowRadius + cornerRadius);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius, viewWidth, height - shadowRadius - cornerRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, 0.0F,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius - cornerRadius, height);
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawBottomRightJoinedCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    drawTopRightSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) != 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                    // Top-left and top-right: top strip between its left arc and the joined wedge,
                    // square bottom-right, bottom strip from 0.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopEdge(canvas, centerColors, centerPositions, cornerRadius, 0.0F,
                            viewWidth - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius + cornerRadius, viewWidth, height - shadowRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, 0.0F,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius, height);
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopRightJoinedCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    drawBottomRightSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 1) != 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                    // Bottom-left and bottom-right: bottom strip between its left arc and the
                    // joined wedge, square top-right, top strip from 0.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopEdge(canvas, centerColors, centerPositions, 0.0F, 0.0F, viewWidth - shadowRadius,
                            shadowRadius + cornerRadius);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius, viewWidth, height - shadowRadius - cornerRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, cornerRadius,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius - cornerRadius, height);
                    drawBottomRightJoinedCorner(canvas, centerColors, centerPositions);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    drawTopRightSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 1) != 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                    // Bottom-left and top-right: joined top-right, square bottom-right, bottom
                    // strip rounded at the left, top strip from 0.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopEdge(canvas, centerColors, centerPositions, 0.0F, 0.0F,
                            viewWidth - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius + cornerRadius, viewWidth, height - shadowRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, cornerRadius,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius, height);
                    drawTopRightJoinedCorner(canvas, centerColors, centerPositions);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    drawBottomRightSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 1) != 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                    // Both right corners joined: top and bottom strips from 0 to viewWidth -
                    // shadowRadius - cornerRadius, right strip between the wedges.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopEdge(canvas, centerColors, centerPositions, 0.0F, 0.0F,
                            viewWidth - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius + cornerRadius, viewWidth, height - shadowRadius - cornerRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, 0.0F,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius - cornerRadius, height);
                    drawTopRightJoinedCorner(canvas, centerColors, centerPositions);
                    drawBottomRightJoinedCorner(canvas, centerColors, centerPositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                    // All but top-right: both left ends rounded, joined bottom-right, square
                    // top-right.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, cornerRadius, 0.0F,
                            viewWidth - shadowRadius, shadowRadius + cornerRadius);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius, viewWidth, height - cornerRadius - shadowRadius);
                    drawBottomRightJoinedCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, cornerRadius,
                            height - shadowRadius - cornerRadius, viewWidth - cornerRadius - shadowRadius, height);
                    float[] edgePositions = buildEdgePositions();
                    drawTopRightSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                    // All but bottom-right: both left ends rounded, joined top-right, square
                    // bottom-right.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, cornerRadius, 0.0F,
                            viewWidth - (shadowRadius + cornerRadius), shadowRadius + cornerRadius);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    drawTopRightJoinedCorner(canvas, centerColors, centerPositions);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius + cornerRadius, viewWidth, height - shadowRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, cornerRadius,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius, height);
                    float[] edgePositions = buildEdgePositions();
                    drawBottomRightSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                    // All but bottom-left: top strip rounded at the left, both right corners
                    // joined, bottom strip from 0.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, cornerRadius, 0.0F,
                            viewWidth - (shadowRadius + cornerRadius), shadowRadius + cornerRadius);
                    drawTopRightJoinedCorner(canvas, centerColors, centerPositions);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius + cornerRadius, viewWidth, height - cornerRadius - shadowRadius);
                    drawBottomRightJoinedCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, 0.0F,
                            height - shadowRadius - cornerRadius, viewWidth - cornerRadius - shadowRadius, height);
                } else if ((corners & 1) != 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                    // All but top-left: top strip from 0, bottom strip rounded at the left, both
                    // right corners joined.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopEdge(canvas, centerColors, centerPositions, 0.0F, 0.0F,
                            viewWidth - (shadowRadius + cornerRadius), shadowRadius + cornerRadius);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    drawTopRightJoinedCorner(canvas, centerColors, centerPositions);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius + cornerRadius, viewWidth, height - cornerRadius - shadowRadius);
                    drawBottomRightJoinedCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, cornerRadius,
                            height - shadowRadius - cornerRadius, viewWidth - cornerRadius - shadowRadius, height);
                }
            } else if ((sides & 1) == 1 && (sides & 0x100) == 256 && (sides & 0x10) == 16 && (sides & 0x1000) == 4096) {
                // all sides
                int corners = endAlpha;
                // All four sides: each corner bit chooses a joined wedge of radius shadowRadius +
                // cornerRadius when set and a square edge-stop wedge of radius shadowRadius when
                // clear, and each strip starts and stops shadowRadius + cornerRadius or
                // shadowRadius from a corner to match. No else follows, so a zero mask draws
                // nothing.
                if ((corners & 1) == 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                    // All four joined: every strip is trimmed by shadowRadius + cornerRadius at
                    // both ends. Example 200 x 100, radii 10 and 6: top (16, 0, 184, 16), left (0,
                    // 16, 16, 84), right (184, 16, 200, 84), bottom (16, 84, 184, 100).
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, 0.0F,
                            viewWidth - (shadowRadius + cornerRadius), shadowRadius + cornerRadius);
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius + cornerRadius,
                            shadowRadius + cornerRadius, height - shadowRadius - cornerRadius);
                    drawBottomLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                            height - shadowRadius - cornerRadius, viewWidth - cornerRadius - shadowRadius, height);
                    drawBottomRightJoinedCorner(canvas, centerColors, centerPositions);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius + cornerRadius, viewWidth, height - cornerRadius - shadowRadius);
                    drawTopRightJoinedCorner(canvas, centerColors, centerPositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) != 16 && (corners & 0x1000) != 4096 && (corners & 0x100) != 256) {
                    // Top-left only: joined top-left, squares at the other three corners; the
                    // bottom strip's rectangle is (shadowRadius, height - shadowRadius, viewWidth
                    // - shadowRadius, height), just its coloured band.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, 0.0F,
                            viewWidth - shadowRadius, shadowRadius + cornerRadius);
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius + cornerRadius,
                            shadowRadius + cornerRadius, height - shadowRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius, height - shadowRadius,
                            viewWidth - shadowRadius, height);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius, viewWidth, height - shadowRadius);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawBottomLeftSquareCorner(canvas, edgeColors, edgePositions);
                    drawBottomRightSquareCorner(canvas, edgeColors, edgePositions);
                    drawTopRightSquareCorner(canvas, edgeColors, edgePositions);
                } else if ((corners & 1) != 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) != 256) {
                    // Bottom-left only: joined bottom-left, squares elsewhere; the bottom strip's
                    // rectangle starts at height - shadowRadius and runs from shadowRadius +
                    // cornerRadius to viewWidth - shadowRadius.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawBottomLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius, 0.0F,
                            viewWidth - shadowRadius, shadowRadius + cornerRadius);
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius,
                            shadowRadius + cornerRadius, height - shadowRadius - cornerRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                            height - shadowRadius, viewWidth - shadowRadius, height);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius, viewWidth, height - shadowRadius);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawTopLeftSquareCorner(canvas, edgeColors, edgePositions);
                    drawBottomRightSquareCorner(canvas, edgeColors, edgePositions);
                    drawTopRightSquareCorner(canvas, edgeColors, edgePositions);
                } else if ((corners & 1) != 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                    // Bottom-right only: joined bottom-right, squares elsewhere; bottom rectangle
                    // (shadowRadius, height - shadowRadius, viewWidth - shadowRadius -
                    // cornerRadius, height).
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawBottomRightJoinedCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius, 0.0F,
                            viewWidth - shadowRadius, shadowRadius + cornerRadius);
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius,
                            shadowRadius + cornerRadius, height - shadowRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius, height - shadowRadius,
                            viewWidth - shadowRadius - cornerRadius, height);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius, viewWidth, height - shadowRadius - cornerRadius);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawTopLeftSquareCorner(canvas, edgeColors, edgePositions);
                    drawBottomLeftSquareCorner(canvas, edgeColors, edgePositions);
                    drawTopRightSquareCorner(canvas, edgeColors, edgePositions);
                } else if ((corners & 1) != 1 && (corners & 0x10) != 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                    // Top-right only: joined top-right, squares elsewhere; the top strip ends and
                    // the right strip begins shadowRadius + cornerRadius from that corner.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopRightJoinedCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius, 0.0F,
                            viewWidth - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius,
                            shadowRadius + cornerRadius, height - shadowRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius, height - shadowRadius,
                            viewWidth - shadowRadius, height);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius + cornerRadius, viewWidth, height - shadowRadius);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawTopLeftSquareCorner(canvas, edgeColors, edgePositions);
                    drawBottomLeftSquareCorner(canvas, edgeColors, edgePositions);
                    drawBottomRightSquareCorner(canvas, edgeColors, edgePositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) != 256) {
                    // Both left corners joined, both right corners square; the left strip sits
                    // between the wedges, from shadowRadius + cornerRadius to height -
                    // shadowRadius - cornerRadius.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, 0.0F,
                            viewWidth - shadowRadius, shadowRadius + cornerRadius);
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius + cornerRadius,
                            shadowRadius + cornerRadius, height - shadowRadius - cornerRadius);
                    drawBottomLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius, height);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius, viewWidth, height - shadowRadius);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawTopRightSquareCorner(canvas, edgeColors, edgePositions);
                    drawBottomRightSquareCorner(canvas, edgeColors, edgePositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                    // Top-left and bottom-right joined, the other diagonal square; each strip is
                    // trimmed by shadowRadius + cornerRadius at its joined end and by shadowRadius
                    // at its square end.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawBottomRightJoinedCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, 0.0F,
                            viewWidth - shadowRadius, shadowRadius + cornerRadius);
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius + cornerRadius,
                            shadowRadius + cornerRadius, height - shadowRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius - cornerRadius, height);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius, viewWidth, height - shadowRadius - cornerRadius);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawTopRightSquareCorner(canvas, edgeColors, edgePositions);
                    drawBottomLeftSquareCorner(canvas, edgeColors, edgePositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) != 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                    // Both top corners joined, both bottom corners square; the bottom strip spans
                    // shadowRadius to viewWidth - shadowRadius.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawTopRightJoinedCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, 0.0F,
                            viewWidth - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius + cornerRadius,
                            shadowRadius + cornerRadius, height - shadowRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius, height);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius + cornerRadius, viewWidth, height - shadowRadius);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawBottomRightSquareCorner(canvas, edgeColors, edgePositions);
                    drawBottomLeftSquareCorner(canvas, edgeColors, edgePositions);
                } else if ((corners & 1) != 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                    // Both bottom corners joined, both top corners square; the top strip spans
                    // shadowRadius to viewWidth - shadowRadius.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawBottomRightJoinedCorner(canvas, centerColors, centerPositions);
                    drawBottomLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius, 0.0F,
                            viewWidth - shadowRadius, shadowRadius + cornerRadius);
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius,
                            shadowRadius + cornerRadius, height - shadowRadius - cornerRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius - cornerRadius, height);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius, viewWidth, height - shadowRadius - cornerRadius);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawTopLeftSquareCorner(canvas, edgeColors, edgePositions);
                    drawTopRightSquareCorner(canvas, edgeColors, edgePositions);
                } else if ((corners & 1) != 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                    // Bottom-left and top-right joined, top-left and bottom-right square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopRightJoinedCorner(canvas, centerColors, centerPositions);
                    drawBottomLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius, 0.0F,
                            viewWidth - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius,
                            shadowRadius + cornerRadius, height - shadowRadius - cornerRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius, height);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius + cornerRadius, viewWidth, height - shadowRadius);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawTopLeftSquareCorner(canvas, edgeColors, edgePositions);
                    drawBottomRightSquareCorner(canvas, edgeColors, edgePositions);
                } else if ((corners & 1) != 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                    // Both right corners joined, both left corners square; the left strip spans
                    // shadowRadius to height - shadowRadius.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopRightJoinedCorner(canvas, centerColors, centerPositions);
                    drawBottomRightJoinedCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius, 0.0F,
                            viewWidth - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius,
                            shadowRadius + cornerRadius, height - shadowRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius - cornerRadius, height);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius + cornerRadius, viewWidth, height - shadowRadius - cornerRadius);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawTopLeftSquareCorner(canvas, edgeColors, edgePositions);
                    drawBottomLeftSquareCorner(canvas, edgeColors, edgePositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                    // All but top-right: three joined wedges and a square top-right wedge, with
                    // the top strip ending and the right strip beginning at shadowRadius from that
                    // corner.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, 0.0F,
                            viewWidth - shadowRadius, shadowRadius + cornerRadius);
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius + cornerRadius,
                            shadowRadius + cornerRadius, height - shadowRadius - cornerRadius);
                    drawBottomLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                            height - shadowRadius - cornerRadius, viewWidth - cornerRadius - shadowRadius, height);
                    drawBottomRightJoinedCorner(canvas, centerColors, centerPositions);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius, viewWidth, height - cornerRadius - shadowRadius);
                    float[] edgePositions = buildEdgePositions();
                    drawTopRightSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                    // All but bottom-right: three joined wedges and a square bottom-right wedge,
                    // with the right and bottom strips stopping shadowRadius short of it.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, 0.0F,
                            viewWidth - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius + cornerRadius,
                            shadowRadius + cornerRadius, height - shadowRadius - cornerRadius);
                    drawBottomLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius, height);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius + cornerRadius, viewWidth, height - shadowRadius);
                    drawTopRightJoinedCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    drawBottomRightSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 1) == 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                    // All but bottom-left: three joined wedges and a square bottom-left wedge,
                    // with the left and bottom strips stopping shadowRadius short of it.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, 0.0F,
                            viewWidth - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius + cornerRadius,
                            shadowRadius + cornerRadius, height - shadowRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius - cornerRadius, height);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius + cornerRadius, viewWidth, height - shadowRadius - cornerRadius);
                    drawTopRightJoinedCorner(canvas, centerColors, centerPositions);
                    drawBottomRightJoinedCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    drawBottomLeftSquareCorner(canvas, buildEdgeColors(), edgePositions);
                } else if ((corners & 1) != 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                    // All but top-left: three joined wedges and a square top-left wedge, with the
                    // top and left strips starting shadowRadius from it.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawBottomLeftJoinedCorner(canvas, centerColors, centerPositions);
                    drawTopEdge(canvas, centerColors, centerPositions, shadowRadius, 0.0F,
                            viewWidth - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                    drawLeftEdge(canvas, centerColors, centerPositions, 0.0F, shadowRadius,
                            shadowRadius + cornerRadius, height - shadowRadius - cornerRadius);
                    drawBottomEdge(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                            height - shadowRadius - cornerRadius, viewWidth - shadowRadius - cornerRadius, height);
                    drawRightEdge(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                            shadowRadius + cornerRadius, viewWidth, height - shadowRadius - cornerRadius);
                    drawTopRightJoinedCorner(canvas, centerColors, centerPositions);
                    drawBottomRightJoinedCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    drawTopLeftSquareCorner(canvas, buildEdgeColors(), edgePositions);
                }
            }
        }
    }

    /**
     * Measures twice: the first pass uses the old padding, then padding of (int) shadowRadius is
     * set on each selected side and the second pass measures the children inside it. Example
     * shadowRadius 12.5 with sides 0x1001 gives left and bottom padding 12, top and right 0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Same side bits as onDraw; the int cast truncates, so a 12.9 px radius pads only 12 px.
        int sides = shadowSides;
        // reserve room for the shadow on every side that has one
        setPadding((sides & 1) == 1 ? (int) shadowRadius : 0, (sides & 0x10) == 16 ? (int) shadowRadius : 0,
                (sides & 0x100) == 256 ? (int) shadowRadius : 0, (sides & 0x1000) == 4096 ? (int) shadowRadius : 0);
        // Remeasures with the padding just set, so the children's sizes account for the shadow
        // band; this result is the one that stands.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Caches the new size for the drawing helpers; the parameter named height hides the field, so
     * the field is written through this.
     */
    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.height = height;
        this.viewWidth = width;
    }

    /**
     * Stores the colour, requests layout and schedules a redraw; onDraw reads the field afresh, so
     * the next pass uses the new colour in every piece.
     */
    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        requestLayout();
        postInvalidate();
    }

    /**
     * Padding depends on the radius and is set only in onMeasure, so requestLayout is needed for
     * it to follow; postInvalidate then schedules a redraw with the new band width.
     */
    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
        requestLayout();
        postInvalidate();
    }

    /**
     * Inflation constructor; defers to the three-argument form with no default style attribute.
     */
    public FpShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so initAttributes runs once per instance, after FrameLayout has
     * been set up.
     */
    public FpShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }
}
