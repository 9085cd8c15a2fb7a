/*
 * Attaches the cash-withdrawal screen's views to ActCashWithdrawal: the amount input, the two
 * withdrawal-channel radio buttons and their group, a RecyclerView and the title-bar views. The
 * back button and the next view are hooked to onViewClick. The binding owns the two clicked-view
 * references, while the activity owns the bound fields. Those fields are valid from construction
 * until unbind sets them to null, so activity code that reads them after unbind gets null.
 */
package com.galvavo.supai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavo.supai.R;

public class ActCashWithdrawal_ViewBinding implements Unbinder {
    private ActCashWithdrawal target;

    private View viewBack;
    /**
     * Holds the next view only so that unbind can remove its listener, since this view has no
     * field on the activity.
     */
    private View viewNext;

    @UiThread
    public ActCashWithdrawal_ViewBinding(ActCashWithdrawal target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActCashWithdrawal_ViewBinding(final ActCashWithdrawal target, View source) {
        this.target = target;

        View view;
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
        // The radio buttons and their RadioGroup are bound as separate fields, and this binding
        // adds no listeners to them, so any checked-change handling lies outside this binding.
        target.rbBalance = Utils.findRequiredViewAsType(source, R.id.rb_balance, "field 'rbBalance'", RadioButton.class);
        target.rbCommission = Utils.findRequiredViewAsType(source, R.id.rb_commission, "field 'rbCommission'", RadioButton.class);
        target.rgWithdrawalChannel = Utils.findRequiredViewAsType(source, R.id.rg_withdrawal_channel, "field 'rgWithdrawalChannel'", RadioGroup.class);
        // The id is R.id.recyclerView, in camel case unlike the other ids here. A rename in the
        // layout must keep this exact id, or the lookup throws.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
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
        target.titleBarGround = Utils.findRequiredViewAsType(source, R.id.title_bar_ground, "field 'titleBarGround'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClick'");
        viewNext = view;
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
        ActCashWithdrawal target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etAmount = null;
        target.rbBalance = null;
        target.rbCommission = null;
        target.rgWithdrawalChannel = null;
        target.recyclerView = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.titleBarGround = null;

        // Each listener is removed before its view reference is nulled, so these views no longer
        // keep the captured activity reachable.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
