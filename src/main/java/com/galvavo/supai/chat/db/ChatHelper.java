package com.galvavo.supai.chat.db;

import android.content.Context;

import com.galvavo.supai.utils.LogUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

/**
 * 环信即时通讯的初始化、登录状态与退出登录（Hyphenate SDK）。
 */
public class ChatHelper {

    private static ChatHelper instance;
    private boolean initialized;

    private ChatHelper() {
    }

    public static synchronized ChatHelper getInstance() {
        if (instance == null) {
            instance = new ChatHelper();
        }
        return instance;
    }

    /**
     * Starts the SDK once; the app key comes from the manifest meta-data EASEMOB_APPKEY. Friend
     * and group invitations are not accepted automatically.
     */
    public synchronized void init(Context context) {
        if (initialized) return;
        try {
            EMOptions options = new EMOptions();
            options.setAcceptInvitationAlways(false);
            options.setAutoAcceptGroupInvitation(false);
            options.setRequireAck(true);
            EMClient.getInstance().init(context.getApplicationContext(), options);
            EMClient.getInstance().setDebugMode(false);
            initialized = true;
        } catch (Throwable t) {
            // The SDK's native library is missing on this runtime: chat stays off.
            LogUtils.error("环信初始化失败: " + t);
        }
    }

    public boolean isLoggedIn() {
        return initialized && EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * Signs out of the chat server in the background; unbindToken also stops push to this device.
     */
    public void logout(boolean unbindToken) {
        if (!initialized) return;
        EMClient.getInstance().logout(unbindToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                HuanXinDBManager.getInstance().closeDB();
            }

            @Override
            public void onError(int code, String error) {
                LogUtils.error("环信退出登录失败: " + code + ", " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }
}
