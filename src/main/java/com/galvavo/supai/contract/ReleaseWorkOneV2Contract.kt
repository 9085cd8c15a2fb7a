/*
 * Declares the view callbacks and abstract presenter operations for a job-publishing screen. The
 * view receives configuration, added-job, repeat-job, special-need and industry-list results, plus
 * a failure callback. The presenter exposes loading, submitting and batch-update operations.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.AddJobOneBean
import com.galvavo.supai.model.AgainJobInfoConfigBean
import com.galvavo.supai.model.CommonFileSelectBean
import com.galvavo.supai.model.DataListSelectBean
import com.galvavo.supai.model.ReleaseWorkSpecialNeedBean
import com.galvavo.supai.model.SendJobConfigV2Bean

interface ReleaseWorkOneV2Contract {
    interface View2 : LoadableView {
        fun onSendJobConfigLoaded(result: SendJobConfigV2Bean)
        fun onJobAdded(result: AddJobOneBean)
        fun onAgainJobInfoLoaded(result: AgainJobInfoConfigBean)
        fun onSpecialNeedsLoaded(result: List<ReleaseWorkSpecialNeedBean>)
        fun onIndustryDataLoaded(industryData: List<DataListSelectBean>)
        fun onJobConfigLoaded(result: AgainJobInfoConfigBean)
        /**
         * Overriding implementations inherit this default and cannot restate it, so callers may
         * omit throwable and get null. msg is nullable too and must be handled.
         */
        fun onLoadSendJobConfigV2Failed(msg: String?, throwable: Throwable? = null)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadSendJobConfig(jobId: Int)

        abstract fun submitJobOne(
            params: LinkedHashMap<String, Any?>,
            files: ArrayList<CommonFileSelectBean>
        )

        abstract fun loadAgainJobInfo(type: Int, jobId: Int, jobType: Int)
        abstract fun loadSpecialNeeds(type: Int, jobId: Int)

        abstract fun loadIndustryData()
        abstract fun batchUpdateJobType(ids: ArrayList<Int>, jobType: Int)
    }
}
