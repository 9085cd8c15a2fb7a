/*
 * Shows the paid consultation agreement screen: it reads a "desp" text from the launching intent,
 * and its go button opens ActOpenPayConsult with that same text. The back button and an EventBus
 * event of type 123 both close the screen. Presenter errors show as a long toast and are reported
 * to analytics.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.PayConsultAgreementContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.PayConsultAgreementPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import kotlinx.android.synthetic.main.act_pay_consult_agreement.*
import org.jetbrains.anko.startActivity

class ActPayConsultAgreement : BaseKtActivity<PayConsultAgreementContract.PayConsultAgreementView, PayConsultAgreementPresenter>(), PayConsultAgreementContract.PayConsultAgreementView {
    /**
     * Holds the intent's "desp" extra, set in initDefaultView, so the go button can pass it on.
     */
    private var desp = ""

    override fun loadDataError(errMsg: String?, e: Throwable?) {
        errMsg?.let {
            MyToastUtils.toastLong(errMsg)
        }
        e?.let {
            AnalyticsUtils.reportException(this, e)
        }
    }

    override fun initPresenter() = PayConsultAgreementPresenter()

    override fun getContentLayoutId() = R.layout.act_pay_consult_agreement

    override fun useEventBus() = true

    override fun getPageStatisticsName() = "付费咨询"

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun initDefaultView() {
        initWhiteControlTitle("付费咨询")
        // A missing extra becomes an empty string, which keeps desp non-null for the forward call.
        desp = intent.getStringExtra("desp") ?: ""
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        tvGo.clickWithTrigger {
            startActivity<ActOpenPayConsult>("desp" to desp)
        }
    }

    override fun onEvent(messageEvent: MyEvent?) {
        messageEvent?.let {
            // Only type 123 finishes the page; a null event or any other type does nothing.
            when (it.type) {
                123 -> {
                    finish()
                }
            }
        }
    }
}
