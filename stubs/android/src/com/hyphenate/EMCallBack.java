// Stand-in for the Hyphenate (Easemob) IM SDK (com.hyphenate; in-process, no server): the callback
// of login, logout and of a message's sending.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
