/*
 * Shows a success screen after a job is sent, paid or submitted, with the title, warning text,
 * icon and an optional countdown all chosen by the integer "type" in the intent's "data" bundle.
 * onCreate styles the title bar, reads type, id and time, and fills the views for types 2, 17, 3,
 * 10 and 15. For type 17 it also starts a countdown to the end of the promised response window.
 * The view-job button calls jumpToDetail, which uses the same type to open one of two detail
 * screens and then finishes this screen. onDestroy releases the status bar helper and stops the
 * countdown.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.view.CountDownTimerView
import com.ypy.eventbus.EventBus

class ActBigCustomerSendWorkSuccess : BaseActivity() {
    /**
     * Set from the bundle in onCreate and read again in jumpToDetail, so both the layout and the
     * navigation follow the same value.
     */
    private var type = 0
    /**
     * Kept as a string; it is passed unchanged to the live detail screen and converted to Int for
     * the sent-job detail screen.
     */
    private var jobId: String? = null
    /**
     * Only set for type 17, where it holds the date-time string used as the start of the response
     * window.
     */
    private var objectExtra: String? = null

    private var statusBar: StatusBarHelper? = null

    fun initClickListeners() {
        findViewById<ImageButton>(R.id.titlebar_left_btn).clickWithTrigger {
            this@ActBigCustomerSendWorkSuccess.finish()
        }
        findViewById<TextView>(R.id.tv_look_work).clickWithTrigger {
            jumpToDetail()
        }
    }

    fun jumpToDetail() {
        try {
            // Types 10 and 15 go to the live job detail with the id as a string and an ACT_LIVE
            // origin; every other type goes to the sent-job detail.
            if (type == 10 || type == 15) {
                val intent = Intent(
                    this@ActBigCustomerSendWorkSuccess,
                    ActLiveWorkDetail::class.java
                )
                intent.putExtra("id", jobId)
                intent.putExtra("from", "ACT_LIVE")
                startActivity(intent)
            } else {
                // Events with codes 12 and 13 are posted to the default EventBus before the
                // sent-job detail screen is started.
                EventBus.getDefault().post(MyEvent(12))
                EventBus.getDefault().post(MyEvent(13))
                try {
                    val intent = Intent(
                        this,
                        ActSendJobDetail::class.java
                    )
                    // The conversion throws if jobId is null or not numeric; the catch below
                    // prints the stack trace, no detail screen opens, and execution still reaches
                    // finish().
                    intent.putExtra("id", jobId!!.toInt())
                    // Type 2 maps to detail type 2; every other type reaching this branch, such as
                    // 17 or 3, maps to 1.
                    if (type == 2) {
                        intent.putExtra("type", 2)
                    } else {
                        intent.putExtra("type", 1)
                    }
                    startActivity(intent)
                } catch (e: Exception) {
                    try {
                        e.printStackTrace()
                    } catch (e1: NumberFormatException) {
                        AnalyticsUtils.reportException(
                            this@ActBigCustomerSendWorkSuccess,
                            e1.fillInStackTrace()
                        )
                        return
                    }
                }
            }
        } catch (e: NumberFormatException) {
            AnalyticsUtils.reportException(this@ActBigCustomerSendWorkSuccess, e.fillInStackTrace())
            return
        }
        // This screen closes after navigation, so pressing back on the detail screen does not
        // return here.
        try {
            this@ActBigCustomerSendWorkSuccess.finish()
        } catch (e: NumberFormatException) {
            AnalyticsUtils.reportException(this@ActBigCustomerSendWorkSuccess, e.fillInStackTrace())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_big_customer_send_work_success)
        // The helper is kept in a field so onDestroy can release it.
        statusBar = StatusBarHelper.with(this)
            .setFitsSystemWindow(true)
            .setLightStatusBar(true)
            .setStatusBarColor(R.color.white)
        statusBar?.apply()
        findViewById<TextView>(R.id.titlebar_title).setTextColor(
            ResourceUtils.getColor(
                R.color.color_333333
            )
        )
        findViewById<ImageButton>(R.id.titlebar_left_btn).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.title_bar_ground).setBackgroundColor(0xffffffff.toInt())
        findViewById<ImageButton>(R.id.titlebar_left_btn).setImageResource(R.mipmap.icon_back_black)

        val bundle = intent.getBundleExtra("data")
        // Listeners and type-specific content are only set when the bundle exists; otherwise the
        // screen closes right after the title bar is styled.
        if (bundle == null) {
            this@ActBigCustomerSendWorkSuccess.finish()
            return
        }
        initClickListeners()
        type = bundle.getInt("type")
        jobId = bundle.getString("id")
        // Response window in hours. It is only used by type 17, where 0 (also the value for a
        // missing key) is replaced by 4.
        var time = bundle.getInt("time")
        // Types 2, 3, 10 and 15 hide the countdown and type 17 shows it. An unlisted type changes
        // none of these views and leaves each at its layout default.
        if (2 == type) {
            //发布工单
            findViewById<TextView>(R.id.id_tv_count_down).visibility = View.GONE
            findViewById<CountDownTimerView>(R.id.view_count_down).visibility =
                View.GONE
            findViewById<TextView>(R.id.titlebar_title).text =
                ResourceUtils.getString2(R.string.text_send_work)
            findViewById<TextView>(R.id.tv_warn).text =
                "您的项目型工单已经成功发布，请耐心等待或者咨询000-00000000电话。"
            findViewById<TextView>(R.id.id_tv_send_work_success).text =
                ResourceUtils.getString2(R.string.text_big_customer_send_work_success)
            findViewById<ImageView>(R.id.id_img_top).setImageResource(R.mipmap.icon_big_customer_send_success)
        } else if (17 == type) {
            //发单
            findViewById<TextView>(R.id.id_tv_count_down).visibility = View.VISIBLE
            findViewById<CountDownTimerView>(R.id.view_count_down).visibility =
                View.VISIBLE
            findViewById<TextView>(R.id.titlebar_title).text =
                ResourceUtils.getString2(R.string.text_pay_deposit)
            if (time == 0) {
                time = 4

            }
            // The time value appears twice in the text, so with the default the message promises a
            // 4-hour response.
            val s = """
                恭喜您发单成功！迅达承诺B2B发单成功后，${time}小时响应时间，请您耐心等候。
                备注：${time}小时响应：早上8点至晚8点结束（含周末，不含法定节假日）
                请耐心等待或者咨询000-00000000电话。
                """.trimIndent()
            // The grey 14-size span starts at the first '备' character, which begins the remark
            // line, and runs to the end of the text.
            val index = s.indexOf('备')
            val span = StringUtils.createColorAndSizeSpan(
                s,
                ResourceUtils.getColor(R.color.color_999999),
                14,
                index,
                s.length - 1
            )
            findViewById<TextView>(R.id.tv_warn).text = span
            findViewById<TextView>(R.id.id_tv_send_work_success).text =
                ResourceUtils.getString2(R.string.text_big_customer_send_work_success)
            findViewById<ImageView>(R.id.id_img_top).setImageResource(R.mipmap.icon_big_customer_send_success)
            // The countdown below parses this string as the moment the response window began.
            objectExtra = bundle.getString("object")
        } else if (3 == type) {
            //工单托管银行汇票提交成功
            findViewById<TextView>(R.id.id_tv_count_down).visibility = View.GONE
            findViewById<CountDownTimerView>(R.id.view_count_down).visibility =
                View.GONE
            findViewById<TextView>(R.id.titlebar_title).text =
                ResourceUtils.getString2(R.string.text_pay_deposit)
            findViewById<TextView>(R.id.tv_warn).text =
                ResourceUtils.getString2(R.string.text_big_customer_send_work_success_bank_warn)
            findViewById<TextView>(R.id.id_tv_send_work_success).text =
                ResourceUtils.getString2(R.string.text_commit_success)
            findViewById<ImageView>(R.id.id_img_top).setImageResource(R.mipmap.icon_bank_remittance_success)
        } else if (10 == type) {
            findViewById<TextView>(R.id.id_tv_count_down).visibility = View.GONE
            findViewById<CountDownTimerView>(R.id.view_count_down).visibility =
                View.GONE
            // Types 10 and 15 also hide the view-job button, leaving only the back button.
            findViewById<TextView>(R.id.tv_look_work).visibility = View.GONE
            findViewById<TextView>(R.id.titlebar_title).text =
                ResourceUtils.getString2(R.string.text_pay_deposit)
            findViewById<TextView>(R.id.tv_warn).text =
                ResourceUtils.getString2(R.string.text_big_customer_send_work_success_bank_warn)

            findViewById<TextView>(R.id.id_tv_send_work_success).text =
                ResourceUtils.getString2(R.string.text_commit_success)
            findViewById<ImageView>(R.id.id_img_top).setImageResource(R.mipmap.icon_bank_remittance_success)
        } else if (15 == type) {
            findViewById<TextView>(R.id.id_tv_count_down).visibility = View.GONE
            findViewById<CountDownTimerView>(R.id.view_count_down).visibility =
                View.GONE
            findViewById<TextView>(R.id.tv_look_work).visibility = View.GONE
            findViewById<TextView>(R.id.titlebar_title).text =
                ResourceUtils.getString2(R.string.text_pay_deposit)
            findViewById<TextView>(R.id.tv_warn).text =
                ResourceUtils.getString2(R.string.text_warn_free_pay_success)
            findViewById<TextView>(R.id.id_tv_send_work_success).text =
                ResourceUtils.getString2(R.string.text_warn_pay_success)
            findViewById<ImageView>(R.id.id_img_top).setImageResource(R.mipmap.icon_big_customer_send_success)
        }
        // The visibility set above decides whether the countdown runs, so this block follows the
        // type 17 branch without repeating the type check.
        if (findViewById<CountDownTimerView>(R.id.view_count_down).visibility == View.VISIBLE) {
            try {
                //显示还有多少小时响应
                //--->时间差 = 响应时间 * 3600000 + 跳转页面时间 - 当前时间
                val parseTimeMillis = DateUtils2.parseDateTimeToMillis(objectExtra)
                // Worked example: time 4 gives 4 × 3600 × 1000 = 14,400,000 ms; if the parsed
                // start was one hour ago, the remainder is 14,400,000 − 3,600,000 = 10,800,000 ms.
                // The product is computed in Int before it is widened to Long.
                var responseMissTime: Long = (time * 3600 * 1000).toLong()
                responseMissTime = parseTimeMillis + responseMissTime - System.currentTimeMillis()
                // The three returned parts are passed in order to setTime before start. Any
                // exception from parsing or splitting is printed, and the countdown is left
                // unstarted.
                val hourMinSecond = DateUtils2.splitMillisToClock(responseMissTime)
                findViewById<CountDownTimerView>(R.id.view_count_down)
                    .setTime(hourMinSecond[0], hourMinSecond[1], hourMinSecond[2])
                    .start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        statusBar?.release()
        // The view exists even when the bundle was missing, because setContentView ran first; the
        // ?. skips stop() if the lookup returns null.
        findViewById<CountDownTimerView>(R.id.view_count_down)?.stop()
    }
}
