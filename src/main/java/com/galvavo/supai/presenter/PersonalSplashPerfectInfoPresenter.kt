/*
 * Sends the user's profile fields to the server and uploads a local image file, reporting each
 * outcome to the attached view. Both methods follow the same pattern: build an RxJava chain, show
 * loading on subscribe, hide it when the chain ends, and register the Disposable with
 * addDisposable. mView is read with safe calls, so a null view makes each callback a no-op.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.PersonalSplashPerfectInfoContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.ApiErrorHandler
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.OssUploader
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PersonalSplashPerfectInfoPresenter: PersonalSplashPerfectInfoContract.Presenter<PersonalSplashPerfectInfoContract.View2>() {

    override fun submitPerfectInfo(params: LinkedHashMap<String, Any?>) {
        // The caller's map goes through getSignForJavaApi, and the returned signed map, not
        // params, becomes the JSON request body.
        val signParamsMap =
            OkUtills.getOkUtills().getSignForJavaApi(params)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.postJavaRequest(
            JavaApi.PERSONAL_USER_BASE_INFO_UPDATE,
            RetrofitClient.getInstance().buildJsonBody(signParamsMap)))
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({
                // Loading is hidden here and again in doFinally; doFinally also runs when the
                // subscription is disposed early, so the indicator is cleared on success, error
                // and disposal alike.
                mView?.hideLoading()
                if(it.isSuccess){
                    mView?.showSubmitSuccess()
                }else{
                    mView?.loadDataError(it.message)
                }
            }){
                it.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error),it)
            }

        addDisposable(disposable)
    }

    override fun uploadLocalImage(localFilePath: String) {
        val disposable = Observable.just(localFilePath)
            // Upload the local file; an empty result URL is treated as an upload error
            .flatMap {
                // uploadImage returns the URL directly, so the upload runs synchronously inside
                // flatMap on the io scheduler chosen by subscribeOn below.
                val url = OssUploader.getInstance().uploadImage(it)
                if (!StringUtils.isBlankOrNull(url)) {
                    Observable.just(url)
                } else {
                    // The ApiException carries the upload-error text and code 0, but the error
                    // consumer below shows the generic network-error string and passes this
                    // throwable alongside it.
                    Observable.error<String>(
                        ApiErrorHandler.ApiException(
                            ResourceUtils.getString2(R.string.text_net_upload_error), 0
                        )
                    )
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({
                mView?.hideLoading()
                mView?.showUploadResult(it)
            }) {
                it.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
            }
        addDisposable(disposable)
    }
}
