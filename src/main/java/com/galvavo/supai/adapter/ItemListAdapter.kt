/*
 * A generic RecyclerView adapter that owns a mutable list of beans and three optional click
 * callbacks, with an abstract view holder that subclasses fill in. Each mutator changes the list
 * and then calls notifyDataSetChanged, so every change redraws the whole list. onBindViewHolder
 * hands each holder the list size, its bean, its position and the current callbacks. bind stores
 * these, calls bindItem, and then wires the item click and long click. Subclasses supply
 * createItemViewHolder and bindItem, and may call setChildClick for inner views.
 */
package com.galvavo.supai.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.utils.CollectionUtil
import org.jetbrains.anko.sdk27.coroutines.onClick

abstract class ItemListAdapter<TIEMBEAN> : RecyclerView.Adapter<ItemListAdapter.ItemViewHolder<TIEMBEAN>>() {

    private var childClickListener:((TIEMBEAN, Int, View) -> Unit)? = null
    private var itemClickListener:((TIEMBEAN, Int, View) -> Unit)? = null
    private var itemLongClickListener:((TIEMBEAN, Int, View) -> Unit)? = null
    /**
     * Live backing list. getItems and getItemList return this same instance, so edits made through
     * them skip the notify calls.
     */
    private var items:ArrayList<TIEMBEAN> = ArrayList()

    fun addItem(item:TIEMBEAN) {
        items.add(item)
        notifyDataSetChanged()
    }

    fun addItems(list:List<TIEMBEAN>) {
        if (CollectionUtil.isCollectionEmpty(list))
            return

        items.addAll(list)
        notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    abstract fun createItemViewHolder(parent: ViewGroup?, viewType: Int): ItemViewHolder<TIEMBEAN>

    fun getItems() = items

    override fun getItemCount() = items.size

    fun getSize() = items.size

    /**
     * 获取点击事件处理器
     */
    protected fun getItemClickListener():((TIEMBEAN, Int, View) -> Unit)? {
        return itemClickListener
    }

    /**
     * 获取长按事件处理器
     */
    protected fun getItemLongClickListener():((TIEMBEAN, Int, View) -> Unit)? {
        return itemLongClickListener
    }

    fun getItemList() = items

    override fun onBindViewHolder(holder: ItemViewHolder<TIEMBEAN>, position: Int) {
        with(holder) {
            // The size lets bindItem tell which row is last, e.g. position 4 of size 5. Listeners
            // are read here at bind time, so a listener set later reaches a row only when that row
            // is bound again.
            bind(items.size, items[position], position,
                    childListener      = childClickListener,
                    itemListener      = itemClickListener,
                    itemLongClickListener = itemLongClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            ItemViewHolder<TIEMBEAN> {
        val viewHolder = createItemViewHolder(parent, viewType)
        return viewHolder
    }

    /**
     * 设置点击事件
     */
    protected fun setItemClickHandler(listener:((TIEMBEAN, Int, View) -> Unit)?) {
        itemClickListener = listener
    }

    /**
     * 设置长按事件
     */
    protected fun setItemLongClickHandler(listener:((TIEMBEAN, Int, View) -> Unit)?) {
        itemLongClickListener = listener
    }

    /**
     * Keeps the caller's list itself rather than a copy, and triggers no refresh.
     */
    fun setItems(items:ArrayList<TIEMBEAN>) {
        this.items = items
    }

    fun setChildClickListener(listener:((TIEMBEAN, Int, View) -> Unit)) {
        this.childClickListener = listener
    }


    fun setItemClickListener(listener:((TIEMBEAN, Int, View) -> Unit)) {
        this.itemClickListener = listener
    }

    fun setItemLongClickListener(listener:((TIEMBEAN, Int, View) -> Unit)) {
        this.itemLongClickListener = listener
    }


    fun setSingleItem(itemBean: TIEMBEAN) {
        items.clear()
        items.add(itemBean)
        notifyDataSetChanged()
    }
    /**
     * 替换所有数据
     */
    fun replaceItems(list:List<TIEMBEAN>) {
        // Null or empty input returns early, so passing an empty list keeps the old items instead
        // of clearing them; clearItems does the clearing.
        if (CollectionUtil.isCollectionEmpty(list))
            return

        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun removeItem(position:Int){
        // Positions past the end are ignored; e.g. with 3 items, removeItem(3) does nothing.
        if (position >= items.size)
            return
        items.removeAt(position)
        notifyDataSetChanged()
    }


    abstract class ItemViewHolder<TIEMBEAN>(itemView: View)
        : RecyclerView.ViewHolder(itemView) {

        private var childListener:((TIEMBEAN, Int, View) -> Unit)? = null

        private var itemBean:TIEMBEAN? = null

        private var position:Int? = null

        /**
         * 绑定数据
         */
        abstract fun bindItem(size: Int, itemBean: TIEMBEAN, position: Int)

        fun bind(size: Int, itemBean: TIEMBEAN, position: Int,
                 childListener:((TIEMBEAN, Int, View) -> Unit)?,
                 itemListener:((TIEMBEAN, Int, View) -> Unit)?,
                 itemLongClickListener:((TIEMBEAN, Int, View) -> Unit)?) {

            // Stored for setChildClick, whose listener reads these values when the click happens.
            this.childListener = childListener
            this.position = position
            this.itemBean = itemBean
            bindItem(size, itemBean, position)
            itemView.onClick{
                itemListener?.invoke(itemBean, position, itemView)
            }
            // Returning true consumes the long press, so the plain click does not also fire.
            itemView.setOnLongClickListener{
                itemLongClickListener?.invoke(itemBean, position, itemView)
                true
            }
        }

        /**
         * 设置子控件的监听器
         */
        fun setChildClick(viewId: Int) {
            // A child click passes the clicked child view rather than itemView, together with the
            // bean and position from the latest bind.
            itemView.findViewById<View>(viewId).setOnClickListener {
                childListener?.invoke(itemBean!!, position!!, it)
            }
        }
    }
}
