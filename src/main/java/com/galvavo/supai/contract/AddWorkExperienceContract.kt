/*
 * Declares the work experience contract: the presenter loads unit types, searches industries by
 * keyword, and adds, updates or deletes an entry. The view receives the lists and a callback per
 * change.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.IndustryRespBean
import com.galvavo.supai.model.WorkUnitTypeBean

interface AddWorkExperienceContract {

    interface AddWorkExperienceView : LoadableView {
        fun showIndustryList(result: List<IndustryRespBean>)
        fun showWorkUnitTypes(result: List<WorkUnitTypeBean>)
        fun showAddSuccess()
        fun showDeleteSuccess()
        fun showUpdateSuccess()
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadWorkUnitTypes()
        abstract fun searchIndustries(keyword: String)
        abstract fun deleteWorkExperience(id: Int)
        /**
         * Save and update take an ordered map with nullable values, so the field keys and null
         * handling rest with the implementation.
         */
        abstract fun saveWorkExperience(params: LinkedHashMap<String, Any?>)
        abstract fun updateWorkExperience(params: LinkedHashMap<String, Any?>)
    }
}
