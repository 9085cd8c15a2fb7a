/*
 * Loads one failed invoice request, fills the shared confirm layout with it, and resubmits the
 * corrected fields. onCreate checks the id and locks the type radio buttons, then calls
 * loadInvoice. onInvoiceLoaded stores the bean in invoice and fills the views. submit() depends on
 * that stored bean: it returns early while invoice is null, and the bean's head type decides
 * whether the company rows are sent. A successful submit opens ActCommonWarn, posts an event and
 * closes the page.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.view.View
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.Bean1
import com.galvavo.supai.model.CommonRespBean
import com.galvavo.supai.model.CommonRespBean1
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserRoles
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.activity_act_invoice_manage_confirm.*

/**
 * Re-issue of an electronic invoice that failed (status 8 in ActInvoiceManageRecording, which passes
 * its "id"). Shows the invoice's head as it was requested (GetReInvoiceInfo) in the request form of
 * ActInvoiceManageConfirm, lets the head, mail and consignee be corrected, and submits it again
 * (ReInvoiceSubmit). Amount, orders and invoice type stay those of the original request.
 */
class ActInvoiceManageConfirmRetry : BaseActivity() {

    // Read from the "data" bundle. Zero or negative means there is no invoice to retry, and
    // onCreate closes the page.
    private var invoiceId: Int = 0
    // Null until GetReInvoiceInfo succeeds. While it is null, submit() does nothing, so a tap
    // before the load finishes or after a failed load is ignored.
    private var invoice: Bean1? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_invoice_manage_confirm)
        title_bar_ground.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        titlebar_title.text = ResourceUtils.getString2(R.string.text_title_invoice_manage_confirm)
        titlebar_title.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        titlebar_left_btn.visibility = View.VISIBLE
        titlebar_left_btn.setImageResource(R.mipmap.icon_back_black)
        // A missing bundle gives 0 through the elvis, and getInt on a bundle without "id" also
        // gives 0. The next check rejects both.
        invoiceId = intent.getBundleExtra("data")?.getInt("id") ?: 0
        if (invoiceId <= 0) {
            finish()
            return
        }
        // The invoice type and head type are those of the first request and are not changed here.
        rg_head_type.isEnabled = false
        rb_head_type_company.isEnabled = false
        rb_head_type_person.isEnabled = false
        rb_invoice_type_common.isEnabled = false
        rb_invoice_type_major.isEnabled = false
        titlebar_left_btn.clickWithTrigger { finish() }
        tv_confirm.clickWithTrigger { submit() }
        // Runs after the views are set up, because the response handler writes into them.
        loadInvoice()
    }

    private fun loadInvoice() {
        // The map is passed through okUtills.getSignParamer and buildJsonBody to form the request
        // body. LinkedHashMap keeps the keys in insertion order.
        val map = LinkedHashMap<String, Any>()
        map["UserCode"] = UserRoles.getUserCode()
        map["InvoiceId"] = invoiceId
        // The loading dialog shows on subscribe and hides in doFinally after success or error. The
        // subscription is tied to the DESTROY lifecycle event.
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().getReInvoiceInfo(retrofitUtils.buildJsonBody(okUtills.getSignParamer(map))))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .doOnSubscribe { showWaitLoadingDialog() }
                .doFinally { hintWaitLoadingDialog() }
                .subscribe({ resp -> onInvoiceLoaded(resp) }, { e ->
                    AnalyticsUtils.reportException(this, e)
                    // The error is reported to analytics and only a generic network toast is
                    // shown. invoice stays null, so the form cannot be submitted.
                    ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
                })
    }

    private fun onInvoiceLoaded(resp: CommonRespBean1) {
        val bean = resp.data
        // Only result 1 counts as success. Any other result, or a missing data body, shows the
        // server message and leaves the form empty.
        if (resp.result != 1 || bean == null) {
            ToastUtils2.showShort(resp.message)
            return
        }
        invoice = bean
        // The head type comes from the stored request. A company head shows the five tax and bank
        // rows; a person head hides them.
        val company = bean.invoiceTitleType == ActInvoiceManageConfirm.HEAD_TYPE_COMPANY
        rb_head_type_company.isChecked = company
        rb_head_type_person.isChecked = !company
        rb_invoice_type_major.isChecked = bean.isVatInvoice
        rb_invoice_type_common.isChecked = !bean.isVatInvoice
        // GONE rather than INVISIBLE, so the hidden rows take no space in the layout.
        val companyRows = if (company) View.VISIBLE else View.GONE
        id_cl_taxpayer_number.visibility = companyRows
        id_cl_register_address.visibility = companyRows
        id_cl_taxpayer_phone.visibility = companyRows
        id_cl_open_bank.visibility = companyRows
        id_cl_bank_account.visibility = companyRows
        et_invoice_head.setText(bean.invoiceTitle)
        et_taxpayer_number.setText(bean.taxNo)
        et_register_address.setText(bean.companyAddress)
        et_taxpayer_phone.setText(bean.companyPhone)
        et_open_bank.setText(bean.userAccountOrgName)
        et_bank_account.setText(bean.userAccountNo)
        et_mail_address.setText(bean.invoiceMailAddress)
        et_addressee.setText(bean.consignee)
        et_addressee_phone.setText(bean.consigneePhone)
        et_invoice_model.setText(bean.specifications)
        et_invoice_remark.setText(bean.invoiceRemarks)
        tv_content.text = bean.invoiceContent
        // Amount and tax point go into text views, not edit fields. They are shown but never read
        // back in submit().
        tv_invoice_money.text = MoneyFormat.formatMoneyPrefix(bean.invoiceMoney)
        tv_invoice_tax_point.text = bean.taxPoint.toString()
        // The refusal reason is shown in a long toast only when it is not blank.
        if (!StringUtils.isBlankOrNull(bean.refuseReason)) {
            ToastUtils2.showLong(bean.refuseReason)
        }
    }

    private fun submit() {
        // Without a loaded invoice there is nothing to resubmit.
        val bean = invoice ?: return
        // trim { it <= ' ' } drops spaces and control characters at both ends. For example, "
        // ABC\n" becomes "ABC".
        val title = et_invoice_head.text.toString().trim { it <= ' ' }
        val mail = et_mail_address.text.toString().trim { it <= ' ' }
        // Head and mail are the only required fields. Each prompt reuses the field's own hint as
        // its toast text.
        if (StringUtils.isBlankOrNull(title)) {
            ToastUtils2.showShort(et_invoice_head.hint?.toString())
            return
        }
        if (StringUtils.isBlankOrNull(mail)) {
            ToastUtils2.showShort(et_mail_address.hint?.toString())
            return
        }
        val pa = LinkedHashMap<String, Any>()
        pa["UserCode"] = UserRoles.getUserCode()
        pa["InvoiceId"] = invoiceId
        pa["InvoiceTitle"] = title
        // The five company fields are added only for a company head. The loaded bean decides this,
        // not the disabled radio buttons.
        if (bean.invoiceTitleType == ActInvoiceManageConfirm.HEAD_TYPE_COMPANY) {
            pa["TaxNo"] = et_taxpayer_number.text.toString().trim { it <= ' ' }
            pa["CompanyAddress"] = et_register_address.text.toString().trim { it <= ' ' }
            pa["CompanyPhone"] = et_taxpayer_phone.text.toString().trim { it <= ' ' }
            pa["UserAccountOrgName"] = et_open_bank.text.toString().trim { it <= ' ' }
            pa["UserAccountNo"] = et_bank_account.text.toString().trim { it <= ' ' }
        }
        // Consignee, phone, specification and remark are sent as typed, even when empty.
        pa["InvoiceMailAddress"] = mail
        pa["Consignee"] = et_addressee.text.toString().trim { it <= ' ' }
        pa["ConsigneePhone"] = et_addressee_phone.text.toString().trim { it <= ' ' }
        pa["Specifications"] = et_invoice_model.text.toString().trim { it <= ' ' }
        pa["InvoiceRemarks"] = et_invoice_remark.text.toString().trim { it <= ' ' }
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().reInvoiceSubmit(retrofitUtils.buildJsonBody(okUtills.getSignParamer(pa))))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .doOnSubscribe { showWaitLoadingDialog() }
                .doFinally { hintWaitLoadingDialog() }
                .subscribe({ resp -> onSubmitted(resp) }, { e ->
                    AnalyticsUtils.reportException(this, e)
                    // Here a failure shows the contact-customer-service string, not the
                    // network-error string used when loading.
                    ToastUtils2.showShort(ResourceUtils.getString2(R.string.contact_cxustomer_service))
                })
    }

    private fun onSubmitted(resp: CommonRespBean) {
        // On result 1, a type 8 ActCommonWarn page opens, event 34 is posted and this page
        // finishes. Otherwise the server message is shown and the form stays open for another try.
        if (resp.result == 1) {
            val bundle = Bundle()
            bundle.putInt("type", 8)
            launchActivity(ActCommonWarn::class.java, bundle)
            EventBus.getDefault().post(MyEvent(34))
            finish()
        } else {
            ToastUtils2.showShort(resp.message)
        }
    }
}
