/*
 * Obtains one device location through the AMap location client and hands it to a callback. The
 * constructor records privacy consent, builds a high-accuracy client that also resolves addresses,
 * and registers this object as its listener. Callers then use startLocation and, when done,
 * destroy. Results arrive only in onLocationChanged: the first successful fix dismisses any
 * loading dialog, stops the client in once mode and calls the callback, while each failure shows a
 * toast and restarts the request.
 */
package com.galvavo.supai.action;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.galvavo.supai.utils.ToastUtils2;

/**
 * @ClassName LocationHelper
 * @Description 简单封装高德一次性获取位置信息
 */
public class LocationHelper implements AMapLocationListener {

    /**
     * Null when construction failed or after destroy; every public method checks it, so in that
     * state they all do nothing.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;  // 定位SDK参数对象
    private Context context;
    protected LocationCallback callback = null;  // 定位结果回调
    /**
     * Read by onLocationChanged to decide whether to stop the client after a fix; the same value
     * went into the client option in the constructor.
     */
    private boolean onceLocation = true;
    protected Dialog loadingDialog = null;

    /**
     * Set on the first successful fix and never cleared here, so the callback fires at most once
     * per helper, even across restarts.
     */
    private boolean located = false;  // 只定位一次
    
    public LocationHelper(Context context){
        this.context = context;
        try {
            // Consent is recorded before the client is created; if this or any later step throws,
            // the exception is only printed and locationClient may stay null.
            AMapLocationClient.updatePrivacyShow(context, true, true);
            AMapLocationClient.updatePrivacyAgree(context, true);

            locationClient = new AMapLocationClient(context.getApplicationContext());
            //初始化定位参数
            locationOption = new AMapLocationClientOption();
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否返回地址信息
            locationOption.setNeedAddress(true);
            //设置是否只定位一次
            locationOption.setOnceLocation(onceLocation);
            //设置定位间隔，单位毫秒
            locationOption.setInterval(2000);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            // 设置定位监听
            locationClient.setLocationListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 销毁定位客户端
     */
    public void destroy(){
        if(locationClient != null){
            // The listener is detached before stopping, so no result reaches this object during
            // teardown; nulling the field afterwards turns later start or stop calls into no-ops.
            locationClient.unRegisterLocationListener(this);
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    /**
     * 重新开始定位
     */
    public  void restartLocation(){
        if (locationClient != null){
            // Stopping a running client first makes startLocation begin a fresh request instead of
            // leaving the old one active.
            if (locationClient.isStarted()){
                locationClient.stopLocation();
            }
            locationClient.startLocation();
        }
    }
    
    public void setLocationCallback(LocationCallback callback) {
        this.callback = callback;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }
    
    /**
     * 开始定位
     */
    public void startLocation() {
        // The isStarted check keeps a second call from restarting a request that is already
        // running.
        if (locationClient != null && !locationClient.isStarted()){
            locationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        if (locationClient != null && locationClient.isStarted()){
            locationClient.stopLocation();
        }
    }

    public void retryLocation(){
        restartLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {

        Log.e("TAG", "onLocationChanged: "+location.getLatitude()+":"+location.getLongitude());

        // Before the first success, every failed fix shows a toast and restarts, so failures
        // repeat until a fix succeeds or destroy is called; after success, later updates only stop
        // the client in once mode.
        if (!located) {
            if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                located = true;
                if (loadingDialog != null){
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                if (onceLocation){
                    stopLocation();
                }
                if (callback != null){
                    callback.onLocationReceived(location);
                }
            } else {
                ToastUtils2.showLong("定位失败，请重新获取位置");
                retryLocation();
            }
        }else {
            if (onceLocation){
                stopLocation();
            }
        }
    }

    /**
     * 定位回调接口
     */
    public interface LocationCallback {
        void onLocationReceived(AMapLocation location);
    }
}
