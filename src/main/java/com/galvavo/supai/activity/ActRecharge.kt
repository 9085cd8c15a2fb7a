/*
 * Lets the user top up their balance with Alipay, bank remittance or WeChat Pay. onCreate shows
 * the balance passed in, preselects Alipay and wires the tap handlers. Each option's tap handler
 * sets the highlighted frame and payType together. The pay button checks the typed amount, stores
 * it in money and calls dispatchPay, which picks the path by payType. The Alipay and WeChat
 * success paths open ActCommonWarn with the amount and type 3, post MyEvent(24) on EventBus and
 * close this screen; a MyEvent of type 41 from elsewhere also closes it.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.view.View
import com.galvavo.supai.R
import com.galvavo.supai.alipay.AlipayHelper
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CallAlipaySyncPortBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.wxapi.WxPayManager
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.activity_act_recharge.*
import java.util.LinkedHashMap

class ActRecharge : BaseActivity() {

    /**
     * Starts as "0.00" and is replaced by the "object" string of the "data" extra; if that bundle
     * lacks the key, Bundle.getString gives null and the balance view shows empty text.
     */
    private var balance: String? = "0.00"
    private var progressHelper: StatusBarHelper? = null
    /**
     * Set only when the pay button is tapped, so it stays null until then; every payment path
     * reads it.
     */
    private var money: String? = null
    /**
     * -1 matches no branch in dispatchPay, but onCreate sets 3 before any tap can reach it.
     */
    private var payType: Int = -1// 3=支付宝 4=银行汇款 5=微信

    /**
     * The three selectors each give exactly one frame the f75959 outline and the other two the
     * e5e5e5 outline; callers set the matching payType right after, so highlight and payType stay
     * in step.
     */
    private fun selectAliPay() {
        fl_pay_ali.background = ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_f75959_no_radio)
        fl_pay_weixin.background = ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio)
        fl_pay_bank.background = ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio)
    }

    private fun selectBankPay() {
        fl_pay_ali.background = ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio)
        fl_pay_weixin.background = ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio)
        fl_pay_bank.background = ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_f75959_no_radio)
    }

    private fun selectWeixinPay() {
        fl_pay_ali.background = ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio)
        fl_pay_weixin.background = ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_f75959_no_radio)
        fl_pay_bank.background = ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio)
    }

    //支付宝充值
    private fun requestAlipayInfo() {
        // Insertion order is kept, so the signing helper gets Money before UserCode.
        val params = LinkedHashMap<String, Any?>() //生成签名
        params["Money"] = money
        // The prefix comes from the role: user id 42 at level 1 gives "p42" and at level 2 gives
        // "e42". Any other level sends no UserCode at all.
        if (UserRoles.getRoleLevel() == 1) {
            params["UserCode"] = "p" + UserInfoUtils.getUserId()
        } else if (UserRoles.getRoleLevel() == 2) {
            params["UserCode"] = "e" + UserInfoUtils.getUserId()
        }
        val signParams = okUtills.getSignParamer(params)
        // The request is bound to DESTROY, so a reply that arrives after the screen is destroyed
        // is not handled here.
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().applyRechargeByAliPay(retrofitUtils.buildJsonBody(signParams)))
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe {
                showWaitLoadingDialog()
            }
            .doFinally {
                // doFinally hides the dialog after success, error or disposal alike, so it never
                // stays up.
                hintWaitLoadingDialog()
            }
            .subscribe({ bean ->
                if (bean.result == 1) {
                    // A result of 1 with null data does nothing and shows no message.
                    if (bean.data != null) {
                        //需要调取支付宝支付
                        val alipayHelper = AlipayHelper()
                        alipayHelper.setActivity(this).setCallback(object : AlipayHelper.AlipayCallback {
                            override fun onSuccess(
                                resultStatus: String,
                                vo: CallAlipaySyncPortBean
                            ) {
                                val bundle = Bundle()
                                bundle.putString("object", money)
                                bundle.putInt("type", 3)
                                launchActivity(ActCommonWarn::class.java, bundle)
                                EventBus.getDefault().post(MyEvent(24))
                                finish()
                            }

                            override fun onFailure(resultStatus: String) {
                                // On failure the screen stays open, so the user can choose again
                                // and retry.
                                ToastUtils2.showShort("充值失败")
                            }

                        })
                        // The Alipay SDK is started with the signed content from the server; its
                        // outcome comes back only through the callback above.
                        alipayHelper.pay(bean.data.sign_conetent)
                    }
                } else {
                    ToastUtils2.showShort(bean.message)
                }
            }) { e ->
                AnalyticsUtils.reportException(this, e)
                // Network or parse errors are first reported to analytics, then shown as a generic
                // recharge error.
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_recharge_error))
            }
    }

    //检查订单的状态
    private fun checkOrderStatus(orderNum: String) {
        val params = LinkedHashMap<String, Any?>() //生成签名
        params["out_trade_no"] = orderNum
        val signParams = okUtills.getSignParamer(params)
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().getAliPayStatusByOutTradeNo(retrofitUtils.buildJsonBody(signParams)))
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .subscribe({ bean ->
                if (bean.result != 1 && bean.result != 100) {
                    ToastUtils2.showShort(bean.message)
                }
            }) { e ->
                AnalyticsUtils.reportException(this, e)
            }
    }

    private fun requestRemittanceInfo() {
        val params = LinkedHashMap<String, Any?>() //生成签名
        val signParams = okUtills.getSignParamer(params)
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().getAliPayStatusByOutTradeNo(retrofitUtils.buildJsonBody(signParams)))
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe {
                showWaitLoadingDialog()
            }
            .doFinally {
                hintWaitLoadingDialog()
            }
            .subscribe({
                val bundle = Bundle()
                bundle.putString("object", money)
                bundle.putInt("type", 3)
                launchActivity(ActCommonWarn::class.java, bundle)
                EventBus.getDefault().post(MyEvent(24))
                finish()
            }) { e ->
                AnalyticsUtils.reportException(this, e)
            }
    }

    private fun dispatchPay() {
        when (payType) {
            3 -> { //阿里支付
                requestAlipayInfo()
            }
            4 -> { //银行转账
                // Unlike the other paths, this one leaves this screen open and hands the amount to
                // the remittance screen with type 2 and the recharge title.
                val bankData = Bundle()
                bankData.putInt("type", 2)
                bankData.putString("title", ResourceUtils.getString2(R.string.text_title_recharge))
                bankData.putString("object", money)
                launchActivity(ActBankRemittance::class.java, bankData)
            }
            5 -> { //调用微信支付
                // The message is shown for every reply code, but only code 0 opens the success
                // screen and closes this one.
                WxPayManager.getInstance().rechargeWallet(this,money) { code, msg ->
                    ToastUtils2.showLong(msg)
                    if (code == 0) {
                        //跳转到查看界面
                        val bundle = Bundle()
                        bundle.putString("object", money)
                        bundle.putInt("type", 3)
                        launchActivity(ActCommonWarn::class.java, bundle)
                        EventBus.getDefault().post(MyEvent(24))
                        finish()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_recharge)
        // While registered, EventBus delivers posted MyEvent objects to onEvent; onDestroy
        // unregisters, so this must stay paired with that call.
        EventBus.getDefault().register(this)
        title_bar_ground.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        titlebar_title.text = ResourceUtils.getString2(R.string.text_title_recharge)
        titlebar_title.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        titlebar_left_btn.setImageResource(R.mipmap.icon_back_black)
        //设置左边按钮的显示
        titlebar_left_btn.visibility = View.VISIBLE

        // If the "data" extra is missing, the safe call skips the block and the "0.00" default
        // stays.
        intent.getBundleExtra("data")?.apply {
            balance = getString("object")
        }
        tv_balance.text = balance

        // The Alipay highlight and payType 3 must be set together, or the pay button would use a
        // method other than the one shown.
        selectAliPay()// 默认选中支付宝
        payType = 3
        initClickListeners()
        // oppo 渠道隐藏银行汇款
        if ("yingyongbao" == "oppo") {
            fl_pay_bank.visibility = View.GONE
            id_tv_top_warn_content.text = "1、充值成功后，余额可能存在延迟现象，一般1到5分钟内到账，如有问题，请咨询客服400-0000000；\n" +
                    "2、充值完成后，您可以进入账户充值记录页面进行查看余额充值状态。"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        progressHelper?.release()
        // The WeChat manager is a shared instance, so it is released here when the screen that
        // used it goes away.
        WxPayManager.getInstance().release()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Null events and any type other than 41 are ignored.
     */
    fun onEvent(event: MyEvent?) {
        if (event != null) {
            if (event.type == 41) {
                finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Role level 2 is logged under the company page name and every other level under the
        // personal one; onResume uses the same choice, so each start is paired with an end under
        // the same name.
        if (UserRoles.getRoleLevel() == 2) {
            AnalyticsUtils.endPageAndPause(this@ActRecharge, ResourceUtils.getString2(R.string.text_umeng_recharge_company))
        } else {
            AnalyticsUtils.endPageAndPause(this@ActRecharge, ResourceUtils.getString2(R.string.text_umeng_recharge_personal))
        }
    }

    override fun onResume() {
        super.onResume()
        if (UserRoles.getRoleLevel() == 2) {
            AnalyticsUtils.startPageAndResume(this@ActRecharge, ResourceUtils.getString2(R.string.text_umeng_recharge_company))
        } else {
            AnalyticsUtils.startPageAndResume(this@ActRecharge, ResourceUtils.getString2(R.string.text_umeng_recharge_personal))
        }
    }

    fun initClickListeners() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        fl_pay_weixin.clickWithTrigger {
            selectWeixinPay()
            payType = 5
        }
        fl_pay_bank.clickWithTrigger {
            selectBankPay()
            payType = 4
        }
        fl_pay_ali.clickWithTrigger {
            selectAliPay()
            payType = 3
        }
        tv_pay.clickWithTrigger {
            // The raw text is stored before it is checked, so money may hold an invalid value
            // after a rejected tap; dispatchPay is reached only once both checks pass.
            money = et_amount.text.toString()
            if (!StringUtils.isNotBlankMatch(money)) {
                ToastUtils2.showShort("请输入正确金额")
                return@clickWithTrigger
            }
            // An amount that passes the format check but is zero or below, such as "0", is stopped
            // here.
            if (MoneyFormat.isNotPositive(money)) {
                ToastUtils2.showShort("充值金额必须大于0")
                return@clickWithTrigger
            }
            dispatchPay()
        }
    }

}
