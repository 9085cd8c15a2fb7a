/*
 * Binds CommunityArticleBean items into article rows showing the title, short content, topic tags
 * and a cover image. A search keyword can be highlighted in the text. setKeyword only stores the
 * keyword, and later fillData calls read it, so rows bound before the call keep their old styling.
 * For the cover, the first video's cover image comes first, then the first post image; with
 * neither, the cover is hidden.
 */
package com.galvavo.supai.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.baselib.widget.tagflowlayout.TagFlowLayout
import com.galvavo.supai.extend.highlightKeyword
import com.galvavo.supai.model.CommunityArticleBean
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils

class CommunityArticleAdapter(recyclerView: RecyclerView) :
    BaseRecyclerAdapter<CommunityArticleBean>(recyclerView, R.layout.item_community_article) {
    /**
     * Starts empty, so no highlighting happens until setKeyword supplies a non-blank value.
     */
    private var keyword: String? = ""

    override fun fillData(helper: BaseViewHolder, position: Int, model: CommunityArticleBean) {
        val tvTitle = helper.getTextView(R.id.tvTitle)
        if (!StringUtils.isBlankOrNull(model.title)) {
            // With a non-blank keyword, the title goes through highlightKeyword with color f75959;
            // otherwise it is set as plain text. The !! holds because the blank-or-null check has
            // already ruled out null.
            if (!StringUtils.isBlankOrNull(keyword))
                tvTitle.highlightKeyword(model.title, keyword!!, ResourceUtils.getColor(R.color.color_f75959))
            else
                tvTitle.text = model.title
        } else {
            tvTitle.text = ""
        }
        val tvDesp = helper.getTextView(R.id.tvDesp)
        if (!StringUtils.isBlankOrNull(model.shortContent)) {
            if (!StringUtils.isBlankOrNull(keyword))
                // The short content follows the same rule as the title, using the same keyword and
                // color.
                tvDesp.highlightKeyword(model.shortContent, keyword!!, ResourceUtils.getColor(R.color.color_f75959))
            else
                tvDesp.text = model.shortContent
        } else {
            tvDesp.text = ""
        }
        val tflTag = helper.getView<TagFlowLayout>(R.id.tflTag)
        // The tag layout is set non-clickable, so the tags are display only.
        tflTag.setClickable(false)
        if (!CollectionUtil.isCollectionEmpty(model.forumPostTopicList)) {
            tflTag.visibility = View.VISIBLE
            // Only each topic's topicTitle is handed to CommunityArticleTagAdapter.
            val stringList = ArrayList<Any?>()
            model.forumPostTopicList.forEach {
                stringList.add(it.topicTitle)
            }
            tflTag.setAdapter(CommunityArticleTagAdapter(stringList, mContext))
        } else {
            tflTag.visibility = View.GONE
        }
        val ivCover = helper.getImageView(R.id.ivCover)
        // Video takes priority: a post with both videos and images shows the first video's
        // coverImgUrl, not the first image.
        if (!CollectionUtil.isCollectionEmpty(model.postVideoFileList)) {
            ivCover.visibility = View.VISIBLE
            ImageLoader2.loadImageWithDrawable(
                mContext,
                model.postVideoFileList[0].coverImgUrl,
                ivCover,
                R.drawable.icon_default
            )
        } else if (!CollectionUtil.isCollectionEmpty(model.postImgFileList)) {
            ivCover.visibility = View.VISIBLE
            ImageLoader2.loadImageWithDrawable(
                mContext,
                model.postImgFileList[0].fileUrl,
                ivCover,
                R.drawable.icon_default
            )
        } else {
            ivCover.visibility = View.GONE
        }
    }

    /**
     * Only affects rows bound after this call; nothing here triggers a redraw.
     */
    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }
}
