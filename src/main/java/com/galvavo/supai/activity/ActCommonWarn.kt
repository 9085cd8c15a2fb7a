/*
 * Shows a one-screen result notice after an action finishes, choosing the title, icon, message and
 * an optional follow-up link from an integer type passed in the launching intent's "data" bundle.
 * onCreate reads "id" and "type" from that bundle, styles the title bar, attaches click handlers,
 * then calls applyWarnType to fill the views for that type. Only type 5 reveals the mail-info
 * block and starts a network request, whose response fillMailInfo writes into three title/value
 * rows. The tv_detail click branches on the same type and id to open a follow-up screen for types
 * 7, 10 and 11 and close this one.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.SupaiMailInfoResBean
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import kotlinx.android.synthetic.main.activity_act_common_warn.*

class ActCommonWarn : BaseActivity() {


    // Holds the "data" extra; it is assigned in onCreate before any other method reads it, so
    // reading it earlier would throw.
    private lateinit var bundle: Bundle
    // Stays -1 until onCreate reads the "type" key; applyWarnType and the tv_detail click both
    // branch on it, so it must be set before either runs.
    private var warnType = -1
    // Passed as the "id" extra to the follow-up screen for types 10 and 11; the other types never
    // read it.
    private var warnId = -1


    // Views change only when the response has result == 1 and a non-empty data list; otherwise the
    // rows keep their layout text. Entries map by position: index 0 fills the address row, 1 the
    // receive row and 2 the phone row, each showing the entry's name and value. A null entry
    // leaves its own row unchanged, while the later rows still fill.
    private fun fillMailInfo(supaiMailInfoResBean: SupaiMailInfoResBean) {
        if (supaiMailInfoResBean.result == 1) {
            val mailInfoBeanList: List<SupaiMailInfoResBean.DataBean?>? = supaiMailInfoResBean.data
            if (!CollectionUtil.isCollectionEmpty(mailInfoBeanList)) {
                var mailInfoBean: SupaiMailInfoResBean.DataBean?
                mailInfoBean = mailInfoBeanList!![0];
                if (mailInfoBean != null) {
                    tv_address_title.text = mailInfoBean.name
                    tv_address_value.text = mailInfoBean.value
                }
                mailInfoBean = mailInfoBeanList[1]
                if (mailInfoBean != null) {
                    tv_receive_title.text = mailInfoBean.name
                    tv_receive_value.text = mailInfoBean.value
                }
                mailInfoBean = mailInfoBeanList[2]
                if (mailInfoBean != null) {
                    tv_phone_title.text = mailInfoBean.name
                    tv_phone_value.text = mailInfoBean.value
                }
            }
        }
    }

    // A load failure is only reported to analytics, so the screen keeps whatever the rows already
    // show.
    private fun showLoadError(e: Throwable?) {
        AnalyticsUtils.reportException(this, e)
    }

    // Passes an empty parameter map through the signing helper, so the request body carries only
    // what getSignParamer adds. It is called only from the type 5 branch.
    private fun requestMailInfo() {
        val paramer: MutableMap<String, Any> = LinkedHashMap()
        val signParamer = okUtills.getSignParamer(paramer)
        val observable = retrofitUtils.getApi()
            .getSpInvoiceInfoMail(retrofitUtils.buildJsonBody(signParamer))
        // Binding to DESTROY drops the subscription when the activity is destroyed, so neither
        // callback touches the views after that.
        RxSchedulers.withErrorHandling(observable)
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .subscribe({
                fillMailInfo(it as SupaiMailInfoResBean)
            }, {
                showLoadError(it)
            })
    }

    // Each branch sets the title, icon and message text and decides whether tv_detail and the
    // mail-info block are visible. An unmatched type leaves the layout defaults plus what onCreate
    // set. Only type 3 reads the bundle parameter.
    private fun applyWarnType(bundle: Bundle) {
        when (warnType) {
            //充值
            1 -> {
                titlebar_title.text = ResourceUtils.getString2(R.string.text_title_recharge)
                iv_icon.setImageResource(R.mipmap.icon_bank_remittance_success)
                tv_warn.text = ResourceUtils.getString2(R.string.text_common_warn_bank_recharge_submit)
                tv_detail.visibility = View.GONE
                cl_service_confirm_invoice_info.visibility = View.GONE
            }
            //退款
            2 -> {
                titlebar_title.text = ResourceUtils.getString2(R.string.text_title_refund)
                iv_icon.setImageResource(R.mipmap.icon_bank_remittance_success)
                tv_warn.text = ResourceUtils.getString2(R.string.text_common_warn_refund)
                tv_detail.visibility = View.GONE
                cl_service_confirm_invoice_info.visibility = View.GONE
            }
            //充值 支付宝
            3 -> {
                titlebar_title.text = ResourceUtils.getString2(R.string.text_title_recharge)
                iv_icon.setImageResource(R.mipmap.icon_big_customer_send_success)
                // Formats the bundle's "object" string to two decimals and inserts it into the
                // recharge template.
                val format = String.format(ResourceUtils.getString2(R.string.text_common_warn_recharge_ali), MoneyFormat.formatTwoDecimals(bundle.getString("object")))
                val spandId = ResourceUtils.getColor(R.color.color_f75959)
                // Colors the text from the first "¥" up to one position before the first
                // full-width comma, so the template needs both characters. For example, with "¥"
                // at index 5 and "，" at index 12, the span arguments are 5 and 11.
                val spannableString = StringUtils.createColorSpan(format, spandId, format.indexOf("¥"), format.indexOf("，") - 1)
                tv_warn.text = spannableString
                tv_detail.visibility = View.GONE
                cl_service_confirm_invoice_info.visibility = View.GONE
            }
            //注册大客户
            4 -> {
                titlebar_title.text = ResourceUtils.getString2(R.string.reg_enterprise_customers)
                iv_icon.setImageResource(R.mipmap.icon_big_customer_send_success)
                tv_detail.visibility = View.GONE
                cl_service_confirm_invoice_info.visibility = View.GONE
                tv_warn.text = ResourceUtils.getString2(R.string.text_common_warn_company_register);
            }
            //服务发票开票，我要开票成功
            5 -> {
                // This is the only branch that shows the mail-info block and fetches its contents,
                // so the rows fill in after the screen has appeared.
                cl_service_confirm_invoice_info.visibility = View.VISIBLE
                requestMailInfo()
                titlebar_title.text = ResourceUtils.getString2(R.string.text_common_warn_submit_success)
                iv_icon.setImageResource(R.mipmap.icon_bank_remittance_success)
                tv_warn.text = ResourceUtils.getString2(R.string.text_common_warn_service_invoice_success)
                tv_detail.visibility = View.GONE
            }
            //提现
            6 -> {
                titlebar_title.text = "提现"
                iv_icon.setImageResource(R.mipmap.icon_bank_remittance_success)
                tv_warn.text = ResourceUtils.getString2(R.string.text_common_warn_cash)
                tv_detail.visibility = View.GONE
                cl_service_confirm_invoice_info.visibility = View.GONE
            }
            //工程师 提交信息
            7 -> {
                // Type 7 turns tv_detail into a link that the click handler sends to the exam
                // screen.
                cl_service_confirm_invoice_info.visibility = View.GONE
                tv_detail.visibility = View.VISIBLE
                tv_detail.text = "去考试"
                titlebar_title.text = ResourceUtils.getString2(R.string.text_common_warn_submit_success)
                iv_icon.setImageResource(R.mipmap.icon_bank_remittance_success)
                tv_warn.text = "您已成功提交工程师信息认证，完成工程师考试即可恢复接单权限"
            }
            //开票申请提交成功
            8 -> {
                cl_service_confirm_invoice_info.visibility = View.GONE
                tv_detail.visibility = View.GONE
                titlebar_title.text = ResourceUtils.getString2(R.string.text_common_warn_submit_success)
                iv_icon.setImageResource(R.mipmap.icon_bank_remittance_success)
                tv_warn.text = ResourceUtils.getString2(R.string.text_common_warn_submit_invoice_manage)
            }
            //注册成为工程师成功
            9 -> {
                cl_service_confirm_invoice_info.visibility = View.GONE
                tv_detail.visibility = View.GONE
                titlebar_title.text = ResourceUtils.getString2(R.string.text_common_warn_submit_success)
                iv_icon.setImageResource(R.mipmap.icon_bank_remittance_success)
                tv_warn.text = ResourceUtils.getString2(R.string.text_common_warn_register_engineer_success)
            }
            //投标成功
            10 -> {
                cl_service_confirm_invoice_info.visibility = View.GONE
                tv_detail.visibility = View.VISIBLE
                // Types 10 and 11 re-show tv_title_warn, which onCreate hides by default.
                tv_title_warn.visibility = View.VISIBLE
                titlebar_title.text = "投标成功"
                iv_icon.setImageResource(R.mipmap.icon_big_customer_send_success)
                tv_title_warn.text = "投标成功"
                tv_warn.text = "您已成功投标。投标结果将会以短信形式通知。"
                tv_detail.text = "查看工单"
            }
            //支付成功
            11 -> {
                cl_service_confirm_invoice_info.visibility = View.GONE
                tv_detail.visibility = View.VISIBLE
                tv_title_warn.visibility = View.VISIBLE
                titlebar_title.text = "支付"
                iv_icon.setImageResource(R.mipmap.icon_big_customer_send_success)
                tv_title_warn.text = "支付成功！"
                tv_warn.text = "如有疑问，请咨询客服电话010-55550100。"
                tv_detail.text = "查看订单"
            }
            else -> {
            }

        }
    }

    // tv_detail is visible only for types 7, 10 and 11, and these are the only types handled here,
    // so a click does nothing for any other type. Each branch calls finish after starting the next
    // screen, so going back skips this notice.
    fun initClickListeners() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        tv_detail.clickWithTrigger {
            if (10 == warnType) {
                // The "id" read from the bundle is forwarded unchanged as this intent's "id"
                // extra.
                var intent = Intent(this, ActWorkDetailServiceReceiveParty::class.java)
                intent.putExtra("id", warnId)
                startActivity(intent)
                finish()
            } else if (11 == warnType) {
                var intent = Intent(this, ActTrainCourseOrderDetail::class.java)
                intent.putExtra("id", warnId)
                startActivity(intent)
                finish()
            } else if (7 == warnType) {
                var intent = Intent(this, ActExamAuth::class.java)
                startActivity(intent)
                finish()
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_common_warn)
        // getInt returns 0 for an absent key, so a bundle without "type" passes the check below
        // and reaches applyWarnType, where no branch matches.
        bundle = intent.getBundleExtra("data")
        warnId = bundle.getInt("id")
        warnType = bundle.getInt("type")
        // A negative type closes the screen before any title bar or view setup runs.
        if (warnType < 0) {
            finish()
            return
        }
        titlebar_title.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        titlebar_left_btn.setImageResource(R.mipmap.icon_back_black)
        title_bar_ground.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        // The handlers read warnType only when clicked, so attaching them before applyWarnType is
        // fine, as long as both run after the bundle reads above.
        initClickListeners()
        titlebar_left_btn.visibility = View.VISIBLE
        // Hidden here so the extra title line appears only for types 10 and 11, which turn it back
        // on.
        tv_title_warn.visibility = View.GONE
        applyWarnType(bundle)
    }

    override fun onDestroy() {
        super.onDestroy()

    }

}
