/*
 * Shows one forum post and its comments in a single RecyclerView, and lets a logged-in user
 * comment, reply, like, collect, follow, share and attach pictures. initDefaultView reads the post
 * id from the intent and asks the presenter for the first load. The presenter answers through the
 * ForumDetailView callbacks, which patch the adapter's list and the bottom and title bars in place
 * instead of reloading. Shared fields tie the steps together: postDetail holds the post header,
 * sendType with replyPosition, childPosition and replyCommentId records what the next send or
 * delete targets, and sortType, pageIndex and loadedCommentIds steer paging. The PanelSwitchHelper
 * built in onStart drives the input area, which showInputPanel opens and the helper's onNone
 * callback closes.
 */
package com.galvavo.supai.activity

import android.text.Spannable
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.effective.android.panel.view.panel.IPanelView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.ForumDetailCommentAdapter
import com.galvavo.supai.adapter.ImagePreviewAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.baselib.widget.GridSpacingItemDecoration
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.ForumDetailContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CommentItemBean
import com.galvavo.supai.model.FileListBean
import com.galvavo.supai.model.ForumDetailCommentBean
import com.galvavo.supai.model.ImageChooseBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.PostDetailBean
import com.galvavo.supai.presenter.ForumDetailPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.OneKeyLoginHelper
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StatusBarUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.comment.CommentsUserBean
import com.galvavo.supai.view.dialog.ForumShareDialog
import com.galvavo.supai.view.dialog.ImageTackDialog
import com.galvavo.supai.view.dialog.PostCommentDialog
import com.galvavo.supai.view.dialog.SpVipWarnDialog
import com.galvavo.supai.view.spemojicon.EmojiUtils
import com.galvavo.supai.view.spemojicon.SpEmojiPagerView
import com.galvavo.supai.view.spemojicon.SpEmojiconBean
import com.galvavo.supai.view.spemojicon.SpEmojiconDatas
import com.galvavo.supai.view.spemojicon.SpEmojiconGroupBean
import com.lzy.imagepicker.bean.ImageItem
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_forum_detail.*
import com.effective.android.panel.PanelSwitchHelper
import org.jetbrains.anko.startActivity
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener

/**
 * Acts as both the activity and the MVP view its ForumDetailPresenter reports back to, so every
 * presenter result arrives here as one of the overridden view methods.
 */
class ActForumDetail : BaseKtActivity<ForumDetailContract.ForumDetailView, ForumDetailPresenter>(), ForumDetailContract.ForumDetailView {

    /**
     * Holds 0, the sort code for the "new" order; sortType starts from it, and it is only read,
     * never reassigned.
     */
    private var sortByNew = 0
    /**
     * Built once in initImagePicker and reused each time emotionBtn2 opens it.
     */
    private var imageDialog: ImageTackDialog? = null

    /**
     * Read from the "id" intent extra, 0 when absent, and passed with every presenter request
     * about this post.
     */
    internal var postId = 0

    /**
     * Stays null until the first onStart, so every use goes through a safe call.
     */
    internal var inputPanel: PanelSwitchHelper? = null
    /**
     * Stays null until onLoadMoreSuccess receives a first item with baseDetailInfo; handlers that
     * need it check for null and otherwise do nothing.
     */
    internal var postDetail: PostDetailBean? = null

    /**
     * Comes from the "scroll_comment" extra and is read each time a web view in the list finishes
     * loading.
     */
    private var scrollToComment = false

    /**
     * Both adapters are created in initDefaultView, and initListener and onDestroy read them, so
     * these must run after it or the lateinit access throws.
     */
    private lateinit var commentAdapter: ForumDetailCommentAdapter
    private lateinit var imageAdapter: ImagePreviewAdapter

    /**
     * Send targets stored in sendType by showInputPanel: 1 sends to the post, 2 to the comment at
     * replyPosition, 3 to replyCommentId. The send click and onCommentSent branch on them.
     */
    private val sendToPostType = 1
    private val sendToCommentType = 2
    private val sendToReplyType = 3

    /**
     * Passed to operateComment and handed back to onCommentOptSuccess, which uses them to pick
     * between updating the post like and a comment like.
     */
    private val praiseOptType = 1
    private val commentPraiseOptType = 2

    /**
     * Together with sortByNew these give three sort codes: 0 new, 1 hot, 2 default. Hot is set
     * only by the hot buttons, and the new buttons toggle between 0 and 2.
     */
    private val sortByHot = 1
    private val sortByDefault = 2
    private var sortType: Int = sortByNew

    /**
     * This is the next page to request. onLoadMoreSuccess moves it to 2, so the first
     * pull-to-load asks for page 2. It is reset to 1 whenever the sort changes or the detail
     * reloads.
     */
    private var pageIndex = 1
    /**
     * Sent with every loadCommentPage request. onCommentSent appends the id of each new top-level
     * comment, and it is emptied whenever the sort changes or the whole detail reloads.
     */
    private val loadedCommentIds = ArrayList<Int>()

    /**
     * Starts at 1, which equals sendToPostType, so a send before any showInputPanel goes to the
     * post.
     */
    private var sendType = 1
    /**
     * Adapter position of the comment being answered or deleted. -1 marks "no comment", which is
     * set when composing to the post.
     */
    private var replyPosition = -1
    /**
     * Index into the childCommentList of the comment at replyPosition, read only when deleting a
     * child comment.
     */
    private var childPosition = -1
    /**
     * Parent id sent with a reply when sendType is sendToReplyType.
     */
    private var replyCommentId = -1

    override fun getContentLayoutId(): Int {
        return R.layout.act_forum_detail
    }

    override fun getPageStatisticsName(): String? {
        return "论坛详情"
    }

    override fun initPresenter(): ForumDetailPresenter? {
        return ForumDetailPresenter()
    }

    /**
     * Paints the status bar white to match the page's white layout.
     */
    override fun initStatusBar() {
        StatusBarUtils.setColor(this, resources.getColor(R.color.white))
    }

    /**
     * Reads the intent first, because both the load-more lambda and the first request depend on
     * postId. It wires the adapters before initEmojiPanel and then fires the first load.
     */
    override fun initDefaultView() {
        postId = intent.getIntExtra("id",0)
        scrollToComment = intent.getBooleanExtra("scroll_comment",false)
        // The input area starts hidden with the bottom action bar showing, the same state onNone
        // restores.
        realLayout.visibility = View.GONE
        clBottomActionBar.visibility = View.VISIBLE
        // The lambda reads sortType and pageIndex when it runs, not when it is created, so later
        // sort changes and page increments apply to every load-more.
        initRefreshLayout(refreshLayout,false,true,null) {
            presenter?.loadCommentPage(postId, loadedCommentIds, sortType, pageIndex)
        }

        initImagePicker()

        commentAdapter = ForumDetailCommentAdapter(recyclerView)
        initVerticalRecyclerViewCommon(recyclerView)
        // The pool keeps zero holders of the view type keyed by this layout id, so web-view rows
        // that scroll off are discarded rather than reused for another position.
        recyclerView.recycledViewPool.setMaxRecycledViews(R.layout.item_forum_detail_webview,0)
        recyclerView.adapter = commentAdapter

        initEmojiPanel()

        // First request uses the default sort (0). pageIndex stays 1 until a success callback
        // increments it.
        presenter?.loadCommentsBySort(postId, sortType)
    }

    /**
     * Sets up a three-column, non-scrolling grid of picked images, hidden until the first pick.
     * Each pick through the dialog returns one image, and emotionBtn2 caps the total at three.
     */
    private fun initImagePicker() {
        imageAdapter = ImagePreviewAdapter(recyclerViewImage)

        // The anonymous subclass turns off vertical scrolling, so the grid does not scroll on its
        // own inside the input area.
        object : GridLayoutManager(this,3) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }.apply {
            orientation = LinearLayoutManager.VERTICAL
            recyclerViewImage.addItemDecoration(GridSpacingItemDecoration(3, ResourceUtils.dpToPx(10f),false))
            recyclerViewImage.layoutManager = this
            recyclerViewImage.itemAnimator = DefaultItemAnimator()
            recyclerViewImage.adapter = imageAdapter

            // Hidden until onChoose adds an image; the delete handler hides it again when the last
            // one is removed.
            recyclerViewImage.visibility = View.GONE

            val bean = ImageChooseBean()
            // Limits each pick to one image, which is why onChoose only reads index 0.
            bean.imageCount = 1
            bean.isNotTackFile = false

            imageDialog = ImageTackDialog.newInstance(bean)
            imageDialog?.setOnPhotoChooseListener(object : ImageTackDialog.OnPhotoChooseListener {
                // Adds the first picked path as both file and icon URL, then opens the input area
                // the same way showInputPanel does. sendType is left untouched, so the image goes
                // out with whatever target was chosen last.
                override fun onChoose(imagePaths: ArrayList<ImageItem>) {
                    if (!CollectionUtil.isCollectionEmpty(imagePaths)) {
                        val file = imagePaths[0].path
                        val bean2 = FileListBean()
                        bean2.fileUrl = file
                        bean2.iconUrl = file
                        bean2.fileType = 2
                        imageAdapter.addLastItem(bean2)

                        imageDialog?.dismiss()

                        realLayout.visibility = View.VISIBLE
                        clBottomActionBar.visibility = View.INVISIBLE
                        recyclerViewImage.visibility = View.VISIBLE
                        bgView.visibility = View.VISIBLE
                        bgTitleView.visibility = View.VISIBLE
                        // Focus goes back to the text box so the user can type a caption right
                        // after picking.
                        editText.requestFocus()
                    }
                }

                // Cancel and error both only close the dialog; the adapter and input area are
                // unchanged.
                override fun onCancel() {
                    imageDialog?.dismiss()
                }

                override fun onError() {
                    imageDialog?.dismiss()
                }
            })

        }
    }

    /**
     * Builds a one-group emoji keyboard from SpEmojiconDatas. The pager listener keeps the page
     * indicator and tab bar in step with the pager's group and page positions.
     */
    private fun initEmojiPanel() {
        val groups = ArrayList<SpEmojiconGroupBean>()
        groups.add(SpEmojiconGroupBean(SpEmojiconDatas.getData(), R.mipmap.spemoji001))
        // One tab for the one group, so the tab index a click reports is the group index passed to
        // setGroupPosition.
        emojiTabBar.addTab(R.mipmap.spemoji001)

        emojiPagerView.setPagerViewListener(object : SpEmojiPagerView.SpEmojiPagerViewListener {
            override fun onGroupMaxPageSizeChanged(maxCount: Int) {
                indicatorView.updateIndicator(maxCount)
            }

            override fun onPagerViewInited(groupMaxPageSize: Int, firstGroupPageSize: Int) {
                indicatorView.init(groupMaxPageSize)
                indicatorView.updateIndicator(firstGroupPageSize)
                emojiTabBar.selectedTo(0)
            }

            // Deletion works by sending a DEL key to the EditText, which removes the character
            // before the cursor, including a whole emoji span if one is there. The emptiness check
            // skips the key when there is no text.
            override fun onDeleteImageClicked() {
                // simulate a delete key press in the input
                if (!StringUtils.isEmpty(editText.text.toString())) {
                    // Action 0 is ACTION_DOWN; only the down event is dispatched, and that is the
                    // event EditText acts on for DEL.
                    val event = KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL)
                    editText.dispatchKeyEvent(event)
                }
            }

            override fun onExpressionClicked(emojiconBean: SpEmojiconBean) {
                if (!StringUtils.isEmpty(emojiconBean.emojiText)) {
                    // The emoji text is turned into a Spannable and appended at the end of the
                    // text, not at the cursor.
                    val content: Spannable = EmojiUtils.getSmiledText(emojiconBean.emojiText)
                    editText.append(content)
                }
            }

            override fun onGroupInnerPagePositionChanged(oldPosition: Int, newPosition: Int) {
                indicatorView.selectTo(oldPosition, newPosition)
            }

            override fun onGroupPagePositionChangedTo(position: Int) {
                indicatorView.selectTo(position)
            }

            override fun onGroupPositionChanged(groupPosition: Int, pagerSizeOfGroup: Int) {
                indicatorView.updateIndicator(pagerSizeOfGroup)
                emojiTabBar.selectedTo(groupPosition)
            }
        })

        // The listener is attached before init, so any callback raised during init, such as
        // onPagerViewInited, reaches the indicator and tab bar.
        emojiPagerView.init(groups)
        emojiTabBar.setTabBarItemClickListener { position ->
            emojiPagerView.setGroupPosition(position)
        }
    }

    /**
     * Registers every click and scroll handler. Most actions go through checkLogin first, and
     * their results come back through the presenter callbacks below.
     */
    override fun initListener() {
        ivBack.clickWithTrigger {
            finish()
        }

        // Both bottom-bar entries reset replyPosition to -1 and open the input for the post.
        tvBottomCommentCount.clickWithTrigger {
            replyPosition = -1
            if (checkLogin()) {
                showInputPanel(sendToPostType)
            }
        }

        tvSend.clickWithTrigger {
            if (checkLogin()) {
                replyPosition = -1
                showInputPanel(sendToPostType)
            }
        }

        // Tapping either dim layer returns the panel switcher to its closed state, and the onNone
        // callback set in onStart then hides the input area.
        bgView.clickWithTrigger {
            inputPanel?.resetState()
        }

        bgTitleView.clickWithTrigger {
            inputPanel?.resetState()
        }

        // Non-members get the VIP warning dialog instead of the image picker. Members get the
        // picker unless three images are already attached.
        emotionBtn2.clickWithTrigger {
            if (checkLogin() && postDetail != null) {
                if (!postDetail!!.isLoginUserIsBpoMember) {
                    SpVipWarnDialog.newInstance()
                        .setTitleNameStr("会员表情特权")
                        .setTitleNameDespStr("生动有趣表达观点")
                        .setClickConfirmListener(VipCenterOpener(this))
                        .show(supportFragmentManager)
                } else {
                    // Example: with three images the toast shows and the dialog stays closed. With
                    // two, one more pick raises the count to three.
                    if (imageAdapter.data.size >= 3) {
                        ToastUtils2.show("最多添加三张图片")
                        return@clickWithTrigger
                    }
                    imageDialog?.show(supportFragmentManager)
                }
            }
        }

        // Removing the last image hides the grid but leaves the input area open.
        imageAdapter.setOnItemChildClickListener { adapter: ViewGroup, view: View, position: Int ->
            if (view.id == R.id.iv_del) {
                imageAdapter.removeItem(position)
                if (imageAdapter.data.size <= 0) {
                    recyclerViewImage.visibility = View.GONE
                }
            }
        }

        // Collects each attached image's fileUrl, which is the local path set in onChoose, then
        // sends according to sendType. Text and images are cleared only in onCommentSent, so a
        // failed send keeps the draft.
        send.clickWithTrigger {
            if (checkLogin()) {
                val imagePaths = ArrayList<String>()
                if (!CollectionUtil.isCollectionEmpty(imageAdapter.data)) {
                    for (bean in imageAdapter.data) {
                        imagePaths.add(bean.fileUrl)
                    }
                }
                when (sendType) {
                    sendToPostType -> {
                        // Parent id 0 marks a comment on the post itself.
                        presenter?.sendComment(postId, editText.text.toString(), 0, imagePaths)
                    }

                    sendToCommentType -> {
                        // Relies on replyPosition pointing at a ForumDetailCommentBean row, which
                        // tvItemBottomComment sets before it opens the input with
                        // sendToCommentType.
                        val bean = commentAdapter.data[replyPosition] as ForumDetailCommentBean
                        presenter?.sendComment(postId, editText.text.toString(), bean.commentItemBean.id,
                            imagePaths)
                    }

                    sendToReplyType -> {
                        presenter?.sendComment(postId, editText.text.toString(), replyCommentId,
                            imagePaths)
                    }
                }
            }
        }

        // Position 0 is only a placeholder here; onCommentOptSuccess ignores position for the
        // post-like branch.
        tvBottomZanCount.clickWithTrigger {
            if (checkLogin()) {
                presenter?.operateComment(postId,praiseOptType,0)
            }
        }

        tvBottomCollectionCount.clickWithTrigger {
            if (checkLogin()) {
                // The collect count and icon change only when onCollectToggled reports success.
                presenter?.collectPost(postId)
            }
        }

        tvTitleFollowStatus.clickWithTrigger {
            if (checkLogin() && postDetail != null) {
                // Sends the opposite of the current follow flag; onFollowSuccess flips the local
                // flag once the request succeeds.
                presenter?.followUser(postDetail!!.userCode, !postDetail!!.isIsFocusUser)
            }
        }

        ivTitleHeader.clickWithTrigger {
            // The header sits in the title-bar user block that the scroll listener shows or hides,
            // so the visibility check ignores taps while it is hidden.
            if (ivTitleHeader.visibility == View.VISIBLE && checkLogin() && postDetail != null) {
                // A userCode starting with "e" opens ActMineBaseInfo with from=2; every other code
                // opens ActPersonalHomePage. The same split is used for comment authors below.
                if (postDetail!!.userCode.startsWith("e")) {
                    startActivity<ActMineBaseInfo>("from" to 2, "user_code" to postDetail!!.userCode)
                } else {
                    startActivity<ActPersonalHomePage>("user_code" to postDetail!!.userCode)
                }
            }
        }

        ivShare.clickWithTrigger {
            if (null != postDetail) {
                // Ownership is decided by comparing the post's userCode with
                // UserRoles.getUserPrefix(), and the result is passed to the share dialog together
                // with the current collect flag.
                val isOwner = postDetail!!.userCode.equals(UserRoles.getUserPrefix())

                ForumShareDialog.newInstance(isOwner, postDetail!!.isIsCollect)
                    .setShareImageUrl("https://cdn.example/UploadPic/company/2017041309531700001.png")
                    .setShareTitle(postDetail!!.title)
                    .setShareDesp(postDetail!!.shortContent)
                    .setShareUrl(postDetail!!.postH5Url)
                    .setShareCallbackListener(PostDetailRefresher(this))
                    .setClickCallbackListener(PostMenuClickHandler(this, postDetail!!))
                    .show(supportFragmentManager)
            }
        }

        // Highlights the hot button, resets paging and loads page 1. onLoadCommentsSuccess then
        // replaces the comment rows because pageIndex is 1.
        tvTitleHot.clickWithTrigger {
            tvTitleHot.setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_ffffff)
            tvTitleNew.setBackgroundColor(ResourceUtils.getColor(R.color.color_f9f9f9))
            tvTitleNew.setCompoundDrawablesWithIntrinsicBounds(null,null,ResourceUtils.getDrawable(R.mipmap.icon_comment_sort_select),null)

            sortType = sortByHot
            pageIndex = 1
            loadedCommentIds.clear()

            presenter?.loadCommentPage(postId, loadedCommentIds, sortType, pageIndex)
        }

        // Tapping "new" cycles the order. From hot (1) or default (2) it goes to new (0); from new
        // (0) it goes to default (2). Example: 0, tap, 2, tap, 0. The icon switches between the
        // select and default drawables to match.
        tvTitleNew.clickWithTrigger {
            tvTitleHot.setBackgroundColor(ResourceUtils.getColor(R.color.color_f9f9f9))
            tvTitleNew.setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_ffffff)

            if (sortType == sortByHot || sortType == sortByDefault) {
                sortType = sortByNew
                tvTitleNew.setCompoundDrawablesWithIntrinsicBounds(null,null,ResourceUtils.getDrawable(R.mipmap.icon_comment_sort_select),null)
            } else if (sortType == sortByNew) {
                sortType = sortByDefault
                tvTitleNew.setCompoundDrawablesWithIntrinsicBounds(null,null,ResourceUtils.getDrawable(R.mipmap.icon_comment_sort_default),null)
            }

            // Paging is reset after sortType changes, so the request below carries the new sort
            // and page 1.
            loadedCommentIds.clear()
            pageIndex = 1
            presenter?.loadCommentPage(postId, loadedCommentIds, sortType, pageIndex)
        }

        commentAdapter.setUserNameClickListener { commentsUser: CommentsUserBean ->
            if (checkLogin()) {
                if (commentsUser.userCode.startsWith("e")) {
                    startActivity<ActMineBaseInfo>("from" to 2, "user_code" to commentsUser.userCode)
                } else {
                    startActivity<ActPersonalHomePage>("user_code" to commentsUser.userCode)
                }
            }
        }

        // When the post's web view finishes loading and the page was opened with scroll_comment,
        // it jumps to the comment header row (type 3). scrollToPositionWithOffset(position, 0)
        // puts that row at the top. scrollToComment is not cleared here, so each finish callback
        // repeats the jump.
        commentAdapter.setWebViewPageFinishListener {
            if (scrollToComment) {
                val bean = commentAdapter.data.firstOrNull { it.itemType == 3 }
                if (null != bean) {
                    val position = commentAdapter.data.indexOf(bean)
                    recyclerView.scrollToPosition(position)
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    layoutManager.scrollToPositionWithOffset(position, 0)
                }
            }
        }

        // A tap on a child comment opens the action dialog, marked as owner when the child's
        // userCode matches the current user. The handler receives both the child and parent
        // positions for later reply or delete.
        commentAdapter.setContentClickListener { clickBean: CommentItemBean, parentPosition: Int, childPosition: Int ->
            if (!CollectionUtil.isCollectionEmpty(commentAdapter.data)) {
                PostCommentDialog.newInstance(clickBean.userCode == UserRoles.getUserPrefix())
                    .setClickListener(ChildCommentActionHandler(this, clickBean, childPosition, parentPosition))
                    .show(supportFragmentManager)
            }
        }

        // When scrolling stops or a drag begins, the type of the first visible row picks the title
        // bar. Type 1 shows the share icon, 2 and 3 show the author block with VIP logo and expert
        // tag from postDetail, and 4 shows the comment-count bar. Any other type leaves the bar as
        // it is.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    val llManager = recyclerView.layoutManager
                    if (llManager is LinearLayoutManager) {
                        val position = llManager.findFirstVisibleItemPosition()
                        val itemViewType = commentAdapter.data[position].itemType
                        when (itemViewType) {
                            1 -> {
                                clTitleBarUserInfo.visibility = View.GONE
                                clTitleBarComment.visibility = View.GONE
                                ivShare.visibility = View.VISIBLE
                            }

                            2, 3 -> {
                                clTitleBarUserInfo.visibility = View.VISIBLE
                                clTitleBarComment.visibility = View.GONE
                                ivShare.visibility = View.GONE

                                if (postDetail != null && postDetail!!.isIsBpoMember) {
                                    ivTitleSpVipLogo.visibility = View.VISIBLE
                                } else {
                                    ivTitleSpVipLogo.visibility = View.GONE
                                }

                                if (postDetail != null && postDetail!!.isIsExpert) {
                                    tvTitleSpDaKa.visibility = View.VISIBLE
                                } else {
                                    tvTitleSpDaKa.visibility = View.GONE
                                }
                            }

                            4 -> {
                                ivShare.visibility = View.GONE
                                clTitleBarUserInfo.visibility = View.GONE
                                clTitleBarComment.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        })

        // position is the adapter position of the tapped row, and each branch treats that row as a
        // ForumDetailCommentBean.
        commentAdapter.setOnItemChildClickListener { adapter: ViewGroup, view: View, position: Int ->
            if (!CollectionUtil.isCollectionEmpty(commentAdapter.data)) {
                val bean = commentAdapter.data[position] as ForumDetailCommentBean
                when (view.id) {
                    R.id.tvItemBottomZan -> {
                        if (checkLogin()) {
                            // The comment id goes to the server and position comes back in
                            // onCommentOptSuccess, so the right row's count changes.
                            presenter?.operateComment(bean.commentItemBean.id, commentPraiseOptType, position)
                        }
                    }

                    R.id.tvItemBottomComment -> {
                        if (checkLogin()) {
                            // Recording the position before opening the input lets the send click
                            // and onCommentSent find the comment being answered.
                            replyPosition = position
                            showInputPanel(sendToCommentType)
                        }
                    }

                    R.id.tvItemBottomLookMore -> {
                        if (checkLogin()) {
                            // flag is null when postDetail has not loaded yet, and it is passed as
                            // is in the "FLAG" extra.
                            val flag = postDetail?.isLoginUserIsBpoMember
                            startActivity<ActMoreCommentList>("object" to bean.commentItemBean, "id" to postId,"FLAG" to flag)
                        }
                    }

                    R.id.tvItemTopFollowStatus -> {
                        if (checkLogin()) {
                            val fansUserCode: String = bean.baseDetailInfo.userCode
                            // Follows the author stored in this row's baseDetailInfo, not
                            // postDetail.
                            presenter?.followUser(fansUserCode, !bean.baseDetailInfo.isIsFocusUser)
                        }
                    }

                    // Mirrors the title-bar hot button so both sort controls show the same state
                    // and trigger the same reload.
                    R.id.tvItemTopHot -> {
                        tvTitleHot.setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_ffffff)
                        tvTitleNew.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.mipmap.icon_comment_sort_select), null)
                        tvTitleNew.setBackgroundColor(ResourceUtils.getColor(R.color.color_f9f9f9))

                        sortType = sortByHot
                        pageIndex = 1
                        loadedCommentIds.clear()

                        presenter?.loadCommentPage(postId, loadedCommentIds, sortType, pageIndex)
                    }

                    // Mirrors the title-bar new button, including the 0 to 2 toggle, and updates
                    // the title-bar views rather than any view in the row.
                    R.id.tvItemTopNew -> {
                        tvTitleHot.setBackgroundColor(ResourceUtils.getColor(R.color.color_f9f9f9))
                        tvTitleNew.setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_ffffff)

                        if (sortType == sortByHot || sortType == sortByDefault) {
                            sortType = sortByNew
                            tvTitleNew.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.mipmap.icon_comment_sort_select), null)
                        } else if (sortType == sortByNew) {
                            sortType = sortByDefault
                            tvTitleNew.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.mipmap.icon_comment_sort_default), null)
                        }

                        pageIndex = 1
                        loadedCommentIds.clear()

                        presenter?.loadCommentPage(postId, loadedCommentIds, sortType, pageIndex)
                    }

                    R.id.ivItemBottomHeader -> {
                        if (checkLogin()) {
                            if (bean.commentItemBean.userCode.startsWith("e")) {
                                startActivity<ActMineBaseInfo>("from" to 2, "user_code" to bean.commentItemBean.userCode)
                            } else {
                                startActivity<ActPersonalHomePage>("user_code" to bean.commentItemBean.userCode)
                            }
                        }
                    }

                    R.id.ivItemTopHeader -> {
                        if (checkLogin() && postDetail != null) {
                            if (postDetail!!.userCode.startsWith("e")) {
                                startActivity<ActMineBaseInfo>("from" to 2, "user_code" to postDetail!!.userCode)
                            } else {
                                startActivity<ActPersonalHomePage>("user_code" to postDetail!!.userCode)
                            }
                        }
                    }

                    R.id.ivItemBottomOperation -> {
                        // Ownership of a top-level comment is decided the same way as for the
                        // post, by comparing its userCode with UserRoles.getUserPrefix().
                        val isOwner = bean.commentItemBean.userCode.equals(UserRoles.getUserPrefix())
                        PostCommentDialog.newInstance(isOwner)
                            .setClickListener(ParentCommentActionHandler(this, position, bean))
                            .show(supportFragmentManager)
                    }
                }

            }
        }

    }

    /**
     * When logged out, it starts the one-key login flow and returns false, so the caller drops the
     * action; nothing retries it after login.
     */
    private fun checkLogin():Boolean {
        if (!UserInfoUtils.isLogin()) {
            OneKeyLoginHelper.getInstance().setActivity(this).startAuthCheck()
            return false
        }
        return true
    }

    /**
     * Each read runs checkLogin, so reading it while logged out also starts the login flow.
     */
    internal val isLoggedIn: Boolean
        get() = checkLogin()

    /**
     * These setters and getters expose the reply and delete targets and the send types to helper
     * classes in the same module. The send click, onCommentSent and onDeleteCommentSuccess read
     * the values they set.
     */
    internal fun setReplyPosition(position: Int) {
        replyPosition = position
    }

    internal fun setChildPosition(position: Int) {
        childPosition = position
    }

    internal fun setReplyCommentId(commentId: Int) {
        replyCommentId = commentId
    }

    internal fun getSendToPostType() = sendToPostType

    internal fun getSendToCommentType() = sendToCommentType

    internal fun getSendToReplyType() = sendToReplyType

    internal fun showInputPanelForType(type: Int) = showInputPanel(type)

    /**
     * Opens the input area and records the target. The bottom bar becomes INVISIBLE rather than
     * GONE, so it keeps its space in the layout. For replies the current hint is left as it is.
     */
    private fun showInputPanel(type:Int) {
        realLayout.visibility = View.VISIBLE
        clBottomActionBar.visibility = View.INVISIBLE
        bgView.visibility = View.VISIBLE
        bgTitleView.visibility = View.VISIBLE

        sendType = type
        if (type != sendToReplyType) {
            editText.hint = "请输入您的友善评论"
        }
        editText.requestFocus()
    }

    /**
     * Assumes the server toggled the state and updates locally without reloading. Example: the
     * post has 5 likes and is not liked, so after success the count is 6 with the red icon, and a
     * second success brings it back to 5.
     */
    override fun onCommentOptSuccess(optType: Int, position: Int) {
        if (optType == praiseOptType) {
            postDetail?.let {
                var thumbUpCount = it.thumbUpCount
                if (it.isIsThumbUp) {
                    tvBottomZanCount.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.mipmap.icon_forum_zan), null, null, null)
                    thumbUpCount--
                } else {
                    tvBottomZanCount.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.mipmap.icon_forum_zan_red), null, null, null)
                    thumbUpCount++
                }
                it.setIsThumbUp(!it.isIsThumbUp)
                it.thumbUpCount = thumbUpCount
                tvBottomZanCount.text = thumbUpCount.toString()
                EventBus.getDefault().post(113)
            }
        } else if (optType == commentPraiseOptType) {
            // position is the one sent with operateComment, so the row must not have moved between
            // the request and the reply.
            if (!CollectionUtil.isCollectionEmpty(commentAdapter.data)) {
                val bean = commentAdapter.data[position] as ForumDetailCommentBean
                var thumbUpCount = bean.commentItemBean.thumbUpCount
                if (bean.commentItemBean.isThumbUp) {
                    thumbUpCount--
                } else {
                    thumbUpCount++
                }
                bean.commentItemBean.setThumbUp(!bean.commentItemBean.isThumbUp)
                bean.commentItemBean.thumbUpCount = thumbUpCount
                commentAdapter.notifyItemChangedWrapper(position)
            }
        }
    }

    /**
     * On page 1 it swaps the comment rows (type 4) under the header for the result. On later pages
     * it appends the result. Either way pageIndex then advances. Example: a sort change sets page
     * 1, the result replaces the rows, pageIndex becomes 2, and the next load-more asks for page 2
     * and appends.
     */
    override fun onLoadCommentsSuccess(result: List<ForumDetailCommentBean>) {
        refreshLayout.finishLoadMore()
        // If no header row (type 3) exists, a page-1 result is not added, but pageIndex still
        // advances.
        if (pageIndex == 1) {
            if (!CollectionUtil.isCollectionEmpty(commentAdapter.data)) {
                val bean = commentAdapter.data.firstOrNull { it.itemType == 3 }
                if (bean != null) {
                    // The header row takes the current sort so it shows the same selection as the
                    // title bar.
                    bean.setSortType(sortType)
                    val position = commentAdapter.data.indexOf(bean)
                    // replace the comments listed under the comment header
                    val comments = commentAdapter.data.filter { it.itemType == 4 }
                    if (!CollectionUtil.isCollectionEmpty(comments)) {
                        commentAdapter.data.removeAll(comments)
                        // The removal range assumes every type-4 row sits directly after the
                        // header, which is where onCommentSent and this method put them.
                        commentAdapter.notifyItemRangeRemoved(position + 1, comments.size)
                    }
                    commentAdapter.addMoreData(result)
                }
            }
        } else {
            commentAdapter.addMoreData(result)
        }
        pageIndex++
    }

    /**
     * A top-level delete lowers the header's count and marks the comment at replyPosition as
     * deleted, keeping its row. A child delete removes the entry at childPosition from that
     * comment's child list. Both rely on replyPosition and childPosition set before the delete
     * request.
     */
    override fun onDeleteCommentSuccess(isDeleteChild: Boolean) {
        if (!CollectionUtil.isCollectionEmpty(commentAdapter.data)) {
            if (!isDeleteChild) {
                val bean = commentAdapter.data.firstOrNull { it.itemType == 3 }
                if (bean != null) {
                    val position = commentAdapter.data.indexOf(bean)
                    val baseDetailInfo = bean.baseDetailInfo
                    baseDetailInfo.commentCount = baseDetailInfo.commentCount - 1
                    commentAdapter.notifyItemChangedWrapper(position)
                }
                // Shows -1 when postDetail is missing.
                tvTitleCommentCount.text = "评论  ${postDetail?.commentCount ?: -1}"
                (commentAdapter.getItem(replyPosition) as ForumDetailCommentBean).commentItemBean.setDelete(true)
                commentAdapter.notifyItemChangedWrapper(replyPosition)
                EventBus.getDefault().post(113)
                return
            }
            (commentAdapter.data[replyPosition] as ForumDetailCommentBean).commentItemBean.childCommentList.removeAt(childPosition)
            commentAdapter.notifyItemChangedWrapper(replyPosition)
        }
    }

    /**
     * Replaces the whole list, so this is the full load of the detail. The first item's
     * baseDetailInfo becomes postDetail and fills the like, collect and comment counts, the icons
     * and the title-bar author and follow state.
     */
    override fun onLoadMoreSuccess(result: List<ForumDetailCommentBean>) {
        commentAdapter.setData(result)
        // Moves pageIndex from 1 to 2, so the next load-more asks for the second page.
        pageIndex++
        if (!CollectionUtil.isCollectionEmpty(result) && result[0].baseDetailInfo != null) {
            val baseDetailInfo = result[0].baseDetailInfo
            postDetail = baseDetailInfo
            tvBottomZanCount.text = baseDetailInfo.thumbUpCount.toString()
            tvBottomCollectionCount.text = baseDetailInfo.collectCount.toString()
            tvBottomCommentCount.text = baseDetailInfo.commentCount.toString()
            if (baseDetailInfo.isIsThumbUp) {
                tvBottomZanCount.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.mipmap.icon_forum_zan_red), null, null, null)
            } else {
                tvBottomZanCount.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.mipmap.icon_forum_zan), null, null, null)
            }
            if (baseDetailInfo.isIsCollect) {
                tvBottomCollectionCount.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.mipmap.icon_forum_collection_red), null, null, null)
            } else {
                tvBottomCollectionCount.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.mipmap.icon_forum_collection), null, null, null)
            }
            ImageLoader2.load(this, baseDetailInfo.headerImgUrl, ivTitleHeader, R.mipmap.icon_mine_header)
            tvTitleName.text = baseDetailInfo.userName
            if (baseDetailInfo.isIsFocusUser) {
                tvTitleFollowStatus.text = "已关注"
                tvTitleFollowStatus.setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_999999_5)
            } else {
                tvTitleFollowStatus.text = "+ 关注"
                tvTitleFollowStatus.setBackgroundResource(R.drawable.shape_round_rect_fill_f75959_5)
            }
            tvTitleCommentCount.text = "评论  " + baseDetailInfo.commentCount
        }
    }

    override fun onDeletePostSuccess() {
        EventBus.getDefault().post(MyEvent(113))
        finish()
    }

    /**
     * The label is chosen from the state before the flip, so a followed author now shows "+ 关注"
     * and the flag is inverted afterwards. Row 0's isFollow also toggles, where 1 becomes 0 and
     * any other value becomes 1.
     */
    override fun onFollowSuccess() {
        postDetail?.let {
            if (it.isIsFocusUser) {
                tvTitleFollowStatus.text = "+ 关注"
                tvTitleFollowStatus.setBackgroundResource(R.drawable.shape_round_rect_fill_f75959_5)
            } else {
                tvTitleFollowStatus.text = "已关注"
                tvTitleFollowStatus.setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_999999_5)
            }
            it.setIsFocusUser(!it.isIsFocusUser)
        }
        if (!CollectionUtil.isCollectionEmpty(commentAdapter.data)) {
            val bean = commentAdapter.data[0] as ForumDetailCommentBean?
            if (bean != null) {
                bean.isFollow = if (bean.isFollow == 1) 0 else 1
                commentAdapter.notifyItemChangedWrapper(0)
            }
        }
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    /**
     * Clears the draft and images and closes the panel. It then inserts the new comment locally
     * according to sendType, so the list does not reload.
     */
    override fun onCommentSent(result: CommentItemBean) {
        editText.setText("")
        imageAdapter.clear()
        inputPanel?.resetState()
        // A post comment goes directly under the header, so the newest comment appears first, and
        // the header's count goes up by one.
        if (sendType == sendToPostType) {
            val bean = commentAdapter.data.firstOrNull { it.itemType == 3 }
            if (bean == null) {
                // no comment header yet: insert it after the post content
                val contentBean = commentAdapter.data.firstOrNull { it.itemType == 2 }
                if (contentBean != null) {
                    val position = commentAdapter.data.indexOf(contentBean)
                    val headerBean = ForumDetailCommentBean(3)
                    // Set to 1 because this path runs only when there was no header, that is, no
                    // comments before.
                    postDetail?.commentCount = 1
                    headerBean.baseDetailInfo = postDetail
                    commentAdapter.addItem(position + 1, headerBean)
                    val commentBean = ForumDetailCommentBean(4)
                    commentBean.commentItemBean = result
                    commentAdapter.addItem(position + 2, commentBean)
                    tvTitleCommentCount.text = "评论  ${postDetail?.commentCount ?: 1}"
                    tvBottomCommentCount.text = (postDetail?.commentCount ?: 1).toString()
                }
            } else {
                val position = commentAdapter.data.indexOf(bean)
                val baseDetailInfo = bean.baseDetailInfo
                baseDetailInfo.commentCount = baseDetailInfo.commentCount + 1
                commentAdapter.notifyItemChangedWrapper(position)
                val commentBean = ForumDetailCommentBean(4)
                commentBean.commentItemBean = result
                commentAdapter.addItem(position + 1, commentBean)
                tvTitleCommentCount.text = "评论  ${postDetail?.commentCount ?: 1}"
                tvBottomCommentCount.text = (postDetail?.commentCount ?: 1).toString()
            }
            // Recording the id means the new comment is sent with later page requests in
            // loadedCommentIds.
            loadedCommentIds.add(result.id)
            EventBus.getDefault().post(MyEvent(113))
            return
        }
        if (sendType == sendToCommentType) {
            if (!CollectionUtil.isCollectionEmpty(commentAdapter.data)) {
                val bean = commentAdapter.data[replyPosition] as ForumDetailCommentBean
                // The child list may be null for a comment with no replies, so it is created
                // before the new reply is placed at index 0.
                if (bean.commentItemBean.childCommentList == null) {
                    bean.commentItemBean.childCommentList = ArrayList()
                }
                bean.commentItemBean.childCommentList.add(0, result)
                commentAdapter.notifyItemChangedWrapper(replyPosition)
            }
        } else if (sendType == sendToReplyType) {
            if (!CollectionUtil.isCollectionEmpty(commentAdapter.data)) {
                (commentAdapter.data[replyPosition] as ForumDetailCommentBean).commentItemBean.childCommentList.add(0, result)
                commentAdapter.notifyItemChangedWrapper(replyPosition)
            }
        }
    }

    /**
     * Works like the like toggle: the icon and count follow the state before the flip, then the
     * flag inverts. Example: collected with 3 becomes uncollected with 2, and only that direction
     * posts MyEvent(114).
     */
    override fun onCollectToggled() {
        postDetail?.let {
            var collectCount = it.collectCount
            if (it.isIsCollect) {
                tvBottomCollectionCount.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.mipmap.icon_forum_collection), null, null, null)
                collectCount--
                EventBus.getDefault().post(MyEvent(114))
            } else {
                tvBottomCollectionCount.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.mipmap.icon_forum_collection_red), null, null, null)
                collectCount++
            }
            it.collectCount = collectCount
            it.setIsCollect(!it.isIsCollect)
            tvBottomCollectionCount.text = collectCount.toString()
        }
    }

    /**
     * Events 112 and 124 trigger a full reload: ids cleared, sort back to 0, page 1, then
     * loadCommentsBySort. The sort buttons' look is not reset here.
     */
    override fun onEvent(event: MyEvent?) {
        if (event != null && (event.type == 112 || event.type == 124)) {
            loadedCommentIds.clear()
            sortType = sortByNew
            pageIndex = 1

            loadedCommentIds.clear()
            presenter?.loadCommentsBySort(postId, sortType)
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Stops any load-more spinner, shows the server message if there is one and reports the
     * throwable. The list is left as it was.
     */
    override fun loadDataError(msg: String?, t: Throwable?) {
        if (refreshLayout != null) {
            refreshLayout?.finishLoadMore()
        }

        if (msg != null) {
            MyToastUtils.toastLong(msg)
        }

        if (t != null) {
            AnalyticsUtils.reportError(this,t)
        }
    }

    override fun onStart() {
        super.onStart()

        // onStart runs each time the activity becomes visible, and the null check keeps a single
        // helper with one listener for the activity's lifetime.
        if (null == inputPanel) {
            val panelStateListener: OnPanelChangeListener = object : OnPanelChangeListener {
                override fun onKeyboard() {

                }

                // onNone() undoes what showInputPanel sets up: the input area and both dim layers are
                // hidden and the bottom action bar comes back.
                override fun onNone() {
                    realLayout.visibility = View.GONE
                    clBottomActionBar.visibility = View.VISIBLE
                    bgView.visibility = View.INVISIBLE
                    bgTitleView.visibility = View.INVISIBLE
                }

                override fun onPanelSizeChange(panel: IPanelView?, portrait: Boolean, oldWidth: Int, oldHeight: Int, width: Int, height: Int) {

                }

                override fun onPanel(panel: IPanelView?) {

                }
            }

            // The helper is built in onStart, and until then inputPanel is null, so the dim-layer
            // taps and onBackPressed do nothing to the panel before it exists.
            inputPanel = PanelSwitchHelper.Builder(this)
                .addPanelChangeListener(panelStateListener)
                .addContentScrollMeasurer(ContentLayoutConfig())
                .logTrack(true)
                .build()
        }

    }

    override fun onBackPressed() {
        // When hookSystemBackByPanelSwitcher() returns true, the back press stops here and the activity stays open. A null
        // panel counts as false, so the activity finishes.
        if (inputPanel?.hookSystemBackByPanelSwitcher() == true) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // The adapter's web views are released before the base class tears the activity down.
        commentAdapter.releaseWebViews()
        super.onDestroy()
    }
}
