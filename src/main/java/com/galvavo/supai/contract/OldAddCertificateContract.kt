/*
 * Declares the certificate form contract, in which the presenter loads selectable types for a type
 * string and submits string values, and the view shows the options and names.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.DataListSelectBean

interface OldAddCertificateContract {

    interface OldAddCertificateView : BaseView {

        fun showSelectData(result: ArrayList<DataListSelectBean>)

        fun showCertificateNames(result: List<String>)

    }

    abstract class Presenter<V> : BasePresenter<V>() {

        abstract fun loadCertificateTypes(type: String)

        abstract fun submitCertificate(params: ArrayList<String>)

    }

}
