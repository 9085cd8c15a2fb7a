/*
 * Pairs a view that receives SpInformationListBean lists with a presenter that requests them by
 * news type and page.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.SpInformationListBean

interface SpInformationListContract {

    interface SpInformationListView : LoadableView {
        fun showInformationList(datas: List<SpInformationListBean>)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadInformationList(newsType: Int, pageNumber: Int, isFirst: Boolean)

        /**
         * Takes one id and has no matching view callback in this contract.
         */
        abstract fun markNewsAsRead(newsId: Int)
    }
}
