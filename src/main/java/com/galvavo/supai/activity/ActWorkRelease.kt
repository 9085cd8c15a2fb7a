/*
 * A deprecated screen where the user types a release reason for one job and sends it to the
 * releaseJob API. onCreate sets up the status bar config, styles the title bar and reads the job
 * id from the "data" bundle extra, and only then wires the click listeners, so a missing bundle
 * closes the screen with no handlers attached. Tapping submit shows a toast for a reason that
 * StringUtils reports as blank or null. Otherwise submitRelease signs the jobId, userCode and
 * remark, shows a loading dialog during the request, and on result 1 posts events 15 and 16 and
 * closes the screen. The status bar config is kept in a field so that onDestroy can release it.
 */
package com.galvavo.supai.activity

import android.annotation.SuppressLint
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
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserRoles
import com.ypy.eventbus.EventBus

/**
 * 包名：com.galvavo.supai.activity
 * 類介紹：作廢
 */
@Deprecated("已过时")
class ActWorkRelease: BaseActivity() {
    /**
     * Set in onCreate and kept only so that onDestroy can call destroy() on it.
     */
    private var statusBarConfig: StatusBarHelper? = null
    /**
     * Read from the "id" key of the "data" bundle. It stays 0 until onCreate reads it, and
     * Bundle.getInt also gives 0 when the key is absent.
     */
    private var jobId: Int = 0

    @SuppressLint("CheckResult")
    private fun submitRelease(remark: String) {
        // LinkedHashMap keeps the insertion order jobId, userCode, releaseRemark when the map is
        // handed to getSignParamer.
        val paramer = LinkedHashMap<String, Any>()
        paramer["jobId"] = jobId
        val userCode = UserRoles.getUserCode()
        paramer["userCode"] = userCode
        paramer["releaseRemark"] = remark
        val finalMap = okUtills.getSignParamer(paramer)
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().releaseJob(retrofitUtils.buildJsonBody(finalMap)))
            .compose(
                bindUntilEvent(
                    LifecycleEvent.DESTROY
                )
            )
            .doOnSubscribe {
                showWaitLoadingDialog()
            }
            .doFinally {
                // doFinally runs on success, on error and on disposal alike, so the loading dialog
                // is always hidden.
                hintWaitLoadingDialog()
            }
            .subscribe({ bean ->
                if (null != bean) {
                    val desMsg = bean!!.message
                    // The server message is toasted for every non-null response, but only result 1
                    // posts the events and finishes the screen.
                    if (bean.result == 1) {
                        EventBus.getDefault().post(
                            MyEvent(15)
                        )
                        EventBus.getDefault().post(
                            MyEvent(16)
                        )
                        finish()
                    }
                    ToastUtils2.showShort(desMsg)
                }
            }, { throwable ->
                val errorMsg = ResourceUtils.getString2(R.string.text_net_error)
                ToastUtils2.showShort(errorMsg)
                AnalyticsUtils.reportException(this,throwable)
            })
    }

    fun initClickListeners() {
        findViewById<ImageButton>(R.id.titlebar_left_btn).clickWithTrigger {
            finish()
        }
        findViewById<TextView>(R.id.tv_submit).clickWithTrigger {
            val editText: EditText? = findViewById(R.id.et_release_reason)
            val reason = editText!!.text.toString()
            if (StringUtils.isBlankOrNull(reason)) {
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_work_release_reason))
            } else {
                submitRelease(reason)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_work_release)
        val statusBarConfig = StatusBarHelper.with(this)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .keyboardEnable(true)
            .setOnKeyboardListener { isDark, mOffset ->
                if (isDark) {
                    // The submit button is hidden while the keyboard listener's first argument is
                    // true and shown again when it is false.
                    findViewById<TextView?>(R.id.tv_submit)!!.visibility = View.GONE
                } else {
                    findViewById<TextView?>(R.id.tv_submit)!!.visibility = View.VISIBLE
                }
            }
        this.statusBarConfig=statusBarConfig
        statusBarConfig?.init()
        findViewById<ImageButton?>(R.id.titlebar_left_btn)!!.visibility = View.VISIBLE
        findViewById<TextView?>(R.id.titlebar_title)!!
            .text = ResourceUtils.getString2(R.string.text_work_release_title)
        findViewById<RelativeLayout?>(R.id.title_bar_ground)!!.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        findViewById<TextView?>(R.id.titlebar_title)!!.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        findViewById<ImageButton?>(R.id.titlebar_left_btn)!!.setImageResource(R.mipmap.icon_back_black)
        val bundle = intent.getBundleExtra("data")
        if (null == bundle) {
            finish()
            return
        }
        // Listeners are attached before jobId is read, but no click can be handled until onCreate
        // returns, so a submit always sees the bundle's id.
        initClickListeners()
        jobId = bundle.getInt("id")
    }

    override fun onDestroy() {
        super.onDestroy()

        statusBarConfig?.destroy()
    }

}
