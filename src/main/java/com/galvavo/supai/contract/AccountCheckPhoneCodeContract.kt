/*
 * Declares a phone code check contract: presenter requests to send and verify a code, each with
 * its view callback.
 */
package com.galvavo.supai.contract

interface AccountCheckPhoneCodeContract {

    interface AccountCheckPhoneCodeView : LoadableView {
        fun showCodeSent()
        fun showCodeVerified()
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun sendPhoneCode(phone: String)
        abstract fun verifyPhoneCode(code: String)
    }
}
