/*
 * Pairs a view that shows country auth list entries with a presenter whose single load call takes
 * no arguments.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.CountryAuthListBean

interface CountryAuthListContract {

    interface CountryAuthListView : LoadableView {

        fun showCountryAuthList(result: List<CountryAuthListBean>)
    }

    abstract class Presenter<V> : BasePresenter<V>() {

        abstract fun loadCountryAuthList()
    }
}
