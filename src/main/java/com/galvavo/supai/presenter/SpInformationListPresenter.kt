/*
 * Loads paged news items for an information list and reports reads back to the server.
 * loadInformationList sends an optional type id, the page number and a fixed page size of 10 as a
 * signed JSON body. It then sets content, empty, no-more-data or failed states on mView, depending
 * on the response and on isRefresh. markNewsAsRead sends a news id and ignores the outcome.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.SpInformationListContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils

class SpInformationListPresenter : SpInformationListContract.Presenter<SpInformationListContract.SpInformationListView>() {

    /**
     * Fire and forget: both handlers are empty, so neither success nor error reaches the view.
     */
    override fun markNewsAsRead(newId: Int) {
        val parameter = mutableMapOf<String, Any>()
        parameter["newsid"] = newId
        val jsonObject = OkUtills.getOkUtills().getSignForJavaApi(parameter)

        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.postJavaRequest(
                JavaApi.NEWS_INFORMATION_DETAIL_ADD_READ,
                RetrofitClient.getInstance().buildJsonBody(jsonObject)
            )
        )
            .subscribe({

            }, {})
        addDisposable(disposableNet)
    }

    override fun loadInformationList(typeId: Int, pageNum: Int, isRefresh: Boolean) {
        val parameter = mutableMapOf<String, Any>()
        // A typeId of 0 leaves the newstypeid key out entirely; for example, typeId 0 with pageNum
        // 2 sends only pageNum 2 and pageSize 10, while typeId 5 adds newstypeid 5.
        if (typeId != 0) {
            parameter["newstypeid"] = typeId
        }
        parameter["pageNum"] = pageNum
        parameter["pageSize"] = 10
        val jsonObject = OkUtills.getOkUtills().getSignForJavaApi(parameter)

        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.postSpInformationList(
                JavaApi.NEWS_INFORMATION_LIST,
                RetrofitClient.getInstance().buildJsonBody(jsonObject)
            )
        )
            .doOnSubscribe {
                // Only a refresh replaces the screen with the loading view; loading a further page
                // does not.
                if (isRefresh) {
                    mView?.showLoadingView()
                }
            }.subscribe({
                // The content state is set on every response before the result check, then may be
                // overridden by the empty or failed view below.
                mView?.showContentView()
                // Only a result of 1 counts as success here; any other value shows the failed
                // view.
                if (it.result == 1) {
                    val data = it.data
                    if (data != null) {
                        if (!CollectionUtil.isCollectionEmpty(data.datas)) {
                            mView?.showInformationList(data.datas)
                        } else {
                            // An empty page means an empty screen when refreshing, but on a later
                            // page it means the list has ended, reported as a no-more-data
                            // message.
                            if (isRefresh) {
                                mView?.showEmptyView()
                            } else {
                                mView?.showError(
                                    ResourceUtils.getString(R.string.text_no_more_data)
                                )
                            }
                        }
                    } else {
                        // A null data object is handled exactly like an empty page list.
                        if (isRefresh) {
                            mView?.showEmptyView()
                        } else {
                            mView?.showError(
                                ResourceUtils.getString(R.string.text_no_more_data)
                            )
                        }
                    }
                } else {
                    mView?.showFailedView("")
                }
            }, {
                // Stream errors mark the page as failed whether or not it was a refresh, and also
                // pass the throwable to showError.
                mView?.showFailedView("")
                mView?.showError(throwable = it)
            })
        addDisposable(disposableNet)
    }
}
