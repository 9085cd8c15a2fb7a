/*
 * Pairs a view, which shows service report product entries and learns of a successful submit, with
 * a presenter that loads and submits a job's live situation.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.CommonFileSelectBean
import com.galvavo.supai.model.SubmitServiceReportProductInfoBean

interface ConfirmLiveSituationContract {

    interface ConfirmLiveSituationView : LoadableView {

        fun showProductInfo(result: MutableList<SubmitServiceReportProductInfoBean>)

        fun onSubmitSuccess()
    }

    abstract class Presenter<V> : BasePresenter<V>() {

        abstract fun loadLiveSituation(jobId: Int, progressId: Int)

        /**
         * Selfie photos and live photos arrive as separate lists, and longitude and latitude are
         * passed as strings, not numbers.
         */
        abstract fun submitLiveSituation(liveSelfiePhotoData: ArrayList<CommonFileSelectBean>,
                                         livePhotoData: ArrayList<CommonFileSelectBean>,
                                         jobId: Int, longitude: String, latitude: String)
    }

}
