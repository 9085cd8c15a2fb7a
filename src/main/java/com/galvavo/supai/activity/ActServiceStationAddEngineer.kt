/*
 * Collects an engineer's name and phone number, validates them, and rejects a number already held
 * by the engineers list the caller passed in. It then searches the server by phone and returns the
 * found record to the caller through setResult. The caller supplies the existing list as the
 * parcelable list "object" inside the bundle extra "data". The reply comes back as the Intent
 * extra "object" with RESULT_OK. Page analytics start in onResume and end in onPause.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.MyEngineerBean
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import java.util.ArrayList

class ActServiceStationAddEngineer : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_service_station_add_engineer)
        // Dark status-bar icons on a white bar, with fitsSystemWindows keeping the layout below
        // it.
        statusBarHelper = StatusBarHelper.with(this)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
        statusBarHelper?.init()
        findViewById<TextView>(R.id.titlebar_title).text = ResourceUtils.getString2(R.string.text_add_engineer)
        findViewById<ImageButton>(R.id.titlebar_left_btn).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.title_bar_ground).setBackgroundColor(ResourceUtils.getColor(R.color.white))
        findViewById<TextView>(R.id.titlebar_title).setTextColor(ResourceUtils.getColor(R.color.color_333333))
        findViewById<ImageButton>(R.id.titlebar_left_btn).setImageResource(R.mipmap.icon_back_black)
        // The bundle is optional; without it engineers stays null and the duplicate check is
        // skipped.
        val bundle = intent.getBundleExtra("data")
        bundle?.let {
            engineers = it.getParcelableArrayList("object")
        }
        setupClickListeners()
    }

    private var statusBarHelper: StatusBarHelper? = null

    /**
     * Existing engineers from the caller, used only to compare handset numbers.
     */
    private var engineers: ArrayList<MyEngineerBean>? = null

    override fun onDestroy() {
        super.onDestroy()
        statusBarHelper?.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Ends the page timing that onResume started, under the same page name.
        AnalyticsUtils.endPageAndPause(this, getString(R.string.text_umeng_service_station_auth_add_engineer))
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtils.startPageAndResume(this, getString(R.string.text_umeng_service_station_auth_add_engineer))
    }

    fun setupClickListeners() {
        findViewById<ImageButton>(R.id.titlebar_left_btn).clickWithTrigger {
            finish()
        }
        findViewById<TextView>(R.id.tv_confirm).clickWithTrigger {
            // The checks run in order: name blank, phone blank, phone format, then duplicate. Each
            // failure shows a toast and returns from the click lambda, leaving the form open.
            val realName = findViewById<EditText>(R.id.et_engineer_name).text.toString()
            if (StringUtils.isBlankOrNull(realName)) {
                ToastUtils2.showShort("请填写工程师姓名")
                return@clickWithTrigger
            }
            val tel = findViewById<EditText>(R.id.et_id_phone).text.toString()
            if (StringUtils.isBlankOrNull(tel)) {
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_warn_phone))
                return@clickWithTrigger
            }
            if (!StringUtils.isValidTrimmed(tel)) {
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_contacts_number_format_error))
                return@clickWithTrigger
            }
            // 判断当前手机号是否重复添加
            if (!CollectionUtil.isCollectionEmpty(engineers)) {
                try {
                    // Compares the trimmed input exactly with each handset, so a number typed with
                    // surrounding spaces still matches. Returning to the clickWithTrigger label
                    // exits the whole handler, so no request is sent.
                    engineers!!.forEach {
                        if (tel.trim() == it.handset) {
                            // 该手机号已存在，禁止添加
                            ToastUtils2.show("工程师已被添加，不可重复添加")
                            return@clickWithTrigger
                        }
                    }
                } catch (e: Exception) {
                    // An exception while scanning is only printed, and the request still goes
                    // ahead.
                    e.printStackTrace()
                }
            }
            postEngineerInfo(realName.trim(), tel.trim())
        }
    }

    /**
     * The server is searched by phone only; the name is used only to fill in a blank trueName.
     */
    private fun postEngineerInfo(name: String, strPhone: String) {
        val params = mutableMapOf<String, Any>()
        params["userHandSet"] = strPhone.trim()
        val map = okUtills.getSignParamer(params)
        RxSchedulers.withErrorHandling(
            retrofitUtils
                .getApi()
                .searchEngineer(retrofitUtils.buildJsonBody(map))
        ).compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe { showWaitLoadingDialog() }
            .doFinally { hintWaitLoadingDialog() }
            .subscribe({
                // On result 1, the found record gets the typed name if its trueName is blank and
                // isPerfect set to 1. It is then returned and the screen closes. Other results
                // show the server message and keep the form open.
                if (it.result == 1) {
                    val data = it.data
                    if (StringUtils.isBlankOrNull(data.trueName)) {
                        data.trueName = name
                    }
                    data.isPerfect = 1
                    val intent = Intent()
                    intent.putExtra("object", data)
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    ToastUtils2.showShort(it.message)
                }
            }) {
                // Errors are reported to analytics and show a generic submit-error toast;
                // doFinally has already hidden the loading dialog.
                AnalyticsUtils.reportException(this, it)
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_submit_error))
            }
    }

}
