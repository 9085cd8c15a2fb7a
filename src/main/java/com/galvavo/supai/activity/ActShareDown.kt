/*
 * Shows one invoice file: reads the invoice id and file URL from the launching Intent, previews
 * PDFs served over http or https through a local asset page, and fetches the invoice details to
 * prefill the mail address. Each network call is signed by okUtills, sent through retrofitUtils
 * and bound to the DESTROY lifecycle event, so its subscription stops when the screen is
 * destroyed. Buttons open the include-work screen, share the link, download the file through the
 * storage permission request, or submit a mail address. init must run before checkArguments
 * because the latter writes into views, and listeners are attached only when the arguments are
 * present.
 */
package com.galvavo.supai.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.common.SystemPermissionUtil
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CommonRespBean
import com.galvavo.supai.model.ServiceInvoiceDetailResBean
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.UMShareDialog
import com.umeng.socialize.UMShareAPI
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.act_share_down.*
import java.io.File

class ActShareDown : BaseActivity() {

    // 发票id
    private var invoiceId = 0

    // 文件地址
    private var fileUrl = ""

    // 发票详情实体
    private lateinit var invoiceBean: ServiceInvoiceDetailResBean.DataBean

    // 下载保存路径
    private var filePath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_share_down)
        // 初始化
        init()
        // 检测外传参数，缺失时结束页面
        if (!checkArguments()) return
        // 获取发票信息接口
        requestInvoiceDetail()
        // 设置监听
        setListeners()
    }

    /**
     * Styles the title bar; the right button gets its text here, but its click handler only in
     * setListeners.
     */
    private fun init() {
        title_bar_ground.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        titlebar_title.text = ResourceUtils.getString2(R.string.text_title_service_invoice_detail)
        titlebar_title.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        titlebar_left_btn.visibility = View.VISIBLE
        titlebar_left_btn.setImageResource(R.mipmap.icon_back_black)
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        titlebar_right_btn.visibility = View.VISIBLE
        titlebar_right_btn.text = ResourceUtils.getString2(R.string.text_include_work)
        titlebar_right_btn.setTextColor(ResourceUtils.getColor(R.color.color_333333))
    }

    private fun checkArguments(): Boolean {
        // The caller puts id and invoiceFileUrl in a nested Bundle under the "data" key, not
        // directly in the Intent extras.
        val mArgs = intent.getBundleExtra("data")
        if (mArgs == null) {
            finish()
            return false
        }
        invoiceId = mArgs.getInt("id")
        fileUrl = mArgs.getString("invoiceFileUrl")!!
        val name = StringUtils.getFileName(fileUrl)
        tv_name.text = "文件名：$name"
        val extensionName = getFileExtension(name)
        val extension = extensionName.toLowerCase()
        val scheme = Uri.parse(fileUrl).scheme?.toLowerCase()
        // Only a pdf extension with an http or https scheme is previewed; a .jpg URL, or a URL
        // with no scheme (scheme is null), falls through to the toast asking the user to download
        // the file.
        if (TextUtils.equals("pdf", extension) && (scheme == "http" || scheme == "https")) {
            try {
                setupWebView()
                // Uri.encode keeps the URL's own slashes, question marks and ampersands from
                // breaking the pdfpath query parameter of the asset page.
                recyclerView!!.loadUrl("file:///android_asset/mypdf.html?pdfpath=" + Uri.encode(fileUrl))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            ToastUtils2.showLong("加载发票失败，请下载查看")
        }
        return true
    }

    private fun setListeners() {
        titlebar_right_btn.clickWithTrigger {
            val mArgs = Bundle()
            mArgs.putInt("id", invoiceId)
            // Only the invoice id is passed on to the include-work screen.
            launchActivity(ActInvoiceManageIncludeWork::class.java, mArgs)
        }
        tv_share.clickWithTrigger {
            // Shares the raw file URL as the link, with a fixed title, description and thumbnail.
            UMShareDialog.newInstance()
                    .setShareTitle("发票")
                    .setShareDesp("发票链接")
                    .setShareImageUrl("https://www.share.example/UploadPic/company/2017041309531700001.png")
                    .setShareListener { }
                    .setShareUrl(fileUrl)
                    .show(supportFragmentManager)
        }
        tv_download.clickWithTrigger {
            // downloadFile is passed as a callback rather than called here, so the download starts
            // from SystemPermissionUtil's handling of the storage request.
            SystemPermissionUtil.requestPermission(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    ResourceUtils.getString2(R.string.text_storage), { downloadFile() })
        }
        tv_mail.clickWithTrigger {
            // Characters up to and including space, such as tabs and newlines, are trimmed, so an
            // address of only whitespace counts as empty.
            val strMail = et_mail.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(strMail)) {
                ToastUtils2.showLong("邮箱地址为空")
                return@clickWithTrigger
            }
            // submitMailAddress reads and trims the field again itself instead of taking strMail.
            submitMailAddress()
        }
    }

    /**
     * 获取发票详情
     */
    private fun requestInvoiceDetail() {
        val param = LinkedHashMap<String, Any>()
        // Role level 1 gets a "p" prefix and level 2 an "e" prefix, so user id 42 becomes "p42" or
        // "e42"; any other level sends no UserCode.
        if (UserRoles.getRoleLevel() == 1) {
            param["UserCode"] = "p" + UserInfoUtils.getUserId()
        } else if (UserRoles.getRoleLevel() == 2) {
            param["UserCode"] = "e" + UserInfoUtils.getUserId()
        }
        param["IsReceiver"] = false
        param["InvoiceId"] = invoiceId
        // Signing happens after every key is set; LinkedHashMap keeps them in the order UserCode,
        // IsReceiver, InvoiceId.
        val mParam = okUtills!!.getSignParamer(param)
        val call =
                retrofitUtils!!.getApi().getInvoiceDetail(retrofitUtils!!.buildJsonBody(mParam))
        RxSchedulers.withErrorHandling(call)
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .doOnSubscribe {
                    showDetailLoading(it)
                }
                .doFinally {
                    hideDetailLoading()
                }
                .subscribe({
                    onDetailLoaded(it)
                }, {
                    onDetailError(it)
                })
    }

    /**
     * The Disposable is received but not used; this only opens the shared waiting dialog.
     */
    private fun showDetailLoading(it: Disposable) {
        showWaitLoadingDialog()
    }

    private fun hideDetailLoading() {
        hintWaitLoadingDialog()
    }

    private fun onDetailLoaded(it: ServiceInvoiceDetailResBean) {
        // Any other result shows the server message and leaves invoiceBean unset and the mail
        // field untouched.
        if (it.result == 1) {
            invoiceBean = it.data
            et_mail.setText(invoiceBean.invoice.invoiceMailAddress)
        } else {
            ToastUtils2.showShort(it.message)
        }
    }

    /**
     * Network or parse failures are reported to analytics and shown as a generic network error,
     * unlike a non-1 result, which shows the server message.
     */
    private fun onDetailError(it: Throwable) {
        AnalyticsUtils.reportException(
                this,
                it
        )
        ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
    }

    /**
     * 设置webview
     */
    private fun setupWebView() {
        recyclerView!!.isHorizontalScrollBarEnabled = false
        recyclerView!!.isVerticalScrollBarEnabled = false
        // Stops configuring if there is no settings object, keeping the scroll bar changes already
        // made.
        val webSettings = recyclerView!!.settings ?: return
        webSettings.textZoom = 100
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.setAppCacheEnabled(true)
        // The app cache limit is 1024 * 1024 * 8 bytes, that is 8 MiB, stored under the app's
        // cache directory.
        webSettings.setAppCacheMaxSize((1024 * 1024 * 8).toLong())
        val appCachePath = cacheDir.absolutePath
        webSettings.setAppCachePath(appCachePath)
        webSettings.savePassword = false
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.displayZoomControls = false
        webSettings.allowUniversalAccessFromFileURLs = true
        webSettings.userAgentString = ""
        webSettings.allowFileAccess = true
    }

    private fun getFileExtension(name: String): String {
        // For "a.b.PDF", lastIndexOf gives 3 and the result is "PDF"; a name with no dot gives -1
        // + 1 = 0, so the whole name is returned.
        return name.substring(name.lastIndexOf(".") + 1)
    }

    /**
     * 下载发票
     */
    private fun downloadFile() {
        // The label shows progress until onDownloadFinished or onDownloadError resets it to the
        // fixed download text.
        tv_download.text = ResourceUtils.getString2(R.string.text_downloading)
        filePath =
            File(ActFileDisplay.getDownloadDir(), StringUtils.getFileName(fileUrl)).absolutePath

        retrofitUtils!!
            .downloadFile(
                StringUtils.utf8PercentEncode(fileUrl),
                filePath
            )
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .subscribe({
                onDownloadFinished(it)
            }, {
                onDownloadError(it)
            })
    }

    private fun onDownloadFinished(downloadFile: File?) {
        // A null file is treated as a failure and shows the same message as onDownloadError.
        if (downloadFile != null) {
            ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_download_file_dir))
        } else {
            ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_download_fail))
        }
        tv_download.text = "下载发票"
    }

    private fun onDownloadError(error: Throwable) {
        error.printStackTrace()
        AnalyticsUtils.reportException(
                this,
                error
        )
        ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_download_fail))
        tv_download.text = "下载发票"
    }

    /**
     * 提交邮箱地址
     */
    private fun submitMailAddress() {
        val str = et_mail.text.toString().trim { it <= ' ' }
        val param = LinkedHashMap<String, Any>()
        if (UserRoles.getRoleLevel() == 1) {
            param["UserCode"] = "p" + UserInfoUtils.getUserId()
        } else if (UserRoles.getRoleLevel() == 2) {
            param["UserCode"] = "e" + UserInfoUtils.getUserId()
        }
        // The same invoice id goes under DistributionInvoiceId here, but under InvoiceId in the
        // detail request.
        param["DistributionInvoiceId"] = invoiceId
        param["InvoiceMailAddress"] = str
        val mParam = okUtills!!.getSignParamer(param)
        val call =
                retrofitUtils!!.getApi().invoiceSendMail(retrofitUtils!!.buildJsonBody(mParam))
        RxSchedulers.withErrorHandling(call)
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .doOnSubscribe {
                    showMailLoading(it)
                }
                .doFinally {
                    hideMailLoading()
                }
                .subscribe({
                    onMailSubmitted(it)
                }, {
                    onMailError(it)
                })
    }

    private fun showMailLoading(it: Disposable) {
        showWaitLoadingDialog()
    }

    private fun hideMailLoading() {
        hintWaitLoadingDialog()
    }

    /**
     * Shows the server message whatever the result code, unlike onDetailLoaded.
     */
    private fun onMailSubmitted(it: CommonRespBean) {
        ToastUtils2.showShort(it.message)
    }

    private fun onMailError(it: Throwable) {
        AnalyticsUtils.reportException(
                this,
                it
        )
        // Failures point the user to customer service instead of showing the network error text.
        ToastUtils2.showShort(ResourceUtils.getString2(R.string.contact_cxustomer_service))
    }

    override fun onDestroy() {
        // The view is destroyed before super.onDestroy so the loaded preview page is released
        // along with the screen.
        if (recyclerView != null) {
            recyclerView!!.destroy()
        }
        super.onDestroy()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to UMShareAPI so share flows started from UMShareDialog receive
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }
}
