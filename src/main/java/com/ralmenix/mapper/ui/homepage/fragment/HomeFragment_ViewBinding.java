/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up four TextViews and two
 * clickable views in source and writes the TextViews into the fragment's fields. The clickable
 * views are kept in this class's fields so that unbind can detach their listeners later. A binding
 * can be unbound once, and a second call throws.
 */
package com.ralmenix.mapper.ui.homepage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmenix.mapper.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  private View viewReleaseRequirements;

  private View viewDataStatistics;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view is not a TextView; the quoted
    // string names the field in that error, so the layout must contain all four ids.
    target.mTvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'mTvProvince'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mTvResidentialQuarters = Utils.findRequiredViewAsType(source, R.id.tv_residential_quarters, "field 'mTvResidentialQuarters'", TextView.class);
    target.mTvEquipment = Utils.findRequiredViewAsType(source, R.id.tv_equipment, "field 'mTvEquipment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.release_requirements, "method 'onClick'");
    viewReleaseRequirements = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a fast double tap reaches onClick once; both listeners forward to the same
    // onClick, which branches on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_data_statistics, "method 'onClick'");
    viewDataStatistics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so this guard stops a second call before it
    // dereferences the already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvProvince = null;
    target.mTvCity = null;
    target.mTvResidentialQuarters = null;
    target.mTvEquipment = null;

    // Each listener is removed before its field is nulled, because once the field is cleared
    // nothing is left to detach it with.
    viewReleaseRequirements.setOnClickListener(null);
    viewReleaseRequirements = null;
    viewDataStatistics.setOnClickListener(null);
    viewDataStatistics = null;

    this.target = null;
  }
}
