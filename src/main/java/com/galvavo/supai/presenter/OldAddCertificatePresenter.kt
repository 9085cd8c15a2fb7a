/*
 * Lets the view pick a certificate type and turns chosen certificate images into a list of
 * addresses. loadCertificateTypes requests code lines for a given type and converts each line into
 * a DataListSelectBean for the view's selector. submitCertificate passes the list straight to the
 * view when every entry is already an http address. Otherwise it runs uploadImages on the io
 * scheduler, replacing local paths with OssUploader results, and delivers the list on the main
 * thread. Both flows show loading on subscribe and hide it when the stream ends.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.OldAddCertificateContract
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

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 添加证书 Presenter。
 * 
 * 负责：
 * 1. 加载证书类型选择数据
 * 2. 上传证书图片
 */
class OldAddCertificatePresenter :
    OldAddCertificateContract.Presenter<OldAddCertificateContract.OldAddCertificateView>() {

    //region 证书类型

    /** 证书类型加载成功 */
    private fun onCertificateTypesLoaded(bean: CertificateTypeResBean) {
        mView?.hideLoading()
        // The data object must be non-null and its lines non-empty. Otherwise the server's message
        // goes to loadDataError, including when result is 1 but there are no lines.
        if (bean.result == 1 && bean.data != null && !CollectionUtil.isCollectionEmpty(bean.data.lines)) {
            val selectList = ArrayList<DataListSelectBean>()
            for (certificate in bean.data.lines) {
                val selectBean = DataListSelectBean()
                // codeName1 becomes the label, and codeValue, converted with toInt(), becomes the
                // id.
                selectBean.name = certificate.codeName1
                selectBean.id = certificate.codeValue.toInt()
                selectList.add(selectBean)
            }
            mView?.showSelectData(selectList)
        } else {
            mView?.loadDataError(bean.message)
        }
    }

    /** 证书类型加载失败 */
    private fun onCertificateTypesError(error: Throwable) {
        error.printStackTrace()
        mView?.hideLoading()
        // Request errors report a fixed string resource together with the Throwable. The
        // server-failure path passes only bean.message.
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), error)
    }

    /** 证书类型请求开始 */
    private fun onCertificateTypesStart(disposable: Disposable) {
        mView?.showLoading()
    }

    /** 证书类型请求结束 */
    private fun onCertificateTypesFinally() {
        mView?.hideLoading()
    }

    /** 请求证书类型数据 */
    override fun loadCertificateTypes(type: String) {
        // CodeName is fixed to CertificateType while CodeName2 carries the caller's type, so one
        // endpoint serves different type groups.
        val map = LinkedHashMap<String, Any>()
        map["CodeName"] = "CertificateType"
        map["CodeName2"] = type
        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.codeLines(
                RetrofitClient.getInstance().buildJsonBody(signParamer)
            )
        )
            .doOnSubscribe { disposable -> onCertificateTypesStart(disposable) }
            .doFinally { onCertificateTypesFinally() }
            .subscribe(
                { bean -> onCertificateTypesLoaded(bean) },
                { error -> onCertificateTypesError(error) }
            )
        addDisposable(disposable)
    }

    //endregion

    //region 证书上传

    /** 上传证书图片，网络地址保持不变 */
    private fun uploadImages(certificates: ArrayList<String>): ObservableSource<ArrayList<String>> {
        // An empty or missing list is reported as an upload failure.
        if (!CollectionUtil.isCollectionEmpty(certificates)) {
            val observables = ArrayList<String>()
            for (image in certificates) {
                // Blank entries are skipped, which makes the output shorter than the input.
                if (!StringUtils.isBlankOrNull(image)) {
                    if (StringUtils.isHttpUrl(image)) {
                        observables.add(image)
                    } else {
                        observables.add(OssUploader.getInstance().uploadImage(image))
                    }
                }
            }
            // The sizes match only if no entry was skipped. For example, three entries with one
            // blank give two results against three inputs, and the whole submission fails with the
            // upload-error message and code 0.
            return if (observables.size == certificates.size) {
                Observable.just(observables)
            } else {
                Observable.error(ApiErrorHandler.ApiException(ResourceUtils.getString2(R.string.text_net_upload_error), 0))
            }
        } else {
            return Observable.error(ApiErrorHandler.ApiException(ResourceUtils.getString2(R.string.text_net_upload_error), 0))
        }
    }

    /** 上传开始 */
    private fun onUploadStart(disposable: Disposable) {
        mView?.showLoading()
    }

    /** 上传结束 */
    private fun onUploadFinally() {
        mView?.hideLoading()
    }

    /** 上传成功 */
    private fun onUploadSuccess(certificateNames: List<String>) {
        mView?.hideLoading()
        mView?.showCertificateNames(certificateNames)
    }

    /** 上传失败 */
    private fun onUploadError(error: Throwable) {
        mView?.hideLoading()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), error)
    }

    /** 提交证书图片（非网络地址时先上传） */
    override fun submitCertificate(params: ArrayList<String>) {
        // Because this starts at true, an empty list counts as all network addresses and is passed
        // to the view without uploading.
        var hasNetUrl = true
        if (params.isNotEmpty()) {
            for (image in params) {
                if (StringUtils.isHttpUrl(image)) {
                    hasNetUrl = true
                } else {
                    hasNetUrl = false
                    break
                }
            }
        }
        if (hasNetUrl) {
            // 已有网络地址，直接显示
            mView?.showCertificateNames(params)
        } else {
            // 需要上传
            val disposable = Observable.just(params)
                .flatMap { images -> uploadImages(images) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposable -> onUploadStart(disposable) }
                .doFinally { onUploadFinally() }
                .subscribe(
                    { certificateNames -> onUploadSuccess(certificateNames) },
                    { error -> onUploadError(error) }
                )
            addDisposable(disposable)
        }
    }

    //endregion
}
