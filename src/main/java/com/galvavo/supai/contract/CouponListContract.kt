/*
 * Declares the callbacks a coupon view receives and the abstract coupon loads a presenter offers:
 * by current type, by job type, by type, or as a refresh.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.CouponListBean
import com.galvavo.supai.model.UserTypeResults

interface CouponListContract {

    interface View2 : LoadableView {
        fun showUserType(result: UserTypeResults)
        fun showCoupons(result: List<CouponListBean>)
        fun showCouponResult(result: Int, jobType: Int)
        fun handleRolePermission()
    }

    /**
     * V is unbounded, so nothing in this declaration ties the presenter to View2.
     */
    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadCoupons(currentType: Int)
        abstract fun refreshCoupons()
        abstract fun loadCouponsByJob(jobType: Int)
        abstract fun loadCouponsByType(type: Int)
    }
}
