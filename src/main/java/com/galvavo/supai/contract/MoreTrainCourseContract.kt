/*
 * Declares a filter-loading request and its view callback, both marked deprecated, so Kotlin
 * callers of either get a compiler warning.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.CourseFilterRespBean

interface MoreTrainCourseContract {
    interface View2 : BaseView {
        @Deprecated("过时")
        fun showFilter(respData: CourseFilterRespBean.DataBean)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        @Deprecated("过时")
        abstract fun loadFilters()
    }

}
