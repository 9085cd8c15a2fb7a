/*
 * A bottom sheet that lists services in a two-column grid and returns one chosen item. newInstance
 * puts the list and a job type into the arguments, and dialogBusiness builds the adapter from
 * them. Item taps act as single selection by setting isSelect on the beans, and the confirm button
 * passes the first selected bean to the listener set through setConfirmClickListener. A missing or
 * empty list closes the dialog right away.
 */
package com.galvavo.supai.view.dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.adapter.ServiceTagAdapter
import com.galvavo.supai.baselib.widget.GridSpacingItemDecoration
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.ServiceSelectBean
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.view.dialog.base.BaseBottomDialog

/**
 * 选择服务
 */
class ServiceSelectDialog : BaseBottomDialog() {

    private var confirmClickListener:((ServiceSelectBean) ->Unit)? = null

    companion object {
        fun newInstance(data:ArrayList<ServiceSelectBean>,jobType:Int): ServiceSelectDialog{
            val dialog = ServiceSelectDialog()
            val bundle = Bundle()
            bundle.putInt("job_type",jobType)
            bundle.putParcelableArrayList("data",data)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getWidth(): Int {
        return PboApplication.SCREEN_WIDTH
    }

    override fun getHeight(): Int {
        // The sheet is full width and two fifths of the screen tall; for example, 2400 pixels
        // gives 960.
        return PboApplication.SCREEN_HEIGHT*2/5
    }

    override fun bindLayout(): Int {
        return R.layout.dialog_service_select
    }

    override fun dialogBusiness(view: View) {
        // Falls back to 0 when either the arguments or the key is absent.
        val jobType = arguments?.getInt("job_type",0)?:0
        val list = arguments?.getParcelableArrayList<ServiceSelectBean>("data")
        // With nothing to choose from, the dialog closes and skips all view setup.
        if (CollectionUtil.isCollectionEmpty(list)){
            dismiss()
            return
        }
        val rvList = view.findViewById<RecyclerView>(R.id.rvList)
        val serviceSelectAdapter = ServiceTagAdapter(rvList)
        serviceSelectAdapter.setJobType(jobType)
        initGridView(rvList)
        rvList.adapter = serviceSelectAdapter
        serviceSelectAdapter.setData(list)
        // 单选：只保留点击项为选中状态
        serviceSelectAdapter.setOnRVItemClickListener { _, _, pos ->
            if (!CollectionUtil.isCollectionEmpty(serviceSelectAdapter.data)) {
                // Clearing every flag before marking the tapped row keeps at most one bean at 1.
                // For example, tapping position 2 after position 0 leaves only index 2 selected.
                // The beans are changed in place inside the adapter's list.
                for (serviceSelectBean in serviceSelectAdapter.data) {
                    serviceSelectBean.isSelect=0
                }
                serviceSelectAdapter.data[pos].isSelect=1
                serviceSelectAdapter.notifyDataSetChangedWrapper()
            }
        }
        view.findViewById<View>(R.id.ivClose).clickWithTrigger {
            dismiss()
        }
        view.findViewById<View>(R.id.tvConfirm).clickWithTrigger {
            if (!CollectionUtil.isCollectionEmpty(serviceSelectAdapter.data)) {
                // If no bean has isSelect == 1, confirm does nothing and the sheet stays open.
                // Only the first match is passed on.
                val selectList = serviceSelectAdapter.data.filter {
                    it.isSelect==1
                }
                if (!CollectionUtil.isCollectionEmpty(selectList)) {
                    confirmClickListener?.invoke(selectList[0])
                    dismiss()
                }
            }
        }
    }

    private fun initGridView(rv: RecyclerView) {
        val mLayoutManager = GridLayoutManager(activity, 2)
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        // The span count of 2 given here must match the GridLayoutManager span. The 10dp gap is
        // converted to pixels before use.
        rv.addItemDecoration(GridSpacingItemDecoration(2, ResourceUtils.dpToPx(10f), false))
        rv.layoutManager = mLayoutManager
        rv.itemAnimator = DefaultItemAnimator()
    }

    fun setConfirmClickListener(confirmClickListener: (ServiceSelectBean) -> Unit): ServiceSelectDialog{
        this.confirmClickListener = confirmClickListener
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
