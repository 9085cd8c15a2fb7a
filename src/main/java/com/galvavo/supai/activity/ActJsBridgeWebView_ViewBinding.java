/*
 * Wires the JS-bridge web view activity's title bar, bridge web view and close label into its
 * fields, and routes clicks on back, the right-hand text, the right-hand icon and close to its
 * onViewClick. The constructor looks up each view in the given root and throws if any is missing,
 * then attaches debounced listeners. unbind, allowed once, nulls the fields and detaches those
 * four listeners. Because every click goes to the same method, the activity must branch on the
 * clicked view's id.
 */
package com.galvavo.supai.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavo.supai.R;

import wendu.dsbridge.DWebView;

public class ActJsBridgeWebView_ViewBinding implements Unbinder {
  private ActJsBridgeWebView target;

  /**
   * The four clickable views are also held here so that unbind can remove their listeners after
   * the activity's fields are nulled.
   */
  private View ivBackView;

  private View tvRightView;

  private View ivRightView;

  private View tvCloseView;

  @UiThread
  public ActJsBridgeWebView_ViewBinding(ActJsBridgeWebView target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActJsBridgeWebView_ViewBinding(final ActJsBridgeWebView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with its quoted description when the id is absent or the view is
    // of an incompatible type, so a layout edit that drops one of these ids breaks binding
    // immediately.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The listener holds the final target, so clicks reach the activity only until unbind detaches
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    // The web view is bound by type, so the layout element with this id must be the bridge web
    // view class or a subclass, or the cast check fails.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_webview, "field 'webView'", DWebView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClick'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActJsBridgeWebView target = this.target;
    // Calling unbind twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.flTitle = null;
    target.webView = null;
    target.tvClose = null;

    // Detaching listeners releases the references from the views back to the activity held by the
    // anonymous listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
