/*
 * Defines the presenter and view pair for an engineer's work schedule. The presenter fetches data
 * by engineer id and passes the results to the view through its two show methods.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.EngineerWorkCalendarBean
import com.galvavo.supai.model.EngineerWorkCalendarDateRespBean

/**
 * 工程师 排班 某月时间
 */
interface EngineerWorkCalendarContract {
    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadWorkCalendarDates(engineerId: String, dateStr: String, selectYMD: String)
        abstract fun loadEngineerWorkCalendar(engineerId: String,selectYMD: String)
    }

    interface EngineerWorkCalendarView : BaseView {
        /**
         * Also receives a selectYMD string, the same kind of value passed to
         * loadWorkCalendarDates.
         */
        fun showWorkCalendarDates(data: List<EngineerWorkCalendarDateRespBean.DataBean>, selectYMD: String)
        fun showWorkCalendar(data: List<EngineerWorkCalendarBean>)
    }
}
