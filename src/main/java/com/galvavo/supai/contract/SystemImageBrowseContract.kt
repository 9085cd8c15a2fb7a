/*
 * Declares an empty view interface and a presenter with no body.
 */
package com.galvavo.supai.contract

interface SystemImageBrowseContract {

    interface SystemImageBrowseView : LoadableView {

    }

    abstract class Presenter<V> : BasePresenter<V>()
}
