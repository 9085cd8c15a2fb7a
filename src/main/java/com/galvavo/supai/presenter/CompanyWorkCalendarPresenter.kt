/*
 * Fetches the work calendar for the logged-in user's company: execution days for a month, and one
 * engineer's jobs on a chosen date. Each method builds an ordered parameter map and passes it
 * through getSignParamer. It then posts the map as a JSON body and hands the subscription to
 * addDisposable. Loading is shown on subscribe and hidden in doFinally. Data reaches the view only
 * when result equals 1; otherwise the server message goes to showEmptyView.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.CompanyWorkCalendarContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils

class CompanyWorkCalendarPresenter : CompanyWorkCalendarContract.Presenter<CompanyWorkCalendarContract.CompanyWorkCalendarView>() {
    override fun loadMonthCalendar(searchMonth: String) {

        val param = LinkedHashMap<String, Any>()
        param["companyId"] = UserInfoUtils.getCid()
        param["searchMonth"] = searchMonth
        val jsrParam = OkUtills.getOkUtills().getSignParamer(param)

        val disposableNet = RxSchedulers.applySchedulers(RetrofitClient.getInstance().api
                .getAppComExecDayList(RetrofitClient.getInstance().buildJsonBody(jsrParam)))
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe({
                    if (it.result == 1) {
                        // A success with null data calls no view method apart from the loading
                        // pair, so neither data nor the empty view is shown.
                        if (it.data != null) {
                            mView?.showJobDetail(it.data)
                        }
                    } else {
                        mView?.showEmptyView(it.message)
                    }
                }, {
                    // Any error from the request stream lands here with a fixed localized text,
                    // not a server message.
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                    mView?.hideLoading()
                })
        addDisposable(disposableNet)
    }

    override fun loadDayJobs(selectYMD: String, selectEngineerId: String) {
        val param = LinkedHashMap<String, Any>()
        // userId here is the selected engineer rather than the logged-in user, while companyId
        // still comes from the login.
        param["userId"] = selectEngineerId
        param["companyId"] = UserInfoUtils.getCid()
        param["searchDate"] = selectYMD
        val jsrParam = OkUtills.getOkUtills().getSignParamer(param)

        val disposableNet = RxSchedulers.applySchedulers(RetrofitClient.getInstance().api
                .getExecDayJobList(RetrofitClient.getInstance().buildJsonBody(jsrParam)))
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe({
                    if (it.result == 1) {
                        // A success whose jobList is null or empty also skips showEngineerCalendar
                        // without calling showEmptyView.
                        if (it.data != null && !CollectionUtil.isCollectionEmpty(it.data.jobList)) {
                            mView?.showEngineerCalendar(it.data.jobList)
                        }
                    } else {
                        mView?.showEmptyView(it.message)
                    }
                }, {
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                    mView?.hideLoading()
                })
        addDisposable(disposableNet)
    }
}
