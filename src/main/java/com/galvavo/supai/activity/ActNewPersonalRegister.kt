/*
 * Drives a phone-number sign-up screen that runs either a plain personal registration or, when
 * launched with from 2, the first step of a real-name flow. Input checks live in the click
 * handlers, and network work goes through the presenter, which answers through the View2 callbacks
 * below. The verification path runs in four steps: a code request goes to the presenter, a code-0
 * register error builds a captcha dialog, a captcha success sends the token to checkVerifyCode,
 * and a confirmed check starts the resend countdown. The from value read at start-up picks the
 * layout variant, the account type sent and what happens after a successful registration.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import com.dx.mobile.captcha.DXCaptchaEvent
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.NewPersonalRegisterContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.PersonalRegisterBean
import com.galvavo.supai.model.RegisterInfoBean
import com.galvavo.supai.presenter.NewPersonalRegisterPresenter
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.TextCountDownTimer
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.view.dialog.CaptchaDialog
import com.galvavo.supai.xhttp.ReqUrl
import com.ypy.eventbus.EventBus

import kotlinx.android.synthetic.main.act_new_personal_register.*
import org.jetbrains.anko.startActivity

/** 新的个人注册 */
class ActNewPersonalRegister : BaseKtActivity<NewPersonalRegisterContract.View2, NewPersonalRegisterPresenter>
    (), NewPersonalRegisterContract.View2 {

    override fun getContentLayoutId(): Int = R.layout.act_new_personal_register

    override fun initPresenter(): NewPersonalRegisterPresenter? = NewPersonalRegisterPresenter()

    /**
     * Account type passed to presenter.register: personalType for ordinary launches, realNameType
     * when from is 2.
     */
    private val personalType = 1

    private val realNameType = 2

    private var from = -1

    private var wxid: String = ""

    private var qqid: String = ""

    private var captchaDialog: CaptchaDialog? = null


    /**
     * The title and agreement text are set before from is checked. A missing or negative from
     * closes the screen at once, so the later code runs only with from 0 or more.
     */
    override fun initDefaultView() {
        pageName = intent.getStringExtra("title") ?: ""
        initWhiteControlTitle(pageName)
        setProtocolText(tvServiceProtocol)
        from = intent.getIntExtra("from", -1)
        if (from < 0) {
            finish()
            return
        }
        wxid = intent.getStringExtra("user_wxid") ?: ""
        qqid = intent.getStringExtra("user_qqid") ?: ""
        if (from == 2) {
            idLabelAuthProgress.visibility = View.VISIBLE
            tvServiceProtocol.visibility = View.GONE
            cbServiceProtocol.visibility = View.GONE
            // Steps 1 to 5 are looked up by composed id names, so the layout must hold
            // tvStep1..tvStep5 and ivStep1..ivStep5. Only step 1 (i < 2) gets the finished icon
            // and red text; steps 2 to 5 stay grey.
            for (i in 1..5) {
                val tvStepId =
                    resources.getIdentifier("tvStep$i", "id", packageName)
                val ivStepId =
                    resources.getIdentifier("ivStep$i", "id", packageName)
                if (i < 2) {
                    findViewById<ImageView>(ivStepId)
                        .setImageResource(R.mipmap.icon_auth_progress_finish)
                    findViewById<TextView>(tvStepId)
                        .setTextColor(ResourceUtils.getColor(R.color.color_f75959))
                } else {
                    findViewById<ImageView>(ivStepId)
                        .setImageResource(R.mipmap.icon_auth_progress_unfinish)
                    findViewById<TextView>(tvStepId)
                        .setTextColor(ResourceUtils.getColor(R.color.color_999999))
                }
            }
            // In this variant the agreement views are hidden, and the submit handler matches this
            // by skipping the checkbox test when from is 2.
            tvSubmit.text = ResourceUtils.getString2(R.string.text_step_next)
        } else {
            tvServiceProtocol.visibility = View.VISIBLE
            cbServiceProtocol.visibility = View.VISIBLE
            idLabelAuthProgress.visibility = View.GONE
            tvSubmit.text = ResourceUtils.getString2(R.string.text_join_supai)
        }
        tvVerifyCode.tag = 1
        // The timer gets a 120000 ms total in 1000 ms ticks and is bound to tvVerifyCode. It is
        // created only here and started only in onCodeChecked, not when the code button is tapped.
        countDownTimer = TextCountDownTimer(120000, 1000, tvVerifyCode)
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        // The phone is checked for blank first, then for format. Only a format failure is sent to
        // the error log, tagged with the send-code URL and the raw text.
        tvVerifyCode.clickWithTrigger {
            when {
                StringUtils.isBlankOrNull(etUsername.text.toString()) ->
                    ToastUtils2.showLong(
                        ResourceUtils.getString2(
                            R.string.text_warn_phone
                        )
                    )
                !StringUtils.isValidTrimmed(etUsername.text.toString()) -> {
                    ToastUtils2.showLong(
                        ResourceUtils.getString2(
                            R.string.text_contacts_number_format_error
                        )
                    )
                    RetrofitClient.getInstance().reportErrorLog(
                        ReqUrl.newInstance().CHUJU_HYCOMMON_SENDMOBILECODE,
                        ResourceUtils.getString2(R.string.text_contacts_number_format_error),
                        ActNewPersonalRegister::class.java.simpleName, etUsername.text.toString()
                    )
                }
                else -> {
                    presenter?.sendVerifyCode(etUsername.text.toString().trim())
                }
            }
        }
        // Checks run in this order and stop at the first failure: phone blank, phone format, code,
        // password, confirmation, then equality. Format and mismatch failures are logged against
        // the register URL, and the mismatch log carries an empty string instead of input text.
        tvSubmit.clickWithTrigger {
            when {
                StringUtils.isBlankOrNull(etUsername.text.toString()) ->
                    ToastUtils2.showLong(
                        ResourceUtils.getString2(
                            R.string.text_warn_phone
                        )
                    )
                !StringUtils.isValidTrimmed(etUsername.text.toString()) -> {
                    ToastUtils2.showLong(
                        ResourceUtils.getString2(
                            R.string.text_contacts_number_format_error
                        )
                    )
                    RetrofitClient.getInstance().reportErrorLog(
                        ReqUrl.newInstance().REGISTERED,
                        ResourceUtils.getString2(R.string.text_contacts_number_format_error),
                        ActNewPersonalRegister::class.java.simpleName, etUsername.text.toString()
                    )
                }
                StringUtils.isBlankOrNull(etVerifyCode.text.toString()) ->
                    ToastUtils2.showLong(
                        ResourceUtils.getString2(
                            R.string.text_hint_validate_code_not_be_null
                        )
                    )
                StringUtils.isBlankOrNull(etPassword.text.toString()) ->
                    ToastUtils2.showLong(
                        ResourceUtils.getString2(
                            R.string.text_hint_input_login_password
                        )
                    )
                StringUtils.isBlankOrNull(etConfirmPassword.text.toString()) ->
                    ToastUtils2.showLong(
                        ResourceUtils.getString2(
                            R.string.text_hint_input_confirm_login_password
                        )
                    )
                etPassword.text.toString() != etConfirmPassword.text.toString() -> {
                    ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_warn_two_pwd_diff))
                    RetrofitClient.getInstance().reportErrorLog(
                        ReqUrl.newInstance().REGISTERED,
                        ResourceUtils.getString2(R.string.text_warn_two_pwd_diff),
                        ActNewPersonalRegister::class.java.simpleName, ""
                    )
                }
                else -> {
                    // Real-name launches register with realNameType and skip the agreement check.
                    // Other launches need the checkbox ticked and send personalType. Every field
                    // is trimmed, and wxid and qqid go through as read at start-up, possibly
                    // empty.
                    if (from == 2) {
                        presenter?.register(
                            etUsername.text.toString().trim(),
                            etPassword.text.toString().trim(),
                            etVerifyCode.text.toString().trim(),
                            etInviteCode.text.toString().trim(),
                            realNameType, wxid, qqid
                        )
                    } else {
                        if (!cbServiceProtocol.isChecked) {
                            ToastUtils2.showLong(
                                ResourceUtils.getString2(R.string.text_protocol_not_be_null)
                            )
                        } else {
                            presenter?.register(
                                etUsername.text.toString().trim(),
                                etPassword.text.toString().trim(),
                                etVerifyCode.text.toString().trim(),
                                etInviteCode.text.toString().trim(),
                                personalType, wxid, qqid
                            )
                        }
                    }
                }
            }
        }
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()    }

    /**
     * 是否使用 EventBus
     */
    override fun useEventBus(): Boolean = true

    override fun getPageStatisticsName(): String? = pageName

    private var pageName = ""


    /**
     * Cancelling stops the countdown from writing to tvVerifyCode after the screen is gone.
     * countDownTimer is still null if initDefaultView finished early, hence the safe call.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        RetrofitClient.getInstance().cancelLog()
    }



    /**
     * Type 44 is the same event type that onRegisterSuccess posts, so this screen also closes on
     * its own post, as well as when another sender posts that type.
     */
    override fun onEvent(event: MyEvent?) {
        if (event?.type == 44) {
            finish()
        }
    }

    /**
     * Code 0 replaces captchaDialog with a fresh one wired to onCaptchaResult; any other code
     * toasts content when present. The show call runs in both cases, so a non-zero code also
     * reopens a dialog built earlier, and shows nothing if none was built yet.
     */
    override fun showRegisterError(code: Int, content: String?) {
        if (code == 0) {
            captchaDialog = CaptchaDialog()
                .setListener { view, event, message ->
                    onCaptchaResult(view, event, message)
                }
        } else {
            if (content != null) {
                MyToastUtils.toastLong(content)
            }
        }
        captchaDialog?.show(supportFragmentManager)
    }

    /**
     * Only a success event acts. The token is read from the result map, and a missing or null
     * entry becomes an empty string; a non-String value would throw on the cast. The dialog is
     * dismissed after the check request is handed to the presenter.
     */
    private fun onCaptchaResult(
        view: WebView?,
        event: DXCaptchaEvent?,
        map: Map<String, Any>
    ) {
        when (event) {
            DXCaptchaEvent.DXCAPTCHA_SUCCESS -> {
                presenter?.checkVerifyCode(
                    etUsername.text.toString().trim(),
                    map["token"] as String?
                    ?: ""
                )
                captchaDialog?.dismiss()
            }
            else -> {}
        }
    }

    /**
     * Shows the captcha only if showRegisterError(0) has already built one; before that
     * captchaDialog is null and this does nothing.
     */
    override fun onCodeSent() {
        captchaDialog?.show(supportFragmentManager)
    }

    /**
     * The resend countdown starts only after the presenter reports the code check as done.
     */
    override fun onCodeChecked() {
        countDownTimer?.start()
    }

    private var countDownTimer: TextCountDownTimer? = null

    /**
     * With from 2, the phone, the new user id and the trimmed password go to ActRealNameAuth, and
     * this screen stays open. Otherwise the token and user id are stored, CID is set to 0, and the
     * credentials are posted in MyEvent(44) before this screen finishes.
     */
    override fun onRegisterSuccess(registerResultData: PersonalRegisterBean) {
            if (from == 2) {//正常走认证流程
                startActivity<ActRealNameAuth>(
                    "from" to 2,
                    "PHONE" to etUsername.text.toString().trim(),
                    "user_id" to registerResultData.userID,
                    "user_pwd" to etPassword.text.toString().trim()
                )
            } else {
                SpUtils.putString("ACCESS_TOKEN", registerResultData.token)
                SpUtils.put("ACCOUNT_ID", registerResultData.userID)
                SpUtils.put("CID", 0)
                val event = MyEvent(44)
                event.obj = RegisterInfoBean(etUsername.text.toString().trim(),
                    etPassword.text.toString().trim())
                EventBus.getDefault().post(event)
                finish()
            }
    }

    /**
     * Span offsets are fixed to this sentence. Range 7..17 covers the first title in its brackets
     * after the seven-character lead-in, and 17..29 covers the enumeration comma plus the second
     * bracketed title, so changing the text means recounting both ranges. Each span opens
     * Actprotocol with whereFrom 1 or 2.
     */
    private fun setProtocolText(tvServiceProtocol: TextView) {
        //设置部分文字点击事件
        val ss =
            SpannableString("我已阅读并同意《示例平台使用协议》、《示例平台隐私权条款》，用户名一经注册，不可更改。")
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                //点击事件处理
                val inte = Intent(this@ActNewPersonalRegister, Actprotocol::class.java)
                inte.putExtra("whereFrom", 1)
                startActivity(inte)
            }

            // The linked titles are drawn in red with no underline. The LinkMovementMethod set
            // below is what lets the spans receive taps.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // 去除超链接的下划线
                ds.isUnderlineText = false
                ds.color = ResourceUtils.getColor(R.color.tab_red)
            }

        }
        val clickableSpan2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                //点击事件处理
                val inte = Intent(this@ActNewPersonalRegister, Actprotocol::class.java)
                inte.putExtra("whereFrom", 2)
                startActivity(inte)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // 去除超链接的下划线
                ds.isUnderlineText = false
                ds.color = ResourceUtils.getColor(R.color.tab_red)
            }
        }

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        ss.setSpan(clickableSpan, 7, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(clickableSpan2, 17, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        //设置文字
        tvServiceProtocol.movementMethod = LinkMovementMethod.getInstance()
        tvServiceProtocol.text = ss

    }

    /**
     * Either argument may be null; the message is toasted and the throwable is reported
     * independently of each other.
     */
    override fun loadDataError(errTip: String?, t: Throwable?) {
        if (errTip != null) {
            MyToastUtils.toastLong(errTip)
        }
        if (t != null) {
            AnalyticsUtils.reportException(this, t)
        }
    }

}
