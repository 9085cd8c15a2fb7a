/*
 * Loads a service report by id on the enterprise side, then shows each engineer's work log, five
 * cost amounts with their file lists and a submit button. initDefaultView reads the intent extras
 * and sets up the adapters. It keeps submit disabled and asks the presenter for the report. The
 * presenter answers through showReportInfo, which stores reportData, enables submit and fills
 * every view. Engineer rows open engineer pages or ask to remove that engineer, and submit is
 * blocked while any engineer log is incomplete. A successful submit or an EventBus event of type
 * 16 or 110 reloads the report.
 */
package com.galvavo.supai.activity

import android.view.View

import com.galvavo.supai.R
import com.galvavo.supai.adapter.ReportCostAdapter
import com.galvavo.supai.adapter.SubmitReportEngineerLogAdapter
import com.galvavo.supai.model.SubmitServiceReportEngineerLogBean
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.NewSubmitServiceReportContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AppJobReportInfoRespBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.NewSubmitServiceReportPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.RecyclerViewUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.view.dialog.CommonDialog

import com.ypy.eventbus.EventBus

import kotlinx.android.synthetic.main.act_new_submit_service_report.*

import org.jetbrains.anko.internals.AnkoInternals

/**
 * 描述：企业上传服务报告页面
 */
class ActNewSubmitServiceReport : BaseKtActivity<NewSubmitServiceReportContract.NewSubmitServiceReportView, NewSubmitServiceReportPresenter>(),
    NewSubmitServiceReportContract.NewSubmitServiceReportView{

    /**
     * Read from the "type" extra and passed unchanged to submitReport and to both engineer pages.
     */
    private var reportType = 0
    private var objectType = 0
    /**
     * Read from the "FLAG" extra and only forwarded to the engineer report page.
     */
    private var flag: Boolean = false
    private var engineerLogAdapter: SubmitReportEngineerLogAdapter? = null
    private var serviceAdapter: ReportCostAdapter? = null
    private var overTimeAdapter: ReportCostAdapter? = null
    private var otherAdapter: ReportCostAdapter? = null
    private var stayAdapter: ReportCostAdapter? = null
    private var trafficAdapter: ReportCostAdapter? = null
    /**
     * Stays null until the first showReportInfo; the submit check and the cost texts read it.
     */
    private var reportData: AppJobReportInfoRespBean.DataBean? = null
    /**
     * Defaults to -1, so a missing "id" extra fails the check in initDefaultView.
     */
    private var reportId = -1

    override fun getContentLayoutId(): Int {
        return R.layout.act_new_submit_service_report
    }

    override fun getPageStatisticsName(): String? = "上传服务报告-企业"

    override fun useEventBus() = true

    override fun initPresenter(): NewSubmitServiceReportPresenter? = NewSubmitServiceReportPresenter()

    override fun initDefaultView() {
        initWhiteControlTitle(ResourceUtils.getString(R.string.text_submit_service_report))
        reportId = intent.getIntExtra("id", -1)
        flag = intent.getBooleanExtra("FLAG", false)
        // An id of zero or less closes the page; the return stops adapter setup and any load with
        // a bad id.
        if (reportId <= 0) {
            finish()
            return
        }
        reportType = intent.getIntExtra("type", 0)
        objectType = intent.getIntExtra("object", 0)
        //对象类型为6时不显示费用区域
        if (objectType == 6) {
            clCost.visibility = View.GONE
        } else {
            clCost.visibility = View.VISIBLE
        }

        engineerLogAdapter = SubmitReportEngineerLogAdapter()
        RecyclerViewUtil.getInstance().setupVerticalLayout(engineerLogRecyclerView)
        engineerLogRecyclerView.adapter = engineerLogAdapter

        initFileRecyclerViews()

        //创建时 默认置灰提交按钮
        tvSubmit.isClickable = false
        tvSubmit.isEnabled = false
        // The result arrives in showReportInfo, which is the only place submit gets enabled.
        presenter?.loadJobReport(reportId)
    }


    /**
     * Each of the five cost lists gets its own adapter, built with its RecyclerView and given a
     * vertical layout.
     */
    private fun initFileRecyclerViews() {
        serviceAdapter = ReportCostAdapter(rvService)
        RecyclerViewUtil.getInstance().setupVerticalLayout(rvService)
        rvService.adapter = serviceAdapter
        overTimeAdapter = ReportCostAdapter(rvOverTime)
        RecyclerViewUtil.getInstance().setupVerticalLayout(rvOverTime)
        rvOverTime.adapter = overTimeAdapter
        otherAdapter = ReportCostAdapter(rvOther)
        RecyclerViewUtil.getInstance().setupVerticalLayout(rvOther)
        rvOther.adapter = otherAdapter
        stayAdapter = ReportCostAdapter(rvStay)
        RecyclerViewUtil.getInstance().setupVerticalLayout(rvStay)
        rvStay.adapter = stayAdapter
        trafficAdapter = ReportCostAdapter(rvTraffic)
        RecyclerViewUtil.getInstance().setupVerticalLayout(rvTraffic)
        rvTraffic.adapter = trafficAdapter
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }


    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        // A position equal to getSize() is handled as the slot one past the last engineer row, so
        // a long press there does nothing; a long press on any other row asks before removing that
        // engineer.
        engineerLogAdapter?.setItemLongClickListener { data, pos, _ ->
            if (engineerLogAdapter != null && pos == engineerLogAdapter!!.getSize()) {
                //add
            } else {
                val dialog = CommonDialog.newInstance("是否删除此工程师所有服务日志?")
                dialog.addLeftButton("确定", ResourceUtils.getColor(R.color.tab_red)) { _ ->
                    val idList = arrayListOf<Int>()
                    // The list holds one id: the engineer's UserId, or 0 when the row data is
                    // null.
                    idList.add(data?.UserId ?: 0)
                    presenter?.assignUsers(reportId, idList, 2)

                }.addRightButton("取消", null).setCanTouchOutsizeCancle(true)
                    .show(supportFragmentManager)
            }
        }
        // A tap on the slot at getSize() opens the add-engineer page. A tap on a real row opens
        // that engineer's log page with user id and name. A null row elsewhere does nothing.
        engineerLogAdapter?.setItemClickListener { data: SubmitServiceReportEngineerLogBean?, pos, _ ->
            if (engineerLogAdapter != null && pos == engineerLogAdapter!!.getSize()) {
                //add
                AnkoInternals.internalStartActivity(this, ActReportAddEngineer::class.java, arrayOf(
                    "from" to 2,
                    "id" to reportId,
                    "type" to reportType,
                    "object" to objectType
                ))
            } else if (data != null) {
                AnkoInternals.internalStartActivity(this, ActNewEngineerSubmitServiceReport::class.java, arrayOf(
                    "from" to 2,
                    "id" to reportId,
                    "type" to reportType,
                    "user_id" to data.UserId,
                    "object" to objectType,
                    "name" to data.UserName,
                    "FLAG" to flag
                ))
            }
        }
        // Submission stops only when the engineer list is non-empty and at least one entry has
        // IsComplete false. For example, three engineers with one incomplete show the toast, while
        // an empty list goes straight to submitReport.
        tvSubmit.clickWithTrigger {
            if (!CollectionUtil.isCollectionEmpty(reportData?.workLogEngineerList)
                && (reportData?.workLogEngineerList?.any { itt -> !itt.IsComplete } == true)
            ) {
                        ToastUtils2.showLong("请先填写工程师服务日志")
                        return@clickWithTrigger
                    }
            presenter?.submitReport(reportId, reportType)
                }

    }

    /**
     * Message and throwable are handled independently, so either may be null.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        msg?.run { MyToastUtils.toastLong(msg) }
        throwable?.run { AnalyticsUtils.reportException(this@ActNewSubmitServiceReport, throwable) }
    }

    /**
     * Can run more than once, after a submit or an event, so every view is reset from the new
     * result.
     */
    override fun showReportInfo(result: AppJobReportInfoRespBean.DataBean) {
        reportData = result
        tvSubmit.isClickable = true
        tvSubmit.isEnabled = true
        // An empty list clears the earlier rows.
        if (!CollectionUtil.isCollectionEmpty(result.workLogEngineerList)) {
            engineerLogAdapter?.replaceItems(result.workLogEngineerList)
        } else {
            engineerLogAdapter?.clearItems()
        }
        // showCostAmounts reads reportData, so it must run after the assignment above.
        showCostAmounts()
        // Each file list is shown only when non-empty. An empty list hides its RecyclerView
        // without clearing the adapter, and the same holds for the four lists below.
        if (!CollectionUtil.isCollectionEmpty(result.workLogAmountFile)) {
            rvService.visibility = View.VISIBLE
            serviceAdapter?.setData(result.workLogAmountFile)
        } else {
            rvService.visibility = View.GONE
        }
        if (!CollectionUtil.isCollectionEmpty(result.overtimeAmountFile)) {
            rvOverTime.visibility = View.VISIBLE
            overTimeAdapter?.setData(result.overtimeAmountFile)
        } else {
            rvOverTime.visibility = View.GONE
        }
        if (!CollectionUtil.isCollectionEmpty(result.trafficAmountFile)) {
            rvTraffic.visibility = View.VISIBLE
            trafficAdapter?.setData(result.trafficAmountFile)
        } else {
            rvTraffic.visibility = View.GONE
        }
        if (!CollectionUtil.isCollectionEmpty(result.housingAmountFile)) {
            rvStay.visibility = View.VISIBLE
            stayAdapter?.setData(result.housingAmountFile)
        } else {
            rvStay.visibility = View.GONE
        }
        if (!CollectionUtil.isCollectionEmpty(result.otherAmountFile)) {
            rvOther.visibility = View.VISIBLE
            otherAdapter?.setData(result.otherAmountFile)
        } else {
            rvOther.visibility = View.GONE
        }
        // The same total appears in tvTotalMiddleCost through showCostAmounts.
        tvTotalPrice.text = MoneyFormat.formatMoneyPrefix(reportData?.totalAmount)
    }

    /**
     * Reloads so the page shows the report as it stands after submission.
     */
    override fun onSubmitSuccess() {
        presenter?.loadJobReport(reportId)
    }


    /**
     * Each amount comes from the stored reportData, so a null reportData passes null to the
     * formatter.
     */
    private fun showCostAmounts() {
        tvServiceCost.text = MoneyFormat.formatMoneyPrefix(reportData?.workLogAmount)
        tvOvertimeCost.text = MoneyFormat.formatMoneyPrefix(reportData?.overtimeAmount)
        tvTrafficCost.text = MoneyFormat.formatMoneyPrefix(reportData?.trafficAmount)
        tvStayCost.text = MoneyFormat.formatMoneyPrefix(reportData?.housingAmount)
        tvOtherCost.text = MoneyFormat.formatMoneyPrefix(reportData?.otherAmount)
        tvTotalMiddleCost.text = MoneyFormat.formatMoneyPrefix(reportData?.totalAmount)
    }

    /**
     * Type 16 is also the event that showToast posts, so other open subscribers for it reload too.
     */
    override fun onEvent(event: MyEvent?) {
        if (event != null && (event.type == 16 || event.type == 110)) {
            presenter?.loadJobReport(reportId)
        }
    }

    /**
     * Shows the message, notifies EventBus subscribers with type 16, then closes this page.
     */
    override fun showToast(msg: String?) {
        msg?.run { MyToastUtils.toastLong(msg) }
        EventBus.getDefault().post(MyEvent(16))
        finish()
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }
}
