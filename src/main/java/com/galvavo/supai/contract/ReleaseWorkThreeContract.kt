/*
 * Pairs a view callback interface for provinces, release submission, deposit data and payment
 * completion with an abstract presenter that declares the requests.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.AdvanceDepositRespBean
import com.galvavo.supai.model.ProvinceBean
import com.galvavo.supai.model.SubmitReleaseWorkDetailInfoRespBean

interface ReleaseWorkThreeContract {
    interface View2 : LoadableView {
        fun onProvincesLoaded(provinces: List<ProvinceBean>)
        fun onReleaseSubmitted(respBean: SubmitReleaseWorkDetailInfoRespBean.DataBean)
        fun onDepositLoaded(depositData: AdvanceDepositRespBean.DataDTO)
        fun onPayFinished()
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadProvinces()
        abstract fun loadDeposit(jobId: Int)
        /**
         * Takes any read-only Map of parameters, so callers need not supply an ordered or mutable
         * map.
         */
        abstract fun submitRelease(params: Map<String, Any?>)
        abstract fun payDeposit(payId: Int, jobId: Int, pwd: String)
    }
}
