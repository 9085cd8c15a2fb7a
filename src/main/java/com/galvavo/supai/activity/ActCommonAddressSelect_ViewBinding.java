/*
 * Binds the common-address selection screen to ActCommonAddressSelect. The title-bar views, a
 * RecyclerView, a SmartRefreshLayout and an EmptyLayout become activity fields, and the back
 * button and the right-hand title text send clicks to onViewClick. The list, refresh and empty
 * views get no listeners here, so their behaviour is set up outside this binding. unbind clears
 * all seven fields and both listeners, and may be called once.
 */
package com.galvavo.supai.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.widget.EmptyLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActCommonAddressSelect_ViewBinding implements Unbinder {
    private ActCommonAddressSelect target;

    private View viewBack;
    private View viewTitleRight;

    @UiThread
    public ActCommonAddressSelect_ViewBinding(ActCommonAddressSelect target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActCommonAddressSelect_ViewBinding(final ActCommonAddressSelect target, View source) {
        this.target = target;

        View view;
        // The description string names ibBack, so a failed lookup of iv_back reports that field.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ibBack' and method 'onViewClick'");
        target.ibBack = Utils.castView(view, R.id.iv_back, "field 'ibBack'", ImageButton.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The view with id tv_right is bound to the field tvTitleRight, which also receives
        // clicks.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvTitleRight' and method 'onViewClick'");
        target.tvTitleRight = Utils.castView(view, R.id.tv_right, "field 'tvTitleRight'", TextView.class);
        viewTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // findRequiredViewAsType casts to SmartRefreshLayout and EmptyLayout, so the layout must
        // use those classes or subclasses of them.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
        target.titleBarGround = Utils.findRequiredViewAsType(source, R.id.title_bar_ground, "field 'titleBarGround'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind has already run, and the exception stops the listener code
        // below from touching nulled views.
        ActCommonAddressSelect target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibBack = null;
        target.tvTitle = null;
        target.tvTitleRight = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.emptyLayout = null;
        target.titleBarGround = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // listener classes.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
    }
}
