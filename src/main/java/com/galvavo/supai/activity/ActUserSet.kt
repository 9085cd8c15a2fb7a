/*
 * Settings screen that links rows to other screens, opens the system notification settings, shows
 * a service-phone dialog and runs logout. onCreate sets up the status bar, registers with
 * EventBus, builds the title and the click handlers, then shows or hides the consult-pay row from
 * the boolean "FLAG" extra. Every row except the push row goes through onClick. Logout runs from a
 * confirm dialog into performLogout, which clears chat, stored values and the in-memory role list,
 * posts events and finishes. onDestroy undoes the registration made in onCreate.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.chat.db.ChatHelper
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ConfirmDialog
import com.galvavo.supai.utils.OneKeyLoginHelper
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.DialogUtil
import com.ypy.eventbus.EventBus

class ActUserSet : BaseActivity() {
    private var immersionBar:StatusBarHelper? = null
    /**
     * Defaults to true and is replaced by the stored "magess_switch" value only when "isclick" was
     * stored as true; initView sets it.
     */
    var messageSwitch = true
    private var hasClickedFlag = false
    private var showConsultPay = false
    /**
     * act初始化
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_user_set)

        // The helper is kept in a field so that onDestroy can release it.
        immersionBar = StatusBarHelper.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.white)
        immersionBar?.init()
        // Registration is needed for onEvent to get type 23; onDestroy must unregister to match
        // it.
        EventBus.getDefault().register(this)
        initTitleBar()
        initView()
        //文字变色
        val tvServicePhone = findViewById<TextView>(R.id.tv_service_phone)
        val serviceStr = tvServicePhone.text.toString()
        // Offsets 15 and length-1 index the layout's own text, so editing that string changes
        // which characters get the colour.
        tvServicePhone.text = StringUtils.createColorSpan(serviceStr, ResourceUtils.getColor(R.color.color_f75959), 15, serviceStr.length - 1)

        // A missing extra reads as false, so the consult-pay row and its spacer stay hidden.
        showConsultPay = intent.getBooleanExtra("FLAG", false)
        if (showConsultPay) {
            this.findViewById<View>(R.id.rl_consult_pay).visibility = View.VISIBLE
            this.findViewById<View>(R.id.view_block_consult_pay).visibility = View.VISIBLE
        } else {
            this.findViewById<View>(R.id.rl_consult_pay).visibility = View.GONE
            this.findViewById<View>(R.id.view_block_consult_pay).visibility = View.GONE
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        if(immersionBar != null){
            immersionBar?.destroy()
        }
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // The page name passed here must match the one passed in onPause so the analytics start
        // and end calls pair up.
        AnalyticsUtils.startPageAndResume(this, ResourceUtils.getString2(R.string.my_set))
    }

    override fun onPause() {
        super.onPause()
        AnalyticsUtils.endPageAndPause(this, ResourceUtils.getString2(R.string.my_set))
    }

    override fun initTitleBar() {
        super.initTitleBar()
        mCenterTitle.setText(R.string.my_set)
        mLeftButton.visibility = View.VISIBLE
        findViewById<View>(R.id.titlebar_header).setBackgroundColor(ResourceUtils.getColor(R.color.white))
        mCenterTitle.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        mLeftButton.setImageResource(R.mipmap.icon_back_black)
    }

    /**
     * view初始化
     */
    private fun initView() {
        findViewById<View>(R.id.user_set_about).setOnClickListener(this)
        findViewById<View>(R.id.user_set_quit).setOnClickListener(this)
        findViewById<View>(R.id.rl_account_safe).setOnClickListener(this)
        findViewById<View>(R.id.rl_feed_back).setOnClickListener(this)
        findViewById<View>(R.id.rl_bundle_wxh).setOnClickListener(this)
        findViewById<View>(R.id.rl_consult_pay).setOnClickListener(this)
        findViewById<View>(R.id.rl_privacy_agreement).setOnClickListener(this)
        findViewById<View>(R.id.tv_service_phone).setOnClickListener(this)
        (findViewById<View>(R.id.user_set_edition) as TextView).setText("V6.6.0")
        hasClickedFlag = SpUtils.getBoolean("isclick")
        if (hasClickedFlag){
            messageSwitch = SpUtils.getBoolean("magess_switch")
        }

        // 推送设置点击后跳转到手机系统通知设置页
        findViewById<View>(R.id.rlPushSet).setOnClickListener { openNotificationSettings(it) }
    }

    /**
     * 打开手机系统通知设置页面
     */
    private fun openNotificationSettings(v: View) {
        // First tries the app's notification settings page and passes the package and uid under
        // both the platform extra keys and plain string keys.
        try {
            val intent = Intent();
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, applicationInfo.uid)
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo.uid)

            startActivity(intent)
        } catch (e: java.lang.Exception) {
            // 防止极少数情况下拉起app失败导致闪退
            e.printStackTrace()
            // Fallback when no activity can handle the first intent: the app-details page is
            // opened by a package: URI built from this app's package name.
            val intent = Intent();
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", packageName, null);
            intent.data = uri
            startActivity(intent)
        }

    }

    /**
     * Routes clicks from every row registered in initView, except the push row. The "from", "id"
     * and "whereFrom" extras are read by the target screens; ids that match no branch are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_account_safe -> {
                launchActivity(ActMineAccountSafe::class.java)
            }
            R.id.user_set_about -> {
                toActivity(ActAboutSuPai::class.java)
            }
            R.id.user_set_quit -> {
                showLogoutDialog()
            }
            R.id.rl_feed_back -> {
                launchActivity(ActFeedBack::class.java)
            }
            R.id.rl_consult_pay -> {
                val intent = Intent(this, ActOpenPayConsult::class.java)
                intent.putExtra("from", 1)
                startActivity(intent)
            }
            R.id.rl_bundle_wxh -> {
                val intent = Intent(this, ActReleaseFreeSuccess::class.java)
                intent.putExtra("id", 12)
                intent.putExtra("from", 2)
                startActivity(intent)
            }
            R.id.rl_privacy_agreement -> {
                val intent = Intent(this, Actprotocol::class.java)
                intent.putExtra("whereFrom", 2)
                startActivity(intent)
            }
            R.id.tv_service_phone -> {
                DialogUtil.callPhoneDialog(supportFragmentManager, ResourceUtils.getString2(R.string.text_service_phone))
            }

            else -> {
            }
        }
    }

    /**
     * 退出登录dialog
     */
    private fun showLogoutDialog() {
        val dialog = ConfirmDialog(this)
        dialog.setMessage("您确定要退出本次登录？")
        // The listener is attached right after show, so the confirm button only ever gets this one
        // handler.
        dialog.dialog.show()
        dialog.setConfirmListener { performLogout(dialog) }
    }

    /**
     * 执行退出登录
     * @param dialog
     */
    private fun performLogout(dialog: ConfirmDialog) {
        // Chat logout runs first, then the stored IM user id, the user cache, the tab flag and the
        // role-permission list are cleared. This way nothing from the old account is left in
        // storage or in PboApplication.
        ChatHelper.getInstance().logout(true)
        SpUtils.putString("login_im_user_id", "")
        clearUserCache()
        SpUtils.putBoolean("is_set_select_work_tab_accept", false)
        //清除角色权限列表缓存
        SpUtils.putString("user_role_permission_list", "")
        PboApplication.ROLE_PERMISSION_LIST = null
        EventBus.getDefault().post(MyEvent(76))

        // isLogin is read after clearUserCache, so this branch sees the state after the cache was
        // cleared.
        if (!isLogin) {
            OneKeyLoginHelper.getInstance().setActivity(this).startAuthCheck()
            //删除推送别名
            try {
                // The alias prefix follows the role level: 2 gives "company_", 1 gives "user_",
                // and any other level deletes no alias. Failures are only printed, so logout still
                // goes on.
                if (UserRoles.getRoleLevel()==2) {
                    PboApplication.mPushAgent.deleteAlias("company_"+UserInfoUtils.getUserId(), "android") { isSuccess, message -> }
                } else if (UserRoles.getRoleLevel()==1){
                    PboApplication.mPushAgent.deleteAlias("user_"+UserInfoUtils.getUserId(), "android") { isSuccess, message -> }
                }
            }catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            // Type 23 is the same event that onEvent handles with finish, so any other screen that
            // handles that type in the same way also closes.
            EventBus.getDefault().post(MyEvent(23))
            overridePendingTransition(R.anim.dialog_bottom_in, 0)
        }
        // The dialog is dismissed before finish, whichever branch ran.
        dialog.dialog.dismiss()
        finish()
    }

    /**
     * 清除用户信息缓存
     */
    private fun clearUserCache() {
        UserInfoUtils.logout()
        EventBus.getDefault().post(MyEvent(8, 0))
    }

    /**
     * Other event types are ignored. A null event is also ignored.
     */
    fun onEvent(event: MyEvent?) {
        if (event != null && event.type == 23) { //关闭界面
            finish()
        }
    }

}
