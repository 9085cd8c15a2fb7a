/*
 * Declares an empty contract: neither the view nor the presenter adds members to its base type.
 */
package com.galvavo.supai.contract

interface AddressSelectContract {

    interface AddressSelectView : LoadableView

    abstract class Presenter<V> : BasePresenter<V>()
}
