/*
 * Shows the user's private chats as a list, keeping only conversations whose counterpart chat is
 * marked available. Loading takes two steps: initDefaultView asks the presenter for the message
 * list, showMessageList stores it and requests the user's chats, and showMyChats joins both by
 * conversation id before giving the rows to the adapter. Tapping a non-group row marks its
 * conversation read and opens the chat screen for that id. A connection listener, registered in
 * initDefaultView and removed in onDestroy, sets a conflict flag on certain disconnect errors, and
 * that flag is saved into the instance state.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.os.Bundle
import com.galvavo.supai.R
import com.galvavo.supai.adapter.NewTabMessageAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.chat.ui.ActHuanXinChat
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.PrivateChatContract
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.NewTabMessageBean
import com.galvavo.supai.model.UserSingleChatsRespBean
import com.galvavo.supai.presenter.PrivateChatPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.hyphenate.EMConnectionListener
import com.hyphenate.EMError
import com.hyphenate.chat.EMClient
import kotlinx.android.synthetic.main.act_private_chat.*
import org.jetbrains.anko.sdk27.coroutines.onClick

@Deprecated("已过时")
class ActPrivateChat : BaseKtActivity<PrivateChatContract.View2, PrivateChatPresenter>(),
    PrivateChatContract.View2 {

    /**
     * Holds the latest conversation list until showMyChats joins it; while it is still null, the
     * join produces no rows.
     */
    private var messages: ArrayList<NewTabMessageBean>? = null

    private lateinit var adapter: NewTabMessageAdapter

    override fun getPageStatisticsName(): String?
        = "限时私聊"

    override fun showMessageList(result: ArrayList<NewTabMessageBean>) {
        // Store the list before requesting chats, because showMyChats reads this field to build
        // its rows.
        this.messages = result
        presenter?.loadMyChats()
    }

    override fun showMyChats(result: List<UserSingleChatsRespBean.DataBean.LinesBean>?) {
        // When result is null or empty the adapter data is left as it was, so earlier rows stay
        // visible.
        if(!CollectionUtil.isCollectionEmpty(result)){
            val list = mutableListOf<NewTabMessageBean>()
            result?.forEach {
                // Example: chat lines for ids a (available) and b (not available) against messages
                // a, b and c leave a list holding only a, with a's nickname and photo copied onto
                // it.
                if(it.isIsAvailable){
                    messages?.forEach { item ->
                        if (it.friendImName == item.conversationId){
                            item.groupName = it.friendNickName
                            item.userIcon = it.photoUrl
                            list.add(item)
                        }
                    }
                }
            }
            adapter.data = list
        }
    }

    override fun initPresenter(): PrivateChatPresenter? {
        return PrivateChatPresenter()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_private_chat
    }

    override fun loadDataError(msg: String?, throwable: Throwable?) {
        msg?.let { MyToastUtils.toastLong(it) }
        throwable?.let { AnalyticsUtils.reportException(this, it) }
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun initDefaultView() {
        initWhiteControlTitle("限时私聊")
        adapter = NewTabMessageAdapter(recyclerView)
        initVerticalRecyclerView(recyclerView)
        recyclerView.adapter = adapter
        // Starts the two-step load that showMessageList continues.
        presenter?.loadMessageListData()
        // 注册一个监听连接状态的listener
        EMClient.getInstance().addConnectionListener(connectionListener)
    }

    override fun initListener() {
        titlebar_left_btn.onClick { finish() }
        adapter.setOnRVItemClickListener { parent, view, position ->
            if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
                // position indexes the filtered list that showMyChats handed to the adapter.
                val dataBean = adapter.data[position]
                if(!dataBean.conversationObj.isGroup) {
                    // Any failure while marking messages read is swallowed, and the chat screen
                    // still opens.
                    try {
                        EMClient.getInstance().chatManager()
                            .getConversation(dataBean.conversationObj.conversationId())
                            .markAllMessagesAsRead()
                        // Clears the local unread count so the row refreshes without a reload.
                        dataBean.unreadMsgCount = 0
                        adapter.notifyDataSetChangedWrapper()
                    } catch (e: Exception) {
                    }
                    val intent = Intent(this@ActPrivateChat, ActHuanXinChat::class.java)
                    intent.putExtra("userId", dataBean.conversationObj.conversationId())
                    intent.putExtra("chatType", 1)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * 连接监听listener
     */
    private val connectionListener = object: EMConnectionListener{
        override fun onDisconnected(error: Int) {
            // Only these disconnect codes set conflict; other codes leave it unchanged, and
            // nothing here sets it back to false.
            if (error == EMError.USER_REMOVED||error==EMError.USER_LOGIN_ANOTHER_DEVICE
                    ||error==EMError.SERVER_SERVICE_RESTRICTED
                    ||error==EMError.USER_KICKED_BY_CHANGE_PASSWORD
                    ||error==EMError.USER_KICKED_BY_OTHER_DEVICE){
                conflict = true
            }
        }

        override fun onConnected() {
        }

    }

    ///是否因账号冲突（被挤下线、被移除等）而断开连接
    private var conflict: Boolean = false

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key is written only when conflict is true.
        if(conflict){
            outState.putBoolean("isConflict", true)
        }
    }

    override fun onEvent(event: MyEvent?) {
        event?.run{
            // 收到对应类型的事件时重新加载消息列表
            if(type==11||type==74){
                // Repeats the whole two-step load, so loadMyChats also runs again.
                presenter?.loadMessageListData()
            }
        }
    }

    override fun onDestroy() {
        // Pairs with the registration in initDefaultView, so the EMClient singleton stops calling
        // into this destroyed activity.
        super.onDestroy()
        // 移除连接状态监听
        EMClient.getInstance().removeConnectionListener(connectionListener)
    }

}
