/*
 * Binds the brand-company screen's back button, title, title frame, scroll view and open button to
 * ActBrandCompany fields, and forwards back and open clicks to onViewClick. The constructor does
 * all lookups up front, so a missing or wrongly typed view fails at binding time rather than on
 * first use. unbind undoes the fields and listeners, and can do so only once.
 */
package com.galvavo.supai.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavo.supai.R;

public class ActBrandCompany_ViewBinding implements Unbinder {
    private ActBrandCompany target;

    private View viewBack;
    private View viewOpen;

    @UiThread
    public ActBrandCompany_ViewBinding(ActBrandCompany target) {
        // Uses the window's decor view as the search root, which covers the content set by the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActBrandCompany_ViewBinding(final ActBrandCompany target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageButton.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onViewClick'");
        target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
        viewOpen = view;
        // The listener holds the final target captured by the constructor, not the binding field,
        // so clearing this.target does not stop it; unbind removes it explicitly.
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
        ActBrandCompany target = this.target;
        // Throws rather than returning quietly, so a second unbind shows up as a crash.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.flTitle = null;
        target.scrollView = null;
        target.tvOpen = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewOpen.setOnClickListener(null);
        viewOpen = null;
    }
}
