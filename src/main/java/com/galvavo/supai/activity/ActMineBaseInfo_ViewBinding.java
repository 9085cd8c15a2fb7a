/*
 * Binds ActMineBaseInfo's views and click handling, and later undoes the binding. The constructor
 * finds each required view under the source root, casts it to its widget class and assigns it to a
 * field of the target. Two of those views also get a debounced listener that forwards to
 * target.onViewClick(View), so the target must tell clicks apart by the View it receives. unbind
 * reverses all of this and may run only once.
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

public class ActMineBaseInfo_ViewBinding implements Unbinder {
    private ActMineBaseInfo target;
    /**
     * Held here only so unbind can detach this view's listener without going through the target's
     * fields.
     */
    private View viewIvBack;
    private View viewTvRightBtn;

    @UiThread
    public ActMineBaseInfo_ViewBinding(ActMineBaseInfo target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set; otherwise the required lookups below throw IllegalStateException.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActMineBaseInfo_ViewBinding(final ActMineBaseInfo target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, 2131299203, "field 'ivBack' and method 'onViewClick'");
        target.ivBack = Utils.castView(view, 2131299203, "field 'ivBack'", ImageButton.class);
        viewIvBack = view;
        // Debounced: after one click is dispatched, further clicks are dropped until the main
        // thread runs the pending re-enable, so a quick double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, 2131299206, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, 2131299204, "field 'tvRightBtn' and method 'onViewClick'");
        target.tvRightBtn = Utils.castView(view, 2131299204, "field 'tvRightBtn'", TextView.class);
        viewTvRightBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, 2131298834, "field 'recyclerView'", RecyclerView.class);
        target.titleBarGround = Utils.findRequiredViewAsType(source, 2131299198, "field 'titleBarGround'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActMineBaseInfo target = this.target;
        // The target is read into a local and the field is nulled before anything else, so a
        // second unbind call sees null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvRightBtn = null;
        target.recyclerView = null;
        target.titleBarGround = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvRightBtn.setOnClickListener(null);
        viewTvRightBtn = null;
    }
}
