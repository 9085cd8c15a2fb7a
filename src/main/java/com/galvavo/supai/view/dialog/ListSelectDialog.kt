/*
 * Shows a bottom dialog, half the screen high and full width, that lists ListSelectBean items in a
 * RecyclerView and returns the chosen ones. newInstance puts the select type and the list into the
 * arguments. dialogBusiness reads them, seeds each item's isSelect from isIsChecked and wires the
 * clicks. Item clicks change isSelect in place on the adapter's beans. Confirm then passes the
 * beans with isSelect == 1 to the listener from setConfirmClickListener and dismisses.
 */
package com.galvavo.supai.view.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.adapter.ListSelectAdapter
import com.galvavo.supai.extend.setOnClickListenerWithDelay
import com.galvavo.supai.model.ListSelectBean
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.view.dialog.base.BaseBottomDialog

class ListSelectDialog: BaseBottomDialog(){

    private var confirmClickListener: ((data: List<ListSelectBean>)->Unit)? = null

    private var selectType: Int = 1 //单选1，其他为多选
    private var adapter: ListSelectAdapter? = null

    override fun bindLayout(): Int {
        return R.layout.dialog_list_select
    }

    override fun getHeight(): Int {
        return PboApplication.SCREEN_HEIGHT / 2
    }

    override fun getWidth(): Int {
        return PboApplication.SCREEN_WIDTH
    }

    override fun dialogBusiness(view: View) {
        // With no arguments bundle this falls back to single select. A bundle without "type" gives
        // getInt's default of 0, which counts as multi-select.
        selectType = arguments?.getInt("type") ?: 1
        val data = arguments?.getParcelableArrayList<ListSelectBean>("data")

        view.findViewById<ImageView>(R.id.ivClose).setOnClickListenerWithDelay {
            dismiss()
        }
        view.findViewById<TextView>(R.id.tvConfirm).setOnClickListenerWithDelay {
            confirmClickListener?.let {
                // adapter is assigned further down in this method, before any click can arrive.
                // The filter reads the same beans that the item clicks changed.
                it(adapter!!.getData().filter { bean -> bean.isSelect == 1 })
            }
            dismiss()
        }

        adapter = ListSelectAdapter(view.findViewById<RecyclerView>(R.id.recyclerView))
        adapter!!.setOnRVItemClickListener { parent, itemView, position ->
            val adapterData = adapter!!.getData() as MutableList<ListSelectBean>
            if (CollectionUtil.isCollectionEmpty(adapterData)){
                return@setOnRVItemClickListener
            }
            // In single mode, with item 0 selected, tapping item 2 sets item 0 to 0 and item 2 to
            // 1. The whole list is redrawn because two rows changed.
            if (selectType == 1){
                adapterData.filter {
                    it.isSelect == 1
                }.map {
                    it.isSelect=0
                }
                (adapterData[position]).isSelect = 1
                adapter!!.notifyDataSetChangedWrapper()
            }else{
                // Multi mode toggles only the tapped row between 0 and 1 and redraws just that
                // position.
                if ((adapterData[position]).isSelect == 0) {
                    (adapterData[position]).isSelect = 1
                }else{
                    (adapterData[position]).isSelect = 0
                }
                adapter!!.notifyItemChangedWrapper(position)
            }
        }
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        view.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        // map is used only for its side effect of normalising isSelect. A null list skips this
        // step and is handed to setData as is.
        data?.map {
            if (it.isIsChecked) {
                it.isSelect = 1
            }else {
                it.isSelect = 0
            }
        }
        adapter!!.setData(data)
    }

    fun setConfirmClickListener(listener: (data: List<ListSelectBean>)->Unit): ListSelectDialog{
        confirmClickListener = listener
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * 创建实例
         */
        fun newInstance(selectType: Int, listData: ArrayList<ListSelectBean>): ListSelectDialog {
            val dialog = ListSelectDialog()
            val b = Bundle()
            b.putInt("type", selectType)
            b.putParcelableArrayList("data", listData)
            dialog.arguments = b
            return dialog
        }
    }
}
