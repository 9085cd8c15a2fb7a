/*
 * Sends a user's certificate records to the server and loads the list of certificate types,
 * reporting each outcome to the attached view through mView. Adding and updating share one path.
 * The image list is checked first, and if any entry is not an http URL the local paths are
 * uploaded with OssUploader on an io thread. The resulting URLs are then written into the request
 * map as certificateurl and certificateurl2, and only then is the map signed and posted by
 * postAddCertificate or postUpdateCertificate. Every request shows loading on subscribe and hides
 * it in doFinally, and every subscription is passed to addDisposable. uploadCertificateImages runs
 * the same upload step alone and hands the URLs to the view.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.AddCertificateContract
import com.galvavo.supai.model.BaseJavaBean
import com.galvavo.supai.model.CertificateTypeResBean
import com.galvavo.supai.model.DataListSelectBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.ApiErrorHandler
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.OssUploader
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserInfoUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 添加证件
 */
class AddCertificatePresenter : AddCertificateContract.Presenter<AddCertificateContract.AddCertificateView>() {

    /**
     * 删除证书
     * @param certificateId 证书id
     */
    override fun deleteCertificate(certificateId: Int) {
        // The server identifies the record to delete by the key pkid.
        val paramsBean: LinkedHashMap<String, Any> = LinkedHashMap()
        paramsBean["pkid"] = certificateId
        // The map is signed with getSignForJavaApi, and it is the signed result, not the raw map,
        // that buildJsonBody turns into the request body.
        val signForJavaApi = OkUtills.getOkUtills().getSignForJavaApi(paramsBean)
        val disposable = RxSchedulers.applySchedulers(RetrofitClient.getInstance().getApi().postJavaRequest(JavaApi.ENGINEER_DELETE_CERTIFICATE, RetrofitClient.getInstance().buildJsonBody(signForJavaApi)))
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe(
                { data: BaseJavaBean<Any> ->
                    mView?.hideLoading()
                    // A response that arrives but is not isSuccess is shown with the server's own
                    // message. Only errors raised by the request stream reach the error lambda
                    // below, which shows the generic network-error string.
                    if (data.isSuccess()) {
                        mView?.showDeleteSuccess()
                    } else {
                        mView?.loadDataError(data.message)
                    }
                },
                { it: Throwable ->
                    it.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                }
            )

        // The subscription is registered with addDisposable, as in every request method of this
        // presenter.
        addDisposable(disposable)
    }

    /**
     * 修改证书
     * @param ：certificateurl     : 证书图片1
     * @param ：certificateurl2     : 证书图片2
     * @param ：certificatetypeid   : 证书类型ID
     * @param ：certificateno       : 证书编号
     * @param ：endtime             : 证书结束时间
     */
    override fun updateCertificate(certificateId: Int, arrUrl: ArrayList<String>, year: String, certificateNo: String, certificateTypeId: Int) {
        // Unlike saveCertificate, the map carries the record's id, which is what makes this an
        // update, and userid is read from UserInfoUtils at call time. The image URLs are filled
        // last because they may only be known after an asynchronous upload.
        val paramsBean: LinkedHashMap<String, Any> = LinkedHashMap()
        paramsBean["certificateno"] = certificateNo
        paramsBean["certificatetypeid"] = certificateTypeId
        paramsBean["endtime"] = year
        paramsBean["id"] = certificateId
        paramsBean["userid"] = UserInfoUtils.getUserId()

        // 图片均为网络地址时直接提交，否则先上传本地图片
        var isAllNet = true
        // The loop stops at the first entry that is not an http URL. An empty list never enters
        // the loop, so isAllNet stays true and the request is sent at once with both URL keys set
        // to empty strings.
        for (it in arrUrl) {
            if (!StringUtils.isHttpUrl(it)) {
                isAllNet = false
                break
            }
        }
        if (isAllNet) {
            // Only the first two entries map to fields. One entry fills certificateurl and empties
            // certificateurl2, two entries fill both, and any other count, for example three URLs,
            // leaves both empty. Blank entries become empty strings rather than being dropped.
            if (arrUrl.size == 1) {
                if (!StringUtils.isBlankOrNull(arrUrl[0])) {
                    paramsBean["certificateurl"] = arrUrl[0]
                } else {
                    paramsBean["certificateurl"] = ""
                }
                paramsBean["certificateurl2"] = ""
            } else if (arrUrl.size == 2) {
                if (!StringUtils.isBlankOrNull(arrUrl[0])) {
                    paramsBean["certificateurl"] = arrUrl[0]
                } else {
                    paramsBean["certificateurl"] = ""
                }
                if (!StringUtils.isBlankOrNull(arrUrl[1])) {
                    paramsBean["certificateurl2"] = arrUrl[1]
                } else {
                    paramsBean["certificateurl2"] = ""
                }
            } else {
                paramsBean["certificateurl"] = ""
                paramsBean["certificateurl2"] = ""
            }
            postUpdateCertificate(paramsBean)
        } else {

            // The whole list is handled in one flatMap so that uploads run one after another on
            // the io scheduler chosen by subscribeOn. The results are delivered on the main thread
            // by observeOn.
            val disposable = Observable.just(arrUrl)
                .flatMap {
                    if (CollectionUtil.isCollectionEmpty(it)) {
                        return@flatMap Observable.error<ArrayList<String>>(ApiErrorHandler.ApiException(ResourceUtils.getString2(R.string.text_net_upload_error), 0))
                    }
                    // Blank entries are skipped, http URLs pass through unchanged, and local paths
                    // are replaced in order by whatever uploadImage returns. uploadImage is called
                    // synchronously, so this block waits for each upload before the next.
                    val filePathList = ArrayList<String>()
                    it.forEach {
                        if (!StringUtils.isBlankOrNull(it)) {
                            if (StringUtils.isHttpUrl(it)) {
                                filePathList.add(it)
                            } else {
                                val model = OssUploader.getInstance().uploadImage(it)
                                filePathList.add(model)
                            }
                        }
                    }
                    // The count check turns any skipped blank entry into a failure. For example,
                    // with ["/sdcard/a.jpg", ""] one path is kept against two inputs, so 1 != 2.
                    // The stream then fails with an ApiException carrying text_net_upload_error,
                    // and the error lambda reports it with the generic network-error string and
                    // the exception attached.
                    if (filePathList.size == it.size) {
                        Observable.just(filePathList)
                    } else {
                        Observable.error<ArrayList<String>>(ApiErrorHandler.ApiException(ResourceUtils.getString2(R.string.text_net_upload_error), 0))
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe(
                    {
                        // This runs on the main thread after every local image has been uploaded.
                        // The same one-or-two-entry rule as the direct branch decides the two URL
                        // keys.
                        if (it.size == 1) {
                            if (!StringUtils.isBlankOrNull(it[0])) {
                                paramsBean["certificateurl"] = it[0]
                            } else {
                                paramsBean["certificateurl"] = ""
                            }
                            paramsBean["certificateurl2"] = ""
                        } else if (it.size == 2) {
                            if (!StringUtils.isBlankOrNull(it[0])) {
                                paramsBean["certificateurl"] = it[0]
                            } else {
                                paramsBean["certificateurl"] = ""
                            }
                            if (!StringUtils.isBlankOrNull(it[1])) {
                                paramsBean["certificateurl2"] = it[1]
                            } else {
                                paramsBean["certificateurl2"] = ""
                            }
                        } else {
                            paramsBean["certificateurl"] = ""
                            paramsBean["certificateurl2"] = ""
                        }
                        // paramsBean is captured by this lambda. Posting starts a second
                        // subscription with its own loading cycle, registered separately with
                        // addDisposable.
                        postUpdateCertificate(paramsBean)

                    },
                    {
                        // An upload failure ends here, and no update request is sent.
                        mView?.hideLoading()
                        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                    }
                )
            addDisposable(disposable)
        }
    }

    /**
     * 加载证书类型
     */
    override fun loadCertificateTypes(type: String) {
        // The lookup is keyed by the fixed CodeName CertificateType plus the caller's type as
        // CodeName2.
        val paramsBean: LinkedHashMap<String, Any> = LinkedHashMap()
        paramsBean["CodeName"] = "CertificateType"
        paramsBean["CodeName2"] = type
        // This request is signed with getSignParamer, not the getSignForJavaApi used by the other
        // requests, and it goes to codeLines rather than postJavaRequest.
        val signParamer = OkUtills.getOkUtills().getSignParamer(paramsBean)
        val disposable = RxSchedulers.applySchedulers(RetrofitClient.getInstance().getApi().codeLines(RetrofitClient.getInstance().buildJsonBody(signParamer)))
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe(
                { data: CertificateTypeResBean ->
                    mView?.hideLoading()
                    // Success requires result 1 and a non-empty list of lines. A result of 1 with
                    // no lines is reported through loadDataError with the server message, just
                    // like a failure.
                    if (data.result == 1 && data.data != null && !CollectionUtil.isCollectionEmpty(data.data.lines)) {
                        var beans = ArrayList<DataListSelectBean>()
                        data.data.lines.forEach {
                            val bean = DataListSelectBean()
                            bean.name = it.codeName1
                            // codeValue is parsed as an Int to become the selection id. A value
                            // such as "A1" makes toInt throw; RxJava 2 routes an exception thrown
                            // in the onNext lambda to the error lambda, so the view receives the
                            // network-error message and no list.
                            bean.id = it.codeValue.toInt()
                            beans.add(bean)
                        }
                        // The view gets one entry per line, in server order, with codeName1 as the
                        // displayed name.
                        mView?.showCertificateTypes(beans)
                    } else {
                        mView?.loadDataError(data.message)
                    }
                },
                { it: Throwable ->
                    it.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                }
            )

        addDisposable(disposable)
    }

    /**
     * 提交证件返回
     * @param ：certificateurl     : 证书图片1
     * @param ：certificateurl2     : 证书图片2
     * @param ：certificatetypeid   : 证书类型ID
     * @param ：certificateno       : 证书编号
     * @param ：endtime             : 证书结束时间
     */
    override fun saveCertificate(arrUrl: ArrayList<String>, year: String, certificateNo: String, certificateTypeId: Int) {
        // This is the same flow as updateCertificate but without an id key, and the finished map
        // goes to postAddCertificate instead.
        val paramsBean: LinkedHashMap<String, Any> = LinkedHashMap()
        paramsBean["certificateno"] = certificateNo
        paramsBean["certificatetypeid"] = certificateTypeId
        paramsBean["endtime"] = year
        paramsBean["userid"] = UserInfoUtils.getUserId()

        // 图片均为网络地址时直接提交，否则先上传本地图片
        var isAllNet = true
        for (it in arrUrl) {
            if (!StringUtils.isHttpUrl(it)) {
                isAllNet = false
                break
            }
        }
        // As in updateCertificate, an empty list or a list made only of http URLs is submitted
        // directly, without touching OssUploader.
        if (isAllNet) {
            if (arrUrl.size == 1) {
                if (!StringUtils.isBlankOrNull(arrUrl[0])) {
                    paramsBean["certificateurl"] = arrUrl[0]
                } else {
                    paramsBean["certificateurl"] = ""
                }
                paramsBean["certificateurl2"] = ""
            } else if (arrUrl.size == 2) {
                if (!StringUtils.isBlankOrNull(arrUrl[0])) {
                    paramsBean["certificateurl"] = arrUrl[0]
                } else {
                    paramsBean["certificateurl"] = ""
                }
                if (!StringUtils.isBlankOrNull(arrUrl[1])) {
                    paramsBean["certificateurl2"] = arrUrl[1]
                } else {
                    paramsBean["certificateurl2"] = ""
                }
            } else {
                paramsBean["certificateurl"] = ""
                paramsBean["certificateurl2"] = ""
            }
            postAddCertificate(paramsBean)
        } else {

            // Reached when at least one entry is not an http URL. That includes a blank entry,
            // which the count check below then rejects.
            val disposable = Observable.just(arrUrl)
                .flatMap {
                    if (CollectionUtil.isCollectionEmpty(it)) {
                        return@flatMap Observable.error<ArrayList<String>>(ApiErrorHandler.ApiException(ResourceUtils.getString2(R.string.text_net_upload_error), 0))
                    }
                    val filePathList = ArrayList<String>()
                    it.forEach {
                        if (!StringUtils.isBlankOrNull(it)) {
                            if (StringUtils.isHttpUrl(it)) {
                                filePathList.add(it)
                            } else {
                                val model = OssUploader.getInstance().uploadImage(it)
                                filePathList.add(model)
                            }
                        }
                    }
                    if (filePathList.size == it.size) {
                        Observable.just(filePathList)
                    } else {
                        Observable.error<ArrayList<String>>(ApiErrorHandler.ApiException(ResourceUtils.getString2(R.string.text_net_upload_error), 0))
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe(
                    {
                        if (it.size == 1) {
                            if (!StringUtils.isBlankOrNull(it[0])) {
                                paramsBean["certificateurl"] = it[0]
                            } else {
                                paramsBean["certificateurl"] = ""
                            }
                            paramsBean["certificateurl2"] = ""
                        } else if (it.size == 2) {
                            if (!StringUtils.isBlankOrNull(it[0])) {
                                paramsBean["certificateurl"] = it[0]
                            } else {
                                paramsBean["certificateurl"] = ""
                            }
                            if (!StringUtils.isBlankOrNull(it[1])) {
                                paramsBean["certificateurl2"] = it[1]
                            } else {
                                paramsBean["certificateurl2"] = ""
                            }
                        } else {
                            paramsBean["certificateurl"] = ""
                            paramsBean["certificateurl2"] = ""
                        }
                        // The add request is posted only after both URL keys hold their final
                        // values.
                        postAddCertificate(paramsBean)
                    },
                    {
                        // An upload failure stops here, and no add request is sent.
                        mView?.hideLoading()
                        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                    }
                )
            addDisposable(disposable)
        }
    }

    /**
     * 上传证件照片
     */
    override fun uploadCertificateImages(arrUrl: ArrayList<String>) {
        // Unlike the save and update paths, an empty list does reach this flatMap. It fails at
        // once with the upload error rather than producing an empty result.
        val disposable = Observable.just(arrUrl)
            .flatMap {
                if (CollectionUtil.isCollectionEmpty(it)) {
                    return@flatMap Observable.error<ArrayList<String>>(ApiErrorHandler.ApiException(ResourceUtils.getString2(R.string.text_net_upload_error), 0))
                }
                val filePathList = ArrayList<String>()
                it.forEach {
                    if (!StringUtils.isBlankOrNull(it)) {
                        if (StringUtils.isHttpUrl(it)) {
                            filePathList.add(it)
                        } else {
                            val model = OssUploader.getInstance().uploadImage(it)
                            filePathList.add(model)
                        }
                    }
                }
                // The same size rule applies: any blank entry makes the whole upload fail, even if
                // the other images were already uploaded.
                if (filePathList.size == it.size) {
                    Observable.just(filePathList)
                } else {
                    Observable.error<ArrayList<String>>(ApiErrorHandler.ApiException(ResourceUtils.getString2(R.string.text_net_upload_error), 0))
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe(
                {
                    // The view receives the list in input order, with local paths replaced by the
                    // uploaded results and http URLs unchanged.
                    mView?.showUploadedUrls(it)
                },
                {
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                }
            )
        addDisposable(disposable)
    }

    /**
     * 新增证书
     */
    private fun postAddCertificate(params: LinkedHashMap<String, Any>) {
        // Signing happens here, after the caller has written the image URLs, so getSignForJavaApi
        // sees every key of the final map.
        val signForJavaApi = OkUtills.getOkUtills().getSignForJavaApi(params)
        val disposable = RxSchedulers.applySchedulers(RetrofitClient.getInstance().getApi().postJavaRequest(JavaApi.ENGINEER_ADD_CERTIFICATE, RetrofitClient.getInstance().buildJsonBody(signForJavaApi)))
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe(
                { data: BaseJavaBean<Any> ->
                    mView?.hideLoading()
                    // Only a successful add shows the add-success view.
                    if (data.isSuccess()) {
                        // The add-success view is shown without any data from the response body.
                        mView?.showAddSuccess()
                    } else {
                        mView?.loadDataError(data.message)
                    }
                },
                { it: Throwable ->
                    it.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                }
            )

        addDisposable(disposable)
    }

    /**
     * 修改证书
     */
    private fun postUpdateCertificate(params: LinkedHashMap<String, Any>) {
        // As in postAddCertificate, the map is signed only now, so the id, userid and both image
        // URLs are all present when getSignForJavaApi reads it.
        val signForJavaApi = OkUtills.getOkUtills().getSignForJavaApi(params)
        val disposable = RxSchedulers.applySchedulers(RetrofitClient.getInstance().getApi().postJavaRequest(JavaApi.ENGINEER_UPDATE_CERTIFICATE, RetrofitClient.getInstance().buildJsonBody(signForJavaApi)))
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe(
                { data: BaseJavaBean<Any> ->
                    mView?.hideLoading()
                    // Only a successful update shows the update-success view. Any other outcome
                    // shows the server message.
                    if (data.isSuccess()) {
                        // The update-success view is shown without any data from the response
                        // body.
                        mView?.showUpdateSuccess()
                    } else {
                        mView?.loadDataError(data.message)
                    }
                },
                { it: Throwable ->
                    it.printStackTrace()
                    // A network or stream error shows the generic network-error string with the
                    // exception attached, not a server message.
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                }
            )

        addDisposable(disposable)
    }

}
