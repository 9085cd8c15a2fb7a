/*
 * Loads paged post lists and single post details for the current user, and drives the view's
 * loading, content, empty and failure states from each reply. Each method builds an ordered
 * parameter map, passes it through getSignParamer, wraps the outcome with buildJsonBody and sends
 * it through the Retrofit api under RxSchedulers.withErrorHandling. The two list loaders share the
 * same reply handling and differ only in endpoint and the PostStatus filter. Every subscription is
 * handed to addDisposable, and view calls go through mView?. so they are skipped when no view is
 * attached.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.CommunityArticleContract
import com.galvavo.supai.model.CommunityArticleRespBean
import com.galvavo.supai.model.PostDetailBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserRoles
import java.util.LinkedHashMap

class CommunityArticlePresenter :
    CommunityArticleContract.Presenter<CommunityArticleContract.CommunityArticleView>() {


    override fun loadArticleList(type: Int, pageIndex: Int, isFirst: Boolean) {
        // LinkedHashMap keeps insertion order, so the keys reach getSignParamer in the order they
        // are put here.
        val paramsMap = LinkedHashMap<String, Any>()
        paramsMap["UserCode"] = UserRoles.getUserCode()
        paramsMap["PageNum"] = pageIndex
        paramsMap["PageSize"] = 10
        val data = OkUtills.getOkUtills().getSignParamer(paramsMap)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getMyCollectPostList(RetrofitClient.getInstance()
            .buildJsonBody(data)))
            .doOnSubscribe {
                // isFirst only decides whether the full-screen loading view appears; later loads
                // run without it.
                if (isFirst) {
                    mView?.showLoadingView()
                }
            }
            .subscribe({ response ->
                if (response.isSuccess && response.data != null) {
                    val list =
                        (response.data as CommunityArticleRespBean).postList
                    // Only a non-empty list reaches onArticlesLoaded, and the content view is
                    // switched on just before it.
                    if (!CollectionUtil.isCollectionEmpty(list)) {
                        mView?.showContentView()
                        mView?.onArticlesLoaded(list)
                    } else {
                        // Page 1 coming back empty means there is nothing to list, so the whole
                        // screen shows the empty state; for example, pageIndex 3 returning an
                        // empty list only shows the no-more-data message.
                        if (pageIndex == 1) {
                            mView?.showEmptyView()
                        } else {
                            mView?.showMessage(ResourceUtils.getString2(R.string.text_no_more_data))
                        }
                    }
                } else {
                    // A server-side failure on the first page replaces the screen with the failed
                    // view; on later pages only the server's message is shown.
                    if (pageIndex == 1) {
                        mView?.showFailedView("")
                    } else {
                        mView?.showMessage(response.message)
                    }
                }
            }) { e: Throwable ->
                e.printStackTrace()
                // Stream errors follow the same page split, but later pages report through
                // loadDataError with the network-error text and the throwable.
                if (pageIndex == 1) {
                    mView?.showFailedView("")
                } else {
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
                }
            }
        addDisposable(disposable)
    }

    /**
     * Fetches one post by id and hands the detail to openPublishPost; with no paging, it uses the
     * small loading indicator instead of the full-screen states.
     */
    override fun loadArticleDetail(postId: Int) {
        val paramsMap = LinkedHashMap<String, Any>()
        paramsMap["PostId"] = postId
        paramsMap["UserCode"] = UserRoles.getUserCode()
        val data = OkUtills.getOkUtills().getSignParamer(paramsMap)
        // showLoading on subscribe and hideLoading in doFinally bracket the request whether it
        // completes, errors or is disposed.
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getPostDetail(RetrofitClient.getInstance()
            .buildJsonBody(data)))
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({ response ->
                mView?.hideLoading()
                if (response.isSuccess && response.data != null) {
                    mView?.openPublishPost(response.data as PostDetailBean)
                } else {
                    mView?.showMessage(response.message)
                }
            }) { e: Throwable ->
                e.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
            }
        addDisposable(disposable)
    }

    /**
     * Same flow as loadArticleList against getMyPostList, except that type is sent as PostStatus
     * to filter the user's posts.
     */
    override fun loadStatusArticleList(type: Int, pageIndex: Int, isFirst: Boolean) {
        val paramsMap = LinkedHashMap<String, Any>()
        paramsMap["UserCode"] = UserRoles.getUserCode()
        paramsMap["PostStatus"] = type
        paramsMap["PageNum"] = pageIndex
        paramsMap["PageSize"] = 10
        val data = OkUtills.getOkUtills().getSignParamer(paramsMap)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getMyPostList(RetrofitClient.getInstance()
            .buildJsonBody(data)))
            .doOnSubscribe {
                if (isFirst) {
                    mView?.showLoadingView()
                }
            }
            .subscribe({ response ->
                if (response.isSuccess && response.data != null) {
                    // Reply handling from here on is identical to loadArticleList, so a change to
                    // one should be mirrored in the other.
                    val list =
                        (response.data as CommunityArticleRespBean).postList
                    if (!CollectionUtil.isCollectionEmpty(list)) {
                        mView?.showContentView()
                        mView?.onArticlesLoaded(list)
                    } else {
                        if (pageIndex == 1) {
                            mView?.showEmptyView()
                        } else {
                            mView?.showMessage(ResourceUtils.getString2(R.string.text_no_more_data))
                        }
                    }
                } else {
                    if (pageIndex == 1) {
                        mView?.showFailedView("")
                    } else {
                        mView?.showMessage(response.message)
                    }
                }
            }) { e: Throwable ->
                e.printStackTrace()
                if (pageIndex == 1) {
                    mView?.showFailedView("")
                } else {
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
                }
            }
        addDisposable(disposable)
    }
}
