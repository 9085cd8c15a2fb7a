/*
 * Looks up the views of an ActWorkDetailChange by resource id and stores them in that activity's
 * fields. Clicks on seven of them go to its single onViewClick: the back, change-type, service
 * start and end time, change-engineer, confirm and call-phone views. Clickable and display-only
 * lookups are interleaved in the constructor. Each clickable view is also kept in a private field
 * here, so unbind can clear its listener. unbind nulls every activity field, then detaches and
 * releases the seven kept views, and it throws if called again.
 */
package com.galvavo.supai.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavo.supai.R;
import com.galvavo.supai.view.AmountView;

public class ActWorkDetailChange_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind clears it, and a null value marks the instance as already
     * unbound.
     */
    private ActWorkDetailChange target;

    /**
     * One raw View is held per clickable view. Adding a click binding means adding a field here
     * and a matching pair of lines in unbind, or its listener stays attached.
     */
    private View ivBackView;

    private View tvChangeTypeView;

    private View tvServiceStartTimeView;

    private View tvServiceEndTimeView;

    private View tvChangeEngineerView;

    private View tvConfirmView;

    private View ivCallPhoneView;

    /**
     * Binds against the decor view, so the content view must already be set, or the first required
     * lookup throws.
     */
    @UiThread
    public ActWorkDetailChange_ViewBinding(ActWorkDetailChange target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActWorkDetailChange_ViewBinding(final ActWorkDetailChange target, View source) {
        this.target = target;

        // Shared temporary: each castView call assigns the found view here before casting, so the
        // untyped view can receive a listener and be stored below.
        View view;
        // A missing id throws IllegalStateException with the description text, and a view that is
        // not an ImageButton fails the cast. Either error surfaces here, during construction.
        target.ivBack = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'"), R.id.iv_back, "field 'ivBack'", ImageButton.class);
        ivBackView = view;
        // The debouncing listener drops further clicks on any debounced view until a runnable
        // posted to the main thread re-enables it. The accepted click reaches onViewClick with the
        // clicked view, which is the only way the handler can tell the seven sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The change-type text is both displayed and clickable, so it is bound with castView and a
        // listener, not findRequiredViewAsType.
        target.tvChangeType = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_change_type, "field 'tvChangeType' and method 'onViewClick'"), R.id.tv_change_type, "field 'tvChangeType'", TextView.class);
        tvChangeTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Display and input views get no listener, so only the activity field holds them and
        // unbind simply nulls them.
        target.idTvChangeDesp = Utils.findRequiredViewAsType(source, R.id.id_tv_change_desp, "field 'idTvChangeDesp'", TextView.class);
        target.etChangeDesp = Utils.findRequiredViewAsType(source, R.id.et_change_desp, "field 'etChangeDesp'", EditText.class);
        target.rvEvidenceChain = Utils.findRequiredViewAsType(source, R.id.rvEvidenceChain, "field 'rvEvidenceChain'", RecyclerView.class);
        target.clEvidenceChain = Utils.findRequiredViewAsType(source, R.id.cl_evidence_chain, "field 'clEvidenceChain'", ConstraintLayout.class);
        // AmountView is an app widget; the cast checks the found view against that class just as
        // for platform widgets.
        target.amountView = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amountView'", AmountView.class);
        target.tvWorkHoursCost = Utils.findRequiredViewAsType(source, R.id.tv_work_hours_cost, "field 'tvWorkHoursCost'", TextView.class);
        target.idTvWorkHoursCost = Utils.findRequiredViewAsType(source, R.id.id_tv_work_hours_cost, "field 'idTvWorkHoursCost'", TextView.class);
        target.etAddOtherCost = Utils.findRequiredViewAsType(source, R.id.et_add_other_cost, "field 'etAddOtherCost'", EditText.class);
        target.clTaskChange = Utils.findRequiredViewAsType(source, R.id.cl_task_change, "field 'clTaskChange'", ConstraintLayout.class);
        // The start and end time views are bound the same way, each with its own kept reference,
        // even though both dispatch to the same method.
        target.tvServiceStartTime = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_service_start_time, "field 'tvServiceStartTime' and method 'onViewClick'"), R.id.tv_service_start_time, "field 'tvServiceStartTime'", TextView.class);
        tvServiceStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvServiceEndTime = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_service_end_time, "field 'tvServiceEndTime' and method 'onViewClick'"), R.id.tv_service_end_time, "field 'tvServiceEndTime'", TextView.class);
        tvServiceEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvWorkTimeHoursCost = Utils.findRequiredViewAsType(source, R.id.tv_work_time_hours_cost, "field 'tvWorkTimeHoursCost'", TextView.class);
        target.idTvWorkTimeHoursCost = Utils.findRequiredViewAsType(source, R.id.id_tv_work_time_hours_cost, "field 'idTvWorkTimeHoursCost'", TextView.class);
        target.tvWorkTimeHoursCostWarn = Utils.findRequiredViewAsType(source, R.id.tv_work_time_hours_cost_warn, "field 'tvWorkTimeHoursCostWarn'", TextView.class);
        target.clTimeChange = Utils.findRequiredViewAsType(source, R.id.cl_time_change, "field 'clTimeChange'", ConstraintLayout.class);
        // The engineer selector follows the same clickable pattern; its raw view goes into
        // tvChangeEngineerView for unbind.
        target.tvChangeEngineer = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_change_engineer, "field 'tvChangeEngineer' and method 'onViewClick'"), R.id.tv_change_engineer, "field 'tvChangeEngineer'", TextView.class);
        tvChangeEngineerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.clEngineerChange = Utils.findRequiredViewAsType(source, R.id.cl_engineer_change, "field 'clEngineerChange'", ConstraintLayout.class);
        // The confirm view is clickable; cbConfirmWarn and tvConfirmWarn below are bound without
        // listeners.
        target.tvConfirm = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClick'"), R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The field name and id differ here. The id decides which view is bound, so a layout
        // rename must change the id on this line.
        target.tvSuspendStopChange = Utils.findRequiredViewAsType(source, R.id.id_tv_suspend_change, "field 'tvSuspendStopChange'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.id_scrollView, "field 'scrollView'", NestedScrollView.class);
        // Bound as an ImageView, not an ImageButton like the back view, so the layout element must
        // be an ImageView or subclass for the cast to pass.
        target.ivCallPhone = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_call_phone, "field 'ivCallPhone' and method 'onViewClick'"), R.id.iv_call_phone, "field 'ivCallPhone'", ImageView.class);
        ivCallPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The CheckBox is only stored. Any change listener on it would have to be set by the
        // activity itself.
        target.cbConfirmWarn = Utils.findRequiredViewAsType(source, R.id.cb_confirm_warn, "field 'cbConfirmWarn'", CheckBox.class);
        target.tvConfirmWarn = Utils.findRequiredViewAsType(source, R.id.tv_confirm_warn, "field 'tvConfirmWarn'", TextView.class);
        target.titleBarGround = Utils.findRequiredViewAsType(source, R.id.titleBarGround, "field 'titleBarGround'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActWorkDetailChange target = this.target;
        // A second call sees null and throws, because target was cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each activity field releases its view references. Activity code touching these
        // fields after unbind gets null.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvChangeType = null;
        target.idTvChangeDesp = null;
        target.etChangeDesp = null;
        target.rvEvidenceChain = null;
        target.clEvidenceChain = null;
        target.amountView = null;
        target.tvWorkHoursCost = null;
        target.idTvWorkHoursCost = null;
        target.etAddOtherCost = null;
        target.clTaskChange = null;
        target.tvServiceStartTime = null;
        target.tvServiceEndTime = null;
        target.tvWorkTimeHoursCost = null;
        target.idTvWorkTimeHoursCost = null;
        target.tvWorkTimeHoursCostWarn = null;
        target.clTimeChange = null;
        target.tvChangeEngineer = null;
        target.clEngineerChange = null;
        target.tvConfirm = null;
        target.tvSuspendStopChange = null;
        target.scrollView = null;
        target.ivCallPhone = null;
        target.cbConfirmWarn = null;
        target.tvConfirmWarn = null;
        target.titleBarGround = null;

        // Each listener captures the activity, so it is removed before the kept view is released.
        // Otherwise the view tree would keep the activity reachable.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvChangeTypeView.setOnClickListener(null);
        tvChangeTypeView = null;
        tvServiceStartTimeView.setOnClickListener(null);
        tvServiceStartTimeView = null;
        tvServiceEndTimeView.setOnClickListener(null);
        tvServiceEndTimeView = null;
        tvChangeEngineerView.setOnClickListener(null);
        tvChangeEngineerView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        ivCallPhoneView.setOnClickListener(null);
        ivCallPhoneView = null;
    }
}
