package com.galvavo.supai.contract

/**
 * Describe：应付管理 Contract
 */
interface PayableManageContract {

    /**
     * Declares nothing beyond LoadableView, and the presenter below adds nothing either.
     */
    interface View : LoadableView

    // region Presenter 抽象类

    abstract class Presenter<V> : BasePresenter<V>()

    // endregion
}
