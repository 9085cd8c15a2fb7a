/*
 * Fetches one page of open job listings with a signed JSON request and sends the result to the
 * list view. It builds a parameter map, signs it with OkUtills, wraps it with
 * RetrofitClient.buildJsonBody and applies RxSchedulers. The subscription is registered with
 * addDisposable. The isFirstLoad flag picks how each outcome is shown: the first load uses the
 * full-screen loading, empty and failed views, while later pages report through toasts or
 * loadDataError. A result code of 100 re-runs the whole call.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.contract.WaitWorkSuccessListContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

class WaitWorkSuccessListPresenter : WaitWorkSuccessListContract.Presenter<WaitWorkSuccessListContract.WaitWorkSuccessListView>() {

    /**
     * PageSize is always 10, and pageNumber goes out unchanged as PageNo. searchContent is sent as
     * JobTitle even when it is empty.
     */
    override fun loadFreeList(pageNumber: Int, isFirstLoad: Boolean, searchContent: String) {
        val params = mutableMapOf<String, Any>()
        // A guest request simply leaves out the UserCode key, and the request is still sent.
        if (UserInfoUtils.isLogin()) {
            params["UserCode"] = UserRoles.getUserCode()
        }
        params["JobTitle"] = searchContent
        params["JobProgressType"] = 1
        params["TenderState"] = 0
        params["PageSize"] = 10
        params["PageNo"] = pageNumber
        params["Lat"] = Constants.LATITUDE
        params["Lng"] = Constants.LONGITUDE
        // Only the value returned here is sent, so every key must be in params before this call.
        val parameter = OkUtills.getOkUtills().getSignParamer(params)
        val disposableNet =
                RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.getJobsInIndex(
                       RetrofitClient.getInstance().buildJsonBody(parameter)))
                        .doOnSubscribe {
                            // Later pages show no loading view from this presenter.
                            if (isFirstLoad) {
                                mView?.showLoadingView()
                            }
                        }
                        .subscribe({bean ->
                            if (bean.result == 1) {
                                // The content view is shown before the data is checked, so an
                                // empty first page calls showContentView and then showEmptyView.
                                mView?.showContentView()
                                // A null data object and an empty lines collection end the same
                                // way. For example, page 3 with no lines gives the "no more data"
                                // toast and leaves the existing list alone.
                                if (bean.data != null) {
                                    if (!CollectionUtil.isCollectionEmpty(bean.data!!.lines)) {
                                        mView?.showWaitWorkList(bean.data!!.lines)
                                    } else {
                                        if (isFirstLoad) {
                                            mView?.showEmptyView()
                                        } else {
                                            mView?.showToast(ResourceUtils.getString(R.string.text_no_more_data))
                                        }
                                    }
                                } else {
                                    if (isFirstLoad) {
                                        mView?.showEmptyView()
                                    } else {
                                        mView?.showToast(ResourceUtils.getString(R.string.text_no_more_data))
                                    }
                                }
                            } else if (bean.result == 100) {
                                // retry the same page
                                loadFreeList(pageNumber, isFirstLoad,searchContent)
                            } else {
                                if (isFirstLoad) {
                                    mView?.showFailedView(bean.message)
                                } else {
                                    mView?.showToast(bean.message)
                                }
                            }
                        }, {
                            // On a stream error, the first load shows the failed view with an
                            // empty message and later pages call loadDataError. Both cases then
                            // also call showToast with the throwable.
                            if (isFirstLoad) {
                                mView?.showFailedView("")
                            } else {
                                mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), it)
                            }
                            mView?.showToast(null, it)
                        })

        addDisposable(disposableNet)
    }


}
