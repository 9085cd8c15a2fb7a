/*
 * Shows an application form that can be prefilled from a record passed in the launching bundle,
 * and submits it to the companyBigCustomerApply API. The bundle supplies type, title and the
 * optional record. On confirm the fields are checked in order, packed into a keyed map, converted
 * by okUtills.getSignParamer and posted. A result of 1 opens ActBigCustomerApplySubmitWarn, posts
 * MyEvent(9) and closes the form; any other result or error keeps the form open with a toast.
 */
package com.galvavo.supai.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.ypy.eventbus.EventBus
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.BigCustomerApplyRecordBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import kotlinx.android.synthetic.main.activity_act_big_customer_apply.*

/**
 * 大客用户申请
 */

class ActBigCustomerApply : BaseActivity() {
    // Read from the bundle: 1 sends IsTry 0, and any other value sends IsTry 1. It is also
    // forwarded to the next screen.
    private var type: Int = 0
    private var title: String? = null
    // Optional; only its non-blank fields are copied into the form.
    private var customerApplyData: BigCustomerApplyRecordBean.DataBean? = null
    private var statusBar: StatusBarHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_big_customer_apply)
        val bundle = intent.getBundleExtra("data")
        // Without the "data" bundle the screen finishes before any field is filled or any listener
        // is bound.
        if (bundle == null) {
            finish()
            return
        }
        type = bundle.getInt("type")
        title = bundle.getString("title")
        customerApplyData = bundle.getParcelable<BigCustomerApplyRecordBean.DataBean>("object")
        titlebar_title.setTextColor(Color.BLACK)
        titlebar_title.text = title
        titlebar_left_btn.visibility = View.VISIBLE
        if (customerApplyData != null) {
            if (!StringUtils.isBlankOrNull(customerApplyData?.companyName)) {
                // The company name lives in a non-editable view, and its text is submitted as
                // shown, even when nothing was prefilled.
                tv_company_name.text = customerApplyData?.companyName
            }
            if (!StringUtils.isBlankOrNull(customerApplyData?.linkMan)) {
                et_contacts_name.setText(customerApplyData?.linkMan)
            }
            if (!StringUtils.isBlankOrNull(customerApplyData?.linkPhone)) {
                et_contacts_phone.setText(customerApplyData?.linkPhone)
            }
            if (!StringUtils.isBlankOrNull(customerApplyData?.linkAddress)) {
                et_company_address.setText(customerApplyData?.linkAddress)
            }
        }
        bindClickListeners()
    }

    @SuppressLint("CheckResult")
    private fun submitApply(jsonParams: String) {
        // The loading dialog appears on subscribe and is hidden in doFinally after success, error
        // or disposal. bindUntilEvent ends the request when the activity is destroyed.
        RxSchedulers.withErrorHandling(retrofitUtils.getApi()
                .companyBigCustomerApply(retrofitUtils.buildJsonBody(jsonParams)))
                .doOnSubscribe{
                    showWaitLoadingDialog()
                }
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .doFinally {
                    hintWaitLoadingDialog()
                }
                .subscribe({
                    // Only a result of 1 counts as success; otherwise the server's message is
                    // toasted and the user can edit and retry.
                    if (it.result == 1) {
                        when (type) {
                            1 -> {
                                // The title and type are passed on so the next screen can show
                                // matching text.
                                val intent = Bundle()
                                intent.putString("title", title)
                                intent.putInt("type", type)
                                launchActivity(ActBigCustomerApplySubmitWarn::class.java, intent)
                            }
                            else -> {
                                val intent = Bundle()
                                intent.putString("title", title)
                                intent.putInt("type", type)
                                launchActivity(ActBigCustomerApplySubmitWarn::class.java, intent)
                            }
                        }
                        // Posted before finish so that other subscribers can react to the
                        // submitted application.
                        EventBus.getDefault().post(MyEvent(9))
                        finish()
                    } else {
                        ToastUtils2.showShort(it.message)
                    }
                }, {
                    // Transport failures are reported to analytics, and only a generic
                    // network-error text is shown to the user.
                    AnalyticsUtils.reportException(this, it)
                    ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
                })
    }

    private fun bindClickListeners() {

        tv_confirm.clickWithTrigger{
            val linkManStr = et_contacts_name.text.toString()
            // The checks run in order and the first failure toasts and stops; for example, an
            // empty phone shows the contacts-phone hint before the format check runs.
            if (StringUtils.isBlankOrNull(linkManStr)) {
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_hint_input_contacts_name))
                return@clickWithTrigger
            }
            val linkPhoneStr = et_contacts_phone.text.toString()
            if (StringUtils.isBlankOrNull(linkPhoneStr)) {
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_hint_input_contacts_phone))
                return@clickWithTrigger
            }
            // A non-empty phone that fails StringUtils.isValidTrimmed gets the register-phone hint
            // instead.
            if (!StringUtils.isValidTrimmed(linkPhoneStr)) {
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_hint_register_phone))
                return@clickWithTrigger
            }
            val linkAddressStr = et_company_address.text.toString()
            if (StringUtils.isBlankOrNull(linkAddressStr)) {
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_hint_input_company_address))
                return@clickWithTrigger
            }
            // These keys are the request fields; CompanyId comes from the signed-in user, not from
            // the form.
            val map1 = HashMap<String, Any>()
            map1.put("CompanyId", UserInfoUtils.getUserId())
            map1.put("CompanyName", tv_company_name.text.toString())
            map1.put("LinkMan", linkManStr)
            map1.put("LinkPhone", linkPhoneStr)
            map1.put("LinkAddress", linkAddressStr)
            if (type == 1) {
                map1.put("IsTry", 0)
            } else {
                map1.put("IsTry", 1)
            }
            // The string from okUtills.getSignParamer is sent as the JSON body of the request.
            val jsonStr = okUtills.getSignParamer(map1)
            submitApply(jsonStr)
        }

        titlebar_left_btn.clickWithTrigger{
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // statusBar is destroyed only when it is non-null.
        statusBar?.destroy()
    }
}
