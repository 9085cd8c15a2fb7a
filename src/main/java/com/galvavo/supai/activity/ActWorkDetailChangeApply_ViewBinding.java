/*
 * Looks up the views of an ActWorkDetailChangeApply by resource id, stores each in the matching
 * field of that activity, and sends clicks on the back, agree and refuse views to its onViewClick.
 * The constructor does all lookups at once, under a root view. Each clickable view is also kept in
 * a private field of this binder. unbind later nulls every activity field and detaches those
 * listeners. The layout must already be inflated when the constructor runs, and unbind may succeed
 * only once per instance.
 */
package com.galvavo.supai.activity;

import android.view.View;
import android.widget.ImageButton;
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

public class ActWorkDetailChangeApply_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private ActWorkDetailChangeApply target;

  /**
   * Raw clickable views are held here, apart from the typed fields in the activity, so unbind can
   * still remove their listeners after it has nulled the activity's fields.
   */
  private View ivBackView;

  private View tvAgreeView;

  private View tvRefuseView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found. The content view must already be set, or the first required lookup throws.
   */
  @UiThread
  public ActWorkDetailChangeApply_ViewBinding(ActWorkDetailChangeApply target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActWorkDetailChangeApply_ViewBinding(final ActWorkDetailChangeApply target, View source) {
    this.target = target;

    // Reused for each clickable view. The assignment inside castView keeps the untyped View, so
    // its listener can be set here and cleared in unbind.
    View view;
    // findRequiredView throws IllegalStateException, quoting the description string, when the id
    // is absent from the layout. castView throws when the view is not the declared class. Either
    // way, a layout mismatch fails at construction instead of later on first use.
    target.ivBack = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'"), R.id.iv_back, "field 'ivBack'", ImageButton.class);
    ivBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view until a
    // runnable it posts to the main thread re-enables it, and only then forwards the click as
    // doClick. All three bound clicks reach the same onViewClick with the clicked view as
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Display-only views go through findRequiredViewAsType, which combines lookup and cast and
    // attaches no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvChangeType = Utils.findRequiredViewAsType(source, R.id.tv_change_type, "field 'tvChangeType'", TextView.class);
    target.tvApplicant = Utils.findRequiredViewAsType(source, R.id.tv_applicant, "field 'tvApplicant'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvChangeDesTitle = Utils.findRequiredViewAsType(source, R.id.tv_change_des_title, "field 'tvChangeDesTitle'", TextView.class);
    target.tvChangeDesContent = Utils.findRequiredViewAsType(source, R.id.tv_change_des_content, "field 'tvChangeDesContent'", TextView.class);
    target.rvEvidenceChain = Utils.findRequiredViewAsType(source, R.id.rvEvidenceChain, "field 'rvEvidenceChain'", RecyclerView.class);
    target.clEvidenceChain = Utils.findRequiredViewAsType(source, R.id.cl_evidence_chain, "field 'clEvidenceChain'", ConstraintLayout.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tvWorkTime'", TextView.class);
    target.tvHoursCost = Utils.findRequiredViewAsType(source, R.id.tv_hours_cost, "field 'tvHoursCost'", TextView.class);
    target.idTvHoursCost = Utils.findRequiredViewAsType(source, R.id.id_tv_hours_cost, "field 'idTvHoursCost'", TextView.class);
    target.tvMaterialCost = Utils.findRequiredViewAsType(source, R.id.tv_material_cost, "field 'tvMaterialCost'", TextView.class);
    target.tvOtherCost = Utils.findRequiredViewAsType(source, R.id.tv_other_cost, "field 'tvOtherCost'", TextView.class);
    target.idTvOtherCost = Utils.findRequiredViewAsType(source, R.id.id_tv_other_cost, "field 'idTvOtherCost'", TextView.class);
    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tvTotalCost'", TextView.class);
    target.idTvTotalCost = Utils.findRequiredViewAsType(source, R.id.id_tv_total_cost, "field 'idTvTotalCost'", TextView.class);
    target.clTaskChange = Utils.findRequiredViewAsType(source, R.id.cl_task_change, "field 'clTaskChange'", ConstraintLayout.class);
    target.tvNewTime = Utils.findRequiredViewAsType(source, R.id.tv_new_time, "field 'tvNewTime'", TextView.class);
    target.clTimeChange = Utils.findRequiredViewAsType(source, R.id.cl_time_change, "field 'clTimeChange'", ConstraintLayout.class);
    target.tvEngineerName = Utils.findRequiredViewAsType(source, R.id.tv_engineer_name, "field 'tvEngineerName'", TextView.class);
    target.clEngineerChange = Utils.findRequiredViewAsType(source, R.id.cl_engineer_change, "field 'clEngineerChange'", ConstraintLayout.class);
    // Same pattern as the back button: the agree view is stored in the activity field and also
    // kept in tvAgreeView for unbind.
    target.tvAgree = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClick'"), R.id.tv_agree, "field 'tvAgree'", TextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvRefuse = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_refuse, "field 'tvRefuse' and method 'onViewClick'"), R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
    tvRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.idTvHoursCostTime = Utils.findRequiredViewAsType(source, R.id.id_tv_hours_cost_time, "field 'idTvHoursCostTime'", TextView.class);
    target.tvHoursCostTime = Utils.findRequiredViewAsType(source, R.id.tv_hours_cost_time, "field 'tvHoursCostTime'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.id_scrollView, "field 'scrollView'", NestedScrollView.class);
    target.titleBarGround = Utils.findRequiredViewAsType(source, R.id.titleBarGround, "field 'titleBarGround'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActWorkDetailChangeApply target = this.target;
    // A second call finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the activity's view fields drops its references to the view hierarchy. Activity code
    // that reads these fields after unbind sees null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvChangeType = null;
    target.tvApplicant = null;
    target.tvApplyTime = null;
    target.tvChangeDesTitle = null;
    target.tvChangeDesContent = null;
    target.rvEvidenceChain = null;
    target.clEvidenceChain = null;
    target.tvWorkTime = null;
    target.tvHoursCost = null;
    target.idTvHoursCost = null;
    target.tvMaterialCost = null;
    target.tvOtherCost = null;
    target.idTvOtherCost = null;
    target.tvTotalCost = null;
    target.idTvTotalCost = null;
    target.clTaskChange = null;
    target.tvNewTime = null;
    target.clTimeChange = null;
    target.tvEngineerName = null;
    target.clEngineerChange = null;
    target.tvAgree = null;
    target.tvRefuse = null;
    target.idTvHoursCostTime = null;
    target.tvHoursCostTime = null;
    target.scrollView = null;
    target.titleBarGround = null;

    // The anonymous listeners capture the activity, so removing them stops the views from
    // referencing it. The kept views are then released too.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvRefuseView.setOnClickListener(null);
    tvRefuseView = null;
  }
}
