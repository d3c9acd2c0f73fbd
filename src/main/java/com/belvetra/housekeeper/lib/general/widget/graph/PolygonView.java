/*
 * Draws a line chart of FytDrawPoly points inside GraphItemView's content area: y-axis labels,
 * vertical grid lines with x labels every horizontalSampleCount points, a stroked polyline with
 * filled dots, and an optional arrow bubble that shows the pressed point's value and its
 * percentage change against the points 1 and 12 positions earlier. measureDataSet chooses the y
 * step (unit) and tick count and sizes the view. computeCoord, run again on every draw, sets the
 * origin startCoordX/startCoordY and the x step distance_horizontal, which every coordinate helper
 * reads. When fromLastPointCount is positive, only that many trailing points are shown. A touch
 * picks the nearest point, and an Animation subclass then slides currentInfoX toward it while the
 * bubble's y is interpolated along the line.
 */
package com.belvetra.housekeeper.lib.general.widget.graph;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.aldelix.fytperson.util.Constants;
import com.belvetra.housekeeper.lib.general.Data.graph.FytDrawPoly;
import com.belvetra.housekeeper.lib.general.Data.graph.PointValue;
import com.lib.toolkit.Graphics.ArrowRoundRectDrawer;
import com.lib.toolkit.Graphics.GraphicsToolkit;
import com.lib.toolkit.StringToolkit;

public class PolygonView extends GraphItemView {
    /**
     * The running bubble slide. stopInfoAnimation clears it, and an Animator that no longer
     * matches this field stops moving the bubble.
     */
    private Animator animator;
    private ArrowRoundRectDrawer arrowDrawer;
    private int baseLineWidth_Vertical, baseLineWidth_horizontal;//坐标轴的宽度
    private int compareTextDistance;// 同比环比之间的间距
    /**
     * The 100dp starting value is replaced by computeCoord with the pixel spacing between
     * neighbouring points.
     */
    private int distance_horizontal;//横向距离
    /**
     * Pixel spacing between y ticks. measureDataSet stretches the ticks over the target height but
     * never spaces them closer than distance_vertical_min.
     */
    private int distance_vertical;//竖向距离
    private int distance_vertical_min;//竖向距离默认值
    private int horizontalTextDistance;//横轴字与线的间距
    private int[] infoTextMargin;// 信息显示框文字的边距
    private int infoTextSize_Compare_Value;// 同比，环比的文字的大小
    private int infoTextSize_Price;// 均价信息的文字的大小
    /**
     * onInited sets only left, right and bottom; top stays 0.
     */
    private int[] infoTitlePadding;// 均价和线之间的间距
    /**
     * Top copies infoTitlePadding's bottom; bottom stays 0.
     */
    private int[] infoValuePadding;// 同比/环比与线之间的距离
    private int infotText_Shadow_Dx;
    private int infotText_Shadow_Dy;
    //文字的阴影的显示
    private int infotText_Shadow_Radius;
    private int lineHeight;// 分割线的高度
    private int lineWidth;//连线的宽度
    private int pointRadius;//点的半径
    //文字的大小
    private int textSize;
    private int textSizeSp;
    private int verticalMarginTop;//坐标of上面距离
    private int verticalTextDistance;//竖轴字与线的间距
    //文字颜色
    private int textColor_vertical = 0xff999999;
    private int textColor_horizontal = 0xff999999;
    //线的颜色
    private int baseLineColor = 0xff999999;
    private int lineColor = 0xff78a22f;
    private int pointColor = 0xff78a22f;
    private int infotTextColor_Price = 0xEEFFFFFF;// 显示均价信息的文字颜色
    private int infoTextColor_Compare_Positive = 0xffe8610d;// 正的同/环比
    private int infoTextColor_Compare_Nagative = 0xff94f000;// 负的同/环比
    private int infoTextColor_Compare_Title = 0xEEFFFFFF;// 同/环比的文字的标题
    private int infoTextColor_Shadow = 0xEE000000;// 阴影颜色
    // 默认的信息
    private int messageTextSize = 0;
    private int messageTextColor = 0xffb8cdea;
    /**
     * Y-axis step between ticks. It stays -1 until measureDataSet computes it or setUnit fixes it.
     */
    private int unit = -1;
    /**
     * True only after setUnit received a positive value, so that getVerticalIncreatementValue
     * keeps that step on every measure.
     */
    private boolean unitFixed = false;
    /**
     * Number of tick steps above zero; yUnitNumber * unit is the top of the y axis (getMaxYValue).
     */
    private int yUnitNumber = 0;
    /**
     * Plot origin in view pixels, set by computeCoord: x lies just right of the widest y label,
     * and y lies just above the x-label row.
     */
    private int startCoordX = 0;
    private int startCoordY = 0;
    /**
     * Every horizontalSampleCount-th drawn point gets a grid line and an x label; with 2, points
     * 0, 2, 4 ... of the visible window are labelled.
     */
    private int horizontalSampleCount = 2;
    /**
     * Character range kept from each x label; 0 means that end is not clipped.
     */
    private int xStringClipStart = 0;
    private int xStringClipEnd = 0;
    /**
     * How many trailing points are drawn; zero or less draws all of them.
     */
    private int fromLastPointCount = 13;
    /**
     * Index into the full point list of the point the bubble shows, or -1 when none is pressed.
     */
    private int lastPressedPointIndex = -1;
    /**
     * The previously pressed index, which is the start of the segment the bubble slides along when
     * exact positioning is off.
     */
    private int beforeLastPressedPointIndex = -1;
    /**
     * Current x pixel of the bubble arrow; Animator moves it from animationStartX to the pressed
     * point's x.
     */
    private int currentInfoX = -1;
    private boolean enbleShowNotice = false;
    private int animationStartX = -1;
    // 是否精确计算气泡的位置
    protected boolean computeCurrentYExactly = false;
    /**
     * When false, points with y1 <= 0 get no dot and the line bridges over them.
     */
    private boolean drawWhenYZero = true;//是否绘制y为0的点



    /**
     * Each constructor runs the superclass setup first and then applies the client-dependent line
     * and point colour.
     */
    public PolygonView(Context context) {
        super(context);
        initColor();
    }

    public PolygonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColor();
    }

    public PolygonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initColor();
    }

    /**
     * Chooses line and point colour from Constants.app_client, overriding the field defaults;
     * setLineAndPointColor can replace them later.
     */
    private void initColor() {
        if (Constants.app_client == Constants.client.lvdi) {
            lineColor = 0xff78a22f;
            pointColor = 0xff78a22f;
        } else if (Constants.app_client == Constants.client.jinzheng) {
            lineColor = 0xffd59c4b;
            pointColor = 0xffd59c4b;
        } else {
            lineColor = 0xff1580c9;
            pointColor = 0xff1580c9;
        }

    }

    /**
     * Returns without a refresh when the flag is unchanged.
     */
    public void enableDrawWhenYZero(boolean enable) {
        if (drawWhenYZero == enable) {
            return;
        }
        drawWhenYZero = enable;
        refresh();
    }

    /**
     * Converts the default sizes to pixels, fills the bubble padding arrays and builds the
     * ArrowRoundRectDrawer used for the bubble.
     */
    @Override
    protected void onInited(Context context) {
        textSizeSp = 15;
        textSize = GraphicsToolkit.getFontSizeSp(textSizeSp);
        messageTextSize = GraphicsToolkit.getFontSizeSp(17);
        baseLineWidth_horizontal = GraphicsToolkit.dipToPix(context, 1.0f);
        baseLineWidth_Vertical = baseLineWidth_horizontal;
        lineWidth = GraphicsToolkit.dipToPix(context, 2.0f);
        pointRadius = GraphicsToolkit.dipToPix(context, 4.0f);
        verticalMarginTop = GraphicsToolkit.dipToPix(context, 80.f);
        distance_vertical_min = GraphicsToolkit.dipToPix(context, 15.0f);
        distance_horizontal = GraphicsToolkit.dipToPix(context, 100.0f);
        verticalTextDistance = GraphicsToolkit.dipToPix(context, 15.f);
        horizontalTextDistance = GraphicsToolkit.dipToPix(context, 3.f);
        // 增加的信息
        infoTextSize_Price = GraphicsToolkit.dipToPix(context, 17);
        infotText_Shadow_Radius = GraphicsToolkit.dipToPix(context, 1);
        infotText_Shadow_Dx = 0;
        infotText_Shadow_Dy = GraphicsToolkit.dipToPix(context, -1);
        infoTextSize_Compare_Value = GraphicsToolkit.getFontSizeSp(15);
        compareTextDistance = GraphicsToolkit.getFontSizeSp(15);
        lineHeight = GraphicsToolkit.dipToPix(context, 1);
        infoTextMargin = new int[]{
                GraphicsToolkit.getFontSizeSp(15),
                GraphicsToolkit.getFontSizeSp(15)};// left , top
        // 设置均价和线之间的间距，顺序为 left， top， right， bottom
        infoTitlePadding = new int[4];
        int left = GraphicsToolkit.getFontSizeSp(6);
        infoTitlePadding[0] = left;
        infoTitlePadding[2] = left;
        infoTitlePadding[3] = GraphicsToolkit.getFontSizeSp(10);
        // 同比或者环比 和线  的间距
        infoValuePadding = new int[4];
        left = GraphicsToolkit.getFontSizeSp(3);
        infoValuePadding[0] = left;
        infoValuePadding[1] = infoTitlePadding[3];
        infoValuePadding[2] = left;

        // 设置边距
        int[] margin = getContentMargin();
        margin[0] = margin[1] = GraphicsToolkit.dipToPix(context, 10);
        arrowDrawer = new ArrowRoundRectDrawer(context);
        arrowDrawer.setLinearColor(new int[]{0xDD5681A6, 0xDD2D5D85},
                new float[]{0, 1});
        arrowDrawer.frameColor = 0xff183356;
        // Keeps the arrow two point radii away from the anchor so it clears the dot;
        // setPointRadius keeps this in sync.
        arrowDrawer.arrowDistance = pointRadius << 1;
    }

    public void enableMoveBubbleExactly(boolean enable) {
        computeCurrentYExactly = enable;
    }

    /**
     * Zero or negative shows all points. Only a redraw is posted, because draw recomputes the x
     * spacing through computeCoord.
     */
    public void setLastValidPointCount(int count) {
        //设置最后的有效点
        fromLastPointCount = count;
        // Like the other setters, this redraws only while the view is visible; a hidden view picks
        // up the change on its next draw.
        if (getVisibility() == View.VISIBLE) {
            postInvalidate();
        }
    }

    public void setInfoTitleTextSize(int sizeSp) {
        infoTextSize_Price = GraphicsToolkit.getFontSizeSp(sizeSp);
        if (getVisibility() == View.VISIBLE) {
            postInvalidate();
        }
    }

    public void enableShowInfo(boolean enable) {
        enbleShowNotice = enable;
    }

    public boolean isInfoEnabled() {
        return enbleShowNotice;
    }

    public void setCompareValueTextSize(int sizeSp) {
        infoTextSize_Compare_Value = GraphicsToolkit.getFontSizeSp(sizeSp);
        if (getVisibility() == View.VISIBLE) {
            postInvalidate();
        }
    }

    public void setCompareValueTileColor(int color) {
        infoTextColor_Compare_Title = color;
        if (getVisibility() == View.VISIBLE) {
            postInvalidate();
        }
    }

    public void setInfoShadowLayer(int color, int radius, int dx, int dy,
                                   boolean isDp) {
        infoTextColor_Shadow = color;
        if (isDp) {
            Context context = getContext();
            infotText_Shadow_Radius = GraphicsToolkit.dipToPix(context, radius);
            infotText_Shadow_Dx = GraphicsToolkit.dipToPix(context, dx);
            infotText_Shadow_Dy = GraphicsToolkit.dipToPix(context, dy);
        } else {
            infotText_Shadow_Radius = radius;
            infotText_Shadow_Dx = dx;
            infotText_Shadow_Dy = dy;
        }

        if (getVisibility() == View.VISIBLE) {
            postInvalidate();
        }
    }

    public void setCompareValueTextColor(int color, boolean isPositive) {
        if (isPositive) {
            infoTextColor_Compare_Positive = color;
        } else
            infoTextColor_Compare_Nagative = color;
        if (getVisibility() == View.VISIBLE) {
            postInvalidate();
        }
    }

    /**
     * Uses requestLayout instead of invalidate because label height and width feed into
     * measureDataSet and computeCoord.
     */
    public void setTextSize(int sizeSp) {
        textSizeSp = sizeSp;
        textSize = GraphicsToolkit.getFontSizeSp(sizeSp);
        requestLayout();
    }

    /**
     * A positive unit is kept across measures; zero or negative goes back to the automatic choice
     * on the next measure.
     */
    public void setUnit(int unit) {
        this.unit = unit;
        this.unitFixed = unit > 0;
        requestLayout();
    }

    /**
     * Rejects end < start unless end is 0, which means no end clip; negative values become 0.
     */
    public void setXTextClipIndex(int start, int end) {
        if (end < start && end != 0)
            throw new IllegalArgumentException(
                    "can not setXTextClipIndex, param end must bigger than start");
        if (start < 0)
            xStringClipStart = 0;
        else
            xStringClipStart = start;
        if (end < 0)
            xStringClipEnd = 0;
        else
            xStringClipEnd = end;
        if (getVisibility() == View.VISIBLE) {
            postInvalidate();
        }
    }

    public int getTextSize(boolean isSp) {
        return isSp ? textSizeSp : textSize;
    }

    /**
     * Sets horizontalSampleCount, the label interval in points. Values of 0 or less are ignored,
     * but a redraw is still posted.
     */
    public void setHorizontalSampleDistance(int distance) {
        if (distance > 0) {
            horizontalSampleCount = distance;
        }
        if (getVisibility() == View.VISIBLE) {
            postInvalidate();
        }
    }

    public void setMessageTextSize(int size) {
        messageTextSize = size;
        if (getVisibility() == View.VISIBLE) {
            postInvalidate();
        }
    }

    public void setMessageTextColor(int color) {
        messageTextColor = color;
        if (getVisibility() == View.VISIBLE) {
            postInvalidate();
        }
    }

    public void setBaseLineWidth(int horizontal, int vertical, boolean isDp) {
        if (isDp) {
            Context context = getContext();
            baseLineWidth_horizontal = GraphicsToolkit.dipToPix(context,
                    horizontal);
            baseLineWidth_Vertical = GraphicsToolkit.dipToPix(context, vertical);
        } else {
            baseLineWidth_horizontal = horizontal;
            baseLineWidth_Vertical = vertical;
        }
        if (getVisibility() == View.VISIBLE) {
            postInvalidate();
        }
    }

    /**
     * The order is vertical then horizontal, the reverse of setBaseLineWidth's parameters.
     */
    public int[] getBaseLineWidth() {
        return new int[]{baseLineWidth_Vertical, baseLineWidth_horizontal};
    }

    public void setLineWidth(int width, boolean isDp) {
        if (isDp) {
            Context context = getContext();
            lineWidth = GraphicsToolkit.dipToPix(context, width);
        } else
            lineWidth = width;
        if (getVisibility() == View.VISIBLE) {
            postInvalidate();
        }
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public void setPointRadius(int radius, boolean isDp) {
        if (isDp) {
            Context context = getContext();
            pointRadius = GraphicsToolkit.dipToPix(context, radius);
        } else
            pointRadius = radius;
        // Keeps the bubble arrow offset at twice the new radius.
        arrowDrawer.arrowDistance = pointRadius << 1;
        if (getVisibility() == View.VISIBLE) {
            postInvalidate();
        }
    }

    public int getPointRadius() {
        return pointRadius;
    }

    public void setTextColor(int horizontal, int vertical) {
        textColor_horizontal = horizontal;
        textColor_vertical = vertical;
        if (getVisibility() == View.VISIBLE) {
            postInvalidate();
        }
    }

    public void setBaseLineColor(int color) {
        baseLineColor = color;
        if (getVisibility() == View.VISIBLE) {
            postInvalidate();
        }
    }

    public void setLineAndPointColor(int lineColor, int pointColor) {
        this.lineColor = lineColor;
        this.pointColor = pointColor;
        if (getVisibility() == View.VISIBLE) {
            postInvalidate();
        }
    }

    @Override
    protected void onDrawDataSource(Canvas canvas, int left, int top,
                                    int right, int bottom) {
        // Nothing is drawn until a data source is set; an empty source shows only its message, if
        // it has one.
        FytDrawPoly poly = (FytDrawPoly) this.dataSource;
        if (poly == null)
            return;
        final Rect rect = new Rect();
        rect.set(left, top, right, bottom);
        if (poly.isEmpty()) {
            if (poly.message != null && poly.message.length() > 0) {
                if (poly.message != null && poly.message.length() > 0
                        && poly.isEmpty()) {
                    paint.setTextSize(messageTextSize);
                    paint.setColor(messageTextColor);
                    GraphicsToolkit.DrawTextMultyLine(poly.message, canvas,
                            paint, rect, true, true);
                }
            }
            return;
        }
        paint.setColor(textColor_vertical);
        paint.setTextSize(textSize);
        // Draws the y labels from 0 at startCoordY upward, one every distance_vertical, at x =
        // left; for example, unit 20 and yUnitNumber 4 give 0, 20, 40, 60, 80.
        int x = left, y = startCoordY;
        PointValue point;
        int i;
        PointValue lastPoint = null;
        PointValue lastNoneZeroPoint = null;
        for (i = 0; i <= yUnitNumber; ++i) {
            long value = unit * i;
            String text = Long.toString(value);
            canvas.drawText(text, x, y, paint);
            y -= distance_vertical;
        }

        final int count = poly.count();
        x = startCoordX;
        y = startCoordY;
        int sampleIndex = 0;
        // 如果 horizontalSampleCount 是3，那么采样就是 0 1 2 (3) 0 1 2 (3) ...
        final Path path = new Path();
        path.reset();

        final Path pointPath = new Path();
        pointPath.reset();

        final RectF rectF = new RectF();

        // Walks at most find points starting at startIndex; with 30 points and fromLastPointCount
        // 13, indices 17..29 are drawn, the first at startCoordX.
        final int startIndex = getStartPointIndex();
        int find = fromLastPointCount;
        if (find < 1)
            find = count;
        boolean moved = false;
        i = startIndex;
        for (int j = 0; i < count && j < find; ++i, ++j) {
            point = poly.getPointAt(i);
            // Only sample points get a vertical grid line, drawn from the content top down to the
            // axis, and an x label.
            if (sampleIndex == 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(baseLineColor);
                paint.setStrokeWidth(baseLineWidth_Vertical);
                canvas.drawLine(x, top, x, startCoordY, paint);
                // 文字，最多显示一行
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(textSize);
                paint.setColor(textColor_horizontal);
                String text = point.x;
                if (text != null) {
                    int len = text.length();
                    if (len > 0) {
                        // The end clip runs before the start clip, on the shortened text:
                        // "abcdefghij" with start 5 and end 7 becomes "abcdefg" and then "fg".
                        if (xStringClipEnd != 0 && xStringClipEnd < len) {
                            text = text.substring(0, xStringClipEnd);
                            len = text.length();
                        }

                        if (xStringClipStart != 0 && xStringClipStart < len) {
                            text = text.substring(xStringClipStart);
                            len = text.length();
                        }

                        // The label is centred on the grid line, in the band from just below the
                        // axis down to bottom.
                        if (len > 0)
                            canvas.drawText(
                                    text,
                                    x,
                                    GraphicsToolkit.getTextYCenterDrawPosition(
                                            paint,
                                            startCoordY
                                                    + horizontalTextDistance,
                                            bottom), paint);
                    }
                }
            }

            // y1 is a float, so this calls the value-to-pixel overload, not the index one.
            y = getPointYCoord(point.y1);
            // The first drawn point only starts the path; dots are added from the second point on.
            if (i == startIndex) {
                if (point.y1 > 0 || drawWhenYZero) {
                    path.moveTo(x, y);
                    moved = true;
                }
            } else if (drawWhenYZero) {
                path.lineTo(x, y);
                rectF.set(x - pointRadius, y - pointRadius, pointRadius + x,
                        pointRadius + y);
                pointPath.addOval(rectF, Path.Direction.CW);
            } else if (point.y1 > 0) {
                if (!moved) {
                    path.moveTo(x, y);
                    moved = true;
                }

                if (lastPoint != null && lastPoint.y1 > 0) {
                    path.lineTo(x, y);
                } else {
                    // 跳过中间为0的点，连接到当前点
                    if (lastNoneZeroPoint != null) {
                        path.lineTo(x, y);
                        lastNoneZeroPoint = null;
                    } else {
                        path.moveTo(x, y);
                    }
                }
                rectF.set(x - pointRadius, y - pointRadius, pointRadius + x,
                        pointRadius + y);
                pointPath.addOval(rectF, Path.Direction.CW);
            } else {
                // Records only the last point before a zero run; later zeros in the same run keep
                // it.
                if (lastNoneZeroPoint == null)
                    lastNoneZeroPoint = lastPoint;
            }
            lastPoint = point;
            x += distance_horizontal;
            ++sampleIndex;
            // The counter wraps so that a grid line falls on every horizontalSampleCount-th point.
            if (sampleIndex == horizontalSampleCount) {
                sampleIndex = 0;
            }
        }
        // The line is stroked first, then the dots are filled over it, and the bubble comes last
        // so it sits on top.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(lineColor);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(pointColor);
        canvas.drawPath(pointPath, paint);
        drawInfo(canvas);
    }

    /**
     * Index of the first drawn point: count - fromLastPointCount, floored at 0, or 0 when the
     * limit is off or there is no data. For example, 30 points with limit 13 give 17, and 5 points
     * give 0.
     */
    private int getStartPointIndex() {
        int result = 0;
        if (fromLastPointCount <= 0) {
            result = 0;
        } else {
            FytDrawPoly poly = (FytDrawPoly) dataSource;
            if (poly == null)
                result = 0;
            else {
                int count = poly.count();
                if (count < 1)
                    result = 0;
                else {
                    result = count - fromLastPointCount;
                    if (result <= 0)
                        result = 0;
                }
            }
        }
        return result;
    }

    /**
     * Maps a value linearly from startCoordY (value 0) up to verticalMarginTop below the title
     * bottom (getMaxYValue). Example: startCoordY 600, title bottom 50 and margin 80 give a height
     * of 470, so value 40 of max 80 lands at 600 - 235 = 365.
     */
    private int getPointYCoord(float value) {
        int[] titleRect = getTitleRect(true);
        int graphHeight = startCoordY - titleRect[3] - verticalMarginTop;
        return (int) (startCoordY - ((value / getMaxYValue()) * graphHeight));
    }

    /**
     * Returns -1 for an index outside the data or a missing point; otherwise returns that point's
     * pixel y.
     */
    private int getPointYCoord(int index) {
        FytDrawPoly poly = (FytDrawPoly) dataSource;
        if (poly == null || poly.isEmpty() || index < 0
                || index >= poly.count())
            return -1;
        else {
            PointValue point = poly.getPointAt(index);
            if (point == null)
                return -1;
            else
                return getPointYCoord(point.y1);
        }
    }

    /**
     * Top of the y axis; the product is computed in int before being widened to long.
     */
    private long getMaxYValue() {
        return yUnitNumber * unit;
    }

    /**
     * 获取点的x坐标
     */
    private int getPointXCoord(int index) {
        if (index < 0)
            return startCoordX;
        FytDrawPoly poly = (FytDrawPoly) dataSource;
        if (poly == null || poly.isEmpty())
            return startCoordX;
        if (fromLastPointCount <= 0)
            return startCoordX + index * distance_horizontal;
        else {
            int startIndex = getStartPointIndex();
            if (index >= startIndex)
                return startCoordX + (index - startIndex) * distance_horizontal;
            else
                return startCoordX - (startIndex - index) * distance_horizontal;
        }
    }

    /**
     * Clears the pressed point and picks a target height from the width: in landscape 0.6 of it
     * minus the title height, capped at the screen height; in portrait 0.75 of it plus the top and
     * bottom margins. It then derives the unit and tick count from the data and returns the width
     * inside the side margins with the final height.
     */
    @Override
    protected int[] measureDataSet(int w, int h, int wMode, int hMode,
                                   int wSpec, int hSpec) {
        lastPressedPointIndex = -1;
        beforeLastPressedPointIndex = -1;
        int[] margin = getContentMargin();
        int width = w - margin[0] - margin[2];
        DisplayMetrics metrics = getContext().getResources()
                .getDisplayMetrics();

        int height = 0;
        if (metrics.widthPixels > metrics.heightPixels) {
            int[] titleRect = getTitleRect(true);
            height = (int) (w * 0.6f) - (titleRect[3] - titleRect[1]);
            if (height > metrics.heightPixels)
                height = metrics.heightPixels;
        } else
            height = (int) (w * 0.75f) + margin[1] + margin[3];

        FytDrawPoly poly = (FytDrawPoly) dataSource;
        if (poly != null && !poly.isEmpty()) {
            // unit is recomputed on each measure unless it was set by setUnit.
            unit = getVerticalIncreatementValue();
            int maxValue = (int) poly.getMaxY();
            // Integer division plus one puts the top tick above the maximum; for example, max 95
            // with unit 10 gives 10 steps and a top of 100.
            yUnitNumber = maxValue / unit + 1;
            if (yUnitNumber >= 4 && (maxValue - unit * yUnitNumber) > 0)
                yUnitNumber++;
            paint.setTextSize(textSize);
            final int textHeight = GraphicsToolkit.getTextHeight(paint);
            // Space outside the plot: x labels and top margin, less the content top margin,
            // which lies above the plot.
            final int plotOuter = textHeight + horizontalTextDistance + verticalMarginTop
                    - margin[1];
            // Height needed at the minimum tick spacing. If the target is larger, the ticks spread
            // to fill it; otherwise the view grows. Example: 45px minimum, 10 steps and plotOuter
            // 300 need 750, so a target of 900 gives a spacing of (900 - 300) / 10 = 60.
            int heightVertical = distance_vertical_min * yUnitNumber
                    + plotOuter;
            if (heightVertical < height) {
                distance_vertical = (height - plotOuter) / yUnitNumber;
            } else {
                height = heightVertical;
                distance_vertical = distance_vertical_min;
            }
            // Prepares the origin and x step before the first draw; draw recomputes them with the
            // laid-out size.
            computeCoord(w, height);
        }
        return new int[]{width, height};
    }

    /**
     * Resets the shared paint each frame, recomputes the coordinates from the current size, then
     * hands drawing to the superclass.
     */
    @Override
    public void draw(Canvas canvas) {
        paint.reset();
        paint.setAntiAlias(true);
        int width = getWidth(), height = getHeight();
        short initAlpha = 0x0A;
        short alphaStep = 0x21;
        int color = 0;
        float block = (height * 1.0f) / 6;
        float bottom = block;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < 6; ++i) {
            paint.setColor(color);
            initAlpha += alphaStep;
            if (initAlpha > 0xFF)
                initAlpha = 0xFF;
            color = (initAlpha << 24);
            bottom += block;
        }
        // Because this runs on every draw, setters that only invalidate, such as
        // setLastValidPointCount, still change the x spacing.
        computeCoord(width, height);
        super.draw(canvas);
    }

    /**
     * Only an ACTION_DOWN below the title bottom moves the bubble; every path still returns the
     * superclass result.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        FytDrawPoly poly = (FytDrawPoly) dataSource;
        if (poly==null||poly.isEmpty())
            return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX(), y = (int) event.getY();
            int[] titleRect = getTitleRect(true);
            int titleBottom = titleRect[3];
            if (y < titleBottom)
                return super.onTouchEvent(event);
            startShowInfo(x);
            return super.onTouchEvent(event);
        } else
            return super.onTouchEvent(event);
    }

    /**
     * Returns [left, top, right, bottom] of the plotted points. Right is the x of the last point:
     * with 30 points, start 17 and spacing 50 it is startCoordX + 12 * 50.
     */
    private int[] getCoordRange() {
        int[] val = new int[4];
        val[0] = startCoordX;
        val[3] = startCoordY;
        FytDrawPoly poly = (FytDrawPoly) dataSource;
        int[] titleRect = getTitleRect(true);
        val[1] = titleRect[3];
        if (poly == null || poly.isEmpty())
            val[2] = val[0];
        else {
            val[2] = startCoordX
                    + (poly.count() - getStartPointIndex() - 1) * distance_horizontal;
        }
        return val;
    }

    /**
     * 显示摸摸下点对应的坐标气泡
     */
    private void startShowInfo(int x) {
        // Cancels any running slide first, so its frames stop writing currentInfoX.
        stopInfoAnimation();
        FytDrawPoly dataSource = (FytDrawPoly) this.dataSource;
        int[] coordRange = getCoordRange();
        int finalX = x;
        // Touches left of the first point or right of the last point are ignored.
        if (finalX < coordRange[0] || finalX > coordRange[2])
            return;
        // Passes a y one pixel above the axis so that the y check in getPointIndex always passes.
        int index = getPointIndex(finalX, coordRange[3] - 1);
        if (index == -1)
            return;
        boolean enableAnimation = false;
        // The first press places the bubble directly on the point. Later presses start a slide
        // from the bubble's current x, and currentInfoX holds the touch x until the first
        // animation frame moves it.
        if (lastPressedPointIndex != -1) {
            enableAnimation = true;
            animationStartX = currentInfoX;
            currentInfoX = finalX;
        } else
            currentInfoX = getPointXCoord(index);
        beforeLastPressedPointIndex = lastPressedPointIndex;
        lastPressedPointIndex = index;
        // On the first press both indices are equal, so the non-exact interpolation in
        // computeDrawInfoY collapses onto one point.
        if (beforeLastPressedPointIndex == -1)
            beforeLastPressedPointIndex = lastPressedPointIndex;
        postInvalidate();
        if (enableAnimation) {
            // A 500ms accelerate-decelerate Animation on this view; its applyTransformation moves
            // currentInfoX toward the pressed point.
            animator = new Animator();
            animator.setDuration(500);
            animator.setInterpolator(getContext(),
                    android.R.anim.accelerate_decelerate_interpolator);
            startAnimation(animator);
        }

    }

    /**
     * Returns the indices of the points on either side of pixel x, a single index at the last
     * point, or null without data. Example: startCoordX 100, spacing 50, start 17, x 235 gives
     * (135 / 50) = 2, so pre 19 and next 20.
     */
    private int[] getNeighborPoints(int x) {
        FytDrawPoly poly = (FytDrawPoly) dataSource;
        if (poly == null || poly.isEmpty())
            return null;
        int[] range = getCoordRange();
        int finalX = x;
        if (finalX < range[0])
            finalX = range[0];
        if (finalX > range[2])
            finalX = range[2];
        try {
            int size = poly.count();
            int startIndex = getStartPointIndex();
            int endIndex = startIndex + fromLastPointCount;
            if (endIndex >= size)
                endIndex = size - 1;
            int tem = (x - startCoordX) / distance_horizontal;
            int pre = startIndex + tem;
            if (pre >= size)
                pre = size - 1;
            int next = pre + 1;
            if (next >= size)
                next = size - 1;
            if (pre == next)
                return new int[]{pre};
            else
                return new int[]{pre, next};
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 停止动画
     */
    private void stopInfoAnimation() {
        // Clearing the field also makes the Animator's animator == this guards fail, so a late
        // frame can no longer move the bubble.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Any slide is cut short and the bubble snaps to its pressed point.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        stopInfoAnimation();
        if (lastPressedPointIndex != -1)
            currentInfoX = getPointXCoord(lastPressedPointIndex);
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * Builds the bubble text, sizes the bubble from the text bounds, and lets arrowDrawer draw it
     * pointing at (currentInfoX, interpolated y). It then draws the title, a divider and the two
     * comparison texts inside the returned rectangle.
     */
    private void drawInfo(Canvas canvas) {
        if (!enbleShowNotice)
            return;
        FytDrawPoly poly = (FytDrawPoly) dataSource;
        // An index past the end, for example after the data shrank, is moved to the last point and
        // the slide is stopped.
        if (poly == null || poly.isEmpty()
                || lastPressedPointIndex >= poly.count()) {
            lastPressedPointIndex = poly.count() - 1;
            currentInfoX = getPointYCoord(lastPressedPointIndex);
            stopInfoAnimation();
        }
        if (lastPressedPointIndex == -1)
            return;
        PointValue currentPoint = poly.getPointAt(lastPressedPointIndex);
        if (currentPoint == null)
            return;
        Rect limitRect = new Rect();
        int w = getWidth();
        limitRect.left = 0;
        limitRect.top = 0;
        limitRect.right = w;
        limitRect.bottom = startCoordY;
        float huanbiVal = 0;
        float tongbiVal = 0;
        boolean isSale = false;
        // The comparison with the point 12 back needs at least 12 earlier points; otherwise its
        // base stays 0 and shows as "--".
        int lastIndex = lastPressedPointIndex - 12;
        if (lastIndex >= 0) {
            PointValue lastYearPoint = poly.getPointAt(lastIndex);
            tongbiVal = lastYearPoint.y1;
        }

        lastIndex = lastPressedPointIndex - 1;
        if (lastIndex >= 0) {
            PointValue lastMonthPoint = poly.getPointAt(lastIndex);
            huanbiVal = lastMonthPoint.y1;
        }
        String titleText;
        float titleValue = currentPoint.y1;
        // A unit containing 元/月/平 keeps decimals, and any other unit string formats the value as
        // an integer; with no unit, isSale stays false and decimals are used.
        if (poly.unit != null) {
            if (poly.unit.indexOf("元/月/平") != -1)
                isSale = false;
            else
                isSale = true;
        }
        // A value of zero or less is shown as "--" followed by any unit.
        if (titleValue <= 0)
            titleText = "--";
        else {
            if (isSale) {
                titleText = StringToolkit.getFormatedNumber(
                        (int) currentPoint.y1, false);
            } else {
                titleText = StringToolkit.getFormatedDouble(
                        currentPoint.y1, false);
            }
        }

        if (poly.unit != null)
            titleText = titleText + poly.unit;
        // Shortens the spelled-out area units to ㎡ after the unit is appended.
        titleText = titleText.replaceAll("平方米", "㎡");
        titleText = titleText.replaceAll("平米", "㎡");
        float tongbiPercent = getComparePercent(tongbiVal, currentPoint.y1);
        float huanbiPercent = getComparePercent(huanbiVal, currentPoint.y1);
        String tongbiText = getComparetText("同比：", tongbiPercent);
        String huanbiText = getComparetText("环比：", huanbiPercent);
        Rect titleBound = new Rect();
        Rect huanbiBound = new Rect();
        Rect tongbiBound = new Rect();
        Rect valueBound = new Rect();
        resetRect(titleBound);
        resetRect(huanbiBound);
        resetRect(tongbiBound);
        resetRect(valueBound);
        paint.setTextSize(infoTextSize_Price);
        paint.getTextBounds(titleText, 0, titleText.length(), titleBound);
        // The title box grows by its paddings, so the bubble width leaves room around the title
        // text.
        titleBound.right += (infoTitlePadding[0] + infoTitlePadding[2]);
        titleBound.bottom += (infoTitlePadding[1] + infoTitlePadding[3]);

        paint.setTextSize(infoTextSize_Compare_Value);
        huanbiBound.right = (int) GraphicsToolkit.getExactlyTextWidth(paint,
                huanbiText);
        tongbiBound.right = (int) GraphicsToolkit.getExactlyTextWidth(paint,
                tongbiText);
        huanbiBound.bottom = GraphicsToolkit.getTextHeight(paint);
        tongbiBound.bottom = huanbiBound.bottom;
        // The comparison row holds both texts side by side, compareTextDistance apart.
        valueBound.right = huanbiBound.right + tongbiBound.right
                + compareTextDistance;
        valueBound.bottom = huanbiBound.height() + infoValuePadding[1]
                + infoValuePadding[3];
        int width;
        if (titleBound.width() > valueBound.width())
            width = titleBound.width() + (infoTextMargin[0] << 1);
        else
            width = valueBound.width() + (infoTextMargin[0] << 1);

        width += (infoTextMargin[0] << 1);
        // Height stacks the title box, two divider heights, the comparison row and the top and
        // bottom margins.
        int height = titleBound.height() + (lineHeight << 1)
                + valueBound.height() + (infoTextMargin[1] << 1);
        int y = computeDrawInfoY();
        // limitRect spans the view width down to the axis. The first returned rectangle is the
        // rounded box, which places all the text below.
        final Rect roundRect = arrowDrawer.draw(canvas, width, height,
                limitRect, currentInfoX, y)[0];
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(infoTextSize_Price);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(infotTextColor_Price);
        final int textHeight = GraphicsToolkit.getTextHeight(paint);
        final int x = roundRect.left + (roundRect.width() >> 1);
        // Title baseline: box top plus margin, text height and top padding.
        y = roundRect.top + infoTextMargin[1] + textHeight + infoTitlePadding[1];
        paint.setShadowLayer(infotText_Shadow_Radius, infotText_Shadow_Dx,
                infotText_Shadow_Dy, infoTextColor_Shadow);
        canvas.drawText(titleText, x, GraphicsToolkit.getTextYPosition(paint, y),
                paint);
        // The shadow is cleared before the divider so the lines stay flat.
        paint.setShadowLayer(0, 0, 0, 0);
        paint.setAlpha(0xFF);
        paint.setStrokeWidth(lineHeight);
        // Two-tone divider: a dark line, then a light line one pixel thinner just below it.
        paint.setColor(0xEE183152);
        y = y + infoTitlePadding[3];
        int x1 = roundRect.left + infoTextMargin[0];
        canvas.drawLine(x1, y, roundRect.right - infoTextMargin[0], y, paint);
        paint.setStrokeWidth(lineHeight - 1);
        paint.setColor(0x55FFFFFF);
        y = y + lineHeight - 1;
        canvas.drawLine(x1, y, roundRect.right - infoTextMargin[0], y, paint);

        // 画同比 环比
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(infoTextSize_Compare_Value);
        paint.setShadowLayer(infotText_Shadow_Radius, infotText_Shadow_Dx,
                infotText_Shadow_Dy, infoTextColor_Shadow);
        final int textHeight2 = GraphicsToolkit.getTextHeight(paint);
        y += (infoValuePadding[1] + textHeight2);
        y = GraphicsToolkit.getTextYPosition(paint, y);
        // Centres the comparison row horizontally in the box.
        x1 = roundRect.left + ((roundRect.width() - valueBound.width()) >> 1);
        drawSubInfoText(canvas, huanbiText, huanbiPercent, x1, y);
        x1 += huanbiBound.width() + compareTextDistance;
        drawSubInfoText(canvas, tongbiText, tongbiPercent, x1, y);
        paint.setShadowLayer(0, 0, 0, 0);
        paint.setAlpha(0xFF);
    }

    /**
     * Splits the text after the full-width colon. The title part uses the title colour; the value
     * part uses the positive or negative colour by the sign of val, and the title colour when val
     * is 0.
     */
    private void drawSubInfoText(Canvas canvas, String text, float val,
                                 int offsetX, int y) {
        int index = text.indexOf("：") + 1;
        paint.setColor(infoTextColor_Compare_Title);
        int x = offsetX;
        canvas.drawText(text.substring(0, index), x, y, paint);
        int titleWidth = (int) GraphicsToolkit.getExactlyTextWidth(paint,
                text.substring(0, index));
        x += titleWidth;
        if (val < 0)
            paint.setColor(infoTextColor_Compare_Nagative);
        else if (val > 0)
            paint.setColor(infoTextColor_Compare_Positive);
        else
            paint.setColor(infoTextColor_Compare_Title);
        canvas.drawText(text.substring(index), x, y, paint);

    }

    /**
     * Linear interpolation of the bubble's y at currentInfoX. Example: pre (100, 400), next (150,
     * 300) and currentInfoX 120 give a ratio of 0.4 and y = 400 + 0.4 * -100 = 360.
     */
    private int computeDrawInfoY() {
        int[] indexes = getNeighborPoints(currentInfoX);
        if (indexes == null || indexes.length == 1) {
            // Once the bubble sits over a single point equal to the pressed index, the slide is
            // stopped.
            if (lastPressedPointIndex == indexes[0])
                stopInfoAnimation();
            return getPointYCoord(lastPressedPointIndex);
        } else {
            int pre_x, pre_y, next_x, next_y;
            if (computeCurrentYExactly) {
                pre_x = getPointXCoord(indexes[0]);
                pre_y = getPointYCoord(indexes[0]);
                next_x = getPointXCoord(indexes[1]);
                next_y = getPointYCoord(indexes[1]);
            } else {
                pre_x = getPointXCoord(beforeLastPressedPointIndex);
                pre_y = getPointYCoord(beforeLastPressedPointIndex);
                next_x = getPointXCoord(lastPressedPointIndex);
                next_y = getPointYCoord(lastPressedPointIndex);
            }
            int dy = next_y - pre_y;
            int dx = next_x - pre_x;
            // With both ends at the same x there is nothing to interpolate, so the slide stops and
            // the end point's y is used.
            if (dx == 0) {
                stopInfoAnimation();
                return next_y;
            } else {
                float radio = (currentInfoX - pre_x) * 1.0f / dx;
                return (int) (pre_y + radio * dy);
            }
        }
    }

    private void resetRect(Rect rect) {
        rect.left = 0;
        rect.top = 0;
        rect.right = 0;
        rect.bottom = 0;
    }

    /**
     * Percent change from srcValue to destValue, so 80 to 100 gives 25. A zero base returns 0,
     * which getComparetText shows as "--".
     */
    private float getComparePercent(float srcValue, float destValue) {
        if (srcValue == 0)
            return 0f;
        return (destValue - srcValue) * 100 / srcValue;
    }

    /**
     * Title, two spaces, then the percentage with one decimal and "%"; exactly 0 is shown as "--".
     */
    private String getComparetText(String title, float percent) {
        StringBuffer sb = new StringBuffer();
        if (title != null && title.length() != 0) {
            sb.append(title);
            sb.append("  ");
        }
        if (percent == 0)
            sb.append("--");
        else
            sb.append(StringToolkit.getFormatedDouble(percent, false, 1) + "%");
        return sb.toString();
    }

    /**
     * Nearest drawn point to x. Example: startCoordX 100, spacing 50, start 17, x 230: pre 19 at
     * 200 and next 20 at 250 are 30 and 20 away, so 20 wins; ties, such as x 225, also go to next.
     * Any exception returns -1.
     */
    private int getPointIndex(int x, int y) {
        if (x < startCoordX)
            return -1;
        if (y > startCoordY)
            return -1;
        FytDrawPoly poly = (FytDrawPoly) dataSource;
        if (poly == null || poly.isEmpty())
            return -1;
        try {
            final int size = poly.count();
            final int startIndex = getStartPointIndex();
            int endIndex = startIndex + fromLastPointCount;
            if (endIndex >= size) {
                endIndex = size - 1;
            }

            final int tem = (x - startCoordX) / distance_horizontal;
            int pre = startIndex + tem;
            if (pre >= size)
                pre = size - 1;
            int next = pre + 1;
            if (next >= size)
                next = size - 1;
            int pre_x = startCoordX + distance_horizontal
                    * (pre - startIndex);
            int next_x = startCoordX + distance_horizontal
                    * (next - startIndex);
            pre_x = Math.abs(x - pre_x);
            next_x = Math.abs(next_x - x);
            if (pre_x >= next_x)
                pre = next;
            return pre;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * startCoordX clears the widest (top) y label plus a gap. startCoordY is taken from
     * getHeight(), not h, and leaves room for one x-label row.
     */
    private void computeCoord(int w, int h) {
        FytDrawPoly poly = (FytDrawPoly) dataSource;
        if (poly == null || poly.isEmpty())
            return;
        int height = getHeight();
        int[] margin = getContentMargin();
        String maxValText = Long.toString(yUnitNumber * unit);
        paint.setTextSize(textSize);
        int textHeight = GraphicsToolkit.getTextHeight(paint);
        startCoordX = margin[0]
                + (int) GraphicsToolkit.getExactlyTextWidth(paint, maxValText)
                + verticalTextDistance;
        startCoordY = height - margin[3] - textHeight - horizontalTextDistance;
        // 计算合适的距离
        int textWidth;
        int count = poly.getPoints().size();
        if (fromLastPointCount > 0 && fromLastPointCount < count)
            count = fromLastPointCount;
        // Only the first point's label width is used to decide whether labels fit.
        textWidth = (int) GraphicsToolkit.getExactlyTextWidth(paint,
                poly.getPointAt(0).x);
        int validWidth = w - startCoordX - margin[2];
        // The 60dp default grows so that a label fits within one sample interval, then shrinks so
        // that count points fit validWidth, never below 1. Example: 13 points at 180px need 2340 >
        // 600, so the spacing becomes 600 / 13 = 46.
        int distance_horizontal_default = GraphicsToolkit.dipToPix(
                getContext(), 60);
        // 如果连显示的文字都不能完全显示，将距离拉大
        if (horizontalSampleCount * distance_horizontal_default < textWidth)
            distance_horizontal_default = textWidth / horizontalSampleCount;
        if (distance_horizontal_default * count > validWidth)
            distance_horizontal = validWidth / count;
        else
            distance_horizontal = distance_horizontal_default;
        if (distance_horizontal < 1)
            distance_horizontal = 1;
    }

    /**
     * Checks a fixed unit first, then known unit strings, then the magnitude of the maximum; for
     * example, maxY 350 with an unlisted unit gives 100. Without a data source the current unit is
     * returned.
     */
    private int getVerticalIncreatementValue() {
        // A unit set by setUnit takes precedence over the unit string and the maximum.
        if (unitFixed && unit > 0)
            return unit;
        if (dataSource == null)
            return unit;
        FytDrawPoly poly = (FytDrawPoly) dataSource;
        int maxY = (int) poly.getMaxY();
        if (poly.unit != null) {
            if (poly.unit.equals("万元"))
                return 50;
            else if (poly.unit.equals("元"))
                return 4000;
            else if (poly.unit.equals("平") || poly.unit.equals("平米")
                    || poly.unit.equals("平方米"))
                return 20;
            else if (poly.unit.indexOf("元/月/平") != -1)
                return 20;
            else if (poly.unit.indexOf("元/平") != -1)
                return 4000;
        }
        if (maxY < 100)
            return 10;
        else if (maxY < 1000)
            return 100;
        else if (maxY < 10000)
            return 1000;
        else
            return 10000;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Hiding the window cuts the slide short so that no frames keep reposting draws.
        if (visibility != VISIBLE)
            stopInfoAnimation();
    }

    @Override
    protected void finalize() throws Throwable {
        // Cancels any slide when the view is collected.
        stopInfoAnimation();
        super.finalize();
    }

    @Override
    protected void onDataSourceChanged() {
        // Indices from the old data no longer apply, so the bubble state and any slide are
        // cleared.
        stopInfoAnimation();
        lastPressedPointIndex = -1;
        beforeLastPressedPointIndex = -1;
        currentInfoX = -1;
        animationStartX = -1;

    }

    /**
     * Moves currentInfoX from animationStartX to the pressed point's x as interpolatedTime goes
     * from 0 to 1 and reposts a draw each frame. It acts only while it is still
     * PolygonView.animator.
     */
    @SuppressLint("NewApi")
    class Animator extends Animation {

        public Animator() {
            // Uses the Animation(Context, AttributeSet) constructor with no attributes; duration
            // and interpolator are set by startShowInfo.
            super(PolygonView.this.getContext(), null);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            if ((PolygonView.this.animator == this)) {
                // Pixel distance left to travel; for example, start 120, target 250 and time 0.5
                // put the bubble at 185.
                int minute = getPointXCoord(lastPressedPointIndex)
                        - animationStartX;
                currentInfoX = animationStartX + (int) (minute * interpolatedTime);
                PolygonView.this.postInvalidate();
                super.applyTransformation(interpolatedTime, t);
            }
        }

        @Override
        public boolean getTransformation(long currentTime,
                                         Transformation outTransformation) {
            // Returning false ends an animation that has been cancelled or replaced.
            if (PolygonView.this.animator != this)
                return false;
            return super.getTransformation(currentTime, outTransformation);
        }
    }
}
