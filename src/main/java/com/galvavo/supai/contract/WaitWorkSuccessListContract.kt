/*
 * Pairs a view that receives a list of waiting-work beans with a presenter that loads it by page
 * number, first-load flag and optional search text.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.WaitAcceptWorkListBean

interface WaitWorkSuccessListContract {
    interface WaitWorkSuccessListView : BaseView {
        fun showWaitWorkList(datas: List<WaitAcceptWorkListBean>)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        /**
         * 待抢单列表
         */
        abstract fun loadFreeList(pageNumber: Int, isFirstLoad: Boolean, searchContent: String = "")
    }
}
