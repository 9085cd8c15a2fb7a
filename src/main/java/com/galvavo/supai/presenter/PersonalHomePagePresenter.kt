/*
 * Backs a personal home page: each request method builds a parameter map, signs it with OkUtills,
 * sends it as a JSON body through RetrofitClient's api wrapped by RxSchedulers.withErrorHandling,
 * and reports back through the nullable mView. Each response branches on isSuccess and, where
 * needed, on non-null data. Success goes to a dedicated view callback, a failed response shows the
 * server message, and a thrown error passes the network-error string with the throwable to
 * loadDataError. Every subscription goes through addDisposable, and the pay-result poll is also
 * kept in disposable so cancelRequests can stop it on its own. uploadAvatar uploads a local image
 * on an io thread and delivers the resulting URL on the main thread.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.PersonalHomePageContract
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.ImByPayConsultOrderBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.ApiErrorHandler
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.OssUploader
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserRoles
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class PersonalHomePagePresenter : PersonalHomePageContract.Presenter<PersonalHomePageContract.View2>() {

    /**
     * Holds only the latest pay-result poll; each loadPayConsultOrder call overwrites it, so
     * earlier polls stay reachable only through addDisposable.
     */
    private var disposable: Disposable? = null

    fun cancelRequests() {
        // Does nothing until a poll has started, because the field is still null.
        disposable?.dispose()
    }

    /**
     * Creates a consult order from the logged-in user to otherUserCode, with loading shown while
     * the request runs.
     */
    override fun createConsultOrder(otherUserCode: String) {
        val params = mutableMapOf<String, Any>()
        params["ConsultUserCode"] = UserRoles.getUserCode()
        params["ConsultedUserCode"] = otherUserCode
        // Every key must be in params before this call, since the returned map is what gets
        // serialized into the body.
        val newParams = OkUtills.getOkUtills().getSignParamer(params)

        val d = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.createConsultOrder(
                RetrofitClient.getInstance().buildJsonBody(newParams)
            )
        )
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({ t ->
                mView?.hideLoading()
                // A success with null data falls to the toast branch, which is what lets the next
                // line use data!!.
                if (t.isSuccess && t.data != null) {
                    mView?.onConsultOrderCreated(t.data!!)
                } else {
                    mView?.showToast(t.message)
                }
            }) { throwable ->
                throwable.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), throwable)
            }
        addDisposable(d)
    }

    /**
     * Each completion of the request reaches the repeatWhen handler, and each item that handler
     * emits subscribes to the request again; an error from the request ends the loop through
     * loadDataError.
     */
    override fun loadPayConsultOrder(payId: Int) {

        val params = mutableMapOf<String, Any>()
        params["PayId"] = payId
        val newParams = OkUtills.getOkUtills().getSignParamer(params)

        // Emits one item after 5 seconds, so returning it from the handler delays the next poll
        // round by that long.
        val disTimer = Observable.timer(5, TimeUnit.SECONDS)

        val d = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getPayResult(
                RetrofitClient.getInstance().buildJsonBody(newParams)
            )
        )
            //根据返回结果处理
            .repeatWhen { t ->
                t.flatMap { r ->
                    if (r is BaseBean<*> && r.isSuccess && r.data != null && r.data is ImByPayConsultOrderBean){
                        val imOrderBean = r.data as ImByPayConsultOrderBean
                        if (!StringUtils.isBlankOrNull(imOrderBean.easemobGroupId)){
                            Observable.just(t)
                        } else {
                            disTimer
                        }
                    } else {
                        // Any result that is not a BaseBean holding an ImByPayConsultOrderBean
                        // also waits 5 seconds before repeating.
                        disTimer
                    }
                }
            }

            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({ t ->
                mView?.hideLoading()
                // Runs once per completed round, so the view gets onImOrderLoaded or a toast each
                // time the request repeats; loading is shown only once because doOnSubscribe sits
                // after repeatWhen.
                if (t.isSuccess && t.data != null) {
                    mView?.onImOrderLoaded(t.data!!)
                } else {
                    mView?.showToast(t.message)
                }
            }) { throwable ->
                throwable.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), throwable)
            }
        // Kept here so cancelRequests can dispose the loop; doFinally then hides loading.
        disposable = d
        addDisposable(d)
    }

    /**
     * No UserRoles key is added, so the forum info is fetched for whatever userCode is passed.
     */
    override fun loadForumInfo(userCode: String) {
        val params = mutableMapOf<String, Any>()
        params["UserCode"] = userCode
        val newParams = OkUtills.getOkUtills().getSignParamer(params)

        val d = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getUserForumInfo(
                RetrofitClient.getInstance().buildJsonBody(newParams)
            )
        )
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({ t ->
                mView?.hideLoading()
                if (t.isSuccess && t.data != null) {
                    mView?.onForumInfoLoaded(t.data!!)
                } else {
                    mView?.showToast(t.message)
                }
            }) { throwable ->
                throwable.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), throwable)
            }
        addDisposable(d)

    }

    override fun loadPersonalPosts(otherUserCode: String, pageIndex: Int) {
        val params = mutableMapOf<String, Any>()
        // LoginUserCode identifies the viewer and UserCode the page owner.
        params["LoginUserCode"] = UserRoles.getUserCode()
        params["UserCode"] = otherUserCode
        params["PageNum"] = pageIndex
        // With a fixed size of 10, paging depends only on pageIndex, where 1 is treated as the
        // first page.
        params["PageSize"] = 10
        val newParams = OkUtills.getOkUtills().getSignParamer(params)

        val d = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getUserForumOperationList(
                RetrofitClient.getInstance().buildJsonBody(newParams)
            )
        )
            .subscribe({ t ->
                if (t.isSuccess && t.data != null) {
                    if (!CollectionUtil.isCollectionEmpty(t.data!!.forumOperationList)) {
                        mView?.onHomePageLoaded(t.data!!.forumOperationList!!)
                    } else {
                        // An empty list never reaches onHomePageLoaded: pageIndex 3 gets the
                        // no-more-data text, while pageIndex 1 gets showToast with an empty
                        // message.
                        if (pageIndex != 1) {
                            mView?.showToast(ResourceUtils.getString(R.string.text_no_more_data))
                        } else {
                            mView?.showToast("")
                        }
                    }
                } else {
                    mView?.showToast(t.message)
                }
            }) { throwable ->
                throwable.printStackTrace()
                // Unlike the other requests, this path neither shows nor hides loading.
                mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), throwable)
            }

        addDisposable(d)
    }

    override fun updateCover(url: String) {
        val params = mutableMapOf<String, Any?>()
        params["UserCode"] = UserRoles.getUserCode()
        params["ForumBgImgUrl"] = url
        val newParams = OkUtills.getOkUtills().getSignParamer(params)

        val d = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.updateUserForumInfo(
                RetrofitClient.getInstance().buildJsonBody(newParams)
            )
        )
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({ t ->
                mView?.hideLoading()
                // Success alone is enough here, and the view is handed the same url that was sent,
                // not one read from the response.
                if (t.isSuccess) {
                    mView?.onAvatarUrlLoaded(url)
                } else {
                    mView?.showToast(t.message)
                }
            }) { throwable ->
                throwable.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), throwable)
            }
        addDisposable(d)
    }

    override fun uploadAvatar(localFilePath: String) {
        val d = Observable.just(localFilePath)
            .flatMap {
                // Runs synchronously inside flatMap, on an io thread because of the subscribeOn
                // below.
                val ossUrl = OssUploader.getInstance().uploadImage(it)
                if (!StringUtils.isBlankOrNull(ossUrl)) {
                    Observable.just(ossUrl)
                } else {
                    // A null or blank upload result becomes an ApiException with code 0, so it
                    // reaches the error callback like a failed request.
                    Observable.error<String>(ApiErrorHandler.ApiException(ResourceUtils.getString(R.string.text_net_upload_error), 0))
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({ url ->
                mView?.hideLoading()
                // No server request is made here; updateCover is the method that sends a URL to
                // the server.
                mView?.onUploadResult(url)
            }) { throwable ->
                throwable.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), throwable)
            }
        addDisposable(d)


    }
}
