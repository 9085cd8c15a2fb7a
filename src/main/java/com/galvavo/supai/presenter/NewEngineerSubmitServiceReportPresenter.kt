/*
 * Builds signed request bodies for a service-report screen and hands each server reply to the
 * attached view. Every public method follows the same steps: fill a LinkedHashMap, sign it with
 * getSignParamer or getSignForJavaApi, wrap the Retrofit call in RxSchedulers.withErrorHandling,
 * and register the subscription with addDisposable. Most calls show loading on subscribe and hide
 * it in doFinally. Failures go either to loadDataError or to showFailedView plus showError. The ID
 * number that loadDefaults caches under "user_current_cardid" is the one verifyToken later reads,
 * so loadDefaults must succeed before verification can send it.
 */
package com.galvavo.supai.presenter

import android.util.Log
import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.NewEngineerSubmitServiceReportContract
import com.galvavo.supai.model.CommonFileSelectBean
import com.galvavo.supai.model.PersonalBaseInfoBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

/**
 * Presenter for View2. Every view call uses ?., so a reply that arrives after mView has become
 * null does nothing on screen.
 */
class NewEngineerSubmitServiceReportPresenter : NewEngineerSubmitServiceReportContract.Presenter<NewEngineerSubmitServiceReportContract.View2>() {
    /**
     * 工单转换
     */
    override fun assignEngineers(jobId: Int, userIds: ArrayList<Int>, opType: Int) {
        val map = LinkedHashMap<String, Any>()
        // CompanyId is filled from getUserId, not from getAccountId as in loadReportInfo.
        map["CompanyId"] = UserInfoUtils.getUserId()
        map["JobId"] = jobId
        map["UserIdArray"] = userIds
        // opType is passed through unchanged as TransformType.
        map["TransformType"] = opType
        val paramer = OkUtills.getOkUtills().getSignParamer(map)

        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.transformJobEngineer(RetrofitClient.getInstance().buildJsonBody(paramer)))
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe({ t ->
                    mView?.hideLoading()
                    // Only isSuccess decides the branch: success calls onSubmitSuccess, and any
                    // other reply shows the server's message.
                    if (t.isSuccess) {
                        mView?.onSubmitSuccess()
                    } else {
                        mView?.showError(message = t.message)
                    }
                }) { t ->
                    t.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), t)
                }
        addDisposable(disposable)
    }
    /**
     * 手机号与身份证号核验
     */
    override fun verifyToken(token: String) {
        val map = LinkedHashMap<String, Any>()
        val phone = SpUtils.getString("user_current_phone")
        map["phoneNumber"] = phone
        // This key is written by loadDefaults. Until that has succeeded, the stored ID number may
        // be missing or stale.
        val cardId = SpUtils.getString("user_current_cardid")
        map["idNumber"] = cardId

        val signForJavaApi = OkUtills.getOkUtills().getSignForJavaApi(map)
        // The token travels as the third argument with " Bearer " prepended. The body carries only
        // the signed phone and ID number.
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.postUsercheckGov(JavaApi.usercheckGov,
                RetrofitClient.getInstance().buildJsonBody(signForJavaApi), " Bearer $token"))
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe({
                    // The whole response goes to showGovernmentCheck without checking its result
                    // code, so the view must interpret it.
                    mView?.showGovernmentCheck(it)
                }, {
                    mView?.hideLoading()
                    mView?.showFailedView(ResourceUtils.getString(R.string.text_net_error))
                    mView?.showError(throwable = it)
                })
        addDisposable(disposable)
    }

    /**
     * 记录操作
     */
    override fun loadReportInfo(useroperation: String, jobId: String) {
        val map = LinkedHashMap<String, Any>()
        map["UserId"] = UserInfoUtils.getAccountId()
        map["JobId"] = jobId
        map["UserOperation"] = useroperation
        val signForJavaApi = OkUtills.getOkUtills().getSignForJavaApi(map)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.operateJob(RetrofitClient.getInstance().buildJsonBody(signForJavaApi)))
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe({
                    // A reply with result 1 produces no view callback at all. Any other result
                    // only shows a toast with the server message.
                    if (it.result != 1) {
                        ToastUtils2.showShort(it.message)
                    }
                }, {
                    mView?.hideLoading()
                    mView?.showFailedView(ResourceUtils.getString(R.string.text_net_error))
                    mView?.showError(throwable = it)
                })
        addDisposable(disposable)
    }

    /**
     * 提交服务报告参数
     */
    private fun submitReportParams(params: LinkedHashMap<String, Any?>) {
        // Called only from submitReport, after any upload has already written docFileArray into
        // params.
        val paramer = OkUtills.getOkUtills().getSignParamer(params)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.engineerSubmitJobReport(RetrofitClient.getInstance().buildJsonBody(paramer)))
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe({ t ->
                    mView?.hideLoading()
                    // result 1 additionally triggers onEngineersLoaded.
                    if (t.result == 1) {
                        mView?.onEngineersLoaded()
                    }
                    // Runs on both success and failure, so the server message is always shown.
                    mView?.showError(message = t.message)
                }) { t ->
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString(R.string.text_submit_error), t)
                }
        addDisposable(disposable)
    }

    /**
     * 提交服务报告
     */
    override fun submitReport(params: LinkedHashMap<String, Any?>, docFileArray: ArrayList<CommonFileSelectBean>) {
        // uploadPaths copies every attachment, including entries whose realPath is already an http
        // URL. This full list is what goes to uploadFile.
        val uploadPaths = ArrayList<CommonFileSelectBean>()
        uploadPaths.addAll(docFileArray)
        val uploadPaths2 = ArrayList<CommonFileSelectBean>()
        for (item in docFileArray) {
            // uploadPaths2 keeps only type 2 or 3 items with a non-URL path. Its size, len, is how
            // many upload results are copied below.
            if ((item.type == 2 || item.type == 3) && !StringUtils.isHttpUrl(item.realPath)) {
                uploadPaths2.add(item)
            }
        }
        val len = uploadPaths2.size
        // With zero or one attachment, no upload happens and params is submitted without
        // docFileArray being set here.
        if (uploadPaths.size > 1) {
            uploadFile(uploadPaths, {
                mView?.showLoading()
            }, {
                mView?.hideLoading()
            }, { result ->
                if (result.isNotEmpty()) {
                    // 已上传的网络地址在前，新上传的文件地址在后
                    val medias = ArrayList<String>()
                    // Example: two http entries plus three local type-2 files give len 3. medias
                    // then holds the two URLs followed by result[0], result[1] and result[2].
                    for (item in docFileArray) {
                        if (StringUtils.isHttpUrl(item.realPath)) {
                            medias.add(item.realPath)
                        }
                    }
                    for (i in 0 until len){
                        medias.add(result[i])
                    }
                    params["docFileArray"] = medias
                } else {
                    // When the upload returns an empty list, the realPath of every type 2 or 3
                    // item is sent instead, whether local or http.
                    val filePath = ArrayList<String>()
                    for (item in docFileArray) {
                        if (item.type == 2 || item.type == 3) {
                            filePath.add(item.realPath)
                        }
                    }
                    params["docFileArray"] = filePath
                }
                // Submission waits for the upload's success callback so that docFileArray is
                // already in params. The error callback never submits.
                submitReportParams(params)
            }, {
                mView?.loadDataError(ResourceUtils.getString(R.string.text_net_upload_error), it)
            })
        } else {
            submitReportParams(params)
        }
    }

    /**
     * 加载合同详情
     */
    override fun loadContract() {
        val params = LinkedHashMap<String, Any>()
        // The contract is looked up by account id and user type, the same keys checkGovernment
        // sends.
        params["nuserId"] = UserInfoUtils.getAccountId()
        params["nuserType"] = UserInfoUtils.getUserType()
        val paramer = OkUtills.getOkUtills().getSignForJavaApi(params)

        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.postContractDetail(JavaApi.GETCONTRACT, RetrofitClient.getInstance().buildJsonBody(paramer)))
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe({ t ->
                    if (t.result == 1) {
                        // t.data is forwarded without a null check.
                        mView?.showContract(t.data)
                    } else {
                        ToastUtils2.showShort(t.message)
                    }
                }) { t ->
                    mView?.hideLoading()
                    mView?.showFailedView(ResourceUtils.getString(R.string.text_net_error))
                    mView?.showError(throwable = t)
                }
        addDisposable(disposable)
    }

    /**
     * 加载工程师服务报告信息
     */
    override fun loadEngineers(jobId: Int, pickJobSence: Int, userId: Int, isRefresh: Boolean) {
        val params = LinkedHashMap<String, Any>()
        params["jobId"] = jobId
        params["userId"] = userId
        params["pickJobSence"] = pickJobSence
        val paramer = OkUtills.getOkUtills().getSignParamer(params)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getEngineerReportInfo(RetrofitClient.getInstance().buildJsonBody(paramer)))
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe({ t ->
                    mView?.hideLoading()
                    val bean = t.data
                    // Both view paths require result 1 and non-null data. Anything else falls
                    // through to showError with the server message.
                    if (t.result == 1 && bean != null) {
                        // isRefresh picks showDefaultReportInfo. Otherwise showReportInfo receives
                        // the same bean.
                        if (isRefresh) {
                            mView?.showDefaultReportInfo(bean)
                        } else {
                            mView?.showReportInfo(bean)
                        }
                    } else {
                        mView?.showError(message = t.message)
                    }
                }) { t ->
                    t.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), t)
                }
        addDisposable(disposable)
    }

    /**
     * 加载工作日志默认时间
     */
    override fun loadWorkLogTime(jobId: Int, date: String, currentPosition: Int) {
        val params = LinkedHashMap<String, Any>()
        params["jobId"] = jobId
        // Role level 1 sends loginUserId and level 2 sends loginCompanyId, both from getUserId.
        // Any other level sends neither key.
        if (UserRoles.getRoleLevel() == 1) {
            params["loginUserId"] = UserInfoUtils.getUserId()
        } else if (UserRoles.getRoleLevel() == 2) {
            params["loginCompanyId"] = UserInfoUtils.getUserId()
        }
        params["workLogDate"] = date
        val paramer = OkUtills.getOkUtills().getSignParamer(params)
        // There are no loading hooks here. A reply with result other than 1, or with null data, is
        // ignored silently, and errors only reach showError.
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getJobWorkLogDefaultTime(RetrofitClient.getInstance().buildJsonBody(paramer)))
                .subscribe({ t ->
                    if (t.result == 1) {
                        t.data?.let {
                            // currentPosition is passed back unchanged so the view can apply the
                            // time to the row that asked for it.
                            mView?.showWorkLogTime(it, currentPosition)
                        }
                    }
                }) { t ->
                    mView?.showError(throwable = t)
                }
        addDisposable(disposable)
    }

    /**
     * 查询是否已签署合同
     */
    override fun checkGovernment() {

        val params = LinkedHashMap<String, Any>()
        params["nuserId"] = UserInfoUtils.getAccountId()
        params["nuserType"] = UserInfoUtils.getUserType()
        val paramer = OkUtills.getOkUtills().getSignForJavaApi(params)

        // Uses the same account id and user type keys as loadContract, against the
        // ISSIGNRLWYCONTRACT endpoint.
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.postBooleanResult(JavaApi.ISSIGNRLWYCONTRACT, RetrofitClient.getInstance().buildJsonBody(paramer)))
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe({ t ->
                    Log.e("TAG", "isSignRlwyContract: " + t.data)
                    // t.data goes to onSubmitResult whatever the result code, so a failed reply
                    // still reaches the view.
                    mView?.onSubmitResult(t.data)

                }) { t ->
                    mView?.hideLoading()
                    mView?.showFailedView(ResourceUtils.getString(R.string.text_net_error))
                    mView?.showError(throwable = t)
                }
        addDisposable(disposable)
    }

    /**
     * 加载个人基础信息并缓存身份证号
     */
    override fun loadDefaults() {
        val params = LinkedHashMap<String, Any>()
        // Unlike loadContract, nuserId comes from getUserId and nuserType comes from the role
        // level.
        params["nuserId"] = UserInfoUtils.getUserId()
        params["nuserType"] = UserRoles.getRoleLevel()
        val paramer = OkUtills.getOkUtills().getSignForJavaApi(params)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api
                .postPersonalBaseInfo(JavaApi.PERSONAL_USER_BASE_INFO, RetrofitClient.getInstance().buildJsonBody(paramer)))
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe({ t ->
                    mView?.hideLoading()
                    val userBaseBean: PersonalBaseInfoBean? = t.data
                    if (t.isSuccess && userBaseBean != null) {
                        // This stores the ID number that verifyToken later reads back. On failure
                        // nothing is stored and the server message is shown.
                        SpUtils.put("user_current_cardid", userBaseBean.cardid)
                    } else {
                        mView?.showError(message = t.message)
                    }
                }) { t ->
                    t.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), t)
                }
        addDisposable(disposable)
    }
}
