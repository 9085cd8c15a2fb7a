/*
 * Loads one page of hot articles and passes the article list to the view. Failures from the server
 * or the network are reported through loadDataError.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.HotArticleContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils

class HotArticlePresenter : HotArticleContract.Presenter<HotArticleContract.HotArticleView>(){
    override fun loadArticles(pageIndex: Int) {
        val demandParam: MutableMap<String, Any> = mutableMapOf()
        // Keys here are lower camel case, and the page size is fixed at 10.
        demandParam["pageNum"] = pageIndex
        demandParam["pageSize"] = 10
        val okUtills = OkUtills
            .getOkUtills()
        // This request is signed with getSignForJavaApi and posted to the
        // JavaApi.NEWS_INFORMATION_LIST path, unlike the getSignParamer requests in the other
        // presenters.
        val signForJavaApi = okUtills
            .getSignForJavaApi(demandParam)
        addDisposable(
            RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().api.postHotArticle(
                    JavaApi.NEWS_INFORMATION_LIST,
                    RetrofitClient.getInstance().buildJsonBody(
                        signForJavaApi
                    ))).subscribe({
                if (it.isSuccess() && it.data != null) {
                    // Only the datas list inside the response data reaches the view.
                    mView?.onArticlesLoaded(it.data.datas)
                } else {
                    mView?.loadDataError(it.message)
                }
            }, {
                it.printStackTrace()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
            })
        )
    }
}
