/*
 * Defines the message tab contract. The presenter loads chats, message counts and the message
 * list, and each result returns through a matching View callback. The count request has separate
 * success and error callbacks.
 */
package com.galvavo.supai.broadcast

import com.galvavo.supai.contract.BasePresenter
import com.galvavo.supai.contract.LoadableView
import com.galvavo.supai.model.MessageCountBean
import com.galvavo.supai.model.NewTabMessageBean
import com.galvavo.supai.model.UserSingleChatsRespBean

interface NewTabMessageContract {

    interface View : LoadableView {
        /**
         * Two lists are delivered together, and either one may be null.
         */
        fun onLoadMyChatsSuccess(result: List<UserSingleChatsRespBean.DataBean.LinesBean>?, friendsResult: List<UserSingleChatsRespBean.DataBean.LinesBean>?)
        fun onGetMessageNumSuccess(result: MessageCountBean.DataBean)
        fun onGetMessageNumError()
        /**
         * The full message list and the single unread list arrive together in one call.
         */
        fun onLoadMessageListDataSuccess(result: ArrayList<NewTabMessageBean>, singleUnreadList: ArrayList<NewTabMessageBean>)

    }

    /**
     * Because it extends BasePresenter, a base activity can attach an implementation and register
     * it as a lifecycle observer.
     */
    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadMyChats()
        abstract fun getMessageNum()
        abstract fun loadMessageListData()
    }
}
