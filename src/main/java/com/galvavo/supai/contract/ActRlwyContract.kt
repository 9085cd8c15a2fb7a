/*
 * Pairs a presenter request for real-name authentication with a view callback receiving a token
 * string.
 */
package com.galvavo.supai.contract

interface ActRlwyContract {

    interface ActRlwyView : LoadableView {
        fun showAuthToken(token: String)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadRealNameAuth()
    }
}
