/*
 * Connects the live-search screen's input box, its hot and history tag layouts and their labels to
 * the activity. Clicks on the clear-history label, the search button and one other view go to
 * onViewClick. Two of those clickable views have no activity field, so this binding holds the only
 * reference to them.
 */
package com.galvavo.supai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.widget.tagflowlayout.TagFlowLayout;

public class ActSearchLive_ViewBinding implements Unbinder {
  private ActSearchLive target;

  private View viewHistorySearchClear;

  private View viewClickOnly;

  private View viewSearch;

  @UiThread
  public ActSearchLive_ViewBinding(ActSearchLive target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActSearchLive_ViewBinding(final ActSearchLive target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the field's name if its id is absent, so the layout must
    // contain all of these views.
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", EditText.class);
    target.tvHotSearch = Utils.findRequiredViewAsType(source, R.id.tv_hot_search, "field 'tvHotSearch'", TextView.class);
    target.tflHotSearch = Utils.findRequiredViewAsType(source, R.id.tfl_hot_search, "field 'tflHotSearch'", TagFlowLayout.class);
    target.tvHistorySearch = Utils.findRequiredViewAsType(source, R.id.tv_history_search, "field 'tvHistorySearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_history_search_clear, "field 'tvHistorySearchClear' and method 'onViewClick'");
    target.tvHistorySearchClear = Utils.castView(view, R.id.tv_history_search_clear, "field 'tvHistorySearchClear'", TextView.class);
    viewHistorySearchClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The tag layouts are cast to TagFlowLayout, and a view of any other class under these ids
    // causes an exception.
    target.tflHistorySearch = Utils.findRequiredViewAsType(source, R.id.tfl_history_search, "field 'tflHistorySearch'", TagFlowLayout.class);
    // Only a listener is bound for this id; the activity sees this view solely through the v
    // argument of onViewClick.
    view = Utils.findRequiredView(source, 2131298402, "method 'onViewClick'");
    viewClickOnly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClick'");
    viewSearch = view;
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
    ActSearchLive target = this.target;
    // Throws on a repeat call because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchContent = null;
    target.tvHotSearch = null;
    target.tflHotSearch = null;
    target.tvHistorySearch = null;
    target.tvHistorySearchClear = null;
    target.tflHistorySearch = null;

    viewHistorySearchClear.setOnClickListener(null);
    viewHistorySearchClear = null;
    // This listener can only be removed here, since no activity field points at the view.
    viewClickOnly.setOnClickListener(null);
    viewClickOnly = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
