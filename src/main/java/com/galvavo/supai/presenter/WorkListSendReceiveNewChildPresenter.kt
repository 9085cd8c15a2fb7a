/*
 * Loads paged lists of received and sent jobs and runs a job operation by id, reporting each
 * outcome to the nullable view mView. Every request follows the same path: an ordered parameter
 * map is signed by OkUtills, wrapped as a JSON body for a RetrofitClient api call, routed through
 * RxSchedulers.withErrorHandling, and subscribed. The resulting subscription is handed to
 * addDisposable. Role level 1 sends the user id under a user key and role level 2 sends the same
 * user id under a company key; any other role sends neither.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.WorkListSendReceiveNewChildContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

class WorkListSendReceiveNewChildPresenter :
    WorkListSendReceiveNewChildContract.Presenter<WorkListSendReceiveNewChildContract.WorkListSendReceiveNewChildView>() {
    /**
     * Passes its arguments unchanged to requestReceiveJobs.
     */
    override fun loadReceiveList(jobStatus: Int, pageNumber: Int, isRefreshOrLoadMore: Boolean) {
        requestReceiveJobs(jobStatus, pageNumber, isRefreshOrLoadMore)
    }

    private fun requestReceiveJobs(
        jobStatus: Int, pageNumber: Int,
        isRefreshOrLoadMore: Boolean
    ) {
        // LinkedHashMap keeps insertion order, so the parameters reach getSignParamer in the order
        // they are added below.
        val requestMap = LinkedHashMap<String, Any?>()
        if (UserRoles.getRoleLevel() == 1) {
            requestMap["loginUserId"] =
                UserInfoUtils.getUserId()
        } else if (UserRoles.getRoleLevel() == 2) {
            requestMap["loginCompanyId"] =
                UserInfoUtils.getUserId()
        }
        requestMap["jobStep"] = jobStatus
        // Pages are fixed at 10 items, and pageNumber 1 counts as the first page in the branches
        // below.
        requestMap["pageSize"] = 10
        requestMap["pageNum"] = pageNumber
        val request =
            OkUtills.getOkUtills().getSignParamer(requestMap)
        // Unlike loadSendList, this request does not show a loading view first.
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getMyPickJobList(
                RetrofitClient.getInstance().buildJsonBody(request))).subscribe({ result ->
            if (result.result == 1) {
                val jobList = result.data.jobList
                // The content view is shown for every successful result before the list is
                // checked, so an empty list then switches it to the empty view.
                mView?.showContentView()
                if (!CollectionUtil.isCollectionEmpty(jobList)) {
                    //加载之前将状态页切换为内容页
                    if (!isRefreshOrLoadMore && pageNumber == 1) {
                        mView?.showContentView()
                    }
                    // Only the receive list passes inServiceJobCount along with the jobs.
                    mView?.showReceiveList(jobList, result.data.inServiceJobCount)
                } else {
                    //没有更多数据
                    //如果是第一页，显示待接单
                    if (!isRefreshOrLoadMore && pageNumber == 1) {
                        // With an empty list, page 1 shows the empty view whether or not this is a
                        // refresh, while page 3 reports the no-more-data text through
                        // loadDataError.
                        mView?.showEmptyView()
                    } else if (pageNumber != 1) {
                        mView?.loadDataError(ResourceUtils.getString2(R.string.text_no_more_data))
                    } else {
                        mView?.showEmptyView()
                    }
                }
            } else {
                // A result other than 1 shows the failed view with an empty message.
                mView?.showFailedView("")
            }
        }) { throwable ->
            mView?.showFailedView("")
            // A request error shows the failed view and also passes the throwable to
            // loadDataError.
            mView?.loadDataError(throwable = throwable)
        }
        addDisposable(disposableNet)
    }

    /**
     * Uses the same flow as the receive list, but with different parameter key names, the
     * listSendJob call, and a loading view.
     */
    override fun loadSendList(jobStatus: Int, pageNumber: Int, isRefreshOrLoadMore: Boolean) {
        val requestMap = LinkedHashMap<String, Any?>()
        if (UserRoles.getRoleLevel() == 1) {
            requestMap["UserId"] =
                UserInfoUtils.getUserId()
        } else if (UserRoles.getRoleLevel() == 2) {
            requestMap["CompanyId"] =
                UserInfoUtils.getUserId()
        }
        requestMap["JobStatusVO"] = jobStatus
        requestMap["PageSize"] = 10
        requestMap["PageIndex"] = pageNumber
        val request =
            OkUtills.getOkUtills().getSignParamer(requestMap)
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.listSendJob(
                RetrofitClient.getInstance().buildJsonBody(request))).doOnSubscribe {
            // The loading view appears only on a plain load and not on a refresh or load-more.
            if (!isRefreshOrLoadMore) {
                mView?.showLoadingView()
            }
        }.subscribe({ result ->
            if (result.result == 1) {
                //加载成功将状态页切换为内容页
                mView?.showContentView()
                val jobList = result.data.jobList
                if (!CollectionUtil.isCollectionEmpty(jobList)) {
                    //有数据
                    if (!isRefreshOrLoadMore && pageNumber == 1) {
                        mView?.showContentView()
                    }
                    // Unlike the receive list, no in-service count is passed.
                    mView?.showSendList(jobList)
                } else {
                    //没有更多数据
                    //如果是第一页，显示待接单
                    if (!isRefreshOrLoadMore && pageNumber == 1) {
                        mView?.showEmptyView()
                    } else if (pageNumber != 1) {
                        mView?.loadDataError(ResourceUtils.getString2(R.string.text_no_more_data))
                    } else {
                        mView?.showEmptyView()
                    }
                }
            } else {
                mView?.showFailedView("")
            }
        }) { throwable ->
            mView?.showFailedView("")
            mView?.loadDataError(throwable = throwable)
        }

        addDisposable(disposableNet)
    }


    /**
     * Sends JobId to operateJob, shows loading on subscribe, and hides it in doFinally and again
     * in each callback.
     */
    override fun loadJobDetail(jobId: Int) {
        val requestMap = LinkedHashMap<String, Any>()
        requestMap["JobId"] = jobId
        val request =
            OkUtills.getOkUtills().getSignParamer(requestMap)
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.operateJob(
                RetrofitClient.getInstance().buildJsonBody(request))).doOnSubscribe { mView?.showLoading() }.doFinally { mView?.hideLoading() }.subscribe({ productBean ->
            mView?.hideLoading()
            if (productBean.isSuccess) {
                // On success the view is told to show an empty list.
                mView?.showEmptyList()
            } else {
                mView?.loadDataError(productBean.message)
            }
        }) { throwable ->
            throwable.printStackTrace()
            mView?.hideLoading()
            // On a request error the generic network-error text is passed together with the
            // throwable.
            mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), throwable)
        }
        addDisposable(disposableNet)
    }
}
