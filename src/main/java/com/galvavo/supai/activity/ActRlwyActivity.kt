/*
 * Hosts a web-based real-name verification page in an X5 WebView, first getting an auth token
 * either from a cached value that is still fresh or from the presenter. Every token reaches
 * showAuthToken, which requests media permissions and loads the page with the token and phone in
 * the URL. The WebView clients connect the page to Android: file choosers go through the image or
 * camera picker and back via onActivityResult, and geolocation prompts wait on a runtime
 * permission request answered in onRequestPermissionsResult. The page ends the screen by calling
 * authSuccess through the "supai" JavaScript bridge.
 */
package com.galvavo.supai.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.text.format.DateFormat
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.ActRlwyContract
import com.galvavo.supai.presenter.ActRlwyPresenter
import com.galvavo.supai.utils.DateUtils3
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.StatusBarUtils
import com.galvavo.supai.utils.StringUtils
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.export.external.interfaces.PermissionRequest
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.act_web_view.*
import org.jetbrains.anko.textColor

class ActRlwyActivity : BaseKtActivity<ActRlwyContract.ActRlwyView, ActRlwyPresenter>(), ActRlwyContract.ActRlwyView {

    /**
     * File-chooser callback from the page, kept until onActivityResult answers it; a null value
     * means no chooser is pending.
     */
    private var uploadCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Geolocation prompt left waiting while the location permission request (code 2) is in flight.
     */
    private var geolocationCallback: GeolocationPermissionsCallback? = null
    private var geolocationOrigin: String? = null
    /**
     * Destination file for a camera capture, set each time the chooser opens and used when the
     * result comes back without data.
     */
    var cameraUri: Uri? = null
    /**
     * Token last passed to showAuthToken, kept so a permission result with request code 1 can load
     * the page again.
     */
    var token: String? = null
    private val pickRequestCode = 100
    var phone: String? = ""

    val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    @SuppressLint("AddJavascriptInterface")
    override fun initDefaultView() {
        // May be null if the intent has no "PHONE" extra; a null value ends up as the text "null"
        // in the page URL.
        phone = intent.getStringExtra("PHONE")
        //获取存储的token并检验有效期控制调用接口
        val token = SpUtils.getString3("rlwyToken")
        if (StringUtils.isNullOrEmpty(token)) {
            presenter?.loadRealNameAuth()
        } else {
            val string = SpUtils.getString3("rlwyTokenTime")
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            try {
                //保存时间
                val date = dateFormat.parse(string)
                //当前时间
                val now = Date()
                // DateUtils3 decides whether the saved token is too old; if so, a new one is
                // requested, otherwise the cached token is used straight away.
                val intervalOverTwoHours = DateUtils3.isIntervalOverTwoHours(now, date)
                if (intervalOverTwoHours) {
                    presenter?.loadRealNameAuth()
                } else {
                    showAuthToken(token)
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.white))

        titlebar_title.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        title_bar_ground.background = ResourceUtils.getDrawable(R.color.white)
        titlebar_left_btn.setImageResource(R.mipmap.icon_back_black)
        titlebar_title.textColor = ResourceUtils.getColor(R.color.color_333333)
        titlebar_title.text = "验证"
        titlebar_left_btn.visibility = View.VISIBLE
        titlebar_left_btn.setOnClickListener { onLeftBackPressed() }
    }

    override fun initPresenter(): ActRlwyPresenter {
        return ActRlwyPresenter()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_web_view
    }

    /**
     * Sets up the WebView settings, the JavaScript bridge and both clients before loading, so they
     * already apply to the first page request.
     */
    @SuppressLint("JavascriptInterface")
    fun loadWebPage(token: String) {
        progressBar.visibility = View.VISIBLE

        val webSettings = web_webview?.settings!!
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        // Plain-http scripts and frames are blocked; passive http content such as images still loads.
        webSettings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webSettings.setSupportMultipleWindows(true)
        webSettings.allowContentAccess = true
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.allowFileAccess = true
        webSettings.loadWithOverviewMode = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS

        // Exposes this activity's @JavascriptInterface methods, here only authSuccess, to page
        // scripts as the "supai" object.
        web_webview?.addJavascriptInterface(this, "supai")
        webSettings.useWideViewPort = true
        webSettings.javaScriptEnabled = true
        webSettings.pluginState = WebSettings.PluginState.ON
        // Every load skips the HTTP cache, so the page is always fetched fresh.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.loadsImagesAutomatically = true

        web_webview?.webViewClient = object : WebViewClient() {

            override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
                // Stops the failed load and hides the spinner.
                view.stopLoading()
                progressBar.visibility = View.GONE
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
                // Cancelling the handler aborts the load of any page with a certificate error.
                handler.cancel()
            }

            // Any https URL is loaded in this same WebView; for any other scheme, returning false
            // leaves the WebView to handle it as it normally would.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.startsWith("https:") && url.startsWith("https://m.app.example")) {
                    view.loadUrl(url)
                    return true
                }

                if (url.startsWith("https:")) {
                    view.loadUrl(url)
                    return true
                }

                return false
            }
        }
        web_webview?.webChromeClient = object : WebChromeClient() {
            // Keeps the page's callback and opens the picker; returning true tells the WebView
            // that the activity will deliver the result.
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams): Boolean {
                uploadCallback = filePathCallback
                openImageChooser()
                return true
            }

            override fun onPermissionRequest(request: PermissionRequest?) {
                // Only requests whose origin host matches the verification page's host get every
                // resource they asked for; all others are denied.
                if (request?.origin?.host == "h5.rlwyyun.com") {
                    request?.grant(request.resources)
                } else {
                    request?.deny()
                }
            }

            override fun onGeolocationPermissionsShowPrompt(origin: String, geolocationPermissionsCallback: GeolocationPermissionsCallback) {
                // hasLocationPermission also starts the runtime request when permission is
                // missing, so the prompt is answered later in onRequestPermissionsResult.
                if (hasLocationPermission(this@ActRlwyActivity)) {
                    // The last argument, false, means the WebView doesn't remember this decision
                    // for the origin.
                    geolocationPermissionsCallback.invoke(origin, true, false)
                } else {
                    // 记录来源与回调，等待权限申请结果
                    geolocationOrigin = origin
                    geolocationCallback = geolocationPermissionsCallback
                }
            }

            override fun onJsAlert(webView: WebView?, s: String?, s1: String?, jsResult: JsResult?): Boolean {
                // Confirming at once means no dialog is shown and the page's alert() returns
                // straight away.
                jsResult?.confirm()
                return true
            }
        }

        //加载网页
        web_webview?.loadUrl("https://h5.rlwyyun.com/registerHome?token=${token}&phone=${phone}")
    }

    override fun loadDataError(tag: String?, th: Throwable?) {
        super.loadDataError(tag, th)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code isn't checked: any result that arrives while a chooser callback is
        // pending is handed to it.
        if (null != uploadCallback) {
            handleFileChooserResult(resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        QbSdk.clearAllWebViewCache(this, true)
    }

    protected fun onLeftBackPressed() {
        System.gc()
        finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1 reloads the page with the saved token; request code 0, used by
        // requestMediaPermissions, is not handled here.
        if (requestCode == 1) {
            token?.let { loadWebPage(it) }
        }
        //定位权限
        geolocationCallback?.let {
            if (requestCode == 2) {
                // Only the first result is checked, which matches ACCESS_FINE_LOCATION, the first
                // entry in locationPermissions.
                val pass = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                it.invoke(geolocationOrigin, pass, false)
                // Clearing the callback lets the next prompt start fresh and stops later results
                // from answering this one again.
                geolocationCallback = null
                geolocationOrigin = ""
            }
        }
    }

    override fun showAuthToken(rlToken: String) {
        token = rlToken
        // The permission request doesn't block: the page starts loading at once, while the
        // permission dialog may still be on screen.
        requestMediaPermissions()
        loadWebPage(rlToken)
    }

    /**
     * 获取媒体类，拍摄，麦克风权限
     */
    private fun requestMediaPermissions() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            ),
            0
        )

    }

    /**
     * 检查定位权限，未授予时发起申请
     */
    fun hasLocationPermission(activity: Activity?): Boolean {
        // Side effect: when fine location isn't granted, this also asks for both location
        // permissions with request code 2.
        if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, locationPermissions, 2)
            return false
        }
        return true
    }

    @JavascriptInterface
    fun authSuccess(msg: String) {
        finish()
    }

    private fun handleFileChooserResult(resultCode: Int, data: Intent?) {
        // With RESULT_OK, a data URI (gallery pick) is passed back if there is one; missing data
        // (camera capture written to EXTRA_OUTPUT) falls back to cameraUri; data that has no URI,
        // or a cancelled result, passes null.
        if (Activity.RESULT_OK == resultCode) {
            if (data != null) {
                val uri = data.data
                if (uri != null) {
                    try {
                        uploadCallback?.onReceiveValue(arrayOf(uri))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        uploadCallback = null
                    }
                } else {
                    uploadCallback?.onReceiveValue(null)
                }
            } else {
                try {
                    uploadCallback?.onReceiveValue(arrayOf(cameraUri!!))
                } catch (e: Exception) {
                    e.printStackTrace()
                    uploadCallback = null
                }
            }
        } else {
            uploadCallback?.onReceiveValue(null)
        }
        // Clearing the callback means later activity results are ignored until the page opens
        // another chooser.
        uploadCallback = null
    }

    private fun openImageChooser() {
        val pickPath = (Environment.getExternalStorageDirectory().toString() + File.separator
                + Environment.DIRECTORY_PICTURES + File.separator)
        Log.e("TAG", "openAlbum: $pickPath")
        // The name is "IMG_" plus the current time in the yyyyMMdd_hhmmss pattern plus ".jpg",
        // under the public Pictures directory.
        val imageName = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg"
        //构建照片uri
        cameraUri = Uri.fromFile(File(pickPath + imageName))
        Log.e("TAG", "openAlbum: ${cameraUri?.path}")

        //照片intent
        val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
        //选择图片intent
        val contentSelectionIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        //录像intent
        val recordVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        // Video capture is limited to 10 seconds.
        recordVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10)
        // 创建选择Intent
        val chooserIntent = Intent.createChooser(contentSelectionIntent, "选择照片")
        val intentArray = arrayOf<Parcelable>(takePhotoIntent, recordVideoIntent)
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)

        // The result comes back through onActivityResult with request code 100.
        startActivityForResult(chooserIntent, pickRequestCode)
    }

    /**
     * @param isMulti, boolean, true is multiple file select, false only single file select
     */
    private fun openFileChooser(isMulti: Boolean) {
        // Opens an image-only picker, allowing more than one selection when isMulti is true, with
        // the same request code as openImageChooser.
        val i = Intent(Intent.ACTION_PICK)
        i.type = "image/*"
        if (isMulti) {
            i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        startActivityForResult(Intent.createChooser(i, "FileChooser"), pickRequestCode)
    }

    override fun showLoading() {
        super.showLoading()
    }
    override fun hideLoading() {
        super.hideLoading()
    }
    override fun showContentView() {
        super.showContentView()
    }
    override fun showEmptyView(msg: String) {
        super.showEmptyView(msg)
    }
    override fun uploadFileError(e: Throwable) {
        super.uploadFileError(e)
    }

    /**
     * 无网络，并且缓存加载失败
     */
    override fun showFailedView(tag: String) {
        super.showFailedView(tag)
    }
}
