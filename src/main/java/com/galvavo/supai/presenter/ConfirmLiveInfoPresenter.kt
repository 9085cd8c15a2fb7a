/*
 * Loads the task information for one job and progress step on behalf of the logged-in user, and
 * hands it to the view or reports an empty or failed result.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.ConfirmLiveInfoContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils

class ConfirmLiveInfoPresenter : ConfirmLiveInfoContract.Presenter<ConfirmLiveInfoContract.ConfirmLiveInfoView>() {
    override fun loadLiveInfo(jobId: Int, progressId: Int) {
        val param = LinkedHashMap<String, Any>()
        // jobId and progressId go in as Ints, hence the Any value type; LinkedHashMap keeps this
        // key order when the map is given to getSignParamer.
        param["jobId"] = jobId
        param["loginUserId"] = UserInfoUtils.getUserId()
        param["progressId"] = progressId
        val signParamer = OkUtills.getOkUtills().getSignParamer(param)

        val disposableNet = RxSchedulers.applySchedulers(RetrofitClient.getInstance().api
                .getConfirmJobTaskInfo(RetrofitClient.getInstance().buildJsonBody(signParamer)))
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe({
                    mView?.hideLoading()
                    // Both a result other than 1 and a success with null data fall through to
                    // showEmptyView with the server message.
                    if (it.result == 1 && it.data != null) {
                        mView?.showLiveInfo(it.data)
                    } else {
                        mView?.showEmptyView(it.message)
                    }
                }, {
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                })
        addDisposable(disposableNet)
    }
}
