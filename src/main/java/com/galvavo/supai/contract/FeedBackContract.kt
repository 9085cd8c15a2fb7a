/*
 * Declares the presenter and view pair for sending feedback as a key-value map and showing the
 * string result.
 */
package com.galvavo.supai.contract

/**
 * 反馈
 */
interface FeedBackContract {
    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun submitFeedback(
            params: LinkedHashMap<String, Any>
        )
    }

    interface FeedBackView : BaseView {
        fun showFeedbackResult(result: String)
    }
}
