/*
 * Lets the user set a new login password or set or change a payment password, with the mode taken
 * from the launching intent's "data" bundle. onCreate reads the mode and extra values, titles the
 * screen and wires the listeners. The confirm button checks that both fields are filled and match,
 * then calls submitPasswordWithCode or submitPayPassword. Each submit sends signed, AES-encrypted
 * parameters and, on success, shows a dialog that closes itself after two seconds; closing it
 * finishes the activity. The mode field also picks the analytics page name in onResume and
 * onPause.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.text.Editable
import android.view.View
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.base.CommonEditChangeListener
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CommonRespBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.AesUtils
import com.galvavo.supai.utils.OneKeyLoginHelper
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.DialogUtil
import com.galvavo.supai.view.dialog.MineAddressManageDialog
import com.ypy.eventbus.EventBus
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_act_mine_account_safe_modify_pwd.*
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class ActMineAccountSafeModifyPwd : BaseActivity() {
    /**
     * 1:修改登錄密碼
     * 2:設置支付密碼
     * 3:修改支付密碼
     */
    private var from = 0
    /**
     * Success dialog shared by both submit paths. The two-second timer dismisses it, and its
     * dismiss listener finishes the activity.
     */
    private var successDialog: MineAddressManageDialog? = null
    /**
     * Holds the auto-dismiss timer so that onDestroy can cancel it. Without this, the timer could
     * fire after the activity is gone.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Read from the bundle key "object". A value of 3 makes submitPasswordWithCode build UserCode
     * from phone and type instead of from the logged-in user, and finish without the success
     * dialog.
     */
    private var objectType = 0
    /**
     * Phone number from the bundle key "PHONE". It is sent as ValidCodePhoneNumber and is used in
     * UserCode when objectType is 3.
     */
    private var phone: String? = null
    /**
     * Only read when objectType is 3, where 1 or 3 selects the "p" prefix and 2 or 4 selects the
     * "e" prefix.
     */
    private var type = 0
    private var statusBarHelper: StatusBarHelper? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_mine_account_safe_modify_pwd)
        title_bar_ground.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        titlebar_left_btn.visibility = View.VISIBLE
        titlebar_left_btn.setImageResource(R.mipmap.icon_back_black)
        titlebar_title.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        // All mode data arrives in one nested bundle. Without it the screen has nothing to act on,
        // so it closes at once.
        val data = intent.getBundleExtra("data")
        if (data == null) {
            finish()
            return
        }
        from = data.getInt("from")
        // getInt returns 0 for a missing key, so a bundle without "from" also closes the screen.
        // Values above 3 pass this check but get no title, and the confirm button does nothing for
        // them.
        if (from <= 0) {
            finish()
            return
        }
        initClickListeners()
        phone = data.getString("PHONE")
        type = data.getInt("type")
        objectType = data.getInt("object")
        // Only the title and the first field's hint differ between modes. Modes 2 and 3 share the
        // six-digit payment password hint.
        when (from) {
            1 -> {
                titlebar_title.text = ResourceUtils.getString(R.string.text_title_modify_login_password)
                et_new_password.hint = ResourceUtils.getString(R.string.text_hint_input_new_login_password)
            }
            2 -> {
                titlebar_title.text = ResourceUtils.getString(R.string.text_title_set_pay_password)
                et_new_password.setHint(R.string.text_hint_input_six_pay_password)
            }
            3 -> {
                titlebar_title.text = ResourceUtils.getString(R.string.text_title_modify_pay_password)
                et_new_password.setHint(R.string.text_hint_input_six_pay_password)
            }
        }
        // Hides the warning as soon as this field holds any text. Clearing the field does not
        // bring the warning back.
        et_new_password.addTextChangedListener(object : CommonEditChangeListener() {
            override fun afterTextChanged(s: Editable) {
                if (!StringUtils.isEmpty(s.toString())) {
                    tv_net_warn.text = ""
                    ll_warn.visibility = View.GONE
                }
            }
        })
        et_new_second_password.addTextChangedListener(object : CommonEditChangeListener() {
            override fun afterTextChanged(s: Editable) {
                if (!StringUtils.isEmpty(s.toString())) {
                    tv_net_warn.text = ""
                    ll_warn.visibility = View.GONE
                }
            }
        })
    }

    fun initClickListeners() {
        // Validation runs in order: the first field is checked, then the second, then whether they
        // match. The first failing check shows its message in ll_warn and stops.
        tv_confirm.clickWithTrigger {
            val newPassword = et_new_password.text.toString()
            val newSecondPassword = et_new_second_password.text.toString()
            when (from) {
                1 -> {
                    if (StringUtils.isEmpty(newPassword)) {
                        ll_warn.visibility = View.VISIBLE
                        tv_net_warn.text = ResourceUtils.getString(R.string.text_hint_input_new_login_password)
                        return@clickWithTrigger
                    }
                    if (StringUtils.isEmpty(newSecondPassword)) {
                        ll_warn.visibility = View.VISIBLE
                        tv_net_warn.text = ResourceUtils.getString(R.string.text_hint_input_new_second_password)
                        return@clickWithTrigger
                    }
                    // The match check compares the raw field text, while both submit methods
                    // encrypt the trimmed text of the first field only.
                    if (newPassword == newSecondPassword) {
                        tv_net_warn.text = ""
                        ll_warn.visibility = View.GONE
                        submitPasswordWithCode()
                    } else {
                        ll_warn.visibility = View.VISIBLE
                        tv_net_warn.text = ResourceUtils.getString(R.string.text_warn_two_pwd_diff)
                    }
                }
                // Payment modes use the generic empty-field hint in place of the login-specific
                // one. Both mode 2 and mode 3 go through the same update call.
                2, 3 -> {
                    if (StringUtils.isEmpty(newPassword)) {
                        ll_warn.visibility = View.VISIBLE
                        tv_net_warn.text = ResourceUtils.getString(R.string.text_hint_input_new_password)
                        return@clickWithTrigger
                    }
                    if (StringUtils.isEmpty(newSecondPassword)) {
                        ll_warn.visibility = View.VISIBLE
                        tv_net_warn.text = ResourceUtils.getString(R.string.text_hint_input_new_second_password)
                        return@clickWithTrigger
                    }
                    if (newPassword == newSecondPassword) {
                        tv_net_warn.text = ""
                        ll_warn.visibility = View.GONE
                        submitPayPassword()
                    } else {
                        ll_warn.visibility = View.VISIBLE
                        tv_net_warn.text = ResourceUtils.getString(R.string.text_warn_two_pwd_diff)
                    }
                }
                else -> {
                    // Reached only when from is above 3, since onCreate closes the screen for
                    // values of 0 or less.
                    tv_net_warn.text = ""
                    ll_warn.visibility = View.GONE
                }
            }
        }
        // Three separate views open the same customer-service call dialog with the service number
        // from resources.
        tv_bottom_warn_customer_service_phone.clickWithTrigger {
            DialogUtil.callPhoneDialog(supportFragmentManager, ResourceUtils.getString(R.string.text_service_phone))
        }
        view_line.clickWithTrigger {
            DialogUtil.callPhoneDialog(supportFragmentManager, ResourceUtils.getString(R.string.text_service_phone))
        }
        iv_receiving_party_engineer_call.clickWithTrigger {
            DialogUtil.callPhoneDialog(supportFragmentManager, ResourceUtils.getString(R.string.text_service_phone))
        }
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
    }

    /**
     * 提交密碼以及確認密碼
     */
    private fun submitPasswordWithCode() {
        // LinkedHashMap keeps parameters in insertion order, which may matter to the signing step
        // on the next lines.
        val commParamsMap: MutableMap<String, Any?> = LinkedHashMap()
        // The trim removes every character at or below a space, including control characters. For
        // example, "  abc\n" becomes "abc" before encryption.
        commParamsMap["Password"] = AesUtils.encrypt(et_new_password.text.toString().trim { it <= ' ' })
        commParamsMap["ValidCodePhoneNumber"] = phone
        // With objectType 3, UserCode is built from the phone number. For example, type 2 with
        // phone "555" gives "e555". A type outside 1 to 4 leaves UserCode unset.
        if (objectType == 3) {
            when (type) {
                1, 3 -> {
                    commParamsMap["UserCode"] = "p$phone"
                }
                2, 4 -> {
                    commParamsMap["UserCode"] = "e$phone"
                }
            }
        } else {
            // Otherwise the current role picks the prefix. For example, role 2 with user id 42
            // gives "e42". A role other than 1 or 2 sends no UserCode.
            if (UserRoles.getRole() == 1) {
                commParamsMap["UserCode"] = "p" + UserInfoUtils.getUserId()
            } else if (UserRoles.getRole() == 2) {
                commParamsMap["UserCode"] = "e" + UserInfoUtils.getUserId()
            }
        }
        val parameters = okUtills.getSignParamer(commParamsMap)
        // Binding to DESTROY drops the result if the activity is destroyed first. The loading
        // dialog is shown on subscribe and hidden in doFinally.
        RxSchedulers.applySchedulers(retrofitUtils.getApi().resetPwd(retrofitUtils.buildJsonBody(parameters)))
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe { showWaitLoadingDialog() }
            .doFinally { hintWaitLoadingDialog() }
            .subscribe({ bean: CommonRespBean ->
                if (bean.result == 1) {
                    // In the objectType 3 flow, the screen posts an event and closes right away,
                    // with no dialog and no logout.
                    if (objectType == 3) {
                        EventBus.getDefault().post(MyEvent(48))
                        finish()
                    } else {
                        // Both dialog buttons are hidden, so the dialog closes only through the
                        // timer or a dismiss by the user.
                        successDialog = MineAddressManageDialog.newInstance()
                        successDialog?.setConfirmVisible(false)?.setDismissListener(object : MineAddressManageDialog.DialogDismissListener {
                            override fun dialogDismiss(isClickConfirm: Boolean) {
                                // Once the login password changes, the stored user info is cleared
                                // and a logout-style event is posted before the screen closes.
                                UserInfoUtils.clearUserInfo()
                                EventBus.getDefault().post(MyEvent(8, 0))
                                // If the user is no longer logged in, the login flow is started
                                // and the push alias for the old account is removed. The alias is
                                // "company_" for role 2 and "user_" for role 1, each followed by
                                // the user id.
                                if (!isLogin) {
                                    OneKeyLoginHelper.getInstance().setActivity(this@ActMineAccountSafeModifyPwd).startAuthCheck()
                                    // Failures in alias removal are only printed, so they cannot
                                    // stop the screen from finishing.
                                    try {
                                        if (UserRoles.getRole() == 2) {
                                            PboApplication.mPushAgent.deleteAlias("company_" + UserInfoUtils.getUserId(), "android") { isSuccess: Boolean, message: String? -> }
                                        } else if (UserRoles.getRole() == 1) {
                                            PboApplication.mPushAgent.deleteAlias("user_" + UserInfoUtils.getUserId(), "android") { isSuccess: Boolean, message: String? -> }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    EventBus.getDefault().post(MyEvent(23))
                                    overridePendingTransition(R.anim.dialog_bottom_in, 0)
                                }
                                finish()
                            }
                        })?.setCancelVisible(false)?.setMessage("恭喜您，您的登录密码已修改成功！请牢记密码")?.show(supportFragmentManager)
                        // The timer runs on the IO scheduler but delivers on the main thread,
                        // because dismissing the dialog touches the UI.
                        timerDisposable = Observable.timer(2, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ aLong: Long? -> successDialog?.dismiss() }) { throwable: Throwable? ->
                                AnalyticsUtils.reportError(this@ActMineAccountSafeModifyPwd, throwable)
                            }
                    }
                } else {
                    // A non-1 result shows the server's message, and the user can correct the
                    // fields and try again.
                    ToastUtils2.show(bean.message)
                }
            }) { throwable: Throwable? ->
                hintWaitLoadingDialog()
                AnalyticsUtils.reportError(this@ActMineAccountSafeModifyPwd, throwable)
                ToastUtils2.show(ResourceUtils.getString(R.string.text_net_error))
            }
    }

    /**
     * 提交密碼以及確認密碼
     */
    private fun submitPayPassword() {
        // Role 1 sends the id as userId. Every other role sends it as companyId.
        val commParamsMap: MutableMap<String, Any?> = LinkedHashMap()
        if (UserRoles.getRole() == 1) {
            commParamsMap["userId"] = UserInfoUtils.getUserId()
        } else {
            commParamsMap["companyId"] = UserInfoUtils.getUserId()
        }
        commParamsMap["payPwd"] = AesUtils.encrypt(et_new_password.text.toString().trim { it <= ' ' })
        val parameters = okUtills.getSignParamer(commParamsMap)
        RxSchedulers.applySchedulers(retrofitUtils.getApi().updatePayPwd(retrofitUtils.buildJsonBody(parameters)))
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe { showWaitLoadingDialog() }
            .doFinally { hintWaitLoadingDialog() }
            .subscribe({ bean: CommonRespBean ->
                if (bean.result == 1) {
                    // The dialog text depends on the stored isSetPayPassword flag. A value of 1
                    // selects the reset message, and any other value selects the set message.
                    successDialog = MineAddressManageDialog.newInstance()
                    successDialog!!.setConfirmVisible(false).setDismissListener(object : MineAddressManageDialog.DialogDismissListener {
                        override fun dialogDismiss(isClickConfirm: Boolean) {
                            EventBus.getDefault().post(MyEvent(46))
                            finish()
                        }
                    }).setCancelVisible(false)
                        .setMessage(if (SpUtils.getInt("isSetPayPassword") == 1) getString(R.string.text_warn_reset_pay_password) else getString(R.string.text_warn_set_pay_password))
                        .show(supportFragmentManager)
                    // Same two-second auto-dismiss as the login flow. Its dismiss listener posts
                    // an event and finishes the activity.
                    timerDisposable = Observable.timer(2, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ aLong: Long? -> successDialog!!.dismiss() }) { throwable: Throwable? ->
                            AnalyticsUtils.reportError(this@ActMineAccountSafeModifyPwd, throwable)
                        }
                } else {
                    ToastUtils2.show(bean.message)
                }
            }) { throwable: Throwable? ->
                AnalyticsUtils.reportError(this@ActMineAccountSafeModifyPwd, throwable)
                ToastUtils2.show(ResourceUtils.getString(R.string.text_net_error))
            }
    }

    /**
     * Cancels a pending auto-dismiss timer so it cannot touch the dialog after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        statusBarHelper?.destroy()
        if (null != timerDisposable) {
            timerDisposable!!.dispose()
        }
    }

    /**
     * Ends the analytics page that onResume started, using the same page name for each mode.
     */
    override fun onPause() {
        super.onPause()
        when (from) {
            1 -> AnalyticsUtils.onPageEnd(this, getString(R.string.text_umeng_modify_login_pwd_pwd))
            2 -> AnalyticsUtils.onPageEnd(this, ResourceUtils.getString(R.string.text_title_set_pay_password))
            3 -> AnalyticsUtils.onPageEnd(this, ResourceUtils.getString(R.string.text_title_modify_pay_password))
        }
    }

    /**
     * Starts an analytics page named after the current mode. onPause must end it with the same
     * name.
     */
    override fun onResume() {
        super.onResume()
        when (from) {
            1 -> AnalyticsUtils.onPageStart(this, getString(R.string.text_umeng_modify_login_pwd_pwd))
            2 -> AnalyticsUtils.onPageStart(this, ResourceUtils.getString(R.string.text_title_set_pay_password))
            3 -> AnalyticsUtils.onPageStart(this, ResourceUtils.getString(R.string.text_title_modify_pay_password))
        }
    }
}
