/*
 * Shows a worker's quote for one job application and handles choosing a coupon and paying for it.
 * Intent extras give the application and job ids, and the presenter loads the quote into
 * showQuotedPrice. Choosing a coupon in the dialog arrives as event 90, which recalculates the
 * discount; showAfterDiscountAmount then replaces the shared totalAmount. The select button sends
 * couponId and totalAmount to applyCoupon. A pay id passed to onPayIdReceived loads pay info, and
 * showPayInfo then opens the payment page or a password dialog whose entry goes to agreePay.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.view.View
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.QuotedPriceContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AfterDiscountAmountBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.PayInfoInitRespBean
import com.galvavo.supai.model.QuotedPriceBean
import com.galvavo.supai.presenter.QuotedPricePresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.view.dialog.CouponSelectDialog
import com.galvavo.supai.view.dialog.PasswordInputDialog
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_quoted_price.*
import org.jetbrains.anko.startActivity

/**
 * 报价
 */
class ActQuotedPrice : BaseKtActivity<QuotedPriceContract.View2, QuotedPricePresenter>(),
    QuotedPriceContract.View2 {
    private var quotedPriceBean: QuotedPriceBean? = null
    /**
     * Stays 0 until read from the intent; missing extras become -1 and close the page.
     */
    private var applyOrderId = 0//报名Id
    private var jobId = 0
    /**
     * Stays 0 until a coupon-selected event arrives, and is then sent with every applyCoupon and
     * agreePay call.
     */
    private var couponId = 0 //选择优惠券Id
    /**
     * Kept as the server's string, not parsed, because it is passed back to applyCoupon as is; it
     * is first set by the quote and then by each discount result.
     */
    private var totalAmount = "0" //总金额
    private var phone: String? = ""
    private var jobTitle: String? = ""

    override fun getContentLayoutId(): Int {
        return R.layout.act_quoted_price
    }

    override fun getPageStatisticsName(): String? {
        return "报价信息"
    }

    override fun initPresenter(): QuotedPricePresenter? {
        return QuotedPricePresenter()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initDefaultView() {
        initWhiteControlTitle("")
        titlebar_title.setText("报价")
        titlebar_right_btn.visibility = View.VISIBLE
        titlebar_right_btn.text = "查看简历"
        jobTitle = intent.getStringExtra("job_title")//岗位名称
        applyOrderId = intent.getIntExtra("jobApplyOrderId", -1)
        jobId = intent.getIntExtra("job_id", -1)
        // Returning here matters: without it the presenter would be asked to load a quote for id
        // -1.
        if (applyOrderId <= 0 || jobId <= 0) {
            finish()
            return
        }
        phone = intent.getStringExtra("PHONE")//手机号
        // The quote arrives asynchronously in showQuotedPrice.
        presenter?.loadQuotedPrice(applyOrderId)
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        titlebar_right_btn.clickWithTrigger {
            // Does nothing until the quote has loaded, because the tender user id comes from it.
            quotedPriceBean?.let { bean ->
                if (bean.tenderUserType == 2) {
                    startActivity<ActStationView>("id" to bean.tenderUserId)
                } else {
                    startActivity<ActEngineerResumeView>(
                        "id" to bean.tenderUserId,
                        "jobId" to jobId,
                        "from" to 3,
                        "IsBid" to true,
                        "jobApplyOrderId" to applyOrderId,
                        "PHONE" to phone,
                        "job_title" to jobTitle
                    )
                }
            }
        }

        idClCoupon.clickWithTrigger {//优惠券选择
            // The dialog does not return a value here; the chosen coupon comes back as event 90 in
            // onEvent.
            CouponSelectDialog.newInstance(jobId, applyOrderId, 2)
                .show(supportFragmentManager)
        }
        tvSelect.clickWithTrigger {
            presenter?.applyCoupon(
                couponId,
                totalAmount,
                applyOrderId
            )
        }
    }

    override fun showQuotedPrice(result: QuotedPriceBean) {
        quotedPriceBean = result
        // For example, a count of 3 shows "3张可用".
        if (result.usableCouponCount > 0) {
            tvCoupon.text = result.usableCouponCount.toString() + "张可用"
        } else {
            tvCoupon.text = "暂无可用"
        }
        if (!StringUtils.isBlankOrNull(result.tenderName)) {
            titlebar_title.text = result.tenderName + "的报价"
        }

        result.addressVO?.apply {
            tvStartAddress.text = startingAddress
            // For example, a distance of 12.3 shows "距离现场12.3km".
            tvAddressDistance.text = "距离现场$jobDistance" + "km"
        }
        result.priceDto?.let { priceInfo ->
            tvServiceDate.text = priceInfo.workLogDayCount.toString()
            tvServicePrice.text = MoneyFormat.formatMoneyPrefix(priceInfo.workLogAmountTax)
            tvTrafficPrice.text = MoneyFormat.formatMoneyPrefix(priceInfo.trafficAmountTax)
            tvStayPrice.text = MoneyFormat.formatMoneyPrefix(priceInfo.housingAmountTax)
            tvTotalCost.text = MoneyFormat.formatMoneyPrefix(priceInfo.totalAmountTax)
            tvTotalBottomAmount.text = MoneyFormat.formatMoneyPrefix(priceInfo.totalAmountTax)
            // If priceDto is null, totalAmount stays "0" and that value is what applyCoupon
            // receives.
            totalAmount = priceInfo.totalAmountTax
        }
    }

    override fun showPayInfo(result: PayInfoInitRespBean, payId: Int) {
        val payAmount = result.data.payAmount
        // The amount string is parsed before the check, so "0.00" gives 0 and opens the password
        // dialog, while "12.5" opens the payment page with source code 16.
        if (payAmount.toDouble() > 0) {
            val bundle = Bundle()
            bundle.putInt(
                "pay_id",
                payId
            )
            bundle.putInt("from", 16)
            launchActivity(ActCommonPay::class.java, bundle)
        } else {
            PasswordInputDialog.newInstance()
                .setOnPayListener { result ->
                    onPayPasswordInput(
                        result
                    )
                }.show(supportFragmentManager)
        }
    }

    override fun showAfterDiscountAmount(result: AfterDiscountAmountBean) {
        // The coupon row now shows the discount instead of the available count, for example "-"
        // followed by the formatted off amount.
        tvCoupon.text = "-" + MoneyFormat.formatMoneyPrefix(result.offAmount)
        tvTotalCost.text = MoneyFormat.formatMoneyPrefix(result.totalAmount)
        tvTotalBottomAmount.text = MoneyFormat.formatMoneyPrefix(result.totalAmount)
        // Any later applyCoupon sends this discounted total, not the original quote total.
        totalAmount = result.totalAmount

    }

    override fun loadDataError(msg: String?, throwable: Throwable?) {
        msg?.let {
            // Each part is handled on its own, so a message alone only shows a toast, and an
            // exception alone is only reported.
            MyToastUtils.toastLong(it)
        }
        throwable?.let {
            AnalyticsUtils.reportException(this, it)
        }
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun onEvent(event: MyEvent?) {
        event?.apply {
            when (type) {
                90 -> {//优惠券选择了
                    // The id is stored before the reload, so a later payment uses the coupon even
                    // if the discount request fails.
                    couponId = getID()
                    presenter?.loadDiscountAmount(
                        getID(),
                        jobId,
                        applyOrderId
                    )
                }
                14 -> {
                    finish()
                }
            }
        }
    }

    override fun onQuoteCancelled() {
        if (!StringUtils.isBlankOrNull(jobId.toString())) {
            // Posts event 55 before closing, so pages that subscribe to the event bus can react to
            // the cancelled quote.
            EventBus.getDefault()
                .post(MyEvent(55))
            finish()
        }
    }

    override fun onPayResult(payId: Int, msg: String?, payPwd: String?) {
        // A blank password sends the user to the payment page with source code 16's sibling code
        // 19; otherwise the coupon and current total are submitted again.
        if (StringUtils.isBlankOrNull(payPwd)) {
            val bundle = Bundle()
            bundle.putInt(
                "pay_id",
                payId
            )
            bundle.putInt("from", 19)
            launchActivity(ActCommonPay::class.java, bundle)
        } else {
            presenter?.applyCoupon(
                couponId,
                totalAmount,
                applyOrderId
            )
        }
    }

    override fun onPayIdReceived(payId: Int) {
        presenter?.loadPayInfo(payId)
    }

    private fun onPayPasswordInput(result: String) {
        // Sends the job id, not the application id, along with the entered password and the
        // selected coupon.
        presenter?.agreePay(jobId, result, couponId)
    }
}
