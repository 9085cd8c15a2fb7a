/*
 * Builds a training and certification page with four parts: a header showing certification counts
 * or a login prompt, a horizontally snapping banner carousel whose video items autoplay muted, a
 * horizontal brand course list, and a non-scrolling two-column product grid. The presenter
 * delivers data through showAuthList, which fills the three adapters and, on refresh or on a first
 * visible load, schedules the centred banner to play after 1 s. One shared VideoView is moved into
 * whichever banner item is playing; playingPosition records which item holds it, and
 * pendingPosition keeps an item to restart in onResume. showAuthList and setUserVisibleHint share
 * autoPlayPending, so the first autoplay happens only once.
 */
package com.galvavo.supai.actFragment

import android.content.pm.ActivityInfo
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.activity.ActApplyAuth
import com.galvavo.supai.activity.ActCountryAuthList
import com.galvavo.supai.activity.ActCourseDetail
import com.galvavo.supai.activity.ActExamAuth
import com.galvavo.supai.activity.ActMoreTrainCourse
import com.galvavo.supai.activity.ActOriginalAuth
import com.galvavo.supai.adapter.TrainAuthBannerAdapter
import com.galvavo.supai.adapter.TrainCourseAdapter
import com.galvavo.supai.baselib.adapter.BGAViewHolderHelper
import com.galvavo.supai.baselib.widget.GridSpacingItemDecoration
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.TrainAuthContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.TrainAuthBean
import com.galvavo.supai.model.TrainAuthRespBean
import com.galvavo.supai.presenter.TrainAuthPresenter
import com.galvavo.supai.utils.AesUtils
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.OneKeyLoginHelper
import com.galvavo.supai.utils.PlayerUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.view.DKSpPrepareView
import com.galvavo.supai.view.DKSpStandardVideoController
import kotlinx.android.synthetic.main.fragment_train_auth.*
import org.jetbrains.anko.startActivity
import xyz.doikki.videocontroller.component.CompleteView
import xyz.doikki.videocontroller.component.ErrorView
import xyz.doikki.videoplayer.exo.ExoMediaPlayer
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class TrainAuthFragment : BaseFragment2<TrainAuthContract.TrainAuthView, TrainAuthPresenter>(), TrainAuthContract.TrainAuthView {

    /**
     * Horizontal list for brand courses, built in initRv; its clicks open course detail by direct
     * index.
     */
    private lateinit var brandAdapter: TrainCourseAdapter
    /**
     * Adapter for the two-column product grid; positions index its data directly, as in the brand
     * list.
     */
    private lateinit var productAdapter: TrainCourseAdapter
    /**
     * Banner adapter; banner positions are always reduced modulo its data size before indexing.
     */
    private lateinit var bannerAdapter: TrainAuthBannerAdapter

    /**
     * The single player shared by all banner items. It stays null if the activity was absent when
     * initBanner ran.
     */
    private var videoView: VideoView? = null
    private var videoController: DKSpStandardVideoController? = null
    /**
     * Size of the last non-empty banner list. It is 0 until data arrives, and setUserVisibleHint
     * checks it before autoplaying.
     */
    private var bannerCount = 0
    private var snapHelper: PagerSnapHelper? = null
    /**
     * Adapter position of the banner item that currently holds the player, or -1 when none does.
     * The value can be large, e.g. 30000 when there are 3 banners.
     */
    private var playingPosition = -1
    /**
     * Banner position to restart in onResume. It is filled when the player reports STATE_IDLE
     * while an item holds it.
     */
    private var pendingPosition = -1
    /**
     * Set until the first autoplay is scheduled, whether by showAuthList or by setUserVisibleHint.
     */
    private var autoPlayPending = true

    companion object {
        fun newInstance(): TrainAuthFragment {
            return TrainAuthFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_train_auth
    }

    override fun createPresenter(): TrainAuthPresenter {
        return TrainAuthPresenter()
    }

    /**
     * initRv and initBanner run before the first load so that showAuthList finds the adapters and
     * player ready.
     */
    override fun initViews() {

        // Pull-to-refresh first releases the player, then reloads with isRefresh = true, which
        // makes showAuthList schedule autoplay again.
        setupSmartRefresh(
            refreshLayout, true, false,
            {
                releaseVideo()
                presenter?.loadAuthList(isRefresh = true)
            }, null)

          initRv()
          initBanner()
          presenter?.loadAuthList(isRefresh = false)
    }

    /**
     * 初始化轮播图
     */
    private fun initBanner() {
        bannerAdapter = TrainAuthBannerAdapter(rvBanner)
        rvBanner.layoutManager = LinearLayoutManager(activity).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        rvBanner.adapter = bannerAdapter

        // Keeps one banner centred after each fling; the scroll listener in initData asks it for
        // the snapped view.
        snapHelper = PagerSnapHelper().apply {
            attachToRecyclerView(rvBanner)
        }

        activity?.let { act ->
            videoView = VideoView(act).apply {
                // Both callbacks react in the same way, so an idle state reported through either
                // one detaches the player.
                setOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
                    override fun onPlayerStateChanged(playerState: Int) {
                        // Detaches the player from its item, moves the item's position into
                        // pendingPosition for onResume, and marks nothing as playing.
                        if (playerState == VideoView.STATE_IDLE) {
                            PlayerUtils.removeViewFromParent(videoView)
                            pendingPosition = playingPosition
                            playingPosition = -1
                        }
                    }

                    override fun onPlayStateChanged(playState: Int) {
                        if (playState == VideoView.STATE_IDLE) {
                            PlayerUtils.removeViewFromParent(videoView)
                            pendingPosition = playingPosition
                            playingPosition = -1
                        }
                    }
                })
            }

            // The controller adds error and completion overlays, and has auto-rotation and
            // double-tap play toggling turned off.
            videoController = DKSpStandardVideoController(act).apply {
                addControlComponent(ErrorView(act))
                addControlComponent(CompleteView(act))
                setEnableOrientation(false)
                setDoubleTapTogglePlayEnabled(false)
            }
            videoView?.setVideoController(videoController)
        }
    }

    /** 初始化品牌课程 / 精选好课的 RecyclerView */
    private fun initRv() {
        brandAdapter = TrainCourseAdapter(rvBrand, R.layout.item_train_auth2)
        val lm = LinearLayoutManager(activity)
        lm.orientation = LinearLayoutManager.HORIZONTAL
        rvBrand.layoutManager = lm
        rvBrand.itemAnimator = DefaultItemAnimator()
        rvBrand.isNestedScrollingEnabled = false
        rvBrand.adapter = brandAdapter

        productAdapter = TrainCourseAdapter(rvHotProduct, R.layout.item_train_auth)
        // The grid never scrolls by itself, so all rows are laid out and scrolling is left to its
        // parent.
        val lmp = object : GridLayoutManager(context, 2) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        lmp.orientation = RecyclerView.VERTICAL
        rvHotProduct.addItemDecoration(GridSpacingItemDecoration(2, ResourceUtils.dpToPx(8f), false))
        rvHotProduct.layoutManager = lmp
        rvHotProduct.itemAnimator = DefaultItemAnimator()
        rvHotProduct.isNestedScrollingEnabled = false
        rvHotProduct.adapter = productAdapter
    }

    /**
     * Stops the player, leaves full screen, forces portrait and clears playingPosition.
     * pendingPosition is left untouched so that onResume can still restart it.
     */
    private fun releaseVideo() {
        videoView?.release()
        if (videoView?.isFullScreen == true) {
            videoView?.stopFullScreen()
        }
        val act = activity
        if (act != null && act.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            act.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        playingPosition = -1
    }

    /**
     * Called for both attach and detach of banner children. It releases the player only when this
     * child's frameLayoutAuth holds the shared VideoView at index 0, where playBannerAt puts it,
     * and the player is not full screen.
     */
    private fun onVideoViewDetached(view: View) {
        val frameLayout: FrameLayout? = view.findViewById(R.id.frameLayoutAuth)
        if (frameLayout != null) {
            val videoContainer = frameLayout.getChildAt(0)
            if (videoContainer != null && videoContainer == videoView && !videoView!!.isFullScreen) {
                releaseVideo()
            }
        }
    }

    private fun onPauseVideo() {
        releaseVideo()
    }

    /**
     * Does nothing when no item is pending.
     */
    private fun resumePendingBanner() {
        val targetPosition = pendingPosition
        if (targetPosition == -1) {
            return
        }
        playBannerAt(targetPosition)
    }

    /**
     * Maps an adapter position in the looping banner to its data by modulo; for example, with 3
     * banners, 30000 gives index 0 and 30001 gives index 1. Only items with nmediaFormatId 1 play.
     * A different item that is already playing is released first, and asking for the current
     * position again does nothing.
     */
    private fun playBannerAt(position: Int) {
        if (playingPosition == position) {
            return
        }
        if (playingPosition != -1) {
            releaseVideo()
        }
        if (CollectionUtil.isCollectionEmpty(bannerAdapter.data)) {
            return
        }
        val bean = bannerAdapter.data[position % bannerAdapter.data.size] as TrainAuthBean
        if (bean.nmediaFormatId == 1) {
            // The stored URL is decrypted before use, and banner playback always starts muted.
            videoView?.setUrl(AesUtils.decrypt(bean.sfileUrl))
            videoView?.setMute(true)
            if (rvBanner == null) {
                return
            }
            val layoutManager = rvBanner.layoutManager as LinearLayoutManager
            // Returns with playingPosition unchanged if the item view is not laid out yet, which
            // is why every caller waits 1 s before calling.
            val itemView = layoutManager.findViewByPosition(position) ?: return
            // Relies on the item view's tag being its BGAViewHolderHelper.
            val holder = itemView.tag as BGAViewHolderHelper
            val prepareView = holder.getView<DKSpPrepareView>(R.id.authPrepareView)
            videoController?.addControlComponent(prepareView, true)
            // A view can have only one parent, so the player is removed from its previous item
            // before it is added to the new one.
            PlayerUtils.removeViewFromParent(videoView)
            val frameLayout = holder.getView<FrameLayout>(R.id.frameLayoutAuth)
            frameLayout.addView(videoView, 0)
            // Registers the player with the base class's manager under the "listbanner" tag before
            // starting playback.
            createVideoViewManager().add(videoView, "listbanner")
            videoView?.start()
            playingPosition = position
        }
    }

    override fun initData() {
        // Reports an analytics event, then opens the apply screen.
        tvAuthGetMore.clickWithTrigger {
            AnalyticsUtils.reportEventWithParams(10038, AnalyticsUtils.getBaseParams())
            activity?.startActivity<ActApplyAuth>()
        }
        tvBrandMore.clickWithTrigger {
            // The "more" links share one screen; id 1 selects the brand list and id 2 selects the
            // product list.
            activity?.startActivity<ActMoreTrainCourse>("id" to 1)
        }
        tvHotProductMore.clickWithTrigger {
            activity?.startActivity<ActMoreTrainCourse>("id" to 2)
        }
        tvLogin.clickWithTrigger {
            activity?.let { OneKeyLoginHelper.getInstance().setActivity(it).startAuthCheck() }
        }
        // Each certification count and its paired label open the same screen.
        tvAuthCountry.clickWithTrigger {
            activity?.startActivity<ActCountryAuthList>()
        }
        idTvAuthSenior.clickWithTrigger {
            activity?.startActivity<ActCountryAuthList>()
        }
        tvAuthOriginal.clickWithTrigger {
            activity?.startActivity<ActOriginalAuth>()
        }
        idTvAuthLower.clickWithTrigger {
            activity?.startActivity<ActOriginalAuth>()
        }
        tvAuthBase.clickWithTrigger {
            activity?.startActivity<ActExamAuth>("from" to 3)
        }
        idTvAuthOriginal.clickWithTrigger {
            activity?.startActivity<ActExamAuth>("from" to 3)
        }
        // These lists do not loop, so the position indexes the data without modulo.
        brandAdapter.setOnRVItemClickListener { _, _, position ->
            if (!CollectionUtil.isCollectionEmpty(brandAdapter.data)) {
                val bean = brandAdapter.data[position] as TrainAuthBean
                activity?.startActivity<ActCourseDetail>("id" to bean.scourseNo)
            }
        }
        productAdapter.setOnRVItemClickListener { _, _, position ->
            if (!CollectionUtil.isCollectionEmpty(productAdapter.data)) {
                val bean = productAdapter.data[position] as TrainAuthBean
                activity?.startActivity<ActCourseDetail>("id" to bean.scourseNo)
            }
        }
        // Attach and detach go through the same check, so any recycled banner child that still
        // carries the player releases it.
        rvBanner.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                onVideoViewDetached(view)
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                onVideoViewDetached(view)
            }
        })
        // Tapping a non-video banner opens course detail; video banners open it only through the
        // viewBlockVideo child handled below.
        bannerAdapter.setOnRVItemClickListener { _, _, position ->
            if (!CollectionUtil.isCollectionEmpty(bannerAdapter.data)) {
                val bean = bannerAdapter.data[position % bannerAdapter.data.size] as TrainAuthBean
                if (bean.nmediaFormatId != 1) {
                    activity?.startActivity<ActCourseDetail>("id" to bean.scourseNo)
                }
            }
        }
        bannerAdapter.setOnItemChildClickListener { _, childView, position ->
            if (!CollectionUtil.isCollectionEmpty(bannerAdapter.data)) {
                val bean = bannerAdapter.data[position % bannerAdapter.data.size] as TrainAuthBean
                if (childView.id == R.id.viewBlockVideo) {
                    activity?.startActivity<ActCourseDetail>("id" to bean.scourseNo)
                }
            }
        }
        rvBanner.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Remembers the last settled item so that repeated idle events on the same banner do
            // not restart playback.
            private var lastSnappedPosition = -1

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val lm = recyclerView.layoutManager
                val snapView = snapHelper?.findSnapView(lm)
                if (snapView != null) {
                    // If there is no layout manager, position 0 is used.
                    val position = lm?.getPosition(snapView) ?: 0
                    // Plays only once scrolling has settled on a new item; for example, swiping
                    // from 30000 to 30001 plays data index 1.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastSnappedPosition != position) {
                        lastSnappedPosition = position
                        playBannerAt(position)
                    }
                }
            }
        })
    }

    override fun showAuthList(result: TrainAuthRespBean, isRefresh: Boolean) {
        // Stops the refresh spinner before the page is filled.
        refreshLayout.finishRefresh()
        // A logged-in user with no count data gets no header at all. A logged-out user sees the
        // login prompt, and the score group is made INVISIBLE so it still keeps its space.
        if (UserInfoUtils.isLogin()) {
            if (result.authCountVO != null) {
                clAuthNum.visibility = View.VISIBLE
                gpScore.visibility = View.VISIBLE
                tvLogin.visibility = View.GONE
                idTvAuthTitle.text = "您已获得如下认证"
                tvAuthCountry.text = result.authCountVO.countryauthnum.toString()
                tvAuthOriginal.text = result.authCountVO.original.toString()
                tvAuthBase.text = result.authCountVO.basicauthnum.toString()
            } else {
                clAuthNum.visibility = View.GONE
            }
        } else {
            clAuthNum.visibility = View.VISIBLE
            gpScore.visibility = View.INVISIBLE
            tvLogin.visibility = View.VISIBLE
            idTvAuthTitle.text = "您尚未登录"
        }
        val isBannerEmpty = CollectionUtil.isCollectionEmpty(result.courseRecommendList)
        if (!isBannerEmpty) {
            rvBanner.visibility = View.VISIBLE
            idViewBlockBanner.visibility = View.VISIBLE
            bannerCount = result.courseRecommendList.size
            bannerAdapter.data = result.courseRecommendList
            // Autoplay happens now only if the first-load flag is still set and the page is
            // visible; clearing the flag stops setUserVisibleHint from starting it again.
            val autoPlayNow = autoPlayPending && userVisibleHint
            if (autoPlayNow) autoPlayPending = false
            if (result.courseRecommendList.size > 1) {
                // Offset is half of 0.05400002 of the screen width; for example, 1080 px gives 29
                // px.
                val offset = (PboApplication.SCREEN_WIDTH * 0.05400002f / 2).toInt()
                val layoutManager = rvBanner.layoutManager as LinearLayoutManager
                // Jumping to size × 10000 lets the user swipe both ways. Because that position
                // modulo size is 0, the first banner shows; with 4 banners, position 40000 maps to
                // index 0.
                layoutManager.scrollToPositionWithOffset(result.courseRecommendList.size * 10000, offset)
                // Autoplay here on refresh, or on the first load when the page is already visible;
                // otherwise the first load is started by setUserVisibleHint.
                // The 1 s delay gives the list time to lay out the scrolled-to item before
                // findViewByPosition.
                if (isRefresh || autoPlayNow) {
                    rvBanner.postDelayed({
                        // Plays the same position the list was scrolled to above.
                        playBannerAt(bannerCount * 10000)
                    }, 1000L)
                }
            } else {
                // A single banner is not offset, so it plays at position 0.
                if (isRefresh || autoPlayNow) {
                    rvBanner.postDelayed({
                        playBannerAt(0)
                    }, 1000L)
                }
            }
        } else {
            // With no banners, both the carousel and its block view are hidden.
            rvBanner.visibility = View.GONE
            idViewBlockBanner.visibility = View.GONE
        }
        if (!CollectionUtil.isCollectionEmpty(result.courseBrandList)) {
            gpBrandCourse.visibility = View.VISIBLE
            brandAdapter.data = result.courseBrandList
        } else {
            gpBrandCourse.visibility = View.GONE
        }
        if (!CollectionUtil.isCollectionEmpty(result.courseProductList)) {
            gpHotProduct.visibility = View.VISIBLE
            productAdapter.data = result.courseProductList
        } else {
            gpHotProduct.visibility = View.GONE
        }
    }

    /**
     * Stops the spinner, shows any message, and reports the throwable only when both the activity
     * and a throwable exist.
     */
    override fun loadDataError(msg: String?, t: Throwable?) {
        refreshLayout.finishRefresh()
        msg?.let { MyToastUtils.toastLong(it) }
        val context = activity
        if (context != null && t != null) {
            AnalyticsUtils.reportException(context, t)
        }
    }

    /**
     * Pausing always releases the player, which clears playingPosition.
     */
    override fun onPause() {
        super.onPause()
        onPauseVideo()
    }

    /**
     * Restarts the item saved in pendingPosition, if there is one.
     */
    override fun onResume() {
        super.onResume()
        resumePendingBanner()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Runs once per fragment because autoPlayPending is cleared. With no banners yet, the flag
        // is kept so showAuthList can start playback once the data arrives.
        if (isVisibleToUser && autoPlayPending && bannerCount > 0) {
            // Chooses the position the same way showAuthList does. The safe call covers a hint
            // that arrives before the view exists, and the 1 s delay gives layout time to finish,
            // as in showAuthList.
            if (bannerCount > 1) {
                rvBanner?.let {
                    it.postDelayed({
                        playBannerAt(bannerCount * 10000)
                    }, 1000L)
                }
            } else {
                rvBanner?.let {
                    it.postDelayed({
                        playBannerAt(0)
                    }, 1000L)
                }
            }
            autoPlayPending = false
        }
    }
}
