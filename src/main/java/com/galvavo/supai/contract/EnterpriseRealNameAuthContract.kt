/*
 * Declares the presenter and view pair for company real-name verification. The presenter
 * recognizes a license image from a path and submits the form, and the view shows each outcome.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.AliOcrCompanyLicenseRespBean

/**
 * 企业实名认证
 */
interface EnterpriseRealNameAuthContract {
    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun submitRealNameAuth(params: LinkedHashMap<String, Any>)
        abstract fun recognizeLicense(path: String)
    }

    interface EnterpriseRealNameAuthView : BaseView {
        fun showAuthSubmitted()
        fun showLicenseOcrResult(ocrResult: AliOcrCompanyLicenseRespBean?, imageNetUrl: String)
    }
}
