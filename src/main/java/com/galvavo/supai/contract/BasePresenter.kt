/*
 * Base presenter that holds a nullable view and one CompositeDisposable for its Rx work, and is
 * meant to be observed by an Android lifecycle. A subclass calls attach, then starts requests; the
 * pay-order, error-log and file-upload helpers each put their subscription into the shared
 * composite through addDisposable. On ON_DESTROY the presenter closes the database singleton,
 * disposes every subscription and drops the view. Network helpers build an ordered map, pass it to
 * getSignParamer and post it as a JSON body, while uploads run on the io scheduler and report back
 * on the main thread.
 */
package com.galvavo.supai.contract

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.galvavo.supai.R
import com.galvavo.supai.db.DatabaseManager
import com.galvavo.supai.model.CommonFileSelectBean
import com.galvavo.supai.model.CreateWorkPayOrderRespBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.ApiErrorHandler
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ClipboardUtils
import com.galvavo.supai.utils.OssUploader
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserRoles

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Context: Application , base presenter for MVP based app.
 * Responsibility: Support network request cancellation when page exited
 */
abstract class BasePresenter<V> : LifecycleObserver {
    /**
     * Null before attach and after onDestroy, so subclasses must read it with safe calls.
     */
    var mView: V? = null
    private val disposables = CompositeDisposable()

    /**
     * 取消网络请求
     */
    private fun cancelNet() {
        // An empty composite is left undisposed so it can still be used; once disposed, RxJava
        // disposes any later add at once.
        if (!disposables.isDisposed && disposables.size() > 0) {
            disposables.dispose()
        }
    }

    /**
     * 将view层与presenter层解绑，避免泄漏
     */
    private fun detach() {
        mView = null
    }


    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun attach(view: V) {
        mView = view
    }

    /**
     * 下单
     */
    protected fun createWorkPayOrder(couponId: Int, amount: String, orderType: Int, orderId: Int, tradeType: Int, showLoading: () -> Unit, hideLoading: () -> Unit, failedListener: (e: Throwable?) -> Unit, successListener: (data: CreateWorkPayOrderRespBean.DataBean) -> Unit) {
        // LinkedHashMap keeps the keys in insertion order when they go to getSignParamer.
        val map = LinkedHashMap<String, Any>()
        map["Amount"] = amount
        map["OuterOrderType"] = orderType
        map["OuterOrderId"] = orderId
        map["TradeType"] = tradeType
        map["UserCouponId"] = couponId
        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.createPayOrder(RetrofitClient.getInstance().buildJsonBody(signParamer)))
                .doOnSubscribe {
                    showLoading()
                }
                .doFinally {
                    hideLoading()
                }
                .subscribe({
                    // A result of 1 counts as success; any other result calls failedListener with
                    // null, while a thrown error passes its Throwable.
                    if (it.result == 1) {
                        successListener(it.data)
                    } else {
                        failedListener(null)
                    }
                }, {
                    failedListener(it)
                    hideLoading()
                })
        addDisposable(disposableNet)
    }

    /**
     * Runs only if this presenter is added as an observer of a lifecycle; the steps run in order:
     * close the database, cancel requests, detach the view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        DatabaseManager.getInstance().close()
        cancelNet()
        detach()
    }

    /**
     * Returns the same composite, so whatever is added through it is also disposed in onDestroy.
     */
    fun getDisposables(): CompositeDisposable {
        return disposables
    }

    /**
     * 上传异常信息
     */
    fun uploadErrorLog(interfaceName: String, errorLog: String, pageName: String, sourceData: String) {
        val map = LinkedHashMap<String, Any>()
        // 接口名称
        map["InterfaceName"] = interfaceName
        // 错误信息
        map["ErrorLog"] = errorLog
        // 用户编码
        val userCode = UserRoles.getUserCode()
        map["UserCode"] = userCode
        // 手机版本号
        val phoneEdition = ClipboardUtils.getPhoneSystemVersion()
        map["PhoneEdition"] = phoneEdition
        // app版本号
        map["APPEdition"] = "6.6.0"
        // 页面名称
        map["PageName"] = pageName
        // 手机型号
        map["PhoneType"] = ClipboardUtils.getPhoneBrand() + "," + ClipboardUtils.getPhoneModel()
        map["Referrer"] = 1
        //客户端数据
        map["SourceData"] = sourceData
        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        // Both callbacks are empty, so the outcome is ignored; the empty error callback stops
        // RxJava from raising an unhandled-error exception.
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.addErrorLog(RetrofitClient.getInstance().buildJsonBody(signParamer)))
                .subscribe({
                }, {
                })
        addDisposable(disposableNet)
    }
    /**
     * 抽象-文件上传
     */
    protected fun uploadFile(fileData: List<CommonFileSelectBean>, showLoading: () -> Unit, hideLoading: () -> Unit, uploadSuccessListener: (List<String>) -> Unit,
                             uploadFailedListener: (e: Throwable) -> Unit) {
        val paths = ArrayList<String>()
        // Only entries of type 2 or 3 whose realPath is not already an http URL get uploaded; the
        // rest are skipped.
        val uploadFileData2 = fileData.filter {
            (it.type == 2 || it.type == 3) && !StringUtils.isHttpUrl(it.realPath)
        }
        uploadFileData2.map {
            paths.add(it.realPath)
        }
        val uploadFileDisposable = Observable.just(paths)
                .flatMap { paths ->
                    val urls = ArrayList<String>()
                    // uploadImage returns its result directly, so the files upload one after
                    // another on the io thread.
                    paths.forEach { path ->
                        // 1. 上传图片
                        val imagePath: String = OssUploader.getInstance().uploadImage(path)
                        // 2. 添加返回图片信息
                        if (!StringUtils.isBlankOrNull(imagePath)) {
                            urls.add(imagePath)
                        }
                    }
                    // 如果有一张加载失败，会走错误回调
                    if (paths.size == urls.size) {
                        Observable.just(urls)
                    } else {
                        Observable.error(ApiErrorHandler.ApiException(ResourceUtils.getString2(R.string.text_net_upload_error), 0))
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    showLoading()
                }
                .doFinally {
                    hideLoading()
                }
                .subscribe({ paths ->
                    uploadSuccessListener(paths)
                }, { error ->
                    hideLoading()
                    uploadFailedListener(error)

                })
        // Kept in the shared composite, so onDestroy cancels an upload that is still running.
        addDisposable(uploadFileDisposable)
    }
    /**
     * 抽象-文件上传
     */
    protected fun uploadFileAsCompletable(fileData: List<CommonFileSelectBean>, showLoading: () -> Unit, hideLoading: () -> Unit): Observable<List<String>> {
        // The upload starts only when the returned Observable is subscribed, and each subscription
        // starts a new upload.
        return Observable.create<List<String>> { emitter ->
            uploadFile(fileData, showLoading, hideLoading, { uploadPath ->
                emitter.onNext(uploadPath)
                // Completes after the single list of URLs is emitted.
                emitter.onComplete()
            }, { error ->
                emitter.onError(error)
            })
        }
    }
}
