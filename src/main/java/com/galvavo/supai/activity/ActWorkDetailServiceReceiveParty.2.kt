package com.galvavo.supai.activity

import android.Manifest
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.adapter.WorkDetailAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.SystemPermissionUtil
import com.galvavo.supai.contract.WorkDetailServiceReceivePartyContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.BaseWorkDetailItemBean
import com.galvavo.supai.model.WorkDetailServiceReceiveRespBean
import com.galvavo.supai.presenter.WorkDetailServiceReceivePartyPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.CountDownTimerView
import com.galvavo.supai.view.dialog.CancelJobReasonDialog
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.view.dialog.DialogUtil
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.jetbrains.anko.internals.AnkoInternals

/**
 * 工单详情（接单方）
 */
class ActWorkDetailServiceReceiveParty : BaseKtActivity<WorkDetailServiceReceivePartyContract.WorkDetailServiceReceivePartyView, WorkDetailServiceReceivePartyPresenter>(), WorkDetailServiceReceivePartyContract.WorkDetailServiceReceivePartyView,
    OnRefreshListener {

    private var adapter: WorkDetailAdapter? = null
    private var headerView: View? = null
    /**
     * initData reads jobProgressInfo, jobStatusInfo and jobApplyOrder from this field, not from
     * its parameters. It must hold the same response before initData runs, or those buttons and
     * extras are built from stale or null data.
     */
    var detailData: WorkDetailServiceReceiveRespBean.DataBean? = null

    /**
     * The header image keeps a 750:300 aspect of the screen width. Multiplying before dividing
     * keeps integer precision; a 1080 px wide screen gives 1080 × 300 / 750 = 432 px.
     */
    private val imageHeight = PboApplication.SCREEN_WIDTH * 300 / 750
    /**
     * -1 means no job id has been set yet. Every action here passes workId as is, so it must be
     * assigned before the buttons are tapped.
     */
    private var workId = -1
    private var baseItems = ArrayList<BaseWorkDetailItemBean>()
    private var costItems = ArrayList<BaseWorkDetailItemBean>()

    /**
     * 根据工单步骤设置顶部提示和底部操作按钮
     */
    private fun initData(
        statusInfo: WorkDetailServiceReceiveRespBean.DataBean.JobStatusInfoBean?,
        applyOrderBean: WorkDetailServiceReceiveRespBean.DataBean.JobApplyOrderBean?,
        jobDetail: WorkDetailServiceReceiveRespBean.DataBean.JobDetailBean
    ) {
        statusInfo?.jobStep?.let {
            when (it) {
                "1.0" -> {//待承接
                    findViewById<TextView>(R.id.titlebar_title).text = "待承接"
                    // If headerView is null, the whole step 1.0 header setup, including the
                    // countdown, is skipped.
                    headerView?.apply {
                        // Platform 6 jobs have no acceptance deadline here. They show a
                        // left-aligned notice with an icon and hide the countdown. Every other
                        // platform shows the one-hour release warning with a countdown instead.
                        if (statusInfo.jobPlatform == 6) {
                            findViewById<TextView>(R.id.tv_work_detail_header_warn).apply {
                                text = "您有新的工单待承接"
                                gravity = Gravity.START
                            }
                            findViewById<ImageView>(R.id.iv_work_detail_header_icon).visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.iv_work_detail_header_icon).setImageResource(R.mipmap.icon_work_detail_progress_nao)
                            findViewById<ConstraintLayout>(R.id.cl_count_down).visibility = View.GONE
                        } else {
                            findViewById<TextView>(R.id.tv_work_detail_header_warn).apply {
                                text = "1小时内未承接，将自动释放。"
                                gravity = Gravity.CENTER_HORIZONTAL
                            }
                            findViewById<ImageView>(R.id.iv_work_detail_header_icon).visibility = View.GONE
                            findViewById<ConstraintLayout>(R.id.cl_count_down).visibility = View.VISIBLE
                            // If applyOrderBean is null, the countdown layout is still made
                            // visible, but no time is set and no timer is started.
                            applyOrderBean?.apply {
                                // Any exception while parsing joinDate or starting the timer skips
                                // the countdown and calls releaseResources() instead. The
                                // countdown layout stays visible without a running timer.
                                try {
                                    // 承接截止时间为加入时间后1小时
                                    val end = DateUtils2.parseTimeMillis(joinDate) + 3600000
                                    // The remaining time is split into parts, and only index 1
                                    // (minutes) and index 2 (seconds) are used. If 45 min 30 s
                                    // remain, the timer gets (0, 45, 30). Any hour part is
                                    // dropped, and the timer's hour field is hidden.
                                    val times = DateUtils2.splitHourMinSecond(end - System.currentTimeMillis())
                                    findViewById<CountDownTimerView>(R.id.view_count_down).setTime(0, times[1], times[2]).hintHour().start()
                                } catch (e: Exception) {
                                    releaseResources()
                                }
                            }
                        }
                    }
                    // The bottom TextViews are the same views on every call. Any property a branch
                    // does not set (text, enabled, visibility, background, click handler) keeps
                    // the value from an earlier render. So each branch must set everything it
                    // relies on.
                    showLeftRightOperates()
                    findViewById<TextView>(R.id.tvBottomLeftOperate).apply {
                        setTextViewStyle(
                            this,
                            2.0f,
                            Gravity.START or Gravity.CENTER_VERTICAL
                        )
                        isEnabled = true
                        text = "释放"
                        clickWithTrigger {
                            // The first argument 2 and the job id as a string are passed to the
                            // release-reason dialog. The release itself is not done in this
                            // screen.
                            CancelJobReasonDialog.newInstance(2, workId.toString())
                                .show(supportFragmentManager)
                        }
                    }
                    findViewById<TextView>(R.id.tvBottomRightOperate).apply {
                        text = "承接"
                        clickWithTrigger {
                            Bundle().apply {
                                // The "type" extra tells ActWorkDetailAssignEngineer which entry
                                // this is. It is 2 when accepting at step 1.0, 3 when changing
                                // engineer during service, and absent when assigning at step 2.0.
                                putInt("id", workId)
                                putInt("type", 2)
                            }.also { bundle ->
                                this@ActWorkDetailServiceReceiveParty.startTargetActivity(
                                    ActWorkDetailAssignEngineer::class.java,
                                    bundle
                                )
                            }
                        }
                    }
                }
                "1.1" -> {//已关闭
                    updateHeader("已关闭", "该工单已关闭", R.mipmap.icon_bigbig_coustomer_warn)
                    showLeftRightOperates()
                    findViewById<TextView>(R.id.tvBottomLeftOperate).apply {
                        setTextViewStyle(
                            this,
                            2.0f,
                            Gravity.START or Gravity.CENTER_VERTICAL
                        )
                        // On a closed job the left slot is disabled and made INVISIBLE, so it
                        // keeps its width and the right button stays in place.
                        isEnabled = false
                        visibility = View.INVISIBLE
                    }
                    findViewById<TextView>(R.id.tvBottomRightOperate).apply {
                        text = "重新接单"
                        clickWithTrigger {
                            // Event 10008 is reported before leaving for the open job list. Steps
                            // 1.1 and 1.3 both report it.
                            AnalyticsUtils.reportEventId(this@ActWorkDetailServiceReceiveParty, 10008)
                            AnkoInternals.internalStartActivity(
                                this@ActWorkDetailServiceReceiveParty,
                                ActWaitWorkFreeList::class.java,
                                arrayOf()
                            )
                        }
                    }
                }
                "1.2" -> {//已取消
                    updateHeader("已取消", "该工单已取消", R.mipmap.icon_bigbig_coustomer_warn)
                    hideBottomBar()
                }
                "1.3" -> {//已关闭
                    // Step 1.3 renders exactly like 1.1, with the same header, hidden left button
                    // and retake action.
                    updateHeader("已关闭", "该工单已关闭", R.mipmap.icon_bigbig_coustomer_warn)
                    showLeftRightOperates()
                    findViewById<TextView>(R.id.tvBottomLeftOperate).apply {
                        setTextViewStyle(
                            this,
                            2.0f,
                            Gravity.START or Gravity.CENTER_VERTICAL
                        )
                        isEnabled = false
                        visibility = View.INVISIBLE
                    }
                    findViewById<TextView>(R.id.tvBottomRightOperate).apply {
                        text = "重新接单"
                        clickWithTrigger {
                            AnalyticsUtils.reportEventId(this@ActWorkDetailServiceReceiveParty, 10008)
                            AnkoInternals.internalStartActivity(
                                this@ActWorkDetailServiceReceiveParty,
                                ActWaitWorkFreeList::class.java,
                                arrayOf()
                            )
                        }
                    }
                }
                "1.4" -> {//选标中
                    updateHeader(
                        "选标中",
                        "发单方正在选标，请耐心等待",
                        R.mipmap.icon_bigbig_coustomer_warn_wait
                    )
                    // During bid selection, only platform 1 jobs get the "我的投标方案" button. All
                    // other platforms hide the bottom bar.
                    if (statusInfo.jobPlatform == 1) {
                        showLeftRightOperates()
                        findViewById<TextView>(R.id.tvBottomLeftOperate).apply {
                            setTextViewStyle(
                                this,
                                2.0f,
                                Gravity.START or Gravity.CENTER_VERTICAL,
                                R.color.color_999999
                            )
                            isEnabled = false
                            // The left slot is cleared and disabled so it acts as empty, grey
                            // filler beside the bid button.
                            text = ""
                        }
                        findViewById<TextView>(R.id.tvBottomRightOperate).apply {
                            isEnabled = true
                            text = "我的投标方案"
                            clickWithTrigger {
                                AnkoInternals.internalStartActivity(
                                    this@ActWorkDetailServiceReceiveParty,
                                    ActSubmitBidView::class.java,
                                    arrayOf<Pair<String, Any?>>(
                                        "id" to applyOrderBean?.jobApplyOrderId,
                                        "jobId" to workId
                                    )
                                )
                            }
                        }
                    } else {
                        hideBottomBar()
                    }
                }
                "1.5" -> {//未中标
                    updateHeader("未中标", "抱歉，您尚未中标", R.mipmap.icon_bigbig_stop)
                    hideBottomBar()
                }
                "2.0" -> {//签约中
                    // The insurance notice is only ever made visible in this method, never hidden.
                    // Once a step shows it, it stays shown if a later call renders a step that
                    // does not mention it.
                    findViewById<LinearLayout>(R.id.llInsuranceWarn).visibility = View.VISIBLE
                    // Platform 6 calls this step "分配中" and labels the action "分配". Other platforms
                    // use "签约中" and "指派". Both lead to the same assign screen with only the id.
                    if (statusInfo.jobPlatform == 6) {
                        updateHeader(
                            "分配中",
                            "请分配工程师,开始服务。",
                            R.mipmap.icon_bigbig_pay_deposit
                        )
                    } else {
                        updateHeader(
                            "签约中",
                            "待指派工程师",
                            R.mipmap.icon_bigbig_pay_deposit
                        )
                    }
                    showLeftRightOperates()
                    findViewById<TextView>(R.id.tvBottomLeftOperate).apply {
                        setTextViewStyle(
                            this,
                            2.0f,
                            Gravity.START or Gravity.CENTER_VERTICAL
                        )
                        // The left slot is emptied and disabled so that only the assign action is
                        // available.
                        isEnabled = false
                        text = ""
                    }
                    findViewById<TextView>(R.id.tvBottomRightOperate).apply {
                        text = if (statusInfo.jobPlatform == 6) "分配" else "指派"
                        clickWithTrigger {
                            Bundle().apply {
                                putInt("id", workId)
                            }.also { bundle ->
                                this@ActWorkDetailServiceReceiveParty.startTargetActivity(
                                    ActWorkDetailAssignEngineer::class.java,
                                    bundle
                                )
                            }
                        }
                    }
                }
                "2.1" -> {//付款中
                    updateHeader(
                        "付款中",
                        "正在等待发单方支付押金",
                        R.mipmap.icon_bigbig_coustomer_warn_money
                    )
                    hideBottomBar()
                    findViewById<LinearLayout>(R.id.llInsuranceWarn).visibility = View.VISIBLE
                }
                "3.0" -> {//付款中
                    // Step 3.0 renders exactly like 2.1: a waiting-for-deposit header, no bottom
                    // bar and the insurance notice.
                    updateHeader(
                        "付款中",
                        "正在等待发单方支付押金",
                        R.mipmap.icon_bigbig_coustomer_warn_money
                    )
                    hideBottomBar()
                    findViewById<LinearLayout>(R.id.llInsuranceWarn).visibility = View.VISIBLE
                }
                "3.1" -> {//服务中
                    findViewById<LinearLayout>(R.id.llInsuranceWarn).visibility = View.VISIBLE
                    updateHeader(
                        "服务中",
                        "请下载全部服务单并携带至服务现场。",
                        R.mipmap.icon_bigbig_in_service
                    )
                    showLeftRightOperates()
                    findViewById<TextView>(R.id.tvBottomLeftOperate).apply {
                        setTextViewStyle(
                            this,
                            2.0f,
                            Gravity.START or Gravity.CENTER_VERTICAL
                        )
                        isEnabled = false
                        // In step 3.1 the left slot is hidden but keeps its space. Downloading
                        // service forms is the only action.
                        visibility = View.INVISIBLE
                    }
                    findViewById<TextView>(R.id.tvBottomRightOperate).apply {
                        text = "下载服务单"
                        clickWithTrigger {
                            // Storage read and write permission is requested first; the download
                            // runs through the callback only after the request is answered.
                            SystemPermissionUtil.requestPermission(
                                this@ActWorkDetailServiceReceiveParty,
                                arrayOf(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ),
                                ResourceUtils.getString2(R.string.text_storage),
                                DownloadServiceFormPermissionCallback(this@ActWorkDetailServiceReceiveParty)
                            )
                        }
                    }
                }
                "3.2" -> {//服务中 - 待出发
                    findViewById<LinearLayout>(R.id.llInsuranceWarn).visibility = View.VISIBLE
                    // Only role level 1 gets the full set of actions: download, depart and
                    // optionally end service. Every other level sees a single full-width "更换工程师"
                    // button.
                    if (UserRoles.getRoleLevel() == 1) {
                        updateHeader("服务中", "待出发", R.mipmap.icon_bigbig_in_service)
                        // isHasSubmitReportBtn picks the layout. When true, three slots are shown
                        // and the left button takes weight 1.0 next to the middle one. Otherwise
                        // only two slots are shown and the left button takes weight 2.0. Null
                        // counts as false.
                        if (detailData?.jobProgressInfo?.isHasSubmitReportBtn == true) {
                            showAllOperates()
                        } else {
                            showLeftRightOperates()
                        }
                        findViewById<TextView>(R.id.tvBottomLeftOperate).apply {
                            if (detailData?.jobProgressInfo?.isHasSubmitReportBtn == true) {
                                setTextViewStyle(
                                    this,
                                    1.0f,
                                    Gravity.START or Gravity.CENTER_VERTICAL
                                )
                            } else {
                                setTextViewStyle(
                                    this,
                                    2.0f,
                                    Gravity.START or Gravity.CENTER_VERTICAL
                                )
                            }
                            isEnabled = true
                            text = "下载服务单"
                            clickWithTrigger {
                                SystemPermissionUtil.requestPermission(
                                    this@ActWorkDetailServiceReceiveParty,
                                    arrayOf(
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    ),
                                    ResourceUtils.getString2(R.string.text_storage),
                                    DownloadServiceFormPermissionCallback(this@ActWorkDetailServiceReceiveParty)
                                )
                            }
                        }
                        if (detailData?.jobProgressInfo?.isHasSubmitReportBtn == true) {
                            findViewById<TextView>(R.id.tvBottomMiddleOperate).apply {
                                setTextViewStyle(
                                    this,
                                    1.0f,
                                    Gravity.CENTER
                                )
                                isEnabled = true
                                text = "结束服务"
                                // The middle button is set up and then made INVISIBLE. It keeps
                                // its layout weight as a blank slot between the other two, and a
                                // view that is not visible receives no taps.
                                visibility = View.INVISIBLE
                                clickWithTrigger {
                                    AnkoInternals.internalStartActivity(
                                        this@ActWorkDetailServiceReceiveParty,
                                        ActNewEngineerSubmitServiceReport::class.java,
                                        arrayOf<Pair<String, Any?>>(
                                            "from" to 1,
                                            "id" to workId,
                                            "type" to applyOrderBean?.pickJobSence,
                                            "user_id" to UserInfoUtils.getUserId(),
                                            "object" to detailData?.jobStatusInfo?.jobPlatform,
                                            "FLAG" to detailData?.jobStatusInfo?.isProjectJob
                                        )
                                    )
                                }
                            }
                        }
                        findViewById<TextView>(R.id.tvBottomRightOperate).apply {
                            // "我已出发" only opens a confirmation dialog. Nothing is submitted until
                            // the user confirms.
                            text = "我已出发"
                            clickWithTrigger {
                                val commonDialog = CommonDialog.newInstance("是否已出发")
                                    .setShowTitleWarn(false)
                                    .addLeftButton(ResourceUtils.getString2(R.string.cancel), null)
                                    .addRightButton(
                                        ResourceUtils.getString2(R.string.text_confirm),
                                        ResourceUtils.getColor(R.color.tab_red)
                                    ) {//确定是否已出发
                                        // Only the confirm button submits step code 7 for this
                                        // workId with no files. The cancel button is given no
                                        // action.
                                        presenter?.submitStepWithFiles(
                                            7,
                                            workId,
                                            null
                                        )
                                    }
                                commonDialog.show(supportFragmentManager)

                            }
                        }
                    } else {
                        updateHeader(
                            "服务中",
                            "请工程师使用快修通APP完成服务，待工程师完成服务后填写服务报告",
                            R.mipmap.icon_bigbig_in_service
                        )
                        // With only the left slot shown, weight 3.0 and centred gravity make the
                        // change-engineer button fill the bar.
                        showLeftOperateOnly()
                        findViewById<TextView>(R.id.tvBottomLeftOperate).apply {
                            setTextViewStyle(
                                this,
                                3.0f,
                                Gravity.CENTER
                            )
                            isEnabled = true
                            text = "更换工程师"
                            clickWithTrigger {
                                Bundle().apply {
                                    putInt("id", workId)
                                    putInt("type", 3)
                                }.also { bundle ->
                                    this@ActWorkDetailServiceReceiveParty.startTargetActivity(
                                        ActWorkDetailAssignEngineer::class.java,
                                        bundle
                                    )
                                }
                            }
                        }
                    }
                }
                "3.3" -> {//服务中 - 已出发
                    findViewById<LinearLayout>(R.id.llInsuranceWarn).visibility = View.VISIBLE
                    if (UserRoles.getRoleLevel() == 1) {
                        updateHeader("服务中", "已出发", R.mipmap.icon_bigbig_in_service)
                        if (detailData?.jobProgressInfo?.isHasSubmitReportBtn == true) {
                            showAllOperates()
                        } else {
                            showLeftRightOperates()
                        }
                        findViewById<TextView>(R.id.tvBottomLeftOperate).apply {
                            if (detailData?.jobProgressInfo?.isHasSubmitReportBtn == true) {
                                setTextViewStyle(
                                    this,
                                    1.0f,
                                    Gravity.START or Gravity.CENTER_VERTICAL
                                )
                            } else {
                                setTextViewStyle(
                                    this,
                                    2.0f,
                                    Gravity.START or Gravity.CENTER_VERTICAL
                                )
                            }
                            isEnabled = true
                            text = "下载服务单"
                            clickWithTrigger {
                                SystemPermissionUtil.requestPermission(
                                    this@ActWorkDetailServiceReceiveParty,
                                    arrayOf(
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    ),
                                    ResourceUtils.getString2(R.string.text_storage),
                                    DownloadServiceFormPermissionCallback(this@ActWorkDetailServiceReceiveParty)
                                )
                            }
                        }
                        if (detailData?.jobProgressInfo?.isHasSubmitReportBtn == true) {
                            findViewById<TextView>(R.id.tvBottomMiddleOperate).apply {
                                setTextViewStyle(
                                    this,
                                    1.0f,
                                    Gravity.CENTER
                                )
                                isEnabled = true
                                text = "结束服务"
                                visibility = View.INVISIBLE
                                clickWithTrigger {
                                    AnkoInternals.internalStartActivity(
                                        this@ActWorkDetailServiceReceiveParty,
                                        ActNewEngineerSubmitServiceReport::class.java,
                                        arrayOf<Pair<String, Any?>>(
                                            "from" to 1,
                                            "id" to workId,
                                            "type" to applyOrderBean?.pickJobSence,
                                            "user_id" to UserInfoUtils.getUserId(),
                                            "object" to detailData?.jobStatusInfo?.jobPlatform,
                                            "FLAG" to detailData?.jobStatusInfo?.isProjectJob
                                        )
                                    )
                                }
                            }
                        }
                        findViewById<TextView>(R.id.tvBottomRightOperate).apply {
                            // Steps 3.3 and 3.4 both open on-site confirmation with just the job
                            // id.
                            text = "到场确认"
                            clickWithTrigger {
                                AnkoInternals.internalStartActivity(
                                    this@ActWorkDetailServiceReceiveParty,
                                    ActConfirmLiveSituation::class.java,
                                    arrayOf<Pair<String, Any?>>("id" to workId)
                                )
                            }
                        }
                    } else {
                        updateHeader(
                            "服务中",
                            "待工程师完成服务后填写服务报告",
                            R.mipmap.icon_bigbig_in_service
                        )
                        showLeftOperateOnly()
                        findViewById<TextView>(R.id.tvBottomLeftOperate).apply {
                            setTextViewStyle(
                                this,
                                3.0f,
                                Gravity.CENTER
                            )
                            isEnabled = true
                            text = "更换工程师"
                            clickWithTrigger {
                                Bundle().apply {
                                    putInt("id", workId)
                                    putInt("type", 3)
                                }.also { bundle ->
                                    this@ActWorkDetailServiceReceiveParty.startTargetActivity(
                                        ActWorkDetailAssignEngineer::class.java,
                                        bundle
                                    )
                                }
                            }
                        }
                    }
                }
                "3.4" -> {//服务中 - 已到场
                    findViewById<LinearLayout>(R.id.llInsuranceWarn).visibility = View.VISIBLE
                    updateHeader(
                        "服务中",
                        "工程师已到达现场",
                        R.mipmap.icon_bigbig_in_service
                    )
                    // Unlike 3.3 and 3.5, step 3.4 has no role-level check. Every role gets the
                    // download and on-site confirm actions.
                    if (detailData?.jobProgressInfo?.isHasSubmitReportBtn == true) {
                        showAllOperates()
                    } else {
                        showLeftRightOperates()
                    }
                    findViewById<TextView>(R.id.tvBottomLeftOperate).apply {
                        isEnabled = true
                        if (detailData?.jobProgressInfo?.isHasSubmitReportBtn == true) {
                            setTextViewStyle(
                                this,
                                1.0f,
                                Gravity.START or Gravity.CENTER_VERTICAL
                            )
                        } else {
                            setTextViewStyle(
                                this,
                                2.0f,
                                Gravity.START or Gravity.CENTER_VERTICAL
                            )
                        }
                        text = "下载服务单"
                        clickWithTrigger {
                            SystemPermissionUtil.requestPermission(
                                this@ActWorkDetailServiceReceiveParty,
                                arrayOf(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ),
                                ResourceUtils.getString2(R.string.text_storage),
                                DownloadServiceFormPermissionCallback(this@ActWorkDetailServiceReceiveParty)
                            )
                        }
                    }
                    if (detailData?.jobProgressInfo?.isHasSubmitReportBtn == true) {
                        findViewById<TextView>(R.id.tvBottomMiddleOperate).apply {
                            setTextViewStyle(
                                this,
                                1.0f,
                                Gravity.CENTER
                            )
                            isEnabled = true
                            text = "结束服务"
                            visibility = View.INVISIBLE
                            clickWithTrigger {
                                AnkoInternals.internalStartActivity(
                                    this@ActWorkDetailServiceReceiveParty,
                                    ActNewEngineerSubmitServiceReport::class.java,
                                    arrayOf<Pair<String, Any?>>(
                                        "from" to 1,
                                        "id" to workId,
                                        "type" to applyOrderBean?.pickJobSence,
                                        "user_id" to UserInfoUtils.getUserId(),
                                        "object" to detailData?.jobStatusInfo?.jobPlatform,
                                        "FLAG" to detailData?.jobStatusInfo?.isProjectJob
                                    )
                                )
                            }
                        }
                    }
                    findViewById<TextView>(R.id.tvBottomRightOperate).apply {
                        text = "到场确认"
                        clickWithTrigger {
                            AnkoInternals.internalStartActivity(
                                this@ActWorkDetailServiceReceiveParty,
                                ActConfirmLiveSituation::class.java,
                                arrayOf<Pair<String, Any?>>("id" to workId)
                            )
                        }
                    }
                }
                "3.5" -> {//服务中 - 已到场确认
                    findViewById<LinearLayout>(R.id.llInsuranceWarn).visibility = View.VISIBLE
                    if (UserRoles.getRoleLevel() == 1) {
                        updateHeader(
                            "服务中",
                            "已到场确认任务",
                            R.mipmap.icon_bigbig_in_service
                        )
                        if (detailData?.jobProgressInfo?.isHasSubmitReportBtn == true) {
                            showAllOperates()
                        } else {
                            showLeftRightOperates()
                        }
                        findViewById<TextView>(R.id.tvBottomLeftOperate).apply {
                            if (detailData?.jobProgressInfo?.isHasSubmitReportBtn == true) {
                                setTextViewStyle(
                                    this,
                                    1.0f,
                                    Gravity.START or Gravity.CENTER_VERTICAL
                                )
                            } else {
                                setTextViewStyle(
                                    this,
                                    2.0f,
                                    Gravity.START or Gravity.CENTER_VERTICAL
                                )
                            }
                            isEnabled = true
                            text = "下载服务单"
                            clickWithTrigger {
                                SystemPermissionUtil.requestPermission(
                                    this@ActWorkDetailServiceReceiveParty,
                                    arrayOf(
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    ),
                                    ResourceUtils.getString2(R.string.text_storage),
                                    DownloadServiceFormPermissionCallback(this@ActWorkDetailServiceReceiveParty)
                                )
                            }
                        }
                        if (detailData?.jobProgressInfo?.isHasSubmitReportBtn == true) {
                            findViewById<TextView>(R.id.tvBottomMiddleOperate).apply {
                                setTextViewStyle(
                                    this,
                                    1.0f,
                                    Gravity.CENTER
                                )
                                isEnabled = true
                                text = "结束服务"
                                visibility = View.INVISIBLE
                                clickWithTrigger {
                                    AnkoInternals.internalStartActivity(
                                        this@ActWorkDetailServiceReceiveParty,
                                        ActNewEngineerSubmitServiceReport::class.java,
                                        arrayOf<Pair<String, Any?>>(
                                            "from" to 1,
                                            "id" to workId,
                                            "type" to applyOrderBean?.pickJobSence,
                                            "user_id" to UserInfoUtils.getUserId(),
                                            "object" to detailData?.jobStatusInfo?.jobPlatform,
                                            "FLAG" to detailData?.jobStatusInfo?.isProjectJob
                                        )
                                    )
                                }
                            }
                        }
                        findViewById<TextView>(R.id.tvBottomRightOperate).apply {
                            // After on-site confirmation, the right action moves on to leave
                            // confirmation. It passes the job's pick scene along with the id.
                            text = "离场确认"
                            clickWithTrigger {
                                AnkoInternals.internalStartActivity(
                                    this@ActWorkDetailServiceReceiveParty,
                                    ActLeaveConfirm::class.java,
                                    arrayOf<Pair<String, Any?>>(
                                        "id" to workId,
                                        "PickJobSence" to detailData?.jobApplyOrder?.pickJobSence
                                    )
                                )
                            }
                        }
                    } else {
                        updateHeader(
                            "服务中",
                            "待工程师完成服务后填写服务报告",
                            R.mipmap.icon_bigbig_in_service
                        )
                        showLeftOperateOnly()
                        findViewById<TextView>(R.id.tvBottomLeftOperate).apply {
                            setTextViewStyle(
                                this,
                                3.0f,
                                Gravity.CENTER
                            )
                            isEnabled = true
                            text = "更换工程师"
                            clickWithTrigger {
                                Bundle().apply {
                                    putInt("id", workId)
                                    putInt("type", 3)
                                }.also { bundle ->
                                    this@ActWorkDetailServiceReceiveParty.startTargetActivity(
                                        ActWorkDetailAssignEngineer::class.java,
                                        bundle
                                    )
                                }
                            }
                        }
                    }
                }
                "4.0" -> {//完成
                    // Platform 6 goes from completion to report review with no bottom bar. Other
                    // platforms wait for the issuing party to confirm and pay, and show the
                    // insurance notice.
                    if (statusInfo.jobPlatform == 6) {
                        updateHeader(
                            "服务完成",
                            "服务报告审核中",
                            R.mipmap.icon_bigbig_coustomer_warn_wait
                        )
                        hideBottomBar()
                    } else {
                        updateHeader(
                            "付款中",
                            "正在等待发单方确认服务完成并同意付款",
                            R.mipmap.icon_bigbig_coustomer_warn_money
                        )
                        hideBottomBar()
                        findViewById<LinearLayout>(R.id.llInsuranceWarn).visibility = View.VISIBLE
                    }
                }
                "4.1" -> {//服务报告被驳回
                    findViewById<LinearLayout>(R.id.llInsuranceWarn).visibility = View.VISIBLE
                    // Role level 1 opens the engineer report screen with from=1 and the user id.
                    // Other roles open ActNewSubmitServiceReport keyed by jobDetail.jobId instead
                    // of workId.
                    if (UserRoles.getRoleLevel() == 1) {
                        updateHeader(
                            "服务中",
                            "您的服务报告被驳回请认真填写",
                            R.mipmap.icon_bigbig_in_service
                        )
                        showLeftRightOperates()
                        findViewById<TextView>(R.id.tvBottomLeftOperate).apply {
                            setTextViewStyle(
                                this,
                                2.0f,
                                Gravity.START or Gravity.CENTER_VERTICAL
                            )
                            isEnabled = true
                            text = "下载服务单"
                            clickWithTrigger {
                                SystemPermissionUtil.requestPermission(
                                    this@ActWorkDetailServiceReceiveParty,
                                    arrayOf(
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    ),
                                    ResourceUtils.getString2(R.string.text_storage),
                                    DownloadServiceFormPermissionCallback(this@ActWorkDetailServiceReceiveParty)
                                )
                            }
                        }
                        findViewById<TextView>(R.id.tvBottomRightOperate).apply {
                            text = "填写服务报告"
                            clickWithTrigger {
                                AnkoInternals.internalStartActivity(
                                    this@ActWorkDetailServiceReceiveParty,
                                    ActNewEngineerSubmitServiceReport::class.java,
                                    arrayOf<Pair<String, Any?>>(
                                        "from" to 1,
                                        "id" to workId,
                                        "type" to applyOrderBean?.pickJobSence,
                                        "user_id" to UserInfoUtils.getUserId(),
                                        "object" to detailData?.jobStatusInfo?.jobPlatform,
                                        "FLAG" to detailData?.jobStatusInfo?.isProjectJob
                                    )
                                )
                            }
                        }
                    } else {
                        updateHeader(
                            "服务中",
                            "您的服务报告被驳回，请重新填写",
                            R.mipmap.icon_bigbig_in_service
                        )
                        showLeftRightOperates()
                        findViewById<TextView>(R.id.tvBottomLeftOperate).apply {
                            setTextViewStyle(
                                this,
                                2.0f,
                                Gravity.START or Gravity.CENTER_VERTICAL
                            )
                            // The left button is disabled here, but its text is not set, so it
                            // shows whatever text it had before.
                            isEnabled = false
                        }
                        findViewById<TextView>(R.id.tvBottomRightOperate).apply {
                            text = "填写服务报告"
                            clickWithTrigger {
                                AnkoInternals.internalStartActivity(
                                    this@ActWorkDetailServiceReceiveParty,
                                    ActNewSubmitServiceReport::class.java,
                                    arrayOf<Pair<String, Any?>>(
                                        "id" to jobDetail.jobId,
                                        "type" to applyOrderBean?.pickJobSence,
                                        "object" to detailData?.jobStatusInfo?.jobPlatform,
                                        "FLAG" to detailData?.jobStatusInfo?.isProjectJob
                                    )
                                )
                            }
                        }
                    }
                }
                "3.5.1" -> {//服务中 - 确认服务内容及费用
                    findViewById<LinearLayout>(R.id.llInsuranceWarn).visibility = View.VISIBLE
                    // Step 3.5.1 uses the same split as 4.1. Role level 1 can download forms and
                    // open the engineer report screen; other roles have the left slot disabled and
                    // open the general report screen.
                    if (UserRoles.getRoleLevel() == 1) {
                        updateHeader(
                            "服务中",
                            "请确认每个工程师的服务内容以及费用，确认后提交",
                            R.mipmap.icon_bigbig_in_service
                        )
                        showLeftRightOperates()
                        findViewById<TextView>(R.id.tvBottomLeftOperate).apply {
                            setTextViewStyle(
                                this,
                                2.0f,
                                Gravity.START or Gravity.CENTER_VERTICAL
                            )
                            isEnabled = true
                            text = "下载服务单"
                            clickWithTrigger {
                                SystemPermissionUtil.requestPermission(
                                    this@ActWorkDetailServiceReceiveParty,
                                    arrayOf(
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    ),
                                    ResourceUtils.getString2(R.string.text_storage),
                                    DownloadServiceFormPermissionCallback(this@ActWorkDetailServiceReceiveParty)
                                )
                            }
                        }
                        findViewById<TextView>(R.id.tvBottomRightOperate).apply {
                            text = "填写服务报告"
                            clickWithTrigger {
                                AnkoInternals.internalStartActivity(
                                    this@ActWorkDetailServiceReceiveParty,
                                    ActNewEngineerSubmitServiceReport::class.java,
                                    arrayOf<Pair<String, Any?>>(
                                        "from" to 1,
                                        "id" to workId,
                                        "type" to applyOrderBean?.pickJobSence,
                                        "user_id" to UserInfoUtils.getUserId(),
                                        "object" to detailData?.jobStatusInfo?.jobPlatform,
                                        "FLAG" to detailData?.jobStatusInfo?.isProjectJob
                                    )
                                )
                            }
                        }
                    } else {
                        updateHeader(
                            "服务中",
                            "请确认每个工程师的服务内容以及费用，确认后提交",
                            R.mipmap.icon_bigbig_in_service
                        )
                        showLeftRightOperates()
                        findViewById<TextView>(R.id.tvBottomLeftOperate).apply {
                            setTextViewStyle(
                                this,
                                2.0f,
                                Gravity.START or Gravity.CENTER_VERTICAL
                            )
                            isEnabled = false
                        }
                        findViewById<TextView>(R.id.tvBottomRightOperate).apply {
                            text = "填写服务报告"
                            clickWithTrigger {
                                AnkoInternals.internalStartActivity(
                                    this@ActWorkDetailServiceReceiveParty,
                                    ActNewSubmitServiceReport::class.java,
                                    arrayOf<Pair<String, Any?>>(
                                        "id" to jobDetail.jobId,
                                        "type" to applyOrderBean?.pickJobSence,
                                        "object" to detailData?.jobStatusInfo?.jobPlatform,
                                        "FLAG" to detailData?.jobStatusInfo?.isProjectJob
                                    )
                                )
                            }
                        }
                    }
                }
                "3.5.1.1" -> {//服务中 - 确认服务内容及费用，填写服务报告按钮置灰
                    findViewById<LinearLayout>(R.id.llInsuranceWarn).visibility = View.VISIBLE
                    if (UserRoles.getRoleLevel() == 1) {
                        updateHeader(
                            "服务中",
                            "请确认每个工程师的服务内容以及费用，确认后提交",
                            R.mipmap.icon_bigbig_in_service
                        )
                        showLeftRightOperates()
                        findViewById<TextView>(R.id.tvBottomLeftOperate).apply {
                            setTextViewStyle(
                                this,
                                2.0f,
                                Gravity.START or Gravity.CENTER_VERTICAL
                            )
                            isEnabled = true
                            text = "下载服务单"
                            clickWithTrigger {
                                SystemPermissionUtil.requestPermission(
                                    this@ActWorkDetailServiceReceiveParty,
                                    arrayOf(
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    ),
                                    ResourceUtils.getString2(R.string.text_storage),
                                    DownloadServiceFormPermissionCallback(this@ActWorkDetailServiceReceiveParty)
                                )
                            }
                        }
                        findViewById<TextView>(R.id.tvBottomRightOperate).apply {
                            text = "填写服务报告"
                            // In this step the label is shown but the click handler is empty, so
                            // tapping does nothing. The grey background set after both role
                            // branches marks it as unavailable.
                            clickWithTrigger { }
                        }
                    } else {
                        updateHeader(
                            "服务中",
                            "请确认每个工程师的服务内容以及费用，确认后提交",
                            R.mipmap.icon_bigbig_in_service
                        )
                        showLeftRightOperates()
                        findViewById<TextView>(R.id.tvBottomLeftOperate).apply {
                            setTextViewStyle(
                                this,
                                2.0f,
                                Gravity.START or Gravity.CENTER_VERTICAL
                            )
                            isEnabled = false
                        }
                        findViewById<TextView>(R.id.tvBottomRightOperate).apply {
                            text = "填写服务报告"
                            clickWithTrigger { }
                        }
                    }
                    // This runs after both role branches, so the grey background applies whatever
                    // the role level is. Other steps do not reset this background.
                    findViewById<TextView>(R.id.tvBottomRightOperate)
                        .setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_999999)
                }
                "3.5.2" -> //服务完成
                {
                    updateHeader(
                        "服务完成",
                        "恭喜您！已完成服务",
                        R.mipmap.icon_bigbig_coustomer_warn_wait
                    )
                    hideBottomBar()
                }
                "5.0" -> //待评价
                {
                    updateHeader(
                        "评价",
                        "发单方已同意付款，请评价此次服务。",
                        R.mipmap.icon_bigbig_comment
                    )
                    showLeftRightOperates()
                    findViewById<TextView>(R.id.tvBottomLeftOperate).apply {
                        // Here the left slot is a disabled caption beside the right action, not a
                        // button. It is aligned to the end and bottom so it sits against the
                        // action.
                        setTextViewStyle(
                            this,
                            2.0f,
                            Gravity.END or Gravity.BOTTOM,
                            R.color.color_999999,
                            16,
                            6
                        )
                        isEnabled = false
                        text = "您的评价有助于我们改进服务"
                    }
                    findViewById<TextView>(R.id.tvBottomRightOperate).apply {
                        // The comment screen gets type 2, the same value used for accepting at
                        // step 1.0.
                        text = "评价"
                        clickWithTrigger {
                            Bundle().apply {
                                putInt("id", workId)
                                putInt("type", 2)
                            }.also { bundle ->
                                this@ActWorkDetailServiceReceiveParty.startTargetActivity(
                                    ActWorkComment::class.java,
                                    bundle
                                )
                            }
                        }
                    }
                }
                "6.0" -> //完成
                {
                    updateHeader(
                        "完成",
                        "恭喜您！服务已完成",
                        R.mipmap.icon_bigbig_finish
                    )
                    // Pick scene 1 combined with a status-two-or-three role hides the download
                    // action entirely. Any other combination gets the one-tap download of all job
                    // documents.
                    if (applyOrderBean?.pickJobSence == 1 && UserRoles.isStatusTwoOrThree()) {
                        hideBottomBar()
                    } else {
                        showLeftRightOperates()
                        findViewById<TextView>(R.id.tvBottomLeftOperate).apply {
                            setTextViewStyle(
                                this,
                                2.0f,
                                Gravity.END or Gravity.BOTTOM,
                                R.color.color_999999,
                                16,
                                6
                            )
                            isEnabled = false
                            text = "一键下载所有工单资料"
                        }
                        findViewById<TextView>(R.id.tvBottomRightOperate).apply {
                            text = "下载"
                            clickWithTrigger {
                                SystemPermissionUtil.requestPermission(
                                    this@ActWorkDetailServiceReceiveParty,
                                    arrayOf(
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    ),
                                    ResourceUtils.getString2(R.string.text_storage),
                                    DownloadAllDocsPermissionCallback(this@ActWorkDetailServiceReceiveParty, jobDetail)
                                )
                            }
                        }
                    }
                }
                "3.6.0" -> //工单变更-发单方发起
                {
                    findViewById<LinearLayout>(R.id.llInsuranceWarn).visibility = View.VISIBLE
                    updateHeader(
                        "服务中",
                        "发单方发起了工单变更，请尽快确认",
                        R.mipmap.icon_bigbig_coustomer_warn
                    )
                    showLeftRightOperates()
                    // In both change-request steps the left slot is a disabled grey label naming
                    // the state, not an action.
                    findViewById<TextView>(R.id.tvBottomLeftOperate).apply {
                        setTextViewStyle(
                            this,
                            2.0f,
                            Gravity.START or Gravity.CENTER_VERTICAL,
                            R.color.color_999999
                        )
                        isEnabled = false
                        text = "工单变更"
                    }
                    // Status-two-or-three roles can only view the change request (type 1). Other
                    // roles handle it (type 2). Both pass usertype 2 for the receiving side.
                    if (UserRoles.isStatusTwoOrThree()) {
                        findViewById<TextView>(R.id.tvBottomRightOperate).apply {
                            text = "查看详情"
                            clickWithTrigger {
                                Bundle().apply {
                                    putInt("id", workId)
                                    putInt("type", 1)
                                    putInt(
                                        "isproject",
                                        when (jobDetail.isIsProject) {
                                            true -> 1
                                            else -> 0
                                        }
                                    )
                                    putInt("usertype", 2)
                                }.also { bundle ->
                                    this@ActWorkDetailServiceReceiveParty.startTargetActivity(
                                        ActWorkDetailChangeApply::class.java,
                                        bundle
                                    )
                                }
                            }
                        }
                    } else {
                        findViewById<TextView>(R.id.tvBottomRightOperate).apply {
                            text = "处理"
                            clickWithTrigger {
                                Bundle().apply {
                                    putInt("id", workId)
                                    putInt("type", 2)
                                    putInt(
                                        "isproject",
                                        when (jobDetail.isIsProject) {
                                            true -> 1
                                            else -> 0
                                        }
                                    )
                                    putInt("usertype", 2)
                                }.also { bundle ->
                                    this@ActWorkDetailServiceReceiveParty.startTargetActivity(
                                        ActWorkDetailChangeApply::class.java,
                                        bundle
                                    )
                                }
                            }
                        }
                    }
                }
                "3.6.1" -> //工单变更-我方发起
                {
                    findViewById<LinearLayout>(R.id.llInsuranceWarn).visibility = View.VISIBLE
                    updateHeader(
                        "服务中",
                        "您发起了工单变更，等待发单方确认",
                        R.mipmap.icon_bigbig_coustomer_warn
                    )
                    showLeftRightOperates()
                    findViewById<TextView>(R.id.tvBottomLeftOperate).apply {
                        setTextViewStyle(
                            this,
                            2.0f,
                            Gravity.START or Gravity.CENTER_VERTICAL,
                            R.color.color_999999
                        )
                        isEnabled = false
                        text = "工单变更"
                    }
                    findViewById<TextView>(R.id.tvBottomRightOperate).apply {
                        text = "查看详情"
                        clickWithTrigger {
                            Bundle().apply {
                                putInt("id", workId)
                                // When the change was started by this side, every role only views
                                // it (type 1). There is no branch that handles it.
                                putInt("type", 1)
                                putInt(
                                    "isproject",
                                    when (jobDetail.isIsProject) {
                                        true -> 1
                                        else -> 0
                                    }
                                )
                                putInt("usertype", 2)
                            }.also { bundle ->
                                this@ActWorkDetailServiceReceiveParty.startTargetActivity(
                                    ActWorkDetailChangeApply::class.java,
                                    bundle
                                )
                            }
                        }
                    }
                }
                "3.6.2" -> //暂停
                {
                    // A paused job keeps the "服务中" title and the insurance notice. Only the icon
                    // and message mark it as paused.
                    findViewById<LinearLayout>(R.id.llInsuranceWarn).visibility = View.VISIBLE
                    updateHeader(
                        "服务中",
                        "该工单已暂停",
                        R.mipmap.icon_bigbig_pause
                    )
                    // The paused step shows only the left slot, used as a tappable line with the
                    // service phone number.
                    showLeftOperateOnly()
                    findViewById<TextView>(R.id.tvBottomLeftOperate).apply {
                        setTextViewStyle(
                            this,
                            1.0f,
                            Gravity.CENTER
                        )
                        // The same service phone string resource is shown in the text and passed
                        // to the call dialog, so changing that resource updates both.
                        text = "如需重启，请联系快修通客服${ResourceUtils.getString2(R.string.text_service_phone)}"
                        isEnabled = true
                        clickWithTrigger {
                            DialogUtil.callPhoneDialog(
                                supportFragmentManager,
                                ResourceUtils.getString2(R.string.text_service_phone)
                            )
                        }
                    }
                }
                "3.6.3" -> //终止
                {
                    // Terminated, cancelled and lost-bid steps hide the bottom bar and offer no
                    // action from this screen.
                    updateHeader(
                        "已终止",
                        "该工单已终止",
                        R.mipmap.icon_bigbig_stop
                    )
                    hideBottomBar()
                }
                else -> {
                }
            }
        }
    }
}
