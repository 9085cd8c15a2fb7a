/*
 * Provides a generic RecyclerView adapter that keeps its rows in a mutable items list and
 * refreshes every row with notifyDataSetChanged after each change. onCreateViewHolder goes through
 * newViewHolder to the subclass's createListViewHolder. onBindViewHolder passes the item, its
 * position, the total count and the three stored listeners to the holder's bindItem. The holder
 * stores these, calls the subclass bind, then attaches the click and long-click handlers.
 * Listeners should be set before rows are bound, since each holder copies them only when it is
 * bound.
 */
package com.galvavo.supai.adapter

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.galvavo.supai.utils.CollectionUtil
import org.jetbrains.anko.sdk27.coroutines.onClick

abstract class BaseListAdapter<TIEMBEAN> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items = ArrayList<TIEMBEAN>()
    protected var itemClickListener: ((item: TIEMBEAN?, position: Int, view: View) -> Unit)? = null
    protected var itemLongClickListener: ((item: TIEMBEAN?, position: Int, view: View) -> Unit)? = null
    private var childClickListener: ((item: TIEMBEAN?, position: Int, view: View) -> Unit)? = null

    abstract fun createListViewHolder(parent: ViewGroup?, viewType: Int): BaseListViewHolder<TIEMBEAN>

    open fun newViewHolder(parent: ViewGroup?, viewType: Int): BaseListViewHolder<TIEMBEAN> {
        return createListViewHolder(parent, viewType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return newViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // newViewHolder's return type makes every holder a BaseListViewHolder, so this cast holds.
        bindViewHolder(holder as BaseListViewHolder<TIEMBEAN>?, position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    open fun bindViewHolder(holder: BaseListViewHolder<TIEMBEAN>?, position: Int) {
        holder?.bindItem(items.size,data = items[position], position = position, childClickListener = childClickListener, itemClickListener = itemClickListener,itemLongClickListener = itemLongClickListener)
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun replaceAll(list: List<TIEMBEAN>) {
        // When CollectionUtil reports the list empty, the current items are kept rather than
        // cleared; clearItems is the way to empty the adapter.
        if (!CollectionUtil.isCollectionEmpty(list)) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }
    }

    fun replaceWithItem(item: TIEMBEAN) {
        items.clear()
        items.add(item)
        notifyDataSetChanged()
    }

    fun addItem(item: TIEMBEAN) {
        items.add(item)
        notifyDataSetChanged()
    }


    fun addAll(list: List<TIEMBEAN>) {
        if (!CollectionUtil.isCollectionEmpty(list)) {
            items.addAll(list)
            notifyDataSetChanged()
        }
    }

    fun removeItem(i: Int) {
        // An index at or past the end is ignored and nothing is notified.
        if (i < items.size) {
            items.removeAt(i)
            notifyDataSetChanged()
        }
    }


    fun getItemsCount(): Int {
        return items.size
    }

    /**
     * Returns the live list, not a copy, so changes made through it appear only after the caller
     * notifies the adapter.
     */
    fun getItemsList(): ArrayList<TIEMBEAN> {
        return items
    }

    fun setOnItemClickListener(listener: ((item: TIEMBEAN?, position: Int, view: View) -> Unit)) {
        this.itemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: ((item: TIEMBEAN?, position: Int, view: View) -> Unit)) {
        this.itemLongClickListener = listener
    }

    fun setOnChildClickListener(listener: ((item: TIEMBEAN?, position: Int, view: View) -> Unit)) {
        this.childClickListener = listener
    }

    abstract class BaseListViewHolder<TIEMBEAN>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var position: Int? = null
        private var childClickListener: ((item: TIEMBEAN?, position: Int, view: View) -> Unit)? = null
        private var item: TIEMBEAN? = null

        abstract fun bind(count: Int, itemBean: TIEMBEAN, position: Int)

        /**
         * Runs on every bind, so a recycled holder replaces the previous row's state and handlers;
         * the lambdas capture this bind's data and position, so a holder moved from row 3 to row 7
         * then reports 7.
         */
        fun bindItem(count: Int, data: TIEMBEAN, position: Int, childClickListener: ((item: TIEMBEAN?, position: Int, view: View) -> Unit)?, itemClickListener: ((item: TIEMBEAN?, position: Int, view: View) -> Unit)?, itemLongClickListener: ((item: TIEMBEAN?, position: Int, view: View) -> Unit)?) {
            this.childClickListener = childClickListener
            this.position = position
            this.item = data
            bind(count, data, position)

            itemView.onClick {
                itemClickListener?.invoke(data, position, itemView)
            }

            itemView.setOnLongClickListener {
                itemLongClickListener?.invoke(data, position, itemView)
                // Returning true consumes the long press, so the click handler does not also fire.
                true
            }
        }

        /**
         * Meant to be called from bind, after bindItem has stored the item and position that the
         * handler reads.
         */
        fun bindChildClick(id: Int) {
            val view = itemView.findViewById<View>(id)
            view.setOnClickListener {
                childClickListener?.invoke(item!!, position!!, it)
            }
        }
    }
}
