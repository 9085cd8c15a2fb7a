// Stand-in for the DingXiang captcha SDK (com.dx.mobile.captcha, vendor SDK, not served by Maven Central).
// Events reported to DXCaptchaListener.
package com.dx.mobile.captcha;

public enum DXCaptchaEvent {
    DXCAPTCHA_SUCCESS
}
