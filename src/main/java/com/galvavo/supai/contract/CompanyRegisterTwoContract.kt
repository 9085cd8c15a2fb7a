/*
 * Pairs a second company registration screen's view with its presenter, which declares SMS
 * sending, SMS code checking, certificate type loading and registration submission, while the view
 * receives progress, results, registration info and certificate lines.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.CertificateTypeResBean
import com.galvavo.supai.model.CompanyRegisterInfoBean

interface CompanyRegisterTwoContract {

    interface CompanyRegisterTwoView : LoadableView {
        fun showProgress()

        fun hideProgress()

        fun onVerifySuccess()

        fun showCompanyRegisterInfo(result: CompanyRegisterInfoBean)

        fun showCertificateTypes(result: List<CertificateTypeResBean.DataBean.LinesBean>)

        fun onRegisterSuccess()

    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun sendSmsCode(phone: String)
        abstract fun verifySmsCode(phone: String, token: String)
        abstract fun loadCertificateTypes()
        /**
         * Because params is a LinkedHashMap, its entries keep the order in which the caller
         * inserted them.
         */
        abstract fun submitRegister(params: LinkedHashMap<String, Any?>, isFrom: Int)


    }


}
