/*
 * Lists the work orders or orders included in one payable account, identified by an integer id
 * from the launching intent. initDefaultView checks the id, builds the adapter and the list, then
 * asks the presenter to load. The presenter answers through onIncludeWorkLoaded, which hands the
 * list to the adapter. Load failures show a long toast and are reported to analytics.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.R
import com.galvavo.supai.adapter.PayableWorkAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.PayableIncludeWorkContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.PayableIncludeWorkBean
import com.galvavo.supai.presenter.PayableIncludeWorkPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ResourceUtils
import kotlinx.android.synthetic.main.act_payable_include_work.*

/**
 *  应付账款-包含工单/订单
 */

class ActPayableIncludeWork : BaseKtActivity<PayableIncludeWorkContract.View2, PayableIncludeWorkPresenter>(), PayableIncludeWorkContract.View2 {
    // Created only after initDefaultView confirms a positive id.
    private lateinit var adapter: PayableWorkAdapter

    override fun loadDataError(errMsg: String?, e: Throwable?) {
        errMsg?.let {
            MyToastUtils.toastLong(errMsg)
        }
        e?.let {
            AnalyticsUtils.reportException(this, e)
        }
    }

    override fun initPresenter() = PayableIncludeWorkPresenter()

    override fun getContentLayoutId() = R.layout.act_payable_include_work

    override fun getPageStatisticsName(): String = "应付账款-包含工单/订单"

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun initDefaultView() {
        initWhiteControlTitle(ResourceUtils.getString2(R.string.text_title_include_work_order))
        // A missing "id" extra reads as -1, so a missing, zero or negative id closes the screen,
        // and the return skips adapter setup and loading.
        var id = intent.getIntExtra("id", -1)
        if (id <= 0) {
            finish()
            return
        }
        adapter = PayableWorkAdapter(recyclerView)
        initVerticalRecyclerView(recyclerView)
        recyclerView.adapter = adapter
        // Issued last, so the adapter is already attached to the list when results arrive.
        presenter?.loadIncludeWork(id)
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
    }

    override fun onIncludeWorkLoaded(result: List<PayableIncludeWorkBean>) {
        adapter.setData(result)
    }
}
