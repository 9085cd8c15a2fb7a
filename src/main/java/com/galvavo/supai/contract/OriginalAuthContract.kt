/*
 * Declares a contract whose presenter loads a list of countries for authentication and whose view
 * shows them.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.CountryAuthListBean

interface OriginalAuthContract {

    interface OriginalAuthView : BaseView {

        fun showCountries(result: List<CountryAuthListBean>)

    }

    abstract class Presenter<V> : BasePresenter<V>() {

        abstract fun loadCountries()

    }

}
