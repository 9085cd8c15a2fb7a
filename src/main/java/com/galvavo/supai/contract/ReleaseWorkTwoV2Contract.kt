/*
 * Declares view callbacks for submit success, loaded special needs and repeat-job info, plus an
 * abstract presenter that loads special needs and repeat-job info and submits answers for a job.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.AgainJobInfoConfigBean
import com.galvavo.supai.model.ReleaseWorkSpecialNeedBean

interface ReleaseWorkTwoV2Contract {
    interface View2 : LoadableView {
        fun onSubmitSuccess()
        fun onSpecialNeedsLoaded(result: List<ReleaseWorkSpecialNeedBean>)
        fun onAgainJobInfoLoaded(result: AgainJobInfoConfigBean)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadSpecialNeeds(jobId: Int)
        abstract fun loadAgainJobInfo(type: Int, jobId: Int)
        abstract fun submitSpecialNeeds(jobId: Int, answers: List<ReleaseWorkSpecialNeedBean>)
    }
}
