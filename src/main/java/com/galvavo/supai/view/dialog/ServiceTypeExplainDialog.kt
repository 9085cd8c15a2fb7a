/*
 * A centered dialog that shows a vertical list of service type descriptions. The list is handed in
 * through setUiData before the dialog is shown, kept in a field, and given to the adapter when
 * dialogBusiness builds the RecyclerView. Because the list is held in a plain field rather than in
 * the arguments, it is not restored if the system recreates the fragment.
 */
package com.galvavo.supai.view.dialog

import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.adapter.ServiceTypeExplainAdapter
import com.galvavo.supai.model.ServiceTypeExplainBean
import com.galvavo.supai.view.dialog.base.BaseCenterDialog

/**
 * 服务类型说明
 */
class ServiceTypeExplainDialog : BaseCenterDialog() {

    /**
     * Stays null until setUiData is called; if it is never called, the adapter receives null.
     */
    private var data:List<ServiceTypeExplainBean>? = null

    override fun getHeight(): Int {
        // Multiplying by 1 and dividing by 2 gives the same result as SCREEN_HEIGHT/2.
        return PboApplication.SCREEN_HEIGHT*1/2
    }

    override fun bindLayout(): Int {
        return R.layout.dialog_service_type_explain
    }

    override fun dialogBusiness(view: View) {
        val rvList = view.findViewById<RecyclerView>(R.id.rvList)
        val serviceTypeAdapter = ServiceTypeExplainAdapter(rvList)
        val mLayoutManager = LinearLayoutManager(activity)
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        rvList.setNestedScrollingEnabled(false)
        rvList.layoutManager = mLayoutManager
        rvList.itemAnimator = DefaultItemAnimator()
        rvList.adapter = serviceTypeAdapter
        // This reads the field at view-building time, so setUiData must be called before the
        // dialog is shown.
        serviceTypeAdapter.setData(data)
    }

    fun setUiData(data: List<ServiceTypeExplainBean>): ServiceTypeExplainDialog{
        this.data = data
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
