/*
 * Shows a full-screen, horizontally paged gallery of image paths that opens by zooming up from the
 * tapped thumbnail's on-screen rectangle and closes by shrinking back into it. start packs the
 * paths, start index, per-image thumbnail bounds and a download flag into the Intent. onCreate
 * reads them, builds the pager with a one-page snap helper and the page dots, then waits for the
 * first layout to measure the current page and play the entrance animation. A scroll listener
 * keeps currentIndex, the dots, currentContainer and the thumbnail-derived transform fields
 * matched to the visible page, so back or an item click shrinks the right page. The download
 * button and the long-press share both act on imagePaths[currentIndex].
 */
package com.galvavo.supai.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.adapter.ImageBrowseAdapter
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.ImageBrowseAttrBean
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.view.dialog.UMShareDialog
import com.orhanobut.logger.Logger
import java.io.File

class ActImageBrowse :BaseActivity(){

    companion object{
        /*数据*/
        const val EXTRA_IMG_DATA = "IMG_DATA"
        /*当前索引*/
        const val EXTRA_INDEX = "INDEX"
        /*是否显示下载按钮*/
        const val EXTRA_SHOW_DOWNLOAD = "SHOW_DOWNLOAD"
        /*图片属性*/
        const val EXTRA_IMG_RPOP_DATA = "IMG_RPOP_DATA"
        /**
         * Duration in milliseconds shared by every enter, exit and fade animation below.
         */
        private const val ANIM_DURATION = 300

        /**
         * attrBeans must be position-aligned with imgPaths, because each page's thumbnail bounds
         * are looked up by the same index; if attrBeans is empty, onCreate stops before building
         * the pager.
         */
        @JvmStatic
        fun start(activity: Activity, imgPaths: ArrayList<String>?, index:Int,attrBeans: ArrayList<ImageBrowseAttrBean>?, isShowDownload: Boolean){
            val intent = Intent(activity, ActImageBrowse::class.java)
            intent.putStringArrayListExtra(EXTRA_IMG_DATA, imgPaths)
            intent.putExtra(EXTRA_SHOW_DOWNLOAD, isShowDownload)
            intent.putExtra(EXTRA_INDEX, index)
            intent.putParcelableArrayListExtra(EXTRA_IMG_RPOP_DATA, attrBeans)
            activity.startActivity(intent)
            // Zero enter and exit resources turn off the window transition, so the only visible
            // transition is the in-activity zoom.
            activity.overridePendingTransition(0, 0)
        }
    }

    /**
     * Set in onCreate; a missing extra becomes an empty ArrayList.
     */
    private var imagePaths: List<String>? = null
    /**
     * Page treated as current: EXTRA_INDEX at launch (-1 if the extra is absent), then recomputed
     * by the scroll listener.
     */
    private var currentIndex: Int = 0
    private var dotViews: MutableList<ImageView>? = null
    private var attrBeans: List<ImageBrowseAttrBean>? = null
    /**
     * Absolute screen position of the current thumbnail, used directly as the page container's
     * translation when it is shrunk.
     */
    private var thumbLeft:Int = 0
    private var thumbTop:Int = 0
    /**
     * Thumbnail size as a fraction of the page container, e.g. a 270 px wide thumbnail over a 1080
     * px container gives 0.25.
     */
    private var thumbScaleX:Float = 0f
    private var thumbScaleY:Float = 0f
    /**
     * Thumbnail position measured from cl_bg's on-screen origin, used to move the background
     * instead of the page.
     */
    private var thumbTranslationX:Int = 0
    private var thumbTranslationY:Int = 0
    /**
     * Thumbnail size as a fraction of the full screen size, used to scale the background.
     */
    private var backgroundScaleX:Float = 0f
    private var backgroundScaleY:Float = 0f
    /*是否显示下载按钮*/
    private var showDownload = false

    private var backgroundDrawable: ColorDrawable? = null

    private var browseAdapter: ImageBrowseAdapter? = null
    private var currentContainer: ConstraintLayout? = null

    /**
     * Only destroyed in onDestroy; nothing in this class assigns it.
     */
    private var pendingTask: StatusBarHelper? = null
    /**
     * Resolved when the activity object is constructed; downloads are written here under the file
     * name taken from the URL.
     */
    val picturesDir = PboApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath

    /**
     * Requires currentContainer to be laid out, since its width and height are divisors; both
     * callers run only after layout.
     */
    private fun applyThumbAttrs(browseAttrBean: ImageBrowseAttrBean){
        thumbLeft = browseAttrBean.left
        thumbTop = browseAttrBean.top
        thumbScaleX = browseAttrBean.width.toFloat() / currentContainer!!.width
        thumbScaleY = browseAttrBean.height.toFloat() / currentContainer!!.height
        val location = IntArray(2)
        // Subtracting cl_bg's screen location turns absolute thumbnail coordinates into offsets
        // from the background, e.g. a thumbnail top of 400 with cl_bg at y 60 gives 340.
        findViewById<ConstraintLayout>(R.id.cl_bg).getLocationOnScreen(location)
        thumbTranslationX = browseAttrBean.left - location[0]
        thumbTranslationY = browseAttrBean.top - location[1]
        backgroundScaleX = browseAttrBean.width.toFloat() / PboApplication.SCREEN_WIDTH
        backgroundScaleY = browseAttrBean.height.toFloat() / PboApplication.SCREEN_HEIGHT
    }

    /**
     * Grows the current page and the background from the thumbnail rectangle to full size while
     * fading the background in.
     */
    private fun playEnterAnimation() {
        if (currentContainer == null){
            return
        }
        // Snaps both views to the thumbnail shape first, so the animators start from the thumbnail
        // instead of whatever transform the views had.
        applyViewTransform(true)
        val interpolator = DecelerateInterpolator()
        currentContainer?.apply {
            animate()
                    .setDuration(ANIM_DURATION.toLong())
                    .scaleX(1f)
                    .scaleY(1f)
                    .translationX(0f)
                    .translationY(0f)
                    .setInterpolator(interpolator)
        }
        if (findViewById<ConstraintLayout>(R.id.cl_bg) != null){
            findViewById<ConstraintLayout>(R.id.cl_bg).apply {
                animate()
                        .setDuration(ANIM_DURATION.toLong())
                        .scaleX(1f)
                        .scaleY(1f)
                        .translationX(0f)
                        .translationY(0f)
                        .setInterpolator(interpolator)
            }
        }
        // Runs in parallel with the scale animations; its end listener reveals the controls only
        // once the zoom has finished.
        val objectAnimator:ObjectAnimator = ObjectAnimator.ofFloat(findViewById<ConstraintLayout>(R.id.cl_bg),"alpha",0f,1f)
        objectAnimator.duration = ANIM_DURATION.toLong()
        objectAnimator.addListener(object :AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (showDownload){
                    findViewById<ImageView>(R.id.iv_download).visibility = View.VISIBLE
                }else{
                    findViewById<ImageView>(R.id.iv_download).visibility = View.GONE
                }
                findViewById<LinearLayout>(R.id.ll_dot).visibility = View.VISIBLE
            }
        })
        objectAnimator.start()
    }

    /**
     * Hides the controls, then shrinks the current page and the background back onto the current
     * thumbnail while fading out; endAction is attached to both view animators.
     */
    private fun playExitAnimation(endAction: Runnable) {
        if (showDownload){
            findViewById<ImageView>(R.id.iv_download).visibility = View.GONE
        }
        findViewById<LinearLayout>(R.id.ll_dot).visibility = View.GONE
        val interpolator = AccelerateInterpolator()
        currentContainer?.apply {
            animate()
                    .setDuration(ANIM_DURATION.toLong())
                    .scaleX(thumbScaleX)
                    .scaleY(thumbScaleY)
                    .translationX(thumbLeft.toFloat())
                    .translationY(thumbTop.toFloat())
                    .setInterpolator(interpolator)
                    .withEndAction(endAction)
        }
        if (findViewById<ConstraintLayout>(R.id.cl_bg) != null){
            findViewById<ConstraintLayout>(R.id.cl_bg).apply {
                animate()
                        .setDuration(ANIM_DURATION.toLong())
                        .scaleX(backgroundScaleX)
                        .scaleY(backgroundScaleY)
                        .translationX(thumbTranslationX.toFloat())
                        .translationY(thumbTranslationY.toFloat())
                        .setInterpolator(interpolator)
                        .withEndAction(endAction)
            }
        }

        // Fades the background from opaque to transparent over the same duration as the shrink.
        val objectAnimator:ObjectAnimator = ObjectAnimator.ofFloat(findViewById<ConstraintLayout>(R.id.cl_bg),"alpha",1f,0f)
        objectAnimator.duration = ANIM_DURATION.toLong()
        objectAnimator.start()
    }

    /**
     * Sets a black background, wires the adapter callbacks and pager, and on a fresh launch
     * schedules the entrance animation for after the first layout.
     */
    private fun initRecyclerView6(savedInstanceState: Bundle?) {
        backgroundDrawable = ColorDrawable(Color.BLACK)
        findViewById<ConstraintLayout>(R.id.cl_bg).background = backgroundDrawable
        browseAdapter = ImageBrowseAdapter(findViewById(R.id.recyclerView))
        browseAdapter?.apply {
            setData(imagePaths)
            // Tapping a page closes the browser the same way as back: exit animation, then finish
            // with no window transition.
            setListener{position, url -> playExitAnimation(Runnable {
                finish()
                overridePendingTransition(0, 0)
            })}
            /*长按事件*/
            setOnRVItemLongClickListener{_,_,_->
                if (!CollectionUtil.isCollectionEmpty(imagePaths)&&currentIndex<=imagePaths!!.size-1){
                    val url = imagePaths!![currentIndex]
                    val shareTitle = StringUtils.getFileName(url)
                    UMShareDialog.newInstance()
                            .setShareTitle(shareTitle)
                            .setShareImageUrl("https://cdn.example/UploadPic/company/2017041309531700001.png")
                            .setShareUrl(url)
                            .show(supportFragmentManager)
                }
                // Returning true consumes the long press.
                true
            }
        }

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = browseAdapter
        PageSnapHelper().attachToRecyclerView(findViewById(R.id.recyclerView))
        // Scrolling before the first layout means that layout already shows currentIndex, so its
        // ViewHolder exists when the listener below runs.
        findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(currentIndex)
        // Only on a fresh launch; after recreation no entrance animation runs and currentContainer
        // stays null until a scroll sets it.
        if (savedInstanceState == null) {
            findViewById<RecyclerView>(R.id.recyclerView).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed straight away so the entrance setup runs once and not on every later
                    // layout.
                    findViewById<RecyclerView>(R.id.recyclerView).viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // The ViewHolder can only be looked up after a layout pass has bound it, which
                    // is why this waits for global layout.
                    val viewHolder = findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(currentIndex)
                    currentContainer = viewHolder?.itemView as ConstraintLayout
                    val browseAttrBean = attrBeans!![currentIndex]
                    // 按图片大小，计算图片放大的偏移量和放大比例
                    applyThumbAttrs(browseAttrBean)
                    playEnterAnimation()
                }
            })
        }
    }

    /**
     * Limits each fling to one page past the visible edge, whatever the velocity.
     */
    private inner class PageSnapHelper:PagerSnapHelper(){
        override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {

            var targetPos =  super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
            // -1表示找不到
            val currentView = findSnapView(layoutManager)
            if (targetPos == RecyclerView.NO_POSITION ||currentView ==null) {
                return targetPos
            }
            // 获取到当前position
            var currentPos = layoutManager.getPosition(currentView)
            val firstPos = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val lastPos = layoutManager.findLastVisibleItemPosition()
            // Uses the visible edge on the far side from the target as the base, e.g. with pages 3
            // and 4 visible and a target of 1, the base becomes 4.
            currentPos = if (targetPos < currentPos) {
                lastPos
            } else if (targetPos > currentPos) {
                firstPos
            } else {
                currentPos
            }
            // Moves the base one step toward the target, so the base of 4 with a target of 1 gives
            // 3: one page.
            currentPos = if (targetPos < currentPos) {
                currentPos-1
            } else if (targetPos > currentPos) {
                currentPos+1
            } else {
                currentPos
            }
            targetPos = currentPos

            return targetPos
        }
    }



    /**
     * Adds one 6 dp dot with 6 dp margins per image, keeps them in dotViews and marks the dot at
     * currentIndex selected; the row stays hidden until the entrance animation ends.
     */
    private fun initDots() {
        findViewById<LinearLayout>(R.id.ll_dot).visibility = View.GONE
        dotViews = arrayListOf()
        for (index in imagePaths!!.indices) {
            val iv = ImageView(this)
            val params = LinearLayout.LayoutParams(ResourceUtils.dpToPx(6.0f), ResourceUtils.dpToPx(6.0f))
            val margin = ResourceUtils.dpToPx(6.0f)
            params.setMargins(margin, margin, margin, margin)
            iv.layoutParams = params
            // 设置圆点的背景
            iv.setImageResource(R.drawable.shape_preview_dot_def)
            findViewById<LinearLayout>(R.id.ll_dot).addView(iv)

            // 将圆点存入到List
            dotViews?.add(iv)
        }
        dotViews?.get(currentIndex)?.setImageResource(R.drawable.shape_preview_dot_sel)
    }

    /**
     * isFirst true applies the thumbnail transform and false resets to identity. The pivot at the
     * top-left corner makes the scaled view's corner land on the translation, which is why the
     * translation equals the thumbnail's corner.
     */
    private fun applyViewTransform(isFirst:Boolean){
        if (currentContainer == null){
            return
        }
        currentContainer?.apply {
            pivotX = 0f
            pivotY = 0f
            if (isFirst){
                scaleX = thumbScaleX
                scaleY = thumbScaleY
                translationX = thumbLeft.toFloat()
                translationY = thumbTop.toFloat()
            }else{
                scaleX = 1f
                scaleY = 1f
                translationX = 0f
                translationY = 0f
            }
        }
        findViewById<ConstraintLayout>(R.id.cl_bg).apply {
            pivotX = 0f
            pivotY = 0f
            if (isFirst){
                scaleX = backgroundScaleX
                scaleY = backgroundScaleY
                translationX = thumbTranslationX.toFloat()
                translationY = thumbTranslationY.toFloat()
            }else{
                scaleX = 1f
                scaleY = 1f
                translationX = 0f
                translationY = 0f
            }
        }
    }



    /**
     * Back plays the exit animation instead of finishing at once.
     */
    override fun onBackPressed() {
        playExitAnimation(Runnable {
            finish()
            overridePendingTransition(0, 0)
        })
    }

    /**
     * Order matters: extras and the download binding come first, attrBeans must be non-empty, and
     * the pager is built before the dots and the scroll listener that read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_image_browse)
        intent.let {
            showDownload = it.getBooleanExtra(EXTRA_SHOW_DOWNLOAD,false)
            // Stays hidden until the entrance animation's end listener applies showDownload.
            findViewById<ImageView>(R.id.iv_download).visibility = View.GONE
            imagePaths = it.getStringArrayListExtra(EXTRA_IMG_DATA)?:ArrayList()
        }
        bindDownloadButton()
        currentIndex = intent.getIntExtra(EXTRA_INDEX, -1)
        attrBeans = intent.getParcelableArrayListExtra(EXTRA_IMG_RPOP_DATA)
        // With no thumbnail bounds there is nothing to animate from, so the pager, dots and scroll
        // listener are never set up.
        if (CollectionUtil.isCollectionEmpty(attrBeans)){
            return
        }
        initRecyclerView6(savedInstanceState)
        initDots()
        findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val first = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                Logger.e("index->"+currentIndex+"first->"+first+",last->"+last)
                // The middle visible position becomes current; with pages 2 and 3 visible, 2.5
                // rounds to 3, and with only page 2 visible the result is 2.
                currentIndex = Math.round((first + last) / 2.0f)
                if (findViewById<LinearLayout>(R.id.ll_dot) != null){
                    (0 until findViewById<LinearLayout>(R.id.ll_dot).childCount).forEach {
                        val imgDot = findViewById<LinearLayout>(R.id.ll_dot).getChildAt(it) as ImageView
                        if (it == currentIndex){
                            imgDot.setImageResource(R.drawable.shape_preview_dot_sel)
                        }else{
                            imgDot.setImageResource(R.drawable.shape_preview_dot_def)
                        }
                    }
                    val viewHolder = recyclerView.findViewHolderForAdapterPosition(currentIndex)
                    // Points currentContainer at the new page and recomputes its thumbnail
                    // transform, so a later exit shrinks into that page's own thumbnail;
                    // applyViewTransform(false) keeps it shown at full size.
                    currentContainer = viewHolder?.itemView as ConstraintLayout
                    val browseAttrBean = attrBeans?.get(currentIndex)
                    // 按图片大小，计算图片放大的偏移量和放大比例
                    applyThumbAttrs(browseAttrBean!!)
                    applyViewTransform(false)
                }
            }
        })
    }

    /**
     * Cancels the view animators still running on the page and background when the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        pendingTask?.destroy()
        currentContainer?.animate()?.cancel()
        if (findViewById<ConstraintLayout>(R.id.cl_bg) != null){
            findViewById<ConstraintLayout>(R.id.cl_bg).animate()?.cancel()
        }
    }

    /**
     * Each click downloads imagePaths[currentIndex] into picturesDir, with a toast when it starts
     * and another for the result.
     */
    fun bindDownloadButton(){
        findViewById<ImageView>(R.id.iv_download)
                .clickWithTrigger {
                    ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_downloading))
                    val currentUrl = imagePaths!![currentIndex]
                    retrofitUtils.downloadFile(currentUrl,File(picturesDir,StringUtils.getFileName(currentUrl)).absolutePath)
                            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                            .subscribe({it:File?->
                                if (it!=null){
                                    ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_download_img_dir))
                                }else{
                                    ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_download_fail))
                                }
                            },{e:Throwable?->
                                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_download_fail))
                            })
                }
    }

}
