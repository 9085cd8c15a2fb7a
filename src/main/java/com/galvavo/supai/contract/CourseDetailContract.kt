/*
 * Declares what a course detail view is given (detail, comments, zan state, zan results and buy
 * results) and the abstract presenter calls behind them, each keyed by a course number string
 * except zanComment.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.BuyCourseBean
import com.galvavo.supai.model.CommentBean
import com.galvavo.supai.model.CourseDetailRespBean

/**
 * 课程详情界面
 */
interface CourseDetailContract {

    interface View2 : LoadableView {
        /**
         * 课程详情
         */
        fun showCourseDetail(result: CourseDetailRespBean)

        fun showComment(result: CommentBean)

        fun showZanStatus(isZan: Int)

        /**
         * Takes a position, as zanComment does, so a result can be matched to the list item it was
         * requested for.
         */
        fun showZanResult(position: Int,isZan: Int)

        fun showBuyResult(result: BuyCourseBean)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadCourseDetail(courseNo : String)

        abstract fun postComment(commentStr: String, courseNo: String)

        abstract fun zanCourse(courseNo: String, isZan: Int)

        abstract fun zanComment(commentId: Int, isZan: Int, position: Int)

        abstract fun loadBuyStatus(courseNo: String)

        abstract fun buyCourse(courseNo: String)
    }
}
