/*
 * Entry screen for engineer registration. It shows or hides the register button depending on login
 * state and role level. When the button is tapped, it fetches the user's engineer info and routes
 * to the engineer info page, to registration, or to a real-name prompt. Because it registers with
 * EventBus in onCreate, an event of type 36 makes it refresh the user type and save the account
 * type and status to preferences. onDestroy unregisters it and resets the shared UserInfoLoader.
 * The title bar is shown only while the scroll view is at the top.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.common.RolePermissionUtil
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.EngineerInfoBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.UserTypeResults
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.OneKeyLoginHelper
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.UserInfoLoader
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.MineAddressManageDialog
import com.ypy.eventbus.EventBus

import java.util.LinkedHashMap

class ActEngineer : BaseActivity() {
    /**
     * Refreshed from UserRoles in every onResume, so the click handler uses the role as of the
     * last time the screen resumed.
     */
    private var userType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_engineer)

        EventBus.getDefault().register(this)

        // Top padding equal to the status bar height keeps the title below the status bar.
        findViewById<FrameLayout>(R.id.fl_title).setPadding(0, PboApplication.STATUSBAR_HEIGHT, 0, 0)
        findViewById<TextView>(R.id.titlebar_title).text = ResourceUtils.getString2(R.string.text_title_register_engineer)
        findViewById<ImageButton>(R.id.titlebar_left_btn).visibility = View.VISIBLE
        findViewById<ScrollView>(R.id.scroll_view).viewTreeObserver.addOnScrollChangedListener { updateTitleVisibility() }

        initClickListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        UserInfoLoader.getInstance().reset()
        EventBus.getDefault().unregister(this)
    }

    private fun fetchUserType() {
        // The listener is set on the shared loader, which onDestroy resets so that it no longer
        // calls back into this finished screen.
        UserInfoLoader.getInstance()
            .setUserInfoListener { userTypeResults -> saveUserType(userTypeResults) }
            .refreshUserType()
    }

    private fun saveUserType(userTypeResults: Any?) {
        // Nothing is stored for a null result, a result of another type, a result code other than
        // 1, or missing data.
        if (userTypeResults == null) {
            return
        }
        if (userTypeResults is UserTypeResults) {
            if (userTypeResults.result != 1) {
                return
            }
            if (null == userTypeResults.data) {
                return
            }
            SpUtils.put("IS_USER_TYPE", userTypeResults.data.accountType)
            SpUtils.put("ACCOUNT_STATUS", userTypeResults.data.accountStatus)
        }
    }

    override fun onResume() {
        super.onResume()

        userType = UserRoles.getRoleLevel()

        // The button is visible when the user is logged out, or when logged in with role level 1
        // and without the free-receive-work permission. It is hidden for every other logged-in
        // case.
        if(UserInfoUtils.isLogin()){
            if(userType == 1){
                if(!RolePermissionUtil.getRoleHaveFreeReceiveWork()){
                    findViewById<TextView>(R.id.tv_register).visibility = View.VISIBLE
                }else{
                    findViewById<TextView>(R.id.tv_register).visibility = View.GONE
                }
            }else{
                findViewById<TextView>(R.id.tv_register).visibility = View.GONE
            }
        }else{
            findViewById<TextView>(R.id.tv_register).visibility = View.VISIBLE
        }
    }

    private fun updateTitleVisibility() {
        // With scrollY 0 the title shows; scrolling by any amount hides it until the view returns
        // to the top.
        if (findViewById<ScrollView>(R.id.scroll_view).scrollY == 0) {
            findViewById<FrameLayout>(R.id.fl_title).visibility = View.VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.fl_title).visibility = View.GONE
        }
    }

    fun initClickListeners() {
        findViewById<TextView>(R.id.tv_register).clickWithTrigger {
            // A logged-in user whose role level is not 1 gets no response, which matches onResume
            // hiding the button for that case.
            if (UserInfoUtils.isLogin()) {
                if (userType == 1) {
                    checkEngineerInfo()
                }
            }else{
                goToLogin()
            }
        }
        findViewById<ImageButton>(R.id.titlebar_left_btn).clickWithTrigger {
            finish()
        }
    }

    private fun checkEngineerInfo() {
        val params = LinkedHashMap<String, Any?>()
        params["UserId"] = UserInfoUtils.getUserId()
        // The UserId map is signed by okUtills and then wrapped as a JSON body for
        // getEngineerView.
        val encryptParameters = okUtills.getSignParamer(params)
        // bindUntilEvent drops the subscription on DESTROY so results do not reach a destroyed
        // activity. doOnSubscribe and doFinally show and hide the loading dialog around the
        // request.
        RxSchedulers.applySchedulers(retrofitUtils.getApi().getEngineerView(retrofitUtils.buildJsonBody(encryptParameters)))
            .compose(bindUntilEvent<BaseBean<EngineerInfoBean>>(LifecycleEvent.DESTROY))
            .doOnSubscribe { onRequestStart() }
            .doFinally { onRequestFinish() }
            .subscribe({ result: BaseBean<EngineerInfoBean> ->
                handleEngineerInfo(result)
            }, { throwable: Throwable ->
                handleRequestError(throwable)
            })
    }

    private fun onRequestStart() {
        showWaitLoadingDialog()
    }

    private fun onRequestFinish() {
        hintWaitLoadingDialog()
    }

    private fun handleEngineerInfo(result: BaseBean<EngineerInfoBean>) {
        hintWaitLoadingDialog()

        // Any response other than result 1 with data is ignored, with no message shown.
        if (result.result == 1 && result.data != null) {
            // Real-name status is checked first. Without it the user is sent to the real-name
            // dialog, whether or not they are already an engineer.
            if ((result.data as EngineerInfoBean).isRealNameStatus) {
                if ((result.data as EngineerInfoBean).isBpoEngineer) {
                    //已注册工程师 跳转到工程师认证信息页面 传入用户id
                    openEngineerInfo()
                } else {
                    openRegisterEngineer()
                }
            } else {
                openRealNameAuthDialog()
            }
        }
    }

    private fun openEngineerInfo() {
        val intent = Intent(this, ActEngineerInfo::class.java)
        intent.putExtra("user_id", UserInfoUtils.getUserId())
        startActivity(intent)
    }

    private fun openRegisterEngineer() {
        val bundle = Bundle()
        // "from" is set to 1 for the registration screen.
        bundle.putInt("from", 1)
        launchActivity(ActRegisterEngineerOne::class.java, bundle)
    }

    private fun openRealNameAuthDialog() {
        val dialog = MineAddressManageDialog.newInstance().setMessage("您还未实名认证，请先实名认证").setConfirmText(ResourceUtils.getString2(R.string.text_confirm)).setCancelVisible(false)
        dialog.setConfirmClickListener {
            openRealNameAuth()
        }
        dialog.show(this.supportFragmentManager)
    }

    private fun openRealNameAuth(){
        launchActivity(ActRealNameAuth::class.java)
    }

    private fun handleRequestError(throwable: Throwable) {
        hintWaitLoadingDialog()
        AnalyticsUtils.reportException(this,throwable)
    }

    fun onEvent(skipEvent: MyEvent?) {
        // Only event type 36 triggers a user-type refresh; every other type is ignored.
        if (skipEvent == null) return
        when (skipEvent.type) {
            36 -> {
                fetchUserType()
            }
        }
    }

    fun goToLogin() {
        OneKeyLoginHelper.getInstance().setActivity(this).startAuthCheck()
    }
}
