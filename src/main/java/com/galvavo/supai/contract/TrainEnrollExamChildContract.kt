/*
 * Couples a view showing enrolled exams, or a nullable error message, with a presenter that pages
 * through them filtered by exam status.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.EnrollExamChildBean

interface TrainEnrollExamChildContract {

	interface View2 : BaseView {
		fun showEnrollList(respData: List<EnrollExamChildBean>)
		fun showError(msg: String?)
	}

	abstract class Presenter<V> : BasePresenter<V>() {
		abstract fun loadEnrollList(pageNumber: Int, isRefreshOrLoadMore: Boolean, examStatus: Int)
	}

}
