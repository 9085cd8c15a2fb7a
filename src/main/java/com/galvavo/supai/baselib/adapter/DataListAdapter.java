/*
 * A BaseAdapter over a list of models it holds, where subclasses supply only convert to fill one
 * row of the single layout. getView reuses or creates a ViewHolder, resets the row's helper with
 * its position and the three click listeners, then calls onBeforeBind and convert while flagging
 * that binding is in progress. Every mutator calls notifyDataSetChanged; edits made directly to
 * the list from getItems are not shown until some later refresh.
 */
package com.galvavo.supai.baselib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以让adapter里的视图item的view重复利用，
 * 那么，所有的子view就要在view重新绑定数据时，重置。
 */
public abstract class DataListAdapter<M> extends BaseAdapter {

    protected OnItemChildClickListener childClickListener;
    protected OnItemClickListener itemClickListener;
    protected OnItemLongClickListener itemLongClickListener;

    protected final int layoutResId;
    protected Context context;
    protected List<M> items;

    public DataListAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.items = new ArrayList<>();
    }

    public void addFirst(M model) {
        insert(0, model);
    }

    public void insert(int index, M model) {
        items.add(index, model);
        notifyDataSetChanged();
    }

    public void addLast(M model) {
        insert(items.size(), model);
    }

    public void addAllLast(List<M> models) {
        if (AppUtils.isListNotEmpty(models)) {
            items.addAll(items.size(), models);
            notifyDataSetChanged();
        }
    }

    public void addAllFirst(List<M> models) {
        if (AppUtils.isListNotEmpty(models)) {
            items.addAll(0, models);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public M getItem(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The position doubles as the id, so ids shift when items are inserted or removed above a
        // row.
        return index;
    }

    /**
     * 标记是否在绑定数据中,即getView中
     */
    private boolean binding = true;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // binding is true while a row is filled and false after, so code reacting to view changes
        // can call isBinding to tell fills from user actions; it starts true, so isBinding is also
        // true before the first getView.
        binding = true;
        // For a recycled convertView the holder comes back from its tag, still set for the row it
        // showed before, which is why position and all three listeners are reassigned on every
        // call.
        ViewHolder holder = ViewHolder.get(convertView, parent, layoutResId);
        final BaseViewHolder helper = holder.getViewHelper();
        helper.setPosition(position);
        helper.setItemClickListener(itemClickListener);
        helper.setItemLongClickListener(
                itemLongClickListener);
        helper.setChildClickListener(childClickListener);
        onBeforeBind(holder.getViewHelper());
        convert(holder.getViewHelper(), position, getItem(position));
        binding = false;
        return holder.getItemView();
    }

    protected void onBeforeBind(BaseViewHolder viewHolder) {
    }

    protected abstract void convert(BaseViewHolder viewHolder, int position, M model);

    public List<M> getItems() {
        return items;
    }

    @Nullable
    public M getFirstItem() {
        return getCount() > 0 ? getItem(0) : null;
    }

    @Nullable
    public M getLastItem() {
        return getCount() > 0 ? getItem(getCount() - 1) : null;
    }

    public boolean isBinding() {
        return binding;
    }

    public void moveItem(int fromPosition, int toPosition) {
        // remove shifts later items down first, so toPosition counts in the shortened list: moving
        // 0 to 2 in [a,b,c,d] gives [b,c,a,d].
        items.add(toPosition, items.remove(fromPosition));
        notifyDataSetChanged();
    }

    public void removeAt(int index) {
        items.remove(index);
        notifyDataSetChanged();
    }

    public void remove(M model) {
        items.remove(model);
        notifyDataSetChanged();
    }

    public void setItems(List<M> models) {
        if (AppUtils.isListNotEmpty(models)) {
            // A non-empty list is taken as is, not copied, so later changes to the caller's list
            // appear here; null or empty clears the current list instead.
            items = models;
        } else {
            items.clear();
        }
        notifyDataSetChanged();
    }

    public void setItemAt(int index, M model) {
        items.set(index, model);
        notifyDataSetChanged();
    }

    public void replaceItem(M MOldModel, M model) {
        // indexOf gives -1 when the old model is absent, and setItemAt(-1, model) then throws
        // IndexOutOfBoundsException.
        int index = items.indexOf(MOldModel);
        setItemAt(index, model);
    }

    public void setChildClickListener(OnItemChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(
            OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

}
