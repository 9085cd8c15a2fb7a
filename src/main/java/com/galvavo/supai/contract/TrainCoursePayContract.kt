/*
 * Declares how a training course is paid for: the presenter loads details and defaults by course
 * id, submits an order, and pays or queries status by a String payment id, while the view receives
 * confirmation, success, error or sign content.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.ConfirmTrainCourseOrderRespBean
import com.galvavo.supai.model.TrainCoursePayDefaultInfoBean

interface TrainCoursePayContract {

	interface View2 : BaseView{
		fun showOrderConfirm(respData: ConfirmTrainCourseOrderRespBean.DataBean)
		fun showDefaultInfo(defaultData: TrainCoursePayDefaultInfoBean)
		fun showPayError(msg : String?)
		fun showWarning(msg: String?)
		fun showPaySuccess(payId: String)
		fun showSignContent(signContent: String)
	}

	abstract class Presenter<V> : BasePresenter<V>() {
		abstract fun loadTrainDetail(trainId: Int)//获取课程详情的id
		abstract fun loadDefaultInfo(trainId: Int)//获取默认信息
		abstract fun payByBalance(payId: String, payPassword: String) //余额支付
		abstract fun confirmPayment(payId: String, payPassword: String)//支付宝，微信，银联的支付接口
		abstract fun queryPayStatus(payId: String)//微信查询支付状态
		abstract fun loadPayInfo(trainId: Int)
		/**
		 * Only address is nullable; every other order field is a required non-null String.
		 */
		abstract fun submitOrder(trainId: Int, trainUserId: Int, acceptName: String, idCard: String, phoneNumber: String, email: String, address: String?) //提交订单
	}
}
