// Stand-in for the Umeng one-key sign-in SDK (com.umeng.umsdk:uverify, not served by Maven Central).
// One-key sign-in asks the mobile carrier for the phone number of the SIM; that service and the SDK
// key do not exist here, so it is refused: checkEnvAvailable answers the token listener's
// onTokenFailed (on the main thread) with {"code":"600025","msg":...} (a failure code; the app only
// takes "600024" as available), and
// the app falls back to its own phone sign-in. No sign-in page is ever shown; the page settings are
// kept only until they are removed.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class UMVerifyHelper {

    public static final String CODE_ENV_CHECK_FAIL = "600025";

    private static volatile UMVerifyHelper instance;

    private UMTokenResultListener tokenListener;
    private UMAuthUIControlClickListener uiClickListener;
    private final List<UMAuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private UMAuthUIConfig uiConfig;

    private UMVerifyHelper() {
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) {
            synchronized (UMVerifyHelper.class) {
                if (instance == null) {
                    instance = new UMVerifyHelper();
                }
            }
        }
        instance.tokenListener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String info) {
    }

    public void setAuthListener(UMTokenResultListener listener) {
        this.tokenListener = listener;
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    /** Refused here: see the note at the top. */
    public void checkEnvAvailable(int type) {
        final UMTokenResultListener l = tokenListener;
        if (l == null) {
            return;
        }
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", CODE_ENV_CHECK_FAIL);
            ret.put("msg", "One-key sign-in is not available: no carrier service");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        final String json = ret.toString();
        new Handler(Looper.getMainLooper()).post(() -> l.onTokenFailed(json));
    }

    /** Asks for the login token (and would show the sign-in page): refused like checkEnvAvailable. */
    public void getLoginToken(Context context, int timeout) {
        checkEnvAvailable(2);
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    /** Views registered in code; this app registers none. */
    public void removeAuthRegisterViewConfig() {
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        this.uiConfig = config;
    }

    /** The sign-in page is never open here. */
    public void quitLoginPage() {
    }
}
