/*
 * Declares the presenter and view pair for reporting an error in an exam question. Both submit
 * methods share a single success callback on the view.
 */
package com.galvavo.supai.contract

/**
 * 考试提交错题
 */
interface ExamTestErrorContract {
    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun submitTestError(
            questionNo: String,
            paperNo: String,
            desp: String,
            types: ArrayList<Int>
        )
        /**
         * Takes the same arguments as submitTestError, plus a leading misType code.
         */
        abstract fun submitErrorFeedback(
            misType: Int,
            questionNo: String,
            paperNo: String,
            desp: String,
            types: ArrayList<Int>
        )

    }

    interface ExamTestErrorView : BaseView {
        fun showSubmitSuccess()

    }
}
