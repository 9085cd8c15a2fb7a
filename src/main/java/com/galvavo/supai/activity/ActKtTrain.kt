/*
 * Shows a training-course screen with a header card for an activity sign-up and a grid of course
 * sections, loaded through KtTrainPresenter. On start, initDefaultView sets up the title bar,
 * scroll listeners, refresh layout and RecyclerView, then asks the presenter for the invite code
 * and sign-up status; the presenter answers through the TrainView callbacks. showSignUpResult
 * stores the status, updates the header and, for signed users, requests course data. showTrainData
 * flattens that data into one list of typed rows, and each row's itemType decides its span size
 * and click target. The shared signUpStatus and inviteCode fields control sharing and shape the
 * share links, while loadingEnabled lets only the first load show a waiting dialog.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.adapter.TrainAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.contract.KtTrainContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.ActivitySignUpBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.TrainBean
import com.galvavo.supai.model.TrainCoursesRespBean
import com.galvavo.supai.presenter.KtTrainPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.OneKeyLoginHelper
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StatusBarUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.view.dialog.UMShareDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.ypy.eventbus.EventBus
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

/*培训课程*/
class ActKtTrain : BaseKtActivity<KtTrainContract.TrainView, KtTrainPresenter>(), KtTrainContract.TrainView {

    /**
     * Sign-up states as compared in showSignUpResult and the click handlers: 0 unsigned, 1 signed,
     * 2 refused, 3 under review; the numbering is not in workflow order.
     */
    val STATUS_UNSIGNER = 0
    val STATUS_REVIEWING = 3
    val STATUS_SIGNED = 1
    val STATUS_REFUSE = 2

    /**
     * Header views are found once in initRecyclerView and stay null until then, so each use is
     * written with ?. and does nothing before that point.
     */
    private var headerView: View? = null
    private var signUpImage: ImageView? = null
    private var luckDrawGroup: Group? = null//抽奖组
    private var luckDrawImage: ImageView? = null
    private var avatarImage: ImageView? = null
    private var nameText: TextView? = null
    private var phoneText: TextView? = null
    private var descText: TextView? = null
    private var cashText: TextView? = null
    /**
     * When true, showLoading and hideLoading show and hide the waiting dialog. It is set true only
     * for the first load in initDefaultView and false before every refresh, event or post-load
     * reload, so later reloads run without a dialog.
     */
    private var loadingEnabled: Boolean = false
    private lateinit var trainAdapter: TrainAdapter
    /**
     * Builds the 6-column grid, the adapter and its header. It must run before initListener, which
     * reads the lateinit trainAdapter and the header views fetched here.
     */
    private fun initRecyclerView() {
        val manager = GridLayoutManager(this, 6)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        trainAdapter = TrainAdapter(recyclerView)
        // Span per row type out of 6: type 6 gets 2 (three free items per row) and type 2 gets 3
        // (two recommended items per row). Every other type, and the empty-data case, takes the
        // full width of 6.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (!CollectionUtil.isCollectionEmpty(trainAdapter.data)) {
                    when (trainAdapter.data[position].itemType) {
                        6 -> freeSpanSize
                        2 -> recommendSpanSize
                        else -> defaultSpanSize
                    }
                } else {
                    defaultSpanSize
                }
            }
        }
        // The header is inflated without a parent and handed to the adapter; its child views are
        // looked up here so showSignUpResult and onTrainEmpty can change them later.
        headerView = View.inflate(this, R.layout.item_train_header, null)
        luckDrawGroup = headerView?.findViewById(R.id.gpLuckDraw)
        signUpImage = headerView?.findViewById(R.id.ivActivitySignUp)
        headerView?.findViewById<ImageView>(R.id.ivTopImage)?.also {
            // The placeholder drawable is shown while the remote top image loads.
            Glide.with(this)
                    .load("https://oss.assets.example/peixun/activity/indexbanner.png")
                    .placeholder(R.mipmap.icon_train_top)
                    .into(it)
        }
        luckDrawImage = headerView?.findViewById(R.id.ivLuckDrawBtn)
        descText = headerView?.findViewById(R.id.tvDesp)
        cashText = headerView?.findViewById(R.id.tvPeopleCash)
        phoneText = headerView?.findViewById(R.id.tvPhone)
        nameText = headerView?.findViewById(R.id.tvName)
        avatarImage = headerView?.findViewById(R.id.ivImage)
        trainAdapter.addHeaderView(headerView!!)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = manager
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.isNestedScrollingEnabled = false
        // The RecyclerView receives the header-and-footer wrapper rather than the plain adapter,
        // which is what makes the inflated header appear above the course rows.
        recyclerView.adapter = trainAdapter.headerAndFooterAdapter
    }

    /*滚动标题变色*/
    private fun initScrollListeners() {
        // While the user drags the pull-down header, the title bar is hidden unless the drag
        // offset is back at 0; once released, the bar reappears when the offset returns to 0.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnMultiListener(object : SimpleMultiListener() {
            override fun onHeaderMoving(header: RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {
                if (isDragging) {
                    if (findViewById<RelativeLayout>(R.id.title_bar_ground) != null) {
                        if (offset == 0) {
                            findViewById<RelativeLayout>(R.id.title_bar_ground).visibility = View.VISIBLE
                        } else {
                            findViewById<RelativeLayout>(R.id.title_bar_ground).visibility = View.GONE
                        }
                    }
                } else {
                    if (offset == 0 && findViewById<RelativeLayout>(R.id.title_bar_ground) != null) {
                        findViewById<RelativeLayout>(R.id.title_bar_ground).visibility = View.VISIBLE
                    }

                }
            }
        })
        // Top padding equal to the status bar height keeps the title content below the status bar.
        findViewById<FrameLayout>(R.id.fl_title).setPadding(0, PboApplication.STATUSBAR_HEIGHT, 0, 0)
        findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(-1) returns false when the list is at its top, and then the
                // title is white on a transparent bar; once the list is scrolled, the title turns
                // dark on a white bar.
                if (!recyclerView.canScrollVertically(-1)) {
                    findViewById<TextView>(R.id.titlebar_title).setTextColor(ResourceUtils.getColor(R.color.white))
                    findViewById<ImageButton>(R.id.titlebar_left_btn).setImageResource(R.drawable.btn_back)
                    findViewById<RelativeLayout>(R.id.title_bar_ground).setBackgroundColor(Color.TRANSPARENT)
                } else {
                    findViewById<TextView>(R.id.titlebar_title).setTextColor(ResourceUtils.getColor(R.color.color_333333))
                    findViewById<ImageButton>(R.id.titlebar_left_btn).setImageResource(R.mipmap.icon_back_black)
                    findViewById<RelativeLayout>(R.id.title_bar_ground).setBackgroundColor(Color.WHITE)
                }
            }

        })
    }

    /**
     * Stops the refresh spinner, clears the adapter and rebuilds the whole list in a fixed section
     * order: recommended, brand, offline, industry share, live/recorded, then free. Each non-empty
     * section adds a title row built with 1 as its first argument, then its courses, whose
     * itemType is overwritten on the response objects. Empty or null sections add nothing.
     */
    override fun showTrainData(data: TrainCoursesRespBean.DataBean) {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        trainAdapter.clear()
        trainAdapter.setShowShare(data.isIsCanShare)
        val list = ArrayList<TrainBean>()
        //推荐课程
        if (!CollectionUtil.isCollectionEmpty(data.recommendedCourses)) {
            val boutiqueCourses = data.recommendedCourses
            if (boutiqueCourses != null) {
                list.add(TrainBean(1, "推荐课程", 1))
                boutiqueCourses.forEach { it.itemType = 2 }
                list.addAll(boutiqueCourses)
            }
        }
        //品牌课程
        if (!CollectionUtil.isCollectionEmpty(data.brandCourses)) {
            val brandCourses = data.brandCourses
            if (brandCourses != null) {
                // Each section after the recommended one is preceded by a TrainBean(7) entry, so
                // if there are no recommended courses the list begins with that entry.
                list.add(TrainBean(7))
                list.add(TrainBean(1, "品牌课程", 2))
                brandCourses.forEach { it.itemType = 3 }
                list.addAll(brandCourses)
            }
        }
        //线下课程
        if (!CollectionUtil.isCollectionEmpty(data.offlineCourses)) {
            val brandCourses = data.offlineCourses
            if (brandCourses != null) {
                list.add(TrainBean(7))
                list.add(TrainBean(1, "线下课程", 6))
                // Offline and industry-share courses both get itemType 4, so they share the same
                // span size and the same detail click handling.
                brandCourses.forEach { it.itemType = 4 }
                list.addAll(brandCourses)
            }
        }
        //行业分享
        if (!CollectionUtil.isCollectionEmpty(data.tradeCourses)) {
            val videoCourses = data.tradeCourses
            if (videoCourses != null) {
                list.add(TrainBean(7))
                list.add(TrainBean(1, "行业分享", 3))
                videoCourses.forEach { it.itemType = 4 }
                list.addAll(videoCourses)
            }
        }
        //录播课程
        if (!CollectionUtil.isCollectionEmpty(data.videoCourses)) {
            val videoCourses = data.videoCourses
            if (videoCourses != null) {
                list.add(TrainBean(7))
                list.add(TrainBean(1, "直播/录播分享", 4))
                videoCourses.forEach { it.itemType = 5 }
                list.addAll(videoCourses)
            }
        }
        //免费资料
        if (!CollectionUtil.isCollectionEmpty(data.freeCourses)) {
            val freeMaterials = data.freeCourses
            if (freeMaterials != null) {
                list.add(TrainBean(7))
                list.add(TrainBean(1, "免费资料学习", 5))
                val endList = ArrayList<TrainBean>()
                // Only the first maxNum free items are kept. With 5 free courses, indexes 0, 1 and
                // 2 are added and index 3 breaks the loop; with 2, both are added.
                for (index in 0 until freeMaterials.size) {
                    val f = freeMaterials[index]
                    if (index >= maxNum) {
                        break
                    }
                    f.itemType = 6
                    endList.add(f)
                }
                list.addAll(endList)
            }
        }
        // After clear(), addMoreData fills the adapter with the rebuilt list in one call.
        trainAdapter.addMoreData(list)
    }

    /**
     * Holds -1 until the first sign-up result arrives. -1 matches none of the status constants, so
     * course share clicks and sign-up image taps do nothing until then.
     */
    private var signUpStatus = -1
    /**
     * Records the status for the click handlers and updates the header to match it; values outside
     * 0 to 3 are only stored. Only the signed branch requests course data.
     */
    override fun showSignUpResult(signUpStatus: Int, userInfo: ActivitySignUpBean.UserInfoBean?, reason: String?) {
        this.signUpStatus = signUpStatus
        if (signUpStatus == STATUS_UNSIGNER) {
            luckDrawGroup?.visibility = View.GONE
            signUpImage?.visibility = View.VISIBLE
            signUpImage?.let {
                Glide.with(this)
                        .load("https://oss.assets.example/peixun/activity/activity3.png")
                        .placeholder(R.drawable.icon_default)
                        .into(it)
            }
        } else if (signUpStatus == STATUS_SIGNED) {
            luckDrawGroup?.visibility = View.VISIBLE
            signUpImage?.visibility = View.VISIBLE
            signUpImage?.let {
                Glide.with(this)
                        .load("https://oss.assets.example/peixun/activity/activity1.png")
                        .placeholder(R.drawable.icon_default)
                        .into(it)
            }
            userInfo?.let {
                // Fills the inviter stats line; for example, invite 4 and amount 12.5 give
                // "我的邀请：4人 | 红包金额：12.5元". The line is then painted with a five-color gradient
                // whose color and stop arrays have matching lengths.
                cashText?.text = "我的邀请：${it.invite}人 | 红包金额：${it.amount}元"
                StringUtils.applyTextGradient(cashText,
                        intArrayOf(ResourceUtils.getColor(R.color.color_FFF8AE),
                                ResourceUtils.getColor(R.color.color_FBC72C),
                                ResourceUtils.getColor(R.color.color_FFF3A6),
                                ResourceUtils.getColor(R.color.color_FEC141)
                                , ResourceUtils.getColor(R.color.color_FFF3A6)),
                        floatArrayOf(0f, 0.35f, 0.4f, 0.5f, 0.8f))
                phoneText?.text = it.phone
                nameText?.text = it.trueName
                avatarImage?.let { image ->
                    ImageLoader2.loadImage(this, it.face, image, R.mipmap.icon_mine_header)
                }
            }
            // Course data is fetched only once the status is known to be signed.
            presenter?.loadTrainData()
        } else if (signUpStatus == STATUS_REFUSE || signUpStatus == STATUS_REVIEWING) {
            signUpImage?.let {
                Glide.with(this)
                        .load("https://oss.assets.example/peixun/activity/activity2.png")
                        .placeholder(R.drawable.icon_default)
                        .into(it)
            }
            if (signUpStatus == STATUS_REFUSE) {
                // A blank or null reason falls back to the title text as the dialog message.
                // Closing the dialog asks the presenter for loadTrainList.
                CommonDialog.newInstance(if (StringUtils.isBlankOrNull(reason)) "审核未通过" else reason)
                        .setTitle("审核未通过")
                        .setDismissListener {
                            presenter?.loadTrainList()
                        }
                        .show(supportFragmentManager)
            }
            // Refused and reviewing users see the sign-up image but not the lucky-draw group.
            luckDrawGroup?.visibility = View.GONE
            signUpImage?.visibility = View.VISIBLE
        }
    }

    override fun getPageStatisticsName() = ResourceUtils.getString2(R.string.text_train_area)

    /**
     * Works as a pair with showLoading: both check the same flag, so the dialog shown for the
     * first load gets hidden, and silent reloads neither show nor hide one.
     */
    override fun hideLoading() {
        if (loadingEnabled) {
            hintWaitLoadingDialog()
        }
    }

    override fun initDefaultView() {
        findViewById<ImageButton>(R.id.titlebar_left_btn).visibility = View.VISIBLE
        findViewById<TextView>(R.id.titlebar_title).text = ResourceUtils.getString2(R.string.text_train_area)
        initScrollListeners()
        val layout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // The lambda given here repeats the initial requests with loadingEnabled set to false, so
        // a pull-to-refresh reloads the invite code and sign-up status without the waiting dialog.
        initRefreshLayout(layout, true, false, {
            loadingEnabled = false
            presenter?.loadInvite()
            presenter?.signUp()

        }, null)
        initRecyclerView()
        // The first load is the only one that shows the waiting dialog.
        loadingEnabled = true
        presenter?.loadInvite()
        presenter?.signUp()
    }

    override fun initListener() {
        findViewById<ImageButton>(R.id.titlebar_left_btn).onClick {
            finish()
        }
        // Child clicks open the share dialog only when the user is signed and the adapter holds
        // data. Every link carries the course id, the current inviteCode and nsource=2, plus the
        // user id and role level, each sent as -1 when it is 0.
        trainAdapter.setOnItemChildClickListener { adapter, _, position ->
            if (!CollectionUtil.isCollectionEmpty(trainAdapter.data)) {
                if (signUpStatus == STATUS_SIGNED) {
                    val model = trainAdapter.data[position]
                    val coursePackageForms = model.coursePackageForms
                    // coursePackageForms 2 selects the DOWN image base and an 807 by 620 size; any
                    // other value uses the UP base and 741 by 620.
                    val shareImageUrl = if (coursePackageForms == 2)
                        "${Constants.TRAIN_COURSE_SHARE_IMAGE_DOWN}courseid=${trainAdapter.data[position].trainId}&code=$inviteCode&nsource=2&invUserId=${if (UserInfoUtils.getUserId() == 0) -1 else UserInfoUtils.getUserId()}&invUserType=${if (UserRoles.getRoleLevel() == 0) -1 else UserRoles.getRoleLevel()}" else
                        "${Constants.TRAIN_COURSE_SHARE_IMAGE_UP}courseid=${trainAdapter.data[position].trainId}&code=$inviteCode&nsource=2&invUserId=${if (UserInfoUtils.getUserId() == 0) -1 else UserInfoUtils.getUserId()}&invUserType=${if (UserRoles.getRoleLevel() == 0) -1 else UserRoles.getRoleLevel()}"
                    UMShareDialog.newInstance()
                            .setPyqOrSaveImageUrl(shareImageUrl,
                                    if (coursePackageForms == 2) 807 else 741, 620)
                            .setShareWxSmallProgram(true)
                            .setShareImageUrl(trainAdapter.data[position].imgUrl)
                            .setShareTitle(trainAdapter.data[position].courseName)
                            .setShareDesp("")
                            .setShareUrl("${Constants.TRAIN_COURSE_DETAIL_URL}courseid=${trainAdapter.data[position].trainId}&code=$inviteCode&nsource=2&invUserId=${if (UserInfoUtils.getUserId() == 0) -1 else UserInfoUtils.getUserId()}&invUserType=${if (UserRoles.getRoleLevel() == 0) -1 else UserRoles.getRoleLevel()}")
                            .setWxSmallProgramUrl("pages/home/course-details/index?courseid=${trainAdapter.data[position].trainId}&code=$inviteCode&nsource=2&invUserId=${if (UserInfoUtils.getUserId() == 0) -1 else UserInfoUtils.getUserId()}&invUserType=${if (UserRoles.getRoleLevel() == 0) -1 else UserRoles.getRoleLevel()}")
                            .setClickWxPersonalListener {
                                // The callback set with setClickWxPersonalListener asks the
                                // presenter for the course detail and posts MyEvent(60) on the
                                // default EventBus.
                                presenter?.loadTrainDetail(trainAdapter.data[position].trainId)
                                EventBus.getDefault().post(MyEvent(60))
                            }
                            .show(supportFragmentManager)
                }
            }
        }

        // Rows of types 2 to 6 open the course detail, passing the trainId as "id". Type 1 title
        // rows open the more-courses page with their trainCourseType. Any other type, such as 7,
        // ignores the click.
        trainAdapter.setOnRVItemClickListener { adapter, view, position ->
            when (trainAdapter.getItem(position).itemType) {
                2, 3, 4, 5, 6 -> {
                    startActivity<ActTrainCourseDetail>("id" to trainAdapter.getItem(position).trainId)
                }
                1 -> {
                    startActivity<ActMoreTrainCourse>("type" to trainAdapter.getItem(position).trainCourseType)
                }
            }
        }
        signUpImage?.clickWithTrigger {
            if (UserInfoUtils.isLogin()) {
                // A logged-in user's tap leads to the sign-up page only while unsigned or
                // refused. Reviewing and signed taps do nothing, and logged-out users go to
                // one-key login.
                if (signUpStatus == STATUS_UNSIGNER || signUpStatus == STATUS_REFUSE) {
                    val intent = Intent(this, ActJsBridgeWebView::class.java)
                    // Unlike the share and lucky-draw links, this URL sends the user id and role
                    // level as they are, without turning 0 into -1.
                    intent.putExtra("url", "${Constants.TRAIN_COURSE_ACTIVITY_SIGN_UP_URL}userId=${UserInfoUtils.getUserId()}&userType=${UserRoles.getRoleLevel()}")
                    intent.putExtra("type", 7)
                    intent.putExtra("title", ResourceUtils.getString2(R.string.text_title_sign_up))
                    startActivity(intent)
                }
            } else {
                OneKeyLoginHelper.getInstance().setActivity(this).startAuthCheck()
            }
        }
        luckDrawImage?.clickWithTrigger {
            val intent = Intent(this, ActJsBridgeWebView::class.java)
            // The lucky-draw link turns a 0 user id or role level into -1 and always sends
            // code=-1; the current inviteCode is passed separately as the "object" extra.
            intent.putExtra("url", "${Constants.TRAIN_COURSE_ACTIVITY_LUCK_DRAW_URL}userId=${if (UserInfoUtils.getUserId() == 0) -1 else UserInfoUtils.getUserId()}&userType=${if (UserRoles.getRoleLevel() != 0) UserRoles.getRoleLevel() else -1}&code=-1")
            intent.putExtra("type", 8)
            intent.putExtra("title", ResourceUtils.getString2(R.string.text_title_activity_luck_draw))
            intent.putExtra("object", inviteCode)
            startActivity(intent)
        }
    }

    override fun initStatusBar() {
        StatusBarUtils.setColor(this, resources.getColor(R.color.white))
    }

    /**
     * Hides both header controls, the sign-up image and the lucky-draw group.
     */
    override fun onTrainEmpty() {
        signUpImage?.visibility = View.GONE
        luckDrawGroup?.visibility = View.GONE
    }

    /**
     * Ends the refresh spinner on failure as well, then shows a toast with the message and reports
     * the throwable, each only when it is present.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        if (msg != null) {
            toast(msg)
        }
        if (throwable != null) {
            AnalyticsUtils.reportError(this, throwable)
        }
    }

    /**
     * Only the value 1 triggers loadActivity; any other value leaves the header untouched.
     */
    override fun showActivityStatus(activityIsOpen: Int) {
        if (activityIsOpen == 1) {
            presenter?.loadActivity()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The default "-1" is used in share links until showInviteCode stores a non-blank code.
     */
    private var inviteCode: String? = "-1"

    /**
     * Events 11, 61 and 62 rerun the silent invite and sign-up reload; null events and other types
     * are ignored. Delivery depends on useEventBus returning true.
     */
    override fun onEvent(event: MyEvent?) {
        if (event != null) {
            when (event.type) {
                11, 61, 62 -> {
                    loadingEnabled = false
                    presenter?.loadInvite()
                    presenter?.signUp()
                }
                else -> {
                }
            }
        }
    }

    override fun getContentLayoutId() = R.layout.act_kt_train

    override fun initPresenter() = KtTrainPresenter()

    override fun showLoading() {
        if (loadingEnabled) {
            showWaitLoadingDialog()
        }
    }

    /**
     * Once the presenter reports the courses loaded, the invite code and sign-up status are
     * requested again without the dialog.
     */
    override fun onTrainLoaded() {
        loadingEnabled = false
        presenter?.loadInvite()
        presenter?.signUp()
    }

    /**
     * Blank or null codes are ignored, so the previous code, or the "-1" default, stays in place.
     */
    override fun showInviteCode(inviteCode: String?) {
        if (!StringUtils.isBlankOrNull(inviteCode)) {
            this.inviteCode = inviteCode
        }
    }

    override fun useEventBus() = true
    /**
     * Span sizes, out of the grid's 6 columns, used by getSpanSize; maxNum caps the number of free
     * items in showTrainData.
     */
    val freeSpanSize = 2
    val recommendSpanSize = 3
    val defaultSpanSize = 6
    private val maxNum = 3

}
