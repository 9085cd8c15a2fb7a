/*
 * Shows one training course: initDefaultView reads the course id, prepares a non-scrolling list
 * and a WebView that loads a bundled HTML page, then calls the presenter to join the training and,
 * for logged-in users, to load the detail. The presenter's answers arrive through the view
 * callbacks: showCourseDetail fills the header, prices, HTML body and outline list, showSignStatus
 * records the sign status, and showInviteCode stores the code used in share links. The buy and
 * share buttons act only after a detail has arrived, and onDestroy clears WebView data and
 * destroys the WebView.
 */
package com.galvavo.supai.activity

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvavo.supai.R
import com.galvavo.supai.adapter.TrainCourseDetailAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.contract.TrainCourseDetailContract
import com.galvavo.supai.extend.singleClick
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.TrainCourseDetailBean
import com.galvavo.supai.model.TrainCourseDetailRespBean
import com.galvavo.supai.presenter.TrainCourseDetailPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.OneKeyLoginHelper
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.UMShareDialog
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_train_course_detail.*
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.toast
import org.json.JSONObject

class ActTrainCourseDetail : BaseKtActivity<TrainCourseDetailContract.TrainCourseDetailView, TrainCourseDetailPresenter>()
    , TrainCourseDetailContract.TrainCourseDetailView {


    private lateinit var adapter: TrainCourseDetailAdapter
    /**
     * Course id from the "id" intent extra; -1 means the extra was absent, and initDefaultView
     * then finishes the activity.
     */
    private var trainId = -1
    /**
     * Latest detail from the presenter; it stays null until showCourseDetail runs, and while it is
     * null the buy and share clicks do nothing.
     */
    private var courseDetail: TrainCourseDetailRespBean.DataBean? = null
    /**
     * -1 until showSignStatus stores the presenter's value; 1 triggers sign-up and makes WeChat
     * personal shares request a fresh invite code.
     */
    private var signStatus=-1
    /**
     * Starts as the text "-1" and goes into every share link as the code parameter; showInviteCode
     * replaces it only with non-blank values, so a blank reply keeps the previous code.
     */
    private var inviteCode: String? = "-1"

    override fun getContentLayoutId(): Int {
        return R.layout.act_train_course_detail
    }

    override fun showInviteCode(inviteCode: String?) {
        if (!StringUtils.isBlankOrNull(inviteCode)) {
            this.inviteCode = inviteCode
        }
    }

    /**
     * Rebuilds the outline as a "课程" header followed by one row per course name, then a "考试"
     * header followed by one row per paper name; a list that CollectionUtil reports empty adds
     * neither a header nor rows. For example, two courses and no exams give three rows.
     */
    override fun showCourseDetail(respData: TrainCourseDetailRespBean.DataBean) {
        courseDetail = respData
        ImageLoader2.loadImage(this, respData.imageField, ivHeader)
        tvTitle.text = respData.train_Name
        // A non-positive current price shows the free label on both the price and the buy button;
        // otherwise the formatted price and the buy text are shown.
        if (MoneyFormat.isNotPositive(respData.train_Money1)) {
            tvCurrentPrice.text = ResourceUtils.getString(R.string.text_free)
            tvBuy.text = ResourceUtils.getString(R.string.text_free_add)
        } else {
            tvBuy.text = ResourceUtils.getString(R.string.text_buy)
            tvCurrentPrice.text = MoneyFormat.formatMoneyPrefix(respData.train_Money1)
        }
        // The original price shows only when it exceeds the current one: 99 against 79 leaves 20
        // and shows it, while 79 against 79 leaves 0 and hides it.
        if (MoneyFormat.isNotPositive(MoneyFormat.subtractAmounts(respData.originalPrice,respData.train_Money1))){
            tvOriginalPrice.visibility=View.GONE
        }else{
            tvOriginalPrice.visibility=View.VISIBLE
            // Assigning replaces every earlier paint flag instead of adding to them.
            tvOriginalPrice.paint.flags = 17
            tvOriginalPrice.text = MoneyFormat.formatMoneyPrefix(respData.originalPrice)
        }
        tvStudyNumber.text = "${respData.applicPassCount}人学习"

        // JSONObject.quote turns the content into a quoted, escaped JavaScript string literal, so
        // quotes and line breaks in the HTML cannot break the call; the call relies on the page
        // loaded in initDefaultView defining setContentStr.
        webView.evaluateJavascript("setContentStr(${JSONObject.quote(respData.train_Content)})", null)
        val beans = ArrayList<TrainCourseDetailBean>()
        if (!CollectionUtil.isCollectionEmpty(respData.courseList)) {
            beans.add(
                TrainCourseDetailBean(
                    true,
                    "课程"
                )
            )
            for (courseDetailBean in respData.courseList) {
                beans.add(
                    TrainCourseDetailBean(
                        courseDetailBean.courseName
                    )
                )
            }
        }

        if (!CollectionUtil.isCollectionEmpty(respData.trainExamList)) {
            beans.add(
                TrainCourseDetailBean(
                    true,
                    "考试"
                )
            )
            for (examBean in respData.trainExamList) {
                beans.add(
                    TrainCourseDetailBean(
                        examBean.paper_Name
                    )
                )
            }
        }
        // The rows are replaced on every call, so a reload after event 11 shows only the new
        // lists.
        adapter.setData(beans)
    }

    override fun initPresenter(): TrainCourseDetailPresenter? {
        return TrainCourseDetailPresenter()
    }

    /**
     * Either argument may be null and is then skipped; a message becomes a toast and a throwable
     * is reported to analytics.
     */
    override fun loadDataError(msg: String?, e: Throwable?) {
        msg?.let { toast(it) }
        e?.let {
            AnalyticsUtils.reportException(this,it)
        }
    }

    override fun getPageStatisticsName(): String? {
        return ResourceUtils.getString(R.string.text_title_train_course_detail)
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initDefaultView() {
        initWhiteControlTitle(ResourceUtils.getString(R.string.text_title_train_course_detail))

        // A missing extra yields -1, and the early return exits before the adapter, the WebView
        // and any presenter call are set up.
        trainId = intent.getIntExtra("id", -1)
        if (trainId == -1) {
            finish()
            return
        }
        adapter = TrainCourseDetailAdapter(recyclerView)
        // With vertical scrolling disabled, the list never scrolls by itself.
        initVerticalRecyclerView(recyclerView, object : LinearLayoutManager(recyclerView.context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        })
        recyclerView.adapter = adapter

        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        // JavaScript must be on for the setContentStr call in showCourseDetail.
        webView.settings.javaScriptEnabled = true
        webView.settings.setSupportZoom(false)
        // Setting a WebViewClient keeps page navigation inside this WebView instead of handing it
        // to a browser.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = WebChromeClient()

        // The height is forced to MATCH_PARENT in code, whatever the layout file declares.
        val layoutParams = webView.layoutParams
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        webView.layoutParams = layoutParams

        webView.loadUrl("file:///android_asset/trainCourseDetail.html")

        // joinTrain always runs, but the detail loads here only for logged-in users; otherwise it
        // waits for event 11 in onEvent.
        presenter?.joinTrain(trainId)
        if (UserInfoUtils.isLogin())
        presenter?.loadCourseDetail()

    }

    override fun initListener() {
        titlebar_left_btn.onClick {
            finish()
        }

        // Logged-in users open the payment screen with train_ID under "id" once a detail exists;
        // users who are not logged in start the one-key login check.
        tvBuy.singleClick {
            if (UserInfoUtils.isLogin()) {
                if (courseDetail != null) {
                    AnkoInternals.internalStartActivity(this, ActTrainCoursePay::class.java, arrayOf("id" to courseDetail?.train_ID))
                }
            } else {
                OneKeyLoginHelper.getInstance().setActivity(this).startAuthCheck()
            }
        }

        // All three links carry the same query: course id, invite code, nsource=2, user id and
        // role level, with a 0 id or level replaced by -1. For example, course 15, user 0, role 3
        // and the default code give "courseid=15&code=-1&nsource=2&invUserId=-1&invUserType=3".
        tvShare.singleClick {
            if (courseDetail != null) {
                // coursePackageForms 2 selects the DOWN image base and passes 807 instead of 741
                // as the first size, alongside 620.
                val shareImageUrl = if(courseDetail!!.coursePackageForms==2){
                    buildString {
                        append(Constants.TRAIN_COURSE_SHARE_IMAGE_DOWN)
                        append("courseid=")
                        append(courseDetail!!.train_ID)
                        append("&code=")
                        append(inviteCode)
                        append("&nsource=2")
                        append("&invUserId=")
                        append(if (UserInfoUtils.getUserId() == 0) -1 else UserInfoUtils.getUserId())
                        append("&invUserType=")
                        append(if (UserRoles.getRoleLevel() == 0) -1 else UserRoles.getRoleLevel())
                    }
                }else{
                    buildString {
                        append(Constants.TRAIN_COURSE_SHARE_IMAGE_UP)
                        append("courseid=")
                        append(courseDetail!!.train_ID)
                        append("&code=")
                        append(inviteCode)
                        append("&nsource=2")
                        append("&invUserId=")
                        append(if (UserInfoUtils.getUserId() == 0) -1 else UserInfoUtils.getUserId())
                        append("&invUserType=")
                        append(if (UserRoles.getRoleLevel() == 0) -1 else UserRoles.getRoleLevel())
                    }
                }

                val shareUrl = buildString {
                    append(Constants.TRAIN_COURSE_DETAIL_URL)
                    append("courseid=")
                    append(courseDetail!!.train_ID)
                    append("&code=")
                    append(inviteCode)
                    append("&nsource=2")
                    append("&invUserId=")
                    append(if (UserInfoUtils.getUserId() == 0) -1 else UserInfoUtils.getUserId())
                    append("&invUserType=")
                    append(if (UserRoles.getRoleLevel() == 0) -1 else UserRoles.getRoleLevel())
                }

                // A page path inside the WeChat mini program, without a host, passed through
                // setWxSmallProgramUrl.
                val wxSmallProgramUrl = buildString {
                    append("pages/home/course-details/index?courseid=")
                    append(courseDetail!!.train_ID)
                    append("&code=")
                    append(inviteCode)
                    append("&nsource=2")
                    append("&invUserId=")
                    append(if (UserInfoUtils.getUserId() == 0) -1 else UserInfoUtils.getUserId())
                    append("&invUserType=")
                    append(if (UserRoles.getRoleLevel() == 0) -1 else UserRoles.getRoleLevel())
                }
                UMShareDialog.newInstance()
                        .setPyqOrSaveImageUrl(
                                shareImageUrl,
                                if(courseDetail!!.coursePackageForms==2)807 else 741,
                                620
                        )
                        .setShareWxSmallProgram(true)
                        .setShareImageUrl(courseDetail!!.imageField).setShareTitle(courseDetail!!.train_Name)
                        .setShareDesp("")
                        .setShareUrl(shareUrl)
                        .setWxSmallProgramUrl(wxSmallProgramUrl)
                        .setClickWxPersonalListener{
                            // signStatus is read when the button is clicked; at 1, the fresh
                            // invite code comes back through showInviteCode and affects only later
                            // shares, because these links are already built. Event 60 is posted in
                            // either case.
                            if(ActTrainCourseDetail@signStatus==1){
                                presenter?.loadInviteCode(courseDetail!!.train_ID)
                            }
                            EventBus.getDefault().post(MyEvent(60))
                        }
                        .show(supportFragmentManager)
            }
        }
    }

    /**
     * CookieManager is one instance for the whole process, so these removals clear cookies for
     * every WebView in the app. The cast requires the WebView to still have a ViewGroup parent,
     * and the view is detached before it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        webView?.apply {
            clearCache(true)
            clearFormData()
            val cookieManager=CookieManager.getInstance()
            cookieManager.removeSessionCookies(null)
            cookieManager.removeAllCookies(null)
            cookieManager.flush()
            val parent = parent as ViewGroup
            parent.removeView(this)
            removeAllViews()
            destroy()
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Only type 11 is handled, and it reloads the detail; every other type and a null event are
     * ignored.
     */
    override fun onEvent(event: MyEvent?) {
        when (event?.type) {
            11-> presenter?.loadCourseDetail()
        }
    }

    override fun onSignSuccess() {
        EventBus.getDefault().post(MyEvent(62))
    }

    override fun showSignStatus(signStatus: Int) {
        // The status is stored before any action is taken, so share clicks see it even when it is
        // not 1.
        this.signStatus=signStatus
        if(signStatus==1){
            presenter?.signUpTrain()
        }
    }

}
