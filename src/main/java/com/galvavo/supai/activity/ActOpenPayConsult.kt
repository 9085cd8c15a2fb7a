/*
 * Lets the user open a paid consultation, or edit one when the "from" extra is 1, by choosing a
 * price and entering a signature. The presenter returns the price list and, in edit mode, the
 * saved settings. Both write into the shared amount field, which the submit button sends with the
 * signature.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.OpenPayConsultContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.DefaultOpenPayConsultBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.OpenPayConsultPriceBean
import com.galvavo.supai.presenter.OpenPayConsultPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.view.dialog.OpenPayConsultDialog
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_open_pay_consult.*

//开通付费咨询
class ActOpenPayConsult : BaseKtActivity<OpenPayConsultContract.OpenPayConsultView, OpenPayConsultPresenter>(), OpenPayConsultContract.OpenPayConsultView {

	/**
	 * 来源  1：编辑  其他值：新开通
	 */
	private var from = -1

	/**
	 * 金额
	 */
	private var amount : String = "0"

	/**
	 * 价格列表
	 */
	private var priceList : ArrayList<OpenPayConsultPriceBean>? = null

	override fun showLoading() {
		showWaitLoadingDialog()
	}

	override fun hideLoading() {
		hintWaitLoadingDialog()
	}

	// In new mode, the first entry flagged isDefault sets the starting amount and is shown
	// formatted. If no entry is flagged, amount keeps its current value ("0" at start). In edit
	// mode the amount comes from showDefaultConsult, so only the list is kept.
	override fun showPrices(result: ArrayList<OpenPayConsultPriceBean>) {
		if(from != 1){
			val bean = result.find {
				it.isDefault
			}
			if(bean != null){
				amount = bean.amount
				tvPrice.text = String.format(PboApplication.getContext().getString(R.string.format_money_start2),  bean.amount)
			}
		}
		// Stored in both modes so the price picker on tvPrice has options.
		priceList = result
	}

	override fun getContentLayoutId(): Int
		= R.layout.act_open_pay_consult

	// Posts MyEvent(123) on the EventBus so subscribers can react, then closes the screen.
	override fun onPaymentSuccess() {
		EventBus.getDefault().post(MyEvent(123))
		finish()
	}

	override fun initPresenter(): OpenPayConsultPresenter? = OpenPayConsultPresenter()

	override fun initDefaultView() {
		// Any value other than 1, including a missing extra (-1), means new mode.
		from = intent.getIntExtra("from", -1)
		if(from == 1){
			initWhiteControlTitle("编辑付费咨询")
			tvGo.text = "保存"
			presenter?.loadDefaultConsult()
		}else{
			initWhiteControlTitle("开通付费咨询")
			tvGo.text = "开通"
			val desp = intent.getStringExtra("desp")
			etSign.setText(desp)
		}
		// Runs in both modes; the price list's default entry sets the amount in new mode only.
		presenter?.loadConsultPrices()
	}

	override fun initListener() {
		titlebar_left_btn.clickWithTrigger {
			finish()
		}
		tvPrice.clickWithTrigger {
			// Does nothing while the list is null or empty, for example before showPrices has run.
			if(!CollectionUtil.isCollectionEmpty(priceList)){
				OpenPayConsultDialog.newInstance(priceList!!).setOnConfirmListener{
					tvPrice.text = String.format(PboApplication.getContext().getString(R.string.format_money_start2),  it)
					amount = it
				}.show(supportFragmentManager)
			}
		}
		tvGo.clickWithTrigger {
			// A blank signature is sent as an empty string. Amount is whatever the default price,
			// the saved settings or the last dialog pick left.
			val sign = etSign.text.toString().trim()
			val sign2 = if(StringUtils.isBlankOrNull(sign)) "" else sign
			presenter?.submitPayment(amount, sign2)
		}
	}

	override fun loadDataError(msg: String?, throwable: Throwable?) {
		if (msg != null) {
			MyToastUtils.toastLong(msg)
		}
		if (throwable != null) {
			AnalyticsUtils.reportException(this, throwable)
		}
	}

	override fun getPageStatisticsName(): String = if(from == 1) "编辑付费咨询" else "开通付费咨询"

	override fun showDefaultConsult(result: DefaultOpenPayConsultBean) {
		amount = result.consultAmount
		tvPrice.text = String.format(PboApplication.getContext().getString(R.string.format_money_start2),  result.consultAmount)
		// Keeps the existing text when the saved signature is blank.
		if(!StringUtils.isBlankOrNull(result.consultSignature)){
			etSign.setText(result.consultSignature)
		}
	}
}
