package com.galvavo.supai.contract

import com.galvavo.supai.model.CommunityArticleBean
import com.galvavo.supai.model.PostDetailBean

interface CommunityArticleContract {

    abstract class Presenter<T> : BasePresenter<T>(){
        /**
         * Both article list loaders report through onArticleList, so the view cannot tell them
         * apart by callback.
         */
        abstract fun loadArticleList(type: Int, pageIndex: Int, isFirst: Boolean)
        abstract fun loadPostDetail(postId: Int)
        abstract fun loadMyArticleList(type: Int, pageIndex: Int, isFirst: Boolean)
    }

    interface CommunityArticleView : LoadableView {
        fun onArticleList(result: List<CommunityArticleBean>)
        fun onPostDetail(result: PostDetailBean)
    }

}
