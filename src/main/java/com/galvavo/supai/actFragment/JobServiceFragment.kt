/*
 * Drives the order-sending screen: it fills a banner, a marquee of tags, a "often send" shortcut
 * and a tabbed set of service pages from data the presenter returns through the view callbacks
 * below. initViews starts four presenter loads, and each result lands in its own callback. Two
 * user paths lead to sending an order: tapping the shortcut block, or returning from the classify
 * screen through onActivityResult. Both set commonService before calling checkPermissionAndSend,
 * because showSendWorkOptions reads that field when it builds the launch intent. The fields
 * config, adverList and commonService carry state between callbacks and click handlers.
 */
package com.galvavo.supai.actFragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.activity.ActJsBridgeWebView
import com.galvavo.supai.activity.ActReleaseWorkOne
import com.galvavo.supai.activity.ActSendJobClassify
import com.galvavo.supai.adapter.FragmentTabAdapter
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.common.RolePermissionUtil
import com.galvavo.supai.contract.JobServiceContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.SendJobClassifyRightBean
import com.galvavo.supai.model.SendJobConfigBean
import com.galvavo.supai.model.ServiceTypeFlexAdapterBean
import com.galvavo.supai.model.ShufflingFigure
import com.galvavo.supai.model.ShufflingFigure.ShufflingFigureDetails.AdverListBean
import com.galvavo.supai.model.UserTypeResults.DataBean.RoleDataBean
import com.galvavo.supai.presenter.JobServicePresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.OneKeyLoginHelper
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.view.dialog.MineAddressManageDialog
import com.galvavo.supai.view.dialog.ReleaseWorkDialog
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.fragment_job_service.*
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.support.v4.startActivityForResult
import org.jetbrains.anko.textColor

/**
 * 发单页Fragment
 */
class JobServiceFragment : BaseFragment2<JobServiceContract.JobServiceView, JobServicePresenter>(),
    JobServiceContract.JobServiceView {

    /**
     * Builds a fresh instance with no arguments or bundle.
     */
    companion object Factory {
        fun create(): JobServiceFragment {
            return JobServiceFragment()
        }
    }

    /**
     * Tab pages built in showServiceTypes, in the same order as the tab titles handed to the
     * adapter.
     */
    private var fragments: ArrayList<Fragment>? = null
    /**
     * Last send configuration from showSendJobConfig, stored even when null; the shortcut click
     * does nothing until it and its commonServiceConfig are set.
     */
    private var config: SendJobConfigBean? = null
    /**
     * Banner entries kept so a click position can be mapped back to its entry; it must stay in the
     * same order as the image list given to banner.setDatas.
     */
    private var adverList: List<AdverListBean>? = null
    /**
     * Service passed to ActReleaseWorkOne as the "object" extra; each send path assigns it just
     * before calling checkPermissionAndSend.
     */
    private var commonService: SendJobConfigBean.CommonServiceBean? = null


    override fun createPresenter(): JobServicePresenter {
        return JobServicePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_job_service
    }

    /**
     * Results come back through showUserTypes-style callbacks such as showSendJobConfig,
     * showAdverList, showServiceTypes and showTags, not through return values.
     */
    override fun initViews() {
        presenter?.loadUserTypes()
        presenter?.loadSendConfig()
        presenter?.loadFlexTypes()
        presenter?.loadShuffling()
    }

    override fun initData() {
        // Reports event 10033 on every click, but opens the web page only when the entry's jump
        // address is non-blank and passes isHttpUrl; other clicks do nothing further.
        banner.setBannerClickListener { position ->
            AnalyticsUtils.reportEventWithParams(10033, AnalyticsUtils.getBaseParams())
            if(!CollectionUtil.isCollectionEmpty(adverList)){
                // Position comes from the banner and matches the index in adverList, because
                // showAdverList builds the image list in the same loop order.
                var bean: AdverListBean? = adverList!![position]
                if (!StringUtils.isBlankOrNull(
                        bean!!.jumpAddress) && StringUtils.isHttpUrl(
                        bean!!.jumpAddress)) {
                    val intent = Intent(activity, ActJsBridgeWebView::class.java)
                    intent.putExtra("url", bean!!.jumpAddress)
                    intent.putExtra("type", 1)
                    intent.putExtra("title", bean!!.imageTitle)
                    intent.putExtra("desp", bean!!.sharedDescribe)
                    intent.putExtra("iconurl", bean!!.sharedImage)
                    // FLAG carries the inverse of isInteraction, so an interactive entry sends
                    // false.
                    intent.putExtra("FLAG", !bean!!.isInteraction)
                    activity?.startActivity(intent)
                }
            }
        }
        // Reports event 10034, then builds commonService from the configured common service only
        // when both config and its commonServiceConfig exist.
        idViewBlockOftenSendBg.clickWithTrigger{
            AnalyticsUtils.reportEventWithParams(10034, AnalyticsUtils.getBaseParams())
            if (null != config
                && null != config?.commonServiceConfig
            ) {
                commonService = null
                commonService = SendJobConfigBean
                    .CommonServiceBean(config?.commonServiceConfig)
                checkPermissionAndSend()
            }
        }

        tvClassify.clickWithTrigger{
            // Request code 1 is the only code onActivityResult accepts, so both sides must stay in
            // step.
            startActivityForResult<ActSendJobClassify>(1,"from" to 1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results for other request codes are ignored.
        if (resultCode != Activity.RESULT_OK || requestCode != 1) {
            return
        }
        data?.let {
            // If the extra is missing, an empty CommonServiceBean is still built and the send flow
            // still starts, just without domain or product values.
            val rightBean = data.getParcelableExtra<SendJobClassifyRightBean>("object")
            commonService = null
            val cSrevice = SendJobConfigBean.CommonServiceBean()
            if (rightBean != null) {
                cSrevice.domainId=rightBean.domainId
                cSrevice.domainName=rightBean.domainName
                cSrevice.productID=rightBean.productId
                cSrevice.productName=rightBean.productName
            }
            // Wraps the filled bean in a second CommonServiceBean, the same way the shortcut path
            // wraps commonServiceConfig.
            commonService = SendJobConfigBean
                .CommonServiceBean(cSrevice)
            checkPermissionAndSend()
        }
    }

    /**
     * Keeps open roles whose code is 1001, 1003 or 1005, in list order. For example, open 1001,
     * closed 1003 and open 1005 give [1001, 1005]. Two or more codes show a chooser dialog,
     * exactly one code starts ActReleaseWorkOne directly with that type, and none shows a
     * no-permission message.
     */
    private fun showSendWorkOptions(roleList: List<RoleDataBean>) {
        var isHasSendWorkPermission = false
        val jurisdictionList = ArrayList<Int>()
        for (info: RoleDataBean in roleList) {
            if (info.isOpen && (info.jurisdictionsCode === 1003 || info.jurisdictionsCode === 1001 || info.jurisdictionsCode === 1005)) {
                isHasSendWorkPermission = true
                jurisdictionList.add(info.jurisdictionsCode)
            }
        }
        if (isHasSendWorkPermission) {
            val intent = Intent(activity, ActReleaseWorkOne::class.java)
            // The "object" extra is added only when a service was chosen; the intent is otherwise
            // built the same way.
            if (null != commonService) {
                intent.putExtra("object", commonService)
            }
            //配置了多个发单入口,弹窗选择
            if(jurisdictionList.size>1){
                // Both dialog buttons put the code they receive into the same intent as "type" and
                // start the activity.
                ReleaseWorkDialog.newInstance().setData(jurisdictionList)
                    .setLeftClickListener {
                        intent.putExtra("type", it)
                        startActivity(intent)
                    }
                    .setRightClickListener {
                        intent.putExtra("type", it)
                        startActivity(intent)
                    }.show(childFragmentManager)
            }else{
                // The list has exactly one element here, since the permission flag guarantees at
                // least one and the branch above takes more than one.
                val jobType = jurisdictionList[0]
                intent.putExtra("type", jobType)
                startActivity(intent)
            }
        } else {
            MineAddressManageDialog.newInstance().setCancelVisible(false)
                .setConfirmVisible(false)
                .setMessage("您没有发单权限").show(childFragmentManager)
        }
    }

    /**
     * Event 10002 is reported before the login check, so it also fires for users who are not
     * logged in. A logged-in user with a cached ROLE_PERMISSION_LIST goes straight to
     * showSendWorkOptions; without the cache the presenter's loadServiceTypes is called instead. A
     * logged-out user is sent into the one-key login check, and the send is not resumed from here.
     */
    private fun checkPermissionAndSend() {
        activity?.let {
            AnalyticsUtils.reportEventId(it, 10002)
        }
        if (UserInfoUtils.isLogin()) {
            val roleList = PboApplication.ROLE_PERMISSION_LIST
            if (roleList != null) {
                showSendWorkOptions(roleList)
                return
            }
            presenter?.loadServiceTypes()
        } else {
            activity?.let {
                OneKeyLoginHelper.getInstance().setActivity(it).startAuthCheck()
            }
        }
    }

    /**
     * The shortcut block shows only when the user is logged in, a common service exists,
     * RolePermissionUtil reports send rights, and productName is non-blank. The label joins
     * product and brand with "-", so productName "A" and brandName "B" give "A-B". A null result
     * leaves the block's visibility unchanged.
     */
    override fun showSendJobConfig(result: SendJobConfigBean?) {
        config = result
        if (result != null) {
            if (UserInfoUtils.isLogin()) {
                if (result.commonServiceConfig != null && RolePermissionUtil.getRoleHaveSendWork()
                    && !StringUtils.isBlankOrNull(result.commonServiceConfig.productName)
                ) {
                    gpOftenSendBlock.visibility = View.VISIBLE
                    if (!StringUtils.isBlankOrNull(result.commonServiceConfig.brandName)) {
                        tvOftenSendPb.setText(
                            result.commonServiceConfig.productName + "-" + result.commonServiceConfig.brandName
                        )
                    } else {
                        tvOftenSendPb.setText(result.commonServiceConfig.productName)
                    }
                    tvOftenSendType.setText(result.commonServiceConfig.serviceStageName)
                } else {
                    gpOftenSendBlock.visibility = View.GONE
                }
            } else {
                gpOftenSendBlock.visibility = View.GONE
            }

        }
    }

    /**
     * The marquee's item callback is empty, so tapping a tag does nothing.
     */
    override fun showTags(result: ArrayList<String>) {
        rvMarquee.visibility = View.VISIBLE
        rvMarquee.setData(result){
                position, quoteTitleStr -> }
        rvMarquee.startAnimation()
    }

    override fun onLoadFinished() {
        idCvBanner.visibility = View.GONE
    }

    /**
     * An empty list hides the banner card but keeps the previous adverList, and no banner data is
     * set.
     */
    override fun showAdverList(dataList: List<ShufflingFigure.ShufflingFigureDetails.AdverListBean>) {
        if (!CollectionUtil.isCollectionEmpty(dataList)) {
            idCvBanner.visibility = View.VISIBLE
            adverList = dataList
            val bannerList= ArrayList<String>()
            for (bean in dataList) {
                // Image URLs are trimmed before use; the list stays index-aligned with dataList.
                bannerList.add(bean.imageUrl.trim())
            }
           banner.setDatas(bannerList)
        } else {
            idCvBanner.visibility = View.GONE
        }
    }

    override fun onNoData() {
        rvMarquee.visibility = View.GONE
    }

    /**
     * Shows msg as a long toast when present; the exception is reported only while the fragment is
     * attached to an activity.
     */
    override fun loadDataError(msg: String?, e: Throwable?) {
        if (null != msg) {
            MyToastUtils.toastLong(msg)
        }
        activity?.let {
            if (e != null) {
                AnalyticsUtils.reportException(it, e)
            }
        }
    }

    override fun showRoleList(dataList: List<RoleDataBean>) {
        showSendWorkOptions(dataList)
    }

    /**
     * The first tab is always "推荐服务" backed by domain id 0, followed by one tab per domain, so n
     * domains give n + 1 tabs. Each call creates a new adapter and adds one more
     * TabSelectListener.
     */
    override fun showServiceTypes(dataList: List<ServiceTypeFlexAdapterBean>) {
        gpCommonUseConfig.visibility = View.VISIBLE
        fragments = ArrayList()
        var list= ArrayList<String>()
        list.add("推荐服务")
        fragments?.add(CommonUseSendJobFragment.createFragment(0))
        for (it in dataList) {
            list.add(it.domainName)
            fragments?.add(CommonUseSendJobFragment.createFragment(it.domainId))
        }
        viewPager.adapter = FragmentTabAdapter(
            childFragmentManager, fragments, list)
        // Up to six pages on each side of the current one are kept alive instead of being rebuilt
        // on swipe.
        viewPager.offscreenPageLimit = 6

        // setupWithViewPager must run first, because it creates the tabs that initTabViews then
        // fetches by index.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.addOnTabSelectedListener(TabSelectListener())
        initTabViews(list, 0)
    }

    /**
     * Replaces each existing tab's view with an inflated item. The tab at index gets the selected
     * red text and outline, and every other tab gets grey text on a light fill.
     */
    private fun initTabViews(titles: ArrayList<String>, index: Int) {
        titles.onEachIndexed { i, t ->
            val tab = tabLayout.getTabAt(i)
            if (tab != null) {
                val tabView = LayoutInflater.from(activity).inflate(
                    R.layout.fragment_forum_tab_item,
                    tabLayout,
                    false
                )
                val tvTab = tabView.findViewById<TextView>(R.id.tvContentTag)
                tvTab.text = t
                if (i == index) {
                    tvTab.textColor =
                        ResourceUtils.getColor(R.color.color_f75959)
                    tvTab.backgroundDrawable = ResourceUtils.getDrawable(
                        R.drawable.shape_round_rect_hollow_f75959_tran_fill_radio)
                } else {
                    tvTab.textColor = ResourceUtils.getColor(R.color.color_666666)
                    tvTab.setBackgroundColor(ResourceUtils.getColor(R.color.color_f9f9f9))
                }
                tab.customView = tabView
                // Clears the tab's own background so only the custom view's styling shows.
                tab.view.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    /**
     * Applies the same two styles as initTabViews when the selection changes, so colours and
     * drawables must be kept identical in both places.
     */
    internal class TabSelectListener  : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            val tvTab = tab.customView?.findViewById<TextView>(R.id.tvContentTag)
            tvTab?.textColor = ResourceUtils.getColor(R.color.color_f75959)
            tvTab?.backgroundDrawable = ResourceUtils.getDrawable(
                R.drawable.shape_round_rect_hollow_f75959_tran_fill_radio)
        }

        /**
         * Reselecting a tab keeps its current style.
         */
        override fun onTabReselected(tab: TabLayout.Tab?) {}

        override fun onTabUnselected(tab: TabLayout.Tab) {
            val tvTab = tab.customView?.findViewById<TextView>(R.id.tvContentTag)
            tvTab?.textColor = ResourceUtils.getColor(R.color.color_666666)
            tvTab?.setBackgroundColor(ResourceUtils.getColor(R.color.color_f9f9f9))
        }

    }

    /**
     * The marquee animation runs only while the marquee is visible; it is stopped here, restarted
     * in onResume and stopped again in onDestroyView.
     */
    override fun onStop() {
        super.onStop()
        if (rvMarquee!=null&&rvMarquee.visibility == View.VISIBLE) {
            rvMarquee.stopAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        if (rvMarquee!=null&&rvMarquee.visibility == View.VISIBLE ) {
            rvMarquee.startAnimation()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (rvMarquee!=null&&rvMarquee.visibility == View.VISIBLE) {
            rvMarquee.stopAnimation()
        }
    }

}
