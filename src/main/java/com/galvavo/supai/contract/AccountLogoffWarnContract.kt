/*
 * Declares an empty contract whose view and presenter add no members to their base types.
 */
package com.galvavo.supai.contract

interface AccountLogoffWarnContract {

    interface AccountLogoffWarnView : LoadableView

    abstract class Presenter<V> : BasePresenter<V>()
}
