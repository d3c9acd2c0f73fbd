/*
 * Resizes the image view so its height follows the drawable's aspect ratio at a width that is
 * measured once. That width is static and shared by every instance: the first measure pass that
 * yields a nonzero width records it. Afterwards, setImageDrawable adjusts the height immediately;
 * a drawable set earlier is adjusted only if this same instance records the width.
 */
package com.galnero.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

public class AutoHeightImageView extends AppCompatImageView {

    private Drawable drawable;
    private static int measuredWidth = 0;

    public AutoHeightImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AutoHeightImageView(Context context) {
        super(context);
    }

    public AutoHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void adjustHeight() {
        float i = 1.0f;
        // Height-to-width ratio of the drawable's minimum size; for example, a 400x300 drawable at
        // a width of 1080 gives a height of 810 px.
        i *= (new Float(this.drawable.getMinimumHeight()) / new Float(this.drawable.getMinimumWidth()));
        float height = measuredWidth * i;
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) height);
        this.setLayoutParams(linearParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 宽度只在首次测量时记录，所有实例共用
        if (measuredWidth == 0) {
            measuredWidth = this.getMeasuredWidth();
            if (this.drawable != null) {
                this.adjustHeight();
            }
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        this.drawable = this.getDrawable();
        if (measuredWidth != 0 && this.drawable != null) {
            this.adjustHeight();
        }
    }
}
