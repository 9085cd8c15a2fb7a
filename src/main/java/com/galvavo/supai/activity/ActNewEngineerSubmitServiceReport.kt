/*
 * Lets a user fill in per-day engineer service logs for a job, see the job's cost breakdown,
 * signature and attachments, and submit the whole report. Intent extras set the mode and ids. The
 * presenter pushes report data into showReportInfo or showDefaultReportInfo, which both end in
 * showReportInfo2, and pushes a day's default times into showWorkLogTime. Each log row is an
 * AddEngineerLogBean held by engineerLogAdapter and edited by three pickers that share the
 * position and type fields, so a time edit must go through startTimePicker and then endTimePicker.
 * submitServiceLog turns the rows into request beans and passes them, with attachmentList, to the
 * presenter.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.TimePickerView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.AddEngineerLogAdapter
import com.galvavo.supai.adapter.ReportFileAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.NewEngineerSubmitServiceReportContract
import com.galvavo.supai.model.AddEngineerLogBean
import com.galvavo.supai.model.CommonFileSelectBean
import com.galvavo.supai.model.EngineerReportInfoRespBean.DataBean
import com.galvavo.supai.model.EngineerServiceLogReqBean
import com.galvavo.supai.model.FileListBean
import com.galvavo.supai.model.GetContractBean
import com.galvavo.supai.model.ImageChooseBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.UsercheckGovBean
import com.galvavo.supai.model.WorkLogDefaultTimeRespBean
import com.galvavo.supai.presenter.NewEngineerSubmitServiceReportPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.ImageFileListOperationUtil
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.StatusBarUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.extend.clickWithTrigger
import com.ypy.eventbus.EventBus

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap

import kotlinx.android.synthetic.main.act_new_engineer_submit_service_report.*
import org.jetbrains.anko.startActivity

/**
 * Acts both as the activity and as the contract's View2, so the presenter reports back by calling
 * the overrides below.
 */
public class ActNewEngineerSubmitServiceReport : BaseKtActivity<NewEngineerSubmitServiceReportContract.View2, NewEngineerSubmitServiceReportPresenter>(), NewEngineerSubmitServiceReportContract.View2 {

    /**
     * Read from the "type" extra and passed unchanged to loadEngineers and as pickJobSence on
     * submit.
     */
    private var pickJobType: Int = 0
    /**
     * From the "FLAG" extra; it matters only when objectType is 5, where true hides the cost
     * block.
     */
    private var flag: Boolean = false
    private var datePicker: TimePickerView? = null
    private var startTimePicker: TimePickerView? = null
    private var endTimePicker: TimePickerView? = null
    /**
     * Start time chosen in startTimePicker, held until endTimePicker confirms; null means no start
     * is pending.
     */
    private var tempDate: Date? = null
    /**
     * Last data passed to showReportInfo2; the cost buttons read their amounts from it, so they
     * send null until data arrives.
     */
    private var reportInfo: DataBean? = null
    /**
     * Which time pair of a row the start/end pickers edit: leave, work or return.
     */
    private val TYPE_LEAVE = 1
    private val TYPE_WORK = 2
    private val TYPE_RETURN = 3
    /**
     * 1 selects service report mode; any other positive value selects engineer log mode with a
     * delete button; zero or less closes the screen at start.
     */
    private var from: Int = -1
    private var jobId: Int = -1
    private var userId: Int = -1
    private var objectType: Int = -1

    private var attachmentList: ArrayList<CommonFileSelectBean> = arrayListOf()
    /**
     * Row index the date picker writes to, or -1 when no row is chosen.
     */
    private var clickedPosition = -1
    /**
     * One of the TYPE_ constants, set together with tempTimeClickPosition before startTimePicker
     * opens.
     */
    private var timeType = -1
    /**
     * Row index for the start/end time flow, or -1 when no flow is active.
     */
    private var tempTimeClickPosition = -1
    /**
     * Built on first access; holds the editable log rows that the pickers and submitServiceLog
     * read.
     */
    private val engineerLogAdapter: AddEngineerLogAdapter by lazy {
        AddEngineerLogAdapter()
    }

    override fun initPresenter(): NewEngineerSubmitServiceReportPresenter? {
        return NewEngineerSubmitServiceReportPresenter()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_new_engineer_submit_service_report
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.tab_red))
    }

    override fun initDefaultView() {
        // Missing extras fall back to their defaults, so without "from" it stays -1 and the check
        // below closes the screen.
        from = intent.getIntExtra("from", -1)
        jobId = intent.getIntExtra("id", -1)
        pickJobType = intent.getIntExtra("type", 0)
        userId = intent.getIntExtra("user_id", -1)
        objectType = intent.getIntExtra("object", -1)
        flag = intent.getBooleanExtra("FLAG", false)
        if (from <= 0) {
            finish()
            return
        }

        // Any touch on the scroll area moves focus to this view, which takes focus away from the
        // fields; returning false leaves the touch to the scroll view so it still scrolls.
        viewFocus.isFocusable = true
        scroll_view.setOnTouchListener { v, event ->
            viewFocus?.requestFocusFromTouch()
            false
        }

        // Results come back through the View2 callbacks below, not as a return value.
        presenter?.loadDefaults()

        initWhiteControlTitle(if (from == 1) "服务报告" else "工程师日志")
        if (from == 1) {
            llEngineerName.visibility = View.GONE
        } else {
            titlebar_right_btn.setText("删除")
            titlebar_right_btn.visibility = View.VISIBLE
            llEngineerName.visibility = View.VISIBLE
            tvEngineerName.setText(intent.getStringExtra("name"))
        }

        // Cost block is hidden for objectType 6, or for 5 when FLAG is true; objectType 5 with
        // FLAG false still shows it.
        if (objectType == 6 || (objectType == 5 && flag)) {
            clCost.visibility = View.GONE
        } else {
            clCost.visibility = View.VISIBLE
        }


        com.galvavo.supai.utils.RecyclerViewUtil.lazyInstance.setupVerticalLayout(serviceLogRecyclerView)
        serviceLogRecyclerView.adapter = engineerLogAdapter
        // Passes false here; the reload from onEvent passes true.
        presenter?.loadEngineers(jobId, pickJobType, userId, false)
        initTimePickers()
    }

    /**
     * The start and end pickers form one two-step flow per time pair. The start callback checks
     * the new start against the previous pair's end, keeps it in tempDate and opens the end
     * picker. The end callback checks the end against that start and only then writes both values
     * into the row, so a flow cancelled halfway leaves the row unchanged.
     */
    private fun initTimePickers() {
        startTimePicker = TimePickerView.Builder(this) { date, v ->
            if (tempTimeClickPosition > -1) {
                val bean = engineerLogAdapter.getItems()[tempTimeClickPosition]
                if (timeType == TYPE_WORK) {
                    // An unset leave end is 0, so any work start passes; with leaveEndTime at
                    // 10:00, a work start of 09:30 is rejected and the flow stops here.
                    if (date.time < bean.leaveEndTime) {
                        Toast.makeText(this@ActNewEngineerSubmitServiceReport, "工作开始时间必须大于等于出发结束时间", Toast.LENGTH_SHORT).show()
                        return@Builder
                    }
                } else if (timeType == TYPE_RETURN) {
                    if (date.time < bean.workEndTime) {
                        Toast.makeText(this@ActNewEngineerSubmitServiceReport, "返程开始时间必须大于等于工作结束时间", Toast.LENGTH_SHORT).show()
                        return@Builder
                    }
                }

                // Must be stored before the end picker opens, because the end callback builds the
                // pair from it.
                tempDate = date
                endTimePicker?.show(this@ActNewEngineerSubmitServiceReport)
            }
        }
                .setDate(Calendar.getInstance())//默认显示时间
                .setCancelColor(ResourceUtils.getColor(R.color.color_333333))
                .setSubmitText("下一步")
                .setTitleText("开始时间")
                .setTitleColor(ResourceUtils.getColor(R.color.tab_red))
                .setSubmitColor(ResourceUtils.getColor(R.color.color_333333))
                .setType(booleanArrayOf(false, false, false, true, true, false))
                .build()
                ?.apply {
                    // Resets the row only when no start was kept: a cancel clears it, while a
                    // confirmed start leaves the row in place for the end picker.
                    setOnDismissListener {
                        if (tempDate == null) {
                            tempTimeClickPosition = -1
                        }
                    }
                }



        endTimePicker = TimePickerView.Builder(this) { date, v ->
            tempDate?.run {
                val bean = engineerLogAdapter.getItems()[tempTimeClickPosition]
                if (timeType == TYPE_LEAVE) {
                    // Equal start and end are allowed; only an end before the start is rejected,
                    // and then nothing is written.
                    if (time > date.time) {
                        Toast.makeText(this@ActNewEngineerSubmitServiceReport, "出发结束时间必须大于等于出发开始时间", Toast.LENGTH_SHORT).show()
                        return@Builder
                    }
                    bean.leaveStartTime = time
                    bean.leaveEndTime = date.time
                } else if (timeType == TYPE_WORK) {
                    if (time > date.time) {
                        Toast.makeText(this@ActNewEngineerSubmitServiceReport, "工作结束时间必须大于等于工作开始时间", Toast.LENGTH_SHORT).show()
                        return@Builder
                    }
                    bean.workStartTime = time
                    bean.workEndTime = date.time
                } else if (timeType == TYPE_RETURN) {
                    if (time > date.time) {
                        Toast.makeText(this@ActNewEngineerSubmitServiceReport, "返程结束时间必须大于等于返程开始时间", Toast.LENGTH_SHORT).show()
                        return@Builder
                    }
                    bean.returnStartTime = time
                    bean.returnEndTime = date.time
                }
                // Refreshes the whole list so the row shows its new pair.
                engineerLogAdapter.notifyDataSetChanged()
            }
        }
                .setDate(Calendar.getInstance())//默认显示时间
                .setTitleText("结束时间")
                .setTitleColor(ResourceUtils.getColor(R.color.tab_red))
                .setCancelColor(ResourceUtils.getColor(R.color.color_333333))
                .setSubmitColor(ResourceUtils.getColor(R.color.color_333333))
                .setType(booleanArrayOf(false, false, false, true, true, false))
                .build()
                ?.apply {
                    setOnDismissListener {
                        // Ends the flow whether it was confirmed or cancelled, so the next time
                        // edit starts with no pending start or row.
                        tempDate = null
                        tempTimeClickPosition = -1
                    }
                }

        // Writes the picked date into the chosen row before any default times arrive.
        datePicker = TimePickerView.Builder(this) { date, _ ->
            if (clickedPosition > -1) {
                (engineerLogAdapter.getItems()[clickedPosition]).date = date.time
                engineerLogAdapter.notifyDataSetChanged()

                // Passes the row index so that showWorkLogTime, which takes an index, can fill the
                // same row; its values overwrite all six time fields.
                presenter?.loadWorkLogTime(jobId, DateUtils2.formatDate(date), clickedPosition)
            }
        }
                .setDate(Calendar.getInstance())//默认显示时间
                .setCancelColor(ResourceUtils.getColor(R.color.color_333333))
                .setSubmitText("确定")
                .setTitleText("日期")
                .setTitleColor(ResourceUtils.getColor(R.color.tab_red))
                .setSubmitColor(ResourceUtils.getColor(R.color.color_333333))
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .build()?.apply {
                    setOnDismissListener {
                        // Cleared on every dismissal, so a later confirm without a tapped row does
                        // nothing.
                        clickedPosition = -1
                    }
                }
    }

    /**
     * Wires up the title buttons, row clicks, cost buttons and submit.
     */
    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        titlebar_right_btn.clickWithTrigger {
            // Delete acts only in engineer log mode; in service report mode the button is not
            // shown and the click does nothing.
            if (from != 1) {
                val dialog = CommonDialog.newInstance("是否删除此工程师所有服务日志?")
                val d1 = ResourceUtils.getColor(R.color.tab_red)
                dialog.addLeftButton("确定", d1) { v ->
                    val userIds = ArrayList<Int>()
                    userIds.add(userId)
                    // The list holds only this screen's user id, and 2 is passed as the last
                    // argument.
                    presenter?.assignEngineers(jobId, userIds, 2)
                }.addRightButton("取消", null).setCanTouchOutsizeCancle(true)
                        .show(supportFragmentManager)
            }
        }
        // A click at position getSize(), one past the last row, appends an empty row; clicks on
        // existing rows do nothing.
        engineerLogAdapter.setItemClickListener { v: AddEngineerLogBean?, position, viewId ->
            if (position == engineerLogAdapter.getSize()) {
                engineerLogAdapter.addItem(AddEngineerLogBean())
            }
        }
        // The date and time fields store the row index and, for times, the time type that the
        // picker callbacks read, then open the picker.
        engineerLogAdapter.setChildClickListener { _, position, view ->
            when (view.id) {
                R.id.tvDate -> {
                    clickedPosition = position
                    datePicker?.show(this)
                }
                R.id.tvDelete -> {
                    // Removes the row at once, with no confirmation.
                    engineerLogAdapter.removeItem(position)
                }
                R.id.tvLeaveTime -> {
                    tempTimeClickPosition = position
                    timeType = TYPE_LEAVE
                    startTimePicker?.show(this)
                }
                R.id.tvWorkTime -> {
                    tempTimeClickPosition = position
                    timeType = TYPE_WORK
                    startTimePicker?.show(this)
                }
                R.id.tvReturnTime -> {
                    tempTimeClickPosition = position
                    timeType = TYPE_RETURN
                    startTimePicker?.show(this)
                }
                else -> {
                }
            }
        }

        tvServiceCost.clickWithTrigger {
            // Each cost button opens ActCostModify with a type from 1 to 5 and the matching amount
            // from reportInfo: 1 service, 2 overtime, 3 traffic, 4 housing, 5 other.
            startActivity<ActCostModify>("jobId" to jobId, "user_id" to userId, "type" to 1, "data" to reportInfo?.workLogAmount)
        }
        tvOvertimeCost.clickWithTrigger {
            startActivity<ActCostModify>("jobId" to jobId, "user_id" to userId, "type" to 2, "data" to reportInfo?.overtimeAmount)
        }
        tvTrafficCost.clickWithTrigger {
            startActivity<ActCostModify>("jobId" to jobId, "user_id" to userId, "type" to 3, "data" to reportInfo?.trafficAmount)
        }
        tvStayCost.clickWithTrigger {
            startActivity<ActCostModify>("jobId" to jobId, "user_id" to userId, "type" to 4, "data" to reportInfo?.housingAmount)
        }
        tvOtherCost.clickWithTrigger {

            startActivity<ActCostModify>("jobId" to jobId, "user_id" to userId, "type" to 5, "data" to reportInfo?.otherAmount)
        }
        // Submit runs validation and sending directly; showGovernmentCheck and showConfirmDialog
        // also call submitServiceLog.
        tvSubmit.clickWithTrigger { v ->
            submitServiceLog()
        }
    }

    /**
     * 添加修改工程师服务日
     */
    private fun submitServiceLog() {
        //非空验证
        if (engineerLogAdapter.itemCount <= 1 || (engineerLogAdapter.getItems()[0]).date <= 0) {
            // Requires itemCount above 1 and a date on the first row; only the first row's date is
            // checked, so later rows without a date are sent with an empty workLogDate.
            ResourceUtils.getString(R.string.text_input_service_log_warn).let {
                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            }
            return
        }
        // LinkedHashMap keeps insertion order: jobId, userId, pickJobSence, then worklogArray.
        val params = LinkedHashMap<String, Any?>()
        params.put("jobId", jobId)
        params.put("userId", userId)
        params.put("pickJobSence", pickJobType)

        // One request bean per row, in row order. Every unset value (0) becomes an empty string,
        // so a row with only a date sends its workLogDate and six empty time strings.
        val logArray = ArrayList<EngineerServiceLogReqBean>()
        engineerLogAdapter.getItems().forEach {
            val log = EngineerServiceLogReqBean()
            if (it.date != 0L) {
                // The day uses formatDate, while the six times below use formatDateTime.
                log.workLogDate = DateUtils2.formatDate(Date(it.date))
            } else {
                log.workLogDate = ""
            }

            if (it.leaveStartTime != 0L) {
                log.goStartTime = DateUtils2.formatDateTime(Date(it.leaveStartTime))
            } else {
                log.goStartTime = ""
            }
            if (it.leaveEndTime != 0L) {
                log.goEndTime = DateUtils2.formatDateTime(Date(it.leaveEndTime))
            } else {
                log.goEndTime = ""
            }

            if (it.workStartTime != 0L) {
                log.workStartTime = DateUtils2.formatDateTime(Date(it.workStartTime))
            } else {
                log.workStartTime = ""
            }
            if (it.workEndTime != 0L) {
                log.workEndTime = DateUtils2.formatDateTime(Date(it.workEndTime))
            } else {
                log.workEndTime = ""
            }

            if (it.returnStartTime != 0L) {
                log.backStartTime = DateUtils2.formatDateTime(Date(it.returnStartTime))
            } else {
                log.backStartTime = ""
            }
            if (it.returnEndTime != 0L) {
                log.backEndTime = DateUtils2.formatDateTime(Date(it.returnEndTime))
            } else {
                log.backEndTime = ""
            }

            logArray.add(log)
        }
        params["worklogArray"] = logArray
        // attachmentList is the same list bound to the choose adapter in showReportInfo, so it is
        // sent in its current state.
        presenter?.submitReport(params, attachmentList)
    }

    override fun showToken(token: String) {
        // The token received from the presenter is handed straight back for verification.
        presenter?.verifyToken(token)
    }

    /**
     * Rebuilds the rows from the server log list only when that list is non-empty; otherwise the
     * current rows stay. Each empty string becomes 0, which keeps the field blank on submit and
     * lets the picker order checks pass.
     */
    override fun showReportInfo(result: DataBean) {
        if (!CollectionUtil.isCollectionEmpty(result.workLogList)) {
            val list = mutableListOf<AddEngineerLogBean>()
            result.workLogList?.forEach { workLogListBean ->
                val bean = AddEngineerLogBean()
                //出发时间
                if (!StringUtils.isEmpty(workLogListBean.goStartTime)) {
                    // Parses full date-time strings here, unlike showWorkLogTime, which parses
                    // times of day.
                    bean.leaveStartTime = DateUtils2.parseDateTimeToMillis(workLogListBean.goStartTime)
                } else {
                    bean.leaveStartTime = 0
                }
                if (!StringUtils.isEmpty(workLogListBean.goEndTime)) {
                    bean.leaveEndTime = DateUtils2.parseDateTimeToMillis(workLogListBean.goEndTime)
                } else {
                    bean.leaveEndTime = 0
                }

                //工作时间
                if (!StringUtils.isEmpty(workLogListBean.workStartTime)) {
                    bean.workStartTime = DateUtils2.parseDateTimeToMillis(workLogListBean.workStartTime)
                } else {
                    bean.workStartTime = 0
                }
                if (!StringUtils.isEmpty(workLogListBean.workEndTime)) {
                    bean.workEndTime = DateUtils2.parseDateTimeToMillis(workLogListBean.workEndTime)
                } else {
                    bean.workEndTime = 0
                }

                //返程时间
                if (!StringUtils.isEmpty(workLogListBean.backStartTime)) {
                    bean.returnStartTime = DateUtils2.parseDateTimeToMillis(workLogListBean.backStartTime)
                } else {
                    bean.returnStartTime = 0
                }
                if (!StringUtils.isEmpty(workLogListBean.backEndTime)) {
                    bean.returnEndTime = DateUtils2.parseDateTimeToMillis(workLogListBean.backEndTime)
                } else {
                    bean.returnEndTime = 0
                }

                //日期
                if (!StringUtils.isEmpty(workLogListBean.workLogDate)) {
                    // A date that fails to parse also becomes 0.
                    bean.date = DateUtils2.parseDate(workLogListBean.workLogDate)?.time ?: 0L
                } else {
                    bean.date = 0
                }

                list.add(bean)
            }
            // Replaces all rows in one step.
            engineerLogAdapter.replaceItems(list)
        }

        //签字
        if (!CollectionUtil.isCollectionEmpty(result.signatureImgList)) {
            gpLiveSign.visibility = View.VISIBLE
            // Only the first signature image is shown.
            ImageLoader2.load(this, result.signatureImgList[0].fileUrl, ivLiveSign)
        } else {
            gpLiveSign.visibility = View.GONE
        }

        //补充附件
        if (!CollectionUtil.isCollectionEmpty(result.docFileList)) {
            result.docFileList.forEach {
                // Server files are appended to attachmentList without clearing it first, each with
                // its URL in both positions and 3 as the third argument.
                attachmentList.add(CommonFileSelectBean(it.fileUrl, it.fileUrl, 3))
            }
        }

        val ib = ImageChooseBean()
        ib.imageCount = 1
        ib.isNotTackFile = false
        // Binds attachmentList itself, so later changes made through the adapter are what
        // submitServiceLog sends.
        ImageFileListOperationUtil.getInstance().bindLimitedChooseAdapter(supplementDocRecyclerView, this, attachmentList, ib, 15)

        // Fills the cost section the same way as for default data.
        showReportInfo2(result)
    }

    /**
     * The order of checks decides the dialog: state "0" or isUnAuthorizedRequest false gives the
     * signing prompt; only otherwise is "-20" checked for the rejection prompt; anything else
     * submits. So state "-20" with isUnAuthorizedRequest false still shows the signing prompt.
     */
    override fun showGovernmentCheck(career: UsercheckGovBean) {
        Log.e("TAG","usercheckGovSuccess: "+career)
        if (career.result.state.equals("0") || !career.isUnAuthorizedRequest) {
            showConfirmDialog("为符合国家相关法律法规，首次接单需要进行相关合同签署和合规认证！否则将影响服务完成后的提现",
                "立即前往",
                "稍后处理")
        } else if (career.result.state.equals("-20")){//驳回认证
            showConfirmDialog("您的个体工商户注册失败/已驳回，请重新提交认证。",
                "重新注册",
                "稍后处理")
        }else {
            submitServiceLog()
        }
    }

    /**
     * Both buttons call loadReportInfo with jobId as text and differ in the first argument. The
     * left button then submits, and the right button runs the government check again, which can
     * reopen this dialog.
     */
    fun showConfirmDialog(title: String, leftText: String, Righttext: String) {
        val dialog = CommonDialog.newInstance(title)
        dialog.addLeftButton(leftText) { v ->
            presenter?.loadReportInfo("0",jobId.toString())
            submitServiceLog()
            dialog.dismiss()
        }.addRightButton(Righttext) { v ->
            presenter?.loadReportInfo("1",jobId.toString())
            presenter?.checkGovernment()
            dialog.dismiss()
        }
        dialog.show(supportFragmentManager)
    }

    /**
     * Default data fills only the cost section and leaves the log rows, signature and attachments
     * untouched.
     */
    override fun showDefaultReportInfo(result: DataBean) {
        showReportInfo2(result)
    }

    private fun showReportInfo2(result: DataBean) {
        // Stored for the cost buttons in initListener.
        reportInfo = result
        //服务费用
        if (!StringUtils.isEmpty(result.workLogAmountRemark)) {
            gpServiceRemark.visibility = View.VISIBLE
            tvServiceCostRemark.setText(result.workLogAmountRemark)
        } else {
            gpServiceRemark.visibility = View.GONE
        }

        if (!CollectionUtil.isCollectionEmpty(result.workLogAmountFileList)) {
            gpServiceBill.visibility = View.VISIBLE
            showFileList(rvService, result.workLogAmountFileList)
        } else {
            gpServiceBill.visibility = View.GONE
        }
        //加班费
        if (!StringUtils.isEmpty(result.overtimeAmountRemark)) {
            gpOvertimeRemark.visibility = View.VISIBLE
            tvOvertimeCostRemark.setText(result.overtimeAmountRemark)
        } else {
            gpOvertimeRemark.visibility = View.GONE
        }

        if (!CollectionUtil.isCollectionEmpty(result.overtimeAmountImgList)) {
            gpOvertimeBill.visibility = View.VISIBLE
            showFileList(rvOverTime, result.overtimeAmountImgList)
        } else {
            gpOvertimeBill.visibility = View.GONE
        }
        //交通费
        if (!StringUtils.isEmpty(result.trafficAmountRemark)) {
            gpTrafficRemark.visibility = View.VISIBLE
            tvTrafficCostRemark.setText(result.trafficAmountRemark)
        } else {
            gpTrafficRemark.visibility = View.GONE
        }

        if (!CollectionUtil.isCollectionEmpty(result.trafficAmountImgList)) {
            gpTrafficBill.visibility = View.VISIBLE
            showFileList(rvTraffic, result.trafficAmountImgList)
        } else {
            gpTrafficBill.visibility = View.GONE
        }
        //住宿费
        if (!StringUtils.isEmpty(result.housingAmountRemark)) {
            gpStayRemark.visibility = View.VISIBLE
            tvStayCostRemark.setText(result.housingAmountRemark)
        } else {
            gpStayRemark.visibility = View.GONE
        }

        if (!CollectionUtil.isCollectionEmpty(result.housingAmountImgList)) {
            gpStayBill.visibility = View.VISIBLE
            showFileList(rvStay, result.housingAmountImgList)
        } else {
            gpStayBill.visibility = View.GONE
        }
        //其它费用
        if (!StringUtils.isEmpty(result.otherAmountRemark)) {
            gpOtherRemark.visibility = View.VISIBLE
            tvOtherCostRemark.setText(result.otherAmountRemark)
        } else {
            gpOtherRemark.visibility = View.GONE
        }

        if (!CollectionUtil.isCollectionEmpty(result.otherAmountImgList)) {
            gpOtherBill.visibility = View.VISIBLE
            showFileList(rvOther, result.otherAmountImgList)
        } else {
            gpOtherBill.visibility = View.GONE
        }
        // The total and the five amounts are rewritten every time, whatever the lists held.
        tvTotalMiddleCost.setText(MoneyFormat.formatMoneyPrefix(result.totalAmount))
        //金额
        tvServiceCost.setText(MoneyFormat.formatMoneyPrefix(result.workLogAmount))
        tvOvertimeCost.setText(MoneyFormat.formatMoneyPrefix(result.overtimeAmount))
        tvTrafficCost.setText(MoneyFormat.formatMoneyPrefix(result.trafficAmount))
        tvStayCost.setText(MoneyFormat.formatMoneyPrefix(result.housingAmount))
        tvOtherCost.setText(MoneyFormat.formatMoneyPrefix(result.otherAmount))
    }

    private fun showFileList(rv: RecyclerView, arr: ArrayList<FileListBean>?) {
        // Each call builds a new adapter with names hidden, which replaces whatever the
        // RecyclerView showed before.
        val adapter = ReportFileAdapter(rv)
        adapter.setHideName(true)
        adapter.setData(arr)
        ImageFileListOperationUtil.getInstance().bindPreviewAdapter(this, rv, adapter)
    }

    /**
     * Fills the row at currentPosition with the day's default times. Every field is overwritten,
     * including values the user set, and an empty field clears to 0. Values are parsed as times of
     * day, not as full date-times.
     */
    override fun showWorkLogTime(respBean: WorkLogDefaultTimeRespBean.DataBean, currentPosition: Int) {
        val bean = engineerLogAdapter.getItems()[currentPosition]
        //出发时间
        if (!StringUtils.isEmpty(respBean.goStartTime)) {
            bean.leaveStartTime = DateUtils2.parseTimeOfDayToMillis(respBean.goStartTime)
        } else {
            bean.leaveStartTime = 0
        }
        if (!StringUtils.isEmpty(respBean.goEndTime)) {
            bean.leaveEndTime = DateUtils2.parseTimeOfDayToMillis(respBean.goEndTime)
        } else {
            bean.leaveEndTime = 0
        }

        //工作时间
        if (!StringUtils.isEmpty(respBean.workStartTime)) {
            bean.workStartTime = DateUtils2.parseTimeOfDayToMillis(respBean.workStartTime)
        } else {
            bean.workStartTime = 0
        }
        if (!StringUtils.isEmpty(respBean.workEndTime)) {
            bean.workEndTime = DateUtils2.parseTimeOfDayToMillis(respBean.workEndTime)
        } else {
            bean.workEndTime = 0
        }

        //返程时间
        if (!StringUtils.isEmpty(respBean.backStartTime)) {
            bean.returnStartTime = DateUtils2.parseTimeOfDayToMillis(respBean.backStartTime)
        } else {
            bean.returnStartTime = 0
        }
        if (!StringUtils.isEmpty(respBean.backEndTime)) {
            bean.returnEndTime = DateUtils2.parseTimeOfDayToMillis(respBean.backEndTime)
        } else {
            bean.returnEndTime = 0
        }

        engineerLogAdapter.notifyDataSetChanged()
    }

    /**
     * Opens ActFileDisplay with from 4 and FLAG false; the "jobId" key carries the contract
     * party's ID card value, and the party's name and phone follow under their own keys.
     */
    override fun showContract(result: GetContractBean) {
        val bundle = Bundle()
        bundle.putString("url", result.contractUrl)
        bundle.putString("title", "签署文件")
        bundle.putInt("from", 4)
        bundle.putBoolean("FLAG", false)
        bundle.putString("jobId", result.partyAIdCard)
        bundle.putString("user_name", result.partyAName)
        bundle.putString("PHONE", result.partyAPhone)
        launchActivity(ActFileDisplay::class.java, bundle)
    }

    /**
     * false asks the presenter for the contract, which is displayed once showContract is called;
     * true opens ActRlwyActivity with the phone stored under user_current_phone.
     */
    override fun onSubmitResult(data: Boolean) {
        if (!data) {
            presenter?.loadContract()
        }else {
            startActivity<ActRlwyActivity>("PHONE" to SpUtils.getString("user_current_phone"))
        }
    }

    override fun onSubmitSuccess() {
        // Posts event 16 and then closes the screen; onEngineersLoaded does exactly the same.
        EventBus.getDefault().post(MyEvent(16))
        finish()
    }

    override fun onEngineersLoaded() {
        EventBus.getDefault().post(MyEvent(16))
        finish()
    }

    override fun loadDataError(msg: String?, throwable: Throwable?) {
        // Either argument may be null: a message is shown as a long toast, and a throwable is
        // passed to AnalyticsUtils.
        msg?.let {
            MyToastUtils.toastLong(it)
        }
        throwable?.let {
            AnalyticsUtils.reportError(this, it)
        }
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog();
    }

    override fun onEvent(event: MyEvent?) {
        event?.let {
            // Type 110 reloads the engineers with true as the last argument; all other event types
            // are ignored.
            if (it.type == 110) {
                presenter?.loadEngineers(jobId, pickJobType, userId, true)
            }
        }
    }

    override fun getPageStatisticsName(): String? {
        // Uses the same mode split as the title set in initDefaultView.
        return if (from == 1) "服务报告-工程师" else "工程师日志"
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
