/*
 * Pairs a view that receives an order's detail, warnings and errors with a presenter that loads,
 * confirms or cancels an order by integer id.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.CourseOrderDetailInfoRespBean

interface TrainCourseOrderDetailContract {

	interface View2 : BaseView {
		fun showOrderDetail(respData: CourseOrderDetailInfoRespBean.DataBean)
		fun showWarning(msg: String?)
		fun showError(msg: String?)
	}

	abstract class Presenter<V> : BasePresenter<V>() {
		abstract fun loadOrderDetail(trainOrderId: Int)
		abstract fun confirmOrder(trainOrderId: Int)
		abstract fun cancelOrder(trainOrderId: Int)

	}
}
