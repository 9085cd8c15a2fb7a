/*
 * Runs the screen where a user submits a bid (mode 1) or an application (mode 2) for the job whose
 * id arrives in the "jobId" extra. In mode 1 it takes a single location fix and passes it to the
 * presenter. The presenter reports back through showAddressDefaults, showBidDefaults or showQuote,
 * which fill the price fields and set the shared address state: accountAddressId,
 * latitude/longitude, provinceId/cityId and bidDefaultInfo. Each edit to the three price fields
 * waits 500 ms and then recomputes the total. Tapping the bid button validates the form and calls
 * submitBid or submitApply; showSubmitInfo and showBidMessage then choose dialogs, a chat screen
 * or finish.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.view.View

import com.galvavo.supai.R
import com.galvavo.supai.action.LocationHelper
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.base.CommonEditChangeListener
import com.galvavo.supai.chat.ui.ActHuanXinChat
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.NewSubmitBidContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.BidDefaultInfoBean
import com.galvavo.supai.model.BidLocationBean
import com.galvavo.supai.model.DepartureAddressListBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.QuotedPriceBean
import com.galvavo.supai.model.SubmitBidInfoBean
import com.galvavo.supai.presenter.NewSubmitBidPresenter
import com.galvavo.supai.retrofit.ApiConfig
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.view.dialog.MineAddressManageDialog
import com.galvavo.supai.view.dialog.TipsConfigDialog

import com.ypy.eventbus.EventBus

import kotlinx.android.synthetic.main.act_new_submit_bid.*

import org.jetbrains.anko.startActivity

class ActNewSubmitBid :
    BaseKtActivity<NewSubmitBidContract.View2, NewSubmitBidPresenter>(),
    NewSubmitBidContract.View2 {

    /**
     * Filled from addressVO in showBidDefaults/showQuote or from a type 3 event; only submitApply
     * (mode 2) sends them.
     */
    private var provinceId = 0
    private var cityId = 0
    /**
     * Created only in mode 1 and set to a single fix; stopped both in its own callback and in
     * onDestroy.
     */
    private var locationHelper: LocationHelper? = null

    // 默认信息bean
    private var bidDefaultInfo: BidDefaultInfoBean? = null
    /**
     * Last location fix; submitBid sends it only when accountAddressId does not count as a valid
     * address id.
     */
    private var bidLocation: BidLocationBean? = null

    // 是否是项目工单  是否是BPO会员
    private var projectJob = false

    /**
     * Read from the intent only in mode 1; in showSubmitInfo it decides whether the membership
     * dialog comes before the follow-up flow.
     */
    private var bpoMember = false

    // 当前经纬度
    private var latitude: String = ""
    /**
     * Stay empty until address data or a type 3 event fills them; submitApply sends them as they
     * are.
     */
    private var longitude: String = ""

    // 发车地址id
    private var accountAddressId: Int = -3

    /**
     * Any value <= 0, including the -1 default when the extra is missing, makes initDefaultView
     * finish the screen at once.
     */
    private var jobId: Int = -1

    private var jobTitle: String? = ""

    // 用于判断从哪里进入
    private var fromType = -1

    /**
     * amount/minAmount/maxAmount come from intent extras in mode 1; showQuote overwrites maxAmount
     * and amount in mode 2; they are reachable only through the accessors at the end.
     */
    private var amount = ""

    private var minAmount = ""

    private var maxAmount = ""

    /**
     * Must be true so that onEvent receives the type 3 and type 105 MyEvent posts.
     */
    override fun useEventBus(): Boolean = true

    override fun getContentLayoutId(): Int = R.layout.act_new_submit_bid

    /**
     * Extras are read first, then the jobId check runs; the return after finish() stops the
     * location and presenter calls from starting on a closing screen.
     */
    override fun initDefaultView() {
        initWhiteControlTitle("投标")
        fromType = intent.getIntExtra("from", -1)
        jobId = intent.getIntExtra("jobId", -1)
        jobTitle = intent.getStringExtra("job_title")
        if (jobId <= 0) {
            finish()
            return
        }
        // Shown only for role level 1; the price code later writes tvReplacePay only when that
        // view is visible.
        if (UserRoles.getRoleLevel() == 1) {
            gpReplacePay.visibility = View.VISIBLE
        } else {
            gpReplacePay.visibility = View.GONE
        }
        // fromType 1 starts the location-based bid flow and 2 loads the apply order; any other
        // value leaves the form empty.
        when (fromType) {
            1 -> {
                this.projectJob = intent.getBooleanExtra("isProjectJob", false)
                this.amount = intent.getStringExtra("amount") ?: ""
                this.minAmount = intent.getStringExtra("minAmount") ?: ""
                this.maxAmount = intent.getStringExtra("maxAmount") ?: ""
                this.bpoMember = intent.getBooleanExtra("isBpoMember", false)
                // The null check keeps a repeated call from creating a second helper with a second
                // callback.
                if (null == locationHelper) {
                    locationHelper = LocationHelper(this)
                    locationHelper?.setOnceLocation(true)
                    // On the fix: store it as bidLocation (longitude before latitude in that
                    // constructor), then load address info with the current accountAddressId
                    // (still -3 unless an event changed it), passing latitude before longitude,
                    // then stop updates.
                    locationHelper?.setLocationCallback { location ->
                        bidLocation = BidLocationBean(location.city,
                            location.address,
                            location.longitude.toString(),
                            location.latitude.toString())
                        presenter?.loadAddressInfo(jobId,
                            accountAddressId,
                            location.city,
                            location.address,
                            location.latitude.toString(),
                            location.longitude.toString())
                        locationHelper?.stopLocation()
                    }
                }
                // The loading dialog opens before the fix is requested, because the presenter
                // round trip follows the location callback.
                showLoading()
                locationHelper?.startLocation()
            }
            // Mode 2 needs no location; the apply order load supplies the address through
            // showQuote.
            2 -> presenter?.loadApplyOrder(jobId)
        }
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        clTopWarn.clickWithTrigger {
            startActivity<ActEngineerResume>()
        }
        // Opens the departure address list with from=3; a chosen address is handled in onEvent for
        // type 3 events carrying a DepartureAddressListBean.
        tvChangeAddress.clickWithTrigger {
            AnalyticsUtils.reportEvent(10059, AnalyticsUtils.clickParams())
            val intent = Intent(this, ActDepartureAddressList::class.java)
            intent.putExtra("from", 3)
            startActivity(intent)
        }
        // Validates according to fromType and submits; each failed check shows a toast and returns
        // from the click lambda without a request.
        tvBid.clickWithTrigger {
            when (fromType) {
                1 -> {
                    // apply on a null bidDefaultInfo does nothing, so in mode 1 a tap sends
                    // nothing until one of the show*Defaults callbacks has stored the bean.
                    bidDefaultInfo?.apply {
                        if (StringUtils.isBlankOrNull(tvStartAddress.text.toString())) {
                            ToastUtils2.showLong("出发地址不能为空")
                            return@clickWithTrigger
                        }
                        // 没有有效的出发地址id时提交定位信息
                        if (this.jobType == 6 && !this.isIsProjectJob) {
                            presenter?.submitBid(
                                jobId = this@ActNewSubmitBid.jobId,
                                addressId = this@ActNewSubmitBid.accountAddressId,
                                workDate = "",
                                serviceAmount = "",
                                trafficAmount = "",
                                stayAmount = "",
                                location = if (accountAddressId > -3 && accountAddressId != 0) {
                                    null
                                } else {
                                    bidLocation
                                })
                        } else {
                            // The days and service price are required here; traffic and stay may
                            // be blank and are sent as trimmed empty strings.
                            if (StringUtils.isBlankOrNull(etServiceDate.text.toString())) {
                                ToastUtils2.showLong("预计服务天数不能为空")
                                return@clickWithTrigger
                            }
                            if (StringUtils.isBlankOrNull(etServicePrice.text.toString())) {
                                ToastUtils2.showLong("服务报价不能为空")
                                return@clickWithTrigger
                            }
                            presenter?.submitBid(
                                jobId = this@ActNewSubmitBid.jobId,
                                addressId = this@ActNewSubmitBid.accountAddressId,
                                workDate = etServiceDate.text.toString().trim(),
                                serviceAmount = etServicePrice.text.toString().trim(),
                                trafficAmount = etTrafficPrice.text.toString().trim(),
                                stayAmount = etStayPrice.text.toString().trim(),
                                location = if (accountAddressId > -3 && accountAddressId != 0) {
                                    null
                                } else {
                                    bidLocation
                                })
                        }
                    }
                }
                // Mode 2 requires the address, days and service price, and sends the address as
                // the displayed text with the province, city and coordinates held in fields.
                2 -> {
                    if (StringUtils.isBlankOrNull(tvStartAddress.text.toString())) {
                        ToastUtils2.showLong("出发地址不能为空")
                        return@clickWithTrigger
                    }
                    if (StringUtils.isBlankOrNull(etServiceDate.text.toString())) {
                        ToastUtils2.showLong("预计服务天数不能为空")
                        return@clickWithTrigger
                    }
                    if (StringUtils.isBlankOrNull(etServicePrice.text.toString())) {
                        ToastUtils2.showLong("服务报价不能为空")
                        return@clickWithTrigger
                    }
                    // The jobId field doubles as the apply order id here.
                    presenter?.submitApply(applyOrderId = jobId,
                        provinceId = this@ActNewSubmitBid.provinceId,
                        cityId = this@ActNewSubmitBid.cityId,
                        address = tvStartAddress.text.toString(),
                        lng = this@ActNewSubmitBid.longitude,
                        lat = this@ActNewSubmitBid.latitude,
                        workDate = etServiceDate.text.toString().trim(),
                        serviceAmount = etServicePrice.text.toString().trim(),
                        trafficAmount = etTrafficPrice.text.toString().trim(),
                        stayAmount = etStayPrice.text.toString().trim())
                }
            }
        }
    }

    /**
     * Stores the bean for later submits and totals, then either locks the four inputs and shows
     * server prices (jobType 6, non-project) or unlocks them and attaches the debounce watchers.
     */
    override fun showAddressDefaults(result: BidDefaultInfoBean) {
        bidDefaultInfo = result
        if (result.jobType == 6 && !result.isIsProjectJob) {
            ResourceUtils.disableFocus(etServiceDate)
            ResourceUtils.disableFocus(etServicePrice)
            ResourceUtils.disableFocus(etTrafficPrice)
            ResourceUtils.disableFocus(etStayPrice)
            result.priceDto?.apply {
                // Filled while locked, and in this branch no watchers are attached, so these
                // setText calls do not by themselves trigger a total refresh.
                etServiceDate.setText(this.workLogDayCount.toString())
                etServicePrice.setText(this.workLogAmountTax)
                etTrafficPrice.setText(this.trafficAmountTax)
                etStayPrice.setText(this.housingAmountTax)
            }
        } else {
            ResourceUtils.enableFocus(etServiceDate)
            ResourceUtils.enableFocus(etServicePrice)
            ResourceUtils.enableFocus(etTrafficPrice)
            ResourceUtils.enableFocus(etStayPrice)
            addPriceWatchers()
        }
        result.priceDto?.apply {
            // Subsidy, reward, tax deduction and total come from the server even in the editable
            // branch, until a price edit schedules refreshTotalCost.
            tvSubsidy.text = MoneyFormat.formatMoneyPrefix(this.subsidyAmountTax)
            tvReward.text = MoneyFormat.formatMoneyPrefix(this.extraAmountTax)
            if (tvReplacePay.visibility == View.VISIBLE) {
                tvReplacePay.text = "-${MoneyFormat.formatMoneyPrefix(this.taxAmount)}"
            }
            tvTotalCost.text = MoneyFormat.formatMoneyPrefix(this.totalAmountTax)
        }
        if (UserRoles.getRoleLevel() == 1) {
            // Shown for role level 1 when personAuthPercent − 100 is negative, e.g. "80" gives −20
            // and the 80% warning, while "100" hides it.
            if (MoneyFormat.isNegative(MoneyFormat.subtractAmounts(result.personAuthPercent, "100"))) {
                clTopWarn.visibility = View.VISIBLE
                tvTopWarn.text =
                    "您当前简历完善程度${MoneyFormat.formatInteger(result.personAuthPercent)}%，完善可提高中标率哦"
            } else {
                clTopWarn.visibility = View.GONE
            }
        } else {
            clTopWarn.visibility = View.GONE
        }
        result.addressVO?.apply {
            // Takes the server's address id, which the submit location rule then checks.
            accountAddressId = this.accountAdderssId
            tvStartAddress.text = this.startingAddress
            // With subtractAmounts used as 200 − distance: a jobDistance of "250" gives −50 (not
            // positive) and the red "too far" style, while "150" gives 50 and the grey style.
            if (MoneyFormat.isNotPositive(MoneyFormat.subtractAmounts("200",
                    this.jobDistance))) {
                tvAddressDistance.setBackgroundResource(R.drawable.shape_round_rect_fill_f75959_20)
                tvAddressDistance.setTextColor(ResourceUtils.getColor(R.color.color_f75959))
                tvAddressDistance.text =
                    "距离服务地点${this.jobDistance}km,工单距离过远,请谨慎投标"
            } else {
                tvAddressDistance.setBackgroundResource(R.drawable.shape_round_rect_fill_e5e5e5)
                tvAddressDistance.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                tvAddressDistance.text = "距离服务地点${this.jobDistance}km"
            }
        } ?: run {
            // Without addressVO only the text is cleared; accountAddressId keeps its previous
            // value.
            tvStartAddress.text = ""
        }
    }

    /**
     * Reached after a type 3 event reloads defaults for a new address id; unlike
     * showAddressDefaults it also copies province, city and coordinates, and it leaves input focus
     * and watchers unchanged.
     */
    override fun showBidDefaults(result: BidDefaultInfoBean) {
        bidDefaultInfo = result
        result.addressVO?.apply {
            accountAddressId = this.accountAdderssId
            this@ActNewSubmitBid.provinceId = this.provinceId
            this@ActNewSubmitBid.cityId = this.cityId
            this@ActNewSubmitBid.latitude = this.lat
            this@ActNewSubmitBid.longitude = this.lng
            tvStartAddress.text = this.startingAddress
            if (MoneyFormat.isNotPositive(MoneyFormat.subtractAmounts("200",
                    this.jobDistance))) {
                tvAddressDistance.setBackgroundResource(R.drawable.shape_round_rect_fill_f75959_20)
                tvAddressDistance.setTextColor(ResourceUtils.getColor(R.color.color_f75959))
                tvAddressDistance.text =
                    "距离服务地点${this.jobDistance}km,工单距离过远,请谨慎投标"
            } else {
                tvAddressDistance.setBackgroundResource(R.drawable.shape_round_rect_fill_e5e5e5)
                tvAddressDistance.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                tvAddressDistance.text = "距离服务地点${this.jobDistance}km"
            }
        } ?: run {
            tvStartAddress.text = ""
        }
        // In the locked case the server total is shown; otherwise the total is rebuilt from the
        // current field values on top of the just-stored bidDefaultInfo.
        if (result.jobType == 6 && !result.isIsProjectJob) {
            result.priceDto?.apply {
                tvSubsidy.text = MoneyFormat.formatMoneyPrefix(this.subsidyAmountTax)
                tvReward.text = MoneyFormat.formatMoneyPrefix(this.extraAmountTax)
                if (tvReplacePay.visibility == View.VISIBLE) {
                    tvReplacePay.text = "-${MoneyFormat.formatMoneyPrefix(this.taxAmount)}"
                }
                tvTotalCost.text = MoneyFormat.formatMoneyPrefix(this.totalAmountTax)
            }
        } else {
            result.priceDto?.apply {
                tvSubsidy.text = MoneyFormat.formatMoneyPrefix(this.subsidyAmountTax)
                tvReward.text = MoneyFormat.formatMoneyPrefix(this.extraAmountTax)
            }
            refreshTotalCost()
        }
    }

    /**
     * Always unlocks the inputs and attaches watchers before filling them, so the setText calls
     * below fire the watchers and, 500 ms later, refreshTotalCost replaces the server total just
     * shown.
     */
    override fun showQuote(result: QuotedPriceBean) {
        ResourceUtils.enableFocus(etServiceDate)
        ResourceUtils.enableFocus(etServicePrice)
        ResourceUtils.enableFocus(etTrafficPrice)
        ResourceUtils.enableFocus(etStayPrice)
        addPriceWatchers()
        clTopWarn.visibility = View.GONE
        result.priceDto?.apply {
            etServiceDate.setText(this.workLogDayCount.toString())
            etServicePrice.setText(this.workLogAmountTax)
            etTrafficPrice.setText(this.trafficAmountTax)
            etStayPrice.setText(this.housingAmountTax)
            tvSubsidy.text = MoneyFormat.formatMoneyPrefix(this.subsidyAmountTax)
            tvReward.text = MoneyFormat.formatMoneyPrefix(this.extraAmountTax)
            if (tvReplacePay.visibility == View.VISIBLE) {
                tvReplacePay.text = "-${MoneyFormat.formatMoneyPrefix(this.taxAmount)}"
            }
            tvTotalCost.text = MoneyFormat.formatMoneyPrefix(this.totalAmountTax)
        }
        // Only mode 2 takes the price limits and deposit from the quote; in mode 1 the intent
        // values stay.
        if (fromType == 2) {
            this@ActNewSubmitBid.maxAmount = result.maxPrice
            this@ActNewSubmitBid.amount = result.priceDto.depositAmount
        }
        // Copies coordinates and region but not an address id, so accountAddressId keeps its
        // earlier value.
        result.addressVO?.apply {
            this@ActNewSubmitBid.latitude = this.lat
            this@ActNewSubmitBid.longitude = this.lng
            this@ActNewSubmitBid.provinceId = this.provinceId
            this@ActNewSubmitBid.cityId = this.cityId
            tvStartAddress.text = this.startingAddress
            if (MoneyFormat.isNotPositive(MoneyFormat.subtractAmounts("200",
                    this.jobDistance))) {
                tvAddressDistance.setBackgroundResource(R.drawable.shape_round_rect_fill_f75959_20)
                tvAddressDistance.setTextColor(ResourceUtils.getColor(R.color.color_f75959))
                tvAddressDistance.text =
                    "距离服务地点${this.jobDistance}km,工单距离过远,请谨慎投标"
            } else {
                tvAddressDistance.setBackgroundResource(R.drawable.shape_round_rect_fill_e5e5e5)
                tvAddressDistance.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                tvAddressDistance.text = "距离服务地点${this.jobDistance}km"
            }
        } ?: run {
            tvStartAddress.text = ""
        }
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    /**
     * The dialog is built with both buttons hidden, so it shows only the message text.
     */
    override fun showSubmitMessage(message: String) {
        MineAddressManageDialog.newInstance().setCancelVisible(false)
            .setConfirmVisible(false).setMessage(message).show(supportFragmentManager)
    }

    /**
     * Decision tree after a successful submit. For jobType 1 it ends in the group chat, and for
     * other types in posting event 104 and finishing. Role level 1 with isPopupRealNameWindow
     * first asks about real-name verification, whose confirm button opens ActRealNameAuth.
     * Non-members see the membership dialog first.
     */
    override fun showSubmitInfo(result: SubmitBidInfoBean) {
        if (bpoMember) {
            // If bidDefaultInfo is null the block is skipped and the screen stays open.
            bidDefaultInfo?.apply {
                if (this.jobType == 1) {
                    if (UserRoles.getRoleLevel() == 1) {
                        if (result.isPopupRealNameWindow) {
                            // Here "later" still opens the chat, and "verify now" opens
                            // verification, posts 104 and finishes.
                            CommonDialog.newInstance("速派免费为实名认证的工程师提供\n现场服务保险。现在去实名认证，\n免费获取全方位服务保障")
                                .addLeftButton("稍后认证",
                                    ResourceUtils.getColor(R.color.color_999999)) {
                                    openChat(result)
                                }.addRightButton("去认证",
                                    ResourceUtils.getColor(R.color.color_f75959)) {
                                    startActivity<ActRealNameAuth>()
                                    EventBus.getDefault().post(MyEvent(104))
                                    finish()
                                }.setCanTouchOutsizeCancle(false)
                                .show(supportFragmentManager)
                        } else {
                            openChat(result)
                        }
                    } else {
                        openChat(result)
                    }
                } else {
                    if (UserRoles.getRoleLevel() == 1) {
                        if (result.isPopupRealNameWindow) {
                            // For job types other than 1, both buttons post 104 and finish; only
                            // the right one also opens verification.
                            CommonDialog.newInstance("速派免费为实名认证的工程师提供\n现场服务保险。现在去实名认证，\n免费获取全方位服务保障")
                                .addLeftButton("稍后认证",
                                    ResourceUtils.getColor(R.color.color_999999)) {
                                    EventBus.getDefault().post(MyEvent(104))
                                    finish()
                                }.addRightButton("去认证",
                                    ResourceUtils.getColor(R.color.color_f75959)) {
                                    startActivity<ActRealNameAuth>()
                                    EventBus.getDefault().post(MyEvent(104))
                                    finish()
                                }.setCanTouchOutsizeCancle(false)
                                .show(supportFragmentManager)
                        } else {
                            EventBus.getDefault().post(MyEvent(104))
                            finish()
                        }
                    } else {
                        EventBus.getDefault().post(MyEvent(104))
                        finish()
                    }
                }
            }
        } else {
            // The left button runs the same tree as members; the right one opens the membership
            // purchase page and finishes without posting 104.
            TipsConfigDialog.newInstance(1)
                .setTitleTxt("会员特权")
                .setContentTxt("投标成功，成为会员可推荐优先展示")
                .setLeftTxt("再等等")
                .setOnLeftClickListener {
                    bidDefaultInfo?.apply {
                        AnalyticsUtils.reportEvent(20105, AnalyticsUtils.eventParams())
                        if (this.jobType == 1) {
                            if (UserRoles.getRoleLevel() == 1) {
                                if (result.isPopupRealNameWindow) {
                                    CommonDialog.newInstance("速派免费为实名认证的工程师提供\n现场服务保险。现在去实名认证，\n免费获取全方位服务保障")
                                        .addLeftButton("稍后认证",
                                            ResourceUtils.getColor(R.color.color_999999)) {
                                            openChat(result)
                                        }.addRightButton("去认证",
                                            ResourceUtils.getColor(R.color.color_f75959)) {
                                            startActivity<ActRealNameAuth>()
                                            EventBus.getDefault().post(MyEvent(104))
                                            finish()
                                        }.setCanTouchOutsizeCancle(false)
                                        .show(supportFragmentManager)
                                } else {
                                    openChat(result)
                                }
                            } else {
                                openChat(result)
                            }
                        } else {
                            if (UserRoles.getRoleLevel() == 1) {
                                if (result.isPopupRealNameWindow) {
                                    CommonDialog.newInstance("速派免费为实名认证的工程师提供\n现场服务保险。现在去实名认证，\n免费获取全方位服务保障")
                                        .addLeftButton("稍后认证",
                                            ResourceUtils.getColor(R.color.color_999999)) {
                                            EventBus.getDefault().post(MyEvent(104))
                                            finish()
                                        }.addRightButton("去认证",
                                            ResourceUtils.getColor(R.color.color_f75959)) {
                                            startActivity<ActRealNameAuth>()
                                            EventBus.getDefault().post(MyEvent(104))
                                            finish()
                                        }.setCanTouchOutsizeCancle(false)
                                        .show(supportFragmentManager)
                                } else {
                                    EventBus.getDefault().post(MyEvent(104))
                                    finish()
                                }
                            } else {
                                EventBus.getDefault().post(MyEvent(104))
                                finish()
                            }
                        }
                    }
                }
                .setRightTxt("去购买")
                .setBgUrl("1")
                .setDialogCancelable(false)
                .setOnRightClickListener {
                    // Role level 1 appends "userId=", level 2 "companyId=", and any other level
                    // appends nothing before the user id, so the URL then ends with the bare id.
                    val typeVip = when (UserRoles.getRoleLevel()) {
                        1 -> {
                            "userId="
                        }
                        2 -> {
                            "companyId="
                        }
                        else -> {
                            ""
                        }
                    }
                    val intent = Intent(this, ActJsBridgeWebView::class.java).apply {
                        putExtra("url", ApiConfig.BUY_VIP_URL + typeVip + UserInfoUtils.getUserId())
                        putExtra("FLAG", false)
                        putExtra("title", "速派会员中心")
                    }
                    AnalyticsUtils.reportEvent(20105, AnalyticsUtils.eventParams())
                    startActivity(intent)
                    finish()
                }.show(supportFragmentManager)
        }
    }

    /**
     * Opens the chat with easemobGroupId passed under the "userId" key and every chat type extra
     * set to 2, then posts 104 and finishes.
     */
    private fun openChat(result: SubmitBidInfoBean) {
        val intent = Intent(this, ActHuanXinChat::class.java)
        intent.putExtra("userId", result.easemobGroupId)
        intent.putExtra("extraShowTopBtnSendOrReceive", 2)
        intent.putExtra("chatType", 2)
        intent.putExtra("chatTypeSp", 2)
        startActivity(intent)
        EventBus.getDefault().post(MyEvent(104))
        finish()
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    /**
     * Either part may be null; a message is toasted and a throwable is reported, independently.
     */
    override fun loadDataError(msg: String?, e: Throwable?) {
        msg?.apply { MyToastUtils.toastLong(this@apply) }
        e?.apply { AnalyticsUtils.reportException(this@ActNewSubmitBid, this@apply) }
    }

    override fun getPageStatisticsName(): String? {
        return "投标"
    }

    /**
     * Stops location and drops pending debounce runnables and messages, so no refreshTotalCost
     * call runs against views of a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        locationHelper?.stopLocation()
        servicePriceHandler.removeMessages(1)
        servicePriceHandler.removeCallbacks(servicePriceRunnable)
        trafficHandler.removeMessages(1)
        trafficHandler.removeCallbacks(trafficRunnable)
        stayHandler.removeMessages(1)
        stayHandler.removeCallbacks(stayRunnable)
    }

    /**
     * Type 3 events must carry a DepartureAddressListBean in obj (the cast throws otherwise); the
     * new id and coordinates are stored before defaults are reloaded for it, which ends in
     * showBidDefaults.
     */
    override fun onEvent(event: MyEvent?) {
        event?.apply {
            if (this.type == 3) {
                this.obj?.apply {
                    val bean = this as DepartureAddressListBean
                    accountAddressId = bean.id
                    latitude = bean.lat
                    longitude = bean.lng
                    provinceId = bean.provinceID
                    cityId = bean.cityID
                    presenter?.loadBidDefaults(jobId, accountAddressId)
                }
            } else if (this.type == 105) {
                // Quote reloads happen only for role level 1 and end in showQuote.
                if (UserRoles.getRoleLevel() == 1) {
                    presenter?.loadQuote()
                }
            }
        }
    }

    override fun initPresenter(): NewSubmitBidPresenter = NewSubmitBidPresenter()

    /**
     * Each of the three handlers recomputes the total on message what == 1; onDestroy clears each
     * one separately.
     */
    private var servicePriceHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                refreshTotalCost()
            }
        }
    }

    /**
     * The runnable only sends message 1, so the refresh itself runs in handleMessage.
     */
    private var servicePriceRunnable = Runnable {
        servicePriceHandler.sendEmptyMessage(1)
    }

    /**
     * Debounce: every text change removes the pending runnable and posts it again 500 ms later.
     * Typing "120" quickly thus gives one refresh 500 ms after the last digit. etServiceDate has
     * no watcher, so the day count never changes the total.
     */
    private fun addPriceWatchers() {
        etServicePrice.addTextChangedListener(object : CommonEditChangeListener() {
            override fun afterTextChanged(s: Editable) {
                servicePriceHandler.removeCallbacks(servicePriceRunnable)
                servicePriceHandler.postDelayed(servicePriceRunnable, 500L)
            }
        })
        etTrafficPrice.addTextChangedListener(object : CommonEditChangeListener() {
            override fun afterTextChanged(s: Editable) {
                trafficHandler.removeCallbacks(trafficRunnable)
                trafficHandler.postDelayed(trafficRunnable, 500L)
            }
        })
        etStayPrice.addTextChangedListener(object : CommonEditChangeListener() {
            override fun afterTextChanged(s: Editable) {
                stayHandler.removeCallbacks(stayRunnable)
                stayHandler.postDelayed(stayRunnable, 500L)
            }
        })
    }

    /**
     * Starts from the server totalAmountTax and adds the trimmed service, traffic and stay fields.
     * Example: server 50 with fields 300, 40 and 60 gives 450.
     */
    private fun refreshTotalCost() {
        var totalAmount = bidDefaultInfo?.priceDto?.totalAmountTax
        totalAmount = MoneyFormat.addAmounts(totalAmount, etServicePrice.text.toString().trim())
        totalAmount = MoneyFormat.addAmounts(totalAmount, etTrafficPrice.text.toString().trim())
        totalAmount = MoneyFormat.addAmounts(totalAmount, etStayPrice.text.toString().trim())
        tvTotalCost.text = MoneyFormat.formatMoneyPrefix(totalAmount)
        if (tvReplacePay.visibility == View.VISIBLE) {
            bidDefaultInfo?.apply {
                // The deduction is total − total / taxRate; e.g. total 1100 with taxRate 1.1 gives
                // 1100 − 1000 = 100, shown as "-" plus the formatted amount.
                val taxAmount = MoneyFormat.subtractAmounts(totalAmount,
                    MoneyFormat.divideAmounts(totalAmount, this.taxRate))
                tvReplacePay.text = "-${MoneyFormat.applyMoneyStartFormat(taxAmount)}"
            }
        }
    }

    private var trafficHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                refreshTotalCost()
            }
        }
    }

    private var trafficRunnable = Runnable {
        trafficHandler.sendEmptyMessage(1)
    }

    private var stayHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                refreshTotalCost()
            }
        }
    }

    private var stayRunnable = Runnable {
        stayHandler.sendEmptyMessage(1)
    }

    /**
     * Toasts the message, posts event 16, reports the analytics event and then closes the screen.
     */
    override fun showBidMessage(msg: String?) {
        ToastUtils2.showLong(msg)
        EventBus.getDefault().post(MyEvent(16))
        AnalyticsUtils.reportEvent(20105, AnalyticsUtils.eventParams())
        finish()
    }

    /**
     * Only the text changes; clTopWarn visibility is left as the earlier callbacks set it.
     */
    override fun showResumePercent(resumeFinishPercent: String) {
        tvTopWarn.text =
            "您当前简历完善程度${MoneyFormat.formatInteger(resumeFinishPercent)}%，完善可提高中标率哦"
    }

    /**
     * Plain accessors over the intent- and quote-derived fields; none of them validates or
     * reformats values.
     */
    fun isProjectJob(): Boolean {
        return projectJob
    }

    fun setProjectJob(projectJob: Boolean) {
        this.projectJob = projectJob
    }

    fun getMinPrice(): String {
        return minAmount
    }

    fun setMinPrice(minAmount: String) {
        this.minAmount = minAmount
    }

    fun getMaxPrice(): String {
        return maxAmount
    }

    fun setMaxPrice(maxAmount: String) {
        this.maxAmount = maxAmount
    }

    fun getAmount(): String {
        return amount
    }

    fun setAmount(amount: String) {
        this.amount = amount
    }

    fun isBpoMember(): Boolean {
        return bpoMember
    }

    fun setBpoMember(bpoMember: Boolean) {
        this.bpoMember = bpoMember
    }
}
