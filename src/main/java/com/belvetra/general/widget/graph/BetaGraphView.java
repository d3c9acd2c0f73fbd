/*
 * Draws a radar chart: a regular polygon with one labelled vertex per item, shaded as concentric
 * bands that darken toward the centre, with a translucent polygon on top whose corners mark each
 * item's value. Subclasses supply the vertex count, labels, data names and the max and base values
 * that scale each value. measureDataSet derives the drawn radius and the view height from the
 * width, the label size and the margins. It also sets isSizeChanged, and while that flag is set
 * drawRegularPolygon recomputes the vertex coordinates. Colour and stroke setters only trigger a
 * redraw, while the radius and text-size setters request a new layout.
 */
package com.belvetra.general.widget.graph;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.belvetra.housekeeper.lib.general.Data.graph.FytBeta;
import com.belvetra.general.widget.GraphItemView;
import com.lib.toolkit.Graphics.GraphicsToolkit;

/**
 * @className BetaGraphView
 * @Description 指定属性的价值雷达图
 **/
@SuppressLint("NewApi")
public abstract class BetaGraphView extends GraphItemView {
    /*
     * 描述语文字大小
     */
    private float descriptionTextSize;

    /*
     * 描述语字体颜色
     */
    private int descriptionTextColor;

    /*
     * 描述语与放射线距离
     */
    private int descriptTextDistance;

    /*
     * 合理区域边框的颜色
     */
    private int validLineColor = 0xefffff00;

    /*
     * 合理区域边框的宽度
     */
    private int validLineWidth;

    /*
     * 合理区域交点的颜色
     */
    private int validPointColor = 0xefffff00;

    /*
     * 合理区域交点的半径
     */
    private int validPointRadius;

    /*
     * 合理区域填充颜色
     */
    private int validRegionColor = 0x80ffff00;

    /*
     * 图表的半径
     */
    private int radius;

    /*
     * 内部区域分层数
     */
    private int layerCount = 5;

    /*
     * 每层所占的百分比
     */
    private float percentStep = 1f / layerCount;

    /*
     * 实际绘制的半径
     */
    private int exactRadius;

    /*
     * 位置数据
     */
    private int[][] coordsOutside;

    /*
     * 尺寸是否改变
     */
    private boolean isSizeChanged = true;

    /**
     * @return 顶点数
     */
    public abstract int getVertexCount();

    /**
     * @param index 顶点索引
     * @return 顶点的描述语
     */
    public abstract String getCornerText(int index);

    /**
     * @param index 顶点索引
     * @return 顶点的数据名称
     */
    public abstract String getCornerDataName(int index);

    /**
     * @return 最大值
     */
    public abstract float getMaxValue();

    /**
     * @return 基础值
     */
    public abstract float getBaseValue();

    /**
     * All three constructors only pass through to GraphItemView; the default sizes are set in
     * onInited.
     */
    public BetaGraphView(Context context) {
        super(context);
    }

    public BetaGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BetaGraphView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onInited(Context context) {
        // Defaults are stored in pixels: a 120dp radius, 14sp labels, a 10dp gap between label and
        // vertex, and a 1dp outline and point radius.
        radius = GraphicsToolkit.dipToPix(context, 120);
        descriptionTextSize = GraphicsToolkit.getSpSize(context, 14);
        descriptionTextColor = 0xffa1b6d5;
        descriptTextDistance = GraphicsToolkit.dipToPix(context, 10);
        validLineWidth = GraphicsToolkit.dipToPix(context, 1);
        validPointRadius = GraphicsToolkit.dipToPix(context, 1);
    }

    /**
     * 设置合理区域相关颜色
     *
     * @param pointColor      交点颜色
     * @param lineColor       线颜色
     * @param maskLayerColor  填充颜色
     */
    public void setValidRegionColors(int pointColor, int lineColor,
            int maskLayerColor) {
        validLineColor = lineColor;
        validPointColor = pointColor;
        validRegionColor = maskLayerColor;

        // The repaint is posted only while visible; a hidden view picks up the new colours the
        // next time it draws.
        if (getVisibility() == View.VISIBLE) {
            postInvalidate();
        }
    }

    /**
     * 设置合理区域边和交点相关数据
     *
     * @param lineWidth   边宽
     * @param pointRadius 交点半径
     * @param isDp 是否是dp,如果true使用转化成pix单位
     */
    public void setValidLineAndPointParam(int lineWidth, int pointRadius,
            boolean isDp) {
        // With isDp true both values go through dipToPix using this view's context; otherwise they
        // are stored as raw pixel values.
        if (isDp) {
            Context context = getContext();
            validLineWidth = GraphicsToolkit.dipToPix(context, lineWidth);
            validPointRadius = GraphicsToolkit.dipToPix(context, pointRadius);
        } else {
            this.validLineWidth = lineWidth;
            this.validPointRadius = pointRadius;
        }
        if (getVisibility() == View.VISIBLE) {
            postInvalidate();
        }
    }

    /**
     * 图大小
     *
     * @param radiusDp dp为单位的半径
     */
    public void setRadius(int radiusDp) {
        // The value is converted to pixels before it is stored, and a layout is requested so that
        // measuring runs again.
        this.radius = GraphicsToolkit.dipToPix(getContext(), radiusDp);
        requestLayout();
    }

    /**
     * 返回图大小,单位：像素
     *
     * @return int
     */
    public int getRadius() {
        return radius;
    }

    /**
     * 设置描述语字体大小
     *
     * @param sizeSp sp为单位的字体大小
     */
    public void setDiscrptionTextSize(int sizeSp) {
        // Text size feeds the text height used in measureDataSet, so a layout pass is needed, not
        // just a redraw.
        this.descriptionTextSize = GraphicsToolkit.getSpSize(getContext(), sizeSp);
        requestLayout();
    }

    /**
     * 返回描述语字体大小,单位：像素
     *
     * @return float
     */
    public float getDiscrptionTextSize() {
        return descriptionTextSize;
    }

    /**
     * 设置描述语颜色
     *
     * @param color
     */
    public void setDescriptionTextColor(int color) {
        this.descriptionTextColor = color;
        // Only the paint colour changes, so a redraw is enough; unlike the other setters this one
        // posts it even when the view is hidden.
        postInvalidate();
    }

    /**
     * @return color
     */
    public int getDescrptionTextColor() {
        return descriptionTextColor;
    }

    /*
     * 大小= 半径*2+描述语距离*2+描述语高度*2
     */
    @Override
    protected int[] measureDataSet(int w, int h, int wMode, int hMode, int widthMeasureSpec, int heightMeasureSpec) {
        // The flag tells drawRegularPolygon to rebuild the vertex coordinates, because the size
        // and centre may have changed.
        isSizeChanged = true;
        int[] size = new int[2];
        size[0] = w;

        // With no FytBeta source the height stays 0 and exactRadius keeps its previous value.
        FytBeta fb = (FytBeta) getDataSource();
        if (fb != null) {
            // The shared paint gets the label size before measuring, so the height matches the
            // labels as drawn.
            paint.setTextSize(descriptionTextSize);
            int textHeight = GraphicsToolkit.getTextHeight(paint);
            exactRadius = computeExactlyRadius(w);

            Context context = getContext();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // 如果横屏的情况下
            if (dm.widthPixels > dm.heightPixels && exactRadius << 1 >= dm.heightPixels) {
                int[] titleRect = getTitleRect(true);
                int[] contentMargin = getContentMargin();
                int h2 = dm.heightPixels - (titleRect[3] - titleRect[1]) - (contentMargin[3] + contentMargin[1]) - (textHeight << 1)
                        - (descriptTextDistance << 1);
                exactRadius = (h2) >> 1;
                // 作为空隙
                exactRadius -= GraphicsToolkit.dipToPix(context, 10);
            }
            // For example radius 300, gap 30 and text height 40 give 600 + 60 + 80 = 740 pixels.
            size[1] = (exactRadius << 1) + (descriptTextDistance << 1) + (textHeight << 1);
        }
        return size;
    }

    /**
     * 计算能够显示的最大半径
     *
     * @param w
     * @return 半径
     */
    private int computeExactlyRadius(int w) {
        // The radius is half of what is left after the left and right margins, room for a fixed
        // two-character sample label on each side, and a label gap on each side. For example 1080
        // - 20 - 20 - 160 - 60 = 820 gives 410. The result depends on the paint's current text
        // size, which measureDataSet sets first.
        int result;
        String tempStr = "面积";
        result = (int) GraphicsToolkit.getExactlyTextWidth(paint, tempStr);
        int[] contentMargin = getContentMargin();
        return (w - contentMargin[0]
                - contentMargin[2]
                - (result << 1)
                - (descriptTextDistance << 1)
        ) >> 1;
    }

    @Override
    protected void onDataSourceChanged() {

    }

    @Override
    protected void onDrawDataSource(Canvas canvas, int x1, int y1, int x2, int y2) {
        // The chart is centred in the content rectangle and uses the exactRadius from the last
        // measure.
        paint.setTextSize(descriptionTextSize);
        // 中心坐标
        int centerX = x1 + ((x2 - x1) >> 1);
        int centerY = y1 + ((y2 - y1) >> 1);
        drawRegularPolygon(canvas, centerX, centerY, exactRadius);
    }

    /*
     * 画 正多边形和指定区域
     *
     * @param canvas
     * @param cx 圆点的x 坐标
     * @param cy 圆点的y 坐标
     * @param radius 半径
     * @return void
     */
    private void drawRegularPolygon(Canvas canvas, int cx, int cy, int radius) {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        int vertexCount = getVertexCount();

        // 画多边形
        if (vertexCount <= 0) {
            return;
        }

        // Nothing here clears isSizeChanged, so the vertices are rebuilt on each draw while it
        // stays set.
        if (isSizeChanged) {
            coordsOutside = GraphicsToolkit.getRegularPolygonVertext(cx, cy,
                    radius, vertexCount, false);
        }

        int maxX = 0, minX = 0;
        int maxY = 0, minY = 0;
        // This loop finds the bounding box of the vertices. A bound of 0 counts as not yet set, so
        // the first vertex seeds each bound.
        for (int[] pos : coordsOutside) {
            if (minX == 0) {
                minX = pos[0];
            } else if (minX > pos[0]) {
                minX = pos[0];
            }

            if (maxX == 0) {
                maxX = pos[0];
            } else if (maxX < pos[0]) {
                maxX = pos[0];
            }

            if (minY == 0) {
                minY = pos[1];
            } else if (minY > pos[1]) {
                minY = pos[1];
            }

            if (maxY == 0) {
                maxY = pos[1];
            } else if (maxY < pos[1]) {
                maxY = pos[1];
            }
        }

        // 中心x
        int middleX = minX + Math.round((maxX - minX) / 2f);
        // The text height comes from the font metrics; the label placement below uses it because
        // drawText positions text by its baseline.
        Paint.FontMetrics fm = paint.getFontMetrics();
        // 字符的高度
        int textHeight = (int) (fm.bottom - fm.top - fm.descent);

        // 绘制描述语

            paint.setColor(descriptionTextColor);
            paint.setTextSize(descriptionTextSize);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            for (int i = 0; i < vertexCount; i++) {
                String text = getCornerText(i);
                int textWidth = GraphicsToolkit.getTextWidth(paint, text);
                int x = coordsOutside[i][0];
                int y = coordsOutside[i][1];
                int tmpX;
                int tmpY;

                // The label of a top-most vertex sits one gap above it, and that of a bottom-most
                // vertex one gap plus a text height below it. Labels of the other vertices are
                // centred vertically on their vertex.
                if (y == minY) {
                    tmpY = y - descriptTextDistance;
                } else if (y == maxY) {
                    tmpY = y + descriptTextDistance + textHeight;
                } else {
                    tmpY = y + (textHeight >> 1);
                }

                // A vertex is taken as centred only if its x equals the rounded middle of the
                // bounding box exactly. A label to the right starts one gap past its vertex, and
                // one to the left ends one gap before it.
                if (x == middleX) {
                    tmpX = x - (textWidth >> 1);
                } else if (x > middleX) {
                    tmpX = x + descriptTextDistance;

                } else {
                    tmpX = x - descriptTextDistance - textWidth;
                }
                canvas.drawText(text, tmpX, tmpY, paint);
            }

        // These are scratch arrays for the outer and inner ring of each band, with one entry per
        // vertex.
        int[][] coordsInside1 = new int[coordsOutside.length][2];
        int[][] coordsInside2 = new int[coordsOutside.length][2];

        // 内部区域的坐标
        Path pathOutside = new Path();
        Path pathInside = new Path();

        GraphicsToolkit.getClosedPath(coordsOutside, pathOutside);

        // The scale starts at the full radius. The band colour starts at red 0x20, green 0x5a,
        // blue 0x9a and each channel drops by 7 per band, clamped at 0.
        float percent = 1f;
        // 初始颜色
        int tmpColor = 0x20;
        int red = tmpColor;
        int green = 0x5a;
        int blue = 0x9a;
        int increaseAlphaR = 7;
        int increaseAlphaG = 7;
        int increaseAlphaB = 7;
        paint.setStyle(Paint.Style.FILL);
        // 画最外边的阴影
        int shadowRadius = GraphicsToolkit.dipToPix(getContext(), 4);
        // A transparent fill with a shadow layer draws only a soft shadow around the outer
        // polygon.
        paint.setShadowLayer(shadowRadius, 0, 0, 0x20000000);
        paint.setAlpha(0);
        paint.setColor(Color.TRANSPARENT);
        GraphicsToolkit.getClosedPath(coordsOutside, pathOutside);
        canvas.drawPath(pathOutside, paint);
        // A smaller 3dp shadow is used for the inner band edges.
        shadowRadius = GraphicsToolkit.dipToPix(getContext(), 3);
        paint.setAlpha(255);

        // 最后一层的序号
        int lastIndex = layerCount - 1;

        // Each pass paints the ring between percent and percent minus percentStep. With 5 layers
        // the 4 passes cover 1.0-0.8, 0.8-0.6, 0.6-0.4 and 0.4-0.2, and the last pass also fills
        // the core inside 0.2.
        for (int i = 1; i < layerCount; i++) {
            // Each band's clipping lives between save and restore, so it does not narrow the next
            // band or the value polygon.
            canvas.save();

            GraphicsToolkit.getAimVectors(cx, cy, coordsOutside, percent,
                    coordsInside1);
            GraphicsToolkit.getClosedPath(coordsInside1, pathOutside);

            // 画图层的边缘
            if (i > 1) {
                // From the second band on, the band outline is drawn with a shadow so an edge
                // falls on the band outside it. The shadow is cleared right after so it does not
                // carry into later draws.
                paint.setShadowLayer(shadowRadius, 0, 0, 0x40000000);
                canvas.drawPath(pathOutside, paint);
                paint.setShadowLayer(0, 0, 0, 0);
            }

            // Clipping to the outer path and then subtracting the inner path limits drawColor to
            // the ring between them.
            canvas.clipPath(pathOutside);

            // 从上一个图层的边框扣除当前图层的颜色
            percent -= percentStep;
            // 最后一层
            if (percent < 0) {
                percent = 0;
            }

            GraphicsToolkit.getAimVectors(cx, cy, coordsOutside, percent,
                    coordsInside2);

            // 如果percent=0，表示需要填充中间区域
            GraphicsToolkit.getClosedPath(coordsInside2, pathInside);

            // 内部颜色
            canvas.clipPath(pathInside, Region.Op.DIFFERENCE);

            // 填充颜色
            red -= increaseAlphaR;
            green -= increaseAlphaG;
            blue -= increaseAlphaB;

            if (red < 0) {
                red = 0;
            }

            if (green < 0) {
                green = 0;
            }

            if (blue < 0) {
                blue = 0;
            }

            tmpColor = GraphicsToolkit.getColor(red, green, blue, 255);
            canvas.drawColor(tmpColor);
            canvas.restore();

            // The last band also fills the polygon inside it in the same colour, so the centre is
            // not left empty.
            if (i == lastIndex) {
                canvas.save();
                canvas.clipPath(pathInside);
                canvas.drawColor(tmpColor);
                canvas.restore();
            }
        }

        // 指定的区域
        FytBeta fyb = (FytBeta) dataSource;
        float focusAreaPricePerM2;
        int pointLength = vertexCount;
        int[][] vectors = new int[vertexCount][2];

        // Both values are read before the data check.
        float maxValue = getMaxValue();
        float baseValue = getBaseValue();

        // With no data or empty data only the bands and labels are drawn.
        if (fyb == null || fyb.isEmpty()) {
            return;
        }
        // The path still holds the last inner band and is reset before it is reused for the value
        // polygon.
        pathInside.reset();

        // 画指定区域的线交点
        for (int i = 0; i < pointLength; i++) {
            String temp = getCornerDataName(i);
            // Each vertex's value is looked up in the data source by that vertex's data name.
            focusAreaPricePerM2 = fyb.getItemValue(temp, 0);

            // 相对小于等于1的百分比
            float mPercent = (focusAreaPricePerM2 + baseValue) / maxValue;
            // The point lies along the spoke from the centre toward the vertex at fraction (value
            // + base) / max. For example value 30, base 10 and max 80 give 0.5, which places it
            // halfway.
            GraphicsToolkit.getAimVector(cx, cy, coordsOutside[i][0],
                    coordsOutside[i][1], mPercent,
                    vectors[i]);
            // 关闭路径
            if (i == 0) {
                // The first point starts the path, each later one adds an edge, and the last one
                // closes it.
                pathInside.moveTo(vectors[i][0], vectors[i][1]);
            } else {
                pathInside.lineTo(vectors[i][0], vectors[i][1]);
                if (i == pointLength - 1) {
                    pathInside.close();
                }
            }

        }

        // 填充有效区域
        paint.setColor(validRegionColor);
        // The paint style is still FILL from the band loop, so this fills the value area.
        canvas.drawPath(pathInside, paint);

        // The outline is drawn only for a positive width, and the paint switches to STROKE for it.
        if (validLineWidth > 0) {
            paint.setStrokeWidth(validLineWidth);
            paint.setColor(validLineColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(pathInside, paint);
        }

        RectF rectTemp = new RectF();
        // 画区域有效交点图标
        if (validPointRadius > 0) {
            // Each value point is a circle of validPointRadius, drawn as an oval in a square
            // around the point.
            paint.setColor(validPointColor);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            for (int i = 0; i < pointLength; i++) {
                rectTemp.set(vectors[i][0] - validPointRadius,
                        vectors[i][1] - validPointRadius,
                        vectors[i][0] + validPointRadius,
                        vectors[i][1] + validPointRadius);
                canvas.drawOval(rectTemp, paint);
            }
        }
    }


}
