/*
 * Finds the recharge screen's views inside a root view, stores them in the activity's fields, and
 * sends clicks on five of them to the activity's single onViewClick handler. unbind later undoes
 * both steps. Each lookup is required and throws an exception naming the field when the view is
 * missing or has another type, so construction has to follow the activity setting its layout.
 * Because one handler serves every click, the activity tells clicks apart only by the view passed
 * to it.
 */
package com.galvavo.supai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavo.supai.R;

public class ActRecharge_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; it becomes null after unbind, which marks the binding
   * as cleared.
   */
  private ActRecharge target;

  /**
   * The clickable views are kept apart from the activity's fields so unbind can still detach their
   * listeners after those fields are nulled.
   */
  private View viewPayAli;

  private View viewPayBank;

  private View viewPayWeiXin;

  private View viewPay;

  private View viewBack;

  /**
   * The window's decor view is the search root, so any view in the content layout can be found.
   */
  @UiThread
  public ActRecharge_ViewBinding(ActRecharge target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActRecharge_ViewBinding(final ActRecharge target, View source) {
    this.target = target;

    View view;
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // The same id is passed to the lookup and to the cast, and the description string goes into
    // the exception message if either step fails.
    view = Utils.findRequiredView(source, 2131296987, "field 'flPayAli' and method 'onViewClick'");
    target.flPayAli = Utils.castView(view, 2131296987, "field 'flPayAli'", FrameLayout.class);
    viewPayAli = view;
    // The debouncing listener drops rapid repeat taps, so one press on a pay option reaches
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_pay_bank, "field 'flPayBank' and method 'onViewClick'");
    target.flPayBank = Utils.castView(view, R.id.fl_pay_bank, "field 'flPayBank'", FrameLayout.class);
    viewPayBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296991, "field 'flPayWeiXin' and method 'onViewClick'");
    target.flPayWeiXin = Utils.castView(view, 2131296991, "field 'flPayWeiXin'", FrameLayout.class);
    viewPayWeiXin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClick'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    viewPay = view;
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
    ActRecharge target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAmount = null;
    target.tvBalance = null;
    target.flPayAli = null;
    target.flPayBank = null;
    target.flPayWeiXin = null;
    target.tvPay = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.titleBarGround = null;

    // Removing the listeners drops the anonymous handlers, which capture the activity, so these
    // views no longer keep it reachable.
    viewPayAli.setOnClickListener(null);
    viewPayAli = null;
    viewPayBank.setOnClickListener(null);
    viewPayBank = null;
    viewPayWeiXin.setOnClickListener(null);
    viewPayWeiXin = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
