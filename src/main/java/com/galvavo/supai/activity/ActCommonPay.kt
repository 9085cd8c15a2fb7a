/*
 * Payment screen for the order whose pay_id arrives in the launching intent's "data" bundle.
 * onCreate reads that bundle, wires the click listeners and calls loadPayInfo, whose server
 * response decides which payment rows are visible, which method is preselected in payType and what
 * amount and order labels are shown. Tapping a row stores a method code in payType and moves the
 * red outline; tapping the pay button hands payType to choosePayMethod, which opens a password
 * dialog (quota, balance, commission), starts Alipay or WeChat Pay, or opens bank remittance. On a
 * successful payment the handlers post EventBus events, open a follow-up screen chosen by payFrom
 * and, in most paths, serviceStation, and finish this activity. Incoming events 24 and 54 reload
 * the pay info or close the screen.
 */
package com.galvavo.supai.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.galvavo.supai.R
import com.galvavo.supai.alipay.AlipayHelper
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CallAlipaySyncPortBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.RegisterInfoBean
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AesUtils
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.PasswordInputDialog
import com.galvavo.supai.wxapi.WxPayManager
import com.galvavo.supai.wxapi.PayResultCallback
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.activity_act_common_pay.*
import java.util.Date

class ActCommonPay : BaseActivity() {

    /**
     * Read from the bundle's "isProject" key and used only by openJobDetail, where true sends type
     * 2 to the job detail screen.
     */
    private var isProject: Boolean = false // 类型：是否是项目
    /**
     * Bundle "from" value. 21 changes the header text; 17, 21 and 23 pick the screen shown after
     * payment; 16, 17 and 18 are the only values for which the bank option opens remittance; 10,
     * 15 and 2 steer openJobDetail.
     */
    private var payFrom: Int = 0
    /**
     * Bundle value read under the key "servicestaion" as written. After payment, 1 opens
     * ActCommonWarn with type 9 and posts event 37, 2 posts event 68 carrying userName and
     * userPwd, and any other value adds nothing.
     */
    private var serviceStation: Int = 0
    /**
     * Filled from the pay info response and forwarded as the "time" extra to
     * ActBigCustomerSendWorkSuccess; it stays 0 until loadPayInfo succeeds.
     */
    private var responseTime: Int = 0
    /**
     * Released in onDestroy only when it holds a helper.
     */
    private var statusBarHelper: StatusBarHelper? = null
    /**
     * Selected payment method code: -1 none, 1 quota, 2 balance, 3 Alipay, 4 bank remittance, 5
     * WeChat Pay, 7 commission. loadPayInfo preselects 1 or 2 and the row click listeners
     * overwrite it; the pay button refuses to act while it is -1.
     */
    private var payType: Int = -1
    /**
     * String form of the response's contentId, empty until loadPayInfo succeeds. Every payment
     * request sends it as "jobId", and the success screens parse it back to an int.
     */
    private var jobId: String = ""
    /**
     * Only forwarded, together with userPwd, inside the RegisterInfoBean of event 68 when
     * serviceStation is 2.
     */
    private var userName: String? = ""
    private var userPwd: String? = "" // 密码
    /**
     * Raw amount string from the server, kept unformatted so the "not positive" check at the end
     * of loadPayInfo can test it.
     */
    private var payAmount: String = "0.00"
    /**
     * Bundle "pay_id"; Bundle.getInt yields 0 when the key is missing. Sent in every request here
     * and, as a string, used as the WeChat Pay order id.
     */
    private var payId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_common_pay)
        // Registration happens before the bundle check, so even the early finish path relies on
        // onDestroy to unregister.
        EventBus.getDefault().register(this)
        title_bar_ground.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        titlebar_title.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        titlebar_left_btn.visibility = View.VISIBLE
        titlebar_left_btn.setImageResource(R.mipmap.icon_back_black)

        // All launch parameters travel nested in the "data" bundle extra; a launch without it
        // closes the screen at once.
        val bundle = intent.getBundleExtra("data")
        if (bundle == null) {
            finish()
            return
        }
        titlebar_title.text = ResourceUtils.getString2(R.string.payment)

        payFrom = bundle.getInt("from")
        isProject = bundle.getBoolean("isProject")
        serviceStation = bundle.getInt("servicestaion")
        userName = bundle.getString("userName")
        userPwd = bundle.getString("userPwd")
        payId = bundle.getInt("pay_id")

        // payFrom 21 gets a fixed header text; every other value uses the payment string resource.
        if (payFrom == 21) {
            tv_pay_title.text = "急单服务费用"
        } else {
            tv_pay_title.text = ResourceUtils.getString2(R.string.payment)
        }
        // Listeners go on before the request, so rows can be tapped while the info is loading;
        // payType is -1 until the response or a tap sets it.
        initClickListeners()
        loadPayInfo()
    }

    private fun openReleaseFreeSuccess() {
        // jobId is blank until loadPayInfo succeeds, so nothing opens before that. A non-numeric
        // jobId makes parseInt throw; the catch only prints it, so no screen opens. Example: jobId
        // "123" opens ActReleaseFreeSuccess with extra id 123.
        if (!StringUtils.isBlankOrNull(jobId)) {
            try {
                val openReleaseFree = Intent(this, ActReleaseFreeSuccess::class.java)
                openReleaseFree.putExtra("id", Integer.parseInt(jobId))
                startActivity(openReleaseFree)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * 初始化支付信息
     */
    private fun loadPayInfo() {
        // Request map keyed by role: level 1 sends the id as loginUserId, any other level sends
        // the same UserInfoUtils id as loginCompanyId. LinkedHashMap keeps the insertion order in
        // which getSignParamer receives the entries.
        val loadMap = LinkedHashMap<String, Any>()
        if (UserRoles.getRoleLevel() == 1) {
            loadMap["loginUserId"] = UserInfoUtils.getUserId()
        } else {
            loadMap["loginCompanyId"] = UserInfoUtils.getUserId()
        }
        loadMap["payId"] = payId
        // Bound to DESTROY, so a response arriving after the activity is destroyed is dropped.
        // This method also runs again on event 24, and each run re-applies the visibility and
        // preselection below on top of the current views.
        RxSchedulers.withErrorHandling(
                retrofitUtils.getApi().getAccountPayInfo(retrofitUtils.buildJsonBody(okUtills.getSignParamer(loadMap)))
        )
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .subscribe(
                        { payInfoInitRespBean ->
                            if (payInfoInitRespBean.result?.toInt() == 1) {
                                // A result other than 1, including null, falls through to the
                                // server message toast; a null data leaves the screen as inflated.
                                val payInfo = payInfoInitRespBean.data
                                if (payInfo != null) {
                                    // Effectively true only for jobType 6, since 6 already differs
                                    // from 1. Nothing here hides tv_warn again, so a later reload
                                    // keeps it visible.
                                    if (payInfo.jobType?.toInt() != 1 && 6 == payInfo.jobType?.toInt()) {
                                        tv_warn.visibility = View.VISIBLE
                                    }
                                    // Both responseTime and contentId are asserted non-null; a
                                    // null throws here, and the rest of the layout setup in this
                                    // callback does not run.
                                    responseTime = payInfo.responseTime!!.toInt()
                                    // Example: a contentId of 123 yields jobId "123", which the
                                    // success screens later parse back to 123.
                                    val jobIdCheck = payInfo.contentId!!.toInt().toString() + ""
                                    jobId = jobIdCheck
                                    //判断支付方式
                                    if (payInfo.isCreditEnterprise) {//令牌支付
                                        id_tv_top_warn_content.visibility = View.GONE
                                        id_tv_top_warn.visibility = View.GONE
                                        showQuotaLayout()
                                        tv_pay_quota.text =
                                                MoneyFormat.applyMoneyStartFormat(
                                                        MoneyFormat.formatTwoDecimals(payInfo.creditLineMpValue)
                                                )
                                        // Preselected here, so the pay button works without a row
                                        // tap.
                                        payType = 1
                                    } else {
                                        id_tv_top_warn_content.visibility = View.GONE
                                        id_tv_top_warn.visibility = View.GONE
                                        showBalanceLayout()
                                        // For contentType 50 with jobType 1 and no positive
                                        // balance the quota row is hidden; showBalanceLayout has
                                        // already hidden it, so this only repeats that state.
                                        if (payInfo.contentType?.toInt() == 50) {
                                            if (payInfo.jobType?.toInt() == 1 && (payInfo.mpValue.toDouble() <= 0)) {
                                                fl_pay_quota.visibility = View.GONE
                                            }
                                        }

                                        if (payInfo.jobType?.toInt() == 1 && (payInfo.mpValue.toDouble() <= 0)) {
                                            fl_pay_balance.visibility = View.GONE
                                        }

                                        MoneyFormat.formatTwoDecimals(payInfo.mpValue)
                                        fl_pay_balance.isEnabled = true// 恢复点击功能
                                        fl_pay_balance.isClickable = true

                                        // The outline is set before payType is assigned, so what
                                        // is highlighted and what choosePayMethod will run stay in
                                        // step.
                                        highlightBalancePay()
                                        payType = 2
                                        tv_pay_balance.text =
                                                MoneyFormat.applyMoneyStartFormat(
                                                        MoneyFormat.formatTwoDecimals(payInfo.mpValue)
                                                )
                                        // Both branches hide the bank row, so in this layout it is
                                        // hidden for every payFrom value.
                                        if (payFrom != 17 && payFrom != 18 && payFrom != 16) {
                                            fl_pay_bank.visibility = View.GONE
                                        } else {
                                            fl_pay_bank.visibility = View.GONE
                                        }
                                    }

                                    // Shown only when the server allows commission payment.
                                    // Nothing here hides it again, so it stays visible across
                                    // reloads once shown.
                                    if (payInfo.isShowCommissionPay) {
                                        fl_pay_commission.visibility = View.VISIBLE
                                        tv_pay_commission.text = MoneyFormat.formatTwoDecimals(payInfo.commission)
                                    }

                                    tv_pay_money.text = StringUtils.createColorSpan(
                                        StringUtils.createSizeSpan(
                                            MoneyFormat.applyMoneyStartFormat(
                                                MoneyFormat.formatTwoDecimals(
                                                    payInfo.payAmount
                                                )
                                            ), 36, 0, 1
                                        ).toString(), ResourceUtils.getColor(R.color.color_ff3838), 0, 0
                                    ).toString()

                                    // Kept raw; the displayed text above is the formatted copy.
                                    payAmount = payInfo.payAmount

                                    // A blank or null title clears the label instead of keeping
                                    // whatever text it held before a reload.
                                    if (!StringUtils.isBlankOrNull(payInfo.title)) {
                                        tv_work_name.text = payInfo.title
                                    } else {
                                        tv_work_name.text = ""
                                    }

                                    // contentType 50 labels the title as a work order name and
                                    // formats the number with format_live_sn; 70 and 80 label it
                                    // as a course and show the number as an order number; any
                                    // other type leaves both labels unchanged.
                                    if (payInfo.contentType?.toInt() == 50) {
                                        //工单编号
                                        id_tv_work_name.text = "工单名称："
                                        if (!StringUtils.isBlankOrNull(payInfo.number)) {
                                            tv_order_sn.text =
                                                    String.format(
                                                            ResourceUtils.getString2(R.string.format_live_sn),
                                                            payInfo.number
                                                    )
                                        } else {
                                            tv_order_sn.text = ""
                                        }
                                    } else if (payInfo.contentType?.toInt() == 70) {
                                        id_tv_work_name.text = "课程："
                                        //工单编号
                                        if (!StringUtils.isBlankOrNull(payInfo.number)) {
                                            tv_order_sn.text = "订单号：${payInfo.number}"
                                        } else {
                                            tv_order_sn.text = ""
                                        }
                                    } else if (payInfo.contentType?.toInt() == 80) {
                                        id_tv_work_name.text = "课程："
                                        //工单编号
                                        if (!StringUtils.isBlankOrNull(payInfo.number)) {
                                            tv_order_sn.text = "订单号：${payInfo.number}"
                                        } else {
                                            tv_order_sn.text = ""
                                        }
                                    }
                                    // Only Alipay, bank and WeChat are hidden; the quota, balance
                                    // and commission rows keep their earlier state and payType
                                    // keeps its preselected value.
                                    if (MoneyFormat.isNotPositive(payAmount)) {// 支付金额为0，隐藏其他支付方式
                                        fl_pay_ali.visibility = View.GONE
                                        fl_pay_bank.visibility = View.GONE
                                        fl_pay_weixin.visibility = View.GONE
                                    }
                                }
                            } else {
                                // On a non-1 result payType stays as it was (-1 on first load), so
                                // the pay button asks the user to choose a method.
                                ToastUtils2.showShort(payInfoInitRespBean.message)
                            }
                        },
                        { error ->
                            AnalyticsUtils.reportException(this@ActCommonPay, error)
                            // Network or parsing failures are reported to analytics and shown as a
                            // generic network error; the screen stays open for a retry through
                            // event 24.
                            ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
                        }
                )
    }

    private fun choosePayMethod() {
        // Dispatch on the stored method code. Quota, balance and commission first collect a
        // password in PasswordInputDialog and pass it to the matching request; Alipay and WeChat
        // start at once; any code not listed does nothing.
        when (payType) {
            1 -> {
                // Analytics event 20110 is logged before the quota dialog opens, even if the user
                // then cancels it.
                AnalyticsUtils.reportEventWithParams(20110, AnalyticsUtils.getEventParams())
                PasswordInputDialog.newInstance().setOnPayListener { password ->
                    payByQuota(password)
                }.show(supportFragmentManager)
            }
            2 -> PasswordInputDialog.newInstance().setOnPayListener { password ->
                payByBalance(password)
            }.show(supportFragmentManager)
            3 -> payByAliPay()
            4 -> {
                // Bank remittance only opens for payFrom 16, 17 or 18; for any other value tapping
                // pay with payType 4 does nothing. This screen stays open behind the remittance
                // screen.
                if (payFrom == 17 || payFrom == 18 || payFrom == 16) {
                    val data = Bundle()
                    data.putInt("type", payFrom)
                    data.putString("title", ResourceUtils.getString2(R.string.text_pay_deposit))
                    data.putString("id", jobId)
                    // payId is forwarded under the key BpoPayId, while jobId goes as "id".
                    data.putInt("BpoPayId", payId)
                    launchActivity(ActBankRemittance::class.java, data)
                }

            }
            5 -> {
                // The order id is payId as a string, e.g. payId 42 gives "42".
                WxPayManager.getInstance().payOrder(
                        this@ActCommonPay,
                        "" + payId, object : PayResultCallback {
                    // Every result shows msg in a long toast; only what == 0 runs the success
                    // handling, any other value leaves the screen open.
                    override fun onPayResult(what: Int, msg: String?) {
                        ToastUtils2.showLong(msg)
                        if (what == 0) {
                            // Events 14, 13 and 101 go out before the payFrom branches, so every
                            // success path below has already posted them.
                            EventBus.getDefault().post(MyEvent(14))
                            EventBus.getDefault().post(MyEvent(13))
                            EventBus.getDefault().post(MyEvent(101))
                            // payFrom 17 hands over to requestJobBaseInfo, which opens the success
                            // screen, runs the serviceStation follow-up and finishes; this branch
                            // does neither itself.
                            if (payFrom == 17) {
                                requestJobBaseInfo()
                            } else if (payFrom == 21) {
                                openReleaseFreeSuccess()
                                EventBus.getDefault().post(MyEvent(84))
                                ToastUtils2.showShort("支付成功")
                                // The same serviceStation follow-up appears in each branch: 1
                                // opens ActCommonWarn with type 9 and posts 37, 2 posts 68 with
                                // the login data, other values add nothing.
                                when (serviceStation) {
                                    1 -> {
                                        val data = Bundle()
                                        data.putInt("type", 9)
                                        launchActivity(ActCommonWarn::class.java, data)
                                        EventBus.getDefault().post(MyEvent(37))
                                    }
                                    2 -> {
                                        val event = MyEvent(68)
                                        event.obj = RegisterInfoBean(userName, userPwd)
                                        EventBus.getDefault().post(event)
                                    }
                                }
                                finish()
                            } else if (payFrom == 23) {
                                // payFrom 23 leads to ActSignUpCountryAuth with type 1 and shows
                                // no success toast, unlike 21 and the default branch.
                                val intent = Intent(this@ActCommonPay, ActSignUpCountryAuth::class.java)
                                intent.putExtra("type", 1)
                                startActivity(intent)
                                when (serviceStation) {
                                    1 -> {
                                        val data = Bundle()
                                        data.putInt("type", 9)
                                        launchActivity(ActCommonWarn::class.java, data)
                                        EventBus.getDefault().post(MyEvent(37))
                                    }
                                    2 -> {
                                        val event = MyEvent(68)
                                        event.obj = RegisterInfoBean(userName, userPwd)
                                        EventBus.getDefault().post(event)
                                    }
                                }
                                finish()
                            } else {
                                ToastUtils2.showShort("支付成功")
                                when (serviceStation) {
                                    1 -> {
                                        val data = Bundle()
                                        data.putInt("type", 9)
                                        launchActivity(ActCommonWarn::class.java, data)
                                        EventBus.getDefault().post(MyEvent(37))
                                    }
                                    2 -> {
                                        val event = MyEvent(68)
                                        event.obj = RegisterInfoBean(userName, userPwd)
                                        EventBus.getDefault().post(event)
                                    }
                                }
                                finish()
                            }
                        }
                    }
                }
                )
            }
            7 -> {
                // The commission dialog is shown first and analytics event 20119 is logged right
                // after, whether or not a password is entered.
                PasswordInputDialog.newInstance().setOnPayListener { password ->
                    payByCommission(password)
                }.show(supportFragmentManager)
                AnalyticsUtils.reportEventWithParams(20119, AnalyticsUtils.getEventParams())
            }
        }

    }

    /**
     * Gives the balance row the red selected outline and resets Alipay, commission and WeChat to
     * the grey outline. Only backgrounds change; the caller sets payType.
     */
    private fun highlightBalancePay() {
        fl_pay_balance
                .setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_f75959_no_radio))
        fl_pay_ali.setBackground(
                ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio)
        )
        fl_pay_ali.setBackground(
                ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio)
        )
        fl_pay_commission.setBackground(
                ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio)
        )
        fl_pay_weixin.setBackground(
                ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio)
        )
    }

    /**
     * Gives the Alipay row the red outline and resets the balance, bank, WeChat and commission
     * rows to grey.
     */
    private fun highlightAliPay() {
        fl_pay_ali.setBackground(
                ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_f75959_no_radio)
        )
        fl_pay_balance.setBackground(
                ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio)
        )
        fl_pay_bank.setBackground(
                ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio)
        )
        fl_pay_weixin.setBackground(
                ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio)
        )
        fl_pay_commission.setBackground(
                ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio)
        )
    }

    /**
     * Gives the bank row the red outline and resets the other four method rows to grey.
     */
    private fun highlightBankPay() {
        fl_pay_bank
                .setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_f75959_no_radio))
        fl_pay_ali.setBackground(
                ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio)
        )
        fl_pay_balance.setBackground(
                ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio)
        )
        fl_pay_weixin.setBackground(
                ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio)
        )
        fl_pay_commission.setBackground(
                ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio)
        )
    }

    /**
     * Gives the WeChat row the red outline and resets the other four method rows to grey.
     */
    private fun highlightWeixinPay() {
        fl_pay_weixin
                .setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_f75959_no_radio))
        fl_pay_ali.setBackground(
                ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio)
        )
        fl_pay_balance.setBackground(
                ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio)
        )
        fl_pay_bank.setBackground(
                ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio)
        )
        fl_pay_commission.setBackground(
                ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio)
        )
    }

    /**
     * Gives the commission row the red outline and resets the other four method rows to grey.
     */
    private fun highlightCommissionPay() {
        fl_pay_balance
                .setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio))
        fl_pay_commission.setBackground(
                ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_f75959_no_radio)
        )
        fl_pay_ali.setBackground(
                ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio)
        )
        fl_pay_bank.setBackground(
                ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio)
        )
        fl_pay_weixin.setBackground(
                ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio)
        )
    }

    /**
     * Credit layout: of the five rows handled here only quota stays visible; the commission row is
     * left to the isShowCommissionPay check.
     */
    private fun showQuotaLayout() {
        fl_pay_quota.visibility = View.VISIBLE
        fl_pay_balance.visibility = View.GONE
        fl_pay_ali.visibility = View.GONE
        fl_pay_bank.visibility = View.GONE
        fl_pay_weixin.visibility = View.GONE
    }

    /**
     * Standard layout with balance, Alipay and WeChat visible and quota and bank hidden;
     * loadPayInfo may hide some of these again afterwards.
     */
    private fun showBalanceLayout() {
        fl_pay_quota.visibility = View.GONE
        fl_pay_balance.visibility = View.VISIBLE
        fl_pay_ali.visibility = View.VISIBLE
        fl_pay_bank.visibility = View.GONE
        fl_pay_weixin.visibility = View.VISIBLE
    }

    /**
     * Fetches the job's base info only to get its release date for ActBigCustomerSendWorkSuccess.
     * Success and failure both open that screen, run the serviceStation follow-up and finish, so a
     * failed lookup still completes the flow using the current time.
     */
    @SuppressLint("CheckResult")
    private fun requestJobBaseInfo() {
        val map = LinkedHashMap<String, Any>()
        map["jobId"] = jobId
        // Role 1 sends the stored ACCOUNT_ID and role 2 sends CID under the key "loginCompnanyId"
        // exactly as written; any other role level sends neither.
        if (UserRoles.getRoleLevel() == 1) {
            map["loginUserId"] = SpUtils.getInt("ACCOUNT_ID").toString()
        } else if (UserRoles.getRoleLevel() == 2) {
            map["loginCompnanyId"] = SpUtils.getInt("CID").toString()
        }
        // Asks the server for the base info only.
        map["isBaseInfo"] = 1

        RxSchedulers.withErrorHandling(retrofitUtils.getApi()
                .getKaJobDetail(retrofitUtils.buildJsonBody(okUtills.getSignParamer(map))))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .doOnSubscribe { showWaitLoadingDialog() }
                .doFinally { hintWaitLoadingDialog() }
                .subscribe({ baseInfo ->
                    val data = Bundle()
                    data.putInt("type", payFrom)
                    // result 1 with data uses the server's releaseDate; anything else uses the
                    // current time formatted by DateUtils2.
                    if (baseInfo.result == 1 && baseInfo.data != null) {
                        data.putString("object", baseInfo.data.releaseDate)
                    } else {
                        data.putString("object", DateUtils2.formatDateTime(Date()))
                    }
                    data.putString("id", jobId)
                    data.putInt("time", responseTime)
                    // The success screen starts before the serviceStation follow-up, so with
                    // serviceStation 1 the ActCommonWarn screen is started after it and shows on
                    // top.
                    launchActivity(ActBigCustomerSendWorkSuccess::class.java, data)
                    // 跳转到单独的支付成功页面
                    when (serviceStation) {
                        1 -> {
                            // This inner bundle shadows the outer one, which has already been
                            // handed to the success screen.
                            val data = Bundle()
                            data.putInt("type", 9)
                            launchActivity(ActCommonWarn::class.java, data)
                            EventBus.getDefault().post(MyEvent(37))
                        }
                        2 -> {
                            val event = MyEvent(68)
                            event.obj = RegisterInfoBean(userName, userPwd)
                            EventBus.getDefault().post(event)
                        }
                    }
                    finish()
                }, { _ ->
                    val data = Bundle()
                    data.putInt("type", payFrom)
                    data.putString("object", DateUtils2.formatDateTime(Date()))
                    data.putString("id", jobId)
                    data.putInt("time", responseTime)
                    launchActivity(ActBigCustomerSendWorkSuccess::class.java, data)
                    when (serviceStation) {
                        1 -> {
                            val data = Bundle()
                            data.putInt("type", 9)
                            launchActivity(ActCommonWarn::class.java, data)
                            EventBus.getDefault().post(MyEvent(37))
                        }
                        2 -> {
                            val event = MyEvent(68)
                            event.obj = RegisterInfoBean(userName, userPwd)
                            EventBus.getDefault().post(event)
                        }
                    }
                    finish()
                })
    }

    /**
     * 令牌支付
     *
     * @param password
     */
    @SuppressLint("CheckResult")
    private fun payByQuota(password: String) {
        // Same request shape as the balance and commission payments: jobId, the account id under
        // userId for role 1 or companyId otherwise, the typed password passed through
        // AesUtils.encrypt as payPwd, and payId.
        val payMap = LinkedHashMap<String, Any?>()
        payMap["jobId"] = jobId
        if (UserRoles.getRoleLevel() == 1) {
            payMap["userId"] = UserInfoUtils.getUserId()
        } else {
            payMap["companyId"] = UserInfoUtils.getUserId()
        }
        payMap["payPwd"] = AesUtils.encrypt(password)
        payMap["payId"] = payId

        // The loading dialog opens on subscribe and closes in doFinally, which runs after success,
        // error or disposal.
        RxSchedulers.withErrorHandling(retrofitUtils.getApi()
                .creditPay(retrofitUtils.buildJsonBody(okUtills.getSignParamer(payMap))))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .doOnSubscribe { showWaitLoadingDialog() }
                .doFinally { hintWaitLoadingDialog() }
                .subscribe({ jobPayResp ->
                    if (jobPayResp.result == 1) {
                        val jobPayResultBean = jobPayResp.data
                        // payFrom 17 opens ActBigCustomerSendWorkSuccess straight from this
                        // response, using its releaseDate and jobId, instead of going through
                        // requestJobBaseInfo.
                        if (payFrom == 17) {
                            val data = Bundle()
                            data.putInt("type", payFrom)
                            data.putString("object", jobPayResultBean.releaseDate)
                            data.putString("id", jobPayResultBean.jobId)
                            data.putInt("time", responseTime)
                            launchActivity(
                                ActBigCustomerSendWorkSuccess::class.java,
                                data
                            )
                            // 跳转到单独的支付成功页面
                        } else if (payFrom == 21) {
                            openReleaseFreeSuccess()
                            EventBus.getDefault().post(MyEvent(84))
                            ToastUtils2.showShort(jobPayResp.message)
                        } else if (payFrom == 23) {
                            val intent = Intent(this@ActCommonPay, ActSignUpCountryAuth::class.java)
                            intent.putExtra("type", 1)
                            startActivity(intent)
                        } else {
                            ToastUtils2.showShort(jobPayResp.message)
                        }
                        // Events 14, 101 and 13, the serviceStation follow-up and finish run after
                        // every successful quota payment, whatever payFrom was.
                        EventBus.getDefault().post(MyEvent(14))
                        EventBus.getDefault().post(MyEvent(101))
                        EventBus.getDefault().post(MyEvent(13))
                        when (serviceStation) {
                            1 -> {
                                val data = Bundle()
                                data.putInt("type", 9)
                                launchActivity(ActCommonWarn::class.java, data)
                                EventBus.getDefault().post(MyEvent(37))
                            }
                            2 -> {
                                val event = MyEvent(68)
                                event.obj = RegisterInfoBean(userName, userPwd)
                                EventBus.getDefault().post(event)
                            }
                        }
                        finish()
                    } else {
                        // A non-1 result keeps the screen open with the server message, so the
                        // user can try again.
                        ToastUtils2.showShort(jobPayResp.message)
                    }
                }, { error ->
                    AnalyticsUtils.reportException(this@ActCommonPay, error)
                    // Network or parsing errors are reported to analytics and shown as the generic
                    // pay error; the screen stays open.
                    ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_pay_error))
                })
    }

    /**
     * 余额支付
     *
     * @param password
     */
    @SuppressLint("CheckResult")
    private fun payByBalance(password: String) {
        // Same map as the quota payment, sent to the balance endpoint.
        val payMap = LinkedHashMap<String, Any?>()
        payMap["jobId"] = jobId
        if (UserRoles.getRoleLevel() == 1) {
            payMap["userId"] = UserInfoUtils.getUserId()
        } else {
            payMap["companyId"] = UserInfoUtils.getUserId()
        }
        payMap["payPwd"] = AesUtils.encrypt(password)
        payMap["payId"] = payId

        RxSchedulers.withErrorHandling(retrofitUtils.getApi()
                .balancePay(retrofitUtils.buildJsonBody(okUtills.getSignParamer(payMap))))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .doOnSubscribe { showWaitLoadingDialog() }
                .doFinally { hintWaitLoadingDialog() }
                .subscribe({ basePageBean ->
                    if (basePageBean.result == 1) {

                        // payFrom 17 opens the job detail through openJobDetail, which finishes
                        // the activity itself; finish below runs as well.
                        if (payFrom == 17) {
                            openJobDetail()
                        } else if (payFrom == 21) {
                            openReleaseFreeSuccess()
                            EventBus.getDefault().post(MyEvent(84))
                            ToastUtils2.showShort(basePageBean.message)
                        } else if (payFrom == 23) {
                            val intent = Intent(this@ActCommonPay, ActSignUpCountryAuth::class.java)
                            intent.putExtra("type", 1)
                            startActivity(intent)
                            Log.e("TAG", "payByBalance:3 ")
                        } else {
                            ToastUtils2.showShort(basePageBean.message)
                            Log.e("TAG", "payByBalance:4 ")
                        }

                        // After the payFrom branch, events 101, 14 and 13 are posted and the
                        // screen closes; unlike the quota, Alipay and WeChat paths there is no
                        // serviceStation follow-up here.
                        EventBus.getDefault().post(MyEvent(101))
                        EventBus.getDefault().post(MyEvent(14))
                        EventBus.getDefault().post(MyEvent(13))
                        finish()
                    } else {
                        // A rejected payment, e.g. a wrong password, shows the server message and
                        // keeps the screen open.
                        ToastUtils2.showShort(basePageBean.message)
                    }
                }, { error ->
                    AnalyticsUtils.reportException(this@ActCommonPay, error)
                    ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_pay_error))
                })
    }

    /**
     * 佣金支付
     *
     * @param password
     */
    @SuppressLint("CheckResult")
    private fun payByCommission(password: String) {
        // Same map as the quota and balance payments, sent to the commission endpoint.
        val payMap = LinkedHashMap<String, Any?>()
        payMap["jobId"] = jobId
        if (UserRoles.getRoleLevel() == 1) {
            payMap["userId"] = UserInfoUtils.getUserId()
        } else {
            payMap["companyId"] = UserInfoUtils.getUserId()
        }
        payMap["payPwd"] = AesUtils.encrypt(password)
        payMap["payId"] = payId
        RxSchedulers.withErrorHandling(
                retrofitUtils.getApi().commissionPay(retrofitUtils.buildJsonBody(okUtills.getSignParamer(payMap)))
        )
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .doOnSubscribe { showWaitLoadingDialog() }
                .doFinally { hintWaitLoadingDialog() }
                .subscribe(
                        { basePageBean ->
                            if (basePageBean.result == 1) {

                                // Success handling matches the balance payment: payFrom 17 goes
                                // through openJobDetail, 21 and 23 open their screens, others only
                                // toast.
                                if (payFrom == 17) {
                                    openJobDetail()
                                } else if (payFrom == 21) {
                                    openReleaseFreeSuccess()
                                    EventBus.getDefault().post(MyEvent(84))
                                    ToastUtils2.showShort(basePageBean.message)
                                } else if (payFrom == 23) {
                                    val intent = Intent(this@ActCommonPay, ActSignUpCountryAuth::class.java)
                                    intent.putExtra("type", 1)
                                    startActivity(intent)
                                } else {
                                    ToastUtils2.showShort(basePageBean.message)
                                }

                                // Events and finish follow every successful commission payment,
                                // with no serviceStation follow-up.
                                EventBus.getDefault().post(MyEvent(101))
                                EventBus.getDefault().post(MyEvent(14))
                                EventBus.getDefault().post(MyEvent(13))
                                finish()
                            } else {
                                ToastUtils2.showShort(basePageBean.message)
                            }
                        },
                        { error ->
                            AnalyticsUtils.reportException(this@ActCommonPay, error)
                            ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_pay_error))
                        }
                )
    }

    /**
     * 支付宝支付
     */
    @SuppressLint("CheckResult")
    private fun payByAliPay() {
        // No password here: the server returns a signed order string, which AlipayHelper hands to
        // the Alipay SDK.
        val payMap = LinkedHashMap<String, Any>()
        payMap["jobId"] = jobId
        if (UserRoles.getRoleLevel() == 1) {
            payMap["userId"] = UserInfoUtils.getUserId()
        } else {
            payMap["companyId"] = UserInfoUtils.getUserId()
        }
        payMap["payId"] = payId
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().getAliPayPara(
                retrofitUtils.buildJsonBody(okUtills.getSignParamer(payMap))))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .doOnSubscribe { showWaitLoadingDialog() }
                .doFinally { hintWaitLoadingDialog() }
                .subscribe({ aliPayInfo ->
                    if (aliPayInfo.result == 1) {
                        // A result of 1 with null data does nothing, with no message, and the
                        // loading dialog simply closes.
                        if (aliPayInfo.data != null) {
                            val alipayHelper = AlipayHelper()
                            alipayHelper.setActivity(this).setPayCallback(object : AlipayHelper.AlipayCallback {
                                override fun onSuccess(resultStatus: String, resultBean: CallAlipaySyncPortBean) {
                                    // payFrom 17 posts the three events and returns early, leaving
                                    // the success screen, follow-up and finish to
                                    // requestJobBaseInfo, so the events below are not posted
                                    // twice.
                                    if (payFrom == 17) {
                                        EventBus.getDefault().post(MyEvent(101))
                                        EventBus.getDefault().post(MyEvent(14))
                                        EventBus.getDefault().post(MyEvent(13))
                                        requestJobBaseInfo()
                                        return
                                    } else if (payFrom == 21) {
                                        openReleaseFreeSuccess()
                                        EventBus.getDefault().post(MyEvent(84))
                                        ToastUtils2.showShort("支付成功")
                                    } else if (payFrom == 23) {
                                        val intent = Intent(this@ActCommonPay, ActSignUpCountryAuth::class.java)
                                        intent.putExtra("type", 1)
                                        startActivity(intent)
                                    } else {
                                        ToastUtils2.showShort("支付成功")
                                    }

                                    // Events 101, 14 and 13, then the serviceStation follow-up,
                                    // then finish, for every payFrom except 17.
                                    EventBus.getDefault().post(MyEvent(101))
                                    EventBus.getDefault().post(MyEvent(14))
                                    EventBus.getDefault().post(MyEvent(13))
                                    if (serviceStation == 1) {
                                        val data = Bundle()
                                        data.putInt("type", 9)
                                        launchActivity(ActCommonWarn::class.java, data)
                                        EventBus.getDefault().post(MyEvent(37))
                                    } else if (serviceStation == 2) {
                                        val event = MyEvent(68)
                                        event.obj = RegisterInfoBean(userName, userPwd)
                                        EventBus.getDefault().post(event)
                                    }
                                    finish()
                                }

                                // A failed or cancelled payment only shows a failure toast; the
                                // screen stays open.
                                override fun onFailure(resultStatus: String) {
                                    ToastUtils2.showShort("支付失败")
                                }
                            })
                            // The callback is attached before pay is called, so the SDK result
                            // reaches it.
                            alipayHelper.pay(aliPayInfo.data.signContent)
                        }
                    } else {
                        ToastUtils2.showShort(aliPayInfo.message)
                    }
                }, { error ->
                    AnalyticsUtils.reportException(this@ActCommonPay, error)
                    ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_pay_error))
                })
    }

    override fun onDestroy() {
        // The loading dialog is dismissed before super.onDestroy so its window is not left
        // attached to a destroyed activity.
        if (loadingDialog != null && loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        super.onDestroy()
        if (statusBarHelper != null) {
            statusBarHelper!!.destroy()
        }
        // Matches the registration in onCreate, including the early-finish path.
        EventBus.getDefault().unregister(this)
    }


    fun openJobDetail() {
        try {
            // payFrom 10 or 15 opens the live work detail with jobId as a string and "from" set to
            // ACT_LIVE; every other value posts events 12 and 13 and opens the send job detail.
            if (payFrom == 10 || payFrom == 15) {
                val liveWorkDetail = Intent(this@ActCommonPay, ActLiveWorkDetail::class.java)
                liveWorkDetail.putExtra("id", jobId)
                liveWorkDetail.putExtra("from", "ACT_LIVE")
                startActivity(liveWorkDetail)
            } else {
                EventBus.getDefault().post(MyEvent(12))
                EventBus.getDefault().post(MyEvent(13))

                try {
                    val openJobDetail = Intent(this@ActCommonPay, ActSendJobDetail::class.java)
                    // jobId must parse as an int, e.g. "88" becomes 88. A blank or non-numeric
                    // jobId throws; the inner catch only prints it, so no detail screen opens but
                    // finish still runs.
                    openJobDetail.putExtra("id", Integer.valueOf(this@ActCommonPay.jobId).toInt())
                    // type 2 for payFrom 2 or a project, otherwise type 1.
                    if (this@ActCommonPay.payFrom == 2 || this@ActCommonPay.isProject
                    ) {
                        openJobDetail.putExtra("type", 2)
                    } else {
                        openJobDetail.putExtra("type", 1)
                    }
                    startActivity(openJobDetail)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Reached after either branch, so callers see the activity close even when no detail
            // screen could be opened.
            finish()
        } catch (e: NumberFormatException) {
            AnalyticsUtils.reportException(this, e.fillInStackTrace())
        }
    }

    fun initClickListeners() {
        // The back button closes the screen without paying.
        titlebar_left_btn.clickWithTrigger {
            finish()
        }

        // Passes the currently shown balance text, as formatted, to the recharge screen as
        // "object".
        tv_recharge.clickWithTrigger {
            val tvOne = tv_pay_balance
            val data = Bundle()
            data.putString("object", tvOne.text.toString())
            launchActivity(ActRecharge::class.java, data)
        }

        tv_pay.clickWithTrigger {
            // -1 means neither loadPayInfo nor a row tap has chosen a method yet.
            if (payType == -1) {
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_warn_select_pay_way))
                return@clickWithTrigger
            }
            choosePayMethod()
        }

        // Selecting quota only sets the code; the outlines stay as they were.
        fl_pay_quota.clickWithTrigger {
            payType = 1
        }

        fl_pay_commission.clickWithTrigger {
            highlightCommissionPay()
            payType = 7
        }

        fl_pay_balance.clickWithTrigger {
            highlightBalancePay()
            payType = 2
        }

        fl_pay_weixin.clickWithTrigger {
            highlightWeixinPay()
            payType = 5
        }

        fl_pay_ali.clickWithTrigger {
            highlightAliPay()
            payType = 3
        }

        // Bank is selectable here, but choosePayMethod acts on it only for payFrom 16, 17 and 18.
        fl_pay_bank.clickWithTrigger {
            highlightBankPay()
            payType = 4
        }
    }

    /**
     * EventBus响应方法
     */
    fun onEvent(myEvent: MyEvent?) {
        // Called for each MyEvent delivered while registered; null events and types other than 24
        // and 54 are ignored.
        if (myEvent != null) {
            when (myEvent.type) {
                24 -> {
                    // Event 24 reruns the pay info request, which re-applies layout, amounts and
                    // the preselected payType.
                    loadPayInfo()
                }
                54 -> {
                    // Event 54 closes the payment screen.
                    finish()
                }
            }
        }
    }
}
