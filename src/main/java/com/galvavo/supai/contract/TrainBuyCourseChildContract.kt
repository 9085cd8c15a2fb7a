/*
 * Declares a course list screen whose presenter loads pages filtered by a study-status code and
 * buys a course by id. showErrorMessage may receive null.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.MyCourseBean

interface TrainBuyCourseChildContract {

    interface TrainBuyCourseChildView : LoadableView {
        fun showCourses(courses: List<MyCourseBean>)
        fun showErrorMessage(msg: String?)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadCourseList(pageNumber: Int, isRefreshOrLoadMore: Boolean, courseStudyStatus: Int)
        abstract fun purchaseCourse(courseId: Int)
    }
}
