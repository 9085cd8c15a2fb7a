/*
 * Shows one job to the receiving side. It reads the job id from the intent, asks
 * AcceptJobDetailPresenter to load the job, and gets the answer back through the
 * AcceptJobDetailView callbacks. showJobDetail stores the bean and its report templates, rebuilds
 * the list rows through the converter, and picks the bottom-bar buttons from the job step. Most
 * success callbacks just call loadJobDetail again, so the screen redraws from a fresh bean instead
 * of patching its state. The nested click classes read jobId, reportTemplateList and presenter
 * from the activity at click time, so they see whatever the latest load stored.
 */
package com.galvavo.supai.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.galvavo.supai.R
import com.galvavo.supai.action.LocationHelper
import com.galvavo.supai.adapter.AcceptJobDetailAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.chat.ui.ActHuanXinChat
import com.galvavo.supai.common.SystemPermissionUtil
import com.galvavo.supai.contract.AcceptJobDetailContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AcceptJobDetailBean
import com.galvavo.supai.model.AcceptJobDetailCostDetailBean
import com.galvavo.supai.model.AcceptJobDetailReportBean
import com.galvavo.supai.model.AcceptJobDetailStopCostBean
import com.galvavo.supai.model.BaseAcceptJobDetailBean
import com.galvavo.supai.model.FileListBean
import com.galvavo.supai.model.GetContractBean
import com.galvavo.supai.model.InvitationReceiverBidBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.AcceptJobDetailPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.FileOpenUtils
import com.galvavo.supai.utils.JobDetailConverter
import com.galvavo.supai.utils.LoadingDialogBuilder
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.DialogUtil
import com.galvavo.supai.view.dialog.ServiceReportNewDialog
import com.galvavo.supai.view.dialog.WorkDetailDownloadDialog
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.ypy.eventbus.EventBus
import java.io.File
import kotlinx.android.synthetic.main.act_accept_job_detail.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

/**
 * 工单详情（接单方）. Opened with "id" (the job id) and "type" (the page route) by HomeTabFragment,
 * ActEngineerWorkCalendar and the customer-service chat row. The list rows come from
 * JobDetailConverter.buildAcceptJobList, the bottom bar follows jobStatusInfo.jobStep, and its
 * actions are the click classes beside this file (StoragePermissionClick, ShippedConfirmClick,
 * EngineerReportClick, ReportTypeClick, …) and the ones nested below.
 */
class ActAcceptJobDetail : BaseKtActivity<AcceptJobDetailContract.AcceptJobDetailView?, AcceptJobDetailPresenter>(),
    AcceptJobDetailContract.AcceptJobDetailView {

    /**
     * -1 marks "no job". initDefaultView finishes the screen for any value of 0 or less, and the
     * nested actions read this field through the outer instance.
     */
    private var jobId = -1
    /**
     * Stays null until the first showJobDetail. The click handler and selectTab reach it only
     * through safe calls, so taps made before the load do nothing.
     */
    private var jobDetail: AcceptJobDetailBean? = null
    /**
     * The report templates of the loaded job; the download and submit actions send this list.
     */
    private var reportTemplateList: ArrayList<FileListBean>? = null
    /**
     * Assigned only after the job id check passes. onDestroy tests isInitialized because the early
     * finish() path returns before this is set.
     */
    private lateinit var adapter: AcceptJobDetailAdapter
    /**
     * Created in initDefaultView. The download and service-sheet callbacks show and dismiss this
     * one dialog.
     */
    private lateinit var downLoadDialog: Dialog
    /**
     * Created only for role level 1, and only inside the permission-granted callback. It stays
     * null otherwise, which is why onDestroy stops it through a safe call.
     */
    private var locationHelper: LocationHelper? = null
    /**
     * Output lists that the converter fills, one per tab. showItems clears them before each build.
     */
    private val baseInfoItems = ArrayList<BaseAcceptJobDetailBean>()
    private val serviceInfoItems = ArrayList<BaseAcceptJobDetailBean>()
    private val costItems = ArrayList<BaseAcceptJobDetailBean>()

    /**
     * Accessors for code outside the activity, such as the click objects that bindJobState builds
     * with this activity.
     */
    fun getJobId(): Int = jobId

    fun getJobDetail(): AcceptJobDetailBean? = jobDetail

    fun getReportTemplateList(): ArrayList<FileListBean>? = reportTemplateList

    override fun getContentLayoutId(): Int = R.layout.act_accept_job_detail

    override fun initPresenter(): AcceptJobDetailPresenter = AcceptJobDetailPresenter()

    /**
     * Turns on onEvent, which reloads the job when a MyEvent of type 16 arrives.
     */
    override fun useEventBus(): Boolean = true

    override fun initDefaultView() {
        // A missing extra gives -1, so an absent id and a zero or negative id both end the screen.
        jobId = intent.getIntExtra("id", -1)
        // Without a job id there is nothing to load.
        if (jobId <= 0) {
            finish()
            return
        }
        titlebar_left_btn.visibility = View.VISIBLE
        titlebar_title.text = ResourceUtils.getString(R.string.text_live_detail)
        // The adapter is bound to the RecyclerView before any data exists; showItems later
        // replaces its data wholesale.
        adapter = AcceptJobDetailAdapter(recyclerView)
        initVerticalRecyclerView(recyclerView)
        recyclerView.adapter = adapter
        initEmptyLayout(emptyLayout)
        // The empty-layout retry and pull-to-refresh both go through loadJobDetail. The result
        // arrives in showJobDetail or in one of the error or empty callbacks.
        emptyLayout.setReloadListener { presenter?.loadJobDetail(jobId) }
        initRefreshLayout(refreshLayout, true, false, OnRefreshListener { presenter?.loadJobDetail(jobId) }, null)
        downLoadDialog = LoadingDialogBuilder.newInstance().setMessage(ResourceUtils.getString(R.string.text_download)).createLoadingDialog(this)
        // First load; until it answers, jobDetail and reportTemplateList stay null.
        presenter?.loadJobDetail(jobId)

        // Engineers report where they are for this job, as on the older detail screen.
        if (UserRoles.getRoleLevel() == 1) {
            SystemPermissionUtil.requestPermission(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                ResourceUtils.getString(R.string.text_location),
                {
                    locationHelper = LocationHelper(this)
                    // One-shot mode; the callback uploads only a non-null location, sending
                    // latitude and longitude as strings.
                    locationHelper?.setOnceLocation(true)
                    locationHelper?.setLocationCallback { location ->
                        location?.let {
                            presenter?.uploadLocation(jobId, it.latitude.toString(), it.longitude.toString())
                        }
                    }
                    locationHelper?.startLocation()
                }
            )
        }
    }

    override fun initListener() {
        titlebar_left_btn.onClick { finish() }
        adapter.setOnItemChildClickListener { _, view, position ->
            if (CollectionUtil.isCollectionEmpty(adapter.data)) {
                return@setOnItemChildClickListener
            }
            // Each cast below assumes the clicked view belongs to that row type, e.g. the
            // report-title view only on an AcceptJobDetailReportBean row.
            val bean = adapter.data[position]
            val statusInfo = jobDetail?.jobStatusInfo
            when (view.id) {
                R.id.tvHeaderBaseInfo -> selectTab(1)
                R.id.tvHeaderServiceNode -> selectTab(2)
                R.id.tvHeaderCost -> selectTab(3)
                R.id.tvHeaderChat -> {
                    // The chat opens only when the job has a group id, passed as "userId" with
                    // chatType 2.
                    if (!StringUtils.isBlankOrNull(statusInfo?.easemobGroupId)) {
                        val intent = Intent(this, ActHuanXinChat::class.java)
                        intent.putExtra("userId", statusInfo?.easemobGroupId)
                        intent.putExtra("chatType", 2)
                        startActivity(intent)
                    }
                }
                // 联系发单方
                R.id.tvHeaderCallEngineer -> DialogUtil.callPhoneDialog2(supportFragmentManager, statusInfo?.senderHandset)
                // 联系现场
                R.id.tvHeaderCallStation -> DialogUtil.callPhoneDialog2(supportFragmentManager, statusInfo?.jobHandSet)
                R.id.ll_go -> {
                    // Missing coordinates fall back to 0.0 and a missing address to an empty
                    // string. Nothing happens before the job loads.
                    jobDetail?.jobDetailTab?.let { tab ->
                        nav(jobId, tab.BaiduLat ?: 0.0, tab.BaiduLng ?: 0.0, tab.GaodeLat ?: 0.0, tab.GaodeLng ?: 0.0, tab.address ?: "")
                    }
                }
                R.id.tvFlowPathLook -> startActivity<ActWorkDetailProgressMap>("id" to jobId, "from" to 4)
                R.id.tvAcceptReportTitle, R.id.ivAcceptReportArrow -> {
                    val item = bean as AcceptJobDetailReportBean
                    // Flips the fold flag on the row bean and redraws the whole list so the rows
                    // under that section appear or disappear.
                    item.isOpen = !item.isOpen
                    adapter.notifyDataSetChangedWrapper()
                }
                R.id.tvStopCostTitle, R.id.ivStopCostArrow -> {
                    val item = bean as AcceptJobDetailStopCostBean
                    item.isOpen = !item.isOpen
                    adapter.notifyDataSetChangedWrapper()
                }
                R.id.tvCostDetailTitle, R.id.ivCostDetailArrow -> {
                    val item = bean as AcceptJobDetailCostDetailBean
                    item.isOpen = !item.isOpen
                    adapter.notifyDataSetChangedWrapper()
                }
            }
        }
    }

    /**
     * Shows the rows of one tab (1 base info, 2 service, 3 cost) under the header.
     */
    private fun selectTab(tab: Int) {
        jobDetail?.let {
            // The index is stored on the bean's tabHelper, and showItems rebuilds every row from
            // the bean so the converter can apply it.
            it.tabHelper.selectTabIndex = tab
            showItems(it)
        }
    }

    private fun showItems(result: AcceptJobDetailBean) {
        // The converter appends to these lists, so they start empty on every build.
        baseInfoItems.clear()
        serviceInfoItems.clear()
        costItems.clear()
        // The returned list becomes the adapter data in full; no rows are kept from the previous
        // build.
        adapter.data = JobDetailConverter.instance.buildAcceptJobList(result, baseInfoItems, serviceInfoItems, costItems)
    }

    override fun showJobDetail(result: AcceptJobDetailBean) {
        // Both fields are stored before bindJobState, because the click objects bound there read
        // them from the activity when clicked. reportTemplateList is null when jobStatusInfo is
        // missing.
        jobDetail = result
        reportTemplateList = result.jobStatusInfo?.jobReportTemplateList
        refreshLayout.finishRefresh()
        showEmptyLayoutContent()
        showItems(result)
        bindJobState(result)
    }

    override fun showJobInfo(result: AcceptJobDetailBean) {
        // Same path as a normal load.
        showJobDetail(result)
    }

    private fun hideBottomBar() {
        idLlBottom.visibility = View.GONE
    }

    private fun showBottomBar(left: String?, middle: String?, right: String?) {
        // A null label hides its button; a non-null one shows it. For example, (null, null, "x")
        // leaves only the right button visible with text x.
        idLlBottom.visibility = View.VISIBLE
        tvBottomLeftOperate.visibility = if (left == null) View.GONE else View.VISIBLE
        tvBottomMiddleOperate.visibility = if (middle == null) View.GONE else View.VISIBLE
        tvBottomRightOperate.visibility = if (right == null) View.GONE else View.VISIBLE
        tvBottomLeftOperate.text = left ?: ""
        tvBottomMiddleOperate.text = middle ?: ""
        tvBottomRightOperate.text = right ?: ""
    }

    /**
     * Bottom actions by job step; steps without an action of the receiving side hide the bar.
     */
    private fun bindJobState(result: AcceptJobDetailBean) {
        // One download click object is shared by whichever button offers the download in this
        // step.
        val download = StoragePermissionClick(result, this)
        val isEngineer = UserRoles.getRoleLevel() == 1
        // The step is compared as a string. A null status, a null step or any step not listed
        // falls to else and hides the bar.
        when (result.jobStatusInfo?.jobStep) {
            "3.1" -> {
                showBottomBar(null, null, "下载服务单")
                tvBottomRightOperate.clickWithTrigger(block = download)
            }
            "3.2" -> {
                // At step 3.2, engineers get download, report and departure; everyone else gets
                // only the download button.
                if (isEngineer) {
                    showBottomBar("下载服务单", "提交报告", "我已出发")
                    tvBottomLeftOperate.clickWithTrigger(block = download)
                    tvBottomMiddleOperate.clickWithTrigger(block = ReportTypeClick(result, this))
                    tvBottomRightOperate.clickWithTrigger(block = ShippedConfirmClick(result, this))
                } else {
                    showBottomBar(null, null, "下载服务单")
                    tvBottomRightOperate.clickWithTrigger(block = download)
                }
            }
            "3.3", "3.4" -> {
                // Steps 3.3 and 3.4 share one bar. Its right button opens the on-site confirmation
                // for this job.
                showBottomBar("下载服务单", "提交报告", "到场确认")
                tvBottomLeftOperate.clickWithTrigger(block = download)
                tvBottomMiddleOperate.clickWithTrigger(block = ReportTypeClick(result, this))
                tvBottomRightOperate.clickWithTrigger { startActivity<ActConfirmLiveSituation>("id" to jobId) }
            }
            "3.5" -> {
                showBottomBar("下载服务单", "提交报告", "离场确认")
                tvBottomLeftOperate.clickWithTrigger(block = download)
                tvBottomMiddleOperate.clickWithTrigger(block = ReportTypeClick(result, this))
                tvBottomRightOperate.clickWithTrigger {
                    // The leave screen also receives the job's pickJobSence, which may be null.
                    startActivity<ActLeaveConfirm>("id" to jobId, "PickJobSence" to result.jobStatusInfo?.pickJobSence)
                }
            }
            "3.5.1", "4.1" -> {
                // The middle button stays hidden. The right button opens the engineer report flow
                // for role 1 and ActNewSubmitServiceReport for other roles.
                showBottomBar("下载服务单", null, "填写服务报告")
                tvBottomLeftOperate.clickWithTrigger(block = download)
                if (isEngineer) {
                    tvBottomRightOperate.clickWithTrigger(block = EngineerReportClick(result, this))
                } else {
                    tvBottomRightOperate.clickWithTrigger(block = SubmitReportAction(result, this))
                }
            }
            "6.0" -> {
                showBottomBar(null, null, "一键下载所有工单资料")
                tvBottomRightOperate.clickWithTrigger {
                    // Step 6.0 asks for read and write storage first. UpdateJobTitleAction runs
                    // only through the grant path.
                    SystemPermissionUtil.requestPermission(
                        this,
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        ResourceUtils.getString2(R.string.text_storage),
                        UpdateJobTitleAction(this, result)
                    )
                }
            }
            else -> hideBottomBar()
        }
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun showLoadingView() {
        showEmptyLayoutLoading()
    }

    /**
     * Ends any running pull-to-refresh before showing the content, as the empty and error views
     * below also do.
     */
    override fun showContentView() {
        refreshLayout.finishRefresh()
        showEmptyLayoutContent()
    }

    override fun showEmptyView(msg: String) {
        refreshLayout.finishRefresh()
        // A blank message keeps whatever empty text the layout already had.
        if (!StringUtils.isBlankOrNull(msg)) {
            emptyLayout.setEmptyText(msg)
        }
        showEmptyLayoutEmpty()
    }

    override fun showFailedView(msg: String) {
        refreshLayout.finishRefresh()
        if (!StringUtils.isBlankOrNull(msg)) {
            emptyLayout.setErrorText(msg)
        }
        showEmptyLayoutError()
    }

    /**
     * Toasts only when a message is given, and reports only when a throwable is given; both may
     * happen.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        refreshLayout.finishRefresh()
        msg?.let { toast(it) }
        throwable?.let { AnalyticsUtils.handleError(this, it) }
    }

    override fun showJobDetailError(throwable: Throwable) {
        // Passes a null message, so these errors are reported without a toast.
        loadDataError(null, throwable)
    }

    override fun showRequestError(throwable: Throwable) {
        loadDataError(null, throwable)
    }

    override fun showRefreshDone() {
        refreshLayout.finishRefresh()
    }

    override fun onSubmitServiceSheetSuccess() {
        // Posts event 15 before reloading this screen's own data.
        EventBus.getDefault().post(MyEvent(15))
        presenter?.loadJobDetail(jobId)
    }

    override fun onSubmitServiceSheetFailed(data: Int, msg: String) {
        toast(msg)
    }

    override fun showOperationSuccess() {
        // Each of these step callbacks reloads the job, so the bottom bar is rebuilt from the new
        // step.
        presenter?.loadJobDetail(jobId)
    }

    override fun showJobCancelled() {
        presenter?.loadJobDetail(jobId)
    }

    override fun showJobStarted() {
        presenter?.loadJobDetail(jobId)
    }

    override fun showJobCompleted() {
        presenter?.loadJobDetail(jobId)
    }

    override fun onJobStatusSuccess() {
        presenter?.loadJobDetail(jobId)
    }

    // This screen does not ask for bids, contracts or the signing state; the callbacks stay empty.
    override fun showInvitationReceiverBid(result: InvitationReceiverBidBean) {}

    override fun hideBidDialog() {}

    override fun showContract(result: GetContractBean) {}

    override fun showContractPending() {}

    override fun showContractSigned() {}

    override fun onSignContractStatus(data: Boolean) {}

    override fun onContractDetailSuccess() {}

    /**
     * acceptJob answered 0: the download dialog asks first, then the request runs.
     */
    override fun onAcceptJobSuccess(reqCode: Int) {
        // The service sheet request runs only when the dialog is confirmed, using the same
        // reqCode.
        WorkDetailDownloadDialog()
            .setConfirmClick(SubmitByRequestAction(reqCode, this))
            .show(supportFragmentManager)
    }

    override fun onAcceptJobFailed(reqCode: Int) {
        // On failure the same request runs at once, with no dialog.
        SubmitByRequestAction(reqCode, this).invoke()
    }

    override fun onJobFileDownloaded(file: File) {
        toast(ResourceUtils.getString(R.string.text_download_file_dir))
        // Opens the downloaded file right after telling where it was saved.
        FileOpenUtils.openFile(this, file.path)
    }

    override fun showDownloadProgress() {
        downLoadDialog.show()
    }

    override fun hideDownloadProgress() {
        downLoadDialog.dismiss()
    }

    override fun onDownloadFilesStart() {
        // Shares the dialog with showDownloadProgress, so either start callback shows the same
        // spinner.
        downLoadDialog.show()
    }

    /**
     * Reloads the job and offers the report dialog when the job has templates.
     */
    override fun onDownloadFilesSuccess() {
        downLoadDialog.dismiss()
        toast(ResourceUtils.getString(R.string.text_download_file_dir))
        presenter?.loadJobDetail(jobId)
        // Checks the template list stored by the last showJobDetail, not the reload started just
        // above.
        if (!CollectionUtil.isCollectionEmpty(reportTemplateList)) {
            ServiceReportNewDialog.newInstance(reportTemplateList).show(supportFragmentManager)
        }
    }

    override fun onDownloadFilesError(throwable: Throwable) {
        downLoadDialog.dismiss()
        toast(ResourceUtils.getString(R.string.text_download_fail))
        AnalyticsUtils.reportException(this, throwable)
    }

    override fun onSaveServiceSheetFilesStart() {
        // Saving service-sheet files reuses the download callbacks, so both flows show the same
        // dialog, toasts and report dialog.
        onDownloadFilesStart()
    }

    override fun onSaveServiceSheetFilesSuccess() {
        onDownloadFilesSuccess()
    }

    override fun showFilesError(throwable: Throwable) {
        onDownloadFilesError(throwable)
    }

    override fun onEvent(pMyEvent: MyEvent?) {
        // Event 16 comes when a step screen (e.g. leave confirmation) has submitted.
        if (pMyEvent != null && pMyEvent.type == 16) {
            presenter?.loadJobDetail(jobId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        locationHelper?.stopLocation()
        if (::adapter.isInitialized) {
            // Stops the adapter's countdowns so they do not keep running after the screen is gone.
            adapter.stopAllCountDowns()
        }
    }

    /**
     * Opens the engineer report screen for this job. Both branches of type end up reading
     * jobStatusInfo.pickJobSence, and a missing value becomes 0.
     */
    internal class ReportTypedAltAction(private val result: AcceptJobDetailBean, private val activity: ActAcceptJobDetail): (TextView) -> Unit {
        override fun invoke(p1: TextView) {
            val type = if (result.jobStatusInfo?.jobPlatform == 5 && result.jobStatusInfo?.isIsProjectJob == true) result.jobStatusInfo?.pickJobSence ?: 0 else {
                // read but not used; the type still comes from the job status
                result.appJobAmountTab?.jobApplyOrder?.pickJobSence
                result.jobStatusInfo?.pickJobSence ?: 0
            }
            // The extras are from 1, the job id, the type, the current user id, the platform as
            // "object", and jobDetailTab's project flag as "FLAG". The condition above tests
            // jobStatusInfo's flag instead.
            activity.startActivity<ActNewEngineerSubmitServiceReport>(
                "from" to 1,
                "id" to activity.jobId,
                "type" to type,
                "user_id" to UserInfoUtils.getUserId(),
                "object" to result.jobStatusInfo?.jobPlatform,
                "FLAG" to result.jobDetailTab?.isIsProjectJob
            )
        }
    }

    /**
     * Opens the same screen with the same extras. Only platform 5 project jobs take the type from
     * jobStatusInfo, with 0 as the fallback; for example, platform 3 sends jobApplyOrder's
     * pickJobSence, which may be null.
     */
    internal class ReportTypedAction(private val result: AcceptJobDetailBean, private val activity: ActAcceptJobDetail): (TextView) -> Unit {
        override fun invoke(p1: TextView) {
            val type = if (result.jobStatusInfo?.jobPlatform == 5 && result.jobStatusInfo?.isIsProjectJob == true) result.jobStatusInfo?.pickJobSence ?: 0 else result.appJobAmountTab?.jobApplyOrder?.pickJobSence
            activity.startActivity<ActNewEngineerSubmitServiceReport>(
                "from" to 1,
                "id" to activity.jobId,
                "type" to type,
                "user_id" to UserInfoUtils.getUserId(),
                "object" to result.jobStatusInfo?.jobPlatform,
                "FLAG" to result.jobDetailTab?.isIsProjectJob
            )
        }
    }

    /**
     * Does nothing when invoked. The companion instance lets callers share one object.
     */
    internal class EmptyTextViewAction: (TextView) -> Unit {

        companion object {
            val instance = EmptyTextViewAction()
        }

        override fun invoke(p1: TextView) {

        }
    }

    /**
     * Also does nothing when invoked, and is shared through its companion instance the same way.
     */
    internal class BlankTextViewAction: (TextView) -> Unit {

        companion object {
            val instance = BlankTextViewAction()
        }

        override fun invoke(p1: TextView) {

        }
    }

    /**
     * Same type rule and extras as ReportTypedAction, opening ActNewEngineerSubmitServiceReport.
     */
    internal class ReportEngineerAction(private val result: AcceptJobDetailBean, private val activity: ActAcceptJobDetail): (TextView) -> Unit {
        override fun invoke(p1: TextView) {
            val type = if (result.jobStatusInfo?.jobPlatform == 5 && result.jobStatusInfo?.isIsProjectJob == true) result.jobStatusInfo?.pickJobSence ?: 0 else result.appJobAmountTab?.jobApplyOrder?.pickJobSence
            activity.startActivity<ActNewEngineerSubmitServiceReport>(
                "from" to 1,
                "id" to activity.jobId,
                "type" to type,
                "user_id" to UserInfoUtils.getUserId(),
                "object" to result.jobStatusInfo?.jobPlatform,
                "FLAG" to result.jobDetailTab?.isIsProjectJob
            )
        }
    }

    /**
     * Used by bindJobState for non-engineers at steps 3.5.1 and 4.1. It sends the same type rule
     * but leaves out "from" and "user_id".
     */
    internal class SubmitReportAction(private val result: AcceptJobDetailBean, private val activity: ActAcceptJobDetail): (TextView) -> Unit {

        override fun invoke(p1: TextView) {
            val type = if (result.jobStatusInfo?.jobPlatform == 5 && result.jobStatusInfo?.isIsProjectJob == true) result.jobStatusInfo?.pickJobSence ?: 0 else result.appJobAmountTab?.jobApplyOrder?.pickJobSence
            activity.startActivity<ActNewSubmitServiceReport>(
                "id" to activity.jobId,
                "type" to type,
                "object" to result.jobStatusInfo?.jobPlatform,
                "FLAG" to result.jobDetailTab?.isIsProjectJob
            )
        }
    }

    /**
     * With reqCode 1 it submits the service sheet with 6, the job id and the current template
     * list; any other code saves the sheet files. The list is read at invoke time, and the second
     * branch expects it to be non-null.
     */
    internal class SubmitByRequestAction(private val reqCode: Int, private val activity: ActAcceptJobDetail): ()-> Unit {
        override fun invoke() {
            if (1 == reqCode) {
                activity.presenter?.submitServiceSheet(
                    6,
                    activity.jobId,
                    activity.reportTemplateList
                )
            } else {
                activity.presenter?.saveServiceSheetFiles(activity.reportTemplateList!!)
            }
        }
    }

    /**
     * Runs once the storage permission for step 6.0 is granted, sending the job id and
     * jobDetailTab's title to the presenter.
     */
    internal class UpdateJobTitleAction(private val activity: ActAcceptJobDetail, private val result: AcceptJobDetailBean): ()-> Unit {

        override fun invoke() {
            activity.presenter?.updateJobTitle(activity.jobId, result.jobDetailTab.jobTitle)
        }
    }

    /**
     * Calls acceptJob with the job id and 2, but only when the loaded job has report templates; a
     * null or empty list does nothing.
     */
    internal class ConfirmJobAction(private val activity: ActAcceptJobDetail): ()-> Unit {
        override fun invoke() {
            if (!CollectionUtil.isCollectionEmpty(activity.reportTemplateList)) {
                activity.presenter?.acceptJob(activity.jobId, 2)
            }
        }
    }

    /**
     * Same guard and call as ConfirmJobAction.
     */
    internal class RetryJobAction(private val activity: ActAcceptJobDetail): ()-> Unit {
        override fun invoke() {
            if (!CollectionUtil.isCollectionEmpty(activity.reportTemplateList)) {
                activity.presenter?.acceptJob(activity.jobId, 2)
            }
        }
    }

    /**
     * Same guard and call as ConfirmJobAction: acceptJob with 2, skipped without templates.
     */
    internal class CancelJobAction(private val activity: ActAcceptJobDetail): ()-> Unit {
        override fun invoke() {
            if (!CollectionUtil.isCollectionEmpty(activity.reportTemplateList)) {
                activity.presenter?.acceptJob(activity.jobId, 2)
            }
        }
    }

    /**
     * Same guard and call as ConfirmJobAction, reading the list stored by the last load.
     */
    internal class ResendJobAction(private val activity: ActAcceptJobDetail): ()-> Unit {
        override fun invoke() {
            if (!CollectionUtil.isCollectionEmpty(activity.reportTemplateList)) {
                activity.presenter?.acceptJob(activity.jobId, 2)
            }
        }
    }
}
