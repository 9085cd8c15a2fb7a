/*
 * Declares the presenter and view pair that loads one exam's result by paperNo and a type code and
 * shows it.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.ExamResultBean

/**
 * 考试答题结果
 */
interface ExamResultContract {
    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadExamResult(paperNo: String, type: Int)
    }

    interface ExamResultView : BaseView {
        fun showExamResult(result: ExamResultBean)
    }
}
