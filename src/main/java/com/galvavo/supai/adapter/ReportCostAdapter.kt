/*
 * Shows one cost report per ReportCostBean: the user name, a remark group that is hidden when the
 * remark is blank, and a bill group holding a nested RecyclerView of attached files. For rows with
 * files, showFileList creates a ReportFileAdapter with names hidden and passes it to
 * ImageFileListOperationUtil for preview binding. That call casts mContext to FragmentActivity.
 */
package com.galvavo.supai.adapter

import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.FileListBean
import com.galvavo.supai.model.ReportCostBean
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ImageFileListOperationUtil
import com.galvavo.supai.utils.StringUtils

class ReportCostAdapter(recyclerView: RecyclerView) :
    BaseRecyclerAdapter<ReportCostBean>(recyclerView, R.layout.item_report_cost) {

    /**
     * A new adapter is built on every bind, so nested lists in different rows never share one
     * adapter instance.
     */
    private fun showFileList(recyclerView: RecyclerView,arr:ArrayList<FileListBean>){
        val adapter=ReportFileAdapter(recyclerView)
        adapter.setHideName(true)
        adapter.setData(arr)
        ImageFileListOperationUtil.getInstance().bindPreviewAdapter(mContext as FragmentActivity,recyclerView,adapter)

    }

    override fun fillData(helper: BaseViewHolder, position: Int, model: ReportCostBean) {
        if (!StringUtils.isBlankOrNull(model.userName)) {
            helper.setText(R.id.tvName,model.userName)
        } else {
            helper.setText(R.id.tvName,"")
        }
        // Both the group visibility and the text are reset in each branch, so a recycled row does
        // not keep an older remark.
        val gpRemark=helper.getView(R.id.gpRemark) as Group
        if (!StringUtils.isBlankOrNull(model.remark)) {
            gpRemark.visibility=View.VISIBLE
            helper.setText(R.id.tvRemark,model.remark)
        } else {
            gpRemark.visibility=View.GONE
            helper.setText(R.id.tvRemark,"")

        }
        // When CollectionUtil reports fileList as empty, the bill group is hidden and the nested
        // list is not rebound.
        val gpBill=helper.getView(R.id.gpBill) as Group
        if (!CollectionUtil.isCollectionEmpty(model.fileList)) {
            gpBill.visibility=View.VISIBLE
            showFileList(helper.getView(R.id.rv) as RecyclerView,model.fileList)
        } else {
            gpBill.visibility=View.GONE

        }
    }
}
