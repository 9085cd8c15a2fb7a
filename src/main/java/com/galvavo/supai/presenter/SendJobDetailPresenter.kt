/*
 * Drives a job-detail screen by turning each view request into one signed network call and routing
 * the reply back to the view. Every method builds a map of request fields, passes it through
 * OkUtills.getSignParamer, wraps the signed result with RetrofitClient.buildJsonBody, and posts it
 * to one API endpoint through RxSchedulers.withErrorHandling. Replies reach the view through the
 * nullable mView, so a missing view turns each callback into a no-op. Most calls bracket the
 * request with showLoading and hideLoading; loadDetail, refreshJob and queryOrderStatus show no
 * loading state, and modifyJobTitle uses onJobClosed and onJobConfirmed instead. A reply counts as
 * a success either when result is 1 or when isSuccess is true, depending on the method.
 */
package com.galvavo.supai.presenter

import android.util.Log
import com.galvavo.supai.R
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.contract.SendJobDetailContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.ApiErrorHandler
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AesUtils
import com.galvavo.supai.utils.FileUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Implements SendJobDetailContract.Presenter for a SendJobDetailView and holds no fields of its
 * own, so each request reads the current user through UserRoles and UserInfoUtils at call time and
 * reports only through the inherited mView.
 */
class SendJobDetailPresenter : SendJobDetailContract.Presenter<SendJobDetailContract.SendJobDetailView>() {
    /**
     * Sends the job number as JobNo to confirmInternalJobServiceReport and reports the outcome as
     * a notice or an error message.
     */
    override fun queryJobDetail(jobNo: String) {
        val newMap = mutableMapOf<String, Any>()
        newMap["JobNo"] = jobNo
        // The signed map returned here, not newMap itself, becomes the JSON body; every method
        // below follows the same order of build map, sign, wrap and send.
        val signParamer = OkUtills.getOkUtills().getSignParamer(newMap)
        val disposable: Disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.confirmInternalJobServiceReport(
                RetrofitClient.getInstance().buildJsonBody(signParamer)
            )
        )
                .doOnSubscribe({
                    // doOnSubscribe shows the spinner as the request starts, and doFinally hides
                    // it after success, error or disposal.
                    mView?.showLoading()
                }).doFinally({
                    mView?.hideLoading()
                })
                .subscribe({
                    // Success needs three checks to pass: result 1, non-null data and
                    // data.isIsSuccess. Any failing check ends in loadDataError with the server
                    // message, so result 1 with isIsSuccess false still shows an error.
                    if (it.result == 1) {
                        if (it.data != null) {
                            if (it.data.isIsSuccess) {
                              mView?.showNotice( it.message)
                            } else {
                                mView?.loadDataError( it.message)
                            }
                        } else {
                            mView?.loadDataError(it.message)
                        }
                    } else {
                        mView?.loadDataError(it.message)
                    }

                },
                        {
                            // Transport or parse failures get the generic network-error text
                            // together with the throwable, not a server message.
                            mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), throwable = it)
                            mView?.hideLoading()
                        })
        // Each method ends by handing its Disposable to the inherited addDisposable.
        addDisposable(disposable)

    }

    /**
     * Creates a pay order through createPayOrder with fixed values: Amount 0, no coupon and no
     * amount note, TradeType 6 and OuterOrderType 1. The job id goes in as OuterOrderId and the
     * given strings as JobPropTypeArray.
     */
    override fun submitAttachments(
        jobId: Int,
        list: List<String>
    ) {
        val newMap = mutableMapOf<String, Any>()
        newMap["Amount"] = 0
        newMap["JobAmountNoteId"] = 0
        newMap["JobPropTypeArray"] = list
        newMap["OuterOrderId"] = jobId
        newMap["OuterOrderType"] = 1
        newMap["TradeType"] = 6
        newMap["UserCouponId"] = 0
        val signParamer = OkUtills.getOkUtills().getSignParamer(newMap)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.createPayOrder(RetrofitClient.getInstance().buildJsonBody(signParamer)))
            .doOnSubscribe {
                mView?.showLoading()
            }
            .doFinally{
                mView?.hideLoading()
            }
            .subscribe({
                mView?.hideLoading()
                // The pay order reaches showPayOrder only when result is 1 and data is present;
                // otherwise the server message goes to loadDataError.
                if (it.result == 1 && it.data != null) {
                    mView?.showPayOrder(it.data)
                }else{
                    mView?.loadDataError( it.message)
                }
            },{
                it.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError( ResourceUtils.getString2(R.string.text_net_error),it)
            })
        addDisposable(disposable)

    }

    /**
     * Makes the same createPayOrder call, with the same reply handling, as submitAttachments, but
     * every field comes from the caller. Amount is sent as the given string, not as a number.
     */
    override fun submitJobFeedback(amount:String,jobAmountNoteId:Int,jobPropTypeArray: List<String>,outerOrderType:Int,outerOrderId:Int,tradeType:Int,userCouponId:Int){
        val newMap = mutableMapOf<String, Any>()
        newMap["Amount"] = amount
        newMap["JobAmountNoteId"] = jobAmountNoteId
        newMap["JobPropTypeArray"] = jobPropTypeArray
        newMap["TradeType"] = tradeType
        newMap["UserCouponId"] = userCouponId
        newMap["OuterOrderType"] = outerOrderType
        newMap["OuterOrderId"] = outerOrderId
        val signParamer = OkUtills.getOkUtills().getSignParamer(newMap)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.createPayOrder(RetrofitClient.getInstance().buildJsonBody(signParamer)))
            .doOnSubscribe {
                mView?.showLoading()
            }
            .doFinally{
                mView?.hideLoading()
            }
            .subscribe({
                mView?.hideLoading()
                if (it.result == 1 && it.data != null) {
                    mView?.showPayOrder(it.data)
                }else{
                    mView?.loadDataError( it.message)
                }
            },{
                it.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError( ResourceUtils.getString2(R.string.text_net_error),it)
            })
        addDisposable(disposable)
    }

    /**
     * Fetches the prop config for the current user code. On isSuccess with data, the data goes to
     * the view's showRequestError. A body that fails those checks produces no callback at all, and
     * only a thrown error reaches loadDataError, with a null message.
     */
    override fun loadDetail() {
        val map = mutableMapOf<String, Any>()
        val userCode = UserRoles.getUserCode()
        map["UserCode"] = userCode

        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getPropConfig(RetrofitClient.getInstance().buildJsonBody(signParamer)))
            .subscribe({
                if (it.isSuccess && it.data!=null){
                    Log.e("TAG", "getPropConfig:成功 " )

                    mView?.showRequestError(it.data)
                }
            }, {
                it.printStackTrace()
                mView?.loadDataError(null,it)
            })
        addDisposable(disposable)

    }

    /**
     * 选择密码支付
     */
    override fun payWithPassword(payId:Int,nodeId:Int,pwd:String){
        // Pays an amount note: nodeId is sent as JobAmountNoteId and payId as PayId. The raw pwd
        // is never put in the map; only the result of AesUtils.encrypt is.
        val newMap = mutableMapOf<String, Any>()
        newMap["PayId"] = payId
        newMap["JobAmountNoteId"] = nodeId
        //密码加密
        val encrypt = AesUtils.encrypt(pwd)
        newMap["PayPwd"] = encrypt

        val signParamer = OkUtills.getOkUtills().getSignParamer(newMap)
        val  disposable: Disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.payJobAmountNote(
            RetrofitClient.getInstance().buildJsonBody(signParamer)))
            .doOnSubscribe({
                mView?.showLoading()
            }).doFinally({
                mView?.hideLoading()
            })
            .subscribe({
                mView?.hideLoading()
                // isSuccess picks the branch here, and both branches use the server message, once
                // as a tip and once as an error.
                if (it.isSuccess) {
                    mView?.showTipMessage(it.message)
                } else {
                   mView?.loadDataError( it.message)
                }
            },
                    {
                        it.printStackTrace()
                        mView?.hideLoading()
                        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), throwable = it)
                    })
        addDisposable(disposable)

    }
    /**
     * Posts to invitationReceiver with the job id, the given code as FromUserCode, and
     * IsPrivateChat and IsInvitation both set to true. A successful body with data goes to
     * showInvitationBid.
     */
    override fun queryUserByCode(jobId:Int, sendUserCode:String) {
        val newMap = mutableMapOf<String, Any>()
        newMap["JobID"] = jobId
        newMap["FromUserCode"] = sendUserCode
        newMap["IsPrivateChat"] = true
        newMap["IsInvitation"] = true

        val signParamer = OkUtills.getOkUtills().getSignParamer(newMap)

        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.invitationReceiver(RetrofitClient.getInstance().buildJsonBody(signParamer)))
            .doOnSubscribe {
                mView?.showLoading()
            }
            .doFinally {
                mView?.hideLoading()
            }
            .subscribe({
                mView?.hideLoading()
                if (it.isSuccess&&it.data!=null) {
                    mView?.showInvitationBid(it.data)

                } else {
                    mView?.loadDataError( it.message)
                }
            }, {
                it.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError( ResourceUtils.getString2(R.string.text_net_error),it)
            })
        addDisposable(disposable)
    }

    /**
     * Posts the job id to getJobDepositDetail and passes the deposit data to showDepositData. No
     * doOnSubscribe is attached, so this call never shows the spinner, though it still hides it
     * when it ends.
     */
    override fun deleteJob(jobId:Int){
        val newMap = mutableMapOf<String, Any>()
        newMap["JobId"] = jobId
        val signParamer = OkUtills.getOkUtills().getSignParamer(newMap)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getJobDepositDetail(RetrofitClient.getInstance().buildJsonBody(signParamer)))
            .doFinally{
                mView?.hideLoading()
            }
            .subscribe({
                mView?.hideLoading()
                // A result other than 1 and a null data field both end as an error with the server
                // message. Only result 1 with data reaches showDepositData.
                if (it.result != 1) {
                    mView?.loadDataError( it.message)
                } else if (it.data != null) {
                    mView?.showDepositData(it.data)
                } else {
                    mView?.loadDataError( it.message)
                }
            },{
                // Failures here use the submit-error text rather than the network-error text the
                // other methods use.
                mView?.loadDataError( ResourceUtils.getString2(R.string.text_submit_error),it)
                mView?.hideLoading()
            })
        addDisposable(disposable)
    }

    /**
     * Downloads the job's zip file and saves it under Constants.FILE_PATH with a name built from
     * the job title. getJobZipFileInfo supplies the URL, downloadFile fetches it,
     * FileUtils.writeToFile stores the body, and the result reaches showFile on the main thread.
     */
    override fun modifyJobTitle(jobId: Int, jobTitle: String) {
        // filePath is set inside the first flatMap and read by the second, so it holds a real name
        // only after getJobZipFileInfo succeeds; the closure depends on that order.
        var filePath = ""
        val newMap = mutableMapOf<String, Any>()
        newMap["jobId"] = jobId
        // Role level 2 sends the user id as loginCompanyId, and any other level sends it as
        // loginUserId; verifyAndPay and payJobAmount use the same rule.
        if (UserRoles.getRoleLevel()==2){
            newMap["loginCompanyId"] = UserInfoUtils.getUserId()
        }else{
            newMap["loginUserId"] = UserInfoUtils.getUserId()
        }
        val signParamer = OkUtills.getOkUtills().getSignParamer(newMap)

        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getJobZipFileInfo(RetrofitClient.getInstance().buildJsonBody(signParamer)))
            .observeOn(Schedulers.io())
            .flatMap {
                if (it.result == 1) {
                    val url = it.data.fileUrl
                    // "/" in the title would be read as a directory separator
                    val strippedTitle =
                        if (jobTitle.contains("/")) jobTitle.replace("/", "") else jobTitle
                    // Example: the title "Q3/Plan" and a file name of "a.zip" from getFileName
                    // give filePath "Q3Plana.zip", with the title and the file name joined
                    // directly.
                    val fileName = StringUtils.getFileName(url)
                    filePath = strippedTitle + fileName
                    // The URL is percent-encoded by StringUtils.utf8PercentEncode before the
                    // download request is made.
                    RetrofitClient.getInstance().api.downloadFile(StringUtils.utf8PercentEncode(url))
                } else {
                    // A result other than 1 becomes an ApiException that carries the server
                    // message and code 0, which the error callback below recognises by type.
                    Observable.error(ApiErrorHandler.ApiException(it.message, 0))
                }
            }

            .flatMap {
                // it is the download's response body. Its byteStream is written to
                // FILE_PATH/filePath, and the writer's return value travels on as the stream item.
                Observable.just(

                    FileUtils.writeToFile(
                        it.byteStream(),
                        File(Constants.FILE_PATH, filePath).absolutePath
                    )
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{
                // onJobClosed fires at subscription and pairs with onJobConfirmed in doFinally,
                // taking the place of showLoading and hideLoading for this flow.
                mView?.onJobClosed()
            }
            .doFinally{
                mView?.onJobConfirmed()
            }
            .subscribe({
                // A null from writeToFile is reported as a download failure instead of reaching
                // showFile.
                if (it != null) {
                    mView?.showFile(it)
                } else {
                    mView?.loadDataError( ResourceUtils.getString2(R.string.text_download_fail))
                }

            }, {
                // An ApiException with a non-blank msg shows that server message. A blank msg, or
                // any other throwable, falls back to the download-failure text.
                if (it is ApiErrorHandler.ApiException) {
                    if (!StringUtils.isBlankOrNull(it.msg)) {
                        mView?.loadDataError( it.msg,it )
                    } else {
                        mView?.loadDataError( ResourceUtils.getString2(R.string.text_download_fail),it)
                    }
                } else {
                    mView?.loadDataError( ResourceUtils.getString2(R.string.text_download_fail),it)
                }

                mView?.onJobConfirmed()
            })
        addDisposable(disposable)
    }

    /**
     * Loads the job's view info from getAppSendJobViewInfo using JobId and the current user code.
     * Success goes to showJobDetail; any failure, from the body or from the network, calls
     * showFailedView with an empty string before the error message.
     */
    override fun confirmJob(jobId: Int) {
        val newMap = mutableMapOf<String, Any>()
        newMap["JobId"] = jobId
        val userCode = UserRoles.getUserCode()
        newMap["UserCode"] = userCode

        val signParamer = OkUtills.getOkUtills().getSignParamer(newMap)

        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getAppSendJobViewInfo(RetrofitClient.getInstance().buildJsonBody(signParamer)))
            .doOnSubscribe {
                mView?.showLoading()
            }
            .doFinally{
                mView?.hideLoading()
            }
            .subscribe({
              if (it.result==1&&it.data!=null){
                  mView?.showJobDetail(it.data)
              }else{
                  mView?.showFailedView("")
                  mView?.loadDataError(it.message)
              }
                mView?.hideLoading()
            },{
                mView?.showFailedView("")
                it.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError( ResourceUtils.getString2(R.string.text_net_error),it)
            })
        addDisposable(disposable)


    }

    /**
     * Makes the same request, with the same failure handling, as confirmJob, but delivers the data
     * to showJobInfo instead of showJobDetail.
     */
    override fun closeJob(jobId: Int) {
        val newMap = mutableMapOf<String, Any>()
        newMap["JobId"] = jobId
        val userCode = UserRoles.getUserCode()
        newMap["UserCode"] = userCode

        val signParamer = OkUtills.getOkUtills().getSignParamer(newMap)

        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getAppSendJobViewInfo(RetrofitClient.getInstance().buildJsonBody(signParamer)))
            .doOnSubscribe {
                mView?.showLoading()
            }
            .doFinally{
                mView?.hideLoading()
            }
            .subscribe({
                if (it.result==1&&it.data!=null){
                    mView?.showJobInfo(it.data)
                }else{
                    mView?.showFailedView("")
                    mView?.loadDataError(it.message)
                }
                mView?.hideLoading()
            },{
                it.printStackTrace()
                mView?.hideLoading()
                mView?.showFailedView("")
                mView?.loadDataError( ResourceUtils.getString2(R.string.text_net_error),it)
            })
        addDisposable(disposable)
    }

    /**
     * Posts to getJobProgressList. clickItemPosition is not sent; it is handed back unchanged with
     * the result to showAssignUsers.
     */
    override fun selectEngineer(jobId: Int,selectEngineerId:Int,pickJobCompanyId:Int,pickJobUserId:Int,clickItemPosition:Int) {
        val newMap = mutableMapOf<String, Any>()
        newMap["jobId"] = jobId
        newMap["selectUserId"] = selectEngineerId
        // Zero means absent here: loginCompanyId and loginUserId are added only when non-zero, so
        // passing 0 for both sends neither field.
        if (pickJobCompanyId != 0) newMap["loginCompanyId"] = pickJobCompanyId
        if (pickJobUserId != 0) newMap["loginUserId"] = pickJobUserId


        val signParamer = OkUtills.getOkUtills().getSignParamer(newMap)

        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getJobProgressList(RetrofitClient.getInstance().buildJsonBody(signParamer)))
            .doOnSubscribe {
                mView?.showLoading()
            }
            .doFinally{
                mView?.hideLoading()
            }
            .subscribe({
                mView?.hideLoading()
                if (it.result==1&&it.data!=null){
                    mView?.showAssignUsers(it.data,clickItemPosition)
                }else{
                    mView?.loadDataError(it.message)
                }
            },{
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error),it)
            })
        addDisposable(disposable)

    }

    /**
     * Creates a pay order for the job, with OuterOrderType fixed at 1 and the caller's trade type,
     * coupon and amount note. On success, only payId and isGoPay from the reply, plus the nodeId
     * passed in, reach showPayResult.
     */
    override fun payDeposit(amount:String,jobId: Int,couponId:Int,nodeId:Int,tradeType:Int) {
        val newMap = mutableMapOf<String, Any>()
        newMap["Amount"] = amount
        newMap["OuterOrderType"] = 1

        newMap["OuterOrderId"] = jobId
        newMap["TradeType"] =tradeType
        newMap["UserCouponId"] = couponId
        newMap["JobAmountNoteId"] = nodeId
        val signParamer = OkUtills.getOkUtills().getSignParamer(newMap)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.createPayOrder(RetrofitClient.getInstance().buildJsonBody(signParamer)))
            .doOnSubscribe {
                mView?.showLoading()
            }
            .doFinally{
                mView?.hideLoading()
            }
            .subscribe({
                mView?.hideLoading()
                if (it.result == 1 && it.data != null) {
                    mView?.showPayResult(it.data.payId, it.data.isGoPay,nodeId)
                }else{
                    mView?.loadDataError( it.message)
                }
            },{
                it.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError( ResourceUtils.getString2(R.string.text_net_error),it)
            })
        addDisposable(disposable)

    }

    /**
     * Delegates to the inherited createWorkPayOrder with OuterOrderType 1 and TradeType 1 fixed.
     * It passes four lambdas in order: show loading, hide loading, an error handler and a success
     * handler.
     */
    override fun createPayOrder(amount: String, jobId: Int, couponId: Int) {
        val outerOrderType = 1
        val outerOrderId = jobId
        val tradeType = 1
        createWorkPayOrder(couponId, amount, outerOrderType, outerOrderId, tradeType, {
            mView?.showLoading()
        },{
            mView?.hideLoading()

        },{
            // A null throwable gets a fixed error message; a non-null one is passed on with a null
            // message.
            if (it == null) {
                mView?.loadDataError("支付押金失败")
            }else{

                mView?.loadDataError(null,throwable = it)
            }
        },{
            // A null order yields payId 0.
            mView?.showPaySuccess(it?.payId ?: 0)
        })
    }

    /**
     * Posts the job id to operateJob and reports only whether isSuccess was true: onDataLoaded on
     * success and the server message otherwise. No reply data is used.
     */
    override fun loadAssignUsers(jobId: Int) {
        val newMap = mutableMapOf<String, Any>()
        newMap["JobId"] = jobId

        val signParamer = OkUtills.getOkUtills().getSignParamer(newMap)

        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.operateJob(RetrofitClient.getInstance().buildJsonBody(signParamer)))
            .doOnSubscribe {
                mView?.showLoading()
            }
            .doFinally{
                mView?.hideLoading()
            }
            .subscribe({
                mView?.hideLoading()
                if (it.isSuccess){
                    mView?.onDataLoaded()
                }else{
                    mView?.loadDataError(it.message)
                }
            },{
                it.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError( ResourceUtils.getString2(R.string.text_net_error),it)
            })
        addDisposable(disposable)

    }

    /**
     * Asks getAfterDiscountsAmount for the discounted tail amount. ApplyOrderId is always 0, and
     * PayBusinessType is 3 when isPayNewB2bProjectTailAmount is true, otherwise 1; for example,
     * false with coupon 5 sends PayBusinessType 1 and CouponId 5.
     */
    override fun payTailAmount(couponId:Int,jobId:Int,isPayNewB2bProjectTailAmount:Boolean) {
        val newMap = mutableMapOf<String, Any>()
        newMap["JobId"] = jobId
        newMap["ApplyOrderId"] = 0
        if (isPayNewB2bProjectTailAmount){
            newMap["PayBusinessType"] =3
        }else{
            newMap["PayBusinessType"] =1
        }

        newMap["CouponId"] = couponId


        val signParamer = OkUtills.getOkUtills().getSignParamer(newMap)

        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getAfterDiscountsAmount(RetrofitClient.getInstance().buildJsonBody(signParamer)))
            .doOnSubscribe {
                mView?.showLoading()
            }
            .doFinally{
                mView?.hideLoading()
            }
            .subscribe({
                mView?.hideLoading()
                if (it.isSuccess&&it.data!=null){

                    mView?.showDiscountAmount(it.data)
                }else{
                    mView?.loadDataError(it.message)
                }
            },{
                it.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError( ResourceUtils.getString2(R.string.text_net_error),it)
            })
        addDisposable(disposable)

    }

    /**
     * Records a member-rights use through addMemberRightsRecord, with ContentType 1 and RightsType
     * 2 for the job id. No loading state is shown and a successful reply is ignored, so only a
     * thrown error reaches the view, with a null message.
     */
    override fun refreshJob(jobId: Int) {
        val map = mutableMapOf<String, Any>()
        map.put("UserCode",UserRoles.getUserCode())
        map.put("ContentId",jobId)
        map.put("ContentType",1)
        map.put("RightsType",2)
        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = com.galvavo.supai.retrofit.RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.addMemberRightsRecord(
                RetrofitClient.getInstance().buildJsonBody(signParamer)
            )
        ).subscribe({

        },{
            it.printStackTrace()
            mView?.loadDataError(null,it)
        })
        addDisposable(disposable)
    }
    /**
     * Reads the contract status for the job and apply order. On success the reply's result code,
     * not its data, is passed to showJobId. A body that fails isSuccess or has null data produces
     * no callback.
     */
    override fun queryOrderStatus(jobId:String, applyOrderId:String,contractType:Int) {
        val newMap = mutableMapOf<String, Any>()
        newMap["JobId"] = jobId
        newMap["ApplyOrderId"] = applyOrderId
        newMap["ContractType"] = contractType

        val signParamer = OkUtills.getOkUtills().getSignParamer(newMap)

        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getContractStatus(RetrofitClient.getInstance().buildJsonBody(signParamer)))
            .subscribe({
                if (it.isSuccess&&it.data!=null){
                    Log.e("TAG", "getPropConfig:成功 " )

                    mView?.showJobId(it.result)
                }
            },{
                it.printStackTrace()
                mView?.loadDataError(null,it)
            })
        addDisposable(disposable)


    }

    /**
     * Settles the job through jobEndSettlement. The password is encrypted and sent only when
     * payPwd is non-null, so an empty string is still encrypted and sent.
     */
    override fun verifyAndPay(jobId: Int, payPwd: String?) {
        val newMap = mutableMapOf<String, Any>()
        newMap["jobId"] = jobId
        if (UserRoles.getRoleLevel()==2){
            newMap["loginCompanyId"] = UserInfoUtils.getUserId()
        }else{
            newMap["loginUserId"] = UserInfoUtils.getUserId()
        }
        if (payPwd!=null){
            //密码加密
            val encrypt = AesUtils.encrypt(payPwd)
            newMap["payPwd"] = encrypt
        }

        val signParamer = OkUtills.getOkUtills().getSignParamer(newMap)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.jobEndSettlement(RetrofitClient.getInstance().buildJsonBody(signParamer)))
            .doOnSubscribe {
                mView?.showLoading()
            }
            .doFinally{
                mView?.hideLoading()
            }
            .subscribe({
                if (it.result==1){
                    // result 1 alone counts as success here. A null data gives payId 0, a null
                    // message gives "", and the plain payPwd the caller passed is handed back to
                    // the view.
                    mView?.showPayPasswordResult(it.data?.payId ?:0,it.message?:"",payPwd)
                }else{
                    mView?.loadDataError(it.message)

                }
            },{
                mView?.loadDataError( ResourceUtils.getString2(R.string.text_net_error),it)
                mView?.hideLoading()
            })
        addDisposable(disposable)
    }

    /**
     * Agrees to payment through jobAgreePay with the selected coupon, using the same role-based id
     * rule as modifyJobTitle.
     */
    override fun payJobAmount(
        jobId: Int,
        payPwd: String?,
        selectCouponId: Int
    ) {
        val newMap = mutableMapOf<String, Any>()
        newMap["jobId"] = jobId
        //选择优惠劵
        newMap["couponId"] = selectCouponId
        if (UserRoles.getRoleLevel() == 2) {
            newMap["loginCompanyId"] = UserInfoUtils.getUserId()
        } else {
            newMap["loginUserId"] = UserInfoUtils.getUserId()
        }
        // Unlike verifyAndPay, the password is left out whenever StringUtils.isBlankOrNull reports
        // it blank or null, so an empty string is not sent.
        if (!StringUtils.isBlankOrNull(payPwd)) newMap["payPwd"] =  AesUtils.encrypt(payPwd)
        val signParamer = OkUtills.getOkUtills().getSignParamer(newMap)
        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.jobAgreePay(
                RetrofitClient.getInstance().buildJsonBody(
                    signParamer
                )
            )
        )
            .doOnSubscribe {
                mView?.showLoading()
            }
            .doFinally {
                mView?.hideLoading()
            }
            .subscribe({
                if (it.result == 1) {
                    // On result 1 the reply goes to the view's showPayPasswordFailure, with payId
                    // 0 and "" as defaults when data or message is null.
                    mView?.showPayPasswordFailure(it.data?.payId ?: 0, it.message ?: "",payPwd)
                } else {
                    mView?.loadDataError(it.message)

                }
            }, {

                mView?.loadDataError(
                    ResourceUtils.getString2(R.string.text_net_error),
                    it
                )
                mView?.hideLoading()
            })
        addDisposable(disposable)


    }

    /**
     * Posts the job id to submitJobRequest; on isSuccess, only the server message reaches
     * showPayMessage.
     */
    override fun loadAfterDiscount(jobId: Int) {
        val newMap = mutableMapOf<String, Any>()
        newMap["JobId"] = jobId

        val signParamer = OkUtills.getOkUtills().getSignParamer(newMap)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.submitJobRequest(RetrofitClient.getInstance().buildJsonBody(signParamer)))
            .doOnSubscribe {
                mView?.showLoading()
            }
            .doFinally{
                mView?.hideLoading()
            }
            .subscribe({
                mView?.hideLoading()
                if (it.isSuccess){
                    mView?.showPayMessage(it.message)
                }else{
                    mView?.loadDataError(it.message)
                }
            },{
                it.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError( ResourceUtils.getString2(R.string.text_net_error),it)
            })
        addDisposable(disposable)
    }

    /**
     * 提交评分
     */
    override fun submitScore(jobNo:String, userCode:String, abilityScore:Int, behaviorScore:Int, qualityScore:Int, spServiceScore:Int, remak:String) {
        // Saves the evaluation through saveJobEvaluation. The four scores are sent as given, with
        // no range check here, and userCode is the caller's value rather than the current user
        // from UserRoles.
        val newMap = mutableMapOf<String, Any>()
        //工单单号
        newMap["JobNo"] = jobNo
        newMap["UserCode"] = userCode
        //专业能力
        newMap["TechnicalLevel"] = abilityScore
        //人品行为
        newMap["BehaviorLevel"] = behaviorScore
        //服务质量
        newMap["ServiceQualityLevel"] = qualityScore
        //对接服务
        newMap["ButtjointLevel"] = spServiceScore
        //备注
        newMap["Remark"] = remak

        val signParamer = OkUtills.getOkUtills().getSignParamer(newMap)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.saveJobEvaluation(RetrofitClient.getInstance().buildJsonBody(signParamer)))
            .doOnSubscribe {
                mView?.showLoading()
            }
            .doFinally{
                mView?.hideLoading()
            }
            .subscribe({
                mView?.hideLoading()
                if (it.result==1){
                    mView?.onPayFinished()

                }
                mView?.loadDataError( it.message)
            },{
               mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error),it)
                mView?.hideLoading()
            })
        addDisposable(disposable)

    }


}
