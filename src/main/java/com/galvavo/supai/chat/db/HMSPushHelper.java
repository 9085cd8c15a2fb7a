package com.galvavo.supai.chat.db;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.galvavo.supai.utils.LogUtils;

/**
 * 华为推送：在华为设备上为环信推送取 HMS token。
 * The HMS push SDK is not part of this build, so on any device no token is fetched and chat push
 * falls back to the other channels.
 */
public class HMSPushHelper {

    private static HMSPushHelper instance;

    private HMSPushHelper() {
    }

    public static synchronized HMSPushHelper getInstance() {
        if (instance == null) {
            instance = new HMSPushHelper();
        }
        return instance;
    }

    public void getHMSToken(Activity activity) {
        if (!"huawei".equalsIgnoreCase(Build.MANUFACTURER) || !isHmsCoreInstalled(activity)) {
            return;
        }
        LogUtils.debug("HMS push SDK not bundled; no HMS token sent");
    }

    private boolean isHmsCoreInstalled(Activity activity) {
        try {
            activity.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
