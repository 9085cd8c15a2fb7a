/*
 * Declares an address search contract: the presenter searches by city, page index and keyword, and
 * the view receives an ArrayList of results.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.AddressSearchBean

interface AddressSearchContract {

    interface AddressSearchView : LoadableView {
        fun showAddressResults(result: ArrayList<AddressSearchBean>)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun searchAddress(currentCity: String, pageIndex: Int, keyword: String)
    }
}
