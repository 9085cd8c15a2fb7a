/*
 * Declares the coupon history presenter, which adds no members to the contract's base Presenter.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.contract.CouponHistoryContract

class CouponHistoryPresenter : CouponHistoryContract.Presenter<CouponHistoryContract.CouponHistoryView>()
