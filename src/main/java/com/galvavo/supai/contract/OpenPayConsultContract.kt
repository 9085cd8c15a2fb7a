/*
 * Declares the paid consultation contract, in which the presenter loads a default consult and
 * price options and submits a payment, and the view shows each and learns of success.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.DefaultOpenPayConsultBean
import com.galvavo.supai.model.OpenPayConsultPriceBean

interface OpenPayConsultContract {

    interface OpenPayConsultView : BaseView {

        fun showPrices(result: ArrayList<OpenPayConsultPriceBean>)

        fun showDefaultConsult(result: DefaultOpenPayConsultBean)

        fun onPaymentSuccess()

    }

    abstract class Presenter<V> : BasePresenter<V>() {

        abstract fun loadDefaultConsult()

        abstract fun loadConsultPrices()

        /**
         * The amount travels as a String, next to a separate sign string.
         */
        abstract fun submitPayment(amount: String, signStr : String)

    }

}
