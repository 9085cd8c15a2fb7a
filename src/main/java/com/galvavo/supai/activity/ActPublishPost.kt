/*
 * Hosts the screen for writing or editing a forum post, with a title field, a category picker, a
 * rich-text editor with an emoji panel, image, video and link insertion, and up to three topic
 * tags. It acts as the view of PublishPostPresenter. User actions call presenter methods such as
 * uploadImage, uploadVideo, parseSiteUrl and publishPost, and the presenter answers through the
 * view callbacks at the bottom, which insert the returned media into the editor and fill the
 * category and topic lists. Uploaded image and video URLs collect in imageUrls and videoFiles, and
 * submitPost keeps only those still present in the editor HTML. A positive "id" extra together
 * with an "object" extra puts the screen into edit mode.
 */
package com.galvavo.supai.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.provider.MediaStore
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.adapter.PublishTopicAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.common.SystemPermissionUtil
import com.galvavo.supai.contract.PublishPostContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.ImageChooseBean
import com.galvavo.supai.model.ListItemBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.PostDetailBean
import com.galvavo.supai.model.PublishPostTopicBean
import com.galvavo.supai.model.SiteInfoBean
import com.galvavo.supai.model.VideoInfoBean
import com.galvavo.supai.presenter.PublishPostPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.EmojiKeyboardManager
import com.galvavo.supai.utils.KeyboardUtils
import com.galvavo.supai.utils.LoadingDialogBuilder
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UriPathUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.view.dialog.ImageTackDialog
import com.galvavo.supai.view.dialog.InsertLinkDialog
import com.galvavo.supai.view.dialog.ListItemDialog
import com.galvavo.supai.view.spemojicon.SpEmojiPagerView
import com.galvavo.supai.view.spemojicon.SpEmojiconBean
import com.galvavo.supai.view.spemojicon.SpEmojiconDatas
import com.galvavo.supai.view.spemojicon.SpEmojiconGroupBean
import com.lzy.imagepicker.bean.ImageItem
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_publish_post.*

/**
 * 发布帖子
 */
class ActPublishPost : BaseKtActivity<PublishPostContract.View2, PublishPostPresenter>(), PublishPostContract.View2 {
    // Read from the "id" extra. Any value not above zero is treated as a new post, and submitPost
    // then sends 0 as PostId.
    private var postId: Int = -1
    // Post passed in as the "object" extra. In edit mode its fields prefill the form; otherwise
    // only its category is used.
    private var postDetail: PostDetailBean? = null
    private lateinit var uploadDialog: Dialog
    /**
     * 标签适配器
     */
    private lateinit var tagAdapter: PublishTopicAdapter
    /**
     * 分类、话题选项列表
     */
    private val categoryItems = arrayListOf<ListItemBean>()
    // Filled by showTagList and offered in the topic picker; it stays empty until the presenter
    // answers loadTags.
    private val topicItems = arrayListOf<ListItemBean>()
    /**
     * 分类id 默认 -1
     */
    private var categoryId: Int = -1;
    /**
     * 图片文件上传url
     */
    private val imageUrls = arrayListOf<String>()
    // Holds every video uploaded or brought in from the edited post. submitPost sends only those
    // whose fileUrl still appears in the editor HTML, so a video deleted from the content is
    // dropped.
    private val videoFiles = arrayListOf<VideoInfoBean>()
    /**
     * 图片选择工具
     */
    private var tackDialog: ImageTackDialog? = null
    /**
     * 文字大小
     */
    private var fontSize = 16
    /**
     * 字号选择popupwindow
     */
    private var textSizePopup: PopupWindow? = null
    /**
     * 视频选择请求码
     */
    private val requestCodeVideo = 0x01

    override fun getContentLayoutId(): Int {
        return R.layout.act_publish_post
    }

    override fun getPageStatisticsName(): String? {
        return "发布帖子"
    }

    override fun initPresenter(): PublishPostPresenter? {
        return PublishPostPresenter()
    }

    override fun initStatusBar() {
    }

    // Reads the intent extras, wires the emoji keyboard, topic list and image picker, prefills the
    // form when editing, builds the emoji pages, and then asks the presenter for categories and
    // topics. The views are set up before the prefill because the edit branch writes into etTitle,
    // richEditor and tagAdapter.
    override fun initDefaultView() {
        //获取帖子id
        postId = intent.getIntExtra("id", -1)
        postDetail = intent.getParcelableExtra("object")
        // Shown in onVideoUploadStart and dismissed in onVideoUploadEnd.
        uploadDialog = LoadingDialogBuilder.newInstance().setMessage("正在上传视频").buildDialog(this@ActPublishPost)
        // Swaps the expression icon between a keyboard glyph and the smiley as the emoji panel
        // opens and closes, so the icon follows the panel state.
        EmojiKeyboardManager(this, etTitle, viewPanel, ivExpression, richEditor).setEmojiPanelVisibilityListener(object : EmojiKeyboardManager.EmojiPanelVisibilityListener {
            override fun onEmojiPanelShown() {
                ivExpression.setImageResource(R.mipmap.icon_web_edit_keybord)
            }

            override fun onEmojiPanelHidden() {
                ivExpression.setImageResource(R.mipmap.icon_web_edit_expression)

            }
        })
        richEditor.setEditorFontSize(16)
        tagAdapter = PublishTopicAdapter(recyclerViewTag)
        recyclerViewTag.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL

        }
        recyclerViewTag.itemAnimator = DefaultItemAnimator()
        recyclerViewTag.adapter = tagAdapter
        // The picker is limited to one image, and onChoose uploads only the first path.
        tackDialog = ImageTackDialog.newInstance(ImageChooseBean().apply {
            imageCount = 1
            isNotTackFile = false
        })
        tackDialog?.setOnPhotoChooseListener(object : ImageTackDialog.OnPhotoChooseListener {
            override fun onCancel() {
                tackDialog?.dismiss()
            }

            override fun onChoose(imagePaths: ArrayList<ImageItem>) {
                // An empty selection leaves the dialog open; only a non-empty pick uploads and
                // dismisses it.
                if (!CollectionUtil.isCollectionEmpty(imagePaths)) {
                    var path = imagePaths[0].path
                    // The upload result comes back through onImageUploaded, which records the URL
                    // and inserts the image into the editor.
                    presenter?.uploadImage(path)
                    tackDialog?.dismiss()
                }
            }

            override fun onError() {
                tackDialog?.dismiss()
            }

        })
        //设置默认标签
        val listDefaultTag = arrayListOf<PublishPostTopicBean>()
        // The placeholder must sit at position 0. The item click listener treats a tap on position
        // 0 as "add topic" and a tap on any other position as "remove", so it is added before any
        // real topic.
        listDefaultTag.add(PublishPostTopicBean("话题(最多添加三个)"))
        tagAdapter.setData(listDefaultTag)
        postDetail?.apply {
            //判断当前是否是编辑
            if (this@ActPublishPost.postId > 0) {
                etTitle.setText(this.title)
                tvCategory.setText(this.postCategoryName)
                this@ActPublishPost.categoryId = this.postCategoryId;
                if (!CollectionUtil.isCollectionEmpty(this.postVideoFileList)) {
                    // Existing media are loaded into videoFiles and imageUrls so that submitPost
                    // finds them in the restored HTML and sends them again.
                    this@ActPublishPost.videoFiles.addAll(this.postVideoFileList)
                }
                if (!CollectionUtil.isCollectionEmpty(this.postImgFileList)) {
                    this.postImgFileList.forEach({
                        this@ActPublishPost.imageUrls.add(it.fileUrl)
                    })
                }
                //回显html
                richEditor.html = this.content;
                //回显标签
                if (!CollectionUtil.isCollectionEmpty(this.forumPostTopicList)) {
                    // Restored topics are appended after the placeholder, which keeps it at
                    // position 0.
                    this.forumPostTopicList.forEach({
                        val contentBean = PublishPostTopicBean()
                        contentBean.id = it.id
                        contentBean.contentStr = it.topicTitle
                        tagAdapter.addLastItem(contentBean)
                    })
                }
            } else {
                tvCategory.setText(this.postCategoryName)
                this@ActPublishPost.categoryId = this.postCategoryId;
            }
        }
        //表情面板数据
        val emojiconGroupList = arrayListOf<SpEmojiconGroupBean>()
        // Builds a single emoji group to match the single tab added to emojiTabBar, so tab index 0
        // selects it.
        emojiconGroupList.add(
                SpEmojiconGroupBean(
                        SpEmojiconDatas.getData(),
                        R.mipmap.spemoji001
                )
        )
        emojiTabBar.addTab(R.mipmap.spemoji001)
        emojiPagerView.setPagerViewListener(object : SpEmojiPagerView.SpEmojiPagerViewListener {
            override fun onDeleteImageClicked() {
                richEditor.deleteEmoji()
            }

            override fun onExpressionClicked(emojiconBean: SpEmojiconBean?) {
                emojiconBean?.apply {
                    // Drops the first and last character of the emoji text to form the image file
                    // name; a five-character text keeps its middle three characters. Each emoji is
                    // inserted as a 20 by 20 image.
                    var url = this.emojiText.substring(1, this.emojiText.length - 1);
                    richEditor.insertImage("https://cdn.example/Emoji/" + url + ".png", "图片", 20, 20)
                }
            }

            // Once the pages are laid out, the indicator is sized for the largest group and shows
            // the first group's page count, and the first tab is selected.
            override fun onPagerViewInited(groupMaxPageSize: Int, firstGroupPageSize: Int) {
                indicatorView.init(groupMaxPageSize)
                indicatorView.updateIndicator(firstGroupPageSize)
                emojiTabBar.selectedTo(0)
            }

            override fun onGroupMaxPageSizeChanged(maxCount: Int) {
                indicatorView.updateIndicator(maxCount)
            }

            override fun onGroupPagePositionChangedTo(position: Int) {
                indicatorView.selectTo(position)
            }

            override fun onGroupPositionChanged(groupPosition: Int, pagerSizeOfGroup: Int) {
                indicatorView.updateIndicator(pagerSizeOfGroup)
                emojiTabBar.selectedTo(groupPosition)
            }

            override fun onGroupInnerPagePositionChanged(oldPosition: Int, newPosition: Int) {
                indicatorView.selectTo(oldPosition, newPosition)
            }

        })
        emojiPagerView.init(emojiconGroupList)
        emojiTabBar.setTabBarItemClickListener { position ->
            emojiPagerView.setGroupPosition(position)
        }
        // Focusing the title and opening the keyboard waits 500 ms after setup.
        etTitle.postDelayed({
            etTitle.requestFocus()
            KeyboardUtils.showKeyboardFromActivity(this)
        }, 500)
        // Both lists load asynchronously, so their dialogs show whatever has arrived when they are
        // opened.
        presenter?.loadCategories()
        presenter?.loadTags()
    }

    // Binds the title bar, the formatting toolbar, the media buttons and the topic list. Every
    // click goes through clickWithTrigger.
    override fun initListener() {
        //取消
        tvTitleCancel.clickWithTrigger {
            // Cancelling asks whether to keep a draft. Saving still runs the full validation in
            // submitPost, so an incomplete form shows a toast and the screen stays open.
            CommonDialog.newInstance("是否保存为草稿")
                    .addLeftButton("不保存") {
                        finish()
                    }.addRightButton("保存") {
                        //保存草稿
                        submitPost(0)
                    }.show(supportFragmentManager)
        }
        tvTitleSaveDraft.clickWithTrigger {
            // Type 0 is sent as PostStatus for a draft, and type 1 for publishing.
            submitPost(0)
        }
        //发布
        tvTitlePublish.clickWithTrigger {
            submitPost(1)
        }
        //加粗
        ivWordBlod.clickWithTrigger {
            // focusRichEditor runs first so the style applies to the editor content rather than
            // the title field.
            focusRichEditor()
            richEditor.setBold()
        }
        //倾斜
        ivWordItalic.clickWithTrigger {
            focusRichEditor()
            richEditor.setItalic()
        }
        //字号
        ivWord.clickWithTrigger {
            // A new view and popup are inflated on every tap, and the radio selection is rebuilt
            // from fontSize.
            val textSizeView = layoutInflater.inflate(R.layout.view_publish_post_text_size, null)
            textSizePopup = PopupWindow(textSizeView, PboApplication.SCREEN_WIDTH / 2, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Sizes 3 to 6 map to rb2 to rb5. The starting value 16 matches none of them, so no
            // button is checked until one is picked.
            when (fontSize) {
                3 -> textSizeView.findViewById<RadioButton>(R.id.rb2).isChecked = true
                4 -> textSizeView.findViewById<RadioButton>(R.id.rb3).isChecked = true
                5 -> textSizeView.findViewById<RadioButton>(R.id.rb4).isChecked = true
                6 -> textSizeView.findViewById<RadioButton>(R.id.rb5).isChecked = true
            }
            val rgTextSize: RadioGroup = textSizeView.findViewById<RadioGroup>(R.id.rgTextSize)
            rgTextSize.setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.rb2 -> fontSize = 3
                    R.id.rb3 -> fontSize = 4
                    R.id.rb4 -> fontSize = 5
                    R.id.rb5 -> fontSize = 6
                }
                // fontSize is applied after every check change, including one whose id matches no
                // case, and the popup closes afterwards.
                richEditor.setFontSize(fontSize)
                textSizePopup?.dismiss()
            }
            // 测量view的宽高
            textSizeView.measure(0, 0)
            val width = textSizeView.measuredWidth
            val height = textSizeView.measuredHeight
            // With a background set and outside touches allowed, a touch outside the popup
            // dismisses it.
            textSizePopup?.setBackgroundDrawable(BitmapDrawable())
            textSizePopup?.setOutsideTouchable(true)
            val location = IntArray(2)
            ivWord.getLocationOnScreen(location)
            // Centres the popup on the icon, shifts it 90 px left, and raises it above the icon
            // with a 20 px gap. Example: an icon at x 300 with width 60 and a popup width of 200
            // gives 300 + 30 - 100 - 90 = 140.
            textSizePopup?.showAtLocation(ivWord, Gravity.NO_GRAVITY, location[0] + ivWord.width / 2 - width / 2 - 90, location[1] - height - 20)

        }
        tvCategory.clickWithTrigger {
            // The chosen item's id becomes categoryId, which submitPost requires to be positive.
            ListItemDialog.newInstance(this@ActPublishPost.categoryItems).setItemClickListener {
                tvCategory.setText(it.content)
                categoryId = it.id
            }.show(supportFragmentManager)
        }
        //图片上传
        ivImage.clickWithTrigger {
            richEditor.focusEditor()
            tackDialog?.show(supportFragmentManager)
        }
        //视频上传
        ivVideo.clickWithTrigger {
            richEditor.focusEditor()
            // Both storage permissions are requested, and the picker starts only in the grant
            // callback. Its result arrives in onActivityResult under requestCodeVideo.
            SystemPermissionUtil.requestPermission(this@ActPublishPost, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                ResourceUtils.getString(R.string.text_storage), {
                    var intent = Intent(Intent.ACTION_PICK)
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "video/*")
                    // The read and write URI grant flags are added only above API level 23.
                    if (Build.VERSION.SDK_INT > 23) {
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    // When no app can handle the pick intent, a toast is shown instead of starting
                    // it.
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivityForResult(intent, requestCodeVideo)
                    } else {
                        ToastUtils2.showShort("相册不可用,建议关闭全部程序后重试")
                    }
                })

        }
        //插入链接
        ivLink.clickWithTrigger {
            InsertLinkDialog.newInstance().setConfirmListener { link, title ->
                var presenter = this@ActPublishPost.presenter
                // A link that fails isHttpUrl gets the http scheme prepended before parsing. The
                // result returns through showSiteInfo together with the title typed in the dialog.
                if (StringUtils.isHttpUrl(link)) {
                    presenter?.parseSiteUrl(link, title)
                } else {
                    presenter?.parseSiteUrl("http://" + link, title)
                }
            }.show(supportFragmentManager)
        }
        //撤销
        ivRevoke.clickWithTrigger {
            richEditor.undo()
        }
        //反撤销
        ivBackRevoke.clickWithTrigger {
            richEditor.redo()
        }
        //富文本编辑改变监听
        richEditor.setOnDecorationChangeListener { text, types ->
            val listType = arrayListOf<String>()
            if (!CollectionUtil.isCollectionEmpty(types)) {
                for (type in types!!) {
                    listType.add(type.name)
                }
                if (listType.contains("BOLD")) {
                    ivWordBlod.setImageResource(R.mipmap.icon_web_edit_word_blod_red)
                } else {
                    ivWordBlod.setImageResource(R.mipmap.icon_web_edit_word_blod)
                }
                if (listType.contains("ITALIC")) {
                    ivWordItalic.setImageResource(R.mipmap.icon_web_edit_word_italic_red)
                } else {
                    ivWordItalic.setImageResource(R.mipmap.icon_web_edit_word_italic)
                }
            }
        }

        //标签编辑逻辑
        tagAdapter.setOnRVItemClickListener { parent, itemView, position ->
            if (!CollectionUtil.isCollectionEmpty(tagAdapter.data)) {
                // Position 0 is the placeholder, so a size of 4 means three topics are already
                // chosen.
                if (position == 0) {
                    if (tagAdapter.data.size >= 4) {
                        ToastUtils2.showLong("最多添加3个话题")
                    } else {
                        ListItemDialog.newInstance(topicItems).setItemClickListener {
                            //判断是否已经选择
                            var firstOrNull = tagAdapter.data.firstOrNull({ topic -> topic.id == it.id })
                            if (firstOrNull == null) {
                                var contentBean = PublishPostTopicBean();
                                contentBean.id = it.id
                                contentBean.contentStr = it.content
                                tagAdapter.addLastItem(contentBean)
                            } else {
                                ToastUtils2.showLong("该话题已选择")
                            }
                        }.show(supportFragmentManager)
                    }
                } else {
                    // Tapping any real topic removes it.
                    tagAdapter.removeItem(position)
                }
            }
        }
    }

    // Handles only the video picker result. The content URI is turned into a file path and
    // uploaded; a blank path is ignored without notice.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestCodeVideo && resultCode == Activity.RESULT_OK) {
            data?.apply {
                //获取本地绝对路径
                var uri = this.getData();
                if (uri != null) {
                    var path = UriPathUtils.getPathFromUri(uri)
                    if (!StringUtils.isBlankOrNull(path)) {
                        presenter?.uploadVideo(path)
                    }
                }
            }
        }
    }

    /**
     * 富文本编辑器 聚焦
     */
    private fun focusRichEditor() {
        // The editor is focused again after the keyboard is requested through etTitle, so the
        // editor ends up holding the focus.
        richEditor.focusEditor()
        KeyboardUtils.showKeyboard(etTitle, this);
        richEditor.focusEditor()
    }

    /**
     * 提交帖子
     * @param type 帖子提交类型
     *
     */
    private fun submitPost(type: Int) {
        // Validation checks the title, then the category, then the content. The first failure
        // shows a toast and nothing is sent.
        var tempHtmlStr = richEditor.html
        if (StringUtils.isBlankOrNull(etTitle.text.toString())) {
            ToastUtils2.showLong("请输入标题")
            return;
        }
        if (categoryId <= 0) {
            ToastUtils2.showLong("请选择分类")
            return;
        }
        if (StringUtils.isBlankOrNull(tempHtmlStr)) {
            ToastUtils2.showLong("请输入内容")
            return;
        }
        // Content made only of non-breaking spaces counts as empty. For example, "&nbsp;&nbsp;"
        // becomes "  ", which is blank.
        if (StringUtils.isBlankOrNull(tempHtmlStr.replace("&nbsp;", " "))) {
            ToastUtils2.showLong("请输入内容")
            return;
        }
        // Reads the HTML again after validation. This is the content that is sent and that filters
        // the media lists below.
        val htmlContent = richEditor.html;
        var topicIdArray = arrayListOf<Int>()
        //话题id
        if (!CollectionUtil.isCollectionEmpty(tagAdapter.data)) {
            tagAdapter.data.forEach {
                if (it.id > 0) {
                    topicIdArray.add(it.id)
                }
            }
        }
        //图片
        var postImgUrlArray = arrayListOf<String>()
        // An image is kept only if its URL is still a substring of the HTML. If two images are
        // uploaded and one is deleted from the text, only the remaining one is sent.
        if (!CollectionUtil.isCollectionEmpty(imageUrls)) {
            imageUrls.forEach {
                if (htmlContent.contains(it)) {
                    postImgUrlArray.add(it)
                }
            }
        }
        //视频
        var videoArr = arrayListOf<VideoInfoBean>()
        if (!CollectionUtil.isCollectionEmpty(videoFiles)) {
            videoFiles.forEach {
                var fileUrl = it.fileUrl
                if (htmlContent.contains(fileUrl)) {
                    videoArr.add(it)
                }
            }
        }
        // linkedMapOf keeps the keys in insertion order. PostId is 0 for a new post.
        var map = linkedMapOf<String, Any?>()
        map["PostId"] = if (postId > 0) postId else 0
        map["UserCode"] = UserRoles.getUserCode()
        map["Title"] = etTitle.text.toString().trim()
        map["PostCategoryId"] = categoryId
        map["PostStatus"] = type
        map["Content"] = htmlContent
        map["TopicIdArray"] = topicIdArray
        map["PostImgUrlArray"] = postImgUrlArray
        map["PostFileArray"] = videoArr
        presenter?.publishPost(map)
    }

    /**************************以下为view层方法****************************/

    override fun loadDataError(msg: String?, throwable: Throwable?) {
        // The message and the throwable are handled independently: a message is shown as a toast,
        // and a throwable is reported to analytics.
        msg?.apply {
            MyToastUtils.toastLong(this)
        }
        throwable?.apply {
            AnalyticsUtils.reportException(this@ActPublishPost, this)
        }
    }

    // While the emoji panel is visible, Back only hides it and skips super.onKeyDown, so the
    // screen stays open.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //判断表情面板是不是可以隐藏
            if (viewPanel.visibility == View.VISIBLE) {
                viewPanel.visibility = View.GONE
                return false
            }
        }
        return super.onKeyDown(keyCode, event)

    }

    // Every uploaded image URL is recorded here, whether or not it stays in the content.
    override fun onImageUploaded(result: String) {
        imageUrls.add(result)
        richEditor.insertImage(result, "图片")
    }

    override fun showVideoInfo(result: VideoInfoBean) {
        videoFiles.add(result)
        // The video is inserted at 100% width with its cover image.
        richEditor.insertVideo(result.fileUrl, "100%", result.coverImgUrl)
    }

    override fun showSiteInfo(result: SiteInfoBean, inputTitle: String?) {
        // A title typed by the user takes precedence over the title parsed from the site.
        if (!StringUtils.isBlankOrNull(inputTitle)) {
            richEditor.insertLink(result.siteUrl, inputTitle, result.siteLogo)
        } else {
            richEditor.insertLink(result.siteUrl, result.siteTitle, result.siteLogo)
        }
    }

    override fun showTagList(result: List<ListItemBean>) {
        topicItems.addAll(result)
    }

    // Removes the category whose id is 1, if present, before the list is offered. The list passed
    // in is modified itself.
    override fun showCategoryList(result: ArrayList<ListItemBean>) {
        var indexOf = result.firstOrNull({
            it.id == 1
        })
        indexOf?.apply {
            result.remove(this)
        }
        categoryItems.addAll(result)
    }

    override fun onVideoUploadStart() {
        uploadDialog.show()
    }

    // Clears the collected media and the category, posts a MyEvent with code 124 through EventBus,
    // then closes the screen.
    override fun onPublishSuccess() {
        imageUrls.clear()
        videoFiles.clear()
        categoryId = -1
        EventBus.getDefault().post(MyEvent(124));
        finish()
    }

    override fun onVideoUploadEnd() {
        uploadDialog.dismiss()
    }
    // General loading uses the base activity's wait dialog, which is separate from uploadDialog
    // used for videos.
    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

}
