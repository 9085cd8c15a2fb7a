/*
 * Binds fields of ActAccountBindPhone: three edit fields, a title, and four clickable views (back,
 * verification-code text, image-code view and submit). Each of the four calls onViewClick with the
 * clicked view. The click views are also kept in this binding so that unbind can remove their
 * listeners once the target's fields are nulled.
 */
package com.galvavo.supai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavo.supai.R;

public class ActAccountBindPhone_ViewBinding implements Unbinder {
  private ActAccountBindPhone target;

  /**
   * These views own the listeners and are held here so unbind can detach them; viewSubmit has no
   * matching target field.
   */
  private View viewBack;

  private View viewVerifyCode;

  private View viewImageCode;

  private View viewSubmit;

  @UiThread
  public ActAccountBindPhone_ViewBinding(ActAccountBindPhone target) {
    // Looks views up under the window's decor view, so the content layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActAccountBindPhone_ViewBinding(final ActAccountBindPhone target, View source) {
    this.target = target;

    viewBack = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
    target.ivBack = Utils.castView(viewBack, R.id.iv_back, "field 'ivBack'", ImageButton.class);
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    // The verification-code text is both a field and a click target. It is found once, and that
    // same view is cast into tvVerifyCode and given the listener.
    viewVerifyCode = Utils.findRequiredView(source, R.id.tv_verify_code, "field 'tvVerifyCode' and method 'onViewClick'");
    target.tvVerifyCode = Utils.castView(viewVerifyCode, R.id.tv_verify_code, "field 'tvVerifyCode'", TextView.class);
    // DebouncingOnClickListener shares one enabled flag across instances. After a click here, a
    // tap on another debounced view is ignored until the posted reset runs.
    viewVerifyCode.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    viewImageCode = Utils.findRequiredView(source, R.id.iv_graphic_code, "field 'ivImageCode' and method 'onViewClick'");
    target.ivImageCode = Utils.castView(viewImageCode, R.id.iv_graphic_code, "field 'ivImageCode'", ImageView.class);
    viewImageCode.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.etImageCode = Utils.findRequiredViewAsType(source, R.id.et_graphic_code, "field 'etImageCode'", EditText.class);
    // Submit is bound only for its click.
    viewSubmit = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClick'");
    viewSubmit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a second unbind throw instead of touching cleared views.
    ActAccountBindPhone target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.etVerifyCode = null;
    target.tvVerifyCode = null;
    target.ivImageCode = null;
    target.etImageCode = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewVerifyCode.setOnClickListener(null);
    viewVerifyCode = null;
    viewImageCode.setOnClickListener(null);
    viewImageCode = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
