/*
 * Pairs a view that shows one job task's live information with a presenter that loads that
 * information by job id and progress id.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.ConfirmJobTaskInfoRespBean

interface ConfirmLiveInfoContract {

    interface ConfirmLiveInfoView : LoadableView {

        fun showLiveInfo(result: ConfirmJobTaskInfoRespBean.DataBean)

    }

    abstract class Presenter<V> : BasePresenter<V>() {

        abstract fun loadLiveInfo(jobId: Int, progressId: Int)
    }

}
