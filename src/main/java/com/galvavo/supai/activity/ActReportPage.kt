/*
 * Report screen: it loads a list of report reasons, lets the user pick exactly one and type an
 * explanation, then submits both for the record named by the "id" extra. initDefaultView checks
 * the id and asks the presenter for reasons. onReasonsLoaded fills the adapter, and the submit
 * button passes id, type, the chosen reason's id and the trimmed text to submitReport.
 * onReportSubmitted closes the screen.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.R
import com.galvavo.supai.adapter.ReportReasonAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.ReportPageContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.OperationReasonRespBean
import com.galvavo.supai.presenter.ReportPagePresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import kotlinx.android.synthetic.main.act_report_page.*

class ActReportPage : BaseKtActivity<ReportPageContract.View2, ReportPagePresenter>(), ReportPageContract.View2 {

    private var type = -1
    // Target record id; it must be positive or the activity finishes during setup.
    private var id = -1

    private lateinit var adapter: ReportReasonAdapter

    override fun initPresenter(): ReportPagePresenter? {
        return ReportPagePresenter()
    }

    override fun showEmptyView(msg: String) {
        super.showEmptyView(msg)
    }

    override fun uploadFileError(e: Throwable) {
        super.uploadFileError(e)
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun initDefaultView() {
        initWhiteControlTitle("举报")
        id = intent.getIntExtra("id", -1)
        if (id <= 0) {
            finish()
            return
        }
        // Forwarded unchanged to submitReport, and -1 when the extra is absent.
        type = intent.getIntExtra("type", -1)

        adapter = ReportReasonAdapter(recyclerView)
        initVerticalRecyclerView(recyclerView)
        recyclerView.adapter = adapter
        presenter?.loadReportReasons()
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger { finish() }
        // Single selection: every row is cleared and then the tapped row is set. Tapping the third
        // of three rows leaves only that row flagged. The whole list is redrawn because the
        // previous selection may be any row.
        adapter.setOnRVItemClickListener { parent, itemView, position ->
            if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
                adapter.data.forEach {
                    it.isSelect = 0
                }
                val bean = adapter.data.get(position)
                bean.isSelect = 1
                adapter.notifyDataSetChangedWrapper()
            }
        }
        tvReport.clickWithTrigger {
            if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
                // find returns the first flagged row and gives null only when no row is flagged.
                val selectBean = adapter.data.find {
                    it.isSelect == 1
                }
                if (selectBean == null) {
                    ToastUtils2.showLong("请选择举报原因")
                    return@clickWithTrigger
                }
                // An explanation is required, and the text passed on below has its surrounding
                // whitespace trimmed.
                if (StringUtils.isBlankOrNull(etInputReason.text.toString())) {
                    ToastUtils2.showLong("请输入举报缘由")
                    return@clickWithTrigger
                }
                presenter?.submitReport(id, type, selectBean.id, etInputReason.text.toString().trim())
            }
        }
    }

    // A present message is shown as a long toast and a present throwable is reported; either may
    // be null on its own.
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        msg?.let {
            MyToastUtils.toastLong(it)
        }
        throwable?.let {
            AnalyticsUtils.reportException(this, throwable)
        }
    }

    // The first reason is flagged before the rows are appended, so a submit works even if the user
    // taps nothing.
    override fun onReasonsLoaded(result: List<OperationReasonRespBean.DataBean>) {
        result[0].isSelect = 1
        adapter.addMoreData(result)
    }

    override fun onReportSubmitted() {
        finish()
    }

    override fun showFailedView(msg: String) {
        super.showFailedView(msg)
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun getPageStatisticsName(): String? {
        return "举报"
    }

    override fun showLoadingView() {
        super.showLoadingView()
    }

    override fun showEmptyView() {
        super.showEmptyView()
    }

    override fun showContentView() {
        super.showContentView()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_report_page
    }
}
