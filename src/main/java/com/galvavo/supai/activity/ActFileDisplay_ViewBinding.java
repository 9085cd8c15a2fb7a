/*
 * Binds views of ActFileDisplay's layout into its fields and wires four clickable views, share,
 * back, right text and register-sign text, to its onViewClick. The constructors look everything up
 * immediately, either in the window's decor view or a given root. unbind clears the target, nulls
 * nine fields and removes all four listeners, and a second call throws.
 */
package com.galvavo.supai.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavo.supai.R;

public class ActFileDisplay_ViewBinding implements Unbinder {
    /**
     * Acts as the bound flag; null after unbind.
     */
    private ActFileDisplay displayTarget;
    /**
     * The four View fields exist only so unbind can reach the views whose listeners were set.
     */
    private View shareView;
    private View backView;
    private View rightView;
    private View registerSignView;

    @UiThread
    public ActFileDisplay_ViewBinding(ActFileDisplay target) {
        // The activity must already have its content view, as each lookup below throws when its id
        // is absent.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActFileDisplay_ViewBinding(ActFileDisplay target, View source) {
        this.displayTarget = target;
        // Fetched as a plain View so one object serves both the typed ivShare field and shareView
        // for unbind.
        View view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClick'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The id is R.id.iv_back but the field and error text use ibBack, so a failed lookup
        // reports 'ibBack'.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ibBack' and method 'onViewClick'");
        target.ibBack = Utils.castView(view, R.id.iv_back, "field 'ibBack'", ImageButton.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
        // Non-clickable views go straight through findRequiredViewAsType, which throws on a
        // missing id or a class mismatch.
        target.rlTbsView = Utils.findRequiredViewAsType(source, R.id.rl_tbsView, "field 'rlTbsView'", RelativeLayout.class);
        target.titleBarGround = Utils.findRequiredViewAsType(source, R.id.title_bar_ground, "field 'titleBarGround'", RelativeLayout.class);
        // Third clickable view; like the others it uses a debouncing listener, so a double tap
        // reaches onViewClick once.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClick'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The id tvRegisterSign is camel-case, unlike the others, and must match the layout
        // exactly.
        view = Utils.findRequiredView(source, R.id.tvRegisterSign, "field 'tvRegisterSign' and method 'onViewClick'");
        target.tvRegisterSign = Utils.castView(view, R.id.tvRegisterSign, "field 'tvRegisterSign'", TextView.class);
        registerSignView = view;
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
        // Copying then nulling the field makes repeat calls fail with IllegalStateException
        // instead of running twice.
        ActFileDisplay target = this.displayTarget;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.displayTarget = null;
        // From here the activity's view fields are null, so no code may touch them after unbind.
        target.ivShare = null;
        target.ibBack = null;
        target.tvTitle = null;
        target.tvDownload = null;
        target.rlTbsView = null;
        target.titleBarGround = null;
        target.tvRight = null;
        target.recyclerView = null;
        target.tvRegisterSign = null;
        // Each anonymous listener holds target, so all four are detached to release the activity
        // from the views.
        shareView.setOnClickListener(null);
        shareView = null;
        backView.setOnClickListener(null);
        backView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        registerSignView.setOnClickListener(null);
        registerSignView = null;
    }
}
