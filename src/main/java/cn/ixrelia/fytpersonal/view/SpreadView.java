/*
 * Animates rings spreading from a filled centre circle, with a fixed "500m" caption, redrawing
 * itself every frameDelay ms. Parallel lists hold each ring's growth radius and alpha. Every
 * onDraw paints the rings, grows and fades them, spawns a new ring once the newest passes
 * spawnRadius, and drops the oldest once there are more than five.
 */
package cn.ixrelia.fytpersonal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.ixrelia.fytpersonal.R;

import java.util.ArrayList;
import java.util.List;

public class SpreadView extends View {

    /* 初始设定的园的半径 */
    private int centerRadius = 20;
    /* 圆圈距离向外扩张的步伐 */
    private int ringStep = 15;
    /* 产生新圆圈的最大半径 */
    private int spawnRadius = 50;
    /* 两帧之间的间隔 */
    private int frameDelay = 200;
    /* 波纹的半径列表 */
    private List<Integer> ringRadii = new ArrayList();
    /* 波纹的透明度列表 */
    private List<Integer> ringAlphas = new ArrayList<Integer>();
    /**
     * Set in onSizeChanged to the view's middle. Both stay 0 until the first size change.
     */
    private float centerX, centerY;
    /* 画笔 */
    private Paint centerPaint;
    private Paint ringPaint;
    private Paint textPaint;

    public SpreadView(Context context, AttributeSet attrs) {  //这个是如果是通过在xml文件里加载的就会调这个。
        this(context, attrs, 0);
    }

    public SpreadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.SpreadView, defStyle, 0);
        // The styled attributes are read by index: 4 is the centre radius, 3 the spawn radius, 0
        // and 5 the colours, and 2 the step. Missing ones keep the field defaults.
        centerRadius = a.getInt(4, centerRadius);
        spawnRadius = a.getInt(3, spawnRadius);
        int centerColor = a.getColor(0,
                ContextCompat.getColor(context, R.color.colorPrimary));
        int ringColor = a.getColor(5,
                ContextCompat.getColor(context, R.color.colorPrimary));
        ringStep=(a.getInt(2,ringStep));

        a.recycle();

        centerPaint = new Paint();
        centerPaint.setColor(centerColor);
        centerPaint.setAntiAlias(true);
        // Seeds one ring at radius 0, so onDraw's read of the last ring always has an element.
        ringAlphas.add(255);
        ringRadii.add(0);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setAlpha(255);
        ringPaint.setColor(ringColor);


        textPaint=new Paint();
        textPaint.setAlpha(255);
        textPaint.setColor(centerColor);

    }

    public SpreadView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int ringSize = ringRadii.size();

        // Each ring is drawn at centerRadius plus its own radius, then grows by ringStep and fades
        // by ringStep, never below 1. With a step of 15, a ring goes from 0/255 to 15/240. Growth
        // stops once the radius reaches 300.
        for (int i = 0; i < ringSize; i++) {
            int drawAlpha = ringAlphas.get(i);
            ringPaint.setAlpha(drawAlpha);
            int drawRadius = ringRadii.get(i);
            canvas.drawCircle(centerX, centerY, drawRadius + centerRadius,
                    ringPaint);
            if (drawAlpha > 0 && drawRadius < 300) {
                int newAlpha = (drawAlpha - ringStep > 0) ? (drawAlpha - ringStep) : 1;
                ringAlphas.set(i, newAlpha);
                int newRadius = drawRadius + ringStep;
                ringRadii.set(i, newRadius);
            }
        }

        // 当波纹扩散到一定距离后，增加新的波纹
        if (ringRadii.get(ringRadii.size() - 1) > spawnRadius) {
            ringRadii.add(0);
            ringAlphas.add(255);
        }

        // 波纹超过5个时，移除最早的波纹
        if (ringRadii.size() > 5) {
            ringAlphas.remove(0);
            ringRadii.remove(0);
        }

        canvas.drawCircle(centerX, centerY, centerRadius, centerPaint);

        textPaint.setTextSize(50.0f);
        canvas.drawText("500m",centerX,centerY,textPaint);

        // Schedules the next frame, so the animation runs as long as the view is drawn.
        postInvalidateDelayed(frameDelay);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Integer division, so odd sizes round the centre down, e.g. a width of 101 gives 50.
        centerX = w / 2;
        centerY = h / 2;
    }
}
