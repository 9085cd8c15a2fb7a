/*
 * Presenter for a job-detail screen on the service-receiving side: each public method turns a view
 * request into an HTTP call and sends the reply back to the attached view. Most requests take the
 * same path: build an ordered parameter map, pick loginCompanyId or a user id key by role level,
 * sign the map with OkUtills, wrap it as a JSON body, run it through
 * RxSchedulers.withErrorHandling, show a loading indicator around the call, and register the
 * disposable with addDisposable. The view is reached only through mView with safe calls, so any
 * callback made while mView is null does nothing. Downloaded files are written under
 * Constants.FILE_PATH only after isInsideDir confirms that the target path stays inside that
 * folder.
 */
package com.galvavo.supai.presenter

import android.util.Log
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.WorkDetailServiceReceivePartyContract
import com.galvavo.supai.model.FileListBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.ApiErrorHandler
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.FileUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Keeps no fields of its own; every request reads the account id and role level from UserInfoUtils
 * and UserRoles at call time, so a role change between calls changes which id key is sent.
 */
class WorkDetailServiceReceivePartyPresenter :
    WorkDetailServiceReceivePartyContract.Presenter<WorkDetailServiceReceivePartyContract.WorkDetailServiceReceivePartyView>() {


    /**
     * Posts the account id and user type to JavaApi.ISSIGNRLWYCONTRACT. Unlike the other requests,
     * it signs with getSignForJavaApi instead of getSignParamer and sends no jobId.
     */
    override fun refreshWorkDetail() {
        val params = mapOf(
            "nuserId" to UserInfoUtils.getAccountId(),
            "nuserType" to UserInfoUtils.getUserType()
        )
        val map = OkUtills.getOkUtills().getSignForJavaApi(params)
        val requestBody = RetrofitClient.getInstance().buildJsonBody(map)
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.postBooleanResult(
                JavaApi.ISSIGNRLWYCONTRACT,
                requestBody
            )
        ).doOnSubscribe {
            mView?.showLoading()
        }
            .doFinally {
                mView?.hideLoading()
            }
            .subscribe({
                Log.e("TAG", "isSignRlwyContract: " + it.data)
                // data is cast to Boolean, so this endpoint must return a boolean, and that value
                // alone decides setProgressVisible.
                mView?.setProgressVisible(it.data as Boolean)
            },
                {
                    // hideLoading runs here and again in doFinally, so on failure the view gets it
                    // twice and must tolerate repeated calls.
                    mView?.hideLoading()
                    mView?.showFailedView(ResourceUtils.getString2(R.string.text_net_error))
                    mView?.loadDataError(null, it)
                })

        addDisposable(disposableNet)
    }

    /**
     * Fetches the job's zip file info, downloads the file at the returned URL and saves it under
     * FILE_PATH with a name built from jobTitle. The three steps run as one chain, so a failure at
     * any step reaches the single error handler.
     */
    override fun updateJobTitle(jobId: Int, jobTitle: String) {
        // The first flatMap writes mPath and the second reads it, so the two stages must stay in
        // this order. If the info request fails, the chain errors before mPath is read.
        var mPath: String = ""
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["jobId"] = jobId
        // Role level 2 sends the id as loginCompanyId, and any other level sends it as
        // loginUserId. The same rule appears in most requests below.
        if (UserRoles.getRoleLevel() == 2) {
            params["loginCompanyId"] = UserInfoUtils.getUserId()
        } else {
            params["loginUserId"] = UserInfoUtils.getUserId()
        }
        val signParamer = OkUtills.getOkUtills().getSignParamer(params)
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getJobZipFileInfo(RetrofitClient.getInstance().buildJsonBody(signParamer))
        )
            .doOnSubscribe {
                mView?.showDownloadLoading()
            }
            .observeOn(Schedulers.io())
            .flatMap {
                if (it.result == 1) {
                    val fileUrl = it.data.fileUrl
                    // Slashes are removed so the title cannot add directory levels. For example, a
                    // title of "A/B" becomes "AB" followed by the file name that StringUtils takes
                    // from fileUrl.
                    mPath = if (jobTitle.contains("/")) {
                        jobTitle.replace("/", "") + StringUtils.getFileName(fileUrl)
                    } else {
                        jobTitle + StringUtils.getFileName(fileUrl)
                    }
                    RetrofitClient.getInstance().api.downloadFile(StringUtils.utf8PercentEncode(fileUrl))
                } else {
                    // Any result other than 1 becomes an ApiException that carries the server
                    // message, which the error handler shows if it is not blank.
                    Observable.error(ApiErrorHandler.ApiException(it.message, 0))
                }
            }
            .flatMap { request ->
                val is1 = request.byteStream()
                val file = File(Constants.FILE_PATH, mPath)
                // Rejects a name that resolves outside FILE_PATH. The response stream is closed
                // here because the rejected branch never reads it.
                if (isInsideDir(file, File(Constants.FILE_PATH))) {
                    Observable.just(FileUtils.saveStreamToFile(is1, file.absolutePath))
                } else {
                    is1.close()
                    Observable.error(IllegalArgumentException("Invalid file name"))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                mView?.hideDownloadLoading()
            }
            .subscribe({
                // A null return from saveStreamToFile is reported as a failed download.
                if (it != null) {
                    mView?.showUploadedFile(it)
                } else {
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_download_fail))
                }
            },
                {
                    // An ApiException with a non-blank msg shows the server text. Every other
                    // failure, including one from the path check, shows the generic download-fail
                    // string.
                    if (it is ApiErrorHandler.ApiException) {
                        if (!StringUtils.isBlankOrNull(it.msg)) {
                            mView?.loadDataError(it.msg, it)
                        } else {
                            mView?.loadDataError(ResourceUtils.getString2(R.string.text_download_fail), it)
                        }
                    } else {
                        mView?.loadDataError(ResourceUtils.getString2(R.string.text_download_fail), it)
                    }
                    mView?.hideDownloadLoading()
                })
        addDisposable(disposableNet)

    }

    /**
     * On result 1, the server message goes to showErrorMessage. Any other result sends it to
     * loadDataError.
     */
    override fun loadServiceReceiveInfo(jobId: Int) {
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["jobId"] = jobId
        params["loginCompanyId"] = UserInfoUtils.getUserId()
        val signParamer = OkUtills.getOkUtills().getSignParamer(params)

        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getServiceReceiveInfo(RetrofitClient.getInstance().buildJsonBody(signParamer))
        ).doOnSubscribe {
            mView?.showLoading()
        }
            .doFinally {
                mView?.hideLoading()
            }
            .subscribe({
                if (it.result == 1) {
                    mView?.showErrorMessage(it.message)
                } else {
                    mView?.loadDataError(it.message)
                }
            }, {
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                mView?.hideLoading()
            })
        addDisposable(disposableNet)
    }

    /**
     * Sends the position for the job with no loading indicator. lat and lng are passed as given
     * strings, success is ignored, and only failures reach the view, with a null message.
     */
    override fun reportLocation(
        jobId: Int,
        lat: String,
        lng: String
    ) {
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["userId"] = UserInfoUtils.getUserId()
        params["jobId"] = jobId
        params["lat"] = lat
        params["lng"] = lng
        val signParamer = OkUtills.getOkUtills().getSignParamer(params)

        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.updateEngineerPosition(RetrofitClient.getInstance().buildJsonBody(signParamer))
        ).subscribe({},
                {
                    mView?.loadDataError(null, it)
                })

        addDisposable(disposableNet)
    }

    /**
     * Calls loadReceiveJobDetail and discards the reply, so only errors have a visible effect.
     */
    override fun loadJobDetail(jobId: Int) {
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["jobId"] = jobId
        if (UserRoles.getRoleLevel() == 2) {
            params["loginCompanyId"] = UserInfoUtils.getUserId()
        } else {
            params["loginUserId"] = UserInfoUtils.getUserId()
        }
        val signParamer = OkUtills.getOkUtills().getSignParamer(params)
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.loadReceiveJobDetail(RetrofitClient.getInstance().buildJsonBody(signParamer))
        ).subscribe({
        },
                {
                    mView?.loadDataError(null, it)
                })

        addDisposable(disposableNet)
    }

    /**
     * Used by confirmServiceReceive. It sets one of three view states: content when result is 1
     * and data is present, empty when result is 1 without data, and failed for any other result.
     * In both fallback cases a blank server message is replaced by an empty string.
     */
    private fun loadWorkDetail(jobId: Int) {
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["jobId"] = jobId
        if (UserRoles.getRoleLevel() == 2) {
            params["loginCompanyId"] = UserInfoUtils.getUserId()
        } else {
            params["loginUserId"] = UserInfoUtils.getUserId()
        }
        val signParamer = OkUtills.getOkUtills().getSignParamer(params)
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getAppPickJobInfo(RetrofitClient.getInstance().buildJsonBody(signParamer))
        ).doOnSubscribe {
            mView?.showLoadingView()
        }
            .subscribe({
                if (it.result == 1) {
                    if (it.data != null) {
                        mView?.showContentView()
                        mView?.showWorkInfo(it.data)
                    } else if (!StringUtils.isBlankOrNull(it.message)) {
                        mView?.showEmptyView(it.message)
                    } else {
                        mView?.showEmptyView("")
                    }
                } else if (!StringUtils.isBlankOrNull(it.message)) {
                    mView?.showFailedView(it.message)
                } else {
                    mView?.showFailedView("")
                }
            },
                {
                    // Logs the throwable with a fixed tag before switching to the failed view.
                    Logger.e(it, "\u5de5\u5355\u8be6\u60c5")
                    mView?.showFailedView(ResourceUtils.getString2(R.string.text_net_error))
                    mView?.loadDataError(null, it)
                })
        addDisposable(disposableNet)
    }

    /**
     * Sends the phone as orgNumber to axBindPhone and shows the privateNumber returned for it.
     */
    override fun searchEngineerByPhone(phone: String) {
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["orgNumber"] = phone
        val signParamer = OkUtills.getOkUtills().getSignParamer(params)

        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.axBindPhone(RetrofitClient.getInstance().buildJsonBody(signParamer))
        ).doOnSubscribe {
            mView?.showLoading()
        }
            .doFinally { mView?.hideLoading() }
            .subscribe({
                mView?.hideLoading()
                // A number is shown only when result is 1, data is present and privateNumber is
                // not blank. Any other reply shows the server message.
                if (it.result != 1
                        || it.data == null
                        || StringUtils.isBlankOrNull(it.data?.privateNumber)
                ) {
                    mView?.loadDataError(it.message)
                } else {
                    mView?.showPhoneResult(it.data?.privateNumber ?: "")
                }
            },
                {
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                })
        addDisposable(disposableNet)
    }

    /**
     * Records progress for the given step. At step 6 it can also start downloading the service
     * sheet files.
     */
    override fun submitStepWithFiles(stepNumber: Int, jobId: Int, jobServiceSheetFile: ArrayList<FileListBean>?) {
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["jobId"] = jobId
        // Users below role level 2 are sent as userId here, not as loginUserId as in the other
        // requests.
        if (UserRoles.getRoleLevel() == 2) {
            params["loginCompanyId"] = UserInfoUtils.getUserId()
        } else {
            params["userId"] = UserInfoUtils.getUserId()
        }
        params["stepNum"] = stepNumber
        val signParamer = OkUtills.getOkUtills().getSignParamer(params)
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.addJobProgress(RetrofitClient.getInstance().buildJsonBody(signParamer))
        ).doOnSubscribe {
            mView?.showLoading()
        }
            .doFinally { mView?.hideLoading() }
            .subscribe({
                if (it.result == 1) {
                    // The service sheet files are only fetched after step 6
                    if (stepNumber == 6) {
                        mView?.showSubmitSuccess()
                        // Only a non-null, non-empty list starts the download. An empty list ends
                        // after the success message, the same as other steps.
                        if (jobServiceSheetFile != null && jobServiceSheetFile.size > 0) {
                            uploadServiceSheetFiles(jobServiceSheetFile)
                        }
                    } else {
                        mView?.showSubmitSuccess()
                    }
                } else {
                    mView?.loadDataError(it.message)
                }

            })
            {
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                mView?.hideLoading()
            }
        addDisposable(disposableNet)
    }

    /**
     * Downloads each service sheet file on the io scheduler, saves it under FILE_PATH and then
     * tells the view to show submit progress. This chain's disposable is not passed to
     * addDisposable.
     */
    override fun uploadServiceSheetFiles(jobServiceSheetFile: ArrayList<FileListBean>) {
        val disposableNet = Observable.just(jobServiceSheetFile)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    val files = arrayListOf<File>()
                    for (info in jobServiceSheetFile) {
                        // Entries with a blank fileUrl are skipped. Others are named fileName
                        // followed by the file name StringUtils takes from the URL.
                        if (!StringUtils.isBlankOrNull(info.fileUrl)) {
                            val mPath = info.fileName + StringUtils.getFileName(info.fileUrl)
                            val file = File(Constants.FILE_PATH, mPath)
                            if (!isInsideDir(file, File(Constants.FILE_PATH))) {
                                // An entry whose name escapes FILE_PATH is skipped instead of
                                // failing the whole batch.
                                continue
                            }
                            // Each download gets its own subscription inside the loop. A saved
                            // file is added to files, a null save is dropped, and a failure is
                            // sent to AnalyticsUtils without stopping the loop.
                            RetrofitClient.getInstance().api.downloadFile(StringUtils.utf8PercentEncode(info.fileUrl))
                                    .subscribe({
                                        val is1 = it.byteStream()
                                        val finalFile = FileUtils.saveStreamToFile(is1, file.absolutePath)
                                        if (finalFile != null) {
                                            files.add(finalFile)
                                        }
                                    }, {
                                        AnalyticsUtils.reportError(PboApplication.getContext(), it)
                                    })
                        }
                    }
                    // Emits the files list. The success handler below never reads it and only
                    // calls showSubmitProgress.
                    Observable.just(files)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // showEmptyAction runs when the chain is subscribed, before any download
                    // starts.
                    mView?.showEmptyAction()
                }
                .subscribe({
                    mView?.showSubmitProgress()
                }, {
                    mView?.showDownloadError(it)
                })
    }

    /**
     * Clears the action area first, then reloads the job info through loadWorkDetail.
     */
    override fun confirmServiceReceive(jobId: Int) {
        mView?.showNoAction()
        loadWorkDetail(jobId)
    }

    /**
     * Compares canonical paths, so "." and ".." segments are resolved before the check.
     * canonicalPath can throw IOException.
     */
    private fun isInsideDir(file: File, dir: File): Boolean {
        val base = dir.canonicalPath
        val path = file.canonicalPath
        // Appending the separator keeps a sibling folder from passing a plain prefix test. For
        // example, with base /base, /base2/x fails, /base/x passes, and /base/../etc/x resolves to
        // /etc/x and fails.
        return path == base || path.startsWith(base + File.separator)
    }

    /**
     * Sends the chosen engineer as selectUserId and shows the user list from getJobAssignUsers. A
     * reply counts as success only when result is 1 and data is present.
     */
    override fun assignEngineer(jobId: Int, selectEngineerId: Int) {
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["jobId"] = jobId
        params["selectUserId"] = selectEngineerId
        if (UserRoles.getRoleLevel() == 2) {
            params["loginCompanyId"] = UserInfoUtils.getUserId()
        } else {
            params["loginUserId"] = UserInfoUtils.getUserId()
        }
        val signParamer = OkUtills.getOkUtills().getSignParamer(params)
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getJobAssignUsers(RetrofitClient.getInstance().buildJsonBody(signParamer))
        ).doOnSubscribe {
            mView?.showLoading()
        }
            .doFinally {
                mView?.hideLoading()
            }
            .subscribe({
                mView?.hideLoading()
                if (it.result == 1 && it.data != null) {
                    mView?.showAssignUserList(it.data)
                } else {
                    mView?.loadDataError(it.message)
                }
            }, {
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
            })
        addDisposable(disposableNet)
    }

    /**
     * Calls pickMarketJob and hands reqCode back to the view so it can tell which action answered.
     */
    override fun loadJobAction(jobId: Int, reqCode: Int) {
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["jobId"] = jobId
        if (UserRoles.getRoleLevel() == 2) {
            params["loginCompanyId"] = UserInfoUtils.getUserId()
        } else {
            params["loginUserId"] = UserInfoUtils.getUserId()
        }
        val signParamer = OkUtills.getOkUtills().getSignParamer(params)
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.pickMarketJob(RetrofitClient.getInstance().buildJsonBody(signParamer))
        ).doOnSubscribe {
            mView?.showLoading()
        }
            .doFinally {
                mView?.hideLoading()
            }
            .subscribe({
                // Result 0 calls showRequestCode and any other result calls showRequestResult. A
                // network error also ends in showRequestResult, followed by loadDataError.
                if (it.result == 0) {
                    mView?.showRequestCode(reqCode)
                } else {
                    mView?.showRequestResult(reqCode)
                }
            },
                {
                    mView?.hideLoading()
                    mView?.showRequestResult(reqCode)
                    mView?.loadDataError(null, it)
                })
        addDisposable(disposableNet)
    }

}
