/*
 * Loads, saves and verifies a user's personal details for a view, and uploads an avatar image.
 * Each request builds a parameter map, signs it through OkUtills, posts it as a JSON body through
 * the Retrofit client, and reports back through the nullable mView. Every subscription is
 * registered with addDisposable. Loading the base info has a second path. If the Retrofit call
 * errors, the same signed map is posted again through HttpUtils, and this class, acting as its
 * HttpCallBack, turns that reply into the same view calls in onSusscess and onError.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.UserBaseInfoContract
import com.galvavo.supai.model.PersonalBaseInfoBaseBean
import com.galvavo.supai.okhttp.HttpUtils
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.ApiErrorHandler
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.OssUploader
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserBaseInfoPresenter : UserBaseInfoContract.Presenter<UserBaseInfoContract.View2>(),
        HttpUtils.HttpCallBack {

    override fun loadBaseInfo() {
        val params = LinkedHashMap<String, Any>()
        params["nuserId"] = UserInfoUtils.getUserId()
        params["nuserType"] = UserRoles.getRoleLevel()
        // Signed with getSignForJavaApi, which the JavaApi path endpoints use here; the signed map
        // is kept so the fallback below can resend it unchanged.
        val mMap = OkUtills.getOkUtills().getSignForJavaApi(params)
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.postPersonalBaseInfo(JavaApi.PERSONAL_USER_BASE_INFO,RetrofitClient.getInstance().buildJsonBody(mMap)))
                .doOnSubscribe {
                    mView?.showLoading()
                }
                .doFinally {
                    mView?.hideLoading()
                }
                .subscribe({
                    // hideLoading also runs in doFinally, so the view receives it twice for each
                    // request and must tolerate repeated calls.
                    mView?.hideLoading()
                    // A success flag that comes with null data is treated as a failure and shows
                    // the server message.
                    if (it.isSuccess && it.data != null)
                        mView?.showBaseInfo(it.data)
                    else
                        mView?.loadDataError(it.message)
                }, {
                    it.printStackTrace()
                    mView?.hideLoading()
                    // Retry the request through the OkHttp client; the result arrives in onSusscess/onError
                    val httpUtils = HttpUtils.getHttpUtils()
                    // onSusscess and onError ignore the request code, which works only because
                    // this is the one HttpUtils request this class sends.
                    httpUtils.postJson(
                        JavaApi.PERSONAL_USER_BASE_INFO,
                        mMap,
                        100,
                        this,
                        0
                    )
                })
        addDisposable(disposableNet)
    }

    override fun loadProducts() {
        val params = LinkedHashMap<String, Any>()
        params["LevelType"] = 2
        params["ParentId"] = 0
        // Uses getSignParamer rather than the JavaApi signer, and this request shows no loading
        // indicator.
        val mMap = OkUtills.getOkUtills().getSignParamer(params)
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getProductList(RetrofitClient.getInstance().buildJsonBody(mMap)))
                .subscribe({
                    // Success here is judged by result == 1 rather than by isSuccess.
                    if (it.result==1&&it.data!=null)
                        mView?.showProducts(it.data)
                    else
                        mView?.loadDataError(it.message)
                }, {
                    it.printStackTrace()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                })
        addDisposable(disposableNet)
    }

    override fun submitBaseInfo(params: LinkedHashMap<String, Any>) {
        // The caller builds the field map and it is signed as given; no user id or role is added
        // here.
        val mMap = OkUtills.getOkUtills().getSignForJavaApi(params)
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.postJavaRequest(JavaApi.PERSONAL_USER_BASE_INFO_UPDATE,RetrofitClient.getInstance().buildJsonBody(mMap)))
                .doOnSubscribe {
                    mView?.showLoading()
                }
                .doFinally {
                    mView?.hideLoading()
                }
                .subscribe({
                    mView?.hideLoading()
                    // Only the success flag is checked; the reply's data is never read.
                    if (it.isSuccess)
                        mView?.showSaving()
                    else
                        mView?.loadDataError(it.message)
                }, {
                    it.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                })
        addDisposable(disposableNet)
    }

    override fun uploadAvatar(localFilePath: String) {
        // The upload call runs synchronously inside flatMap, and subscribeOn moves that work onto
        // the IO scheduler; results are delivered on the main thread.
        val disposableNet=Observable.just(localFilePath).flatMap {
            val bean = OssUploader.getInstance().uploadImage(it)
            // A blank or null URL becomes an ApiException so it reaches the error callback, where
            // the view still gets the generic network-error text together with that exception.
            if (!StringUtils.isBlankOrNull(bean))
                Observable.just(bean)
            else
                Observable.error<String>(ApiErrorHandler.ApiException(ResourceUtils.getString2(R.string.text_net_upload_error), 0))
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // doOnSubscribe sits below subscribeOn, so showLoading runs on the thread that
                    // called uploadAvatar.
                    mView?.showLoading()
                }
                .doFinally {
                    mView?.hideLoading()
                }
                .subscribe({
                    mView?.hideLoading()
                    mView?.showAvatarUrl(it)
                }, {
                    it.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                })
        addDisposable(disposableNet)
    }

    override fun verifyIdentity(name: String, idCard: String) {
        val params = LinkedHashMap<String, Any>()
        params["IdCard"] = idCard
        params["UserId"] = UserInfoUtils.getUserId()
        params["TrueName"] = name
        val mMap = OkUtills.getOkUtills().getSignParamer(params)
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.idCardAuth(RetrofitClient.getInstance().buildJsonBody(mMap)))
                .doOnSubscribe {
                    mView?.showLoading()
                }
                .doFinally {
                    mView?.hideLoading()
                }
                .subscribe({
                    mView?.hideLoading()
                    // Every unsuccessful reply shows the same fixed mismatch message in place of
                    // the server's message.
                    if (it.isSuccess)
                        mView?.showSaveDone()
                    else
                        mView?.loadDataError("身份证和姓名不匹配")
                }, {
                    it.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                })
        addDisposable(disposableNet)
    }

    override fun onError(failuremsg: String?, requestCode: Int) {
        // The failure text and request code are ignored, and this callback has no throwable to
        // pass on.
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), null)
    }

    override fun onSusscess(result: String?, requestCode: Int, fromWhere: Int) {
        // Gson returns null for null or empty input, so bean is null-checked and its message is
        // read with a safe call.
        val bean= Gson().fromJson(result, PersonalBaseInfoBaseBean::class.java)
        if (bean != null && bean.result == 1 && bean.data != null)
            mView?.showBaseInfo(bean.data)
        else
            mView?.loadDataError(bean?.message)
    }
}
