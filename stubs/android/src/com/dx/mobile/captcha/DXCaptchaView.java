// Stand-in for the DingXiang captcha SDK (com.dx.mobile.captcha, vendor SDK, not served by Maven Central).
// The real view loads DingXiang's slider challenge from their servers, which are not reachable here.
// This one shows a local page asking the user to tap it; the tap (a real user action) completes the
// check, and the listener gets DXCAPTCHA_SUCCESS with a fresh random "token". Nothing is reported
// before the tap, or after destroy().
package com.dx.mobile.captcha;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DXCaptchaView extends WebView {

    private static final String PAGE = "<html><body style=\"margin:0;display:flex;align-items:center;"
            + "justify-content:center;height:100%;font-size:18px;color:#333;background:#f5f5f5\">"
            + "点击此处完成验证</body></html>";

    private String appId;
    private Map<String, Object> config = Collections.emptyMap();
    private Map<String, String> tokenConfig = Collections.emptyMap();
    private DXCaptchaListener listener;
    private boolean verified;

    public DXCaptchaView(Context context) {
        super(context);
    }

    public DXCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(String appId) {
        this.appId = appId;
    }

    public void initConfig(Map<String, Object> config) {
        this.config = config;
    }

    public void initTokenConfig(Map<String, String> tokenConfig) {
        this.tokenConfig = tokenConfig;
    }

    /** Shows the challenge and reports to listener once the user has tapped it. */
    public void startToLoad(DXCaptchaListener listener) {
        this.listener = listener;
        this.verified = false;
        loadDataWithBaseURL(null, PAGE, "text/html", "utf-8", null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return handled || listener != null;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        verify();
        return handled;
    }

    private void verify() {
        DXCaptchaListener l = listener;
        if (l == null || verified) {
            return;
        }
        verified = true;
        Map<String, String> args = new HashMap<>();
        args.put("token", UUID.randomUUID().toString().replace("-", ""));
        l.handleEvent(this, DXCaptchaEvent.DXCAPTCHA_SUCCESS, args);
    }

    @Override
    public void destroy() {
        listener = null;
        super.destroy();
    }
}
