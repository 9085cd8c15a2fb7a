/*
 * Sends three kinds of signed job-report requests to the backend and passes each outcome to the
 * attached view. Each method follows the same path: build an ordered parameter map, sign it with
 * OkUtills, wrap it as a JSON body for a RetrofitClient API call, and subscribe through
 * RxSchedulers.withErrorHandling. Loading is shown on subscribe and hidden when the stream
 * finishes. Success, a server-side rejection and a stream error each go to a different view
 * callback. Every view call is null-safe, so nothing is shown if no view is attached.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.NewSubmitServiceReportContract
import com.galvavo.supai.model.AppJobReportInfoRespBean
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.CommonRespBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils

class NewSubmitServiceReportPresenter :
    NewSubmitServiceReportContract.Presenter<NewSubmitServiceReportContract.NewSubmitServiceReportView>() {

    override fun submitReport(jobId: Int, pickJobSence: Int) {
        // LinkedHashMap keeps the keys in the order they are added when the map goes to the
        // signing step.
        val paramMap = LinkedHashMap<String, Any>()
        paramMap["jobId"] = jobId
        // The current user id is sent as the company id.
        paramMap["companyId"] = UserInfoUtils.getUserId()
        paramMap["pickJobSence"] = pickJobSence

        // The signed map, not paramMap, is what goes into the request body.
        val map = OkUtills.getOkUtills().getSignParamer(paramMap)

        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.companySubmitReport(
                RetrofitClient.getInstance().buildJsonBody(
                    map
                )
            )
        )
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({ bean: CommonRespBean ->
                mView?.hideLoading()
                // A result of 1 counts as accepted, and the server's message is shown as a plain
                // toast rather than as an error.
                if (bean.getResult() == 1) {
                    mView?.showToast(bean.message)
                } else {
                    bean.message.let { mView?.showErrorMessage(message = it) }
                }
            }, { error ->
                mView?.hideLoading()
                // A failed call, rather than a rejected one, gets the localized network-error text
                // along with the throwable.
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), error)
            })
        // The subscription is added to the presenter's disposable collection instead of being
        // dropped.
        addDisposable(disposable)
    }

    override fun loadJobReport(jobId: Int) {
        val paramMap = LinkedHashMap<String, Any>()
        paramMap["jobId"] = jobId
        paramMap["loginCompanyId"] = UserInfoUtils.getUserId()

        val map = OkUtills.getOkUtills().getSignParamer(paramMap)

        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getAppJobReportInfo(
                RetrofitClient.getInstance().buildJsonBody(
                    map
                )
            )
        )
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({ bean: AppJobReportInfoRespBean ->
                mView?.hideLoading()
                // Both a result of 1 and non-null data are needed, so a success response with no
                // data is shown as an error.
                if (bean.getResult() == 1 && bean.data != null) {
                    mView?.showReportInfo(bean.data)
                } else {
                    bean.message.let { mView?.showErrorMessage(message = it) }
                }
            }, { error ->
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), error)
            })
        addDisposable(disposable)
    }


    override fun assignUsers(jobId: Int, userIds: ArrayList<Int>, opType: Int) {

        val repairList = LinkedHashMap<String, Any>()
        // These keys are PascalCase, unlike the camelCase keys in the other two requests.
        repairList["CompanyId"] = UserInfoUtils.getUserId()
        repairList["JobId"] = jobId
        repairList["UserIdArray"] = userIds
        repairList["TransformType"] = opType

        val map = OkUtills.getOkUtills().getSignParamer(repairList)

        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance()
                .api
                .transformJobEngineer(
                    RetrofitClient.getInstance().buildJsonBody(map)
                )
        )
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({ rr: BaseBean<*> ->
                mView?.hideLoading()
                // This endpoint is checked with BaseBean.isSuccess rather than a result code of 1.
                if (rr.isSuccess) {
                    mView?.onSubmitSuccess()
                } else {
                    rr.message.let { mView?.showErrorMessage(message = it) }
                }

            }, { error ->
                error.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), error)
            })
        addDisposable(disposable)
    }

}
