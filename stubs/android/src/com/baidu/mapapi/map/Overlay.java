// Stand-in for the Baidu Map SDK (com.baidu.lbsyun:BaiduMapSDK_Map, not served by Maven Central).
// Something shown on the map.
package com.baidu.mapapi.map;

public abstract class Overlay {
    int zIndex;

    public int getZIndex() {
        return zIndex;
    }
}
