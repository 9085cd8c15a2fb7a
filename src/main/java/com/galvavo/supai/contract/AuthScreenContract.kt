/*
 * Declares the contract for a three-column filter screen, where the presenter loads menus and
 * resets the filter, and the view redraws its left, middle or right list.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.AuthScreenLeftBean

/**
 * Context: Application
 * Responsibility: 筛选
 */
interface AuthScreenContract {
    /**
     * All three callbacks take an ArrayList of the same AuthScreenLeftBean type, so one item model
     * serves every column.
     */
    interface View2 : LoadableView {
        /**
         * 刷新左边列表
         */
        fun showLeftList(result: ArrayList<AuthScreenLeftBean>)
        /**
         * 刷新中间列表
         */
        fun showMiddleList(result: ArrayList<AuthScreenLeftBean>)
        /**
         * 刷新右边列表
         */
        fun showRightList(result: ArrayList<AuthScreenLeftBean>)
    }

    /**
     * loadRightMenu needs a realmId, while loadLeftMenu and resetScreen take no arguments.
     */
    abstract class Presenter<V> : BasePresenter<V>() {
        /**
         * 刷新左边列表
         */
        abstract fun loadLeftMenu()
        /**
         * 刷新右边列表
         */
        abstract fun loadRightMenu(realmId: Int)
        /**
         * 重置筛选
         */
        abstract fun resetScreen()
    }
}
