/*
 * Declares view callbacks and abstract presenter requests for a comment list: praising, posting
 * with images, and deleting comments.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.CommentItemBean
import java.util.ArrayList

/**
 * 评价列表
 */
interface MoreCommentListContract {

    interface View2 : BaseView {
        fun showComment(result: CommentItemBean)
        fun onCommentPosted()
        /**
         * Carries the same optType and position parameters that praiseComment receives.
         */
        fun onPraiseResult(optType: Int, position: Int)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun praiseComment(id: Int, optType: Int, position: Int)
        abstract fun postComment(postId: Int, content: String, parentId: Int, imgPath: ArrayList<String>)
        abstract fun deleteComment(id: Int)
    }

}
