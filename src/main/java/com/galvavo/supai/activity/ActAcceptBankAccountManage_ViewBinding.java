/*
 * Binds seven fields of ActAcceptBankAccountManage from a root view, and routes two clicks, the
 * right button and back, to onViewClick. The clickable views are also held here so that unbind can
 * detach their listeners after nulling the target's fields.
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

public class ActAcceptBankAccountManage_ViewBinding implements Unbinder {
  private ActAcceptBankAccountManage target;

  /**
   * Kept so unbind can clear its listener; it holds the same view as target.tvRight.
   */
  private View viewRight;

  private View viewBack;

  @UiThread
  public ActAcceptBankAccountManage_ViewBinding(ActAcceptBankAccountManage target) {
    // Searches from the decor view, so call this only after the content layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActAcceptBankAccountManage_ViewBinding(final ActAcceptBankAccountManage target,
      View source) {
    this.target = target;

    // The view under iv_right is cast to TextView for tvRight; castView throws
    // IllegalStateException if it is not one.
    viewRight = Utils.findRequiredView(source, R.id.iv_right, "field 'tvRight' and method 'onViewClick'");
    target.tvRight = Utils.castView(viewRight, R.id.iv_right, "field 'tvRight'", TextView.class);
    viewRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // recyclerView, emptyLayout and refreshLayout must all exist in the layout. A missing id stops
    // binding with IllegalStateException and leaves the earlier fields already set.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
    viewBack = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
    target.ivBack = Utils.castView(viewBack, R.id.iv_back, "field 'ivBack'", ImageButton.class);
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.titleBarGround = Utils.findRequiredViewAsType(source, R.id.title_bar_ground, "field 'titleBarGround'", RelativeLayout.class);
  }

  /**
   * A second call throws because the first call nulled target.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActAcceptBankAccountManage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.recyclerView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.emptyLayout = null;
    target.refreshLayout = null;
    target.titleBarGround = null;

    // Detaching the listeners drops their captured target, after which the views no longer hold
    // the activity.
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
