/*
 * Sends two signed JSON requests for the current user's company and passes each reply to the
 * attached view. Each method builds a parameter map and passes it through getSignParamer and then
 * buildJsonBody. It subscribes with loading shown on subscribe and hidden at the end, and
 * registers the subscription through addDisposable. Every view call goes through mView?., so a
 * detached view receives nothing.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.ServiceStationInfoContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils

class ServiceStationInfoPresenter : ServiceStationInfoContract.Presenter<ServiceStationInfoContract.ServiceStationInfoView>() {

    /**
     * Sends companyId and the given ApplyRoleRecordId to createServiceSitePayOrder. A reply with
     * non-null data passes its payId to showFavoriteState; otherwise the server message is shown.
     * Success here depends only on data being present, not on any result flag.
     */
    override fun loadStationInfo(applyRoleRecordId: String) {
        val paramsMap = mutableMapOf<String, Any>()
        paramsMap["companyId"] = UserInfoUtils.getUserId()
        paramsMap["ApplyRoleRecordId"] = applyRoleRecordId
        val mParamsMap = OkUtills.getOkUtills().getSignParamer(paramsMap)
        val disposable = RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.createServiceSitePayOrder(RetrofitClient.getInstance().buildJsonBody(mParamsMap)))
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({
                mView?.hideLoading()
                if (it.data != null) {
                    mView?.showFavoriteState(it.data.payId)
                } else {
                    mView?.showMessage(it.message)
                }
            }, {
                // A failed call prints the stack trace and reports the generic network-error
                // string together with the throwable.
                it.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), it)
            })
        addDisposable(disposable)
    }

    /**
     * Unlike loadStationInfo, this needs both isSuccess and non-null data before it calls
     * showStationInfo. If either check fails, the server message is shown.
     */
    override fun refreshStation() {
        val paramsMap = mutableMapOf<String, Any>()
        paramsMap["companyId"] = UserInfoUtils.getUserId()
        val mParamsMap = OkUtills.getOkUtills().getSignParamer(paramsMap)
        val disposable = RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.getServiceSiteInfo(RetrofitClient.getInstance().buildJsonBody(mParamsMap)))
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({
                mView?.hideLoading()
                if (it.isSuccess && it.data != null) {
                    mView?.showStationInfo(it.data)
                } else {
                    mView?.showMessage(it.message)
                }
            }, {
                it.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), it)
            })
        addDisposable(disposable)
    }
}
