/*
 * Pairs a view that receives the nested EngineerStationInfoBean.StationInfoVOBean with a presenter
 * that requests it by user id.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.EngineerStationInfoBean

interface StationViewContract {

    interface StationView : LoadableView {
        fun showStationInfo(result: EngineerStationInfoBean.StationInfoVOBean)
    }

    abstract class Presenter<V> : BasePresenter<V>() {

        abstract fun loadStationInfo(userId: Int)
    }
}
