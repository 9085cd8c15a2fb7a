/*
 * Declares a view that shows per-category unread message counts, and a presenter that loads them
 * for showUnreadCount.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.TabMsgCountBean

interface TabMessageV2Contract {

    interface TabMessageV2View : LoadableView {
        fun showUnreadCount(result: TabMsgCountBean)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        /**
         * 加载各类消息未读数量
         */
        abstract fun loadUnreadCount()
    }
}
