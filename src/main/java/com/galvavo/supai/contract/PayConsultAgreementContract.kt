/*
 * Declares an empty view and presenter pair that only inherits its bases.
 */
package com.galvavo.supai.contract

interface PayConsultAgreementContract {

    interface PayConsultAgreementView : BaseView {

    }

    abstract class Presenter<V> : BasePresenter<V>() {

    }

}
