/*
 * Declares the contract for a child list page that shows either sent or received jobs, filtered by
 * jobStatus and paged by pageNumber; received lists also carry a count, and the view has
 * showEmptyList.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.WorkListReceiveChildBean
import com.galvavo.supai.model.WorkListSendNewChildBean

/**
 * 发包~ 收包~
 */
interface WorkListSendReceiveNewChildContract {

    interface WorkListSendReceiveNewChildView : BaseView {
        fun showSendList(datas: List<WorkListSendNewChildBean>)
        fun showReceiveList(datas: List<WorkListReceiveChildBean>, count: Int)
        fun showEmptyList()

    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadSendList(jobStatus: Int, pageNumber: Int, isRefreshOrLoadMore: Boolean)

        abstract fun loadReceiveList(jobStatus: Int, pageNumber: Int, isRefreshOrLoadMore: Boolean)
        abstract fun loadJobDetail(jobId: Int)
    }
}
