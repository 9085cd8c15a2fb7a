/*
 * Inflates a row layout once and ties its holder to the row through setTag, so a recycled view
 * returns the same holder and BaseViewHolder without inflating again.
 */
package com.galvavo.supai.baselib.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 视图持有者
 */
public class ViewHolder {
    protected View itemView;
    protected BaseViewHolder viewHelper;

    private ViewHolder(ViewGroup parent, int layoutId) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        itemView.setTag(this);
        viewHelper = new BaseViewHolder(parent, itemView);
    }

    public static ViewHolder get(View convertView, ViewGroup parent, int layoutId) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(parent, layoutId);
        } else {
            // Expects every convertView to come from this class; a view with no tag yields null,
            // and any other tag fails the cast.
            holder = (ViewHolder) convertView.getTag();
        }
        return holder;
    }

    public View getItemView() {
        return itemView;
    }

    public BaseViewHolder getViewHelper() {
        return viewHelper;
    }
}
