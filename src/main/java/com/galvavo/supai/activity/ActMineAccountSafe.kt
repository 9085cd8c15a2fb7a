/*
 * Shows the account security screen and routes each of its rows to a password, phone,
 * payment-password, third-party binding or deletion flow. onCreate styles the title bar, wires the
 * click handlers, hides rows by role level and then requests the account security info.
 * handleAccountInfo stores that info in accountInfo, which the click handlers read later, and
 * fills in the phone text and binding state for role level 1. A tap on the QQ or WeChat row starts
 * UMeng authorization. onComplete receives the id from that authorization, and
 * bindThirdPartyAccount sends it to the server, where handleBindResult updates the row or clears
 * the authorization. EventBus events can trigger a reload or close the screen.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AccountSecurityInfoRespBean
import com.galvavo.supai.model.CommonRespBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.CommonDialog
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.ypy.eventbus.EventBus
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_act_mine_account_safe.*

class ActMineAccountSafe : BaseActivity(), UMAuthListener {

    // Holds the data from the last successful load, and stays null until then. The click handlers
    // read it, so a tap before the first load does nothing or falls back to a default flow.
    private var accountInfo: AccountSecurityInfoRespBean.DataBean? = null

    private var statusBarHelper: StatusBarHelper? = null

    // Both phone-code rows open the same activity, and the int "from" extra (1 for the login
    // password, 2 for the registered phone) is the only thing that tells the two flows apart.
    fun setupClickListeners() {
        // Change login password
        cl_login_password.clickWithTrigger {
            // Does nothing until account info has loaded, because this flow has to pass the stored
            // handset under "PHONE".
            accountInfo?.let { data ->
                val bundle = Bundle().apply {
                    putInt("from", 1)
                    putString("PHONE", data.handset)
                }
                launchActivity(ActMinAccountSafeGetPhoneCode::class.java, bundle)
            }
        }

        // Change registered phone number
        cl_register_phone.clickWithTrigger {
            val bundle = Bundle().apply {
                putInt("from", 2)
            }
            launchActivity(ActMinAccountSafeGetPhoneCode::class.java, bundle)
        }

        // Set or change payment password
        cl_pay_password.clickWithTrigger {
            val bundle = Bundle().apply {
                // Picks "from" 3 only when the loaded data reports isSetPayPwd == 1. With no data
                // yet, or with any other value such as 0, it sends 2.
                when {
                    accountInfo == null -> putInt("from", 2)
                    accountInfo!!.isSetPayPwd == 1 -> putInt("from", 3)
                    else -> putInt("from", 2)
                }
            }
            launchActivity(ActMineAccountSafeModifyPwd::class.java, bundle)
        }

        // Bind WeChat
        cl_bind_weixin.clickWithTrigger {
            // The result of this request arrives in onComplete, since this activity is passed as
            // the UMAuthListener, and the binding request is sent from there.
            PboApplication.umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, this)
        }

        // Bind QQ
        cl_bind_qq.clickWithTrigger {
            PboApplication.umShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, this)
        }

        // Back
        titlebar_left_btn.clickWithTrigger { finish() }

        // Account deletion
        cl_account_logoff.clickWithTrigger {
            // The left button is given a null action. Only the right button moves on, to phone
            // verification.
            CommonDialog.newInstance("\u8d26\u53f7\u6ce8\u9500\u540e\u60a8\u8d26\u53f7\u5185\u7684\u6240\u6709\u4fe1\u606f\u5c06\u88ab\u5220\u9664\uff0c\u4e5f\u65e0\u6cd5\u518d\u767b\u5f55\uff0c\u8bf7\u8c28\u614e\u5904\u7406")
                .addLeftButton(ResourceUtils.getString2(R.string.cancel), null)
                .addRightButton("\u524d\u5f80\u9a8c\u8bc1") {
                    // If account info has not loaded, the right button does nothing, because the
                    // next screen needs the handset.
                    val data = accountInfo ?: return@addRightButton
                    val intent = Intent(this, ActAccountCheckPhoneCode::class.java).apply {
                        putExtra("PHONE", data.handset)
                    }
                    startActivity(intent)
                }.show(supportFragmentManager)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_mine_account_safe)

        // This registration is what lets onEvent receive events, and it is paired with unregister
        // in onDestroy.
        EventBus.getDefault().register(this)
        title_bar_ground.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        titlebar_title.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        titlebar_title.text = ResourceUtils.getString2(R.string.text_account_safe)
        titlebar_left_btn.visibility = View.VISIBLE
        titlebar_left_btn.setImageResource(R.mipmap.icon_back_black)
        setupClickListeners()
        // Role level 1 shows the phone row and hides both binding rows here, and level 2 hides all
        // three. Any other level keeps the layout's default visibility.
        when (UserRoles.getRoleLevel()) {
            1 -> {
                cl_register_phone.visibility = View.VISIBLE
                cl_bind_weixin.visibility = View.GONE
                cl_bind_qq.visibility = View.GONE
            }
            2 -> {
                cl_register_phone.visibility = View.GONE
                cl_bind_weixin.visibility = View.GONE
                cl_bind_qq.visibility = View.GONE
            }
        }

        // Runs after the views are configured, because handleAccountInfo writes straight into
        // them.
        loadAccountSecurityInfo()
    }

    override fun initTitleBar() {
        super.initTitleBar()
    }

    override fun onDestroy() {
        super.onDestroy()
        statusBarHelper?.let {
            it.destroy()
        }
        // Without this unregister, the bus would keep a reference to the destroyed activity and
        // keep delivering events to it.
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Ends the analytics page under the same per-role name that onResume started it with. Role
        // levels other than 1 and 2 record nothing.
        when (UserRoles.getRoleLevel()) {
            1 -> AnalyticsUtils.endPageAndPause(
                this,
                getString(R.string.text_umeng_account_safe_personal)
            )
            2 -> AnalyticsUtils.endPageAndPause(
                this,
                getString(R.string.text_umeng_account_safe_company)
            )

        }
    }

    override fun onResume() {
        super.onResume()
        when (UserRoles.getRoleLevel()) {
            1 -> AnalyticsUtils.startPageAndResume(
                this,
                getString(R.string.text_umeng_account_safe_personal)
            )
            2 -> AnalyticsUtils.startPageAndResume(
                this,
                getString(R.string.text_umeng_account_safe_company)
            )
        }
    }

    // Event type 46 reloads the account info, for example after another screen changes it, and
    // type 23 closes this screen. A null event or any other type is ignored.
    fun onEvent(event: MyEvent?) {
        if (null == event) return
        when (event.type) {
            46 -> loadAccountSecurityInfo()
            23 -> finish()
            else -> {
            }
        }
    }


    private fun showLoadingOnSubscribe(dispose: Disposable?) {
        showWaitLoadingDialog()
    }

    private fun hideLoadingOnFinally() {
        hintWaitLoadingDialog()
    }

    // Data is stored only when result == 1. If result is 1 but data is null, or result is anything
    // else, the server message is shown instead. Views are updated only for role level 1, because
    // the other levels hide these rows.
    private fun handleAccountInfo(infoRespBean: AccountSecurityInfoRespBean) {
        if (infoRespBean.result == 1) {
            accountInfo = infoRespBean.data
            if (null != accountInfo) {
                when (UserRoles.getRoleLevel()) {
                    1 -> {
                        // A blank or null handset clears the description rather than formatting an
                        // empty number into it. A non-blank one is passed through maskMiddle with
                        // 3 and 4 before it is formatted.
                        if (!StringUtils.isBlankOrNull(accountInfo!!.handset)) {
                            id_tv_register_phone_desp.text = String.format(
                                ResourceUtils.getString2(R.string.text_warn_register_phone),
                                StringUtils.maskMiddle(accountInfo!!.handset, 3, 4)
                            )
                        } else {
                            id_tv_register_phone_desp.text = ""
                        }
                        // A bound account disables its row, so that tapping cannot start
                        // authorization again. A value other than 1 re-enables the row, so a
                        // reload can reverse an earlier state.
                        if (accountInfo!!.isBindQQ == 1) {
                            cl_bind_qq.isEnabled = false
                            cl_bind_qq.setClickable(false)
                            tv_bind_qq_title_right_warn.setText(
                                ResourceUtils.getString2(
                                    R.string.text_warn_binded
                                )
                            )
                        } else {
                            cl_bind_qq.isEnabled = true
                            cl_bind_qq.setClickable(true)
                            tv_bind_qq_title_right_warn.setText(
                                ResourceUtils.getString2(
                                    R.string.text_warn_bind_qq_right
                                )
                            )
                        }

                        if (accountInfo!!.isBindWeiXin == 1) {
                            cl_bind_weixin.isEnabled = false
                            cl_bind_weixin.setClickable(false)
                            tv_bind_weixin_title_right_warn.setText(
                                ResourceUtils.getString2(
                                    R.string.text_warn_binded
                                )
                            )
                        } else {
                            cl_bind_weixin.isEnabled = true
                            cl_bind_weixin.setClickable(true)
                            tv_bind_weixin_title_right_warn.setText(
                                ResourceUtils.getString2(
                                    R.string.text_warn_bind_qq_right
                                )
                            )
                        }
                    }
                    else -> {
                    }
                }
            } else {
                ToastUtils2.showShort(infoRespBean.message)
            }
        } else {
            ToastUtils2.showShort(infoRespBean.message)
        }
    }

    // Hides the loading dialog, reports the exception to analytics and shows the generic
    // network-error toast.
    private fun handleAccountInfoError(e: Throwable) {
        hintWaitLoadingDialog()
        AnalyticsUtils.reportException(this, e)
        ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
    }

    // Binds the authorized QQ / WeChat account to the current user
    private fun bindThirdPartyAccount(isQQ: Boolean, openId: String?) {
        // The same id parameter is sent under "qqOpenId" for QQ and under "wxUnionId" for WeChat,
        // next to the user id.
        val params = mutableMapOf<String, Any?>().apply {
            this["userId"] = UserInfoUtils.getUserId()
            if (isQQ) {
                this["qqOpenId"] = openId
            } else {
                this["wxUnionId"] = openId
            }
        }
        // The parameters are signed first, and the signed map is what becomes the JSON request
        // body.
        val signParamer = okUtills.getSignParamer(params)

        RxSchedulers.applySchedulers(
            retrofitUtils.getApi()
                .bindThirdUser(retrofitUtils.buildJsonBody(signParamer))
        )
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe { showBindingLoading(it) }
            .doFinally { hideBindingLoading() }
            .subscribe(
                { result -> handleBindResult(isQQ, result) },
                { error -> handleBindError(error) }
            )
    }

    private fun showBindingLoading(disposable: Disposable) {
        showWaitLoadingDialog()
    }

    private fun hideBindingLoading() {
        hintWaitLoadingDialog()
    }

    private fun handleBindResult(isQQ: Boolean, result: CommonRespBean) {
        // On success, the row gets the same disabled, bound state that handleAccountInfo sets for
        // an account that is already bound.
        if (result.result == 1) {
            if (isQQ) {
                cl_bind_qq.isEnabled = false
                cl_bind_qq.setClickable(false)
                tv_bind_qq_title_right_warn.setText(ResourceUtils.getString2(R.string.text_warn_binded))

            } else {
                cl_bind_weixin.isEnabled = false
                cl_bind_weixin.setClickable(false)
                tv_bind_weixin_title_right_warn.setText(ResourceUtils.getString2(R.string.text_warn_binded))
            }
        } else {
            // On failure, the authorization is deleted for both platforms whatever isQQ is. In
            // either case the server message is shown afterwards.
            PboApplication.umShareAPI.deleteOauth(this, SHARE_MEDIA.WEIXIN, this)
            PboApplication.umShareAPI.deleteOauth(this, SHARE_MEDIA.QQ, this)
        }
        ToastUtils2.showShort(result.message)
    }

    // A network error clears both platform authorizations, just as a failed result does, and also
    // reports the exception and shows the network-error toast.
    private fun handleBindError(error: Throwable) {
        PboApplication.umShareAPI.deleteOauth(this, SHARE_MEDIA.WEIXIN, this)
        PboApplication.umShareAPI.deleteOauth(this, SHARE_MEDIA.QQ, this)
        AnalyticsUtils.reportException(this, error)
        ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
    }

    // Role level 1 sends the current user id as "userId". Every other level sends that same id as
    // "companyId".
    private fun loadAccountSecurityInfo() {
        val params = mutableMapOf<String, Any?>().apply {
            if (UserRoles.getRoleLevel() == 1) {
                this["userId"] = UserInfoUtils.getUserId()
            } else {
                this["companyId"] = UserInfoUtils.getUserId()
            }
        }
        val signParamer = okUtills.getSignParamer(params)

        RxSchedulers.applySchedulers(
            retrofitUtils.getApi()
                .getAccountSecurityInfo(retrofitUtils.buildJsonBody(signParamer))
        )
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe { disposable -> showLoadingOnSubscribe(disposable) }
            .doFinally { hideLoadingOnFinally() }
            .subscribe(
                { infoRespBean -> handleAccountInfo(infoRespBean) },
                { error -> handleAccountInfoError(error) }
            )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result on to the UMeng SDK, so that an authorization returning to this
        // activity can reach the UMAuthListener callbacks.
        PboApplication.umShareAPI.onActivityResult(requestCode, resultCode, data)
    }

    // ========== UMAuthListener callbacks ==========

    override fun onStart(platform: SHARE_MEDIA) {
    }

    // Reads "openid" for QQ and "unionid" for WeChat. If the key is missing, null is sent as the
    // id, and other platforms are ignored.
    override fun onComplete(platform: SHARE_MEDIA, action: Int, data: MutableMap<String, String>) {
        when (platform) {
            SHARE_MEDIA.QQ -> {
                // QQ authorization returns the openid
                val qqOpenId = data["openid"]
                bindThirdPartyAccount(true, qqOpenId)
            }
            SHARE_MEDIA.WEIXIN -> {
                // WeChat authorization returns the unionid
                val wxUnionId = data["unionid"]
                bindThirdPartyAccount(false, wxUnionId)
            }
            else -> {}
        }
    }

    // Errors and cancellations are ignored, so the row stays enabled and the user can simply tap
    // it again.
    override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
    }

    override fun onCancel(platform: SHARE_MEDIA, action: Int) {
    }

}
