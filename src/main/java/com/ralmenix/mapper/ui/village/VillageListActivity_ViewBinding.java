/*
 * Copies the activity's views into its annotated fields by resource id and clears them again on
 * unbind. Every lookup is required, so a missing id or a view of the wrong type fails during
 * construction, and the error names the field. The binding holds the activity until unbind runs,
 * and unbind can run only once.
 */
package com.ralmenix.mapper.ui.village;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmenix.mapper.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VillageListActivity_ViewBinding<T extends VillageListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VillageListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted description is used only to name the field in the error message if the lookup
    // fails.
    target.mTvVillageTotal = Utils.findRequiredViewAsType(source, R.id.tv_village_total, "field 'mTvVillageTotal'", TextView.class);
    target.mLlVillageListTotal = Utils.findRequiredViewAsType(source, R.id.ll_village_list_total, "field 'mLlVillageListTotal'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTvVillageBuildNum = Utils.findRequiredViewAsType(source, R.id.tv_village_build_num, "field 'mTvVillageBuildNum'", TextView.class);
    target.mTvVillageFamilyNum = Utils.findRequiredViewAsType(source, R.id.tv_village_family_num, "field 'mTvVillageFamilyNum'", TextView.class);
    target.mTvVillageMediaNum = Utils.findRequiredViewAsType(source, R.id.tv_village_media_num, "field 'mTvVillageMediaNum'", TextView.class);
    target.mTvVillageDoorNum = Utils.findRequiredViewAsType(source, R.id.tv_village_door_num, "field 'mTvVillageDoorNum'", TextView.class);
    target.mTvVillageAppUserNum = Utils.findRequiredViewAsType(source, R.id.tv_village_app_user_num, "field 'mTvVillageAppUserNum'", TextView.class);
    target.tv_export = Utils.findRequiredViewAsType(source, R.id.tv_export, "field 'tv_export'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the activity from holding views after unbinding.
    target.mTvVillageTotal = null;
    target.mLlVillageListTotal = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTvVillageBuildNum = null;
    target.mTvVillageFamilyNum = null;
    target.mTvVillageMediaNum = null;
    target.mTvVillageDoorNum = null;
    target.mTvVillageAppUserNum = null;
    target.tv_export = null;

    // Clearing target releases the activity and marks the bindings as cleared for the check above.
    this.target = null;
  }
}
