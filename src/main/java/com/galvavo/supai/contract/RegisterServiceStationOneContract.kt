/*
 * Pairs a presenter that loads service station details and a province list with a view that
 * receives each result through its own callback. It has the same shape as the engineer first-step
 * contract.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.ProvinceBean
import com.galvavo.supai.model.ServiceStationBean

interface RegisterServiceStationOneContract {

    interface RegisterServiceStationOneView : BaseView {
        fun onProvinceListLoaded(province: List<ProvinceBean>)
        fun onServiceStationInfoLoaded(result: ServiceStationBean)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadServiceStationInfo()
        abstract fun loadProvinces()
    }
}
