// Stand-in for the Baidu Map SDK (com.baidu.lbsyun:BaiduMapSDK_Map, not served by Maven Central).
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
