/*
 * Declares the certificate editing contract: the presenter loads type options, uploads images, and
 * saves, updates or deletes a certificate. The view receives type lists, uploaded URLs and one
 * success callback per kind of change.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.DataListSelectBean

interface AddCertificateContract {

    interface AddCertificateView : LoadableView {
        fun showCertificateTypes(result: ArrayList<DataListSelectBean>)
        fun showUpdateSuccess()
        fun showUploadedUrls(urls: List<String>)
        fun showDeleteSuccess()
        fun showAddSuccess()
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadCertificateTypes(type: String)
        abstract fun deleteCertificate(certificateId: Int)
        abstract fun saveCertificate(arrUrl: ArrayList<String>, year: String, certificateNo: String,
                                     certificateTypeId: Int)
        /**
         * Takes the same fields as saveCertificate plus the certificateId of the record to change.
         */
        abstract fun updateCertificate(certificateId: Int, arrUrl: ArrayList<String>, year: String,
                                       certificateNo: String, certificateTypeId: Int)
        abstract fun uploadCertificateImages(arrUrl: ArrayList<String>)
    }
}
