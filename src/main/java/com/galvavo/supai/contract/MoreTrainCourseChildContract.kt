/*
 * Pairs a course-list view, which receives a list of course beans, with a presenter that loads
 * courses by type and page number.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.MoreTrainCourseBean

interface MoreTrainCourseChildContract {
    interface View2 : BaseView {
        fun showCourses(result: List<MoreTrainCourseBean>)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadCourses(courseType: Int, pageNumber: Int, isRefreshOrLoadMore: Boolean)
    }

}
