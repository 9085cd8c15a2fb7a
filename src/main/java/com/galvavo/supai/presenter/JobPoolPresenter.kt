/*
 * Holds three independent loaders for the job pool screen. Each builds a parameter map, signs it
 * with getSignParamer, wraps it as a JSON body and subscribes through
 * RxSchedulers.withErrorHandling. Results reach the view through mView, which may be null. The
 * loaders share no state and can be called in any order; only loadMoreJobs drives the loading
 * indicator.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.contract.JobPoolContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

class JobPoolPresenter : JobPoolContract.Presenter<JobPoolContract.JobPoolView>() {

    override fun loadWaitAcceptWorks(jobId: Int) {
        val map = mutableMapOf<String, Any>()
        // The identity key depends on the role. Level 1 sends the stored ACCOUNT_ID as userId, and
        // level 2 sends the stored CID as CompanyId. Any other level sends neither key, only the
        // job and location.
        if (UserRoles.getRoleLevel() == 1) {
            map["userId"] = SpUtils.get("ACCOUNT_ID")
        } else if (UserRoles.getRoleLevel() == 2) {
            map["CompanyId"] = SpUtils.get("CID")
        }
        map["JobId"] = jobId
        // The coordinates come from the shared Constants values as they stand at call time.
        map["Lat"] = Constants.LATITUDE
        map["Lng"] = Constants.LONGITUDE
        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        // Calls validTenderAuthTag and hands the whole response to onServiceSiteStatus without
        // checking its result code. Checking the response is left to the view.
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().getApi().validTenderAuthTag(RetrofitClient.getInstance().buildJsonBody(signParamer)))
            .subscribe({ result ->
                mView?.onServiceSiteStatus(result)
            }, {
                it.printStackTrace()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
            })
        addDisposable(disposable)
    }

    override fun loadBannerData() {
        val map = mutableMapOf<String, Any>()
        map["UserId"] = UserInfoUtils.getUserId()
        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        // The result is delivered only when the code is 1 and data is present. Any other response
        // is dropped with no call to the view.
        RxSchedulers.withErrorHandling(RetrofitClient.getInstance().getApi().getAppMyAccountVO(RetrofitClient.getInstance().buildJsonBody(signParamer)))
            .subscribe({ result ->
                if (result.result == 1 && result.data != null)
                    mView?.onMineInfo(result.data!!)
            }, {
                it.printStackTrace()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
            })
    }

    override fun loadMoreJobs(pageIndex: Int, sortType: Int, isDesc: Boolean) {
        val map = mutableMapOf<String, Any>()
        // UserCode is added only for a logged-in user. A guest still gets the list, just without
        // that key.
        if (UserInfoUtils.isLogin()) {
            map["UserCode"] = UserRoles.getUserCode()
        }
        // Fixes the progress type to 4 and the tender state to 0, with pages of 10. Callers choose
        // only the page, the sort type and the direction.
        map["JobProgressType"] = 4
        map["SortType"] = sortType
        map["TenderState"] = 0
        map["IsDesc"] = isDesc
        map["PageSize"] = 10
        map["PageNo"] = pageIndex
        map["Lat"] = Constants.LATITUDE
        map["Lng"] = Constants.LONGITUDE
        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().getApi().getJobsInIndex(RetrofitClient.getInstance().buildJsonBody(signParamer)))
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({ result ->
                mView?.hideLoading()
                if (result.result == 1 && result.data != null) {
                    // pageIndex is passed back along with the job lines and the banner list. The
                    // view can then tell the first page, for example 1, from later pages that it
                    // appends.
                    mView?.onJobPoolLoaded(result.data!!.lines, result.data!!.appBannerList, pageIndex)
                } else {
                    // A failed result code or missing data shows an empty view with an empty
                    // message, not the server text.
                    mView?.showEmptyView("")
                }
            }, {
                mView?.hideLoading()
                it.printStackTrace()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
            })
        addDisposable(disposable)
    }
}
