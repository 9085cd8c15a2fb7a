/*
 * Shows a list of ListItemBean entries in a bottom dialog that is as wide as the screen and a
 * third of its height. newInstance puts the list into the arguments as parcelables. dialogBusiness
 * reads it back and wires a vertical RecyclerView with ListItemAdapter. A row tap forwards that
 * row's item to the listener from setItemClickListener, then closes the dialog.
 */
package com.galvavo.supai.view.dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.adapter.ListItemAdapter
import com.galvavo.supai.model.ListItemBean
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.view.dialog.base.BaseBottomDialog

class ListItemDialog : BaseBottomDialog() {

    companion object {
        fun newInstance(data: ArrayList<ListItemBean>): ListItemDialog {
            val fragment = ListItemDialog()
            val args = Bundle()
            args.putParcelableArrayList("data", data)
            fragment.arguments = args
            return fragment
        }
    }

    private var itemClickListener: ((ListItemBean) -> Unit)? = null
    private var recyclerView: RecyclerView? = null

    override fun dialogBusiness(view: View) {
        // This is null when no arguments were supplied. In that case the adapter receives null and
        // the tap handler skips the callback.
        val data = arguments?.getParcelableArrayList<ListItemBean>("data")

        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = ListItemAdapter(recyclerView)
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.apply {
            this.layoutManager = layoutManager
            itemAnimator = DefaultItemAnimator()
            this.adapter = adapter
        }
        adapter.setData(data)
        adapter.setOnRVItemClickListener { parent, view, position ->
            val itemData = data
            // The tap position indexes the same list that was handed to the adapter, so it matches
            // the row that was tapped. The dialog closes whether or not an item was delivered.
            if (!CollectionUtil.isCollectionEmpty(itemData)) {
                itemClickListener?.invoke(itemData!![position])
            }
            this.dismiss()
        }


    }

    fun setItemClickListener(listener: (ListItemBean) -> Unit): ListItemDialog {
        this.itemClickListener = listener
        return this
    }

    override fun bindLayout(): Int = R.layout.dialog_list_item

    override fun getWidth(): Int =
        PboApplication.SCREEN_WIDTH

    /**
     * Integer division rounds down. For example, a SCREEN_HEIGHT of 1920 gives 640.
     */
    override fun getHeight(): Int =
        PboApplication.SCREEN_HEIGHT / 3

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
