/*
 * Connects a HomeActivity to the views of its inflated layout and later disconnects it. The
 * constructor looks up each view by resource id in source and writes the widgets the activity uses
 * into its fields. It attaches a debouncing click listener to thirteen views, and all of them
 * forward to the single target.onClick, so that method must tell the clicks apart by the view it
 * receives. Clickable views are also kept in private fields here so that unbind can detach their
 * listeners; unbind works once after binding, and a second call throws.
 */
package com.ralmenix.mapper.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.widiget.BDZoomLayout;

/**
 * Generic in T so the same binding can fill the fields of HomeActivity subclasses; target is the
 * object whose fields are written, and it is held until unbind clears it.
 */
public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  /**
   * One field per view that carries a click listener, kept only so unbind can remove that
   * listener; views such as fl_city get no activity field, so these fields are the only references
   * kept to them.
   */
  private View ivLocateCommunityView;

  private View ivHandPaintView;

  private View ivMeasureDistanceView;

  private View ivPersonalView;

  private View tvSelectView;

  private View etSearchView;

  private View exportView;

  private View flCityView;

  private View tvSelectResetView;

  private View tvSelectConfirmView;

  private View flAreaView;

  private View flFiltersView;

  private View ivBackView;

  @UiThread
  public HomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.mZoomLayout = Utils.findRequiredViewAsType(source, R.id.zoomLayout, "field 'mZoomLayout'", BDZoomLayout.class);
    // Reused for every clickable lookup; each value is copied into its own field before the next
    // lookup overwrites it.
    View view;
    // Looked up untyped first so the same View can be cast into the activity field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.iv_locate_community, "field 'mIvLocate' and method 'onClick'");
    target.mIvLocate = Utils.castView(view, R.id.iv_locate_community, "field 'mIvLocate'", ImageView.class);
    ivLocateCommunityView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending,
    // then hands the clicked view to target.onClick; this anonymous class captures target, which
    // is why unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hand_paint, "field 'mIvPaint' and method 'onClick'");
    target.mIvPaint = Utils.castView(view, R.id.iv_hand_paint, "field 'mIvPaint'", ImageView.class);
    ivHandPaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_measure_distance, "field 'mIvMeasure' and method 'onClick'");
    target.mIvMeasure = Utils.castView(view, R.id.iv_measure_distance, "field 'mIvMeasure'", ImageView.class);
    ivMeasureDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_personal, "field 'mIvPerson' and method 'onClick'");
    target.mIvPerson = Utils.castView(view, R.id.iv_personal, "field 'mIvPerson'", ImageView.class);
    ivPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'mTvSelect' and method 'onClick'");
    target.mTvSelect = Utils.castView(view, R.id.tv_select, "field 'mTvSelect'", TextView.class);
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views have no click binding, so the typed lookup alone is enough and this class keeps
    // nothing for them.
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.mLlSelectView = Utils.findRequiredViewAsType(source, R.id.ll_select_view, "field 'mLlSelectView'", LinearLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mRcvCity = Utils.findRequiredViewAsType(source, R.id.rcv_city, "field 'mRcvCity'", RecyclerView.class);
    target.mRcvConvert = Utils.findRequiredViewAsType(source, R.id.rcv_convert, "field 'mRcvConvert'", RecyclerView.class);
    target.mRcvVillageType = Utils.findRequiredViewAsType(source, R.id.rcv_village_type, "field 'mRcvVillageType'", RecyclerView.class);
    target.mRcvHouse = Utils.findRequiredViewAsType(source, R.id.rcv_house, "field 'mRcvHouse'", RecyclerView.class);
    target.mRcvActive = Utils.findRequiredViewAsType(source, R.id.rcv_active, "field 'mRcvActive'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.select_progressBar, "field 'progressBar'", ContentLoadingProgressBar.class);
    target.mEtTentMin = Utils.findRequiredViewAsType(source, R.id.et_tent_min, "field 'mEtTentMin'", EditText.class);
    target.mEtTentMax = Utils.findRequiredViewAsType(source, R.id.et_tent_max, "field 'mEtTentMax'", EditText.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_filters = Utils.findRequiredViewAsType(source, R.id.tv_filters, "field 'tv_filters'", TextView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.sp_searchtype, "field 'mSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'onClick'");
    target.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", EditText.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.export, "field 'iv_export' and method 'onClick'");
    target.iv_export = Utils.castView(view, R.id.export, "field 'iv_export'", ImageView.class);
    exportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views only get a listener: the activity has no field for them, so this
    // binding's own fields are their only record.
    view = Utils.findRequiredView(source, R.id.fl_city, "method 'onClick'");
    flCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_reset, "method 'onClick'");
    tvSelectResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_confirm, "method 'onClick'");
    tvSelectConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_area, "method 'onClick'");
    flAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_filters, "method 'onClick'");
    flFiltersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases in three steps: it nulls the activity fields, removes each stored view's listener and
   * reference, then clears target, which makes a repeat call fail the null check; an override must
   * still call this.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading target into a local first lets the null check stop a second unbind before any field
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.mZoomLayout = null;
    target.mIvLocate = null;
    target.mIvPaint = null;
    target.mIvMeasure = null;
    target.mIvPerson = null;
    target.mTvSelect = null;
    target.tvLocation = null;
    target.mLlSelectView = null;
    target.mDrawerLayout = null;
    target.mRcvCity = null;
    target.mRcvConvert = null;
    target.mRcvVillageType = null;
    target.mRcvHouse = null;
    target.mRcvActive = null;
    target.progressBar = null;
    target.mEtTentMin = null;
    target.mEtTentMax = null;
    target.ll_filter = null;
    target.tv_area = null;
    target.tv_filters = null;
    target.mSpinner = null;
    target.et_search = null;
    target.iv_export = null;

    // Removing the listeners drops the anonymous classes that capture target, so views that
    // outlive the activity no longer reach it; this relies on the constructor having set every one
    // of these fields.
    ivLocateCommunityView.setOnClickListener(null);
    ivLocateCommunityView = null;
    ivHandPaintView.setOnClickListener(null);
    ivHandPaintView = null;
    ivMeasureDistanceView.setOnClickListener(null);
    ivMeasureDistanceView = null;
    ivPersonalView.setOnClickListener(null);
    ivPersonalView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    exportView.setOnClickListener(null);
    exportView = null;
    flCityView.setOnClickListener(null);
    flCityView = null;
    tvSelectResetView.setOnClickListener(null);
    tvSelectResetView = null;
    tvSelectConfirmView.setOnClickListener(null);
    tvSelectConfirmView = null;
    flAreaView.setOnClickListener(null);
    flAreaView = null;
    flFiltersView.setOnClickListener(null);
    flFiltersView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
