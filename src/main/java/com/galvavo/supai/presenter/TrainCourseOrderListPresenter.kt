/*
 * Requests one page of training course orders filtered by status and maps the reply onto list,
 * empty, failed or message views. The isFirstLoad flag chooses between full-screen states for the
 * first page and short messages for later pages. Failed requests pass through RetryWithDelay
 * before the error callback runs.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.TrainCourseOrderListContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RetryWithDelay
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

class TrainCourseOrderListPresenter : TrainCourseOrderListContract.Presenter<TrainCourseOrderListContract.View2>() {

    override fun loadOrderList(orderStatus: Int, pageNumber: Int, isFirstLoad: Boolean) {
        val map = mutableMapOf<String, Any>()
        if (UserRoles.getRoleLevel() == 1) {
            map["bpoUserId"] = UserInfoUtils.getUserId()
        } else if (UserRoles.getRoleLevel() == 2) {
            map["bpoCompanyId"] = UserInfoUtils.getUserId()
        }
        // The status and page number come straight from the caller and are not checked here.
        map["orderStatus"] = orderStatus
        map["pageNum"] = pageNumber
        // The page size is fixed at 15, so a caller paging by count must step pageNumber, not
        // offsets.
        map["pageSize"] = 15
        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        // Because doOnSubscribe sits downstream of retryWhen, retries resubscribe only upstream,
        // and the loading view is shown once per call rather than once per attempt.
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getTrainCourseOrderList(
                RetrofitClient.getInstance().buildJsonBody(signParamer)
            )
        ).retryWhen(RetryWithDelay(3, 1))
            .doOnSubscribe {
                // 对话框展示时请求接口
                if (isFirstLoad)
                    // Later pages show no loading view, and nothing in this presenter hides the
                    // loading view again.
                    mView?.showLoadingView()
            }.subscribe({
                if (it.result == 1) {
                    // A null data object and an empty orderList lead to the same outcome.
                    it.data?.let { data ->
                        if (!CollectionUtil.isCollectionEmpty(data.orderList)) {
                            mView?.showOrderList(data.orderList)
                        } else {
                            // For example, page 3 returning an empty list gives the no-more-data
                            // message, while an empty first page shows the empty view.
                            if (isFirstLoad)
                                mView?.showEmptyView()
                            else
                                mView?.showMessage(ResourceUtils.getString2(R.string.text_no_more_data))
                        }
                    } ?: run {
                        if (isFirstLoad)
                            mView?.showEmptyView()
                        else
                            mView?.showMessage(ResourceUtils.getString2(R.string.text_no_more_data))
                    }
                } else {
                    // A non-1 result also splits on isFirstLoad, so a server error on a later page
                    // leaves the current list in place.
                    if (isFirstLoad) {
                        mView?.showFailedView(it.message)
                    } else {
                        mView?.showMessage(it.message)
                    }
                }
            }, {
                // On the first load a failure sets an empty failed view and also reports the
                // throwable with a null message.
                if (isFirstLoad) {
                    mView?.showFailedView("")
                    mView?.showMessage(null, it)
                } else {
                    // Later pages report failures only through loadDataError with the
                    // network-error text.
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                }
            })
        addDisposable(disposableNet)
    }

}
