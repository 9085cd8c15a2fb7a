/*
 * Runs a phone-binding screen for an account identified by a WeChat union ID or QQ open ID taken
 * from the launching intent. The user taps for an image code, which stores imgCodeToken, then
 * requests an SMS code that must carry that token, then submits the phone and SMS code. A
 * successful bind stores the user ID and starts requestUserType. That call loads the account
 * profile, logs into the Hyphenate chat client, writes login state to SpUtils, posts EventBus
 * events and closes the screen. fromType, the third-party IDs, imgCodeToken and userId are fields
 * shared across these steps.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.view.View
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.chat.db.DbOpenHelper
import com.galvavo.supai.chat.db.HuanXinDBManager
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.BindPhoneBean
import com.galvavo.supai.model.CommonRespBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.RegisterImageCodeRespBean
import com.galvavo.supai.model.UserTypeResults
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.StatusBarUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.TextCountDownTimer
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoLoader
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.orhanobut.logger.Logger
import com.ypy.eventbus.EventBus
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_act_account_bind_phone.*

@Deprecated(message = "")
class ActAccountBindPhone : BaseActivity() {

    // Sets up the title bar and reads the intent. The activity closes before any listener is
    // attached if the intent is null or its "from" extra is missing or not positive.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_account_bind_phone)
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.tab_red))
        titlebar_title!!.text = ResourceUtils.getString2(R.string.text_register_phone)
        titlebar_left_btn!!.visibility = View.VISIBLE
        val intent = intent ?: run {
            finish()
            return
        }
        // The default of 0 makes a missing "from" extra fail the check below.
        fromType = intent.getIntExtra("from", 0)
        if(fromType <=0) {
            finish()
            return
        }
        initClickListeners();

        // Absent IDs become empty strings so bindPhoneAccount can test them with isBlankOrNull
        // instead of handling null.
        wxUnionId = intent.getStringExtra("weiXinId") ?: ""
        qqOpenId = intent.getStringExtra("qqId") ?: ""
        // The total is 1000 * 60 * 2 = 120000 ms with a 1000 ms interval, bound to the send-code
        // text view.
        countDownTimer = TextCountDownTimer(1000 * 60 * 2.toLong(), 1000, tv_verify_code)
    }

    // Wires the four clickable views. Both the send-code and submit handlers check the phone field
    // before any network call.
    fun initClickListeners() {
        // No image code is fetched when the screen opens, so imgCodeToken stays empty until this
        // view is tapped.
        iv_graphic_code.clickWithTrigger {
            fetchImageCode()
        }
        tv_verify_code.clickWithTrigger {
            val phone = et_phone!!.text.toString()
            if (StringUtils.isBlankOrNull(phone)) {
                ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_phone_not_be_null))
                return@clickWithTrigger
            }
            // A blank number is already caught above, so this only reports a format error for
            // non-blank input.
            if (!StringUtils.isValidTrimmed(et_phone!!.text.toString())) {
                ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_contacts_number_format_error))
                return@clickWithTrigger
            }
            // The image code is required here because sendVerifyCode sends it together with
            // imgCodeToken.
            if (StringUtils.isBlankOrNull(et_graphic_code!!.text.toString())) {
                ToastUtils2.showLong("请输入图形码")
                return@clickWithTrigger
            }
            sendVerifyCode()
        }
        tv_submit.clickWithTrigger {
            val phone = et_phone!!.text.toString()
            if (StringUtils.isBlankOrNull(phone)) {
                ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_phone_not_be_null))
                return@clickWithTrigger
            }
            if (!StringUtils.isValidTrimmed(et_phone!!.text.toString())) {
                ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_contacts_number_format_error))
                return@clickWithTrigger
            }
            // Submit checks the SMS code field instead of the image code field.
            if (StringUtils.isBlankOrNull(et_verify_code!!.text.toString())) {
                ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_hint_validate_code_not_be_null))
                return@clickWithTrigger
            }
            // Only fromType 1 reaches bindPhoneAccount. Any other positive value passes onCreate,
            // but submit then does nothing.
            when (fromType) {
                1 -> {
                    bindPhoneAccount()
                }

                else -> {}
            }

        }
        // Leaving the screen by the back button logs the user out rather than keeping a half-bound
        // session.
        titlebar_left_btn.clickWithTrigger {
            UserInfoUtils.logout()
            finish()
        }
    }

    private fun openPersonalSplash() {
        // Only role level 1 opens a follow-up screen. Every other level just lets the caller
        // finish.
        when(UserRoles.getRoleLevel()){
            1 ->{
                launchActivity(ActPersonalSplashOne::class.java)
            }

            else -> {
                // Do nothing

            }
        }

    }

    // Second stage after a successful bind. It reads the account for userId through the shared
    // UserInfoLoader and turns the result into a chat login and stored login state.
    private fun requestUserType() {
        fun onUserTypeError() {
            hintWaitLoadingDialog()
            ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_net_error))
        }

        // The listener delivers an untyped value, so anything that is not a UserTypeResults is
        // ignored after the dialog is hidden.
        fun onUserTypeResult(it: Any) {
            hintWaitLoadingDialog()
            if (it is UserTypeResults) {
                when (it.result) {
                    1 -> {
                        if (it.data != null) {
                            // The phone is saved before the chat login starts, so it is kept
                            // whichever callback runs.
                            SpUtils.putString("user_current_phone", it.getData().getHandset())
                            showWaitLoadingDialog()
                            // The local chat database is closed and the current username switched
                            // before login, so data for the new IM user goes to that user's
                            // database.
                            HuanXinDBManager.getInstance().closeDB()
                            DbOpenHelper.setCurrentUsername(it.getData().imUserId)
                            // Hyphenate calls back off the main thread, so both callbacks wrap
                            // their UI work in runOnUiThread.
                            EMClient.getInstance().login(it.getData().imUserId, it.getData().imUserPassWord, object : EMCallBack {

                                // Copies account type, status and login identity into SpUtils,
                                // sets IS_LOGIN, posts the events and closes. Event 11 is the only
                                // one sent with a second argument, 0.
                                override fun onSuccess() {
                                    runOnUiThread {
                                        hintWaitLoadingDialog()
                                        SpUtils.putInt("IS_USER_TYPE", it.getData().getAccountType())
                                        SpUtils.putInt("ACCOUNT_STATUS", it.getData().getAccountStatus())
                                        SpUtils.putInt("user_current_role", it.data.AccLoginIdentity)
                                        EventBus.getDefault().post(MyEvent(76))
                                        SpUtils.putBoolean("IS_LOGIN", true)

                                        openPersonalSplash()
                                        EventBus.getDefault().post(MyEvent(11, 0))
                                        EventBus.getDefault().post(MyEvent(31))
                                        EventBus.getDefault().post(MyEvent(45))
                                        ToastUtils2.showLong("绑定成功！")
                                        finish()
                                    }
                                }

                                // Runs the same steps as onSuccess after logging the message. A
                                // failed chat login still marks the user logged in and shows the
                                // same toast.
                                override fun onError(code: Int, message: String) {
                                    runOnUiThread {
                                        Logger.e(message)
                                        hintWaitLoadingDialog()
                                        SpUtils.putInt("IS_USER_TYPE", it.data.accountType)
                                        SpUtils.putInt("ACCOUNT_STATUS", it.data.accountStatus)
                                        SpUtils.putInt("user_current_role", it.data.AccLoginIdentity)
                                        EventBus.getDefault().post(MyEvent(76))
                                        SpUtils.putBoolean("IS_LOGIN", true)

                                        openPersonalSplash()

                                        EventBus.getDefault().post(MyEvent(11, 0))
                                        EventBus.getDefault().post(MyEvent(31))
                                        EventBus.getDefault().post(MyEvent(45))
                                        ToastUtils2.showLong("绑定成功！")
                                        finish()
                                    }

                                }

                                override fun onProgress(progress: Int, status: String) {
                                }
                            })
                        } else {
                            ToastUtils2.showLong(it.message)
                        }
                    }

                    else -> {
                        // A non-1 result clears the session made during binding before showing the
                        // server message.
                        UserInfoUtils.logout()
                        ToastUtils2.showLong(it.getMessage());
                    }
                }

            }
        }
        fun showUserTypeLoading() {
            showWaitLoadingDialog()
        }

        // The loader is a shared instance, so all four listeners are set again on each call before
        // requestUserType is sent with userId, 0 and an empty string.
        UserInfoLoader.getInstance()
            .setStartListener { showUserTypeLoading() }
            .setCompleteListener { hintWaitLoadingDialog() }
            .setUserInfoListener {
                onUserTypeResult(it)
            }.setErrorListener {
                onUserTypeError()
            }
            .requestUserType(userId, 0, "")
    }

    // Stays 0 until onBindResult copies the server's user ID into it.
    private var userId = 0
    // Copied from the "from" extra; onCreate guarantees it is positive for the screen's lifetime.
    private var fromType = 0
    private var countDownTimer: TextCountDownTimer? = null
    private var statusBarTint: StatusBarHelper? = null

    // At most one of these is expected to be non-blank. bindPhoneAccount derives ThirdAccountType
    // from them.
    private var wxUnionId = ""
    private var qqOpenId = ""
    //图形码的token
    private var imgCodeToken = ""

    // The loader's listeners point at this activity's closures, so it is reset along with stopping
    // the timer and cancelling loads.
    override fun onDestroy() {
        countDownTimer?.cancel()
        RetrofitClient.getInstance().cancelLoad()
        UserInfoLoader.getInstance().reset()
        super.onDestroy()
        statusBarTint?.destroy()
    }

    /**
     * 获取图形码
     */
    private fun fetchImageCode() {
        // The parameter is unused; it matches the doOnSubscribe signature.
        fun onImageCodeLoading(d: Disposable) {
            showWaitLoadingDialog()
        }

        // A result of 1 with data replaces imgCodeToken and shows the new image. Every other
        // outcome leaves the token empty, as cleared below.
        fun onImageCodeResult(model: RegisterImageCodeRespBean) {
            hintWaitLoadingDialog()
            when (model.result) {
                1 -> {
                    if (model.data != null) {
                        imgCodeToken = model.data.imgCodeToken
                        ImageLoader2.loadImage(this@ActAccountBindPhone, model.data.imgCodeUrl, iv_graphic_code, 0)
                    } else {
                        ToastUtils2.showShort(model.message)
                    }
                }
                else -> {
                    ToastUtils2.showShort(model.getMessage())
                }
            }
        }

        fun onImageCodeError(e: Throwable?) {
            hintWaitLoadingDialog()
            AnalyticsUtils.reportException(this, e)
            ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
        }



        // The old token is cleared first, so a failed refresh cannot pair a new image with a stale
        // token.
        imgCodeToken = ""
        val paramsMap = LinkedHashMap<String, Any>()
        // The request sends an empty parameter map, which still goes through getSignParamer.
        RxSchedulers.applySchedulers(retrofitUtils.getApi().getImageCode(retrofitUtils.buildJsonBody(okUtills.getSignParamer(paramsMap))))
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe { onImageCodeLoading(it) }
            .doFinally { hintWaitLoadingDialog() }
            .subscribe({ onImageCodeResult(it) }, { onImageCodeError(it) })
    }

    /**
     * 发送验证码
     */
    private fun sendVerifyCode() {
        // The server message is shown in every branch, including success.
        fun onSendResult(model: CommonRespBean) {
            hintWaitLoadingDialog()
            when (model.result) {
                1 -> {
                    // The timer only starts once the server accepts the request, so a rejected
                    // attempt leaves the button usable.
                    countDownTimer?.start()
                }
                // Result 2 loads a new image and token so the user can try again.
                2 -> {
                    // 刷新图形码
                    fetchImageCode()
                }
                else -> {}
            }
            ToastUtils2.showShort(model.message)
        }

        fun onSendError(e: Throwable?) {
            hintWaitLoadingDialog()
            AnalyticsUtils.reportException(this, e)
            ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
        }

        fun onSendLoading(d: Disposable) {
            showWaitLoadingDialog()
        }




        val paramsMap = LinkedHashMap<String, Any>()
        paramsMap["phone"] = et_phone!!.getText().toString()
        // The code type depends on fromType. A fromType other than 1 or 2 sends no codeType at
        // all.
        if (2 == fromType) {
            paramsMap["codeType"] = 107
        } else if (1 == fromType) {
            paramsMap["codeType"] = 106
        }
        paramsMap["imgCode"] = et_graphic_code!!.getText().toString()
        // An empty token is sent as-is if the image was never loaded.
        paramsMap["imgCodeToken"] = imgCodeToken
        paramsMap["mobileMsg"] = ""
        // Unlike the other requests, doOnSubscribe is placed before compose here.
        RxSchedulers.applySchedulers(retrofitUtils.getApi().sendMobileCode(retrofitUtils.buildJsonBody(okUtills.getSignParamer(paramsMap))))
            .doOnSubscribe{onSendLoading(it)}
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doFinally { hintWaitLoadingDialog() }
            .subscribe({onSendResult(it)}, {onSendError(it)})
    }

    // 绑定手机号
    private fun bindPhoneAccount() {
        // Shows the dialog on subscribe. No doFinally hides it, so after a successful bind it
        // stays up into requestUserType.
        fun onBindLoading(d: Disposable) {
            showWaitLoadingDialog()
        }

        // Success needs isSuccess, data and userLoginInfo all present. Only then are the ID and
        // nickname stored and the chain continued.
        fun onBindResult(it: BaseBean<BindPhoneBean>) {
            if (it.isSuccess && it.data != null && it.data.userLoginInfo != null) {
                SpUtils.putInt("ACCOUNT_ID", it.data.userLoginInfo.userID)
                SpUtils.putString("NICK_NAME", it.data.userLoginInfo.nickName)
                userId = it.data.userLoginInfo.userID

                requestUserType()
            } else {
                // The dialog is hidden only on this failure path, because the success path hands
                // it to requestUserType.
                hintWaitLoadingDialog()
                ToastUtils2.showLong(it.message)
            }
        }

        fun onBindError(e: Throwable?) {
            hintWaitLoadingDialog()
            AnalyticsUtils.reportException(this, e)
            ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_net_error))
        }



        // Both third-party IDs are always sent, even when empty.
        val paramsMap = LinkedHashMap<String, Any>()
        paramsMap["AppId"] = 100401
        paramsMap["WxUnionID"] = wxUnionId
        paramsMap["QQOpenID"] = qqOpenId
        // If both IDs are non-blank, the QQ check runs second and overwrites, so ThirdAccountType
        // ends as 2. If both are blank, the key is left out.
        if (!StringUtils.isBlankOrNull(wxUnionId)) {
            paramsMap["ThirdAccountType"] = 1
        }
        if (!StringUtils.isBlankOrNull(qqOpenId)) {
            paramsMap["ThirdAccountType"] = 2
        }
        paramsMap["AccountType"] = 1
        // trim with it <= ' ' removes leading and trailing spaces and control characters, unlike
        // the untrimmed phone sent by sendVerifyCode.
        paramsMap["HandSet"] = et_phone!!.text.toString().trim { it <= ' ' }
        paramsMap["ValidateCodeType"] = 106
        paramsMap["ValidCode"] = et_verify_code!!.text.toString().trim { it <= ' ' }
        // ValidateCodeType is fixed at 106 here, while sendVerifyCode picks 106 or 107 from
        // fromType. Only fromType 1 reaches this call.
        RxSchedulers.applySchedulers(retrofitUtils.getApi().bindThirdAccount(retrofitUtils.buildJsonBody(okUtills.getSignParamer(paramsMap))))
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe { onBindLoading(it) }
            .subscribe({ onBindResult(it) }, { onBindError(it) })
    }
}
