/*
 * Wires the resource map screen to its activity. It finds the map view, the engineer and
 * service-station count texts, the title bar parts and the brand and service-type selectors in a
 * root view, then stores them on the activity. Clicks on the right title action, the back button
 * and both selectors are forwarded to onViewClick. unbind clears every field and listener and may
 * run only once.
 */
package com.galvavo.supai.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.galvavo.supai.R;

public class ActResourceMap_ViewBinding implements Unbinder {
  private ActResourceMap target;

  /**
   * Holds the right-hand title view for listener removal; the activity's own field for it is
   * nulled first during unbind.
   */
  private View viewRight;

  private View viewBack;

  private View viewProductBrand;

  private View viewServiceType;

  @UiThread
  public ActResourceMap_ViewBinding(ActResourceMap target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActResourceMap_ViewBinding(final ActResourceMap target, View source) {
    this.target = target;

    View view;
    // This lookup throws if the layout has no MapView under this id, so the screen cannot bind
    // with the map absent.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.tvEngineerCount = Utils.findRequiredViewAsType(source, R.id.tv_engineer_count, "field 'tvEngineerCount'", TextView.class);
    target.tvServiceStationCount = Utils.findRequiredViewAsType(source, R.id.tv_service_station_count, "field 'tvServiceStationCount'", TextView.class);
    view = Utils.findRequiredView(source, 2131299204, "field 'tvRight' and method 'onViewClick'");
    target.tvRight = Utils.castView(view, 2131299204, "field 'tvRight'", TextView.class);
    viewRight = view;
    // Debouncing keeps a fast double tap on the title action from calling onViewClick twice.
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
    // The selectors are bound as TextViews; castView throws if the layout declares another type
    // under these ids.
    view = Utils.findRequiredView(source, R.id.tv_product_brand, "field 'tvProductBrand' and method 'onViewClick'");
    target.tvProductBrand = Utils.castView(view, R.id.tv_product_brand, "field 'tvProductBrand'", TextView.class);
    viewProductBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_type, "field 'tvServiceType' and method 'onViewClick'");
    target.tvServiceType = Utils.castView(view, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    viewServiceType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.titleBarGround = Utils.findRequiredViewAsType(source, 2131299198, "field 'titleBarGround'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActResourceMap target = this.target;
    // Guards against a second unbind, since target is cleared only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling mapView only drops the activity's reference; this method does not call any MapView
    // lifecycle method.
    target.mapView = null;
    target.tvEngineerCount = null;
    target.tvServiceStationCount = null;
    target.tvRight = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvProductBrand = null;
    target.tvServiceType = null;
    target.titleBarGround = null;

    viewRight.setOnClickListener(null);
    viewRight = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewProductBrand.setOnClickListener(null);
    viewProductBrand = null;
    viewServiceType.setOnClickListener(null);
    viewServiceType = null;
  }
}
