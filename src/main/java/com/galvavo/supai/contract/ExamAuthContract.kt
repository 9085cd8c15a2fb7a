/*
 * Declares the presenter and view pair for engineer permission exams: loading authorizations,
 * products and service ability by id, and paying for an authorization. The view gets status,
 * product and payment callbacks.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.ExamAuthBean
import com.galvavo.supai.model.ExamAuthRespBean
import com.galvavo.supai.model.ExamProductRespBean
import com.galvavo.supai.model.TwoProductBean

/**
 * 工程师权限 考试
 */
interface ExamAuthContract {
    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadAuthProduct(id: Int)
        abstract fun loadAuthDetail(id: Int)
        abstract fun payAuth(authId: Int)
        abstract fun loadAuthList()
        abstract fun loadProductList()
        abstract fun loadServiceAbility(id: Int)
    }

    interface ExamAuthView : BaseView {
        /**
         * Carries a boolean flag together with two nullable ExamAuthBean lists, so the view must
         * handle either list being absent.
         */
        fun showAuthStatus(
            boor: Boolean,
            securityResult: List<ExamAuthBean>?,
            serviceAbilityResult: List<ExamAuthBean>?
        )

        fun showProductInfo(result: ExamProductRespBean)

        /**
         * Gets the payment id as an Int, the same type that payAuth takes for authId.
         */
        fun showPaymentCreated(payId: Int)
        /**
         * Takes the same two nullable lists as showAuthStatus, plus an ExamAuthRespBean that
         * cannot be null.
         */
        fun showAuthResult(
            result: ExamAuthRespBean,
            securityResult: List<ExamAuthBean>?,
            serviceAbilityResult: List<ExamAuthBean>?
        )

        fun showCheckingPayment()
        fun showTwoProduct(result: TwoProductBean)

    }
}
