/*
 * Binds the background, image list, dot row and download button of ActImageBrowse and sends taps
 * on the download button to its onViewClick. Lookups run once in the constructor; unbind nulls
 * those fields and the listener and throws if repeated.
 */
package com.galvavo.supai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavo.supai.R;

public class ActImageBrowse_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a null value makes the next unbind throw.
     */
    private ActImageBrowse browseTarget;
    private View downloadView;

    @UiThread
    public ActImageBrowse_ViewBinding(ActImageBrowse target) {
        // Searches the window's decor view, so the layout must be set first or a required lookup
        // throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActImageBrowse_ViewBinding(ActImageBrowse target, View source) {
        this.browseTarget = target;
        // Each lookup throws IllegalStateException naming the field when the id is missing or the
        // type differs.
        target.clBg = Utils.findRequiredViewAsType(source, R.id.cl_bg, "field 'clBg'", ConstraintLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'llDot'", LinearLayout.class);
        // Kept untyped in downloadView too, so unbind can remove the listener.
        View view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onViewClick'");
        target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
        downloadView = view;
        // The debouncing listener ignores repeat taps until the main thread resets it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy allows nulling the field before clearing, so a second call throws.
        ActImageBrowse target = this.browseTarget;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.browseTarget = null;
        target.clBg = null;
        target.recyclerView = null;
        target.llDot = null;
        target.ivDownload = null;
        // The listener captures target, so detaching it stops the view holding the activity.
        downloadView.setOnClickListener(null);
        downloadView = null;
    }
}
