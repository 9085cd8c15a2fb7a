/*
 * Presenter for the engineer work-log screen: it sends signed requests for default log times,
 * default log info, job engineers, deletion and submission, and reports results to the attached
 * view. Every request follows the same path: build a LinkedHashMap, sign it with OkUtills, wrap it
 * as a JSON body, send it through RetrofitClient's api with RxSchedulers error handling, and
 * register the subscription with addDisposable. A response counts as success only when result
 * equals 1. Submitting a log takes two stages: files are uploaded first, then FileUploadCallback
 * fills the file URL lists into the params and calls the internal submitEngineerLog.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.AddEngineerLogContract
import com.galvavo.supai.model.CommonFileSelectBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

/**
 * 添加工程师日志
 */
class AddEngineerLogPresenter : AddEngineerLogContract.Presenter<AddEngineerLogContract.AddEngineerLogView>() {

    /**
     * 加载日志默认时间
     */
    override fun loadDefaultLogInfo(jobId: Int, date: String, currentPosition: Int) {
        val params: LinkedHashMap<String, Any> = LinkedHashMap()
        params["jobId"] = jobId

        // Role level 1 sends the user id under loginUserId and role level 2 sends the same id
        // under loginCompanyId; any other level sends neither key.
        if (UserRoles.getRoleLevel() == 1) {
            params["loginUserId"] = UserInfoUtils.getUserId()
        } else if (UserRoles.getRoleLevel() == 2) {
            params["loginCompanyId"] = UserInfoUtils.getUserId()
        }

        params["workLogDate"] = date
        val signParamer = OkUtills.getOkUtills().getSignParamer(params)
        val createObservable = RetrofitClient.getInstance().api.getJobWorkLogDefaultTime(RetrofitClient.getInstance().buildJsonBody(signParamer))
        // The view is updated only when result is 1 and data is non-null; any other response is
        // dropped without telling the view.
        val disposableNet = RxSchedulers.withErrorHandling(createObservable)
                .subscribe({
                    it -> if (it.result == 1) {
                        if (it.data != null) {
                            mView?.showDefaultWorkTime(it.data!!, currentPosition)
                        }
                    }
                }, {
                    // Network errors go to the view with a null message, so the view picks its own
                    // text.
                    mView?.loadDataError(null, it)
                })
        addDisposable(disposableNet)
    }

    /**
     * 加载工程师日志信息
     */
    override fun loadEngineerLog(jobId: Int, userId: Int, pickJobSence: Int) {
        val params: LinkedHashMap<String, Any> = LinkedHashMap()
        params["jobId"] = jobId
        params["userId"] = userId
        params["pickJobSence"] = pickJobSence
        val signParamer = OkUtills.getOkUtills().getSignParamer(params)
        val createObservable = RetrofitClient.getInstance().api.getEngineerDefaultLogInfo(RetrofitClient.getInstance().buildJsonBody(signParamer))
        // doOnSubscribe and doFinally show and hide the spinner around the request, whether it
        // succeeds or fails.
        val disposableNet = RxSchedulers.withErrorHandling(createObservable)
                .doOnSubscribe {
                    mView?.showLoading()
                }
                .doFinally {
                    mView?.hideLoading()
                }
                .subscribe({
                    it -> run {
                        mView?.hideLoading()
                        // A non-success result is shown as an empty engineer list rather than as
                        // an error message.
                        if (it.result == 1) {
                            mView?.showDefaultLogInfo(it.data)
                        } else {
                            mView?.showEmptyEngineers()
                        }
                    }
                }, {
                    mView?.showEmptyEngineers()
                    mView?.loadDataError(null, it)
                    mView?.hideLoading()
                })
        addDisposable(disposableNet)
    }

    override fun loadJobEngineers(jobId: Int) {
        val params: LinkedHashMap<String, Any> = LinkedHashMap()
        params["jobId"] = jobId
        val signParamer = OkUtills.getOkUtills().getSignParamer(params)
        val createObservable = RetrofitClient.getInstance().api.getJobAssignUserList(RetrofitClient.getInstance().buildJsonBody(signParamer))
        val disposableNet = RxSchedulers.withErrorHandling(createObservable)
                .subscribe({
                    // Non-success results are ignored, and the view keeps whatever list it already
                    // shows.
                    if (it.result == 1) {
                        mView?.showJobEngineers(it.data)
                    }
                }, {
                    mView?.loadDataError(null, it)
                })
        addDisposable(disposableNet)
    }

    override fun deleteEngineerLog(jobId: Int, userId: Int) {
        val params: LinkedHashMap<String, Any> = LinkedHashMap()
        params["jobId"] = jobId
        params["userId"] = userId
        val signParamer = OkUtills.getOkUtills().getSignParamer(params)
        val createObservable = RetrofitClient.getInstance().api.deleteEngineerReportInfo(RetrofitClient.getInstance().buildJsonBody(signParamer))
        val disposableNet = RxSchedulers.withErrorHandling(createObservable)
                .doOnSubscribe {
                    mView?.showLoading()
                }
                .doFinally {
                    mView?.hideLoading()
                }
                .subscribe({
                    // On result 1 the deletion is reported through showLogSubmitted; otherwise the
                    // server's message is forwarded.
                    it -> run {
                        mView?.hideLoading()
                        if (it.result == 1) {
                            mView?.showLogSubmitted()
                        } else {
                            mView?.loadDataError(it.message)
                        }
                    }
                }, {
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                    mView?.hideLoading()
                })
        addDisposable(disposableNet)
    }

    /**
     * Called by FileUploadCallback after the upload finishes, when params already hold
     * reportFileArray and docFileArray.
     */
    internal fun submitEngineerLog(params: LinkedHashMap<String, Any>) {
        val signParamer = OkUtills.getOkUtills().getSignParamer(params)
        val createObservable = RetrofitClient.getInstance().api.appEngineerSubmitWorkLog(RetrofitClient.getInstance().buildJsonBody(signParamer))
        val disposableNet = RxSchedulers.withErrorHandling(createObservable)
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe({
                    it -> run {
                        mView?.hideLoading()
                        if (it.result == 1) {
                            mView?.showSaveSuccess()
                        } else {
                            mView?.loadDataError(it.message)
                        }
                    }
                }, {
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_submit_error), it)
                    mView?.hideLoading()
                })
        addDisposable(disposableNet)
    }

    /**
     * The upload list puts service-list items first and supplement documents after them, because
     * the callback splits the returned URLs by position.
     */
    override fun submitEngineerLog(params: LinkedHashMap<String, Any>, serviceListData: ArrayList<CommonFileSelectBean>, supplementDocData: ArrayList<CommonFileSelectBean>) {
        //最终要上传的文件
        val data = ArrayList<CommonFileSelectBean>()

        //先把需要上传的添加进去
        data.addAll(serviceListData)
        data.addAll(supplementDocData)

        //需要上传的文件列表
        val dataTemp = ArrayList<CommonFileSelectBean>()
        // Counts the service-list items of type 2 or 3 whose realPath is not yet an http URL. For
        // example, items [local type 2, http type 3, local type 3] give a count of 2.
        for (bean in serviceListData) {
            if (bean.type == 2 || bean.type == 3){
                if (!StringUtils.isHttpUrl(bean.realPath)) {
                    dataTemp.add(bean)
                }
            }
        }
        // This count becomes the index at which the callback switches from service-list URLs to
        // supplement-document URLs.
        val serviceListDataSize = dataTemp.size

        //上传文件
        uploadFile(
                data,
                { mView?.showLoading() },
                { mView?.hideLoading() },
                FileUploadCallback(serviceListData, serviceListDataSize, params, supplementDocData, this@AddEngineerLogPresenter),
                { mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_upload_error), it) }
        )
    }

}
