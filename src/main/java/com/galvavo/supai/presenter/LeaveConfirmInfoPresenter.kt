/*
 * Fetches leave-confirmation details for one job and progress step and passes them to the leave
 * confirmation view. loadLeaveInfo builds a signed JSON request, shows loading on subscribe and
 * hides it when the stream ends. It then routes the outcome to showLeaveInfo or loadDataError.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.LeaveConfirmInfoContract
import com.galvavo.supai.model.LeaveConfirmInfoRespBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils

class LeaveConfirmInfoPresenter : LeaveConfirmInfoContract.Presenter<LeaveConfirmInfoContract.LeaveConfirmInfoView>() {

    override fun loadLeaveInfo(jobId: Int, progressId: Int) {
        val paramsMap = mutableMapOf<String, Any?>()
        paramsMap["jobId"] = jobId
        paramsMap["loginUserId"] = UserInfoUtils.getUserId()
        paramsMap["progressId"] = progressId
        // The signed map returned here, not paramsMap, becomes the request body.
        val paramMap = OkUtills.getOkUtills().getSignParamer(paramsMap)
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().getApi().getLeaveConfirmInfo(RetrofitClient.getInstance().buildJsonBody(paramMap)))
            .doOnSubscribe {
                mView?.showLoading()
            }
            .doFinally {
                mView?.hideLoading()
            }
            .subscribe( { it: LeaveConfirmInfoRespBean ->
                mView?.hideLoading()
                // A reply is usable only when result is 1 and data is present. Any other result,
                // or 1 with null data, shows the reply's own message instead.
                if (it.result == 1 && it.data != null) {
                    mView?.showLeaveInfo(it.data)
                } else {
                    mView?.loadDataError(it.message)
                }
            }, {
                mView?.hideLoading()
                // Transport failures show the generic network-error text and pass the throwable
                // along.
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
            })
        addDisposable(disposableNet)
    }
}
