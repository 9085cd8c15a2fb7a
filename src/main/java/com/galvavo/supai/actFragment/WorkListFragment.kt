/*
 * Shows the work-order screen in one of two modes, send side or receive side, which the user
 * switches with two header labels. Each mode asks the presenter for a tab list. The presenter
 * answers through showSendTabs or showReceiveTabs, which rebuild the child pages, the pager
 * adapter data, the custom tab views and a single tab-selection listener. currentTabType, the
 * fragments list and tabTitles are shared across these callbacks and the click handlers.
 * refreshContent, reached from showTabsLoaded or event 109, reads the saved tab preference and
 * starts the matching loads.
 */
package com.galvavo.supai.actFragment

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.activity.ActHomeSearch
import com.galvavo.supai.activity.ActWaitWorkFreeList
import com.galvavo.supai.activity.ActWorkDetailSendParty
import com.galvavo.supai.adapter.FragmentTabAdapter
import com.galvavo.supai.common.RolePermissionUtil
import com.galvavo.supai.contract.WorkListContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.DialogConfigBean
import com.galvavo.supai.model.JobCountBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.ReceiveWorkTabRespBean
import com.galvavo.supai.model.SendWorkTabRespBean
import com.galvavo.supai.presenter.WorkListPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.view.dialog.PublishPostDialog
import com.galvavo.supai.view.dialog.TipsConfigDialog
import com.google.android.material.tabs.TabLayout
import com.ypy.eventbus.EventBus
import java.util.Date
import kotlinx.android.synthetic.main.fragment_work_list.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textAppearance

/**
 * 工单主界面（发单方/接单方）
 */
class WorkListFragment : BaseFragment2<WorkListContract.WorkListView, WorkListPresenter>(), WorkListContract.WorkListView {
    companion object {
        /**
         * Created lazily under a lock, so every access returns the same fragment object, and its
         * fields outlive any single view of it.
         */
        val instance: WorkListFragment by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WorkListFragment() }
    }

    private lateinit var pagerAdapter: FragmentTabAdapter
    /**
     * fragments and tabTitles are parallel lists: index i of each describes the same pager page,
     * and both are cleared and refilled together from one presenter result.
     */
    private val fragments = ArrayList<Fragment>()
    private val tabTitles = ArrayList<String>()
    private val sendTabType = 1
    private val receiveTabType = 2
    /**
     * Decides which loads refreshContent starts; it goes back to sendTabType on event 23 and in
     * onDestroyView.
     */
    private var currentTabType = sendTabType
    /**
     * Kept so replaceTabListener can remove the previous listener; otherwise each reload would add
     * another one, and old listeners would keep acting on an earlier result list.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    override fun initViews() {
        // Pushes the title bar below the status bar by the application's stored status bar height.
        idClTitle.setPadding(0, PboApplication.STATUSBAR_HEIGHT, 0, 0)
        tvPostArticle.visibility = View.GONE
        // Uses childFragmentManager because the pages are children of this fragment.
        pagerAdapter = FragmentTabAdapter(childFragmentManager)
        viewPager.adapter = pagerAdapter
        // After this call the tabs follow the adapter's pages, so the custom tab views must be
        // applied after each setData.
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun initData() {
        // Sets the type and loads send tabs directly instead of going through refreshContent, so
        // the saved receive-tab preference is not read on this path.
        tvSendWork.clickWithTrigger {
            AnalyticsUtils.reportEventWithParams(10054, AnalyticsUtils.getBaseParams())
            highlightSendTab()
            currentTabType = sendTabType
            presenter?.loadSendTabs()
        }
        // Unlike the receive branch of refreshContent, this handler requests only the job counts.
        tvReceiveWork.clickWithTrigger {
            AnalyticsUtils.reportEventWithParams(10055, AnalyticsUtils.getBaseParams())
            highlightReceiveTab()
            currentTabType = receiveTabType
            presenter?.loadJobCount()
        }

        ivSearch.clickWithTrigger {
            // Search opens only while this fragment is visible.
            if (isVisible) {
                AnalyticsUtils.reportEventWithParams(10079, AnalyticsUtils.getBaseParams())
                activity?.startActivity<ActHomeSearch>()
            }
        }

        tvPostArticle.clickWithTrigger {
            PublishPostDialog.newInstance().setSendJobClickListener {
                // Confirming a send job in the publish dialog posts event type 115 on the default
                // EventBus.
                EventBus.getDefault().post(MyEvent(115))
            }.show(childFragmentManager)
        }
    }

    override fun onResume() {
        super.onResume()
        // Both header badges are hidden first; they return only when showJobCount reports a count
        // above zero.
        if (UserInfoUtils.isLogin()) {
            tvTabItemNumberReceive?.visibility = View.GONE
            tvTabItemNumberSend?.visibility = View.GONE
            presenter?.loadRoles()
        }
    }

    override fun isEventBusEnabled(): Boolean = true
    /**
     * Type 23 resets to send mode and empties the page list; type 109 reloads through
     * refreshContent; all other types are ignored.
     */
    override fun onEvent(event: MyEvent?) {
        event?.let {
            when (it.type) {
                23 -> {
                    currentTabType = sendTabType
                    fragments?.clear()
                }
                109 -> {
                    refreshContent()
                }
                else -> {}
            }
        }
    }

    override fun createPresenter(): WorkListPresenter = WorkListPresenter()

    override fun getLayoutId(): Int = R.layout.fragment_work_list

    /**
     * The message and the throwable are handled independently, so either may be null.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        msg?.let {
            ToastUtils2.showLong(it)
        }
        throwable?.let {
            AnalyticsUtils.reportException(activity, it)
        }
    }

    /**
     * Each summary becomes one child page keyed by its jobStatusVO with the flag true, titled by
     * jobStatusName.
     */
    override fun showSendTabs(result: List<SendWorkTabRespBean.DataBean.JobSummaryListBean>, waitPayDialogBean: SendWorkTabRespBean.DataBean.SettlePopDtoBean?) {
        gpContent.visibility = View.VISIBLE
        llEmptyView.visibility = View.GONE
        fragments.clear()
        tabTitles.clear()
        for (i in result) {
            fragments.add(WorkListSendReceiveNewChildFragment.newInstance(i.jobStatusVO, true))
            tabTitles.add(i.jobStatusName)
        }
        // The offscreen limit equals the tab count, so with 5 tabs every page stays alive while
        // the user swipes.
        viewPager.offscreenPageLimit = tabTitles.size
        pagerAdapter.setData(fragments, tabTitles)
        replaceTabListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView?>(R.id.tvTabItemTitle)?.textAppearance = R.style.TabLayoutTextStyleNormal
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView?>(R.id.tvTabItemTitle)?.textAppearance = R.style.TabLayoutTextStyleBold
                updateTabIndicators(tab)
                // Only the send listener checks for the pay prompt; it uses the result and
                // waitPayDialogBean captured from this load.
                showSendPayPrompt(result, tab.position, waitPayDialogBean)
            }

        })
        renderSendTabs(result)
    }

    /**
     * Mirrors showSendTabs, but pages are keyed by jobStep with the flag false, and the listener
     * restyles tabs without any prompt.
     */
    override fun showReceiveTabs(result: List<ReceiveWorkTabRespBean.DataBean.JobStepListBean>, waitPickJobCount: Int) {
        gpContent.visibility = View.VISIBLE
        llEmptyView.visibility = View.GONE
        fragments.clear()
        tabTitles.clear()
        for (i in result) {
            fragments.add(WorkListSendReceiveNewChildFragment.newInstance(i.jobStep, false))
            tabTitles.add(i.jobStepText)
        }
        viewPager.offscreenPageLimit = tabTitles.size
        pagerAdapter.setData(fragments, tabTitles)
        replaceTabListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView?>(R.id.tvTabItemTitle)?.textAppearance = R.style.TabLayoutTextStyleNormal
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView?>(R.id.tvTabItemTitle)?.textAppearance = R.style.TabLayoutTextStyleBold
                updateTabIndicators(tab)
            }

        })
        renderReceiveTabs(result)
    }

    /**
     * Removes the previous listener before storing and adding the new one, so at most one listener
     * installed here is active at a time.
     */
    private fun replaceTabListener(listener: TabLayout.OnTabSelectedListener) {
        tabSelectedListener?.let { tabLayout.removeOnTabSelectedListener(it) }
        tabSelectedListener = listener
        tabLayout.addOnTabSelectedListener(listener)
    }

    /**
     * 显示待支付弹窗
     */
    private fun showSendPayPrompt(tabs: List<SendWorkTabRespBean.DataBean.JobSummaryListBean>, selectIndex: Int, waitPayDialogBean: SendWorkTabRespBean.DataBean.SettlePopDtoBean?) {
        // The stored value is the date written by openSendJobDetail; it is passed to
        // DateUtils2.isNotToday below to limit how often the prompt appears.
        val dialogDate = SpUtils.getString("WORK_LIST_WAIT_ACCEPT_PAY_HAS_DATA")
        // Applies only to the tab whose jobStatusVO equals 40.
        if (tabs[selectIndex].jobStatusVO == 40) {
            // All four must hold: the page fragment is visible, the tab has jobs, the date check
            // passes and a pop-up bean was supplied.
            if (fragments[selectIndex].isVisible && tabs[selectIndex].jobCount > 0 && DateUtils2.isNotToday(dialogDate) && waitPayDialogBean != null) {
                // A differStatus of 2 selects the insufficient-payment text; any other value
                // selects the 14-day text.
                val tipContent = if (waitPayDialogBean.differStatus == 2) "工单已完成请支付工单费用，因你的支付金额不足未完成支付，请及时完成支付" else "工单已完成请支付工单费用，如14天后工单金额支付未完成系统自动扣除工单费用"
                CommonDialog.newInstance(tipContent).addLeftButton("关闭", null).addRightButton("确定") {
                    // Only the confirm button records the date, so closing the dialog leaves it
                    // eligible to show again.
                    openSendJobDetail(waitPayDialogBean, it)
                }.show(childFragmentManager)
            }
        }
    }

    /**
     * The view callback simply funnels into refreshContent.
     */
    override fun showTabsLoaded() {
        refreshContent()
    }

    /**
     * 刷新页面数据
     */
    private fun refreshContent() {
        // A true saved flag forces receive mode even after the user chose send. Only the receive
        // branch loads job counts.
        llEmptyView.visibility = View.GONE
        gpContent.visibility = View.VISIBLE
        if (SpUtils.getBoolean("is_set_select_work_tab_accept", false)) {
            currentTabType = receiveTabType
        }

        when (currentTabType) {
            sendTabType -> {
                highlightSendTab()
                presenter?.loadSendTabs()
            }
            receiveTabType -> {
                highlightReceiveTab()
                presenter?.loadJobCount()
                presenter?.loadReceiveTabs()
            }
        }
        // viewReceiveWork is visible only after highlightReceiveTab, so the dialog config is
        // requested only in receive mode and when the role allows receiving work.
        if (RolePermissionUtil.getRoleHaveReceiveWork() && viewReceiveWork.visibility == View.VISIBLE) {
            presenter?.loadDialogConfig()
        }
    }

    override fun showEmptyState() {
        // Inverse of the visibility pair set in showSendTabs, showReceiveTabs and refreshContent.
        llEmptyView.visibility = View.VISIBLE
        gpContent.visibility = View.GONE
    }

    private fun openSendJobDetail(bean: SendWorkTabRespBean.DataBean.SettlePopDtoBean, view: View) {
        // Opens the detail screen with jobId under the key "id", then saves the current date,
        // which feeds the date check in showSendPayPrompt.
        activity?.startActivity<ActWorkDetailSendParty>("id" to bean.jobId)
        SpUtils.putString("WORK_LIST_WAIT_ACCEPT_PAY_HAS_DATA", DateUtils2.formatDate(Date()))
    }

    /**
     * Recolors every tab's viewInd: the given tab gets color_f75959 and all others get
     * color_f9f9f9. With 3 tabs and position 1, indices 0 and 2 get f9f9f9 and index 1 gets
     * f75959. A null tab leaves all of them unselected.
     */
    private fun updateTabIndicators(tab: TabLayout.Tab?) {
        var currentTab: Int? = tab?.position
        val tabCount = tabLayout.tabCount
        val tabEndIndex = tabCount - 1
        if (tabEndIndex >= 0) {
            for (i in 0..tabEndIndex) {
                val tabAt = tabLayout.getTabAt(i)
                val viewInd = tabAt?.customView?.findViewById<View>(R.id.viewInd)
                when {
                    (currentTab == null || currentTab != i) -> {
                        viewInd?.setBackgroundColor(ResourceUtils.getColor(R.color.color_f9f9f9))
                    }
                    (currentTab == i) -> {
                        viewInd?.setBackgroundColor(ResourceUtils.getColor(R.color.color_f75959))
                    }
                }
                if (i == tabEndIndex) {
                    break
                }
            }
        }
    }

    /**
     * Indexes result by tab position; this holds because showSendTabs built tabTitles from the
     * same result, so both lists have equal length.
     */
    private fun renderSendTabs(result: List<SendWorkTabRespBean.DataBean.JobSummaryListBean>) {
        var selectedIndex = 0
        val size = tabTitles.size - 1
        if (size >= 0) {
            for (i in 0..size) {
                val title = tabTitles[i]
                val tabItemIndex = tabLayout.getTabAt(i)
                tabItemIndex?.let {
                    val view = LayoutInflater.from(activity).inflate(R.layout.home_work_list_tab_item, tabLayout, false)
                    view.findViewById<TextView>(R.id.tvTabItemTitle).text = title
                    if (result[i].jobCount > 0) {
                        view.findViewById<TextView>(R.id.tvTabItemNumber).visibility = View.VISIBLE
                        view.findViewById<TextView>(R.id.tvTabItemNumber).text = result[i].jobCount.toString()
                    } else {
                        // INVISIBLE rather than GONE, so a tab without a count keeps its badge
                        // space.
                        view.findViewById<TextView>(R.id.tvTabItemNumber).visibility = View.INVISIBLE
                    }
                    if (i == 0) {
                        view.findViewById<TextView>(R.id.tvTabItemTitle).textAppearance = R.style.TabLayoutTextStyleBold
                    } else {
                        view.findViewById<TextView>(R.id.tvTabItemTitle).textAppearance = R.style.TabLayoutTextStyleNormal

                    }
                    it.customView = view
                    // Color 0 is fully transparent, clearing the default tab background behind the
                    // custom view.
                    it.view.setBackgroundColor(0)
                }
                if (i == size) {
                    break
                }
            }
        }

        // Picks the first tab with jobCount above zero, or tab 0 if none has any. Counts [0, 0, 3,
        // 1] select index 2.
        val tabCount = result.size - 1
        if (tabCount >= 0) {
            for (i in 0..tabCount) {
                if (result[i].jobCount > 0) {
                    selectedIndex = i
                    break
                }
                if (i == tabCount) {
                    break
                }
            }
        }
        // If this selects a different tab, the listener installed above runs, and on the send side
        // that can raise the pay prompt. The bold style and indicator are also set directly so
        // they apply even when no selection callback fires.
        viewPager.currentItem = selectedIndex
        tabLayout.getTabAt(selectedIndex)?.customView?.findViewById<TextView?>(R.id.tvTabItemTitle)?.textAppearance = R.style.TabLayoutTextStyleBold
        updateTabIndicators(tabLayout.getTabAt(selectedIndex))
    }

    /**
     * Same steps as renderSendTabs for the receive list, iterating tabTitles with withIndex and
     * reading counts from result by the same index.
     */
    private fun renderReceiveTabs(result: List<ReceiveWorkTabRespBean.DataBean.JobStepListBean>) {
        var selectedTab = 0

        val size = tabTitles.size - 1
        if (size >= 0) {
            for ((index, title) in tabTitles.withIndex()) {
                val item = tabLayout.getTabAt(index)
                item?.let {
                    val view = LayoutInflater.from(activity).inflate(R.layout.home_work_list_tab_item, tabLayout, false)
                    view.findViewById<TextView>(R.id.tvTabItemTitle).text = title
                    if (result[index].jobCount > 0) {
                        view.findViewById<TextView>(R.id.tvTabItemNumber).visibility = View.VISIBLE
                        view.findViewById<TextView>(R.id.tvTabItemNumber).text = result[index].jobCount.toString()
                    } else {
                        view.findViewById<TextView>(R.id.tvTabItemNumber).visibility = View.INVISIBLE
                    }
                    if (index == 0) {
                        view.findViewById<TextView>(R.id.tvTabItemTitle).textAppearance = R.style.TabLayoutTextStyleBold
                    } else {
                        view.findViewById<TextView>(R.id.tvTabItemTitle).textAppearance = R.style.TabLayoutTextStyleNormal
                    }
                    it.customView = view
                    it.view.setBackgroundColor(0)
                }
                if (index == size) {
                    break
                }
            }
        }

        // Selects the first receive tab with jobs, defaulting to 0; for counts [0, 4] that is tab
        // 1.
        val count = result.size - 1
        if (count >= 0) {
            for (i in 0..count) {
                if (result[i].jobCount > 0) {
                    selectedTab = i
                    break
                }
                if (i == count) {
                    break
                }
            }
        }
        viewPager.currentItem = selectedTab
        tabLayout.getTabAt(selectedTab)?.customView?.findViewById<TextView?>(R.id.tvTabItemTitle)?.textAppearance = R.style.TabLayoutTextStyleBold
        updateTabIndicators(tabLayout.getTabAt(selectedTab))
    }

    /**
     * Header badges use GONE, not INVISIBLE, so a zero count removes the badge's space.
     */
    override fun showJobCount(result: JobCountBean) {
        //接单方数
        if (result.pickJobCount > 0) {
            tvTabItemNumberReceive.visibility = View.VISIBLE
            tvTabItemNumberReceive.text = result.pickJobCount.toString()
        } else {
            tvTabItemNumberReceive.visibility = View.GONE
        }

        //发单方数
        if (result.sendJobCount > 0) {
            tvTabItemNumberSend.visibility = View.VISIBLE
            tvTabItemNumberSend.text = result.sendJobCount.toString()
        } else {
            tvTabItemNumberSend.visibility = View.GONE
        }
    }

    /**
     * Shows the send underline at 17sp bold dark and demotes the receive label to 15sp normal
     * grey. Hiding viewReceiveWork also turns off the dialog-config check in refreshContent.
     */
    private fun highlightSendTab() {
        viewSendWork.visibility = View.VISIBLE
        tvSendWork.textSize = 17F
        tvSendWork.typeface = Typeface.DEFAULT_BOLD
        tvSendWork.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        viewReceiveWork.visibility = View.GONE
        tvReceiveWork.textSize = 15F
        tvReceiveWork.typeface = Typeface.DEFAULT
        tvReceiveWork.setTextColor(ResourceUtils.getColor(R.color.color_666666))
    }

    /**
     * Exact mirror of highlightSendTab with the roles swapped.
     */
    private fun highlightReceiveTab() {
        viewReceiveWork.visibility = View.VISIBLE
        tvReceiveWork.textSize = 17F
        tvReceiveWork.typeface = Typeface.DEFAULT_BOLD
        tvReceiveWork.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        viewSendWork.visibility = View.GONE
        tvSendWork.textSize = 15F
        tvSendWork.typeface = Typeface.DEFAULT
        tvSendWork.setTextColor(ResourceUtils.getColor(R.color.color_666666))

    }

    /**
     * 接单方：弹窗
     */
    override fun showDialogConfig(result: DialogConfigBean) {
        // Returns without a dialog when no config info came back; otherwise shows one only while
        // visible and only for sceneCode 3. The right button reports event 10008 and opens the
        // free-work list.
        val dialogConfigInfo = result.dialogConfigInfo ?: return
        if (isVisible && (dialogConfigInfo.sceneCode == 3)) { //接单方工单配置弹窗
            TipsConfigDialog.newInstance(dialogConfigInfo.dialogsType)
                    .setTitleTxt(dialogConfigInfo.title)
                    .setContentTxt(dialogConfigInfo.content)
                    .setBgUrl(dialogConfigInfo.dialogsImageUrl)
                    .setLeftTxt(dialogConfigInfo.cancelBtnText)
                    .setRightTxt(dialogConfigInfo.confirmBtnText)
                    .setOnRightClickListener {
                        AnalyticsUtils.reportEventId(activity, 10008)
                        activity?.startActivity<ActWaitWorkFreeList>()
                    }.show(childFragmentManager)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment is a single shared instance that outlives its view, so mode and pages are
        // reset here rather than carried into the next view.
        currentTabType = sendTabType
        fragments?.clear()
    }
}
