/*
 * Binds CityPickerActivity's index bar and city list from a source view by id, and clears them
 * again on unbind.
 */
package com.ralmenix.mapper.ui.city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmenix.mapper.R;
import com.lwkandroid.widget.indexbar.IndexBar;

public class CityPickerActivity_ViewBinding<T extends CityPickerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CityPickerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must be present with the expected type, and the quoted field name is used in the
    // error message.
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.rv_cities = Utils.findRequiredViewAsType(source, R.id.cities, "field 'rv_cities'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIndexBar = null;
    target.rv_cities = null;

    this.target = null;
  }
}
