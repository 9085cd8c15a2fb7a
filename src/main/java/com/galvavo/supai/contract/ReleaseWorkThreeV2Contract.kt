/*
 * Declares view callbacks for configuration, added-job, repeat-job, deposit and payment results,
 * together with an abstract presenter. The presenter's type parameter V is unbounded, so the
 * compiler does not tie it to this View.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.AddJobThreeBean
import com.galvavo.supai.model.AdvanceDepositRespBean
import com.galvavo.supai.model.AgainJobInfoConfigBean
import com.galvavo.supai.model.SendJobConfigV2Bean

interface ReleaseWorkThreeV2Contract {
    interface View : LoadableView {
        fun onSendJobConfigLoaded(result: SendJobConfigV2Bean)
        fun onJobAdded(result: AddJobThreeBean)
        fun onAgainJobInfoLoaded(result: AgainJobInfoConfigBean)
        fun onDepositLoaded(depositData: AdvanceDepositRespBean.DataDTO)
        fun onPayFinished()
        /**
         * The throwable default of null is fixed here, and overriding implementations inherit it
         * without declaring their own.
         */
        fun onLoadSendJobConfigV2Failed(msg: String?, throwable: Throwable? = null)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadJobDeposit(jobId: Int)
        abstract fun submitJobThree(params: LinkedHashMap<String, Any?>)
        abstract fun payDeposit(payId: Int, jobId: Int, pwd: String)
        abstract fun loadAgainJobInfo(type: Int, jobId: Int, jobType: Int)
        abstract fun batchUpdateJobType(ids: ArrayList<Int>, jobType: Int)
    }
}
