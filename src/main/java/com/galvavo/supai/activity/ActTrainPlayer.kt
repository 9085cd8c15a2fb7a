/*
 * Shows a course's catalog as a list under a header with title and collapsible description, and
 * plays the chosen entry in videoView or opens non-video entries in ActFileDisplay.
 * initDefaultView builds the list and asks the presenter for the course records of the intent's
 * id. The presenter answers through showCatalog, which picks the current entry, marks it, fills
 * the header and sets up the player. Item clicks repeat that set-up and mark the previous entry
 * read. The shared isVideoItem flag drives the cover click and adjustLayoutForOrientation, which
 * runs on resume, focus change and configuration change; lifecycle and key events are forwarded to
 * videoView.
 */
package com.galvavo.supai.activity

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.galvavo.supai.R
import com.galvavo.supai.adapter.CatalogAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.TrainPlayerContract
import com.galvavo.supai.model.CatalogBean
import com.galvavo.supai.model.CourseCatalogRespBean
import com.galvavo.supai.presenter.TrainPlayerPresenter
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.StatusBarUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.view.expandtextview.CollapsibleTextView
import com.galvavo.supai.view.player.constants.PlayParameter
import com.galvavo.supai.view.player.utils.ScreenUtils
import kotlinx.android.synthetic.main.act_train_player.*

class ActTrainPlayer : BaseKtActivity<TrainPlayerContract.View2, TrainPlayerPresenter>(), TrainPlayerContract.View2 {

    // Created in initDefaultView and dereferenced with !! in initListener and showCatalog, so
    // initDefaultView must run before either.
    private lateinit var adapter: CatalogAdapter
    // Entry shown in the header and player; null until showCatalog or a click picks one.
    var currentCatalog: CatalogBean? = null
    private var titleView: TextView? = null
    private var descView: CollapsibleTextView? = null
    // Never changed in this class, so every showCatalog call clears the adapter before adding its
    // data.
    private var pageIndex: Int = 1
    // True only while the current entry has media type 0; false for any other type or when there
    // is no entry.
    private var isVideoItem: Boolean = true
    private var playStartTime: Long = 0

    override fun getContentLayoutId(): Int = R.layout.act_train_player

    override fun getPageStatisticsName(): String? = "课程详情"

    override fun initPresenter(): TrainPlayerPresenter? = TrainPlayerPresenter()

    override fun initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.tab_red))
    }

    override fun initDefaultView() {
        initVideoPlayer()
        adapter = CatalogAdapter(recyclerView)
        initVerticalRecyclerView(recyclerView)
        // Inflated with recyclerView as parent only for layout params; attachToRoot is false so
        // the adapter's header wrapper owns it.
        val headView = LayoutInflater.from(this).inflate(R.layout.header_train_detail, recyclerView, false)
        titleView = headView.findViewById<TextView>(R.id.tvCourseTitle)
        descView = headView.findViewById<CollapsibleTextView>(R.id.tvDesp)
        adapter!!.addHeaderView(headView)
        recyclerView.setAdapter(adapter!!.headerAndFooterAdapter)
        // -1 when the extra is missing, passed to the presenter unchanged.
        val id = intent.getIntExtra("id", -1)
        presenter?.loadCourseRecords(id, pageIndex, false)
    }

    override fun initListener() {
        adapter!!.setOnRVItemClickListener { _, _, i ->
            val item = adapter!!.getItem(i)
            // Finds the entry that was current before this click by cfID and flips its isRead from
            // "0" to "1", so leaving an entry marks it read; the labelled break stops at the first
            // such match.
            home@for (catalogBean in adapter!!.getData()) {
                if (currentCatalog != null && (currentCatalog!!.getCfID() == catalogBean.getCfID())) {
                    if ("0" == catalogBean.getIsRead()) {
                        catalogBean.setIsRead("1")
                        break@home
                    }
                }
            }
            // Reassigned only after the loop, because the loop compares against the previous
            // entry.
            currentCatalog = item
            if (item != null) {
                titleView?.setText(if (!StringUtils.isBlankOrNull(item.getCourseCfName())) item.getCourseCfName() else "")
                descView?.setText(if (!StringUtils.isBlankOrNull(item.getCourseRemark())) item.getCourseRemark() else "")
                // Clears every flag before setting the clicked one, so exactly one row is marked
                // current when the list redraws.
                adapter!!.getData().forEach { catalogBean ->
                    catalogBean.setIsCurrentItem(0)
                }
                item.setIsCurrentItem(1)
                adapter!!.notifyDataSetChangedWrapper()
                // Any media type other than 0 is handled as a document: cover shown, portrait
                // forced, and ActFileDisplay opened with url, title and from=1.
                if (item.getMediaType() != 0) {
                    //资料
                    isVideoItem = false
                    videoView.setCoverBtnResource(R.mipmap.icon_file_play_defalut)
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    videoView.setTitleStr(currentCatalog?.getCourseCfName()!!)
                    videoView.setCoverVisible()
                    videoView.setCoverViewBackgroundColor(R.color.black)
                    ImageLoader2.loadImage(this,
                            item.getCfImageS(), videoView.findViewById<ImageView>(R.id.custom_id_min))
                    val bundle = Bundle()
                    bundle.putString("url", item.getCourseAddr())
                    bundle.putString("title", currentCatalog?.getCourseCfName()!!)
                    bundle.putInt("from", 1)
                    launchActivity(ActFileDisplay::class.java, bundle)
                } else {
                    isVideoItem = true
                    videoView.setCoverBtnGone()
                    videoView.setCoverNormal()
                    videoView.setCoverViewBackgroundColor(R.color.black)
                    ImageLoader2.loadImage(this,
                            item.getCfImageS(), videoView.findViewById<ImageView>(R.id.custom_id_min))
                    playLocalSource(item.getCourseAddr(), item.getCourseCfName())
                }
                // Requested for every clicked entry, whether it is video or document.
                presenter?.loadCatalog(item.getCfID(), item.getCourseId())
            }
        }
    }

    // Chooses the current entry: with lastPage cfID 7 and entries 5, 7, 9, entry 7 becomes
    // current; with no match the previous current entry is kept; if still null, entry 5 is taken
    // and loadCatalog is requested for it. loadCatalog is not called when lastPage supplies the
    // entry.
    override fun showCatalog(lastPage: CourseCatalogRespBean.LastTimCourseRecordVOBean?, datas: List<CatalogBean>) {
        if (lastPage != null) {
            //最新学习进度
            val lastStudy = (datas).filter {
                it.getCfID() == lastPage.getCfID()
            }
            currentCatalog = lastStudy.firstOrNull() ?: currentCatalog
        }
        if (currentCatalog == null) {
            currentCatalog = datas.firstOrNull()
            if (currentCatalog != null) {
                // Falls back to 0 for the ids only to satisfy nullability; the surrounding check
                // already ensures a non-null entry.
                presenter?.loadCatalog(currentCatalog?.getCfID() ?: 0, currentCatalog?.getCourseId() ?: 0)
            }
        }
        if (pageIndex == 1) {
            adapter!!.clear()
        }
        datas.forEach {
            if (currentCatalog != null && (it.getCfID() == currentCatalog!!.getCfID())) {
                it.setIsCurrentItem(1)
            } else {
                it.setIsCurrentItem(0)
            }
        }
        adapter!!.addMoreData(datas)
        titleView?.setText(if (!StringUtils.isBlankOrNull(currentCatalog?.getCourseCfName())) currentCatalog?.getCourseCfName() else "")
        descView?.setText(if (!StringUtils.isBlankOrNull(currentCatalog?.getCourseRemark())) currentCatalog?.getCourseRemark() else "")
        // A null entry, as when datas is empty, is set up like a document with an empty title and
        // no playback.
        if (currentCatalog == null || currentCatalog!!.getMediaType() != 0) {
            isVideoItem = false
            videoView.setCoverBtnResource(R.mipmap.icon_file_play_defalut)
            videoView.setTitleStr(currentCatalog?.getCourseCfName() ?: "")
            videoView.setCoverVisible()
            videoView.setCoverViewBackgroundColor(R.color.black)
            ImageLoader2.loadImage(this,
                    currentCatalog?.getCfImageS(), videoView.findViewById<ImageView>(R.id.custom_id_min))
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            //视频
            isVideoItem = true
            videoView.setCoverBtnGone()
            videoView.setCoverNormal()
            videoView.setCoverViewBackgroundColor(R.color.black)
            ImageLoader2.loadImage(this,
                    currentCatalog?.getCfImageS(), videoView.findViewById<ImageView>(R.id.custom_id_min))
            // Video entries start playing immediately from their course address.
            playLocalSource(currentCatalog?.getCourseAddr()!!, currentCatalog?.getCourseCfName()!!)
        }
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    // Toast and exception report are independent; either, both or neither may happen.
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        if (msg != null) {
            val toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
            toast.show()
        }
        if (throwable != null) {
            AnalyticsUtils.reportException(this, throwable)
        }
    }

    /**************************************** 视频播放开始 ****************************************/
    private fun onPlayerIdle() {
    }

    private fun onPlayerReset() {
    }

    private fun initVideoPlayer() {
        videoView.setKeepScreenOn(true)
        // Cache root is the supai_cache folder under external storage.
        val localPreCacheRootAddress = Environment.getExternalStorageDirectory().absolutePath + "/supai_cache"
        PlayParameter.PLAY_PARAM_TYPE = "localSource"
        //设置播放的本地缓存路径
        videoView.setPlayingCache(false, localPreCacheRootAddress, 60 * 60, 300)
        videoView.disableNativeLog()
        //開啟LOG
        videoView.enableNativeLog()
        // Cover taps open ActFileDisplay only for non-video entries with a current entry; for
        // video entries the tap does nothing here.
        videoView.setCoverViewClickListener {
            //打开培训资料
            if (!isVideoItem) {
                if (currentCatalog != null) {
                    val bundle = Bundle()
                    bundle.putString("url", currentCatalog!!.getCourseAddr())
                    bundle.putString("title", currentCatalog?.getCourseCfName()!!)
                    bundle.putInt("from", 1)
                    launchActivity(ActFileDisplay::class.java, bundle)
                }
            }
        }
    }

    // Compares Build.DEVICE case-insensitively with fixed names; because && binds tighter than ||,
    // "V4" and "m1metal" also need the matching manufacturer while the other names match alone.
    private fun isSpecialDevice(): Boolean {
        val dev = Build.DEVICE
        return (dev.equals("mx5", ignoreCase = true) || dev.equals("Redmi Note2", ignoreCase = true)
                || dev.equals("Z00A_1", ignoreCase = true) || dev.equals("hwH60-L02", ignoreCase = true)
                || dev.equals("hermes", ignoreCase = true) || dev.equals("V4", ignoreCase = true) && Build.MANUFACTURER.equals("Meitu", ignoreCase = true)
                || dev.equals("m1metal", ignoreCase = true) && Build.MANUFACTURER.equals("Meizu", ignoreCase = true))
    }

    /**
     * 播放本地源
     */
    private fun playLocalSource(playUrl: String, title: String) {
        // Title is set before the source so it is in place when playback of the new address
        // begins.
        videoView.setTitleStr(title)
        videoView.setLocalSource(playUrl)
    }
    /**************************************** 视频播放结束 ****************************************/

    private fun setScreenBrightness(brightness: Int) {
        val window = window
        val attr = window.attributes
        attr.screenBrightness = brightness / 255.0f
        window.attributes = attr
    }

    // Document entries are always forced to portrait and skip the rest. For video, landscape makes
    // the player fill its parent and, except on devices matched by isSpecialDevice, goes full
    // screen. Portrait restores the system bars and sizes the player to 16:9 of the screen width,
    // e.g. 1080 px wide gives 1080 * 9 / 16 = 607.5, truncated to 607.
    private fun adjustLayoutForOrientation() {
        if (!isVideoItem) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return
        }
        if (videoView != null) {
            // 判断当前屏幕方向
            val orientation = resources.configuration.orientation
            when (orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    // 横屏适配
                    if (!isSpecialDevice()) {
                        // 特殊设备隐藏statusbar会出现问题，需要特殊处理
                        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
                        videoView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    }
                    // The cast requires videoView's parent to be a LinearLayout; the params object
                    // is edited in place.
                    val params = videoView.layoutParams as LinearLayout.LayoutParams
                    params.height = LinearLayout.LayoutParams.MATCH_PARENT
                    params.width = LinearLayout.LayoutParams.MATCH_PARENT
                }
                Configuration.ORIENTATION_PORTRAIT -> {
                    // 竖屏适配
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    videoView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                    val params = videoView.layoutParams as LinearLayout.LayoutParams
                    params.height = (ScreenUtils.getWidth(this) * 9.0f / 16).toInt()
                    params.width = LinearLayout.LayoutParams.MATCH_PARENT
                }
            }
        }
    }

    // Forwarded after super so the player can react to the activity leaving the foreground.
    override fun onStop() {
        super.onStop()
        if (videoView != null) {
            videoView.onStop()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applies sizing and full-screen flags for the new orientation.
        adjustLayoutForOrientation()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Also runs on focus change so the system-bar flags are set again when the window regains
        // focus.
        adjustLayoutForOrientation()
    }

    override fun onResume() {
        super.onResume()
        // Layout is adjusted before the player resumes.
        adjustLayoutForOrientation()
        if (videoView != null) {
            videoView.onResume()
        }
    }

    override fun onDestroy() {
        // Player is released after the activity's own teardown.
        super.onDestroy()
        if (videoView != null) {
            videoView.onDestroy()
        }
    }

    // If videoView returns false, returns false without calling super, so the activity's default
    // key handling does not run; super runs only when the player returns true.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        var flag = false
        if (videoView != null) {
            flag = videoView.onKeyDown(keyCode, event)
            if (!flag)
                return false
        }
        return super.onKeyDown(keyCode, event)
    }

}
