package com.galvavo.supai.wxapi;

/**
 * 支付结果回调接口
 */
public interface PayResultCallback {
    int PAY_SUCCESS = 0;      // 支付成功
    int PAY_CANCEL = -2;      // 支付取消
    int PAY_FAIL = -1;        // 支付失败
    
    /**
     * 支付结果回调
     * @param result 支付结果（PAY_SUCCESS/PAY_CANCEL/PAY_FAIL）
     * @param message 结果描述信息
     */
    void onPayResult(int result, String message);
}
