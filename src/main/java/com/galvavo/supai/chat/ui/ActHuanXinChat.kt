/*
 * Hosts a chat screen in one fragment container and first loads group details when the launching
 * intent asks for them. initDefaultView reads the chat id and the chatTypeSp extra, and types 0, 1
 * and 2 start a presenter request. The matching success callback stores the group members in
 * PboApplication, puts the loaded bean into the extras under "object" and adds
 * HuanXinChatFragment. Any other type, or a failed request, adds the fragment at once with the
 * plain intent extras, so the chat still opens without group details. Opening a different chat id
 * through onNewIntent restarts the activity, and two event types close it.
 */
package com.galvavo.supai.chat.ui

import android.content.Intent
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.chat.presenter.HuanXinChatPresenter
import com.galvavo.supai.contract.HuanXinChatContract
import com.galvavo.supai.model.ConsultGroupExtInfoBean
import com.galvavo.supai.model.JobGroupInfoBean
import com.galvavo.supai.model.LimitChatGroupInfoBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.utils.StringUtils

class ActHuanXinChat :
    BaseKtActivity<HuanXinChatContract.HuanXinChatView, HuanXinChatPresenter>(),
    HuanXinChatContract.HuanXinChatView {
    private var chatFragment: HuanXinChatFragment?=null
    // user or group id
    var toChatUsername: String? = ""
        private set
    /**
     * Points at this activity from initDefaultView until onDestroy, and is null before and after
     * that span.
     */
    var activityInstance: ActHuanXinChat? = null

    override fun getContentLayoutId(): Int {
        return R.layout.act_huan_xin_chat
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun getPageStatisticsName(): String {
        return "聊天页面";
    }

    override fun initStatusBar() {
    }

    override fun initDefaultView() {
        activityInstance = this
        toChatUsername = intent.getStringExtra("userId")
        // -1 is the default when chatTypeSp is absent, which falls to the else branch.
        when (intent.getIntExtra("chatTypeSp", -1)) {
            0 -> {
                // For types 0 to 2 the userId extra must be present, since !! throws
                // NullPointerException on null; the fragment is added only later, in a presenter
                // callback.
                presenter?.getJobGroupInfo(toChatUsername!!)
            }
            1 -> {
                presenter?.getConsultGroupExtInfo(toChatUsername!!)
            }
            2 -> {
                presenter?.getLimitChatGroupInfo(toChatUsername!!)
            }
            else -> {
                val extras = intent.extras
                chatFragment =  HuanXinChatFragment()
                chatFragment!!.arguments = extras
                supportFragmentManager.beginTransaction().add(R.id.container, chatFragment!!).commitAllowingStateLoss()
            }
        }
    }

    override fun initListener() {

    }

    override fun initPresenter(): HuanXinChatPresenter {
        return HuanXinChatPresenter()
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun onGetLimitChatGroupInfoSuccess(result: LimitChatGroupInfoBean) {
        PboApplication.selectGroupMembers = result.members
        chatFragment =  HuanXinChatFragment()
        val extras = intent.extras
        // When the intent carried no extras the bean is not attached and the fragment gets null
        // arguments.
        if (extras != null) {
            extras.putParcelable("object", result)
        }
        chatFragment?.arguments = extras
        supportFragmentManager.beginTransaction().add(R.id.container, chatFragment!!).commitAllowingStateLoss()
    }

    override fun onGetJobGroupInfoSuccess(result: JobGroupInfoBean) {
        PboApplication.selectGroupMembers = result.members
        chatFragment =  HuanXinChatFragment()
        val extras = intent.extras
        if (extras != null) {
            extras.putParcelable("object", result)
        }
        chatFragment?.arguments = extras
        supportFragmentManager.beginTransaction().add(R.id.container, chatFragment!!).commitAllowingStateLoss()
    }

    override fun onGetConsultGroupExtInfoSuccess(result: ConsultGroupExtInfoBean) {
        PboApplication.selectGroupMembers = result.members
        chatFragment =  HuanXinChatFragment()
        val extras = intent.extras
        // isReceive is true when consultedUserCode is neither blank nor null, so a consult with no
        // consulted user yet is marked not received.
        result.isReceive = !StringUtils.isBlankOrNull(result.consultedUserCode)
        if (extras != null) {
            extras.putParcelable("object", result)
        }
        chatFragment?.arguments = extras
        supportFragmentManager.beginTransaction().add(R.id.container, chatFragment!!).commitAllowingStateLoss()
    }

    /**
     * The error is not shown: the fragment is added with the original extras and no "object" bean,
     * and msg and throwable go unused.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        chatFragment =  HuanXinChatFragment()
        chatFragment!!.arguments = intent.extras
        supportFragmentManager.beginTransaction().add(R.id.container, chatFragment!!).commitAllowingStateLoss()
    }

    override fun onNewIntent(intent: Intent?) {
        // A null intent gives a null username, which matches only if toChatUsername is also null.
        val username = intent?.getStringExtra("userId")
        // 如果跳转需要跳入的目标聊天跟当前聊天的chatFragment的一致话就起作用
        // 否则就直接跳转
        if (toChatUsername == username)
            super.onNewIntent(intent) else {
            // finish then startActivity with the new intent, so the new chat runs through
            // initDefaultView again.
            finish()
            startActivity(intent)
        }
    }
    override fun onBackPressed() {
        // The back press goes only to the fragment and super is not called, so leaving the screen
        // depends on the fragment; before any fragment is added, nothing happens.
        chatFragment?.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        activityInstance = null
    }

    override fun onEvent(event: MyEvent?) {
        if (event == null) {
            return
        }
        // Event types 22 and 125 both close the screen; other types are ignored.
        if (event.type == 22) {
            finish()
        }
        if (event.type == 125) {
            finish()
        }
    }
}
