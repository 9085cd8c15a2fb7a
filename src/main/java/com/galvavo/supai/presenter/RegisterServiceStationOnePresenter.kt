/*
 * Presenter for the first service-station registration step: it loads the station record and the
 * province list as signed JSON requests and routes each outcome to the nullable view. Both
 * subscriptions go to addDisposable, and the station one is also kept for getDisposable.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.RegisterServiceStationOneContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import io.reactivex.disposables.Disposable

/**
 *description 注册服务站(第一步)
 */
class RegisterServiceStationOnePresenter : RegisterServiceStationOneContract.Presenter<RegisterServiceStationOneContract.RegisterServiceStationOneView>(){
    /**
     * Every loadServiceStationInfo call overwrites this, so only the latest subscription is
     * returned.
     */
    private var disposable: Disposable? = null

    fun getDisposable(): Disposable? {
        return disposable
    }

    override fun loadServiceStationInfo() {
        // showLoading fires on subscribe, and doFinally hides the indicator after success, error
        // or disposal.
        disposable=RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getServiceSiteInfo(RetrofitClient.getInstance().buildJsonBody(
                OkUtills.getOkUtills().getSignParamer(mutableMapOf<String, Any>().apply {
                    // The companyId key is filled with the value of UserInfoUtils.getUserId.
                    put("companyId", UserInfoUtils.getUserId())
                })))).doOnSubscribe { mView?.showLoading()
        }.doFinally {
            mView?.hideLoading()
        }.subscribe({ bean ->
            mView?.hideLoading()
            // Only isSuccess together with non-null data counts as loaded. Anything else shows the
            // server message.
            if (bean.isSuccess && bean.data != null) {
                mView?.onServiceStationInfoLoaded(bean.data)
            } else {
                mView?.showError(bean.message)
            }
        }, { e ->
            e.printStackTrace()
            mView?.hideLoading()
            // Network or parse errors show the generic network-error text and forward the
            // throwable.
            mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
        })
        addDisposable(disposable!!)

    }


    /**
     * 获取省份列表
     */
    override fun loadProvinces() {
        // This runs without a loading indicator and checks result == 1 rather than isSuccess. Null
        // data or an empty province list falls through to showError.
        addDisposable(RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getAreas(RetrofitClient.getInstance().buildJsonBody(
                OkUtills.getOkUtills().getSignParamer(mutableMapOf<String, Any>())))).subscribe({ baseBean ->
            if (baseBean.result==1 && baseBean.data != null && !CollectionUtil.isCollectionEmpty(baseBean.data.province)) {
                mView?.onProvinceListLoaded(baseBean.data.province)
            } else {
                mView?.showError(baseBean.message)
            }

        }, { throwable ->
            throwable.printStackTrace()
            mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), throwable)
        }))

    }
}
