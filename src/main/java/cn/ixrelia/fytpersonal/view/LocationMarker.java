/*
 * Builds a map marker from an inflated layout: a price label under a fixed nearby-500m caption,
 * with two ring images that pulse forever. Both constructors inflate the views. Each setPrice call
 * shows the root, fills in the text and restarts both ring animations.
 */
package cn.ixrelia.fytpersonal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.ixrelia.creprice.basic.util.Util;
import cn.ixrelia.fytpersonal.R;

public class LocationMarker extends FrameLayout {
    View rootView;
    private ImageView outerRing;
    private ImageView innerRing;
    private TextView nearbyLabel;
    private TextView priceText;

    private void initView(Context context) {
        // Inflated with no parent and then added by hand, so the layout's root attributes are not
        // applied against this FrameLayout.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_marker_nearby, null);
        innerRing = rootView.findViewById(R.id.marker_ring_inner);
        outerRing = rootView.findViewById(R.id.marker_ring_outer);
        nearbyLabel = rootView.findViewById(R.id.tv_nearby_label);
        priceText = rootView.findViewById(R.id.tv_marker_price);

        addView(rootView);
    }

    /**
     * Pulses the inner ring from full size and opacity up to 1.3x at half opacity, scaling about
     * its centre. The set's 2000 ms duration is applied to both children, and both repeat without
     * end.
     */
    private void startInnerAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
        scaleAnimation.setDuration(2000);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);

        animationSet.setDuration(2000);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setFillAfter(true);

        innerRing.startAnimation(animationSet);
    }

    /**
     * Continues where the inner pulse ends: it scales from 1.3x to 1.6x and fades from 0.5 to 0.1,
     * so the two rings together read as one widening, fading wave.
     */
    private void startOuterAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.3f, 1.6f, 1.3f, 1.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 0.1f);
        scaleAnimation.setDuration(2000);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);

        animationSet.setDuration(2000);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setFillAfter(true);

        outerRing.startAnimation(animationSet);
    }

    public LocationMarker(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Shows the marker and writes the price. A price of zero or below shows the no-data text
     * instead, e.g. 0 gives the fallback and 12345.6 gives the formatted amount plus the
     * per-square-metre unit. Each call starts new animation sets on both rings.
     */
    public void setPrice(double price) {
        rootView.setVisibility(VISIBLE);
        nearbyLabel.setText("附近500m");

        //显示均价
        if (price > 0) {
            priceText.setText(Util.formatMoneyCn(price) + "元/㎡");
        } else {

            priceText.setText("暂无数据");
        }

        startInnerAnimation();
        startOuterAnimation();
    }

    public LocationMarker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
}
