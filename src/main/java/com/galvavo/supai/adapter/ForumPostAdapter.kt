/*
 * Binds forum posts to one of two row layouts: a video post layout and a text/image post layout.
 * getItemViewType picks the layout resource id from the post's itemType. setItemChildListener uses
 * that same id to register the child views that report clicks, and fillData fills the matching
 * views. Both branches show the same author, certification, content, counter, badge and topic-tag
 * data. Only the text branch adds a first-comment preview and an image grid, and only the video
 * branch loads a cover thumbnail.
 */
package com.galvavo.supai.adapter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.baselib.widget.tagflowlayout.TagFlowLayout
import com.galvavo.supai.model.ForumChildBean
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.view.spemojicon.EmojiUtils

/**
 * 帖子
 */
class ForumPostAdapter(recyclerView: RecyclerView) :
    BaseRecyclerAdapter<ForumChildBean>(recyclerView) {

    /**
     * The returned view type is itself a layout resource id, and setItemChildListener switches on
     * these same ids. ITEM_TYPE_2 selects the video layout, and every other itemType falls back to
     * the text/image layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mData.get(position).itemType == ForumChildBean.ITEM_TYPE_2) {
            R.layout.item_forum_video
        } else R.layout.item_forum_child
    }

    /**
     * Registers child click targets per layout. Both layouts report clicks on the like counter and
     * the avatar. The text layout also reports the comment preview, and the video layout reports
     * the video block.
     */
    override fun setItemChildListener(helper: BaseViewHolder, viewType: Int) {
        when (viewType) {
            R.layout.item_forum_child -> {
                helper.setChildClickListener(R.id.tvZanCount)
                helper.setChildClickListener(R.id.ivUserLogo)
                helper.setChildClickListener(R.id.tcComment)
            }
            R.layout.item_forum_video -> {
                helper.setChildClickListener(R.id.tvZanCount)
                helper.setChildClickListener(R.id.viewBlockVideo)
                helper.setChildClickListener(R.id.ivUserLogo)
            }
        }
    }

    /**
     * Each field is written on both paths, either real value or empty text, or VISIBLE or GONE.
     * Rows are recycled, so a field left untouched would keep the previous post's content.
     */
    override fun fillData(helper: BaseViewHolder, position: Int, model: ForumChildBean) {
        if (model.itemType == ForumChildBean.ITEM_TYPE_2) { //视频帖子
            // Stores the holder on the video row's root view. Only the video branch does this.
            helper.convertView.tag = helper
            if (!StringUtils.isBlankOrNull(model.title)) {
                helper.setText(R.id.tvTitle, model.title)
            } else {
                helper.setText(R.id.tvTitle, "")
            }
            if (!StringUtils.isBlankOrNull(model.userName)) {
                helper.setText(
                    R.id.tvUserName, model.userName
                )
            } else {
                helper.setText(R.id.tvUserName, "")
            }
            // Joins every identity name with commas. The trailing comma is then dropped, so
            // ["A","B"] becomes "A,B".
            if (!CollectionUtil.isCollectionEmpty(model.accountIdentityList)) {
                val sb = StringBuilder()
                for (item: ForumChildBean.AccountIdentityListBean
                in model.accountIdentityList
                ) {
                    sb.append(item.identityName).append(",")
                }
                // deleteCharAt is safe here only because the list is non-empty, so at least one
                // comma was appended.
                helper.setText(R.id.tvCertificate, sb.deleteCharAt(sb.length - 1).toString())
            } else {
                helper.setText(
                    R.id.tvCertificate, ""
                )
            }
            if (!StringUtils.isBlankOrNull(model.shortContent)) {
                helper.setText(R.id.tvContent, model.shortContent)
            } else {
                helper.setText(R.id.tvContent, "")
            }
            // A zero or negative comment count shows as empty text rather than "0".
            if (model.commentCount > 0) {
                helper.setText(R.id.tvCommentCount, "" + model.commentCount)
            } else {
                helper.setText(R.id.tvCommentCount, "")
            }
            // The like counter doubles as a click target and a state icon. Its text is the count
            // when positive, and its left drawable is red when the current post is liked,
            // otherwise plain.
            val tvZanCount = helper.findTextView(R.id.tvZanCount)
            if (model.thumbUpCount > 0) {
                tvZanCount.text = "" + model.thumbUpCount
            } else {
                tvZanCount.text = ""
            }
            // Only the left compound drawable is set, and the other three sides are cleared.
            if (model.isIsThumbUp) {
                tvZanCount.setCompoundDrawablesWithIntrinsicBounds(
                    ResourceUtils.getDrawable(R.mipmap.icon_forum_red_zan_logo),
                    null,
                    null,
                    null
                )
            } else {
                tvZanCount.setCompoundDrawablesWithIntrinsicBounds(
                    ResourceUtils.getDrawable(R.mipmap.icon_forum_zan_logo),
                    null,
                    null,
                    null
                )
            }
            // The three badge views (expert, member, official) are each toggled independently from
            // their own flag.
            if (model.isIsExpert) {
                helper.findTextView(R.id.tvSpDaKa).visibility =
                    View.VISIBLE
            } else {
                helper.findTextView(R.id.tvSpDaKa).visibility =
                    View.GONE
            }
            if (model.isIsBpoMember) {
                helper.findImageView(R.id.ivSpMemberLogo).visibility =
                    View.VISIBLE
            } else {
                helper.findImageView(R.id.ivSpMemberLogo).visibility =
                    View.GONE
            }
            if (model.isIsBpoOfficial) {
                helper.findImageView(R.id.ivSpGuanfangLogo).visibility =
                    View.VISIBLE
            } else {
                helper.findImageView(R.id.ivSpGuanfangLogo).visibility =
                    View.GONE
            }
            //用户头像
            ImageLoader2.loadAvatar(
                mContext,
                model.headerImgUrl,
                helper.findImageView(R.id.ivUserLogo),
                R.mipmap.icon_mine_header
            )
            //封面
            val imgUrl = model.postVideoFileList[0].coverImgUrl
            // The cover comes from the first entry of postVideoFileList, so video posts need at
            // least one video file or the index access above throws.
            val logoView = helper.findImageView(R.id.thumb)
            ImageLoader2.loadImageWithDefault(
                mContext,
                imgUrl,
                logoView,
                R.drawable.icon_default
            )
            // Collects every topic title for the tag flow layout, which is made non-clickable.
            val tagFlowLayout = helper.findView<TagFlowLayout>(R.id.tflTag)
            if (!CollectionUtil.isCollectionEmpty(model.forumPostTopicList)) {
                tagFlowLayout.visibility = View.VISIBLE
                tagFlowLayout.isClickable = false
                val tags: MutableList<String> = ArrayList<String>()
                val topicList: List<ForumChildBean.ForumPostTopicListBean> =
                    model.forumPostTopicList
                for (entity: ForumChildBean.ForumPostTopicListBean in topicList) {
                    tags.add(entity.topicTitle)
                }
                // Only a list of exactly three titles is trimmed, to its first two: ["A","B","C"]
                // becomes ["A","B"].
                if (tags.size == 3) {
                    tags.removeAt(2)
                }
                // The titles are copied into a new list typed for CommunityArticleTagAdapter
                // together with the context.
                tagFlowLayout.adapter = CommunityArticleTagAdapter(ArrayList<Any>(tags), mContext)
            } else {
                tagFlowLayout.visibility = View.GONE
            }
        } else {
            // Text/image post branch. It repeats the title, author, badge, avatar, certification,
            // content and counter binding of the video branch in a different order.
            if (!StringUtils.isBlankOrNull(model.title)) {
                helper.setText(R.id.tvTitle, model.title)
            } else {
                helper.setText(R.id.tvTitle, "")
            }
            if (!StringUtils.isBlankOrNull(model.userName)) {
                helper.setText(
                    R.id.tvUserName, model.userName
                )
            } else {
                helper.setText(R.id.tvUserName, "")
            }
            if (model.isIsExpert) {
                helper.findTextView(R.id.tvSpDaKa).visibility =
                    View.VISIBLE
            } else {
                helper.findTextView(R.id.tvSpDaKa).visibility =
                    View.GONE
            }
            if (model.isIsBpoMember) {
                helper.findImageView(R.id.ivSpMemberLogo).visibility =
                    View.VISIBLE
            } else {
                helper.findImageView(R.id.ivSpMemberLogo).visibility =
                    View.GONE
            }
            if (model.isIsBpoOfficial) {
                helper.findImageView(R.id.ivSpGuanfangLogo).visibility =
                    View.VISIBLE
            } else {
                helper.findImageView(R.id.ivSpGuanfangLogo).visibility =
                    View.GONE
            }
            //用户头像
            ImageLoader2.loadAvatar(
                mContext,
                model.headerImgUrl,
                helper.findImageView(R.id.ivUserLogo),
                R.mipmap.icon_mine_header
            )
            // Same comma join as in the video branch: the non-empty check guarantees there is a
            // trailing comma to delete.
            if (!CollectionUtil.isCollectionEmpty(model.accountIdentityList)) {
                val sb = StringBuilder()
                for (item: ForumChildBean.AccountIdentityListBean
                in model.accountIdentityList
                ) {
                    sb.append(item.identityName).append(",")
                }
                helper.setText(R.id.tvCertificate, sb.deleteCharAt(sb.length - 1).toString())
            } else {
                helper.setText(
                    R.id.tvCertificate, ""
                )
            }
            if (!StringUtils.isBlankOrNull(model.shortContent)) {
                helper.setText(R.id.tvContent, model.shortContent)
            } else {
                helper.setText(R.id.tvContent, "")
            }
            if (model.commentCount > 0) {
                helper.setText(R.id.tvCommentCount, "" + model.commentCount)
            } else {
                helper.setText(R.id.tvCommentCount, "")
            }
            val tvZanCount = helper.findTextView(R.id.tvZanCount)
            if (model.thumbUpCount > 0) {
                tvZanCount.text = "" + model.thumbUpCount
            } else {
                tvZanCount.text = ""
            }
            if (model.isIsThumbUp) {
                tvZanCount.setCompoundDrawablesWithIntrinsicBounds(
                    ResourceUtils.getDrawable(R.mipmap.icon_forum_red_zan_logo),
                    null,
                    null,
                    null
                )
            } else {
                tvZanCount.setCompoundDrawablesWithIntrinsicBounds(
                    ResourceUtils.getDrawable(R.mipmap.icon_forum_zan_logo),
                    null,
                    null,
                    null
                )
            }
            // The comment preview appears only when forumPostComment exists. Its text is
            // "userName:content" passed through EmojiUtils.getSmiledText, and otherwise the view
            // is hidden.
            val tvComment = helper.findTextView(R.id.tcComment)
            if (model.forumPostComment != null) {
                tvComment.visibility = View.VISIBLE
                val builder = EmojiUtils.getSmiledText(model.forumPostComment.userName + ":" + model.forumPostComment.content)
                tvComment.text = builder
            } else {
                tvComment.visibility = View.GONE
            }
            // The single large image and the three-thumbnail grid are alternatives, and at most
            // one is visible per row.
            val ivImageOne = helper.findImageView(R.id.ivImageOne)

            val ivMoreOne = helper.findImageView(R.id.ivMoreOne)
            val ivMoreTwo = helper.findImageView(R.id.ivMoreTwo)
            val ivMoreThree = helper.findImageView(R.id.ivMoreThree)
            val clMoreImage = helper.findView<ConstraintLayout>(R.id.clMoreImage)
            // One or two images show only the first file in the large view. Three or more fill the
            // three thumbnails from files 0, 1 and 2, so with five files, files 3 and 4 are not
            // shown.
            if (!CollectionUtil.isCollectionEmpty(model.postImgFileList)) {
                if (model.postImgFileList.size == 1 || model.postImgFileList.size == 2) {
                    clMoreImage.visibility = View.GONE
                    ivImageOne.visibility = View.VISIBLE
                    ImageLoader2.loadImageWithDefault(
                        mContext,
                        model.postImgFileList[0].fileUrl,
                        ivImageOne,
                        R.drawable.icon_default
                    )
                } else {
                    // The three thumbnails are made visible explicitly inside the container on
                    // every bind.
                    ivImageOne.visibility = View.GONE
                    clMoreImage.visibility = View.VISIBLE
                    ivMoreOne.visibility = View.VISIBLE
                    ivMoreTwo.visibility = View.VISIBLE
                    ivMoreThree.visibility = View.VISIBLE
                    ImageLoader2.loadImageWithDefault(
                        mContext,
                        model.postImgFileList[0].fileUrl,
                        ivMoreOne,
                        R.drawable.icon_default
                    )
                    ImageLoader2.loadImageWithDefault(
                        mContext,
                        model.postImgFileList[1].fileUrl,
                        ivMoreTwo,
                        R.drawable.icon_default
                    )
                    ImageLoader2.loadImageWithDefault(
                        mContext,
                        model.postImgFileList[2].fileUrl,
                        ivMoreThree,
                        R.drawable.icon_default
                    )
                }
            } else {
                // No images hides both the large view and the grid.
                ivImageOne.visibility = View.GONE
                clMoreImage.visibility = View.GONE
            }
            // Topic tags are handled the same way as in the video branch, including trimming
            // exactly three titles to two.
            val tagFlowLayout = helper.findView<TagFlowLayout>(R.id.tflTag)
            if (!CollectionUtil.isCollectionEmpty(model.forumPostTopicList)) {
                tagFlowLayout.visibility = View.VISIBLE
                tagFlowLayout.isClickable = false
                val tags: MutableList<String> = ArrayList<String>()
                val topicList: List<ForumChildBean.ForumPostTopicListBean> =
                    model.forumPostTopicList
                for (entity: ForumChildBean.ForumPostTopicListBean in topicList) {
                    tags.add(entity.topicTitle)
                }
                if (tags.size == 3) {
                    tags.removeAt(2)
                }
                tagFlowLayout.adapter = CommunityArticleTagAdapter(ArrayList<Any>(tags), mContext)
            } else {
                tagFlowLayout.visibility = View.GONE
            }
        }
    }
}
