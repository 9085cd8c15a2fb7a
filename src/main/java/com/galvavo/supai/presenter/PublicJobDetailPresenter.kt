/*
 * Backs a public job detail screen. It loads the job, checks whether the current user may tender,
 * and creates a pay order for viewing the job. It also fires two record calls, one for a
 * member-rights entry and one for a finished score task. Each method builds a signed map from the
 * job id plus the current user's identity, taken from UserRoles or UserInfoUtils. The detail and
 * tender requests also include the coordinates held in Constants. The three view-facing requests
 * wrap loading around themselves. The two record calls discard their reply and only report errors.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.contract.PublicJobDetailContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

class PublicJobDetailPresenter : PublicJobDetailContract.Presenter<PublicJobDetailContract.View2>() {
    /**
     * ContentType and RightsType are fixed values, so only the job id and the current user code
     * vary between calls.
     */
    override fun addMemberRightsRecord(jobId: Int) {
        val map = mutableMapOf<String, Any>()
        map["UserCode"] = UserRoles.getUserCode()
        map["ContentId"] = jobId
        map["ContentType"] = 1
        map["RightsType"] = 2
        val afterSignParamter = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.addMemberRightsRecord(
            RetrofitClient.getInstance().buildJsonBody(afterSignParamter)))
            .subscribe({ bean ->

            }){t:Throwable->
                t.printStackTrace()
                mView?.showError(throwable = t)
            }
        addDisposable(disposable)
    }

    override fun validateTender(jobId: Int) {
        val map = mutableMapOf<String, Any>()
        map["JobId"] = jobId
        // A role level of 1 sends the user id as UserId. Any other level sends the same id under
        // CompanyId, so only the key changes with role.
        if(UserRoles.getRoleLevel() == 1){
            map["UserId"] = UserInfoUtils.getUserId()
        }else{
            map["CompanyId"] = UserInfoUtils.getUserId()
        }
        // Lat and Lng are read from Constants when the call runs and are sent with whatever values
        // they hold then.
        map["Lat"] = Constants.LATITUDE
        map["Lng"] = Constants.LONGITUDE
        val afterSignParamter = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.validTenderPara(
            RetrofitClient.getInstance().buildJsonBody(afterSignParamter)))
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({ bean ->
                mView?.hideLoading()
                // No success check is made here. Result and message pass through unchanged, and
                // the view decides what each result means.
                mView?.showTenderCheckResult(bean.result, bean.message)
            }){t:Throwable->
                t.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error),t)
            }
        addDisposable(disposable)
    }

    override fun createHandsetPayOrder(jobId: Int) {
        val map = mutableMapOf<String, Any>()
        map["JobId"] = jobId
        map["UserCode"] = UserRoles.getUserCode()
        val afterSignParamter = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.createViewJobHandsetPayOrder(
            RetrofitClient.getInstance().buildJsonBody(afterSignParamter)))
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({ bean ->
                mView?.hideLoading()
                // Success needs both isSuccess and non-null data. Otherwise the server message is
                // shown and onPayOrderCreated is not called.
                if(bean.isSuccess && bean.data != null){
                    mView?.onPayOrderCreated(bean.data!!)
                }else{
                    mView?.showError(bean.message)
                }
            }){t:Throwable->
                t.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error),t)
            }
        addDisposable(disposable)
    }

    override fun loadJobDetail(jobId: Int) {
        val map = mutableMapOf<String, Any>()
        map["JobId"] = jobId
        // The detail request sends the same Constants coordinates as the tender check, plus the
        // user code.
        map["Lat"] = Constants.LATITUDE
        map["Lng"] = Constants.LONGITUDE
        map["UserCode"] = UserRoles.getUserCode()
        val afterSignParamter = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getJobDetailIndex(
            RetrofitClient.getInstance().buildJsonBody(afterSignParamter)))
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({ bean ->
                mView?.hideLoading()
                // Same rule as createHandsetPayOrder: success requires isSuccess and non-null data.
                if(bean.isSuccess && bean.data != null){
                    mView?.showJobDetail(bean.data!!)
                }else{
                    mView?.showError(bean.message)
                }
            }){t:Throwable->
                t.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error),t)
            }
        addDisposable(disposable)
    }

    override fun finishScoreTask(jobId: Int) {
        val map = mutableMapOf<String, Any>()
        map["UserId"] = UserInfoUtils.getUserId()
        // TaskType is fixed at 11. The job id is sent as BusinessId and the user id as UserId.
        map["TaskType"] = 11
        map["BusinessId"] = jobId
        val afterSignParamter = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.finishScoreTaskCallback(
            RetrofitClient.getInstance().buildJsonBody(afterSignParamter)))
            .subscribe({ bean ->

            }){t:Throwable->
                t.printStackTrace()
                // Only the throwable is passed, with no text. The view's showError is left to
                // build the message from it.
                mView?.showError(throwable = t)
            }
        addDisposable(disposable)
    }
}
