/*
 * Fetches one page of exam enrollment records for the current user and a given study state, then
 * maps the server reply onto the view's loading, content, empty and failure states. The signed
 * parameter map is sent as a JSON body, failed requests go back through RetryWithDelay before
 * reaching the error handler, and the subscription is handed to addDisposable.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.TrainEnrollExamChildContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RetryWithDelay
import com.galvavo.supai.retrofit.withErrorHandling
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import java.util.LinkedHashMap

class TrainEnrollExamChildPresenter : TrainEnrollExamChildContract.Presenter<TrainEnrollExamChildContract.View2>() {
    /**
     * When isRefreshOrLoadMore is true the full-screen loading view is skipped, and an empty page
     * after the first is reported as an error rather than as an empty screen.
     */
    override fun loadEnrollList(pageNumber: Int, isRefreshOrLoadMore: Boolean, examStatus: Int) {
        val params = LinkedHashMap<String, Any>()
        params["pageNum"] = pageNumber
        // Page size is fixed at 10, so pageNumber counts pages of ten rows; pageNumber 1 is
        // treated as the first page below.
        params["pageSize"] = 10
        params["UserId"] = UserInfoUtils.getUserId()//		用户id
        params["UserType"] = UserRoles.getRoleLevel()
        params["StudyState"] = examStatus
        // Every parameter must be in the map before this call, because only the signed result is
        // sent.
        val signParamer = OkUtills.getOkUtills().getSignParamer(params)

        var disposableNet = RetrofitClient.getInstance().api.getExamMarkAccViewList(RetrofitClient.getInstance().
        buildJsonBody(signParamer))
                .withErrorHandling()
                .doOnSubscribe({

                    // retryWhen sits downstream of this step, so each retry resubscribes and runs
                    // this check again.
                    if (!isRefreshOrLoadMore) {
                        mView?.showLoadingView()
                    }
                })
                .retryWhen(RetryWithDelay(3, 1))
                .subscribe({
                    // A result of 1 means success; any other value goes to showFailedView with the
                    // server message.
                    if (it.result == 1) {
                        if (it.data != null) {
                            if (!CollectionUtil.isCollectionEmpty(it.data.examMarkAccList)) {
                                mView?.showContentView()
                                mView?.showEnrollList(it.data.examMarkAccList)
                            } else {
                                // Example: page 3 loaded with isRefreshOrLoadMore true and no rows
                                // shows it.message as an error, while page 1 or a first load shows
                                // the empty view.
                                if (isRefreshOrLoadMore && pageNumber != 1) {
                                    mView?.showError(it.message)
                                } else {
                                    mView?.showEmptyView()
                                }
                            }
                        } else {
                            // A null data block follows the same rule as an empty list.
                            if (isRefreshOrLoadMore && pageNumber != 1) {
                                mView?.showError(it.message)
                            } else {
                                mView?.showEmptyView()
                            }
                        }
                    } else {
                        mView?.showFailedView(it.message)
                    }
                }, {
                    // Errors that outlast the retries show the network-error text and also pass
                    // the throwable to loadDataError with no message.
                    mView?.showFailedView(ResourceUtils.getString2(R.string.text_net_error))
                    mView?.loadDataError(null, it)
                })
        addDisposable(disposableNet)
    }
}
