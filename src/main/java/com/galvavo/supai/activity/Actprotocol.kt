/*
 * Loads an agreement document from the server and shows it in a web view. onCreate prepares the
 * web view and passes whereFrom (1 when absent) to loadProtocol. loadProtocol sends it, signed, as
 * ProtocolType to getContractInfo; a loading dialog covers the request, and the subscription ends
 * at DESTROY. showProtocol checks the answer, puts the document name in the title and loads the
 * link URL, or the file URL when the link is blank.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.ContractProtocolInfoBean
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.android.synthetic.main.act_web_view.*

/**
 * 协议页面
 *
 * "whereFrom" names the document (1 usage agreement, 2 privacy terms, ...); it is sent as the
 * ProtocolType of getContractInfo and the page at the answer's link (or file) is shown.
 */
class Actprotocol : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_web_view)
        titlebar_left_btn.setOnClickListener { finish() }
        titlebar_title.text = ResourceUtils.getString2(R.string.text_title_agreement)
        web_webview.settings.javaScriptEnabled = true
        // With a plain WebViewClient set, links open inside this web view.
        web_webview.webViewClient = WebViewClient()
        loadProtocol(intent.getIntExtra("whereFrom", 1))
    }

    private fun loadProtocol(protocolType: Int) {
        val map = LinkedHashMap<String, Any>()
        map["ProtocolType"] = protocolType
        // The map is signed by getSignParamer and sent as a JSON body. bindUntilEvent drops the
        // answer after destroy, so showProtocol never reaches a destroyed web view.
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().getContractInfo(retrofitUtils.buildJsonBody(okUtills.getSignParamer(map))))
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe { showWaitLoadingDialog() }
            .doFinally { hintWaitLoadingDialog() }
            .subscribe({ bean -> showProtocol(bean) }, { e ->
                AnalyticsUtils.reportException(this, e)
                // On a request error the page stays blank with the default title.
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
            })
    }

    private fun showProtocol(bean: BaseBean<ContractProtocolInfoBean>) {
        val info = bean.data
        // A result other than 1, or missing data, toasts the server message and leaves the web
        // view empty.
        if (bean.result != 1 || info == null) {
            ToastUtils2.showShort(bean.message)
            return
        }
        if (!StringUtils.isBlankOrNull(info.protocolName)) {
            titlebar_title.text = info.protocolName
        }
        // For example, with a blank link and a file URL set, the file is loaded; if both are
        // blank, nothing loads and only the title may change.
        val url = if (!StringUtils.isBlankOrNull(info.protocolLinkUrl)) info.protocolLinkUrl else info.protocolFileUrl
        if (!StringUtils.isBlankOrNull(url)) {
            web_webview.loadUrl(url)
        }
    }

    override fun onDestroy() {
        // The web view is destroyed before super.onDestroy.
        web_webview?.destroy()
        super.onDestroy()
    }
}
