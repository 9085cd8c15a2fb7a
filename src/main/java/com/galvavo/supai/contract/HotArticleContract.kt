/*
 * Declares a paged hot article list: loadArticles takes a page index, and the view receives a list
 * that may be null.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.HotArticleBean

interface HotArticleContract {

    interface HotArticleView : BaseView {
        fun onArticlesLoaded(result: List<HotArticleBean>?)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadArticles(pageIndex: Int)
    }
}
