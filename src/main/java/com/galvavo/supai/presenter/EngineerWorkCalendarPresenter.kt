/*
 * Drives an engineer's work calendar in two requests. loadWorkCalendarDates fetches the days with
 * work for a month, and loadEngineerWorkCalendar fetches the jobs for one chosen day. Both send
 * userId, a companyId chosen by role and a search value, signed with getSignParamer, and they show
 * or hide loading around the request. selectYMD is passed through the month call to
 * showWorkCalendarDates, so the view receives the selected day together with the month's dates.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.EngineerWorkCalendarContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

class EngineerWorkCalendarPresenter : EngineerWorkCalendarContract.Presenter<EngineerWorkCalendarContract.EngineerWorkCalendarView>() {

    override fun loadWorkCalendarDates(engineerId: String,dateStr :String,selectYMD: String) {
        val map = mutableMapOf<String, Any?>()

        map["userId"] = engineerId  //用户ID
        // Role level 2 sends the stored company id, and any other level sends 0.
        if (UserRoles.getRoleLevel() == 2){
            map["companyId"] = UserInfoUtils.getCid()
        }else{
            map["companyId"] = 0
        }

        // dateStr goes out unchanged as searchMonth, and no format check is made here.
        map["searchMonth"] = dateStr

        val paramer = OkUtills.getOkUtills().getSignParamer(map)
        val t = RetrofitClient.instance.api.getJobExecDayList(RetrofitClient.instance.buildJsonBody(paramer))
        val disposableNet = RxSchedulers.withErrorHandling(t)
                .doOnSubscribe {
                    mView?.showLoading()
                }
                .doFinally {
                    mView?.hideLoading()
                }
                .subscribe(
                        { bean ->
                            mView?.hideLoading()
                            // Success here is result == 1, not an isSuccess flag. Any other value
                            // goes to loadDataError with the server message.
                            if (bean.result==1) {
                                // A null or empty date list produces neither a data call nor an
                                // error call, only hideLoading.
                                if (null!= bean.data && !CollectionUtil.isCollectionEmpty(bean.data)){
                                    mView?.showWorkCalendarDates(bean.data,selectYMD)
                                }
                            }else{
                                mView?.loadDataError(bean.message)
                            }
                        },
                        {
                            // Unlike the success path, errors call loadDataError before
                            // hideLoading and print no stack trace.
                            mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error),it)
                            mView?.hideLoading()
                        }
                )
        addDisposable(disposableNet)
    }

    override fun loadEngineerWorkCalendar(engineerId: String,selectYMD: String) {
        val map = mutableMapOf<String, Any?>()

        map["userId"] = engineerId  //用户ID
        if (UserRoles.getRoleLevel() == 2){
            map["companyId"] = UserInfoUtils.getCid()
        }else{
            map["companyId"] = 0
        }

        // selectYMD is sent as searchDate, so jobs are fetched for that single date.
        map["searchDate"] = selectYMD
        val paramer = OkUtills.getOkUtills().getSignParamer(map)
        val t = RetrofitClient.instance.api.getExecDayJobList(RetrofitClient.instance.buildJsonBody(paramer))
        val disposableNet = RxSchedulers.withErrorHandling(t)
                .doOnSubscribe {
                    mView?.showLoading()
                }
                .doFinally {
                    mView?.hideLoading()
                }
                .subscribe(
                        { bean ->
                            mView?.hideLoading()
                            if (bean.result==1) {
                                // Only data.jobList is checked and passed on. A null data or an
                                // empty jobList leaves the view without a data or error callback.
                                if (null!= bean.data && !CollectionUtil.isCollectionEmpty(bean.data.jobList)){
                                    mView?.showWorkCalendar(bean.data.jobList)
                                }
                            }else{
                                mView?.loadDataError(bean.message)
                            }
                        },
                        {
                            mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error),it)
                            mView?.hideLoading()
                        }
                )
        addDisposable(disposableNet)
    }


}
