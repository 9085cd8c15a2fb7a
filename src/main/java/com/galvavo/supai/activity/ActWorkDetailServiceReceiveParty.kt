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
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class ActWorkDetailServiceReceiveParty : BaseKtActivity<WorkDetailServiceReceivePartyContract.WorkDetailServiceReceivePartyView,
        WorkDetailServiceReceivePartyPresenter>(), WorkDetailServiceReceivePartyContract.WorkDetailServiceReceivePartyView,
        OnRefreshListener {

    /**
     * Stays -1 until an id is assigned, and -1 would then be sent with every launch and presenter
     * call.
     */
    private var workId = -1

    private var adapter: WorkDetailAdapter? = null
    private var helper: RecyclerScrollHelper? = null
    private var headerView: View? = null
    private var fileList: ArrayList<FileListBean>? = null
    private var detailData: WorkDetailServiceReceiveRespBean.DataBean? = null
    private var hasObject = false
    private lateinit var locationHelper: LocationHelper
    /**
     * Header image height at a 750:300 width ratio; a 1080 px wide screen gives 1080 * 300 / 750 =
     * 432 px. The title fade below runs over this distance.
     */
    private val imageHeight = PboApplication.SCREEN_WIDTH * 300 / 750

    private var baseItems = ArrayList<BaseWorkDetailItemBean>()
    private var costItems = ArrayList<BaseWorkDetailItemBean>()
    private var costItems2 = ArrayList<BaseWorkDetailItemBean>()
    private var extraItems = ArrayList<BaseWorkDetailItemBean>()
    private var incomeItem = WorkDetailItemIncomeBean(BaseWorkDetailItemBean.TYPE_RECEIVE_INCOME)

    companion object {
        private fun handleItemClick(
            party: ActWorkDetailServiceReceiveParty,
            group: ViewGroup,
            view: View,
            position: Int
        ) {
            val item = party.adapter?.getItem(position)
            if (item != null) {
                if (item.itemType == BaseWorkDetailItemBean.TYPE_COMMON_TITLE_BUDGET_COST) {
                    // The income row toggles only for platform 5 jobs that are not project jobs.
                    // Other budget-cost titles ignore taps.
                    if (party.detailData?.jobStatusInfo?.jobPlatform == 5 &&
                        !party.detailData?.jobStatusInfo?.isProjectJob!!) {
                        party.adapter!!.let {
                            val fatherInfo = item as BaseWorkDetailItemBean
                            // The single incomeItem instance is what contains() and remove() look
                            // for, so it must not be replaced while it is shown. openStatus 1
                            // means expanded and 2 means collapsed.
                            if (it.data.contains(party.incomeItem)) {
                                fatherInfo.openStatus = 2
                                it.data.remove(party.incomeItem)
                            } else {
                                fatherInfo.openStatus = 1
                                // Inserted directly under the tapped title.
                                it.data.add(position + 1, party.incomeItem)
                            }
                            it.notifyDataSetChangedWrapper()
                        }
                    }
                } else if (item.itemType == BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS) {
                    item as WorkDetailItemNewProgressBean
                    // Only steps with progressStatus 1 open a confirm screen. Step 9 goes to
                    // live-info confirmation and step 19 to leave confirmation, and both get the
                    // work id and progress id.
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
                    // Tapping the close row of an engineer's progress block calls assignEngineer
                    // for that engineer.
                    party.presenter?.assignEngineer(party.workId, item.engineerId)
                } else if (item.itemType == BaseWorkDetailItemBean.TYPE_SERVICE_PROGRESS) {
                    item as WorkDetailItemServiceProgressBean
                    // In the older progress rows, only a red-marked step 9 or 19 is tappable.
                    // These launches pass no extras.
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
                        // containsAll() is true for an empty list, so with no base items every tap
                        // only marks the row collapsed.
                        if (it.data.containsAll(party.baseItems)) {
                            item.openStatus = 2
                            it.data.removeAll(party.baseItems)
                        } else {
                            item.openStatus = 1
                            // Unlike the other sections, base items go in at the toggle row's own
                            // position. They land above the row and push it down.
                            it.data.addAll(position, party.baseItems)
                        }
                        it.notifyDataSetChangedWrapper()
                    }
                } else if (item.itemType == BaseWorkDetailItemBean.TYPE_COMMON_TITLE_SERVICE_PROGRESS) {
                    party.startActivity<ActWorkDetailProgressMap>("id" to party.workId, "from" to 4)
                } else if (item.itemType == BaseWorkDetailItemBean.TYPE_COMMON_SERVICE_REPORT_TITLE) {
                    party.adapter!!.let {
                        item as BaseWorkDetailItemBean
                        // Same expand/collapse rule as the cost section. Rows are matched by the
                        // instances held in extraItems.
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

        private fun onConfirmDismiss(
            party: ActWorkDetailServiceReceiveParty,
            dialogRef: Ref.ObjectRef<CommonDialog>,
            view: View
        ) {
            // The detail is refreshed before the dialog closes so the list reflects the confirmed
            // action.
            party.presenter?.refreshWorkDetail()
            dialogRef.element.dismiss()
        }

        private fun dismissDialog(dialogRef: Ref.ObjectRef<CommonDialog>, view: View) {
            dialogRef.element.dismiss()
        }

        private fun callPhoneFirst(party: ActWorkDetailServiceReceiveParty, phone: String?) {
            DialogUtil.callPhoneDialog2(party.supportFragmentManager, phone)
        }

        private fun callPhoneSecond(party: ActWorkDetailServiceReceiveParty, phone: String?) {
            DialogUtil.callPhoneDialog2(party.supportFragmentManager, phone)
        }
    }

    private fun initChildViews() {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        helper = RecyclerScrollHelper(recyclerView)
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
                // While the header is pulled down, the title background shows only at offset 0.
                // After release it returns only once the offset is back to 0.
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

        // Top padding keeps the title bar below the status bar.
        findViewById<FrameLayout>(R.id.fl_title).setPadding(0, PboApplication.STATUSBAR_HEIGHT, 0, 0)
        // Fade the title bar in while the list scrolls over the header image
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val fl_title = findViewById<FrameLayout>(R.id.fl_title)
                if (fl_title != null) {
                    // The scroll distance comes from the helper, not from dy, so the colour
                    // depends on absolute position rather than the last delta.
                    val firstPosition = helper!!.getScrollDistance()
                    val scrolledY = firstPosition
                    // Alpha follows the scroll. At 216 of 432 px, percent is 0.5 and alpha is 127.
                    // The first 2 px stay transparent, and from imageHeight on the bar is solid
                    // tab_red.
                    val percent = scrolledY * 1f / imageHeight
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
     * Bottom bar variant showing only the left action. The next two functions show all three
     * actions, or left and right.
     */
    private fun showLeftOperateOnly() {
        findViewById<LinearLayout>(R.id.idLlBottom).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvBottomLeftOperate).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvBottomMiddleOperate).visibility = View.GONE
        findViewById<TextView>(R.id.tvBottomRightOperate).visibility = View.GONE
    }

    private fun showAllOperates() {
        findViewById<LinearLayout>(R.id.idLlBottom).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvBottomLeftOperate).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvBottomMiddleOperate).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvBottomRightOperate).visibility = View.VISIBLE
    }

    private fun showLeftRightOperates() {
        findViewById<LinearLayout>(R.id.idLlBottom).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvBottomLeftOperate).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvBottomMiddleOperate).visibility = View.GONE
        findViewById<TextView>(R.id.tvBottomRightOperate).visibility = View.VISIBLE
    }

    private lateinit var dialog: Dialog
    private fun showNotification(isHaveIntent: Boolean, title: String, content: String, notifyId: Int) {
        if (isHaveIntent) {
            val intent = Intent(this@ActWorkDetailServiceReceiveParty, ActWorkDetailServiceReceiveParty::class.java)
            // Reopening through the notification carries "from" = 3425, together with the current
            // work id, hasObject and fileList.
            intent.putExtra("from", 3425)
            intent.putExtra("id", workId)
            intent.putExtra("object", hasObject)
            intent.putParcelableArrayListExtra("OLD_OBJ", fileList)
            // The fixed request code 3425 with FLAG_UPDATE_CURRENT reuses one PendingIntent. Each
            // new notification replaces the extras of any earlier one.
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
     * Stops the header's countdown view so it does not keep ticking after the screen is released.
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
     * With isChangeViewAttr the left button is restyled as a full-width, left-aligned red text.
     * Otherwise only its text and click action change.
     */
    private fun setWorkOrderChangeButton(isProject: Boolean,isChangeViewAttr: Boolean = false) {
        val tvBottomLeftOperate = findViewById<TextView>(R.id.tvBottomLeftOperate)
        if (isChangeViewAttr) {
            setTextViewStyle(tvBottomLeftOperate, 1f, Gravity.CENTER_VERTICAL or Gravity.START, R.color.tab_red, 0, 0)
        }
        tvBottomLeftOperate.isEnabled = true
        tvBottomLeftOperate.text = "工单变更"
        // Setting onClick replaces any earlier click handler on this button.
        tvBottomLeftOperate.onClick {
            val b1 = Bundle()
            b1.putInt("id", workId)
            b1.putInt("type", 2)
            // The target expects isproject as an int, 1 or 0.
            b1.putInt("isproject", if (isProject) 1 else 0)
            launchActivity(ActWorkDetailChange::class.java, b1)
        }
    }

    private fun setTextViewStyle(textView: TextView, myWeight: Float, myGravity: Int, textColorResId: Int = R.color.tab_red,
                                 myRightMargin: Int = 0, myBottomMargin: Int = 0) {
        // The button must sit inside a LinearLayout. Missing params throw NullPointerException,
        // and other params types fail the cast.
        val layoutParams = (textView.layoutParams
            ?: throw NullPointerException("null cannot be cast to non-null type android.widget.LinearLayout.LayoutParams")) as LinearLayout.LayoutParams
        layoutParams.weight = myWeight
        layoutParams.rightMargin = myRightMargin
        layoutParams.bottomMargin = myBottomMargin
        textView.layoutParams = layoutParams
        textView.gravity = myGravity
        textView.setTextColor(ResourceUtils.getColor(textColorResId))
    }
}
