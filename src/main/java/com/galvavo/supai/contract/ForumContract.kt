/*
 * Declares an empty presenter and view contract for the forum screen, adding nothing to the base
 * types.
 */
package com.galvavo.supai.contract

/**
 * 工程师论坛
 */
interface ForumContract {
    abstract class Presenter<V> : BasePresenter<V>() {

    }

    interface ForumView : BaseView {

    }
}
