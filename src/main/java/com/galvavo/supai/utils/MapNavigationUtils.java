/*
 * Starts a driving route in one of three map apps. Each navigate method builds that app's own URI
 * scheme from the destination latitude, longitude and URL-encoded address, with this app's package
 * name as the source. open then sends the URI as an ACTION_VIEW intent limited to that app's
 * package. The is*Installed checks are separate calls, and navigate does not check on its own. A
 * missing app only produces a toast.
 */
package com.galvavo.supai.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Describe:调起第三方地图导航（百度、高德、腾讯），终点为给定坐标与地址
 */
public class MapNavigationUtils {

    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    private static final String AMAP_PACKAGE = "com.autonavi.minimap";
    private static final String TENCENT_PACKAGE = "com.tencent.map";

    public static boolean isBaiduMapInstalled(Context context) {
        return isInstalled(context, BAIDU_PACKAGE);
    }

    public static boolean isAmapInstalled(Context context) {
        return isInstalled(context, AMAP_PACKAGE);
    }

    public static boolean isTencentMapInstalled(Context context) {
        return isInstalled(context, TENCENT_PACKAGE);
    }

    public static void navigateWithBaiduMap(Context context, double lat, double lng, String address) {
        // Of the three URIs, only this one names a coordinate system (gcj02). The other two pass
        // the same numbers without stating a system.
        open(context, BAIDU_PACKAGE, "baidumap://map/direction?destination=latlng:" + lat + "," + lng
                + "|name:" + Uri.encode(address) + "&coord_type=gcj02&mode=driving&src=" + context.getPackageName());
    }

    public static void navigateWithAmap(Context context, double lat, double lng, String address) {
        // Here latitude and longitude go into separate dlat and dlon parameters, unlike the
        // comma-joined pairs in the other two URIs.
        open(context, AMAP_PACKAGE, "amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                + "&dlat=" + lat + "&dlon=" + lng + "&dname=" + Uri.encode(address) + "&dev=0&t=0");
    }

    public static void navigateWithTencentMap(Context context, double lat, double lng, String address) {
        open(context, TENCENT_PACKAGE, "qqmap://map/routeplan?type=drive&tocoord=" + lat + "," + lng
                + "&to=" + Uri.encode(address) + "&referer=" + context.getPackageName());
    }

    /**
     * With flags 0, getPackageInfo throws NameNotFoundException when the package is absent. On
     * Android 11 and later, a package this app cannot see under package-visibility rules is also
     * reported as absent.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void open(Context context, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage limits the intent to that one app, so no chooser appears, and no other app
        // that handles the same scheme is used.
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // The broad catch also covers the ActivityNotFoundException thrown when the target app
            // is missing.
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils2.showShort("打开地图失败");
        }
    }
}
