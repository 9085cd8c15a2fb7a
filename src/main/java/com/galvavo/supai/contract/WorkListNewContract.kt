/*
 * Declares a smaller work list contract with only send tabs, receive tabs and dialog config; its
 * view callbacks take the same arguments as the matching ones in WorkListContract.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.DialogConfigBean
import com.galvavo.supai.model.ReceiveWorkTabRespBean
import com.galvavo.supai.model.SendWorkTabRespBean

interface WorkListNewContract {
    interface WorkListNewView : BaseView {
        fun showSendTabs(tabs: List<SendWorkTabRespBean.DataBean.JobSummaryListBean>, waitPayDialogBean: SendWorkTabRespBean.DataBean.SettlePopDtoBean?)
        fun showReceiveTabs(tabs: List<ReceiveWorkTabRespBean.DataBean.JobStepListBean>, waitPickJobCount: Int)
        fun showDialogConfig(result: DialogConfigBean)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadSendTabs()

        abstract fun loadReceiveTabs()

        abstract fun loadDialogConfig()
    }
}
