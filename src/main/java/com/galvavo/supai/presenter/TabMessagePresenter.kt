/*
 * Two message sources feed the message tab. loadMessageListData reads every locally stored
 * conversation from the Hyphenate chat client on an IO thread. It orders them by last message time
 * and wraps each one in a NewTabMessageBean, then delivers two lists to the view on the main
 * thread. loadMyChats fetches the server's chat lists with a signed request for page 1 of up to 99
 * entries. Every outcome of loadMyChats, including errors, ends in onLoadMyChatsSuccess, with
 * nulls when nothing was loaded.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.contract.TabMessageContract
import com.galvavo.supai.model.NewTabMessageBean
import com.galvavo.supai.model.TempMessageBean
import com.galvavo.supai.model.UserSingleChatsRespBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserRoles
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable

class TabMessagePresenter : TabMessageContract.Presenter<TabMessageContract.TabMessageView>() {
    override fun loadMessageListData() {
        // The emitted empty string is only a trigger: its value is ignored, and subscribeOn makes
        // the flatMap body run on the IO scheduler.
        addDisposable(Observable.just("")
            .subscribeOn(Schedulers.io())
            .flatMap {
                // allConversations is a map from conversation id to conversation; only its values
                // are used, and an empty map yields two empty lists.
                val map = EMClient.getInstance().chatManager().allConversations
                val groupConversationList: ArrayList<NewTabMessageBean> = arrayListOf()
                val singleUnreadList: ArrayList<NewTabMessageBean> = arrayListOf()
                if (map.isNotEmpty())
                {
                    val conversationList: MutableList<EMConversation> = mutableListOf()
                    for ((key, value) in map)
                    {
                        conversationList.add(value)
                    }
                    // newest conversation first
                    if (conversationList.size > 1)
                        // The arguments are compared in reverse, so times are ordered descending;
                        // for message times 100 and 200, compareValues(200, 100) is positive, so
                        // the conversation at 100 sorts after the one at 200.
                        conversationList.sortWith(Comparator { thisCom: EMConversation, other: EMConversation ->
                            compareValues(other.lastMessage.msgTime, thisCom.lastMessage.msgTime)
                        })
                    for (conversation in conversationList)
                    {
                        var bean = NewTabMessageBean()
                        bean.conversationId = conversation.conversationId()
                        bean.conversationObj = conversation
                        bean.lastMessage = conversation.lastMessage
                        bean.unreadMsgCount = conversation.unreadMsgCount
                        // Group conversations are named from the locally known group; when
                        // getGroup returns null the conversation is left out of both lists.
                        if (conversation.isGroup)
                        {
                            val group = EMClient.getInstance().groupManager()
                                .getGroup(conversation.conversationId())
                            if (group != null)
                                try
                                {
                                    bean.groupName = group.groupName
                                    groupConversationList.add(bean)
                                } catch (e: Exception)
                                {
                                }
                        } else
                        {
                            // A non-group conversation takes the chat room name, or falls back to
                            // its conversation id when the room is unknown or its name is blank.
                            val chatRoom = EMClient.getInstance().chatroomManager()
                                .getChatRoom(conversation.conversationId())
                            bean.groupName =
                                if (chatRoom == null || StringUtils.isBlankOrNull(chatRoom.name))
                                    conversation.conversationId()
                                else
                                    chatRoom.name
                            // Each non-group bean goes into both lists, so groupConversationList
                            // holds every conversation that was kept, while singleUnreadList holds
                            // only the non-group ones.
                            singleUnreadList.add(bean)
                            groupConversationList.add(bean)
                        }
                    }
                }
                // Both lists travel as one TempMessageBean item, so they cross to the main thread
                // together.
                Observable.just(TempMessageBean(groupConversationList, singleUnreadList))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response: TempMessageBean ->
                    mView?.onLoadMessageListDataSuccess(response.groupConversationList, response.singleUnreadList)
                }
            ) { throwable: Throwable ->
                mView?.showError(throwable = throwable)
            })
    }

    override fun loadMyChats() {
        // The map keeps insertion order, so UserCode, PageNo and PageSize reach the signer in that
        // order.
        val map: LinkedHashMap<String, Any> = LinkedHashMap()
        map["UserCode"] = UserRoles.getUserCode()
        map["PageNo"] = 1
        map["PageSize"] = 99
        val signParamer: String = OkUtills.getOkUtills().getSignParamer(map)
        addDisposable(RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getUserSingleChats(
                RetrofitClient.getInstance().buildJsonBody(signParamer)
            )
        )
            .subscribe(
                { response: UserSingleChatsRespBean ->
                    if (response.result == 1 && response.data != null)
                    {
                        mView?.onLoadMyChatsSuccess(response.data.lines, response.data.friendsLines)
                    } else
                    {
                        mView?.onLoadMyChatsSuccess(null, null)
                    }
                }
            ) { throwable: Throwable ->
                throwable.printStackTrace()
                mView?.showError(throwable = throwable)
                // The view is still sent two null lists after the error, so its load step finishes
                // the same way as in the non-success case.
                mView?.onLoadMyChatsSuccess(null, null)
            })
    }
}
