/*
 * Binds ActAccountsReceivable's views. Three ConstraintLayout rows and the back button are each
 * both a field and a click source for onViewClick, and a title and a title bar are plain fields.
 * The constructor finds every view under a root view. unbind nulls the target's six fields, then
 * removes the four listeners and drops the views it held for that purpose.
 */
package com.galvavo.supai.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavo.supai.R;

public class ActAccountsReceivable_ViewBinding implements Unbinder {
  private ActAccountsReceivable target;

  /**
   * Each of these four holds the same view as one target field, kept so unbind can clear its
   * listener after the target's fields are nulled.
   */
  private View viewInvoiceSheet;

  private View viewInvoiceRecording;

  private View viewInvoicingRules;

  private View viewBack;

  @UiThread
  public ActAccountsReceivable_ViewBinding(ActAccountsReceivable target) {
    // Takes the activity's decor view as root; if setContentView has not run, the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActAccountsReceivable_ViewBinding(final ActAccountsReceivable target, View source) {
    this.target = target;

    // Whole rows are clickable containers. The view found here is cast into clInvoiceSheet and
    // also gets the listener, so the field and the click share one view.
    viewInvoiceSheet = Utils.findRequiredView(source, R.id.cl_invoice_sheet, "field 'clInvoiceSheet' and method 'onViewClick'");
    target.clInvoiceSheet = Utils.castView(viewInvoiceSheet, R.id.cl_invoice_sheet, "field 'clInvoiceSheet'", ConstraintLayout.class);
    // All four listeners call the same onViewClick, which receives the clicked row as v.
    viewInvoiceSheet.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    viewInvoiceRecording = Utils.findRequiredView(source, R.id.cl_invoice_recording, "field 'clInvoiceRecording' and method 'onViewClick'");
    target.clInvoiceRecording = Utils.castView(viewInvoiceRecording, R.id.cl_invoice_recording, "field 'clInvoiceRecording'", ConstraintLayout.class);
    viewInvoiceRecording.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    viewInvoicingRules = Utils.findRequiredView(source, R.id.cl_invoicing_rules, "field 'clInvoicingRules' and method 'onViewClick'");
    target.clInvoicingRules = Utils.castView(viewInvoicingRules, R.id.cl_invoicing_rules, "field 'clInvoicingRules'", ConstraintLayout.class);
    viewInvoicingRules.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    viewBack = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
    target.ivBack = Utils.castView(viewBack, R.id.iv_back, "field 'ivBack'", ImageButton.class);
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // A missing tv_title or title_bar_ground throws IllegalStateException after the four listeners
    // above are already attached.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleBarGround = Utils.findRequiredViewAsType(source, R.id.title_bar_ground, "field 'titleBarGround'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local and then nulled, so a second unbind throws
    // IllegalStateException.
    ActAccountsReceivable target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clInvoiceSheet = null;
    target.clInvoiceRecording = null;
    target.clInvoicingRules = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.titleBarGround = null;

    viewInvoiceSheet.setOnClickListener(null);
    viewInvoiceSheet = null;
    viewInvoiceRecording.setOnClickListener(null);
    viewInvoiceRecording = null;
    viewInvoicingRules.setOnClickListener(null);
    viewInvoicingRules = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
