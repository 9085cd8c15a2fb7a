/*
 * Describes the second service station registration step. The presenter checks an invite code,
 * loads company info by id, and saves or submits the station form with its industry ids, service
 * cities, certificates, project cases and engineers. It also binds a company phone using a code.
 * The view callbacks report a new company id, completion, pay values and a save flag.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.AuthCertificateEngineerBean
import com.galvavo.supai.model.LabelAuthItemBean
import com.galvavo.supai.model.MyEngineerBean
import com.galvavo.supai.model.ProjectCaseBean
import com.galvavo.supai.model.RegisterServiceStationTempData

interface RegisterServiceStationTwoContract {

    interface RegisterServiceStationTwoView : BaseView {
        /**
         * 提交基本信息后，返回公司Id
         */
        fun onCompanyCreated(companyId: Int)

        /**
         * 注册完成
         */
        fun onRegisterComplete()

        /**
         * 服务商信息的支付状态
         */
        fun onPayInfoLoaded(pay: Int)

        /**
         * 确认付款金额
         */
        fun onPayAmountConfirmed(pay: Int)

        /**
         * 保存注册数据
         */
        fun onSaveResult(result: Boolean)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun verifyInviteCode(code: String)
        abstract fun loadCompanyInfo(companyId: Int)
        /**
         * Every list parameter is a mutable ArrayList except projectCaseArr, which accepts any
         * read-only List.
         */
        abstract fun saveStationInfo(tempInfo: RegisterServiceStationTempData,
                                     industryIdArr: ArrayList<Int>,
                                     serviceCityArr: ArrayList<LabelAuthItemBean>,
                                     certificateArr: ArrayList<AuthCertificateEngineerBean>,
                                     projectCaseArr: List<ProjectCaseBean>,
                                     engineerArr: ArrayList<MyEngineerBean>)


        /**
         * Shares the signature of saveStationInfo, so the same collected data can be routed to
         * either method.
         */
        abstract fun submitStationInfo(tempInfo: RegisterServiceStationTempData,
                                       industryIdArr: ArrayList<Int>,
                                       serviceCityArr: ArrayList<LabelAuthItemBean>,
                                       certificateArr: ArrayList<AuthCertificateEngineerBean>,
                                       projectCaseArr: List<ProjectCaseBean>,
                                       engineerArr: ArrayList<MyEngineerBean>)

        /**
         * Takes a company id alongside the phone and code, the same Int type that onCompanyCreated
         * reports.
         */
        abstract fun bindCompanyPhone(companyPhone: String, companyId: Int, code: String)
    }
}
