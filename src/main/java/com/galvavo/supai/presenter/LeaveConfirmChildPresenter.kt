/*
 * Submits and loads the leave-confirmation form for the leave assistant. submitChildForm signs a
 * parameter map built by the caller and posts it. loadChildInfo builds its own map from the job
 * id, progress id and current user id. Both show loading on subscribe, hide it in doFinally,
 * report to mView and register the subscription with addDisposable.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.LeaveConfirmChildContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import java.util.LinkedHashMap

/**
 * 请假助手-确认请假 表单
 */
class LeaveConfirmChildPresenter :
    LeaveConfirmChildContract.Presenter<LeaveConfirmChildContract.LeaveConfirmChildView>() {

    override fun submitChildForm(params: LinkedHashMap<String, Any>) {
        // The caller owns the parameter set; nothing is added here before signing.
        val paramerMap = OkUtills.getOkUtills().getSignParamer(params)
        val disposable =
            RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().api.addLeaveConfirmInfo(
                    RetrofitClient.getInstance().buildJsonBody(paramerMap)
                )
            ) .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe(
                    {
                        mView?.hideLoading()
                        // Success is judged by isSuccess rather than the result code; a null
                        // response also falls through to showError, which then receives a null
                        // message.
                        if (it?.isSuccess==true) {
                            mView?.onSubmitSuccess()
                        } else {
                            mView?.showError(it?.message)
                        }
                    },
                    {
                        it.printStackTrace()
                        mView?.hideLoading()
                        mView?.loadDataError(
                            ResourceUtils.getString2(R.string.text_net_error),
                            it
                        )
                    })
        addDisposable(disposable)
    }

    /**
     * loginUserId is taken from UserInfoUtils at call time rather than passed in.
     */
    override fun loadChildInfo(jobId: Int, progressId: Int) {
        val map = mutableMapOf<String, Any>()
        map["jobId"] = jobId
        map["loginUserId"] = UserInfoUtils.getUserId()
        map["progressId"] = progressId
        val paramerMap = OkUtills.getOkUtills().getSignParamer(map)
        val disposable =
            RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().api.getLeaveConfirmInfo(
                    RetrofitClient.getInstance().buildJsonBody(paramerMap)
                )
            ) .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe(
                    {
                        mView?.hideLoading()
                        // Requires result == 1 and non-null data before showChildInfo; otherwise
                        // the server message is shown, or null if the response itself is null.
                        if (it?.result==1&&it.data!=null) {
                            mView?.showChildInfo(it.data)
                        } else {
                            mView?.showError(it?.message)
                        }
                    },
                    {
                        mView?.hideLoading()
                        // Request failures show the fixed net-error string together with the
                        // throwable.
                        mView?.loadDataError(
                            ResourceUtils.getString2(R.string.text_net_error),
                            it
                        )
                  })
        addDisposable(disposable)
    }
}
