/*
 * Declares the project case form contract, in which the presenter loads project data, industries
 * and products without arguments, and the view shows industry and product type lists and one
 * product detail.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.DataListSelectBean
import com.galvavo.supai.model.TwoProductBean

interface OldAddProjectCaseContract {

    interface OldAddProjectCaseView : BaseView {

        fun showIndustries(industryData: List<DataListSelectBean>)

        fun showProductTypes(result: List<DataListSelectBean>)

        fun showProductDetail(result: TwoProductBean)

    }

    abstract class Presenter<V> : BasePresenter<V>() {

        abstract fun loadProjectData()

        abstract fun loadIndustries()

        abstract fun loadProducts()

    }

}
