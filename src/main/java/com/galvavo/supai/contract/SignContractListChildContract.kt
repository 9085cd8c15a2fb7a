/*
 * Pairs a view that receives SignContractListChildBean lists with a presenter whose one abstract
 * method requests them.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.SignContractListChildBean

interface SignContractListChildContract {

    interface SignContractListChildView : LoadableView {
        fun showContractList(result: List<SignContractListChildBean>)
    }

    abstract class Presenter<V> : BasePresenter<V>() {

        /**
         * Takes a status filter and a page number.
         */
        abstract fun loadContractList(contractStatus: Int, pageNumber: Int, isFirst: Boolean)
    }
}
