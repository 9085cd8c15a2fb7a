/*
 * Declares a view that receives the nested LinesBean items of DistributionTwoRespBean, or an empty
 * callback, and an abstract presenter that loads lines by id and submits selected user codes for a
 * job.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.DistributionTwoRespBean

interface DistributionTwoContract {

    interface View2 : LoadableView {
        fun showDistributionLines(respData: List<DistributionTwoRespBean.DataBean.LinesBean>)
        fun showDistributionEmpty()
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadDistributionLines(id : Int)

        abstract fun submitDistribution(jobId: Int, selectUserCode: MutableList<String>)
    }
}
