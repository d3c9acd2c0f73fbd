// Stand-in for the Baidu Location SDK's LocationClientOption (stubs/, not the real SDK): the stand-in
// LocationClient reads the coordinate type, scan span and whether an address is wanted; the rest is accepted only.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    String coorType = "gcj02";
    int scanSpan;
    boolean needAddress;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /**
     * Ignored here, though the SDK acts on these settings.
     */
    public void setOpenGps(boolean openGps) {}

    public void setLocationMode(LocationMode mode) {}

    public void setIsNeedLocationDescribe(boolean need) {}

    public void setIgnoreKillProcess(boolean ignore) {}

    public void setNeedDeviceDirect(boolean need) {}

    public void setPriority(int priority) {}
}
