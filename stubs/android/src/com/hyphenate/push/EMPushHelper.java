// Stand-in for the Hyphenate (Easemob) IM SDK (com.hyphenate; in-process, no server): keeps the
// app's push listener. No push channel registers here (no vendor push service), so none fails.
package com.hyphenate.push;

public class EMPushHelper {

    private static final EMPushHelper instance = new EMPushHelper();

    private volatile PushListener pushListener;

    public static EMPushHelper getInstance() {
        return instance;
    }

    public void setPushListener(PushListener pushListener) {
        this.pushListener = pushListener;
    }
}
