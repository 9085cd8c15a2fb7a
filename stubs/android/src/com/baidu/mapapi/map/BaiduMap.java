// Stand-in for the Baidu Map SDK (com.baidu.lbsyun:BaiduMapSDK_Map, not served by Maven Central).
// The map controller of a MapView: it keeps the map status, settings and overlays. Changes are
// drawn by the MapView (markers only, there are no map tiles here).
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus.Builder().build();
    private boolean myLocationEnabled;
    private OnMarkerClickListener onMarkerClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * The current status, as the update that sets it. (The real SDK returns the MapStatus itself; the
     * app writes {@code baiduMap.mapStatus = update} in Kotlin, which needs getter and setter of one
     * type, and nothing reads the status back.)
     */
    public MapStatusUpdate getMapStatus() {
        return new MapStatusUpdate(mapStatus);
    }

    MapStatus currentStatus() {
        return mapStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus next = update.status;
        if (next.target == null) {
            next = new MapStatus(mapStatus.target, next.zoom);
        }
        mapStatus = next;
        mapView.invalidate();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public void clear() {
        overlays.clear();
        mapView.invalidate();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        mapView.invalidate();
        return overlay;
    }

    List<Overlay> getOverlays() {
        return overlays;
    }

    /** Called by the MapView for a tap on a marker; true when the listener consumed it. */
    boolean dispatchMarkerClick(Marker marker) {
        return onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
