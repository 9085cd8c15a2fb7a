/*
 * Collects buyer details for a training-course order and pays for it by quota, balance, Alipay or
 * WeChat. initDefaultView reads the intent extras and asks the presenter for default info.
 * showDefaultInfo then fills the form, decides whether the course is free and preselects a payment
 * type. The pay button validates the form and calls either loadPayInfo or submitOrder, depending
 * on `from`. The presenter's pay-id callbacks feed startPay, which dispatches on payType, and
 * successful or failed payments end in finishPayment. The shared fields money, payType,
 * trainUserId and orderBean link these steps, so they have to be set in this order.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galvavo.supai.R
import com.galvavo.supai.alipay.AlipayHelper
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.TrainCoursePayContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CallAlipaySyncPortBean
import com.galvavo.supai.model.ConfirmTrainCourseOrderRespBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.TrainCoursePayDefaultInfoBean
import com.galvavo.supai.presenter.TrainCoursePayPresenter
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.utils.AddressPickerHelper
import com.galvavo.supai.utils.AesUtils
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.view.dialog.PasswordInputDialog
import com.galvavo.supai.wxapi.WxPayManager
import com.ypy.eventbus.EventBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.act_train_course_pay.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.toast

/**
 * Acts as its own presenter view: the presenter calls back into the show* and loading methods
 * below.
 */
class ActTrainCoursePay : BaseKtActivity<TrainCoursePayContract.View2, TrainCoursePayPresenter>(), TrainCoursePayContract.View2 {
    /**
     * Read from the "id" extra; -1 means it is missing, and the screen closes right away.
     */
    private var orderId = -1

    /**
     * Taken from the order in showDefaultInfo and sent unchanged with submitOrder.
     */
    private var trainUserId = -1

    /**
     * Only required and read when from == 1, where it is the argument of loadPayInfo.
     */
    private var jobId = -1

    /**
     * Course price string from train_Money1, set in showDefaultInfo. When
     * MoneyFormat.isNotPositive accepts it, the order is free: the payment-method check is
     * skipped, and showOrderConfirm opens the order detail instead of paying.
     */
    private var money = ""

    // 1 quota, 2 balance, 3 Alipay, 5 WeChat
    private var payType = -1

    /**
     * Handle of the countdown started by startCountdown; disposed in onDestroy so ticks stop
     * touching tvTime.
     */
    private var countdownDisposable: Disposable? = null

    private var addressPicker: AddressPickerHelper?=null

    /**
     * Province, city and area names joined by the picker listener; put in front of the detail
     * address on submit.
     */
    private var address = ""

    /**
     * 1 selects the flow with an order number, a countdown and loadPayInfo; any other value uses
     * submitOrder and ends on ActCommonWarn.
     */
    private var from = -1

    /**
     * Set by showOrderConfirm; finishPayment and the free-order path read attendId from it,
     * falling back to 0 while it is null.
     */
    private var orderBean: ConfirmTrainCourseOrderRespBean.DataBean? = null

    override fun initPresenter(): TrainCoursePayPresenter? = TrainCoursePayPresenter()

    override fun initDefaultView() {
        initWhiteControlTitle(ResourceUtils.getString(R.string.payment))
        orderId = intent.getIntExtra("id", -1)
        if (orderId == -1) {
            finish()
            return
        }

        // With from == 1, a missing jobId also closes the screen, before any view or presenter
        // work starts.
        from = intent.getIntExtra("from", -1)
        if (from == 1) {
            val time = intent.getStringExtra("time")
            val data = intent.getStringExtra("data")
            jobId = intent.getIntExtra("jobId", -1)
            if (jobId == -1) {
                finish()
                return
            }

            tvOrderSn.visibility = View.VISIBLE
            tvTime.visibility = View.VISIBLE
            tvOrderSn.text = "订单号:${data}"

            // Without a "time" extra the time label stays visible but is never filled.
            if (time != null) {
                startCountdown(time)
            }
        } else {
            tvOrderSn.visibility = View.GONE
            tvTime.visibility = View.GONE
        }

        // The listener writes the same joined string to the field and to the label, so what is
        // shown matches what is submitted.
        this.addressPicker =  AddressPickerHelper(this).setShowTitle(false).setThreeLevel(true).load()
            .setListener { province, city, area ->
                address = "${province.name}${city.name}${area.name}"
                etAddress.text = "${province.name}${city.name}${area.name}"
            }
        // The result arrives in showDefaultInfo, which sets money and trainUserId.
        presenter?.loadDefaultInfo(orderId)

        // Hidden until showDefaultInfo makes it visible, so no submit can happen before the price
        // and trainUserId are known.
        tv_pay.visibility = View.GONE
    }

    override fun initListener() {
        titlebar_left_btn.onClick { finish() }
        // Unlike the other frames, this one sets payType without restyling, since the quota frame
        // is shown alone.
        fl_pay_quota.onClick { payType = 1 }
        fl_pay_balance.onClick { selectBalancePayStyle();payType = 2 }
        fl_pay_weixin.onClick { selectWeixinPayStyle();payType = 5 }
        fl_pay_ali.onClick { selectAliPayStyle();payType = 3 }
        etAddress.onClick { addressPicker?.show() }
        // Checks run in a fixed order and stop at the first failure, with one toast each; the ID
        // card must be both non-blank and valid, and the email both non-blank and matching.
        tv_pay.clickWithTrigger {
            if (StringUtils.isBlankOrNull(etConsignee.text.toString())) {
                toast("收货人不能为空")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(etIdCard.text.toString())) {
                toast("身份证不能为空")
                return@clickWithTrigger
            }



            if (!StringUtils.isValidIdCard(etIdCard.text.toString())) {
                toast("身份证输入有误")
                return@clickWithTrigger
            }


            if (StringUtils.isBlankOrNull(etContact.text.toString())) {
                toast("联系方式不能为空")
                return@clickWithTrigger
            }

            if (StringUtils.isBlankOrNull(etEmail.text.toString())) {
                toast("邮箱不能为空")
                return@clickWithTrigger
            }

            if (!StringUtils.isNotBlankOrNullMatch(etEmail.text.toString())) {
                toast("邮箱格式不正确")
                return@clickWithTrigger
            }

            // A payment method is only demanded for a positive price; for example, a price of "0"
            // goes straight to submission with payType still -1.
            if (!MoneyFormat.isNotPositive(money)) {
                if (payType == -1) {
                    toast(ResourceUtils.getString(R.string.text_warn_select_pay_way))
                    return@clickWithTrigger
                }
            }

            if(from == 1) {
               presenter?.loadPayInfo(jobId)
            }else{
                // The address argument is the picker text followed directly by the detail field,
                // with no separator between them.
                presenter?.submitOrder(
                    orderId,
                    trainUserId,
                    etConsignee.text.toString().trim(),
                    etIdCard.text.toString().trim(),
                    etContact.text.toString().trim(),
                    etEmail.text.toString().trim(),
                    address + etDetailAddress.text
                )
            }
        }
    }


    /**
     * Asks the presenter for the training detail, then posts MyEvent 58 or 60, depending on
     * `from`. For the non-1 flow it also opens ActCommonWarn with type 11 and the attendId, before
     * finishing.
     */
    private fun finishPayment() {
        presenter?.loadTrainDetail(orderId)

        if (from == 1) {
            EventBus.getDefault().post(MyEvent(58))
            finish()
        } else {
            EventBus.getDefault().post(MyEvent(60))
            val bundle = Bundle()
            bundle.putInt("id", orderBean?.attendId ?: 0)
            bundle.putInt("type", 11)
            launchActivity(ActCommonWarn::class.java, bundle)
            finish()
        }
    }

    /**
     * Shown for a paid order without credit: every method except quota.
     */
    private fun showPayWays(){
        fl_pay_quota.visibility = View.GONE
        fl_pay_balance.visibility = View.VISIBLE
        fl_pay_ali.visibility = View.VISIBLE
        fl_pay_weixin.visibility = View.VISIBLE
    }

    /**
     * Used for free orders, where no method is chosen and the title is hidden as well.
     */
    private fun hidePayWays(){
        tvPayWayTitle.visibility = View.GONE
        fl_pay_quota.visibility = View.GONE
        fl_pay_balance.visibility = View.GONE
        fl_pay_ali.visibility = View.GONE
        fl_pay_weixin.visibility = View.GONE
    }

    /**
     * Credit accounts see only the quota frame.
     */
    private fun showQuotaWay(){
        fl_pay_quota.visibility = View.VISIBLE
        fl_pay_balance.visibility = View.GONE
        fl_pay_ali.visibility = View.GONE
        fl_pay_weixin.visibility = View.GONE
    }
    /**
     * Each select*Style method gives the chosen frame the f75959 outline and the other two the
     * e5e5e5 outline; payType is set separately by the caller.
     */
    private fun selectBalancePayStyle(){
        fl_pay_balance.background = ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_f75959_no_radio)
        fl_pay_ali.background = ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio)
        fl_pay_weixin.background = ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio)
    }

    private fun selectAliPayStyle(){
        fl_pay_ali.background = ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_f75959_no_radio)
        fl_pay_balance.background = ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio)
        fl_pay_weixin.background = ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio)
    }

    private fun selectWeixinPayStyle(){
        fl_pay_weixin.background = ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_f75959_no_radio)
        fl_pay_ali.background = ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio)
        fl_pay_balance.background = ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio)
    }


    override fun showDefaultInfo(defaultData: TrainCoursePayDefaultInfoBean) {
        // The safe call on a non-null parameter has no effect; the real guard is the null check on
        // orderInfoBean.
        val order = defaultData?.orderInfoBean
        if (order != null) {
            trainUserId = order.trainUserId
            tvOrderTitle.text = "课程名称:${order.train_Name}"
            money = order.train_Money1
            tv_pay.visibility = View.VISIBLE
            when {
                MoneyFormat.isNotPositive(order.train_Money1) -> {
                    tvPayMoney.text = ResourceUtils.getString(R.string.text_free)
                    tv_pay.text = ResourceUtils.getString(R.string.text_free_add)
                    hidePayWays()
                }
                else -> {
                    tv_pay.text = ResourceUtils.getString(R.string.payment)
                    tvPayWayTitle.visibility = View.VISIBLE
                    // The size span of 12 covers only the range 0 to 1 of the formatted amount,
                    // its first character.
                    val s = MoneyFormat.formatMoneyPrefix(order.train_Money1)
                    tvPayMoney.text = StringUtils.createSizeSpan(s, 12, 0, 1)

                    val payWayBean = defaultData.payWayBean
                    if (payWayBean != null) {
                        // Credit wins over balance: quota is shown alone and preselected, and the
                        // balance is never checked.
                        if (payWayBean.isIsCredit) {
                            showQuotaWay()
                            tv_pay_quota.text = MoneyFormat.formatMoneyPrefix(payWayBean.credit)
                            payType = 1
                        } else {
                            showPayWays()
                            val balance = MoneyFormat.formatTwoDecimals(payWayBean.balance)
                            tv_pay_balance.text = MoneyFormat.formatMoneyPrefix(balance)

                            // Balance is unusable when it is not positive or when balance minus
                            // price is negative. Example: 30.00 − 49.90 = −19.90, so balance is
                            // disabled and Alipay preselected (payType 3). With 100.00 − 49.90 =
                            // 50.10, balance is enabled and preselected (payType 2).
                            if (MoneyFormat.isNotPositive(balance) || MoneyFormat.isNegative(
                                    MoneyFormat.subtractAmounts(
                                        balance,
                                        defaultData.orderInfoBean?.train_Money1 ?: "0"
                                    )
                                )
                            ) {
                                fl_pay_balance.isEnabled = false
                                fl_pay_balance.isClickable = false
                                selectAliPayStyle()
                                payType = 3
                            } else {
                                fl_pay_balance.isEnabled = true
                                fl_pay_balance.isClickable = true
                                selectBalancePayStyle()
                                payType = 2
                            }
                        }
                    }
                }
            }



            // Prefills only non-blank server values, so anything already in a field is never
            // overwritten with blank.
            if (!StringUtils.isBlankOrNull(order.acc_NowName)) {
                etConsignee.setText(order.acc_NowName)
            }


            if (!StringUtils.isBlankOrNull(order.acc_IdCard)) {
                etIdCard.setText(order.acc_IdCard)
            }


            if (!StringUtils.isBlankOrNull(order.handSet)) {
                etContact.setText(order.handSet)
            }

            if (!StringUtils.isBlankOrNull(order.acc_Email)) {
                etEmail.setText(order.acc_Email)
            }
        }
    }

    /**
     * Stores the response first, so finishPayment can later read its attendId. Free orders skip
     * payment and open the detail screen with that id.
     */
    override fun showOrderConfirm(respData: ConfirmTrainCourseOrderRespBean.DataBean) {
        orderBean = respData
        if (MoneyFormat.isNotPositive(money)) {
            val nIntent = Intent(this, ActTrainCourseOrderDetail::class.java)
            nIntent.putExtra("id", orderBean?.attendId ?: 0)
            startActivity(nIntent)

            finish()
        } else {
            startPay(respData.payId)
        }
    }

    /**
     * Even on a pay error, the flow still ends through finishPayment after showing the message.
     */
    override fun showPayError(msg: String?) {
        msg?.let { toast(it) }
        finishPayment()
    }


    /**
     * Alipay failure only shows a toast and keeps the screen open for another try; success goes
     * through finishPayment.
     */
    override fun showSignContent(signContent: String) {
        val aliPayHelper = AlipayHelper()
        aliPayHelper.bindActivity(this).setCallback(object : AlipayHelper.AlipayCallback {
            override fun onFailure(resultStatus: String?) {
                toast(ResourceUtils.getString(R.string.text_warn_pay_fail))
            }

            override fun onSuccess(
                resultStatus: String?,
                alipaySyncPortBean: CallAlipaySyncPortBean?
            ) {
                finishPayment()
            }

        })

        aliPayHelper.pay(signContent)
    }

    override fun showWarning(msg: String?) {
        msg?.let { toast(it) }
        finishPayment()
    }

    /**
     * Pay ids that do not come through showOrderConfirm enter startPay here.
     */
    override fun showPaySuccess(payId: String) {
        startPay(payId)
    }

    /**
     * Quota (1) and balance (2) both ask for a password and send it AES-encrypted, but to
     * different presenter calls. Alipay (3) queries the pay status, WeChat (5) pays through
     * WxPayManager, and any other payType does nothing.
     */
    private fun startPay(payId: String) {
        when (payType) {
            1 -> {
                PasswordInputDialog.newInstance()
                    .setOnPayListener {
                        presenter?.payByBalance(payId, AesUtils.encrypt(it))
                    }
                    .show(supportFragmentManager)
            }
            2 -> {
                PasswordInputDialog.newInstance()
                    .setOnPayListener {
                        presenter?.confirmPayment(payId, AesUtils.encrypt(it))
                    }
                    .show(supportFragmentManager)
            }
            3 -> presenter?.queryPayStatus(payId)
            5 -> WxPayManager.getInstance().payOrder(
                this@ActTrainCoursePay,
                payId
            ) { code, message ->
                toast(message)
                // The WeChat message is always shown, but only code 0 finishes the payment.
                if (code == 0) {
                    finishPayment()
                }
            }
        }
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    /**
     * Shows the message if there is one, and reports the throwable to analytics when present.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        msg?.let { toast(it) }
        if (throwable != null) {
            AnalyticsUtils.reportException(this@ActTrainCoursePay, throwable)
        }
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun getContentLayoutId(): Int = R.layout.act_train_course_pay

    override fun getPageStatisticsName(): String? = "培训课程购买支付"

    /**
     * Cancels pending Retrofit loads and releases the picker, the WeChat manager and the countdown
     * when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        RetrofitClient.getInstance().cancelLoad()
        addressPicker?.dispose()
        WxPayManager.getInstance().release()
        countdownDisposable?.dispose()
    }

    /**
     * If the time cannot be parsed, no countdown starts and tvTime stays empty.
     */
    private fun startCountdown(time: String) {
        val expire = DateUtils2.parseDate(time)?.time ?: return
        // The order may be paid within three days of its creation time
        val expireTime = expire / 1000 + 3 * 24 * 60 * 60
        // 259201 ticks at one-second steps with no initial delay cover 0 through 259200 seconds,
        // i.e. three days of updates.
        countdownDisposable = Observable.intervalRange(
            0,
            259201,
            0,
            1,
            TimeUnit.SECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { t ->
                val diffInSec = expireTime - System.currentTimeMillis() / 1000
                // After the deadline the label shows zeros while the ticks keep running.
                if (diffInSec <= 0) {
                    tvTime.text = "剩余时间：0天0时0分"
                    return@doOnNext
                }
                val MIN_IN_SECONDS = 60L
                val HOUR_IN_SECONDS = 60L * 60
                val DAY_IN_SECONDS = 60L * 60 * 24
                // Worked example: 90061 seconds left gives 1 day (90061/86400), 1 hour (3661/3600)
                // and 1 minute (61/60); leftover seconds are dropped.
                val days: Long = (diffInSec / DAY_IN_SECONDS)
                val hours: Long = (diffInSec % DAY_IN_SECONDS) / HOUR_IN_SECONDS
                val minutes: Long = (diffInSec % HOUR_IN_SECONDS) / MIN_IN_SECONDS
                tvTime.text = "剩余时间：${days}天${hours}时${minutes}分"
            }
            .doOnComplete { tvTime.visibility = View.INVISIBLE }
            .subscribe({}, {})
    }
}
