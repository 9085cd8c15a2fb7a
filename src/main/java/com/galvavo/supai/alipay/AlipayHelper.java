package com.galvavo.supai.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.galvavo.supai.model.CallAlipaySyncPortBean;

/**
 * 支付宝支付 — stand-in for the Alipay payment SDK (billing). It takes no payment: every pay()
 * answers unpaid with resultStatus "4000" (订单支付失败). Only a test may make it answer paid,
 * through {@link #setTestAnswerPaid(boolean)}; then pay() answers "9000".
 * The answer arrives on the main thread, as the SDK's would.
 */
public class AlipayHelper {

    public static final String RESULT_PAID = "9000";
    public static final String RESULT_UNPAID = "4000";

    private static volatile boolean testAnswerPaid;

    private Activity activity;
    private AlipayCallback callback;

    public interface AlipayCallback {
        void onSuccess(String resultStatus, CallAlipaySyncPortBean result);

        void onFailure(String resultStatus);
    }

    /**
     * For tests only: whether later pay() calls answer paid.
     */
    public static void setTestAnswerPaid(boolean paid) {
        testAnswerPaid = paid;
    }

    public AlipayHelper setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public AlipayHelper bindActivity(Activity activity) {
        return setActivity(activity);
    }

    public AlipayHelper setCallback(AlipayCallback callback) {
        this.callback = callback;
        return this;
    }

    public AlipayHelper setPayCallback(AlipayCallback callback) {
        return setCallback(callback);
    }

    /**
     * Pays the signed order string from the server.
     */
    public void pay(String orderInfo) {
        final boolean paid = testAnswerPaid;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null || (activity != null && activity.isFinishing())) return;
            if (paid) {
                callback.onSuccess(RESULT_PAID, new CallAlipaySyncPortBean());
            } else {
                callback.onFailure(RESULT_UNPAID);
            }
        });
    }
}
