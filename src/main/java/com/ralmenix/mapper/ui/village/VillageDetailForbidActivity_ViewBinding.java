/*
 * Binds the edit field to mEtForbid, throwing if the id is missing or the view has the wrong type.
 * unbind clears the field and throws if it is called a second time.
 */
package com.ralmenix.mapper.ui.village;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmenix.mapper.R;

public class VillageDetailForbidActivity_ViewBinding<T extends VillageDetailForbidActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VillageDetailForbidActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mEtForbid = Utils.findRequiredViewAsType(source, R.id.et_forbid, "field 'mEtForbid'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's reference to the old view.
    target.mEtForbid = null;

    this.target = null;
  }
}
