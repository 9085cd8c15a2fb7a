/*
 * Binds the live work detail activity's many text, image, list, refresh and group views to its
 * fields and sends clicks on bid, back, the right-hand icon, the tax options, address change, B2B
 * bid and the travel subsidy label to its onViewClick. The constructor resolves every id in the
 * given root, failing fast on a missing or mistyped view, and installs debounced listeners that
 * capture the activity. unbind may run once; it nulls every bound field and removes all eight
 * listeners. One handler serves all clickable views, so the activity must switch on the clicked
 * view's id.
 */
package com.galvavo.supai.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavo.supai.R;
import com.galvavo.supai.view.DinTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActLiveWorkDetail_ViewBinding implements Unbinder {
  private ActLiveWorkDetail target;

  /**
   * Each clickable view gets its own reference here because unbind needs it to clear the listener
   * after the matching activity field has been nulled.
   */
  private View tvBidView;

  private View ivBackView;

  private View ivRightView;

  private View tvHaveTaxView;

  private View tvNotHaveTaxView;

  private View tvChangeAddressView;

  private View tvBidB2bView;

  /**
   * This one has no matching activity field: it is bound only for its click, so this reference is
   * the sole handle unbind has on it.
   */
  private View idTvTravelSubsidyView;

  @UiThread
  public ActLiveWorkDetail_ViewBinding(ActLiveWorkDetail target) {
    // The lookup root is the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActLiveWorkDetail_ViewBinding(final ActLiveWorkDetail target, View source) {
    this.target = target;

    View view;
    // Every findRequiredViewAsType call throws IllegalStateException naming the field if the id is
    // missing or the view's class does not match, so the layout must contain all of these ids; the
    // ids mix snake_case and camelCase and are used exactly as declared.
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tvLiveTitle'", TextView.class);
    target.tvEngineerIdentity = Utils.findRequiredViewAsType(source, R.id.tvEngineerIdentity, "field 'tvEngineerIdentity'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvLiveSn = Utils.findRequiredViewAsType(source, R.id.tv_live_sn, "field 'tvLiveSn'", TextView.class);
    target.tvLiveContacts = Utils.findRequiredViewAsType(source, R.id.tv_live_contacts, "field 'tvLiveContacts'", TextView.class);
    target.tvLiveContactsPhone = Utils.findRequiredViewAsType(source, R.id.tv_live_contacts_phone, "field 'tvLiveContactsPhone'", TextView.class);
    target.tvExecuteTime = Utils.findRequiredViewAsType(source, R.id.tv_execute_time, "field 'tvExecuteTime'", TextView.class);
    target.tvValidityTime = Utils.findRequiredViewAsType(source, R.id.tv_validity_time, "field 'tvValidityTime'", TextView.class);
    // This field is bound as the custom text view type, so the layout element must be that class
    // or a subclass or the type check fails.
    target.tvBudgetRange = Utils.findRequiredViewAsType(source, R.id.tv_budget_range, "field 'tvBudgetRange'", DinTextView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    target.tvServiceDesp = Utils.findRequiredViewAsType(source, R.id.tv_service_desp, "field 'tvServiceDesp'", TextView.class);
    target.idTvSupplementDoc = Utils.findRequiredViewAsType(source, R.id.id_tv_supplement_doc, "field 'idTvSupplementDoc'", TextView.class);
    target.recyclerViewDoc = Utils.findRequiredViewAsType(source, R.id.recycler_view_doc, "field 'recyclerViewDoc'", RecyclerView.class);
    // Clickable views are found untyped, cast into the activity field, then reused as the listener
    // source, so one lookup serves both roles.
    view = Utils.findRequiredView(source, R.id.tv_bid, "field 'tvBid' and method 'onViewClick'");
    target.tvBid = Utils.castView(view, R.id.tv_bid, "field 'tvBid'", TextView.class);
    tvBidView = view;
    // The anonymous listener captures the final target; the debouncing base class drops rapid
    // repeated clicks before they reach onViewClick.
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
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // The refresh layout is bound by its concrete class, so swapping it in the layout for another
    // container breaks the type check here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.idTvValidityTime = Utils.findRequiredViewAsType(source, R.id.id_tv_validity_time, "field 'idTvValidityTime'", TextView.class);
    target.recyclerViewSpecialNeeds = Utils.findRequiredViewAsType(source, R.id.recycler_view_special_needs, "field 'recyclerViewSpecialNeeds'", RecyclerView.class);
    // The field name and the resource id differ here, so renaming either side needs the other
    // checked by hand.
    target.tvSpecialNeeds = Utils.findRequiredViewAsType(source, R.id.id_tv_special_needs, "field 'tvSpecialNeeds'", TextView.class);
    target.recyclerViewProductInfo = Utils.findRequiredViewAsType(source, R.id.recycler_view_product_info, "field 'recyclerViewProductInfo'", RecyclerView.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    target.tvNeedEngineerCount = Utils.findRequiredViewAsType(source, R.id.tv_need_engineer_count, "field 'tvNeedEngineerCount'", TextView.class);
    // Constraint layout groups are bound like views; the activity can use them to show or hide
    // their referenced views together.
    target.gpNeedEngineerCount = Utils.findRequiredViewAsType(source, R.id.gpNeedEngineerCount, "field 'gpNeedEngineerCount'", Group.class);
    target.titleBarGround = Utils.findRequiredViewAsType(source, R.id.title_bar_ground, "field 'titleBarGround'", RelativeLayout.class);
    target.gpCost = Utils.findRequiredViewAsType(source, R.id.gpCost, "field 'gpCost'", Group.class);
    target.tvStartAddress = Utils.findRequiredViewAsType(source, R.id.tvStartAddress, "field 'tvStartAddress'", TextView.class);
    target.tvServiceCost = Utils.findRequiredViewAsType(source, R.id.tvServiceCost, "field 'tvServiceCost'", TextView.class);
    target.tvTravelSubsidy = Utils.findRequiredViewAsType(source, R.id.tvTravelSubsidy, "field 'tvTravelSubsidy'", TextView.class);
    target.tvCommentReward = Utils.findRequiredViewAsType(source, R.id.tvCommentReward, "field 'tvCommentReward'", TextView.class);
    target.tvExpectTotalIncome = Utils.findRequiredViewAsType(source, R.id.tvExpectTotalIncome, "field 'tvExpectTotalIncome'", TextView.class);
    // The two tax options share onViewClick, so the activity distinguishes them only by the
    // clicked view's id.
    view = Utils.findRequiredView(source, R.id.tvHaveTax, "field 'tvHaveTax' and method 'onViewClick'");
    target.tvHaveTax = Utils.castView(view, R.id.tvHaveTax, "field 'tvHaveTax'", TextView.class);
    tvHaveTaxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNotHaveTax, "field 'tvNotHaveTax' and method 'onViewClick'");
    target.tvNotHaveTax = Utils.castView(view, R.id.tvNotHaveTax, "field 'tvNotHaveTax'", TextView.class);
    tvNotHaveTaxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChangeAddress, "field 'tvChangeAddress' and method 'onViewClick'");
    target.tvChangeAddress = Utils.castView(view, R.id.tvChangeAddress, "field 'tvChangeAddress'", TextView.class);
    tvChangeAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bid_b2b, "field 'tvBidB2b' and method 'onViewClick'");
    target.tvBidB2b = Utils.castView(view, R.id.tv_bid_b2b, "field 'tvBidB2b'", TextView.class);
    tvBidB2bView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.gpBudgetRange = Utils.findRequiredViewAsType(source, R.id.gp_budget_range, "field 'gpBudgetRange'", Group.class);
    target.tvServiceEngineerCount = Utils.findRequiredViewAsType(source, R.id.tvServiceEngineerCount, "field 'tvServiceEngineerCount'", TextView.class);
    target.tvServiceDate = Utils.findRequiredViewAsType(source, R.id.tvServiceDate, "field 'tvServiceDate'", TextView.class);
    target.tvBidB2bStandardWarn = Utils.findRequiredViewAsType(source, R.id.tvBidB2bStandardWarn, "field 'tvBidB2bStandardWarn'", TextView.class);
    // Only the click is bound for this id, with no cast, so any view type is accepted as long as
    // the id exists.
    view = Utils.findRequiredView(source, R.id.idTvTravelSubsidy, "method 'onViewClick'");
    idTvTravelSubsidyView = view;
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
    ActLiveWorkDetail target = this.target;
    // A repeated unbind throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later call is rejected by the check
    // above.
    this.target = null;

    // After this block every bound field of the activity is null, so activity code that runs after
    // unbind must not touch these views.
    target.tvLiveTitle = null;
    target.tvEngineerIdentity = null;
    target.tvSource = null;
    target.tvAddress = null;
    target.ivStatus = null;
    target.tvLiveSn = null;
    target.tvLiveContacts = null;
    target.tvLiveContactsPhone = null;
    target.tvExecuteTime = null;
    target.tvValidityTime = null;
    target.tvBudgetRange = null;
    target.tvServiceType = null;
    target.tvServiceDesp = null;
    target.idTvSupplementDoc = null;
    target.recyclerViewDoc = null;
    target.tvBid = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.refreshLayout = null;
    target.idTvValidityTime = null;
    target.recyclerViewSpecialNeeds = null;
    target.tvSpecialNeeds = null;
    target.recyclerViewProductInfo = null;
    target.tvIndustry = null;
    target.tvNeedEngineerCount = null;
    target.gpNeedEngineerCount = null;
    target.titleBarGround = null;
    target.gpCost = null;
    target.tvStartAddress = null;
    target.tvServiceCost = null;
    target.tvTravelSubsidy = null;
    target.tvCommentReward = null;
    target.tvExpectTotalIncome = null;
    target.tvHaveTax = null;
    target.tvNotHaveTax = null;
    target.tvChangeAddress = null;
    target.tvBidB2b = null;
    target.gpBudgetRange = null;
    target.tvServiceEngineerCount = null;
    target.tvServiceDate = null;
    target.tvBidB2bStandardWarn = null;

    // Removing each listener breaks the chain from the views to the activity through the captured
    // target; the click-only travel subsidy view is included even though it has no activity field.
    tvBidView.setOnClickListener(null);
    tvBidView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvHaveTaxView.setOnClickListener(null);
    tvHaveTaxView = null;
    tvNotHaveTaxView.setOnClickListener(null);
    tvNotHaveTaxView = null;
    tvChangeAddressView.setOnClickListener(null);
    tvChangeAddressView = null;
    tvBidB2bView.setOnClickListener(null);
    tvBidB2bView = null;
    idTvTravelSubsidyView.setOnClickListener(null);
    idTvTravelSubsidyView = null;
  }
}
