/*
 * Defines the second engineer registration step. The presenter checks whether a user has signed a
 * contract, signs one with a phone number and code, and saves or submits the temporary form data
 * together with three certificate lists and a project case list. The view receives each outcome
 * through a separate callback.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.AuthCertificateEngineerBean
import com.galvavo.supai.model.AuthEngineerBean
import com.galvavo.supai.model.EngineerRegisterTempData
import com.galvavo.supai.model.ProjectCaseBean

interface RegisterEngineerTwoContract {

    interface RegisterEngineerTwoView : BaseView {
        /**
         * The result is nullable, so views must handle a call that returns no engineer record.
         */
        fun onEngineerInfoSubmitted(result: AuthEngineerBean?)
        fun onContractSigned()
        fun onAuthInfoSaved(result: AuthEngineerBean?)
        /**
         * Carries only a Boolean, unlike the other callbacks, which pass a bean or nothing.
         */
        fun onContractSignChecked(result: Boolean)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun checkContractSigned(userId: Int)
        /**
         * Has the same parameter list as submitEngineerInfo, so one set of collected lists can be
         * passed to either method.
         */
        abstract fun saveEngineerInfo(tempRegisterEngineerInfo: EngineerRegisterTempData,
                                      electricianArr: List<AuthCertificateEngineerBean>,
                                      originalArr: List<AuthCertificateEngineerBean>,
                                      otherArr: List<AuthCertificateEngineerBean>,
                                      projectArr: List<ProjectCaseBean>)

        abstract fun submitEngineerInfo(tempRegisterEngineerInfo: EngineerRegisterTempData,
                                        electricianArr: List<AuthCertificateEngineerBean>,
                                        originalArr: List<AuthCertificateEngineerBean>,
                                        otherArr: List<AuthCertificateEngineerBean>,
                                        projectArr: List<ProjectCaseBean>)

        /**
         * Needs the user id plus a phone number and code, while onContractSigned takes no
         * arguments.
         */
        abstract fun signContract(userId: Int, phone: String, code: String)
    }
}
