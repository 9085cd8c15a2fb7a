/*
 * Binds the map service type activity's back button, title, clear label and list to its fields,
 * and routes back and clear clicks to its onViewClick. The constructor looks up each view in the
 * given root and throws if one is missing or mistyped. unbind may run once; it nulls the fields
 * and detaches both listeners. Both clicks share one handler, which must tell them apart by the
 * clicked view.
 */
package com.galvavo.supai.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavo.supai.R;

public class ActMapServiceType_ViewBinding implements Unbinder {
  private ActMapServiceType target;

  /**
   * Kept apart from the activity's fields so unbind can still detach the listener after those
   * fields are nulled.
   */
  private View ivBackView;

  private View tvClearView;

  @UiThread
  public ActMapServiceType_ViewBinding(ActMapServiceType target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActMapServiceType_ViewBinding(final ActMapServiceType target, View source) {
    this.target = target;

    View view;
    // A missing id or incompatible view type makes this lookup throw with the quoted description.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageButton.class);
    ivBackView = view;
    // The listener captures the final target, keeping the activity reachable from the view until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClick'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActMapServiceType target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvClear = null;
    target.recyclerView = null;

    // Detaching the listeners drops the views' references back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
