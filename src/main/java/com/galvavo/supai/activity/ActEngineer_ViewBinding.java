/*
 * Binds the back button, title, title frame, register text and scroll view of ActEngineer and
 * routes taps on the back and register views to its onViewClick. Construction performs every
 * lookup once; unbind nulls the target's fields and both listeners and throws if bindings were
 * already cleared.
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

public class ActEngineer_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private ActEngineer engineerTarget;

    @UiThread
    public ActEngineer_ViewBinding(ActEngineer source) {
        // Uses the window's decor view as the search root, so the layout must already be set.
        this(source, source.getWindow().getDecorView());
    }

    @UiThread
    public ActEngineer_ViewBinding(ActEngineer target, View source) {
        this.engineerTarget = target;
        // Failing lookups or casts throw IllegalStateException naming the field from the quoted
        // text.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageButton.class);
        // Stored so unbind can remove the listener; the field is declared at the end of the class,
        // which Java allows.
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClick'");
        target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
        registerView = view;
        // Same debouncing handler as the back button; onViewClick receives the tapped view, whose
        // id is R.id.tv_register here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling the stored target first turns any second unbind into an exception.
        ActEngineer target = this.engineerTarget;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.engineerTarget = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.flTitle = null;
        target.tvRegister = null;
        target.scrollView = null;
        // Removing listeners drops their captured reference to target from the views.
        backView.setOnClickListener(null);
        backView = null;
        registerView.setOnClickListener(null);
        registerView = null;
    }

    /**
     * Both view fields are used only by unbind to detach listeners.
     */
    private View backView;

    private View registerView;
}
