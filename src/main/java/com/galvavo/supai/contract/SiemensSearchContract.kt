/*
 * Declares a search contract with one presenter request that takes the search text. Results and
 * errors reach the view through separate callbacks.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.SiemensHmiSearchRespBean

interface SiemensSearchContract {
    interface SiemensSearchView : BaseView {
        fun showSearchData(respData: SiemensHmiSearchRespBean.DataBean)
        /**
         * The error message is a non-null String.
         */
        fun showSearchError(msg: String)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun searchHmi(searchContent: String)
    }
}
