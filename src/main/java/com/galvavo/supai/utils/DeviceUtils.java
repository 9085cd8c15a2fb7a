package com.galvavo.supai.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Describe:设备标识
 * The requests send the same device id as accessToken and deviceToken.
 */
public class DeviceUtils {

    /**
     * ANDROID_ID of the device, or "" when the system has none.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceToken(Context context) {
        return getDeviceId(context);
    }
}
