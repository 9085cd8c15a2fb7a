/*
 * Wraps a payment response object together with its sign type and signature, as public fields read
 * and written directly.
 */
package com.galvavo.supai.model;

public class CallAlipaySyncPortBean {
    public CallAlipaySyncPortData alipay_trade_app_pay_response;
    public String sign_type;
    public String sign;
}
