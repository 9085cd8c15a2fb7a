/*
 * Declares a view with two list callbacks and an abstract presenter with two argument-free load
 * requests, one for service types and one for job classification. The presenter's type parameter V
 * is unbounded, so nothing ties it to SendJobClassifyView.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.ReleaseProductRespBean
import com.galvavo.supai.model.ServiceTypeFlexAdapterBean

interface SendJobClassifyContract {
    interface SendJobClassifyView : BaseView {
        fun showClassifyList(result: List<ReleaseProductRespBean.ListBean>)
        fun showServiceTypes(datas: List<ServiceTypeFlexAdapterBean>)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadServiceTypes()
        abstract fun loadJobClassify()
    }
}
