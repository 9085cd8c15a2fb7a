/*
 * Pairs a work calendar view, which shows month data per engineer and one job's detail, with a
 * presenter that loads a month and a day's jobs, taking every date and engineer id as a string.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.CompanyWorkCalendarJobRespBean
import com.galvavo.supai.model.EngineerWorkCalendarBean

class CompanyWorkCalendarContract {

    interface CompanyWorkCalendarView : LoadableView {

        fun showEngineerCalendar(data: List<EngineerWorkCalendarBean>)

        fun showJobDetail(respData: CompanyWorkCalendarJobRespBean.DataBean)
    }

    abstract class Presenter<V> : BasePresenter<V>() {

        abstract fun loadMonthCalendar(searchMonth: String)

        abstract fun loadDayJobs(selectYMD: String, selectEngineerId: String)
    }
}
