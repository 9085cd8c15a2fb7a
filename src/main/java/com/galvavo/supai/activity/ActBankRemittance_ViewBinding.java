/*
 * Binds ActBankRemittance's views. The back button and bank-name text are both fields and click
 * sources, confirm is a click source only, and the rest are plain fields; every click goes to
 * onViewClick. unbind nulls the six target fields, then detaches the three listeners.
 */
package com.galvavo.supai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavo.supai.R;

public class ActBankRemittance_ViewBinding implements Unbinder {
  private ActBankRemittance target;

  private View viewBack;

  private View viewBankName;

  /**
   * Confirm has no target field, so this reference is the only way unbind can reach it to remove
   * its listener.
   */
  private View viewConfirm;

  @UiThread
  public ActBankRemittance_ViewBinding(ActBankRemittance target) {
    // The root is the window decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActBankRemittance_ViewBinding(final ActBankRemittance target, View source) {
    this.target = target;

    // The back button is stored in the target as ibBack, and the description string names that
    // field in any lookup error.
    viewBack = Utils.findRequiredView(source, R.id.iv_back, "field 'ibBack' and method 'onViewClick'");
    target.ibBack = Utils.castView(viewBack, R.id.iv_back, "field 'ibBack'", ImageButton.class);
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The bank-name text is clickable, and both the field and the listener use the single view
    // found here.
    viewBankName = Utils.findRequiredView(source, R.id.et_bank_name, "field 'tvBankName' and method 'onViewClick'");
    target.tvBankName = Utils.castView(viewBankName, R.id.et_bank_name, "field 'tvBankName'", TextView.class);
    viewBankName.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.rvReceipt = Utils.findRequiredViewAsType(source, R.id.rv_receipt, "field 'rvReceipt'", RecyclerView.class);
    target.etOtherBankName = Utils.findRequiredViewAsType(source, R.id.et_other_bank_name, "field 'etOtherBankName'", EditText.class);
    target.titleBarGround = Utils.findRequiredViewAsType(source, R.id.title_bar_ground, "field 'titleBarGround'", RelativeLayout.class);
    // Found without a cast because only the click is needed.
    viewConfirm = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClick'");
    viewConfirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, since target is nulled here.
    ActBankRemittance target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.tvTitle = null;
    target.tvBankName = null;
    target.rvReceipt = null;
    target.etOtherBankName = null;
    target.titleBarGround = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBankName.setOnClickListener(null);
    viewBankName = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
