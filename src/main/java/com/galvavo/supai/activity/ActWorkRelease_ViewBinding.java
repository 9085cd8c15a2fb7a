/*
 * Looks up the views of an ActWorkRelease by resource id, stores them in its fields, and routes
 * debounced clicks on the back and submit views to its onViewClick. The reason text field and
 * title views are stored without listeners. unbind nulls all those fields, then removes both
 * listeners, and throws on a repeat call.
 */
package com.galvavo.supai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavo.supai.R;

public class ActWorkRelease_ViewBinding implements Unbinder {
  private ActWorkRelease target;

  /**
   * Raw back and submit views are kept so unbind can clear their listeners after nulling the
   * activity fields.
   */
  private View ivBackView;

  private View tvSubmitView;

  @UiThread
  public ActWorkRelease_ViewBinding(ActWorkRelease target) {
    // Uses the decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActWorkRelease_ViewBinding(final ActWorkRelease target, View source) {
    this.target = target;

    View view;
    // Throws at construction if iv_back is missing or is not an ImageButton.
    target.ivBack = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'"), R.id.iv_back, "field 'ivBack'", ImageButton.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etReleaseReason = Utils.findRequiredViewAsType(source, R.id.et_release_reason, "field 'etReleaseReason'", EditText.class);
    // Submit shares onViewClick with the back button. The handler receives the clicked view to
    // tell them apart.
    target.tvSubmit = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClick'"), R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.titleBarGround = Utils.findRequiredViewAsType(source, R.id.titleBarGround, "field 'titleBarGround'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActWorkRelease target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etReleaseReason = null;
    target.tvSubmit = null;
    target.titleBarGround = null;

    // Removing listeners drops their captured reference to the activity before the kept views are
    // released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
