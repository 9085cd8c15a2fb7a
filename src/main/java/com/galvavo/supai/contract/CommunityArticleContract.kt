package com.galvavo.supai.contract

import com.galvavo.supai.model.CommunityArticleBean
import com.galvavo.supai.model.PostDetailBean

interface CommunityArticleContract {

    abstract class Presenter<T> : BasePresenter<T>(){
        /**
         * Both article list loaders report through onArticlesLoaded, so the view cannot tell them
         * apart by callback.
         */
        abstract fun loadArticleList(type: Int, pageIndex: Int, isFirst: Boolean)
        abstract fun loadArticleDetail(postId: Int)
        abstract fun loadStatusArticleList(type: Int, pageIndex: Int, isFirst: Boolean)
    }

    interface CommunityArticleView : LoadableView {
        fun onArticlesLoaded(result: List<CommunityArticleBean>)
        fun openPublishPost(result: PostDetailBean)
    }

}
