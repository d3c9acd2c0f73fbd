// Part of the stand-in for the Baidu Map SDK (stubs/, not the real SDK): what MapView and TextureMapView share —
// a FrameLayout that draws its BaiduMap and passes taps and long presses to it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

abstract class MapViewBase extends FrameLayout {
    private final BaiduMap map;
    private final GestureDetector gestures;

    MapViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        map = new BaiduMap(this);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                map.tap(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                map.longPress(e.getX(), e.getY());
            }
        });
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onCreate(Context context, Bundle savedInstanceState) {}

    public void onResume() {}

    public void onPause() {}

    public void onDestroy() {
        map.clear();
    }

    /**
     * Ignored, unlike the SDK.
     */
    public void showZoomControls(boolean show) {}

    public void showScaleControl(boolean show) {}

    public void setScaleControlPosition(Point position) {}

    /** The length in metres of the scale bar (100 pixels at the centre). */
    public int getMapLevel() {
        return map.scaleMeters();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (right > left && bottom > top) {
            map.onLaidOut();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        map.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only taps and long presses reach the map, so dragging and pinching move nothing, unlike
        // the SDK.
        return gestures.onTouchEvent(event);
    }
}
