/*
 * Connects ReleaseRequirementsActivity to its layout. The constructor finds ten views by id and
 * assigns them to the activity's fields, and also wires the submit view to the activity's onClick.
 * unbind clears those fields and the listener, and can run only once.
 */
package com.ralmenix.mapper.ui.releaseRequirements;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmenix.mapper.R;

public class ReleaseRequirementsActivity_ViewBinding<T extends ReleaseRequirementsActivity> implements Unbinder {
  protected T target;

  /**
   * Only the submit view gets a listener, so it is the only view this binding must remember for
   * unbind.
   */
  private View viewRequirementsSubmit;

  @UiThread
  public ReleaseRequirementsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.edt_requirements_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.edt_requirements_phone, "field 'mEtPhone'", EditText.class);
    // The date fields are bound as TextView to match their field types, which accepts a TextView
    // or any subclass of it in the layout.
    target.mEtTime = Utils.findRequiredViewAsType(source, R.id.edt_requirements_start_time, "field 'mEtTime'", TextView.class);
    target.mEtEndTime = Utils.findRequiredViewAsType(source, R.id.edt_requirements_end_time, "field 'mEtEndTime'", TextView.class);
    target.mEtBudget = Utils.findRequiredViewAsType(source, R.id.edt_requirements_budget, "field 'mEtBudget'", EditText.class);
    target.mEtCity = Utils.findRequiredViewAsType(source, R.id.edt_requirements_city, "field 'mEtCity'", EditText.class);
    target.mEtIndustry = Utils.findRequiredViewAsType(source, R.id.edt_requirements_industry, "field 'mEtIndustry'", EditText.class);
    target.mEtOther = Utils.findRequiredViewAsType(source, R.id.edt_requirements_other, "field 'mEtOther'", EditText.class);
    target.mTvOther = Utils.findRequiredViewAsType(source, R.id.tv_other_num, "field 'mTvOther'", TextView.class);
    // The submit view is fetched once and then cast, because the same instance serves as the
    // mTvRequirements field and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_requirements_submit, "field 'mTvRequirements' and method 'onClick'");
    target.mTvRequirements = Utils.castView(view, R.id.tv_requirements_submit, "field 'mTvRequirements'", TextView.class);
    viewRequirementsSubmit = view;
    // The debouncing listener lets only one of several rapid clicks through, so a fast double tap
    // does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already removed, so a repeat call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtTime = null;
    target.mEtEndTime = null;
    target.mEtBudget = null;
    target.mEtCity = null;
    target.mEtIndustry = null;
    target.mEtOther = null;
    target.mTvOther = null;
    target.mTvRequirements = null;

    // Detaching the listener releases its captured reference to the activity.
    viewRequirementsSubmit.setOnClickListener(null);
    viewRequirementsSubmit = null;

    this.target = null;
  }
}
