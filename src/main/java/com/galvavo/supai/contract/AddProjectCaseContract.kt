/*
 * Declares the project case contract: the presenter loads industries, service types and a
 * TwoProductBean detail, and saves, updates or deletes a case. The view receives each list or
 * detail and one callback per change.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.DataListSelectBean
import com.galvavo.supai.model.TwoProductBean

interface AddProjectCaseContract {

    interface AddProjectCaseView : LoadableView {
        fun showIndustries(industryData: List<DataListSelectBean>)
        fun showServiceTypes(result: List<DataListSelectBean>)
        fun showProductDetail(result: TwoProductBean)
        fun showProjectUpdated()
        fun showProjectSaved()
        fun showProjectDeleted()
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadIndustries()
        abstract fun loadServiceTypes()
        abstract fun loadTwoProducts()
        abstract fun deleteProjectCase(id: Int)
        /**
         * The industry, service type and each product are passed as an id plus a name, and
         * servicetypename is a parameter separate from serviceTypeName.
         */
        abstract fun saveProjectCase(projectName: String, industryId: Int, industryName: String,
            serviceTypeId: Int, serviceTypeName: String, projectYear: String, content: String,
            projectamount: String, twoproductid: Int, twoproductname: String,
            threeproductid: Int, threeproductname: String, servicetypename: String)
        /**
         * Takes the same fields as saveProjectCase with the case id inserted after content, so
         * positional callers must keep that order.
         */
        abstract fun updateProjectCase(projectName: String, industryId: Int, industryName: String,
            serviceTypeId: Int, serviceTypeName: String, projectYear: String, content: String,
            id: Int, projectamount: String, twoproductid: Int, twoproductname: String,
            threeproductid: Int, threeproductname: String, servicetypename: String)
    }
}
