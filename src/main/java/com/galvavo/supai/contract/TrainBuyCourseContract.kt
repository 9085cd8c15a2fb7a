/*
 * An empty view and presenter pair with no members beyond their base types.
 */
package com.galvavo.supai.contract

interface TrainBuyCourseContract {

    interface TrainBuyCourseView : LoadableView {

    }

    abstract class Presenter<V> : BasePresenter<V>() {

    }
}
