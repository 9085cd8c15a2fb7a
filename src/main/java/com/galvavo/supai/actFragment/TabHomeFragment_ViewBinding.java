/*
 * Connects the views of the home tab layout to TabHomeFragment. The constructor looks up each
 * required view in the inflated source by id, checks its class, stores it in the fragment's field,
 * and for clickable views installs a debouncing listener that forwards to the fragment's
 * onViewClick. Every view that gets a listener is also kept in a private field so unbind can later
 * remove that listener. The constructor runs once after the layout is inflated and unbind once
 * when the view goes away; a second unbind throws.
 */
package com.galvavo.supai.actFragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.widget.banner.RecyclerBanner;
import com.galvavo.supai.view.AutoPollRecyclerView;
import com.galvavo.supai.view.marquee.MarqueeRecyclerViews;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets the same binding fill a TabHomeFragment subclass, since every access
 * goes through target's inherited fields and its onViewClick.
 */
public class TabHomeFragment_ViewBinding<T extends TabHomeFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads it to detect a repeated call and clears
   * it at the very end.
   */
  protected T target;

  /**
   * Each view-prefixed field keeps a view that received a click listener, so unbind can detach
   * that listener without looking the view up again.
   */
  private View viewLlLive;

  private View viewLlReceive;

  private View viewLlSparePart;

  private View viewLlTrain;

  private View viewLlFaultCode;

  private View viewIvBigCustomer;

  private View viewIvBrand;

  private View viewIvServiceStation;

  private View viewIvEngineer;

  private View viewIvRecommend;

  private View viewTvCurrentCity;

  private View viewTvChangeRole;

  private View viewIvInformationTop;

  private View viewTvInformationMore;

  private View viewTvLiveMore;

  private View viewLlServiceMap;

  private View viewTvSpeciallyCourseMore;

  private View viewTvCaseMore;

  private View viewIvMapResource;

  private View viewTvMapResourceMore;

  /**
   * Every id looked up here must exist in source, or Butterknife's Utils throws
   * IllegalStateException quoting the description string that names the field or method; a view of
   * the wrong class fails the same way in the cast step. The UiThread annotation marks that this
   * runs on the main thread.
   */
  @UiThread
  public TabHomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clickable view: the view is found, cast into the fragment's
    // field, saved into its view-prefixed field, then given its listener before the next lookup
    // overwrites the local.
    View view;
    // Views without a click handler use the single-step lookup that finds and casts together, and
    // get no view-prefixed field.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", RecyclerBanner.class);
    view = Utils.findRequiredView(source, R.id.ll_live, "field 'llLive' and method 'onViewClick'");
    // castView checks that the view under ll_live is an ImageView or subclass; changing its class
    // in the layout breaks binding at runtime.
    target.llLive = Utils.castView(view, R.id.ll_live, "field 'llLive'", ImageView.class);
    viewLlLive = view;
    // Butterknife's DebouncingOnClickListener ignores further clicks until the main thread has run
    // the re-enable it posts after the first one, so a fast double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All clickable views share onViewClick and pass the clicked view, so the fragment has to
        // tell them apart by v's id.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_receive, "field 'llReceive' and method 'onViewClick'");
    target.llReceive = Utils.castView(view, R.id.ll_receive, "field 'llReceive'", ImageView.class);
    viewLlReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_spare_part, "field 'llSparePart' and method 'onViewClick'");
    // ll_spare_part, ll_train and ll_fault_code are cast to LinearLayout, unlike the ImageView
    // cast used for ll_live and ll_receive.
    target.llSparePart = Utils.castView(view, R.id.ll_spare_part, "field 'llSparePart'", LinearLayout.class);
    viewLlSparePart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_train, "field 'llTrain' and method 'onViewClick'");
    target.llTrain = Utils.castView(view, R.id.ll_train, "field 'llTrain'", LinearLayout.class);
    viewLlTrain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fault_code, "field 'llFaultCode' and method 'onViewClick'");
    target.llFaultCode = Utils.castView(view, R.id.ll_fault_code, "field 'llFaultCode'", LinearLayout.class);
    viewLlFaultCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // scrollView is bound for the fragment's own use only and gets no listener, so nothing here
    // needs to be undone for it beyond nulling the field.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_big_customer, "field 'ivBigCustomer' and method 'onViewClick'");
    target.ivBigCustomer = Utils.castView(view, R.id.iv_big_customer, "field 'ivBigCustomer'", ImageView.class);
    viewIvBigCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_brand, "field 'ivBrand' and method 'onViewClick'");
    target.ivBrand = Utils.castView(view, R.id.iv_brand, "field 'ivBrand'", ImageView.class);
    viewIvBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_service_station, "field 'ivServiceStation' and method 'onViewClick'");
    target.ivServiceStation = Utils.castView(view, R.id.iv_service_station, "field 'ivServiceStation'", ImageView.class);
    viewIvServiceStation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_engineer, "field 'ivEngineer' and method 'onViewClick'");
    target.ivEngineer = Utils.castView(view, R.id.iv_engineer, "field 'ivEngineer'", ImageView.class);
    viewIvEngineer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The layout must declare rv_live as an AutoPollRecyclerView, not a plain RecyclerView,
    // because the type check uses that exact class or a subclass.
    target.rvLive = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'rvLive'", AutoPollRecyclerView.class);
    target.rvSuccessCase = Utils.findRequiredViewAsType(source, R.id.rv_success_case, "field 'rvSuccessCase'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvInformation = Utils.findRequiredViewAsType(source, R.id.rv_information, "field 'rvInformation'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_recommend, "field 'ivRecommend' and method 'onViewClick'");
    target.ivRecommend = Utils.castView(view, R.id.iv_recommend, "field 'ivRecommend'", ImageView.class);
    viewIvRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.rvSpeciallyCourse = Utils.findRequiredViewAsType(source, R.id.rv_specially_course, "field 'rvSpeciallyCourse'", RecyclerView.class);
    // These four fields are ConstraintLayout Group widgets, which apply visibility to all their
    // referenced views at once.
    target.gpSuccessCase = Utils.findRequiredViewAsType(source, R.id.gp_success_case, "field 'gpSuccessCase'", Group.class);
    target.gpSpeciallyCourse = Utils.findRequiredViewAsType(source, R.id.gp_specially_course, "field 'gpSpeciallyCourse'", Group.class);
    target.gpLive = Utils.findRequiredViewAsType(source, R.id.gp_live, "field 'gpLive'", Group.class);
    target.gpMapResource = Utils.findRequiredViewAsType(source, R.id.gp_map_resource, "field 'gpMapResource'", Group.class);
    target.rvMarquee = Utils.findRequiredViewAsType(source, R.id.rv_marquee, "field 'rvMarquee'", MarqueeRecyclerViews.class);
    target.clTitleBar = Utils.findRequiredViewAsType(source, R.id.cl_title_bar, "field 'clTitleBar'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_current_city, "field 'tvCurrentCity' and method 'onViewClick'");
    target.tvCurrentCity = Utils.castView(view, R.id.tv_current_city, "field 'tvCurrentCity'", TextView.class);
    viewTvCurrentCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvCurrentCityResource = Utils.findRequiredViewAsType(source, R.id.tv_current_city_resource, "field 'tvCurrentCityResource'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_role, "field 'tvChangeRole' and method 'onViewClick'");
    target.tvChangeRole = Utils.castView(view, R.id.tv_change_role, "field 'tvChangeRole'", TextView.class);
    viewTvChangeRole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvCurrentRole = Utils.findRequiredViewAsType(source, R.id.tv_current_role, "field 'tvCurrentRole'", TextView.class);
    // From here on the views are bound only for their clicks: the fragment has no field for them,
    // so the view-prefixed field is the sole reference this binding keeps.
    view = Utils.findRequiredView(source, R.id.iv_information_top, "method 'onViewClick'");
    viewIvInformationTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_information_more, "method 'onViewClick'");
    viewTvInformationMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_more, "method 'onViewClick'");
    viewTvLiveMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service_map, "method 'onViewClick'");
    viewLlServiceMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_specially_course_more, "method 'onViewClick'");
    viewTvSpeciallyCourseMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_case_more, "method 'onViewClick'");
    viewTvCaseMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_map_resource, "method 'onViewClick'");
    viewIvMapResource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Last listened view; unbind clears the same set of fields, so a clickable view added here
    // needs both its own view-prefixed field and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.tv_map_resource_more, "method 'onViewClick'");
    viewTvMapResourceMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * CallSuper requires any overriding unbind to call this one. Fragment fields are cleared first,
   * then listeners, then target, and the method may run only once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call stops here with IllegalStateException instead of failing on already-null
    // view-prefixed fields further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields lets the detached view tree be collected while the
    // fragment object lives on; code that reads these fields afterwards sees null.
    target.banner = null;
    target.llLive = null;
    target.llReceive = null;
    target.llSparePart = null;
    target.llTrain = null;
    target.llFaultCode = null;
    target.scrollView = null;
    target.ivBigCustomer = null;
    target.ivBrand = null;
    target.ivServiceStation = null;
    target.ivEngineer = null;
    target.rvLive = null;
    target.rvSuccessCase = null;
    target.refreshLayout = null;
    target.rvInformation = null;
    target.ivRecommend = null;
    target.rvSpeciallyCourse = null;
    target.gpSuccessCase = null;
    target.gpSpeciallyCourse = null;
    target.gpLive = null;
    target.gpMapResource = null;
    target.rvMarquee = null;
    target.clTitleBar = null;
    target.tvCurrentCity = null;
    target.tvCurrentCityResource = null;
    target.tvChangeRole = null;
    target.tvCurrentRole = null;

    // Each listener is an anonymous class that captures target, so removing it cuts the path from
    // the view back to the fragment.
    viewLlLive.setOnClickListener(null);
    viewLlLive = null;
    viewLlReceive.setOnClickListener(null);
    viewLlReceive = null;
    viewLlSparePart.setOnClickListener(null);
    viewLlSparePart = null;
    viewLlTrain.setOnClickListener(null);
    viewLlTrain = null;
    viewLlFaultCode.setOnClickListener(null);
    viewLlFaultCode = null;
    viewIvBigCustomer.setOnClickListener(null);
    viewIvBigCustomer = null;
    viewIvBrand.setOnClickListener(null);
    viewIvBrand = null;
    viewIvServiceStation.setOnClickListener(null);
    viewIvServiceStation = null;
    viewIvEngineer.setOnClickListener(null);
    viewIvEngineer = null;
    viewIvRecommend.setOnClickListener(null);
    viewIvRecommend = null;
    viewTvCurrentCity.setOnClickListener(null);
    viewTvCurrentCity = null;
    viewTvChangeRole.setOnClickListener(null);
    viewTvChangeRole = null;
    viewIvInformationTop.setOnClickListener(null);
    viewIvInformationTop = null;
    viewTvInformationMore.setOnClickListener(null);
    viewTvInformationMore = null;
    viewTvLiveMore.setOnClickListener(null);
    viewTvLiveMore = null;
    viewLlServiceMap.setOnClickListener(null);
    viewLlServiceMap = null;
    viewTvSpeciallyCourseMore.setOnClickListener(null);
    viewTvSpeciallyCourseMore = null;
    viewTvCaseMore.setOnClickListener(null);
    viewTvCaseMore = null;
    viewIvMapResource.setOnClickListener(null);
    viewIvMapResource = null;
    viewTvMapResourceMore.setOnClickListener(null);
    viewTvMapResourceMore = null;

    // Cleared last so that the guard above rejects any later unbind call.
    this.target = null;
  }
}
