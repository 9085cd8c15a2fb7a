// Stand-in for the Umeng one-key sign-in SDK (com.umeng.umsdk:uverify, not served by Maven Central).
// Receives the answer of UMVerifyHelper.checkEnvAvailable / token requests as a JSON text
// (see model.UMTokenRet).
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
