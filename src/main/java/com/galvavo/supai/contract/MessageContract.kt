/*
 * Loads one page of messages of a given type and delivers them to the view as a list.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.TabMessageBean

interface MessageContract {
    abstract class Presenter<V> : BasePresenter<V>() {
        /**
         * pageNum selects the page, and isFirst marks the first load.
         */
        abstract fun loadMessages(msgType: Int, pageNum: Int, isFirst: Boolean)
    }

    interface MessageView : LoadableView {
        fun showMessages(messages: List<TabMessageBean>)
    }
}
