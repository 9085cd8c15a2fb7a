/*
 * Declares a view and presenter pair that add no members beyond their base types.
 */
package com.galvavo.supai.contract

interface RegisterContract {

    interface RegisterView : BaseView {
    }

    abstract class Presenter<V> : BasePresenter<V>()
}
