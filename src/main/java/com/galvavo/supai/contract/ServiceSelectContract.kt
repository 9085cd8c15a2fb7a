/*
 * Declares a product-selection contract. Products load at the top level, children load by
 * superiorId, and a choice is identified by id plus secondProductId. Sub services and common
 * services share the ServiceSelectCommonBean list type.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.ServiceSelectBean
import com.galvavo.supai.model.ServiceSelectCommonBean

interface ServiceSelectContract {
    interface ServiceSelectView : BaseView {
        fun showServices(result: List<ServiceSelectBean>)

        fun showSubServices(result: List<ServiceSelectCommonBean>)

        fun showCommonServices(result: List<ServiceSelectCommonBean>)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadProducts()
        abstract fun loadChildProducts(superiorId: Int)
        abstract fun selectProduct(id: Int, secondProductId: Int)
    }
}
