/*
 * Lets a listener hear about each drawer state change: the overrides call the optional
 * SlideCallback and then run the inherited scroll animation. Because the base class's toggle and
 * touch-release logic go through collapse and expand, the callback also fires for drag-driven
 * changes.
 */
package cn.ixrelia.fytpersonal.view;

import android.content.Context;
import android.util.AttributeSet;

public class CustomSlideBottomLayout extends SlideBottomLayout {

    @Override
    public void collapse() {
        if (slideCallback != null) {
            slideCallback.onCollapse();
        }

        super.collapse();
    }

    @Override
    public void expand() {
        if (slideCallback != null) {
            slideCallback.onExpand();
        }

        super.expand();
    }

    /**
     * May stay null, in which case both overrides only run the base behaviour.
     */
    private SlideCallback slideCallback;

    public void setSlideCallback(SlideCallback slideCallback) {
        this.slideCallback = slideCallback;
    }

    public interface SlideCallback{
        void onExpand();
        void onCollapse();
    }

    public CustomSlideBottomLayout(Context context) {
        super(context);
    }

    public CustomSlideBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSlideBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
