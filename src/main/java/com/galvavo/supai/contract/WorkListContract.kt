/*
 * Declares the contract for the work list screen: the presenter loads roles, send tabs, receive
 * tabs, dialog config and job counts, and the view has a callback for each, plus showTabsLoaded
 * and showEmptyState.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.DialogConfigBean
import com.galvavo.supai.model.JobCountBean
import com.galvavo.supai.model.ReceiveWorkTabRespBean
import com.galvavo.supai.model.SendWorkTabRespBean

interface WorkListContract {
    interface WorkListView : BaseView {
        /**
         * waitPayDialogBean is nullable, so the send tabs can be shown without it.
         */
        fun showSendTabs(tabs: List<SendWorkTabRespBean.DataBean.JobSummaryListBean>, waitPayDialogBean: SendWorkTabRespBean.DataBean.SettlePopDtoBean?)
        fun showReceiveTabs(tabs: List<ReceiveWorkTabRespBean.DataBean.JobStepListBean>, waitPickJobCount: Int)
        fun showDialogConfig(result: DialogConfigBean)
        fun showJobCount(result: JobCountBean)

        /**
         * 当前登录用户拥有的tab加载完毕
         */
        fun showTabsLoaded()

        fun showEmptyState()
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadReceiveTabs()

        abstract fun loadRoles()

        abstract fun loadDialogConfig()
        abstract fun loadJobCount()
        abstract fun loadSendTabs()
    }
}
