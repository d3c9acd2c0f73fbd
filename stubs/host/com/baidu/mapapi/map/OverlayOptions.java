// Stand-in for the Baidu Map SDK's OverlayOptions (stubs/, not the real SDK): what BaiduMap.addOverlay takes.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay create(BaiduMap map);
}
