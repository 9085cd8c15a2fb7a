/*
 * Declares two list loads for a chat screen, a message list and the user's own conversations, and
 * neither request takes arguments.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.NewTabMessageBean
import com.galvavo.supai.model.UserSingleChatsRespBean

interface PrivateChatContract {
    /**
     * showMessageList receives a non-null ArrayList, while showMyChats receives a nullable List of
     * the nested LinesBean type.
     */
    interface View2 : BaseView {
        /**
         * 消息列表数据加载成功
         */
        fun showMessageList(result: ArrayList<NewTabMessageBean>)

        /** 我的会话列表加载成功 */
        fun showMyChats(result: List<UserSingleChatsRespBean.DataBean.LinesBean>?)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        /**
         * 加载消息列表数据
         */
        abstract fun loadMessageListData()

        /** 加载我的会话列表 */
        abstract fun loadMyChats()
    }
}
