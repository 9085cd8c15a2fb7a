/*
 * Runs an SMS-code phone check screen whose behaviour is picked by the "from" value in the
 * intent's "data" bundle: values 1 and 3 send and check a code and then open
 * ActMineAccountSafeModifyPwd, and value 2 binds a new phone number and then logs the user out.
 * onCreate reads the bundle, finishes early on bad input, and sets the title, hint and phone field
 * for each mode. The click handlers check the fields and then call requestSmsCode,
 * requestVerifyCode or submitNewPhone. Each of these builds a signed parameter map, and its
 * network call is bound to the DESTROY lifecycle event. The fields fromType and phone tie these
 * steps together, and onDestroy releases the countdown timer, the dismiss timer and the EventBus
 * registration.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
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
import com.galvavo.supai.utils.OneKeyLoginHelper
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.TextCountDownTimer
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.DialogUtil
import com.galvavo.supai.view.dialog.MineAddressManageDialog
import com.ypy.eventbus.EventBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ActMinAccountSafeGetPhoneCode : BaseActivity() {
    /**
     * Read from the bundle's "from" key, and the click handlers check it again at click time.
     * Values 1 and 3 run the same password branches and 2 runs the phone branches. A positive
     * value other than these passes onCreate, but then no title is set and both buttons do
     * nothing.
     */
    private var fromType = 0
    /**
     * Built only after the bundle checks pass. It is started only after the server accepts an SMS
     * send request.
     */
    private var countDownTimer: TextCountDownTimer? = null
    /**
     * Only read from the bundle and passed on unchanged to the next screen in requestVerifyCode.
     */
    private var type = 0
    /**
     * When this is non-blank, every request uses it in place of the phone field's text. So in mode
     * 1 the masked text shown in the field is never sent.
     */
    private var phone: String? = null
    private var successDialog: MineAddressManageDialog? = null
    /**
     * Disposed in onDestroy so that the two-second timer cannot dismiss the dialog after the
     * activity is gone.
     */
    private var timerDisposable: Disposable? = null
    private var statusBarHelper: StatusBarHelper? = null

    companion object {
        const val TYPE_MODIFY_LOGIN_PASSWORD = 1
        const val TYPE_MODIFY_REGISTER_PHONE = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_min_account_safe_get_phone_code)
        // Registered before the early finish() returns below. onDestroy unregisters without any
        // condition, so the pair stays matched even when the screen closes at once.
        EventBus.getDefault().register(this)
        val swipeBackRelativeLayout = findViewById<RelativeLayout>(R.id.title_bar_ground)
        swipeBackRelativeLayout.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        val titlebar_title = findViewById<TextView>(R.id.titlebar_title)
        titlebar_title.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        val left_btn = findViewById<ImageButton>(R.id.titlebar_left_btn)
        left_btn.visibility = View.VISIBLE
        val left_btn_2 = findViewById<ImageButton>(R.id.titlebar_left_btn)
        left_btn_2.setImageResource(R.mipmap.icon_back_black)
        // With no bundle there is no mode to show, so the screen closes and return stops the
        // setup.
        val bundle = intent.getBundleExtra("data")
        if (bundle == null) {
            finish()
            return
        }
        fromType = bundle.getInt("from")
        type = bundle.getInt("type")
        phone = bundle.getString("PHONE")
        // getInt returns 0 when the "from" key is missing, so a missing key closes the screen as
        // well.
        if (fromType <= 0) {
            finish()
            return
        }
        // Registered before the mode setup, which is safe because the handlers read fromType only
        // when clicked.
        initClickHandlers()
        val et_vadlidate_code = findViewById<EditText>(R.id.et_validate_code)
        et_vadlidate_code.inputType = 0x00000002
        when (fromType) {
            1 -> {
                // Mode 1 needs a known phone, because the field below shows only a masked copy of
                // it that the user cannot edit.
                if (StringUtils.isBlankOrNull(phone)) {
                    finish()
                    return
                }
                val tv = findViewById<TextView>(R.id.id_tv_top_warn)
                tv.visibility = View.VISIBLE
                val tv_title = findViewById<TextView>(R.id.titlebar_title)
                tv_title.text = ResourceUtils.getString2(R.string.text_title_modify_login_password)
                var etPhone = findViewById<EditText>(R.id.et_phone)
                etPhone.hint = ResourceUtils.getString2(R.string.text_hint_input_bind_phone)
                etPhone = findViewById<EditText>(R.id.et_phone)
                etPhone.setText(StringUtils.maskMiddle(phone!!, 3, 4))
                etPhone = findViewById<EditText>(R.id.et_phone)
                // Both focus flags are turned off and the background is greyed, so the masked
                // number cannot be changed by the user.
                etPhone.isFocusable = false
                etPhone = findViewById<EditText>(R.id.et_phone)
                etPhone.isFocusableInTouchMode = false
                etPhone = findViewById<EditText>(R.id.et_phone)
                etPhone.setBackgroundColor(ResourceUtils.getColor(R.color.color_e5e5e5))
            }

            // Mode 2 leaves the phone field empty and editable for the new number. INVISIBLE hides
            // the top warning but keeps its space in the layout.
            2 -> {
                val tv = findViewById<TextView>(R.id.id_tv_top_warn)
                tv.visibility = View.INVISIBLE
                val tv_title = findViewById<TextView>(R.id.titlebar_title)
                tv_title.text = ResourceUtils.getString2(R.string.text_title_modify_register_phone)
                val etPhone = findViewById<EditText>(R.id.et_phone)
                etPhone.setHint(R.string.text_hint_input_new_phone)
            }

            // Mode 3 uses the same title as mode 1 but leaves the field editable. If no phone came
            // in the bundle, the typed number is sent.
            3 -> {
                val tv = findViewById<TextView>(R.id.id_tv_top_warn)
                tv.visibility = View.VISIBLE
                val tv_title = findViewById<TextView>(R.id.titlebar_title)
                tv_title.text = ResourceUtils.getString2(R.string.text_title_modify_login_password)
                val etPhone = findViewById<EditText>(R.id.et_phone)
                etPhone.hint = ResourceUtils.getString2(R.string.text_hint_input_bind_phone)
            }
        }
        // 120000 ms total with a 1000 ms tick gives a countdown of up to 120 ticks on the get-code
        // TextView. It is created after the mode setup, so an early return leaves it null, and
        // onDestroy cancels it through a safe call.
        countDownTimer = TextCountDownTimer(120000L, 1000L, findViewById(R.id.tv_get_validate_code))
        val et = findViewById<EditText>(R.id.et_phone)
        // Only non-blank text clears the warning. Emptying the field does not bring the warning
        // back; the next button click shows it.
        et.addTextChangedListener(object : CommonEditChangeListener() {
            override fun afterTextChanged(s: Editable) {
                if (!StringUtils.isBlankOrNull(s.toString())) {
                    val tv_warn = findViewById<TextView>(R.id.tv_net_warn)
                    tv_warn.text = ""
                    val ll_warn = findViewById<LinearLayout>(R.id.ll_warn)
                    ll_warn.visibility = View.GONE
                }
            }
        })
        val et_validate_code = findViewById<EditText>(R.id.et_validate_code)
        et_validate_code.addTextChangedListener(object : CommonEditChangeListener() {

            override fun afterTextChanged(s: Editable) {
                if (!StringUtils.isBlankOrNull(s.toString())) {
                    val tv_warn = findViewById<TextView>(R.id.tv_net_warn)
                    tv_warn.text = ""
                    val ll_warn = findViewById<LinearLayout>(R.id.ll_warn)
                    ll_warn.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Clean-up order matters only for the timers: cancelling the countdown and disposing
     * timerDisposable stop callbacks that would touch views after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        statusBarHelper?.destroy()
        EventBus.getDefault().unregister(this)
        countDownTimer?.cancel()
        timerDisposable?.dispose()
    }

    /**
     * EventBus callback. Events of type 48 or 23 close this screen. submitNewPhone posts type 23
     * itself, but it also calls finish() directly.
     */
    fun onEvent(notify: MyEvent?) {
        if (notify == null) {
            return
        }
        if (notify.type == 48 || notify.type == 23) {//退出登录
            finish()
        }
    }

    /**
     * Pairs with onResume. Modes 1 and 3 report the same page name, and mode 2 reports its title
     * string.
     */
    override fun onPause() {
        super.onPause()
        when (fromType) {
            1, 3 -> AnalyticsUtils.endPageAndPause(this, getString(
                R.string.text_umeng_modify_login_pwd_get_code))

            2 -> AnalyticsUtils.endPageAndPause(this, ResourceUtils.getString2(R.string.text_title_modify_register_phone))
        }
    }

    override fun onResume() {
        super.onResume()
        when (fromType) {
            1, 3 -> AnalyticsUtils.startPageAndResume(this, getString(
                R.string.text_umeng_modify_login_pwd_get_code))

            2 -> AnalyticsUtils.startPageAndResume(this, ResourceUtils.getString2(R.string.text_title_modify_register_phone))
        }
    }

    /**
     * codeType is 1 for modes 1 and 3 and 2 for mode 2, as chosen in initClickHandlers. The lambda
     * trim drops leading and trailing characters up to and including space, such as tabs and
     * newlines.
     */
    private fun requestSmsCode(codeType: Int) {
        val paramMap = LinkedHashMap<String, Any?>()
        if (StringUtils.isBlankOrNull(phone)) {
            paramMap["phone"] = findViewById<EditText>(R.id.et_phone).text.toString().trim { it <= ' ' }
        } else {
            paramMap["phone"] = phone
        }
        paramMap["codeType"] = codeType
        // The signed map from okUtills is what is sent as the JSON body.
        val paramer = okUtills.getSignParamer(paramMap)
        // bindUntilEvent drops the result if the activity is destroyed first. The loading dialog
        // opens on subscribe and doFinally closes it on success or error.
        RxSchedulers.applySchedulers(retrofitUtils.getApi().sendValidCode(retrofitUtils.buildJsonBody(paramer)))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .doOnSubscribe { showWaitLoadingDialog() }
                .doFinally { hintWaitLoadingDialog() }
                .subscribe({ bean: CommonRespBean ->
                    if (bean.result == 1) {
                        // The countdown starts only when result is 1, but the server message is
                        // shown as a toast in every case, so a refused request shows its reason.
                        countDownTimer!!.start()
                    }
                    ToastUtils2.showShort(bean.message)
                }, { throwable ->
                    hintWaitLoadingDialog()
                    // Network failures are reported to analytics, and the user sees a generic
                    // network error toast.
                    AnalyticsUtils.reportException(this@ActMinAccountSafeGetPhoneCode, throwable)
                    ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
                })
    }

    fun initClickHandlers() {
        findViewById<TextView>(R.id.tv_get_validate_code).clickWithTrigger {
            when (fromType) {
                1, 3 -> {
                    // In mode 1 the field holds the masked number, so this check always passes
                    // there. It matters for mode 3, where the field can be empty.
                    if (StringUtils.isBlankOrNull(findViewById<EditText>(R.id.et_phone).text.toString())) {
                        findViewById<LinearLayout>(R.id.ll_warn).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_net_warn).text = ResourceUtils.getString2(R.string.text_hint_input_bind_phone)
                        return@clickWithTrigger
                    }
                    requestSmsCode(1)
                }

                2 -> {
                    if (StringUtils.isBlankOrNull(findViewById<EditText>(R.id.et_phone).text.toString())) {
                        findViewById<LinearLayout>(R.id.ll_warn).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_net_warn).text = ResourceUtils.getString2(R.string.text_hint_input_new_phone)
                        return@clickWithTrigger
                    }
                    requestSmsCode(2)
                }
            }
        }
        // The phone field is checked first, then the code field, and only the first failure is
        // shown in ll_warn. Modes 1 and 3 check the code with the server, while mode 2 submits the
        // new number directly.
        findViewById<TextView>(R.id.tv_next).clickWithTrigger {
            when (fromType) {
                1, 3 -> {
                    if (StringUtils.isBlankOrNull(findViewById<EditText>(R.id.et_phone).text.toString())) {
                        findViewById<LinearLayout>(R.id.ll_warn).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_net_warn).text = ResourceUtils.getString2(R.string.text_hint_input_bind_phone)
                        return@clickWithTrigger
                    }
                    if (StringUtils.isBlankOrNull(findViewById<EditText>(R.id.et_validate_code).text.toString())) {
                        findViewById<LinearLayout>(R.id.ll_warn).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_net_warn).text = ResourceUtils.getString2(R.string.text_hint_validate_code)
                        return@clickWithTrigger
                    }
                    requestVerifyCode()
                }

                2 -> {
                    if (StringUtils.isBlankOrNull(findViewById<EditText>(R.id.et_phone).text.toString())) {
                        findViewById<LinearLayout>(R.id.ll_warn).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_net_warn).text = ResourceUtils.getString2(R.string.text_hint_input_new_phone)
                        return@clickWithTrigger
                    }
                    if (StringUtils.isBlankOrNull(findViewById<EditText>(R.id.et_validate_code).text.toString())) {
                        findViewById<LinearLayout>(R.id.ll_warn).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_net_warn).text = ResourceUtils.getString2(R.string.text_hint_validate_code)
                        return@clickWithTrigger
                    }
                    submitNewPhone()
                }
            }
        }
        // The three views at this point and on the next two lines each open the same call dialog
        // with the service phone string.
        findViewById<TextView>(R.id.tv_bottom_warn_customer_service_phone).clickWithTrigger { DialogUtil.callPhoneDialog(supportFragmentManager, ResourceUtils.getString2(R.string.text_service_phone)) }
        findViewById<View>(R.id.view_line).clickWithTrigger { DialogUtil.callPhoneDialog(supportFragmentManager, ResourceUtils.getString2(R.string.text_service_phone)) }
        findViewById<ImageView>(R.id.iv_receiving_party_engineer_call).clickWithTrigger { DialogUtil.callPhoneDialog(supportFragmentManager, ResourceUtils.getString2(R.string.text_service_phone)) }
        // The back button only closes this screen; any request still running is dropped through
        // the DESTROY binding.
        findViewById<ImageButton>(R.id.titlebar_left_btn).clickWithTrigger { finish() }
    }

    /**
     * The keys use capital letters, unlike requestSmsCode. CodeType is fixed to 1, which matches
     * the code sent in modes 1 and 3, the only modes that reach this method.
     */
    private fun requestVerifyCode() {
        val paramMap = LinkedHashMap<String, Any?>()
        if (StringUtils.isBlankOrNull(phone)) {
            paramMap["Phone"] = findViewById<EditText>(R.id.et_phone).text.toString().trim { it <= ' ' }
        } else {
            paramMap["Phone"] = phone
        }
        paramMap["CodeType"] = 1
        paramMap["ValidateCode"] = findViewById<EditText>(R.id.et_validate_code).text.toString().trim { it <= ' ' }
        val paramer = okUtills.getSignParamer(paramMap)
        RxSchedulers.applySchedulers(retrofitUtils.getApi().checkValidCode(retrofitUtils.buildJsonBody(paramer)))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .doOnSubscribe { showWaitLoadingDialog() }
                .doFinally { hintWaitLoadingDialog() }
                .subscribe({ bean: CommonRespBean ->
                    if (bean.result == 1) {
                        // On success the phone is passed on as the bundle value, or else as the
                        // field text without trimming. "from" is fixed to 1 and "object" carries
                        // this screen's fromType. This activity stays open underneath the next
                        // one.
                        val bundle = Bundle()
                        if (!StringUtils.isBlankOrNull(phone)) {
                            bundle.putString("PHONE", phone)
                        } else {
                            bundle.putString("PHONE", findViewById<EditText>(R.id.et_phone).text.toString())
                        }
                        bundle.putInt("from", 1)
                        bundle.putInt("object", fromType)
                        bundle.putInt("type", type)
                        launchActivity(ActMineAccountSafeModifyPwd::class.java, bundle)
                    } else {
                        ToastUtils2.showShort(bean.message)
                    }
                }, { throwable ->
                    hintWaitLoadingDialog()
                    AnalyticsUtils.reportException(this@ActMinAccountSafeGetPhoneCode, throwable)
                    ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
                })
    }

    /**
     * UserCode is "p" plus the user id for role level 1 and "e" plus the user id for level 2; for
     * example, level 1 with id 42 gives "p42". Any other level sends no UserCode.
     */
    private fun submitNewPhone() {
        val paramMap = LinkedHashMap<String, Any?>()
        if (UserRoles.getRoleLevel() == 1) {
            paramMap["UserCode"] = "p" + UserInfoUtils.getUserId()
        } else if (UserRoles.getRoleLevel() == 2) {
            paramMap["UserCode"] = "e" + UserInfoUtils.getUserId()
        }
        // The new number comes only from the field, never from the phone property.
        paramMap["PhoneNumber"] = findViewById<EditText>(R.id.et_phone).text.toString().trim { it <= ' ' }
        paramMap["ValidateCode"] = findViewById<EditText>(R.id.et_validate_code).text.toString().trim { it <= ' ' }
        val paramer = okUtills.getSignParamer(paramMap)
        RxSchedulers.applySchedulers(retrofitUtils.getApi().updateBindPhoneNumber(retrofitUtils.buildJsonBody(paramer)))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .doOnSubscribe { showWaitLoadingDialog() }
                .doFinally { hintWaitLoadingDialog() }
                .subscribe({ bean: CommonRespBean ->
                    if (bean.result == 1) {
                        // The success dialog has neither button and cannot be cancelled, so only
                        // the two-second timer below dismisses it.
                        successDialog = MineAddressManageDialog.newInstance()
                        successDialog!!.setConfirmVisible(false)
                                .setDialogCancelable(false)
                                .setDismissListener(object : MineAddressManageDialog.DialogDismissListener {
                                    // Runs on dismiss whatever isClickConfirm is: it logs out and
                                    // posts event 8. If the user is then logged out, it starts the
                                    // one-key login, removes the push alias and posts event 23.
                                    // The screen always finishes at the end.
                                    override fun dialogDismiss(isClickConfirm: Boolean) {
                                        UserInfoUtils.logout()
                                        EventBus.getDefault().post(MyEvent(8, 0))
                                        if (!isLogin()) {
                                            OneKeyLoginHelper.getInstance()
                                                    .setActivity(this@ActMinAccountSafeGetPhoneCode).startAuthCheck()
                                            try {
                                                if (UserRoles.getRoleLevel() == 2) {
                                                    // The alias joins a role prefix with the user id;
                                                    // for example, role 2 with id 42 gives "company_42".
                                                    // The result callback ignores success and failure.
                                                    PboApplication.mPushAgent.deleteAlias("company_${UserInfoUtils.getUserId()}", "android") { isSuccess, message -> }
                                                } else if (UserRoles.getRoleLevel() == 1) {
                                                    PboApplication.mPushAgent.deleteAlias("user_${UserInfoUtils.getUserId()}", "android") { isSuccess, message -> }
                                                }
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                            EventBus.getDefault().post(MyEvent(23))
                                            //打开登录页执行动画
                                            overridePendingTransition(R.anim.dialog_bottom_in, 0)
                                        }
                                        this@ActMinAccountSafeGetPhoneCode.finish()
                                    }
                                })
                                .setCancelVisible(false)
                                .setMessage("恭喜您，您的绑定手机已变更成功！")
                                .show(supportFragmentManager)
                        // The two-second wait runs on the io scheduler and the dismiss runs on the
                        // main thread. onDestroy disposes it so the dismiss cannot fire after the
                        // activity is gone.
                        timerDisposable = Observable.timer(2, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    successDialog!!.dismiss()
                                }, { t -> AnalyticsUtils.reportException(this, t) })
                    } else {
                        // A refused update shows the server message and leaves both fields as they
                        // are, so the user can try again.
                        ToastUtils2.showShort(bean.message)
                    }
                }, { throwable ->
                    hintWaitLoadingDialog()
                    AnalyticsUtils.reportException(this@ActMinAccountSafeGetPhoneCode, throwable)
                    ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
                })
    }

}
