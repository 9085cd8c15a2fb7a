/*
 * Binds views of the warning screen's layout into fields of ActCommonWarn and routes taps on the
 * detail text and the back button to its onViewClick. The one-argument constructor searches the
 * activity window's decor view, and the two-argument one searches any root view given. Binding
 * happens once, in the constructor; unbind then clears every field it set and both click
 * listeners, and a second unbind throws.
 */
package com.galvavo.supai.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavo.supai.R;

public class ActCommonWarn_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings are already cleared.
     */
    private ActCommonWarn warnTarget;
    /**
     * Kept only so unbind can detach the listener set on the detail view.
     */
    private View detailView;
    private View backView;

    @UiThread
    public ActCommonWarn_ViewBinding(ActCommonWarn warnTarget) {
        // The decor view covers the whole window, so the layout must already be set on the
        // activity; otherwise the first required lookup throws.
        this(warnTarget, warnTarget.getWindow().getDecorView());
    }

    @UiThread
    public ActCommonWarn_ViewBinding(ActCommonWarn warnTarget, View source) {
        this.warnTarget = warnTarget;
        // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is
        // another type, and the quoted text names the field in that message.
        warnTarget.titleBarGround = Utils.findRequiredViewAsType(source, R.id.title_bar_ground, "field 'titleBarGround'", RelativeLayout.class);
        warnTarget.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        warnTarget.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", TextView.class);
        // The clickable view is fetched untyped so the same View can be cast into the field and
        // also stored for unbind; the description names both field and method so a failure points
        // at both.
        View view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClick'");
        warnTarget.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        detailView = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread resets
        // it, so a quick double tap gives one onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both listeners call the same handler with the tapped view, whose id is
                // R.id.tv_detail here or R.id.iv_back below.
                warnTarget.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
        warnTarget.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageButton.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                warnTarget.onViewClick(v);
            }
        });
        warnTarget.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        warnTarget.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
        warnTarget.tvAddressValue = Utils.findRequiredViewAsType(source, R.id.tv_address_value, "field 'tvAddressValue'", TextView.class);
        warnTarget.tvReceiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_receive_title, "field 'tvReceiveTitle'", TextView.class);
        warnTarget.tvReceiveValue = Utils.findRequiredViewAsType(source, R.id.tv_receive_value, "field 'tvReceiveValue'", TextView.class);
        warnTarget.tvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tvPhoneTitle'", TextView.class);
        warnTarget.tvPhoneValue = Utils.findRequiredViewAsType(source, R.id.tv_phone_value, "field 'tvPhoneValue'", TextView.class);
        warnTarget.tvTitleWarn = Utils.findRequiredViewAsType(source, R.id.tv_title_warn, "field 'tvTitleWarn'", TextView.class);
        warnTarget.clServiceConfirmInvoiceInfo = Utils.findRequiredViewAsType(source, R.id.cl_service_confirm_invoice_info, "field 'clServiceConfirmInvoiceInfo'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied and nulled before clearing, so a repeated unbind finds null and
        // throws rather than clearing twice.
        ActCommonWarn warnTarget = this.warnTarget;
        if (warnTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.warnTarget = null;
        // After this, code reading these activity fields gets null, so none of them may be used
        // once unbind has run.
        warnTarget.titleBarGround = null;
        warnTarget.ivIcon = null;
        warnTarget.tvWarn = null;
        warnTarget.tvDetail = null;
        warnTarget.ivBack = null;
        warnTarget.tvTitle = null;
        warnTarget.tvAddressTitle = null;
        warnTarget.tvAddressValue = null;
        warnTarget.tvReceiveTitle = null;
        warnTarget.tvReceiveValue = null;
        warnTarget.tvPhoneTitle = null;
        warnTarget.tvPhoneValue = null;
        warnTarget.tvTitleWarn = null;
        warnTarget.clServiceConfirmInvoiceInfo = null;
        // The anonymous listeners capture warnTarget, so they are detached to stop the views
        // keeping the activity reachable.
        detailView.setOnClickListener(null);
        detailView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
