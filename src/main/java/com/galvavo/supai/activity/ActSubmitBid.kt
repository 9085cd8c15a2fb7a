/*
 * Lets the user fill in a new bid or edit an existing one for a job: a departure address, the
 * number of service days, three cost amounts with a running total, a solution text and attached
 * files. Edit mode is chosen only by whether a WorkBidInfoBean came in the intent. Without one,
 * the address, tax rate and distance come from SubmitBidPresenter through getBidInitParamsSuccess.
 * The tax toggle swaps the cost fields between the stored amounts, which the user can edit, and
 * read-only amounts derived from them with taxRate. The text watchers copy edits into the stored
 * fields only while costEditable is true, and those stored fields are what submit sends.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.text.Editable
import android.view.View
import android.widget.EditText

import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.base.CommonEditChangeListener
import com.galvavo.supai.contract.SubmitBidContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.BidInitParamsRespBean
import com.galvavo.supai.model.CommonFileSelectBean
import com.galvavo.supai.model.DepartureAddressListBean
import com.galvavo.supai.model.ImageChooseBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.WorkBidInfoBean
import com.galvavo.supai.presenter.SubmitBidPresenter
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ImageFileListOperationUtil
import com.galvavo.supai.utils.KeyboardUtils
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.view.dialog.MineAddressManageDialog
import com.ypy.eventbus.EventBus

import kotlinx.android.synthetic.main.act_submit_bid.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class ActSubmitBid : BaseKtActivity<SubmitBidContract.SubmitBidView, SubmitBidPresenter>(), SubmitBidContract.SubmitBidView {
    override fun getContentLayoutId(): Int {
        return R.layout.act_submit_bid
    }

    /**
     * Non-null means edit mode: it chooses updateBid over submitBid, the id sent to
     * ActReleaseFreeSuccess, and the id passed to loadBidInitParams after an address change.
     */
    private var bidInfo: WorkBidInfoBean? = null
    private var bidId: Int = 0
    private var jobId: Int = 0
    /**
     * Stays -1 until an address event arrives, so the first loadBidInitParams call in a new bid
     * sends -1.
     */
    private var addressId: Int = -1
    private var cityId: Int = 0
    private var provinceId: Int = 0
    /**
     * Used as the factor in multiplyAmounts and the divisor in divideAmounts when the tax toggle
     * converts the cost fields.
     */
    private var taxRate: String = "0"// 税率
    /**
     * The same list instance goes to the image adapter and, on submit, to the presenter; in edit
     * mode it starts with the bid's existing files.
     */
    private var selectedFiles: ArrayList<CommonFileSelectBean> = ArrayList()//图片集合

    private var lat: String = ""
    private var lng: String = ""
    /**
     * The three cost strings are the user's own amounts; the tax-toggle conversions only change
     * the EditText contents and never write back here while costEditable is false.
     */
    private var servicePrice: String = ""
    private var trafficCost: String = ""
    private var stayCost: String = ""
    /**
     * Gates the three watchers, so text set by a tax conversion cannot overwrite the stored
     * amounts.
     */
    private var costEditable: Boolean = true

    override fun initDefaultView() {
        initWhiteControlTitle(ResourceUtils.getString2(R.string.text_bids))
        // bidId defaults to 0 when the "id" extra is missing.
        bidId = intent.getIntExtra("id", 0)
        bidInfo = intent.getParcelableExtra("object")
        jobId = intent.getIntExtra("jobId", 0)

        val imageChooseBean = ImageChooseBean()
        imageChooseBean.setImageCount(1)
        imageChooseBean.setNotTackFile(false)
        bidInfo?.let {
            taxRate = it.taxRate
            it.addressVO?.let { vo ->
                lat = vo.lat
                lng = vo.lng
                cityId = vo.cityId
                provinceId = vo.provinceId
                tvStartAddress.text = vo.startingAddress

                // The distance is under 1000 only when jobDistance minus 1000 is negative. For
                // example, 350 gives -650, so the formatted distance is shown, while 1000 or more
                // shows the capped "1000+" text.
                if (MoneyFormat.isNegative(MoneyFormat.subtractAmounts(vo.jobDistance, "1000"))) {
                    tvAddressDistance.text = "距离服务地点${MoneyFormat.formatTwoDecimals(vo.jobDistance)}km"
                } else {
                    tvAddressDistance.text = "距离服务地点1000+km"
                }
            }
            etServiceDate.setText(it.workLogDayCount.toString() + "")

            // Role level 2 fills the fields from the *Tax amounts and starts on the "have tax"
            // tab; every other role uses the plain amounts and starts on "not have tax". This must
            // agree with the selectHaveTax/selectNotHaveTax choice further down.
            if (UserRoles.getRoleLevel() == 2) {
                if (!StringUtils.isBlankOrNull(it.workLogAmountTax)) {
                    etServicePrice.setText(it.workLogAmountTax)
                    servicePrice = it.workLogAmountTax
                }
                if (!StringUtils.isBlankOrNull(it.trafficAmountTax)) {
                    etTrafficCost.setText(it.trafficAmountTax)
                    trafficCost = it.trafficAmountTax
                }
                if (!StringUtils.isBlankOrNull(it.housingAmountTax)) {
                    etStayCost.setText(it.housingAmountTax)
                    stayCost = it.housingAmountTax
                }
                // The total adds the bean's three values directly, including any that were blank
                // and so were not copied into the fields above.
                val totalCost = MoneyFormat.addAmounts(MoneyFormat.addAmounts(it.workLogAmountTax, it.trafficAmountTax), it.housingAmountTax)
                tvTotalCost.text = MoneyFormat.formatMoneyPrefix(totalCost)
            } else {
                if (!StringUtils.isBlankOrNull(it.workLogAmount)) {
                    etServicePrice.setText(it.workLogAmount)
                    servicePrice = it.workLogAmount
                }
                if (!StringUtils.isBlankOrNull(it.trafficAmount)) {
                    etTrafficCost.setText(it.trafficAmount)
                    trafficCost = it.trafficAmount
                }
                if (!StringUtils.isBlankOrNull(it.housingAmount)) {
                    etStayCost.setText(it.housingAmount)
                    stayCost = it.housingAmount
                }
                val totalCost = MoneyFormat.addAmounts(MoneyFormat.addAmounts(it.workLogAmount, it.trafficAmount), it.housingAmount)
                tvTotalCost.text = MoneyFormat.formatMoneyPrefix(totalCost)
            }

            if (!StringUtils.isBlankOrNull(it.solution)) {
                etSolvePlan.setText(it.solution)
            }
            if (!CollectionUtil.isCollectionEmpty(it.fileList)) {
                it.fileList.forEach { bean ->
                    selectedFiles.add(CommonFileSelectBean(bean.fileUrl, bean.fileUrl, 3))
                }
            }
        }

        ImageFileListOperationUtil.getInstance().bindLimitedChooseAdapter(supplementDocRecyclerView,
                this, selectedFiles, imageChooseBean, 3)

        if (UserRoles.getRoleLevel() == 2) {
            selectHaveTax()
        } else {
            selectNotHaveTax()
        }

        // A new bid has no prefilled data, so the address, tax rate and distance are requested
        // here and arrive in getBidInitParamsSuccess.
        if (bidInfo == null) {
            presenter?.loadBidInitParams(bidId, addressId)
        }
        // Attached last, after the prefilled setText calls, so those calls do not fire the
        // watchers.
        addWatchers()
    }

    override fun initPresenter() = SubmitBidPresenter()

    override fun getPageStatisticsName() = "填写服务方案"

    override fun useEventBus() = true

    override fun initListener() {
        titlebar_left_btn.onClick {
            finish()
        }
        // The chosen address does not come back as a result; it arrives later through onEvent.
        tvChangeAddress.clickWithTrigger {
            val intent = Intent(this, ActDepartureAddressList::class.java)
            intent.putExtra("from", 3)
            startActivity(intent)
        }
        // For role level 2, "have tax" is the editable view: the stored amounts are restored and
        // the watchers are attached again. For other roles, the watchers are detached before
        // setText so that each field can show its stored amount multiplied by taxRate without
        // changing the stored value, and the total is summed from the displayed text.
        tvHaveTax.clickWithTrigger {
            selectHaveTax()
            if (UserRoles.getRoleLevel() == 2) {
                costEditable = true
                setEmptyHints()
                etServicePrice.setText(servicePrice)
                etTrafficCost.setText(trafficCost)
                etStayCost.setText(stayCost)
                val total = MoneyFormat.addAmounts(MoneyFormat.addAmounts(servicePrice, trafficCost), stayCost)
                tvTotalCost.text = MoneyFormat.formatMoneyPrefix(total)
                addWatchers()
            } else {
                costEditable = false
                removeWatchers()
                clearHints()
                etServicePrice.setText(MoneyFormat.multiplyAmounts(servicePrice, taxRate))
                etTrafficCost.setText(MoneyFormat.multiplyAmounts(trafficCost, taxRate))
                etStayCost.setText(MoneyFormat.multiplyAmounts(stayCost, taxRate))
                val calTotal = MoneyFormat.addAmounts(MoneyFormat.addAmounts(etServicePrice.text.toString(), etTrafficCost.text.toString()), etStayCost.text.toString())
                tvTotalCost.text = MoneyFormat.formatMoneyPrefix(calTotal)
            }
        }
        // Mirror of the "have tax" handler. For role level 2 the fields show their stored amounts
        // divided by taxRate and are made read-only. For other roles this is the editable view
        // built from the stored amounts.
        tvNotHaveTax.clickWithTrigger {
            selectNotHaveTax()
            if (UserRoles.getRoleLevel() == 2) {
                costEditable = false
                removeWatchers()
                clearHints()
                etServicePrice.setText(MoneyFormat.divideAmounts(servicePrice, taxRate))
                etTrafficCost.setText(MoneyFormat.divideAmounts(trafficCost, taxRate))
                etStayCost.setText(MoneyFormat.divideAmounts(stayCost, taxRate))
                val calTotal = MoneyFormat.addAmounts(MoneyFormat.addAmounts(etServicePrice.text.toString(), etTrafficCost.text.toString()), etStayCost.text.toString())
                tvTotalCost.text = MoneyFormat.formatMoneyPrefix(calTotal)
            } else {
                costEditable = true
                setEmptyHints()
                etServicePrice.setText(servicePrice)
                etTrafficCost.setText(trafficCost)
                etStayCost.setText(stayCost)
                val total = MoneyFormat.addAmounts(MoneyFormat.addAmounts(servicePrice, trafficCost), stayCost)
                tvTotalCost.text = MoneyFormat.formatMoneyPrefix(total)
                addWatchers()
            }
        }
        // The checks run in order and only the first failing one shows a message. The traffic and
        // stay costs are not required, and the amounts sent are always the stored fields, not the
        // possibly converted text on screen.
        tvSubmit.clickWithTrigger {
            when {
                StringUtils.isBlankOrNull(tvStartAddress.text.toString()) -> ToastUtils2.showLong("出发地址不能为空")
                StringUtils.isBlankOrNull(etServiceDate.text.toString()) -> ToastUtils2.showLong("预计服务天数不能为空")
                StringUtils.isBlankOrNull(etServicePrice.text.toString()) -> ToastUtils2.showLong("服务报价不能为空")
                StringUtils.isBlankOrNull(etSolvePlan.text.toString()) -> toast("解决方案不能为空")
                else -> {
                    if (bidInfo != null) { //edit
                        // Both branches pass bidId as the first argument; only the presenter
                        // method differs.
                        presenter?.updateBid(
                                bidId, etSolvePlan.text.toString().trim(), selectedFiles, tvStartAddress.text.toString(), lat, lng,
                                etServiceDate.text.toString().trim(), servicePrice, trafficCost, stayCost, provinceId, cityId
                        )
                    } else { //insert
                        presenter?.submitBid(
                                bidId, etSolvePlan.text.toString().trim(), selectedFiles, tvStartAddress.text.toString(), lat, lng,
                                etServiceDate.text.toString().trim(), servicePrice, trafficCost, stayCost, provinceId, cityId
                        )
                    }
                }
            }
        }
    }

    /**
     * Only swaps the highlighted look between the two tax tabs. Unlike selectNotHaveTax, it does
     * not hide the keyboard.
     */
    private fun selectHaveTax() {
        tvHaveTax.background = ResourceUtils.getDrawable(R.drawable.shape_round_rect_ellipse_fill_f75959)
        tvHaveTax.setTextColor(ResourceUtils.getColor(R.color.white))
        tvNotHaveTax.setBackgroundColor(ResourceUtils.getColor(android.R.color.transparent))
        tvNotHaveTax.setTextColor(ResourceUtils.getColor(R.color.tab_red))
    }

    private fun selectNotHaveTax() {
        tvNotHaveTax.background = ResourceUtils.getDrawable(R.drawable.shape_round_rect_ellipse_fill_f75959)
        tvNotHaveTax.setTextColor(ResourceUtils.getColor(R.color.white))
        tvHaveTax.setBackgroundColor(ResourceUtils.getColor(android.R.color.transparent))
        tvHaveTax.setTextColor(ResourceUtils.getColor(R.color.tab_red))
        KeyboardUtils.hideKeyboardFromActivity(this)
    }

    /**
     * Turns the four fields into editable inputs with prompt hints and dark text.
     */
    private fun setEmptyHints() {
        showEmptyHint(etServiceDate, "请输入预计服务天数")
        showEmptyHint(etServicePrice, "请输入服务报价")
        showEmptyHint(etTrafficCost, "请输入交通费用")
        showEmptyHint(etStayCost, "请输入住宿费用")
    }

    /**
     * Makes the four fields read-only: focus is disabled, hints are cleared and the text is greyed
     * out. The service-days field is included, so it is locked as well while a converted view is
     * shown.
     */
    private fun clearHints() {
        clearHint(etServiceDate)
        clearHint(etServicePrice)
        clearHint(etTrafficCost)
        clearHint(etStayCost)
    }

    private fun showEmptyHint(editText: EditText, hintStr: String) {
        ResourceUtils.enableFocus(editText)
        editText.setHint(hintStr)
        editText.setTextColor(ResourceUtils.getColor(R.color.color_333333))
    }

    private fun clearHint(editText: EditText) {
        ResourceUtils.disableFocus(editText)
        editText.setHint("")
        editText.setTextColor(ResourceUtils.getColor(R.color.color_999999))
    }

    /**
     * Each watcher copies its field into the matching stored amount and re-sums the total, but
     * only in the editable view.
     */
    private val servicePriceWatcher: CommonEditChangeListener = object : CommonEditChangeListener() {
        override fun afterTextChanged(s: Editable) {
            if (costEditable) {
                servicePrice = etServicePrice.text.toString()
                updateTotalCost()
            }
        }
    }
    private val trafficCostWatcher: CommonEditChangeListener = object : CommonEditChangeListener() {
        override fun afterTextChanged(s: Editable) {
            if (costEditable) {
                trafficCost = etTrafficCost.text.toString()
                updateTotalCost()
            }
        }
    }
    private val stayCostWatcher: CommonEditChangeListener = object : CommonEditChangeListener() {
        override fun afterTextChanged(s: Editable) {
            if (costEditable) {
                stayCost = etStayCost.text.toString()
                updateTotalCost()
            }
        }
    }

    private fun removeWatchers() {
        etServicePrice.removeTextChangedListener(servicePriceWatcher)
        etTrafficCost.removeTextChangedListener(trafficCostWatcher)
        etStayCost.removeTextChangedListener(stayCostWatcher)
    }

    private fun addWatchers() {
        etServicePrice.addTextChangedListener(servicePriceWatcher)
        etTrafficCost.addTextChangedListener(trafficCostWatcher)
        etStayCost.addTextChangedListener(stayCostWatcher)
    }

    /**
     * Re-sums from the stored amounts, not from the EditText contents, so it reflects only the
     * user's own entries.
     */
    private fun updateTotalCost() {
        val total = MoneyFormat.addAmounts(MoneyFormat.addAmounts(servicePrice, stayCost), trafficCost)
        tvTotalCost.text = MoneyFormat.formatMoneyPrefix(total)
    }

    /**
     * Posts a MyEvent of type 83 before closing.
     */
    override fun refreshAndFinish() {
        EventBus.getDefault().post(MyEvent(83))
        finish()
    }

    /**
     * In edit mode the success screen receives jobId; for a new bid it receives bidId. Events of
     * types 53 and 15 are posted before the activity finishes.
     */
    override fun submitBidSuccess() {
        if (bidInfo != null) {
            startActivity<ActReleaseFreeSuccess>("id" to jobId, "from" to 1)
        } else {
            startActivity<ActReleaseFreeSuccess>("id" to bidId, "from" to 1)
        }
        EventBus.getDefault().post(MyEvent(53))
        EventBus.getDefault().post(MyEvent(15))
        finish()
    }

    /**
     * Both the cancel and confirm buttons are hidden, so the dialog shows only the message.
     */
    override fun showTipDialog(msg: String) {
        MineAddressManageDialog.newInstance().setCancelVisible(false)
                .setConfirmVisible(false).setMessage(msg).show(supportFragmentManager)
    }

    /**
     * This is the only place that shows or hides the long-distance warning. The warning is hidden
     * when jobDistance is under 200 (for example, 150 - 200 = -50 is negative) and shown at 200 or
     * more. The start address text on screen is updated only here and in initDefaultView, not
     * directly in onEvent.
     */
    override fun getBidInitParamsSuccess(data: BidInitParamsRespBean.DataBean?) {
        data?.let {
            taxRate = it.taxRate
            it.addressVO?.let { vo ->
                lat = vo.lat
                lng = vo.lng
                cityId = vo.cityId
                provinceId = vo.provinceId
                tvStartAddress.text = vo.startingAddress

                if (MoneyFormat.isNegative(MoneyFormat.subtractAmounts(vo.jobDistance, "1000"))) {
                    tvAddressDistance.text = "距离服务地点${MoneyFormat.formatTwoDecimals(vo.jobDistance)}km"
                } else {
                    tvAddressDistance.text = "距离服务地点1000+km"
                }

                if (MoneyFormat.isNegative(MoneyFormat.subtractAmounts(vo.jobDistance, "200"))) {
                    tvDistanceLongWarn.visibility = View.GONE
                } else {
                    tvDistanceLongWarn.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    /**
     * The message is shown as a toast and the throwable is reported separately; either one can be
     * null on its own.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        msg?.let { toast(it) }
        throwable?.let { AnalyticsUtils.reportError(this, it) }
    }

    /**
     * Handles only type 3 events that carry a payload. The cast throws if obj is not a
     * DepartureAddressListBean. The coordinates, province and city are stored right away, but the
     * displayed address waits for the reload below.
     */
    override fun onEvent(event: MyEvent?) {
        if (event == null || event.type != 3) {
            return
        }
        if (event.obj == null) {
            return
        }
        val bean: DepartureAddressListBean = event.obj as (DepartureAddressListBean)
        addressId = bean.id
        lat = bean.lat
        lng = bean.lng
        provinceId = bean.provinceID
        cityId = bean.cityID

        // A new bid reloads its parameters keyed by bidId and an edited bid by jobId, each with
        // the newly chosen addressId.
        if (bidInfo == null) {
            presenter?.loadBidInitParams(bidId, addressId)
        } else {
            presenter?.loadBidInitParams(jobId, addressId)
        }
    }
}
