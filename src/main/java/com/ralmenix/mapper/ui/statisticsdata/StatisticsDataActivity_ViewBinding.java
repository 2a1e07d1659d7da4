/*
 * Connects StatisticsDataActivity to its layout: the constructor looks up each required view by
 * id, stores it in the matching activity field and routes taps on the three level headers to the
 * activity's onClick. unbind reverses this by nulling those fields and removing the listeners, and
 * it may run only once.
 */
package com.ralmenix.mapper.ui.statisticsdata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmenix.mapper.R;

public class StatisticsDataActivity_ViewBinding<T extends StatisticsDataActivity> implements Unbinder {
  protected T target;

  /**
   * The three header views are kept so unbind can detach their listeners later.
   */
  private View viewFlProvince;

  private View viewFlCity;

  private View viewFlArea;

  @UiThread
  public StatisticsDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // message uses the quoted field description.
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province_data, "field 'tvProvince'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city_data, "field 'tvCity'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area_data, "field 'tvArea'", TextView.class);
    target.notData = Utils.findRequiredViewAsType(source, R.id.layout_not_data, "field 'notData'", LinearLayout.class);
    target.equipment = Utils.findRequiredViewAsType(source, R.id.layout_equipment, "field 'equipment'", LinearLayout.class);
    target.tvEquipment = Utils.findRequiredViewAsType(source, R.id.tv_equipment_num, "field 'tvEquipment'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_area_data, "field 'mRecyclerView'", RecyclerView.class);
    // All three headers call the same onClick, which tells them apart by view id;
    // DebouncingOnClickListener drops a click that comes right after another.
    view = Utils.findRequiredView(source, R.id.fl_province, "method 'onClick'");
    viewFlProvince = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_city, "method 'onClick'");
    viewFlCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_area, "method 'onClick'");
    viewFlArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after target is cleared, throws instead of failing later on null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_data = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvArea = null;
    target.notData = null;
    target.equipment = null;
    target.tvEquipment = null;
    target.mRecyclerView = null;

    // Removing the listeners drops the last references from these views back to the activity
    // before the views themselves are released.
    viewFlProvince.setOnClickListener(null);
    viewFlProvince = null;
    viewFlCity.setOnClickListener(null);
    viewFlCity = null;
    viewFlArea.setOnClickListener(null);
    viewFlArea = null;

    this.target = null;
  }
}
