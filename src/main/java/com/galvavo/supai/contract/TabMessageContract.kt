/*
 * Declares a message tab whose presenter loads message entries and user chats and hands each
 * result to its own view callback.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.NewTabMessageBean
import com.galvavo.supai.model.UserSingleChatsRespBean

interface TabMessageContract {

    interface TabMessageView : LoadableView {
        fun onLoadMessageListDataSuccess(result: ArrayList<NewTabMessageBean>, singleUnreadList: ArrayList<NewTabMessageBean>)
        /**
         * Either list may be null, so the view must handle a missing list separately from an empty
         * one.
         */
        fun onLoadMyChatsSuccess(result: List<UserSingleChatsRespBean.DataBean.LinesBean>?, friendsResult: List<UserSingleChatsRespBean.DataBean.LinesBean>?)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        /**
         * 加载消息列表
         */
        abstract fun loadMessageListData()

        abstract fun loadMyChats()
    }
}
