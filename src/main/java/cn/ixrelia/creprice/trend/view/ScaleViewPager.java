/*
 * Pager that shows neighbouring pages beside the current one, shrinks them and pulls them inward,
 * and draws the pages farthest from the middle first so the centred page lands on top. Both
 * constructors read the maximum scale, minimum scale and cover width. They then install the inner
 * page transformer, turn off padding clipping so side pages inside the padding stay visible, and
 * disable overscroll. getChildDrawingOrder ranks children by the on-screen distance between their
 * centres and the pager's centre, and reuses that ranking for the rest of a drawing pass.
 */
package cn.ixrelia.creprice.trend.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.ixrelia.fytpersonal.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * a viewpager that makes the current page bigger and smaller
 */
public class ScaleViewPager extends ViewPager {

    /**
     * Child distances from the pager centre, sorted ascending after each rebuild; entry
     * childCount-1-i picks the child drawn at step i.
     */
    private ArrayList<Integer> distances = new ArrayList<>();
    // key: distance, view: index
    private SparseArray<Integer> indexByDistance = new SparseArray<>();

    private float maxScale = 1.0F;
    private float minScale = 0.914F;
    private float coverWidth = 40.0F;

    public ScaleViewPager(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public ScaleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    /**
     * Uses screen coordinates for the pager and for each child, so their centres can be compared
     * directly; e.g. a child 200 wide at x=100 has centre 200.
     */
    private int getViewCenterX(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return location[0] + v.getWidth() / 2;
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Indices 0, 1 and 2 follow the styleable's attribute order, and the defaults match
            // the field initialisers; without attrs the field values stay as they are.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleViewPager);
            maxScale = a.getFloat(1, 1f);
            minScale = a.getFloat(2, 0.914f);
            coverWidth = a.getDimension(0, 40f);
            a.recycle();
        }
        // Passing a transformer makes ViewPager enable custom child drawing order, which is what
        // lets the getChildDrawingOrder override take effect.
        setPageTransformer(true, new ScalePageTransformer());
        setClipToPadding(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        //Draw the views from the two sides towards the center, so the centered page ends on top.

        if (i != 0 && indexByDistance.size() == childCount) {
            return indexByDistance.get(distances.get(childCount - 1 - i));
        }
        //Reorder our child array... put the selected child in the highest position possible.
        distances.clear();
        indexByDistance.clear();

        int centerX = getViewCenterX(this);

        //calculate distance to the center
        for (int j = 0; j < childCount; j++) {
            int distance = Math.abs(centerX - getViewCenterX(getChildAt(j)));
            // A tie bumps the distance by one so the second child gets its own key; e.g. children
            // 300 px left and right of centre give 300 and 301, sorted to [0,300,301], so step 0
            // draws the right one and step 2 the centre.
            if (indexByDistance.get(distance) != null) {
                distance += 1; // 距离有相等的话指定view index会出错
            }
            distances.add(distance);
            indexByDistance.append(distance, j);
        }
        Collections.sort(distances);
        return indexByDistance.get(distances.get(childCount - 1 - i));
    }

    public void setCoverWidth(float coverWidth) {
        this.coverWidth = coverWidth;
    }

    public void setMaxScale(float max) {
        this.maxScale = max;
    }

    public void setMinScale(float min) {
        this.minScale = min;
    }

    class ScalePageTransformer implements PageTransformer {

        private float offsetX = 0;
        private float pageWidth = 0;
        private float paddingRatio = 0; // paddingLeft / 可滑动区域

        @Override
        public void transformPage(View page, float position) {
            // Computed on the first transform, once padding and measured width are known; e.g.
            // padding of 60 on each side of a 720 px pager gives 60/600 = 0.1. With no left
            // padding the ratio stays 0 and is recomputed on each call.
            if (this.paddingRatio == 0f) {
                float pl = getPaddingLeft();
                float pr = getPaddingRight();
                this.paddingRatio = pl / (getMeasuredWidth() - pl - pr);
            }

            // Reported positions include the left padding as a fraction of the space between the
            // paddings, so subtracting it makes the page aligned to the padding read as 0.
            position -= this.paddingRatio; // ViewGroup Padding对Position的影响
            // Taken from the first page seen, so pages are expected to share one width, and later
            // scale changes leave offsetX as it is; with the default scales and a 600 px page,
            // offsetX = 600 × (2 − 1.0 − 0.914) / 2 = 25.8.
            if (pageWidth == 0) {
                pageWidth = page.getWidth();
                // 两边缩放的Item移动的X方向的距离
                offsetX = pageWidth * (2.0f - maxScale - minScale) / 2;
            }

            // Matches the middle branch's value at exactly −1: minimum scale, shifted right by
            // offsetX plus coverWidth.
            if (position <= -1.0F) { // [-Infinity,-1]
                // This page is way off-screen to the left.
                page.setTranslationX(offsetX + coverWidth);
                page.setScaleX(minScale);
                page.setScaleY(minScale);
            } else if (position <= 1.0f) { // [-1,1]
                // Modify the default slide transition to shrink the page as
                // well
                float scaleFactor = (maxScale - minScale) * Math.abs(1.0f - Math.abs(position));
                float xPos = -offsetX * position;
                // Beyond the halfway mark the page also slides up to coverWidth toward the centre;
                // e.g. at −0.75 with offsetX 25.8 and coverWidth 40, the shift is 19.35 + 40 ×
                // 0.25 / 0.5 = 39.35.
                if (position <= -0.5) {
                    // [-1,-0.5]  ---> [coverWidth,0]
                    xPos += coverWidth * Math.abs(Math.abs(position) - 0.5f) / 0.5f;
                } else if (position <= 0) {
                    // [-0.5,0] --->[0,0]
                } else if (position >= 0.5) {
                    // [0.5,1] --->[0,-coverWidth]
                    xPos -= coverWidth * Math.abs(Math.abs(position) - 0.5f) / 0.5f;
                } else {
                    // [0,0.5] ---> [0,0]
                }
                page.setTranslationX(xPos);
                page.setScaleX(minScale + scaleFactor);
                page.setScaleY(minScale + scaleFactor);
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                page.setScaleX(minScale);
                page.setScaleY(minScale);
                page.setTranslationX(-offsetX - coverWidth);
            }
        }
    }

}
