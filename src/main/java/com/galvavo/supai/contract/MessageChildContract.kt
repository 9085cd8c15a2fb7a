/*
 * Pairs a presenter and view for child messages. The message list and the tab message count are
 * loaded by separate calls and delivered by separate callbacks.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.MessageChildBean
import com.galvavo.supai.model.TabMsgCountBean

interface MessageChildContract {
    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadChildMessages()
        abstract fun loadMsgCount()
    }

    interface MessageChildView : LoadableView {
        fun showChildMessages(messages: List<MessageChildBean>)
        fun showMsgCount(count: TabMsgCountBean)
    }
}
