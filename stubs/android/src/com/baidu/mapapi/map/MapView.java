// Stand-in for the Baidu Map SDK (com.baidu.lbsyun:BaiduMapSDK_Map, not served by Maven Central).
// There are no map tiles or map engine here, so this view draws a plain background and the markers
// of its BaiduMap at their places around the map status centre (Web Mercator at the status zoom).
// Tapping a marker calls the map's OnMarkerClickListener. Scale and zoom controls are not drawn.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class MapView extends View {

    private static final int BACKGROUND = 0xFFF3F1EC;

    private final BaiduMap map = new BaiduMap(this);
    private final GestureDetector gestureDetector;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Marker marker = markerAt((int) e.getX(), (int) e.getY());
                return marker != null && map.dispatchMarkerClick(marker);
            }
        });
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The scale control is never drawn here. */
    public void showScaleControl(boolean show) {
    }

    /** The zoom buttons are never drawn here. */
    public void showZoomControls(boolean show) {
    }

    /** Nothing runs in the background, so there is nothing to resume or pause. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.getOverlays().clear();
        invalidate();
    }

    /** Screen position of a point: Web Mercator pixels at the current zoom, relative to the centre. */
    private float[] toScreen(LatLng point) {
        MapStatus status = map.currentStatus();
        LatLng center = status.target != null ? status.target : point;
        double worldSize = 256 * Math.pow(2, status.zoom) * getResources().getDisplayMetrics().density;
        double dx = (mercatorX(point) - mercatorX(center)) * worldSize;
        double dy = (mercatorY(point) - mercatorY(center)) * worldSize;
        return new float[]{(float) (getWidth() / 2.0 + dx), (float) (getHeight() / 2.0 + dy)};
    }

    private static double mercatorX(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double mercatorY(LatLng p) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, p.latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private Rect markerBounds(Marker marker, Drawable icon) {
        float[] xy = toScreen(marker.getPosition());
        int w = icon != null ? icon.getIntrinsicWidth() : 0;
        int h = icon != null ? icon.getIntrinsicHeight() : 0;
        if (w <= 0 || h <= 0) {
            w = h = (int) (24 * getResources().getDisplayMetrics().density);
        }
        int left = (int) (xy[0] - w / 2f);
        int top = (int) (xy[1] - h);
        return new Rect(left, top, left + w, top + h);
    }

    private Drawable iconOf(Marker marker) {
        if (marker.icon == null || marker.icon.resourceId == 0) {
            return null;
        }
        return getContext().getDrawable(marker.icon.resourceId);
    }

    private Marker markerAt(int x, int y) {
        List<Overlay> overlays = map.getOverlays();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = overlays.get(i);
            if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                if (markerBounds(marker, iconOf(marker)).contains(x, y)) {
                    return marker;
                }
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(BACKGROUND);
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                Drawable icon = iconOf(marker);
                if (icon != null) {
                    icon.setBounds(markerBounds(marker, icon));
                    icon.draw(canvas);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
