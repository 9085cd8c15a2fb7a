package com.galvavo.supai.contract

import com.galvavo.supai.model.ArticleDetailBean

/**
 * Context: Application
 * Responsibility: 文章详情
 */
interface ArticleDetailContract {
    /**
     * refreshItem takes a list position so the view can redraw a single row instead of the whole
     * list.
     */
    interface View2 : LoadableView {

        /**
         * 文章详情
         */
        fun showArticleDetail(result: ArticleDetailBean)
        /**
         * 评论成功
         */
        fun onCommentSuccess()
        /**
         * 赞成功
         */
        fun onLikeSuccess()
        /**
         * 刷新item
         */
        fun refreshItem(position: Int)
    }

    /**
     * For both like calls, isZan 0 adds a like and 1 removes it; likeComment carries the position
     * only for refreshing that row.
     */
    abstract class Presenter<V> : BasePresenter<V>() {

        /**
         * 文章详情
         */
        abstract fun loadArticle(newsId: Int)
        /**
         * 点赞
         * @param isZan 0  赞, 1 取消赞
         */
        abstract fun likeArticle(newsId: Int, isZan: Int)
        /**
         * 收藏
         */
        abstract fun collectArticle(newsId: Int)
        /**
         * 加载评论列表
         */
        abstract fun loadCommentList(newsId: Int)
        /**
         * 点赞评论
         * @param isZan 0  赞, 1 取消赞
         * @param position 用于局部刷新item
         */
        abstract fun likeComment(commentId: Int, isZan: Int, position: Int)
        /**
         * 发送评论
         */
        abstract fun sendComment(newsId: Int, commentStr: String)
    }
}
