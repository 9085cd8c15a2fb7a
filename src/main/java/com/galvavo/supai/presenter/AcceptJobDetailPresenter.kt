/*
 * Turns the accepted-job screen's requests into signed server calls and reports the results back
 * to the attached view through the nullable `mView`. Most network methods follow the same path.
 * They fill a `LinkedHashMap` with parameters, sign it with `getSignParamer` or
 * `getSignForJavaApi`, and wrap it in a request body. They then pass the API observable through
 * `RxSchedulers.withErrorHandling`, subscribe, and hand the `Disposable` to `addDisposable`. The
 * file methods also stream response bodies to disk under `Constants.FILE_PATH`, using names
 * produced by `downloadTarget`. `submitServiceSheet` chains into `saveServiceSheetFiles` once step
 * 6 succeeds.
 */
package com.galvavo.supai.presenter

import android.util.Log

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.AcceptJobDetailContract
import com.galvavo.supai.model.AllWorkFileRespBean
import com.galvavo.supai.model.BaseJavaBean
import com.galvavo.supai.model.CommonRespBean
import com.galvavo.supai.model.FileListBean
import com.galvavo.supai.model.GetContractBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.ApiErrorHandler
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.FileUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap

import okhttp3.ResponseBody

/**
 * 已接单工作详情
 */
class AcceptJobDetailPresenter :
    AcceptJobDetailContract.Presenter<AcceptJobDetailContract.AcceptJobDetailView?>() {
    /**
     * 根据id获取已接单详情
     * @param jobId
     */
    override fun loadJobDetail(jobId: Int) {
        // `LinkedHashMap` keeps keys in insertion order, so the signer receives the parameters in
        // the order they are written here.
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["JobId"] = jobId
        // Key names are sent exactly as written, so this request uses `JobId` and `UserCode` while
        // other methods use lowercase `jobId`; changing the casing changes the request.
        map["UserCode"] = UserRoles.getUserCode()
        // The signed map is turned into the request body; no network call happens until the
        // observable below is subscribed.
        val body = RetrofitClient.getInstance().buildJsonBody(
            OkUtills.getOkUtills().getSignParamer(map)
        )
        // `showLoading` runs when the subscription starts, and `doFinally` calls `hideLoading`
        // after success, error or disposal alike.
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().getApi().getAppProjectJobInfo(
                body
            )
        )
            .doOnSubscribe(Consumer { mView?.showLoading() })
            .doFinally(Action { mView?.hideLoading() })
            .subscribe(Consumer { resp ->
                if (resp.isSuccess && resp.getData() != null) {
                    // Only a success flag together with a non-null payload reaches
                    // `showJobDetail`; a success with null data is reported through
                    // `loadDataError` with the server message.
                    mView?.showJobDetail(resp.getData()!!)
                } else {
                    mView?.loadDataError(resp.message)
                }
                mView?.hideLoading()
            }, Consumer { throwable ->
                mView?.hideLoading()
                throwable.printStackTrace()
                // Thrown errors show the generic network-error string and pass the throwable, so
                // the view gets both the text and the cause.
                mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), throwable)
            })
        // Registering the subscription with the base class lets it be disposed along with the
        // presenter's other requests.
        addDisposable(disposableNet)
    }

    /**
     * 获取接单详情
     * @param jobId
     */
    override fun loadServiceSheet(jobId: Int) {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["jobId"] = jobId
        // Role level 2 sends the id as `loginCompanyId`; every other level sends the same
        // `getUserId` value as `loginUserId`.
        if (UserRoles.getRoleLevel() == 2) {
            map["loginCompanyId"] = UserInfoUtils.getUserId()
        } else {
            map["loginUserId"] = UserInfoUtils.getUserId()
        }
        val body = RetrofitClient.getInstance().buildJsonBody(
            OkUtills.getOkUtills().getSignParamer(map)
        )
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().getApi().getAppPickJobDetail(
                body
            )
        )
            .doOnSubscribe(Consumer { mView?.showLoading() })
            .doFinally(Action { mView?.hideLoading() })
            .subscribe(Consumer { resp ->
                if (resp.isSuccess && resp.getData() != null) {
                    // Same success rule as `loadJobDetail`, but the payload goes to `showJobInfo`.
                    mView?.showJobInfo(resp.getData()!!)
                } else {
                    mView?.loadDataError(resp.message)
                }
                mView?.hideLoading()
            }, Consumer { throwable ->
                mView?.hideLoading()
                throwable.printStackTrace()
                mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), throwable)
            })
        addDisposable(disposableNet)
    }

    /**
     * 查询工作状态
     * @param jobId
     */
    override fun loadJobStatus(jobId: Int) {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["JobId"] = jobId
        map["UserCode"] = UserRoles.getUserCode()
        val body = RetrofitClient.getInstance().buildJsonBody(
            OkUtills.getOkUtills().getSignParamer(map)
        )
        // No loading indicator is shown here. A response that is not a success produces no
        // callback at all; only a thrown error reaches the view.
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().getApi().getJobStatus(
                body
            )
        )
            .subscribe(Consumer { resp ->
                if (resp.isSuccess) {
                    // The view is only told that the status call succeeded; no response data is
                    // passed on.
                    mView?.onJobStatusSuccess()
                }
            }, Consumer { throwable ->
                throwable.printStackTrace()
                // The named argument leaves the message at its default, so only the throwable is
                // supplied.
                mView?.loadDataError(throwable = throwable)
            })
        addDisposable(disposableNet)
    }

    /**
     * 更新当前位置
     * @param jobId
     * @param lat   纬度
     * @param lng   经度
     */
    override fun uploadLocation(jobId: Int, lat: String, lng: String) {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["userId"] = UserInfoUtils.getUserId()
        map["jobId"] = jobId
        map["lat"] = lat
        map["lng"] = lng
        val body = RetrofitClient.getInstance().buildJsonBody(
            OkUtills.getOkUtills().getSignParamer(map)
        )
        // Position updates are fire-and-forget: a successful response is discarded, and only
        // errors are forwarded to the view.
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().getApi().updateEngineerPosition(
                body
            )
        )
            .subscribe(Consumer { resp -> }, Consumer { throwable -> mView?.loadDataError(throwable = throwable) })
        addDisposable(disposableNet)
    }

    /**
     * 提交工作操作
     * @param useroperation
     * @param jobId
     */
    override fun operateJob(useroperation: String, jobId: String) {
        // This call identifies the user with `getAccountId` rather than `getUserId` and signs with
        // `getSignForJavaApi`; the job id is sent as the string it was given.
        val map: MutableMap<String?, Any?> = LinkedHashMap()
        map["UserId"] = UserInfoUtils.getAccountId()
        map["JobId"] = jobId
        map["UserOperation"] = useroperation
        val body = RetrofitClient.getInstance().buildJsonBody(
            OkUtills.getOkUtills().getSignForJavaApi(map)
        )
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().getApi().operateJob(
                body
            )
        )
            .doOnSubscribe(Consumer { mView?.showLoading() })
            .doFinally(Action { mView?.hideLoading() })
            .subscribe(Consumer { resp ->
                if (resp.result != 1) {
                    ToastUtils2.showShort(resp.message)
                }
            }, Consumer { throwable ->
                mView?.hideLoading()
                // Errors both switch to the failed view and call `loadDataError`.
                mView?.showFailedView(ResourceUtils.getString(R.string.text_net_error))
                mView?.loadDataError(throwable = throwable)
            })
        addDisposable(disposableNet)
    }

    /**
     * 查询邀请竞标标识
     */
    override fun loadInvitationBid(jobId: Int) {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["jobId"] = jobId
        if (UserRoles.getRoleLevel() == 2) {
            map["loginCompanyId"] = UserInfoUtils.getUserId()
        } else {
            map["loginUserId"] = UserInfoUtils.getUserId()
        }
        val body = RetrofitClient.getInstance().buildJsonBody(
            OkUtills.getOkUtills().getSignParamer(map)
        )
        // The response is ignored; only errors reach the view.
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().getApi().invitationReceiver(
                body
            )
        )
            .subscribe(Consumer { resp -> }, Consumer { throwable -> mView?.loadDataError(throwable = throwable) })
        addDisposable(disposableNet)
    }

    /**
     * 获取联系合同状态
     */
    override fun loadContract() {
        val param: MutableMap<String?, Any?> = LinkedHashMap()
        param["nuserId"] = UserInfoUtils.getAccountId()
        param["nuserType"] = UserInfoUtils.getUserType()
        val body = RetrofitClient.getInstance().buildJsonBody(
            OkUtills.getOkUtills().getSignForJavaApi(param)
        )
        // Asks the boolean endpoint at `JavaApi.ISSIGNRLWYCONTRACT` whether the user has signed;
        // the request is signed with the Java-API signer, using account id and user type.
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().getApi().postBooleanResult(
                JavaApi.ISSIGNRLWYCONTRACT,
                body
            )
        )
            .doOnSubscribe(Consumer { mView?.showLoading() })
            .doFinally(Action { mView?.hideLoading() })
            .subscribe(Consumer { resp: BaseJavaBean<Boolean> ->
                Log.e("TAG", "isSignRlwyContract: " + resp.getData())
                // The boolean payload is passed straight to the view without checking `result` or
                // null, so the view must handle a null status.
                mView?.onSignContractStatus(resp.getData())
            }, Consumer { t: Throwable ->
                mView?.hideLoading()
                mView?.showFailedView(ResourceUtils.getString(R.string.text_net_error))
                mView?.loadDataError(throwable = t)
            })
        addDisposable(disposableNet)
    }

    /**
     * Fetches job details through `getNewJobDetail`, but on success only `onContractDetailSuccess`
     * is called and the payload is not used.
     */
    override fun loadContractDetail(jobId: Int) {
        val map: MutableMap<String?, Any?> = LinkedHashMap()
        map["JobId"] = jobId
        map["UserCode"] = UserRoles.getUserCode()
        val body = RetrofitClient.getInstance().buildJsonBody(
            OkUtills.getOkUtills().getSignParamer(map)
        )
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().getApi().getNewJobDetail(
                body
            )
        )
            .doOnSubscribe(Consumer { mView?.showLoading() })
            .doFinally(Action { mView?.hideLoading() })
            .subscribe(Consumer { resp ->
                mView?.hideLoading()
                if (resp.isSuccess) {
                    mView?.onContractDetailSuccess()
                } else {
                    mView?.loadDataError(resp.message)
                }
            }, Consumer { throwable ->
                throwable.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), throwable)
            })
        addDisposable(disposableNet)
    }

    /**
     * 接单
     * @param jobId
     * @param reqCode
     */
    override fun acceptJob(jobId: Int, reqCode: Int) {
        val map: MutableMap<String?, Any?> = LinkedHashMap()
        map["jobId"] = jobId
        if (UserRoles.getRoleLevel() == 2) {
            map["loginCompanyId"] = UserInfoUtils.getUserId()
        } else {
            map["loginUserId"] = UserInfoUtils.getUserId()
        }
        val body = RetrofitClient.getInstance().buildJsonBody(
            OkUtills.getOkUtills().getSignParamer(map)
        )
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().getApi().pickMarketJob(
                body
            )
        )
            .doOnSubscribe(Consumer { mView?.showLoading() })
            .doFinally(Action { mView?.hideLoading() })
            .subscribe(Consumer { resp ->
                if (resp.result == 0) {
                    mView?.onAcceptJobSuccess(reqCode)
                } else {
                    mView?.onAcceptJobFailed(reqCode)
                }
            }, Consumer { t: Throwable ->
                mView?.hideLoading()
                // A thrown error calls `onAcceptJobFailed` with the same `reqCode` and also
                // reports the error through `loadDataError`.
                mView?.onAcceptJobFailed(reqCode)
                mView?.loadDataError(throwable = t)
            })
        addDisposable(disposableNet)
    }

    /**
     * 请求合同签署状态，结果不做处理
     */
    override fun loadUserInfo() {
        // Sends the same contract-status request as `loadContract` but with an empty success
        // consumer, so only failures change the view.
        val params: MutableMap<String?, Any?> = LinkedHashMap()
        params["nuserId"] = UserInfoUtils.getAccountId()
        params["nuserType"] = UserInfoUtils.getUserType()
        val body = RetrofitClient.getInstance().buildJsonBody(
            OkUtills.getOkUtills().getSignForJavaApi(params)
        )
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().getApi().postBooleanResult(
                JavaApi.ISSIGNRLWYCONTRACT,
                body
            )
        )
            .doOnSubscribe(Consumer { mView?.showLoading() })
            .doFinally(Action { mView?.hideLoading() })
            .subscribe(Consumer { }, Consumer { t: Throwable ->
                mView?.hideLoading()
                mView?.showFailedView(ResourceUtils.getString(R.string.text_net_error))
                mView?.loadDataError(throwable = t)
            })
        addDisposable(disposableNet)
    }

    /**
     * 获取联系合同
     */
    override fun loadJobInfo() {
        val param: MutableMap<String?, Any?> = LinkedHashMap()
        param["nuserId"] = UserInfoUtils.getAccountId()
        param["nuserType"] = UserInfoUtils.getUserType()
        val body = RetrofitClient.getInstance().buildJsonBody(
            OkUtills.getOkUtills().getSignForJavaApi(param)
        )
        // Requests the contract at `JavaApi.GETCONTRACT`; `result` 1 shows it, and any other
        // result shows the server message as a toast.
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().getApi().postContractDetail(
                JavaApi.GETCONTRACT,
                body
            )
        )
            .doOnSubscribe(Consumer { mView?.showLoading() })
            .doFinally(Action { mView?.hideLoading() })
            .subscribe(Consumer { resp: BaseJavaBean<GetContractBean> ->
                if (resp.result == 1) {
                    mView?.showContract(resp.getData())
                } else {
                    ToastUtils2.showShort(resp.message)
                }
            }, Consumer { t: Throwable ->
                mView?.hideLoading()
                mView?.showFailedView(ResourceUtils.getString(R.string.text_net_error))
                mView?.loadDataError(throwable = t)
            })
        addDisposable(disposableNet)
    }

    /**
     * 发送邀请私聊消息，获取邀请竞标信息
     */
    override fun sendJobMessage(jobId: Int, sendUserCode: String) {
        val map: MutableMap<String?, Any?> = LinkedHashMap()
        // Uses the same `invitationReceiver` endpoint as `loadInvitationBid`, but marks the
        // request as a private-chat invitation from `sendUserCode`.
        map["JobID"] = jobId
        map["FromUserCode"] = sendUserCode
        map["IsPrivateChat"] = true
        map["IsInvitation"] = true
        val body = RetrofitClient.getInstance().buildJsonBody(
            OkUtills.getOkUtills().getSignParamer(map)
        )
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().getApi().invitationReceiver(
                body
            )
        )
            .doOnSubscribe(Consumer { mView?.showLoading() })
            .doFinally(Action { mView?.hideLoading() })
            .subscribe(Consumer { resp ->
                mView?.hideLoading()
                // Only success with non-null data reaches `showInvitationReceiverBid`; any other
                // response shows the server message.
                if (resp.isSuccess && resp.getData() != null) {
                    mView?.showInvitationReceiverBid(resp.getData())
                } else {
                    mView?.loadDataError(resp.message)
                }
            }, Consumer { throwable ->
                throwable.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), throwable)
            })
        addDisposable(disposableNet)
    }

    /**
     * 下载工作文件
     * @param jobId
     * @param jobTitle 文件名前缀
     */
    override fun updateJobTitle(jobId: Int, jobTitle: String) {
        // `filePath` is shared between the two `flatMap` stages. The first stage sets it before
        // starting the download, and the second reads it when the response body arrives, so the
        // stages must stay in this order.
        var filePath = ""
        val map: MutableMap<String?, Any?> = LinkedHashMap()
        map["jobId"] = jobId
        if (UserRoles.getRoleLevel() == 2) {
            map["loginCompanyId"] = UserInfoUtils.getUserId()
        } else {
            map["loginUserId"] = UserInfoUtils.getUserId()
        }
        val body = RetrofitClient.getInstance().buildJsonBody(
            OkUtills.getOkUtills().getSignParamer(map)
        )
        // The pipeline runs file-info request → download → save → main-thread callback, with the
        // download progress UI shown on subscribe.
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().getApi().getJobZipFileInfo(
                body
            )
        )
            .doOnSubscribe(Consumer { mView?.showDownloadProgress() })
            .observeOn(Schedulers.io())
            .flatMap { resp: AllWorkFileRespBean ->
                if (resp.result == 1) {
                    // `fileUrl` comes from the zip-info response and supplies both the name suffix
                    // and the download address.
                    val fileUrl = resp.data.fileUrl
                    // 文件名中不能包含 "/"
                    val target = downloadTarget(
                        (if (jobTitle.contains("/")) jobTitle.replace("/", "") else jobTitle) +
                                StringUtils.getFileName(fileUrl)
                    )
                    // A title and URL that sanitize to an invalid name become an `ApiException`
                    // with the download-failed text, which the error consumer shows.
                    if (target == null) {
                        Observable.error<ResponseBody>(
                            ApiErrorHandler.ApiException(ResourceUtils.getString(R.string.text_download_fail), 0)
                        )
                    } else {
                        // Records the target path for the save stage; for example, the title `A/B`
                        // becomes `AB`, followed by the file-name part taken from the URL.
                        filePath = target.absolutePath
                        // The URL is percent-encoded before the download request is made.
                        RetrofitClient.getInstance().getApi().downloadFile(StringUtils.utf8PercentEncode(fileUrl))
                    }
                } else {
                    // Any `result` other than 1 becomes an `ApiException` carrying the server
                    // message, which the error consumer shows if it is not blank.
                    Observable.error<ResponseBody>(ApiErrorHandler.ApiException(resp.message, 0))
                }
            }
            .flatMap { response: ResponseBody ->
                Observable.just(
                    FileUtils.saveStreamToFile(
                        response.byteStream(),
                        filePath
                    )
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(Action { mView?.hideDownloadProgress() })
            .subscribe(Consumer { file: File? ->
                if (file != null) {
                    mView?.onJobFileDownloaded(file)
                } else {
                    mView?.loadDataError(ResourceUtils.getString(R.string.text_download_fail))
                }
            }, Consumer { e: Throwable ->
                e.printStackTrace()
                // An `ApiException` with a non-blank message shows that message; a blank message,
                // or any other throwable, shows the generic download-failed string.
                if (e is ApiErrorHandler.ApiException) {
                    if (!StringUtils.isBlankOrNull(e.msg)) {
                        mView?.loadDataError(e.msg, e)
                    } else {
                        mView?.loadDataError(ResourceUtils.getString(R.string.text_download_fail), e)
                    }
                } else {
                    mView?.loadDataError(ResourceUtils.getString(R.string.text_download_fail), e)
                }
                mView?.hideDownloadProgress()
            })
        addDisposable(disposableNet)
    }

    /**
     * 提交工作步骤，第6步完成后保存服务单文件
     * @param stepNumber
     * @param jobId
     * @param jobServiceSheetFile
     */
    override fun submitServiceSheet(
        stepNumber: Int,
        jobId: Int,
        jobServiceSheetFile: ArrayList<FileListBean>?
    ) {
        // For non-company roles this request uses the key `userId`, not the `loginUserId` used by
        // the other job calls.
        val map: MutableMap<String?, Any?> = LinkedHashMap()
        map["jobId"] = jobId
        if (UserRoles.getRoleLevel() == 2) {
            map["loginCompanyId"] = UserInfoUtils.getUserId()
        } else {
            map["userId"] = UserInfoUtils.getUserId()
        }
        map["stepNum"] = stepNumber
        val body = RetrofitClient.getInstance().buildJsonBody(
            OkUtills.getOkUtills().getSignParamer(map)
        )
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().getApi().addJobProgress(
                body
            )
        )
            .doOnSubscribe(Consumer { mView?.showLoading() })
            .doFinally(Action { mView?.hideLoading() })
            .subscribe(Consumer<CommonRespBean>
            { resp ->
                if (resp.result == 1) {
                    // For example, a successful step 6 with two files calls
                    // `onSubmitServiceSheetSuccess` and then starts downloading both files. Step 6
                    // with a null or empty list, or any other successful step, only reports
                    // success.
                    if (stepNumber == 6) {
                        mView?.onSubmitServiceSheetSuccess()
                        //保存服务单
                        if (jobServiceSheetFile != null && jobServiceSheetFile.size > 0) {
                            saveServiceSheetFiles(jobServiceSheetFile)
                        }
                    } else {
                        mView?.onSubmitServiceSheetSuccess()
                    }
                } else {
                    // A failure passes the server's `result` code and message, so the view can
                    // react to specific codes.
                    mView?.onSubmitServiceSheetFailed(resp.result, resp.message)
                }
            }, Consumer { t: Throwable ->
                mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), t)
                mView?.hideLoading()
            })
        addDisposable(disposableNet)
    }

    /**
     * 下载文件
     * @param fileArr
     */
    override fun uploadFiles(fileArr: List<FileListBean>) {
        // Downloads every file in the list on the I/O scheduler and reports start, completion or
        // error to the view.
        val disposableNet = Observable.just(fileArr)
            .subscribeOn(Schedulers.io())
            .flatMap({ it ->
                val downloadFiles: MutableList<File> = ArrayList()
                for (item in it) {
                    // Items with a blank URL are skipped, as are items whose name `downloadTarget`
                    // rejects (`continue`); neither case fails the batch.
                    if (!StringUtils.isBlankOrNull(item.fileUrl)) {
                        val fileName = item.fileName + StringUtils.getFileName(
                            item.fileUrl
                        )
                        val target = downloadTarget(fileName) ?: continue
                        val fileUrl = StringUtils.utf8PercentEncode(item.fileUrl)
                        // Each download gets its own inner subscription, which is not registered
                        // with `addDisposable`. A failed file is reported to analytics and does
                        // not end the outer stream.
                        RetrofitClient.getInstance().getApi().downloadFile(fileUrl)
                            .subscribe({ response ->
                                val file = FileUtils.saveStreamToFile(
                                    response
                                        .byteStream(),
                                    target
                                        .absolutePath
                                )
                                if (file != null) {
                                    downloadFiles.add(file)
                                }
                            }, { e: Throwable? ->
                                AnalyticsUtils.reportException(
                                    PboApplication.getContext(),
                                    e
                                )
                            })
                    }
                }
                // The list is emitted once, right after the loop finishes, and
                // `onDownloadFilesSuccess` ignores its contents.
                Observable.just<List<File>>(downloadFiles)
            })
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(Consumer { mView?.onDownloadFilesStart() })
            .subscribe(Consumer { files -> mView?.onDownloadFilesSuccess() }) { t -> mView?.onDownloadFilesError(t) }
        addDisposable(disposableNet)
    }

    /**
     * 下载并保存服务单文件
     * @param jobServiceSheetFile
     */
    override fun saveServiceSheetFiles(jobServiceSheetFile: ArrayList<FileListBean>) {
        // Follows the same per-file download loop as `uploadFiles`, but reports through the
        // service-sheet callbacks and `showFilesError`.
        val disposableNet = Observable.just(jobServiceSheetFile)
            .subscribeOn(Schedulers.io())
            .flatMap({ it ->
                val downloadFiles: MutableList<File> = ArrayList()
                for (item in it) {
                    if (!StringUtils.isBlankOrNull(item.fileUrl)) {
                        val fileName = item.fileName + StringUtils.getFileName(
                            item.fileUrl
                        )
                        // A rejected name skips only this file; the rest of the list is still
                        // processed.
                        val target = downloadTarget(fileName) ?: continue
                        val fileUrl = StringUtils.utf8PercentEncode(item.fileUrl)
                        RetrofitClient.getInstance().getApi().downloadFile(fileUrl)
                            .subscribe({ response ->
                                val file = FileUtils.saveStreamToFile(
                                    response
                                        .byteStream(),
                                    target.absolutePath
                                )
                                // Only files that `saveStreamToFile` returns non-null are
                                // collected.
                                if (file != null) {
                                    downloadFiles.add(file)
                                }
                            }, { e: Throwable? ->
                                AnalyticsUtils.reportException(
                                    PboApplication.getContext(),
                                    e
                                )
                            })
                    }
                }
                Observable.just<List<File>>(downloadFiles)
            })
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(Consumer { mView?.onSaveServiceSheetFilesStart() })
            .subscribe(Consumer { files -> mView?.onSaveServiceSheetFilesSuccess() }) { t -> mView?.showFilesError(t) }
        addDisposable(disposableNet)
    }

    /**
     * 下载目录中的目标文件，文件名不能包含路径分隔符或指向目录
     */
    private fun downloadTarget(fileName: String): File? {
        // Strips `/` and the platform separator, so `a/b.pdf` becomes `ab.pdf`. A name that
        // reduces to empty, `.` or `..` (for example `../`) returns null, and callers skip or fail
        // that file.
        val name = fileName.replace("/", "").replace(File.separator, "")
        if (name.isEmpty() || name == "." || name == "..") {
            return null
        }
        // Every download target sits directly in `Constants.FILE_PATH`, so two files that share a
        // sanitized name write to the same path.
        return File(Constants.FILE_PATH, name)
    }
}
