/*
 * Drives a job's special-need step through three separate signed requests: loading the
 * special-need questions, loading the republish configuration, and submitting the answered
 * questions. Each method builds a LinkedHashMap of parameters, signs it, wraps it as a JSON body
 * and subscribes through RxSchedulers.withErrorHandling and addDisposable. All three handle the
 * view the same way: loading is shown on subscribe and hidden in doFinally, a non-success response
 * shows the server message, and stream errors print the stack trace and report a network-error
 * string. No state is kept between calls, and the caller passes jobId in each time.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.ReleaseWorkTwoV2Contract
import com.galvavo.supai.model.AddJobTwoReqBean
import com.galvavo.supai.model.AgainJobInfoConfigBean
import com.galvavo.supai.model.ReleaseJobTwoConfigBean
import com.galvavo.supai.model.ReleaseWorkSpecialNeedBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserRoles

class ReleaseWorkTwoV2Presenter :
    ReleaseWorkTwoV2Contract.Presenter<ReleaseWorkTwoV2Contract.View2>() {

    override fun loadSpecialNeeds(jobId: Int) {
        val params: LinkedHashMap<String, Any> = linkedMapOf()
        params["JobId"] = jobId
        val call = RetrofitClient.instance.getApi()
            .getServiceProblem(RetrofitClient.instance.buildJsonBody(OkUtills.getOkUtills().getSignParamer(params)))
        addDisposable(
            RxSchedulers.withErrorHandling(call)
                .doOnSubscribe {
                    mView?.showLoading()
                }
                .doFinally {
                    mView?.hideLoading()
                }
                .subscribe({
                    mView?.hideLoading()
                    // The list is delivered only when the response succeeded, carries data and has
                    // serviceProblemCount above zero. A successful response with a count of 0
                    // falls to the message branch, so the view gets the server message instead of
                    // an empty list.
                    if (it.isSuccess && it.data != null && (it.data as ReleaseJobTwoConfigBean).serviceProblemCount > 0) {
                        mView?.onSpecialNeedsLoaded((it.data as ReleaseJobTwoConfigBean).serviceProblemList)
                    } else {
                        mView?.showMessage(it.message)
                    }
                }, {
                    it.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                })
        )
    }

    override fun loadAgainJobInfo(type: Int, jobId: Int) {
        val params: LinkedHashMap<String, Any> = linkedMapOf()
        params["ActionType"] = type
        // JobId is sent only for positive ids, so a jobId of 0 or below produces a request with
        // just ActionType and UserCode.
        if (jobId > 0) {
            params["JobId"] = jobId
        }
        // UserCode is read from UserRoles when the call is made rather than passed in by the
        // caller.
        params["UserCode"] = UserRoles.getUserCode()
        val call = RetrofitClient.instance.getApi()
            .getRepublishSendJob(RetrofitClient.instance.buildJsonBody(OkUtills.getOkUtills().getSignParamer(params)))
        addDisposable(
            RxSchedulers.withErrorHandling(call)
                .doOnSubscribe {
                    mView?.showLoading()
                }
                .doFinally {
                    mView?.hideLoading()
                }
                .subscribe({
                    mView?.hideLoading()
                    if (it.isSuccess && it.data != null) {
                        mView?.onAgainJobInfoLoaded(it.data as AgainJobInfoConfigBean)
                    } else {
                        mView?.showMessage(it.message)
                    }
                }, {
                    it.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                })
        )
    }

    override fun submitSpecialNeeds(jobId: Int, answers: List<ReleaseWorkSpecialNeedBean>) {
        val params: LinkedHashMap<String, Any> = linkedMapOf()
        params["JobId"] = jobId
        // Each answer becomes one AddJobTwoReqBean built from its id, answerIds and inputContent,
        // kept in the same order as answers. An empty answers list sends an empty
        // JobSpecialRequireList.
        val list = arrayListOf<AddJobTwoReqBean>()
        answers.forEach {
            list.add(
                AddJobTwoReqBean(
                    it.id,
                    it.answerIds,
                    it.inputContent
                )
            )
        }
        params["JobSpecialRequireList"] = list
        // This uses the same addJobTwo endpoint as the file-based submission, but sends
        // JobSpecialRequireList instead of FileUrlList.
        val call = RetrofitClient.instance.getApi()
            .addJobTwo(RetrofitClient.instance.buildJsonBody(OkUtills.getOkUtills().getSignParamer(params)))
        addDisposable(
            RxSchedulers.withErrorHandling(call)
                .doOnSubscribe {
                    mView?.showLoading()
                }
                .doFinally {
                    mView?.hideLoading()
                }
                .subscribe({
                    mView?.hideLoading()
                    // Only isSuccess is checked here; any data in the response is ignored, and
                    // onSubmitSuccess takes no arguments.
                    if (it.isSuccess) {
                        mView?.onSubmitSuccess()
                    } else {
                        mView?.showMessage(it.message)
                    }
                }, {
                    it.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                })
        )
    }
}
