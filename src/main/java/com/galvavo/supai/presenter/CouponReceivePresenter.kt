/*
 * Backs the coupon receive screen with two paged list loads and one claim request. Each request is
 * built as a signed JSON body and sent through the shared Retrofit api with
 * RxSchedulers.withErrorHandling. The list loads take a page index and ask for 10 items per page.
 * They treat page 1 specially: an empty list there shows the empty view and a failure shows the
 * failed view, while on later pages both cases only show a message. Every subscription is
 * registered with addDisposable, and view calls go through mView?., so they are skipped while the
 * view is null.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.CouponReceiveContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserRoles

class CouponReceivePresenter : CouponReceiveContract.Presenter<CouponReceiveContract.View2>() {

    /**
     * Requests page pageIndex, 10 records per page, of TradeRecords from listCommissionByUser for
     * the current user id.
     */
    override fun loadReceivable(pageIndex : Int) {
        val params = LinkedHashMap<String, Any>()
        params["UserId"] = UserInfoUtils.getUserId()
        params["PageNum"] = pageIndex
        params["PageSize"] = 10
        val jsonParams = OkUtills.getOkUtills().getSignParamer(params)

        val disposable = RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().api
                        .listCommissionByUser(RetrofitClient.getInstance().buildJsonBody(jsonParams)))
                .subscribe({ bean ->
                    if (bean.isSuccess) {
                        // The content view is shown for any successful response, before checking
                        // whether the page is empty.
                        mView?.showContentView()
                        // Null data and an empty TradeRecords list are handled alike: page 1 shows
                        // the empty view, and page 2 or later shows the server message.
                        if (bean.data == null || CollectionUtil.isCollectionEmpty(bean.data.TradeRecords)) {
                            if (pageIndex == 1) {
                                mView?.showEmptyView()
                            } else {
                                mView?.showMessage(bean.message)
                            }
                        } else {
                            mView?.showReceiveRecords(bean.data.TradeRecords)
                        }
                    } else {
                        if (pageIndex == 1) {
                            mView?.showFailedView(bean.message)
                        } else {
                            mView?.showMessage(bean.message)
                        }
                    }
                }, { error ->
                    error.printStackTrace()
                    // Only page 1 switches to the failed view; every page, whatever its index,
                    // still reports through loadDataError.
                    if (pageIndex == 1) {
                        mView?.showFailedView("")
                    }
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), error)
                })
        addDisposable(disposable)
    }

    /**
     * Uses the same paging and page-1 rules as loadReceivable, but queries getUserCouponList. The
     * key follows the role: level 2 sends the user id as CompanyId, and other levels send it as
     * UserId.
     */
    override fun loadReceiveRecords(pageIndex: Int) {
        val params = LinkedHashMap<String, Any>()
        if (UserRoles.getRoleLevel() == 2) {
            params["CompanyId"] = UserInfoUtils.getUserId()
        } else {
            params["UserId"] = UserInfoUtils.getUserId()
        }
        params["PageNum"] = pageIndex
        params["PageSize"] = 10
        val jsonParams = OkUtills.getOkUtills().getSignParamer(params)

        val disposable = RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().api
                        .getUserCouponList(RetrofitClient.getInstance().buildJsonBody(jsonParams)))
                .subscribe({ bean ->
                    if (bean.isSuccess) {
                        mView?.showContentView()
                        if (CollectionUtil.isCollectionEmpty(bean.data)) {
                            if (pageIndex == 1) {
                                mView?.showEmptyView()
                            } else {
                                mView?.showMessage(bean.message)
                            }
                        } else {
                            mView?.showReceivableCoupons(bean.data)
                        }
                    } else {
                        if (pageIndex == 1) {
                            mView?.showFailedView(bean.message)
                        } else {
                            mView?.showMessage(bean.message)
                        }
                    }
                }, { error ->
                    error.printStackTrace()
                    if (pageIndex == 1) {
                        mView?.showFailedView("")
                    }
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), error)
                })
        addDisposable(disposable)
    }

    /**
     * Claims the coupon with the given id for the current user code via drewUserCoupons.
     */
    override fun receiveCoupon(couponId: Int) {
        val params = LinkedHashMap<String, Any>()
        params["UserCode"] = UserRoles.getUserCode()
        params["ConfigCouposID"] = couponId
        val jsonParams = OkUtills.getOkUtills().getSignParamer(params)
        val disposable = RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().api
                        .drewUserCoupons(
                                RetrofitClient.getInstance().buildJsonBody(jsonParams)
                        ))
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe({ bean ->
                    mView?.hideLoading()
                    // Whatever the result field holds, the server message is passed to
                    // showReceiveError, so the view gets the same call for every response.
                    mView?.showReceiveError(bean.message)
                }, { error ->
                    error.printStackTrace()
                    mView?.hideLoading()
                    // On a network error the view gets the net-error text through showReceiveError
                    // and the raw error through loadDataError with an empty message.
                    mView?.showReceiveError(ResourceUtils.getString2(R.string.text_net_error))
                    mView?.loadDataError("", error)
                })
        addDisposable(disposable)
    }

}
