/*
 * Presents the enterprise verification screen: it sends the signed verification form, and it turns
 * a photo of a business license into OCR results for the view. Both calls show the loading state
 * when the work starts and hide it when the work ends. Each outcome goes to a view callback, and
 * each subscription is handed to addDisposable. For license recognition, the image upload and the
 * OCR run one after the other on an IO thread, and their results reach the main thread as a small
 * map.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.EnterpriseRealNameAuthContract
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

class EnterpriseRealNameAuthPresenter : EnterpriseRealNameAuthContract.Presenter<EnterpriseRealNameAuthContract.EnterpriseRealNameAuthView>() {

    override fun submitRealNameAuth(params: LinkedHashMap<String, Any>) {
        // The caller's parameters are signed first, and the signed map becomes the JSON body.
        val map = OkUtills.getOkUtills().getSignParamer(params)
        val d = RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().api.realNameEnterpriseAuth(
                        RetrofitClient.getInstance().buildJsonBody(map)
                )).doOnSubscribe {
            mView?.showLoading()
        }.doFinally {
            mView?.hideLoading()
        }.subscribe({
            mView?.hideLoading()
            // Only result 1 counts as submitted; any other code shows the server's message.
            if (it.result == 1) {
                mView?.showAuthSubmitted()
            } else {
                mView?.loadDataError(it.message)
            }
        }, {
            mView?.hideLoading()
            mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
        })
        addDisposable(d)
    }

    override fun recognizeLicense(path: String) {
        // Upload and OCR are blocking calls inside flatMap, so subscribeOn(io) below keeps both
        // off the main thread.
        val d = Observable.just(path)
            .flatMap { path ->
                val imgUrl = OssUploader.getInstance().uploadImage(path)

                val map = LinkedHashMap<String, Any?>()
                // A blank or null URL leaves the map empty, which the subscriber treats as an
                // upload failure, and OCR is skipped.
                if (!StringUtils.isBlankOrNull(imgUrl)) {
                    val result = AliOcrBusinessLicenseUtil.businessLicenseDiscernSync(imgUrl, "1")
                    map["ocr"] = result
                    map["url"] = imgUrl
                }

                Observable.just(map)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mView?.showLoading()
            }
            .doFinally {
                mView?.hideLoading()
            }
            .subscribe({
                mView?.hideLoading()
                if (it.isNotEmpty()) {
                    // The URL is non-null here because the map is filled only with both keys
                    // together.
                    mView?.showLicenseOcrResult(GsonUtils.fromJson2(it["ocr"] as String?, AliOcrCompanyLicenseRespBean::class.java), it["url"]!! as String)
                } else {
                    mView?.loadDataError("图片上传出错，请稍后重试")
                }
            }, {
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
            })
        addDisposable(d)
    }

}
