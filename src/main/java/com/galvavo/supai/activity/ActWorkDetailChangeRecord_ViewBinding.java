/*
 * Looks up the views of an ActWorkDetailChangeRecord by resource id and stores them in its fields,
 * including a RecyclerView, a SmartRefreshLayout and an EmptyLayout. Only the back button gets a
 * debounced listener, which calls the activity's onViewClicked. unbind reverses this exactly once:
 * it nulls the fields, then detaches that one listener.
 */
package com.galvavo.supai.activity;

import android.view.View;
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
import com.galvavo.supai.baselib.widget.EmptyLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActWorkDetailChangeRecord_ViewBinding implements Unbinder {
  private ActWorkDetailChangeRecord target;

  /**
   * The back button is the only view with a listener, so it is the only raw view kept for unbind.
   */
  private View ivBackView;

  @UiThread
  public ActWorkDetailChangeRecord_ViewBinding(ActWorkDetailChangeRecord target) {
    // Searches from the decor view, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActWorkDetailChangeRecord_ViewBinding(final ActWorkDetailChangeRecord target,
      View source) {
    this.target = target;

    View view;
    // A missing id or wrong view class throws here, naming ivBack and onViewClicked in the
    // message.
    target.ivBack = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'"), R.id.iv_back, "field 'ivBack'", ImageButton.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Library and app widgets bind the same way as platform ones. Only the class passed for the
    // cast differs.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.titleBarGround = Utils.findRequiredViewAsType(source, R.id.titleBarGround, "field 'titleBarGround'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActWorkDetailChangeRecord target = this.target;
    // Throws on a second unbind, because the first one already nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.emptyLayout = null;
    target.titleBarGround = null;

    // Removing the listener drops its captured reference to the activity before the kept view is
    // released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
