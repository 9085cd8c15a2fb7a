/*
 * Shows the work-order list screen as a tab strip over a ViewPager of
 * WorkListSendReceiveNewChildFragment pages, with one set of tabs for users whose stored role is
 * 20 and another for everyone else. The role read from SpUtils picks the title, the presenter load
 * call and the page name. The presenter answers through showReceiveTabs or showSendTabs, which
 * rebuild the shared fragments and tabTitles lists, attach a new adapter and then dress each tab
 * with a custom view. Send tabs also reload on every resume, and selecting one of them can raise a
 * once-a-day payment reminder dialog. Events of type 67 or 13 trigger a reload for the matching
 * role.
 */
package com.galvavo.supai.actFragment

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.activity.ActWaitWorkFreeList
import com.galvavo.supai.activity.ActWorkDetailSendParty
import com.galvavo.supai.adapter.FragmentTabAdapter
import com.galvavo.supai.common.RolePermissionUtil
import com.galvavo.supai.contract.WorkListNewContract
import com.galvavo.supai.model.DialogConfigBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.ReceiveWorkTabRespBean
import com.galvavo.supai.model.SendWorkTabRespBean
import com.galvavo.supai.presenter.WorkListNewPresenter
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.view.dialog.TipsConfigDialog
import com.google.android.material.tabs.TabLayout

import java.util.ArrayList
import java.util.Date

import kotlinx.android.synthetic.main.fragment_new_work_list.*

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textAppearance

@Deprecated("已过时")
class NewWorkListFragment : BaseFragment2<WorkListNewContract.WorkListNewView, WorkListNewPresenter>(),
    WorkListNewContract.WorkListNewView {

    /**
     * Pages and titles are kept as parallel lists built from the same response in the same order,
     * so index i of each refers to the same tab. They stay null until initViews finds the user
     * logged in and permitted, or an event creates them.
     */
    private var fragments: ArrayList<Fragment>? = null
    private var tabTitles: ArrayList<String>? = null

    override fun createPresenter(): WorkListNewPresenter = WorkListNewPresenter()

    override fun isEventBusEnabled(): Boolean = true

    override fun getLayoutId(): Int = R.layout.fragment_new_work_list

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Picks the analytics page name by role: role 20 gets the receive string and any other value
     * gets the send string.
     */
    override fun getPageName(): String? {
        return if (SpUtils.getInt("user_current_role") == 20) {
            ResourceUtils.getString(R.string.text_umeng_home_work_receive)
        } else ResourceUtils.getString(R.string.text_umeng_home_work_send)
    }

    override fun initViews() {
        // Moves the title bar down by the status bar height stored on PboApplication.
        viewTitle.setPadding(
            0,
            PboApplication.STATUSBAR_HEIGHT, 0, 0
        )
        // When the user is not logged in, neither the content nor the empty view is toggled, so
        // both keep their layout defaults.
        if (UserInfoUtils.isLogin()) {
            if (RolePermissionUtil.getRoleCanSendOrReceiveWork()) {
                clContent.visibility = View.VISIBLE
                llEmptyView.visibility = View.GONE
                // The lists are created before any load call so that the presenter's tab callbacks
                // have somewhere to add pages.
                fragments = ArrayList()
                tabTitles = ArrayList()
                if (SpUtils.getInt("user_current_role") == 20) {
                    tvTitle.text = "承接工单"
                    presenter?.loadReceiveTabs()
                } else {
                    tvTitle.text = "已发工单"
                    // The non-20 role only loads the dialog config here; its tabs come from
                    // onResume, which runs after this.
                    presenter?.loadDialogConfig()
                }
            } else {
                llEmptyView.visibility = View.VISIBLE
                clContent.visibility = View.GONE
            }
        }
    }

    override fun initData() {

    }

    /**
     * Reloads the tabs when an event of type 67 arrives for role 20, or of type 13 for any other
     * role. The lists are created first if initViews never made them.
     */
    override fun onEvent(event: MyEvent?) {
        if (UserInfoUtils.isLogin()) {
            if (SpUtils.getInt("user_current_role") == 20) {
                if (event?.getType() == 67) {
                    if (fragments == null) {
                        fragments = ArrayList<Fragment>()
                    }
                    if (tabTitles == null) {
                        tabTitles = ArrayList<String>()
                    }
                    presenter?.loadReceiveTabs()
                    updateTitle()
                }
            } else {
                if (event?.getType() == 13) {
                    if (fragments == null) {
                        fragments = ArrayList<Fragment>()
                    }
                    if (tabTitles == null) {
                        tabTitles = ArrayList<String>()
                    }
                    presenter?.loadDialogConfig()
                    updateTitle()
                }
            }
        }
    }

    private fun updateTitle() {
        if (SpUtils.getInt("user_current_role") == 20) {
            tvTitle.text = "承接工单"
        } else {
            tvTitle.text = "已发工单"
        }
    }

    /**
     * The view callbacks below call the interface's default implementations through
     * super<WorkListNewContract.WorkListNewView>, not BaseFragment2's.
     */
    override fun showLoadingView() {
        super<WorkListNewContract.WorkListNewView>.showLoadingView()
    }

    override fun showLoading() {
        super<WorkListNewContract.WorkListNewView>.showLoading()
    }

    override fun hideLoading() {
        super<WorkListNewContract.WorkListNewView>.hideLoading()
    }

    override fun showContentView() {
        super<WorkListNewContract.WorkListNewView>.showContentView()
    }

    override fun showFailedView(msg: String) {
        super<WorkListNewContract.WorkListNewView>.showFailedView(msg)
    }

    override fun showEmptyView() {
        super<WorkListNewContract.WorkListNewView>.showEmptyView()
    }

    override fun showEmptyView(msg: String) {
        super<WorkListNewContract.WorkListNewView>.showEmptyView(msg)
    }

    /**
     * Either argument may be null: a message alone only shows a toast, and a throwable alone is
     * only reported through AnalyticsUtils.
     */
    override fun loadDataError(msg: String?, e: Throwable?) {
        if (msg != null) {
            ToastUtils2.show(msg)
        }
        if (e != null) {
            AnalyticsUtils.reportError(activity, e)
        }
    }

    override fun uploadFileError(e: Throwable) {
        super<WorkListNewContract.WorkListNewView>.uploadFileError(e)
    }

    /**
     * Send tabs are fetched again on each resume, so returning from another screen refreshes their
     * counts. Receive tabs are loaded only from initViews and events.
     */
    override fun onResume() {
        super.onResume()
        if (RolePermissionUtil.getRoleCanSendOrReceiveWork()) {
            if (SpUtils.getInt("user_current_role") != 20) {
                presenter?.loadSendTabs()
            }
        }
    }

    override fun showReceiveTabs(tabs: List<ReceiveWorkTabRespBean.DataBean.JobStepListBean>, waitPickJobCount: Int) {
        // Clearing the lists and then setting a new adapter replaces every page on each reload.
        fragments?.clear()
        tabTitles?.clear()
        for (bean in tabs) {
            fragments?.add(WorkListSendReceiveNewChildFragment.newInstance(bean.jobStep, false))
            tabTitles?.add(bean.jobStepText)
        }
        viewPager.adapter = FragmentTabAdapter(childFragmentManager, fragments, tabTitles)
        // Keeps up to six pages on each side of the current one alive, so switching between nearby
        // tabs does not recreate their fragments.
        viewPager.offscreenPageLimit = 6
        // Old listeners are removed first, or each reload would stack another styling listener on
        // the same TabLayout.
        tabLayout.clearOnTabSelectedListeners()
        // setupWithViewPager rebuilds the tabs from the adapter titles, which discards any custom
        // views, so setupReceiveTabs has to run after it.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val customView = tab.customView
                val textView: TextView? = customView?.findViewById(R.id.tvTabItemTitle)
                textView?.textAppearance = R.style.TabLayoutTextStyleBold
                // Picks the selected background by tab count: with 3 titles it uses the item2
                // shape, and with 4 or more it uses the item shape.
                customView?.background = ResourceUtils.getDrawable(
                    if (tabTitles?.size!! < 4) R.drawable.shape_work_list_tab_item2_bg else R.drawable.shape_work_list_tab_item_bg
                )
                tab.customView = customView
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customView = tab.customView
                val textView: TextView? = customView?.findViewById(R.id.tvTabItemTitle)
                textView?.textAppearance = R.style.TabLayoutTextStyleNormal
                // An unselected tab goes back to bold-free text on a plain white background.
                customView?.backgroundColor = ResourceUtils.getColor(R.color.white)
                tab.customView = customView
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
        setupReceiveTabs(tabs)
    }

    /**
     * Gives each tab an inflated custom view showing its title and a job-count badge. It then
     * moves the pager to the tab chosen below and styles that tab as selected.
     */
    private fun setupReceiveTabs(list: List<ReceiveWorkTabRespBean.DataBean.JobStepListBean>) {
        tabTitles?.forEachIndexed { index, title ->
            tabLayout.getTabAt(index)?.let { tab ->
                val customView =
                    LayoutInflater.from(activity).inflate(R.layout.work_list_tab_item, tabLayout, false)
                customView.findViewById<TextView>(R.id.tvTabItemTitle).text = title
                // A count of 0 hides the badge with INVISIBLE rather than GONE, so the badge keeps
                // its space and the title does not shift.
                if (list[index].jobCount > 0) {
                    customView.findViewById<TextView>(R.id.tvTabItemNumber).visibility = View.VISIBLE
                    customView.findViewById<TextView>(R.id.tvTabItemNumber).text = list[index].jobCount.toString()
                } else {
                    customView.findViewById<TextView>(R.id.tvTabItemNumber).visibility = View.INVISIBLE
                }
                // Index 0 is styled as selected because the pager starts on page 0 after a new
                // adapter is set.
                if (index == 0) {
                    customView.findViewById<TextView>(R.id.tvTabItemTitle).textAppearance = R.style.TabLayoutTextStyleBold
                    customView.background = ResourceUtils.getDrawable(R.drawable.shape_work_list_tab_item_bg)
                } else {
                    customView.findViewById<TextView>(R.id.tvTabItemTitle).textAppearance = R.style.TabLayoutTextStyleNormal
                    customView.backgroundColor = ResourceUtils.getColor(R.color.white)
                }
                tab.customView = customView
            }
        }
        // Select the first tab that has jobs, or the first tab if none has
        var selectIndex = 0
        // Example: job counts [0, 0, 5, 2] give selectIndex 2, and [0, 0, 0] keep 0. For an empty
        // list getTabAt(0) is null, so nothing is styled.
        list.size.let {
            for (i in 0 until it) {
                if(list[i].jobCount>0){
                    selectIndex = i
                    break
                }
            }
        }
        // Moving the pager also selects the linked tab. The block after this sets the bold and
        // background styling on that tab directly.
        viewPager.currentItem = selectIndex
        tabLayout.getTabAt(selectIndex)?.let { tab ->
            val customView = tab.customView
            val textView: TextView? = customView?.findViewById(R.id.tvTabItemTitle)
            textView?.textAppearance = R.style.TabLayoutTextStyleBold
            customView?.background = ResourceUtils.getDrawable(R.drawable.shape_work_list_tab_item_bg)
            tabLayout.getTabAt(selectIndex)?.customView = customView
        }
    }

    /**
     * Works like showReceiveTabs, but pages are keyed by jobStatusVO with the send flag set to
     * true. The settle popup bean is captured so that every tab selection can pass it to
     * handleTabSelected.
     */
    override fun showSendTabs(tabs: List<SendWorkTabRespBean.DataBean.JobSummaryListBean>,ploDtoBean:  SendWorkTabRespBean.DataBean.SettlePopDtoBean?) {
        fragments?.clear()
        tabTitles?.clear()
        for (bean in tabs) {
            fragments?.add(WorkListSendReceiveNewChildFragment.newInstance(bean.jobStatusVO, true))
            tabTitles?.add(bean.jobStatusName)
        }
        viewPager.adapter = FragmentTabAdapter(
            childFragmentManager, fragments,
            tabTitles
        )
        viewPager.offscreenPageLimit = 6
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val customView = tab.customView
                val textView: TextView? = customView?.findViewById(R.id.tvTabItemTitle)
                textView?.textAppearance = R.style.TabLayoutTextStyleBold
                // Unlike the receive tabs, the selected background here is always the item shape,
                // whatever the tab count.
                customView?.background = ResourceUtils.getDrawable(R.drawable.shape_work_list_tab_item_bg)
                tab.customView = customView
                // Runs after the styling, so each selection of a send tab also checks whether the
                // payment reminder should show.
                handleTabSelected(tabs,tab.position,ploDtoBean)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customView = tab.customView
                val textView: TextView? = customView?.findViewById(R.id.tvTabItemTitle)
                textView?.textAppearance = R.style.TabLayoutTextStyleNormal
                customView?.backgroundColor = ResourceUtils.getColor(R.color.white)
                tab.customView = customView
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        setupSendTabs(tabs)
    }

    /**
     * Uses the same badge, first-tab styling and first-nonzero-count selection as
     * setupReceiveTabs, applied to the send summary list.
     */
    private fun setupSendTabs(list: List<SendWorkTabRespBean.DataBean.JobSummaryListBean>) {
        tabTitles?.forEachIndexed { index, title ->
            tabLayout.getTabAt(index)?.let { tab ->
                val customView =
                    LayoutInflater.from(activity).inflate(R.layout.work_list_tab_item, tabLayout, false)
                customView.findViewById<TextView>(R.id.tvTabItemTitle).text = title
                if (list[index].jobCount > 0) {
                    customView.findViewById<TextView>(R.id.tvTabItemNumber).visibility = View.VISIBLE
                    customView.findViewById<TextView>(R.id.tvTabItemNumber).text = list[index].jobCount.toString()
                } else {
                    customView.findViewById<TextView>(R.id.tvTabItemNumber).visibility = View.INVISIBLE
                }
                if (index == 0) {
                    customView.findViewById<TextView>(R.id.tvTabItemTitle).textAppearance = R.style.TabLayoutTextStyleBold
                    customView.background = ResourceUtils.getDrawable(R.drawable.shape_work_list_tab_item_bg)
                } else {
                    customView.findViewById<TextView>(R.id.tvTabItemTitle).textAppearance = R.style.TabLayoutTextStyleNormal
                    customView.backgroundColor = ResourceUtils.getColor(R.color.white)
                }
                tab.customView = customView
            }
        }
        // Select the first tab that has jobs, or the first tab if none has
        var selectIndex = 0
        list.size.let {
            for (i in 0 until it) {
                if(list[i].jobCount>0){
                    selectIndex = i
                    break
                }
            }
        }
        viewPager.currentItem = selectIndex
        tabLayout.getTabAt(selectIndex)?.let { tab ->
            val customView = tab.customView
            val textView: TextView? = customView?.findViewById(R.id.tvTabItemTitle)
            textView?.textAppearance = R.style.TabLayoutTextStyleBold
            customView?.background = ResourceUtils.getDrawable(R.drawable.shape_work_list_tab_item_bg)
            tabLayout.getTabAt(selectIndex)?.customView = customView
        }
    }

    /**
     * Shows the configured tips dialog only when config info is present, this fragment is visible
     * and the sceneCode is 3. Otherwise it returns without doing anything.
     */
    override fun showDialogConfig(result: DialogConfigBean) {
        val info = result.dialogConfigInfo
        if (info == null || !isVisible || info.sceneCode != 3) return
        TipsConfigDialog.newInstance(info.dialogsType)
            .setTitleTxt(info.title)
            .setContentTxt(info.content)
            .setBgUrl(info.dialogsImageUrl)
            .setLeftTxt(info.cancelBtnText)
            .setRightTxt(info.confirmBtnText)
            .setOnRightClickListener {
                // Confirming reports analytics event 10008 and then opens ActWaitWorkFreeList.
                AnalyticsUtils.reportEventId(activity, 10008)
                activity?.startActivity<ActWaitWorkFreeList>()
            }
            .show(childFragmentManager)
    }

    // Pay reminder for the selected tab, gated by the stored date of the last confirmation
    private fun handleTabSelected(
        list: List<SendWorkTabRespBean.DataBean.JobSummaryListBean>,
        currentItem: Int,
        ploDtoBean:  SendWorkTabRespBean.DataBean.SettlePopDtoBean?
    ) {
        // Holds the formatted date of the last confirmed reminder. DateUtils2.isNotToday on it
        // keeps the dialog to at most one confirmation per day.
        val waitDialogCurrentDate = SpUtils.getString("WORK_LIST_WAIT_ACCEPT_PAY_HAS_DATA")
        // All five conditions must hold: jobStatusVO is 40, that page's fragment is visible, its
        // jobCount is above 0, no confirmation has been stored today and the popup bean exists.
        // The indexes into list and fragments rely on the two being parallel.
        if (list[currentItem].jobStatusVO == 40 && fragments!![currentItem].isVisible && list[currentItem].jobCount > 0 && DateUtils2.isNotToday(
                waitDialogCurrentDate
            ) && ploDtoBean != null
        ) {
            // A differStatus of 2 selects the text for a payment that fell short; any other value
            // selects the text about automatic deduction after 14 days.
            val msg = if(ploDtoBean.differStatus==2){
                "工单已完成请支付工单费用，因你的支付金额不足未完成支付，请及时完成支付"
            }else{
                "工单已完成请支付工单费用，如14天后工单金额支付未完成系统自动扣除工单费用"
            }
            CommonDialog.newInstance(msg)
                .addLeftButton("关闭", null)
                .addRightButton("确定") {
                    // Only the confirm button stores today's date. Closing with the left button
                    // leaves the date unchanged, so the reminder can appear again on the next
                    // qualifying tab selection.
                    activity?.startActivity<ActWorkDetailSendParty>("id" to ploDtoBean.jobId)
                    SpUtils.putString("WORK_LIST_WAIT_ACCEPT_PAY_HAS_DATA", DateUtils2.formatDate(Date()))
                }
                .show(childFragmentManager)
        }
    }
}
