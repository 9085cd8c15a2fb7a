/*
 * Loads an engineer's station details for the station screen with one signed request. The map is
 * signed with getSignForJavaApi instead of getSignParamer and posted to the
 * JavaApi.ENGINEER_STATION_INFO endpoint. The response reaches the nullable view as station info,
 * an empty-view message or a network error.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.StationViewContract
import com.galvavo.supai.model.BaseJavaBean
import com.galvavo.supai.model.EngineerStationInfoBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils

class StationViewPresenter : StationViewContract.Presenter<StationViewContract.StationView>() {

    override fun loadStationInfo(userId: Int) {
        val allMap = mutableMapOf<String, Any>()
        // nuserType is fixed at 2 on every call, so only the passed user id varies between
        // requests.
        allMap["nuserId"] = userId
        allMap["nuserType"] = 2

        val okUtills = OkUtills.getOkUtills()
        val params = okUtills.getSignForJavaApi(allMap)

        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api
                .postEngineerStation(JavaApi.ENGINEER_STATION_INFO,
                    RetrofitClient.getInstance().buildJsonBody(params))
        )
            .doOnSubscribe {
                mView?.showLoading()
            }
            .doFinally {
                mView?.hideLoading()
            }
            .subscribe({bean ->
                mView?.hideLoading()
                // data is cast to EngineerStationInfoBean, and the view only receives
                // stationInfoVO when that nested object is non-null. A successful response without
                // it falls to the empty view with the server message.
                if (bean.isSuccess() && bean.data != null && (bean.data as EngineerStationInfoBean).stationInfoVO != null) {
                    mView?.showStationInfo((bean.data as EngineerStationInfoBean).stationInfoVO)
                } else {
                    mView?.showEmptyView2(bean.message)
                }
            },
                { e ->
                    e.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
                }
            )
        addDisposable(disposableNet)
    }
}
