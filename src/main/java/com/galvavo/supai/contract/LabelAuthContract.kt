/*
 * Pairs a label authorization presenter with a view. Both load methods return nothing, so labels
 * and products reach the view only through its two callbacks.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.ProductAuthBean
import com.galvavo.supai.model.TwoProductBean

interface LabelAuthContract {
    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadAuthLabels()
        abstract fun loadProducts()
    }

    interface LabelAuthView : LoadableView {
        fun showAuthLabels(labels: List<ProductAuthBean>)
        fun showProduct(product: TwoProductBean)
    }
}
