/*
 * Connects RadiusAreaActivity's annotated fields to views in its layout and routes taps on the
 * lookup text to the activity's onClick. The constructor finds each required view by id and type
 * and installs a debouncing click listener. unbind reverses this by nulling the fields and the
 * listener, and throws if it is called twice.
 */
package com.ralmenix.mapper.ui.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.widiget.BDZoomLayout;
import com.ralmenix.mapper.widiget.RadiusSetUpLayout;

public class RadiusAreaActivity_ViewBinding<T extends RadiusAreaActivity> implements Unbinder {
  protected T target;

  private View tvLookUpView;

  /**
   * Every view lookup is required, so a layout missing any of these ids fails here instead of
   * leaving a null field.
   */
  @UiThread
  public RadiusAreaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.radiusLayout = Utils.findRequiredViewAsType(source, R.id.radiusLayout, "field 'radiusLayout'", RadiusSetUpLayout.class);
    // The lookup view is kept in a field so unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.tv_lookup, "field 'mTvLookUp' and method 'onClick'");
    target.mTvLookUp = Utils.castView(view, R.id.tv_lookup, "field 'mTvLookUp'", TextView.class);
    tvLookUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvAreaCount = Utils.findRequiredViewAsType(source, R.id.tv_area_count, "field 'mTvAreaCount'", TextView.class);
    target.mZoomLayout = Utils.findRequiredViewAsType(source, R.id.zoomLayout, "field 'mZoomLayout'", BDZoomLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.radiusLayout = null;
    target.mTvLookUp = null;
    target.mTvAreaCount = null;
    target.mZoomLayout = null;

    tvLookUpView.setOnClickListener(null);
    tvLookUpView = null;

    this.target = null;
  }
}
