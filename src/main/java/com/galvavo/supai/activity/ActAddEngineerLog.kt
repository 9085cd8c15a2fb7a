/*
 * Screen for entering one engineer's service log on a job: a list of day rows, each with a date
 * and three start/end time ranges (leave, work, return), plus two attachment lists, all handed to
 * AddEngineerLogPresenter on submit. When an engineer id arrives in the intent it opens in edit
 * mode and asks the presenter for that engineer's log, and the result arrives through
 * showDefaultLogInfo; otherwise it asks for the job's engineers and lists only those absent from
 * existingLogs. Each time range is filled by chaining two pickers, the start picker then the end
 * picker, which share tempTimePosition, timeType and tempDate until the end picker is dismissed.
 * Choosing a date asks the presenter for default times, and showDefaultWorkTime writes them into a
 * row. A successful save or submit posts MyEvent(49) and closes the screen.
 */
package com.galvavo.supai.activity

import android.view.View
import android.widget.Toast

import com.bigkoo.pickerview.TimePickerView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.AddEngineerLogAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.AddEngineerLogContract
import com.galvavo.supai.model.AddEngineerLogBean
import com.galvavo.supai.model.CommonFileSelectBean
import com.galvavo.supai.model.DataListSelectBean
import com.galvavo.supai.model.EngineerDefaultLogInfoRespBean
import com.galvavo.supai.model.EngineerServiceLogReqBean
import com.galvavo.supai.model.ImageChooseBean
import com.galvavo.supai.model.JobEngineerRespBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.SubmitServiceReportEngineerLogBean
import com.galvavo.supai.model.WorkLogDefaultTimeRespBean
import com.galvavo.supai.presenter.AddEngineerLogPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.ImageFileListOperationUtil
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.RecyclerViewUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.view.dialog.DataListSelectDialog
import com.ypy.eventbus.EventBus

import kotlinx.android.synthetic.main.act_add_engineer_log.*

import org.jetbrains.anko.sdk27.coroutines.onClick

import java.util.Calendar
import java.util.Date

class ActAddEngineerLog :
    BaseKtActivity<AddEngineerLogContract.AddEngineerLogView, AddEngineerLogPresenter>(),
    AddEngineerLogContract.AddEngineerLogView {
    private var datePicker: TimePickerView? = null
    private var startTimePicker: TimePickerView? = null
    private var endTimePicker: TimePickerView? = null
    /**
     * Start time accepted by the start picker, held until the end picker confirms the pair; null
     * means no start is pending.
     */
    private var tempDate: Date? = null
    /**
     * Logs already present on the report, read from the intent; engineers whose userId matches one
     * of these are left out of the choice list.
     */
    private var existingLogs: ArrayList<SubmitServiceReportEngineerLogBean>? = null
    /**
     * True when an engineer id was passed in; it locks the engineer field and makes the right
     * title button delete instead of close.
     */
    private var isEditMode = false
    /**
     * The next three values are the codes stored in timeType, telling the shared start/end pickers
     * which range of the row they are editing.
     */
    private val leaveType = 1
    private val workType = 2
    private val returnType = 3
    /**
     * Attachment lists bound to their recycler views by initFileRecyclerViews and passed to the
     * presenter on submit; in edit mode they are filled from the loaded log first.
     */
    private var serviceFiles = ArrayList<CommonFileSelectBean>()
    private var supplementFiles = ArrayList<CommonFileSelectBean>()
    private val adapterLazy = lazy { AddEngineerLogAdapter() }
    private val logAdapter: AddEngineerLogAdapter
        get() = adapterLazy.value
    /**
     * Row index that the date picker writes to, or -1 when no date pick is in progress.
     */
    private var datePosition = -1
    private var timeType = -1
    /**
     * Row index that the start/end picker pair writes to, or -1 when idle.
     */
    private var tempTimePosition = -1
    /**
     * -1 until an engineer is passed in or chosen; submit refuses any value of 0 or less.
     */
    private var engineerId = -1
    private var jobId = -1
    /**
     * Minimum number of image/video service files for submit; replaced by the "file_size" extra in
     * add mode or by reportFileCount in edit mode.
     */
    private var minFileCount = 1
    /**
     * Choices for the engineer dialog, filled by showJobEngineers.
     */
    private val engineers = ArrayList<DataListSelectBean>()
    override fun getContentLayoutId(): Int
        = R.layout.act_add_engineer_log
    override fun getPageStatisticsName(): String
        = "上传工程师日志"

    override fun initPresenter(): AddEngineerLogPresenter? {
        return AddEngineerLogPresenter()
    }

    override fun initDefaultView() {
        initWhiteControlTitle(
            ResourceUtils.getString(R.string.text_title_engineer_log)
        )
        titlebar_right_btn.visibility = View.VISIBLE
        titlebar_right_btn.text = ResourceUtils.getString(R.string.text_one_key_delete)
        engineerId = intent.getIntExtra("id", -1)
        jobId = intent.getIntExtra("object", -1)
        val type = intent.getIntExtra("type", -1)
        existingLogs =
            intent.getParcelableArrayListExtra("data")
        RecyclerViewUtil.getLazyInstance().setupVerticalLayout(serviceLogRecyclerView)
        serviceLogRecyclerView.adapter = logAdapter
        // Edit mode binds the file lists later, in showDefaultLogInfo after the loaded files are
        // added, so they are not bound here.
        if (engineerId != -1) {
            presenter?.loadEngineerLog(jobId, engineerId, type)
            isEditMode = true
        } else {
            //传递的服务单最少文件数
            minFileCount = intent.getIntExtra("file_size",1)
            initFileRecyclerViews()
            presenter?.loadJobEngineers(jobId)
            isEditMode = false
        }
        // The boolean flags show only hours and minutes, so the chosen Date carries the current
        // day with the picked time; its confirm button goes on to the end picker.
        startTimePicker =
            TimePickerView.Builder(this) { date: Date, _ -> this.onStartTimeSelected(date) }
                .setDate(Calendar.getInstance())
                .setCancelColor(ResourceUtils.getColor(R.color.color_333333))
                .setSubmitText("下一步")
                .setTitleText("开始时间")
                .setTitleColor(ResourceUtils.getColor(R.color.tab_red))
                .setSubmitColor(ResourceUtils.getColor(R.color.color_333333))
                .setType(booleanArrayOf(false, false, false, true, true, false))
                .build()
        // If tempDate is still null when this picker closes, no start was accepted, so the row
        // index is released; otherwise it is kept for the end picker.
        startTimePicker?.setOnDismissListener { o: Any? -> this.onStartTimeDismissed(o) }
        endTimePicker =
            TimePickerView.Builder(this) { date: Date, _ -> this.onEndTimeSelected(date) }
                .setDate(Calendar.getInstance())
                .setTitleText("结束时间")
                .setTitleColor(ResourceUtils.getColor(R.color.tab_red))
                .setCancelColor(ResourceUtils.getColor(R.color.color_333333))
                .setSubmitColor(ResourceUtils.getColor(R.color.color_333333))
                .setType(booleanArrayOf(false, false, false, true, true, false))
                .build()
        endTimePicker?.setOnDismissListener { o: Any? -> this.onEndTimeDismissed(o) }
        // Date-only picker (year, month, day) whose result sets a row's date.
        datePicker = TimePickerView.Builder(this) { date: Date, _ -> this.onDateSelected(date) }
            .setDate(Calendar.getInstance())
            .setCancelColor(ResourceUtils.getColor(R.color.color_333333))
            .setSubmitText("确定")
            .setTitleText("日期")
            .setTitleColor(ResourceUtils.getColor(R.color.tab_red))
            .setSubmitColor(ResourceUtils.getColor(R.color.color_333333))
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .build()
        datePicker?.setOnDismissListener { o: Any? -> this.onDatePickerDismissed(o) }
    }

    override fun initListener() {
        this.titlebar_left_btn.onClick {
            finish()
        }
        // In edit mode the right button asks for confirmation and then deletes the whole log for
        // this job and engineer; in add mode it just closes.
        titlebar_right_btn.onClick {
            if (isEditMode) {
                CommonDialog.newInstance(
                    "是否删除该工程师日志?"
                ).addLeftButton("取消", null)
                    .addRightButton(
                        "确定", ResourceUtils.getColor(R.color.tab_red)
                    ) { v: View -> this@ActAddEngineerLog.onDeleteConfirmed(v) }.setCanTouchOutsizeCancle(true).show(
                        this@ActAddEngineerLog.supportFragmentManager
                    )
            } else {
                finish()
            }
        }
        // The engineer cannot be changed once a log is being edited.
        tvEngineerName.onClick {
            if (isEditMode) {
                return@onClick
            }
            DataListSelectDialog.newInstance(
                1,
                ResourceUtils.getString(R.string.text_title_engineer),
                engineers
            ).setParentClickListener { bean: DataListSelectBean ->
                this@ActAddEngineerLog.onEngineerSelected(
                    bean
                )
            }.show(this@ActAddEngineerLog.supportFragmentManager)
        }
        // A click at position getSize(), one past the last data row, appends a new empty row.
        logAdapter.setItemClickListener { bean: AddEngineerLogBean?, position, view ->
            if (position == logAdapter.getSize()) {
                logAdapter.addItem(AddEngineerLogBean())
            }
        }
        // All three time buttons record the row and the range kind and open the same start picker;
        // timeType alone decides which fields the picked times land in.
        logAdapter.setChildClickListener { itemBean, position, view ->
            when (view.id) {
                R.id.tv_leave_time_select->{
                    tempTimePosition = position
                    timeType = leaveType
                    startTimePicker?.show(this)
                }

                R.id.item_recycler_service_log_delete->{
                    logAdapter.removeItem(position)
                }

                R.id.radioWork->{
                    tempTimePosition = position
                    timeType = workType
                    startTimePicker?.show(this)
                }

                R.id.radioReturn->{
                    tempTimePosition = position
                    timeType = returnType
                    startTimePicker?.show(this)
                }

                R.id.tv_date_select->{
                    datePosition = position
                    datePicker?.show(this)
                }
            }
        }
        tvSubmit.onClick {
            // 校验
            if (engineerId <= 0) {
                Toast.makeText(
                    this@ActAddEngineerLog,
                    ResourceUtils.getString(
                        R.string.text_warn_select_engineer
                    ),
                    Toast.LENGTH_SHORT
                ).show()
                return@onClick
            }
            // At least two adapter items are required and only the first row's date is checked;
            // later rows without a date are sent with an empty workLog_date.
            if (!(logAdapter.getItemCount() > 1 && logAdapter.getItems()[0].date > 0)) {
                Toast.makeText(
                    this@ActAddEngineerLog,
                    ResourceUtils.getString(
                        R.string.text_input_service_log_warn
                    ),
                    Toast.LENGTH_SHORT
                ).show()
                return@onClick
            }
            // 只统计图片和视频文件
            val filterList=serviceFiles.filter{it.type==2 || it.type==3}
                if(filterList.size<minFileCount){
                    Toast.makeText(this@ActAddEngineerLog, "服务单至少上传${minFileCount}份", Toast.LENGTH_SHORT).show()
                    return@onClick
                }
            // 构建参数
            val params: LinkedHashMap<String, Any> = LinkedHashMap()
            params["jobId"] = jobId
            params["userId"] = engineerId
            params["pickJobSence"] = 1
            val logList = ArrayList<EngineerServiceLogReqBean>()
            // Each timestamp of 0 means unset and is sent as an empty string; any other timestamp
            // is formatted as a date (for the row date) or a time.
            for (bean in logAdapter.getItems()) {
                val reqBean = EngineerServiceLogReqBean()
                if (bean.date != 0L) {
                    reqBean.workLog_date = DateUtils2.formatDate(Date(bean.date))
                } else {
                    reqBean.workLog_date = ""
                }
                if (bean.leaveStartTime != 0L) {
                    reqBean.goStartTime = DateUtils2.formatTime(Date(bean.leaveStartTime))
                } else {
                    reqBean.goStartTime = ""
                }
                if (bean.leaveEndTime != 0L) {
                    reqBean.goEndTime = DateUtils2.formatTime(Date(bean.leaveEndTime))
                } else {
                    reqBean.goEndTime = ""
                }
                if (bean.workStartTime != 0L) {
                    reqBean.workStartTime = DateUtils2.formatTime(Date(bean.workStartTime))
                } else {
                    reqBean.workStartTime = ""
                }
                if (bean.workEndTime != 0L) {
                    reqBean.workEndTime = DateUtils2.formatTime(Date(bean.workEndTime))
                } else {
                    reqBean.workEndTime = ""
                }
                if (bean.returnStartTime != 0L) {
                    reqBean.backStartTime = DateUtils2.formatTime(Date(bean.returnStartTime))
                } else {
                    reqBean.backStartTime = ""
                }
                if (bean.returnEndTime != 0L) {
                    reqBean.backEndTime = DateUtils2.formatTime(Date(bean.returnEndTime))
                } else {
                    reqBean.backEndTime = ""
                }
                logList.add(reqBean)
            }
            params["worklogArray"] = logList
            // Files go to the presenter separately from the parameter map.
            presenter?.submitEngineerLog(params, serviceFiles, supplementFiles)
        }
    }

    /**
     * Fills the screen from a loaded log. A null response leaves everything unchanged, and the
     * file views stay unbound. Rows are appended to whatever the adapter already holds. Any date
     * or time that fails to parse becomes 0, so that field reads as unset. Loaded files with
     * fileType 1 become type 2 and all others type 3, so each one counts toward minFileCount on
     * submit. The file views are bound only after both lists are filled.
     */
    override fun showDefaultLogInfo(respBean: EngineerDefaultLogInfoRespBean.DataBean?) {
        if (respBean != null) {
            minFileCount = respBean.reportFileCount
            tvEngineerName.text = respBean.userName
            if (respBean.workLogList != null) {
                for (timeBean in respBean.workLogList) {
                    val addBean = AddEngineerLogBean()
                    val workLogDate = DateUtils2.parseDate(timeBean.workLogDate)
                    addBean.date = workLogDate?.time ?: 0
                    val leaveStart = DateUtils2.parseHourMinute(timeBean.goStartTime)
                    addBean.leaveStartTime = leaveStart?.time ?: 0
                    val leaveEnd = DateUtils2.parseHourMinute(timeBean.goEndTime)
                    addBean.leaveEndTime = leaveEnd?.time ?: 0
                    val workStartTime = DateUtils2.parseHourMinute(timeBean.workStartTime)
                    addBean.workStartTime = workStartTime?.time ?: 0
                    val workEndTime = DateUtils2.parseHourMinute(timeBean.workEndTime)
                    addBean.workEndTime = workEndTime?.time ?: 0
                    val returnStartTime = DateUtils2.parseHourMinute(timeBean.backStartTime)
                    addBean.returnStartTime = returnStartTime?.time ?: 0
                    val returnEnd = DateUtils2.parseHourMinute(timeBean.backEndTime)
                    addBean.returnEndTime = returnEnd?.time ?: 0
                    logAdapter.addItem(addBean)
                }
            }
            if (respBean.reportFileList != null) {
                for (infoBean in respBean.reportFileList) {
                    val fileBean = CommonFileSelectBean()
                    fileBean.showToViewPath = infoBean.iconUrl
                    fileBean.realPath=infoBean.fileUrl
                    if(infoBean.fileType==1){
                        fileBean.type=2
                    }else{
                        fileBean.type=3
                    }
                    serviceFiles.add(fileBean)
                }
            }
            if (respBean.docFileList != null) {
                for (infoBean in respBean.docFileList) {
                    val fileBean = CommonFileSelectBean()
                    fileBean.showToViewPath = infoBean.iconUrl
                    fileBean.realPath=infoBean.fileUrl
                    if(infoBean.fileType==1){
                        fileBean.type=2
                    }else{
                        fileBean.type=3
                    }
                    supplementFiles.add(fileBean)
                }
            }
            initFileRecyclerViews()
        }
    }

    /**
     * Builds the engineer choices. When existingLogs is null or empty every engineer is offered;
     * otherwise those matching an existing log's UserId are dropped. For example, for users 5 and
     * 7 with an existing log for 7, only 5 is listed. Results are appended to engineers without
     * clearing it first.
     */
    override fun showJobEngineers(data: List<JobEngineerRespBean.DataBean>) {
        val tempData: MutableList<JobEngineerRespBean.DataBean>
        if (CollectionUtil.isCollectionEmpty(existingLogs)) {
            tempData = data.toMutableList()
        } else {
            tempData = ArrayList()
            for (bean in data) {
                val searchList: List<SubmitServiceReportEngineerLogBean> =
                    existingLogs!!.filter {
                        bean.userId ==  it.UserId
                    }
                if (searchList.size == 0) {
                    tempData.add(bean)
                }
            }
        }
        for (bean in tempData) {
            val selectBean = DataListSelectBean()
            selectBean.id = bean.userId
            selectBean.name = bean.trueName
            this.engineers.add(selectBean)
        }
    }

    override fun showSaveSuccess() {
        EventBus.getDefault().post(MyEvent(49))
        finish()
    }

    /**
     * Binds serviceFiles and supplementFiles to their recycler views with one shared config;
     * reached from add-mode start-up, showDefaultLogInfo and showEmptyEngineers.
     */
    private fun initFileRecyclerViews() {
        val config = ImageChooseBean()
        config.setImageCount(1)
        config.setNotTackFile(false)

        ImageFileListOperationUtil.getInstance().bindLimitedChooseAdapter(this.serviceListRecyclerView, this, this.serviceFiles, config,
            3)
        ImageFileListOperationUtil.getInstance().bindLimitedChooseAdapter(this.supplementDocRecyclerView, this, this.supplementFiles, config,
            1)

    }
    /**
     * Ignored unless a row was targeted. Otherwise it stores the date in milliseconds on that row,
     * refreshes the list and asks the presenter for default times for that formatted date and row
     * index.
     */
    private fun onDateSelected(date: Date) {
        if (datePosition > -1) {
            (logAdapter.getItems()[datePosition]).date = date.time
            logAdapter.notifyDataSetChanged()
            if (presenter != null) {
                presenter!!
                    .loadDefaultLogInfo(jobId, DateUtils2.formatDate(date), datePosition)
            }
        }
    }

    private fun onDatePickerDismissed(o: Any?) {
        datePosition = -1
    }

    /**
     * Checks the start against the end of the previous stage: a work start must not be before the
     * leave end, and a return start must not be before the work end. Leave starts are not checked,
     * and an unset (0) previous end lets any time pass. For example, with leave end 09:30, picking
     * work start 09:00 shows a toast and the end picker never opens.
     */
    private fun onStartTimeSelected(date: Date) {
        if (tempTimePosition > -1) {
            val bean = logAdapter.getItems()[tempTimePosition]
            if (timeType == workType) {
                if (date.time < bean.leaveEndTime) {
                    Toast.makeText(
                        this,
                        "工作开始时间必须大于等于出发结束时间",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
            } else if (timeType == returnType) {
                if (date.time < bean.workEndTime) {
                    Toast.makeText(
                        this,
                        "返程开始时间必须大于等于工作结束时间",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
            }
            // Nothing is written to the row yet; both ends are stored together only once the end
            // picker confirms.
            tempDate = date
            endTimePicker?.show(this)
        }
    }

    private fun onStartTimeDismissed(o: Any?) {
        if (tempDate == null) {
            tempTimePosition = -1
        }
    }

    /**
     * Acts only while a start is pending. An end earlier than the start shows a toast and stores
     * nothing, but tempDate stays set until the end picker is dismissed. An end equal to the start
     * is accepted.
     */
    private fun onEndTimeSelected(endDate: Date?) {
        if (tempDate != null) {
            val bean = logAdapter.getItems()[tempTimePosition]
            if (timeType == leaveType) {
                if (tempDate!!.time > endDate!!.time) {
                    Toast.makeText(
                        this,
                        "出发结束时间必须大于等于出发开始时间",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                bean.leaveStartTime = tempDate!!.time
                bean.leaveEndTime = endDate.time
            } else if (timeType == workType) {
                if (tempDate!!.time > endDate!!.time) {
                    Toast.makeText(
                        this,
                        "工作结束时间必须大于等于工作开始时间",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                bean.workStartTime = tempDate!!.time
                bean.workEndTime = endDate.time
            } else if (timeType == returnType) {
                if (tempDate!!.time > endDate!!.time) {
                    Toast.makeText(
                        this,
                        "返程结束时间必须大于等于返程开始时间",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                bean.returnStartTime = tempDate!!.time
                bean.returnEndTime = endDate.time
            }
            logAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Closing the end picker ends the chain, clearing the pending start and the target row.
     */
    private fun onEndTimeDismissed(o: Any?) {
        tempDate = null
        tempTimePosition = -1
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun showLoadingView() {
        super.showLoadingView()
    }

    override fun showContentView() {
        super.showContentView()
    }

    override fun showEmptyView() {
        super.showEmptyView()
    }

    override fun showEmptyView(msg: String) {
        super.showEmptyView(msg)
    }

    override fun showFailedView(error: String) {
        super.showFailedView(error)
    }

    /**
     * With no engineers to list, the file views are still bound so attachments can be chosen.
     */
    override fun showEmptyEngineers() {
        initFileRecyclerViews()
    }

    override fun uploadFileError(e1: Throwable) {
        super.uploadFileError(e1)
    }

    /**
     * Runs after the delete confirmation; the result comes back through the view callbacks.
     */
    private fun onDeleteConfirmed(v: View) {
        if (presenter != null) {
            presenter!!
                .deleteEngineerLog(jobId, engineerId)
        }
    }

    /**
     * The selected id becomes the engineerId that submit validates and sends as userId.
     */
    private fun onEngineerSelected(bean: DataListSelectBean) {
        tvEngineerName.text = bean.name
        engineerId = bean.id
    }

    override fun onDestroy() {
        super.onDestroy()
        datePosition = -1
        engineers.clear()
        datePicker = null
    }

    /**
     * Overwrites all six time fields of the given row with the defaults. Any blank or null string
     * sets its field to 0 (unset), so times the user already picked are replaced either way.
     */
    override fun showDefaultWorkTime(respBean: WorkLogDefaultTimeRespBean.DataBean, currentPosition: Int) {
        val bean = logAdapter.getItems()[currentPosition]
        if(!StringUtils.isBlankOrNull(respBean.goStartTime)) {
            bean.leaveStartTime = DateUtils2.parseTimeStringToMillis(respBean.goStartTime)
        } else {
            bean.leaveStartTime = 0
        }
        if(!StringUtils.isBlankOrNull(respBean.goEndTime)) {
            bean.leaveEndTime = DateUtils2.parseTimeStringToMillis(respBean.goEndTime)
        } else {
            bean.leaveEndTime = 0
        }
        if(!StringUtils.isBlankOrNull(respBean.workStartTime)) {
            bean.workStartTime = DateUtils2.parseTimeStringToMillis(respBean.workStartTime)
        } else {
            bean.workStartTime = 0
        }
        if(!StringUtils.isBlankOrNull(respBean.workEndTime)) {
            bean.workEndTime = DateUtils2.parseTimeStringToMillis(respBean.workEndTime)
        } else {
            bean.workEndTime = 0
        }
        if(!StringUtils.isBlankOrNull(respBean.backStartTime)) {
            bean.returnStartTime = DateUtils2.parseTimeStringToMillis(respBean.backStartTime)
        } else {
            bean.returnStartTime = 0
        }
        if(!StringUtils.isBlankOrNull(respBean.backEndTime)) {
            bean.returnEndTime = DateUtils2.parseTimeStringToMillis(respBean.backEndTime)
        } else {
            bean.returnEndTime = 0
        }
        logAdapter.notifyDataSetChanged()
    }

    /**
     * The message and the throwable are handled independently: a non-null message is shown as a
     * toast and a non-null throwable is reported to analytics.
     */
    override fun loadDataError(msg: String?, tr: Throwable?) {
        if(msg != null) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }

        if(tr != null) {
            AnalyticsUtils.reportException(this, tr)
        }
    }

    /**
     * Same result as showSaveSuccess: the list screens are notified through MyEvent(49) and this
     * screen closes.
     */
    override fun showLogSubmitted() {
        EventBus.getDefault().post(MyEvent(49))
        finish()
    }
}
