/*
 * Looks up the RecyclerView and the clean button in the given root view and stores them in
 * DownloadActivity's fields; unbind sets those fields back to null.
 */
package com.ralmenix.mapper.ui.personal.Download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmenix.mapper.R;

public class DownloadActivity_ViewBinding<T extends DownloadActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DownloadActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rv_download = Utils.findRequiredViewAsType(source, R.id.downloadlist, "field 'rv_download'", RecyclerView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.clean, "field 'mButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing, because target is cleared at the end of the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_download = null;
    target.mButton = null;

    this.target = null;
  }
}
