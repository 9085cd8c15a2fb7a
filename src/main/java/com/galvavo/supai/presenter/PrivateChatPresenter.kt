/*
 * Builds chat-screen data from two sources: the locally held Hyphenate conversations and the
 * server's single-chat list. loadMessageListData reads conversations off the main thread, keeps
 * only non-group ones, orders them newest first and emits them as NewTabMessageBean items.
 * loadMyChats fetches one signed page of chats and always ends by calling showMyChats, with null
 * standing for no data.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.contract.PrivateChatContract
import com.galvavo.supai.model.NewTabMessageBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserRoles
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PrivateChatPresenter: PrivateChatContract.Presenter<PrivateChatContract.View2>() {
    override fun loadMessageListData() {
        // The emitted value is only a trigger and is ignored; subscribeOn(io) moves the
        // conversation scan in flatMap off the main thread, and no loading indicator is shown for
        // this local read.
        val disposable = Observable.just("")
            .subscribeOn(Schedulers.io())
            .flatMap {str->
                val conversationsMap = EMClient.getInstance().chatManager().allConversations
                val resultList = ArrayList<NewTabMessageBean>()
                if(conversationsMap.isNotEmpty()){
                    val conversationList = ArrayList<EMConversation>()
                    conversationsMap.forEach {
                        conversationList.add(it.value)
                    }
                    //进行排序
                    if(conversationList.size > 1) {
                        // Conversations whose lastMessage is null sort as time 0, so they land
                        // last; e.g. times 300, null, 500 become 500, 300, null.
                        conversationList.sortByDescending { it.lastMessage?.msgTime ?: 0L }
                    }
                    conversationList.forEach {eachConversation ->
                        if (!eachConversation.isGroup) {
                            val bean = NewTabMessageBean()
                            bean.conversationId = eachConversation.conversationId()
                            bean.conversationObj = eachConversation
                            bean.lastMessage = eachConversation.lastMessage
                            bean.unreadMsgCount = eachConversation.unreadMsgCount
                            // A private conversation's title comes from a chat room with the same
                            // id when one exists with a non-blank name; otherwise the raw
                            // conversation id is shown.
                            val group = EMClient.getInstance().chatroomManager().getChatRoom(eachConversation.conversationId());
                            bean.groupName = if (group != null && !StringUtils.isBlankOrNull(group.name)) group.name else eachConversation.conversationId()
                            resultList.add(bean)
                        }
                    }
                }

                // An empty conversation map yields an empty list, which still reaches
                // showMessageList rather than the error path.
                Observable.just(resultList)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mView?.showMessageList(it)
            }){
                mView?.loadDataError(null,it)
            }

        addDisposable(disposable)
    }

    override fun loadMyChats() {
        val paramsMap = mutableMapOf<String, Any>()
        paramsMap["UserCode"] = UserRoles.getUserCode()
        // Requests only page 1 with PageSize 99 under the key PageNo; no further pages are loaded.
        paramsMap["PageNo"] = 1
        paramsMap["PageSize"] = 99
        val signParamsMap = OkUtills.getOkUtills().getSignParamer(paramsMap)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getUserSingleChats(RetrofitClient.getInstance().buildJsonBody(signParamsMap)))
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({
                mView?.hideLoading()
                // Success requires result == 1 and a non-empty lines collection; any other
                // response, including an empty list, becomes showMyChats(null), so the view must
                // treat null as no chats.
                if (it.result == 1 && it.data != null && !CollectionUtil.isCollectionEmpty(it.data!!.lines)) {
                    mView?.showMyChats(it.data!!.lines)
                } else {
                    mView?.showMyChats(null)
                }
            }) {
                mView?.hideLoading()
                it.printStackTrace()
                // On a thrown error the view receives loadDataError first and then
                // showMyChats(null).
                mView?.loadDataError(null, it)
                mView?.showMyChats(null)
            }

        addDisposable(disposable)
    }
}
