/*
 * Shows an invoice request form for the orders passed in the launching intent, fills it from the
 * server and submits it. onCreate reads the ids, joins them into comma strings and starts two
 * requests: one for the saved invoice defaults and one for the invoice content options shown in a
 * wheel. The two replies can arrive in either order, so both handlers sync the wheel with
 * invoiceContent. A non-null defaultBean marks that the defaults have arrived. The confirm button
 * checks the fields for the chosen head type, then posts everything, including the amount and tax
 * point taken from defaultBean.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CommonRespBean
import com.galvavo.supai.model.InvoiceManageConfirmDefaultBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.retrofit.LifecycleEvent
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
import kotlinx.android.synthetic.main.activity_act_invoice_manage_confirm.*

class ActInvoiceManageConfirm : BaseActivity() {
    // Read from the "object" key of the intent bundle. An absent or empty list closes the screen,
    // and its values become orderIds.
    private var jobIds: ArrayList<Int>? = null
    // Read from the "node_id" key and joined into noteIds.
    private var nodeIds: ArrayList<Int>? = null
    // Optional strings from the "id" key. When present they are joined with "、" into the default
    // remark text.
    private var ids: ArrayList<String>? = null
    // Comma-joined jobIds, e.g. [12, 34] gives "12,34". Sent as OrderIds in both the default-data
    // and submit requests.
    private var orderIds = ""
    private var noteIds = ""
    // Stays null until the default-data reply succeeds with data. The confirm button does nothing
    // while it is null, which keeps the !! reads in submitInvoice from running early.
    // onWheelDataLoaded only picks the first wheel entry while it is null.
    var defaultBean: InvoiceManageConfirmDefaultBean.DataBean? = null
    // 0 means no head type has been chosen and blocks confirm. Otherwise it holds
    // HEAD_TYPE_COMPANY or HEAD_TYPE_PERSON, which is also sent as InvoiceTitleType.
    private var headType = 0
    private var isVatInvoice = false
    private var statusBarHelper: StatusBarHelper? = null
    private var invoiceContent = ""
    // Code sent as InvoiceContentType. It starts at 1 and is replaced by the defaults or by the
    // wheel entry's "Value".
    private var invoiceContentType = 1
    // Names shown in the wheel. Index i here matches index i of mapList because both are filled in
    // one loop, so a wheel position can look up its "Value".
    private val contentList = ArrayList<String>()
    private lateinit var mapList: List<Map<String,Any>>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_invoice_manage_confirm)
        title_bar_ground.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        titlebar_title.text = ResourceUtils.getString2(R.string.text_title_invoice_manage_confirm)
        titlebar_title.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        titlebar_left_btn.visibility = View.VISIBLE
        titlebar_left_btn.setImageResource(R.mipmap.icon_back_black)
        val b = intent.getBundleExtra("data")
        if (b == null) {
            finish()
            return
        }
        jobIds = b.getIntegerArrayList("object")
        nodeIds = b.getIntegerArrayList("node_id")
        ids = b.getStringArrayList("id")
        if (CollectionUtil.isCollectionEmpty(jobIds)) {
            finish()
            return
        }
        // Listeners are attached before any data arrives. The wheel's confirm button and
        // tv_confirm guard themselves against an empty list and a null defaultBean.
        setClickListeners()
        val sbNodeId = StringBuilder()
        // Joins without a trailing comma: the last element is appended alone and every other one
        // is followed by ",".
        for (i in 0 until nodeIds!!.size) {
            if (i == nodeIds!!.size - 1) {
                sbNodeId.append(nodeIds!![i])
            } else {
                sbNodeId.append(nodeIds!![i])
                sbNodeId.append(",")
            }
        }
        noteIds = sbNodeId.toString()
        val sbJobId = StringBuilder()
        for (i in 0 until jobIds!!.size) {
            if (i == jobIds!!.size - 1) {
                sbJobId.append(jobIds!![i])
            } else {
                sbJobId.append(jobIds!![i])
                sbJobId.append(",")
            }
        }
        orderIds = sbJobId.toString()
        if (!CollectionUtil.isCollectionEmpty(ids)) {
            val sb = StringBuilder()
            val size: Int = ids!!.size
            for (i in 0 until size) {
                if (i == size - 1) {
                    sb.append(ids!![i])
                } else {
                    sb.append(ids!![i]).append("、")
                }
            }
            // The joined ids fill the format string, e.g. ids ["A1","B2"] give "A1、B2". The user
            // can still edit the remark before it is sent as InvoiceRemarks.
            et_invoice_remark.setText(String.format(ResourceUtils.getString2(R.string.format_live_or_order_sn), sb.toString()))
        }
        // Sends orderIds and noteIds, so it has to run after both strings are built above.
        fetchDefaultData()

        // Role 1 may choose a personal head; other roles get only the company head. That head is
        // checked here before the group listener is attached, so onHeadTypeChanged does not run
        // for it. headType stays 0 until the defaults reply sets it.
        if (UserRoles.getRoleLevel() == 1) {
            rb_head_type_person.visibility = View.VISIBLE
        } else {
            rb_head_type_person.visibility = View.GONE
            rb_head_type_company.isChecked = true
        }
        rg_head_type.setOnCheckedChangeListener { group, checkedId ->
            onHeadTypeChanged(group, checkedId)
        }
        rg_invoice_type.setOnCheckedChangeListener { group, checkedId ->
            onInvoiceTypeChanged(group, checkedId)
        }
        // Runs alongside fetchDefaultData, and neither reply is guaranteed to come first.
        fetchWheelData()
    }


    // A company head shows the taxpayer and bank rows and preselects the VAT type. A personal head
    // hides those rows and the VAT button and forces the common type. Hidden fields keep their
    // text, but submitInvoice only sends them for company heads.
    private fun onHeadTypeChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.rb_head_type_company -> {
                rb_invoice_type_major.visibility = View.VISIBLE
                rb_invoice_type_major.isChecked = true
                isVatInvoice = true
                rb_invoice_type_common.visibility = View.VISIBLE
                id_cl_taxpayer_number.visibility = View.VISIBLE
                id_cl_register_address.visibility = View.VISIBLE
                id_cl_taxpayer_phone.visibility = View.VISIBLE
                id_cl_open_bank.visibility = View.VISIBLE
                id_cl_bank_account.visibility = View.VISIBLE
                headType = HEAD_TYPE_COMPANY
            }
            R.id.rb_head_type_person -> {
                headType = HEAD_TYPE_PERSON
                isVatInvoice = false
                rb_invoice_type_common.visibility = View.VISIBLE
                rb_invoice_type_common.isChecked = true
                rb_invoice_type_major.visibility = View.GONE
                id_cl_taxpayer_number.visibility = View.GONE
                id_cl_register_address.visibility = View.GONE
                id_cl_taxpayer_phone.visibility = View.GONE
                id_cl_open_bank.visibility = View.GONE
                id_cl_bank_account.visibility = View.GONE
            }
        }
    }

    // Only tracks the flag sent as IsVatInvoice; other ids leave it untouched.
    private fun onInvoiceTypeChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.rb_invoice_type_common -> isVatInvoice = false
            R.id.rb_invoice_type_major -> isVatInvoice = true
        }
    }

    // Builds the request in a fixed insertion order through LinkedHashMap. UserCode gets a "p"
    // prefix for role 1 and an "e" prefix for role 2; any other role sends no UserCode.
    private fun submitInvoice() {
        val pa: MutableMap<String, Any> = LinkedHashMap()
        if (UserRoles.getRoleLevel() == 1) {
            pa["UserCode"] = "p" + UserInfoUtils.getUserId()
        } else if (UserRoles.getRoleLevel() == 2) {
            pa["UserCode"] = "e" + UserInfoUtils.getUserId()
        }
        pa["OrderIds"] = orderIds
        pa["NoteIds"] = noteIds
        pa["IsVatInvoice"] = isVatInvoice
        pa["InvoiceTitle"] = et_invoice_head.text.toString().trim { it <= ' ' }
        // For personal heads the company-only fields are left out of the map entirely rather than
        // sent blank.
        if (headType == HEAD_TYPE_COMPANY) { //公司
            pa["TaxNo"] = et_taxpayer_number.text.toString().trim { it <= ' ' }
            pa["CompanyAddress"] = et_register_address.text.toString().trim { it <= ' ' }
            pa["CompanyPhone"] = et_taxpayer_phone.text.toString().trim { it <= ' ' }
            pa["UserAccountOrgName"] = et_open_bank.text.toString().trim { it <= ' ' }
            pa["UserAccountNo"] = et_bank_account.text.toString().trim { it <= ' ' }
        }
        pa["InvoiceMailAddress"] = et_mail_address.text.toString().trim { it <= ' ' }
        pa["Consignee"] = et_addressee.text.toString().trim { it <= ' ' }
        pa["ConsigneePhone"] = et_addressee_phone.text.toString().trim { it <= ' ' }
        pa["Specifications"] = et_invoice_model.text.toString().trim { it <= ' ' }
        pa["InvoiceContentType"] = invoiceContentType
        // Money and TaxPoint come from the server defaults, not from the screen. tv_confirm
        // returns early while defaultBean is null, so these !! reads run only after the defaults
        // have loaded.
        pa["Money"] = defaultBean!!.invoiceMoney
        pa["InvoiceContent"] = invoiceContent
        pa["TaxPoint"] = defaultBean!!.taxPoint
        pa["InvoiceRemarks"] = et_invoice_remark.text.toString().trim { it <= ' ' }
        pa["InvoiceTitleType"] = headType
        val paMap = okUtills.getSignParamer(pa)
        // The signed map becomes the JSON body. Binding to DESTROY stops delivery after the screen
        // closes, and doFinally hides the loading dialog on success and error alike.
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().senderConfirmInvoiceCommit(retrofitUtils.buildJsonBody(paMap)))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .doOnSubscribe { showLoadingOnSubmit() }
                .doFinally { hideLoadingOnSubmit() }
                .subscribe({ respBean -> onSubmitSuccess(respBean) }
                ) { e -> onSubmitError(e) }
    }

    private fun showLoadingOnSubmit() {
        showWaitLoadingDialog()
    }

    private fun hideLoadingOnSubmit() {
        hintWaitLoadingDialog()
    }

    // Only result 1 counts as success. It opens ActCommonWarn with type 8, posts MyEvent(34) on
    // EventBus and closes this screen. Any other result shows the server message and keeps the
    // form for another try.
    private fun onSubmitSuccess(respBean: CommonRespBean) {
        if (respBean.result == 1) {
            val bundle = Bundle()
            bundle.putInt("type", 8)
            launchActivity(ActCommonWarn::class.java, bundle)
            EventBus.getDefault().post(MyEvent(34))
            finish()
        } else {
            ToastUtils2.showShort(respBean.message)
        }
    }

    // A failed default-data load closes the screen, but a failed submit leaves it open with the
    // user's input.
    private fun onSubmitError(e: Throwable) {
        AnalyticsUtils.reportException(this, e)
        ToastUtils2.showShort(ResourceUtils.getString2(R.string.contact_cxustomer_service))
    }

    private fun showLoadingOnDefault() {
        showWaitLoadingDialog()
    }

    private fun hideLoadingOnDefault() {
        hintWaitLoadingDialog()
    }

    // Fills the form from the saved defaults. Checking a head-type radio button here fires the
    // rg_head_type listener whenever the checked id changes, so onHeadTypeChanged can rewrite the
    // invoice-type buttons and isVatInvoice after this code sets them. A non-1 result shows the
    // message and closes the screen. Result 1 with null data leaves defaultBean null, so confirm
    // stays inert.
    private fun onDefaultDataLoaded(defaultBean: InvoiceManageConfirmDefaultBean) {
        if (defaultBean.result == 1) {
            val bean = defaultBean.data
            if (bean != null) {
                this.defaultBean = bean
                val type = bean.invoiceTitleType
                // This local copy shadows the field; the field itself is written through
                // this.isVatInvoice below.
                var isVatInvoice = bean.isIsVatInvoice
                var role = UserRoles.getRoleLevel()
                if (role == 1) {
                    rb_head_type_person.visibility = View.VISIBLE
                    rb_invoice_type_major.visibility = View.GONE
                    rb_invoice_type_common.isChecked = true
                    // invoiceTitleType 1 matches HEAD_TYPE_COMPANY, and any other value, including
                    // 0, selects the personal head. For role 1 with type 1, if company was not
                    // already checked, the listener then shows and checks the VAT button and sets
                    // isVatInvoice true, overriding the two lines above.
                    if (type == 1) {
                        rb_head_type_company.isChecked = true
                        headType = HEAD_TYPE_COMPANY
                    } else {
                        rb_head_type_person.isChecked = true
                        headType = HEAD_TYPE_PERSON
                    }
                } else {
                    // Company was already checked in onCreate, so no listener runs here and
                    // headType and isVatInvoice have to be set directly.
                    rb_head_type_person.visibility = View.GONE
                    rb_head_type_company.isChecked = true
                    headType = HEAD_TYPE_COMPANY
                    rb_invoice_type_major.visibility = View.VISIBLE
                    if (isVatInvoice) {
                        this.isVatInvoice = true
                        rb_invoice_type_major.isChecked = true
                    } else {
                        this.isVatInvoice = false
                        rb_invoice_type_common.isChecked = true
                    }
                    // A blank saved value leaves whatever the field already holds; the same
                    // applies to each saved field below.
                    var taxpayerNumber = bean.taxNo
                    if (!StringUtils.isBlankOrNull(taxpayerNumber)) {
                        et_taxpayer_number.setText(taxpayerNumber)
                    }
                    var registeredAddress = bean.companyAddress
                    if (!StringUtils.isBlankOrNull(registeredAddress)) {
                        et_register_address.setText(registeredAddress)
                    }
                    var registeredPhone = bean.companyPhone
                    if (!StringUtils.isBlankOrNull(registeredPhone)) {
                        et_taxpayer_phone.setText(registeredPhone)
                    }
                    var openBank = bean.userAccountOrgName
                    if (!StringUtils.isBlankOrNull(openBank)) {
                        et_open_bank.setText(openBank)
                    }
                    var openAccount = bean.userAccountNo
                    if (!StringUtils.isBlankOrNull(openAccount)) {
                        et_bank_account.setText(openAccount)
                    }
                }
                var invoiceHead = bean.invoiceTitle
                if (!StringUtils.isBlankOrNull(invoiceHead)) {
                    et_invoice_head.setText(invoiceHead)
                }
                var invoiceCount = bean.invoiceContent
                // The saved content is shown and kept even if it is not in the wheel list. If the
                // list has already loaded, the loop moves the wheel to the match. If the list
                // loads later, onWheelDataLoaded does this with indexOf.
                tv_content.text = invoiceCount
                invoiceContent = invoiceCount
                invoiceContentType = bean.invoiceContentType
                for (i in 0 until contentList.size) {
                    if (contentList[i] == invoiceCount) {
                        wheelView.currentItem = i
                    }
                }
                // specifications is set without the blank check the other fields use.
                et_invoice_model.setText(bean.specifications)
                var invoiceAmount = bean.invoiceMoney
                // A blank amount is displayed as a formatted "0.00", but submitInvoice still sends
                // the raw invoiceMoney.
                if (!StringUtils.isBlankOrNull(invoiceAmount)) {
                    tv_invoice_money.setText(MoneyFormat.formatMoneyPrefix(invoiceAmount))
                } else {
                    tv_invoice_money.setText(MoneyFormat.formatMoneyPrefix("0.00"))
                }
                var taxPoint = bean.taxPoint
                if (!StringUtils.isBlankOrNull(taxPoint)) {
                    // Compares exact strings against TAX_RATE_6 and TAX_RATE_3. Any other
                    // non-blank value, such as "0.13", leaves the label unchanged, and a blank
                    // value clears it.
                    if (taxPoint == TAX_RATE_6) {
                        tv_invoice_tax_point.setText("6%")
                    } else if (taxPoint == TAX_RATE_3) {
                        tv_invoice_tax_point.setText("3%")
                    }
                }else{
                    tv_invoice_tax_point.setText("")
                }
                var mailAddress = bean.invoiceMailAddress
                if (!StringUtils.isBlankOrNull(mailAddress)) {
                    et_mail_address.setText(mailAddress)
                }
                var addressee = bean.consignee
                if (!StringUtils.isBlankOrNull(addressee)) {
                    et_addressee.setText(addressee)
                }
                var addresseePhone = bean.consigneePhone
                if (!StringUtils.isBlankOrNull(addresseePhone)) {
                    et_addressee_phone.setText(addresseePhone)
                }
            }
        } else {
            ToastUtils2.showShort(defaultBean.message)
            finish()
        }
    }

    // Without defaults the form cannot be submitted, so a network failure closes the screen.
    private fun onDefaultDataError(e: Throwable) {
        AnalyticsUtils.reportException(this, e)
        ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
        finish()
    }

    // Asks for the defaults of these orders and hands the reply to onDefaultDataLoaded. Like the
    // other requests, it is bound to DESTROY.
    private fun fetchDefaultData() {
        val pa: MutableMap<String, Any> = LinkedHashMap()
        if (UserRoles.getRoleLevel() == 1) {
            pa["UserCode"] = "p" + UserInfoUtils.getUserId()
        } else if (UserRoles.getRoleLevel() == 2) {
            pa["UserCode"] = "e" + UserInfoUtils.getUserId()
        }
        pa["OrderIds"] = orderIds
        pa["NoteIds"] = noteIds

        val paMap = okUtills.getSignParamer(pa)
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().senderConfirmInvoiceView(retrofitUtils.buildJsonBody(paMap)))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .doOnSubscribe { showLoadingOnDefault() }
                .doFinally { hideLoadingOnDefault() }
                .subscribe({ defaultBean ->
                    onDefaultDataLoaded(defaultBean)
                }) { e ->
                    onDefaultDataError(e)
                }
    }

    // Loads the wheel's content options. It sends only UserCode, so it does not depend on the
    // order ids.
    private fun fetchWheelData() {
        val pa: MutableMap<String, Any> = LinkedHashMap()
        if (UserRoles.getRoleLevel() == 1) {
            pa["UserCode"] = "p" + UserInfoUtils.getUserId()
        } else if (UserRoles.getRoleLevel() == 2) {
            pa["UserCode"] = "e" + UserInfoUtils.getUserId()
        }

        val paMap = okUtills.getSignParamer(pa)
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().getInvoiceContentType(retrofitUtils.buildJsonBody(paMap)))
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe { showLoadingOnWheel() }
            .doFinally { hideLoadingOnWheel() }
            .subscribe({ defaultBean ->
                onWheelDataLoaded(defaultBean)
            }) { e ->
                onWheelDataError(e)
            }
    }

    private fun showLoadingOnWheel() {
        showWaitLoadingDialog()
    }

    private fun hideLoadingOnWheel() {
        hintWaitLoadingDialog()
    }

    // Each element of data is cast to a map read for "Name" and "Value". The names fill
    // contentList in the same order as mapList.
    private fun onWheelDataLoaded(commonRespBean: CommonRespBean) {
        if (commonRespBean.result == 1) {
            commonRespBean.data?.let {
                mapList = it as List<Map<String, Any>>
                for (i in mapList) {
                    contentList.add(i.get("Name") as String)
                }
                // The first entry of the list becomes invoiceContent and invoiceContentType
                // unless the default data has already set them.
                if (defaultBean == null) {
                    invoiceContent = contentList[0]
                    // Value is read as a Double and truncated, so 2.0 becomes type 2.
                    invoiceContentType = (mapList[0].get("Value") as Double).toInt()
                }
                val wheelAdapter = ArrayWheelAdapter(contentList, contentList.size)
                wheelView.adapter = wheelAdapter
                // indexOf gives -1 when invoiceContent is not in the list, e.g. a saved content
                // the server no longer offers. maxOf clamps that to the first entry, while
                // invoiceContent itself stays unchanged.
                wheelView.currentItem = maxOf(0, contentList.indexOf(invoiceContent))
                wheelView.isCyclic = false
            }
        } else {
            ToastUtils2.showShort(commonRespBean.message)
        }
    }

    // Unlike the default-data error, this keeps the screen open. contentList stays empty, so the
    // wheel's confirm button does nothing.
    private fun onWheelDataError(e: Throwable) {
        AnalyticsUtils.reportException(this, e)
        ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
    }

    fun setClickListeners() {
        // Only shows the wheel; nothing is committed until btnSubmit is tapped.
        tv_content.clickWithTrigger {
            ll_wheel.visibility = View.VISIBLE
        }
        // This commits the wheel selection to both the label and the values that get submitted. It
        // does nothing until the list has loaded.
        btnSubmit.clickWithTrigger{
            if (contentList.isEmpty()) return@clickWithTrigger
            tv_content.text = contentList[wheelView.currentItem]
            invoiceContent = contentList[wheelView.currentItem]
            // mapList is initialised whenever contentList is non-empty, because both are filled
            // together in onWheelDataLoaded.
            invoiceContentType = (mapList[wheelView.currentItem].get("Value") as Double).toInt()
            ll_wheel.visibility = View.GONE
        }
        // Discards the wheel movement by scrolling back to the committed invoiceContent. If that
        // content is not in the list, the wheel stays where it is.
        btnCancel.clickWithTrigger{
            for (i in 0 until contentList.size) {
                if (contentList[i] == invoiceContent) {
                    wheelView.currentItem = i
                }
            }
            ll_wheel.visibility = View.GONE
        }
        // Checks run in order and stop at the first failure with a prompt toast: head type, title,
        // the five company fields (company heads only), then mail address, addressee and phone.
        // The blank checks read the raw text, while submitInvoice sends trimmed values.
        tv_confirm.clickWithTrigger {
            // Taps are silently ignored until the defaults have loaded.
            if (defaultBean == null) return@clickWithTrigger
            if (headType <= 0) {
                ToastUtils2.showShort("请选择抬头类型")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(et_invoice_head.text.toString())) {
                ToastUtils2.showShort("请输入发票抬头")
                return@clickWithTrigger
            }
            if (headType == HEAD_TYPE_COMPANY) { //公司企业
                if (StringUtils.isBlankOrNull(et_taxpayer_number.text.toString())) {
                    ToastUtils2.showShort("请输入纳税人识别号")
                    return@clickWithTrigger
                }
                if (StringUtils.isBlankOrNull(et_register_address.text.toString())) {
                    ToastUtils2.showShort("请输入注册地址")
                    return@clickWithTrigger
                }
                if (StringUtils.isBlankOrNull(et_taxpayer_phone.text.toString())) {
                    ToastUtils2.showShort("请输入注册号码")
                    return@clickWithTrigger
                }
                if (StringUtils.isBlankOrNull(et_open_bank.text.toString())) {
                    ToastUtils2.showShort("请输入开户银行")
                    return@clickWithTrigger
                }
                if (StringUtils.isBlankOrNull(et_bank_account.text.toString())) {
                    ToastUtils2.showShort("请输入银行帐号")
                    return@clickWithTrigger
                }
            }
            if (StringUtils.isBlankOrNull(et_mail_address.text.toString())) {
                ToastUtils2.showShort("请输入发票邮箱地址")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(et_addressee.text.toString())) {
                ToastUtils2.showShort("请输入收件人")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(et_addressee_phone.text.toString())) {
                ToastUtils2.showShort("请输入收件电话")
                return@clickWithTrigger
            }
            submitInvoice()
        }
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
    }

    // The head-type codes are sent as InvoiceTitleType and compared with the saved
    // invoiceTitleType. The tax rates are compared as exact strings, so "0.060" matches neither.
    companion object {
        const val HEAD_TYPE_COMPANY = 1
        const val HEAD_TYPE_PERSON = 2
        const val TAX_RATE_6 = "0.06"
        const val TAX_RATE_3 = "0.03"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears defaultBean when the screen is destroyed; requests bound to DESTROY no longer
        // deliver to it.
        defaultBean = null
        statusBarHelper?.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume and uses the same page name, so the analytics page start and end
        // match.
        AnalyticsUtils.endPageAndPause(this, getString(R.string.text_umeng_invoice_manage_invoice))
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtils.startPageAndResume(
            this,
            getString(R.string.text_umeng_invoice_manage_invoice)
        )
    }
}
