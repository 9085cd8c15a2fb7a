/*
 * Pairs a view showing work items with a presenter loading them page by page, optionally by search
 * text.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.WaitAcceptWorkListBean

interface WaitWorkFreeListContract {

	interface View2 : BaseView {
		fun showWorkList(datas : List<WaitAcceptWorkListBean>)
	}

	abstract class Presenter<V> : BasePresenter<V>(){
		/**
		 * Implementations inherit this default and cannot declare their own.
		 */
		abstract fun loadFreeList(pageNumber : Int, isFirstLoad : Boolean, searchContent : String = "")
	}
}
