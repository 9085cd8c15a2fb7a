/*
 * Shows an older service-plan screen for one bid and lets the user pay for it. On start it reads
 * the bid and user ids from the intent and asks ServicePlanPresenter to load. The presenter's
 * replies arrive through the ServicePlanView callbacks, which fill the bid amounts, contact data,
 * engineer or service-station auth lists and attachments. These callbacks also store jobId,
 * handSetPhone, totalAmount and bidInfo, which the click handlers need later. Payment goes through
 * an event-bus step: event type 90 stores eventId and confirms the plan, and the pay button sends
 * that eventId with the current totalAmount.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvavo.supai.R
import com.galvavo.supai.adapter.EngineerProductAdapter
import com.galvavo.supai.adapter.EngineerServiceTypeAdapter
import com.galvavo.supai.adapter.FileImageAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.chat.ui.ActHuanXinChat
import com.galvavo.supai.contract.ServicePlanContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AfterDiscountAmountBean
import com.galvavo.supai.model.CompanyEngineerMapProductInfoBean
import com.galvavo.supai.model.CompanyEngineerServiceTypeBean
import com.galvavo.supai.model.CompanyEngineerServiceTypeItemBean
import com.galvavo.supai.model.MapEngineerResBean
import com.galvavo.supai.model.MapServiceStationResBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.WorkBidInfoBean
import com.galvavo.supai.presenter.ServicePlanPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ImageFileListOperationUtil
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.view.dialog.CallPhoneDialog
import com.galvavo.supai.view.dialog.CouponSelectDialog
import com.galvavo.supai.view.dialog.DialogUtil
import com.hyphenate.chat.EMClient
import kotlinx.android.synthetic.main.act_service_plan.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

@Deprecated("已过时")
class ActServicePlan : BaseKtActivity<ServicePlanContract.ServicePlanView, ServicePlanPresenter>(),
        ServicePlanContract.ServicePlanView {

    /**
     * Bid id from the intent extra "id"; it is -1 when the extra is absent and is sent with every
     * presenter call.
     */
    private var bidId: Int = 0

    private lateinit var productAuthAdapter: EngineerProductAdapter
    private lateinit var serviceTypeAdapter: EngineerServiceTypeAdapter
    private lateinit var supplementDocAdapter: FileImageAdapter
    /**
     * Last bid returned by showBidInfo; the tax toggles only redraw amounts once it is set.
     */
    private var bidInfo: WorkBidInfoBean? = null
    /**
     * Amount sent on payment: "0" until showBidInfo stores totalAmountTax, then replaced by the
     * discounted total from showDiscountAmount.
     */
    private var totalAmount: String = "0"
    private var handSetPhone: String = ""
    /**
     * Stays -1 until a bid with a jobVO arrives, so the call button does nothing before then.
     */
    private var jobId: Int = -1
    /**
     * Backing list handed to productAuthAdapter; the expand toggle adds and removes
     * hiddenProductAuths in place.
     */
    private val visibleProductAuths: ArrayList<CompanyEngineerMapProductInfoBean> = ArrayList()
    private val hiddenProductAuths: ArrayList<CompanyEngineerMapProductInfoBean> = ArrayList()
    private val serviceTypeAuths: ArrayList<CompanyEngineerServiceTypeBean> = ArrayList()
    /**
     * Parity of this count picks the toggle action: even expands, odd collapses.
     */
    private var toggleCount = 0
    private var userId = -1
    private var userType = -1
    /**
     * Id from the last type-90 event; it stays 0 if no such event has arrived before Pay is
     * tapped.
     */
    private var eventId = 0

    override fun getPageStatisticsName(): String? = ResourceUtils.getString(R.string.text_umeng_bidder_service_plan)

    /**
     * Type 14 closes the screen. Type 90 stores the event id for the later payment call and
     * confirms the plan with that id, jobId and bidId. All other types are ignored.
     */
    override fun onEvent(event: MyEvent?) {
        event?.let {
            when (it.type) {
                14 -> {
                    finish()
                }
                90 -> {
                    eventId = it.id
                    presenter?.confirmPlan(it.id, jobId, bidId)
                }
                else -> {}
            }
        }
    }

    override fun getContentLayoutId(): Int = R.layout.act_service_plan

    override fun useEventBus(): Boolean = true

    override fun initPresenter(): ServicePlanPresenter? = ServicePlanPresenter()

    override fun initDefaultView() {
        val titleName = ResourceUtils.getString(R.string.text_service_plan)
        initWhiteControlTitle(titleName)
        // All three extras default to -1 when missing and go straight to the initial presenter
        // call.
        bidId = intent.getIntExtra("id", -1)
        userId = intent.getIntExtra("user_id", -1)
        userType = intent.getIntExtra("type", -1)
        // Vertical scrolling is turned off for this list's layout manager, and the same is done
        // for the service-type list.
        initVerticalRecyclerView(productRecyclerView, object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        })
        productAuthAdapter = EngineerProductAdapter(productRecyclerView)
        productRecyclerView.adapter = productAuthAdapter
        initVerticalRecyclerView(serviceTypeReceiverView, object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        })
        serviceTypeAdapter = EngineerServiceTypeAdapter(serviceTypeReceiverView)
        serviceTypeReceiverView.adapter = serviceTypeAdapter
        supplementDocAdapter = FileImageAdapter(supplementDocRecyclerView)
        // Hands the attachment list to the shared image helper so that tapping an item can preview
        // it.
        ImageFileListOperationUtil.getInstance().bindPreviewAdapter(this, supplementDocRecyclerView, supplementDocAdapter)
        // Starts loading with bidId, userId and userType. The screen is filled only when the
        // presenter calls the show methods below.
        presenter?.payByAccount(bidId, userId, userType)
    }

    override fun initListener() {
        titlebar_left_btn.onClick {
            finish()
        }
        // Each tax tab restyles both tabs and rebinds the four cost rows from bidInfo. totalAmount
        // and tvTotalPrice stay as they are.
        tvNotHaveTax.clickWithTrigger {
            selectNotHaveTax()
            bindTaxExclusiveAmounts()
        }
        tvHaveTax.clickWithTrigger {
            selectHaveTax()
            bindTaxInclusiveAmounts()
        }
        // Nothing happens when there are no hidden items. Example: on the first tap toggleCount is
        // 0, so the hidden items are appended, the label switches to close and the count becomes
        // 1. The next tap removes them again.
        tvProductAuthOpen.onClick {
            if (hiddenProductAuths.size > 0) {
                if (toggleCount % 2 == 0) {
                    tvProductAuthOpen.text = ResourceUtils.getString(R.string.text_close)
                    visibleProductAuths.addAll(hiddenProductAuths)
                } else {
                    tvProductAuthOpen.text = ResourceUtils.getString(R.string.text_open)
                    visibleProductAuths.removeAll(hiddenProductAuths)
                }
                productAuthAdapter.notifyDataSetChangedWrapper()
                toggleCount += 1
            }
        }
        tvGroupChatBtn.clickWithTrigger {
            // The button only acts when the bid has a session id.
            if (!StringUtils.isBlankOrNull(bidInfo?.tenderEasemobSessionId)) {
                // Marking the conversation read may throw. The exception is only printed, so the
                // chat screen still opens.
                try {
                    val conversation = EMClient.getInstance().chatManager().getConversation(bidInfo?.tenderEasemobSessionId)
                    conversation.markAllMessagesAsRead()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                startActivity<ActHuanXinChat>("userId" to bidInfo?.tenderEasemobSessionId, "chatType" to 1)
            }
        }
        tvCallBtn.clickWithTrigger {
            // Needs both a phone number and a loaded jobId (above 0) from showBidInfo.
            if (!StringUtils.isBlankOrNull(handSetPhone) && jobId > 0) {
                CallPhoneDialog.newInstance(handSetPhone, jobId, false)
                        .setSuccessListener {
                            // When the dialog succeeds it passes back a number, which opens the
                            // second call dialog.
                            DialogUtil.callPhoneDialog2(this@ActServicePlan.supportFragmentManager, it)
                        }
                        .show(supportFragmentManager)
            }
        }
        tvPay.clickWithTrigger {
            // Sends eventId (0 until a type-90 event) and the current totalAmount, which includes
            // any coupon discount.
            presenter?.payServiceFee(eventId, totalAmount, bidId)
        }
        tvCoupon.clickWithTrigger {
            // jobId is still -1 here if the bid has not loaded yet.
            CouponSelectDialog.newInstance(jobId, bidId, 2).show(supportFragmentManager)
        }
    }

    /**
     * Fills the tax-inclusive tab and clears the other one; selectNotHaveTax does the reverse.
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
    }

    /**
     * Reads the tax-inclusive fields of bidInfo and does nothing while it is null.
     * bindTaxExclusiveAmounts reads the matching fields without tax.
     */
    private fun bindTaxInclusiveAmounts() {
        bidInfo?.let {
            tvServiceCost.text = MoneyFormat.formatMoneyPrefix(it.workLogAmountTax)
            tvTravelSubsidy.text = MoneyFormat.formatMoneyPrefix(it.trafficAmountTax)
            tvTravelStay.text = MoneyFormat.formatMoneyPrefix(it.housingAmountTax)
            tvTotalCast.text = MoneyFormat.formatMoneyPrefix(it.totalAmountTax)
        }
    }

    private fun bindTaxExclusiveAmounts() {
        bidInfo?.let {
            tvServiceCost.text = MoneyFormat.formatMoneyPrefix(it.workLogAmount)
            tvTravelSubsidy.text = MoneyFormat.formatMoneyPrefix(it.trafficAmount)
            tvTravelStay.text = MoneyFormat.formatMoneyPrefix(it.housingAmount)
            tvTotalCast.text = MoneyFormat.formatMoneyPrefix(it.totalAmount)
        }
    }

    /**
     * The message and the throwable are handled separately: the message is shown as a toast and
     * the throwable is reported to analytics. Either one may be null.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        msg?.let {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
        throwable?.let {
            AnalyticsUtils.reportException(this, it)
        }
    }

    override fun showResultPhone(resultPhone: String) {
        DialogUtil.callPhoneDialog2(this@ActServicePlan.supportFragmentManager, resultPhone)
    }

    /**
     * The auth flag picks the label text, colour and right-hand icon of tvPass. showServiceStation
     * fills the same shared lists from a service-station reply in the same way.
     */
    override fun showEngineer(respData: MapEngineerResBean.DataBean?) {
        respData?.let {
            if (it.isIsExistSafeTrainServiceStandardAuth) {
                tvPass.text = "已通过"
                tvPass.setTextColor(ResourceUtils.getColor(R.color.color_4bce54))
                tvPass.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.mipmap.icon_green_cricle_select), null)
            } else {
                tvPass.text = "未通过"
                tvPass.setTextColor(ResourceUtils.getColor(R.color.color_999999))
                tvPass.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.mipmap.icon_red_cricle_unselect), null)
            }
            // The first three product auths are shown; the rest are toggled by tvProductAuthOpen
            it.productAuthList?.forEach { bean ->
                val authType = bean.authType
                // Each auth group becomes one bean per name. The first name of the group is built
                // with the extra true flag. Example: two groups with 2 and 3 names give 5 beans.
                // The first three, meaning both of group one and the first of group two, are
                // visible and the other two are hidden.
                bean.authNameList?.mapIndexed { index, s ->
                    if (index == 0) {
                        CompanyEngineerMapProductInfoBean(s, authType, true)
                    } else {
                        CompanyEngineerMapProductInfoBean(s, authType)
                    }
                }?.forEach { productBean ->
                    if (visibleProductAuths.size < 3) {
                        visibleProductAuths.add(productBean)
                    } else {
                        hiddenProductAuths.add(productBean)
                    }
                }
            }
            // The expand button is shown only when something overflowed the first three.
            if (hiddenProductAuths.isEmpty()) {
                tvProductAuthOpen.visibility = View.GONE
            } else {
                tvProductAuthOpen.visibility = View.VISIBLE
            }
            productAuthAdapter.setData(visibleProductAuths)

            // Each service-type group becomes one CompanyEngineerServiceTypeBean holding an item
            // for every name, and each item carries the group's authType.
            it.serviceTypeAuthList?.forEach { bean ->
                val serviceTypeItems = ArrayList<CompanyEngineerServiceTypeItemBean>()
                bean.authNameList?.forEach { typeName ->
                    serviceTypeItems.add(CompanyEngineerServiceTypeItemBean(bean.authType, typeName))
                }
                serviceTypeAuths.add(CompanyEngineerServiceTypeBean(bean.authType, serviceTypeItems))
            }
            serviceTypeAdapter.setData(serviceTypeAuths)
        }
    }

    /**
     * Fills tvPass and the product and service-type lists exactly as showEngineer does, appending
     * to the same lists.
     */
    override fun showServiceStation(respData: MapServiceStationResBean.DataBean?) {
        respData?.let {
            if (it.isIsExistSafeTrainServiceStandardAuth) {
                tvPass.text = "已通过"
                tvPass.setTextColor(ResourceUtils.getColor(R.color.color_4bce54))
                tvPass.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.mipmap.icon_green_cricle_select), null)
            } else {
                tvPass.text = "未通过"
                tvPass.setTextColor(ResourceUtils.getColor(R.color.color_999999))
                tvPass.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.mipmap.icon_red_cricle_unselect), null)
            }

            it.productAuthList?.forEach { bean ->
                val authType = bean.authType
                bean.authNameList?.mapIndexed { index, s ->
                    if (index == 0) {
                        CompanyEngineerMapProductInfoBean(s, authType, true)
                    } else {
                        CompanyEngineerMapProductInfoBean(s, authType)
                    }
                }?.forEach { productBean ->
                    if (visibleProductAuths.size < 3) {
                        visibleProductAuths.add(productBean)
                    } else {
                        hiddenProductAuths.add(productBean)
                    }
                }
            }
            if (hiddenProductAuths.isEmpty()) {
                tvProductAuthOpen.visibility = View.GONE
            } else {
                tvProductAuthOpen.visibility = View.VISIBLE
            }
            productAuthAdapter.setData(visibleProductAuths)

            it.serviceTypeAuthList?.forEach { bean ->
                val serviceTypeItems = ArrayList<CompanyEngineerServiceTypeItemBean>()
                bean.authNameList?.forEach { typeName ->
                    serviceTypeItems.add(CompanyEngineerServiceTypeItemBean(bean.authType, typeName))
                }
                serviceTypeAuths.add(CompanyEngineerServiceTypeBean(bean.authType, serviceTypeItems))
            }
            serviceTypeAdapter.setData(serviceTypeAuths)
        }

    }

    /**
     * Shows either the usable coupon count or the no-coupon text, depending on whether
     * usableCouponCount is above 0.
     */
    override fun showBidInfo(result: WorkBidInfoBean) {
        if (result.usableCouponCount > 0) {
            tvCoupon.text = "${result.usableCouponCount}张可用"
        } else {
            tvCoupon.text = "暂无可用"
        }
        // bidInfo must be set before the binding call below, because the binding reads it. Each
        // new bid resets the view to the tax-inclusive tab.
        bidInfo = result
        selectHaveTax()
        bindTaxInclusiveAmounts()
        // A tenderUserType of 2 gets one badge colour and every other value gets the second
        // colour.
        if (result.tenderUserType == 2) {
            tvUserType.setBackgroundColor(ResourceUtils.getColor(R.color.color_1cb766))
        } else {
            tvUserType.setBackgroundColor(ResourceUtils.getColor(R.color.color_fd8f28))
        }
        tvUserType.text = result.tenderRoleCodeName
        tvServiceDate.text = "${result.workLogDayCount}天"
        result.jobVO?.let {
            jobId = it.jobId
        }
        if (StringUtils.isBlankOrNull(result.tenderEasemobSessionId)) {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            tvGroupChatBtn.visibility = View.INVISIBLE
        } else {
            tvGroupChatBtn.visibility = View.VISIBLE
        }
        handSetPhone = result.tenderHandSetForCall
        tvName.text = result.tenderLinkMan
        val sb = StringBuilder()
        // Builds "province · city | distance". The city is left out when addressVO is null.
        result.addressVO?.let { address ->
            sb.append(address.provinceName)
            sb.append(" · ")
            sb.append(address.cityName)
            // The distance is shown with two decimals only when it is below 1000. Example: 1000 -
            // 1000 = 0 is not negative, so the text becomes "1000+km".
            if (MoneyFormat.isNegative(MoneyFormat.subtractAmounts(address.jobDistance, "1000"))) {
                sb.append(" | 距离")
                sb.append(MoneyFormat.formatTwoDecimals(address.jobDistance))
                sb.append("km")
            } else {
                sb.append(" | 距离")
                sb.append("1000+km")
            }
        }
        tvAddress.text = sb.toString()
        // The payable amount starts as the tax-inclusive total, whichever tab is selected later.
        totalAmount = result.totalAmountTax
        tvTotalPrice.text = MoneyFormat.formatMoneyPrefix(result.totalAmountTax)
        tvSolution.text = result.solution
        // An empty or missing file list leaves the attachment adapter untouched.
        if (!CollectionUtil.isCollectionEmpty(result.fileList)) {
            supplementDocAdapter.setData(result.fileList)
        }
    }

    /**
     * Replaces the coupon label with the discount amount, shown with a leading minus sign. The
     * discounted total becomes both the displayed price and the amount sent by Pay.
     */
    override fun showDiscountAmount(result: AfterDiscountAmountBean) {
        tvCoupon.text = "-${MoneyFormat.formatMoneyPrefix(result.offAmount)}"
        tvTotalPrice.text = MoneyFormat.formatMoneyPrefix(result.totalAmount)
        totalAmount = result.totalAmount
    }

    /**
     * Opens ActCommonPay with the returned pay id and a fixed "from" value of 16.
     */
    override fun onPayIdReceived(payId: Int) {
        launchActivity(ActCommonPay::class.java, Bundle().apply {
            putInt("pay_id", payId)
            putInt("from", 16)
        })
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }
}
