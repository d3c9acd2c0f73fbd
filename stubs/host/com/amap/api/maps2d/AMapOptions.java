// Stand-in for the AMap 2D SDK's AMapOptions (stubs/, not the real SDK): no options are read.
package com.amap.api.maps2d;

public class AMapOptions {}
