/*
 * Drives a login screen with four modes held in loginMode: personal password (1), company password
 * (2), personal SMS code (3) and company SMS code (4). It also offers WeChat and QQ sign-in
 * through the Umeng share SDK. Click handlers and onEvent switch the mode and reshape the form.
 * submitLoginForm validates the input and sends one of four signed Retrofit requests, whose result
 * handlers write session values to SpUtils and set userId, companyId and userInfoKey.
 * fetchUserTypeAndLogin then reads those fields, asks UserInfoLoader for the account type, logs
 * into the Hyphenate chat client and finishes the activity; SMS codes are requested only after
 * CaptchaDialog reports success.
 */
package com.galvavo.supai.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View

import com.dx.mobile.captcha.DXCaptchaEvent
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.chat.db.DbOpenHelper
import com.galvavo.supai.chat.db.HuanXinDBManager
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.BaseJavaBean
import com.galvavo.supai.model.CommonRespBean
import com.galvavo.supai.model.CompanyPhoneLoginRespBean
import com.galvavo.supai.model.EnterpriseResults
import com.galvavo.supai.model.FastLoginResult
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.RegisterInfoBean
import com.galvavo.supai.model.UserLoginInfoBean
import com.galvavo.supai.model.UserTypeResults
import com.galvavo.supai.model.WxOrQqLoginBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AesUtils
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.GsonUtils
import com.galvavo.supai.utils.KeyboardUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.TextCountDownTimer
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoLoader
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.view.dialog.CaptchaDialog
import com.galvavo.supai.xhttp.ReqUrl
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.orhanobut.logger.Logger
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.ypy.eventbus.EventBus

import kotlinx.android.synthetic.main.activity_act_new_login.*

/**
 * 登录页面
 */
class ActNewLogin : BaseActivity(), UMAuthListener {
    // Starts at 1, but onCreate moves it to 3 or 2 before the user sees the form.
    // tv_phone_fast_login toggles 1↔3 and 2↔4, while the two tabs move between the personal pair
    // and the company pair. submitLoginForm, the captcha callback and several result handlers all
    // branch on this value.
    private var loginMode = 1//1:个人密码登录  2:企业账号密码登录 3:个人验证码登录 4:企业验证码登录
    // Created once in onCreate and bound to tv_get_code. It is started only when a send-code
    // request returns result 1, and cancelled when leaving an SMS mode and in onDestroy. Every
    // handler that cancels it also restores the button's text, colour and enabled state itself.
    private var codeTimer: TextCountDownTimer? = null
    // Built in onCreate after bindClickListeners, so the tv_get_code handler reaches it through a
    // null-checked call. Its success callback is the only caller of sendLoginSmsCode and
    // sendRegisterSmsCode.
    private var captchaDialog: CaptchaDialog? = null
    // Kept so onDestroy can destroy the helper that also reports keyboard visibility to
    // onKeyboardStateChanged.
    private var statusBarConfig: StatusBarHelper? = null
    // Set by the two company result handlers and passed with userId to requestUserType. It is also
    // sent to ActAccountBindPhone as COMPANY_ID.
    private var companyId = 0
    // Set by the personal password, personal SMS and WeChat/QQ success paths from the server's
    // userID before fetchUserTypeAndLogin runs.
    private var userId = 0
    // Built as "<id>_1" for personal logins and "<companyId>_2" for company logins; for example,
    // userID 42 gives "42_1" and companyId 7 gives "7_2". It must be set before
    // fetchUserTypeAndLogin runs, and it is also handed to ActAccountBindPhone as USER_INFO.
    private var userInfoKey = ""//  用户ID_用户类型组合key



    // Every exit goes through here, including the back arrow, event 45 and a completed chat login,
    // so each one plays dialog_bottom_out with no incoming animation.
    override fun finish() {//退出 dialog 动画
        super.finish()
        overridePendingTransition(0, R.anim.dialog_bottom_out)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the Umeng share API, which reports the authorization started by
        // getPlatformInfo back through this class's UMAuthListener methods.
        PboApplication.umShareAPI.onActivityResult(requestCode, resultCode, data)
    }

    /**
     *   //微信、QQ授权成功
     */
    override fun onComplete(shareMedia: SHARE_MEDIA, action: Int, map: MutableMap<String, String>) {
        // Both branches put AppId and the platform id into an ordered map and turn it into a
        // signed JSON string with getSignForJavaApi. That string goes to the matching request
        // together with the raw id, which is kept so a 610 reply can carry it to
        // ActAccountBindPhone. A blank id ends the callback with no request and no message.
        when(shareMedia){
            SHARE_MEDIA.WEIXIN->{//微信
                // The unionid from WeChat's authorization map is the id sent as UnionID and passed
                // on as weiXinId.
                val wxUid = map["unionid"]
                SpUtils.putString("wxUid", wxUid)
                if (StringUtils.isBlankOrNull(wxUid)) return
                val okUtills = OkUtills.getOkUtills()
                val paramMap = LinkedHashMap<String, Any>()
                paramMap["AppId"] = 100401
                paramMap["UnionID"] = wxUid!!
                val signForJavaApi = okUtills.getSignForJavaApi(paramMap)
                wxLogin(signForJavaApi, wxUid)
            }

            SHARE_MEDIA.QQ->{//QQ
                Log.e("TAG", "onComplete: $map" )
                // QQ supplies openid, which is sent as OpenID and passed on as qqId.
                val qqOpenId = map["openid"]
                if (StringUtils.isBlankOrNull(qqOpenId)) return
                val okUtills = OkUtills.getOkUtills()
                val paramMap = LinkedHashMap<String, Any>()
                paramMap["AppId"] = 100401
                paramMap["OpenID"] = qqOpenId!!
                val signForJavaApi = okUtills.getSignForJavaApi(paramMap)
                qqLogin(signForJavaApi, qqOpenId)
            }
            else -> {}
        }
    }
    /**
     * //微信、QQ授权失败
     */
    override fun onError(shareMedia: SHARE_MEDIA, action: Int, throwable: Throwable) {
        // Authorization failures are only logged and no toast is shown. The loading dialog is not
        // open at this point, because showWaitLoadingDialog runs only when a login request is
        // subscribed.
        Log.e("TAG", "onError: $shareMedia" +"i"+ action +":"+ throwable.message)
    }

    /**
     * //微信、QQ授权取消
     */
    override fun onCancel(shareMedia: SHARE_MEDIA, action: Int) {
    }

    /**
     * //微信、QQ授权开始
     */
    override fun onStart(shareMedia: SHARE_MEDIA) {
    }

    /**
     * //绑定单击事件
     */
    @SuppressLint("CheckResult")
    fun bindClickListeners() {
        //企业注册
        titlebar_right_btn.clickWithTrigger {
            // Opens ActRegister with no extras; the 603 replies to the send-code requests open the
            // same screen with a from extra instead.
            launchActivity(ActRegister::class.java)
        }
        //企业账号登录
        tvCompanyLogin.clickWithTrigger {
            // Uses setupCompanyLogin, which is shared with onCreate's FLAG path; it cancels the
            // countdown and switches to mode 2.
            setupCompanyLogin()
        }

        //个人登录
        tvPersonalLogin.clickWithTrigger {
            // Switching to the personal tab cancels any running countdown and re-masks the second
            // field, which may have been showing a plain SMS code.
            codeTimer?.let {
                it.cancel()
                tv_get_code.text = ResourceUtils.getString2(R.string.text_get_validate_code)
                tv_get_code.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                tv_get_code.isEnabled = true
            }
            et_pwd_or_code.transformationMethod = PasswordTransformationMethod.getInstance()
            // Coming from a company mode clears both fields and reloads the remembered personal
            // credentials, decrypting the stored password. onCreate has already blanked expired
            // entries, so no expiry check is repeated here. From mode 3 only the hints change and
            // the typed text is kept.
            if (loginMode == 2 || loginMode == 4) { //企业登录
                loginMode = 1
                gp_user_name_login_visible.visibility = View.GONE
                et_user_name.hint = ResourceUtils.getString2(R.string.text_hint_user_name_phone)
                et_pwd_or_code.hint = ResourceUtils.getString2(R.string.text_hint_input_login_password)
                et_user_name.setText("")
                et_pwd_or_code.setText("")
                highlightPersonalTab()
                val rememberData = SpUtils.getString("REMEMBER_USER_LOGIN_INFO_BY_PERSONAL")
                if (!StringUtils.isBlankOrNull(rememberData)) {
                    val infoBean = GsonUtils.fromJson2(rememberData, UserLoginInfoBean::class.java)
                    et_user_name.setText(infoBean.userName)
                    et_pwd_or_code.setText(AesUtils.decrypt(infoBean.password))
                }
            } else if (loginMode == 3) {
                loginMode = 1
                et_user_name.hint = ResourceUtils.getString2(R.string.text_hint_user_name_phone)
                et_pwd_or_code.hint = ResourceUtils.getString2(R.string.text_hint_input_login_password)
            }
            // These settings run whatever the starting mode: the personal underline is shown and
            // the code button hidden. The agreement text and checkbox are shown because
            // submitLoginForm requires cbPersonalAgree for modes 1 and 3.
            viewLinePersonalLogin.visibility = View.VISIBLE
            viewLineCompanyLogin.visibility = View.GONE
            tv_get_code.visibility = View.GONE
            gpPasswordInfo.visibility = View.VISIBLE
            tvAgreement.visibility = View.VISIBLE
            cbPersonalAgree.visibility = View.VISIBLE
            tv_phone_fast_login.text = "验证码登录"
        }
        //忘记密码
        tv_forgot_password.clickWithTrigger {
            // The current loginMode is passed as type, so the next screen receives a value from 1
            // to 4, not just personal or company.
            val bundles = Bundle()
            bundles.putInt("from", 3)
            bundles.putInt("type", loginMode)
            launchActivity(ActMinAccountSafeGetPhoneCode::class.java, bundles)
        }
        //验证码登录与密码登录切换    个人密码登录 loginMode=1 与 个人验证码登录 loginMode=3 互切，企业密码登录 loginMode=2 与 企业验证码登录 loginMode=4 互切
        tv_phone_fast_login.clickWithTrigger {
            // Each branch flips within one account kind: 1↔3 for personal and 2↔4 for company. The
            // second field is cleared first, so a typed password is never carried into a code
            // field or the reverse. Leaving a code mode also cancels the countdown and restores
            // tv_get_code.
            KeyboardUtils.hideKeyboardFromActivity(this)
            et_pwd_or_code.setText("")
            if (loginMode == 1) {//手机密码登录
                loginMode = 3

                gp_user_name_login_visible.visibility = View.GONE
                tv_get_code.visibility = View.VISIBLE
                et_user_name.hint = ResourceUtils.getString2(R.string.text_warn_phone)
                et_pwd_or_code.hint = ResourceUtils.getString2(R.string.text_hint_validate_code)
                tv_phone_fast_login.text = ResourceUtils.getString2(R.string.text_password_login)
                gpPasswordInfo.visibility = View.INVISIBLE
                // Code modes use HideReturnsTransformationMethod so the typed digits are visible;
                // the password modes switch back to PasswordTransformationMethod.
                et_pwd_or_code.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else if (loginMode == 3) {//验证码登录
                loginMode = 1
                gp_user_name_login_visible.visibility = View.GONE
                tv_get_code.visibility = View.GONE
                et_user_name.hint = ResourceUtils.getString2(R.string.text_hint_user_name_phone)
                et_pwd_or_code.hint = ResourceUtils.getString2(R.string.text_hint_input_login_password)
                tv_phone_fast_login.text = "验证码登录"
                gpPasswordInfo.visibility = View.VISIBLE
                codeTimer?.let {
                    it.cancel()
                    tv_get_code.text = ResourceUtils.getString2(R.string.text_get_validate_code)
                    tv_get_code.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                    tv_get_code.isEnabled = true
                }
                et_pwd_or_code.transformationMethod = PasswordTransformationMethod.getInstance()
            } else if (loginMode == 2) {//企业登录
                loginMode = 4
                gp_user_name_login_visible.visibility = View.GONE
                tv_get_code.visibility = View.VISIBLE
                et_user_name.hint = "请输入注册时填写的手机号"
                et_pwd_or_code.hint = ResourceUtils.getString2(R.string.text_hint_validate_code)
                tv_phone_fast_login.text = ResourceUtils.getString2(R.string.text_password_login)
                gpPasswordInfo.visibility = View.INVISIBLE
                et_pwd_or_code.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else if (loginMode == 4) {//验证码登录
                loginMode = 2
                gp_user_name_login_visible.visibility = View.GONE
                tv_get_code.visibility = View.GONE
                et_user_name.hint = ResourceUtils.getString2(R.string.text_company_account_user_name)
                et_pwd_or_code.hint = ResourceUtils.getString2(R.string.text_hint_input_login_password)
                tv_phone_fast_login.text = "验证码登录"
                gpPasswordInfo.visibility = View.VISIBLE
                codeTimer?.let {
                    it.cancel()
                    tv_get_code.text = ResourceUtils.getString2(R.string.text_get_validate_code)
                    tv_get_code.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                    tv_get_code.isEnabled = true
                }
                et_pwd_or_code.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
        //提交登录表单  验证码登录与密码登录
        tv_login.clickWithTrigger {
            // Both fields are trimmed of leading and trailing characters at or below a space,
            // control characters included, before submitLoginForm. The mode 1 and 3 checks there
            // re-read the raw field text instead.
            submitLoginForm(et_user_name.text.toString().trim { it <= ' ' }, et_pwd_or_code.text.toString().trim { it <= ' ' })
        }

        //微信登录
        iv_login_wx.clickWithTrigger {
            // A missing client stops here with a toast. Otherwise getPlatformInfo starts
            // authorization, and the outcome comes back through onComplete, onError or onCancel on
            // this activity.
            if (!PboApplication.umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)){
                ToastUtils2.showLong("请先下载安装微信客户端")
                return@clickWithTrigger
            }
            PboApplication.umShareAPI.getPlatformInfo(this@ActNewLogin, SHARE_MEDIA.WEIXIN,this)
        }
        //QQ登录
        iv_login_qq.clickWithTrigger {
            if (!PboApplication.umShareAPI.isInstall(this, SHARE_MEDIA.QQ)){
                ToastUtils2.showLong("请先下载安装QQ客户端")
                return@clickWithTrigger
            }
            PboApplication.umShareAPI.getPlatformInfo(this@ActNewLogin, SHARE_MEDIA.QQ,this)
        }
        //获取验证码
        tv_get_code.clickWithTrigger {
            // Checks the phone field before showing the captcha. A blank field gives a toast, and
            // a value that fails isValidTrimmed gives a toast plus an error report. Only a valid
            // number opens CaptchaDialog, whose success callback sends the code.
            if (StringUtils.isBlankOrNull(et_user_name.text.toString())) {
                ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_phone_not_be_null))
                return@clickWithTrigger
            }
            if (!StringUtils.isValidTrimmed(et_user_name.text.toString())) {
                ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_contacts_number_format_error))
                // The reported URL depends on the mode: the personal send-code path for 3,
                // ReqUrl's send-code constant for 4, and an empty string otherwise.
                var apiUrl = ""
                if (loginMode == 3){
                    apiUrl = "/ChuJu/HYCommon/SendMobileCode"
                }else if (loginMode == 4){
                    apiUrl = ReqUrl.newInstance().CHUJU_HYCOMMON_SENDVALIDCODE
                }
                RetrofitClient.getInstance().reportErrorLog(apiUrl, ResourceUtils.getString2(R.string.text_contacts_number_format_error), ActNewLogin::class.java.simpleName,et_user_name.text.toString())
                return@clickWithTrigger
            }
            captchaDialog?.show(supportFragmentManager)
        }
        //返回
        titlebar_left_btn.clickWithTrigger {
            // Goes through the overridden finish, so the exit animation plays here too.
            finish()
        }
    }

    /**
     * 键盘状态变化
     */
    private fun onKeyboardStateChanged(visible: Boolean, statusBarHeight: Int) {
        if (loginMode == 3 || loginMode == 1) {
            if (visible) {
                gp_user_name_login_visible.visibility = View.GONE
            } else {
                gp_user_name_login_visible.visibility = View.GONE
            }
        }
    }

    /**
     * 获取用户类型并登录聊天
     */
    private fun fetchUserTypeAndLogin() {
        // UserInfoLoader is reached through getInstance, so its start and complete listeners are
        // cleared before this screen attaches its own user-info and error listeners; onDestroy
        // calls reset on it. The request uses userId, companyId and userInfoKey as the calling
        // login handler left them.
        UserInfoLoader.getInstance()
            .setStartListener(null)
            .setCompleteListener(null)
            .setUserInfoListener { o ->  //获取完用户类型回调
                if (o is UserTypeResults) {
                    val userTypeResults = o
                    // Result 1 with data goes on to the chat login. Result 1 without data ends
                    // with the server message. Any other result calls UserInfoUtils.logout and
                    // shows the message, and a callback object that is not a UserTypeResults only
                    // hides the dialog.
                    if (userTypeResults.result == 1) {  //获取完用户信息后登录聊天
                        if (null == userTypeResults.data) {
                            hintWaitLoadingDialog()
                            ToastUtils2.showLong(userTypeResults.message)
                            return@setUserInfoListener
                        }
                        // The chat database is closed and DbOpenHelper is given the new imUserId
                        // before EMClient.login. The imUserId and handset are saved whatever the
                        // outcome of the chat login.
                        HuanXinDBManager.getInstance().closeDB()
                        SpUtils.putString("login_im_user_id", userTypeResults.data.imUserId)
                        SpUtils.putString("user_current_phone", userTypeResults.data.handset)
                        DbOpenHelper.setCurrentUsername(userTypeResults.data.imUserId)
                        // Both callbacks save the same account type, status, role and pay-password
                        // flag, and clear the two page flags. Both then show the login-success
                        // toast, post events 11, 76 and 31, and finish, so a failed chat login
                        // still completes the app login. They differ only in logging the error and
                        // in posting 76 before 11. runOnUiThread wraps the view, toast and finish
                        // calls.
                        EMClient.getInstance().login(userTypeResults.data.imUserId,
                            userTypeResults.data.imUserPassWord, object : EMCallBack {
                                override fun onSuccess() {
                                    runOnUiThread {
                                        EMClient.getInstance().chatManager().loadAllConversations()
                                        hintWaitLoadingDialog()
                                        //保存用户类型
                                        SpUtils.putInt("IS_USER_TYPE", userTypeResults.data.accountType)
                                        //保存用户状态
                                        SpUtils.putInt("ACCOUNT_STATUS", userTypeResults.data.accountStatus)
                                        //保存用户当前角色
                                        SpUtils.putInt("user_current_role", userTypeResults.data.AccLoginIdentity)
                                        //保存支付密码状态
                                        SpUtils.putInt("isSetPayPassword", userTypeResults.data.setPayPassword)
                                        //清除问卷列表的标识
                                        SpUtils.putString("CLOSE_QUESTIONNAIRE_PAGE", "")
                                        //清除我的页面的弹框标识
                                        SpUtils.putString("CLOSE_MINE_PAGE_CONTRACT_DIALOG", "")
                                        ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_login_success))
                                        EventBus.getDefault().post(MyEvent(11,0))
                                        EventBus.getDefault().post(MyEvent(76))
                                        EventBus.getDefault().post(MyEvent(31))
                                        finish()
                                    }
                                }

                                override fun onProgress(progress: Int, status: String?) {}
                                override fun onError(code: Int, error: String) {
                                    runOnUiThread {
                                        Logger.e(error)
                                        EMClient.getInstance().chatManager().loadAllConversations()
                                        hintWaitLoadingDialog()
                                        //保存支付密码状态
                                        SpUtils.putInt("isSetPayPassword", userTypeResults.data.setPayPassword)
                                        //保存用户类型
                                        SpUtils.putInt("IS_USER_TYPE", userTypeResults.data.accountType)
                                        //保存用户状态
                                        SpUtils.putInt("ACCOUNT_STATUS", userTypeResults.data.accountStatus)
                                        //保存用户当前角色
                                        SpUtils.putInt("user_current_role", userTypeResults.data.AccLoginIdentity)
                                        //清除问卷列表的标识
                                        SpUtils.putString("CLOSE_QUESTIONNAIRE_PAGE", "")
                                        //清除我的页面的弹框标识
                                        SpUtils.putString("CLOSE_MINE_PAGE_CONTRACT_DIALOG", "")
                                        ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_login_success))
                                        EventBus.getDefault().post(MyEvent(76))
                                        EventBus.getDefault().post(MyEvent(11,0))
                                        EventBus.getDefault().post(MyEvent(31))
                                        finish()
                                    }
                                }
                            })
                    } else {
                        hintWaitLoadingDialog()
                        UserInfoUtils.logout()
                        ToastUtils2.showLong(userTypeResults.message)
                    }
                } else {
                    hintWaitLoadingDialog()
                }
            }
            .setErrorListener {
                // Errors reported by the loader end with the generic net-error toast.
                hintWaitLoadingDialog()
                ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_net_error))
            }
            .requestUserType(userId, companyId, userInfoKey)
    }

    // The signed JSON string becomes the request body. The dialog opens on subscription, the chain
    // is bound to the DESTROY lifecycle event, and both outcome handlers hide the dialog.
    private fun wxLogin(jsonParamStr: String, wxId: String) {
        RxSchedulers.withErrorHandling(
            retrofitUtils.getApi().postWxOrQqLogin(JavaApi.PERSONAL_WEIXIN_LOGIN,
                retrofitUtils.buildJsonBody(jsonParamStr))
        )
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe { showWaitLoadingDialog() }
            .subscribe({ bean -> onWxLoginOk(wxId, bean) }, { e -> onWxLoginError(e) })
    }


    // Same request shape as wxLogin, sent to the QQ endpoint; the openid is carried to the result
    // handler for the 610 case.
    private fun qqLogin(jsonParamStr: String, qqId: String) {
        RxSchedulers.withErrorHandling(
            retrofitUtils.getApi().postWxOrQqLogin(JavaApi.PERSONAL_QQ_LOGIN,
                retrofitUtils.buildJsonBody(jsonParamStr))
        )
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe { showWaitLoadingDialog() }
            .subscribe({ bean -> onQqLoginResult(qqId, bean) }, { e -> onQqLoginError(e) })
    }

    // The dialog is hidden first, and on success fetchUserTypeAndLogin continues without reopening
    // it. Result 610 opens ActAccountBindPhone with from=1, the unionid as weiXinId and an empty
    // qqId; any other failure shows a generic toast.
    private fun onWxLoginOk(unionId: String, result: BaseJavaBean<WxOrQqLoginBean>) {
        hintWaitLoadingDialog()
        if (result.isSuccess) {//登录成功
            onThirdPartyLoginSuccess(result.data as WxOrQqLoginBean)
        } else if (result.result == 610) {//微信(或QQ)没有绑定手机号
            val intent = Intent(this, ActAccountBindPhone::class.java)
            intent.putExtra("from", 1)
            intent.putExtra("weiXinId", unionId)
            intent.putExtra("qqId", "")
            startActivity(intent)
        } else {
            ToastUtils2.showLong("登录失败")
        }
    }



    // Transport errors are reported to analytics before the short net-error toast; onQqLoginError
    // and the other login error handlers follow the same pattern.
    private fun onWxLoginError(e: Throwable) {
        hintWaitLoadingDialog()
        AnalyticsUtils.reportException(this, e)
        ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
    }


    private fun onQqLoginError(e: Throwable) {
        hintWaitLoadingDialog()
        AnalyticsUtils.reportException(this, e)
        ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
    }

    //设置企业账号高亮
    private fun highlightCompanyTab() {
        // Swaps the text appearances so the company tab uses the bold red style and the personal
        // tab the normal black one; highlightPersonalTab does the reverse.
        tvCompanyLogin.setTextAppearance(this,R.style.LoginTextStyleBoldRed)
        tvPersonalLogin.setTextAppearance(this,R.style.LoginTextStyleNormalBlack36)
    }
    //设置个人账号高亮
    private fun highlightPersonalTab() {
        tvPersonalLogin.setTextAppearance(this,R.style.LoginTextStyleBoldRed)
        tvCompanyLogin.setTextAppearance(this,R.style.LoginTextStyleNormalBlack36)
    }

    /**
     * 企业账号登录   账号和密码
     */
    private fun companyPasswordLogin(userName: String, pwd: String) {
        // The password is AES-encrypted with AesUtils before signing. The map of loginName, AppId
        // and password goes through getSignForJavaApi to become the JSON body, and the
        // EnterpriseResults reply is handled by onCompanyPasswordLoginResult.
        val map = LinkedHashMap<String, Any?>()
        map["loginName"] = userName
        map["AppId"] = 100401
        map["password"] = AesUtils.encrypt(pwd)
        val paramsMap = okUtills.getSignForJavaApi(map)
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().postEnterpriseResults(JavaApi.COMPANY_USERNAME_PWD_LOGIN,
                retrofitUtils.buildJsonBody(paramsMap)))
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe { showWaitLoadingDialog() }
            .subscribe({ results -> onCompanyPasswordLoginResult(results) }, { e -> onCompanyPasswordLoginError(e) })
    }

    /**
     * 企业账号登录 通过手机号和验证码登录
     */
    private fun companyPhoneLogin(userName: String, pwd: String) {
        // ValidateCodeType 108 matches the codeType sent by sendRegisterSmsCode, which is the
        // sender the captcha callback picks in mode 4. The code checked here is therefore the one
        // requested in this mode.
        val map = LinkedHashMap<String, Any>()
        map["AppId"] = 100401
        map["Handset"] = userName
        map["ValidateCode"] = pwd
        map["ValidateCodeType"] = 108
        val paramsMap = okUtills.getSignForJavaApi(map)
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().postCompanyPhoneLogin(JavaApi.COMPANY_PHONE_LOGIN,
                retrofitUtils.buildJsonBody(paramsMap)))
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe { showWaitLoadingDialog() }
            .subscribe({ bean -> onCompanyPhoneLoginResult(bean) }, { e -> onCompanyPhoneLoginError(e) })
    }

    /**
     * 个人账号密码登录
     */
    private fun personalPasswordLogin(userName: String, pwd: String) {
        // Same shape as companyPasswordLogin, but with capitalised keys and the personal endpoint;
        // the reply is a FastLoginResult.
        val map = LinkedHashMap<String, Any?>()
        map["LoginName"] = userName
        map["Password"] = AesUtils.encrypt(pwd)
        map["AppId"] = 100401
        val paramsMap = okUtills.getSignForJavaApi(map)
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().postFastLogin(JavaApi.PERSONAL_USERNAME_PASSWORD_LOGIN,
                retrofitUtils.buildJsonBody(paramsMap)))
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe { showWaitLoadingDialog() }
            .subscribe({ bean -> onPersonalPasswordLoginResult(bean) }, { e -> onPersonalPasswordLoginError(e) })
    }

    private fun onPersonalPasswordLoginResult(loginResults: BaseJavaBean<FastLoginResult>) {
        // Success needs result 1 and non-null data. The token is stored under both ACCESS_TOKEN
        // and loginToken, CID is set to 0, and the user id feeds userId and userInfoKey. The
        // loading dialog stays open until fetchUserTypeAndLogin finishes.
        if (loginResults.result == 1 && loginResults.data != null) {
            val data = loginResults.data as FastLoginResult
            SpUtils.putString("ACCESS_TOKEN", data.token)
            SpUtils.putInt("ACCOUNT_ID", data.userID)
            SpUtils.putString("NICK_NAME", data.nickName)
            SpUtils.putInt("CID", 0)
            SpUtils.putBoolean("IS_LOGIN", true)
            SpUtils.putString("loginToken", data.token)
            userId = data.userID
            userInfoKey = "${userId}_1"
            // The analytics sign-in id is "user_" followed by the id; for example, userID 42 gives
            // user_42.
            MobclickAgent.onProfileSignIn("user_" + userId)
            fetchUserTypeAndLogin()
        } else {
            hintWaitLoadingDialog()
            ToastUtils2.showShort(loginResults.message)
        }
    }

    private fun onPersonalPasswordLoginError(e: Throwable) {
        hintWaitLoadingDialog()
        AnalyticsUtils.reportException(this, e)
        ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
    }



    // Sends the phone as HandSet and the typed code as ValidateCode. It shares postFastLogin and
    // the FastLoginResult shape with the personal password login.
    private fun personalMobileLogin(userName: String, pwd: String) {
        val map = LinkedHashMap<String, Any>()
        map["HandSet"] = userName
        map["ValidateCode"] = pwd
        map["AppId"] = 100401
        val paramsMap = okUtills.getSignForJavaApi(map)
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().postFastLogin(JavaApi.PERSONAL_MOBILE_PHONE_LOGIN,
                retrofitUtils.buildJsonBody(paramsMap)))
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe { showWaitLoadingDialog() }
            .subscribe({ bean -> onPersonalMobileLoginResult(bean) }, { e -> onPersonalMobileLoginError(e) })
    }


    private fun onPersonalMobileLoginResult(loginResult: BaseJavaBean<FastLoginResult>) {
        // Uses isSuccess rather than result == 1. saveFastLoginInfo writes ACCOUNT_ID,
        // ACCESS_TOKEN, NICK_NAME and IS_LOGIN before the user-type request.
        if (loginResult.isSuccess) {
            userInfoKey = "${(loginResult.data as FastLoginResult).userID}_1"
            userId = (loginResult.data as FastLoginResult).userID
            saveFastLoginInfo(loginResult.data as FastLoginResult)
            fetchUserTypeAndLogin()
        } else {
            hintWaitLoadingDialog()
            ToastUtils2.showShort(loginResult.message)
        }
    }

    private fun onPersonalMobileLoginError(e: Throwable) {
        hintWaitLoadingDialog()
        AnalyticsUtils.reportException(this, e)
        ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
    }


    // QQ counterpart of onWxLoginOk: for result 610 the openid goes as qqId and weiXinId is empty.
    private fun onQqLoginResult(qqId: String, result: BaseJavaBean<WxOrQqLoginBean>) {
        hintWaitLoadingDialog()
        if (result.isSuccess) {//登录成功
            onThirdPartyLoginSuccess(result.data as WxOrQqLoginBean)
        } else if (result.result == 610) {//微信(或QQ)没有绑定手机号
            val intent = Intent(this, ActAccountBindPhone::class.java)
            intent.putExtra("from", 1)
            intent.putExtra("weiXinId", "")
            intent.putExtra("qqId", qqId)
            startActivity(intent)
        } else {
            ToastUtils2.showLong("登录失败")
        }
    }

    // On result 1 the company session is saved with ACCOUNT_ID 0 and CID set to the company id,
    // and userInfoKey becomes "<companyId>_2". An account with a blank handSet is sent to
    // ActAccountBindPhone (from=2, USER_ID 0, COMPANY_ID, USER_INFO) and the chat login is
    // skipped, though the session values are already stored by then.
    private fun onCompanyPasswordLoginResult(companyInfo: EnterpriseResults) {
        if (companyInfo.result == 1) {
            companyId = companyInfo.data.companyId
            SpUtils.putString("loginToken", companyInfo.data.token)
            SpUtils.putInt("CID", companyId)
            SpUtils.putString("NICK_NAME", companyInfo.data.companyShortName)
            SpUtils.putString("ACCESS_TOKEN", companyInfo.data.accessToken)
            SpUtils.putBoolean("IS_LOGIN", true)
            SpUtils.putInt("ACCOUNT_ID", 0)
            MobclickAgent.onProfileSignIn("company_" + companyId)
            userInfoKey = "${companyId}_2"
            if (StringUtils.isBlankOrNull(companyInfo.data.handSet)){
                hintWaitLoadingDialog()
                val nextIntent = Intent(this@ActNewLogin, ActAccountBindPhone::class.java)
                nextIntent.putExtra("from", 2)
                nextIntent.putExtra("USER_ID", 0)
                nextIntent.putExtra("COMPANY_ID", companyId)
                nextIntent.putExtra("USER_INFO", userInfoKey)
                startActivity(nextIntent)
                return
            }
            fetchUserTypeAndLogin()
        } else {
            hintWaitLoadingDialog()
            ToastUtils2.showShort(companyInfo.msg)
        }
    }

    private fun onCompanyPasswordLoginError(e: Throwable) {
        hintWaitLoadingDialog()
        AnalyticsUtils.reportException(this, e)
        ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
    }

    // Same flow as onCompanyPasswordLoginResult for the SMS reply, plus a null check on data. Both
    // null data and a non-1 result end with the server message.
    private fun onCompanyPhoneLoginResult(result: CompanyPhoneLoginRespBean) {
        if (result.result == 1) {
            val data = result.data
            if (data != null) {
                companyId = data.companyId
                SpUtils.putString("loginToken", data.token)
                SpUtils.putInt("CID", companyId)
                SpUtils.putString("NICK_NAME", data.companyShortName)
                SpUtils.putString("ACCESS_TOKEN", data.accessToken)
                SpUtils.putBoolean("IS_LOGIN", true)
                SpUtils.putInt("ACCOUNT_ID", 0)
                MobclickAgent.onProfileSignIn("company_" + companyId)
                userInfoKey = "${companyId}_2"
                if (StringUtils.isBlankOrNull(data.handSet)){
                    hintWaitLoadingDialog()
                    val nextIntent = Intent(this@ActNewLogin, ActAccountBindPhone::class.java)
                    nextIntent.putExtra("from", 2)
                    nextIntent.putExtra("USER_ID", 0)
                    nextIntent.putExtra("COMPANY_ID", companyId)
                    nextIntent.putExtra("USER_INFO", userInfoKey)
                    startActivity(nextIntent)
                    return
                }
                fetchUserTypeAndLogin()
            } else {
                hintWaitLoadingDialog()
                ToastUtils2.showShort(result.message)
            }
        } else {
            hintWaitLoadingDialog()
            ToastUtils2.showShort(result.message)
        }
    }

    private fun onCompanyPhoneLoginError(e: Throwable) {
        hintWaitLoadingDialog()
        AnalyticsUtils.reportException(this, e)
        ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
    }

    /**
     * 保存移动手机登录信息
     */
    private fun saveFastLoginInfo(fl: FastLoginResult) {
        // Called only from onPersonalMobileLoginResult.
        SpUtils.putInt("ACCOUNT_ID", fl.userID)
        SpUtils.putString("ACCESS_TOKEN", fl.token)
        SpUtils.putString("NICK_NAME", fl.nickName)
        SpUtils.putBoolean("IS_LOGIN", true)
    }

    /**
     * 提交登录表单   loginMode=1 个人密码登录, loginMode=2 企业账号密码登录, loginMode=3 个人验证码登录, loginMode=4 企业验证码登录
     */
    private fun submitLoginForm(userName: String, pwd: String) {
        // Each mode checks its inputs in order and returns with a toast at the first failure, so
        // at most one message appears. The personal modes (1 and 3) first require cbPersonalAgree,
        // which is hidden in the company modes. The SMS modes also check the number with
        // isValidTrimmed and report a format error, and any other loginMode value does nothing.
        when (loginMode) {
            1 -> {//个人密码登录
                if (!cbPersonalAgree.isChecked) {
                    ToastUtils2.showLong("请确定用户协议")
                    return
                }
                if (StringUtils.isBlankOrNull(et_user_name.text.toString())) {
                    ToastUtils2.showLong(getString(R.string.text_username_phone_not_be_null))
                    return
                }
                if (StringUtils.isBlankOrNull(et_pwd_or_code.text.toString())) {
                    ToastUtils2.showLong(getString(R.string.text_password_not_be_null))
                    return
                }

                // When cbRememberPassword is checked, the name, the AES-encrypted password and the
                // current time are saved as JSON before the request is sent. They are kept even if
                // the login then fails, and the time feeds the expiry check in onCreate.
                if (cbRememberPassword.isChecked){
                    val infoBean = UserLoginInfoBean(userName, AesUtils.encrypt(pwd), System.currentTimeMillis())
                    SpUtils.putString("REMEMBER_USER_LOGIN_INFO_BY_PERSONAL", GsonUtils.toJson(infoBean))
                }
                personalPasswordLogin(userName, pwd)
            }
            2 -> {
                if (StringUtils.isBlankOrNull(userName)) {
                    ToastUtils2.showLong(getString(R.string.text_company_account_not_be_null))
                    return
                }
                if (StringUtils.isBlankOrNull(pwd)) {
                    ToastUtils2.showLong(getString(R.string.text_password_not_be_null))
                    return
                }

                // Company credentials go to their own key, so each tab restores its own remembered
                // pair.
                if (cbRememberPassword.isChecked){
                    val infoBean = UserLoginInfoBean(userName, AesUtils.encrypt(pwd), System.currentTimeMillis())
                    SpUtils.putString("REMEMBER_USER_LOGIN_INFO_BY_COMPANY", GsonUtils.toJson(infoBean))
                }
                companyPasswordLogin(userName, pwd)
            }
            3 -> {
                if (!cbPersonalAgree.isChecked) {
                    ToastUtils2.showLong("请确定用户协议")
                    return
                }
                if (StringUtils.isBlankOrNull(et_user_name.text.toString())) {
                    ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_phone_not_be_null))
                    return
                }
                if (!StringUtils.isValidTrimmed(et_user_name.text.toString())) {
                    ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_contacts_number_format_error))
                    // Each SMS mode reports format errors against its own login URL from ReqUrl.
                    RetrofitClient.getInstance().reportErrorLog(ReqUrl.newInstance().FAST_LOGIN, ResourceUtils.getString2(R.string.text_contacts_number_format_error), ActNewLogin::class.java.simpleName,et_user_name.text.toString())
                    return
                }
                if (StringUtils.isBlankOrNull(et_pwd_or_code.text.toString())) {
                    ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_hint_validate_code_not_be_null))
                    return
                }
                personalMobileLogin(userName, pwd)
            }
            4 -> {
                if (StringUtils.isBlankOrNull(userName)) {
                    ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_phone_not_be_null))
                    return
                }
                if (!StringUtils.isValidTrimmed(userName)) {
                    ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_contacts_number_format_error))
                    RetrofitClient.getInstance().reportErrorLog(ReqUrl.newInstance().API_ACCOUNT_ACCOUNTAUTH_COMPANYMOBILELOGIN, ResourceUtils.getString2(R.string.text_contacts_number_format_error), ActNewLogin::class.java.simpleName,et_user_name.text.toString())
                    return
                }
                if (StringUtils.isBlankOrNull(pwd)) {
                    ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_hint_validate_code_not_be_null))
                    return
                }
                companyPhoneLogin(userName, pwd)
            }
        }
    }
    /**
     * 发送登录验证码
     */
    private fun sendLoginSmsCode(imgCodeToken: String?) {
        // The phone is read again from the field and trimmed, then sent with codeType 112 and the
        // captcha token through getSignParamer. doFinally hides the dialog on both outcomes.
        val map: MutableMap<String, Any?> = LinkedHashMap()
        val phone = et_user_name.text.toString().trim { it <= ' ' }
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().sendValidCode(retrofitUtils.buildJsonBody(okUtills.getSignParamer(map.apply {
            put("phone", phone)
            put("codeType", 112)
            put("imgCodeToken", imgCodeToken)
        }))))
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe { showWaitLoadingDialog() }
            .doFinally { hintWaitLoadingDialog() }
            .subscribe({ bean -> onLoginSmsCodeResult(bean) }, { e -> onLoginSmsCodeError(e) })
    }
    private fun onLoginSmsCodeResult(commonRespBean: CommonRespBean) {
        ToastUtils2.showLong(commonRespBean.message)
        // Result 1 starts the countdown. Result 603 opens ActRegister with from=3, but only while
        // the screen is still in mode 3; any other result just shows the server message.
        if (commonRespBean.result == 1) {
            codeTimer!!.start()
        }else if (commonRespBean.result == 603){
            if (loginMode == 3){
                val intent = Intent(this,ActRegister::class.java)
                intent.putExtra("from",3)
                startActivity(intent)
            }
        }
    }

    private fun onLoginSmsCodeError(e: Throwable) {
        hintWaitLoadingDialog()
        ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_net_error))
        AnalyticsUtils.reportException(this, e)
    }

    // Sender for mode 4: the same request with codeType 108, the type that companyPhoneLogin later
    // checks. Its results are shown through MyToastUtils rather than ToastUtils2.
    private fun sendRegisterSmsCode(imgCodeToken: String?) {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        val phone = et_user_name.text.toString().trim { it <= ' ' }
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().sendValidCode(retrofitUtils.buildJsonBody(okUtills.getSignParamer(map.apply {
            put("phone", phone)
            put("codeType", 108)
            put("imgCodeToken", imgCodeToken)
        }))))
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe { showWaitLoadingDialog() }
            .doFinally { hintWaitLoadingDialog() }
            .subscribe({ bean -> onRegisterSmsCodeResult(bean) }, { e -> onRegisterSmsCodeError(e) })
    }

    private fun onRegisterSmsCodeError(e: Throwable) {
        hintWaitLoadingDialog()
        AnalyticsUtils.reportException(this, e)
        MyToastUtils.toastLong(ResourceUtils.getString2(R.string.text_net_error))
    }

    // Result 1 starts the countdown; result 603 opens ActRegister with from=4 whatever the current
    // mode is.
    private fun onRegisterSmsCodeResult(result: CommonRespBean) {
        hintWaitLoadingDialog()
        MyToastUtils.toastLong(result.message)
        if (result.result == 1) {
            codeTimer!!.start()
            return
        }
        if (result.result == 603){
            val intent = Intent(this,ActRegister::class.java)
            intent.putExtra("from",4)
            startActivity(intent)
            return
        }
    }

    // Shared success path for WeChat and QQ. It saves the personal session keys, records the
    // analytics sign-in with the WX provider label, and continues like a personal login with
    // userInfoKey "<userID>_1".
    private fun onThirdPartyLoginSuccess(result: WxOrQqLoginBean) {
        SpUtils.putInt("ACCOUNT_ID", result.userID)
        SpUtils.putString("ACCESS_TOKEN", result.token)
        SpUtils.putString("NICK_NAME", result.nickName)
        SpUtils.putBoolean("IS_LOGIN", true)
        MobclickAgent.onProfileSignIn("WX", "user_" + result.userID)
        userId = result.userID
        userInfoKey = "${userId}_1"
        fetchUserTypeAndLogin()
    }

    private fun setupCompanyLogin() {

        // Shared by the company tab and onCreate's FLAG path. It cancels the countdown and
        // re-masks the field first. From a personal mode it then clears both fields and loads the
        // remembered company credentials, and from mode 4 only the hints change.
        codeTimer?.let {
            it.cancel()
            tv_get_code.text = ResourceUtils.getString2(R.string.text_get_validate_code)
            tv_get_code.setTextColor(ResourceUtils.getColor(R.color.color_333333))
            tv_get_code.isEnabled = true
        }
        et_pwd_or_code.transformationMethod = PasswordTransformationMethod.getInstance()

        if (loginMode == 1 || loginMode == 3) {//手机号登录
            loginMode = 2
            gp_user_name_login_visible.visibility = View.GONE
            et_user_name.hint = ResourceUtils.getString2(R.string.text_company_account_user_name)
            et_pwd_or_code.hint = ResourceUtils.getString2(R.string.text_hint_input_login_password)
            et_user_name.setText("")
            et_pwd_or_code.setText("")
            highlightCompanyTab()
            val rememberData = SpUtils.getString("REMEMBER_USER_LOGIN_INFO_BY_COMPANY")
            if (!StringUtils.isBlankOrNull(rememberData)) {
                val infoBean = GsonUtils.fromJson2(rememberData, UserLoginInfoBean::class.java)
                et_user_name.setText(infoBean.userName)
                et_pwd_or_code.setText(AesUtils.decrypt(infoBean.password))
            }


        } else if (loginMode == 4) {
            loginMode = 2
            et_user_name.hint = ResourceUtils.getString2(R.string.text_company_account_user_name)
            et_pwd_or_code.hint = ResourceUtils.getString2(R.string.text_hint_input_login_password)
        }
        // The company modes hide the agreement text and checkbox, which matches submitLoginForm
        // checking cbPersonalAgree only for modes 1 and 3.
        viewLinePersonalLogin.visibility = View.GONE
        viewLineCompanyLogin.visibility = View.VISIBLE
        tv_get_code.visibility = View.GONE
        gpPasswordInfo.visibility = View.VISIBLE
        tvAgreement.visibility = View.GONE
        cbPersonalAgree.visibility = View.GONE
        tv_phone_fast_login.text =  "验证码登录"
    }

//////////////////////////////////生命周期开始------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_new_login)
        // Registration comes before any UI setup, so onEvent receives MyEvent posts for as long as
        // the screen exists; onDestroy unregisters.
        EventBus.getDefault().register(this)
        // Sets dark status-bar text and keyboard tracking, with visibility changes routed to
        // onKeyboardStateChanged; init() applies the configuration.
        statusBarConfig = StatusBarHelper.with(this)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .setOnKeyboardListener { visible, keyboardHeight ->
                onKeyboardStateChanged(visible, keyboardHeight)
            }
        statusBarConfig?.init()//生效
        // The title bar is padded down by the status bar height stored in PboApplication.
        fl_title.setPadding(0, PboApplication.STATUSBAR_HEIGHT, 0, 0)

        titlebar_left_btn.visibility = View.VISIBLE
        titlebar_right_btn.visibility = View.VISIBLE
        titlebar_right_btn.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        titlebar_right_btn.text = "企业注册"
        tv_get_code.visibility = View.GONE
        tv_phone_fast_login.text = "验证码登录"

        val bundle = intent
        // FLAG true opens the screen in company password mode; otherwise the end of onCreate
        // starts it in personal SMS-code mode.
        val isCompanyLogin = bundle.getBooleanExtra("FLAG", false)
        // The countdown is constructed with 120000L and 1000L and bound to tv_get_code.
        codeTimer = TextCountDownTimer(120000L, 1000L, tv_get_code)

        bindClickListeners()

        //读取记住的账号
        val rememberPersonalData = SpUtils.getString("REMEMBER_USER_LOGIN_INFO_BY_PERSONAL")
        // Remembered personal credentials are filled in only while younger than
        // rememberExpireMillis; otherwise the entry is blanked. Example: an entry saved at time T
        // is dropped once the current time exceeds T + 2,592,000,000 ms, that is, after 30 days.
        // Either startup branch below then clears the password field again.
        if (!StringUtils.isBlankOrNull(rememberPersonalData)) {
            val infoBean = GsonUtils.fromJson2(rememberPersonalData, UserLoginInfoBean::class.java)
            if (infoBean.time + rememberExpireMillis < System.currentTimeMillis()){
                SpUtils.putString("REMEMBER_USER_LOGIN_INFO_BY_PERSONAL","")
            }else{
                et_user_name.setText(infoBean.userName)
                et_pwd_or_code.setText(AesUtils.decrypt(infoBean.password))
            }
        }

        val rememberCompanyData = SpUtils.getString("REMEMBER_USER_LOGIN_INFO_BY_COMPANY")
        // For company data only the expiry check runs here; setupCompanyLogin loads the data into
        // the fields.
        if (!StringUtils.isBlankOrNull(rememberCompanyData)) {
            val infoBean = GsonUtils.fromJson2(rememberCompanyData, UserLoginInfoBean::class.java)
            if (infoBean.time + rememberExpireMillis < System.currentTimeMillis()){
                SpUtils.putString("REMEMBER_USER_LOGIN_INFO_BY_COMPANY","")
            }
        }

        //配置协议文字
        val textSpan = SpannableString("我已阅读并同意《云端快修使用协议》、《云端快修隐私权条款》，新用户自动注册")

        // Span offsets count UTF-16 chars. The first seven characters are the lead-in, 7–17 covers
        // the first bracketed title with its 《》 marks (10 chars), index 17 is the 、 separator, and
        // 18–29 covers the second title (11 chars). Changing the sentence means recomputing these
        // offsets.
        textSpan.setSpan(object: ClickableSpan(){
            override fun onClick(widget: View) {
                // The first title opens Actprotocol with whereFrom 1, the second with whereFrom 2.
                val intent = Intent(this@ActNewLogin,Actprotocol::class.java)
                intent.putExtra("whereFrom",1)
                startActivity(intent)
            }
            // Removes the default link underline and colours the text tab_red.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ResourceUtils.getColor(R.color.tab_red)
            }
        },7,17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        textSpan.setSpan(object: ClickableSpan(){
            override fun onClick(widget: View) {
                val intent = Intent(this@ActNewLogin,Actprotocol::class.java)
                intent.putExtra("whereFrom",2)
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ResourceUtils.getColor(R.color.tab_red)
            }
        },18,29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // LinkMovementMethod is what lets a TextView deliver ClickableSpan clicks.
        tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        tvAgreement.text = textSpan

        // Runs when the captcha succeeds: the token from data is passed to the sender for the
        // current mode (3 personal, 4 company) and the dialog is dismissed. In any other mode
        // nothing is sent.
        captchaDialog = CaptchaDialog().setListener { view, event, data ->
            if (event == DXCaptchaEvent.DXCAPTCHA_SUCCESS) {
                val imgCodeToken = data["token"] as String?
                when(loginMode){
                    3 -> sendLoginSmsCode(imgCodeToken)
                    4 -> sendRegisterSmsCode(imgCodeToken)
                }
                captchaDialog!!.dismiss()
            }
        }
        // FLAG goes through setupCompanyLogin. Otherwise this repeats the 1→3 branch of
        // tv_phone_fast_login, so loginMode becomes 3, the code button is shown and the password
        // field is cleared.
        if (isCompanyLogin) {
            setupCompanyLogin()
        } else {
            KeyboardUtils.hideKeyboardFromActivity(this)
            et_pwd_or_code.setText("")
            if (loginMode == 1) {//手机号登录
                loginMode = 3
                gp_user_name_login_visible.visibility = View.GONE
                tv_get_code.visibility = View.VISIBLE
                et_user_name.hint = ResourceUtils.getString2(R.string.text_warn_phone)
                et_pwd_or_code.hint = ResourceUtils.getString2(R.string.text_hint_validate_code)
                tv_phone_fast_login.text = ResourceUtils.getString2(R.string.text_password_login)
                gpPasswordInfo.visibility = View.INVISIBLE
                et_pwd_or_code.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
        }

    }

    override fun onDestroy() {
        // Teardown order: stop the countdown, reset the UserInfoLoader instance, then destroy the
        // status-bar helper, unregister from EventBus and call RetrofitClient.cancelLog.
        codeTimer?.let {
            it.cancel()
        }
        UserInfoLoader.getInstance().reset()
        super.onDestroy()
        statusBarConfig?.let { it.destroy() }
        EventBus.getDefault().unregister(this)
        RetrofitClient.getInstance().cancelLog()
    }

    // Receives MyEvent posts; this EventBus dispatches to methods named onEvent. Type 44 with a
    // RegisterInfoBean fills and submits the personal password form, type 45 closes the screen,
    // and types 68 and 71 fill and submit the company password form. Other types are ignored.
    fun onEvent(event: MyEvent?) {
        if (event != null) {
            if (event.type == 44){//注册成功的回调
                if (event.obj != null && event.obj is RegisterInfoBean){
                    // The auto-submit goes through submitLoginForm's mode 1 checks. It stops with
                    // a toast if cbPersonalAgree is unchecked, and it saves the credentials if
                    // cbRememberPassword is checked.
                    loginMode = 1
                    gp_user_name_login_visible.visibility = View.GONE
                    et_user_name.hint = ResourceUtils.getString2(R.string.text_hint_user_name_phone)
                    et_pwd_or_code.hint = ResourceUtils.getString2(R.string.text_hint_input_login_password)
                    highlightPersonalTab()
                    tv_get_code.visibility = View.GONE
                    gpPasswordInfo.visibility = View.VISIBLE
                    tv_phone_fast_login.text = "验证码登录"
                    val registerInfo = event.obj as RegisterInfoBean
                    et_user_name.setText(registerInfo.username)
                    et_pwd_or_code.setText(registerInfo.password)
                    submitLoginForm(et_user_name.text.toString().trim { it <= ' ' }, et_pwd_or_code.text.toString().trim { it <= ' ' })
                }
            }else if (event.type == 45){
                    finish()
            }else if (event.type == 68 || event.type == 71){
                // This branch requires obj to be a RegisterInfoBean, because it is cast directly.
                // Mode 2 has no agreement check, so submission depends only on non-blank fields.
                loginMode = 2
                gp_user_name_login_visible.visibility = View.GONE
                et_user_name.hint = ResourceUtils.getString2(R.string.text_company_account_user_name)
                et_pwd_or_code.hint = ResourceUtils.getString2(R.string.text_hint_input_login_password)
                tv_get_code.visibility = View.GONE
                gpPasswordInfo.visibility = View.VISIBLE
                tv_phone_fast_login.text = "验证码登录"
                highlightCompanyTab()
                val registerInfo = event.obj as RegisterInfoBean
                et_user_name.setText(registerInfo.username)
                et_pwd_or_code.setText(registerInfo.password)

                submitLoginForm(et_user_name.text.toString().trim { it <= ' ' }, et_pwd_or_code.text.toString().trim { it <= ' ' })
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Ends page analytics under the my_login label, paired with the start in onResume.
        AnalyticsUtils.endPageAndPause(this, ResourceUtils.getString2(R.string.my_login))
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtils.startPageAndResume(this, ResourceUtils.getString2(R.string.my_login))

    }
////////////////////////////////////---------------------------------------------------------------生命周期结束////////////////////////////////////

    companion object {
        /**
         * Equals 2,592,000,000 ms (30 × 24 × 60 × 60 × 1000). The Long factor makes the product
         * Long, and the value exceeds Int.MAX_VALUE (2,147,483,647). It is a mutable companion var
         * shared by every instance.
         */
        var rememberExpireMillis = 30 * 24 * 60 * 60 * 1000L//记住密码过期时间，一个月
    }

}
