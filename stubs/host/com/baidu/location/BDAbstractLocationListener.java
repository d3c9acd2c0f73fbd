// Stand-in for the Baidu Location SDK's BDAbstractLocationListener (stubs/, not the real SDK).
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
