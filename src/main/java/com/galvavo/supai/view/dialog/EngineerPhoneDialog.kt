/*
 * Shows a centered dialog that lists the engineer entries passed in through the fragment arguments
 * and hands the tapped entry back to the caller before closing. Callers build it with newInstance,
 * which stores the list under the "data" key that dialogBusiness reads back. They then chain
 * setOnItemClickListener to receive the chosen entry.
 */
package com.galvavo.supai.view.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.EngineerPhoneAdapter
import com.galvavo.supai.extend.onDebounceClick
import com.galvavo.supai.model.WorkDetailSendRespBean
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.view.dialog.base.BaseCenterDialog

class EngineerPhoneDialog : BaseCenterDialog() {

    /**
     * Stays null until setOnItemClickListener is called; a tap with no listener set still closes
     * the dialog.
     */
    private var onItemClick: ((data: WorkDetailSendRespBean.DataBean.PickEngineerHanSetBean) -> Unit)? =
        null

    override fun bindLayout(): Int = R.layout.dialog_engineer_phone

    override fun dialogBusiness(view: View) {
        view.let {
            it.findViewById<ImageView>(R.id.ivClose).onDebounceClick { dismiss() }
            val rvList = it.findViewById<RecyclerView>(R.id.rvList)
            // The key must match the one newInstance writes; without arguments this is null.
            val list = arguments?.getParcelableArrayList<WorkDetailSendRespBean.DataBean.PickEngineerHanSetBean>("data")
            val adapter = EngineerPhoneAdapter(rvList)
            adapter.setData(list)
            val layoutManager = LinearLayoutManager(activity)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            rvList.layoutManager = layoutManager
            rvList.itemAnimator = DefaultItemAnimator()
            rvList.adapter = adapter
            // The tapped row is looked up by position in the adapter's data and passed to the
            // listener, then the dialog closes; when CollectionUtil reports the data empty, a tap
            // does nothing and the dialog stays open.
            adapter.setOnRVItemClickListener { group, v, position ->
                if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
                    onItemClick?.invoke(adapter.data[position])
                    this@EngineerPhoneDialog.dismiss()
                }
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(data: ArrayList<WorkDetailSendRespBean.DataBean.PickEngineerHanSetBean>): EngineerPhoneDialog {
            val dialog = EngineerPhoneDialog()
            val args = Bundle()
            args.putParcelableArrayList("data", data)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Returns the dialog itself so the call can be chained after newInstance.
     */
    fun setOnItemClickListener(listener: (data: WorkDetailSendRespBean.DataBean.PickEngineerHanSetBean) -> Unit): EngineerPhoneDialog {
        this.onItemClick = listener
        return this
    }
}
