/*
 * Declares a station-detail contract in which stations load by a String id and the favorite state
 * arrives as a plain Int.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.ServiceStationBean

interface ServiceStationInfoContract {
    interface ServiceStationInfoView : BaseView {
        fun showStationInfo(result: ServiceStationBean)
        fun showFavoriteState(result: Int)
    }
    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadStationInfo(stationId: String)
        /**
         * Unlike loadStationInfo, this takes no station id.
         */
        abstract fun refreshStation()
    }
}
