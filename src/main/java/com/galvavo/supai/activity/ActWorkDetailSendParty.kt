/*
 * Shows one work order from the sending side. It asks the presenter to load the job;
 * showWorkDetailData then caches the response, sets the header and bottom-bar buttons for the job
 * step in bindJobStatus, and rebuilds the list rows through WorkDetailItemFactory. The row groups
 * and the single deposit and personal rows go to the factory on each rebuild, and later row taps
 * insert or remove them to expand or collapse sections. Buttons and dialogs call the presenter,
 * and its results come back through the view methods; most successful actions show a toast, post
 * MyEvent(13) and reload the job. Pull-to-refresh, event-bus events and the empty-layout reload
 * all end in loadJobDetail, and the adapter's map view follows the activity's pause, resume and
 * destroy.
 */
package com.galvavo.supai.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.adapter.WorkDetailAdapter3
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.chat.ui.ActHuanXinChat
import com.galvavo.supai.common.SystemPermissionUtil
import com.galvavo.supai.contract.WorkDetailSendPartyContract
import com.galvavo.supai.extend.click
import com.galvavo.supai.model.AfterDiscountAmountBean
import com.galvavo.supai.model.BaseWorkDetailItemBean
import com.galvavo.supai.model.FileListBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.WorkDetailItemBidderBean
import com.galvavo.supai.model.WorkDetailItemDepositBean
import com.galvavo.supai.model.WorkDetailItemKeyValueBean
import com.galvavo.supai.model.WorkDetailItemMapBean
import com.galvavo.supai.model.WorkDetailItemNewProgressBean
import com.galvavo.supai.model.WorkDetailItemNewProgressTitleBean
import com.galvavo.supai.model.WorkDetailItemPersonalBean
import com.galvavo.supai.model.WorkDetailItemTitleBean
import com.galvavo.supai.model.WorkDetailSendRespBean
import com.galvavo.supai.presenter.WorkDetailSendPartyPresenter
import com.galvavo.supai.utils.LoadingDialogBuilder
import com.galvavo.supai.utils.WorkDetailItemFactory
import com.galvavo.supai.utils.RecyclerScrollHelper
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.StatusBarUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.FileOpenUtils
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.view.dialog.CallPhoneDialog
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.view.dialog.CouponSelectDialog
import com.galvavo.supai.view.dialog.DialogUtil
import com.galvavo.supai.view.dialog.MineAddressManageDialog
import com.galvavo.supai.view.dialog.PasswordInputDialog
import com.galvavo.supai.view.dialog.PayDepositDialog
import com.galvavo.supai.view.dialog.ReleaseWorkDialog
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener

import com.ypy.eventbus.EventBus

import kotlinx.android.synthetic.main.act_work_detail_send_party.*

import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.sdk27.coroutines.onClick

import java.io.File
import java.util.ArrayList

class ActWorkDetailSendParty : BaseKtActivity<WorkDetailSendPartyContract.WorkDetailSendPartyView, WorkDetailSendPartyPresenter>(), WorkDetailSendPartyContract.WorkDetailSendPartyView, OnRefreshListener {
    /**
     * Scroll distance over which the title bar fades from transparent to solid red: 300/750 of the
     * screen width in integer maths. On a 1080-pixel-wide screen that is 1080 * 300 / 750 = 432
     * pixels.
     */
    private val imageWidth = PboApplication.SCREEN_WIDTH * 300 / 750
    /**
     * Read from the "id" extra in initDefaultView and stays -1 if the extra is missing. Every
     * presenter call and every launched screen passes this value.
     */
    private var jobId = -1
    private var isObjectFlag = false
    /**
     * Id of the coupon picked through a type-90 event. It is sent with calcAfterDiscountAmount on
     * "go pay" and is reset to 0 only by pull-to-refresh, so other reloads keep the chosen coupon.
     */
    private var eventId = 0
    /**
     * Created in initDefaultView before any listener or data binding. Its data list holds the rows
     * on screen, and the click handlers edit that list in place.
     */
    private lateinit var adapter: WorkDetailAdapter3
    /**
     * Inflated header row. showWorkDetailData fills its title and address, and setHeaderState
     * fills its warning text and icon.
     */
    private lateinit var headerView: View
    /**
     * Latest job response, set by showWorkDetailData or setSendData. It is null until the first
     * load, so readers fall back to 0 or an empty string for its ids.
     */
    private var sendData: WorkDetailSendRespBean.DataBean? = null

    //关闭相关
    private var closeOpenItems = ArrayList<BaseWorkDetailItemBean>()
    /**
     * Cleared and passed to buildSendItems with the other row groups on every rebuild.
     */
    private var hiddenItems = ArrayList<BaseWorkDetailItemBean>()

    //报告
    private var reportItems = ArrayList<BaseWorkDetailItemBean>()

    //费用报告
    private var costItems = ArrayList<BaseWorkDetailItemBean>()

    //服务报告
    private var serviceReportItems = ArrayList<BaseWorkDetailItemBean>()

    /**
     * Single deposit-detail row reused across rebuilds. The deposit-total title tap looks for this
     * same instance in the list, so the field keeps one object for the activity's life.
     */
    private var depositItem = WorkDetailItemDepositBean(BaseWorkDetailItemBean.TYPE_SEND_DEPOSIT_DETAIL_ITEM)
    /**
     * Passed to buildSendItems together with the deposit row on each rebuild.
     */
    private var budgetItem = WorkDetailItemDepositBean(BaseWorkDetailItemBean.TYPE_COMMON_TITLE_BUDGET_daoju)

    //个人信息
    private var personalItem = WorkDetailItemPersonalBean(BaseWorkDetailItemBean.TYPE_PERSONAL_RECEIVE)
    /**
     * Engineer rows shown under the engineer title. They are inserted and removed as one block,
     * and the membership check matches the same objects that buildSendItems received.
     */
    private var assignItems = ArrayList<WorkDetailItemPersonalBean>()

    /**
     * Tracks the list's scroll distance for the title fade. It is built in initScrollListeners and
     * set to null in onDestroy; the scroll listener dereferences it with !!.
     */
    private var recyclerHelper: RecyclerScrollHelper? = null
    private var fileList: ArrayList<FileListBean>? = null
    /**
     * 下载弹窗
     */
    private lateinit var downLoadDialog: Dialog

    /**
     * Hands the number confirmed in the call dialog to DialogUtil.callPhoneDialog2. The map,
     * engineer and personal dial helpers below do the same.
     */
    private fun dialCallPhone(phone: String?) {
        DialogUtil.callPhoneDialog2(supportFragmentManager, phone)
    }

    /**
     * Routes a row tap by item type. Progress rows open follow-up screens, engineer title rows ask
     * the presenter to assign, bidder rows open a profile, and title rows expand or collapse their
     * group by inserting it or removing it, then redraw the whole list. A null item at the
     * position is ignored.
     */
    private fun onAdapterItemClick(parent: ViewGroup?, view: View?, position: Int) {
        val item = adapter.getItem(position) as BaseWorkDetailItemBean?
        if (item != null) {
            when (item.itemType) {
                BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS -> {
                    val bean = item as WorkDetailItemNewProgressBean
                    // Only rows with progressStatus 1 react. stepNum 9 opens ActConfirmLiveInfo
                    // and stepNum 19 opens ActLeaveConfirmInfo, both with the job id and the row's
                    // progressId; any other step does nothing.
                    if (bean.progressStatus == 1) {
                        if (bean.stepNum == 9) {
                            AnkoInternals.internalStartActivity(this, ActConfirmLiveInfo::class.java,
                                    arrayOf("id" to jobId, "object" to bean.progressId))
                        } else if (bean.stepNum == 19) {
                            AnkoInternals.internalStartActivity(this, ActLeaveConfirmInfo::class.java,
                                    arrayOf("id" to jobId, "object" to bean.progressId))
                        }
                    }
                }
                BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS_CLOSE -> {
                    val bean1 = item as WorkDetailItemNewProgressTitleBean
                    // A local copy of the presenter keeps the null check and the call on one
                    // value. Company and user ids fall back to 0 when no job has loaded yet.
                    val presenter = presenter
                    if (presenter != null) {
                        presenter.assignEngineer(jobId, bean1.engineerId, sendData?.job?.pickJobCompanyId ?: 0, sendData?.job?.pickJobUserId ?: 0)
                    }
                }
                BaseWorkDetailItemBean.TYPE_COMMON_TITLE_ENGINEER -> {
                    // Expand/collapse toggle. If all engineer rows are already in the list they
                    // are removed and the title gets openStatus 2; otherwise they go right after
                    // the title with openStatus 1. An empty group always counts as contained, so a
                    // tap then only sets openStatus 2.
                    if (adapter.data.containsAll(assignItems)) {
                        item.openStatus = 2
                        adapter.data.removeAll(assignItems)
                    } else {
                        item.openStatus = 1
                        adapter.data.addAll(position + 1, assignItems)
                    }
                    adapter.notifyDataSetChangedWrapper()
                }
                BaseWorkDetailItemBean.TYPE_COMMON_TITLE_RECEIVE -> {
                    // Same toggle for the single receiver row, matched by the shared personalItem
                    // instance.
                    if (adapter.data.contains(personalItem)) {
                        item.openStatus = 2
                        adapter.data.remove(personalItem)
                    } else {
                        item.openStatus = 1
                        adapter.data.add(position + 1, personalItem)
                    }
                    adapter.notifyDataSetChangedWrapper()
                }
                BaseWorkDetailItemBean.TYPE_COMMON_TITLE_BUDGET_COST -> {
                    val bean: WorkDetailItemTitleBean = item as WorkDetailItemTitleBean
                    // Only the "总押金" (total deposit) title, and only when it is not free, expands
                    // to the deposit detail row. Other budget-cost titles ignore the tap.
                    if ("总押金" == bean.title && !bean.isFree) {
                        if (adapter.data.contains(depositItem)) {
                            bean.openStatus = 2
                            adapter.data.remove(depositItem)
                        } else {
                            bean.openStatus = 1
                            adapter.data.add(position + 1, depositItem)
                        }
                        adapter.notifyDataSetChangedWrapper()
                    }
                }
                BaseWorkDetailItemBean.TYPE_RECOMMEND_BIDDER -> {
                    val bean = item as WorkDetailItemBidderBean
                    // userType 2 opens the profile with type 2, and any other value opens it with
                    // type 1. Both pass from 2 and the bidder's userId.
                    if (bean.userType == 2) {
                        val bundle = Bundle()
                        bundle.putInt("from", 2)
                        bundle.putInt("id", bean.userId)
                        bundle.putInt("type", 2)
                        launchActivity(ActCompanyOrEngineerInfo::class.java, bundle)
                    } else {
                        val bundle = Bundle()
                        bundle.putInt("from", 2)
                        bundle.putInt("id", bean.userId)
                        bundle.putInt("type", 1)
                        launchActivity(ActCompanyOrEngineerInfo::class.java, bundle)
                    }
                }
                BaseWorkDetailItemBean.TYPE_SERVICE_PROGRESS -> {
                }
                BaseWorkDetailItemBean.TYPE_BASE_CLOSE_OPEN -> {
                    // Unlike the other toggles, this group is inserted at the tapped row's own
                    // position, so its rows appear above the toggle row and push it down.
                    if (adapter.data.containsAll(closeOpenItems)) {
                        item.openStatus = 2
                        adapter.data.removeAll(closeOpenItems)
                    } else {
                        item.openStatus = 1
                        adapter.data.addAll(position, closeOpenItems)
                    }
                    adapter.notifyDataSetChangedWrapper()
                }
                BaseWorkDetailItemBean.TYPE_COMMON_TITLE_SERVICE_PROGRESS -> {
                    // Opens the progress map with from 3 and leaves the list unchanged.
                    AnkoInternals.internalStartActivity(this, ActWorkDetailProgressMap::class.java, arrayOf("id" to jobId, "from" to 3))
                }
                BaseWorkDetailItemBean.TYPE_COMMON_TITLE_DEMAND_THREE_REPORT -> {
                    // Same toggle for the report rows, inserted below their title.
                    if (adapter.data.containsAll(reportItems)) {
                        item.openStatus = 2
                        adapter.data.removeAll(reportItems)
                    } else {
                        item.openStatus = 1
                        adapter.data.addAll(position + 1, reportItems)
                    }
                    adapter.notifyDataSetChangedWrapper()
                }
                BaseWorkDetailItemBean.TYPE_COMMON_SERVICE_REPORT_TITLE -> {
                    // Same toggle for the service-report rows.
                    if (adapter.data.containsAll(serviceReportItems)) {
                        item.openStatus = 2
                        adapter.data.removeAll(serviceReportItems)
                    } else {
                        item.openStatus = 1
                        adapter.data.addAll(position + 1, serviceReportItems)
                    }
                    adapter.notifyDataSetChangedWrapper()
                }
                BaseWorkDetailItemBean.TYPE_COMMON_COST_TITLE -> {
                    // Same toggle for the cost rows.
                    if (adapter.data.containsAll(costItems)) {
                        item.openStatus = 2
                        adapter.data.removeAll(costItems)
                    } else {
                        item.openStatus = 1
                        adapter.data.addAll(position + 1, costItems)
                    }
                    adapter.notifyDataSetChangedWrapper()
                }
            }
        }
    }

    /**
     * Sets up two effects. Pulling the refresh header hides the title background until the offset
     * returns to 0, and list scrolling fades the title bar colour. This needs recyclerView,
     * refreshLayout and fl_title to exist, and initDefaultView calls it after building them.
     */
    private fun initScrollListeners() {
        recyclerHelper = RecyclerScrollHelper(recyclerView)
        refreshLayout.setOnMultiListener(object : SimpleMultiListener() {
            override fun onHeaderMoving(header: RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {

                // While dragging, the background shows only at offset 0. After release it is only
                // shown again when the header settles back to 0; it is never hidden in that case.
                if (isDragging) {
                    if (title_bar_ground != null) {
                        if (offset == 0) {
                            title_bar_ground.visibility = View.VISIBLE
                        } else {
                            title_bar_ground.visibility = View.GONE
                        }
                    }
                } else {
                    if (offset == 0) {
                        if (title_bar_ground != null) {
                            title_bar_ground.visibility = View.VISIBLE
                        }
                    }
                }
            }
        })
        // Moves the title content below the status bar, so the bar can sit transparently over the
        // list header.
        fl_title.setPadding(0, PboApplication.STATUSBAR_HEIGHT, 0, 0)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (fl_title != null) {
                    //透明度渐变的效果
                    val firstVisiblePosition = recyclerHelper!!.getScrollDistance()
                    val alpha = 1f * firstVisiblePosition / imageWidth
                    if (firstVisiblePosition < 2) {
                        fl_title.setBackgroundColor(Color.TRANSPARENT)
                    } else if (firstVisiblePosition < imageWidth) {
                        fl_title.setBackgroundColor(Color.argb(Math.min((alpha * 255).toInt(), 255), 222, 43, 44))
                    } else {
                        fl_title.setBackgroundResource(R.color.tab_red)
                    }
                }
            }
        })
    }

    /**
     * Sets the title bar text as well as the header warning and icon, replacing the default title
     * from initDefaultView.
     */
    private fun setHeaderState(title: String, desp: String, imgResId: Int) {
        titlebar_title.text = title
        headerView.findViewById<TextView>(R.id.tv_work_detail_header_warn).text = desp
        headerView.findViewById<ImageView>(R.id.iv_work_detail_header_icon).setImageResource(imgResId)
    }

    /**
     * Sends the password entered in PasswordInputDialog to confirmPayJob for this job.
     */
    private fun payWithPassword(pwd: String) {
        presenter?.confirmPayJob(jobId, pwd)
    }

    /**
     * Opens the extra-deposit dialog for this job. Its start and end callbacks show and hide the
     * wait dialog, and a non-null end message is shown as a toast. On success it opens
     * ActCommonPay with the returned pay id and from 20.
     */
    private fun showPayDepositDialog() {
        val dialog = PayDepositDialog()
        val bundle = Bundle()
        bundle.putInt("id", jobId)
        dialog.arguments = bundle
        dialog.setStartListener {
            showWaitLoadingDialog()
        }.setEndListener {
            if (it != null) {
                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            }
            hintWaitLoadingDialog()
        }.setMyOnPayDepositSuccessListener {
            val bundle = Bundle()
            bundle.putInt("pay_id", it)
            bundle.putInt("from", 20)
            launchActivity(ActCommonPay::class.java, bundle)
        }.show(supportFragmentManager)
    }

    /**
     * These four helpers set only visibility for the bottom bar parts; each step sets the text,
     * enabled state, weights and click actions itself. The countdown layout shows only the left
     * button beside the timer.
     */
    private fun showBottomCountDown() {
        idLlBottom.visibility = View.VISIBLE
        clCountDownBottom.visibility = View.VISIBLE
        tvBottomLeftOperate.visibility = View.VISIBLE
        tvBottomMiddleOperate.visibility = View.GONE
        tvBottomRightOperate.visibility = View.GONE
    }

    private fun showBottomLeftOnly() {
        idLlBottom.visibility = View.VISIBLE
        clCountDownBottom.visibility = View.GONE
        tvBottomLeftOperate.visibility = View.VISIBLE
        tvBottomMiddleOperate.visibility = View.GONE
        tvBottomRightOperate.visibility = View.GONE
    }

    private fun showBottomThreeButtons() {
        idLlBottom.visibility = View.VISIBLE
        clCountDownBottom.visibility = View.GONE
        tvBottomLeftOperate.visibility = View.VISIBLE
        tvBottomMiddleOperate.visibility = View.VISIBLE
        tvBottomRightOperate.visibility = View.VISIBLE
    }

    private fun showBottomLeftAndRight() {
        idLlBottom.visibility = View.VISIBLE
        clCountDownBottom.visibility = View.GONE
        tvBottomLeftOperate.visibility = View.VISIBLE
        tvBottomMiddleOperate.visibility = View.GONE
        tvBottomRightOperate.visibility = View.VISIBLE
    }

    /**
     * Shared layout for steps 40 to 46: the "服务中" (in service) header with the given message.
     * jobType 8 hides the bottom bar; any other type shows one add-deposit button that opens the
     * deposit dialog.
     */
    private fun showInServiceState(jobType: Int, titleWarn: String) {
        setHeaderState("服务中", titleWarn, R.mipmap.icon_bigbig_in_service)
        if (jobType == 8) {
            hideBottomBar()
        } else {
            showBottomLeftOnly()
            val textView = tvBottomLeftOperate
            setBottomTextStyle(textView, 1f, Gravity.CENTER, R.color.tab_red, 0, 0)
            textView.isEnabled = true
            textView.text = "追加押金"
            textView.onClick {
                showPayDepositDialog()
            }
        }
    }

    /**
     * Applies weight, margins, gravity and colour to one bottom button. The cast requires the
     * button to carry LinearLayout.LayoutParams, and assigning layoutParams back applies the new
     * weight and margins. textColor is a colour resource id, turned into a colour through
     * ResourceUtils.getColor.
     */
    private fun setBottomTextStyle(textView: TextView, weight: Float, gravity: Int, textColor: Int, rightMargin: Int, bottomMargin: Int) {
        val params = textView.layoutParams as LinearLayout.LayoutParams
        params.weight = weight
        params.rightMargin = rightMargin
        params.bottomMargin = bottomMargin
        with(textView) {
            layoutParams = params
            this.gravity = gravity
            setTextColor(ResourceUtils.getColor(textColor))
        }
    }

    /**
     * Chooses the header text, icon and bottom buttons from respData.jobStep and, for some steps,
     * job.jobType. Each call sets text and click actions only for the buttons its step uses. A
     * step, or a step-20 job type, not handled below leaves the header and bar as they were.
     */
    private fun bindJobStatus(respData: WorkDetailSendRespBean.DataBean) {
        //服务时效配置表没有配置，规定服务时效默认是4小时
        val responseTime = with(respData.jobConfig) {
            // Promised response time in hours; 4 when jobConfig or its responseTime is null.
            this?.responseTime ?: 4
        }
        val jobType = respData.job.jobType
        // Step codes follow the Chinese comments beside each branch, for example under review,
        // bidding, matching, in service, paying, finished and cancelled.
        when (respData.jobStep) {
            //审核中
            10 -> {
                setHeaderState("审核中", "您的工单正在审核，请耐心等候", R.mipmap.icon_bigbig_coustomer_warn_wait)
                showBottomLeftOnly()
                val left = tvBottomLeftOperate
                setBottomTextStyle(left, 1f, Gravity.CENTER, R.color.tab_red, 0, 0)
                left.isEnabled = true
                left.text = "取消工单"
                // Each cancel button passes the click to a ShowCancelReasonDialog object built
                // from the response and this activity.
                left.click { ShowCancelReasonDialog1(respData, this).invoke(it) }
            }
            //审核不通过
            11 -> {
                setHeaderState("已完成", "抱歉！您的工单后台审核不通过，如有疑问，请联系" + ResourceUtils.getString2(R.string.text_service_phone) + "客服", R.mipmap.icon_bigbig_stop)
                showBottomLeftOnly()
                val left = tvBottomLeftOperate
                setBottomTextStyle(left, 1f, Gravity.CENTER, R.color.tab_red, 0, 0)
                left.isEnabled = true
                left.text = "重新发单"
                left.click {
                    // Re-release is offered only to roles holding at least one open permission
                    // with code 1001, 1003 or 1005. With an empty role list the click does
                    // nothing.
                    if (!CollectionUtil.isCollectionEmpty(PboApplication.ROLE_PERMISSION_LIST)) {
                        val permissionData = ArrayList<Int>()
                        var hasPermission = false
                        for (bean in PboApplication.ROLE_PERMISSION_LIST) {
                            if (bean.isOpen && (bean.jurisdictionsCode == 1003
                                            || bean.jurisdictionsCode == 1001
                                            || bean.jurisdictionsCode == 1005)) {
                                permissionData.add(bean.jurisdictionsCode)
                                hasPermission = true
                            }
                        }
                        // Two or more collected codes open ReleaseWorkDialog, and either of its
                        // buttons starts ActReleaseWorkOne with the chosen type. Exactly one code
                        // is used directly. A code listed twice still counts as two and shows the
                        // dialog.
                        if (hasPermission) {
                            val intent = Intent(this, ActReleaseWorkOne::class.java)
                            if (permissionData.size > 1) {
                                ReleaseWorkDialog.newInstance()
                                        .setData(permissionData)
                                        .setLeftClickListener { type ->
                                            intent.putExtra("type", type)
                                            startActivity(intent)
                                        }
                                        .setRightClickListener { type ->
                                            intent.putExtra("type", type)
                                            startActivity(intent)
                                        }
                                        .show(supportFragmentManager)
                            } else {
                                intent.putExtra("type", permissionData[0])
                                startActivity(intent)
                            }
                        } else {
                            // With no matching open permission, a message dialog appears with both
                            // its cancel and confirm buttons hidden.
                            MineAddressManageDialog.newInstance()
                                    .setCancelVisible(false)
                                    .setConfirmVisible(false)
                                    .setMessage("您没有发单权限")
                                    .show(supportFragmentManager)
                        }
                    }
                }
            }
            //投标中
            12 -> {
                setHeaderState("投标中", "工单正在投标中，请耐心等待", R.mipmap.icon_bigbig_coustomer_warn_wait)
                showBottomLeftOnly()
                val textView = tvBottomLeftOperate
                setBottomTextStyle(textView, 1f, Gravity.CENTER, R.color.tab_red, 0, 0)
                textView.isEnabled = true
                textView.text = "取消发单"
                textView.click { ShowCancelReasonDialog2(respData, this).invoke(it) }
            }
            20 -> {
                // Step 20 branches on jobType. Type 1 shows cancel, the bid count and
                // choose-bidder; type 6 shows the coupon row and deposit payment.
                if (jobType == 1) {
                    setHeaderState("投标中", "工单正在投标中，请选择投标人", R.mipmap.icon_bigbig_coustomer_warn_wait)
                    showBottomThreeButtons()
                    val left = tvBottomLeftOperate
                    left.isEnabled = true
                    left.text = "取消工单"
                    setBottomTextStyle(left, 1f, Gravity.START or Gravity.CENTER, R.color.tab_red, 0, 0)
                    left.click { ShowCancelReasonDialog3(respData, this).invoke(it) }

                    val middle = tvBottomMiddleOperate
                    middle.isEnabled = false
                    // The middle button is disabled and only serves as a label showing
                    // tenderCount.
                    middle.text = "已投标：${respData.tenderCount}人"
                    setBottomTextStyle(middle, 1f, Gravity.END or Gravity.CENTER, R.color.tab_red, 10, 0)

                    val right = tvBottomRightOperate
                    right.isEnabled = true
                    right.text = "选择投标人"
                    right.click {
                        // Opens bidder selection with both the job number and the job id.
                        AnkoInternals.internalStartActivity(this, ActSelectBidder::class.java, arrayOf("id" to respData.jobNo, "jobId" to jobId))
                    }
                } else if (jobType == 6) {
                    // showWorkDetailData hides the coupon row on every bind, and only this branch
                    // shows it again. A null sendDesposit leaves the coupon text unchanged.
                    idClCoupon.visibility = View.VISIBLE
                    if (respData.sendDesposit != null) {
                        if (respData.sendDesposit.usableCouponCount > 0) {
                            tvCoupon.text = "${respData.sendDesposit.usableCouponCount}张可用"
                        } else {
                            tvCoupon.text = "暂无可用"
                        }
                    }
                    // isIsProject chooses between two to-pay messages; the icon is the same for
                    // both.
                    if (respData.job.isIsProject) {
                        setHeaderState("待支付", "您的工单已通过审核，快修为您匹配了服务站，请尽快支付押金", R.mipmap.icon_bigbig_coustomer_warn_money)
                    } else {
                        setHeaderState("待支付", "工单押金尚未支付", R.mipmap.icon_bigbig_coustomer_warn_money)
                    }
                    showBottomThreeButtons()
                    val left = tvBottomLeftOperate
                    setBottomTextStyle(left, 1f, Gravity.START or Gravity.CENTER, R.color.tab_red, 0, 0)
                    left.isEnabled = true
                    left.text = "取消工单"
                    left.click { ShowCancelReasonDialog4(respData, this).invoke(it) }
                    val middle = tvBottomMiddleOperate
                    setBottomTextStyle(middle, 1f, Gravity.CENTER, R.color.color_333333, 0, 0)
                    // The total falls back to "0" when there is no deposit info. The colour span
                    // starts at index 3, skipping the three-character "总计：" label, and ends at
                    // length - 1.
                    val totalText = "总计：${MoneyFormat.formatMoney(respData.sendDesposit?.realDepositAmount ?: "0")}"
                    middle.text = StringUtils.createColorSpan(totalText, ResourceUtils.getColor(R.color.tab_red), 3, totalText.length - 1)

                    val right = tvBottomRightOperate
                    right.text = "去支付"
                    right.click {
                        // Paying first asks the presenter for the discounted amount, passing
                        // eventId as the chosen coupon (0 if none was picked).
                        // showAfterDiscountAmount then rewrites the coupon and total text.
                        presenter?.calcAfterDiscountAmount("0", jobId, eventId)
                    }
                }
            }
            //确认汇款
            21 -> {
                setHeaderState("审核中", "快修正在确认您的汇款信息，还请稍后。", R.mipmap.icon_bigbig_coustomer_warn_wait)
                hideBottomBar()
            }
            //匹配中
            30 -> {
                // jobType 8 shows a waiting header with no buttons; other types get the countdown
                // bar with cancel and add-deposit.
                if (jobType == 8) {
                    setHeaderState("匹配中", "已分配服务站，等待对方承接", R.mipmap.icon_bigbig_coustomer_warn_wait)
                    hideBottomBar()
                } else {
                    // releaseDate falls back to "0" when job or its date is null; DateUtils2
                    // parses whatever string is given.
                    val releaseDate = respData.job?.releaseDate ?: "0"
                    // The elapsed time since release is compared with the response window to pick
                    // the message. With a 4-hour window, responseMillis = 4 * 3600 * 1000 =
                    // 14,400,000. A job released 5 hours ago gets the fixed 4-hour text instead of
                    // the configured hours.
                    val waitTime = System.currentTimeMillis() - DateUtils2.parseDateTimeToMillis(releaseDate)
                    val responseMillis = (responseTime * 3600 * 1000).toLong()
                    setHeaderState("匹配中",
                            if (waitTime > responseMillis) "正在为您匹配服务站和工程师。快修承诺4小时响应，请耐心等候"
                            else "正在为您匹配服务站和工程师。快修承诺" + responseTime + "小时响应，请耐心等候。",
                            R.mipmap.icon_bigbig_coustomer_warn_wait)
                    showBottomCountDown()
                    val left = tvBottomLeftOperate
                    // Weight 1.3 on cancel against 1 on add-deposit gives the left button the
                    // larger share next to the timer.
                    setBottomTextStyle(left, 1.3f, Gravity.START or Gravity.CENTER, R.color.tab_red, 0, 0)
                    left.isEnabled = true
                    left.text = "取消工单"
                    left.click { ShowCancelReasonDialog5(respData, this).invoke(it) }
                    val middle = tvBottomMiddleOperate
                    middle.visibility = View.VISIBLE
                    setBottomTextStyle(middle, 1f, Gravity.CENTER, R.color.tab_red, 0, 0)
                    middle.isEnabled = true
                    middle.text = "追加押金"
                    middle.click {
                        showPayDepositDialog()
                    }
                    try {
                        // Remaining time = release time + response window - now. For example, a
                        // job released 1 hour ago with a 4-hour window has 3 hours left. The first
                        // three entries from splitMillisToClock feed the countdown view. Any
                        // exception from parsing or splitting is reported and the timer is
                        // stopped, so the rest of the screen still binds.
                        val hourMinSecondByStrArr = DateUtils2.splitMillisToClock(DateUtils2.parseDateTimeToMillis(releaseDate) + responseMillis - System.currentTimeMillis())
                        viewCountDownBottom.setTime(hourMinSecondByStrArr[0], hourMinSecondByStrArr[1], hourMinSecondByStrArr[2]).start()
                    } catch (e: Exception) {
                        AnalyticsUtils.reportError(this, e.fillInStackTrace())
                        viewCountDownBottom.stop()
                    }
                }
            }
            //签约中
            31 -> {
                // jobType 8 again shows a header only. Other types keep an add-deposit button
                // while the receiving side assigns an engineer.
                if (jobType == 8) {
                    setHeaderState("匹配中", "已成功分配工单\n\r等待接单方分配工程师", R.mipmap.icon_bigbig_pay_deposit)
                    hideBottomBar()
                } else {
                    setHeaderState("签约中", "您已支付押金。\n\r接单方正在指派工程师......", R.mipmap.icon_bigbig_coustomer_warn_wait)
                    showBottomLeftOnly()
                    val left = tvBottomLeftOperate
                    setBottomTextStyle(left, 1f, Gravity.CENTER, R.color.tab_red, 0, 0)
                    left.isEnabled = true
                    left.text = "追加押金"
                    left.click {
                        showPayDepositDialog()
                    }
                }
            }
            //未匹配到服务站
            32 -> {
                setHeaderState("匹配中", "抱歉，该工单尚未匹配到合适的服务站，已为您转至快修后台处理。您可取消工单，或联系400客服。", R.mipmap.icon_bigbig_coustomer_warn_wait)
                showBottomCountDown()
                val left = tvBottomLeftOperate
                setBottomTextStyle(left, 1.3f, Gravity.START or Gravity.CENTER, R.color.tab_red, 0, 0)
                left.isEnabled = true
                left.text = "取消工单"
                left.click { ShowCancelReasonDialog6(respData, this).invoke(it) }
                val middle = tvBottomMiddleOperate
                middle.visibility = View.VISIBLE
                setBottomTextStyle(middle, 1f, Gravity.CENTER, R.color.tab_red, 0, 0)
                middle.isEnabled = true
                middle.text = "追加押金"
                middle.click {
                    showPayDepositDialog()
                }
                val releaseDate = respData.job?.releaseDate ?: "0"
                try {
                    // Same window arithmetic as step 30: release time + responseTime hours - now.
                    // If it fails, the timer is stopped and the error reported.
                    val hourMinSecondByStrArr = DateUtils2.splitMillisToClock(DateUtils2.parseDateTimeToMillis(releaseDate)
                            + responseTime * 3600 * 1000 - System.currentTimeMillis())
                    viewCountDownBottom.setTime(hourMinSecondByStrArr[0], hourMinSecondByStrArr[1], hourMinSecondByStrArr[2]).start()
                } catch (e: Exception) {
                    viewCountDownBottom.stop()
                    AnalyticsUtils.reportError(this, e.fillInStackTrace())
                }
            }
            //待分配工单
            33 -> {
                setHeaderState("匹配中", "您已成功发布工单\n\r请分配工单", R.mipmap.icon_work_detail_progress_shou)
                showBottomLeftAndRight()
                val left = tvBottomLeftOperate
                // Cancel takes weight 2 beside the assign button, which opens ActDistributionOne
                // with only the job id.
                setBottomTextStyle(left, 2f, Gravity.START or Gravity.CENTER, R.color.tab_red, 0, 0)
                left.isEnabled = true
                left.text = "取消工单"
                left.click { ShowCancelReasonDialog7(respData, this).invoke(it) }
                val right = tvBottomRightOperate
                right.text = "分配工单"
                right.click {
                    AnkoInternals.internalStartActivity(this, ActDistributionOne::class.java, arrayOf("id" to jobId))
                }
            }
            //服务中
            40 -> {
                showInServiceState(jobType, "分配工程师完成，等待工程师出发")
            }
            41 -> {
                showInServiceState(jobType, "工程师已下载服务单，等待工程师出发")
            }
            42 -> {
                showInServiceState(jobType, "工程师已出发，等待工程师到达现场")
            }
            43 -> {
                showInServiceState(jobType, "工程师已到达现场，等待确认任务")
            }
            44 -> {
                showInServiceState(jobType, "工程师已确认任务，开始服务")
            }
            45 -> {
                showInServiceState(jobType, "现场服务已完成，等待接单方上传服务报告。")
            }
            46 -> {
                showInServiceState(jobType, "等待工程师出发")
            }
            //服务报告审核中
            50 -> {
                setHeaderState("服务完成", "服务报告正在审核中", R.mipmap.icon_bigbig_coustomer_warn_wait)
                hideBottomBar()
            }
            //付款中
            51 -> {
                setHeaderState("付款中", "工程师的现场服务已经完成，请尽快确认，并付款", R.mipmap.icon_bigbig_coustomer_warn_money)
                showBottomLeftAndRight()
                val textView = tvBottomLeftOperate
                // The left button is a disabled amount label aligned to the bottom end, with right
                // and bottom margins of 16 and 6. It is filled only when amountInfo is non-null.
                setBottomTextStyle(textView, 2f, Gravity.END or Gravity.BOTTOM, R.color.color_333333, 16, 6)
                textView.isEnabled = false
                with(respData.amountInfo) {
                    if (this != null) {
                        // A differStatus other than 0 or 2 uses the refund format, and 0 or 2 uses
                        // the pay format, both with tobePayAmount. The highlight starts at the
                        // first "¥", so both format strings need that sign.
                        val costTag = if (differStatus != 0 && differStatus != 2) {
                            String.format(ResourceUtils.getString2(R.string.format_return_total_cost), MoneyFormat.formatAmount(tobePayAmount))
                        } else {
                            String.format(ResourceUtils.getString2(R.string.format_pay_total_cost), MoneyFormat.formatAmount(tobePayAmount))
                        }
                        textView.text = StringUtils.createColorSpan(costTag, ResourceUtils.getColor(R.color.color_f75959),
                                costTag.indexOf("¥"), costTag.length - 1)
                    }
                }
                val right = tvBottomRightOperate
                right.text = "同意"
                // "同意" (agree) passes the click to EvaluateOrPayClick with the response and this
                // activity.
                right.click { EvaluateOrPayClick(respData, this).invoke(it) }
            }
            //确认服务报告
            52 -> {
                setHeaderState("服务中", "工程师的现场服务已经完成\n\r请确认服务报告", R.mipmap.icon_work_detail_progress_confirm)
                showBottomLeftAndRight()
                val textView = tvBottomLeftOperate
                setBottomTextStyle(textView, 2f, Gravity.CENTER, R.color.tab_red, 0, 0)
                textView.isEnabled = false
                textView.text = ""
                val right = tvBottomRightOperate
                right.text = "确认"
                // Confirming asks again in a CommonDialog. Only its right button acts, calling
                // loadJobByNo with the job number.
                right.click {
                    CommonDialog.newInstance("是否确认服务报告")
                            .setShowTitleWarn(false)
                            .addLeftButton(ResourceUtils.getString2(R.string.cancel), null)
                            .addRightButton(ResourceUtils.getString2(R.string.text_confirm), ResourceUtils.getColor(R.color.tab_red), View.OnClickListener {
                                presenter?.loadJobByNo(respData.jobNo)
                            })
                            .show(supportFragmentManager)
                }
            }
            //评价
            60 -> {
                setHeaderState("评价", "您已成功付款。请评价此次服务", R.mipmap.icon_bigbig_comment)
                showBottomLeftAndRight()
                val leftOperate = tvBottomLeftOperate
                // The left side is a disabled hint label in grey, not a button.
                leftOperate.isEnabled = false
                leftOperate.text = "您的评价有助于我们改进服务"
                setBottomTextStyle(leftOperate, 2f, Gravity.END or Gravity.BOTTOM, R.color.color_999999, 16, 6)
                tvBottomRightOperate.apply {
                    text = "评价"
                    onClick {
                    }
                }
            }
            //已完成
            70 -> {
                setHeaderState("完成", "恭喜您！服务已完成", R.mipmap.icon_bigbig_finish)
                showBottomLeftAndRight()
                val textView = tvBottomLeftOperate
                textView.isEnabled = false
                textView.text = "一键下载所有工单资料"
                setBottomTextStyle(textView, 2f, Gravity.END or Gravity.BOTTOM, R.color.color_999999, 16, 6)

                val right = tvBottomRightOperate
                right.text = "下载"
                // Download requests read and write storage permissions with the storage rationale
                // text, passing an UpdateJobTitleAction built from this activity and the response.
                right.click {
                    SystemPermissionUtil.requestPermission(this,
                            arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"),
                            ResourceUtils.getString2(R.string.text_storage),
                            UpdateJobTitleAction(this, respData))
                }
            }
            //已终止
            71 -> {
                setHeaderState("已终止", "该工单已终止", R.mipmap.icon_bigbig_stop)
                hideBottomBar()
            }
            //终止结算
            80 -> {
                setHeaderState("付款中", "快修客服已协调终止结算，请查看并结算", R.mipmap.icon_bigbig_coustomer_warn_money)
                showBottomLeftAndRight()
                val textView = tvBottomLeftOperate
                setBottomTextStyle(textView, 2f, Gravity.END or Gravity.BOTTOM, R.color.color_333333, 16, 6)
                textView.isEnabled = false
                // Mirrors step 51, but reads terminationSettle and its differAmount.
                with(respData.terminationSettle) {
                    if (this != null) {
                        val costTag = if (differStatus != 0 && differStatus != 2) {
                            String.format(ResourceUtils.getString2(R.string.format_return_total_cost), MoneyFormat.formatAmount(differAmount))
                        } else {
                            String.format(ResourceUtils.getString2(R.string.format_pay_total_cost), MoneyFormat.formatAmount(differAmount))
                        }
                        textView.text = StringUtils.createColorSpan(costTag, ResourceUtils.getColor(R.color.color_f75959),
                                costTag.indexOf("¥"), costTag.length - 1)
                    }
                }
                val right = tvBottomRightOperate
                right.text = "同意"
                // "同意" (agree) passes the click to TerminationSettlePayClick with the response and
                // this activity.
                right.click { TerminationSettlePayClick(respData, this).invoke(it) }
            }
            //已取消
            90 -> {
                setHeaderState("已取消", "该工单已取消", R.mipmap.icon_bigbig_coustomer_warn)
                hideBottomBar()
                // A cancelled job also stops any countdown that an earlier step 30 or 32 bind
                // started.
                if (viewCountDownBottom != null) {
                    viewCountDownBottom?.stop()
                }
            }
            //已关闭
            100 -> {
                setHeaderState("已关闭", "该工单已关闭", R.mipmap.icon_bigbig_stop)
                hideBottomBar()
            }
            else -> {

            }
        }
    }

    /**
     * Hides both the button row and the countdown container. Steps without actions and failed
     * loads use it.
     */
    private fun hideBottomBar() {
        idLlBottom.visibility = View.GONE
        clCountDownBottom.visibility = View.GONE
    }

    /**
     * Handles taps on views inside rows, chosen by view id. Each call branch reads the row at
     * position from adapter.data and acts only when the row has the expected type and a non-empty
     * phone; it then opens CallPhoneDialog, whose success listener passes the number to a dial
     * helper. An empty data list is checked before indexing.
     */
    private fun onItemChildClick(parent: ViewGroup?, view: View, position: Int) {
        when (view.id) {
            R.id.iv_work_detail_header_child_call_phone -> {
                if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
                    val bean = adapter.data[position] as BaseWorkDetailItemBean
                    if (bean is WorkDetailItemKeyValueBean) {
                        if (!StringUtils.isEmpty(bean.phoneNum)) {
                            // The non-empty check above is what allows phoneNum!! here; isLongTime
                            // is passed through to the dialog.
                            CallPhoneDialog.newInstance(bean.phoneNum!!, jobId, bean.isLongTime)
                                    .setSuccessListener { dialCallPhone(it) }
                                    .show(supportFragmentManager)
                        }
                    }
                }
            }
            R.id.tvMapCallPhone -> {
                if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
                    val bean = adapter.data[position] as BaseWorkDetailItemBean
                    if (bean is WorkDetailItemNewProgressTitleBean) {
                        // Progress engineer title rows dial their own phone and always pass false
                        // for the long-time flag.
                        if (!StringUtils.isEmpty(bean.phone)) {
                            CallPhoneDialog.newInstance(bean.phone, jobId, false)
                                    .setSuccessListener { dialMapPhone(it) }
                                    .show(supportFragmentManager)
                        }
                    }
                }
            }
            R.id.tvMapCallPhone -> {
                if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
                    val bean = adapter.data[position] as BaseWorkDetailItemBean
                    if (bean is WorkDetailItemMapBean) {
                        // Map rows dial only the first engineer location, and only if it exists
                        // and has a phone.
                        if (!CollectionUtil.isCollectionEmpty(bean.engineerLocations) && bean.engineerLocations[0] != null) {
                            if (!StringUtils.isEmpty(bean.engineerLocations[0]!!.phone)) {
                                CallPhoneDialog.newInstance(bean.engineerLocations[0]!!.phone, jobId, false)
                                        .setSuccessListener { dialMapEngineerPhone(it) }
                                        .show(supportFragmentManager)
                            }
                        }
                    }
                }
            }
            //群聊
            R.id.tvMapGroupChat, R.id.tvMapGroupChatMap -> {
                // Group chat opens only with a non-empty group id, as chat type 2.
                if (!StringUtils.isEmpty(sendData?.easemobGroupId)) {
                    val intent = Intent(this, ActHuanXinChat::class.java)
                    intent.putExtra("userId", sendData?.easemobGroupId)
                    intent.putExtra("chatType", 2)
                    startActivity(intent)
                }
            }
            R.id.tv_recommend_bidder_bid -> {
                // Inviting a bidder needs confirmation. Only the right button calls inviteBidder
                // with the row position.
                CommonDialog.newInstance("是否邀请投标").setShowTitleWarn(false)
                        .addLeftButton(ResourceUtils.getString2(R.string.cancel), null)
                        .addRightButton(ResourceUtils.getString2(R.string.text_confirm), ResourceUtils.getColor(R.color.tab_red), View.OnClickListener {
                            inviteBidder(position, it)
                        })
                        .show(supportFragmentManager)
            }
            // Both the call icon and the name on the personal row start a call to that row's
            // phone.
            R.id.tv_work_detail_personal_call_receive, R.id.tv_work_detail_personal_name -> {
                if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
                    val bean = adapter.data[position] as BaseWorkDetailItemBean
                    if (bean is WorkDetailItemPersonalBean) {
                        if (!StringUtils.isEmpty(bean.phone)) {
                            CallPhoneDialog.newInstance(bean.phone!!, jobId, false)
                                    .setSuccessListener { dialPersonalPhone(it) }
                                    .show(supportFragmentManager)
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Reads the bidder at position through getItem and asks the presenter to query by job number
     * (empty before any load) and the bidder's userCode. userCode must be non-null here.
     */
    private fun inviteBidder(position: Int, view: View?) {
        if (adapter.getItem(position) != null) {
            val bean = adapter.getItem(position) as WorkDetailItemBidderBean
            val presenter = presenter
            presenter?.queryJobByNo(sendData?.jobNo ?: "", bean.userCode!!)
        }
    }

    private fun dialMapEngineerPhone(phone: String?) {
        DialogUtil.callPhoneDialog2(supportFragmentManager, phone)
    }

    private fun dialMapPhone(phone: String?) {
        DialogUtil.callPhoneDialog2(supportFragmentManager, phone)
    }

    private fun dialPersonalPhone(phone: String?) {
        DialogUtil.callPhoneDialog2(supportFragmentManager, phone)
    }

    /**
     * Cancel result: show any message as a toast, post MyEvent(13) to other subscribers, then
     * reload so the header and buttons show the new step. showPayMessage and showConfirmSuccess
     * follow the same order.
     */
    override fun showCancelMessage(msg: String?) {
        if (msg != null) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }
        EventBus.getDefault().post(MyEvent(13))
        presenter?.loadJobDetail(jobId)
    }

    override fun initPresenter(): WorkDetailSendPartyPresenter {
        return WorkDetailSendPartyPresenter()
    }

    /**
     * Opens the common pay screen with from 18 for the pay id the presenter returns.
     */
    override fun showPayId(payId: Int) {
        val bundle = Bundle()
        bundle.putInt("pay_id", payId)
        bundle.putInt("from", 18)
        launchActivity(ActCommonPay::class.java, bundle)
    }

    /**
     * Replaces the cached response used for ids and group chat; it does not rebind the header,
     * buttons or rows.
     */
    fun setSendData(it: WorkDetailSendRespBean.DataBean?) {
        sendData = it
    }

    /**
     * Forwards to showPayResult, so both entry points decide on the password the same way.
     */
    override fun showPayResultWithPassword(payId: Int, tag: String?, payPwd: String?) {
        showPayResult(payId, tag, payPwd)
    }

    override fun showPhoneResult(resultPhone: String) {
        DialogUtil.callPhoneDialog2(supportFragmentManager, resultPhone)
    }

    override fun showPayMessage(msg: String?) {
        if (msg != null) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }
        EventBus.getDefault().post(MyEvent(13))
        presenter?.loadJobDetail(jobId)
    }

    /**
     * Shows the coupon discount as a negative amount and replaces the total text. Both views are
     * looked up by id on each call.
     */
    override fun showAfterDiscountAmount(result: AfterDiscountAmountBean) {
        findViewById<TextView>(R.id.tvCoupon).text = "-${MoneyFormat.formatMoney(result.offAmount)}"
        findViewById<TextView>(R.id.tvBottomMiddleOperate).text = "总计：${MoneyFormat.formatMoney(result.totalAmount)}"
    }

    /**
     * The download dialog is a lateinit field created in initDefaultView, so this and
     * showDownloadLoading must not run earlier.
     */
    override fun hideDownloadLoading() {
        downLoadDialog.dismiss()
    }

    /**
     * Name under which this page is recorded for page statistics.
     */
    override fun getPageStatisticsName(): String? {
        return ResourceUtils.getString2(R.string.text_umeng_work_detail_send)
    }

    /**
     * Shows the save folder message as a toast, then asks FileOpenUtils to open the file's path.
     */
    override fun showUploadedFile(file: File) {
        Toast.makeText(this, ResourceUtils.getString2(R.string.text_download_file_dir), Toast.LENGTH_SHORT).show()
        FileOpenUtils.openFile(this, file.path)
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun showDownloadLoading() {
        downLoadDialog.show()
    }

    /**
     * Setup order: the job id is read before any load; the adapter and download dialog exist
     * before listeners and presenter callbacks use them; the header is added before the wrapper
     * adapter is attached; and the first load runs last, after the scroll listeners are in place.
     */
    override fun initDefaultView() {
        titlebar_title.text = ResourceUtils.getString2(R.string.text_live_detail)
        titlebar_left_btn.visibility = View.VISIBLE
        with(titlebar_right_btn) {
            text = "群聊"
            setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.mipmap.icon_chat_group_icon_white), null, null, null)
        }

        // A missing "id" extra leaves -1, which is then used for every request.
        jobId = intent.getIntExtra("id", -1)
        isObjectFlag = intent.getBooleanExtra("object", false)
        adapter = WorkDetailAdapter3(recyclerView)
        downLoadDialog = LoadingDialogBuilder.newInstance().setMessage(ResourceUtils.getString2(R.string.text_download)).createLoadingDialog(this)
        initEmptyLayout(emptyLayout)
        initVerticalRecyclerView(recyclerView)
        initRefreshLayout(refreshLayout, true, false, this, null)
        headerView = View.inflate(this, R.layout.item_work_detail_header, null)
        // Hides the header's own countdown block; countdowns on this screen use the bottom bar's
        // timer.
        headerView.findViewById<ConstraintLayout>(R.id.cl_count_down).visibility = View.GONE
        adapter.addHeaderView(headerView)
        // The RecyclerView shows the adapter's header-and-footer wrapper, which carries the header
        // view added just above.
        recyclerView.adapter = adapter.headerAndFooterAdapter
        // Reloading from the empty or error layout repeats the first load.
        emptyLayout.setReloadListener { presenter?.loadJobDetail(jobId) }
        initScrollListeners()
        presenter?.loadJobDetail(jobId)
    }

    /**
     * The left button closes the screen. The right button opens group chat with the cached group
     * id; showWorkDetailData makes that button visible only when the id is non-empty.
     */
    override fun initListener() {
        with(titlebar_left_btn) {
            onClick {
                finish()
            }
        }
        with(titlebar_right_btn) {
            //群聊
            onClick {
                val intent = Intent(this@ActWorkDetailSendParty, ActHuanXinChat::class.java)
                intent.putExtra("userId", sendData?.easemobGroupId)
                intent.putExtra("chatType", 2)
                startActivity(intent)
            }
        }
        adapter.setOnItemChildClickListener(::onItemChildClick)
        // Map marker and engineer title taps both call assignEngineer with the value the adapter
        // reports. Company and user ids fall back to 0 before any data has loaded.
        adapter.setMapMarkerClickListener { position ->
            presenter?.assignEngineer(jobId, position, sendData?.job?.pickJobCompanyId ?: 0, sendData?.job?.pickJobUserId ?: 0)
        }
        adapter.setMapEngineerTitleClickListener { presenter?.assignEngineer(jobId, it, sendData?.job?.pickJobCompanyId ?: 0, sendData?.job?.pickJobUserId ?: 0) }
        //弹窗选择优惠券
        idClCoupon.click {
            CouponSelectDialog.newInstance(jobId, 0, 1)
                    .show(supportFragmentManager)
        }
        // Row taps go to onAdapterItemClick, and taps on views inside rows go to onItemChildClick.
        adapter.setOnRVItemClickListener(::onAdapterItemClick)

    }

    override fun initStatusBar() {
        // The status bar uses the same red as the fully scrolled title bar.
        StatusBarUtils.setColor(this, resources.getColor(R.color.tab_red))
    }

    /**
     * Rebuilds only the rows after the presenter returns assignable users. The cached response
     * takes the new list and every row group is cleared and rebuilt; the header and bottom bar
     * keep their current state. Nothing happens if no job has loaded.
     */
    override fun showAssignUserList(result: List<WorkDetailSendRespBean.DataBean.AssignUserListBean>) {
        closeOpenItems.clear()
        hiddenItems.clear()
        reportItems.clear()
        costItems.clear()
        serviceReportItems.clear()
        assignItems.clear()

        if (sendData != null) {
            sendData!!.jobProgress.setAssignUserList(result)
            adapter.data = WorkDetailItemFactory.instance.buildSendItems(sendData!!, closeOpenItems,
                    hiddenItems, costItems, serviceReportItems, reportItems, depositItem, personalItem,
                    assignItems, budgetItem)
        }

    }

    override fun showConfirmSuccess(msg: String?) {
        if (msg != null) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }
        EventBus.getDefault().post(MyEvent(13))
        presenter?.loadJobDetail(jobId)
    }

    /**
     * Shows a non-null message as a toast and reports a non-null throwable; neither path stops the
     * refresh animation.
     */
    override fun loadDataError(msg: String?, e: Throwable?) {
        if (msg != null) {
            Toast.makeText(this, msg!!, Toast.LENGTH_SHORT).show()
        }
        if (e != null) {
            AnalyticsUtils.reportError(this, e)
        }
    }

    /**
     * Main bind after loadJobDetail: stop the refresh animation, fill the header, cache the
     * response, show chat if there is a group id, reset the coupon row, bind the step UI, then
     * clear every row group and rebuild the list. The groups are cleared before buildSendItems
     * receives them, so rows from the previous response do not stay in them.
     */
    override fun showWorkDetailData(respData: WorkDetailSendRespBean.DataBean) {
        refreshLayout.finishRefresh()
        with(respData.job) {
            if (this != null) {
                headerView.findViewById<TextView>(R.id.tv_work_detail_header_title).text = this.jobTitle
                headerView.findViewById<TextView>(R.id.tv_work_detail_header_address).text = this.address
            }
        }
        sendData = respData

        if (!StringUtils.isEmpty(respData.easemobGroupId)) {
            // Nothing here hides the chat button again, so once shown it stays visible after a
            // later response without a group id.
            titlebar_right_btn.visibility = View.VISIBLE
        }
        // Reset before bindJobStatus, which shows it again only for step 20 with jobType 6.
        idClCoupon.visibility = View.GONE
        bindJobStatus(respData)
        closeOpenItems.clear()
        hiddenItems.clear()
        reportItems.clear()
        costItems.clear()
        serviceReportItems.clear()
        assignItems.clear()
        adapter.data = WorkDetailItemFactory.instance.buildSendItems(respData, closeOpenItems,
                hiddenItems, costItems, serviceReportItems, reportItems, depositItem, personalItem,
                assignItems, budgetItem)
    }

    /**
     * When the presenter reports nothing to pay, the bottom bar is hidden.
     */
    override fun showNoPayNeeded() {
        hideBottomBar()
    }

    /**
     * Stops the countdown, destroys the adapter's map view, drops the scroll helper and empties
     * the row groups.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (viewCountDownBottom != null) {
            viewCountDownBottom.stop()
        }
        adapter.mapView?.onDestroy()
        recyclerHelper = null
        closeOpenItems.clear()
        hiddenItems.clear()
        reportItems.clear()
        costItems.clear()
        serviceReportItems.clear()
        assignItems.clear()
    }

    /**
     * Type 14 or 55 reloads the job. Type 90 stores the event id as the chosen coupon and asks the
     * presenter to apply it; only pull-to-refresh resets that coupon.
     */
    override fun onEvent(event: MyEvent?) {
        if (event != null) {
            when (event.type) {
                14, 55 -> {
                    presenter?.loadJobDetail(jobId)
                }
                90 -> {
                    eventId = event.id
                    presenter?.selectCoupon(event.id, jobId)
                }
                else -> {

                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Forwards pause to the adapter's map view, if one exists, so it follows the activity
        // lifecycle.
        adapter.mapView?.onPause()
    }

    /**
     * Pull-to-refresh clears the chosen coupon before reloading, unlike the event and empty-layout
     * reloads.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        eventId = 0
        presenter?.loadJobDetail(jobId)
    }

    override fun onResume() {
        super.onResume()
        // Forwards resume to the adapter's map view, if one exists.
        adapter.mapView?.onResume()
    }

    /**
     * Lets other code read the id this screen loaded, -1 if none was passed.
     */
    fun getJobId() = jobId

    fun getSendData(): WorkDetailSendRespBean.DataBean? {
        return sendData
    }

    override fun showContentView() {
        showEmptyLayoutContent()
    }

    /**
     * A failed load stops the refresh animation, hides the bottom bar so no earlier step's buttons
     * remain, and shows the error layout.
     */
    override fun showFailedView(throwable: String) {
        refreshLayout.finishRefresh()
        hideBottomBar()
        showEmptyLayoutError()
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun showLoadingView() {
        showEmptyLayoutLoading()
    }

    override fun showPayResult(payId: Int, msg: String?, payPwd: String?) {
        // An empty payPwd sends the user to ActCommonPay with from 19. Otherwise the message is
        // shown as a toast, MyEvent(13) is posted and the job reloads.
        if (StringUtils.isEmpty(payPwd)) {
            val bundle = Bundle()
            bundle.putInt("pay_id", payId)
            bundle.putInt("from", 19)
            launchActivity(ActCommonPay::class.java, bundle)
        } else {
            if (msg != null) {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
            }
            EventBus.getDefault().post(MyEvent(13))
            presenter?.loadJobDetail(jobId)
        }
    }

    /**
     * Agree-to-pay flow. It marks the cached response as evaluated; then differStatus 2 pays at
     * once with an empty password, and any other status asks for the password first. Nothing is
     * paid when there is no cached response or amountInfo.
     */
    override fun showSubmitMessage() {
        if (sendData != null) {
            sendData!!.setEvaluate(true)
        }
        with(sendData) {
            if (this != null) {
                with(amountInfo) {
                    if (this != null) {
                        if (this!!.differStatus == 2) {
                            presenter?.confirmPayJob(jobId, "")
                        } else {
                            PasswordInputDialog.newInstance().setOnPayListener {
                                payWithPassword(it)
                            }.show(supportFragmentManager)
                        }
                    }
                }
            }
        }


    }

    override fun showEmptyView() {
        // An empty result stops the refresh animation before switching to the empty layout.
        refreshLayout.finishRefresh()
        showEmptyLayoutEmpty()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_work_detail_send_party
    }

    /**
     * Opts into event-bus delivery so that onEvent receives MyEvent posts.
     */
    override fun useEventBus(): Boolean {
        return true
    }
}
