/*
 * Declares a view callback for loaded realm lists and an abstract presenter that requests them.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.SelectRealmBean

interface SelectRealmContract {
    interface View2 : LoadableView {
        fun onRealmsLoaded(datas: List<SelectRealmBean>)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadRealms()
    }
}
