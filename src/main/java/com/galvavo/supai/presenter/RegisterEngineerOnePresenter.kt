/*
 * Presenter for the first engineer-registration step: it loads the current user's engineer record
 * and the province list as signed JSON requests, then reports each result or error to the attached
 * view, which may be null. Every subscription is passed to addDisposable.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.RegisterEngineerOneContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import io.reactivex.disposables.Disposable

/**
 *description 注册工程师(第一步)Presenter
 */
class RegisterEngineerOnePresenter : RegisterEngineerOneContract.Presenter<RegisterEngineerOneContract.RegisterEngineerOneView>() {
    /**
     * Keeps only the latest loadEngineerInfo subscription, because each call overwrites it.
     */
    private var disposable: Disposable? = null

    fun getDisposable(): Disposable? {
        return disposable
    }

    override fun loadEngineerInfo() {
        // The UserId map goes through getSignParamer and then buildJsonBody. doFinally hides the
        // loading indicator after success, error or disposal.
        disposable=RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getEngineerView(RetrofitClient.getInstance().buildJsonBody(
                OkUtills.getOkUtills().getSignParamer(mutableMapOf<String, Any>().apply {
                    put("UserId", UserInfoUtils.getUserId())
                })))).doOnSubscribe {
            mView?.showLoading()
        }.doFinally {
            mView?.hideLoading()
        }.subscribe({ bean ->
            mView?.hideLoading()
            // Both isSuccess and non-null data are required, so isSuccess with null data still
            // reaches showError.
            if (bean.isSuccess && bean.data != null) {
                mView?.onEngineerInfoLoaded(bean.data)
            } else {
                mView?.showError(bean.message)
            }
        }, { e ->
            e.printStackTrace()
            mView?.hideLoading()
            mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
        })
        // subscribe returns a non-null Disposable, so the !! cannot throw here.
        addDisposable(disposable!!)

    }

    /**
     * 获取省份列表
     */
    override fun loadProvinces() {
        // No loading indicator is shown here. The call succeeds only with result == 1, non-null
        // data and a non-empty province list. An empty list goes to showError with the server
        // message.
        addDisposable(RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getAreas(RetrofitClient.getInstance().buildJsonBody(
                OkUtills.getOkUtills().getSignParamer(mutableMapOf<String, Any>())))).subscribe({ bean ->
            if (bean.result==1 && bean.data != null && !CollectionUtil.isCollectionEmpty(bean.data.province)) {
                mView?.onProvinceListLoaded(bean.data.province)
            } else {
                mView?.showError(bean.message)
            }

        }, { e ->
            e.printStackTrace()
            mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
        }))

    }

}
