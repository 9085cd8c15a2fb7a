/*
 * Couples a work-list view with a presenter that loads pages of it, optionally by search text.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.WaitAcceptWorkListBean

interface WaitAcceptWorkListSuccessContract {

	interface View2 : BaseView {
		fun showWorkList(datas : List<WaitAcceptWorkListBean>)
	}

	abstract class Presenter<V> : BasePresenter<V>(){
		/**
		 * Overrides inherit this default; Kotlin forbids redeclaring it.
		 */
		abstract fun loadFreeList(pageNumber : Int, isFirstLoad : Boolean, searchContent : String = "")
	}
}
