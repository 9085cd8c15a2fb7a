/*
 * Runs the course detail screen: a video player area that shows either playback or a cover, a
 * horizontal list of course episodes, an exam list, a comment list with an input box, and a
 * WebView that renders the course description. initDefaultView reads the course id, wires up the
 * player and the lists, and asks the presenter for the purchase request and the course detail. The
 * presenter answers through the View2 callbacks. showCourseDetail stores courseDetail, and every
 * click handler later reads it to decide between playing, opening a document, or showing a
 * purchase cover. Access depends on isBuy, nchargeTypeId, nvipIsFree and a locally stored VIP
 * flag. selectedAnthology and isVideoMedia are shared with the player's cover, buy and progress
 * callbacks and with the orientation logic in updatePlayerViewMode.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvavo.supai.R
import com.galvavo.supai.adapter.CommentAdapter
import com.galvavo.supai.adapter.AnthologyAdapter
import com.galvavo.supai.adapter.ExamAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.CourseDetailContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AnthologyBean
import com.galvavo.supai.model.BuyCourseBean
import com.galvavo.supai.model.CommentBean
import com.galvavo.supai.model.CourseDetailRespBean
import com.galvavo.supai.model.ExamBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.CourseDetailPresenter
import com.galvavo.supai.retrofit.ApiConfig
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.OneKeyLoginHelper
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.StatusBarUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.view.player.constants.PlayParameter
import com.galvavo.supai.view.player.utils.ScreenUtils
import kotlinx.android.synthetic.main.act_course_detail.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor
import org.json.JSONObject

class ActCourseDetail : BaseKtActivity<CourseDetailContract.View2, CourseDetailPresenter>(), CourseDetailContract.View2 {
    /**横屏时不设置全屏标志的机型*/
    private val isBlacklistedDevice: Boolean
        get() {
            val deviceName = Build.DEVICE
            // && binds tighter than ||, so each of the first five names matches on the device name
            // alone, while "V4" and "m1metal" also need the matching manufacturer. For example,
            // DEVICE "V4" from any other manufacturer evaluates to false and still gets the
            // fullscreen flags.
            return "mx5".equals(deviceName, ignoreCase = true) ||
                    "Redmi Note2".equals(deviceName, ignoreCase = true) ||
                    "Z00A_1".equals(deviceName, ignoreCase = true) ||
                    "hwH60-L02".equals(deviceName, ignoreCase = true) ||
                    "hermes".equals(deviceName, ignoreCase = true) ||
                    "V4".equals(deviceName, ignoreCase = true) && "Meitu".equals(Build.MANUFACTURER, ignoreCase = true) ||
                    "m1metal".equals(deviceName, ignoreCase = true) && "Meizu".equals(Build.MANUFACTURER, ignoreCase = true)
        }
    private var lastClickTime: Long = 0
    private lateinit var anthologyAdapter: AnthologyAdapter//集数adapter
    private lateinit var examAdapter: ExamAdapter//考试adapter
    private lateinit var commentAdapter: CommentAdapter//评论adapter
    /**
     * Stays null until showCourseDetail runs. Until then, the tab, buy and exam handlers either do
     * nothing or fall back to showing the buy bar.
     */
    private var courseDetail: CourseDetailRespBean? = null//课程详情
    //收费类型
    private val chargeTypeFree = 1//免费
    private val chargeTypeVip = 2//Vip开放
    private val chargeTypeBuy = 3//付费
    private val chargeTypeSingle = 4//单独购买
    //tab选项
    private val tabBriefIntroduction = 1//简介
    private val tabComment = 2//评论
    /**
     * Set from the selected item's nmediaFormatId (1 means video). When false,
     * updatePlayerViewMode locks portrait, and onCoverClick opens the file viewer instead of doing
     * nothing.
     */
    private var isVideoMedia = true//是否是视频文件或课程
    /**
     * Overwritten from the intent in initDefaultView. After the blank check there, later code
     * dereferences it with !!.
     */
    private var courseId: String? = ""
    private var currentTab = tabBriefIntroduction//当前tab

    override fun getContentLayoutId(): Int=R.layout.act_course_detail

    override fun initPresenter() =CourseDetailPresenter()

    override fun useEventBus() = true

    override fun getPageStatisticsName(): String? = "课程详情"

    override fun initDefaultView() {
        // Without a usable "id" extra the screen cannot load anything, so the activity finishes
        // before any view or adapter is set up.
        courseId = intent.getStringExtra("id")
        if (StringUtils.isBlankOrNull(courseId)) {
            finish()
            return
        }
        // The player is configured first so that showCourseDetail can later play media or show a
        // cover on it.
        initPlayer()
        // initListener registers listeners on these lateinit adapters, so it has to run after they
        // are created here.
        anthologyAdapter = AnthologyAdapter(rvAnthology)
        val rvAnthologyLayoutManager = LinearLayoutManager(this)
        rvAnthologyLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rvAnthology?.let {
            with(it){
                layoutManager = rvAnthologyLayoutManager
                itemAnimator = DefaultItemAnimator()
                adapter = anthologyAdapter
            }
        }

        examAdapter = ExamAdapter(rvExam)
        initVerticalRecyclerView(rvExam)
        rvExam.adapter = examAdapter

        commentAdapter = CommentAdapter(rvComment)
        initVerticalRecyclerView(rvComment)
        rvComment.adapter = commentAdapter

        // Two presenter requests go out for the same course id. Their results arrive later through
        // showBuyResult and showCourseDetail.
        presenter?.buyCourse(courseId!!)
        presenter?.loadCourseDetail(courseId!!)

        // JavaScript is enabled because showCourseDetail injects the description by calling
        // setContentStr in this page through evaluateJavascript.
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webView.settings.javaScriptEnabled = true
        webView.settings.setSupportZoom(false)//设置不支持缩放功能
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = WebChromeClient()
        // The existing layout params are reused with only the height changed, then reassigned so
        // the new height takes effect.
        val params = webView.layoutParams
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        webView.layoutParams = params
        webView.loadUrl("file:///android_asset/trainCourseDetail.html")
    }

    override fun initListener() {
        //简介
        tvBriefIntroduction.clickWithTrigger {
            // Reports the analytics event with code 10060. The comment tab and the buy button
            // report their own codes in the same way.
            AnalyticsUtils.onEvent(10060, AnalyticsUtils.createParams())
            // Recording the tab lets updatePlayerViewMode bring back this tab's buy bar when the
            // screen returns to portrait.
            currentTab = tabBriefIntroduction
            tvBriefIntroduction.textSize = 18f
            tvBriefIntroduction.textColor = ResourceUtils.getColor(R.color.color_333333)
            tvBriefIntroduction.typeface = Typeface.DEFAULT_BOLD
            viewLineBriefIntroduction.visibility = View.VISIBLE
            nsvBriefIntroduction.visibility = View.VISIBLE

            val isVip = SpUtils.getBoolean("user_is_sp_vip")
            // Decides the buy bar the same way as showCourseDetail and updatePlayerViewMode. It is
            // hidden if the course is bought, if the price is not positive, or if nvipIsFree is 1
            // and the user is VIP. A non-VIP user on a member-free course gets both the VIP button
            // and the separate-purchase label. Everyone else gets only the buy-now label.
            if (courseDetail != null) {
                if (courseDetail!!.isBuy == 1) {//已购买
                    idClBgBuy.visibility = View.GONE//购买按钮不显示
                } else if (MoneyFormat.isNotPositive(courseDetail!!.scoursePrice)) {//没有价格
                    idClBgBuy.visibility = View.GONE//购买按钮不显示
                } else {
                    when {
                        courseDetail!!.nvipIsFree==1 && isVip -> idClBgBuy.visibility = View.GONE
                        courseDetail!!.nvipIsFree==1 && !isVip -> {
                            idClBgBuy.visibility = View.VISIBLE
                            viewLineBuy.visibility = View.VISIBLE
                            llBuyVip.visibility = View.VISIBLE
                            tvAloneBuy.text = "单独购买"
                        }
                        else -> {
                            idClBgBuy.visibility = View.VISIBLE
                            viewLineBuy.visibility = View.GONE
                            llBuyVip.visibility = View.GONE
                            tvAloneBuy.text = "立即购买"
                        }
                    }
                }
            } else {
                // Before the detail arrives, the bar is shown without any label changes.
                idClBgBuy.visibility = View.VISIBLE
            }

            // Resets the comment tab's styling and hides its list and input bar, so only one tab's
            // content is visible at a time.
            tvComment.textSize = 15f
            tvComment.textColor = ResourceUtils.getColor(R.color.color_666666)
            tvComment.typeface = Typeface.DEFAULT
            viewLineComment.visibility = View.GONE
            rvComment.visibility = View.GONE
            idClBgComment.visibility = View.GONE

        }
        //评论
        tvComment.clickWithTrigger {
            // Mirrors the intro tab handler in reverse. It also hides the buy bar so it cannot
            // overlap the comment input bar.
            AnalyticsUtils.onEvent(10061, AnalyticsUtils.createParams())
            currentTab = tabComment
            tvComment.textSize = 18f
            tvComment.textColor = ResourceUtils.getColor(R.color.color_333333)
            tvComment.typeface = Typeface.DEFAULT_BOLD
            viewLineComment.visibility = View.VISIBLE
            rvComment.visibility = View.VISIBLE
            idClBgComment.visibility = View.VISIBLE
            tvBriefIntroduction.textSize = 15f
            tvBriefIntroduction.textColor = ResourceUtils.getColor(R.color.color_666666)
            tvBriefIntroduction.typeface = Typeface.DEFAULT
            viewLineBriefIntroduction.visibility = View.GONE
            nsvBriefIntroduction.visibility = View.GONE
            idClBgBuy.visibility = View.GONE
        }

        //点赞评论
        commentAdapter.setOnItemChildClickListener { parent: ViewGroup?, view: View?, position: Int ->
            val list = commentAdapter.data
            // The position comes from the adapter. Indexing assumes the list still holds that row
            // when the click fires.
            if (!CollectionUtil.isCollectionEmpty(list)) {
                val item = list[position] as CommentBean
                if (view!!.id == R.id.ivZan) {
                    if (UserInfoUtils.isLogin()) {
                        // Sends the opposite of the current state. For example, isLike 0 sends 1
                        // (like) and isLike 1 sends 0. The list is only updated once showZanResult
                        // reports back.
                        val isLike = if (item.isLike == 0) 1 else 0
                        presenter?.zanComment(item.pkid, isLike, position)
                    } else {
                       showLoginPage()
                    }
                }
            }
        }

        //点赞课程
        idIvZan.clickWithTrigger{
            // run on a null courseDetail skips the whole block, so taps before the detail loads
            // are ignored.
            courseDetail?.run {
                if (UserInfoUtils.isLogin()) {
                    val zan = if (isLike == 0) 1 else 0
                    // The icon and courseDetail.isLike are not changed here. showZanStatus updates
                    // both when the presenter answers.
                    presenter?.zanCourse(scourseNo, zan)
                } else {
                    showLoginPage()
                }
            }
        }

        //提交评论
        etComment.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // Returning false here, and at the end of the listener, leaves the editor action
                // to the default handling.
                if (!UserInfoUtils.isLogin()) {
                    showLoginPage()
                    return@setOnEditorActionListener false
                }
                // The blank check runs on the raw text, but the posted text is trimmed. Success
                // returns through showComment, which clears the box.
                if (!StringUtils.isBlankOrNull(etComment.text.toString())) {
                    presenter?.postComment(etComment.text.toString().trim(), courseId!!)
                } else {
                    ToastUtils2.showLong("评论内容不能为空")
                }
            }
            false
        }

        //考试卷
        examAdapter.setOnRVItemClickListener { parent: ViewGroup?, view: View?, position: Int ->
            val list = examAdapter.data
            // The login check comes before the purchase check, so a logged-out user is sent to
            // login even for a paid course.
            if (!CollectionUtil.isCollectionEmpty(list)) {
                if (!UserInfoUtils.isLogin()) {
                    showLoginPage()
                    return@setOnRVItemClickListener
                }
                val item = examAdapter.data[position] as ExamBean
                // Exams open only for a bought course or a free one. Any other charge type gets a
                // "please buy first" toast. With no detail loaded, nothing happens.
                if (null != courseDetail) {
                    when {
                        courseDetail!!.isBuy == 1 -> {
                            // Opens the bundled exam-description page in the JS bridge web view,
                            // passing type 9 and the exam paper number as "id".
                            startActivity<ActJsBridgeWebView>("url" to "file:///android_asset/SpExamDesp.html", "title" to "考试说明", "type" to 9, "id" to item.spaperNo)
                        }
                        courseDetail!!.nchargeTypeId == chargeTypeFree -> {
                            startActivity<ActJsBridgeWebView>("url" to "file:///android_asset/SpExamDesp.html", "title" to "考试说明", "type" to 9, "id" to item.spaperNo)
                        }
                        else -> {
                            ToastUtils2.showLong("课程为收费课程，请先购买")
                        }
                    }
                }
            }
        }

        //购买课程
        llAloneBuy.clickWithTrigger {
            AnalyticsUtils.onEvent(10062, AnalyticsUtils.createParams())
            // With no detail loaded, the tap does nothing. Otherwise a logged-in user triggers
            // loadBuyStatus for this course number.
            if (courseDetail != null) {
                if (!UserInfoUtils.isLogin()) {
                    showLoginPage()
                    return@clickWithTrigger
                }
                presenter?.loadBuyStatus(courseDetail!!.scourseNo)
            }
        }

        // The VIP buy button starts hidden. showCourseDetail and the tab handlers turn it on only
        // for a non-VIP user on a member-free course.
        llBuyVip.visibility = View.GONE

        //点击集数
        anthologyAdapter.setOnItemChildClickListener { parent: ViewGroup?, view: View?, position: Int ->
            val list = anthologyAdapter.data
            if (!CollectionUtil.isCollectionEmpty(list)) {
                Log.e("TAG", "initListener:点击剧 ")
                // Login is skipped only for free courses. When courseDetail is still null, the
                // comparison is true, so login is required.
                if (courseDetail?.nchargeTypeId!= chargeTypeFree) {
                    if (!UserInfoUtils.isLogin()) {
                        showLoginPage()
                        return@setOnItemChildClickListener
                    }
                }
                val isVip = SpUtils.getBoolean("user_is_sp_vip")
                // selectedAnthology is assigned before the null check so the cover methods show
                // this item's title. The courseDetail!! uses further down assume the detail has
                // already loaded.
                val item = anthologyAdapter.data[position] as AnthologyBean?
                selectedAnthology = item
                if (item == null) {
                    return@setOnItemChildClickListener
                }
                //重置所有选择
                for (param in anthologyAdapter.data) {
                    param.isSelect = 0
                }
                Log.e("TAG", "initListener: "+item.sfileUrl )
                item.isSelect = 1
                anthologyAdapter.notifyDataSetChangedWrapper()
                // Access for video items: bought and free courses play. VIP-open and paid courses
                // play for a VIP on a member-free course, and also play episode 0 as a preview;
                // other episodes show a VIP or buy cover. Single-purchase courses get no free
                // episode. A charge type outside 1 to 4 leaves the player untouched.
                if (item.nmediaFormatId == 1) {     //视频
                    isVideoMedia = true
                    if (courseDetail!!.isBuy == 1) {//已购买
                        playMedia(item.sfileUrl, item.smediaName)
                    } else {
                        when {
                            courseDetail!!.nchargeTypeId == chargeTypeFree -> {//免费
                                playMedia(item.sfileUrl, item.smediaName)
                            }
                            courseDetail!!.nchargeTypeId == chargeTypeVip -> {//Vip开放
                                //普通会员免费并且是vip
                                if (courseDetail!!.nvipIsFree==1 && isVip) {
                                    playMedia(item.sfileUrl, item.smediaName)
                                } else if (position == 0) {//第一集
                                    playMedia(item.sfileUrl, item.smediaName)
                                } else {
                                 
                                    if (courseDetail!!.nvipIsFree==1 && !isVip) {
                                        showVipBuyCover()
                                    } else { //普通收费
                                        showBuyCover()
                                    }
                                }
                            }
                            courseDetail!!.nchargeTypeId == chargeTypeBuy -> {//付费课程
                                if (courseDetail!!.nvipIsFree==1 && isVip) {
                                    playMedia(item.sfileUrl, item.smediaName)
                                } else if (position == 0) {//第一集
                                    playMedia(item.sfileUrl, item.smediaName)
                                } else {
                                    
                                    if (courseDetail!!.nvipIsFree==1 && !isVip) {
                                        showVipBuyCover()
                                    } else { //普通收费
                                        showBuyCover()
                                    }
                                }
                            }
                            // Unlike the two branches above, there is no position == 0 preview
                            // here, so even the first episode shows a cover unless the user
                            // qualifies as VIP.
                            courseDetail!!.nchargeTypeId == chargeTypeSingle -> {//单独购买
                                if (courseDetail!!.nvipIsFree==1 && isVip) {
                                    playMedia(item.sfileUrl, item.smediaName)
                                } else {
                                   if (courseDetail!!.nvipIsFree==1 && !isVip) {
                                        //会员免费但不是vip
                                        showVipBuyCover()
                                    } else {
                                        showBuyCover()
                                    }
                                }
                            }
                        }
                    }
                } else {     //非视频
                    isVideoMedia = false
                    // Document items follow the same rules but open the file viewer instead of
                    // playing. Their paid fallback is showSingleBuyCover rather than showBuyCover.
                    if (courseDetail!!.isBuy == 1) {//已购买
                        openDocument(item.sfileUrl, item.smediaName)
                    } else {
                        when (courseDetail!!.nchargeTypeId) {
                            chargeTypeFree -> {//免费
                                openDocument(item.sfileUrl, item.smediaName)
                            }
                            chargeTypeVip -> {//Vip开放
                                if (courseDetail!!.nvipIsFree == 1 && isVip) {//普通会员开放并且是vip
                                    openDocument(item.sfileUrl, item.smediaName)
                                } else {
                                    if (position == 0) {//第一集
                                        openDocument(item.sfileUrl, item.smediaName)
                                    } else {
                                       if (courseDetail!!.nvipIsFree == 1 && !isVip) {
                                            showVipBuyCover()
                                        } else { //普通收费
                                            showSingleBuyCover()
                                        }
                                    }
                                }
                            }
                            // Paid and single-purchase documents share one rule: only a VIP on a
                            // member-free course may open them, and no first-item preview applies.
                            chargeTypeSingle, chargeTypeBuy -> {//单独收费 单独购买
                               if (courseDetail!!.nvipIsFree == 1 && isVip) {//普通会员开放并且是vip
                                    openDocument(item.sfileUrl, item.smediaName)
                                } else {
                                   if (courseDetail!!.nvipIsFree == 1 && !isVip) {
                                        showVipBuyCover()
                                    } else { //普通收费
                                        showSingleBuyCover()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Hands the returned payId to the common payment screen, with 22 as the "from" marker.
     */
    override fun showBuyResult(result: BuyCourseBean) {
        val bundle = Bundle()
        bundle.putInt("pay_id", result.payId)
        bundle.putInt("from", 22)
        launchActivity(ActCommonPay::class.java, bundle)
    }

    /**
     * The position indexes the current comment list. Only the like flag of that row is changed,
     * and only that row is redrawn.
     */
    override fun showZanResult(position: Int, isZan: Int) {
        val data = commentAdapter.data
        if (!CollectionUtil.isCollectionEmpty(data)) {
            val item = data[position] as CommentBean
            item.isLike = isZan
            commentAdapter.notifyItemChangedWrapper(position)
        }
    }

    override fun showComment(result: CommentBean) {
        //评论成功
        if (null != courseDetail) {
            // Shows one more than the count loaded with the detail. For example, remarkCount 4
            // becomes 5. The new comment is then inserted at the top of the list.
            val count = courseDetail!!.remarkCount + 1
            tvCommentCount.text = count.toString()
        }
        commentAdapter.addFirstItem(result)
        etComment.setText("")
    }

    /**显示课程详情*/
    override fun showCourseDetail(result: CourseDetailRespBean) {
        // The VIP flag is read once here and reused by all the branches below.
        val isVip = SpUtils.getBoolean("user_is_sp_vip")
        courseDetail = result
        anthologyAdapter.setCourse(result)
        //0 表示未购买  1 表示已购买
        if (result.isBuy == 1) {//已经购买过
            idClBgBuy.visibility = View.GONE
        } else {//未购买
            //没有价格也不显示购买
            if (MoneyFormat.isNotPositive(result.scoursePrice)){
                idClBgBuy.visibility = View.GONE
            }else{
                when {
                    result.nvipIsFree==1 && isVip -> idClBgBuy.visibility = View.GONE
                    result.nvipIsFree ==1 && !isVip -> {
                        idClBgBuy.visibility = View.VISIBLE
                        viewLineBuy.visibility = View.VISIBLE
                        llBuyVip.visibility = View.VISIBLE
                        tvAloneBuy.text = "单独购买"
                    }
                    else -> {
                        idClBgBuy.visibility = View.VISIBLE
                        viewLineBuy.visibility = View.GONE
                        llBuyVip.visibility = View.GONE
                        tvAloneBuy.text = "立即购买"
                    }
                }
                tvPrice.text = MoneyFormat.format(result.scoursePrice)
            }
        }

        // Prepares the player for the first media item as soon as the detail loads, and makes that
        // item the selected one.
        if (!CollectionUtil.isCollectionEmpty(result.courseMediaList)) {
            val firstFile=result.courseMediaList[0] as AnthologyBean
            selectedAnthology = firstFile
            if (firstFile.nmediaFormatId == 1) {     //视频
                isVideoMedia = true
                if (result.isBuy == 1) {//已购买
                    playMedia(firstFile.sfileUrl, firstFile.smediaName)
                } else {
                    when (result.nchargeTypeId) {
                        chargeTypeFree -> {//免费
                            // A free course that is not bought starts through playTrialMp4. This
                            // path, unlike playMedia, plays without a login check.
                            playTrialMp4(firstFile.sfileUrl, firstFile.smediaName)
                        }
                        // VIP-open and paid courses start the first episode as a preview. The
                        // episode list later restricts the other episodes.
                        chargeTypeVip, chargeTypeBuy -> {//Vip开放 标准收费
                            playMedia(firstFile.sfileUrl, firstFile.smediaName)
                        }
                        // courseDetail was assigned from result above, so the !! here refers to
                        // the same object.
                        chargeTypeSingle -> {//单独购买
                          if (courseDetail!!.nvipIsFree==1 && isVip) {
                                playMedia(firstFile.sfileUrl, firstFile.smediaName)
                            } else {
                                if (courseDetail!!.nvipIsFree==1 && !isVip) {
                                    showVipBuyCover()
                                } else {
                                    showBuyCover()
                                }
                            }
                        }
                    }
                }
            } else {     //非视频
                // A document cannot play inline, so the player shows a file cover instead. Tapping
                // it opens the viewer through onCoverClick.
                isVideoMedia = false
                if (result.isBuy == 1) {//已购买
                    showPlayCover()
                } else {
                    when (result.nchargeTypeId) {
                        chargeTypeFree, chargeTypeVip -> {//免费 Vip开放
                            showPlayCover()
                        }
                        chargeTypeSingle, chargeTypeBuy -> {//单独购买
                                if (courseDetail!!.nvipIsFree==1 &&isVip){
                                    showPlayCover()
                                }else{
                                    if (courseDetail!!.nvipIsFree==1&& !isVip) {
                                        showVipBuyCover()
                                    } else {
                                        showSingleBuyCover()
                                    }
                                }
                        }
                    }
                }
            }
        }

        tvCourseName.text = result.scourseName
        if (!StringUtils.isBlankOrNull(result.scourseType)) {
            val classHour = StringBuilder()
            // Builds the lesson-count line. For example, mediaCount 12 with a non-blank course
            // type produces "共12讲    |   " followed by the type. Without a type, it produces
            // "共12讲".
            classHour.append("共").append(result.mediaCount).append("讲    |   ").append(result.scourseType)
            tvClassHour.text = classHour.toString()
        } else {
            val classHour = StringBuilder()
            classHour.append("共").append(result.mediaCount).append("讲")
            tvClassHour.text = classHour.toString()
        }

        if (!CollectionUtil.isCollectionEmpty(result.courseMediaList)) {
            (result.courseMediaList[0] as AnthologyBean).isSelect = 1
            anthologyAdapter.setData(result.courseMediaList)
        }
        // The exam section header and list appear only when the course has exams.
        if (!CollectionUtil.isCollectionEmpty(result.courseExamList)) {
            rvExam.visibility = View.VISIBLE
            idTvExam.visibility = View.VISIBLE
            examAdapter.setData(result.courseExamList)
        } else {
            rvExam.visibility = View.GONE
            idTvExam.visibility = View.GONE
        }
        if (!CollectionUtil.isCollectionEmpty(result.courseRemarkList)) {
            commentAdapter.setData(result.courseRemarkList)
        }
        // JSONObject.quote wraps the description in double quotes and escapes it as a JSON string.
        // Raw U+2028 and U+2029 are then replaced with escapes, because JavaScript parsers have
        // treated those characters as line breaks inside string literals.
        val contentLiteral = JSONObject.quote(result.scourseDetails)
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029")
        // Passes the escaped literal to the page's setContentStr function. The result callback is
        // not needed, so it is null.
        webView.evaluateJavascript("setContentStr($contentLiteral)", null)
        // A count of 0 or less hides the badge instead of showing "0".
        if (result.remarkCount > 0) {
            tvCommentCount.visibility = View.VISIBLE
            tvCommentCount.text = result.remarkCount.toString()
        } else {
            tvCommentCount.visibility = View.GONE
        }
        // Any isLike value other than 0 is shown as liked.
        if (result.isLike == 0){
            idIvZan.setImageResource(R.mipmap.icon_black_zan)
        } else{
            idIvZan.setImageResource(R.mipmap.icon_red_zan)
        }
    }

    /**
     * Keeps courseDetail.isLike in step with the icon, so the next tap on the course like button
     * sends the opposite value.
     */
    override fun showZanStatus(isZan: Int) {
        if (isZan == 0){
            courseDetail?.isLike = 0
            idIvZan.setImageResource(R.mipmap.icon_black_zan)
        } else{
            courseDetail?.isLike = 1
            idIvZan.setImageResource(R.mipmap.icon_red_zan)
        }
    }

    override fun initStatusBar() {
        StatusBarUtils.setColor(this, resources.getColor(R.color.tab_red))
    }

    /**
     * The message and the throwable are handled independently. A toast is shown when there is a
     * message, and the error is reported when there is a throwable.
     */
    override fun loadDataError(msg: String?, e: Throwable?) {
        if (null != msg) {
            MyToastUtils.toastLong(msg)
        }
        if (null != e) {
            AnalyticsUtils.reportError(this, e)
        }
    }

    override fun showLoading() = showWaitLoadingDialog()

    override fun hideLoading() = hintWaitLoadingDialog()

    override fun onEvent(event: MyEvent?) {
        if (event != null) {
            // Events of type 101 or 122 repeat the buyCourse request for this course. Other event
            // types are ignored.
            if (event.type == 101 || event.type == 122) {
                presenter?.buyCourse(courseId!!)
            }
        }
    }

    /**
     * The configuration change, resume and window focus callbacks all reapply
     * updatePlayerViewMode, so the player size and fullscreen flags follow the current
     * orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updatePlayerViewMode()
    }

    override fun onResume() {
        super.onResume()
        updatePlayerViewMode()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        updatePlayerViewMode()
    }

    override fun onStop() {
        super.onStop()
        if (videoView != null) {
            // Pauses playback whenever the activity leaves the screen.
            videoView.pause()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // When the player reports that it did not handle the key, the activity returns false and
        // skips its own key handling.
        if (videoView != null && !videoView.onKeyDown(keyCode, event)) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (videoView != null) {
            videoView.onDestroy()
        }
        // CookieManager is process-wide, so removing session and all cookies here also affects
        // other WebViews in the app. The view is detached from its parent before destroy.
        webView?.let {
            it.clearCache(true)
            it.clearFormData()
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeSessionCookies(null)
            cookieManager.removeAllCookies(null)
            cookieManager.flush()
            (it.parent as ViewGroup).removeView(it)
            it.removeAllViews()
            it.destroy()
        }
    }

    /**跳转登录*/
    private fun showLoginPage() {
        // Every login-required path in this screen goes through here.
        OneKeyLoginHelper.getInstance().setActivity(this).startAuthCheck()
    }

    /**设置窗口亮度 0-255*/
    private fun setWindowBrightness(brightness: Int) {
        val window = window
        val layoutParams = window.attributes
        // Maps the 0 to 255 input to the window's 0 to 1 scale. For example, 128 gives about
        // 0.502.
        layoutParams.screenBrightness = brightness / 255.0f
        window.attributes = layoutParams
    }

    /**根据横竖屏调整播放器及底部栏*/
    private fun updatePlayerViewMode() {
        // Documents have no inline player, so the screen is held in portrait and the layout is
        // left as it is.
        if (!isVideoMedia) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return
        }
        val isVip = SpUtils.getBoolean("user_is_sp_vip")
        if (videoView != null) {
            val orientation = resources.configuration.orientation
            // In portrait, the current tab's bottom bar is restored using the same buy bar rules
            // as the tab handler, the fullscreen flag is cleared, and the player returns to a 16:9
            // box.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                when (currentTab) {
                    tabComment -> idClBgComment.visibility = View.VISIBLE
                    tabBriefIntroduction -> {
                        if (courseDetail != null) {
                            if (courseDetail!!.isBuy == 1) {//已购买
                                idClBgBuy.visibility = View.GONE
                            } else if (MoneyFormat.isNotPositive(courseDetail!!.scoursePrice)) {//没有价格
                                idClBgBuy.visibility = View.GONE
                            } else {
                                when {
                                    courseDetail!!.nvipIsFree == 1 && isVip -> idClBgBuy.visibility = View.GONE
                                    courseDetail!!.nvipIsFree == 1 && !isVip -> {
                                        idClBgBuy.visibility = View.VISIBLE
                                        viewLineBuy.visibility = View.VISIBLE
                                        llBuyVip.visibility = View.VISIBLE
                                        tvAloneBuy.text = "单独购买"
                                    }
                                    else -> {
                                        idClBgBuy.visibility = View.VISIBLE
                                        viewLineBuy.visibility = View.GONE
                                        llBuyVip.visibility = View.GONE
                                        tvAloneBuy.text = "立即购买"
                                    }
                                }
                            }
                        } else {
                            idClBgBuy.visibility = View.VISIBLE
                        }
                    }
                }
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                videoView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                val params = videoView.layoutParams as ConstraintLayout.LayoutParams
                // The height is 9/16 of the screen width, truncated. For example, a width of 1080
                // gives 607.5, which becomes 607.
                params.height = (ScreenUtils.getWidth(this) * 9.0f / 16).toInt()
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape, both bottom bars are hidden so the video can use the whole screen.
                when (currentTab) {
                    tabComment -> idClBgComment.visibility = View.GONE
                    tabBriefIntroduction -> idClBgBuy.visibility = View.GONE
                }
                // Devices matched by isBlacklistedDevice keep their window flags and system UI.
                // Only the player size changes for them.
                if (!isBlacklistedDevice) {
                    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    videoView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                }
                // The layout params object is changed in place and not reassigned.
                val params = videoView.layoutParams as ConstraintLayout.LayoutParams
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    /**初始化播放器*/
    private fun initPlayer() {
        videoView.keepScreenOn = true
        // The cache directory is placed on the primary external storage root.
        val cachePath = Environment.getExternalStorageDirectory().absolutePath + "/supai_cache"
        // This sets a shared static parameter to "localSource" before playback, which matches
        // playVideo loading URLs through setLocalSource.
        PlayParameter.PLAY_PARAM_TYPE = "localSource"
        videoView.setPlayingCache(false, cachePath, 3600, 300L)
        videoView.disableNativeLog()
        // Progress reports go to onPlayProgress, and cover and buy taps go to onCoverClick and
        // onBuyClick. This is how the player hands control back to this screen.
        videoView.setCurrentPositionListener { position -> onPlayProgress(position) }
        videoView.setBuyCoverGone()
        videoView.enableNativeLog()
        videoView.setCoverViewClickListener { onCoverClick() }
        videoView.setBuyClickListener { onBuyClick() }
    }

    /**播放*/
    private fun playVideo(playUrl: String?, title: String?) {
        // Stops whatever is currently playing before the new title and source are set, so choosing
        // another episode replaces the old stream.
        videoView.onStop()
        videoView.setTitleStr(title)
        videoView.setLocalSource(playUrl)
    }

    /**
     * Holds the item most recently chosen, either the first media item in showCourseDetail or the
     * tapped episode. The cover methods, onCoverClick and onPlayProgress read it.
     */
    var selectedAnthology: AnthologyBean? = null

    /**
     * The covers are cleared in every case, but playback starts only when the user is logged in.
     */
    private fun playMedia(playUrl: String, title: String) {
        videoView.setCoverBtnGone()
        videoView.setBuyCoverGone()
        videoView.setCoverViewBackgroundColor(R.color.black)
        if (UserInfoUtils.isLogin()) {
            playVideo(playUrl, title)
        }
    }

    /**试看*/
    private fun playTrialMp4(playUrl: String, title: String) {
        // Unlike playMedia, this also resets the cover to its normal state and plays without
        // checking login.
        Log.e("TAG", "chargeFreeMp4Play: $playUrl")
        videoView.setCoverBtnGone()
        videoView.setBuyCoverGone()
        videoView.setCoverNormal()
        videoView.setCoverViewBackgroundColor(R.color.black)
        playVideo(playUrl, title)
    }

    /**展示非视频封面*/
    private fun showPlayCover() {
        // Shows the selected item's title with the document play button on the cover, and locks
        // portrait because nothing plays inline.
        videoView.setTitleStr(selectedAnthology?.smediaName)
        videoView.setBuyCoverGone()
        videoView.setCoverVisible()
        videoView.setCoverBtnResource(R.mipmap.icon_file_play_defalut)
        videoView.setCoverViewBackgroundColor(R.color.black)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**展示购买封面*/
    private fun showBuyCover() {
        Log.e("TAG", "chargeMp4: 收费")
        // The generic paid-course cover offers the buy-now action. Its button is handled by
        // onBuyClick.
        videoView.setBuyCoverVisible("立即购买", "抱歉,该课程需购买后才能继续学习")
        videoView.setCoverBtnGone()
        videoView.setCoverVisible()
        videoView.setTitleStr(selectedAnthology?.smediaName)
        videoView.setCoverViewBackgroundColor(R.color.black)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**展示单独购买封面*/
    private fun showSingleBuyCover() {
        // Shows the same texts as showBuyCover, but calls the cover methods in a different order.
        videoView.setCoverBtnGone()
        videoView.setBuyCoverVisible("立即购买", "抱歉,该课程需购买后才能继续学习")
        videoView.setTitleStr(selectedAnthology?.smediaName)
        videoView.setCoverVisible()
        videoView.setCoverViewBackgroundColor(R.color.black)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**展示VIP购买封面*/
    private fun showVipBuyCover() {
        // The VIP variant labels the button to buy membership. onBuyClick sends a non-VIP user on
        // a member-free course to the VIP page.
        videoView.setBuyCoverVisible("购买会员", "抱歉,该课程针对会员用户开放")
        videoView.setCoverBtnGone()
        videoView.setCoverVisible()
        videoView.setTitleStr(selectedAnthology?.smediaName)
        videoView.setCoverViewBackgroundColor(R.color.black)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**开启文件详情*/
    private fun openDocument(playUrl: String, title: String) {
        // Puts the file cover on the player first, so returning from the viewer shows the document
        // state instead of an old video.
        showPlayCover()
        val bundle = Bundle()
        bundle.putString("url", playUrl)
        bundle.putString("title", title)
        bundle.putInt("from", 1)
        launchActivity(ActFileDisplay::class.java, bundle)
    }


    private fun onCoverClick() {
        // Non-free courses require login before a cover tap does anything. When courseDetail is
        // null, the course is treated as non-free.
        if (!(courseDetail?.nchargeTypeId== chargeTypeFree) && !UserInfoUtils.isLogin()) {
            showLoginPage()
            return
        }
        // For video items the tap has no further effect here. Only documents reopen in the file
        // viewer, using the stored selection.
        if (!isVideoMedia) {
            val item = selectedAnthology
            item?.let {
                val bundle = Bundle()
                bundle.putString("url", item.sfileUrl)
                bundle.putString("title", item.smediaName)
                bundle.putInt("from", 1)
                launchActivity(ActFileDisplay::class.java, bundle)
            }
        }
    }

    private fun onBuyClick() {
        if (!UserInfoUtils.isLogin()) {
            showLoginPage()
            return
        }
        val hashMap = AnalyticsUtils.createParams()
        AnalyticsUtils.onEvent(10062, hashMap)

        val isVip = SpUtils.getBoolean("user_is_sp_vip")
        courseDetail?.let {
            // A non-VIP user on a member-free course is sent to the membership web page. Everyone
            // else goes through loadBuyStatus for the course.
            if (it.nvipIsFree==1&& !isVip) {
                //会员免费但不是vip
                val tempStr = if (UserRoles.getUserType() == 1) "userId=" //个人
                else if (UserRoles.getUserType() == 2) "companyId=" //企业
                else ""
                val urlSb = StringBuilder()
                // The account id is appended after a parameter name chosen by user type: 1 uses
                // "userId=" and 2 uses "companyId=". For example, type 2 with account 42 gives
                // BUY_VIP_URL followed by "companyId=42".
                urlSb.append(ApiConfig.BUY_VIP_URL).append(tempStr).append(UserInfoUtils.getAccountId())
                val intent = Intent(this, ActJsBridgeWebView::class.java)
                intent.putExtra("url", urlSb.toString())
                intent.putExtra("FLAG", false)
                intent.putExtra("title", "速派会员中心")
                startActivity(intent)
            } else {
                presenter?.loadBuyStatus(it.scourseNo)
            }
        }
    }

    private fun onPlayProgress(position: Int) {
        val isVip = SpUtils.getBoolean("user_is_sp_vip")
        courseDetail?.apply {
            // Only unbought video items of a chargeTypeBuy course are limited here. Bought, free,
            // VIP-open and single-purchase courses, and documents, pass untouched.
            if (isBuy == 0) {//没有购买
                val bean = selectedAnthology
                // The !! assumes a selection exists whenever progress is reported, which
                // showCourseDetail or an episode tap provides.
                if (bean!!.nmediaFormatId == 1 && nchargeTypeId== chargeTypeBuy) {//收费
                    Log.e("TAG", "initAliyunPlayerView2: ")
                    // Once the reported position reaches 300, the matching purchase cover is shown
                    // over the video. For example, 299 keeps playing and 300 shows the cover. Each
                    // later report at or above 300 shows it again.
                    if (position >= 300) {

                        if (nvipIsFree==1 && !isVip){//会员免费但不是vip
                            showVipBuyCover()
                            Log.e("TAG", "initAliyunPlayerView3: ")
                        }else{
                            Log.e("TAG", "initAliyunPlayerView4: ")
                            showBuyCover()
                        }
                    }
                }
            }
        }
        Log.e("TAG", "initAliyunPlayerView12: ")
    }
}
