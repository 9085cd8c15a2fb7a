/*
 * Shows one comment and its replies as a list, with a bottom input that can post a reply, attach
 * images and insert emoji. initDefaultView reads the comment from the intent and puts it at row 0,
 * with its children after it. initListener turns taps into presenter calls, and the presenter
 * answers through onCommentPosted, onPraiseResult and showComment, which update the adapter and
 * post MyEvent(112). The fields inputType, replyToId and replyPosition are set when a reply starts
 * and read when send is tapped, so they decide which comment id a post targets. initListener uses
 * the lateinit adapters, which initDefaultView assigns, so it must run after it; the panel helper
 * is built in onStart, and its onNone callback restores the bottom bar.
 */
package com.galvavo.supai.activity

import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.effective.android.panel.view.panel.IPanelView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.CommentAdapter2
import com.galvavo.supai.adapter.ImagePreviewAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.baselib.widget.GridSpacingItemDecoration
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.MoreCommentListContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CommentItemBean
import com.galvavo.supai.model.FileListBean
import com.galvavo.supai.model.ImageChooseBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.MoreCommentListPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ClipboardUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserRoles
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
import kotlinx.android.synthetic.main.act_more_comment_list.*
import org.jetbrains.anko.startActivity
import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener
import com.effective.android.panel.interfaces.ContentScrollMeasurer

/**
 *
 * 评论回复
 */
class ActMoreCommentList : BaseKtActivity<MoreCommentListContract.View2, MoreCommentListPresenter>(), MoreCommentListContract.View2 {

    /**
     * Read from the "FLAG" extra. When false, emotionBtn2 shows the VIP dialog instead of opening
     * the image picker.
     */
    private var isMember = false
    /**
     * Read from the "id" extra and passed as the first argument of every postComment call.
     */
    private var commentId = 0
    /**
     * Parcelable "object" extra. When it is null the activity finishes; otherwise it becomes row 0
     * of the list.
     */
    private var commentItem: CommentItemBean? = null

    /**
     * Stays null until the first onStart, so every use goes through a safe call.
     */
    private var inputPanel: PanelSwitchHelper? = null
    /**
     * Holds the picked images shown in recyclerViewImage. Their fileUrl values become the image
     * list sent with a post.
     */
    private lateinit var adapterImage: ImagePreviewAdapter

    /**
     * Adapter index of the row being replied to or deleted, where 0 means the parent comment. send
     * reads it for commentType, and onCommentPosted reads it to choose between flagging and
     * removing a row.
     */
    private var replyPosition = 0

    /**
     * 点赞
     */
    private val praiseType = 2
    /**
     * 直接回复主屏
     */
    private val commentType = 2
    /**
     * 回复内部人
     */
    private val replyType = 3

    /**
     * 当前输入框类型 2主体回复  3指定用户回复
     * 默认为主体回复
     */
    private var inputType = commentType
    /**
     * 被回复的评论id
     */
    private var replyToId = -1

    /**
     * Builds a single emoji group and a matching tab. The listener keeps indicatorView and
     * emojiTabBar in step with the pager's group and page positions. It is set before
     * emojiPagerView.init, so callbacks raised during init can reach it.
     */
    private fun initEmojiPanel() {
        val groups: MutableList<SpEmojiconGroupBean> = ArrayList()

        // Only one group is added, so tab index 0 in onPagerViewInited and every groupPosition
        // refer to it.
        groups.add(
            SpEmojiconGroupBean(
                SpEmojiconDatas.getData(),
                R.mipmap.spemoji001
            )
        )

        //初始化Emoji面板Indicator
        emojiTabBar.addTab(R.mipmap.spemoji001)

        //设置表情点击监听回调
        emojiPagerView.setPagerViewListener(object :
            SpEmojiPagerView.SpEmojiPagerViewListener {
            override fun onExpressionClicked(
                emojiconBean: SpEmojiconBean
            ) {
                // Blank emoji text is skipped, so nothing is appended.
                if (!StringUtils.isBlankOrNull(emojiconBean.emojiText)) {
                    val smiledText =
                        EmojiUtils.getSmiledText(emojiconBean.emojiText)
                    // The emoji text is appended to the end of the text, not inserted at the
                    // cursor.
                    editText.append(smiledText)
                }
            }

            override fun onDeleteImageClicked() {
                if (!StringUtils.isBlankOrNull(editText.text.toString())) {
                    // Deletion is done by sending a down event with KEYCODE_DEL (action 0 is
                    // ACTION_DOWN) to the EditText, so its own backspace handling removes the
                    // text. Nothing is sent when the text is blank.
                    val keyEvent = KeyEvent(
                        0, 0, 0,
                        KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                        KeyEvent.KEYCODE_ENDCALL
                    )
                    editText.dispatchKeyEvent(keyEvent)
                }
            }

            override fun onPagerViewInited(
                groupMaxPageSize: Int,
                firstGroupPageSize: Int
            ) {
                // The indicator is sized for the largest group's page count, then updated to the
                // first group's count, and the first tab is selected.
                indicatorView.init(groupMaxPageSize)
                indicatorView.updateIndicator(firstGroupPageSize)
                emojiTabBar.selectedTo(0)
            }

            override fun onGroupPositionChanged(
                groupPosition: Int,
                pagerSizeOfGroup: Int
            ) {
                // Switching groups resizes the indicator to the new group's page count and moves
                // the tab selection to match.
                indicatorView.updateIndicator(pagerSizeOfGroup)
                emojiTabBar.selectedTo(groupPosition)
            }

            override fun onGroupInnerPagePositionChanged(
                oldPosition: Int,
                newPosition: Int
            ) {
                // Paging inside a group moves the highlighted dot from the old page to the new
                // one.
                indicatorView.selectTo(oldPosition, newPosition)
            }

            override fun onGroupMaxPageSizeChanged(maxCount: Int) {
                indicatorView.updateIndicator(maxCount)
            }

            override fun onGroupPagePositionChangedTo(position: Int) {
                indicatorView.selectTo(position)
            }

        })

        //设置数据
        emojiPagerView.init(groups)

        // A tab click jumps the pager to that group, and the listener above then syncs the
        // indicator.
        emojiTabBar.setTabBarItemClickListener { position ->
            emojiPagerView.setGroupPosition(position)
        }
    }

    /**
     * Sets up the image preview grid and the picker dialog. The grid has 3 columns with 10dp
     * spacing, does not scroll vertically and starts hidden. The dialog returns one image per
     * pick, and the three-image limit is enforced in the emotionBtn2 click handler.
     */
    private fun initImageChooser() {
        adapterImage =
            ImagePreviewAdapter(recyclerViewImage)
        val gridLayoutManager1: GridLayoutManager =
            object : GridLayoutManager(this, 3) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        gridLayoutManager1.orientation = LinearLayoutManager.VERTICAL
        recyclerViewImage.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                ResourceUtils.dpToPx(10F), false
            )
        )
        recyclerViewImage.layoutManager = gridLayoutManager1
        recyclerViewImage.itemAnimator =
            DefaultItemAnimator()
        recyclerViewImage.adapter = adapterImage
        recyclerViewImage.visibility = View.GONE
        // imageCount = 1 limits each pick to one image, which is why onChoose reads only index 0.
        val bean = ImageChooseBean()
        bean.imageCount = 1
        bean.isNotTackFile = false
        // Assigned to the field declared further down; the picker button opens it.
        imageTackDialog = ImageTackDialog.newInstance(bean)
        imageTackDialog?.setOnPhotoChooseListener(object : ImageTackDialog.OnPhotoChooseListener {
            override fun onCancel() {
                imageTackDialog?.dismiss()
            }

            override fun onChoose(imagePaths: ArrayList<ImageItem>) {
                // An empty result does nothing and leaves the dialog open.
                if (!CollectionUtil.isCollectionEmpty(imagePaths)) {
                    val path: String = imagePaths[0].path
                    val bean = FileListBean()
                    bean.fileUrl = path
                    bean.iconUrl = path
                    // Each picked image is stored with fileType 2, and its local path is used for
                    // both fileUrl and iconUrl.
                    bean.fileType = 2
                    adapterImage.addLastItem(bean)
                    imageTackDialog?.dismiss()
                    // Opens the input area the same way showInput does, but inputType is left
                    // unchanged, so the earlier reply target still applies.
                    realLayout.visibility = View.VISIBLE
                    clBottomActionBar.visibility = View.INVISIBLE
                    recyclerViewImage.visibility = View.VISIBLE
                    bgView.visibility = View.VISIBLE
                    bgTitleView.visibility = View.VISIBLE
                    editText.requestFocus()
                }
            }

            override fun onError() {
                imageTackDialog?.dismiss()
            }

        })
    }

    /**
     * Shows the input area with its dim overlays and records which kind of post send will make.
     */
    private fun showInput(type: Int) {
        realLayout.visibility = View.VISIBLE
        clBottomActionBar.visibility = View.INVISIBLE
        bgTitleView.visibility = View.VISIBLE
        bgView.visibility = View.VISIBLE
        inputType = type
        // The hint is reset only for a comment on the main thread. For replyType, the caller has
        // already set the "回复name:" hint before calling this.
        if (inputType != replyType) {
            editText.hint = "请输入您的友善评论"
        }
        editText.requestFocus()
    }

    /**
     * With replyPosition 0 the parent row stays in place, flagged isDelete and redrawn, so row 0
     * remains the parent. Any other row is removed: for [parent, r1, r2] with replyPosition 2, the
     * list becomes [parent, r1]. Nothing happens when the list is empty.
     */
    override fun onCommentPosted() {
        if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
            //判断当前主评论回复
            if (replyPosition == 0) {
                val item: CommentItemBean = adapter.data[replyPosition] as CommentItemBean
                item.isDelete = true
                adapter.notifyItemChangedWrapper(replyPosition)
            } else {
                adapter.removeItem(replyPosition)
            }
            EventBus.getDefault().post(
                MyEvent(
                    112
                )
            )
        }
    }

    /**
     * Toggles the like locally and ignores optType. A row with thumbUpCount 5 and isThumbUp true
     * becomes 4 and false; with false it becomes 6 and true. position is the index that was passed
     * to praiseComment.
     */
    override fun onPraiseResult(optType: Int, position: Int) {
        if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
            val item: CommentItemBean = adapter.data[position] as CommentItemBean
            var praiseCount: Int = item.thumbUpCount
            if (item.isThumbUp) {
                praiseCount -= 1
            } else {
                praiseCount += 1
            }
            item.setThumbUp(!item.isThumbUp)
            item.thumbUpCount = (praiseCount)
            adapter.notifyItemChangedWrapper(position)
            EventBus.getDefault().post(
                MyEvent(
                    112
                )
            )
        }
    }

    /**
     * Closes the wait dialog opened by showLoading.
     */
    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    /**
     * Clears the typed text and picked images and resets the panel. The new comment is inserted at
     * index 1, directly under the parent, whichever row was being replied to.
     */
    override fun showComment(result: CommentItemBean) {
        editText.setText("")
        adapterImage.clear()
        inputPanel?.resetState()
        adapter.addItem(1, result)
        EventBus.getDefault().post(
            MyEvent(
                112
            )
        )
    }

    /**
     * Assigned in initDefaultView only after commentItem is known to be non-null.
     */
    private lateinit var adapter: CommentAdapter2

    /**
     * Returns right after finish() when the comment extra is missing, so none of the views or
     * adapters are set up in that case.
     */
    override fun initDefaultView() {

        commentId = intent.getIntExtra("id", 0)
        isMember = intent.getBooleanExtra("FLAG",false)
        commentItem =
            intent.getParcelableExtra("object")
        if (commentItem == null) {
            finish()
            return
        }
        initWhiteControlTitle("评论回复")
        adapter = CommentAdapter2(recyclerView)
        initVerticalRecyclerViewCommon(recyclerView)
        recyclerView.adapter = adapter

        // Row 0 is the parent and rows 1 onward are its childCommentList in the given order. For
        // this reason, position > 0 is treated as a reply to a specific user.
        val dataList: MutableList<CommentItemBean> = ArrayList()
        dataList.add(commentItem!!)
        dataList.addAll(commentItem!!.childCommentList)
        adapter.setData(dataList)
        //默认为隐藏
        realLayout.visibility = View.GONE
        clBottomActionBar.visibility = View.VISIBLE
        initImageChooser()
        initEmojiPanel()
    }

    /**
     * Wires every tap on the screen. Taps only set state or call the presenter; results come back
     * through the View2 callbacks.
     */
    override fun initListener() {

        titlebar_left_btn.clickWithTrigger {
            finish()
        }

        //主回复按钮
        tvSend.clickWithTrigger {
            // Resets the target to the parent, so send posts with adapter.data[0].id.
            replyPosition = 0
            showInput(commentType)
        }

        //点击标题与背景时隐藏所有面板
        bgView.clickWithTrigger { view: View? -> inputPanel?.resetState() }
        bgTitleView.clickWithTrigger { view: View? -> inputPanel?.resetState() }

        //打开图片选择器
        emotionBtn2.clickWithTrigger{view: View?
            -> if(!isMember){
                // Non-members get a VIP prompt. Confirming it closes the input panel and opens
                // ActSpVipCenter, and no picker is shown.
                SpVipWarnDialog.newInstance()
                    .setTitleNameStr("会员表情特权")
                    .setTitleNameDespStr("生动有趣表达观点")
                    .setClickConfirmListener {
                        inputPanel?.resetState()
                        startActivity<ActSpVipCenter>()
                    }.show(supportFragmentManager)
            }else{
            // Members can attach at most three images: with three already picked, a toast is shown
            // and the dialog is not opened.
            if (adapterImage.data.size >= 3) {
                ToastUtils2.showLong("最多添加三张图片")
                return@clickWithTrigger
            }
            imageTackDialog?.show(supportFragmentManager)
        }}

        adapterImage.setOnItemChildClickListener { _, view, position ->
            if (view.id== R.id.iv_del) {
                // The grid is hidden once the last image is removed, but the input area stays
                // open.
                adapterImage.removeItem(position)
                if (adapterImage.data.size <= 0) {
                    recyclerViewImage.visibility = View.GONE
                }
            }
        }

        adapter.setOnItemChildClickListener { _, view, position ->
            if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
                // position indexes adapter.data directly, so row 0 is the parent comment.
                val bean: CommentItemBean = adapter.data[position] as CommentItemBean
                when (view.id) {
                    R.id.ivItemBottomOperation -> {
                        // The dialog is told whether the current user wrote this comment by
                        // comparing its userCode with UserRoles.getUserPrefix(). The listener
                        // handles type 1 reply, 2 copy, 3 report and 4 delete.
                        PostCommentDialog.newInstance(
                            bean.userCode == UserRoles.getUserPrefix()
                        )
                            .setClickListener { type: Int ->
                                    when(type){
                                        // Same reply logic as the tvItemBottomComment branch
                                        // below.
                                        1-> {
                                            //判断点击的是主回复还是评论回复
                                            if (position > 0) {
                                                replyToId = bean.id
                                                editText.hint = "回复${bean.userName}:"
                                                showInput(replyType)
                                            } else {
                                                showInput(commentType)
                                            }
                                            //赋值当前
                                            replyPosition = position
                                        }
                                        2-> {
                                            ClipboardUtils.copy(this@ActMoreCommentList,bean.content)
                                            ToastUtils2.showLong("拷贝成功")
                                        }
                                        3-> {
                                            // Opens the report page with this comment's id and a
                                            // fixed type of 2.
                                            startActivity<ActReportPage>(
                                                "id" to bean.id,
                                                "type" to 2
                                            )
                                        }
                                        4-> {
                                            //删除评论回复
                                            replyPosition = position
                                            presenter?.deleteComment(bean.id)
                                        }
                                    }
                            }.show(supportFragmentManager)

                    }

                    R.id.tvItemBottomZan -> {
                        // The row position travels with the request so onPraiseResult updates the
                        // same row.
                        presenter?.praiseComment(bean.id, praiseType, position)
                    }
                    R.id.tvItemBottomComment -> {
                        //判断点击的是主回复还是评论回复
                        if (position > 0) {
                            replyToId = bean.id
                            editText.hint = "回复${bean.userName}:"
                            showInput(replyType)
                        } else {
                            showInput(commentType)
                        }
                        //赋值当前
                        replyPosition = position
                    }

                    R.id.ivItemBottomHeader -> {
                        var code = bean.userCode
                        // A userCode starting with "e" opens ActMineBaseInfo with from = 2; any
                        // other code opens ActPersonalHomePage.
                        if (code.startsWith("e")) {
                            startActivity<ActMineBaseInfo>(
                                "from" to 2,
                                "user_code" to bean.userCode
                            )
                        } else {
                            startActivity<ActPersonalHomePage>(
                                "user_code" to bean.userCode
                            )
                        }
                    }
                }
            }}

        //发送
        send.clickWithTrigger {
            // Stays empty when no image is picked; otherwise it holds each picked image's fileUrl
            // in order.
            var imageList: ArrayList<String> = ArrayList()
            if (!CollectionUtil.isCollectionEmpty(adapterImage.data)) {
                imageList = adapterImage.data.map {
                    it.fileUrl
                }.toCollection(ArrayList())
            }

            // commentType is only set together with replyPosition 0, so this posts under the
            // parent's id. replyType posts under replyToId. The text and images are cleared later,
            // in showComment.
            if (inputType == commentType) {
                val bean: CommentItemBean = adapter.data[replyPosition] as CommentItemBean
                presenter?.postComment(
                    commentId,
                    editText.text.toString(), bean.id, imageList
                )
            } else if (inputType == replyType) {
                presenter?.postComment(
                    commentId,
                    editText.text.toString(), replyToId, imageList
                )
            }
        }
    }

    /**
     * Either argument may be null: a message is shown as a toast, and a throwable is reported to
     * analytics.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        if (msg != null) {
            MyToastUtils.toastLong(msg)
        }
        throwable?.let {
            AnalyticsUtils.reportException(this, it)
        }
    }


    /**
     * Opens the wait dialog that hideLoading closes.
     */
    override fun showLoading(){
        showWaitLoadingDialog()
    }


    /**
     * Name reported for page statistics.
     */
    override fun getPageStatisticsName(): String? {
        return "评论回复"
    }

    /**
     * Created in initImageChooser and reused for every pick.
     */
    private var imageTackDialog: ImageTackDialog? = null

    override fun onBackPressed() {

        // Back is first offered to the panel helper. If it consumes the press, for example by
        // hiding an open panel, the activity stays open.
        if (inputPanel?.hookSystemBackByPanelSwitcher() == true) return

        super.onBackPressed()
    }

    /**
     * Builds the panel helper on the first onStart only; later onStart calls keep the existing
     * instance.
     */
    override fun onStart() {
        super.onStart()
        if (inputPanel == null) {
            inputPanel = PanelSwitchHelper.Builder(this)
                .addPanelChangeListener(object : OnPanelChangeListener {
                    // When both the keyboard and the panel close, the input area is hidden and the
                    // bottom action bar returns.
                    override fun onNone() {
                        //恢复底部操作栏
                        realLayout.visibility = View.GONE
                        clBottomActionBar.visibility = View.VISIBLE
                        bgTitleView.visibility = View.INVISIBLE
                        bgView.visibility = View.INVISIBLE
                    }

                    override fun onKeyboard() {
                    }

                    override fun onPanel(panel: IPanelView?) {
                    }

                    override fun onPanelSizeChange(
                        panel: IPanelView?,
                        portrait: Boolean,
                        oldWidth: Int,
                        oldHeight: Int,
                        width: Int,
                        height: Int
                    ) {
                    }
                })
                .addContentScrollMeasurer(object : ContentScrollMeasurer {
                    // Returning 0 keeps R.id.flContent from scrolling when the keyboard or a panel
                    // opens.
                    override fun getScrollDistance(defaultDistance: Int): Int {
                        return 0
                    }
                    override fun getScrollViewId(): Int {
                        return R.id.flContent
                    }
                })
                .logTrack(true)
                .build()
        }
    }

    /**
     * Layout whose views are used through the synthetic imports.
     */
    override fun getContentLayoutId(): Int {
        return R.layout.act_more_comment_list
    }

    /**
     * Supplies the presenter that the delete, praise and post calls go through.
     */
    override fun initPresenter(): MoreCommentListPresenter? {
        return MoreCommentListPresenter()
    }

}
