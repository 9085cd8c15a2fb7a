/*
 * Shows a bottom-sheet bid form where the user enters service days, a service quote, and traffic
 * and accommodation costs, then submits them as a bid for one job. The job id, the opening mode,
 * the tax rate and the cost info bean all arrive as arguments built by newInstance and are read in
 * dialogBusiness. Three text watchers copy typed amounts into the inputCost fields and refresh the
 * total. The two tax buttons either let the user edit those stored amounts or show them converted
 * by the rate as read-only text. Submission sends the stored amounts, and an EventBus event from
 * the address list updates the departure address.
 */
package com.galvavo.supai.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.activity.ActDepartureAddressList
import com.galvavo.supai.base.CommonEditChangeListener
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.B2bBidCostInfoBean
import com.galvavo.supai.model.CommonRespBean
import com.galvavo.supai.model.DepartureAddressListBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.KeyboardUtils
import com.galvavo.supai.utils.LoadingDialogBuilder
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.view.dialog.base.BaseBottomDialog
import com.ypy.eventbus.EventBus
import io.reactivex.disposables.Disposable
import org.jetbrains.anko.startActivity
import java.util.LinkedHashMap

/**
 * Arguments must be set through newInstance, because dialogBusiness reads the "from", "id", "data"
 * and "object" keys and closes at once when "from" is missing or not positive.
 */
class BidDialog : BaseBottomDialog() {
    private var tvNotHaveTax: TextView? = null
    private var tvHaveTax: TextView? = null
    private var tvTotalCost: TextView? = null
    private var tvAddress: TextView? = null
    private var etServiceDate: EditText? = null
    private var etServicePrice: EditText? = null
    private var etTrafficCost: EditText? = null
    private var etStayCost: EditText? = null
    private var tvBidB2bProjectWarn: TextView? = null

    protected var loadingDialog: Dialog? = null
    private var disposableNet: Disposable? = null

    /**
     * 1 means the typed amounts are tax-free and the tax view multiplies them by rate; any other
     * positive value means the typed amounts include tax and the tax-free view divides them by
     * rate.
     */
    private var isFrom = -1//调用方式，默认为-1

    private var jobId = -1
    /**
     * Used as a multiplier or divisor on each amount, so it must be a number MoneyFormat can
     * parse.
     */
    private var rate: String = ""//开票税点
    private var selectCostInfo: B2bBidCostInfoBean? = null
    /**
     * The three inputCost fields always hold amounts in the editable mode, never the converted
     * ones, so switching modes back and forth does not compound the conversion.
     */
    private var inputCostService: String = ""
    private var inputCostTraffic = ""
    private var inputCostStay = ""
    /**
     * Read by the text watchers so that setText calls made while showing converted amounts are not
     * copied back into the inputCost fields.
     */
    private var canEdit = true

    override fun bindLayout(): Int {
        return R.layout.dialog_bid
    }

    override fun dialogBusiness(view: View) {
        tvNotHaveTax = view.findViewById(R.id.tv_not_have_tax)
        tvHaveTax = view.findViewById(R.id.tv_have_tax)
        tvTotalCost = view.findViewById(R.id.tv_total_cost)
        tvAddress = view.findViewById(R.id.tv_address_info)
        tvBidB2bProjectWarn = view.findViewById(R.id.tvBidB2bProjectWarn)
        etServiceDate = view.findViewById(R.id.et_service_date_num)
        etServicePrice = view.findViewById(R.id.et_service_price)
        etTrafficCost = view.findViewById(R.id.et_traffic_cost)
        etStayCost = view.findViewById(R.id.et_stay_cost)
        val tvSubmit = view.findViewById<TextView>(R.id.tv_submit_bid)
        isFrom = arguments?.getInt("from", -1) ?: -1
        jobId = arguments?.getInt("id", -1) ?: -1
        // A missing "from" argument falls back to -1 and lands here, so the dialog closes before
        // registering with EventBus or wiring any clicks.
        if (isFrom <= 0) {
            dismiss()
            return
        }
        EventBus.getDefault().register(this)
        // The starting button matches the editable mode for this isFrom value, so the fields open
        // editable in both cases.
        if (isFrom == 1) {
            noHaveTaxBtnSelect()
        } else {
            haveTaxBtnSelect()
        }
        rate = arguments?.getString("data") ?: ""
        selectCostInfo = arguments?.getParcelable("object")
        // The warning is hidden only when defaultDistance is present and below 200: "150" gives
        // -50, which is negative, so GONE; "250" or a blank value leaves it VISIBLE.
        if (!StringUtils.isBlankOrNull(selectCostInfo?.defaultDistance) && MoneyFormat.isNegative(
                MoneyFormat.subtractAmounts(
                    selectCostInfo?.defaultDistance,
                    "200"
                )
            )
        ) {
            tvBidB2bProjectWarn?.visibility = View.GONE
        } else {
            tvBidB2bProjectWarn?.visibility = View.VISIBLE
        }
        tvAddress?.text = selectCostInfo?.selectAddress
        view.findViewById<TextView>(R.id.tv_edit_address_info).clickWithTrigger {
            // The chosen address comes back through onEvent with type 1, not as an activity
            // result.
            activity?.startActivity<ActDepartureAddressList>("from" to 1)
        }
        tvHaveTax?.clickWithTrigger {
            haveTaxBtnSelect()
            // With isFrom 1 the tax view is derived, so the listeners are detached before setText.
            // Without that, the converted values would overwrite the typed ones. For example, 100
            // stay with rate "1.06" shows 106 while inputCostStay stays 100.
            if (isFrom == 1) {
                canEdit = false
                removeEditListener()
                costBtnCannotEdit()
                etStayCost?.setText(MoneyFormat.multiplyAmounts(inputCostStay, rate))
                etServicePrice?.setText(MoneyFormat.multiplyAmounts(inputCostService, rate))
                etTrafficCost?.setText(MoneyFormat.multiplyAmounts(inputCostTraffic, rate))
                tvTotalCost?.text = MoneyFormat.formatMoneyPrefix(
                    MoneyFormat.addAmounts(
                        MoneyFormat.addAmounts(
                            MoneyFormat.multiplyAmounts(
                                inputCostStay,
                                rate
                            ),
                            MoneyFormat.multiplyAmounts(
                                inputCostService,
                                rate
                            )
                        ), MoneyFormat.multiplyAmounts(
                            inputCostTraffic,
                            rate
                        )
                    )
                )
            } else {
                // With any other isFrom the tax view is the typed one, so the raw values are
                // restored and the listeners are reattached only after setText.
                canEdit = true
                costBtnCanEdit()
                etStayCost?.setText(inputCostStay)
                etServicePrice?.setText(inputCostService)
                etTrafficCost?.setText(inputCostTraffic)
                tvTotalCost?.text = MoneyFormat.formatMoneyPrefix(
                    MoneyFormat.addAmounts(
                        MoneyFormat.addAmounts(
                            inputCostStay,
                            inputCostService
                        ), inputCostTraffic
                    )
                )
                setEditListener()
            }
        }
        tvNotHaveTax?.clickWithTrigger {
            noHaveTaxBtnSelect()
            if (isFrom == 1) {
                canEdit = true
                costBtnCanEdit()
                etStayCost?.setText(inputCostStay)
                etServicePrice?.setText(inputCostService)
                etTrafficCost?.setText(inputCostTraffic)
                tvTotalCost?.text = MoneyFormat.formatMoneyPrefix(
                    MoneyFormat.addAmounts(
                        MoneyFormat.addAmounts(
                            inputCostStay,
                            inputCostService
                        ), inputCostTraffic
                    )
                )
                setEditListener()
            } else {
                // Tax-free is the derived view here: each typed amount is divided by rate, for
                // example 106 / "1.06" shows 100, and the total is the sum of the divided parts.
                canEdit = false
                removeEditListener()
                costBtnCannotEdit()
                etStayCost?.setText(MoneyFormat.divideAmounts(inputCostStay, rate))
                etServicePrice?.setText(MoneyFormat.divideAmounts(inputCostService, rate))
                etTrafficCost?.setText(MoneyFormat.divideAmounts(inputCostTraffic, rate))
                tvTotalCost?.text = MoneyFormat.formatMoneyPrefix(
                    MoneyFormat.addAmounts(
                        MoneyFormat.addAmounts(
                            MoneyFormat.divideAmounts(
                                inputCostStay, rate
                            ),
                            MoneyFormat.divideAmounts(
                                inputCostService, rate
                            )
                        ), MoneyFormat.divideAmounts(
                            inputCostTraffic, rate
                        )
                    )
                )
            }
        }
        tvSubmit.clickWithTrigger {
            // Days and service price are required; stay and traffic may be blank and are sent as
            // "0". The check reads the displayed fields, which hold converted values in read-only
            // mode.
            if (!StringUtils.isBlankOrNull(etServiceDate?.text.toString().trim())) {
                if (!StringUtils.isBlankOrNull(
                        etServicePrice?.text.toString().trim()
                    )
                ) {
                    b2bJobBid()
                } else {
                    ToastUtils2.showToast("服务报价不能为空")
                }
            } else {
                ToastUtils2.showToast("预计服务天数不能为空")
            }
        }
        // The listeners start attached because both opening modes are editable.
        setEditListener()
    }

    /**
     * 点击发布
     */
    private fun b2bJobBid() {
        // LinkedHashMap keeps the keys in insertion order when getSignParamer builds the signed
        // parameters from the map.
        val map = LinkedHashMap<String, Any?>()
        map["UserCode"] = UserRoles.getUserPrefix()
        map["JobId"] = jobId//项目id
        map["HousingAmount"] = if (StringUtils.isBlankOrNull(inputCostStay)) "0" else inputCostStay//住宿金额
        // Service amount is sent as typed, without a "0" fallback, because submission is blocked
        // when its field is blank.
        map["WorkLogAmount"] = inputCostService//服务金额
        map["TrafficAmount"] = if (StringUtils.isBlankOrNull(inputCostTraffic)) "0" else inputCostTraffic//交通金额
        map["WorkLogDayCount"] = etServiceDate?.text.toString()
            .trim()//预计服务天数
        // Falls back to 0 when no departure address has been chosen or the bean is absent.
        map["AccountAdderssId"] = selectCostInfo?.selectAddressId ?: 0//出发地id
        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient
                .getInstance().api.b2bJobTender(RetrofitClient.getInstance().buildJsonBody(signParamer))
        )
            .doOnSubscribe {
                if (loadingDialog != null) {
                    loadingDialog?.dismiss()
                }
                // Any earlier loading dialog is closed first so that two are never left open at
                // once.
                loadingDialog = LoadingDialogBuilder.create().buildDialog(activity)
                if (loadingDialog != null && loadingDialog!!.isShowing) {
                    loadingDialog?.show()
                }
            }
            .doFinally {
                // Runs on both success and error, so the loading dialog closes even if a callback
                // throws.
                loadingDialog?.dismiss()
            }
            .subscribe({ data: CommonRespBean ->
                loadingDialog?.dismiss()
                // Only a result of 1 posts event 33 for other screens; the server message is shown
                // and the dialog closes whatever the result.
                if (data.result == 1) EventBus.getDefault().post(MyEvent(33))
                ToastUtils2.showToast(data.message)
                dismiss()
            }, { throwable: Throwable ->
                loadingDialog?.dismiss()
                // Network or parsing failures show a generic error, are reported with the activity
                // as context, and close the dialog.
                ToastUtils2.showToast(ResourceUtils.getString2(R.string.text_net_error))
                AnalyticsUtils.reportExceptionToBugly(activity, throwable)
                dismiss()
            })
    }

    /**
     * 费用输入框可编辑
     */
    private fun costBtnCanEdit() {
        editTextCanEditStyle(etServiceDate, "请输入预计服务天数")
        editTextCanEditStyle(etServicePrice, "请输入服务报价")
        editTextCanEditStyle(etTrafficCost, "请输入交通费用")
        editTextCanEditStyle(etStayCost, "请输入住宿费用")
    }

    /**
     * 费用输入框不可编辑
     */
    private fun costBtnCannotEdit() {
        editTextCannotEditStyle(etServiceDate)
        editTextCannotEditStyle(etServicePrice)
        editTextCannotEditStyle(etTrafficCost)
        editTextCannotEditStyle(etStayCost)
    }

    /**
     * Restores focus, the hint and the dark text color so the field reads as editable.
     */
    private fun editTextCanEditStyle(editText: EditText?, hintStr: String) {
        ResourceUtils.enableFocus(editText)
        editText?.hint = hintStr
        editText?.setTextColor(ResourceUtils.getColor(R.color.color_333333))
    }

    /**
     * Removes focus and the hint and greys the text so the converted amounts read as display-only.
     */
    private fun editTextCannotEditStyle(editText: EditText?) {
        ResourceUtils.disableFocus(editText)
        editText?.hint = ""
        editText?.setTextColor(ResourceUtils.getColor(R.color.color_999999))
    }

    /**
     * 含税选择
     */
    private fun haveTaxBtnSelect() {
        // Fills the tax button and clears the tax-free one; it only changes appearance and leaves
        // canEdit and the listeners to the click handlers.
        tvHaveTax?.setBackgroundDrawable(
            ResourceUtils.getDrawable(
                R.drawable.shape_round_rect_ellipse_fill_f75959
            )
        )
        tvHaveTax?.setTextColor(ResourceUtils.getColor(R.color.white))
        tvNotHaveTax?.setBackgroundColor(ResourceUtils.getColor(android.R.color.transparent))
        tvNotHaveTax?.setTextColor(ResourceUtils.getColor(R.color.tab_red))
    }

    /**
     * 无票选择
     */
    private fun noHaveTaxBtnSelect() {
        tvNotHaveTax?.setBackgroundDrawable(
            ResourceUtils.getDrawable(
                R.drawable.shape_round_rect_ellipse_fill_f75959
            )
        )
        tvNotHaveTax?.setTextColor(ResourceUtils.getColor(R.color.white))
        tvHaveTax?.setBackgroundColor(ResourceUtils.getColor(android.R.color.transparent))
        tvHaveTax?.setTextColor(ResourceUtils.getColor(R.color.tab_red))
        // Unlike haveTaxBtnSelect, this also hides the soft keyboard.
        KeyboardUtils.hideKeyboardFromActivity(activity)
    }

    /**
     * The bottom sheet spans the full screen width.
     */
    override fun getWidth(): Int =
        PboApplication.SCREEN_WIDTH

    /**
     * Removing a watcher that is not attached has no effect in TextView, so this may be called in
     * either state.
     */
    private fun removeEditListener() {
        etStayCost?.removeTextChangedListener(stayEditListener)
        etServicePrice?.removeTextChangedListener(serviceEditListener)
        etTrafficCost?.removeTextChangedListener(trafficEditListener)
    }

    private fun setEditListener() {
        etStayCost?.addTextChangedListener(stayEditListener)
        etServicePrice?.addTextChangedListener(serviceEditListener)
        etTrafficCost?.addTextChangedListener(trafficEditListener)
    }

    /**
     * Sums the three stored amounts rather than the field text. For example, service 500, stay 100
     * and traffic 50 give 650, which is then formatted with the money prefix.
     */
    private fun setTotalCost() {
        var cost = MoneyFormat.addAmounts(
            inputCostService,
            inputCostStay
        )
        cost = MoneyFormat.addAmounts(
            cost,
            inputCostTraffic
        )
        tvTotalCost?.text = MoneyFormat.formatMoneyPrefix(cost)
    }

    /**
     * Called by EventBus by method name; only type 1 carrying a DepartureAddressListBean is
     * handled, and other types are ignored.
     */
    fun onEvent(messageEvent: MyEvent?) {
        if (messageEvent != null) {
            when (messageEvent.getType()) {
                1 -> if (messageEvent.getObj() is DepartureAddressListBean) {
                    val selectAddressBean =
                        messageEvent.getObj() as DepartureAddressListBean
                    val address: String?
                    address = if (StringUtils.isBlankOrNull(selectAddressBean.houseNumber)) {
                        selectAddressBean.fullAddress
                    } else {
                        selectAddressBean.fullAddress + selectAddressBean.houseNumber
                    }
                    tvAddress?.text = address
                    // Updating the bean as well as the label makes b2bJobBid send the new address
                    // id.
                    selectCostInfo?.selectAddress = address
                    selectCostInfo?.selectAddressId = selectAddressBean.id
                }
                else -> {}
            }
        }
    }

    override fun onDestroyView() {
        // Pairs with the register call in dialogBusiness so the bus does not keep a reference to
        // the destroyed dialog.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun dismiss() {
        super.dismiss()
        // Disposing after dismiss drops a request still in flight, so its callbacks do not run
        // against a closed dialog.
        disposableNet?.dispose()
    }


    /**
     * The three watchers are fields initialized when the dialog is constructed, so they already
     * exist when dialogBusiness attaches them and can be removed by identity later.
     */
    private val serviceEditListener: CommonEditChangeListener =
        object : CommonEditChangeListener() {
            override fun afterTextChanged(s: Editable) {
                if (canEdit) {
                    // Reads the field text rather than s; both are the same Editable here.
                    inputCostService = etServicePrice?.text.toString()
                    setTotalCost()
                }
            }
        }
    private val trafficEditListener: CommonEditChangeListener =
        object : CommonEditChangeListener() {
            override fun afterTextChanged(s: Editable) {
                if (canEdit) {
                    inputCostTraffic = etTrafficCost?.text.toString()
                    setTotalCost()
                }
            }
        }
    private val stayEditListener: CommonEditChangeListener = object : CommonEditChangeListener() {
        override fun afterTextChanged(s: Editable) {
            if (canEdit) {
                inputCostStay = etStayCost?.text.toString()
                setTotalCost()
            }
        }
    }

    companion object {
        /**
         * isFrom must be positive or the dialog closes as soon as it is shown; rate is stored
         * under "data" and the cost info bean under "object".
         */
        fun newInstance(
            isFrom: Int,
            selectCostInfo: B2bBidCostInfoBean,
            rate: String,
            jobId: Int
        ): BidDialog {
            val args = Bundle()
            val fragment = BidDialog()
            args.putInt("from", isFrom)
            args.putInt("id", jobId)
            args.putString("data", rate)
            args.putParcelable("object", selectCostInfo)
            fragment.arguments = args
            return fragment
        }
    }
}
