/*
 * Collects invoice details for the selected payable items and sends an invoicing request through
 * PayableBillingPresenter. initDefaultView reads the item ids from the intent, fills the remark,
 * passes the ids to the presenter and loads the invoice content options into a wheel.
 * onInvoiceApplied fills the form from an ApplyPayableInvoiceBean and stores it, and submission is
 * refused until that bean is present. The content list and the bean may arrive in either order, so
 * each path positions the wheel on the current content. onDestroy emits DESTROY on
 * lifecycleSubject, which ends the content request started with bindUntilEvent.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.PayableBillingContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.ApplyPayableInvoiceBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.presenter.PayableBillingPresenter
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.ypy.eventbus.EventBus
import io.reactivex.ObservableTransformer
import io.reactivex.subjects.BehaviorSubject
import kotlinx.android.synthetic.main.act_payable_billing.*

class ActPayableBilling :
    BaseKtActivity<PayableBillingContract.View2, PayableBillingPresenter>(),
    PayableBillingContract.View2 {

    /** 所选的待开票的id*/
    private var objectIds: ArrayList<Int>? = null
    // Node ids from the "node_id" extra, sent with objectIds both when loading and when
    // submitting.
    private var nodeIds: ArrayList<Int>? = null
    // Raw option maps from the content response, assigned only on success; entries line up by
    // index with contentList, so a wheel position selects the same item in both.
    private lateinit var dataList: List<Map<String, Any>>
    private var defaultInitBean: ApplyPayableInvoiceBean? = null

    /** 6%搜索码*/
    val taxRateSix = "0.06"
    /** 3%搜索码*/
    val taxRateThree = "0.03"

    // True when the major radio button is checked; sent as IsVatInvoice and overwritten by the
    // bean's flag in onInvoiceApplied.
    private var vatInvoice = true
    /** 发票内容*/
    private var invoiceContent: String = ""
    /** 发票内容搜索码*/
    private var invoiceContentType: Int = 1
    // Option names shown in the wheel, appended in response order from each item's Name.
    private val contentList = ArrayList<String>()
    // A BehaviorSubject, so it keeps the last lifecycle event it received.
    private val lifecycleSubject = BehaviorSubject.create<LifecycleEvent>()

    // Ends the upstream once the given lifecycle event is emitted
    protected fun <T> bindUntilEvent(rxLifeCycleEvent: LifecycleEvent): ObservableTransformer<T, T>? {
        // takeUntil ends the stream at the first emission whose event equals the one requested,
        // which disposes any request still in flight.
        return ObservableTransformer<T, T> { upstream ->
            upstream.takeUntil(
                lifecycleSubject.filter { lifecycleEvent ->
                    lifecycleEvent == rxLifeCycleEvent
                }
            )
        }
    }
    /**
     * 获取发票内容搜索码
     */
    private fun loadInvoiceContentList() {
        // LinkedHashMap keeps insertion order for the parameters handed to getSignParamer.
        val map = LinkedHashMap<String, Any>()
        // Role level 1 sends "p" plus the user id, level 2 sends "e" plus it, e.g. user 42 at
        // level 1 gives "p42"; other levels send no UserCode.
        if (UserRoles.getRoleLevel() == 1) {
            map["UserCode"] = "p${UserInfoUtils.getUserId()}"
        } else if (UserRoles.getRoleLevel() == 2) {
            map["UserCode"] = "e${UserInfoUtils.getUserId()}"
        }
        RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance()
                .api.getInvoiceContentType(
                    RetrofitClient.getInstance()
                        .buildJsonBody(OkUtills.getOkUtills().getSignParamer(map))
                )
        )
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe { showWaitLoadingDialog() }
            .doFinally { hintWaitLoadingDialog() }
            .subscribe(
                { responseBody ->
                    if (responseBody.result == 1) {
                        // A null data field leaves the wheel empty, and the select button then
                        // does nothing because contentList stays empty.
                        responseBody.data?.let {
                            // Unchecked cast; each element is read as a map with a String Name and
                            // a Double Value.
                            dataList = it as List<Map<String, Any>>
                            it.forEach { item -> contentList.add(item["Name"] as String) }
                            // With no defaults loaded yet, the first option becomes the current
                            // content; once the bean has arrived its content is kept.
                            if (defaultInitBean == null) {
                                invoiceContent = contentList[0]
                                // Value is truncated to Int, e.g. 2.0 becomes 2.
                                invoiceContentType = (dataList[0]["Value"] as Double).toInt()
                            }
                            wheelView.setAdapter(
                                ArrayWheelAdapter(
                                    contentList,
                                    contentList.size
                                )
                            )
                            // Starting on the item matching invoiceContent keeps the wheel in step
                            // with the current default.
                            wheelView.currentItem = maxOf(0, contentList.lastIndexOf(invoiceContent))
                            wheelView.setCyclic(false)
                        }
                    } else {
                        // On a result other than 1, the server message is shown and the wheel is
                        // not filled.
                        ToastUtils2.showShort(responseBody.message)
                    }
                },
                { e ->
                    AnalyticsUtils.reportException(this, e)
                    // Network and parsing failures are reported to analytics before the generic
                    // network-error toast.
                    ToastUtils2.showShort(ResourceUtils.getString(R.string.text_net_error))
                }
            )
    }

    override fun initDefaultView() {
        initWhiteControlTitle(ResourceUtils.getString(R.string.text_title_invoice_manage_confirm))
        // An empty or absent object list closes the screen before anything is loaded.
        objectIds = intent.getIntegerArrayListExtra("object")
        nodeIds = intent.getIntegerArrayListExtra("node_id")
        val codes = intent.getStringArrayListExtra("id")
        if (CollectionUtil.isCollectionEmpty(objectIds)) {
            finish()
        } else {
            // 发票备注
            if (!CollectionUtil.isCollectionEmpty(codes)) {
                // Joins the codes with "、" and drops the trailing separator, e.g. ["A1","B2"]
                // gives "A1、B2" inside the remark format string.
                val builder = StringBuilder()
                codes?.let {
                    for (item in it) {
                        builder.append(item).append("、")
                    }
                }
                builder.deleteCharAt(builder.length - 1)
                etInvoiceRemark.setText(String.format(ResourceUtils.getString(R.string.format_live_or_order_sn), builder.toString()))
            }
            // Passes the selected ids to the presenter; onInvoiceApplied is the callback that
            // supplies defaultInitBean.
            presenter?.submitBilling(objectIds!!, nodeIds!!)
            // 初始化滚轮数据
            loadInvoiceContentList()
        }
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        // Keeps vatInvoice in step with the radio group, including changes made by
        // onInvoiceApplied.
        rgInvoiceType.setOnCheckedChangeListener { radioGroup: RadioGroup?, checkedId: Int ->
            when (checkedId) {
                R.id.rbInvoiceTypeCommon -> {
                    vatInvoice = false
                }
                R.id.rbInvoiceTypeMajor -> {
                    vatInvoice = true
                }
            }
        }
        // 发票内容
        tv_content.clickWithTrigger {
            // Only shows the wheel panel; the selection changes on the select button.
            ll_wheel.visibility = View.VISIBLE
        }
        // 选择发票内容
        btnSubmit.clickWithTrigger {
            // Guards the lookups below, since dataList is unset until the content request
            // succeeds.
            if (contentList.isEmpty()) return@clickWithTrigger
            // The same wheel index drives label, name and type, so all three stay consistent.
            tv_content.text = contentList[wheelView.currentItem]
            invoiceContent = contentList[wheelView.currentItem]
            invoiceContentType = (dataList[wheelView.currentItem]["Value"] as Double).toInt()
            ll_wheel.visibility = View.GONE
        }
        // 取消选择发票内容
        btnCancel.clickWithTrigger {
            // Cancel moves the wheel back to the committed content; if a name repeats, the last
            // match wins.
            for (i in contentList.indices) {
                if (contentList[i] == invoiceContent) {
                    wheelView.currentItem = i
                }
            }
            ll_wheel.visibility = View.GONE
        }
        // 提交申请
        tvConfirm.clickWithTrigger {
            // Fields are checked top to bottom and the first blank one stops submission with its
            // own toast, so at most one message shows per tap.
            val map = LinkedHashMap<String, Any>()
            if (StringUtils.isBlankOrNull(etInvoiceHead.text.toString())) {
                ToastUtils2.showLong("请输入发票抬头")
                return@clickWithTrigger
            } else {
                map["IsVatInvoice"] = vatInvoice
                // trim with it <= ' ' strips spaces and control characters from both ends.
                map["InvoiceTitle"] = etInvoiceHead.text.toString().trim { it <= ' ' }
            }
            if (StringUtils.isBlankOrNull(etTaxpayerNumber.text.toString())) {
                ToastUtils2.showLong("请输入纳税人识别号")
                return@clickWithTrigger
            } else {
                map["TaxNo"] = etTaxpayerNumber.text.toString().trim { it <= ' ' }
            }
            if (StringUtils.isBlankOrNull(etRegisterAddress.text.toString())) {
                ToastUtils2.showLong("请输入注册地址")
                return@clickWithTrigger
            } else {
                map["CompanyAddress"] = etRegisterAddress.text.toString().trim { it <= ' ' }
            }
            if (StringUtils.isBlankOrNull(etTaxpayerPhone.text.toString())) {
                ToastUtils2.showLong("请输入注册号码")
                return@clickWithTrigger
            } else {
                map["CompanyPhone"] = etTaxpayerPhone.text.toString().trim { it <= ' ' }
            }
            if (StringUtils.isBlankOrNull(etOpenBank.text.toString())) {
                ToastUtils2.showLong("请输入开户银行")
                return@clickWithTrigger
            } else {
                map["UserAccountOrgName"] = etOpenBank.text.toString().trim { it <= ' ' }
            }
            if (StringUtils.isBlankOrNull(etBankAccount.text.toString())) {
                ToastUtils2.showLong("请输入银行帐号")
                return@clickWithTrigger
            } else {
                map["UserAccountNo"] = etBankAccount.text.toString().trim { it <= ' ' }
            }
            if (StringUtils.isBlankOrNull(etMailAddress.text.toString())) {
                ToastUtils2.showLong("请输入发票邮箱地址")
                return@clickWithTrigger
            } else {
                map["InvoiceMailAddress"] = etMailAddress.text.toString().trim { it <= ' ' }
            }
            if (StringUtils.isBlankOrNull(etAddressee.text.toString())) {
                ToastUtils2.showLong("请输入收件人")
                return@clickWithTrigger
            } else {
                map["Consignee"] = etAddressee.text.toString().trim { it <= ' ' }
            }
            if (StringUtils.isBlankOrNull(etAddresseePhone.text.toString())) {
                ToastUtils2.showLong("请输入收件电话")
                return@clickWithTrigger
            } else {
                map["ConsigneePhone"] = etAddresseePhone.text.toString().trim { it <= ' ' }
            }
            // This needs onInvoiceApplied to have run first. Until then defaultInitBean is null
            // and submission stops with a toast.
            val initBean = defaultInitBean
            // Reaching this point means every required field passed; only the missing bean can
            // still block.
            if (initBean == null) {
                ToastUtils2.showShort(ResourceUtils.getString(R.string.text_net_error))
                return@clickWithTrigger
            }
            // Money and TaxPoint come from the bean, not from user input.
            map["Money"] = initBean.invoiceMoney
            // The model field is optional and is sent even when empty.
            map["Specifications"] = et_invoice_model!!.text.toString().trim { it <= ' ' }
            map["InvoiceContentType"] = invoiceContentType
            map["InvoiceContent"] = invoiceContent
            // Writes TaxNo again with the same value; a LinkedHashMap keeps the key's original
            // position.
            map["TaxNo"] = etTaxpayerNumber.text.toString().trim { it <= ' ' }
            map["TaxPoint"] = initBean.taxPoint
            map["InvoiceRemarks"] = etInvoiceRemark.text.toString().trim { it <= ' ' }
            // Ids are passed separately from the form map.
            presenter?.submitBillingWithParams(map, objectIds!!, nodeIds!!)
        }

    }

    override fun loadDataError(errorMessage: String?, throwable: Throwable?) {
        // Each part is handled on its own, so a null message or throwable just skips that step.
        errorMessage?.let { MyToastUtils.toastLong(it) }
        throwable?.let { AnalyticsUtils.reportException(this, it) }
    }


    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    // Stores the bean first, which is what lets the confirm handler submit.
    override fun onInvoiceApplied(result: ApplyPayableInvoiceBean) {
        defaultInitBean = result
        // Checking the button also fires the radio listener, which sets vatInvoice to the same
        // value.
        if (result.isIsVatInvoice) {
            vatInvoice = true
            rbInvoiceTypeMajor.isChecked = true
        } else {
            vatInvoice = false
            rbInvoiceTypeCommon.isChecked = true
        }
        // Blank bean values leave whatever the user typed in place.
        if (!StringUtils.isBlankOrNull(result.taxNo)) {
            etTaxpayerNumber.setText(result.taxNo)
        }
        if (!StringUtils.isBlankOrNull(result.companyAddress)) {
            etRegisterAddress.setText(result.companyAddress)
        }
        if (!StringUtils.isBlankOrNull(result.companyPhone)) {
            etTaxpayerPhone.setText(result.companyPhone)
        }
        if (!StringUtils.isBlankOrNull(result.userAccountOrgName)) {
            etOpenBank.setText(result.userAccountOrgName)
        }
        if (!StringUtils.isBlankOrNull(result.userAccountNo)) {
            etBankAccount.setText(result.userAccountNo)
        }
        if (!StringUtils.isBlankOrNull(result.invoiceTitle)) {
            etInvoiceHead.setText(result.invoiceTitle)
        }
        // Invoice content is applied unconditionally, so a blank value clears the label.
        val content = result.invoiceContent
        tv_content.text = content
        invoiceContent = content
        invoiceContentType = result.invoiceContentType
        // If the option list has not loaded yet, this loop does nothing and the wheel is
        // positioned later by lastIndexOf.
        for (i in contentList.indices) {
            if (contentList[i] == content) {
                wheelView.currentItem = i
            }
        }
        et_invoice_model.setText(result.specifications)
        // A blank amount is shown as a formatted "0.00".
        if (!StringUtils.isBlankOrNull(result.invoiceMoney)) {
            tvInvoiceMoney.text = MoneyFormat.formatMoneyPrefix(result.invoiceMoney)
        } else {
            tvInvoiceMoney.text = MoneyFormat.formatMoneyPrefix("0.00")
        }
        if (!StringUtils.isBlankOrNull(result.taxPoint)) {
            // Matches the rate string exactly: "0.06" shows 6%, "0.03" shows 3%, anything else
            // such as "0.13" shows blank.
            when (result.taxPoint) {
                taxRateSix -> {
                    tvInvoiceTaxPoint.text = "6%"
                }
                taxRateThree -> {
                    tvInvoiceTaxPoint.text = "3%"
                }
                else -> {
                    tvInvoiceTaxPoint.text = ""
                }
            }
        } else {
            tvInvoiceTaxPoint.text = ""
        }
        if (!StringUtils.isBlankOrNull(result.invoiceMailAddress)) {
            etMailAddress.setText(result.invoiceMailAddress)
        }
        if (!StringUtils.isBlankOrNull(result.consignee)) {
            etAddressee.setText(result.consignee)
        }
        if (!StringUtils.isBlankOrNull(result.consigneePhone)) {
            etAddresseePhone.setText(result.consigneePhone)
        }
    }

    override fun onBillingFinished() {
        finish()
    }

    // Opens the warning screen with type 8, posts event 92 to EventBus listeners and closes this
    // screen.
    override fun onBillingRequested() {
        val bundle = Bundle()
        bundle.putInt("type", 8)
        launchActivity(ActCommonWarn::class.java, bundle)
        EventBus.getDefault().post(MyEvent(92))
        finish()
    }


    override fun getContentLayoutId(): Int {
        return R.layout.act_payable_billing
    }

    override fun initPresenter(): PayableBillingPresenter? {
        return PayableBillingPresenter()
    }

    override fun getPageStatisticsName(): String? {
        return "应付账款-开具发票"
    }

    override fun onDestroy() {
        // Emitted before super.onDestroy so the pending content request ends before the views are
        // torn down.
        lifecycleSubject.onNext(LifecycleEvent.DESTROY)
        super.onDestroy()
    }
}
