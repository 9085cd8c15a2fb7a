/*
 * Declares the presenter and view pair for paged follow and follower lists, including toggling a
 * follow.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.FollowListBean

/**
 * 关注与粉丝列表
 */
interface FollowListContract {
    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadFollowList(pageIndex: Int, isFirst: Boolean)
        abstract fun loadMoreFollowList(pageIndex: Int, isFirst: Boolean)
        /**
         * The position argument lets notifyFollowChanged update the single affected row instead of
         * the whole list.
         */
        abstract fun changeFollowState(focusUserCode: String, isFollow: Boolean, position: Int)
    }

    interface FollowListView : BaseView {
        fun showFollowList(result: ArrayList<FollowListBean>)
        fun notifyFollowChanged(position: Int)
    }
}
