/*
 * Shows one dispatched job's detail and runs its pay, cancel, call, chat and rating actions. Each
 * onStart, pull-to-refresh or reload runs reloadJobDetail, which asks SendJobDetailPresenter for
 * the detail through closeJob or confirmJob, chosen by the intent's type. showJobInfo or
 * showJobDetail then store jobData, clear the four section lists, set the bottom bar in
 * bindJobState and call presenter.loadDetail. showDepositData and showRequestError rebuild
 * adapter.data through JobDetailConverter, and header tab taps move the section lists in and out
 * of it. After most successful actions the page posts MyEvent(13) and reloads.
 */
package com.galvavo.supai.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.chat.ui.ActHuanXinChat
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.SendJobDetailContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AdvanceDepositRespBean
import com.galvavo.supai.model.AfterDiscountAmountBean
import com.galvavo.supai.model.BaseSendJobDetailBean
import com.galvavo.supai.model.CommonKeyValueJobDetailBean
import com.galvavo.supai.model.CreateWorkPayOrderRespBean
import com.galvavo.supai.model.InvitationReceiverBidBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.SendJobDetailBidderBean
import com.galvavo.supai.model.SendJobDetailCostDetailBean
import com.galvavo.supai.model.SendJobDetailFlowPathContentBean
import com.galvavo.supai.model.SendJobDetailFlowPathTitleBean
import com.galvavo.supai.model.SendJobDetailHeaderBean
import com.galvavo.supai.model.SendJobDetailReportBean
import com.galvavo.supai.model.SendJobDetailServiceProviderBean
import com.galvavo.supai.model.SendJobDetailStopCostBean
import com.galvavo.supai.model.SignContractListChildBean
import com.galvavo.supai.model.WorkDetailSendRespBean
import com.galvavo.supai.presenter.SendJobDetailPresenter
import com.galvavo.supai.retrofit.PropsConfigResponse
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.FileOpenUtils
import com.galvavo.supai.utils.JobDetailConverter
import com.galvavo.supai.utils.LoadingDialogBuilder
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.RecyclerScrollHelper
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.CallPhoneDialog
import com.galvavo.supai.view.dialog.CancelJobReasonDialog
import com.galvavo.supai.view.dialog.CommentDialog
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.view.dialog.DialogUtil
import com.galvavo.supai.view.dialog.EngineerPhoneDialog
import com.galvavo.supai.view.dialog.PasswordInputDialog
import com.galvavo.supai.view.dialog.PayDepositDialog
import com.galvavo.supai.view.dialog.SpRedDialog
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener

import com.ypy.eventbus.EventBus

import java.io.File

import kotlinx.android.synthetic.main.act_send_job_detail.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor

import kotlin.math.abs
import kotlin.math.min

class ActSendJobDetail : BaseKtActivity<SendJobDetailContract.SendJobDetailView, SendJobDetailPresenter>(),
    SendJobDetailContract.SendJobDetailView {
    /**
     * Read from the "id" extra. It stays -1 until then, and any value of 0 or less makes
     * initDefaultView finish the page.
     */
    private var jobId = -1
    /**
     * Picks the presenter request that loads the detail: 1 calls closeJob, 2 calls confirmJob, and
     * any other value sends no request at all.
     */
    private var sourceType = 1

    /**
     * Latest detail from showJobInfo or showJobDetail. It is null until the first one arrives, so
     * handlers reach it through ?. or let and do nothing before then.
     */
    private var jobData: WorkDetailSendRespBean.DataBean? = null
    /**
     * Only bindJobState sets this true, at step 51 when the coupon row is shown. It is reset to
     * false on every bind and passed to payTailAmount when a coupon event arrives.
     */
    private var hasCoupon = false
    /**
     * Banner height at a 300:750 ratio of the screen width. The multiplication comes before the
     * integer division, so a 1080-pixel width gives 1080 * 300 / 750 = 432. The title bar fades in
     * over this scroll distance.
     */
    private val bannerHeight = PboApplication.SCREEN_WIDTH * 300 / 750
    /**
     * The four section lists are cleared on each new detail and handed, with jobData, to
     * JobDetailConverter.buildSendJobList. Header tab taps then add one list to adapter.data and
     * remove the others. containsAll and removeAll match the entries by equals.
     */
    private val baseInfoItems:ArrayList<BaseSendJobDetailBean> = ArrayList<BaseSendJobDetailBean>()
    private val flowPathItems:ArrayList<BaseSendJobDetailBean> = ArrayList<BaseSendJobDetailBean>()
    private val serviceNodeItems:ArrayList<BaseSendJobDetailBean> = ArrayList<BaseSendJobDetailBean>()
    private val offerEngineerItems:ArrayList<BaseSendJobDetailBean> = ArrayList<BaseSendJobDetailBean>()
    /**
     * Coupon chosen through a MyEvent of type 90, with 0 meaning none. reloadJobDetail resets it.
     * Only a value above 0 makes the pay paths decide by totalAmount instead of the server's
     * pending amount.
     */
    private var selectedCouponId = 0
    /**
     * Discounted total from showDiscountAmount, kept as a string for MoneyFormat.isNotPositive. It
     * goes back to "0" on every reload.
     */
    private var totalAmount = "0"
    lateinit var adapter: JobDetailAdapter
    private lateinit var downLoadDialog: Dialog
    /**
     * Read-only accessors that expose the page state to code outside this class.
     */
    val isHasCoupon get() = hasCoupon
    fun getJobId() = jobId
    fun getJobData() = jobData
    fun getSelectedCouponId() = selectedCouponId
    fun getTotalAmount() = totalAmount
    fun getBannerHeight() = bannerHeight
    override fun getContentLayoutId(): Int = R.layout.act_send_job_detail
    override fun getPageStatisticsName(): String = "工单详情"
    override fun initDefaultView() {
        // If the id is invalid, finish() and return skip the rest of setup, including the adapter,
        // the refresh layout and the loading dialog.
        jobId = intent.getIntExtra("id", -1)
        if (jobId <= 0) {
            finish()
            return
        }
        // A missing "type" extra defaults to 1, so the detail then loads through closeJob.
        sourceType = intent.getIntExtra("type", 1)
        adapter = JobDetailAdapter(recyclerView)
        recyclerView.initVerticalRecyclerView()
        recyclerView.adapter = adapter
        initRecyclerAndRefresh()
        initEmptyLayout(emptyLayout)
        // The error layout's reload button sends the same request as reloadJobDetail, but it keeps
        // the selected coupon and the discounted total.
        emptyLayout.setReloadListener {
            idLlBottom.visibility = View.GONE
            when (sourceType) {
                1 -> {
                    presenter?.closeJob(jobId)
                }
                2 -> {
                    presenter?.confirmJob(jobId)
                }
            }
        }
        // Pull-to-refresh runs the full reloadJobDetail, which also drops the selected coupon.
        refreshLayout.initRefreshLayout(true, false, {
            reloadJobDetail()
        }, null)
        // Built once per page. onJobClosed shows this dialog and onJobConfirmed dismisses it.
        downLoadDialog = LoadingDialogBuilder.create()
            .setMessage(ResourceUtils.getString2(R.string.text_download))
            .buildDialog(this)
        showEmptyLayoutContent()
    }

    override fun initListener() {
        ibBack.clickWithTrigger { finish() }
        // Opens the cancel-reason dialog with the job number. Before jobData has loaded, the tap
        // does nothing.
        tvRightTxt.clickWithTrigger {
            jobData?.let { data ->
                CancelJobReasonDialog.newInstance(1, data.jobNo).show(supportFragmentManager)
            }
        }
        // Coupon-row taps go to CouponDialogClick, which is given this activity.
        idClCoupon.clickWithTrigger(block = CouponDialogClick(this))
        // Row taps act on two row types. A flow-path title row asks the presenter to select that
        // engineer and passes the row position i. A bidder row opens the bidder's profile. Every
        // other row type is ignored. The empty check keeps the index lookup off a cleared list.
        adapter.setOnRVItemClickListener { _, _, i ->
            if (CollectionUtil.isCollectionEmpty(adapter.data)) {
                return@setOnRVItemClickListener
            }
            val bean = adapter.data[i]
            if (bean is SendJobDetailFlowPathTitleBean) {
                jobData?.let { data ->
                    presenter?.selectEngineer(
                        jobId,
                        bean.engineerId,
                        data.job.pickJobCompanyId,
                        data.job.pickJobUserId,
                        i
                    )
                }
            } else if (bean is SendJobDetailBidderBean) {
                // Account type 2 opens the station page with the account id. Every other type
                // opens the engineer resume with the bid order id, phone and job title. A bidder
                // with a null account does nothing.
                if (bean.account != null) {
                    if (bean.account.accountType == 2) {
                        startActivity<ActStationView>(
                            "id" to bean.account.accountId
                        )
                    } else {
                        startActivity<ActEngineerResumeView>(
                            "id" to bean.account.accountId,
                            "jobId" to jobId,
                            "from" to 2,
                            "IsBid" to true,
                            "jobApplyOrderId" to bean.jobApplyOrder.jobApplyOrderId,
                            "PHONE" to bean.account.handSet,
                            "job_title" to bean.jobTitle,
                        )
                    }
                }
            }
        }
        // The adapter supplies the service node's money and id. payDeposit gets them along with
        // the job id and the fixed arguments 0 and 1.
        adapter.setServiceNodeClickListener { money, id ->
            presenter?.payDeposit(money, jobId, 0, id, 1)
        }
        // Opens the progress map with from 3, the same target as the tvFlowPathEngineerClick
        // branch.
        adapter.setEngineerClickListener {
            startActivity<ActWorkDetailProgressMap>("id" to jobId, "from" to 3)
        }
        // Child-view taps dispatch on the view id. Each branch casts adapter.data[i] to the bean
        // type that carries that view, so a row of another type with the same view id would throw
        // ClassCastException.
        adapter.setOnItemChildClickListener { _, view, i ->
            if (CollectionUtil.isCollectionEmpty(adapter.data)) {
                return@setOnItemChildClickListener
            }
            val bean = adapter.data[i]
            when (view.id) {
                // Opens the service contract URL in ActFileDisplay with from 10086.
                R.id.app_look_hetong -> {
                    val item = bean as CommonKeyValueJobDetailBean
                    val bundle = Bundle()
                    bundle.putString("url", item.jobServiceContract)
                    bundle.putInt("from", 10086)
                    launchActivity(ActFileDisplay::class.java, bundle)
                }

                R.id.idTvServiceProviderFlagBg -> {
                    CommonDialog.newInstance("\n职业责任险：对服务过程中工程师由于操作不当造成的人员/设备的损伤进行赔付\n\n人身意外险：对服务过程中工程师的人身安全进行担保")
                        .setShowTitleWarn(false).show(supportFragmentManager)
                }

                // Each of the three expandable sections flips isOpen on its own bean, then the
                // whole list is redrawn.
                R.id.ivCostDetailArrow, R.id.tvCostDetailTitle -> {
                    val item = bean as SendJobDetailCostDetailBean
                    item.isOpen = !item.isOpen
                    adapter.notifyDataSetChangedWrapper()
                }

                R.id.ivReportArrow, R.id.tvReportTitle -> {
                    val item = bean as SendJobDetailReportBean
                    item.isOpen = !item.isOpen
                    adapter.notifyDataSetChangedWrapper()
                }

                R.id.ivStopCostArrow, R.id.tvStopCostTitle -> {
                    val item = bean as SendJobDetailStopCostBean
                    item.isOpen = !item.isOpen
                    adapter.notifyDataSetChangedWrapper()
                }

                // 导航到工单地址
                R.id.tvHeaderLocation -> {
                    jobData?.job?.let { job ->
                        nav(
                            job.jobId,
                            job.BaiduLat.toDouble(),
                            job.BaiduLng.toDouble(),
                            job.GaodeLat.toDouble(),
                            job.GaodeLng.toDouble(),
                            job.address
                        )
                    }
                }

                R.id.tvBidderChat -> {
                    val item = bean as SendJobDetailBidderBean
                    // The order status is queried with code 2, and then the bidder's group chat
                    // opens with chatType 2 and chatTypeSp 2. The chat launch does not depend on
                    // the result of the query.
                    presenter?.queryOrderStatus(
                        jobId.toString(),
                        item.jobApplyOrder.jobApplyOrderId.toString(),
                        2
                    )
                    val intent = Intent(this, ActHuanXinChat::class.java)
                    intent.putExtra("userId", item.easemobGroupId)
                    intent.putExtra("chatType", 2)
                    intent.putExtra("chatTypeSp", 2)
                    startActivity(intent)
                }

                R.id.tvBidderRefreshJobDetail -> {
                    val item = bean as SendJobDetailBidderBean
                    // Only item type 18 reacts. An overtime-closed job asks for confirmation, then
                    // opens ActReleaseWorkOneV2 with this job id and type. Any other job requests
                    // loadAssignUsers; showAssignUsers is the view method that rebuilds the flow
                    // path from such a list.
                    if (item.itemType == 18) {
                        if (item.isOverTimeCloseJob) {
                            AnalyticsUtils.reportEventWithParams(10039, AnalyticsUtils.getBaseParams())
                            CommonDialog.newInstance("是否确认将此单信息覆盖到工单填写页")
                                .setShowTitleWarn(false)
                                .addRightButton("确定") {
                                    startActivity<ActReleaseWorkOneV2>(
                                        "from" to 2,
                                        "job_id" to jobId,
                                        "type" to jobData?.job?.jobType
                                    )
                                }
                                .addLeftButton("取消") { }
                                .setCanTouchOutsizeCancle(true).show(supportFragmentManager)
                        } else {
                            presenter?.loadAssignUsers(jobId)
                        }
                    }
                }

                R.id.tvCallPhone -> {
                    val item = bean as SendJobDetailBidderBean
                    // Needs a bidder account and loaded jobData. The status is queried with code 1
                    // first. If isBuyEngineerHandset is true, CallPhoneDialog opens, and on
                    // success the job refreshes and the follow-up call dialog appears. Otherwise a
                    // paid offer goes through submitJobFeedback with the selected props.
                    if (item.account != null) {
                        presenter?.queryOrderStatus(
                            jobId.toString(),
                            item.jobApplyOrder.jobApplyOrderId.toString(),
                            1
                        )
                        if (jobData != null) {
                            if (item.isBuyEngineerHandset) {
                                CallPhoneDialog.newInstance(item.account.handSet, jobId, false)
                                    .setSuccessListener {
                                        presenter?.refreshJob(jobId)
                                        DialogUtil.callPhoneDialog2(supportFragmentManager, it)
                                    }
                                    .show(supportFragmentManager)
                            } else {
                                CommonDialog.newInstance("付费￥15可以直接联系工程师提高成交效率")
                                    .addLeftButton("我再想想", null)
                                    .addRightButton("立即支付", ResourceUtils.getColor(R.color.tab_red)) {
                                        presenter?.submitJobFeedback(
                                            "0", 0, adapter.getSelectedProps(), 2,
                                            item.jobApplyOrder.jobApplyOrderId, 7, 0
                                        )
                                    }.show(supportFragmentManager)
                            }
                        }
                    }
                }

                R.id.tvFlowPathEngineerClick -> {
                    // The bare cast only checks the row type and throws if the row is not a
                    // flow-path title.
                    bean as SendJobDetailFlowPathTitleBean
                    startActivity<ActWorkDetailProgressMap>("id" to jobId, "from" to 3)
                }

                R.id.tvFlowPathLook -> {
                    val item = bean as SendJobDetailFlowPathContentBean
                    // Only step numbers 9 and 19 have a detail page. Both get the job id and the
                    // row's progressId, and any other step does nothing.
                    if (item.stepNum == 9) {
                        startActivity<ActConfirmLiveInfo>("id" to jobId, "object" to item.progressId)
                    } else if (item.stepNum == 19) {
                        startActivity<ActLeaveConfirmInfo>("id" to jobId, "object" to item.progressId)
                    }
                }

                R.id.tvHeaderBaseInfo -> {
                    AnalyticsUtils.reportEventWithParams(10067, AnalyticsUtils.getBaseParams())
                    (bean as SendJobDetailHeaderBean).selectTab = 1
                    if (!adapter.data.containsAll(baseInfoItems)) {
                        adapter.data.addAll(baseInfoItems)
                    }
                    if (adapter.data.containsAll(flowPathItems)) {
                        adapter.data.removeAll(flowPathItems)
                    }
                    if (adapter.data.containsAll(offerEngineerItems)) {
                        adapter.data.removeAll(offerEngineerItems)
                    }
                    if (adapter.data.containsAll(serviceNodeItems)) {
                        adapter.data.removeAll(serviceNodeItems)
                    }
                    adapter.notifyDataSetChangedWrapper()
                }

                R.id.tvHeaderCallEngineer -> {
                    AnalyticsUtils.reportEventWithParams(10065, AnalyticsUtils.getBaseParams())
                    // New B2B project jobs call pickEngineerHanSet directly. Other jobs use
                    // pickEngineerHanSetList, and an empty or null list leaves the tap with no
                    // effect.
                    jobData?.let { data ->
                        if (data.isNewB2BProjectJob) {
                            CallPhoneDialog.newInstance(data.pickEngineerHanSet, jobId, false)
                                .setSuccessListener { DialogUtil.callPhoneDialog2(supportFragmentManager, it) }
                                .show(supportFragmentManager)
                        } else if (!CollectionUtil.isCollectionEmpty(data.pickEngineerHanSetList)) {
                            // Several handsets open a picker, and a single one is called directly.
                            // The picker hands back the tapped row and closes itself.
                            if (data.pickEngineerHanSetList.size > 1) {
                                EngineerPhoneDialog.newInstance(data.pickEngineerHanSetList)
                                    .setOnItemClickListener { handSet ->
                                        CallPhoneDialog.newInstance(handSet.handSet, jobId, false)
                                            .setSuccessListener { DialogUtil.callPhoneDialog2(supportFragmentManager, it) }
                                            .show(supportFragmentManager)
                                    }
                                    .show(supportFragmentManager)
                            } else {
                                CallPhoneDialog.newInstance(data.pickEngineerHanSetList[0].handSet, jobId, false)
                                    .setSuccessListener { DialogUtil.callPhoneDialog2(supportFragmentManager, it) }
                                    .show(supportFragmentManager)
                            }
                        }
                    }
                }

                R.id.tvHeaderCallStation -> {
                    AnalyticsUtils.reportEventWithParams(10066, AnalyticsUtils.getBaseParams())
                    // pickServiceSiteHandSet must not be null here, because !! throws
                    // NullPointerException.
                    jobData?.let { data ->
                        CallPhoneDialog.newInstance(data.pickServiceSiteHandSet!!, jobId, false)
                            .setSuccessListener { DialogUtil.callPhoneDialog2(supportFragmentManager, it) }
                            .show(supportFragmentManager)
                    }
                }

                R.id.tvHeaderChat -> {
                    AnalyticsUtils.reportEventWithParams(10064, AnalyticsUtils.getBaseParams())
                    // The chat opens only when the group id is neither blank nor null. It passes
                    // chatTypeSp 0, where the bidder chat passes 2.
                    if (!StringUtils.isBlankOrNull(jobData?.easemobGroupId)) {
                        val intent = Intent(this, ActHuanXinChat::class.java)
                        intent.putExtra("userId", jobData?.easemobGroupId)
                        intent.putExtra("chatType", 2)
                        intent.putExtra("chatTypeSp", 0)
                        startActivity(intent)
                    }
                }

                R.id.tvHeaderCost -> {
                    AnalyticsUtils.reportEventWithParams(10069, AnalyticsUtils.getBaseParams())
                    (bean as SendJobDetailHeaderBean).selectTab = 3
                    if (adapter.data.containsAll(baseInfoItems)) {
                        adapter.data.removeAll(baseInfoItems)
                    }
                    if (adapter.data.containsAll(flowPathItems)) {
                        adapter.data.removeAll(flowPathItems)
                    }
                    if (adapter.data.containsAll(offerEngineerItems)) {
                        adapter.data.removeAll(offerEngineerItems)
                    }
                    if (!adapter.data.containsAll(serviceNodeItems)) {
                        adapter.data.addAll(serviceNodeItems)
                    }
                    adapter.notifyDataSetChangedWrapper()
                }

                // 点击订单合同
                R.id.tvHeaderLookContract -> {
                    // Only job type 6 opens the contract list; other types ignore the tap.
                    if (jobData?.job?.jobType == 6) {
                        AnalyticsUtils.reportEventWithParams(10063, AnalyticsUtils.getBaseParams())
                        startActivity<ActContractList>("jobId" to jobId)
                    }
                }

                R.id.tvHeaderOfferEngineer -> {
                    (bean as SendJobDetailHeaderBean).selectTab = 4
                    if (adapter.data.containsAll(baseInfoItems)) {
                        adapter.data.removeAll(baseInfoItems)
                    }
                    if (adapter.data.containsAll(flowPathItems)) {
                        adapter.data.removeAll(flowPathItems)
                    }
                    if (adapter.data.containsAll(serviceNodeItems)) {
                        adapter.data.removeAll(serviceNodeItems)
                    }
                    if (!adapter.data.containsAll(offerEngineerItems)) {
                        adapter.data.addAll(offerEngineerItems)
                    }
                    adapter.notifyDataSetChangedWrapper()
                }

                R.id.tvHeaderServiceNode -> {
                    AnalyticsUtils.reportEventWithParams(10068, AnalyticsUtils.getBaseParams())
                    (bean as SendJobDetailHeaderBean).selectTab = 2
                    if (adapter.data.containsAll(baseInfoItems)) {
                        adapter.data.removeAll(baseInfoItems)
                    }
                    if (adapter.data.containsAll(serviceNodeItems)) {
                        adapter.data.removeAll(serviceNodeItems)
                    }
                    if (adapter.data.containsAll(offerEngineerItems)) {
                        adapter.data.removeAll(offerEngineerItems)
                    }
                    if (!adapter.data.containsAll(flowPathItems)) {
                        adapter.data.addAll(flowPathItems)
                    }
                    adapter.notifyDataSetChangedWrapper()
                }

                R.id.tvLookPrice -> {
                    val item = bean as SendJobDetailBidderBean
                    // The check covers jobApplyOrder only; a missing account passes a null phone.
                    if (item.jobApplyOrder != null) {
                        startActivity<ActQuotedPrice>(
                            "jobApplyOrderId" to item.jobApplyOrder.jobApplyOrderId,
                            "job_id" to jobId,
                            "PHONE" to item.account?.handSet,
                            "job_title" to item.jobTitle
                        )
                    }
                }

                R.id.tv_btnNext -> {
                    // Submits the attachments together with the props currently selected in the
                    // adapter.
                    presenter?.submitAttachments(jobId, adapter.getSelectedProps())
                }

                R.id.tvPayOrCancel -> {
                    val textView = view as TextView
                    // The branch is chosen by the button label. Any text other than "支付" and "同意"
                    // takes the cancel path, so renaming those labels changes the behaviour. For
                    // sourceType 1 with hasCancelServiceAmount, the cancel tip must be confirmed
                    // first. sourceType 2 goes straight to the reason dialog.
                    if ("支付" != textView.text.toString() && "同意" != textView.text.toString()) {
                        when (sourceType) {
                            1 -> {
                                jobData?.let { data ->
                                    if (data.hasCancelServiceAmount) {
                                        CommonDialog.newInstance(data.cancelJobTipMsg)
                                            .addLeftButton(ResourceUtils.getString2(R.string.cancel), null)
                                            .addRightButton("确定", ResourceUtils.getColor(R.color.tab_red)) {
                                                CancelJobReasonDialog.newInstance(1, data.jobNo)
                                                    .show(supportFragmentManager)
                                            }.show(supportFragmentManager)
                                    } else {
                                        CancelJobReasonDialog.newInstance(1, data.jobNo)
                                            .show(supportFragmentManager)
                                    }
                                }
                            }

                            2 -> {
                                jobData?.let { data ->
                                    CancelJobReasonDialog.newInstance(1, data.jobNo)
                                        .show(supportFragmentManager)
                                }
                            }
                        }
                    } else {
                        // Pay path, after rating. An unrated job first opens CommentDialog, which
                        // submits through submitScore. For new B2B jobs, a selected coupon means
                        // the decision uses totalAmount, and no coupon means it uses the pending
                        // amount. When MoneyFormat.isNotPositive holds, a password is collected;
                        // otherwise payJobAmount runs with an empty password.
                        jobData?.let { data ->
                            if (data.isNewB2BProjectJob) {
                                if (!data.isEvaluate) {
                                    CommentDialog.newInstance(true)
                                        .setSubmitClickListener { a, b, c, d, remark -> presenter?.submitScore(data.jobNo, UserRoles.getUserPrefix(), a, b, c, d, remark) }
                                        .show(supportFragmentManager)
                                } else if (selectedCouponId > 0) {
                                    if (MoneyFormat.isNotPositive(totalAmount)) {
                                        PasswordInputDialog.newInstance()
                                            .setOnPayListener { presenter?.payJobAmount(jobId, it, selectedCouponId) }
                                            .show(supportFragmentManager)
                                    } else {
                                        presenter?.payJobAmount(jobId, "", selectedCouponId)
                                    }
                                } else if (MoneyFormat.isNotPositive(data.jobAmountVO.jobPaymentSummary.pendingPayAmount)) {
                                    PasswordInputDialog.newInstance()
                                        .setOnPayListener { presenter?.payJobAmount(jobId, it, selectedCouponId) }
                                        .show(supportFragmentManager)
                                } else {
                                    presenter?.payJobAmount(jobId, "", selectedCouponId)
                                }
                            } else if (!data.isEvaluate) {
                                // For these jobs, the CommentDialog flag is true only for job type
                                // 6. New B2B jobs always pass true.
                                val isPlatform = data.job.jobType == 6
                                CommentDialog.newInstance(isPlatform)
                                    .setSubmitClickListener { a, b, c, d, remark -> presenter?.submitScore(data.jobNo, UserRoles.getUserPrefix(), a, b, c, d, remark) }
                                    .show(supportFragmentManager)
                            } else {
                                // A null amountInfo skips payment entirely. differStatus 2 pays
                                // without a password, and every other status asks for one first.
                                data.amountInfo?.let { amountInfo ->
                                    if (amountInfo.differStatus == 2) {
                                        presenter?.payJobAmount(jobId, "")
                                    } else {
                                        PasswordInputDialog.newInstance()
                                            .setOnPayListener { presenter?.payJobAmount(jobId, it) }
                                            .show(supportFragmentManager)
                                    }
                                }
                            }
                        }
                    }
                }

                R.id.tvServiceProviderStation -> {
                    val item = bean as SendJobDetailServiceProviderBean
                    // The station page opens only when the provider row has a companyBean.
                    if (item.companyBean != null) {
                        startActivity<ActStationView>("id" to item.companyBean.companyId)
                    }
                }

                R.id.tv_weixin -> {
                    val item = bean as SendJobDetailHeaderBean
                    // Shows the image URL wxErCodeImg from the header's red envelope info, with an
                    // empty confirm listener.
                    val dialog = SpRedDialog.newInstance()
                    dialog.setUrlStr(item.jobDetailInfo.redEnvelopesInfo.wxErCodeImg)
                        .setClickConfirmListener { }
                        .show(supportFragmentManager)
                }
            }
        }
    }

    override fun initStatusBar() {
        // fitsSystemWindows(false) lets the content extend under the status bar, which has dark
        // icons on tab_red. initRecyclerAndRefresh pads flTitle by STATUSBAR_HEIGHT so the title
        // sits below the status bar.
        StatusBarHelper.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .statusBarColorRes(R.color.tab_red)
            .init()
    }

    override fun initPresenter(): SendJobDetailPresenter = SendJobDetailPresenter()
    /**
     * Created in initRecyclerAndRefresh. The scroll listener returns early while it is null.
     */
    var recyclerHelper: RecyclerScrollHelper? = null
    private fun initRecyclerAndRefresh() {
        recyclerHelper = RecyclerScrollHelper(recyclerView)
        refreshLayout.setOnMultiListener(object : SimpleMultiListener() {
            override fun onHeaderMoving(
                header: RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                // 下拉刷新时隐藏标题栏
                flTitle.visibility = if (offset > 0) View.INVISIBLE else View.VISIBLE
            }
        })
        flTitle.setPadding(0, PboApplication.STATUSBAR_HEIGHT, 0, 0)
        // While the helper reports position 0, the title background alpha is min(|top distance| /
        // bannerHeight, 1) * 255. With bannerHeight 432, scrolling 216 pixels gives 0.5 and alpha
        // 127; from 432 pixels on it stays at 255. mutate() keeps this alpha change from reaching
        // other users of the same drawable state.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val helper = recyclerHelper ?: return
                if (helper.getItemPosition() == 0) {
                    // 根据头部滚动距离调整标题栏背景透明度
                    val percent = min(abs(helper.getItemTopDistance()).toFloat() / bannerHeight, 1f)
                    flTitle.background?.mutate()?.alpha = (percent * 255).toInt()
                }
            }
        })
    }

    override fun showJobInfo(result: WorkDetailSendRespBean.DataBean) {
        // Stores the detail, ends the refresh and clears the four section lists before they are
        // rebuilt. The bottom bar is set from this data, and presenter.loadDetail is asked for the
        // rest.
        jobData = result
        showEmptyLayoutContent()
        refreshLayout?.finishRefresh()
        baseInfoItems.clear()
        flowPathItems.clear()
        serviceNodeItems.clear()
        offerEngineerItems.clear()
        bindJobState(result)
        presenter?.loadDetail()
        val jobServiceContract = result.jobServiceContract
        // An unsigned service contract replaces this page. The contract id, template id and file
        // URL are packed into a SignContractListChildBean for ActFileDisplay, and this activity
        // finishes.
        if (jobServiceContract != null && !jobServiceContract.isSign) {
            //跳转到合同详情页面
            val signContractListChildBean = SignContractListChildBean()
            //合同名称
            signContractListChildBean.contractName = "签约合同"
            //合同id
            signContractListChildBean.id = jobServiceContract.contractId.toInt()
            //合同模板id
            signContractListChildBean.contractTemplateId =
                jobServiceContract.contractTemplateId.toString()
            //合同链接
            signContractListChildBean.contractFileUrl =
                jobServiceContract.contractFileUrl
            val bundle = Bundle()
            //标识为跳转签约合同页面
            bundle.putString("SenceCode", "1")
            //跳转url
            bundle.putString("url", jobServiceContract.contractFileUrl)
            bundle.putParcelable("object", signContractListChildBean)
            //签约合同标识
            bundle.putBoolean("FLAG", true)
            bundle.putInt("from", 2)
            //跳转到文件展示页
            launchActivity(ActFileDisplay::class.java, bundle)
            finish()
        }
    }

    override fun showPayPasswordResult(payId: Int, msg: String?, password: String?) {
        // Hands off to showPayPasswordFailure, so the result and failure callbacks share one
        // outcome path.
        showPayPasswordFailure(payId, msg, password)
    }

    override fun showPayPasswordFailure(payId: Int, msg: String?, password: String?) {
        // A blank or null password continues the payment in ActCommonPay with from 19. Otherwise
        // the message is toasted, MyEvent(13) is posted and the detail reloads.
        if (StringUtils.isBlankOrNull(password)) {
            val bundle = Bundle()
            bundle.putInt("pay_id", payId)
            bundle.putInt("from", 19)
            launchActivity(ActCommonPay::class.java, bundle)
        } else {
            if (msg != null) {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
            }
            EventBus.getDefault().post(MyEvent(13))
            reloadJobDetail()
        }
    }

    override fun showPayResult(payId: Int, isGoPay: Boolean, nodeId: Int) {
        // isGoPay true sends payId to ActCommonPay. isGoPay false collects a password and pays the
        // node nodeId through payWithPassword.
        if (isGoPay) {
            val bundle = Bundle()
            bundle.putInt("pay_id", payId)
            bundle.putInt("from", 19)
            launchActivity(ActCommonPay::class.java, bundle)
        } else {
            PasswordInputDialog.newInstance().setOnPayListener {
                presenter?.payWithPassword(payId, nodeId, it)
            }.show(supportFragmentManager)
        }
    }

    override fun showJobId(msg: Int?) {
    }

    override fun showTipMessage(msg: String?) {
        // Follows the same toast, MyEvent(13) and reload pattern as showNotice and showPayMessage.
        if (msg != null) {
            ToastUtils2.showToast(msg)
        }
        EventBus.getDefault().post(MyEvent(13))
        reloadJobDetail()
    }

    override fun loadDataError(msg: String?, e: Throwable?) {
        // Stops the refresh spinner and reports the error. jobData and the list are left as they
        // were.
        refreshLayout?.finishRefresh()
        if (msg != null) {
            MyToastUtils.toastLong(msg)
        }
        if (e != null) {
            AnalyticsUtils.reportException(this, e)
        }
    }

    override fun showPaySuccess(payId: Int) {
        val bundle = Bundle()
        bundle.putInt("pay_id", payId)
        bundle.putInt("from", 18)
        launchActivity(ActCommonPay::class.java, bundle)
    }

    override fun showDiscountAmount(result: AfterDiscountAmountBean) {
        // Stores the discounted total for the later pay decisions. It also shows the discount as a
        // negative amount and the new total in the bottom bar.
        totalAmount = result.totalAmount
        tvCoupon.text = "-" + MoneyFormat.formatMoneyPrefix(result.offAmount)
        tvBottomLeftOperate.text = "总计：" + MoneyFormat.formatMoneyPrefix(result.totalAmount)
    }

    override fun showDepositData(depositData: AdvanceDepositRespBean.DataDTO) {
        // Attaches the deposit data to jobData and replaces adapter.data with a fresh build from
        // the section lists. Nothing happens while jobData is null.
        jobData?.run {
            advancedepositrespbean = depositData
            adapter.data = JobDetailConverter.instance.buildSendJobList(this , baseInfoItems, flowPathItems,serviceNodeItems, offerEngineerItems)
        }
    }

    override fun showPayOrder(result: CreateWorkPayOrderRespBean.DataBean?) {
        result ?: return
        val bundle = Bundle()
        bundle.putInt("pay_id", result.payId)
        bundle.putInt("from", 10)
        launchActivity(ActCommonPay::class.java, bundle)
    }

    override fun showInvitationBid(result: InvitationReceiverBidBean) {
        val intent = Intent(this, ActHuanXinChat::class.java)
        intent.putExtra("userId", result.friendImName)
        intent.putExtra("chatType", 1)
        intent.putExtra("extraShowTopBtnSendOrReceive", 3)
        intent.putExtra("name", result.friendNickName)
        intent.putExtra("url", result.photoUrl)
        startActivity(intent)
    }

    override fun showPayMessage(msg: String?) {
        ToastUtils2.showToast(msg)
        EventBus.getDefault().post(MyEvent(13))
        reloadJobDetail()
    }


    fun showPayDepositDialog() {
        // The deposit dialog gets the job id through its arguments. Its start and end hooks drive
        // the shared loading dialog. On success the job refreshes and the result goes to
        // PayIdCallback.
        PayDepositDialog().apply {
            arguments = Bundle().apply {
                putInt("id",jobId)
            }
        }.setStartListener { showWaitLoadingDialog() }
            .setEndListener { hintWaitLoadingDialog() }
            .setMyOnPayDepositSuccessListener { presenter?.refreshJob(jobId); PayIdCallback(this).invoke(it) }
            .show(supportFragmentManager)
    }


    private fun reloadJobDetail(){
        // Clears the coupon choice and the discounted total so an earlier discount cannot carry
        // into the new detail. The bottom bar stays hidden until bindJobState shows it again.
        selectedCouponId = 0
        totalAmount = "0"
        idLlBottom.visibility = View.GONE
        when (sourceType) {
            1 -> {
                presenter?.closeJob(jobId)
            }

            2 -> {
                presenter?.confirmJob(jobId)
            }
        }
    }

    override fun showFailedView(msg: String) {
        // A failed load switches to the error layout, and its reload button sends the request
        // again.
        showEmptyLayoutError()
    }

    override fun onJobConfirmed() {
        // Pairs with onJobClosed, which shows the same dialog.
        downLoadDialog.dismiss()
    }

    override fun onJobClosed() {
        downLoadDialog.show()
    }

    override fun onDataLoaded() {
        // A finished data load triggers another full reload, coupon reset included.
        reloadJobDetail()
    }

    override fun showFile(file: File) {
        // Shows the download-folder toast, then opens the file by its path.
        ToastUtils2.showToast(ResourceUtils.getString2(R.string.text_download_file_dir))
        FileOpenUtils.openFile(this, file.path)
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun showRequestError(propsConfigResponse: PropsConfigResponse?) {
        // Stores the props config on jobData. Job type 1 calls deleteJob, and every other type
        // rebuilds the list from the section lists.
        jobData?.let { data ->
            data.propConfigBean = propsConfigResponse
            if (data.job.jobType == 1) {
                presenter?.deleteJob(jobId)
            } else {
                adapter.data = JobDetailConverter.instance.buildSendJobList(data , baseInfoItems, flowPathItems,serviceNodeItems, offerEngineerItems)
            }
        }
    }

    override fun showAssignUsers(result: List<WorkDetailSendRespBean.DataBean.AssignUserListBean>,clickItemPosition:Int) {
        // Rebuilds the flow path only if it already had items. The old rows leave adapter.data,
        // and each user adds a type 7 title row. Type 8 progress rows follow only for a selected
        // user with progress. Example: selected A with 3 steps plus B gives 5 rows, appended to
        // the end of adapter.data.
        if(!CollectionUtil.isCollectionEmpty(flowPathItems)){
            adapter.data.removeAll(flowPathItems)
            flowPathItems.clear()
            if(!CollectionUtil.isCollectionEmpty(result)){
                for (item in result) {
                    //人员
                    val titleBean = SendJobDetailFlowPathTitleBean(7,item.trueName,item.userFace,item.engineerGrade,item.userId)
                    flowPathItems.add(titleBean)
                    if(item.isSelectStatus && !CollectionUtil.isCollectionEmpty(item.userProgressList)) {
                        for (progressItem in item.userProgressList) {
                            val itemBean = SendJobDetailFlowPathContentBean(8,progressItem.id,
                                progressItem.jobId,
                                progressItem.stepNum,
                                progressItem.progressStatus,
                                progressItem.content,
                                progressItem.remark,progressItem.createTime)
                            //人员对应流程
                            flowPathItems.add(itemBean)
                        }
                    }

                }
                adapter.data.addAll(flowPathItems)
                adapter.notifyDataSetChangedWrapper()
            }
        }
    }


    override fun showNotice(msg: String?) {
        if (msg != null) {
            Toast.makeText(this,msg,Toast.LENGTH_SHORT).show()
        }
        EventBus.getDefault().post(MyEvent(13))
        reloadJobDetail()
    }

    override fun onPayFinished() {
        // Marks the job as evaluated locally, then goes straight into payment. The coupon is kept
        // only at jobStep 51. At any other step, for example 72 with coupon 5, tempCouponId stays
        // 0 and the pending amount decides.
        jobData?.isEvaluate = true
        var tempCouponId = 0
        if (jobData?.jobStep == 51) {
            tempCouponId = selectedCouponId
        }
        if (jobData?.isNewB2BProjectJob == true) {
            if (tempCouponId > 0) {
                if (MoneyFormat.isNotPositive(totalAmount)) {
                    PasswordInputDialog.newInstance()
                        .setOnPayListener { presenter?.payJobAmount(jobId, it, tempCouponId) }
                        .show(supportFragmentManager)
                } else {
                    presenter?.payJobAmount(jobId, "", tempCouponId)
                }
            } else {
                // Any null link in this chain passes null to isNotPositive as it is.
                val pendingPayAmount = jobData?.jobAmountVO?.jobPaymentSummary?.pendingPayAmount
                if (MoneyFormat.isNotPositive(pendingPayAmount)) {
                    PasswordInputDialog.newInstance()
                        .setOnPayListener { presenter?.payJobAmount(jobId, it, tempCouponId) }
                        .show(supportFragmentManager)
                } else {
                    presenter?.payJobAmount(jobId, "", tempCouponId)
                }
            }
        } else {
            jobData?.amountInfo?.let { amountInfo ->
                if (amountInfo.differStatus == 2) {
                    presenter?.payJobAmount(jobId, "", tempCouponId)
                } else {
                    PasswordInputDialog.newInstance()
                        .setOnPayListener { presenter?.payJobAmount(jobId, it, tempCouponId) }
                        .show(supportFragmentManager)
                }
            }
        }
    }

    /**
     * 设置底部文字的权重、对齐方式、颜色和边距
     */
    private fun TextView.applyBottomTextStyle(
        weight: Float,
        gravity: Int,
        colorRes: Int = R.color.color_ffffff,
        rightMargin: Int = 0,
        bottomMargin: Int = 0
    ) {
        // The cast requires a LinearLayout parent and throws otherwise. The margins are in pixels.
        // Assigning layoutParams again makes the view lay out with the new weight and margins.
        val params = layoutParams as LinearLayout.LayoutParams
        params.weight = weight
        params.rightMargin = rightMargin
        params.bottomMargin = bottomMargin
        layoutParams = params
        this.gravity = gravity
        textColor = ResourceUtils.getColor(colorRes)
    }

    private fun payNewB2BJob() {
        // Same decision as the new B2B pay path in tvPayOrCancel. The bottom-bar pay buttons bind
        // it at steps 20, 51 and 72.
        if (selectedCouponId > 0) {
            if (MoneyFormat.isNotPositive(totalAmount)) {
                PasswordInputDialog.newInstance()
                    .setOnPayListener { presenter?.payJobAmount(jobId, it, selectedCouponId) }
                    .show(supportFragmentManager)
            } else {
                presenter?.payJobAmount(jobId, "", selectedCouponId)
            }
        } else if (MoneyFormat.isNotPositive(jobData?.jobAmountVO?.jobPaymentSummary?.pendingPayAmount)) {
            PasswordInputDialog.newInstance()
                .setOnPayListener { presenter?.payJobAmount(jobId, it, selectedCouponId) }
                .show(supportFragmentManager)
        } else {
            presenter?.payJobAmount(jobId, "", selectedCouponId)
        }
    }

    private fun payDifferAmount(differStatus: Int?) {
        // differStatus 2 pays without a password. Any other value, including null, asks for a
        // password first.
        if (differStatus == 2) {
            presenter?.payJobAmount(jobId, "")
        } else {
            PasswordInputDialog.newInstance()
                .setOnPayListener { presenter?.payJobAmount(jobId, it) }
                .show(supportFragmentManager)
        }
    }

    // 根据工单步骤设置底部操作栏
    private fun bindJobState(result: WorkDetailSendRespBean.DataBean) {
        // Defaults to 4 hours when jobConfig or its responseTime is null.
        val responseTime = result.jobConfig?.responseTime ?: 4
        val jobType = result.job.jobType
        // 隐藏优惠券
        idClCoupon.visibility = View.GONE
        hasCoupon = false
        // Steps not listed leave the bar hidden, as reloadJobDetail left it. Each branch sets the
        // button text and binds a new click action.
        when (result.jobStep) {
            10, 12, 21, 50, 71, 100 -> {
                hideBottomBar()
            }

            20 -> {
                // Job type 1 has three cases. Status 2 shows the tender count and the bidder
                // picker. Status 16 hides the left text and offers deposit payment. Other statuses
                // show both buttons without changing their text.
                if (jobType == 1) {
                    showBottomBarTwoButtons()
                    if (result.jobStatus == 2) {
                        tvBottomLeftOperate.apply {
                            isEnabled = false
                            text = "已投标：${result.tenderCount}人"
                            applyBottomTextStyle(2f, Gravity.CENTER_VERTICAL or Gravity.RIGHT, R.color.color_f75959, 10)
                        }
                        tvBottomRightOperate.apply {
                            isEnabled = true
                            text = "选择投标人"
                            clickWithTrigger { startActivity<ActSelectBidder>("id" to jobId) }
                        }
                    } else if (result.jobStatus == 16) {
                        tvBottomLeftOperate.visibility = View.GONE
                        tvBottomRightOperate.apply {
                            isEnabled = true
                            text = "支付押金"
                            clickWithTrigger { showPayDepositDialog() }
                        }
                    }
                } else {
                    showBottomBarTwoButtons()
                    if (result.isNewB2BProjectJob) {
                        // The coupon row appears only when jobAmountVO says so. The usable count
                        // falls back to 0 when jobAmountVO is null.
                        if (result.jobAmountVO?.isShowSelectCoupon == true) {
                            idClCoupon.visibility = View.VISIBLE
                            if ((result.jobAmountVO?.usableCouponCount ?: 0) > 0) {
                                tvCoupon.text = "${result.jobAmountVO!!.usableCouponCount}张可用"
                            } else {
                                tvCoupon.text = "暂无可用"
                            }
                        } else {
                            idClCoupon.visibility = View.GONE
                        }
                        // 总计
                        tvBottomLeftOperate.apply {
                            isEnabled = false
                            applyBottomTextStyle(2f, Gravity.CENTER_VERTICAL or Gravity.RIGHT, R.color.color_333333, 10)
                            // The colour span starts at index 3, just after the three-character
                            // "总计：" prefix, and ends before the last character.
                            val tipMsg = "总计：" + MoneyFormat.formatMoneyPrefix(result.jobAmountVO.jobPaymentSummary.pendingPayAmount ?: "0")
                            text = StringUtils.createColorSpan(tipMsg, ResourceUtils.getColor(R.color.tab_red), 3, tipMsg.length - 1)
                        }
                        tvBottomRightOperate.apply {
                            isEnabled = true
                            text = "去支付"
                            clickWithTrigger { payNewB2BJob() }
                        }
                    } else {
                        idClCoupon.visibility = View.VISIBLE
                        if (result.sendDesposit != null) {
                            if (result.sendDesposit.usableCouponCount > 0) {
                                tvCoupon.text = "${result.sendDesposit.usableCouponCount}张可用"
                            } else {
                                tvCoupon.text = "暂无可用"
                            }
                        }
                        tvBottomLeftOperate.apply {
                            isEnabled = false
                            applyBottomTextStyle(2f, Gravity.CENTER_VERTICAL or Gravity.RIGHT, R.color.color_333333, 10)
                            // Other jobs show the deposit total, or "0" when sendDesposit is null,
                            // with the same span range.
                            val tipMsg = "总计：" + MoneyFormat.formatMoneyPrefix(result.sendDesposit?.realDepositAmount ?: "0")
                            text = StringUtils.createColorSpan(tipMsg, ResourceUtils.getColor(R.color.tab_red), 3, tipMsg.length - 1)
                        }
                        tvBottomRightOperate.apply {
                            isEnabled = true
                            text = "去支付"
                            clickWithTrigger { showPayDepositDialog() }
                        }
                    }
                }
            }

            30 -> {
                if (jobType == 8) {
                    hideBottomBar()
                } else {
                    showBottomBarWithCountdown()
                    tvBottomLeftOperate.apply {
                        isEnabled = false
                        text = ""
                        applyBottomTextStyle(2.3f, Gravity.CENTER)
                    }
                    // The countdown ends at the release time plus responseTime hours; the default
                    // 4 adds 4 * 3600 * 1000 = 14,400,000 ms. A job released one hour ago has
                    // about 10,800,000 ms left, which is split into three fields for
                    // viewCountDownBottom. A parse or split failure stops the countdown and
                    // reports the exception.
                    val releaseDate = result.job?.releaseDate
                    try {
                        val times = DateUtils2.splitMillisToClock(DateUtils2.parseDateTimeToMillis(releaseDate ?: "0") + responseTime * 3600 * 1000 - System.currentTimeMillis())
                        viewCountDownBottom.setTime(times[0], times[1], times[2]).start()
                    } catch (e: Exception) {
                        AnalyticsUtils.reportException(this, e.fillInStackTrace())
                        viewCountDownBottom.stop()
                    }
                }
            }

            // Offers the deposit top-up. It is hidden for job type 8 and for type 6 project jobs
            // that are new B2B.
            31, 40, 41, 42, 43, 44, 45, 46 -> {
                if (jobType == 8) {
                    hideBottomBar()
                } else if (jobType == 6 && result.job.isIsProject && result.isNewB2BProjectJob) {
                    hideBottomBar()
                } else {
                    showBottomBarTwoButtons()
                    tvBottomLeftOperate.apply {
                        applyBottomTextStyle(2f, Gravity.CENTER)
                        isEnabled = false
                        text = ""
                    }
                    tvBottomRightOperate.apply {
                        isEnabled = true
                        text = "追加押金"
                        clickWithTrigger { showPayDepositDialog() }
                    }
                }
            }

            // Same countdown as step 30, but without the job type 8 exception.
            32 -> {
                showBottomBarWithCountdown()
                tvBottomLeftOperate.apply {
                    isEnabled = false
                    text = ""
                    applyBottomTextStyle(2.3f, Gravity.CENTER)
                }
                val releaseDate = result.job?.releaseDate
                try {
                    val times = DateUtils2.splitMillisToClock(DateUtils2.parseDateTimeToMillis(releaseDate ?: "0") + responseTime * 3600 * 1000 - System.currentTimeMillis())
                    viewCountDownBottom.setTime(times[0], times[1], times[2]).start()
                } catch (e: Exception) {
                    viewCountDownBottom.stop()
                    AnalyticsUtils.reportException(this, e.fillInStackTrace())
                }
            }

            33 -> {
                showBottomBarTwoButtons()
                tvBottomLeftOperate.apply {
                    applyBottomTextStyle(2f, Gravity.CENTER)
                    isEnabled = false
                    text = ""
                }
                // The handler comes from OpenDistributionClick. isEnabled is not set here, so the
                // button keeps its earlier state.
                tvBottomRightOperate.apply {
                    text = "分配工单"
                    clickWithTrigger(block = OpenDistributionClick(this@ActSendJobDetail))
                }
            }

            // The only step that can set hasCoupon.
            51 -> {
                showBottomBarTwoButtons()
                if (result.jobAmountVO?.isShowSelectCoupon == true) {
                    idClCoupon.visibility = View.VISIBLE
                    hasCoupon = true
                    if ((result.jobAmountVO?.usableCouponCount ?: 0) > 0) {
                        tvCoupon.text = "${result.jobAmountVO!!.usableCouponCount}张可用"
                    } else {
                        tvCoupon.text = "暂无可用"
                    }
                } else {
                    idClCoupon.visibility = View.GONE
                }
                tvBottomLeftOperate.apply {
                    isEnabled = false
                    if (result.isNewB2BProjectJob) {
                        applyBottomTextStyle(2f, Gravity.CENTER_VERTICAL or Gravity.END, R.color.color_333333, 16, 6)
                        // The span starts at index 6, after the six-character "待支付款项：" prefix.
                        val tipMsg = "待支付款项：" + MoneyFormat.formatMoneyPrefix(result.jobAmountVO.jobPaymentSummary.pendingPayAmount)
                        text = StringUtils.createColorSpan(tipMsg, ResourceUtils.getColor(R.color.color_f75959), 6, tipMsg.length - 1)
                    } else {
                        applyBottomTextStyle(2f, Gravity.CENTER_VERTICAL or Gravity.END, R.color.color_333333, 16, 6)
                        result.amountInfo?.let { amountInfo ->
                            val tipMsg = if (amountInfo.differStatus != 0 && amountInfo.differStatus != 2) {
                                String.format(ResourceUtils.getString2(R.string.format_return_total_cost), MoneyFormat.absoluteAmount(amountInfo.tobePayAmount))
                            } else {
                                String.format(ResourceUtils.getString2(R.string.format_pay_total_cost), MoneyFormat.absoluteAmount(amountInfo.tobePayAmount))
                            }
                            text = StringUtils.createColorSpan(tipMsg, ResourceUtils.getColor(R.color.color_f75959), tipMsg.indexOf("¥"), tipMsg.length - 1)
                        }
                    }
                }
                // The labels "支付" and "同意" match the ones the tvPayOrCancel row button checks, but
                // this bottom button has its own handlers.
                tvBottomRightOperate.apply {
                    if (result.isNewB2BProjectJob) {
                        text = "支付"
                        clickWithTrigger { payNewB2BJob() }
                    } else {
                        text = "同意"
                        clickWithTrigger { payDifferAmount(result.amountInfo?.differStatus) }
                    }
                }
            }

            52 -> {
                showBottomBarTwoButtons()
                // Steps 52 and 53 each open a confirmation page with the job id.
                tvBottomLeftOperate.apply {
                    applyBottomTextStyle(2f, Gravity.CENTER)
                    isEnabled = false
                    text = ""
                }
                tvBottomRightOperate.apply {
                    text = "确认"
                    clickWithTrigger { startActivity<ActConfirmLiveInfo>("id" to jobId) }
                }
            }

            53 -> {
                showBottomBarTwoButtons()
                tvBottomLeftOperate.apply {
                    applyBottomTextStyle(2f, Gravity.CENTER)
                    isEnabled = false
                    text = ""
                }
                tvBottomRightOperate.apply {
                    text = "确认"
                    clickWithTrigger { startActivity<ActLeaveConfirmInfo>("id" to jobId) }
                }
            }

            70 -> {
                showBottomBarTwoButtons()
                tvBottomLeftOperate.apply {
                    isEnabled = false
                    text = "一键下载所有工单资料"
                    applyBottomTextStyle(2f, Gravity.BOTTOM or Gravity.END, R.color.color_999999, 16, 6)
                }
                tvBottomRightOperate.apply {
                    text = "下载"
                    // The download goes through SendJobStoragePermissionClick, which is given the
                    // current detail.
                    clickWithTrigger(block = SendJobStoragePermissionClick(this@ActSendJobDetail, result))
                }
            }

            72 -> {
                showBottomBarTwoButtons()
                tvBottomLeftOperate.apply {
                    applyBottomTextStyle(2f, Gravity.CENTER_VERTICAL or Gravity.END, R.color.color_333333, 16, 6)
                    // The only branch that enables the left text.
                    isEnabled = true
                    val tipMsg = "待支付款项：" + MoneyFormat.formatMoneyPrefix(result.jobAmountVO.jobPaymentSummary.pendingPayAmount)
                    text = StringUtils.createColorSpan(tipMsg, ResourceUtils.getColor(R.color.color_f75959), 6, tipMsg.length - 1)
                }
                tvBottomRightOperate.apply {
                    text = "支付"
                    clickWithTrigger { payNewB2BJob() }
                }
            }

            80 -> {
                showBottomBarTwoButtons()
                tvBottomLeftOperate.apply {
                    applyBottomTextStyle(2f, Gravity.BOTTOM or Gravity.END, R.color.color_333333, 16, 6)
                    isEnabled = false
                    // Shows the termination settlement difference using the same differStatus rule
                    // as step 51. A null terminationSettle leaves the left text unchanged.
                    result.terminationSettle?.let { terminationSettle ->
                        val tipMsg = if (terminationSettle.differStatus != 0 && terminationSettle.differStatus != 2) {
                            String.format(ResourceUtils.getString2(R.string.format_return_total_cost), MoneyFormat.absoluteAmount(terminationSettle.differAmount))
                        } else {
                            String.format(ResourceUtils.getString2(R.string.format_pay_total_cost), MoneyFormat.absoluteAmount(terminationSettle.differAmount))
                        }
                        text = StringUtils.createColorSpan(tipMsg, ResourceUtils.getColor(R.color.color_f75959), tipMsg.indexOf("¥"), tipMsg.length - 1)
                    }
                }
                tvBottomRightOperate.apply {
                    text = "同意"
                    clickWithTrigger { payDifferAmount(result.terminationSettle?.differStatus) }
                }
            }

            90 -> {
                // Also stops any countdown started at steps 30 or 32.
                hideBottomBar()
                viewCountDownBottom?.stop()
            }
        }
        // Checked after the switch, so an existing engineer quote hides the bar at any step.
        if (result.isExistEngQuotedPrice) {
            hideBottomBar()
        }
    }

    /**
     * This and the four layouts below set the visibility of the whole bar, the countdown and the
     * three buttons in one call.
     */
    private fun hideBottomBar() {
        idLlBottom.visibility = View.GONE
        clCountDownBottom.visibility = View.GONE
    }

    /**
     * 显示底部两个按钮视图
     */
    private fun showBottomBarTwoButtons() {
        idLlBottom.visibility = View.VISIBLE
        clCountDownBottom.visibility = View.GONE
        tvBottomLeftOperate.visibility = View.VISIBLE
        tvBottomMiddleOperate.visibility = View.GONE
        tvBottomRightOperate.visibility = View.VISIBLE
    }

    /**
     * 显示底部多个按钮视图
     */
    private fun showBottomBarThreeButtons() {
        idLlBottom.visibility = View.VISIBLE
        clCountDownBottom.visibility = View.GONE
        tvBottomLeftOperate.visibility = View.VISIBLE
        tvBottomMiddleOperate.visibility = View.VISIBLE
        tvBottomRightOperate.visibility = View.VISIBLE
    }

    /**
     * 显示底部单个按钮视图
     */
    private fun showBottomBarNoCountdown() {
        idLlBottom.visibility = View.VISIBLE
        clCountDownBottom.visibility = View.GONE
        tvBottomLeftOperate.visibility = View.VISIBLE
        tvBottomMiddleOperate.visibility = View.GONE
        tvBottomRightOperate.visibility = View.GONE
    }

    /**
     * 显示底部带倒计时视图
     */
    private fun showBottomBarWithCountdown() {
        idLlBottom.visibility = View.VISIBLE
        clCountDownBottom.visibility = View.VISIBLE
        tvBottomLeftOperate.visibility = View.VISIBLE
        tvBottomMiddleOperate.visibility = View.GONE
        tvBottomRightOperate.visibility = View.GONE
    }

    /**
     * Type 90 stores the event's coupon id, then asks payTailAmount with the current hasCoupon.
     * Type 136 closes the page. Other types are ignored.
     */
    override fun onEvent(event: MyEvent?) {
        if (event != null) {
            when (event.type) {
                90 -> {
                    selectedCouponId = event.getID()
                    presenter?.payTailAmount(event.getID(), jobId, hasCoupon)
                }

                136 -> {
                    finish()
                }
            }
        }
    }

    override fun showJobDetail(result: WorkDetailSendRespBean.DataBean) {
        // Forces isNewB2BProjectJob true before storing, so every later branch treats the job as
        // new B2B. Otherwise it matches showJobInfo, except that there is no unsigned-contract
        // redirect.
        result.isNewB2BProjectJob = true
        jobData = result
        showEmptyLayoutContent()
        refreshLayout?.finishRefresh()
        baseInfoItems.clear()
        flowPathItems.clear()
        serviceNodeItems.clear()
        offerEngineerItems.clear()
        bindJobState(result)
        presenter?.loadDetail()
    }

    override fun useEventBus(): Boolean = true

    override fun onStart() {
        super.onStart()
        // Reloads each time the page becomes visible, including the first start and returns from
        // pay or other pages. Each reload clears the coupon choice.
        reloadJobDetail()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
