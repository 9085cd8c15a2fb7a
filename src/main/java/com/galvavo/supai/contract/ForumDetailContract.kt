/*
 * Declares the forum post detail screen's view and presenter pair. The presenter takes post and
 * comment ids and issues requests, and the view receives each outcome through a matching callback.
 * Comments are loaded first by sort type and then page by page, and the two kinds of result arrive
 * through separate view callbacks.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.CommentItemBean
import com.galvavo.supai.model.ForumDetailCommentBean

interface ForumDetailContract {

    interface ForumDetailView : BaseView {

        fun onCommentSent(result: CommentItemBean)

        fun onLoadCommentsSuccess(result: List<ForumDetailCommentBean>)

        /**
         * Its Boolean mirrors the isDeleteChild argument that deleteComment accepts.
         */
        fun onDeleteCommentSuccess(isDeleteChild: Boolean)

        fun onDeletePostSuccess()

        fun onFollowSuccess()

        fun onCollectToggled()

        fun onCommentOptSuccess(optType: Int, position: Int)

        fun onLoadMoreSuccess(result: List<ForumDetailCommentBean>)
    }

    abstract class Presenter<V> : BasePresenter<V>() {

        abstract fun loadDetail(postId : Int)

        /** 发送评论，imgPath 为本地图片路径列表 */
        abstract fun sendComment(postId : Int, content : String, parentId : Int, imgPath: ArrayList<String>)
        abstract fun deleteComment(commentId : Int, isDeleteChild : Boolean)
        abstract fun deletePost(postId : Int)
        abstract fun collectPost(postId : Int)
        abstract fun followUser(focusUserCode : String, isFollow : Boolean)
        /**
         * optType and position match the onCommentOptSuccess parameters, so the view can update
         * the row that was acted on.
         */
        abstract fun operateComment(postId : Int, optType : Int, position : Int)

        abstract fun loadCommentsBySort(postId : Int, sortType : Int)
        abstract fun loadCommentPage(postId: Int, excludeIdArr: ArrayList<Int>, sortType: Int, pageIndex: Int)
    }
}
