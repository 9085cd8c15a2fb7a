/*
 * Pairs three paged loads of PostsNoticeListBean lists with three View2 callbacks for first page,
 * next page and refresh, and each load takes a page index.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.PostsNoticeListBean

interface PostsNoticeListContract {
    /**
     * Every callback accepts a nullable list, so implementers must handle null as well as an empty
     * list.
     */
    interface View2 : BaseView {
        /** 首次加载成功，返回第一页数据 */
        fun showFirstPage(result: List<PostsNoticeListBean>?)
        /** 下一页加载成功 */
        fun showNextPage(result: List<PostsNoticeListBean>?)
        /** 刷新成功，返回刷新后的列表 */
        fun showRefreshedList(result: List<PostsNoticeListBean>?)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        /** 加载第一页数据 */
        abstract fun loadFirstPage(pageIndex: Int)
        /** 加载下一页数据 */
        abstract fun loadNextPage(pageIndex: Int)
        /** 刷新列表 */
        abstract fun refreshNotices(pageIndex: Int)
    }
}
