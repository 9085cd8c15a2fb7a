/*
 * Shows a web page in a centered dialog slightly narrower than the screen, and exposes this
 * dialog's copyAction to the page's JavaScript under the name App. dialogBusiness loads urlStr
 * once, so setUrlStr must be called first. A WebViewClient keeps every link inside the same
 * WebView and pairs a loading dialog with page loads: onPageStarted replaces any earlier loading
 * dialog, and onPageFinished or onDestroy dismisses it.
 */
package com.galvavo.supai.view.dialog

import android.app.Dialog
import android.graphics.Bitmap
import android.net.http.SslError
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.utils.ClipboardUtils
import com.galvavo.supai.utils.LoadingDialogBuilder
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.view.ZBWebView
import com.galvavo.supai.view.dialog.base.BaseCenterDialog
import com.galvavo.supai.view.signture.util.DisplayUtil
import kotlinx.android.synthetic.main.dialog_turnplate_red.view.*

// 大转盘网页弹框
class SpTurnplateDialog : BaseCenterDialog() {

    private var clickConfirmListener: (() -> Unit?)? = null
    // Loading indicator for the page in progress; replaced at each page start and set back to null
    // when a page finishes while it is showing.
    private var loadingDialog: Dialog? = null
    private var urlStr = ""


    companion object {
        fun newInstance(): SpTurnplateDialog {
            val dialog = SpTurnplateDialog()
            return dialog
        }
    }


    override fun bindLayout(): Int = R.layout.dialog_turnplate_red

    override fun getWidth(): Int {
        // Screen width minus 20dp in pixels; for example, a 1080 px screen at density 3 gives 1080
        // - 60 = 1020 px.
        return PboApplication.SCREEN_WIDTH - DisplayUtil.dip2px(context, 20f)
    }

    override fun dialogBusiness(rootView: View) {


        val webView = rootView.findViewById<ZBWebView>(R.id.webView);
        // Registered before loadUrl, so the first page can already call App.copyAction.
        webView.addJavascriptInterface(this,"App")

        webView.loadUrl(urlStr);

        webView.setWebViewClient(object : WebViewClient() {


            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Loads each navigated URL in this same WebView and returns true, so the
                // navigation is not passed on to another app.
                view.loadUrl(url)

                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                // Dismisses any indicator left from an earlier start, for example during a
                // redirect, so only one loading dialog is open at a time.
                loadingDialog?.dismiss()
                loadingDialog = LoadingDialogBuilder.create().buildDialog(context)
                loadingDialog?.show()
            }

            override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)

            }


            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // 证书校验失败时不继续加载
                handler.cancel()
            }

            override fun onPageFinished(view: WebView, url: String) {
                // The reference is cleared only while the dialog is still showing; otherwise it
                // stays referenced until the next page start or onDestroy.
                if(loadingDialog != null && loadingDialog!!.isShowing){
                    loadingDialog?.dismiss()
                    loadingDialog = null
                }

            }

        });



        rootView.ivClose.clickWithTrigger {
            dismiss()
        }

    }

    // Called from page JavaScript as App.copyAction(text); it copies non-empty text to the
    // clipboard and shows a long toast, and does nothing for null or empty text.
    @JavascriptInterface
    fun copyAction(text:String){
        if(!StringUtils.isNullOrEmpty(text)){
            ClipboardUtils.copyText(context,text)
            ToastUtils2.showLong("已复制")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes a loading dialog that is still open if this dialog is destroyed before the page
        // finishes.
        if(loadingDialog!=null) loadingDialog?.dismiss()
    }


    fun setClickConfirmListener(listener: () -> Unit): SpTurnplateDialog {
        this.clickConfirmListener = listener
        return this

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setUrlStr(name: String): SpTurnplateDialog {
        this.urlStr = name
        return this
    }

}
