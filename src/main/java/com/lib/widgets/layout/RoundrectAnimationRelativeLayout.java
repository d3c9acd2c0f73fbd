/*
 * A RelativeLayout drawn as a rounded rectangle. It keeps its own background drawable, clips the
 * canvas to a rounded path, paints the background and children inside that path, then strokes a
 * grey frame over them. In expanded mode the two bottom corners are square and no shadow is set.
 * draw rebuilds the path on every pass from the current size, radius and expanded flag.
 */
package com.lib.widgets.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class RoundrectAnimationRelativeLayout extends RelativeLayout {
    public RoundrectAnimationRelativeLayout(Context context) {
        super(context);
        init(context,null);
    }

    public RoundrectAnimationRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public RoundrectAnimationRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context,attrs);
    }

    private void init(Context context,AttributeSet attr){
        com.lib.toolkit.Graphics.GraphicsToolkit.autoEnableViewAcceleration(this);
        // Without a background the framework would skip draw(), and with it the clip and frame.
        setWillNotDraw(false);
        // Defaults are a 15dp corner radius, a 1dp frame and a 1dp shadow blur offset 1dp
        // downward.
        radius=com.lib.toolkit.Graphics.GraphicsToolkit.dipToPix(context,15);
        paint=new Paint();
        frameWidth=com.lib.toolkit.Graphics.GraphicsToolkit.dipToPix(context,1);
        frameColor=0xFF9F9F9F;
        shadowColor=0xEF000000;
        shadowRadius=com.lib.toolkit.Graphics.GraphicsToolkit.dipToPix(context,1);
        shadowDy=com.lib.toolkit.Graphics.GraphicsToolkit.dipToPix(context,1);
        shadowDx=0;
        isExpanded=false;
    }

    private Paint paint;

    /**
     * draw paints this inside the clip; the setters below give the superclass only a transparent
     * placeholder.
     */
    private Drawable background;

    public Drawable getBackground(){
        return background;
    }

    public void setBackgroundColor(int color){
        background=new ColorDrawable(color);
        // 0xFFFFFF has a zero alpha byte, so the placeholder handed to the superclass is fully
        // transparent.
        super.setBackgroundDrawable(new ColorDrawable(0xFFFFFF));
    }

    public void setBackgroundDrawable(Drawable background) {
        this.background=background;
        super.setBackgroundDrawable(new ColorDrawable(0xFFFFFF));
    }

    @SuppressWarnings("deprecation")
    public void setBackgroundResource(int resid) {
        background=getContext().getResources().getDrawable(resid);
        super.setBackgroundDrawable(new ColorDrawable(0xFFFFFF));
    }

    private int radius;

    /**@param isDp,是否以dp作为单位,false表示以像素作为单位*/
    public void setRadius(int radius,boolean isDp){
        if (isDp){
            this.radius=com.lib.toolkit.Graphics.GraphicsToolkit.dipToPix(getContext(), radius);
        }
        else{
            this.radius=radius;
        }
        // A redraw is requested only while the view is visible; a hidden or gone view picks up the
        // new radius on its next draw.
        if (getVisibility()==View.VISIBLE){
            postInvalidate();
        }
    }

    private int frameWidth;
    private int frameColor;
    private int shadowColor;
    private int shadowRadius;
    private int shadowDy;
    private int shadowDx;
    private boolean isExpanded;

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        int w=getWidth();
        int h=getHeight();
        Path path=new Path();
        RectF rectF=new RectF();

        paint.reset();
        paint.setAntiAlias(true);
        // Right and bottom stop one frame width short of the view edge: 200 by 100 px with a 1 px
        // frame gives right 199 and bottom 99.
        int left=0,top=0,right=w-frameWidth,bottom=h-frameWidth;

        // 画背景Shape的Path,展开时去掉下方两个圆角.
        path.reset();
        path.moveTo(left, top + radius);
        // With a 30 px radius, the top-left arc sits in (0,0,60,60) and sweeps from 180 to 270
        // degrees. The top-right arc reuses that rectangle's bottom, giving (139,0,199,60) for
        // right 199.
        rectF.set(left, top, left + (radius << 1), top + (radius << 1));
        path.arcTo(rectF, 180, 90, false);
        path.lineTo(right - radius, top);
        rectF.set(right - (radius << 1), top, right, rectF.bottom);
        path.arcTo(rectF, 270, 90, false);
        if (isExpanded) {
            path.lineTo(right, bottom);
            path.lineTo(left, bottom);
        } else {
            path.lineTo(right, bottom - radius);
            rectF.set(right - (radius << 1), bottom - (radius << 1), right, bottom);
            path.arcTo(rectF, 0, 90, false);
            path.lineTo(left + radius, bottom);
            // Reuses the top and bottom of the bottom-right arc rectangle, so the bottom-left arc
            // spans the same rows, from bottom minus 2r to bottom.
            rectF.set(left, rectF.top, left + (radius << 1), rectF.bottom);
            path.arcTo(rectF, 90, 90, false);
        }
        path.close();

        // 设置裁剪区域.
        canvas.clipPath(path);

        // 画背景内容.
        if (background != null) {
            background.setBounds(left, top, right, bottom);
            background.draw(canvas);
        }
        // Children are drawn inside the rounded clip, under the frame.
        dispatchDraw(canvas);
        // 画阴影.
        if (shadowRadius != 0 && !isExpanded) {
            // The shadow is set only when the view is not expanded and shadowRadius is nonzero;
            // the stroked frame below casts it.
            paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        } else {
            paint.setShadowLayer(0, 0, 0, 0);
        }
        // 画外框.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(frameWidth);
        paint.setColor(frameColor);
        canvas.drawPath(path, paint);

        // Restoring drops the clip path, which stays in force for the frame stroke as well as for
        // the background and children.
        canvas.restore();
    }

    /**
     * Switching mode only changes which path draw builds next; postInvalidate lets this be called
     * from any thread.
     */
    public void setDrawExpand(boolean expanded){
        isExpanded=expanded;
        postInvalidate();
    }

    public boolean isDrawExpanded(){
        return isExpanded;
    }
}
