/*
 * Runs push-related startup in a fixed order. It first initialises the ChatHelper singleton, then
 * the Heytap push manager with its flag set to true. Next it registers a push listener whose one
 * override logs errors, and last it initialises the DatabaseManager singleton. initPush keeps no
 * state of its own.
 */
package com.galvavo.supai.utils;

import android.content.Context;

import com.galvavo.supai.chat.db.ChatHelper;
import com.galvavo.supai.db.DatabaseManager;
import com.heytap.msp.push.HeytapPushManager;
import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;
import com.hyphenate.push.PushListener;
import com.orhanobut.logger.Logger;

/**
 * 推送初始化工具类
 */
public class PushInitializer {

    /**
     * 初始化推送相关配置
     */
    public void initPush(Context context) {
        //初始化环信
        ChatHelper.getInstance().init(context);
        //OPPO推送
        HeytapPushManager.init(context, true);
        //注册环信推送监听
        EMPushHelper.getInstance().setPushListener(new PushListener() {

            @Override
            public void onError(EMPushType pushType, long errorCode) {
                // The push type and numeric error code are only logged; nothing is retried or
                // rethrown to the caller.
                Logger.e("环信推送监听错误码->" + pushType + "," + errorCode);
            }
        });
        //初始化数据库
        DatabaseManager.getInstance().init(context);
    }
}
