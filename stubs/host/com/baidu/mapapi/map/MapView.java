// Stand-in for the Baidu Map SDK's MapView (stubs/, not the real SDK): a FrameLayout that draws its BaiduMap
// (see BaiduMap); layouts can inflate it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;

public class MapView extends MapViewBase {
    public MapView(Context context) {
        super(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, BaiduMapOptions options) {
        // The options are ignored here, while the SDK's MapView applies them.
        super(context, null);
    }
}
