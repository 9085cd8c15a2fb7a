/*
 * Declares the contract for the sign-up authentication screen, where the presenter's loadApplyAuth
 * starts the loading and the view gets sign-up lists, user check info, the second-authentication
 * result and a contract.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.ApplyAuthListBean
import com.galvavo.supai.model.GetContractBean
import com.galvavo.supai.model.UsercheckGovBean

/**
 * Context: Application
 * Responsibility: 认证
 */
interface ApplyAuthContract {
    interface View2 : LoadableView{
        /**
         * 获取报名信息
         */
        fun showApplyAuthList(result: ApplyAuthListBean)
        /**
         * 国网认证信息
         */
        fun showUsercheckGov(it: UsercheckGovBean)
        /**
         * 告知是否二认成功
         */
        fun showAuthResult(data: Boolean)
        /**
         * 显示合同
         */
        fun showContract(data: GetContractBean)
    }
    /**
     * The type parameter named View2 hides the nested interface, so it has no bound and any view
     * type can be passed to BasePresenter.
     */
    abstract class Presenter<View2> : BasePresenter<View2>() {
        /**
         * 获取报名信息
         */
        abstract fun loadApplyAuth()
    }
}
