/*
 * Fills comment rows from CommentItemBean into item_more_comment: name, avatar, member badge,
 * content with emoji and an optional reply prefix, time, like count and icon, author tag and
 * attached images. Images take one of two paths. A single image goes into a standalone ImageView
 * whose click opens ActImageBrowse with that view's screen bounds. Two or more images are wrapped
 * in a FileImageAdapter bound through ImageFileListOperationUtil. Clicks on the operation button,
 * comment text, like count and avatar are registered as child clicks and are not handled in this
 * class.
 */
package com.galvavo.supai.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.galvavo.supai.R
import com.galvavo.supai.activity.ActImageBrowse
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CommentItemBean
import com.galvavo.supai.model.FileListBean
import com.galvavo.supai.model.ImageBrowseAttrBean
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ImageFileListOperationUtil
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.view.spemojicon.EmojiUtils

class CommentAdapter2(recyclerView: RecyclerView) :
    BaseRecyclerAdapter<CommentItemBean>(recyclerView, R.layout.item_more_comment) {

    override fun fillData(helper: BaseViewHolder, position: Int, model: CommentItemBean) {

        // Only the first row is white and later rows use f9f9f9. Both branches set a color, so a
        // recycled view is always reset.
        if (position == 0) {
            helper.convertView.setBackgroundColor(ResourceUtils.getColor(R.color.color_ffffff))
        } else {
            helper.convertView.setBackgroundColor(ResourceUtils.getColor(R.color.color_f9f9f9))
        }
        // A blank or null user name shows an empty name.
        if (!StringUtils.isBlankOrNull(model.userName)) {
            if (!StringUtils.isBlankOrNull(model.parentUserName)) {
                helper.setText(R.id.tvItemBottomName, model.userName.toString())
            } else {
                helper.setText(R.id.tvItemBottomName, model.userName)
            }
        } else {
            helper.setText(R.id.tvItemBottomName, "")
        }
        ImageLoader2.loadImageWithPlaceholder(
            mContext,
            model.headImgUrl,
            helper.getImageView(R.id.ivItemBottomHeader),
            R.mipmap.icon_mine_header
        )
        if (model.isBpoMember) {
            helper.getImageView(R.id.ivItemBottomSpVipLogo).visibility = View.VISIBLE
        } else {
            helper.getImageView(R.id.ivItemBottomSpVipLogo).visibility = View.GONE
        }
        // The deleted flag wins over content. A deleted comment shows the fixed deleted text even
        // when content is present.
        if (model.isDelete) {
            helper.setText(R.id.tvItemBottomContent, "该评论已删除")
        } else if (!StringUtils.isBlankOrNull(model.content)) {
            // Only a comment with grade above 2 that has a parent user name gets the reply prefix
            // before its emoji-converted content. For example, grade 3 with a parent name shows
            // the prefix, while grade 2 never does.
            if (model.grade > 2) {
                if (!StringUtils.isBlankOrNull(model.parentUserName)) {
                    helper.setText(
                        R.id.tvItemBottomContent, "回复 @" + model.parentUserName + "："
                                + EmojiUtils.getSmiledText(model.content)
                    )
                } else {
                    helper.setText(
                        R.id.tvItemBottomContent,
                        EmojiUtils.getSmiledText(model.content).toString()
                    )
                }
            } else {
                helper.setText(R.id.tvItemBottomContent, EmojiUtils.getSmiledText(model.content).toString())
            }
        } else {
            helper.setText(R.id.tvItemBottomContent, "")
        }
        // Author replies get " · " and the fixed author-reply label appended to createTime; other
        // comments show the time alone.
        if (model.isAuthorReply()) {
            helper.setText(
                R.id.tvItemBottomTime,
                model.createTime + " · " + "作者回复了"
            )

        } else {
            helper.setText(R.id.tvItemBottomTime, model.createTime)
        }
        val tvZan: TextView = helper.getTextView(R.id.tvItemBottomZan)
        // A count of zero or below is shown as "0" rather than the raw number.
        if (model.thumbUpCount > 0) {
            tvZan.text = model.thumbUpCount.toString()
        } else {
            tvZan.text = "0"
        }
        // isThumbUp swaps the left drawable between the red and the plain like icon.
        if (model.isThumbUp) {
            tvZan.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.mipmap.icon_list_small_red_zan),null,null,null)
        } else {
            tvZan.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.mipmap.icon_list_small_zan),null,null,null)
        }
        if (model.isAuthor) {
            helper.getTextView(R.id.tvItemBottomAuthor).visibility = View.VISIBLE
        } else {
            helper.getTextView(R.id.tvItemBottomAuthor).visibility = View.GONE
        }
        val ivJustOne: ImageView = helper.getImageView(R.id.ivItemBottomJustOne)
        val rvImages = helper.getView<RecyclerView>(R.id.rvItemBottomImages)
        // When CollectionUtil reports the image list as empty, both image views are hidden.
        if (!CollectionUtil.isCollectionEmpty(model.imgList)) {
            // Exactly one image uses the standalone ImageView. Its click builds one-element URL
            // and bounds lists and opens the browser at index 0.
            if (model.imgList.size == 1) {
                ivJustOne.visibility = View.VISIBLE
                rvImages.visibility = View.GONE
                ImageLoader2.loadImageUrl(model.imgList[0], ivJustOne)
                ivJustOne.clickWithTrigger {
                    val imgList = ArrayList<ImageBrowseAttrBean>()
                    val imgUrl = ArrayList<String>()
                    imgUrl.add(model.imgList[0])
                    // The bounds are measured when the click happens, so they match the view's
                    // position on screen at that moment.
                    imgList.add(buildBrowseAttr(ivJustOne))
                    // This cast requires the adapter's context to be a FragmentActivity; the
                    // multi-image path below casts the same way.
                    ActImageBrowse.start(
                        mContext as FragmentActivity,
                        imgUrl,
                        0,
                        imgList,
                        true
                    )
                }
            } else {

                ivJustOne.visibility = View.GONE
                rvImages.visibility = View.VISIBLE
                // A new FileImageAdapter is created on every bind. Each URL fills both URL fields
                // of FileListBean, with type 2.
                val adapter = FileImageAdapter(rvImages).apply {
                    val list = mutableListOf<FileListBean>()
                    model.imgList.forEach {
                        list.add(FileListBean(it, it, 2))
                    }
                    setData(list)
                }
                ImageFileListOperationUtil.getInstance()
                    .bindPreviewAdapter(mContext as FragmentActivity, rvImages, adapter)

            }
        } else {
            ivJustOne.visibility = View.GONE
            rvImages.visibility = View.GONE
        }
    }

    /**
     * These four view ids are reported as child clicks, so whoever handles the clicks tells them
     * apart by id.
     */
    override fun setItemChildListener(helper: BaseViewHolder, viewType: Int) {
        helper. addChildClickListener(R.id.ivItemBottomOperation)
        helper. addChildClickListener(R.id.tvItemBottomComment)

        helper. addChildClickListener(R.id.tvItemBottomZan)
        helper. addChildClickListener(R.id.ivItemBottomHeader)
    }

    // Screen position and size of the view, used for the image browser's transition
    private fun buildBrowseAttr(view: View): ImageBrowseAttrBean {
        // getLocationOnScreen puts x at index 0 and y at index 1, which is why left comes from [0]
        // and top from [1].
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val bean = ImageBrowseAttrBean()
        bean.top = location[1]
        bean.left = location[0]
        bean.width = view.width
        bean.height = view.height
        return bean
    }
}
