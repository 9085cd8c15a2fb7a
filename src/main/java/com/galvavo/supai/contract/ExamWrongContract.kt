/*
 * Declares the presenter and view pair that loads the wrong answers for an exam paper.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.ExamAuthResultBean

/**
 * 考试错题
 */
interface ExamWrongContract {
    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadWrongQuestions(paperNo: String, type: Int)
    }

    interface ExamWrongView : BaseView {
        /**
         * Receives the paper name alongside the mistake list, so the view needs no separate lookup
         * for it.
         */
        fun showWrongQuestions(result: List<ExamAuthResultBean.ExamMistakesVOListBean>, paperName: String)
    }
}
