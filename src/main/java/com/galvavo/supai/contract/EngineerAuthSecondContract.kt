/*
 * Declares a view told of the auth result, contract signing and submit success, and an abstract
 * presenter that submits auth parameters, loads auth info and signs a contract.
 */
package com.galvavo.supai.contract

import java.util.LinkedHashMap

interface EngineerAuthSecondContract {

    interface View2 : LoadableView {
        fun showAuthResult(result: Boolean)
        fun showContractSigned()
        fun showSubmitSuccess()
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        /**
         * A LinkedHashMap iterates in insertion order, so parameters keep the order they were put
         * in.
         */
        abstract fun submitAuth(params: LinkedHashMap<String, Any>)
        abstract fun loadAuthInfo()
        abstract fun signContract(phone: String, code: String, trueName: String)
    }
}
