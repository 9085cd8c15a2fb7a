/*
 * Base click listener that hands every click, unchanged, to the subclass's onViewClick method.
 */
package com.galvavo.supai.baselib.adapter;

import android.view.View;

/**
 * 点击监听，子类在 onViewClick 里处理点击
 */
public abstract class OnViewClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
