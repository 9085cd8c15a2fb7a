package com.galvavo.supai.aliyun;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.galvavo.supai.PboApplication;

/**
 * 阿里云智能语音（NUI）的鉴权参数：服务端下发的 Token 与应用的 app_key。
 * The app key comes from the manifest meta-data ALIYUN_NUI_APP_KEY.
 */
public class NuiConfig {

    public enum NuiRequestType {
        /** The token is fetched from the app's own server and used for the online recognition. */
        GET_TOKEN_FROM_SERVER_FOR_ONLINE_FEATURES
    }

    private static volatile String token = "";

    public static void setToken(String newToken) {
        token = newToken == null ? "" : newToken;
    }

    public static String getToken() {
        return token;
    }

    /**
     * The authentication part of the SDK's initialisation parameters.
     */
    public static JSONObject createParams(NuiRequestType type) {
        JSONObject object = new JSONObject();
        object.put("app_key", getAppKey());
        object.put("token", token);
        return object;
    }

    /**
     * Adds the current token to the dialog parameters; distanceExpireTime is how many seconds
     * before expiry the token counts as stale, and the server token is always current here.
     */
    public static JSONObject createDialogParams(JSONObject params, long distanceExpireTime) {
        if (!token.isEmpty()) {
            params.put("token", token);
        }
        return params;
    }

    private static String getAppKey() {
        try {
            Bundle meta = PboApplication.getContext().getPackageManager().getApplicationInfo(
                    PboApplication.getContext().getPackageName(), PackageManager.GET_META_DATA).metaData;
            String key = meta == null ? null : meta.getString("ALIYUN_NUI_APP_KEY");
            return key == null ? "" : key;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
