/*
 * Lets a receiver confirm invoice details for a batch of orders and then submit them. onCreate
 * reads id lists from the "data" bundle and joins them into comma strings, then loadInvoiceInfo
 * fetches the account and invoice defaults. Those defaults fill the fields and decide which
 * enterprise-nature, invoice-type and tax-point radios are visible. The radio listeners keep
 * enterPriseProperty, isVatInvoice and taxPoint current, and submitInvoiceForm sends those values
 * together with the remark, date and number once tv_confirm validation passes. The account can be
 * replaced through an ActMyBinding result with request code 3, and a MyEvent of type 30 triggers a
 * reload.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.bigkoo.pickerview.TimePickerView
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AbtainBankInfoData
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.activity_act_service_confirm_invoice.*

import java.math.BigDecimal
import java.util.Calendar
import java.util.Date

/**
 * 确认开票信息
 */
class ActServiceConfirmInvoice : BaseActivity(), TimePickerView.OnTimeSelectListener {

    /**
     * Read from the "object" key; if it is empty the activity finishes before any listener or
     * request is set up.
     */
    private var objectIds: ArrayList<Int>? = null
    /**
     * Joined with commas into noteIds, which both requests send as NoteIds.
     */
    private var nodeIds: ArrayList<Int>? = null
    /**
     * Optional; when present, its entries are joined with "、" into the default invoice remark.
     */
    private var idList: ArrayList<String>? = null
    /**
     * Comma-joined objectIds, sent as OrderIds by both the view and commit requests.
     */
    private var orderIds: String = ""
    private var noteIds: String = ""
    /**
     * Zero means no receiving account is known, and the confirm button refuses to submit in that
     * case. It is set from the server response or from the ActMyBinding result.
     */
    private var accountId: Int = 0
    /**
     * 0 means not chosen, 1 means the small-scale option and 2 means the common option, matching
     * the radio listener and the server's enterPriseProperty cases.
     */
    private var enterPriseProperty: Int = 0
    /**
     * True only while rb_invoice_type_major is the checked invoice type, or when the server forces
     * it for enterprise nature 2.
     */
    private var isVatInvoice: Boolean = false
    /**
     * Set to zero in onCreate, so confirm rejects the form until a positive tax rate is selected.
     */
    private var taxPoint: BigDecimal? = null

    private var statusBar: StatusBarHelper? = null

    /**
     * Built on the first date tap and reused for later taps.
     */
    var timePicker: TimePickerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_service_confirm_invoice)

        // Released in onDestroy.
        statusBar = StatusBarHelper.with(this).transparent(true).darkFont(true).statusBarColor(R.color.white).fitsWindow(true)
        statusBar?.applyBar()

        titlebar_title.text = ResourceUtils.getString2(R.string.text_title_service_confirm_invoice)
        titlebar_left_btn.visibility = View.VISIBLE
        titlebar_right_btn.visibility = View.VISIBLE

        titlebar_right_btn.text = ResourceUtils.getString2(R.string.text_supai_invoice_info)

        title_bar_ground.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        titlebar_title.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        titlebar_left_btn.setImageResource(R.mipmap.icon_back_black)
        titlebar_right_btn.setTextColor(ResourceUtils.getColor(R.color.color_333333))

        // Registration happens before the argument checks, so the unregister in onDestroy still
        // has a match when the activity finishes early.
        EventBus.getDefault().register(this)

        // Without the bundle there are no ids to invoice, so the screen closes immediately.
        val args = intent.getBundleExtra("data")
        if (args == null) {
            finish()
            return
        }

        objectIds = args.getIntegerArrayList("object")
        nodeIds = args.getIntegerArrayList("node_id")
        idList = args.getStringArrayList("id")
        if (CollectionUtil.isCollectionEmpty(objectIds)) {
            finish()
            return
        }
        // Listeners are attached only after the ids have been validated.
        initClickListeners()

        //noteIds
        val noteIdsStr = StringBuilder()
        // The last-index check leaves out the trailing separator, e.g. nodeIds [4, 7, 9] gives
        // "4,7,9".
        for (i in nodeIds!!.indices) {
            if (i == nodeIds!!.size - 1) {
                noteIdsStr.append(nodeIds!![i])
            } else {
                noteIdsStr.append(nodeIds!![i])
                noteIdsStr.append(",")
            }
        }
        noteIds = noteIdsStr.toString()

        //orderIds
        val orderIdsStr = StringBuilder()
        // Same joining as for noteIds, e.g. objectIds [12, 15] gives "12,15".
        for (i in objectIds!!.indices) {
            if (i == objectIds!!.size - 1) {
                orderIdsStr.append(objectIds!![i])
            } else {
                orderIdsStr.append(objectIds!![i])
                orderIdsStr.append(",")
            }
        }
        orderIds = orderIdsStr.toString()

        //发票备注
        val ids = StringBuilder()

        // For example, ["A1", "B2"] becomes "A1、B2", which is inserted into the format_live_sn
        // template as the editable remark.
        if (!CollectionUtil.isCollectionEmpty(idList)) {
            for (i in idList!!.indices) {
                if (i == idList!!.size - 1) {
                    ids.append(idList!![i])
                } else {
                    ids.append(idList!![i]).append("、")
                }
            }

            et_invoice_remark.setText(String.format(ResourceUtils.getString2(R.string.format_live_sn), ids.toString()))
        }

        //发票日期
        tv_invoice_date.text = DateUtils2.formatDate(Date())

        //初始化明细
        loadInvoiceInfo()

        //企业性质
        rg_company_nature.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // Checking these radios in code fires the type and tax-point group listeners, so
                // choosing the common nature also sets isVatInvoice to true and taxPoint to 0.06
                // while hiding the alternatives.
                R.id.rb_company_nature_common -> {
                    enterPriseProperty = 2
                    rb_invoice_type_common.visibility = View.GONE
                    rb_invoice_type_major.visibility = View.VISIBLE
                    rb_invoice_type_major.isChecked = true

                    //税点
                    rb_invoice_tax_point_three.visibility = View.GONE
                    rb_invoice_tax_point_six.visibility = View.VISIBLE
                    rb_invoice_tax_point_six.isChecked = true

                }
                // Checking the common invoice type fires that group's listener, which resets
                // isVatInvoice to false. Both tax points become visible again, but the current tax
                // selection is left as it is.
                R.id.rb_company_nature_small -> {
                    enterPriseProperty = 1
                    rb_invoice_type_common.visibility = View.VISIBLE
                    rb_invoice_type_common.isChecked = true
                    rb_invoice_type_major.visibility = View.VISIBLE

                    rb_invoice_tax_point_three.visibility = View.VISIBLE
                    rb_invoice_tax_point_six.visibility = View.VISIBLE
                }
                else -> {
                    // Fallback for any other id; it clears the nature so confirm will ask for one.
                    enterPriseProperty = 0
                    rb_invoice_type_common.visibility = View.VISIBLE
                    rb_invoice_type_common.isChecked = true
                    rb_invoice_type_major.visibility = View.VISIBLE

                    rb_invoice_tax_point_three.visibility = View.VISIBLE
                    rb_invoice_tax_point_six.visibility = View.VISIBLE
                }
            }

        }

        //发票类型
        rg_invoice_type.setOnCheckedChangeListener { _, checkedId ->
            isVatInvoice = when (checkedId) {
                // Any other checked id, including the common invoice type, counts as not a VAT
                // invoice.
                R.id.rb_invoice_type_major -> true
                else -> false
            }
        }

        //发票税点
        taxPoint = BigDecimal("0")
        // A string-built BigDecimal keeps the rate exact; any other id resets the rate to zero,
        // which confirm rejects.
        rg_invoice_tax_point.setOnCheckedChangeListener { _, checkedId ->
            taxPoint = when (checkedId) {
                R.id.rb_invoice_tax_point_six -> BigDecimal(TAX_POINT_SIX)
                R.id.rb_invoice_tax_point_three -> BigDecimal(TAX_POINT_THREE)
                else -> BigDecimal("0")
            }
        }

    }

    /**
     * 初始化页面数据
     */
    private fun loadInvoiceInfo() {
        // Insertion order is kept; the map is passed through okUtills.getSignParamer before it is
        // turned into the JSON body.
        val map = linkedMapOf<String, Any>()
        // The user code is prefixed "p" for role level 1 and "e" for role level 2. Other role
        // levels send no UserCode.
        if (UserRoles.getRoleLevel() == 1) {
            map["UserCode"] = "p" + UserInfoUtils.getUserId()
        } else if (UserRoles.getRoleLevel() == 2) {
            map["UserCode"] = "e" + UserInfoUtils.getUserId()
        }

        // Tells the view endpoint the request comes from the receiving side.
        map["IsReceiver"] = true
        map["OrderIds"] = orderIds
        map["NoteIds"] = noteIds

        //网络请求
        val params = okUtills.getSignParamer(map)
        // Binding until DESTROY keeps the callback from touching views after the activity is gone.
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().receiverConfirmInvoiceView(retrofitUtils.buildJsonBody(params)))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .subscribe({
                    // Any result other than 1 shows the server message and closes the screen.
                    if (it.result == 1) {
                        val data = it.data
                        if (data != null) {
                            // Blank account fields are shown as empty text rather than left with
                            // stale values.
                            data.account?.apply {
                                if (!StringUtils.isBlankOrNull(companyName)) {
                                    et_company_name.text = companyName
                                } else {
                                    et_company_name.text = ""
                                }

                               if (!StringUtils.isBlankOrNull(bankName)) {
                                   et_bank_name.text = bankName
                               } else {
                                   et_bank_name.text = ""
                               }

                                if (!StringUtils.isBlankOrNull(accountNo)) {
                                    et_bank_account.text = accountNo
                                } else {
                                    et_bank_account.text = ""
                                }

                                // Inside apply, the account's own properties shadow the
                                // activity's, so the labelled this is needed to write to the
                                // activity field.
                                this@ActServiceConfirmInvoice.accountId = accountId

                                // The server value decides which natures can still be chosen: 0
                                // leaves both open, while 1 or 2 hides the other option so the
                                // nature cannot be changed.
                                this@ActServiceConfirmInvoice.enterPriseProperty = enterPriseProperty
                                when (enterPriseProperty) {
                                    0 -> {
                                        rb_company_nature_common.visibility = View.VISIBLE
                                        rb_company_nature_small.visibility = View.VISIBLE

                                        rb_invoice_type_common.visibility = View.VISIBLE
                                        rb_invoice_type_major.visibility = View.VISIBLE

                                        //发票税点
                                        rb_invoice_tax_point_six.visibility = View.VISIBLE
                                        rb_invoice_tax_point_three.visibility = View.VISIBLE
                                    }
                                    // The small-scale case leaves both invoice types and both tax
                                    // points selectable.
                                    1 -> {
                                        //小规模的企业
                                        rb_company_nature_small.visibility = View.VISIBLE
                                        rb_company_nature_small.isChecked = true
                                        rb_company_nature_common.isChecked = false
                                        rb_company_nature_common.visibility = View.GONE

                                        rb_invoice_type_common.visibility = View.VISIBLE
                                        rb_invoice_type_major.visibility = View.VISIBLE

                                        //发票税点
                                        rb_invoice_tax_point_six.visibility = View.VISIBLE
                                        rb_invoice_tax_point_three.visibility = View.VISIBLE
                                    }
                                    // Besides checking the radios, this case sets isVatInvoice and
                                    // taxPoint directly, so the submitted values match the locked
                                    // 6% VAT choice.
                                    2 -> {
                                        //普通的企业
                                        rb_company_nature_common.visibility = View.VISIBLE
                                        rb_company_nature_common.isChecked = true
                                        rb_company_nature_small.isChecked = false
                                        rb_company_nature_small.visibility = View.GONE

                                        rb_invoice_type_common.visibility = View.GONE
                                        rb_invoice_type_major.visibility = View.VISIBLE
                                        rb_invoice_type_major.isChecked = true
                                        isVatInvoice = true

                                        rb_invoice_tax_point_six.visibility = View.VISIBLE
                                        rb_invoice_tax_point_six.isChecked = true
                                        taxPoint = BigDecimal(TAX_POINT_SIX)

                                        rb_invoice_tax_point_three.visibility = View.GONE
                                    }
                                }
                            }
                            // Invoice defaults override the values prefilled in onCreate.
                            data.invoice?.apply {


                                if (!StringUtils.isBlankOrNull(invoiceMoney)) {
                                    // The amount is formatted to two decimals and then decorated
                                    // by applyMoneyStartFormat; a blank amount shows as "0.00".
                                    tv_invoice_money.text = MoneyFormat.applyMoneyStartFormat(MoneyFormat.formatTwoDecimals(invoiceMoney!!))
                                } else {
                                    tv_invoice_money.text = MoneyFormat.applyMoneyStartFormat("0.00")
                                }

                                // A blank content falls back to the technical-service-fees text.
                                if (!StringUtils.isBlankOrNull(invoiceContent)) {
                                    tv_invoice_content.text = invoiceContent
                                } else {
                                    tv_invoice_content.setText(R.string.text_fees_for_technical_services)
                                }

                                // A server date string replaces today's date, and that string is
                                // what InvoiceDt later submits unless the user picks another date.
                                if (!StringUtils.isBlankOrNull(invoiceDtStr)) {
                                    tv_invoice_date.text = invoiceDtStr
                                } else {
                                    tv_invoice_date.text = DateUtils2.formatDate(Date())
                                }
                            }
                        }
                    } else {
                        // With no usable data there is nothing to confirm, so the screen closes.
                        ToastUtils2.showShort(it.message)
                        finish()
                    }
                }, { e ->
                    AnalyticsUtils.reportException(this, e)
                    // A network failure also closes the screen after it is reported to analytics.
                    ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
                    finish()
                })
    }

    /**
     * 点击确定提交信息
     */
    private fun submitInvoiceForm() {
        // Values are nullable because taxPoint is a nullable field.
        val map = linkedMapOf<String, Any?>()

        if (UserRoles.getRoleLevel() == 1) {
            map["UserCode"] = "p" + UserInfoUtils.getUserId()
        } else if (UserRoles.getRoleLevel() == 2) {
            map["UserCode"] = "e" + UserInfoUtils.getUserId()
        }

        map["AccountId"] = accountId
        map["EnterPriseProperty"] = enterPriseProperty
        map["IsVatInvoice"] = isVatInvoice
        map["TaxPoint"] = taxPoint
        // Trimming with it <= ' ' strips leading and trailing spaces and control characters.
        map["InvoiceRemarks"] = et_invoice_remark.text.toString().trim { it <= ' ' }
        // Sent exactly as displayed, from DateUtils2.formatDate, the server string or the picker.
        map["InvoiceDt"] = tv_invoice_date.text.toString()
        map["InvoiceNumber"] = et_invoice_sn.text.toString().trim { it <= ' ' }
        map["OrderIds"] = orderIds
        map["NoteIds"] = noteIds

        //网络请求
        val params = okUtills.getSignParamer(map)
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().receiverConfirmInvoiceCommit(retrofitUtils.buildJsonBody(params)))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .subscribe({
                    // On success it opens the ActCommonWarn screen with type 5, posts MyEvent(28)
                    // for other subscribers and closes. On failure the screen stays open so the
                    // user can retry.
                    if (it.result == 1) {
                        val bundle = Bundle()
                        bundle.putInt("type", 5)
                        launchActivity(ActCommonWarn::class.java, bundle)
                        EventBus.getDefault().post(MyEvent(28))
                        finish()
                    } else {
                        ToastUtils2.showShort(it.message)
                    }
                }, { e ->
                    AnalyticsUtils.reportException(this, e)
                    ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
                })
    }

    /**
     * Called by the picker because the activity is passed as its listener when the picker is
     * built.
     */
    override fun onTimeSelect(date: Date, v: View?) {
        tv_invoice_date.text = DateUtils2.formatDate(date)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 3 matches the ActMyBinding launch. resultCode is not checked; a null data
        // intent is ignored.
        if (requestCode == 3 && data != null) {
            //修改账户信息
            val obj = data.getParcelableExtra<AbtainBankInfoData>("object")
            if (obj != null) {
                // Replacing accountId makes the next submit use the newly chosen account.
                accountId = obj.id
                et_bank_name.text = obj.bankName
                et_bank_account.text = obj.account
                et_company_name.text = obj.accountName
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        statusBar?.release()
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Receives MyEvent posts because the activity is registered on the default EventBus. Type 30
     * refetches all the data, which resets the fields and radio visibility from the server.
     */
    fun onEvent(event: MyEvent?) {
        if (event == null) {
            return
        }
        if (event.type == 30) {
            loadInvoiceInfo()
        }
    }

    override fun onPause() {
        super.onPause()
        // Ends the analytics page timing started in onResume.
        AnalyticsUtils.endPageAndPause(this, ResourceUtils.getString2(R.string.text_umeng_account_receivable_invoice))
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtils.startPageAndResume(this, ResourceUtils.getString2(R.string.text_umeng_account_receivable_invoice))
    }

    fun initClickListeners() {

        //点击确定提交开票信息
        tv_confirm.clickWithTrigger {
            // Checks run in order (account, nature, tax point, invoice number), and the first one
            // that fails shows a toast and stops the submit.
            if(accountId == 0) {
                ToastUtils2.showShort("企业收款信息不能为空")
                return@clickWithTrigger
            }

            if(enterPriseProperty == 0) {
                ToastUtils2.showShort(getString(R.string.text_select_enter_prise_property))
                return@clickWithTrigger
            }

            // taxPoint is checked through its string form, so the initial zero is rejected.
            if(MoneyFormat.isNotPositive("$taxPoint")) {
                ToastUtils2.showShort("请选择开票税点")
                return@clickWithTrigger
            }

            if(StringUtils.isBlankOrNull(et_invoice_sn.text.toString())) {
                ToastUtils2.showShort("请输入发票编码")
                return@clickWithTrigger
            }

            submitInvoiceForm()
        }

        //选择发票日期
        tv_invoice_date.clickWithTrigger {
            // The flags show only year, month and day, and the picker opens on the current date.
            if (timePicker == null) {
                timePicker = TimePickerView.Builder(this, this)
                        .setDate(Calendar.getInstance())
                        .setCancelColor(ResourceUtils.getColor(R.color.color_333333))
                        .setSubmitColor(ResourceUtils.getColor(R.color.color_333333))
                        .setType(booleanArrayOf(true, true, true, false, false, false))
                        .build()
            }
            timePicker!!.show(this)
        }

        //修改账户信息
        tv_change_info.clickWithTrigger {
            // Type 3 opens ActMyBinding; its result comes back to onActivityResult under request
            // code 3.
            val bundle = android.os.Bundle()
            bundle.putInt("type", 3)
            launchActivityForResult(ActMyBinding::class.java, bundle, 3)
        }

        titlebar_right_btn.clickWithTrigger {
            //发票信息
            launchActivity(ActSupaiInvoiceInfo::class.java)
        }

        titlebar_left_btn.clickWithTrigger { finish() }
    }

    companion object {
        /**
         * The rates are kept as strings so that BigDecimal(String) holds exactly 0.06 and 0.03.
         */
        const val TAX_POINT_SIX = "0.06"
        const val TAX_POINT_THREE = "0.03"
    }
}
