/*
 * Declares an empty view interface and a presenter with no abstract methods.
 */
package com.galvavo.supai.contract

interface SignContractListContract {

    interface SignContractListView : LoadableView {
    }

    abstract class Presenter<V> : BasePresenter<V>() {

    }
}
