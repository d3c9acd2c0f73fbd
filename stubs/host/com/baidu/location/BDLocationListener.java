// Stand-in for the Baidu Location SDK's BDLocationListener (stubs/, not the real SDK).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
