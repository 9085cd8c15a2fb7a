/*
 * Fetches one page of open jobs for a searchable list and reports it to the view. The request
 * carries the search text, fixed filters, a page size of 10, the caller's page number and the
 * coordinates held in Constants, and adds the user prefix only when the user is logged in. The
 * isFirstLoad flag decides how each outcome is shown. The first load uses the full-screen loading,
 * empty and failed states, and later pages use loadDataError messages instead.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.contract.WaitWorkFreeListContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

class WaitWorkFreeListPresenter :
    WaitWorkFreeListContract.Presenter<WaitWorkFreeListContract.View2>() {

    override fun loadFreeList(pageNumber: Int, isFirstLoad: Boolean, searchContent: String) {
        val params = LinkedHashMap<String, Any>()
        // Anonymous users send no UserCode key at all.
        if (UserInfoUtils.isLogin()) {
            params["UserCode"] = UserRoles.getUserPrefix()
        }
        params["JobTitle"] = searchContent
        params["JobProgressType"] = 4
        params["TenderState"] = 0
        params["PageSize"] = 10
        params["PageNo"] = pageNumber
        // The coordinates are read when the call is made, so the request sends whatever Constants
        // holds at that moment.
        params["Lat"] = Constants.LATITUDE
        params["Lng"] = Constants.LONGITUDE
        val mMap = OkUtills.getOkUtills().getSignParamer(params)
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getJobsInIndex(RetrofitClient.getInstance().buildJsonBody(mMap)))
                .doOnSubscribe {
                    // Later pages start without any loading view.
                    if (isFirstLoad)
                        mView?.showLoadingView()
                }.subscribe({
                    // Example: a reply with result 1 and empty lines shows the empty view when
                    // isFirstLoad is true and the no-more-data message when it is false;
                    // showContentView runs first in both cases.
                    if (it.result == 1) {
                        mView?.showContentView()
                        if (it.data != null) {
                            if (!CollectionUtil.isCollectionEmpty(it.data.lines)) {
                                mView?.showWorkList(it.data.lines)
                            } else {
                                if (isFirstLoad)
                                    mView?.showEmptyView()
                                else
                                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_no_more_data))
                            }
                        } else
                            if (isFirstLoad)
                                mView?.showEmptyView()
                            else
                                mView?.loadDataError(ResourceUtils.getString2(R.string.text_no_more_data))
                    } else
                        if (isFirstLoad)
                            // A failed result passes the server message either to the full-screen
                            // failed view or to the message callback.
                            mView?.showFailedView(it.message)
                        else
                            mView?.loadDataError(it.message)
                }, {
                    if (isFirstLoad)
                        mView?.showFailedView("")
                    else
                        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                    // This runs after either branch, so the view gets one more loadDataError call
                    // carrying only the throwable; on later pages one failure therefore reaches
                    // loadDataError twice.
                    mView?.loadDataError(throwable = it)
                })
        addDisposable(disposableNet)
    }
}
