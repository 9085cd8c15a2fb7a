/*
 * Declares a view and a presenter that add nothing to their bases.
 */
package com.galvavo.supai.contract

interface SiemensSearchResultContract {
    interface SiemensSearchResultView : BaseView {
    }

    abstract class Presenter<V> : BasePresenter<V>() {
    }
}
