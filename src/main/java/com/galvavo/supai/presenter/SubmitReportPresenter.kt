/*
 * Builds signed JSON requests for a job site and for a job report. loadJobSiteInfo fetches site
 * details and hands them to the view. submitReport runs up to two file uploads before postData
 * sends the report. Along the way the caller's params map is filled with the user code, the report
 * and signature file arrays and, when product images are given, three image URLs, so that same map
 * is what postData signs. Each request's subscription is passed to addDisposable, and loading
 * shows on subscribe and hides when the stream ends.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.SubmitReportContract
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.CommonFileSelectBean
import com.galvavo.supai.model.LeaveConfirmInfoRespBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import io.reactivex.disposables.Disposable

class SubmitReportPresenter : SubmitReportContract.Presenter<SubmitReportContract.SubmitReportView>() {

    override fun loadJobSiteInfo(jobId: Int, progressId: Int) {
        // A linked map keeps jobId, loginUserId and progressId in insertion order when
        // getSignParamer receives them.
        val params = linkedMapOf<String, Any>()
        params["jobId"] = jobId
        params["loginUserId"] = UserInfoUtils.getUserId()
        params["progressId"] = progressId

        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getJobSiteInfo(RetrofitClient.getInstance().buildJsonBody(
            OkUtills.getOkUtills().getSignParamer(params)
        )))
            .doOnSubscribe { disposable: Disposable -> mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe( { bean: BaseBean<LeaveConfirmInfoRespBean.JobSiteInfoBean> ->
                    mView?.hideLoading()
                    // Only result 1 with non-null data counts as success; any other response shows
                    // the server's message instead.
                    if (bean.result == 1 && bean.data != null) {
                        mView?.showJobSiteInfo( bean.data)
                    } else {
                        mView?.showToast( bean.message)
                    }
            }
            , { e: Throwable ->
                    mView?.hideLoading()
                    // Transport or parsing failures land here rather than in the toast branch, and
                    // carry a fixed network-error text.
                    mView?.loadDataError(
                        ResourceUtils.getString2(R.string.text_net_error), e
                    )
                })
        addDisposable(disposable)
    }

    /**
     * Uploads the live and signature files together and splits the returned URLs between the two
     * arrays. It then uploads proList if it has entries and finally posts the report. The failure
     * callbacks only report an upload error and never call postData.
     */
    override fun submitReport(
        proList: List<CommonFileSelectBean>,
        liveFiles: List<CommonFileSelectBean>,
        signFiles: List<CommonFileSelectBean>,
        params: LinkedHashMap<String, Any>
    ) {
        // This writes into the caller's own map, so the key is still there after the call returns.
        params["UserCode"] = UserRoles.getUserCode()

        val files: MutableList<CommonFileSelectBean> = mutableListOf()
        // The split below relies on the upload returning URLs in this same order: live files
        // first, then signature files.
        files.addAll(liveFiles)
        files.addAll(signFiles)

        // number of live files that get uploaded, used to split the returned urls
        val tempFiles = liveFiles.filter { file ->
            (file.type == 2 || file.type == 3) && !StringUtils.isHttpUrl(file.realPath)
        }
        // Example: three live files, one already an http URL and two local type 2 files, give
        // liveSize 2. fileUrls[0] and fileUrls[1] then belong to live files, and the rest to
        // signatures.
        val liveSize = tempFiles.size

        val processFileUrls = { fileUrls: List<String> ->
            if (fileUrls.isNotEmpty()) {
                // urls of the live files come first, then those of the signature files
                params["ReportFileArray"] = mutableListOf<String>().apply {
                    // Files that already have an http URL keep it and come before the newly
                    // uploaded URLs.
                    addAll(liveFiles.filter { file -> StringUtils.isHttpUrl(file.realPath) }.map { it.realPath })
                    // subList needs fileUrls to hold at least liveSize entries, otherwise it
                    // throws IndexOutOfBoundsException.
                    addAll(fileUrls.subList(0, liveSize))
                }
                params["SignatureFileArray"] = mutableListOf<String>().apply {
                    addAll(signFiles.filter { file -> StringUtils.isHttpUrl(file.realPath) }.map { it.realPath })
                    addAll(fileUrls.subList(liveSize, fileUrls.size))
                }
            } else {
                // With no returned URLs, the realPath of every type 2 or 3 file is sent unchanged,
                // whether local or remote.
                params["ReportFileArray"] = mutableListOf<String>().apply {
                    addAll(liveFiles.filter { file -> file.type == 2 || file.type == 3 }.map { it.realPath })
                }
                params["SignatureFileArray"] = mutableListOf<String>().apply {
                    addAll(signFiles.filter { file -> file.type == 2 || file.type == 3 }.map { it.realPath })
                }
            }

            if (proList.isEmpty()) {
                postData(params)
            } else {
                uploadFile(
                    proList,
                    { mView?.showLoading() },
                    { mView?.hideLoading() },
                    { urls: List<String> ->
                        if (urls.isNotEmpty() && urls.size == 3) {
                            // The three URLs map by position to the series, model and
                            // serial-number images; any other count posts the report without these
                            // keys.
                            params["SeriesImgUrl"] = urls[0]
                            params["ModelImgUrl"] = urls[1]
                            params["DeviceSerialNumberImgUrl"] = urls[2]
                        }
                        postData(params)
                    },
                    { throwable: Throwable ->
                        mView?.loadDataError(
                            ResourceUtils.getString2(R.string.text_net_upload_error),
                            throwable
                        )
                    }
                )
            }
        }

        // Starts the chain; processFileUrls runs only once this first upload succeeds.
        uploadFile(
            files,
            { mView?.showLoading() },
            { mView?.hideLoading() },
            processFileUrls,
            { throwable: Throwable ->
                mView?.loadDataError(
                    ResourceUtils.getString2(R.string.text_net_upload_error),
                    throwable
                )
            }
        )
    }

    /**
     * Signs params, sends them as the JSON body of addJobReport, and passes a success to
     * onSubmitSuccess with the result and message. A server-side rejection is shown as
     * message@result.
     */
    private fun postData(params: LinkedHashMap<String, Any>) {
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.addJobReport(RetrofitClient.getInstance().buildJsonBody(OkUtills.getOkUtills().getSignParamer(params))))
            .doOnSubscribe { disposable: Disposable -> mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({ t ->
                    mView?.hideLoading()
                    if (t.isSuccess) {
                        mView?.onSubmitSuccess(
                            t.result,
                            t.message
                        )
                    } else {
                        mView?.showToast(t.message + "@" + t.result)
                    }
                }, { t: Throwable ->
                    t.printStackTrace()
                    mView?.hideLoading()
                    // Unlike the error in loadJobSiteInfo, this message carries a fixed @110
                    // suffix.
                    mView?.loadDataError(
                        ResourceUtils.getString2(R.string.text_net_error) + "@" + 110,
                        t
                    )
                })
        addDisposable(disposable)
    }
}
