/*
 * Declares the exam page's view and presenter, neither adding members of its own.
 */
package com.galvavo.supai.contract

/**
 * 描述:培训-考试页
 */
interface TrainCourseExamContract {

    interface TrainCourseExamView : LoadableView {

    }

    abstract class Presenter<V> : BasePresenter<V>() {

    }
}
