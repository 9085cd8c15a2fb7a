/*
 * Center dialog that hosts a slider captcha view. dialogBusiness sets up the view with an app id,
 * a config map and a token config, then starts loading only if a listener was set through
 * setListener, and onDestroyView destroys the view.
 */
package com.galvavo.supai.view.dialog

import android.view.View
import android.webkit.WebViewClient

import com.dx.mobile.captcha.DXCaptchaListener
import com.dx.mobile.captcha.DXCaptchaView
import com.galvavo.supai.R
import com.galvavo.supai.view.dialog.base.BaseCenterDialog

/**
 * 滑动验证
 */
class CaptchaDialog : BaseCenterDialog() {

    private var captchaView: DXCaptchaView? = null

    private var listener: DXCaptchaListener? = null

    override fun dialogBusiness(view: View) {
        captchaView = view.findViewById(R.id.cvCaptcha)
        // Setup runs in order: init first, then the two configs and a plain WebViewClient, and
        // only then startToLoad.
        captchaView?.init("YOUR_CAPTCHA_APP_ID")
        captchaView?.initConfig(getConfig())
        captchaView?.initTokenConfig(getTokenConfig())
        captchaView?.webViewClient = WebViewClient()
        // When no listener has been set by this point, the captcha never loads, so setListener
        // must come first.
        listener?.let { captchaView?.startToLoad(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        captchaView?.destroy()
    }

    /**
     * 验证码配置
     */
    private fun getConfig(): HashMap<String, Any> {
        // Both custom maps stay empty, so no language or style overrides are passed.
        val customLanguage = HashMap<String, Any>()
        val customStyle = HashMap<String, Any>()

        val defaultConfig: HashMap<String, Any> = HashMap()
        defaultConfig["customLanguage"] = customLanguage
        defaultConfig["customStyle"] = customStyle
        defaultConfig["language"] = "cn"
        defaultConfig["cacheStorage"] = true   //开启缓存
        return defaultConfig
    }

    /**
     * tokenConfig
     */
    private fun getTokenConfig(): HashMap<String, String> {
        val keyMap = HashMap<String, String>()
        // The value is the string "true", because this map holds only strings.
        keyMap["PRIVATE_CLEAR_TOKEN"] = "true" //每次加载时清除验证码token
        return keyMap
    }

    override fun bindLayout(): Int {
        return R.layout.dialog_captcha
    }

    /**
     * Returns this so the listener can be set while building the dialog.
     */
    fun setListener(listener: DXCaptchaListener): CaptchaDialog {
        this.listener = listener
       return this
    }
}
