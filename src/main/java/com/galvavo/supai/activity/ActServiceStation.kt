/*
 * Shows the service station screen: a full-screen layout with light status-bar icons, a title bar
 * that is hidden once the page scrolls away from the top, and a register button. onResume sets
 * whether the button shows from the login state, the role level and the B2B receive-work
 * permission, and setupClickListeners applies the same checks when it is tapped. A tap either
 * starts one-key login or fetches the user's service site info, which decides which screen or
 * dialog opens next. The activity listens on EventBus from onCreate to onDestroy, and a type-37
 * event refreshes the user type into SpUtils through UserInfoLoader.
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
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.common.RolePermissionUtil
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.UserTypeResults
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.OneKeyLoginHelper
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoLoader
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.MineAddressManageDialog
import com.ypy.eventbus.EventBus

class ActServiceStation : BaseActivity() {

    /**
     * Re-read on every onResume and used again in onRegisterClick, so the route taken on a tap
     * matches the button visibility set in the last resume.
     */
    private var hasB2BReceiveWork: Boolean = false

    private var statusBarHelper: StatusBarHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_service_station)
        // Paired with the unregister in onDestroy; events arrive in onEvent.
        EventBus.getDefault().register(this)
        statusBarHelper = StatusBarHelper.with(this)
            .statusBarDarkFont(false)
            .fullScreen(true)
        statusBarHelper?.init()
        // Because fullScreen lets content draw under the status bar, the title frame is padded
        // down by the status bar height so its controls stay visible.
        findViewById<FrameLayout>(R.id.fl_title).setPadding(0, PboApplication.STATUSBAR_HEIGHT, 0, 0)
        findViewById<TextView>(R.id.titlebar_title).text = ResourceUtils.getString2(R.string.text_title_supai_service_station)
        findViewById<ImageButton>(R.id.titlebar_left_btn).visibility = View.VISIBLE
        // Every scroll change re-checks the position and toggles the title through
        // updateTitleVisibility.
        findViewById<ScrollView>(R.id.scroll_view).viewTreeObserver.addOnScrollChangedListener {
            updateTitleVisibility(this)
        }
        setupClickListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        statusBarHelper?.destroy()
        // The shared loader was given a listener that points at this activity in requestUserType,
        // so it is reset when the screen is destroyed.
        UserInfoLoader.getInstance().reset()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Acts only on a non-null event whose type is 37; all other types are ignored.
     */
    fun onEvent(event: MyEvent?) {
        if (event != null) {
            when (event.type) {
                37 -> requestUserType()
            }
        }
    }

    /**
     * Sets the listener before calling refreshUserType, so the result is passed to cacheUserType.
     */
    private fun requestUserType() {
        UserInfoLoader
            .getInstance()
            .setUserInfoListener(object : UserInfoLoader.OnUserInfoListener {
                override fun onUserInfo(data: Any?) {
                    cacheUserType(data)
                }
            })
            .refreshUserType()
    }

    override fun onResume() {
        super.onResume()
        hasB2BReceiveWork = RolePermissionUtil.getRoleHaveB2BReceiveWork()
        // Logged out means the button is shown so a tap can prompt login. Logged in at role level
        // 2 shows it only without B2B receive work. Any other logged-in level hides it.
        if (UserInfoUtils.isLogin()) {
            if (UserRoles.getRoleLevel() == 2) {
                if (hasB2BReceiveWork) {
                    findViewById<TextView>(R.id.tv_register).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.tv_register).visibility = View.VISIBLE
                }
            } else {
                findViewById<TextView>(R.id.tv_register).visibility = View.GONE
            }
        } else {
            findViewById<TextView>(R.id.tv_register).visibility = View.VISIBLE
        }
    }

    fun setupClickListeners() {
        // A logged-out tap starts login, and a level-2 tap runs onRegisterClick. A tap from a
        // logged-in user at another level does nothing.
        findViewById<TextView>(R.id.tv_register).clickWithTrigger {
            if (UserInfoUtils.isLogin()) {
                if (UserRoles.getRoleLevel() == 2) {
                    onRegisterClick()
                }
            } else {
                promptLogin()
            }
        }
        findViewById<ImageButton>(R.id.titlebar_left_btn).clickWithTrigger { finish() }
    }

    /**
     * Signs a request whose only parameter is companyId, set to the current user id, and routes on
     * the service site info it returns.
     */
    private fun onRegisterClick() {
        val params = mutableMapOf<String, Any>()
        params["companyId"] = UserInfoUtils.getUserId()
        val postMap = okUtills.getSignParamer(params)
        // The request is disposed on DESTROY, and the loading dialog is shown on subscribe and
        // hidden in doFinally after either success or error.
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().getServiceSiteInfo(retrofitUtils.buildJsonBody(postMap)))
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe { showWaitLoadingDialog() }
            .doFinally { hintWaitLoadingDialog() }
            .subscribe({
                hintWaitLoadingDialog()
                // A result other than 1, or null data, leaves the screen unchanged.
                if (it.result == 1 && it.data != null) {
                    if (it.data!!.isRealNameStatus) {
                        // Only users without B2B receive work are routed on; the others match the
                        // hidden button state.
                        if (!hasB2BReceiveWork) {
                            // An applyStatus of 2 opens ActCommonWarn with type 9, and 1 opens
                            // ActServiceStationInfo. Any other value starts registration at step
                            // one with from = 3.
                            if (it.data!!.applyStatus == 2) {
                                val bundle = Bundle()
                                bundle.putInt("type", 9)
                                launchActivity(ActCommonWarn::class.java, bundle)
                            } else {
                                if (it.data!!.applyStatus == 1) {
                                    launchActivity(ActServiceStationInfo::class.java)
                                } else {
                                    val in_one = Intent(this, ActRegisterServiceStationOne::class.java)
                                    in_one.putExtra("from", 3)
                                    startActivity(in_one)
                                }
                            }
                        }
                    } else {
                        // When not real-name verified, a single-button dialog is shown whose
                        // confirm opens enterprise real-name authentication.
                        MineAddressManageDialog
                            .newInstance()
                            .setMessage("您还未企业认证，请先企业认证")
                            .setConfirmText(ResourceUtils.getString2(R.string.text_confirm))
                            .setCancelVisible(false)
                            .setConfirmClickListener {
                                launchActivity(ActEnterpriseRealNameAuth::class.java)
                            }
                            .show(supportFragmentManager)
                    }
                }
            }) {
                hintWaitLoadingDialog()
                // Failures go to analytics and show a generic network-error toast.
                AnalyticsUtils.reportException(this, it)
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
            }
    }

    /**
     * Stores something only for a UserTypeResults with result 1 and non-null data, writing account
     * type and account status under the keys IS_USER_TYPE and ACCOUNT_STATUS.
     */
    private fun cacheUserType(data: Any?) {
        if (data is UserTypeResults) {
            if (data.result == 1) {
                data.data?.let {
                    SpUtils.put("IS_USER_TYPE", data.data.accountType)
                    SpUtils.put("ACCOUNT_STATUS", data.data.accountStatus)
                }
            }
        }
    }

    private fun updateTitleVisibility(context: ActServiceStation) {
        // A scrollY of exactly 0 is treated as the top; any offset, even 1px, hides the title
        // frame.
        if (context.findViewById<ScrollView>(R.id.scroll_view).scrollY == 0) {
            // 滑动到顶部，显示标题控件
            context.findViewById<FrameLayout>(R.id.fl_title).visibility = View.VISIBLE
        } else {
            // 没有滑动到顶部，隐藏标题控件
            context.findViewById<FrameLayout>(R.id.fl_title).visibility = View.GONE
        }
    }

    /**
     * Hands this activity to the one-key login helper and starts its auth check.
     */
    fun promptLogin(){
        OneKeyLoginHelper.getInstance()
            .setActivity(this)
            .startAuthCheck()
    }

}
