/*
 * Declares an empty view and presenter pair with nothing beyond LoadableView and BasePresenter.
 */
package com.galvavo.supai.contract

interface TestSoftKeybordContract {

    interface TestSoftKeybordView : LoadableView {

    }

    abstract class Presenter<V> : BasePresenter<V>() {

    }
}
