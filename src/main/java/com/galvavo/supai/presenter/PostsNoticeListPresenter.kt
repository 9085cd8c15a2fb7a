/*
 * Loads three paged notice lists for the current user: collect messages, post-comment messages and
 * thumb-up messages. Each list comes from its own endpoint and goes to its own view callback
 * (showFirstPage, showNextPage, showRefreshedList). Every request carries the same signed
 * parameters, so the methods differ only in endpoint and in which list field of the response data
 * they read. Each chain shows loading on subscribe, hides it on finish, and is registered through
 * addDisposable.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.PostsNoticeListContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserRoles

class PostsNoticeListPresenter: PostsNoticeListContract.Presenter<PostsNoticeListContract.View2>() {

    /**
     * Fetches page pageIndex of the collect-message list, 10 items per page; pageIndex is sent
     * unchanged as PageNum, so the caller owns the page numbering.
     */
    override fun loadFirstPage(pageIndex: Int) {
        val paramsMap = mutableMapOf<String, Any>()
        paramsMap["UserCode"] = UserRoles.getUserCode()
        paramsMap["PageNum"] = pageIndex
        paramsMap["PageSize"] = 10
        // getSignParamer turns the three plain entries into the signed map that is sent as the
        // JSON body; paramsMap itself is never sent.
        val signParamsMap = OkUtills.getOkUtills().getSignParamer(paramsMap)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getCollectMessage(RetrofitClient.getInstance().buildJsonBody(signParamsMap)))
            .doOnSubscribe { mView?.showLoading()}
            .doFinally { mView?.hideLoading()}
            .subscribe({
                mView?.hideLoading()
                // A successful response with null data falls to the error branch, which reports
                // it.message; the !! below only restates the null check already made.
                if(it.isSuccess && it.data != null) {
                    mView?.showFirstPage(it.data!!.collectList)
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

    /**
     * Same request shape as loadFirstPage, but against the post-comment endpoint, delivering
     * postCommentList to showNextPage.
     */
    override fun loadNextPage(pageIndex: Int) {
        val paramsMap = mutableMapOf<String, Any>()
        paramsMap["UserCode"] = UserRoles.getUserCode()
        paramsMap["PageNum"] = pageIndex
        paramsMap["PageSize"] = 10
        val signParamsMap = OkUtills.getOkUtills().getSignParamer(paramsMap)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getPostCommentMessage(RetrofitClient.getInstance().buildJsonBody(signParamsMap)))
            .doOnSubscribe { mView?.showLoading()}
            .doFinally { mView?.hideLoading()}
            .subscribe({
                mView?.hideLoading()
                if(it.isSuccess && it.data != null) {
                    mView?.showNextPage(it.data!!.postCommentList)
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

    /**
     * Requests the thumb-up list for page pageIndex and hands thumbUpList to showRefreshedList;
     * failures reach loadDataError exactly as in the other two methods.
     */
    override fun refreshNotices(pageIndex: Int) {
        val paramsMap = mutableMapOf<String, Any>()
        paramsMap["UserCode"] = UserRoles.getUserCode()
        paramsMap["PageNum"] = pageIndex
        paramsMap["PageSize"] = 10
        val signParamsMap = OkUtills.getOkUtills().getSignParamer(paramsMap)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getThumbUpMessage(RetrofitClient.getInstance().buildJsonBody(signParamsMap)))
            .doOnSubscribe { mView?.showLoading()}
            .doFinally { mView?.hideLoading() }
            .subscribe({
                mView?.hideLoading()
                if(it.isSuccess && it.data != null) {
                    mView?.showRefreshedList(it.data!!.thumbUpList)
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
}
