/*
 * Binds the success screen's title bar to the activity and sends taps on the back button and the
 * look-work view to onViewClick. unbind clears the three fields and both listeners and fails if
 * called twice.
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

public class ActSendFreeWorkSuccess_ViewBinding implements Unbinder {
  private ActSendFreeWorkSuccess target;

  private View viewBack;

  private View viewLookWork;

  @UiThread
  public ActSendFreeWorkSuccess_ViewBinding(ActSendFreeWorkSuccess target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActSendFreeWorkSuccess_ViewBinding(final ActSendFreeWorkSuccess target, View source) {
    this.target = target;

    View view;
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
    // The look-work view has a listener but no activity field, so onViewClick can identify it only
    // from the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_look_work, "method 'onViewClick'");
    viewLookWork = view;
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
    ActSendFreeWorkSuccess target = this.target;
    // target is nulled just after this check, which is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.titleBarGround = null;

    // Detaching the listeners ends the anonymous classes' hold on the activity once the binding is
    // cleared.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLookWork.setOnClickListener(null);
    viewLookWork = null;
  }
}
