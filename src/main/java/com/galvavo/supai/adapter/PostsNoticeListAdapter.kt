/*
 * Builds notification rows for likes, collections and comments, where one adapter-wide noticeType
 * decides how every row is worded. The screen sets that type through setNoticeType before the rows
 * are bound. fillData then writes a title prefixed with createTime, the referenced text and, for
 * comments only, the comment body. It ends every bind with the nickname and the avatar.
 */
package com.galvavo.supai.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.PostsNoticeListBean
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.view.spemojicon.EmojiUtils

class PostsNoticeListAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<PostsNoticeListBean>(recyclerView, R.layout.item_posts_notice_list) {
    /**
     * Starts at -1, which matches no branch in fillData, so until setNoticeType is called a row
     * binds only the nickname and avatar.
     */
    private var noticeType: Int = -1

    override fun fillData(helper: BaseViewHolder, position: Int, model: PostsNoticeListBean) {
        val tvCommentContent = helper.getTextView(R.id.tvCommentContent)
        // 1: liked, 2: collected, 3: commented
        when (noticeType) {
            1 -> {
                // contentType 1 selects the post wording; any other value selects the comment
                // wording.
                if (model.contentType == 1) {
                    helper.setText(R.id.tvTitle, "${model.createTime} 点赞了你的帖子")
                } else {
                    helper.setText(R.id.tvTitle, "${model.createTime} 点赞了你的评论")
                }
                if (!StringUtils.isBlankOrNull(model.content)) {
                    helper.setText(R.id.tvArticleName, EmojiUtils.getSmiledText(model.content))
                } else {
                    helper.setText(R.id.tvArticleName, "")
                }
                tvCommentContent.visibility = View.GONE

            }
            2 -> {
                helper.setText(R.id.tvTitle, "${model.createTime} 收藏了你的帖子")

                if (!StringUtils.isBlankOrNull(model.title)) {
                    helper.setText(R.id.tvArticleName, model.title)
                } else {
                    helper.setText(R.id.tvArticleName, "")
                }
                tvCommentContent.visibility = View.GONE

            }
            3 -> {
                tvCommentContent.visibility = View.VISIBLE
                // Here toContentType, not contentType, picks between the post and comment wording.
                // The comment itself goes in tvCommentContent, while the text it replies to goes
                // in tvArticleName.
                if (model.toContentType == 1) {
                    helper.setText(R.id.tvTitle, "${model.createTime} 评论了你的帖子")
                } else {
                    helper.setText(R.id.tvTitle, "${model.createTime} 评论了你的评论")
                }

                if (!StringUtils.isBlankOrNull(model.content)) {
                    helper.setText(R.id.tvCommentContent, EmojiUtils.getSmiledText(model.content))
                } else {
                    helper.setText(R.id.tvCommentContent, "")
                }

                if (!StringUtils.isBlankOrNull(model.toContent)) {
                    helper.setText(R.id.tvArticleName, model.toContent)
                } else {
                    helper.setText(R.id.tvArticleName, "")
                }

            }
        }
        if (!StringUtils.isBlankOrNull(model.userName)) {
            helper.setText(R.id.tvNickName, model.userName)
        } else {
            helper.setText(R.id.tvNickName, "")
        }
        ImageLoader2.loadWithPlaceholder(model.headerImgUrl, helper.getImageView(R.id.ivHeadPic), R.mipmap.icon_mine_header)

    }

    /**
     * This only stores the value. Rows already bound keep their current text until they are bound
     * again.
     */
    fun setNoticeType(noticeType: Int) {
        this.noticeType = noticeType
    }

}
