/*
 * Declares a view and presenter pair that add no members beyond their base types.
 */
package com.galvavo.supai.contract

interface RegisterEngineerSuccessContract {

    interface RegisterEngineerSuccessView : BaseView {
    }

    abstract class Presenter<V> : BasePresenter<V>()
}
