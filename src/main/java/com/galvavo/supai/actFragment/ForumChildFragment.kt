/*
 * Shows one tab of forum posts for a content type taken from the arguments, loading pages through
 * the presenter and filling the list from its callbacks. A single VideoView is shared by all rows:
 * when scrolling stops, the first fully visible video frame decides which row gets the player,
 * which then plays muted and looping. Detaching that row, pausing the fragment or certain events
 * release the player. playingPosition and resumePosition track the row holding the player and the
 * row to restart on resume, with -1 meaning none, and page is reset to 1 on refresh and advanced
 * after each result.
 */
package com.galvavo.supai.actFragment

import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.activity.ActForumDetail
import com.galvavo.supai.activity.ActMineBaseInfo
import com.galvavo.supai.activity.ActPersonalHomePage
import com.galvavo.supai.adapter.ForumPostAdapter
import com.galvavo.supai.baselib.adapter.BGAViewHolderHelper
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.ForumChildContract
import com.galvavo.supai.model.ForumChildBean
import com.galvavo.supai.presenter.ForumChildPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.OneKeyLoginHelper
import com.galvavo.supai.utils.PlayerUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.view.DKSpPrepareView
import com.galvavo.supai.view.DKSpStandardVideoController
import kotlinx.android.synthetic.main.fragment_forum_child.*
import org.jetbrains.anko.startActivity
import xyz.doikki.videocontroller.component.CompleteView
import xyz.doikki.videocontroller.component.ErrorView
import xyz.doikki.videoplayer.exo.ExoMediaPlayer
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class ForumChildFragment : BaseFragment2<ForumChildContract.ForumChildView, ForumChildPresenter>(), ForumChildContract.ForumChildView {
    private var videoView: VideoView? = null
    private var videoController: DKSpStandardVideoController? = null
    /**
     * Adapter index of the row whose frame holds videoView, or -1.
     */
    private var playingPosition = -1
    /**
     * Row to restart in onResume, or -1; each full reload clears it so an old index is not
     * replayed on new data.
     */
    private var resumePosition = -1
    private lateinit var adapter: ForumPostAdapter
    /**
     * Next page to request; showForumPosts increments it after every result.
     */
    private var page = 1
    private var contentType = -1

    private fun initVideoPlayer() {
        activity?.let {
            videoView = VideoView(it).apply {
                setOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
                    override fun onPlayerStateChanged(playerState: Int) {
                        // Player state 0 gets the same detach-and-remember handling as play state
                        // 0 below.
                        if (playerState == 0) {
                            PlayerUtils.removeViewFromParent(videoView)
                            resumePosition = playingPosition
                            playingPosition = -1
                        }
                    }

                    override fun onPlayStateChanged(playState: Int) {
                        // player went idle: detach it and remember the position to resume later
                        if (playState == 0) {
                            PlayerUtils.removeViewFromParent(videoView)
                            resumePosition = playingPosition
                            playingPosition = -1
                        }
                    }
                })
            }
            // If the fragment has no activity here, videoView and videoController stay null and
            // every later ?. call on them does nothing.
            videoController = DKSpStandardVideoController(it).apply {
                addControlComponent(ErrorView(it))
            }

            videoController?.addControlComponent(CompleteView(it))
            videoController?.setEnableOrientation(false)
            videoController?.setDoubleTapTogglePlayEnabled(false)
            videoView?.setVideoController(videoController)
        }
    }

    /**
     * Returns false and starts the one-key login check when no user is logged in; callers go on
     * only on true.
     */
    private fun checkLogin(): Boolean {
        if (!UserInfoUtils.isLogin()) {
            activity?.let { OneKeyLoginHelper.getInstance().setActivity(it).startAuthCheck() }
            return false
        }
        return true
    }

    override fun createPresenter(): ForumChildPresenter = ForumChildPresenter()

    override fun initViews() {
        // A missing argument falls back to -1, which is then sent as the content type.
        contentType = arguments?.getInt("type", -1) ?: -1

        initVideoPlayer()
        // Pull-to-refresh restarts at page 1; load-more reuses page, which showForumPosts has
        // already advanced past the last loaded page.
        setupSmartRefresh(refreshLayout, true, true, { _ ->

            resumePosition = -1

            page = 1

            presenter?.loadForumPosts(contentType, page)
        }, { _ ->

            presenter?.loadForumPosts(contentType, page)
        })

        initEmptyLayout(emptyLayout)
        emptyLayout.setReloadListener {

            resumePosition = -1

            page = 1

            presenter?.loadForumPosts(contentType, page)
        }

        adapter = ForumPostAdapter(recyclerView)
        recyclerView.apply {
            initVerticalRecyclerViewSimple(recyclerView)
            // Qualified because inside apply a bare adapter would name the RecyclerView's own
            // property.
            adapter = this@ForumChildFragment.adapter
        }

        page = 1
        presenter?.loadForumPosts(contentType, page)
    }

    override fun initData() {
        // Attach and detach both check whether the row's frame holds the shared player, so a row
        // carrying it off screen or back in releases it.
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewDetachedFromWindow(view: View) {
                releaseIfDetached(view)
            }

            override fun onChildViewAttachedToWindow(view: View) {
                releaseIfDetached(view)
            }
        })

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Autoplay is chosen only once scrolling settles, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVisible(recyclerView)
                }
            }
        })

        // Dispatches by clicked view id; i is used directly as an index into adapter.data.
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
                val item = adapter.data[i] as ForumChildBean
                if (view.id == R.id.viewBlockVideo) {
                    activity?.apply {
                        val pairs = arrayOf("id" to item.id)
                        startActivity<ActForumDetail>(*pairs)
                    }
                } else if (view.id == R.id.tvZanCount) {
                    presenter?.likePost(item.id, i)
                } else if (view.id == R.id.viewBlockUserInfo) {
                    if (checkLogin()) {
                        // User codes starting with "e" open ActMineBaseInfo with from = 2; every
                        // other code opens ActPersonalHomePage.
                        if (item.userCode.startsWith("e")) {
                            activity?.apply {
                                startActivity<ActMineBaseInfo>(*arrayOf("from" to 2, "user_code" to item.userCode))
                            }
                        } else {
                            activity?.apply {
                                startActivity<ActPersonalHomePage>("user_code" to item.userCode)
                            }
                        }
                    }
                } else if (view.id == R.id.tcComment) {
                    activity?.apply {
                        val pairs = arrayOf("id" to item.id, "scroll_comment" to true)
                        startActivity<ActForumDetail>(*pairs)
                    }
                }
            }
        }

        adapter.setOnRVItemClickListener { baseQuickAdapter, view, i ->
            if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
                val item = adapter.data[i] as ForumChildBean
                activity?.apply {
                    val pairs = arrayOf("id" to item.id)
                    startActivity<ActForumDetail>(*pairs)
                }
            }
        }
    }

    /**
     * Flips the like state locally: a liked post with count 5 becomes unliked with 4, an unliked
     * one with 5 becomes liked with 6.
     */
    override fun notifyItemChanged(position: Int) {
        if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
            val item = adapter.data[position] as ForumChildBean
            val newCount = if (item.isIsThumbUp) item.thumbUpCount - 1 else item.thumbUpCount + 1
            item.thumbUpCount = newCount
            item.isIsThumbUp = !item.isIsThumbUp
            adapter.notifyItemChangedWrapper(position)
        }
    }

    override fun isEventBusEnabled(): Boolean = true

    override fun onEvent(event: com.galvavo.supai.model.MyEvent?) {
        event?.apply {
            when (this.type) {

                // Either event type stops playback and reloads the list from page 1.
                113, 124 -> {

                    releaseVideo()

                    resumePosition = -1

                    page = 1

                    presenter?.loadForumPosts(contentType, page)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing fully releases the player; resumePosition is left as is so onResume can restart
        // that row.
        pauseVideo()
    }

    override fun onResume() {
        super.onResume()
        resumeVideo()
    }

    /**
     * Both indicators are stopped because the failed load may have come from either refresh or
     * load-more.
     */
    override fun loadDataError(msg: String?, tr: Throwable?) {

        refreshLayout?.finishRefresh()

        refreshLayout?.finishLoadMore()

        msg?.let {
            MyToastUtils.toastLong(it)
        }
        tr?.apply {
            AnalyticsUtils.reportException(activity, this)
        }
    }

    override fun showForumPosts(result: List<ForumChildBean>) {

        refreshLayout?.finishRefresh()

        refreshLayout?.finishLoadMore()
        // Page 1 replaces the list; later pages are appended.
        if (page == 1) adapter.clear()
        result.forEach {
            when {
                // Posts with at least one video file become ITEM_TYPE_2, the only type startVideo
                // plays; the rest become ITEM_TYPE_1.
                !CollectionUtil.isCollectionEmpty(it.postVideoFileList) -> {
                    it.itemType = ForumChildBean.ITEM_TYPE_2
                }
                else -> {
                    it.itemType = ForumChildBean.ITEM_TYPE_1
                }
            }
        }
        adapter.addMoreData(result)
        // For example, after the first load page is 2, so the next load-more requests page 2.
        page++
    }

    override fun showContentView() {
        showContent()
    }

    override fun showFailedView(msg: String) {
        showError()
    }

    override fun showEmptyView() {
        showEmpty2()
    }

    private fun pauseVideo() {
        releaseVideo()
    }

    /**
     * Stops playback, leaves full screen, forces portrait and clears playingPosition, but leaves
     * resumePosition untouched.
     */
    private fun releaseVideo() {
        videoView?.release()
        if (videoView?.isFullScreen == true) {
            videoView?.stopFullScreen()
        }
        activity?.apply {
            if (this.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        playingPosition = -1
    }

    private fun resumeVideo() {
        if (resumePosition == -1) {
            return
        }
        startVideo(resumePosition)
    }

    /**
     * Returns early when the row already holds the player, and releases any other playing row
     * first.
     */
    private fun startVideo(position: Int) {
        if (playingPosition == position) {
            return
        }
        if (playingPosition != -1) {
            releaseVideo()
        }
        // position must be a valid index into adapter.data.
        val item = adapter.data[position] as ForumChildBean

        if (item.itemType == ForumChildBean.ITEM_TYPE_2) {
            videoView?.apply {
                // Only the first file's URL is played.
                this.setUrl(item.postVideoFileList[0].fileUrl)
                this.setMute(true)
                this.setLooping(true)
            }
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // If the row is not laid out, the URL is set but nothing is attached or started, and
            // playingPosition stays -1.
            val itemView: View = layoutManager.findViewByPosition(position) ?: return

            val viewHolder = itemView.tag as BGAViewHolderHelper
            val controller = viewHolder.getView<DKSpPrepareView>(R.id.prepareView)

            videoController?.apply {
                // Adds that row's prepare view to the shared controller.
                addControlComponent(controller, true)
            }

            // The player must leave its previous row before it can be added here; index 0 places
            // it beneath the row's other children.
            PlayerUtils.removeViewFromParent(videoView)
            viewHolder.getView<FrameLayout>(R.id.frameLayout).addView(videoView, 0)

            // Registers videoView with the manager under the tag "list".
            createVideoViewManager().let {
                it.add(videoView, "list")
            }

            videoView?.start()
            playingPosition = position
        }
    }

    // plays the first item whose video frame is fully visible
    private fun autoPlayVisible(recyclerView: RecyclerView) {
        for (i in 0 until recyclerView.childCount) {
            val rv = recyclerView.getChildAt(i)
            if (rv == null || rv.tag == null) continue
            val holder = rv.tag as BGAViewHolderHelper
            val drawRect = Rect()
            val mFrameLayout = holder.getView<FrameLayout>(R.id.frameLayout)
            mFrameLayout.getLocalVisibleRect(drawRect)
            val height = mFrameLayout.height
            // Fully visible means the frame's local visible rect spans its whole height: with
            // height 200, a rect of 0..200 qualifies, 50..200 does not. The loop stops at the
            // first match even when that row has no video.
            if (drawRect.top == 0 && drawRect.bottom == height) {
                startVideo(holder.getPosition())
                return
            }
        }
    }

    /**
     * Acts only when child 0 of the row's frame is the shared player; a full-screen player is not
     * released this way.
     */
    private fun releaseIfDetached(view: View) {
        val viewById = view.findViewById<FrameLayout>(R.id.frameLayout)
        viewById?.apply {
            val name = this.getChildAt(0)
            if (name != null && name == videoView) {
                if (!videoView!!.isFullScreen) {
                    releaseVideo()
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_forum_child

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        /**
         * Stores type in the arguments, where initViews reads it as contentType.
         */
        fun newInstance(type: Int): ForumChildFragment {
            val fragment = ForumChildFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
