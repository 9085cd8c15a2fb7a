/*
 * Binds the add-common-address screen to ActCommonAddressAdd. The region text and the
 * address-detail input become fields, while the back button, the right-hand title text and the
 * region row all send clicks to onViewClick. unbind can run only once; it nulls the six activity
 * fields and detaches all three listeners, so none of these views keeps the activity reachable.
 */
package com.galvavo.supai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavo.supai.R;

public class ActCommonAddressAdd_ViewBinding implements Unbinder {
    private ActCommonAddressAdd target;

    private View viewBack;
    private View viewRight;
    /**
     * The region row is clickable but has no activity field, so this is its only reference.
     */
    private View viewRegion;

    @UiThread
    public ActCommonAddressAdd_ViewBinding(ActCommonAddressAdd target) {
        // This constructor must run after the layout is set on the window, because a missing
        // required id throws IllegalStateException carrying the description string.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActCommonAddressAdd_ViewBinding(final ActCommonAddressAdd target, View source) {
        this.target = target;

        View view;
        target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
        target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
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
        // tv_right is both a field and a click target, so one lookup feeds both the cast and the
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClick'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.titleBarGround = Utils.findRequiredViewAsType(source, R.id.title_bar_ground, "field 'titleBarGround'", RelativeLayout.class);
        // Only the row with id cl_region gets a listener; tvRegion itself has none, so a tap on
        // the row reaches onViewClick with the row as the View.
        view = Utils.findRequiredView(source, R.id.cl_region, "method 'onViewClick'");
        viewRegion = view;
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
        ActCommonAddressAdd target = this.target;
        // Copying the target to a local and clearing this.target first means this check rejects
        // any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRegion = null;
        target.etAddressDetail = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.titleBarGround = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewRight.setOnClickListener(null);
        viewRight = null;
        viewRegion.setOnClickListener(null);
        viewRegion = null;
    }
}
