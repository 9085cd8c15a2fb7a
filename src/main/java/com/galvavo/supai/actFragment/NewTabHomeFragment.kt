/*
 * Shows a home screen whose modules (banner, marquee, live list, courses, success cases, news,
 * quick-send entries and top icons) are filled in by NewTabHomePresenter through the
 * NewTabHomeView callbacks. initViews builds every adapter and starts a pull-to-refresh that asks
 * the presenter for adverts, city data and the marquee. initData then binds click listeners to
 * those adapters, so it depends on initViews having run first. The order-a-job paths share one
 * field, commonService: a click sets it, and onReleaseWorkClick leads to checkReleasePermission,
 * which copies it into the release intent. The stored "user_current_role" value and EventBus
 * events routed through onEvent decide which modules and dialogs appear.
 */
package com.galvavo.supai.actFragment

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.activity.ActBigCustomerApplySubmitWarn
import com.galvavo.supai.activity.ActBigCustomerSpecialArea
import com.galvavo.supai.activity.ActBrandCompany
import com.galvavo.supai.activity.ActChangeIdentity
import com.galvavo.supai.activity.ActEngineer
import com.galvavo.supai.activity.ActExamAuth
import com.galvavo.supai.activity.ActJsBridgeWebView
import com.galvavo.supai.activity.ActLiveWorkDetail
import com.galvavo.supai.activity.ActMoreTrainCourse
import com.galvavo.supai.activity.ActReleaseWorkOne
import com.galvavo.supai.activity.ActResourceMap
import com.galvavo.supai.activity.ActServiceStation
import com.galvavo.supai.activity.ActSpInformation
import com.galvavo.supai.activity.ActTrainCourseDetail
import com.galvavo.supai.activity.ActWaitWorkFreeList
import com.galvavo.supai.activity.ActWaitWorkSuccessList
import com.galvavo.supai.adapter.HomeInformationAdapter
import com.galvavo.supai.adapter.HomeLiveAdapter
import com.galvavo.supai.adapter.HomeSendWorkAdapter
import com.galvavo.supai.adapter.HomeSuccessCaseAdapter
import com.galvavo.supai.adapter.MoreTrainCourseAdapter
import com.galvavo.supai.base.HomeInformationBean
import com.galvavo.supai.baselib.widget.GridSpacingItemDecoration
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.common.RolePermissionUtil
import com.galvavo.supai.common.SystemPermissionUtil
import com.galvavo.supai.contract.NewTabHomeContract.NewTabHomeView
import com.galvavo.supai.model.BigCustomerApplyRecordBean
import com.galvavo.supai.model.CityItemBean
import com.galvavo.supai.model.DialogConfigBean
import com.galvavo.supai.model.HomeLiveBean
import com.galvavo.supai.model.HomeSendWorkBean
import com.galvavo.supai.model.HomeSuccessCaseBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.ServiceResourceBean
import com.galvavo.supai.model.ShufflingFigure
import com.galvavo.supai.model.TabHomeBean
import com.galvavo.supai.model.UserTypeResults
import com.galvavo.supai.presenter.NewTabHomePresenter
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.utils.OneKeyLoginHelper
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.view.dialog.DialogUtil
import com.galvavo.supai.view.dialog.HomeTopGuideDialog
import com.galvavo.supai.view.dialog.HomeWorkPoolGuideDialog
import com.galvavo.supai.view.dialog.MineAddressManageDialog
import com.galvavo.supai.view.dialog.ReleaseWorkDialog
import com.galvavo.supai.view.dialog.TipsConfigDialog
import com.ypy.eventbus.EventBus

import java.util.ArrayList
import java.util.Date

import kotlinx.android.synthetic.main.fragment_new_tab_home.*
import org.jetbrains.anko.startActivity

/**
 * @desc 新版首页 Fragment（旧版）
 * 实现了 [NewTabHomeView]，由 [NewTabHomePresenter] 驱动，
 * 负责展示首页广告轮播、课程、案例、资讯等多个模块数据。
 *
 * @deprecated 已过时
 */
@Deprecated("已过时")
class NewTabHomeFragment : BaseFragment2<NewTabHomeView, NewTabHomePresenter>(), NewTabHomeView {

    /**
     * Factory with no arguments, so the fragment is built without a Bundle and gets its content
     * only through the presenter callbacks and stored preferences.
     */
    companion object {
        /**
         * 创建 NewTabHomeFragment 实例
         */
        fun newInstance(): NewTabHomeFragment {
            return NewTabHomeFragment()
        }
    }

    /**
     * Assigned in initSpeciallyCourseList, so any access before initViews throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var trainCourseAdapter: MoreTrainCourseAdapter
    /**
     * Nullable because it is only created inside initLiveList, which runs only when showHomeData
     * receives a non-empty invite list, and a new adapter replaces it on every such call.
     */
    private var liveAdapter: HomeLiveAdapter? = null                    // 直播推荐列表的适配器
    private lateinit var successCaseAdapter: HomeSuccessCaseAdapter     // 成功案例列表适配器
    private lateinit var informationAdapter: HomeInformationAdapter     // 资讯列表适配器
    private lateinit var sendWorkAdapter: HomeSendWorkAdapter           // 常用工单发布列表适配器

    /** 首页发工单的配置数据 */
    private var indexSendJobConfig: TabHomeBean.IndexSendJobConfigBean? = null
    /**
     * Both start at 0.0 and change only when event 52 copies them from Constants, so a refresh
     * before that event calls locateCity(0.0, 0.0).
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0

    /** 首页轮播广告列表 */
    private var adverList: List<ShufflingFigure.ShufflingFigureDetails.AdverListBean>? = null

    /** 直播推荐工单列表 */
    private var inviteJobList: List<HomeLiveBean>? = null

    /** 认证考试提示弹窗（待考试状态） */
    private var examDialog: CommonDialog? = null
    /** 认证考试提示弹窗（需完成考试获得权限） */
    private var examDialogSecond: CommonDialog? = null
    /** 权限限制提示弹窗 */
    private var limitedPermissionDialog: MineAddressManageDialog? = null
    /** 权限异常提示弹窗 */
    private var abnormalPermissionDialog: MineAddressManageDialog? = null

    /**
     * Preset service configuration that checkReleasePermission puts into the release intent as
     * "object". Click handlers overwrite it, but nothing clears it after use, so a later
     * checkReleasePermission reached from showRoles or onIdentitySwitched carries the last value
     * set.
     */
    private var commonService: TabHomeBean.CommonServiceBean? = null
    /** 由事件传入、待处理的字符串 */
    private var pendingKeyword: String? = null

    /**
     * 更新角色相关 UI 显示
     * 根据当前用户角色和身份，切换顶部角色标签文字、控制各模块入口的可见性
     */
    private fun updateRoleViews() {
        // The logged-in branch keeps the top icons as they are and lets updateIconVisibility
        // decide them; only the logged-out branch forces all four icons to GONE.
        if (UserInfoUtils.isLogin()) {
            tvCurrentRole.visibility = View.VISIBLE
            // Role 20 shows live and course modules and hides every order-a-job entry; any other
            // stored role, including an unset one, takes the else branch.
            if (SpUtils.getInt("user_current_role") == 20) {
                // 工程师身份：显示工程师标签，隐藏发单相关入口，展示直播和课程
                tvCurrentRole.setText(if (UserRoles.getRoleLevel() == 2) "当前身份：服务站" else "当前身份：工程师")
                gpLive.visibility = View.VISIBLE
                gpSpeciallyCourse.visibility = View.VISIBLE
                gpSuccessCase.visibility = View.GONE
                gpMapResource.visibility = View.GONE
                rvSendWork.visibility = View.GONE
                gpSendThreeType.visibility = View.GONE
            } else {
                // 个人/企业客户身份：显示发单入口，展示成功案例和地图资源
                tvCurrentRole.setText(if (UserRoles.getRoleLevel() == 2) "当前身份：企业客户" else "当前身份：个人客户")
                gpLive.visibility = View.GONE
                gpSpeciallyCourse.visibility = View.GONE
                gpSuccessCase.visibility = View.VISIBLE
                gpMapResource.visibility = View.VISIBLE
                rvSendWork.visibility = View.VISIBLE
                gpSendThreeType.visibility = View.VISIBLE
            }
        } else {
            // 未登录状态，隐藏身份标签和顶部入口图标
            tvCurrentRole.visibility = View.GONE
            ivBigCustomer.visibility = View.GONE
            ivBrand.visibility = View.GONE
            ivServiceStation.visibility = View.GONE
            ivEngineer.visibility = View.GONE
            gpSuccessCase.visibility = View.VISIBLE
            gpMapResource.visibility = View.VISIBLE
            gpSpeciallyCourse.visibility = View.VISIBLE
            gpLive.visibility = View.GONE
            rvSendWork.visibility = View.VISIBLE
            gpSendThreeType.visibility = View.VISIBLE
        }
    }

    /**
     * 根据角色等级控制顶部入口图标（大客户、品牌、服务站、工程师）的显隐
     * 角色等级为 2 时服务站、大客户入口按权限控制；其他等级仅工程师入口按权限控制
     */
    private fun updateIconVisibility() {
        // An icon is shown when the matching permission is missing. Example: level 2, stored role
        // 10 and no receive-work permission gives a visible service-station icon, while stored
        // role 20 hides it whatever the permission.
        if (UserRoles.getRoleLevel() == 2) {
            // 企业客户身份
            ivEngineer.visibility = View.GONE
            ivServiceStation.visibility = if (SpUtils.getInt("user_current_role") == 10) {
                if (RolePermissionUtil.getRoleHaveReceiveWork()) View.GONE else View.VISIBLE
            } else View.GONE
            ivBigCustomer.visibility = if (SpUtils.getInt("user_current_role") == 10) {
                if (RolePermissionUtil.getRoleHaveB2BSendWork()) View.GONE else View.VISIBLE
            } else View.GONE
            ivBrand.visibility = if (RolePermissionUtil.getRoleHaveInnerJobSend()) View.GONE else View.GONE
        } else {
            // 其他身份，仅工程师入口按权限显示
            ivBigCustomer.visibility = View.GONE
            ivBrand.visibility = View.GONE
            ivServiceStation.visibility = View.GONE
            // Outside level 2 only the engineer icon can appear, and only for stored role 10
            // without receive-work permission.
            ivEngineer.visibility = if (SpUtils.getInt("user_current_role") == 10) {
                if (RolePermissionUtil.getRoleHaveReceiveWork()) View.GONE else View.VISIBLE
            } else View.GONE
        }
    }

    /**
     * 发布工单入口
     * 检查登录状态和角色权限，满足条件则跳转发工单页面，否则弹出引导弹窗
     */
    private fun onReleaseWorkClick() {
        // The event is reported before any check, so it is counted even when the user is sent to
        // login or gets the no-permission dialog.
        AnalyticsUtils.reportEventId(activity, 10002)
        if (UserInfoUtils.isLogin()) {
            // When the cached permission list is missing, loadUserType is requested and the flow
            // continues in showUserType once the presenter answers.
            if (PboApplication.ROLE_PERMISSION_LIST != null) {
                // Role 20 cannot order directly; confirming the dialog calls switchIdentity, and
                // the presenter's answer arrives in onIdentitySwitched, which runs the permission
                // check.
                if (SpUtils.getInt("user_current_role") == 20) {
                    // 当前为工程师身份，引导用户切换至发单方身份
                    MineAddressManageDialog.newInstance()
                        .setMessage(if (UserRoles.getRoleLevel() == 2) "发布工单需要切换成企业客户身份" else "发布工单需要切换成个人客户身份")
                        .setConfirmText("确定")
                        .setCancelVisible(false)
                        .setConfirmClickListener { onSwitchIdentityConfirm(it) }
                        .show(childFragmentManager)
                } else {
                    checkReleasePermission(PboApplication.ROLE_PERMISSION_LIST)
                }
            } else {
                // 角色权限列表未加载，先向服务端请求
                presenter?.loadUserType()
            }
        } else {
            // The release attempt is not queued here, so after logging in the user has to click
            // again.
            jumpToLogin()
        }
    }

    /**
     * 确认切换身份
     */
    private fun onSwitchIdentityConfirm(v: View) {
        // Confirming calls presenter.switchIdentity(20); onIdentitySwitched later writes role 10
        // to preferences.
        presenter?.switchIdentity(20)
    }

    /**
     * 初始化首页轮播 Banner
     * 先填充空字符串占位，等待接口返回广告图片后再替换
     */
    private fun initBanner() {
        // A single placeholder entry gives the banner data before showAdverts replaces the whole
        // list.
        val imageList = ArrayList<String>()
        imageList.add("")
        banner.setDatas(imageList)
    }

    /**
     * 成功案例条目点击回调
     */
    private fun onSuccessCaseClick(rv: ViewGroup, itemView: View, position: Int) {
        AnalyticsUtils.reportEventId(activity, 10011)
        // A null item at this position skips the click, and the position must lie inside the
        // adapter's data.
        val dataBean: HomeSuccessCaseBean? = successCaseAdapter.data[position] as HomeSuccessCaseBean?
        if (dataBean != null) {
            val intent = Intent(activity, ActLiveWorkDetail::class.java)
            intent.putExtra("from_str", "首页成功案例进入")
            intent.putExtra("id", dataBean.jobId)
            intent.putExtra("from", "HOME_SUCCESS")
            startActivity(intent)
        }
    }

    /**
     * 专属课程条目点击回调
     */
    private fun onTrainCourseClick(rv: ViewGroup, itemView: View, position: Int) {
        // Only checks that the list is non-empty; getItem(position)!! throws if the adapter
        // returns null for that position.
        if (!CollectionUtil.isCollectionEmpty(trainCourseAdapter.data)) {
            val intent = Intent(activity, ActTrainCourseDetail::class.java)
            intent.putExtra("id", trainCourseAdapter.getItem(position)!!.trainId)
            startActivity(intent)
        }
    }

    /**
     * 首页轮播 Banner 点击回调，若有跳转地址则打开内嵌 WebView
     */
    private fun onBannerClick(position: Int) {
        if (!CollectionUtil.isCollectionEmpty(adverList)) {
            // Indexes adverList with the banner position, which matches because showAdverts builds
            // the image list from adverList in the same order.
            val dataBean = adverList!![position]
            // A blank address or one that does not start with "http" makes the click do nothing;
            // the "https" test is already covered by the "http" prefix.
            if (!StringUtils.isBlankOrNull(dataBean.jumpAddress) &&
                (dataBean.jumpAddress.startsWith("http") || dataBean.jumpAddress.startsWith("https"))
            ) {
                val intent = Intent(activity, ActJsBridgeWebView::class.java)
                intent.putExtra("url", dataBean.jumpAddress)
                intent.putExtra("type", 1)
                intent.putExtra("title", dataBean.imageTitle)
                intent.putExtra("desp", dataBean.sharedDescribe)
                intent.putExtra("iconurl", dataBean.sharedImage)
                // FLAG is the negation of isInteraction, so an interactive advert opens with FLAG
                // false.
                intent.putExtra("FLAG", !dataBean.isInteraction)
                activity?.startActivity(intent)
            }
        }
    }

    /**
     * 资讯列表条目点击回调，通知 presenter 后打开详情 WebView
     */
    private fun onInformationClick(rv: ViewGroup, itemView: View, position: Int) {
        if (!CollectionUtil.isCollectionEmpty(informationAdapter.data)) {
            // A null item ends the click with nothing marked or opened.
            val dataBean: HomeInformationBean = informationAdapter.data[position] as HomeInformationBean? ?: return
            // Marking the item read is sent before the page opens, so it is reported even if the
            // user leaves the page at once.
            presenter?.markNewsRead(dataBean.newsId)
            val intent = Intent(activity, ActJsBridgeWebView::class.java)
            intent.putExtra("url", dataBean.newsUrl)
            intent.putExtra("type", 2)
            intent.putExtra("title", dataBean.title)
            startActivity(intent)
        }
    }

    /**
     * 常用工单发布列表条目点击，记录选中的通用服务配置，触发发布工单流程
     */
    private fun onSendWorkClick(rv: ViewGroup, itemView: View, position: Int) {
        if (!CollectionUtil.isCollectionEmpty(sendWorkAdapter.data)) {
            // Builds commonService from the whole row's sendJobConfig; compare the child-text
            // listener in initData, which then overwrites it from one tag.
            val dataBean = sendWorkAdapter.data[position] as HomeSendWorkBean
            commonService = null
            commonService = TabHomeBean.CommonServiceBean(dataBean.originalBean.sendJobConfig)
            onReleaseWorkClick()
        }
    }

    /**
     * 初始化资讯列表（禁止列表自身纵向滚动）
     */
    private fun initInformationList() {
        // Turning off vertical scrolling leaves vertical scrolling to the surrounding container,
        // so this list does not react to vertical drags.
        val layoutManager = object : LinearLayoutManager(activity) {
            override fun canScrollVertically(): Boolean = false
        }
        layoutManager.orientation = RecyclerView.VERTICAL
        rvInformation.layoutManager = layoutManager
        rvInformation.itemAnimator = DefaultItemAnimator()
        informationAdapter = HomeInformationAdapter(rvInformation)
        rvInformation.adapter = informationAdapter
    }

    /**
     * 初始化直播推荐列表，并启动自动滚动
     * @param dataList 直播工单列表数据
     */
    private fun initLiveList(dataList: List<HomeLiveBean>) {
        // The anonymous subclass overrides nothing, so this behaves as a plain vertical
        // LinearLayoutManager.
        val linearLayoutManager: RecyclerView.LayoutManager = object : LinearLayoutManager(activity) {}
        rvLive.setHasFixedSize(false)
        rvLive.layoutManager = linearLayoutManager
        rvLive.itemAnimator = DefaultItemAnimator()
        liveAdapter = HomeLiveAdapter(activity)
        liveAdapter!!.setData(dataList)
        rvLive.adapter = liveAdapter
        // Started on each call; onDestroyView calls rvLive.stop().
        rvLive.start()
        // The lambda captures this call's dataList, so clicks resolve against the list passed in,
        // not against a later inviteJobList.
        liveAdapter?.setOnPositionClickListener { position -> onLiveItemClick(dataList, position) }
    }

    /**
     * 直播列表条目点击回调，打开直播工单详情页
     */
    private fun onLiveItemClick(dataList: List<HomeLiveBean>, position: Int) {
        AnalyticsUtils.reportEventId(activity, 10007)
        if (!CollectionUtil.isCollectionEmpty(dataList)) {
            // The modulo maps any reported position back into range, for example position 7 with 3
            // items opens index 1.
            val dataBean = dataList[position % dataList.size]
            val intent = Intent(activity, ActLiveWorkDetail::class.java)
            intent.putExtra("from_str", "首页推荐工单进入")
            intent.putExtra("id", dataBean.jobId)
            intent.putExtra("from", "ACT_LIVE")
            startActivity(intent)
        }
    }

    /**
     * 初始化常用发单列表
     */
    private fun initSendWorkList() {
        sendWorkAdapter = HomeSendWorkAdapter(rvSendWork)
        val layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean = false
        }
        layoutManager.orientation = RecyclerView.VERTICAL
        // The decoration is added once per initViews call, so a view that runs initViews more than
        // once collects extra decorations.
        rvSendWork.addItemDecoration(GridSpacingItemDecoration(2, ResourceUtils.dpToPx(2f), false))
        rvSendWork.layoutManager = layoutManager
        rvSendWork.itemAnimator = DefaultItemAnimator()
        // Nested scrolling is off so a fling on this list does not take part in the parent's
        // nested scrolling.
        rvSendWork.isNestedScrollingEnabled = false
        rvSendWork.adapter = sendWorkAdapter
    }

    /**
     * 初始化专属课程列表（垂直布局，不可滚动）
     */
    private fun initSpeciallyCourseList() {
        trainCourseAdapter = MoreTrainCourseAdapter(rvSpeciallyCourse, true)
        val layoutManager = object : LinearLayoutManager(activity) {
            override fun canScrollVertically(): Boolean = false
        }
        layoutManager.orientation = RecyclerView.VERTICAL
        rvSpeciallyCourse.isNestedScrollingEnabled = false
        rvSpeciallyCourse.layoutManager = layoutManager
        rvSpeciallyCourse.itemAnimator = DefaultItemAnimator()

        rvSpeciallyCourse.adapter = trainCourseAdapter
    }

    /**
     * 初始化成功案例列表（水平滚动）
     */
    private fun initSuccessCaseList() {
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        rvSuccessCase.layoutManager = layoutManager
        rvSuccessCase.itemAnimator = DefaultItemAnimator()
        successCaseAdapter = HomeSuccessCaseAdapter(rvSuccessCase)
        // An empty list is set so the adapter has data before the first showHomeData.
        successCaseAdapter.setData(ArrayList<HomeSuccessCaseBean>())
        rvSuccessCase.adapter = successCaseAdapter
    }

    // ─────────────────────────────────────────────
    // 私有工具方法
    // ─────────────────────────────────────────────

    /**
     * 跳转登录
     */
    private fun jumpToLogin() {
        // Login starts only while the fragment is attached to an activity; a detached fragment
        // ignores the call.
        activity?.let {
            OneKeyLoginHelper.getInstance()
                .setActivity(it)
                .startAuthCheck()
        }
    }

    /**
     * 根据角色权限列表判断是否有发单权限，决定跳转类型或弹出提示
     * @param roleData 用户角色权限列表
     */
    private fun checkReleasePermission(roleData: List<UserTypeResults.DataBean.RoleDataBean>) {
        // Only open entries with code 1001, 1003 or 1005 count, kept in roleData order and with
        // duplicates kept. Example: open 1003 and 1001 gives two entries and the choice dialog;
        // only 1005 open starts the release page with type 1005; no match leads to showNoData.
        var havePermission = false
        val permissionList = ArrayList<Int>()
        for (dataBean in roleData) {
            if (dataBean.isOpen) {
                if (dataBean.jurisdictionsCode == 1003 ||
                    dataBean.jurisdictionsCode == 1001 ||
                    dataBean.jurisdictionsCode == 1005
                ) {
                    havePermission = true
                    permissionList.add(dataBean.jurisdictionsCode)
                }
            }
        }
        if (havePermission) {
            val intent = Intent(activity, ActReleaseWorkOne::class.java)
            if (commonService != null) {
                intent.putExtra("object", commonService)
            }
            // havePermission becomes true only together with an add, so the else branch always
            // finds an entry at index 0.
            if (permissionList.size > 1) {
                // Both buttons receive the same intent instance, which already holds the optional
                // "object" extra, and only add the chosen type.
                ReleaseWorkDialog.newInstance()
                    .setData(permissionList)
                    .setLeftClickListener { type -> onReleaseTypeLeft(intent, type) }
                    .setRightClickListener { type -> onReleaseTypeRight(intent, type) }
                    .show(childFragmentManager)
            } else {
                intent.putExtra("type", permissionList[0])
                startActivity(intent)
            }
        } else {
            showNoData()
        }
    }

    /**
     * 发布工单弹窗左侧按钮回调
     */
    private fun onReleaseTypeLeft(intent: Intent, type: Int) {
        // Left and right buttons currently behave the same; the dialog passes in the type that
        // differs.
        intent.putExtra("type", type)
        startActivity(intent)
    }

    /**
     * 发布工单弹窗右侧按钮回调
     */
    private fun onReleaseTypeRight(intent: Intent, type: Int) {
        intent.putExtra("type", type)
        startActivity(intent)
    }

    /**
     * 申请定位权限并跳转资源地图页面
     */
    private fun requestLocationPermission() {
        // Inside the callback given to requestPermission, API 28 and later also need the device
        // location service on, otherwise a dialog about it is shown instead of the map.
        SystemPermissionUtil.requestPermission(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), ResourceUtils.getString2(R.string.text_location), {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (SystemPermissionUtil.isLocServiceEnable()) {
                    activity?.startActivity<ActResourceMap>()
                } else {
                    DialogUtil.showAndroidPieLocation(childFragmentManager)
                }
            } else {
                activity?.startActivity<ActResourceMap>()
            }
        })
    }

    /**
     * 发单方身份切换确认回调
     */
    private fun onSenderIdentityConfirm(v: View) {
        // Does the same as onSwitchIdentityConfirm and is used by the dialog built in
        // showUserType.
        presenter?.switchIdentity(20)
    }

    /**
     * 首页滚动看板条目点击，无操作
     */
    private fun onMarqueeItemClick(type: Int, obj: Any?) {
    }

    /**
     * 根据热门服务标签位置，将对应标签的发布配置填入 [commonService]，便于跳转发工单
     * @param position 热门标签列表的下标
     */
    private fun applyHotServiceTag(position: Int) {
        // Reads otherServiceConfig.tagList, the list whose first three entries label the hot-tag
        // views in showHomeData.
        val config = indexSendJobConfig
        if (config != null && config.otherServiceConfig != null && !CollectionUtil.isCollectionEmpty(config.otherServiceConfig.tagList)) {
            // A position past the end returns without touching commonService, for example position
            // 2 with two tags keeps the previous value, and the caller still runs
            // onReleaseWorkClick.
            val hotServiceTagBean = config.otherServiceConfig.tagList.getOrNull(position) ?: return
            // A fresh bean replaces any old value, and its six fields are filled only when the tag
            // has a sendJobConfig.
            commonService = TabHomeBean.CommonServiceBean()
            val sendJobConfig = hotServiceTagBean.sendJobConfig
            if (sendJobConfig != null) {
                commonService?.productID = sendJobConfig.productID
                commonService?.productName = sendJobConfig.productName
                commonService?.brandId = sendJobConfig.brandId
                commonService?.brandName = sendJobConfig.brandName
                commonService?.domainId = sendJobConfig.domainId
                commonService?.domainName = sendJobConfig.domainName
            }
        }
    }

    /**
     * 根据首页数据中的认证考试信息，决定是否弹出各种认证提示弹窗
     * 仅在登录、角色等级为 1 的工程师身份且今日未显示过时才展示
     * @param data 首页完整数据
     */
    private fun showAuthExamDialog(data: TabHomeBean.Data) {
        // Runs only when a logged-in user with role level 1 and stored role 20 has exam info and
        // no dialog has been stored for today.
        val authExamInfo = data.authExamInfo
        // 今日已显示过则不再显示
        if (DateUtils2.isToday(SpUtils.getString("is_can_show_exam_dialog")) ||
            authExamInfo == null || !UserInfoUtils.isLogin() ||
            UserRoles.getRoleLevel() != 1 || SpUtils.getInt("user_current_role") != 20
        ) {
            return
        }
        // Today's date is saved before the status is checked, so a status outside 1 to 4 still
        // uses up the day.
        SpUtils.putString("is_can_show_exam_dialog", DateUtils2.formatDate(Date()))
        // Status 1, 3, 4 and 2 each have their own cached dialog; a dialog is created once and
        // later shown again only if it has no Dialog yet or its Dialog is not showing, so a second
        // call never stacks a copy.
        if (authExamInfo.authExamStatus == 1) {
            // 待考试：提示截止时间内完成考试
            if (examDialog == null) {
                // The deadline date is joined into the message when the dialog is first built, so
                // a cached dialog keeps the first deadline it saw.
                examDialog = CommonDialog.newInstance("为了工单效率速派现推出认证考试模块，您需要在" + authExamInfo.deadlineDate + "之前完成考试才可以继续接单")
                    .setShowTitleWarn(false)
                    .addRightButton("去考试") { openExamAuth(it) }
                    .addLeftButton("再等等", null)
                examDialog!!.show(childFragmentManager)
            } else if (examDialog!!.dialog == null) {
                examDialog!!.show(childFragmentManager)
            } else if (examDialog!!.dialog != null && !examDialog!!.dialog!!.isShowing) {
                examDialog!!.show(childFragmentManager)
            }
        } else if (authExamInfo.authExamStatus == 3) {
            // 需完成考试才能获得权限
            if (examDialogSecond == null) {
                examDialogSecond = CommonDialog.newInstance("您需要完成认证考试才可获得接单权限")
                    .setShowTitleWarn(false)
                    .addRightButton("去考试") { openExamAuthForPermission(it) }
                    .addLeftButton("再等等", null)
                examDialogSecond!!.show(childFragmentManager)
            } else if (examDialogSecond!!.dialog == null) {
                examDialogSecond!!.show(childFragmentManager)
            } else if (examDialogSecond!!.dialog != null && !examDialogSecond!!.dialog!!.isShowing) {
                examDialogSecond!!.show(childFragmentManager)
            }
        } else if (authExamInfo.authExamStatus == 4) {
            // 账号权限被限制，请联系客服
            if (limitedPermissionDialog == null) {
                limitedPermissionDialog = MineAddressManageDialog.newInstance()
                    .setMessage("您的权限被限制请联系客服021-12345678")
                    .setConfirmText(ResourceUtils.getString2(R.string.text_confirm))
                    .setCancelVisible(false)
                    .setConfirmClickListener(null)
                limitedPermissionDialog!!.show(childFragmentManager)
            } else if (limitedPermissionDialog!!.dialog == null) {
                limitedPermissionDialog!!.show(childFragmentManager)
            } else if (limitedPermissionDialog!!.dialog != null && !limitedPermissionDialog!!.dialog!!.isShowing) {
                limitedPermissionDialog!!.show(childFragmentManager)
            }
        } else if (authExamInfo.authExamStatus == 2) {
            // 权限异常，请联系客服
            if (abnormalPermissionDialog == null) {
                abnormalPermissionDialog = MineAddressManageDialog.newInstance()
                    .setMessage("您的权限异常请联系客服021-12345678")
                    .setConfirmText(ResourceUtils.getString2(R.string.text_confirm))
                    .setCancelVisible(false)
                    .setConfirmClickListener(null)
                abnormalPermissionDialog!!.show(childFragmentManager)
            } else if (abnormalPermissionDialog!!.dialog == null) {
                abnormalPermissionDialog!!.show(childFragmentManager)
            } else if (abnormalPermissionDialog!!.dialog != null && !abnormalPermissionDialog!!.dialog!!.isShowing) {
                abnormalPermissionDialog!!.show(childFragmentManager)
            }
        }
    }

    /** 弹窗“去考试”点击回调，跳转考试认证页面 */
    private fun openExamAuth(v: View) {
        // Both exam buttons open the same page; the two methods differ only in which dialog they
        // are attached to.
        activity?.startActivity<ActExamAuth>()
    }

    /** 弹窗“去考试”（权限获取场景）点击回调，跳转考试认证页面 */
    private fun openExamAuthForPermission(v: View) {
        activity?.startActivity<ActExamAuth>()
    }

    /**
     * 弹出首次启动引导弹窗（首页顶部引导 + 发单池首次引导）
     */
    private fun showGuideDialogs() {
        // The flags are only read here, and isVisible keeps a hidden fragment from showing dialogs
        // during onResume.
        if (!SpUtils.getBoolean("is_first_launch_home") && isVisible) {
            HomeTopGuideDialog().setMyDismissListener { }.show(childFragmentManager)
        }
        // The work-pool guide needs a login and stored role 10 as well as its own flag.
        if (UserInfoUtils.isLogin() && SpUtils.getInt("user_current_role") == 10 &&
            !SpUtils.getBoolean("is_first_launch_home_work_pool") && isVisible
        ) {
            HomeWorkPoolGuideDialog().setMyDismissListener { }.show(childFragmentManager)
        }
    }

    /**
     * 根据城市资源数量，更新顶部“当前城市资源”文本标签
     */
    override fun showServiceResources(bean: ServiceResourceBean) {
        // Any presenter callback that brings data ends the refresh animation, so the first answer
        // to arrive stops the spinner.
        refreshLayout?.finishRefresh()
        // INVISIBLE rather than GONE keeps the label's space. Example: 3 engineers and 0 stations
        // still shows text, with 0 for stations.
        if (bean.serviceStationCount == 0 && bean.userEngineerCount == 0) {
            tvCurrentCityResource.visibility = View.INVISIBLE
        } else {
            tvCurrentCityResource.visibility = View.VISIBLE
            tvCurrentCityResource.text = "工程师:" + bean.userEngineerCount + "  /  服务站:" + bean.serviceStationCount
        }
    }

    /**
     * 将字符串列表展示在滚动跑马灯中
     * @param dataList 字符串列表
     */
    override fun showMarquee(dataList: ArrayList<String>) {
        refreshLayout?.finishRefresh()
        // Shown again here because onRefreshEnd hides it.
        rvMarquee.visibility = View.VISIBLE
        // Item clicks go to onMarqueeItemClick, which does nothing.
        rvMarquee.setData(dataList) { position, value ->
            onMarqueeItemClick(position, value)
        }
        rvMarquee.startAnimation()
    }

    /**
     * 将轮播广告列表解析后设置 Banner 数据
     * @param dataList 广告数据 Bean 列表
     */
    override fun showAdverts(dataList: List<ShufflingFigure.ShufflingFigureDetails.AdverListBean>) {
        refreshLayout?.finishRefresh()
        // Keeping the list lets onBannerClick find the advert behind each banner position.
        adverList = dataList
        val imageList = ArrayList<String>()
        for (dataBean in dataList) {
            // Trimmed URLs fill the banner, one image per advert and in the same order.
            imageList.add(dataBean.imageUrl.trim())
        }
        banner.setDatas(imageList)
    }

    /** 当前无任何发工单权限时弹窗提示 */
    override fun showNoData() {
        // Both buttons are hidden, so the dialog offers no button to close it.
        MineAddressManageDialog.newInstance()
            .setCancelVisible(false)
            .setConfirmVisible(false)
            .setMessage("您没有发单权限")
            .show(childFragmentManager)
    }

    /**
     * 展示首页完整数据，驱动所有模块刷新
     * @param data 完整的首页 Tab 数据 Bean
     */
    override fun showHomeData(data: TabHomeBean.Data) {
        refreshLayout?.finishRefresh()
        // Asks the presenter to refresh the role cache; icon visibility is updated separately, in
        // onRolesCached.
        presenter?.refreshRoleCache()
        inviteJobList = data.inviteJobList
        // The live list is rebuilt only when the new list is non-empty; an empty one leaves the
        // previous live list on screen.
        if (!CollectionUtil.isCollectionEmpty(inviteJobList)) {
            initLiveList(inviteJobList!!)
        }
        // Cases and courses are always replaced, while news below is replaced only when the new
        // list is non-empty.
        successCaseAdapter.setData(data.successCaseList)
        trainCourseAdapter.setData(data.specificTrainList)
        if (!CollectionUtil.isCollectionEmpty(data.bpoNewList)) {
            informationAdapter.setData(data.bpoNewList)
        }
        if (!CollectionUtil.isCollectionEmpty(data.bpoIconList)) {
            // Reads indexes 0 to 3, so a non-empty icon list is expected to hold at least four
            // URLs.
            ImageLoader2.loadImage(activity, data.bpoIconList[0], ivBigCustomer)
            ImageLoader2.loadImage(activity, data.bpoIconList[1], ivBrand)
            ImageLoader2.loadImage(activity, data.bpoIconList[2], ivServiceStation)
            ImageLoader2.loadImage(activity, data.bpoIconList[3], ivEngineer)
        }

        // Run after the lists are filled, so each refresh reapplies module visibility for the
        // current login state and role.
        updateRoleViews()
        // The field keeps the config for later clicks on the often-send block and the hot tags;
        // the local name below shadows it with the same value.
        indexSendJobConfig = data.indexSendJobConfig
        val indexSendJobConfig = data.indexSendJobConfig
        if (indexSendJobConfig != null) {
            if (UserInfoUtils.isLogin()) {
                // 已登录：显示常用工种提示块
                if (indexSendJobConfig.commonServiceConfig == null || SpUtils.getInt("user_current_role") != 10
                    || StringUtils.isBlankOrNull(indexSendJobConfig.commonServiceConfig.productName)
                ) {
                    gpOftenSendBlock.visibility = View.GONE
                } else {
                    gpOftenSendBlock.visibility = View.VISIBLE
                    if (StringUtils.isBlankOrNull(indexSendJobConfig.commonServiceConfig.brandName)) {
                        tvOftenSendPb.text = indexSendJobConfig.commonServiceConfig.productName
                    } else {
                        tvOftenSendPb.text = indexSendJobConfig.commonServiceConfig.productName + "—" + indexSendJobConfig.commonServiceConfig.brandName
                    }
                    tvOftenSendType.text = indexSendJobConfig.commonServiceConfig.serviceStageName
                }
            } else {
                gpOftenSendBlock.visibility = View.GONE
            }
            // Rebuilt on every call, so a missing or empty hot-service list clears the send-work
            // rows.
            val dataList = ArrayList<HomeSendWorkBean>()
            if (!CollectionUtil.isCollectionEmpty(indexSendJobConfig.hotServiceConfigList)) {
                for (hotServiceTagBean in indexSendJobConfig.hotServiceConfigList) {
                    dataList.add(HomeSendWorkBean(hotServiceTagBean, hotServiceTagBean.title, hotServiceTagBean.subTitle, hotServiceTagBean.tagListStr, hotServiceTagBean.iconUrl))
                }
            }
            sendWorkAdapter.setData(dataList)
            // Reads tags 0, 1 and 2; with fewer entries the out-of-range exception is caught and
            // printed, leaving the labels set before the failure.
            try {
                if (indexSendJobConfig.otherServiceConfig != null && !CollectionUtil.isCollectionEmpty(indexSendJobConfig.otherServiceConfig.tagList)) {
                    tvDistributionType.text = indexSendJobConfig.otherServiceConfig.tagList[0].indexShowName
                    tvAutoType.text = indexSendJobConfig.otherServiceConfig.tagList[1].indexShowName
                    tvMechanicsType.text = indexSendJobConfig.otherServiceConfig.tagList[2].indexShowName
                }
            } catch (t: Exception) {
                t.printStackTrace()
            }
        }
    }

    override fun createPresenter(): NewTabHomePresenter {
        return NewTabHomePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_new_tab_home
    }

    /**
     * The title bar is padded by the status bar height so its content sits below the status bar.
     */
    override fun initViews() {
        clTitleBar.setPadding(0, PboApplication.STATUSBAR_HEIGHT, 0, 0)
        // All adapters are created here, before initData attaches listeners to them.
        initBanner()                  // 初始化轮播
        initSpeciallyCourseList()     // 初始化专属课程列表
        initSuccessCaseList()         // 初始化成功案例列表
        initInformationList()         // 初始化资讯列表
        initSendWorkList()            // 初始化常用发单列表
        // Each pull to refresh reloads the adverts, the home data for the current coordinates and
        // the marquee.
        setupSmartRefresh(refreshLayout, true, false, {
            // 刷新时重新加载各模块数据
            presenter?.loadAdverts()
            // Passes the stored coordinates, which stay 0.0 until event 52.
            presenter?.locateCity(latitude, longitude)
            presenter?.loadMarquee()
        }, null)
        // 启动界面时自动触发一次刷新
        refreshLayout.autoRefresh()
    }

    /**
     * The global layout listener removes itself on its first callback and does nothing else.
     */
    override fun initData() {
        // 注册一次性的全局布局监听，回调时即移除
        val viewTreeObserver = activity?.window?.decorView?.viewTreeObserver
        viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })

        // ─────────────────────────────────────────────
        // 各列表 / Banner 条目点击事件绑定
        // ─────────────────────────────────────────────
        successCaseAdapter.setOnRVItemClickListener { rv, itemView, position ->
            onSuccessCaseClick(rv, itemView, position)
        }
        trainCourseAdapter.setOnRVItemClickListener { rv, itemView, position ->
            onTrainCourseClick(rv, itemView, position)
        }
        // Banner clicks report a position that onBannerClick looks up in adverList.
        banner.setBannerClickListener { position -> onBannerClick(position) }
        informationAdapter.setOnRVItemClickListener { rv, itemView, position ->
            onInformationClick(rv, itemView, position)
        }

        // ─────────────────────────────────────────────
        // 顶部导航交互
        // ─────────────────────────────────────────────

        // 切换身份入口，跳转角色选择页
        tvChangeRole.clickWithTrigger {
            // Logged-out users go to the login flow instead of the identity page.
            if (UserInfoUtils.isLogin()) {
                activity?.startActivity<ActChangeIdentity>()
            } else {
                jumpToLogin()
            }
        }
        // 当前城市入口，申请定位权限
        tvCurrentCity.clickWithTrigger {
            // The permission callback is empty, so granting it here only grants the permission;
            // the city text changes through events 52, 85 and 88.
            SystemPermissionUtil.requestPermission(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), ResourceUtils.getString2(R.string.text_location), { })
        }

        // ─────────────────────────────────────────────
        // 各模块“更多”按钮点击事件
        // ─────────────────────────────────────────────

        tvCaseMore.clickWithTrigger {
            val bundle = Bundle()
            bundle.putString("from", "more")
            // The "from" value "more" is passed in the bundle to the success-case list.
            launchActivity(ActWaitWorkSuccessList::class.java, bundle)
        }
        tvSpeciallyCourseMore.clickWithTrigger {
            activity?.startActivity<ActMoreTrainCourse>()
        }
        // The link and the image both lead to the same permission-and-map flow.
        tvMapResourceMore.clickWithTrigger { requestLocationPermission() }
        ivMapResource.clickWithTrigger { requestLocationPermission() }
        // This button and tvLiveMore report the same event id and open the same list.
        ivRecommend.clickWithTrigger {
            AnalyticsUtils.reportEventId(activity, 10008)
            activity?.startActivity<ActWaitWorkFreeList>()
        }
        tvLiveMore.clickWithTrigger {
            AnalyticsUtils.reportEventId(activity, 10008)
            activity?.startActivity<ActWaitWorkFreeList>()
        }

        // ─────────────────────────────────────────────
        // 顶部快捷服务入口点击
        // ─────────────────────────────────────────────

        // 大客户入口（根据角色权限跳转不同页面）
        ivBigCustomer.clickWithTrigger {
            // Logged in: role level 1 opens type 4; otherwise B2B permission opens type 1;
            // otherwise the apply record is loaded and showBigCustomerRecord decides. Logged out
            // opens type 5.
            AnalyticsUtils.reportEventId(activity, 10009)
            if (UserInfoUtils.isLogin()) {
                if (UserRoles.getRoleLevel() == 1) {
                    // 角色等级为 1：以 type 4 进入专区
                    launchActivity(ActBigCustomerSpecialArea::class.java, Bundle().also { it.putInt("type", 4) })
                } else if (RolePermissionUtil.getRoleHaveB2BSendWork()) {
                    // 有 B2B 发单权限：直接进入专区
                    launchActivity(ActBigCustomerSpecialArea::class.java, Bundle().also { it.putInt("type", 1) })
                } else {
                    // 无权限：获取大客户申请记录
                    presenter?.loadBigCustomerRecord()
                }
            } else {
                // 未登录：以 type 5 进入大客户专区
                launchActivity(ActBigCustomerSpecialArea::class.java, Bundle().also { it.putInt("type", 5) })
            }
        }
        ivBrand.clickWithTrigger { // 品牌公司入口
            AnalyticsUtils.reportEventId(activity, 10010)
            activity?.startActivity<ActBrandCompany>()
        }
        ivServiceStation.clickWithTrigger { activity?.startActivity<ActServiceStation>() }   // 服务站入口
        ivEngineer.clickWithTrigger { activity?.startActivity<ActEngineer>() }               // 工程师入口
        ivInformationTop.clickWithTrigger { activity?.startActivity<ActSpInformation>() }    // 资讯顶部入口
        tvInformationMore.clickWithTrigger { activity?.startActivity<ActSpInformation>() }   // 资讯“更多”入口

        // ─────────────────────────────────────────────
        // 发工单入口事件
        // ─────────────────────────────────────────────

        // 常用服务块点击：以常用工种发布工单
        idViewBlockOftenSendBg.clickWithTrigger {
            // Needs showHomeData to have stored a config with commonServiceConfig; without one the
            // click does nothing.
            val dataBean = indexSendJobConfig
            if (dataBean != null) {
                val commonServiceConfig = dataBean.commonServiceConfig
                if (commonServiceConfig != null) {
                    commonService = null
                    commonService = TabHomeBean.CommonServiceBean(commonServiceConfig)
                    onReleaseWorkClick()
                }
            }
        }
        // 常用发单子项文字点击
        sendWorkAdapter.setChildTextClickListener { position, index ->
            if (!CollectionUtil.isCollectionEmpty(sendWorkAdapter.data)) {
                // Starts from the row's own config, then overwrites six fields from the clicked
                // tag at index, so the tag's product, brand and domain replace the row's.
                val dataBean = sendWorkAdapter.data[position] as HomeSendWorkBean
                commonService = null
                commonService = TabHomeBean.CommonServiceBean(dataBean.originalBean.sendJobConfig)
                // index must be a valid position in tagList for this row.
                val checkServiceTypeBean = dataBean.originalBean.tagList[index].sendJobConfig
                if (checkServiceTypeBean != null) {
                    commonService?.productID = checkServiceTypeBean.productID
                    commonService?.productName = checkServiceTypeBean.productName
                    commonService?.brandId = checkServiceTypeBean.brandId
                    commonService?.brandName = checkServiceTypeBean.brandName
                    commonService?.domainId = checkServiceTypeBean.domainId
                    commonService?.domainName = checkServiceTypeBean.domainName
                }
                onReleaseWorkClick()
            }
        }
        // 常用发单列表条目点击
        sendWorkAdapter.setOnRVItemClickListener { rv, itemView, position ->
            onSendWorkClick(rv, itemView, position)
        }
        // 热门标签点击，快捷发布工单
        tvDistributionType.clickWithTrigger {
            // Positions 0, 1 and 2 match the tags whose names showHomeData wrote on these three
            // views.
            applyHotServiceTag(0)
            onReleaseWorkClick()
        }
        tvAutoType.clickWithTrigger {
            applyHotServiceTag(1)
            onReleaseWorkClick()
        }
        tvMechanicsType.clickWithTrigger {
            applyHotServiceTag(2)
            onReleaseWorkClick()
        }
    }

    /**
     * 显示对话框配置信息
     * 根据 SceneCode 决定是否弹出配置弹窗
     */
    override fun showDialogConfig(bean: DialogConfigBean) {
        // Only scene codes 1 and 2 show the dialog, and only while the fragment is visible; the
        // confirm listener is empty.
        val dialogConfigInfo = bean.dialogConfigInfo
        if (dialogConfigInfo != null && (dialogConfigInfo.sceneCode == 1 || dialogConfigInfo.sceneCode == 2) && isVisible) {
            TipsConfigDialog.newInstance(dialogConfigInfo.dialogsType)
                .setTitleTxt(dialogConfigInfo.title)
                .setContentTxt(dialogConfigInfo.content)
                .setBgUrl(dialogConfigInfo.dialogsImageUrl)
                .setLeftTxt(dialogConfigInfo.cancelBtnText)
                .setRightTxt(dialogConfigInfo.confirmBtnText)
                .setOnRightClickListener { }
                .show(childFragmentManager)
        }
    }

    override fun onRolesCached() {
        // The top icons depend on the roles, so they are refreshed once the roles are cached.
        updateIconVisibility()
    }

    /**
     * The presenter's answer to loadUserType from onReleaseWorkClick; stored role 20 gets the
     * switch dialog again, otherwise roleData from the answer is checked.
     */
    override fun showUserType(bean: UserTypeResults) {
        if (SpUtils.getInt("user_current_role") == 20) {
            // 工程师身份：引导用户切换至发单方身份
            MineAddressManageDialog.newInstance()
                .setMessage("发布工单需要切换成发单方身份")
                .setConfirmText("确定")
                .setCancelVisible(false)
                .setConfirmClickListener { onSenderIdentityConfirm(it) }
                .show(childFragmentManager)
        } else {
            // 其他身份：检查角色权限列表决定是否弹出发单选择
            val roleData = bean.data.roleData
            checkReleasePermission(roleData)
        }
    }

    override fun onIdentitySwitched() {
        // 检查发单权限，切换当前身份并发送刷新事件
        checkReleasePermission(PboApplication.ROLE_PERMISSION_LIST)
        SpUtils.putInt("user_current_role", 10)
        // Event 76 also reaches this fragment's onEvent, which relocates and updates the icons.
        EventBus.getDefault().post(MyEvent(76))
    }

    /**
     * Ends the refresh, toasts a non-null message and reports a non-null throwable; either may be
     * absent.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        refreshLayout?.finishRefresh()
        if (msg != null) {
            MyToastUtils.toastLong(msg)
        }
        if (throwable != null) {
            AnalyticsUtils.reportException(activity, throwable)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // rvLive is accessed with a safe call, while rvMarquee is accessed without one.
        rvMarquee.stopAnimation()
        rvLive?.stop()
    }

    /**
     * 处理 EventBus 事件，按事件类型刷新页面数据
     */
    override fun onEvent(event: MyEvent?) {
        // Null events and unlisted types are ignored.
        if (event != null) {
            when (event.type) {
                52 -> {
                    // 更新坐标，重新定位城市并切换城市数据
                    latitude = Constants.LATITUDE
                    longitude = Constants.LONGITUDE
                    presenter?.locateCity(latitude, longitude)
                    tvCurrentCity.text = Constants.LOCATION_CITY
                    // A blank city name is sent to changeCity as an empty string.
                    if (!StringUtils.isBlankOrNull(Constants.LOCATION_CITY)) {
                        presenter?.changeCity(0, Constants.LOCATION_CITY)
                    } else {
                        presenter?.changeCity(0, "")
                    }
                }
                38 -> {
                    // 记录传入的字符串，已登录则立即处理，否则跳转登录
                    if (event.obj is String) {
                        // The string is stored, then cleared at once when logged in, so it stays
                        // non-blank only when the user was sent to login; event 11 then finds it
                        // and loads roles.
                        pendingKeyword = event.obj as String
                        if (UserInfoUtils.isLogin()) {
                            pendingKeyword = ""
                            // Loading roles leads to showRoles, which runs the permission check
                            // and may start the release page.
                            presenter?.loadRoles()
                        } else {
                            jumpToLogin()
                        }
                    }
                }
                11 -> {
                    // 重新定位，并处理尚未处理的字符串
                    presenter?.locateCity(latitude, longitude)
                    // Example: event 38 arrived while logged out, leaving the string non-blank; if
                    // this event comes after login, it is cleared and roles are loaded; if still
                    // logged out, login starts again.
                    if (!StringUtils.isBlankOrNull(pendingKeyword)) {
                        if (UserInfoUtils.isLogin()) {
                            pendingKeyword = ""
                            presenter?.loadRoles()
                        } else {
                            jumpToLogin()
                        }
                    }
                    updateIconVisibility()
                }
                88 -> {
                    // 清空城市显示
                    tvCurrentCity.text = ""
                    // Clears the city name and switches to id 0 with an empty name.
                    presenter?.changeCity(0, "")
                }
                // Ignored unless obj is a CityItemBean, whose id and areaName are passed to
                // changeCity.
                85 -> if (event.obj is CityItemBean) {
                    // 选择城市结果，更新城市名称并切换对应城市数据
                    val cityItemBean = event.obj as CityItemBean
                    tvCurrentCity.text = cityItemBean.areaName
                    presenter?.changeCity(cityItemBean.id, cityItemBean.areaName)
                }
                // The event onIdentitySwitched posts; it refreshes location data and icons after
                // the role change.
                76 -> {
                    // 重新定位并更新图标
                    presenter?.locateCity(latitude, longitude)
                    updateIconVisibility()
                }
                else -> {}
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with startPage in onResume under the same page name.
        AnalyticsUtils.endPage(ResourceUtils.getString2(R.string.text_umeng_home_home))
    }

    override fun onResume() {
        super.onResume()
        // Restarts the animation stopped in onStop.
        rvMarquee.startAnimation()   // 恢复滚动看板动画
        showGuideDialogs()           // 展示引导弹窗
        // The answer arrives in showDialogConfig, which shows a dialog only while visible.
        presenter?.loadDialogConfig()
        AnalyticsUtils.startPage(ResourceUtils.getString2(R.string.text_umeng_home_home))
    }

    override fun onStop() {
        super.onStop()
        rvMarquee?.stopAnimation()
    }

    /**
     * Hides the marquee; the next showMarquee makes it visible again.
     */
    override fun onRefreshEnd() {
        // 隐藏滚动看板
        rvMarquee.visibility = View.GONE
    }

    /**
     * 展示大客户申请记录
     * 根据 verifyStatus 和 isTry 决定跳转到对应页面
     * @param data 大客户申请记录数据
     */
    override fun showBigCustomerRecord(data: BigCustomerApplyRecordBean.DataBean) {
        // verifyStatus other than 0 and 1 opens type 2 with the record; 1 opens type 1, or no type
        // when isTry; 0 without isTry opens type 1 with B2B permission, else the apply-warning
        // page; 0 with isTry does nothing.
        val verifyStatus = data.verifyStatus
        val isTry = data.isTry
        if (verifyStatus != 0) {
            if (verifyStatus != 1) {
                launchActivity(ActBigCustomerSpecialArea::class.java, Bundle().also {
                    it.putParcelable("object", data)
                    it.putInt("type", 2)
                })
                return
            }
            launchActivity(ActBigCustomerSpecialArea::class.java, Bundle().also {
                if (!isTry) {
                    it.putInt("type", 1)
                }
            })
        } else if (!isTry) {
            if (RolePermissionUtil.getRoleHaveB2BSendWork()) {
                launchActivity(ActBigCustomerSpecialArea::class.java, Bundle().also {
                    it.putInt("type", 1)
                })
                return
            }
            launchActivity(ActBigCustomerApplySubmitWarn::class.java, Bundle().also {
                it.putString("title", ResourceUtils.getString2(R.string.text_title_big_customer_apply))
                it.putInt("type", 1)
            })
        }
    }

    /**
     * The answer to loadRoles sent from events 38 and 11, handled by the same check as a release
     * click.
     */
    override fun showRoles(dataList: List<UserTypeResults.DataBean.RoleDataBean>) {
        checkReleasePermission(dataList)
    }

    /**
     * Returning true is what lets onEvent receive events, including the event 76 posted from
     * onIdentitySwitched.
     */
    override fun isEventBusEnabled(): Boolean {
        return true
    }
}
