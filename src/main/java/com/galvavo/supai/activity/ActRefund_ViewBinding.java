/*
 * Finds the refund screen's views under a root view and assigns them to the activity's fields.
 * Clicks on the change-account, confirm and back views go to the activity's onViewClick. unbind
 * nulls those fields and detaches the three listeners. Every lookup is required, so the content
 * view must exist before the constructor runs.
 */
package com.galvavo.supai.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavo.supai.R;

public class ActRefund_ViewBinding implements Unbinder {
  private ActRefund target;

  private View viewChangeAccount;

  private View viewConfirm;

  private View viewBack;

  @UiThread
  public ActRefund_ViewBinding(ActRefund target) {
    // Using the decor view as the default source gives a single lookup root for the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActRefund_ViewBinding(final ActRefund target, View source) {
    this.target = target;

    View view;
    // Display-only views such as the amount, bank, account and company texts get no listener, so
    // unbind only nulls their fields.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_account, "field 'tvChangeAccount' and method 'onViewClick'");
    target.tvChangeAccount = Utils.castView(view, R.id.tv_change_account, "field 'tvChangeAccount'", TextView.class);
    viewChangeAccount = view;
    // All clickable views share this one handler, so only the view passed in distinguishes a
    // change-account tap from a confirm tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvReceivablesBank = Utils.findRequiredViewAsType(source, R.id.tv_receivables_bank, "field 'tvReceivablesBank'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131299203, "field 'ivBack' and method 'onViewClick'");
    target.ivBack = Utils.castView(view, 2131299203, "field 'ivBack'", ImageButton.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131299206, "field 'tvTitle'", TextView.class);
    target.titleBarGround = Utils.findRequiredViewAsType(source, 2131299198, "field 'titleBarGround'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActRefund target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything is cleared, so a repeated call throws instead of touching
    // views that are already released.
    this.target = null;

    target.tvAmount = null;
    target.tvChangeAccount = null;
    target.tvReceivablesBank = null;
    target.tvAccount = null;
    target.tvCompanyName = null;
    target.tvConfirm = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.titleBarGround = null;

    // Each listener here is an anonymous class holding the final activity parameter, so dropping
    // it ends that reference.
    viewChangeAccount.setOnClickListener(null);
    viewChangeAccount = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
