/*
 * Shows the work-order list screen as a tab strip over a ViewPager, with one
 * WorkListSendReceiveNewChildFragment per tab, and picks the receive or send variant from the role
 * int stored under "user_current_role" (20 selects receive). initView and EventBus events ask
 * WorkListNewPresenter for tab data, and the presenter answers through showReceiveTabs or
 * showSendTabs. Those rebuild the parallel fragmentList/titleList, attach a fresh adapter and a
 * tab-selection listener, then hand off to setupReceiveTabs/setupSendTabs to inflate the custom
 * tab views. The lists must exist before those callbacks run, because every add is a safe call
 * that does nothing on null. On resume the receive role also fetches dialog config, and selecting
 * a send tab can raise a payment reminder through showPayDialog.
 */
package com.galvavo.supai.actFragment

import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.activity.ActWaitWorkFreeList
import com.galvavo.supai.activity.ActWorkDetailSendParty
import com.galvavo.supai.adapter.TabViewPagerAdapter
import com.galvavo.supai.common.RolePermissionUtil
import com.galvavo.supai.contract.WorkListNewContract
import com.galvavo.supai.model.DialogConfigBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.ReceiveWorkTabRespBean
import com.galvavo.supai.model.SendWorkTabRespBean
import com.galvavo.supai.presenter.WorkListNewPresenter
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.view.dialog.TipsConfigDialog
import kotlinx.android.synthetic.main.fragment_new_work_list.*
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textAppearance
import java.util.Date

class WorkListNewFragment : BaseKtFragment<WorkListNewContract.WorkListNewView, WorkListNewPresenter>(), WorkListNewContract.WorkListNewView {

    /**
     * Tab titles, kept index-aligned with fragmentList; null until initView passes the login and
     * permission checks or onEvent creates it.
     */
    private var titleList: ArrayList<String>? = null
    /**
     * Child pages handed to TabViewPagerAdapter; index i here is tab i and page i in the
     * ViewPager.
     */
    private var fragmentList: ArrayList<Fragment>? = null
    /**
     * Holds only the listener added by showSendTabs, so the next rebuild can remove it before
     * adding another; the receive path clears it to null.
     */
    private var sendTabListener: TabLayout.OnTabSelectedListener? = null


    override fun createPresenter(): WorkListNewPresenter {
        return WorkListNewPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_new_work_list
    }

    override fun initView() {
        // Pushes the title bar below the status bar by the height stored in
        // PboApplication.STATUSBAR_HEIGHT.
        viewTitle.setPadding(0, PboApplication.STATUSBAR_HEIGHT, 0, 0)
        // When the user is not logged in, neither clContent nor llEmptyView is touched here, and
        // the lists stay null.
        if (UserInfoUtils.isLogin()) {
            if (RolePermissionUtil.getRoleCanSendOrReceiveWork()) {
                clContent.visibility = View.VISIBLE
                llEmptyView.visibility = View.GONE
                // Lists are created empty here so that the presenter callback can fill them; the
                // tabs appear only after loadReceiveTabs/loadSendTabs answers.
                fragmentList = ArrayList()
                titleList = ArrayList()
                //当前选择角色
                val currentRole = SpUtils.getInt("user_current_role")
                // Any role value other than 20 falls through to the send variant.
                if (currentRole == 20) {
                    tvTitle.text = "承接工单"
                    presenter?.loadReceiveTabs()
                } else {
                    tvTitle.text = "已发工单"
                    presenter?.loadSendTabs()
                }
            } else {
                llEmptyView.visibility = View.VISIBLE
                clContent.visibility = View.GONE
            }
        }
    }

    override fun initData() {

    }

    override fun getPageName(): String? {
        // The page name follows the same role split as initView: role 20 gives the receive string,
        // every other value gives the send string.
        return if (SpUtils.getInt("user_current_role") == 20) {
            ResourceUtils.getString(R.string.text_umeng_home_work_receive)
        } else {
            ResourceUtils.getString(R.string.text_umeng_home_work_send)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the dialog config is fetched again each time the screen
        // returns, but only for role 20 with send/receive permission.
        if (RolePermissionUtil.getRoleCanSendOrReceiveWork()) {
            //当前选择角色
            val currentRole = SpUtils.getInt("user_current_role")
            if (currentRole == 20) {
                presenter?.loadDialogConfig()
            }
        }
    }

    override fun useEventBus(): Boolean {
        // Returning true registers this fragment for the EventBus deliveries handled in onEvent.
        return true
    }

    override fun showDialogConfig(result: DialogConfigBean) {
        // A response with no config info shows nothing.
        val dialogConfigInfo = result.getDialogConfigInfo() ?: return
        // If the fragment is not visible when the config arrives, the dialog is dropped and is not
        // queued.
        if (isVisible) {
            // Only sceneCode 3 produces a dialog; other codes are ignored.
            if (dialogConfigInfo.getSceneCode() == 3) {
                TipsConfigDialog.newInstance(dialogConfigInfo.getDialogsType())
                        .setTitleTxt(dialogConfigInfo.getTitle())
                        .setContentTxt(dialogConfigInfo.getContent())
                        .setBgUrl(dialogConfigInfo.getDialogsImageUrl())
                        .setLeftTxt(dialogConfigInfo.getCancelBtnText())
                        .setRightTxt(dialogConfigInfo.getConfirmBtnText())
                        .setOnRightClickListener {
                            // The activity is resolved at click time rather than when the dialog
                            // is built; requireActivity throws if the fragment is detached by
                            // then.
                            val context = requireActivity()
                            AnalyticsUtils.reportEvent(context, 10008)
                            context.startActivity<ActWaitWorkFreeList>()
                        }.show(childFragmentManager)
            }
        }
    }


    /**
     * 接受EventBus消息的方法
     *
     * @param event MyEvent
     */
    override fun onEvent(event: MyEvent?) {
        // Events are ignored while logged out; which event type triggers a reload depends on the
        // current role: 67 for role 20, 13 for the rest.
        if (UserInfoUtils.isLogin()) {
            val currentRole = SpUtils.getInt("user_current_role")
            if (currentRole == 20) {
                if (event != null && event.type == 67) {
                    // The lists may still be null here when initView skipped them (logged out or
                    // no permission at that time), and without them the tab callbacks would add
                    // nothing.
                    if (fragmentList == null)
                        fragmentList = ArrayList()
                    if (titleList == null)
                        titleList = ArrayList()
                    presenter?.loadReceiveTabs()
                    // The title is set at once; the tabs themselves change only when the
                    // presenter's asynchronous answer reaches showReceiveTabs/showSendTabs.
                    setTitlePage()
                }
            } else {
                if (event != null && event.type == 13) {
                    if (fragmentList == null)
                        fragmentList = ArrayList()
                    if (titleList == null)
                        titleList = ArrayList()
                    presenter?.loadSendTabs()
                    setTitlePage()
                }
            }
        }
    }

    override fun showReceiveTabs(tabs: List<ReceiveWorkTabRespBean.DataBean.JobStepListBean>, pagePosition: Int) {
        // Clearing and refilling the existing lists keeps fragmentList and titleList the same
        // objects that the previous adapter was given.
        fragmentList?.clear()
        titleList?.clear()
        tabs.forEach {
            fragmentList?.add(WorkListSendReceiveNewChildFragment.newInstance(it.jobStep, false))
            titleList?.add(it.jobStepText)
        }
        // A new adapter is set on each load instead of updating the old one, so the tabs are
        // rebuilt from scratch.
        viewPager.adapter = TabViewPagerAdapter(childFragmentManager, fragmentList, titleList)
        // ViewPager keeps up to 6 pages on each side of the current one alive, so with up to 13
        // tabs every child stays created while swiping.
        viewPager.offscreenPageLimit = 6
        // setupWithViewPager recreates the tabs from the adapter, dropping any earlier custom
        // views; setupReceiveTabs at the end re-inflates them.
        tabLayout.setupWithViewPager(viewPager)
        // Removes the send-mode listener, if any, so that send-mode reselection logic (the payment
        // dialog) stops firing after switching to receive.
        sendTabListener?.let { tabLayout.removeOnTabSelectedListener(it) }
        sendTabListener = null
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customView = tab.customView
                val tv_title = customView?.findViewById<TextView>(R.id.tvTabItemTitle)
                tv_title?.textAppearance = R.style.TabLayoutTextStyleNormal
                customView?.backgroundColor = ResourceUtils.getColor(R.color.white)
                tab.customView = customView
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val customView = tab.customView
                val tv_title = customView?.findViewById<TextView>(R.id.tvTabItemTitle)
                tv_title?.textAppearance = R.style.TabLayoutTextStyleBold
                if (customView != null) {
                    // The selected background depends on the tab count: with 3 tabs it uses
                    // shape_work_list_tab_item2_bg, with 4 or more shape_work_list_tab_item_bg.
                    customView.background = if (titleList!!.size < 4) {
                        ResourceUtils.getDrawable(R.drawable.shape_work_list_tab_item2_bg)
                    } else {
                        ResourceUtils.getDrawable(R.drawable.shape_work_list_tab_item_bg)
                    }
                }
                tab.customView = customView
            }
        })
        setupReceiveTabs(tabs)
    }

    override fun showSendTabs(tabs: List<SendWorkTabRespBean.DataBean.JobSummaryListBean>, settlePop: SendWorkTabRespBean.DataBean.SettlePopDtoBean?) {
        fragmentList?.clear()
        titleList?.clear()
        tabs.forEach {
            // Send pages are keyed by jobStatusVO with the flag true; receive pages use jobStep
            // with false.
            fragmentList?.add(WorkListSendReceiveNewChildFragment.newInstance(it.jobStatusVO, true))
            titleList?.add(it.jobStatusName)
        }
        viewPager.adapter = TabViewPagerAdapter(childFragmentManager, fragmentList, titleList)
        viewPager.offscreenPageLimit = 6
        tabLayout.setupWithViewPager(viewPager)
        sendTabListener?.let { tabLayout.removeOnTabSelectedListener(it) }
        val listener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customView = tab.customView
                val tv_title = customView?.findViewById<TextView>(R.id.tvTabItemTitle)
                tv_title?.textAppearance = R.style.TabLayoutTextStyleNormal
                customView?.backgroundColor = ResourceUtils.getColor(R.color.white)
                tab.customView = customView
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val customView = tab.customView
                val tv_title = customView?.findViewById<TextView>(R.id.tvTabItemTitle)
                tv_title?.textAppearance = R.style.TabLayoutTextStyleBold
                // Unlike the receive listener, the send listener always uses
                // shape_work_list_tab_item_bg, whatever the tab count.
                customView?.background = ResourceUtils.getDrawable(R.drawable.shape_work_list_tab_item_bg)
                tab.customView = customView
                // tab.position indexes tabs and fragmentList directly, so both must stay in the
                // same order as the tabs built by setupWithViewPager.
                showPayDialog(tabs, tab.position, settlePop)
            }
        }
        sendTabListener = listener
        tabLayout.addOnTabSelectedListener(listener)
        // The listener is added before setupSendTabs changes currentItem, so the initial selection
        // can already trigger showPayDialog.
        setupSendTabs(tabs)
    }

    private fun showPayDialog(tabs: List<SendWorkTabRespBean.DataBean.JobSummaryListBean>, selectPosition: Int, settlePop: SendWorkTabRespBean.DataBean.SettlePopDtoBean?) {
        // Holds the date string saved when the user last confirmed this dialog; showPayDialog
        // passes it to DateUtils2.isExpiredAfterSevenDays to decide whether to show again.
        val accept_pay_has_data = SpUtils.getString("WORK_LIST_WAIT_ACCEPT_PAY_HAS_DATA")
        // Only the tab whose jobStatusVO is 40 can raise the reminder.
        if (tabs[selectPosition].jobStatusVO == 40) {
            val child = fragmentList!![selectPosition]
            // The child must be visible and the tab must have at least one job; for example, a
            // jobCount of 0 shows nothing.
            if (child.isVisible && tabs[selectPosition].jobCount > 0) {
                // The dialog is skipped when isExpiredAfterSevenDays returns false for the stored
                // date or when the server sent no settlePop.
                if (!DateUtils2.isExpiredAfterSevenDays(accept_pay_has_data) || settlePop == null) return
                // A differStatus of 2 picks the insufficient-amount message; every other value
                // picks the 14-day automatic-deduction message.
                val msg = if (settlePop.differStatus==2) {
                    "工单已完成请支付工单费用，因你的支付金额不足未完成支付，请及时完成支付"
                } else {
                    "工单已完成请支付工单费用，如14天后工单金额支付未完成系统自动扣除工单费用"
                }
                CommonDialog.newInstance(msg)
                        .addLeftButton("关闭", null)
                        .addRightButton("确定", object : View.OnClickListener {
                            override fun onClick(v: View) {
                                val context = requireActivity()
                                context.startActivity<ActWorkDetailSendParty>("id" to settlePop.jobId)
                                // Today's formatted date is stored only on the right button, so
                                // closing with the left button leaves the old date and the dialog
                                // can appear on the next qualifying selection.
                                SpUtils.putString("WORK_LIST_WAIT_ACCEPT_PAY_HAS_DATA", DateUtils2.formatDate(Date()))
                            }
                        }).show(childFragmentManager)
            }
        }
    }

    override fun loadDataError(msg: String?, throwable: Throwable?) {
        msg?.let { ToastUtils2.show(it) }
        // The throwable goes to AnalyticsUtils.handle with the current activity, which may be null
        // if the fragment is detached.
        throwable?.let { AnalyticsUtils.handle(activity, it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 设置标题
     */
    private fun setTitlePage() {
        // The title uses the same role rule as initView and is re-read from SpUtils on each call.
        val currentRole = SpUtils.getInt("user_current_role")
        if (currentRole == 20) {
            tvTitle.text = "承接工单"
        } else {
            tvTitle.text = "已发工单"
        }
    }

    private fun setupReceiveTabs(tabs: List<ReceiveWorkTabRespBean.DataBean.JobStepListBean>) {
        // While the styling loop runs, defaultPosition is still 0, so index 0 is inflated with the
        // bold, highlighted look.
        var defaultPosition = 0
        titleList?.forEachIndexed { index, it ->
            val tabAt = tabLayout.getTabAt(index)
            if (tabAt != null) {
                // Each tab gets a new view inflated from work_list_tab_item; tabs missing from the
                // TabLayout are skipped.
                val customView = LayoutInflater.from(activity).inflate(R.layout.work_list_tab_item, tabLayout, false)
                val tv_title = customView.findViewById<TextView>(R.id.tvTabItemTitle)
                tv_title.text = it
                // The count badge is INVISIBLE instead of GONE when there are no jobs, so it still
                // takes up space and the tab widths stay the same.
                if (tabs[index].jobCount > 0) {
                    val tv_number = customView.findViewById<TextView>(R.id.tvTabItemNumber)
                    tv_number.visibility = View.VISIBLE
                    tv_number.text = tabs[index].jobCount.toString()
                } else {
                    val tv_number = customView.findViewById<TextView>(R.id.tvTabItemNumber)
                    tv_number.visibility = View.INVISIBLE
                }
                if (index == defaultPosition) {
                    val tv_title2 = customView.findViewById<TextView>(R.id.tvTabItemTitle)
                    tv_title2.textAppearance = R.style.TabLayoutTextStyleBold
                    customView.background = ResourceUtils.getDrawable(R.drawable.shape_work_list_tab_item_bg)
                } else {
                    val tv_title2 = customView.findViewById<TextView>(R.id.tvTabItemTitle)
                    tv_title2.textAppearance = R.style.TabLayoutTextStyleNormal
                    customView.backgroundColor = ResourceUtils.getColor(R.color.white)
                }
                tabAt.customView = customView
            }
        }
        // select the first tab that has jobs
        run loop@{
            // Finds the first tab with jobs, e.g. jobCounts [0, 0, 3, 1] give defaultPosition 2;
            // if every count is 0 it stays at 0.
            tabs.forEachIndexed { index, it ->
                if (it.jobCount > 0) {
                    defaultPosition = index
                    return@loop
                }
            }
        }
        // Changing currentItem selects that tab, which also fires the listener's onTabUnselected
        // for the tab that was selected before.
        viewPager.currentItem = defaultPosition
        val tabAt = tabLayout.getTabAt(defaultPosition)
        val customView = tabAt?.customView
        val tv_title = customView?.findViewById<TextView>(R.id.tvTabItemTitle)
        tv_title?.textAppearance = R.style.TabLayoutTextStyleBold
        // The chosen tab is re-styled as selected here because the loop above styled it using
        // defaultPosition 0.
        customView?.background = ResourceUtils.getDrawable(R.drawable.shape_work_list_tab_item_bg)
        tabLayout.getTabAt(defaultPosition)?.customView = customView
    }

    /**
     * Builds the send tabs the same way as setupReceiveTabs: custom views are inflated per title,
     * then the first tab with jobs is selected.
     */
    private fun setupSendTabs(tabs: List<SendWorkTabRespBean.DataBean.JobSummaryListBean>) {
        var defaultPosition = 0
        titleList?.forEachIndexed { index, it ->
            val tabAt = tabLayout.getTabAt(index)
            if (tabAt != null) {
                val customView = LayoutInflater.from(activity).inflate(R.layout.work_list_tab_item, tabLayout, false)
                val tv_title = customView.findViewById<TextView>(R.id.tvTabItemTitle)
                tv_title.text = it
                if (tabs[index].jobCount > 0) {
                    val tv_number = customView.findViewById<TextView>(R.id.tvTabItemNumber)
                    tv_number.visibility = View.VISIBLE
                    tv_number.text = tabs[index].jobCount.toString()
                } else {
                    val tv_number = customView.findViewById<TextView>(R.id.tvTabItemNumber)
                    tv_number.visibility = View.INVISIBLE
                }
                if (index == defaultPosition) {
                    val tv_title2 = customView.findViewById<TextView>(R.id.tvTabItemTitle)
                    tv_title2.textAppearance = R.style.TabLayoutTextStyleBold
                    customView.background = ResourceUtils.getDrawable(R.drawable.shape_work_list_tab_item_bg)
                } else {
                    val tv_title2 = customView.findViewById<TextView>(R.id.tvTabItemTitle)
                    tv_title2.textAppearance = R.style.TabLayoutTextStyleNormal
                    customView.backgroundColor = ResourceUtils.getColor(R.color.white)
                }
                tabAt.customView = customView
            }
        }
        // select the first tab that has jobs
        run loop@{
            tabs.forEachIndexed { index, it ->
                if (it.jobCount > 0) {
                    defaultPosition = index
                    return@loop
                }
            }
        }
        // Selecting a nonzero position here calls the send listener's onTabSelected, which can
        // open the payment dialog through showPayDialog.
        viewPager.currentItem = defaultPosition
        val tabAt = tabLayout.getTabAt(defaultPosition)
        val customView = tabAt?.customView
        val tv_title = customView?.findViewById<TextView>(R.id.tvTabItemTitle)
        tv_title?.textAppearance = R.style.TabLayoutTextStyleBold
        customView?.background = ResourceUtils.getDrawable(R.drawable.shape_work_list_tab_item_bg)
        tabLayout.getTabAt(defaultPosition)?.customView = customView
    }
}
