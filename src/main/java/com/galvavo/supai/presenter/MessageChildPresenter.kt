/*
 * Loads the child chat list and the per-tab unread counts for the current user code.
 * loadChildMessages asks the server for the user's chat entries and matches each one to a
 * conversation the local Hyphenate EMClient chat manager already holds. It keeps only matched
 * entries, with their last message attached, and delivers the list on the Android main thread.
 * loadMsgCount fetches a summary of unread counts for showMsgCount. Both methods hand their
 * subscriptions to addDisposable.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.MessageChildContract
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.ImMsgListRespBean
import com.galvavo.supai.model.MessageChildBean
import com.galvavo.supai.model.TabMsgCountBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserRoles
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * context: 子聊天页presenter
 */
class MessageChildPresenter : MessageChildContract.Presenter<MessageChildContract.MessageChildView>() {

    override fun loadChildMessages() {
        val paramsMap = mutableMapOf<String, Any?>()
        val userCode = UserRoles.getUserCode()
        paramsMap["UserCode"] = userCode
        val paramMap = OkUtills.getOkUtills().getSignParamer(paramsMap)
        // The io scheduler is requested for subscription, and observeOn moves delivery to the main
        // thread, so onChildListLoaded and onChildListError reach the view there.
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().getApi().getImMsgList(RetrofitClient.getInstance().buildJsonBody(paramMap)))
            .subscribeOn(Schedulers.io())
            .flatMap {
                filterChildConversations(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( this::onChildListLoaded, this::onChildListError)
        addDisposable(disposableNet)
    }

    /**
     * 获取本地已有的会话
     */
    private fun filterChildConversations(baseBean: BaseBean<*>): ObservableSource<ArrayList<MessageChildBean>> {
        val arrayList = ArrayList<MessageChildBean>()
        // A failed reply, missing data or an empty list is not treated as an error. The method
        // still emits an empty list, which reaches showChildMessages.
        if (baseBean.isSuccess && baseBean.data != null && !CollectionUtil.isCollectionEmpty((baseBean.data as ImMsgListRespBean).list)) {
            (baseBean.data as ImMsgListRespBean).list.forEach { chatInfo ->
                val conversation = if (chatInfo.chatType == 1) {
                    // The false flag asks the chat manager not to create a conversation that does
                    // not exist locally, so unknown entries yield null.
                    EMClient.getInstance().chatManager().getConversation(chatInfo.friendImAccountId, EMConversation.EMConversationType.Chat, false)
                } else {
                    EMClient.getInstance().chatManager().getConversation(chatInfo.groupId, EMConversation.EMConversationType.GroupChat, false)
                }
                // Entries without a local conversation are dropped. For example, three server
                // entries, one of which has no local conversation, yield a two-item list in server
                // order. The kept beans are mutated in place.
                conversation?.let {
                    chatInfo.lastMsg = it.lastMessage
                    chatInfo.conversation = it
                    arrayList.add(chatInfo)
                }
            }
        }
        return Observable.just(arrayList)
    }

    private fun onChildListLoaded(it: ArrayList<MessageChildBean>) {
        mView?.showChildMessages(it)
    }

    private fun onChildListError(throwable: Throwable) {
        throwable.printStackTrace()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), throwable)
    }

    /************************** 各tab未读数量 *****************************************/

    override fun loadMsgCount() {
        val paramsMap = mutableMapOf<String, Any?>()
        val userCode = UserRoles.getUserCode()
        paramsMap["UserCode"] = userCode
        val paramMap = OkUtills.getOkUtills().getSignParamer(paramsMap)
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().getApi().getMsgSummarizing(RetrofitClient.getInstance().buildJsonBody(paramMap)))
            .subscribe({
                onTabMsgCountLoaded(it)
            }, {
                onTabMsgCountError(it)
            })
        addDisposable(disposableNet)
    }

    private fun onTabMsgCountLoaded(it: BaseBean<*>) {
        // Unsuccessful replies and replies without data are ignored, so the view receives no call
        // at all.
        if (it.isSuccess && it.data != null) {
            mView?.showMsgCount(it.data as TabMsgCountBean)
        }
    }

    private fun onTabMsgCountError(throwable: Throwable) {
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), throwable)
    }
}
