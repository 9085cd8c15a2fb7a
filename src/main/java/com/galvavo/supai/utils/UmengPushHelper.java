/*
 * Starts the Umeng SDK with values taken from the application's meta-data, then registers the
 * device for push. The PushAgent is kept in PboApplication.mPushAgent so other code can reach it.
 * Any exception on the way is reported through AnalyticsUtils instead of reaching the caller.
 */
package com.galvavo.supai.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.galvavo.supai.PboApplication;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * Describe:友盟初始化与推送注册，在用户同意隐私协议之后调用
 * The app key and message secret come from the manifest meta-data UMENG_APPKEY and
 * UMENG_MESSAGE_SECRET, the channel from UMENG_CHANNEL.
 */
public class UmengPushHelper {

    public void init(Context context) {
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the manifest declares no meta-data, so both values then fall
            // back to null and are passed on as null.
            String appKey = meta == null ? null : meta.getString("UMENG_APPKEY");
            String secret = meta == null ? null : meta.getString("UMENG_MESSAGE_SECRET");
            // The channel comes from ResourceUtils, not from the bundle read above.
            UMConfigure.init(context, appKey, ResourceUtils.getUmengChannel(), UMConfigure.DEVICE_TYPE_PHONE, secret);
            PushAgent pushAgent = PushAgent.getInstance(context);
            // It is stored before registering, so the agent is available even when registration
            // later fails.
            PboApplication.mPushAgent = pushAgent;
            // The result arrives in the callback, and both branches only log it.
            pushAgent.register(new IUmengRegisterCallback() {
                @Override
                public void onSuccess(String deviceToken) {
                    LogUtils.debug("友盟推送注册成功 deviceToken: " + deviceToken);
                }

                @Override
                public void onFailure(String code, String message) {
                    LogUtils.error("友盟推送注册失败: " + code + ", " + message);
                }
            });
        } catch (Exception e) {
            // A failure before the agent is stored leaves PboApplication.mPushAgent unset.
            AnalyticsUtils.reportException(context, e);
        }
    }
}
