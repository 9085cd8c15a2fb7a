package com.galvavo.supai.presenter

import com.galvavo.supai.broadcast.NewTabMessageContract
import com.galvavo.supai.model.MessageCountBean
import com.galvavo.supai.model.NewTabMessageBean
import com.galvavo.supai.model.TempMessageBean
import com.galvavo.supai.model.UserSingleChatsRespBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 新版消息页 Presenter。
 * 
 * 负责：
 * 1. 获取未读消息数（订单消息 + 系统消息）
 * 2. 加载会话列表（全部会话 + 单聊）
 * 3. 加载最近聊天列表
 */
class NewTabMessagePresenter : NewTabMessageContract.Presenter<NewTabMessageContract.View>() {

    //region 未读消息数

    /** 请求未读消息数 */
    override fun getMessageNum() {
        // LinkedHashMap keeps the keys in insertion order when the map is handed to
        // getSignParamer.
        val map = LinkedHashMap<String, Any>()
        map["companyId"] = UserInfoUtils.getCid()
        map["userId"] = UserInfoUtils.getAccountId()
        val key = OkUtills.getOkUtills().getSignParamer(map)
        addDisposable(
            RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().api.getNoReadMsgCount(
                    RetrofitClient.getInstance().buildJsonBody(key)
                )
            ).subscribe(
                { bean -> onMessageCountResult(bean) },
                { e -> onMessageCountError(e) }
            )
        )
    }

    /** 未读消息数结果回调 */
    private fun onMessageCountResult(bean: MessageCountBean) {
        // Zero order and system counts take the error branch too, so onGetMessageNumSuccess is
        // called only when something is unread.
        if (bean.result == 1 && bean.data != null && (bean.data.orderMsgCount > 0 || bean.data.systemMsgCount > 0)) {
            mView?.onGetMessageNumSuccess(bean.data)
        } else {
            mView?.onGetMessageNumError()
        }
    }

    /** 未读消息数错误回调 */
    private fun onMessageCountError(error: Throwable) {
        // A failed request reports the error and also calls onGetMessageNumError, the same call an
        // empty result gets.
        mView?.loadDataError(throwable = error)
        mView?.onGetMessageNumError()
    }

    //endregion

    //region 会话列表

    /** 构建会话列表，按最后一条消息时间倒序 */
    private fun createConversationList(origin: String): ObservableSource<TempMessageBean> {
        val conversations = EMClient.getInstance().chatManager().allConversations
        val groupList = ArrayList<NewTabMessageBean>()
        val singleList = ArrayList<NewTabMessageBean>()
        // An empty conversation map still emits a bean holding two empty lists.
        if (!conversations.isEmpty()) {
            val sorted = ArrayList<EMConversation>()
            for ((_, value) in conversations) {
                sorted.add(value)
            }
            if (sorted.size > 1) {
                // Newest last message first; both lists below keep this order.
                sorted.sortWith { o1, o2 -> (o2.lastMessage?.msgTime ?: 0L).compareTo(o1.lastMessage?.msgTime ?: 0L) }
            }
            for (conversation in sorted) {
                if (conversation.isGroup) {
                    val group = EMClient.getInstance().groupManager().getGroup(conversation.conversationId())
                    // A group conversation that groupManager does not know is left out of both
                    // lists.
                    if (group != null) {
                        try {
                            val item = NewTabMessageBean()
                            item.conversationId = conversation.conversationId()
                            item.conversationObj = conversation
                            item.groupName = group.groupName
                            item.lastMessage = conversation.lastMessage
                            item.unreadMsgCount = conversation.unreadMsgCount
                            groupList.add(item)
                        } catch (e: Exception) {
                            // ignore group error
                        }
                    }
                } else {
                    val item = NewTabMessageBean()
                    item.conversationId = conversation.conversationId()
                    item.conversationObj = conversation
                    item.lastMessage = conversation.lastMessage
                    item.unreadMsgCount = conversation.unreadMsgCount
                    val chatRoom = EMClient.getInstance().chatroomManager().getChatRoom(conversation.conversationId())
                    // Falls back to the conversation id when no chat room is found or its name is
                    // blank.
                    item.groupName = if (chatRoom == null || StringUtils.isBlankOrNull(chatRoom.name)) {
                        conversation.conversationId()
                    } else {
                        chatRoom.name
                    }
                    // Non-group conversations go into both lists. groupList holds every shown
                    // conversation in time order, and singleList holds only the non-group ones.
                    singleList.add(item)
                    groupList.add(item)
                }
            }
        }
        return Observable.just(TempMessageBean(groupList, singleList))
    }

    /** 会话列表加载结果回调 */
    private fun onConversationListLoaded(bean: TempMessageBean) {
        mView?.onLoadMessageListDataSuccess(bean.groupConversationList, bean.singleUnreadList)
    }

    /** 会话列表加载错误回调 */
    private fun onConversationListError(error: Throwable) {
        mView?.loadDataError(throwable = error)
    }

    /** 加载会话列表（后台线程构建） */
    override fun loadMessageListData() {
        // The lists are built inside the chain and delivered on the main thread, where the view
        // callbacks run.
        addDisposable(
            Observable.just("")
                .subscribeOn(Schedulers.io())
                .flatMap { origin -> createConversationList(origin) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { bean -> onConversationListLoaded(bean) },
                    { e -> onConversationListError(e) }
                )
        )
    }

    //endregion

    //region 最近聊天列表

    /** 最近聊天结果回调 */
    private fun onMyChatsLoaded(bean: UserSingleChatsRespBean) {
        // A non-1 result or missing data still calls onLoadMyChatsSuccess, with null lists, so the
        // view always gets an answer.
        if (bean.result == 1 && bean.data != null) {
            mView?.onLoadMyChatsSuccess(bean.data.lines, bean.data.friendsLines)
        } else {
            mView?.onLoadMyChatsSuccess(null, null)
        }
    }

    /** 最近聊天错误回调 */
    private fun onMyChatsError(error: Throwable) {
        error.printStackTrace()
        mView?.loadDataError(throwable = error)
        // A request error ends the same way as an empty result, with null lists after the error is
        // reported.
        mView?.onLoadMyChatsSuccess(null, null)
    }

    /** 请求最近聊天列表 */
    override fun loadMyChats() {
        val map = LinkedHashMap<String, Any>()
        map["UserCode"] = UserRoles.getUserCode()
        // Only the first page, of up to 99 chats, is requested.
        map["PageNo"] = 1
        map["PageSize"] = 99
        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        addDisposable(
            RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().api.getUserSingleChats(
                    RetrofitClient.getInstance().buildJsonBody(signParamer)
                )
            ).subscribe(
                { bean -> onMyChatsLoaded(bean) },
                { e -> onMyChatsError(e) }
            )
        )
    }

    //endregion
}
