// Stands in for the Baidu location SDK's LocationClientOption.
package com.baidu.location;

public class LocationClientOption {
    boolean openGps, needAddress;
    int scanSpan;
    String coorType = "gcj02";

    public void setOpenGps(boolean open) { openGps = open; }
    /**
     * Kept but never read here. The SDK returns its fixes in the coordinate system named here.
     */
    public void setCoorType(String type) { coorType = type; }
    public void setScanSpan(int ms) { scanSpan = ms; }
    public void setIsNeedAddress(boolean need) { needAddress = need; }
}
