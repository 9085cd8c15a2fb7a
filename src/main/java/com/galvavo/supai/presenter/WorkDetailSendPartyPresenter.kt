/*
 * Drives the network calls of a work-order detail screen and reports each outcome to the view.
 * Most methods build a parameter map and pass it through OkUtills getSignParamer. The result is
 * wrapped with buildJsonBody, posted through a RetrofitClient api method and sent through
 * RxSchedulers.applySchedulers. A reply counts as a success only when result is 1, except in
 * selectCoupon, which checks isSuccess; otherwise the server message goes to loadDataError, and
 * most transport errors show text_net_error. Every callback reaches the view through the nullable
 * mView, so a detached view drops the result. updateJobTitle alone chains requests: it fetches zip
 * info, downloads the file and writes it to disk.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.contract.WorkDetailSendPartyContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.ApiErrorHandler
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.AesUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.FileUtils
import com.galvavo.supai.utils.UserInfoUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.ResponseBody

class WorkDetailSendPartyPresenter : WorkDetailSendPartyContract.Presenter<WorkDetailSendPartyContract.WorkDetailSendPartyView>(){

    /**
     * Posts JobNo and UserCode to the confirmInternalJobServiceReport api method and reports
     * either a confirmation or an error.
     */
    override fun queryJobByNo(jobNo: String, userCode: String) {

        val map = mutableMapOf<String, Any>(

            "JobNo" to jobNo,
            "UserCode" to userCode
            )

        // The map goes through getSignParamer, and the value it returns, not the raw map, is what
        // buildJsonBody serializes.
        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        // doOnSubscribe shows the loading indicator; doFinally hides it after success, error or
        // disposal.
        val disposable = RxSchedulers.applySchedulers(
            RetrofitClient.getInstance().api.confirmInternalJobServiceReport(
                RetrofitClient.getInstance().buildJsonBody(signParamer)
            )
        ).doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({ bean ->
                mView?.let {
                    // All three checks must pass for showConfirmSuccess: result is 1, data is
                    // non-null and data.isIsSuccess is true. A failure at any level shows
                    // bean.message through loadDataError.
                    if (bean.result == 1) {
                        if (bean.data!=null){
                            if (bean.data.isIsSuccess){
                                it.showConfirmSuccess(bean.message)
                            }else{
                                it.loadDataError(bean.message)
                            }
                        }else{
                            it.loadDataError(bean.message)
                        }
                    } else {
                        it.loadDataError(bean.message)
                    }
                }
            }, { t ->
                mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), t)
                // On error, hideLoading runs here and again from doFinally, so the view's
                // hideLoading must tolerate repeated calls.
                mView?.hideLoading()
            })
        // The subscription is handed to the inherited addDisposable; this class keeps no reference
        // to it.
        addDisposable(disposable)

    }

    /**
     * Looks up the zip file info for jobId, downloads that file and writes it under
     * Constants.FILE_PATH. jobTitle only supplies the local file name, and the view gets whatever
     * writeToFile returns.
     */
    override fun updateJobTitle(jobId: Int, jobTitle: String) {

        // Assigned inside the first flatMap and read in the second. This works because the write
        // runs only after the download that follows the assignment has emitted.
        var filePath3 : String = ""
        val map = mutableMapOf<String, Any>(

            "jobId" to jobId //Int	工作单ID
        ).apply {
            // A user type of 2 sends the id under loginCompanyId; every other type uses
            // loginUserId. The value is UserInfoUtils.getUserId() in both cases.
            put(
                // 2: company account
                if (UserRoles.getUserType() == 2) {
                    "loginCompanyId"
                } else {
                    "loginUserId"
                },
                UserInfoUtils.getUserId()
            )
        }

        val signParamer = OkUtills.getOkUtills().getSignParamer(map)


        // observeOn(Schedulers.io()) moves both flatMaps, including the file write, onto an io
        // thread. The later observeOn(mainThread) brings the view callbacks back to the main
        // thread.
        val disposable = RxSchedulers.applySchedulers(
            RetrofitClient.getInstance().api.getJobZipFileInfo(
                RetrofitClient.getInstance().buildJsonBody(signParamer)
            )).observeOn(Schedulers.io())
            .flatMap{


            // Any result other than 1 becomes an ApiException that carries the server message,
            // which the error handler below can show.
            if (it.result== 1){
                val fileUrl = it.data.fileUrl
                // Slashes are stripped so the title cannot add directory levels. For example,
                // title "A/B" with a file name of "x.zip" gives "ABx.zip".
                if (jobTitle.contains("/")){
                    filePath3 = jobTitle.replace("/", "")+StringUtils.getFileName(fileUrl)
                }else{
                    filePath3=jobTitle+StringUtils.getFileName(fileUrl)
                }

                // The download requests the percent-encoded URL, while the local name above is
                // taken from the unencoded fileUrl.
                RetrofitClient.getInstance().api.downloadFile(StringUtils.utf8PercentEncode(fileUrl))
            }else{
                Observable.error<ResponseBody>(ApiErrorHandler.ApiException(it.message,0))
            }

            }.flatMap {
                // Reads the downloaded body's byte stream into File(FILE_PATH, filePath3) and
                // emits writeToFile's result to the subscriber.
                Observable.just(
                    FileUtils.writeToFile(it.byteStream(),
                        File(Constants.FILE_PATH, filePath3).absolutePath)

                    )
                }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mView?.showDownloadLoading() }
            .doFinally { mView?.hideDownloadLoading() }
            .subscribe({
                // m0 is the view and it is the emitted write result. A non-null result goes to
                // showUploadedFile; null shows the text_download_fail message.
                mView?.let {m0 ->

                    it?.let {
                        m0.showUploadedFile(it)
                    }?:
                    m0.loadDataError(ResourceUtils.getString(R.string.text_download_fail))
                }
            }, {

                // Only an ApiException with a non-blank msg shows the server text. A blank msg, or
                // any other throwable such as an IO or network error, shows text_download_fail.
                if (it is ApiErrorHandler.ApiException) {
                    if (StringUtils.isBlankOrNull(it.msg)) {
                        mView?.loadDataError(ResourceUtils.getString(R.string.text_download_fail), it)
                    } else {
                        mView?.loadDataError(it.msg, it)
                    }
                } else {
                    mView?.loadDataError(ResourceUtils.getString(R.string.text_download_fail), it)
                }
                // doFinally also calls hideDownloadLoading, so it runs twice on error.
                mView?.hideDownloadLoading()
            })
        addDisposable(disposable)
    }

    /**
     * Delegates to createWorkPayOrder with couponId, amount, jobId and the fixed values 1 and 1,
     * plus four lambdas: show loading, hide loading, error and success. A null throwable gets a
     * fixed Chinese failure text; otherwise the throwable itself goes to the view.
     */
    override fun calcAfterDiscountAmount(amount: String, jobId: Int, couponId: Int) {

        createWorkPayOrder(couponId, amount, 1, jobId, 1, { ->
            mView?.showLoading()
           }, { ->
            mView?.hideLoading()
           }, { t ->
            if (t==null){
                mView?.loadDataError("支付押金失败")
            }else {
                mView?.loadDataError(throwable = t)
            }
        },  {
           // A null response or null payId is reported as payId 0.
           mView?.showPayId(it?.payId ?: 0)
        })
    }

    /**
     * Posts jobId and selectUserId to the getJobProgressList api method. On result 1 with non-null
     * data it passes the data to showAssignUserList.
     */
    override fun assignEngineer(
        jobId: Int,
        selectEngineerId: Int,
        pickJobCompanyId: Int,
        pickJobUserId: Int
    ) {
        val map = mutableMapOf<String, Any>(

            "jobId" to jobId,
            "selectUserId" to selectEngineerId
        ).apply {
            // Zero means "not supplied", so the key is left out. For example, pickJobCompanyId 5
            // and pickJobUserId 0 send jobId, selectUserId and loginCompanyId=5; if both are
            // non-zero, both keys are sent.
            if (pickJobCompanyId != 0) {
                this["loginCompanyId"] =  pickJobCompanyId
            }
            if (pickJobUserId !=0) {
                this["loginUserId"] =  pickJobUserId
            }
        }
        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.applySchedulers(
            RetrofitClient.getInstance().api.getJobProgressList(
                RetrofitClient.getInstance().buildJsonBody(signParamer)
            )
        ).doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({ bean ->
                mView?.hideLoading()
                mView?.let {mm ->
                    if (bean.result == 1 && bean.data != null) {
                        mm.showAssignUserList(bean.data)
                    } else {
                        mm.loadDataError(bean.message)
                    }
                }

            }, { t ->
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), t)
            })
        addDisposable(disposable)

    }

    /**
     * Sends the phone string under the key orgNumber to the axBindPhone api method.
     */
    override fun searchEngineerByPhone(phone: String) {
        val map = mutableMapOf<String, Any>(
            "orgNumber" to phone
        )
        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.applySchedulers(
            RetrofitClient.getInstance().api.axBindPhone(
                RetrofitClient.getInstance().buildJsonBody(signParamer)
            )
        ).doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({
                // hideLoading is called here and again by doFinally.
                mView?.hideLoading()
                mView?.let {mm ->
                    if (it.result == 1 && it.data != null && !StringUtils.isBlankOrNull(it.data.privateNumber)) {
                        mm.showPhoneResult(it.data.privateNumber)
                    } else {
                        mm.loadDataError(it.message)
                    }
                }

            }, {
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), it)
            })
        addDisposable(disposable)
    }

    /**
     * Requests the discounted amount for jobId with the chosen couponId. ApplyOrderId is fixed at
     * 0 and PayBusinessType at 1.
     */
    override fun selectCoupon(couponId: Int, jobId: Int) {
        val map = mutableMapOf<String, Any>(
            "JobId" to jobId,
            "ApplyOrderId" to 0,
            "PayBusinessType" to 1,
            "CouponId" to couponId
        )

        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.applySchedulers(
            RetrofitClient.getInstance().api.getAfterDiscountsAmount(
                RetrofitClient.getInstance().buildJsonBody(signParamer))
        )
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({ bean ->
                mView?.hideLoading()
                mView?.let {
                // This method alone decides success by bean.isSuccess and not by result == 1.
                if (bean.isSuccess && bean.data != null) {
                        it.showAfterDiscountAmount(bean.data)
                } else {
                    it.loadDataError(bean.message)
                }
            }

            }, { t ->
                t.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), t)

            })
        addDisposable(disposable)
    }

    /**
     * Same request and handling as queryJobByNo, but only JobNo is sent.
     */
    override fun loadJobByNo(jobNo: String) {
        val map = mutableMapOf<String, Any>(

           "JobNo" to jobNo
        )

        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.applySchedulers(
            RetrofitClient.getInstance().api.confirmInternalJobServiceReport(
                RetrofitClient.getInstance().buildJsonBody(signParamer)
            )
        ).doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({ bean ->
                mView?.let {
                    if (bean.result== 1){
                        if (bean.data != null) {
                            if (bean.data.isIsSuccess) {
                                it.showConfirmSuccess(bean.message)
                            } else {
                                it.loadDataError(bean.message)
                            }
                        } else {
                            it.loadDataError(bean.message)
                        }
                    }else{
                        it.loadDataError(bean.message)
                    }
                }
            }, { t ->
                mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), t)
                mView?.hideLoading()
            })
        addDisposable(disposable)
    }

    /**
     * Maps the four scores onto the server fields TechnicalLevel, BehaviorLevel,
     * ServiceQualityLevel and ButtjointLevel, and sends Remark unchanged.
     */
    override fun submitEvaluation(jobNo: String, userCode: String, abilityScore: Int, behaviorScore: Int, qualityScore: Int, spServiceScore: Int, Remark: String) {
        val map = mutableMapOf<String, Any>(

            "JobNo" to jobNo,
            "UserCode" to userCode,
            "TechnicalLevel" to abilityScore,
            "BehaviorLevel" to behaviorScore,
            "ServiceQualityLevel" to qualityScore,
            "ButtjointLevel" to spServiceScore,
            "Remark" to Remark
        )

        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.applySchedulers(
            RetrofitClient.getInstance().api.saveJobEvaluation(
                RetrofitClient.getInstance().buildJsonBody(signParamer)
            )
        ).doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({ bean ->
                mView?.hideLoading()
                mView?.let {
                    if (bean.result == 1) {
                       it.showSubmitMessage()
                    }
                    it.loadDataError(bean.message)
                }

            }, { t ->
                mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), t)
                mView?.hideLoading()
            })
        addDisposable(disposable)

    }

    /**
     * Posts the settlement request to jobEndSettlement. On result 1 the view receives payId (0 if
     * absent), the message ("" if null) and the caller's plain payPwd, not the encrypted one.
     */
    override fun payJob(jobId: Int, payPwd: String?) {
        // Typed Any? so the map can hold the encrypted password without a non-null assertion.
        val map = mutableMapOf<String, Any?>(
            "jobId" to jobId //Int	工作单ID
        ).apply {
            put(
                // 2: company account
                if (UserRoles.getUserType() == 2) {
                    "loginCompanyId"
                } else {
                    "loginUserId"
                },
                UserInfoUtils.getUserId()
            )
            // A null payPwd leaves the payPwd key out entirely. Any non-null value, even an empty
            // string, is AES-encrypted and sent.
            payPwd?.let {
                val encrypt = AesUtils.encrypt(it)
                put("payPwd",  encrypt)
            }
        }

        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.applySchedulers(
            RetrofitClient.getInstance().api.jobEndSettlement(
                RetrofitClient.getInstance().buildJsonBody(signParamer)
            )
        ).doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({ bean ->
                mView?.let { mm ->
                    if (bean.result == 1) {
                        mm.showPayResultWithPassword(bean.data?.payId ?: 0, bean.message ?: "", payPwd)
                    } else {
                        mm.loadDataError(bean.message)
                    }
                }

            }, { t ->
                mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), t)
                mView?.hideLoading()
            })
        addDisposable(disposable)
    }

    /**
     * Mirrors payJob but posts to jobAgreePay and reports through showPayResult.
     */
    override fun confirmPayJob(jobId: Int, payPwd: String?) {
        val map = mutableMapOf<String, Any>(
            "jobId" to jobId //Int	工作单ID
        ).apply {
            put(
                // 2: company account
                if (UserRoles.getUserType() == 2) {
                    "loginCompanyId"
                } else {
                    "loginUserId"
                },
                UserInfoUtils.getUserId()
            )
            payPwd?.let {
                val encrypt = AesUtils.encrypt(it)
                put("payPwd",  encrypt)
            }
        }

        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.applySchedulers(
            RetrofitClient.getInstance().api.jobAgreePay(
                RetrofitClient.getInstance().buildJsonBody(signParamer)
            )
        ).doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({ bean ->
                mView?.let { mm ->
                    if (bean.result == 1) {
                        mm.showPayResult(bean.data?.payId?:0, bean.message ?: "", payPwd)
                    } else {
                        mm.loadDataError(bean.message)
                    }
                }

            }, { t ->
                mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), t)
                mView?.hideLoading()
            })
        addDisposable(disposable)
    }
    /**
     * Sends JobNo with the current UserRoles.getUserCode() to the cancelJob api method. On result
     * 1 the server message goes to showCancelMessage.
     */
    override fun loadJobDetailByNo(jobNo: String) {
        val map = mutableMapOf<String, Any>(

            "JobNo" to jobNo
        ).apply {
            put("UserCode", UserRoles.getUserCode())
        }
        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.applySchedulers(
            RetrofitClient.getInstance().api.cancelJob(
                RetrofitClient.getInstance().buildJsonBody(signParamer)
            )
        ).doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({ bean ->
                mView?.let {
                    if (bean.result ==1){
                        it.showCancelMessage(bean.message)
                    }else {
                        it.loadDataError(bean.message)
                    }
                }
            }, { t ->

                mView?.let {
                    // hideLoading is also called by doFinally.
                    it.hideLoading()
                    it.loadDataError(ResourceUtils.getString(R.string.text_net_error), t)
                }

            })
        addDisposable(disposable)

    }

    /**
     * Uses page states instead of the loading dialog: a loading view, then content, empty or
     * failed. No doFinally is attached because every outcome replaces the loading view.
     */
    override fun loadJobDetail(jobId: Int) {
        // Runs synchronously before the request starts, whatever the response turns out to be.
        mView?.showNoPayNeeded()
        val map = mutableMapOf<String, Any>(

            "jobId" to jobId //Int	工作单ID
        ).apply {
            put("UserCode", UserRoles.getUserCode())

        }
        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.applySchedulers(
            RetrofitClient.getInstance().api.getAppSendJobViewInfo(
                RetrofitClient.getInstance().buildJsonBody(signParamer)
            )
        ).doOnSubscribe { mView?.showLoadingView() }
            .subscribe({ bean ->
                mView?.let {m0 ->
                    if (bean.result == 1) {
                        // A result of 1 with null data shows the empty view rather than an error.
                        if (bean.data != null) {
                            m0.showContentView()
                            m0.showWorkDetailData(bean.data)
                        } else {
                            m0.showEmptyView()
                        }
                    } else {
                        m0.showFailedView(bean.message)
                    }
                }

            }, { t ->

                mView?.showFailedView(ResourceUtils.getString(R.string.text_net_error))
                // Besides switching to the failed view, the throwable itself is also passed to
                // loadDataError.
                mView?.loadDataError(throwable = t)

            })
        addDisposable(disposable)
    }
}
