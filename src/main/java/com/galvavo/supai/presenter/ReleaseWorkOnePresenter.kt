/*
 * Builds and sends the network requests behind the first page of releasing or editing a work
 * order, and hands each outcome to the attached view. Every request follows one path: a key-value
 * map is signed by OkUtills, wrapped as a JSON body, sent through the Retrofit api, wrapped by
 * RxSchedulers error handling, and its Disposable is registered with addDisposable. Results reach
 * the view only through the nullable mView, so nothing is delivered while mView is null. The
 * presenter keeps two pieces of state: disposeId, filled when the release config loads, and
 * releaseWorkOneData, filled when the form passes its checks. The config must therefore load
 * before the form is submitted, or DisposeId goes out as 0.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.common.RolePermissionUtil
import com.galvavo.supai.contract.ReleaseWorkOneContract
import com.galvavo.supai.model.CommonFileSelectBean
import com.galvavo.supai.model.ProductInfoBean
import com.galvavo.supai.model.ReleaseWorkOneData
import com.galvavo.supai.model.ReleaseWorkProductReqBean
import com.galvavo.supai.model.ServiceTypeFlexAdapterBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.xhttp.Encrypt
import com.galvavo.supai.xhttp.EncryptParam

/**
 * Extends the contract's presenter, which supplies mView and addDisposable; the two public change
 * methods near the end are not overrides and hold the form-checking flow.
 */
class ReleaseWorkOnePresenter : ReleaseWorkOneContract.Presenter<ReleaseWorkOneContract.ReleaseWorkOneView>() {

    /**
     * Asks for the product domains with IsReturnOtherDomain set. The list reaches
     * onServiceTypesLoaded only when result is 1 and the list is non-empty, so an empty list
     * produces no callback at all, while a transport error passes the network-error text to
     * loadDataError.
     */
    override fun loadIndustryList() {
        val paramsMap = LinkedHashMap<String, Any?>()
        paramsMap["IsReturnOtherDomain"] = true
        val mXSignBean = OkUtills.getOkUtills().getSignParamer(paramsMap)
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api
                .getProductDomains(RetrofitClient.getInstance().buildJsonBody(mXSignBean)))
                .subscribe({
                    if (it.result == 1 && !CollectionUtil.isCollectionEmpty(it.data)) {
                        mView?.onServiceTypesLoaded(
                            it.data!!
                        )
                    }
                }, {
                    mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), it)
                })
        addDisposable(disposableNet)
    }

    /**
     * Encrypts a device parameter of "0" and sends it, with "0" and the app key, to getIndustry. A
     * non-empty list goes to onIndustryListLoaded. On error a null message is passed to
     * loadDataError, whereas most other loaders here pass the network-error text.
     */
    override fun loadServiceTypeTags() {
        val encrypt = Encrypt.getEncryptInstance()
                .getEncryptResult(EncryptParam.getEncryptParam().epDevice("0"))
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api
                .getIndustry("0", PboApplication.appkey, encrypt))
                .subscribe({
                    if (it.result == 1 && !CollectionUtil.isCollectionEmpty(it.data)) {
                        mView?.onIndustryListLoaded(
                            it.data!!
                        )
                    }
                }, {
                    mView?.loadDataError(null, it)
                })
        addDisposable(disposable)
    }

    /**
     * Loads the service stages of one product domain, identified by realmId.
     */
    override fun loadServiceTypesByRealm(realmId: Int, clickPosition: Int) {
        val paramsMap = LinkedHashMap<String, Any?>()
        paramsMap["ProductDomainId"] = realmId
        val mXSignBean = OkUtills.getOkUtills().getSignParamer(paramsMap)
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api
                .getServiceStagesByDomain(RetrofitClient.getInstance().buildJsonBody(mXSignBean)))
                .subscribe({
                    if (it.result == 1 && it.data != null && !CollectionUtil.isCollectionEmpty(it.data!!.lines)) {
                        // Each stage line becomes a ServiceTypeFlexAdapterBean, with the stage id
                        // and name stored in its domainId and domainName fields. clickPosition is
                        // handed back unchanged so the view can match the result to the item that
                        // started the request.
                        val list = ArrayList<ServiceTypeFlexAdapterBean>()
                        it.data!!.lines!!.forEach {
                            val bean = ServiceTypeFlexAdapterBean()
                            bean.domainId = it.serviceStageId
                            bean.domainName = it.serviceStageName
                            bean.description = it.description
                            list.add(bean)
                        }
                        mView?.onServiceTypeItemsLoaded(list, clickPosition)
                    }
                }, {
                    mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), it)
                })
        addDisposable(disposableNet)
    }

    /**
     * Requests the tags of one service stage.
     */
    override fun loadServiceTypeLines(serviceTypeId: Int) {
        val paramsMap = LinkedHashMap<String, Any?>()
        paramsMap["ServiceStageId"] = serviceTypeId
        // Only page 1 with a page size of 5 is requested. The lines reach the view only when
        // result is 1 and the list is non-empty; otherwise nothing is called.
        paramsMap["PageSize"] = 5
        paramsMap["PageNo"] = 1
        val mXSignBean = OkUtills.getOkUtills().getSignParamer(paramsMap)
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api
                .getServiceStageTags(RetrofitClient.getInstance().buildJsonBody(mXSignBean)))
                .subscribe({
                    if (it.result == 1 && it.data != null
                            && !CollectionUtil.isCollectionEmpty(it.data!!.lines)) {
                        mView?.onServiceTypeLinesLoaded(
                            it.data!!.lines!!
                        )
                    }
                }, {
                    // errors are ignored here
                })
        addDisposable(disposableNet)
    }

    /**
     * Sends the release form after making sure every attached file has a remote URL. Without files
     * the params are posted unchanged.
     */
    override fun submitReleaseWorkForm(params: LinkedHashMap<String, Any?>,
                                            haveFile: Boolean,
                                            fileData: ArrayList<CommonFileSelectBean>) {
        if (haveFile) {
            // all is true for an empty list, so haveFile with no files posts an empty FileUrlList
            // and uploads nothing.
            val allHttp = fileData.all {
                StringUtils.isHttpUrl(it.realPath)
            }
            // When every path is already an http URL, nothing is uploaded and the paths are sent
            // as they are.
            if (allHttp) {
                params["FileUrlList"] = fileData.map { it.realPath }
                postSignedParams(params)
            } else {
                // The lambdas passed to uploadFile show loading, hide loading, receive the
                // uploaded URL list and report an upload error. The list lambda hides loading
                // itself before posting.
                uploadFile(fileData,  {
                    mView?.showLoading()
                }, {
                    mView?.hideLoading()
                },  {
                    mView?.hideLoading()
                    // The upload result comes first and the already-remote paths are appended
                    // after it. For files [local A, remote B], FileUrlList is therefore the
                    // upload's URLs followed by B, not the original file order.
                    val resultList = ArrayList<String>()
                    resultList.addAll(it)
                    val httpImgs = fileData.filter {
                        StringUtils.isHttpUrl(it.realPath)
                    }
                    if (!CollectionUtil.isCollectionEmpty(httpImgs)) {
                        for (imgBean in httpImgs) {
                            resultList.add(imgBean.realPath)
                        }
                    }
                    params["FileUrlList"] = resultList
                    postSignedParams(params)
                },  {
                    mView?.hideLoading()
                    mView?.uploadFileError(it)
                })
            }
        } else {
            postSignedParams(params)
        }
    }

    /**
     * Posts the signed form, showing loading for the request's lifetime, and reports the new job
     * id.
     */
    @Deprecated("废弃")
    private fun postSignedParams(paramsMap: LinkedHashMap<String, Any?>) {
        val mXSignBean = OkUtills.getOkUtills().getSignParamer(paramsMap)
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api
                .postSignedForm(RetrofitClient.getInstance().buildJsonBody(mXSignBean)))
                .doOnSubscribe {
                    mView?.showLoading()
                }
                .doFinally {
                    mView?.hideLoading()
                }
                .subscribe({
                    mView?.hideLoading()
                    if (it.result == 1) {
                        if (it.data != null) {
                            // The id arrives as a Double, for example 1024.0, which toInt turns
                            // into 1024. A result of 1 with null data is treated as a failure and
                            // shows the server message.
                            mView?.onJobCreated((it.data as Double).toInt())
                        } else {
                            mView?.loadDataError(it.message)
                        }
                    } else {
                        mView?.loadDataError(it.message)
                    }
                }, {
                    mView?.loadDataError(ResourceUtils.getString(R.string.text_submit_error), it)
                    mView?.hideLoading()
                })
        addDisposable(disposableNet)
    }

    /**
     * Sends the product lines with the user code, disposeId and job type. Success is judged by
     * bean.isSuccess rather than result == 1.
     */
    override fun submitProductLines(productLineList: ArrayList<ReleaseWorkProductReqBean>,
                                        jobType: Int,
                                        disposeId: Int) {
        val paramsMap = LinkedHashMap<String, Any?>()
        val userCode = UserRoles.getUserCode()
        paramsMap["UserCode"] = userCode
        paramsMap["DisposeId"] = disposeId
        paramsMap["JobType"] = jobType
        paramsMap["ProductLineList"] = productLineList
        val mXSignBean = OkUtills.getOkUtills().getSignParamer(paramsMap)
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api
                .submitReleaseWork(RetrofitClient.getInstance().buildJsonBody(mXSignBean)))
                .doOnSubscribe {
                    mView?.showLoading()
                }
                .doFinally {
                    mView?.hideLoading()
                }
                .subscribe({ bean ->
                    mView?.hideLoading()
                    if (bean.isSuccess) {
                        // The change methods assign releaseWorkOneData before calling here, so the
                        // page data is already in place when the view reacts to this success.
                        mView?.onReleaseSuccess()
                    } else {
                        mView?.loadDataError(bean.message)
                    }
                }, {
                    it.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), it)
                })
        addDisposable(disposableNet)
    }

    /**
     * Asks the server whether the brand is contained. Only a result of 1 with data whose
     * isIsContain is true goes to onProductInfoLoaded. Every other outcome, including null data,
     * another result code or a network error, falls back to onProductInfoSaved with the same bean.
     */
    override fun saveProductInfo(params: Map<String, Any?>, productInfoBean: ProductInfoBean) {
        val mXSignBean = OkUtills.getOkUtills().getSignParamer(params)
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api
                .isContainBrand(RetrofitClient.getInstance().buildJsonBody(mXSignBean)))
                .subscribe({
                    if (it.result == 1) {
                        if (it.data != null) {
                            val resultBean = it.data!!
                            if (resultBean.isIsContain) {
                                //存在默认品牌
                                mView?.onProductInfoLoaded(productInfoBean)
                            } else {
                                mView?.onProductInfoSaved(productInfoBean)
                            }
                        } else {
                            mView?.onProductInfoSaved(productInfoBean)
                        }
                    } else {
                        mView?.onProductInfoSaved(productInfoBean)
                    }
                }, {
                    mView?.onProductInfoSaved(productInfoBean)
                })
        addDisposable(disposableNet)
    }

    /**
     * Checks whether a level-one category brand exists for the edited item. isExist true leads to
     * onProductItemEdited. Any other outcome, including failures, goes to onProductItemClicked, so
     * a failed check behaves like an ordinary item click.
     */
    override fun editProductInfo(params: Map<String, Any?>, clickItemBean: ProductInfoBean) {
        val mXSignBean = OkUtills.getOkUtills().getSignParamer(params)
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api
                .isExistProductCategoryLv1Brand(RetrofitClient.getInstance().buildJsonBody(mXSignBean)))
                .subscribe({
                    if (it.result == 1) {
                        if (it.data != null) {
                            val resultBean = it.data!!
                            if (resultBean.isExist) {
                                //产品存在
                                mView?.onProductItemEdited(clickItemBean)
                            } else {
                                mView?.onProductItemClicked(clickItemBean)
                            }
                        } else {
                            mView?.onProductItemClicked(clickItemBean)
                        }
                    } else {
                        mView?.onProductItemClicked(clickItemBean)
                    }
                }, {
                    mView?.onProductItemClicked(clickItemBean)
                })
        addDisposable(disposableNet)
    }

    /**
     * Requests a replace-send job QR code for the current user and job type while loading is
     * shown. A result of 1 with data goes to onQrCodeLoaded; anything else shows the server
     * message.
     */
    override fun loadReleaseWorkDefaults(jobType: Int) {
        val paramsMap = LinkedHashMap<String, Any?>()
        val userCode = UserRoles.getUserCode()
        paramsMap["UserCode"] = userCode
        paramsMap["JobType"] = jobType
        val mXSignBean = OkUtills.getOkUtills().getSignParamer(paramsMap)
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api
                .createReplaceSendJobQrCode(RetrofitClient.getInstance().buildJsonBody(mXSignBean)))
                .doOnSubscribe {
                    mView?.showLoading()
                }
                .doFinally {
                    mView?.hideLoading()
                }
                .subscribe({ bean ->
                    mView?.hideLoading()
                    if (bean.result == 1 && bean.data != null) {
                        mView?.onQrCodeLoaded(bean.data!!)
                    } else {
                        mView?.loadDataError(bean.message)
                    }
                }, {
                    it.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), it)
                })
        addDisposable(disposableNet)
    }

    override fun getReleaseWorkConfig(jurisdictionsCode: Int, isFrom: Int, jobType: Int, isAgainImport: Boolean) {
        val paramsMap: MutableMap<String, Any?> = LinkedHashMap()
        paramsMap["UserCode"] = UserRoles.getUserCode()
        // isFrom == 1 derives PlatformType from jobType. Any other value derives it from
        // jurisdictionsCode, and jobType then plays no part.
        if (isFrom == 1) {
            paramsMap["PlatformType"] = RolePermissionUtil.getReleaseWorkConfigByJobType(jobType)
        }
        else {
            paramsMap["PlatformType"] = RolePermissionUtil.getReleaseWorkConfig(jurisdictionsCode)
        }
        val mXSignBean = OkUtills.getOkUtills().getSignParamer(paramsMap)
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api
                .getAccountJobConfig(RetrofitClient.getInstance().buildJsonBody(mXSignBean)))
                .subscribe({bean ->
                    if (bean.result == 1) {
                        if (bean.data != null) {
                            // disposeId is stored before the view is notified, so a form submitted
                            // from within onReleaseConfigLoaded already carries it. A failed or
                            // empty config leaves the previous value, 0 at first. isAgainImport is
                            // only passed through to the view.
                            disposeId = bean.data!!.getID()
                            mView?.onReleaseConfigLoaded(bean.data!!, isAgainImport)
                        } else {
                            mView?.onGetReleaseWorkConfigFailed(bean.message)
                        }
                    } else {
                        mView?.onGetReleaseWorkConfigFailed(bean.message)
                    }
                }, {
                    mView?.onGetReleaseWorkConfigFailed(ResourceUtils.getString(R.string.text_net_error), it)
                })
        addDisposable(disposableNet)
    }

    override fun loadReplaceSendJobInfo(jobType: Int, jobId: Int) {
        val paramsMap = LinkedHashMap<String, Any?>()
        // A positive jobId looks up that job alone. Zero or a negative value falls back to the
        // current user's job of the given type.
        if (jobId > 0) {
            paramsMap["JobId"] = jobId
        } else {
            val userCode = UserRoles.getUserCode()
            paramsMap["UserCode"] = userCode
            paramsMap["JobType"] = jobType
        }
        val mXSignBean = OkUtills.getOkUtills().getSignParamer(paramsMap)
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api
                .getReplaceSendJob(RetrofitClient.getInstance().buildJsonBody(mXSignBean)))
                .subscribe({ bean ->
                    if (bean.result == 1 && bean.data != null) {
                        mView?.onReplaceJobInfoLoaded(bean.data!!)
                    } else {
                        mView?.onMessageShown(bean.message)
                    }
                }, {
                    // A network failure reaches the view twice: as a shown message with the
                    // network-error text, and through loadDataError with a null message.
                    it.printStackTrace()
                    mView?.onMessageShown(ResourceUtils.getString(R.string.text_net_error))
                    mView?.loadDataError(null, it)
                })
        addDisposable(disposableNet)
    }

    /**
     * Uses the same endpoint as loadReplaceSendJobInfo, queried by user and job type, but also
     * requires replaceSendJobId > 0. A job id of 0 is treated like a missing job and shows the
     * server message instead.
     */
    override fun loadJobQrCode(jobType: Int) {
        val paramsMap = LinkedHashMap<String, Any?>()
        val userCode = UserRoles.getUserCode()
        paramsMap["UserCode"] = userCode
        paramsMap["JobType"] = jobType
        val mXSignBean = OkUtills.getOkUtills().getSignParamer(paramsMap)
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api
                .getReplaceSendJob(RetrofitClient.getInstance().buildJsonBody(mXSignBean)))
                .subscribe({ bean ->
                    if (bean.result == 1 && bean.data != null && bean.data!!.replaceSendJobId > 0) {
                        mView?.onReplaceJobInfoLoaded(bean.data!!)
                    } else {
                        mView?.onMessageShown(bean.message)
                    }
                }, {
                    it.printStackTrace()
                    mView?.onMessageShown(ResourceUtils.getString(R.string.text_net_error))
                    mView?.loadDataError(null, it)
                })
        addDisposable(disposableNet)
    }

    /**
     * The first page's data, built by changeReleaseWorkOne / changeEditReplaceWorkOne; the view
     * hands it to the second page once the product lines are accepted.
     */
    var releaseWorkOneData: ReleaseWorkOneData? = null

    /** The loaded config's id, sent as DisposeId with the product lines. */
    private var disposeId = 0

    /**
     * 发布工单第一步：校验表单并提交产品线
     */
    fun changeReleaseWorkOne(realmId: Int, memo: String, content: String, serviceType: Int,
                             jobFileList: ArrayList<CommonFileSelectBean>, data: List<ProductInfoBean>,
                             releaseTime: String, isNeedFault: Int, isNeedsProduce: Int, isNeedData: Int,
                             isNeedEngineerNumber: Int, engineerCount: String, isEdit: Boolean,
                             replaceSendJobId: Int, isFromEdit: Boolean, industryId: Int) {
        // When checkReleaseWorkOne has shown a failure toast it returns null, and the elvis return
        // stops here, so no request is sent.
        val oneData = checkReleaseWorkOne(memo, content, jobFileList, data, isNeedFault, isNeedsProduce,
                isNeedData, isNeedEngineerNumber, engineerCount, industryId) ?: return
        oneData.jobType = serviceType
        oneData.replaceSendJobId = replaceSendJobId
        oneData.createStartTime = releaseTime
        // releaseWorkOneData is assigned before submitProductLines runs, so it is already set when
        // the success callback arrives.
        releaseWorkOneData = oneData
        oneData.disposeId = disposeId
        submitProductLines(oneData.productLineList, serviceType, disposeId)
    }

    /**
     * 编辑引流派单第一步：校验表单并提交产品线，岗位类型取 jobStatus
     */
    fun changeEditReplaceWorkOne(memo: String, content: String, jobFileList: ArrayList<CommonFileSelectBean>,
                                 data: List<ProductInfoBean>, isNeedFault: Int, isNeedsProduce: Int,
                                 isNeedData: Int, engineerCount: String, isNeedEngineerNumber: Int,
                                 jobStatus: Int, isEdit: Boolean, from: Int, industryId: Int) {
        // Runs the same checks as changeReleaseWorkOne but uses jobStatus as the job type. The
        // replace-send id and start time are not set here.
        val oneData = checkReleaseWorkOne(memo, content, jobFileList, data, isNeedFault, isNeedsProduce,
                isNeedData, isNeedEngineerNumber, engineerCount, industryId) ?: return
        oneData.jobType = jobStatus
        releaseWorkOneData = oneData
        oneData.disposeId = disposeId
        submitProductLines(oneData.productLineList, jobStatus, disposeId)
    }

    /**
     * Checks in screen order and shows only the first failure (flag 1 means required), then builds
     * the first page's data. Returns null when a check fails.
     */
    private fun checkReleaseWorkOne(memo: String, content: String, jobFileList: ArrayList<CommonFileSelectBean>,
                                    data: List<ProductInfoBean>, isNeedFault: Int, isNeedsProduce: Int,
                                    isNeedData: Int, isNeedEngineerNumber: Int, engineerCount: String,
                                    industryId: Int): ReleaseWorkOneData? {
        // Each check runs only when its flag is 1. With flag 0 or 2 the field may be blank.
        if (isNeedFault == 1 && StringUtils.isBlankOrNull(memo)) {
            ToastUtils2.showShort("故障现象不能为空")
            return null
        }
        if (isNeedsProduce == 1 && StringUtils.isBlankOrNull(content)) {
            ToastUtils2.showShort("服务需求描述不能为空")
            return null
        }
        // The list always holds the add placeholder, so one entry means no file.
        if (isNeedData == 1 && jobFileList.size <= 1) {
            ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_live_data_not_be_null))
            return null
        }
        if (isNeedEngineerNumber == 1 && StringUtils.isBlankOrNull(engineerCount)) {
            ToastUtils2.showShort("所需工程师数量不能为空")
            return null
        }
        val productLines = ArrayList<ReleaseWorkProductReqBean>()
        // Only entries whose viewType is 2 become product lines; entries of any other view type
        // are skipped, so a list without them yields an empty ProductLineList.
        for (item in data.filter { it.viewType == 2 }) {
            productLines.add(ReleaseWorkProductReqBean(item.realmId, item.realmName, item.serviceTypeId,
                    item.serviceTypeName, item.equipmentId, item.equipmentName, item.brandId, item.brandName,
                    item.seriesId, item.seriesName, item.equipmentNumber))
        }
        val oneData = ReleaseWorkOneData()
        oneData.productLineList = productLines
        oneData.industryId = industryId
        oneData.symptom = memo
        oneData.content = content
        // Example: isNeedData 1 passed the check above, so a file exists and the result is true.
        // isNeedData 2 with only the placeholder (size 1) gives false, and with one real file
        // (size 2) gives true. Any other flag gives false.
        oneData.isHaveFile = isNeedData == 1 || (isNeedData == 2 && jobFileList.size > 1)
        // A blank engineer count is sent as "0".
        oneData.engineerCount = if (StringUtils.isBlankOrNull(engineerCount)) "0" else engineerCount
        oneData.fileData = jobFileList
        return oneData
    }
}
