/*
 * Broadcast receiver that, on each broadcast it gets, checks the active network. It shows a toast
 * when there is no active network or when the network is unavailable, and otherwise shows nothing.
 */
package com.galvavo.supai.okhttp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galvavo.supai.utils.ToastUtils2;

public class NetState extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // A null result means no default network is active.
        if (activeNetInfo == null){

            ToastUtils2.show("当前无网络，请检查移动设备的网络连接");
            return;
        }
        // A network can exist but still not be available, which gets a separate message.
        if ( ! activeNetInfo.isAvailable()){

            ToastUtils2.show("当前网络不可用");
            return;
        }

        activeNetInfo.getType();
    }
}
