/*
 * Binds the invoice sheet activity's views from a layout root to its fields and sends clicks on
 * the check-all label, the bottom-right action and the back button to the activity's onViewClick.
 * The constructor does all of the lookups and listener wiring at once, and unbind reverses it.
 * unbind must be called at most once, after binding, and it leaves the activity's view fields
 * null. All three click listeners share one handler, so the activity tells the sources apart by
 * the clicked view.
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

public class ActInvoiceSheet_ViewBinding implements Unbinder {
  private ActInvoiceSheet target;

  /**
   * The raw clickable view is kept apart from the target's field because unbind nulls the target's
   * fields first and still needs this reference to detach the listener.
   */
  private View tvCheckAllView;

  private View tvBottomRightOperateView;

  private View ivBackView;

  @UiThread
  public ActInvoiceSheet_ViewBinding(ActInvoiceSheet target) {
    // The search root is the window's decor view, so this constructor only works after the
    // activity's content view is set; before that, the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActInvoiceSheet_ViewBinding(final ActInvoiceSheet target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException with the quoted description if the id is
    // missing from the layout or has an incompatible type, so a layout mismatch fails here rather
    // than as a later null dereference.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    // Clickable views are looked up untyped first because the same view is both stored in a field
    // (after castView) and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_check_all, "field 'tvCheckAll' and method 'onViewClick'");
    target.tvCheckAll = Utils.castView(view, R.id.tv_check_all, "field 'tvCheckAll'", TextView.class);
    tvCheckAllView = view;
    // The anonymous listener captures the final target, so the view keeps the activity reachable
    // until unbind clears the listener; the debouncing base class swallows rapid repeated clicks
    // before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tvSelectDataCount = Utils.findRequiredViewAsType(source, R.id.tv_select_data_count, "field 'tvSelectDataCount'", TextView.class);
    target.tvSelectMoney = Utils.findRequiredViewAsType(source, R.id.tv_select_money, "field 'tvSelectMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_right_operate, "field 'tvBottomRightOperate' and method 'onViewClick'");
    target.tvBottomRightOperate = Utils.castView(view, R.id.tv_bottom_right_operate, "field 'tvBottomRightOperate'", TextView.class);
    tvBottomRightOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageButton.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleBarGround = Utils.findRequiredViewAsType(source, R.id.title_bar_ground, "field 'titleBarGround'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActInvoiceSheet target = this.target;
    // A second unbind call, or a call after binding failed part-way, is rejected here because
    // target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the state check above catches any re-entry.
    this.target = null;

    target.recyclerView = null;
    target.emptyLayout = null;
    target.tvCheckAll = null;
    target.tvSelectDataCount = null;
    target.tvSelectMoney = null;
    target.tvBottomRightOperate = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.titleBarGround = null;

    // Removing the listeners drops the views' references to the activity, which would otherwise
    // outlive unbind through the captured target.
    tvCheckAllView.setOnClickListener(null);
    tvCheckAllView = null;
    tvBottomRightOperateView.setOnClickListener(null);
    tvBottomRightOperateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
