/*
 * Lets a logged-in user with a qualifying role turn on the internal work-order feature for their
 * company. onCreate pads the title bar below the status bar, hides the title whenever the scroll
 * view leaves the top and wires the open button. A click passes login, role-level and permission
 * checks before startOpenRequest posts the company id and shows the server's reply. onResume
 * redraws the button from the current permission flag, so returning to this screen shows either an
 * enabled offer or a disabled, already-open state.
 */
package com.galvavo.supai.activity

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
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.OneKeyLoginHelper
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoLoader
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.view.dialog.CommonDialog

class ActBrandCompany : BaseActivity() {

    private var waitDialog: StatusBarHelper? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_brand_company)
        initStatusBar()
        initViews()
        bindClickListeners()
    }

    private fun initStatusBar() {
        // The application-wide status bar height becomes top padding, so the title content sits
        // below the status bar.
        findViewById<FrameLayout>(R.id.fl_title).setPadding(0, PboApplication.STATUSBAR_HEIGHT, 0, 0)
    }

    private fun initViews() {
        findViewById<TextView>(R.id.titlebar_title).text = "内部工单"
        findViewById<ImageButton>(R.id.titlebar_left_btn).setVisibility(View.VISIBLE)
        // The title bar is shown only while the scroll view is at the top
        findViewById<ScrollView>(R.id.scroll_view).viewTreeObserver.addOnScrollChangedListener {
            val scrollView = findViewById<ScrollView>(R.id.scroll_view)
            // Any offset other than exactly 0, such as a 1 px scroll, sets the title to GONE, so
            // it also gives up its layout space.
            if (scrollView.scrollY == 0) {
                findViewById<FrameLayout>(R.id.fl_title).visibility = View.VISIBLE
            } else {
                findViewById<FrameLayout>(R.id.fl_title).visibility = View.GONE
            }
        }
    }

    fun bindClickListeners() {
        findViewById<TextView>(R.id.tv_open).clickWithTrigger {
            if (UserInfoUtils.isLogin()) {
                if (UserRoles.getRoleLevel() != 1) {
                    // When the inner-job permission is already held, the click does nothing;
                    // onResume also disables the button in that case.
                    if (!RolePermissionUtil.getRoleHaveInnerJobSend()) {
                        // The request is sent only when the receive-work permission is present;
                        // otherwise the dialog's confirm button opens ActServiceStation and closes
                        // this page.
                        if (RolePermissionUtil.getRoleHaveReceiveWork()) {
                            startOpenRequest()
                        } else {
                            CommonDialog.newInstance("您名下尚无可分配的工程师，请先完善资料")
                                    .addLeftButton("取消", null)
                                    .addRightButton("确定") {
                                        launchActivity(ActServiceStation::class.java)
                                        finish()
                                    }.setCanTouchOutsizeCancle(true).show(supportFragmentManager)
                        }
                    }
                } else {
                    // A role level of exactly 1 gets only this dialog, and no request is sent.
                    CommonDialog.newInstance("内部工单版块目前仅针对企业用户开放，请切换企业账号进行申请")
                            .addRightButton("确定", null)
                            .setCanTouchOutsizeCancle(true)
                            .show(supportFragmentManager)
                }
            } else {
                // Not logged in
                OneKeyLoginHelper.getInstance().setActivity(this@ActBrandCompany).startAuthCheck()
            }
        }

        findViewById<ImageButton>(R.id.titlebar_left_btn).clickWithTrigger { finish() }
    }


    private fun startOpenRequest() {
        val paramMaps: MutableMap<String, Any> = mutableMapOf()
        // The company id is the only parameter; it is signed, then wrapped as a JSON body before
        // the call.
        paramMaps["CompanyId"] = UserInfoUtils.getCid()

        RxSchedulers.applySchedulers(retrofitUtils.getApi().addInternalJobPermission(retrofitUtils.buildJsonBody(okUtills.getSignParamer(paramMaps))))
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe { showWaitLoadingDialog() }
            .doFinally { hintWaitLoadingDialog() }
            .subscribe({ respBean ->
                if(respBean.result==1){
                    UserInfoLoader.getInstance().refreshUserType()
                    // Outside touches cannot dismiss this dialog, so the page closes only through
                    // its confirm button.
                    CommonDialog.newInstance(respBean.message).addRightButton("确定") {
                        finish()
                    }.setCanTouchOutsizeCancle(false).show(supportFragmentManager)

                }else{
                    ToastUtils2.showLong(respBean.message)
                }
            }, {
                hintWaitLoadingDialog()
                // On a failed call, the exception is reported to analytics and the user sees a
                // generic network-error toast.
                AnalyticsUtils.reportException(this,it)
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        waitDialog?.destroy()
        // The shared user-info loader, which a successful request told to refresh the user type,
        // is reset when this page goes away.
        UserInfoLoader.getInstance().reset()
    }

    override fun onResume() {
        super.onResume()
        // A logged-out user gets no restyling, so the button keeps its layout defaults and a click
        // starts the login check.
        if(UserInfoUtils.isLogin()){
            if(RolePermissionUtil.getRoleHaveInnerJobSend()){
                findViewById<TextView>(R.id.tv_open).apply {
                    isEnabled = false
                    isClickable=false
                    text = "已开启"
                    setTextColor(ResourceUtils.getColor(R.color.color_cdcdcd))
                    setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_ffffff)
                }
            }else{
                findViewById<TextView>(R.id.tv_open).apply {
                    isEnabled = true
                    isClickable=true
                    text = "免费开通>>"
                    setTextColor(ResourceUtils.getColor(R.color.color_f75959))
                    setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_ffffff)
                }
            }
        }
    }

}
