/*
 * Starts WeChat Pay: payOrder pays an existing order and rechargeWallet tops up the wallet. Each
 * call stores the caller's callback, builds a signed parameter map and posts it through Retrofit,
 * showing a loading dialog on subscribe and dismissing it when the request ends. On a success
 * result carrying data, the reply becomes a PayReq sent to WeChat. WeChat's answer later reaches
 * WXPayEntryActivity, which reads the stored callback through getCallback. There is one shared
 * callback field, so the latest call's callback wins.
 */
package com.galvavo.supai.wxapi;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.R;
import com.galvavo.supai.model.WeiXinOrderPayResBean;
import com.galvavo.supai.model.WeiXinPayResBean;
import com.galvavo.supai.okhttp.OkUtills;
import com.galvavo.supai.retrofit.RetrofitClient;
import com.galvavo.supai.retrofit.RxSchedulers;
import com.galvavo.supai.utils.LoadingDialogBuilder;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.AnalyticsUtils;
import com.galvavo.supai.utils.ToastUtils2;
import com.galvavo.supai.utils.UserInfoUtils;
import com.galvavo.supai.utils.UserRoles;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.disposables.Disposable;

import java.util.LinkedHashMap;

public class WxPayManager {
    
    /**
     * volatile so the double-checked read in getInstance never sees a half-built instance.
     */
    private static volatile WxPayManager instance;
    private Disposable orderDisposable;     // 钱包充值请求
    private Disposable payDisposable;       // 订单支付请求
    private PayResultCallback callback;
    
    /**
     * Runs once, on the first getInstance, so registration with WeChat happens before any pay
     * request. A false result only shows a toast, and the instance is still created.
     */
    private WxPayManager() {
        // 注册微信 API
        if (!PboApplication.wxApi.registerApp("YOUR_WX_APP_ID")) {
            ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_warn_weixin_pay_info));
        }
    }
    
    /**
     * 获取单例实例
     */
    public static WxPayManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner one stops two threads
        // that both passed the outer check from each building an instance.
        if (instance == null) {
            synchronized (WxPayManager.class) {
                if (instance == null) {
                    instance = new WxPayManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * 释放资源
     */
    public void release() {
        // 释放两个任务的订阅
        if (orderDisposable != null) {
            // Disposing a pending request also triggers its doFinally, so the loading dialog is
            // dismissed.
            orderDisposable.dispose();
        }
        if (payDisposable != null) {
            payDisposable.dispose();
        }
        // A WXPayEntryActivity created after this gets null and finishes without reporting. One
        // already created keeps the callback it read in onCreate.
        callback = null;
    }
    
    /**
     * 获取支付结果回调
     */
    PayResultCallback getCallback() {
        return callback;
    }

    /**
     * 订单支付
     * 
     * @param activity Activity 用于显示loading
     * @param payId 订单ID
     * @param callback 支付结果回调
     */
    public void payOrder(FragmentActivity activity, String payId, PayResultCallback callback) {
        // Set before the request so it is in place when WeChat returns; it replaces any callback
        // from an earlier call.
        this.callback = callback;
        // Built here but shown only when the request is subscribed.
        Dialog mCustomDialog = LoadingDialogBuilder.create().buildDialog(activity);
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("payId", payId);
        map.put("applicationType", 2);
        map.put("accountId", UserInfoUtils.getUserId());
        
        // Role level 1 or 2 is copied into accountType. For any other level the key is left out,
        // so the map holds only payId, applicationType and accountId.
        if (UserRoles.getRoleLevel() == 1) {
            map.put("accountType", 1);
        } else if (UserRoles.getRoleLevel() == 2) {
            map.put("accountType", 2);
        }

        // LinkedHashMap keeps insertion order, so getSignParamer receives the keys in the order
        // they were put.
        String postJson = OkUtills.getOkUtills().getSignParamer(map);
        // doFinally dismisses the dialog after success, error or disposal. The Disposable is kept
        // so release can cancel the request.
        payDisposable = RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().getApi().weiXinPay(
                        RetrofitClient.getInstance().buildJsonBody(postJson)))
                .doOnSubscribe(c_ -> showLoading(mCustomDialog, c_))
                .doFinally(mCustomDialog::dismiss)
                .subscribe(res -> handleWxOrderResponse(res), 
                    error -> handleWxOrderError(mCustomDialog, error));
    }

    private static void showLoading(Dialog dialog, Disposable d) throws Exception {
        dialog.show();
    }

    /**
     * A result of 1 with data sends the request to WeChat; any other result, or missing data,
     * shows the server message. Neither failure branch calls the stored callback.
     */
    private static void handleWxOrderResponse(WeiXinOrderPayResBean index) throws Exception {
        if (index.getResult() == 1) {
            WeiXinOrderPayResBean.DataBean data = index.getData();
            if (data != null) {
                PayReq req = new PayReq();
                // Uses the same app ID literal as the registration, whereas the recharge path
                // takes appId from the server reply.
                req.appId = "YOUR_WX_APP_ID";
                req.partnerId = data.getPartnerId();
                req.prepayId = data.getPrepay_Id();
                req.packageValue = data.getPackage();
                req.nonceStr = data.getNonceStr();
                req.timeStamp = data.getTimestamp();
                req.sign = data.getWxPaySign();
                // Only hands the request to WeChat; the outcome comes back later through
                // WXPayEntryActivity.onResp.
                PboApplication.wxApi.sendReq(req);
            } else {
                ToastUtils2.showLong(index.getMessage());
            }
        } else {
            ToastUtils2.showLong(index.getMessage());
        }
    }

    /**
     * The later dismiss from doFinally finds the dialog already closed, and Dialog.dismiss does
     * nothing in that case. The stored callback is not called on this path.
     */
    private static void handleWxOrderError(Dialog dialog, Throwable t) throws Exception {
        dialog.dismiss();
        ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_warn_pay_fail));
        AnalyticsUtils.reportException(PboApplication.getContext(), t);
    }

    /**
     * 钱包充值
     * 
     * @param activity 用于显示loading
     * @param payId 充值金额
     * @param callback 支付结果回调
     */
    public void rechargeWallet(FragmentActivity activity, String payId, PayResultCallback callback) {
        this.callback = callback;
        Dialog dialog = LoadingDialogBuilder.create().buildDialog(activity);

        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // UserCode is the user id prefixed by role: level 1 gives "p" and level 2 gives "e", so
        // user 42 at level 2 becomes "e42". Other levels send no UserCode.
        if (UserRoles.getRoleLevel() == 1) {
            map.put("UserCode", "p" + UserInfoUtils.getUserId());
        } else if (UserRoles.getRoleLevel() == 2) {
            map.put("UserCode", "e" + UserInfoUtils.getUserId());
        }
        // The payId argument is sent as the amount under Money.
        map.put("Money", payId);
        map.put("platform2", PboApplication.platform);
        map.put("Ip", "192.168.1.23");

        String postJson = OkUtills.getOkUtills().getSignParamer(map);
        // Same pipeline as payOrder, but the reply is a WeiXinPayResBean and the Disposable goes
        // to orderDisposable.
        orderDisposable = RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().getApi().weixinUnifiedOrderRechargeByApp(
                        RetrofitClient.getInstance().buildJsonBody(postJson)))
                .doOnSubscribe(c_ -> showPrepayLoading(dialog, c_))
                .doFinally(dialog::dismiss)
                .subscribe(res -> handlePayResponse(res),
                    error -> handlePayError(dialog, error));
    }

    private static void showPrepayLoading(Dialog dialog, Disposable d) throws Exception {
        dialog.show();
    }

    /**
     * Unlike handleWxOrderResponse, every PayReq field, appId included, comes from the reply.
     * Result 1 with data sends it, and anything else shows the server message.
     */
    private static void handlePayResponse(WeiXinPayResBean data) throws Exception {
        if (data.getResult() == 1) {
            WeiXinPayResBean.DataBean index = data.getData();
            if (index != null) {
                PayReq req = new PayReq();
                req.appId = index.getAppid();
                req.partnerId = index.getPartnerid();
                req.prepayId = index.getPrepayid();
                req.packageValue = index.getPackageX();
                req.nonceStr = index.getNoncestr();
                req.timeStamp = index.getTimestamp();
                req.sign = index.getSign();
                PboApplication.wxApi.sendReq(req);
            } else {
                ToastUtils2.showLong(data.getMessage());
            }
        } else {
            ToastUtils2.showLong(data.getMessage());
        }
    }

    private static void handlePayError(Dialog dialog, Throwable t) throws Exception {
        dialog.dismiss();
        ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_warn_pay_fail));
        AnalyticsUtils.reportException(PboApplication.getContext(), t);
    }
}
