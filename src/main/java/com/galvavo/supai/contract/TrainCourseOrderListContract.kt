/*
 * Couples a view showing a list of course orders with a presenter that loads them by order status
 * and page number.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.TrainCourseOrderBean

interface TrainCourseOrderListContract {

	interface View2 : BaseView {
		fun showOrderList(respData: List<TrainCourseOrderBean>)
	}

	abstract class Presenter<V> : BasePresenter<V>() {
		abstract fun loadOrderList(orderStatus: Int, pageNumber: Int, isFirstLoad: Boolean)
	}
}
