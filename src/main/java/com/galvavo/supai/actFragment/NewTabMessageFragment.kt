/*
 * Builds the message tab: a chat conversation list on top, and below it a ViewPager of two child
 * fragments whose tab titles show unread counts. The conversations load in two presenter steps:
 * first the list, then the chat partners, whose nick names and photos are copied onto the matching
 * conversations. The counts come from a separate call. Nothing loads unless a user is logged in.
 * The list reloads on resume and on bus events 11 and 74, while events 17 to 19 refresh only the
 * counts.
 */
package com.galvavo.supai.actFragment

import android.content.Intent
import androidx.fragment.app.Fragment
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.adapter.NewTabMessageAdapter
import com.galvavo.supai.adapter.TabFragmentAdapter
import com.galvavo.supai.broadcast.NewTabMessageContract
import com.galvavo.supai.chat.ui.ActHuanXinChat
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.model.MessageCountBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.NewTabMessageBean
import com.galvavo.supai.model.UserSingleChatsRespBean
import com.galvavo.supai.presenter.NewTabMessagePresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.UserInfoUtils
import com.hyphenate.chat.EMClient
import kotlinx.android.synthetic.main.fragment_new_tab_message.*

/**
 * Message tab of ActNewMain: the chat conversations (NewTabMessageAdapter) above the order and
 * system message lists, whose tab titles carry the unread counts.
 */
class NewTabMessageFragment : BaseKtFragment<NewTabMessageContract.View, NewTabMessagePresenter>(),
    NewTabMessageContract.View {

    private var messages: ArrayList<NewTabMessageBean>? = null
    private lateinit var adapter: NewTabMessageAdapter
    // Mutable copy of the two base titles. Index 0 is the order tab and index 1 the system tab,
    // matching the order in which initView adds the child fragments.
    private val titles: MutableList<String> = arrayListOf("订单消息", "系统消息")

    override fun getLayoutId() = R.layout.fragment_new_tab_message

    override fun createPresenter() = NewTabMessagePresenter()

    override fun useEventBus() = true

    override fun initView() {
        viewMessageTitle.setPadding(0, PboApplication.STATUSBAR_HEIGHT, 0, 0)
        adapter = NewTabMessageAdapter(rvConversation)
        setupRecyclerView(rvConversation)
        rvConversation.adapter = adapter
        // Opening a conversation clears its unread count in the chat SDK and on the list item,
        // then starts the chat screen. chatType is 2 for a group conversation and 1 otherwise.
        adapter.setOnRVItemClickListener { _, _, position ->
            val item = adapter.data[position]
            // Marking as read may fail; the chat opens anyway.
            try {
                EMClient.getInstance().chatManager().getConversation(item.conversationId).markAllMessagesAsRead()
                item.unreadMsgCount = 0
                adapter.notifyDataSetChangedWrapper()
            } catch (e: Exception) {
            }
            val intent = Intent(activity, ActHuanXinChat::class.java)
            intent.putExtra("userId", item.conversationId)
            intent.putExtra("chatType", if (item.conversationObj.isGroup) 2 else 1)
            startActivity(intent)
        }
        val fragments: MutableList<Fragment> = ArrayList()
        fragments.add(TabMessageWorkFragment())
        fragments.add(TabMessageSystemFragment())
        vpMessage.adapter = TabFragmentAdapter(childFragmentManager, fragments, titles)
        // Once setupWithViewPager has run, the tabs exist, so updateTabTitles can address them by
        // index 0 and 1.
        tabMessage.setupWithViewPager(vpMessage)
    }

    override fun initData() {
        loadMessages()
    }

    private fun loadMessages() {
        if (UserInfoUtils.isLogin()) {
            presenter?.getMessageNum()
            presenter?.loadMessageListData()
        }
    }

    /**
     * The conversations are kept until the chat partners arrive, which give the names.
     */
    override fun onLoadMessageListDataSuccess(
        result: ArrayList<NewTabMessageBean>,
        singleUnreadList: ArrayList<NewTabMessageBean>
    ) {
        messages = result
        adapter.data = result
        presenter?.loadMyChats()
    }

    override fun onLoadMyChatsSuccess(
        result: List<UserSingleChatsRespBean.DataBean.LinesBean>?,
        friendsResult: List<UserSingleChatsRespBean.DataBean.LinesBean>?
    ) {
        val chats = ArrayList<UserSingleChatsRespBean.DataBean.LinesBean>()
        result?.let { chats.addAll(it) }
        friendsResult?.let { chats.addAll(it) }
        // When neither list returns a partner, the names stay as they are and the adapter is not
        // refreshed.
        if (CollectionUtil.isCollectionEmpty(chats)) {
            return
        }
        // Every conversation is compared with every partner, so the work grows as conversations
        // times partners. When the same IM name appears twice, the later entry wins; the friends
        // list comes after the first list.
        messages?.forEach { item ->
            chats.forEach {
                if (it.friendImName == item.conversationId) {
                    item.groupName = it.friendNickName
                    item.userIcon = it.photoUrl
                }
            }
        }
        adapter.notifyDataSetChangedWrapper()
    }

    override fun onGetMessageNumSuccess(result: MessageCountBean.DataBean) {
        // Example: orderMsgCount 3 and systemMsgCount 0 give the titles 订单消息(3) and 系统消息. A count
        // of 0 or below shows the bare title.
        titles[0] = if (result.orderMsgCount > 0) "订单消息(" + result.orderMsgCount + ")" else "订单消息"
        titles[1] = if (result.systemMsgCount > 0) "系统消息(" + result.systemMsgCount + ")" else "系统消息"
        updateTabTitles()
    }

    // On failure the counts are dropped rather than left stale, so both titles are reset.
    override fun onGetMessageNumError() {
        titles[0] = "订单消息"
        titles[1] = "系统消息"
        updateTabTitles()
    }

    private fun updateTabTitles() {
        for (i in titles.indices) {
            // tabMessage or the tab can be null, for example once the view is gone; that title is
            // then skipped.
            tabMessage?.getTabAt(i)?.text = titles[i]
        }
    }

    override fun onEvent(eventBus: MyEvent?) {
        eventBus?.let {
            when (it.type) {
                // 登录、会话变化
                11, 74 -> activity?.runOnUiThread { loadMessages() }
                // 订单/系统消息已读
                17, 18, 19 -> activity?.runOnUiThread {
                    if (UserInfoUtils.isLogin()) {
                        presenter?.getMessageNum()
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The isInitialized check skips any resume that comes before initView has created the
        // adapter. Only the conversation list reloads here, not the unread counts.
        if (::adapter.isInitialized && UserInfoUtils.isLogin()) {
            presenter?.loadMessageListData()
        }
    }

    override fun loadDataError(msg: String?, throwable: Throwable?) {
        msg?.let { MyToastUtils.toastLong(it) }
        throwable?.let { AnalyticsUtils.reportException(activity, it) }
    }
}
