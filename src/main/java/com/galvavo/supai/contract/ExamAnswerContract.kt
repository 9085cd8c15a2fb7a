/*
 * Declares the presenter and view pair for taking an exam identified by paperNo. The presenter
 * loads questions, submits answers and finishes the exam, and the view shows questions, time-up,
 * finish and last-question states.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.ExamAnswerBean
import com.galvavo.supai.model.ExamAuthQuestionBean

/**
 * 考试答题
 */
interface ExamAnswerContract {
    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun finishExam(paperNo: String)
        abstract fun loadExamQuestions(paperNo: String)
        /**
         * Answers are sent as a list of mutable lists, and isLast flags the final submission; the
         * view has a matching showLastQuestionState callback.
         */
        abstract fun submitAnswers(paperNo: String, answerBean: ArrayList<MutableList<ExamAnswerBean>>, isLast: Boolean)
    }

    interface ExamAnswerView : BaseView {
        fun showExamQuestion(result: ExamAuthQuestionBean)
        fun showTimeUp()
        fun showExamFinished()
        fun showLastQuestionState(isLast: Boolean)
    }
}
