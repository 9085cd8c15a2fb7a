/*
 * Pairs a certificate-selection view with a presenter whose single loader supplies the list that
 * showCertificates displays.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.CertificateSelectBean

interface CertificateSelectContract {

    abstract class Presenter<T> : BasePresenter<T>() {
        abstract fun loadCertificates()
    }

    interface CertificateSelectView : LoadableView {
        fun showCertificates(result: List<CertificateSelectBean>)
    }

}
