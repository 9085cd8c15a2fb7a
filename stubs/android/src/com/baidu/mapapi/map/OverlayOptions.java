// Stand-in for the Baidu Map SDK (com.baidu.lbsyun:BaiduMapSDK_Map, not served by Maven Central).
// Describes something to put on the map; BaiduMap.addOverlay turns it into an Overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
