/*
 * Swaps between two thumb images as the view gains or loses focus, then lets ImageView do its
 * normal focus handling.
 */
package cn.ixrelia.fytpersonal.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.ixrelia.fytpersonal.R;

public class MyView extends ImageView {
    /**
     * Set up as a red 3px anti-aliased stroke only in the attribute constructor. It stays null
     * when the view is built with the one-argument constructor.
     */
    private Paint paint;

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {

        if (gainFocus) {

            // Both images are set before super runs, so listeners reached through super already
            // see the new image.
            setImageResource(R.mipmap.thumb_default2);

        } else {

            setImageResource(R.mipmap.thumb_default);

        }

        super.onFocusChanged(gainFocus, direction,
                previouslyFocusedRect);

    }

    public MyView(Context context) {
        super(context);
    }

    public MyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint=new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

}
