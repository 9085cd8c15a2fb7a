/*
 * Shows paged search results for one of four result kinds, picked by the "type" argument, and
 * reacts to taps on them through a presenter. initViews reads the arguments, creates the one
 * adapter that matches the type and requests page 1. onSearchResult either replaces the list (page
 * 1) or appends to it, and advances pageIndex; refresh and reload reset it to 1. initData attaches
 * click listeners only to adapters that already exist, so it must run after initViews. selectedJob
 * is set by a job tap and is read later by onMineInfo and onServiceSiteStatus when they open exam
 * or job-detail screens.
 */
package com.galvavo.supai.actFragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.activity.ActCommonWarn
import com.galvavo.supai.activity.ActCourseDetail
import com.galvavo.supai.activity.ActExamAuthTwo
import com.galvavo.supai.activity.ActForumDetail
import com.galvavo.supai.activity.ActPublicJobDetail
import com.galvavo.supai.activity.ActRegisterServiceStationOne
import com.galvavo.supai.activity.ActReleaseWorkOneV2
import com.galvavo.supai.activity.ActServiceStation
import com.galvavo.supai.activity.ActUserBaseInfo
import com.galvavo.supai.activity.ActVipCenter
import com.galvavo.supai.adapter.CourseListAdapter
import com.galvavo.supai.adapter.JobPoolAdapter2
import com.galvavo.supai.adapter.HomeSearchSendJobAdapter
import com.galvavo.supai.adapter.CommunityArticleAdapter
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.common.SystemPermissionUtil
import com.galvavo.supai.contract.HomeSearchContract
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.HistoryHotListBean
import com.galvavo.supai.model.HomeSearchRespBean
import com.galvavo.supai.model.HomeSearchSendJobBean
import com.galvavo.supai.model.MineRespBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.ReleaseWorkProductBean
import com.galvavo.supai.model.ServiceSiteStatusEntity
import com.galvavo.supai.model.UserTypeResults
import com.galvavo.supai.presenter.HomeSearchPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.OneKeyLoginHelper
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.view.dialog.DialogUtil
import com.galvavo.supai.view.dialog.MineAddressManageDialog
import com.galvavo.supai.view.dialog.ReleaseWorkDialog
import com.galvavo.supai.view.dialog.TipsConfigDialog
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.fragment_home_search.*

import org.jetbrains.anko.startActivity

/**
 * 首页搜索结果页面
 */
class HomeSearchFragment : BaseFragment2<HomeSearchContract.HomeSearchView, HomeSearchPresenter>(), HomeSearchContract.HomeSearchView {

    /**
     * Result kind: 1 jobs, 2 courses, 3 forum posts, 4 service offers; a value of zero or less
     * makes initViews return before any view or request is set up.
     */
    private var searchType: Int = 0
    
    /**
     * Sent with every search request and also handed to the forum adapter.
     */
    private var searchKeyword: String = ""
    
    /**
     * Next page to request; it only advances when a non-empty page arrives, e.g. page 1 with items
     * sets it to 2, load-more asks for 2, and an empty reply leaves it at 2 so the next load-more
     * asks for 2 again.
     */
    private var pageIndex = 1
    
    /**
     * Only the adapter matching searchType is created; the others stay null, so their listener
     * setup in initData is skipped by the safe calls.
     */
    private var jobAdapter: JobPoolAdapter2? = null
    private var courseAdapter: CourseListAdapter? = null
    private var forumAdapter: CommunityArticleAdapter? = null
    private var serviceAdapter: HomeSearchSendJobAdapter? = null
    
    // 当前选中的岗位
    private var selectedJob: HomeSearchRespBean.JobListBean? = null

    companion object {
        /**
         * Stores the type under "type" and the keyword under "data", the same keys initViews reads
         * back.
         */
        fun newInstance(type: Int, searchStr: String): HomeSearchFragment {
            val fragment = HomeSearchFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putString("data", searchStr)
            fragment.arguments = args
            return fragment
        }
    }

    override fun createPresenter(): HomeSearchPresenter {
        return HomeSearchPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_search
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    override fun initViews() {
        
        // getInt yields 0 when the key is absent, which hits the early return below and leaves the
        // screen unconfigured.
        searchType = arguments?.getInt("type") ?: 0
        if (searchType <= 0) return
        
        searchKeyword = arguments?.getString("data") ?: ""
        
        initEmptyLayout(emptyView)
        emptyView.setReloadListener {
            onReloadClick()
        }
        
        // Pull-to-refresh restarts from page 1, while load-more requests whatever pageIndex
        // currently holds.
        setupSmartRefresh(
            refreshLayout,
            true,
            true,
            {
                onRefreshListener()
            },
            {
                onLoadMore()
            }
        )
        
        // 初始化适配器
        when (searchType) {
            1 -> {
                jobAdapter = JobPoolAdapter2(recyclerView)
                initVerticalRecyclerViewSimple(recyclerView)
                recyclerView.adapter = jobAdapter
            }
            2 -> {
                courseAdapter = CourseListAdapter(recyclerView)
                initVerticalRecyclerViewSimple(recyclerView)
                recyclerView.adapter = courseAdapter
            }
            3 -> {
                forumAdapter = CommunityArticleAdapter(recyclerView)
                // Only the forum adapter is given the search keyword.
                forumAdapter?.setKeyword(searchKeyword)
                initVerticalRecyclerViewSimple(recyclerView)
                recyclerView.adapter = forumAdapter
            }
            4 -> {
                serviceAdapter = HomeSearchSendJobAdapter(recyclerView)
                initVerticalRecyclerViewSimple(recyclerView)
                recyclerView.adapter = serviceAdapter
            }
        }
        
        // Reset so the first onSearchResult clears the adapter instead of appending.
        pageIndex = 1
        showLoading2()
        presenter?.searchJobs(searchKeyword, searchType, pageIndex)
    }

    override fun initData() {
        // 职工岗位点击监听
        jobAdapter?.setOnRVItemClickListener { parent: ViewGroup, _: View, position: Int ->
            if (!checkLoginAndRole()) {
                return@setOnRVItemClickListener
            }
            if (!CollectionUtil.isCollectionEmpty(jobAdapter?.data)) {
                // Kept so later callbacks can read its jobId and product trees after this listener
                // returns.
                selectedJob = jobAdapter!!.getData().get(position)
                // Falls back to id 0 when the selected job or its jobId is null.
                presenter?.loadHotKeywords(selectedJob?.jobId ?: 0)
            }
        }
        
        // 在线课程点击监听
        courseAdapter?.setOnRVItemClickListener { parent: ViewGroup, _: View, position: Int ->
            if (!CollectionUtil.isCollectionEmpty(courseAdapter?.data)) {
                val bean = courseAdapter!!.getData().get(position)
                activity?.startActivity<ActCourseDetail>(
                    "id" to bean.scourseNo
                )
            }
        }
        
        // 社区子栏目点击监听
        forumAdapter?.setOnRVItemClickListener { parent: ViewGroup, _: View, position: Int ->
            if (!CollectionUtil.isCollectionEmpty(forumAdapter?.data)) {
                val bean = forumAdapter!!.getData().get(position)
                activity?.startActivity<ActForumDetail>(
                    "id" to bean.id
                )
            }
        }
        
        // 发单服务点击监听
        serviceAdapter?.setOnRVItemClickListener { parent: ViewGroup, _: View, position: Int ->
            val bean = serviceAdapter!!.getData().get(position)
            // With cached role permissions the release entry opens at once; otherwise
            // presenter.sendJob is asked with the item, and onRoleDataLoaded takes roles plus the
            // same kind of item into the same entry.
            if (UserInfoUtils.isLogin()) {
                val rolePermissionList = PboApplication.ROLE_PERMISSION_LIST
                if (rolePermissionList != null) {
                    // 直接显示发布工作入口
                    showReleaseWorkEntry(rolePermissionList, bean)
                } else {
                    // 需要加载角色权限
                    presenter?.sendJob(bean)
                }
            } else {
                // When logged out, the one-key login flow is started and the tap does nothing
                // else.
                activity?.let { OneKeyLoginHelper.getInstance().setActivity(it).startAuthCheck() }
            }
        }
    }

    /**
     * All four branches follow one pattern on a different list of the response, e.g. type 2 reads
     * courseList and ignores the other lists.
     */
    override fun onSearchResult(result: HomeSearchRespBean) {
        showContent()
        finishRefresh()
        
        when (searchType) {
            1 -> {
                if (!CollectionUtil.isCollectionEmpty(result.jobList)) {
                    // 根据页码判断是首次加载还是加载更多
                    if (pageIndex == 1) {
                        // Clearing only on page 1 makes a refresh replace the old results, while
                        // later pages are appended.
                        jobAdapter?.clear()
                    }
                    jobAdapter?.addMoreData(result.jobList)
                    // Advanced only after a non-empty page, so the next load-more asks for the
                    // following page.
                    pageIndex++
                } else {
                    // An empty first page shows the empty view; an empty later page keeps the
                    // shown items and only toasts that there is no more data.
                    if (pageIndex == 1) {
                        showEmptyView()
                    } else {
                        ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_no_more_data))
                    }
                }
            }
            2 -> {
                if (!CollectionUtil.isCollectionEmpty(result.courseList)) {
                    // 根据页码判断是首次加载还是加载更多
                    if (pageIndex == 1) {
                        courseAdapter?.clear()
                    }
                    courseAdapter?.addMoreData(result.courseList)
                    pageIndex++
                } else {
                    if (pageIndex == 1) {
                        showEmptyView()
                    } else {
                        ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_no_more_data))
                    }
                }
            }
            3 -> {
                if (!CollectionUtil.isCollectionEmpty(result.forumPostList)) {
                    // 根据页码判断是首次加载还是加载更多
                    if (pageIndex == 1) {
                        forumAdapter?.clear()
                    }
                    forumAdapter?.addMoreData(result.forumPostList)
                    pageIndex++
                } else {
                    if (pageIndex == 1) {
                        showEmptyView()
                    } else {
                        ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_no_more_data))
                    }
                }
            }
            4 -> {
                if (!CollectionUtil.isCollectionEmpty(result.serviceOfferList)) {
                    // 根据页码判断是首次加载还是加载更多
                    if (pageIndex == 1) {
                        serviceAdapter?.clear()
                    }
                    serviceAdapter?.addMoreData(result.serviceOfferList)
                    pageIndex++
                } else {
                    if (pageIndex == 1) {
                        showEmptyView()
                    } else {
                        ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_no_more_data))
                    }
                }
            }
        }
    }

    override fun onHotListLoaded(result: HistoryHotListBean) {
    }

    override fun onMineInfo(result: MineRespBean) {
        // When this flag is set, the exam dialog is shown and the method returns; otherwise an
        // analytics event is reported and the base-info screen opens with from 2.
        if (result.isIsBpoEngineer) {
            TipsConfigDialog.newInstance(1)
                .setTitleTxt("考试提示")
                .setContentTxt("为了提高接单效率，速派现推出认证考试模块您需要完成考试才可继续接单")
                .setLeftTxt("再等等")
                .setBgUrl("1")
                .setRightTxt("前往考试")
                .setOnRightClickListener {
                    // Uses the first product tree of the selected job, or an empty string when
                    // there is no job or no tree.
                    activity?.startActivity<ActExamAuthTwo>(
                        "PRODUCT_TWO_ID" to (selectedJob?.productTrees?.firstOrNull()?.twoProductCategoryId ?: ""),
                        "from" to 1
                    )
                }
                .show(childFragmentManager)
            return
        }

        AnalyticsUtils.reportEventWithParams(10045, AnalyticsUtils.getBaseParams())
        activity?.startActivity<ActUserBaseInfo>("from" to 2)
    }

    /**
     * Branches on result code: 0 toasts the message, 2 offers the VIP center, 3 depends on the
     * role level, and 1 asks for fine location before opening the selected job's detail.
     */
    override fun onServiceSiteStatus(result: BaseBean<ServiceSiteStatusEntity>) {
        if (result.result == 0) {
            val message = result.message
            Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
        } else if (result.result == 2) {
            TipsConfigDialog.newInstance(1)
                .setTitleTxt("会员特权")
                .setContentTxt(result.message)
                .setLeftTxt("再等等")
                .setRightTxt("去购买")
                .setBgUrl("1")
                .setOnRightClickListener {
                    activity?.startActivity<ActVipCenter>()
                }
                .show(childFragmentManager)
            return
        } else if (result.result == 3) {
            // Role level 1 calls clearHistory on the presenter, level 2 shows a dialog with the
            // server message, and other levels do nothing.
            if (UserRoles.getRoleLevel() == 1) {
                presenter?.clearHistory()
            } else if (UserRoles.getRoleLevel() == 2) {
                val dialog = CommonDialog.newInstance(result.message)
                dialog.setShowTitleWarn(false)
                    .addLeftButton(ResourceUtils.getString2(R.string.cancel), null)
                    .addRightButton("去完善") { v ->
                        when (UserRoles.getRoleLevel()) {
                            2 -> {
                                // Service site status 1 opens registration with from 5, 2 opens
                                // the warning screen with type 9, 3 opens the service station; any
                                // other status does nothing.
                                if (result.data.serviceSiteStatus==1) {
                                    val intent= Intent(getActivity(),ActRegisterServiceStationOne::class.java)
                                    intent.putExtra("from", 5)
                                    startActivity(intent)
                                }else if (result.data.serviceSiteStatus==2) {
                                    var bundle=Bundle()
                                    bundle.putInt("type",9)
                                    launchActivity(ActCommonWarn::class.java,bundle)
                                }else if (result.data.serviceSiteStatus==3) {
                                    activity?.startActivity<ActServiceStation>()
                                }
                            }
                        }
                    }
                dialog.show(childFragmentManager)
            }

        } else if (result.result == 1) {
            // 请求位置权限
            val permissionRationale =
                ResourceUtils.getString2(R.string.text_location)
            // The lambda passed here is the action that opens job detail once location permission
            // is handled by SystemPermissionUtil.
            SystemPermissionUtil.requestPermission(
                this,
                arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
                permissionRationale,
                {
                    // On Android P and later, a disabled location service shows the Pie location
                    // dialog and still opens the detail, but skips posting event 126; below P the
                    // event is always posted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (SystemPermissionUtil.isLocServiceEnable()) {
                            EventBus.getDefault().post(MyEvent(126))
                            // The jobId extra is an empty string when no job has been selected.
                            activity?.startActivity<ActPublicJobDetail>(
                                "jobId" to (selectedJob?.jobId ?: ""),
                            )
                        } else {
                            DialogUtil.showAndroidPieLocation(childFragmentManager)
                            activity?.startActivity<ActPublicJobDetail>(
                                "jobId" to (selectedJob?.jobId ?: ""),
                            )
                        }
                    } else {
                        EventBus.getDefault().post(MyEvent(126))
                        activity?.startActivity<ActPublicJobDetail>(
                            "jobId" to (selectedJob?.jobId ?: ""),
                        )
                    }
                }
            )
        }
    }

    override fun onSearchMoreResult(result: HomeSearchRespBean) {
        
    }

    /**
     * Same entry as the cached-permission path in the service-offer click, but fed with freshly
     * loaded role data.
     */
    override fun onRoleDataLoaded(
        roleData: List<UserTypeResults.DataBean.RoleDataBean>,
        item: HomeSearchSendJobBean
    ) {
        showReleaseWorkEntry(roleData, item)
    }

    /**
     * 检查登录状态，未登录时发起登录
     * @return 是否已登录
     */
    private fun checkLoginAndRole(): Boolean {
        // Starts the login flow when logged out, then returns the login state read straight after,
        // so the caller proceeds only if that reads true.
        if (!UserInfoUtils.isLogin()) {
            activity?.let { OneKeyLoginHelper.getInstance().setActivity(it).startAuthCheck() }
            return UserInfoUtils.isLogin()
        }
        return true
    }

    private fun showReleaseWorkEntry(
        rolePermissionList: List<UserTypeResults.DataBean.RoleDataBean>,
        item: HomeSearchSendJobBean
    ) {
        //发布工单
        //判断角色是否开通本产品权限

        var rolledata = ArrayList<Int>()
        // Set when any role entry is open and has code 1001, 1003 or 1005; rolledata keeps those
        // codes in list order, duplicates included.
        var isOpen: Boolean = false
        rolePermissionList.forEach { bean ->
            if (bean.isOpen && (bean.jurisdictionsCode == 1001
                    || bean.jurisdictionsCode == 1003
                    || bean.jurisdictionsCode == 1005)
            ) {
                isOpen = true
                rolledata.add(bean.jurisdictionsCode)
            }
        }

        // Copies the offer's domain, product, service and service type fields into the object
        // handed to the release screen.
        var sendJobParamInfos: ReleaseWorkProductBean = ReleaseWorkProductBean()
        sendJobParamInfos.realmId = item.domainId
        sendJobParamInfos.realmName = item.productCategoryName
        sendJobParamInfos.productId = item.threeProductCategoryId
        sendJobParamInfos.productName = item.threeProductCategoryName
        sendJobParamInfos.serviceId = item.serviceOfferId
        sendJobParamInfos.serviceName = item.serviceOfferName
        sendJobParamInfos.serviceType = item.serviceType
        if (isOpen) {
            // Two or more matching codes let the user choose in a dialog; exactly one maps
            // straight to a job type, e.g. [1003] gives jobType 6.
            if (rolledata.size > 1) {
                // Both dialog callbacks pass the value they receive through getJobType and share
                // the same sendJobParamInfos object.
                ReleaseWorkDialog.newInstance().setData(rolledata)
                    .setLeftClickListener { position: Int ->
                        onReleaseLeftChoice(
                            sendJobParamInfos,
                            position
                        )
                    }
                    .setRightClickListener { p1: Int ->
                        onReleaseRightChoice(sendJobParamInfos, p1)
                    }.show(childFragmentManager)
            } else {
                sendJobParamInfos.jobType = getJobType(rolledata[0])
                activity?.startActivity<ActReleaseWorkOneV2>(
                    "object" to sendJobParamInfos
                )
            }

        } else {
            // No matching open code shows a message-only dialog with both buttons hidden.
            MineAddressManageDialog.newInstance().setCancelVisible(false)
                .setConfirmVisible(false)
                .setMessage("您没有发单权限").show(childFragmentManager)
        }


    }

    /**
     * Sets jobType on the shared object from the reported value and opens the first release step
     * with it.
     */
    private fun onReleaseLeftChoice(
        sendJobParamInfo: ReleaseWorkProductBean,
        position: Int
    ) {
        sendJobParamInfo.jobType = getJobType(position)

        activity?.startActivity<ActReleaseWorkOneV2>(
            "object" to sendJobParamInfo
        )
    }

    /**
     * Does the same as onReleaseLeftChoice: it sets jobType via getJobType and opens the same
     * screen.
     */
    private fun onReleaseRightChoice(
        sendJobParamInfo: ReleaseWorkProductBean,
        position: Int
    ) {
        sendJobParamInfo.jobType = getJobType(position)

        activity?.startActivity<ActReleaseWorkOneV2>(
            "object" to sendJobParamInfo
        )
    }

    /**
     * 权限码转换为发单类型
     */
    fun getJobType(jurisdictionsCode: Int): Int {
        // Maps permission codes to job types: 1001 to 1, 1003 to 6, 1005 to 8, and any other
        // value, including a list index, to 0.
        return when (jurisdictionsCode) {
            1001 -> 1
            1003 -> 6
            1005 -> 8
            else -> 0
        }
    }

    /**
     * Resetting to 1 makes onSearchResult clear the adapter before adding the fresh page.
     */
    private fun onRefreshListener() {
        // 刷新
        pageIndex = 1
        presenter?.searchJobs(searchKeyword, searchType, pageIndex)
    }

    /**
     * pageIndex is not changed here because onSearchResult already advanced it after the last
     * non-empty page.
     */
    private fun onLoadMore() {
        // 加载下一页
        presenter?.searchJobs(searchKeyword, searchType, pageIndex)
    }

    /**
     * Both are finished because one callback path ends either a refresh or a load-more.
     */
    private fun finishRefresh() {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
    }

    /**
     * Same as a refresh, but it also shows the loading state because it is triggered from the
     * empty layout.
     */
    private fun onReloadClick() {
        pageIndex = 1
        showLoading2()
        presenter?.searchJobs(searchKeyword, searchType, pageIndex)
    }

    override fun showLoading() {
        showLoading2()
    }

    /**
     * Switches to the error state and stops any refresh or load-more indicator.
     */
    override fun showFailedView(msg: String) {
        showError()
        finishRefresh()
    }

    /**
     * Also reached from onSearchResult when the first page is empty.
     */
    override fun showEmptyView() {
        showEmpty2()
        finishRefresh()
    }

    /**
     * Toasts the message when present and reports the throwable only while the fragment still has
     * an activity.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        finishRefresh()
        msg?.let {
            MyToastUtils.toastLong(it)
        }
        throwable?.let {
            activity?.let { context ->
                AnalyticsUtils.reportException(context, it)
            }
        }
    }


    /**
     * 获取当前选中的岗位信息
     */
    fun getSelectedJob(): HomeSearchRespBean.JobListBean? {
        // Returns the job last set by a tap or by setSelectedJob, or null.
        return selectedJob
    }

    /**
     * 设置选中的岗位信息
     */
    fun setSelectedJob(job: HomeSearchRespBean.JobListBean?) {
        // Replaces the job later used for the exam product id and the job-detail jobId.
        selectedJob = job
    }

}
