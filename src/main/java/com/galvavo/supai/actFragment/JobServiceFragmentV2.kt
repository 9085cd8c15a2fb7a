/*
 * Home service tab screen: a presenter loads one home-tab payload that fills an advert banner, an
 * optional scrolling marquee, a four-column grid of job entries and a list of service products.
 * Tapping a grid or product entry passes a login check and a stored real-name flag, then gets the
 * user's role permissions, either from the list cached in PboApplication or through the presenter,
 * which answers through showServiceDetail. The open roles are reduced to codes 1001, 1003 and
 * 1005. One such role opens the release screen directly, several open ReleaseWorkDialog to choose,
 * and none shows a notice. initData uses the lateinit adapters, so it relies on initViews having
 * run first.
 */
package com.galvavo.supai.actFragment

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.activity.ActEnterpriseRealNameAuth
import com.galvavo.supai.activity.ActJsBridgeWebView
import com.galvavo.supai.activity.ActRealNameAuth
import com.galvavo.supai.activity.ActReleaseWorkOneV2
import com.galvavo.supai.activity.ActServiceSelect
import com.galvavo.supai.adapter.JobServiceProductAdapter
import com.galvavo.supai.adapter.JobServiceSendAdapter
import com.galvavo.supai.baselib.widget.GridSpacingItemDecoration
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.JobServiceV2Contract
import com.galvavo.supai.model.HomeTabDataBean
import com.galvavo.supai.model.JobServiceProductBean
import com.galvavo.supai.model.JobServiceSendBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.ReleaseWorkProductBean
import com.galvavo.supai.model.UserTypeResults.DataBean.RoleDataBean
import com.galvavo.supai.presenter.JobServiceV2Presenter
import com.galvavo.supai.retrofit.ApiConfig
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.OneKeyLoginHelper
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.MineAddressManageDialog
import com.galvavo.supai.view.dialog.ReleaseWorkDialog
import kotlinx.android.synthetic.main.fragment_job_service_v2.*
import org.jetbrains.anko.internals.AnkoInternals

/**
 * 首页 服务（V2）
 */
class JobServiceFragmentV2 : BaseFragment2<JobServiceV2Contract.JobServiceV2View, JobServiceV2Presenter>(), JobServiceV2Contract.JobServiceV2View {

    /**
     * Factory used in place of the constructor; the new fragment gets no arguments.
     */
    companion object {
        fun create(): JobServiceFragmentV2 {
            return JobServiceFragmentV2()
        }
    }

    private lateinit var adapterJob: JobServiceSendAdapter
    private lateinit var adapterProduct: JobServiceProductAdapter
    /**
     * Kept from the last payload so a banner position can be mapped back to its advert; null until
     * the first load succeeds.
     */
    private var advertList: List<HomeTabDataBean.AdvertsListBean>? = null

    /**
     * Turns on event delivery so onEvent can trigger reloads.
     */
    override fun isEventBusEnabled(): Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.fragment_job_service_v2
    }

    override fun createPresenter(): JobServiceV2Presenter {
        return JobServiceV2Presenter()
    }

    /**
     * Presenter callback for a successful load; it also ends a pull-to-refresh started by
     * onRefresh.
     */
    override fun showHomeTab(result: HomeTabDataBean) {
        refreshLayout?.finishRefresh()
        this.advertList = result.advertsList
        // Images are added in advertList order, so banner position i is advertList[i] in
        // onAdvertClick.
        val imgList = arrayListOf<String>()
        result.advertsList?.forEach {
            imgList.add(it.imageUrl)
        }
        banner.setDatas(imgList)
        // The marquee is shown and started only when the payload has scroll text.
        result.scrollTextList?.let {
            rvMarquee.visibility = View.VISIBLE
            rvMarquee.setData(it) { i, o -> onMarqueeItemClick(i, o) }
            rvMarquee.startAnimation()
        }
        adapterJob.setData(result.productList)
        val commonProduct = result.jobServiceOffer
        val serviceItems = result.serviceOfferList
        // The common service offer is flagged and placed first. For example, serviceOfferList [A,
        // B] with offer C gives the adapter [C, A, B]. This inserts into the payload's own list.
        // With an empty list and C present, the adapter holds only C. With both missing, the
        // product list keeps its old data.
        if (!CollectionUtil.isCollectionEmpty(serviceItems)) {
            if (commonProduct != null) {
                commonProduct.isCommonService = 1 // 标记为常用专业
                serviceItems.add(0, commonProduct)
            }
            adapterProduct.setData(serviceItems)
        } else if (commonProduct != null) {
            adapterProduct.clear()
            commonProduct.isCommonService = 1 // 标记为常用专业
            adapterProduct.addFirstItem(commonProduct)
        }
    }

    private fun onMarqueeItemClick(i: Int, `object`: Any?) {

    }

    /**
     * Reply to presenter.loadServiceDetail. In this file releaseProduct passes (item, null) and
     * releaseJob passes (null, item), so a non-null product selects the product path.
     */
    override fun showServiceDetail(result: List<RoleDataBean>, item: JobServiceProductBean?, item2: JobServiceSendBean?) {
        if (item != null) {
            startProductRelease(result, item)
        } else {
            startJobRelease(result, item2!!)
        }
    }

    /**
     * Builds both adapters and binds them before the first load, because showHomeTab writes into
     * them. The product list uses the inherited list setup, not the grid.
     */
    override fun initViews() {
        adapterJob = JobServiceSendAdapter(rvSendJob)
        initGridView(rvSendJob)
        rvSendJob.adapter = adapterJob
        adapterProduct = JobServiceProductAdapter(rvSendProduct)
        initRecyclerView(rvSendProduct)
        rvSendProduct.adapter = adapterProduct
        // A pull gesture calls onRefresh, which repeats the same home-tab load.
        setupSmartRefresh(refreshLayout, true, false, { onRefresh() }, null)
        presenter?.loadHomeTab()
    }

    override fun initData() {
        adapterJob.setOnRVItemClickListener { group, view, i -> onJobItemClick(group, view, i) }
        adapterProduct.setOnRVItemClickListener { group, view, i -> onProductItemClick(group, view, i) }
        banner.setBannerClickListener { i -> onAdvertClick(i) }
    }

    /**
     * Four columns with 10dp spacing. The grid's own vertical scrolling is turned off.
     */
    private fun initGridView(rv: RecyclerView) {
        val layoutManager = object : GridLayoutManager(activity, 4) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        layoutManager.orientation = GridLayoutManager.VERTICAL
        rv.addItemDecoration(GridSpacingItemDecoration(4, ResourceUtils.dp2px(10f), false))
        rv.layoutManager = layoutManager
        rv.itemAnimator = DefaultItemAnimator()
    }

    private fun onRefresh() {
        presenter?.loadHomeTab()
    }

    /**
     * Gate order is login first, then the real-name flag read from SpUtils with false as the
     * default. The empty check keeps the cast from running when the adapter has no data.
     */
    private fun onJobItemClick(group: ViewGroup?, view: View?, i: Int) {
        if (!checkLoggedIn()) {
            return
        }
        if (SpUtils.getBoolean("user_is_realname", false)) {
            if (!CollectionUtil.isCollectionEmpty(adapterJob.data)) {
                val sendJobInfo = adapterJob.data[i] as JobServiceSendBean
                releaseJob(sendJobInfo)
            }
        } else {
            // The notice hides its cancel button; confirming opens the real-name screen that
            // matches the role level.
            MineAddressManageDialog.newInstance().setMessage("您还未实名认证，请先实名认证").setConfirmText(ResourceUtils.getString(R.string.text_confirm)).setCancelVisible(false).setConfirmClickListener {
                openRealNameAuthFromJob(it)
            }.show(childFragmentManager)
        }
    }

    /**
     * Role level 2 opens the enterprise verification screen; every other level opens the personal
     * one.
     */
    private fun openRealNameAuthFromJob(view: View): Unit {
        if (UserRoles.getRoleLevel() == 2) {
            activity?.startActivity(Intent(activity, ActEnterpriseRealNameAuth::class.java))
        } else {
            activity?.startActivity(Intent(activity, ActRealNameAuth::class.java))
        }
    }

    /**
     * Same gates as onJobItemClick, applied to the product list and JobServiceProductBean items.
     */
    private fun onProductItemClick(group: ViewGroup?, view: View?, i: Int) {
        if (!checkLoggedIn()) {
            return
        }
        if (SpUtils.getBoolean("user_is_realname", false)) {
            if (!CollectionUtil.isCollectionEmpty(adapterProduct.data)) {
                val sendJobInfo = adapterProduct.data[i] as JobServiceProductBean
                releaseProduct(sendJobInfo)
            }
        } else {
            MineAddressManageDialog.newInstance().setMessage("您还未实名认证，请先实名认证").setConfirmText(ResourceUtils.getString(R.string.text_confirm)).setCancelVisible(false).setConfirmClickListener {
                openRealNameAuthFromProduct(it)
            }.show(childFragmentManager)
        }
    }

    /**
     * Same role-level choice as openRealNameAuthFromJob.
     */
    private fun openRealNameAuthFromProduct(view: View): Unit {
        if (UserRoles.getRoleLevel() == 2) {
            activity?.startActivity(Intent(activity, ActEnterpriseRealNameAuth::class.java))
        } else {
            activity?.startActivity(Intent(activity, ActRealNameAuth::class.java))
        }
    }

    /**
     * The analytics event is reported before the list check, so it fires even when no adverts are
     * loaded.
     */
    private fun onAdvertClick(i: Int) {
        AnalyticsUtils.reportEventWithParams(10033, AnalyticsUtils.getBaseParams())
        if (!CollectionUtil.isCollectionEmpty(advertList)) {
            val advert = advertList!![i]
            // Membership case: the id key depends on role level. Level 1 adds "userId=", level 2
            // adds "companyId=", and any other level appends the bare id. For example, level 2
            // with user id 42 gives BUY_VIP_URL + "companyId=42".
            if (advert.redirectType == 2 && advert.appPageCode == 5) { // 会员中心 特殊处理
                var args = ""
                if (UserRoles.getRoleLevel() == 1) {
                    args = "userId="
                } else if (UserRoles.getRoleLevel() == 2) {
                    args = "companyId="
                }
                val intent = Intent(activity, ActJsBridgeWebView::class.java)
                intent.putExtra("url", ApiConfig.BUY_VIP_URL + args + UserInfoUtils.getUserId())
                intent.putExtra("FLAG", false)
                intent.putExtra("title", "示例会员中心")
                startActivity(intent)
            } else if (!StringUtils.isEmpty(advert.jumpAddress) && StringUtils.isHttpUrl(advert.jumpAddress)) {
                val intent1 = Intent(activity, ActJsBridgeWebView::class.java)
                intent1.putExtra("url", advert.jumpAddress)
                intent1.putExtra("type", 1)
                intent1.putExtra("title", advert.imageTitle)
                intent1.putExtra("desp", advert.sharedDescribe)
                intent1.putExtra("iconurl", advert.sharedImage)
                intent1.putExtra("FLAG", !advert.isInteraction)
                activity?.startActivity(intent1)
            }
        }
    }

    /**
     * 检查是否已登录
     * @return true 已登录
     */
    private fun checkLoggedIn(): Boolean {
        // Starts the one-key login flow when logged out. It then reads the login state again and
        // returns that, so callers stop unless the state is already true.
        if (!UserInfoUtils.isLogin()) {
            activity?.let {
                OneKeyLoginHelper.getInstance().setActivity(it).startAuthCheck()
            }
        }
        return UserInfoUtils.isLogin()
    }

    /**
     * Uses the contract interface's default implementation; the other view-state overrides below
     * follow the same pattern.
     */
    override fun hideLoading() {
        super<JobServiceV2Contract.JobServiceV2View>.hideLoading()
    }

    /**
     * Presenter failure callback: it ends the refresh and shows the message if there is one. The
     * exception is reported only while attached, because requireActivity throws when there is no
     * activity.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        refreshLayout?.finishRefresh()
        if (msg != null) {
            MyToastUtils.toastLong(msg)
        }
        if (throwable != null && activity != null) {
            AnalyticsUtils.reportException(requireActivity(), throwable)
        }
    }

    /**
     * 用户已知有哪几个角色，开始进行发单
     */
    private fun startProductRelease(roleData: List<RoleDataBean>, item: JobServiceProductBean): Unit {
        // Keeps open roles whose code is 1001, 1003 or 1005, in roleData order; canSendMult is
        // true exactly when this list is non-empty. For example, roles 1001 open, 1003 closed and
        // 1005 open give [1001, 1005], which opens the chooser.
        var canSendMult = false
        val jurisdictionsCodeList = arrayListOf<Int>()
        roleData.forEach {
            if (it.isOpen && (it.jurisdictionsCode == 1003
                            || it.jurisdictionsCode == 1001
                            || it.jurisdictionsCode == 1005)) {
                canSendMult = true
                jurisdictionsCodeList.add(it.jurisdictionsCode)
            }
        }
        // The bean is filled before branching so the direct path and both dialog callbacks launch
        // the same product data.
        val sendJobParamInfoBean = ReleaseWorkProductBean()
        sendJobParamInfoBean.setRealmId(item.domainId)
        sendJobParamInfoBean.setRealmName(item.domainName)
        sendJobParamInfoBean.setProductId(item.threeProductCategoryId)
        sendJobParamInfoBean.setProductName(item.threeProductCategoryName)
        sendJobParamInfoBean.setServiceId(item.serviceOfferId)
        sendJobParamInfoBean.setServiceName(item.serviceOfferName)
        sendJobParamInfoBean.setServiceType(item.serviceType)
        if (canSendMult) { // 有可发单的角色
            if (jurisdictionsCodeList.size > 1) {
                ReleaseWorkDialog.newInstance().setData(jurisdictionsCodeList).setLeftClickListener {
                    onProductReleaseLeft(sendJobParamInfoBean, it)
                }.setRightClickListener {
                    onProductReleaseRight(sendJobParamInfoBean, it)
                }.show(childFragmentManager)
            } else {
                // A single role gives its job type directly; for example, [1003] sets job type 6
                // before ActReleaseWorkOneV2 opens with the bean under "object".
                sendJobParamInfoBean.setJobType(toJobType(jurisdictionsCodeList[0]))
                activity?.let {
                    AnkoInternals.internalStartActivity(it, ActReleaseWorkOneV2::class.java, arrayOf("object" to sendJobParamInfoBean))
                }
            }
        } else {
            // With no qualifying role, the notice has neither a confirm nor a cancel button.
            MineAddressManageDialog.newInstance().setCancelVisible(false).setConfirmVisible(false).setMessage("您没有发单权限").show(childFragmentManager)
        }
    }

    /**
     * Converts a jurisdiction code to a job type: 1001 gives 1, 1003 gives 6, 1005 gives 8, and
     * any other value gives 0.
     */
    fun toJobType(p: Int): Int = when (p) {
        1001 -> 1
        1003 -> 6
        1005 -> 8
        else -> 0
    }

    /**
     * Takes the value the chooser reports, passes it through toJobType, and opens the release
     * screen with the shared bean.
     */
    private fun onProductReleaseLeft(sendJobParamInfo: ReleaseWorkProductBean, i: Int) {
        sendJobParamInfo.setJobType(toJobType(i))
        activity?.let {
            AnkoInternals.internalStartActivity(it, ActReleaseWorkOneV2::class.java, arrayOf("object" to sendJobParamInfo))
        }
    }

    /**
     * Same steps as onProductReleaseLeft for the chooser's other button.
     */
    private fun onProductReleaseRight(sendJobParamInfo: ReleaseWorkProductBean, i: Int) {
        sendJobParamInfo.setJobType(toJobType(i))
        activity?.let {
            AnkoInternals.internalStartActivity(it, ActReleaseWorkOneV2::class.java, arrayOf("object" to sendJobParamInfo))
        }
    }

    /**
     * 用户已知有哪几个角色，开始进行发单
     */
    private fun startJobRelease(roleData: List<RoleDataBean>, item: JobServiceSendBean): Unit {
        // Same role filter as startProductRelease. Here the job type is written into the adapter's
        // own JobServiceSendBean, which then goes to ActServiceSelect.
        var canSendMult = false
        val jurisdictionsCodeList = arrayListOf<Int>()
        roleData.forEach {
            if (it.isOpen && (it.jurisdictionsCode == 1003
                            || it.jurisdictionsCode == 1001
                            || it.jurisdictionsCode == 1005)) {
                canSendMult = true
                jurisdictionsCodeList.add(it.jurisdictionsCode)
            }
        }
        if (canSendMult) { // 有可发单的角色
            if (jurisdictionsCodeList.size > 1) {
                ReleaseWorkDialog.newInstance().setData(jurisdictionsCodeList).setLeftClickListener {
                    onJobReleaseLeft(item, it)
                }.setRightClickListener {
                    onJobReleaseRight(item, it)
                }.show(childFragmentManager)
            } else {
                // With exactly one qualifying role, index 0 is its code.
                item.setJobType(toJobType(jurisdictionsCodeList[0]))
                activity?.let {
                    AnkoInternals.internalStartActivity(it, ActServiceSelect::class.java, arrayOf("object" to item))
                }
            }
        } else {
            MineAddressManageDialog.newInstance().setCancelVisible(false).setConfirmVisible(false).setMessage("您没有发单权限").show(childFragmentManager)
        }
    }

    /**
     * Sets the job type on the entry from the chosen code and opens service selection.
     */
    private fun onJobReleaseLeft(item: JobServiceSendBean, i: Int) {
        item.setJobType(toJobType(i))
        activity?.let {
            AnkoInternals.internalStartActivity(it, ActServiceSelect::class.java, arrayOf("object" to item))
        }
    }

    /**
     * Same steps as onJobReleaseLeft for the chooser's other button.
     */
    private fun onJobReleaseRight(item: JobServiceSendBean, i: Int) {
        item.setJobType(toJobType(i))
        activity?.let {
            AnkoInternals.internalStartActivity(it, ActServiceSelect::class.java, arrayOf("object" to item))
        }
    }

    /**
     * Reports the analytics event, then uses the cached permission list when it exists. A cached
     * empty list is not null, so it leads to the notice that says you have no release permission.
     * A null cache asks the presenter, and the answer returns through showServiceDetail.
     */
    private fun releaseProduct(item: JobServiceProductBean): Unit {
        activity?.let {
            AnalyticsUtils.reportEventId(it, 10002)
        }
        if (UserInfoUtils.isLogin()) {
            val roleData: List<RoleDataBean>? = PboApplication.ROLE_PERMISSION_LIST
            if (roleData != null) { // 直接使用缓存数据，进行发单
                startProductRelease(roleData, item)
            } else { // 从后台拉取数据
                presenter?.loadServiceDetail(item, null)
            }
        } else {
            activity?.let {
                OneKeyLoginHelper.getInstance().setActivity(it).startAuthCheck()
            }
        }
    }

    /**
     * Job counterpart of releaseProduct; the entry goes as the second presenter argument so
     * showServiceDetail takes the job path.
     */
    private fun releaseJob(item: JobServiceSendBean): Unit {
        activity?.let {
            AnalyticsUtils.reportEventId(it, 10002)
        }
        if (UserInfoUtils.isLogin()) {
            val roleData: List<RoleDataBean>? = PboApplication.ROLE_PERMISSION_LIST
            if (roleData != null) { // 直接使用缓存数据，进行发单
                startJobRelease(roleData, item)
            } else { // 从后台拉取数据
                presenter?.loadServiceDetail(null, item)
            }
        } else {
            activity?.let {
                OneKeyLoginHelper.getInstance().setActivity(it).startAuthCheck()
            }
        }
    }

    /**
     * The synthetic view lookup can be null once the view is gone, so the marquee is read once and
     * checked before it is stopped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val rvMarquee = this.rvMarquee
        if (rvMarquee != null && rvMarquee.visibility == View.VISIBLE) {
            rvMarquee.stopAnimation()
        }
    }

    /**
     * Event types 11 and 23 reload the home tab; all other types and null events are ignored.
     */
    override fun onEvent(event: MyEvent?) {
        if (event != null) {
            when (event.type) {
                11, 23 -> presenter?.loadHomeTab()
            }
        }
    }

    /**
     * Restarts the marquee when the screen returns, paired with the stop in onStop; this happens
     * only if a load made the marquee visible.
     */
    override fun onResume() {
        super.onResume()
        val recyclerView = rvMarquee
        if (recyclerView != null && recyclerView.visibility == View.VISIBLE) {
            recyclerView.startAnimation()
        }
    }

    /**
     * Stops the marquee while the screen is not visible.
     */
    override fun onStop() {
        super.onStop()
        val recyclerView = rvMarquee
        if (recyclerView != null && recyclerView.visibility == View.VISIBLE) {
            recyclerView.stopAnimation()
        }
    }

    override fun showContentView() {
        super<JobServiceV2Contract.JobServiceV2View>.showContentView()
    }

    override fun showEmptyView() {
        super<JobServiceV2Contract.JobServiceV2View>.showEmptyView()
    }

    override fun showEmptyView(msg: String) {
        super<JobServiceV2Contract.JobServiceV2View>.showEmptyView(msg)
    }

    override fun showFailedView(msg: String) {
        super<JobServiceV2Contract.JobServiceV2View>.showFailedView(msg)
    }

    override fun showLoading() {
        super<JobServiceV2Contract.JobServiceV2View>.showLoading()
    }

    override fun showLoadingView() {
        super<JobServiceV2Contract.JobServiceV2View>.showLoadingView()
    }

    override fun uploadFileError(throwable: Throwable) {
        super<JobServiceV2Contract.JobServiceV2View>.uploadFileError(throwable)
    }
}
