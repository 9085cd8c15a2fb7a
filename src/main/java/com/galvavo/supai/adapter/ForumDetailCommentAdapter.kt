/*
 * Binds the sections of a forum post detail screen into one RecyclerView: an author header, the
 * post body in a WebView, a comment title bar with sort tabs, and the comment rows. The item type
 * on each bean decides the layout. That layout id also serves as the view type, which
 * setItemChildListener switches on to register clickable children. WebViews are kept in a sparse
 * array so releaseWebViews can clear and destroy them when the host goes away. The three listener
 * fields are set from outside and called later by the WebView and the reply lists inside comment
 * rows.
 */
package com.galvavo.supai.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.activity.ActImageBrowse
import com.galvavo.supai.activity.ActJsBridgeWebView
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CommentItemBean
import com.galvavo.supai.model.FileListBean
import com.galvavo.supai.model.ForumDetailCommentBean
import com.galvavo.supai.model.ImageBrowseAttrBean
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ImageFileListOperationUtil
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.view.comment.CommentsBean
import com.galvavo.supai.view.comment.CommentsUserBean
import com.galvavo.supai.view.comment.CommentsView
import com.galvavo.supai.view.spemojicon.EmojiUtils
import java.util.ArrayList
import java.util.ConcurrentModificationException
import org.json.JSONObject

/**
 * ForumDetailCommentAdapter  论坛详情评论数据适配器
 */
class ForumDetailCommentAdapter(recyclerView: RecyclerView)
    : BaseRecyclerAdapter<ForumDetailCommentBean>(recyclerView) {

    /**
     * Holds every WebView bound so far, keyed by its identity hash code. Rebinding the same
     * WebView overwrites its entry, so each view is stored once.
     */
    private val webViews = SparseArray<WebView>()

    /**
     * Called once the post body page has loaded; stays null until setWebViewPageFinishListener is
     * called.
     */
    private var webViewPageFinishListener: (() -> Unit)? = null
    /**
     * Receives the clicked child comment, its index in the reply list and the adapter position of
     * the parent comment row.
     */
    private var contentClickListener: ((CommentItemBean, Int, Int) -> Unit)? = null
    /**
     * Receives the user bean from a name tapped in a reply list.
     */
    private var userNameClickListener: ((CommentsUserBean) -> Unit)? = null

    /**
     * Returns a layout resource id rather than a small integer, so the base adapter can inflate it
     * directly. The same id is matched in setItemChildListener. Types 1, 2 and 3 map to header,
     * body and comment title; any other value, including 0, becomes an ordinary comment row.
     */
    override fun getItemViewType(position: Int): Int {
        val itemType = mData.get(position).getItemType()

        return when (itemType) {
            1 -> {
                return R.layout.item_forum_detail_top_user
            }
            2 -> {
                return R.layout.item_forum_detail_webview
            }
            3 -> {
                return R.layout.item_forum_detail_comment_title
            }
            else -> {
                return R.layout.item_forum_detail_comment
            }
        }
    }

    /**
     * fun 释放所有WebView
     * note 调用场景：Fragment或者Activity销毁时最好主动释放WebView
     */
    fun releaseWebViews() {
        // With nothing registered, returns early without touching cookies, cache or the context.
        if (webViews.size() <= 0) {
            return
        }

        // The size is read once so that a change made during the loop, for example by a bind that
        // adds a WebView, is caught by the check at the top of each pass.
        val size = webViews.size()
        for (i in 0 until size) {
            // 遍历期间集合大小发生变化时中止
            if (size != webViews.size()) {
                throw ConcurrentModificationException()
            }
            // The key is kept only to tell when the loop has reached the last entry.
            val key = webViews.keyAt(i)
            val valueAt = webViews.valueAt(i)
            valueAt.let {
                it.clearCache(true)
                it.clearFormData()
                // The cache directory and the cookie store are shared by the whole app, so this
                // and the cookie calls below clear app-wide state, and they run again for every
                // WebView.
                PboApplication.context.cacheDir.delete()
                // Session cookies and then all cookies are removed, and flush writes the cleared
                // store to disk.
                CookieManager.getInstance().removeSessionCookies(null)
                CookieManager.getInstance().removeAllCookies(null)
                CookieManager.getInstance().flush()
                (it.parent as ViewGroup).removeView(it)
                // The WebView is detached from its parent before removeAllViews and destroy, which
                // is the order these framework calls expect.
                it.removeAllViews()
                it.destroy()
                // Comparing with the key at the last index matches only on the final pass. The
                // context is therefore dropped after every WebView has been handled, and later
                // binds or clicks in this adapter have no context.
                if (key == webViews.keyAt(webViews.size() - 1)) {
                    mContext = null
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun fillData(helper: BaseViewHolder, position: Int, model: ForumDetailCommentBean) {
        // Blank or null title and name strings are set to empty text instead of being skipped, so
        // a recycled row never shows another post's values.
        if (model.getItemType() == 1) { // 作者和帖子基本信息
            val baseDetailInfo = model.getBaseDetailInfo()

            // If the post has no base info, nothing in the header is updated, including the follow
            // state.
            baseDetailInfo?.let {
                if (!StringUtils.isBlankOrNull(it.getTitle())) {
                    helper.setText(R.id.tvItemTopTitle, it.getTitle())
                } else {
                    helper.setText(R.id.tvItemTopTitle, "")
                }

                // 设置头像
                ImageLoader2.loadImage(mContext, it.getHeaderImgUrl(),
                    helper.getImageView(R.id.ivItemTopHeader), R.mipmap.icon_mine_header)

                // 设置名字
                if (!StringUtils.isBlankOrNull(it.getUserName())) {
                    helper.setText(R.id.tvItemTopName, it.getUserName())
                } else {
                    helper.setText(R.id.tvItemTopName, "")
                }

                // 设置是否是会员Logo
                if (it.isIsBpoMember()) {
                    helper.getImageView(R.id.ivItemTopSpVipLogo).setVisibility(View.VISIBLE)
                } else {
                    helper.getImageView(R.id.ivItemTopSpVipLogo).setVisibility(View.GONE)
                }

                // 设置是否是达卡认证
                if (it.isIsExpert()) {
                    helper.getTextView(R.id.tvItemTopSpDaKa).setVisibility(View.VISIBLE)
                } else {
                    helper.getTextView(R.id.tvItemTopSpDaKa).setVisibility(View.GONE)
                }

                val followTv = helper.getTextView(R.id.tvItemTopFollowStatus)

                // isFollow is read from the row model, not from the base info. Only the value 1
                // counts as followed; any other value shows the follow button style.
                if (model.isFollow == 1) {
                    followTv.text = "已关注"
                    followTv.setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_999999_5)
                } else {
                    followTv.text = "+ 关注"
                    followTv.setBackgroundResource(R.drawable.shape_round_rect_fill_f75959_5)
                }
            }

        } else if (model.getItemType() == 2) { // 帖子正文webView
            // The WebView comes from the holder, so a recycled row reuses the same instance and
            // its settings are applied again on each bind.
            val webView = helper.getView<WebView>(R.id.webView)

            // The callback must be installed before loadUrl below, because onPageFinished delivers
            // it. The content is pushed only after the page has loaded, since setContentStr is
            // defined by the loaded HTML.
            setupWebView(webView) {
                val webViewPageLoadFinishListener = webViewPageFinishListener

                webViewPageLoadFinishListener?.invoke()

                val baseDetailInfo = model.getBaseDetailInfo()
                baseDetailInfo?.let {
                    helper.setText(R.id.tvItemTopWarn, "发布于${baseDetailInfo.createTime}·著作权归作者所有")
                    // JSONObject.quote wraps the content in quotes and escapes it, which yields a
                    // valid JavaScript string literal. For example, a quote or a line break in the
                    // post text cannot end the call early.
                    webView.evaluateJavascript("setContentStr(${JSONObject.quote(baseDetailInfo.content)})", null)
                }
            }

            // Registered on every bind so releaseWebViews can find it later.
            webViews.put(webView.hashCode(), webView)

            // The width fills the list and the height wraps the content, so the row grows to the
            // height of the rendered post.
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            webView.layoutParams = lp
            // Loads a bundled asset page. The post text is injected through JavaScript once the
            // page has loaded, not passed in the URL.
            webView.loadUrl("file:///android_asset/trainCourseDetail.html")
        } else if (model.getItemType() == 3) { // 帖子评论标题
            val baseDetailInfo = model.getBaseDetailInfo()

            val hotTv = helper.getTextView(R.id.tvItemTopHot)
            val newTv = helper.getTextView(R.id.tvItemTopNew)

            // Sort type picks which tab looks selected. 0 and 2 style the hot tab flat and the new
            // tab raised, with a selected or default arrow icon on the new tab. 1 raises the hot
            // tab. Any other value leaves the tabs as a recycled view last showed them.
            val sortType = model.getSortType()

            // 根据排序方式切换标签样式
            when (sortType) {
                0 -> {
                    hotTv.setBackgroundColor(ResourceUtils.getColor(R.color.color_f9f9f9))
                    newTv.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, ResourceUtils.getDrawable(R.mipmap.icon_comment_sort_select), null)
                    newTv.setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_ffffff)
                }
                1 -> {
                    hotTv.setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_ffffff)
                    newTv.setBackgroundColor(ResourceUtils.getColor(R.color.color_f9f9f9))
                    newTv.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, ResourceUtils.getDrawable(R.mipmap.icon_comment_sort_select), null)
                }
                2 -> {
                    hotTv.setBackgroundColor(ResourceUtils.getColor(R.color.color_f9f9f9))
                    newTv.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, ResourceUtils.getDrawable(R.mipmap.icon_comment_sort_default), null)
                    newTv.setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_ffffff)
                }
            }

            // The comment count shows only when base info exists; otherwise the previous text
            // stays.
            baseDetailInfo?.let {
                helper.setText(R.id.tvItemTopCommentCount, "评论 " + baseDetailInfo.commentCount)
            }
        } else { // 下面的评论正文
            // A comment row without a comment bean is left exactly as bound before.
            if (model.commentItemBean != null) {
                val commentItemBean: CommentItemBean = model.commentItemBean!!

                if (!StringUtils.isBlankOrNull(commentItemBean.userName)) {
                    helper.setText(R.id.tvItemBottomName, commentItemBean.userName)
                } else {
                    helper.setText(R.id.tvItemBottomName, "")
                }

                // 设置头像
                ImageLoader2.loadImage(mContext, commentItemBean.headImgUrl,
                    helper.getImageView(R.id.ivItemBottomHeader), R.mipmap.icon_mine_header)

                // 设置是否是会员Logo
                if (commentItemBean.isBpoMember) {
                    helper.getImageView(R.id.ivItemBottomSpVipLogo).setVisibility(View.VISIBLE)
                } else {
                    helper.getImageView(R.id.ivItemBottomSpVipLogo).setVisibility(View.GONE)
                }

                // A deleted comment shows a fixed notice instead of its text. deleteOperatorUser 1
                // means deleted by the author and 2 means removed for breaking the rules. Any
                // other value gives the generic notice.
                if (commentItemBean.isDelete) { // 删除评论
                    if (commentItemBean.deleteOperatorUser == 1)
                        helper.setText(R.id.tvItemBottomContent, "该评论已被作者删除")
                    else if (commentItemBean.deleteOperatorUser == 2)
                        helper.setText(R.id.tvItemBottomContent, "该评论因违反社区规定被删除")
                    else {
                        helper.setText(R.id.tvItemBottomContent, "该评论已删除")
                    }

                } else {
                    if (!StringUtils.isBlankOrNull(commentItemBean.content)) {
                        helper.setText(R.id.tvItemBottomContent,
                            EmojiUtils.getSmiledText(commentItemBean.content))
                    } else {
                        helper.setText(R.id.tvItemBottomContent, "")
                    }
                }

                if (commentItemBean.isAuthorReply) { // 是否为作者回复
                    helper.setText(
                        R.id.tvItemBottomTime,
                        commentItemBean.createTime + " · 作者回复了"
                    )
                } else {
                    helper.setText(R.id.tvItemBottomTime, commentItemBean.createTime)
                }

                val zanTv = helper.getTextView(R.id.tvItemBottomZan)

                // Any count of zero or below shows "0". For example, -1 displays as 0.
                if (commentItemBean.thumbUpCount > 0) {
                    zanTv.text = commentItemBean.thumbUpCount.toString()
                } else
                    zanTv.text = "0"

                if (commentItemBean.isThumbUp) { // 是否已经点赞
                    zanTv.setCompoundDrawablesWithIntrinsicBounds(
                        ResourceUtils.getDrawable(R.mipmap.icon_list_small_red_zan), null, null, null)
                } else {
                    zanTv.setCompoundDrawablesWithIntrinsicBounds(
                        ResourceUtils.getDrawable(R.mipmap.icon_list_small_zan), null, null, null)
                }

                // Replies are shown inline only if the child list is not empty. Otherwise the
                // whole reply block is hidden, so a recycled row drops the old replies.
                val mItemList = commentItemBean.childCommentList

                if (!CollectionUtil.isCollectionEmpty(mItemList)) {
                    val llReply = helper.getView<LinearLayout>(R.id.llItemBottomReply)
                    llReply.visibility = View.VISIBLE

                    val lookMoreTv = helper.getTextView(R.id.tvItemBottomLookMore)

                    // With more than three replies, a "view all N replies" link appears. With
                    // exactly three, it is hidden because all of them are already shown.
                    if (mItemList.size > 3) {
                        lookMoreTv.visibility = View.VISIBLE
                        lookMoreTv.text = "查看全部" + mItemList.size + "条回复>"
                    } else
                        lookMoreTv.visibility = View.GONE

                    val cvList = helper.getView<CommentsView>(R.id.cvList)

                    val dataList = ArrayList<CommentsBean>()
                    var subList = ArrayList<CommentItemBean>()

                    var i = 0

                    // i++ compares the value before it is incremented, so only indexes 0, 1 and 2
                    // pass. This copies at most the first three replies, in list order.
                    for (comment in mItemList) {
                        if (i++ <= 2) {
                            subList.add(comment)
                        }
                    }

                    // Each kept reply becomes a CommentsBean carrying its id, text and author for
                    // the CommentsView.
                    for (i in subList) {
                        val bean = CommentsBean()
                        bean.commentsId = i.id
                        bean.content = i.content
                        bean.commentsUser = CommentsUserBean(i.userCode, i.userName)

                        // The reply target is added only when grade is above 2. At grade 2 or
                        // lower the line shows just the replying user.
                        if (i.grade > 2) {
                            bean.replyUser = CommentsUserBean(i.parentUserCode, i.parentUserName)
                        }
                        dataList.add(bean)
                    }

                    //子评论点击事件
                    cvList.setContentClicklistener { index, bean ->
                        if (contentClickListener != null)
                            // The index from CommentsView is looked up in the full child list.
                            // This works because the displayed replies are the first entries of
                            // that list, so index 1 on screen is childCommentList[1]. The position
                            // passed back is this comment row's adapter position.
                            contentClickListener?.invoke(model.commentItemBean?.childCommentList?.get(index)!!, index,
                                position)
                    }

                    //用户点击事件
                    cvList.setUserNameClickListener { comment_user ->
                        if (userNameClickListener != null) userNameClickListener?.invoke(comment_user)
                    }

                    // The data is replaced and then notifyDataSetChanged redraws the view. Both
                    // listeners above are reset on each bind, so they capture the current model
                    // and position.
                    cvList.setData(dataList)
                    cvList.notifyDataSetChanged()

                } else {
                    val llReply = helper.getView<LinearLayout>(R.id.llItemBottomReply)
                    llReply.visibility = View.GONE
                }

                if (commentItemBean.isAuthor) { // 是否是作者
                    helper.getTextView(R.id.tvItemBottomAuthor).setVisibility(View.VISIBLE)
                } else {
                    helper.getTextView(R.id.tvItemBottomAuthor).setVisibility(View.GONE)
                }

                val justOneImg = helper.getImageView(R.id.ivItemBottomJustOne)
                val imagesRv = helper.getView<RecyclerView>(R.id.rvItemBottomImages)

                if (!CollectionUtil.isCollectionEmpty(commentItemBean.imgList)) {
                    // Exactly one image uses a plain ImageView. Two or more use a nested grid
                    // adapter.
                    if (commentItemBean.imgList.size == 1) {
                        justOneImg.visibility = View.VISIBLE
                        imagesRv.visibility = View.GONE

                        ImageLoader2.loadLocalImage(commentItemBean.imgList.get(0), justOneImg)
                        // Tapping opens the image browser at index 0 with the view's on-screen
                        // bounds. The cast requires mContext to be a FragmentActivity.
                        justOneImg.clickWithTrigger {
                            val imgUrls = ArrayList<String>()
                            val attrs = ArrayList<ImageBrowseAttrBean>()

                            imgUrls.add(commentItemBean.imgList.get(0))
                            attrs.add(buildImageBrowseAttr(justOneImg))

                            ActImageBrowse.start(mContext as FragmentActivity,
                                imgUrls, 0, attrs, true)
                        }
                    } else {
                        justOneImg.visibility = View.GONE
                        imagesRv.visibility = View.VISIBLE

                        // A new nested adapter is created on each bind. Each URL fills both path
                        // fields of FileListBean, with type 2.
                        val adapter = FileImageAdapter(imagesRv)
                        val dataList = ArrayList<FileListBean>()
                        for (url in commentItemBean.imgList) {
                            val bean = FileListBean(url, url, 2)
                            dataList.add(bean)
                        }

                        adapter.setData(dataList)
                        ImageFileListOperationUtil.getInstance().bindPreviewAdapter(mContext as FragmentActivity,
                            imagesRv, adapter)
                    }
                } else {
                    justOneImg.visibility = View.GONE
                    imagesRv.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Applies the same settings on every call. The only per-call parts are the two client objects,
     * which replace any earlier ones, so the newest callback is the one that fires.
     */
    private fun setupWebView(webView: WebView, pageFinishedListener: () -> Unit) {
        val webSettings = webView.settings
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.setAppCachePath(PboApplication.context.cacheDir.absolutePath)
        webSettings.allowFileAccess = true
        webSettings.setAppCacheEnabled(true)
        webSettings.builtInZoomControls = false
        webSettings.setSupportZoom(false)
        webSettings.displayZoomControls = false
        webSettings.loadWithOverviewMode = true
        // NARROW_COLUMNS and wide viewport with overview mode make the page fit the screen width.
        // textZoom 100 stops the system font size from scaling the post.
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webSettings.textZoom = 100
        webSettings.useWideViewPort = true
        webSettings.javaScriptEnabled = true
        // A new client is attached on each bind. Its onPageFinished runs the callback from that
        // bind, not one from an earlier bind.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                pageFinishedListener.invoke()
            }

            // HTTP links tapped in the post open in ActJsBridgeWebView with these extras.
            // Returning true keeps this WebView on the post page. Any other URL, or a blank one,
            // falls back to the default handling.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (!StringUtils.isBlankOrNull(url) && StringUtils.isHttpUrl(url)) {
                    val intent = Intent(mContext, ActJsBridgeWebView::class.java)
                    intent.putExtra("url", url)
                    intent.putExtra("FLAG", false)
                    intent.putExtra("type", 2)
                    intent.putExtra("title", "")
                    mContext.startActivity(intent)
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
        // A plain chrome client is set so the WebView uses the default handling for JavaScript
        // dialogs and progress.
        webView.webChromeClient = WebChromeClient()
    }

    /**
     * fun 设置子评论点击事件
     */
    fun setContentClickListener(listener: (CommentItemBean, Int, Int) -> Unit) {
        // Used by the reply lists bound after this call; rows already bound captured the field and
        // still read it when clicked.
        this.contentClickListener = listener
    }

    /**
     * fun 设置子评论用户名点击事件
     */
    fun setUserNameClickListener(commentChildUserClickListener: (CommentsUserBean) -> Unit) {
        this.userNameClickListener = commentChildUserClickListener
    }

    /**
     * fun WebView页面加载完毕监听器
     */
    fun setWebViewPageFinishListener(webViewPageLoadFinishListener: () -> Unit) {
        this.webViewPageFinishListener = webViewPageLoadFinishListener
    }

    /**
     * Records where the tapped view sits on screen so the image browser can start from that
     * rectangle.
     */
    private fun buildImageBrowseAttr(view: View): ImageBrowseAttrBean {
        val locations = intArrayOf(0, 0)
        // getLocationOnScreen writes x into index 0 and y into index 1. For example, [24, 560]
        // becomes left 24 and top 560.
        view.getLocationOnScreen(locations)
        val attr = ImageBrowseAttrBean()
        attr.top = locations[1]
        attr.left = locations[0]
        attr.width = view.width
        attr.height = view.height
        return attr
    }

    /**
     * The cases match the layout ids returned by getItemViewType. The body WebView layout has no
     * case, so it registers no child clicks.
     */
    override fun setItemChildListener(helper: BaseViewHolder, viewType: Int) {
        when(viewType) {
            R.layout.item_forum_detail_top_user -> {
                helper.addChildClickId(R.id.tvItemTopFollowStatus)
                helper.addChildClickId(R.id.ivItemTopHeader)
            }

            R.layout.item_forum_detail_comment_title -> {
                helper.addChildClickId(R.id.tvItemTopHot)
                helper.addChildClickId(R.id.tvItemTopNew)
            }

            R.layout.item_forum_detail_comment -> {
                helper.addChildClickId(R.id.ivItemBottomOperation)
                helper.addChildClickId(R.id.tvItemBottomComment)
                helper.addChildClickId(R.id.tvItemBottomZan)
                helper.addChildClickId(R.id.tvItemBottomLookMore)
                helper.addChildClickId(R.id.ivItemBottomHeader)
            }
        }
    }

}
