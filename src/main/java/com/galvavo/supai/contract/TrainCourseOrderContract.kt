/*
 * Declares the course order page's view and presenter, neither adding members to its base type.
 */
package com.galvavo.supai.contract

/**
 * 描述:培训-课程订单页
 */
interface TrainCourseOrderContract {

    interface TrainCourseOrderView : LoadableView {

    }

    abstract class Presenter<V> : BasePresenter<V>() {

    }
}
