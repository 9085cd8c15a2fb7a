// Stand-in for the DingXiang captcha SDK (com.dx.mobile.captcha, vendor SDK, not served by Maven Central).
// Receives the captcha's events; on success the map holds the "token" to send to the server.
package com.dx.mobile.captcha;

import android.webkit.WebView;

import java.util.Map;

public interface DXCaptchaListener {
    void handleEvent(WebView view, DXCaptchaEvent event, Map<String, String> args);
}
