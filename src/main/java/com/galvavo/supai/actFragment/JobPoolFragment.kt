/*
 * Shows a paged, sortable list of jobs under a banner header and routes a tapped job through
 * presenter checks before opening the detail, exam, membership or profile screens. initViews sets
 * up pull-to-refresh, the adapter with its banner header and the sort-tab listeners, and initData
 * wires the item and banner taps. Every list load goes through presenter.loadMoreJobs with the
 * shared pageIndex, mSortType and ascending fields. onJobPoolLoaded clears the list on page 1,
 * appends rows and advances pageIndex only when rows arrive. An item tap stores selectedJob, which
 * the later view callbacks onServiceSiteStatus and onMineInfo read to build their intents.
 */
package com.galvavo.supai.actFragment

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import com.galvavo.supai.PermissionChecker
import com.galvavo.supai.R
import com.galvavo.supai.activity.ActCommonPay
import com.galvavo.supai.activity.ActCommonWarn
import com.galvavo.supai.activity.ActExamAuthTwo
import com.galvavo.supai.activity.ActJsBridgeWebView
import com.galvavo.supai.activity.ActPublicJobDetail
import com.galvavo.supai.activity.ActRegisterServiceStationOne
import com.galvavo.supai.activity.ActServiceStation
import com.galvavo.supai.activity.ActUserBaseInfo
import com.galvavo.supai.activity.ActVipCenter
import com.galvavo.supai.adapter.JobPoolAdapter
import com.galvavo.supai.baselib.widget.banner.RecyclerBanner
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.common.SystemPermissionUtil
import com.galvavo.supai.contract.JobPoolContract.JobPoolView
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.MineRespBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.ServiceSiteStatusEntity
import com.galvavo.supai.model.WaitAcceptWorkListBean
import com.galvavo.supai.model.WaitAcceptWorkListRespBean
import com.galvavo.supai.presenter.JobPoolPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.OneKeyLoginHelper
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.retrofit.ApiConfig
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.view.dialog.DialogUtil
import com.galvavo.supai.view.dialog.TipsConfigDialog
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.fragment_job_pool.*
import org.jetbrains.anko.startActivity

/**
 * Implements JobPoolView so the presenter can push loaded pages, status results and errors back,
 * and View.OnClickListener so the four sort tabs share one onClick.
 */
class JobPoolFragment : BaseFragment2<JobPoolView, JobPoolPresenter>(), JobPoolView,
    View.OnClickListener {
    private lateinit var adapter: JobPoolAdapter
    /**
     * Sort type sent with every load: 0 is the default order and 1 to 4 come from the sort tabs;
     * only applySortChange changes it.
     */
    private var mSortType = 0
    /**
     * Active sort tab, 1 to 4, or 0 when none is active; applySortChange compares it with the
     * tapped tab to tell a repeat tap from a switch.
     */
    private var sortPosition = 0
    /**
     * Direction sent with every load; it is reset to false on a tab switch and on the third-tap
     * reset.
     */
    private var ascending = false

    /**
     * When it is nonzero at onResume, a dialog offering membership or paid certification appears;
     * both dialog buttons and the denied branch of checkLocationPermission set it back to 0, so
     * the dialog is not shown again.
     */
    var payId = 0

    /**
     * Last tapped job, set in the item click listener; onServiceSiteStatus reads its jobId and
     * onMineInfo its first product tree, and both fall back to an empty string when it is null.
     */
    var selectedJob: WaitAcceptWorkListBean? = null

    companion object {
        fun newInstance(): JobPoolFragment {
            return JobPoolFragment()
        }
    }

    /**
     * Next page to request. Refresh, sort and permission paths reset it to 1, and only a nonempty
     * page in onJobPoolLoaded increments it, so load-more after an empty or failed page asks for
     * the same page again.
     */
    private var pageIndex = 1
    /**
     * The banner and its card come from the header inflated in initViews, so they stay null until
     * then and are used with safe calls.
     */
    private var banner: RecyclerBanner? = null
    private var bannerCard: CardView? = null
    /**
     * If not logged in, starts the one-key auth check on the host activity and then checks login
     * again; it returns false while still logged out, which makes every caller drop the tap.
     */
    private fun checkLoginState(): Boolean {
        if (!UserInfoUtils.isLogin()) {
            activity?.let {
                OneKeyLoginHelper.getInstance().setActivity(it).startAuthCheck()
            }
            if (!UserInfoUtils.isLogin()) {
                return false
            }
        }
        return true
    }

    /**
     * Stops both the refresh and the load-more indicator, because this is called on success and on
     * error without knowing which gesture started the load.
     */
    private fun finishRefresh() {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    /**
     * The pageIndex parameter is the page the presenter loaded and shadows the field. Example: a
     * refresh sets the field to 1, and a response for page 1 with 10 rows clears the adapter, adds
     * the 10 rows and moves the field to 2, so the next load-more asks for page 2.
     */
    override fun onJobPoolLoaded(
        result: List<WaitAcceptWorkListBean>?,
        bannerData: List<WaitAcceptWorkListRespBean.AppBannerListBean>?,
        pageIndex: Int
    ) {

        finishRefresh()
        if (pageIndex == 1) {
            adapter.clear()
        }
        // A nonempty banner list replaces the stored bannerData that the banner click listener
        // indexes and shows the card; an empty one hides the card and keeps the previous
        // bannerData.
        if (!CollectionUtil.isCollectionEmpty(bannerData)) {
            this.bannerData = bannerData
            bannerCard?.visibility = View.VISIBLE
            // Only image URLs go to the banner, in the same order, so a clicked banner position
            // indexes straight back into bannerData.
            val bannerContentData = mutableListOf<String>()
            bannerData?.forEach {
                bannerContentData.add(it.imageUrl)
            }
            banner?.setDatas(bannerContentData)
        } else {
            bannerCard?.visibility = View.GONE
        }
        // An empty or null result adds nothing and leaves pageIndex unchanged.
        if (!CollectionUtil.isCollectionEmpty(result)) {
            adapter.addMoreData(result)
            this.pageIndex++
        }
    }

    /**
     * Asks for fine and coarse location with the location explanation text; only in the grant
     * callback does it hide the settings bar, post the location event and reload from page 1.
     */
    fun requestLocationPermission() {

        var perms = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        SystemPermissionUtil.requestPermission(this, perms,
            ResourceUtils.getString(R.string.text_location), {
                ll_setting.visibility = View.GONE
                //重新获取定位
                EventBus.getDefault().post(MyEvent(126))
                pageIndex = 1
                presenter?.loadMoreJobs(pageIndex, mSortType, ascending)
            })
    }

    fun checkLocationPermission() {
        // Does nothing when the fragment is detached, since PermissionChecker needs the activity
        // and the synthetic views need the layout.
        if (isAdded && activity != null) {
            val granted = PermissionChecker.with(activity).hasPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
            // Without permission the settings bar is shown, its button calls
            // requestLocationPermission, and no jobs are loaded.
            if (!granted) {
                ll_setting.visibility = View.VISIBLE
                tv_goSetting.setOnClickListener { requestLocationPermission() }
                payId = 0
            } else {
                ll_setting.visibility = View.GONE
                // A latitude of exactly 0.0 is treated as no location fix yet, so a fix is
                // requested again before the reload.
                if (Constants.LATITUDE == 0.0) {
                    //重新获取定位
                    EventBus.getDefault().post(MyEvent(126))
                }
                pageIndex = 1
                presenter?.loadMoreJobs(pageIndex, mSortType, ascending)
            }
        }
    }


    /**
     * Branches on result.result: 0 shows the message as a toast, 2 the membership dialog, 3 a
     * role-based path, 1 a location request that ends on the job detail screen, and 4 a toast; any
     * other value does nothing.
     */
    override fun onServiceSiteStatus(result: BaseBean<ServiceSiteStatusEntity>) {
        if (result.result == 0) {
            Toast.makeText(requireActivity(), result.message, Toast.LENGTH_SHORT).show()
        } else if (result.result == 2) {
            // The right button opens the VIP center and reports its analytics event when clicked,
            // while the reportEventWithName call after show runs as soon as the dialog is shown.
            TipsConfigDialog.newInstance(1)
                .setTitleTxt("会员特权")
                .setContentTxt(result.message)
                .setLeftTxt("再等等")
                .setRightTxt("去购买")
                .setBgUrl("1")
                .setOnRightClickListener {
                    activity?.let { it.startActivity<ActVipCenter>() }
                    AnalyticsUtils.reportEventWithParams(
                        20104,
                        AnalyticsUtils.getBaseParamsCopy()
                    )
                }
                .show(childFragmentManager)
            AnalyticsUtils.reportEventWithName(activity,"test0014",AnalyticsUtils.getBaseParams())
        } else if (result.result == 3) {
            // Role level 1 only asks the presenter to load banner data, level 2 shows a dialog,
            // and other levels do nothing.
            if (UserRoles.getRoleLevel() == 1) {
                //个人
                presenter?.loadBannerData()
            } else if (UserRoles.getRoleLevel() == 2) {
                //企业
                CommonDialog.newInstance(result.message)
                    .setShowTitleWarn(false)
                    .addLeftButton(ResourceUtils.getString(R.string.cancel), null)
                    .addRightButton("去完善") {
                        // The serviceSiteStatus is read from this response when the button is
                        // clicked: 1 opens registration with from 5, 2 opens the warning screen
                        // with type 9, 3 opens the service station screen, and other values do
                        // nothing.
                        if (UserRoles.getRoleLevel() == 2) {
                            if (result.data.serviceSiteStatus == 1) {
                                var intent = Intent(activity, ActRegisterServiceStationOne::class.java)
                                intent.putExtra("from",5)
                                startActivity(intent)

                            } else if (result.data.serviceSiteStatus == 2) {
                                val bundle = Bundle()
                                bundle.putInt("type", 9)
                                launchActivity(ActCommonWarn::class.java, bundle)
                            } else if (result.data.serviceSiteStatus == 3) {
                                activity?.startActivity<ActServiceStation>()
                            }
                        }
                    }.show(childFragmentManager)
            }
        } else if (result.result == 1) {
            // Only fine location is requested here, unlike the two permissions requested for the
            // list.
            SystemPermissionUtil.requestPermission(
                this@JobPoolFragment,
                arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION),
                ResourceUtils.getString(R.string.text_location),
                {
                    // On API 28 and above the system location service must also be on; otherwise a
                    // dialog is shown and the detail screen is not opened. Below 28 the grant
                    // alone opens the detail.
                    if (Build.VERSION.SDK_INT >= 28){
                        if (SystemPermissionUtil.isLocServiceEnable()){
                            //重新获取定位
                            EventBus.getDefault().post(MyEvent(126))
                            activity?.let {
                                it.startActivity<ActPublicJobDetail>(
                                    "jobId" to (selectedJob?.jobId ?: "")
                                )}
                        }else{
                            DialogUtil.showAndroidPieLocation(childFragmentManager)
                        }
                    }else{
                        //重新获取定位
                        EventBus.getDefault().post(MyEvent(126))
                        activity?.let {
                            it.startActivity<ActPublicJobDetail>(
                                "jobId" to (selectedJob?.jobId ?: "")
                            )}
                    }
                })
        } else if (result.result == 4) {
            ToastUtils2.showLong("定位服务已关闭，开启定位服务才能投标")
        }
    }

    override fun onMineInfo(result: MineRespBean) {
        // With the engineer flag set, the exam dialog passes the first product tree's
        // twoProductCategoryId of selectedJob, or an empty string; otherwise an analytics event is
        // reported and the base-info screen opens with from 2.
        if (result.isIsBpoEngineer) {
            TipsConfigDialog.newInstance(1)
                .setTitleTxt("考试提示")
                .setContentTxt("为了提高接单效率，星联现推出认证考试模块您需要完成考试才可继续接单")
                .setLeftTxt("再等等")
                .setBgUrl("1")
                .setRightTxt("前往考试")
                .setOnRightClickListener {
                    activity?.let {
                        it.startActivity<ActExamAuthTwo>(
                            "PRODUCT_TWO_ID" to (selectedJob?.productTrees?.firstOrNull()?.twoProductCategoryId
                                ?: ""),
                            "from" to 1
                        )
                    }
                }.show(childFragmentManager)
        } else {
            AnalyticsUtils.reportEventWithParams(
                10045,
                AnalyticsUtils.getBaseParams()
            )
            //跳转至个人信息
            activity?.startActivity<ActUserBaseInfo>("from" to 2)

        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_job_pool
    override fun initViews() {
        // The refresh lambda restarts at page 1, and the load-more lambda sends the current
        // pageIndex, which onJobPoolLoaded has already advanced past the last filled page.
        initRefreshLayout(refreshLayout, true, true, {
            pageIndex = 1
            presenter?.loadMoreJobs(pageIndex, mSortType, ascending)
        }, {
            presenter?.loadMoreJobs(pageIndex, mSortType, ascending)
        })
        // The adapter is lateinit and created here, so initData and onJobPoolLoaded must run after
        // initViews.
        adapter = JobPoolAdapter(recyclerView)

        initVerticalRecyclerViewSimple(recyclerView)
        // The header is inflated against recyclerView without attaching it, so it gets the
        // parent's layout params and is added only through addHeaderView.
        val headerView =
            layoutInflater.inflate(R.layout.header_job_pool, recyclerView, false)
        banner = headerView?.findViewById(R.id.banner)
        bannerCard = headerView?.findViewById(R.id.cvBanner)
        adapter.addHeaderView(headerView)
        // The RecyclerView gets the header-and-footer wrapper rather than the adapter itself,
        // which is what makes the banner header appear above the rows.
        recyclerView.adapter = adapter.headerAndFooterAdapter
        // The time tab is registered through tv_time, and onClick matches R.id.tv_time for it.
        rv_distance.setOnClickListener(this)
        rv_day.setOnClickListener(this)
        tv_time.setOnClickListener(this)
        rv_price.setOnClickListener(this)
    }

    override fun initData() {
        // Needs login, a nonempty list and a nonnegative position; it then stores the tapped job
        // and asks the presenter about that jobId, and nothing is requested when jobId is null.
        adapter.setOnRVItemClickListener { _, _, position ->
            if (!checkLoginState()) return@setOnRVItemClickListener
            if (!CollectionUtil.isCollectionEmpty(adapter.data) && position >= 0) {
                selectedJob = adapter.data[position]
                selectedJob?.jobId?.let { jobId ->
                    presenter?.loadWaitAcceptWorks(jobId)
                }
            }
        }
        banner?.setBannerClickListener {
            if (!checkLoginState()) return@setBannerClickListener
            // The click index from the banner is used with bannerData!!, which the emptiness check
            // above guards; only a nonblank http URL opens the web view, and other jump addresses
            // are ignored.
            if (!CollectionUtil.isCollectionEmpty(bannerData)) {
                AnalyticsUtils.reportEventWithParams(
                    10036,
                    AnalyticsUtils.getBaseParams()
                )
                val bean = bannerData!![it]
                if (!StringUtils.isBlankOrNull(bean.jumpAddress)
                    && StringUtils.isHttpUrl(bean.jumpAddress)
                ) {
                    activity?.let {activity->
                        Intent(activity, ActJsBridgeWebView::class.java).apply {
                            putExtra("url", bean.jumpAddress)
                            putExtra("type", 1)
                            putExtra("title", bean.imageTitle)
                            putExtra("desp", bean.sharedDescribe)
                            putExtra("iconurl", bean.sharedImage)
                            putExtra("FLAG", bean.isInteraction)
                            activity.startActivity(this)
                        }

                    }
                }
            }
        }
    }


    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    /**
     * Shows a nonblank message, reports the throwable only while attached to an activity, and
     * always stops the indicators; pageIndex is left as it was, so the next load retries the same
     * page.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        if (!StringUtils.isBlankOrNull(msg)) {
            MyToastUtils.toastLong(msg)
        }
        activity?.let {activity->
            throwable?.let {
                AnalyticsUtils.reportException(activity, throwable)
            }
        }
        finishRefresh()
    }

    override fun createPresenter(): JobPoolPresenter = JobPoolPresenter()


    /**
     * @desc  排序类型：1（距离） 2（周期） 3（酬劳） 4（时间）
     */
    override fun onClick(v: View) {
        if (!checkLoginState()) return
        // This local shadows the mSortType field; each branch passes its value to applySortChange,
        // which is the only place the field is written. Each branch passes the tapped tab's text
        // and arrows plus the other three tabs' views, and the position it passes equals the sort
        // type.
        var mSortType = 1
        if (v.id == R.id.rv_distance) {
            //按距离排序
            var tv_text1 = tv_distance
            var iv_up1 = iv_distance_up
            var iv_down1 = iv_distance_down
            mSortType = 1
            var tv_text2 = tv_day
            var tv_text3 = tv_price
            var tv_text4 = tv_time
            var iv_down2 = iv_day_down
            var iv_down3 = iv_price_down
            var iv_down4 = iv_time_down
            var iv_up2 = iv_day_up
            var iv_up3 = iv_price_up
            var iv_up4 = iv_time_up
            applySortChange(
                1,
                tv_text1,
                iv_up1,
                iv_down1,
                mSortType,
                tv_text2,
                tv_text3,
                tv_text4,
                iv_down2,
                iv_down3,
                iv_down4,
                iv_up2,
                iv_up3,
                iv_up4
            )
        } else if (v.id == R.id.rv_day) {
            //按周期排序
            var tv_text1 = tv_day
            var iv_up1 = iv_day_up
            var iv_down1 = iv_day_down
            mSortType = 2
            var tv_text2 = tv_distance
            var tv_text3 = tv_price
            var tv_text4 = tv_time
            var iv_down2 = iv_distance_down
            var iv_down3 = iv_price_down
            var iv_down4 = iv_time_down
            var iv_up2 = iv_distance_up
            var iv_up3 = iv_price_up
            var iv_up4 = iv_time_up
            applySortChange(
                2,
                tv_text1,
                iv_up1,
                iv_down1,
                mSortType,
                tv_text2,
                tv_text3,
                tv_text4,
                iv_down2,
                iv_down3,
                iv_down4,
                iv_up2,
                iv_up3,
                iv_up4
            )
        } else if (v.id == R.id.rv_price) {
            //按酬劳排序
            var tv_text1 = tv_price
            var iv_up1 = iv_price_up
            var iv_down1 = iv_price_down
            mSortType = 3
            var tv_text2 = tv_time
            var tv_text3 = tv_day
            var tv_text4 = tv_distance
            var iv_down2 = iv_distance_down
            var iv_down3 = iv_day_down
            var iv_down4 = iv_time_down
            var iv_up2 = iv_distance_up
            var iv_up3 = iv_day_up
            var iv_up4 = iv_time_up
            applySortChange(
                3,
                tv_text1,
                iv_up1,
                iv_down1,
                mSortType,
                tv_text2,
                tv_text3,
                tv_text4,
                iv_down2,
                iv_down3,
                iv_down4,
                iv_up2,
                iv_up3,
                iv_up4
            )
        } else if (v.id == R.id.tv_time) {
            //按时间排序
            var tv_text1 = tv_time
            var iv_up1 = iv_time_up
            var iv_down1 = iv_time_down
            mSortType = 4
            var tv_text2 = tv_price
            var tv_text3 = tv_day
            var tv_text4 = tv_distance
            var iv_down2 = iv_distance_down
            var iv_down3 = iv_day_down
            var iv_down4 = iv_price_down
            var iv_up2 = iv_distance_up
            var iv_up3 = iv_day_up
            var iv_up4 = iv_price_up
            applySortChange(
                4,
                tv_text1,
                iv_up1,
                iv_down1,
                mSortType,
                tv_text2,
                tv_text3,
                tv_text4,
                iv_down2,
                iv_down3,
                iv_down4,
                iv_up2,
                iv_up3,
                iv_up4
            )
        }
    }

    //首次点击按降序排序，再次点击切换为升序，第三次点击恢复默认排序

    private var sortClickCount = 0

    /**
     * Keeps a three-tap cycle per tab in sortPosition, sortClickCount and ascending. Example on
     * the distance tab: the first tap sets count to 1 and loads descending, the second flips
     * ascending to true, count 2, and the third resets sortPosition, mSortType and count to 0 and
     * loads in the default order.
     */
    fun applySortChange(
        position: Int,
        tebname: TextView,
        imUp: ImageView,
        imdown: ImageView,
        mSortType: Int,
        view1: TextView,
        view2: TextView,
        view3: TextView,
        imdown1: ImageView,
        imdown2: ImageView,
        imdown3: ImageView,
        imUp1: ImageView,
        imUp2: ImageView,
        imUp3: ImageView
    ) {
        if (sortPosition == position) {
            if (sortClickCount < 2) {
                // On a repeat tap only this tab's arrows change, because the other tabs were
                // already reset when this one became active.
                ascending = !ascending
                // Without a context the colors and icons are skipped, but the page-1 load below is
                // still requested.
                context?.resources?.run {
                    tebname.setTextColor(getColor(R.color.tab_red1))
                    imUp.setImageResource(if (ascending) R.mipmap.shang2 else R.mipmap.shang1)
                    imdown.setImageResource(if (!ascending) R.mipmap.xia2 else R.mipmap.xia1)
                }
                pageIndex = 1
                // this.mSortType is sent because the parameter and the field have the same name;
                // on a repeat tap both hold this tab's type.
                presenter?.loadMoreJobs(pageIndex, this.mSortType, ascending)
                sortClickCount++
            } else {
                context?.resources?.run {
                    tebname.setTextColor(getColor(R.color.qian_se))
                    imUp.setImageResource(R.mipmap.shang1)
                }
                imdown.setImageResource(R.mipmap.xia1)
                sortClickCount = 0
                sortPosition = 0
                this.mSortType = 0
                ascending = false
                pageIndex = 1
                presenter?.loadMoreJobs(pageIndex, this.mSortType, ascending)
            }
        } else {
            // A switch always starts descending with the count at 1, so a second tap on the new
            // tab turns ascending on.
            sortClickCount = 0
            sortClickCount++
            ascending = false
            this.mSortType = mSortType
            sortPosition = position
            context?.resources?.run {
                imdown.setImageResource(if (!ascending) R.mipmap.xia2 else R.mipmap.xia1)
                tebname.setTextColor(getColor(R.color.tab_red1))
                view1.setTextColor(getColor(R.color.qian_se))
                view2.setTextColor(getColor(R.color.qian_se))
                view3.setTextColor(getColor(R.color.qian_se))
                imdown1.setImageResource(R.mipmap.xia1)
                imdown2.setImageResource(R.mipmap.xia1)
                imdown3.setImageResource(R.mipmap.xia1)
                imUp1.setImageResource(R.mipmap.shang1)
                imUp2.setImageResource(R.mipmap.shang1)
                imUp3.setImageResource(R.mipmap.shang1)
            }
            pageIndex = 1
            presenter?.loadMoreJobs(pageIndex, this.mSortType, ascending)
        }
    }


    /**
     * Only event type 104 is handled: it reloads page 1 with the current sort, and null events and
     * other types are ignored.
     */
    override fun onEvent(event: MyEvent?) {
        if (event != null) {
            when (event.type) {
                104 -> {
                    pageIndex = 1
                    presenter?.loadMoreJobs(pageIndex, mSortType, ascending)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The dialog appears on every resume while payId is nonzero; each button sets payId to 0
        // so it appears only once per payment.
        if (payId != 0) {
            CommonDialog.newInstance("您已提交成功，认证后方可投标，成为会员可免费认证。")
                .addLeftButton("成为会员") {
                    payId = 0
                    // The query key depends on role: level 1 gets userId=, level 2 companyId=, and
                    // other levels no key, before the user id is appended to BUY_VIP_URL.
                    val params = if (UserRoles.getRoleLevel() == 1) {
                        "userId="
                    } else if (UserRoles.getRoleLevel() == 2) {
                        "companyId="
                    } else {
                        ""
                    }
                    Intent(activity, ActJsBridgeWebView::class.java).apply {
                        putExtra("url", ApiConfig.BUY_VIP_URL + params + UserInfoUtils.getUserId())
                        putExtra("FLAG", false)
                        putExtra("title", "星联会员中心")
                        AnalyticsUtils.reportEventWithParams(
                            20106,
                            AnalyticsUtils.getBaseParamsCopy()
                        )
                        startActivity(this)
                    }
                }
                .addRightButton("付费认证") {
                    val bundle = Bundle()
                    // payId is copied into the bundle before it is set to 0, so the payment screen
                    // still gets the id.
                    bundle.putInt("pay_id", payId)
                    bundle.putInt("from", 27)
                    payId = 0
                    Log.e("TAG", "onEvent: 收到支付id" + it.id)
                    launchActivity(ActCommonPay::class.java, bundle)
                }.show(childFragmentManager)
        }
    }

    /**
     * Set only from nonempty banner lists in onJobPoolLoaded, and read by index in the banner
     * click listener.
     */
    private var bannerData: List<WaitAcceptWorkListRespBean.AppBannerListBean>? = null

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun isEventBusEnabled(): Boolean = true


}
