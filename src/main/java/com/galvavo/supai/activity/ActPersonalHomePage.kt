/*
 * Shows a user's personal home page: a header with profile, stats, a consult block and a cover
 * image, above a paged list of that user's posts. The user code from the intent drives every
 * presenter request, and the presenter answers through the View2 callbacks, which fill the header
 * and the adapter. Whether the viewer owns the page (user prefix equal to userCode) decides the
 * labels, which header taps act and which consult block shows. A consult purchase runs in steps:
 * create an order, open the pay screen, then on a payment event load the IM order and open the
 * group chat.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.adapter.PersonalHomePageAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.chat.ui.ActHuanXinChat
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.PersonalHomePageContract.View2
import com.galvavo.supai.model.CreateConsultOrderBean
import com.galvavo.supai.model.ImByPayConsultOrderBean
import com.galvavo.supai.model.ImageChooseBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.PersonalHomePageBean
import com.galvavo.supai.model.UserForumInfoBean
import com.galvavo.supai.presenter.PersonalHomePagePresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.RecyclerScrollHelper
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.view.dialog.ImageTackDialog
import com.galvavo.supai.view.dialog.SpVipWarnDialog
import com.lzy.imagepicker.bean.ImageItem

import kotlinx.android.synthetic.main.act_personal_home_page.*

import org.jetbrains.anko.startActivity

/**
 * 个人主页
 */
class ActPersonalHomePage : BaseKtActivity<View2, PersonalHomePagePresenter>(), View2 {

    /**
     * Single-image picker built in initDefaultView; initListener attaches its callbacks, so it
     * finds this null if it runs before initDefaultView.
     */
    private var photoDialog: ImageTackDialog? = null
    /**
     * Assigned in initDefaultView; any access before that assignment throws.
     */
    private lateinit var adapter: PersonalHomePageAdapter

    private var topImageView: ImageView? = null//顶部背景图
    private var headerImageView: ImageView? = null//头像
    private var resumeText: TextView? = null
    private var applyAuthText: TextView? = null
    private var userNameText: TextView? = null//用户名称
    private var workYearText: TextView? = null//用户信息
    private var fansCountText: TextView? = null//粉丝人数
    private var followCountText: TextView? = null//关注人数
    private var platformText: TextView? = null//平台认证
    private var zanText: TextView? = null//点赞
    private var zanLineView: View? = null
    private var payConsultTitleText: TextView? = null//付费咨询标题
    private var consultBgView: View? = null//咨询背景
    private var consultTitleText: TextView? = null//咨询标题
    private var consultDespText: TextView? = null//咨询描述
    private var openConsultText: TextView? = null//开通/咨询
    private var mineFollowText: TextView? = null//我关注的
    private var followMeText: TextView? = null//关注我的
    /**
     * Latest forum info, null until the first onForumInfoLoaded; the consult and cover taps read
     * it and do nothing or warn while it is null.
     */
    private var userForumInfo: UserForumInfoBean? = null

    /**
     * Set when a consult order is created; from then on each type 13 event loads the order for the
     * stored payId.
     */
    private var hasPendingPay = false
    private var payId = 0

    /**
     * 标题栏渐变完成的滚动距离
     */
    private val titleThreshold = (PboApplication.SCREEN_WIDTH * 300) / 750
    /**
     * Page last requested. Refresh and the type 123 event reset it to 1, load-more increments it
     * before requesting, and onHomePageLoaded compares it with 1 to choose between replacing and
     * appending the rows.
     */
    private var pageNum = 1
    private var userCode: String = ""


    override fun getContentLayoutId(): Int {
        return R.layout.act_personal_home_page
    }

    override fun getPageStatisticsName(): String? {
        return "个人主页"
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initStatusBar() {
        StatusBarHelper.setTransparentStatusBar(this)
    }

    override fun initDefaultView() {
        // A missing extra becomes "", which is blank, so the page closes at once.
        userCode = intent?.getStringExtra("user_code") ?: ""
        if (StringUtils.isBlankOrNull(userCode)) {
            finish()
            return
        }
        // Pull-to-refresh resets to page 1 and reloads both the posts and the forum info.
        // Load-more loads the next page of posts.
        initRefreshLayout(refreshLayout, true, true, {
            pageNum = 1
            presenter?.loadPersonalPosts(userCode, pageNum)
            presenter?.loadForumInfo(userCode)
        }, {
            pageNum++
            presenter?.loadPersonalPosts(userCode, pageNum)
        })
        // The header is inflated without a parent, so its views are looked up on it here and kept
        // in fields for later updates.
        adapter = PersonalHomePageAdapter(recyclerView)
        initVerticalRecyclerViewCommon(recyclerView)
        val inflate = View.inflate(this, R.layout.item_personal_home_page_header, null)
        topImageView = inflate.findViewById(R.id.ivTopImageBg)
        headerImageView = inflate.findViewById(R.id.ivHeaderImage)
        resumeText = inflate.findViewById(R.id.tvPersonalResume)
        applyAuthText = inflate.findViewById(R.id.tvApplyAuth)
        userNameText = inflate.findViewById(R.id.tvUserName)
        workYearText = inflate.findViewById(R.id.tvUserInfo)
        fansCountText = inflate.findViewById(R.id.tvFollowMe)
        followCountText = inflate.findViewById(R.id.tvMineFollow)
        platformText = inflate.findViewById(R.id.tvPlatform)
        zanText = inflate.findViewById(R.id.tvZan)
        zanLineView = inflate.findViewById(R.id.idViewLineZan)
        payConsultTitleText = inflate.findViewById(R.id.idTvPayConsultTitle)
        consultBgView = inflate.findViewById(R.id.idViewConsultBg)
        consultTitleText = inflate.findViewById(R.id.tvConsultTitle)
        consultDespText = inflate.findViewById(R.id.tvConsultDesp)
        openConsultText = inflate.findViewById(R.id.tvOpenConsult)
        mineFollowText = inflate.findViewById(R.id.idTvMineFollow)
        followMeText = inflate.findViewById(R.id.idTvFollowMe)
        adapter.addHeaderView(inflate)
        // The RecyclerView gets the wrapping header/footer adapter, not the adapter itself, so the
        // header row is drawn above the posts.
        recyclerView.adapter = adapter.headerAndFooterAdapter
        initScrollListener()
        // Owner view gets first-person labels and a right arrow on the certification line; a
        // visitor gets third-person labels and no arrow.
        if (UserRoles.getUserPrefix() == userCode) {
            mineFollowText?.text = "我关注的"
            followMeText?.text = "关注我的"
            platformText?.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.mipmap.icon_platform_auth), null, ResourceUtils.getDrawable(R.mipmap.icon_arrow_black_right), null)
        } else {
            mineFollowText?.text = "他关注的"
            followMeText?.text = "关注他的"
            platformText?.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.mipmap.icon_platform_auth), null, null, null)
        }
        // Picker limited to one image; onChoose only uses the first item anyway.
        val imageChooseBean = ImageChooseBean()
        imageChooseBean.imageCount = 1
        imageChooseBean.isNotTackFile = false
        photoDialog = ImageTackDialog.newInstance(imageChooseBean)
        // First load matches a pull-to-refresh: posts page 1 plus forum info.
        presenter?.loadPersonalPosts(userCode, pageNum)
        presenter?.loadForumInfo(userCode)
    }

    private fun initScrollListener() {
        // The status bar is made transparent in initStatusBar, so the title bar is padded down by
        // its height to keep its content below it.
        rlTitle.setPadding(0, PboApplication.STATUSBAR_HEIGHT, 0, 0)
        val recyclerScrollHelper = RecyclerScrollHelper(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val titleLayout = rlTitle ?: return
                val scrollHeight = recyclerScrollHelper.getScrollDistance()
                // Example: with SCREEN_WIDTH 1080, titleThreshold is 1080*300/750 = 432 (integer
                // division); a scroll of 216 gives progress 0.5 and alpha 127.
                val scrollProgress = 1.0f * scrollHeight / titleThreshold
                // Under 2 px of scroll the bar and title are fully transparent.
                if (scrollHeight < 2) { // 完全透明
                    titleLayout.setBackgroundColor(0)
                    tvPageTitle.setTextColor(0)
                } else if (scrollHeight < titleThreshold) { // 这里绘制颜色
                    // 从0到255渐变
                    val value = (255 * scrollProgress).toInt()
                    // Alpha is clamped to 255 although this branch only runs below the threshold,
                    // where it stays under 255.
                    titleLayout.setBackgroundColor(Color.argb(Math.min(value, 255), 255, 255, 255))
                    tvPageTitle.setTextColor(Color.argb(Math.min(value, 255), 51, 51, 51))
                } else { // 已经到了实色了
                    // At or past the threshold the bar is solid white with dark title text.
                    titleLayout.setBackgroundResource(R.color.color_ffffff)
                    tvPageTitle.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                }
            }
        })
    }

    override fun initListener() {
        ivBack.clickWithTrigger {
            finish()
        }
        applyAuthText?.clickWithTrigger {
            // Role level 2 (the enterprise branch in the other handlers) gets a toast instead of
            // the application screen.
            if (UserRoles.getRoleLevel() == 2) {
                ToastUtils2.showLong("企业无需认证")
                return@clickWithTrigger
            }
            startActivity<ActApplyAuth>()
        }
        headerImageView?.clickWithTrigger {
            // Only the owner may edit; role level 2 opens ActMineBaseInfo, others ActUserBaseInfo
            // with from=3.
            if (UserRoles.getUserPrefix() != userCode) {//编辑自己的头像信息
                return@clickWithTrigger
            }
            if (UserRoles.getRoleLevel() == 2) {
                startActivity<ActMineBaseInfo>()
            } else {
                startActivity<ActUserBaseInfo>("from" to 3)
            }
        }
        // Routes by the viewer's role, not by userCode: level 2 opens the station view for the
        // viewer's own id, status two or three opens the engineer resume, others open base info
        // with from=2.
        resumeText?.clickWithTrigger {
            if (UserRoles.getRoleLevel() == 2) {
                //企业
                startActivity<ActStationView>("id" to UserInfoUtils.getUserId())
            } else if (UserRoles.isStatusTwoOrThree()) {
                startActivity<ActEngineerResume>()
            } else {
                startActivity<ActUserBaseInfo>("from" to 2)
            }
        }
        // Same routing as the resume tap.
        platformText?.clickWithTrigger {
            if (UserRoles.getRoleLevel() == 2) {
                //企业
                startActivity<ActStationView>("id" to UserInfoUtils.getUserId())
            } else if (UserRoles.isStatusTwoOrThree()) {
                startActivity<ActEngineerResume>()
            } else {
                startActivity<ActUserBaseInfo>("from" to 2)
            }
        }
        openConsultText?.clickWithTrigger {
            // Taps are ignored until the forum info has loaded.
            if (userForumInfo == null) {
                return@clickWithTrigger
            }
            // When consult is open, only a visitor gets a reaction: a consult order is created.
            // The owner's tap does nothing.
            if (userForumInfo!!.isIsOpenExpertConsult) {//已开通
                if (UserRoles.getUserPrefix() != userCode) {
                    presenter?.createConsultOrder(userCode)
                }
            } else {
                // When consult is not open, only the owner proceeds: an expert goes to the
                // agreement screen with their consult remark, a non-expert gets a dialog offering
                // certification.
                if (UserRoles.getUserPrefix() != userCode) {
                    return@clickWithTrigger
                }
                if (userForumInfo!!.isIsExpert) {
                    startActivity<ActPayConsultAgreement>("desp" to userForumInfo?.consultRemark)
                } else {
                    CommonDialog.newInstance("您还不是大咖，是否认证大咖？")
                        .setShowTitleWarn(false)
                        .addLeftButton("取消", null)
                        .addRightButton("认证") {
                            startActivity<ActApplyAuth>()
                        }
                        .show(supportFragmentManager)
                }
            }
        }
        photoDialog?.setOnPhotoChooseListener(object : ImageTackDialog.OnPhotoChooseListener {
            override fun onCancel() {
                photoDialog?.dismiss()
            }

            override fun onChoose(imagePaths: java.util.ArrayList<ImageItem>?) {
                // Empty or null selection uploads nothing; the dialog is dismissed in every case.
                if (!CollectionUtil.isCollectionEmpty(imagePaths)) {
                    val imageItem = imagePaths!![0]
                    // Starts the cover chain: upload result arrives in onUploadResult, goes to
                    // updateCover, and the returned URL is shown by onAvatarUrlLoaded.
                    presenter?.uploadAvatar(imageItem.path)
                }
                photoDialog?.dismiss()
            }

            override fun onError() {
                photoDialog?.dismiss()
            }
        })
        // Row taps open the post detail unless the post is flagged deleted, in which case a toast
        // is shown.
        adapter.setOnRVItemClickListener { _, _, position ->
            if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
                val item = adapter.data[position]
                if (!item.isDelete) {
                    startActivity<ActForumDetail>("id" to item.postId)
                } else {
                    ToastUtils2.showLong("帖子已删除")
                }
            }

        }
        topImageView?.clickWithTrigger {
            if (UserRoles.getUserPrefix() != userCode) {//编辑自己的背景图
                return@clickWithTrigger
            }
            // Missing info counts as non-member, so the owner sees the membership prompt instead
            // of the picker.
            if (userForumInfo == null || !userForumInfo!!.isIsBpoMember) {
                SpVipWarnDialog.newInstance()
                    .setTitleNameStr("会员自定义空间特权")
                    .setTitleNameDespStr("自定义空间")
                    .setClickConfirmListener {
                        startActivity<ActSpVipCenter>()
                    }
                    .show(supportFragmentManager)
                return@clickWithTrigger
            }
            photoDialog?.show(supportFragmentManager)
        }
    }

    /**
     * Stops both refresh indicators, toasts the message if any and reports the throwable if any.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        finishRefresh()
        if (msg != null) {
            MyToastUtils.toastLong(msg)
        }
        if (throwable != null) {
            AnalyticsUtils.reportException(this, throwable)
        }
    }

    /**
     * Ends both states because callers do not track whether a refresh or a load-more was running.
     */
    private fun finishRefresh() {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initPresenter(): PersonalHomePagePresenter? {
        return PersonalHomePagePresenter()
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        finishRefresh()
        hintWaitLoadingDialog()
    }

    /**
     * Type 123 reloads like a pull-to-refresh; type 13 is acted on only after this page has
     * created a consult order.
     */
    override fun onEvent(msgEvent: MyEvent?) {
        if (msgEvent != null) {
            if (msgEvent.type == 123) {
                pageNum = 1
                presenter?.loadPersonalPosts(userCode, pageNum)
                presenter?.loadForumInfo(userCode)
            } else if (msgEvent.type == 13) {//IM支付结果
                if (hasPendingPay) {
                    presenter?.loadPayConsultOrder(payId)
                }
            }
        }
    }

    /**
     * The uploaded result is passed on as the new cover, not as the head image.
     */
    override fun onUploadResult(result: String) {
        presenter?.updateCover(result)
    }

    /**
     * Loads into the top background image, completing the cover chain started in the picker's
     * onChoose.
     */
    override fun onAvatarUrlLoaded(avatarUrl: String) {
        topImageView?.let { ImageLoader2.loadImage(avatarUrl, it) }
    }

    /**
     * Page 1 replaces the list, so a refresh drops old rows; later pages append.
     */
    override fun onHomePageLoaded(result: List<PersonalHomePageBean>) {
        finishRefresh()
        if (pageNum == 1) {
            adapter.setData(result)
        } else {
            adapter.addMoreData(result)
        }
    }

    /**
     * payId and the flag are stored before the pay screen opens so the type 13 event on return can
     * fetch this order; the bundle goes under "data" with pay_id and from=25.
     */
    override fun onConsultOrderCreated(result: CreateConsultOrderBean) {
        payId = result.payId
        hasPendingPay = true
        val intent = Intent(this, ActCommonPay::class.java)
        val orderBundleBean = Bundle()
        orderBundleBean.putInt("pay_id", result.payId)
        orderBundleBean.putInt("from", 25)
        intent.putExtra("data", orderBundleBean)
        startActivity(intent)
    }

    /**
     * Pending requests are cancelled before opening the group chat keyed by the order's easemob
     * group id.
     */
    override fun onImOrderLoaded(result: ImByPayConsultOrderBean) {
        presenter?.cancelRequests()
        startActivity<ActHuanXinChat>("userId" to result.easemobGroupId, "chatType" to 2, "chatTypeSp" to 1)
    }

    /**
     * Four cases: open and visitor shows the paid block with amount plus 咨询 and the remark; open
     * and owner hides it; not open and owner shows the 开通 prompt; not open and visitor hides it.
     */
    override fun onForumInfoLoaded(result: UserForumInfoBean) {
        finishRefresh()
        userForumInfo = result
        if (result.isIsOpenExpertConsult) {//已开通
            if (UserRoles.getUserPrefix() != userCode) {
                showConsultViews()
                openConsultText?.text = result.consultAmount.toString() + "咨询"
                consultDespText?.text = result.consultRemark
            } else {
                hideConsultViews()
            }
        } else {//未开通
            if (UserRoles.getUserPrefix() == userCode) {
                showOpenConsultViews()
            } else {
                hideConsultViews()
            }
        }
        // A blank background URL leaves a grey placeholder; otherwise the grey is cleared before
        // the image loads.
        if (!StringUtils.isBlankOrNull(result.bgImgUrl)) {
            topImageView?.setBackgroundColor(ResourceUtils.getColor(android.R.color.transparent))
            topImageView?.let { ImageLoader2.loadImage(result.bgImgUrl, it) }
        } else {
            topImageView?.setBackgroundColor(ResourceUtils.getColor(R.color.color_c6c6c6))
        }
        headerImageView?.let { ImageLoader2.loadAvatar(result.headerImgUrl, it) }
        // Resume and certification entries are shown only to the owner.
        if (UserRoles.getUserPrefix() != userCode) {
            resumeText?.visibility = View.GONE
            applyAuthText?.visibility = View.GONE
        } else {
            resumeText?.visibility = View.VISIBLE
            applyAuthText?.visibility = View.VISIBLE
        }
        userNameText?.text = result.userName
        // Example: workYearCount 5 gives 工作经历5年 | 现居 followed by the city.
        workYearText?.text = "工作经历" + result.workYearCount + "年 | 现居" + result.userCity
        fansCountText?.text = result.fansCount.toString()
        followCountText?.text = result.focusUserCount.toString()
        platformText?.text = "平台认证：${result.countryAuthCount}国家认证 · ${result.originalAuthCount}原厂认证 · ${result.basicsAuthCount}实操认证"
        zanText?.visibility = View.GONE
        zanText?.text = "获得 ${result.thumbUpCount}点赞 · ${result.collecCount}收藏"
    }

    /**
     * Hides every view of the consult block, including the divider line above it.
     */
    private fun hideConsultViews() {
        zanLineView?.visibility = View.GONE
        payConsultTitleText?.visibility = View.GONE
        consultBgView?.visibility = View.GONE
        consultTitleText?.visibility = View.GONE
        consultDespText?.visibility = View.GONE
        openConsultText?.visibility = View.GONE
    }

    /**
     * Owner prompt: background image, fixed title and white description, with a white 开通 button in
     * red text; the paid-consult title stays hidden.
     */
    private fun showOpenConsultViews() {
        zanLineView?.visibility = View.VISIBLE
        payConsultTitleText?.visibility = View.GONE
        consultBgView?.visibility = View.VISIBLE
        consultTitleText?.visibility = View.VISIBLE
        consultDespText?.visibility = View.VISIBLE
        openConsultText?.visibility = View.VISIBLE
        consultBgView?.setBackgroundResource(R.mipmap.icon_consult_bg)
        consultTitleText?.text = "提供咨询服务"
        consultDespText?.text = "完成所有认证，赚取咨询费"
        consultDespText?.setTextColor(ResourceUtils.getColor(R.color.color_ffffff))
        openConsultText?.text = "开通"
        openConsultText?.setTextColor(ResourceUtils.getColor(R.color.color_f75959))
        openConsultText?.setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_ffffff)
    }

    /**
     * Visitor layout: shows the paid-consult title and hides consultTitleText; the button and
     * description text are set by onForumInfoLoaded.
     */
    private fun showConsultViews() {
        zanLineView?.visibility = View.VISIBLE
        payConsultTitleText?.visibility = View.VISIBLE
        consultBgView?.visibility = View.VISIBLE
        consultTitleText?.visibility = View.GONE
        consultDespText?.visibility = View.VISIBLE
        openConsultText?.visibility = View.VISIBLE

        consultDespText?.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        consultBgView?.setBackgroundResource(R.drawable.shape_round_rect_fill_f1f1f1_10)

        openConsultText?.setTextColor(ResourceUtils.getColor(R.color.color_ffffff))
        openConsultText?.setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_f75959)
    }
}
