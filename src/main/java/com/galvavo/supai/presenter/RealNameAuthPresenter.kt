/*
 * Runs the real-name verification flows for a view: it signs parameter maps and posts them as JSON
 * bodies, uploads ID card images, and runs ID card OCR on the uploaded image. Each request is an
 * Rx chain registered with addDisposable, and its results go to the nullable mView, so callbacks
 * are skipped when no view is attached. Uploads and OCR run as blocking calls inside flatMap on
 * the io scheduler, and their results are observed on the main thread. The only state the methods
 * share is the view.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.RealNameAuthContract
import com.galvavo.supai.model.AliOcrIdCardRespBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.ApiErrorHandler
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.GsonUtils
import com.galvavo.supai.utils.OssUploader
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.aliocr.AliOcrIdCardUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable

class RealNameAuthPresenter : RealNameAuthContract.Presenter<RealNameAuthContract.View2>() {

    /**
     * 实名认证
     */
    override fun submitIdCardInfo(params: LinkedHashMap<String, Any?>) {
        // The incoming map is shadowed by the signed map from getSignParamer, so only the signed
        // parameters are sent.
        val params = OkUtills.getOkUtills().getSignParamer(params)
        // Posts to the enterprise endpoint. This method never calls showLoading itself, yet both
        // branches call hideLoading.
        addDisposable(
            RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.realNameEnterpriseAuth(RetrofitClient.getInstance().buildJsonBody(params)))
                .subscribe({
                    mView?.hideLoading()
                    // Only result 1 counts as success; any other value sends the server message to
                    // showAuthError.
                    if (it.result == 1) {
                        mView?.onIdCardRecognized()
                    } else {
                        mView?.showAuthError(it.message)
                    }
                }) {
                    mView?.hideLoading()
                    // Errors that pass through withErrorHandling show the generic network error
                    // text together with the throwable.
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                })
    }

    override fun submitAuthInfo(params: LinkedHashMap<String, Any?>) {
        // The signing step is the same as in submitIdCardInfo, but this call goes to the personal
        // endpoint.
        val params = OkUtills.getOkUtills().getSignParamer(params)
        addDisposable(
            RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.realNamePersonAuth(RetrofitClient.getInstance().buildJsonBody(params)))
                .subscribe({
                    mView?.hideLoading()
                    // On success this calls onUploadStarted; on any non-1 result the message goes
                    // to showOcrError.
                    if (it.result == 1) {
                        mView?.onUploadStarted()
                    } else {
                        mView?.showOcrError(it.message)
                    }
                }) {
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                })
    }

    override fun recognizeIdCard(localImageUrl: String, selectIdCardType: Int) {
        addDisposable(
            Observable.just(localImageUrl)
                .flatMap {
                    // Upload the image first, then run OCR on the uploaded URL; an empty map means failure
                    val uploadImgUrl = OssUploader.getInstance().uploadImage(it)
                    // The map stays empty unless both the upload URL and the OCR text are
                    // non-blank. For example, a good upload with a blank OCR result yields an
                    // empty map, which leads to the toast.
                    val map = LinkedHashMap<String, String>()
                    if (!StringUtils.isBlankOrNull(uploadImgUrl)) {
                        // A selectIdCardType of 1 requests the FRONT side; any other value, such
                        // as 2, requests BACK.
                        val ocrResult = AliOcrIdCardUtil.idCardDiscernSync(
                            uploadImgUrl,
                            if (selectIdCardType == 1) "FRONT" else "BACK",
                            "1"
                        )
                        if (!StringUtils.isBlankOrNull(ocrResult)) {
                            map.apply {
                                put("ocr", ocrResult)
                                put("url", uploadImgUrl)
                            }
                        }
                    }
                    // This step emits the map even when it is empty, so failures are reported by
                    // emptiness; exceptions thrown by the upload or OCR still reach the error
                    // callback.
                    Observable.just(map)
                }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mView?.showLoading()
            }
            .doFinally {
                // doFinally hides loading after success, error or disposal, so hideLoading can run
                // twice along with the callbacks.
                mView?.hideLoading()
            }
            .subscribe({
                mView?.hideLoading()
                if (it.isNotEmpty()) {
                    // The !! on url cannot throw, because a non-empty map always holds both keys.
                    mView?.showIdCardOcrResult(
                        GsonUtils.fromJson2<AliOcrIdCardRespBean>(
                            it["ocr"],
                            AliOcrIdCardRespBean::class.java
                        ), selectIdCardType,
                        it["url"]!!
                    )
                } else {
                    mView?.showToast("图片识别出错,请上传清晰图片")
                }
            }) {
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
            })
    }

    override fun uploadIdCardImage(path: String) {
        addDisposable(
            Observable.just(path)
                .flatMap {
                    val uploadUrl = OssUploader.getInstance().uploadImage(it)
                    // A blank upload URL becomes an ApiException with code 0, which takes the
                    // error branch.
                    if (!StringUtils.isBlankOrNull(uploadUrl)) {
                        return@flatMap Observable.just(uploadUrl)
                    }
                    return@flatMap Observable.error<String>(
                        ApiErrorHandler.ApiException(
                            ResourceUtils.getString2(R.string.text_net_upload_error),
                            0
                        )
                    )
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    mView?.showLoading()
                }
                .subscribe({
                    // Unlike the error branch, the success branch does not call hideLoading.
                    mView?.onUploadUrlReceived(it)
                }) {
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                })
    }

}
