/*
 * Declares a view that receives a list of DistributionOneBean items and a presenter with one
 * parameterless load.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.DistributionOneBean

interface DistributionOneContract {

    interface View2 : LoadableView {
        fun showDistributionList(respData: List<DistributionOneBean>)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadDistribution()
    }
}
