/*
 * Handles a company registration screen in two calls: one uploads a business-licence photo and
 * runs OCR on it, and the other submits the enterprise authentication form.
 * recognizeBusinessLicense runs the blocking OSS upload and the OCR call on the io scheduler. It
 * then returns to the main thread with a map of the OCR JSON and image URL, which the view
 * receives parsed as AliOcrCompanyLicenseRespBean. register signs the caller-built map and moves
 * the view to step two when the server returns result 1.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.CompanyRegisterOneContract
import com.galvavo.supai.model.AliOcrCompanyLicenseRespBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.GsonUtils
import com.galvavo.supai.utils.OssUploader
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.aliocr.AliOcrBusinessLicenseUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.LinkedHashMap

class CompanyRegisterOnePresenter :
    CompanyRegisterOneContract.Presenter<CompanyRegisterOneContract.CompanyRegisterOneView>() {

    override fun recognizeBusinessLicense(path: String) {
        // Observable.just emits on the subscribing thread, so the subscribeOn(io) below is what
        // moves the blocking upload and OCR off the caller's thread.
        val disposable = Observable.just(path)
            .flatMap { path ->
                // 文件上传
                val imageUrl = OssUploader.getInstance().uploadImage(path)
                val resultMap = LinkedHashMap<String, String>()
                // A blank URL means the upload failed; the map then stays empty and the OCR call
                // is skipped.
                if (!StringUtils.isBlankOrNull(imageUrl)) {
                    val ocrResultJson = AliOcrBusinessLicenseUtil
                        .businessLicenseDiscernSync(imageUrl, "1")
                    resultMap["ocr"] = ocrResultJson
                    resultMap["url"] = imageUrl
                }
                Observable.just(resultMap)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mView?.showLoading()
            }
            .doFinally {
                mView?.hideLoading()
            }
            .subscribe({ resultMap ->
                mView?.hideLoading()
                // An empty map is the only upload-failure signal; a non-empty map always holds
                // both keys, which is why url can be read with !!.
                if (resultMap.isNotEmpty()) {
                    mView?.showOcrResult(
                        GsonUtils.fromJson2(
                            resultMap["ocr"],
                            AliOcrCompanyLicenseRespBean::class.java
                        ),
                        resultMap["url"]!!
                    )
                } else {
                    // Shows a fixed upload-error message instead of OCR results.
                    mView?.showMessage("图片上传出错，请稍后重试")
                }
            }) { e ->
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
            }
        addDisposable(disposable)
    }

    /**
     * The caller supplies the full parameter map; nothing is added here before signing.
     */
    override fun register(params: LinkedHashMap<String, Any>) {
        val data = OkUtills.getOkUtills().getSignParamer(params)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.realNameEnterpriseAuth(RetrofitClient.getInstance()
            .buildJsonBody(data)))
            .doOnSubscribe {
                mView?.showLoading()
            }
            .doFinally {
                mView?.hideLoading()
            }
            .subscribe({
                mView?.hideLoading()
                // result == 1 advances to the next registration step; any other value shows the
                // server's message.
                if (it.result == 1) {
                    mView?.navigateToRegisterTwo()
                } else {
                    mView?.showMessage(it.message)
                }
            }) {
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
            }
        addDisposable(disposable)
    }
}
