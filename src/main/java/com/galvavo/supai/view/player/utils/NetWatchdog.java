package com.galvavo.supai.view.player.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * 网络变化监视：startWatch 注册网络变化广播，每次变化回调 onNetChange，stopWatch 注销。
 */
public class NetWatchdog {
    private final Context mContext;
    private final Runnable onNetChange;
    private boolean watching;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (onNetChange != null) {
                onNetChange.run();
            }
        }
    };

    public NetWatchdog(Context context, Runnable onNetChange) {
        this.mContext = context.getApplicationContext();
        this.onNetChange = onNetChange;
    }

    public void startWatch() {
        if (!watching) {
            mContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            watching = true;
        }
    }

    public void stopWatch() {
        if (watching) {
            mContext.unregisterReceiver(receiver);
            watching = false;
        }
    }
}
