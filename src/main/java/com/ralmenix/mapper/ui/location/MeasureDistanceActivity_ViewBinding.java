/*
 * Binds the map view and the zoom layout by view id into the activity's fields, and sets those
 * fields back to null on unbind.
 */
package com.ralmenix.mapper.ui.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.widiget.BDZoomLayout;

public class MeasureDistanceActivity_ViewBinding<T extends MeasureDistanceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MeasureDistanceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mZoomLayout = Utils.findRequiredViewAsType(source, R.id.zoomLayout, "field 'mZoomLayout'", BDZoomLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mZoomLayout = null;
  }
}
