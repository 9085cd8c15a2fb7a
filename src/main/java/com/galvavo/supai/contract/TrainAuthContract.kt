/*
 * Both the load call and its view callback carry isRefresh, so the view can tell which kind of
 * load produced a result.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.TrainAuthRespBean

/**
 * 描述:培训-我的认证
 */
interface TrainAuthContract {

    interface TrainAuthView : LoadableView {
        fun showAuthList(result: TrainAuthRespBean, isRefresh: Boolean)
    }

    abstract class Presenter<V> : BasePresenter<V>() {

        abstract fun loadAuthList(isRefresh: Boolean)
    }
}
