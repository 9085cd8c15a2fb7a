/*
 * Shows the details of one work order and runs the bidding flows for it. onCreate reads the order
 * id from the Intent, sets up the lists and loads the detail. onDetailLoaded stores the result in
 * jobData and bindJobData, and bindJobData chooses which bid controls to show from the job type (6
 * versus the rest), login state, tender state and project flag. Ordinary bids go through
 * requestBidEligibility to ActSubmitBid, B2B project bids go through requestBidCheck to BidDialog,
 * and other B2B bids call submitBid directly. Picking a departure address arrives through onEvent,
 * updates bidCost and reloads the distance and the price detail into tenderInfo, which the tax
 * tabs then read.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.adapter.FileImageAdapter
import com.galvavo.supai.adapter.ProductInfoAdapter2
import com.galvavo.supai.adapter.WorkDetailSpecialNeedsAdapter
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.baselib.widget.GridSpacingItemDecoration
import com.galvavo.supai.common.SystemPermissionUtil
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.B2bBidCostInfoBean
import com.galvavo.supai.model.B2bJobDistanceBean
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.CommonRespBean
import com.galvavo.supai.model.DepartureAddressListBean
import com.galvavo.supai.model.FileListBean
import com.galvavo.supai.model.ImageBrowseAttrBean
import com.galvavo.supai.model.LiveWorkDetailBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.StandardJobPriceDetailRespBean
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.OneKeyLoginHelper
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.BidDialog
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.view.dialog.MineAddressManageDialog
import com.galvavo.supai.view.dialog.UMShareDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.ypy.eventbus.EventBus

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_act_live_work_detail.*

/**
 * 工单详情
 */
class ActLiveWorkDetail : BaseActivity() {
    // Order id taken from the "id" extra; every request sends it, so a missing or non-positive
    // value ends the activity in onCreate.
    private var jobId = 0

    // Value of the "from" extra; "HOME_SUCCESS" hides every bid control, both in onCreate and
    // again at the end of bindJobData.
    private var fromSource: String? = null
    // Read from the "usertype" extra, defaulting to 0 when absent.
    private var userType: Int  = 0
    // Adapter for the supplementary file list; it is filled in bindJobData and read by the item
    // click handler.
    private var docAdapter: FileImageAdapter? = null
    // Title from the last loaded detail, reused as the share title; it stays null until a load
    // succeeds.
    private var jobTitle: String? = null
    // Share link built in onCreate with jobId appended as its last query value.
    private var shareUrl: String? = null
    // Two-line share text holding the raw budget bounds and the service type; it is rebuilt on
    // each bind.
    private var shareDesp: String? = null
    // Status text from the last bind; the tv_bid click handler only starts the ordinary bid flow
    // when it equals "投标中".
    private var jobStatus: String? = null
    // Whether the current user has already taken this ordinary order; in the bidding status this
    // turns tv_bid into the disabled "already bid" state.
    private var isTake = false
    // Last detail returned with result 1; it stays null until then, and a failed reload keeps the
    // previous value.
    private var jobData: LiveWorkDetailBean.DataBean? =  null
    private var pendingRefresh  = false

    /**
     * B2B投标
     */
    private  var bidCost: B2bBidCostInfoBean? = B2bBidCostInfoBean()
    // Adapter that onCreate reads back from recycler_view_special_needs; bindJobData fills it with
    // the special remarks.
    private var specialNeedsAdapter: WorkDetailSpecialNeedsAdapter? = null
    // Adapter that onCreate reads back from recyclerViewProductInfo; bindJobData fills it with the
    // product trees.
    private var productAdapter: ProductInfoAdapter2? = null
    // B2B tender info, set only when a logged-in user views a type 6 job; the price display and
    // onPriceDetailLoaded read it and replace its price detail.
    private var tenderInfo: LiveWorkDetailBean.DataBean.B2BJobTenderInfoBean? = null

    // Released in onDestroy when it is set.
    private var loadingHelper: StatusBarHelper? = null


    // The layout must be inflated before the synthetic view properties are touched. The adapters
    // are set up before the detail request so that bindJobData can dereference them with !!.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_live_work_detail)
        title_bar_ground.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        titlebar_title.text  = ResourceUtils.getString(R.string.text_live_detail)
        titlebar_title.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        titlebar_left_btn.visibility = View.VISIBLE
        titlebar_left_btn.setImageResource(R.mipmap.icon_back_black)
        title_bar_right_image.visibility = View.VISIBLE
        title_bar_right_image.setImageResource(R.mipmap.icon_share_btn)

        // Registration happens before the intent checks, so an early finish still reaches
        // onDestroy, which unregisters.
        EventBus.getDefault().register(this)

        val intent = getIntent()
        if (null == intent) {
            finish()
            return
        }
        // getIntExtra falls back to 0, so a missing extra is caught by the check below.
        jobId = getIntent().getIntExtra("id", 0)
        if (jobId <= 0) {
            finish()
            return
        }

        //埋点
        val fromPage = intent.getStringExtra("from_str")
        // Analytics payload of user id, current time and source page; a missing "from_str" extra
        // becomes the text "null" through toString().
        val mapz: MutableMap<String, String> = java.util.HashMap()
        mapz["userId"] = UserInfoUtils.getUserIDCompanyID().toString() + ""
        val time = DateUtils2.formatDateTime(java.util.Date())
        mapz["nowTime"] = time
        mapz["frompage"] = fromPage.toString()
        AnalyticsUtils.reportEventWithName(this, "10027", mapz);
        // The share link is fixed here, while the title and description arrive later with the
        // detail.
        shareUrl = "https://wx.servicehub.example/#/shareOrderDetail?launchType=5&jobId=" + jobId
        fromSource = getIntent().getStringExtra("from")
        userType = getIntent().getIntExtra("usertype", 0)

        // Caps the title width at screen width minus 90dp; on a 1080px wide screen with density 3
        // that is 1080 - 270 = 810px.
        tv_live_title.setMaxWidth(PboApplication.SCREEN_WIDTH - ResourceUtils.dpToPx(90f).toInt())

        // Pull to refresh on this layout ends in onRefresh, which reloads the detail.
        super.initRefreshLayout(refresh_layout, true, false)

        initRecyclerViewGrid(recycler_view_doc)
        docAdapter = FileImageAdapter(recycler_view_doc)
        recycler_view_doc.setAdapter(docAdapter)
        // Routes taps on file items to the image browser or a file viewer, depending on the file
        // type.
        setupDocAdapterClick(recycler_view_doc, docAdapter!!)

        initRecyclerView(recycler_view_special_needs, WorkDetailSpecialNeedsAdapter::class.java)
        recycler_view_special_needs.setNestedScrollingEnabled(false)
        // initRecyclerView receives only the adapter class, so the adapter instance is read back
        // from the view and cast.
        specialNeedsAdapter = recycler_view_special_needs.getAdapter() as WorkDetailSpecialNeedsAdapter?

        initRecyclerView(recyclerViewProductInfo, ProductInfoAdapter2::class.java)
        // Nested scrolling is turned off so the inner list does not fight the outer scroll
        // container.
        recyclerViewProductInfo.setNestedScrollingEnabled(false)
        productAdapter = recyclerViewProductInfo.getAdapter() as ProductInfoAdapter2?

        requestJobDetail()
        // The B2B bid button stays hidden until bindJobData knows the job type and the tender
        // state.
        tv_bid_b2b.setVisibility(View.GONE)

        //首页-成功案例列表
        if ("HOME_SUCCESS" == fromSource) {
            // Hidden at once so the button does not flash before the detail arrives; bindJobData
            // repeats the hiding at its end.
            tv_bid.setVisibility(View.GONE)
        }

        bindClickListeners()
    }

    // Setting bidCost to null makes any later !! access throw, so request callbacks must not
    // outlive the DESTROY binding.
    override fun onDestroy() {
        super.onDestroy()
        loadingHelper?.destroy()
        EventBus.getDefault().unregister(this)
        bidCost = null
    }

    // Called by EventBus for each posted MyEvent. Types 33, 36, 37 and 11 reload the detail, type
    // 53 closes the screen, and type 2 with a DepartureAddressListBean switches the departure
    // address.
    fun onEvent(event: MyEvent?) {
        if (null != event) {
            if (event.getType() == 33) {
                //刷新工单详情
                requestJobDetail()
            } else if (event.getType() == 53) {
                // Closes this detail screen whenever a type 53 event is posted.
                finish()
            } else if (event.getType() == 36 ||
                event.getType() == 37 ||
                event.getType() == 11
            ) {
                //刷新工单详情
                requestJobDetail()
                //选择地址
            } else if (event.getType() == 2 && event.getObj() != null && event.getObj() is DepartureAddressListBean) {
                // The type and null checks in the condition make this cast succeed.
                val departureAddress = event.getObj() as DepartureAddressListBean
                // The house number is appended with no separator, so "Road 8" with house number
                // "3B" gives "Road 83B".
                var address = departureAddress.getFullAddress()
                if (!StringUtils.isBlankOrNull(departureAddress.getHouseNumber())) {
                    address += departureAddress.getHouseNumber()
                }
                // Shows the new address right away, before the distance and price replies come
                // back.
                tvStartAddress.setText(address)
                // Both the shown text and the id are stored; requestDistanceCheck,
                // requestPriceDetail and submitBid all send the id.
                bidCost!!.setSelectAddress(address)
                bidCost!!.setSelectAddressId(departureAddress.getId())
                // The two requests run on their own. The distance reply only toggles the warning,
                // and the price reply rewrites the amounts.
                requestDistanceCheck()
                requestPriceDetail()
            }
        }
    }

    // Ends the page session that onResume started under the same page name.
    override fun onPause() {
        super.onPause()
        AnalyticsUtils.endPageAndPause(this, ResourceUtils.getString(R.string.text_umeng_bid_work_detail))
    }

    // A reload that comes from pull to refresh; both detail callbacks call finishRefresh, so the
    // indicator stops on success and on failure.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        requestJobDetail()
    }

    // Starts the page session under the same name that onPause closes.
    override fun onResume() {
        super.onResume()
        AnalyticsUtils.startPageAndResume(this, ResourceUtils.getString(R.string.text_umeng_bid_work_detail))
    }

    /**
     * 绑定点击事件
     */
    fun bindClickListeners() {
        // B2B投标
        tv_bid_b2b.clickWithTrigger {
            // The B2B button submits the tender directly, with no separate eligibility check, and
            // needs a logged-in user.
            if (UserInfoUtils.isLogin()) {
                submitBid()
            } else {
                // Guests are sent to one-key login and nothing is submitted.
                OneKeyLoginHelper.getInstance().setActivity(this).startAuthCheck()
            }
        }

        // B2B差旅补贴说明
        idTvTravelSubsidy.clickWithTrigger {
            // Information-only dialog about the travel subsidy; both buttons are hidden, so it
            // offers no actions.
            MineAddressManageDialog.newInstance().setCancelVisible(false).setConfirmVisible(false).setMessage("根据您的出发地址与工单地址的往返距离计算得出").show(supportFragmentManager)
        }

        // B2B无税
        tvNotHaveTax.clickWithTrigger {
            // Styles the untaxed tab as selected, then shows the untaxed figures from tenderInfo's
            // price detail.
            selectNoTaxTab()
            showNoTaxPrices()
        }

        // B2B含税
        tvHaveTax.clickWithTrigger {
            // Styles the taxed tab as selected, then shows the taxed figures from the same price
            // detail.
            selectHaveTaxTab()
            showTaxPrices()
        }

        // B2B切换出发地址
        tvChangeAddress.clickWithTrigger {
            // Opens the address list with from=2. onEvent applies a selection that comes back as a
            // type 2 event carrying a DepartureAddressListBean.
            val intent = Intent(this, ActDepartureAddressList::class.java)
            intent.putExtra("from", 2)
            startActivity(intent)
        }

        // 竞标
        tv_bid.clickWithTrigger {
            // Needs a detail already loaded into jobData.
            val jobData = this.jobData!!
            if (jobData.getJobType() == 6) {
                // B2B工单
                if (UserInfoUtils.isLogin()) {
                    // For type 6 jobs the check runs only when tender info exists, no tender has
                    // been made and the job is a project job; in every other case the tap does
                    // nothing.
                    if (tenderInfo != null && !tenderInfo!!.isIsTender() && jobData.isProjectJob()) {
                        requestBidCheck()

                    }
                } else {
                    // Guests start one-key login first.
                    OneKeyLoginHelper.getInstance().setActivity(this).startAuthCheck()
                }
            } else {
                // 普通竞标
                if (UserInfoUtils.isLogin()) {
                    // Ordinary orders start the eligibility check only while the status text is
                    // "投标中"; in other statuses the tap does nothing.
                    if ("投标中" == jobStatus) {
                        // Passes the flow on to requestBidEligibility once jobData is present.
                        checkBidEligibilityPlaceholder()
                    }
                } else {
                    // Guests start one-key login first.
                    OneKeyLoginHelper.getInstance().setActivity(this).startAuthCheck()
                }
            }
        }

        // 分享按钮
        title_bar_right_image.clickWithTrigger {
            // Uses the title and description from the last bind, so both are null if no detail has
            // loaded.
            UMShareDialog.newInstance()
                    .setShareTitle(jobTitle)
                    .setShareDesp(shareDesp)
                    .setShareImageUrl("https://www.servicehub.example/UploadPic/company/2017041309531700001.png")
                    .setShareUrl(shareUrl)
                    .show(supportFragmentManager)
        }

        // 返回按钮
        titlebar_left_btn.clickWithTrigger {
            // Closes this screen.
            finish()
        }
    }


    /**
     * 请求工单详情
     */
    private fun requestJobDetail() {
        // Request body for the detail: JobId, plus UserCode for role levels 1 and 2.
        val map: MutableMap<String, Any> = mutableMapOf()
        map["JobId"] = jobId


        // UserCode gets a role prefix; role level 1 with id 1024 gives "p1024", and role level 2
        // gives "e1024".
        if (UserRoles.getRoleLevel() == 1){
            //加上用户code
            map["UserCode"] = "p" + UserInfoUtils.getUserIDCompanyID()
        } else if (UserRoles.getRoleLevel() == 2) {
            // Other role levels send no UserCode.
            map["UserCode"] = "e" + UserInfoUtils.getUserIDCompanyID()
        }
        // The parameters are signed by okUtills.getSignParamer before they are wrapped as a JSON
        // body.
        var hashMap = okUtills.getSignParamer(map)
        // The loading dialog opens on subscribe and closes in doFinally, which RxJava runs after
        // success, after error and on disposal. The DESTROY binding ties the request to this
        // activity.
        RxSchedulers.ioToMain(retrofitUtils.getApi().getLiveWorkDetail(retrofitUtils.buildJsonBody(hashMap)))
            .compose(this.bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe{ disposable -> onListRequestStart(this, disposable) }
            .doFinally{ onListRequestFinish(this) }
            .subscribe(
                { bean -> onDetailLoaded(this, bean) },
                { error -> onDetailError(this, error) }
            )
    }

    // Opens the loading dialog when the request subscribes.
    private fun onListRequestStart(activity: ActLiveWorkDetail, disposable: Disposable) {
        activity.showWaitLoadingDialog()
    }

    // Closes the loading dialog once the request finishes.
    private fun onListRequestFinish(activity: ActLiveWorkDetail) {
        activity.hintWaitLoadingDialog()
    }

    // The refresh indicator is stopped first, whatever the result is.
    private fun onDetailLoaded(activity: ActLiveWorkDetail, bean: LiveWorkDetailBean) {
        val refreshLayout = activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        refreshLayout?.finishRefresh()
        // Only result 1 replaces jobData. Other results show the server message and leave the old
        // data on screen.
        if (bean.getResult() == 1) {
            activity.jobData   =  bean.getData()
            activity.jobData?.let {
                // Binding errors are printed rather than rethrown, so a failure partway through
                // leaves the views set before it in place.
                try {
                    activity.bindJobData(it)
                }catch (e: Exception){
                    e.printStackTrace()
                }

            }
        } else {
            ToastUtils2.showShort(bean.getMessage())
        }
    }

    // Stops the refresh indicator, reports the error to analytics and shows a generic failure
    // toast.
    private fun onDetailError(activity: ActLiveWorkDetail, error: Throwable) {
        val refreshLayout = activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        refreshLayout?.finishRefresh()
        AnalyticsUtils.reportException(activity, error)
        ToastUtils2.showShort(ResourceUtils.getString(R.string.text_submit_error))
    }

    /**
     * 检查竞标资格
     */
    private fun checkBidEligibilityPlaceholder() {
        // Guards the eligibility request against a detail that has not loaded yet.
        if (jobData != null) {
            requestBidEligibility()
        }
    }

    /**
     * 检查B2B项目工单投标资格
     */
    private fun requestBidCheck() {
        // UserCode here comes from UserRoles.getUserCode rather than the prefixed form used by
        // requestJobDetail. No loading dialog is shown for this request.
        val map: MutableMap<String, Any> = mutableMapOf()
        map["UserCode"] = UserRoles.getUserCode()
        map["JobId"] = jobId

        val hashMap = okUtills.getSignParamer(map)
        RxSchedulers.ioToMain(retrofitUtils.getApi().validB2BJobTender(retrofitUtils.buildJsonBody(hashMap)))
            .compose(this.bindUntilEvent(LifecycleEvent.DESTROY))
            .subscribe(
                { bean -> onBidCheckResult(this, bean) },
                { error -> onBidCheckError(this, error)
                }
            )
    }

    // Turns the server's validation result into an action. 1 opens the bid dialog, 611 leads to
    // completing the profile, 612 to the exam, 613 to the pending-order list, and any other code
    // shows the message with a single OK button.
    private fun onBidCheckResult(activity: ActLiveWorkDetail, bean: CommonRespBean) {
        val message = bean.getMessage()
        when (bean.getResult()) {
            // BidDialog gets the role level, the shared bidCost, the job's rate and the order id;
            // bidCost and jobData must both be non-null here.
            1 -> {
                // 立即投标
                BidDialog.newInstance(UserRoles.getRoleLevel(), activity.bidCost!!, activity.jobData!!.getRate(), activity.jobId).show(activity.supportFragmentManager)
            }
            // The profile screen depends on the role: level 1 opens ActEngineerInfo with the user
            // id, and every other level opens ActServiceStationInfo.
            611 -> {
                // 资料未完善
                CommonDialog.newInstance(message).setShowTitleWarn(false).addLeftButton(ResourceUtils.getString(R.string.cancel),null).addRightButton("去完善", { view ->
                    if (UserRoles.getRoleLevel() == 1) {
                        // 工程师去完善个人资料
                        val intent = Intent(activity, ActEngineerInfo::class.java)
                        intent.putExtra("user_id", UserInfoUtils.getUserIDCompanyID())
                        activity.startActivity(intent)
                    } else {
                        // 服务商去完善资料
                        activity.startActivity(Intent(activity, ActServiceStationInfo::class.java))
                    }
                }).show(activity.supportFragmentManager)
            }
            // Opens the exam authentication screen from the dialog's right button.
            612 -> {
                // 考试认证
                CommonDialog.newInstance(message).setShowTitleWarn(false).addLeftButton(ResourceUtils.getString(R.string.cancel),null).addRightButton("去考试", { view ->
                    activity.launchActivity(ActExamAuth::class.java)
                }).show(activity.supportFragmentManager)
            }
            // Opens the pending-order list and closes this screen.
            613 -> {
                // 去接单
                CommonDialog.newInstance(message).setShowTitleWarn(false).addLeftButton(ResourceUtils.getString(R.string.cancel),null).addRightButton("去接单", { view ->
                    activity.launchActivity(ActWaitWorkFreeList::class.java);
                    activity.finish();
                }).show(activity.supportFragmentManager)
            }
            else -> {
                // Any other code shows the message with only an OK button.
                CommonDialog.newInstance(message).setShowTitleWarn(false).addLeftButton("确定", null).show(activity.supportFragmentManager)
            }
        }
    }

    // Shows a network error toast and reports the error; no dialog was opened for this request, so
    // none needs closing.
    private fun onBidCheckError(activity: ActLiveWorkDetail, error: Throwable) {
        ToastUtils2.showShort(ResourceUtils.getString(R.string.text_net_error))
        AnalyticsUtils.reportException(activity, error)
    }

    /**
     * 检查竞标资格
     */
    private fun requestBidEligibility() {
        // This endpoint uses lower-case jobId and an id key that depends on the role.
        val map: MutableMap<String, Any> = mutableMapOf()
        map["jobId"] = jobId
        // Role level 1 sends the id as loginUserId, and every other level sends it as
        // loginCompanyId.
        if (UserRoles.getRoleLevel() == 1) {
            map["loginUserId"] = UserInfoUtils.getUserIDCompanyID()
        } else {
            map["loginCompanyId"] = UserInfoUtils.getUserIDCompanyID()
        }
        val hashMap = okUtills.getSignParamer(map)
        // The loading dialog closes both in the result handlers and in doFinally through
        // onDetailRequestFinish.
        RxSchedulers.ioToMain(retrofitUtils.getApi().verifyAuthorization(retrofitUtils.buildJsonBody(hashMap)))
            .compose(this.bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe{ disposable -> onEligibilityRequestStart(this, disposable) }
            .doFinally{ onDetailRequestFinish(this) }
            .subscribe(
                { bean -> onEligibilityResult(this, bean) },
                { error -> onEligibilityError(this, error)
                }
            )
    }

    // Opens the loading dialog when the eligibility request subscribes.
    private fun onEligibilityRequestStart(activity: ActLiveWorkDetail, disposable: Disposable) {
        activity.showWaitLoadingDialog()
    }

    // Closes the loading dialog and serves as the doFinally step of the eligibility request.
    private fun onDetailRequestFinish(activity: ActLiveWorkDetail) {
        activity.hintWaitLoadingDialog()
    }

    // Same code mapping as onBidCheckResult, except that result 1 opens ActSubmitBid with the
    // order id instead of a dialog.
    private fun onEligibilityResult(activity: ActLiveWorkDetail, bean: CommonRespBean) {
        activity.hintWaitLoadingDialog()
        val message = bean.getMessage()
        when (bean.getResult()) {
            // Eligible users go on to the bid submission screen for this order.
            1 -> {
                // 提交标书
                val intent = Intent(activity, ActSubmitBid::class.java)
                intent.putExtra("id", activity.jobId)
                activity.startActivity(intent)
            }
            // Sends the user to the profile screen that matches the role level.
            611 -> {
                // 资料不完善
                CommonDialog.newInstance(message).setShowTitleWarn(false).addLeftButton(ResourceUtils.getString(R.string.cancel),null).addRightButton("去完善", { view ->
                    if (UserRoles.getRoleLevel() == 1) {
                        // 跳转工程师信息
                        val intent = Intent(activity, ActEngineerInfo::class.java)
                        intent.putExtra("user_id", UserInfoUtils.getUserIDCompanyID())
                        activity.startActivity(intent)
                    } else {
                        // 跳转服务商信息
                        activity.startActivity(Intent(activity, ActServiceStationInfo::class.java))
                    }
                }).show(activity.supportFragmentManager)
            }
            // Offers a button to the exam authentication screen.
            612 -> {
                // 考试认证
                CommonDialog.newInstance(message).setShowTitleWarn(false).addLeftButton(ResourceUtils.getString(R.string.cancel),null).addRightButton("去考试", { view ->
                    activity.launchActivity(ActExamAuth::class.java)
                }).show(activity.supportFragmentManager)
            }
            // Leaves this screen after opening the pending-order list.
            613 -> {
                // 待接单
                CommonDialog.newInstance(message).setShowTitleWarn(false).addLeftButton(ResourceUtils.getString(R.string.cancel),null).addRightButton("去接单", { view ->
                    activity.launchActivity(ActWaitWorkFreeList::class.java);
                    activity.finish();
                }).show(activity.supportFragmentManager)
            }
            else -> {
                // Any other code shows the message with only an OK button.
                CommonDialog.newInstance(message).setShowTitleWarn(false).addLeftButton("确定", null).show(activity.supportFragmentManager)
            }
        }
    }

    // Closes the dialog, reports the error and shows the network error toast.
    private fun onEligibilityError(activity: ActLiveWorkDetail, error: Throwable) {
        activity.hintWaitLoadingDialog()
        AnalyticsUtils.reportException(activity, error)
        ToastUtils2.showShort(ResourceUtils.getString(R.string.text_net_error))
    }


    /**
     * 初始化RecyclerView布局
     */
    private fun initRecyclerViewGrid(tempRecyclerView: RecyclerView) {
        // An anonymous subclass of a vertical LinearLayoutManager.
        val linearLayoutManager = object : LinearLayoutManager(mContext) {}
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        // The decoration gets span count 3 and 10dp spacing.
        val decoration = GridSpacingItemDecoration(3, ResourceUtils.dpToPx(10f), false)
        tempRecyclerView.addItemDecoration(decoration)
        tempRecyclerView.setLayoutManager(linearLayoutManager)
        // The default animator handles item changes.
        tempRecyclerView.setItemAnimator(DefaultItemAnimator())
    }

    /**
     * 设置文档适配器点击事件
     */
    private fun setupDocAdapterClick(recyclerView: RecyclerView, adapter: FileImageAdapter) {
        // Only the adapter is used here, not the listener's own view arguments; an empty data list
        // ignores the tap.
        adapter.setOnRVItemClickListener{ recyclerView1, itemView, position ->
            val dataSourceList = adapter.getData()
            if (!CollectionUtil.isCollectionEmpty(dataSourceList)) {
                // Type 2 items open the image browser, type 1 items open the file after a storage
                // permission request, and any other type is ignored.
                val filesBean = dataSourceList.get(position)
                if (filesBean.getFileType() == 2) {
                    val imageUrlList: ArrayList<String> = arrayListOf()
                    val attrList: ArrayList<ImageBrowseAttrBean> = arrayListOf()
                    var i = 0
                    val size = dataSourceList.size
                    // Collects every type 2 item in list order, so for types [1, 2, 2] the URL
                    // list holds the items at positions 1 and 2.
                    while (i < size) {
                        val tempFilesBean: FileListBean = dataSourceList.get(i)
                        if (tempFilesBean.getFileType() == 2) {
                            imageUrlList.add(tempFilesBean.getFileUrl())
                            val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
                            // Location attributes are added in step with imageUrlList, so index i
                            // in both lists refers to the same image.
                            attrList.add(this.getImageAttrLocation(viewHolder!!.itemView))
                        }
                        ++i
                    }
                    // indexOf returns the first match, so a tap on position 2 in the example above
                    // opens index 1. Duplicate URLs open at their first copy.
                    val curIndex = imageUrlList.indexOf(filesBean.getFileUrl())
                    ActImageBrowse.start(this, imageUrlList, curIndex, attrList, true)
                } else if (filesBean.getFileType() == 1) {
                    // The viewer intent is only started from the permission grant callback.
                    SystemPermissionUtil.requestPermission(this, arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"),
                        ResourceUtils.getString(R.string.text_storage), {
                            // 打开文件
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(filesBean.getFileUrl())))
                        }, null)
                }
            }
        }
    }

    /**
     * 绑定工单数据
     */
    private fun bindJobData(jobDataBean: LiveWorkDetailBean.DataBean) {
        // Job type text, used for the tag and, for ordinary orders, to decide whether tv_bid shows
        // and what color the tag gets.
        val source: String

        // Kept in a field for the share dialog. A blank title shows as empty text rather than the
        // default placeholder.
        jobTitle = jobDataBean.getJobTitle()
        if (!StringUtils.isBlankOrNull(jobTitle)) {
            tv_live_title.text  = (jobTitle)
        } else {
            tv_live_title.text  =  ""
        }

        // A blank type shows the default placeholder and then matches none of the named sources.
        source = jobDataBean.getJobTypeStr()
        if (!StringUtils.isBlankOrNull(source)) {
            tv_source.text   = (source)
        } else {
            tv_source.text   = (ResourceUtils.getString(R.string.text_empty_default))
        }

        // Also saved for the tv_bid click check. The status picks the icon, and only "投标中" shows
        // the validity period rows.
        jobStatus = jobDataBean.getJobStatusStr();
        // Four known statuses pick a matching icon; any other text hides the icon while keeping
        // its space.
        if ("投标中"  == jobStatus) {
            id_tv_validity_time.visibility  =  View.VISIBLE
            tv_validity_time.visibility  =  View.VISIBLE
            iv_status.setImageResource(R.mipmap.ic_base_bid)
        } else if ("已签约"  == jobStatus) {
            id_tv_validity_time.visibility   = View.GONE
            tv_validity_time.visibility  =  View.GONE
            iv_status.setImageResource(R.mipmap.ic_base_sign)
        } else if ("服务中"  == jobStatus) {
            id_tv_validity_time.visibility   = View.GONE
            tv_validity_time.visibility   = View.GONE
            iv_status.setImageResource(R.mipmap.ic_base_service)
        } else if ("已完成"  == jobStatus) {
            id_tv_validity_time.visibility   = View.GONE
            tv_validity_time.visibility   = View.GONE
            iv_status.setImageResource(R.mipmap.ic_base_finish)
        } else {
            id_tv_validity_time.visibility   = View.GONE
            tv_validity_time.visibility   = View.GONE
            iv_status.setVisibility(View.INVISIBLE)
        }

        // Province and city are combined through format_address when both exist, a single one is
        // shown on its own, and the placeholder is used when neither exists.
        if (!TextUtils.isEmpty(jobDataBean.getProvince()) && !TextUtils.isEmpty(jobDataBean.getCity())) {
            val strAddress = ResourceUtils.getString(R.string.format_address)
            val address = String.format(strAddress, jobDataBean.getProvince(), jobDataBean.getCity())
            tv_address.text  = (address)
        } else if (!TextUtils.isEmpty(jobDataBean.getProvince())) {
            tv_address.text  =  (jobDataBean.getProvince())
        } else if (!TextUtils.isEmpty(jobDataBean.getCity())) {
            tv_address.text  = (jobDataBean.getCity())
        } else {
            tv_address.text   = (ResourceUtils.getString(R.string.text_empty_default))
        }

        val jobNo = jobDataBean.getJobNo()
        if (!StringUtils.isBlankOrNull(jobNo)) {
            tv_live_sn.text  = (jobNo)
        } else {
            tv_live_sn.text   = (ResourceUtils.getString(R.string.text_empty_default))
        }

        // The engineer count row appears only for a positive count; zero or a negative count hides
        // the whole group.
        if (jobDataBean.getNeedWorkerCount()  >  0) {
            gpNeedEngineerCount.visibility  =  View.VISIBLE
            tv_need_engineer_count.text   = ("" + jobDataBean.getNeedWorkerCount())
        } else {
            gpNeedEngineerCount.visibility  =  View.GONE
        }

        //联系人
        var contactPerson = jobDataBean.getContactP()
        if (!StringUtils.isBlankOrNull(contactPerson)) {
            tv_live_contacts.text  = (contactPerson)
        } else {
            tv_live_contacts.text   = (ResourceUtils.getString(R.string.text_empty_default))
        }

        //联系电话
        val phoneNumber = jobDataBean.getContactPhone()
        if (!StringUtils.isBlankOrNull(phoneNumber)) {
            tv_live_contacts_phone.text   = (phoneNumber)
        } else {
            tv_live_contacts_phone.text   = (ResourceUtils.getString(R.string.text_empty_default))
        }

        // The engineer identity falls back to the placeholder when it is blank.
        if (!StringUtils.isBlankOrNull(jobDataBean.getEngineerToDoorName())) {
            tvEngineerIdentity.text   =  (jobDataBean.getEngineerToDoorName())
        } else {
            tvEngineerIdentity.text  =  (ResourceUtils.getString(R.string.text_empty_default))
        }

        //执行时间
        var strTime = ResourceUtils.getString(R.string.format_day_and_day)
        // Start and end date strings fill the two slots of format_day_and_day, and the day count
        // fills format_day below.
        var jobExecTime = String.format(strTime,jobDataBean.getExecuteStartDtStr(), jobDataBean.getExecuteEndDtStr())
        tv_execute_time.text  = (jobExecTime)
        // 服务周期
        strTime  = ResourceUtils.getString(R.string.format_day)
        // Fills the validity period that only the bidding status shows.
        jobExecTime  = String.format(strTime,jobDataBean.getServiceDayCount())
        tv_validity_time.text  = (jobExecTime)

        // The budget shows both bounds rounded to two decimals through format_money_min_max.
        val strBudgetRate = ResourceUtils.getString(R.string.format_money_min_max)
        val budgetRate = String.format(strBudgetRate, MoneyFormat.formatTwoDecimals(jobDataBean.getMinAmount()), MoneyFormat.formatTwoDecimals(jobDataBean.getMaxAmount()))
        tv_budget_range.text   = (budgetRate)

        val serviceType = jobDataBean.getServiceTypeStr()
        // trimIndent strips the shared indentation, leaving two lines. The amounts are the raw
        // values, not the two-decimal strings shown on screen.
        shareDesp = """
             预算范围:${jobDataBean.getMinAmount()}元-${jobDataBean.getMaxAmount()}元
             服务类型:$serviceType
             """.trimIndent()

        if (!StringUtils.isBlankOrNull(serviceType)) {
            tv_service_type.text   = (serviceType)
        } else {
            tv_service_type.text   = (ResourceUtils.getString(R.string.text_empty_default))
        }

        val description = jobDataBean.getServiceDescription()
        if (!StringUtils.isBlankOrNull(description)) {
            tv_service_desp.text   = (description)
        } else {
            tv_service_desp.text   =  (ResourceUtils.getString(R.string.text_empty_default))
        }

        val industry = jobDataBean.getIndustryStr()
        if (!StringUtils.isBlankOrNull(industry)) {
            tv_industry.text   = industry
        } else {
            tv_industry.text  =  ("")
        }

        //特殊需求
        if (!CollectionUtil.isCollectionEmpty(jobDataBean.getSpecialRemarks())) {
            // The title and list appear only when special remarks exist, and the adapter is filled
            // only then.
            id_tv_special_needs.visibility   = View.VISIBLE
            recycler_view_special_needs.visibility   = View.VISIBLE
            specialNeedsAdapter!!.setData(jobDataBean.getSpecialRemarks())
        } else {
            id_tv_special_needs.visibility   = View.GONE
            recycler_view_special_needs.visibility   = View.GONE
        }

        // The product list appears only when product trees exist.
        if (!CollectionUtil.isCollectionEmpty(jobDataBean.getProductTrees())) {
            recyclerViewProductInfo.visibility   = View.VISIBLE
            productAdapter!!.setData(jobDataBean.getProductTrees())
        } else {
            recyclerViewProductInfo.visibility   =  View.GONE
        }

        val dataSourceList = jobDataBean.getSendReplenishFiles()
        // An empty file list hides both the list and its title.
        if (!CollectionUtil.isCollectionEmpty(dataSourceList)) {
            docAdapter!!.setData(dataSourceList)
        } else {
            recycler_view_doc.visibility   =  View.GONE
            id_tv_supplement_doc.visibility   =  View.GONE
        }

        // 默认隐藏B2B费用、投标按钮和切换地址
        gpCost.visibility    =  View.GONE
        // Each bind starts from these hidden defaults, so a reload after a state change does not
        // keep stale controls showing.
        tv_bid_b2b.visibility   =  View.GONE
        tvChangeAddress.visibility   =  View.GONE

        // Job type 6 hides the budget range by default and is split by login, tender state and
        // project flag. All other types use the ordinary bid flow below.
        if (jobDataBean.getJobType() == 6) {
            // B2B工单
            gp_budget_range.visibility   =  View.GONE
            // Type 6 jobs use a fixed tag background, whatever the source text is.
            tv_source.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_03afe1))
            // tenderInfo is assigned only on this logged-in path. Guests keep whatever value it
            // had before.
            if (UserInfoUtils.isLogin()) {
                // 已登录用户
                tenderInfo = jobDataBean.getB2BJobTenderInfo()
                // Reads the tender info just taken from this detail.
                if (tenderInfo!!.isIsTender()) {
                    // B2B已投标
                    if (!jobDataBean.isProjectJob()) {
                        // 非项目工单：显示费用布局
                        gpCost.visibility  =  View.VISIBLE
                        tvChangeAddress.visibility   =  View.GONE

                        // Days and engineer count come from the price detail when the server sent
                        // one.
                        if (tenderInfo!!.getJobPriceDetail() != null) {
                            tvServiceDate.text   =  ("${tenderInfo!!.getJobPriceDetail().getWorkLogDayCount()}天")
                            tvServiceEngineerCount.text   =  ("${tenderInfo!!.getJobPriceDetail().getEngineerCount()}人")
                        }

                        // Role level 1 starts on untaxed figures, and every other level starts on
                        // taxed ones.
                        if (UserRoles.getRoleLevel() == 1) {
                            selectNoTaxTab()
                            showNoTaxPrices()
                        } else {
                            selectHaveTaxTab()
                            showTaxPrices()
                        }

                        // Shows the starting address of the existing tender.
                        tvStartAddress.text   =  (tenderInfo!!.getStartingAddress())
                        // The B2B button stays visible but greyed out with the "already bid" text
                        // and cannot be clicked.
                        tv_bid_b2b.visibility   =  View.VISIBLE
                        tv_bid_b2b.setBackgroundColor(ContextCompat.getColor(mContext, R.color._tip))
                        tv_bid_b2b.setTextColor(ContextCompat.getColor(mContext, R.color.my_service_phone))
                        tv_bid_b2b.text   =  (ResourceUtils.getString(R.string.yi_toubiao))
                        tv_bid_b2b.isClickable   =  (false)
                    } else {
                        // 项目工单：隐藏费用布局，投标按钮置为已投标
                        gp_budget_range.visibility   =  View.VISIBLE
                        // A tendered project job shows the budget range instead of the cost
                        // breakdown.
                        gpCost.visibility  =  View.GONE
                        tvChangeAddress.visibility   =  View.GONE

                        // tv_bid shows the "already bid" text in the disabled colors and cannot be
                        // clicked.
                        setBidButtonDisabledStyle()
                        tv_bid.visibility  =  (View.VISIBLE)
                        tv_bid.text   =  (ResourceUtils.getString(R.string.yi_toubiao))
                        tv_bid.isClickable   =   (false)
                    }
                } else {
                    // B2B未投标：初始化出发地址
                    bidCost!!.setSelectAddressId(tenderInfo!!.getAddressId())
                    // Seeds bidCost with the server's default address and distance, so a later bid
                    // or address request has an id even before the user picks one.
                    bidCost!!.setSelectAddress(tenderInfo!!.getStartingAddress())
                    bidCost!!.setDefaultDistance(tenderInfo!!.getJobDistance())

                    // A project job bids through tv_bid, which leads to requestBidCheck and
                    // BidDialog.
                    if (jobDataBean.isProjectJob()) {
                        gp_budget_range.visibility  =  View.VISIBLE
                        gpCost.visibility  =  View.GONE
                        tvChangeAddress.visibility  =  View.GONE

                        // The button is disabled once the bidder limit is reached and active
                        // otherwise.
                        tv_bid.visibility  =   View.VISIBLE
                        // At the bidder limit, the button shows the limit text in the disabled
                        // style and cannot be clicked.
                        if (jobDataBean.isMaxBidNum()) {
                            setBidButtonDisabledStyle()
                            tv_bid.text   =  ("不可投标(已达到投标最大人数)")
                            tv_bid.isClickable   =  (false)
                        } else {
                            tv_bid.isClickable   =   (true)
                            tv_bid.setBackgroundColor(ResourceUtils.getColor(R.color.color_f75959))
                            tv_bid.setTextColor(ResourceUtils.getColor(R.color.color_ffffff))
                            tv_bid.text   =  (ResourceUtils.getString(R.string.confirm_toubiao))
                        }
                    } else {
                        // 非项目工单
                        tvChangeAddress.visibility   =  View.VISIBLE
                        // A non-project job bids through tv_bid_b2b with the cost breakdown and
                        // the address switch visible.
                        gpCost.visibility  =  View.VISIBLE

                        // The warning shows when the distance minus 200 is not negative: 150 gives
                        // -50 and hides it, while 200 gives 0 and shows it. onDistanceChecked uses
                        // the same rule.
                        if (MoneyFormat.isNegative(MoneyFormat.subtractAmounts(tenderInfo!!.getJobDistance(), "200"))) {
                            // 范围内，隐藏超标提示文案
                            val tvBidB2bStandardWarn = findViewById<TextView>(R.id.tvBidB2bStandardWarn)
                            // Looked up by id on each call and hidden for in-range distances.
                            tvBidB2bStandardWarn.setVisibility(View.GONE)
                        } else {
                            // 范围外，显示超标提示文案
                            val tvBidB2bStandardWarn = findViewById<TextView>(R.id.tvBidB2bStandardWarn)
                            tvBidB2bStandardWarn.setVisibility(View.VISIBLE)
                        }

                        // Days and engineer count come from the price detail when the server sent
                        // one.
                        if (tenderInfo!!.getJobPriceDetail() != null) {
                            tvServiceDate.text   = ("${tenderInfo!!.getJobPriceDetail().getWorkLogDayCount()}天")
                            tvServiceEngineerCount.text   = ("${tenderInfo!!.getJobPriceDetail().getEngineerCount()}人")
                        }

                        // Picks the tax tab from the role level, as in the tendered branch.
                        if (UserRoles.getRoleLevel() == 1) {
                            // 工程师看无税金额
                            selectNoTaxTab()
                            showNoTaxPrices()
                        } else {
                            // 服务商看含税金额
                            selectHaveTaxTab()
                            showTaxPrices()
                        }

                        // Shows the starting address from the tender info that seeded bidCost.
                        tvStartAddress.text   = (tenderInfo!!.getStartingAddress())
                        // The button is disabled at the bidder limit and active otherwise.
                        tv_bid_b2b.visibility   = View.VISIBLE
                        // At the bidder limit, the button shows the limit text in the disabled
                        // colors and cannot be clicked.
                        if (jobDataBean.isMaxBidNum()) {
                            tv_bid_b2b.setBackgroundColor(ContextCompat.getColor(mContext, R.color._tip))
                            tv_bid_b2b.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff))
                            tv_bid_b2b.text   = ("不可投标(已达到投标最大人数)")
                            tv_bid_b2b.isClickable  =  (false)
                        } else {
                            tv_bid_b2b.isClickable  =  (true)
                            tv_bid_b2b.setBackgroundColor(ResourceUtils.getColor(R.color.color_f75959))
                            tv_bid_b2b.setTextColor(ResourceUtils.getColor(R.color.color_ffffff))
                            tv_bid_b2b.text   =  (ResourceUtils.getString(R.string.confirm_toubiao))
                        }
                    }
                }
            } else {
                // 未登录用户
                if (jobDataBean.isProjectJob()) {
                    // Guests see an active button of the kind their job would use; tapping it
                    // starts one-key login through the click handlers.
                    tv_bid.visibility   = View.VISIBLE
                    tv_bid.isClickable   = true
                    tv_bid.setBackgroundColor(ResourceUtils.getColor(R.color.color_f75959))
                    tv_bid.setTextColor(ResourceUtils.getColor(R.color.color_ffffff))
                    tv_bid.text  =  (ResourceUtils.getString(R.string.confirm_toubiao))
                } else {
                    // For non-project jobs guests get the active B2B button, whose click handler
                    // starts login.
                    tv_bid_b2b.visibility   =  View.VISIBLE
                    tv_bid_b2b.isClickable   =  (true)
                    tv_bid_b2b.setBackgroundColor(ResourceUtils.getColor(R.color.color_f75959))
                    tv_bid_b2b.setTextColor(ResourceUtils.getColor(R.color.color_ffffff))
                    tv_bid_b2b.text  =   (ResourceUtils.getString(R.string.confirm_toubiao))
                }
            }
        } else {
            // 普通工单
            gp_budget_range.visibility   =  View.VISIBLE
            //众包平台显示投标按钮
            if ("众包平台" == source) {
                // For ordinary jobs tv_bid appears only when the source text is "众包平台".
                tv_bid.visibility   =  View.VISIBLE
                tv_bid.isClickable   =  (true)
            } else {
                // Every other source hides tv_bid.
                tv_bid.visibility  =   (View.GONE)
            }

            // The tag background is chosen from three named sources, with a fallback for all other
            // text.
            if ("大客户专区" == source) {
                tv_source.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_1fb46c))
            } else if ("品牌企业专区" == source) {
                tv_source.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_f75959))
            } else if ("B2B专区" == source) {
                tv_source.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_03afe1))
            } else {
                tv_source.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_fd8f28))
            }

            // Stored in isTake for this bind.
            isTake = jobDataBean.isIsTake()
            // Outside the bidding status tv_bid keeps whatever style it last had.
            if ("投标中" == jobStatus) {
                // Priority order: already taken first, then the bidder limit, then active.
                if (isTake) {
                    setBidButtonDisabledStyle()
                    tv_bid.text  =  (ResourceUtils.getString(R.string.yi_toubiao))
                    tv_bid.isClickable  =  (false)
                } else if (jobDataBean.isMaxBidNum()) {
                    setBidButtonDisabledStyle()
                    tv_bid.text  =  ("不可投标(已达到投标最大人数)")
                    tv_bid.isClickable  =  (false)
                } else {
                    tv_bid.isClickable  =  (true)
                    tv_bid.setBackgroundColor(ResourceUtils.getColor(R.color.color_f75959))
                    tv_bid.setTextColor(ResourceUtils.getColor(R.color.color_ffffff))
                    tv_bid.text  =  (ResourceUtils.getString(R.string.confirm_toubiao))
                }
            }
        }

        //首页-成功案例列表
        if ("HOME_SUCCESS" == fromSource) {
            // Runs after every branch, so home success-case entries never show bid controls, even
            // if a branch above turned them on.
            tv_bid.visibility   =  View.GONE
            gpCost.visibility   = View.GONE
            tv_bid_b2b.visibility  =  View.GONE
        }
    }

    /**
     * 设置投标按钮不可投标样式
     */
    private fun setBidButtonDisabledStyle() {
        // Sets only the colors; callers set the text and clickability themselves.
        tv_bid.setBackgroundColor(ContextCompat.getColor(mContext, R.color._tip))
        tv_bid.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff))
    }

    /**
     * 展示含税金额
     */
    private fun showTaxPrices() {
        // When tenderInfo or its price detail is missing this does nothing, and the fields keep
        // their previous text.
        if (tenderInfo != null) {
            val priceDetail = tenderInfo!!.getJobPriceDetail()
            if (priceDetail != null) {
                tvServiceCost.text = MoneyFormat.formatMoneyPrefix(priceDetail.getWorkLogAmountTax())
                tvTravelSubsidy.text = MoneyFormat.formatMoneyPrefix(priceDetail.getTrafficAmountTax())
                tvCommentReward.text = MoneyFormat.formatMoneyPrefix(priceDetail.getFiveStarAmountTax())
                tvExpectTotalIncome.text = MoneyFormat.formatMoneyPrefix(priceDetail.getTotalAmountTax())
            }
        }
    }

    /**
     * 展示无税金额
     */
    private fun showNoTaxPrices() {
        // Same as showTaxPrices but with the untaxed getters; it does nothing when either object
        // is missing.
        if (tenderInfo != null) {
            val priceDetail = tenderInfo!!.getJobPriceDetail()
            if (priceDetail != null) {
                tvServiceCost.text = MoneyFormat.formatMoneyPrefix(priceDetail.getWorkLogAmount())
                tvTravelSubsidy.text = MoneyFormat.formatMoneyPrefix(priceDetail.getTrafficAmount())
                tvCommentReward.text = MoneyFormat.formatMoneyPrefix(priceDetail.getFiveStarAmount())
                tvExpectTotalIncome.text = MoneyFormat.formatMoneyPrefix(priceDetail.getTotalAmount())
            }
        }
    }

    /**
     * 刷新距离检查
     */
    private fun requestDistanceCheck() {
        // Sends the user code, the order id and bidCost's selected address id, so bidCost must
        // still be non-null.
        val map: MutableMap<String, Any> = mutableMapOf()
        map["UserCode"] = UserRoles.getUserCode()
        map["JobId"] = jobId
        // The key name must match what getB2bTenderPara expects.
        map["AccountAdderssId"] = bidCost!!.getSelectAddressId()

        val hashMap = okUtills.getSignParamer(map)
        // No loading dialog and no success toast are involved; only the warning visibility
        // changes.
        RxSchedulers.ioToMain(retrofitUtils.getApi().getB2bTenderPara(retrofitUtils.buildJsonBody(hashMap)))
            .compose(this.bindUntilEvent(LifecycleEvent.DESTROY))
            .subscribe(
                { bean -> onDistanceChecked(this, bean) },
                { error -> onDistanceCheckError(this, error)
                }
            )
    }

    // Only a success with data is acted on, and the data is cast to B2bJobDistanceBean. Other
    // replies leave the warning as it was.
    private fun onDistanceChecked(activity: ActLiveWorkDetail, bean: BaseBean<*>) {
        if (bean.isSuccess() && bean.getData() != null) {
            val distanceBean = (bean.getData()) as B2bJobDistanceBean
            // Same 200 threshold as bindJobData: a negative remainder hides the warning, and zero
            // or more shows it.
            if (MoneyFormat.isNegative(MoneyFormat.subtractAmounts(distanceBean.getJobDistance(), "200"))) {
                // 距离合规，隐藏超标提示文案
                val tvBidB2bStandardWarn = activity.findViewById<TextView>(R.id.tvBidB2bStandardWarn)
                tvBidB2bStandardWarn.setVisibility(View.GONE)
            } else {
                // 超标，显示超标提示文案
                val tvBidB2bStandardWarn = activity.findViewById<TextView>(R.id.tvBidB2bStandardWarn)
                tvBidB2bStandardWarn.setVisibility(View.VISIBLE)
            }
        }
    }

    // Reports the error without telling the user, so the warning keeps its last state.
    private fun onDistanceCheckError(activity: ActLiveWorkDetail, error: Throwable) {
        activity.hintWaitLoadingDialog()
        AnalyticsUtils.reportException(activity, error)
    }

    /**
     * 刷新报价信息
     */
    private fun requestPriceDetail() {
        // Same parameters as the distance request, sent to the price detail endpoint.
        val map: MutableMap<String, Any> = mutableMapOf()
        map["UserCode"] = UserRoles.getUserCode()
        map["JobId"] = jobId
        // Carries the address id that onEvent just stored in bidCost.
        map["AccountAddressId"] = bidCost!!.getSelectAddressId()

        val hashMap = okUtills.getSignParamer(map)
        // The loading dialog brackets the request through doOnSubscribe and doFinally.
        RxSchedulers.ioToMain(retrofitUtils.getApi().getB2BStandardJobPriceDetail(retrofitUtils.buildJsonBody(hashMap)))
            .compose(this.bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe{ disposable -> onPriceRequestStart(this, disposable) }
            .doFinally{ onPriceRequestFinish(this) }
            .subscribe(
                { bean -> onPriceDetailLoaded(this, bean) },
                { error -> onPriceRequestError(this, error)
                }
            )
    }

    // Opens the loading dialog when the price request subscribes.
    private fun onPriceRequestStart(activity: ActLiveWorkDetail, disposable: Disposable) {
        activity.showWaitLoadingDialog()
    }

    // Closes the loading dialog after the price request, whatever its outcome.
    private fun onPriceRequestFinish(activity: ActLiveWorkDetail) {
        activity.hintWaitLoadingDialog()
    }

    // On result 1 with data, the new price detail replaces the one in tenderInfo, so later tab
    // taps show the updated amounts too.
    private fun onPriceDetailLoaded(activity: ActLiveWorkDetail, bean: StandardJobPriceDetailRespBean) {
        activity.hintWaitLoadingDialog()
        if (bean.getResult() == 1 && bean.getData() != null) {
            // tenderInfo must have been set by a logged-in type 6 bind before an address event
            // arrives.
            activity.tenderInfo!!.setJobPriceDetail(bean.getData())
            // The tab is reset from the role level, overriding any tab the user chose by hand.
            if (UserRoles.getRoleLevel() == 1) {
                activity.selectNoTaxTab()
                activity.showNoTaxPrices()
            } else {
                activity.selectHaveTaxTab()
                activity.showTaxPrices()
            }
        } else {
            ToastUtils2.showShort(bean.getMessage())
        }
    }

    // Closes the dialog, reports the error and shows the network error toast.
    private fun onPriceRequestError(activity: ActLiveWorkDetail, error: Throwable) {
        activity.hintWaitLoadingDialog()
        AnalyticsUtils.reportException(activity, error)
        ToastUtils2.showShort(ResourceUtils.getString(R.string.text_net_error))
    }

    /**
     * 提交标书
     */
    private fun submitBid() {
        // The tender is submitted with the address id in bidCost, either the server default from
        // bindJobData or the user's latest choice.
        val map: MutableMap<String, Any> = mutableMapOf()
        map["UserCode"] = UserRoles.getUserCode()
        map["JobId"] = jobId
        // Uses the same key spelling as requestDistanceCheck.
        map["AccountAdderssId"] = bidCost!!.getSelectAddressId()

        val hashMap = okUtills.getSignParamer(map)
        // The loading dialog brackets the submission.
        RxSchedulers.ioToMain(retrofitUtils.getApi().b2bJobTender(retrofitUtils.buildJsonBody(hashMap)))
            .compose(this.bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe{ disposable -> onSubmitRequestStart(this, disposable) }
            .doFinally{ onSubmitRequestFinish(this) }
            .subscribe(
                { bean -> onSubmitBidResult(this, bean) },
                { error -> onSubmitRequestError(this, error)
                }
            )
    }

    // Opens the loading dialog when the submission subscribes.
    private fun onSubmitRequestStart(activity: ActLiveWorkDetail, disposable: Disposable) {
        activity.showWaitLoadingDialog()
    }

    // Closes the loading dialog after the submission ends.
    private fun onSubmitRequestFinish(activity: ActLiveWorkDetail) {
        activity.hintWaitLoadingDialog()
    }

    // Same code mapping as the other result handlers, except that result 1 only reloads the
    // detail, letting bindJobData redraw the bid controls from the server state.
    private fun onSubmitBidResult(activity: ActLiveWorkDetail, bean: CommonRespBean) {
        activity.hintWaitLoadingDialog()
        val message = bean.getMessage()
        when (bean.getResult()) {
            // A successful tender triggers a full detail reload.
            1 -> {
                // 提交成功，刷新详情
                activity.requestJobDetail()
            }
            // The profile screen depends on the role level, as in the other handlers.
            611 -> {
                // 资料不完善
                CommonDialog.newInstance(message).setShowTitleWarn(false).addLeftButton(ResourceUtils.getString(R.string.cancel),null).addRightButton("去完善", { view ->
                    if (UserRoles.getRoleLevel() == 1) {
                        val intent = Intent(activity, ActEngineerInfo::class.java)
                        intent.putExtra("user_id", UserInfoUtils.getUserIDCompanyID())
                        activity.startActivity(intent)
                    } else {
                        activity.startActivity(Intent(activity, ActServiceStationInfo::class.java))
                    }
                }).show(activity.supportFragmentManager)
            }
            // Offers a button to the exam authentication screen.
            612 -> {
                // 考试认证
                CommonDialog.newInstance(message).setShowTitleWarn(false).addLeftButton(ResourceUtils.getString(R.string.cancel),null).addRightButton("去考试", { view ->
                    activity.launchActivity(ActExamAuth::class.java)
                }).show(activity.supportFragmentManager)
            }
            // Opens the pending-order list and closes this screen.
            613 -> {
                // 待接单
                CommonDialog.newInstance(message).setShowTitleWarn(false).addLeftButton(ResourceUtils.getString(R.string.cancel),null).addRightButton("去接单", { view ->
                    activity.launchActivity(ActWaitWorkFreeList::class.java);
                    activity.finish();
                }).show(activity.supportFragmentManager)
            }
            else -> {
                // Any other code shows the message with only an OK button.
                CommonDialog.newInstance(message).setShowTitleWarn(false).addLeftButton("确定", null).show(activity.supportFragmentManager)
            }
        }
    }

    // Closes the dialog, reports the error and shows the network error toast.
    private fun onSubmitRequestError(activity: ActLiveWorkDetail, error: Throwable) {
        activity.hintWaitLoadingDialog()
        AnalyticsUtils.reportException(activity, error)
        ToastUtils2.showShort(ResourceUtils.getString(R.string.text_net_error))
    }

    /**
     * 选中含税Tab样式
     */
    private fun selectHaveTaxTab() {
        // The taxed tab gets the filled red shape with white text, and the untaxed tab goes
        // transparent with red text.
        tvHaveTax.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_ellipse_fill_f75959))
        tvHaveTax.setTextColor(ResourceUtils.getColor(R.color.white))
        tvNotHaveTax.setBackgroundColor(ResourceUtils.getColor(android.R.color.transparent))
        tvNotHaveTax.setTextColor(ResourceUtils.getColor(R.color.tab_red))
    }

    /**
     * 选中无税Tab样式
     */
    private fun selectNoTaxTab() {
        // The mirror of selectHaveTaxTab, so exactly one of the two tabs looks selected.
        tvNotHaveTax.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_ellipse_fill_f75959))
        tvNotHaveTax.setTextColor(ResourceUtils.getColor(R.color.white))
        tvHaveTax.setBackgroundColor(ResourceUtils.getColor(android.R.color.transparent))
        tvHaveTax.setTextColor(ResourceUtils.getColor(R.color.tab_red))
    }


}
