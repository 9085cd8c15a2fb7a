/*
 * Pairs a view that receives SpInformationTypeBean lists with a presenter whose parameterless
 * method requests that list.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.SpInformationTypeBean

interface SpInformationContract {

    interface SpInformationView : LoadableView {
        fun showInformationTypes(datas: List<SpInformationTypeBean>)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadInformationTypes()
    }
}
