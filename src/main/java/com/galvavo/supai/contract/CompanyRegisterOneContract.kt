/*
 * First company-registration step: the presenter recognises a business-licence image from a path
 * and registers with params kept in insertion order; the view shows the nullable recognition
 * result with an image URL, or opens step two.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.AliOcrCompanyLicenseRespBean

interface CompanyRegisterOneContract {

    abstract class Presenter<T> : BasePresenter<T>(){
        abstract fun recognizeBusinessLicense(path: String)
        abstract fun register(params: LinkedHashMap<String, Any>)
    }

    interface CompanyRegisterOneView : LoadableView {
        fun showOcrResult(ocrResult: AliOcrCompanyLicenseRespBean?, imageNetUrl: String)
        fun navigateToRegisterTwo()
    }
}
