/*
 * Shows one public work order, loaded by the id in the launching Intent, and lets the user share
 * it, unlock the sender's phone number, or start a bid. onStart and pull-to-refresh ask the
 * presenter for the detail. showJobDetail then stores it in jobDetail, fills the views and sets
 * bidState and the confirm button. The click handlers read jobDetail and bidState, so most of them
 * do nothing useful until a detail has arrived. A bid runs from bidWithLocation to
 * presenter.validateTender to showTenderCheckResult, which either opens the submit page or shows a
 * dialog.
 */
package com.galvavo.supai.activity

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.widget.NestedScrollView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.adapter.FileImageAdapter
import com.galvavo.supai.adapter.ProductInfoAdapter3
import com.galvavo.supai.adapter.SpecialNeedsAdapter2
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.common.SystemPermissionUtil
import com.galvavo.supai.contract.PublicJobDetailContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.ExamAuthInterViewPayBean
import com.galvavo.supai.model.PublicJobDetailBean
import com.galvavo.supai.presenter.PublicJobDetailPresenter
import com.galvavo.supai.retrofit.ApiConfig
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ImageFileListOperationUtil
import com.galvavo.supai.utils.OneKeyLoginHelper
import com.galvavo.supai.utils.RecyclerViewUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StatusBarUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.CallPhoneDialog
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.view.dialog.DialogUtil
import com.galvavo.supai.view.dialog.UMShareDialog

import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener

import kotlinx.android.synthetic.main.act_public_job_detail.*

import org.jetbrains.anko.internals.AnkoInternals

/**
 * Serves as both the screen and the PublicJobDetailContract.View2 that the presenter from
 * initPresenter calls back into: showJobDetail, showTenderCheckResult, onPayOrderCreated and
 * loadDataError.
 */
class ActPublicJobDetail : BaseKtActivity<PublicJobDetailContract.View2, PublicJobDetailPresenter>(), PublicJobDetailContract.View2 {
    /**
     * Values compared against personAuthProgress of the loaded detail, both to pick the confirm
     * label and step icons and to pick where a role-1 confirm click goes.
     */
    private val PROFILE_PROGRESS = 1//信息完善
    private val AUDIT_PROGRESS = 2
    private val EXAM_PROGRESS = 3//工程师认证
    /**
     * Starts at 1 and becomes 10086 only when showJobDetail finds the bid limit reached for a
     * non-member. The confirm click then opens the BUY_VIP_URL page instead of bidding.
     * showJobDetail never clears it; only onStart resets it.
     */
    private var bidState = 1
    /**
     * Stays null until the first showJobDetail, and the share and phone handlers do nothing while
     * it is null.
     */
    private var jobDetail: PublicJobDetailBean? =null
    /**
     * Scroll distance over which the title bar fades in, scaled from screen width; a 1080 px wide
     * screen gives 1080 * 300 / 750 = 432.
     */
    private val scrollMaxHeight: Int = PboApplication.SCREEN_WIDTH * 300 / 750
    private var jobId = -1
    /**
     * Filled in showJobDetail from the final budget label and used as the share description.
     */
    private var shareBudgetText = ""
    private lateinit var productAdapter: ProductInfoAdapter3
    private lateinit var siteInfoAdapter: FileImageAdapter
    private lateinit var specialNeedsAdapter: SpecialNeedsAdapter2
    /**
     * Reads the job id before anything else; a missing or non-positive id finishes the screen, and
     * the early return skips the refresh and adapter setup.
     */
    override fun initDefaultView() {
        tvTitle.setText("工单详情")
        initTitleBar()
        jobId = intent.getIntExtra("jobId", -1)
        if (jobId <= 0) {
            finish()
            return
        }
        // A pull-down gesture simply reloads the same job through the presenter, which answers
        // through showJobDetail or loadDataError.
        initRefreshLayout(refreshLayout, true, false, {
            presenter?.loadJobDetail(jobId)
        }, null)
        productAdapter = ProductInfoAdapter3(rvServiceProduct)
        RecyclerViewUtil.getInstance().setupVerticalLayout(rvServiceProduct)
        rvServiceProduct.adapter = productAdapter
        siteInfoAdapter =FileImageAdapter(rvSiteInfo)
        // Site files use the shared preview binding, so their list layout and tap handling come
        // from ImageFileListOperationUtil.
        ImageFileListOperationUtil.getInstance().bindPreviewAdapter(this, rvSiteInfo, siteInfoAdapter)
        specialNeedsAdapter = SpecialNeedsAdapter2(rvSpecialNeeds!!)
        RecyclerViewUtil.getInstance().setupVerticalLayout(rvSpecialNeeds!!)
        rvSpecialNeeds!!.adapter = specialNeedsAdapter
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_public_job_detail
    }

    override fun getPageStatisticsName(): String {
        return "公共工单页"
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Wires every click handler once; the handlers read jobDetail and bidState when clicked, so
     * they follow whatever the latest load set.
     */
    override fun initListener() {
        ibBack.clickWithTrigger { finish() }
        // Sharing works only once a detail is loaded. The share URL appends jobId, the sharer's
        // user id and role level as query parameters, and a completed share asks the presenter to
        // finish the score task for this job.
        tvRight.clickWithTrigger {
            jobDetail?.let { publicDetail ->
                UMShareDialog.newInstance()
                    .setShareTitle(publicDetail.jobTitle)
                    .setShareDesp(shareBudgetText)
                    .setShareImageUrl("https://www.jobhub.example/UploadPic/company/2017041309531700001.png")
                    .setShareListener{
                        presenter?.finishScoreTask(jobId)
                    }
                    .setShareUrl(publicDetail.jobPoolShareUrl + "?jobId=" + jobId+ "&shareUserId=" + UserInfoUtils.getUserId() + "&shareUserType=" + UserRoles.getRoleLevel())
                    .show(supportFragmentManager)
            }
        }
        // Builds the BUY_VIP_URL page address with a user or company key chosen by role level; any
        // other role appends no key. For example, role 2 and user 42 give BUY_VIP_URL +
        // "companyId=42".
        tvBidCount.clickWithTrigger {
            var buyVipUrl = ""
            when(UserRoles.getRoleLevel()) {
                1-> buyVipUrl = "userId="
                2-> buyVipUrl = "companyId="
            }
            val intent = Intent(this@ActPublicJobDetail, ActJsBridgeWebView::class.java)
            intent.putExtra("url", ApiConfig.BUY_VIP_URL + buyVipUrl + UserInfoUtils.getUserId())
            intent.putExtra("FLAG",false)
            intent.putExtra("title", "易工会员中心")
            startActivity(intent)
        }
        // The lock icon is shown for contactStatus values other than 0 and 3. When logged in, the
        // dialog text depends on contactStatus 1 or 2; any other value leaves title and button
        // text empty. Without login it starts the one-key login instead.
        ivSendPhone.clickWithTrigger {
            Log.e("TAG", "initListener: 点击电话")
            AnalyticsUtils.reportEventWithParams(20103,AnalyticsUtils.getBaseParamsCopy())
            if (UserInfoUtils.isLogin()){
                AnalyticsUtils.reportEventWithParams(20090,AnalyticsUtils.getBaseParams())
                var title = ""
                var sure = ""
                jobDetail?.viewJobHandsetInfo?.let {
                    if (it.contactStatus == 1) {
                        title = "成为会员可以免费查看联系方式"
                        sure = "立即支付"
                    } else if (it.contactStatus == 2) {
                        title = "会员权益已用尽，是否升级会员？"
                        sure = "立即升级"
                    }
                }
                CommonDialog.newInstance(title)
                    .addLeftButton(sure) {
                        var buyVipUrl = ""
                        when (UserRoles.getRoleLevel()) {
                            1 -> buyVipUrl = "userId="
                            2 -> buyVipUrl = "companyId="
                        }
                        val intent = Intent(this@ActPublicJobDetail, ActJsBridgeWebView::class.java)
                        intent.putExtra("url", ApiConfig.BUY_VIP_URL + buyVipUrl + UserInfoUtils.getUserId())
                        intent.putExtra("FLAG", false)
                        intent.putExtra("title", "易工会员中心")
                        startActivity(intent)
                    }
                    .addRightButton("我在想想") {
                        AnalyticsUtils.reportEventWithParams(20093,AnalyticsUtils.getBaseParams())
                    }
                    .show(supportFragmentManager)
            }else{
                OneKeyLoginHelper.getInstance().setActivity(this@ActPublicJobDetail).startAuthCheck()
            }
        }
        // The number text is only visible when contactStatus is 3, as set in showJobDetail.
        tvSendPhone.clickWithTrigger {
            AnalyticsUtils.reportEventWithParams(20103,AnalyticsUtils.getBaseParamsCopy())
            AnalyticsUtils.reportEventWithParams(20094,AnalyticsUtils.getBaseParamsCopy())
            jobDetail?.let {
                // The call dialog only opens when an encrypted handset number is present. After a
                // successful unlock the use of the member right is recorded.
                if (null !=it.viewJobHandsetInfo && it.viewJobHandsetInfo.senderHandsetEncrypt!=null){
                    // The dialog gets the encrypted number and jobId and returns the usable
                    // number, which is handed to callPhoneDialog2 after the member-right record
                    // request.
                    CallPhoneDialog.newInstance(it.viewJobHandsetInfo.senderHandsetEncrypt, jobId, false)
                        .setSuccessListener { sTel ->
                            presenter?.addMemberRightsRecord(jobId)
                            DialogUtil.callPhoneDialog2(supportFragmentManager, sTel)
                        }
                        .show(supportFragmentManager)
                }
            }
        }
        // Login is checked first on every click. Role 1 is then routed by bidState and auth
        // progress. Other roles only look at bidState and do not require jobDetail to be loaded.
        idViewConfirm.clickWithTrigger {
            if (!UserInfoUtils.isLogin()){
                OneKeyLoginHelper.getInstance().setActivity(this@ActPublicJobDetail).startAuthCheck()
                return@clickWithTrigger
            }
            if (UserRoles.getRoleLevel() == 1) {
                // An anonymous function is used here so that the plain return below leaves only
                // this block, not the click lambda.
                jobDetail?.let(fun(
                    jobDetailBean: PublicJobDetailBean
                ) {
                    // In the limit state the purchase page opens with a userId key and no title
                    // extra, and no auth or bid step follows.
                    if (bidState == 10086) {
                        val intent = Intent(this@ActPublicJobDetail, ActJsBridgeWebView::class.java)
                        var womanStr = "userId="
                        intent.putExtra("url", ApiConfig.BUY_VIP_URL + womanStr + UserInfoUtils.getUserId())
                        intent.putExtra("FLAG", false)
                        AnalyticsUtils.reportEventWithParams(20102,AnalyticsUtils.getBaseParamsCopy())
                        this@ActPublicJobDetail.startActivity(intent)
                        return
                    }
                    // Unfinished profile opens ActUserBaseInfo with from = 2 and the exam stage
                    // opens ActExamAuth. Any other progress value goes on to the location-gated
                    // bid check.
                    if (jobDetailBean.personAuthProgress == PROFILE_PROGRESS) {
                        AnkoInternals.internalStartActivity(this@ActPublicJobDetail, ActUserBaseInfo::class.java, arrayOf<Pair<String, Any?>>(Pair("from", 2)))
                    } else if (jobDetailBean.personAuthProgress == EXAM_PROGRESS) {
                        AnkoInternals.internalStartActivity(this@ActPublicJobDetail, ActExamAuth::class.java, arrayOf<Pair<String, Any?>>())
                    } else {
                        bidWithLocation()
                    }
                })
                    return@clickWithTrigger
            } else {
                // Non-role-1 users in the limit state get the purchase page with a companyId key
                // and a title; otherwise they bid straight away.
                if(bidState == 10086){
                    val intent = Intent(this@ActPublicJobDetail, ActJsBridgeWebView::class.java)
                    var womanStr = "companyId="
                    intent.putExtra("url", ApiConfig.BUY_VIP_URL + womanStr + UserInfoUtils.getUserId())
                    intent.putExtra("FLAG", false)
                    intent.putExtra("title", "易工会员中心")
                    AnalyticsUtils.reportEventWithParams(20102,AnalyticsUtils.getBaseParamsCopy())
                    this@ActPublicJobDetail.startActivity(intent)
                    return@clickWithTrigger
                }else{
                    bidWithLocation()
                    return@clickWithTrigger
                }
            }
        }
    }

    /**
     * The analytics event is reported on each bid attempt, before location permission is asked.
     */
    private fun bidWithLocation() {
        AnalyticsUtils.reportEventWithParams(20091,AnalyticsUtils.getBaseParams())
        // The tender check only runs from the permission callback. On Android 9 and above,
        // location services must also be switched on; otherwise a dialog asks for them and nothing
        // is checked.
        SystemPermissionUtil.requestPermission(this,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            ResourceUtils.getString2(R.string.text_location), {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (SystemPermissionUtil.isLocServiceEnable()) {
                    presenter?.validateTender(jobId)
                } else {
                    DialogUtil.showAndroidPieLocation(supportFragmentManager)
                }
            } else {
                presenter?.validateTender(jobId)
            }
        })
    }

    /**
     * Uses the same colour the title bar reaches at full scroll, so status bar and title bar match
     * once scrolled.
     */
    override fun initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.tab_red))
    }

    /**
     * While the header is dragged, the title background shows only at offset 0 and hides
     * otherwise. When not dragging, it is only ever shown again at offset 0, so it stays hidden
     * until the header fully returns. flTitle is padded by the status bar height so its content
     * starts below the status bar.
     */
    private fun initTitleBar() {
        refreshLayout!!.setOnMultiListener(object : SimpleMultiListener() {
            override fun onHeaderMoving(header: RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {
                if (isDragging){
                    if (offset== 0){
                        rlTitleBarBg?.visibility = View.VISIBLE
                    }else{
                        rlTitleBarBg?.visibility = View.GONE
                    }
                }else{
                    if (offset == 0) {
                        rlTitleBarBg?.visibility = View.VISIBLE
                    }
                }
            }

        })
        flTitle.setPadding(0, PboApplication.STATUSBAR_HEIGHT, 0, 0)
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
        })
    }
    /**
     * i1 is the vertical scroll position. Below 2 the bar is transparent; up to scrollMaxHeight
     * the alpha grows linearly; beyond that the solid colour resource is used. Example: with
     * scrollMaxHeight 432 and scroll 216, f = 0.5 and alpha = 127.
     */
    private fun onScrollChanged(view: NestedScrollView?, i: Int, i1: Int, i2: Int, i3: Int) {
        flTitle?.let {
                if (i1 < 2) {//起始透明度偏移很微量
                    it.setBackgroundColor(0)
                } else if (i1< scrollMaxHeight) {
                    var f:Float = i1 * 1.0f / scrollMaxHeight
                    var alpha:Int = (255*f).toInt()
                    alpha = alpha.coerceAtMost(255)
                    it.setBackgroundColor(Color.argb(alpha,222,43,44))

                } else {
                    it.setBackgroundResource(R.color.tab_red)
                }
        }
    }

    override fun initPresenter(): PublicJobDetailPresenter {
        return PublicJobDetailPresenter()
    }

    /**
     * Ends the refresh spinner, toasts the message if any and reports the throwable. jobDetail
     * keeps whatever the previous successful load set.
     */
    override fun loadDataError(msg: String?, t: Throwable?) {
        refreshLayout?.finishRefresh()
        if (null != msg) {
            MyToastUtils.toastLong(msg)
        }
        if (t != null) {
            AnalyticsUtils.reportException(this, t)
        }
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    /**
     * Runs after every load, first or repeated. It stores the detail for the click handlers, then
     * sets every section's visibility and text and finally the confirm button state.
     */
    override fun showJobDetail(detail: PublicJobDetailBean) {
        refreshLayout?.finishRefresh()
        jobDetail = detail
        if (!StringUtils.isBlankOrNull(detail!!.jobPoolShareUrl)) {
            tvRight.visibility = View.VISIBLE
        } else {
            tvRight.visibility = View.GONE
        }
        // The product section is hidden when productTrees is empty and filled otherwise.
        val isPlatform =CollectionUtil.isCollectionEmpty(detail.productTrees)
        if (!isPlatform){
            idTvServiceProduct.visibility = View.VISIBLE
            rvServiceProduct.visibility = View.VISIBLE
            productAdapter.setData(detail.productTrees)
        }else{
            idTvServiceProduct.visibility = View.GONE
            rvServiceProduct.visibility = View.GONE
        }
        // Site files and special needs are only pushed to their adapters when non-empty; an empty
        // list leaves the adapters as they were.
        val isChargeList = CollectionUtil.isCollectionEmpty(detail.sendReplenishFiles)
        if (!isChargeList){
            siteInfoAdapter.setData(detail.sendReplenishFiles)
        }
        val hasSpecialNeeds = CollectionUtil.isCollectionEmpty(detail.serviceProblemList)
        if (!hasSpecialNeeds){
            specialNeedsAdapter.setData(detail.serviceProblemList)
        }
        if (!StringUtils.isBlankOrNull(detail.jobTitle)) {
            tvJobTitle.text = detail.jobTitle
        } else {
            tvJobTitle.text = ""
        }
        tvJobAddress.setText(detail.province + "·" + detail.city + "     距离" + detail.jobDistance + "km")
        val BaiduLat =detail.BaiduLat
        val GaodeLat =detail.GaodeLat
        // The navigation row is shown when either latitude is non-zero and is not hidden again
        // here. Its listener captures the Gaode latitude from this load.
        if (BaiduLat!= 0.0 || GaodeLat!= 0.0){
            ll_nav.visibility = View.VISIBLE
        }
        ll_nav.setOnClickListener { view -> navigateToLocation(GaodeLat, view) }
        tvDoorTime.setText(detail.executeStartDtStr + "—" + detail.executeEndDtStr)
        tvServiceDate.setText(detail.serviceDayCount.toString())
        // For jobType 6 project jobs the text is a fixed negotiation label. Other project jobs
        // show a range, for example minAmount 100 and maxAmount 500 give "¥100-500". Non-project
        // jobs show the single amount.
        if (detail!!.jobType==6 && detail.isProjectJob){
            if (detail.isProjectJob){
                tvBudget.text = "项目议价"
            }else{
                tvBudget.text = "¥" + detail.amount
            }
        }else{
            if (detail.isProjectJob) {
                tvBudget.text = "¥" + detail.minAmount + "-" + detail.maxAmount
            } else {
                tvBudget.text = "¥" + detail.amount
            }
        }
        // Built after the budget label is final, so the share text always matches what the page
        // shows.
        shareBudgetText = "预算范围：" + tvBudget.text
        tvJobNo.text = detail.jobNo
        tvJobContacts.text = detail.contactP
        tvJobSendTime.text = detail.pubDtStr
        tvIndustry.text = detail.industryStr
        tvEngineerCount.text = detail.needWorkerCount.toString()
        tvDemandDesp.text = detail.serviceDescription
        val handsetInfo = detail.viewJobHandsetInfo
        // The phone row appears only for jobType up to 3 with handset info. contactStatus 3 shows
        // the plain number, 0 hides the row, and any other value shows the locked GIF from assets,
        // loaded with no disk cache.
        if (detail.jobType <= 3 && handsetInfo!=null) {
            idClSendPhone.visibility = View.VISIBLE
            if (handsetInfo.contactStatus == 3) {//显示电话号码
                tvSendPhone.visibility = View.VISIBLE
                tvSendPhoneDesp.visibility = View.GONE
                ivSendPhone.visibility = View.GONE
                tvSendPhone.text = handsetInfo.senderHandset
            } else if (handsetInfo.contactStatus == 0) {
                idClSendPhone.visibility = View.GONE
            } else {
                tvSendPhone.visibility = View.GONE
                tvSendPhoneDesp.visibility = View.GONE
                ivSendPhone.visibility = View.VISIBLE
                Glide.with(this).asGif()
                    .load("file:///android_asset/lock_phone.gif")
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivSendPhone)
            }
        } else {
            idClSendPhone.visibility = View.GONE
        }
        //投标人数
        tvBidCount.visibility =View.VISIBLE
        // Default bid-count text; the limit branch below may replace it.
        if (detail!!.bidNum >0 ){
            tvBidCount.text = detail.bidNum.toString() + "人已发送简历沟通"
        }else{
            tvBidCount.text = "该工单尚未有工程师沟通"
        }
        // Resets the confirm button to enabled red before choosing a state, because a reload may
        // follow one that disabled and greyed it.
        idViewConfirm.setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_f75959)
        idViewConfirm.isClickable = true
        // Not logged in only changes the label. Role 1 shows the auth progress views for the
        // profile and exam stages and hides them otherwise. Both role branches then handle an
        // existing bid and the bid limit the same way.
        if (UserInfoUtils.isLogin()){
            if (UserRoles.getRoleLevel()==1){
                clProgressView.visibility = View.VISIBLE
                idTvWarn.visibility =View.VISIBLE
                idLlProgress.visibility =View.VISIBLE
                if (detail!!.personAuthProgress == PROFILE_PROGRESS) {
                    tvConfirm.setText("完善资料")
                    tvBidCount.visibility = View.GONE
                    ivStep1.setImageResource(R.mipmap.icon_auth_progress_finish)
                    ivStep3.setImageResource(R.mipmap.icon_auth_progress_unfinish)
                    ivStep4.setImageResource(R.mipmap.icon_auth_progress_unfinish)
                } else if (detail!!.personAuthProgress==EXAM_PROGRESS) {
                    tvBidCount.visibility = View.GONE
                    tvConfirm.text = "去考试"
                    ivStep1.setImageResource(R.mipmap.icon_auth_progress_finish)
                    ivStep3.setImageResource(R.mipmap.icon_auth_progress_finish)
                    ivStep4.setImageResource(R.mipmap.icon_auth_progress_unfinish)
                } else {//认证是否自己投过此工单和投标人数是否上限
                    clProgressView.visibility = View.GONE
                    idTvWarn.visibility =View.GONE
                    idLlProgress.visibility =View.GONE
                    // An existing bid greys the button and makes it unclickable. Reaching the
                    // limit as a non-member sets bidState to 10086, which redirects the next
                    // confirm click to the purchase page.
                    if (detail!!.isTake) {
                        tvConfirm.text = "已投标"
                        idViewConfirm.setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_e5e5e5)
                        idViewConfirm.isClickable = false
                    } else if (detail!!.isMaxBidNum) {
                        if (detail.isBpoMember!!.not()) {
                            tvConfirm.text = "成为会员"
                            idViewConfirm.setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_f75959)
                            idViewConfirm.isClickable = true
                            tvBidCount.text = "投标人数已达上限，成为会员可插队投标"
                            tvBidCount.isClickable = false
                            bidState = 10086
                        } else {
                            tvConfirm.text = "投标"
                        }
                    } else {
                        tvConfirm.text = "投标"
                    }
                }
            }else{
                if (detail.isTake) {
                    tvConfirm.text = "已投标"
                    idViewConfirm.setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_e5e5e5)
                    idViewConfirm.isClickable = false
                } else if (detail!!.isMaxBidNum) {
                    if (detail.isBpoMember!!.not()) {
                        tvConfirm.text = "成为会员"
                        idViewConfirm.setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_f75959)
                        idViewConfirm.isClickable = true
                        tvBidCount.text = "投标人数已达上限，成为会员可插队投标"
                        tvBidCount.isClickable = false
                        bidState = 10086
                    } else {
                        tvConfirm.text = "投标"
                    }
                } else {
                    tvConfirm.text = "投标"
                }
            }
        }else{
            tvConfirm.text = "登录后投标"
        }
    }

    /**
     * Opens the common pay screen with the order's payId and a from value of 28.
     */
    override fun onPayOrderCreated(info: ExamAuthInterViewPayBean) {
        val bundle =Bundle()
        bundle.putInt("pay_id",info.payId)
        bundle.putInt("from", 28)
        launchActivity(ActCommonPay::class.java,bundle)
    }

    /**
     * Code 1 opens ActNewSubmitBid with the job's id, title and budget fields from jobDetail. 611
     * offers the station info page, 613 offers to close this screen, and any other code just shows
     * the message with one button.
     */
    override fun showTenderCheckResult(code: Int, msg: String) {
        when (code) {
            611->{
                CommonDialog.newInstance(msg).setShowTitleWarn(false)
                    .addLeftButton(ResourceUtils.getString2(R.string.cancel),null)
                    .addRightButton("去完善"){
                        openServiceStationInfo(it)
                    }.show(supportFragmentManager)
            }
            613->{
                CommonDialog.newInstance(msg).setShowTitleWarn(false)
                    .addLeftButton(ResourceUtils.getString2(R.string.cancel),null)
                    .addRightButton("去接单"){
                        closeActivity(it)
                    }.show(supportFragmentManager)
            }
            1->{
                AnkoInternals.internalStartActivity(
                    this,
                    ActNewSubmitBid::class.java,
                    arrayOf<Pair<String, Any?>>(
                        Pair("jobId",jobId),
                        Pair("from", 1),
                        Pair("job_title", jobDetail?.jobTitle),
                        Pair("isProjectJob", jobDetail?.isProjectJob),
                        Pair("minAmount", jobDetail?.minAmount),
                        Pair("maxAmount", jobDetail?.maxAmount),
                        Pair("amount", jobDetail?.amount),
                        Pair("isBpoMember", jobDetail?.isBpoMember))
                )
            }
            else->{
                CommonDialog.newInstance(msg).setShowTitleWarn(false)
                    .addLeftButton("确定",null).show(supportFragmentManager)
            }
        }
    }

    //服务商角色跳转到服务站资料页面
    private fun openServiceStationInfo(v: View) {
        if (UserRoles.getRoleLevel()==2){
            startActivity(Intent(this, ActServiceStationInfo::class.java))
        }
    }

    //点击弹窗的去接单就关闭当前页面
    private fun closeActivity(v: View) {
        finish()
    }

    /**
     * Sends the stored Baidu coordinates, Gaode longitude and address together with the Gaode
     * latitude captured when the listener was set to nav; nothing happens without a loaded detail.
     */
    private fun navigateToLocation(gaodeLat: Double?, v: View) {
        jobDetail?.let {
            nav(jobId, it.BaiduLat.toDouble(), it.BaiduLng.toDouble(),
                gaodeLat!!, it.GaodeLng.toDouble(), it.jobAddress
            )
        }
    }

    override fun onRestart() {
        super.onRestart()
    }
    /**
     * Reloads on every start, including the first, so returning from the purchase, auth or bid
     * pages refreshes the button state. bidState is reset first so the new load decides it again.
     */
    override fun onStart() {
        super.onStart()
        bidState  = 1
        presenter?.loadJobDetail(jobId)
    }

    override fun onResume() {
        super.onResume()
        jobDetail?.let({
            // Calls loadJobDetail again on resume only while the stored detail is still at
            // EXAM_PROGRESS.
            if (it.personAuthProgress == EXAM_PROGRESS) presenter?.loadJobDetail(jobId)
        })
    }

    /**
     * Clears the application-wide share user fields when this screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        PboApplication.SHARE_USER_ID = ""
        PboApplication.SHARE_USER_TYPE = ""
    }
}
