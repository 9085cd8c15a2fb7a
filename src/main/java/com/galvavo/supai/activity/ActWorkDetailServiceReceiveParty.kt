/*
 * Shows one service job to the party that received it and lets that party act on it.
 * initDefaultView reads the job id from the intent, builds the adapter with an inflated header and
 * asks the presenter for the job. The presenter answers through showWorkInfo, which stores
 * detailData, rebuilds the row list through WorkDetailItemFactory and calls initData; there the
 * job step string sets the header text and up to three bottom buttons. Row taps go to
 * handleItemClick and onChildClick, which fold sections in and out of the adapter data, open
 * follow-up screens or start phone calls. The service-sheet download runs through downLoadDialog,
 * the presenter's download callbacks and a notification that can reopen this screen with the
 * report templates.
 */
package com.galvavo.supai.activity

import android.app.Dialog
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.action.LocationHelper
import com.galvavo.supai.adapter.WorkDetailAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.WorkDetailServiceReceivePartyContract
import com.galvavo.supai.model.BaseWorkDetailItemBean
import com.galvavo.supai.model.FileListBean
import com.galvavo.supai.model.WorkDetailItemIncomeBean
import com.galvavo.supai.model.WorkDetailItemNewProgressBean
import com.galvavo.supai.model.WorkDetailItemNewProgressTitleBean
import com.galvavo.supai.model.WorkDetailItemServiceProgressBean
import com.galvavo.supai.model.WorkDetailServiceReceiveRespBean
import com.galvavo.supai.presenter.WorkDetailServiceReceivePartyPresenter
import com.galvavo.supai.utils.NotificationHelper
import com.galvavo.supai.utils.RecyclerScrollHelper
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.view.CountDownTimerView
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.view.dialog.DialogUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import android.Manifest
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvavo.supai.common.SystemPermissionUtil
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.CancelJobReasonDialog
import org.jetbrains.anko.internals.AnkoInternals
import android.widget.Toast
import com.galvavo.supai.chat.ui.ActHuanXinChat
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.WorkDetailItemCostBean
import com.galvavo.supai.model.WorkDetailItemCostBillBean
import com.galvavo.supai.model.WorkDetailItemKeyValueBean
import com.galvavo.supai.model.WorkDetailItemMapBean
import com.galvavo.supai.model.WorkDetailItemPersonalBean
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.WorkDetailItemFactory
import com.galvavo.supai.view.dialog.CallPhoneDialog
import com.galvavo.supai.view.dialog.ServiceReportNewDialog
import com.ypy.eventbus.EventBus
import com.galvavo.supai.extend.onSingleClick
import com.galvavo.supai.model.WorkDetailSendRespBean
import com.galvavo.supai.utils.FileOpenUtils
import com.galvavo.supai.utils.LoadingDialogBuilder
import com.galvavo.supai.utils.StatusBarUtils
import com.galvavo.supai.view.dialog.WorkDetailDownloadDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.io.File
import kotlinx.android.synthetic.main.item_work_detail_header.view.*
import org.jetbrains.anko.toast
import com.galvavo.supai.baselib.widget.EmptyLayout
import kotlinx.android.synthetic.main.act_work_detail_service_receive_party.*

// The pieces name these callbacks by their role; the classes that hold them stand beside this file.
private typealias DownloadConfirmClick = ActWorkDetailServiceReceivePartyFileSubmit
/**
 * Each alias is built with this activity as an argument. DownloadServiceFormPermissionCallback is
 * the grant callback passed to SystemPermissionUtil.requestPermission by each "下载服务单" button in
 * initData, and it takes only the activity.
 */
private typealias DownloadServiceFormPermissionCallback = ActWorkDetailServiceReceivePartyListActionFirst
/**
 * Used by the "6.0" step's "下载" button only, and it also receives the jobDetail of the render that
 * created it, so it works on the job data as it was when the button was set up.
 */
private typealias DownloadAllDocsPermissionCallback = ActWorkDetailServiceReceivePartyTitleUpdate

/**
 * 工单详情（接单方）
 *
 * Detail screen for the receiving side of a service job. The presenter loads the job and calls
 * back into the view methods below, and most of those callbacks end by reloading the job through
 * confirmServiceReceive or loadJobDetail.
 */
class ActWorkDetailServiceReceiveParty : BaseKtActivity<WorkDetailServiceReceivePartyContract.WorkDetailServiceReceivePartyView,
        WorkDetailServiceReceivePartyPresenter>(), WorkDetailServiceReceivePartyContract.WorkDetailServiceReceivePartyView,
        OnRefreshListener {

    /**
     * Stays -1 until initDefaultView reads the "id" extra, and stays -1 if that extra is missing.
     * It is then passed to every presenter call and to every screen this activity opens for the
     * job.
     */
    private var workId = -1

    /**
     * Built in initDefaultView before any list callback can fire. handleItemClick and the tax
     * toggles in onChildClick dereference it with !!, so they must not run before that point.
     */
    private var adapter: WorkDetailAdapter? = null
    /**
     * Created in initChildViews around the RecyclerView and read by the scroll listener to get the
     * distance scrolled; onDestroy sets it back to null.
     */
    private var helper: RecyclerScrollHelper? = null
    /**
     * Holds the list header with the title, address, warning text, icon and countdown. initData
     * and updateHeader edit its children on each render, and releaseResources stops its countdown.
     */
    private var headerView: View? = null
    /**
     * The job's report template list. It comes from jobApplyOrder on each showWorkInfo or
     * showAssignUserList, or from the "OLD_OBJ" extra when a notification reopens the screen. It
     * is shown in ServiceReportNewDialog, put into the notification intent and passed to the
     * submit and upload calls.
     */
    private var fileList: ArrayList<FileListBean>? = null
    /**
     * Set by showWorkInfo before initData runs, because initData reads isHasSubmitReportBtn,
     * jobPlatform and isProjectJob from it. It is also settable from outside through setWorkInfo,
     * which stores the value without redrawing anything.
     */
    var detailData: WorkDetailServiceReceiveRespBean.DataBean? = null
    /**
     * Read from the "object" extra and written back into the notification intent, so the flag
     * survives when the screen is reopened from a notification.
     */
    private var hasObject = false
    private lateinit var locationHelper: LocationHelper
    /**
     * Height of the header image in pixels, scaled from a 750-wide design with 300 rows. With
     * integer arithmetic on a 1080-wide screen: 1080 * 300 = 324000, / 750 = 432. The scroll
     * listener fades the title bar in over this many pixels.
     */
    private val imageHeight = PboApplication.SCREEN_WIDTH * 300 / 750

    /**
     * The four lists below are cleared and handed to buildReceiveItems on every rebuild.
     * handleItemClick then inserts or removes their elements in the adapter data to expand or
     * collapse a section, so after a rebuild they must hold the same objects that sit in the
     * adapter.
     */
    private var baseItems = ArrayList<BaseWorkDetailItemBean>()
    private var costItems = ArrayList<BaseWorkDetailItemBean>()
    private var costItems2 = ArrayList<BaseWorkDetailItemBean>()
    /**
     * Rows under the service report title; the report section toggle inserts them right below that
     * title.
     */
    private var extraItems = ArrayList<BaseWorkDetailItemBean>()
    /**
     * A single income row, created once and reused across rebuilds. The budget-cost title row
     * inserts it directly below itself or removes it, and the check uses contains on this same
     * instance.
     */
    private var incomeItem: WorkDetailItemIncomeBean = WorkDetailItemIncomeBean(BaseWorkDetailItemBean.TYPE_RECEIVE_INCOME)

    /**
     * Assigned only inside the location-permission grant callback, and only for role level 1.
     * onDestroy checks isInitialized before stopLocation, because for other roles or a denied
     * permission it is never set.
     */
    private lateinit var mLocationAction: LocationHelper

    /**
     * Loading dialog for the service-sheet download. It is created in initDefaultView before the
     * first presenter request, shown by showEmptyAction and showCancelled, and dismissed by
     * showSubmitProgress, showDownloadError and showJobFinished.
     */
    private lateinit var downLoadDialog : Dialog

    /** Read by the callback classes of this screen (ActWorkDetailServiceReceiveParty*). */
    fun getWorkId(): Int = workId

    /**
     * Returns the fileList field itself, or null when no job data or extra has set it.
     */
    fun getOldObjList(): ArrayList<FileListBean>? = fileList

    /**
     * Static helpers that take the activity as a parameter and reach its private fields through
     * that reference rather than through an implicit this.
     */
    companion object {
        /**
         * Handles a tap on a whole list row, branching on the row's itemType. Section titles
         * toggle their cached lists in and out of the adapter data: openStatus becomes 1 when the
         * rows are added and 2 when they are removed, and each toggle then redraws the whole list.
         * Progress rows open the on-site or leave confirmation screens, and the close-type
         * progress title asks the presenter to assign the row's engineer.
         */
        private fun handleItemClick(
            party: ActWorkDetailServiceReceiveParty,
            group: ViewGroup,
            view: View,
            position: Int
        ) {
            // A null item, such as a position the adapter does not resolve, makes the whole tap a
            // no-op.
            val item = party.adapter?.getItem(position)
            if (item != null) {
                if (item.itemType == BaseWorkDetailItemBean.TYPE_COMMON_TITLE_BUDGET_COST) {
                    // The income row only toggles when jobPlatform equals 5 and the job is not a
                    // project job. For other jobs a tap on this title changes nothing. The !!
                    // means isProjectJob must be non-null whenever jobPlatform is 5.
                    if (party.detailData?.jobStatusInfo?.jobPlatform == 5 &&
                        !party.detailData?.jobStatusInfo?.isProjectJob!!) {
                        party.adapter!!.let {
                            val fatherInfo = item as BaseWorkDetailItemBean
                            // Presence of the shared incomeItem decides the direction. If it is in
                            // the data it is removed; if not, it is inserted at position + 1,
                            // right under the tapped title.
                            if (it.data.contains(party.incomeItem)) {
                                fatherInfo.openStatus = 2
                                it.data.remove(party.incomeItem)
                            } else {
                                fatherInfo.openStatus = 1
                                it.data.add(position + 1, party.incomeItem)
                            }
                            // A full data-set refresh rather than an item-range notify, so
                            // openStatus and every shifted position get redrawn together.
                            it.notifyDataSetChangedWrapper()
                        }
                    }
                } else if (item.itemType == BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS) {
                    item as WorkDetailItemNewProgressBean
                    // Only rows with progressStatus 1 respond. Of those, only stepNum 9 and 19
                    // open a screen, and both pass the job id as "id" and the row's progressId as
                    // "object".
                    if (item.progressStatus == 1) {
                        if (item.stepNum == 9) {
                            party.startActivity<ActConfirmLiveInfo>(
                                "id" to party.workId, "object" to item.progressId)
                        } else if (item.stepNum == 19) {
                            party.startActivity<ActLeaveConfirmInfo>(
                                "id" to party.workId, "object" to item.progressId)
                        }
                    }
                } else if (item.itemType == BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS_CLOSE) {
                    item as WorkDetailItemNewProgressTitleBean
                    // Same presenter call that the map marker and map engineer title listeners
                    // make, here fed with the engineerId stored on the row.
                    party.presenter?.assignEngineer(party.workId, item.engineerId)
                } else if (item.itemType == BaseWorkDetailItemBean.TYPE_SERVICE_PROGRESS) {
                    item as WorkDetailItemServiceProgressBean
                    // Legacy progress rows open a screen only when flagged IS_RED and on step 9 or
                    // 19. Unlike the new-progress rows above, the screens are started without
                    // extras.
                    if ((item.stepNumber == 9 || item.stepNumber == 19)
                        && item.isSelect == WorkDetailItemServiceProgressBean.IS_RED) {
                        if (item.stepNumber == 9) {
                            party.startActivity<ActConfirmLiveInfo>()
                        } else {
                            party.startActivity<ActLeaveConfirmInfo>()
                        }
                    }
                } else if (item.itemType == BaseWorkDetailItemBean.TYPE_BASE_CLOSE_OPEN) {

                    party.adapter!!.let {
                        // containsAll on an empty baseItems is true, so with no base rows a tap
                        // only sets openStatus to 2. Otherwise the rows go in at position itself,
                        // so they land above the tapped row. Example: the toggle is at 3 with 4
                        // base rows, so the rows fill 3 to 6 and the toggle moves to 7.
                        if (it.data.containsAll(party.baseItems)) {
                            item.openStatus = 2
                            it.data.removeAll(party.baseItems)
                        } else {
                            item.openStatus = 1
                            it.data.addAll(position, party.baseItems)
                        }
                        it.notifyDataSetChangedWrapper()
                    }
                } else if (item.itemType == BaseWorkDetailItemBean.TYPE_COMMON_TITLE_SERVICE_PROGRESS) {
                    // Opens the progress map for this job; the "from" value 4 is passed as given.
                    party.startActivity<ActWorkDetailProgressMap>("id" to party.workId, "from" to 4)
                } else if (item.itemType == BaseWorkDetailItemBean.TYPE_COMMON_SERVICE_REPORT_TITLE) {
                    party.adapter!!.let {
                        item as BaseWorkDetailItemBean
                        // Report section toggle: extraItems are removed if all are already
                        // present, or else inserted right after the title at position + 1.
                        if (it.data.containsAll(party.extraItems)) {
                            item.openStatus = 2
                            it.data.removeAll(party.extraItems)
                        } else {
                            item.openStatus = 1
                            it.data.addAll(position + 1, party.extraItems)
                        }
                        it.notifyDataSetChangedWrapper()
                    }
                } else if (item.itemType == BaseWorkDetailItemBean.TYPE_COMMON_COST_TITLE) {
                    party.adapter!!.let {
                        item as BaseWorkDetailItemBean
                        // Cost section toggle, done the same way with costItems2. These are the
                        // same objects whose tax display the tvAllService and idTvServiceTaxShow
                        // buttons flip in onChildClick.
                        if (it.data.containsAll(party.costItems2)) {
                            item.openStatus = 2
                            it.data.removeAll(party.costItems2)
                        } else {
                            item.openStatus = 1
                            it.data.addAll(position + 1, party.costItems2)
                        }
                        it.notifyDataSetChangedWrapper()
                    }
                }
            }
        }

        /**
         * Right-button handler of the tax-authorisation reminder built in showWorkInfo. It asks
         * the presenter to refresh before dismissing, and the tapped view is not used.
         */
        private fun onConfirmDismiss(
            party: ActWorkDetailServiceReceiveParty,
            dialogRef: CommonDialog,
            view: View
        ) {
            party.presenter?.refreshWorkDetail()
            dialogRef.dismiss()
        }

        /**
         * Left-button handler of that reminder; it only closes the dialog.
         */
        private fun dismissDialog(dialogRef: CommonDialog, view: View) {
            dialogRef.dismiss()
        }

        /**
         * Success listener for the personal call and name taps in onChildClick. It hands the
         * confirmed number to the shared call dialog.
         */
        private fun callPhoneFirst(party: ActWorkDetailServiceReceiveParty, phone: String?) {
            DialogUtil.callPhoneDialog2(party.supportFragmentManager, phone)
        }

        /**
         * Success listener for the header key-value call icon in onChildClick; it uses the same
         * dialog call as callPhoneFirst.
         */
        private fun callPhoneSecond(party: ActWorkDetailServiceReceiveParty, phone: String?) {
            DialogUtil.callPhoneDialog2(party.supportFragmentManager, phone)
        }
    }

    /**
     * Wires the pull-to-refresh header and the scroll-driven title colour. initDefaultView calls
     * it after the adapter is attached, and helper must exist before the first onScrolled.
     */
    private fun initChildViews() {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        helper = RecyclerScrollHelper(recyclerView)
        // While the user drags the refresh header down, the title background bar is hidden at any
        // offset above 0. When the drag ends it reappears only once the header has returned to
        // offset 0, so it stays hidden while the header springs back.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnMultiListener(object : SimpleMultiListener() {
            override fun onHeaderMoving(
                header: RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                val title_bar_ground = findViewById<RelativeLayout>(R.id.title_bar_ground)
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

        // Top padding equal to the status bar height keeps the title bar content below the status
        // bar area.
        findViewById<FrameLayout>(R.id.fl_title).setPadding(0, PboApplication.STATUSBAR_HEIGHT, 0, 0)
        // Fade the title bar in while the list scrolls over the header image
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val fl_title = findViewById<FrameLayout>(R.id.fl_title)
                if (fl_title != null) {
                    // The scroll listener's dy is ignored; the distance comes from
                    // RecyclerScrollHelper, so the colour follows the absolute scroll offset and
                    // not the step size.
                    val firstPosition = helper!!.getScrollDistance()
                    val scrolledY = firstPosition
                    val percent = scrolledY * 1f / imageHeight
                    // Three bands of scrolledY. Below 2 px the bar is transparent. Below
                    // imageHeight it is tinted red with alpha percent * 255; with imageHeight 432
                    // and scrolledY 216, percent = 0.5 and alpha = 127. At imageHeight or above it
                    // is the solid tab_red resource.
                    if (scrolledY < 2) {
                        fl_title.setBackgroundColor(Color.TRANSPARENT)
                    } else if (scrolledY < imageHeight) {
                        fl_title.setBackgroundColor(Color.argb((Math.min((percent * 255).toInt(), 255)), 222, 43, 44))
                    } else {
                        fl_title.setBackgroundResource(R.color.tab_red)
                    }
                }
            }
        })
    }

    /**
     * The three show* helpers below make the bottom bar visible and choose which of its three
     * buttons take part. initData calls one of them and then sets text, style and click handling
     * on the buttons it uses.
     */
    private fun showLeftOperateOnly() {
        findViewById<LinearLayout>(R.id.idLlBottom).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvBottomLeftOperate).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvBottomMiddleOperate).visibility = View.GONE
        findViewById<TextView>(R.id.tvBottomRightOperate).visibility = View.GONE
    }

    /**
     * Makes all three buttons visible. initData uses this when isHasSubmitReportBtn is true and
     * then gives the left and middle buttons weight 1 each.
     */
    private fun showAllOperates() {
        findViewById<LinearLayout>(R.id.idLlBottom).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvBottomLeftOperate).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvBottomMiddleOperate).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvBottomRightOperate).visibility = View.VISIBLE
    }

    /**
     * Left and right only; the middle button is GONE, so it takes no share of the row's weight.
     */
    private fun showLeftRightOperates() {
        findViewById<LinearLayout>(R.id.idLlBottom).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvBottomLeftOperate).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvBottomMiddleOperate).visibility = View.GONE
        findViewById<TextView>(R.id.tvBottomRightOperate).visibility = View.VISIBLE
    }

    private lateinit var dialog: Dialog
    /**
     * Posts a notification through NotificationHelper. With isHaveIntent, tapping it reopens this
     * activity with from 3425, the job id, hasObject and fileList; initDefaultView checks that
     * same 3425 to show the report dialog. FLAG_UPDATE_CURRENT with the fixed request code 3425
     * makes a later call replace the extras of an earlier pending intent. Both callers pass
     * notifyId 1.
     */
    private fun showNotification(isHaveIntent: Boolean, title: String, content: String, notifyId: Int) {
        if (isHaveIntent) {
            val intent = Intent(this@ActWorkDetailServiceReceiveParty, ActWorkDetailServiceReceiveParty::class.java)
            intent.putExtra("from", 3425)
            intent.putExtra("id", workId)
            intent.putExtra("object", hasObject)
            intent.putParcelableArrayListExtra("OLD_OBJ", fileList)
            val mPendingIntent = PendingIntent.getActivity(
                this@ActWorkDetailServiceReceiveParty, 3425,
                intent, PendingIntent.FLAG_UPDATE_CURRENT)
            val notifyHelper = NotificationHelper(this)
            notifyHelper.setContentIntent(mPendingIntent).show(notifyId, title, content, R.mipmap.pbo_ic_launcher)
        } else {
            val notifyHelper = NotificationHelper(this)
            notifyHelper.show(notifyId, title, content, R.mipmap.pbo_ic_launcher)
        }
    }

    /**
     * Stops the header's countdown view if the header and the view exist. onDestroy calls it, and
     * so does the "1.0" step when the join date cannot be turned into a countdown.
     */
    private fun releaseResources() {
        this.headerView?.let {
            val countDownTimerView = it.findViewById<CountDownTimerView>(R.id.view_count_down)
            countDownTimerView?.let {
                it.stop()
            }
        }
    }

    /**
     * Turns the left bottom button into "工单变更". Tapping it opens ActWorkDetailChange with the job
     * id, type 2 and isproject 1 or 0. With isChangeViewAttr the button is first restyled to
     * weight 1, start-aligned and red.
     */
    private fun setWorkOrderChangeButton(isProject: Boolean,isChangeViewAttr: Boolean = false) {
        val tvBottomLeftOperate = findViewById<TextView>(R.id.tvBottomLeftOperate)
        if (isChangeViewAttr) {
            setTextViewStyle(tvBottomLeftOperate, 1f, Gravity.CENTER_VERTICAL or Gravity.START, R.color.tab_red, 0, 0)
        }
        tvBottomLeftOperate.isEnabled = true
        tvBottomLeftOperate.text = "工单变更"
        tvBottomLeftOperate.onClick {
            val b1 = Bundle()
            b1.putInt("id", workId)
            b1.putInt("type", 2)
            b1.putInt("isproject", if (isProject) 1 else 0)
            launchActivity(ActWorkDetailChange::class.java, b1)
        }
    }

    /**
     * Restyles one bottom button. The layout params must already exist and be
     * LinearLayout.LayoutParams, because the buttons sit in the idLlBottom LinearLayout; null
     * params throw the explicit NullPointerException. Weight, both margins (raw pixels), gravity
     * and text colour are written on every call, so the defaults also clear styling left by an
     * earlier render of another step.
     */
    private fun setTextViewStyle(textView: TextView, myWeight: Float, myGravity: Int, textColorResId: Int = R.color.tab_red,
                                 myRightMargin: Int = 0, myBottomMargin: Int = 0) {
        val layoutParams = (textView.layoutParams
            ?: throw NullPointerException("null cannot be cast to non-null type android.widget.LinearLayout.LayoutParams")) as LinearLayout.LayoutParams
        layoutParams.weight = myWeight
        layoutParams.rightMargin = myRightMargin
        layoutParams.bottomMargin = myBottomMargin
        textView.layoutParams = layoutParams
        textView.gravity = myGravity
        textView.setTextColor(ResourceUtils.getColor(textColorResId))
    }

    /**
     * Sets up the screen once, in order: title bar, notification extras, job id, adapter, download
     * dialog, empty and refresh layouts, header, list adapter, scroll wiring, then the first
     * confirmServiceReceive. The dialog and adapter are created before the load because the
     * presenter callbacks use both.
     */
    override fun initDefaultView() {
        titlebar_left_btn.visibility = View.VISIBLE
        titlebar_title.text = ResourceUtils.getString(R.string.text_live_detail)
        titlebar_right_btn.text = "群聊"
        titlebar_right_btn.setCompoundDrawablesWithIntrinsicBounds(
            ResourceUtils.getDrawable(R.mipmap.icon_chat_group_icon_white),
            null,
            null,
            null
        )
        // Show the report dialog when opened with a list of report template files
        if (intent.getIntExtra("from",-1)==3425){
            // The list arrives as a parcelable extra written by showNotification. An empty or
            // missing list shows no dialog.
            fileList=intent.getParcelableArrayListExtra("OLD_OBJ")
            if (!CollectionUtil.isCollectionEmpty(fileList)){
                ServiceReportNewDialog.newInstance(fileList).show(supportFragmentManager)
            }
        }
        workId = intent.getIntExtra("id", -1)
        hasObject = intent.getBooleanExtra("object", false)
        // The adapter gets the RecyclerView, but the view receives the adapter's
        // headerAndFooterAdapter wrapper further down, after the header is added.
        adapter = WorkDetailAdapter(recyclerView)

        // Created ahead of time so that later presenter callbacks can show or dismiss it without a
        // null check.
        downLoadDialog = LoadingDialogBuilder.newInstance().setMessage(ResourceUtils.getString(R.string.text_download)).createLoadingDialog(this)

        initEmptyLayout(emptyLayout)
        initVerticalRecyclerView(recyclerView)
        initRefreshLayout(
            refreshLayout,
            true,
            false,
            this,
            null
        )

        // Inflated without a parent and added as the adapter header. initData and updateHeader
        // reach its children by id on every render.
        headerView = View.inflate(this, R.layout.item_work_detail_header, null)
        headerView?.apply {
            // The countdown stays hidden until the "1.0" step on a non-6 platform shows it;
            // updateHeader hides it again for every other step.
            cl_count_down.visibility = View.GONE
            adapter!!.addHeaderView(this)
        }
        recyclerView.setAdapter(adapter!!.headerAndFooterAdapter)
        val party = this
        // The empty layout's retry button reloads through reloadData, the same
        // confirmServiceReceive call used for the first load.
        emptyLayout.setReloadListener {
            reloadData(it)
        }
        initChildViews()
        // First load. Its result comes back through showWorkInfo, or through showFailedView or
        // showEmptyView.
        presenter?.confirmServiceReceive(workId)

        // location
        if (UserRoles.getRoleLevel() == 1) {
            // Request location permission
            SystemPermissionUtil.requestPermission(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                ResourceUtils.getString(R.string.text_location),
                {
                    // A one-shot location request, so the callback reports at most one fix per
                    // screen opening. A null location is skipped. Latitude and longitude go to
                    // reportLocation as their Double.toString text.
                    mLocationAction = LocationHelper(this)
                    mLocationAction.setOnceLocation(true)
                    mLocationAction.setLocationCallback { location ->
                        location?.let {
                            val latitude = it.latitude
                            val longitude = it.longitude
                            presenter?.reportLocation(
                                workId,
                                latitude.toString(),
                                longitude.toString()
                            )
                        }
                    }
                    mLocationAction.startLocation()
                }
            )
        }
    }

    /**
     * Installs the click handlers. The adapter-based listeners use adapter?., so they are attached
     * only if the adapter has already been built.
     */
    override fun initListener() {
        titlebar_left_btn.onClick { finish() }
        // The group chat opens only when the job has a non-blank group id. showWorkInfo makes this
        // button visible under the same condition.
        titlebar_right_btn.onClick {
            if (!StringUtils.isBlankOrNull(detailData?.easemobGroupId)) {
                val intent = Intent(this@ActWorkDetailServiceReceiveParty, ActHuanXinChat::class.java)
                intent.putExtra("userId", detailData?.easemobGroupId)
                intent.putExtra("chatType", 2)
                startActivity(intent)
            }
        }
        // Taps on views inside a row go to onChildClick; taps on the row itself go to
        // handleItemClick.
        adapter?.setOnItemChildClickListener { group, view, pos ->
            onChildClick(group, view, pos)
        }
        // Both map callbacks pass an engineer id straight to assignEngineer, the same call the
        // close-type progress title row makes.
        adapter?.setMapMarkerClickListener {
            presenter?.assignEngineer(workId, it)
        }
        adapter?.setMapEngineerTitleClickListener {
            presenter?.assignEngineer(workId, it)
        }
        adapter?.setOnRVItemClickListener { group, view, pos ->
            handleItemClick(this@ActWorkDetailServiceReceiveParty, group, view, pos)
        }
        // Shows a fixed explanation of the two insurance types. The row that opens it is made
        // visible per step in initData.
        llInsuranceWarn.onSingleClick {
            CommonDialog.newInstance("\n职业责任险：对服务过程中工程师由于操作不当造成的人员/设备的损伤进行赔付\n\n人身意外险：对服务过程中工程师的人身安全进行担保").setShowTitleWarn(false).show(supportFragmentManager)
        }
    }

    override fun initStatusBar() {
        StatusBarUtils.setColor(
            this,
            resources.getColor(R.color.tab_red)
        )
    }

    /**
     * Pull-to-refresh reloads the job. The spinner is stopped in showContentView, showFailedView
     * or showEmptyView, whichever the presenter calls next.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter?.confirmServiceReceive(workId)
    }

    override fun uploadFileError(e: Throwable) {
        super.uploadFileError(e)
    }

    /**
     * Tells the user where the file was saved, then hands its path to FileOpenUtils to open.
     */
    override fun showUploadedFile(file: File) {
        toast(ResourceUtils.getString(R.string.text_download_file_dir))
        FileOpenUtils.openFile(this, file.path)
    }

    /**
     * The message and the throwable are each optional; a null message shows no toast and a null
     * throwable sends no report.
     */
    override fun loadDataError(msg: String?, t: Throwable?) {
        msg?.let { toast(it) }
        t?.let { AnalyticsUtils.handleError(this, it) }
    }

    /**
     * The presenter reports no available action, so the whole bottom bar is removed.
     */
    override fun showNoAction() {
        hideBottomBar()
    }

    /**
     * Start of a service-sheet download. It shows the loading dialog, clears earlier notifications
     * and posts a notification without a tap action under id 1, which showSubmitProgress later
     * posts to with a tap action.
     */
    override fun showEmptyAction() {
        downLoadDialog.show()
        NotificationHelper(this).cancelAll2()
        val title = ResourceUtils.getString(R.string.text_title_service_sheet_download)
        val content = ResourceUtils.getString(R.string.text_download)
        showNotification(false, title, content, 1)
    }

    /**
     * Shows the same download dialog; it is dismissed by the download callbacks further down.
     */
    override fun showCancelled() {
        downLoadDialog.show()
    }

    override fun showLoadingView() {
        showEmptyLayoutLoading()
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    /**
     * Stops the refresh spinner first so it does not keep spinning over the error state. A blank
     * message keeps the empty layout's existing error text.
     */
    override fun showFailedView(error: String) {
        refreshLayout.finishRefresh()
        if (!StringUtils.isBlankOrNull(error)) {
            emptyLayout.setErrorText(error)
        }
        showEmptyLayoutError()
    }

    override fun showContentView() {
        refreshLayout.finishRefresh()
        showEmptyLayoutContent()
    }

    /**
     * Opens the download dialog. The confirm callback receives the request code from the presenter
     * together with this activity.
     */
    override fun showRequestCode(requestCode: Int) {
        WorkDetailDownloadDialog()
            .setConfirmClick(DownloadConfirmClick(requestCode, this))
            .show(supportFragmentManager)
    }

    /**
     * Rebuilds the list after the presenter returns the assignable users, writing them into the
     * stored detailData first. It does nothing until showWorkInfo has stored the job, and it does
     * not call initData, so the header and bottom bar stay as they were.
     */
    override fun showAssignUserList(userList: List<WorkDetailSendRespBean.DataBean.AssignUserListBean>) {
        baseItems.clear()
        costItems.clear()
        costItems2.clear()
        extraItems.clear()
        detailData?.let {
            fileList=it.jobApplyOrder?.jobReportTemplateList
            it.jobProgressInfo.assignUserList = userList
            adapter?.setData(
                WorkDetailItemFactory.instance
                    .buildReceiveItems(
                        it, baseItems, costItems, costItems2, extraItems, incomeItem
                    )
            )
        }
    }

    /**
     * The map view inside the adapter follows the activity lifecycle through these forwards in
     * onResume, onPause and onDestroy; a list with no map makes them no-ops.
     */
    override fun onResume() {
        super.onResume()
        adapter?.getMapView()?.onResume()
    }

    override fun onPause() {
        super.onPause()
        adapter?.getMapView()?.onPause()
    }

    /**
     * Stops the countdown and any started location request, destroys the map view and empties the
     * cached section lists. helper is dropped so that a late scroll callback has no helper to use.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseResources()
        if (this::mLocationAction.isInitialized) {
            mLocationAction.stopLocation()
        }
        adapter?.getMapView()?.onDestroy()
        helper = null
        baseItems.clear()
        costItems.clear()
        costItems2.clear()
        extraItems.clear()
    }

    /**
     * Only MyEvent type 16 reloads the job; other types are ignored here. The types 15 and 67 this
     * screen posts itself do not match, so they do not cause a reload here.
     */
    override fun onEvent(msg: MyEvent?) {
        if (msg != null && msg.type == 16) {
            presenter?.confirmServiceReceive(workId)
        }
    }

    /**
     * 根据工单步骤设置顶部提示和底部操作按钮
     */
    private fun initData(
        statusInfo: WorkDetailServiceReceiveRespBean.DataBean.JobStatusInfoBean?,
        applyOrderBean: WorkDetailServiceReceiveRespBean.DataBean.JobApplyOrderBean?,
        jobDetail: WorkDetailServiceReceiveRespBean.DataBean.JobDetailBean
    ) {
        // A null statusInfo or jobStep skips everything. A step string not listed below falls into
        // the empty else branch, so the header and buttons keep whatever the previous render set.
        statusInfo?.jobStep?.let {
            when (it) {
                "1.0" -> {//待承接
                    // This step sets the title directly instead of through updateHeader, because
                    // it may show the countdown that updateHeader hides.
                    findViewById<TextView>(R.id.titlebar_title).text = "待承接"
                    headerView?.apply {
                        // Platform 6 gets a start-aligned notice with an icon and no countdown.
                        // Other platforms get a centred notice and the countdown, with the icon
                        // hidden.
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
                            applyOrderBean?.apply {
                                try {
                                    // 承接截止时间为加入时间后1小时
                                    val end = DateUtils2.parseDateTimeToMillis(joinDate) + 3600000
                                    // The remaining time is end minus now in milliseconds. For
                                    // example, joined at 10:00:00 and viewed at 10:35:20, it is
                                    // 3,600,000 − 2,120,000 = 1,480,000 ms. Hours are passed as 0,
                                    // only elements 1 and 2 of the split result are used, and
                                    // hintHour is applied to the timer. Any exception, such as an
                                    // unparsable joinDate, stops the countdown through
                                    // releaseResources.
                                    val times = DateUtils2.splitMillisToClock(end - System.currentTimeMillis())
                                    findViewById<CountDownTimerView>(R.id.view_count_down).setTime(0, times[1], times[2]).hintHour().start()
                                } catch (e: Exception) {
                                    releaseResources()
                                }
                            }
                        }
                    }
                    // The left button gets weight 2 beside the right one, start-aligned. It opens
                    // CancelJobReasonDialog with type 2 and the job id as text; the right button
                    // opens the engineer assignment screen with type 2.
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
                            CancelJobReasonDialog.newInstance(2, workId.toString())
                                .show(supportFragmentManager)
                        }
                    }
                    findViewById<TextView>(R.id.tvBottomRightOperate).apply {
                        text = "承接"
                        clickWithTrigger {
                            Bundle().apply {
                                putInt("id", workId)
                                putInt("type", 2)
                            }.also { bundle ->
                                this@ActWorkDetailServiceReceiveParty.launchActivity(
                                    ActWorkDetailAssignEngineer::class.java,
                                    bundle
                                )
                            }
                        }
                    }
                }
                "1.1" -> {//已关闭
                    // Steps "1.1" and "1.3" render the same. The left button is set INVISIBLE
                    // rather than GONE, so it keeps its weight-2 slot and the right button keeps
                    // the same width as in other steps.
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
                            // Reports the analytics event 10008 before opening ActWaitWorkFreeList
                            // with no extras.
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
                    // Only jobPlatform 1 shows a bottom bar in this step: a grey, empty, disabled
                    // left slot and a right button that opens ActSubmitBidView with the
                    // apply-order id and the job id. Other platforms hide the bar.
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
                    // The insurance row was hidden in showWorkInfo and is shown again here. The
                    // "2.0" step and each later service step that needs it turn it back on.
                    findViewById<LinearLayout>(R.id.llInsuranceWarn).visibility = View.VISIBLE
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
                        isEnabled = false
                        text = ""
                    }
                    findViewById<TextView>(R.id.tvBottomRightOperate).apply {
                        // Platform 6 labels the same action differently. Both labels open
                        // ActWorkDetailAssignEngineer with only the job id, without the type extra
                        // used in the "1.0" step.
                        text = if (statusInfo.jobPlatform == 6) "分配" else "指派"
                        clickWithTrigger {
                            Bundle().apply {
                                putInt("id", workId)
                            }.also { bundle ->
                                this@ActWorkDetailServiceReceiveParty.launchActivity(
                                    ActWorkDetailAssignEngineer::class.java,
                                    bundle
                                )
                            }
                        }
                    }
                }
                "2.1" -> {//付款中
                    // Steps "2.1" and "3.0" render the same header, keep the insurance row visible
                    // and show no buttons.
                    updateHeader(
                        "付款中",
                        "正在等待发单方支付押金",
                        R.mipmap.icon_bigbig_coustomer_warn_money
                    )
                    hideBottomBar()
                    findViewById<LinearLayout>(R.id.llInsuranceWarn).visibility = View.VISIBLE
                }
                "3.0" -> {//付款中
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
                    // The right button carries the download. The left keeps its weight-2 slot but
                    // is disabled and INVISIBLE.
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
                }
                "3.2" -> {//服务中 - 待出发
                    findViewById<LinearLayout>(R.id.llInsuranceWarn).visibility = View.VISIBLE
                    // Role level 1 gets the download, optional end-service and departure buttons.
                    // Other roles get one wide "更换工程师" button instead.
                    if (UserRoles.getRoleLevel() == 1) {
                        updateHeader("服务中", "待出发", R.mipmap.icon_bigbig_in_service)
                        if (detailData?.jobProgressInfo?.isHasSubmitReportBtn == true) {
                            showAllOperates()
                        } else {
                            showLeftRightOperates()
                        }
                        findViewById<TextView>(R.id.tvBottomLeftOperate).apply {
                            // With three buttons the left takes weight 1, matching the middle;
                            // with two it takes weight 2. Either way the right button sits to its
                            // right.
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
                        // The middle button was made VISIBLE by showAllOperates and is set
                        // INVISIBLE here, after that call, so it keeps its weight-1 slot without
                        // being drawn.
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
                            text = "我已出发"
                            clickWithTrigger {
                                // Asks for confirmation first. Only the right button submits
                                // progress step 7 with no files; the left button has no handler,
                                // so it only closes the dialog.
                                val commonDialog = CommonDialog.newInstance("是否已出发")
                                    .setShowTitleWarn(false)
                                    .addLeftButton(ResourceUtils.getString2(R.string.cancel), null)
                                    .addRightButton(
                                        ResourceUtils.getString2(R.string.text_confirm),
                                        ResourceUtils.getColor(R.color.tab_red)
                                    ) {//确定是否已出发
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
                        // One wide button: weight 3, centred. It opens the assignment screen with
                        // type 3, where the other assignment buttons use type 2 or no type.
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
                                    this@ActWorkDetailServiceReceiveParty.launchActivity(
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
                    // Same layout as "3.2" for role level 1, except that the right button opens
                    // ActConfirmLiveSituation with the job id instead of submitting a step.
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
                        // Non-level-1 roles get the same single "更换工程师" button as in "3.2", with a
                        // different header text.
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
                                    this@ActWorkDetailServiceReceiveParty.launchActivity(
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
                    // This step has no role check, so every role gets the download button, the
                    // optional middle slot and the on-site confirmation button.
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
                    // Level 1 ends this step with the leave confirmation, which also receives
                    // pickJobSence from detailData. Other roles again get only "更换工程师".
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
                                    this@ActWorkDetailServiceReceiveParty.launchActivity(
                                        ActWorkDetailAssignEngineer::class.java,
                                        bundle
                                    )
                                }
                            }
                        }
                    }
                }
                "4.0" -> {//完成
                    // Platform 6 reports a report under review with no insurance row. Other
                    // platforms wait for payment and show the insurance row. Neither shows
                    // buttons.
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
                    // Level 1 reopens ActNewEngineerSubmitServiceReport with "from" 1 and the user
                    // id. Other roles open ActNewSubmitServiceReport keyed by jobDetail.jobId,
                    // with the left button disabled.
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
                    // Renders the same as "4.1" apart from the header text: level 1 gets download
                    // plus the engineer report screen, other roles a disabled left button plus
                    // ActNewSubmitServiceReport.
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
                            // The empty handler replaces any handler that an earlier render
                            // attached to this reused view, so a tap does nothing in this step.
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
                    // The grey background is set after both branches. showWorkInfo resets it to
                    // the red shape at the start of every render, so it does not carry into a
                    // later step.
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
                    // The left slot is a disabled grey hint aligned to the end and bottom, with 16
                    // px right and 6 px bottom margins, so it reads as a caption next to the right
                    // button.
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
                        text = "您的评价有助于我们改进服务"
                    }
                    findViewById<TextView>(R.id.tvBottomRightOperate).apply {
                        text = "评价"
                        clickWithTrigger {
                            Bundle().apply {
                                putInt("id", workId)
                                putInt("type", 2)
                            }.also { bundle ->
                                this@ActWorkDetailServiceReceiveParty.launchActivity(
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
                    // The bar is hidden only when pickJobSence is 1 and isStatusTwoOrThree holds.
                    // Any other combination shows the download-all pair.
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
                                // Storage permission is requested before the download. The grant
                                // callback receives this render's jobDetail.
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
                    // isStatusTwoOrThree users can only view the change, with type 1. Others get
                    // "处理", with type 2. Both pass isproject as 1 for true and 0 for false or
                    // null, and usertype 2.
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
                                    this@ActWorkDetailServiceReceiveParty.launchActivity(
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
                                    this@ActWorkDetailServiceReceiveParty.launchActivity(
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
                    // When the change was started by this side, every role gets the view-only
                    // entry, with type 1.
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
                                this@ActWorkDetailServiceReceiveParty.launchActivity(
                                    ActWorkDetailChangeApply::class.java,
                                    bundle
                                )
                            }
                        }
                    }
                }
                "3.6.2" -> //暂停
                {
                    findViewById<LinearLayout>(R.id.llInsuranceWarn).visibility = View.VISIBLE
                    updateHeader(
                        "服务中",
                        "该工单已暂停",
                        R.mipmap.icon_bigbig_pause
                    )
                    // Single left button at weight 1, centred, carrying the service phone resource
                    // in its text. A tap offers that number through callPhoneDialog.
                    showLeftOperateOnly()
                    findViewById<TextView>(R.id.tvBottomLeftOperate).apply {
                        setTextViewStyle(
                            this,
                            1.0f,
                            Gravity.CENTER
                        )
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

    /**
     * Gives the base activity a fresh presenter instance, which the methods above reach through
     * presenter?.
     */
    override fun initPresenter(): WorkDetailServiceReceivePartyPresenter? {
        return WorkDetailServiceReceivePartyPresenter()
    }





    /**
     * Posts MyEvent 15 for other listeners, then reloads this screen directly, because onEvent
     * here reacts only to type 16.
     */
    override fun showSubmitSuccess() {
        EventBus.getDefault().post(MyEvent(15))
        presenter?.confirmServiceReceive(workId)
    }

    /**
     * Download finished. It reloads through loadJobDetail rather than confirmServiceReceive,
     * closes the dialog, posts id 1 again with a tap action that carries fileList, and shows the
     * report dialog when templates exist.
     */
    override fun showSubmitProgress() {
        presenter?.loadJobDetail(workId)
        downLoadDialog.dismiss()
        val msg = ResourceUtils.getString2(R.string.text_download_file_dir)
        val toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
        toast.show()
        showNotification(true, ResourceUtils.getString2(R.string.text_title_service_sheet_download), ResourceUtils.getString2(R.string.text_download_finish), 1)
        if (!CollectionUtil.isCollectionEmpty(fileList)) {
            ServiceReportNewDialog.newInstance(fileList).show(supportFragmentManager)
        }
    }

    /**
     * Closes the dialog and reports the throwable to analytics; the screen is not reloaded.
     */
    override fun showDownloadError(throwable: Throwable) {
        val msg = ResourceUtils.getString2(R.string.text_download_fail)
        val toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
        toast.show()
        downLoadDialog.dismiss()
        AnalyticsUtils.reportException(this, throwable)
    }

    /**
     * Shows the message, posts MyEvent 67 and reloads, so the screen falls back to the server's
     * current state.
     */
    override fun showErrorMessage(msg: String) {
        val toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
        toast.show()
        EventBus.getDefault().post(MyEvent(67))
        presenter?.confirmServiceReceive(workId)
    }

    override fun showPhoneResult(resultPhone: String) {
        DialogUtil.callPhoneDialog2(supportFragmentManager, resultPhone)
    }

    /**
     * GONE removes the bar from the layout. This differs from the INVISIBLE left buttons in some
     * steps, which still take space.
     */
    private fun hideBottomBar() {
        findViewById<LinearLayout>(R.id.idLlBottom).visibility = View.GONE
    }

    override fun showJobFinished() {
        downLoadDialog.dismiss()
    }

    /**
     * Request code 1 submits progress step 6 with the template list. Any other code uploads that
     * list. The !! means a non-null fileList, set by a loaded job or the notification extra, is
     * needed on that path.
     */
    override fun showRequestResult(reqCode: Int) {
        if (1 == reqCode) {
            presenter?.submitStepWithFiles(6, workId, fileList)
        } else {
            presenter?.uploadServiceSheetFiles(fileList!!)
        }
    }

    /**
     * Renders a loaded job. Order matters: the right button's red background is reset and
     * detailData is stored before initData, which reads detailData and may grey the button. The
     * insurance row is hidden so that only steps that need it show it. The cached lists are
     * cleared before buildReceiveItems so they match the new adapter rows.
     */
    override fun showWorkInfo(baseWorkInfoData: WorkDetailServiceReceiveRespBean.DataBean) {
        findViewById<TextView>(R.id.tvBottomRightOperate).setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_f75959)
        detailData = baseWorkInfoData
        findViewById<LinearLayout>(R.id.llInsuranceWarn).visibility = View.GONE
        if (!StringUtils.isBlankOrNull(baseWorkInfoData.easemobGroupId)) {
            // Shows the chat button when a group id exists; this method does not hide it again
            // when the id is blank.
            findViewById<TextView>(R.id.titlebar_right_btn).visibility = View.VISIBLE
        }
        baseWorkInfoData.jobDetail?.let { jobDetail ->
            headerView?.apply {
                findViewById<TextView>(R.id.tv_work_detail_header_title).text = jobDetail.jobTitle
                findViewById<TextView>(R.id.tv_work_detail_header_address).text = jobDetail.address
            }
        }
        initData(baseWorkInfoData.jobStatusInfo, baseWorkInfoData.jobApplyOrder, baseWorkInfoData.jobDetail)
        baseItems.clear()
        costItems.clear()
        costItems2.clear()
        extraItems.clear()
        fileList = baseWorkInfoData.jobApplyOrder?.jobReportTemplateList
        // Assigning data replaces the whole row list, so any sections expanded before the reload
        // go back to the state the factory builds.
        adapter?.data = WorkDetailItemFactory.instance.buildReceiveItems(baseWorkInfoData, baseItems, costItems, costItems2, extraItems, incomeItem)
        // 提醒签署合同及合规认证
        // The server sets IsNeedRemindTaxAuth for company or real-name-verified accounts, so
        // despite its name the reminder goes to those without it.
        if (!baseWorkInfoData.jobStatusInfo.isNeedRemindTaxAuth) {
            // The reminder is built anew on every render that meets the condition, so each reload
            // can show it again. The left button only closes it; the right refreshes the job
            // through onConfirmDismiss.
            val dialog = CommonDialog.newInstance("为符合国家相关法律法规，首次接单需要进行相关合同签署和合规认证！否则将影响服务完成后的提现")
            dialog.addLeftButton("稍后处理") { view -> dismissDialog(dialog, view) }
            dialog.addRightButton("立即前往") { view -> onConfirmDismiss(this, dialog, view) }
            dialog.show(supportFragmentManager)
        }
    }

    /**
     * Name under which analytics records this page, read from a string resource.
     */
    override fun getPageStatisticsName(): String? {
        return ResourceUtils.getString2(R.string.text_umeng_work_detail_receive)
    }



























    /**
     * Stores the data only. Nothing is redrawn until showWorkInfo or showAssignUserList runs.
     */
    fun setWorkInfo(dataBean: WorkDetailServiceReceiveRespBean.DataBean?) {
        detailData = dataBean
    }





















    /**
     * Shared header setup for every step except "1.0". It sets the title, start-aligns the notice,
     * shows the step icon and hides the countdown, which undoes a countdown layout left by an
     * earlier "1.0" render.
     */
    private fun updateHeader(title: String, warn: String, imageResId: Int) {
        findViewById<TextView>(R.id.titlebar_title).text = title
        headerView?.apply {
            findViewById<TextView>(R.id.tv_work_detail_header_warn).text = warn
            findViewById<TextView>(R.id.tv_work_detail_header_warn).gravity = Gravity.START
            findViewById<ImageView>(R.id.iv_work_detail_header_icon).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_work_detail_header_icon).setImageResource(imageResId)
            findViewById<ConstraintLayout>(R.id.cl_count_down).visibility = View.GONE
        }
    }
    /**
     * Retry handler for the empty layout; the tapped view is not used.
     */
    private fun reloadData(v: View) {
        presenter?.confirmServiceReceive(workId)
    }









    /**
     * Handles taps on views inside rows, keyed by the view id. Each phone branch reads the row at
     * position from the adapter data, checks its type and a non-blank number, then opens
     * CallPhoneDialog. The call itself starts only from the dialog's success listener.
     */
    private fun onChildClick(group: ViewGroup, view: View, position: Int) {
        when (view.id) {
        // 拨打联系人电话
            R.id.cl_work_detail_personal_contact -> {
                // The emptiness check guards the index, but position must still be inside the data
                // list, because it is used directly as an index.
                if (!CollectionUtil.isCollectionEmpty(this@ActWorkDetailServiceReceiveParty.adapter?.data)) {
                    val bean = this@ActWorkDetailServiceReceiveParty.adapter?.data!![position]
                    if (bean is WorkDetailItemPersonalBean) {
                        // The contact area needs isShowPhone as well as a number. The name and
                        // call_receive views further down check only for a number.
                        if (bean.isShowPhone && !StringUtils.isBlankOrNull(bean.phone)) {
                            CallPhoneDialog.newInstance(bean.phone!!, workId, false)
                                .setSuccessListener { phoneNo -> callPersonalPhone(phoneNo) }
                                .show(supportFragmentManager)
                        }
                    }
                }

            }
        // 拨打电话
            R.id.iv_work_detail_header_child_call_phone -> {
                if (!CollectionUtil.isCollectionEmpty(this@ActWorkDetailServiceReceiveParty.adapter?.data)) {
                    val bean = this@ActWorkDetailServiceReceiveParty.adapter?.data!![position]
                    if (bean is WorkDetailItemKeyValueBean) {
                        if (bean.isShowPhone && !StringUtils.isBlankOrNull(bean.phoneNum)) {
                            // Key-value rows pass their own isLongTime flag to the dialog. The
                            // other branches pass false.
                            CallPhoneDialog.newInstance(bean.phoneNum!!, workId, bean.isLongTime)
                                .setSuccessListener { phoneNo -> callPhoneSecond(this, phoneNo) }
                                .show(supportFragmentManager)
                        }
                    }
                }
            }
            R.id.tv_work_detail_personal_call_receive, R.id.tv_work_detail_personal_name ->
                if (!CollectionUtil.isCollectionEmpty(this@ActWorkDetailServiceReceiveParty.adapter?.data)) {
                    val bean = this@ActWorkDetailServiceReceiveParty.adapter?.data!![position]
                    if (bean is WorkDetailItemPersonalBean) {
                        if (!StringUtils.isBlankOrNull(bean.phone)) {
                            CallPhoneDialog.newInstance(bean.phone!!, workId, false)
                                .setSuccessListener { phoneNo -> callPhoneFirst(this, phoneNo) }
                                .show(supportFragmentManager)
                        }
                    }
                }
        //拨打地图联系人电话
            R.id.tvMapCallPhone -> {
                if (!CollectionUtil.isCollectionEmpty(this@ActWorkDetailServiceReceiveParty.adapter?.data)) {
                    val bean = this@ActWorkDetailServiceReceiveParty.adapter?.data!![position]
                    if (bean is WorkDetailItemNewProgressTitleBean) {
                        if (!StringUtils.isBlankOrNull(bean.phone)) {
                            CallPhoneDialog.newInstance(bean.phone, workId, false)
                                    .setSuccessListener { phoneNo -> callProgressPhone(phoneNo) }
                                    .show(supportFragmentManager)
                        }
                    }
                }
            }
        //拨打工程师电话
            R.id.idTvToMap -> {
                if (!CollectionUtil.isCollectionEmpty(this@ActWorkDetailServiceReceiveParty.adapter?.data)) {
                    val bean = this@ActWorkDetailServiceReceiveParty.adapter?.data!![position]
                    if (bean is WorkDetailItemMapBean) {
                        // Only the first engineer location's phone is offered, even when the map
                        // row holds several.
                        if (!CollectionUtil.isCollectionEmpty(bean.engineerLocations)) {
                            if (!StringUtils.isBlankOrNull(bean.engineerLocations!![0].phone)) {
                                CallPhoneDialog.newInstance(bean.engineerLocations!![0].phone, workId, false)
                                        .setSuccessListener { phoneNo -> callMapPhone(phoneNo) }
                                        .show(supportFragmentManager)
                            }
                        }
                    }
                }
            }
        //进入群聊
            R.id.idTvMapLinkerThumb,R.id.tvMapGroupChat -> {
                if (!StringUtils.isBlankOrNull(detailData?.easemobGroupId)) {
                    val intent = Intent(this, ActHuanXinChat::class.java)
                    intent.putExtra("userId", detailData?.easemobGroupId)
                    //根据群id进入群聊
                    intent.putExtra("chatType", 2)
                    startActivity(intent)
                }
            }
            // Flips isShowTaxCost on each cost or cost-bill row in costItems2 and flips
            // defaultTaxBtnShow on the tapped row. A second tap restores both, because each flag
            // is inverted, not set.
            R.id.tvAllService -> {
                costItems2.forEach {
                    if (it is WorkDetailItemCostBean) {
                        it.isShowTaxCost = !it.isShowTaxCost
                    } else if (it is WorkDetailItemCostBillBean) {
                        it.isShowTaxCost = !it.isShowTaxCost
                    }
                }
                (adapter!!.getItem(position) as BaseWorkDetailItemBean).defaultTaxBtnShow = !(adapter!!.getItem(position) as BaseWorkDetailItemBean).defaultTaxBtnShow
                adapter?.notifyDataSetChangedWrapper()
            }
            // Same toggle as tvAllService, reached from a different view in the row.
            R.id.idTvServiceTaxShow->{
                costItems2.forEach {
                    if (it is WorkDetailItemCostBean) {
                        it.isShowTaxCost = !it.isShowTaxCost
                    } else if (it is WorkDetailItemCostBillBean) {
                        it.isShowTaxCost = !it.isShowTaxCost
                    }
                }
                (adapter!!.getItem(position) as BaseWorkDetailItemBean).defaultTaxBtnShow = !(adapter!!.getItem(position) as BaseWorkDetailItemBean).defaultTaxBtnShow
                adapter?.notifyDataSetChangedWrapper()
            }
        }
    }

    /**
     * Success listener for the personal contact branch.
     */
    private fun callPersonalPhone(phoneNo: String) {
        DialogUtil.callPhoneDialog2(this@ActWorkDetailServiceReceiveParty.supportFragmentManager, phoneNo)
    }
    /**
     * Success listener for the map progress title phone.
     */
    private fun callProgressPhone(phoneNo: String) {
        DialogUtil.callPhoneDialog2(this@ActWorkDetailServiceReceiveParty.supportFragmentManager, phoneNo)
    }
    /**
     * Success listener for the map row's first engineer phone.
     */
    private fun callMapPhone(phoneNo: String) {
        DialogUtil.callPhoneDialog2(this@ActWorkDetailServiceReceiveParty.supportFragmentManager, phoneNo)
    }

    /**
     * Like showFailedView, but for the empty state. A blank message keeps the existing empty text.
     */
    override fun showEmptyView(msg: String) {
        refreshLayout.finishRefresh()
        if (!StringUtils.isBlankOrNull(msg)) {
            emptyLayout.setEmptyText(msg)
        }
        showEmptyLayoutEmpty()
    }

    /**
     * Layout the base activity inflates. The synthetic view references used above, such as
     * recyclerView and refreshLayout, come from this file.
     */
    override fun getContentLayoutId(): Int {
        return R.layout.act_work_detail_service_receive_party
    }

    override fun setProgressVisible(isShow: Boolean) {
        // Intentionally empty.
    }

    /**
     * Returning true registers this activity with EventBus in the base class, which is how onEvent
     * receives MyEvent posts.
     */
    override fun useEventBus(): Boolean {
        return true
    }

}
