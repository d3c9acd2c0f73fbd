/*
 * Builds a snapshot bitmap of a chart group that is taller than the view, adding a footer strip
 * under it. The constructor calls init, which can be overridden, to fill in pixel sizes and
 * resource ids. The setters can then change them before a capture. getHeight adds margins,
 * paddings and the larger of the text block and thumbnail heights to the base height.
 * onCreateBufferBitmap uses that size to paint the page background, the content box below the
 * view's height, a vertically centred thumbnail and the stacked title and subtitle. The shared
 * Paint is used both for measuring and for drawing, so its settings change from call to call.
 */
package com.belvetra.housekeeper.toolkit;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.belvetra.housekeeper.widget.AssessGraphViewGroup;
import com.lib.toolkit.Graphics.GraphicsToolkit;
import com.lib.toolkit.Graphics.TextDrawer;
import com.lib.toolkit.Graphics.snap.ViewCapturer;

public class ViewDimensionlCodeCapture extends ViewCapturer{

    /**
     * Resource ids use -1 to mean none, and onCreateBufferBitmap skips any layer whose id is -1.
     */
    protected int backgroundRes;
    protected int contentBackgroundRes;
    
    protected TextDrawer titleDrawer;
    protected TextDrawer subTitleDrawer;
    protected int textDistance;
    protected int textLeftMargin;
    
    /**
     * Holds width and height. The height only feeds getHeight; when drawing, the width is used and
     * the drawn height follows the image's own aspect ratio.
     */
    protected int[] dimensionImageSize;
    protected int dimensionPicRes;

    /**
     * Holds the horizontal and vertical gaps between the bitmap edges and the content box. In
     * contentPadding, index 0 insets the thumbnail from the box's left edge, and index 1 only adds
     * height in getHeight.
     */
    protected int[] contentMargin;
    protected int[] contentPadding; 
    
    protected String titleText;
    protected String subTitleText;
    
    protected Paint paint;
    
    protected boolean strechBackground = true;
    

    /**
     * init runs here with the view's context, so a subclass override of init takes effect before
     * any capture.
     */
    protected ViewDimensionlCodeCapture(AssessGraphViewGroup view) {
        super(view);
        init(view.getContext());
    }
    
    /**
     * Every size is converted from dp to pixels at this point, so setters called later must pass
     * pixel values.
     */
    protected void init(Context context) {
        paint = new Paint();
        backgroundRes = -1;
        contentBackgroundRes = -1;
        dimensionPicRes = -1;
        titleDrawer = new TextDrawer();
        titleDrawer.color = Color.BLACK;
        titleDrawer.isBold = true;
        titleDrawer.textSize = GraphicsToolkit.dipToPix(context, 19);
        subTitleDrawer = new TextDrawer();
        subTitleDrawer.color = Color.BLACK;
        subTitleDrawer.isBold = false;
        subTitleDrawer.textSize = GraphicsToolkit.dipToPix(context, 14);
        int size = GraphicsToolkit.dipToPix(context, 60);
        dimensionImageSize = new int[]{size, size};
        textLeftMargin = GraphicsToolkit.dipToPix(context, 8);
        textDistance = GraphicsToolkit.dipToPix(context, 6);
        contentMargin = new int[] {GraphicsToolkit.dipToPix(context, 10),
                GraphicsToolkit.dipToPix(context, 20)};
        contentPadding = new int[] {GraphicsToolkit.dipToPix(context, 10),  
                GraphicsToolkit.dipToPix(context, 10)};
    }
    

    
    /**
     * When true, the background drawable is stretched over the whole bitmap; when false, it is
     * handed to GraphicsToolkit.drawImageLoop over the same area.
     */
    public void strechBackground(boolean streech) {
        strechBackground = streech;
    }
    
    /**
     * 设置文字
     * @param drawer
     * @param isTitle 是否是主标题
     */
    public void setTextDrawer(TextDrawer drawer, boolean isTitle) {
        if (isTitle) {
            titleDrawer = drawer;
        } else {
            subTitleDrawer = drawer;
        }
    }
    
    public void setTextDistance(int distance) {
        textDistance = distance;
    }
    
    public void setTextLeftMargin(int margin) {
        textLeftMargin = margin;
    }
    
    public void setDimensionDrawableRes(int resId) {
        dimensionPicRes = resId;
    }
    
    
    public void setBackgroundDrawableRes(int resId) {
        backgroundRes = resId;
    }
    
    /**
     * Writes into the existing array, so every later getHeight and draw sees the new values.
     */
    public void setContentMargin(int horizontal, int vertical) {
        contentMargin[0] = horizontal;
        contentMargin[1] = vertical;
    }
    
    public void setContentPadding(int width, int height) {
        contentPadding[0] = width;
        contentPadding[1] = height;
    }
    
    public void setDimensionSize(int width, int height) {
        dimensionImageSize[0] = width;
        dimensionImageSize[1] = height;
    }
    
    
    public void setTitleText(String text) {
        titleText = text;
    }
    
    public void setSubtitleText(String text) {
        subTitleText = text;
    }
    
    /**
     * Example: base height 400, vertical margin 40, vertical padding 20, text block 50 and
     * thumbnail 120 give 400 + 80 + 40 + 120 = 640. The shifts by one double each margin and
     * padding, one for the top and one for the bottom.
     */
    @Override
    public int getHeight() {
        int h = super.getHeight();
        h += contentMargin[1] << 1;
        h += contentPadding[1] << 1;
        int contentH = getTextsHeight();
        if (contentH > dimensionImageSize[1]) {
            h += contentH;
        } else {
            h += dimensionImageSize[1];
        }
        return h;
    }
    
    
    /**
     * Adds the heights of the non-empty texts, with textDistance only between them. For example,
     * title 30 plus subtitle 20 with distance 6 gives 56; a subtitle alone gives 20; no text gives
     * 0. The shared paint is left configured by the last drawer applied.
     */
    protected int getTextsHeight() {
        int contentH = 0;
        if (titleText != null && titleText.length() != 0) {
            titleDrawer.applyPaint(paint);
            contentH += GraphicsToolkit.getTextHeight(paint);
        }
        if (subTitleText != null && subTitleText.length() != 0) {
            if (contentH != 0) {
                contentH += textDistance;
            }
            subTitleDrawer.applyPaint(paint);
            contentH += GraphicsToolkit.getTextHeight(paint);
        }
        return contentH;
    }
    
    
    @Override
    protected Bitmap onCreateBufferBitmap(View view) {
        // Clears the state left in the shared paint by earlier measuring or capture calls before
        // the bitmap is drawn.
        paint.reset();
        paint.setAntiAlias(true);
        int w = getWidth();
        int h = getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, getConfig());
        Canvas canvas = new Canvas(bmp);

        Context context = view.getContext();
        Resources res = context.getResources();
        Drawable d;
        if (backgroundRes != -1) {
            d = res.getDrawable(backgroundRes);
            if (strechBackground) {
                d.setBounds(0, 0, w, h);
                d.draw(canvas);
            } else {
                GraphicsToolkit.drawImageLoop(canvas, d, 0, 0, w, h);
            }
        }

        // The content box starts below the view's own height, so the footer sits beneath the area
        // the view occupies in the bitmap.
        int top = view.getHeight() + contentMargin[1];
        int bottom = h - contentMargin[1];
        int left = contentMargin[0];
        int right = w - contentMargin[0];

        if (contentBackgroundRes != -1) {
            d = res.getDrawable(contentBackgroundRes);
            d.setBounds(left, top, right, bottom);
            d.draw(canvas);
        }
        // The left side alone receives the horizontal padding; the right edge of the text area
        // stays at the box edge.
        left += contentPadding[0];
        
        if (dimensionPicRes != -1) {
            // 加载二维字缩略图
            d = res.getDrawable(dimensionPicRes);
            int imgW = d.getIntrinsicWidth();
            int imgH = d.getIntrinsicHeight();
            // Scales by the target width only. Example: an intrinsic 200x100 image with a target
            // width of 120 gives scale 0.6 and height 60. In a 200-pixel-tall box, imgTop is top +
            // 70.
            float scale = 1f * dimensionImageSize[0] / imgW;
            imgH *= scale;
            int imgTop = top + ((bottom - top - imgH) >> 1);
            d.setBounds(left, imgTop, left + dimensionImageSize[0], imgTop + imgH);
            // The text column starts after the thumbnail plus textLeftMargin; with no thumbnail,
            // it starts right after the padding.
            left = left + dimensionImageSize[0] + textLeftMargin;
            d.draw(canvas);
        }
        
        int contentH = getTextsHeight();
        if (contentH > 0) {
            // Centres the text block. For example, a box 200 tall and text 56 tall move top down
            // by 72.
            top += (bottom - top - contentH) >> 1;
            boolean titleDrawed = false;
            paint.setTextAlign(Paint.Align.LEFT);
            if (titleText != null && titleText.length() != 0) {
                titleDrawer.applyPaint(paint);
                int textHeight = GraphicsToolkit.getTextHeight(paint);
                GraphicsToolkit.drawTextInArea(titleText, left, right, top, canvas, paint);
                top += textHeight;
                titleDrawed = true;
            }
            if (subTitleText != null && subTitleText.length() != 0) {
                // The gap is added only when a title was drawn above, matching how getTextsHeight
                // counts it.
                if (titleDrawed) {
                    top += textDistance;
                }
                
                subTitleDrawer.applyPaint(paint);
                GraphicsToolkit.getTextHeight(paint);
                GraphicsToolkit.drawTextInArea(subTitleText, left, right, top, canvas, paint);
            }
        }
        return bmp;
    }
}
