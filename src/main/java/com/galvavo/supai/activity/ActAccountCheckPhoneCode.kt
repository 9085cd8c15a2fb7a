/*
 * Runs an SMS check of the account before logoff. The phone number comes from the "PHONE" extra,
 * is shown masked, and is sent to the presenter when a code is requested. The presenter answers
 * through showCodeSent, which starts the countdown, and through showCodeVerified. showCodeVerified
 * clears the chat login, stored preferences and role permissions, and posts events. If the user no
 * longer counts as logged in, it also opens ActAccountLogoffWarn and removes the push alias.
 */
package com.galvavo.supai.activity

import android.text.Editable
import android.view.View
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.base.CommonEditChangeListener
import com.galvavo.supai.chat.db.ChatHelper
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.AccountCheckPhoneCodeContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.AccountCheckPhoneCodePresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.TextCountDownTimer
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.DialogUtil
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_account_check_phone_code.*
import org.jetbrains.anko.startActivity

/**发送短信验证*/
class ActAccountCheckPhoneCode: BaseKtActivity<AccountCheckPhoneCodeContract.AccountCheckPhoneCodeView, AccountCheckPhoneCodePresenter>(), AccountCheckPhoneCodeContract.AccountCheckPhoneCodeView {

    /**
     * The raw, unmasked number is what sendPhoneCode receives. An empty value makes the screen
     * close at start.
     */
    private var phone = ""
    /**
     * Stays null if initDefaultView finishes early, so every later ?. call on it does nothing.
     */
    private var validateCodeTimer: TextCountDownTimer? = null

    override fun initPresenter(): AccountCheckPhoneCodePresenter? {
        return AccountCheckPhoneCodePresenter()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_account_check_phone_code
    }

    override fun getPageStatisticsName(): String {
        return "账户验证"
    }

    override fun initDefaultView() {
        initWhiteControlTitle("账户验证")

        // A missing extra becomes an empty string, so the blank check below covers both cases.
        phone = intent.getStringExtra("PHONE") ?: ""

        if (StringUtils.isBlankOrNull(phone)) {
            finish()
            return
        }

        tvPhone.text = StringUtils.maskMiddle(phone, 3, 4)
        // Created here but started only in showCodeSent, so a failed send never starts the
        // countdown.
        validateCodeTimer = TextCountDownTimer(120000, 1000,
            tvGetValidateCode)
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        etValidateCode.addTextChangedListener(object: CommonEditChangeListener(){
            override fun afterTextChanged(s: Editable?) {
                // Only hides the warning. Emptying the field does not bring it back; only tvNext
                // shows it.
                if (s != null && !StringUtils.isBlankOrNull(s.toString())) {
                    tvNetWarn.text = ""
                    llWarn.visibility = View.GONE
                }
            }
        })

        // 获取验证码
        tvGetValidateCode.clickWithTrigger {
            presenter?.sendPhoneCode(phone)
        }

        // 下一步
        tvNext.clickWithTrigger {
            // A blank code shows the hint and returns without calling the presenter.
            if (StringUtils.isBlankOrNull(etValidateCode.text.toString())) {
                llWarn.visibility = View.VISIBLE
                tvNetWarn.text = ResourceUtils.getString2(R.string.text_hint_validate_code)
                return@clickWithTrigger
            }
            //验证码校验
            presenter?.verifyPhoneCode(etValidateCode.text.toString())
        }

        // Three different views open the same call dialog with the service phone string.
        tvBottomWarnCustomerServicePhone.clickWithTrigger {
            DialogUtil.callPhoneDialog(supportFragmentManager, ResourceUtils.getString2(R.string.text_service_phone))
        }
        view_line.clickWithTrigger {
            DialogUtil.callPhoneDialog(supportFragmentManager, ResourceUtils.getString2(R.string.text_service_phone))
        }
        ivReceivingPartyEngineerCall.clickWithTrigger {
            DialogUtil.callPhoneDialog(supportFragmentManager, ResourceUtils.getString2(R.string.text_service_phone))
        }
    }

    /**
     * msg and e are handled on their own, so either may be null without affecting the other.
     */
    override fun loadDataError(msg: String?, e: Throwable?) {
        msg?.let {
            MyToastUtils.toastLong(it)
        }
        e?.let {
            AnalyticsUtils.reportException(this, it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown from ticking on after the activity is destroyed.
        validateCodeTimer?.cancel()
    }

    override fun showCodeSent() {
        validateCodeTimer?.start()
    }

    override fun showCodeVerified() {
        // 退出登录
        ChatHelper.getInstance().logout(true)
        SpUtils.putString("login_im_user_id", "")
        UserInfoUtils.logout()
        EventBus.getDefault().post(MyEvent(8, 0))
        SpUtils.putBoolean("is_set_select_work_tab_accept", false)

        SpUtils.putString("user_role_permission_list", "")
        PboApplication.ROLE_PERMISSION_LIST = null

        EventBus.getDefault().post(MyEvent(76))
        // Checked after UserInfoUtils.logout() above, so the warn screen opens only if that call
        // left the user logged out.
        if (!UserInfoUtils.isLogin()) {
            startActivity<ActAccountLogoffWarn>()
            // An exception here is only printed, so MyEvent(23) is still posted and finish still
            // runs.
            try {
                // Level 2 removes a "company_" alias and level 1 a "user_" alias; any other level
                // removes none. For example, level 1 with user id 42 gives "user_42".
                if (UserRoles.getRoleLevel() == 2) {
                    PboApplication.mPushAgent.deleteAlias("company_" + UserInfoUtils.getUserId(), "android") { _, _ -> }
                } else if (UserRoles.getRoleLevel() == 1) {
                    PboApplication.mPushAgent.deleteAlias("user_" + UserInfoUtils.getUserId(), "android") { _, _ -> }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            EventBus.getDefault().post(MyEvent(23))
        }
        // Reached on every path, so the screen always closes after verification.
        finish()
    }
}
