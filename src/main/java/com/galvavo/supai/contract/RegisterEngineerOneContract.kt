/*
 * Pairs a presenter that loads engineer details and a province list with a view that receives each
 * result, a bean or a list of provinces, through its own callback.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.EngineerInfoBean
import com.galvavo.supai.model.ProvinceBean

interface RegisterEngineerOneContract {

    interface RegisterEngineerOneView : BaseView {
        fun onProvinceListLoaded(result: List<ProvinceBean>)
        fun onEngineerInfoLoaded(result: EngineerInfoBean)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadEngineerInfo()
        abstract fun loadProvinces()
    }
}
