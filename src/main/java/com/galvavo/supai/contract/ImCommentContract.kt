/*
 * Declares sending a comment with text and an Int level; the view only learns of success.
 */
package com.galvavo.supai.contract

interface ImCommentContract {

    interface ImCommentView : BaseView {
        fun onCommentSuccess()
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun sendComment(imId: String, commentStr: String, level: Int)
    }
}
