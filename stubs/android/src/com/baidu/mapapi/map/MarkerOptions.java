// Stand-in for the Baidu Map SDK (com.baidu.lbsyun:BaiduMapSDK_Map, not served by Maven Central).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    /**
     * Only position and icon are kept, unlike Baidu's class, which also offers anchor, title and
     * zIndex.
     */
    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    @Override
    Overlay createOverlay() {
        if (position == null) {
            throw new IllegalArgumentException("BDMapSDKException: when you add marker, you must set the position");
        }
        return new Marker(position, icon);
    }
}
