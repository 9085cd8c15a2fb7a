/*
 * Declares a view that receives one EngineerInfoBean and a presenter that loads it for an integer
 * user id.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.EngineerInfoBean

//认证工程师信息
interface EngineerInfoContract {

    interface View2 : LoadableView {
        fun showEngineerInfo(result: EngineerInfoBean)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadEngineerInfo(userId: Int)
    }
}
