/*
 * Builds request maps for a job-publishing screen, sends them through the shared Retrofit client
 * and routes each response to a callback on mView. Each request map passes through getSignParamer
 * before buildJsonBody, and each subscription is registered with addDisposable. mView is nullable
 * throughout, so results that arrive while no view is attached are dropped. Submitting a job may
 * first upload local files and then merge the returned URLs with files that are already remote
 * before the form is sent.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.contract.ReleaseWorkOneV2Contract
import com.galvavo.supai.model.CommonFileSelectBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.xhttp.Encrypt
import com.galvavo.supai.xhttp.EncryptParam

class ReleaseWorkOneV2Presenter :
    ReleaseWorkOneV2Contract.Presenter<ReleaseWorkOneV2Contract.View2>() {

    override fun loadAgainJobInfo(type: Int, jobId: Int, jobType: Int) {
        // JobId is sent only when jobId is positive, so jobId 0 produces a map holding just
        // ActionType and UserCode.
        val map = mutableMapOf<String, Any>().apply {
            put("ActionType", type)
            if (jobId > 0) {
                put("JobId", jobId)
            }
            put("UserCode", UserRoles.getUserCode())
        }
        // hideLoading is called from the success or error callback and again from doFinally, so it
        // runs twice per finished request.
        addDisposable(
            RxSchedulers.rxSchedulersHelper(
                RetrofitClient.getInstance().api.getRepublishSendJob(
                    RetrofitClient.getInstance().buildJsonBody(
                        OkUtills.getOkUtills().getSignParamer(map)
                    )
                )
            ).doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe({ result ->
                    mView?.hideLoading()
                    // A response flagged successful but carrying null data still goes to
                    // loadDataError with the server message.
                    if (result.isSuccess && result.data != null) {
                        mView?.onAgainJobInfoLoaded(result.data)
                    } else {
                        mView?.loadDataError(result.message)
                    }
                }, {
                    it.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                })
        )
    }

    /**
     * Calls the service-problem endpoint and delivers its list through onSpecialNeedsLoaded.
     */
    override fun loadSendJobConfig(jobId: Int) {
        val map = mutableMapOf<String, Any>().apply {
            put("JobId", jobId)
        }
        addDisposable(
            RxSchedulers.rxSchedulersHelper(
                RetrofitClient.getInstance().api.getServiceProblem(
                    RetrofitClient.getInstance().buildJsonBody(
                        OkUtills.getOkUtills().getSignParamer(map)
                    )
                )
            ).doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe({ result ->
                    mView?.hideLoading()
                    // A successful response with serviceProblemCount of 0 is treated like a
                    // failure and reports result.message.
                    if (result.isSuccess && result.data != null && result.data.serviceProblemCount > 0) {
                        mView?.onSpecialNeedsLoaded(result.data.serviceProblemList)
                    } else {
                        mView?.loadDataError(result.message)
                    }
                }, {
                    it.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                })
        )
    }

    /**
     * Shows no loading indicator, and a response whose result is not 1 or whose data is empty
     * reaches no view callback at all.
     */
    override fun loadIndustryData() {
        addDisposable(
            RxSchedulers.rxSchedulersHelper(
                RetrofitClient.getInstance().api.getIndustry(
                    "0",
                    PboApplication.appkey,
                    Encrypt.getEncryptInstance()
                        .getEncryptResult(EncryptParam.getEncryptParam().epDevice("0"))
                )
            ).subscribe({
                if (it.result == 1 && !CollectionUtil.isCollectionEmpty(it.data)) {
                    mView?.onIndustryDataLoaded(it.data)
                }
            }, {
                // Passes a null message, leaving the view to build its own text from the
                // throwable.
                mView?.loadDataError(null, it)
            })
        )
    }

    /**
     * Uses the same endpoint and map as loadAgainJobInfo; only the view callback differs,
     * onJobConfigLoaded here.
     */
    override fun loadSpecialNeeds(type: Int, jobId: Int) {
        val map = mutableMapOf<String, Any>().apply {
            put("ActionType", type)
            if (jobId > 0) {
                put("JobId", jobId)
            }
            put("UserCode", UserRoles.getUserCode())
        }
        addDisposable(
            RxSchedulers.rxSchedulersHelper(
                RetrofitClient.getInstance().api.getRepublishSendJob(
                    RetrofitClient.getInstance().buildJsonBody(
                        OkUtills.getOkUtills().getSignParamer(map)
                    )
                )
            ).doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe({ result ->
                    mView?.hideLoading()
                    if (result.isSuccess && result.data != null) {
                        mView?.onJobConfigLoaded(result.data)
                    } else {
                        mView?.loadDataError(result.message)
                    }
                }, {
                    it.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                })
        )
    }

    /**
     * Only files of type 2 or 3 contribute to FileUrlList. When no such file exists, all() is true
     * on the empty list, so an empty FileUrlList is submitted without any upload.
     */
    override fun submitJobOne(
        params: LinkedHashMap<String, Any?>,
        files: ArrayList<CommonFileSelectBean>
    ) {
        // 过滤出类型为 2 或 3 的文件
        var newUploadFileList = files.filter {
            it.type == 2 || it.type == 3
        }

        // 如果全部已是网络地址，直接提交
        if (newUploadFileList.all { StringUtils.isHttpUrl(it.realPath) }) {
            // Every selected file is already remote here, so their realPath values become the URL
            // list directly.
            val fileUrlList = newUploadFileList.map { it.realPath }
            params["FileUrlList"] = fileUrlList
            submitForm(params)
        } else {
            // 过滤出已是网络地址的文件
            newUploadFileList = files.filter {
                (it.type == 2 || it.type == 3)
                        && StringUtils.isHttpUrl(it.realPath)
            }
            // 先上传文件，再提交表单
            uploadFile(
                files,
                { mView?.showLoading() },
                {},
                { uploadedNetFileUrlList ->
                    val fileUrlList = arrayListOf<String>()
                    // Uploaded URLs come first, then files that were already remote. For example,
                    // if A is remote with type 2 and B is local with type 3, and the upload
                    // reports urlB, the list becomes [urlB, A.realPath].
                    fileUrlList.addAll(uploadedNetFileUrlList)
                    newUploadFileList.forEach {
                        fileUrlList.add(it.realPath)
                    }
                    params["FileUrlList"] = fileUrlList
                    submitForm(params)
                },
                {
                    // On upload failure the form is never submitted, and the loading shown by the
                    // start callback is hidden here.
                    it.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(
                        ResourceUtils.getString2(R.string.text_net_upload_error),
                        it
                    )
                }
            )
        }
    }

    override fun batchUpdateJobType(
        ids: ArrayList<Int>,
        jobType: Int
    ) {
        // ServiceOfferIdArray carries the whole ids list in one request, so all the offers receive
        // the same jobType.
        val map = mutableMapOf<String, Any>().apply {
            put("ServiceOfferIdArray", ids)
            put("UserCode", UserRoles.getUserCode())
            put("JobType", jobType)
        }
        addDisposable(
            RxSchedulers.rxSchedulersHelper(
                RetrofitClient.getInstance().api.getJobDisposeSet(
                    RetrofitClient.getInstance().buildJsonBody(
                        OkUtills.getOkUtills().getSignParamer(map)
                    )
                )
            ).doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe({ result ->
                    mView?.hideLoading()
                    if (result.isSuccess && result.data != null) {
                        mView?.onSendJobConfigLoaded(result.data)
                    } else {
                        // Failures here go to onLoadSendJobConfigV2Failed instead of loadDataError.
                        mView?.onLoadSendJobConfigV2Failed(result.message)
                    }
                }, {
                    it.printStackTrace()
                    mView?.hideLoading()
                    mView?.onLoadSendJobConfigV2Failed(ResourceUtils.getString2(R.string.text_net_error), it)
                })
        )
    }

    private fun submitForm(params: LinkedHashMap<String, Any?>) {
        // The caller's params are signed as they stand, including the FileUrlList that
        // submitJobOne has just inserted.
        val map = OkUtills.getOkUtills().getSignParamer(params)
        // No doOnSubscribe is attached here. On the upload path the loading indicator was already
        // shown by the upload start callback, and on the direct path none is shown.
        addDisposable(
            RxSchedulers.rxSchedulersHelper(
                RetrofitClient.getInstance().api.updateAddAddJobOne(
                    RetrofitClient.getInstance().buildJsonBody(map)
                )
            ).doFinally { mView?.hideLoading() }
                .subscribe({ result ->
                    mView?.hideLoading()
                    // A success with data reports the created job through onJobAdded; any other
                    // outcome goes to loadDataError.
                    if (result.isSuccess && result.data != null) {
                        mView?.onJobAdded(result.data)
                    } else {
                        mView?.loadDataError(result.message)
                    }
                }, {
                    it.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                })
        )
    }
}
