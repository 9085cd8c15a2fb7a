/*
 * Binds ActBigCustomerApplySubmitWarn's views: a title row, warning text, title text and a back
 * button whose click goes to onViewClick. Only the back button has a listener, so it alone is kept
 * here for unbind to detach.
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

public class ActBigCustomerApplySubmitWarn_ViewBinding implements Unbinder {
  private ActBigCustomerApplySubmitWarn target;

  private View viewBack;

  @UiThread
  public ActBigCustomerApplySubmitWarn_ViewBinding(ActBigCustomerApplySubmitWarn target) {
    // Looks views up under the window decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActBigCustomerApplySubmitWarn_ViewBinding(final ActBigCustomerApplySubmitWarn target,
      View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", TextView.class);
    // Found once, cast into ivBack and given the listener, so the field and the click share one
    // view.
    viewBack = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
    target.ivBack = Utils.castView(viewBack, R.id.iv_back, "field 'ivBack'", ImageButton.class);
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target makes a second unbind throw IllegalStateException.
    ActBigCustomerApplySubmitWarn target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvWarn = null;
    target.ivBack = null;
    target.tvTitle = null;

    // Removing the listener frees the captured target.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
