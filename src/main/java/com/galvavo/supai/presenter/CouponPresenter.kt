/*
 * Loads the coupon type tags. It signs an empty parameter map, posts it to getCouponsType through
 * the shared Retrofit api with RxSchedulers.withErrorHandling, and hands the result to the view;
 * the subscription is registered with addDisposable.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.CouponContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils

class CouponPresenter : CouponContract.Presenter<CouponContract.CouponView>() {
    override fun loadCoupons() {
        val params = LinkedHashMap<String, Any>()
        val jsonParams = OkUtills.getOkUtills().getSignParamer(params)

        val disposable = RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().api
                        .getCouponsType(RetrofitClient.getInstance().buildJsonBody(jsonParams)))
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe({ bean ->
                    mView?.hideLoading()

                    // A successful response whose list is empty takes the else branch, so the view
                    // receives the server message instead of an empty tag list.
                    if (bean.isSuccess && !CollectionUtil.isCollectionEmpty(bean.data)) {
                        mView?.showCouponTags(bean.data)
                    } else {
                        mView?.showMessage(bean.message)
                    }
                }, { error ->
                    error.printStackTrace()
                    mView?.hideLoading()
                    // Network failures reach the view as the net-error text plus the raw
                    // throwable.
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), error)
                })
        addDisposable(disposable)
    }
    
}
