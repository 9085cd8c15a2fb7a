/*
 * Receives WeChat's payment result. A first launch and a relaunch both pass the intent to the
 * shared wxApi, which calls back into onReq or onResp. onResp turns the WeChat error code into a
 * PayResultCallback code with a localized message. It hands that to the callback WxPayManager
 * stored when the payment began, then closes the screen.
 */
package com.galvavo.supai.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.R;
import com.galvavo.supai.utils.ResourceUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private PayResultCallback payCallback;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before handleIntent, because the response that handleIntent leads to is reported
        // through this field; if it is null, onResp reports nothing and only finishes.
        payCallback = WxPayManager.getInstance().getCallback();
        // 处理从微信返回的Intent
        PboApplication.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the intent just delivered.
        setIntent(intent);
        // 当从微信返回到APP时，需要重新调用handleIntent方法
        PboApplication.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // 微信请求APP回调，此处可以不处理
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (payCallback != null) {
            // ERR_OK maps to PAY_SUCCESS and ERR_USER_CANCEL to PAY_CANCEL. ERR_COMM and any other
            // code both map to PAY_FAIL with the same fail message.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    payCallback.onPayResult(PayResultCallback.PAY_SUCCESS, 
                        ResourceUtils.getString2(R.string.text_warn_pay_success));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    payCallback.onPayResult(PayResultCallback.PAY_CANCEL, 
                        ResourceUtils.getString2(R.string.text_warn_pay_cancel));
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    payCallback.onPayResult(PayResultCallback.PAY_FAIL, 
                        ResourceUtils.getString2(R.string.text_warn_pay_fail));
                    break;
                default:
                    payCallback.onPayResult(PayResultCallback.PAY_FAIL, 
                        ResourceUtils.getString2(R.string.text_warn_pay_fail));
                    break;
            }
        }
        
        // 处理完成后关闭当前页面
        finish();
    }
}
