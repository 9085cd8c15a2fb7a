/*
 * Wires the big-customer special-area screen's views into ActBigCustomerSpecialArea. Clicks on the
 * become, try and back controls all go to the same onViewClick handler, which receives the clicked
 * View as its only clue to which control fired. Construction runs on the UI thread after the
 * layout exists; it fills seven activity fields and stores three clicked views. unbind may be
 * called once: it clears the fields, then detaches each of the three listeners so they no longer
 * reference the activity.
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

public class ActBigCustomerSpecialArea_ViewBinding implements Unbinder {
    private ActBigCustomerSpecialArea target;

    private View viewBecomeBigCustomer;
    private View viewTryBigCustomer;
    private View viewBack;

    @UiThread
    public ActBigCustomerSpecialArea_ViewBinding(ActBigCustomerSpecialArea target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActBigCustomerSpecialArea_ViewBinding(final ActBigCustomerSpecialArea target, View source) {
        this.target = target;

        View view;
        // For a view that is both a field and a click target, the untyped lookup comes first, so
        // one found View serves the cast, the listener and the later unbind.
        view = Utils.findRequiredView(source, R.id.tv_become_big_customer, "field 'tvBecomeBigCustomer' and method 'onViewClick'");
        target.tvBecomeBigCustomer = Utils.castView(view, R.id.tv_become_big_customer, "field 'tvBecomeBigCustomer'", TextView.class);
        viewBecomeBigCustomer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_try_big_customer, "field 'tvTryBigCustomer' and method 'onViewClick'");
        target.tvTryBigCustomer = Utils.castView(view, R.id.tv_try_big_customer, "field 'tvTryBigCustomer'", TextView.class);
        viewTryBigCustomer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // viewLine is taken as a plain View, so no type check applies to it.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageButton.class);
        viewBack = view;
        // Every listener here calls onViewClick, so a new clickable id must be bound in this
        // constructor to reach that handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActBigCustomerSpecialArea target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBecomeBigCustomer = null;
        target.tvTryBigCustomer = null;
        target.viewLine = null;
        target.flTitle = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.scrollView = null;

        // Listeners are removed after the activity fields are cleared. The binding's own view
        // references stay usable until each one is set to null right after its listener is
        // removed.
        viewBecomeBigCustomer.setOnClickListener(null);
        viewBecomeBigCustomer = null;
        viewTryBigCustomer.setOnClickListener(null);
        viewTryBigCustomer = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
