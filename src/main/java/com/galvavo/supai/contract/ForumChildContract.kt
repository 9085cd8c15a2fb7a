/*
 * Declares the presenter and view pair for paged posts in a forum sub-board selected by type.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.ForumChildBean

/**
 * 工程师论坛 子版块
 */
interface ForumChildContract {
    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadForumPosts(type: Int, pageIndex: Int)
        /**
         * Passes the row position so that the view's notifyItemChanged can refresh only the liked
         * post.
         */
        abstract fun likePost(
            id: Int,
            position: Int
        )
    }

    interface ForumChildView : BaseView {
        fun showForumPosts(result: List<ForumChildBean>)
        fun notifyItemChanged(position: Int)
    }
}
