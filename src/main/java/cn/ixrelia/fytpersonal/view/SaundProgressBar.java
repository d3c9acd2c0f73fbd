/*
 * Draws a progress bar with an optional indicator drawable that rides above the filled end,
 * labelled with the progress as text. The constructor reads the label paint, the indicator and a
 * horizontal offset from styled attributes. onMeasure adds the indicator's height, and each onDraw
 * does the rest in order: it shifts the progress layers down by that height, resizes them to the
 * current fraction, lets ProgressBar draw, and then translates the canvas to the filled end to
 * draw the indicator and its text. setProgress invalidates, so the indicator follows every change.
 */
package cn.ixrelia.fytpersonal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import cn.ixrelia.creprice.basic.toolkit.Graphics.DisplayUtil;
import cn.ixrelia.fytpersonal.R;

public class SaundProgressBar extends ProgressBar {

    /**
     * Pixels subtracted from the indicator's x position. Whenever the attribute block runs it is
     * overwritten, to 0 if that attribute is unset.
     */
    private int offset = 5;
    private TextPaint textPaint;
    private Drawable progressIndicator;
    private TextFormatter textFormatter;
    private Context context;

    public SaundProgressBar(Context context) {
        this(context, null);
        this.context = context;
    }

    public SaundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public SaundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.density = getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Raw pixel size 10, used only when the styled attribute at index 4 is absent.
        textPaint.setTextSize(0x0a);
        textPaint.setFakeBoldText(true);


        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SaundProgressBar, defStyle, 0);


        if (typedArray != null) {
            textPaint.setTextSize(typedArray.getDimension(4, 0x0a));
            textPaint.setColor(typedArray.getColor(3, Color.WHITE));
            // The attribute ints 0, 1 and 2 map to LEFT, CENTER and RIGHT. Any other value keeps
            // the CENTER set above.
            int align = typedArray.getInt(2, Paint.Align.CENTER.ordinal());
            if (align == 0)
                textPaint.setTextAlign(Paint.Align.LEFT);
            else if (align == 1)
                textPaint.setTextAlign(Paint.Align.CENTER);
            else if (align == 2)
                textPaint.setTextAlign(Paint.Align.RIGHT);
            // 0 gives plain text, 1 (the default) gives fake bold, and 2 gives a faked italic
            // through a -0.25 skew. Other values leave the bold set above.
            int style = typedArray.getInt(5, 1);
            if (style == 0) {
                textPaint.setTextSkewX(0.0f);
                textPaint.setFakeBoldText(false);
            } else if (style == 1) {
                textPaint.setTextSkewX(0.0f);
                textPaint.setFakeBoldText(true);
            } else if (style == 2) {
                textPaint.setTextSkewX(-0.25f);
                textPaint.setFakeBoldText(false);
            }
            progressIndicator = typedArray.getDrawable(1);
            offset = (int) typedArray.getDimension(0, 0);
            typedArray.recycle();
        }
    }

    /**
     * Returns progress over max, e.g. 30 of 120 gives 0.25. A max of zero or less gives 0, so
     * there is no division by zero.
     */
    private float getProgressFraction(int progress) {
        final int max = getMax();
        float progressFraction = 0;
        if (max > 0) {
            progressFraction = (float) progress / (float) max;
        }
        return progressFraction;
    }

    /**
     * Only acts on a LayerDrawable. The progress_changed layer's right edge becomes left plus
     * total width times fraction, rounded, e.g. width 200 at 0.25 gives 50px. The progress layer
     * then takes that rect inset by 1px on each side. If there is no progress_changed layer, the
     * progress layer is sized the same way on its own.
     */
    private void adjustLayerBounds() {
        final Drawable drawable = getProgressDrawable();
        if (drawable == null || !(drawable instanceof LayerDrawable)) {
            return;
        }
        final LayerDrawable progressDrawable = (LayerDrawable) drawable;
        final float progressFraction = getProgressFraction(getProgress());
        final int offsetX = progressDrawable.getBounds().right - progressDrawable.getBounds().left;
        Drawable progressChangedDrawable = progressDrawable.findDrawableByLayerId(R.id.progress_layer_progress_changed);
        int i;
        int j;
        Rect rect;
        if (progressChangedDrawable != null) {
            rect = progressChangedDrawable.getBounds();
            rect.right = rect.left + (int) ((float) offsetX * progressFraction + 0.5f);
            progressChangedDrawable.setBounds(rect);
        }
        Drawable progressLayerDrawable = progressDrawable.findDrawableByLayerId(R.id.progress_layer_progress);
        if (progressLayerDrawable != null
                && progressChangedDrawable != null) {
            rect = progressChangedDrawable.copyBounds();
            i = rect.left;
            j = rect.right;
            // The left edge only moves in when the rect is at least 1px wide, and the right edge
            // only moves while above zero. This keeps a zero-progress rect from turning inverted.
            if (i + 1 <= j) {
                i += 1;
            }

            rect.left = i;
            if (j > 0) {
                j -= 1;
            }

            rect.right = j;
            progressLayerDrawable.setBounds(rect);
        } else if (progressLayerDrawable != null) {
            rect = progressLayerDrawable.getBounds();
            rect.right = rect.left + (int) ((float) offsetX * progressFraction + 0.5f);
            progressLayerDrawable.setBounds(rect);
        }
    }

    /**
     * Sizes come from the indicator's current bounds, not its intrinsic size, so both are 0 until
     * those bounds are set.
     */
    private int getIndicatorHeight() {
        return progressIndicator == null ? 0 : progressIndicator.copyBounds()
                .height();
    }

    private int getIndicatorWidth() {
        return progressIndicator == null ? 0 : progressIndicator.copyBounds()
                .width();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        Drawable progressLayerDrawable = getProgressDrawable();
        int i;
        LayerDrawable layerDrawable = null;
        // getBounds returns the drawable's live rect, so writing its fields moves the layers
        // directly. Each layer keeps its height but starts below the indicator, which leaves room
        // above the bar for it.
        if (progressIndicator != null) {
            if (progressLayerDrawable == null
                    || !(progressLayerDrawable instanceof LayerDrawable)) {
                if (progressLayerDrawable != null) {
                    progressLayerDrawable.getBounds().top = progressIndicator
                            .getIntrinsicHeight();
                    progressLayerDrawable.getBounds().bottom = progressLayerDrawable
                            .getBounds().height() + getIndicatorHeight();
                }
            } else {
                layerDrawable = (LayerDrawable) progressLayerDrawable;
                for (i = 0; i < layerDrawable.getNumberOfLayers(); i++) {
                    int layerHeight = layerDrawable.getDrawable(i).getBounds().height();
                    layerDrawable.getDrawable(i).getBounds().top = getIndicatorHeight();
                    layerDrawable.getDrawable(i).getBounds().bottom = layerHeight
                            + getIndicatorHeight();
                }
            }

        }

        // Resizing must happen before super.onDraw so the bar is painted at the current fraction.
        adjustLayerBounds();
        super.onDraw(canvas);

        if (progressIndicator != null) {
            canvas.save();
            int progressWidth;
            if (progressLayerDrawable != null
                    && progressLayerDrawable instanceof LayerDrawable) {
                // Expects the layer drawable to contain the progress_changed layer, whose right
                // edge marks the filled end.
                progressWidth = ((LayerDrawable) progressLayerDrawable)
                        .findDrawableByLayerId(R.id.progress_layer_progress_changed).getBounds().right;
            } else {
                if (progressLayerDrawable == null) {
                    progressWidth = 0;
                } else {
                    progressWidth = progressLayerDrawable.getBounds().right;
                }
            }

            // Centres the indicator on the filled end, then shifts it by offset and padding, e.g.
            // end 100, indicator width 40, offset 5 and left padding 8 give x = 83.
            canvas.translate(
                    progressWidth - getIndicatorWidth() / 2 - offset
                            + getPaddingLeft(), 0);
            progressIndicator.draw(canvas);
            // Without a formatter the label is the rounded percentage, e.g. a fraction of 0.256
            // gives "26%".
            String text = textFormatter != null ? textFormatter
                    .format(getProgress()) : Math
                    .round(getProgressFraction(getProgress()) * 100) + "%";
            // x is the indicator's horizontal centre, which matches a CENTER text align. The
            // baseline sits at half the indicator height plus 2dp minus 2px.
            canvas.drawText(text, getIndicatorWidth() / 2, getIndicatorHeight() / 2 + DisplayUtil.dipToPx(context, 2) - 2,
                    textPaint);
            canvas.restore();
        }
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec) {
        // The extra height matches the downward shift applied to the layers in onDraw.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (progressIndicator != null) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight()
                    + getIndicatorHeight());
        }
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPaint(TextPaint paint) {
        textPaint = paint;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        invalidate();
    }

    /**
     * Does not request a new measure, so the height grows only on the next layout pass.
     */
    public void setProgressIndicator(Drawable progressIndicator) {
        this.progressIndicator = progressIndicator;
    }

    public void setTextAlign(Paint.Align align) {
        textPaint.setTextAlign(align);
    }

    public void setTextBold(boolean boldText) {
        textPaint.setFakeBoldText(boldText);
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setTextFormatter(TextFormatter formatter) {
        textFormatter = formatter;
    }

    public void setTextSize(float size) {
        textPaint.setTextSize(size);
    }

    /**
     * Replaces the default percentage text with whatever format returns for the raw progress
     * value.
     */
    public interface TextFormatter {
        public String format(int progress);
    }
}
