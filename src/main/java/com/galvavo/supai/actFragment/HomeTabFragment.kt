/*
 * Hosts the home screen: a title bar with city, engineer count, search, sign-in and post controls
 * above a ViewPager of tab fragments joined to a TabLayout. initViews asks the presenter for the
 * tab config, and showHomeTabs builds the fragment list, adapter, listeners and custom tab views
 * from the result. onHomeTabLoadFailed swaps in the empty view, whose refresh button repeats the
 * request. The fragments list is shared state: tab selection, the unread dot and the EventBus page
 * switches all index into it by its size. onResume picks, by login state and role level, which
 * header views show and which presenter load runs.
 */
package com.galvavo.supai.actFragment

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.activity.ActAcceptJobDetail
import com.galvavo.supai.activity.ActCityList
import com.galvavo.supai.activity.ActExamAuth
import com.galvavo.supai.activity.ActHomeSearch
import com.galvavo.supai.activity.ActJsBridgeWebView
import com.galvavo.supai.activity.Actprotocol
import com.galvavo.supai.adapter.FragmentTabAdapter
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.common.SystemPermissionUtil
import com.galvavo.supai.contract.TabHomeContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CityItemBean
import com.galvavo.supai.model.DialogConfigBean
import com.galvavo.supai.model.GetSignContractCompanyInfoEntiyty
import com.galvavo.supai.model.HomeTabBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.ServiceResourceBean
import com.galvavo.supai.presenter.TabHomePresenter
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.OneKeyLoginHelper
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.DialogUtil
import com.galvavo.supai.view.dialog.GetSignContractCompanyInfoDialog
import com.galvavo.supai.view.dialog.PublishPostDialog
import com.galvavo.supai.view.dialog.TipsConfigDialog
import com.google.android.material.tabs.TabLayout
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.fragment_tab_home.*
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textAppearance

/**
 * Acts as both the fragment and its own TabHomeView, so the presenter created in createPresenter
 * hands its results back through the view overrides below.
 */
class HomeTabFragment : BaseFragment2<TabHomeContract.TabHomeView, TabHomePresenter>(),
    TabHomeContract.TabHomeView {
    companion object {
        /**
         * One lazily created, synchronized instance shared by every caller of instance, so the
         * same fragment object is reused rather than rebuilt.
         */
        val instance: HomeTabFragment by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            HomeTabFragment()
        }
    }

    /**
     * Null until showHomeTabs first runs, so every reader checks for emptiness or uses a safe
     * call. Its size (3 or 4 as built here) decides which page index each tab has.
     */
    private var fragments: ArrayList<Fragment>? = null
    /**
     * Both listeners are kept so a repeated showHomeTabs can detach the old ones before attaching
     * new ones; otherwise each reload would stack another listener.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_tab_home
    }

    override fun createPresenter(): TabHomePresenter {
        return TabHomePresenter()
    }

    /**
     * The top padding equals the status bar height so the title bar sits below it. The post button
     * starts hidden even though initData still wires its click.
     */
    override fun initViews() {
        clTitleBar.setPadding(0, PboApplication.STATUSBAR_HEIGHT, 0, 0)
        tvPostArticle.setVisibility(View.GONE)
        presenter?.loadHomeTabs()
    }

    /**
     * Every handler uses clickWithTrigger rather than a plain click listener. Several handlers
     * also require isVisible, so a click that lands while the fragment is hidden does nothing.
     */
    override fun initData() {
        ivSuPai.clickWithTrigger {
            val intent = Intent(activity, Actprotocol::class.java)
            intent.putExtra("whereFrom", 101)
            startActivity(intent)
        }
        // The city label and the engineer count share this exact action: the same analytics event,
        // carrying the current city text, then the location permission flow.
        tvCurrentCity.clickWithTrigger {
            if (isVisible) {
                val params = AnalyticsUtils.getBaseParams()
                params["UserAddress"] = tvCurrentCity.getText().toString()
                AnalyticsUtils.reportEventWithParams(10028, params)
                requestLocationPermission()
            }
        }
        tvEngineerCount.clickWithTrigger {
            if (isVisible) {
                val params = AnalyticsUtils.getBaseParams()
                params["UserAddress"] = tvCurrentCity.getText().toString()
                AnalyticsUtils.reportEventWithParams(10028, params)
                requestLocationPermission()
            }
        }
        ivSearch.clickWithTrigger {
            if (isVisible) {
                AnalyticsUtils.reportEventWithParams(10079, AnalyticsUtils.getBaseParams())
                activity?.startActivity<ActHomeSearch>()
            }
        }
        // promptLoginIfNeeded only starts the one-key login flow; the dialog opens only if isLogin
        // is already true when checked right after. The dialog's job action posts MyEvent 115 on
        // the EventBus.
        tvPostArticle.clickWithTrigger {
            promptLoginIfNeeded()
            if (isLogin()) {
                PublishPostDialog.newInstance().setSendJobClickListener {
                    EventBus.getDefault().post(MyEvent(115))
                }.show(childFragmentManager)
            }
        }

        // Only a logged-in user with role level 1 gets the web view; anyone else either sees the
        // login prompt or nothing happens.
        ivSignIn.clickWithTrigger {
            promptLoginIfNeeded()
            if (isLogin() && UserRoles.getRoleLevel() == 1) {
                activity?.startActivity<ActJsBridgeWebView>(
                    "url" to Constants.H5_CLOCK_SIGN,
                    "title" to "\u7b7e\u5230",
                    "type" to 12,
                    "FLAG" to false
                )
            }
        }
        tvRefresh.clickWithTrigger {
            presenter?.loadHomeTabs()
        }
    }

    /**
     * The callback runs once SystemPermissionUtil reports fine location as granted. It then opens
     * the city list, passing Constants.LOCATION_CITY as the "object" extra.
     */
    private fun requestLocationPermission() {
        SystemPermissionUtil.requestPermission(
            this, arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION
            ), ResourceUtils.getString(R.string.text_location), {
                // On API 28 and higher the city list opens only when location services are on; if
                // they are off, a dialog from DialogUtil is shown instead. Lower API levels skip
                // that check.
                if (Build.VERSION.SDK_INT >= 28) {
                    if (SystemPermissionUtil.isLocServiceEnable()) {
                        activity?.startActivity<ActCityList>(
                            "object" to Constants.LOCATION_CITY
                        )
                    } else {
                        DialogUtil.showAndroidPieLocation(childFragmentManager)
                    }
                } else {
                    activity?.startActivity<ActCityList>(
                        "object" to Constants.LOCATION_CITY
                    )
                }
            }
        )
    }

    /**
     * Rebuilds the whole tab set from scratch on every call, so it is safe to call again after a
     * refresh or a login event. It replaces fragments, the adapter and both listeners.
     */
    override fun showHomeTabs(result: HomeTabBean) {
        gpContent.setVisibility(View.VISIBLE)
        clEmptyView.setVisibility(View.GONE)
        val titles: ArrayList<String> = ArrayList()
        fragments = ArrayList()
        val icons: ArrayList<Int> = ArrayList()
        // The recommend tab is added first, and only when the channel differs from that one
        // literal and the result asks for it. So fragments holds 4 entries (recommend, service,
        // job pool, auth) or 3 (service, job pool, auth).
        if (ResourceUtils.getUmengChannel() != "huawei" && result.isIsHasRecommendTab) {
            titles.add("\u63a8\u8350")
            fragments!!.add(RecommendFragment.newInstance(result.recommendJobInfo))
        }
        titles.add("\u53d1\u5355")
        titles.add("\u5de5\u5355\u6c60")
        titles.add("\u8ba4\u8bc1")
        fragments!!.add(JobServiceFragmentV2.create())
        val jobPoolFragment = JobPoolFragment.newInstance()
        fragments!!.add(jobPoolFragment)
        fragments!!.add(TrainAuthFragment.newInstance())
        for (fragment in fragments!!) {
            icons.add(fragment.hashCode())
        }
        viewPager.setAdapter(
            FragmentTabAdapter(
                childFragmentManager, fragments,
                titles
            )
        )
        // A limit of 5 is at least the tab count built here, so no page is torn down when the user
        // swipes away from it.
        viewPager.setOffscreenPageLimit(5)
        pageChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            // Finds the job pool page by where it sits in the list. Example: with the recommend
            // tab present the list is [recommend, service, pool, auth], so the pool is at 2.
            // Without it the pool is at 1, which is always the case on the excluded channel.
            override fun onPageSelected(position: Int) {
                if (ResourceUtils.getUmengChannel() != "huawei") {
                    if (result.isIsHasRecommendTab) {
                        if (position == 2) {
                            jobPoolFragment.checkLocationPermission()
                        }
                    } else {
                        if (position == 1) {
                            jobPoolFragment.checkLocationPermission()
                        }
                    }
                }else{
                    if (position == 1) {
                        jobPoolFragment.checkLocationPermission()
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }
        viewPager.addOnPageChangeListener(pageChangeListener!!)
        // On the excluded channel the pager starts at index 1, the job pool. With the recommend
        // tab it starts at 0. Otherwise the current item is left where the new adapter put it. The
        // page listener is already attached, so a page change made here also reaches it.
        if (ResourceUtils.getUmengChannel() != "huawei") {
            if (result.isIsHasRecommendTab) {
                viewPager.setCurrentItem(0)
            }
        }else{
            viewPager.setCurrentItem(1)
        }
        // setupWithViewPager recreates the tabs from the adapter titles. So the custom tab views
        // below must be applied after this call, or they would be lost.
        tabLayout.setupWithViewPager(viewPager)
        tabSelectedListener?.let { tabLayout.removeOnTabSelectedListener(it) }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabItem: View? = tab.customView
                tabItem?.findViewById<TextView>(R.id.tvTabItemTitle)?.textAppearance =
                    R.style.TabLayoutTextStyleNormal2
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabItem: View? = tab.customView
                tabItem?.findViewById<TextView>(R.id.tvTabItemTitle)?.textAppearance =
                    R.style.TabLayoutTextStyleBold2
                updateTabIndicators(tab)

                val tabStr = tabItem?.findViewById<TextView>(R.id.tvTabItemTitle)
                    ?.text?.toString()
                reportTabClick("$tabStr")

                // The last entry of fragments is the auth tab in the list built here. So selecting
                // the tab at index size - 1 asks the presenter to mark everything read.
                if (!CollectionUtil.isCollectionEmpty(fragments)) {
                    // 选中最后一个tab时，资讯一键已读
                    if (fragments!!.size - 1 == tab.position) {
                        presenter?.readAllArticles()
                    }
                }
            }
        }
        tabLayout.addOnTabSelectedListener(tabSelectedListener!!)
        // 设置 TabLayout 自定义样式
        setupTabItems(titles, viewPager.currentItem)
        // 初始设置 TabLayout 下指示器线颜色
        val tab: TabLayout.Tab? = tabLayout.getTabAt(viewPager.currentItem)
        // Tabs exist here because the adapter always has at least three pages, so getTabAt cannot
        // return null. It must run after setupTabItems, because the indicator view lives in the
        // custom tab view.
        updateTabIndicators(tab!!)
        // 获取资讯小红点
        if (UserInfoUtils.isLogin()) {
            // The unread dot is only requested for a logged-in user. Its result arrives in
            // showUnreadIcon, which expects fragments and the custom tabs to already exist.
            presenter?.loadUnreadIcon()
        }
    }

    override fun onHomeTabLoadFailed() {
        gpContent.setVisibility(View.GONE)
        clEmptyView.setVisibility(View.VISIBLE)
    }

    /**
     * Shows a dialog only for scene codes 1, 2 and 6, and only while the fragment is visible. Any
     * other code, or a null config, shows nothing. The right button's action is chosen by the same
     * scene code.
     */
    override fun showDialog(result: DialogConfigBean) {
        val configInfo = result.dialogConfigInfo
        if (configInfo != null && (configInfo.sceneCode == 1 || configInfo.sceneCode == 2 || configInfo.sceneCode == 6) && isVisible) {
            TipsConfigDialog.newInstance(configInfo.dialogsType)
                .setTitleTxt(configInfo.title)
                .setContentTxt(configInfo.content)
                .setBgUrl(configInfo.dialogsImageUrl)
                .setLeftTxt(configInfo.cancelBtnText)
                .setRightTxt(configInfo.confirmBtnText)
                .isShowTitle(configInfo.isShowTitle)
                .setOnRightClickListener {
                    when (configInfo.sceneCode) {
                        //拒绝件上报
                        1 -> {
                            // Scene 1 opens the job detail with type 1 only when the refusal
                            // report info is present; otherwise the button just closes the dialog.
                            result.refuseJobReportInfo?.let {
                                val intent = Intent(activity, ActAcceptJobDetail::class.java)
                                intent.putExtra("id", it.jobId)
                                intent.putExtra("type", 1)
                                startActivity(intent)
                            }
                        }
                        2 -> {
                            result.authExamInfo?.let {
                                val status = it.authExamStatus
                                // Scene 2 opens exam authentication only for status 1 or 3; any
                                // other status leaves the button with no action.
                                if (status == 1 || status == 3) {
                                    activity?.startActivity<ActExamAuth>()
                                }
                            }
                        }
                        //h5链接配置
                        6 -> {
                            // Scene 6 passes the config's h5 URL, title and content to the web
                            // view with type 2, plus a fixed icon URL under "iconurl".
                            val intent = Intent(activity, ActJsBridgeWebView::class.java)
                            intent.putExtra("url", configInfo.h5Url)
                            intent.putExtra("type", 2)
                            intent.putExtra("title", configInfo.title)
                            intent.putExtra("desp", configInfo.content)
                            intent.putExtra(
                                "iconurl",
                                "https://www.app.example/UploadPic/company/2017041309531700001.png"
                            )
                            startActivity(intent)
                        }
                    }
                }.show(childFragmentManager)
        }
    }

    /**
     * Updates the header only for logged-out users or role level 2, the same groups that onResume
     * shows these views to. Other roles get no change here.
     */
    override fun showServiceResources(result: ServiceResourceBean) {
        if (!UserInfoUtils.isLogin()
            || UserInfoUtils.isLogin() && UserRoles.getRoleLevel() == 2
        ) {
            tvCurrentCity.setVisibility(View.VISIBLE)
            // The count hides only when both counts are zero. Example: 3 stations and 0 engineers
            // still shows the label, reading 0, because only userEngineerCount is printed.
            if (result.serviceStationCount == 0 && result.userEngineerCount == 0) {
                tvEngineerCount.setVisibility(View.INVISIBLE)
            } else {
                tvEngineerCount.setVisibility(View.VISIBLE)
                tvEngineerCount.setText("\u5de5\u7a0b\u5e08:" + result.userEngineerCount)
            }
        }
    }

    /**
     * After a contract check, this moves on to the dialog config, the same next step
     * showCompanyInfo takes when nothing is waiting to be signed.
     */
    override fun onSignContractChecked() {
        presenter?.loadDialogConfig()
    }

    override fun showUnreadIcon(result: Boolean) {

        if (!CollectionUtil.isCollectionEmpty(
                fragments
            )
        ) {
            // The dot sits in the custom view of the last tab. That view exists only after
            // setupTabItems, so every lookup uses a safe call and does nothing if the view is
            // missing.
            val itemView = tabLayout.getTabAt(fragments!!.size - 1)
            if (itemView != null) {
                val tabItem = itemView.customView
                if (result) {
                    // 最后一个tab显示小红点
                    tabItem?.findViewById<View>(R.id.viewUnreadIcon)?.setVisibility(View.VISIBLE)
                } else {
                    // 最后一个tab不显示小红点
                    tabItem?.findViewById<View>(R.id.viewUnreadIcon)?.setVisibility(View.GONE)
                }
            }
        }
    }

    /**
     * Same lookup as showUnreadIcon, but it always hides the dot.
     */
    override fun hideUnreadIcon() {
        if (!CollectionUtil.isCollectionEmpty(
                fragments
            )
        ) {
            val itemView = tabLayout.getTabAt(fragments!!.size - 1)
            if (itemView != null) {
                val tabItem = itemView.customView
                // 最后一个tab不显示小红点
                tabItem?.findViewById<View>(R.id.viewUnreadIcon)?.setVisibility(View.GONE)
            }
        }
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    /**
     * Each part is optional. The toast needs a message, and the exception report needs both an
     * attached activity and a throwable.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        if (msg != null) {
            MyToastUtils.toastLong(msg)
        }
        if (activity != null && throwable != null) {
            AnalyticsUtils.reportException(activity, throwable)
        }
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    /**
     * Events are handled by their numeric type, and a null event or an unlisted type is ignored.
     * Branches that touch the presenter or pager through runOnUiThread use requireActivity, which
     * throws if the fragment is no longer attached.
     */
    override fun onEvent(event: MyEvent?) {
        event?.let {
            when (it.type) {
                // Types 11 and 23 reload the whole tab set. When logged in, they also reload the
                // account info.
                11, 23 -> {
                    requireActivity().runOnUiThread {
                        presenter?.loadHomeTabs()
                        if (UserInfoUtils.isLogin()) {
                            presenter?.loadAccountInfo()
                        }
                    }
                }
                // Only a CityItemBean payload is used; any other object is dropped silently. The
                // label is updated before the presenter is told the new id and name.
                85 -> {
                    val obj = it.obj
                    (if (obj is CityItemBean) obj else null)?.let { item ->
                        tvCurrentCity.text = item.areaName
                        presenter?.updateCity(item.id, item.areaName)
                    }
                }
                // Uses the located city with id 0. A blank or null location is sent as an empty
                // name rather than passed through as it is.
                52 -> {
                    tvCurrentCity.text = Constants.LOCATION_CITY
                    if (!StringUtils.isBlankOrNull(Constants.LOCATION_CITY)) {
                        presenter?.updateCity(0, Constants.LOCATION_CITY)
                    } else {
                        presenter?.updateCity(0, "")
                    }
                }
                // Clears the city both on screen and in the presenter, using id 0 and an empty
                // name.
                88 -> {
                    tvCurrentCity.text = ""
                    presenter?.updateCity(0, "")
                }
                108 -> {
                    requireActivity().runOnUiThread {
                        if (UserInfoUtils.isLogin()) {
                            presenter?.loadUnreadIcon()
                        }
                    }
                }
                // 根据页签数量切换到对应页
                107, 118 -> {
                    // The target index depends on the tab count so that the same page is reached
                    // either way. Example: with 3 tabs the service page is at 0, and with the
                    // recommend tab added (4 tabs) it is at 1.
                    requireActivity().runOnUiThread {
                        when (fragments?.size) {
                            3 -> {
                                viewPager.setCurrentItem(0)
                            }
                            4 -> {
                                viewPager.setCurrentItem(1)
                            }
                            5 -> {
                                viewPager.setCurrentItem(2)
                            }
                        }
                    }
                }
                116, 119, 120 -> {
                    // These types jump to the last tab: index 2 with 3 tabs, index 3 with 4. Any
                    // other count leaves the pager where it is.
                    requireActivity().runOnUiThread {
                        when (fragments?.size) {
                            3 -> {
                                viewPager.setCurrentItem(2)
                            }
                            4 -> {
                                viewPager.setCurrentItem(3)
                            }
                            5 -> {
                                viewPager.setCurrentItem(4)
                            }
                        }
                    }
                }
                117 -> {
                    // With 3 or 4 tabs this selects index 0, which is the service page with 3 tabs
                    // but the recommend page with 4. With 5 tabs it selects index 1.
                    requireActivity().runOnUiThread {
                        when (fragments?.size) {
                            3, 4 -> {
                                viewPager.setCurrentItem(0)
                            }
                            5 -> {
                                viewPager.setCurrentItem(1)
                            }
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    // 设置 TabLayout 自定义样式
    private fun setupTabItems(titles: ArrayList<String>, currentTabIndex: Int) {
        // Runs once per title and assumes the tabs were already created in the same order as
        // titles. A missing tab is skipped instead of failing.
        for (i in titles.indices) {
            val title: String = titles[i]
            val tab: TabLayout.Tab? = tabLayout.getTabAt(i)
            if (tab != null) {
                // Inflated with tabLayout as parent but not attached, so the layout params come
                // from the TabLayout while setCustomView does the attaching.
                val tabItem: View = LayoutInflater.from(activity)
                    .inflate(
                        R.layout.home_tab_item2,
                        tabLayout, false
                    )
                tabItem.findViewById<TextView>(R.id.tvTabItemTitle)
                    .text = title

                // Only the tab at currentTabIndex starts bold. After that, onTabSelected and
                // onTabUnselected switch the styles as the selection moves.
                if (i == currentTabIndex) {
                    tabItem.find<TextView>(R.id.tvTabItemTitle)
                        .textAppearance = R.style.TabLayoutTextStyleBold2
                } else {
                    tabItem.find<TextView>(R.id.tvTabItemTitle)
                        .textAppearance = R.style.TabLayoutTextStyleNormal2
                }
                tab.setCustomView(tabItem)
                // Clears the default tab background so only the custom view's own styling shows.
                tab.view.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    // 更新 TabLayout 指示器线颜色
    private fun updateTabIndicators(currentTab: TabLayout.Tab) {
        // Loops over every tab, giving the selected position the highlight color and every other
        // tab the other color. Tabs without a custom view are skipped by the safe calls.
        val currentPosition = currentTab.position
        for (i in 0 until tabLayout.tabCount) {
            val collapsingTabLayout =
                tabLayout.getTabAt(i)?.customView?.findViewById<View>(R.id.viewInd)
            if (currentPosition == i) {
                // 设置选中的 tab指示器线高亮颜色
                collapsingTabLayout?.backgroundColor = ResourceUtils.getColor(R.color.color_f75959)
            } else {
                // 设置未选中的 tab指示器线颜色
                collapsingTabLayout?.backgroundColor = ResourceUtils.getColor(R.color.color_ffffff)
            }
        }
    }

    /**
     * 验证登录
     */
    private fun promptLoginIfNeeded() {
        // Only starts the login flow and returns at once. Callers must check isLogin again
        // themselves before acting.
        if (!isLogin()) {
            startOneKeyLogin()
        }
    }

    /**
     * 开始一键登录验证
     */
    private fun startOneKeyLogin() {
        activity?.let {
            OneKeyLoginHelper.getInstance().setActivity(it).startAuthCheck()
        }
    }

    private fun isLogin(): Boolean {
        return UserInfoUtils.isLogin()
    }

    private fun reportTabClick(tabStr: String) {
        // Blank titles are skipped. Each known title literal maps to its own analytics event, and
        // titles with no match report nothing.
        if (StringUtils.isBlankOrNull(tabStr)) {
            return
        }
        when (tabStr) {
            "\u63a8\u8350" -> AnalyticsUtils.reportEventWithParams(
                10049,
                AnalyticsUtils.getBaseParams()
            )
            "\u70ed\u70b9" -> AnalyticsUtils.reportEventWithParams(
                10053,
                AnalyticsUtils.getBaseParams()
            )
            "\u8ba4\u8bc1" -> AnalyticsUtils.reportEventWithParams(
                10052,
                AnalyticsUtils.getBaseParams()
            )
            "\u5de5\u5355\u6c60" -> AnalyticsUtils.reportEventWithParams(
                10051,
                AnalyticsUtils.getBaseParams()
            )
            "\u5de5\u5355\u670d\u52a1" -> AnalyticsUtils.reportEventWithParams(
                10050,
                AnalyticsUtils.getBaseParams()
            )
            else -> {
            }
        }
    }

    override fun showCompanyInfo(data: GetSignContractCompanyInfoEntiyty.DataDTO) {
        val isHaveWaitSigning = data.isHaveWaitSigning
        // With a pending signature the dialog is shown and the contract is checked again on
        // success; otherwise the dialog config is loaded instead.
        if (isHaveWaitSigning) {
            GetSignContractCompanyInfoDialog.newInstance(data.h5Url)
                .setSuccessListener {
                    presenter?.checkSignContract()
                }.show(childFragmentManager)
        } else {
            presenter?.loadDialogConfig()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so it works out again which header views to show after a login or
        // a role change made elsewhere.
        if (UserInfoUtils.isLogin()) {
            if (UserRoles.getRoleLevel() == 2) {
                // Role level 2 loads the pending-contract company info on every resume. Other
                // logged-in users only load the dialog config.
                presenter?.loadCompanyInfo()
            } else {
                presenter?.loadDialogConfig()
            }
            // Role level 2 keeps the sign-in icon INVISIBLE, so it still takes up space, and shows
            // the city and count. Other logged-in roles show sign-in and remove the city and count
            // with GONE.
            if (UserRoles.getRoleLevel() == 2) {
                ivSignIn?.visibility = View.INVISIBLE
                tvEngineerCount?.visibility = View.VISIBLE
                tvCurrentCity?.visibility = View.VISIBLE
            } else {
                ivSignIn?.visibility = View.VISIBLE
                tvEngineerCount?.visibility = View.GONE
                tvCurrentCity?.visibility = View.GONE
            }
        } else {
            // When logged out, the city and count are shown and sign-in is removed. The safe calls
            // make this a no-op if the views are not available yet.
            tvEngineerCount?.visibility = View.VISIBLE
            tvCurrentCity?.visibility = View.VISIBLE
            ivSignIn?.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
