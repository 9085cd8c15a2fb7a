/*
 * Runs a carrier one-key sign-in and, once it succeeds, stores the account and signs in to chat
 * before closing. initDefaultView builds the verify helper around tokenResultListener, sets up the
 * SDK login page and requests a token. A token with code 600000 goes to the presenter's
 * loginByToken, whose answer arrives in showLoginResult. That method saves the session and asks
 * for the user type, which arrives in showUserInfo. The chat login there always ends in
 * onLoginDone, which writes the remaining account fields, posts three events and finishes. A token
 * failure closes the SDK page and opens ActNewLogin instead.
 */
package com.galvavo.supai.activity

import android.content.Intent
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.chat.db.DbOpenHelper
import com.galvavo.supai.chat.db.HuanXinDBManager
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.OneKeyLoginContract
import com.galvavo.supai.model.FastLoginResult
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.UserTypeResults
import com.galvavo.supai.presenter.OneKeyLoginPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.umonekeylogin.BaseOneKeyLogin
import com.galvavo.supai.utils.umonekeylogin.OneKeyLoginPage
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet
import com.ypy.eventbus.EventBus

/**
 * Carrier one-key login: shows the SDK's login page (OneKeyLoginPage), exchanges the token for a
 * login and loads the user type. A failed token falls back to ActNewLogin.
 */
class ActOneKeyLogin : BaseKtActivity<OneKeyLoginContract.OneKeyLoginView, OneKeyLoginPresenter>(),
    OneKeyLoginContract.OneKeyLoginView {

    /**
     * Set in initDefaultView and read by the token listener to close the SDK page; while it is
     * null, the listener's ?. calls are skipped.
     */
    private var verifyHelper: UMVerifyHelper? = null
    /**
     * Kept so that onDestroy can release the page.
     */
    private var loginPage: OneKeyLoginPage? = null

    override fun getContentLayoutId(): Int
        = R.layout.act_one_key_login

    override fun initPresenter() = OneKeyLoginPresenter()

    override fun initDefaultView() {
        val helper = UMVerifyHelper.getInstance(this, tokenResultListener)
        helper.setAuthSDKInfo("YOUR_UMVERIFY_AUTH_SDK_INFO")
        verifyHelper = helper
        // Any callback from the page's listener finishes this activity.
        loginPage = BaseOneKeyLogin.create2(this, helper).setListener { finish() }
        loginPage?.configure()
        // 5000 is the request timeout in milliseconds; the result comes back through
        // tokenResultListener.
        helper.getLoginToken(this, 5000)
    }

    /**
     * "600000" carries the login token; "600001" only says the login page is shown. Any failure
     * opens the regular login.
     */
    private val tokenResultListener = object : UMTokenResultListener {
        override fun onTokenSuccess(result: String?) {
            // The work touches the loading dialog and the activity, so it is posted to the UI
            // thread.
            runOnUiThread {
                // A blank result becomes null and nothing happens; codes other than 600000, such
                // as 600001, also fall through with no action.
                val tokenRet = if (StringUtils.isBlankOrNull(result)) null else UMTokenRet.fromJson(result)
                if (tokenRet != null && tokenRet.code == "600000") {
                    // The SDK page is closed before the loading dialog appears over this activity.
                    verifyHelper?.quitLoginPage()
                    showLoading()
                    presenter?.loginByToken(tokenRet.token)
                }
            }
        }

        override fun onTokenFailed(result: String?) {
            runOnUiThread {
                // Every failure takes this path, whatever the result text says.
                verifyHelper?.quitLoginPage()
                startActivity(Intent(this@ActOneKeyLogin, ActNewLogin::class.java))
                overridePendingTransition(R.anim.dialog_bottom_in, 0)
                // Finishing means Back from ActNewLogin does not return to this screen.
                finish()
            }
        }
    }

    override fun showLoginResult(result: FastLoginResult) {
        // The same token is stored under both ACCESS_TOKEN and loginToken. CID is reset to 0 and
        // IS_LOGIN is set before the user type is known.
        SpUtils.putString("ACCESS_TOKEN", result.token)
        SpUtils.putInt("ACCOUNT_ID", result.userID)
        SpUtils.putString("NICK_NAME", result.nickName)
        SpUtils.putInt("CID", 0)
        SpUtils.putBoolean("IS_LOGIN", true)
        SpUtils.putString("loginToken", result.token)
        // The first argument is the user id with "_1" appended; for example, userID 42 gives
        // "42_1".
        presenter?.loginByUserType("${result.userID}_1", result.userID)
    }

    /**
     * Stores the account as the regular login does, signs in to chat and reports the login.
     */
    override fun showUserInfo(result: UserTypeResults.DataBean) {
        // The previous user's chat database is closed before DbOpenHelper switches to the new
        // imUserId.
        HuanXinDBManager.getInstance().closeDB()
        SpUtils.putString("login_im_user_id", result.imUserId)
        SpUtils.putString("user_current_phone", result.handset)
        DbOpenHelper.setCurrentUsername(result.imUserId)
        // Both onSuccess and onError call onLoginDone, so a failed chat login still completes the
        // app login; progress is ignored.
        EMClient.getInstance().login(result.imUserId, result.imUserPassWord, object : EMCallBack {
            override fun onSuccess() {
                runOnUiThread { onLoginDone(result) }
            }

            override fun onProgress(progress: Int, status: String?) {}

            override fun onError(code: Int, error: String) {
                runOnUiThread { onLoginDone(result) }
            }
        })
    }

    private fun onLoginDone(result: UserTypeResults.DataBean) {
        EMClient.getInstance().chatManager().loadAllConversations()
        hideLoading()
        SpUtils.putInt("IS_USER_TYPE", result.accountType)
        SpUtils.putInt("ACCOUNT_STATUS", result.accountStatus)
        SpUtils.putInt("user_current_role", result.AccLoginIdentity)
        SpUtils.putInt("isSetPayPassword", result.setPayPassword)
        // Both page flags are reset to empty strings for the new session.
        SpUtils.putString("CLOSE_QUESTIONNAIRE_PAGE", "")
        SpUtils.putString("CLOSE_MINE_PAGE_CONTRACT_DIALOG", "")
        ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_login_success))
        // These three events go out to EventBus subscribers before the screen closes.
        EventBus.getDefault().post(MyEvent(11, 0))
        EventBus.getDefault().post(MyEvent(76))
        EventBus.getDefault().post(MyEvent(31))
        finish()
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    /**
     * The activity stays open after an error: the dialog is hidden, the message is toasted if
     * present and the throwable is reported if present.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        hideLoading()
        msg?.let { MyToastUtils.toastLong(it) }
        throwable?.let { AnalyticsUtils.reportException(this, it) }
    }

    override fun onDestroy() {
        // The login page is released before super tears down the activity.
        loginPage?.release()
        super.onDestroy()
    }
}
